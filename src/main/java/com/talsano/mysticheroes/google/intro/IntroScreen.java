/*
 * Drives the game's start-up. On a white screen it fades two logos in and out, one after the
 * other, then shows the title scene with its spine animations and looping BGM. The title scene
 * reads the resource and config data and asks the server for its config; depending on the update
 * flag it either starts asset loading or shows an update popup. A per-frame action polls
 * introState and reveals a pulsing touch prompt when loading is done. A tap then fades to black,
 * disposes what this screen owns and opens the world map, while outside code reports progress
 * through the public on* methods.
 */
package com.talsano.mysticheroes.google.intro;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.AlphaAction;
import com.badlogic.gdx.scenes.scene2d.actions.DelayAction;
import com.badlogic.gdx.scenes.scene2d.actions.RepeatAction;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.utils.Align;
import com.talsano.mysticheroes.google.GameConfig;
import com.talsano.mysticheroes.google.MainGame;
import com.talsano.mysticheroes.google.arena.RollingNoticeManager;
import com.talsano.mysticheroes.google.crypto.NoticeManager;
import com.aw.mTutorial.ForceTutorialManager;
import com.talsano.mysticheroes.google.attendance.view.AttendanceView;
import com.talsano.mysticheroes.google.arena.WorldMapCanvas;
import com.talsano.mysticheroes.google.assets.AssetLoadManager;
import com.talsano.mysticheroes.google.achievement2.IndicatorManager2;
import com.talsano.mysticheroes.google.achievement2.PopupManager;
import com.talsano.mysticheroes.google.achievement2.StageManager;
import com.talsano.mysticheroes.google.audio.SoundManager;
import com.talsano.mysticheroes.google.data.UserData;
import com.talsano.mysticheroes.google.data.staticTable.StaticTables;
import com.talsano.mysticheroes.google.data.text.TextStore;
import com.talsano.mysticheroes.google.effect2.SpineAsset;
import com.talsano.mysticheroes.google.network.NetworkQueue;
import com.talsano.mysticheroes.google.network.RequestCode;
import com.talsano.mysticheroes.google.network.ResponseCallback;
import com.talsano.mysticheroes.google.network.dto.ConfigDataDto;
import com.talsano.mysticheroes.google.network.request.ServerConfigRequest;
import com.talsano.mysticheroes.google.network.response.DtoResponse;
import com.talsano.mysticheroes.google.network.response.ResGetServerConfig;
import com.talsano.mysticheroes.google.resource.ResourceInfoParser;
import com.talsano.mysticheroes.google.scene.LoginScene;
import com.talsano.mysticheroes.google.ui3.ActionCallback;
import com.talsano.mysticheroes.google.ui3.CompletionListener;
import com.talsano.mysticheroes.google.ui3.LabelActor;
import com.talsano.mysticheroes.google.ui3.ProgressBar;
import com.talsano.mysticheroes.google.ui3.SkinImage;
import com.talsano.mysticheroes.google.ui3.SkinManager;
import com.talsano.mysticheroes.google.ui3.UiContainer;
import com.talsano.mysticheroes.google.ui3.UnitWidget;
import com.talsano.mysticheroes.google.util.FileUtils;
import com.talsano.mysticheroes.google.util.Logger;
import com.talsano.mysticheroes.google.util.UserDataStore;
import com.google.gson.Gson;

import java.io.IOException;
import java.io.InputStream;

/**
 * Intro flow: two fading logos, then the title scene, which loads config and resources and waits
 * for a tap before opening the world map. Only SCREEN_ELIEZER_LOGO, SCREEN_TALSANO_LOGO and
 * SCREEN_INTRO are handled by showScene.
 */
public class IntroScreen {
	
	public static final int STATE_NONE = 0;
	public static final int SCREEN_ELIEZER_LOGO = 5;
	public static final int SCREEN_TALSANO_LOGO = 6;
	public static final int SCREEN_UNUSED_7 = 7;
	public static final int SCREEN_UNUSED_8 = 8;
	public static final int SCREEN_UNUSED_9 = 9;
	public static final int SCREEN_UNUSED_10 = 10;
	public static final int SCREEN_INTRO = 20;
	
	public static int unusedCounter = 0;
	private SoundManager bgmPlayer;
	LoginScene serverSelectScreen;
	
	private Stage stage;
	private UiContainer mainContainer; 
	private TextureAtlas titleAtlas;
	
	public static int maxProgress = 100;
	public static String resourceVersion = "v001";
	/**
	 * Static, so it keeps its value across IntroScreen instances; only onResourceCheckComplete
	 * sets it, and the state-0 branch of the poll in showIntroScene reads it.
	 */
	public static boolean resourceCheckComplete = false;
	
	/**
	 * 0 (STATE_NONE) waits for onResourceCheckComplete, 1 means the patch prompt was shown and the
	 * poll does nothing, 2 means a LoginScene exists and is being waited on.
	 */
	private int introState = STATE_NONE;
	public static boolean debugFlag = false;
	
	LabelActor userIdLabel;
	UnitWidget introSpine, introLogoSpine;
	SpineAsset introSpineData, introLogoSpineData;
	
	public IntroScreen(){
		initialize();
	}
	
	private void initialize(){
		// White background for the logos; showIntroScene switches to black.
		Gdx.gl.glClearColor(1f, 1f, 1f, 1f);
		// Must run before any scene is shown, because showIntroScene uses the Atlas_Title skin,
		// the font_18_border font, both SpineAssets and the opening track loaded here.
		loadAssets();
		createStage();
		MainGame.getInstance().getPlatform().runTestMethod();
		// Starts the logo chain: SCREEN_TALSANO_LOGO, then SCREEN_ELIEZER_LOGO, then SCREEN_INTRO,
		// each step fired when the previous logo's fade-out ends.
		showScene(6);//SCREEN_TALSANO_LOGO
		MainGame.getInstance().getPlatform().onIntroStart();
	}
	
	private void loadAssets(){
		SkinManager skinManager = SkinManager.getInstance();
		
		titleAtlas = new TextureAtlas("uiImg/Atlas_Title");
		skinManager.addSkinWithAtlas("Atlas_Title", titleAtlas);

		// The skin is created only if missing, so fonts already registered under it are kept.
		if(skinManager.getSkin("skinFont") == null) skinManager.addSkin("skinFont");

		// Each font is registered only when creation returned non-null; otherwise its key is
		// simply absent from the skin.
		BitmapFont fontBorderSized = AssetLoadManager.getSizedBorderFont(24, "GodoM", 1, Color.BLACK);
		if (fontBorderSized != null) skinManager.addResource("skinFont", "font_24_border", fontBorderSized);
		BitmapFont fontSized = AssetLoadManager.getSizedFont(24, "GodoM");
		if (fontSized != null) skinManager.addResource("skinFont", "font_24", fontSized);
		BitmapFont fontBorderSized18 = AssetLoadManager.getSizedBorderFont(18, "GodoM", 1, Color.BLACK);
		if (fontBorderSized18 != null) skinManager.addResource("skinFont", "font_18_border", fontBorderSized18);
		
		introSpineData = new SpineAsset("S90036/S90036");
		introLogoSpineData = new SpineAsset("S90020/S90020");
		
		SoundManager.getInstance().loadOptions();
		bgmPlayer = MainGame.getSoundManager();
		// Played looping in showIntroScene, then stopped and disposed in disposeIntro.
		bgmPlayer.loadTrack("opening.mp3", 1);
	}
	
	private void createStage(){
		// After every draw this stage reports itself to the MainGame stage listener's
		// onStageResize.
		stage = new Stage(MainGame.getInstance().createViewport()){
			@Override
			public void draw() {
				super.draw();
				MainGame.getInstance().stageListener.onStageResize(stage);
			}
		};
		
		// The name "MIntro" is what disposeIntro passes to destroyStageNamed.
		StageManager.pushStage(stage, "MIntro");
		
		mainContainer = new UiContainer(stage, "mainContainer");
		// A 1280x730 layout space; positions such as 640,365 below are its centre.
		mainContainer.setBounds(0, 0, 1280, 730);
	}
	
	/**
	 * Any value other than the three handled constants does nothing.
	 */
	public void showScene(int sceneState){
		switch(sceneState){
			case SCREEN_TALSANO_LOGO:
				showTalsanoLogo();
				break;
			case SCREEN_ELIEZER_LOGO:
				showEliezerLogo();
				break;
			case SCREEN_INTRO:
				showIntroScene();
				break;
		}
	}
	
	private void showEliezerLogo(){
		//call by SCREEN_ELIEZER_LOGO
		SkinImage eliezerLogo = new SkinImage("logo", mainContainer, "uiImg/eliezer.png", 440, 291);
		mainContainer.addActor(eliezerLogo);
		
		AlphaAction alphaIn = new AlphaAction();
		alphaIn.setDuration(1f);
		alphaIn.setAlpha(1);

		DelayAction delay = new DelayAction(1f);
		
		final AlphaAction alphaOut = new AlphaAction();
		alphaOut.setDuration(1f);
		alphaOut.setAlpha(0);

		// 1 s fade in, 1 s hold, 1 s fade out: the logo is on screen about 3 s.
		SequenceAction alphaEvent = new SequenceAction(alphaIn, delay, alphaOut); 
		
		// Starts fully transparent so the fade-in begins from 0.
		eliezerLogo.setAlpha(0);
		eliezerLogo.getActor().addAction(alphaEvent);
		
		// Polling action: returns false each frame until alphaOut's elapsed time passes its
		// duration, then returns true, which removes it from the actor, so the next scene is shown
		// only once.
		eliezerLogo.getActor().addAction(new Action() {
			@Override
			public boolean act(float delta) {
				boolean complete = false;
				if (alphaOut.getTime() > alphaOut.getDuration()) {
					MainGame.getInstance().getPlatform().onLogoFinished();
					String data = UserDataStore.loadString(998756);
					// Both branches go on to the intro scene; the "-100" branch also calls
					// releaseResources when the language code is "ko".
					if(data.equals("-100")){
						Logger.debug(">>> 처음이냐???");
						if (TextStore.languageCode.equals("ko")) {
							MainGame.getInstance().releaseResources();	
						}	
						showScene(IntroScreen.SCREEN_INTRO);
					}else{
						showScene(IntroScreen.SCREEN_INTRO);
					}
					
					complete = true;
				}
				return complete;
			}
		});
	}
	
	private void showTalsanoLogo(){
		//call by SCREEN_TALSANO_LOGO
		SkinImage talsanoLogo = new SkinImage("logo", mainContainer, "uiImg/GarroRia_CI.png", 440, 289);
		mainContainer.addActor(talsanoLogo);
		
		AlphaAction alphaIn = new AlphaAction();
		alphaIn.setDuration(1f);
		alphaIn.setAlpha(1);

		DelayAction delay = new DelayAction(1f);
		
		final AlphaAction alphaOut = new AlphaAction();
		alphaOut.setDuration(1f);
		alphaOut.setAlpha(0);

		SequenceAction alphaEvent = new SequenceAction(alphaIn, delay, alphaOut); 
		
		talsanoLogo.setAlpha(0);
		talsanoLogo.getActor().addAction(alphaEvent);
		
		// Same polling pattern; it moves on to the second logo about 3 s after this one starts.
		talsanoLogo.getActor().addAction(new Action() {
			@Override
			public boolean act(float delta) {
				boolean complete = false;
				if (alphaOut.getTime() > alphaOut.getDuration()) {
					showScene(IntroScreen.SCREEN_ELIEZER_LOGO);
					complete = true;
				}
				return complete;
			}
		});
	}
	
	private void showIntroScene(){		
		//call by SCREEN_INTRO
		Gdx.gl.glClearColor(0, 0, 0, 1);
		introSpine = new UnitWidget("spineIntro", mainContainer, introSpineData, 640, 365, 1);
		introSpine.showAnimation("standing", true);
		mainContainer.addActor(introSpine); 
		
		introLogoSpine = new UnitWidget("spineIntroLogo", mainContainer, introLogoSpineData, 1090, 584, 1);
		// Plays attack once; the listener's onComplete switches to the looping standing animation.
		introLogoSpine.showAnimation("attack", false);
		introLogoSpine.setFlipped(false);
		introLogoSpine.setPalette(new CompletionListener() {
			public void onComplete() {
				introLogoSpine.showAnimation("standing", true);
			}
		});
		mainContainer.addActor(introLogoSpine); 
		
		final SkinImage touchScreen = new SkinImage("touchScreen", mainContainer, "Atlas_Title", "touchScreenW", 640, 100, Align.center);
		mainContainer.addActor(touchScreen);
		// Both prompt images start hidden and transparent; the state-2 branch of the poll makes
		// touchScreen visible, and that visibility is also what gates the tap handler.
		touchScreen.setVisible(false);
		touchScreen.setAlpha(0);

		final SkinImage touchScreenUp = new SkinImage("touchScreen_up", mainContainer, "Atlas_Title", "touchScreenW_up", 640, 100, Align.center);
		mainContainer.addActor(touchScreenUp);
		touchScreenUp.setVisible(false);
		touchScreenUp.setAlpha(0);

		AlphaAction alphaIn = new AlphaAction();
		alphaIn.setDuration(0.5f);
		alphaIn.setAlpha(1);

		AlphaAction alphaOut = new AlphaAction();
		alphaOut.setAlpha(0);
		alphaOut.setDuration(0.5f);

		SequenceAction sequenceIn = new SequenceAction(alphaIn, alphaOut); 
		
		// 0.5 s in plus 0.5 s out gives a 1 s pulse, repeated forever on touchScreenUp.
		final RepeatAction alphaEvent = new RepeatAction();
		alphaEvent.setCount(RepeatAction.FOREVER);
		alphaEvent.setAction(sequenceIn);
		
		
		// Not started here; the state-2 poll adds it to touchScreen, fading it to 0.8 over 1 s.
		final AlphaAction alphaInTouchScreen = new AlphaAction();
		alphaInTouchScreen.setDuration(1);
		alphaInTouchScreen.setAlpha(0.8f);
		
		// The fade's time stays at 0 until it is added, so this poll waits; once the fade passes 1
		// s it shows touchScreenUp, starts the pulse and removes itself.
		touchScreen.getActor().addAction(new Action() {
			@Override
			public boolean act(float delta) {
				boolean complete = false;
				if ( alphaInTouchScreen.getTime() > alphaInTouchScreen.getDuration() ) {
					touchScreenUp.setVisible(true);
					touchScreenUp.getActor().addAction(alphaEvent);
					complete = true;
				}
				return complete;
			}
		});
		
		new SkinImage("game_grade", mainContainer, "Atlas_Common", "game_grade", 0, 730, Align.topLeft);
		
		LabelActor loadingState = new LabelActor("loadingState", mainContainer, "", "skinFont", "font_18_border", Color.WHITE, 150, 688, Align.left);
		mainContainer.addActor(loadingState);

		LabelActor versionLabel = new LabelActor("loadingState", mainContainer, "ver "+ GameConfig.version, "skinFont", "font_18_border", Color.WHITE, 30, 710, Align.left);
		mainContainer.addActor(versionLabel);

		userIdLabel = new LabelActor("userID", mainContainer, "", "skinFont", "font_18_border", Color.WHITE, 30, 680, Align.left);
		mainContainer.addActor(userIdLabel);
		
		final LabelActor rightBottomCI = new LabelActor("loadingState", mainContainer, TextStore.getIntro(100), "skinFont", "font_18_border", Color.WHITE, 640, 62, Align.bottom);
		mainContainer.addActor(rightBottomCI);
		
		// The gauge range of 0 to 100 matches the progress percentages passed to the listeners.
		final ProgressBar loadingGauge =  new ProgressBar("loadingGauge", mainContainer, "Atlas_Title", "loadingBarBGN", 49, 21, 1182, 41, "loadingBarN", 95, 35, 1090, 13, 0, 100, true);
		mainContainer.addActor(loadingGauge);
		
		mainContainer.addEventListener(new InputListener(){
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				// Returning true here is what makes scene2d deliver the matching touchUp to this
				// listener.
				return true;
			};
			
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				// Ignores releases at negative local coordinates and from any button other than
				// the primary one.
				if (x < 0 || y < 0 || button > 0) return;
				
				// Taps before the prompt appears do nothing.
				if( touchScreen.isVisible() ){
					IndicatorManager2.instance.show();

					SkinManager.getInstance().addSkinWithAtlas("Atlas_Common", AssetLoadManager.getTextureAtlas("uiImgCommon/Atlas_Common.atlas"));
					final SkinImage blackBoardLinG = new SkinImage("black",mainContainer, "Atlas_Common", "black90", 0, 0, 1280, 730);
					mainContainer.addActor(blackBoardLinG);
					
					final AlphaAction alphaEvent = new AlphaAction();
					alphaEvent.setDuration(0.5f);
					alphaEvent.setAlpha(1);
					// The black overlay covers the full 1280x730 area and fades from 0 to 1 in 0.5
					// s.
					blackBoardLinG.setAlpha(0);
					blackBoardLinG.getActor().addAction(alphaEvent);
					
					blackBoardLinG.getActor().addAction(new Action(){
						@Override
						public boolean act(float delta) {
							boolean complete = false;
							// Once fully black, the intro is torn down and the lobby is built
							// while the screen is hidden.
							if (alphaEvent.getTime() >= alphaEvent.getDuration()) {
								blackBoardLinG.dispose();

								IndicatorManager2.instance.dismiss();			
								// This destroys the "MIntro" stage, so everything after it works
								// on new scenes.
								disposeIntro();
								GameConfig.isTutorialSkipped = true;
								RollingNoticeManager.start();
								NoticeManager.create();
								new WorldMapCanvas();
								// A continuing forced tutorial takes priority; attendance opens
								// only on the first login of the day with IsTodayReward below 1.
								if (ForceTutorialManager.getTutorialManager().isContinueForceTutorial())
									ForceTutorialManager.getTutorialManager().processTutorial();
								else if (UserData.isTodayFirstLogin && UserData.IsTodayReward < 1)
									new AttendanceView();

								// One-shot: clearing the flag means the plugin listener is
								// registered only on the first lobby entry.
								if(UserData.isFirstLobby){
									MainGame.getInstance().registerPluginListener();
									UserData.isFirstLobby = false;
								}
								complete = true;
							}
							return complete;
						}
					});
				}
				super.touchUp(event, x, y, pointer, button);
			}
		});
		
		
		// State poll run each frame by the container; it returns true, and so is removed, only
		// after the prompt has been revealed.
		mainContainer.getActor().addAction(new Action() {
			@Override
			public boolean act(float delta) {
				if(introState == STATE_NONE){ 
					if(resourceCheckComplete){
						
						// When patches are pending, the state becomes 1 and a choice popup opens
						// whose yes callback pauses downloads; only onResourceCheckComplete moves
						// the state back to 0.
						if(pendingPatchCount > 0){
							introState = 1;
							ActionCallback yesCallback = new ActionCallback() {
								@Override
								public void run() {
									MainGame.getInstance().pauseDownloads();
								}};

							PopupManager.instance.showChoice(TextStore.getIntro(105), yesCallback);
						}else{
							// With no patches it creates the LoginScene and enters state 2.
							onResourceLoadingComplete();
						}
					}
				}else if(introState == 1){
					
				}else if(introState == 2){
					if(serverSelectScreen != null){
						// While isInitialized() is true, each frame pumps
						// AssetLoadManager.updateLoading(); on the first frame it is false, the
						// poll hides the gauge and caption, starts the prompt fade and tells the
						// platform the title is ready.
						if(!serverSelectScreen.isInitialized()){
							rightBottomCI.setVisible(false);
							loadingGauge.setVisible(false);
							touchScreen.setVisible(true);
							touchScreen.getActor().addAction(alphaInTouchScreen);

							MainGame.getInstance().getPlatform().onTitleReady();
							
							return true;
						}else{
							AssetLoadManager.updateLoading();
						}
					}
				}
				
				return false;
			}
		});	
		
		bgmPlayer.playTrack("opening.mp3");
		bgmPlayer.setTrackLooping("opening.mp3", true);
		
		// Resets the queue before the server config request below is enqueued.
		NetworkQueue.reset();

		String versionFileUrl = GameConfig.configUrl;
		// Blocking reads on the calling thread: first the resource info at configUrl, then
		// config.json from the CDN that info selects.
		final InputStream resourceStream = FileUtils.openUrlStream(versionFileUrl);
		
		ResourceInfoParser resParser = new ResourceInfoParser();
		try {
			ResourceInfoParser.ResourceInfo resInfo = resParser.parseResourceInfo(resourceStream);
			ResourceInfoParser.VersionInfo versionInfo = resInfo.findVersion(GameConfig.version);
			// A version-specific entry for GameConfig.version overrides the top-level server URL,
			// CDN URL and build type.
			if (versionInfo != null) {
				GameConfig.serverUrl = versionInfo.serverUrl;
				GameConfig.cdnUrl = versionInfo.cdnUrl;
				GameConfig.environment = versionInfo.buildType;
				Gdx.app.debug("app", "versionInfo != null");
			} else {
				GameConfig.serverUrl = resInfo.serverUrl;
				GameConfig.cdnUrl = resInfo.cdnUrl;
				GameConfig.environment = resInfo.buildType;
				Gdx.app.debug("app", "versionInfo == null");
			}

			MainGame.getInstance().getPlatform().onVersionInfoLoaded();
			
			final InputStream configDataStream = FileUtils.openUrlStream(GameConfig.cdnUrl + "config.json");
			Gson gson = new Gson();
			// The download is written to the local file "config", overwriting it since append is
			// false, read back as a string for Gson, and deleted afterwards.
			FileHandle configData = Gdx.files.local("config");
			configData.write(configDataStream, false);
			StaticTables.configData = gson.fromJson(configData.readString(), ConfigDataDto.class);
			// Test servers clear the unsupported-language list before TextStore applies it.
			if(GameConfig.isTestServer){
				StaticTables.configData.notSupportLanguegeCode.clear();
			}
			
			TextStore.setNotSupportLanguegeCode();
			configData.delete();
  			configDataStream.close();
  			
  			System.out.println(""+StaticTables.configData.UnlockGemSlotCost); 
		} catch (IOException e) {
			e.printStackTrace();
		} 

		RequestCode.initialize();
		ServerConfigRequest config = new ServerConfigRequest(GameConfig.deviceIdKey);
		config.setOnNetworkResultListener(new ResponseCallback(){
			@Override
			public void onComplete(DtoResponse result) {
				ResGetServerConfig config = (ResGetServerConfig)result;
				result.setData();
				
				// IsForceUpdate 0 shows a quit-or-retry popup whose retry starts loading; a value
				// above 0 shows a message whose only callback quits; a value below 0 starts
				// loading at once.
				if(config.AppVersionData.IsForceUpdate == 0){
					ActionCallback quitCallback = new ActionCallback() {
						@Override
						public void run() {
							MainGame.getInstance().openWebBrowser(GameConfig.bgmName);
							// The exit is posted as a runnable, so it runs on a later frame after
							// the openWebBrowser call has returned.
							Gdx.app.postRunnable(new Runnable() {
								@Override
								public void run() {
									Gdx.app.exit();
								}
							});
						}};
						
					ActionCallback retryCallback = new ActionCallback() {
						@Override
						public void run() {
							startLoading();
						}};
						
					PopupManager.instance.showDualChoice(TextStore.getIntro(116), quitCallback, retryCallback);
				}else if(config.AppVersionData.IsForceUpdate > 0){
					ActionCallback quitCallback = new ActionCallback() {
						@Override
						public void run() {
							MainGame.getInstance().openWebBrowser(GameConfig.bgmName);
							Gdx.app.postRunnable(new Runnable() {
								@Override
								public void run() {
									Gdx.app.exit();
								}
							});
						}};
					PopupManager.instance.showMessageWithCallback(TextStore.getIntro(104), quitCallback, 0, 0);
				}else{
					startLoading();
				}
			}});
		NetworkQueue.enqueue(config);
	}
	
	/**
	 * Installs a listener that sets caption 101 plus the percent (e.g. 42 gives "<text> (42%)")
	 * and the gauge value, then passes this screen to initCdn.
	 */
	private void startLoading(){
		AssetLoadManager.setProgressListener(new AssetLoadManager.ProgressListener() {
			@Override
			public void onProgress(int progress) {
				// The entities are looked up by name on each call; the null checks skip any that
				// are not found.
				LabelActor loadingState = (LabelActor)mainContainer.getMEntity("loadingState");
				if(loadingState != null){
					loadingState.setText(TextStore.getIntro(101)+" ("+String.valueOf(progress)+"%)");
				}
				
				ProgressBar loadingGauge = (ProgressBar)mainContainer.getMEntity("loadingGauge");
				if(loadingGauge != null){
					loadingGauge.setValue(progress);
				}
			}
		});
		
		MainGame.getInstance().initCdn(this);
	}
	
	/**
	 * Stops the track before disposing it; the null checks guard the spine data, which is then
	 * nulled, and the stage is removed by the name it was pushed under.
	 */
	private void disposeIntro(){
		bgmPlayer.stopTrack("opening.mp3");
		bgmPlayer.disposeTrack("opening.mp3");
		titleAtlas.dispose();
		
		introSpine.dispose();
		introLogoSpine.dispose();
		
		if(introSpineData != null) introSpineData.dispose();
		 introSpineData = null;
		 
		if(introLogoSpineData != null) introLogoSpineData.dispose();
		introLogoSpineData = null;
			
		StageManager.destroyStageNamed("MIntro");
	}
	
	
	
	protected int pendingPatchCount = 0;
	protected boolean unusedFlag = false;
	/**
	 * Unblocks the state-0 poll: a patchCount above 0 leads to the patch prompt, 0 leads to the
	 * LoginScene; it also turns off AssetLoadManager's internal resolver.
	 */
	public void onResourceCheckComplete(int patchCount){
		resourceCheckComplete = true;
		introState = 0;
		
		AssetLoadManager.useInternalResolver = false;
		System.out.println("onCheckResourceComplite: AssetLoadManager.beforeCheckResourceComplete: "+AssetLoadManager.useInternalResolver);
		
		pendingPatchCount = patchCount;
	}
	
	/**
	 * Same display as the startLoading listener, but with caption 102, so the text shows which
	 * phase is running.
	 */
	public void onLoadingProgress(int progress){
		LabelActor loadingState = (LabelActor)mainContainer.getMEntity("loadingState");
		if(loadingState != null){
			loadingState.setText(TextStore.getIntro(102)+" ("+String.valueOf(progress)+"%)");
		}
		
		ProgressBar loadingGauge = (ProgressBar)mainContainer.getMEntity("loadingGauge");
		if(loadingGauge != null){
			loadingGauge.setValue(progress);
		}
	}
	
	/**
	 * Uses caption 103 for the patch phase, while the label and gauge update as in
	 * onLoadingProgress.
	 */
	public void onPatchProgress(int progress){
		LabelActor loadingState = (LabelActor)mainContainer.getMEntity("loadingState");
		if(loadingState != null){
			loadingState.setText(TextStore.getIntro(103)+" ("+String.valueOf(progress)+"%)");
		}
		
		ProgressBar loadingGauge = (ProgressBar)mainContainer.getMEntity("loadingGauge");
		if(loadingGauge != null){
			loadingGauge.setValue(progress);
		}
	}
	
	float unusedTimer = 0;
	int unusedStep = 1;
	/**
	 * Reached from the state-0 poll when no patch is pending; state 2 makes the poll wait on this
	 * LoginScene.
	 */
	public void onResourceLoadingComplete(){
		serverSelectScreen = new LoginScene(MainGame.getInstance());
		introState = 2;
	}
}
