/*
 * Builds and runs the endless tower lobby screen. The constructor asks the server for entry data,
 * and on success initScreen loads texts and atlases and calls buildStage, which lays out the floor
 * list, ticket counter, trap picker, reward button and the troop preview. The start button walks a
 * chain of checks to onBattleStart, then startBattle and showVsScreen. A confirm there sends the
 * combat request, and exitTower tears the screen down before the scene reset. Floor, ticket, trap
 * and login data live in static fields that server response handlers fill, so they outlast any
 * single screen instance.
 */
package com.talsano.mysticheroes.google.arena;

import com.aw.event.GameEvent;
import com.aw.reward.PvPContentsReward;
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
import com.talsano.mysticheroes.google.data.ChtDataManager;
import com.talsano.mysticheroes.google.data.battleData.EndlessTowerStageInfo;
import com.talsano.mysticheroes.google.data.text.TextStore;
import com.talsano.mysticheroes.google.dialog.MessageDialog3;
import com.talsano.mysticheroes.google.input.NamedAction;
import com.talsano.mysticheroes.google.itemui.CharacterData;
import com.talsano.mysticheroes.google.itemui.EndlessTowerStageCell;
import com.talsano.mysticheroes.google.itemui.PvPRewardCell;
import com.talsano.mysticheroes.google.itemui.RewardSlotPanel;
import com.talsano.mysticheroes.google.network.NetworkQueue;
import com.talsano.mysticheroes.google.network.ResponseCallback;
import com.talsano.mysticheroes.google.network.response.DtoResponse;
import com.talsano.mysticheroes.google.network.response.stage.ResInfiniteTowerChargeEntranceCount;
import com.talsano.mysticheroes.google.network.response.stage.ResInfiniteTowerStartCombat;
import com.talsano.mysticheroes.google.resource.UserResources;
import com.talsano.mysticheroes.google.stage.BattleStageManager;
import com.talsano.mysticheroes.google.stage.EndlessTripRewardInfo;
import com.talsano.mysticheroes.google.ui3.ActionCallback;
import com.talsano.mysticheroes.google.ui3.BattleArrangement;
import com.talsano.mysticheroes.google.ui3.ColorUtil;
import com.talsano.mysticheroes.google.ui3.LabelActor;
import com.talsano.mysticheroes.google.ui3.ScrollGrid;
import com.talsano.mysticheroes.google.ui3.SkinImage;
import com.talsano.mysticheroes.google.ui3.SkinManager;
import com.talsano.mysticheroes.google.ui3.SoundButton;
import com.talsano.mysticheroes.google.ui3.TextButtonWidget;
import com.talsano.mysticheroes.google.ui3.TouchData;
import com.talsano.mysticheroes.google.ui3.UiContainer;
import com.talsano.mysticheroes.google.ui3.UnitWidget;
import com.talsano.mysticheroes.google.util.TimeUtils2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class EndlessTowerScreen {

	/**
	 * Index into trapDescriptions for the entry shown when no trap is chosen (FLAG_NONE);
	 * buildStageInfos also uses FLAG_NONE as the floor type.
	 */
	private static final int FLAG_SET = 1;
	private static final int FLAG_NONE = 0;

	/**
	 * Set only after a successful entry response has built the screen, and cleared again by
	 * exitTower.
	 */
	public static EndlessTowerScreen instance;

	/**
	 * Passed to the floor ScrollGrid constructor, while the cells actually added come from
	 * stageInfos, one per floor.
	 */
	public static final int stageCount = 5;
	/**
	 * Rebuilt by buildStageInfos on every buildStage call, ordered from the top floor down.
	 */
	public static ArrayList<EndlessTowerStageInfo> stageInfos = null;

	public static boolean loggedIn = false;
	/**
	 * Highest floor cleared; nextFloor adds one to it, and the start button refuses once it
	 * reaches totalFloors.
	 */
	public static int clearedFloor = 0;

	/**
	 * Shown against a fixed maximum of 5; the plus button for buying entries is live only while
	 * this is below 1.
	 */
	public static int ticketCount = 0;
	/**
	 * Compared with user data 2 before a charge and formatted into the charge prompts.
	 */
	public static int chargeCost = 5;

	/**
	 * Index 0 to 2 of the chosen trap, or -1 for none; the combat request sends selectedTrap + 1,
	 * so 0 there means no trap.
	 */
	public static int selectedTrap;
	/**
	 * Only the first three entries are read by the trap buttons and selectTrap.
	 */
	public static int[] trapCounts = new int[7];
	/**
	 * Built once by loadTrapDescriptions: entry 0 is the no-trap text, entries 1 to 3 match traps
	 * 0 to 2.
	 */
	public static String[] trapDescriptions = null;

	public static int totalFloors = 28;

	public static final int STATE_ONE = 1;
	public static final int STATE_TWO = 2;
	public static final int STATE_THREE = 3;

	/**
	 * Seven x/y slot anchors for the preview units; entry 0 is used for the lead unit and entries
	 * 1 onward for the sorted troop.
	 */
	public static final int[][] slotPositions = { { 453, 175 }, { 320, 150 }, { 585, 145 }, { 390, 123 }, { 245, 120 }, { 510, 115 }, { 640, 130 } };
	/**
	 * Same anchors with {640,130} moved to slot 3, chosen when the deck has seven slots.
	 */
	public static final int[][] slotPositionsWide = { { 453, 175 }, { 320, 150 }, { 585, 145 }, { 640, 130 }, { 390, 123 }, { 245, 120 }, { 510, 115 } };
	/**
	 * Number of background variants that floors cycle through in buildStageInfos.
	 */
	private static final int BG_VARIANT_COUNT = 10;

	public static EndlessTripRewardInfo tripReward = null;

	private ScrollGrid missionList;
	private UiContainer mainContainer;
	private UiContainer minePopUpContainer;
	private UiContainer vsContainer;
	private UiContainer vsTopContainer;
	private UiContainer vsBottomContainer;
	private UiContainer arrangementContainer;
	private UiContainer detailContainer;

	/**
	 * Frame counter bumped in the stage's act loop.
	 */
	private int tickCounter;
	/**
	 * False until the first act call, which then scrolls the floor list once.
	 */
	private boolean initialized;

	/**
	 * Set to STATE_THREE when the versus screen opens; updateVsPhase only works in that phase.
	 */
	private int phase;
	/**
	 * STATE_ONE while versus slots are still animating into place, then 10 once
	 * updateSlotPositions reports that value.
	 */
	private int subPhase;
	private ScrollGrid rewardList;

	/**
	 * Floor cells in list order; the list lays them all out together.
	 */
	ArrayList<Group> missionCells = new ArrayList<Group>();
	/**
	 * Reward popup cells; each add lays out the whole list again, and clearRewardList empties it.
	 */
	ArrayList<Group> rewardCells = new ArrayList<Group>();

	private BattleArrangement vsManager;

	SkinManager atlasManager;
	private Stage stage;

	/**
	 * Creates the libGDX stage, pushes it under the name other handlers test with isTopStage, and
	 * fills detailContainer with every lobby widget. It needs trapDescriptions, the skins from
	 * loadTextures and vsManager to be set first, which initScreen does in that order.
	 */
	private void buildStage() {

		initialized = false;

		BattleStageManager.getInstance().initStage(1, "endlessTower");

		// The stage's act loop does one-time list scrolling on the first frame and then drives the
		// versus slot animation on every frame.
		stage = new Stage(MainGame.getInstance().createViewport()) {
			@Override
			public void act() {
				super.act();
				if (!initialized) {
					initialized = true;
					updateMissionScroll();
				}
				updateVsPhase();
				tickCounter++;
				// Wraps the counter back to 100 once it passes 100000 so it never runs up to int
				// overflow.
				if (tickCounter > 100000) {
					tickCounter = 100;
				}
			}
		};

		StageManager.pushStage(stage, "MEndlessTowerStage");
		StageManager.addBackKeyListener(stage, new NamedAction() {
			@Override
			public void execute() {
				// Back is ignored while the versus screen is up; that screen installs its own back
				// handler.
				if (BattleStageManager.isVSScreen == true) {
					return;
				}
				// Skips back presses while a popup or other stage is above this one.
				if (!StageManager.isTopStage("MEndlessTowerStage")) {
					System.out.println("(XXXXXXXXXXXXXX) MEndlessTowerStage is not Top");
					return;
				}
				IndicatorManager2.instance.createContainer();
				exitTower();
				// After leaving, either rebuilds the world map when it is still loading or just
				// closes the indicator.
				if (WorldMapCanvas.isLoading == true) {
					new WorldMapCanvas(0);
				} else {
					IndicatorManager2.instance.dismiss();
				}
			}
		});
		tickCounter = 0;

		mainContainer = new UiContainer(stage, "mainContainer");
		mainContainer.setBounds(0, 0, 1280, 730);

		minePopUpContainer = new UiContainer(mainContainer, "containerMinePopUp");
		minePopUpContainer.setBounds(0, 0, 1280, 730);

		SkinImage mainBg = new SkinImage("mainBG", mainContainer, "StageBG", "newBG_B", 0, 0, 1280, 730);
		mainContainer.addActor(mainBg);

		detailContainer = new UiContainer(mainContainer, "containerDetail");
		detailContainer.setBounds(0, 0, 1280, 730);
		mainContainer.addActor(detailContainer);

		UiContainer parentContainer = detailContainer;

		// Title strip at the top left with its label drawn over it at 75% alpha.
		SkinImage imgTopBG = new SkinImage("imgTitleBG", parentContainer, "contentsUI", "titleBG", 0, 681, 416, 77, Align.left);
		imgTopBG.setAlpha(0.75f);
		parentContainer.addActor(imgTopBG);
		parentContainer.addActor(new LabelActor("lblTitle", parentContainer, TextStore.getWord(5900), "skinFont", "font_39_shadow", ColorUtil.rgb(240, 186, 43), 103, 681, Align.left));

		arrangementContainer = new UiContainer(parentContainer, "mainArrangementContainer");
		parentContainer.addActor(arrangementContainer);

		parentContainer.addActor(new SkinImage("pnlRewardBG", parentContainer, "Atlas_Common", "missionRewardBG", 0, 20, 834, 129));
		addTicketUI(parentContainer);

		// Battle start button. touchDown returns true so the actor receives the matching touchUp.
		parentContainer.addActor(new TextButtonWidget(TextStore.getWord(10024), "battleStartBtn", parentContainer, "Atlas_Common", "skinFont", "battleReady", "battleReady_click", "battleReady", "font_22_border", ColorUtil.rgb(241, 236, 232), ColorUtil.rgb(241, 236, 232), 590, 56, 220, 90, 0, 15, false, new InputListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				return true;
			}

			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				// Only the primary button (0) goes on; right or middle clicks stop here.
				if (button > 0)
					return;

				// Checks run in this order: logged in, tower open, a floor left to clear; each
				// failure shows its own message and stops.
				if (loggedIn == false) {
					new MessageDialog3().show(TextStore.getMessageInfo(49010));
					return;
				}

				// describeOpenStatus returns the literal "ok" when the tower is open, otherwise
				// the message text to show.
				String curStr = TimeUtils2.describeOpenStatus(4, 0);
				if (!curStr.equals("ok")) {
					new MessageDialog3().show(curStr);
					return;
				}

				// With 28 floors, a clearedFloor of 28 stops here, so nextFloor never goes past 28
				// from this button.
				if (EndlessTowerScreen.clearedFloor >= EndlessTowerScreen.totalFloors) {
					new MessageDialog3().show(TextStore.getMessageInfo(54006));
					return;
				}

				BattleStageManager.isVSScreen = true;
				if (!StageManager.isTopStage("MEndlessTowerStage")) {
					return;
				}
				// Blocks a second tap while an entry is already being started; the flag is cleared
				// again on failure paths such as no tickets.
				if (BattleArrangement.isAnimating) {
					return;
				}
				BattleArrangement.isAnimating = true;
				IndicatorManager2.instance.createContainer();
				onBattleStart();
				IndicatorManager2.instance.hide();

				super.touchUp(event, x, y, pointer, button);
			}
		}));

		parentContainer.addActor(new SkinImage("missionListBox", parentContainer, "contentsUI", "listBG", 818, 10, 475, 710));
		// Floor list: one column, with cells sized from the list's cell width and height.
		missionList = new ScrollGrid("missionList", parentContainer, stageCount, 1, 10, "Atlas_Common", "missionCell", 835, 20, 441, 690, 437, 83, 0, 1, 1, ScrollGrid.MODE_SINGLE);
		parentContainer.addActor(missionList);

		buildStageInfos();

		// Adds one cell per floor in stageInfos order, so the top floor sits first; each cell
		// receives clearedFloor to draw its own progress state.
		for (int i = 0; i < stageInfos.size(); i++) {

			EndlessTowerStageInfo stageInfo = stageInfos.get(i);
			// The cell listener only claims the touch; tapping a floor does not change the target
			// floor, which always comes from nextFloor.
			InputListener listener = new InputListener() {
				@Override
				public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
					return true;
				}

				@Override
				public void touchUp(InputEvent event, float x, float y, int pointer, int button) {

				}
			};

			final EndlessTowerStageCell newCell = new EndlessTowerStageCell(missionList, "item" + i, clearedFloor, missionList.getCellWidth(), missionList.getCellHeight(), stageInfo, listener);
			missionCells.add(newCell);
		}
		missionList.layoutCells(missionCells);
		// Close button; it follows the same steps as the back key handler above.
		parentContainer.addActor(new SoundButton("btnClose", parentContainer, "Atlas_Common", "style1_button_back_w78", "style1_button_back_w78_click", "style1_button_back_w78", 10, 640, false, new InputListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				return true;
			}

			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				if (button > 0)
					return;

				if (BattleStageManager.isVSScreen == true) {
					return;
				}

				if (!StageManager.isTopStage("MEndlessTowerStage")) {
					System.out.println("(XXXXXXXXXXXXXX) MEndlessTowerStage is not Top");
					return;
				}
				IndicatorManager2.instance.createContainer();
				exitTower();
				if (WorldMapCanvas.isLoading == true) {
					new WorldMapCanvas(0);
				} else {
					IndicatorManager2.instance.dismiss();
				}

				super.touchUp(event, x, y, pointer, button);
			}
		}));

		// Reward button: fills the per floor reward table, then opens the popup listing it.
		InputListener im = new InputListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				return true;
			}

			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				if (!StageManager.isTopStage("MEndlessTowerStage")) {
					System.out.println("(XXXXXXXXXXXXXX) MEndlessTowerStage is not Top");
					return;
				}

				IndicatorManager2.instance.createContainer();

				BattleStageManager.initInfiniteTowerRewardInfo();
				openMinePopUp();

				IndicatorManager2.instance.hide();

				super.touchUp(event, x, y, pointer, button);
			}
		};
		SoundButton rBtn = new SoundButton("btnReward", parentContainer, "Atlas_Common", "btnReward", "btnRewardClick", "btnReward", 760, 656, false, im);
		rBtn.SetAlign(Align.center);
		parentContainer.addActor(rBtn);
		// Trap buttons read trapCounts and trapDescriptions, and the preview reads the current
		// troop, so both reflect data loaded before buildStage.
		addTrapButtons(parentContainer);
		addHeroSpines(arrangementContainer);
		// Clears any animation lock left over from an earlier visit so the start button works.
		BattleArrangement.isAnimating = false;
		// When the tower is closed, an opening notice is added on top of the lobby.
		String curStr = TimeUtils2.describeOpenStatus(4, 0);
		if (!curStr.equals("ok")) {
			BattleStageManager.setOpeningInfo(parentContainer, curStr);
		}
	}

	/**
	 * Adds three trap icons in a row and their count labels, plus the description box and tip
	 * line. Icon i sits at x = i * 86 + 52, so 52, 138 and 224; a count below 1 turns its label
	 * red.
	 */
	private void addTrapButtons(final UiContainer parentContainer) {
		for (int i = 0; i < 3; i++) {
			int posX = i * 86 + 52;
			SkinImage imgIcon = new SkinImage("imgIcon" + i, parentContainer, "contentsUI", "btnTrap" + i, posX, 91, Align.center);
			parentContainer.addActor(imgIcon);
			// TouchData stores the loop index, so each icon reports its own trap through getIndex.
			imgIcon.addEventListener(new TouchData(i) {
				@Override
				public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
					return true;
				}

				@Override
				public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
					int trapIndex = getIndex();
					selectTrap(parentContainer, trapIndex);
				}
			});

			int count = trapCounts[i];

			LabelActor labelItemCount = new LabelActor("itemCount" + i, parentContainer, "x " + count, "skinFont", "font_18", Color.WHITE, posX, 69, Align.center);
			parentContainer.addActor(labelItemCount);

			if (count < 1) {
				labelItemCount.setLabelColorValue(Color.RED);
			}
		}

		parentContainer.addActor(new SkinImage("imgTrapInfo", parentContainer, "contentsUI", "trapInfo", 275, 57, 301, 70));

		// Starts with the no-trap description; selectTrap swaps this label's text by its name
		// "trapInfoText".
		LabelActor labelItemInfo = new LabelActor("trapInfoText", parentContainer, trapDescriptions[FLAG_NONE], "skinFont", "font_16", Color.GOLD, 288, 93, Align.left);
		labelItemInfo.getLabel().setWrap(true);
		labelItemInfo.getLabel().setBounds(288, 67, 270, 50);

		parentContainer.addActor(labelItemInfo);

		parentContainer.addActor(new SkinImage("tipLine1", parentContainer, "contentsUI", "battleTipLine2", 15, 11, 430, 2, Align.left));

		parentContainer.addActor(new LabelActor("trapInfoText2", parentContainer, "● " + TextStore.getMessageInfo(54001), "skinFont", "font_18", Color.WHITE, 22, 29, Align.left));
	}

	/**
	 * Toggles trap trapIndex. With no stock it clears the choice and resets every icon. Otherwise
	 * a tap on an icon already showing its "_click" drawable deselects it, and any other tap
	 * selects it and resets the rest. For example, tapping trap 1 twice selects it with
	 * description 2, then returns to -1 and description 0.
	 */
	private void selectTrap(final UiContainer parentContainer, int trapIndex) {
		if (trapCounts[trapIndex] < 1) {
			selectedTrap = -1;
			LabelActor labelItemInfo = (LabelActor) parentContainer.getMEntity("trapInfoText");
			labelItemInfo.setText(trapDescriptions[FLAG_NONE]);
			for (int i = 0; i < 3; i++) {
				SkinImage imgIcon = (SkinImage) parentContainer.getMEntity("imgIcon" + i);
				imgIcon.setSkinDrawable("contentsUI", "btnTrap" + i);
			}
		} else {

			selectedTrap = trapIndex;

			for (int i = 0; i < 3; i++) {
				SkinImage imgIcon = (SkinImage) parentContainer.getMEntity("imgIcon" + i);
				if (i == trapIndex) {
					if (imgIcon.getDrawableName().equals("btnTrap" + i + "_click")) {
						imgIcon.setSkinDrawable("contentsUI", "btnTrap" + i);
						selectedTrap = -1;
						LabelActor labelItemInfo = (LabelActor) parentContainer.getMEntity("trapInfoText");
						labelItemInfo.setText(trapDescriptions[FLAG_NONE]);
					} else {
						imgIcon.setSkinDrawable("contentsUI", "btnTrap" + i + "_click");
						LabelActor labelItemInfo = (LabelActor) parentContainer.getMEntity("trapInfoText");
						// selectedTrap + 1 skips the no-trap entry at index 0, so trap 2 shows
						// entry 3.
						labelItemInfo.setText(trapDescriptions[selectedTrap + 1]);
					}
				} else {
					imgIcon.setSkinDrawable("contentsUI", "btnTrap" + i);
				}
			}
		}
	}

	/**
	 * Loads the four texts only on first use; later screens reuse the static array.
	 */
	private void loadTrapDescriptions() {
		if (trapDescriptions == null) {
			trapDescriptions = new String[4];
			trapDescriptions[0] = TextStore.getMessageInfo(54000);
			trapDescriptions[1] = TextStore.getMessageInfo(54003);
			trapDescriptions[2] = TextStore.getMessageInfo(54004);
			trapDescriptions[3] = TextStore.getMessageInfo(54005);
		}
	}

	/**
	 * Scrolls so the next floor lands three rows below the top. Floor f sits at list row
	 * totalFloors - f, so with 28 floors and nothing cleared the next floor is row 27, and the
	 * scroll is 27 - 3 = 24 row pitches of cellHeight + spacing.
	 */
	private void updateMissionScroll() {
		int currentProgressIndex = totalFloors - nextFloor();
		int cellHeight = (int) missionList.getCellHeight();
		int spacing = missionList.spacing;
		float scrollValue = currentProgressIndex * (cellHeight + spacing) - (cellHeight + spacing) * 3;
		missionList.setScrollY(scrollValue);
	}

	/**
	 * Builds one entry per floor from the top down: index i holds floor totalFloors - i with
	 * background i % 10. With 28 floors, index 0 is floor 28 with background 0 and index 12 is
	 * floor 16 with background 2.
	 */
	public void buildStageInfos() {

		stageInfos = new ArrayList<EndlessTowerStageInfo>();

		for (int i = 0; i < totalFloors; i++) {
			EndlessTowerStageInfo stageInfo = new EndlessTowerStageInfo();
			stageInfo.type = FLAG_NONE;
			stageInfo.bgIdx = i % BG_VARIANT_COUNT;
			stageInfo.stageNo = totalFloors - i;
			stageInfo.title = TextStore.getWord(5900) + " " + (totalFloors - i);
			stageInfos.add(stageInfo);
		}
	}

	/**
	 * Nothing is built until the entry response arrives; on failure the response is shown and the
	 * screen stays unbuilt with instance unchanged.
	 */
	public EndlessTowerScreen() {
		// The entry answer (tickets, traps, cleared floor) is applied before the screen is built.
		BattleStageManager.requestInfiniteTowerEnter(0, new ResponseCallback() {
			@Override
			public void onComplete(DtoResponse response) {
				if (NetworkQueue.isFailed(response)) {
					PopupManager.instance.showResponse(response);
					return;
				}
				// Applies the entry data to the static fields before initScreen reads them.
				response.setData();
				initScreen();
				instance = EndlessTowerScreen.this;
			}
		});
	}

	/**
	 * Shows the ticket counter as "count / 5"; a zero count is wrapped in a color markup tag. With
	 * no tickets the plus button opens the charge flow; otherwise it is gray and only reports when
	 * the tower is closed.
	 */
	private void addTicketUI(final UiContainer parentContainer) {
		parentContainer.addActor(new SkinImage("ticketCountBG", parentContainer, "Atlas_Common", "goods", 655, 183, 100, 40, Align.left));
		parentContainer.addActor(new SkinImage("pnlTicketCount", parentContainer, "Atlas_Common", "battleCount", 655, 182, Align.center));

		String txt = Integer.toString(ticketCount) + " / 5";

		if (ticketCount == 0) {
			txt = "[#ff7272]" + ticketCount + "[] / 5";
		}

		LabelActor lblTicket = new LabelActor("lblEntranceCount", parentContainer, txt, "skinFont", "font_18", Color.WHITE, 711, 183, Align.center);
		parentContainer.addActor(lblTicket);
		if (ticketCount < 1) {
			parentContainer.addActor(new SoundButton("btnPlusD", parentContainer, "Atlas_Common", "btnPlus", "btnPlus_over", "btnPlus", 743, 162, false, new InputListener() {
				@Override
				public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
					return true;
				}

				@Override
				public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
					if (loggedIn == false) {
						new MessageDialog3().show(TextStore.getMessageInfo(49010));
						return;
					}

					String curStr = TimeUtils2.describeOpenStatus(4, 0);
					if (!curStr.equals("ok")) {
						new MessageDialog3().show(curStr);
						return;
					}

					// Reads user data slot 2, truncated to int, as the balance checked against
					// chargeCost.
					int myCryCount = (int) UserResources.getUserData(2);

					// Charging needs user data 2 to be at least chargeCost. With
					// chargeCost 5, a value of 5 or more opens the confirm dialog, and 4 or
					// less shows the shortage message.
					if (myCryCount > chargeCost - 1) {
						// Runs only if the player confirms the dialog below; it sends the charge
						// request and refreshes the counter when it succeeds.
						ActionCallback cb = new ActionCallback() {
							@Override
							public void run() {
								IndicatorManager2.instance.show();
								BattleStageManager.requestInfiniteTowerChargeEntranceCount(0, new ResponseCallback() {
									@Override
									public void onComplete(DtoResponse response) {
										if (NetworkQueue.isFailed(response)) {
											IndicatorManager2.instance.dismiss();
											PopupManager.instance.showResponse(response);
										} else {
											((ResInfiniteTowerChargeEntranceCount) response).setData();
											refreshTicketCount();
											IndicatorManager2.instance.dismiss();
											PopupManager.instance.dismiss();
										}
									}
								});
							}
						};

						// Prompt formatted with the cost and the refill amount of 5.
						String txt = String.format(TextStore.getMessageInfo(100020), EndlessTowerScreen.chargeCost, 5);
						new MessageDialog3().show(txt, true, cb, null, TextStore.getMessageInfo(10099), TextStore.getMessageInfo(10100), false, 520, 275);
					} else {
						String txt = String.format(TextStore.getMessageInfo(100021), EndlessTowerScreen.chargeCost);
						new MessageDialog3().show(txt);
					}
				}
			}));
		} else {
			parentContainer.addActor(new SoundButton("btnPlusD", parentContainer, "Atlas_Common", "btnPlusGray", "btnPlusGray", "btnPlusGray", 743, 162, false, new InputListener() {
				@Override
				public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
					return true;
				}

				@Override
				public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
					String curStr = TimeUtils2.describeOpenStatus(4, 0);
					if (!curStr.equals("ok")) {
						new MessageDialog3().show(curStr);
						return;
					}
				}
			}));
		}
	}

	/**
	 * Updates the counter label after a charge and switches the plus button, found by name, to its
	 * gray disabled look, since the player now holds tickets.
	 */
	private void refreshTicketCount() {
		LabelActor lblTicket = (LabelActor) detailContainer.getMEntity("lblEntranceCount");
		String txt = Integer.toString(ticketCount) + " / 5";
		lblTicket.setText(txt);
		SoundButton plusBtn = (SoundButton) detailContainer.getMEntity("btnPlusD");
		plusBtn.setPlusStyle("btnPlusGray", "btnPlusGray", "btnPlusGray");
		plusBtn.disable();
	}

	/**
	 * Throws away the preview container and builds a new one under mainContainer from the current
	 * troop, for use after the deck changes.
	 */
	public void refreshArrangement() {
		if (arrangementContainer != null) {
			mainContainer.remove("mainArrangementContainer");
			arrangementContainer.dispose();
		}
		arrangementContainer = null;

		arrangementContainer = new UiContainer(mainContainer, "mainArrangementContainer");
		mainContainer.addActor(arrangementContainer);

		addHeroSpines(arrangementContainer);
	}

	/**
	 * Draws the troop preview when the normal slot has troops. mainTroops entry 0 is placed at
	 * anchor 0, and entries 1 onward are sorted by sortHeroesByLevel and placed from anchor 1.
	 * Each unit is drawn 100 to the left of its anchor and 45 above it, so anchor {453,175} gives
	 * (353,220).
	 */
	public void addHeroSpines(final UiContainer parentContainer) {

		BattleArrangement sp = BattleArrangement.getInstance();
		if (sp.hasTroopInSlot(BattleArrangement.TYPE_NORMAL) == true) {
			int size = sp.mainTroops.size();
			ArrayList<Integer> myCharIds = new ArrayList<Integer>();
			for (int i = 1; i < size; i++) {
				int myCharId = sp.mainTroops.get(i).characterCode;
				Integer boxedId = new Integer(myCharId);
				myCharIds.add(boxedId);
			}
			// Field 2 of the character data is used as the skeleton index for UnitWidget.
			int skelIdx = ChtDataManager.getChtData(sp.mainTroops.get(0).characterCode, 2);

			int[][] positions = slotPositions;
			if (BattleStageManager.stageDeckSlotCount == 7) {
				positions = slotPositionsWide;
			}

			UnitWidget unitWidget = new UnitWidget("spineUIHero", parentContainer, skelIdx, positions[0][0] - 100, 50 + positions[0][1] - 5, 1);
			unitWidget.showAnimation("standing", true);
			unitWidget.setFlipped(true);
			unitWidget.setScale(1f);
			parentContainer.addActor(unitWidget);

			ArrayList<ChtOrder> orderedHeroes = sortHeroesByLevel(myCharIds);
			for (int i = 0; i < orderedHeroes.size(); i++) {
				ChtOrder co = orderedHeroes.get(i);

				int myCharId = co.chtId;
				// Skips empty slot ids of -1 or lower.
				if (myCharId <= -1)
					continue;
				skelIdx = ChtDataManager.getChtData(myCharId, 2);

				unitWidget = new UnitWidget("spineUIUnit" + i, parentContainer, skelIdx, positions[i + 1][0] - 100, 50 + positions[i + 1][1] - 5, 1);
				unitWidget.showAnimation("standing", true);
				unitWidget.setFlipped(true);
				unitWidget.setScale(1f);
				parentContainer.addActor(unitWidget);

			}

		}

	}

	/**
	 * Pairs a character id with the key it is sorted by.
	 */
	class ChtOrder {
		int chtId;
		int sortKey;

		public ChtOrder(int chtId, int sortKey) {
			this.chtId = chtId;
			this.sortKey = sortKey;
		}
	}

	/**
	 * Orders ChtOrder by sortKey from high to low; equal keys compare as 0.
	 */
	class ChtOrderComparator implements Comparator {
		@Override
		public int compare(Object o1, Object o2) {
			ChtOrder co1 = (ChtOrder) o1;
			ChtOrder co2 = (ChtOrder) o2;
			return compareOrder(co1, co2);
		}

		public int compareOrder(ChtOrder co1, ChtOrder co2) {
			if (co1.sortKey > co2.sortKey) {
				return -1; // 역순임
			}

			if (co1.sortKey < co2.sortKey) {
				return 1;
			}

			return 0;
		}
	}

	/**
	 * Builds the preview order for the troop. Ids of -1 or lower are dropped; each remaining id
	 * gets the key field 12 % 1000, so a value of 2045 sorts as 45. Collections.sort is stable, so
	 * ids with equal keys keep their input order.
	 */
	public ArrayList<ChtOrder> sortHeroesByLevel(ArrayList<Integer> ids) {
		int size = ids.size();
		ArrayList<ChtOrder> setData = new ArrayList<ChtOrder>();
		for (int i = 0; i < size; i++) {
			int chtId = ids.get(i).intValue();
			if (chtId <= -1) {
				continue;
			}

			int chtGrade_Info = ChtDataManager.getChtData(chtId, 12) % 1000;
			setData.add(new ChtOrder(chtId, chtGrade_Info));
		}
		Collections.sort(setData, new ChtOrderComparator());
		return setData;
	}

	/**
	 * Without tickets it clears the lock and screen flags set by the start button and shows the
	 * no-ticket message. Otherwise it sets battle mode 1 and either goes straight to the versus
	 * screen when the arrangement is valid or first opens the arrangement screen.
	 */
	public void onBattleStart() {

		if (ticketCount < 1) {
			IndicatorManager2.instance.dismiss();
			BattleArrangement.isLocked = true;
			BattleArrangement.isAnimating = false;
			BattleStageManager.isVSScreen = false;
			String txt = TextStore.getMessageInfo(100019);
			new MessageDialog3().show(txt);
			return;
		}

		GameConfig2.battleMode = 1;
		IndicatorManager2.instance.show();
		if (vsManager.isValid()) {
			startBattle();
		} else {
			StageMissionManager.getInstance().resetSelection();
			playFloorIntro();
		}
		IndicatorManager2.instance.dismiss();
	}

	/**
	 * Opens the arrangement screen; its onDone callback continues to startBattle, so the versus
	 * screen only follows a finished arrangement.
	 */
	private void playFloorIntro() {
		TroopsArrangementScreen.ArrangementCallback listener = new TroopsArrangementScreen.ArrangementCallback() {
			@Override
			public void onDone() {
				startBattle();
			}
		};
		TroopsArrangementScreen intro = new TroopsArrangementScreen(BattleArrangement.battleType, 0.92f);
		intro.setCallback(listener);
	}

	/**
	 * Same hand-off as playFloorIntro, but through the troop tank screen.
	 */
	private void playRewardIntro() {
		TroopManager.Callback listener = new TroopManager.Callback() {
			@Override
			public void onDone() {
				startBattle();
			}
		};
		TroopTankManager ttm = new TroopTankManager();
		ttm.setListener(listener);
	}

	/**
	 * Builds the enemy side for the next floor, copies the target's nickname, level and serial
	 * number into RewardTierTable, and opens the versus screen with the current troops.
	 */
	public void startBattle() {
		ArrayList<CharacterData> cDatas = BattleStageManager.getInstance().setInfiniteTowerEnemyInfo();

		RewardTierTable.targetNickName = ArenaScreen.targetRanking.NickName;
		RewardTierTable.targetLevel = ArenaScreen.targetRanking.Level;
		RewardTierTable.targetUserSN = ArenaScreen.targetRanking.UserSN;

		showVsScreen(vsManager.currentTroops, cDatas);
	}

	/**
	 * Removes the stage's back key listener through StageManager and disposes the versus
	 * containers, if they exist.
	 */
	private void disposeVsStage() {

		StageManager.removeBackKeyListener(stage);
		if (vsContainer != null) {
			vsContainer.dispose();
			vsContainer = null;
		}
	}

	/**
	 * Hides the lobby and builds the versus screen. Its four listeners cover rearranging, starting
	 * the fight, the reward or troop path, and cancelling. Setting subPhase to STATE_ONE at the
	 * end starts the slot animation in updateVsPhase.
	 */
	private void showVsScreen(ArrayList<CharacterData> myCharDatas, ArrayList<CharacterData> rivalCharDatas) {

		phase = STATE_THREE;

		setDetailVisible(false);

		InputListener rankingListener = new InputListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				return true;
			}

			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				if (!StageManager.isTopStage("MEndlessTowerStage")) {
					System.out.println("(XXXXXXXXXXXXXX) MEndlessTowerStage is not Top");
					return;
				}
				System.out.println("(TOP) MEndlessTowerStage is Top");
				IndicatorManager2.instance.createContainer();
				// Leaves the versus screen and re-enters the arrangement step, which leads back
				// here through startBattle.
				disposeVsStage();
				BattleArrangement.isAnimating = true;
				playFloorIntro();
				IndicatorManager2.instance.hide();
			}
		};
		InputListener battleListener = new InputListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				return true;
			}

			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {

				if (!StageManager.isTopStage("MEndlessTowerStage")) {
					System.out.println("(XXXXXXXXXXXXXX) MEndlessTowerStage is not Top");
					return;
				}
				System.out.println("(TOP) MEndlessTowerStage is Top");
				String curStr = TimeUtils2.describeOpenStatus(4, 0);
				if (!curStr.equals("ok")) {
					new MessageDialog3().show(curStr);
					return;
				}
				// Inventory check; any result other than "OK" offers to open the troop screen
				// instead of fighting.
				String fullInvenStr = BattleStageManager.isFullInven_battleDaily();
				if (!fullInvenStr.equals("OK")) {
					ActionCallback cb = new ActionCallback() {
						@Override
						public void run() {
							IndicatorManager2.instance.show();
							new TroopManager(0, false);
							IndicatorManager2.instance.dismiss();
						}
					};
					new MessageDialog3().show(fullInvenStr, true, cb, null, TextStore.getWord(200), TextStore.getWord(10018), false, 520, 275);
				} else {
					IndicatorManager2.instance.show();
					ResponseCallback callback = new ResponseCallback() {
						@Override
						public void onComplete(DtoResponse response) {
							if (NetworkQueue.isFailed(response)) {
								IndicatorManager2.instance.dismiss();
								BattleArrangement.isLocked = true;
								BattleArrangement.isAnimating = false;
								// Known error statuses get their own message and leave the
								// arrangement locked; anything else falls back to the generic
								// response dialog.
								if (response.Status.equals("USER:5032")) {
									PopupManager.instance.showMessageWithCallback(TextStore.getMessageInfo(100019), null, 0, 0);
									return;
								} else if (response.Status.equals("USER:5005")) {
									PopupManager.instance.showMessageWithCallback(TextStore.getMessageInfo(100015), null, 0, 0);
									return;
								} else if (response.Status.equals("USER:6078")) {
									PopupManager.instance.showMessageWithCallback("유효하지 않은 층 번호입니다.", null, 0, 0);
									return;
								} else if (response.Status.equals("USER:6077")) {
									// This status shows the same message as the not logged in
									// check on the start button.
									new MessageDialog3().show(TextStore.getMessageInfo(49010));
									return;
								} else {
									PopupManager.instance.showResponseDialog(response, null, 0, 0);
								}
							} else {

								ResInfiniteTowerStartCombat res = (ResInfiniteTowerStartCombat) response;

								// The tower is torn down before the scene reset, so its stage,
								// back key listener and atlases are released.
								// The battle reads the deck from StaticData.chtArrangement.
								vsManager.writeArrangement();
								exitTower();
								MainGame.getInstance().resetScene(false);
								IndicatorManager2.instance.dismiss();
							}
						}
					};
					// Sends the floor from nextFloor and the trap code selectedTrap + 1, where 0
					// means no trap.
					BattleStageManager.requestInfiniteTowerStartCombat(0, nextFloor(), selectedTrap + 1, callback);
				}
			}
		};
		// Cancel returns to the lobby by showing the stage and detail panel and disposing the
		// versus containers; it is ignored while the slot animation lock is set.
		InputListener cancelListener = new InputListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				return true;
			}

			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				if (!StageManager.isTopStage("MEndlessTowerStage")) {
					System.out.println("(XXXXXXXXXXXXXX) MEndlessTowerStage is not Top");
					return;
				}
				System.out.println("(TOP) MEndlessTowerStage is Top");

				if (BattleArrangement.isAnimating)
					return;

				IndicatorManager2.instance.createContainer();
				StageManager.setStagesVisible(stage, true);
				setDetailVisible(true);
				disposeVsStage();
				IndicatorManager2.instance.hide();
			}
		};

		// Goes through the troop tank screen, whose callback reopens the versus screen with fresh
		// data.
		InputListener resetListener = new InputListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				return true;
			}

			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				if (!StageManager.isTopStage("MEndlessTowerStage")) {
					System.out.println("(XXXXXXXXXXXXXX) MEndlessTowerStage is not Top");
					return;
				}
				System.out.println("(TOP) MEndlessTowerStage is Top");

				IndicatorManager2.instance.createContainer();
				disposeVsStage();
				BattleArrangement.isAnimating = true;
				playRewardIntro();
				IndicatorManager2.instance.hide();
			}
		};

		// The containers must exist before buildBattleUI receives them below.
		createVsContainers();

		// Back key on the versus screen; it does the same as the cancel listener.
		StageManager.addBackKeyListener(stage, new NamedAction() {
			@Override
			public void execute() {
				if (!StageManager.isTopStage("MEndlessTowerStage")) {
					System.out.println("(XXXXXXXXXXXXXX) MEndlessTowerStage is not Top");
					return;
				}
				System.out.println("(TOP) MEndlessTowerStage is Top");

				if (BattleArrangement.isAnimating)
					return;

				IndicatorManager2.instance.createContainer();
				StageManager.setStagesVisible(stage, true);
				setDetailVisible(true);
				disposeVsStage();
				IndicatorManager2.instance.hide();
			}
		});

		vsManager.buildBattleUI(myCharDatas, rivalCharDatas, stage, mainContainer, vsContainer, vsTopContainer, vsBottomContainer, "aaa", battleListener, rankingListener, resetListener, cancelListener, 0);
		subPhase = STATE_ONE;
	}

	/**
	 * The floor to fight next: clearedFloor of 27 gives 28.
	 */
	public static int nextFloor() {
		return EndlessTowerScreen.clearedFloor + 1;
	}

	/**
	 * Creates the versus container under mainContainer and its top and bottom children, each
	 * covering the full 1280 by 730 area.
	 */
	private void createVsContainers() {
		vsContainer = new UiContainer(mainContainer, "containerVS");
		vsContainer.setBounds(0, 0, 1280, 730);
		vsContainer.setVisible(true);

		vsTopContainer = new UiContainer(vsContainer, "containerVSSubTop");
		vsTopContainer.setBounds(0, 0, 1280, 730);

		vsBottomContainer = new UiContainer(vsContainer, "containerVSSubBottom");
		vsBottomContainer.setBounds(0, 0, 1280, 730);

	}

	/**
	 * Shows or hides the lobby panel, doing nothing before it exists.
	 */
	private void setDetailVisible(boolean flag) {
		if (detailContainer != null) {
			detailContainer.setVisible(flag);
		}
	}

	/**
	 * Called every frame from act; while the versus screen is animating, it lets BattleArrangement
	 * move the slots, and a result of 10 ends the animation by moving subPhase off STATE_ONE.
	 */
	private void updateVsPhase() {
		if (phase == STATE_THREE) {
			if (subPhase == STATE_ONE) {
				if (vsManager.updateSlotPositions(mainContainer, vsTopContainer, vsBottomContainer, vsContainer) == 10) {
					subPhase = 10;
				}
			}
		}
	}

	/**
	 * Adds one PvP reward row to rewardList. touchDown records the press point and touchUp treats
	 * a release within 10 pixels on both axes as a tap.
	 */
	public void addPvPRewardCell(PvPContentsReward pReward, int index) {
		String key = "reward" + index;
		TouchData td = new TouchData(key) {
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				this.setOffsetX(x);
				this.setOffsetY(y);
				return true;
			}

			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				if (Math.abs(this.getOffsetX() - x) < 10 && Math.abs(this.getOffsetY() - y) < 10) {

				}
			}
		};
		final PvPRewardCell cell = new PvPRewardCell(rewardList, key, index, rewardList.getCellWidth(), rewardList.getCellHeight(), pReward, td);
		rewardCells.add(cell);
		rewardList.layoutCells(rewardCells);
	}

	/**
	 * Empties the reward rows and drops the list, so openMinePopUp must build a new one before
	 * rows are added again.
	 */
	private void clearRewardList() {
		rewardCells.clear();
		rewardList.clearCells();
		rewardList = null;
	}

	/**
	 * Removes the back key listener from the popup's stage, then disposes the popup; openMinePopUp
	 * recreates it when the field is null.
	 */
	private void disposeMinePopUp() {
		StageManager.removeBackKeyListener(minePopUpContainer.getGroup().getStage());
		minePopUpContainer.dispose();
		minePopUpContainer = null;
	}

	/**
	 * Builds the reward popup over the lobby, with one row per floor, and a back key handler and
	 * close button that both tear it down. It expects
	 * BattleStageManager.initInfiniteTowerRewardInfo to have run first, as the reward button does.
	 */
	private void openMinePopUp() {

		if (minePopUpContainer == null) {
			minePopUpContainer = new UiContainer(mainContainer, "containerMinePopUp");
			minePopUpContainer.setBounds(0, 0, 1280, 730);
		}
		UiContainer parentContainer = minePopUpContainer;

		StageManager.addBackKeyListener(stage, new NamedAction() {
			@Override
			public void execute() {
				clearRewardList();
				disposeMinePopUp();
			}
		});

		parentContainer.addActor(new SkinImage("backgroundBlur", mainContainer, "Atlas_Common", "blackBG", 0, 0, 1280, 730));
		parentContainer.addActor(new SkinImage("bg", parentContainer, "Atlas_Common", "style1_bg1_a0", 290, 40, 700, 620));
		parentContainer.addActor(new SkinImage("mainFrame", parentContainer, "Atlas_Common", "style1_border", 290, 40, 700, 620));
		parentContainer.addActor(new SkinImage("innerBg", parentContainer, "Atlas_Common", "style1_bg2_a80", 317, 96, 639, 527));
		parentContainer.addActor(new SkinImage("titleBg", mainContainer, "contentsUI", "rewardDeco", 425, 651, Align.bottom));
		parentContainer.addActor(new SkinImage("buttonDeco", mainContainer, "Atlas_Common", "style1_deco1_w115", 881, 560));
		parentContainer.addActor(new SoundButton("btnBack", mainContainer, "Atlas_Common", "style1_button_close", "style1_button_close_click", "style1_button_close", 938, 611, false, new InputListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				return true;
			}

			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				clearRewardList();
				disposeMinePopUp();
			}
		}));

		// Popup list with room for up to 99 rows.
		rewardList = new ScrollGrid("mListPopup", parentContainer, 99, 1, 5, "Atlas_Common", "style1_row2", 327, 106, 630, 509, 619, 94, 3, 1, 1, ScrollGrid.MODE_SINGLE);
		parentContainer.addActor(rewardList);
		mainContainer.addActor(parentContainer);

		// Row i shows the rewards of floor i + 1, so the 28 rows cover floors 1 to 28.
		for (int i = 0; i < totalFloors; i++) {
			int[] rewardInfo = BattleStageManager.getInfiniteTowerRewardInfo(i + 1);
			addRewardCell(rewardInfo, i);
		}

		String txt = TimeUtils2.describeOpenHours(4, 0);

		parentContainer.addActor(new LabelActor("lblCalculateDateInfo", parentContainer, "● " + txt, "skinFont", "font_18", ColorUtil.rgb(255, 255, 255), 327, 63, Align.bottomLeft));
	}

	/**
	 * Adds one reward row and lays the whole list out again. The title evaluates index + 1 first
	 * as an int, so index 4 gives "5" followed by word 5901, a space and word 10073, not "41".
	 */
	public void addRewardCell(int[] rewardInfo, int index) {
		String key = "reward" + index;
		TouchData td = new TouchData(key) {
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				this.setOffsetX(x);
				this.setOffsetY(y);
				return true;
			}

			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				if (Math.abs(this.getOffsetX() - x) < 10 && Math.abs(this.getOffsetY() - y) < 10) {

				}
			}
		};

		String title = index + 1 + TextStore.getWord(5901);
		title += " " + TextStore.getWord(10073);
		RewardSlotPanel rewardCell = new RewardSlotPanel(rewardList, key, index, rewardList.getCellWidth(), rewardList.getCellHeight(), rewardInfo, td, title);
		rewardCells.add(rewardCell);

		rewardList.layoutCells(rewardCells);
	}

	/**
	 * Order matters: the battle type and trap texts come first, then the skins that widgets draw
	 * from. The trap choice is reset, and vsManager is set because onBattleStart and the versus
	 * screen use it, before buildStage creates the widgets.
	 */
	private void initScreen() {
		BattleStageManager.battleType = BattleStageManager.BATTLE_TYPE_INFINITETOWER;
		loadTrapDescriptions();
		loadTextures();
		selectedTrap = -1;

		vsManager = BattleArrangement.getInstance();
		// Selects the PvP enemy troop list in BattleArrangement before the preview and versus
		// screen read it.
		vsManager.selectTroopList(BattleArrangement.TYPE_PVP_ENEMY);
		StageMissionManager.getInstance().selectStage(-1);

		buildStage();
		EventManager.getInstance().postEvent(GameEvent.enter_sealtower);
	}

	/**
	 * Registers each atlas under the skin name the widgets ask for, such as "contentsUI" and
	 * "StageBG". Each 22 and 18 point font is added only when it loads and the checked skin name
	 * is absent; the 16 point and 39 point shadow fonts are added every time.
	 */
	private void loadTextures() {
		atlasManager = SkinManager.getInstance();
		atlasManager.addSkinWithAtlas("Atlas_Common", AssetLoadManager.getTextureAtlas("uiImgCommon/Atlas_Common.atlas"));
		atlasManager.addSkinWithAtlas("chtIcon0", AssetLoadManager.getTextureAtlas("uiImgIcon/chtIcon0"));
		atlasManager.addSkinWithAtlas("itemIcon", AssetLoadManager.getTextureAtlas("uiImgItem/itemIcon"));
		atlasManager.addSkinWithAtlas("consumablesIcon", AssetLoadManager.getTextureAtlas("uiImgItem/consumablesIcon"));
		atlasManager.addSkinWithAtlas("contentsUI", AssetLoadManager.getTextureAtlas("uiImgEndlessTower/endlessTowerUI"));

		atlasManager.addSkinWithAtlas("StageBG", AssetLoadManager.getTextureAtlas("uiImgEndlessTower/Atlas_BG_E"));

		BitmapFont font = AssetLoadManager.getSizedFont(22, "GodoM");
		if (font != null) {
			if (atlasManager.getSkin("GodoM") == null) {
				atlasManager.addResource("skinFont", "font_22", font);
			}
		}

		font = AssetLoadManager.getSizedFont(22, "GodoB");
		if (font != null) {
			if (atlasManager.getSkin("font_22") == null) {
				atlasManager.addResource("skinFont", "font_22", font);
			}
		}

		font = AssetLoadManager.getSizedFont(18, "GodoB");
		if (font != null) {
			if (atlasManager.getSkin("font_18") == null) {
				atlasManager.addResource("skinFont", "font_18", font);
			}
		}
		atlasManager.addResource("skinFont", "font_16", AssetLoadManager.getSizedFont(16, "GodoM"));
		atlasManager.addResource("skinFont", "font_39_shadow", AssetLoadManager.getSizedShadowFont(39, "GodoB", 3, 3, Color.BLACK));
	}

	/**
	 * Disposes the containers, then drops only the two tower skins and unloads their atlases; the
	 * common and icon skins stay registered.
	 */
	private void unloadTextures() {
		if (mainContainer != null) {
			mainContainer.dispose();
		}

		if (arrangementContainer != null) {
			arrangementContainer.dispose();
		}

		SkinManager sm = SkinManager.getInstance();
		sm.removeSkin("StageBG");
		sm.removeSkin("contentsUI");

		AssetLoadManager.unloadTextureAtlas("uiImgEndlessTower/Atlas_BG_E");
		AssetLoadManager.unloadTextureAtlas("uiImgEndlessTower/endlessTowerUI");
	}

	/**
	 * Used before leaving, both when closing and before the combat scene reset. It removes the
	 * back key handler, frees the tower's containers and atlases, destroys the named stage and
	 * clears instance.
	 */
	public void exitTower() {
		StageManager.removeBackKeyListener(stage);
		unloadTextures();
		StageManager.destroyStageNamed("MEndlessTowerStage");
		instance = null;
	}
}
