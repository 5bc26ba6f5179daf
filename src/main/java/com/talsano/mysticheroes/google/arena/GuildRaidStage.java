/*
 * Runs the guild raid screen: a scene2d Stage showing a list of raid stages, the player's deck as
 * standing figures, the entry ticket count, tips, and buttons for rewards, chat and close. The
 * constructor first sends a raid-enter request, and only after a good answer does init load
 * atlases and fonts, build the UI and set instance. Pressing battle start sends a second enter
 * request. That answer either refreshes the list, when the raid owner or raid id has changed, or
 * leads through the arrangement and versus screens to a start-combat request. State is shared
 * through static fields such as currentRaidId, entranceCount, canEnter and lastOwnerSN, read after
 * each response's setData, and through the BattleStageManager.isVSScreen and
 * BattleArrangement.isAnimating flags, which decide whether taps and the back key are handled.
 */
package com.talsano.mysticheroes.google.arena;

import com.aw.reward.PvPContentsReward;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.talsano.mysticheroes.google.GameConfig2;
import com.talsano.mysticheroes.google.MainGame;
import com.talsano.mysticheroes.google.StageMissionManager;
import com.talsano.mysticheroes.google.achievement2.IndicatorManager2;
import com.talsano.mysticheroes.google.achievement2.PopupManager;
import com.talsano.mysticheroes.google.achievement2.StageManager;
import com.talsano.mysticheroes.google.crypto.NoticeManager;
import com.talsano.mysticheroes.google.guild.GuildManager;
import com.talsano.mysticheroes.google.arena.popup.TroopManager;
import com.talsano.mysticheroes.google.popup.TroopTankManager;
import com.talsano.mysticheroes.google.assets.AssetLoadManager;
import com.talsano.mysticheroes.google.data.ChtDataManager;
import com.talsano.mysticheroes.google.data.UserData;
import com.talsano.mysticheroes.google.data.battleData.GuildRaidStageInfo;
import com.talsano.mysticheroes.google.data.text.TextStore;
import com.talsano.mysticheroes.google.dialog.MessageDialog3;
import com.talsano.mysticheroes.google.effects.RaidProgress;
import com.talsano.mysticheroes.google.effects.UnitData;
import com.talsano.mysticheroes.google.input.NamedAction;
import com.talsano.mysticheroes.google.itemui.CharacterData;
import com.talsano.mysticheroes.google.itemui.GuildRaidRankingCell;
import com.talsano.mysticheroes.google.itemui.GuildRaidStageCell;
import com.talsano.mysticheroes.google.itemui.PvPRewardCell;
import com.talsano.mysticheroes.google.itemui.ResourceCountCell;
import com.talsano.mysticheroes.google.itemui.UnitStatusPanel;
import com.talsano.mysticheroes.google.network.NetworkQueue;
import com.talsano.mysticheroes.google.network.ResponseCallback;
import com.talsano.mysticheroes.google.network.dto.stage.GuildRaidRankingDataDto;
import com.talsano.mysticheroes.google.network.response.DtoResponse;
import com.talsano.mysticheroes.google.network.response.stage.ResGuildRaidEnter;
import com.talsano.mysticheroes.google.network.response.stage.ResGuildRaidRankingInfo;
import com.talsano.mysticheroes.google.network.response.stage.ResGuildRaidStartCombat;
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
import java.util.List;

public class GuildRaidStage {
	/**
	 * Cells of the stage list. refreshIfNeeded clears them and addStageButtons builds them again.
	 */
	ArrayList<Group> missionCells = new ArrayList<Group>();
	/**
	 * Cells of whichever popup list is open (enemy info, ranking or reward). clearRewardList
	 * empties them together with the grid when that popup closes.
	 */
	ArrayList<Group> popupCells = new ArrayList<Group>();

	private static final int MODE_NONE = 0;
	/**
	 * stepState value that makes checkVsCompletion advance the versus slot animation on every
	 * frame.
	 */
	private static final int MODE_STAGE = 1;

	private static final int MAX_ENTRY_COUNT = 10;
	/**
	 * Set only after the enter request in the constructor succeeds and init has run. close sets it
	 * back to null.
	 */
	public static GuildRaidStage instance = null;
	/**
	 * Read by the battle start button. When false, the button shows message 49010 and sends no
	 * request.
	 */
	public static boolean canEnter;
	public static ArrayList<GuildRaidStageInfo> stageInfos;
	public static final int MAX_ENTRANCE_COUNT = 2;
	/**
	 * Shown by addTicketInfo as "count / MAX_ENTRANCE_COUNT" when the stage is built. A count of 0
	 * is tinted red.
	 */
	public static int entranceCount = 0;
	/**
	 * Picks the row the stage list scrolls to, is handed to every stage cell, selects the reward
	 * tables, and is compared with lastEnteredRaidId to detect that the raid has changed.
	 */
	public static int currentRaidId = 0;
	/**
	 * When this is above -1, lastOwnerName is non-empty and the value differs from the player's
	 * own user SN, both enter flows refuse to go on and show message 56066 formatted with that
	 * name.
	 */
	public static long lastOwnerSN;
	public static String lastOwnerName;
	/**
	 * Raid id seen at init or at the last detected change. setupEnemyBattle also uses it to ask
	 * for the enemy lineup.
	 */
	private int lastEnteredRaidId;
	public static String lastRaidLabel;

	public static final int TYPE_STAGE = 1;
	public static final int TYPE_RANKING = 2;
	public static final int TYPE_REWARD = 3;

	public static int rankingDisplayCount = 5;
	/**
	 * Number of stage rows. Row i shows stage number stageCount - i, so the highest stage sits at
	 * the top and stage 1 at the bottom.
	 */
	public static int stageCount = 12;

	private UiContainer vsContainer;
	private UiContainer vsTopContainer;
	private UiContainer vsBottomContainer;

	private UiContainer detailContainer;
	/**
	 * Set to 3 by setupBattlePhase. Together with stepState it decides whether checkVsCompletion
	 * does any work.
	 */
	private int phase;
	/**
	 * MODE_STAGE while the versus animation runs. It becomes 10 when updateSlotPositions reports
	 * 10, and the popup builders also set it to 10, which stops the per-frame updates.
	 */
	private int stepState;
	private ScrollGrid missionList;
	private ScrollGrid popupList;
	private BattleArrangement battleManager;

	/**
	 * Set when an enter response shows a new owner or a new raid id. refreshIfNeeded rebuilds the
	 * stage list once and clears the flag.
	 */
	private boolean needsRefresh;
	/**
	 * 0 while the start button is usable. startCooldown counts it up once per frame from 1, and it
	 * goes back to 0 after passing 170.
	 */
	private int startCooldown;

	/**
	 * Screen coordinates of the deck slots, with index 0 for the lord and 1 to 6 for the other
	 * units. addHeroSpines draws each figure 100 px left and 45 px above its slot, so the lord at
	 * (453, 175) stands at (353, 220).
	 */
	public static final int[][] slotPositions = { { 453, 175 }, { 320, 150 }, { 585, 145 }, { 390, 123 }, { 245, 120 },
			{ 510, 115 }, { 640, 130 } };
	/**
	 * The same seven points in another order. addHeroSpines uses this table when the deck has 7
	 * slots.
	 */
	public static final int[][] slotPositionsAlt = { { 453, 175 }, { 320, 150 }, { 585, 145 }, { 640, 130 },
			{ 390, 123 }, { 245, 120 }, { 510, 115 } };

	public static EndlessTripRewardInfo tripRewardInfo = null;
	SkinManager assetStore;

	private Stage stage;
	private UiContainer mainContainer;
	private UiContainer mMinePopupContainer;
	private UiContainer arrangementContainer;
	/**
	 * Counted up on every act. It wraps from above 100000 back to 100, so it never overflows and
	 * never returns to 0 after the first wrap.
	 */
	private int frameCounter;

	/**
	 * False until the first act after buildStage. That act scrolls the stage list once, on the
	 * first frame the stage runs.
	 */
	private boolean initialized;

	/**
	 * Creates the Stage, pushes it under the name "MGuildRaidStage" and fills the detail panel
	 * with the background, title, arrangement container, reward panel, ticket count, start button,
	 * stage list, close, reward and chat buttons, tips and deck figures. initStageInfos has to run
	 * before addStageButtons because the buttons iterate stageInfos. The ticket label reads
	 * entranceCount only here, so later responses do not change what it shows.
	 */
	private void buildStage() {
		initialized = false;
		BattleStageManager.getInstance().initStage(1, "guildRaid");

		stage = new Stage(MainGame.getInstance().createViewport()) {

			@Override
			public void act() {
				// The base act runs first, so actor actions such as the start-button cooldown have
				// already advanced before this frame's scroll and versus checks.
				super.act();
				if (initialized == false) {
					initialized = true;
					updateStageScroll();
				}
				checkVsCompletion();
				if (++frameCounter > 100000) {
					frameCounter = 100;
				}
			}
		};
		StageManager.pushStage(stage, "MGuildRaidStage");
		// The back key closes the screen only when no versus screen is showing and this stage is
		// on top. Otherwise it only logs.
		StageManager.addBackKeyListener(stage, new NamedAction() {
			@Override
			public void execute() {
				if (BattleStageManager.isVSScreen == false) {
					if (StageManager.isTopStage("MGuildRaidStage")) {
						IndicatorManager2.instance.createContainer();
						close();
						IndicatorManager2.instance.dismiss();
					} else {
						System.out.println("(XXXXXXXXXXXXXX) MGuildRaidStage is not Top");
					}
				}
			}
		});

		frameCounter = 0;

		mainContainer = new UiContainer(stage, "mainContainer");
		// Every position in this class uses this 1280 by 730 layout space.
		mainContainer.setBounds(0, 0, 1280, 730);
		// Created here but not added. Each popup builder reuses it while it is non-null, adds it
		// to mainContainer, and closeMinePopup disposes it and sets it to null.
		mMinePopupContainer = new UiContainer(mainContainer, "containerMinePopUp");
		mMinePopupContainer.setBounds(0, 0, 1280, 730);

		SkinImage bg = new SkinImage("mainBG", mainContainer, "contentsUI", "Bg1024", 0, 0, 1280, 730);
		mainContainer.addActor(bg);

		detailContainer = new UiContainer(mainContainer, "containerDetail");
		detailContainer.setBounds(0, 0, 1280, 730);
		mainContainer.addActor(detailContainer);

		UiContainer pDetail = detailContainer;

		SkinImage imgTitleBG = new SkinImage("imgTitleBG", pDetail, "contentsUI", "titleBG", 0, 681, 416, 77,
				Align.left);
		imgTitleBG.setAlpha(0.85f);
		pDetail.addActor(imgTitleBG);

		String titleString = TextStore.getWord(5460);
		LabelActor lblTitle = new LabelActor("lblTitle", pDetail, titleString, "skinFont", "font_39_shadow",
				ColorUtil.rgb(240, 186, 43), 103, 681, Align.left);
		pDetail.addActor(lblTitle);

		arrangementContainer = new UiContainer(pDetail, "mainArrangementContainer");
		pDetail.addActor(arrangementContainer);

		SkinImage left = new SkinImage("pnlRewardBG", pDetail, "Atlas_Common", "missionRewardBG", 0, 20, 834, 129);
		pDetail.addActor(left);

		addTicketInfo(pDetail);

		InputListener battleStartListener = new InputListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				return true;
			}

			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				// Only the primary button or touch (button 0) goes on.
				if (button > 0) {
					return;
				}
				if (canEnter == false) {
					MessageDialog3 dhs = new MessageDialog3();
					String msg = TextStore.getMessageInfo(49010);
					dhs.show(msg);

				} else {
					// isVSScreen is set before entry starts, which blocks the close button and
					// back key. confirmEnterRaid turns it back off on failure or when a refresh is
					// needed.
					BattleStageManager.isVSScreen = true;
					if (StageManager.isTopStage("MGuildRaidStage")) {
						// isAnimating lets only the first tap start confirmEnterRaid. Later taps
						// are ignored until a response path clears the flag.
						if (BattleArrangement.isAnimating == false) {
							BattleArrangement.isAnimating = true;
							confirmEnterRaid();
							super.touchUp(event, x, y, pointer, button);
						}
					} else {
						System.out.println("(XXXXXXXXXXXXXX) MGuildRaidStage is not Top");
					}
				}
			}
		};
		TextButtonWidget btn = new TextButtonWidget(TextStore.getWord(10024), "battleStartBtn", pDetail, "Atlas_Common", "skinFont",
				"battleReady", "battleReady_click", "battleReady", "font_22_border", ColorUtil.rgb(241, 236, 232),
				ColorUtil.rgb(241, 236, 232), 595, 56, 220, 90, 0, 15, false, battleStartListener);
		pDetail.addActor(btn);

		SkinImage listbg = new SkinImage("missionListBox", pDetail, "contentsUI", "listBG", 818, 10, 475, 710);
		pDetail.addActor(listbg);

		// Right-hand stage list. Its cell size and spacing feed updateStageScroll.
		missionList = new ScrollGrid("missionList", pDetail, 5, 1, MAX_ENTRY_COUNT, "Atlas_Common", "missionCell", 835, 20, 441, 690,
				437, 83, 0, 1, 1, 1);

		pDetail.addActor(missionList);

		// The raid rows are built here, after the grid exists, and addStageButtons lays them into
		// it.
		initStageInfos();
		addStageButtons();

		InputListener closeListener = new InputListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				return true;
			}

			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				if (button > 0) {
					return;
				}
				// Close does nothing while the versus screen is up, so the battle flow cannot be
				// torn down mid-entry.
				if (BattleStageManager.isVSScreen) {
					return;
				}

				if (StageManager.isTopStage("MGuildRaidStage")) {
					IndicatorManager2.instance.createContainer();
					close();
					IndicatorManager2.instance.dismiss();
					super.touchUp(event, x, y, pointer, button);
				} else {
					System.out.println("(XXXXXXXXXXXXXX) MGuildRaidStage is not Top");
				}

			}
		};
		SoundButton btn_close = new SoundButton("btnClose", pDetail, "Atlas_Common", "style1_button_back_w78",
				"style1_button_back_w78_click", "style1_button_back_w78", 10, 640, false, closeListener);
		pDetail.addActor(btn_close);

		InputListener rewardListener = new InputListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				return true;
			}

			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				if (StageManager.isTopStage("MGuildRaidStage")) {
					IndicatorManager2.instance.createContainer();
					// The reward tables are prepared before buildRewardPopup reads them for
					// currentRaidId.
					BattleStageManager.initGuildRaidRewardInfo();
					buildRewardPopup();

					IndicatorManager2.instance.hide();
					super.touchUp(event, x, y, pointer, button);
				}
			}
		};
		SoundButton btn_Reward = new SoundButton("btnReward", pDetail, "Atlas_Common", "btnReward", "btnRewardClick", "btnReward",
				760, 656, false, rewardListener);
		btn_Reward.SetAlign(Align.center);
		pDetail.addActor(btn_Reward);

		if (NoticeManager.instance != null) {
			NoticeManager.instance.showMessage("MGuildRaidStage");
			NoticeManager.instance.setMessageBounds(80, 530, 550, 32);
		}
		ClickListener chattingListener = new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				if (StageManager.isTopStage("MGuildRaidStage")) {
					IndicatorManager2.instance.createContainer();
					// The main container ignores touches while the chat window opens and takes
					// them again once openChatManager returns.
					mainContainer.setTouchable(Touchable.disabled);
					MainGame.getInstance().openChatManager();
					mainContainer.setTouchable(Touchable.enabled);
					IndicatorManager2.instance.hide();

					super.clicked(event, x, y);
				}
			}
		};
		SoundButton btn_chatting = new SoundButton("chattingButton", pDetail, "Atlas_Common", "btn_chatting", "btn_chatting_click",
				"btn_chatting", 37, 555, 110, 60, false, chattingListener);
		btn_chatting.SetAlign(Align.center);
		pDetail.addActor(btn_chatting);

		SkinImage tip_line1 = new SkinImage("tipLine0", pDetail, "Atlas_Common", "battleTipLine", 27, 91, 590, 2, Align.left);
		pDetail.addActor(tip_line1);

		SkinImage tip_icon1 = new SkinImage("tipIcon0", pDetail, "Atlas_Common", "battleTip", 14, 110, Align.left);
		pDetail.addActor(tip_icon1);

		SkinImage tip_line2 = new SkinImage("tipLine1", pDetail, "Atlas_Common", "battleTipLine", 27, 31, 590, 2, Align.left);
		pDetail.addActor(tip_line2);

		SkinImage tip_icon2 = new SkinImage("tipIcon1", pDetail, "Atlas_Common", "battleTip", 14, 50, Align.left);
		pDetail.addActor(tip_icon2);

		String msg = TextStore.getMessageInfo(56063);
		LabelActor tip_text1 = new LabelActor("lblTip0", pDetail, msg, "skinFont", "font_17", ColorUtil.rgb(255, 234, 119),
				57, 36, Align.left + Align.bottom);
		pDetail.addActor(tip_text1);
		tip_text1.getLabel().setWrap(true);
		tip_text1.getLabel().setBounds(57, 36, 520, 50);

		String msg1 = TextStore.getMessageInfo(56064);
		LabelActor tip_text2 = new LabelActor("lblTip1", pDetail, msg1, "skinFont", "font_17", ColorUtil.rgb(255, 234, 119),
				57, 96, Align.left + Align.bottom);
		tip_text2.getLabel().setWrap(true);
		tip_text2.getLabel().setBounds(57, 96, 520, 50);

		pDetail.addActor(tip_text2);

		addHeroSpines(arrangementContainer);
		BattleArrangement.isAnimating = false;

		// describeOpenStatus returns "ok" when the content is open. Any other string is handed to
		// setOpeningInfo to be shown on the panel.
		String checkResult = TimeUtils2.describeOpenStatus(4, 0);
		if (checkResult.equals("ok") == false) {
			BattleStageManager.setOpeningInfo(pDetail, checkResult);
		}
	}

	/**
	 * Builds the enemy info popup frame: a dimmed background, panel, title, close button and a new
	 * six-row popupList. It reuses mMinePopupContainer when it exists. The caller fills the list
	 * afterwards through addStageCells.
	 */
	private void buildEnemyInfoPopup() {
		if (mMinePopupContainer == null) {
			mMinePopupContainer = new UiContainer(mainContainer, "containerMinePopUp");
			mMinePopupContainer.setBounds(0, 0, 1280, 730);

		}

		UiContainer pPopup = mMinePopupContainer;
		// Each popup registers a back-key action that empties the list and closes the popup, the
		// same as its close button.
		StageManager.addBackKeyListener(stage, new NamedAction() {
			@Override
			public void execute() {
				clearRewardList();
				closeMinePopup();
			}
		});

		SkinImage poupBG = new SkinImage("backgroundBlur", mainContainer, "Atlas_Common", "blackBG", 0, 0, 1280, 730);
		pPopup.addActor(poupBG);
		SkinImage poupBG1 = new SkinImage("bg", pPopup, "Atlas_Common", "style1_bg1_a0", 310, 40, 660, 620);
		pPopup.addActor(poupBG1);
		SkinImage poupBG2 = new SkinImage("mainFrame", pPopup, "Atlas_Common", "style1_border", 310, 40, 660, 620);
		pPopup.addActor(poupBG2);
		SkinImage poupInnerBG = new SkinImage("innerBg", pPopup, "Atlas_Common", "style1_bg2_a80", 337, 67, 599, 556);
		pPopup.addActor(poupInnerBG);

		SkinImage poupTitleBG = new SkinImage("titleBg", mainContainer, "contentsUI", "titleEnemyInfo", 490, 651, Align.bottom);
		pPopup.addActor(poupTitleBG);

		SkinImage poupTitleDeco = new SkinImage("buttonDeco", mainContainer, "Atlas_Common", "style1_deco1_w115", 861, 560);
		pPopup.addActor(poupTitleDeco);

		InputListener btnCloseListener = new InputListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				return true;
			}

			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				clearRewardList();
				closeMinePopup();
			}
		};
		SoundButton btn_close = new SoundButton("btnBack", mainContainer, "Atlas_Common", "style1_button_close",
				"style1_button_close_click", "style1_button_close", 918, 611, false, btnCloseListener);
		pPopup.addActor(btn_close);

		popupList = new ScrollGrid("mList", pPopup, 99, 1, 6, "Atlas_Common", "style1_row2",
				337, 77, 610, 538, 569, 94, 0, 1, 1, 1);
		pPopup.addActor(popupList);

		mainContainer.addActor(pPopup);
		// Setting stepState to 10 keeps checkVsCompletion from running while a popup is open.
		this.stepState = 10;
	}

	/**
	 * Fills the enemy info popup for stage idx. RaidProgress is initialised for that stage and
	 * rebuilt first, then one UnitStatusPanel is added per entry in entryList order, and the grid
	 * is laid out once after the loop.
	 */
	private void addStageCells(int idx) {
		RaidProgress raidProgress = RaidProgress.getInstance();
		raidProgress.initRaid(idx);
		raidProgress.rebuildList();

		for (int i = 0; i < raidProgress.entryList.size(); i++) {
			// The name comes from the stage number, not the row, so every row of one popup shares
			// it.
			String bName = "stageIdx" + idx;
			InputListener touchData = new TouchData(bName) {

				@Override
				public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
					// The press position is stored so that touchUp can compare it with the release
					// point, allowing up to 10 px on each axis.
					setOffsetX(x);
					setOffsetY(y);
					return true;
				}

				@Override
				public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
					float xx = getOffsetX();
					float yy = getOffsetY();
					if (Math.abs(xx - x) < 10f && Math.abs(yy - y) < 10f) {

					}
				}
			};
			UnitData entry = raidProgress.entryList.get(i);
			Group lineCell = new UnitStatusPanel(popupList, bName, i, popupList.getCellWidth(), popupList.getCellHeight(), entry,
					(TouchData)touchData);
			popupCells.add(lineCell);
		}
		popupList.layoutCells(popupCells);

	}

	/**
	 * Builds the ranking popup frame. It has the same structure as the enemy info popup but is 600
	 * px wide, uses the ranking title, and has an 6-row grid with the "nullList" cell background
	 * and spacing 5.
	 */
	private void buildRankingPopup() {

		if (mMinePopupContainer == null) {
			mMinePopupContainer = new UiContainer(mainContainer, "containerMinePopUp");
			mMinePopupContainer.setBounds(0, 0, 1280, 730);

		}

		UiContainer pPopup = mMinePopupContainer;
		StageManager.addBackKeyListener(stage, new NamedAction() {
			@Override
			public void execute() {
				clearRewardList();
				closeMinePopup();
			}
		});

		SkinImage poupBG = new SkinImage("backgroundBlur", mainContainer, "Atlas_Common", "blackBG", 0, 0, 1280, 730);
		pPopup.addActor(poupBG);
		SkinImage poupBG1 = new SkinImage("bg", pPopup, "Atlas_Common", "style1_bg1_a0", 340, 40, 600, 620);
		pPopup.addActor(poupBG1);
		SkinImage poupBG2 = new SkinImage("mainFrame", pPopup, "Atlas_Common", "style1_border", 340, 40, 600, 620);
		pPopup.addActor(poupBG2);
		SkinImage poupInnerBG = new SkinImage("innerBg", pPopup, "Atlas_Common", "style1_bg2_a80", 367, 67, 539, 556);
		pPopup.addActor(poupInnerBG);

		SkinImage poupTitleBG = new SkinImage("titleBg", mainContainer, "Atlas_Common", "rankingTitle", 500, 651, Align.bottom);
		pPopup.addActor(poupTitleBG);

		SkinImage poupTitleDeco = new SkinImage("buttonDeco", mainContainer, "Atlas_Common", "style1_deco1_w115", 831, 560);
		pPopup.addActor(poupTitleDeco);

		InputListener btnCloseListener = new InputListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				return true;
			}

			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				clearRewardList();
				closeMinePopup();
			}
		};
		SoundButton btn_close = new SoundButton("btnBack", mainContainer, "Atlas_Common", "style1_button_close",
				"style1_button_close_click", "style1_button_close", 888, 611, false, btnCloseListener);
		pPopup.addActor(btn_close);

		popupList = new ScrollGrid("mList", pPopup, 99, 1, 6, "Atlas_Common", "nullList",
				377, 77, 530, 538, 519, 98, 5, 1, 1, 1);
		pPopup.addActor(popupList);

		mainContainer.addActor(pPopup);
		this.stepState = 10;

	}

	/**
	 * Ranks are 1-based: the entry at list position i becomes rank i + 1.
	 */
	private void addRankingCells(List<GuildRaidRankingDataDto> rankingList) {
		for (int i = 0; i < rankingList.size(); i++) {
			GuildRaidRankingDataDto data = rankingList.get(i);
			addRankingCell(data, i + 1);
		}
	}

	/**
	 * Adds one ranking row and lays out the whole grid again, so a list of n entries is laid out n
	 * times.
	 */
	public void addRankingCell(final GuildRaidRankingDataDto data, int idx) {
		String bName = "randking" + idx;
		InputListener touchData = new TouchData(bName) {

			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				setOffsetX(x);
				setOffsetY(y);
				return true;
			}

			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				float xx = getOffsetX();
				float yy = getOffsetY();
				if (Math.abs(xx - x) < 10f && Math.abs(yy - y) < 10f) {

				}
			}
		};

		Group lineCell = new GuildRaidRankingCell(popupList, bName, idx, popupList.getCellWidth(), popupList.getCellHeight(),
				data, (TouchData)touchData);
		popupCells.add(lineCell);
		popupList.layoutCells(popupCells);

	}

	/**
	 * Scrolls the stage list so the current raid's row sits three slots below the top. Row index
	 * is stageCount - currentRaidId. For example, with 12 stages, raid 5 and a slot of 84 px, idx
	 * is 7 and the scroll is 7 * 84 - 3 * 84 = 336.
	 */
	private void updateStageScroll() {
		int idx = stageCount - getCurrentRaidId();
		// A slot is the cell height plus the grid spacing between cells.
		int slotHeight = (int) missionList.getCellHeight() + missionList.spacing;
		float currentScrollY = 0;
		currentScrollY = idx * slotHeight - slotHeight * 3 + currentScrollY;
		missionList.setScrollY(currentScrollY);
	}

	/**
	 * Rebuilds stageInfos in descending stage order. For example, i = 0 gives stage 12 with
	 * background 0, and i = 9 gives stage 3 with background 0 again, because bgIdx cycles through
	 * 0 to 8. Each title is word 5460 followed by the stage number.
	 */
	public void initStageInfos() {
		stageInfos = new ArrayList<GuildRaidStageInfo>();
		for (int i = 0; i < stageCount; i++) {
			GuildRaidStageInfo info = new GuildRaidStageInfo();
			info.type = 0;
			info.bgIdx = i % 9;
			info.stageNo = stageCount - i;
			info.title = TextStore.getWord(5460) + " " + (stageCount - i);
			stageInfos.add(info);
		}
	}

	private void addTicketInfo(UiContainer container) {
		SkinImage ticket_count_item_bg = new SkinImage("ticketCountBG", container, "Atlas_Common", "goods", 655, 183, 100,
				40, Align.left);
		container.addActor(ticket_count_item_bg);
		SkinImage ticket_count_item = new SkinImage("pnlTicketCount", container, "Atlas_Common", "battleCount", 655, 182,
				Align.center);
		container.addActor(ticket_count_item);

		// For example, one ticket left shows "1 / 2". Zero tickets use bracketed color markup so
		// that only the 0 is drawn in red.
		String ticketCountString = Integer.toString(entranceCount) + " / " + MAX_ENTRANCE_COUNT;
		if (entranceCount == 0) {
			ticketCountString = "[#ff7272]" + entranceCount + "[] / " + MAX_ENTRANCE_COUNT;
		}
		LabelActor ticketCount = new LabelActor("lblEntranceCount", container, ticketCountString, "skinFont", "font_18",
				Color.WHITE, 711, 183, Align.center);
		container.addActor(ticketCount);
	}

	/**
	 * Throws away the arrangement container by name and builds a new one in mainContainer with
	 * fresh deck figures.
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
	 * Draws the current normal deck, if the normal slot holds troops. Troop 0 is the lord, drawn
	 * at slot 0. The remaining troops are sorted by power, strongest first, and drawn at slots 1
	 * onward. posBase has seven rows, so at most six non-lord units have a place. Field 2 of the
	 * character data gives the figure code.
	 */
	public void addHeroSpines(UiContainer container) {

		BattleArrangement battleManager = BattleArrangement.getInstance();
		if (battleManager.hasTroopInSlot(BattleArrangement.TYPE_NORMAL)) {
			int cnt = battleManager.mainTroops.size();
			ArrayList<Integer> compositions = new ArrayList<Integer>();
			// The loop starts at 1 because index 0 is the lord, who is drawn separately.
			for (int i = 1; i < cnt; i++) {
				Integer iValue = new Integer(battleManager.mainTroops.get(i).characterCode);
				compositions.add(iValue);
			}

			int[][] posBase = slotPositions;
			int lordCode = ChtDataManager.getChtData(battleManager.mainTroops.get(0).characterCode, 2);
			// Seven-slot decks use the alternate slot order.
			if (BattleStageManager.stageDeckSlotCount == 7) {
				posBase = slotPositionsAlt;
			}

			UnitWidget heroSpine = new UnitWidget("spineUIHero", container, lordCode, posBase[0][0] - 100, posBase[0][1] + 50 - 5,
					1f);
			heroSpine.showAnimation("standing", true);
			heroSpine.setFlipped(true);
			heroSpine.setScale(1f);
			container.addActor(heroSpine);

			ArrayList<RankedHero> rankedList = sortHeroes(compositions);

			for (int i = 0; i < rankedList.size(); i++) {
				int heroCode = rankedList.get(i).heroId;
				if (heroCode > -1) {
					int spineCode = ChtDataManager.getChtData(heroCode, 2);
					UnitWidget unitSpine = new UnitWidget("spineUIUnit" + i, container, spineCode, posBase[i + 1][0] - 100,
							posBase[i + 1][1] + 50 - 5, 1f);
					unitSpine.showAnimation("standing", true);
					unitSpine.setFlipped(true);
					unitSpine.setScale(1f);
					container.addActor(unitSpine);
				}
			}

		}
	}

	/**
	 * Turns unit codes into RankedHero entries sorted by power, highest first. Negative codes are
	 * dropped. Power is field 12 of the character data modulo 1000, for example 2150 gives 150.
	 * Collections.sort is stable, so units with equal power keep their deck order.
	 */
	public ArrayList<RankedHero> sortHeroes(ArrayList<Integer> compositions) {
		int heroCount = compositions.size();
		ArrayList<RankedHero> rankedList = new ArrayList<RankedHero>();

		for (int i = 0; i < heroCount; i++) {
			int heroCode = compositions.get(i);
			if (heroCode > -1) {
				int unitClass = ChtDataManager.getChtData(heroCode, 12);
				int power = unitClass % 1000;
				RankedHero rh = new RankedHero(heroCode, power);
				rankedList.add(rh);
			}
		}

		Collections.sort(rankedList, new RankedHeroComparator());
		return rankedList;
	}

	/**
	 * Reached from confirmEnterRaid once nothing has changed. It sets battle mode 1 and goes
	 * straight to the enemy lineup when the arrangement is valid. Otherwise it resets the stage
	 * selection and opens the arrangement screen, whose done callback leads to the same place.
	 */
	public void startBattle() {
		if (entranceCount < -111111) {
			// This branch releases the input flags and shows message 100019, so the screen takes
			// taps again.
			IndicatorManager2.instance.dismiss();
			BattleArrangement.isLocked = true;
			BattleArrangement.isAnimating = false;
			BattleStageManager.isVSScreen = false;
			String msg = TextStore.getMessageInfo(100019);
			MessageDialog3 dhs = new MessageDialog3();
			dhs.show(msg);

		} else {
			GameConfig2.battleMode = 1;
			IndicatorManager2.instance.show();

			if (battleManager.isValid()) {
				setupEnemyBattle();
			} else {
				StageMissionManager.getInstance().resetSelection();
				showTransitionToBattle();
			}
			IndicatorManager2.instance.dismiss();
		}
	}

	/**
	 * Opens the arrangement screen for the current battle type. Its done callback runs
	 * setupEnemyBattle.
	 */
	private void showTransitionToBattle() {

		TroopsArrangementScreen.ArrangementCallback callback = new TroopsArrangementScreen.ArrangementCallback() {
			@Override
			public void onDone() {
				setupEnemyBattle();
			}
		};

		// 0.92f is passed unchanged to TroopsArrangementScreen. setupEnemyBattle runs only when the
		// transition finishes.
		TroopsArrangementScreen fps = new TroopsArrangementScreen(BattleArrangement.battleType, 0.92f);
		fps.setCallback(callback);
	}

	/**
	 * Opens the troop tank manager. Its done callback rebuilds the versus screen through
	 * setupEnemyBattle.
	 */
	private void showResultPopup() {
		TroopManager.Callback callback = new TroopManager.Callback() {
			@Override
			public void onDone() {
				setupEnemyBattle();
			}
		};
		TroopTankManager fdf = new TroopTankManager();
		fdf.setListener(callback);
	}

	/**
	 * Reads the enemy lineup for lastEnteredRaidId as rows of {code, stars, grade, level}. Row 0
	 * becomes the lord, marked favorite, and every later row becomes a unit. The lineup is then
	 * passed with the player's current troops to setupBattlePhase.
	 */
	public void setupEnemyBattle() {
		ArrayList<CharacterData> enemyHeroes = new ArrayList<CharacterData>();
		int[][] entry = BattleStageManager.getInstance().getEnemyInfo(lastEnteredRaidId, "guildRaid");

		int lordCode = entry[0][0];
		CharacterData troopLord = new CharacterData(lordCode);
		troopLord.favorite = true;
		troopLord.characterCode = entry[0][0];
		troopLord.starCount = entry[0][1];
		troopLord.grade = entry[0][2];
		troopLord.level = entry[0][3];
		// add to enemy hero list
		enemyHeroes.add(troopLord);

		for (int i = 1; i < entry.length; i++) {
			int unitCode = entry[i][0];
			CharacterData unit = new CharacterData(unitCode);
			unit.favorite = false;
			unit.characterCode = entry[i][0];
			unit.starCount = entry[i][1];
			unit.grade = entry[i][2];
			unit.level = entry[i][3];
			// add to enemy hero list
			enemyHeroes.add(unit);
		}

		// build the battle screen using the current troops and enemyHeroes
		setupBattlePhase(battleManager.currentTroops, enemyHeroes);
	}

	/**
	 * Hides the detail panel and builds the versus screen through BattleArrangement.buildBattleUI
	 * with four actions: start raid (inventory check, then enterRaid), rearrange (arrangement
	 * screen), result (troop tank manager) and cancel (back to the list). The vs containers must
	 * exist before buildBattleUI receives them. stepState is set last so that the next act begins
	 * the slot animation.
	 */
	private void setupBattlePhase(final ArrayList<CharacterData> makeupHeroes,
			final ArrayList<CharacterData> battleHeroes) {
		phase = 3;
		setArrangementVisible(false);
		InputListener battleAction = new InputListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				return true;
			}

			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				if (StageManager.isTopStage("MGuildRaidStage")) {
					System.out.println("(TOP) MGuildRaidStage is Top");
					IndicatorManager2.instance.createContainer();

					// The versus containers and the back-key action are removed before the
					// arrangement screen opens. setupEnemyBattle builds them again afterwards.
					disposeVsContainers();
					BattleArrangement.isAnimating = true;

					showTransitionToBattle();
					IndicatorManager2.instance.hide();
				} else {
					System.out.println("(XXXXXXXXXXXXXX) MGuildRaidStage is not Top");
				}
			}
		};

		InputListener startRaidAction = new InputListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				return true;
			}

			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				if (StageManager.isTopStage("MGuildRaidStage")) {
					System.out.println("(TOP) MGuildRaidStage is Top");
					// The check returns "OK" or a message. Any other string shows a two-button
					// dialog whose confirm action opens TroopManager(0, false), and the raid is
					// not entered.
					String ret = BattleStageManager.isFullInven_battleDaily();
					if (!ret.equals("OK")) {
						ActionCallback btnCallback = new ActionCallback() {
							@Override
							public void run() {
								IndicatorManager2.instance.show();
								new TroopManager(0, false);
								IndicatorManager2.instance.dismiss();
							}
						};
						MessageDialog3 dhs = new MessageDialog3();
						dhs.show(ret, true, btnCallback, null, TextStore.getWord(200), TextStore.getWord(10018), false, 520, 275);
					} else {
						enterRaid();
					}
				} else {
					System.out.println("(XXXXXXXXXXXXXX) MGuildRaidStage is not Top");
				}

			}

		};

		InputListener battleCancelAction = new InputListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				return true;
			}

			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				if (StageManager.isTopStage("MGuildRaidStage")) {
					System.out.println("(TOP) MGuildRaidStage is Top");
					// Cancel is ignored while an animation runs.
					if (BattleArrangement.isAnimating == false) {
						IndicatorManager2.instance.createContainer();
						StageManager.setStagesVisible(stage, true);
						setArrangementVisible(true);
						disposeVsContainers();

						// Any list rebuild still pending from a raid change is applied now that
						// the list is visible again.
						refreshIfNeeded();
						IndicatorManager2.instance.hide();
					}
				} else {
					System.out.println("(XXXXXXXXXXXXXX) MGuildRaidStage is not Top");
				}
			}

		};

		InputListener resultAction = new InputListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				return true;
			}

			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				if (StageManager.isTopStage("MGuildRaidStage")) {
					System.out.println("(TOP) MGuildRaidStage is Top");
					IndicatorManager2.instance.createContainer();
					disposeVsContainers();
					BattleArrangement.isAnimating = true;
					showResultPopup();
					IndicatorManager2.instance.hide();

				} else {
					System.out.println("(XXXXXXXXXXXXXX) MGuildRaidStage is not Top");
				}
			}

		};
		createVsContainers();
		// The back key repeats the cancel button, except that it does not call refreshIfNeeded.
		StageManager.addBackKeyListener(stage, new NamedAction() {
			@Override
			public void execute() {
				if (StageManager.isTopStage("MGuildRaidStage")) {
					System.out.println("(TOP) MGuildRaidStage is Top");
					if (BattleArrangement.isAnimating == false) {
						IndicatorManager2.instance.createContainer();
						StageManager.setStagesVisible(stage, true);
						setArrangementVisible(true);
						disposeVsContainers();

						IndicatorManager2.instance.hide();
					}
				} else {
					System.out.println("(XXXXXXXXXXXXXX) MGuildRaidStage is not Top");
				}
			}
		});
		battleManager.buildBattleUI(makeupHeroes, battleHeroes, stage, mainContainer, vsContainer, vsTopContainer,
				vsBottomContainer, "aaa",  startRaidAction, battleAction, resultAction,  
				battleCancelAction,0);
		stepState = MODE_STAGE;
	}

	/**
	 * Runs only when needsRefresh is set and clears it first, so repeated calls rebuild the stage
	 * list at most once per detected change.
	 */
	private void refreshIfNeeded() {
		if (needsRefresh) {
			needsRefresh = false;
			missionCells.clear();
			missionList.clearCells();
			addStageButtons();
		}	
	}

	/**
	 * Adds one GuildRaidStageCell per stageInfos entry, each with two listeners. The ranking
	 * listener requests the ranking for that stage and fills a ranking popup. The open listener
	 * builds the enemy info popup and fills it through addStageCells. Every cell also receives
	 * currentRaidId.
	 */
	private void addStageButtons() {
		for (int i = 0; i < stageInfos.size(); i++) {
			GuildRaidStageInfo info = stageInfos.get(i);
			// This matches info.stageNo from initStageInfos, and it is declared final so the
			// listeners keep the number of their own row.
			final int stageNo = stageCount - i;

			InputListener rankingListener = new InputListener() {
				@Override
				public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
					return true;
				}
				@Override
				public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
					ResponseCallback callback = new ResponseCallback() {
						@Override
						public void onComplete(DtoResponse response) {
							if (NetworkQueue.isFailed(response)) {
								IndicatorManager2.instance.dismiss();

								// USER:6114 shows a fixed text saying no ranking exists. Any other
								// failure gets the generic response dialog.
								if(response.Status.equals("USER:6114")) {
									MessageDialog3 dhs = new MessageDialog3();
									dhs.show("Ranking information does not exist");
								}
								else {
									PopupManager.instance.showResponseDialog(response, null, 0, 0);									
								}
							} else {
								ResGuildRaidRankingInfo userRike = (ResGuildRaidRankingInfo) response;
								userRike.setData();

								// The popup frame and popupList must exist before addRankingCells
								// adds rows to them.
								buildRankingPopup();
								addRankingCells(userRike.getGuildRaidRankingList());
								IndicatorManager2.instance.dismiss();
							}
						}
					};

					// The indicator shown here is dismissed in every branch of the callback.
					IndicatorManager2.instance.show();
					BattleStageManager.requestGuildRaidRankingInfo(callback, stageNo);
				}
			};
			InputListener openListener = new InputListener() {
				@Override
				public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
					return true;
				}

				@Override
				public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
					buildEnemyInfoPopup();
					addStageCells(stageNo);
				}
			};
			GuildRaidStageCell item = new GuildRaidStageCell(missionList, "item" + i, GuildRaidStage.currentRaidId, missionList.getCellWidth(), missionList.getCellHeight(),
					info, rankingListener, openListener);
			missionCells.add(item);
		}
		missionList.layoutCells(missionCells);
	}
	

	public static int getCurrentRaidId() {
		return GuildRaidStage.currentRaidId;
	}

	/**
	 * Creates the full-screen versus container with top and bottom child containers. buildBattleUI
	 * and updateSlotPositions work in these three.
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
	 * Also removes the stage's back-key action. The null check lets repeated calls, such as cancel
	 * and back key, dispose the container only once.
	 */
	private void disposeVsContainers() {
		StageManager.removeBackKeyListener(stage);
		if (vsContainer != null) {
			vsContainer.dispose();
			vsContainer = null;
		}
	}

	private void setArrangementVisible(boolean visible) {
		if (detailContainer != null) {
			detailContainer.setVisible(visible);
		}
	}

	/**
	 * Called on every frame from act. While phase is 3 and stepState is MODE_STAGE, it advances
	 * the versus slot positions, and a return value of 10 ends the updates.
	 */
	private void checkVsCompletion() {

		if (phase == 3 && stepState == MODE_STAGE) {
			int idx = battleManager.updateSlotPositions(mainContainer, vsTopContainer, vsBottomContainer, vsContainer);
			if (idx == 10) {
				stepState = 10;
			}
		}

	}

	/**
	 * Builds nothing until the server answers. On failure only the response popup appears, and
	 * instance is not set.
	 */
	public GuildRaidStage() {
		super();
		// The entry answer (tickets, raid id, canEnter) is applied before the stage is built.
		BattleStageManager.requestGuildRaidEnter(new ResponseCallback() {
			@Override
			public void onComplete(DtoResponse response) {
				if (NetworkQueue.isFailed(response)) {
					PopupManager.instance.showResponse(response);
					return;
				}
				response.setData();
				init();
				GuildRaidStage.instance = GuildRaidStage.this;
			}
		});
	}

	/**
	 * Adds one PvP reward row to the open popupList and lays out the grid again. A popup must
	 * already be built, because popupList is null otherwise.
	 */
	public void addPvPReward(final PvPContentsReward data, int idx) {
		String bName = "reward" + idx;
		InputListener touchData = new TouchData(bName) {

			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				setOffsetX(x);
				setOffsetY(y);
				return true;
			}

			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				float xx = getOffsetX();
				float yy = getOffsetY();
				if (Math.abs(xx - x) < 10f && Math.abs(yy - y) < 10f) {

				}
			}
		};

		Group lineCell = new PvPRewardCell(popupList, bName, idx, popupList.getCellWidth(), popupList.getCellHeight(), data,
				(TouchData)touchData);
		popupCells.add(lineCell);
		popupList.layoutCells(popupCells);
	}

	/**
	 * popupList is set to null here, so the add-cell methods work only after another popup builder
	 * has created a new grid.
	 */
	private void clearRewardList() {
		popupCells.clear();
		popupList.clearCells();
		popupList = null;
	}

	/**
	 * Removes the back-key action of the popup's stage, then disposes the popup container and sets
	 * it to null so the next builder creates a new one.
	 */
	private void closeMinePopup() {
		StageManager.removeBackKeyListener(mMinePopupContainer.getGroup().getStage());
		mMinePopupContainer.dispose();
		mMinePopupContainer = null;
	}

	/**
	 * Builds the reward popup for currentRaidId, with a 5-row grid and a footnote. Rows are added
	 * in this order: the last-hit reward with index 7, each ranked reward with indexes 1 to n,
	 * then the last-hit reward again with index 0. addRewardCell turns each index k into the label
	 * number k + 1.
	 */
	private void buildRewardPopup() {
		if (mMinePopupContainer == null) {
			mMinePopupContainer = new UiContainer(mainContainer, "containerMinePopUp");
			mMinePopupContainer.setBounds(0, 0, 1280, 730);
		}

		UiContainer pPopup = mMinePopupContainer;
		StageManager.addBackKeyListener(stage, new NamedAction() {
			@Override
			public void execute() {
				clearRewardList();
				closeMinePopup();
			}
		});

		SkinImage poupBG = new SkinImage("backgroundBlur", mainContainer, "Atlas_Common", "blackBG", 0, 0, 1280, 730);
		pPopup.addActor(poupBG);
		SkinImage poupBG1 = new SkinImage("bg", pPopup, "Atlas_Common", "style1_bg1_a0", 290, 40, 700, 620);
		pPopup.addActor(poupBG1);
		SkinImage poupBG2 = new SkinImage("mainFrame", pPopup, "Atlas_Common", "style1_border", 290, 40, 700, 620);
		pPopup.addActor(poupBG2);
		SkinImage poupInnerBG = new SkinImage("innerBg", pPopup, "Atlas_Common", "style1_bg2_a80", 317, 96, 639, 527);
		pPopup.addActor(poupInnerBG);

		 SkinImage poupTitleBG = new SkinImage("titleBg", mainContainer, "contentsUI", "rewardDeco", 425, 651, Align.bottom);
		 pPopup.addActor(poupTitleBG);

		SkinImage poupTitleDeco = new SkinImage("buttonDeco", mainContainer, "Atlas_Common", "style1_deco1_w115", 881, 560);
		pPopup.addActor(poupTitleDeco);

		InputListener btnCloseListener = new InputListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				return true;
			}

			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				clearRewardList();
				closeMinePopup();
			}
		};
		SoundButton btn_close = new SoundButton("btnBack", mainContainer, "Atlas_Common", "style1_button_close",
				"style1_button_close_click", "style1_button_close", 938, 611, false, btnCloseListener);
		pPopup.addActor(btn_close);

		popupList = new ScrollGrid("mListPopup", pPopup, 99, 1, 5, "Atlas_Common", "style1_row2", 327,
				106, 630, 509, 619, 94, 3, 1, 1, 1);
		pPopup.addActor(popupList);

		mainContainer.addActor(pPopup);

		int[][] guildRaidRewardInfo = BattleStageManager.getGuildRaidRewardInfo(currentRaidId);
		int[] guildRaidLastHitRewardInfo = BattleStageManager.getGuildRaidLastHitRewardInfo(currentRaidId);
		addRewardCell(guildRaidLastHitRewardInfo, 7);
		for (int i = 1; i <= guildRaidRewardInfo.length; i++) {
			addRewardCell(guildRaidRewardInfo[i - 1], i);
		}
		
		addRewardCell(guildRaidLastHitRewardInfo, 0);
		
		// Footnote text 56065, prefixed with a filled-circle bullet.
		String str = "\u25cf "+TextStore.getMessageInfo(56065);
		LabelActor ra = new LabelActor("lblCalculateDateInfo", pPopup, str, "skinFont", "font_18", ColorUtil.rgb(255, 255, 255),
				327, 63, Align.left + Align.bottom);
		pPopup.addActor(ra);
	}

	/**
	 * Adds one reward row. Its label is (idx + 1), then word 5901, a space and word 10073, so idx
	 * 2 gives "3" followed by those words. The whole grid is laid out again after each add.
	 */
	public void addRewardCell(int[] data, int idx) {
		String bName = "reward" + idx;
		InputListener touchData = new TouchData(bName) {

			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				setOffsetX(x);
				setOffsetY(y);
				return true;
			}

			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				float xx = getOffsetX();
				float yy = getOffsetY();
				if (Math.abs(xx - x) < 10f && Math.abs(yy - y) < 10f) {

				}
			}
		};

		int oper = idx + 1;
		String rankingLabel = oper + TextStore.getWord(5901) + " " + TextStore.getWord(10073);

		Group lineCell = new ResourceCountCell(popupList, bName, idx, popupList.getCellWidth(), popupList.getCellHeight(),
				data, (TouchData)touchData, rankingLabel);
		popupCells.add(lineCell);
		popupList.layoutCells(popupCells);
	}

	/**
	 * Fixes the battle type and loads the atlases and fonts before buildStage, because every
	 * SkinImage and LabelActor there looks up these skins. The normal troop list is selected first
	 * so addHeroSpines draws that deck. lastEnteredRaidId records the raid id present after the
	 * constructor's enter response.
	 */
	private void init() {
		BattleStageManager.battleType = BattleStageManager.BATTLE_TYPE_GUILD_RAID;
		loadAssets();

		battleManager = BattleArrangement.getInstance();
		battleManager.selectTroopList(BattleArrangement.TYPE_NORMAL);
		StageMissionManager.getInstance().selectStage(-1);
		buildStage();
		lastEnteredRaidId = currentRaidId;
		needsRefresh = false;
	}

	/**
	 * Second enter request, sent from the versus screen's start raid button. A new owner or a new
	 * raid id shows a message and stops, and the raid-change dialog's button returns to the list
	 * and rebuilds it. Otherwise a start-combat request follows. On success it writes the
	 * arrangement, closes the guild window and this stage, and resets the scene.
	 */
	public void enterRaid() {
		IndicatorManager2.instance.show();
		ResponseCallback callback = new ResponseCallback() {
			@Override
			public void onComplete(DtoResponse response) {
				if (NetworkQueue.isFailed(response)) {
					IndicatorManager2.instance.dismiss();
					PopupManager.instance.showResponse(response);
				} else {
					ResGuildRaidEnter userRike = (ResGuildRaidEnter) response;
					userRike.setData();
					needsRefresh = false;

					// The owner check applies only when an owner is known, meaning the SN is above
					// -1 and the name is non-empty.
					if (lastOwnerSN > -1 && lastOwnerName.equals("") == false) {
						int userSN = UserData.getUserSN();
						if (lastOwnerSN != userSN) {
							needsRefresh = true;
							String tmplate = TextStore.getMessageInfo(56066);
							String msgStr = String.format(tmplate, lastOwnerName);
							MessageDialog3 dhs = new MessageDialog3();
							dhs.show(msgStr);
						}
					}
					if (lastEnteredRaidId != GuildRaidStage.currentRaidId) {
						needsRefresh = true;
						// The new id is recorded at once, so the raid-change message appears only
						// once for each change.
						lastEnteredRaidId = GuildRaidStage.currentRaidId;
						ActionCallback btnCallback = new ActionCallback() {
							@Override
							public void run() {
								IndicatorManager2.instance.createContainer();
								StageManager.setStagesVisible(stage, true);
								setArrangementVisible(true);
								disposeVsContainers();

								refreshIfNeeded();
								IndicatorManager2.instance.hide();
							}
						};
						String msg = TextStore.getMessageInfo(56068);
						MessageDialog3 dhs = new MessageDialog3();
						dhs.show(msg, btnCallback);

					}

					if (needsRefresh) {
						IndicatorManager2.instance.dismiss();

					} else {
						ResponseCallback callback = new ResponseCallback() {
							@Override
							public void onComplete(DtoResponse response) {
								if (NetworkQueue.isFailed(response)) {
									IndicatorManager2.instance.dismiss();
									// On failure the arrangement is locked and animation is
									// cleared before the message for the specific status is
									// chosen.
									BattleArrangement.isLocked = true;
									BattleArrangement.isAnimating = false;
									if(response.Status.equals("USER:5032")) {
										PopupManager.instance.showMessageWithCallback(TextStore.getMessageInfo(100019), null, 0, 0);
									}
									else if(response.Status.equals("USER:6116")) {
										PopupManager.instance.showMessageWithCallback("Invaid guild raid", null, 0, 0);
									}
									else if(response.Status.equals("USER:6115")) {
										MessageDialog3 dhs = new MessageDialog3();
										String msg = TextStore.getMessageInfo(56067);
										dhs.show(msg);
									}
									
									else {
										PopupManager.instance.showResponseDialog(response, null, 0, 0);	
									}

								} else {
									ResGuildRaidStartCombat resp = (ResGuildRaidStartCombat) response;
									resp.setData();
									BattleStageManager.battleStartTime = TimeUtils2.currentMillis();
									// The battle reads the deck from StaticData.chtArrangement.
									battleManager.writeArrangement();
									GuildManager.getInstance().getView().close();
									// On success the guild window and this stage are closed and the scene reset before
									// the indicator is dismissed.
									GuildRaidStage.this.close();
									MainGame.getInstance().resetScene(false);

									IndicatorManager2.instance.dismiss();
								}
							}
						};
						BattleStageManager.requestGuildRaidStartCombat(callback, GuildRaidStage.currentRaidId);
					}
				}
			}
		};
		BattleStageManager.requestGuildRaidEnter(callback);

	}

	/**
	 * First step after the battle start button. It sends an enter request and applies the same
	 * owner and raid-id checks as enterRaid. A change clears the input flags, rebuilds the list
	 * and puts the start button on cooldown. No change leads on to startBattle.
	 */
	public void confirmEnterRaid() {
		IndicatorManager2.instance.show();
		ResponseCallback callback = new ResponseCallback() {
			@Override
			public void onComplete(DtoResponse response) {
				if (NetworkQueue.isFailed(response)) {
					BattleStageManager.isVSScreen = false;
					BattleArrangement.isAnimating = false;
					IndicatorManager2.instance.dismiss();
					// Clearing both flags on failure makes the start and close buttons respond
					// again.
					PopupManager.instance.showResponse(response);
				} else {
					ResGuildRaidEnter userRike = (ResGuildRaidEnter) response;
					userRike.setData();
					needsRefresh = false;

					if (lastOwnerSN > -1 && lastOwnerName.equals("") == false) {
						int userSN = UserData.getUserSN();
						if (lastOwnerSN != userSN) {
							needsRefresh = true;
							String tmplate = TextStore.getMessageInfo(56066);
							String msgStr = String.format(tmplate, lastOwnerName);
							MessageDialog3 dhs = new MessageDialog3();
							dhs.show(msgStr);
						}
					}
					if (lastEnteredRaidId != GuildRaidStage.currentRaidId) {
						needsRefresh = true;
						lastEnteredRaidId = GuildRaidStage.currentRaidId;
						String msg = TextStore.getMessageInfo(56068);
						MessageDialog3 dhs = new MessageDialog3();
						dhs.show(msg);
					}

					if (needsRefresh) {					
						BattleStageManager.isVSScreen = false;
						BattleArrangement.isAnimating = false;
						refreshIfNeeded();
						startCooldown();
						IndicatorManager2.instance.dismiss();

					} else {
						startBattle();
						IndicatorManager2.instance.hide();
					}
				}
			}
		};
		BattleStageManager.requestGuildRaidEnter(callback);
	}

	/**
	 * Presses and disables the battle start button, then adds an action that counts startCooldown
	 * from 1 on each frame. When the count passes 170, that is after 170 frames, the action
	 * restores the button and ends. A call while startCooldown is not 0 does nothing, so cooldowns
	 * never stack.
	 */
	private void startCooldown() {
		Action cooltime;
		// The button is found by the name "battleStartBtn" given to it in buildStage.
		TextButtonWidget startButton = (TextButtonWidget) detailContainer.getMEntity("battleStartBtn");
		if (startCooldown == 0) {
			startCooldown = 1;
			startButton.setPressed(true);
			startButton.setTouchable(Touchable.disabled);

			cooltime = new Action() {
				@Override
				public boolean act(float delta) {
					boolean completed = false;
					startCooldown++;
					if (startCooldown > 170) {
						startCooldown = 0;
						startButton.setPressed(false);
						startButton.setTouchable(Touchable.enabled);
						completed = true;
					}
					return completed;
				}
			};
			startButton.getActor().addAction(cooltime);
		}
	}

	/**
	 * Registers the atlases under the skin names the UI code uses: "Atlas_Common", "chtIcon0",
	 * "itemIcon", "consumablesIcon" and "contentsUI". Fonts are registered as "skinFont"
	 * resources, some only when a getSkin lookup returns null. The 39-size shadowed font, with a
	 * black shadow offset by 3 px, is used by the title.
	 */
	private void loadAssets() {
		assetStore = SkinManager.getInstance();
		TextureAtlas atlas = AssetLoadManager.getTextureAtlas("uiImgCommon/Atlas_Common.atlas");
		assetStore.addSkinWithAtlas("Atlas_Common", atlas);

		TextureAtlas chtAtlas = AssetLoadManager.getTextureAtlas("uiImgIcon/chtIcon0");
		assetStore.addSkinWithAtlas("chtIcon0", chtAtlas);

		TextureAtlas iAtlas = AssetLoadManager.getTextureAtlas("uiImgItem/itemIcon");
		assetStore.addSkinWithAtlas("itemIcon", iAtlas);
		TextureAtlas consumablesAtlas = AssetLoadManager.getTextureAtlas("uiImgItem/consumablesIcon");
		assetStore.addSkinWithAtlas("consumablesIcon", consumablesAtlas);

		atlas = AssetLoadManager.getTextureAtlas("uiImgGuildRaid/guildRaidUI");
		assetStore.addSkinWithAtlas("contentsUI", atlas);

		BitmapFont font = AssetLoadManager.getSizedFont(22, "GodoM");
		if (font != null) {
			if (assetStore.getSkin("GodoM") == null) {
				assetStore.addResource("skinFont", "font_22", font);
			}
		}
		font = AssetLoadManager.getSizedFont(22, "GodoB");
		if (font != null) {
			if (assetStore.getSkin("font_22") == null) {
				assetStore.addResource("skinFont", "font_22", font);
			}
		}

		font = AssetLoadManager.getSizedFont(18, "GodoB");
		if (font != null) {
			if (assetStore.getSkin("font_18") == null) {
				assetStore.addResource("skinFont", "font_18", font);
			}
		}

		font = AssetLoadManager.getSizedFont(16, "GodoM");
		assetStore.addResource("skinFont", "font_16", font);

		BitmapFont myFont = AssetLoadManager.getSizedShadowFont(39, "GodoB", 3, 3, Color.BLACK);
		assetStore.addResource("skinFont", "font_39_shadow", myFont);
	}

	/**
	 * Only the raid's own "contentsUI" atlas is released. The common and icon atlases stay loaded.
	 */
	private void unloadAssets() {
		SkinManager.getInstance().removeSkin("contentsUI");
		AssetLoadManager.unloadTextureAtlas("uiImgGuildRaid/guildRaidUI");
	}

	/**
	 * Removes the back-key action, disposes the containers, releases the raid atlas, destroys the
	 * stage pushed under "MGuildRaidStage" and clears instance.
	 */
	public void close() {
		StageManager.removeBackKeyListener(stage);
		if (mainContainer != null) {
			mainContainer.dispose();
		}

		if (arrangementContainer != null) {
			arrangementContainer.dispose();
		}
		unloadAssets();
		StageManager.destroyStageNamed("MGuildRaidStage");
		instance = null;
	}

	/**
	 * Orders heroes by power from highest to lowest, and returns 0 for equal power so a stable
	 * sort keeps their order.
	 */
	class RankedHeroComparator implements Comparator {
		public int compareHeroes(RankedHero information1, RankedHero information2) {
			int result = 0;
			if (information1.power > information2.power) {
				result = -1;
			} else if (information1.power < information2.power) {
				result = 1;
			}
			return result;
		}

		@Override
		public int compare(Object o1, Object o2) {
			return compareHeroes((RankedHero) o1, (RankedHero) o2);
		}
	}

	/**
	 * A unit code paired with the power that sortHeroes derived from its character data.
	 */
	class RankedHero {
		int heroId;
		int power;
		public RankedHero(int id, int heroPower) {
			super();
			heroId = id;
			power = heroPower;
		}
	}
}
