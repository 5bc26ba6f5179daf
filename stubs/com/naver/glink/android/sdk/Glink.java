// Stand-in for NAVER's Cafe SDK (glink), com.naver.glink.android.sdk.Glink: only the members that this
// project calls. The SDK is not on Maven Central. There is no cafe here: the listeners are
// never called, and starting a cafe page does nothing.
package com.naver.glink.android.sdk;

import android.app.Activity;

public class Glink {

    public interface OnSdkStartedListener {
        void onSdkStarted();
    }

    public interface OnSdkStoppedListener {
        void onSdkStopped();
    }

    public interface OnRecordFinishListener {
        void onRecordFinished(String videoAbsolutePath);
    }

    public interface OnJoinedListener {
        void onJoined();
    }

    public interface OnPostedArticleListener {
        void onPostedArticle(int menuId, int imageCount, int videoCount);
    }

    public interface OnPostedCommentListener {
        void onPostedComment(int articleId);
    }

    public interface OnVotedListener {
        void onVoted(int articleId);
    }

    public interface OnClickAppSchemeBannerListener {
        void onClickAppSchemeBanner(String appScheme);
    }

    public interface OnWidgetScreenshotClickListener {
        void onScreenshotClick();
    }

    /**
     * Keeps none of its arguments in this stub, while the NAVER Cafe SDK uses the client id,
     * secret and cafe id to set up the cafe that its later calls open.
     */
    public static void init(Activity activity, String clientId, String clientSecret, int cafeId) {
    }

    public static void initGlobal(Activity activity, String clientId, int cafeId) {
    }

    public static void syncGameUserId(Activity activity, String gameUserId) {
    }

    public static void setUseScreenshot(Activity activity, boolean use) {
    }

    public static void setUseVideoRecord(Activity activity, boolean use) {
    }

    public static void startHome(Activity activity) {
    }

    public static void startImageWrite(Activity activity, String imageUri) {
    }

    public static void startVideoWrite(Activity activity, String videoUri) {
    }

    public static void setChannelCode(String code) {
    }

    public static void setOnSdkStartedListener(OnSdkStartedListener listener) {
    }

    public static void setOnSdkStoppedListener(OnSdkStoppedListener listener) {
    }

    public static void setOnRecordFinishListener(OnRecordFinishListener listener) {
    }

    public static void setOnJoinedListener(OnJoinedListener listener) {
    }

    public static void setOnPostedArticleListener(OnPostedArticleListener listener) {
    }

    public static void setOnPostedCommentListener(OnPostedCommentListener listener) {
    }

    public static void setOnVotedListener(OnVotedListener listener) {
    }

    public static void setOnClickAppSchemeBannerListener(OnClickAppSchemeBannerListener listener) {
    }

    public static void setOnWidgetScreenshotClickListener(OnWidgetScreenshotClickListener listener) {
    }
}
