/*
 * Stand-in for Google Play services, which a device provides and Robolectric has not: a plain
 * replacement with only the members this project calls.
 */
package com.google.android.gms.wearable;

/** A data item seen as its map of values. */
public class DataMapItem implements DataItem {

    private final DataMap dataMap;

    public DataMapItem(DataMap dataMap) {
        this.dataMap = dataMap;
    }

    /** The item itself if it holds a map, else an item with no values. */
    public static DataMapItem fromDataItem(DataItem item) {
        return item instanceof DataMapItem ? (DataMapItem) item : new DataMapItem(new DataMap());
    }

    public DataMap getDataMap() {
        return dataMap;
    }
}
