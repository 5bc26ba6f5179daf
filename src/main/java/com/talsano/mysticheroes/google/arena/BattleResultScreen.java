package com.talsano.mysticheroes.google.arena;

import com.aw.mTutorial.SelectTutorialManager;
import com.aw.quest.QuestManager;
import com.aw.reward.MBattleReward;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.talsano.mysticheroes.google.MainGame;
import com.talsano.mysticheroes.google.achievement2.IndicatorManager2;
import com.talsano.mysticheroes.google.achievement2.StageManager;
import com.talsano.mysticheroes.google.assets.AssetLoadManager;
import com.talsano.mysticheroes.google.data.text.TextStore;
import com.talsano.mysticheroes.google.itemui.RewardPanel2;
import com.talsano.mysticheroes.google.itemui.RewardWidget;
import com.talsano.mysticheroes.google.network.NetworkQueue;
import com.talsano.mysticheroes.google.network.ResponseCallback;
import com.talsano.mysticheroes.google.network.response.DtoResponse;
import com.talsano.mysticheroes.google.stage.BattleStageManager;
import com.talsano.mysticheroes.google.ui3.ColorUtil;
import com.talsano.mysticheroes.google.ui3.CompletionListener;
import com.talsano.mysticheroes.google.ui3.LabelActor;
import com.talsano.mysticheroes.google.ui3.SkinImage;
import com.talsano.mysticheroes.google.ui3.SkinManager;
import com.talsano.mysticheroes.google.ui3.TextButtonWidget;
import com.talsano.mysticheroes.google.ui3.UiContainer;

import java.util.ArrayList;

/**
 * The result screen after a battle, a raid (conquest ticket) or a mini game: stage
 * "MBattleResultCanvas" with the win or defeat title, the experience gained (mainExp), the
 * rewards of MBattleReward, and an OK button that closes it and calls the listener. While auto
 * restart runs, each result is counted into the totals and, while restarts are left, the screen closes
 * by itself and the battle's listener starts the next run (startNextRun); the last run's result stays.
 */
public class BattleResultScreen {

	public static final String STAGE_NAME = "MBattleResultCanvas";
	/** Frames an auto-restart result stays before it closes by itself. */
	public static final int AUTO_CLOSE_FRAMES = 120;
	/** Reward icons in one row of the screen. */
	static final int REWARDS_PER_ROW = 8;

	/** Experience gained by the battle, set by the end-of-combat responses. */
	public static int mainExp = 0;
	/** True when the gained experience raised the player level; closing shows the level-up popup. */
	public static boolean pendingFlag = false;
	/** True while the result screen is open over the battle map, whose atlas must then stay. */
	public static boolean d = false;
	/** 0 defeat, 1 win, 2 raid win (conquest ticket); read once by the next result screen. */
	public static int lastResultType = -1;
	/** Result titles, by result (0 win, 1 defeat); rebuilt after a language change. */
	public static ArrayList<String> defeatMessages = null;
	/** The same list: the arena's result has the same titles (TextStore's language change clears both). */
	public static ArrayList<String> arenaMessages = null;
	/** The open result screen, or null. */
	public static BattleResultScreen current = null;

	private final CompletionListener listener;
	private Stage stage;
	private UiContainer container;
	private boolean win;
	private boolean closed = false;

	public BattleResultScreen(CompletionListener listener) {
		this.listener = listener;
		current = this;
		d = true;
		win = lastResultType == 2 || MBattleReward.battleResultWin;
		lastResultType = -1;
		if (BattleStageManager.autoRestartNum >= 0) {
			countAutoRestart(win);
			if (!isAutoRestarting()) resetAutoRestart();
		}
		loadMessages();
		buildUi();
		if (win) {
			// A cleared stage gives its quest (marked new for the stage it opens at) and may start its select tutorial
			// (a story stage's result only: the other modes and mini-games keep the last story stage in selectedStageNo).
			if (BattleStageManager.battleType == BattleStageManager.BATTLE_TYPE_STAGE) {
				QuestManager.addStageClearQuest(BattleStageManager.selectedStageNo);
				QuestManager.setNewQuest(BattleStageManager.selectedStageNo, BattleStageManager.selectedDifficulty);
				SelectTutorialManager.mSelectTutorialManager.start(BattleStageManager.selectedStageNo);
			}
		}
	}

	/** Stops auto restart: no further run is counted or started. */
	public static void resetAutoRestart() {
		BattleStageManager.autoRestartNum = -1;
	}

	/** True while restarts are left (setAutoRestartNum(n) leaves n - 1; each next run uses one). */
	public static boolean isAutoRestarting() {
		return BattleStageManager.autoRestartNum > 0;
	}

	/**
	 * One run of the auto-restart series ends: its win or defeat goes into the totals (its gold share MBattleReward
	 * has added to them already, when the end answer was read).
	 */
	static void countAutoRestart(boolean win) {
		if (win) {
			BattleStageManager.autoRestartTotalWin++;
		} else {
			BattleStageManager.autoRestartTotalDefeat++;
		}
	}

	/**
	 * The series' next run, from the screen its battle went back to, while restarts are left: the start that began the
	 * series sent again (story: the stage's start with its difficulty and stage; dungeons: the dungeon's start with the
	 * mode, type and difficulty it kept), answered as its screen answers it (BattleStageManager.startCombatCallback). The
	 * series stops until the start is answered: a refused one ends it (a dungeon's refusal goes to NetworkErrorHandler,
	 * not to the callback); a started one goes on with one restart less. The dungeon screen, opened again, has set its
	 * selection back to difficulty 1: the run gets its own back.
	 */
	public static void startNextRun() {
		if (!isAutoRestarting()) return;
		final int restartsLeft = BattleStageManager.autoRestartNum - 1;
		resetAutoRestart();
		final ResponseCallback screen = BattleStageManager.startCombatCallback;
		ResponseCallback answer = new ResponseCallback() {
			@Override
			public void onComplete(DtoResponse response) {
				if (!NetworkQueue.isFailed(response)) {
					BattleStageManager.autoRestartNum = restartsLeft;
					if (BattleStageManager.battleType != BattleStageManager.BATTLE_TYPE_STAGE)
						BattleStageManager.selectedDailyDungeonDifficulty = BattleStageManager.p_selectedDailyDungeonDifficulty;
				}
				screen.onComplete(response);
			}
		};
		IndicatorManager2.instance.show();
		if (BattleStageManager.battleType == BattleStageManager.BATTLE_TYPE_STAGE)
			BattleStageManager.requestStageStartCombat(BattleStageManager.selectedDifficulty, BattleStageManager.selectedStageNo, answer);
		else
			BattleStageManager.requestDailyDungeonStartCombat(BattleStageManager.p_selectedDailyDungeonMode,
					BattleStageManager.p_selectedDailyDungeonType, BattleStageManager.p_selectedDailyDungeonDifficulty, answer);
		BattleStageManager.startCombatCallback = screen; // the screen's own answer, for the run after
	}

	private static void loadMessages() {
		if (defeatMessages == null) {
			defeatMessages = new ArrayList<String>();
			defeatMessages.add(TextStore.getWord(724));
			defeatMessages.add(TextStore.getWord(725));
			arenaMessages = defeatMessages;
		}
	}

	/** The title for a result, won or lost, the same for every battle type. */
	static String titleFor(boolean win) {
		return defeatMessages.get(win ? 0 : 1);
	}

	private void buildUi() {
		SkinManager.getInstance().addSkinWithAtlas("Atlas_Common", AssetLoadManager.getTextureAtlas("uiImgCommon/Atlas_Common.atlas"));

		stage = new Stage(MainGame.getInstance().createViewport());
		StageManager.pushStage(stage, STAGE_NAME);
		container = new UiContainer(stage, "resultContainer");
		container.setBounds(0, 0, 1280, 730);

		SkinImage blackBg = new SkinImage("bg0", container, "Atlas_Common", "blackBG", 0, 0, 1280, 730);
		blackBg.setAlpha(0.85f);
		container.addActor(blackBg);

		container.addActor(new LabelActor("lblResult", container, titleFor(win), "skinFont", "font_24_border",
				win ? ColorUtil.rgb(255, 255, 69) : ColorUtil.rgb(255, 62, 62), 640, 560, Align.center));
		container.addActor(new LabelActor("lblExp", container, "EXP +" + mainExp, "skinFont", "font_18", Color.WHITE, 640, 480, Align.center));

		if (MBattleReward.battleRewardSet != null) {
			// Each entry as the reward views show one (icon and count), in order: rows of REWARDS_PER_ROW,
			// 110 apart and centred below the EXP line, a further row 120 lower.
			int total = MBattleReward.battleRewardSet.size();
			for (int i = 0; i < total; i++) {
				int inRow = Math.min(REWARDS_PER_ROW, total - i / REWARDS_PER_ROW * REWARDS_PER_ROW);
				RewardPanel2 rewardPanel = new RewardPanel2(container, "reward" + i);
				rewardPanel.setLayoutMode(RewardWidget.LAYOUT_LARGE);
				rewardPanel.addReward(75, 75, MBattleReward.battleRewardSet.get(i), false);
				rewardPanel.setPosition(640 + (i % REWARDS_PER_ROW - (inRow - 1) / 2f) * 110, 380 - 120 * (i / REWARDS_PER_ROW));
				container.addActor(rewardPanel);
			}
		}

		container.addActor(new TextButtonWidget("OK", "btnOk", container, "Atlas_Common", "skinFont",
				"style1_button12_c5", "style1_button12_c5_click", "font_18_border", Color.WHITE, 640, 80, new ClickListener() {
					@Override
					public void clicked(InputEvent event, float x, float y) {
						close();
					}
				}));

		if (isAutoRestarting()) {
			// The running totals and the stop button of the series.
			container.addActor(new TextButtonWidget(TextStore.getWord(720), "btnAutoRestart", container, "Atlas_Common", "skinFont",
					"style1_button12_c5", "style1_button12_c5_click", "font_18_border", Color.WHITE, 900, 80, new ClickListener() {
						@Override
						public void clicked(InputEvent event, float x, float y) {
							new AutoRestartDialog();
						}
					}));
			stage.addAction(new Action() {
				int frames = 0;

				@Override
				public boolean act(float delta) {
					// Cancel in the totals dialog ended the series: the result stays until OK. While the dialog is
					// open, it waits.
					if (!isAutoRestarting()) return true;
					if (StageManager.findStageByName("MAutoRestartOptionCanvas") != null || ++frames < AUTO_CLOSE_FRAMES) return false;
					close();
					return true;
				}
			});
		}
	}

	/** Redraws the texts and runs the select tutorial's ready steps (it calls this when they begin). */
	public void refresh() {
		if (container == null) return;
		LabelActor exp = (LabelActor) container.getMEntity("lblExp");
		if (exp != null) exp.setText("EXP +" + mainExp);
		SelectTutorialManager.mSelectTutorialManager.processTutorial();
	}

	/** Closes once: releases the stage, calls the listener, then shows a pending level up over the screen it opened. */
	public void close() {
		if (closed) return;
		closed = true;
		container.dispose();
		StageManager.destroyStageNamed(STAGE_NAME);
		d = false;
		if (current == this) current = null;
		if (listener != null) listener.onComplete();
		if (pendingFlag) {
			pendingFlag = false;
			new LevelUpPopup(null);
		}
	}
}
