/*
 * Runs the game's application loop and input as one libGDX listener. It fits a 1280x730 virtual
 * screen into the device window, draws the current scene, then the popup, dialog and toast layers,
 * then the scene2d stages, and caps the frame rate by sleeping. Touches are mapped into virtual
 * coordinates and sent to the popup, the toasts or the scene, in that order. Static fields hold
 * shared state such as the popup flags, the target frame rate and the last scene id. It also
 * forwards calls to the platform module, wires chat, friends, achievements and the shop, swaps
 * scenes behind a loading screen, and builds the currency bar with its food refill timer.
 */
package com.talsano.mysticheroes.google;

import com.esotericsoftware.spine.SkeletonRenderer;
import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.viewport.FitViewport;
import com.badlogic.gdx.utils.viewport.StretchViewport;
import com.badlogic.gdx.utils.viewport.Viewport;
import com.talsano.mysticheroes.google.achievement2.AchieveManager;
import com.talsano.mysticheroes.google.achievement2.ChatManager;
import com.talsano.mysticheroes.google.achievement2.AchievePanelBase;
import com.talsano.mysticheroes.google.achievement2.FontManager;
import com.talsano.mysticheroes.google.achievement2.FriendCallbacks;
import com.talsano.mysticheroes.google.achievement2.FriendController;
import com.talsano.mysticheroes.google.achievement2.IndicatorManager;
import com.talsano.mysticheroes.google.achievement2.IndicatorManager2;
import com.talsano.mysticheroes.google.achievement2.SocketChatManager;
import com.talsano.mysticheroes.google.achievement2.PopupManager;
import com.talsano.mysticheroes.google.achievement2.ShopController;
import com.talsano.mysticheroes.google.achievement2.StageManager;
import com.talsano.mysticheroes.google.garden.GardenManager;
import com.talsano.mysticheroes.google.arena.BattleMapScreen;
import com.talsano.mysticheroes.google.arena.LoadingScreen;
import com.talsano.mysticheroes.google.arena.StageInfoScreen;
import com.talsano.mysticheroes.google.arena.TempleMineFarmScreen;
import com.talsano.mysticheroes.google.arena.WorldMapCanvas;
import com.talsano.mysticheroes.google.chat.ui.ChattingManager;
import com.talsano.mysticheroes.google.friend.detail.FriendWindow;
import com.talsano.mysticheroes.google.intro.IntroScreen;
import com.talsano.mysticheroes.google.intro.LogoutIntroScreen;
import com.talsano.mysticheroes.google.crypto.DebugOverlay;
import com.talsano.mysticheroes.google.crypto.NoticeManager;
import com.talsano.mysticheroes.google.assets.AssetLoadManager;
import com.talsano.mysticheroes.google.audio.SoundManager;
import com.talsano.mysticheroes.google.chatting.ChattingClient;
import com.talsano.mysticheroes.google.data.UserData;
import com.talsano.mysticheroes.google.data.UserInfoFile;
import com.talsano.mysticheroes.google.data.text.TextStore;
import com.talsano.mysticheroes.google.effect2.AtlasRegions;
import com.talsano.mysticheroes.google.effect2.SpineEffect;
import com.talsano.mysticheroes.google.effects.AtlasCache;
import com.talsano.mysticheroes.google.event.QuestEventListener;
import com.talsano.mysticheroes.google.network.NetworkQueue;
import com.talsano.mysticheroes.google.network.ResourceDownloadManager;
import com.talsano.mysticheroes.google.network.ResponseCallback;
import com.talsano.mysticheroes.google.network.response.DtoResponse;
import com.talsano.mysticheroes.google.network.response.goods.ResChargeFood;
import com.talsano.mysticheroes.google.resource.UserResources;
import com.talsano.mysticheroes.google.scene.BaseScene;
import com.talsano.mysticheroes.google.scene.BattleScreen;
import com.talsano.mysticheroes.google.stage.BattleStageManager;
import com.talsano.mysticheroes.google.ui.UiManager;
import com.talsano.mysticheroes.google.ui.WidgetGroup;
import com.talsano.mysticheroes.google.ui3.BattleArrangement;
import com.talsano.mysticheroes.google.ui3.LabelActor;
import com.talsano.mysticheroes.google.ui3.SkinImage;
import com.talsano.mysticheroes.google.ui3.SoundButton;
import com.talsano.mysticheroes.google.ui3.UiContainer;
import com.talsano.mysticheroes.google.util.FontRenderer;
import com.talsano.mysticheroes.google.util.Logger;
import com.talsano.mysticheroes.google.util.ReflectInvoker;
import com.talsano.mysticheroes.google.util.TimeUtils2;
import com.talsano.mysticheroes.google.util.UserDataStore;
import com.talsano.mysticheroes.google.viewport.StageCallback;

import io.netty.channel.ChannelHandlerContext;

public class MainGame implements ApplicationListener, InputProcessor {
	// ==================================================================
	// FIELDS
	// ==================================================================
	public static final int FPS_LOW = 38;
	public static final int FPS_HIGH = 50;
	/**
	 * FPS_HIGH and FPS_MEDIUM also act as mode codes for applyFrameRateMode. Passing FPS_MEDIUM
	 * changes only the Spine step and leaves targetFps at its last value, so the 49 is never used
	 * as a rate.
	 */
	public static final int FPS_MEDIUM = 49;
	/**
	 * Counts frames in which the scene was advanced. updateFrame wraps it back to 1000 once it
	 * passes 10,000,000.
	 */
	public static int frameCount = 0;
	public static boolean sceneReady;
	public static AtlasRegions msgBoxImage;
	public static int msgBoxAlpha = 0;
	/**
	 * Touch routing reads this. 0 means the popup receives touches, 1 means the next touch
	 * dismisses the popup, and -1 is set whenever the popup is hidden.
	 */
	public static int popupState;
	public static AtlasRegions cachedSprite;
	public static StageManager canvasStack;
	/**
	 * Equals 1280/730, the virtual screen's aspect ratio. calculateScaling compares the device
	 * ratio with it to pick the axis that limits the scale.
	 */
	private static final float ANDROID_RATIO = 1.7534246F;
	/**
	 * Each constructor overwrites this, so getInstance returns the most recently constructed game.
	 */
	private static MainGame instance;
	public static final float scaleFactor = 1.3F;

	// Game Resolution
	public static final int MIN_WIDTH = 640;
	public static final int MIN_HEIGHT = 560;
	/**
	 * While false, touchDown, touchUp and touchDragged ignore every touch. The scene-building
	 * runnables set it to true.
	 */
	public static boolean inputEnabled;
	public static int viewHeight;
	public static int viewWidth;
	/**
	 * Copies of viewportX and viewportY made by calculateScaling, exposed statically for other
	 * classes.
	 */
	public static float offsetX;
	public static float offsetY;
	/**
	 * Pixel size of the 1280x730 virtual area after uniform scaling. Both the GL viewport and the
	 * touch conversion divide by these.
	 */
	public static float scaledWidth;
	public static float scaledHeight;
	/**
	 * When true, render draws popupManager, updateFrame updates it, and touches go to it first.
	 */
	public static boolean popupVisible;
	public static UiManager popupManager;
	public static UiManager toastManager;
	public static WidgetGroup dialogManager;
	public static WidgetGroup secondaryDialogManager;
	public static final boolean DEBUG_LOGS = true;
	private static int lastCanvasId = -1;
	public static boolean dialogVisible = false;
	public static boolean secondaryDialogVisible = false;
	private static SoundManager soundManager = SoundManager.getInstance();
	/**
	 * Sets the per-frame time budget in render: 1000 / targetFps milliseconds, for example 20 ms
	 * at 50.
	 */
	public static int targetFps = FPS_LOW;
	/**
	 * When true, render swaps the batch blend function around the layer drawing.
	 */
	public static boolean blendEnabled = true;
	/**
	 * Chooses which chat panel class initChatManager builds.
	 */
	public static boolean useNewViewport = true;
	SkeletonRenderer skeletonRenderer;
	/**
	 * Last touch position converted into the 1280x730 space. convertTouchPosition fills these
	 * before each routed touch.
	 */
	int touchX;
	int touchY;
	/**
	 * Last container the currency bar was built into, unless that container was pendingEntity.
	 * refreshUserDataBars rebuilds it with the caller's flags.
	 */
	public UiContainer currentEntity;
	/**
	 * Overlay container set by setOverlayEntity. The currency bar is rebuilt there as well, but it
	 * never replaces currentEntity.
	 */
	public UiContainer pendingEntity;
	private float physicalWidth;
	private float physicalHeight;
	/**
	 * Pixel offset of the scaled area inside the window. It is negative on the axis where the
	 * scaled area is larger than the device.
	 */
	private int viewportX;
	private int viewportY;
	/**
	 * While true, updateFrame stops advancing the scene, popups and toasts, but the heartbeat
	 * still ticks. resume clears it.
	 */
	private boolean paused;
	private SpriteBatch spriteBatch;
	/**
	 * Viewport rectangle passed to glViewport. Its x and y are also subtracted from raw touch
	 * positions.
	 */
	private Rectangle glViewport;
	private IntroScreen introScreen;
	private FriendController friendController;
	private AchieveManager achieveManager;
	private ShopController itemShop;
	/**
	 * Milliseconds from the end of the previous frame's sleep to the end of this frame's drawing
	 * and updating.
	 */
	private long frameElapsedMs;

	// ==========================================
	// CLASS MEMBERS
	// ==========================================
	public BaseScene canvas;
	public OrthographicCamera camera;
	ResourceDownloadManager cdnDownloader;

	/**
	 * When true, dispose, pause and resume leave the chat connection alone.
	 */
	public boolean chatDisabled = false;
	public LogoutIntroScreen loadingScreen = null;
	DebugOverlay debugOverlay = null;
	AchievePanelBase chatManager;

	/**
	 * Set only by the no-argument constructor. With the platform constructor it stays null, and
	 * registerPluginListener passes it on as it is.
	 */
	private final QuestEventListener pluginListener;

	/**
	 * Leaves platform null. setPlatform must be called before create, which uses the platform to
	 * read store and language data.
	 */
	public MainGame() {
		instance = this;
		// startQuest, claimReward, completeQuest, setProgress, setState and addQuestMessage only
		// print a banner with their argument. The other callbacks are empty.
		pluginListener = new QuestEventListener() {

			@Override
			public void startQuest() {
				System.out.println("=======================================================");
				System.out.println("\t네이버 플러그인을 시작");
				System.out.println("=======================================================");
			}

			@Override
			public void claimReward() {
				System.out.println("=======================================================");
				System.out.println("\t네이버 플러그인을 종료");
				System.out.println("=======================================================");
			}

			@Override
			public void finishQuest() {

			}

			@Override
			public void completeQuest(int tips) {
				System.out.println("=======================================================");
				System.out.println("\t게시글 등록 : " + tips);
				System.out.println("=======================================================");
			}

			@Override
			public void setProgress(int tips) {
				System.out.println("=======================================================");
				System.out.println("\t댓글 등록 : " + tips);
				System.out.println("=======================================================");
			}

			@Override
			public void refreshQuests() {

			}

			@Override
			public void resetQuests() {

			}

			@Override
			public void setState(int tips) {
				System.out.println("=======================================================");
				System.out.println("\t투표 완료 : " + tips);
				System.out.println("=======================================================");
			}

			@Override
			public void addQuestMessage(String couponId) {
				System.out.println("=======================================================");
				System.out.println("\t배너의 종류 : " + couponId);
				System.out.println("=======================================================");
			}

		};
	}

	private BasePlatformModule platform;

	/**
	 * Takes the platform module at construction and leaves pluginListener null.
	 */
	public MainGame(BasePlatformModule _platform) {
		instance = this;
		platform = _platform;
		pluginListener = null;
	}

	/**
	 * The Fit size equals the virtual screen. The Stretch size comes from viewWidth and
	 * viewHeight, which are only set inside create, so call this after create.
	 */
	public Viewport createViewport() {
		if (GameConfig.isPushEnabled) {
			return new FitViewport(1280, 730);
		} else {
			return new StretchViewport(viewWidth, viewHeight);
		}
	}

	public static MainGame getInstance() {
		return instance;
	}

	/**
	 * Acts only when isPushEnabled is set: it sizes the stage viewport to the scaled area and
	 * places it at the same pixel offset as the GL viewport.
	 */
	public StageCallback stageListener = new StageCallback() {

		@Override
		public void onStageResize(Stage stage) {
			if (GameConfig.isPushEnabled) {
				stage.getViewport().update((int) scaledWidth, (int) scaledHeight);
				stage.getViewport().setScreenBounds(viewportX, viewportY, (int) scaledWidth, (int) scaledHeight);
				stage.getViewport().apply();
			}
		}
	};

	public void setPlatform(BasePlatformModule platform) {
		this.platform = platform;
	}

	public void releaseResources() {
		platform.restorePurchases();
	}

	public void notifyPlatform(String message) {
		platform.showMessage(message);
	}

	public void registerPluginListener() {
		platform.queryItems(pluginListener);
	}

	public int getVersionCode() {
		return platform.getVersionCode();
	}

	public long getServerTime() {
		return platform.getServerTime();
	}

	public void openWebBrowser(String url) {
		System.out.println("openWebBrowse: " + url);
		platform.openWebBrowser(url);
	}

	public void addPlatformListener(StringCallback listener) {
		platform.addListener(listener);
	}

	public void removePlatformListener(StringCallback listener) {
		platform.removeListener(listener);
	}

	public void initChatManager() {
		// The two branches differ only in the panel class. In both, the panel gets the platform as
		// its controller, the chatting view gets the panel, and the panel gets the view. Run this
		// before startChat, showChatManager or resume, all of which use chatManager.
		ChattingManager controller = new ChattingManager();
		// The new panel talks to the chat server through ChattingNetwork, the legacy one through a plain socket.
		if (useNewViewport) {
			chatManager = new ChatManager();
			chatManager.setController(platform);
			controller.setController(chatManager);
			chatManager.setView(controller);
		} else {
			chatManager = new SocketChatManager();
			chatManager.setController(platform);
			controller.setController(chatManager);
			chatManager.setView(controller);
		}
	}

	/**
	 * Requires initChatManager to have run. Otherwise chatManager is null.
	 */
	public void startChat() {
		chatManager.onReady();
	}

	public void initFriendController() {
		// The presenter comes from the singleton's platform, which is this object's platform
		// whenever this is the latest instance.
		friendController = new FriendController();
		friendController.setPresenter(MainGame.getInstance().getPlatform());

	}

	public void initAchieveManager() {
		// The manager is added as an EventManager listener before it requests achievements.
		achieveManager = new AchieveManager();
		EventManager.getInstance().addListener(achieveManager);
		achieveManager.requestAchievements();
	}

	public void initInventory() {
		// getItemShop returns null until this runs, and the currency bar's plus buttons depend on
		// it.
		itemShop = new ShopController();
	}

	public void initAnalytics() {
		GardenManager.initialize();
		GardenManager.updateHarvestState(true);
	}

	public void requestPlatform(String key, BasePlatformModule.Callback callback) {
		platform.request(key, callback);
	}

	public void setPlatformEventHandler(FriendCallbacks handler) {
		platform.setEventHandler(handler);
	}

	/**
	 * The login select screen's Google button: opens the platform sign-in, which reports back to
	 * the given callbacks.
	 */
	public void requestLoginSelect(FriendCallbacks callbacks) {
		platform.signIn(callbacks);
	}

	public void runTestMethod() {
		ReflectInvoker.getInstance().invokeMethod("com.talsano.mysticheroes.google.mCanvas.mtroopmanager.MTroopsManager", new String[] { "String" }, new String[] { "TestTest" }, "test", new String[] { "int", "boolean" }, new String[] { "3", "true" });
	}

	@Override
	public void create() {
		physicalWidth = Gdx.graphics.getWidth();
		physicalHeight = Gdx.graphics.getHeight();
		// With vsync off, the sleep at the end of render is what caps the frame rate.
		Gdx.graphics.setVSync(false);
		calculateScaling();

		// Starts at 50 fps with a Spine step of 0.031.
		applyFrameRateMode(FPS_HIGH);
		// Worked example: a 1920x1080 screen gives scale 1080/730 ≈ 1.479, so the rectangle is
		// about (13, 0, 1893.7, 1080).
		glViewport = new Rectangle(viewportX, viewportY, scaledWidth, scaledHeight);
		System.out.println("physicalWidth : " + physicalWidth + "physicalHeight : " + physicalHeight + " APP_RATIO_WIDTH=" + scaledWidth + " APP_RATIO_HEIGHT=" + scaledHeight);
		applyGlViewport();
		// Assigned after scaling and left unchanged afterwards; createViewport's Stretch branch
		// reads them.
		viewHeight = 730;
		viewWidth = 1280;
		spriteBatch = new SpriteBatch();
		Gdx.gl.glClearColor(0, 0, 0, 0);
		spriteBatch.enableBlending();
		Gdx.input.setInputProcessor(this);
		// The back key is caught unless isPushEnabled is set.
		Gdx.input.setCatchBackKey(GameConfig.isPushEnabled ? false : true);
		System.out.println("Gdx Clear");
		skeletonRenderer = new SkeletonRenderer();
		popupManager = new UiManager();
		dialogManager = new WidgetGroup();
		secondaryDialogManager = new WidgetGroup();
		toastManager = new UiManager();
		System.out.println("Container Clear");
		platform.getStoreName();
		String language = platform.getDeviceId();
		// A device value of "CN" or "TW" appends "-cn" or "-tw" to the store name. Any other value
		// uses the store name alone. A store name "x" with "TW" gives "x-tw".
		String languageCode = language.equals("CN") ? platform.getStoreName() + "-cn" : (language.equals("TW") ? platform.getStoreName() + "-tw" : platform.getStoreName());
		System.out.println("Language : " + language);
		GameConfig.language = languageCode;
		// A non-empty language code saved in the user info file wins. A missing file or an empty
		// code falls back to the derived code.
		UserInfoFile userInfo = UserData.getUserInfoFileBoforeLoadding();
		if (userInfo != null) {
			if (userInfo.languageCode.length() > 0) {
				TextStore.languageCode = userInfo.languageCode;
			} else {
				TextStore.setDefaultLanguagdCode(languageCode);
			}

		} else {
			TextStore.setDefaultLanguagdCode(languageCode);
		}
		AssetLoadManager.reset();
		// These objects are constructed without keeping a reference. Anything they set up happens
		// inside their own constructors.
		new IndicatorManager2();
		new IndicatorManager();
		new LoadingScreen();
		new PopupManager();
		FontManager.initSizes();
		getPlatform().onGameCreated();
	}

	public void initLoadingScreen() {
		// Creates the intro screen and debug overlay and loads slot data. render draws the overlay
		// only once it is non-null and logging is enabled.
		introScreen = new IntroScreen();
		debugOverlay = new DebugOverlay();
		debugOverlay.init();
		TempleMineFarmScreen.loadSlots();
	}

	/**
	 * The scale makes 1280x730 fill the limiting axis. Example: 1920x1080 has ratio 1.778 > 1.753,
	 * so scale = 1080/730 ≈ 1.479 and the scaled size is about 1893.7x1080. The exact-match branch
	 * computes the same value as the taller branch.
	 */
	private void calculateScaling() {
		float physicalRatio = physicalWidth / physicalHeight;
		float scale;

		if (physicalRatio > ANDROID_RATIO) {
			// Device is wider than target: constrain to height
			scale = physicalHeight / 730.0F;
		} else if (physicalRatio < ANDROID_RATIO) {
			// Device is taller than target: constrain to width
			scale = physicalWidth / 1280.0F;
		} else {
			// Exact match
			scale = physicalWidth / 1280.0F;
		}

		scaledWidth = 1280.0F * scale;
		scaledHeight = scale * 730.0F;

		// Center calculations
		viewportX = (int) (viewportX - (scaledWidth - physicalWidth) / 2);
		viewportY = (int) (viewportY - (scaledHeight - physicalHeight) / 2);
		offsetX = viewportX;
		offsetY = viewportY;
	}

	@SuppressWarnings("all")
	private void adjustViewportHeight() {
		float widthRatio = physicalWidth / 1280.0F;
		float heightRatio = physicalHeight / 730.0F;
		boolean widthIsLimiting = !(heightRatio < widthRatio);
		float ratio = widthIsLimiting ? widthRatio : heightRatio;

		if (widthIsLimiting) {
			// Adjust viewportY to center vertically
			float newHeight = 730.0F * ratio;
			viewportY = (int) ((physicalHeight - newHeight) / 2);
			scaledWidth = 1280.0F * ratio;
			scaledHeight = ratio * 730.0F;
		}
	}

	public static SoundManager getSoundManager() {
		return soundManager;
	}

	public SkeletonRenderer getSkeletonRenderer() {
		return skeletonRenderer;
	}

	@Override
	public void dispose() {
		spriteBatch.dispose();

		if (canvas != null) {
			canvas.onHide();
		}
		SoundManager.getInstance().dispose();
		FontRenderer.getInstance().dispose();
		AssetLoadManager.clearAll();
		ChannelHandlerContext chatContext = ChattingClient.getInstance().getContext();
		if (!chatDisabled && chatContext != null) {
			System.out.println("dispose :: chattingOff");
			ChattingClient.getInstance().setStopped(true);
			chatContext.close();
		}
	}

	@Override
	public void resize(int width, int height) {
		spriteBatch.getProjectionMatrix().setToOrtho2D(0, 0, 1280, 730);
	}

	@Override
	public void pause() {
		System.out.println("pause()");
		ChannelHandlerContext chatContext = ChattingClient.getInstance().getContext();
		if (!chatDisabled && !GameConfig.isTestServer && chatContext != null) {
			System.out.println("pause :: chattingOff");
			ChattingClient.getInstance().setStopped(true);
			chatContext.close();
		}
	}

	@Override
	public void resume() {
		setPaused(false);
		if (!chatDisabled && !GameConfig.isTestServer && ChattingClient.getInstance().getConnection() != null) {
			System.out.println("resume :: chattingOn");
			chatManager.stopPingTimers();
			ChattingClient.getInstance().getConnection().reconnect();
			ChattingClient.getInstance().getConnection().resendPendingChannel();
		}
		if (canvas != null) {
			GameConfig2 gc2 = GameConfig2.getInstance();
			if (gc2 != null) {
				if (gc2.autoController != null) {
					if (GameConfig2.isLocked == false && !gc2.autoController.isInputBlocked && !gc2.autoController.isExiting && !GameConfig2.isClosing && !GameConfig2.isBusy) {
						gc2.autoController.resumeScreen();
					}
				}
			}
		}
	}

	/**
	 * FPS_LOW gives 38 fps with step 0.0507. FPS_MEDIUM changes only the step, to 0.036. Any other
	 * value gives 50 fps with step 0.031.
	 */
	public static void applyFrameRateMode(int mode) {
		if (mode == FPS_LOW) {
			targetFps = FPS_LOW;
			SpineEffect.DELTA_STEP = 0.0507f;
		} else if (mode == FPS_MEDIUM) {
			SpineEffect.DELTA_STEP = 0.036f;
		} else {
			targetFps = FPS_HIGH;
			SpineEffect.DELTA_STEP = 0.031f;
		}
	}

	@Override
	public void render() {
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		spriteBatch.begin();
		spriteBatch.enableBlending();
		// The blend function set here is restored to the values used further down before the
		// stages draw.
		if (blendEnabled)
			spriteBatch.setBlendFunction(32968, 3106);
		if (canvas != null) {
			canvas.render(spriteBatch);
		}
		if (popupVisible) {
			popupManager.render(spriteBatch);
		}
		if (dialogVisible) {
			dialogManager.render(spriteBatch);
		}
		if (toastManager.size() > 0) {
			toastManager.render(spriteBatch);
		}
		if (secondaryDialogVisible) {
			secondaryDialogManager.render(spriteBatch);
		}
		if (blendEnabled)
			spriteBatch.setBlendFunction(1, 2);
		// Every stage draws before any stage acts, so actions applied in this frame show in the
		// next frame.
		for (int i = 0; i < StageManager.stages.size(); i++) {
			StageManager.stages.get(i).draw();
		}
		if (StageManager.currentStage != null) {
			StageManager.currentStage.draw();
		}
		if (StageManager.tempStage != null) {
			StageManager.tempStage.draw();
		}
		if (NoticeManager.instance != null) {
			NoticeManager.instance.getStage().draw();
		}

		for (int i = 0; i < StageManager.stages.size(); i++) {
			StageManager.stages.get(i).act();
		}
		if (StageManager.currentStage != null) {
			StageManager.currentStage.act();
		}
		if (StageManager.tempStage != null) {
			StageManager.tempStage.act();
		}
		if (NoticeManager.instance != null) {
			NoticeManager.instance.getStage().act();
		}
		if (GameConfig.isLogEnabled && debugOverlay != null) {
			debugOverlay.render();
		}
		spriteBatch.end();
		updateFrame(0);
		// Worked frame limit: at 50 fps the budget is 20 ms, so a frame that took 12 ms sleeps for
		// 8 ms. A frame over budget does not sleep.
		frameElapsedMs = System.currentTimeMillis() - lastFrameTime;
		long targetDelay = 1000 / targetFps;
		if (frameElapsedMs < targetDelay)
			try {
				Thread.sleep(targetDelay - frameElapsedMs);
			} catch (Exception e) {
			}
		// Taken after the sleep, so the next frame's elapsed time includes everything between
		// frames.
		lastFrameTime = System.currentTimeMillis();
	}

	private long lastFrameTime = System.currentTimeMillis();
	boolean showFood = true;
	boolean showHeart = false;
	boolean showHero = false;
	boolean showHonor = false;

	/**
	 * render always passes 0, so the scene update gets no real frame time.
	 */
	private void updateFrame(float deltaTime) {
		if (paused == false) {
			// Only advance the scene while no window other than the chat window is open
			if (StageManager.stages.size() == 0 || (StageManager.stages.size() == 1 && StageManager.isTopStage("ChattingWindow"))) {
				if (canvas != null) {
					canvas.update(deltaTime);
				}
				// Wrapping to 1000 rather than 0 keeps the count positive and past its early
				// range.
				++frameCount;
				if (frameCount > 10000000) {
					frameCount = 1000;
				}
				if (popupVisible) {
					popupManager.update();
				}
				if (toastManager.size() > 0) {
					toastManager.update();
				}

			}
		}

		// Ticks every frame, even while paused or while other windows block the scene.
		HeartbeatTimer.tick();
	}

	public void applyGlViewport() {
		Gdx.gl.glViewport((int) glViewport.x, (int) glViewport.y, (int) glViewport.width, (int) glViewport.height);
	}

	/**
	 * Records the scene's state as lastCanvasId, or -1 for null.
	 */
	public void setCanvas(BaseScene canvas) {
		this.canvas = canvas;
		if (this.canvas != null) {
			lastCanvasId = this.canvas.getState();
		} else {
			lastCanvasId = -1;
		}
	}

	/**
	 * Always empties the atlas cache. When _isTest is true, the world map, battle map and stage
	 * info screens are not disposed.
	 */
	public void resetScene(boolean _isTest) {
		AtlasCache.getInstance().unloadAll();
		if (_isTest == false) {
			if (WorldMapCanvas.instance != null)
				WorldMapCanvas.instance.disposeAll();
			if (BattleMapScreen.instance != null)
				BattleMapScreen.instance.disposeAll();
			if (StageInfoScreen.instance != null)
				StageInfoScreen.instance.disposeScreen();
			if (BattleMapScreen.assetsLoaded == false)
				BattleMapScreen.unloadAssets();
			if (StageInfoScreen.assetsLoaded == false)
				StageInfoScreen.releaseAssets();
		}
		// postRunnable runs this on the render thread at a later frame. The loading screen is
		// shown immediately below, so it appears before this hides it.
		Runnable task = new Runnable() {

			@Override
			public void run() {
				BattleScreen battleScreen = new BattleScreen(MainGame.getInstance());
				// Assigning the field directly skips setCanvas, so lastCanvasId keeps its previous
				// value.
				canvas = battleScreen;
				BaseScene.loginMode = 10;
				inputEnabled = true;
				LoadingScreen.instance.hide();
				BattleArrangement.isLocked = false;
			}
		};
		Gdx.app.postRunnable(task);
		LoadingScreen.instance.show();
	}

	/**
	 * Disposes the world map and drops its instance, then asks the VM for a collection.
	 */
	public static void releaseMemory() {
		if (WorldMapCanvas.instance != null) {
			WorldMapCanvas.instance.disposeAll();
			WorldMapCanvas.instance = null;
		}
		System.gc();
	}

	/**
	 * Everything except the loading screen happens in the posted runnable. Screen instances are
	 * disposed and set to null, their assets are released when not loaded, and a new
	 * WorldMapCanvas is constructed after the loading screen is hidden.
	 */
	public static void reloadGameAssets() {
		Runnable task = new Runnable() {

			@Override
			public void run() {
				GameConfig2.resetCounter = 0;
				AtlasCache.getInstance().disposeAll();
				if (WorldMapCanvas.instance != null) {
					WorldMapCanvas.instance.disposeAll();
					WorldMapCanvas.instance = null;
				}
				if (BattleMapScreen.instance != null) {
					BattleMapScreen.instance.disposeAll();
					BattleMapScreen.instance = null;
				}
				if (StageInfoScreen.instance != null) {
					StageInfoScreen.instance.disposeScreen();
					StageInfoScreen.instance = null;
				}
				if (BattleMapScreen.assetsLoaded == false)
					BattleMapScreen.unloadAssets();
				if (StageInfoScreen.assetsLoaded == false)
					StageInfoScreen.releaseAssets();
				System.gc();
				LoadingScreen.instance.hide();
				new WorldMapCanvas();
			}
		};
		Gdx.app.postRunnable(task);
		LoadingScreen.instance.show();
	}

	/**
	 * Disposes the map screens and hides the current scene now. The tutorial stage battle is built
	 * on a later frame behind the loading screen.
	 */
	public void enterBattle() {
		AtlasCache.getInstance().unloadAll();
		if (WorldMapCanvas.instance != null)
			WorldMapCanvas.instance.disposeAll();
		if (BattleMapScreen.instance != null)
			BattleMapScreen.instance.disposeAll();
		if (StageInfoScreen.instance != null)
			StageInfoScreen.instance.disposeScreen();
		clearCanvas();
		Runnable task = new Runnable() {

			@Override
			public void run() {
				BattleStageManager.battleType = BattleStageManager.BATTLE_TYPE_STAGE;
				GameConfig2.stageId = GameConfig2.TUTORIAL_STAGE_ID;
				BattleScreen battleScreen = new BattleScreen(MainGame.getInstance());
				canvas = battleScreen;
				BaseScene.loginMode = 10;
				inputEnabled = true;
				LoadingScreen.instance.hide();
			}
		};
		Gdx.app.postRunnable(task);
		LoadingScreen.instance.show();
	}

	/**
	 * Calls onHide before dropping the reference. A null scene makes render and the key handlers
	 * skip it.
	 */
	public void clearCanvas() {
		Logger.debug("curCanvas=" + canvas);
		if (canvas != null) {
			canvas.onHide();
			canvas = null;
		}
	}

	public static int getLastCanvasId() {
		return lastCanvasId;
	}

	public void setPaused(boolean paused) {
		this.paused = paused;
	}

	@Override
	public boolean keyDown(int keycode) {
		boolean ret = false;
		if (keycode == Input.Keys.VOLUME_UP || keycode == Input.Keys.VOLUME_DOWN) {
			ret = false;
		} else {
			if (canvas != null)
				canvas.onKeyDown(keycode);
			ret = true;
		}
		return ret;
	}

	@Override
	public boolean keyUp(int keycode) {
		boolean ret = false;
		if (keycode == Input.Keys.VOLUME_UP || keycode == Input.Keys.VOLUME_DOWN) {
			ret = false;
		} else {
			if (canvas != null) {
				canvas.onKeyUp(keycode);
			}
			ret = true;
		}
		return ret;
	}

	@Override
	public boolean keyTyped(char character) {
		return true;
	}

	/**
	 * Worked example with the 1920x1080 viewport (x 13, y 0, width 1893): a touch at (960, 540)
	 * gives 947*1280/1893 = 640 and 540*730/1080 = 365. Integer division truncates the result.
	 * libGDX gives y from the top of the screen, and it is not flipped here.
	 */
	private void convertTouchPosition(int screenX, int screenY) {
		touchX = screenX - (int) glViewport.x;
		touchY = screenY - (int) glViewport.y;
		touchX = touchX * 1280 / (int) scaledWidth;
		touchY = touchY * 730 / (int) scaledHeight;
	}

	@Override
	public boolean touchDown(int screenX, int screenY, int pointer, int button) {
		if (inputEnabled) {
			convertTouchPosition(screenX, screenY);
			if (popupVisible) {
				if (popupState == 0) {
					popupManager.touchDown(touchX, touchY);
					return true;
				} else if (popupState == 1) {
					dismissPopup();
				}
			}
			if (toastManager.size() > 0) {
				toastManager.touchDown(touchX, touchY);
			} else {
				canvas.onTouchDown(touchX, touchY);
			}
		}
		return true;
	}

	@Override
	public boolean touchUp(int screenX, int screenY, int pointer, int button) {
		if (inputEnabled) {
			convertTouchPosition(screenX, screenY);
			if (popupVisible) {
				if (popupState == 0) {
					popupManager.touchUp(touchX, touchY);
					return true;
				} else if (popupState == 1) {
					dismissPopup();
				}
			}
			if (toastManager.size() > 0) {
				toastManager.touchUp(touchX, touchY);
			} else {
				canvas.onTouchUp(touchX, touchY);
			}
		}
		return true;
	}

	@Override
	public boolean touchDragged(int screenX, int screenY, int pointer) {
		if (inputEnabled) {
			convertTouchPosition(screenX, screenY);
			if (popupVisible) {
				if (popupState == 0) {
					popupManager.touchDragged(touchX, touchY);
					return true;
				} else if (popupState == 1) {
					dismissPopup();
				}
			}
			if (toastManager.size() > 0) {
				toastManager.touchDragged(touchX, touchY);
			} else {
				canvas.onTouchDrag(touchX, touchY);
			}
		}
		return true;
	}

	@Override
	public boolean mouseMoved(int screenX, int screenY) {
		return true;
	}

	@Override
	public boolean scrolled(float amountX, float amountY) {
		return true;
	}

	/**
	 * Also fetches the message box atlas. showPopupBlocking sets the same flags without loading
	 * it.
	 */
	public static void showPopupLayer() {
		popupVisible = true;
		popupState = 0;
		msgBoxImage = AssetLoadManager.getAtlasWrapper("uiImg/msgBox");
	}

	public static void showPopupBlocking() {
		popupVisible = true;
		popupState = 0;
	}

	/**
	 * The flags change at once, so render and input stop using popupManager immediately. Removing
	 * the "msgBox" element and disposing happen on a later frame through postRunnable.
	 */
	public static void dismissPopup() {
		popupVisible = false;
		popupState = -1;
		Runnable task = new Runnable() {

			@Override
			public void run() {
				popupManager.removeElement("msgBox");
				popupManager.disposeAll();
			}
		};
		Gdx.app.postRunnable(task);
	}

	/**
	 * Works like dismissPopup but only disposes, without removing the "msgBox" element first.
	 */
	public static void hidePopupLayer() {
		popupVisible = false;
		popupState = -1;
		Runnable task = new Runnable() {

			@Override
			public void run() {
				popupManager.disposeAll();
			}
		};
		Gdx.app.postRunnable(task);
	}

	/**
	 * This wrapper and the next two build the bar with food only. This one also passes the
	 * callback on to the shop when a plus button is pressed.
	 */
	public void showUserDataBarWithState(final com.talsano.mysticheroes.google.arena.StageCallback callback, UiContainer parent) {
		buildUserDataBar(callback, parent, true, false, false, false);
	}

	public void showUserDataBar(UiContainer parent) {
		buildUserDataBar(null, parent, true, false, false, false);

	}

	public void refreshUserDataBar(UiContainer parent) {
		buildUserDataBar(null, parent, true, false, false, false);
	}

	public void showUserDataBarFlags(UiContainer parent, boolean useFood, boolean useHeart, boolean useHero, boolean useHonor) {
		buildUserDataBar(null, parent, useFood, useHeart, useHero, useHonor);
	}

	/**
	 * Only refreshUserData reads these flags. buildUserDataBar takes its flags as arguments.
	 */
	public void setUserDataFlags(boolean useFood, boolean useHeart, boolean useHero, boolean useHonor) {
		this.showFood = useFood;
		this.showHeart = useHeart;
		this.showHero = useHero;
		this.showHonor = useHonor;
	}

	/**
	 * Lays counters right to left from x 1390: diamonds, gold, then optional food, heart, honor
	 * and hero. Each counter has a right-aligned label, a background of text width + 80, a plus
	 * button and an icon. Named parts are looked up in the container and reused, so repeated calls
	 * update them in place.
	 */
	public void buildUserDataBar(final com.talsano.mysticheroes.google.arena.StageCallback callback, UiContainer parent, boolean useFood, boolean useHeart, boolean useHero, boolean useHonor) {
		UiContainer dataContainer = (UiContainer) parent.getMEntity("userDataContainer");
		int gap = 20;
		if (dataContainer == null) {
			dataContainer = new UiContainer(parent, "userDataContainer");
			parent.addActor(dataContainer);
		}
		// The overlay container never replaces currentEntity, so refreshUserDataBars can rebuild
		// both separately.
		if (parent != pendingEntity)
			currentEntity = parent;
		// The container sits 120 units left, so x 1390 lands at 1270 on the virtual screen.
		dataContainer.setBounds(-120, 0, 0, 0);
		// The index passed to getUserData selects which count is read.
		int diaCount = (int) UserResources.getUserData(2);
		int goldCount = (int) UserResources.getUserData(1);
		int maxFood = UserResources.getMaxCount();
		int foodCount = (int) UserResources.getUserData(3);
		int heartPoint = UserResources.getHeartPoint();
		int heroPoint = UserResources.getHeroPoint();
		int honorPoint = UserResources.getHonorPoint();
		// "%,d" groups thousands by the default locale, for example 1234567 as "1,234,567".
		String diaText = String.format("%,d", diaCount);
		LabelActor diaCnt = (LabelActor) dataContainer.getMEntity("diaCnt");
		if (diaCnt == null) {
			// The label's right edge is 50 left of the anchor (gap * 2.5). Example: with a 40-wide
			// text at anchor 1390, the label ends at 1340, the background spans 120 from 1390, and
			// the icon's top-right is at 1300.
			diaCnt = new LabelActor("diaCnt", dataContainer, diaText, "skinFont", "font_18", Color.WHITE, (1390 - gap * 2.5F), 695, Align.right);
		} else {
			diaCnt.setText(diaText);
			diaCnt.setPosition((1390 - gap * 2.5F), 695, Align.right);
		}
		float diaBgSize = diaCnt.measureText().width;
		SkinImage diaBg = (SkinImage) dataContainer.getMEntity("diaCntBG");
		if (diaBg == null) {
			diaBg = new SkinImage("diaCntBG", dataContainer, "Atlas_Common", "goods", 1390, 715, diaBgSize + gap * 4, 40, Align.topRight);
		} else {
			diaBg.setBounds(1390, 715, diaBgSize + gap * 4, 40, Align.topRight);
		}
		dataContainer.addActor(diaBg);
		dataContainer.addActor(diaCnt);

		SoundButton diaTouch = (SoundButton) dataContainer.getMEntity("icon_DiaPlus");
		if (diaTouch == null) {
			// The button is created once and keeps its first callback. Pressing it opens shop
			// category 4 and forwards that callback.
			diaTouch = new SoundButton("icon_DiaPlus", dataContainer, "Atlas_Common", "btnPlus", "btnPlus_over", "btnPlus", 1390, 715, new ClickListener() {

				@Override
				public void clicked(InputEvent event, float x, float y) {
					ShopController shopController = MainGame.getInstance().getItemShop();
					shopController.openShop(4);
					shopController.forwardPanelEvent(callback);
				}
			});
		}
		diaTouch.setPosition(1390, 715, Align.topRight);
		dataContainer.addActor(diaTouch);
		SkinImage diaIcon = (SkinImage) dataContainer.getMEntity("icon_Juwel");
		if (diaIcon == null) {
			diaIcon = new SkinImage("icon_Juwel", dataContainer, "Atlas_Common", "icon_Juwel", (1390 - gap * 2.5F - diaBgSize), 715, Align.topRight);
		} else {
			diaIcon.setPosition((1390 - gap * 2.5F - diaBgSize), 715, Align.topRight);
		}
		dataContainer.addActor(diaIcon);
		// Gold
		int xx = (int) diaIcon.getX() - gap;
		// x of the last placed counter, used to place the food timer
		float lastX = xx;
		String goldText = String.format("%,d", goldCount);
		LabelActor goldCnt = (LabelActor) dataContainer.getMEntity("goldCnt");
		if (goldCnt == null) {
			goldCnt = new LabelActor("goldCnt", dataContainer, goldText, "skinFont", "font_18", Color.WHITE, (xx - gap * 2.5F), 695, Align.right);
		} else {
			goldCnt.setText(goldText);
			goldCnt.setPosition((xx - gap * 2.5F), 695, Align.right);
		}
		float goldBgSize = goldCnt.measureText().width;
		SkinImage goldBg = (SkinImage) dataContainer.getMEntity("goldCntBG");
		if (goldBg == null) {
			goldBg = new SkinImage("goldCntBG", dataContainer, "Atlas_Common", "goods", xx, 715, goldBgSize + gap * 4, 40, Align.topRight);
		} else {
			goldBg.setBounds(xx, 715, goldBgSize + gap * 4, 40, Align.topRight);
		}
		dataContainer.addActor(goldBg);
		dataContainer.addActor(goldCnt);
		SoundButton goldTouch = (SoundButton) dataContainer.getMEntity("icon_GoldPlus");
		if (goldTouch == null) {
			goldTouch = new SoundButton("icon_GoldPlus", dataContainer, "Atlas_Common", "btnPlus", "btnPlus_over", "btnPlus", xx, 715, new ClickListener() {

				@Override
				public void clicked(InputEvent event, float x, float y) {
					ShopController shopController = MainGame.getInstance().getItemShop();
					shopController.openShop(3);
					shopController.forwardPanelEvent(callback);
				}
			});
		}
		goldTouch.setPosition(xx, 715, Align.topRight);
		dataContainer.addActor(goldTouch);
		SkinImage goldIcon = (SkinImage) dataContainer.getMEntity("icon_Gold");
		if (goldIcon == null) {
			goldIcon = new SkinImage("icon_Gold", dataContainer, "Atlas_Common", "icon_Gold", (xx - gap * 2.5F - goldBgSize), 715, Align.topRight);
		} else {
			goldIcon.setPosition((xx - gap * 2.5F - goldBgSize), 715, Align.topRight);
		}
		dataContainer.addActor(goldIcon);

		// Food
		xx = (int) goldIcon.getX();
		if (useFood) {
			xx = xx - gap;
			lastX = xx;
			String foodText = String.format("%,d", foodCount);
			LabelActor foodCnt = (LabelActor) dataContainer.getMEntity("foodCnt");
			if (foodCnt == null) {
				// Shows the count over the maximum, for example "12/50".
				foodCnt = new LabelActor("foodCnt", dataContainer, foodText + "/" + maxFood, "skinFont", "font_18", Color.WHITE, (xx - gap * 2.5F), 695, Align.right);
			} else {
				foodCnt.setText(foodText + "/" + maxFood);
				foodCnt.setPosition((xx - gap * 2.5F), 695, Align.right);
			}
			float foodBgSize = foodCnt.measureText().width;
			SkinImage foodBg = (SkinImage) dataContainer.getMEntity("foodCntBG");
			if (foodBg == null) {
				foodBg = new SkinImage("foodCntBG", dataContainer, "Atlas_Common", "goods", xx, 715, foodBgSize + gap * 4, 40, Align.topRight);
			} else {
				foodBg.setBounds(xx, 715, foodBgSize + gap * 4, 40, Align.topRight);
			}
			dataContainer.addActor(foodBg);
			dataContainer.addActor(foodCnt);
			SoundButton foodTouch = (SoundButton) dataContainer.getMEntity("icon_FoodPlus");
			if (foodTouch == null) {
				foodTouch = new SoundButton("icon_FoodPlus", dataContainer, "Atlas_Common", "btnPlus", "btnPlus_over", "btnPlus", xx, 715, new ClickListener() {

					@Override
					public void clicked(InputEvent event, float x, float y) {
						ShopController shopController = MainGame.getInstance().getItemShop();
						shopController.openShop(2);
						shopController.forwardPanelEvent(callback);
					}
				});
			}
			foodTouch.setPosition(xx, 715, Align.topRight);
			dataContainer.addActor(foodTouch);
			SkinImage foodIcon = (SkinImage) dataContainer.getMEntity("foodIcon");
			if (foodIcon == null) {
				foodIcon = new SkinImage("foodIcon", dataContainer, "Atlas_Common", "icon_Food", (xx - gap * 2.5F - foodBgSize), 715, Align.topRight);
			} else {
				foodIcon.setPosition((xx - gap * 2.5F - foodBgSize), 715, Align.topRight);
			}
			dataContainer.addActor(foodIcon);
			xx = (int) foodIcon.getX();
		}
		// Heart, honor and hero parts are not looked up by name. Each call constructs new ones,
		// which is why refreshUserDataBars empties the container before rebuilding.
		String heartText = String.format("%,d", heartPoint);
		if (useHeart) {
			xx = xx - gap;
			lastX = xx;
			LabelActor heartCnt = new LabelActor("abc", dataContainer, heartText, "skinFont", "font_18", Color.WHITE, (xx - gap * 2.5F), 695, Align.right);
			float heartBgSize = heartCnt.measureText().width;
			SkinImage heartBg = new SkinImage("abc", dataContainer, "Atlas_Common", "goods", xx, 715, heartBgSize + gap * 4, 40, Align.topRight);
			// Unlike the others, the heart icon is center-aligned at y 692, with a 75 offset (gap
			// * 3.75).
			SkinImage heartIcon = new SkinImage("icon_heart_w48", dataContainer, "Atlas_Common", "icon_heart_w48", (xx - gap * 3.75F - heartBgSize), 692, Align.center);
			dataContainer.addActor(heartBg);
			dataContainer.addActor(heartCnt);
			dataContainer.addActor(heartIcon);
			xx = (int) heartIcon.getX();
		}
		String honorText = String.format("%,d", honorPoint);
		if (useHonor) {
			xx = xx - gap;
			lastX = xx;
			LabelActor honorCnt = new LabelActor("abc", dataContainer, honorText, "skinFont", "font_18", Color.WHITE, (xx - gap * 2.5F), 695, Align.right);
			float honorBgSize = honorCnt.measureText().width;
			SkinImage honorBg = new SkinImage("abc", dataContainer, "Atlas_Common", "goods", xx, 715, honorBgSize + gap * 4, 40, Align.topRight);
			SkinImage honorIcon = new SkinImage("icon_honor", dataContainer, "Atlas_Common", "icon_honor", (xx - gap * 2.5F - honorBgSize), 722, Align.topRight);
			dataContainer.addActor(honorBg);
			dataContainer.addActor(honorCnt);
			dataContainer.addActor(honorIcon);
			xx = (int) honorIcon.getX();
		}
		String heroText = String.format("%,d", heroPoint);
		if (useHero) {
			xx = xx - gap;
			lastX = xx;
			LabelActor heroCnt = new LabelActor("abc", dataContainer, heroText, "skinFont", "font_18", Color.WHITE, (xx - gap * 2.5F), 695, Align.right);
			float heroBgSize = heroCnt.measureText().width;
			SkinImage heroBg = new SkinImage("abc", dataContainer, "Atlas_Common", "goods", xx, 715, heroBgSize + gap * 4, 40, Align.topRight);
			SkinImage heroIcon = new SkinImage("icon_hero", dataContainer, "Atlas_Common", "icon_hero", (xx - gap * 2.5F - heroBgSize), 722, Align.topRight);
			dataContainer.addActor(heroBg);
			dataContainer.addActor(heroCnt);
			dataContainer.addActor(heroIcon);
		}
		// The refill timer is added only while food is below its maximum when the bar is built.
		// Otherwise any existing timer parts are hidden.
		if (useFood) {
			if (foodCount < maxFood) {
				SkinImage foodGainTimeBG = (SkinImage) dataContainer.getMEntity("foodGainTimeBG");
				if (foodGainTimeBG == null) {
					foodGainTimeBG = new SkinImage("foodGainTimeBG", dataContainer, "Atlas_Common", "foodLabelBG", (lastX - 89), 667, Align.center);
				}
				SkinImage foodBg = (SkinImage) dataContainer.getMEntity("foodCntBG");
				if (foodBg != null) {
					// Placed 10 left of the food background's horizontal middle, or 89 left of
					// lastX when no background exists.
					foodGainTimeBG.setPosition((foodBg.getX() + foodBg.getWidth() / 2f - 10), 667, Align.center);
				} else {
					foodGainTimeBG.setPosition((lastX - 89), 667, Align.center);
				}
				// Starts hidden. The action below shows it once the world map is ready.
				foodGainTimeBG.setVisible(false);
				dataContainer.addActor(foodGainTimeBG);
				// The first text uses TimeUtils2.currentMillis, while the action uses server time.
				String foodText = TimeUtils2.formatHmsOptionalHours(BattleStageManager.NextChargeTime - TimeUtils2.currentMillis());
				LabelActor foodGainTimeText = (LabelActor) dataContainer.getMEntity("foodGainTimeText");
				if (foodGainTimeText == null) {
					foodGainTimeText = new LabelActor("foodGainTimeText", dataContainer, foodText, "skinFont", "font_14", Color.GOLD, (lastX - 89), 667, Align.center);
				}
				if (foodBg != null) {
					foodGainTimeText.setPosition((foodBg.getX() + foodBg.getWidth() / 2f - 10), 667, Align.center);
				} else {
					foodGainTimeText.setPosition((lastX - 89), 667, Align.center);
				}
				foodGainTimeText.setText(foodText);
				foodGainTimeText.setVisible(false);
				// Runs every frame while the label is on stage. It finds the container and timer
				// parts by name again, and only the world map's ready flag lets it change
				// visibility or charge food.
				foodGainTimeText.getActor().addAction(new Action() {
					@Override
					public boolean act(float delta) {
						UiContainer dataContainer = (UiContainer) parent.getMEntity("userDataContainer");
						LabelActor foodGainTimeText = (LabelActor) dataContainer.getMEntity("foodGainTimeText");
						SkinImage foodGainTimeBG = (SkinImage) dataContainer.getMEntity("foodGainTimeBG");
						if (WorldMapCanvas.isReady) {
							int maxCount = UserResources.getMaxCount();
							int foodCount = (int) UserResources.getUserData(3);
							if (foodCount < maxCount) {
								foodGainTimeText.setVisible(true);
								foodGainTimeBG.setVisible(true);
							} else {
								foodGainTimeText.setVisible(false);
								foodGainTimeBG.setVisible(false);
							}
						}
						long curTime = TimeUtils2.getServerTimeMillis();
						long nextTime = BattleStageManager.NextChargeTime;
						// When server time reaches the next charge time, the deadline moves 600000
						// ms (10 minutes) past the current time before the request is sent. This
						// prevents a second request on the next frame.
						if (WorldMapCanvas.isReady && curTime >= nextTime) {
							BattleStageManager.NextChargeTime = 600000L + curTime;
							int maxCount = UserResources.getMaxCount();
							int curCount = (int) UserResources.getUserData(3);
							int chargeFood = UserData.AUTO_FOOD_GAIN_QTY;
							if (curCount + chargeFood > maxCount) {
								chargeFood = maxCount - curCount;
							}
							BattleStageManager.requestChargeFood(new ResponseCallback() {

								@Override
								public void onComplete(DtoResponse response) {
									// A failed response shows a dialog. Success stores the
									// returned food and rebuilds the bars through refreshUserData.
									if (NetworkQueue.isFailed(response)) {
										PopupManager.instance.showResponseDialog(response, null, 0, 0);
									} else {
										ResChargeFood res = (ResChargeFood) response;
										res.setData();
										UserResources.setFood(res.getUserFood());
										refreshUserData();
									}
								}
							});
						}
						foodGainTimeText.setText(TimeUtils2.formatHmsOptionalHours(BattleStageManager.NextChargeTime - curTime));
						// Returning false keeps the action attached, so the countdown updates
						// every frame.
						return false;
					}
				});
				dataContainer.addActor(foodGainTimeText);
			} else {
				SkinImage foodGainTimeBG = (SkinImage) dataContainer.getMEntity("foodGainTimeBG");
				if (foodGainTimeBG != null) {
					Logger.debug("11111 XXXXXXXXXXXXXXXXXXXXXXXX");
					foodGainTimeBG.setVisible(false);
				}
				LabelActor foodGainTimeText = (LabelActor) dataContainer.getMEntity("foodGainTimeText");
				if (foodGainTimeText != null) {
					Logger.debug("22222 XXXXXXXXXXXXXXXXXXXXXXXX");
					foodGainTimeText.setVisible(false);
				}
			}
		}
	}

	/**
	 * Does nothing for a container that has no bar yet. The current container is emptied and
	 * rebuilt with the given flags.
	 */
	public void refreshUserDataBars(boolean useFood, boolean useHeart, boolean useHero, boolean useHonor) {
		if (currentEntity != null) {
			UiContainer dataContainer = (UiContainer) currentEntity.getMEntity("userDataContainer");
			if (dataContainer != null) {
				dataContainer.removeAll();
				buildUserDataBar(null, currentEntity, useFood, useHeart, useHero, useHonor);
			}
		}
		if (pendingEntity != null) {
			UiContainer dataContainer = (UiContainer) pendingEntity.getMEntity("userDataContainer");
			if (dataContainer != null) {
				dataContainer.removeAll();
				// The overlay is always rebuilt with food only, whatever flags were passed.
				refreshUserDataBar(pendingEntity);
			}
		}
	}

	/**
	 * Rebuilds using the flags stored by setUserDataFlags, which default to food only.
	 */
	public void refreshUserData() {
		refreshUserDataBars(showFood, showHeart, showHero, showHonor);
	}

	public void clearUserDataBar(UiContainer parent) {
		if (parent != null) {
			UiContainer dataContainer = (UiContainer) parent.getMEntity("userDataContainer");
			if (dataContainer != null) {
				dataContainer.removeAll();
			}
		}
	}

	public void clearCurrentUserDataBar() {
		if (currentEntity != null) {
			UiContainer dataContainer = (UiContainer) currentEntity.getMEntity("userDataContainer");
			if (dataContainer != null) {
				dataContainer.removeAll();
			}
		}
	}

	public void setOverlayEntity(UiContainer entity) {
		pendingEntity = entity;
	}

	/**
	 * Counts decimal digits by repeated division: 1234 gives 4. Zero and negative values give 0.
	 */
	public int countDigits(int n) {
		int i = 0;
		while (n > 0) {
			n = n / 10;
			i++;
		}
		return i;
	}

	public void sendStatusReport() {
		// Stores "ok" under a fixed numeric key.
		UserDataStore.saveStringData(998756, "ok");
	}

	public void notifyPlatformReady() {
		platform.onBackPressed();
	}

	/**
	 * The listener and server URL are always set. With local data, the base and resource
	 * directories depend on debugEnabled and the download starts. Otherwise assets stop using the
	 * internal resolver and the download is cancelled.
	 */
	public void initCdn(IntroScreen listener) {
		cdnDownloader = new ResourceDownloadManager();
		cdnDownloader.listener = listener;
		cdnDownloader.serverUrl = GameConfig.cdnUrl;
		System.out.println("cdnDir:" + GameConfig.cdnUrl);
		if (GameConfig.useLocalData) {
			if (GameConfig.debugEnabled) {
				cdnDownloader.baseDir = GameConfig.lastEvent + "/" + GameConfig.resourceDir;
				cdnDownloader.resourceDir = GameConfig.resourceDir;
			} else {
				cdnDownloader.baseDir = GameConfig.lastMessage + "/" + GameConfig.resourcePath;
				cdnDownloader.resourceDir = GameConfig.resourcePath;
			}
			cdnDownloader.start();
		} else {
			AssetLoadManager.useInternalResolver = false;
			cdnDownloader.baseDir = GameConfig.resourceDir;
			cdnDownloader.resourceDir = GameConfig.resourceDir;
			cdnDownloader.cancel();
		}
	}

	public void pauseDownloads() {
		cdnDownloader.startDownload();
	}

	public void resumeDownloads() {
		cdnDownloader.start();
	}

	/**
	 * Registers the chat panel as a platform listener each time before showing it.
	 */
	public void showChatManager() {

		MainGame.getInstance().addPlatformListener(chatManager);
		chatManager.show();
	}

	/**
	 * Builds a new friend window on each call, links it to the controller as its view, then loads
	 * friend list page 0 and shows it. Requires initFriendController first.
	 */
	public void openFriendWindow() {
		MainGame.getInstance().addPlatformListener(friendController);
		FriendWindow friendWindow = new FriendWindow(friendController);
		friendController.setView(friendWindow);
		friendController.loadFriendList(0);
		friendController.onShow();
	}

	public void openChatManager() {
		showChatManager();
	}

	public AchievePanelBase getChatManager() {
		return chatManager;
	}

	public AchieveManager getAchieveManager() {
		return achieveManager;
	}

	public ShopController getItemShop() {
		return itemShop;
	}

	public BasePlatformModule getPlatform() {
		return platform;
	}

	public void flushPlatform() {
		getPlatform().flush();
	}
}
