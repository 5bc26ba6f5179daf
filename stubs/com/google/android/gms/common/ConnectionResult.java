// Stand-in for Google Play services' com.google.android.gms.common.ConnectionResult
// (play-services-base): only the members that this project calls. The real one is not on Maven Central.
package com.google.android.gms.common;

import android.app.Activity;
import android.content.IntentSender;

/** Why a connection failed. The stand-in never has a resolution to start. */
public final class ConnectionResult {
    public static final int SERVICE_MISSING = 1;

    private final int errorCode;

    public ConnectionResult(int errorCode) {
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public boolean hasResolution() {
        return false;
    }

    public void startResolutionForResult(Activity activity, int requestCode) throws IntentSender.SendIntentException {
        throw new IntentSender.SendIntentException("no resolution");
    }

    @Override
    public String toString() {
        return "ConnectionResult{errorCode=" + errorCode + "}";
    }
}
