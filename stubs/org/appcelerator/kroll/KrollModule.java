// Stand-in for the Titanium runtime's KrollModule: the base of a native module.
package org.appcelerator.kroll;

public class KrollModule extends KrollProxy {
}
