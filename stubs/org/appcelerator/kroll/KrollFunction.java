// Stand-in for the Titanium runtime's KrollFunction: a JavaScript function that the app hands in.
package org.appcelerator.kroll;

import java.util.HashMap;

public interface KrollFunction {
    Object call(KrollObject krollObject, HashMap args);
}
