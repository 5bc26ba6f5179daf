// Stand-in for BaseGameUtils of Google's Play Games samples (com.google.example.games.basegameutils):
// only the members that this project calls. It is not on Maven Central.
package com.google.example.games.basegameutils;

import android.app.Activity;
import android.content.IntentSender;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;

public class BaseGameUtils {

    /**
     * Starts the result's resolution when it has one and returns true; otherwise it reconnects
     * nothing and returns false.
     */
    public static boolean resolveConnectionFailure(Activity activity, GoogleApiClient client,
            ConnectionResult result, int requestCode, String fallbackErrorMessage) {
        if (result.hasResolution()) {
            try {
                result.startResolutionForResult(activity, requestCode);
                return true;
            } catch (IntentSender.SendIntentException e) {
                client.connect();
                return false;
            }
        }
        return false;
    }
}
