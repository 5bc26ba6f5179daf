// Stand-in for IGAWorks' LiveOps SDK, com.igaworks.liveops.IgawLiveOps: only the members that this
// project calls. The SDK is not on Maven Central. There is no LiveOps server: no popup resource ever
// arrives and no popup is shown.
package com.igaworks.liveops;

import android.app.Activity;
import android.content.Context;

import com.igaworks.liveops.livepopup.LiveOpsPopupResourceEventListener;

public class IgawLiveOps {
    public static void initialize(Context context) {
    }

    public static void setNotificationIconStyle(Context context, String smallIcon, String largeIcon, int color) {
    }

    public static void resume(Activity activity) {
    }

    public static void enableService(Context context, boolean enable) {
    }

    public static void requestPopupResource(Context context, LiveOpsPopupResourceEventListener listener) {
    }

    public static void showPopUp(Activity activity, String spaceKey, Object popupListener) {
    }
}
