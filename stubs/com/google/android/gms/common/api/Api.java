/*
 * Stand-in for Google Play services, which a device provides and Robolectric has not: a plain
 * replacement with only the members this project calls.
 */
package com.google.android.gms.common.api;

/** A Play services API a client can be built with. */
public final class Api {

    private final String name;

    public Api(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
