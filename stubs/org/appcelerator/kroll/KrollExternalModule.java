// Stand-in for the Titanium runtime's KrollExternalModule: a module's bootstrap entry.
package org.appcelerator.kroll;

public interface KrollExternalModule {
    void bootstrap();
}
