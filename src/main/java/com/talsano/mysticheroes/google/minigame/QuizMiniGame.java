/*
 * Runs a counting quiz on a scene2d stage: goblins walk across the screen and the player then
 * picks how many of them used the question's counted skin. The constructor and the restart paths
 * call loadAssets, then setup, which builds the stage, the layers, four answer buttons, the
 * question label and a timer gauge. A never-ending Action calls isFinished once per act, which
 * steps a state machine on the inherited phase field. Phase 0 shows a tutorial, phase 1 spawns the
 * goblins in onExit, phase 2 waits until every goblin's stateFlags is zero, phase 3 runs the
 * answer countdown, and phase 4 plays the result. Callbacks from the tutorial, the spine
 * animations and the buttons move phase forward, and phase -1 means the machine is waiting on one
 * of them.
 */
package com.talsano.mysticheroes.google.minigame;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.Align;
import com.talsano.mysticheroes.google.MainGame;
import com.talsano.mysticheroes.google.achievement2.StageManager;
import com.talsano.mysticheroes.google.ui3.ActionCallback;
import com.talsano.mysticheroes.google.ui3.ColorUtil;
import com.talsano.mysticheroes.google.ui3.CompletionListener;
import com.talsano.mysticheroes.google.ui3.LabelActor;
import com.talsano.mysticheroes.google.ui3.ProgressBar;
import com.talsano.mysticheroes.google.ui3.SkinImage;
import com.talsano.mysticheroes.google.ui3.TextButtonWidget;
import com.talsano.mysticheroes.google.ui3.UiContainer;
import com.talsano.mysticheroes.google.ui3.UnitWidget;
import com.talsano.mysticheroes.google.util.MathUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Random;

/**
 * The inherited fields phase, stepIndex, stepCount, gameMode, stage, imageLayer, effectLayer and
 * uiLayer hold all of the round's progress, so every method here reads or writes them.
 */
public class QuizMiniGame extends MiniGameBase {
	// Number of answer buttons
	private final int buttonCount = 4;

	// Enemy counts and spawn options (difficulty scaling)
	private final int easyGoblinCount = 13;
	/**
	 * onExit picks one of these three totals by gameMode 0, 1 or 2, and the total includes the
	 * goblins the player must count.
	 */
	private final int normalGoblinCount = 17;
	private final int hardGoblinCount = 20;

	private final int easyRows = 3;
	private final int normalRows = 7;
	private final int hardRows = 5;

	private final int spawnSlots = 7;
	private final int spawnMargin = 10;
	private final int spawnPadding = 10;
	private final int minDifficulty = 1;
	private final int maxDifficulty = 4;
	private final int maxBonusSlots = 6;

	private final float easyScaleFactor = 0.5f;
	private final float normalScaleFactor = 0.4f;
	private final float hardScaleFactor = 0.3f;

	private final int minDelay = 1500;
	private final int maxDelay = 2200;
	/**
	 * onExit copies this into both stepCount and stepIndex, so the phase-3 gauge starts at 100 and
	 * drops by one step for each isFinished call.
	 */
	private final int timeLimit = 300;

	// Runtime state
	private int totalGoblins = 0;
	/**
	 * Set by a correct, in-time answer in gameMode 2; playResultAnimation then requests the reward
	 * instead of advancing.
	 */
	private boolean stageCleared = false;
	/**
	 * Set by a correct, in-time answer in gameMode 0 or 1, and together with stageCleared it
	 * decides won and round in phase 4.
	 */
	private boolean roundLost = false;

	/**
	 * Rebuilt by update; enterPhaseThree fills the buttons by index, so there must be at least as
	 * many buttons as the four answer values.
	 */
	private ArrayList<TextButtonWidget> answerButtons;
	/**
	 * Filled by createActor; phase 2 polls every entry, and the debug keys loop over it.
	 */
	private ArrayList<MiniGameActor> goblins;
	/**
	 * Despite the name, onExit uses a random entry of this array as a goblin's spawn y coordinate.
	 */
	private int[] goblinSpeeds = new int[] { 150, 180, 200, 220, 240, 260, 280, 300, 320, 340, 360, 380, 400, 420, 440,
			460 };

	/**
	 * Points into questions, so the name and slot written by onExit stay in that shared entry for
	 * later rounds.
	 */
	private SlotInfo currentQuestion;
	/**
	 * totalGoblins is still 0 when these initializers run, so onExit rewrites the name with the
	 * real count before it is shown.
	 */
	private SlotInfo[] questions = {
			new SlotInfo("화면을 주목해주세요. " + totalGoblins + "마리가 지나갑니다.",
					"갈색 모자를 쓴 고블린의 갯수는 ?", 15, 20, 13),
			new SlotInfo("화면을 주목해주세요. " + totalGoblins + "마리가 지나갑니다.", "털 모자를 쓴 고블린의 갯수는?", 20, 15,
					13),
			new SlotInfo("화면을 주목해주세요. " + totalGoblins + "마리가 지나갑니다.", "도끼를 든 고블린의 갯수는?", 11, 15, 20) };

	/**
	 * Two groups of id/text pairs, with eight and six entries; the id string is parsed by
	 * getDialogueId and the text is returned by getDialogueText.
	 */
	private String[][][] tutorial = {
			{ { "900366", "\ud79d \ubab0\ub824\uc624\ub294 \uc801\ub4e4\uc744 \ub9c9\uc9c0 \ubabb\ud588\ub124\uc694.\n\uc544\uc774\ud15c\uc744 \uac15\ud654\ud55c\ub2e4\uba74 \ub2e4\uc74c\ubc88\uc5d0\ub294 \uaf2d \ub9c9\uc744 \uc218 \uc788\uc744\uac70\uc608\uc694.\n\ud798\uc744 \ub0b4\uc138\uc694 \uc9c0\ud718\uad00\ub2d8." },
					{ "900369", "\uc801\ub4e4\uc774 \ubab0\ub824\uc635\ub2c8\ub2e4. \ud53c\ud558\uc2ed\uc2dc\uc624.\n2\ucc28 \ubc29\uc5b4\uc120\uc5d0\uc11c \ub2e4\uc2dc \uc801\ub4e4\uc744 \ub9c9\uc544\uc57c \ud560 \uac83 \uac19\uc2b5\ub2c8\ub2e4.\n\uc601\uc6c5\uc744 \uac15\ud654\ud558\uc5ec \ubd80\ub300\ub97c \uc7ac\uc815\ube44\ud574 \uc8fc\uc2ed\uc2dc\uc624." },
					{ "900371", "\uc774\ub7f4 \uc218\uac00 \uc774\ubc88 \uc801\ub4e4\uc740 \ub108\ubb34 \uac15\ub825\ud558\ub124\uc694.\n\uc601\uc6c5\ub4e4\uc758 \uc2a4\ud0ac\uc744 \uac15\ud654\ud558\uc5ec \uc800\ud76c \ubd80\ub300\ub3c4 \uac15\ub825\ud574\uc9c8\n\ud544\uc694\uac00 \uc788\uaca0\uc5b4\uc694." },
					{ "900395", "\uc774\ub7f4\uc218\uac00! \ud328\ubc30\ud558\uace0 \ub9d0\uc558\ub124\uc694.\n\ub2e4\uc74c \ud328\ubc30\ub97c \ud53c\ud558\uae30 \uc704\ud574 \uc0c8\ub85c\uc6b4 \uc601\uc6c5\uc744 \uc601\uc785\ud574\ubcf4\uc138\uc694.\n\uadf8\ub7fc \uc601\uc6c5 \uc0c1\uc810\uc5d0 \uba3c\uc800 \uac00\uc11c \uae30\ub2e4\ub9ac\uace0 \uc788\uc744\uac8c\uc694." },
					{ "900367", "\uc5b4\uca5c \uc838\ubc84\ub9ac\uace0 \ub9d0\uc558\ub124\uc694.\n\uc774\uc81c \ubcf4\ub2c8 \uc601\uc6c5\ub4e4\uc758 \ubb34\uae30\uac00 \ub9ce\uc774 \ub0a1\uc558\ub124\uc694.\n\uc7a1\ud654\uc0c1\uc810\uc73c\ub85c \uc624\uc138\uc694. \uc81c\uac00 \uc88b\uc740 \ubb3c\uac74\uc744 \ub4dc\ub824\ub2e4 \ub1a8\ub2f5\ub2c8\ub2e4." },
					{ "900395", "\uc774\ub7f4\uc218\uac00! \ud328\ubc30\ud558\uace0 \ub9d0\uc558\ub124\uc694.\n\uc801\uad70\uc774 \ub108\ubb34 \ub9ce\uc774 \ubab0\ub824\uc62c\ub54c\ub294 \ud2b8\ub7a9\uc774\ub098 NPC\ub4e4\uc744 \uc801\uc808\ud788 \ud65c\uc6a9\ud574 \ubcf4\uc138\uc694." },
					{ "900395", "\uc774\ub7f4\uc218\uac00! \ud328\ubc30\ud558\uace0 \ub9d0\uc558\ub124\uc694.\n\uc801\uad70\uc774 \ub108\ubb34 \ub9ce\uc774 \ubab0\ub824\uc62c\ub54c\ub294 \ud6c4\ud1f4\ud558\uc5ec \ubd80\ub300\ub97c \uc7ac\uc815\ube44\ud558\ub294 \uac83\ub3c4\n\ud558\ub098\uc758 \ubc29\ubc95\uc774\ub78d\ub2c8\ub2e4." },
					{ "980001", "\uc57d\ud558\uad70 \uc57d\ud574! \ub108\ubb34\ub098\ub3c4 \uc57d\ud574!\n\uce58\uace0 \ube60\uc9c0\uae30\ub294 \uc804\uc220\uc758 \uae30\ubcf8\uc774\ub780 \ub9d0\uc77c\uc384. \uc804\ud669\uc774 \ubd88\ub9ac\ud558\uba74\n\ud654\uba74 \uc67c\ucabd \uc601\uc5ed\uc744 1\ucd08 \uc774\uc0c1 \uae38\uac8c \ub20c\ub7ec \ubcd1\ub825\uc744 \ub4a4\ub85c \ube7c\uc57c \ud55c\ub2e8 \ub9d0\uc774\uc9c0." } 
			},
			{ { "900366", "\uc0c1\ub300 \uc9c0\ud718\uad00\ub2d8\uc740 \uc5b4\uca5c \uc800\ub807\uac8c \uac15\ud55c \uac70\uc8e0?\n\uc88b\uc740 \uc544\uc774\ud15c\uc744 \uac16\uace0 \uc788\uc5b4\uc11c \uc778\uac00 \ubd10\uc694!\n\uc9c0\ud718\uad00\ub2d8\ub3c4 \uc544\uc774\ud15c\uc744 \uac15\ud654\ud55c\ub2e4\uba74 \ub354 \uac15\ud574\uc9c8 \uc218 \uc788\uc73c\uc2e4\uac70\uc608\uc694?" },
					{ "900369", "\uc624\ub298\uc758 \ud328\ubc30\ub294 \ub0b4\uc77c\uc758 \uc2b9\ub9ac\ub97c \uc704\ud55c \ubc11\uac70\ub984\uc774\ub77c\uace0 \uc0dd\uac01\ud569\ub2c8\ub2e4.\n\uc2b9\ub9ac\ub97c \uc704\ud574 \uc601\uc6c5\ub4e4\uc744 \uac15\ud654\ud574 \ubcf4\uc2dc\uc9c0 \uc54a\uaca0\uc2b5\ub2c8\uae4c?" },
					{ "900371", "\uac15\ud55c \uc0c1\ub300\ub97c \ub9cc\ub098 \ud328\ubc30\ud558\uc168\uad70\uc694.\n\uc624\ub298 \uc0c1\ub300\ud55c \uc601\uc6c5\ub4e4\uc740 \uc0c1\ub2f9\ud788 \uac15\ub825\ud55c \uc2a4\ud0ac\uc744 \uac00\uc9c0\uace0 \uc788\uc5c8\ub124\uc694.\n\uc9c0\ud718\uad00\ub2d8\ub3c4 \uc601\uc6c5\ub4e4\uc758 \uc2a4\ud0ac\uc744 \uac15\ud654\ud558\uc154\uc57c\uaca0\uc5b4\uc694." },
					{ "900395", "\uc774\ub7f4\uc218\uac00! \ud328\ubc30\ud558\uace0 \ub9d0\uc558\ub124\uc694.\n\ub2e4\uc74c \ud328\ubc30\ub97c \ud53c\ud558\uae30 \uc704\ud574 \uc0c8\ub85c\uc6b4 \uc601\uc6c5\uc744 \uc601\uc785\ud574\ubcf4\uc138\uc694.\n\uadf8\ub7fc \uc601\uc6c5 \uc0c1\uc810\uc5d0 \uba3c\uc800 \uac00\uc11c \uae30\ub2e4\ub9ac\uace0 \uc788\uc744\uaed8\uc694." },
					{ "900367", "\uc5b4\uca5c \uc838\ubc84\ub9ac\uace0 \ub9d0\uc558\ub124\uc694.\n\uc774\uc81c \ubcf4\ub2c8 \uc601\uc6c5\ub4e4\uc758 \ubb34\uae30\uac00 \ub9ce\uc774 \ub0a1\uc558\ub124\uc694.\n\uc7a1\ud654\uc0c1\uc810\uc73c\ub85c \uc624\uc138\uc694. \uc81c\uac00 \uc88b\uc740 \ubb3c\uac74\uc744 \ub4dc\ub824\ub2e4 \ub1a8\ub2f5\ub2c8\ub2e4." },
					{ "900395", "\uc544\uc27d\uac8c \ud328\ubc30\ud558\uace0 \ub9d0\uc558\ub124\uc694.\n\ud558\uc9c0\ub9cc \uae30\uc6b4 \ub0b4\uc138\uc694. \uc81c\uac00 \ud328\ubc30\ub97c \ud53c\ud560 \ubc29\ubc95\uc744 \uc54c\ub824 \ub4dc\ub9b4\uac8c\uc694.\n\uc804\ucc28\ub97c \uac15\ud654\ud55c\ub2e4\uba74 \ub2e4\uc74c\uc5d0\ub294 \uc774\uae38 \uc218 \uc788\uc73c\uc2e4 \uac70\uc5d0\uc694." } } };

	/**
	 * Assets are loaded before setup because setup builds widgets from the atlases.
	 */
	public QuizMiniGame(int gameMode) {
		super(gameMode);
		loadAssets();
		setup();
	}

	@Override
	protected void setup() {
		// Each setup creates a fresh stage and pushes it under the same name, so the restart paths
		// dispose the old assets first.
		stage = new Stage(MainGame.getInstance().createViewport());
		StageManager.pushStage(stage, "miniGameStage");
		// Number keys act as test controls: 1 disposes, 2 to 6 change every goblin's movement, and
		// 7 to 9 restart at difficulty 0 to 2.
		stage.addListener(new InputListener() {
			@Override
			public boolean keyDown(InputEvent event, int keyCode) {
				// Posted to run on the next frame, so disposal does not happen while the stage is
				// still dispatching this event.
				if (keyCode == Keys.NUM_1) {
					Gdx.app.postRunnable(new Runnable() {
						@Override
						public void run() {
							disposeAssets();
						}
					});
				} else if (keyCode == Keys.NUM_2) {
					// Keys 2 to 6 apply one movement call to every goblin and need goblins to be
					// non-null, which is true only after phase 1 has run onExit.
					for (int i = 0; i < goblins.size(); i++) {
						goblins.get(i).walkForward();
					}
				} else if (keyCode == Keys.NUM_3) {
					for (int i = 0; i < goblins.size(); i++) {
						goblins.get(i).walkBackward();
					}
				} else if (keyCode == Keys.NUM_4) {
					for (int i = 0; i < goblins.size(); i++) {
						goblins.get(i).walkUp();
					}
				} else if (keyCode == Keys.NUM_5) {
					for (int i = 0; i < goblins.size(); i++) {
						goblins.get(i).walkDown();
					}
				} else if (keyCode == Keys.NUM_6) {
					for (int i = 0; i < goblins.size(); i++) {
						goblins.get(i).stand();
					}
				} else if (keyCode == Keys.NUM_7) {
					// The rebuild is also posted, so setup replaces the stage outside the current
					// event dispatch.
					Gdx.app.postRunnable(new java.lang.Runnable() {
						@Override
						public void run() {
							startStage(0);
						}
					});
				} else if (keyCode == Keys.NUM_8) {
					Gdx.app.postRunnable(new java.lang.Runnable() {
						@Override
						public void run() {
							startStage(1);
						}
					});
				} else if (keyCode == Keys.NUM_9) {
					Gdx.app.postRunnable(new java.lang.Runnable() {
						@Override
						public void run() {
							startStage(2);
						}
					});
				}
				return super.keyDown(event, keyCode);
			}

			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				return super.touchDown(event, x, y, pointer, button);
			}
		});

		// imageLayer is the root 1280x730 container; the background, effectLayer and uiLayer all
		// hang from it.
		imageLayer = new UiContainer(stage, "mainContainer");
		imageLayer.setBounds(0, 0, 1280, 730);

		SkinImage mImage = new SkinImage("testBG", imageLayer, "Atlas_Common", "blackBG", 0, 0, 1280, 730);
		mImage.setAlpha(1f);
		imageLayer.addActor(mImage);

		// begin adds effectLayer before update adds uiLayer, so the buttons and labels draw above
		// the goblins.
		begin();
		update();
	}

	@Override
	protected void begin() {
		effectLayer = new UiContainer(imageLayer, "gameContainer");
		effectLayer.setBounds(0, 0, 1280, 730);

		SkinImage mainBG = new SkinImage("mainBG", imageLayer, "miniGame", "mainBG", 79, 214, 1123, 402);
		effectLayer.addActor(mainBG);

		// act returns isFinished, which always returns false, so this action is never removed and
		// drives the state machine for as long as the stage acts.
		imageLayer.getActor().addAction(new Action() {
			@Override
			public boolean act(float delta) {
				// While phase is -1, nothing advances until a callback sets the next phase.
				if (phase > -1) {
					return isFinished();
				}
				return false;
			}
		});

		imageLayer.addActor(effectLayer);

	}

	@Override
	protected void update() {

		int posY = 177;
		uiLayer = new UiContainer(imageLayer, "uiContainer");
		uiLayer.setBounds(0, 0, 1280, 730);

		// Buttons sit 189 px apart starting at x 360, which gives x = 360, 549, 738 and 927 for i
		// = 0 to 3.
		int buySize = 189;
		int blank = 0;
		int distance = buySize + blank;

		// update runs on every setup, so the previous button list is dropped before four new
		// buttons are built.
		if (answerButtons != null) {
			answerButtons.clear();
			answerButtons = null;
		}
		answerButtons = new ArrayList<TextButtonWidget>();

		String btnTxt = "";
		for (int i = 0; i < buttonCount; i++) {
			String buttonColor = "btnBlue";
			// Even indices use the green skin and odd indices the blue one, so the colours
			// alternate across the row.
			if (i % 2 == 0) {
				buttonColor = "btnGreen";
			}
			// Text starts empty; enterPhaseThree writes the four answer counts once the goblins
			// have passed.
			TextButtonWidget mBtnInput = new TextButtonWidget(btnTxt, "btn" + i, uiLayer, "miniGame", "skinFont",
					buttonColor, buttonColor + "_click", buttonColor, "font_22_border",
					ColorUtil.rgb(241f, 236f, 232f), ColorUtil.rgb(241f, 236f, 232f), (distance * i) + 360, posY,
					buySize, 81, 0, -4, true, null);
			mBtnInput.addEventListener(new InputListener() {
				@Override
				public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
					// Returning true is what lets scene2d deliver the matching touchUp to this
					// listener.
					return true;
				}

				@Override
				public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
					// Only one answer is taken, and only while phase 3 is counting down.
					if (phase != 3) {
						return;
					}
					// Matches the exact text format written by enterPhaseThree, which is the count
					// followed by a space and the suffix.
					if (mBtnInput.getText().equals(String.valueOf(currentQuestion.slot) + " 마리")) {
						// A correct answer counts only while stepIndex is at least 1; in gameMode
						// 2 it sets stageCleared and in other modes roundLost, and either flag
						// makes phase 4 report a win.
						if (stepIndex >= 1) {
							System.out.println("정답" + "\n");
							phase = 4;
							if (gameMode == 2) {
								stageCleared = true;
							} else {
								roundLost = true;
							}
						} else {
							// Both of these paths move to phase 4 without setting a flag, so the
							// result is a loss.
							System.out.println("정답을 맞췄지만 시간이 다됬다." + "\n");
							phase = 4;
						}
					} else {
						System.out.println("문제 틀렸음" + "\n");
						phase = 4;
					}
				}
			});
			mBtnInput.SetAlign(Align.center);
			uiLayer.addActor(mBtnInput);
			answerButtons.add(mBtnInput);
		}

		SkinImage bgQuiz = new SkinImage("pnlQuestion", uiLayer, "miniGame", "infoBG", 640, 134, 714, 61, Align.top);
		uiLayer.addActor(bgQuiz);

		// Both this label and the gauge are found again by name through getMEntity, so these names
		// must stay in step with those lookups.
		LabelActor lblQuiz = new LabelActor("lblQuestion", uiLayer, "", "skinFont", "font_22", Color.WHITE, 640, 105,
				Align.center);
		uiLayer.addActor(lblQuiz);

		// Hidden until phase 3, which shows the gauge and drives its value from 100 down toward 0.
		ProgressBar gauge = new ProgressBar("gaugeTimer", uiLayer, "miniGame", "timerBG", 433, 37, 410, 30, "timerBar",
				470, 43, 370, 18, 100, 100);
		uiLayer.addActor(gauge);
		gauge.setVisible(false);

		imageLayer.addActor(uiLayer);

	}

	@Override
	protected boolean isFinished() {
		// Phase 0 parks the machine at -1 while the tutorial shows; its callback resumes it at
		// phase 1.
		if (phase == 0) {
			phase = -1;
			String msg = "달려라 달려";
			int spineId = 900395;
			showTutorial(msg, spineId, 0, new ActionCallback() {
				@Override
				public void run() {
					phase = 1;
				}
			});
		} else if (phase == 1) {
			// onExit spawns the goblins and sets the question before the start animation, and the
			// animation's completion calls enterPhaseTwo.
			onExit();
			phase = -1;

			boolean reverse = false;
			int spineId = 0;
			if (gameMode == 0) {
				spineId = 90047;
				reverse = false;
			} else if (gameMode == 1) {
				spineId = 90048;
				reverse = false;
			} else if (gameMode == 2) {
				spineId = 90049;
				reverse = false;
			}

			UnitWidget spineUIGameStart = new UnitWidget("spineUIGameStart", imageLayer, spineId, 640f, 60f, 1f);
			spineUIGameStart.setAlpha(2f);
			spineUIGameStart.showAnimation("die", false);
			spineUIGameStart.setFlipped(reverse);
			spineUIGameStart.setPalette(new CompletionListener() {
				@Override
				public void onComplete() {
					enterPhaseTwo();
				}
			});
			imageLayer.addActor(spineUIGameStart);
		} else if (phase == 2) {
			// Phase 2 lets every goblin react to arrival, then moves on only when all of their
			// stateFlags are zero.
			for (MiniGameActor temp : goblins) {
				temp.notifyArrived();
			}
			boolean done = true;
			for (MiniGameActor temp : goblins) {
				// A single non-zero goblin keeps done false, so phase 3 waits for the last goblin
				// to finish.
				done = temp.stateFlags == 0 ? done : false;
			}
			if (done) {
				enterPhaseThree();
			}
		} else if (phase == 3) {
			// The gauge shows the remaining share of the countdown, for example stepIndex 150 of
			// 300 gives 50.
			int difTime = (stepIndex * 100) / stepCount;
			ProgressBar gauge = (ProgressBar) uiLayer.getMEntity("gaugeTimer");
			gauge.setVisible(true);
			gauge.setValue(difTime);
			// One step is used per isFinished call; at zero, phase 4 ends the round as a timeout.
			stepIndex--;
			if (stepIndex < 1) {
				stepIndex = 0;
				phase = 4;
			}
		} else if (phase == 4) {
			// Setting -1 first stops phase 4 from replaying the result on the next act.
			phase = -1;
			final CompletionListener finishedCallback = new CompletionListener() {
				@Override
				public void onComplete() {
					disposeAssets();
				}
			};
			// A win keeps round at gameMode, while a loss drops it by one step but not below 0,
			// for example a loss in gameMode 2 gives round 1.
			final int round = stageCleared == false && roundLost == false ? gameMode == 0 ? gameMode : gameMode - 1
					: gameMode;
			// won is true when either flag was set by a correct, in-time answer.
			final boolean won = stageCleared == false && roundLost == false ? false : true;
			System.out.println("=============================================");
			System.out.println("=============================================");
			System.out.println("=============================================");
			System.out.println("------------- 최종 클리어 난이도는  " + gameMode + "단계 입니다.");
			System.out.println("=============================================");
			System.out.println("=============================================");
			System.out.println("=============================================");

			playResultAnimation(imageLayer, round, won, finishedCallback);
		}

		return false;
	}

	@Override
	protected void enterPhaseTwo() {
		// After the base class transition, every goblin starts walking.
		super.enterPhaseTwo();
		for (MiniGameActor temp : goblins) {
			temp.walkForward();
		}
	}

	@Override
	protected void enterPhaseThree() {
		super.enterPhaseThree();
		// The draw picks which position gets the correct count, and the other three values are
		// consecutive counts around it.
		int index = MathUtil.nextSeededNonNegative(answerButtons.size());
		int[] temp = new int[4];
		temp[index] = currentQuestion.slot;
		for (int i = 0; i < temp.length; i++) {
			if (i != index) {
				// Each value is the answer shifted by its distance from index, for example slot 5
				// with index 2 gives 3, 4, 5 and 6.
				temp[i] = (i - index) + currentQuestion.slot;
			}
		}

		// The values are already ascending, so sorting keeps the correct count at button position
		// index.
		java.util.Arrays.sort(temp);
		for (int i = 0; i < temp.length; i++) {
			TextButtonWidget tb = answerButtons.get(i);
			tb.setDisabled(false);
			tb.enableTouch();
			tb.setText(String.valueOf(temp[i] + " 마리"));
		}

		// The label switches from the announcement to the question text, shown in gold for the
		// answering phase.
		LabelActor tmp = (LabelActor) uiLayer.getMEntity("lblQuestion");
		tmp.setText(currentQuestion.path);
		tmp.setLabelColor(Color.GOLD);
	}

	/**
	 * Arrival handler shared by all goblins of one round; it moves a goblin left by its targetX
	 * step and removes it from play near the left edge.
	 */
	class EnemyMover implements MiniGameBase.ArrivalCallback {
		@Override
		public void onArrive(MiniGameBase.MiniGameActor actor) {
			// Movement applies only while bit 0 or bit 1 of stateFlags is set.
			if (((actor.stateFlags >> 1) & 1) != 0 || ((actor.stateFlags >> 0) & 1) != 0) {
				// targetX holds the goblin's scale, so a scale-4 goblin moves 4 px left on each
				// arrival.
				actor.slotX = actor.slotX - actor.targetX;
				// A goblin that is still in the 1300 to 1400 band is moved to x 1100 and sent
				// walking forward, which brings off-screen spawns into view.
				if (actor.slotX > 1300 && actor.slotX < 1400) {
					actor.slotX = 1100;
					actor.walkForward();
				}
				// Below x 200 the goblin stops and plays its one-shot die animation.
				if (actor.slotX < 200) {
					actor.stand();
					actor.playAnimation("die", false);
				}
			}
			// The actor is placed at its slot position even when no bit is set, which keeps it
			// where the slot says.
			actor.placeAt(actor.slotX, actor.slotY);
		}
	}

	/**
	 * Plays the win or loss spine animation, then on completion either advances the difficulty or
	 * requests the reward.
	 */
	@Override
	protected void playResultAnimation(UiContainer parent, final int round, final boolean won, final CompletionListener finishedCallback) {
		boolean reverse = false;
		int spineId = 0;
		if (won == false) {
			reverse = false;
			spineId = 90051;
		} else {
			reverse = false;
			spineId = 90050;
		}

		UnitWidget spineUIGameResult = new UnitWidget("spineUIGameResult", parent, spineId, 640f, 60f, 1f);
		spineUIGameResult.setAlpha(2f);
		spineUIGameResult.showAnimation("die", false);
		spineUIGameResult.setFlipped(reverse);
		spineUIGameResult.setPalette(new CompletionListener() {
			@Override
			public void onComplete() {
				// Only a win without stageCleared, which here means gameMode 0 or 1, advances;
				// every other result goes to requestReward.
				if (stageCleared == false && won == true) {
					advanceStage();
				} else {
					requestReward(round, won, finishedCallback);
				}
			}
		});
		parent.addActor(spineUIGameResult);
	}

	@Override
	protected void requestReward(int recent, boolean won, CompletionListener cb) {
		// Delegates unchanged, passing round as recent.
		super.requestReward(recent, won, cb);
	}

	@Override
	protected void onExit() {
		// The Random is seeded with the current time and used for the question choice and the
		// answer count, while spawn values come from MathUtil.
		Random random = new Random();
		EnemyMover mover = new EnemyMover();
		random.setSeed(System.currentTimeMillis());
		int difficulty = gameMode;

		// The countdown is reset here, before phase 3, so every round starts with a full gauge.
		stepCount = timeLimit;
		stepIndex = timeLimit;

		if (goblins != null) {
			goblins.clear();
			goblins = null;
		}

		goblins = new ArrayList<MiniGameActor>();

		// A gameMode outside 0 to 2 keeps the previous total, and none of the spawn branches below
		// runs.
		switch (difficulty) {
		case 0: {
			totalGoblins = easyGoblinCount;
			break;
		}
		case 1: {
			totalGoblins = normalGoblinCount;
			break;
		}
		case 2: {
			totalGoblins = hardGoblinCount;
			break;
		}
		}

		// Picks one of the three questions, and the announcement then states the total.
		currentQuestion = questions[random.nextInt(questions.length)];
		currentQuestion.name = "화면을 주목해주세요. " + totalGoblins + "마리가 지나갑니다.";
		LabelActor tmp = (LabelActor) uiLayer.getMEntity("lblQuestion");
		tmp.setText(currentQuestion.name);
		tmp.setLabelColor(Color.WHITE);
		if (difficulty == 0) {
			// Easy answers fall in 3 to 6, drawn from nextInt(4) + 3.
			currentQuestion.slot = random.nextInt(4) + 3;
			System.out.println("================================================== ");
			System.out.println("================================================== ");
			System.out.println("================================================== ");
			System.out.println("전체 고블린 : 13" + "정답 : " + currentQuestion.slot);
			System.out.println("================================================== ");
			System.out.println("================================================== ");
			System.out.println("================================================== ");

			int scale = 0;
			int posX = 0;
			int posY = 0;

			for (int i = 0; i < totalGoblins; i++) {
				// A draw of 1 gives scale 4, which means a 4 px step, a targetY of 2 and a speed
				// of 2.0.
				scale = (MathUtil.nextSeededNonNegative(2) + 4) - 1;
				// Spawn x starts at 1500, to the right of the 1280-wide view.
				posX = MathUtil.nextSeededNonNegative(700) + 1500;
				posY = goblinSpeeds[MathUtil.nextSeededNonNegative(goblinSpeeds.length)];

				// The first slot goblins use the counted skin, so the correct answer equals slot.
				if (i < currentQuestion.slot) {
					createActor(String.valueOf(i), currentQuestion.kind, posX, posY, scale, (int) (scale * 0.6f), 0.5f * scale,
							mover);
				} else {
					createActor(String.valueOf(i), currentQuestion.width, posX, posY, scale, (int) (scale * 0.6f), 0.5f * scale,
							mover);
				}
			}
		} else if (difficulty == 1) {
			// Normal answers fall in 7 to 9.
			currentQuestion.slot = random.nextInt(3) + 7;
			System.out.println("================================================== ");
			System.out.println("================================================== ");
			System.out.println("================================================== ");
			System.out.println("전체 고블린 : 17" + "정답 : " + currentQuestion.slot);
			System.out.println("================================================== ");
			System.out.println("================================================== ");
			System.out.println("================================================== ");

			int scale = 0;
			int posX = 0;
			int posY = 0;

			for (int i = 0; i < totalGoblins; i++) {
				// Normal mode adds 4 with no offset, so these goblins are one step larger and
				// faster than in easy mode.
				scale = MathUtil.nextSeededNonNegative(2) + 4;
				posX = MathUtil.nextSeededNonNegative(700) + 1500;
				posY = goblinSpeeds[MathUtil.nextSeededNonNegative(goblinSpeeds.length)];

				if (i < currentQuestion.slot) {
					createActor(String.valueOf(i), currentQuestion.kind, posX, posY, scale, (int) (scale * 0.6f), 0.4f * scale,
							mover);
				} else {
					createActor(String.valueOf(i), currentQuestion.width, posX, posY, scale, (int) (scale * 0.6f), 0.4f * scale,
							mover);
				}
			}

		} else if (difficulty == 2) {
			// Hard answers fall in 5 to 9.
			currentQuestion.slot = random.nextInt(5) + 5;
			System.out.println("================================================== ");
			System.out.println("================================================== ");
			System.out.println("================================================== ");
			System.out.println("전체 고블린 : 20" + "정답 : " + currentQuestion.slot);
			System.out.println("================================================== ");
			System.out.println("================================================== ");
			System.out.println("================================================== ");

			int scale = 0;
			int posX = 0;
			int posY = 0;

			for (int i = 0; i < totalGoblins; i++) {
				scale = MathUtil.nextSeededNonNegative(2) + 4 + 1;
				posX = MathUtil.nextSeededNonNegative(700) + 1500;
				posY = goblinSpeeds[MathUtil.nextSeededNonNegative(goblinSpeeds.length)];

				if (i < currentQuestion.slot) {
					createActor(String.valueOf(i), currentQuestion.kind, posX, posY, scale, (int) (scale * 0.6f), 0.3f * scale,
							mover);
				} else {
					// In hard mode each uncounted goblin takes one of two distractor skins at
					// random.
					if (MathUtil.nextSeededNonNegative(2) == 0) {
						createActor(String.valueOf(i), currentQuestion.width, posX, posY, scale, (int) (scale * 0.6f), 0.3f * scale,
								mover);
					} else {
						createActor(String.valueOf(i), currentQuestion.height, posX, posY, scale, (int) (scale * 0.6f), 0.3f * scale,
								mover);
					}
				}
			}
		}
	}

	@Override
	protected MiniGameActor createActor(String name, int skin, int spawnX, int spawnY, int targetX, int targetY,
			float moveSpeed, ArrivalCallback callback) {
		// Each goblin is created inside effectLayer's group, so it draws beneath uiLayer.
		MiniGameActor goblin = new MiniGameActor(name, effectLayer.getGroup(), skin, spawnX, spawnY);
		goblin.playAnimation("standing", true);
		goblin.setActive(false);
		goblin.setScale(1f);
		goblin.setSpeed(moveSpeed);
		goblin.placeAt(spawnX, spawnY);
		// The target values are read back by EnemyMover as the per-arrival step and the stored
		// targetY.
		goblin.setTarget(targetX, targetY);
		goblin.setArrivalListener(callback);
		effectLayer.addActor(goblin);
		// Adding the goblin here is what puts it into phase 2's completion check and the debug key
		// loops.
		goblins.add(goblin);
		return goblin;
	}

	/** Moves on to the next difficulty after a win; the last one just closes the game. */
	private void advanceStage() {
		switch (gameMode) {
		case 0:
			gameMode = 1;
			break;
		case 1:
			gameMode = 2;
			break;
		case 2:
			// The last difficulty only disposes and returns, so nothing is rebuilt.
			disposeAssets();
			return;
		}
		// With phase 0 the rebuilt game replays the tutorial; stageCleared is not reset here.
		phase = 0;
		roundLost = false;
		disposeAssets();
		loadAssets();
		setup();
	}

	/** Restarts the mini game at the given difficulty (0~2). */
	private void startStage(int step) {
		this.gameMode = step;
		this.phase = 0;
		this.stageCleared = false;
		this.roundLost = false;
		// Assets are disposed before they are loaded again so that setup builds the new stage from
		// fresh assets.
		disposeAssets();
		loadAssets();
		setup();
	}

	private int getDialogueId(int slot, int direction) {
		// Parses the id string of the entry as an int; slot indexes the group and direction the
		// entry within it.
		return Integer.parseInt(tutorial[slot][direction][0]);
	}

	private String getDialogueText(int slot, int direction) {
		// Returns the text half of the same id/text pair.
		return tutorial[slot][direction][1];
	}

}
