// Stand-in for Google Play services' com.google.android.gms.common.api.Scope (play-services-base):
// only the members that this project calls. The real one is not on Maven Central.
package com.google.android.gms.common.api;

/** An OAuth 2.0 scope asked for when connecting. */
public final class Scope {
    private final String uri;

    public Scope(String uri) {
        this.uri = uri;
    }

    @Override
    public String toString() {
        return uri;
    }
}
