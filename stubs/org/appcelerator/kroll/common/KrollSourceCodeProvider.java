// Stand-in for the Titanium runtime's KrollSourceCodeProvider: serves a module's CommonJS source.
package org.appcelerator.kroll.common;

public interface KrollSourceCodeProvider {
    String getSourceCode();

    String getSourceCode(String name);
}
