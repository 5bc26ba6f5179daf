package com.talsano.mysticheroes.google;

import com.aw.battle.Arrow;
import com.aw.battle.EnemyScheduler;
import com.aw.mTutorial.MTutorialMessage;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.talsano.mysticheroes.google.ai.AIManager;
import com.talsano.mysticheroes.google.audio.SoundManager;
import com.talsano.mysticheroes.google.dialog.AnimationPlayer;
import com.talsano.mysticheroes.google.dialog.DialogLine;
import com.talsano.mysticheroes.google.effects.AttackInfo;
import com.talsano.mysticheroes.google.effects.AttackPool;
import com.talsano.mysticheroes.google.effects.BattleUnit;
import com.talsano.mysticheroes.google.effects.HitEffectActor;
import com.talsano.mysticheroes.google.effects.LaneState;
import com.talsano.mysticheroes.google.effects.PoolManager;
import com.talsano.mysticheroes.google.effects.StatusIconActor;
import com.talsano.mysticheroes.google.effect2.AtlasRegions;
import com.talsano.mysticheroes.google.graphics.EffectManager;
import com.talsano.mysticheroes.google.effect2.EntityList;
import com.talsano.mysticheroes.google.graphics.SpriteHolder;
import com.talsano.mysticheroes.google.input.TouchListenerList;
import com.talsano.mysticheroes.google.map.MapScroller;
import com.talsano.mysticheroes.google.battle.effect.MapEffectManager;
import com.talsano.mysticheroes.google.scene.BattleScreen;
import com.talsano.mysticheroes.google.stage.StageData;
import com.talsano.mysticheroes.google.util.FrameTimer;
import com.talsano.mysticheroes.google.util.ObjectList;
import com.talsano.mysticheroes.google.util.SortedEntry;
import com.talsano.mysticheroes.google.util.SortedList;
import java.util.HashMap;

/**
 * Holds battle tuning constants, shared mutable state in the non-final statics, and per-instance
 * fields from laneCount onward. The statics are shared by every instance and keep their values for
 * the life of the loaded class unless reassigned.
 */
public class GameConfig2 {
	/**
	 * Each public static final primitive here is a compile-time constant, which Java copies into
	 * every class that reads it. Changing a value means rebuilding those readers too, or they keep
	 * the old number.
	 */
	public static final int FIELD_WIDTH = 1250;
	public static int stageWidth;
	public static int stageHeight;
	public static final int ARENA_WIDTH = 560;
	public static final int FIELD_HEIGHT = 80;
	public static final int BATTLE_MARGIN = 20;
	public static final float BATTLE_ZOOM = 1.33f;
	public static final int GRID_SIZE = 8;
	public static final int DEFAULT_MODE_FLAG = 1;
	public static final float CRIT_RATE_BONUS = 0.15f;
	public static final int SCREEN_WIDTH = 960;
	public static final int SCREEN_LIMIT_X = 950;
	public static final int FIELD_HEIGHT2 = 955;
	public static final int MODE_NONE = 0;
	public static final int MODE_SINGLE = 1;
	public static final int MODE_DOUBLE = 2;
	public static final int HUD_BOTTOM_Y2 = 700;
	public static final int MAX_SKILL_VALUE = 170;
	public static final int ARENA_HEIGHT = 50;
	public static final int EFFECT_POOL_SIZE = 20;
	/**
	 * Defaults to 0, which is MODE_NONE. MODE_TUTORIAL_A (3) continues the same numbering after
	 * MODE_DOUBLE.
	 */
	public static int battleModeState;
	/**
	 * Constant groups reuse values (MODE_SINGLE, MODE_FRONT, LAYER_FRONT and STATE_MOVE are all
	 * 1). Comparing a field against another group's constant compiles and can match silently.
	 */
	public static final int MODE_TUTORIAL_A = 3;
	public static final int LAYER_BACK = 0;
	public static final int LAYER_FRONT = 1;
	public static final int MODE_FRONT = 1;
	public static final int MODE_MIDDLE = 2;
	public static final int MODE_BACK = 3;
	/**
	 * Starts at 0 like every static int without an initializer. That value matches none of
	 * MODE_FRONT, MODE_MIDDLE or MODE_BACK (1..3) until something assigns it.
	 */
	public static int formationMode;
	public static final int STATE_IDLE = 0;
	public static final int STATE_MOVE = 1;
	public static int moveState;
	/**
	 * Side codes come in two encodings: here player is 0 and enemy 1, while SIDE_PLAYER and
	 * SIDE_ENEMY use 1 and 2. The value 1 means enemy in one and player in the other, so a side
	 * field must only be compared against constants from its own pair.
	 */
	public static final int SIDE_PLAYER2 = 0;
	public static final int SIDE_ENEMY2 = 1;
	public static int currentSide;
	public static int opponentSide;
	public static final int STATE_IDLE2 = 0;
	public static final int STATE_ACTIVE2 = 1;
	public static boolean isBattleStarted;
	public static final int RETREAT_DELAY = 30;
	/**
	 * Float statics default to 0.0, so battleSpeed and cameraZoom read as zero until assigned, and
	 * anything scaled by them comes out 0 before then.
	 */
	public static float battleSpeed;
	public static final float HALF_SPEED_FACTOR = 0.5f;
	/**
	 * 0.33 falls short of a third: three of them add up to 0.99, not 1.
	 */
	public static final float THIRD_RATIO = 0.33f;
	public static final float HALF_RATIO = 0.5f;
	public static float cameraZoom;
	public static final int AIM_OFFSET_Y = 275;
	public static final int ENEMY_SPAWN_OFFSET = 600;
	public static final int NO_OFFSET = 0;
	public static final int WITH_OFFSET = 1;
	public static final int NO_FLAG = 0;
	public static final int HAS_FLAG = 1;
	public static int flagState;
	public static final int GROUND_Y = 439;
	public static final int KIND_FIVE = 5;
	public static final int KIND_SIX = 6;
	public static int currentKind;
	public static int previousKind;
	public static final int MODE_NORMAL = 0;
	public static final int MODE_SPECIAL_A = 1;
	public static final int MODE_SPECIAL_B = 2;
	public static int specialMode;
	public static final int SLOT_A = 0;
	public static final int SLOT_B = 1;
	public static int activeSlot;
	public static final int MODE_OFF = 0;
	public static final int MODE_ON = 1;
	public static int toggleMode;
	/**
	 * -1 lies below LEVEL_A, so iterating LEVEL_A..LEVEL_E (0..4, five levels) never includes it.
	 * NO_TARGET, NO_UNIT, PART_NONE, NO_FLAG_ID and ORDER_NONE use the same -1, which is never a
	 * valid array index.
	 */
	public static final int LEVEL_NONE = -1;
	public static final int LEVEL_A = 0;
	public static final int LEVEL_B = 1;
	public static final int LEVEL_C = 2;
	public static final int LEVEL_D = 3;
	public static final int LEVEL_E = 4;
	public static final int CODE_1 = 1;
	public static final int CODE_2 = 2;
	public static final int CODE_3 = 3;
	public static final int CODE_10 = 10;
	public static final int CODE_11 = 11;
	public static final int CODE_13 = 13;
	public static final int ENTITY_LAYER_COUNT = 6;
	public static final int MAX_LINES = 6;
	public static final int TIER_A = 0;
	public static final int TIER_B = 1;
	public static final int TIER_C = 2;
	public static final int TIER_D = 3;
	public static final int TIER_E = 4;
	public static final int TIER_F = 5;
	public static final int STAGE_ZERO = 0;
	public static final int STAGE_ONE = 1;
	public static int stageMode;
	public static final int ROUND_FIRST = 0;
	public static final int ROUND_SECOND = 1;
	public static int roundIndex;
	public static int roundCount;
	public static final int KIND_NONE = 0;
	public static final int KIND_ONE = 1;
	public static final int KIND_TWO = 2;
	public static final int KIND_THREE = 3;
	public static final int KIND_FOUR = 4;
	public static final int KIND_SEVEN = 7;
	public static final int CODE_20 = 20;
	public static final int CODE_21 = 21;
	public static final int OFFSET_NEG_A = -10;
	public static final int OFFSET_NEG_B = -11;
	public static final int DEFAULT_ACTION_DELAY = 30;
	public static final int ACTION_DELAY_ALT = 31;
	public static final int ACTION_DELAY_LONG = 41;
	public static final int CODE_50 = 50;
	public static final int CODE_51 = 51;
	/**
	 * Object statics such as unitList, dialogLines, units and soundManager are null until
	 * assigned, so any reader that can run first must handle null.
	 */
	public static ObjectList<BattleUnit> unitList;
	public static ObjectList<DialogLine> dialogLines;
	public static final int CHOICE_A = 0;
	public static final int CHOICE_B = 1;
	public static int[][][] spawnGrid;
	public static int spawnRow;
	public static int spawnColumn;
	public static int spawnCount;
	public static int spawnTotal;
	public static final int MODE_ZERO = 0;
	public static final int MODE_ONE = 1;
	public static final int TRIGGER_NONE = 0;
	public static int triggerIndex;
	public static int triggerCount;
	public static final int CODE_14 = 14;
	public static final int CODE_15 = 15;
	/**
	 * Same value as CODE_20, so either name compares equal to 20.
	 */
	public static final int CODE_GROUP_END = 20;
	public static int commandId;
	public static int commandArg;
	public static int commandState;
	public static int commandTimer;
	public static int commandCount;
	public static int entryCount;
	public static int entryIndex;
	public static final int MAX_ENTRIES = 100;
	/**
	 * Outcome codes are 0, -1, 1, 3, 4 and 5. No constant here has the value 2.
	 */
	public static final int OUTCOME_NONE = 0;
	public static final int OUTCOME_CANCEL = -1;
	public static final int OUTCOME_WIN = 1;
	public static final int OUTCOME_DRAW = 3;
	public static final int OUTCOME_LOSE = 4;
	public static final int OUTCOME_TIMEOUT = 5;
	public static boolean isDialogOpen;
	public static int dialogId;
	/**
	 * Eight covers the values 0..7. STEP_ONE..STEP_SEVEN name 1..7, so an array of STEP_COUNT
	 * length has a slot for each of them plus index 0.
	 */
	public static final int STEP_COUNT = 8;
	public static final int STEP_ONE = 1;
	public static final int STEP_TWO = 2;
	public static final int STEP_THREE = 3;
	public static final int STEP_FOUR = 4;
	public static final int STEP_FIVE = 5;
	public static final int STEP_SIX = 6;
	public static final int STEP_SEVEN = 7;
	public static final int TOGGLE_OFF = 0;
	public static final int TOGGLE_ON = 1;
	public static int stepIndex;
	public static int stepState;
	public static final int CHECK_NONE = 0;
	public static final int CHECK_ONE = 1;
	public static final int CHECK_TWO = 2;
	public static final int CHECK_THREE = 3;
	public static int checkState;
	public static boolean isDialogActive;
	public static final int SLOT_LIMIT = 97;
	static final int LANE_SLOTS = 3;
	static final int LANE_WIDTH = 130;
	/**
	 * 1,500,000 fits well inside the int maximum of 2,147,483,647.
	 */
	public static final int MAX_SCORE = 1500000;
	public static int goldAmount;
	public static int gemAmount;
	public static int scoreAmount;
	public static int bonusAmount;
	public static final int NO_TARGET = -1;
	public static final int TARGET_RANGE = 10;
	public static int effectX;
	public static int effectY;
	public static int effectWidth;
	public static int effectHeight;
	public static int effectFrame;
	public static boolean effectVisible;
	public static int rewardType;
	public static final int REWARD_NONE = 0;
	public static final int REWARD_GIVEN = 1;
	public static final int CLEAR_NONE = 0;
	public static final int CLEAR_DONE = 1;
	public static boolean isCleared;
	public static int clearCount;
	public static final int PANEL_WIDTH = 320;
	public static final int PANEL_MARGIN = 50;
	public static int panelX;
	public static int panelY;
	public static float panelScale;
	/**
	 * Holds any OR of the SIDE_BIT_ values below. They are distinct powers of two, so each one is
	 * tested with (sideFlags & bit) != 0, and all four together give 15.
	 */
	public static int sideFlags;
	public static final int SIDE_BIT_TOP = 1;
	public static final int SIDE_BIT_BOTTOM = 2;
	public static final int SIDE_BIT_LEFT = 4;
	public static final int SIDE_BIT_RIGHT = 8;
	public static final int DIRECTION_LEFT = -1;
	public static final int DIRECTION_RIGHT = 1;
	public static int unitIndex;
	public static BattleUnit selectedUnit;
	public static int unitTotal;
	public static BattleUnit[] units;
	public static BattleUnit targetUnit;
	static final int UNIT_SLOTS = 6;
	public static final int CAP_SMALL = 10;
	public static final int CAP_MEDIUM = 12;
	public static final int CAP_LARGE = 15;
	public static int capIndex;
	public static final int CAP_MAX = 26;
	public static final int WAIT_LIMIT = 300;
	public static int waitTimer;
	public static int waitCount;
	public static float waitProgress;
	public static float waitSpeed;
	public static float[] waitCurveX;
	public static float[] waitCurveY;
	public static final int PERCENT_MAX = 99;
	public static final int PERCENT_STEP = 10;
	public static final int BUFF_A = 1;
	public static final int BUFF_B = 2;
	public static final int BUFF_C = 3;
	public static final int BUFF_D = 5;
	public static final int BUFF_E = 6;
	public static final int BUFF_F = 8;
	public static int buffState;
	public static BattleUnit buffTarget;
	public static final int BUFF_DURATION = 9000;
	public static boolean buffActive;
	public static final int EVENT_MISSION_A = 44;
	public static final int EVENT_MISSION_B = 45;
	public static int eventMissionId;
	public static final int EVENT_WAIT = 300;
	public static final int TARGET_SINGLE = 1;
	public static final int TARGET_MULTI = 2;
	public static final int EFFECT_LIMIT = 20;
	public static final int FRAME_DELAY = 167;
	public static SoundManager soundManager;
	public static int[] soundIds;
	public static boolean soundEnabled;
	public static int soundIndex;
	public static final int SPAWN_DELAY = 250;
	public static int spawnTimer;
	public static int spawnIndex;
	public static long spawnTime;
	public static int spawnLane;
	public static final int BANNER_WIDTH = 350;
	public static int bannerX;
	public static int bannerY;
	public static int bannerState;
	public static final int PART_D = 3;
	public static final int PART_E = 4;
	public static final int PART_F = 5;
	public static AtlasRegions[] atlasRegions;
	static int partIndex;
	public static final int SPEED_NORMAL = 0;
	public static final int SPEED_FAST = 1;
	public static final int SPEED_FASTER = 2;
	public static final int SPEED_PAUSED = -1;
	public static final int PART_LIMIT = 999;
	public static final int MULTIPLIER_DOUBLE = 2;
	public static final int MULTIPLIER_TRIPLE = 3;
	static final int PART_HALF = 95;
	public static int speedLevel;
	public static int timerSeconds;
	public static int timerMinutes;
	public static int timerFrames;
	public static final int ROW_HEIGHT_A = 425;
	public static final int ROW_HEIGHT_B = 60;
	public static int rowIndex;
	public static final int STEP_X = 10;
	public static final int STEP_Y = 6;
	public static final int PART_NONE = -1;
	public static final int PART_A = 0;
	public static final int PART_B = 1;
	public static final int PART_C = 2;
	public static final int HERO_SLOT_ID = 210;
	public static final int ALT_SLOT_A = 211;
	public static final int ALT_SLOT_B = 212;
	public static final int ALT_SLOT_C = 213;
	public static final int ALT_SLOT_D = 214;
	public static final int ALT_SLOT_E = 215;
	public static final int ALT_SLOT_F = 216;
	public static final int EVENT_A = 310;
	public static final int EVENT_B = 311;
	public static final int EVENT_C = 312;
	public static final int EVENT_D = 313;
	public static final int EVENT_E = 314;
	public static final int EVENT_F = 315;
	public static final int EVENT_G = 316;
	public static final int VIEW_NORMAL = 0;
	public static final int VIEW_ZOOM = 1;
	public static boolean viewZoomed;
	public static final int PANEL_MAX = 460;
	public static final int UNSET_VALUE = -999999;
	public static final int PANEL_MID = 330;
	public static boolean panelOpen;
	public static boolean panelClosing;
	public static final int FLAG_NONE = 0;
	public static final int FLAG_X = 1;
	public static final int FLAG_Y = 2;
	public static final int FLAG_NINE = 9;
	public static final int NO_FLAG_ID = -1;
	public static final int TYPE_ZERO = 0;
	public static final int TYPE_ONE = 1;
	public static final int TYPE_TWO = 2;
	public static final int TYPE_THREE = 3;
	public static final int TYPE_TEN = 10;
	public static final int TYPE_ELEVEN = 11;
	public static final int TYPE_TWELVE = 12;
	public static final int TYPE_THIRTEEN = 13;
	public static final int TYPE_FOURTEEN = 14;
	public static final int TYPE_FIFTEEN = 15;
	public static final int TYPE_SIXTEEN = 16;
	public static final int CODE_110 = 110;
	public static final int CODE_111 = 111;
	public static final int CODE_112 = 112;
	public static final int CODE_113 = 113;
	public static final int CODE_114 = 114;
	public static final int CODE_115 = 115;
	public static final int CODE_116 = 116;
	public static final int GATE_D = 3;
	public static final int GATE_E = 4;
	public static final int ID_FIFTEEN = 15;
	public static int gateIndex;
	public static final int ORDER_NONE = -1;
	public static final int ORDER_FIRST = 0;
	public static final int ORDER_SECOND = 1;
	public static final int ORDER_THIRD = 2;
	/**
	 * These are 1 and 2, unlike SIDE_PLAYER2 and SIDE_ENEMY2 (0 and 1), so the two pairs can't be
	 * used interchangeably.
	 */
	public static final int SIDE_PLAYER = 1;
	public static final int SIDE_ENEMY = 2;
	public static final int STANCE_A = 0;
	public static final int STANCE_B = 1;
	public static final int STANCE_C = 2;
	public static final int STANCE_D = 3;
	static final int HIT_LIMIT = 5;
	public static final int MARK_OFF = 0;
	public static final int MARK_ON = 1;
	public static int markState;
	public static final int NO_UNIT = -1;
	public static final int PANEL_HEIGHT = 350;
	protected static final int HEADER_HEIGHT = 60;
	public static int headerState;
	public static final int PAD_A = 10;
	public static final int PAD_B = 50;
	public static final int PAD_C = 6;
	public static final int PAD_D = 10;
	public static int padIndex;
	public static final int ALIGN_LEFT = 0;
	public static final int ALIGN_CENTER = 1;
	public static final int ALIGN_RIGHT = 2;
	public static int alignment;
	public static final int GATE_A = 0;
	public static final int GATE_B = 1;
	public static final int GATE_C = 2;
	private static final int LIMIT_FOUR = 4;
	private static ObjectList<BattleSlot> slotList;
	private static BattleSlot[] slots;
	private static int slotCount;
	private static final int ACTION_A = 0;
	private static final int ACTION_B = 1;
	public static final int WAVE_A = 0;
	public static final int WAVE_B = 1;
	public static final int WAVE_C = 2;
	public static final int WAVE_D = 3;
	public static int waveIndex;
	public static final int WAVE_LIMIT = 100;
	public static final int REPLAY_OFF = 0;
	public static final int REPLAY_ON = 1;
	private static final int SCROLL_NONE = 0;
	private static final int SCROLL_MAX = 50;
	private static final float SCROLL_MIN = 0.2f;
	private static final float SCROLL_MAX_F = 0.6f;
	private static final int SCROLL_RANGE = 100;
	private static final int SCROLL_STEP = 30;
	private static int scrollOffset;
	private static final String normalStageInfoPath = "userData/normalStageInfo";
	private static final int PANEL_SHIFT = 550;
	private static final int PANEL_TOP = 60;
	private static final int PANEL_SIZE = 70;
	private static int panelIndex;
	private static final int PANEL_COUNT = 5;
	private static final int HIT_MIN = 2;
	private static final int HIT_MID = 3;
	private static final int COUNT_NONE = 0;
	private static final int COUNT_INVALID = -1;
	private static final int COUNT_MAX = 15;
	private static final int COUNT_DEFAULT = 12;
	private static final int NO_PATH = -1;
	private static final int PATH_FORWARD = 1;
	private static final int PATH_BACKWARD = 2;
	private static final int STRENGTH_A = 50;
	private static float strengthScale;
	private static final int STRENGTH_B = 40;
	/**
	 * This static reference keeps one GameConfig2 reachable, together with its atlas, sprites and
	 * effect managers, for as long as the field points to it.
	 */
	private static GameConfig2 instance;
	private static final int HP_STEP = 7;
	private static final int HP_LIMIT = 600;
	private static final int HP_NONE = 0;
	private static final int HP_ROWS = 60;
	private static final int HP_ROW_H = 20;
	private static final int HP_PAD = 20;
	private static final int HP_GAP = 17;
	private static final int HP_TALL = 48;
	private static final int HP_SHORT = 40;
	private static final int ORIGIN = 0;
	public static int[] slotIds;
	public static final int START_X = 0;
	public static final int START_Y = 0;
	public static final int START_LAYER = 0;
	public static final int LANE_COUNT = 6;
	public static final boolean SHOW_EFFECTS = true;
	public static final int TEXT_SIZE = 13;
	public static final int TEXT_PAD = 8;
	public static final int TEXT_LINE = 13;
	public static final float TEXT_SCALE = 0.8f;
	public static final float TEXT_SCALE_SMALL = 0.6f;
	public static final int TEXT_OFFSET_X = 30;
	public static final int TEXT_OFFSET_Y = 90;
	public static final boolean DEBUG_MODE = false;
	/**
	 * Starts at -1 rather than the int default, because -1 is never a valid array index while 0
	 * is.
	 */
	public static int selectedIndex = -1;
	public static int baseAttack = 20;
	public static int baseDefense = 25;
	public static int baseHp = 50;
	public static int baseSpeed = 40;
	public static int baseRange = 20;
	public static int baseCritical = 10;
	public static int baseRegen = 5;
	public static int bonusAttack = 25;
	public static int bonusDefense = 12;
	public static boolean showHpBar = false;
	public static boolean showDamage = false;
	public static boolean showRange = false;
	public static boolean showGrid = false;
	public static boolean showFps = false;
	public static boolean showPath = false;
	public static int gameMode = 0;
	public static int gameSpeed = 1;
	private static float uiScale = 0.64f;
	public static float heroScale = 1.0f;
	public static float heroScaleSmall = 0.75f;
	public static float enemyScale = 1.0f;
	public static float enemyScaleSmall = 0.75f;
	public static float summonScale = 0.66f;
	public static float towerScale = 1.0f;
	public static float towerScaleSmall = 0.71f;
	public static float effectScale = 1.0f;
	public static float effectScaleLarge = 1.2f;
	public static float bossScale = 1.25f;
	public static float bossScaleLarge = 1.25f;
	public static int cameraX = 0;
	public static int cameraY = 0;
	public static int cameraMode = 0;
	public static int zoomLevel = 1;
	public static int formationLevel = 1;
	public static int lastStageIndex = 49;
	public static int stageOffset = 0;
	public static int laneTop = 0;
	public static int laneMiddle = 1;
	public static int laneBottom = 2;
	public static int dialogState = 0;
	public static int dialogWidth = 760;
	/**
	 * Three {x, y} pairs. The first two mirror each other across y = 0 (40 and -40), and the third
	 * sits on that line further out at x = 150. The field is public and not final, so any caller
	 * can replace it.
	 */
	public static int[][] supportOffsets = { { 70, 40 }, { 70, -40 }, { 150, 0 } };
	/**
	 * Two rows of 36 entries, each in 0..5, so every entry is a valid index into an array of
	 * LANE_COUNT (6) elements. The first 15 entries of the second row repeat entries 21 to 35 of
	 * the first. Only the outer reference is final; rows and entries can still be overwritten.
	 */
	public static final int[][] lanePatterns = {
			{ 0, 1, 5, 4, 3, 5, 2, 1, 4, 5, 0, 3, 4, 5, 2, 2, 1, 5, 4, 3,
					1, 0, 1, 4, 0, 1, 0, 4, 5, 4, 3, 3, 5, 1, 5, 3 },
			{ 0, 1, 4, 0, 1, 0, 4, 5, 4, 3, 3, 5, 1, 5, 3, 0, 1, 0, 0, 5,
					5, 2, 3, 2, 0, 4, 5, 0, 1, 0, 0, 5, 5, 2, 3, 2 } };
	public static boolean dialogSkipped = false;
	public static boolean stepSkipped = false;
	public static boolean stepRepeated = false;
	public static int effectCount = 0;
	/**
	 * Five {x, y} pairs, public and not final like supportOffsets.
	 */
	public static int[][] effectPositions = { { -400, 267 }, { -10, 247 }, { -480, 640 }, { 30, 620 }, { -220, 370 } };
	public static int[] leftPoint = new int[2];
	public static int[] rightPoint = new int[2];
	/**
	 * Grows by 0.65 per index from 3.0 and stops at 6.9. Index 4 is 3.0 + 4 × 0.65 = 5.6, index 6
	 * is 3.0 + 6 × 0.65 = 6.9, and indices 7 and 8 stay at 6.9. With nine entries, valid indices
	 * are 0..8.
	 */
	private static final float[] LEVEL_COOLDOWNS = { 3.0f, 3.65f, 4.3f, 4.95f,
			5.6f, 6.25f, 6.9f, 6.9f, 6.9f };
	public static int[][] buffTable;
	public static int[][] buffDurations;
	public static int[][] buffIcons;
	private static int buffCount;
	public static int buffIndex;
	public static int[][] speedTable;
	public static int[][] speedLimits;
	/**
	 * A blank final, assigned exactly once while the class initializes and never reassigned,
	 * though its elements stay writable. rowLayout and pathTable follow the same rule.
	 */
	private static final int[] speedSteps;
	public static int speedMin;
	public static int speedMax;
	private static final int[][] rowLayout;
	public static int[][] rowPositions;
	public static int[][] rowSizes;
	public static boolean rowsReady;
	private static int[] hpBarColors;
	public static int typeCount;
	public static int typeIndex;
	public static int typeTimer;
	public static int typeState;
	public static int[] typeValues;
	public static int panelTimer;
	private static final int[][] pathTable;
	public static boolean gateOpen;
	public static boolean gateLocked;
	private static int pathIndex;
	public static int[] waveCounts;
	/**
	 * Each GameConfig2 gets its own copies of the fields from here on, unlike the statics above.
	 */
	public int laneCount;
	BattleUnit[] laneUnits;
	public int triggerTimer;
	public String dialogTitle;
	public String dialogText;
	public SpriteHolder dialogSprite;
	public SpriteHolder rearSprite;
	public SpriteHolder backgroundSprite;
	public TextureAtlas battleAtlas;
	public SpriteHolder frontSprite;
	public SpriteHolder shadowSprite;
	public int checkProgress;
	public int checkLimit;
	public int dialogDelay;
	public int stageNumber;
	public int stageDifficulty;
	public int stageWave;
	public int stageRound;
	public int stageTimer;
	public int stageLimit;
	public boolean isAutoPlay;
	public int autoTimer;
	public int autoDelay;
	public int autoCount;
	public int effectState;
	public boolean effectLoop;
	public int effectDuration;
	public int effectElapsed;
	boolean rewardPending;
	public int rewardAmount;
	public boolean sideLeftActive;
	public boolean sideRightActive;
	public int[][] laneSpawnTable;
	public int[][] laneSpawnTimers;
	public int[][] laneSpawnLimits;
	public boolean capReached;
	public boolean buffApplied;
	public boolean buffExpired;
	public int effectLimit;
	public boolean soundPlaying;
	public AttackPool attackPool;
	public StatusIconActor statusIcon;
	public AIManager aiManager;
	protected GameState gameState;
	public StageData stageData;
	public EntityList entityList;
	public PoolManager poolManager;
	AnimationPlayer animationPlayer;
	FrameTimer frameTimer;
	public HashMap<Integer, ObjectList<BattleUnit>> unitsByLane;
	public int partTimer;
	int partCount;
	public int rowCount;
	public EffectManager frontEffects;
	public EffectManager backEffects;
	public SpriteHolder overlaySprite;
	public boolean viewLocked;
	EnemyScheduler enemyScheduler;
	public int[][] gatePositions;
	public int[][] gateSizes;
	public int panelProgress;
	public boolean panelVisible;
	public int padCount;
	public int alignOffset;
	private int laneTimerA;
	private int laneTimerB;
	private int laneTimerC;
	private int laneTimerD;
	private int laneTimerE;
	private int laneTimerF;
	private int laneTimerG;
	private int laneTimerH;
	private int laneTimerLimit;
	private int slotTimer;
	private int slotDelay;
	private int slotState;
	private int messageTimer;
	private String messageText;
	private int dialogIndex;
	int[][][] waveTable;
	private int scrollX;
	private int scrollY;
	private int scrollTargetX;
	private int scrollTargetY;
	private int scrollSpeed;
	private int scrollDelay;
	private int scrollState;
	private HitEffectActor[] hitEffects;
	private int hitCount;
	private int hitIndex;
	private int countValue;
	private int countTarget;
	private String countLabel;
	private int panelWidth;
	private int panelHeight;
	private int panelPosX;
	private int panelPosY;
	private int panelFrame;
	private SortedList<SortedEntry> sortedEntries;
	private int panelAlpha;
	private BattleUnit panelUnit;
	private BattleUnit[][] panelUnits;
	private boolean hitFlashing;
	private TouchListenerList touchListeners;
	private int touchX;
	private int touchY;
	private MTutorialMessage tutorialMessage;
	private int tutorialStep;
	private int tutorialTimer;
	private boolean tutorialShown;
	private int cooldownIndex;
	private int cooldownTimer;
	private int cooldownLevel;
	private int[] cooldowns;
	private int hitTimer;
	private int hitDelay;
	private int hitMax;
	private int[] hitDamage;
	private int[] hitTargets;
	private HitEffectActor[] missEffects;
	private int pathX;
	private int pathY;
	private int pathStep;
	private int pathTotal;
	private MapScroller mapScroller;
	private int[][] hpBarPositions;
	private BattleUnit[][][] pathUnits;
	private int[][] pathPoints;
	private HashMap<Integer, LaneState> laneStates;
	private int strengthLevel;
	private boolean strengthBoost;
	private boolean hpBarVisible;
	private boolean hpBarBlink;
	private int hpBarTimer;
	private boolean initialized = false;
	public int[][] formationX;
	public int[][] formationY;
	public boolean[][] formationFilled;
	public int[] commandQueue;
	private int[][] triggerTable;
	public int[] stepValues;
	private int[][][] stepTables;
	private int stepTimer;
	private int stepDelay;
	private int stepLimit;
	int stepX;
	int stepY;
	private int[][] capTable;
	public int[][] buffSlots;
	public int[] buffLevels;
	int[][] buffTimers;
	private int buffTick;
	private int[][] strengthTable;
	public int[] partValues;
	private AttackInfo[] attacks;
	public int[] partLimits;
	private int[] hpValues;
	private int hpMin;
	private int hpMax;
	protected Arrow[] arrows;
	int arrowCount;
	public int[][] arrowTargets;
	public int[] arrowX;
	public int[] arrowY;
	public int[] arrowSpeeds;
	public int[] arrowDamages;
	public int[] stanceValues;
	public int[][] markPositions;
	public MapEffectManager mapEffectManager;
	public BattleScreen battleScreen;
}
