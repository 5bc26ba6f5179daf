/*
 * Builds the endless-trip lobby screen and starts a battle from it. The constructor asks the
 * server to enter and, on success, applies the response to the static fields. It then loads skins,
 * selects the normal troop list and builds a scene2d Stage with the ranking list, ticket and food
 * counters, troop arrangement, reward popup and buttons. The battle start button checks food and
 * tickets, and startCombatWithEnemies builds enemy CharacterData that setupBattle passes with the
 * listeners to BattleArrangement.buildBattleUI for the VS screen. The overridden Stage.act drives
 * updateBattleState each frame. The BattleStageManager.isVSScreen and
 * BattleArrangement.isAnimating flags gate input, and leaveStage tears everything down and clears
 * instance.
 */
package com.talsano.mysticheroes.google.arena;

import com.aw.event.GameEvent;
import com.aw.reward.PvPContentsReward;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.Align;
import com.talsano.mysticheroes.google.EventManager;
import com.talsano.mysticheroes.google.GameConfig2;
import com.talsano.mysticheroes.google.MainGame;
import com.talsano.mysticheroes.google.StageMissionManager;
import com.talsano.mysticheroes.google.util.FileUtils;
import com.talsano.mysticheroes.google.util.MathUtil;
import com.talsano.mysticheroes.google.util.TimeUtils2;
import com.talsano.mysticheroes.google.data.ChtDataManager;
import com.talsano.mysticheroes.google.data.text.TextStore;
import com.talsano.mysticheroes.google.resource.UserResources;
import com.talsano.mysticheroes.google.dialog.MessageDialog3;
import com.talsano.mysticheroes.google.input.NamedAction;
import com.talsano.mysticheroes.google.assets.AssetLoadManager;
import com.talsano.mysticheroes.google.network.NetworkQueue;
import com.talsano.mysticheroes.google.network.ResponseCallback;
import com.talsano.mysticheroes.google.network.dto.stage.EndlessTripRankingDataDto;
import com.talsano.mysticheroes.google.network.response.DtoResponse;
import com.talsano.mysticheroes.google.network.response.stage.ResEndlessTripStartCombat;
import com.talsano.mysticheroes.google.arena.popup.TroopManager;
import com.talsano.mysticheroes.google.popup.TroopTankManager;
import com.talsano.mysticheroes.google.roulette.RouletteWindow;
import com.talsano.mysticheroes.google.itemui.CharacterData;
import com.talsano.mysticheroes.google.itemui.EndlessTripRankingCell;
import com.talsano.mysticheroes.google.itemui.PvPRewardCell;
import com.talsano.mysticheroes.google.ui3.ActionCallback;
import com.talsano.mysticheroes.google.ui3.BattleArrangement;
import com.talsano.mysticheroes.google.ui3.LabelActor;
import com.talsano.mysticheroes.google.ui3.ScrollGrid;
import com.talsano.mysticheroes.google.ui3.SkinImage;
import com.talsano.mysticheroes.google.ui3.SkinManager;
import com.talsano.mysticheroes.google.ui3.SoundButton;
import com.talsano.mysticheroes.google.ui3.ColorUtil;
import com.talsano.mysticheroes.google.ui3.TextButtonWidget;
import com.talsano.mysticheroes.google.ui3.TouchData;
import com.talsano.mysticheroes.google.ui3.UiContainer;
import com.talsano.mysticheroes.google.ui3.UnitWidget;
import com.talsano.mysticheroes.google.stage.BattleStageManager;
import com.talsano.mysticheroes.google.stage.EndlessTripRewardInfo;
import com.talsano.mysticheroes.google.achievement2.IndicatorManager2;
import com.talsano.mysticheroes.google.achievement2.PopupManager;
import com.talsano.mysticheroes.google.achievement2.StageManager;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class EndlessTripStage {

	private static final int MODE_NONE = 0;
	private static final int MODE_DEFAULT = 1;

	/**
	 * Assigned only after a successful entry response and init, and cleared in leaveStage, so it
	 * is null while the request is pending or after it failed.
	 */
	public static EndlessTripStage instance;

	/**
	 * Orders UnitSortEntry values by descending sortKey; keys 3, 7, 5 sort to 7, 5, 3, and entries
	 * with equal keys compare as 0.
	 */
	class UnitSortComparator implements Comparator {
		@Override
		public int compare(Object o1, Object o2) {
			UnitSortEntry a = (UnitSortEntry)o1;
			UnitSortEntry b = (UnitSortEntry)o2;
			return compareBySortKey(a, b);
		}
		public int compareBySortKey(UnitSortEntry entryA, UnitSortEntry entryB) {
			if (entryA.sortKey > entryB.sortKey)
				return -1;
			if (entryA.sortKey < entryB.sortKey)
				return 1;
			return 0;
		}
	}

	/**
	 * Pairs a unit id with the key it is sorted by; buildSortedUnits fills sortKey with the unit's
	 * chtData field 12 taken modulo 1000.
	 */
	class UnitSortEntry
	{
		int unitId;
		int sortKey;
		public UnitSortEntry(int unitId, int sortKey) {
			this.unitId = unitId;
			this.sortKey = sortKey;
		}
	}
	
// static stage variables
	

	public static boolean isJoined;
	/**
	 * myRank, myScore and myRankPercent are read once by buildStage to build the ranking and score
	 * labels, so later changes do not update the text.
	 */
	public static int myRank;
	public static int myScore;
	public static double myRankPercent;
	/**
	 * buildStage calls size() on this list and makes one ranking cell per entry, so it must be
	 * non-null before init runs.
	 */
	public static ArrayList<EndlessTripRankingDataDto> rankingData;
	/**
	 * Shown as "n / 2" and coloured red at zero; tryStartEndlessTrip refuses to start below 1
	 * unless BattleStageManager.testEndlessTrip is nonzero.
	 */
	public static int ticketCount;

	/**
	 * phase is compared with STEP_ACTIVE and stepState with STEP_SETUP; after the slot animation
	 * finishes, updateBattleState moves stepState to 10.
	 */
	public static final int STEP_SETUP = 1;
	public static final int STEP_WAITING = 2;
	public static final int STEP_ACTIVE = 3;
	/**
	 * Row 0 is the leader and row i + 1 receives the i-th unit after sorting, so at most six
	 * non-leader units fit. addUnitSpines shifts each point by -100 on x and +45 on y, so the
	 * leader at (453, 175) is drawn at (353, 220).
	 */
	public static final int slotPositionsSix [][] = 
		{
			{453, 175},  // hero pos
			{320, 150},  // left 2
			{585, 145},  // right 3
			{390, 123},  // left 4
			{245, 120},  // left 5
			{510, 115},  // right 6
			{640, 130}, // right 7
		};
	/**
	 * Holds the same seven points as slotPositionsSix, but (640, 130) moves from row 6 to row 3;
	 * it is used when BattleStageManager.stageDeckSlotCount is 7.
	 */
	public static final int slotPositionsSeven [][] = 
		{
			{453, 175},  // hero pos
			{320, 150},  // left 2
			{585, 145},  // right 3
			{640, 130},  // right 4
			{390, 123},  // left 5
			{245, 120},  // left 6
			{510, 115},  // right 7
		};
	
	/**
	 * MAX_FOOD_REWARD * 5 gives the 50 shown as the food target, which matches the requireFood
	 * value hard-coded in tryStartEndlessTrip.
	 */
	private static final int MAX_FOOD_REWARD = 10;
	/**
	 * Parsed from JSON on the first call to loadRankingRewards and kept statically, so later
	 * instances reuse it without reading the file again.
	 */
	public static EndlessTripRewardInfo rewardInfo = null;

// stage state variables
	private int phase;
	private UiContainer detailContainer;
	private ScrollGrid listPopup;
	/**
	 * Set in init to the BattleArrangement singleton and used for validity checks, the troop lists
	 * and building the VS screen.
	 */
	private BattleArrangement endlessTripManager;
	SkinManager assetLoader;
	private int stepState;
	private Stage stage;
	private UiContainer mainContainer, minePopUpContainer, arrangementContainer;
	/**
	 * Incremented on every act and reset to 100 once it passes 100000, so it stays bounded.
	 */
	private int actCounter;
	/**
	 * Rewritten on every frame by the action on the food label, so it follows the user resource
	 * while the lobby is shown.
	 */
	private int foodPoints;
	private ScrollGrid missionList;
	private UiContainer vsContainer;
	private UiContainer vsSubTopContainer;
	private UiContainer vsSubBottomContainer;
	
	/**
	 * No UI is built here; the server answer arrives in the callback, and only a successful answer
	 * leads to init and buildStage.
	 */
	public EndlessTripStage() {
		// The entry answer (tickets, ranking, isJoined) is applied before the stage is built.
		BattleStageManager.requestEndlessTripEnter(new ResponseCallback() {
			@Override
			public void onComplete(DtoResponse response) {
				if (NetworkQueue.isFailed(response)) {
					PopupManager.instance.showResponse(response);
					return;
				}
				// Must run before init, because buildStage and addFoodPointUi read the static
				// ranking, score and ticket fields that the response sets.
				response.setData();
				init();
				// Assigned after init, so instance is not yet this object while buildStage runs.
				instance = EndlessTripStage.this;
			}
		});
	} // constructor
	
	private void buildStage() {

		BattleStageManager.getInstance().initStage(1, "endlessTrip");

		InputListener ilBtn;
		SkinImage ila;
		
		// act first runs the stage's actions and then updateBattleState, so the per-frame food
		// label refresh and the VS slot animation advance in the same frame.
		stage = new Stage(MainGame.getInstance().createViewport()) {
			@Override
			public void act() {
				super.act();		
				updateBattleState();
				if (++actCounter > 100000) actCounter = 100;
			}
		};


		// The stage is registered under the name "MEndlessTripStage", which every isTopStage check
		// and destroyStageNamed in leaveStage rely on.
		StageManager.pushStage(stage, "MEndlessTripStage");
		
		// The back key does nothing while the VS screen flag is set or another stage is on top.
		// Otherwise it leaves the stage, then opens WorldMapCanvas(0) if the world map is still
		// loading, or else dismisses the indicator.
		StageManager.addBackKeyListener(stage, new NamedAction() {
			@Override
			public void execute() {
				if (BattleStageManager.isVSScreen == true)
					return;
				if (StageManager.isTopStage("MEndlessTripStage") == false)
				{
					System.out.println("(XXXXXXXXXXXXXX) MEndlessTripStage is not Top");
					return;
				} else {
					IndicatorManager2.instance.createContainer();
					leaveStage();
					if (WorldMapCanvas.isLoading) {
						new WorldMapCanvas(0);
					} else {
						IndicatorManager2.instance.dismiss();	
					}
				}
			}
		});
		
		actCounter = 0;

		// Every container in this screen spans the same 1280 by 730 canvas, so child coordinates
		// are absolute screen positions.
		mainContainer = new UiContainer(stage, "mainContainer");
		mainContainer.setBounds(0.0f, 0.0f, 1280.0f, 730.0f);
		
		// showMinePopUp reuses this container while it is non-null and builds a new one after
		// disposeMinePopUp has set it to null.
		minePopUpContainer = new UiContainer(mainContainer, "containerMinePopUp");
		minePopUpContainer.setBounds(0.0f, 0.0f, 1280.0f, 730.0f);
		
		// background
		SkinImage mainBG = new SkinImage("mainBG", mainContainer, "StageBG", "newBG_B", 0.0f, 0.0f, 1280.0f, 730.0f);
		mainContainer.addActor(mainBG);
		detailContainer = new UiContainer(mainContainer, "containerDetail");
		detailContainer.setBounds(0.0f, 0.0f, 1280.0f, 730.0f);
		mainContainer.addActor(detailContainer);
		UiContainer container = detailContainer;
				
		LabelActor ela = new LabelActor("lblTitle",container, TextStore.getWord(6000), "skinFont", "font_39_shadow",
				ColorUtil.rgb(240.0f, 186.0f, 43.0f), 103.0f, 681.0f, Align.left);
		container.addActor(ela);
		
		// 배치 컨테이너
		arrangementContainer = new UiContainer(container, "mainArrangementContainer");
		container.addActor(arrangementContainer);
		
		ila = new SkinImage("pnlRewardBG", container, "Atlas_Common", "missionRewardBG", 0.0f, 20.0f, 834.0f, 129.0f);
		container.addActor(ila);
	    // 식량 포인트
	    addFoodPointUi(container);
          
		// Taps with a button index above 0 are ignored. The checks run in order: the user must
		// have joined, then describeOpenStatus must return "ok", then this stage must be on top
		// with no animation running.
		ilBtn = new InputListener() {
				@Override
				public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
					return true;
				}
				@Override
				public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
					if (button > 0)
						return;
				
					if (!isJoined) {
						MessageDialog3 popup = new MessageDialog3();
						popup.show(TextStore.getMessageInfo(49010));
						return;
					}

					String msg = TimeUtils2.describeOpenStatus(3, 0);
					if (!msg.equals("ok")) { 
						MessageDialog3 popup = new MessageDialog3();
						popup.show(msg);
						return;
					}

					BattleStageManager.isVSScreen = true;
					if (StageManager.isTopStage("MEndlessTripStage") == false || BattleArrangement.isAnimating)
						return;

					// Setting isAnimating blocks repeated taps; each failing path in
					// tryStartEndlessTrip clears both this flag and isVSScreen again.
					BattleArrangement.isAnimating = true;
					
					IndicatorManager2.instance.createContainer();
					tryStartEndlessTrip();
					IndicatorManager2.instance.hide();

					super.touchUp(event, x, y, pointer, button);
				}
			};
		TextButtonWidget battleStartBtn = new TextButtonWidget(TextStore.getWord(10024), "battleStartBtn", container, "Atlas_Common", 
				"skinFont", "battleReady", "battleReady_click", "battleReady", "font_22_border", ColorUtil.rgb(241.0f, 236.0f, 232.0f), ColorUtil.rgb(241.0f, 236.0f, 232.0f), 
				1010.0f, 35.0f, 220.0f,  90.0f, 0.0f, 14.0f, false, ilBtn);
		container.addActor(battleStartBtn);

		ila = new SkinImage("missionListBox", container, "Atlas_Common", "mainFrame", 725, 137, 540, 530);
		container.addActor(ila);

		ila = new SkinImage("missionTitle", container, "Atlas_Common", "rankingTitle", 1000.0f, 671.0f, Align.center);
		container.addActor(ila);

		ila = new SkinImage("missionDetail", container, "Atlas_Common", "missionDetail", 742, 156, 506, 85.0f);
		container.addActor(ila);

		missionList = new ScrollGrid("missionList", container, 5, 1, 5, "Atlas_Common", 
						"missionCell", 742, 247, 506, 402, 540, 85, 5, 1.0f, 1, 1);
		container.addActor(missionList);
		InputListener ilIcon;
		// One EndlessTripRankingCell per rankingData entry; its listener only claims the touch
		// down, so taps on a cell do nothing further.
		for (int i = 0; i < rankingData.size(); i++)
		{
			EndlessTripRankingDataDto missionData = rankingData.get(i);
			ilIcon = new InputListener() {
				public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
					return true;
				}
				@Override
				public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				}
			};
			EndlessTripRankingCell cell = new EndlessTripRankingCell(missionList, 
					"item" + i, missionList.getCellWidth(), missionList.getCellHeight(),
							missionData, ilIcon);
			missionItems.add(cell);
		}
		// Lays out the whole accumulated list at once, after all cells are created.
		missionList.layoutCells(missionItems);

		SoundButton btn = new SoundButton("btnClose", container, "Atlas_Common", "style1_button_back_w78", "style1_button_back_w78_click", "style1_button_back_w78", 
				10.0f, 640.0f, false, new InputListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				return true;
			}
			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				if (button > 0)
					return;
				if (BattleStageManager.isVSScreen == true)
					return;
				if (StageManager.isTopStage("MEndlessTripStage") == false)
				{
					return;
				} else {
					IndicatorManager2.instance.createContainer();
					leaveStage();
					if (WorldMapCanvas.isLoading) {
						new WorldMapCanvas(0);
					} else {
						IndicatorManager2.instance.dismiss();	
					}
				}
				super.touchUp(event, x, y, pointer, button);
			}
		});
		container.addActor(btn);
		
		// The popup must be shown before the rewards are loaded, because addRewardItem places
		// cells in listPopup, which showMinePopUp creates.
		SoundButton btnReward = new SoundButton("btnReward",container,"Atlas_Common","btnReward","btnRewardClick","btnReward",678.0f,193.0f,false, new InputListener() {										
	        @Override
	        public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
	                return true;
	        }
	    	@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
	    		if (StageManager.isTopStage("MEndlessTripStage") == false)
				{
					System.out.println("(XXXXXXXXXXXXXX) MEndlessTripStage is not Top");
					return;
				} else {
					IndicatorManager2.instance.createContainer();
					showMinePopUp();
					loadRankingRewards();
					IndicatorManager2.instance.hide();
					super.touchUp(event, x, y, pointer, button);
				}
			}			
		});
		btnReward.SetAlign(Align.center);
		container.addActor(btnReward);
		

	
	
		// 왼쪽 하단 팁
		{
			ila = new SkinImage("tipLine0",container,"Atlas_Common","battleTipLine",40.0f, 91.0f, 590.0f, 2.0f, Align.left);
			container.addActor(ila);
			ila = new SkinImage("tipIcon0",container,"Atlas_Common","battleTip",27.0f, 110.0f, Align.left);
			container.addActor(ila);
			ila = new SkinImage("tipLine1",container,"Atlas_Common","battleTipLine",40.0f, 31.0f, 590.0f, 2.0f, Align.left);
			container.addActor(ila);
			ila = new SkinImage("tipIcon1",container,"Atlas_Common","battleTip",27.0f, 50.0f, Align.left);
			container.addActor(ila);
			
			LabelActor lbl = new LabelActor("lblTip0",container,TextStore.getMessageInfo(53002), "skinFont", "font_18",
					ColorUtil.rgb(255.0f, 234.0f, 119.0f), 70.0f, 36.0f, Align.bottomLeft);
			lbl.getLabel().setWrap(true);
			lbl.getLabel().setBounds(70.0f, 36.0f, 620.0f, 50.0f);
			container.addActor(lbl);
			lbl = new LabelActor("lblTip1",container,TextStore.getMessageInfo(53000), "skinFont", "font_18",
					ColorUtil.rgb(255.0f, 234.0f, 119.0f), 70.0f, 96.0f, Align.bottomLeft);
			lbl.getLabel().setWrap(true);
			lbl.getLabel().setBounds(70.0f, 96.0f, 620.0f, 50.0f);
			container.addActor(lbl);
		}

		addUnitSpines(arrangementContainer);
		
		BattleArrangement.isAnimating = false;

	    // With a zero score, the rank line shows rank 0 and "(0.0%)" whatever myRank and
	    // myRankPercent hold. For score 1200 and rank 35, it shows word 10054 formatted with 35,
	    // then " (", the formatDouble text of the percent and "%)".
	    int score = myScore;
		double per = myRankPercent;
		int rank = myRank;
	    
		String scoreValue = MathUtil.formatDouble(per);
		String rankStr1 = "\u25CF  " + TextStore.getWord(6206) + " : ";
		String rankStr2 = "\u25CF  " + TextStore.getWord(6210) + " : " + score;
		String rankStr3;
		if (score != 0)
			rankStr3 =  String.format(TextStore.getWord(10054),rank) + " (" + scoreValue + "%)";
		else
			rankStr3 = String.format(TextStore.getWord(10054),0) + " (0.0%)";

		rankStr3 = rankStr1 + rankStr3;

		ela = new LabelActor("lblRanking",container, rankStr3, "skinFont", "font_18",
				ColorUtil.rgb(255.0f, 234.0f, 119.0f), 768.0f, 216.0f, Align.left);
		container.addActor(ela);

		ela = new LabelActor("lblScore",container,rankStr2, "skinFont", "font_18",
				ColorUtil.rgb(114.0f, 247.0f, 255.0f), 768.0f, 182.0f, Align.left);
		container.addActor(ela);
		
		// When the content is not open, describeOpenStatus returns the text to show instead of
		// "ok", and setOpeningInfo adds it to the lobby.
		String message = TimeUtils2.describeOpenStatus(3, 0);
		if (!message.equals("ok"))
		 {
			BattleStageManager.setOpeningInfo(container,message);
		 }
		
		BattleStageManager.setPrevRankingButton(300,"MEndlessTripStage",detailContainer,50,547);

	}

	/**
	 * missionItems is only appended in buildStage; rewardItems grows with each addRewardItem and
	 * is emptied by clearRewardList.
	 */
	ArrayList<Group> missionItems =  new ArrayList<Group>();
	ArrayList<Group> rewardItems =  new ArrayList<Group>();

	/**
	 * Adds the ticket counter, the food counter with its per-frame refresh, a background sized to
	 * the food text, and the point shop button.
	 */
	private void addFoodPointUi(UiContainer container) {
		SkinImage ila;
		ila = new SkinImage("ticketCountBG", container, "Atlas_Common", "goods", 830.0f, 110.0f, 115.0f, 40.0f, Align.left);
		container.addActor(ila);
		ila = new SkinImage("pnlTicketCount", container, "Atlas_Common", "battleCount", 830.0f, 110.0f, Align.center);
		container.addActor(ila);

		// The bracket tags are libGDX colour markup; with zero tickets the text becomes
		// "[#ff0000]0[] / 2", so only the count is drawn red.
		String tc1 = "" + ticketCount + " / 2";
		if (ticketCount == 0)
			tc1 = "[#ff0000]" + ticketCount + "[] / 2";
		LabelActor ticketPointLabel = new LabelActor("foodPointLabel",container,tc1, "skinFont", "font_18",
				 Color.WHITE, 891.0f, 110.0f, Align.center);
		container.addActor(ticketPointLabel);

		// Below the 50 target the count is wrapped in red markup; 30 food gives "[#ff0000]30[] /
		// 50", and 60 gives "60 / 50" in white.
		foodPoints = (int)UserResources.getUserData(3); 
		String tc = "" + foodPoints + " / " + MAX_FOOD_REWARD * 5;
		if (foodPoints < MAX_FOOD_REWARD * 5)
			tc = "[#ff0000]" + foodPoints + "[] / " + MAX_FOOD_REWARD * 5;
		
		LabelActor foodPointLabel = new LabelActor("foodPointLabel",container,tc, "skinFont", "font_18",
				 Color.WHITE, 885, 50, Align.right);
		// refresh the food point text every frame
		foodPointLabel.getActor().addAction(new Action() {
			@Override
			public boolean act(float delta) {
				foodPoints = (int)UserResources.getUserData(3); 
				String tc2 = "" + foodPoints + " / " + MAX_FOOD_REWARD * 5;
				if (foodPoints < MAX_FOOD_REWARD * 5)
					tc2 = "[#ff0000]" + foodPoints + "[] / " + MAX_FOOD_REWARD * 5;

				foodPointLabel.setText(tc2);
				return false;
			}
		});

		// The width is measured once from the text at build time. For a measured width of 120, lw
		// becomes 136, or 36 when below target. The background is then lw + 80 wide, anchored
		// top-right at x 925, and the icon sits at 875 - lw, 50 pixels left of that edge.
		int lw = (int)foodPointLabel.measureText().width;
		lw += 16;
		// 925과 875의 간격 50
		if (foodPoints < MAX_FOOD_REWARD * 5)
			lw -= 100;
		
		SkinImage foodPointBG = new SkinImage("foodPointBG", container, "Atlas_Common", "goods", 925, 70, lw + 80, 40.0f, Align.topRight);
		SkinImage iconImage = new SkinImage("iconImage", container, "Atlas_Common", "icon_Food", 875 - lw, 74, Align.topRight);
		container.addActor(foodPointBG);
		container.addActor(foodPointLabel);
		container.addActor(iconImage);
		
		// Tapping the point shop button opens the item shop with openShop(2).
		InputListener ilBtn = new InputListener() {
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				return true;
			}
			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				MainGame.getInstance().getItemShop().openShop(2);
			}
		};
		SoundButton pointBtn = new SoundButton("btnPointShop",container,"Atlas_Common","pointShop",
				"pointShop_click","pointShop",897,31,false, ilBtn); 
		container.addActor(pointBtn);
	}

	/**
	 * Drops the old arrangement container by name and disposes it. Then all unit widgets are
	 * rebuilt under detailContainer from the current troops.
	 */
	public void rebuildArrangement() {
		if (arrangementContainer != null) {
			detailContainer.remove("mainArrangementContainer");
			arrangementContainer.dispose();
		}
		arrangementContainer = null;
		// The new container uses the same name, so a later rebuild can find and remove it again.
		arrangementContainer = new UiContainer(detailContainer, "mainArrangementContainer");
		detailContainer.addActor(arrangementContainer);
		addUnitSpines(arrangementContainer);
	}

	/**
	 * Draws the normal troop as idle, flipped unit widgets: the leader from mainTroops index 0
	 * goes in slot row 0, and the rest are sorted and placed in rows 1 onward. It returns without
	 * drawing anything if no troop is in the normal slot.
	 */
	public void addUnitSpines(UiContainer container)
	{
		BattleArrangement endlessTripManager = BattleArrangement.getInstance();
		if (endlessTripManager.hasTroopInSlot(BattleArrangement.TYPE_NORMAL) == false)
			return;
		int totalUnits = endlessTripManager.mainTroops.size();
		ArrayList<Integer> idList = new ArrayList<Integer>();
		// The loop starts at 1 because index 0 is the leader, which is placed separately.
		for (int i = 1; i < totalUnits; i++) {
			int id = endlessTripManager.mainTroops.get(i).characterCode; 
			idList.add(new Integer(id));
		}
		int leaderId = endlessTripManager.mainTroops.get(0).characterCode;
		// Both the leader and the other units have their id passed through
		// ChtDataManager.getChtData(id, 2) before a widget is built.
		leaderId = ChtDataManager.getChtData(leaderId, 2);
			
		UnitWidget spineUI;

		int slotPositions[][] = slotPositionsSix;
		if (BattleStageManager.stageDeckSlotCount == 7)
			slotPositions = slotPositionsSeven;
		
		spineUI = new UnitWidget("spineUIHero", container, leaderId, 
				slotPositions[0][0] - 100, slotPositions[0][1] + 50 - 5, 1.0f);

		spineUI.showAnimation("standing", true);
		spineUI.setFlipped(true);
		spineUI.setScale(1.0f);
		container.addActor(spineUI);

		ArrayList<UnitSortEntry> sortedList = buildSortedUnits(idList);

		for (int i = 0; i < sortedList.size(); i++) {
			int id = sortedList.get(i).unitId;
			// buildSortedUnits already drops negative ids, so every entry reaching this point
			// passes the check.
			if (id > -1) {
				id = ChtDataManager.getChtData(id, 2);
				spineUI = new UnitWidget("spineUIUnit" + i, container, id, 
					slotPositions[i + 1][0] - 100, slotPositions[i + 1][1] + 50 - 5, 1.0f);
				spineUI.showAnimation("standing", true);
				spineUI.setFlipped(true);
				spineUI.setScale(1.0f);
				container.addActor(spineUI);
			}
		}
		
	}

	/**
	 * Empty slots (ids below 0) are skipped, and each remaining unit gets its role value as its
	 * key. Roles 7 and 3 come out in the order 7, 3; units with the same role compare as equal.
	 */
	public ArrayList<UnitSortEntry> buildSortedUnits(ArrayList<Integer> idList) {
		int numActiveSlots = idList.size();
		ArrayList<UnitSortEntry> analyzeList = new ArrayList<UnitSortEntry>();
		for (int idx = 0; idx < numActiveSlots; idx++) {
			int id = idList.get(idx);
			if (id > -1) {
				int role = ChtDataManager.getChtData(id, 12) % 1000;
				analyzeList.add(new UnitSortEntry(id, role));
			}
		}
		
		Collections.sort(analyzeList, new UnitSortComparator());
		return analyzeList;
	}
	
	/**
	 * Food is checked before tickets. Each failure dismisses the indicator, clears isVSScreen and
	 * isAnimating so the start button works again, and shows its message. Only when both checks
	 * pass does a valid arrangement lead to startCombatWithEnemies.
	 */
	public void tryStartEndlessTrip() {
		
		int foodCount = (int)(UserResources.getUserData(3));
		int requireFood = 50;
		if (requireFood > foodCount) {
			IndicatorManager2.instance.dismiss();
			BattleStageManager.isVSScreen = false;
			BattleArrangement.isAnimating = false;
			new MessageDialog3().show(TextStore.getMessageInfo(100015));
			return;
		}  		

		// A nonzero BattleStageManager.testEndlessTrip skips only the ticket check; the food check
		// above still applies.
		if ((BattleStageManager.testEndlessTrip == 0) && ticketCount < 1) {
			IndicatorManager2.instance.dismiss();
			BattleStageManager.isVSScreen = false;
			BattleArrangement.isAnimating = false;
			new MessageDialog3().show(TextStore.getMessageInfo(100016));
			return;
		}  

			GameConfig2.battleContentType = 1;
			IndicatorManager2.instance.show();
			if (endlessTripManager.isValid() == true) {
				startCombatWithEnemies();
			} else {
				BattleStageManager.isVSScreen = false;
				BattleArrangement.isAnimating = false;
			}
			IndicatorManager2.instance.dismiss();
	}

	/**
	 * Opens the arrangement screen for the current battle type; when it reports done, the VS
	 * screen is rebuilt through startCombatWithEnemies.
	 */
	private void openBattleReadyPopup() {
		TroopsArrangementScreen.ArrangementCallback callback = new TroopsArrangementScreen.ArrangementCallback() {
			@Override
			public void onDone() {
				startCombatWithEnemies();
			}
		};
		TroopsArrangementScreen ts = new TroopsArrangementScreen(endlessTripManager.battleType, 1.0f);
		ts.setCallback(callback);
	}

	/**
	 * Opens the troop tank manager with a callback that, like the ready popup, rebuilds the VS
	 * screen when it finishes.
	 */
	private void openTripResultPopup() {
		TroopManager.Callback callback = new TroopManager.Callback() {
			@Override
			public void onDone() {
				startCombatWithEnemies();
			}
		};

		TroopTankManager tankManager = new TroopTankManager();
		tankManager.setListener(callback);
	}

	/**
	 * Each row from getEnemyInfo is read as character code, star count, grade and level; row {7,
	 * 3, 2, 40} gives code 7, 3 stars, grade 2, level 40. Row 0 is marked favorite and the others
	 * are not, so at least one row is required.
	 */
	public void startCombatWithEnemies()
	{
		ArrayList<CharacterData> enemies = new ArrayList<CharacterData>();
		int battleCode = 1;
		int [][]dummyData = BattleStageManager.getInstance().getEnemyInfo(battleCode, "endlessTrip");
		
		int id = dummyData[0][0];
		CharacterData enemyData = new CharacterData(id); 
		enemyData.favorite = true;
		enemyData.characterCode = dummyData[0][0];
		enemyData.starCount = dummyData[0][1];
		enemyData.grade = dummyData[0][2];
		enemyData.level = dummyData[0][3];
		enemies.add(enemyData);
		for (int i = 1; i < dummyData.length; i++) {
			id = dummyData[i][0];
			enemyData = new CharacterData(id); 
			enemyData.favorite = false;
			enemyData.characterCode = dummyData[i][0];
			enemyData.starCount = dummyData[i][1];
			enemyData.grade = dummyData[i][2];
			enemyData.level = dummyData[i][3];
			enemies.add(enemyData);
		}

		// The player side is taken from currentTroops on the shared BattleArrangement, not from
		// the troop list used for the lobby widgets.
		setupBattle(endlessTripManager.currentTroops, enemies);
	}
	
	/**
	 * Sets phase to STEP_ACTIVE and hides the lobby detail, then builds the four VS listeners,
	 * fresh VS containers and a VS back key handler. Setting stepState to STEP_SETUP at the end
	 * makes updateBattleState start polling the slot animation.
	 */
	private void setupBattle(ArrayList<CharacterData> troops, ArrayList<CharacterData> enemies) {
		phase = STEP_ACTIVE;

		setDetailVisible(false);

		// The ready button closes the VS screen and opens the arrangement popup; isAnimating stays
		// set until that popup leads back through startCombatWithEnemies.
		InputListener ilReady = new InputListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				return true;
			}
			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				if (StageManager.isTopStage("MEndlessTripStage") == false)
				{
					System.out.println("(XXXXXXXXXXXXXX) MEndlessTripStage is not Top");
					return;
				} else {
					System.out.println("(TOP) MEndlessTripStage is Top");
					IndicatorManager2.instance.createContainer();
					disposeVsStage();
					BattleArrangement.isAnimating = true;
					openBattleReadyPopup();
					IndicatorManager2.instance.hide();
				}
			}
		};

		// Entering rechecks the open status, which must be "ok", and then the inventory check,
		// which must return "OK" in capitals, before asking the server to start combat.
		InputListener ilEnter = new InputListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				return true;
			}
			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				if (StageManager.isTopStage("MEndlessTripStage") == false)
				{
					System.out.println("(XXXXXXXXXXXXXX) MEndlessTripStage is not Top");
					return;
				} else {
					System.out.println("(TOP) MEndlessTripStage is Top");
							String msg = TimeUtils2.describeOpenStatus(3, 0);
							if (!msg.equals("ok")) { 
								MessageDialog3 popup = new MessageDialog3();
								popup.show(msg);
								return;
							}
							msg = BattleStageManager.isFullInven_battleDaily();
					if (msg.equals("OK")) {
						IndicatorManager2.instance.show();
						BattleStageManager.requestEndlessTripStartCombat(new ResponseCallback() {
							@Override
							public void onComplete(DtoResponse response) {
							 	if (NetworkQueue.isFailed(response)) {
									IndicatorManager2.instance.dismiss();
									// On any failure, arrangement is locked and animation cleared.
									// Statuses USER:5032 and USER:5005 show the same messages
									// (100016, 100015) that tryStartEndlessTrip shows for tickets
									// and food, and USER:6076 shows the not-joined message 49010.
									BattleArrangement.isLocked = true;
									BattleArrangement.isAnimating = false;
									if (response.Status.equals("USER:5032"))	{
										PopupManager.instance.showMessageWithCallback(TextStore.getMessageInfo(100016), null, 0, 0);
									} else if (response.Status.equals("USER:5005"))	{
										PopupManager.instance.showMessageWithCallback(TextStore.getMessageInfo(100015), null, 0, 0);
									} else if (response.Status.equals("USER:6076")) {
										MessageDialog3 popup = new MessageDialog3();
										popup.show(TextStore.getMessageInfo(49010));
									} else  {
										PopupManager.instance.showResponseDialog(response, null, 0, 0);
									}	
									return;
							 	}

								// On success, the server's EntranceCount is read and the roulette
								// points rise by 2. The arrangement is written before leaveStage
								// disposes the lobby, and resetScene(false) then switches to the
								// battle.
								ResEndlessTripStartCombat res = (ResEndlessTripStartCombat)response;
								int count = res.EntranceCount;
								RouletteWindow.roulettePoint += 2;
								// The battle reads the deck from StaticData.chtArrangement.
								endlessTripManager.writeArrangement();
								leaveStage();
								MainGame.getInstance().resetScene(false);
								IndicatorManager2.instance.dismiss();
							}
						});
					} else {
						// When the inventory check fails, a two-button dialog shows the message;
						// its callback opens TroopManager(0, false) between show and dismiss of
						// the indicator.
						ActionCallback callback = new ActionCallback() {
							@Override
							public void run() {
								IndicatorManager2.instance.show();
								new TroopManager(0, false);
								IndicatorManager2.instance.dismiss();
							}
						};
						MessageDialog3 popup = new MessageDialog3();
						popup.show(msg, true, callback, null, TextStore.getWord(200), TextStore.getWord(10018), false, 520, 275);

					}
				}
			}
		};
		
		// Ignored while an animation runs; otherwise the stage is shown again, the lobby detail
		// reappears and the VS containers and back key handler are removed.
		InputListener backListener = new InputListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				return true;
			}
			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				if (StageManager.isTopStage("MEndlessTripStage") == false)
				{
					System.out.println("(XXXXXXXXXXXXXX) MEndlessTripStage is not Top");
					return;
				} else {
					System.out.println("(TOP) MEndlessTripStage is Top");
					if (BattleArrangement.isAnimating)
						return;
					IndicatorManager2.instance.createContainer();
					StageManager.setStagesVisible(stage, true);
					setDetailVisible(true);
					disposeVsStage();
					IndicatorManager2.instance.hide();
				}
			}
		};



		// Like the ready button, but it opens the troop tank popup, whose callback rebuilds the VS
		// screen.
		InputListener retryListener = new InputListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				return true;
			}
			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				if (StageManager.isTopStage("MEndlessTripStage") == false)
				{
					System.out.println("(XXXXXXXXXXXXXX) MEndlessTripStage is not Top");
					return;
				} else {
					System.out.println("(TOP) MEndlessTripStage is Top");
					IndicatorManager2.instance.createContainer();
					disposeVsStage();
					BattleArrangement.isAnimating = true;
					openTripResultPopup();
					IndicatorManager2.instance.hide();
				}
			}
		};

		createVsContainers();
		// While the VS screen is up, the back key behaves like backListener; disposeVsStage
		// removes this handler again.
		StageManager.addBackKeyListener(stage, new NamedAction() {
			@Override
			public void execute() {
				if (StageManager.isTopStage("MEndlessTripStage") == false)
				{
					System.out.println("(XXXXXXXXXXXXXX) MEndlessTripStage is not Top");
					return;
				} else {
					System.out.println("(TOP) MEndlessTripStage is Top");
					if (BattleArrangement.isAnimating == false) {
						IndicatorManager2.instance.createContainer();
						StageManager.setStagesVisible(stage, true);
						setDetailVisible(true);
						disposeVsStage();
						IndicatorManager2.instance.hide();						
					}
				}
			}
		});
		endlessTripManager.buildBattleUI(troops, enemies, stage, mainContainer, vsContainer, vsSubTopContainer,
				vsSubBottomContainer, "aaa", ilEnter, ilReady, retryListener,
				backListener, 0);
		stepState = STEP_SETUP;
	}

	/**
	 * Builds a new vsContainer on every call, with two full-canvas children that buildBattleUI and
	 * updateSlotPositions fill and move.
	 */
	private void createVsContainers() {
		vsContainer = new UiContainer(mainContainer, "containerVS");
		vsContainer.setBounds(0.0f, 0.0f, 1280.0f, 730.0f);
		vsContainer.setVisible(true);
		vsSubTopContainer = new UiContainer(vsContainer, "containerVSSubTop");
		vsSubTopContainer.setBounds(0.0f, 0.0f, 1280.0f, 730.0f);
		vsSubBottomContainer = new UiContainer(vsContainer, "containerVSSubBottom");
		vsSubBottomContainer.setBounds(0.0f, 0.0f, 1280.0f, 730.0f);
	}

	/**
	 * Clearing vsContainer after disposal makes a second call skip the dispose.
	 */
	private void disposeVsStage() {
		StageManager.removeBackKeyListener(stage);
		if (vsContainer != null) {
			vsContainer.dispose();
			vsContainer = null;
		}
	}

	/**
	 * The null check allows calls before buildStage has created detailContainer.
	 */
	private void setDetailVisible(boolean isVisible) {
		if (detailContainer != null) {
			detailContainer.setVisible(isVisible);
		}
	}

	/**
	 * Runs every frame from act. While the battle phase is active and stepState is STEP_SETUP, it
	 * polls updateSlotPositions; once that returns 10, stepState becomes 10 and polling stops.
	 */
	private void updateBattleState()
	{
		if (phase == STEP_ACTIVE) {
			if (stepState == STEP_SETUP) {
				if (endlessTripManager.updateSlotPositions(mainContainer, vsSubTopContainer,
						vsSubBottomContainer, vsContainer) == 10) {
					stepState = 10;
				}
			}
		} 
	}
	
	/**
	 * The first call reads the ranking reward JSON through Gson into the static rewardInfo. Each
	 * row must have at least six columns, read in order as level, type, upper rank, lower rank,
	 * crystal and honor point.
	 */
	private void loadRankingRewards() {
		if (rewardInfo == null) {
			String data = FileUtils.resolveFile("data/UT_V2_STATIC_ENDLESS_TRIP_RANKING_REWARD_INFO.json").readString();

			Gson gson = new Gson();
			rewardInfo = gson.fromJson(data, EndlessTripRewardInfo.class);
		}
		
		ArrayList<PvPContentsReward> rewardList = new ArrayList<PvPContentsReward>();
		for (int i = 0; i < rewardInfo.UT_V2_STATIC_ENDLESS_TRIP_RANKING_REWARD_INFO.length; i++) {
			PvPContentsReward data = new PvPContentsReward();
			data.rankingLevel = rewardInfo.UT_V2_STATIC_ENDLESS_TRIP_RANKING_REWARD_INFO[i][0];
			data.rankingType = rewardInfo.UT_V2_STATIC_ENDLESS_TRIP_RANKING_REWARD_INFO[i][1];
			data.upperRankingNo = rewardInfo.UT_V2_STATIC_ENDLESS_TRIP_RANKING_REWARD_INFO[i][2];
			data.lowerRankingNo = rewardInfo.UT_V2_STATIC_ENDLESS_TRIP_RANKING_REWARD_INFO[i][3];
			data.rewardCrystal = rewardInfo.UT_V2_STATIC_ENDLESS_TRIP_RANKING_REWARD_INFO[i][4];
			data.rewardHonorPoint = rewardInfo.UT_V2_STATIC_ENDLESS_TRIP_RANKING_REWARD_INFO[i][5];
			
			rewardList.add(data);
		}
		addRewardItems(rewardList);
	}

	
	/**
	 * Indices start at 1, so the first reward cell is named "reward1".
	 */
	private void addRewardItems(ArrayList<PvPContentsReward> rewardList) {
		for (int i = 0; i < rewardList.size(); i++) {
			PvPContentsReward pvpRewardData = rewardList.get(i);
			addRewardItem(pvpRewardData, i + 1);
		}
	}
	
	/**
	 * The touch listener stores the press point as offsets and on release compares it with the
	 * release point within 10 pixels on each axis. layoutCells runs after every add with the whole
	 * list, so n rewards cause n layouts.
	 */
	public void addRewardItem(PvPContentsReward pvpRewardData, int idx) {
		String name = "reward" + idx;
		TouchData touchData = new TouchData(name) {
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				setOffsetX(x);
				setOffsetY(y);
				return true;
			}
			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				if (Math.abs(getOffsetX() - x) < 10.0f &&
						Math.abs(getOffsetY() - y) < 10.0f) {
				}
			}
		};
		PvPRewardCell cell = new PvPRewardCell(listPopup, name, idx,
				listPopup.getCellWidth(), listPopup.getCellHeight(), pvpRewardData, touchData);
		rewardItems.add(cell);
		listPopup.layoutCells(rewardItems);
	}

	/**
	 * Must run before disposeMinePopUp in both close paths, because listPopup lives inside
	 * minePopUpContainer; nulling it afterwards lets showMinePopUp build a fresh grid.
	 */
	private void clearRewardList() {
		rewardItems.clear();
		listPopup.clearCells();
		
		listPopup = null;
	}
		
	/**
	 * Removes the back key handler from the stage holding the popup, then disposes the popup and
	 * nulls it so the next showMinePopUp creates a new one.
	 */
	private void disposeMinePopUp() {
		StageManager.removeBackKeyListener(minePopUpContainer.getGroup().getStage());
		minePopUpContainer.dispose();
		minePopUpContainer = null;
	}	
		
	/**
	 * Builds the reward popup: a blurred backdrop, frames, a close button, the scroll grid for
	 * reward cells and the open-hours line. The back key and the close button both clear the list
	 * and dispose the popup.
	 */
	private void showMinePopUp() {
		if (minePopUpContainer == null) {
			minePopUpContainer = new UiContainer(mainContainer, "containerMinePopUp");
			minePopUpContainer.setBounds(0.0f, 0.0f, 1280.0f, 730.0f);
		}
		UiContainer container = minePopUpContainer;
			
		StageManager.addBackKeyListener(stage, new NamedAction() {
			@Override
			public void execute() {
				clearRewardList();
				disposeMinePopUp();
			}
		});
		SkinImage image = new SkinImage("backgroundBlur", mainContainer, "Atlas_Common", "blackBG",  0.0f, 0.0f, 1280.0f, 730.0f);
		container.addActor(image);

		image = new SkinImage("bg", container, "Atlas_Common", "style1_bg1_a0", 290, 40, 700, 620);
			container.addActor(image);

			image = new SkinImage("mainFrame", container, "Atlas_Common", "style1_border", 290, 40, 700, 620);
		container.addActor(image);
			
		image = new SkinImage("innerBg", container, "Atlas_Common", "style1_bg2_a80", 317, 117, 639, 506);
		container.addActor(image);

		image = new SkinImage("titleBg", mainContainer, "Atlas_Common", "rewardDeco", (425),(651), Align.bottom);
		container.addActor(image);
		
		image = new SkinImage("buttonDeco", mainContainer, "Atlas_Common", "style1_deco1_w115", (881),(560));
		container.addActor(image);
		
		SoundButton btn = new SoundButton("btnBack", mainContainer, "Atlas_Common", "style1_button_close", "style1_button_close_click",
				"style1_button_close", 938, 611, false, new InputListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				return true;
			}
			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				clearRewardList();
				disposeMinePopUp();
			}
				});
		container.addActor(btn);

		listPopup = new ScrollGrid("mListPopup", container, 99, 1, 5, "Atlas_Common", 
				"style1_row2", 327, 106, 630, 509, 619, 94, 3, 1.0f, 1, 1);
		container.addActor(listPopup);
		

		// Uses the same arguments as the describeOpenStatus calls, so the hours shown match the
		// open check.
		String str = TimeUtils2.describeOpenHours(3, 0);
		{
			LabelActor ela = new LabelActor("lblCalculateDateInfo", container, "\u25CF " + str, "skinFont", "font_18",
					ColorUtil.rgb(255.0f, 255.0f, 255.0f), 327, 74, Align.bottomLeft);
			container.addActor(ela);

		}
		
		mainContainer.addActor(container);

		// Setting stepState to 10 keeps updateBattleState from polling the slot animation while
		// the popup is open.
		stepState = 10;
	}	
	
	/**
	 * The order matters: skins must exist before buildStage creates images and labels, and the
	 * normal troop list must be selected before addUnitSpines reads mainTroops. The enter event is
	 * posted only after the screen is built.
	 */
	private void init() {
		BattleStageManager.battleType = BattleStageManager.BATTLE_TYPE_ENDLESSTRIP;
		loadAssets();
		endlessTripManager = BattleArrangement.getInstance();
		endlessTripManager.selectTroopList(BattleArrangement.TYPE_NORMAL);
		StageMissionManager.getInstance().selectStage(-1);
		buildStage();
		EventManager.getInstance().postEvent(GameEvent.enter_endlesstrip);
	}

	/**
	 * The 22 and 18 point fonts are added only when no skin with that key exists yet, while
	 * font_39_shadow is added on every call.
	 */
	private void loadAssets() {
		assetLoader = SkinManager.getInstance();
		assetLoader.addSkinWithAtlas("Atlas_Common", AssetLoadManager.getTextureAtlas("uiImgCommon/Atlas_Common.atlas"));
		assetLoader.addSkinWithAtlas("chtIcon0", AssetLoadManager.getTextureAtlas("uiImgIcon/chtIcon0"));
		assetLoader.addSkinWithAtlas("itemIcon", AssetLoadManager.getTextureAtlas("uiImgItem/itemIcon"));		
		assetLoader.addSkinWithAtlas("consumablesIcon", AssetLoadManager.getTextureAtlas("uiImgItem/consumablesIcon"));
		assetLoader.addSkinWithAtlas("rankingIcon", AssetLoadManager.getTextureAtlas("mUI/rankingIcon"));
		assetLoader.addSkinWithAtlas("StageBG", AssetLoadManager.getTextureAtlas("uiImgBattleContentsBG2/Atlas_BG_D"));

		BitmapFont font;
		font = AssetLoadManager.getSizedFont(22, "GodoM");
		if (font != null && (assetLoader.getSkin("GodoM") == null))
			assetLoader.addResource("skinFont", "font_22", font);

		font = AssetLoadManager.getSizedFont(22, "GodoB");
		if (font != null && (assetLoader.getSkin("font_22") == null))
			assetLoader.addResource("skinFont", "font_22", font);

		font = AssetLoadManager.getSizedFont(18, "GodoB");
		if (font != null && (assetLoader.getSkin("font_18") == null))
			assetLoader.addResource("skinFont", "font_18", font);

		font = AssetLoadManager.getSizedShadowFont(39, "GodoB", 3, 3, Color.BLACK);
		assetLoader.addResource("skinFont", "font_39_shadow", font);
	}
	
	/**
	 * Removes and unloads only the StageBG and rankingIcon atlases; the other four skins added in
	 * loadAssets stay registered.
	 */
	private void unloadAssets() {
		SkinManager am = SkinManager.getInstance();
		am.removeSkin("StageBG");
		am.removeSkin("rankingIcon");
		AssetLoadManager.unloadTextureAtlas("uiImgBattleContentsBG2/Atlas_BG_D");
		AssetLoadManager.unloadTextureAtlas("mUI/rankingIcon");
	}	
	
	/**
	 * Removes the back key handler, disposes the containers and this screen's assets, destroys the
	 * stage by name and clears instance. The callers then decide whether to open the world map or
	 * start the battle scene.
	 */
	public void leaveStage() {

		StageManager.removeBackKeyListener(stage);

		if (mainContainer != null) {
			mainContainer.dispose();
		}

		if (arrangementContainer != null) {
			arrangementContainer.dispose();
		}

		unloadAssets();
		
		StageManager.destroyStageNamed("MEndlessTripStage");
		instance = null;
	}
}
