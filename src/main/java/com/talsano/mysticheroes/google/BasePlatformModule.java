/*
 * Defines the platform layer the game talks to. Subclasses supply sign-in, purchases, sessions,
 * text input, clipboard and lifecycle handling through the abstract methods, while this class
 * keeps the state those methods share. That state is the libGDX Application, one string listener,
 * one login handler and the input text, and each setter overwrites its field. Several lifecycle
 * and game-flow hooks have empty bodies, so a platform overrides only the ones it reacts to. The
 * one behaviour implemented here is the back key, which asks through a popup before exiting while
 * the world screen is showing.
 */
package com.talsano.mysticheroes.google;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.talsano.mysticheroes.google.achievement2.FriendCallbacks;
import com.talsano.mysticheroes.google.achievement2.PopupManager;
import com.talsano.mysticheroes.google.achievement2.ShopPurchaseCallback;
import com.talsano.mysticheroes.google.achievement2.StageManager;
import com.talsano.mysticheroes.google.callback.SimpleCallback;
import com.talsano.mysticheroes.google.data.PlatformType;
import com.talsano.mysticheroes.google.data.text.TextStore;
import com.talsano.mysticheroes.google.event.QuestEventListener;

public abstract class BasePlatformModule implements GameEventListener {

    /**
     * Static, so one value serves every instance and any code reading the class; it stays PC until
     * something assigns it.
     */
    public static PlatformType platformType = PlatformType.PC;
    /**
     * One slot only: setListener, setTextInputListener and addListener all write here, so the
     * latest call wins and an earlier listener is dropped.
     */
    protected StringCallback listener;
    protected Application application;
    /**
     * Written by setEventHandler; each call replaces the previous handler.
     */
    protected FriendCallbacks loginCallback;
    /**
     * Starts empty rather than null, so subclasses can read it before setInputText has been
     * called.
     */
    protected String inputText = "";

    public abstract long getServerTime();

    public abstract String getDeviceId();

    public abstract void setDeviceId(String deviceId);

    public abstract String getUserName();

    public abstract void openWebBrowser(String userName);

    public abstract boolean isSignedIn();

    public abstract void signIn();

    public abstract void connect();

    public abstract void disconnect();

    public abstract void checkUpdate();

    public abstract int getVersionCode();

    public abstract String getStoreName();

    public abstract void showMessage(String message);

    public abstract void purchase(ShopPurchaseCallback responseCallback, int index, String accountId, String baseUrl);

    public abstract void request(String scope, Callback callback);

    public abstract void purchase(SimpleCallback simpleCallback);

    public abstract void consumePurchase(SimpleCallback simpleCallback);

    public abstract void queryItems(QuestEventListener questEventListener);

    public abstract String getInputText();

    public abstract byte[] decodeBytes(byte[] bytes);

    public abstract String hashBytes(byte[] bytes);

    public abstract void copyToClipboard(String url);

    public abstract void requestAccountLogin(String log, String priority, String traceId);

    public abstract void requestAccountLink(String eventType, String event, String message);

    public abstract void restorePurchases();

    public abstract void handleRestore(FriendCallbacks friendCallbacks);

    public abstract void handleSessionResult(FriendCallbacks friendCallbacks);

    public abstract void refreshState();

    public abstract void startSession();

    public abstract void stopSession();

    public abstract void handlePurchaseResult(FriendCallbacks friendCallbacks);

    /**
     * Empty default, unlike onStart and onStop, which each subclass must implement.
     */
    public void onResume() {
    }

    public void onPause() {
    }

    public abstract void onStart();

    public abstract void onStop();

    /**
     * Stores the reference that getApplication returns; until this is called, getApplication
     * returns null.
     */
    public void setApplication(Application application) {
        this.application = application;
    }

    public Application getApplication() {
        return this.application;
    }

    public void onEnter() {
    }

    public void onExit() {
    }

    public abstract void onLoad();

    public abstract void onSave();

    public abstract void onReset();

    public abstract void onAttach();

    public abstract void onDetach();

    public abstract void onPrepare();

    public abstract void onUpdate();

    public abstract void onRefresh();

    /**
     * Logs every press but acts only while StageManager reports the world screen; on any other
     * screen the key does nothing here.
     */
    public void onBackPressed() {
        System.out.println("GdxAndroidModule: onBackPressed");
        if (StageManager.isWorldScreenActive()) {
            System.out.println("StageManager PossibleOpenExtiGameStage");

            // Ask whether to quit: the first button exits the app, the second closes the popup
            PopupManager.instance.showOptionPopup(TextStore.getMessageInfo(58021), true, new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    // Goes through the libGDX global Gdx.app rather than the stored application
                    // field, so exiting does not depend on setApplication having been called.
                    Gdx.app.exit();
                }
            }, new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    PopupManager.instance.dismiss();
                }
            }, 0, 0);

        }
    }

    /**
     * Replaces any listener already set; passing null clears it.
     */
    public void setListener(StringCallback listener) {
        this.listener = listener;
    }

    public abstract void showAchievements();

    public abstract void showLeaderboards();

    public abstract void showTextInput();

    public abstract void enablePushNotification();

    public abstract void initMarketConfig();

    public abstract void initServerConfig();

    public abstract void showDecorations();

    public abstract void showWhiteBackground();

    public abstract void restartLiveOpsService();

    public abstract void initSocialLogin();

    public abstract void addBlockView();

    public abstract void updateBlockView();

    public abstract void removeBlockView();

    public abstract void logCustomEvent(String eventName);

    /**
     * Default no-ops like onResume: platforms override the ones they react to.
     */
    public void onGameCreated() {
    }

    public void onIntroStart() {
    }

    public void onLogoFinished() {
    }

    public void onTitleReady() {
    }

    public void onVersionInfoLoaded() {
    }

    public void onKeyboardBackPressed() {
    }

    public void disablePushNotification() {
    }

    public void openAppleGames() {
    }

    public void flush() {
    }

    public void runTestMethod() {
    }

    /**
     * Google account sign-in (linking the current account) and sign-out; the callbacks hear the
     * outcome.
     */
    public void signIn(FriendCallbacks callbacks) {
        handlePurchaseResult(callbacks);
    }

    public void signOut(FriendCallbacks callbacks) {
        handleSessionResult(callbacks);
    }

    public void setEventHandler(FriendCallbacks handler) {
        this.loginCallback = handler;
    }

    /**
     * The text input: setInputText puts the text shown when it opens, getInputText reads what was
     * typed, and the listener hears the text when it closes.
     */
    public void setInputText(String text) {
        // Stores the text as given, so a null argument replaces the empty default and readers of
        // inputText must then handle null.
        this.inputText = text;
    }

    /**
     * Uses the same single slot as setListener, so this replaces a listener registered through
     * addListener, and the reverse.
     */
    public void setTextInputListener(StringCallback listener) {
        setListener(listener);
    }

    /**
     * Keeps no list: a second call replaces the first listener.
     */
    public void addListener(StringCallback listener) {
        setListener(listener);
    }

    /**
     * Clears the listener only if it is the one given.
     */
    public void removeListener(StringCallback listener) {
        // Compares references, not equals(). If another listener has since replaced this one, the
        // call leaves that newer listener in place.
        if (this.listener == listener) {
            this.listener = null;
        }
    }

    /**
     * Callback type taken by request.
     */
    public interface Callback {
        void accept(String value);
    }
}
