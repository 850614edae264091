// Stand-in for the Titanium runtime's KrollDict (the host's own class): a map of JavaScript values.
package org.appcelerator.kroll;

import java.util.HashMap;

public class KrollDict extends HashMap<String, Object> {
    public String getString(String key) {
        Object value = get(key);
        return value == null ? null : value.toString();
    }
}
