/*
 * Stand-in for Google Play services, which a device provides and Robolectric has not: a plain
 * replacement with only the members this project calls.
 */
package com.google.android.gms.wearable;

/** The data items shared with wearables. */
public interface DataApi {

    interface DataListener {
        void onDataChanged(DataEventBuffer events);
    }
}
