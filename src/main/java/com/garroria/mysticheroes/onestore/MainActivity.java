/*
 * Hosts the libGDX MainGame inside an Android activity and connects it to platform services:
 * billing, a Google sign-in client, a Play Games client, and the Igaw and Glink SDKs. onCreate
 * runs the full setup only while the static initState is 0. That setup sizes the game view,
 * overlays letterbox bars, and hands a PlatformBridge to the game. A permission queue, advanced by
 * requestNextPermission and onRequestPermissionsResult, ends by posting reportDeviceInfo and the
 * loading screen to the game thread. Activity results are routed by request code, and purchase
 * broadcasts refresh ownedPurchase through the one shared inventory listener.
 */
package com.garroria.mysticheroes.onestore;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import billing.BillingHelper;
import app.gameservices.IabResult;
import billing.Inventory;
import billing.Purchase;
import app.gameservices.PurchaseReceiver;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.badlogic.gdx.backends.android.surfaceview.RatioResolutionStrategy;
import com.talsano.mysticheroes.google.R;
import com.talsano.mysticheroes.google.data.PlatformType;
import com.talsano.mysticheroes.google.data.UserData;
import com.talsano.mysticheroes.google.data.UserInfoFile;
import com.talsano.mysticheroes.google.GameConfig;
import com.talsano.mysticheroes.google.MainGame;
import com.talsano.mysticheroes.google.BasePlatformModule;
import com.garroria.mysticheroes.GamesConnectionListener;
import com.garroria.mysticheroes.GoogleAuthManager;
import com.garroria.mysticheroes.gdxmodule.PlatformBridge;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.Games;
import com.igaworks.IgawCommon;
import com.igaworks.adbrix.IgawAdbrix;
import com.igaworks.interfaces.DeferredLinkListener;
import com.igaworks.liveops.IgawLiveOps;
import com.naver.glink.android.sdk.Glink;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Entry activity for the libGDX game. Startup work is gated by initState; the
 * permission queue then decides when device info is reported and the loading screen starts.
 */
public class MainActivity extends AndroidApplication implements PurchaseReceiver.PurchasesUpdatedListener {


    /**
     * Static, so it survives activity recreation within the same process. Once set to 1, later
     * MainActivity instances go straight to the finish branch until the initializing one is destroyed.
     */
    public static int initState=0;



    /**
     * Height of the 1280-wide design resolution, shared by the RatioResolutionStrategy choice in
     * onCreate and the bar sizing in applyBackgroundLayout.
     */
    int designHeight=730;

    /**
     * Duplicate instances still pass through here. They reach finish() without creating the
     * bridge, the clients or the permission list, so those fields stay null on them.
     */
    @Override
    public void onCreate(android.os.Bundle savedInstanceState) {


        System.out.println("MainActivity onCreate");
        System.out.println("MainActivity: "+this);
        System.out.println("saveInstance : "+savedInstanceState);
        System.out.println("Gdx.app: "+Gdx.app);
        System.out.println("Gdx.graphics: "+Gdx.graphics);
        System.out.println("input: "+Gdx.input);

        // super.onCreate must run on every path, including the finish branch, or Android throws
        // for a missing super call.
        super.onCreate(savedInstanceState);

        // Only the first instance since the last reset takes this branch. onDestroy of that same
        // instance, or restartActivity, sets initState back to 0.
        if(initState==0){
            initState=1;
            System.out.println("MainActivity first change: "+initState);

            // Billing setup starts before the game is initialized. Its callback arrives
            // asynchronously and only touches billing fields.
            initBilling();


            System.out.println("if(savedInstanceState == null)");

            System.out.println("MainActivity: "+this);
            System.out.println("Gdx.app: "+Gdx.app);
            System.out.println("Gdx.graphics: "+Gdx.graphics);
            System.out.println("input: "+Gdx.input);


            // appContext is static. onDestroy later compares it to decide which instance may reset
            // initState, and reportDeviceInfo reads the package manager through it.
            appContext = this;
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

            // launchCount receives the device API level here, not a count of launches.
            GameConfig.launchCount=Build.VERSION.SDK_INT;


            // Hardware acceleration is requested only on API 11 and above.
            if (android.os.Build.VERSION.SDK_INT >= 11) {
                getWindow().setFlags(
                        WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
                        WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);

            }

            AndroidApplicationConfiguration config = new AndroidApplicationConfiguration();
            DisplayMetrics metrics = getResources().getDisplayMetrics();

            float screenWidth = metrics.widthPixels;
            float screenHeight = metrics.heightPixels;

            // Only very narrow or very wide screens get a fixed-ratio strategy; both branches use
            // the same 1280 by designHeight target. Example: 1280x800 gives 1.6, below the first
            // threshold, and 1920x1080 gives about 1.778, above the second. A ratio between the
            // two thresholds leaves the default strategy in config.
            if(screenWidth/screenHeight<1.6842105f){
                config.resolutionStrategy  = new RatioResolutionStrategy(1280, designHeight);
            }
            else if(screenWidth/screenHeight>1.7534246f)
            {
                config.resolutionStrategy  = new RatioResolutionStrategy(1280, designHeight);
            }

            // A no-argument Handler binds to the looper of the thread running onCreate, so
            // messages sent from game code are handled on the UI thread. Any message, whatever its
            // content, opens TermsPageActivity and sets termsShown to 1.
            termsHandler = new Handler() {
                @Override
                public void handleMessage(Message inputMessage) {

                    termsShown = 1;

                    Intent i = new Intent(getContext(),
                            TermsPageActivity.class);

                    startActivity(i);
                }
            };

            BasePlatformModule.platformType = PlatformType.Android;
            final MainGame game = new MainGame();
            // initialize() sets the game surface as the content view and fills the Gdx statics.
            // applyBackgroundLayout reads Gdx.graphics and adds its bars on top of that view, and
            // setLogLevel needs Gdx.app, so both must come after this call.
            initialize(game, config);
            applyBackgroundLayout();
            Gdx.app.setLogLevel(Application.LOG_DEBUG);


            this.gdxDelegate=null;
            // The bridge is the game's only handle to Android. It receives the text-edit setup,
            // the market config, the login page and the games listener before any of them are
            // used.
            this.gdxDelegate = new PlatformBridge(this);

            gdxDelegate.initEditText(game);

            game.setPlatform(gdxDelegate); //game에 플랫폼을 넣어주는거다.
            gdxDelegate.initMarketConfig();

            this.gdxDelegate.disconnect();
            GamesConnectionListener gamesListener = new GamesConnectionListener();
            gamesListener.mainActivity = this;
            // The connecting popup is enabled for the Play Games client built below.
            Games.GamesOptions build = Games.GamesOptions.builder().setShowConnectingPopup(true).build();

            GoogleApiClient.Builder builder = new GoogleApiClient.Builder(this);
            builder.addConnectionCallbacks(gamesListener);
            builder.addOnConnectionFailedListener(gamesListener);
            builder.addApi(Games.API, build);
            builder.addScope(Games.SCOPE_GAMES);
            // gamesClient is built but not connected here. onActivityResult connects it after a
            // successful REQUEST_GOOGLE_SIGN_IN result.
            this.gamesClient = builder.build();


            // Configure sign-in to request the user's ID, email address, and basic
            // profile. ID and basic profile are included in DEFAULT_SIGN_IN.
            GoogleSignInOptions gso = new GoogleSignInOptions.Builder(
                    GoogleSignInOptions.DEFAULT_SIGN_IN)
                    .requestIdToken(getString(R.string.server_client_id))
                    .requestEmail()
                    .build();

            System.out.println("server_client_id: "+getString(R.string.server_client_id));

            GoogleAuthManager loginPage = new GoogleAuthManager();
            loginPage.activity=this;

            this.gdxDelegate.loginPage = loginPage;
            this.gdxDelegate.appDelegate = gamesListener;
            // The same GoogleAuthManager gets this client's callbacks and, through the bridge,
            // later REQUEST_AUTH results. The client connects immediately.
            this.signInClient = new GoogleApiClient.Builder(this)
                    .addApi(Auth.GOOGLE_SIGN_IN_API, gso)
                    .addConnectionCallbacks(loginPage)
                    .addOnConnectionFailedListener(loginPage)
                    .build();
            signInClient.connect();

            // A FIFO queue consumed one entry at a time from the front by requestNextPermission.
            // Normal permissions such as INTERNET are granted at install time, so they pass the
            // check and are dropped without a prompt.
            permissions = new ArrayList<String>();
            permissions.add(Manifest.permission.READ_PHONE_STATE);
            permissions.add(Manifest.permission.INTERNET);
            permissions.add(Manifest.permission.ACCESS_NETWORK_STATE);
            permissions.add(Manifest.permission.WAKE_LOCK);
            permissions.add(Manifest.permission.VIBRATE);
            permissions.add(Manifest.permission.GET_TASKS);
            permissions.add("com.talsano.mysticheroes.google.permission.C2D_MESSAGE");
            permissions.add(Manifest.permission.KILL_BACKGROUND_PROCESSES);
            permissions.add(Manifest.permission.READ_EXTERNAL_STORAGE);
            permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            permissions.add(Manifest.permission.GET_ACCOUNTS);

            //glink
            if (android.os.Build.VERSION.SDK_INT >= 16) {
                // Glink is only set up on API 16 and above. The user serial number is converted to
                // a string for syncGameUserId.
                Glink.init(this, "YOUR_GLINK_CLIENT_ID", "YOUR_GLINK_CLIENT_SECRET", 0);


                Glink.initGlobal(this, "YOUR_GLINK_GLOBAL_CLIENT_ID", 0);
                Glink.syncGameUserId(this, UserData.getUserSN() + "");


                Glink.setUseScreenshot(this, false);
                Glink.setUseVideoRecord(this, false);
            }


            // 파일 폴더를 설정하려면 다음과 같이 설정해주세요.
            String str_folderpath = Environment.getExternalStorageDirectory()
                    .getAbsolutePath() + "/MysticHeroes Screenshots";

            // The screenshot folder is created under external storage if it does not exist yet.
            File file = new File(str_folderpath);
            if (!file.exists())
                file.mkdirs();

            // AUTO_TIME_ZONE lives in Settings.Global from API 17 and in Settings.System before
            // that. debugCounter gets 1 or 0, and keeps its previous value if the setting is not
            // found.
            try {
                if (Build.VERSION.SDK_INT >= 17) {
                    gdxDelegate.debugCounter = Settings.Global.getInt(getContentResolver(), Settings.Global.AUTO_TIME_ZONE);
                } else {
                    gdxDelegate.debugCounter = Settings.System.getInt(getContentResolver(), Settings.System.AUTO_TIME_ZONE);
                }

            } catch (Settings.SettingNotFoundException e) {
                e.printStackTrace();
            }


            System.out.println("=======================================================");
            System.out.println("autoTimeZoneOption : " + gdxDelegate.debugCounter);
            System.out.println("=======================================================");
        }
        else{
            // A second instance created while initState is 1 closes itself, so only one instance
            // drives the game.
            System.out.println("MainActivity finish: "+this);
            finish();
        }



    }

    /**
     * Created in onCreate only on the initializing instance.
     */
    public Handler termsHandler;
    public static Context appContext;
    /**
     * Created in onCreate; onSaveInstanceState, onActivityResult and onBackPressed call into it.
     */
    private PlatformBridge gdxDelegate;
    public GoogleApiClient gamesClient;
    public GoogleApiClient signInClient;

    /**
     * Request codes compared in onActivityResult. REQUEST_AUTH, REQUEST_GOOGLE_SIGN_IN,
     * REQUEST_GAMES_SIGN_OUT, REQUEST_GAMES_DISCONNECT and REQUEST_BILLING each select a branch
     * there.
     */
    public static final int REQUEST_RESERVED = 203;
    public static int REQUEST_GOOGLE_SIGN_IN = 101;
    public static int REQUEST_GAMES_SIGN_OUT = 102;
    public static int REQUEST_GAMES_DISCONNECT = 103;

    public static int REQUEST_BILLING = 105;

    public static int REQUEST_AUTH = 202;

    /**
     * Set to 1 by termsHandler when the terms page is opened.
     */
    public static int termsShown = 0;
    public static int ssoRequestCode = 925;






    /**
     * Computes the scale that fits the 1280 by designHeight game into the screen, records in
     * GameConfig.fitToWidth which axis is limiting, and overlays two bars filling the leftover
     * space. It must run after initialize() has set the game view.
     */
    private void applyBackgroundLayout()
    {

        float nWebScreenV = designHeight;

        float screenWidth = Gdx.graphics.getWidth();
        float screenHeight = Gdx.graphics.getHeight();

        DisplayMetrics metrics = getResources().getDisplayMetrics();


        float screenWidthPixel = metrics.widthPixels;
        float screenHeightPixel = metrics.heightPixels;


        float nScreenPixelWidth = screenWidthPixel;
        float nScreenPixelHeight = screenHeightPixel;

        // 세로가 잡힌다.
        int nScreenDirection = 0;
        // Direction 0 means the pixel aspect ratio is above the first onCreate threshold (wide).
        // Direction 1 covers ratios at or below it.
        if((nScreenPixelWidth/nScreenPixelHeight)>1.6842105f)
        {
            nScreenDirection = 0;
        }
        else
        {
            nScreenDirection = 1;
        }


        // The smaller of the two axis scales is chosen so the whole design fits. Example:
        // 2400x1080 gives nRatioX 1.875 and nRatioY about 1.4795, so nRatio is 1.4795 and
        // fitToWidth is false.
        float nRatioX = nScreenPixelWidth / 1280;
        float nRatioY = nScreenPixelHeight / nWebScreenV;

        float nRatio = nRatioY;

        if(nRatioY < nRatioX)
        {
            nRatio = nRatioY;
            GameConfig.fitToWidth = false;
        }
        else
        {
            nRatio = nRatioX;
            GameConfig.fitToWidth = true;
        }



        // 세로길이가 특정 길이보다 크면 가로 좌우 길이 가 잡힌다.

        if(!GameConfig.fitToWidth)
        {

            // With the height limiting, the spare width is split into a left and a right bar.
            // Example 2400x1080: 2400 - 1.4795 * 1280 is about 506.3, so each bar gets about
            // 253.15 pixels.
            float outOfGame = nScreenPixelWidth - (nRatio * (float)1280);
            float commonWidth = outOfGame / 2;


            View v = getLayoutInflater().inflate(R.layout.background_height_page, null);
            addContentView(v, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));

            LinearLayout lLayoutLeft = (LinearLayout)v.findViewById(R.id.layout_1);
            RelativeLayout.LayoutParams param = (RelativeLayout.LayoutParams)lLayoutLeft.getLayoutParams();
            // Adding 1.5 before truncating makes each bar one or two pixels wider than half the
            // gap, e.g. 253.15 becomes 254.
            param.width = (int)(commonWidth+1.5f);
            lLayoutLeft.setLayoutParams(param);

            LinearLayout lLayoutRight = (LinearLayout)v.findViewById(R.id.layout_2);
            RelativeLayout.LayoutParams param2 = (RelativeLayout.LayoutParams)lLayoutRight.getLayoutParams();
            param2.width = (int)(commonWidth+1.5f);
            lLayoutRight.setLayoutParams(param2);

        }
        else
        {

            // With the width limiting, the spare height is split between the top and bottom bars.
            // Example 1280x1024: nRatio is 1.0, 1024 - 730 = 294, so each bar gets 147 and becomes
            // 148 after the +1.5 truncation.
            float outOfGame = nScreenPixelHeight - (nRatio * nWebScreenV);
            float commonWidth = outOfGame / 2;


            View v = getLayoutInflater().inflate(R.layout.background_width_page, null);
            addContentView(v, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));

            LinearLayout lLayoutLeft = (LinearLayout)v.findViewById(R.id.layout_1);
            RelativeLayout.LayoutParams param = (RelativeLayout.LayoutParams)lLayoutLeft.getLayoutParams();
            // On a wide screen (direction 0) the bars are collapsed to zero height even when some
            // vertical space is left over.
            if(nScreenDirection == 0)
            {
                param.height = 0;   // 사라짐
            }
            else
            {
                param.height = (int)(commonWidth+1.5f);
            }
            lLayoutLeft.setLayoutParams(param);

            LinearLayout lLayoutRight = (LinearLayout)v.findViewById(R.id.layout_2);
            RelativeLayout.LayoutParams param2 = (RelativeLayout.LayoutParams)lLayoutRight.getLayoutParams();
            if(nScreenDirection == 0)
            {
                param2.height = 0; // 사라짐
            }
            else
            {
                param2.height = (int)(commonWidth+1.5f);
            }

            lLayoutRight.setLayoutParams(param2);

        }
    }


    /**
     * Gives inner listeners, such as the permission dialog's button, the activity where this
     * refers to the listener.
     */
    public final Activity asActivity() {
        return this;
    }


    public BillingHelper billingHelper;
    /**
     * Starts billing setup asynchronously. Only a successful setup registers purchaseReceiver and
     * runs the first inventory query. A failed setup does neither, so ownedPurchase stays null.
     */
    private void initBilling(){

        billingHelper = new BillingHelper(this,
                "YOUR_BILLING_PUBLIC_KEY"
                );


        billingHelper.startSetup(new BillingHelper.SetupListener()
        {
            // Holds the outer activity so the callback body can reach its billing fields.
            private MainActivity _ref = MainActivity.this;

            @Override
            public void onSetupFinished(IabResult result)
            {
                if (result.isSuccess() == false) {

                }
                else if (_ref.billingHelper != null)
                {
                    purchaseReceiver = new PurchaseReceiver(_ref);
                    // The receiver calls onPurchasesUpdated on this activity, which queries the
                    // inventory again.
                    IntentFilter purchaseFilter = new IntentFilter("com.android.vending.billing.PURCHASES_UPDATED");

                    _ref.registerReceiver(purchaseReceiver, purchaseFilter);

                    try
                    {
                        // purchaseListener is a field initializer, so it is already set when this
                        // runs. A BillingException is swallowed and no inventory arrives.
                        _ref.billingHelper.queryInventoryAsync(purchaseListener);
                    }
                    catch (BillingHelper.BillingException e)
                    {
                    }

                }

            }
        });
    }

    /**
     * First purchase from the latest successful inventory. It is only assigned when the list is
     * non-empty, so an empty later inventory keeps the old value.
     */
    public Purchase ownedPurchase = null;


    PurchaseReceiver purchaseReceiver;

    /**
     * Runs on the game thread once the permission queue is empty, so READ_PHONE_STATE has been
     * granted before getLine1Number is read. It needs appContext from onCreate, and it writes
     * device values into GameConfig for the game to use.
     */
    private void reportDeviceInfo(){


        TelephonyManager tMgr = (TelephonyManager) getApplicationContext()
                .getSystemService(Context.TELEPHONY_SERVICE);

        String strPhoneNumber = tMgr.getLine1Number();

        try {
            if (strPhoneNumber != null) {
                // Keeps the last ten characters and prefixes 0. Example: "+12345678901" becomes
                // "2345678901" and then "02345678901". A value shorter than ten characters makes
                // substring throw, and the empty catch keeps the value unchanged.
                strPhoneNumber = strPhoneNumber.substring(strPhoneNumber.length() - 10,
                        strPhoneNumber.length());
                strPhoneNumber = "0" + strPhoneNumber;
            } else {
                strPhoneNumber = "";
            }

        } catch (Exception e) {
        }
        System.out.println("strPhoneNumber : " + strPhoneNumber);

        String strPlatform = "Android";
        System.out.println("strPlatform : " + strPlatform);


        String strModel = android.os.Build.MODEL;
        System.out.println("strModel : " + strModel);

        String strOS = android.os.Build.VERSION.RELEASE;

        int api = Build.VERSION.SDK_INT;
        System.out.println("api : " + api);
        System.out.println("strOS : " + strOS);




        String strLanguage2 = Locale.getDefault().toString();
        String strLanguage = Locale.getDefault().getDisplayLanguage();
        System.out.println("Language : " + Locale.getDefault().getLanguage());
        System.out.println("strLanguage : " + strLanguage);
        System.out.println("strLanguage2 : " + strLanguage2);


        String strLocale = Locale.getDefault().toString();
        System.out.println("strLocale : " + strLocale);

        int nRouting = 0;
        try {
            // If starting "su" succeeds, nRouting becomes 1 and the process is destroyed at once.
            // Any exception leaves it at 0.
            Process p = Runtime.getRuntime().exec("su");
            nRouting = 1;
            p.destroy();
        } catch (Exception e) {
            Log.d("root", "not rooting");
            nRouting = 0;
        }

        System.out.println("nRouting : " + nRouting);

        String strPushKey = "";
        System.out.println("strPushKey : " + strPushKey);

        int nClientVersion = 0;

        try {
            // nClientVersion stays 0 if the package lookup fails.
            nClientVersion = appContext.getPackageManager().getPackageInfo(
                    appContext.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }


        System.out.println("nClientVersion : " + nClientVersion);


        String strSessionID = "";
        System.out.println("strSessionID : " + strSessionID);

        int nForsingSession = 0;
        System.out.println("nForsingSession : " + nForsingSession);


        it.partytrack.sdk.c.a(this, 0, "YOUR_PARTYTRACK_APP_KEY");
        IgawCommon.startApplication(this);
        // A received deep link is opened with a browsable VIEW intent. If no app handles it,
        // startActivity throws and the exception is printed.
        IgawCommon.setDeferredLinkListener(this, new DeferredLinkListener() {
            @Override
            public void onReceiveDeeplink(String deeplink) {
                try {
                    Log.i("IGAWORKS", "Facebook Deeplink: " + deeplink);

                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.addCategory(Intent.CATEGORY_BROWSABLE);
                    intent.setData(Uri.parse(deeplink));
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });


        IgawAdbrix.firstTimeExperience("onCreate");

        // ANDROID_ID becomes both the Igaw user id and GameConfig.deviceIdKey.
        String deviceID = Settings.Secure.getString(getContext().getContentResolver(),
                Settings.Secure.ANDROID_ID);

        IgawCommon.setUserId(deviceID);


        // These GameConfig fields receive values unrelated to their names. accountId gets the OS
        // release, nickname the version, contactEmail the locale, lastNotice the phone number,
        // lastEvent the internal files path and lastMessage the external storage path. Code
        // reading them must follow these assignments.
        GameConfig.platform=PlatformType.Android;
        GameConfig.deviceIdKey=deviceID;

        GameConfig.authToken="Android";
        GameConfig.loginType=1;

        GameConfig.accountId=strOS;
        GameConfig.nickname=GameConfig.version;

        GameConfig.contactEmail=strLocale;

        GameConfig.lastNotice=strPhoneNumber;



        GameConfig.lastEvent=getFilesDir().getAbsolutePath();


        // If external storage is not mounted, the literal "unmounted" is stored instead of a path.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            GameConfig.lastMessage = Environment.getExternalStorageDirectory().getAbsolutePath();
        } else {
            GameConfig.lastMessage = "unmounted";
        }


        Log.d("iga", "start IgawCommon");
        IgawLiveOps.initialize(this);
        IgawLiveOps.setNotificationIconStyle(getApplicationContext(), "push_icon", "push_icon", 0xffe90f0f);

    }


    /**
     * Index of the queue head in both permission methods.
     */
    final int baseline=0;

    /**
     * Filled in onCreate. Entries are removed as each permission is confirmed granted.
     */
    List<String> permissions;

    /**
     * Checks every remaining queue entry and returns true if any is not granted. It returns false
     * once the queue has been drained.
     */
    public boolean hasMissingPermission(){

        boolean hasMissingPermission = false;

        for (String per: permissions){
            if (ContextCompat.checkSelfPermission(this, per) != PackageManager.PERMISSION_GRANTED) {
                hasMissingPermission = true;
            }
        }

        return hasMissingPermission;
    }
    /**
     * Processes the queue head. An already granted permission is removed and the method recurses
     * to the next one, at most once per entry. A missing permission is requested with code 0, and
     * onRequestPermissionsResult continues from there.
     */
    public void requestNextPermission(){

        System.out.println("initAfterCreaveView start");

        // An empty queue ends the flow. Device reporting and the loading screen are posted to the
        // libGDX thread, not run on the UI thread.
        if (permissions.size() < 1 ){
            Gdx.app.postRunnable(new Runnable() {
                @Override
                public void run() {

                    reportDeviceInfo();
                    MainGame.getInstance().initLoadingScreen();

                }
            });

        }else{

            String permission = permissions.get(baseline);

            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED){
                ActivityCompat.requestPermissions(this, new String[]{permission}, 0);
            }else if (permissions.size() > 0){
                permissions.remove(0);
                requestNextPermission();
            }
        }

    }

    /**
     * Handles the code-0 requests made by requestNextPermission. The requested permission is still
     * at the head of the queue while this runs.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResult){

        // The arrays are empty when the request was interrupted. Returning leaves the queue as it
        // is, with no new request issued.
        if (permissions.length == 0) {
            return;
        }
        String permission = permissions[baseline];

        switch (requestCode){
            case 0 : {

                //권한 획득 성공
                if (grantResult.length > 0 && grantResult[baseline] == PackageManager.PERMISSION_GRANTED){
                    // The granted permission is still at the head of the queue, so it is removed
                    // and the next one is processed.
                    if (this.permissions.size() > 0){
                        this.permissions.remove(0);
                        requestNextPermission();
                    }else{
                        Gdx.app.postRunnable(new Runnable() {
                            @Override
                            public void run() {

                                reportDeviceInfo();
                                MainGame.getInstance().initLoadingScreen();
                            }
                        });

                    }
                }

                //획득 거부
                else if (ActivityCompat.shouldShowRequestPermissionRationale(this, permission)){
                    new AlertDialog.Builder(this, android.support.v7.appcompat.R.style.Base_Theme_AppCompat_Dialog).setTitle("미스틱 히어로즈").setMessage("게임을 시작하기 위해서는 권한 동의가 필요합니다. \n계속 진행하겠습니까?").setPositiveButton("예",new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            ActivityCompat.requestPermissions(asActivity(), new String[]{permission}, 0);
                        }
                    }).setNegativeButton("아니오",new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Gdx.app.exit();
                        }
                    }).show();
                }

                else {
                    // Rationale is not offered when the user chose not to be asked again. The only
                    // option points to the system settings and exits.
                    new AlertDialog.Builder(this, android.support.v7.appcompat.R.style.Base_Theme_AppCompat_Dialog).setTitle("미스틱 히어로즈").setMessage("게임을 시작하기 위해서는 권한 동의가 필요합니다. \n설정 -> 어플리케이션 -> 미스틱 히어로즈 에서 권한 설정을 확인해 보세요.").setPositiveButton("확인",new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Gdx.app.exit();
                        }
                    }).show();

                }
            }
            // Case 0 falls through to this break, so there is no extra effect.
            default:
                break;
        }
    }

    @Override
    protected void onRestart() {

        super.onRestart();
        System.out.println("MainActivity onRestart");
        System.out.println("MainActivity: "+this);
        System.out.println("Gdx.app: "+Gdx.app);
        System.out.println("Gdx.graphics: "+Gdx.graphics);
        System.out.println("input: "+Gdx.input);


    }

    @Override
    protected void onResume() {


        System.out.println("MainActivity onResume");
        System.out.println("MainActivity: "+this);
        super.onResume();

        // startSession here pairs with IgawCommon.endSession in onPause.
        IgawCommon.startSession(this);
        IgawLiveOps.resume(this);

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {

        // The bridge state is refreshed before the framework saves the instance state.
        gdxDelegate.refreshState();

        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onPause() {

        System.gc();


        System.out.println("MainActivity onPause");
        System.out.println("MainActivity: "+this);
        System.out.println("Gdx.app: "+Gdx.app);
        System.out.println("Gdx.graphics: "+Gdx.graphics);
        System.out.println("input: "+Gdx.input);


        // libGDX pauses the game in super.onPause, between the two gc calls.
        super.onPause();

        IgawCommon.endSession();

        System.gc();




    }



    @Override
    protected void onStop() {
        System.gc();

        // Logs system and process memory figures, then lets the framework stop the activity.
        ActivityManager am = (ActivityManager)getSystemService(Context.ACTIVITY_SERVICE);

        //메모리에 대한 객체정보를 담을 빈 객체를 생성
        ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
        //getMemoryInfo()메서드를 통해서 시스템 메모리 상황을 mi에 담아준다.
        am.getMemoryInfo(mi);
        System.out.println(" memoryInfo.availMem " + mi.availMem);
        System.out.println(" memoryInfo.lowMemory " + mi.lowMemory);
        System.out.println(" memoryInfo.threshold " + mi.threshold);

        System.out.println("Runtime.getRuntime().maxMemory() : "+Runtime.getRuntime().maxMemory());

        System.out.println(" Runtime.getRuntime().totalMemory() : "+Runtime.getRuntime().totalMemory());


        System.out.println("MainActivity onStop");
        System.out.println("MainActivity: "+this);
        System.out.println("Gdx.app: "+Gdx.app);
        System.out.println("Gdx.graphics: "+Gdx.graphics);
        System.out.println("input: "+Gdx.input);
        super.onStop();
        System.gc();



    }

    @Override
    protected void onUserLeaveHint() {

        // Called when the user leaves through Home or a similar action. Here it only logs.
        System.out.println("Home Button Touch");


        super.onUserLeaveHint();

        System.out.println("MainActivity onUserLeaveHint" );
        System.out.println("MainActivity: "+this);
        System.out.println("Gdx.app: "+Gdx.app);
        System.out.println("Gdx.graphics: "+Gdx.graphics);
        System.out.println("input: "+Gdx.input);

    }



    @Override
    protected void onDestroy() {
        System.out.println("MainActivity onDestroy");

        System.gc();



        ActivityManager am = (ActivityManager) getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);
        String packageName = getApplicationContext().getPackageName();
        // Kills background processes of this package, which needs the KILL_BACKGROUND_PROCESSES
        // permission from the queue.
        am.killBackgroundProcesses(packageName);
        Log.v("KWL", "KWL Destoryed");

        // Both clients are null on duplicate instances that finished in onCreate, hence the null
        // checks.
        if (signInClient != null) {
            signInClient.disconnect();
        }
        if (gamesClient != null) {
            gamesClient.disconnect();
        }
        // Only the instance that ran the full startup resets initState. A duplicate being
        // destroyed leaves it at 1.
        if (appContext == this) {
            initState = 0;
        }






        super.onDestroy();
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Returning false for the volume keys lets the system change the volume.
        if (keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
            return false;
        } else if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
            return false;
        } else if (keyCode == KeyEvent.KEYCODE_VOLUME_MUTE) {
            return false;
        } else if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Activity.onKeyUp only calls onBackPressed for a tracked Back event. Super is not
            // called here, so this tracking is what routes Back to the bridge.
            event.startTracking();
        }


        // All other keys are consumed without calling super.
        return true;
    }


    /**
     * initState is cleared before the new instance starts, so that instance runs the full startup
     * in onCreate.
     */
    public void restartActivity() {

        // finish() and startActivity() only schedule work, so the reused launch intent starts a
        // fresh instance once this one closes.
        Intent intent = this.getIntent();
        this.finish();
        initState = 0;
        this.startActivity(intent);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        System.out.println("MainActivity onActivityResult");
        super.onActivityResult(requestCode, resultCode, intent);

        // REQUEST_AUTH results go to the login page; the chain below has no branch for this code.
        if (requestCode == REQUEST_AUTH) {
            this.gdxDelegate.loginPage.handleActivityResult(requestCode, resultCode, intent);
        }

        UserInfoFile userInfoFile;
        // signInPending is cleared on every result. Only RESULT_OK connects the Play Games client
        // and persists the signed-in flag.
        if (requestCode == REQUEST_GOOGLE_SIGN_IN) {
            userInfoFile = UserData.getUserInfoFile();
            this.signInPending = false;
            if (resultCode == RESULT_OK) {
                this.gamesClient.connect();
                userInfoFile.isPlayGameSigned = true;
                UserData.saveUserInfoFile(userInfoFile);
            }
        } else if (requestCode == REQUEST_GAMES_SIGN_OUT) {

            // Only result code 10001 disconnects the client and clears the saved signed-in flag;
            // other results change nothing.
            if (resultCode == 10001) {
                gamesClient.disconnect();
                userInfoFile = UserData.getUserInfoFile();
                userInfoFile.isPlayGameSigned = false;
                UserData.saveUserInfoFile(userInfoFile);
            }
        } else if (requestCode == REQUEST_GAMES_DISCONNECT) {

            if (resultCode == 10001) {
                gamesClient.disconnect();
                userInfoFile = UserData.getUserInfoFile();
                userInfoFile.isPlayGameSigned = false;
                UserData.saveUserInfoFile(userInfoFile);
            }
        } else if (requestCode == REQUEST_BILLING) {
            // Billing results are passed to the helper that started the purchase flow.
            billingHelper.handleActivityResult(requestCode, resultCode, intent);
        } else if (requestCode == PlatformBridge.REQUEST_CODE_TEXT_EDIT) {
            // Results from the bridge's text-edit screen are passed back to it, including a null
            // intent.
            gdxDelegate.handleEditTextResult(intent);
        }

    }

    public boolean signInPending = false;
    public boolean connectionFlag = false;

    /**
     * Only logs; for changes that arrive here the activity is not recreated, so the game surface
     * stays in place.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        System.out.println("MainActivity onConfigurationChanged: "+newConfig.toString());
    }

    /**
     * Shared by the first query in initBilling and every requery in onPurchasesUpdated. On success
     * it records the first owned purchase, and a failure only logs.
     */
    BillingHelper.InventoryListener purchaseListener = new BillingHelper.InventoryListener() {

        @Override
        public void onInventoryLoaded(IabResult result, Inventory inventory) {
            if (result.isFailure()) {
                System.out.println("result.isFailure");
            } else {
                List<Purchase> purchases = inventory.getPurchases();
                if (purchases == null) {
                    System.out.println("purchases == null");
                }
                if ((purchases != null)) {
                    System.out.println("purchases != null");
                    // If several purchases are owned, only index 0 is kept.
                    if(purchases.size() > 0) {
                        System.out.println("purchases.size() > 0");
                        ownedPurchase = purchases.get(0);
                    }else{
                        System.out.println("purchases.size() == 0");
                    }
                }
            }
        }
    };

    /**
     * Super is not called, so Back does not finish the activity; the bridge decides what it does.
     */
    @Override
    public void onBackPressed() {
        gdxDelegate.onBackPressed();
    }

    /**
     * Called by purchaseReceiver for each purchases-updated broadcast. A BillingException drops
     * that refresh silently.
     */
    @Override
    public void onPurchasesUpdated() {
        try {
            billingHelper.queryInventoryAsync(purchaseListener);
        } catch (BillingHelper.BillingException e) {
        }
    }
}
