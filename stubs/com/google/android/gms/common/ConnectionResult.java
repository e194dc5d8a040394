/*
 * Stand-in for Google Play services, which a device provides and Robolectric has not: a plain
 * replacement with only the members this project calls.
 */
package com.google.android.gms.common;

/** Why a connection to Play services failed. */
public class ConnectionResult {

    private final int errorCode;

    public ConnectionResult(int errorCode) {
        this.errorCode = errorCode;
    }
}
