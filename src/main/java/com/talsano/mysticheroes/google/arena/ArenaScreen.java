/*
 * Runs the arena screen. The constructor asks the server for lobby data, and only when that answer
 * succeeds does initialize load the static tables and skins and push a scene2d Stage that shows a
 * lobby. Entering the arena, either through the server or locally, replaces the lobby with two
 * panels: a left panel with your own ranking, the menu buttons and the entrance count, and a right
 * scroll list of opponents. Picking an opponent fetches that opponent's deck and builds a versus
 * layout, and its start button asks for combat and tears the stage down. Much of the state is
 * static and shared with battle code. BattleArrangement's static isAnimating and isLocked flags
 * block input while a transition is in flight.
 */
package com.talsano.mysticheroes.google.arena;

import com.aw.event.GameEvent;
import com.aw.mTutorial.TutorialManager;
import com.aw.reward.ArenaReward;
import com.aw.reward.PvPContentsReward;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.Align;
import com.talsano.mysticheroes.google.EventManager;
import com.talsano.mysticheroes.google.GameConfig2;
import com.talsano.mysticheroes.google.MainGame;
import com.talsano.mysticheroes.google.StageMissionManager;
import com.talsano.mysticheroes.google.achievement2.IndicatorManager2;
import com.talsano.mysticheroes.google.achievement2.PopupManager;
import com.talsano.mysticheroes.google.achievement2.StageManager;
import com.talsano.mysticheroes.google.arena.popup.TroopManager;
import com.talsano.mysticheroes.google.popup.TroopTankManager;
import com.talsano.mysticheroes.google.assets.AssetLoadManager;
import com.talsano.mysticheroes.google.data.StaticData;
import com.talsano.mysticheroes.google.data.UserData;
import com.talsano.mysticheroes.google.data.battleData.ArenaHistoryData;
import com.talsano.mysticheroes.google.data.text.TextStore;
import com.talsano.mysticheroes.google.dialog.MessageDialog3;
import com.talsano.mysticheroes.google.input.NamedAction;
import com.talsano.mysticheroes.google.itemui.ArenaCombatHistoryCell;
import com.talsano.mysticheroes.google.itemui.ArenaRankingCell;
import com.talsano.mysticheroes.google.itemui.ArenaRewardCell;
import com.talsano.mysticheroes.google.itemui.ArenaUserCell;
import com.talsano.mysticheroes.google.itemui.CharacterData;
import com.talsano.mysticheroes.google.itemui.ContentsPanel;
import com.talsano.mysticheroes.google.itemui.PvPRewardCell;
import com.talsano.mysticheroes.google.network.NetworkQueue;
import com.talsano.mysticheroes.google.network.ResponseCallback;
import com.talsano.mysticheroes.google.network.dto.stage.ArenaCombatHistoryListDto;
import com.talsano.mysticheroes.google.network.dto.stage.ArenaUserDataDto;
import com.talsano.mysticheroes.google.network.dto.stage.DeckChar;
import com.talsano.mysticheroes.google.network.dto.stage.RankingDataDto;
import com.talsano.mysticheroes.google.network.dto.stage.TankDataDto;
import com.talsano.mysticheroes.google.network.request.ArenaEnemyDefenseTroopRequest;
import com.talsano.mysticheroes.google.network.response.DtoResponse;
import com.talsano.mysticheroes.google.network.response.ResArenaEnemyDefenseTroopData;
import com.talsano.mysticheroes.google.network.response.stage.ResArenaChargeEntranceCount;
import com.talsano.mysticheroes.google.network.response.stage.ResArenaCombatHistory;
import com.talsano.mysticheroes.google.network.response.stage.ResArenaEnter;
import com.talsano.mysticheroes.google.network.response.stage.ResArenaListRefresh;
import com.talsano.mysticheroes.google.network.response.stage.ResArenaRankingInfo;
import com.talsano.mysticheroes.google.network.response.stage.ResArenaSelectTarget;
import com.talsano.mysticheroes.google.resource.UserResources;
import com.talsano.mysticheroes.google.stage.ArenaContinualPointInfo;
import com.talsano.mysticheroes.google.stage.ArenaPointInfo;
import com.talsano.mysticheroes.google.stage.ArenaRewardInfo;
import com.talsano.mysticheroes.google.stage.BattleStageManager;
import com.talsano.mysticheroes.google.ui3.BattleArrangement;
import com.talsano.mysticheroes.google.ui3.ColorUtil;
import com.talsano.mysticheroes.google.ui3.ColorUtils;
import com.talsano.mysticheroes.google.ui3.LabelActor;
import com.talsano.mysticheroes.google.ui3.ScrollGrid;
import com.talsano.mysticheroes.google.ui3.SkinImage;
import com.talsano.mysticheroes.google.ui3.SkinManager;
import com.talsano.mysticheroes.google.ui3.SoundButton;
import com.talsano.mysticheroes.google.ui3.TextButtonWidget;
import com.talsano.mysticheroes.google.ui3.TouchData;
import com.talsano.mysticheroes.google.ui3.UiContainer;
import com.talsano.mysticheroes.google.ui3.UnitWidget;
import com.talsano.mysticheroes.google.util.FileUtils;
import com.talsano.mysticheroes.google.util.MathUtil;
import com.talsano.mysticheroes.google.util.TimeUtils2;
import com.talsano.mysticheroes.google.util.UserDataStore;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.NoSuchElementException;
import java.util.StringTokenizer;

/**
 * Keeps its live object in the static instance field. Its ActionCallback hooks onTick and onFinish
 * are left empty. Popups share one popupContainer, one popupList and the popupItems list, and
 * these are cleared together when a popup closes.
 */
public class ArenaScreen implements ActionCallback {
	/**
	 * Set to the zero-based list index of the opponent whose fetched deck passed
	 * troopSelector.isValid().
	 */
	public static int selectedIndex;
	/**
	 * While this is true, the history, ranking, list-refresh and recharge buttons show the message
	 * with id 49010 instead of acting. enterLocalArena sets it and a successful enterArena clears
	 * it.
	 */
	public static boolean busy;
	/**
	 * Your own ranking row. setMyRanking or createDefaultRanking replaces it and clearRankings
	 * nulls it. addRankingInfo reads it without a null check, so one of the first two must run
	 * before buildLeftInfo.
	 */
	public static RankingDataDto myRanking;
	/**
	 * beginSetup copies this opponent's NickName, Level and UserSN, so it must be non-null
	 * whenever beginSetup runs.
	 */
	public static RankingDataDto targetRanking;
	public static ArenaPointInfo pointInfo;
	/**
	 * checkVsFinished only polls when phase is stateVs and subState is subStateReady. It then
	 * moves subState to subStateDone, which ends the polling. enterArena and enterLocalArena reset
	 * the pair to idle and none.
	 */
	private static final int stateIdle = 0;
	private static final int stateVs = 3;
	private static final int subStateNone = 0;
	private static final int subStateReady = 1;
	private static final int subStateDone = 10;
	public static interface DoneCallback { void onDone(); }
	/**
	 * Scale passed to every TroopsArrangementScreen that this screen opens.
	 */
	public static final float defaultScale = 0.92f;
	
	/**
	 * Assigned in the constructor before the lobby request goes out, so getInstance returns this
	 * object even while setup is still pending.
	 */
	private static ArenaScreen instance;
	private Stage stage;
	/**
	 * Deck list that beginSetup hands to BattleArrangement.buildFromDeck to build the opponent's
	 * extra troops.
	 */
	public static List<DeckChar> deckChars;

	public void setDoneCallback(DoneCallback doneCallback) {
		this.doneCallback = doneCallback;
	}
	

	/**
	 * arenaMode is sent with every arena request and filters the reward table. initialize and the
	 * recharge callback treat modeMain as the main entrance pair and any other value as the sub
	 * pair, so modeSub and modeThird share counts.
	 */
	public static final int modeMain = 0;
	public static final int modeSub = 1;
	public static final int modeThird = 2;
	public static int arenaMode = modeMain;
	/**
	 * fillDeckMap sets this to 1 when any opponent character arrives without combat data.
	 * beginSetup then uses arrangement type 3 instead of 10.
	 */
	public static int useShortDeck;


	
	/**
	 * rootContainer sits on the stage and covers the 1280x730 layout. Every other container here
	 * is created as its child, except messagePopupHolder, which sits directly on the stage.
	 */
	private UiContainer rootContainer, lobbyContainer, leftInfoContainer, rightInfoContainer, popupContainer, vsContainer, vsTopContainer, vsBottomContainer;
	protected DoneCallback doneCallback;
	/**
	 * Small state machine polled each frame by checkVsFinished through the stage's act override.
	 */
	private int phase, subState;
	/**
	 * Gates addPointShopButton. It starts true, so the honor-point banner and shop button are
	 * built with every lobby.
	 */
	boolean showPointShop = true;
	public static TankDataDto tankData;
	/**
	 * Text of the last list cell tapped without dragging, meaning the touch moved less than 10
	 * units on each axis between down and up.
	 */
	private String selectedItemId;
	private ScrollGrid rightList;
	private ScrollGrid popupList;
	public ReadyCallback readyListener;
	protected IntCallback intCallback;
	/**
	 * Crystal cost of one entrance recharge. It starts at 5, and each successful charge replaces
	 * it with the server's ConsumedCrystalForCharge.
	 */
	public static int chargeCost = 5;
	public static int tickCount = 0;
	/**
	 * One-based position of the chosen opponent (list index + 1). The start-combat listener
	 * changes 0 to 1 before sending.
	 */
	public static int selectedTargetNo;
	/**
	 * Filled from the ranking cell's TouchData index, which addRankingItem builds from the
	 * opponent's UserSN.
	 */
	public static int targetUserSN;
	/**
	 * entranceCount and maxEntrance are the active mode's working copy. initialize loads them from
	 * the main or sub pair, and a recharge writes the new count back into the matching pair so the
	 * next initialize sees it.
	 */
	public static int entranceCount;
	public static int maxEntrance;
	public static int entranceCountMain;
	public static int maxEntranceMain;
	public static int entranceCountSub;
	public static int maxEntranceSub;
	/**
	 * toggleEntry uses it to choose between the server-backed enterArena when true and the local
	 * enterLocalArena otherwise.
	 */
	public static boolean hasEntered;
	public static boolean pendingStart;
	/**
	 * Deep copy of the server's opponent list, rebuilt by copyRankingList on enter and on refresh.
	 * Its order decides the row indexes.
	 */
	private List<RankingDataDto> rankingList;
	/**
	 * Maps character code to CharacterData for the opponent just selected. createDeckMap must
	 * create it before fillDeckMap, because fillDeckMap puts into it without a null check.
	 */
	public static HashMap<Integer, CharacterData> charCombatMap;
	/**
	 * Counts stage act calls. Once it passes 100000 it drops back to 100, so the int never
	 * overflows.
	 */
	private int actCounter;
	/**
	 * The BattleArrangement singleton, stored in initialize. It is null until the lobby response
	 * arrives, so the deck, defence and versus paths depend on initialize having run.
	 */
	private BattleArrangement troopSelector;
	SkinManager textureManager;
	/**
	 * Spine character on the left panel. unloadResources disposes it if it was created.
	 */
	UnitWidget spineNpc;
	
	public static interface ReadyCallback { void onReady(); }
	public static interface IntCallback { void onResult(int value); }
	/**
	 * Holder for showMessagePopup. Whoever closes the popup removes, disposes and nulls it, as the
	 * low-crystal listener does.
	 */
	private UiContainer messagePopupHolder;
	
	public ArenaScreen() {
		// Set before initialize so getInstance already returns this object while the stage and
		// lobby are built. The lobby answer fills the entrance counts and hasEntered first.
		instance = this;
		BattleStageManager.requestArenaLobby(new ResponseCallback() {
			@Override
			public void onComplete(DtoResponse response) {
				// On failure the indicator is dismissed and the server response is shown.
				// initialize is not called, so no stage is pushed and the arena never opens.
				if (NetworkQueue.isFailed(response)) {
					IndicatorManager2.instance.dismiss();
					PopupManager.instance.showResponse(response);
					return;
				}
				// setData applies the lobby payload to shared state before initialize copies the
				// entrance counts out of it.
				response.setData();
				initialize();
			}
		});
	}

	public void setIntCallback(IntCallback intCallback) {
		this.intCallback = intCallback;
	}

	/**
	 * Registers each atlas under a skin name that the later SkinImage calls look up, such as
	 * "arenaUI", "mainBG" and "rankingIcon", and registers sized fonts under "skinFont".
	 * unloadResources later removes only the arenaUI, rankingIcon and mainBG skins.
	 */
	public void loadResources() {
		textureManager = SkinManager.getInstance();

		textureManager.addSkinWithAtlas("Atlas_Common", AssetLoadManager.getTextureAtlas("uiImgCommon/Atlas_Common.atlas"));
		textureManager.addSkinWithAtlas("itemIcon", AssetLoadManager.getTextureAtlas("uiImgItem/itemIcon"));
		textureManager.addSkinWithAtlas("mainBG", AssetLoadManager.getTextureAtlas("uiImg/Atlas_ArenaBG"));
		textureManager.addSkinWithAtlas("arenaUI", AssetLoadManager.getTextureAtlas("mUI/arenaUI"));
		textureManager.addSkinWithAtlas("rankingIcon", AssetLoadManager.getTextureAtlas("mUI/rankingIcon"));

		// Plain fonts at 24, 22 and 18, followed by two black-bordered variants with a 2-unit
		// outline. Their names ("font_24", "font_22_border" and so on) are the keys the label and
		// button constructors pass.
		BitmapFont fontgodom_24 = AssetLoadManager.getSizedFont(24, "GodoM");
		textureManager.addResource("skinFont", "font_24", fontgodom_24);
		BitmapFont fontgodom_22 = AssetLoadManager.getSizedFont(22, "GodoM");
		textureManager.addResource("skinFont", "font_22", fontgodom_22);
		BitmapFont fontgodom_18 = AssetLoadManager.getSizedFont(18, "GodoM");
		textureManager.addResource("skinFont", "font_18", fontgodom_18);

		BitmapFont fontgodomborder_24 = AssetLoadManager.getSizedBorderFont(24, "GodoM", 2, Color.BLACK);
		textureManager.addResource("skinFont", "font_24_border", fontgodomborder_24);
		BitmapFont fontgodobborder_22 = AssetLoadManager.getSizedBorderFont(22, "GodoB", 2, Color.BLACK);
		textureManager.addResource("skinFont", "font_22_border", fontgodobborder_22);
	}

	/**
	 * popupContainer is created here once. After disposeMinePopup nulls it, each show…Popup method
	 * creates it again on demand.
	 */
	private void createContainers() {
		rootContainer = new UiContainer(stage, "troopContainer");
		rootContainer.setBounds(0, 0, 1280, 730);
		
		popupContainer = new UiContainer(rootContainer, "containerMinePopUp");
		popupContainer.setBounds(0, 0, 1280, 730);
	}

	/**
	 * Removes the back-key action the popup registered, then disposes the container. It leaves
	 * popupContainer null, which is what lets the next popup create a fresh one.
	 */
	private void disposeMinePopup() {
		StageManager.removeBackKeyListener(popupContainer.getGroup().getStage());
		popupContainer.dispose();
		popupContainer = null;
	}
	
	/**
	 * Hides or shows only the two info panels. The versus screen uses this to take over the view,
	 * and going back restores the panels.
	 */
	private void setButtonsVisible(boolean visible) {
    	leftInfoContainer.setVisible(visible);
    	rightInfoContainer.setVisible(visible);
	}

	/**
	 * The arena background comes first, then a full-screen black image at 60% alpha dims it. Their
	 * add order sets which one draws on top.
	 */
	private void addBackground() {
        SkinImage bg = new SkinImage("backgroundMain", rootContainer, "mainBG", "bg", 0f, 0f, 1280f, 730f);
        rootContainer.addActor(bg);

        SkinImage blackBG = new SkinImage("blackBG", rootContainer, "Atlas_Common", "black90", 0f, 0f, 1280f, 730f);
        blackBG.setAlpha(0.6f);
        rootContainer.addActor(blackBG);
	}

	/**
	 * Places tab panels side by side at x = 166 + index*528, so index 0 sits at 166 and index 1 at
	 * 694. A locked tab also gets a lock icon 178 units right of its panel's x, at 344 or 872.
	 */
	private void addTabItem(UiContainer parent, int index, String text, boolean isLocked, InputListener clickListener) {
        int offX = 166 + index * 528;
		ContentsPanel panelContainer = new ContentsPanel(parent, "itemContentsView" + index, index, offX, 43);
		panelContainer.addContentsPanel(0, 0, 1, text, isLocked, index, clickListener);
		if (isLocked) {
			SkinImage lockImage = new SkinImage("mapObjLock", parent, "Atlas_Common", "mapObjLock", offX + 178, 370f, Align.left);
			parent.addActor(lockImage);
		}
		parent.addActor(panelContainer);
	}

	public void toggleEntry() {
		if (hasEntered) {
			enterArena();
		} else {
			enterLocalArena();
		}
	}
	
	/**
	 * Disposes any earlier lobby first, so calling this again through rebuildScreens replaces the
	 * lobby instead of stacking a second copy.
	 */
	private void buildLobbyScreen() {
		if (lobbyContainer != null) {
			lobbyContainer.dispose();
			lobbyContainer = null;
		}
		lobbyContainer = new UiContainer(rootContainer, "robbyContainer");
		lobbyContainer.setBounds(0, 0, 1280, 730);
		
		UiContainer panel = lobbyContainer;
		// Back key in the lobby: it does nothing unless the arena stage is on top and no
		// arrangement animation is running, and otherwise leaves the arena through leaveArena.
		StageManager.addBackKeyListener(stage, new NamedAction() {
			public void execute() {
				if (!StageManager.isTopStage("MArenaCanvas")) {
					return;
				}
				
				if (BattleArrangement.isAnimating) {
					return;
				}
				
				IndicatorManager2.instance.createContainer();
				leaveArena();
				IndicatorManager2.instance.hide();
			};
		});


		
		SkinImage titleImage = new SkinImage("titleImage", panel, "arenaUI", "titleBG", 640f, 658f, Align.center);
		panel.addActor(titleImage);
		SkinImage deco = new SkinImage("mTopTitleDeco", panel, "Atlas_Common", "titleDeco", 585f, 578f, Align.center);
		panel.addActor(deco);
		
		LabelActor lblTitle = new LabelActor("lblTitle", panel, TextStore.getWord(5800), "skinFont", "font_34_shadow", Color.WHITE, 640f, 658f, Align.center);
		panel.addActor(lblTitle);
		
		// Tab 0 enters the arena through toggleEntry, but only while the arena stage is on top.
		InputListener enterCallback = new InputListener() {
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) { return true;}
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				if (!StageManager.isTopStage("MArenaCanvas")) {
					return;
				}
				toggleEntry();
			};
		};
		// Swallows taps on the locked tab 1 without doing anything, so the tap does not fall
		// through to actors underneath.
		InputListener listenerComingSoon = new InputListener() {
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) { return true;}
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
			};
		};
		addTabItem(panel, 0, TextStore.getWord(5801), false, enterCallback);
		addTabItem(panel, 1, TextStore.getWord(5802), true, listenerComingSoon);
		
		SkinImage imgLabelBG = new SkinImage("imgComingSoonBG",  panel, "Atlas_Common", "textBox", 902f, 177f, 220f, 34f, Align.center);
		imgLabelBG.setAlpha(0.72f);
		panel.addActor(imgLabelBG);
		LabelActor labelComingSoon = new LabelActor("lblComingSoon", panel, "Coming Soon", "skinFont", "font_20_border", Color.WHITE, 902f, 178f, Align.center);
		panel.addActor(labelComingSoon);
		
		// Same exit as the back-key action, plus a console line when another stage is on top.
		InputListener backKeyListener = new InputListener() {
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) { return true; }
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				if (!StageManager.isTopStage("MArenaCanvas")) {
					System.out.println("(XXXXXXXXXXXXXX) MArenaCanvas is not Top");
					return;
				} else
					if(BattleArrangement.isAnimating) {
						return;
					}
				IndicatorManager2.instance.createContainer();
				leaveArena();
				IndicatorManager2.instance.hide();
			}
		};
		SoundButton backButton = new SoundButton("btnBack", panel, "Atlas_Common", "style1_button_back_w78", "style1_button_back_w78_click", "style1_button_back_w78", 10f, 640f, false, backKeyListener) ;
		panel.addActor(backButton); 

		SkinImage infoBG = new SkinImage("lblEntranceDateInfoBG", panel, "Atlas_Common", "textBox", 378f, 178f, 284f, 30f, Align.center);
		infoBG.setAlpha(0.85f);
		panel.addActor(infoBG);
		
		// Entrance schedule text from TimeUtils2 is shown with a bullet prefix over a translucent
		// text box.
		String entranceStr = TimeUtils2.describeEntranceSchedule(1, 0);
		LabelActor lblEntranceDateInfo = new LabelActor("lblEntranceDateInfo", messagePopupHolder, "\u25CF " + entranceStr, 
				"skinFont", "font_18", ColorUtil.rgb(255, 255, 255), 378f, 178f, Align.center);
		panel.addActor(lblEntranceDateInfo);

		addPointShopButton(panel);
        rootContainer.addActor(panel);
        
        // Clears both shared arrangement flags so that input left blocked by an earlier versus
        // screen works again in the lobby.
        BattleArrangement.isLocked = false;
        BattleArrangement.isAnimating = false;
	}
	
	private void addRankingInfo(UiContainer panel) {
        int rankNo = myRanking.RankNo;
        // countE is set to 10 before tierForRatio runs. The tier that call returns, with "r-" in
        // front, is the name of the medal icon looked up in the rankingIcon skin.
        RewardTierTable.countE = 10;
        int arenaPoint = myRanking.ArenaPoint;
        int victoryCount = myRanking.VictoryCount;
        int defeatCount = myRanking.DefeatCount;
        int continualVictoryCount = myRanking.ContinualVictoryCount;
        // RankRatio is cast to float once. That value both picks the tier and is shown through
        // MathUtil.formatFloat followed by a percent sign.
        float ratio = (float)myRanking.RankRatio;

        String level = "r-" + RewardTierTable.tierForRatio(rankNo, ratio);

        SkinImage medal = new SkinImage("arenaMedal", panel, "rankingIcon", level, 590, 599f, Align.top);
        panel.addActor(medal);
        SkinImage rankBG = new SkinImage("rankingBG", panel, "arenaUI", "rankingBG", 590, 649f, Align.center);
        panel.addActor(rankBG);
		String rateString = MathUtil.formatFloat(ratio);
		LabelActor rankingLabel1 = new LabelActor("userDetailRank", panel, "RANK", "skinFont", "font_14", Color.GOLD, 590, 672f, Align.center);
		panel.addActor(rankingLabel1);
        LabelActor labelRanking = new LabelActor("userDetail0", panel, Integer.toString(rankNo), "skinFont", "font_27_shadow", Color.WHITE, 590, 650f, Align.center);
        panel.addActor(labelRanking);
        LabelActor labelRatio = new LabelActor("userDetailRatio", panel, rateString + "%", "skinFont", "font_18", ColorUtils.fromRgb(228, 255, 177), 590, 625f, Align.center);
        panel.addActor(labelRatio);

        
		SkinImage mbox = new SkinImage("imgScoreBG", panel, 
				"arenaUI", "scoreBG", 572f, 240f);
		panel.addActor(mbox);
		// The [#RRGGBB]…[] sequences are libGDX font colour markup. Here they whiten the point
		// value, turn the win count cyan and turn the loss count red.
		LabelActor userDetail1 = new LabelActor("userDetail1", panel, TextStore.getWord(5803) + " : [#FFFFFF]" + arenaPoint + "[]", "skinFont", "font_20", ColorUtil.rgb(202, 211, 255), 752, 254f, Align.right); 
		panel.addActor(userDetail1); 
		LabelActor userDetail2 = new LabelActor("userDetail2", panel, "[#39efff]" + victoryCount + " " + TextStore.getWord(5804) + "  [][#ff3131] " + defeatCount + " " + TextStore.getWord(5805) + "[]", "skinFont", "font_20", Color.WHITE, 752, 335f, Align.right); 
		panel.addActor(userDetail2); 
		// The win-streak label is capped at 10, so a streak of 14 shows as 10.
		if(continualVictoryCount > 10) continualVictoryCount = 10;
		LabelActor userDetail5 = new LabelActor("userDetailWinC", panel, continualVictoryCount + " " + TextStore.getWord(5806), "skinFont", "font_20", ColorUtil.rgb(255, 228, 76), 752, 295f, Align.right); 
		panel.addActor(userDetail5); 
		
		
		InputListener listener = new InputListener() {
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) { return true; }
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				
			}
		};
		
        // Any status other than "ok" is passed to BattleStageManager.setOpeningInfo along with the
        // panel.
        String openStatus = TimeUtils2.describeOpenStatus(1, 0);
		
        if(!openStatus.equals("ok"))
        	BattleStageManager.setOpeningInfo(panel,openStatus);
	}
	
	/**
	 * Disposes any earlier left panel first, then builds its contents: the NPC, the foreground,
	 * the back button, the ranking info, four menu buttons and the entrance counter with a
	 * recharge button.
	 */
	private void buildLeftInfo() {
		if (leftInfoContainer != null) {
			leftInfoContainer.dispose();
			leftInfoContainer = null;
		}
		
		leftInfoContainer = new UiContainer(rootContainer, "containerArenaLeftInfo");
		leftInfoContainer.setBounds(0, 0, 500, 730);
		
		UiContainer panel = leftInfoContainer;
		// Back key on the info panels returns to the lobby. It clears the row list and the right
		// grid's cells, nulls rightList, removes this back-key action and calls rebuildScreens.
		StageManager.addBackKeyListener(stage, new NamedAction() {
			public void execute() {
				if (!StageManager.isTopStage("MArenaCanvas")) {
					return;
				}
								
				IndicatorManager2.instance.createContainer();
				leftItems.clear();
				rightList.clearCells();
				rightList = null;
									
				StageManager.removeBackKeyListener(panel.getGroup().getStage());
				rebuildScreens();
				IndicatorManager2.instance.hide();
			};
		});

		
		
		
		spineNpc = new UnitWidget("spineNPC", panel, 369, 258f, 85f, 1f);
		spineNpc.showAnimation("standing", true);
        panel.addActor(spineNpc);
        
		SkinImage mbox = new SkinImage("fgMain", panel, 
				"mainBG", "fg", 0f, 0f, 653f, 240f);
		panel.addActor(mbox);

		InputListener backKeyListener = new InputListener() {
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) { return true; }
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				if (!StageManager.isTopStage("MArenaCanvas")) {
					System.out.println("(XXXXXXXXXXXXXX) MArenaCanvas is not Top");
					return;
				}
				IndicatorManager2.instance.createContainer();
				leftItems.clear();
				rightList.clearCells();
				rightList = null;
									
				StageManager.removeBackKeyListener(panel.getGroup().getStage());
				rebuildScreens();
				IndicatorManager2.instance.hide();
			}
		};
		SoundButton backButton = new SoundButton("btnBack", panel, "Atlas_Common", "style1_button_back_w78", "style1_button_back_w78_click", "style1_button_back_w78", 10f, 640f, false, backKeyListener) ;
		panel.addActor(backButton); 
		
		
		// 아레나 랭킹 정보
		addRankingInfo(panel);

		 
        
        final TextButtonWidget btnLog = new TextButtonWidget(TextStore.getWord(5807), "btnLog", panel, "arenaUI", "skinFont", 
				"btnHistory", "btnHistory_click", "btnHistory", "font_22_border", ColorUtil.rgb(241, 236, 232), ColorUtil.rgb(241, 236, 232), 
				31, 31, 122, 126, 0, 90, false, new InputListener() {
					
			@Override
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				
				return true;
			}
			
			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer,
					int button) {
				// The busy check comes before the top-stage check, so the busy message can appear
				// even when another stage is on top.
				if(busy) {
					MessageDialog3 m = new MessageDialog3();
			        m.show(TextStore.getMessageInfo(49010));
			        return;
				}
				
				if(!StageManager.isTopStage("MArenaCanvas")) return;

				IndicatorManager2.instance.show();
				
				ResponseCallback callback = new ResponseCallback() {
					@Override
					public void onComplete(DtoResponse response) {

						if (NetworkQueue.isFailed(response)) {
							IndicatorManager2.instance.dismiss();
							PopupManager.instance.showResponse(response);
						} else {
							
							// showHistoryPopup must run before addHistoryItems, because it creates
							// the popupList that the rows are laid into.
							ResArenaCombatHistory res = (ResArenaCombatHistory) response;
							List<ArenaCombatHistoryListDto> list = res.getArenaCombatHistoryList();
	
							showHistoryPopup(list);
							addHistoryItems(list);
							IndicatorManager2.instance.dismiss();
							
						};				
										
					}
				};
				BattleStageManager.requestArenaCombatHistory(arenaMode, callback);
			}
		});

		panel.addActor(btnLog);
		
		final TextButtonWidget btnRanking = new TextButtonWidget(TextStore.getWord(10040), "btnRanking", panel, "arenaUI", "skinFont", 
				"btnRanking", "btnRanking_click", "btnRanking", "font_22_border", ColorUtil.rgb(241, 236, 232), ColorUtil.rgb(241, 236, 232), 
				187, 31, 119, 124, 0, 90, false, new InputListener() {
			
			@Override
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				
				return true;
			}
			
			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer,
					int button) {
				// The ranking button checks three things in turn: the open status, then busy, then
				// whether the arena stage is on top. Only after all three pass does it ask for the
				// ranking of the current mode.
				String openStatus = TimeUtils2.describeOpenStatus(1, 0);
				
		        if(!openStatus.equals("ok")) {
		        	MessageDialog3 m = new MessageDialog3();
					m.show(openStatus);
		        	return;
				}
				
				if(busy) {
					MessageDialog3 m = new MessageDialog3();
					m.show(TextStore.getMessageInfo(49010));
					return;
				}
				if(!StageManager.isTopStage("MArenaCanvas")) return;
				
				IndicatorManager2.instance.show();
				
				ResponseCallback callback = new ResponseCallback() {
					@Override
					public void onComplete(DtoResponse response) {

						if (NetworkQueue.isFailed(response)) {
							IndicatorManager2.instance.dismiss();
							PopupManager.instance.showResponse(response);
						} else {
							ResArenaRankingInfo res = (ResArenaRankingInfo) response;
							
							IndicatorManager2.instance.dismiss();
							
							// The popup is built before the rows are added, so addRankingUser has
							// a popupList to lay out into.
							showRankingPopup();
							addRankingUsers(res.getArenaRankingList());							
						};				
										
					}
				};
				BattleStageManager.requestArenaRankingInfo(arenaMode, callback);
				
				super.touchUp(event, x, y, pointer, button);
			}
		});

		panel.addActor(btnRanking);
		
		final TextButtonWidget btnReward = new TextButtonWidget(TextStore.getWord(10041), "btnReward", panel, "arenaUI", "skinFont", 
				"btnReward", "btnReward_click", "btnReward", "font_22_border", ColorUtil.rgb(241, 236, 232), ColorUtil.rgb(241, 236, 232), 
				335, 31, 141, 118, 0, 83, false, new InputListener() {
					
			@Override
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				
				return true;
			}
			
			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer,
					int button) {
				if(!StageManager.isTopStage("MArenaCanvas")) return;
				
				// Rewards come from a local JSON table, with no network call. The indicator only
				// brackets the synchronous popup build.
				IndicatorManager2.instance.createContainer();
			
				showRewardPopup();
				loadRewardList();
				IndicatorManager2.instance.hide();
				
				super.touchUp(event, x, y, pointer, button);
			}
		});

		panel.addActor(btnReward);
		
		InputListener obj = new InputListener() {

			@Override
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				
				return true;
			}
			
			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer,
					int button) {
				if(!StageManager.isTopStage("MArenaCanvas")) return;
				
				IndicatorManager2.instance.createContainer();
				requestDefenseSetup();
				IndicatorManager2.instance.hide();

				
			} 
		};
		
	      //수비설정 버튼 추가
        final TextButtonWidget btnDefenceSetup = new TextButtonWidget(TextStore.getWord(5808), "btnSetupDefense", panel, "arenaUI", "skinFont", 
				"btnDefenceSetup", "btnDefenceSetup_click", "btnDefenceSetup", "font_22_border", ColorUtil.rgb(241, 236, 232), ColorUtil.rgb(241, 236, 232), 
				501, 0, 136, 178, 0, 83, false, obj);

		panel.addActor(btnDefenceSetup);

		// Shows "count / max". When the count is below 1 the number is wrapped in red markup, so 0
		// of 5 renders as "[#ff7272]0[] /5".
		int itemCount = entranceCount;

		String battleCount1 = Integer.toString(itemCount) + " / " + maxEntrance;
		
		if(itemCount < 1)  battleCount1 = "[#ff7272]" + itemCount + "[] /" + maxEntrance;
		
		SkinImage battleCountBG = new SkinImage("ticketCntBG", panel, "Atlas_Common", "goods", 830f, 60f, 120f, 40f, Align.center); 
		panel.addActor(battleCountBG);
        
		SkinImage battleCountIcon = new SkinImage("battleCountIcon", panel, "Atlas_Common", "battleCount", 740f, 31f);
		panel.addActor(battleCountIcon);
		
		LabelActor battleCount = new LabelActor("battleCount", panel, battleCount1, "skinFont", "font_18", ColorUtils.fromRgb(255, 255, 255), 833f, 60f, Align.center); 
		panel.addActor(battleCount);
		
		// Recharge runs its checks in order: open status, then busy, then the crystal balance
		// (user data key 2) against chargeCost. When the balance is too low, a local popup shows
		// the cost. Otherwise a confirm dialog formats chargeCost and 5 into its message and sends
		// the charge request only if accepted.
		InputListener listenerRecharge = new InputListener() {
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) { return true; }
			
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				String openStatus = TimeUtils2.describeOpenStatus(1, 0);
				
		        if(!openStatus.equals("ok")) {
		        	MessageDialog3 m = new MessageDialog3();
					m.show(openStatus);
		        	return;
				}else
				if(busy) {
					MessageDialog3 m = new MessageDialog3();
					m.show(TextStore.getMessageInfo(49010));
		        	
				}else{
					int crystal = (int) UserResources.getUserData(2);
					int need = chargeCost;
					if (crystal < need) {
						// Closes the low-crystal popup by removing its actor, disposing the holder
						// and nulling it, so the next showMessagePopup starts fresh.
						InputListener listener2 = new InputListener() {
							public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) { return true; }
							public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
								messagePopupHolder.getActor().remove();
								messagePopupHolder.dispose();
								messagePopupHolder = null;
							}
						};
						String msg = TextStore.getMessageInfo(100021);
						showMessagePopup(String.format(msg, need), listener2);
					} else {				
						InputListener listener = new InputListener() {
							public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) { return true; }
							public void touchUp(InputEvent event1, float x1, float y1, int pointer1, int button1) {
								IndicatorManager2.instance.show();
							
								ResponseCallback callback = new ResponseCallback() {
									@Override
									public void onComplete(DtoResponse response1) {
										if (NetworkQueue.isFailed(response1)) {
											IndicatorManager2.instance.dismiss();
											PopupManager.instance.showResponse(response1);
										} else {
											ResArenaChargeEntranceCount res = (ResArenaChargeEntranceCount) response1;
											
											res.setData();

											// After a charge the active count and cost come from
											// the response and are mirrored into the main or sub
											// pair, and then the counter label is redrawn.
											entranceCount = res.EntranceData.EntranceCount;
											chargeCost = res.EntranceData.ConsumedCrystalForCharge;
				        					if(arenaMode == modeMain) {
				        						entranceCountMain = entranceCount;
				        					} else {
				        						entranceCountSub = entranceCount;
				        					}
				        					refreshBattleCount();
				        					
											IndicatorManager2.instance.dismiss();
											PopupManager.instance.dismiss();
										}
									}
				        		};
				        		BattleStageManager.requestArenaChargeEntranceCount(arenaMode, callback);
								
	
				        }
						};
						String message = TextStore.getMessageInfo(100020);
						PopupManager.instance.showOptionMessageSized(String.format(message, chargeCost, 5), true, listener, 0, 0);
					}
				}
			}
		}; 
		SoundButton donButton = new SoundButton("btnPlusD", panel, "Atlas_Common", "btnPlus", "btnPlus_over", "btnPlus", 873f, 40f, false, listenerRecharge);
		panel.addActor(donButton); 
		
		rootContainer.addActor(panel);
	}

	/**
	 * Looks up the "battleCount" label by name, so buildLeftInfo must have run. It writes the
	 * plain "n / max" form without the red markup used at build time.
	 */
	private void refreshBattleCount() {
		LabelActor lbl = (LabelActor)leftInfoContainer.getMEntity("battleCount");
		lbl.setText(Integer.toString(entranceCount) + " / " + maxEntrance);
	}

	/**
	 * Reuses popupContainer or creates a new one, then registers a back-key action that closes the
	 * popup the same way as the close button. It sets subState to subStateDone.
	 */
	private void showHistoryPopup(List<ArenaCombatHistoryListDto> list) {
		if (popupContainer == null) {
			popupContainer = new UiContainer(rootContainer, "containerMinePopUp");
			popupContainer.setBounds(0, 0, 1280, 730);
		}
		
		UiContainer panel = popupContainer;
		StageManager.addBackKeyListener(stage, new NamedAction() {
			public void execute() {
				clearPopupList();
				disposeMinePopup();
			};
		});
		
		panel.addActor(new SkinImage("backgroundBlur", rootContainer, "Atlas_Common", "blackBG", 0f, 0f, 1280f, 730f));
		panel.addActor(new SkinImage("bg", panel, "Atlas_Common", "style1_bg1_a0", 250, 40, 780, 620));
		SkinImage frame = new SkinImage("mainFrame", panel, "Atlas_Common", "style1_border", 250, 40, 780, 620);
		panel.addActor(frame);
		panel.addActor(new SkinImage("innerBg", panel, "Atlas_Common", "style1_bg2_a80", 277, 117, 719, 506));
		
		SkinImage title = new SkinImage("titleBg", rootContainer, 
				"arenaUI", "titleHistory", 450, 651, Align.bottom);
		panel.addActor(title);
		
		SkinImage buttonDeco = new SkinImage("buttonDeco", rootContainer, 
				"Atlas_Common", "style1_deco1_w115", 921, 560);
		panel.addActor(buttonDeco);

		SoundButton closeButton = new SoundButton("btnBack", rootContainer, 
				"Atlas_Common", "style1_button_close", "style1_button_close_click", "style1_button_close", 
				978, 611, false, new InputListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				return true;
			}
			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				clearPopupList();
				disposeMinePopup();
			}
		});
		
		panel.addActor(closeButton);
		
		// Scroll grid for the history rows. addHistoryItems fills it through popupItems and
		// layoutCells.
		popupList = new ScrollGrid("mListPopup", panel, 99, 1, 5,  "Atlas_Common", "style1_row2", 287, 127, 710, 488, 699, 100, 5, 1f, 1, 1);
		panel.addActor(popupList);
		
		LabelActor lblCalculateDateInfo = new LabelActor("lblCalculateDateInfo", messagePopupHolder, "\u25CF " + TextStore.getWord(10095), 
				"skinFont", "font_18", ColorUtil.rgb(255, 255, 255), 287, 74, Align.bottomLeft);
		panel.addActor(lblCalculateDateInfo);
		rootContainer.addActor(panel);

		subState = subStateDone;
	}

	/**
	 * Adds a row only when the attack replay starts with "a," and both the attack and defence
	 * replays parse to non-null. Skipped entries leave gaps in the "history"+i ids because i is
	 * the source index. Cells are laid out again on every pass of the loop.
	 */
	private void addHistoryItems(List<ArenaCombatHistoryListDto> list) {
    	int size = list.size();
    	ArenaHistoryData combatData;
    	for(int i = 0; i < size; i++) {
    		
    		ArenaCombatHistoryListDto dto = list.get(i);
    		int id = i;
    		String strId = "history" + id;
			TouchData td = new TouchData(strId) {
				public boolean touchDown(InputEvent ev, float x, float y, int pointer, int button) {
					setOffsetX(x);
					setOffsetY(y);
					return true;
				}
				
				public void touchUp(InputEvent ev, float x, float y, int pointer, int button) {
					if(Math.abs(getOffsetX() - x) < 10f && Math.abs(getOffsetY() - y) < 10f) {
						selectedItemId = getText();
					}
				}
			};

			//레플레이 정보를 받는다. 
			String strReplay = dto.AttackReplayData; 
			
			//받아온 레플레이 정보가 있으면 셀을 추가한다. 
			if(strReplay.charAt(0) == 'a' && strReplay.charAt(1) == ',')
			{
				combatData =  parseReplayData(0, dto.AttackReplayData);
				ArenaHistoryData defenseData = parseReplayData(0, dto.DefenseReplayData);
				
				if(combatData == null || defenseData == null)  continue;
	
				//셀을 만든다. 
	        	ArenaCombatHistoryCell item = new ArenaCombatHistoryCell(popupList, strId, i, popupList.getCellWidth(), popupList.getCellHeight(), dto, td);
	        	popupItems.add(item);
				
			}
			popupList.layoutCells(popupItems);

    	}
		
	}
	
	// replayData: "type,userSN,nickName,mainLevel#code,starCount,grade,level|..."
	public static ArenaHistoryData parseReplayData(int listIndex, String replayData){
		 
		
		String [] ReplayData	= new String[2];
		ArenaHistoryData aData  = null;

		 StringTokenizer st = new StringTokenizer(replayData, "#");
		 int i = 0;
		 //parameter를 쪼갠다. 
		 while(st.hasMoreTokens()){
			 
			 ReplayData[i] =  st.nextToken();
			 i++;
		 }
		try {
			//유저 정보를 할당한다.  
			aData =  new ArenaHistoryData();
			st = new StringTokenizer(ReplayData[0], ",");
			aData.type = st.nextToken();
			aData.userSN = Integer.parseInt(st.nextToken());
			aData.userNickName = st.nextToken();
			aData.userMainLevel = Integer.parseInt(st.nextToken());
			
		} catch (NoSuchElementException e) {
 
			return null;
		} 
		ArrayList<CharacterData> tmpList = new ArrayList<CharacterData>();
		// At most eight unit entries are kept. Each must hold four comma-separated ints (code,
		// stars, grade, level), and any missing or non-numeric field makes the whole call return
		// null.
		String TempEquipItemData[] =  new String[8];
		try {
		st = new StringTokenizer(ReplayData[1], "|");
		i = 0;
		while(st.hasMoreTokens()){
			TempEquipItemData[i] =  st.nextToken();
			i++;
		}
		CharacterData tmpCD;
		// Walks all eight slots and skips the null ones, so a replay with three units fills only
		// the first three entries of tmpList.
		for(i=0; i<TempEquipItemData.length; i++)
		{
			
			if(TempEquipItemData[i] != null)	{
				
				st = new StringTokenizer(TempEquipItemData[i], ",");
				tmpCD = new CharacterData();
				tmpCD.characterCode = Integer.parseInt(st.nextToken());
				tmpCD.starCount = Integer.parseInt(st.nextToken());
				tmpCD.grade = Integer.parseInt(st.nextToken());
				tmpCD.level = Integer.parseInt(st.nextToken());
				tmpList.add(tmpCD);
			}
			
		}						 						
		} catch (RuntimeException e) {
			return null;
		}
		aData.unitList = tmpList;
		
		return aData;
	}
 
	
	/**
	 * Measures the honor-point label width tw so the banner can grow to tw+80 from its top-right
	 * corner at x 1200. The icon is placed at 1150-tw, just left of the right-aligned number. With
	 * tw = 40, the banner is 120 wide and the icon sits at 1110.
	 */
	public void addPointShopButton(UiContainer panel) {
		if(showPointShop) {
			int value = UserResources.getHonorPoint();
			LabelActor label = new LabelActor("abc", panel, String.valueOf(value), "skinFont", "font_18", Color.WHITE, 1160, 685, Align.right);
	
			int tw = (int) label.measureText().width;
			SkinImage banner = new SkinImage("abc", panel, "Atlas_Common", "goods", 1200, 705, tw + 80, 40f, Align.topRight);
			SkinImage icon = new SkinImage("icon_hero", panel, "Atlas_Common", "icon_honor", 1150 - tw, 712, Align.topRight);
			
			panel.addActor(banner);
			panel.addActor(label);
			panel.addActor(icon);
			
			InputListener clickCallback = new InputListener() {
				public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) { return true; }

				public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
					//포인트 샵으로 이동시킨다. 
					MainGame.getInstance().getItemShop().openShop(2);
				}
			}; 
			SoundButton btnPointShop = new SoundButton("btnPointShop", panel, "Atlas_Common", "pointShop", "pointShop_click", "pointShop", 1172, 666, false, clickCallback);
			panel.addActor(btnPointShop); 
		}
	}
	

	/**
	 * Selects the defence troop list before opening the arrangement screen with the defence type.
	 * When that screen finishes, the callback builds pipe-separated strings of codes, slot
	 * positions and unique ids for the current troops.
	 */
	public void requestDefenseSetup() {
	
		TroopsArrangementScreen.ArrangementCallback listener = new TroopsArrangementScreen.ArrangementCallback() {
			@Override public void onDone(){
				
				
				String troopData = "";
				String troopPos = "";
				String uniqueId = "";
				int tmpUnitId = 0;
				
				ArrayList<CharacterData> selectedList = troopSelector.currentTroops;
				
				int i = 0;
				while(i < selectedList.size()) {
					
					//장착된 트룹중 유니크 아이디가 -1 보다 큰 경우 유닛에 포진되었다는 표시 
					if(selectedList.get(i).uniqueId > -1) {			
						troopData += selectedList.get(i).characterCode + "|";
						troopPos +=  i + "|";
						uniqueId +=  selectedList.get(i).uniqueId + "|";
						tmpUnitId = i;
					}
					i++;
				}
				
				// Reads stored int slot 3075, which defaults to 0. Any value above -1 appends a
				// tank entry taken from UserData.mTroopDataList_ at that index, with the position
				// one past the last placed slot.
				int minePrivateTroopIID = UserDataStore.loadIntSlot(3075, 0);
				
				if(minePrivateTroopIID > -1) {
					//방어탱크를 별도로 추가시킨다.
					troopData += UserData.mTroopDataList_.get(minePrivateTroopIID).iID_ + "|" ;
					troopPos +=  tmpUnitId + 1 + "|";
					uniqueId +=  minePrivateTroopIID + "|" ;
				}
				
			
			}
		};
		
		StageMissionManager.getInstance().resetSelection();
    	troopSelector.selectTroopList(BattleArrangement.TYPE_ARENA_DEFENCE);
		new TroopsArrangementScreen(BattleArrangement.TYPE_ARENA_DEFENCE, defaultScale).setCallback(listener);
		 
	}
	
	/**
	 * Right panel starting at x 672. Its grid starts empty, and enterArena or the refresh callback
	 * adds one row per entry in rankingList.
	 */
	private void buildRightInfo() {
		if (rightInfoContainer != null) {
			rightInfoContainer.dispose();
			rightInfoContainer = null;
		}
		
		rightInfoContainer = new UiContainer(rootContainer, "containerArenaRightInfo");
		rightInfoContainer.setBounds(672, 0, 640, 730);
		
		UiContainer panel = rightInfoContainer;
        
        SkinImage bgR = new SkinImage("mBackgroundBaseR", panel, "arenaUI", "arenaMatchingListBox", 92f, 40f, 500f, 670f);
		panel.addActor(bgR);

		rightList = new ScrollGrid("mList", panel, 99, 1, 5,  "Atlas_Common", "nullList", 107, 121, 470, 478, 468, 98, 3, 1f, 1, 0);
		panel.addActor(rightList);

		
		InputListener btnRefresh = new InputListener() {

			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) { return true; }
			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				
				if (busy) {
					MessageDialog3 m = new MessageDialog3();
					m.show(TextStore.getMessageInfo(49010));
					return;
				}
				if(!StageManager.isTopStage("MArenaCanvas")) return;
				
				String message = "";
			
				int userMoney = (int) UserResources.getUserData(1);
				int userCash = (int) UserResources.getUserData(2);
				
				int cashValue;
				boolean hasEnough;
				
				// The refresh cost mode decides which balance is checked and what number is shown.
				// When ARENA_REFRESH_COST is 0, key 2 is checked and 1 is shown; otherwise key 1
				// is checked and 1000 is shown. Any positive balance counts as enough.
				if(BattleStageManager.ARENA_REFRESH_COST == 0) {
					cashValue = 1;
					
					if(userCash > 0) {// 갱신 가능
						
						hasEnough = true;
						
					} else {
												
						hasEnough = false;
					}
				} else {
					cashValue = 1000;
					
					if(userMoney > 0) {// 갱신 가능
						
						hasEnough = true;
						
					} else {
												
						hasEnough = false;
					}
				}
				
				if(hasEnough) {
					message = String.format(TextStore.getMessageInfo(49006), cashValue);
					
					InputListener obj = new InputListener() {

						@Override
						public boolean touchDown(InputEvent event, float x, float y,
								int pointer, int button) {
							
							return true;
						}
						
						@Override
						public void touchUp(InputEvent event, float x, float y, int pointer,
								int button) {
							IndicatorManager2.instance.show();
							BattleStageManager.requestArenaListRefresh(arenaMode, new ResponseCallback() {
								@Override
								public void onComplete(DtoResponse response)
								{
									if (NetworkQueue.isFailed(response)) {
										IndicatorManager2.instance.dismiss();
										PopupManager.instance.showResponse(response);
									} else {
										
										ResArenaListRefresh res = (ResArenaListRefresh) response;
										res.setData();
										// On a successful refresh the opponent list is copied
										// again and the old grid is discarded. A new grid is built
										// with the arenaUI "listCell" row skin in place of the
										// first build's "nullList", and the rows are added back in
										// order.
										copyRankingList(res.TargetRankingList);
										
										leftItems.clear();
										rightList.clearCells();
										rightList = null;
										rightList = new ScrollGrid("mList", rightInfoContainer, 99, 1, 5,  "arenaUI", "listCell", 107, 121, 470, 478, 468, 98, 3, 1f, 1, 0);
										rightInfoContainer.addActor(rightList);
										
										int size = rankingList.size();
										for(int i = 0; i < size; i++) {
											RankingDataDto data = rankingList.get(i);
											int index = i;
											addRankingItem(data, index);
										}
										
										IndicatorManager2.instance.dismiss();
										PopupManager.instance.dismiss();
									}
								}
							});
						}
					};

					PopupManager.instance.showOptionMessageSized(message, true, obj, 0, 0);
				} else {
					message = TextStore.getMessageInfo(49007);
					
					PopupManager.instance.showNotice(message);
				}


				
			}
		};

		SoundButton refreshButton = new SoundButton("btnRefresh", panel, "arenaUI", "matchingRefresh", "matchingRefresh_click", "matchingRefresh", 318f, 47f, 47f, 47f, false, btnRefresh) ;
		panel.addActor(refreshButton);
		
		rootContainer.addActor(panel);
	}
	
	/**
	 * Same layout as the history popup but narrower (660 wide at x 310), with no date note. Rows
	 * arrive afterwards through addRankingUsers.
	 */
	private void showRankingPopup() {
		if (popupContainer == null) {
			popupContainer = new UiContainer(rootContainer, "containerMinePopUp");
			popupContainer.setBounds(0, 0, 1280, 730);
		}

		UiContainer panel = popupContainer;
		StageManager.addBackKeyListener(stage, new NamedAction() {
			public void execute() {
				clearPopupList();
				disposeMinePopup();
			};
		});
		
		panel.addActor(new SkinImage("backgroundBlur", rootContainer, "Atlas_Common", "blackBG", 0f, 0f, 1280f, 730f));
		panel.addActor(new SkinImage("bg", panel, "Atlas_Common", "style1_bg1_a0", 310, 40, 660, 620));
		SkinImage frame = new SkinImage("mainFrame", panel, "Atlas_Common", "style1_border", 310, 40, 660, 620);
		panel.addActor(frame);
		panel.addActor(new SkinImage("innerBg", panel, "Atlas_Common", "style1_bg2_a80", 337, 67, 599, 556));
		
		SkinImage title = new SkinImage("titleBg", rootContainer, 
				"Atlas_Common", "rankingTitle", 470, 651, Align.bottom);
		panel.addActor(title);
		
		SkinImage buttonDeco = new SkinImage("buttonDeco", rootContainer, 
				"Atlas_Common", "style1_deco1_w115", 861, 560);
		panel.addActor(buttonDeco);

		SoundButton closeButton = new SoundButton("btnBack", rootContainer, 
				"Atlas_Common", "style1_button_close", "style1_button_close_click", "style1_button_close", 
				918, 611, false, new InputListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				return true;
			}
			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				clearPopupList();
				disposeMinePopup();
			}
		});
		
		panel.addActor(closeButton);
		
		popupList = new ScrollGrid("mList", panel, 99, 1, 5, 
				"Atlas_Common", "nullList", 347, 77, 590, 538, 579, 100, 5, 1f, 1, 1);
		panel.addActor(popupList);
		
		rootContainer.addActor(panel);
		
		subState = subStateDone;
	}
	
	/**
	 * Rows are numbered from 1, so the first server entry gets id "randking1".
	 */
	private void addRankingUsers(List<ArenaUserDataDto> list) {
    	int size = list.size();
    	for(int i = 0; i < size; i++) {
    		addRankingUser(list.get(i), i + 1);
    	}
	}
	
	public void addRankingUser(ArenaUserDataDto data, final int index) {
		String strId = "randking" + index;		
		TouchData td = new TouchData(strId) {
			public boolean touchDown(InputEvent ev, float x, float y, int pointer, int button) {
				setOffsetX(x);
				setOffsetY(y);
				return true;
			}
			
			public void touchUp(InputEvent ev, float x, float y, int pointer, int button) {
				if(Math.abs(getOffsetX() - x) < 10f && Math.abs(getOffsetY() - y) < 10f) {
					selectedItemId = getText();
				}
			}
		};

		ArenaUserCell item = new ArenaUserCell(popupList, strId, 
				popupList.getCellWidth(),
				popupList.getCellHeight(), data, td);
		popupItems.add(item);
		popupList.layoutCells(popupItems);
	}
	
	/**
	 * Reward popup with an open-hours note under the list. loadRewardList fills it next.
	 */
	private void showRewardPopup() {
		if (popupContainer == null) {
			popupContainer = new UiContainer(rootContainer, "containerMinePopUp");
			popupContainer.setBounds(0, 0, 1280, 730);
		}
		
		UiContainer panel = popupContainer;
		StageManager.addBackKeyListener(stage, new NamedAction() {
			public void execute() {
				clearPopupList();
				disposeMinePopup();
			};
		});
		
		panel.addActor(new SkinImage("backgroundBlur", rootContainer, "Atlas_Common", "blackBG", 0f, 0f, 1280f, 730f));
		panel.addActor(new SkinImage("bg", panel, "Atlas_Common", "style1_bg1_a0", 290, 40, 700, 620));
		SkinImage frame = new SkinImage("mainFrame", panel, "Atlas_Common", "style1_border", 290, 40, 700, 620);
		panel.addActor(frame);
		panel.addActor(new SkinImage("innerBg", panel, "Atlas_Common", "style1_bg2_a80", 317, 117, 639, 506));
		
		SkinImage title = new SkinImage("titleBg", rootContainer, 
				"Atlas_Common", "rewardDeco", 425, 651, Align.bottom);
		panel.addActor(title);
		
		SkinImage buttonDeco = new SkinImage("buttonDeco", rootContainer, 
				"Atlas_Common", "style1_deco1_w115", 881, 560);
		panel.addActor(buttonDeco);

		SoundButton closeButton = new SoundButton("btnBack", rootContainer, 
				"Atlas_Common", "style1_button_close", "style1_button_close_click", "style1_button_close", 
				938, 611, false, new InputListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				return true;
			}
			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				clearPopupList();
				disposeMinePopup();
			}
		});
		
		panel.addActor(closeButton);
		
		popupList = new ScrollGrid("mListPopup", panel, 99, 1, 5,  "Atlas_Common", "style1_row2", 327, 106, 630, 509, 619, 94, 3, 1f, 1, 1);
		panel.addActor(popupList);

		String calcString = TimeUtils2.describeOpenHours(1, 0);
		LabelActor lblCalculateDateInfo = new LabelActor("lblCalculateDateInfo", messagePopupHolder, "\u25CF " + calcString, 
				"skinFont", "font_18", ColorUtil.rgb(255, 255, 255), 327, 74, Align.bottomLeft);
		
		panel.addActor(lblCalculateDateInfo);
		rootContainer.addActor(panel);

		subState = subStateDone;
	}
	
	public static ArenaRewardInfo rewardInfo = null;
	public static ArenaContinualPointInfo continualPointInfo = null;
	
	/**
	 * Parses the reward JSON once into the static rewardInfo and reuses it afterwards. Each row is
	 * an int array: column 0 is the ranking level, column 1 the mode, column 2 the ranking type,
	 * columns 3 and 4 the upper and lower rank numbers, and columns 5 and 6 the crystal and honor
	 * rewards. Only rows whose column 1 equals arenaMode are kept.
	 */
	private void loadRewardList() {
		
		if (rewardInfo == null) {
			String content = FileUtils.resolveFile("data/UT_V2_STATIC_ARENA_REWARD_INFO.json").readString();
			Gson gson = new Gson();
	        rewardInfo = gson.fromJson(content, ArenaRewardInfo.class);
		}
		
		ArrayList<PvPContentsReward> list = new ArrayList<PvPContentsReward>();
		
		int size = rewardInfo.UT_V2_STATIC_ARENA_REWARD_INFO.length;
		for (int i = 0; i < size; i++) {
			if(rewardInfo.UT_V2_STATIC_ARENA_REWARD_INFO[i][1] == arenaMode) {
				PvPContentsReward data = new PvPContentsReward();
				
				data.rankingLevel = rewardInfo.UT_V2_STATIC_ARENA_REWARD_INFO[i][0];
				data.arenaMode = rewardInfo.UT_V2_STATIC_ARENA_REWARD_INFO[i][1];
				data.rankingType = rewardInfo.UT_V2_STATIC_ARENA_REWARD_INFO[i][2];
				data.upperRankingNo = rewardInfo.UT_V2_STATIC_ARENA_REWARD_INFO[i][3];
				data.lowerRankingNo = rewardInfo.UT_V2_STATIC_ARENA_REWARD_INFO[i][4];
				data.rewardCrystal = rewardInfo.UT_V2_STATIC_ARENA_REWARD_INFO[i][5];
				data.rewardHonorPoint = rewardInfo.UT_V2_STATIC_ARENA_REWARD_INFO[i][6];
				list.add(data);
				
			}
		}
		
		addRewardItems(list);
		
	}
	
	private void addRewardItems(ArrayList<PvPContentsReward> list) {
    	int size = list.size();
    	for(int i = 0; i < size; i++) {
    		addRewardItem(list.get(i), i + 1);
    	}
	}
	public void addRewardItem(PvPContentsReward data, final int idx) {
		String strId = "reward" + idx;
		TouchData td = new TouchData(strId) {
			public boolean touchDown(InputEvent ev, float x, float y, int pointer, int button) {
				setOffsetX(x);
				setOffsetY(y);
				return true;
			}
			
			public void touchUp(InputEvent ev, float x, float y, int pointer, int button) {
				if(Math.abs(getOffsetX() - x) < 10f && Math.abs(getOffsetY() - y) < 10f) {
					selectedItemId = getText();
				}
			}
		};
		
		PvPRewardCell item = new PvPRewardCell(popupList, strId, idx, 
				popupList.getCellWidth(),
				popupList.getCellHeight(), data, td);
		popupItems.add(item);
		popupList.layoutCells(popupItems);
	}
	
	/**
	 * leftItems holds the rows of the right-side opponent grid, and popupItems holds the rows of
	 * the current popup grid. Each list is cleared together with its grid's cells.
	 */
	ArrayList<Group> leftItems = new ArrayList<Group>();
	ArrayList<Group> popupItems = new ArrayList<Group>();

	/**
	 * Must run before disposeMinePopup. It drops the row references and nulls popupList so the
	 * next popup builds its own grid.
	 */
	private void clearPopupList() {
		popupItems.clear();
		popupList.clearCells();
		popupList = null;
	}
	
	/**
	 * Builds two touch handlers keyed by the opponent's UserSN. The row handler claims
	 * BattleArrangement.isAnimating and refuses touchDown if that flag is already set. The button
	 * handler selects the opponent when the tap did not drag.
	 */
	public void addRankingItem(final RankingDataDto data, final int idx) {
    	int id = data.UserSN;
		TouchData td = new TouchData(id) {
			public boolean touchDown(InputEvent ev, float x, float y, int pointer, int button) {
				boolean ret = true;
				setOffsetX(x);
				setOffsetY(y);
				if(!BattleArrangement.isAnimating) {
					BattleArrangement.isAnimating = true;
				} else {
					ret = false;
				}
				return ret;
			}
			
			public void touchUp(InputEvent ev, float x, float y, int pointer, int button) {
				if(Math.abs(getOffsetX() - x) < 10f && Math.abs(getOffsetY() - y) < 10f) {
					selectedItemId = getText();
				}
			}
		};
		
		TouchData btnData = new TouchData(id) {
			public boolean touchDown(InputEvent ev, float x, float y, int pointer, int button) {
				setOffsetX(x);
				setOffsetY(y);
				return true;
			}
			
			public void touchUp(InputEvent ev, float x, float y, int pointer, int button) {
				if(Math.abs(getOffsetX() - x) < 10f && Math.abs(getOffsetY() - y) < 10f) {
					if(!StageManager.isTopStage("MArenaCanvas")) {
						return;
					}
					
					String openStatus = TimeUtils2.describeOpenStatus(1, 0);
					
			        if(!openStatus.equals("ok")) {
			        	MessageDialog3 m = new MessageDialog3();
						m.show(openStatus);
			        	return;
					}
			        
					IndicatorManager2.instance.show();
					
					// With no entrances left, the animation flag is released and the message with
					// id 100019 is shown. No request is sent.
					if(entranceCount < 1) {
			        	BattleArrangement.isAnimating = false;
			        	String message = TextStore.getMessageInfo(100019);
			        	MessageDialog3 m = new MessageDialog3();
			        	m.show(message, null, 520, 257);
			        	IndicatorManager2.instance.dismiss();
			        	return;
					}
					
					ResponseCallback callback = new ResponseCallback() {
						@Override
						public void onComplete(DtoResponse response)
						{
							if (NetworkQueue.isFailed(response)) {
								IndicatorManager2.instance.dismiss();
								PopupManager.instance.showResponse(response);
								BattleArrangement.isAnimating = false;
							} else {
								ResArenaSelectTarget res = (ResArenaSelectTarget) response;

								// The deck map is created before the response is applied and
								// filled from the target's deck list. The enemy troop list is then
								// selected so isValid() can judge it.
								createDeckMap();
								res.setData();
								fillDeckMap(res.getTargetDeckCharList());
								troopSelector.selectTroopList(BattleArrangement.TYPE_PVP_ENEMY);
								IndicatorManager2.instance.dismiss();
								selectedTargetNo = idx + 1;
								// A valid deck goes straight to beginSetup, unless an animation
								// already holds the flag. An invalid one resets the mission
								// selection and opens the arrangement screen through replayVs,
								// whose completion calls beginSetup.
								if(troopSelector.isValid()) {
									selectedIndex = idx;
									if(!BattleArrangement.isAnimating) {
										BattleArrangement.isAnimating = true;
										beginSetup(selectedTargetNo);
									}
								} else { 
									BattleArrangement.isAnimating = false;
									StageMissionManager.getInstance().resetSelection();
									replayVs();
								} 
							}
						}
					};
					targetUserSN = getIndex();
					BattleStageManager.requestArenaSelectTarget(arenaMode, targetUserSN, callback);
				}
			}
		};
		
		ArenaRankingCell item = new ArenaRankingCell(rightList, idx, 
				Integer.toString(id),
				rightList.getCellWidth(),
				rightList.getCellHeight(), data, td, btnData);
		
		leftItems.add(item);
		rightList.layoutCells(leftItems);
	}
	
	public static void releaseDeckMap() {
		if(charCombatMap != null) {
			charCombatMap.clear();
			charCombatMap = null;
		}
	}
	
	/**
	 * Always replaces the map with an empty one and drops any earlier opponent's entries.
	 */
	public static void createDeckMap() {
		charCombatMap = new HashMap<Integer, CharacterData>();
	}
	
	/**
	 * Entries whose CharCombatData is "0" or null get a plain CharacterData built from level,
	 * grade and enchant fields, and set useShortDeck. Other entries are parsed by
	 * parseTankArrangement. A repeated CharCode overwrites the earlier entry.
	 */
	public static void fillDeckMap(List<DeckChar> list) {
		BattleArrangement ba = BattleArrangement.getInstance();
		
		int size = list.size();
		for(int i = 0; i < size; i++) {
			DeckChar data = list.get(i);
    		String deck = data.CharCombatData;
    		if(deck != null && !deck.equals("0")) {
    			CharacterData charData = ba.parseTankArrangement(deck.toString());  
    			int code = data.CharCode;
    			charCombatMap.put(code, charData);
    		} else {
    			useShortDeck = 1;
    			CharacterData charData = new CharacterData();
    			int code = charData.characterCode = data.CharCode;
    			charData.starCount = data.CharLevel;
    			charData.grade = data.CharGradeLevel;
    			charData.level = data.CharEnchantLevel;
    			charCombatMap.put(code, charData);
    		}
    	}
	}
	
	/**
	 * Uses arrangement type 10, or 3 after a short deck. It builds the enemy extra troops from
	 * deckChars and writes the enemy arrangement. It records the target's identity in
	 * RewardTierTable, then opens the versus screen with your troops against the extra troops.
	 */
	public void beginSetup(int targetNo) {
		int type = 10;
		if(useShortDeck == 1) type = 3;
		BattleArrangement instance = BattleArrangement.getInstance();
		instance.extraTroops = instance.buildFromDeck(deckChars, type);
		
		instance.writeEnemyArrangement(type);
		RewardTierTable.targetNickName = targetRanking.NickName;
		RewardTierTable.targetLevel = targetRanking.Level;
		RewardTierTable.targetUserSN = targetRanking.UserSN;

		showVsScreen(troopSelector.currentTroops, instance.extraTroops);
	}
	
	/**
	 * Switches phase to stateVs, hides the info panels and removes the title actors. It builds
	 * four listeners and passes them to buildBattleUI in the order start, rearrange, step dialog,
	 * back.
	 */
	private void showVsScreen(ArrayList<CharacterData> sub1, ArrayList<CharacterData> sub2) {
		phase = stateVs;
		setButtonsVisible(false);
		
		rootContainer.remove("titleImage");
		rootContainer.remove("lblTitle");
		
		InputListener listener2 = new InputListener() {
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) { return true; }
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				if(!BattleArrangement.isLocked && StageManager.isTopStage("MArenaCanvas")) {
					IndicatorManager2.instance.createContainer();
					disposeVsContainer();
					BattleArrangement.isAnimating = true;
					replayVs();
					IndicatorManager2.instance.hide();
				}
			}
		};
		InputListener listener1 = new InputListener() {
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) { 
				return true; 
			};
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				
				// isLocked is set before anything else, so the other versus listeners ignore taps
				// while the combat request is pending. Every failure path clears both flags again.
				BattleArrangement.isLocked = true;
				if(!StageManager.isTopStage("MArenaCanvas")) {
					System.out.println("(XXXXXXXXXXXXXX) MArenaCanvas is not Top");
					BattleArrangement.isLocked = false;
					BattleArrangement.isAnimating = false;
					return;
				}
				System.out.println("(TOP) MArenaCanvas is Top");

				String openStatus = TimeUtils2.describeOpenStatus(1, 0);
				
		        if(!openStatus.equals("ok")) {
		        	BattleArrangement.isLocked = false;
					BattleArrangement.isAnimating = false;
		        	MessageDialog3 m = new MessageDialog3();
					m.show(openStatus);
		        	return;
				}
			
				IndicatorManager2.instance.show();
				
				ResponseCallback callback = new ResponseCallback() {
					@Override
					public void onComplete(DtoResponse response) {

						if (NetworkQueue.isFailed(response)) {
							IndicatorManager2.instance.dismiss();
							BattleArrangement.isLocked = false;
							BattleArrangement.isAnimating = false;
							
							
							// The status string "USER:5032" gets the same message id 100019 as the
							// no-entrance case. Any other failure uses the generic response
							// dialog.
							if(response.Status.equals("USER:5032")) {
								String message = TextStore.getMessageInfo(100019);
								MessageDialog3 m = new MessageDialog3();
								m.show(message);
							} else 
								PopupManager.instance.showResponseDialog(response, null, 0, 0);
						} else {

							// On success the arrangement is written and GameConfig2 is set for
							// battle mode 1, the arena content type and stage 1001. The arena
							// stage is destroyed before MainGame resets the scene.
							unloadResources();
							
							StaticData.isReplay = false;
							troopSelector.writeArrangement();
							
							GameConfig2.battleMode = 1;
							GameConfig2.contentType = GameConfig2.arenaContentType;
							GameConfig2.stageId = 1001; 
							
							unloadResources();
							StageManager.destroyStageNamed("MArenaCanvas"); // MArenaCanvas 를 끝낸다. 
							MainGame.getInstance().resetScene(false);
							
							IndicatorManager2.instance.dismiss();
						};				
										
					}
				};
				if(selectedTargetNo == 0) {
					selectedTargetNo = 1;
				}
				BattleStageManager.requestArenaStartCombat(arenaMode, targetUserSN, selectedTargetNo, callback);
			}
		};
		// Going back from the versus screen works only when nothing is locked or animating. It
		// restores the stages and the info panels and disposes the versus containers.
		InputListener listener3 = new InputListener() {
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) { return true; }
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				if(!BattleArrangement.isLocked) {
					if(!StageManager.isTopStage("MArenaCanvas")) {
						System.out.println("(XXXXXXXXXXXXXX) MArenaCanvas is not Top");
						return;
					}
					System.out.println("(TOP) MArenaCanvas is Top");
					if(!BattleArrangement.isAnimating) {
						IndicatorManager2.instance.createContainer();
						StageManager.setStagesVisible(stage, true);
						disposeVsContainer();
						setButtonsVisible(true);
						IndicatorManager2.instance.hide();
					}
				}
			}
		};
		// Opens the tank step dialog after disposing the versus view. Its completion rebuilds the
		// view through beginSetup.
		InputListener listener4 = new InputListener() {
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) { return true; }
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				if(!BattleArrangement.isLocked) {
					if(!StageManager.isTopStage("MArenaCanvas")) {
						System.out.println("(XXXXXXXXXXXXXX) MArenaCanvas is not Top");
						return;
					}
					System.out.println("(TOP) MArenaCanvas is Top");
					IndicatorManager2.instance.createContainer();
					disposeVsContainer();
					BattleArrangement.isAnimating = true;
					showStepDialog();
					IndicatorManager2.instance.hide();
				}
			}
		};
		createVsContainers();

		// The back key mirrors the back listener, with the same lock and animation conditions.
		StageManager.addBackKeyListener(stage, new NamedAction() {
			@Override
			public void execute() {
				if(!BattleArrangement.isLocked) {
					if(!StageManager.isTopStage("MArenaCanvas")) {
						System.out.println("(XXXXXXXXXXXXXX) MArenaCanvas is not Top");
						return;
					}
					System.out.println("(TOP) MArenaCanvas is Top");
					if(!BattleArrangement.isAnimating) {
						IndicatorManager2.instance.createContainer();
						StageManager.setStagesVisible(stage, true);
						disposeVsContainer();
						setButtonsVisible(true);
						IndicatorManager2.instance.hide();
					}
				}
			}
		});

		troopSelector.buildBattleUI(sub1, sub2, stage, rootContainer, vsContainer, vsTopContainer, vsBottomContainer, 
				TextStore.getWord(5800),
				listener1, listener2, listener4, listener3, 1);

		// Marks the versus screen ready, so checkVsFinished starts polling slot positions on each
		// stage act.
		subState = subStateReady;
	}

	/**
	 * The top and bottom containers are children of vsContainer, so disposing vsContainer also
	 * removes them.
	 */
	private void createVsContainers() {
		vsContainer = new UiContainer(rootContainer, "containerVS");
		vsContainer.setBounds(0, 0, 1280, 730);
		vsContainer.setVisible(true);
		vsTopContainer = new UiContainer(vsContainer, "containerVSSubTop");
		vsTopContainer.setBounds(0, 0, 1280, 730);
		vsBottomContainer = new UiContainer(vsContainer, "containerVSSubBottom");
		vsBottomContainer.setBounds(0, 0, 1280, 730);
	}
	
	/**
	 * Removes the versus back-key action before disposing, and tolerates being called when the
	 * containers were already disposed.
	 */
	private void disposeVsContainer() {
		StageManager.removeBackKeyListener(stage);
		if(vsContainer != null) {
        	vsContainer.dispose();
        	vsContainer = null;
		}
	}

	/**
	 * Reopens the arrangement screen for the current battle type. When it is done, beginSetup
	 * rebuilds the versus screen for the same target.
	 */
	private void replayVs() {
		TroopsArrangementScreen.ArrangementCallback listener = new TroopsArrangementScreen.ArrangementCallback() {
			@Override public void onDone(){
				beginSetup(selectedTargetNo);
			}
		};
		new TroopsArrangementScreen(BattleArrangement.battleType, defaultScale).setCallback(listener);
	}

	private void showStepDialog() {
		TroopManager.Callback listener = new TroopManager.Callback() { 
			@Override public void onDone() { beginSetup(selectedTargetNo); }
		};
		
		TroopTankManager dlgTankManager = new TroopTankManager();
		dlgTankManager.setListener(listener);
		
	}

	/**
	 * Adds a reward cell keyed by rankingName to the right grid, sharing leftItems with the
	 * opponent rows.
	 */
	public void addEnemyItem(ArenaReward data) {
    	
		
		String strId = data.rankingName;
		TouchData td = new TouchData(strId) {
			public boolean touchDown(InputEvent ev, float x, float y, int pointer, int button) {
				System.out.println("######## (listenerShowEnemy) ListItem Down #########  strId=" + getText());
				setOffsetX(x);
				setOffsetY(y);
				return true;
			}
			
			public void touchUp(InputEvent ev, float x, float y, int pointer, int button) {
				if(Math.abs(getOffsetX() - x) < 10f && Math.abs(getOffsetY() - y) < 10f) {
					selectedItemId = getText();
				}
			}
		};

		ArenaRewardCell item = new ArenaRewardCell(rightList, strId, 
				rightList.getCellWidth(),
				rightList.getCellHeight(), data, td);
		leftItems.add(item);
		rightList.layoutCells(leftItems);
	}
	
	/**
	 * Runs every frame from the stage's act. When updateSlotPositions returns 10 the versus layout
	 * is treated as finished and polling stops.
	 */
	private void checkVsFinished() {
		if (phase != stateVs) return;
		if (subState != subStateReady) return;
		int result = troopSelector.updateSlotPositions(rootContainer, vsTopContainer, vsBottomContainer, vsContainer);
		if (result == 10) {
			subState = subStateDone;
		}
	}
	
	public void enterArena() {
		IndicatorManager2.instance.show();
		
		// On success the busy flag is cleared, the lobby and any old panels are disposed, your
		// ranking and the opponent list are copied, both panels are rebuilt, and one row is added
		// per opponent. The previous-ranking button is added after leftInfoContainer exists, and a
		// forced tutorial then advances a step.
		BattleStageManager.requestArenaEnter(arenaMode, new ResponseCallback() {
			@Override
			public void onComplete(DtoResponse response) 
			{
				if (NetworkQueue.isFailed(response)) {
					IndicatorManager2.instance.dismiss();
					PopupManager.instance.showResponse(response);
				} else {
					
					ResArenaEnter res = (ResArenaEnter) response;
					
					ArenaScreen.busy = false;	
					
					res.setData();
					disposeLobby();
					phase = stateIdle;
					subState = subStateNone;
					
					if (rightInfoContainer != null) {
						rightInfoContainer.dispose();
						rightInfoContainer = null;
					}
					if (leftInfoContainer != null) {
						leftInfoContainer.dispose();
						leftInfoContainer = null;
					}
					
					setMyRanking(res.RankingData);					
					copyRankingList(res.TargetRankingList);
					
					buildRightInfo();
					buildLeftInfo();
					
					
					
			    	for(int i = 0; i < rankingList.size(); i++) {
						RankingDataDto data = rankingList.get(i);
						int index = i;
						addRankingItem(data, index);
					}
			    	BattleStageManager.setPrevRankingButton(100, "MArenaCanvas", leftInfoContainer, 50, 547);
			    	IndicatorManager2.instance.dismiss();
				    
				    if(TutorialManager.isContinueForceTutorial()) 
						TutorialManager.Next();
				    
				}
			}
		});		
	}

	/**
	 * Removes the lobby's back-key action before disposing the lobby, so the back key no longer
	 * triggers leaveArena.
	 */
	private void disposeLobby() {
		StageManager.removeBackKeyListener(lobbyContainer.getGroup().getStage());
		lobbyContainer.dispose();
		lobbyContainer = null;
	}	

	/**
	 * Enters without a server call. It marks busy, rebuilds both panels around a default ranking,
	 * and leaves the opponent grid empty because rankingList is not filled here.
	 */
	public void enterLocalArena() {
		IndicatorManager2.instance.show();
		busy = true;
		
		lobbyContainer.dispose();
		lobbyContainer = null;
			
		phase = stateIdle;
		subState = subStateNone;
		
		if (rightInfoContainer != null) {
			rightInfoContainer.dispose();
			rightInfoContainer = null;
		}
		if (leftInfoContainer != null) {
			leftInfoContainer.dispose();
			leftInfoContainer = null;
		}
		
		createDefaultRanking();
		
		buildRightInfo();
		buildLeftInfo();
		
		IndicatorManager2.instance.dismiss();
	}
	
	public void setReadyListener(ReadyCallback readyListener) {
		this.readyListener = readyListener;
	}

	public void clearRankings() {
		if (rankingList != null) {
			rankingList.clear();
		}
		myRanking = null;
	}
	
	/**
	 * Copies the server row field by field into a new object, so myRanking does not point at the
	 * response's own instance.
	 */
	private void setMyRanking(RankingDataDto src) {
		myRanking = null;
		myRanking = new RankingDataDto();
		myRanking.UserSN = src.UserSN;
		myRanking.Level = src.Level;
		myRanking.NickName = src.NickName;
		myRanking.CharCode = src.CharCode;
		myRanking.RankNo = src.RankNo;
		myRanking.RankRatio = src.RankRatio;
		myRanking.ArenaPoint = src.ArenaPoint;
		myRanking.VictoryCount = src.VictoryCount;
		myRanking.DefeatCount = src.DefeatCount;
		myRanking.ContinualVictoryCount = src.ContinualVictoryCount;
	}
	
	/**
	 * Local placeholder ranking: your serial and uid, level 1, rank 0, ratio 0, 1000 points and no
	 * wins or losses. addRankingInfo therefore shows rank 0 and 0%.
	 */
	private void createDefaultRanking() {
		myRanking = null;
		myRanking = new RankingDataDto();
		myRanking.UserSN = UserData.getUserSN();
		myRanking.Level = 1;
		myRanking.NickName = UserResources.getUidValue();
		myRanking.CharCode = 151;
		myRanking.RankNo = 0;
		myRanking.RankRatio = 0;
		myRanking.ArenaPoint = 1000;
		myRanking.VictoryCount = 0;
		myRanking.DefeatCount = 0;
		myRanking.ContinualVictoryCount = 0;
	}

	/**
	 * Always builds a new list, even when the source is empty, so later code never sees the
	 * previous opponents.
	 */
	private void copyRankingList(List<RankingDataDto> source) {
		rankingList = new ArrayList<RankingDataDto>();
		int size = source.size();
		for(int i = 0; i < size; i++) {
			RankingDataDto src = source.get(i);
			RankingDataDto dest = new RankingDataDto();
			dest.UserSN = src.UserSN;
			dest.Level = src.Level;
			dest.NickName = src.NickName;
			dest.CharCode = src.CharCode;
			dest.RankNo = src.RankNo;
			dest.ArenaPoint = src.ArenaPoint;
			dest.VictoryCount = src.VictoryCount;
			dest.DefeatCount = src.DefeatCount;
			dest.ContinualVictoryCount = src.ContinualVictoryCount;
			rankingList.add(dest);
		}
	}
	
	/**
	 * Sends the enemy defence troop request through NetworkQueue. On success it applies the data
	 * and then calls RewardTierTable.reset.
	 */
	public static void requestDefenseTroop(int userSN) {
		IndicatorManager2.instance.show();
		
		ArenaEnemyDefenseTroopRequest request = new ArenaEnemyDefenseTroopRequest(userSN);
		request.setOnNetworkResultListener(new ResponseCallback() {
			@Override
			public void onComplete(DtoResponse response)
			{
				if (NetworkQueue.isFailed(response)) {
					IndicatorManager2.instance.dismiss();
					PopupManager.instance.showResponseDialog(response, null, 0, 0);
				} else {
					IndicatorManager2.instance.dismiss();

					ResArenaEnemyDefenseTroopData res = (ResArenaEnemyDefenseTroopData) response;					
					res.showData();
					res.setData();
					RewardTierTable.reset();
				}
			}
		});

		NetworkQueue.enqueue(request);
	}

	public void initStage() {
		// Each act also runs checkVsFinished and advances actCounter, so the versus polling runs
		// once per frame while this stage acts.
		stage = new Stage(MainGame.getInstance().createViewport()) {
			@Override
			public void act() {
				super.act();
				checkVsFinished();
				actCounter++;
				if (actCounter > 100000) actCounter = 100;
			}
		};
		
		// Every key handler returns false, so key events keep propagating to other listeners.
		InputListener ds = new InputListener() {
			
			@Override
			public boolean keyUp(InputEvent event, int keycode) {
				return false;
			}
			
			@Override
			public boolean keyDown(InputEvent event, int keycode) {
				// key "1" requests a fixed user's defense troop
				if(keycode == Input.Keys.NUM_1) {
					requestDefenseTroop(1684); 
				}
				return false;
			}

			@Override
			public boolean keyTyped(InputEvent event, char character) {
				return false;
			}
		};

		stage.addListener(ds);
		
		// "MArenaCanvas" is the name checked by every isTopStage guard and by destroyStageNamed
		// here.
		StageManager.pushStage(stage, "MArenaCanvas");
		actCounter = 0;
		
		// Containers must exist before the background is added to rootContainer, and the lobby is
		// built last so it draws above the background.
		createContainers();
		addBackground();
		buildLobbyScreen();
	}
	
	/**
	 * Assumes both info panels exist. It disposes them and rebuilds the lobby in their place.
	 */
	public void rebuildScreens() {
		StageManager.removeBackKeyListener(stage);
		leftInfoContainer.dispose();
		leftInfoContainer = null;
		rightInfoContainer.dispose();
		rightInfoContainer = null;
		buildLobbyScreen();
	}
	
	/**
	 * Removes the skins before unloading the atlases behind them, disposes the NPC and destroys
	 * the arena stage. The common and item atlases stay loaded.
	 */
	public void unloadResources() {
		textureManager.removeSkin("arenaUI");
		textureManager.removeSkin("rankingIcon");
		textureManager.removeSkin("mainBG");
		AssetLoadManager.unloadTextureAtlas("uiImg/Atlas_ArenaBG");
		AssetLoadManager.unloadTextureAtlas("mUI/arenaUI");
		AssetLoadManager.unloadTextureAtlas("mUI/rankingIcon");
		if (spineNpc != null) spineNpc.dispose();

		StageManager.destroyStageNamed("MArenaCanvas"); // MArenaCanvas 를 끝낸다. 
	}
	
	/**
	 * After unloading, a new WorldMapCanvas is created if the world map is flagged as loading.
	 * Otherwise only the indicator is dismissed.
	 */
	public void leaveArena() {
		StageManager.removeBackKeyListener(stage);

		unloadResources();
		
		if (WorldMapCanvas.isLoading) 
			new WorldMapCanvas(0);
		else IndicatorManager2.instance.dismiss();
	}

	/**
	 * Returns null until an ArenaScreen has been constructed.
	 */
	public static ArenaScreen getInstance() {
		return instance;
	}
	
	/**
	 * Runs only after a successful lobby response. It sets the shared battle globals, loads the
	 * continual-victory table once and prepares BattleStageManager's arena info. It copies the
	 * active mode's entrance counts and clears rankings, then loads resources before initStage
	 * because the lobby build needs the skins.
	 */
	private void initialize() {
		WorldMapCanvas.battleIndex = 2;
		BattleStageManager.battleType = BattleStageManager.BATTLE_TYPE_ARENA;

		StageMissionManager.getInstance().selectStage(-1);
		
		String content;
		if (continualPointInfo == null) {
			content = FileUtils.resolveFile("data/UT_V2_STATIC_ARENA_CONTINUAL_VICTORY_REWARD_INFO.json").readString();
			
			Gson gson = new Gson(); 
			continualPointInfo = gson.fromJson(content, ArenaContinualPointInfo.class);
		}
		
		BattleStageManager.initArenCalculateInfo();
		BattleStageManager.initArenaBattleCostInfo();
		
		if(arenaMode == modeMain) {
			entranceCount = entranceCountMain;
			maxEntrance = maxEntranceMain;
		}else{
			entranceCount = entranceCountSub;
			maxEntrance = maxEntranceSub;
		}
		
		troopSelector = BattleArrangement.getInstance();
		
		clearRankings();
		loadResources();
		initStage();
		
		// The enter-arena event is posted only after the stage is pushed and the lobby is built.
		EventManager.getInstance().postEvent(GameEvent.enter_arena);
	}

	@Override
	public void onTick() {
	}

	@Override
	public void onFinish() {
	}

	/**
	 * Builds a full-screen popup directly on the stage with a blur, panels, one button and the
	 * message. Nothing here closes it, so the button listener passed in must remove and dispose
	 * messagePopupHolder.
	 */
	private void showMessagePopup(String message, InputListener listener) {
		messagePopupHolder = new UiContainer(stage, "containerPopupMessage");
		messagePopupHolder.setBounds(0, 0, 1280, 730);
		
		SkinImage blurImage = new SkinImage("backgroundBlur", messagePopupHolder, "Atlas_Common", "background_Blur", 0f, 0f, 1280f, 730f);
		SkinImage base = new SkinImage("panelBase", messagePopupHolder, "Atlas_Common", "bg_Base_Popup02", 370f, 252f, 540f, 226f);
		SkinImage back = new SkinImage("panelBack", messagePopupHolder, "Atlas_Common", "bg_Box06", 380f, 328f, 520f, 140f);
		
		TextButtonWidget btnDialog1 = new TextButtonWidget(TextStore.getWord(10018), "btnDialog1", messagePopupHolder, 
				"Atlas_Common", "skinFont", 
				"button_Red_OutLine", "button_Red_OutLine_Click", "button_Red_OutLine", 
				"font_22_border", ColorUtil.rgb(241, 236, 232), ColorUtil.rgb(241, 236, 232), 560, 260, 160, 70, 0, 17, false, listener);
		
		LabelActor lableScreen2 = new LabelActor("lableScreen2", 
				messagePopupHolder, 
				message, "skinFont",
				"font_22", ColorUtil.rgb(233, 200, 169), 640f, 392f, Align.center | Align.bottom);
		
		messagePopupHolder.addActor(blurImage);
		messagePopupHolder.addActor(base);
		messagePopupHolder.addActor(back);
		messagePopupHolder.addActor(btnDialog1);
		messagePopupHolder.addActor(lableScreen2);
		
	}

}
