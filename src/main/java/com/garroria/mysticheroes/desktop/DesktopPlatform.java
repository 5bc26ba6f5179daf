package com.garroria.mysticheroes.desktop;

import com.aw.event.GameEvent;
import com.badlogic.gdx.Gdx;
import com.talsano.mysticheroes.google.BasePlatformModule;
import com.talsano.mysticheroes.google.GameConfig;
import com.talsano.mysticheroes.google.MainGame;
import com.talsano.mysticheroes.google.achievement2.FriendCallbacks;
import com.talsano.mysticheroes.google.achievement2.ShopPurchaseCallback;
import com.talsano.mysticheroes.google.callback.SimpleCallback;
import com.talsano.mysticheroes.google.data.PlatformType;
import com.talsano.mysticheroes.google.data.UserData;
import com.talsano.mysticheroes.google.data.UserInfoFile;
import com.talsano.mysticheroes.google.event.QuestEventListener;

import java.awt.EventQueue;
import java.util.Base64;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.UUID;

import javax.swing.JOptionPane;

/**
 * The PC platform module, after gdxmodule.PlatformBridge where that needs no Android. There is no
 * store, sign-in, ads, analytics or push here: sign-in fails, purchases end cancelled (unpaid),
 * and the rest does nothing.
 */
public class DesktopPlatform extends BasePlatformModule {

    private boolean isEditing = false;

    /**
     * Sets what MainActivity reports from the device (the guest login sends it), here from the JVM.
     * The fields keep MainActivity's use: authToken the device model, loginType the OS type,
     * accountId the OS version, nickname the app version, contactEmail the locale.
     */
    public DesktopPlatform() {
        GameConfig.platform = PlatformType.PC;
        GameConfig.deviceIdKey = UUID.nameUUIDFromBytes((System.getProperty("user.name") + System.getProperty("user.home")).getBytes()).toString();
        GameConfig.authToken = System.getProperty("os.name");
        GameConfig.loginType = PlatformType.PC.ordinal();
        GameConfig.accountId = System.getProperty("os.version");
        GameConfig.nickname = GameConfig.version;
        GameConfig.contactEmail = Locale.getDefault().toString();
    }

    /**
     * On Android the activity starts the loading screen once its permissions are granted; the PC
     * has none to ask for.
     */
    @Override
    public void onGameCreated() {
        Gdx.app.postRunnable(new Runnable() {
            @Override
            public void run() {
                MainGame.getInstance().initLoadingScreen();
            }
        });
    }

    @Override
    public long getServerTime() {
        return new GregorianCalendar(TimeZone.getDefault()).getTimeInMillis();
    }

    /**
     * The zone's current UTC offset in minutes, minus 540 (UTC+9 gives 0), as on Android.
     */
    @Override
    public int getVersionCode() {
        long currentTime = TimeZone.getDefault().getOffset(getServerTime()) / 60000;
        return (int) currentTime - 540;
    }

    @Override
    public String getDeviceId() {
        return Locale.getDefault().getCountry();
    }

    @Override
    public String getStoreName() {
        return Locale.getDefault().getLanguage();
    }

    @Override
    public String getUserName() {
        return GameConfig.version;
    }

    @Override
    public String hashBytes(byte[] arr) {
        return Base64.getMimeEncoder(76, new byte[] {'\n'}).encodeToString(arr);
    }

    @Override
    public byte[] decodeBytes(byte[] arr) {
        // The MIME decoder skips line breaks, as Android's Base64.DEFAULT does.
        return Base64.getMimeDecoder().decode(arr);
    }

    /**
     * A plain desktop input dialog in place of EditTextActivity: OK hands back the typed text,
     * cancel the text it opened with; the callback runs on the render thread.
     */
    private void openTextInput(final String text, final Callback callback) {
        EventQueue.invokeLater(new Runnable() {
            @Override
            public void run() {
                String typed = JOptionPane.showInputDialog(null, "", text);
                final String result = typed != null ? typed : text;
                Gdx.app.postRunnable(new Runnable() {
                    @Override
                    public void run() {
                        callback.accept(result);
                    }
                });
            }
        });
    }

    @Override
    public void request(String text, Callback callback) {
        openTextInput(text, callback);
    }

    /**
     * Opens on the current inputText (setInputText); the typed text becomes inputText, which
     * getInputText reads, and goes to the listener.
     */
    @Override
    public void showTextInput() {
        if (!isEditing) {
            isEditing = true;
            openTextInput(inputText, new Callback() {
                @Override
                public void accept(String text) {
                    isEditing = false;
                    inputText = text;
                    listener.accept(inputText);
                }
            });
        }
    }

    @Override
    public void onEnter() {
        showTextInput();
    }

    @Override
    public String getInputText() {
        return inputText;
    }

    @Override
    public void openWebBrowser(String url) {
        Gdx.net.openURI(url);
    }

    /**
     * The terms page, which Android opens in a web view.
     */
    @Override
    public void restorePurchases() {
        Gdx.net.openURI(GameConfig.cdnUrl + "terms.html");
    }

    @Override
    public void copyToClipboard(String name) {
        if (name.length() == 0)
            return;
        Gdx.app.getClipboard().setContents(name);
    }

    @Override
    public boolean isSignedIn() {
        return false;
    }

    @Override
    public void signIn() {
        System.out.println("PC: no game services sign-in");
    }

    /**
     * Google sign-in (and its restore) has no provider on the PC: it fails, and like a failed
     * sign-in on Android it calls no callback.
     */
    @Override
    public void handlePurchaseResult(FriendCallbacks callbacks) {
        loginCallback = callbacks;
        System.out.println("PC: sign-in failed (no provider)");
    }

    @Override
    public void handleRestore(FriendCallbacks callbacks) {
        handlePurchaseResult(callbacks);
    }

    @Override
    public void handleSessionResult(final FriendCallbacks callbacks) {
        loginCallback = callbacks;
        if (UserData.isSigned != 0) {
            UserInfoFile file = UserData.getUserInfoFile();
            file.userID = "-100";
            UserData.saveUserInfoFile(file);
            UserData.isSigned = 0;
            Gdx.app.postRunnable(new Runnable() {
                @Override
                public void run() {
                    callbacks.onSendAll();
                }
            });
        }
    }

    /**
     * No store: the purchase ends as cancelled, unpaid, before anything is sent.
     */
    @Override
    public void purchase(ShopPurchaseCallback responseCallback, int index, String accountId, String baseUrl) {
        System.out.println("PC: purchase cancelled (no store)");
    }

    @Override
    public void purchase(SimpleCallback simpleCallback) {
        simpleCallback.onFinished();
    }

    @Override
    public void consumePurchase(SimpleCallback simpleCallback) {
        simpleCallback.onFinished();
    }

    // Nothing to do on the PC for these calls.

    @Override
    public void setDeviceId(String deviceId) {
    }

    @Override
    public void connect() {
    }

    @Override
    public void disconnect() {
    }

    @Override
    public void checkUpdate() {
    }

    @Override
    public void showMessage(String message) {
    }

    @Override
    public void queryItems(QuestEventListener questEventListener) {
    }

    @Override
    public void requestAccountLogin(String googleId, String googleEmail, String googleToken) {
    }

    @Override
    public void requestAccountLink(String googleId, String googleEmail, String googleToken) {
    }

    @Override
    public void refreshState() {
    }

    @Override
    public void startSession() {
    }

    @Override
    public void stopSession() {
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onStop() {
    }

    @Override
    public void onLoad() {
    }

    @Override
    public void onSave() {
    }

    @Override
    public void onReset() {
    }

    @Override
    public void onAttach() {
    }

    @Override
    public void onDetach() {
    }

    @Override
    public void onPrepare() {
    }

    @Override
    public void onUpdate() {
    }

    @Override
    public void onRefresh() {
    }

    @Override
    public void showAchievements() {
    }

    @Override
    public void showLeaderboards() {
    }

    @Override
    public void enablePushNotification() {
    }

    @Override
    public void initMarketConfig() {
    }

    @Override
    public void initServerConfig() {
    }

    @Override
    public void showDecorations() {
    }

    @Override
    public void showWhiteBackground() {
    }

    @Override
    public void restartLiveOpsService() {
    }

    @Override
    public void initSocialLogin() {
    }

    @Override
    public void addBlockView() {
    }

    @Override
    public void updateBlockView() {
    }

    @Override
    public void removeBlockView() {
    }

    @Override
    public void logCustomEvent(String eventName) {
    }

    @Override
    public void onEvent(GameEvent event, List<Object> data) {
    }

    @Override
    public void onEvent(List<GameEvent> events, List<Object> datas) {
    }
}
