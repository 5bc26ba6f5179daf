// Stand-in for Google Play services' com.google.android.gms.common.api.Status (play-services-base):
// only the members that this project calls. The real one is not on Maven Central.
package com.google.android.gms.common.api;

/** A status code; 0 is success. */
public final class Status implements Result {
    private final int statusCode;

    public Status(int statusCode) {
        this.statusCode = statusCode;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public boolean isSuccess() {
        return statusCode <= 0;
    }

    @Override
    public Status getStatus() {
        return this;
    }

    @Override
    public String toString() {
        return "Status{statusCode=" + statusCode + "}";
    }
}
