/*
 * Runs game startup and the login sequence. The constructor installs an asset-completion listener,
 * then queues fonts, audio and texture atlases, and render pumps AssetLoadManager.updateLoading
 * while the static initialized flag is true. On completion the listener registers UI skins,
 * initializes the static tables and starts login. checkUserId reads the local user file and either
 * shows login selection or logs in directly, and guestLogin first obtains a server ID. In the
 * usual path, login runs a chain of network requests, each queued from the previous callback:
 * login, world info, world select, user info, guild, tutorials, guides, tank status, quests, shop
 * codes, flat rate and the two attendance requests. The last callback clears initialized and saves
 * the login day.
 */
package com.talsano.mysticheroes.google.scene;

import com.aw.mTutorial.ForceTutorialManager;
import com.aw.mTutorial.GuideTutorialManager;
import com.aw.mTutorial.SelectTutorialManager;
import com.aw.mTutorial.TutorialManager;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.talsano.mysticheroes.google.EventManager;
import com.talsano.mysticheroes.google.GameConfig;
import com.talsano.mysticheroes.google.MainGame;
import com.talsano.mysticheroes.google.achievement2.IndicatorManager2;
import com.talsano.mysticheroes.google.assets.AssetLoadManager;
import com.talsano.mysticheroes.google.audio.SoundConfig;
import com.talsano.mysticheroes.google.callback.SimpleCallback;
import com.talsano.mysticheroes.google.data.ChtDataManager;
import com.talsano.mysticheroes.google.data.UserData;
import com.talsano.mysticheroes.google.data.UserInfoFile;
import com.talsano.mysticheroes.google.data.staticTable.StaticTables;
import com.talsano.mysticheroes.google.input.TouchInput;
import com.talsano.mysticheroes.google.network.NetworkErrorHandler;
import com.talsano.mysticheroes.google.network.NetworkQueue;
import com.talsano.mysticheroes.google.network.ResponseCallback;
import com.talsano.mysticheroes.google.network.request.TankStatusRequest;
import com.talsano.mysticheroes.google.network.request.attendance.AttendanceInfo;
import com.talsano.mysticheroes.google.network.request.attendance.EventAttendanceInfo;
import com.talsano.mysticheroes.google.network.request.login.GetUserInfoRequest;
import com.talsano.mysticheroes.google.network.request.login.GetWorldInfoRequest;
import com.talsano.mysticheroes.google.network.request.login.GuestLoginRequest;
import com.talsano.mysticheroes.google.network.request.login.NormalLoginRequest;
import com.talsano.mysticheroes.google.network.request.login.SelectWorldRequest;
import com.talsano.mysticheroes.google.network.request.shop.FlatRateInfoRequest;
import com.talsano.mysticheroes.google.network.request.shop.ShopCodeBuyStatusRequest;
import com.talsano.mysticheroes.google.network.request.tutorial.TutorialInfoRequest;
import com.talsano.mysticheroes.google.network.response.DtoResponse;
import com.talsano.mysticheroes.google.network.response.ResGetTankStatus;
import com.talsano.mysticheroes.google.network.response.attendance.ResAttendance;
import com.talsano.mysticheroes.google.network.response.attendance.ResEventAttendanceInfo;
import com.talsano.mysticheroes.google.network.response.guild.ResGuildInfo;
import com.talsano.mysticheroes.google.network.response.login.ResGetUserInfo;
import com.talsano.mysticheroes.google.network.response.login.ResGetWorldInfo;
import com.talsano.mysticheroes.google.network.response.login.ResGuestLogin;
import com.talsano.mysticheroes.google.network.response.login.ResNormalLogin;
import com.talsano.mysticheroes.google.network.response.login.ResSelectWorld;
import com.talsano.mysticheroes.google.network.response.shop.ResGetFlatRateInfo;
import com.talsano.mysticheroes.google.network.response.shop.ResShopCodeBuyStatus;
import com.talsano.mysticheroes.google.network.response.tutorial.ResGuideList;
import com.talsano.mysticheroes.google.network.response.tutorial.ResTutorialInfo;
import com.talsano.mysticheroes.google.ui.UiManager;
import com.aw.view.PopupBase;
import com.talsano.mysticheroes.google.resource.ResourceSetup;
import com.talsano.mysticheroes.google.resource.TroopManager;
import com.talsano.mysticheroes.google.text.TextDefaultsProxy;
import com.talsano.mysticheroes.google.crypto.SequenceGuard;
import com.talsano.mysticheroes.google.guild.GuildManager;
import com.talsano.mysticheroes.google.login.LoginSelectScreen;
import com.talsano.mysticheroes.google.ui.selectworld.SelectWorldScreen;
import com.talsano.mysticheroes.google.ui3.SkinManager;
import com.talsano.mysticheroes.google.util.FontRenderer;
import com.talsano.mysticheroes.google.util.TimeUtils2;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;

public class LoginScene extends BaseScene
{
  /**
   * Set by checkUserId. guestLogin writes through it, so checkUserId must run before a guest login
   * completes.
   */
  public FileHandle userInfoHandle;
  /**
   * "-100" marks a user with no ID yet. checkUserId then shows the login selection screen instead
   * of logging in.
   */
  String userId = "";
  int loginType = 1;
  public Gson gson;
  /**
   * Null until checkUserId runs. guestLogin's callback writes the new ID into this object.
   */
  public UserInfoFile userInfo = null;
  private PopupBase popup;
  private UiManager renderer;
  /**
   * Static, so it is shared by all instances. It is set in initAssets and cleared in the final
   * attendance callback. render uses it to choose between pumping asset loading and calling draw.
   */
  private static boolean initialized = false;

  public boolean isInitialized() {
    return initialized;
  }

  public LoginScene(MainGame game) {
    // Starts in state 50, the value of BaseScene.ID_50.
    setState(50);
    this.game = game;
    this.renderer = UiManager.getInstance();

    initAssets();
  }

  private void initAssets() {
    // The listener is registered before any asset is queued below. render drives loading only
    // while initialized is true, which is set right after.
    AssetLoadManager.setCompletionListener(new AssetLoadManager.CompletionListener()
    {
      @Override
      public void onComplete() {
        SkinManager skinManager = SkinManager.getInstance();
        // These atlases must already be loaded by the asset manager when this callback runs; the
        // skins wrap the loaded atlases under short names.
        skinManager.addSkinWithAtlas("Atlas_Common", AssetLoadManager.getTextureAtlas("uiImgCommon/Atlas_Common.atlas"));
        skinManager.addSkinWithAtlas("chtIcon0", AssetLoadManager.getTextureAtlas("uiImgIcon/chtIcon0"));
        skinManager.addSkinWithAtlas("consumablesIcon", AssetLoadManager.getTextureAtlas("uiImgItem/consumablesIcon"));
        skinManager.addSkinWithAtlas("itemIcon", AssetLoadManager.getTextureAtlas("uiImgItem/itemIcon"));
        skinManager.addSkinWithAtlas("rewardIcon", AssetLoadManager.getTextureAtlas("uiImg/rewardIcon"));
        skinManager.addSkinWithAtlas("Atlas_Package_Item", AssetLoadManager.getTextureAtlas("uiImgItem/Atlas_Package_Item"));


        // loadLocaleData loads sound groups 0 and 1, but only when push is disabled.
        if (!GameConfig.isPushEnabled) {
          LoginScene.this.loadLocaleData();
        }

        // Tables and forced-tutorial requests are set up before startLogin, so they are ready
        // before any login response arrives.
        StaticTables.Init();

        NetworkErrorHandler.initForceTutorialRequests();

        startLogin();
      }
    });
    initialized = true;
    AssetLoadManager.registerLoaders();

    loadFonts();
    loadSpriteAtlases();
    loadExtraImages();
  }

  public static void login(String uid, int type) {
    // Each step queues the next request from inside the previous response callback. The requests
    // therefore run strictly in sequence, and a step that never completes stops every later step.
    NormalLoginRequest loginReq = new NormalLoginRequest();
    loginReq.setOnNetworkResultListener(new ResponseCallback() {
      public void onComplete(DtoResponse res) {
        ResNormalLogin loginRes = (ResNormalLogin)res;

        UserData.setUserSN(loginRes.UserSN);
        UserData.setUserUUID(loginRes.UserUUID);

        // The Google-link flag from the server response is stored as the signed state.
        UserData.isSigned = loginRes.IsGoogleLinked;

        GetWorldInfoRequest req = new GetWorldInfoRequest();
        req.setOnNetworkResultListener(new ResponseCallback() {
          // Starts at -1. In the non-display branch it stays -1 when the world list is empty, and
          // that -1 is sent in the SelectWorldRequest.
          int selectedIndex = -1;

          public void onComplete(DtoResponse res) {
            ResGetWorldInfo worldInfoRes = (ResGetWorldInfo)res;

            UserInfoFile userDataInfo = UserData.getUserInfoFile();

            UserData.isPlayGameSigned = userDataInfo.isPlayGameSigned;

            // A negative stored index falls back to the last world in the list. For example, 3
            // worlds give 2, and an empty list gives -1.
            if (userDataInfo.selectedWorldIndex < 0)
            {
              UserData.selectedWorldIndex = (worldInfoRes.WorldList.size() - 1);
            } else {
              UserData.selectedWorldIndex = userDataInfo.selectedWorldIndex;
            }
            if (SelectWorldScreen.displayMode)
            {
              // Only exactly -1 opens the selection screen, and no further request is queued in
              // that case. Another negative such as -2 takes the else branch with the fallback
              // index computed above.
              if (userDataInfo.selectedWorldIndex == -1)
              {
                IndicatorManager2.instance.dismiss();
                showWorldSelect(worldInfoRes.WorldList, UserData.selectedWorldIndex);
              } else {
                this.selectedIndex = UserData.selectedWorldIndex;

                SelectWorldRequest req = new SelectWorldRequest(this.selectedIndex);

                req.setOnNetworkResultListener(new ResponseCallback() {
                  public void onComplete(DtoResponse res) {
                    ResSelectWorld selectWorldRes = (ResSelectWorld)res;

                    UserData.setChatUrlList(selectWorldRes.ChatUrlList);
                    UserData.setDbIndex(selectWorldRes.WorldData.DbIndex);

                    // The world's game server URL is stored with a "/" appended.
                    GameConfig.backupServerUrl = (selectWorldRes.WorldData.GameServerUrl + "/");
                    loadUserData();
                  }
                });
                NetworkQueue.enqueue(req);
              }
            }
            else {
              // Without the world selection screen the first listed world is used
              Iterator worldIterator = worldInfoRes.WorldList.iterator();
              if (worldIterator.hasNext()) {
                // The WorldIndex value of the first world is sent here, whereas the display branch
                // sends a list position taken from UserData.selectedWorldIndex.
                this.selectedIndex = ((ResGetWorldInfo.WorldDataDto)worldIterator.next()).WorldIndex;
              }

              SelectWorldRequest req = new SelectWorldRequest(this.selectedIndex);

              req.setOnNetworkResultListener(new ResponseCallback() {
                public void onComplete(DtoResponse res) {
                  ResSelectWorld selectWorldRes = (ResSelectWorld)res;

                  UserData.setChatUrlList(selectWorldRes.ChatUrlList);
                  UserData.setDbIndex(selectWorldRes.WorldData.DbIndex);

                  GameConfig.backupServerUrl = (selectWorldRes.WorldData.GameServerUrl + "/");
                  loadUserData();
                }
              });
              NetworkQueue.enqueue(req);
            }
          }
        });
        NetworkQueue.enqueue(req);
      }
    });
    NetworkQueue.enqueue(loginReq);
  }

  private static void showWorldSelect(ArrayList<ResGetWorldInfo.WorldDataDto> worldList, int selectedWorld)
  {
    SelectWorldScreen scr = new SelectWorldScreen();
    scr.show(0, worldList, selectedWorld, null);
  }

  public static void loadUserData() {
    // Requests the user profile and then, from its callback, the guild info; everything after that
    // continues from the guild callback.
    GetUserInfoRequest req = new GetUserInfoRequest();
    req.setOnNetworkResultListener(new ResponseCallback() {
      public void onComplete(DtoResponse res) {
        ResGetUserInfo userInfoRes = (ResGetUserInfo)res;

        // Character data and text defaults are reset before setData applies the response, so the
        // server values are applied on top of fresh defaults.
        ChtDataManager.initChtData();
        TextDefaultsProxy.resetDefaults();
        userInfoRes.setData();

        ResourceSetup.init();

        // EventManager is constructed here, before the tutorial steps register listeners through
        // EventManager.getInstance.
        new EventManager();
        // The instance is created before the getInstance call just below.
        GuildManager.createInstance();


        GuildManager.getInstance().loadGuildInfoWithCallback(-1L, -1, new ResponseCallback() {
          public void onComplete(DtoResponse res) {
            // This hides the loading indicator when guild info arrives, even though more requests
            // follow.
            IndicatorManager2.instance.dismiss();
            ResGuildInfo guildInfoRes = (ResGuildInfo)res;

            GuildManager.getInstance().setMyGuildSN(guildInfoRes.GuildData.GuildSN);
            // The serial is always stored, but guild data is applied only when it is not -1.
            if (guildInfoRes.GuildData.GuildSN != -1L) {
              GuildManager.getInstance().applyGuildInfo(guildInfoRes.GuildData);
            }

            // Runs only after guild info has arrived. The friend and chat managers are set up
            // before startChat.
            MainGame.getInstance().initFriendController();
            MainGame.getInstance().initChatManager();
            MainGame.getInstance().startChat();
            MainGame.getInstance().initAchieveManager();
            MainGame.getInstance().initInventory();
            MainGame.getInstance().initAnalytics();

            TouchInput.updateScale();

            TroopManager.initTroopLists();

            // Keys are generated after the managers above are initialized and before the tutorial
            // requests start.
            SequenceGuard.generateKeys();

            loadTutorials();
          }
        });
      }
    });
    NetworkQueue.enqueue(req);
  }

  private static void loadTutorials()
  {
    TutorialInfoRequest req = new TutorialInfoRequest();
    req.setOnNetworkResultListener(new ResponseCallback() {
      public void onComplete(DtoResponse res) {
        ResTutorialInfo tutorialRes = (ResTutorialInfo)res;
        // The tutorial list is set before ForceTutorialManager.init runs.
        TutorialManager.setTutorialList(tutorialRes.TutorialList);

        ForceTutorialManager.getTutorialManager().init();

        EventManager.getInstance().addListener(ForceTutorialManager.getTutorialManager());
        EventManager.getInstance().addListener(SelectTutorialManager.mSelectTutorialManager);

        if (SelectTutorialManager.isTest) {
        }
        loadGuideList();
      }
    });
    NetworkQueue.enqueue(req);
  }

  private static void loadGuideList() {
    // The constructed object is not kept here; the following lines go through the static
    // mGuideTutorialManager right after construction.
    new GuideTutorialManager();
    EventManager.getInstance().addListener(GuideTutorialManager.mGuideTutorialManager);
    // Local guide state is loaded before the guide list request is sent.
    GuideTutorialManager.mGuideTutorialManager.load();
    GuideTutorialManager.mGuideTutorialManager.reqGuideList(new ResponseCallback()
    {
      public void onComplete(DtoResponse res) {
        ResGuideList guideRes = (ResGuideList)res;
        GuideTutorialManager.mGuideTutorialManager.setGuideList(guideRes.GuideList);

        loadTankStatus();
      }
    });
  }

  private static void loadTankStatus() {
    TankStatusRequest req = new TankStatusRequest();
    req.setOnNetworkResultListener(new ResponseCallback() {
      public void onComplete(DtoResponse res) {
        ResGetTankStatus statusRes = (ResGetTankStatus)res;

        // With no tank status returned, both the tank serial and the character code are set to -1.
        if (statusRes.TankStatusData == null) {
          UserData.usedTankData.setTankSN(-1L);
          UserData.usedTankData.CharCode = -1;
        } else {
          UserData.usedTankData.setTankSN(statusRes.TankStatusData.getTankSN());
          UserData.usedTankData.CharCode = statusRes.TankStatusData.CharCode;
        }
        LoginScene.loadPostUserData();
      }
    });
    NetworkQueue.enqueue(req);
  }

  public static void loadPostUserData() {
    // The chain continues through SimpleCallback here: quest info, then loadShopData (which
    // requests quest status), then shop code status.
    SimpleCallback callback = new SimpleCallback()
    {
      public void onFinished() {
        loadShopData();
      }
    };
    MainGame.getInstance().getAchieveManager().requestQuestInfo(callback);
  }

  public static void loadShopData()
  {
    SimpleCallback callback = new SimpleCallback()
    {
      public void onFinished() {
        loadShopCodeStatus();
      }
    };
    MainGame.getInstance().getAchieveManager().requestQuestStatus(callback);
  }

  private static void loadShopCodeStatus() {
    ShopCodeBuyStatusRequest req = new ShopCodeBuyStatusRequest();
    req.setOnNetworkResultListener(new ResponseCallback() {
      public void onComplete(DtoResponse res) {
        ResShopCodeBuyStatus codeBuyRes = (ResShopCodeBuyStatus)res;
        UserData.ShopCodeBuyStatusList = codeBuyRes.ShopCodeBuyStatusList;

        LoginScene.loadFlatRate();
      }
    });
    NetworkQueue.enqueue(req);
  }

  public static void loadFlatRate() {
    FlatRateInfoRequest req = new FlatRateInfoRequest();
    req.setOnNetworkResultListener(new ResponseCallback() {
      public void onComplete(DtoResponse res) {
        ResGetFlatRateInfo flatRateRes = (ResGetFlatRateInfo)res;
        UserData.FlatRateData = flatRateRes.FlatRateData;

        LoginScene.loadEventAttendance();
      }
    });
    NetworkQueue.enqueue(req);
  }

  private static void loadEventAttendance() {
    EventAttendanceInfo req = new EventAttendanceInfo();
    req.setOnNetworkResultListener(new ResponseCallback() {
      public void onComplete(DtoResponse res) {
        ResEventAttendanceInfo eventAttendanceRes = (ResEventAttendanceInfo)res;
        // Event attendance counts as absent only when both fields are -1. If just one of them is
        // -1, the data is kept.
        if ((eventAttendanceRes.EventAttendanceData.AttendanceIndex == -1) && (eventAttendanceRes.EventAttendanceData.IsTodayReward == -1))
          UserData.eventAttendanceData = null;
        else {
          UserData.eventAttendanceData = eventAttendanceRes.EventAttendanceData;
        }

        LoginScene.loadAttendance();
      }
    });
    NetworkQueue.enqueue(req);
  }

  private static void loadAttendance() {
    AttendanceInfo req = new AttendanceInfo();
    req.setOnNetworkResultListener(new ResponseCallback() {
      public void onComplete(DtoResponse res) {
        ResAttendance attendanceRes = (ResAttendance)res;
        UserData.AttendanceIndex = attendanceRes.AttendanceData.AttendanceIndex;
        UserData.IsTodayReward = attendanceRes.AttendanceData.IsTodayReward;
        UserData.AttendanceRewardDate = attendanceRes.AttendanceData.AttendanceRewardDate;
        UserData.IsSpecialAttendanceReward = attendanceRes.AttendanceData.IsSpecialAttendanceReward;

        // Final step of the chain. It hides the indicator, and clearing initialized makes render
        // stop pumping asset loading and call draw instead.
        IndicatorManager2.instance.dismiss();

        LoginScene.initialized = false;

        Calendar calendar = Calendar.getInstance();
        // Server time, not device time, decides the day. The long from toDateInt is compared as
        // its decimal string.
        calendar.setTimeInMillis(TimeUtils2.getServerTimeMillis());
        long day = TimeUtils2.toDateInt(calendar.getTimeInMillis());

        String dayStr = "" + day;

        UserInfoFile userInfo = UserData.getUserInfoFile();
        // loginDay is updated on any change of day without setting a flag.
        if (!dayStr.equals(userInfo.loginDay)) {
          userInfo.loginDay = dayStr;
        }

        // The first attendance completion on a new server day sets isTodayFirstLogin. Nothing in
        // this callback clears it again.
        if (!dayStr.equals(userInfo.currentDay)) {
          userInfo.currentDay = dayStr;
          UserData.isTodayFirstLogin = true;
        }

        UserData.setDPopupCount(userInfo.dPopupCount);
        UserData.setCurrentDay(day);

        // The file is saved after both day fields may have changed and the popup count and day
        // have been passed to UserData.
        UserData.saveUserInfoFile(userInfo);
      }
    });
    NetworkQueue.enqueue(req);
  }

  public void checkUserId() {
    // Three cases: a file containing "{" is parsed; an existing file without "{" gets a new "-100"
    // user that is not written back; a missing file marks first play and writes a new "-100" user.
    this.userInfoHandle = com.talsano.mysticheroes.google.util.FileUtils.resolveFile("userData/user_info.json");
    this.gson = new Gson();
    System.out.println("checkUserID_New Start");
    if (this.userInfoHandle.exists()) {
      if (this.userInfoHandle.readString().contains("{")) {
        this.userInfo = this.gson.fromJson(this.userInfoHandle.readString(), UserInfoFile.class);
        this.userId = this.userInfo.userID;
      } else {
        this.userId = "-100";
        this.userInfo = new UserInfoFile();
        this.userInfo.userID = this.userId;
      }

    }
    else
    {
      UserData.isFirstPlay = true;
      this.userId = "-100";
      this.userInfo = new UserInfoFile();
      this.userInfo.userID = this.userId;
      // Writing the new user now means the next start finds the file and takes the parse branch.
      this.userInfoHandle.writeString(this.gson.toJson(this.userInfo), false);

      System.out.println("userInfoFile not exists");
    }

    this.loginType = 1;

    // "-100" marks a user without an ID yet, who has to choose a login method first
    if (this.userId.equals("-100"))
    {
      LoginSelectScreen loginSelectScreen = new LoginSelectScreen();

      loginSelectScreen.buildUi(this);
    } else {
      // The indicator stays up until the guild callback in loadUserData dismisses it.
      IndicatorManager2.instance.show();
      UserData.UID = this.userId;

      login(this.userId, this.loginType);
    }
  }

  public void guestLogin() {
    // All request fields come from GameConfig values.
    GuestLoginRequest guestLoginReq = new GuestLoginRequest(GameConfig.deviceIdKey, GameConfig.authToken, GameConfig.loginType, GameConfig.accountId, GameConfig.nickname, GameConfig.contactEmail, GameConfig.lastNotice);

    guestLoginReq.setOnNetworkResultListener(new ResponseCallback() {
      public void onComplete(DtoResponse res) {
        ResGuestLogin guestLoginRes = (ResGuestLogin)res;

        // The server UUID replaces the "-100" marker and is saved before login. The next
        // checkUserId therefore reads a real ID and logs in directly.
        LoginScene.this.userId = guestLoginRes.UserUUID;
        UserData.UID = LoginScene.this.userId;

        LoginScene.this.userInfo.userID = LoginScene.this.userId;

        LoginScene.this.userInfoHandle.writeString(LoginScene.this.gson.toJson(LoginScene.this.userInfo), false);

        // loginType becomes 0 after a guest login, in place of the 1 that checkUserId set.
        LoginScene.this.loginType = 0;

        LoginScene.login(LoginScene.this.userId, LoginScene.this.loginType);
      }
    });
    NetworkQueue.enqueue(guestLoginReq);
  }

  public void update(float delta)
  {
  }

  public void onHide() {
    if (this.popup != null)
      this.popup.dispose();
  }

  public void onPause()
  {
  }

  public void onShow()
  {
  }

  public void onKeyDown(int keyCode)
  {
  }

  public void onKeyUp(int keyCode)
  {
  }

  public void onTouchDown(int x, int y)
  {
  }

  public void onTouchUp(int x, int y)
  {
  }

  public void onTouchDrag(int x, int y)
  {
  }

  public void render(SpriteBatch batch)
  {
    // While initialized is true, each frame advances asset loading. After the login chain clears
    // it, draw runs instead, which this class does not override.
    if (initialized) {
      AssetLoadManager.updateLoading();
    }
    if (!initialized) {
      draw(batch);
    }

    // The UI manager renders every frame, whatever the loading state.
    this.renderer.render(batch);
  }

  public void startLogin()
  {
    checkUserId();
  }

  private void loadSpriteAtlases()
  {
    // Rows 0 (battle) and 1 (UI) of the sound table are queued as audio with their flags.
    AssetLoadManager.loadAudio(SoundConfig.SOUND_FILES[0], SoundConfig.SOUND_FLAGS[0]);
    AssetLoadManager.loadAudio(SoundConfig.SOUND_FILES[1], SoundConfig.SOUND_FLAGS[1]);
  }

  private void loadExtraImages() {
    // Each atlas is loaded asynchronously through the same updateLoading pump.
    AssetLoadManager.loadTextureAtlasAsync("extraImg/battleObj");
    AssetLoadManager.loadTextureAtlasAsync("battleEffect/battleEffect");
    AssetLoadManager.loadTextureAtlasAsync("effect/attackEffectL");
    AssetLoadManager.loadTextureAtlasAsync("uiImgIcon/skillFace");
    AssetLoadManager.loadTextureAtlasAsync("uiImg/visualSkillIcon");
    AssetLoadManager.loadTextureAtlasAsync("extraImg/battleUI");
    AssetLoadManager.loadTextureAtlasAsync("heroSkill/hero_skill");
  }
  private void loadFonts() {
    FontRenderer fontRenderer = FontRenderer.getInstance();

    // The font skin is created only if absent, so constructing this scene again does not add a
    // second skin.
    if (SkinManager.getInstance().getSkin("skinFont") == null) {
      SkinManager.getInstance().addSkin("skinFont");

    }

    SkinManager.getInstance().addResource("skinFont", "defaultFont", com.talsano.mysticheroes.google.assets.AssetLoadManager.getSizedFont(18, "GodoM"));
    SkinManager.getInstance().addResource("skinFont", "font_17", com.talsano.mysticheroes.google.assets.AssetLoadManager.getSizedFont(17, "GodoM"));
    SkinManager.getInstance().addResource("skinFont", "font_20", com.talsano.mysticheroes.google.assets.AssetLoadManager.getSizedFont(20, "GodoM"));
    SkinManager.getInstance().addResource("skinFont", "font_20", com.talsano.mysticheroes.google.assets.AssetLoadManager.getSizedFont(20, "GodoB"));
    SkinManager.getInstance().addResource("skinFont", "font_24", com.talsano.mysticheroes.google.assets.AssetLoadManager.getSizedFont(24, "GodoM"));
    SkinManager.getInstance().addResource("skinFont", "font_14", com.talsano.mysticheroes.google.assets.AssetLoadManager.getSizedFont(14, "GodoM"));
    SkinManager.getInstance().addResource("skinFont", "font_18", com.talsano.mysticheroes.google.assets.AssetLoadManager.getSizedFont(18, "GodoM"));
    SkinManager.getInstance().addResource("skinFont", "font_18", com.talsano.mysticheroes.google.assets.AssetLoadManager.getSizedFont(18, "GodoB"));
    SkinManager.getInstance().addResource("skinFont", "font_22", com.talsano.mysticheroes.google.assets.AssetLoadManager.getSizedFont(22, "GodoM"));

    SkinManager.getInstance().addResource("skinFont", "font_14_border", com.talsano.mysticheroes.google.assets.AssetLoadManager.getSizedBorderFont(14, "GodoB", 1, Color.BLACK));
    SkinManager.getInstance().addResource("skinFont", "font_16_border", com.talsano.mysticheroes.google.assets.AssetLoadManager.getSizedBorderFont(16, "GodoM", 1, Color.BLACK));
    SkinManager.getInstance().addResource("skinFont", "font_18_border", com.talsano.mysticheroes.google.assets.AssetLoadManager.getSizedBorderFont(18, "GodoM", 1, Color.BLACK));
    SkinManager.getInstance().addResource("skinFont", "font_20_border", com.talsano.mysticheroes.google.assets.AssetLoadManager.getSizedBorderFont(20, "GodoM", 1, Color.BLACK));
    SkinManager.getInstance().addResource("skinFont", "font_22_border", com.talsano.mysticheroes.google.assets.AssetLoadManager.getSizedBorderFont(22, "GodoM", 1, Color.BLACK));
    SkinManager.getInstance().addResource("skinFont", "font_22_border", com.talsano.mysticheroes.google.assets.AssetLoadManager.getSizedBorderFont(22, "GodoB", 2, Color.BLACK));
    SkinManager.getInstance().addResource("skinFont", "font_24_border", com.talsano.mysticheroes.google.assets.AssetLoadManager.getSizedBorderFont(24, "GodoM", 2, Color.BLACK));

    SkinManager.getInstance().addResource("skinFont", "font_27_shadow", com.talsano.mysticheroes.google.assets.AssetLoadManager.getSizedShadowFont(27, "GodoB", 2, 2, Color.BLACK));
    SkinManager.getInstance().addResource("skinFont", "font_34_shadow", com.talsano.mysticheroes.google.assets.AssetLoadManager.getSizedShadowFont(34, "GodoM", 3, 3, Color.BLACK));

    // The 17 and 20 point GodoM fonts are also registered with FontRenderer under the same names
    // they have in the skin.
    fontRenderer.putFont(AssetLoadManager.getSizedFont(17, "GodoM"), "font_17");
    fontRenderer.putFont(AssetLoadManager.getSizedFont(20, "GodoM"), "font_20");
  }

  private void loadLocaleData()
  {
    // Sound groups 0 and 1 are loaded in that order.
    this.soundManager.loadGroup(0);
    this.soundManager.loadGroup(1);
  }
}
