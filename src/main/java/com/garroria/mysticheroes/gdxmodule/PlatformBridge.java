/*
 * Implements the game's platform module on Android, running inside a libGDX game: it picks the
 * build's server settings, shows a native text-entry overlay, drives Play Games sign-in and
 * achievements, forwards Glink community events to a quest listener, links accounts through server
 * requests, and runs in-app purchases. Purchases go through one of two stores, chosen by
 * GameConfig.serverIndex: 1 uses IapPlugin and 2 uses the IabHelper billing helper. Android view
 * and billing work is posted to activity.termsHandler, and game-state work goes through
 * Gdx.app.postRunnable. State is shared between calls: loginCallback is set by the handle* methods
 * and read later by the link and login responses, and purchaseId and buyingItemCode are set by
 * purchase(...) and read by the store callbacks. initMarketConfig must run before
 * initServerConfig, and initEditText before any text-entry method.
 */
package com.garroria.mysticheroes.gdxmodule;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Message;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.widget.AbsoluteLayout;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.gameservices.IabException;
import gameservices.IabHelper;
import gameservices.IabInventory;
import app.gameservices.IabResult;
import app.gameservices.LeaderboardHelper;
import gameservices.Purchase;
import gameservices.SkuDetails;

import com.aw.event.GameEvent;
import com.aw.item.InventoryManager;
import com.aw.mTutorial.ForceTutorialManager;
import com.aw.mTutorial.GuideTutorialManager;
import com.aw.mTutorial.SelectTutorialManager;
import com.badlogic.gdx.Files;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.PixmapIO;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.ScreenUtils;
import com.badlogic.gdx.utils.Timer;
import com.talsano.mysticheroes.google.BasePlatformModule;
import com.talsano.mysticheroes.google.GameConfig;
import com.talsano.mysticheroes.google.GameConfig2;
import com.talsano.mysticheroes.google.EventManager;
import com.talsano.mysticheroes.google.MainGame;
import com.talsano.mysticheroes.google.R;
import com.talsano.mysticheroes.google.garden.GardenManager;
import com.talsano.mysticheroes.google.garden.GardenScreen;
import com.talsano.mysticheroes.google.data.UserData;
import com.talsano.mysticheroes.google.data.UserInfoFile;
import com.talsano.mysticheroes.google.data.staticTable.CASH_SHOP_INFO;
import com.talsano.mysticheroes.google.data.staticTable.StaticTables;
import com.talsano.mysticheroes.google.data.text.TextStore;
import com.talsano.mysticheroes.google.intro.PermissionInfoPopup;
import com.talsano.mysticheroes.google.achievement2.FriendCallbacks;
import com.talsano.mysticheroes.google.achievement2.IndicatorManager2;
import com.talsano.mysticheroes.google.achievement2.PopupManager;
import com.talsano.mysticheroes.google.achievement2.ShopPurchaseCallback;
import com.talsano.mysticheroes.google.event.QuestEventListener;
import com.talsano.mysticheroes.google.network.NetworkQueue;
import com.talsano.mysticheroes.google.network.ResponseCallback;
import com.talsano.mysticheroes.google.network.ErrorListener;
import com.talsano.mysticheroes.google.network.request.login.GoogleLinkStep1Request;
import com.talsano.mysticheroes.google.network.request.login.GoogleLinkStep2Request;
import com.talsano.mysticheroes.google.network.request.login.GoogleLoginRequest;
import com.talsano.mysticheroes.google.network.request.login.GoogleWorldLinkRequest;
import com.talsano.mysticheroes.google.network.request.shop.CashPurchaseRequest;
import com.talsano.mysticheroes.google.network.request.shop.ReceiptVerificationRequest;
import com.talsano.mysticheroes.google.network.response.DtoResponse;
import com.talsano.mysticheroes.google.network.response.ResCashPurchaseRequest;
import com.talsano.mysticheroes.google.network.response.ResReceiptVerification;
import com.talsano.mysticheroes.google.network.response.login.ResGoogleLinkStep2;
import com.talsano.mysticheroes.google.network.response.login.ResGoogleLogin;
import com.talsano.mysticheroes.google.scene.BattleScreen;
import com.talsano.mysticheroes.google.callback.SimpleCallback;
import com.talsano.mysticheroes.google.util.Logger;
import com.garroria.mysticheroes.GamesConnectionListener;
import com.garroria.mysticheroes.GoogleAuthManager;
import com.garroria.mysticheroes.onestore.IntroActivity;
import com.garroria.mysticheroes.onestore.MainActivity;
import com.google.android.gms.games.Games;
import com.igaworks.adbrix.IgawAdbrix;
import com.igaworks.liveops.IgawLiveOps;
import com.igaworks.liveops.livepopup.LiveOpsPopupResourceEventListener;
import com.naver.glink.android.sdk.Glink;
import com.skplanet.dodo.IapPlugin;
import com.skplanet.dodo.helper.PaymentParams;
import com.skplanet.dodo.pdu.Response;

import it.partytrack.sdk.c;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Keeps the one MainActivity it was built with; most methods reach straight into
 * activity.gamesClient, activity.billingHelper or activity.termsHandler, so those must exist
 * before they are called.
 */
public class PlatformBridge extends BasePlatformModule {

    /**
     * request() starts EditTextActivity with this code, and handleEditTextResult expects the
     * Intent returned for it.
     */
    public static final int REQUEST_CODE_TEXT_EDIT = 1000;
    private static final int REQUEST_CODE_GAMES = 9001;

    public static int debugCounter = 0;

    private static final int REQUEST_CODE_PRIMARY = 5000;
    private static final int REQUEST_CODE_SECONDARY = 5001;

    private MainActivity activity;
    public GamesConnectionListener appDelegate;
    /**
     * Inflated once in initEditText, then added to and removed from the activity's content each
     * time the overlay opens and closes.
     */
    View editTextPage;
    EditText editText;
    EditText secondaryInput;
    EditText auxiliaryInput;
    InputMethodManager inputMethodManager;
    /**
     * Only the most recent request() callback is kept, so a second request made before the first
     * returns replaces it.
     */
    private BasePlatformModule.Callback editTextCallback;

    /**
     * handlePurchaseResult and handleRestore dereference this, so it must be assigned before
     * either runs.
     */
    public GoogleAuthManager loginPage;
    /**
     * Set by purchase(callback, ...) and told of each verified receipt on both store paths, so it
     * belongs to the latest purchase started.
     */
    public ShopPurchaseCallback purchaseListener;


    /**
     * Only stores the activity; the edit-text views and the input service stay null until
     * initEditText runs.
     */
    public PlatformBridge(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void initMarketConfig() {
        // Production defaults; the branch below may turn isProduction off again. version becomes
        // the installed package's versionName, read through getUserName.
        GameConfig.isProduction = true;
        GameConfig.mode = 0;
        GameConfig.version = getUserName();
        String language = Locale.getDefault().getLanguage();
        System.out.println("language: " + language);

        // 빌드 타입
        String svr = "live_google";
        // With svr fixed at "live_google", only that branch runs: serverIndex 2 (Play Games plus
        // the IabHelper billing path) and mode 1 (the "release" IapPlugin and receipt mode 1),
        // with isProduction left true.
        if (svr.equals("gametest")) // 정기테스트
        {
            GameConfig.serverIndex = 2;
            GameConfig.mode = 0;
            GameConfig.isProduction = false;
        } else if (svr.equals("dev")) {
            GameConfig.serverIndex = 2;
            GameConfig.mode = 0;
            GameConfig.isProduction = false;
        } else if (svr.equals("promotion")) // 프로모션
        {
            GameConfig.serverIndex = 2;
            GameConfig.mode = 0;
        } else if (svr.equals("sandbag")) // 샌드백
        {
            GameConfig.serverIndex = 2;
            GameConfig.mode = 0;
        } else if (svr.equals("QA_onestore")) // QA 원스토어
        {
            GameConfig.serverIndex = 1;
            GameConfig.mode = 0;
        } else if (svr.equals("QA_google")) // QA 구글
        {
            GameConfig.serverIndex = 2;
            GameConfig.mode = 0;
        } else if (svr.equals("live_onestore")) // 본서버(원스토어)
        {
            GameConfig.serverIndex = 1;
            GameConfig.mode = 1;
        } else if (svr.equals("live_google")) // 본서버(구글)
        {
            GameConfig.serverIndex = 2;
            GameConfig.mode = 1;
        } else {
            // An unrecognized build name throws a NullPointerException here rather than starting
            // with unset values.
            System.out.println(((String) null).toString());
        }
    }


    /**
     * Once the intro has read the version info (server and CDN addresses), the build's server
     * settings apply on top of it.
     */
    @Override
    public void onVersionInfoLoaded() {
        initServerConfig();
    }

    @Override
    public void initServerConfig() {
        // These baseline values are reset first, so each branch only has to set what differs from
        // the live defaults: network on, no local server, no server override, battle resolving
        // off, tutorial test flags off and logging off.
        GameConfig.useNetwork = true;
        GameConfig.useLocalServer = false;

        GameConfig2.serverOverride = -1;

        BattleScreen.canResolveBattle = false;

        ForceTutorialManager.isTest = false;
        GuideTutorialManager.isTest = false;
        SelectTutorialManager.isTest = false;

        GameConfig.isLogEnabled = false;

        // 빌드 타입
        String svr = "live_google";
        // This svr string is checked separately from the one in initMarketConfig; both must name
        // the same build, or serverIndex and mode will not match the server flags set here.
        if (svr.equals("live_onestore")) // 본서버(원스토어)
        {
            GameConfig2.serverOverride = -1;
            BattleScreen.canResolveBattle = false;
            GameConfig.isTestServer = false;
            GameConfig.isLiveServer = true;
            System.out.println("bt: live_onestore");
        } else if (svr.equals("live_google")) // 본서버(구글)
        {
            // The live branches leave serverUrl and cdnUrl as they are, so any values already
            // loaded stay in effect.
            GameConfig2.serverOverride = -1;
            BattleScreen.canResolveBattle = false;
            GameConfig.isTestServer = false;
            GameConfig.isLiveServer = true;
            System.out.println("bt: live_google");
        } else if (svr.equals("QA_onestore")) // QA 원스토어
        {
            GameConfig2.serverOverride = -1;
            GameConfig.serverUrl = "http://203.0.113.10:8888/";
            GameConfig.cdnUrl = "http://cdn.example/cdn_test/";
            BattleScreen.canResolveBattle = true;

            GameConfig.isTestServer = true;
            System.out.println("bt: QA_onestore");
        } else if (svr.equals("QA_google"))  // QA 구글
        {
            GameConfig2.serverOverride = -1;
            GameConfig.cdnUrl = "http://cdn.example/cdn_test/";
            BattleScreen.canResolveBattle = false;
            GameConfig.isTestServer = false;
            System.out.println("bt: QA_google");
        } else if (svr.equals("sandbag"))//샌드백
        {
            GameConfig2.serverOverride = 210;
            GameConfig.serverUrl = "http://203.0.113.10:8888/";
            BattleScreen.canResolveBattle = true;
            GameConfig.isTestServer = true;
            System.out.println("bt: sandbag");
        } else if (svr.equals("promotion"))// 프로모션
        {
            GameConfig2.serverOverride = -1;
            GameConfig.serverUrl = "http://203.0.113.10:8888/";
            GameConfig.cdnUrl = "http://cdn.example/cdn_promotion_new15/";
            GameConfig.isTestServer = false;
            System.out.println("bt: promotion");
        } else if (svr.equals("gametest")) // 정기테스트
        {
            GameConfig2.serverOverride = -1;
            GameConfig.serverUrl = "http://203.0.113.10:8888/";
            BattleScreen.canResolveBattle = true;
            GameConfig.cdnUrl = "http://cdn.example/cdn_test/";
            GameConfig.isTestServer = true;
            System.out.println("bt: gametest");
        } else if (svr.equals("dev"))
        {
            GameConfig2.serverOverride = -1;
            GameConfig.serverUrl = "http://203.0.113.10:8888/";
            BattleScreen.canResolveBattle = true;
            GameConfig.cdnUrl = "http://cdn.example/cdn_dev/";
            GameConfig.isTestServer = true;
            System.out.println("bt: dev");

        } else {
            System.out.println(((String) null).toString());
        }
    }

    /**
     * Must run before showTextInput, onKeyboardBackPressed and getInputText, which use editTextPage and
     * inputMethodManager.
     */
    public void initEditText(MainGame game) {
        // The input service is fetched once here; showTextInput uses it to show the keyboard and
        // onKeyboardBackPressed uses it to hide it, so both fail if this method has not run.
        inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);

        TextView.OnEditorActionListener listener = new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The Done key closes the overlay through the same path as Back. Returning false
                // lets the editor still run its default handling.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    onKeyboardBackPressed();
                    System.out.println("onEditorAction: " + actionId);
                }
                return false;
            }
        };


        LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // It is inflated with no parent, so the page stays detached until showTextInput adds it to
        // the activity.
        editTextPage = activity.getLayoutInflater().inflate(R.layout.edit_text_page, null);
        editText = (EditText) editTextPage.findViewById(R.id.edit_text);
        editText.setOnEditorActionListener(listener);
        // A single line with the Done action makes the keyboard show a Done key instead of
        // inserting new lines, and that key fires the listener above.
        editText.setImeOptions(EditorInfo.IME_ACTION_DONE);
        editText.setSingleLine();
    }

    @Override
    public String hashBytes(byte[] arr) {
        String str;
        str = Base64.encodeToString(arr, Base64.DEFAULT);
        return str;
    }

    @Override
    public byte[] decodeBytes(byte[] arr) {
        // DEFAULT decoding accepts the line breaks that hashBytes produces.
        return Base64.decode(arr, Base64.DEFAULT);
    }

    @Override
    public void showDecorations() {
        // View changes are posted to termsHandler, the handler this class uses for UI-thread work.
        // termsPending is cleared before the two decoration images are shown.
        activity.termsHandler.post(new Runnable() {
            @Override
            public void run() {
                GameConfig.termsPending = false;

                ((ImageView) activity.findViewById(R.id.deco_1)).setVisibility(View.VISIBLE);
                ((ImageView) activity.findViewById(R.id.deco_2)).setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    public void showWhiteBackground() {
        // Same posting pattern as showDecorations, but it paints both layouts opaque white (ARGB
        // 0xffffffff).
        activity.termsHandler.post(new Runnable() {
            @Override
            public void run() {
                GameConfig.termsPending = false;

                ((LinearLayout) activity.findViewById(R.id.layout_1)).setBackgroundColor(0xffffffff);
                ((LinearLayout) activity.findViewById(R.id.layout_2)).setBackgroundColor(0xffffffff);
            }
        });
    }

    @Override
    public void onGameCreated() {

        // 누락된 권한이 있으면 안내 팝업을 먼저 띄움
        if (activity.hasMissingPermission()) {
            final PermissionInfoPopup popup = new PermissionInfoPopup();
            popup.show(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    popup.hide();
                    new Timer().scheduleTask(new Timer.Task() {
                        @Override
                        public void run() {
                            activity.requestNextPermission();
                        }
                    }, 0.5f);
                }
            });
        } else {
            activity.requestNextPermission();
        }
    }


    @Override
    public void restorePurchases() {
        // Sends an empty Message (what is 0) to termsHandler; whatever happens next is up to that
        // handler.
        Message msg = new Message();
        activity.termsHandler.sendMessage(msg);
    }

    @Override
    public void refreshState() {
        // Runs on the game thread; seeds are synced only while GardenScreen.state is nonzero, so a
        // call with state 0 does nothing.
        Gdx.app.postRunnable(new Runnable() {
            @Override
            public void run() {
                if (GardenScreen.state != 0)
                    GardenManager.syncSeeds(null);
            }
        });
    }

    @Override
    public void showTextInput() {
        // The isEditing guard is set before posting, so repeated calls made before the runnable
        // runs are ignored. Adding editTextPage a second time would throw IllegalStateException,
        // because a view can have only one parent.
        if (!isEditing) {
            isEditing = true;
            activity.termsHandler.post(new Runnable() {
                @Override
                public void run() {
                    activity.addContentView(editTextPage, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

                    editText = (EditText) editTextPage.findViewById(R.id.edit_text);
                    // The field starts from the current inputText, with the cursor at the end, and
                    // the keyboard is forced open on the focused field.
                    editText.setText(inputText);
                    editText.setSelection(editText.length());
                    editText.requestFocus();
                    inputMethodManager.showSoftInput(editText, InputMethodManager.SHOW_FORCED);
                }
            });
        }
    }

    /**
     * Opening a text entry (the chat panel's refresh, the recommender's code field) shows the edit
     * text, starting from the current inputText.
     */
    @Override
    public void onEnter() {
        showTextInput();
    }

    @Override
    public void onKeyboardBackPressed() {
        // editTextPage must be attached here, because getParent() is null otherwise. The text is
        // copied into inputText before the view is removed.
        isEditing = false;
        editText = (EditText) editTextPage.findViewById(R.id.edit_text);
        inputText = editText.getText().toString();
        inputMethodManager.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        ViewManager parent = (ViewManager) editTextPage.getParent();
        parent.removeView(editTextPage);
        // listener is inherited from BasePlatformModule and gets the final text only after the
        // page is detached. isEditing was cleared at the start, so the listener may reopen the
        // overlay.
        listener.accept(inputText);
    }

    @Override
    public String getInputText() {
        // Reads the live view text, not inputText, so it returns what is typed even while the
        // overlay is still open. initEditText must have run first.
        editText = (EditText) editTextPage.findViewById(R.id.edit_text);
        return editText.getText().toString();
    }

    @Override
    public void enablePushNotification() {
        // Makes the same call as restartLiveOpsService; both switch the LiveOps service on for
        // this activity.
        IgawLiveOps.enableService(activity, true);
    }

    @Override
    public void restartLiveOpsService() {
        IgawLiveOps.enableService(activity, true);
    }

    @Override
    public void disconnect() {
    }

    @Override
    public void initSocialLogin() {
    }


    @Override
    public long getServerTime() {
        //밀리세컨드 가져오기
        TimeZone timeZone = TimeZone.getDefault();
        // This is the device clock, not a server value. getTimeInMillis counts milliseconds since
        // the epoch, so the time zone handed to the calendar does not change the result.
        return new GregorianCalendar(timeZone).getTimeInMillis();
    }

    @Override
    public int getVersionCode() {

        // Returns the device zone's current UTC offset in minutes minus 540, with daylight saving
        // included through getOffset. For example, UTC+9 gives 540-540=0, UTC gives -540, and
        // UTC-5 gives -300-540=-840.
        final int standard = 540;
        TimeZone timeZone = TimeZone.getDefault();
        long serverTime = getServerTime();
        System.out.println("★Time Zone : " + timeZone.getID());
        long currentTime = timeZone.getOffset(serverTime) / 60000;
        System.out.println("standard : " + standard);
        System.out.println("currentTime : " + currentTime);
        return (int) currentTime - standard;
    }

    @Override
    public void onAttach() {
        // loginCallback must already be set by one of the handle* methods; if it is null, the
        // toString call throws before onSendAll.
        System.out.println("workAfterLogOut loginListener: " + loginCallback);
        System.out.println("workAfterLogOut loginListener: " + loginCallback.toString());
        loginCallback.onSendAll();
    }

    /**
     * Shared by showTextInput, which sets it, and onKeyboardBackPressed, which clears it; it shows
     * whether editTextPage is attached or about to be.
     */
    private boolean isEditing = false;
    boolean wasSignedIn = false;

    @Override
    public void connect() {
        // Play Games applies only to serverIndex 2. Registering here routes game events to
        // onEvent, where achievements are unlocked.
        if (GameConfig.serverIndex == 2) {
            EventManager.getInstance().addListener(this);

            // for google play game
            if (UserData.isPlayGameSigned || UserData.isFirstPlay) {
                // Connects only for players who signed in before or are on their first play.
                // signInPending is set on appDelegate before connect so the connection listener
                // can tell the result belongs to this request.
                appDelegate.signInPending = true;
                activity.gamesClient.connect();
            }

        }

    }

    @Override
    public void signIn() {
        System.out.println("a");
        // Does nothing when the Games API is already connected; otherwise it starts the client
        // connection, and the result comes back asynchronously to the client's listeners.
        if (activity.gamesClient.hasConnectedApi(Games.API)) {
            return;
        } else {
            activity.gamesClient.connect();
        }
    }

    @Override
    public void showAchievements() {
        if (activity.gamesClient.hasConnectedApi(Games.API)) {
            // Opens only while connected; the result returns to MainActivity under this request
            // code.
            activity.startActivityForResult(Games.Achievements.getAchievementsIntent(activity.gamesClient), MainActivity.REQUEST_GAMES_SIGN_OUT);
        }
    }

    @Override
    public void showLeaderboards() {
        if (activity.gamesClient.hasConnectedApi(Games.API)) {
            // Same rule as showAchievements, but it opens the list of all leaderboards.
            activity.startActivityForResult(Games.Leaderboards.getAllLeaderboardsIntent(activity.gamesClient), MainActivity.REQUEST_GAMES_DISCONNECT);
        }
    }

    @Override
    public boolean isSignedIn() {
        // Signed in means the Games API is connected on the client at this moment, not any saved
        // flag in UserData.
        return activity.gamesClient.hasConnectedApi(Games.API);
    }

    @Override
    public void queryItems(QuestEventListener listener) {
        // Listeners are registered before either screen opens, so Glink events from the home
        // screen already reach the quest listener. When listener is null, registration is skipped
        // but the branch below still runs.
        registerGlinkListeners(listener);

        // A launchCount of 16 or more opens the Glink home; for example, 15 still shows the
        // LiveOps popup. The popup named "test" is shown when the resource request answers,
        // whatever the state flag says.
        if (GameConfig.launchCount >= 16) {
            Glink.startHome((MainActivity) MainActivity.appContext);
        } else {
            IgawLiveOps.requestPopupResource(activity, new LiveOpsPopupResourceEventListener() {
                @Override
                public void onReceiveResource(boolean state) {
                    IgawLiveOps.showPopUp(activity, "test", null);
                }
            });
        }
    }

    @Override
    public void copyToClipboard(String name) {
        // Empty text is ignored so the clipboard keeps its contents; the text is stored as
        // plain-text ClipData labelled "text".
        if (name.length() == 0)
            return;

        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("text", name);
        clipboard.setPrimaryClip(clip);
    }

    @Override
    public String getDeviceId() {
        // Returns the default locale's country code, such as "KR", not a hardware identifier.
        return Locale.getDefault().getCountry();
    }

    @Override
    public String getStoreName() {
        // Returns the default locale's language code, such as "ko", not a store name.
        return Locale.getDefault().getLanguage();
    }

    @Override
    public void openWebBrowser(final String userName) {
        activity.termsHandler.post(new Runnable() {
            @Override
            public void run() {
                // The parameter is parsed as a URI and opened with ACTION_VIEW; it is started on
                // termsHandler because it touches the activity.
                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(userName));
                activity.startActivity(browserIntent);
            }
        });
    }

    @Override
    public String getUserName() {
        // Returns the installed versionName. If the package cannot be found, GameConfig.version is
        // kept, which during initMarketConfig is whatever it held before.
        PackageManager manager = activity.getPackageManager();
        String version = "";
        try {
            PackageInfo info = manager.getPackageInfo(activity.getPackageName(), 0);
            version = info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            version = GameConfig.version;
        }

        return version;
    }

    @Override
    public void onIntroStart() {
        // 인트로 페이지 다시 띄움
        activity.termsHandler.post(new Runnable() {
            @Override
            public void run() {
                // IntroActivity is started on top of this activity; nothing here finishes the
                // current activity.
                Intent introActivity = new Intent(activity, IntroActivity.class);


                activity.startActivity(introActivity);
            }
        });

    }

    @Override
    public void addBlockView() {
    }

    // The Android platform has nothing to do for these calls.

    @Override
    public void setDeviceId(String deviceId) {
    }

    @Override
    public void checkUpdate() {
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
    public void updateBlockView() {
    }

    @Override
    public void removeBlockView() {
    }

    @Override
    public void logCustomEvent(String eventName) {
    }

    /**
     * The text goes to EditTextActivity as the "text" extra; the edited text comes back through
     * handleEditTextResult to the callback stored here.
     */
    @Override
    public void request(String text, BasePlatformModule.Callback callback) {
        editTextCallback = callback;

        Intent intent = new Intent(activity, EditTextActivity.class);
        intent.setAction(Intent.ACTION_VIEW);
        intent.putExtra("text", text);
        activity.startActivityForResult(intent, PlatformBridge.REQUEST_CODE_TEXT_EDIT);
    }

    /**
     * EditTextActivity's result (REQUEST_CODE_TEXT_EDIT): the "text" extra goes to the callback of
     * the latest request, on the game thread.
     */
    public void handleEditTextResult(Intent data) {
        // A cancelled activity (null data) or no pending request is ignored. The callback is not
        // cleared, so a later result with no new request reaches the same callback.
        if (editTextCallback == null || data == null)
            return;
        // The callback is captured now, so a request() made before the posted runnable runs cannot
        // redirect this result.
        final BasePlatformModule.Callback callback = editTextCallback;
        final String text = data.getStringExtra("text");
        Gdx.app.postRunnable(new Runnable() {
            @Override
            public void run() {
                callback.accept(text);
            }
        });
    }

    @Override
    public void showMessage(String channelCode) {
        // Only sets the Glink channel code; no screen is opened.
        Glink.setChannelCode(channelCode);
    }

    /**
     * Each Glink event is forwarded to one QuestEventListener method: start to startQuest, stop to
     * claimReward, a finished recording to resetQuests, joining to finishQuest, an article to
     * completeQuest, a comment count to setProgress, a vote count to setState, a banner scheme to
     * addQuestMessage, and a screenshot to refreshQuests.
     */
    private void registerGlinkListeners(final QuestEventListener listener) {

        if (listener == null) {
            System.out.println("네이버 리스너 등록 실패 혹은 원스토어용 빌드");
            return;
        }

        // The Activity is taken from MainActivity.appContext rather than the field, and the
        // listeners below capture it for the Glink calls that need a context.
        final Activity context = (Activity) MainActivity.appContext;
        // sdk가 시작되면 설정해 두었던 리스너가 호출됩니다.

        Glink.setOnSdkStartedListener(new Glink.OnSdkStartedListener() {
            @Override
            public void onSdkStarted() {
                listener.startQuest();
            }
        });
        // sdk가 종료될 때 설정해 두었던 리스너가 호출됩니다.
        Glink.setOnSdkStoppedListener(new Glink.OnSdkStoppedListener() {
            @Override
            public void onSdkStopped() {
                listener.claimReward();
            }
        });

        // 동영상이 녹화 종료된 후 호출
        Glink.setOnRecordFinishListener(new Glink.OnRecordFinishListener() {
            @Override
            public void onRecordFinished(String videoAbsolutePath) {
                // The recorded file's path goes straight to Glink's video write screen before the
                // quest listener is told.
                Glink.startVideoWrite(context, videoAbsolutePath);
                listener.resetQuests();
            }
        });

        // 카페 가입 시 호출
        Glink.setOnJoinedListener(new Glink.OnJoinedListener() {
            @Override
            public void onJoined() {
                String.format("미스틱 히어로즈 카페에 가입하신 것을 환영합니다.", 0);

                // The numeric user SN becomes a string by concatenation, for example 12345 becomes
                // "12345", before it is synced to Glink.
                String userId = UserData.getUserSN() + "";

                // 기작에 게임 유저 ID 전달
                Glink.syncGameUserId(context, userId);

                listener.finishQuest();
            }
        });

        // 미션 달성을 위해 글 작성시 호출
        Glink.setOnPostedArticleListener(new Glink.OnPostedArticleListener() {
            @Override
            public void onPostedArticle(int boardId, int articleId, int progress) {
                //미션 글쓰기 성공 호출
                listener.completeQuest(boardId);
            }
        });

        // 미션 달성을 위해 댓글 작성시 호출
        Glink.setOnPostedCommentListener(new Glink.OnPostedCommentListener() {
            @Override
            public void onPostedComment(int commentCount) {
                listener.setProgress(commentCount);
            }
        });

        // 미션 달성을 위해 투표 호출
        Glink.setOnVotedListener(new Glink.OnVotedListener() {
            @Override
            public void onVoted(int votedCount) {
                listener.setState(votedCount);
            }
        });

        // 앱 스킴 배너를 눌렀을 때 호출
        Glink.setOnClickAppSchemeBannerListener(new Glink.OnClickAppSchemeBannerListener() {
            @Override
            public void onClickAppSchemeBanner(String schemeName) {
                listener.addQuestMessage(schemeName);
            }

        });

        // 위젯에서 스크린샷 누를때 스크린샷을 촬영하고 그림 글쓰기 뷰로 이동합니다
        Glink.setOnWidgetScreenshotClickListener(new Glink.OnWidgetScreenshotClickListener() {
            @Override
            public void onScreenshotClick() {
                // The "failed screenshot" sentinel means no file was written, so the image write
                // screen opens only with a real path; refreshQuests runs in both cases.
                String filename = saveScreenshot(context);
                if (!"failed screenshot".equals(filename)) {
                    Glink.startImageWrite(context, filename); // 글쓰기로 보내주는 함수
                }
                listener.refreshQuests();
            }
        });
    }

    /**
     * Writes a PNG under external storage in "MysticHeroes Screenshots", named
     * screenshot_MH_<i>_<timestamp>.png using the first unused i. If index 0 exists, index 1 is
     * tried, and so on. Returns the absolute path of the written file, or "failed screenshot"
     * after any exception.
     */
    public String saveScreenshot(Activity act) {

        //외장메모리 기준 경로명
        String dirName = Environment.getExternalStorageDirectory().getAbsolutePath() + "/MysticHeroes Screenshots";

        //파일명
        String fileName = "failed screenshot";
        try{
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd-HH:mm:ss");
            // The name's timestamp comes from getServerTime, the device clock, formatted down to
            // the second.
            fileName = formatter.format(getServerTime());
            System.out.println("screenShot FileName : " + fileName);
            System.out.println("External Path : " + Gdx.files.external(dirName));
            int i = 0;
            FileHandle file = null;
            while(true){
                // The post-increment means the first name tried uses index 0 and the next 1. The
                // loop ends only on a free name or on an exception, which jumps to the catch.
                file = Gdx.files.getFileHandle(dirName + "/screenshot_MH_" + ( i++ ) + "_"+ fileName + ".png", Files.FileType.External);
                if(!file.exists()){
                    System.out.println("screenShot PATH : " + file.path());
                    // The whole frame buffer is captured at the current screen size; the Pixmap is
                    // disposed in finally, so its native memory is freed even if the PNG write
                    // throws.
                    Pixmap pixmap = ScreenUtils.getFrameBufferPixmap(0, 0,
                            Gdx.graphics.getWidth(),
                            Gdx.graphics.getHeight());
                    try {
                        PixmapIO.writePNG(file, pixmap);
                    } finally {
                        pixmap.dispose();
                    }
                    fileName = file.file().getAbsolutePath();
                    break;
                }
            }
        }catch(Exception e){
            e.printStackTrace();
            fileName = "failed screenshot";
        }
        return fileName;
    }

    @Override
    public void handlePurchaseResult(FriendCallbacks callbacks) {

        // Despite the name, this is the normal sign-in start: the callbacks become loginCallback,
        // which the link and login network responses call later (onRecommend, onReload).
        loginCallback = callbacks;

        System.out.println("openSinginPage loginListener: " + callbacks);
        System.out.println("openSinginPage loginListener: " + callbacks.toString());
        // loginMode false starts a normal sign-in. handleRestore sets it to true.
        loginPage.loginMode = false;
        loginPage.signIn();
    };

    @Override
    public void handleRestore(FriendCallbacks callbacks) {

        // Same as handlePurchaseResult, but loginMode is true, which loginPage reads to choose its
        // restore flow.
        loginCallback = callbacks;

        loginPage.loginMode = true;
        loginPage.signIn();
    }

    @Override
    public void handleSessionResult(final FriendCallbacks callbacks) {

        loginCallback = callbacks;

        // Only when the user counts as signed (nonzero): the stored user ID becomes the
        // placeholder "-100", the file is saved, and isSigned returns to 0. With isSigned already
        // 0 nothing happens, and the callbacks are stored but never called here.
        if (UserData.isSigned != 0) {
            UserInfoFile file = UserData.getUserInfoFile();
            file.userID = "-100"; //임시 ID 넣음.
            UserData.saveUserInfoFile(file);

            UserData.isSigned = 0;

            Gdx.app.postRunnable(new Runnable() {
                @Override
                public void run() {
                    // onSendAll runs on the game thread, after the saved file already holds the
                    // placeholder ID.
                    callbacks.onSendAll();
                }
            });

        }
    }

    /**
     * Places children laid out in 1280x720 design coordinates onto the physical screen with one
     * uniform scale, centering the result so the unused strip is split equally between the two
     * sides.
     */
    public void scaleLayoutToScreen(Activity context, AbsoluteLayout layout) {

        float gameWidth = Gdx.graphics.getWidth();
        float gameHeight = Gdx.graphics.getHeight();

        // 기준 해상도 1280x720 대비 비율
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        float physicalWidth = metrics.widthPixels;
        float physicalHeight = metrics.heightPixels;
        float physicalRatioWidth = physicalWidth / 1280f;
        float physicalRatioHeight = physicalHeight / 720f;
        float gameRatioWidth = 1280f / physicalWidth;
        float gameRatioHeight = 720f / physicalHeight;
        System.out.println("physicalWidth: " + physicalWidth);
        System.out.println("physicalHeight: " + physicalHeight);

        System.out.println("ratioWidth: " + physicalRatioWidth);
        System.out.println("ratioHeight: " + physicalRatioHeight);

        // The smaller of the two ratios becomes the scale. For 1280x800 the width ratio is 1 and
        // the height ratio 1.11, so the scale is 1 and offsetY=(800-720)/2=40. For 1920x1080 both
        // ratios are 1.5 and both offsets are 0.
        boolean widthDetermined = !(physicalRatioHeight < physicalRatioWidth);
        float screenRatio = -1;

        if (widthDetermined) {
            screenRatio = physicalRatioWidth;
        } else {
            screenRatio = physicalRatioHeight;
        }

        boolean hasBlank = false;
        float offsetX = 0f;
        float offsetY = 0f;


        // Both cases set hasBlank. For a wider screen such as 2340x1080 the scale is 1.5 and
        // offsetX is 210.
        if (widthDetermined) {
            // 세로 방향 블랭크가 생기는 경우
            offsetY = (physicalHeight - (screenRatio * 720f)) / 2f;
            hasBlank = true;
        } else {
            // 가로 방향 블랭크가 생기는 경우
            offsetX = (physicalWidth - (screenRatio * 1280f)) / 2f;
            hasBlank = true;
        }

        if (hasBlank) {

            for (int i = 0; i < layout.getChildCount(); i++) {
                View v = layout.getChildAt(i);
                AbsoluteLayout.LayoutParams params = (AbsoluteLayout.LayoutParams) v.getLayoutParams();

                // Each term is truncated on its own; for x=100 on 2340x1080 this gives (int)150 +
                // (int)210 = 360.
                params.x = (int) ((float) params.x * screenRatio) + (int) offsetX;
                params.y = (int) ((float) params.y * screenRatio) + (int) offsetY;

                // Button is tested first because it extends TextView; in the other order buttons
                // would fall into the TextView branch. Buttons keep their design-size params and
                // are drawn scaled from a top-left pivot at the new position.
                if (v instanceof Button) {

                    v.setPivotX(0f);
                    v.setPivotY(0f);
                    v.setScaleX(screenRatio);
                    v.setScaleY(screenRatio);

                } else if (v instanceof TextView){
                    // Text views get the same top-left pivot scaling and also have their params
                    // width and height multiplied by screenRatio.
                    TextView textView = (TextView) v;

                    if (screenRatio > 1f) {

                        textView.setPivotX(0f);
                        textView.setPivotY(0f);
                        textView.setScaleX(screenRatio);
                        textView.setScaleY(screenRatio);

                    } else {
                        textView.setPivotX(0f);
                        textView.setPivotY(0f);
                        textView.setScaleX(screenRatio);
                        textView.setScaleY(screenRatio);
                    }

                    params.width = (int) ((float) params.width * screenRatio);
                    params.height = (int) ((float) params.height * screenRatio);

                } else if (v instanceof WebView) {

                    // WebViews get only a resized layout box and no view scaling; continue skips
                    // the setLayoutParams call below for them.
                    params.width = (int) ((float) params.width * screenRatio);
                    params.height = (int) ((float) params.height * screenRatio);
                    continue;
                } else {
                    v.setPivotX(0f);
                    v.setPivotY(0f);
                    v.setScaleX(screenRatio);
                    v.setScaleY(screenRatio);
                }

                // Setting the changed params again makes the view request a new layout at its new
                // position and size.
                v.setLayoutParams(params);

            }

        }
    }

    /**
     * Does for a single view in the activity what scaleLayoutToScreen does for each child. Here a
     * TextView gets only its params resized and no pivot scaling.
     */
    private void scaleViewToScreen(View v) {

        float gameWidth = Gdx.graphics.getWidth();
        float gameHeight = Gdx.graphics.getHeight();

        // 기준 해상도 1280x720 대비 비율
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        int physicalWidth = metrics.widthPixels;
        int physicalHeight = metrics.heightPixels;
        float physicalRatioWidth = physicalWidth / 1280f;
        float physicalRatioHeight = physicalHeight / 720f;
        float gameRatioWidth = 1280f / (float) physicalWidth;
        float gameRatioHeight = 720f / (float) physicalHeight;

        boolean widthDetermined = !(physicalRatioHeight < physicalRatioWidth);
        float screenRatio = -1;

        if (widthDetermined) {
            screenRatio = physicalRatioWidth;
        } else {
            screenRatio = physicalRatioHeight;
        }

        boolean hasBlank = false;
        float offsetX = 0f;
        float offsetY = 0f;


        if (widthDetermined) {
            // 세로 방향 블랭크가 생기는 경우
            offsetY = (physicalHeight - (screenRatio * 720f)) / 2f;
            hasBlank = true;
        } else {
            // 가로 방향 블랭크가 생기는 경우
            offsetX = (physicalWidth - (screenRatio * 1280f)) / 2f;
            hasBlank = true;
        }

        if (hasBlank) {

            // The view's params must be AbsoluteLayout.LayoutParams, so the view has to sit in an
            // AbsoluteLayout or the cast throws.
            AbsoluteLayout.LayoutParams params = (AbsoluteLayout.LayoutParams) v.getLayoutParams();

            params.x = (int) offsetX + (int) ((float) params.x * screenRatio);
            params.y = (int) offsetY + (int) ((float) params.y * screenRatio);

            if (v instanceof Button) {

                v.setPivotX(0f);
                v.setPivotY(0f);
                v.setScaleX(screenRatio);
                v.setScaleY(screenRatio);
            } else if (v instanceof TextView){
                TextView Textview = (TextView) v;
                params.width = (int) ((float) params.width * screenRatio);
                params.height = (int) ((float) params.height * screenRatio);

            } else if (v instanceof WebView) {

                params.width = (int) ((float) params.width * screenRatio);
                params.height = (int) ((float) params.height * screenRatio);

            } else {
                v.setPivotX(0f);
                v.setPivotY(0f);
                v.setScaleX(screenRatio);
                v.setScaleY(screenRatio);
            }

            v.setLayoutParams(params);

        }
    }

    /**
     * The chain runs in two steps: a world link check for googleId, then link step 1. Status 5058
     * or 5059 from the first request, or 5007 from the second, turns into a confirmation popup
     * through showLinkConfirm. Other failures show the server's response dialog. loginCallback
     * must already be set.
     */
    @Override
    public void requestAccountLink(final String googleId, final String googleEmail, final String googleToken) {
        IndicatorManager2.instance.show();
        GoogleWorldLinkRequest req = new GoogleWorldLinkRequest(UserData.selectedWorldIndex, googleId);
        req.setOnNetworkResultListener(new ResponseCallback() {
            @Override
            public void onComplete(DtoResponse response) {
                if (NetworkQueue.isFailed(response)) {
                    // Both recognized statuses dismiss the progress indicator before the
                    // confirmation popup appears. The other-failure path leaves dismissal to
                    // whatever the response dialog does.
                    if (response.getStatus().equals("USER:5058")) {
                        IndicatorManager2.instance.dismiss();
                        showLinkConfirm(googleId, googleEmail, googleToken, 5058);
                    } else if (response.getStatus().equals("USER:5059")) {
                        IndicatorManager2.instance.dismiss();
                        showLinkConfirm(googleId, googleEmail, googleToken, 5059);
                    } else {
                        PopupManager.instance.showResponseDialog(response, null, 0, 0);
                    }
                } else {
                    // Step 1 is sent only after the world check succeeds and carries the account
                    // fields in GameConfig as they are at that moment.
                    GoogleLinkStep1Request linkReq = new GoogleLinkStep1Request(googleId, googleEmail, googleToken,
                            GameConfig.deviceIdKey, GameConfig.authToken, GameConfig.loginType, GameConfig.accountId,
                            GameConfig.nickname, GameConfig.contactEmail, GameConfig.lastNotice);
                    linkReq.setOnNetworkResultListener(new ResponseCallback() {
                        @Override
                        public void onComplete(DtoResponse linkResponse) {
                            if (NetworkQueue.isFailed(linkResponse)) {
                                if (linkResponse.getStatus().equals("USER:5007")) {
                                    IndicatorManager2.instance.dismiss();
                                    showLinkConfirm(googleId, googleEmail, googleToken, 5007);
                                } else {
                                    PopupManager.instance.showResponseDialog(linkResponse, null, 0, 0);
                                }
                            } else {
                                // Success marks the user linked (isSigned 1) and calls onRecommend
                                // before the indicator is dismissed.
                                UserData.isSigned = 1;
                                loginCallback.onRecommend();
                                IndicatorManager2.instance.dismiss();
                            }
                        }
                    });
                    NetworkQueue.enqueue(linkReq);
                }
            }
        });
        System.out.println("HttpNetworkUtil.request(req) start");
        NetworkQueue.enqueue(req);
    }

    /**
     * Signs in with the Google identity. The response sets the link state, the SN and the UUID,
     * saves the UUID as userID, and resets selectedWorldIndex to -1. The player then sees message
     * 58011, and onReload runs when they release OK.
     */
    @Override
    public void requestAccountLogin(String googleId, String googleEmail, String googleToken) {
        IndicatorManager2.instance.show();
        GoogleLoginRequest req = new GoogleLoginRequest(googleId, googleEmail, googleToken,
                GameConfig.deviceIdKey, GameConfig.authToken, GameConfig.loginType, GameConfig.accountId,
                GameConfig.nickname, GameConfig.contactEmail, GameConfig.lastNotice);
        req.setOnNetworkResultListener(new ResponseCallback() {
            @Override
            public void onComplete(DtoResponse response) {
                System.out.println("ReqGoogleLogin.onComplete");
                // The response is cast to ResGoogleLogin with no isFailed check, unlike the link
                // flow.
                ResGoogleLogin res = (ResGoogleLogin) response;
                UserData.isSigned = res.IsGoogleLinked;
                UserData.setUserSN(res.UserSN);
                UserData.setUserUUID(res.UserUUID);
                UserInfoFile file = UserData.getUserInfoFile();
                file.userID = res.UserUUID;
                file.selectedWorldIndex = -1;
                UserData.saveUserInfoFile(file);
                IndicatorManager2.instance.dismiss();
                // touchDown returns true because libGDX sends touchUp only to a listener that
                // accepted the matching touchDown.
                InputListener okListener = new InputListener() {
                    @Override
                    public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                        return true;
                    }

                    @Override
                    public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                        PopupManager.instance.dismiss();
                        System.out.println("loginListener: " + String.valueOf(loginCallback));
                        System.out.println("loginListener: " + loginCallback.toString());
                        loginCallback.onReload();
                    }
                };
                PopupManager.instance.showMessageWithListener(TextStore.getMessageInfo(58011), okListener);
            }
        });
        NetworkQueue.enqueue(req);
    }

    /**
     * Asks the player to confirm the link. OK sends link step 2 and, on its response, stores the
     * same account fields as requestAccountLogin, then calls onReload. Cancel only closes the
     * popup.
     */
    private void showLinkConfirm(final String googleId, final String googleEmail, final String googleToken, int errorCode) {
        ClickListener okListener = new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // The request is built when OK is clicked, so it uses the GameConfig values of
                // that moment, not those at the time of the failure.
                GoogleLinkStep2Request req = new GoogleLinkStep2Request(googleId, googleEmail, googleToken,
                        GameConfig.deviceIdKey, GameConfig.authToken, GameConfig.loginType, GameConfig.accountId,
                        GameConfig.nickname, GameConfig.contactEmail, GameConfig.lastNotice);
                req.setOnNetworkResultListener(new ResponseCallback() {
                    @Override
                    public void onComplete(DtoResponse response) {
                        ResGoogleLinkStep2 res = (ResGoogleLinkStep2) response;
                        UserData.isSigned = res.IsGoogleLinked;
                        UserData.setUserSN(res.UserSN);
                        UserData.setUserUUID(res.UserUUID);
                        UserInfoFile file = UserData.getUserInfoFile();
                        file.userID = res.UserUUID;
                        file.selectedWorldIndex = -1;
                        UserData.saveUserInfoFile(file);
                        Logger.log("loginListener.workAfterLogIn();");
                        Logger.log("loginListener " + String.valueOf(loginCallback));
                        Logger.log("loginListener" + loginCallback.toString());
                        PopupManager.instance.dismiss();
                        loginCallback.onReload();
                    }
                });
                NetworkQueue.enqueue(req);
            }
        };
        ClickListener cancelListener = new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                PopupManager.instance.dismiss();
            }
        };
        // Status 5059 gets message 58023; 5007, 5058 and any other code get message 58012.
        if (errorCode == 5007) {
            PopupManager.instance.showConfirm(TextStore.getMessageInfo(58012), okListener, cancelListener);
        } else if (errorCode == 5058) {
            PopupManager.instance.showConfirm(TextStore.getMessageInfo(58012), okListener, cancelListener);
        } else if (errorCode == 5059) {
            PopupManager.instance.showConfirm(TextStore.getMessageInfo(58023), okListener, cancelListener);
        } else {
            PopupManager.instance.showConfirm(TextStore.getMessageInfo(58012), okListener, cancelListener);
        }
    }

    @Override
    public void onEvent(GameEvent event, List<Object> data) {


    }

    @Override
    public void onEvent(List<GameEvent> events, List<Object> datas) {

        // Events are handled only while the Games API is connected; events and datas are parallel
        // lists, so datas.get(i) holds the arguments of events.get(i).
        if (activity.gamesClient.hasConnectedApi(Games.API)) {
            for (int i = 0; i < events.size(); i++) {
                GameEvent e = events.get(i);
                List<Object> data = (List<Object>) datas.get(i);

                int stageNum = 0;
                int reachedLevel = 0;
                if (e == GameEvent.clear_stage) {
                    // Element 0 must be an Integer, because the (int) cast unboxes it and throws
                    // ClassCastException for any other type.
                    stageNum = (int) data.get(0);
                }

                if (e == GameEvent.level_up_player) {
                    reachedLevel = (int) data.get(0);
                }

                // Only levels 5 and 10 unlock anything; for example, level 7 does nothing.
                if (e == GameEvent.level_up_player) {
                    if (reachedLevel == 5) {
                        Games.Achievements.unlock(activity.gamesClient, levelFiveAchievementId);
                    } else if (reachedLevel == 10) {
                        Games.Achievements.unlock(activity.gamesClient, levelTenAchievementId);
                    }
                } else if (e == GameEvent.clear_stage) {
                    // Each stage clear adds 1 through LeaderboardHelper.addScore, then stages 10,
                    // 50 and 130 unlock their achievements. Clearing stage 50 adds 1 and unlocks
                    // clearStageFiftyAchievementId.
                    LeaderboardHelper.addScore(activity.gamesClient, incrementalAchievementId, 1);
                    if (stageNum == 10) {
                        Games.Achievements.unlock(activity.gamesClient, clearStageTenAchievementId);
                    } else if (stageNum == 50) {
                        Games.Achievements.unlock(activity.gamesClient, clearStageFiftyAchievementId);
                    }

                    if (stageNum == 130) {
                        Games.Achievements.unlock(activity.gamesClient, clearStageOneThirtyAchievementId);
                    }
                }
            }
        }

    }


    /**
     * Identifiers passed as they are to the Games achievement and score calls in onEvent.
     */
    String levelFiveAchievementId                        = "CgkInbWVybIPEAIQBA";
    String levelTenAchievementId                         = "CgkInbWVybIPEAIQBQ";
    String clearStageTenAchievementId                    = "CgkInbWVybIPEAIQBg";
    String clearStageFiftyAchievementId                  = "CgkInbWVybIPEAIQBw";
    String clearStageOneThirtyAchievementId              = "CgkInbWVybIPEAIQCA";
    String incrementalAchievementId                      = "CgkInbWVybIPEAIQCg";


    int minRequestId = 100000;
    int maxRequestId = 100001;

    // 캐쉬 상품 구매

    private IapPlugin.AbsRequestCallback iapRequestCallback = new IapPlugin.AbsRequestCallback() {
        // IapPlugin reply to the payment request sent by purchase() on serverIndex 1. On result
        // code "0000", each product in the result posts a receipt verification to the game thread;
        // any other code is only logged.
        @Override
        protected void onResponse(Response response) {
            System.out.println("IapPlugin.AbsRequestCallback onResponse");
            System.out.println("response: " + response.toString());

            if ("0000".equals(response.result.code)) {
                for (Response.Product product : response.result.product) {

                    // Maps GameConfig.mode 1 to 1 and any other value to 0; for example, mode 2
                    // sends 0.
                    final int mode = GameConfig.mode == 0 ? 0 : GameConfig.mode == 1 ? 1 : 0;
                    final String txid = response.result.txid;
                    final String productId = product.id;
                    final String receipt = response.result.receipt;
                    // buyingItemCode is read when the reply arrives, so it is the code set by the
                    // latest purchase call.
                    IgawAdbrix.buy(buyingItemCode);
                    Gdx.app.postRunnable(new Runnable() {
                        @Override
                        public void run() {
                            IndicatorManager2.instance.show();
                            // purchaseId comes from the CashPurchaseRequest answer in purchase(),
                            // so the server can match this receipt to that purchase.
                            ReceiptVerificationRequest req = new ReceiptVerificationRequest(txid, productId, purchaseId, receipt, mode);
                            req.setOnNetworkResultListener(new ResponseCallback() {
                                @Override
                                public void onComplete(DtoResponse response) {

                                    ResReceiptVerification res = (ResReceiptVerification) response;

                                    IndicatorManager2.instance.dismiss();

                                    purchaseListener.onReceiptVerified(res);
                                }
                            });

                            NetworkQueue.enqueue(req);
                        }
                    });
                }
            } else {
                // 에러 발생. 결제 실패
                System.out.println("IapPlugin: " + response);

            }
        }

        @Override
        public void onError(String s, String s1, String s2) {
            System.out.println("캐쉬상품 구매 에러");
            System.out.println("reqid: " + s);
            System.out.println("errcode: " + s1);
            System.out.println("errmsg: " + s2);

            boolean isRetryErrCode = s1.equals("-1002") ||
                    s1.equals("-1003") ||
                    s1.equals("-1004");

            if (isRetryErrCode) {
                iapPlugin.exit();
                createIapPlugin();
            }

        }

    };
    /**
     * Created on the first serverIndex 1 purchase, or rebuilt by createIapPlugin after a retryable
     * error.
     */
    IapPlugin iapPlugin = null;

    /**
     * -1 until a CashPurchaseRequest answers; it is also saved in the user info file so
     * consumePurchase can verify a purchase left unconsumed.
     */
    public long purchaseId = -1;
    /**
     * Store-independent item code reported to IgawAdbrix when a purchase completes; purchase()
     * replaces null or empty with "empty".
     */
    private String buyingItemCode = "";

    /**
     * Mode 1 selects the "release" plugin and any other mode "development".
     */
    private void createIapPlugin() {
        if (GameConfig.mode == 0)
            iapPlugin = IapPlugin.getPlugin(activity, "development");
        else if (GameConfig.mode == 1)
            iapPlugin = IapPlugin.getPlugin(activity, "release");
        else //dev mode 0
            iapPlugin = IapPlugin.getPlugin(activity, "development");
    }

    /**
     * Gets a PurchaseID from the server for cashId first and persists it, then starts the store
     * payment, so the ID exists before the store can report a result. serverIndex 1 pays through
     * IapPlugin; any other value goes to launchPurchaseFlow.
     */
    @Override
    public void purchase(
            final ShopPurchaseCallback callback,
            final int cashId,
            final String productName,
            final String buyItemCode) {

        // 바이어코드 업데이트
        this.buyingItemCode = buyItemCode;
        // Both null and "" become "empty", so IgawAdbrix.buy never receives null or an empty code
        // from this path.
        if (this.buyingItemCode == null)
            this.buyingItemCode = "empty";
        else if (this.buyingItemCode.length() == 0)
            this.buyingItemCode = "empty";

        purchaseListener = callback;

        CashPurchaseRequest req = new CashPurchaseRequest(cashId);

        req.setOnNetworkResultListener(new ResponseCallback() {
            @Override
            public void onComplete(DtoResponse response) {
                ResCashPurchaseRequest res = (ResCashPurchaseRequest) response;

                purchaseId = res.PurchaseID;

                // The ID is written to the user info file before payment, so after a restart
                // consumePurchase can still verify an unconsumed purchase against it.
                UserInfoFile file = UserData.getUserInfoFile();
                file.savedPurchaseID = purchaseId;
                UserData.saveUserInfoFile(file);

                if (GameConfig.serverIndex == 1) {
                    if (iapPlugin == null) {
                        // Same mode rule as createIapPlugin; the plugin is built only once and
                        // reused for later payments.
                        if (GameConfig.mode == 0)
                            iapPlugin = IapPlugin.getPlugin(activity, "development");
                        else if (GameConfig.mode == 1)
                            iapPlugin = IapPlugin.getPlugin(activity, "release");
                        else //dev mode 0
                            iapPlugin = IapPlugin.getPlugin(activity, "development");
                    }
                    System.gc();
                    PaymentParams paymentParams =
                            new PaymentParams.Builder("YOUR_ONESTORE_APP_ID", productName)
                                    .build();

                    iapPlugin.sendPaymentRequest(iapRequestCallback, paymentParams);
                    System.gc();

                    System.out.println("mPlugin sendPaymentRequest");
                } else {
                    launchPurchaseFlow(productName);
                }
            }
        });

        NetworkQueue.enqueue(req);

    }

    /**
     * Starts the billing flow for productID under REQUEST_BILLING; the result reaches
     * iabPurchaseListener. If another async billing call is running, the exception is caught and
     * the flow does not start.
     */
    public void launchPurchaseFlow(String productID) {

        try {
            if (GameConfig.isPaused) {
            }
            System.out.println("launchPurchaseFlow");
            activity.billingHelper.launchPurchaseFlow(
                    activity,
                    productID,
                    MainActivity.REQUEST_BILLING,
                    iabPurchaseListener,
                    ""
            );
        } catch (IabHelper.IabAsyncInProgressException e) {

        }
    }

    /**
     * Filled by purchase(SimpleCallback); findProductByCode reads it, so it stays null until that
     * query has run.
     */
    List<SkuDetails> productList;

    /**
     * A failed or missing-helper result returns without a callback. On success the game thread
     * sends a receipt verification, and only after the server answers is the purchase consumed and
     * the result passed to purchaseListener.
     */
    IabHelper.OnIabPurchaseFinishedListener iabPurchaseListener = new IabHelper.OnIabPurchaseFinishedListener() {
        @Override
        public void onIabPurchaseFinished(final IabResult result, final Purchase purchase) {
            System.out.println("onIabPurchaseFinished");
            if (activity.billingHelper == null)
                return;
            if (result.isFailure()) {
                System.out.println("isFailure");
                return;
            } else if ((activity.billingHelper == null) || !result.isSuccess()) {
                return;
            } else {
                Gdx.app.postRunnable(new Runnable() {
                    @Override
                    public void run() {

                        IndicatorManager2.instance.show();
                        final int mode = GameConfig.mode == 0 ? 0 : GameConfig.mode == 1 ? 1 : 0;
                        // The purchase token is sent both as the signature and as the receipt.
                        final String signature = purchase.getPurchaseToken();
                        final String product_id = purchase.getSku();
                        final String receipt = purchase.getPurchaseToken();

                        IndicatorManager2.instance.show();

                        ReceiptVerificationRequest req = new ReceiptVerificationRequest(
                                signature,
                                product_id,
                                purchaseId,
                                receipt,
                                mode
                        );

                        req.setOnNetworkResultListener(new ResponseCallback() {
                            @Override
                            public void onComplete(DtoResponse response) {
                                final ResReceiptVerification res = (ResReceiptVerification) response;

                                IndicatorManager2.instance.dismiss();

                                // UI쓰레드에 넣어줌
                                activity.termsHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        try {
                                            // Consumption starts only after the server answered,
                                            // so an unverified purchase stays owned; the verified
                                            // result is then posted back to the game thread for
                                            // purchaseListener.
                                            activity.billingHelper.consumeAsync(purchase, iabConsumeListener);

                                            Gdx.app.postRunnable(new Runnable() {
                                                @Override
                                                public void run() {
                                                    purchaseListener.onReceiptVerified(res);
                                                }
                                            });

                                        } catch (IabHelper.IabAsyncInProgressException e) {
                                        }
                                    }
                                });
                            }
                        });

                        NetworkQueue.enqueue(req);
                    }
                });
            }
        }
    };

    IabHelper.OnConsumeFinishedListener iabConsumeListener = new IabHelper.OnConsumeFinishedListener() {
        @Override
        public void onConsumeFinished(Purchase purchase, IabResult result) {
            if (activity.billingHelper != null && result.isSuccess()) {
                // Needs productList already filled with this SKU; when nothing matches, skuDetails
                // is null and the next calls throw.
                SkuDetails skuDetails = findProductByCode(purchase.getSku());
                IgawAdbrix.buy(buyingItemCode);
                System.out.println("IgawAdbrix.buy(buyedItemAdbrixCode): " + buyingItemCode);

                // Price micros are divided into whole units with integer division, so 1,990,000
                // micros become 1.
                c.a(skuDetails.getTitle(), skuDetails.getPriceMicros() / 1000000L, skuDetails.getPrice(), 1);

                Gdx.app.postRunnable(new Runnable() {
                    @Override
                    public void run() {
                    }
                });

            }
        }
    };

    /**
     * Linear search by SKU that returns the first match or null; productList must not be null.
     */
    private SkuDetails findProductByCode(String code) {
        for (SkuDetails skuDetails : productList) {
            if (code.equals(skuDetails.getSku())) {
                return skuDetails;
            }
        }

        return null;
    }

    @Override
    public void purchase(final SimpleCallback callback) {

        if (GameConfig.serverIndex == 2) {

            activity.termsHandler.post(new Runnable() {
                @Override
                public void run() {
                    try {

                        List<String> products = new ArrayList<String>();
                        for (CASH_SHOP_INFO.CashShopInfo info : StaticTables.cashShopInfo.rows) {
                            if (info.MarketType == 2) {
                                products.add(info.ProductID);
                            }
                        }

                        // The inventory query runs synchronously. If billing setup is not done, no
                        // prices change but onFinished is still called.
                        if (activity.billingHelper.isSetupDone()) {
                            IabInventory inventory = activity.billingHelper.queryInventory(true, products, null);

                            productList = inventory.getSkuDetails();

                            for (SkuDetails sku : productList) {
                                // getByProductID must return a row for each SKU returned, or this
                                // line throws a NullPointerException.
                                StaticTables.cashShopInfo.getByProductID(sku.getSku()).Price = sku.getPrice() + " " + sku.getPriceCurrency();


                                System.out.println(sku.getPriceCurrency());
                            }
                        }

                        // onFinished also runs in the IabException catch and for other stores, so
                        // callers do not wait on a failed price query.
                        callback.onFinished();

                    } catch (IabException ex) {
                        ex.printStackTrace();
                        callback.onFinished();
                    }
                }
            });

        } else {
            callback.onFinished();
        }
    }


    /**
     * Settles a purchase left unconsumed (activity.ownedPurchase). With no saved purchase ID it is
     * only consumed. With a saved ID it is verified with the server, the granted goods are
     * applied, the ID is cleared and the purchase consumed. A network error also clears the ID and
     * consumes.
     */
    @Override
    public void consumePurchase(final SimpleCallback callback) {

        if (GameConfig.serverIndex == 2) {

            try {
                System.out.println("mContext.mHelper.queryInventoryAsync");
                System.out.println("onQueryInventoryFinished start");

                // 소비안된 구매 내역 있음
                if (activity.ownedPurchase != null) {

                    // The same file object is captured by the callbacks below, which clear
                    // savedPurchaseID and save it.
                    final UserInfoFile file = UserData.getUserInfoFile();
                    // Values below 1 cover the -1 default and the cleared state, as well as 0;
                    // those purchases are consumed with nothing granted.
                    if (file.savedPurchaseID < 1) {
                        Gdx.app.postRunnable(new Runnable() {
                            @Override
                            public void run() {

                                // 저장된 구매 ID가 없으면 지급 없이 소비만 처리
                                activity.termsHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        try {
                                            activity.billingHelper.consumeAsync(activity.ownedPurchase, iabConsumeListener);
                                            callback.onFinished();
                                            System.out.println("savedPurchaseID가 세팅이 안되서 소비를  완료처리 해버림");
                                        } catch (IabHelper.IabAsyncInProgressException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                });

                            }
                        });
                    } else {
                        Gdx.app.postRunnable(new Runnable() {
                            @Override
                            public void run() {


                                // Same mode mapping and token-for-both-fields rule as
                                // iabPurchaseListener, but the saved ID is sent instead of
                                // purchaseId.
                                final int mode = GameConfig.mode == 0 ? 0 : GameConfig.mode == 1 ? 1 : 0;
                                final String signature = activity.ownedPurchase.getPurchaseToken();
                                final String product_id = activity.ownedPurchase.getSku();
                                final String receipt = activity.ownedPurchase.getPurchaseToken();


                                IndicatorManager2.instance.show();

                                ReceiptVerificationRequest req = new ReceiptVerificationRequest(
                                        signature,
                                        product_id,
                                        file.savedPurchaseID,
                                        receipt,
                                        mode
                                );

                                req.setOnNetworkResultListener(new ResponseCallback() {
                                    @Override
                                    public void onComplete(DtoResponse response) {
                                        final ResReceiptVerification res = (ResReceiptVerification) response;

                                        // Goods are applied before the saved ID is cleared and the
                                        // purchase consumed, so a crash before the clear leaves
                                        // the ID in place for another attempt.
                                        InventoryManager.addItems(res.AddedItemList);
                                        InventoryManager.addChars(res.AddedCharList);
                                        InventoryManager.updateGoods(res.GoodsData);
                                        InventoryManager.updateItemCount(res.ModifiedItemCountList);

                                        // 아이템 넘어왔으니 구매 ID 초기화

                                        file.savedPurchaseID = -1;
                                        // Cleared and saved as -1 so a later run does not send the
                                        // same ID again.
                                        UserData.saveUserInfoFile(file);

                                        // 아이템 넘어왔으니 소비요청

                                        activity.termsHandler.post(new Runnable() {
                                            @Override
                                            public void run() {
                                                try {
                                                    // Consumption happens on termsHandler; onFinished
                                                    // runs whether consumeAsync starts or throws
                                                    // IabAsyncInProgressException.
                                                    activity.billingHelper.consumeAsync(activity.ownedPurchase, iabConsumeListener);
                                                    callback.onFinished();
                                                    System.out.println("재지급처리 완료!");
                                                } catch (IabHelper.IabAsyncInProgressException error) {

                                                    callback.onFinished();
                                                }
                                            }
                                        });
                                    }
                                });
                                req.setOnNetworkErrorListener(new ErrorListener() {
                                    @Override
                                    public void onError(DtoResponse response) {

                                        // On a network error nothing is granted: the saved ID is
                                        // cleared and the purchase is consumed anyway.
                                        file.savedPurchaseID = -1;
                                        UserData.saveUserInfoFile(file);

                                        activity.termsHandler.post(new Runnable() {
                                            @Override
                                            public void run() {
                                                try {
                                                    activity.billingHelper.consumeAsync(activity.ownedPurchase, iabConsumeListener);
                                                    callback.onFinished();
                                                    System.out.println("소비 처리");


                                                } catch (IabHelper.IabAsyncInProgressException error) {
                                                    callback.onFinished();
                                                }
                                            }
                                        });



                                    }
                                });

                                NetworkQueue.enqueue(req);

                            }
                        });


                    }
                } else {
                    callback.onFinished();
                }
            } catch (Exception ex) {
                // This catch only covers exceptions thrown while this method runs; the posted
                // runnables run later, outside this try.
                ex.printStackTrace();
                System.out.println("IabAsyncInProgressException: " + ex.toString());
                System.out.println(ex);
                callback.onFinished();
            }
        } else {
            callback.onFinished();
        }
    }
}
