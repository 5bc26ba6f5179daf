// Stand-in for Google Play services' com.google.android.gms.common.api.PendingResult
// (play-services-base): only the members that this project calls. The real one is not on Maven Central.
package com.google.android.gms.common.api;

/** A result that is already known here: the callback gets it as soon as it is set. */
public class PendingResult<R extends Result> {
    private final R result;

    public PendingResult(R result) {
        this.result = result;
    }

    public void setResultCallback(ResultCallback<? super R> callback) {
        callback.onResult(result);
    }
}
