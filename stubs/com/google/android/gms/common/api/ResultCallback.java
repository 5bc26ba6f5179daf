// Stand-in for Google Play services' com.google.android.gms.common.api.ResultCallback
// (play-services-base): only the members that this project calls. The real one is not on Maven Central.
package com.google.android.gms.common.api;

/** Receives the result of a PendingResult. */
public interface ResultCallback<R extends Result> {
    void onResult(R result);
}
