// Stand-in for IGAWorks' analytics SDK, com.igaworks.IgawCommon: only the members that this project
// calls. The SDK is not on Maven Central. Nothing is sent anywhere.
package com.igaworks;

import android.app.Activity;
import android.content.Context;

import com.igaworks.interfaces.DeferredLinkListener;

public class IgawCommon {
    public static void startApplication(Context context) {
    }

    public static void setDeferredLinkListener(Context context, DeferredLinkListener listener) {
    }

    public static void setUserId(String userId) {
    }

    public static void startSession(Activity activity) {
    }

    public static void endSession() {
    }
}
