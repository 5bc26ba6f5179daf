/*
 * Loads a stage's enemy script from a JSON file that is decrypted with MCrypto, then steps through
 * its rows to drive camera, dialog, tutorial, healing and troop commands and to spawn enemy units
 * in timed batches. startScheduler must run first: it loads the rows through setScheduleData and
 * picks the start row through initScheduler. scheduler is then called repeatedly and examines a
 * row only on every tenth call. Rows with codes above 999 either finish and advance, or return
 * early so the same row is retried, which is how waits are built. A unit-control row sets
 * stopScheduler, and later calls spawn one unit per ten calls until a count, retreat or rotation
 * condition clears the flag. snSpecialCht, STOP_POS_X and tutorialDialogStep are static and carry
 * state from one row to later rows.
 */
package com.aw.battle;

import com.aw.dataManager.MCrypto;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.Json;
import com.talsano.mysticheroes.google.util.FileUtils;
import com.talsano.mysticheroes.google.util.Logger;
import com.talsano.mysticheroes.google.util.ObjectList2;
import com.talsano.mysticheroes.google.ai.PatrolBehavior;
import com.talsano.mysticheroes.google.map.MapScroller;
import com.talsano.mysticheroes.google.scene.BattleScreen;
import com.talsano.mysticheroes.google.data.ChtPosition;
import com.talsano.mysticheroes.google.data.GameChtText;
import com.talsano.mysticheroes.google.data.StageData;
import com.talsano.mysticheroes.google.data.battleData.EnemyScheduleData;
import com.talsano.mysticheroes.google.effects.AtlasCache;
import com.talsano.mysticheroes.google.effects.BattleUnit;
import com.talsano.mysticheroes.google.effects.SkillManager;
import com.talsano.mysticheroes.google.GameConfig2;
import com.talsano.mysticheroes.google.arena.BattleResultScreen;
import com.talsano.mysticheroes.google.ui3.CompletionListener;
import com.talsano.mysticheroes.google.stage.BattleStageManager;

/**
 * Runs the scripted enemy schedule for a battle. Each row of scheduleData is one action. Column 0
 * is the delay in ticks before the row runs, and column 1 is the action code. Columns 2 to 6 are
 * the action's operands, read into encOption2 to encOption6. Because scheduleData is
 * static, it is shared by every instance.
 */
public class EnemyScheduler {

	GameConfig2 gameManager;

	/**
	 * enTimer is the current row's delay, counted in ten-call rounds, and enActionIdx is the row
	 * being waited on or run.
	 */
	private int enTimer, enActionIdx;
	/**
	 * callCounter runs from 0 to 9 and gates row handling to every tenth call. nCounter counts the
	 * ten-call rounds since the last row finished and is compared against enTimer.
	 */
	private int callCounter, nCounter;
	/**
	 * nEnAILength counts units spawned for the active unit row. It is reset to 0 whenever a row
	 * runs, and each genUnit variant pre-increments it.
	 */
	int nEnAILength;
	/**
	 * Taken from column 2 of a unit-control row. It is the number of units that row spawns.
	 */
	int enAILength;
	/**
	 * The number of stopped-branch calls between spawns. It is set to 10 when a unit row runs and
	 * copied into nextGenUnitDelay.
	 */
	int enAIGenSpeed;
	int encOption1, encOption3, encOption4, encOption5;
	int nextGenUnitDelay;
	int nGenUnitDelayCounter;

	/**
	 * A value of -1 means no DELAY row is counting down. DELAY loads it from column 3 and counts
	 * it back to -1.
	 */
	private int delayCounter;
	/**
	 * Read from columns 0 and 1 of the stage's StageData.EN_STRG_DATA_ALL row. The count is the
	 * enemy troop size at or below which an attack-all row lets the script resume. A type of -1
	 * skips the resetLane call on resume.
	 */
	protected int enRetreatUnitCount, enRetreatType;

	int castleUnitGenCounter;
	/**
	 * The row of the last unit-control action. It is needed because enActionIdx has already moved
	 * past that row by the time units are generated or a rotation jumps.
	 */
	private int genRowIdx;

	/**
	 * Obtained in startScheduler and read only for its size in the attack-all retreat checks.
	 * clear() drops the reference.
	 */
	private ObjectList2<BattleUnit> enemyTroops;

	public static int[][] scheduleData;
	/**
	 * Set by FIND_SPECIAL_CHT and then used by later camera, talk, gather and troop-change rows,
	 * so it keeps its value across rows and runs until the next lookup.
	 */
	public static BattleUnit snSpecialCht;

	/**
	 * Codes of 999 and below are unit-control actions, handled in the else branch of scheduler.
	 * Codes above 999 are one-shot script actions.
	 */
	public static final int EN_AI_START = -1;
	public static final int EN_AI_NO_AI = 0;

	public static final int EN_AI_RALLY = 2;
	public static final int EN_AI_ATT_ALL = 3;
	public static final int EN_AI_ATT = 4;
	public static final int EN_AI_RALLY_2 = 5;

	// random
	public static final int EN_AI_F_ATT = 12;
	public static final int EN_AI_F_ATT_RP = 13;

	public static final int RN_AI_F_ATT = 6;
	public static final int RN_AI_F_ATT_RP = 7;
	public static final int RN_AI_RALLY = 8;
	public static final int RN_AI_ATT_ALL = 9;
	public static final int RN_AI_ATT = 10;
	public static final int RN_AI_RALLY_2 = 11;

	public static final int EN_AI_CREATE_HERO = 10;
	public static final int EN_AI_ROTATION = 20;
	public static final int EN_AI_ARENA_NEXT_ENEMY = 30;

	public static final int SPECIAL_OPTION = 1060;
	public static final int SP_CART_N = 2000;
	public static final int SP_CART_D = 2001;
	public static final int SP_CHANGE_MAP = 2002;
	public static final int SP_INIT_GIANT = 2003;
	public static final int SP_START_EXTRA_MODE = 2004;
	public static final int SP_NO_ACTION = 2005;
	public static final int CHANGE_TEAM_AND_TROOPS = 1032;
	public static final int CHANGE_TROOPS = 1031;
	public static final int REMOVE_TARGET = 1033;
	public static final int CHECK_ENEMY_NUM = 1035;
	public static final int HOLD_TROOPS = 1026;
	public static final int SOMEONE_TALK = 1025;
	public static final int SN_TALK = 1027;
	public static final int DELAY = 1020;
	public static final int DELAY_2 = 1021;
	public static final int SN_SPECIAL_ACTION = 1028;
	public static final int SOMEONE_TALK_TO_SPECIAL_CHT = 1029;
	public static final int MOVE_CAMERA = 1000;
	public static final int MOVE_CAMERA_TO_HERO = 1001;
	public static final int MOVE_CAMERA_TO_ENEMYBASE = 1002;
	public static final int STOP_HERO = 1004;
	public static final int START_ASSISTANCE = 1005;
	public static final int MOVE_HERO = 1030;
	public static final int MOVE_HERO2 = 1036;
	public static final int MOVE_HERO3 = 6003;
	public static final int CHECK_POSITION = 1037;
	public static final int CHECK_HERO_POSITION = 1038;
	public static final int CHECK_CHT_HP = 1039;
	public static final int SN_HERO_TARGET_POS = 1040;
	public static final int SN_HERO_GO_FORWARD = 1041;
	public static final int SN_HERO_GO_RETREAT = 1042;
	public static final int SN_HERO_SPECIAL_ACTION = 1043;
	public static final int SET_UNDEAD_STAT = 1044;
	public static final int TROOPS_TARGET_POS = 1050;
	public static final int TROOPS_GO_FORWARD = 1051;
	public static final int TROOPS_GO_RETREAT = 1052;
	public static final int CM_GATHER = 1008;
	public static final int SN_CHT_AUTO_MOVE = 1055;
	public static final int FIND_SPECIAL_CHT = 1015;
	public static final int MOVE_CAMERA_TO_SPECIAL_CHT = 1003;
	public static final int TOUCH_OPTION = 1010;
	public static final int ARENA_BATTLE = 500000;
	public static final int MINE_BATTLE = 500001;
	public static final int BATTLE_TIME = 9000;
	public static final int CHT_STOP = 7000;
	public static final int CHT_CHANGE_STAT = 8000;
	public static final int LEADERSHIP = 6000;
	public static final int HEALING = 5000;
	public static final int HEAL_SOMEONE = 5001;
	public static final int CHANGE_SHAPE = 600000;
	public static final int CHANGE_SHAPE2 = 600001;
	public static final int SET_BDIST = 10001;
	public static final int SKIP = 6001;
	public static final int REMOVE_EN_SKIN = 6004;

	public static final int GAME_MSG = 3600;
	public static final int AA_MV_T_POS = 100;

	public static final int TUTORIAL_MSG = 8500;
	public static final int TUTORIAL_MSG_ANI = 8501;
	public static final int TUTORIAL_TIP = 8502;
	public static final int TUTORIAL_OPTION = 8503;
	public static final int TUTORIAL_STATE = 8504;
	public static final int CLEAR_ALL_TEXT = 7001;
	public static final int TEXT_BATTLE_START = 3500;
	public static final int SN_WARNING = 3000;
	public static final int SN_DARK_BG = 2500;
	/**
	 * Set by CHT_STOP to the stopped leader's x. MOVE_HERO2 and TROOPS_TARGET_POS use it as a base
	 * when their column 6 is 99.
	 */
	public static int STOP_POS_X;
	/**
	 * Set to -1 here and by TUTORIAL_MSG. A TUTORIAL_MSG row advances only after other code sets
	 * this to 10, and it stays waiting while the value is 1.
	 */
	public static int tutorialDialogStep;
	public static EnemyScheduleData enemyScheduleData;
	/**
	 * A rotation row jumps back while nRotationNum is below maxRotationNum, and nRotationNum
	 * counts the jumps. Neither value is reset in this class.
	 */
	public int maxRotationNum;
	public int nRotationNum;


	/**
	 * Builds the file name from the result stage's enScheduler id, reads the whole file, decrypts
	 * it, and parses it with the libGDX Json reader into EnemyScheduleData. The schedule array is
	 * then published through the static scheduleData, so this must run before scheduler or
	 * initScheduler index into it.
	 */
	public void setScheduleData() {		
		FileHandle fileHandle = FileUtils.resolveFile("enScheduler/enScheduler_" + BattleStageManager.resultStage.enScheduler + ".json");
		String fileString = fileHandle.readString();
		fileString = MCrypto.decrypt(fileString);
		Json json = new Json();
		enemyScheduleData = json.fromJson(EnemyScheduleData.class, fileString);
		scheduleData = enemyScheduleData.scheduleData;
	}
	
	public EnemyScheduler(GameConfig2 gameManager) {
		this.gameManager = gameManager;
	}

    public boolean stopScheduler;

	/**
	 * Resets the per-battle counters and loads the schedule. The start row is then chosen only for
	 * gameMode 1, 2 or 3, and stopScheduler is cleared last so the next scheduler call begins
	 * examining rows.
	 */
	public void startScheduler(int mapStage) {
		setScheduleData();

		tutorialDialogStep = -1;
		delayCounter = -1;
		enemyTroops = gameManager.getEnemyTroops(mapStage);
		// Each pass assigns the same two values, taken from the row for gameManager.stageIndex.
		// The loop bound only decides whether they are assigned at all, which needs row 0 of the
		// table to be non-empty.
		for (int i = 0; i < StageData.EN_STRG_DATA_ALL[0].length; i++) {
			enRetreatUnitCount = StageData.EN_STRG_DATA_ALL[gameManager.stageIndex][0];
			enRetreatType = StageData.EN_STRG_DATA_ALL[gameManager.stageIndex][1];
		}
		nEnAILength = 0;
		castleUnitGenCounter = 0;
		setNextGenUnitDelay();
		callCounter = nCounter = 0;


		// Only stage battles can be treated as tutorials. During an auto restart every stage
		// except stageId 26 counts as a tutorial; otherwise the GameConfig2.isTutorial flag
		// decides.
		boolean isTutorial = false;

		if (BattleStageManager.battleType == BattleStageManager.BATTLE_TYPE_STAGE) {
			if (BattleResultScreen.isAutoRestarting())
				isTutorial = (GameConfig2.stageId != 26) ? true : false;
			else
				isTutorial = (GameConfig2.isTutorial) ? true : false;
		}

		// For any other gameMode, initScheduler is skipped, and enActionIdx and enTimer keep
		// whatever values they already had.
		if (GameConfig2.gameMode == 1) {
			initScheduler(isTutorial);
		} else if(GameConfig2.gameMode == 2) {
			initScheduler(isTutorial);
		} else if(GameConfig2.gameMode == 3) {
			initScheduler(isTutorial);
		}

		stopScheduler = false;
	}

	/**
	 * In tutorial mode the script starts at the battle-timer-start row instead of row 0, so
	 * earlier scripted rows are not run. If no row matches, enActionIdx is left unchanged. In
	 * normal mode, setting encOption1 to -1 keeps the MOVE_HERO wait and the unit-generation
	 * branch from matching before the first row runs.
	 */
	public void initScheduler(boolean isTutorial){
		if (isTutorial) {
			for (int i = 0; i < scheduleData.length; i++) {

				// The codes 9000 and 3500 are the values of BATTLE_TIME and TEXT_BATTLE_START, and
				// 1 in column 2 is the timer-start option.
				if (scheduleData[i][1] == 9000 && scheduleData[i][2] == 1) {
					// start from the battle-start text right before the battle time action, if present
					if (i > 0
							&& (scheduleData[i - 1][1] == 3500 && scheduleData[i - 1][2] == 20)) {
						// In this case the method returns at once, so enTimer, scenarioState and
						// battleTimeState keep their previous values.
						enActionIdx = i - 1;
						return;
					} else {
						enActionIdx = i;
						enTimer = 1;
					}

					gameManager.scenarioState = -2;
					GameConfig2.battleTimeState = 1;
					break;
				}
			}
		} else {
			enActionIdx = 0;
			encOption1 = -1;
			enTimer = scheduleData[enActionIdx][0];
		}
	}

	/**
	 * Jumps to the first TEXT_BATTLE_START row with a delay of 1. If there is none, nothing
	 * changes.
	 */
	public void skipScheduler(){


		for (int i = 0; i < scheduleData.length; i++) {
			if (scheduleData[i][1] == 3500 ) {
				enActionIdx=i;
				enTimer = 1;

				break;
			}
		}
	}
	public void clear() {
		enemyTroops = null;
	}

	public int encOption6;
	/**
	 * The script runs through the first branch while stopScheduler is false. While it is true, the
	 * else branch spawns units for the unit row held in encOption1.
	 */
	public void scheduler() {
		if (!stopScheduler) {

			// This runs on every call, not just on every tenth. After a MOVE_HERO, MOVE_HERO2 or
			// MOVE_HERO3 row, the camera follows hero 0 and the script holds until gameManager
			// reports that the move is done.
			if (encOption1 == MOVE_HERO) {
				MapScroller.targetX = GameConfig2.heroes[0].x;
				if (gameManager.isHeroMoveDone() == false) {
					return;
				} else {
					gameManager.showMessage("standing", true, 11);
					GameConfig2.heroes[0].setState(4);
					// The reload takes the action code of the row now at enActionIdx, which the
					// move row has already advanced to, so this wait ends unless that row is
					// itself MOVE_HERO.
					encOption1 = scheduleData[enActionIdx][1];
				}
			}

			// actions are processed once every 10 calls
			callCounter++;
			// Unlike the other options, column 2 is held in a local and is 0 outside a row run, so
			// the generation methods never see it.
			int encOption2 = 0;
			if (callCounter == 10) {
				callCounter = 0;

				// Trace with enTimer 3 after nCounter was reset: on the 10th, 20th and 30th calls
				// nCounter goes 0→1→2→3, and on the 40th call the row runs. A delay of 0 runs on
				// the next tenth call.
				if (nCounter >= enTimer) {
					// Each row run restarts the spawn count, so a new unit row spawns from zero.
					nEnAILength = 0;

					encOption1	= scheduleData[enActionIdx][1];
					encOption2 = scheduleData[enActionIdx][2];
					encOption3	= scheduleData[enActionIdx][3];
					encOption4	= scheduleData[enActionIdx][4];
					encOption5	= scheduleData[enActionIdx][5];
					encOption6	= scheduleData[enActionIdx][6];

					// Any branch that returns leaves enActionIdx and nCounter untouched, so the
					// same row is run again on the next tenth call. This is how the waiting rows
					// below poll until their condition holds.
					if (encOption1 > 999) {

						if (encOption1 == MOVE_CAMERA) {
							if (encOption3 == 99999) {
								// For example, with a map width of 3000, the value 99999 gives a
								// target of 2500.
								encOption3 = MapScroller.mapWidth - 500;
							}
							MapScroller.targetX = encOption3;

							if (encOption5 != 444) {
								MapScroller.snapFocus();
							} else {
								// 카메라 고정
								MapScroller.focusUnit = null; MapScroller.focusMode = 10;
							}

						} else if(encOption1 == MOVE_CAMERA_TO_ENEMYBASE) {

							// Measured from the right edge of the map. For example, with a width
							// of 3000 and column 3 equal to 400, the target is 2600.
							MapScroller.targetX = MapScroller.mapWidth - encOption3;
							MapScroller.snapFocus();

						} else if(encOption1 == MOVE_CAMERA_TO_HERO) {
							if (encOption4 == 0) {

								gameManager.focusOnTarget(99999, GameConfig2.heroes[0], false);

							} else if (encOption4 == 10) {

								gameManager.focusOnTarget(99999, GameConfig2.heroes[1], false);

							}
						} else if(encOption1 == MOVE_CAMERA_TO_SPECIAL_CHT) {

							if (snSpecialCht != null) {
								gameManager.focusOnTarget(99999, snSpecialCht, false);
							}

						} else if(encOption1 == FIND_SPECIAL_CHT) {

							// If no unit is found, the row skips column 6 rows. The shared advance
							// at the end adds one more, so at row 10 with column 6 equal to 2, row
							// 13 runs next.
							snSpecialCht = gameManager.findSpecialUnit(encOption3, encOption2);

							if (snSpecialCht == null) {
								enActionIdx += encOption6;
							}

						} else if(encOption1 == TOUCH_OPTION) {

							if (encOption2 != 999) {
								GameConfig2.troopsTouchEnabled = false;
							} else {
								GameConfig2.troopsTouchEnabled = true;
							}

							// Column 6 overrides the on/off setting that encOption2 chose just above.
							if (encOption6 == 444) {	// troops touch on
								GameConfig2.troopsTouchEnabled = true;
							} else if (encOption6 == 445) {	// troops touch off
								GameConfig2.troopsTouchEnabled = false;
							}

							if(encOption5 == 1111) {
								gameManager.terrainTouchState = 1;
							} else if (encOption5 == 2222) {
								gameManager.terrainTouchState = 0;
							}

						} else if(encOption1 == START_ASSISTANCE) {
							// The columns are passed in the order 2, 3, 0 (a constant), 5, 6, 4.
							gameManager.setupAssist(encOption2, encOption3, 0, encOption5, encOption6, encOption4);

						} else if(encOption1 == CM_GATHER) {

								// With column 6 equal to 9999, troops gather at the special unit's
								// x, which needs an earlier successful FIND_SPECIAL_CHT. Otherwise
								// a column 4 of -1 uses gatherTroops, and any other value is taken
								// as the x position.
								if (encOption6 != 9999) {
									if (encOption4 == -1) {
										gameManager.gatherTroops(encOption2, encOption3);
									} else {
										gameManager.gatherTroopsAt(encOption2, encOption3, encOption4);
									}
								} else {
									gameManager.gatherTroopsAt(encOption2, encOption3, snSpecialCht.x);
								}

						} else if(encOption1 == STOP_HERO) {

							gameManager.showMessage("standing", true, 11);

						} else if (encOption1 == SN_DARK_BG) {
							gameManager.scenarioState = 0;
							if (encOption3 == -1) {
								gameManager.darkBgState = -1;
							}
							if (encOption3 == 0 && gameManager.darkBgState != 0) {
								gameManager.darkBgState = 1;
							}
							// A column 2 of -1 enables troop touch but turns off troop info, troop
							// movement and the info display. Any other value disables touch and
							// stops hero 0 if it exists.
							if (encOption2 == -1) {
								GameConfig2.troopsTouchEnabled = true;

								GameConfig2.troopsInfoEnabled = false;
								GameConfig2.troopsMoveEnabled = false;
								gameManager.infoVisible = false;

							} else {
								GameConfig2.troopsTouchEnabled = false;
								if (GameConfig2.heroes[0] != null) {
									GameConfig2.heroes[0].stopped = true;
								}
							}

							if (encOption6 == 666) {	// tutorial off!
								gameManager.tutorialState = -1;
							}
						} else if (encOption1 == DELAY) {

							// The first run loads the count from column 3 and returns. Each later
							// run decrements it and returns until it reaches -1. For example, with
							// column 3 equal to 2, the row runs four times, 2, 1, 0 and then -1,
							// before it advances, and it leaves the counter at -1 for the next
							// DELAY.
							if (delayCounter == -1) {
								delayCounter = encOption3;
								return;
							} else {
								delayCounter--;
								if (delayCounter != -1) {
									return;
								}
							}

						} else if (encOption1 == DELAY_2) {

							// wait while the flag is set
							int flag 		= scheduleData[enActionIdx][2];
							// Column 2 is an index into scenarioFlags, and the row repeats until
							// that flag is 0 or less.
							int flagValue 	= gameManager.scenarioFlags[flag];

							if (flagValue > 0) {
								return;
							}


						} else if(encOption1 == CHECK_ENEMY_NUM) {
								// With column 6 equal to 99988, the row waits until at least
								// column 3 units are active. With any other value except 999, it
								// waits until at most column 3 are active. With 999 it never
								// waits; instead, when fewer than column 3 are active, it skips
								// column 5 rows plus the usual one.
								int activeCount = gameManager.countActiveUnits(encOption2);

								if (encOption6 != 999) {
									if (encOption6 == 99988) {

										if (activeCount < encOption3) {
											return;
										}
										gameManager.setTutorialView(0, 0, 0, 999);

									} else {
										if (activeCount > encOption3) {
											return;
										}

										if (encOption6 == 44123) {
											gameManager.setEnemyMode(1);
										} else if(encOption6 == 44124) {
											gameManager.setEnemyMode(0);
										}
									}
								} else {
									if (activeCount < encOption3) {
										enActionIdx += encOption5;
									}
								}

								// This check runs after every non-waiting path, including the 999
								// path where column 5 is also the skip count.
								if (encOption5 == 444) {
									gameManager.scenarioCounter++;
									gameManager.progressCounter++;
								}

						} else if(encOption1 == ARENA_BATTLE) {
							// The row repeats until handleBattleEvent returns true.
							if (!gameManager.handleBattleEvent(encOption2, encOption3)) {
								return;
							}

						} else if(encOption1 == MINE_BATTLE) {
							if (!gameManager.handleBattleEvent(encOption2, encOption3)) {
								return;
							}

						} else if(encOption1 == MOVE_HERO) {

							// The group in column 4 is moved to within 100 of whichever bound hero
							// 0 is outside. For example, with bounds 500 and 900, a hero at 300
							// gives a target of 600, and a hero at 1000 gives 800. Inside the
							// bounds nothing moves. Either way encOption1 stays MOVE_HERO, so the
							// wait at the top of scheduler engages.
							if (GameConfig2.heroes[0].x < encOption4) {
								gameManager.moveGroup(encOption4, encOption2, encOption4 + 100);
								MapScroller.focusOn(GameConfig2.heroes[0], false, false);
							} else if (GameConfig2.heroes[0].x > encOption5) {
								gameManager.moveGroup(encOption4, encOption2, encOption5 - 100);
								MapScroller.focusOn(GameConfig2.heroes[0], false, false);
							}

						} else if(encOption1 == MOVE_HERO3) {

							// With column 3 equal to 1000, column 4 equal to 200 and column 5
							// equal to 300: a hero at 800 heads to 1000, a hero at 1300 heads to
							// 1200, and a hero at 500 or 1100 has its target reset to its current
							// position.
							if (GameConfig2.heroes[0].x < encOption3 && GameConfig2.heroes[0].x > encOption3 - encOption5) {
								GameConfig2.heroes[0].targetX = encOption3;
								GameConfig2.heroes[0].targetY = ChtPosition.DEFAULT_CHT_CREATE_POSITION_Y;
								MapScroller.focusOn(GameConfig2.heroes[0], false, false);
							} else if (GameConfig2.heroes[0].x > encOption3 + encOption4) {
								GameConfig2.heroes[0].targetX = encOption3 + encOption4;
								GameConfig2.heroes[0].targetY = ChtPosition.DEFAULT_CHT_CREATE_POSITION_Y;
								MapScroller.focusOn(GameConfig2.heroes[0], false, false);
							} else {

								// 이동값 초기화
								GameConfig2.heroes[0].targetX = GameConfig2.heroes[0].x;
								GameConfig2.heroes[0].targetY = GameConfig2.heroes[0].y;
							}
							// Reusing the MOVE_HERO code makes the next calls wait on
							// isHeroMoveDone, just as a MOVE_HERO row does.
							encOption1 = MOVE_HERO;

						} else if(encOption1 == REMOVE_EN_SKIN) {

							if (encOption2 == 99) {
								AtlasCache.getInstance().unloadAll();
							} else if(encOption2 == 1){
								// 슬롯 전환
								AtlasCache.getInstance().unloadUnowned();

								SkillManager.secondSlotCursor = 0;
								SkillManager.clearSkillSlots(1);
							}

						} else if(encOption1 == MOVE_HERO2) {

							// Only a column 4 of 0 sets a target and starts the move wait. Other
							// values make this row do nothing.
							if (encOption4 == 0) {
								MapScroller.focusOn(GameConfig2.heroes[0], false, false);
								GameConfig2.heroes[0].targetX = encOption3;

								if (encOption6 == 99) {
									GameConfig2.heroes[0].targetX = STOP_POS_X + encOption3;
								}

								GameConfig2.heroes[0].targetY = ChtPosition.DEFAULT_CHT_CREATE_POSITION_Y;
								encOption1 = MOVE_HERO;
							}

						} else if (encOption1 == SOMEONE_TALK) {

							// A column 3 of 99999 always speaks as hero 0. Otherwise the unit is
							// looked up by columns 2 and 3, and column 6 picks the call: 88888
							// shows nothing, 77777 shows stage text, and anything else shows
							// player text.
							if (encOption3 == 99999) {
								BattleUnit cha = GameConfig2.heroes[0];
								gameManager.showPlayerText(cha, encOption4, encOption5);

							} else {
								BattleUnit cha = gameManager.findUnitById(encOption2, encOption3);

								if (encOption6 != 88888) {

									if (encOption6 == 77777) {
										gameManager.showStageText(cha, encOption4, encOption5);

									} else {
										gameManager.showPlayerText(cha, encOption4, encOption5);
									}
								}

							}

						} else if (encOption1 == SOMEONE_TALK_TO_SPECIAL_CHT) {

							if (snSpecialCht != null) {
								// Stage ids start at 1, so one is subtracted to index the text
								// table. The text is shown only if a special unit is currently
								// set.
								String snText = GameChtText.getSnText(GameConfig2.stageId - 1, encOption3);
								gameManager.setBubbleText(snSpecialCht, snText, encOption6);
							}

						} else if (encOption1 == BATTLE_TIME) {

							// Column 2 is stored as the timer state before it is acted on. A value
							// of 1 marks the battle as started, starts the timer and unpauses it,
							// 0 stops the timer, and other values only store the state.
							GameConfig2.battleTimeState = encOption2;
							if (encOption2 == 1) {
								gameManager.battleStarted = 1;
								gameManager.startBattleTimer();
								gameManager.timerPaused = false;
							} else if (encOption2 != -1 && encOption2 == 0) {
								gameManager.stopBattleTimer();
							}

						} else if(encOption1 == SPECIAL_OPTION) {

							if (encOption2 == SP_CART_N) {

								PatrolBehavior.spawnGate = 1;

							} else if (encOption2 == SP_CART_D) {

								PatrolBehavior.spawnGate = 0;

							} else if (encOption2 == SP_CHANGE_MAP) {

								gameManager.background.loadNextMap(encOption3);

							} else if (encOption2 == SP_INIT_GIANT) {

								gameManager.spawnGiantUnit(encOption4, encOption3, encOption5, encOption6);

							} else if (encOption2 == SP_START_EXTRA_MODE) {

								gameManager.startExtraMode(encOption3);

							} else if (encOption2 == SP_NO_ACTION) {

								System.out.println("null action");

							}

						} else if (encOption1 == GAME_MSG) {
							// The message id is column 2 plus 21, so column 2 equal to 4 shows
							// message 25.
							gameManager.showMessage(encOption2 + 21);
						} else if (encOption1 == TEXT_BATTLE_START) {

							int msg = scheduleData[enActionIdx][2];
							gameManager.showBattleText(msg);
							gameManager.onBattleTextShown();
						} else if (encOption1 == 3501) {

							int msg = scheduleData[enActionIdx][2];
							// The listener has an empty body, so completing the message triggers
							// nothing, and the row advances right away without waiting for it.
							CompletionListener completionListener = new CompletionListener() {
								@Override
								public void onComplete() {
								}
							};
							// The wave label that initBattle2 starts at " 1/totalWave": the index is
							// incremented before the text is built and is then shown plus one. For
							// example, an index of 0 becomes 1 and the text shown is " 2/3".
							GameConfig2.activeTickCount++;
							gameManager.removeFont(" "+(GameConfig2.activeTickCount+1)+"/"+GameConfig2.allyKillTotal);
							gameManager.showMessage(msg, completionListener);

						} else if(encOption1 == HEALING) {

							// Column 6 equal to 999 heals by a fixed value through healByValue.
							// Otherwise column 4 chooses the target: 10 is hero 1 by percentage,
							// 12 is troops, and 99 is the unit itself. Any other column 4 heals
							// nothing.
							if (encOption6 != 999) {
								if (encOption4 == 10) {
									// encOption2 is a percentage of max HP. For example, a max HP of 1200
									// with encOption2 = 25 heals 300.
									int healHp = GameConfig2.heroes[1].maxHp * encOption2 / 100;
									gameManager.healUnit(GameConfig2.heroes[1], healHp);

								} else if (encOption4 == 12) {

									gameManager.healTroops(encOption3,encOption2);

								} else if(encOption4 == 99) {
									gameManager.healSelf(encOption3,encOption2);
								}
							} else {
								gameManager.healByValue(encOption3,encOption2);
							}

						} else if(encOption1 == HEAL_SOMEONE) {

							// The unit id is stored with 10000 added, so a column 3 of 10005 looks
							// up unit 5.
							BattleUnit cha = gameManager.findUnitById(encOption2, encOption3 - 10000);
							if (encOption6 != 444) {
								gameManager.healSomeone(cha, encOption4, 0);

							} else {
								gameManager.healSomeone(cha , encOption4, 0);
							}

						} else if(encOption1 == CHECK_POSITION) {

							if (encOption6 == 0) {
								// The row repeats until hero 1 is at least 200 from hero 0
								// horizontally. While they are closer, hero 1 is sent to 200 left
								// of hero 0.
								if (Math.abs(GameConfig2.heroes[1].x - GameConfig2.heroes[0].x) < 200) {

									GameConfig2.heroes[1].targetX = GameConfig2.heroes[0].x - 200;
									gameManager.moveUnitTo(GameConfig2.heroes[1], GameConfig2.heroes[1].targetX, 9999);
									return;
								}
							} else if (encOption6 == 99) {
								// The leader of team column 2 must sit exactly column 3 from hero
								// 0. For example, with hero 0 at 1000 and column 3 equal to -150,
								// the row repeats until the leader is at 850.
								BattleUnit cha = gameManager.getLeader(encOption2);

								if ((cha.x - GameConfig2.heroes[0].x) != encOption3) {

									cha.targetX = GameConfig2.heroes[0].x + encOption3;
									gameManager.moveUnitTo(cha, cha.targetX, 9999);
									return;

								}

							}


						} else if(encOption1 == CHT_STOP) {

							BattleUnit leader = gameManager.getLeader(encOption3);

							// The leader's x is kept in STOP_POS_X for later relative moves before
							// its speed is zeroed.
							STOP_POS_X = leader.x;
							leader.moveSpeed = 0;
							leader.stopped = true;

							leader.setAnimation("standing", true, 11);

						} else if(encOption1 == CHECK_HERO_POSITION) {

							// Without 999 the row waits until the hero's x reaches encOption2. With 999 it
							// waits until the hero is within 95 of encOption2 horizontally and within 90
							// of encOption3 vertically.
							if (encOption6 != 999) {

								if(GameConfig2.heroes[0].x < encOption2) {
									return;
								}
							} else {
								// wait until the hero is within the given area
								if(GameConfig2.heroes[0].x < encOption2 - 95) {
									return;
								}

								if(GameConfig2.heroes[0].x > encOption2 + 95) {
									return;
								}

								if(GameConfig2.heroes[0].y < encOption3 - 90) {
									return;
								}

								if(GameConfig2.heroes[0].y > encOption3 + 90) {
									return;
								}

								GameConfig2.troopsTouchEnabled = true;
								gameManager.setTutorialView(0, 0, 0, 999);

								gameManager.showMessageWithEffect("standing", true, 11);
								if (encOption5 == 999) {
									GameConfig2.heroes[0].setState(4);
								}
								gameManager.onHeroReachedPosition();
							}

						} else if(encOption1 == LEADERSHIP) {

						} else if(encOption1 == CHECK_CHT_HP) {
							// Column 4 is a percentage threshold. With a max HP of 800 and column
							// 4 equal to 50, the row repeats until HP falls to 400 or less.
							int health = gameManager.getHp(encOption2, encOption3);
							int maxHealth = gameManager.getMaxHp(encOption2, encOption3);

							int healthRate = (maxHealth * encOption4)/100;

							if (health > healthRate) {
								// skip
								return;
							}
						} else if(encOption1 == REMOVE_TARGET) {

							gameManager.removeTarget(encOption3);

						} else if(encOption1 == SKIP) {

							// Skips column 5 rows past this one, plus the shared advance of one. A
							// column 5 of 0 behaves like any other finished row.
							enActionIdx += encOption5;

						} else if(encOption1 == CHT_CHANGE_STAT) {
							gameManager.applyHpMode(encOption2, encOption3);

						} else if(encOption1 == CHANGE_TROOPS) {
							if (encOption6 != 999) {
								gameManager.removeUnitsExcept(encOption2, encOption3, encOption6);
							} else {
								gameManager.relocateUnit(snSpecialCht, encOption2, encOption3);
							}


						} else if(encOption1 == CHANGE_TEAM_AND_TROOPS) {
							gameManager.replaceFrontUnit(encOption2, encOption3, encOption4, encOption5);

						}  else if(encOption1 == SN_TALK) {
							gameManager.specialTalk(encOption4, encOption2, encOption3);

						} else if(encOption1 == CHANGE_SHAPE) {

							// Column 6 is split into its low three digits and the rest, so 12034
							// becomes a low value of 34 and a high value of 12. Column 7 is read
							// too, so rows using this code need at least eight columns.
							int troops 		= scheduleData[enActionIdx][2];
							int option3 	= scheduleData[enActionIdx][3];
							int option4 	= scheduleData[enActionIdx][4];
							int option5 	= scheduleData[enActionIdx][5];
							int optionLow 	= scheduleData[enActionIdx][6] % 1000;
							int optionHigh 	= scheduleData[enActionIdx][6] / 1000;
							int option7 	= scheduleData[enActionIdx][7];
							gameManager.buffUnits(troops, option3, option4, option5, optionLow, optionHigh, option7);

						} else if(encOption1 == CHANGE_SHAPE2) {

							int troops 		= scheduleData[enActionIdx][2];
							int option3 	= scheduleData[enActionIdx][3];
							int option4 	= scheduleData[enActionIdx][4];
							int option5 	= scheduleData[enActionIdx][5];
							int optionLow 	= scheduleData[enActionIdx][6] % 1000;
							int optionHigh 	= scheduleData[enActionIdx][6] / 1000;
							int option7 	= scheduleData[enActionIdx][7];
							gameManager.buffUnitsWithStat(troops, option3, option4, option5, optionLow, optionHigh, option7);

						} else if(encOption1 == HOLD_TROOPS) {

							gameManager.holdTroops(encOption2, encOption3);

						} else if(encOption1 == SN_HERO_TARGET_POS) {

							int targetX	= encOption3;
							int moveID	= encOption4;
							gameManager.moveUnitTo(GameConfig2.heroes[1], targetX, moveID);

						} else if(encOption1 == TROOPS_TARGET_POS) {

							int targetX = encOption3;
							// With column 6 equal to 99, column 3 is an offset from STOP_POS_X, so
							// a stop position of 1200 and a column 3 of -300 gives 900.
							if (encOption6 == 99) {
								targetX = STOP_POS_X + encOption3;
							}

							// keep at least 300 away from the hero
							if (encOption5 == 999) {

								// For example, with hero 0 at 1000, a target of 900 is pushed to
								// 700 and a target of 1200 is pushed to 1300. Targets already 300
								// or more away are kept.
								if (targetX <= GameConfig2.heroes[0].x) {
									if (GameConfig2.heroes[0].x - targetX < 300) {
										targetX = GameConfig2.heroes[0].x - 300;
									}
								} else {
									if (targetX - GameConfig2.heroes[0].x < 300) {
										targetX = GameConfig2.heroes[0].x + 300;
									}
								}

								gameManager.moveGroup(encOption4, scheduleData[enActionIdx][2], targetX);
							} else {
								gameManager.moveGroup(encOption4, scheduleData[enActionIdx][2], targetX);
							}

							if (encOption5 == 1 && GameConfig2.heroes[1] != null)
								gameManager.followUnit(GameConfig2.heroes[1]);

						} else if(encOption1 == TROOPS_GO_FORWARD) {
							gameManager.resetLane(encOption4, scheduleData[enActionIdx][2], 10, -100, -100);
							if (encOption5 == 1 && GameConfig2.heroes[1] != null) {
								gameManager.followUnit(GameConfig2.heroes[1]);
							}


						} else if(encOption1 == SN_HERO_SPECIAL_ACTION) {
							if (encOption6 != 999) {
								gameManager.useSpecialSkill(GameConfig2.heroes[1], encOption3);
							} else {
								// This local hides the static field, so the unit found here, by
								// column 2 and by column 4 minus 10000, is not stored in
								// snSpecialCht.
								BattleUnit snSpecialCht = gameManager.findUnitById(encOption2, encOption4 - 10000);
								gameManager.useSpecialSkill(snSpecialCht,encOption3);
							}

						} else if(encOption1 == SN_SPECIAL_ACTION) {
							gameManager.onEmptyHook(encOption2, encOption3, encOption4);

						} else if(encOption1 == SET_UNDEAD_STAT) {

							gameManager.buffUnitHp(encOption2, encOption3, encOption4, encOption5);

							// Values above 99900 carry a runtime value in the part above 99900, so
							// 99905 passes 5.
							if (encOption6 > 99900) {
								gameManager.setRuntimeValue(encOption6 - 99900);
							}

						} else if(encOption1 == 1006) {

							if (encOption2 == 1) {
								gameManager.checkAutoPlayTrigger(encOption2);
							}

						} else if(encOption1 == SET_BDIST) {

							if (encOption2 == 0) {

								gameManager.setBaseLine(-999999);

							} else if (encOption2 == 10) {

								gameManager.resetBattleDistance();

							} else if (encOption2 == 444) {
								gameManager.setCapitalBattleDistance();
							}

						} else if(encOption1 == SKIP) {

							enActionIdx += encOption5;

						} else if(encOption1 == TUTORIAL_STATE) {

							gameManager.tutorialStep = encOption2;

						} else if (encOption1 == TUTORIAL_MSG) {

							// With the step at -1 the dialog is shown and the row repeats, so it
							// is shown again on each tenth call until other code changes the step.
							// A column 4 below 100 picks the character dialog, and 100 or more
							// picks the text dialog. A column 2 of -1 shows it with no speaker.
							if (tutorialDialogStep == -1) {

								boolean battlePlayerMsg = (encOption6 == -999) ? true : false;

								if (encOption2 != -1) {

									BattleUnit cha = gameManager.findUnitById(encOption2, encOption3);
									if (encOption4 < 100) {
										gameManager.showChtDialog(cha, encOption4, encOption5, battlePlayerMsg, encOption6);
									} else {
										gameManager.showTextDialog(cha, encOption4, encOption5, battlePlayerMsg, encOption6);
									}
									return;

								} else {
									if (encOption4 < 100) {
										gameManager.showChtDialog(null, encOption4, encOption5, battlePlayerMsg, encOption6);
									} else {
										gameManager.showTextDialog(null, encOption4, encOption5, battlePlayerMsg, encOption6);
									}
									return;
								}
							} else if(tutorialDialogStep == 1) {
								return;
							} else if (tutorialDialogStep == 10) {
								tutorialDialogStep = -1;
							}


						} else if (encOption1 == CLEAR_ALL_TEXT) {
							gameManager.clearAllText(encOption2);

						} else if (encOption1 == TUTORIAL_MSG_ANI) {

							gameManager.setTutorialView(encOption2, encOption3, encOption5, encOption6);

						} else if (encOption1 == TUTORIAL_TIP) {

							// Unless column 6 is 999, encOption2 is passed negated.
							if(encOption6 != 999) {
								gameManager.onTutorialCommand(-encOption2, encOption6, encOption3, encOption4);
							} else {
								gameManager.onTutorialCommand(encOption2, encOption6, encOption3, encOption4);
							}

							if(encOption5 == 999) {
								GameConfig2.ribbonState = 1;
							}



						} else if(encOption1 == TUTORIAL_OPTION) {

							// Without 444 in column 6, column 2 selects the option. With 444, the
							// row repeats while the tip box state is 10, resetting tipState on
							// each check, and advances once the box state changes.
							if (encOption6 != 444) {

								if (encOption2 == 0) {

									if(GameConfig2.tutorialEntry == 0) {
										GameConfig2.tutorialEntry = 10;
									}

									// The row repeats until onTutorialTap accepts the tap.
									if (gameManager.onTutorialTap(encOption2) == false) {
										return;
									}

								} else if (encOption2 == 1) {
									gameManager.infoState = 0;
									GameConfig2.ribbonState = 0;
								} else if (encOption2 == 2) {

									GameConfig2.touchEnabled = false;

								}

							} else {

								if(BattleScreen.tipBoxState == 10) {
									gameManager.tipState = 0;
									return;
								}
							}

						}

						// Shared advance for every script row that did not return: the next row's
						// delay is loaded. A row that is last in the array would index past the
						// end here.
						nCounter = 0;
						enTimer = scheduleData[++enActionIdx][0];
					} else {
						// unit control actions

						enAILength = scheduleData[enActionIdx][2];
						enAIGenSpeed = 10;		// default


						setNextGenUnitDelay();

						if (encOption1 == EN_AI_RALLY) {
							gameManager.resetLane(1, 110, 15, encOption3, 0);


						} else if (encOption1 == EN_AI_RALLY_2) {

							gameManager.resetLane(encOption4, encOption5, 15, encOption3, 0);

					    } else if ((encOption1 == EN_AI_ATT_ALL)||(encOption1 == EN_AI_ATT)) {

						} else if(encOption1 == EN_AI_F_ATT_RP) {
							// The RP code is rewritten to its plain attack code after
							// troopsState[1] is cleared, so the chain below and the generation
							// branch treat it as that code.
							encOption1 = EN_AI_F_ATT;
							gameManager.troopsState[1] = 0;

						}

						if (encOption1 == EN_AI_F_ATT) {
							gameManager.resetLane(encOption4, encOption5, 10, -100, -100);
						} else if (encOption1 == RN_AI_RALLY) {
							gameManager.resetLane(1, 110, 15, encOption3, 0);
						} else if (encOption1 == RN_AI_RALLY_2) {
							gameManager.resetLane(encOption4, encOption5, 15, encOption3, 0);
						} else if ((encOption1 == RN_AI_ATT_ALL) || (encOption1 == RN_AI_ATT)) {
						} else if (encOption1 == RN_AI_F_ATT_RP) {

							encOption1 = RN_AI_F_ATT;
							gameManager.troopsState[1] = 0;

						} else if (encOption1 == RN_AI_F_ATT) {
							gameManager.resetLane(encOption4, encOption5, 10, -100, -100);
						}

						// The index moves past this row now. The generation code therefore reads
						// its random range from the row recorded in genRowIdx.
						if (encOption1 != 0) {

							genRowIdx = enActionIdx;
							enTimer = scheduleData[++enActionIdx][0];

							// In auto mode, a row whose delay column is -99 directly after the
							// unit row is run at once by setAutoAction and stepped over, and its
							// -99 is replaced by the next row's delay.
							if (GameConfig2.autoMode == 1) {
								if (setAutoAction()) {
									enTimer = scheduleData[++enActionIdx][0];
								}
							}
						}

						nCounter = 0;


						// From here on, calls take the generation branch until a spawn count,
						// retreat check or rotation clears the flag.
						stopScheduler = true;

						// For example, with a rotation row at 15, column 2 equal to 4 and
						// maxRotationNum equal to 3, the script jumps to row 4 three times with a
						// delay of 2. After that it continues at row 16, where the index already
						// points.
						if(encOption1 == EN_AI_ROTATION){
							stopScheduler = false;
							enTimer = 2;

							if(nRotationNum < maxRotationNum) {
								nRotationNum++;
								enActionIdx = scheduleData[genRowIdx][2];
							}
						}
					}
				} else {
					nCounter++;
				}
			}

		} else if (encOption1 != 0) {		// unit generation while the scheduler is stopped
			if (encOption1 == EN_AI_RALLY) {
				// With nextGenUnitDelay at 10, one unit is spawned every ten stopped calls,
				// because each genUnit variant resets the counter to 0.
				if (++nGenUnitDelayCounter == nextGenUnitDelay) {
					genUnit();
				}
			} else if (encOption1 == EN_AI_RALLY_2) {
				if (++nGenUnitDelayCounter == nextGenUnitDelay) {
					genUnit();
				}
			} else if (encOption1 == EN_AI_F_ATT) {
				if (++nGenUnitDelayCounter == nextGenUnitDelay) {
					genUnit();
				}
			} else if (encOption1 == EN_AI_ATT) {
				if (++nGenUnitDelayCounter == nextGenUnitDelay) {
					genUnit();
				}

			} else if (encOption1 == RN_AI_F_ATT) {
				if (++nGenUnitDelayCounter == nextGenUnitDelay) {
					// Columns 9 and 10 of the recorded unit row are passed as the minimum and
					// maximum of the boosted spawn, so those rows need at least eleven columns.
					genUnitRN(scheduleData[genRowIdx][9], scheduleData[genRowIdx][10]);
				}

			} else if (encOption1 == RN_AI_RALLY) {
				if (++nGenUnitDelayCounter == nextGenUnitDelay) {
					genUnitRN(scheduleData[genRowIdx][9], scheduleData[genRowIdx][10]);
				}
			} else if (encOption1 == RN_AI_ATT) {
				if (++nGenUnitDelayCounter == nextGenUnitDelay) {
					genUnitRN(scheduleData[genRowIdx][9], scheduleData[genRowIdx][10]);
				}
			} else if (encOption1 == RN_AI_RALLY_2) {
				if (++nGenUnitDelayCounter == nextGenUnitDelay) {
					genUnitRN(scheduleData[genRowIdx][9], scheduleData[genRowIdx][10]);
				}
			}

			else if (encOption1 == EN_AI_ATT_ALL) {
				if (++nGenUnitDelayCounter == nextGenUnitDelay) {
					genUnit_AtkAll();
				}

				// continue with the next action once the enemy troops drop to the retreat count
				if (enRetreatType != -1) {
					// The script resumes once the enemy troop list has at most enRetreatUnitCount
					// members, for example 2 or fewer when the count is 2. The code check reads
					// the row after the unit row, because the index has already advanced.
					if (enemyTroops.size < enRetreatUnitCount + 1) {

						if (scheduleData[enActionIdx][1] != 0)
							gameManager.resetLane(1, 110, 12, 0, 0);
						stopScheduler = false;
					}
				} else {
					if (enemyTroops.size < enRetreatUnitCount + 1) {
						stopScheduler = false;
					}
				}

			} else if (encOption1 == RN_AI_ATT_ALL) {
				if (++nGenUnitDelayCounter == nextGenUnitDelay) {
					genUnit_AtkAllRN(scheduleData[genRowIdx][9], scheduleData[genRowIdx][10]);
				}

				// continue with the next action once the enemy troops drop to the retreat count
				if (enRetreatType != -1) {
					if (enemyTroops.size < enRetreatUnitCount + 1) {

						if (scheduleData[enActionIdx][1] != 0)
							gameManager.resetLane(1, 110, 12, 0, 0);
						stopScheduler = false;
					}
				} else {
					if (enemyTroops.size < enRetreatUnitCount + 1) {
						stopScheduler = false;
					}
				}

			}
		}



		if(encOption1 != 0) {
			if(MapScroller.edgeWidths[1] > 0) {

			}
		}
	}

	/**
	 * An auto row is marked by -99 in column 0. Only action AA_MV_T_POS is handled, but any -99
	 * row returns true so the caller steps past it. For example, column 2 equal to 300 with column
	 * 6 equal to 999 and hero 0 at 1200 sets the leader target to 1500.
	 */
	private boolean setAutoAction(){
		boolean status = false;
		if (scheduleData[enActionIdx][0] == -99) {
			int autoStep = scheduleData[enActionIdx][1];

			Logger.log("***** setAutoAction() *****  action=" + autoStep);

			if (autoStep == AA_MV_T_POS){
				// 999 in column 6 makes the target relative to the hero
				int addr = scheduleData[enActionIdx][2];
				int leaderTargetAlarmX = (scheduleData[enActionIdx][6] == 999) ? addr + GameConfig2.heroes[0].x : addr;

				gameManager.setLeaderTarget(1, leaderTargetAlarmX);
			}
			status = true;
		}

		return status;
	}


	/**
	 * Restarts the script and moves the index one row further with a delay of 2, so that row runs
	 * once nCounter counts up to 2 from its current value.
	 */
	public void setNextActionForArena() {

		stopScheduler = false;
		enTimer = 2;
		enActionIdx++;
	}

	/**
	 * Column 2 of -1 on the row at the current index marks the end.
	 */
	public boolean isLastAction() {
		return scheduleData[enActionIdx][2] == -1;
	}


	/**
	 * The pre-increment allows exactly enAILength spawns. For example, with 3, calls one to three
	 * spawn and the fourth clears stopScheduler unless enTimer is -10. Column 6 packs three
	 * fields: 2005012 gives a queue of 2, team 5 and troop 12.
	 */
	private void genUnit() {
		setNextGenUnitDelay();

		if (++nEnAILength < enAILength + 1) {

			int team = (encOption6 % 1000000) / 1000;
			int troopsNumber = encOption6 % 1000;
			int rallyGenQueue = encOption6 / 1000000;

			gameManager.summonUnit(team, troopsNumber, encOption4, encOption5, rallyGenQueue);
		} else {
			if (enTimer != -10) {
				stopScheduler = false;
			}
		}
	}

	/**
	 * Unlike genUnit, running out of units never resumes the script. The attack-all branches
	 * resume it only through the retreat count check.
	 */
	private void genUnit_AtkAll() {
		setNextGenUnitDelay();
		if (++nEnAILength < enAILength + 1) {

			int team = (encOption6 % 1000000) / 1000;
			int troopsNumber = encOption6 % 1000;
			int rallyGenQueue = encOption6 / 1000000;

			gameManager.summonUnit(team, troopsNumber, encOption4, encOption5, rallyGenQueue);
		}
	}

	/**
	 * The same count and column 6 unpacking as genUnit, with the row's min and max passed on to
	 * summonUnitBoosted.
	 */
	private void genUnitRN(int rnMin, int rnMax) {
		setNextGenUnitDelay();
		if (++nEnAILength < enAILength + 1) {
			int team = (encOption6 % 1000000) / 1000;
			int troopsNumber = encOption6 % 1000;
			int rallyGenQueue = encOption6 / 1000000;
			gameManager.summonUnitBoosted(team, troopsNumber, encOption4, encOption5, rallyGenQueue, rnMin, rnMax);
		} else {
			if (enTimer != -10) {
				stopScheduler = false;
			}
		}
	}

	/**
	 * The boosted form of genUnit_AtkAll. It stops spawning at the count but leaves resuming to
	 * the retreat check.
	 */
	private void genUnit_AtkAllRN(int rnMin, int rnMax) {
		setNextGenUnitDelay();
		if (++nEnAILength < enAILength + 1) {

			int team = (encOption6 % 1000000) / 1000;
			int troopsNumber = encOption6 % 1000;
			int rallyGenQueue = encOption6 / 1000000;

			gameManager.summonUnitBoosted(team, troopsNumber, encOption4, encOption5, rallyGenQueue, rnMin, rnMax);
		}
	}

	/**
	 * Restarts the spawn countdown so the next unit comes enAIGenSpeed stopped calls later.
	 */
	private void setNextGenUnitDelay() {
		nGenUnitDelayCounter = 0;
		nextGenUnitDelay = enAIGenSpeed;
	}
}
