// Stand-in for Google Play services' com.google.android.gms.common.api.Result (play-services-base):
// only the members that this project calls. The real one is not on Maven Central.
package com.google.android.gms.common.api;

/** The result of a Google API call. */
public interface Result {
    Status getStatus();
}
