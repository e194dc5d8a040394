/*
 * Stand-in for Google Play services, which a device provides and Robolectric has not: a plain
 * replacement with only the members this project calls.
 */
package com.google.android.gms.location;

import android.location.Location;

/** Receives the fixes of a location request. */
public interface LocationListener {
    void onLocationChanged(Location location);
}
