package com.talsano.mysticheroes.google.arena;

import com.aw.mTutorial.ForceTutorialManager;
import com.aw.mTutorial.GuideTutorialManager;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.talsano.mysticheroes.google.GameConfig;
import com.talsano.mysticheroes.google.achieve.AchieveWindow;
import com.talsano.mysticheroes.google.achievement2.ShopController;
import com.talsano.mysticheroes.google.arena.popup.TroopManager;
import com.talsano.mysticheroes.google.guidebook.GuideBookPopup;
import com.talsano.mysticheroes.google.guild.GuildWindow;
import com.talsano.mysticheroes.google.mail.MailBoxScreen;
import com.talsano.mysticheroes.google.minigame.MinigameMenuScreen;
import com.talsano.mysticheroes.google.popup2.RewardWindow;
import com.talsano.mysticheroes.google.shop.RecommendShopPopup;
import com.talsano.mysticheroes.google.MainGame;
import com.talsano.mysticheroes.google.achievement2.IndicatorManager2;
import com.talsano.mysticheroes.google.achievement2.StageManager;
import com.talsano.mysticheroes.google.assets.AssetLoadManager;
import com.talsano.mysticheroes.google.LevelCurve;
import com.talsano.mysticheroes.google.data.UserData;
import com.talsano.mysticheroes.google.data.text.TextStore;
import com.talsano.mysticheroes.google.garden.GardenScreen;
import com.talsano.mysticheroes.google.input.NamedAction;
import com.talsano.mysticheroes.google.network.NetworkQueue;
import com.talsano.mysticheroes.google.network.ResponseCallback;
import com.talsano.mysticheroes.google.network.dto.event.EventHotTimeBuffDto;
import com.talsano.mysticheroes.google.network.response.DtoResponse;
import com.talsano.mysticheroes.google.network.response.goods.ResChargeFood;
import com.talsano.mysticheroes.google.resource.UserResources;
import com.talsano.mysticheroes.google.roulette.RouletteWindow;
import com.talsano.mysticheroes.google.stage.BattleStageManager;
import com.talsano.mysticheroes.google.ui3.ColorUtil;
import com.talsano.mysticheroes.google.ui3.CompletionListener;
import com.talsano.mysticheroes.google.ui3.LabelActor;
import com.talsano.mysticheroes.google.ui3.SkinImage;
import com.talsano.mysticheroes.google.ui3.SkinManager;
import com.talsano.mysticheroes.google.ui3.TextButtonWidget;
import com.talsano.mysticheroes.google.ui3.UiContainer;
import com.talsano.mysticheroes.google.util.Logger;
import com.talsano.mysticheroes.google.util.TimeUtils2;
import com.talsano.mysticheroes.google.util.UserDataStore;

import java.util.Calendar;
import java.util.List;

/**
 * The world map (lobby) canvas: the stage "MWorldCanvas" every content screen returns to. It
 * shows the user bar, nickname and level, the content buttons, and the notice marks (roulette,
 * garden, achievements, guide). The content screens are opened through the static enter methods,
 * and the lobby stays under them unless isLoading says its resources were released for a battle.
 */
public class WorldMapCanvas {

	public static final String STAGE_NAME = "MWorldCanvas";

	/** The open world map, or null when none has been built (or it was released). */
	public static WorldMapCanvas instance = null;
	/**
	 * True once the world map resources were removed (a battle was entered). Leaving a content
	 * screen then builds a new world map instead of only dismissing the indicator.
	 */
	public static boolean isLoading = false;
	/** True once the food charge time is known; the user bar then runs the food timer. */
	public static boolean isReady = false;
	/** -1 when no garden plant is ready, 1 when one can be harvested. */
	public static int flowerState = -1;
	/** 1 when a new guide tutorial is waiting. */
	public static int newGuideCount = 0;
	/** 1 when an achievement reward is waiting. */
	public static int newAchievementCount = 0;
	/** Counts frames while the world map is shown; the daily check runs when it passes DAILY_CHECK_FRAMES. */
	public static int frameCounter = 0;
	public static final int DAILY_CHECK_FRAMES = 5220;
	/** The content last entered: 1 daily dungeon, 2 arena, 4 world boss. */
	public static int battleIndex = 0;
	/** Rescued miners and priests (shown as worker marks in the battle arrangement). */
	public static int maleWorkerCount = 0;
	public static int femaleWorkerCount = 0;
	/** Starting hero of each first-character choice (the index saved at 4885). */
	public static long[][] characterSetTable = { { 151 }, { 153 }, { 201 } };
	public static final int FIRST_CHARACTER_POSITION = 4885;
	/** Seconds left on the hot-time label; -1 when no hot time runs. */
	public static long timer = -1;
	public static boolean flag = false;
	public static List<EventHotTimeBuffDto> eventHotTimeBuffs = null;
	/** The nickname label of the open world map; null while none is built. */
	public static LabelActor nickNameLabel = null;

	private Stage stage;
	public UiContainer uiContainer;
	private UiContainer mapContainer;
	private int lastDay = -1;

	public WorldMapCanvas() {
		this(0);
	}

	/**
	 * Builds the world map stage. A world map already open is released first, so instance always
	 * names the one on screen.
	 */
	public WorldMapCanvas(int state) {
		if (instance != null) {
			instance.disposeAll();
		}
		instance = this;
		isLoading = false;
		loadAssets();
		buildUi();
		lastDay = Calendar.getInstance().get(Calendar.DAY_OF_YEAR);
		changeState(flowerState);
		createFlatRateWidget();
		requestLobbyData();
		IndicatorManager2.instance.dismiss();
		ForceTutorialManager.getTutorialManager().checkNextWorldMapOpenTutorial();
	}

	private void loadAssets() {
		SkinManager sm = SkinManager.getInstance();
		sm.addSkinWithAtlas("Atlas_Common", AssetLoadManager.getTextureAtlas("uiImgCommon/Atlas_Common.atlas"));
		sm.addSkinWithAtlas("worldMapUI", AssetLoadManager.getTextureAtlas("uiImgWorldMap/worldMapUI"));
		sm.addSkinWithAtlas("Atlas_Icon_Apple", AssetLoadManager.getTextureAtlas("uiImgIcon2/Atlas_Icon_Apple.atlas"));
		sm.addSkinWithAtlas("Atlas_Icon_Google", AssetLoadManager.getTextureAtlas("uiImgIcon2/Atlas_Icon_Google.atlas"));
		sm.addResource("skinFont", "font_18", AssetLoadManager.getSizedFont(18, "GodoM"));
		sm.addResource("skinFont", "font_18_border", AssetLoadManager.getSizedBorderFont(18, "GodoM", 2, Color.BLACK));
		sm.addResource("skinFont", "font_22_border", AssetLoadManager.getSizedBorderFont(22, "GodoB", 2, Color.BLACK));
	}

	private void buildUi() {
		stage = new Stage(MainGame.getInstance().createViewport()) {
			@Override
			public void act() {
				super.act();
				// the guide's and the achievements' counts change while the lobby stays (a reward taken in their windows)
				setNoticeVisible("noticeGuide", newGuideCount > 0);
				setNoticeVisible("noticeAchievement", newAchievementCount > 0);
				if (++frameCounter > DAILY_CHECK_FRAMES) {
					frameCounter = 0;
					checkDailyReset();
				}
			}
		};
		StageManager.pushStage(stage, STAGE_NAME);

		uiContainer = new UiContainer(stage, "worldContainer");
		uiContainer.setBounds(0, 0, 1280, 730);

		mapContainer = new UiContainer(uiContainer, "mapContainer");
		uiContainer.addActor(mapContainer);
		mapContainer.addActor(new SkinImage("bg", mapContainer, "Atlas_Common", "blackBG", 0, 0, 1280, 730));

		nickNameLabel = new LabelActor("lblNickName", uiContainer, String.valueOf(UserData.UserNickName), "skinFont", "font_22_border", Color.WHITE, 20, 690, Align.left);
		uiContainer.addActor(nickNameLabel);
		uiContainer.addActor(new LabelActor("lblUserLevel", uiContainer, "", "skinFont", "font_18_border", ColorUtil.rgb(255, 255, 69), 20, 660, Align.left));
		uiContainer.addActor(new LabelActor("lblHotTime", uiContainer, "", "skinFont", "font_18_border", ColorUtil.rgb(67, 209, 255), 640, 600, Align.center));
		refreshUserExp();

		addMenuButton(0, "btnTravel", "모험", new Runnable() { public void run() { enterLobby(); } });
		addMenuButton(1, "btnArena", TextStore.getWord(5800), new Runnable() { public void run() { enterArena(); } });
		addMenuButton(2, "btnDaily", TextStore.getWord(5100), new Runnable() { public void run() { enterDailyDungeon(0, false); } });
		addMenuButton(3, "btnSpecial", TextStore.getWord(6100), new Runnable() { public void run() { enterDailyDungeon(1, false); } });
		addMenuButton(4, "btnWorldBoss", TextStore.getWord(6200), new Runnable() { public void run() { enterWorldBoss(); } });
		addMenuButton(5, "btnEndlessTrip", TextStore.getWord(6000), new Runnable() { public void run() { enterEndlessTrip(); } });
		addMenuButton(6, "btnTower", TextStore.getWord(5900), new Runnable() { public void run() { enterInfiniteTower(); } });
		addMenuButton(7, "btnStronghold", "요새", new Runnable() { public void run() { enterStronghold(); } });
		addMenuButton(8, "btnGuild", "길드", new Runnable() { public void run() { new GuildWindow(); } });
		addMenuButton(9, "btnTroops", TextStore.getWord(100), new Runnable() { public void run() { new TroopManager(0, true); } });
		addMenuButton(10, "btnInventory", TextStore.getWord(200), new Runnable() { public void run() { new TroopManager(0, false); } });
		addMenuButton(11, "btnSummon", TextStore.getWord(5000), new Runnable() { public void run() { new SummonMergeScreen(); } });
		addMenuButton(12, "btnLibrary", TextStore.getWord(1200), new Runnable() { public void run() { new LibraryScreen(); } });
		addMenuButton(13, "btnAchievement", TextStore.getWord(300), new Runnable() { public void run() { new AchieveWindow(MainGame.getInstance().getAchieveManager()); } });
		addMenuButton(14, "btnFriends", "친구", new Runnable() { public void run() { MainGame.getInstance().openFriendWindow(); } });
		addMenuButton(15, "btnMail", TextStore.getWord(800), new Runnable() { public void run() { new MailBoxScreen(); } });
		addMenuButton(16, "btnReward", TextStore.getWord(1600), new Runnable() { public void run() { new RewardWindow(); } });
		addMenuButton(17, "btnShop", "상점", new Runnable() { public void run() { MainGame.getInstance().getItemShop().openShop(ShopController.TYPE_ITEM); } });
		addMenuButton(18, "btnRecommend", "추천 상품", new Runnable() { public void run() { new RecommendShopPopup(); } });
		addMenuButton(19, "btnRoulette", TextStore.getWord(6500), new Runnable() { public void run() { new RouletteWindow(); } });
		addMenuButton(20, "btnGarden", TextStore.getWord(5700), new Runnable() { public void run() { new GardenScreen(); } });
		addMenuButton(21, "btnGuideBook", TextStore.getWord(1700), new Runnable() { public void run() { new GuideBookPopup(); } });
		addMenuButton(22, "btnMinigame", "미니게임", new Runnable() { public void run() { new MinigameMenuScreen(); } });
		addMenuButton(23, "btnChat", "채팅", new Runnable() { public void run() { MainGame.getInstance().showChatManager(); } });
		addMenuButton(24, "btnOptions", "옵션", new Runnable() { public void run() { new OptionsCanvas(); } });
		addMenuButton(25, "btnCoinShop", "코인 상점", new Runnable() { public void run() { MainGame.getInstance().getItemShop().createShopPanel(); } });
		addMenuButton(26, "btnGuide", "가이드", new Runnable() { public void run() { GuideTutorialManager.mGuideTutorialManager.openWindow(); } });

		addNoticeMark("noticeRoulette", 19);
		addNoticeMark("noticeGarden", 20);
		addNoticeMark("noticeAchievement", 13);
		addNoticeMark("noticeGuide", 26);

		// The platform games panel: Apple's on isPushEnabled builds, Google Play Games otherwise,
		// as LoginSelectScreen picks its icons.
		if (GameConfig.isPushEnabled) {
			LobbyListPanel gamesPanel = new LobbyListPanel(uiContainer, "lobbyListPanel");
			gamesPanel.buildLobbyButtons(uiContainer);
			gamesPanel.setPosition(1220, 650);
			uiContainer.addActor(gamesPanel);
		} else {
			GoogleAchievePanel gamesPanel = new GoogleAchievePanel(uiContainer, "googleAchievePanel");
			gamesPanel.build(uiContainer);
			gamesPanel.setPosition(1220, 650);
			uiContainer.addActor(gamesPanel);
		}
		refreshNotices();

		MainGame.getInstance().setOverlayEntity(uiContainer);
		MainGame.getInstance().showUserDataBar(uiContainer);

		NamedAction backAction = new NamedAction() {
			@Override
			public void execute() {
				if (StageManager.isTopStage(STAGE_NAME)) new ExitPopup();
			}
		};
		backAction.setName(STAGE_NAME);
		StageManager.addBackKeyListener(stage, backAction);
	}

	private static float buttonX(int slot) {
		return 70 + (slot % 6) * 208;
	}

	private static float buttonY(int slot) {
		return 500 - (slot / 6) * 90;
	}

	private void addMenuButton(int slot, String name, String text, final Runnable action) {
		uiContainer.addActor(new TextButtonWidget(text, name, uiContainer, "Atlas_Common", "skinFont",
				"style1_button12_c5", "style1_button12_c5_click", "font_18_border", Color.WHITE,
				buttonX(slot), buttonY(slot), new ClickListener() {
					@Override
					public void clicked(InputEvent event, float x, float y) {
						// Only the world map on top takes a tap; a screen opened above it owns the input.
						if (StageManager.isTopStage(STAGE_NAME)) {
							action.run();
						}
					}
				}));
	}

	private void addNoticeMark(String name, int slot) {
		SkinImage mark = new SkinImage(name, uiContainer, "Atlas_Common", "lblNew", buttonX(slot) + 90, buttonY(slot) + 30);
		mark.setVisible(false);
		uiContainer.addActor(mark);
	}

	private void setNoticeVisible(String name, boolean visible) {
		if (uiContainer == null) return;
		SkinImage mark = (SkinImage) uiContainer.getMEntity(name);
		if (mark != null) mark.setVisible(visible);
	}

	private void refreshNotices() {
		updateRouletteNotice();
		changeState(flowerState);
		setNoticeVisible("noticeAchievement", newAchievementCount > 0);
		setNoticeVisible("noticeGuide", newGuideCount > 0);
	}

	/**
	 * Requests what the lobby shows beside the user data: the food charge time (then isReady),
	 * the hot-time buffs and the roulette points (RouletteWindow.enter updates the notice).
	 */
	private void requestLobbyData() {
		BattleStageManager.requestChargeFood(new ResponseCallback() {
			@Override
			public void onComplete(DtoResponse response) {
				if (NetworkQueue.isFailed(response)) {
					Logger.log("WorldMapCanvas chargeFood failed");
					return;
				}
				ResChargeFood res = (ResChargeFood) response;
				res.setData();
				UserResources.setFood(res.getUserFood());
				MainGame.getInstance().refreshUserData();
			}
		});
		BattleStageManager.requestGetEventHotTimeBuff(new ResponseCallback() {
			@Override
			public void onComplete(DtoResponse response) {
				if (NetworkQueue.isFailed(response)) return;
				response.setData();
				refreshHotTimeBuffs();
			}
		});
		RouletteWindow.enter();
	}

	// ---------------------------------------------------------------- entries

	/** Opens the travel (battle) map at the last played difficulty. */
	public static void enterLobby() {
		new BattleMapScreen().handleMenuAction(0);
	}

	public static void enterArena() {
		IndicatorManager2.instance.createContainer();
		new ArenaScreen();
	}

	/**
	 * Mode 0 is the daily dungeon and 1 the special dungeon. The screen opens on its entry panels
	 * (DailyDungeonScreen state 1, showLobby); state 0 builds nothing. showStageList is not read.
	 */
	public static void enterDailyDungeon(int mode, boolean showStageList) {
		BattleStageManager.selectedDailyDungeonMode = mode;
		new DailyDungeonScreen(1);
	}

	public static void enterWorldBoss() {
		new WorldBossCanvas(0);
	}

	public static void enterEndlessTrip() {
		new EndlessTripStage();
	}

	public static void enterInfiniteTower() {
		new EndlessTowerScreen();
	}

	public static void enterStronghold() {
		new MineCanvas(0);
	}

	public static void enterGuildRaid() {
		new GuildRaidStage();
	}

	/** Saves the first character choice; characterSetTable row of that index is the starting hero. */
	public static void onFirstCharacterSelected(int selectedIndex) {
		UserDataStore.saveInt(FIRST_CHARACTER_POSITION, selectedIndex);
	}

	/**
	 * A character reward id of -1 stands for the starting hero of the first character choice;
	 * any other id is a hero id already.
	 */
	public static int resolveCharacterId(int characterId) {
		if (characterId != -1) return characterId;
		int choice = UserDataStore.loadInt(FIRST_CHARACTER_POSITION);
		if (choice < 0 || choice >= characterSetTable.length) choice = 0;
		return (int) characterSetTable[choice][0];
	}

	// ---------------------------------------------------------------- refresh

	/** Rebuilds the user bar and the notice marks. */
	public void refresh() {
		refreshUserInfo();
		refreshNotices();
	}

	public void refreshUserInfo() {
		if (nickNameLabel != null) nickNameLabel.setText(String.valueOf(UserData.UserNickName));
		refreshUserExp();
		if (uiContainer != null) MainGame.getInstance().showUserDataBar(uiContainer);
	}

	public void refreshUserExp() {
		if (uiContainer == null) return;
		LabelActor label = (LabelActor) uiContainer.getMEntity("lblUserLevel");
		if (label != null) {
			label.setText("Lv." + UserResources.getUserData(0) + "  EXP " + UserResources.getUserData(4) + " / " + LevelCurve.getLevelupCost((int) UserResources.getUserData(0)));
		}
	}

	/** Redraws the map after a battle result changed the progress, keeping the scroll position. */
	public void reloadMap() {
		refresh();
	}

	/**
	 * Shows the running hot-time buffs. The label names each buff with its hours; with no buff
	 * the label is emptied and timer is -1.
	 */
	public void refreshHotTimeBuffs() {
		if (uiContainer == null) return;
		LabelActor label = (LabelActor) uiContainer.getMEntity("lblHotTime");
		if (label == null) return;
		StringBuilder text = new StringBuilder();
		timer = -1;
		if (eventHotTimeBuffs != null) {
			for (EventHotTimeBuffDto buff : eventHotTimeBuffs) {
				if (text.length() > 0) text.append("  ");
				text.append(buff.StartHour).append(':').append(buff.StartMinute).append(" - ")
						.append(buff.EndHour).append(':').append(buff.EndMinute)
						.append(" +").append(buff.BuffValue).append('%');
			}
		}
		label.setText(text.toString());
	}

	/** The roulette mark shows while a ticket is held or the points reached the maximum. */
	public void updateRouletteNotice() {
		setNoticeVisible("noticeRoulette", RouletteWindow.ticketCount > 0 || RouletteWindow.roulettePoint >= RouletteWindow.MAX_POINT);
	}

	/** Garden state 1 (a plant is ready) shows the garden mark; anything else hides it. */
	public void changeState(int state) {
		setNoticeVisible("noticeGarden", state == 1);
	}

	/** Puts the flat-rate (monthly pass) days left beside the user bar while a pass is active. */
	public void createFlatRateWidget() {
		if (uiContainer == null) return;
		uiContainer.remove("flatRateWidget");
		if (UserData.FlatRateData == null || UserData.FlatRateData.ShopCode <= 0) return;
		uiContainer.addActor(new LabelActor("flatRateWidget", uiContainer, "D-" + UserData.FlatRateData.RemainedDayCount, "skinFont", "font_18_border", ColorUtil.rgb(255, 255, 69), 1180, 600, Align.center));
	}

	/** Once the day changes while the world map is open, the lobby data is requested again. */
	public void checkDailyReset() {
		int today = Calendar.getInstance().get(Calendar.DAY_OF_YEAR);
		if (today != lastDay) {
			lastDay = today;
			Logger.log("WorldMapCanvas daily reset " + TimeUtils2.getServerTimeMillis());
			requestLobbyData();
			refresh();
		}
	}

	/** Scrolls the map so that (x, y) is the screen center, kept inside the 1280x730 map. */
	public void centerOn(int x, int y) {
		float mx = Math.max(-1280, Math.min(0, 640 - x));
		float my = Math.max(-730, Math.min(0, 365 - y));
		mapContainer.setPosition(mx, my);
	}

	/** Makes the world map the visible stage again and refreshes it. */
	public void show() {
		if (stage != null) StageManager.setStagesVisible(stage, true);
		refresh();
		IndicatorManager2.instance.dismiss();
	}

	/** Shows the world map and then reports to the listener (used by the tutorial). */
	public void showPopup(CompletionListener listener) {
		show();
		if (listener != null) listener.onComplete();
	}

	/** Releases the stage and its container; instance is cleared so the next entry builds anew. */
	public void disposeAll() {
		if (stage != null) {
			StageManager.removeBackKeyListener(stage);
		}
		if (uiContainer != null) {
			MainGame.getInstance().clearUserDataBar(uiContainer);
			uiContainer.dispose();
			uiContainer = null;
		}
		StageManager.destroyStageNamed(STAGE_NAME);
		stage = null;
		nickNameLabel = null;
		if (instance == this) instance = null;
		isLoading = true;
	}
}
