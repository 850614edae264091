// Stand-in for the Titanium runtime's TiConvert: converts JavaScript values.
package org.appcelerator.titanium.util;

public class TiConvert {
    public static int toInt(Object value) {
        return value instanceof Number ? ((Number) value).intValue() : Integer.parseInt(value.toString().trim());
    }

    public static double toDouble(Object value) {
        return value instanceof Number ? ((Number) value).doubleValue() : Double.parseDouble(value.toString().trim());
    }

    public static String toString(Object value) {
        return value == null ? null : value.toString();
    }
}
