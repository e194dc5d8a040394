/*
 * Stand-in for Google Play services, which a device provides and Robolectric has not: a plain
 * replacement with only the members this project calls.
 */
package com.google.android.gms.wearable;

import java.util.ArrayList;
import java.util.HashMap;

/** Named values of a data item. */
public class DataMap {

    private final HashMap<String, Object> values = new HashMap<>();

    public String getString(String key) {
        Object value = values.get(key);
        return value instanceof String ? (String) value : null;
    }

    @SuppressWarnings("unchecked")
    public ArrayList<Integer> getIntegerArrayList(String key) {
        Object value = values.get(key);
        return value instanceof ArrayList ? (ArrayList<Integer>) value : null;
    }
}
