// Stand-in for Google Play services' com.google.android.gms.common.api.Api (play-services-base):
// only the members that this project calls. The real one is not on Maven Central.
package com.google.android.gms.common.api;

/** The name of one Google API that a GoogleApiClient can be built with. */
public final class Api<O> {
    private final String name;

    public Api(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
