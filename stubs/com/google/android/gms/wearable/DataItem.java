/*
 * Stand-in for Google Play services, which a device provides and Robolectric has not: a plain
 * replacement with only the members this project calls.
 */
package com.google.android.gms.wearable;

/** An item of data shared with a wearable. */
public interface DataItem {
}
