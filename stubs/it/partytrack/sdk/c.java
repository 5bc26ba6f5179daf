// Stand-in for Partytrack's tracking SDK, it.partytrack.sdk (its class shortened to c by the SDK's own
// obfuscation): only the members that this project calls. The SDK is not on Maven Central.
// Nothing is sent anywhere.
package it.partytrack.sdk;

import android.content.Context;

public class c {
    /** Starts tracking for an app id and key. */
    public static void a(Context context, int appId, String appKey) {
    }

    /** Reports a payment: item name, price, currency or price text, count. */
    public static void a(String itemName, float price, String currency, int count) {
    }
}
