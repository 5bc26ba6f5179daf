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
import com.talsano.mysticheroes.google.effect2.EntityList;
import com.talsano.mysticheroes.google.input.TouchListenerList;
import com.talsano.mysticheroes.google.map.MapScroller;
import com.talsano.mysticheroes.google.battle.effect.MapEffectManager;
import com.talsano.mysticheroes.google.scene.BattleScreen;
import com.talsano.mysticheroes.google.data.StageData;
import com.talsano.mysticheroes.google.util.FrameTimer;
import com.talsano.mysticheroes.google.util.ObjectList;
import com.talsano.mysticheroes.google.util.SortedEntry;
import com.talsano.mysticheroes.google.util.SortedList;
import java.util.HashMap;
import com.talsano.mysticheroes.google.arena.TempleMineFarmScreen;
import com.talsano.mysticheroes.google.data.ChtData;
import com.talsano.mysticheroes.google.data.ChtDataManager;
import com.talsano.mysticheroes.google.data.ChtPosition;
import com.talsano.mysticheroes.google.data.StaticData;
import com.talsano.mysticheroes.google.effect.PooledEffect;
import com.talsano.mysticheroes.google.effect2.StatTables;
import com.talsano.mysticheroes.google.effects.AttackSlot;
import com.talsano.mysticheroes.google.effects.SkillManager;
import com.talsano.mysticheroes.google.effects.UnitEffect;
import com.talsano.mysticheroes.google.stage.BattleStageManager;
import com.talsano.mysticheroes.google.ui3.CompletionListener;
import com.talsano.mysticheroes.google.util.ObjectList2;
import com.talsano.mysticheroes.google.worldmap.BattleState;
import com.talsano.mysticheroes.google.data.DBWarData;
import com.talsano.mysticheroes.google.data.FrdData;
import com.talsano.mysticheroes.google.data.GameChtText;
import com.talsano.mysticheroes.google.data.text.TextStore;
import com.talsano.mysticheroes.google.effect2.Entity;
import com.talsano.mysticheroes.google.effects.BattleEventQueue;
import com.talsano.mysticheroes.google.arena.EndlessTowerScreen;
import com.talsano.mysticheroes.google.util.MathUtil;
import com.aw.reward.MBattleReward;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.talsano.mysticheroes.google.scene.BaseScene;
import com.talsano.mysticheroes.google.util.FontRenderer;
import com.talsano.mysticheroes.google.util.TimeUtils2;
import com.talsano.mysticheroes.google.arena.WorldMapCanvas;
import com.talsano.mysticheroes.google.ui3.ActionCallback;
import com.talsano.mysticheroes.google.ai.PopupEffectAI;
import com.talsano.mysticheroes.google.ai.WalkAttackAI;
import com.talsano.mysticheroes.google.data.UserData;
import com.talsano.mysticheroes.google.arena.ArenaScreen;
import com.talsano.mysticheroes.google.effect.PooledEffectPool;
import com.talsano.mysticheroes.google.ai.PatrolBehavior;
import com.talsano.mysticheroes.google.effect2.FrameTable;
import com.talsano.mysticheroes.google.effects.ActiveSkillText;
import com.talsano.mysticheroes.google.effects.ItemSkillTable;
import com.talsano.mysticheroes.google.data.HeroData;
import com.talsano.mysticheroes.google.resource.TroopManager;
import com.talsano.mysticheroes.google.effect.EffectLayer;
import com.talsano.mysticheroes.google.gauge.SkillGauge;
import com.talsano.mysticheroes.google.input.HitCounter;
import com.talsano.mysticheroes.google.log.BattleLog;
import com.talsano.mysticheroes.google.mode.BattleModeController;
import com.talsano.mysticheroes.google.arena.MineBattleScreen;
import com.talsano.mysticheroes.google.screen.ReplayScreen;
import com.talsano.mysticheroes.google.util.UserDataStore;
import com.talsano.mysticheroes.google.ai.UnitMovement;
import com.talsano.mysticheroes.google.effects.RaidProgress;
import com.talsano.mysticheroes.google.effects.UnitData;
import com.talsano.mysticheroes.google.arena.GuildRaidStage;
import com.talsano.mysticheroes.google.resource.UserResources;
import com.talsano.mysticheroes.google.util.SlideInPanel;
import java.util.ArrayList;
import com.talsano.mysticheroes.google.ai.Spawner;
import com.talsano.mysticheroes.google.util.Logger;
import com.talsano.mysticheroes.google.effects.AtlasCache;
import com.talsano.mysticheroes.google.effect2.EffectManager;
import com.talsano.mysticheroes.google.itemui.CharacterData;
import com.talsano.mysticheroes.google.crypto.SequenceGuard;
import com.talsano.mysticheroes.google.effects.SkillEffect;
import com.talsano.mysticheroes.google.audio.SoundConfig;
import com.talsano.mysticheroes.google.effect2.ParticleActorPool;
import com.talsano.mysticheroes.google.effects.SkillEffectData;
import com.talsano.mysticheroes.google.data.ArrowData;
import com.talsano.mysticheroes.google.effect2.ParticleEffect2;
import com.talsano.mysticheroes.google.input.TouchListener;


// Battle state: prepares a battle from its stage data, drives the scripted stage sequence,
// and saves or loads normal stage progress.
/**
 * Holds battle tuning constants, shared mutable state in the non-final statics, and per-instance
 * fields from laneCount onward. The statics are shared by every instance and keep their values for
 * the life of the loaded class unless reassigned.
 * <p>
 * Holds the battle's shared static state together with per-instance tutorial overlay, dialog and
 * group-AI logic. The static flags are read and written across calls and instances, so they act as
 * global switches for the whole battle.
 * <p>
 * Static fields are shared by every instance, and several methods work on the static instance
 * rather than this one.
 * <p>
 * Holds battle-wide state in static fields that every instance shares; lane placement, movement
 * targets and hit handling work on BattleUnit fields directly.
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
	/**
	 * The constants below are final, so only these are compile-time constants; the upper-case ints
	 * further down are plain statics and can be reassigned.
	 */
	public static final int ARENA_WIDTH = 560;
	public static final int FIELD_HEIGHT = 80;
	public static final int BATTLE_MARGIN = 20;
	public static final float BATTLE_ZOOM = 1.33f;
	public static final int GRID_SIZE = 8;
	/**
	 * Serves as the plain value 1 for modes, states, dialog steps and the frontlineX index, so
	 * changing it changes all of those at once.
	 */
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
	public static int SIDE_ENEMY2 = 1;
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
	public static int selectedUnit;
	public static int unitTotal;
	public static ObjectList<BattleUnit> units;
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
	public static float gameSpeed;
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
	/**
	 * The index is the filled-slot count minus 1, so the count must be 1 to 9. The factor rises by
	 * 0.65 per slot up to 7 slots and stays flat after that.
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
	static {
		speedSteps = new int[0];
		rowLayout = new int[0][];
		pathTable = new int[0][];
	}
	public static boolean isClosing;
	public static boolean isBusy;
	public static int fS;
	public static int bd;
	public static int bt;
	public static int leaderKind;
	public static int missionType;
	public static int exitMode;
	public static int exitState;
	public static int difficulty;
	public static int clearGoal;
	public static int stageIndex;
	public static int savedPeopleCount;
	public static int occurrencePeopleType;
	public static BattleUnit ignoredUnit;
	public static BattleUnit protectedUnit;
	public static int[] baseXs = new int[2];
	public static int arenaAddHpRatio;
	public static int arena1stDeckAddMpRatio;
	public static int arena2ndDeckAddMpRatio;
	public static int arena1stDeckAddHpRatio;
	public static int arenaLongHeightMpRatio;
	public static int arenaLongHeight2MpRatio;
	public static int arenaLongHeight3MpRatio;
	public static int arenaLongHeightHpRatio;
	public static int arenaLongHeight2HpRatio;
	public static int[] infiniteTowerItemLv;
	public static int entryMode;
	public static boolean entryUnlimited;
	public static int npcWeaponMatchOption;
	public static int serverOverride = -1;
	public static int bossState;
	public static int bossMarker = -1;
	public static boolean autoPlay;
	public static boolean touchEnabled = true;
	public static int battleTimeState;
	public static boolean troopsTouchEnabled = true;
	public static boolean troopsInfoEnabled = true;
	public static boolean troopsMoveEnabled = true;
	public static int ribbonState;
	public static int tutorialEntry;
	public static float rewardMultiplier = 1.0f;
	public static int[] trapLevels = new int[3];
	public static int teamMode;
	public static float gaugeScale = 1.0f;
	public static float[] playerChargeReduction = new float[7];
	public static float[] enemyChargeReduction = new float[7];
	public static int[][] quickSlotTable = new int[2][7];
	public static int[][] reserveSlotTable = new int[2][7];
	public static int specialGroupId;
	public static boolean fixedGaugeMode;
	public static int waveCount;
	public static int battleScene;
	public static int loadMode;
	public static int contentType;
	public static int arenaContentType;
	public static int battleContentType;
	public static int questMode;
	public static int dungeonFlag;
	public static int resetCounter;
	/**
	 * Each GameConfig2 gets its own copies of the fields from here on, unlike the statics above.
	 */
	public int[] laneCount;
	public boolean alarmRaised;
	public int scenarioState;
	public int terrainTouchState;
	public int darkBgState;
	public boolean infoVisible;
	public int[] scenarioFlags = new int[10];
	public int scenarioCounter;
	public int progressCounter;
	public boolean timerPaused;
	public int infoState;
	public int tipState;
	public int[] troopsState = new int[2];
	public boolean showAllMarkers;
	BattleUnit[] laneUnits;
	public int triggerTimer;
	public String dialogTitle;
	public String dialogText;
	public EffectLayer dialogSprite;
	public EffectLayer rearSprite;
	public AtlasRegions backgroundSprite;
	public TextureAtlas battleAtlas;
	public EffectLayer frontSprite;
	public EffectLayer shadowSprite;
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
	public static int gameState;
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
	public EffectLayer overlaySprite;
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
	public static int tutorialStep;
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
	
	/** プロジェクタイル(矢アクター)の配列 **/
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
	public static final int STATE_ACTIVE = 1;
	
	public static int currentPhase;
	public static int battleMode2;
	public static ObjectList2<BattleUnit> allUnits;
	public static ObjectList2<PooledEffect> allEffects;
	public static int[][][] tileLayers;
	public static int stageDeathCount;
	public static int killCount;
	public static int killTotal;
	public static int disappearCount;
	public static int battlePhase;
	public static int stageId;
	public static int lastDieCode;
	public static int autoBattleFlag;
	
	public static BattleUnit[] heroes;	
	public static int battlePhase3;
	public static boolean isAutoBattle;
	
	public static EntityList[] effectPool;	 
	
	public static int selectedLevel;
	public static boolean exChanged;
	
	public static final int STATE_IDLE3 = 0;
	
	private static int layerCount;
	
	public static int bonusValueA = 25;

	public static int ATTACK_CHANCE = 50;
	// 変数（モード関連）
	public static int BAR_STEP = 5;
	public static boolean flagF = false;

	public static float SCALE_FACTOR = 1.25f;

	public static int battleMode = 0;
	
	public static int chtDataCount = 0;

	public static int[][] slotCharIndex = quickSlotTable; // a deck slot's hero skill state: -1 from SkillManager.clearSkillSlots, set by spawnSlotUnits
	public static int[][] arrangedIds = new int[2][7];

	public static int[][] spawnTable = {
		{ 0, 100, 0, 100 }, { 0, 100, 0, 100 }, { 1, 100, 0, 100 },
		{ 1, 100, 0, 100 }, { 2, 100, 0, 100 }, { 2, 100, 0, 100 },
		{ 2, 100, 0, 100 }, { 3, 100, 0, 100 }, { 3, 100, 0, 100 },
		{ 3, 92, 0, 100 }, { 4, 100, 0, 100 }, { 4, 100, 0, 100 },
		{ 4, 100, 0, 100 }, { 4, 90, 0, 100 }, { 4, 75, 0, 100 },
		{ 5, 100, 0, 100 }, { 5, 90, 0, 100 }, { 5, 80, 0, 100 },
		{ 6, 100, 0, 100 }, { 6, 100, 0, 100 }, { 6, 80, 0, 100 },
		{ 7, 90, 0, 100 }, { 7, 80, 0, 100 }, { 7, 70, 0, 100 },
		{ 7, 60, 0, 100 }, { 8, 100, 0, 100 }, { 8, 90, 0, 100 },
		{ 8, 60, 0, 100 }, { -99, 100, 0, 100 } };
	
	private static int initCounter = 0;
	public static int progressLoaded = 0;

	/**
	 * Rows list left-side placements; the row whose first value is -1 ends the right-hand table.
	 */
	public static int[][] placementLeft = { { 151, 19, 1, 1, 0 },
			{ 29, 19, 1, 1, 0 }, { 8, 19, 1, 1, 0 }, { 6, 19, 1, 3, 0 },
			{ 4, 19, 1, 2, 0 }, { 10, 19, 1, 1, 0 }, { 32, 19, 1, -1, 0 } };
	public static int[][] placementRight = { { 143, 19, 1, 1, 0 },
			{ 140, 19, 1, 1, 0 }, { -1, 19, 1, 1, 0 } };
	
	/**
	 * Evaluates to 3000, 4300 and 5600, each 1300 apart.
	 */
	/** X offsets for the layout columns */
	private static final int[] rowX = { 3000, 3000 + 1300, 3000 + 2600 };
	
	public static int columnWidth = 152;
	public static int rowHeight = 50;
	
	/**
	 * Static initialisers run in textual order, so columnWidth and rowHeight must stay declared
	 * above this table. The first row works out to { 152*3-42, -50 } = { 414, -50 }.
	 */
	private static final int rowOffsets[][] = {
		{ columnWidth*3-42, rowHeight*-1 }, { columnWidth*3-2, rowHeight*1 }, 
		{ columnWidth*2-22, rowHeight*0 }, { columnWidth*2-2, rowHeight*-2 + 4 },
		{ columnWidth*2+18, rowHeight*2 },
		{ columnWidth*1-7, rowHeight*-1 }, { columnWidth*1+3, rowHeight*1 },
		{ columnWidth*0+24, rowHeight*1+30+18 },
		{ columnWidth*0-22, rowHeight*0 }, { columnWidth*0+11, rowHeight*-2 + 4 },
		{ columnWidth*-1-22, rowHeight*0-20 }
	};

	/** Spawn positions for sub type 3 towers */
	public static int[][] bonusPositions = { { 13, 150, 100 }, { 13, 150, 210 }, { 56, 0, 60 },
			{ 56, 0, 250 } };
	
	/** Base offsets for anchor-based spawns */
	public static int[][] anchorOffsets = {
			{ 0, -40 }, 
			{ -140, 100 }, 
			{ 0, 0 }, 
			{ 0, -40 }, 
			{ -140, 100 }
	};
	
	public static boolean allowRetreat = true;
	
	BattleUnit[] chtArray;

	public int enemyCount;
	
	private static int[] lanePatternY = { 2, 1, 4, 3, 0 };
	
	public AtlasRegions atlas;
	
	public static int bossId = 16;
	public static int leftSpawnY = 116;
	public static int defeatCommandId = 16;
	public static int rightSpawnY = 116;
	public static int[] frontlineX = new int[2];
	public static int baseLine = 460;
	public AIManager unitAnimator;

	public HashMap<Integer, ObjectList2<BattleUnit>> unitGroups;
	
	/**
	 * Row k holds k+1 offsets, so a group of n units reads row n-1.
	 */
	private static final int[][] spreadOffsets = { { -100 }, { -2, 2 },
			{ -2, 0, 2 }, { -3, -1, 1, 3 }, { -4, -2, 0, 2, 4 },
			{ -4, -2, -1, 1, 2, 3 }, { -5, -3, -2, 0, 2, 4, 5 },
			{ -5, -3, -2, 0, 2, 3, 4, 5 } };
	
	public static boolean isTutorial = false;
	public static boolean autoPlayPending = false;
	
	private static int lastSlot = -1;
	
	public int[][] slotCooldown;
	public static int[] bonusCounts = new int[2];

	private int chtCapacityCount, chtArrIdx, ladderChoice;
	private int chtActiveCount;
	private int giantCount;	
	public int[][] gaugeCurrent;
	public int[][] gaugeMax;
	public boolean[][] gaugeFull;

	public int[] teamLevels;

	private int[][] pendingUnits;
	public int[] aliveCount;

	private int[][][] shakeOffsets;
	private int shakeIndex;
	private int shakeLevel;
	private int shakeTick;
	int stepSize;
	private int[][] levelPairs;
	public int[][] arrangedLevels;
	public int[] slotTotals;
	int[][] spawnTableEasy;
	private int[][] markerPositions;
	public int[] skillCounts;
	private UnitEffect[] unitEffects;
	public int[] teamScores;
	private int[] laneCounts;
	private int laneSpacingX;
	private int laneSpacingY;
	int arrowOffset;
	public int[][] arrowPattern;
	public int[] arrowTeamA;
	public int[] arrowTeamB;
	public int[] arrowCountA;
	public int[] arrowCountB;
	public int[] arrowLimits;
	public int[][] buffRates;
	public MapEffectManager mapEffects;
	public BattleScreen autoController;

	public GameConfig2(BattleScreen screen) {
		
		gaugeCurrent = new int[2][3];
		gaugeMax = new int[2][3];
		gaugeFull = new boolean[2][3];
		teamLevels = new int[2];
		pendingUnits = new int[0][];
		aliveCount = new int[2];
		// Three shake levels of 12, 22 and 27 frames. Each level's last frame is { 0, 0 }, so a
		// shake that runs to the end leaves no offset behind.
		shakeOffsets = new int[][][] {
				{ { -15, -38 }, { -3, -9 }, { 2, 7 }, { 11, 32 }, { 2, 7 }, { -3, -5 }, { -11, -24 }, { -3, -5 }, { 4, 8 },
				{ -3, -15 }, { 1, 6 }, { 0, 0 } },
				{ { -16, -44 }, { -4, -10 }, { 3, 8 }, { 12, 39 }, { 3, 8 }, { -4, -10 }, { -16, -42 }, { -4, -10 }, { 3, 8 }, { 12, 37 },
				{ 3, 8 }, { -3, -8 }, { -15, -35 }, { -3, -8 }, { 2, 7 }, { 11, 29 }, { 2, 7 }, { -2, -5 }, { -11, -20 }, { 8, 15 },
				{ -3, -2 }, { 0, 0 } },
				{ { -17, -49 }, { -4, -12 }, { 3, 10 }, { 13, 47 }, { 3, 10 }, { -4, -12 }, { -17, -46 }, { -4, -12 }, { 3, 10 }, { 13, 42 },
				{ 3, 10 }, { -4, -10 }, { -16, -41 }, { -4, -10 }, { 3, 8 }, { 12, 37 }, { 3, 8 }, { -3, -8 }, { -15, -34 }, { -3, -8 },
				{ 2, 7 }, { 11, 28 }, { 0, 0 }, { -11, -20 }, { 8, 15 }, { -3, -2 }, { 0, 0 } } };
		shakeIndex = 0;
		shakeLevel = 0;
		shakeTick = 0;
		stepIndex = 0;
		stepSize = 1;
		laneRanges = new int[][] { { 1, 1 }, { 2, 2 }, { 3, 3 }, { 4, 4 }, { 5, 5 }, { 6, 6 } };
		arrangedLevels = new int[][] { { 0, 0, 0, 0, 0, 0, 0 }, { 0, 0, 0, 0, 0, 0, 0 } };
		laneSpawned = new int[2];
		spawnTableEasy = new int[][] { { 0, 100, 0, 100 }, { 0, 100, 0, 100 }, { 0, 100, 0, 100 }, { 0, 100, 0, 100 }, { 0, 100, 0, 100 },
				{ 0, 100, 0, 100 }, { 0, 100, 0, 100 }, { 1, 100, 0, 100 }, { 1, 100, 0, 100 }, { 1, 100, 0, 100 },
				{ 1, 100, 0, 100 }, { 1, 100, 0, 100 }, { 1, 100, 0, 100 }, { 1, 100, 0, 100 }, { 2, 100, 0, 100 },
				{ 2, 100, 0, 100 }, { 2, 100, 0, 100 }, { 2, 100, 0, 100 }, { 2, 100, 0, 100 }, { 2, 100, 0, 100 },
				{ 2, 100, 0, 100 }, { 3, 100, 0, 100 }, { -3, 8, 0, 100 } };
		spawnIndex = 0;
		markerPositions = new int[][] { { 95, 60 }, { 305, 110 }, { 215, 220 }, { 255, 90 } };
		skillCounts = new int[3];
		unitEffects = new UnitEffect[40];
		teamScores = new int[2];
		laneCounts = new int[5];
		laneSpacingX = 30;
		laneSpacingY = 30;
		arrows = new Arrow[60];
		// Must be set before arrowPattern is built, because row 1 is computed from it. With 17, the
		// entries come to 2547, 17 and -2513.
		arrowOffset = 17;
		arrowPattern = new int[][] { { 2500, 0, 2500, 0, 2500, 0, 2500, 0, 2500, 0, 2500, 0, 2500, 0, 2500, 0, 2500, 0, 2500, 0,
				2500, 0, 2500, 0, 2500 },
				{ arrowOffset + 2530, arrowOffset + 0, arrowOffset - 2530, arrowOffset + 0, arrowOffset + 2530, arrowOffset - 2530,
				arrowOffset + 2530, arrowOffset + 0, arrowOffset - 2530, arrowOffset + 2530, arrowOffset + 0, arrowOffset + 2530,
				arrowOffset - 2530, arrowOffset + 2530, arrowOffset + 0, arrowOffset - 2530, arrowOffset + 2530, arrowOffset + 0 } };
		// The volleys' angle table (launchArrow, fireArrow): row 0 or 1 for shot type 42 or 52, column by pattern step.
		arrowAngleOffsets = arrowPattern;
		arrowTeamA = new int[2];
		arrowTeamB = new int[2];
		arrowCountA = new int[2];
		arrowCountB = new int[2];
		arrowLimits = new int[2];
		buffRates = new int[][] { { 1, 100, 0, 0, 0, 0, 0 }, { 1, 0, 100, 0, 0, 0, 0 }, { 1, 0, 0, 100, 0, 0, 0 },
				{ 1, 0, 100, 100, 0, 0, 0 } };
		mapEffects = MapEffectManager.getInstance();
		
		// The static instance points at the newest GameConfig2, and is set before initManagers runs.
		instance = this;
		autoController = battleScreen = screen;
		initManagers();
	}
	
	public void removeUnit(int unitIndex)
	{
		// Reset before the die animation is queued, so a code left over from an earlier death is not
		// reused.
		lastDieCode = -1;
		addUnitWithCallback(unitIndex, "die", false, 10, 640, 710, 3, 1, false, null);
	}
		
	public void removeUnitWithEvent(int unitIndex, CompletionListener listener)
	{
		lastDieCode = -1;
		addUnitWithCallback(unitIndex, "die", false, 10, 640, 710, 3, 1, false, listener);
	}

	public void dispose4() {
	}
	
	/**
	 * Builds the fixed pool of 100 units that allocChtSlot hands out and removeCht returns.
	 */
	public final void initChtArray() {
		chtArray = new BattleUnit[100];

		for (int i = 0; i < 100; i++) {
			chtArray[i] = new BattleUnit(i + "", this);
			// -10 marks a free slot
			chtArray[i].lifeState = -10;
		}
	}

	public final void disposeChtArray() {
		for (int i = 0; i < 100; i++) {
			chtArray[i].dispose();
			chtArray[i] = null;
		}
		chtArray = null;
	}

	/**
	 * Reuses the lowest freed slot below the high-water mark chtArrIdx before growing it. Both hero
	 * units are skipped even when marked free, so they are never handed out again. The list
	 * position is stored in listIndex so removeCht can remove the unit without a search.
	 */
	public final int allocChtSlot() {
		int slot = -1;

		for (int i = 0; i < chtArrIdx; i++) {
			if (chtArray[i].lifeState == -10 && chtArray[i] != heroes[0] && chtArray[i] != heroes[1]) {
				slot = i;
				break;
			}
		}

		if (slot == -1) {
			if (chtArrIdx < 100) {            
				slot = chtArrIdx++;
			}
			else {
				System.out.println("################################");
				System.out.println("(X)\tCan't add cht!!  chtArrIdx=" + chtArrIdx + "  chtCapacity=" + chtCapacityCount);
				System.out.println("################################");
			}
		}

		chtArray[slot].listIndex = allUnits.add(chtArray[slot]);
		return slot;
	}
	
	/**
	 * The unit's index in allEffects is kept in variant and its layer in entityLayer;
	 * removeFromLayer needs both.
	 */
	public static void addToLayer(PooledEffect character, int layer) {
		character.variant = allEffects.add(character);
		character.entityLayer = layer;
		effectPool[layer].add(character);
	}
	
	public static void removeFromLayer(PooledEffect character) {
		effectPool[character.entityLayer].remove(character);
		// removeFastReturn moves another element into the freed index and returns it. That element
		// must take over the index, or a later removal would remove the wrong entry.
		PooledEffect swapped = allEffects.removeFastReturn(character.variant);
		if (swapped != null) {
			swapped.variant = character.variant;
		}
		layerCount--;
	}
	
	public static void initChtStats() {
		chtDataCount = ChtData.CHT_DATA_ALL.length;
		tileLayers = null;
		// One row per ChtData entry and two columns per team, so codes passed to recordChtKill must
		// be below CHT_DATA_ALL.length.
		tileLayers = new int[2][chtDataCount][2];
		for (int team = 0; team < 2; team++) {
			for (int k = 0; k < chtDataCount; k++) {
				tileLayers[team][k][0] = 0;
			}
		}
		killCount = 0;
		killTotal = 0;
	}
	
	/**
	 * Team-0 deaths with code 10 or bossId go to column 0 and add attribute 1 of the unit's data to
	 * stageDeathCount. Other team-0 deaths go to column 1, and team-1 deaths always go to column 0.
	 * killCount counts team-0 units with bossFlag 1 whatever the death code.
	 */
	public static void recordChtKill(int code, int team, int deathCode, BattleUnit unit) {
		int col = 0;
		if (team == 0) {
			if (deathCode == 10 || deathCode == bossId) {
				killTotal++;
				stageDeathCount = ChtDataManager.getChtAtb(code, 1) + stageDeathCount;
			}
			else {
				col = 1;
			}
		}
		if((team == 0) && (unit.bossFlag)) {
			killCount ++;
		}
		tileLayers[team][code][col]++;
	}
	
	public int getUnitListSize(int team) {
		return getUnitList(team).length();
	}
	
	public static int getChtStat(int type, int team, int slot)
	{
		return tileLayers[team][type][slot];
	}

	public static void prepare() {
	}
	
	/**
	 * The state check at the top makes a second call for the same unit a no-op. The state is set to
	 * -1 before anything else, so the recursive kills of child units below cannot re-enter for this
	 * unit.
	 */
	public final void killUnit(BattleUnit unit) {
		BattleUnit su;
		BattleUnit target;
		int decoUnitId;

		if (unit.lifeState == -1)
			return;

		unit.actionTimer = 0;
		unit.lifeState = -1;
		unit.setAnimation("die", false, 10);
		unit.targetable = false;

		SkillManager.releaseSkillOfUnit(unit);
		unit.expireAll();
		unit.clearBackEffects();
		unit.clearFrontEffects();
		
		playUnitSound(2, unit.soundId, unit.x);
		
		// In this mode arrowTeamB holds each team's count of living units. Types 98 and 30 on team
		// 0, and 98, 99, 30 and 100 on team 1, are left out of the count.
		if (battleMode == 1) {
			if (unit.team == 0) {
				if (unit.unitType != 98 && unit.unitType != 30) {
					arrowTeamB[0]--;
					// The count is clamped at 0, so extra deaths after the end cannot drive it
					// negative.
					if(arrowTeamB[0] <= 0) {
						autoBattleFlag = 0;
						arrowTeamB[0] = 0;
						arrowCountB[0] = 0;
						decoUnitId = MapScroller.mapWidth - 425;
						summonUnitQuiet(1, rightSpawnY, decoUnitId);
						summonUnitQuiet(1, 110, decoUnitId);
						if(StaticData.isReplay) {
							if(StaticData.isReplayWin) {
								setExState(3);
							}
							else {
								setExState(-10);
							}
						}
						else {
							setExState(-10);
						}
					}
					if(unit == heroes[0]) {
						autoController.playHeroSkillEffect(0);
						autoController.playHeroSkillEffect(1);
						autoController.playHeroSkillEffect(2);
					}
				}
			}
			else if(unit.team == 1 && unit.unitType != 98 && unit.unitType != 99 && unit.unitType != 30 && unit.unitType != 100) {
				arrowTeamB[1]--;
				if(arrowTeamB[1] <= 0) {
					arrowTeamB[1] = 0;
					arrowCountB[1] = 0;
					boolean defeated = true;
					// In the MODE_SPECIAL_A phase an empty enemy side only ends the battle once
					// enemyCount is at least 2.
					if(currentPhase == MODE_SPECIAL_A) {
						if(enemyCount < 2) {
							defeated = false;
						}
						else {
							defeated = true;
						}
					}
					if(defeated) {
						autoBattleFlag = 0;
						summonUnitQuiet(0, defeatCommandId, 425);
						summonUnitQuiet(0, 10, 425);
						if(StaticData.isReplay) {
							if(StaticData.isReplayWin) {
								setExState(3);
							}
							else {
								setExState(-10);
							}
						}
						else {
							setExState(3);
						}
						// This return skips list removal, group removal and kill recording for the last
						// enemy.
						return;
					}
				}
			}
		}
		else {
			if(unit.team == 0) {
				if(unit.unitCode == 192) {
					giantCount--;
					if(giantCount < 1) {
						giantCount = 0;
						setExState(3);
					}
				}
			}   
		}
		
		if (battleMode == 0) {
			removeUnit(unit);
			if (unit.team == 1 && BattleStageManager.battleType != BattleStageManager.BATTLE_TYPE_WORLDBOSS && unit.dropId != 99999) {
				spawnDrop(0, unit.unitCode, unit.x, unit.y, 0);
			}
		}

		if (unit.spawnType != -1)
			unit.groupList.remove(unit);

		if (unit.team != -1)
			unit.laneList.remove(unit);

		// The guard keeps summonCount from going below zero.
		if (unit.summoner != null && unit.summoner.summonCount > 0)
			unit.summoner.summonCount = unit.summoner.summonCount - 1;

		if (unit.unitType == 100) {       
			if (unit.subType == 12) {
				int diff = 0;
				
				if(unit.unitCode < 179) {
					su = spawnCharacter(unit.spawnCode, unit.unitLevel, 1, unit.x, unit.y, 0, 10, 0, 2);
				}
				else {
					su = spawnCharacter(unit.spawnCode, unit.unitLevel, 1, unit.x, unit.y, 0, -1, 0, 2);
				}

				applyBattleStatsForLevel(su, su.unitLevel);
				initUnitState(su, 2, su.unitCode, 0, 1);
				su.addAuraEffect(atlas, -1000, com.talsano.mysticheroes.google.render.MuzzleEffect.FRAMES, 0, -su.bodyHeight, -1);
				su.applyStatus(1, 50, true);

				tryAdvance(70, su, 27);
				// Sets the stance to 7 minus the hero's stance, so a hero stance of 4 gives 3 and 3
				// gives 4. Codes above 178 are then forced to 3.
				diff = 1-(heroes[0].stance-3);
				su.setStance(diff+3);
				
				if(su.unitCode > 178) {
					su.setStance(3);
					su.targetX = unit.x-1380;
					if(ladderChoice == 4) {
						su.targetX = unit.x-1380;
					}
					else {
						showMessage(25);
					}
					su.targetY = ChtPosition.DEFAULT_CHT_CREATE_POSITION_Y;
					unitAnimator.setMainAI(su, 13);
					su.pathIndex = ladderChoice;
					su.pathDelay = 700;
					showText(su, 0, ladderChoice + 43);
				}
			}
			else if (unit.subType == 13) {
				mapEffects.triggerEffectType5(unit.x);
			}
			else if (unit.subType == 14) {
				mapEffects.triggerEffectType9And15(unit.x);
			}
			else if (unit.subType == 15) {
				mapEffects.triggerEffectType12(unit.x);
			}
		}

		// When the slot's remaining count reaches exactly 0, the cooldown of the skill mapped to
		// that slot is cleared.
		if ((unit.spawnType == 10) && (unit.slotIndex != -1) && !isAutoBattle) {
			BattleState.slotCounts[unit.slotIndex]++;
			slotCooldown[0][unit.slotIndex]--;
			if (slotCooldown[0][unit.slotIndex] == 0) {
				int idx = slotCharIndex[unit.team][unit.slotIndex];
				if (idx > -1) {
					AttackSlot sk = SkillManager.getSkillStateAt(0, idx);
					if (sk != null)
						sk.cooldown = 0;
				}
			}
		}

		if (unit.unitType == 45) {
			ObjectList2<BattleUnit> units = unitGroups.get(unit.team);
			units.resetCursor();
			// Children are the units whose parent is this unit. Each one is moved 30 left and killed.
			// The cursor steps back after each kill because killUnit can remove the child from this
			// list.
			for (; units.advance();) {
				target = units.current();
				if (target.parent == unit) {
					target.x -= 30;
					killUnit(target);
					units.moveBack();
				}
			}
		}
		
		if (unit.isKeyUnit) {
			if ((teamLevels[unit.team] == 1) && (unit.team == 1) && (battlePhase == 14)) {
				MainGame.inputEnabled = false;
				focusOnTarget(99999, unit, false);
			}
			if ((battlePhase == 15) && (unit.team == 0)) {
				MainGame.inputEnabled = false;
				focusOnTarget(99999, unit, false);
			}
		}
		
		// tileLayers is indexed by team, so units with team -1 are never recorded.
		if (unit.team > -1)
		{
			recordChtKill(unit.unitCode, unit.team, unit.spawnType, unit);
		}
		// Killing code 160 ends the stage and plays the die animation on every team-1 unit with
		// codes 155 to 158. decoUnitId is reused here as the list length.
		if ((unit.team == 1) && (unit.unitCode == 160)) {
			setExState(3);
			ObjectList2<BattleUnit> units = getUnitList(1);
			decoUnitId = units.length();
			for (int i = 0; i < decoUnitId; i++) {
				target = units.get(i);
				if ((target.unitCode > 154) && (target.unitCode < 159)) {
					target.setAnimation("die", false, 10);
				}
			}
		}
	}
	
	/**
	 * Later checks override earlier ones: battleMode2 7 wins over stage 250, which wins over
	 * selectedLevel. selectedLevel 0 maps to 0, 1 maps to 3, and anything else leaves -1.
	 */
	private void updateLevelType() {
		TempleMineFarmScreen.clearSlotState();      
		
		ladderChoice = -1;
		if (selectedLevel > -1) {
			if (selectedLevel == 0)
				ladderChoice = 0;
			else if (selectedLevel == 1)
				ladderChoice = 3;
		}
		
		if(stageId == 250) {
			ladderChoice = 3;
		}
		
		if(battleMode2 == 7) {
			ladderChoice = 4;
		}
	}
	
	public void onUnitDisappear(BattleUnit unit, int reason)
	{
		// Reasons below 4 are recorded and shown as message reason+26 (reason 2 shows message 28).
		// Reason 4 counts down giantCount. Larger reasons only play the animation.
		if (reason < 4) {
			TempleMineFarmScreen.slotState[0][0] = reason;
			TempleMineFarmScreen.slotState[0][1] = 1;
			showMessage(reason + 5 + 21);
		}
		else if(reason == 4) {
			giantCount--;
			if(giantCount < 1) {
				setExState(3);
			}
		}
		unit.targetable = false;
		unit.setAnimation("disapear", false, 15);
		if(stageId == 250) {
			BattleState.selectedIndex = 100;
		}
		disappearCount++;
	}
	
	public void clearLinks(BattleUnit unit) {
		unit.linkCount = 0;
		unit.linkHost = null;
		for (int i = 0; i < unit.links.length; i++) {
			unit.links[i] = null;
		}
	}
	
	public static boolean hasFreeLink(BattleUnit unit) {
		return unit.linkCount < unit.maxLinks;
	}
	
	/**
	 * slave is the host. links[index] points at unit, and unit.linkIndex points back, so unlinkUnit
	 * frees the slot without searching. index must be a free slot from findFreeLink, not -1.
	 */
	public void linkUnit(BattleUnit slave, BattleUnit unit, int index) {
		slave.linkCount++;
		slave.links[index] = unit;
		unit.linkIndex = index;
		unit.linkHost = slave;
	}
	
	/**
	 * Returns -1 when every entry of links is taken. hasFreeLink compares against maxLinks instead
	 * of the array length.
	 */
	public int findFreeLink(BattleUnit unit) {
		int index = -1;
		for (int i = 0; i < unit.links.length; i++) {
			if (unit.links[i] == null) {
				index = i;
				break;
			}
		}
		return index;
	}
	
	public void unlinkUnit(BattleUnit slave, BattleUnit unit) {
		int index = unit.linkIndex;
		slave.links[index] = null;
		slave.linkCount--;
	}
	
	/**
	 * Only the first result after state 5 sticks. Later calls are ignored, so within killUnit
	 * whichever setExState runs first decides the outcome.
	 */
	public static void setExState(int state) {
		// the state only changes while it is still 5
		if ((battlePhase3 != state) && (battlePhase3 == 5)) {
			MainGame.inputEnabled = false;
			exChanged = true;
			battlePhase3 = state;
		}
	}
	
	/**
	 * Marks the slot free for allocChtSlot and drops the unit from its spawn group, its layer list
	 * and allUnits.
	 */
	public final void removeCht(int slot)
	{
		chtArray[slot].lifeState = -10;

		if (chtArray[slot].spawnType != -1) {
			chtArray[slot].groupList.remove(chtArray[slot]);
		}
		effectPool[chtArray[slot].entityLayer].remove(chtArray[slot]);
		int position = chtArray[slot].listIndex;
		// Same swap-remove fix-up as removeFromLayer: the unit moved into the freed position takes
		// over listIndex.
		BattleUnit swappedCht = allUnits.removeFastReturn(position);
		if (swappedCht != null) {
			swappedCht.listIndex = position;
		}
		chtActiveCount--;
	}

	/**
	 * Only the first unit with this code on the team is hit; further matches are left alone.
	 */
	public void killByCode(int code, int team) {
		ObjectList2<BattleUnit> units = unitGroups.get(team);
		int count = units.length();
		
		for (int i = 0; i < count; i++) {
			BattleUnit unit = units.get(i);
			
			if (unit.unitCode == code) {
				attackTarget(heroes[0], unit, 10000, 0, 0, -1, -1, -1, 0, 0);
				break;
			}
		}
	}
	private int assistChatCount;
	private int assistChatMode;
	private int assistChatBaseY;
	public static BattleUnit leaderUnit;
	public static boolean isBattleActive;
	public static int allyKillTotal;
	public static final boolean DEBUG_ENABLED = true;
	public static int spawnInterval = 10;
	public static boolean autoBattle = false;
	public static boolean battleFlag = false;
	public static int PHASE_FIRST = 0;
	public static int ALLY_FRONT_MAX_DIST = 760;
	public static final int LANE_BOTTOM = 560;
	public static final int SCREEN_LIMIT = 700;
	public static final int BASE_PERCENT = 50;
	public static int battleOffsetX;
	public static final int STATE_ATTACK = 2;
	public static final int STATE_SKILL = 3;
	public static final int SPAWN_RANGE = 600;
	public static final int MAX_LAYERS = 6;
	public static int pendingSummonCount;
	public static boolean isPaused2;
	public static boolean isFirstFrame;
	public static BattleUnit enemyBase;
	public static int autoMode3;
	public static int scriptTextMode = 0;
	public int aiTickTime;
	BattleUnit[] commanders;
	public AtlasRegions effectAtlas;
	public int db = 10;
	public BattleEventQueue battleEvents;
	private ObjectList<SlideInPanel> eventQueue;
	/** 횡스크롤 */
	public MapScroller background;
	private TouchListenerList battleStats;
	private int tutorialTicks;
	public int delayTicks;



	
	/**
	 * Returns the closest unit in the target group that is in state 10 and is not unit type 100,
	 * measured on x only. Units 1280 or more away are never picked, and null comes back when
	 * nothing qualifies. On a tie the earlier list entry wins, because the test is strict. The
	 * group must already exist in unitGroups, or list.size() throws.
	 */
	public BattleUnit findNearestUnit(BattleUnit unit, int targetGroup)
	{
		ObjectList2<BattleUnit> list = unitGroups.get(Integer.valueOf(targetGroup));
		int size = list.length();
		int bestDist = 100000;
		BattleUnit nearest = null;
		
		for (int i = 0; i < size; i++)
		{
			BattleUnit u = list.get(i);
			if (u.lifeState == 10 && u.unitType != 100)
			{
				int dist = Math.abs(unit.x - u.x);
				if (dist < 1280 && dist < bestDist)
				{
					bestDist = dist;
					nearest = u;
				}
			}
		}
		return nearest;
	}
	
	
	/**
	 * Drops the target once it has left state 10, so the unit stops chasing a dead or removed
	 * unit.
	 */
	public void clearTarget(BattleUnit unit, int side)
	{
		if (unit.target != null && unit.target.lifeState != 10)
			unit.target = null;
	}
	
	/**
	 * Removes a unit from the battle and runs the win and loss checks its death triggers.
	 */
	public final void removeFromBattle(BattleUnit unit)
	{
		// The state is set first, so units checking target.state see this one as gone during the
		// cascade below.
		unit.lifeState = -10;
		
		if (unit == leaderUnit)
		{
			isPaused2 = false;
			if (unit.unitType == 12 || unit.unitType == 8)
			{
				if (unit.team == 0)
				{
				} else if (unit.team == 1)
				{
					setExState(3);
				}
			} else if (unit.unitType == 7)
			{
				setExState(3);
			}
		}
		
		if (unit.isKeyUnit)
		{
			// Each side counts its key units here. In phase 15 any player key unit loss ends the
			// battle with -10. Otherwise it ends only when the side has none left.
			teamLevels[unit.team]--;
			if (battlePhase == 15) {
				if (unit.team == 0)
				{
					setExState(-10);
				}
			}
			else if (teamLevels[unit.team] < 1)
			{
				if (unit.team == 0)
				{
					setExState(-10);
				}
				if (unit.team == 1 && battlePhase == 14)
				{
					setExState(3);
				}
			}
		}
		
		if (unit.team == 1 && battleMode == 0)
		{
			if (unit.unitGroup == 110 || unit.unitGroup > 111)
			{
				if ((battlePhase == 1 || battlePhase == 15) && unit.unitType != 90 && unit.spawnCode != 99999)
				{
					pendingSummonCount--;
					// The count is clamped at 0 so extra removals cannot drive it negative. The
					// end state fires only when aiTickTime is 0.
					if (pendingSummonCount < 1)
					{
						pendingSummonCount = 0;
						if (aiTickTime == 0)
							setExState(3);
					}
				}
				// A laneIndex of -1 means the unit holds no lane slot.
				if (unit.laneIndex > -1)
					laneCount[unit.laneIndex]--;
			} else if (unit.unitGroup == -1 && (battleMode2 == 0 || battleMode2 == 7) && (unit.unitType == 45 || unit.unitType == 90) && (BattleStageManager.battleType != BattleStageManager.BATTLE_TYPE_DAILY || BattleStageManager.selectedDailyDungeonMode != 0))
			{
				pendingSummonCount--;
				if (pendingSummonCount < 1)
				{
					pendingSummonCount = 0;
					if (aiTickTime == 0)
						setExState(3);
				}
			}
		}
		
		if (unit == enemyBase)
			setExState(3);
		// The unit is unlinked from its parent before its own linked children are killed, so the
		// parent's link table does not keep a dead entry.
		if (unit.linkParent != null)
			unlinkUnit(unit.linkParent, unit);
		
		if (unit.linkCount > 0)
		{
			for (int i = 0; i < unit.linkedUnits.length; i++)
				if (unit.linkedUnits[i] != null)
					killUnit(unit.linkedUnits[i]);
		}
		
		if (unit.entityLayer > -1)
		{
			effectPool[unit.entityLayer].remove(unit);
		}
		
		// The unit returned by removeFastReturn takes over the removed unit's listIndex, so stored
		// indices keep matching list positions.
		BattleUnit other = allUnits.removeFastReturn(unit.listIndex);
		if (other != null)
			other.listIndex = unit.listIndex;
		// update walks allUnits with this field as its index. Stepping it back makes that loop
		// revisit the slot, which now holds a different unit, instead of skipping it.
		chtActiveCount--;
	}
	
	
	public void hideUnit(BattleUnit unit)
	{
		if (unit.unitGroup != -1)
			unit.groupList.remove(unit);
		if (unit.team != -1)
			unit.laneList.remove(unit);
		if (unit.entityLayer > -1)
		{
			effectPool[unit.entityLayer].remove(unit);
		}
		unit.x = -100000;
		unit.setAnimation("standing", true, 11);
	}
	
	public final void placeUnit(BattleUnit unit, int x, int y, int y1, int y2)
	{
		unit.entryState = 0;
		unit.stepCount = 0;
		
		// y1 picks the placement mode and y2 the facing side. When y1 is -1 the unit is placed but
		// not added to any layer list.
		switch (y1)
		{
			case 0:
			{
				y = ChtPosition.DEFAULT_CHT_CREATE_POSITION_Y;
				if (y2 == 0)
				{
					int startX = 0;
					if (battleMode == 0)
					{
						// Left-side entry spawns behind the lead hero, with random jitter. For
						// example, with hero x 2000 and cameraOffset 0, the result is 500 minus
						// the jitter. When the hero is at x 1300 or less, it is -210 minus the
						// jitter.
						startX = heroes[0].x > 1300 ? heroes[0].x - 1500 - MathUtil.nextSeededNonNegative(110) + cameraOffset * 960 : -210 - MathUtil.nextSeededNonNegative(110) + cameraOffset * 960;
						insertUnit(unit);
					} else
					{
						startX = -200 - MathUtil.nextSeededNonNegative(110);
					}
					x = startX;
				} else if (y2 == 1)
				{
					x = BattleStageManager.battleType != BattleStageManager.BATTLE_TYPE_ENDLESSTRIP ? MapScroller.mapWidth + 200 + MathUtil.nextSeededNonNegative(110) - MainGame.viewWidth * 2 / 3 : heroes[0].x + 1280 + 640 + MathUtil.nextSeededNonNegative(110);
				}
				unit.targetY = -999;
				unit.entryState = -1;
				// Type 45 gets a fixed row. typeCode in the 1000s gets fieldTop+70. Other values
				// get fieldTop+70 plus a random multiple of 20. Every other unit keeps targetY
				// -999 and entryState -1.
				if (unit.unitType == 45)
				{
					if (unit.typeCode / 1000 == 1)
						y = MapScroller.chtBaseY + 70;
					 else
						y = MapScroller.chtBaseY + 70 + MathUtil.nextSeededNonNegative(10) * 20;
					unit.targetY = y;
				}
				break;
			}
			case 2:
			{
				unit.x = x;
				unit.y = y;
				insertUnit(unit);
				break;
			}
			case 3:
			{
				int dist = MapScroller.mapWidth - MainGame.viewWidth;
				// Mirrors x from the far end. For example, with mapEndX 3000, viewWidth 1280 and x
				// 200, x becomes 1520.
				x = dist - x;
				break;
			}
		}
		
		if (unit.unitType == 31)
			unit.entityLayer = 3;
		else if (unit.unitType == 19)
			unit.entityLayer = 0;
		else if (unit.unitType == 99)
			unit.entityLayer = 1;
		else if (unit.unitType == 22)
			unit.entityLayer = 3;
		else if (y1 != -1)
			unit.entityLayer = 2;
		else
			unit.entityLayer = -1;
		
		unit.x = x;
		unit.y = y;
		
		if (y2 == 0)
		{
			unit.setFacing(4);
		} else if (y2 == 1)
		{
			unit.setFacing(3);
		}
		
		if (y1 != -1)
		{
			effectPool[unit.entityLayer].add(unit);
		}
		unit.setAnimation("standing", true, 11);
	}
	
	/**
	 * Expects entityLayer to be 0 or more. A -1 layer would index outside effectPool.
	 */
	public static void removeFromLayer(BattleUnit entity)
	{
		effectPool[entity.entityLayer].remove(entity);
	}
	
	
	public static void addToLayer(BattleUnit entity, int layerIndex)
	{
		// The layer is recorded before adding, so removeFromLayer and removeFromBattle can later find
		// the entity.
		entity.entityLayer = layerIndex;
		effectPool[layerIndex].add(entity);
	}
	
	
	public static void addNodeToLayer(Entity node, int layer)
	{
		node.entityLayer = layer;
		effectPool[layer].add(node);
	}

	public static void removeNodeFromLayer(Entity node)
	{
		effectPool[node.entityLayer].remove(node);
	}

	public static void setDungeonFlag(int flag)
	{
		dungeonFlag = flag;
	}

	/**
	 * Takes damage off the unit's hp directly, without the hit rolls of attackTarget; a unit
	 * brought to 0 is killed.
	 */
	public void applyDamage(BattleUnit unit, int damage)
	{
		unit.hp -= damage;
		if (unit.hp <= 0) {
			unit.hp = 0;
			killUnit(unit);
		}
	}
	
	
	public static void moveNodeToLayer(BattleUnit entity, int newLayer)
	{
		effectPool[entity.entityLayer].move(entity.node, newLayer);
	}
	
	
	public final void applyEventParams(int[] params)
	{
		battleEvents.pushAll(params);
	}
	
	public final void applyEvent(int value)
	{
		battleEvents.push(value);
	}
	public final void update(float dt)
	{
		// Nothing in a frame runs unless isFirstFrame is set.
		if (isFirstFrame)
		{
			chtActiveCount = 0;
			layerCount = 0;
			// size() is read on every pass, so units added during this frame are also updated.
			// Removals adjust chtActiveCount from removeFromBattle.
			while (chtActiveCount < allUnits.length())
			{
				BattleUnit unit = allUnits.get(chtActiveCount);
				unit.update();
				unit.updateAnimation();
				chtActiveCount++;
			}
			while (layerCount < allEffects.length())
			{
				allEffects.get(layerCount).update();
				layerCount++;
			}
			followLeadUnitFocus();
			updateStart();
			background.update();
			updateProjectiles();
			
			if (autoBattleFlag == 1 && db == 10)
			{
				updateGauges(0);
				updateGauges(1);
				if (autoMode3 == 0)
					updateTankState();
				if (BattleStageManager.battleType == BattleStageManager.BATTLE_TYPE_INFINITETOWER)
					tickEnemyBaseBoost();
			}
			
			updateSkillEffects();
			updateEffectQueue();
			updateTimer();
			// Phase 5 runs live combat. Phase 1 runs only the scripted scene.
			if (battlePhase3 == 5)
			{
				if (battleMode == 0)
				{
					updateSpawns();
					if (battleMode2 == 4)
						updateLaneUnits(1);
				} else if (battleMode == 1)
				{
					if (allowRetreat)
						updateLaneUnits(0);
					if (BattleStageManager.battleType != BattleStageManager.BATTLE_TYPE_INFINITETOWER)
						updateLaneUnits(1);
				}
				findLeadingUnit();
				updateRearFrontier();
				updateDragState();
				enemyScheduler.scheduler();
				updateBattleEvents();
				updateAssist();

				if (autoBattleFlag == 1)
				{
					updateAiBehavior();
				}
				refreshSlotPanels();
			} else if (battlePhase3 == 1)
			{
				updateScript();
			}
				
			mapEffects.updateEffects();
			MapScroller.updateScroll();

			if (PHASE_FIRST != 0 && autoBattleFlag == 1)
			{
					if (isTutorial)
					{
						// tutorialTicks only counts once it is above 9. The tap fires seven frames
						// later, when the count passes 15, and the early return skips updateCamera
						// for that frame.
						if (tutorialTicks > 9)
						{
							tutorialTicks++;
							if (tutorialTicks > 15)
							{
								toggleAutoPlay(false);
								onTap(MapScroller.targetX, 300);
								tutorialTicks = 0;
								return;
							}
						}
						updateCamera();
					}
			} else 
			{
				// This branch counts delayTicks down and turns auto play back on when it reaches
				// 0.
				if (delayTicks > 0)
				{
					delayTicks--;
					if (delayTicks < 1)
					{
						delayTicks = 0;
						toggleAutoPlay(true);
					}
				}
			}
		}
	}
	
	private void updateCamera()
	{
		int x = heroes[0].x - MapScroller.focusOffset;
		battleStats.dispatchRow(x);
	}
	
	public void resetBattle()
	{
		EndlessTowerScreen.selectedTrap = -1;
		battleStats.dispatchAll();
		showMessage(40);
	}
	
	private void updateLaneUnits(int side)
	{
		if (heroes[side].isAdvancing)
		{
			// Targets are reselected only while the hero advances within ALLY_FRONT_MAX_DIST of
			// the opposing frontline. side must be 0 or 1.
			if (Math.abs(heroes[side].x - frontlineX[1 - side]) < ALLY_FRONT_MAX_DIST)
			{	
				selectTarget(side, 0, -1);
				selectTarget(side, 1, -1);
				selectTarget(side, 2, -1);
			}
		}
	}
	
	
	/**
	 * There are three link slots, so a parent's maxLinks must not exceed 3. Direction 3 mirrors
	 * the x offset.
	 */
	public static int[][] SPAWN_OFFSETS = {{70, 40}, {70, -40}, {150, 0}};
	public void spawnLaneUnits(int type, BattleUnit parent, int side)
	{
		int count = parent.maxLinks;
		BattleUnit child;
		int posX;
		int posY;
		// Type 0 spawns every slot at once without linking. Types 1 and 2 add one linked child,
		// and only when a slot is free.
		if (type == 0)
		{
			for (int i = 0; i < count; i++)
			{
				posX = parent.x + SPAWN_OFFSETS[i][0];
				posY = parent.y + SPAWN_OFFSETS[i][1];
				if (parent.facing == 3)
					posX = parent.x - SPAWN_OFFSETS[i][0];
				if (posY < MapScroller.chtBaseY)
					posY = MapScroller.chtBaseY;
				if (posY > MapScroller.chtBaseY + MapScroller.chtHeight)
					posY = MapScroller.chtBaseY + MapScroller.chtHeight;
				// A child's level is half the parent's plus one. For example, level 7 gives level
				// 4.
				int level = parent.unitLevel / 2 + 1;
				child = spawnCharacter(side, level, 1, posX, posY, parent.team, -1, 0, 2);
				applyBattleStatsForLevel(child, level);
				child.linkMode = type;
			}
		} else if (type == 1)
		{
			if (parent.linkCount < count)
			{
				int pos = findFreeLink(parent);
				posX = parent.x + SPAWN_OFFSETS[pos][0];
				posY = parent.y + SPAWN_OFFSETS[pos][1];
				if (parent.facing == 3)
					posX = parent.x - SPAWN_OFFSETS[pos][0];
				if (posY < MapScroller.chtBaseY)
					posY = MapScroller.chtBaseY;
				if (posY > MapScroller.chtBaseY + MapScroller.chtHeight)
					posY = MapScroller.chtBaseY + MapScroller.chtHeight;
				int level = parent.unitLevel / 2 + 1;
				child = spawnCharacter(side, level, 1, posX, posY, parent.team, -1, 0, 2);
				applyBattleStatsForLevel(child, level);
				child.linkMode = type;
				child.isLinked = true;
				linkUnit(parent, child, pos);
			}
		} else if (type == 2)
		{
			if (parent.linkCount < count)
			{
				int pos = findFreeLink(parent);
				posX = parent.x + SPAWN_OFFSETS[pos][0];
				posY = parent.y + SPAWN_OFFSETS[pos][1];
				if (parent.facing == 3)
					posX = parent.x - SPAWN_OFFSETS[pos][0];
				if (posY < MapScroller.chtBaseY)
					posY = MapScroller.chtBaseY;
				if (posY > MapScroller.chtBaseY + MapScroller.chtHeight)
					posY = MapScroller.chtBaseY + MapScroller.chtHeight;
				int level = parent.unitLevel / 2 + 1;
				child = spawnCharacter(side, level, 1, posX, posY, parent.team, -1, 0, 2);
				applyBattleStatsForLevel(child, 1);
				child.linkMode = type;
				child.isLinked = true;
				linkUnit(parent, child, pos);
			}
		}
	}
	
	
	private int assistTroops;
	private int assistCommand;
	private int assistPosX;
	private int assistCounter;
	private int maxAssistCounter;
	private int assistStep;
	private int maxAssistStep;
	private int assistUnitIndex;
	private int assistNameIndex;
	private int cameraOffset;

	public void updateAssist()
	{
		spawnAssistUnits();
	}
	
	// Counts down and spawns one assist unit each time the counter reaches 86
	public void spawnAssistUnits()
	{
		if (assistCounter > 0)
		{
			if (assistCounter == 101)
				addEffect(101, 10, 75);
			assistCounter--;
			// The reset to 100 makes spawns 14 ticks apart. The reset happens even when the group
			// already holds 26 units, so a full group simply retries later.
			if (assistCounter == 86)
			{
				assistCounter = 100;
				if (unitGroups.get(Integer.valueOf(assistTroops)).length() < 26)
				{
					int level = assistUnitList[assistUnitIndex][0];
					int[] entry = assistUnitList[assistUnitIndex];
					entry[1] += battleOffsetX;
					int i = entry[1];
					assistUnitIndex++;
					if (assistUnitIndex > assistUnitList.length - 1)
						assistUnitIndex = 0;
					BattleUnit unit = spawnCharacter(level, i, 1, 0, -999, 0, assistTroops, 0, 0);
					applyBattleStatsForLevel(unit, i);
					initUnitState(unit, 2, unit.unitId, 0, 1);
					if (assistChatMode > -1)
					{
						// In chat mode, at most three assist units speak. Each bubble sits 150
						// higher than the last: with base -160 that gives -310, -460 and -610.
						if (assistChatCount < 3)
						{
							assistChatCount++;
							unit.chatText = GameChtText.getBattleDefaultText(40);
							unit.chatType = 0;
							unit.chatOffsetY = assistChatBaseY - assistChatCount * 150;
						}
					} else if (MathUtil.rollPercent(33))
					{
						unit.chatText = GameChtText.getBattleDefaultText(41);
						unit.chatType = 0;
						unit.chatOffsetY = -310;
					}
					if (assistNameIndex > -1)
					{
						unit.nameIndex = assistNameIndex;
						FrdData.userID_attacker[unit.nameIndex] = TextStore.getWord(unit.nameIndex + 10105);
					}
					assistStep++;
					// After maxAssistStep+1 spawns the counter is set to maxAssistCounter. A value
					// of 0 or less stops further spawns.
					if (assistStep > maxAssistStep)
					{
						assistStep = 0;
						assistCounter = maxAssistCounter;
					}
				}
			}
		}
	}
	
	
	private int[][] assistUnitList;
	public void setupAssist(int counter, int command, int extra1, int extra2, int posX, int troops)
	{
		assistUnitList = BattleStageManager.resultStage.unitListForScheduler;
		assistUnitIndex = 0;
		this.assistCounter = counter;
		maxAssistStep = assistUnitList.length - 1;
		assistPosX = posX;
		addEffect(101, 10, 75);
		// A value of -1 makes the assist run through the list once and then stop.
		maxAssistCounter = -1;
		assistCommand = command;
		assistTroops = troops;
		if (assistCommand != -1)
		{
			placeUiNode(0, assistTroops, assistCommand, assistPosX, 0);
		}
	}
	
	public void spawnWave(int wave)
	{
		placeUiNode(0, 12, 10, 0, 0);
		// Starting at 87 makes the first spawn happen on the next tick.
		assistCounter = 87;
		maxAssistStep = DBWarData.DB_PR_POS_ATK_ALL[wave].length - 1;
		// Rows are written into assistUnitList in place. That array must already be at least as
		// long as the wave row.
		for (int i = 0; i < DBWarData.DB_PR_POS_ATK_ALL[wave].length; i++)
		{
			assistUnitList[i][0] = DBWarData.DB_PR_POS_ATK_ALL[wave][i][0];
			assistUnitList[i][1] = DBWarData.DB_PR_POS_ATK_ALL[wave][i][1];
		}
		assistNameIndex = 0;
		addEffect(101, 10, 75);
	}
	
	
	private void loadAssistState()
	{
		assistTroops = BattleStageManager.resultStage.assistanceTroops;
		assistCommand = BattleStageManager.resultStage.assistanceTroopsCommand;
		assistPosX = BattleStageManager.resultStage.assistanceTroopsPosX;
		assistCounter = BattleStageManager.resultStage.assistanceCounter;
		maxAssistCounter = BattleStageManager.resultStage.maxAssistanceCounter;
		maxAssistStep = BattleStageManager.resultStage.maxAssistanceStep;
		assistChatCount = 0;
		// A mode of -1 selects the random 33% chat path in spawnAssistUnits.
		assistChatMode = -1;
		if (assistTroops != -1)
		{
			placeUiNode(0, assistTroops, assistCommand, assistPosX, 0);
		}
		assistNameIndex = BattleStageManager.resultStage.assistanceNameIdx;
		assistChatBaseY = -160;
		assistUnitList = BattleStageManager.resultStage.unitList;
	}
	

	public void onPause()
	{
	}
	
	public void onResume()
	{
	}
	
	
	public void healFirstUnit(int side, int latencyDivisor)
	{
		ObjectList2<BattleUnit> list = getUnitList(side);
		if (0 < list.length())
		{
			BattleUnit unit = list.get(0);
			// Heals a percentage of max HP. For example, maxHp 2000 with 25 heals 500. An empty
			// list does nothing.
			int healAmount = unit.maxHp * latencyDivisor / 100;
			healUnit(unit, healAmount);
		}
	}
	
	
	public void setFirstUnitBonus(int side, int bonusPercent)
	{
		ObjectList2<BattleUnit> list = getUnitList(side);
		if (0 < list.length())
		{
			BattleUnit unit = list.get(0);
			// Sets HP outright to a percentage of max HP; it does not add to the current value.
			unit.hp = unit.maxHp * bonusPercent / 100;
		}
	}
	
	
	public int getFirstUnitDefense(int side, int unitIndex)
	{
		ObjectList2<BattleUnit> groupList = getUnitList(side);
		int count = groupList.length();
		for (int i = 0; i < count; i++)
		{
			BattleUnit unit = groupList.get(i);
			if (unit.unitId == unitIndex)
				return unit.hp;
		}
		// 100000 means no unit on that side has this unitId.
		return 100000;
	}
	
	
	public int getFirstUnitMaxDefense(int side, int unitIndex)
	{
		ObjectList2<BattleUnit> groupList = getUnitList(side);
		int count = groupList.length();
		for (int i = 0; i < count; i++)
		{
			BattleUnit unit = groupList.get(i);
			if (unit.unitId == unitIndex)
				return unit.maxHp;
		}
		return 100000;
	}
	
	
	public void showPlayerText(BattleUnit unit, int bubbleOffset, int textId)
	{
		if (unit != null)
		{
			unit.chatOffsetY = textId + 124;
			unit.chatTimer = 0;
			if (scriptTextMode == 0)
			{
				unit.chatText = GameChtText.getSnText(stageId - 1, bubbleOffset);
				unit.chatType = 1;
				// The side's counter grows only for scripted text, not for stage-table text.
				aliveCount[unit.team]++;
			} else
			{
				unit.chatText = BattleStageManager.resultStage.text[bubbleOffset];
			}
			unit.chatDuration = 130 + MathUtil.nextSeededNonNegative(75);
		}
	}
	
	
	public void showStageText(BattleUnit unit, int textId, int yOffset)
	{
		if (unit != null)
		{
			unit.chatOffsetY = yOffset + 124;
			unit.chatTimer = 0;
			unit.chatText = GameChtText.GAME_TEXT_STAGE[textId];
			unit.chatType = 1;
			aliveCount[unit.team]++;
			unit.chatDuration = 130 + MathUtil.nextSeededNonNegative(75);
		}
	}
	
	public void setHealEffect(BattleUnit unit)
	{
		AtlasRegions skin = effectAtlas;
		unit.addDelayedAuraLoop(skin, 53, StatTables.allStatTables[53], 0, -unit.headHeight - 15, -1, BattleUnit.effectScales[unit.sizeClass], 6);
	}
	
	public void playEffect(BattleUnit unit, int effectId)
	{
		drawChtEffect(unit, effectId, 0, 2, 0, 1, -1);
	}
	
	public void playAttackEffect(BattleUnit unit, int effectId)
	{
		AtlasRegions skin = effectAtlas;
		unit.addAuraLoop(skin, 11, StatTables.allStatTables[11], 0, -unit.centerOffset, -1, 10);
		skin = effectAtlas;
		unit.addDelayedAuraLoop(skin, 11, StatTables.allStatTables[22], 0, 0, -1, BattleUnit.effectScales[unit.sizeClass], 6);
		drawChtEffect(unit, effectId, 0, 2, 0, 1, -1);
	}
	
	
	public void playDefenseEffect(BattleUnit unit, int effectId)
	{
		AtlasRegions skin = effectAtlas;
		unit.addAuraLoop(skin, 50, StatTables.allStatTables[50], 0, -unit.centerOffset, -1, 10);
		skin = effectAtlas;
		unit.addDelayedAuraLoop(skin, 50, StatTables.allStatTables[51], 0, 0, -1, BattleUnit.effectScales[unit.sizeClass], 6);
		drawChtEffect(unit, effectId, 0, 2, 0, 1, -1);
	}
	
	public void playIceEffect(BattleUnit unit)
	{
		int scale = BattleUnit.iceEffectScales[unit.sizeClass];
		if (backgroundSprite == null)
		{
			backgroundSprite = new AtlasRegions();
			backgroundSprite.loadAtlas("effect/iceEffect");
		}
		AtlasRegions skin = backgroundSprite;
		unit.addDelayedAuraLoop(skin, 48, StatTables.allStatTables[48], 0, -18, -1, scale, 6);
	}
	
	public void playFreezeEffect(BattleUnit unit)
	{
		int scale = BattleUnit.iceEffectScales[unit.sizeClass];
		// Replaces the ice effect (48) with effect 49. This uses backgroundSprite, which only
		// playIceEffect loads, so playIceEffect must run first.
		unit.frontEffects.remove(48);
		AtlasRegions skin = backgroundSprite;
		unit.addDelayedAuraLoop(skin, 49, StatTables.allStatTables[49], 0, 0, -1, scale, 6);
	}
	
	
	public BattleUnit getFirstUnit(int side)
	{
		return getUnitList(side).get(0);
	}
	
	
	public BattleUnit findUnitByType(int side, int unitIndex)
	{
		ObjectList2<BattleUnit> groupList = getUnitList(side);
		int count = groupList.length();
		for (int i = 0; i < count; i++)
		{
			BattleUnit unit = groupList.get(i);
			if (unit.unitId == unitIndex)
				return unit;
		}
		// Falls back to the side's first unit when no unitId matches.
		return groupList.get(0);
	}
	
	
	public int countUnitsById(int unitIndex)
	{
		ObjectList2<BattleUnit> groupList = getUnitList(0);
		int count = groupList.length();
		int matchCount = 0;
		for (int i = 0; i < count; i++)
		{
			BattleUnit unit = groupList.get(i);
			// With -999, units with specialFlag 1 are counted whatever their state. Only side 0 is
			// ever counted.
			if (unitIndex != -999)
			{
				if (unit.unitId == unitIndex && unit.lifeState == 10)
					matchCount++;
			} else if (unit.specialFlag == 1)
			{
				matchCount++;
			}
		}
		return matchCount;
	}
	
	public final void setSlotState(int index, int state)
	{
		SkillManager.getSkillStateAt(commanders[index].team, commanders[index].skillSlot).slotState = state;
	}
	public static final int PHASE_NONE = 0;
	public static float damageScale;
	public static int resultUnitCount;
	public static int dialogTextIndex;
	public static int retreatFlag;
	public static int bossBarIndex;
	public static int specialSlot;
	private static ObjectList2<IntQuad> effectList;
	private static IntQuad[] effectPool2;
	private static int effectIndex;
	public static int[] unitCounts2;
	public static int camMode = 0;
	public static int PHASE_RESULT = 1;
	public static float speedScaleA = 1.25F;
	/**
	 * Derived from the arena height: 50 - 1 = 49.
	 */
	public static int ARENA_MID_Y = 49;
	public static boolean battleEnded = false;
	public String titleText;
	public String subtitleText;
	public AtlasRegions BATTLE_EFFECTS;
	public int titleFrame;
	public int titleX;
	public int titleState;
	public int titleSpeed;
	public int titleMode;
	public boolean bgmStarted;
	public int bannerOffset;
	public boolean isFinished;
	public PoolManager effectPanel = PoolManager.getInstance();
	public AtlasCache actionScheduler;
	public EffectManager overlay;
	public AttackPool attackResolver;
	FontRenderer textRenderer;
	private int minimapY;
	private int animIndex;
	private int animState;
	private int animFrame;
	private int endTimer;
	private boolean battleOver;
	private boolean flashActive;
	private int flashTick;
	private int flashPhase;
	private int[][][] animTable;

	public final void moveUnit(int slot, int targetX, int targetY) {
		this.chtArray[slot].targetX = targetX;
		this.chtArray[slot].targetY = targetY;
		// State 13 is the state given together with a new target. Setting the target alone does
		// not move the unit.
		unitAnimator.setMainAI(this.chtArray[slot], 13);
	}
	public final void setUnitState(BattleUnit eCht, int newState) {
		unitAnimator.setMainAI(eCht, newState);
	}
	public final void moveUnitTo(BattleUnit eCht, int targetX, int targetY) {
		eCht.targetX = targetX;
		eCht.targetY = targetY;
		unitAnimator.setMainAI(eCht, 13);
	}
	public final void moveGroup(int groupId, int targetX, int targetY) {
		ObjectList2<BattleUnit> eChtList = getUnitList(groupId);
		for (int i = 0; i < eChtList.length(); ++i)
			moveUnitTo(eChtList.get(i), targetX, targetY);
	}
	public void applyAutoGuard(BattleUnit eCht, int unitType) {
		if (eCht != null && eCht.lifeState == 10) {
			if (eCht.actionState == 0) {
				// aliveCount counts open speech bubbles per team. It goes up when a bubble is
				// shown and down in clearBubble, so this allows at most 3 at once per team.
				if (aliveCount[eCht.team] < 3) {
					if (eCht.chatCooldown == 0 && MathUtil.rollPercent(21)) {
						// Only units more than 100 px inside the left bound and the right scroll
						// limit may speak.
						if (eCht.x > MapScroller.leftEdgeWidth + 100 &&
							eCht.x < MapScroller.mapWidth - MainGame.viewWidth - 100) {
							showBubble(eCht, unitType);
							eCht.chatCooldown = MathUtil.nextSeededNonNegative(75) + 130;
						}
					}
				}
			}
		}
	}
	public void tryRetreat(int retreatRate, BattleUnit eCht, int unitType) {
		if (eCht != null && eCht.lifeState == 10 && eCht.actionState == 0) {
			if (aliveCount[eCht.team] < 3 && ! eCht.isSpecial && eCht.chatCooldown == 0 && MathUtil.rollPercentAlt(retreatRate)) {
				if (eCht.x > MapScroller.leftEdgeWidth + 80 && eCht.x < MapScroller.mapWidth - MainGame.viewWidth - 80) {
					showBubble(eCht, unitType);
					eCht.chatCooldown = MathUtil.nextSeededNonNegative(75) + 130;
				}
			}
		}
	}
	/**
	 * Unlike the other bubble triggers, this checks neither life state, action state nor the
	 * per-team bubble cap.
	 */
	public void tryAdvance(int chance, BattleUnit eCht, int unitType) {
		if (eCht != null) {
			if (eCht.x > MapScroller.leftEdgeWidth + 80 && eCht.x < MapScroller.mapWidth - MainGame.viewWidth - 80) {
				if (MathUtil.rollPercent(chance)) {
					showBubble(eCht, unitType);
					eCht.bubbleTimer = 205;
					eCht.chatCooldown = 130;
				}
			}
		}
	}
	public void showText(BattleUnit eCht, int chat, int unitType) {
		if (eCht == null) {
			return;
		} else {
			eCht.bubbleTimer = 97;
			eCht.bubbleFrame = 0;
			eCht.bubbleText = GameChtText.getBattleDefaultText(unitType);
			eCht.bubbleTextOffset = 0;
			aliveCount[eCht.team]++;
		}
	}
	public final void showBubble(BattleUnit eCht, int unitType) {
		if (eCht == null) {
			return;
		} else {
			// The 40% effect branch for type 13 sets no bubble timer and leaves aliveCount alone.
			if (unitType == 13 && MathUtil.rollPercent(40))
				eCht.addAuraLoop(effectAtlas, 99999,
					StatTables.allStatTables[41], 0, -eCht.height + 20, -1, 10);
			else {
				int unitKind = eCht.team;
				eCht.bubbleTimer = 97;
				eCht.bubbleFrame = 0;
				// the last digit of the voice type picks the text set; 1 means the unit stays silent
				int type = eCht.voiceType % 10;
				if (type != 0)
					if (type > 1)
						unitType = type + 2;
					else if (type == 1) {
						eCht.bubbleTimer = 0;
						return;
					}
				eCht.bubbleText = GameChtText.getBattleDefaultText(unitType);
				eCht.bubbleTextOffset = 0;
				aliveCount[eCht.team]++;
			}
		}
	}
	public final void setBubbleText(BattleUnit eCht, String text, int bubbleType) {
		eCht.bubbleTimer = bubbleType;
		eCht.bubbleFrame = 0;
		eCht.bubbleText = text;
		eCht.bubbleTextOffset = 0;
		aliveCount[eCht.team]++;
	}
	public final void clearBubble(BattleUnit eCht) {
		// Bubbles with 77 or more frames left are kept. The count is clamped at 0 so an unmatched
		// clear cannot make it negative.
		if (eCht.bubbleTimer < 77) {
			eCht.bubbleTimer = 0;
			if (--aliveCount[eCht.team] < 0)
				aliveCount[eCht.team] = 0;
		}
	}
	/**
	 * Nulls the static unit and effect lists and the effect pools. Any later battle must create
	 * them again before render or moveGroup.
	 */
	public void disposeBattle() {
		MainGame.getInstance().getChatManager().dismiss();
		dialogTextIndex = 0;
		clearAllGroups();
		releaseEventQueue();
		attackResolver.clear();
		attackResolver = null;
		battleStats.dispose();
		battleStats = null;
		for (int i = 0; i < 5; ++i) {
			effectPool[i].dispose();
			effectPool[i] = null;
		}
		this.effectPool = null;
		soundManager.dispose();
		mapEffects.dispose();
		unitAnimator.clear();
		actionScheduler.disposeAll();
		background.dispose();
		initCooldowns();
		disposeChtArray();
		SkillManager.destroySkills();
		leaderUnit = null;
		allUnits.dispose();
		allUnits = null;
		allEffects.dispose();
		allEffects = null;
		effectPanel.releasePools();
		MainGame.applyFrameRateMode(MainGame.FPS_HIGH);
		MapScroller.effectAmount = 0;
		WorldMapCanvas.isLoading = true;
	}
	/**
	 * Only drops references; nothing here is disposed.
	 */
	public void releaseManagers() {
		for (int i = 0; i < 5; ++i)
			effectPool[i] = null;
		effectPool = null;
		actionScheduler = null;
		background = null;
		unitAnimator = null;
	}

	private void drawMinimap(SpriteBatch batch, int minimapYParam) {
		if (BattleStageManager.battleType == BattleStageManager.BATTLE_TYPE_ENDLESSTRIP)
			return;
		int minimapY = this.minimapY;

		BATTLE_EFFECTS.drawRegionByFlags(batch, 39, 817, 4, 0);
		// Map-to-minimap ratio for a 307 by 43 minimap drawn from x = 839 (817 + 22). Icons are
		// shown only when their screen x lies strictly between 836 and 1163.
		float scaleX = MapScroller.mapWidth / 307;
		float scaleY = MapScroller.viewHeight / 43;
		ObjectList2<BattleUnit> eChtList = unitGroups.get(0);
		for (int i = 0, j = eChtList.length(); i < j; ++i) {
			BattleUnit eCht = eChtList.get(i);
			// The hero and the leader are skipped here and drawn last, so their icons sit on top.
			if (eCht.lifeState != 10 || eCht == heroes[0] || eCht == leaderUnit)
				continue;
			int drawX = (int)(eCht.x / scaleX);
			int drawY = (int)(eCht.y / scaleY);
			if (817 + drawX + 22 > 836 &&
				817 + drawX + 22 < 1163 &&
				eCht.minimapFlag != -1)
				if (eCht.entityLayer == 2) {
					if (eCht.unitClass == 10)
						BATTLE_EFFECTS.drawRegion(batch, 40,
							drawX + 817 + 22,
							drawY + minimapY - 32);
					else if (! eCht.isSpecial)
						BATTLE_EFFECTS.drawRegion(batch, 44,
							drawX + 817 + 22,
							drawY + minimapY - 32);
					else
						BATTLE_EFFECTS.drawRegion(batch, 43,
							drawX + 817 + 22,
							drawY + minimapY - 32);
				} else if (eCht.entityLayer == 3 &&
					eCht.y < MapScroller.viewHeight + MapScroller.groundY - 142)
					BATTLE_EFFECTS.drawRegion(batch, 30,
						drawX + 817 + 22, drawY + minimapY + 4);
		}
		eChtList = unitGroups.get(1);
		for (int i = 0, j = eChtList.length(); i < j; i++) {
			BattleUnit eCht = eChtList.get(i);
			if (eCht.lifeState != 10)
				continue;
			int drawX = (int)(eCht.x / scaleX);
			int drawY = (int)(eCht.y / scaleY);
			if (817 + drawX + 22 > 836 &&
				817 + drawX + 22 < 1163)
				if (eCht.minimapFlag != -1 && eCht.unitType != 100) {
					if (! eCht.isSpecial) {
						if (eCht.entityLayer == 2) {
							// A minimapIcon of 0 uses the default icon 41, a positive value is
							// used as the region id, and a negative value draws nothing.
							if (eCht.minimapIcon == 0)
								BATTLE_EFFECTS.drawRegion(batch, 41,
									drawX + 817 + 22,
									drawY + minimapY - 32);
							else if (eCht.minimapIcon > 0)
								BATTLE_EFFECTS.drawRegion(batch, eCht.minimapIcon,
									drawX + 817 + 22,
									drawY + minimapY - 32);
						} else if (eCht.entityLayer == 3 &&
							eCht.y < MapScroller.viewHeight + MapScroller.groundY - 142)
							BATTLE_EFFECTS.drawRegion(batch, 31,
								drawX + 817 + 22,
								drawY + minimapY + 4);
					} else
						BATTLE_EFFECTS.drawRegion(batch, 46,
							drawX + 817 + 22, drawY + minimapY - 32);
				} else if (eCht.subState == 12)
					BATTLE_EFFECTS.drawRegion(batch, 92,
						drawX + 817 + 22, drawY + minimapY - 32);
		}
		// The leader gets a marker only when it is not on team 0.
		if (leaderUnit != null &&
			(int)(leaderUnit.x / scaleX) + 817 + 22 > 836 &&
			(int)(leaderUnit.x / scaleX) + 817 + 22 < 1163 &&
			leaderUnit.team != 0)
			BATTLE_EFFECTS.drawRegion(batch, 46,
				(int)(leaderUnit.x / scaleX) + 817 + 22,
				(int)(leaderUnit.y / scaleY) + minimapY - 32);
		if (heroes != null)
			BATTLE_EFFECTS.drawRegion(batch, 42,
				(int)(heroes[0].x / scaleX) + 817 + 22,
				(int)(heroes[0].y / scaleY) + minimapY - 32);
	}
	private void createEffectPool() {
		effectList = new ObjectList2<IntQuad>(4);
		effectPool2 = new IntQuad[4];
		for (int i = 0; i < 4; ++i)
			this.effectPool2[i] = new IntQuad();
		effectIndex = 0;
	}
	private void disposeEffectPool() {
		effectList.dispose();
		effectList = null;
		for (int i = 0; i < 4; ++i)
			effectPool2[i] = null;
		effectPool2 = null;
	}
	/**
	 * Four reusable slots are handed out in turn (0, 1, 2, 3, then 0 again). A fifth call while
	 * four are still showing rewrites the oldest slot's position and id in place.
	 */
	public static void addEffect(int effectId, int x, int y) {  ////////// 이펙트 호출/드로잉 관련 주요 부분
		effectPool2[effectIndex].first = x;
		effectPool2[effectIndex].second = y;
		effectPool2[effectIndex].third = effectId;
		effectPool2[effectIndex].fourth = 0;
		effectList.add(effectPool2[effectIndex]);
		if (++effectIndex > 3)
			effectIndex = 0;
	}
	/**
	 * fourth is each effect's age in frames, and the effect rises one pixel per frame. From age 31
	 * it fades at 8% per frame: age 31 gives alpha 0.92, age 40 gives 0.20. After age 40 it is
	 * dropped.
	 */
	public void drawEffects(SpriteBatch batch) {
		for (int i = 0; i < effectList.length(); ++i) {
			IntQuad effect = effectList.get(i);
			if (effect.fourth > 30) {
				Color originalColor = new Color(batch.getColor());
				batch.setColor(1.0f, 1.0f, 1.0f, (100 - (effect.fourth - 30) * 8) / 100.0f);
				BATTLE_EFFECTS.drawRegion(batch, effect.third, effect.first,
					effect.second - effect.fourth);
				// Restore the batch colour so the fade does not tint everything drawn after it.
				batch.setColor(originalColor);
			} else
				BATTLE_EFFECTS.drawRegion(batch, effect.third,
					effect.first, effect.second - effect.fourth);
			if (++effect.fourth > 40) {
				effectList.removeFastAt(i);
				// Step back so index i is checked again, since another entry now occupies it.
				i--;
			}
		}
	}

	public void render(SpriteBatch batch) {
		updateAnim();
		if (battleMode == 0) {
			// Layers are drawn back to front. Moving a call changes what covers what.
			this.background.drawLayers(batch, this.cameraX, this.cameraY);//1
			this.effectPool[0].draw(batch, this.cameraX, this.cameraY);//2
			this.effectPool[1].draw(batch, this.cameraX, this.cameraY);//3
			this.background.drawFloor(batch, this.cameraX, this.cameraY);//4
			if (bossBarIndex > -1)
				drawTimerFrame(batch);//5
			dialogSprite.draw(batch, this.cameraX, this.cameraY);//6
			this.effectPool[2].draw(batch, this.cameraX, this.cameraY);//7
			renderFieldLayer(batch);//8
			drawUnitLayer(batch, this.cameraX, this.cameraY);
			rearSprite.draw(batch, this.cameraX, this.cameraY);//9
			this.effectPool[3].draw(batch, this.cameraX, this.cameraY);//10
			drawMinimap(batch, 0);
			drawEffects(batch);
			drawHud(batch);
			this.overlay.render(batch);
			drawTitle(batch);
			drawMessage(batch);
		} else {
			// currentPhase is matched against the MODE_ values here. The special phases skip the
			// HUD, title and message.
			if (currentPhase == MODE_NORMAL) {
				this.background.drawLayers(batch, this.cameraX, this.cameraY);
				this.effectPool[1].draw(batch, this.cameraX, this.cameraY);
				this.background.drawFloor(batch, this.cameraX, this.cameraY);
				dialogSprite.draw(batch, this.cameraX, this.cameraY);
				this.effectPool[2].draw(batch, this.cameraX, this.cameraY);
				renderFieldLayer(batch);
				drawUnitLayer(batch, this.cameraX, this.cameraY);
				rearSprite.draw(batch, this.cameraX, this.cameraY);
				this.effectPool[3].draw(batch, this.cameraX, this.cameraY);
				drawMinimap(batch, 0);
				drawEffects(batch);
				drawHud(batch);
				this.overlay.render(batch);
				drawTitle(batch);
				drawMessage(batch);
			} else if (currentPhase == MODE_SPECIAL_A) {
				this.background.drawLayers(batch, this.cameraX, this.cameraY);
				this.effectPool[0].draw(batch, this.cameraX, this.cameraY);
				this.effectPool[1].draw(batch, this.cameraX, this.cameraY);
				this.background.drawFloor(batch, this.cameraX, this.cameraY);
				dialogSprite.draw(batch, this.cameraX, this.cameraY);
				this.effectPool[2].draw(batch, this.cameraX, this.cameraY);
				renderFieldLayer(batch);
				drawUnitLayer(batch, this.cameraX, this.cameraY);
				rearSprite.draw(batch, this.cameraX, this.cameraY);
				this.effectPool[3].draw(batch, this.cameraX, this.cameraY);
				drawMinimap(batch, 0);
				drawEffects(batch);
				this.overlay.render(batch);
			} else if (currentPhase == MODE_SPECIAL_B) {
				this.background.drawClouds(batch, this.cameraX, this.cameraY);
				this.effectPool[0].draw(batch, this.cameraX, this.cameraY);
				this.effectPool[1].draw(batch, this.cameraX, this.cameraY);
				this.background.drawFloor(batch, this.cameraX, this.cameraY);
				dialogSprite.draw(batch, this.cameraX, this.cameraY);
				this.effectPool[2].draw(batch, this.cameraX, this.cameraY);
				renderFieldLayer(batch);
				drawUnitLayer(batch, this.cameraX, this.cameraY);
				rearSprite.draw(batch, this.cameraX, this.cameraY);
				this.effectPool[3].draw(batch, this.cameraX, this.cameraY);
				drawMinimap(batch, 0);
				drawEffects(batch);
				this.overlay.render(batch);
			}
		}
		drawLowHealthHint(batch);
		// Each result code is moved on at once (20 to 21, -10 to -11, 3 to 4) so its exit removal
		// starts only one time. The second step waits until lastDieCode reads 10000.
		if (battlePhase3 != 5 && !battleOver) {
			if (battlePhase3 == 20) {
				bannerOffset = -1;
				battlePhase3 = 21;
				removeUnitWithEvent(90000, new CompletionListener(){
					@Override
					public void onComplete() {
						// Only arm the 28-frame countdown in updateStart when endTimer holds the
						// -1000 marker, so a countdown already running is not restarted.
						if (endTimer == -1000)
							endTimer = 28;
					}
				});
				autoBattleFlag = 1;
				if (battleMode == 0)
					updateSpawns();
				playEffect(31, 1.0f);
				soundManager.setGroupVolume(ARENA_MID_Y, 1.0f);
			}
			if (battlePhase3 == -10) {
				battlePhase3 = -11;
				if (battleMode == 0) {
					if (retreatFlag != 1)
						removeUnit(90002);
					else
						removeUnit(90005);
				} else
					removeUnit(90004);
			}
			if (battlePhase3 == 3) {
				battlePhase3 = 4;
				if (battleMode == 0) {
					removeUnit(90001);
					showMessage("standing", true, 11);
				} else
					removeUnit(90003);
			}
			if (lastDieCode == 10000) {
				// Consume the signal so the branch below runs once per removal.
				lastDieCode = -1;
				if (battlePhase3 == 21) {
					battlePhase = battlePhase3 = 5;
					TimeUtils2.markStart();
				} else if (battlePhase3 == -11) {
					// The win flag must be set before endBattle, which ends with the auto
					// controller's end-of-battle hook.
					MBattleReward.battleResultWin = false;
					endBattle(-10);
					BaseScene.loadingStage = -1;
				} else if (battlePhase3 == 4) {
					MBattleReward.battleResultWin = true;
					endBattle(3);
				}
			}
		}
		// Phase 0 climbs 5.5 per frame and clamps at 80 on the frame it passes 80 (tick 15 gives
		// 82.5). Phase 1 starts from 100 and falls 5.5 per frame, reaching below 0 at tick 19.
		if (this.flashActive) {
			// fade a full-screen flash in to 80% and back out
			float alpha = 0;
			if (this.flashPhase == 0) {
				alpha = this.flashTick * 5.5f;
				if (alpha > 80) {
					alpha = 80;
					this.flashPhase = 1;
					this.flashTick = 0;
				}
			} else if (this.flashPhase == 1) {
				alpha = 100 - this.flashTick * 5.5f;
				if (alpha < 0) {
					alpha = 0;
					this.flashPhase = 2;
				}
			}
			Color originalColor = new Color(batch.getColor());
			batch.setColor(1.0f, 1.0f, 1.0f, alpha / 100);
			// 13 by 8 tiles of 100 px cover 1300 by 800.
			for (int l = 0; l < 13; ++l)
				for (int i = 0; i < 8; i++)
					BATTLE_EFFECTS.drawRegionAt(batch, 28, l * 100, i * 100);
			batch.setColor(originalColor);
			if (this.flashPhase == 2)
				this.flashActive = false;
			flashTick++;
		}
		// BGM starts on the first rendered frame, not at load.
		if (!bgmStarted) {
			bgmStarted = true;
			playBattleBgm();
		}
		drawScreenEffects(batch);
	}
	private void updateStart() {  ///// 전투 시작 후 자동전투 관련한 부분
		// endTimer counts down once per call. Reaching 0 sets it to -1, so the enabling below
		// happens exactly once. Starting from 28, it runs on the 28th call.
		if (endTimer > -1) {
			if (--endTimer > 0)
				return;
			endTimer = -1;
			if (battleMode == 0 || battleMode == 2) {
				autoController.setControlsEnabled(true);
				if (specialSlot > -1)
					autoController.setSpecialEnabled(true);
				if (BattleStageManager.battleType != BattleStageManager.BATTLE_TYPE_ENDLESSTRIP) {
					if (BattleStageManager.autoPlay) {
						setAutoPlay(true, 99);
						autoController.setAutoPlayOn(true);
						MapScroller.setEffect(10, 10);
					}
				} else {
					instance.setAutoSpell(BattleStageManager.autoSpell);
					isTutorial = true;
					BattleStageManager.autoPlay = isTutorial;
					SIDE_ENEMY2 = 1;
					handleDrag(0,0);
					if (BattleStageManager.autoSpell) {
						autoController.setAutoSpellOn(true);
						setAutoSpell(true);
					}
					MapScroller.setEffect(10, 10);
				}
				if (BattleStageManager.autoCallVehicle) {
					setAutoCallVehicle(true);
					autoController.setAutoVehicleOn(true);
				}
			}
		}
		return;
	}

	public void playBattleBgm() {  ///////////// 전투 시작시 BGM 재생 
		soundManager.loadTrack("battleBGM.mp3", 1);
		soundManager.setTrackLooping("battleBGM.mp3", true);
		soundManager.playTrack("battleBGM.mp3");
	}
	public void stopBattleBgm() {
		soundManager.stopTrack("battleBGM.mp3");
		soundManager.disposeTrack("battleBGM.mp3");
	}

	public int getChtValue(int slot) {
		// Returns -1 for a slot with no character assigned. Otherwise it returns column 21 of that
		// character's data row.
		if (StaticData.chtArrangement[slot][0] > -1)
			return ChtData.CHT_DATA_ALL[(int)StaticData.chtArrangement[slot][0]][21];
		else
			return -1;
	}
	public void onPhase(int phase) {
		if (phase == 2)
			startWave();

		return;
	}
	public void drawBanner(SpriteBatch batch) {  /////////////// 전투중 천변 관련 전경&배경 이미지
		if (bannerState > -1) {
			for (int i = 0; i < 18; i++) {
				// bannerOffset moves once per strip, not once per call, so it advances 18 steps
				// per frame. Each strip is drawn one step further along. A positive value slides
				// the banner in and stops at 182. A negative value slides it out.
				if (this.bannerOffset > 0) {
					this.bannerOffset++;
					int offset = this.bannerOffset;
					if (this.bannerOffset > 182) {
						this.bannerOffset = 0;
						offset = 182;
					}
					BATTLE_EFFECTS.drawRegionByFlags(batch, 47, i * 73, 0 + offset - 182, 0);
					BATTLE_EFFECTS.drawRegionByFlags(batch, 48, i * 73, 730 - offset + 182, 16);
				} else if (this.bannerOffset < 0) {
					this.bannerOffset--;
					int offset = this.bannerOffset;
					BATTLE_EFFECTS.drawRegionByFlags(batch, 47, i * 73, 0 + offset, 0);
					BATTLE_EFFECTS.drawRegionByFlags(batch, 48, i * 73, 730 - offset, 16);
					// Past -182 the banner is hidden and the remaining strips are skipped for this
					// frame.
					if (this.bannerOffset < -182) {
						bannerState = -1;
						this.bannerOffset = 0;
						return;
					}
				} else {
					BATTLE_EFFECTS.drawRegionByFlags(batch, 47, i * 73, 0, 0);
					BATTLE_EFFECTS.drawRegionByFlags(batch, 48, i * 73, 730, 16);
				}
			}
		}
	}
	/*
	 * 전투 종료시 처리 부분
	 */
	private void endBattle(int exitCode) {
		// battleOver stops the result handling in render from running again. Exit code 3 keeps
		// BattleState data (skipReset) and plays effect 40; any other code plays 41.
		battleEnded = true;
		isFinished = false;
		stopBattleBgm();
		battleOver = true;
		battlePhase3 = exitCode;
		MainGame.inputEnabled = true;
		resultUnitCount = getUnitListSize(12);
		if (exitCode == 3) {
			BattleState.skipReset = true;
			playEffect(40, 1.0f);
		} else {
			BattleState.skipReset = false;
			playEffect(41, 1.0f);
		}
		autoController.onBattleEnd();
		StaticData.isReplay = false;
		return;
	}
	public void resetAnim() {  //// 각 Terrain 별 전투신 카메라 워킹 관련
		this.cameraX = 0;
		this.cameraY = 0;
		this.animState = 0;
	}

	/*
	 * 카메라 시작 부분
	 */
	public void startAnim(int animType) { ///////// 각 Terrain 별 전투신 카메라 워킹 관련
		if (this.animState == 0) {
			// animType is 1-based. A start request is ignored while a camera run is still playing.
			this.animIndex = animType - 1;
			this.animFrame = 0;
			this.animState = 10;
		}
		return;
	}
	public void updateAnim() {  //// 각 Terrain 별 전투신 카메라 워킹 관련
		if (this.animState == 10) {
			// One keyframe per call. The camera stays on the last pair once the run ends.
			this.cameraX = this.animTable[this.animIndex][this.animFrame][0];
			this.cameraY = this.animTable[this.animIndex][this.animFrame][1];
			if (++this.animFrame > this.animTable[this.animIndex].length - 1) {
				this.animState = 0;
				return;
			}
		}
		return;
	}

	/*
	 * 전투 타이틀 출력부분
	 */
	private void drawTitle(SpriteBatch batch) { ////////////// 전투시 나타나는 스테이지 타이틀 출력 부분
		// The title is hidden once titleX drops to -800. With titleState -1 it slides left,
		// speeding up by 3 px every frame.
		if (titleX > -800) {
			String stageTitle = titleText + subtitleText;
			BATTLE_EFFECTS.drawRegion(batch, 177, titleX, 166);
			textRenderer.drawWhiteTextAligned(batch, null, "font_17", stageTitle, titleX - 150, 159, 0);
			if (titleState == -1) {
				titleX -= titleSpeed;
				titleSpeed += 3;
			}
			// Frames 100 to 120 show regions 203 to 213.
			if (titleFrame > 99 && titleFrame < 121)
				BATTLE_EFFECTS.drawRegion(batch, (titleFrame / 2) + 153, titleX, 181);
		}
	}
	public void getFont(String title) {//// 전투시 나타나는 스테이지 타이틀 출력 부분
		titleText = title;
		titleX = 219;
		titleState = 0;
		titleFrame = 0;
		titleMode = 0;
		// Battle types 12 and 10 use title mode 10.
		if (BattleStageManager.battleType == BattleStageManager.BATTLE_TYPE_ENDLESSTRIP ||
			BattleStageManager.battleType == BattleStageManager.BATTLE_TYPE_MINE_BATTLE)
			titleMode = 10;
	}
	public void removeFont(String text) {
		subtitleText = text;
		titleX = 219;
		titleState = 0;
		titleFrame = 0;
		return;
	}

	/*
	 * 메시지 출력부분
	 */
	public void showMessage(int messageId) {//// 메시지 출력부분
		messageText = GameChtText.battleText.Language_pack_game_text[messageId][0];
		// The message stays for 175 drawn frames.
		messageTimer = 175;
		return;
	}
	public void showFormattedMessage(int messageId, int number) {//// 메시지 출력부분
		messageText = String.format(
			GameChtText.battleText.Language_pack_game_text[messageId][0],
			number);
		messageTimer = 175;
	}
	private void drawMessage(SpriteBatch batch) {//// 메시지 출력부분
		if (messageTimer > 0) {
			messageTimer--;
			BATTLE_EFFECTS.drawRegion(batch, 185, 592, 564);
			textRenderer.drawCenteredWhite(batch, null, "font_20", messageText, 592, 556);
		}
		return;
	}
	public static final int STATE_ONE = 1;
	public static final int CHT_TYPE_THREE = 3;
	public static int comboCounter;
	public static int[] sharedValues;

	/**
	 * Alpha in percent for the low-health pulse, kept between 20 and 90 while blinkDirection is 1
	 * or -1.
	 */
	int blinkAlpha;
	/**
	 * Only 1 and -1 move blinkAlpha; any other value leaves the pulse fixed at its current alpha.
	 */
	int blinkDirection;
	public boolean isAirUnit;
	public boolean isAttackMode;
	/**
	 * Counts down AI updates until handleLeaderDeath runs for the hero; -1 or 0 means no countdown
	 * is pending.
	 */
	public int lastActorIndex;
	public int frontIndex;

	/** 배경맵 터치 타입 */
	private int attackState;
	private int attackSubState;

	public boolean isBossPhase;

	/**
	 * Counts down calls between push-attack lane resets and is reloaded to 17.
	 */
	private int arrowHeight;
	public static boolean autoRetreatOn;
	public static boolean pushAttackOn;
	/**
	 * Counts down calls between auto-retreat steps and is reloaded to 20.
	 */
	private int arrowWidth;

	public static int battleState = DEFAULT_MODE_FLAG;

	public static boolean pendingTutorial = false;
	public static int cooldownTicks;
	public AtlasRegions tutorialSprites;
	public AtlasRegions arrowSkins;
	/**
	 * -1 means no tutorial overlay; any other value selects what drawTutorialOverlay draws.
	 */
	private int overlayKind = -1;
	/**
	 * Remaining draw calls before the current overlay switches off.
	 */
	private int overlayTicks;
	public int abilityLockState;

	public static boolean flagA = false;
	private int lastCommandId;
	public static float speedScale = 1.0f;
	public static boolean tutorialShowing = false;
	private AnimationPlayer tutorialScreen;
	public static boolean isAuto = false;

	/**
	 * Draws the pulsing low-health warning, only in battleMode 0 at battlePhase3 5.
	 */
	public void drawLowHealthHint(SpriteBatch spriteBatch) {
		BattleUnit battleUnit;
		// heroes[0] is read only after the mode and phase checks pass. The threshold uses integer
		// math: maxHp 1000 gives 250, so the warning shows at hp 250 and below. maxHp * 25
		// overflows int when maxHp is above about 85.9 million.
		if (battleMode != 0 || battlePhase3 != 5 || (battleUnit = heroes[0]).hp > ((battleUnit.maxHp * 25)/100)) {
			return;
		}
		// pulse the warning overlay between 20% and 90% alpha
		if (this.blinkDirection == 1) {
			this.blinkAlpha += 2;
			if (this.blinkAlpha >= 90) {
				this.blinkDirection = -1;
			}
		} else if (this.blinkDirection == -1) {
			this.blinkAlpha -= 2;
			if (this.blinkAlpha <= 20) {
				this.blinkDirection = 1;
			}
		}
		// Region 143 is drawn before the tint, so it keeps the batch's existing color and never
		// pulses.
		this.autoController.battleUiAtlas.drawRegionAlignedSized(spriteBatch, 143, 254, 34, this.autoController.battleUiAtlas.regionWidths[143], this.autoController.battleUiAtlas.regionHeights[143], 34);
		// blinkAlpha 90 becomes alpha 0.9 and blinkAlpha 20 becomes 0.2.
		float f = ((float)this.blinkAlpha) / 100.0f;
		// The previous batch color is restored at the end so later draws are not faded.
		Color color = new Color(spriteBatch.getColor());
		spriteBatch.setColor(1.0f, 1.0f, 1.0f, f);
		this.autoController.battleUiAtlas.drawRegionAlignedSized(spriteBatch, 145, 82, 75, this.autoController.battleUiAtlas.regionWidths[145], this.autoController.battleUiAtlas.regionHeights[145], 34);
		this.autoController.battleUiAtlas.drawRegionAlignedSized(spriteBatch, 144, 254, 34, this.autoController.battleUiAtlas.regionWidths[144], this.autoController.battleUiAtlas.regionHeights[144], 34);
		spriteBatch.setColor(color);
	}

	/**
	 * Prints the units whose troopsID or teamID equals filter. A filter of -1 matches both
	 * NO_GROUP and no-team units.
	 */
	public void printChtDebugInfo(int filter) {
		int activatedSize = allUnits.length();
		System.out.println("=====[ GameManager diplay Info ]=====");
		System.out.println("chtArray activatedSize : " + activatedSize + " enableTouch=" + MainGame.inputEnabled);
		System.out.println("chtArrIdx : " + chtArrIdx);
		System.out.println("============================");
		String mainAi = "";
		String prevMainAi = "";
		String attackStateLabel = "";
		String teamLabel = "";
		String troopsLabel = "";
		String teamTag = "[MY TEAM]";
		// The label strings are declared outside the loop, so a unit whose value matches no case
		// keeps the previous unit's label.
		for (int index = 0; index < allUnits.length(); index++) {
			BattleUnit unit = allUnits.get(index);
			if (unit.mainAI == 0) {
				mainAi = "(0) AI_NOTHING";
			}
			if (unit.mainAI == 10) {
				mainAi = "(10) AI_GO_FORWARD";
			}
			if (unit.mainAI == 11) {
				mainAi = "(11) AI_HOLD";
			}
			if (unit.mainAI == 12) {
				mainAi = "(12) AI_RETREAT";
			}
			if (unit.mainAI == 13) {
				mainAi = "(13) AI_MOVE_TARGET_POS";
			}
			if (unit.mainAI == 14) {
				mainAi = "(14) AI_FOLLOW_HERO";
			}
			if (unit.mainAI == 15) {
				mainAi = "(15) AI_ATTACK_ENEMY";
			}
			if (unit.mainAI == 30) {
				mainAi = "(16) AI_REFUSAL";
			}
			if (unit.mainAI == 45) {
				mainAi = "(45) AI_VEHICLE";
			}
			if (unit.mainAI == 20) {
				mainAi = "(20) AI_GIANT";
			}
			if (unit.mainAI == 5) {
				mainAi = "(5) AI_CART";
			}
			if (unit.prevMainAI == 0) {
				prevMainAi = "(0) AI_NOTHING";
			}
			if (unit.prevMainAI == 10) {
				prevMainAi = "(10) AI_GO_FORWARD";
			}
			if (unit.prevMainAI == 11) {
				prevMainAi = "(11) AI_HOLD";
			}
			if (unit.prevMainAI == 12) {
				prevMainAi = "(12) AI_RETREAT";
			}
			if (unit.prevMainAI == 13) {
				prevMainAi = "(13) AI_MOVE_TARGET_POS";
			}
			if (unit.prevMainAI == 14) {
				prevMainAi = "(14) AI_FOLLOW_HERO";
			}
			if (unit.prevMainAI == 15) {
				prevMainAi = "(15) AI_ATTACK_ENEMY";
			}
			if (unit.prevMainAI == 30) {
				prevMainAi = "(16) AI_REFUSAL";
			}
			if (unit.prevMainAI == 45) {
				prevMainAi = "(45) AI_VEHICLE";
			}
			if (unit.prevMainAI == 20) {
				prevMainAi = "(20) AI_GIANT";
			}
			if (unit.attackState == 0) {
				attackStateLabel = "(0) STATE_NOTHING";
			}
			if (unit.attackState == 1) {
				attackStateLabel = "(1) STATE_IN_SIGHT";
			}
			if (unit.attackState == 2) {
				attackStateLabel = "(2) STATE_IN_RANGE";
			}
			if (unit.attackState == 3) {
				attackStateLabel = "(3) STATE_RETREAT";
			}
			if (unit.attackState == 4) {
				attackStateLabel = "(4) STATE_HELPER_AUTO_TARGET";
			}
			if (unit.attackState == 5) {
				attackStateLabel = "(5) STATE_PUSH_ATTACK";
			}
			if (unit.attackState == 6) {
				attackStateLabel = "(6) STATE_ALL_RETREAT";
			}
			if (unit.attackState == 7) {
				attackStateLabel = "(7) STATE_FREEZE";
			}
			if (unit.attackState == 10) {
				attackStateLabel = "(10) STATE_ATTACK";
			}
			if (unit.team == 0) {
				teamLabel = "(0) TEAM_0";
				teamTag = "[% MY TEAM]";
			}
			if (unit.team == 1) {
				teamLabel = "(1) TEAM_1";
				teamTag = "[@ ENEMY]";
			}
			if (unit.team == 2) {
				teamLabel = "(2) TEAM_2";
				teamTag = "[# TEAM 2]";
			}
			if (unit.team == -1) {
				teamLabel = "(-1) HAS NO TEAM";
				teamTag = "[X NO TEAM]";
			}
			if (unit.troopsID == 10) {
				troopsLabel = "(10) TROOPS_0_0";
			}
			if (unit.troopsID == 11) {
				troopsLabel = "(11) TROOPS_0_1";
			}
			if (unit.troopsID == 12) {
				troopsLabel = "(12) TROOPS_0_2";
			}
			if (unit.troopsID == 13) {
				troopsLabel = "(13) TROOPS_0_3";
			}
			if (unit.troopsID == 110) {
				troopsLabel = "(100) TROOPS_1_0";
			}
			if (unit.troopsID == 111) {
				troopsLabel = "(111) TROOPS_1_1";
			}
			if (unit.troopsID == 112) {
				troopsLabel = "(112) TROOPS_1_2";
			}
			if (unit.troopsID == 113) {
				troopsLabel = "(113) TROOPS_1_3";
			}
			if (unit.troopsID == 210) {
				troopsLabel = "(200) TROOPS_2_0";
			}
			if (unit.troopsID == 211) {
				troopsLabel = "(211) TROOPS_2_1";
			}
			if (unit.troopsID == 212) {
				troopsLabel = "(212) TROOPS_2_2";
			}
			if (unit.troopsID == 213) {
				troopsLabel = "(213) TROOPS_2_3";
			}
			if (unit.troopsID == -1) {
				troopsLabel = "(-1) NO_GROUP";
			}
			if (unit.troopsID == filter || unit.team == filter) {
				String visibility = "VISIBLE";
				if (unit.visibleFlag == -1) {
					visibility = "VISIBLE_X";
				}
				if (unit.unitId == 107) {
					System.out.println("##################### ===  Gold Cart  === #####################");
				}
				System.out.println(teamTag + " i:" + index + " chtID:" + unit.unitId + ", teamID:" + teamLabel + ", troopsID:" + troopsLabel + " lv=" + unit.unitLevel);
				System.out.println("mainAI:" + mainAi + ", prevMainAI:" + prevMainAi + ", attackState:" + attackStateLabel + " entityLayer=" + unit.entityLayer + " aiOn=" + unit.aiOn);
				System.out.println("x:" + unit.x + ",  y:" + unit.y + " aiOn:" + unit.aiOn + ", intAction:" + unit.intAction + " stunCounter=" + unit.stunCounter + " stunType=" + unit.stunType);
				System.out.println("chtClassA:" + unit.chtClassA + ", chtClassB:" + unit.chtClassB + ", chtKind:" + unit.chtKind + " chtID=" + unit.unitId + ", visible=" + visibility + ", immortal:" + unit.immortal + ", stayCounter=" + unit.stayCounter);
				System.out.println("maxHp=" + unit.maxHp + " stDef=" + unit.stDef);
				if (unit.targetCht != null) {
					System.out.println("targetCht.getName():" + unit.targetCht.getName() + " targetCht.unitId=" + unit.targetCht.unitId + " targetCht.x=" + unit.targetCht.x);
				} else {
					System.out.println("targetCht is null");
				}
				if (unit.hasActiveSkill) {
					System.out.println("############ cht has ActiveSkill ############");
				}
			}
			// The blank line prints for every unit, including those the filter skips.
			System.out.println("");
		}
		System.out.println("============================");
		System.out.println("******************************************");
	}

	public void printGroupDebugInfo(int groupId) {
		System.out.println("=====[ BaseManager displayChtGroupInfo ]=====  groupID_ : " + groupId);
		clearGroup(groupId);
		System.out.println("============================");
	}

	/**
	 * There is no bounds check: an index outside chtArray throws ArrayIndexOutOfBoundsException.
	 */
	public BattleUnit getChtByIndex(int index) {
		return this.chtArray[index];
	}

	/**
	 * Command 999 arms the overlay for tick + 3630 draw calls. Any other command only sets
	 * pendingTutorial and shows the stage tip, and leaves the overlay as it is.
	 */
	public void onTutorialCommand(int kind, int command, int tick, int extra) {
		if (command != 999) {
			pendingTutorial = true;
			this.autoController.showStageTip(kind);
			return;
		}
		this.overlayKind = kind;
		this.overlayTicks = tick + 3630;
	}

	/**
	 * Draws the active overlay and counts its lifetime down by one per call. An overlayTicks of 1
	 * draws exactly once before the overlay switches off.
	 */
	private void drawTutorialOverlay(SpriteBatch spriteBatch) {
		if (this.overlayKind > -1) {
			if (this.overlayKind != 15) {
				// Kind 1 draws backdrop region 16 first so its own panel sits on top of it.
				if (this.overlayKind == 1) {
					this.tutorialSprites.drawRegionByFlags(spriteBatch, 16, 1280, 730, 17);
					this.tutorialSprites.drawRegionByFlags(spriteBatch, this.overlayKind, 200, 608, 16);
					if (this.overlayKind == 1) {
						this.textRenderer.drawWhiteText(spriteBatch, null, "font_20", GameChtText.getMissionText(46), 520, 550, 34);
					}
				} else if (this.overlayKind != 8) {
					// These kinds draw the atlas region whose index equals overlayKind, so the
					// value must be a valid region index in tutorialSprites.
					this.tutorialSprites.drawRegionByFlags(spriteBatch, this.overlayKind, 115, 622, 16);
					if (this.overlayKind == 2) {
						this.textRenderer.drawWhiteText(spriteBatch, null, "font_20", GameChtText.getMissionText(47), 510, 532, 33);
						this.textRenderer.drawWhiteText(spriteBatch, null, "font_20", GameChtText.getMissionText(48), 510, 572, 33);
						this.textRenderer.drawWhiteText(spriteBatch, null, "font_20", GameChtText.getMissionText(49), 750, 550, 32);
					}
					if (this.overlayKind == 17) {
						this.textRenderer.drawWhiteText(spriteBatch, null, "font_20", GameChtText.getMissionText(50), 520, 545, 33);
					}
				} else {
					// As overlayTicks falls, x cycles from 282 up to 300 in steps of 2 and repeats
					// every 10 ticks.
					this.tutorialSprites.drawRegionByFlags(spriteBatch, 3, 300 - (this.overlayTicks % 10) * 2, 550, 33);
					this.textRenderer.drawWhiteText(spriteBatch, null, "font_20", GameChtText.getMissionText(52), 520, 545, 32);
				}
			} else {
				this.effectAtlas.drawRegion(spriteBatch, 185, 592, 551);
				this.textRenderer.drawWhiteText(spriteBatch, null, "font_20", GameChtText.getMissionText(52), 390, 549, 32);
				// Here x cycles from 301 up to 330 and repeats every 30 ticks.
				this.tutorialSprites.drawRegionByFlags(spriteBatch, 3, 330 - (this.overlayTicks % 30) * 1, 550, 33);
			}
			this.overlayTicks--;
			if (this.overlayTicks < 1) {
				this.overlayKind = -1;
			}
		}
	}

	/**
	 * Only stages with stageInfo[7] == 1 get overlay state. tutorialSprites is loaded only for
	 * stage 439 and is left untouched on every other stage.
	 */
	private void initTutorialUi() {
		if (BattleStageManager.resultStage.stageInfo[7] == 1) {
			this.abilityLockState = 0;
			this.tutorialScreen = new AnimationPlayer();
			this.overlayKind = -1;
			if (stageId == TUTORIAL_STAGE_ID) {
				this.tutorialSprites = new AtlasRegions("extraUIImg/tutorialObj");
			}
		}
	}

	/**
	 * Sprites are released only when tutorialScreen exists, so both share the lifetime that
	 * initTutorialUi gave them.
	 */
	private void releaseTutorialUi() {
		if (this.tutorialScreen != null) {
			this.tutorialScreen.release();
			this.tutorialScreen = null;
			if (this.tutorialSprites != null) {
				this.tutorialSprites.dispose();
			}
			this.tutorialSprites = null;
		}
	}

	/**
	 * messageId 50001 selects style 2 and any other id selects 3. tutorialShowing stays true until
	 * the message closes.
	 */
	public void showTutorialMessage(String text, int posX, int posY, final ActionCallback callback, int messageId) {
		tutorialShowing = true;
		this.tutorialMessage = new MTutorialMessage();
		int style = messageId == 50001 ? 2 : 3;
		this.tutorialMessage.ShowTutorialMessage(text, 0, style, posX, posY);
		this.tutorialMessage.setOnCloseListener(new MTutorialMessage.OnCloseListener() {
			@Override
			public void onClose() {
				// The null check makes a repeated close harmless, but the callback still runs on
				// every close.
				if (GameConfig2.this.tutorialMessage != null) {
					GameConfig2.this.tutorialMessage.Close();
					GameConfig2.this.tutorialMessage = null;
					GameConfig2.tutorialShowing = false;
				}
				callback.run();
			}
		});
	}

	public void showChtDialog(BattleUnit unit, int dialogId, int slot, final boolean exEnabled, int messageId) {
		int prefixId = -1;
		tutorialShowing = true;
		// Input is enabled and the dialog step is set to 1 while the dialog runs. onDone later
		// sets the step to 10 and restores exChanged to exEnabled.
		MainGame.inputEnabled = true;
		exChanged = true;
		EnemyScheduler.tutorialDialogStep = DEFAULT_MODE_FLAG;
		if (unit != null) {
			unit.actionState = 101;
			unit.queuedAction = null;
			unit.addAuraLoop(this.arrowSkins, 99999, StatTables.allStatTables[42], 0, (-unit.altitude) + 20, -1, 10);
		}
		// ids above 99 carry a second text id in their hundreds
		if (dialogId > 99) {
			// For example, 1203 splits into prefixId 12 and dialogId 3, and 100 splits into
			// prefixId 1 and dialogId 0.
			prefixId = dialogId / 100;
			dialogId %= 100;
		}
		// stageId counts from 1, while the text tables are indexed from 0.
		final String snText = GameChtText.getSnText(stageId - 1, dialogId);
		// Without a hundreds part, the second message shows an empty string.
		final String prefixText = prefixId > 0 ? GameChtText.getSnText(stageId - 1, prefixId) : "";
		final ActionCallback onDone = new ActionCallback() {
			@Override
			public void run() {
				EnemyScheduler.tutorialDialogStep = 10;
				GameConfig2.exChanged = exEnabled;
			}
		};
		this.tutorialMessage = new MTutorialMessage();
		this.tutorialMessage.ShowTutorialMessage(snText, 0, DEFAULT_MODE_FLAG, 50009, DEFAULT_MODE_FLAG);
		// One message object shows both texts in turn. The first close shows prefixText; the
		// second close closes the message and runs onDone.
		this.tutorialMessage.setOnCloseListener(new MTutorialMessage.OnCloseListener() {
			@Override
			public void onClose() {
				GameConfig2.this.tutorialMessage.ShowTutorialMessage(prefixText, 0, 2, 50009, DEFAULT_MODE_FLAG);
				GameConfig2.this.tutorialMessage.setOnCloseListener(new MTutorialMessage.OnCloseListener() {
					@Override
					public void onClose() {
						GameConfig2.this.tutorialMessage.Close();
						onDone.run();
						GameConfig2.tutorialShowing = false;
					}
				});
			}
		});
	}

	/**
	 * Same setup as showChtDialog but with a single message. slot is passed on as messageId, so
	 * slot 50001 selects style 2.
	 */
	public void showTextDialog(BattleUnit unit, int textId, int dialogIndex, final boolean exEnabled, int slot) {
		MainGame.inputEnabled = true;
		exChanged = true;
		EnemyScheduler.tutorialDialogStep = DEFAULT_MODE_FLAG;
		if (unit != null) {
			unit.actionState = 101;
			unit.queuedAction = null;
			unit.addAuraLoop(this.arrowSkins, 99999, StatTables.allStatTables[42], 0, (-unit.altitude) + 20, -1, 10);
		}
		dialogTextIndex = dialogIndex;
		String text;
		// With PHASE_FIRST 0 the text table is read and a failed lookup leaves the text empty.
		// Otherwise resultStage.text is indexed directly, and a bad textId throws.
		if (PHASE_FIRST == 0) {
			text = "";

			try {
				text = GameChtText.getSnText(stageId - 1, textId);
			} catch (Exception e) {
				// a missing text leaves the message empty
			}
		} else {
			text = BattleStageManager.resultStage.text[textId];
		}
		showTutorialMessage(text, 980001, 0, new ActionCallback() {
			@Override
			public void run() {
				EnemyScheduler.tutorialDialogStep = 10;
				GameConfig2.exChanged = exEnabled;
			}
		}, slot);
	}

	/**
	 * Command 999 hides the dialog sprite and clears the overlay. In mode 0, command 998 also
	 * starts a kind-15 overlay for 2228 draw calls before the sprite is placed.
	 */
	public void setTutorialView(int posX, int posY, int mode, int command) {
		if (command != 999) {
			if (mode == 0) {
				if (command == 998) {
					this.overlayKind = 15;
					this.overlayTicks = 2228;
				}
				drawSprite(this.dialogSprite, this.tutorialSprites, 3, posX, posY);
			} else if (mode == DEFAULT_MODE_FLAG) {
				addSkillEffect(this.tutorialSprites, StatTables.tutorialPointerEffect, 1220, 373, 999, -1);
				addSkillEffect(this.tutorialSprites, StatTables.tutorialGlowEffect, 1193, 393, 999, -1);
			}
		} else {
			this.dialogSprite.clear();
			this.overlayKind = -1;
		}
	}

	/**
	 * Only tapId 0 can be handled. It always promotes abilityLockState from 1 to 2, but it reports
	 * handled only when comboCounter is 20, after stopping the skill effects.
	 */
	public boolean onTutorialTap(int tapId) {
		boolean handled = true;
		if (tapId == 0) {
			if (this.abilityLockState == DEFAULT_MODE_FLAG) {
				this.abilityLockState = 2;
			}
			if (comboCounter == 20) {
				stopSkillEffects();
				return handled;
			}
		}
		handled = false;
		return handled;
	}

	/**
	 * Phase 33 runs only the auto-retreat pulse, and phase 31 runs the full group logic. The
	 * attackState and lastActorIndex checks at the end run in every phase.
	 */
	public void updateAiBehavior() {
		if (battlePhase2 != 31) {
			if (battlePhase2 == 33) {
				if (autoRetreatOn) {
					// The counter is decremented before it is compared with 0, so resetLane fires
					// once every 20 calls after a reload.
					this.arrowWidth--;
					if (this.arrowWidth == 0) {
						this.arrowWidth = 20;
						resetLane(0, 10, 12, 0, 0);
					}
				}
			}
		} else {
			if (isAttackMode) {
				BattleUnit frontUnit = findFrontUnit();
				if (frontUnit != null) {
					// A front unit still on mainAI 15 keeps attack mode on.
					if (frontUnit.mainAI != 15) {
						if (frontUnit.chtClassA == 2) {
							// For the hero, attack mode continues only while isWithinRange passes
							// with range 550. lastActorIndex is cancelled either way.
							if (frontUnit == heroes[0]) {
								if (isWithinRange(frontUnit.x, frontUnit.team, 550)) {
									isAttackMode = true;
								} else {
									isAttackMode = false;
								}
								this.lastActorIndex = -1;
							} else if (!isWithinRange(frontUnit.x, frontUnit.team, frontUnit.attackRange) && heroes[0].mainAI != 15) {
								isAttackMode = false;
							}
						} else if (!isTutorial) {
							isAttackMode = false;
						}
					}
					// attack ended: send the group back to holding or following the hero
					if (!isAttackMode) {
						BattleUnit member;
						this.lastActorIndex = -1;
						// The hero's group comes from getUnitList(10) rather than its members
						// list.
						ObjectList2<BattleUnit> units = frontUnit.members;
						if (frontUnit == heroes[0]) {
							units = getUnitList(10);
						}
						// count is read once, so the list must not change size while the loop
						// runs.
						int count = units.length();
						for (int index = 0; index < count; index++) {
							member = units.get(index);
							member.mainAI = 0;
							if (member.prevMainAI == 15) {
								// Units that were attacking get a stayCounter of 25 plus
								// MathUtil.nextNonNegative(33) and are set to mainAI 11.
								member.stayCounter = MathUtil.nextNonNegative(33) + 25;
								this.unitAnimator.setMainAI(member, 11);
								member.setAnimation("standing", true, 11);
							} else {
								// All other members are sent to the hero's current x.
								member.waypoint.posX = heroes[0].x;
								placeUnit(member, getUnitLayer(member), true);
							}
						}
					}
				}
			}
			if (autoRetreatOn) {
				this.lastActorIndex = -1;
				this.arrowWidth--;
				if (this.arrowWidth == 0) {
					this.arrowWidth = 20;
					// Beyond x 350 the retreat keeps resetting lanes. At or before 350 it issues
					// command 15 in mode 2, which switches autoRetreatOn off in onCommandIssued
					// when lastCommandId is not -1 and the phase is not 33.
					if (heroes[0].x > 350) {
						resetLane(0, 10, 12, 0, 0);
					} else {
						onCommandIssued(-1, 15, 0, bossId, 2);
					}
				}
			}
			if (pushAttackOn) {
				this.lastActorIndex = -1;
				this.arrowHeight--;
				// The test is < 1 rather than == 0, so any value at or below 0 also reloads the
				// counter.
				if (this.arrowHeight < 1) {
					this.arrowHeight = 17;
					resetLane(0, 10, 10, 0, 0);
				}
				if (!isEnemyNearBase()) {
					// Example: frontlineX[1] 900, hero x 650 and baseLine 300 give a gap of 250,
					// which is at most 300, so the push ends and command 15 is sent.
					if (frontlineX[DEFAULT_MODE_FLAG] - heroes[0].x <= baseLine) {
						pushAttackOn = false;
						onCommandIssued(-1, 15, 0, bossId, 2);
					}
				}
			} else if (this.isBossPhase && !isEnemyNearBase()) {
				// This is the same gap with the opposite test: a gap above baseLine starts a push.
				// The map scroll starts only when MapScroller is idle.
				if (frontlineX[DEFAULT_MODE_FLAG] - heroes[0].x > baseLine) {
					if (MapScroller.effectAmount == 0) {
						MapScroller.setEffect(10, 10);
					}
					pushAttackOn = true;
					onCommandIssued(-1, 10, 0, bossId, DEFAULT_MODE_FLAG);
					this.attackState = 2;
				}
			}
		}
		// After more than 30 attack-mode calls with attackState 1, the battle moves to phase 33
		// with auto-retreat on, unless lastCommandId is -1. attackSubState only ever grows here.
		if (this.attackState == DEFAULT_MODE_FLAG) {
			if (isAttackMode) {
				this.attackSubState++;
				if (this.attackSubState > 30 && battlePhase2 != 33) {
					if (this.lastCommandId != -1) {
						this.lastActorIndex = -1;
						battlePhase2 = 33;
						isAttackMode = false;
						autoRetreatOn = true;
						startPhaseThree(0, 10);
					}
				}
			}
		}
		// Values at or below 0 do not count down. Reaching 0 outside attack mode triggers
		// handleLeaderDeath for the hero.
		if (this.lastActorIndex > 0) {
			this.lastActorIndex--;
			if (this.lastActorIndex == 0 && !isAttackMode) {
				handleLeaderDeath(heroes[0]);
			}
		}
	}

	private boolean isEnemyNearBase() {
		if (enemyBase != null && heroes[0].x > enemyBase.x - 400) {
		}
		return false;
	}

	/**
	 * onCommandIssued runs before battlePhase2 becomes 31, so its phase-31 follow-ups for lane 10
	 * do not happen on this call.
	 */
	public void startAttackPhase(int posX, int posY) {
		onCommandIssued(-1, 15, posX, posY, 0);
		battlePhase2 = 31;
	}

	/**
	 * Mode 1 clears pending targets first, even when battleState then ignores the command. Only
	 * battleState 1 acts on commands, state 2 just sets cooldownTicks to 7, and any other state
	 * does nothing.
	 */
	public void onCommandIssued(int source, int command, int value, int lane, int mode) {
		if (mode == DEFAULT_MODE_FLAG) {
			clearPendingTargets();
		}
		if (battleState == DEFAULT_MODE_FLAG) {
			if (command == 10) {
				// The boss lane is tested first, so if bossId equals 10 the lane-10 branches below
				// are never reached.
				if (lane == bossId) {
					// In phase 31, lane 10 follows the boss lane: startPhaseTwo runs for lane 10
					// first, then for the requested lane.
					if (battlePhase2 == 31) {
						if (mode == DEFAULT_MODE_FLAG) {
							this.arrowHeight = DEFAULT_MODE_FLAG;
							pushAttackOn = true;
						}
						startPhaseTwo(0, 10);
					}
					startPhaseTwo(value, lane);
				} else {
					startPhaseTwo(value, lane);
				}
				// Mode 0 disables the lane's troop group after the command.
				if (mode == 0) {
					getUnitLayer(lane).active = false;
				}
			} else if (command == 15) {
				summonUnit(value, lane, mode);
				// The follow-ups run only when lastCommandId is not -1.
				if (this.lastCommandId != -1) {
					this.isAirUnit = false;
					if (lane == bossId) {
						if (battlePhase2 == 31) {
							summonUnit(0, 10, mode);
						}
						if (mode == 2 && battlePhase2 != 33) {
							autoRetreatOn = false;
							// Switching retreat and push off also reloads both countdowns, so a
							// later enable waits the full 20 or 17 calls.
							this.arrowWidth = 20;
							pushAttackOn = false;
							this.arrowHeight = 17;
						}
					} else if (lane == 10) {
						autoRetreatOn = false;
						this.arrowWidth = 20;
						pushAttackOn = false;
						this.arrowHeight = 17;
					}
					if (mode == 0) {
						getUnitLayer(lane).active = false;
					}
				}
			} else if (command == 12) {
				startPhaseThree(value, lane);
				if (this.lastCommandId != -1) {
					if (lane == bossId) {
						if (mode == DEFAULT_MODE_FLAG) {
							autoRetreatOn = true;
						}
						if (battlePhase2 == 31) {
							startPhaseThree(0, 10);
						}
					} else if (lane == 10 && mode == 0) {
						autoRetreatOn = true;
					}
				}
			}
		} else if (battleState == 2) {
			cooldownTicks = 7;
		}
	}

	/**
	 * Shows a damage number for kinds 0 to 3 when either amount is non-zero. Any other kind with
	 * damage shows nothing and still skips the no-damage effect.
	 */
	public void drawChtEffect(BattleUnit unit, int damage, int extraDamage, int kind, int delay, int layer, int option) {
		int xOffset = 0;
		int altitude = unit.altitude;
		// units flying very high get a randomized effect position near their body
		if (unit.altitude > 500) {
			// For units above altitude 500, the effect goes 50 above the body top, shifted further
			// up by MathUtil.nextSeededIntAlt(80) and right by nextSeededIntAlt(180).
			altitude = (unit.y - unit.bodyHeight) - 50;
			altitude -= MathUtil.nextSeededIntAlt(80);
			xOffset = MathUtil.nextSeededIntAlt(180);
		}
		if (damage != 0 || extraDamage != 0) {
			// Kind 0 uses tint 53, or 162 for team 0. Kinds 1 and 3 always use 151, and kind 2
			// uses 120.
			int tint = 53;
			if (kind == DEFAULT_MODE_FLAG) {
				unit.addForegroundEffect(this.effectAtlas, -1, BattleUnit.damageTextEffects[0], unit.x + xOffset, (unit.y - altitude) - 17, damage + extraDamage, 0, -1, -3, 151, -1);
				unit.addForegroundEffect(this.effectAtlas, -1, BattleUnit.damageLabelEffects[0], unit.x + xOffset, (unit.y - altitude) - 88, -1, -1, -1, 62, 151, -1);
			} else if (kind == 0) {
				if (unit.team == 0) {
					tint = 162;
				}
				unit.addForegroundEffect(this.effectAtlas, -1, BattleUnit.damageTextEffects[0], unit.x + xOffset, (unit.y - altitude) - 17, damage + extraDamage, 0, -1, -3, tint, -1);
			} else if (kind == 2) {
				// Kind 2 shows only damage, without extraDamage, and uses text effect 1.
				unit.addForegroundEffect(this.effectAtlas, -1, BattleUnit.damageTextEffects[DEFAULT_MODE_FLAG], unit.x + xOffset, (unit.y - altitude) - 17, damage, 2, DEFAULT_MODE_FLAG, -10, 120, -1);
			} else if (kind == 3) {
				unit.addForegroundEffect(this.effectAtlas, -1, BattleUnit.damageTextEffects[0], unit.x + xOffset, (unit.y - altitude) - 17, damage + extraDamage, 0, -1, -10, 151, -1);
			}
			return;
		}

		// Unlike the addEffect calls above, this gets offsets without unit.x or unit.y added.
		unit.addAuraEffect(this.effectAtlas, -1000, StatTables.noDamageEffect, 0 + xOffset, -altitude - 12, -1);
	}
	public static final int STATE_RUNNING = 1;
	public static int remainingTimeMs;
	public static int totalTimeMs;
	public static int bonusTimeMs;
	public static int elapsedTimeMs;
	public static boolean hasTimeLimit;
	public static boolean pendingAlert;
	public static int alertTimer;
	public static int alertDelay;
	public static float alertScale;
	public static final int MAX_SLOTS = 4;
	public static BattleUnit bossUnit;
	public static int[] comboHitCount;
	public static final int MAX_SKILL_SLOTS = 8;

	public static int bonusPercentA = 20;
	public static int bonusPercentB = 40;
	public static int bonusValueC = 20;
	public static int bonusPercentC = 25;
	public static int bonusPercentD = 12;

	public static boolean isTestMode = false;
	/**
	 * This is the fraction of the maximum cooldown a slot starts with in auto mode.
	 */
	private static float COOLDOWN_FACTOR = 0.64f;

	public static float SPEED_FACTOR_A = 0.75f;
	public static float SPEED_FACTOR_B = 0.75f;

	/**
	 * Offsets are added to the base depth in spawnEnemyPortraits. The first MAX_SLOTS rows are for
	 * the standing units and the next row is for the leader.
	 */
	public static int[][] enemySpawnPositions = { {-400, 267}, {-10, 247},{-480, 640}, {30, 620}, {-220, 370} };

	/**
	 * Index 0 holds minutes and index 1 holds seconds, written by setRemainingTime.
	 */
	public static int[] minSecTimer = new int[2];
	public static int[] bonusMinSecTimer = new int[2];

	public AtlasRegions battleEffects;
	public int tickCounter;
	public int battleProgress;
	public int specialTargetIndex;
	public int specialTargetState;
	public int specialTargetFlag;
	public boolean hasBonusTime;
	public int rewardA;
	public int rewardB;
	boolean timeWarning;
	public int autoSpawnMode;
	public int[][] cooldownTimers;
	public int[][] maxCooldowns;
	PooledEffectPool battleManager;
	public int[][] remainingSpawns;
	private int autoSpawnTimer;
	private int[] initialSpawnDone;
	private int lastRankState;
	private int rankState;
	private int leaderBaseHp;
	private int lanePatternIndex;
	private int[][] laneRanges;
	private int spawnCursor;

	public void handleCommand(int command) {
		// Commands 12 and 13 are ignored. Other unlisted commands also do nothing.
		if(command==7)
			printChtDebugInfo(0);
		else if(command != 12 && command != 13)
		{
	        if(command==14)
	            applyStatusChange(heroes[0], 9, 3, -1, -1);
	        else if(command==15)
	            applyStatusChange(heroes[0], 1, 1, -1, -1);
		}
	}
	public void resetSlots()
	{
		startPhase(0, bossId);
	}
	public void showMessage(String customText, boolean afterDelay, int delay)
	{
		// Messages are dropped in states 5, 6 and 7. Otherwise the boss phase resets first.
		if(battleState != 5 && battleState != 7 && battleState != 6)
		{
			resetSlots();
			heroes[0].setAnimation(customText, afterDelay, delay);
		}
	}
	public void showMessageWithEffect(String customText, boolean afterDelay, int delay)
	{
		if(battleState != 5 && battleState != 7 && battleState != 6)
		{
			onCommandIssued(-1, 15, 0, bossId, 2);
			heroes[0].setAnimation(customText, afterDelay, delay);
		}
	}

	public final boolean damageTargetsInRange(BattleUnit attacker, int maxTargets, int range, AtlasRegions particleEffect, int soundId, int effectId, int damageBonus) {
		// Integer percent bonus on the attacker's attack. For example 200 with bonus 50 gives 200 +
		// 100 = 300.
		int baseDamage = getAttackStat(attacker) + getAttackStat(attacker) * damageBonus / 100;
		boolean decremented = false;
		int hitCount = 0;
		ObjectList2<BattleUnit> attackerUnits = attacker.targetUnits;
		int size = attackerUnits.length();

		for(int i = 0; i < size; i++) {
			BattleUnit u = attackerUnits.get(i);
			int unitSide = u.x;
			// The window is open on both ends: a unit exactly range away is not hit. Units of
			// unitType 19, or of unitType 99 with subState 22, are never hit.
			if(attacker.x + range > unitSide && attacker.x - range < unitSide && u.unitType != 19 && (u.unitType != 99 || u.subState != 22)) {
				decremented = true;
				int result = attackTarget(attacker, u, baseDamage, 100, 999, effectId, 10100, 0, 0, 1);
				// A -10 result means the target left this list. Stepping i and size back re-reads
				// the same index, so the unit that moved into that slot is not skipped.
				if(result == -10) {
					--size;
					--i;
				}

				++hitCount;
				// This stops once maxTargets hits are made. A dead target still counts as a hit.
				// With maxTargets 0 or below, one target is still hit before the loop stops.
				if(hitCount > maxTargets - 1) {
					break;
				}

				decremented = true;
			}
		}

		if(hitCount > 0) {
			playEffect(47, 1.0f);
		}

		return decremented;
	}
	
	
	public void drawTimerFrame(SpriteBatch batch)
	{
		// -1 means no frame. It is set in spawnEnemyPortraits.
		if (bossBarIndex > -1)
		{
			int y = MapScroller.screenDepth - 49 - bossBarIndex - MapScroller.scrollX - 120;
			battleEffects.drawRegion(batch, 179, y-244, 510);
		}
	}
	private void spawnEnemyPortraits()
	{
		// Reset first so drawTimerFrame draws nothing unless a depth is set below.
		bossBarIndex = -1;
		if(MapScroller.scrollMode == 0 && stageId!=1)
		{
			int distDepth = BattleStageManager.resultStage.stageInfo[8];
			if(distDepth != -1)
			{
				bossBarIndex = distDepth;
				BattleUnit u;
				int map_dep = MapScroller.screenDepth - 49;
				// The frame draw uses the same base, minus the scroll offset. For example screen
				// depth 1000 and depth 100 give 731, so the first unit sits at x 331, y 267.
				int baseDepth = map_dep - distDepth - 120;
				// Rows 0 to 3 of enemySpawnPositions place these units and row 4 places the
				// leader, so the table needs at least MAX_SLOTS + 1 rows.
				for(int i = 0, ii = MAX_SLOTS; i<ii; i++)
				{
					u = spawnCharacter(155+i, 1, 1, baseDepth + enemySpawnPositions[i][0], 0 + enemySpawnPositions[i][1] , 1, -1,0,1);
					u.unitGroup = -1;
					u.setAnimation("standing", true, 11);
				}
				u = spawnCharacter(160, battleOffsetX, 1, enemySpawnPositions[4][0]+baseDepth+73, 0 + enemySpawnPositions[4][1] , -1, -1,0,1);
				applyBattleStatsForLevel(u, battleOffsetX);

				u.setAnimation("standing", true, 11);

				u.unitGroup = 0;
				u.layer = 1;
				registerUnit(u, u.layer, -1);
				u.renderMode = 3;
			}

		}
	}
	public void spawnPlayerUnit(int chtIndex, int depth, int height, AttackSlot aoe)
	{
		BattleUnit u = spawnCharacter(chtIndex, 1, 1, depth, height, -1, -1,0,1);
		u.unitGroup = -1;
		if(aoe.team == 1) u.setFacing(3);
		else u.setFacing(4);
		killUnit(u);
	}
	public void spawnEnemyUnit(int chtIndex, int depth, int height, AttackSlot aoe)
	{
		BattleUnit u = spawnCharacter(chtIndex, 1, 1, depth, height, -1, -1,0,1);
		u.unitGroup = -1;
		// The facing rule is the reverse of spawnPlayerUnit's: side 0 faces 3 here.
		if(aoe.team == 0) u.setFacing(3);
		else u.setFacing(4);
		killUnit(u);
	}
	private void onUnitRemoved(BattleUnit u)
	{
	}

	public void addUnitWithName(int duration, String particleName, boolean loop, int x, int y, int zIndex, int anchorX, int anchorY)
	{
		battleManager.obtainEffect(duration, particleName, loop, x, y, zIndex, anchorX, anchorY);
	}
	public void addUnitWithCallback(int duration, String particleName, boolean loop, int x, int y, int zIndex, int anchorX, int anchorY, boolean paused, CompletionListener listener)
	{
		PooledEffect peff = battleManager.obtainEffect(duration, particleName, loop, x, y, zIndex, anchorX, anchorY, 0);
		peff.setPaused(paused);
		if(listener!=null)
		{
			// Only a caller that passes a listener turns waitForFinish off.
			peff.waitForFinish = false;
			peff.setCompletionListener(listener);
		}
	}
	public void addUnitWithFlag(int duration, String particleName, boolean loop, int x, int y, int zIndex, int anchorX, int anchorY, int pausedInt)
	{
		// The sense is inverted: 0 pauses the effect and any other value runs it.
		boolean paused = (pausedInt == 0);
		battleManager.obtainEffect(duration, particleName, loop, x, y, zIndex, anchorX, anchorY, 0).setPaused(paused);
	}
	public void spawnUnitWithSide(int chtIndex, int depth, int height, int sideId)
	{
		BattleUnit u = spawnCharacter(chtIndex, 1, 1, depth, height, -1, -1,0,1);
		u.unitGroup = -1;

		if(sideId == 1) u.setFacing(3);
		else u.setFacing(4);
		killUnit(u);
	}
	public void spawnUnitWithState(int chtIndex, int depth, int height, int state)
	{
		BattleUnit u = spawnCharacter(chtIndex, 1, 1, depth, height, -1, -1,0,1);
		u.unitGroup = -1;
		u.setState(state);
		killUnit(u);
	}
	public void spawnUnitsAtPoints(int chtIndex, int[][] positions, AttackSlot aoe)
	{
		for(int i = 0, ii = positions.length; i<ii; i++)
		{
			BattleUnit u1 = spawnCharacter(chtIndex, 1, 1, positions[i][0], positions[i][1], -1, -1,0,1);
			u1.unitGroup = -1;
			u1.setAnimation("standing", true, 11);
			if(aoe.team == 1) u1.setFacing(3);
			else u1.setFacing(4);
			killUnit(u1);
		}
	}
	
	public void spawnGiantUnit(int health, int chtId, int deaPos, int volume)
	{
		applyEventParams(new int[]{chtId});
		// ARENA_HEIGHT + 850 places the unit at 900.
		BattleUnit u = spawnCharacter(chtId, volume, 1, deaPos,ARENA_HEIGHT + 850, 0, -1, 0,1);
		u.unitGroup = -1;
		u.setAnimation("standing", true, 11);
		u.bossFlag = true;
		u.renderMode = 3;
		applyBattleStatsForLevel(u, volume);
		// The health argument is stored in a static on WalkAttackAI, not on the unit.
		WalkAttackAI.attackCount = health;
		bossUnit = u;
	}
	/**
	 * bossUnit must already be set by spawnGiantUnit.
	 */
	public static void resetBossUnit()
	{
		PopupEffectAI.slotIndex = 0;
		bossUnit.actionTimer = 0;
		bossUnit.skillTimer = 0;
		playEffect(30, 1.0f);

	}
	/**
	 * This needs instance to be set. Events other than 0 and 10 do nothing.
	 */
	public static void triggerUnitEvent(BattleUnit u, int spellId, int pivotX)
	{
		if(spellId == 0)
		{
			instance.damageTargetsInRange(u, 3, 700, null, 0,102,0);
		}
		else if(spellId == 10)
		{
			instance.healLowestAlly(0, pivotX, 480, 33);
		}

	}

	private void initTimer()
	{
		timeWarning = false;
		int timeInt =  BattleStageManager.resultStage.battleTime;
		if(timeInt==-99)
		{
			hasTimeLimit = false;
		}
		else
		{
			if(timeInt<1)
				timeInt = 300;
			hasTimeLimit = true;
		}
		// battleTime is in seconds. -99 turns the limit off, and any other value below 1 becomes
		// 300 seconds, which is 300000 ms.
		totalTimeMs = remainingTimeMs = timeInt * 1000;
		StageMissionManager timeInfo = StageMissionManager.getInstance();
		setRemainingTime(remainingTimeMs);
		hasBonusTime = timeInfo.hasTimeLimit();
		if(hasBonusTime)
		{
			bonusTimeMs = timeInfo.getTimeLimit();
			bonusTimeMs *= 1000;
			setBonusTime(bonusTimeMs);
		}
		rewardA = timeInfo.getRequiredLevel();
		rewardB = timeInfo.getKillLimit();
		// The clock stays stopped until autoBattleFlag is set to 1.
		autoBattleFlag = 0;
	}
	private void updateTimer()
	{
			//update timer as battle progresses
			 if(autoBattleFlag == 1)
			 {
				
					// Each tick takes 26 ms, so 250 ticks are 6500 ms.
					remainingTimeMs -= 26;
					elapsedTimeMs += 26;
					 setRemainingTime(remainingTimeMs);
					 // Time running out stops further ticks and forces a retreat, only when a limit
					 // is set (-99 starts at -99000 ms). The rest of this tick still runs.
					 if(hasTimeLimit && remainingTimeMs < 0)
					 {
							 autoBattleFlag = 0;
							 if(hasTimeLimit)
							 {
								 retreatFlag = 1;
									 setExState(-10);
							 }
					 }
					  // Once set, the warning stays on until initTimer runs again.
					  if(hasTimeLimit && remainingTimeMs < 20000)
						 timeWarning = true; 
					  
					 tickCounter++;
					 if(tickCounter == 250 && specialTargetFlag == 0) // 6.5 seconds
					 {
							 specialTargetIndex = -1;
							 specialTargetState = 0;
					 }

					 if(hasBonusTime)
					 {
						 bonusTimeMs -= 26;
						 // Bonus time is clamped at 0, but remaining time is not, so it can go
						 // negative.
						 if(bonusTimeMs < 0)
							 bonusTimeMs = 0;
						 setBonusTime(bonusTimeMs);
					 } 
					if(BattleStageManager.battleType == BattleStageManager.BATTLE_TYPE_WORLDBOSS)
			        {
			            updateTimers();
			        }
			}
	}
	
	public void drawBossWarning(SpriteBatch batch)
	{
		if(timeWarning) //lower than 20 seconds draw bossWarning
		{
			 // The warning blinks: it is drawn for 8 frames of every 14.
			 if(battlePhase3 == 5 && MainGame.frameCount % 14 < 8)
				 battleEffects.drawRegion(batch, 184, 162, 75);
		}
	}

	public static void setRemainingTime(int time)  //  in milliseconds  e.g 180000 = 180seconds
	{
		// Division truncates toward zero. -1500 ms shows as 0 minutes and -1 seconds, while 125400
		// ms shows as 2 minutes and 5 seconds.
		int timeSec = time/1000;
		minSecTimer[0] = timeSec/60; //minutes
		minSecTimer[1] = timeSec - minSecTimer[0]*60;
	}

	public static void setBonusTime(int time)  //  in milliseconds  e.g 180000 = 180seconds
	{
		int timeSec = time/1000;
		bonusMinSecTimer[0] = timeSec/60; //minutes
		bonusMinSecTimer[1] = timeSec - bonusMinSecTimer[0]*60;
	}
	private void setCooldownValue(int side, int chtIndex, int index, int charCount) {
		float multiplier = 0.5f;
		// In battleMode 1 the phase picks the multiplier. Phase 0 and phase 2 keep 0.5, phase 1
		// uses 0.33, and any other phase uses 1.0. The MODE_* fields are not final, so these
		// checks follow their current values.
		if(battleMode == 1)
		{
			if(currentPhase != MODE_NORMAL)
			{
				if(currentPhase == MODE_SPECIAL_A)
					multiplier = 0.33f;
				else if(currentPhase != MODE_SPECIAL_B)
					multiplier = 1.0f;
			}
		}
		else if(battleMode == 0 && stageId == TUTORIAL_STAGE_ID && battleMode2 == 0)
		{
			comboCounter = 0;
			multiplier = 0.44f;
		}
		else multiplier = 1.0f;
		maxCooldowns[side][index] = ChtData.CHT_DATA_ALL[chtIndex][21];
		// Cooldown is the base value times the factor for the number of filled slots, then times
		// the mode multiplier, with each step truncated. For example 100 with 3 slots gives 430,
		// and at 0.5 gives 215.
		maxCooldowns[side][index] = (int) ((float)maxCooldowns[side][index]*LEVEL_COOLDOWNS[charCount-1]);
		maxCooldowns[side][index] = (int) (multiplier * maxCooldowns[side][index]);
		maxCooldowns[side][index] = applyDiscount(side,maxCooldowns[side][index]);
	}

	/**
	 * Stops every slot cooldown of both sides.
	 */
	private void initCooldowns() {
		for (int side = 0; side < 2; side++) {
			java.util.Arrays.fill(cooldownTimers[side], 0);
		}
	}

	private void initCooldowns(int side) {

		int charCount = 0;
		// Slot 0 is never counted. The count feeds the LEVEL_COOLDOWNS index in setCooldownValue.
		for(int i = 1; i < StaticData.TOTAL_SLOT_NUM; i++) {
			if((int)StaticData.chtArrangementAll[side][i][0] > -1) {
				cooldownTimers[side][i] = 1;
				charCount++;
			}
		}

		if(charCount > 0) {
			for(int i = 1; i < StaticData.TOTAL_SLOT_NUM; i++) {
				int chtIndex = (int)StaticData.chtArrangement[i][0];
				if(chtIndex > -1) {
					setCooldownValue(side,chtIndex,i,charCount);

					// The compound assignment truncates to int. For example 215 gives 161, and the
					// starting charge is then 161 * 0.64, which is 103.
					maxCooldowns[side][i] *= SPEED_FACTOR_A;
						
					cooldownTimers[side][i] = (int) (maxCooldowns[side][i] * COOLDOWN_FACTOR);

					// Manual mode overrides the computed values. The timer starts at 0 and the
					// maximum is fixed at 68.
					if (autoSpawnMode == 0) { // manual mode
						cooldownTimers[side][i] = 0;
						maxCooldowns[side][i] = 68;
						System.out.println(">> maxCoolTime=" + maxCooldowns[side][i]);
					}
				}
			}

		}
	}

	private int calcCooldownSingle(int chtId, int slotIndex) {
		int defaultGrade = ChtDataManager.getCharacterGrade(chtId);
		long unitId = StaticData.chtArrangement[slotIndex][2];
		// The lookup must find an entry for the slot's unit id before the field is read.
		int unitGrade = UserData.mTroopDataList_.get(Long.valueOf(unitId)).iEvolution_;
		int d = Math.abs(defaultGrade - unitGrade);
		// For example grade 2 against evolution 3 gives 150 - 35 + 30 = 145. Grade 1 with no gap
		// gives 40, which the floor raises to 60.
		int cool = defaultGrade*75-35+d*30;

		System.out.println("id="+chtId+"  defaultGrade="+defaultGrade+" d="+d+" cool="+cool);
		if(cool<60)
			cool = 60;
		return cool;
	}

	private int calcCooldownMulti(int chtId, int slotIndex) {
		int defaultGrade = ChtDataManager.getCharacterGrade(chtId);
		long unitId = StaticData.chtArrangement[slotIndex][2];

		int scout =  ChtDataManager.getChtData(chtId, 35);
		// Only the last digit is used. Values below 1, including negatives, become 1, so the
		// division never divides by zero.
		scout = scout % 10;

		int unitGrade = UserData.mTroopDataList_.get(Long.valueOf(unitId)).iEvolution_;
		int d = Math.abs(defaultGrade - unitGrade);
		if(scout<1)
			scout = 1;


		int jobBonus = 0;
		int jobID = ChtDataManager.getCharacterJobID(chtId);
		if(jobID == 32){
			jobBonus = 200;
		}
		else if(jobID == 16 || jobID == 8)
			jobBonus = 100;

		// The job bonus is added after the division by scout. For example grade 2, d 1, scout 2,
		// job 16 gives (360 - 130 + 110) / 2 + 100 = 270.
		int cool = (defaultGrade*180-130+d*110)/scout + jobBonus;
		System.out.println("id="+chtId+"  defaultGrade="+defaultGrade+" d="+d+" cool="+cool);
		if(cool<80)
			cool = 80;
		return cool;
	}
   
	private void updateSpawns(){
		if(autoBattleFlag == 1)
		{
			if (autoSpawnMode == 1) { //Auto mode
				for (int side = 0; side < StaticData.TOTAL_SLOT_NUM; side++) {
					// The loop index here is a slot, not a side. Only row 0 is read. A slot whose
					// timer is 0 never charges in this loop.
					if (cooldownTimers[0][side] > 0) {

						int chtIndex = (int) StaticData.chtArrangement[side][0];
						if (chtIndex > -1) {

							int entryCount = ChtDataManager.getEntryCount(chtIndex);

							int unitCountA = slotCooldown[0][side];

							// Charging pauses while the slot already has its entry count of units.
							// When the timer passes the maximum, one unit spawns and the timer
							// restarts at 1.
							if(unitCountA < entryCount)
								cooldownTimers[0][side]++;
							if(unitCountA < entryCount && cooldownTimers[0][side] > maxCooldowns[0][side] && chtIndex > -1)
							{
								spawnSlotUnits(chtIndex, 0, 10, side, 1, 0);
								cooldownTimers[0][side] = 1;
								arrowCountB[0]++;
							}
						}
					}
				}

				// This initial wave runs once per battle, the first time battleProgress exceeds 1.
				if(initialSpawnDone[0]==0 && battleProgress>1)
				{
					initialSpawnDone[0] = 1;
					arrowCountB[0]++;
					for (int i = 1; i < StaticData.TOTAL_SLOT_NUM; i++) {
						int chtIndex = (int)(StaticData.chtArrangement[i][0]);

						if (chtIndex != -1) {
							int numArrows = 0;
							// The PHASE_RESULT value picks the wave size from the default entry
							// count: half rounded down, half rounded up, or the full count. For 5
							// that gives 2, 3 or 5. Any other value falls back to 1 through the
							// floor below.
							if (PHASE_RESULT == 0)
								numArrows = (ChtDataManager.getDefaultEntryCount(chtIndex) / 2);
							else if (PHASE_RESULT == 1) {
								numArrows = (ChtDataManager.getDefaultEntryCount(chtIndex) / 2);
								if (ChtDataManager.getDefaultEntryCount(chtIndex) % 2 == 1)
									numArrows++;
							} else if (PHASE_RESULT == 2)
								numArrows = ChtDataManager.getDefaultEntryCount(chtIndex);

							if(numArrows==0)
								numArrows = 1;
							spawnSlotUnits(chtIndex, 0, 10, i, numArrows, 0);
							arrowCountB[0] += numArrows;
						}
					}
					autoSpawnTimer = 0;
				}
			}
		}
	}

	private void spawnLaneUnits(int isForHero, int lane) {
		long[][] chtArray = StaticData.chtArrangementAll[isForHero];
		// Lane 0 adds one extra count on top of the per-unit counts added below.
		if(lane == 0)
			arrowCountB[isForHero]++;

		// Both range ends are inclusive slot indices.
		int startSlot = laneRanges[lane][0];
		int endSlot = laneRanges[lane][1];

		for(int i = startSlot; i <= endSlot; i++) {
			int chtIndex = (int)(chtArray[i][0]);

			if(chtIndex != -1) {

				int entryCount = ChtDataManager.getEntryCount(chtIndex);
				// A slot whose entry count is 0 still spawns one unit.
				if(entryCount==0)
					entryCount = 1;

				remainingSpawns[isForHero][i] -= entryCount;

				if(isForHero == 0) {
					spawnSlotUnits(chtIndex, 0, 10, i, entryCount, lane + 100);
				} else {
					spawnEnemySlotUnits(chtIndex, 1, 110, i, entryCount, lane + 100);
				}

				arrowCountB[isForHero]+=entryCount;
			}
		}
	}
	public void spawnSlotUnits(int type, int sideID, int group, int formation, int height, int slotNumber)
	{
		for(int i = 0; i < height; i++)
		{
			BattleUnit u = spawnCharacterWithId(type,(int)StaticData.chtArrangement[formation][1], 1, 0, -999, sideID, group,0,0 ,formation);
			slotCooldown[sideID][formation]++;
			if(StaticData.isReplay == false)
			{
				applyBattleStats(u);
				initUnitState(u, 2, u.unitLevel, 0, 0);
				slotCharIndex[sideID][formation] = u.hasSkillSlot ? u.skillSlot : -1; // the slot's hero skill (isSlotReady, tryAutoCast, refreshSlotPanels)
			}
			// Slot numbers above 99 come from lane spawns (lane + 100). Lanes 0 to 2 (100 to 102)
			// take the first branch below, and higher lanes take the ATTACK_CHANCE branch.
			if(slotNumber > 99) {
				// The HP bonuses compound, and each one is truncated. For example 1000 max HP in
				// lane 0 spawned singly gives 1200, then 1680, then 2100. hp is reset to maxHp
				// after each step so the unit spawns full.
				u.maxHp += (u.maxHp * bonusPercentA ) / 100;
				u.hp = u.maxHp;

				if(slotNumber < 99+MAX_SLOTS) {
					// The bonus is split across the units spawned together, with integer division.
					// 25 / 2 gives 12.
					SkillManager.grantPercentBonus(u, 0, bonusValueA / height);
					u.maxHp += (u.maxHp * bonusPercentB ) / 100;
					u.hp = u.maxHp;
				}
				else {
					SkillManager.grantPercentBonus(u, 0, ATTACK_CHANCE/height);
				}
				if(height == 2) {
					SkillManager.grantPercentBonus(u, 0, spawnInterval/height);
					u.maxHp += (u.maxHp * bonusPercentD ) / 100;
					u.hp = u.maxHp;

				}
				else if(height == 1) {
					SkillManager.grantPercentBonus(u, 0, bonusValueC);
					u.maxHp += (u.maxHp * bonusPercentC ) / 100;
					u.hp = u.maxHp;

				}
				else
					SkillManager.grantPercentBonus(u, 0, BAR_STEP);
			}
		}
	}
	public void spawnEnemySlotUnits(int type, int sideID, int group, int formation, int height, int slotNumber)
	{
		for(int i = 0; i < height; i++)
		{
			int chtIndex = (int)StaticData.chtArrangement_en[formation][1];
			BattleUnit u = spawnCharacterWithId(type,chtIndex, 1, 0, -999, sideID, group,0,0 ,formation);
			slotCooldown[sideID][formation]++;
			if(StaticData.isReplay == false)
			{
	            // Only values 0 and 1 apply stats. Any other value leaves the unit with the stats
	            // it had when spawned.
	            if(ArenaScreen.useShortDeck == 0)
	            {
	                applyCharacterStats(u, chtIndex);
	                initUnitState(u, 2, u.unitLevel, 0, 10);
	            }
	            else if(ArenaScreen.useShortDeck == 1)
	            {
	                applyArenaNpcStats(u);
	                initUnitState(u, 2, u.unitLevel, 0, 3);
	            }
			}

			// This uses the same bonus schedule as spawnSlotUnits, so both sides get equal lane
			// bonuses.
			if(slotNumber > 99) {
				u.maxHp += (u.maxHp * bonusPercentA ) / 100;
				u.hp = u.maxHp;

				if(slotNumber < 99+MAX_SLOTS) {
					SkillManager.grantPercentBonus(u, 0, bonusValueA / height);
					u.maxHp += (u.maxHp * bonusPercentB ) / 100;
					u.hp = u.maxHp;
				}
				else {
					SkillManager.grantPercentBonus(u, 0, ATTACK_CHANCE/height);
				}
				if(height == 2) {
					SkillManager.grantPercentBonus(u, 0, spawnInterval/height);
					u.maxHp += (u.maxHp * bonusPercentD ) / 100;
					u.hp = u.maxHp;

				}
				else if(height == 1) {
					SkillManager.grantPercentBonus(u, 0, bonusValueC);
					u.maxHp += (u.maxHp * bonusPercentC ) / 100;
					u.hp = u.maxHp;

				}
				else
					SkillManager.grantPercentBonus(u, 0, BAR_STEP);
			}
		}
	}
	public void updateRank(int hp)
	{
			// The leader's HP is added to the given value. With base 500, totals of 400, 700 and
			// 1000 give ranks 0, 1 and 2.
			hp += heroes[0].hp;
			if(hp < leaderBaseHp)
					rankState = 0;
			else if(hp < leaderBaseHp * 2)
					rankState = 1;
			else
					rankState = 2;
			if(rankState != lastRankState)
			{
					rankState = lastRankState;
					if(hp < leaderBaseHp)
			rankState = 0;
					else if(hp < leaderBaseHp * 2)
							rankState = 1;
					else
							rankState = 2;
					lastRankState = rankState;
			}
	}
	public static void setAlert(boolean isWarning)
	{
		// The delay, the scale and the warning flag change only while alertDelay is 0. The timer
		// and the pending flag are set on every call.
		if(alertDelay == 0)
		{
			alertDelay = 320;
			heroes[0].showWarning = isWarning;
			alertScale = 0.68f;
		}
		alertTimer = 50;
		pendingAlert = true;
	}
	
	public void startPhase(int level, int enemyIndex){        
		// Level 0 sends every unit in the list into retreat under AI 11 with no target. resetLane
		// runs for every level.
		if(level == 0) {
			isBossPhase = false;
	        if(isTutorial)
	            setAutoPlay(false, 99);
			ObjectList2<BattleUnit> list1 = getUnitList(enemyIndex);
			int listSize = list1.length();
			for(int i = 0; i < listSize; i++) {
				BattleUnit u = list1.get(i);
				unitAnimator.setMainAI(u, 11);
				u.targetIndex = -1;
				u.isRetreating = true;
			}
		}
		resetLane(level, enemyIndex, 11, 0, 0);
	}

	public void startPhaseTwo(int level, int enemyIndex) {
		// Nothing happens while abilities are locked, not even the sound.
		if(abilityLockState == 0) {
			playEffect(26, 1.0f);
			resetLane(level, enemyIndex, 10, 0, 0);

		}
	}

	public void startPhaseThree(int level, int enemyIndex) {
		if(abilityLockState == 0) {
			playEffect(27, 1.0f);
			resetLane(level, enemyIndex, 12, 0, 0);

		}
	}
	public void resetBattle(int enemyIndex) {
		// The pattern index is cleared before the lane is reset, so resetLane reads 0.
		this.lanePatternIndex = 0;
		this.resetLane(0, enemyIndex, 12, 0, 0);
	}
	public static float frontLineRatio = 0.66F;
	public static float backLineRatio = 0.71F;
	public static final float DAMAGE_RATIO = 0.6f;
	public static int skillTargetIndex;
	public boolean hasLeaders;
	public static int autoMode2;

	/**
	 * Normal summon unless the lock is nonzero for group 0, role 10. Lock 1 or 3 blocks it. Lock 2
	 * lets one summon through and becomes 3, so the next call is blocked. Other nonzero values
	 * summon without changing the lock.
	 */
	public void summonUnit(int group, int role, int soundFlag) {
		if (this.abilityLockState == 0 || group != 0 || role != 10) {
			if (soundFlag == 0) {
				playEffect(27, 1.0f);
			}
			// The x is heroes[0] relative to the camera, so heroes must have been created with
			// leaders enabled.
			resetLane(group, role, 15, heroes[0].x - MapScroller.scrollX, 0);
			onStart();
			return;
		}
		if (this.abilityLockState == 1 || this.abilityLockState == 3) {
			return;
		}
		if (this.abilityLockState == 2) {
			this.abilityLockState = 3;
		}
		if (soundFlag == 0) {
			playEffect(27, 1.0f);
		}
		resetLane(group, role, 15, heroes[0].x - MapScroller.scrollX, 0);
		onStart();
	}

	public void summonAndRefresh(int group, int role, int x) {
		resetLane(group, role, 15, x, 0);
		onStart();
	}

	public void summonUnitQuiet(int group, int role, int x) {
		resetLane(group, role, 15, x, 0);
	}

	/**
	 * A keepCharId of 0 or below becomes -1, so every unit moves except those whose charId is -1.
	 */
	public void removeUnitsExcept(int group, int targetGroup, int keepCharId) {
		ObjectList2<BattleUnit> unitList = getUnitList(group);
		if (keepCharId <= 0) {
			keepCharId = -1;
		}
		int index = 0;
		while (index < unitList.length()) {
			BattleUnit battleUnit = unitList.get(index);
			if (battleUnit.charId != keepCharId) {
				// removing shrinks the list, so the index stays where it is
				removeFromGroup(battleUnit, unitList);
				setupUnit(battleUnit, targetGroup);
			} else {
				index++;
			}
		}
	}

	public void relocateUnit(BattleUnit battleUnit, int fromGroup, int toGroup) {
		removeFromGroup(battleUnit, getUnitList(fromGroup));
		setupUnit(battleUnit, toGroup);
	}

	/**
	 * Takes the first unit of sourceGroup, so that list must not be empty. pendingSummonCount
	 * drops by one per call and has no lower bound here.
	 */
	public void replaceFrontUnit(int group, int slot, int sourceGroup, int targetGroup) {
		ObjectList2<BattleUnit> unitList = getUnitList(sourceGroup);
		ObjectList2<BattleUnit> unitList2 = getUnitList(group);
		BattleUnit battleUnit = unitList.get(0);
		removeFromGroup(battleUnit, unitList);
		// The unit is removed from both the source list and the group list before it is registered
		// in the target group.
		removeFromGroup(battleUnit, unitList2);
		registerUnit(battleUnit, slot, targetGroup);
		setupUnit(battleUnit, targetGroup);
		assignEnemyList(battleUnit);
		if (battleUnit.unitType != 5) {
			this.unitAnimator.setMainAI(battleUnit, 11);
		} else {
			this.unitAnimator.setMainAI(battleUnit, 5);
			battleUnit.aiState = 0;
			battleUnit.role = -1;
			PatrolBehavior.spawnGate = 1;
			PatrolBehavior.waitTimer = 10;
			battleUnit.entryFlag = 1;
		}
		pendingSummonCount--;
	}

	/**
	 * Returns the first match, or null when none matches.
	 */
	public BattleUnit findUnitById(int group, int charId) {
		ObjectList2<BattleUnit> unitList = getUnitList(group);
		for (int index = 0; index < unitList.length(); index++) {
			BattleUnit battleUnit = unitList.get(index);
			if (battleUnit.charId == charId) {
				return battleUnit;
			}
		}
		return null;
	}

	/**
	 * Returns the first match, or null when none matches.
	 */
	public BattleUnit findUnitByTag(int group, int tag) {
		ObjectList2<BattleUnit> unitList = getUnitList(group);
		for (int index = 0; index < unitList.length(); index++) {
			BattleUnit battleUnit = unitList.get(index);
			if (battleUnit.tag == tag) {
				return battleUnit;
			}
		}
		return null;
	}

	public void killAllUnits(int group) {
		ObjectList2<BattleUnit> unitList = getUnitList(group);
		for (int index = 0; index < unitList.length(); index++) {
			this.unitAnimator.setMainAI(unitList.get(index), 11);
		}
	}

	/**
	 * Only battle type 14 leaves out units with a death state; other types count every listed
	 * unit.
	 */
	public int countActiveUnits(int group) {
		if (BattleStageManager.battleType != BattleStageManager.BATTLE_TYPE_GUILD_RAID) {
			return getUnitList(group).length();
		}
		ObjectList2<BattleUnit> unitList = getUnitList(group);
		int length = unitList.length();
		int count = 0;
		for (int index = 0; index < length; index++) {
			if (unitList.get(index).deathState == 0) {
				count++;
			}
		}
		return count;
	}

	/**
	 * heroes is static, so this replaces it for every instance; disabling leaves it null.
	 */
	private void initLeaderSlots(boolean enabled) {
		this.hasLeaders = enabled;
		heroes = null;
		if (this.hasLeaders) {
			heroes = new BattleUnit[2];
		}
	}

	/**
	 * Bits taken as (value % 10000) / 100 decide the formation. 12345 gives 23, so the unit gets
	 * formation 2 (1 on side 1). 10050 gives 0, so the passed formation is used.
	 */
	public void initUnitState(BattleUnit battleUnit, int side, int charIndex, int formation, int controlMode) {
		battleUnit.canAct = false;
		battleUnit.controlMode = controlMode;
		if (battleUnit.skillIndex > -1 && battleUnit.controlMode == 1) {
		}
		if ((ChtData.CHT_DATA_ALL[charIndex][1] % 10000) / 100 > 0) {
			battleUnit.formation = 2;
			if (side == 1) {
				battleUnit.formation = 1;
			}
		} else {
			battleUnit.formation = formation;
		}
		SkillManager.setupSkills(battleUnit.team, battleUnit, battleUnit.skillIndex, controlMode);
	}

	/**
	 * Only units on layer 2 with status 10 and no death state are hit. The group comes from the
	 * static instance, not this object.
	 */
	public void hitUnitsInRange(int group, int x, int y, int rangeX, int rangeY, int attackType, int damage,
			int effectType, int effectValue, int effectTime, int knockback, int hitDelay, int hitSound,
			int hitFlags) {
		ObjectList2<BattleUnit> units = instance.unitGroups.get(Integer.valueOf(group));
		for (int index = 0; index < units.length(); index++) {
			BattleUnit battleUnit = units.get(index);
			if (battleUnit.entityLayer == 2 && battleUnit.lifeState == 10 && battleUnit.deathState == 0) {
				int dy = y - battleUnit.y;
				if ((dy < 0 ? -dy : dy) < rangeY) {
					// X distance is taken to the unit's near edge. Unit x 100 with halfWidth 20
					// and hit x 50 gives edge 80 and dx 30, which hits only when rangeX exceeds
					// 30.
					int edgeX = battleUnit.x;
					if (x < battleUnit.x) {
						edgeX = battleUnit.x - battleUnit.halfWidth;
					} else if (x > battleUnit.x) {
						edgeX = battleUnit.x + battleUnit.halfWidth;
					}
					int dx = x - edgeX;
					// -10: the hit unit left the list, so the same index is checked again
					if ((dx < 0 ? -dx : dx) < rangeX && applyDamageToUnit(battleUnit, attackType, damage, x, effectType,
							effectValue, effectTime, knockback, hitDelay, hitSound, hitFlags) == -10) {
						index--;
					}
				}
			}
		}
	}

	/**
	 * The spawn position is set again after spawning, and level stats are applied before the AI is
	 * set.
	 */
	public void spawnSummonUnit(int charIndex, int aiType, int level, BattleUnit owner, int x, int y, int summonIndex, int lifeTime) {
		BattleUnit spawnCharacter = spawnCharacter(charIndex, level, 1, x, y, owner.team, -1, 0, 1);
		spawnCharacter.x = x;
		spawnCharacter.y = y;
		applyBattleStatsForLevel(spawnCharacter, level);
		this.unitAnimator.setMainAI(spawnCharacter, aiType);
		// Chars 212 and 152 are set up as side-2, control mode 1 units after their AI is set.
		if (charIndex == 212 || charIndex == 152) {
			initUnitState(spawnCharacter, 2, charIndex, 0, 1);
		}
		spawnCharacter.targetId = -1;
		spawnCharacter.drawOrder = 98;
		if (charIndex == 108 || charIndex == 287 || charIndex == 288 || charIndex == 179 || charIndex == 230 || charIndex == 212 || charIndex == 152) {
			spawnCharacter.setAnimation("summon", true, 26);
		} else {
			spawnCharacter.setAnimation("standing", true, 26);
		}
		// Lifetime and its maximum start equal.
		spawnCharacter.lifeTime = lifeTime;
		spawnCharacter.maxLifeTime = lifeTime;
		spawnCharacter.isAttacking = false;
		spawnCharacter.actionState = 10;
		spawnCharacter.effectFlag = true;
		spawnCharacter.deathState = 0;
	}

	/**
	 * Three modes. With maxTargets 1, a single nearest target is hit. With values below 6 and an
	 * attacker set, every valid candidate is hit with no cap; this includes 0 and negatives.
	 * Otherwise the capped area loop below runs.
	 */
	public void attackTargets(int team, int x, int y, int rangeX, int rangeY, int maxTargets, int hitIndex, AttackInfo attackInfo) {
		ObjectList2<BattleUnit> units = instance.unitGroups.get(Integer.valueOf(team));
		ObjectList2 candidates = new ObjectList2(units.length());
		if (maxTargets == 1) {
			// This pass checks x range only: layer, status, death state and y range are not
			// tested.
			for (int index = 0; index < units.length(); index++) {
				BattleUnit battleUnit = units.get(index);
				int edgeX = battleUnit.x;
				if (x < battleUnit.x) {
					edgeX = battleUnit.x - battleUnit.halfWidth;
				} else if (x > battleUnit.x) {
					edgeX = battleUnit.x + battleUnit.halfWidth;
				}
				int dx = x - edgeX;
				if ((dx < 0 ? -dx : dx) < rangeX) {
					candidates.add(battleUnit);
				}
			}
			int length = candidates.length();
			// When no candidate is in x range, or the nearest one is on another team, nothing
			// returns here. Control falls through to the area loop with maxTargets still 1.
			if (length > 0) {
				// single target: the candidate nearest in y
				int nearestDistance = 9999999;
				BattleUnit nearest = null;
				for (int index = 0; index < length; index++) {
					BattleUnit candidate = (BattleUnit) candidates.get(index);
					int dy = y - candidate.y;
					// Strict less-than keeps the first candidate on a y tie. The 9999999 start
					// lets any real distance win.
					if ((dy < 0 ? -dy : dy) < nearestDistance) {
						nearestDistance = dy < 0 ? -dy : dy;
						nearest = candidate;
					}
				}
				if (nearest != null && team == nearest.team) {
					performAttack(nearest, attackInfo, x, hitIndex);
					return;
				}
			}
		} else if (maxTargets < 6 && attackInfo.unit != null) {
			boolean hit = false;
			for (int index = 0; index < units.length(); index++) {
				BattleUnit battleUnit = units.get(index);
				int edgeX = battleUnit.x;
				if (x < battleUnit.x) {
					edgeX = battleUnit.x - battleUnit.halfWidth;
				} else if (x > battleUnit.x) {
					edgeX = battleUnit.x + battleUnit.halfWidth;
				}
				int dx = x - edgeX;
				if ((dx < 0 ? -dx : dx) < rangeX) {
					candidates.add(battleUnit);
				}
			}
			int length2 = candidates.length();
			// The last-target fallback runs only when some candidate was in range but none passed.
			// With no candidates at all, nothing is hit.
			if (length2 > 0) {
				for (int index = 0; index < length2; index++) {
					BattleUnit candidate = (BattleUnit) candidates.get(index);
					// The candidates are a separate list, so performAttack returning -10 needs no
					// index fix here.
					if (candidate.team == team && isInReach(attackInfo.unit, candidate)) {
						performAttack(candidate, attackInfo, x, hitIndex);
						hit = true;
					}
				}
				if (!hit) {
					// nothing in range: fall back to the attacker's last target
					BattleUnit lastTarget = attackInfo.unit.lastTarget;
					if (lastTarget != null && lastTarget.team == team) {
						performAttack(lastTarget, attackInfo, x, hitIndex);
					}
					return;
				}
			}
			return;
		}
		for (int index = 0; index < units.length(); index++) {
			BattleUnit battleUnit = units.get(index);
			if (battleUnit.entityLayer == 2 && battleUnit.lifeState == 10 && battleUnit.deathState == 0) {
				int dy = y - battleUnit.y;
				if ((dy < 0 ? -dy : dy) < rangeY) {
					int edgeX = battleUnit.x;
					if (x < battleUnit.x) {
						edgeX = battleUnit.x - battleUnit.halfWidth;
					} else if (x > battleUnit.x) {
						edgeX = battleUnit.x + battleUnit.halfWidth;
					}
					int dx = x - edgeX;
					if ((dx < 0 ? -dx : dx) < rangeX && battleUnit.team == team) {
						if (performAttack(battleUnit, attackInfo, x, hitIndex) == -10) {
							index--;
						}
						// Each hit on the requested team uses up one target, and the loop stops at
						// zero.
						maxTargets--;
						if (maxTargets < 1) {
							break;
						}
					}
				}
			}
		}
	}

	/**
	 * The hit origin is the attacker's x, so attackInfo.attacker must be set.
	 */
	public void attackWithFacing(BattleUnit battleUnit, int hitIndex, AttackInfo attackInfo) {
		performAttack(battleUnit, attackInfo, attackInfo.unit.x, hitIndex);
	}

	/**
	 * Only slot type 100 spawns. The x is capped at mapWidth - edgeMargin - 230. With width 2000
	 * and margin 100 the cap is 1670, so 1800 becomes 1670 and 1500 stays.
	 */
	public void removeFromLayer(AttackSlot attackSlot) {
		if (attackSlot.slotType == 100) {
			int targetX = attackSlot.targetX;
			int maxX = (MapScroller.mapWidth - MapScroller.rightEdgeWidth) - 230;
			if (targetX <= maxX) {
				maxX = attackSlot.targetX;
			}
			spawnPlayerUnit(177, maxX, 405 + ChtPosition.DEFAULT_CHT_POSITION_Y, attackSlot);
		}
	}

	/**
	 * Only units with status 10 are reset; the shared skillTargetIndex is cleared with them.
	 */
	public void resetSkillState(BattleUnit battleUnit, AttackSlot attackSlot) {
		if (battleUnit.lifeState == 10) {
			skillTargetIndex = -1;
			battleUnit.actionState = -1;
			battleUnit.setAnimation("skill", false, 5);
			battleUnit.isAttacking = false;
			if (attackSlot.targetX > (MapScroller.mapWidth - MapScroller.rightEdgeWidth) - 230) {
				int maxX = (MapScroller.mapWidth - MapScroller.rightEdgeWidth) - 230;
			}
		}
	}

	/**
	 * Runs only for the boss role. Other living units of group 10 switch to AI 10, except the
	 * dying unit, heroes[0], and units already in AI state 10 or 15.
	 */
	public void handleLeaderDeath(BattleUnit battleUnit) {
		if (battleUnit.role == bossId) {
			this.isAttackMode = true;
			this.lastActorIndex = -1;
			ObjectList2<BattleUnit> unitList = GameConfig2.instance.getUnitList(10);
			int length = unitList.length();
			for (int index = 0; index < length; index++) {
				BattleUnit battleUnit2 = unitList.get(index);
				if (battleUnit2 != battleUnit && battleUnit2.deathState == 0 && battleUnit2.aiState != 15 && battleUnit2.aiState != 10 && battleUnit2 != heroes[0]) {
					this.unitAnimator.setMainAI(battleUnit2, 10);
				}
			}
		}
	}

	/**
	 * Returns the matching unit, or else the last unit scanned; null only for an empty group.
	 */
	public BattleUnit findUnitOrLast(int group, int charId) {
		ObjectList2<BattleUnit> unitList = getUnitList(group);
		BattleUnit battleUnit = null;
		for (int index = 0; index < unitList.size; index++) {
			battleUnit = unitList.get(index);
			if (charId == battleUnit.charId) {
				break;
			}
		}
		return battleUnit;
	}

	/**
	 * Looks in group 0 whatever the team is; returns 0 when the slot is empty or no unit matches.
	 */
	public int getSlotUnitValue(int team, int slot) {
		int[][] ids = arrangedIds;
		int charId = ids[team][slot];
		if (charId > -1) {
			ObjectList2 units = unitGroups.get(0);
			for (int index = 0; index < units.size; index++) {
				BattleUnit battleUnit = (BattleUnit) units.get(index);
				if (battleUnit.charId == charId) {
					return battleUnit.grade;
				}
			}
			return 0;
		}
		return 0;
	}

	/**
	 * Falls back to level 1 when the slot is empty or no unit matches.
	 */
	public int getSlotUnitLevel(int team, int slot) {
		int charId = arrangedIds[team][slot];
		if (charId > -1) {
			ObjectList2 units = unitGroups.get(0);
			for (int index = 0; index < units.size; index++) {
				BattleUnit battleUnit = (BattleUnit) units.get(index);
				if (battleUnit.charId == charId) {
					return battleUnit.unitLevel;
				}
			}
			return 1;
		}
		return 1;
	}

	/**
	 * Slot 0 is skipped. The effectShown flag makes start and stop fire once per change of ready,
	 * not every refresh.
	 */
	public void refreshSlotPanels() {
		for (int slot = 1; slot < StaticData.TOTAL_SLOT_NUM; slot++) {
			if (arrangedIds[0][slot] > -1) {
				int skillIndex = slotCharIndex[0][slot];
				if (skillIndex > -1) {
					AttackSlot skillStateAt = SkillManager.getSkillStateAt(0, skillIndex);
					if (skillStateAt != null) {
						autoController.setHeroMpGauge(slot, skillStateAt.gauge, skillStateAt.maxGauge);
						if (!skillStateAt.effectShown && skillStateAt.ready) {
							skillStateAt.effectShown = true;
							autoController.startHeroSkillEffect(slot);
						}
						if (skillStateAt.effectShown && !skillStateAt.ready) {
							skillStateAt.effectShown = false;
							autoController.stopHeroSkillEffect(slot);
						}
					}
				}
			}
		}
	}

	public int getSlotIconIndex(int slot) {
		int charIndex = (int) StaticData.chtArrangement[slot][0];
		int iconIndex = -1;
		if (charIndex > -1) {
			int skillIndex = ChtData.CHT_DATA_ALL[charIndex][9];
			if (skillIndex > -1) {
				iconIndex = SkillManager.skillDataTable[skillIndex][0][1];
			}
		}
		return iconIndex;
	}

	/**
	 * The team picks the slot entry, but readiness is always checked on team 0.
	 */
	public boolean isSlotReady(int team, int slot) {
		int skillIndex = slotCharIndex[team][slot];
		if (skillIndex > -1) {
			return SkillManager.isSkillReadyAt(0, skillIndex);
		}
		return false;
	}

	/**
	 * Needs both auto flags equal to 1. Only the first matching unit with controlMode 0 and fewer
	 * than 2 casts is used. True means a cast was attempted; performSkill's own result is not
	 * passed on.
	 */
	public boolean tryAutoCast(int slot, int team, int group, int skillArg) {
		if (autoMode2 == 1 && autoBattleFlag == 1) {
			int skillIndex = slotCharIndex[team][slot];
			int charId = arrangedIds[team][slot];
			if (skillIndex > -1 && charId > -1) {
				ObjectList2 units = unitGroups.get(group);
				for (int index = 0; index < units.size; index++) {
					BattleUnit battleUnit = (BattleUnit) units.get(index);
					if (battleUnit.controlMode == 0 && battleUnit.charId == charId && battleUnit.castCount < 2) {
						performSkill(battleUnit, false, false, -1, skillArg);
						return true;
					}
				}
				return false;
			}
			return false;
		}
		return false;
	}

	/**
	 * Measured to the unit's centre, not its edge as in the hit tests; a distance equal to range
	 * does not count.
	 */
	public boolean hasUnitNear(int group, int x, int range) {
		ObjectList2<BattleUnit> unitList = getUnitList(group);
		int length = unitList.length();
		int index = 0;
		while (true) {
			if (index >= length) {
				return false;
			}
			int dx = x - unitList.get(index).x;
			if ((dx < 0 ? -dx : dx) < range) {
				return true;
			}
			index++;
		}
	}

	/**
	 * Returns false and changes nothing when the slot is not ready. A castType other than 1 or 10
	 * also returns false, after only the skill power reset and effect flag below.
	 */
	public boolean performSkill(BattleUnit battleUnit, boolean autoCast, boolean checkRange, int castSource, int skillArg) {
		AttackSlot skillStateAt = SkillManager.getSkillStateAt(battleUnit.team, battleUnit.skillSlot);
		if (!skillStateAt.ready) {
			return false;
		}
		if (!checkRange) {
			// For targetMode 0 the aim point is range ahead of the unit. At x 300 with range 120
			// that is 420 for team 0 and 180 for team 1.
			if (skillStateAt.targetMode == 0) {
				skillStateAt.targetX = battleUnit.x + skillStateAt.range;
				skillStateAt.targetY = battleUnit.y;
				if (battleUnit.team == 1) {
					skillStateAt.targetX = battleUnit.x - skillStateAt.range;
				}
			}
		} else if (skillStateAt.targetMode == 0) {
			skillStateAt.targetX = battleUnit.x + skillStateAt.range;
			skillStateAt.targetY = battleUnit.y;
			if (battleUnit.team == 1) {
				skillStateAt.targetX = battleUnit.x - skillStateAt.range;
			}
			// With checkRange, the cast happens only if group 1 - team has a unit within range of
			// the aim point, so team must be 0 or 1.
			if (checkRange && !hasUnitNear(1 - battleUnit.team, skillStateAt.targetX, skillStateAt.range)) {
				return false;
			}
		}
		int[] skillData = SkillManager.skillDataTable[skillStateAt.skillDataIndex][1];
		// Skill power is reset to its base value before every cast, so earlier changes do not
		// carry into this one.
		battleUnit.skillPower[0] = battleUnit.baseSkillPower[0];
		if (battleUnit.skillTypes[0] == 10) {
			battleUnit.effectFlag = true;
		}
		if (skillStateAt.castType == 1) {
			int skillParam = skillData[5];
			// If resetIfActive fails the cast aborts before power is computed or the slot is
			// cleared.
			if (!effectPanel.resetIfActive(skillStateAt)) {
				return false;
			}
			int power = battleUnit.skillPower[0];
			// Integer maths: attack 250 with power 30 gives 250 + 75 = 325, and with power 33
			// gives 250 + 82 = 332.
			skillStateAt.power = battleUnit.attackPower + ((battleUnit.attackPower * power) / 100);
			skillStateAt.damageBase = getAttackStat(battleUnit);
			skillStateAt.damageBonus = getAccuracyStat(battleUnit);
			skillStateAt.damageScale = getEvasionStat(battleUnit);
			effectPanel.push(skillStateAt);
			if (battleUnit.role == 10 || battleUnit.role == bossId) {
				queueEvent(ChtDataManager.getCharacterFaceIcon(skillStateAt.charId), ActiveSkillText.getSkillName(battleUnit.charId), ActiveSkillText.getSkillDescription(battleUnit.charId), 1);
			}
			resetSkillState(battleUnit, skillStateAt);
			skillStateAt.ready = false;
			skillStateAt.charged = false;
			skillStateAt.gauge = 0;
			battleUnit.skillCharge = 0;
			return true;
		} else if (skillStateAt.castType == 10) {
			battleUnit.skillCharge = 0;
			if (battleUnit.role == 10 || battleUnit.role == bossId) {
				queueEvent(ChtDataManager.getCharacterFaceIcon(skillStateAt.charId), ActiveSkillText.getSkillName(battleUnit.charId), ActiveSkillText.getSkillDescription(battleUnit.charId), 1);
			}
			int charId = skillStateAt.charId;
			int team = battleUnit.team;
			int effectKind = skillData[2];
			if (effectKind == 7) {
				ObjectList2<BattleUnit> unitList = getUnitList(team);
				for (int index = 0; index < unitList.size; index++) {
					BattleUnit battleUnit2 = unitList.get(index);
					battleUnit2.skillCharge = 0;
					// A unit matches on charId plus the slot's owner role. With castSource 100 it
					// also matches role 10 or bossId; kinds 8 and 4 accept role 10 only.
					if (battleUnit2.charId == charId && (battleUnit2.role == skillStateAt.ownerRole || (castSource == 100 && (battleUnit2.role == 10 || battleUnit2.role == bossId)))) {
						battleUnit2.castTimer = 167;
						battleUnit2.addDelayedAuraLoop(this.arrowSkins, 99999, FrameTable.frameTableH, 0, 0, -1, BattleUnit.layerOffsets[battleUnit2.effectLayer], 5);
					}
				}
				skillStateAt.ready = false;
				skillStateAt.charged = false;
				skillStateAt.gauge = 0;
				return true;
			} else if (effectKind == 8) {
				ObjectList2<BattleUnit> unitList2 = getUnitList(team);
				for (int index = 0; index < unitList2.size; index++) {
					BattleUnit battleUnit3 = unitList2.get(index);
					battleUnit3.skillCharge = 0;
					if (battleUnit3.charId == charId && (battleUnit3.role == skillStateAt.ownerRole || (castSource == 100 && battleUnit3.role == 10))) {
						int arg = battleUnit3.skillIds[0];
						try {
							battleUnit3.startPattern(arg);
						} catch (IllegalArgumentException e) {
							return false;
						}
					}
				}
				skillStateAt.ready = false;
				skillStateAt.charged = false;
				skillStateAt.gauge = 0;
				return true;
			} else if (effectKind == 4) {
				ObjectList2<BattleUnit> unitList3 = getUnitList(team);
				for (int index = 0; index < unitList3.size; index++) {
					BattleUnit battleUnit4 = unitList3.get(index);
					battleUnit4.skillCharge = 0;
					if (battleUnit4.charId == charId && (battleUnit4.role == skillStateAt.ownerRole || (castSource == 100 && battleUnit4.role == 10))) {
						battleUnit4.addItemBuff(skillStateAt.buffId, ItemSkillTable.DATA[skillStateAt.buffId][5], battleUnit4.skillPower[0], true);
						onSkillApplied(battleUnit4, skillStateAt);
						battleUnit4.addDelayedAuraLoop(this.arrowSkins, 99999, FrameTable.frameTableP, 0, 0, -1, BattleUnit.layerOffsets[battleUnit4.effectLayer], 5);
					}
				}
			} else if (effectKind == 0) {
				ObjectList2<BattleUnit> unitList4 = getUnitList(team);
				for (int index = 0; index < unitList4.size; index++) {
					BattleUnit battleUnit5 = unitList4.get(index);
					battleUnit5.skillCharge = 0;
					if (battleUnit5.charId == charId && (battleUnit5.role == skillStateAt.ownerRole || (castSource == 100 && (battleUnit5.role == 10 || battleUnit5.role == bossId)))) {
						battleUnit5.castTimer = 167;
						battleUnit5.skillDuration = skillData[20];
						battleUnit5.skillValue = battleUnit5.skillPower[0];
						onSkillApplied(battleUnit5, skillStateAt);
						battleUnit5.addDelayedAuraLoop(this.arrowSkins, 99999, FrameTable.frameTableH, 0, 0, -1, BattleUnit.layerOffsets[battleUnit5.effectLayer], 5);
					}
				}
			} else if (effectKind != 1) {
				if (effectKind == 5) {
					ObjectList2<BattleUnit> unitList5 = getUnitList(team);
					for (int index = 0; index < unitList5.size; index++) {
						BattleUnit battleUnit6 = unitList5.get(index);
						battleUnit6.skillCharge = 0;
						if (battleUnit6.charId == charId && (battleUnit6.role == skillStateAt.ownerRole || (castSource == 100 && (battleUnit6.role == 10 || battleUnit6.role == bossId)))) {
							battleUnit6.castTimer = 167;
							battleUnit6.addDelayedAuraLoop(this.arrowSkins, 99999, FrameTable.frameTableH, 0, 0, -1, BattleUnit.layerOffsets[battleUnit6.effectLayer], 5);
						}
					}
				}
			} else {
				ObjectList2<BattleUnit> unitList6 = getUnitList(team);
				for (int index = 0; index < unitList6.size; index++) {
					BattleUnit battleUnit7 = unitList6.get(index);
					battleUnit7.skillCharge = 0;
					if (battleUnit7.charId == charId && (battleUnit7.role == skillStateAt.ownerRole || (castSource == 100 && (battleUnit7.role == 10 || battleUnit7.role == bossId)))) {
						// Role 10 and boss units get the cast bar only in battleMode 1; every other
						// matched unit always gets it.
						if (battleUnit7.role == 10 || battleUnit7.role == bossId) {
							if (battleMode == 1) {
								battleUnit7.castTimer = 167;
							}
						} else {
							battleUnit7.castTimer = 167;
						}
						if (skillStateAt.effectType == 1) {
							battleUnit7.startPattern(skillArg);
						} else if (skillStateAt.effectType == 2) {
							battleUnit7.useSupportSkill(checkRange, skillArg);
						} else if (skillStateAt.effectType == 4) {
							// This buff is added with power 0, while kind 4 passes the unit's
							// skill power.
							battleUnit7.addItemBuff(skillStateAt.buffId, ItemSkillTable.get(skillStateAt.buffId, 5), 0, true);
						}
						onSkillApplied(battleUnit7, skillStateAt);
					}
				}
			}
			skillStateAt.ready = false;
			skillStateAt.charged = false;
			skillStateAt.gauge = 0;
			return true;
		} else {
			return false;
		}
	}

	public void onSkillApplied(BattleUnit battleUnit, AttackSlot attackSlot) {
	}

	/**
	 * In auto mode, role 10 and boss units never attack from here, nor do units that cannot act.
	 */
	public boolean updateAttackCooldown(BattleUnit battleUnit, boolean forced) {
		boolean attacked = false;
		if ((autoMode2 == 1 && (battleUnit.role == 10 || battleUnit.role == bossId)) || !battleUnit.canAct) {
			return false;
		}
		// With cooldown 4, four calls count it down to 0 and the fifth tries to attack. A failed
		// try waits four calls more. A success sets no cooldown here.
		if (battleUnit.attackCooldown < 1) {
			attacked = battleUnit.tryAttack(battleUnit.target);
			if (!attacked) {
				battleUnit.attackCooldown = 4;
			}
			return attacked;
		}
		battleUnit.attackCooldown--;
		return attacked;
	}

	public void onStageEvent(int value) {
	}
	public static int pendingAction;
	public static int soloCommandId = 16;
	public int[][] activeSlots;
	public int[] fixedBonus;
	public static int arrangeSide;
	public int tankTimeLeft;
	public static int autoCallFlag;
	public static int idleTimer;
	public static int tankWaitTicks;
	public static int bossWaitFlag;
	public static int pendingCallFlag;
	public static int tankUsedTicks;
	public static int tankId;
	public static int exState;

	public static int spawnCounter;
	public static int tankSlotIdx;
	public static long battleSeed;
	public static final int MODE_DEFAULT = 0;
	public static boolean isPaused = false;
	public static int initialLane = 1;

	private StatusIconActor[] skillEffects;
	private int skillEffectIdx;
	private int[] gaugeStates;
	private StatusIconActor[] queuedEffects;
	private int effectIdx;
	private BattleUnit bossUnit2;
	private int ammoCount;
	private boolean effectFlag;
	private int stageCounter;

	private void initArrangedHeroes()
	{
		int _offsetX;
		// The side spacing is 840 when grandFather is 1, otherwise 320.
		if (BattleStageManager.resultStage.grandFather == 1) {
			_offsetX = 840;
		}
		else {
			_offsetX = 320;
		}
		for (int i = 0; i < 2; i++) {
			long[][] _state = StaticData.chtArrangementAll[i];
			int _id = (int)_state[0][0];
			int _code = (int)_state[0][1];
			if (i == 0) HeroData.setHeroDataIdx(_id);
			if (_id != -1) {
				applyEventParams(new int[]{_id});
				int _slot = 0;
				int _x;
				if (i == 0) {
					// Rally rows are indexed as i * 3 + slot, so side 0 reads row 0 and side 1
					// reads row 3.
					_x = _offsetX + ChtPosition.RALLY_POSITION_UNIQUE_ALL[i*3+_slot][0][0];
				}
				else {
					// Side 1 is mirrored from the right edge, minus a further 80. With mapWidth
					// 2000, offset 320 and rally x 100 it lands at 1500. Outside the arena it is
					// placed at 0.
					_x = (arenaMode == MODE_ARENA)
						? MapScroller.mapWidth - _offsetX - ChtPosition.RALLY_POSITION_UNIQUE_ALL[i*3+_slot][0][0] - 80
						: 0;
					placeUiNode(1, 110, 11, 0, 0);
				}
				int _base = ChtPosition.DEFAULT_CHT_CREATE_POSITION_Y;
				int _y = ChtPosition.DEFAULT_CHT_CREATE_POSITION_Y + ChtPosition.RALLY_POSITION_UNIQUE_ALL[i*3+_slot][0][1];
				// Spawn y is 120 above the default create position plus the rally y.
				_y -= 120;
				BattleUnit _fr;
				if (i == 0) {
					_fr = spawnCharacter(_id,
						TroopManager.getTroopInfoInt((long)_id, 0),
						0, _x, _y, i, defeatCommandId, 0, 1);
					_fr.drawOrder = 521;
				} else {
					_fr = spawnCharacter(_id, _code, 0, _x, _y, i, rightSpawnY, 0, 1);
				}
				heroes[i] = _fr;
				int _lv = 0;
				float _ex = 0.0f;
				if (i == 0) {
					int _ldrId = (int)StaticData.chtArrangement[0][0];
					long _ldrSn = StaticData.chtArrangement[0][2];
					if ((_ldrId > -1) && (_ldrSn > -1L)) {
						float[] _aura = ChtDataManager.getTotalStatusForBattle(
							_ldrId, 1, 0, _ldrSn, -1);
						_ex = _aura[18];
					}
					// Replays skip stat application, and the unit keeps whatever spawnCharacter
					// gave it.
					if (!StaticData.isReplay) {
						_fr.moveState = 0;
						applyHeroStats(_fr);
					}
				}
				else if (i == 1) {
					if (!StaticData.isReplay) {
						int _enCode = (int)_state[0][1];
						int _enId = (int)StaticData.chtArrangement_en[0][0];
						if (_enId > -1) {
							float[] _rivalStats = ArenaScreen.charCombatMap.get(_enId).statRates;
							if (_rivalStats != null) {
								_ex = _rivalStats[18];
							}
						}
						// Mode 1 applies level-based stats. Modes 0 and 2 apply character stats.
						// Any other mode applies none.
						int _mode = ArenaScreen.useShortDeck;
						if (_mode == 1) {
							applyBattleStatsForLevel(_fr, _enCode);
						} else if ((_mode == 0) || (_mode == 2)) {
							applyCharacterStats(_fr, _enCode);
						}
					}
					// Side 1 starts at level 10, or 3 in mode 1. Side 0 stays at 0.
					_lv = 10;
					if (ArenaScreen.useShortDeck == 1) {
						_lv = 3;
					}
				}
				_fr.setAnimation("standing", true, 11);
				_fr.moveState = 0;
				_fr.heroFlag = 1;
				initUnitState(_fr, 1, _id, 0, _lv);
				setGaugeLimits(i, _fr, _ex);
				if (i == 0) {
					arrangedIds[i][0] = _id;
				}
				// Only the unit stored in heroes[0] gets controlType 8.
				if (heroes[0] == _fr) {
					_fr.controlType = 8;
				}
				_fr.targetIndex = 0;
			}
		}
		ALLY_FRONT_MAX_DIST = 760;
	}

	/**
	 * Sets the three skill gauge caps for one lane from the unit's skill set, and resets that
	 * lane's charge.
	 */
	private void setGaugeLimits(int lane, BattleUnit u, float ex)
	{
		int _bd = u.skillDataIndex;
		// Each gauge cap is the skill table value scaled by 0.85 and gaugeScale, then cut by the
		// fraction ex. For example 10000 * 0.85 * 1.0 = 8500, and ex 0.2 removes 1700, leaving
		// 6800.
		this.gaugeMax[lane][0] = (int)(SkillManager.skillDataTable[_bd][1][4] * 0.85F * gaugeScale);
		this.gaugeMax[lane][0] -= (int)(this.gaugeMax[lane][0] * ex);
		this.gaugeMax[lane][1] = (int)(SkillManager.skillDataTable[_bd][2][4] * 0.85F * gaugeScale);
		this.gaugeMax[lane][1] -= (int)(this.gaugeMax[lane][1] * ex);
		this.gaugeMax[lane][2] = (int)(SkillManager.skillDataTable[_bd][3][4] * 0.85F * gaugeScale);
		this.gaugeMax[lane][2] -= (int)(this.gaugeMax[lane][2] * ex);
		// flagA overrides all three caps with 24000 and ignores ex.
		if (flagA)
		{
			this.gaugeMax[lane][0] = 24000;
			this.gaugeMax[lane][1] = 24000;
			this.gaugeMax[lane][2] = 24000;
		}
		// Gauges always restart empty and not full, so calling this again for a lane restarts its
		// charge.
		this.gaugeCurrent[lane][0] = 0;
		this.gaugeCurrent[lane][1] = 0;
		this.gaugeCurrent[lane][2] = 0;
		this.gaugeFull[lane][0] = false;
		this.gaugeFull[lane][1] = false;
		this.gaugeFull[lane][2] = false;
	}

	/**
	 * Zeroes the battle clock; initTimer sets it from the stage once the stage is loaded.
	 */
	private void resetTimers()
	{
		remainingTimeMs = 0;
		elapsedTimeMs = 0;
		bonusTimeMs = 0;
	}

	/**
	 * Releases the entity list initBattle creates; releaseResources runs it when the battle ends.
	 */
	private void releaseEntities()
	{
		if (entities != null) {
			entities.release();
			entities = null;
		}
	}

	/**
	 * Drops the queued screen effects of the previous battle.
	 */
	private void clearEffectQueue()
	{
		effectList.clear();
	}

	/**
	 * Empties the three skill gauges of one team, as setGaugeLimits does after setting their caps.
	 */
	private void initTeamGauge(int team)
	{
		for (int i = 0; i < gaugeCurrent[team].length; i++) {
			gaugeCurrent[team][i] = 0;
			gaugeFull[team][i] = false;
		}
	}

	/**
	 * Advances all three skill gauges of one lane by one tick. Only lane 0 in battleMode 0 or 1
	 * reports to autoController.
	 */
	private void updateGauges(int lane)
	{
		// The chargeTeamSkills call runs on every tick, even once all three gauges are full.
		SkillManager.chargeTeamSkills(lane, 1.0F, this.fixedBonus[lane]);
		if (!this.gaugeFull[lane][0])
		{
			// Each call adds 110. With a cap of 6800 the gauge fills on the 62nd call, because 61
			// * 110 = 6710.
			this.gaugeCurrent[lane][0] += 110;
			if (this.gaugeCurrent[lane][0] >= this.gaugeMax[lane][0])
			{
				// Clamping keeps gaugeCurrent from going past gaugeMax. The controller is notified
				// only on the tick the gauge becomes full.
				this.gaugeCurrent[lane][0] = this.gaugeMax[lane][0];
				this.gaugeFull[lane][0] = true;
				if ((lane == 0) && ((battleMode == 0) || (battleMode == 1)))
				{
					this.autoController.onGaugeFull(0);
				}
			}
		}
		else if ((lane == 0) && ((battleMode == 0) || (battleMode == 1))) {
			if (heroes[0].skillBlock != 0) {
				// gaugeStates works as an edge latch: 0 means unlocked and -1 means locked.
				// setSkillLocked fires only when skillBlock changes, not on every tick.
				if (this.gaugeStates[0] == 0) {
					this.gaugeStates[0] = -1;
					this.autoController.setSkillLocked(0, 1);
				}

			}
			else if (this.gaugeStates[0] == -1) {
				this.gaugeStates[0] = 0;
				this.autoController.setSkillLocked(0, 0);
			}

		}

		if (!this.gaugeFull[lane][1])
		{
			this.gaugeCurrent[lane][1] += 110;
			if (this.gaugeCurrent[lane][1] >= this.gaugeMax[lane][1])
			{
				this.gaugeCurrent[lane][1] = this.gaugeMax[lane][1];
				this.gaugeFull[lane][1] = true;
				if ((lane == 0) && ((battleMode == 0) || (battleMode == 1)))
				{
					this.autoController.onGaugeFull(1);
				}
			}
		}
		else if ((lane == 0) && ((battleMode == 0) || (battleMode == 1))) {
			if (heroes[0].skillBlock != 0) {
				if (this.gaugeStates[1] == 0) {
					this.gaugeStates[1] = -1;
					this.autoController.setSkillLocked(1, 1);
				}

			}
			else if (this.gaugeStates[1] == -1) {
				this.gaugeStates[1] = 0;
				this.autoController.setSkillLocked(1, 0);
			}

		}

		if (!this.gaugeFull[lane][2])
		{
			this.gaugeCurrent[lane][2] += 110;
			if (this.gaugeCurrent[lane][2] >= this.gaugeMax[lane][2])
			{
				this.gaugeCurrent[lane][2] = this.gaugeMax[lane][2];
				this.gaugeFull[lane][2] = true;
				if ((lane == 0) && ((battleMode == 0) || (battleMode == 1)))
				{
					this.autoController.onGaugeFull(2);
				}
			}
		}
		else if ((lane == 0) && ((battleMode == 0) || (battleMode == 1))) {
			if (heroes[0].skillBlock != 0) {
				if (this.gaugeStates[2] == 0) {
					this.gaugeStates[2] = -1;
					this.autoController.setSkillLocked(2, 1);
				}
			}
			else if (this.gaugeStates[2] == -1) {
				this.gaugeStates[2] = 0;
				this.autoController.setSkillLocked(2, 0);
			}
		}
	}

	private void spawnLeaderHero(int spawnXOffset)
	{
		int _id = (int)StaticData.chtArrangement[0][0];
		HeroData.setHeroDataIdx(_id);
		if ((_id != -1) &&
				(ChtData.CHT_DATA_ALL[_id][1] % 10000 / 100 > 0)) {
			applyEventParams(new int[]{_id});

			int _y = ChtPosition.trMatrix[1][0][0][1];
			BattleUnit _fr = spawnCharacter(_id,
					TroopManager.getTroopInfoInt((long)_id, 0),
					0, spawnXOffset, _y, 0, soloCommandId, 0, 1);
			heroes[0] = _fr;
			insertUnit(_fr);
			_fr.spawnX = spawnXOffset;
			_fr.x = spawnXOffset;
			// keep the hero's y inside the playing field
			int _nx = _fr.spawnPoint.y + _fr.heightOffset;
			// Y is clamped into fieldTop to fieldTop + fieldHeight, and spawnY, baseY, y and targetY
			// all get the clamped value.
			if (_nx < MapScroller.chtBaseY) _nx = MapScroller.chtBaseY;
			if (_nx > MapScroller.chtBaseY + MapScroller.chtHeight) _nx = MapScroller.chtBaseY
							+ MapScroller.chtHeight;
			_fr.spawnY = _nx;
			_fr.baseY = _nx;
			_fr.y = _nx;
			_fr.targetY = _nx;
			_fr.moveState = 0;
			applyHeroStats(_fr);
			_fr.setAnimation("standing", true, 11);
			_fr.moveState = 0;
			initUnitState(_fr, 1, _id, 0, 0);
			arrangedIds[0][0] = _id;
			if (heroes[0] == _fr) {
				_fr.controlType = 8;
			}
			int _ldrId = (int)StaticData.chtArrangement[0][0];
			long _ldrSn = StaticData.chtArrangement[0][2];
			float _ex = 0.0F;
			if ((_ldrId > -1) && (_ldrSn > -1L)) {
				float[] _aura = ChtDataManager.getTotalStatusForBattle(
					_ldrId, 1, 0, _ldrSn, -1);
				_ex = _aura[18];
			}
			setGaugeLimits(0, _fr, _ex);

			this.slotCooldown[0][0] = 1;
			this.attackSubState = 0;

			_fr.targetIndex = 0;
			_fr.heroFlag = 1;

			setAlert(false);
			// Integer division applies: maxHp 1000 gives 333.
			this.ammoCount = (heroes[0].maxHp / 3);
			this.rankState = 2;
			this.lastRankState = this.rankState;
			alertTimer = 0;
			alertDelay = 0;
			pendingAlert = false;
			if (isAuto) {
				_fr.frontLimit = 0;
			}
			// The default is set before the battle-type branches, so types 4 and 14 override it.
			// Their frontLimit also replaces the auto-mode 0 set above.
			ALLY_FRONT_MAX_DIST = 760;
			if (BattleStageManager.battleType == BattleStageManager.BATTLE_TYPE_WORLDBOSS) {
				_fr.frontLimit = 620;
				_fr.frontLimitBase = 620;
				ALLY_FRONT_MAX_DIST = 810;
			} else if (BattleStageManager.battleType == BattleStageManager.BATTLE_TYPE_GUILD_RAID) {
				_fr.frontLimit = 600;
				_fr.frontLimitBase = 600;
				ALLY_FRONT_MAX_DIST = 790;
			}
		}
	}

	public void showChtInfo(int infoType, BattleUnit u)
	{
		BattleUnit _we = heroes[0];
		AttackInfo _tip = instance.obtainAttackInfo();
		_tip.attachTo(_we, 10);
		_tip.loadFromArray("chtID : " + _we.unitId, new int[]{-1, -1, -1, -1, 0, -1});
		int _dmgType = 0;
		int _seq = 0;
		int _tier = 0;
		if (infoType >= 0) {
			// infoType packs three fields into decimal digits. For example 1234567 gives dmgType
			// 12, seq 345 and tier 67.
			_dmgType = infoType / 100000;
			_seq = infoType % 100000 / 100;
			_tier = infoType % 100;

		} else {
			// A negative infoType yields dmgType -1, seq 0 and tier 0.
			_dmgType = -1;
			_seq = 0;
		}
		_tip.setDelay(_dmgType, _seq, _tier);
		instance.performAttack(u, _tip, _we.x, 1);
	}

	public void applyArrangementBonus(BattleUnit u, int code)
	{
		// Code -1 means no slot, and the unit is left unchanged.
		if (code != -1) {
			int _xType = this.activeSlots[code][0];
			if (_xType == 1) {
				u.critRate += this.activeSlots[code][1];
				u.evadeRate += this.activeSlots[code][2];
				u.hitRate += this.activeSlots[code][3];
				// Type 1 slots add flat percentages, and each rate is capped at 100.
				if (u.critRate > 100) u.critRate = 100;
				if (u.evadeRate > 100) u.evadeRate = 100;
				if (u.hitRate > 100) u.hitRate = 100;
			} else if (_xType == 2) {
				// For type 2, a positive column 1 decides the case, so column 2 is consulted only
				// when column 1 is not positive. The percentage uses integer math: 250 attack at
				// 10 gives +25.
				if (this.activeSlots[code][1] > 0) {
					if (u.attackType == 1)
						u.attackPower += u.attackPower * this.activeSlots[code][1] / 100;
				} else if ((this.activeSlots[code][2] > 0) &&
						(u.attackType == 2)) {
					u.attackPower += u.attackPower * this.activeSlots[code][2] / 100;
				}
			}

		}
	}

	public int applyDiscount(int code, int cost)
	{
		if (this.activeSlots[code][0] == 0) {
			// Multiplying before dividing keeps whole-number precision. Cost 250 at 30 gives 250 -
			// 75 = 175. Only type 0 slots give a discount.
			cost -= this.activeSlots[code][1] * cost / 100;
		}
		return cost;
	}

	public void resetFixedBonus()
	{
		// Both lanes are cleared first, so a lane whose slot is no longer type 3 loses its old
		// bonus.
		for (int i = 0; i < 2; i++) {
			this.fixedBonus[i] = 0;
		}
		for (int i = 0; i < 2; i++) {
			if (this.activeSlots[i][0] == 3) {
				this.fixedBonus[i] = this.activeSlots[i][1];
			}
		}
	}

	protected void initQueues()
	{
		// There are 12 skill effect slots and 15 queued effect slots. The sizes used in the loops
		// below and in the wrap limits must match these.
		this.skillEffects = new StatusIconActor[12];
		for (int i = 0; i < 12; i++) {
			this.skillEffects[i] = new StatusIconActor();
		}

		this.queuedEffects = new StatusIconActor[15];
		for (int i = 0; i < 15; i++) {
			this.queuedEffects[i] = new StatusIconActor();
		}

		this.skillEffectIdx = 0;
		for (int i = 0; i < 12; i++) {
			this.skillEffects[i].state = 0;
		}

		this.effectIdx = 0;
		for (int i = 0; i < 15; i++) {
			this.queuedEffects[i].state = 0;
		}
	}

	public void releaseQueues()
	{
		for (int i = 0; i < 12; i++) {
			this.skillEffects[i].state = 0;
			this.skillEffects[i].renderer = null;
		}
		// After this the arrays are null, and the add, update and draw methods throw until
		// initQueues runs again.
		this.skillEffects = null;

		for (int i = 0; i < 15; i++) {
			this.queuedEffects[i].state = 0;
			this.queuedEffects[i].renderer = null;
		}
		this.queuedEffects = null;
	}

	/**
	 * The queue is a ring of 15 slots. The next slot is overwritten even if its effect is still
	 * playing.
	 */
	public void addEffect(AtlasRegions fr, int[][] fd, int x, int y, int stopHit)
	{
		int i = this.effectIdx;
		this.queuedEffects[i].renderer = fr;
		this.queuedEffects[i].x = x;
		this.queuedEffects[i].y = y;
		this.queuedEffects[i].slot = stopHit;
		this.queuedEffects[i].frame = 0;
		this.queuedEffects[i].state = 10;
		this.queuedEffects[i].frameData = fd;

		addNodeToLayer(this.queuedEffects[i], 2);
		this.effectIdx += 1;
		if (this.effectIdx > 14) this.effectIdx = 0;
	}

	public void updateEffectQueue()
	{
		// frame code -1 ends, -2 loops, -99 ends and takes the effect off its layer
		for (int i = 0; i < 15; i++)
			if (this.queuedEffects[i].state == 10) {
				int _c = this.queuedEffects[i].frameData[this.queuedEffects[i].frame][0];
				if (_c == -1) {
					this.queuedEffects[i].state = 0;
					this.queuedEffects[i].frame = 0;
				} else if (_c == -2) {
					this.queuedEffects[i].frame = 0;
				} else if (_c == -99) {
					this.queuedEffects[i].state = 0;
					this.queuedEffects[i].frame = 0;
					removeNodeFromLayer(this.queuedEffects[i]);
				}
				// The frame advances after the reset, so a -2 loop resumes at frame 1. Frame 0 is
				// shown only on the first pass.
				this.queuedEffects[i].frame += 1;
			}
	}

	public void spawnUnits(int[][] spawnInfo)
	{
		// Row layout: [0] id, [1] x, [2] y, [3] code (also the level for stats), [4] and [5]
		// passed to spawnCharacter, [6] spawn group.
		for (int i = 0; i < spawnInfo.length; i++) {
			BattleUnit _m = spawnCharacter(spawnInfo[i][0],
                    spawnInfo[i][3], 1,
                    spawnInfo[i][1], spawnInfo[i][2],
                    spawnInfo[i][4], spawnInfo[i][5], 0, 1);
			applyBattleStatsForLevel(_m, spawnInfo[i][3]);

			initUnitState(_m, 2, _m.unitId, 0, 1);
			this.unitAnimator.setMainAI(_m, 25);
			_m.targetId = -1;
			_m.setAnimation("standing", true, 11);
			_m.spawnGroup = spawnInfo[i][6];
			_m.isSummoned = true;
		}
	}

	public static void pushOverlay(Entity node) {
		effectPool[2].remove(node);
	}

	public void addSkillEffect(AtlasRegions fr, int[][] fd, int x, int y, int stopHit, int priority)
	{
		// Round-robin placement uses only slots 2 to 11. Slots 0 and 1 are reached only through an
		// explicit priority.
		int i = this.skillEffectIdx + 2;
		if (priority != -1) i = priority;
		this.skillEffects[i].renderer = fr;
		this.skillEffects[i].x = x;
		this.skillEffects[i].y = y;
		this.skillEffects[i].slot = stopHit;
		this.skillEffects[i].frame = 0;
		this.skillEffects[i].state = 10;
		this.skillEffects[i].frameData = fd;
		// The rotation counter advances even when priority chose the slot.
		this.skillEffectIdx += 1;

		if (this.skillEffectIdx > 9) this.skillEffectIdx = 0;
	}


	public void drawSkillEffects(SpriteBatch sb, int sx, int sy)
	{
		// slot 999 is drawn without subtracting the map scroll
		for (int i = 0; i < 12; i++)
			if (this.skillEffects[i].state == 10) {
				// Frame row columns (six wide, as DrawObject reads them): [0] atlas frame or control
				// code, [2] y offset, [3] scale for both axes, [5] alpha in percent.
				int _c = this.skillEffects[i].frameData[this.skillEffects[i].frame][0];
				float _t = this.skillEffects[i].frameData[this.skillEffects[i].frame][5] / 100.0F;
				if (_c > -1) {
					// The batch colour is saved and restored, so the alpha change affects only
					// this draw.
					Color _cc = sb.getColor().cpy();
					sb.setColor(1.0F, 1.0F, 1.0F, _t);
					if (this.skillEffects[i].slot != 999) {
						this.skillEffects[i].renderer.drawRegionScaled(sb, _c,
								this.skillEffects[i].x + sx - MapScroller.scrollX,
								this.skillEffects[i].y + sy + this.skillEffects[i].frameData[this.skillEffects[i].frame][2],
								this.skillEffects[i].frameData[this.skillEffects[i].frame][3],
								this.skillEffects[i].frameData[this.skillEffects[i].frame][3]);
					} else {
						this.skillEffects[i].renderer.drawRegionScaled(sb, _c,
								this.skillEffects[i].x + sx,
								this.skillEffects[i].y + sy + this.skillEffects[i].frameData[this.skillEffects[i].frame][2],
								this.skillEffects[i].frameData[this.skillEffects[i].frame][3],
								this.skillEffects[i].frameData[this.skillEffects[i].frame][3]);
					}
					sb.setColor(_cc);
				} else if (_c == -3) {
					if (this.skillEffects[i].slot != 999) {
						this.skillEffects[i].renderer.drawRegion(sb, 3,
								this.skillEffects[i].x + sx - MapScroller.scrollX,
								this.skillEffects[i].y + sy + this.skillEffects[i].frameData[this.skillEffects[i].frame][2]);
					} else {
						this.skillEffects[i].renderer.drawRegion(sb, 3, this.skillEffects[i].x + sx, this.skillEffects[i].y + sy + this.skillEffects[i].frameData[this.skillEffects[i].frame][2]);
					}
				} else if (_c == -2) {
					// Code -2 redraws the frame stored in row 0.
					int _frame = this.skillEffects[i].frameData[0][0];
					if (this.skillEffects[i].slot != 999) {
						this.skillEffects[i].renderer.drawRegion(sb, _frame,
								this.skillEffects[i].x + sx - MapScroller.scrollX,
								this.skillEffects[i].y + sy + this.skillEffects[i].frameData[this.skillEffects[i].frame][2]);
					} else {
						this.skillEffects[i].renderer.drawRegion(sb, _frame,
								this.skillEffects[i].x + sx,
								this.skillEffects[i].y + sy + this.skillEffects[i].frameData[this.skillEffects[i].frame][2]);
					}
				}
			}
	}


	public void updateSkillEffects()
	{
		for (int i = 0; i < 12; i++)
			if (this.skillEffects[i].state == 10) {
				int _c = this.skillEffects[i].frameData[this.skillEffects[i].frame][0];
				if (_c == -1) {
					this.skillEffects[i].state = 0;
					this.skillEffects[i].frame = 0;
				} else if (_c == -2) {
					this.skillEffects[i].frame = 0;
				} else if (_c == -99) {
					this.skillEffects[i].state = 0;
					this.skillEffects[i].frame = 0;
				} else if (_c == -3) {
					// Code -3 jumps to length - 3 and the increment below lands on length - 2. A
					// 10-row effect continues at row 8.
					int _last = this.skillEffects[i].frameData.length;
					this.skillEffects[i].frame = (_last - 3);
					// The -3 marker also advances exState from 100: to 3 when effectFlag is set,
					// otherwise to -10.
					if (exState == 100) {
						if (this.effectFlag) {
							setExState(3);
						}
						else {
							setExState(-10);
						}
					}
				}
				this.skillEffects[i].frame += 1;
			}
	}

	public void stopSkillEffects()
	{
		for (int i = 0; i < 12; i++)
			if (this.skillEffects[i].state == 10) {
				this.skillEffects[i].state = 0;
				this.skillEffects[i].frame = 0;
			}
	}

	public void spawnAllyAt(BattleUnit u)
	{
		int _tx = u.x + 193;
		// The ally spawns 193 ahead of the unit, or 193 to the left when facing is 3.
		if (u.facing == 3) _tx = u.x - 193;
		spawnAllyUnit(_tx, 0, u, getUnitId(u), 500, 800, 1, -1);
	}

	private void queueDefaultEffects(int state)
	{
		// Ids are state * 100 plus 10 and 12 to 16, skipping 11. State 2 gives 210 and 212 to 216.
		placeUiNode(state, state * 100 + 10, 11, 0, 0);
		placeUiNode(state, state * 100 + 12, 11, 0, 0);
		placeUiNode(state, state * 100 + 13, 11, 0, 0);
		placeUiNode(state, state * 100 + 14, 11, 0, 0);
		placeUiNode(state, state * 100 + 15, 11, 0, 0);
		placeUiNode(state, state * 100 + 16, 11, 0, 0);
	}

	private void handleSpecialSkill(int id)
	{
		if (id > -1) {
			// Only ids 78 and 59 trigger an event, and every other id is ignored.
			if (id == 78) {
				applyEvent(id);
			} else if (id == 59) {
				applyEvent(id);
			}
		}
	}

	private void loadTankState()
	{
		tankId = -1;
		pendingCallFlag = -1;
		tankWaitTicks = 0;
		tankSlotIdx = -1;
		spawnCounter = 0;
		tankUsedTicks = 0;
		int _code = UserData.usedTankData.CharCode;
		long _sn = UserData.usedTankData.getTankSN();
		// battleSeed (the tank's SN, -1 without one) is also what the arena's event 505 spawns.
		battleSeed = _sn;
		// tankId is resolved only in battleMode 0 and 1. In any other mode it stays -1 and
		// updateTankState does nothing.
		if (battleMode == 0) {
			battleSeed = _sn;
			if (battleSeed > -1L) {
				tankId = UserData.mTroopDataList_.get(battleSeed).iID_;
			} else
				tankId = -1;
		}
		if (battleMode == 1) {
			battleSeed = _sn;
			if (battleSeed > -1L) {
				tankId = UserData.mTroopDataList_.get(battleSeed).iID_;
			} else
				tankId = -1;
		}
	}

	private void updateTankState()
	{
		if (tankId > -1) {
			int _cap = 350;
			if (pendingCallFlag == -1) {
				tankWaitTicks += 1;
				// The wait counter saturates at 350 ticks, then marks the call as pending.
				if (tankWaitTicks > _cap) {
					tankWaitTicks = _cap;
					pendingCallFlag = 1;
				}
			}
			if ((autoCallFlag == 0) && (pendingCallFlag == 1)) {
                instance.spawnTroopUnit(0, battleSeed, -1, 10);
				autoController.setTankButtonState(0);
			}

			if ((pendingCallFlag == 100) && (bossUnit2 != null)) {
				if (bossUnit2.actionState == 10) {
					if ((this.tankTimeLeft > 0) && (battleMode == 0)) {
						// One unit is removed every 5 frames, so tankTimeLeft 30 lasts about 150
						// frames. This happens only in battleMode 0.
						if (MainGame.frameCount % 5 == 0) {
							this.tankTimeLeft -= 1;
						}
						// Once tankTimeLeft reaches 0, the > 0 guard stops it, so the command and
						// message fire once.
						if (this.tankTimeLeft < 1) {
							bossUnit2.nextCommand = 12;
							showMessage(21);
						}
					}
				} else if (bossUnit2.lifeState == -10) {
					autoController.setTankButtonState(-10);
					bossUnit2 = null;
				}
			}
		}
	}

	public void resetTankCounters() {
		bossWaitFlag = -1;
		idleTimer = 0;
	}
	public static final int MAX_DISTANCE = 1250;
	public static final float SPEED_SCALE = 1.33F;
	public static final int HERO_OFFSET = 170;
	public static final int UNIT_SPACING = 50;
	public static final int DEFAULT_FRAME_DELAY = 20;
	public static int enemyLevel;
	public static final int MAX_SPEED_LEVEL = 3;
	public static final int FLAG_ON = 1;
	public static int loadCount;
	public static final int MODE_ARENA = 1;
	public static int pauseCount;
	public static int arenaMode;
	public static final int ONE_STEP = 1;
	public static float unitScale;
	public static final int TEAM_PLAYER = 0;
	public static final int TEAM_ENEMY = 1;
	public static final int DEFAULT_STEP = 1;
	public static int rewardSetId;
	public static int arenaType;
	public static int bossIndex;
	public static int countRewards;
	public static final int SIDE_LEFT = 0;
	public static int lastSkill;
	public static int worldBossFlag;
	public static ObjectList<Entity> entities;
	public static int comboCount;
	public static int goldEarned;
	public static int winCondition;
	public static int targetIndex;
	public static int remainingEnemies;
	public static int totalEnemies;
	public static int focusUnit;
	public static boolean bossAppeared;
	public static int damageTotal;
	public static boolean canSummon;
	public static int elapsedFrames;
	public static int lastEvent;
	public static int summonCooldown;
	public static int waveNumber;
	public static BattleUnit boss;
	public static int idleFrames;
	public static int pauseFrames;
	public static float totalMana;
	public static float totalRegen;
	public static float[] slotCooldowns;
	public static float[] enemySlotCooldowns;
	public static BattleUnit selectedHero;
	public static boolean heroSelected;
	public static int skillUseCount;
	public static int autoMode;
	public static int tutorialState;
	public static int idleHintState;
	public static boolean bossWarning;
	private static float dropRate;
	public static final float SLOW_RATE = 0.6F;
	/**
	 * -1 means no override. Any other value replaces stageId at the start of initBattle.
	 */
	public static int forcedStageId = -1;
	public static int defaultLevel = 5;
	public static boolean debugMode = false;
	public static boolean godMode = false;
	public static boolean freeSummon = false;
	public static boolean fastMode = false;
	public static boolean testEnemy = false;
	public static int frameCounter = 0;
	public static int playerCount = 1;
	public static float speedNormal = 1.0F;
	public static float speedArena = 0.75F;
	public static float speedDefault = 1.0F;
	public static float speedTutorial = 0.71F;
	public static float scaleNormal = 1.0F;
	public static float scaleArena = 1.2F;
	public static float scalePvp = 1.25F;
	public static int selectedTab = 0;
	public static int soundOn = 1;
	public static int musicOn = 1;
	public static int enemyVariant = 49;
	public static int pvpMode = 0;
	public static int arenaTypeNormal = 0;
	public static int arenaTypeSpecial = 2;
	public static boolean surrendered = false;
	/**
	 * Highest key saved so far, encoded as difficulty * 10000 + stageId.
	 */
	private static int bestStageKey;
	public static boolean skillLocked;
	public int timeLimit;
	public int bonusPoints;
	public int cameraSpeed;
	public int snState;
	public int unitCount;
	public int touchOption;
	public int feverGauge;
	public boolean feverOn;
	public boolean storyPlaying;
	public boolean scriptRunning;
	public int selectedSlot;
	public MapScroller camera = MapScroller.getInstance();
	public int tutorialCounter;
	public int arenaRound;
	public boolean bossKilled;
	public int reviveCount;
	public boolean firstStart;
	public int specialDungeon;
	private int maxSelect;
	private int rewardState;
	private int lastTouchTime;
	private int spawnLimit;
	private int extraEnemies;
	private int pendingSkill;
	private String stageType;
	private int snIndex;
	private int snTimer;
	private int snDelay;
	private int snCommand;
	private int manaLevel;
	private BattleUnit tutorialTarget;
	private boolean arenaStarted;
	private int goldCounter;
	private boolean resultShown;
	private EffectLayer effectLayer;
	private boolean revived;
	private int reviveTimer;
	private boolean skipIntro = false;
	public int[][] laneMap;
	public boolean[][] laneUsed;
	public int[] damageDealt = new int[2];
	public int[] killCounts = new int[2];
	public BattleModeController modeController = new BattleModeController();
	public SkillGauge skillGauge = new SkillGauge();

	private void updateTutorial() {
		if (com.aw.mTutorial.TutorialManager.isContinueForceTutorial()) {
			// The idle hint is shown once. idleHintState leaves -1 and the frame count is held at
			// 300.
			if (idleHintState == -1 && ++idleFrames > 300) {
				idleFrames = 300;
				idleHintState = 1;
				showMessage(39);
			}
			if (tutorialState == 100 && tutorialTarget != null) {
				if (tutorialTarget.lifeState == 10) {
					// The countdown runs only while the target is in state 10 and pvpMode is 0.
					if (tutorialCounter > 0 && pvpMode == 0) {
						// count down once every five frames
						if (MainGame.frameCount % 5 == 0) {
							tutorialCounter--;
						}
						// This fires only once, because the counter has reached 0 and the
						// enclosing check needs it above 0.
						if (tutorialCounter < 1) {
							tutorialTarget.order = 12;
							showMessage(21);
						}
					}
				} else if (tutorialTarget.hp == 0) {
					skillGauge.change(-10);
					tutorialTarget = null;
				}
			}
		}
	}

	/**
	 * Resets all per-battle state, maps stageId to the real stage and mode, and builds units,
	 * camera and enemy counts. Many steps read what an earlier step set, so the order matters.
	 */
	public void initBattle() {
		int enemySlot = 1;
		surrendered = false;
		pauseFrames = 0;
		resetEnergy();
		resetTurns();
		com.talsano.mysticheroes.google.effect2.EffectPool.getInstance().clear();
		GameChtText.setBattleMsg();
		GameChtText.initBattleDefaultText();
		GameChtText.initBattleSnText();
		ActiveSkillText.loadActiveSkillText();
		heroSelected = false;
		selectedHero = null;
		ReplayScreen.visible = false;
		skillLocked = false;
		firstStart = true;
		lastTouchTime = -1000;
		elapsedFrames = 0;
		skillUseCount = 0;
		frameCounter = 0;
		touchX = -1;
		touchY = -1;
		reviveTimer = 0;
		reviveCount = 0;
		revived = false;
		killCount = 0;
		arenaMode = 0;
		waveNumber = 1;
		focusUnit = -1;
		comboCount = 0;
		speedLevel = 1;
		selectedSlot = -1;
		// The slot count has to be known before resetSlots. Arena battles raise it to 7 later,
		// before the cooldown arrays are sized.
		StaticData.TOTAL_SLOT_NUM = 6;
		if (BattleStageManager.stageDeckSlotCount == 7) {
			StaticData.TOTAL_SLOT_NUM = 7;
		}
		resetSlots();
		resetTimers();
		goldCounter = 0;
		bossKilled = false;
		feverOn = false;
		bossWarning = false;
		feverGauge = 0;
		SkillGauge.level = 0;
		goldEarned = 0;
		unitScale = scaleNormal;
		setStageTheme(-1);
		battleMode = 0;
		bonusPoints = 0;
		rewardState = 0;
		resetBattleFlags();
		clearUnits();
		MapScroller.resetScroll();
		manaLevel = 0;
		summonCooldown = 31;
		AttackPool.getInstance().clear();
		effectLayer = new EffectLayer();
		battleEnded = false;
		damageTotal = 0;
		autoMode = 0;
		resultShown = false;
		lastEvent = -1;
		canSummon = true;
		EnemyScheduler.snSpecialCht = null;
		lastSkill = -1;
		bossIndex = -1;
		// Picks a variant from 42 to 44 each battle.
		enemyVariant = MathUtil.nextSeededNonNegative(3) + 42;
		modeController.reset();
		touchOption = 0;
		pendingSkill = -1;
		skillCounts[0] = skillCounts[1] = skillCounts[2] = 0;
		snState = -1;
		BattleLog.clear();
		bossAppeared = false;
		arenaStarted = false;
		initLeaderSlots(true);
		boss = null;
		clearEffectQueue();
		stageType = "quest";
		touchEnabled = true;
		if (forcedStageId != -1) {
			stageId = forcedStageId;
		}
		countRewards = 1;
		// Stage ids above 1000 encode a mode rather than a stage. 1001 becomes arena stage 1 and
		// 5000+ becomes the world boss stage mWorldBossID + 400.
		if (stageId > 1000) {
			if (stageId == 1001) {
				battleMode = 1;
				arenaType = arenaTypeNormal;
				stageId = 1;
				pvpMode = 1;
				if (arenaType == arenaTypeNormal) {
					stageType = "arena";
					arenaMode = MODE_ARENA;
					countRewards = 0;
					if (StaticData.isReplay) {
						// Arena always uses seed 1000. Replays also reseed RandomUtil with it, so
						// a replay draws the same random sequence as the recorded fight.
						StaticData.nSeed = 1000;
						MathUtil.setSeed((long) StaticData.nSeed);
					} else {
						StaticData.initNSeed();
						StaticData.nSeed = 1000;
					}
				}
			} else if (stageId > 4999) {
				pvpMode = 0;
				stageId = StaticData.mWorldBossID + 400;
				battleMode = 2;
				worldBossFlag = 1;
				stageType = "worldboss";
				countRewards = 1;
				StaticData.initNSeed();
			}
		} else if (stageId == 700) {
			// Mine battles map side 0 to stage 2 and side 1 to stage 1. Any other side keeps 700.
			if (MineBattleScreen.mineType == 0) {
				stageId = 2;
			} else if (MineBattleScreen.mineType == 1) {
				stageId = 1;
			}
			pvpMode = 0;
			stageType = "mineBattle";
			countRewards = 1;
			StaticData.initNSeed();
		} else if (stageId > 599) {
			pvpMode = 0;
			battleMode = 7;
			stageType = "daily";
			countRewards = 1;
			StaticData.initNSeed();
		} else if (stageId > 499) {
			pvpMode = 0;
			battleMode = 1;
			stageType = "daily";
			countRewards = 1;
			StaticData.initNSeed();
			// Daily stages 500 to 505 use theme 0 and 506 to 511 use theme 3. Other ids keep the
			// -1 theme set above.
			if (stageId > 499 && stageId < 506) {
				setStageTheme(0);
			} else if (stageId > 505 && stageId < 512) {
				setStageTheme(3);
			}
		} else {
			StaticData.initNSeed();
			pvpMode = 0;
		}
		// battleType overrides the stage type after the id mapping. A guild raid also replaces
		// stageId with the raid's own stage.
		if (BattleStageManager.battleType == BattleStageManager.BATTLE_TYPE_INFINITETOWER) {
			stageType = "endlessTower";
		} else if (BattleStageManager.battleType == BattleStageManager.BATTLE_TYPE_GUILD_RAID) {
			stageType = "guildRaid";
			stageId = GuildRaidStage.currentRaidId;
		}
		// resultStage is only valid after initStage, and everything below reads it.
		BattleStageManager.getInstance().initStage(stageId, stageType);
		loadStageAssets();
		specialDungeon = BattleStageManager.resultStage.specialDungeon;
		if (specialDungeon == 0) {
			dropRate = 0.2F;
		} else {
			dropRate = 0.6F;
		}
		rewardSetId = BattleStageManager.resultStage.rewardSetID;
		// Only battleType 0 picks the enemy level by difficulty. Every other type uses the normal
		// column.
		if (BattleStageManager.battleType == BattleStageManager.BATTLE_TYPE_STAGE) {
			if (BattleStageManager.currentDifficulty == 0) {
				enemyLevel = BattleStageManager.resultStage.enemyLevelNormal;
			} else if (BattleStageManager.currentDifficulty == 1) {
				enemyLevel = BattleStageManager.resultStage.enemyLevelHard;
			} else if (BattleStageManager.currentDifficulty == 2) {
				enemyLevel = BattleStageManager.resultStage.enemyLevelHell;
			} else if (BattleStageManager.currentDifficulty == 3) {
				enemyLevel = BattleStageManager.resultStage.enemyLevelNightmare;
			}
		} else {
			enemyLevel = BattleStageManager.resultStage.enemyLevelNormal;
		}
		if (StageMissionManager.specialEnabled) {
			// Adds a special mission offset taken from difficulty, the 1-based chapter and stageId
			// / 20. For example, stage 45 reads column 2.
			enemyLevel = BattleStageManager.SP_MISSION_LV_2[BattleStageManager.currentDifficulty][StageMissionManager.selectedStage - 1][stageId / 20] + enemyLevel;
		}
		timeLimit = BattleStageManager.resultStage.stageInfo[9];
		initTimer();
		BattleLog.startTime = TimeUtils2.formatDashDateTime(TimeUtils2.currentMillis());
		BattleLog.stageId = Integer.toString(stageId);
		// The side bonus rows must exist before the first unit is spawned (applyUnitBonus).
		initBuffs();
		// The map sets mapWidth and the edges, which place the prePosition units.
		camera.loadMap(40, 40, 0);
		// In mode 0 the first script step runs before prepareStageUnits. In mode 2 the units are
		// prepared first.
		if (battleMode == 0) {
			skipIntro = false;
			storyPlaying = true;
			startScript(true, 23);
			spawnPrePositionUnits();
		} else if (battleMode == 2) {
			spawnPrePositionUnits();
			skipIntro = false;
			startScript(true, 23);
		} else {
			if (pvpMode == 1) {
				spawnPrePositionUnits();
			} else if (battleMode != 1 && battleMode != 7) {
				tutorialStep = -1;
			} else {
				spawnPrePositionUnits();
			}
			skipIntro = false;
			startScript(true, 23);
		}
		MapScroller.setLayout(pvpMode);
		loadTankState();
		spawnCount = 0;
		battlePhase = 0;
		MainGame.inputEnabled = true;
		initTutorialUi();
		spawnTimer = 0;
		spawnLimit = 100;
		units = new ObjectList<>();
		entities = new ObjectList<>();
		unitCount = 0;
		initBattle2();
		killCounts[0] = 0;
		killCounts[1] = 0;
		damageDealt[0] = 0;
		damageDealt[1] = 0;
		initChtStats();
		HitCounter.count = 0;
		HitCounter.best = 0;
		initEventQueue();
		initMap();
		createEffectPool();
		gameSpeed = speedNormal;
		if (pvpMode == 1) {
			StaticData.TOTAL_SLOT_NUM = 7;
		}
		// setUpBattle sized the slot arrays before this battle's slot count was known: size them again.
		initSlotArrays();
		initLayers();
		// The stage's map objects (mapObj), released again by disposeBattle.
		mapEffects.create();
		mapEffects.loadMapEffects();
		initTeamGauge(0);
		initTeamGauge(1);
		selectedUnit = -1;
		maxSelect = 4;
		targetIndex = -1;
		int heroPosition = BattleStageManager.resultStage.heroPosition;
		// The hero start is at least 480, and 1350 on grandFather stages. For example, position
		// 300 with margin 100 gives startX 580 and scrollX 130.
		if (heroPosition < 480) {
			heroPosition = 480;
		}
		int startX = (BattleStageManager.resultStage.grandFather == 1 && heroPosition < 1350 ? 1350 : heroPosition)
				+ MapScroller.leftEdgeWidth;
		MapScroller.scrollX = startX - 550 + MapScroller.leftEdgeWidth;
		// Scroll is capped so the view does not pass the right edge of the map.
		if (MapScroller.scrollX > MapScroller.mapWidth - MainGame.viewWidth) {
			MapScroller.scrollX = MapScroller.mapWidth - MainGame.viewWidth;
		}
		// heroes was emptied above (initLeaderSlots), so heroes[0] is set here only when a setup
		// call since then has spawned the lead hero.
		if (heroes[0] != null) {
			heroes[0].lifeState = -10;
		}
		initHeroState();
		extraEnemies = 0;
		resetDistance();
		ChtPosition.setDist(0);
		initBackground();
		initRewards();
		cameraSpeed = 10;
		setCameraTarget(-999999);
		// Stage 439 has its own music, camera speed, target and tutorial game speed.
		if (stageId == TUTORIAL_STAGE_ID) {
			SoundManager.getInstance().playSpecialBgm();
		} else {
			SoundManager.getInstance().playDefaultBgm();
		}
		slotCooldowns = null;
		// Both cooldown arrays are sized after the pvp slot count is final, and the slot loops
		// below rely on that length.
		slotCooldowns = new float[StaticData.TOTAL_SLOT_NUM];
		enemySlotCooldowns = null;
		enemySlotCooldowns = new float[StaticData.TOTAL_SLOT_NUM];
		if (pvpMode == 0) {
			spawnEnemyPortraits();
			if (battleMode == 0) {
				if (stageId == TUTORIAL_STAGE_ID) {
					cameraSpeed = 1;
					setCameraTarget(460);
					gameSpeed = speedTutorial;
				}
			} else if (battleMode == 4) {
				gameSpeed = speedDefault;
			}
			initLeaderSlots(true);
			spawnLeaderHero(startX);
			modeController.start();
			// Mode 4 spawns no initial enemies, and its enemy count comes from
			// minionArrangement_en instead of the schedule.
			if (battleMode != 4) {
				spawnChtArrangementUnits();
			}
			// the deck's troops charge and walk in through updateSpawns, which reads these timers
			initCooldowns(0);
			onCommandIssued(-1, 15, 0, 10, 0);
		} else if (pvpMode == 1) {
			if (arenaType == arenaTypeNormal) {
				unitScale = scaleArena;
				gameSpeed = speedArena;
				initLeaderSlots(true);
				initArrangedHeroes();
				spawnChtArrangementUnits();
				arenaRound = 0;
				initCooldowns(0);
				initCooldowns(1);
			} else if (arenaType == arenaTypeSpecial) {
				unitScale = scalePvp;
				initArrangedHeroes();
				arenaRound = 0;
				gameSpeed = speedDefault;
				initCooldowns(0);
				initCooldowns(1);
				focusOnLeadUnit();
			}
		}
		countUnits(0);
		if (pvpMode == 1) {
			countUnits(1);
		}
		for (int slot = 0; slot < StaticData.TOTAL_SLOT_NUM; slot++) {
			arrangedIds[0][slot] = (int) StaticData.chtArrangement[slot][0];
		}
		touchOption = BattleStageManager.resultStage.touchOption;
		resetDrag();
		battlePhase = battlePhase3 = 1;
		changeSpeed(1, -1);
		enemyScheduler.startScheduler(110);
		if (winCondition == 1) {
			int enemyCount;
			if (battleMode != 4) {
				enemyCount = 0;
				for (int index = 0; index < EnemyScheduler.scheduleData.length; index++) {
					// Only these schedule types are counted and preloaded. Types 12, 13, 6 and 7
					// count only when column 5 is above 99, and an entry counts only when column 4
					// is 1.
					if (EnemyScheduler.scheduleData[index][1] == 12 || EnemyScheduler.scheduleData[index][1] == 13
							|| EnemyScheduler.scheduleData[index][1] == 2 || EnemyScheduler.scheduleData[index][1] == 5
							|| EnemyScheduler.scheduleData[index][1] == 3 || EnemyScheduler.scheduleData[index][1] == 6
							|| EnemyScheduler.scheduleData[index][1] == 7 || EnemyScheduler.scheduleData[index][1] == 8
							|| EnemyScheduler.scheduleData[index][1] == 11 || EnemyScheduler.scheduleData[index][1] == 9) {
						if (EnemyScheduler.scheduleData[index][4] == 1) {
							if (EnemyScheduler.scheduleData[index][1] != 12 && EnemyScheduler.scheduleData[index][1] != 13) {
								if (EnemyScheduler.scheduleData[index][1] != 6 && EnemyScheduler.scheduleData[index][1] != 7) {
									enemyCount += EnemyScheduler.scheduleData[index][2];
								} else if (EnemyScheduler.scheduleData[index][5] > 99) {
									enemyCount += EnemyScheduler.scheduleData[index][2];
								}
							} else if (EnemyScheduler.scheduleData[index][5] > 99) {
								enemyCount += EnemyScheduler.scheduleData[index][2];
							}
						}
						// Preloading covers every listed entry, counted or not. The unit id is
						// taken from the thousands digits, so 12345678 gives 345.
						actionScheduler.loadTexture(EnemyScheduler.scheduleData[index][6] % 1000000 / 1000);
					}
				}
			} else {
				int[][] minionArrangement_en = StaticData.minionArrangement_en;
				enemyCount = 0;
				for (int index = 0; index < minionArrangement_en.length; index++) {
					int minionId = minionArrangement_en[index][0];
					if (minionId > -1) {
						enemyCount += ChtDataManager.getEntryCount(minionId);
					}
				}
			}
			// With winCondition 1 the remaining count starts equal to the total. With 13 the total
			// is fixed at 20 and the remaining count starts from 0.
			remainingEnemies = totalEnemies = extraEnemies + enemyCount;
		} else if (winCondition == 13) {
			remainingEnemies = 0;
			totalEnemies = 20;
		}
		if (skipIntro) {
			battlePhase = battlePhase3 = 20;
		}
		if (pvpMode == 0) {
			startIntro();
		}
		totalRegen = 0.0F;
		totalMana = 0.0F;
		// sum up the team's battle stats and remember each slot's cooldown stat
		for (int slot = 0; slot < StaticData.TOTAL_SLOT_NUM; slot++) {
			int chtId = (int) StaticData.chtArrangement[slot][0];
			long chtKey = StaticData.chtArrangement[slot][2];
			// Slots without a character id or key add nothing to the totals.
			if (chtId > -1 && chtKey > -1L) {
				float[] totalStatusForBattle = ChtDataManager.getTotalStatusForBattle(chtId, 1, 0, chtKey, -1);
				float regen = totalStatusForBattle[26];
				float mana = totalStatusForBattle[25];
				float cooldown = totalStatusForBattle[18];
				totalRegen = regen + totalRegen;
				totalMana += mana;
				// Slot 0's cooldown is never stored, so it stays 0.
				if (slot > 0) {
					slotCooldowns[slot] = cooldown;
				}
			}
		}
		if (BattleStageManager.battleType == BattleStageManager.BATTLE_TYPE_ARENA) {
			// Enemy cooldowns also start at slot 1, since enemySlot begins at 1.
			// ArenaScreen.enemyUnits is looked up by character id.
			for (; enemySlot < StaticData.TOTAL_SLOT_NUM; enemySlot++) {
				int chtId = (int) StaticData.chtArrangement_en[enemySlot][0];
				if (chtId > -1) {
					float[] enemyStats = ArenaScreen.charCombatMap.get(chtId).statRates;
					if (enemyStats != null) {
						enemySlotCooldowns[enemySlot] = enemyStats[18];
					}
				}
			}
		}
		if (BattleStageManager.battleType == BattleStageManager.BATTLE_TYPE_INFINITETOWER) {
			modeController.prepare();
			initTowers();
		}
		System.gc();
	}

	public void loadTestArrangement() {
		// Copies 7 slots of 5 columns, so both arrangement tables need at least that size.
		for (int slot = 0; slot < 7; slot++) {
			for (int column = 0; column < 5; column++) {
				StaticData.chtArrangement_en[slot][column] = StaticData.chtArrangement_test[slot][column];
			}
		}
	}

	public void setBattlePhase(int phase) {
		GameConfig2.battlePhase = phase;
	}

	public void applyAreaEffect(int amount) {
		// Acts only while the lead hero is in state 10, and the hero is always affected. heroes[0]
		// must not be null.
		if (heroes[0].lifeState == 10) {
			setUnitHpPercent(heroes[0], amount, 10);
			ObjectList2<BattleUnit> list = getUnitList(10);
			for (int index = 0; index < list.size; index++) {
				BattleUnit target = list.get(index);
				// 70% chance for each unit within 800 of the hero
				if (target.lifeState == 10 && MathUtil.rollPercent(70) && Math.abs(heroes[0].x - target.x) < 800) {
					setUnitHpPercent(target, amount, 10);
				}
			}
		}
	}

	public void startScript(boolean start, int delay) {
		if (start) {
			snIndex = 0;
			// scriptRunning is set before step 0 runs, so a sequence that starts with 99 is
			// switched off at once. snState becomes 0 only after that first step.
			this.scriptRunning = start;
			runScriptStep(0);
			snState = 0;
		}
	}

	// runs one command of the stage's scripted sequence
	public void runScriptStep(int step) {
		// Each sn row is laid out as command, delay, then arguments. The sequence must contain a
		// 99 row, because updateScript reads sn[snIndex] until it meets one.
		snCommand = BattleStageManager.resultStage.sn[step][0];
		snDelay = BattleStageManager.resultStage.sn[step][1];
		snTimer = 0;
		if (snCommand == 1) {
			spawnScriptUnit(BattleStageManager.resultStage.sn[step][2], BattleStageManager.resultStage.sn[step][3]);
		} else if (snCommand == 2) {
			// Talk lines take four arguments, the other commands take two.
			showFloatingText(BattleStageManager.resultStage.sn[step][2], BattleStageManager.resultStage.sn[step][3],
					BattleStageManager.resultStage.sn[step][4], BattleStageManager.resultStage.sn[step][5]);
		} else if (snCommand == 3) {
			focusOnPosition(BattleStageManager.resultStage.sn[step][2], BattleStageManager.resultStage.sn[step][3]);
		} else if (snCommand == 6) {
			// The 99999 damage to the lead hero is applied through applyDamage rather than by
			// setting hp directly.
			applyDamage(heroes[0], 99999);
		} else if (snCommand == 5) {
			playUnitAnimationByIndex(BattleStageManager.resultStage.sn[step][2], BattleStageManager.resultStage.sn[step][3]);
		} else if (snCommand == 8) {
			// Message ids from the script are offset by 21.
			showMessage(BattleStageManager.resultStage.sn[step][2] + 21);
		}
		// 99 ends the sequence
		if (snCommand == 99) {
			storyPlaying = false;
			scriptRunning = false;
			if (touchOption == 0) {
				battlePhase = battlePhase3 = 20;
			} else {
				battlePhase = battlePhase3 = 5;
			}
		}
		// This advances even after the 99 command, but scriptRunning is already false by then, so
		// no further row is read.
		snIndex++;
	}

	public void updateScript() {
		if (scriptRunning) {
			if (snIndex == 0) {}
			// A step fires when snTimer passes snDelay + 18, so the next command runs snDelay + 19
			// calls after the previous one. A delay of 23 waits 42 calls, and a delay of 0 still
			// waits 19.
			if (++snTimer > snDelay + 18) {
				snTimer = 0;
				if (BattleStageManager.resultStage.sn[snIndex][0] == 99) {
					// The end command waits for the camera to finish scrolling. Setting the timer
					// to snDelay + 16 means the check repeats every three calls instead of waiting
					// the full delay again.
					snTimer = snDelay + 16;
					if (MapScroller.effectAmount != 1) {
						runScriptStep(snIndex);
					}
				} else {
					runScriptStep(snIndex);
				}
			}
		}
	}

	public static void saveStageProgress() {
		if (!StaticData.isReplay) {
			// Key is difficulty * 10000 + stageId, so difficulty 2 stage 37 gives 20037. This
			// assumes stage ids below 10000, so any stage on a higher difficulty ranks above every
			// stage on a lower one.
			int stageKey = BattleStageManager.selectedDifficulty * 10000 + stageId;
			// The file is only rewritten when the key rises. Stage 250 and
			// replays never change it.
			if (stageKey > bestStageKey && stageId != 250) {
				bestStageKey = stageKey;
				UserDataStore.saveIntToFile("userData/normalStageInfo" + UserData.UIndex + "_" + UserData.selectedWorldIndex + ".txt", bestStageKey);
			}
		}
	}

	public static void loadStageProgress() {
		// Reads the file only once per run. progressLoaded must be set back to 0 before a changed
		// user or world index is read again.
		if (progressLoaded == 0) {
			progressLoaded = 1;
			bestStageKey = UserDataStore.loadIntFromFile("userData/normalStageInfo" + UserData.UIndex + "_" + UserData.selectedWorldIndex + ".txt");
			UserData.initLastBattleInfoFile();
		}
	}

	public static boolean isStageCleared() {
		// Uses the same key encoding as saveStageProgress, so the two must change together.
		int stageKey = BattleStageManager.selectedDifficulty * 10000 + stageId;
		// Every stage whose key does not exceed the best saved key counts as cleared. Stages 250,
		// 26 and 439 never do. Until loadStageProgress has run, bestStageKey is still its default
		// of 0.
		return stageId != 250 && stageId != 26 && stageId != TUTORIAL_STAGE_ID && stageKey <= bestStageKey;
	}
	// added to the stage level of pre-positioned units
	public static int BATTLE_OFFSET_X;
	public static int bossFlag;
	public static int focusOffset;
	public static int skipState;
	public static int endDelay;
	public static float totalAttack;
	public static int goldWagonRatio;
	public static int activeTickCount;
	public static int pendingPhase;

	public static int boostCount = 0;
	public static int battleStarted;

	public final void onEmptyHook(int first, int second, int third) {
	}

	public boolean isSnRunning;

	public int phase;

	
	// 変数（その他）
	public AtlasRegions cameraRight;

	public void skipScenario() {
		if (isSnRunning) {
			if (phase != 10) {
				isSnRunning = false;
				if (heroes[0] != null) {
					focusOnTarget(99999, heroes[0], false);
				}
				endDelay = 20;
			} else {
				skipState = 1;
				runScriptStep(BattleStageManager.resultStage.sn.length - 1);
				focusOnTarget(99999, heroes[0], false);
				enemyScheduler.skipScheduler();
			}
			flashPhase = 0;
			flashActive = true;
			flashTick = 0;
			isFinished = false;
			resetAllAttackCounts();
			if (pendingPhase == 1) {
				onPhase(pendingPhase);
			}
		}
	}

	public void playUnitAnimationByIndex(int index, int animType) {
		if (animType == 0) {
			chtArray[index].setAnimation("standing1", false, 12);
		} else if (animType == 1) {
			chtArray[index].setAnimation("attack2", false, 1);
		}
	}


	public void playUnitAnimations(int startIndex, int animType, int count) {
		for (int i = 0; i < count; ++i) {
			if (animType == 0) {
				chtArray[startIndex + i].setAnimation("standing1", false, 12);
			} else if (animType == 1) {
				chtArray[startIndex + i].setAnimation("attack2", false, 1);
			}
		}
	}


	public void playUnitAnimation(BattleUnit unit, int animType) {
		if (animType == 0) {
			unit.setAnimation("standing1", false, 12);
		} else if (animType == 1) {
			unit.setAnimation("attack2", false, 1);
		}
	}


	public void showFloatingText(int unitType, int level, int textIndex, int delay) {
		BattleUnit target = findUnitByType(unitType, level);
		if (target != null) {
			if (PHASE_FIRST == 0) {
				target.bubbleText = GameChtText.getSnText(stageId - 1, textIndex);
				target.bubbleType = 1;
			} else {
				target.bubbleText = BattleStageManager.resultStage.text[textIndex];
			}
			target.hitTextDelay = delay + 42;
			target.hitTextTimer = 0;
			aliveCount[target.team]++;
		}
	}

	public void focusOnLeadUnit() {
		focusOffset = 90;
		MapScroller.focusOn(heroes[0], true, false);
		MapScroller.scrollX = heroes[0].x + focusOffset;
	}

	public void followLeadUnitFocus() {
		if (dropCount == 0 && MapScroller.focusUnit != null) {
			MapScroller.scrollX = MapScroller.focusUnit.x + focusOffset;
		}
	}

	public final boolean canLeadUnitAct() {
		if (heroes[0].actionState == 10 && UnitMovement.getInstance().moveToPosition(heroes[0])) {
			return true;
		} else {
			return false;
		}
	}

	public void focusOnUnit(int focusId, int unitIndex) {
		if (focusId != 99999) {
			MapScroller.targetX = focusId;
		}
		MapScroller.scrollX = chtArray[unitIndex].x;
		MapScroller.focusOn(chtArray[unitIndex], false, false);
	}

	public void focusOnPosition(int focusId, int position) {
		if (focusId != 99999) {
			MapScroller.targetX = focusId;
		}
		MapScroller.focusUnit = null;
		MapScroller.scrollX = position;
		MapScroller.focusMode = 1;
		MapScroller.focusX = MapScroller.targetX + MapScroller.focusOffset;
	}

	public void focusOnTarget(int focusId, BattleUnit target, boolean instant) {
		if (focusId != 99999) {
			MapScroller.targetX = focusId;
		}
		MapScroller.scrollX = target.x;
		MapScroller.focusOn(target, false, instant);
	}

	public void resetCameraState() {
		MapScroller.focusTimer = 0;
	}

	private void renderFieldLayer(SpriteBatch batch) {
	}


	private int baseUnitCount, dropCount;

	private void initEventQueue() {
		eventQueue = new ObjectList<SlideInPanel>();
	}

	private void releaseEventQueue() {
		if (eventQueue != null) {
			eventQueue.release();
			eventQueue = null;
		}
	}

	// dismisses the panels already shown before queueing the new one
	private void queueEvent(int iconIndex, String title, String subtitle, int type) {
		if (eventQueue.size() > 0) {
			eventQueue.resetCursor();
			while (eventQueue.hasNext()) {
				SlideInPanel item = eventQueue.next();
				item.dismiss();
			}
		}
		eventQueue.addLast(new SlideInPanel(iconIndex, title, subtitle, type));
	}

	private void pushEvent(SlideInPanel event) {
		eventQueue.remove(event);
	}

	private void processEventQueue(SpriteBatch batch) {
		eventQueue.resetCursor();
		while (eventQueue.hasNext()) {
			SlideInPanel item = eventQueue.next();
			int result = item.render(batch, battleEffects, cameraRight);
			if (result == 0) {
				pushEvent(item);
			}
		}
	}

	private BattleUnit[][] formationGrid;

	public void spawnChtArrangementUnits() {
		for (int i = 0; i < 3; ++i) {
			int unitId = (int) StaticData.chtArrangement_en[7 + i][0];
			if (unitId != -1) {
				int level = (int) StaticData.chtArrangement_en[7 + i][1];
				int posIndex = (int) StaticData.chtArrangement_en[7 + i][2];
				int x = StaticData.DB_WAR_TOWER_POSITION[posIndex][0];
				int y = StaticData.DB_WAR_TOWER_POSITION[posIndex][1];

				if ((ChtData.CHT_DATA_ALL[unitId][0] % 1000) != 19) {
					spawnCharacter(unitId, level, 1, x, y, 1, -1, 0, 3);
				} else {
					BattleUnit giant = spawnCharacter(unitId, level, 1, MapScroller.mapWidth - 1000, ChtPosition.DEFAULT_GIANT_POSITION_Y + 10, 1, -1, 0, 1);
					giant.aiState = -1;
					giant.setAnimation("standing", true, 11);
					giant.isGiant = true;
					bossUnit = giant;
					WalkAttackAI.attackCount = 1;
					bossUnit.moveState = 3;
				}

			}
		}
	}

	public void spawnPrePositionUnits() {
		if ((BattleStageManager.resultStage.prePosition == null)) {
			return;
		}

		boolean bool = false;

		if (BattleStageManager.battleType == BattleStageManager.BATTLE_TYPE_GUILD_RAID) {
			bool = RaidProgress.getInstance().parse(GuildRaidStage.lastRaidLabel);
		} else{
			bool = true;
		}

		giantCount = 0;

		for (int i = 0; i < BattleStageManager.resultStage.prePosition.length; ++i) {
			int teamId = BattleStageManager.resultStage.prePosition[i][0][1];
			int isTeamTwo = BattleStageManager.resultStage.prePosition[i][0][2];
			int teamField = BattleStageManager.resultStage.prePosition[i][0][3];

			int curLength = BattleStageManager.resultStage.prePosition[i].length;

			for (int j = 1; j < curLength; ++j) {

				int initGi = -1;
				int unitId = BattleStageManager.resultStage.prePosition[i][j][0];
				int level = BattleStageManager.resultStage.prePosition[i][j][1];
				if (level > 999) {
					initGi = level / 1000;
					level = level % 1000;
				}

				int gi = 1;

				int initialPosX = BattleStageManager.resultStage.prePosition[i][j][2];
				int initialPosY = BattleStageManager.resultStage.prePosition[i][j][3];

				int unitId0 = ChtData.CHT_DATA_ALL[unitId][0] % 1000;

				if (unitId0 != 45) {
					if (teamId == 1) {
						if (unitId != 56 && unitId != 13){
							++baseUnitCount;
						}

						initialPosX = (MapScroller.mapWidth - MapScroller.rightEdgeWidth - initialPosX) - 0;
					} else if (teamId == 0) {
						initialPosX += MapScroller.leftEdgeWidth + 0;
					}

					int initialY = MapScroller.groundY + initialPosY;
					int type = BattleStageManager.resultStage.prePosition[i][j][4];

					int realLevel = level + BATTLE_OFFSET_X;

					if (unitId == 191) {
						++giantCount;
					}

					int gi2 = BattleStageManager.resultStage.prePosition[i][j][5];
					if (gi2 == 44) {
						if (ladderChoice > -1) {
							type = 44;
							if (ladderChoice == 2) unitId = 186;
							else if (ladderChoice == 3) unitId = 187;
							else if (ladderChoice == 0) unitId = 189;
							else if (ladderChoice == 1) unitId = 191;
						} else {
							continue;
						}
					} else if (gi2 == 45) {
						gi = 1000000 + BattleStageManager.resultStage.prePosition[i][j][6];
					}

					BattleUnit spawned = spawnCharacter(unitId, realLevel, gi, initialPosX, initialY, teamId, isTeamTwo, type, 1);
					if (teamField == 10) spawned.spawnFlag = 1;

					if (spawned.unitKind == 4) {
						WalkAttackAI.attackCount = BattleStageManager.resultStage.prePosition[i][j][7];
						bossUnit = spawned;
						bossUnit.moveState = 3;
						bossUnit.aiState = -1;
					}

					applyBattleStatsWithId(spawned, realLevel, initGi);

					if (type == 4444){
						java.util.Arrays.fill(spawned.skillCooldown, 0);
						spawned.attackCooldown = 0;
						spawned.moveCooldown = 0;
						spawned.towerHp = 0;
						spawned.knockbackDistance = 0.0F;
						spawned.maxHp = 1000000000;
						spawned.hp = 1000000000;
						spawned.retreatState = 0;
						spawned.retreatCount = 0;
					}

					if (spawned.unitType == 100) {
						if (gi2 == 45){
							spawned.levelOverride = gi % 1000;
						}
						setupUnit2(spawned, 0);
						spawned.moveState = 3;
					} else if (spawned.unitType == 70) {
						mapEffects.findNearestTarget(spawned);
					}
					initUnitState(spawned, 2, spawned.unitId, 0, 1);
					if (spawned.unitId == 107 && BattleStageManager.battleType == BattleStageManager.BATTLE_TYPE_DAILY) {
						float wagonStatus = 0;
						goldWagonRatio = BattleStageManager.goldWagonDropGoldRatio[BattleStageManager.selectedDailyDungeonDifficulty - 1];
						for (int h = 0; h < StaticData.TOTAL_SLOT_NUM; ++h) {
							int recentId = (int) StaticData.chtArrangement[h][0];
							long recentIdL = StaticData.chtArrangement[h][2];
							if (recentId > -1 && recentIdL > -1L) {
								float[] totalStatus = ChtDataManager.getTotalStatusForBattle(recentId, 1, 0, recentIdL, -1);
								wagonStatus += totalStatus[25];
							}
						}
						if (wagonStatus > 0.0F) {
							spawned.hp = spawned.maxHp = (int) (BattleStageManager.resultStage.prePosition[i][j][6] * wagonStatus);
						} else {
							spawned.hp = spawned.maxHp = BattleStageManager.resultStage.prePosition[i][j][6] * 1;
						}
					} else {
						int bonusType = BattleStageManager.resultStage.prePosition[i][j][6];
						if ((gi < 1000000) && (bonusType > -1)) {
							int act = bonusType % 1000;
							int xy = bonusType / 1000;
							if (act != 100) {
								spawned.setScale(act);
							}
							if (xy == 1) {
								spawned.bonusFlag = 1;
							}
							int curLev = BattleStageManager.resultStage.prePosition[i][j][7];
							int curLevel = BattleStageManager.resultStage.prePosition[i][j][8];
							int nextLevel = realLevel + curLev;
							if (nextLevel < 1) {
								nextLevel = 1;
							}
							float[] statData = ChtDataManager.getTotalStatusForBattle(spawned.unitId, nextLevel, 2, -1L, initGi);

							instance.applyCombatStats(spawned, curLev, statData);

							if (curLevel > -1) {
								spawned.maxHp += curLevel;
								spawned.hp = spawned.maxHp;
							}


							if (spawned.unitId == 268 || spawned.unitId == 176 || spawned.unitId == 261) {
								enemyBase = spawned;
								spawned.invincibleTimer = 30000;
							}
						}
						trackUnitWave(spawned, isTeamTwo, j, bool);
					}
				} else if (unitId0 == 45) {
					int act = ChtData.CHT_DATA_ALL[unitId][1] % 1000;

					if (act == 2 || act == 4) {
						int x, y, realLevel;
						if (teamId == 1) {
							x = MapScroller.mapWidth - MapScroller.rightEdgeWidth - initialPosX;
							y = MapScroller.groundY + initialPosY;
							realLevel = level + BATTLE_OFFSET_X;
						} else if (teamId == 0) {
							x = MapScroller.leftEdgeWidth + initialPosX;
							y = MapScroller.groundY + initialPosY;
							realLevel = level;
						} else {
							x = initialPosX;
							y = MapScroller.groundY + initialPosY;
							realLevel = level;
						}

						BattleUnit spawned = spawnCharacter(unitId, realLevel, 1, x, y, teamId, -1, 0, 1);
						applyBattleStatsForLevel(spawned, realLevel);

						if (act == 4) {
							spawned.moveState = 3;
							initUnitState(spawned, 2, spawned.unitId, 0, 1);
						}

						if (spawned.team == 1) {
							++baseUnitCount;
						}
						trackUnitWave(spawned, isTeamTwo, j, bool);
					}
				}
			}
		}
	}

	// in guild raids, records each wave unit or restores its remaining hp
	private void trackUnitWave(BattleUnit spawned, int isTeamTwo, int j, boolean bool) {
		spawned.waveKey = -1;
		int dataIndex = j - 1;
		if(BattleStageManager.battleType == BattleStageManager.BATTLE_TYPE_GUILD_RAID){
			spawned.waveKey = isTeamTwo*1000 + dataIndex;
			RaidProgress raidProgress = RaidProgress.getInstance();
			if (bool) {
				ArrayList<UnitData> wavesOfCurrentTurn = raidProgress.entriesByKey.get(isTeamTwo);
				if (wavesOfCurrentTurn == null) {
					wavesOfCurrentTurn = new ArrayList<UnitData>();
				}
				wavesOfCurrentTurn.add(new UnitData(isTeamTwo, dataIndex, spawned.unitId, 100));
				raidProgress.entriesByKey.put(isTeamTwo, wavesOfCurrentTurn);
			} else {
				if (spawned.team == 1) {
					ArrayList<UnitData> updateList = raidProgress.entriesByKey.get(isTeamTwo);
					UnitData dataFrom = updateList.get(dataIndex);
					int waveGroup2 = dataFrom.groupKey;
					int unitId2 = dataFrom.characterCode;
					int waveIndex2 = dataFrom.slot;
					int percentage = dataFrom.hpPercent;

					if ((spawned.unitId == unitId2 && spawned.unitGroup == waveGroup2) && (spawned.waveKey % 1000 == dataIndex)) {
						spawned.hp = percentage * spawned.maxHp / 100;
						if (spawned.hp < 1) {
							if (spawned.team == 0) {
								spawned.x = -150000000;
							} else {
								spawned.x = 150000000;
								baseUnitCount -= 1;
							}
							spawned.aiState = -1;
							spawned.attackCooldown = 0;
							spawned.moveCooldown = 0;
						}
					}
				}
			}
		}
	}

	private void tickEnemyBaseBoost() {
		if (++activeTickCount > 1000000000) {
			boostCount = 0;
		}
		if (activeTickCount % 1250 == 0) {
			boostCount++;
			boostTowerHp(50);
			showFormattedMessage(42, 50);
		}
	}

	public void boostTowerHp(int percent) {
		int curTowerHp = enemyBase.towerHp;
		enemyBase.towerHp = curTowerHp + (curTowerHp * percent / 100);
	}


	public boolean spawnTroopUnit(int side, long id, int unitId, int level) {
		int baseY = MapScroller.chtBaseY;
		int spawnY = baseY + 70;
		int spawnX = heroes[0].x - 850;
		int controlMode = 0;
		if (side == 1) {
			spawnX = heroes[1].x + 850;
			controlMode = 10;
		} else {
			pendingCallFlag = 100;
			this.ammoCount = (int) (6.0F * totalAttack) + 300;
			controlMode = 0;
		}
		if (side == 0) {
			if (id < 0) {
				return false;
			}
			unitId = UserData.mTroopDataList_.get(id).iID_;
			level = UserData.mTroopDataList_.get(id).iLevel_;
			autoController.setAutoCallVehicleEnabled(false);
		}
		BattleUnit spawned = spawnCharacter(unitId, level, 1, spawnX, spawnY, side, -1, 0, 1);
		applyBattleStatsForLevel(spawned, level);
		spawned.moveState = 3;
		unitAnimator.setMainAI(spawned, 10);
		initUnitState(spawned, 2, spawned.unitId, 0, controlMode);
		bossUnit2 = spawned;
		return true;
	}

	private void spawnFormationRow(int row) {
		battleStarted = 1;
		long[][] formationData = StaticData.chtArrangement_en;
		if (row != 0) {
			int rowIndex = row - 1;
			int start = 1 + rowIndex * 3;
			for (int i = start; i < start + 3; i++) {
				int unitId = (int) formationData[i][0];
				if (unitId > -1) {
					int level = (int) formationData[i][1];
					int count = ChtDataManager.getEntryCount(unitId);
					for (int j = 0; j < count; j++) {
						BattleUnit unit = spawnCharacter(unitId, level, 1, 0, 0, 1, 110 + row + 1, 0, -1);
						insertSortedUnit(unit, rowIndex);
						if (unitId != 56 && unitId != 13) {
							this.baseUnitCount++;
						}
					}
				}
			}
			for (int i = 0; i < this.formationGrid[rowIndex].length; i++) {
				BattleUnit unit = this.formationGrid[rowIndex][i];
				if (unit != null) {
					unit.x = rowX[rowIndex] - rowOffsets[i][0];
					unit.y = rowOffsets[i][1] + ChtPosition.DEFAULT_CHT_POSITION_Y + 12;
					unit.homeX = unit.x;
					unit.homeY = unit.y;
					unit.aiState = 0;
					unit.entityLayer = 2;
					effectPool[unit.entityLayer].add(unit);
					applyBattleStatsForLevel(unit, unit.spawnSlot);
					initUnitState(unit, 2, unit.unitId, 0, 1);
				} else {
					return;
				}
			}
			return;
		}
		this.baseUnitCount++;
	}

	private int getMaxUnitCount() {
		int cash = (UserResources.getCash() + MathUtil.nextSeededIntAlt(2)) - 4;
		return cash < 1 ? 1 : cash;
	}

	public static final int STEP_SIZE = 20;
	public static final float ASPECT_RATIO = 1.33F;

	public static final int REF_WIDTH = 960;
	public static final int REF_HEIGHT = 950;
	public static int arenaFlag;
	public static int battlePhase2;
	public static int lastSelectedSlot = -1;
	public static int lastTargetSlot = -1;

	public static final int UNIT_TYPE_HERO = 1;
	public static final int SLOT_COUNT        = 3;
	public static boolean     disabled   = false;
	public static float       attackRatio = 1.2f;
	private int[][] layoutPoints = effectPositions;
	private int layoutIndex;

	private void initTowers() {
		int[][] towerArrangement = StaticData.towerArrangement_en;


		// 기본 타워 타입 테이블
		int[] towerTypes = new int[] {35, 143, 219, 219, 220};
		int spawnTowerId = 0;


		// 5개 슬롯 배치 루프
		for (int slot = 0; slot < 5; ++slot) {

			// Column 0 is the character id and column 1 the level; column 5 equal to 1 marks the
			// slot for a random tower.
			int towerId = towerArrangement[slot][0];
			int towerLevel = towerArrangement[slot][1];
			// -1 = 빈 슬롯
			if (towerId <= -1) {
				continue;
			}

			// 랜덤 타워 플래그 (towerArrangement[slot][5] == 1)
			if (towerArrangement[slot][5] == 1) {
				towerId = towerTypes[MathUtil.nextSeededNonNegative(2)];
				// A 22 percent roll replaces the random pick with 219.
				if (MathUtil.rollPercent(22)) {
					towerId = 219;
				}
				// The last slot falls back to 219 while spawnTowerId is still 0.
				if (slot == 4 && spawnTowerId == 0) {
					towerId = 219;
				}
				towerLevel = rollTowerLevel(); // 타워 레벨 재설정
			}

			// 구역 결정
			int spawnY;
			// Slots 0 and 1 use rowX[0], slot 2 uses rowX[1], and slots 3 and 4 use rowX[2].
			if (slot < 2) {
				spawnY = 0;
			} else if (slot == 2) {
				spawnY = 1;
			} else {
				spawnY = 2;
			}

			// 타워 종류 결정 (캐릭터 데이터에서)
			int typeId    = ChtData.CHT_DATA_ALL[towerId][0] % 1000;

			if (typeId == 45) {
				int subType   = ChtData.CHT_DATA_ALL[towerId][1] % 1000;
				if (subType == 2) {
					int spawnBaseX = rowX[spawnY] + 200;
					// The anchor x offset is subtracted and the y offset added.
					int tx = spawnBaseX - anchorOffsets[slot][0];
					int ty = MapScroller.offsetY + 130;
					BattleUnit tower = spawnCharacter(towerId, towerLevel, 1, tx, ty + anchorOffsets[slot][1], 1, -1, 0, 1);
					applyBattleStatsForLevel(tower, towerLevel);
					// Ids 56 and 13 are spawned but not counted in baseUnitCount.
					if (towerId != 56 && towerId != 13) {
						++baseUnitCount;
					}
					continue;
				}
				if (subType == 3) {
					// Spawns one unit per bonusPositions row, using that row's own id instead of
					// towerId; each one is counted.
					for (int t = 0; t < bonusPositions.length; ++t) {
						int type22 = bonusPositions[t][0];
						int tdx = bonusPositions[t][1];
						int tdy = bonusPositions[t][2];
						int spawnBaseX = rowX[spawnY] + 142;
						int tx = spawnBaseX + tdx - anchorOffsets[slot][0];
						int ty = MapScroller.offsetY;
						BattleUnit tower = spawnCharacter(type22, towerLevel, 1, tx, ty + tdy + anchorOffsets[slot][1], 1, -1, 0, 1);
						applyBattleStatsForLevel(tower, towerLevel);
						++baseUnitCount;
					}
					continue;
				}
				if (subType == 3) {
					int spawnBaseX = rowX[spawnY] + 200;
					int tx = spawnBaseX - anchorOffsets[slot][0];
					int ty = MapScroller.offsetY + 130;
					BattleUnit tower = spawnCharacter(towerId, towerLevel, 1, tx, ty + anchorOffsets[slot][1], 1, -1, 0, 1);
					applyBattleStatsForLevel(tower, towerLevel);
					if (towerId != 56 && towerId != 13) {
						++baseUnitCount;
					}
					spawnTowerId = 1;
					continue;
				}
			} else if (typeId == 19) {
				// Indexes rowX by slot, not by spawnY, so rowX needs an entry for every slot that
				// can hold a giant.
				int tx = rowX[slot] - 1000;
				int ty = ChtPosition.DEFAULT_GIANT_POSITION_Y + 10;
				BattleUnit giant = spawnCharacter(towerId, towerLevel, 1, tx, ty, 1, -1, 0, 1);
				applyBattleStatsForLevel(giant, towerLevel);
				giant.anchorIndex = -1;
				giant.setAnimation("standing", true, 11);
				giant.isGiant = true;
				// Each giant placed overwrites bossUnit, so the last one in slot order wins.
				bossUnit = giant;
				WalkAttackAI.attackCount = 1;
				bossUnit.actionState = 3;
			}
		}
	}








	// 정렬 삽입: 첫 스탯이 0인 유닛은 두 번째 스탯에 +10000 가중
	private void insertSortedUnit(BattleUnit unit, int layer) {
		// Orders a formation row by a sort key, highest first: the speed stat, plus 10000 when the
		// defense stat is 0.
		int newHp = getDefenseStat(unit);
		int newSpeed = calcSpeedStat(unit);

		// The +10000 places units with zero defense ahead of every unit with nonzero defense, as
		// long as speeds stay below 10000.
		if (newHp == 0) {
			newSpeed += 10000;
		}
		int i = 0;
		// The row needs at least one null cell; the scan stops at the first null, and a full row
		// runs past the array end.
		while (true) {
			BattleUnit existing = formationGrid[layer][i];
			if (existing == null) {
				break;
			}
			int cmpHp = getDefenseStat(existing);
			int cmpSpeed = calcSpeedStat(existing);

			if (cmpHp == 0) {
				cmpSpeed += 10000;
			}

			// Strict comparison puts a new unit after existing units with an equal key, so equal
			// units keep insertion order. Example: keys [10050, 40] and a new unit with defense 0
			// and speed 30 (key 10030) go to index 1, and 40 moves to index 2.
			if (newSpeed > cmpSpeed) {
				int remaining = formationGrid[layer].length - 1 - i;
				// Shifts the tail right by one cell; whatever was in the last cell is dropped.
				System.arraycopy(formationGrid[layer], i, formationGrid[layer], i + 1, remaining);
				break;
			}
			++i;
		}
		formationGrid[layer][i] = unit;
	}





	/**
	 * Always returns true; ids other than 501 to 503 do nothing.
	 */
	public boolean handleCommand(int commandId, int param) {
		if (commandId == 501) {
			startPhaseTwo(1, 110);
		} else if (commandId == 502) {
			spawnMinionWave(1, param);
		} else if (commandId == 503) {
			startPhaseTwo(1, rightSpawnY);
		}
		return true;
	}

	private void spawnMinionWave(int level, int waveIndex) {

		// 스폰 테이블
		int[][] spawnTable = StaticData.minionArrangement_en;



		// Runs exactly once, for waveIndex.
		for (int i = waveIndex; i <= waveIndex; ++i) {
			int enemyId = spawnTable[i][0];
			if (enemyId == -1) {
				continue;
			}
			int count = ChtDataManager.getEntryCount(enemyId);
			// A zero entry count still spawns one unit, and arrowCountB[1] grows by the number
			// actually spawned.
			if (count == 0) {
				count = 1;
			}
			spawnMinions(enemyId, 1, 110, i, count, waveIndex);
			arrowCountB[1] += count;
		}
	}

	private void spawnMinions(int enemyId, int slot, int behavior, int spawnIdx, int count, int level) {
		int[][] spawnTable = StaticData.minionArrangement_en;
		int i = 0;
		while (true) {
			if (i >= count) {
				return;
			}

			int num = spawnTable[spawnIdx][1];
			int finalLevel = battleStarted;
			BattleUnit unit = spawnCharacter(enemyId, finalLevel, 1, 0, -999, slot, behavior, 0, 0);
			// In replay mode units spawn without stats or state being applied.
			if (!StaticData.isReplay) {
				applyCharacterStats(unit, finalLevel);
				initUnitState(unit, 2, unit.unitId, 0, 10);
			}
			++i;
		}
	}

	/**
	 * Only units whose unitId equals currentUnitId are changed. Stats are recomputed first, then
	 * mode, scaled value and hp. maxHpBuffPct is added to baseHp as a flat amount, and hp is then
	 * refilled to the new baseHp.
	 */
	public void buffUnits(int unitId, int currentUnitId, int buffLevel, int maxHpBuffPct, int unitKind, int effectId, int energyPct) {
		ObjectList2<BattleUnit> unitList = getUnitList(unitId);
		int i = 0;
		while (true) {
			if (i >= unitList.size) {
				return;
			}
			BattleUnit unit = unitList.get(i);
			if (unit.unitId == currentUnitId) {
				// A buffLevel of -1 keeps the current combat stats.
				if (buffLevel > -1) {
					float[] totalStatus = ChtDataManager.getTotalStatusForBattle(unit.unitId, buffLevel, 2, -1L, -1);

					GameConfig2.instance.applyCombatStats(unit, buffLevel, totalStatus);
				}
				if (unitKind == 1) {
					unit.powerMode = 1;
				} else if (unitKind == 99) {
					unit.powerMode = 1;
					unit.actionState = 3;
				}
				if (energyPct > 0) {
					applyHpPercent(unit, energyPct);
				}
				unit.baseHp   += maxHpBuffPct;
				unit.hp = unit.baseHp;
			}
			++i;
		}
	}

	/**
	 * Same steps as buffUnits, plus applyScale when pvpDataFlag is not -1.
	 */
	public void buffUnitsWithStat(int unitId, int currentUnitId, int buffLevel, int maxHpBuffPct, int pvpDataFlag, int unitKind, int energyPct) {
		ObjectList2<BattleUnit> unitList = getUnitList(unitId);
		int i = 0;
		while (true) {
			if (i >= unitList.size) {
				return;
			}
			BattleUnit unit = unitList.get(i);
			if (unit.unitId == currentUnitId) {
				if (buffLevel > -1) {
					float[] totalStatus = ChtDataManager.getTotalStatusForBattle(unit.unitId, buffLevel, 2, -1L, -1);

					GameConfig2.instance.applyCombatStats(unit, buffLevel, totalStatus);
				}
				if (pvpDataFlag > -1) {
					unit.setScale(pvpDataFlag);
				}
				if (unitKind == 1) {
					unit.powerMode = 1;
				} else if (unitKind == 99) {
					unit.powerMode = 1;
					unit.actionState = 3;
				}
				if (energyPct > 0) {
					applyHpPercent(unit, energyPct);
				}
				unit.baseHp   += maxHpBuffPct;
				unit.hp = unit.baseHp;
			}
			++i;
		}
	}

	/**
	 * Applies only to scalable units. Integer math multiplies before dividing: base 250 at 40
	 * percent gives 100, with remainders dropped. The result is copied into the unit's skill slot
	 * so both hold the same value.
	 */
	public void applyHpPercent(BattleUnit unit, int percent) {
		if (unit.canScale) {
			int baseDmg = unit.baseValues[0];
			AttackSlot slot = SkillManager.getSkillStateAt(unit.gridRow, unit.gridCol);
			unit.scaledValues[0] = baseDmg * percent / 100;
			slot.scaledValue = unit.scaledValues[0];
		}
	}

	public void applyPercentToGroup(int unitId, int percent) {
		// The group must exist; HashMap.get returns null for an unknown id.
		ObjectList2<BattleUnit> unitList = instance.unitGroups.get(Integer.valueOf(unitId));
		int i = 0;
		while (true) {
			if (i >= unitList.length()) {
				return;
			}
			BattleUnit unit = unitList.get(i);
			applyHpPercent(unit, percent);
			++i;
		}
	}

	private void setupUnit2(BattleUnit unit, int unitKind) {
		unit.anchorIndex = -1;
		addBattleEffect(unit);
		unit.unitKind = unitKind;
		// Kinds 15 and 16 set bodyHeight before width and height are derived, giving a height of
		// 235.
		if (unitKind == 15 || unitKind == 16) {
			unit.bodyHeight = 185;
		}
		unit.width  = unit.bodyWidth + 20;
		unit.height = unit.bodyHeight + 50;
		unit.isVisible = true;
		unit.zLayer   = 1;
	}

	/** Triggers the skill effect of unit 163 in unit group 115 */
	public void triggerUnit163() {
		ObjectList2<BattleUnit> unitList = unitGroups.get(115);
		// Only the first unit 163 in the group is triggered.
		for (int i = 0; i < unitList.length(); ++i) {
			BattleUnit unit = unitList.get(i);
			if (unit.unitId == 163) {
				instance.showSkillEffect(unit, 0, 0, -1);
				break;
			}
		}
	}

	public void resetLeader() {
		// Hp is zeroed before killUnit, and in battleMode 0 the ex state is set before the kill.
		heroes[0].hp = 0;
		if (battleMode == 0) {
			setExState(-10);
		}
		killUnit(heroes[0]);
	}

	private void showSkillEffect(BattleUnit unit, int arg1, int arg2, int arg3) {
		// Does nothing unless hero 0 exists and has unitType 10.
		if (heroes[0] == null || heroes[0].unitType != 10) {
			return;
		}

		unit.canAct = false;
		AttackSlot slot = SkillManager.getSkillStateAt(unit.gridRow, unit.gridCol);
		unit.setAnimation("skill", false, 5);
		slot.spawnX   = heroes[0].x + 250;
		// Bonus is a percentage of base attack: 200 with bonus 15 gives 230.
		slot.damage   = unit.baseAttack + unit.baseAttack * unit.attackBonus[0] / 100;
		slot.statA   = getAttackStat(unit);
		slot.statB   = getAccuracyStat(unit);
		slot.statC    = getEvasionStat(unit);
		PoolManager.getInstance().push(slot);
	}

	/**
	 * Each reserved slot gets its gauge refilled to max and is reset to -1, so it can be reserved
	 * again.
	 */
	private void clearPendingTargets() {
		if (lastSelectedSlot > -1) {
			battleScreen.stopHeroReserveEffect(lastSelectedSlot);
			gaugeCurrent[0][lastSelectedSlot] = gaugeMax[0][lastSelectedSlot];
			lastSelectedSlot = -1;
		}
		if (lastTargetSlot > -1) {
			battleScreen.stopHeroReserveEffect(lastTargetSlot);
			gaugeCurrent[0][lastTargetSlot] = gaugeMax[0][lastTargetSlot];
			lastTargetSlot = -1;
		}
	}

	/**
	 * Only acts while autoBattleFlag is 1, and only for units of team 0.
	 */
	public void selectTarget(int unitIndex, int skillIndex, int affinityType) {
		if (autoBattleFlag != 1) {
			return;
		}

		BattleUnit unit = heroes[unitIndex];
		if (unit.teamType != 0) {
			return;
		}

		// When the leader cannot act, a full-gauge skill of role 1, 2, 5 or 6 is reserved, first
		// into lastSelectedSlot and then into lastTargetSlot, so at most two are held. In the
		// tutorial this also needs battleType 12 and autoMode2 1. An acting leader reserves only
		// in battleType 12 with autoMode2 1.
		if (unitIndex == 0) {
			if (isTutorial) {
				if (!heroes[unitIndex].canAct) {
					if (BattleStageManager.battleType != BattleStageManager.BATTLE_TYPE_ENDLESSTRIP || autoMode2 != 1) {
						return;
					}
					if (gaugeFull[unitIndex][skillIndex]) {
						int role = heroes[unitIndex].unitClass;
						if (role == 5 || role == 6 || role == 1 || role == 2) {
							if (lastSelectedSlot == -1) {
								lastSelectedSlot = skillIndex;
							} else if (lastTargetSlot == -1) {
								lastTargetSlot = skillIndex;
							}
						}
					}
				}
			} else if (!heroes[unitIndex].canAct) {
				if (gaugeFull[unitIndex][skillIndex]) {
					int role = heroes[unitIndex].unitClass;
					if (role == 5 || role == 6 || role == 1 || role == 2) {
						if (lastSelectedSlot == -1) {
							lastSelectedSlot = skillIndex;
						} else if (lastTargetSlot == -1) {
							lastTargetSlot = skillIndex;
						}
					}
				}
			} else if (BattleStageManager.battleType == BattleStageManager.BATTLE_TYPE_ENDLESSTRIP && autoMode2 == 1 && gaugeFull[unitIndex][skillIndex]) {
				int role = heroes[unitIndex].unitClass;
				if (role == 5 || role == 6 || role == 1 || role == 2) {
					if (lastSelectedSlot == -1) {
						lastSelectedSlot = skillIndex;
					} else if (lastTargetSlot == -1) {
						lastTargetSlot = skillIndex;
					}
				}
			}
		} else if (!heroes[unitIndex].canAct) {
			return;
		}

		if (!gaugeFull[unitIndex][skillIndex]) {
			return;
		}

		// The gauge is spent even when the skill was only reserved above.
		gaugeFull[unitIndex][skillIndex] = false;
		gaugeCurrent[unitIndex][skillIndex] = 0;
		heroes[unitIndex].slotIndex = skillIndex;
		// The attack starts at once only when nothing is reserved; otherwise the leader just shows
		// the reserve effect.
		if (lastSelectedSlot == -1 && lastTargetSlot == -1) {
			unit.startPattern(unit.skillIds[skillIndex]);
			if (unitIndex == 0) {
				int slot = skillIndex;
				int row = unit.unitId;
				int charFace = ChtDataManager.getCharacterFaceIcon(row);
				String skillName = ActiveSkillText.getSkillNameByLevel(row, slot);
				String skillDesc = ActiveSkillText.getSkillDescriptionByLevel(row, slot);
				queueEvent(charFace, skillName, skillDesc, 1);
				battleScreen.playHeroSkillEffect(skillIndex);
			}
		} else if (unitIndex == 0) {
			battleScreen.playHeroSkillEffect(skillIndex);
			battleScreen.playHeroReserveEffect(skillIndex);
		}
	}

	public void applyNextStage(BattleUnit unit, int category, int optionIndex) {
		unit.currentSkillId = unit.skillIds[optionIndex];
		int rankA = unit.rankA[optionIndex];
		int rankB = unit.rankB[optionIndex];
		int bonus = unit.attackBonus[optionIndex];
		// Always uses skillIds[1], whatever optionIndex is.
		unit.startPattern(unit.skillIds[1]);
	}

	public void applyStatusChange(BattleUnit actor, int skillType, int skillIndex, int targetId, int payload) {
		AttackSlot slot = SkillManager.getSkillStateAt(actor.gridRow, actor.gridCol);

		actor.canAct = false;
		if (skillType == 0) {
			int row = actor.skillRow;
			// Skill rows are read at skillIndex + 1, so entry 0 of each row is never used as a
			// skill.
			int subType = SkillManager.skillDataTable[row][skillIndex + 1][4];

			if (targetId != -1) {
				for (int effectIdx = 0; effectIdx < layoutPoints.length; ++effectIdx) {
					int x = slot.spawnX - layoutPoints[effectIdx][0];
					int y = layoutPoints[effectIdx][1] + MapScroller.offsetY;
					drawSprite(dialogSprite, arrowSkins, 7, x, y);
				}
			}

			if (actor.type == 10 || actor.type == bossId) {
				onUnitRemoved(actor);
				int charFace2 = ChtDataManager.getCharacterFaceIcon(slot.charId);
				String skillName2 = ActiveSkillText.getSkillNameByLevel(actor.unitId, skillIndex);
				String skillDesc2 = ActiveSkillText.getSkillDescriptionByLevel(actor.unitId, skillIndex);
				queueEvent(charFace2, skillName2, skillDesc2, 1);
			}
		} else if (skillType == 1) {
			applyNextStage(actor, skillType, skillIndex);
			if (actor == heroes[0]) {
				int charFace1 = ChtDataManager.getCharacterFaceIcon(slot.charId);
				String skillName1 = ActiveSkillText.getSkillNameByLevel(actor.unitId, skillIndex);
				String skillDesc1 = ActiveSkillText.getSkillDescriptionByLevel(actor.unitId, skillIndex);
				queueEvent(charFace1, skillName1, skillDesc1, 0);
			}
		} else if (skillType == 2) {
			int row = actor.skillRow;
			actor.skillLevels[skillIndex] = SkillManager.skillDataTable[row][skillIndex + 1][4];
			if (actor == heroes[0]) {
				int charFace2 = ChtDataManager.getCharacterFaceIcon(slot.charId);
				String skillName2 = ActiveSkillText.getSkillNameByLevel(actor.unitId, skillIndex);
				String skillDesc2 = ActiveSkillText.getSkillDescriptionByLevel(actor.unitId, skillIndex);
				queueEvent(charFace2, skillName2, skillDesc2, 2);
			}
		} else if (skillType == 9) {
			int row = actor.skillRow;
			actor.slotIndex = skillIndex;
			int comboType = SkillManager.skillDataTable[row][skillIndex + 1][1];
			int comboMode = SkillManager.skillDataTable[row][skillIndex + 1][4];

			if (comboType == 9) {
				if (comboMode == 0) {
					int comboId = SkillManager.skillDataTable[row][skillIndex + 1][5];
					Logger.log("[9] comboID=" + comboId);
					actor.startPattern(comboId);
					int charFace3 = ChtDataManager.getCharacterFaceIcon(slot.charId);
					if (actor == heroes[0]) {
						String skillName3 = ActiveSkillText.getSkillNameByLevel(actor.unitId, 3);
						String skillDesc3 = ActiveSkillText.getSkillDescriptionByLevel(actor.unitId, 3);
						queueEvent(charFace3, skillName3, skillDesc3, 1);
					}
				} else if (comboMode == 1) {
					// Column 5 packs count * 1000 + type: 3042 gives three summons of type 42.
					int unitType = SkillManager.skillDataTable[row][skillIndex + 1][5] % 1000;
					int summonCount = SkillManager.skillDataTable[row][skillIndex + 1][5] / 1000;
					int charLevel = TroopManager.getStatAt(actor.unitId, 0, -1L);
					if (actor == heroes[0]) {
						int charFace4 = ChtDataManager.getCharacterFaceIcon(slot.charId);
						String skillName4 = ActiveSkillText.getSkillNameByLevel(actor.unitId, 3);
						String skillDesc4 = ActiveSkillText.getSkillDescriptionByLevel(actor.unitId, 3);
						queueEvent(charFace4, skillName4, skillDesc4, 1);
					}

					for (int summonIdx = 0; summonIdx < summonCount; ++summonIdx) {
						int spawnY = 0;
						int laneType = 10;
						BattleUnit summon = spawnCharacter(unitType, charLevel, 1, 0, -999, spawnY, laneType, 0, 0);
						applyBattleStatsForLevel(summon, charLevel);
						initUnitState(summon, 2, summon.unitId, 0, 1);
					}
					actor.setAnimation("skill", false, 5);
				}
			}
		} else if (skillType == 100) {
			actor.setAnimation("spell", false, 6);
			// A spell with a duration of 60 that sets energy to 100.
			actor.spellDuration = 60;
			actor.hp = 100;
		} else if (skillType == 101) {
			actor.setAnimation("spell", false, 6);
			startPhaseTwo(1, 113);
			int[][] spawns = Spawner.update();
			for (int s = 0; s < spawns.length; ++s) {
				System.out.println("id=" + spawns[s][0] + " lv=" + spawns[s][1]);
				summonUnit(spawns[s][0], spawns[s][1], 1, 113, 0);
			}
		}
	}

	public void spawnUnit(int unitId, int y, int unitType, int laneLevel, int behavior) {
		BattleUnit unit = spawnCharacter(unitType, laneLevel, 1, unitId, y, behavior, -1, 0, 1);
		applyBattleStatsForLevel(unit, laneLevel);
		unitAnimator.setMainAI(unit, 25);
		unit.registerSlot = -1;
		unit.setAnimation("standing", true, 11);
		int rate = 99999;
		int effectTime = 0;
		int effectId = -1;
		unit.addDelayedAuraLoop(arrowSkins, rate, StatTables.allStatTables[30], effectTime, 0, effectId, BattleUnit.colorTable[unit.colorIndex], 6);
		unit.cooldown = 0;
		unit.shouldRemove = true;
	}

	public BattleUnit createUnit(int posX, int posY, int unitKind, int unitLevel, int teamIndex) {
		BattleUnit unit = spawnCharacterWithId(unitKind, 1, 1, posX, posY, -1, -1, 1, 1, -unitLevel);
		unit.anchorIndex = -1;
		if (unitKind != 11 && (unitKind != 148 || teamIndex != 7)) {
			setupUnit2(unit, teamIndex);
		}
		return unit;
	}

	public void spawnBarrels(int team, int barrelKind) {
		// No barrel data means no barrels. When rollPercentAlt(30) is true, none spawn this time.
		int[][] barrelInfo = BattleStageManager.resultStage.barrelInfo;
		if (barrelInfo == null) {
			return;
		}
		if (MathUtil.rollPercentAlt(30)) {
			return;
		}

		for (int i = 0; i < barrelInfo.length; ++i) {
			int range = barrelInfo[i][0];
			int health = barrelInfo[i][1];
			// Column 1 is used as the level and capped at 5. Column 0 is the character id, column
			// 2 the x position, and column 3 a y offset from offsetY.
			if (health > 5) {
				health = 5;
			}
			int attack = barrelInfo[i][2];
			int speed = barrelInfo[i][3];
			int spawnY = MapScroller.offsetY + speed;
			BattleUnit unit = spawnCharacter(range, health, 1, attack, spawnY, team, barrelKind, barrelInfo[i][4], 1);
			unit.hasShadow = false;
			float[] totalStatus   = ChtDataManager.getTotalStatusForBattle(unit.unitId, health, 2, -1L, -1);

			GameConfig2.instance.applyCombatStats(unit, health, totalStatus);
		}
	}

	private void countUnits(int side) {
		// Counts are added onto arrowTeamB[side] without clearing it first. Both teams' totals are
		// then copied into arrowCountA.
		long[][] arrangement = StaticData.chtArrangementAll[side];
		for (int i = 0; i < StaticData.TOTAL_SLOT_NUM; ++i) {
			remainingSpawns[side][i] = 0;
		}

		for (int i = 0; i < StaticData.TOTAL_SLOT_NUM; ++i) {
			int charId = (int)arrangement[i][0];
			if (charId > -1) {
				int count = ChtDataManager.getEntryCount(charId);
				arrowTeamB[side] = count + arrowTeamB[side];
				remainingSpawns[side][i] = 0;
			}
		}
		arrowCountA[0] = arrowTeamB[0];
		arrowCountA[1] = arrowTeamB[1];
	}

	public void printChtTotals() {
		int i = 0;
		while (true) {
			if (i >= StaticData.TOTAL_SLOT_NUM) {
				i = 0;
			} else {
				Logger.log("chtTotalNumS[" + i + "]=" + remainingSpawns[i]);
				++i;
				continue;
			}
			while (i < StaticData.TOTAL_SLOT_NUM) {
				++i;
			}
			return;
		}
	}

	public boolean handleBattleEvent(int eventId, int param) {
		if (eventId == 501) {
			// The phase is set before both sides start.
			battlePhase2 = 32;
			startPhaseTwo(0, 10);
			startPhaseTwo(1, 110);
		} else if (eventId == 502) {
			spawnLaneUnits(0, param);
			spawnLaneUnits(1, param);
		} else if (eventId == 503) {
			if (allowRetreat) {
				startPhaseTwo(0, defeatCommandId);
				if (MapScroller.effectAmount == 0 && MapScroller.focusUnit == heroes[0]) {
					MapScroller.setEffect(10, 10);
				}
			}
			startPhaseTwo(1, rightSpawnY);
		} else if (eventId == 505) {
			// A team counter grows only when its spawn succeeds; the arena unit spawns only when
			// charCode is positive.
			if (spawnTroopUnit(0, battleSeed, -1, 10)) {
				++arrowTeamB[0];
			}
			int charCode = ArenaScreen.tankData.CharCode;
			int charLevel = ArenaScreen.tankData.CharLevel;
			int charGradeLevel = ArenaScreen.tankData.CharGradeLevel;
			int charEnchantLevel = ArenaScreen.tankData.CharEnchantLevel;
			if (charCode > 0 && spawnTroopUnit(1, -1L, charCode, charLevel)) {
				++arrowTeamB[1];
			}
		}

		return true;
	}

	public void onUpdate() {
	}

	private void clampUnitCooldown(BattleUnit unit) {
		if (unit.moveSpeed > 60) {
			unit.speedLimit = 60;
			if (unit.speedLimit < 60) {
				unit.speedLimit = 60;
			}
		} else {
			unit.speedLimit = 60;
			if (unit.speedLimit > 60) {
				unit.speedLimit = 60;
			}
		}
	}
	public static final int MODE_SURVIVAL = 1;
	public static final int MODE_BOSS = 2;
	public static final int MAX_PARTY_SIZE = 8;
	public static final int DEFAULT_MOVE_SPEED = 50;
	public static final int SPECIAL_TYPE_COUNT = 2;
	public static int hasPendingSpawn = 0;
	public static int widthOffset;
	public static float cameraScale = 1.0f;
	public static int defaultCharacterId;
	public int isSpecialMode;
	private int bonusSlotIndex;
	public AtlasRegions attackEffectSprite;
	private HashMap<Integer, LaneState> lanes;
	protected MainGame battleInfo;
	private HitEffectActor[] arrowSlots = new HitEffectActor[40];

	/**
	 * Overwrites every combat stat of the unit from a flat stat row, so any earlier buffs are lost.
	 * hp comes from column 4 scaled by cameraScale, while maxHp comes from column 0.
	 */
	public void applyCombatStats(final BattleUnit nCht, final int level, final float[] array) {
		nCht.unitLevel = level;
		nCht.deathState = 0;
		nCht.maxHp = (nCht.maxHpBase = (int)array[4]);
		nCht.defenseBase = (nCht.physicalDefense = (int)array[2]);
		nCht.magicBase = (nCht.magicPower = (int)array[3]);
		nCht.hp = (nCht.hpBase = (int)(array[4] * GameConfig2.cameraScale));
		nCht.bonusPct = array[27];
		nCht.reducePct = array[28];
		nCht.energyBonusPct = array[29];
		nCht.resistPct = array[30];
		nCht.moveSpeed = (int)array[5];
		nCht.attackSpeed = (int)array[6];
		nCht.actionRate = 0;
		nCht.actionRateBase = 0;
		nCht.cooldown = (nCht.cooldownBase = (int)array[7]);
		nCht.aiMode = (int)array[8];
		// Runs after cooldown and aiMode are set, so the clamp sees the values from this row.
		clampUnitCooldown(nCht);
		nCht.attackPower = (int)array[0];
		// Only the last two digits of column 1 choose the bonus. Type 2 raises attack and magic power
		// by 13%, and type 1 raises only magic. With integer division, 200 attack becomes 226, but
		// anything below 8 gains nothing.
		final int n = ChtDataManager.getChtData(nCht.charId, 1) % 100;
		if (n == 2) {
			// the first two heroes do not get the attack bonus
			if (nCht != GameConfig2.heroes[0] && nCht != GameConfig2.heroes[1]) {
				nCht.attackPower += nCht.attackPower * 13 / 100;
				nCht.magicPower += nCht.magicPower * 13 / 100;
			}
		}
		else if (n == 1) {
			nCht.magicPower += nCht.magicPower * 13 / 100;
		}
		// The random bonus is added after the 13% bonus, so it is never scaled by it.
		nCht.attackPower += com.talsano.mysticheroes.google.util.MathUtil.nextSeededIntAlt(5);
		nCht.evadeRate = (int)array[10];
		nCht.critRate = (int)array[11];
		nCht.critDamage = (int)array[12];
		nCht.blockRate = (int)array[13];
		nCht.skillCost = (int)array[14];
		nCht.hpRegen = (int)array[17];
		nCht.mpRegen = (int)array[18];
		nCht.rank = (int)array[19];
		nCht.resistCriticalDamage = array[20];
		Logger.log(nCht.charId, 305, ">>>>>>> nCht.resistCryticalDmg=" + nCht.resistCriticalDamage);
		nCht.classType = ChtDataManager.getChtData(nCht.charId, 46);
		// This applies only to side-0 units in group 10 or the boss group during battle type 4.
		// energyBonusPct and bonusPct are used here as fractions: hpBase 1000 with 0.2 becomes 1200.
		if (BattleStageManager.battleType == BattleStageManager.BATTLE_TYPE_WORLDBOSS && nCht.team == 0 && (nCht.unitGroup == 10 || nCht.unitGroup == bossId)) {
			nCht.hp = (nCht.hpBase += (int)(nCht.hpBase * nCht.energyBonusPct));
			nCht.maxHp = (nCht.maxHpBase += (int)(nCht.maxHpBase * nCht.bonusPct));
		}
		nCht.defenseLevel = (int)array[23];
		nCht.critLevel = (int)array[24];
		nCht.shieldHp = 0;
		nCht.shieldMax = 0;
		// This is computed after every attack power change above, so the range follows the final
		// value.
		nCht.attackReach = nCht.attackRange + 87;
		updateMaxGauge(nCht);
		// This comes after updateMaxGauge, so unit type 2 always ends with a charge maximum of 500.
		if (nCht.unitType == 2) {
			java.util.Arrays.fill(nCht.chargeMax, 500);
		}
		nCht.property = ChtDataManager.getCharacterProperty(nCht.charId);
		// In special mode every side-1 unit takes the default character's property instead of its own.
		if (this.isSpecialMode != 0 && nCht.team == 1) {
			nCht.property = GameConfig2.defaultCharacterId;
		}
	}

	/**
	 * Rank is capped at 50 before it is used as the chance, so rank 80 rolls against 50. Any
	 * non-zero classType replaces it entirely.
	 */
	public boolean hasSkill(final BattleUnit nCht) {
		int rank = nCht.rank;
		int chance = rank <= 50 ? rank : 50;
		// a class-specific chance replaces the capped rank
		return com.talsano.mysticheroes.google.util.MathUtil.rollPercent(nCht.classType != 0 ? nCht.classType : chance);
	}

	public void updateMaxGauge(final BattleUnit nCht) {
		// Integer math: 800 energy gives 500, and 7 gives 4.
		java.util.Arrays.fill(nCht.chargeMax, nCht.maxHp * 5 / 8);
	}

	/**
	 * Arguments are attacker (may be null), defender, base damage, unused, attacker property and
	 * defense-pierce percent. Returns damage, bonus damage and a property index.
	 */
	public int[] calcDamage(final BattleUnit attacker, final BattleUnit defender, final int baseDamage, final int unused, final int attackerProperty, final int piercePercent) {
		float damage = baseDamage;
		int defenseLevel = 0;
		if (attacker != null) {
			defenseLevel = attacker.defenseLevel;
		}
		float defense = (float)defender.physicalDefense;
		// The attacker's defense level is capped at 700, and a null attacker counts as 0.
		if (defenseLevel > 700) {
			defenseLevel = 700;
		}
		if (defense < 0.0f) {
			defense = 0.0f;
		}
		// Pierce is capped at 70%, so at least 30% of the defense always remains.
		if (piercePercent > 0) {
			defense = defense * (100 - ((piercePercent > 70) ? 70 : piercePercent)) / 100.0f;
		}
		// Damage is base minus def²/(level·50 + def + 100). Base 500, defense 200, level 2 gives 500 −
		// 40000/400 = 400. With 50% pierce the defense becomes 100, so 500 − 33 = 467.
		int result = (int)(damage - defense * (defense / (defenseLevel * 50 + defense + 100.0f)));
		if (attacker != null) {
			// resistPct acts as a percentage increase here, not a reduction.
			result += (int)(result * attacker.resistPct / 100.0f);
		}
		if (BattleStageManager.battleType == BattleStageManager.BATTLE_TYPE_WORLDBOSS) {
			if (attacker != null) {
				// Here bonusPct is a percentage, while the defender's reducePct is subtracted as a
				// fraction.
				result += (int)(result * attacker.bonusPct / 100.0f);
			}
			result -= (int)(result * defender.reducePct);
		}
		// Every hit does at least 1 damage.
		if (result < 1) {
			result = 1;
		}
		final int[] ret = new int[3];
		ret[0] = result;
		// Outside battle type 4, ret[1] and ret[2] stay 0.
		if (BattleStageManager.battleType == BattleStageManager.BATTLE_TYPE_WORLDBOSS) {
			// property advantage adds bonus damage, disadvantage cuts the damage
			if ((attackerProperty == 1 && defender.property == 3) || (attackerProperty == 2 && defender.property == 1) || (attackerProperty == 3 && defender.property == 2)) {
				ret[1] = (int)(result * 0.3f);
				ret[2] = attackerProperty - 1;
			}
			else if ((defender.property == 1 && attackerProperty == 3) || (defender.property == 2 && attackerProperty == 1) || (defender.property == 3 && attackerProperty == 2)) {
				// A disadvantaged hit keeps 70% of the damage and still deals at least 1.
				ret[0] = (int)(result * 0.7f);
				if (ret[0] < 1) {
					ret[0] = 1;
				}
			}
		}
		return ret;
	}

	public static void setDefaultCharacter(int charId)
	{
		defaultCharacterId = charId;
	}

	public void applyCharacterStats(BattleUnit unit, int level)
	{
		// charCombatMap must hold an entry for this charId.
		float[] t = ArenaScreen.charCombatMap.get(unit.charId).statRates;
		applyCombatStats(unit, level, t);
		applyArrangementBonus(unit, unit.team);
	}

	public void applyBattleStats(BattleUnit unit) {
		int arrSlot = unit.arrangementSlot;
		// arrangementSlot indexes the table directly, so this only suits units spawned through
		// spawnCharacterWithId. spawnCharacter sets the slot to -1.
		long slotValue = StaticData.chtArrangement[arrSlot][2];
		float[] totalStatusForBattle = ChtDataManager.getTotalStatusForBattle(unit.charId, unit.unitLevel, 0, slotValue, -1);
		applyCombatStats(unit, unit.unitLevel, totalStatusForBattle);
	}

	public void applyBattleStatsForLevel(BattleUnit unit, int level)
	{
		long slotValue = -1L;
		float[] totalStatusForBattle = ChtDataManager.getTotalStatusForBattle(unit.charId, level, 2, slotValue, -1);
		applyCombatStats(unit, level, totalStatusForBattle);
		applyArrangementBonus(unit, unit.team);
	}

	public void applyArenaNpcStats(BattleUnit unit) {
		CharacterData charVo = ArenaScreen.charCombatMap.get(unit.charId);
		float[] rates = ChtDataManager.getTotalStatusForBattleNewArenaNPC(unit.charId, charVo.starCount, charVo.grade, charVo.level);
		applyCombatStats(unit, charVo.starCount, rates);
		applyArrangementBonus(unit, unit.team);
	}

	public void applyBattleStatsWithId(BattleUnit unit, int level, int slotValue)
	{
		float[] totalStatusForBattle = ChtDataManager.getTotalStatusForBattle(unit.charId, level, 2, -1L, slotValue);
		applyCombatStats(unit, level, totalStatusForBattle);
		applyArrangementBonus(unit, unit.team);
	}

	/**
	 * Each formation row holds charId, level, offsetX, offsetY, unitType and rowIndex. Formation -1
	 * spawns nothing and returns 0.
	 */
	public int spawnFormation(int side, int group, int formationId)
	{
		int spawnCount = 0;
		if (formationId != -1) {
			int positionCount = DBWarData.DB_PR_POS_ALL[formationId].length;
			for (int i = 0; i < positionCount; ++i) {
				int charId = DBWarData.DB_PR_POS_ALL[formationId][i][0];
				int level = DBWarData.DB_PR_POS_ALL[formationId][i][1];
				int rowIndex = -1;
				int offsetX = DBWarData.DB_PR_POS_ALL[formationId][i][2];
				int offsetY = DBWarData.DB_PR_POS_ALL[formationId][i][3];
				// offsetX is measured leftwards from the right edge of the view.
				int spawnX = MainGame.viewWidth - MapScroller.rightEdgeWidth - offsetX;
				BattleUnit unit = null;
				// The row index is read only while bonusSlotIndex is set, and each use bumps that row's
				// lane count.
				if (bonusSlotIndex > -1) {
					rowIndex = DBWarData.DB_PR_POS_ALL[formationId][i][5];
					if (rowIndex > -1) {
						laneCount[rowIndex]++;
					}
				}
				int unitType = DBWarData.DB_PR_POS_ALL[formationId][i][4];
				// The level travels in the spawnY parameter, as in spawnSlotUnits.
				unit = spawnCharacter(charId, level, 1, spawnX, offsetY + MapScroller.chtBaseY, side, group, unitType, 1);
				unit.rowIndex = rowIndex;
				spawnCount++;
			}
		}
		return spawnCount;
	}

	public void removeDeadUnits(int group)
	{
		ObjectList2<BattleUnit> list = unitGroups.get(group);
		list.resetCursor();
		while (list.advance()) {
			BattleUnit node = list.current();
			// Kind 98 units are removed once pendingFlag is 0.
			if ((node.unitType == 98) && (node.pendingFlag == 0)) {
				killUnit(node);
				// Stepping the cursor back after a kill keeps the walk aligned when killUnit changes this
				// list.
				list.moveBack();
			}
		}
	}

	public void initBattleLayout()
	{
		startPhaseTwo(0, bossId);
		resetLane(1, 110, 10, -100, -100);
	}

	public BattleUnit spawnCharacter(int charId, int spawnY, int laneIndex, int posX, int posY, int side, int group, int unitType, int spawnMode)
	{
		int slotIndex = allocChtSlot();
		BattleUnit unit = chtArray[slotIndex];
		unit.arrangementSlot = -1;
		return initCharacter(charId, unit, spawnY, laneIndex, posX, posY, side, group, unitType, spawnMode);
	}

	public BattleUnit spawnCharacterWithId(int charId, int spawnY, int laneIndex, int posX, int posY, int side, int group, int unitType, int spawnMode, int slotId)
	{
		int slotIndex = allocChtSlot();
		BattleUnit unit = chtArray[slotIndex];
		unit.arrangementSlot = slotId;
		return initCharacter(charId, unit, spawnY, laneIndex, posX, posY, side, group, unitType, spawnMode);
	}

	public BattleUnit initCharacter(int charId, BattleUnit unit, int spawnY, int laneIndex, int posX, int posY, int side, int group, int unitType, int spawnMode)
	{
		unit.team = side;
		unit.reset(charId, spawnY, side);
		unit.homeX = posX;
		unit.targetY = posY;
		unit.lastY = posY;
		actionScheduler.attachTexture(unit, charId, laneIndex);
		unit.isSpawner = false;
		unit.linkId = -1;
		// Spawner types are counted in teamLevels under the requested side, before the kind-100
		// override below.
		if (unitType == 10 || unitType == 11) {
			if (unitType == 11) {
				leaderUnit = unit;
			}
			teamLevels[side]++;
			unit.isSpawner = true;
		}
		// Kind 100 always joins side 1 with no group, whatever the caller asked for.
		if (unit.unitType == 100) {
			side = 1;
			group = -1;
		}
		// Integer division keeps only the thousands digit or above, so 3042 gives tier 3.
		unit.tier = (ChtData.CHT_DATA_ALL[charId][0] / 1000);
		unit.unitGroup = group;
		// Registration must come before placement and setup, which rely on the lists and lane state it
		// assigns.
		registerUnit(unit, side, group);
		placeUnit(unit, posX, posY, spawnMode, side);
		setupUnit(unit, group);
		assignEnemyList(unit);
		if (ChtData.CHT_DATA_ALL[charId][1] == 4) {
			unitAnimator.setMainAI(unit, 20);
			unit.renderMode = 0;
		} else if (ChtData.CHT_DATA_ALL[charId][1] == 5) {
			unitAnimator.setMainAI(unit, 5);
			unit.renderMode = 0;
			// A kind-5 unit resets the shared patrol gate and timer for every patrol AI.
			PatrolBehavior.spawnGate = 1;
			PatrolBehavior.waitTimer = 10;
			unit.aiMode = 1;
			Logger.log("AICart.cartAI=" + PatrolBehavior.spawnGate);
		}
		// Kind checks run after the type checks above, so a kind-specific AI replaces the one set
		// there.
		if (unit.unitType == 70) {
			unit.entityLayer = 2;
			unitAnimator.setMainAI(unit, 70);
			unit.setAnimation("standing", true, 11);
		}
		else if (unit.unitType == 100)
		{
			unit.entityLayer = 2;
			unitAnimator.setMainAI(unit, 100);
			unit.renderMode = 0;
			unit.renderSub = 0;
			unit.setAnimation("standing", true, 11);
		} else if (unit.unitType == 999) {
			unitAnimator.setMainAI(unit, 999);
			unit.renderMode = 0;
			unit.entityLayer = 2;
			unit.setAnimation("standing", true, 11);
			unit.spawnMode = 3;
		}
		else if (unit.unitType == 90)
		{
			unitAnimator.setMainAI(unit, 90);
			unit.renderMode = 0;
			unit.entityLayer = 2;
			unit.setAnimation("standing", true, 11);

			unit.collidable = false;
		}
		else if (unit.unitType == 30) {
			unitAnimator.setMainAI(unit, 24);
			unit.renderMode = 0;
			unit.collidable = false;
			unit.targetIndex = -1;
		} else if (unit.unitType == 31) {
			unitAnimator.setMainAI(unit, 26);
			unit.renderMode = 0;
			unit.collidable = false;
			unit.targetIndex = -1;
		}
		else if (unit.unitType == 45)
		{
			unit.entityLayer = 2;
			// The unit stays hidden unless its type is 4.
			unit.renderMode = -1;
			unit.setAnimation("standing", true, 11);
			unit.targetIndex = 0;
			unit.spawnMode = 3;
			unit.collidable = false;

			if (unit.unitType == 4)
			{
				unitAnimator.setMainAI(unit, 45);
				unit.renderMode = 0;
			}

			// Runs after placement, because children are placed relative to this unit's x and y.
			spawnSlotUnits(unit);
		} else if (unit.unitType == 46) {
			unit.entityLayer = 2;
			unit.renderMode = -1;
			unit.setAnimation("standing", true, 11);
			unit.targetIndex = 0;
			unit.spawnMode = 3;
			unit.collidable = false;
			unitAnimator.setMainAI(unit, 7);
			unit.renderMode = 0;
		}
		return unit;
	}

	private void spawnSlotUnits(BattleUnit unit)
	{
		// These character ids never get child units.
		if ((unit.charId == 232) || (unit.charId == 293) || (unit.charId == 294) || (unit.charId == 167) || (unit.charId == 168) || (unit.charId == 169)) {
			return;
		}
		// Only the last three digits select the slot table, so 12045 uses table 45.
		int slotCht1 = unit.chtCode % 1000;
		unit.collidable = false;

		// 999 means no slot table of its own
		if (slotCht1 != 999)
		{
			for (int i = 0; i < ChtData.slotCht[slotCht1].length; ++i) {
				int slotCht = ChtData.slotCht[slotCht1][i][0];
				int slotIcon = ChtData.slotCht[slotCht1][i][1];
				int slotChtOffsetX = ChtData.slotCht[slotCht1][i][2];
				int slotChtOffsetY = ChtData.slotCht[slotCht1][i][3];
				int slotChtOffsetZ = ChtData.slotCht[slotCht1][i][4];

				// Child level is the parent level plus the row's offset.
				int targetLayer = unit.unitLevel + slotIcon;
				int targetX = unit.x + slotChtOffsetX;

				// Side-1 units face left, so the x offset is mirrored.
				if (unit.team == 1) {
					targetX = unit.x - slotChtOffsetX;
				}

				BattleUnit targetUnit = spawnCharacter(slotCht, targetLayer, 1, targetX, slotChtOffsetY + unit.y, unit.team, -1, 0, -1);
				targetUnit.owner = unit;
				targetUnit.spawnMode = 3;
				// Stats are applied before the attack bonus, because this call rewrites attackPower.
				applyBattleStatsForLevel(targetUnit, targetLayer);
				targetUnit.attackPower += slotChtOffsetZ;
				// Children are stored by table row, so the parent's children array must be at least as
				// long as the table.
				unit.children[i] = targetUnit;
				unit.childCount += 1;
			}
		} else {
			int groupIndex = ChtData.CHT_DATA_ALL[unit.charId][3];
			// The column-3 value is discarded, so table 0 is used for every unit except 219 and 220. The
			// other ids listed are already returned above.
			groupIndex = 0;
			if ((unit.charId == 167) || (unit.charId == 168) || (unit.charId == 219) || (unit.charId == 220) || (unit.charId == 169)) {
				groupIndex = -1;
			}

			if (groupIndex != -1) {
				for (int i = 0; i < ChtData.slotCht[groupIndex].length; ++i) {
					int slotCht = ChtData.slotCht[groupIndex][i][0];
					int slotLevel = ChtData.slotCht[groupIndex][i][1];
					int slotPosX = ChtData.slotCht[groupIndex][i][2];
					int slotPosY = ChtData.slotCht[groupIndex][i][3];
					int spawnLevel = unit.unitLevel + slotLevel;
					int spawnPosX = unit.x + slotPosX;
					if (unit.team == 1) {
						spawnPosX = unit.x - slotPosX;
					}

					// These children are not recorded in the parent's children array or given an owner.
					BattleUnit childUnit = spawnCharacter(slotCht, spawnLevel, 1, spawnPosX, slotPosY + unit.y, unit.team, -1, 0, 1);
					unitAnimator.setMainAI(childUnit, 11);
					applyBattleStatsForLevel(childUnit, spawnLevel);
				}
			}
		}
	}

	public void onUnitDeploy(BattleUnit unit, int laneIndex)
	{
	}

	public void addBattleEffect(com.talsano.mysticheroes.google.ai.Updatable obj)
	{
		unitAnimator.runEvent(obj);
	}

	public void initDrawQueues()
	{
		dialogSprite = new EffectLayer(3);
		rearSprite = new EffectLayer(3);
	}

	public void clearDrawQueues()
	{
		dialogSprite.clear();
		rearSprite.clear();
	}

	public void drawSprite(EffectLayer queue, AtlasRegions atlas, int offsetY, int x, int y)
	{
		queue.add(atlas, -1, com.talsano.mysticheroes.google.effect2.StatTables.firstGroupTables[offsetY], x, y, -1);
	}

	public void loadImages()
	{
		battleEffects = com.talsano.mysticheroes.google.assets.AssetLoadManager.getAtlasWrapper("extraImg/battleObj");
		BATTLE_EFFECTS = effectAtlas = battleEffects;
		arrowSkins = com.talsano.mysticheroes.google.assets.AssetLoadManager.getAtlasWrapper("battleEffect/battleEffect");
		attackEffectSprite = com.talsano.mysticheroes.google.assets.AssetLoadManager.getAtlasWrapper("effect/attackEffectL");
		cameraRight = com.talsano.mysticheroes.google.assets.AssetLoadManager.getAtlasWrapper("uiImgIcon/skillFace");
		loadParticleEffects();
		initDrawQueues();
	}

	public void releaseResources()
	{
		releaseQueues();
		if (backgroundSprite != null) {
			backgroundSprite.dispose();
			backgroundSprite = null;
		}
		attackEffectSprite = null;

		releaseAtlas();
		releaseEntities();
		clearDrawQueues();
		disposeEffectPool();
		releaseTutorialUi();
	}

	private void initEffectPool()
	{
		if (effectPool == null) {
			// The pool is static and built only once, and later calls keep the existing lists.
			effectPool = new EntityList[5];
			for (int i = 0; i < 5; ++i) {
				effectPool[i] = new EntityList();
			}
			effectPool[0].init(2);
			effectPool[1].init(4);
			effectPool[2].init(30);
			effectPool[3].init(20);
			effectPool[4].init(4);
		}
	}

	public AttackInfo obtainAttackInfo() {
		return attackResolver.obtainAttack();
	}

	private void initManagers()
	{
		com.talsano.mysticheroes.google.achievement2.IndicatorManager2.instance.dismiss();
		battleInfo = MainGame.getInstance();
		textRenderer = FontRenderer.getInstance();
		overlay = EffectManager.getInstance();
		attackResolver = AttackPool.getInstance();
		soundManager = SoundManager.getInstance();
		initEffectPool();
		battleManager = PooledEffectPool.getInstance();

		// arrowSlots must already hold at least 40 elements.
		for (int i = 0; i < 40; ++i) {
			arrowSlots[i] = new HitEffectActor(this);
		}

		actionScheduler = AtlasCache.getInstance();
		unitAnimator = new AIManager(this);
		background = MapScroller.getInstance();
		unitGroups = new HashMap<>();
		lanes = new HashMap<>();
		enemyScheduler = new EnemyScheduler(this);
		// The unit maps, lanes and enemy scheduler are created before battle setup uses them.
		setUpBattle();
		createArrows();

		MainGame.applyFrameRateMode(MainGame.FPS_LOW);
	}

	/**
	 * Builds what every battle needs: the lists of all units and effects, the pool of 100 units,
	 * the skill slots, the kill table, the unit groups and lanes, the touch listeners, the effect
	 * and event queues, the slot arrays (before initLayers, which reads cooldownTimers) and the
	 * battle images; then initBattle sets up the stage itself.
	 */
	private void setUpBattle()
	{
		allUnits = new ObjectList2<BattleUnit>(100);
		allEffects = new ObjectList2<PooledEffect>(100);
		initChtArray();
		SkillManager.initSkills();
		initChtStats();
		initUnitLists();
		battleStats = new TouchListenerList();
		battleEvents = new BattleEventQueue();
		initQueues();
		createEffectPool();
		initEventQueue();
		initSlotArrays();
		initLayers();
		loadImages();
		initBattle();
		isFirstFrame = true;
	}

	public static EntityList[] getEffectPool()
	{
		return effectPool;
	}

	public static GameConfig2 getInstance()
	{
		return instance;
	}

	public void initUnitLists() {
		int i = 0;
		// Keys 0 and 1 hold each side's units. Keys 10 to 16 and 110 to 116 hold the groups.
		createUnitList(0);
		createUnitList(1);
		for (int j = 0; j < 7; ++j) {
			createUnitList(j + 10);
		}
		for (; i < 7; ++i)
			createUnitList(i + 110);
	}

	public ObjectList2<BattleUnit> getUnitList(int key)
	{
		return unitGroups.get(key);
	}

	public LaneState getUnitLayer(int key) {
		return lanes.get(key);
	}

	public void createUnitList(int key) {
		ObjectList2<BattleUnit> ul = new ObjectList2<>(40);
		unitGroups.put(key, ul);

		LaneState ce = new LaneState();
		// The first group of each side and the boss group get a limit of 0, unless battle mode 1
		// forces 9 for all.
		if ((key != 10) && (key != 110) && (key != bossId))
			ce.maxCount = 9;
		else ce.maxCount = 0;

		if (battleMode == 1) {
			ce.maxCount = 9;
		}
		ce.active = false;
		ce.laneId = key;

		lanes.put(key, ce);
	}

	public void registerUnit(BattleUnit nCht, int team, int key) {
		nCht.team = team;
		// A unit with side -1 joins no list, but setupUnit still configures it.
		if (team == -1) {
			return;
		}

		ObjectList2<BattleUnit> laneList = unitGroups.get(team);
		laneList.add(nCht);
		nCht.laneList = laneList;

		nCht.laneState = lanes.get(team);
		nCht.unitGroup = key;
		// Keys -1, 11 and 111 get no group list here.
		if ((key != -1) && (key != 11) && (key != 111)) {
			ObjectList2<BattleUnit> groupList = unitGroups.get(key);
			groupList.add(nCht);
			nCht.groupList = groupList;

			nCht.laneState = lanes.get(key);
		}
	}

	public void setupUnit(BattleUnit nCht, int key)
	{
		nCht.spawnTimer = com.talsano.mysticheroes.google.util.MathUtil.nextSeededNonNegative(22);
		nCht.unitGroup = key;
		if ((key == -1) || (key == 11) || (key == 111)) {
			if (nCht.unitType == 99) {
				nCht.entityLayer = 1;
				unitAnimator.setMainAI(nCht, 22);
				nCht.gridSlot = -1;
				// Kind 99 units always get level-1 stats.
				applyBattleStatsForLevel(nCht, 1);
			} else if (nCht.unitType == 31) {
				// Kind 31 joins its group list here because registerUnit skips these keys.
				ObjectList2<BattleUnit> groupList = unitGroups.get(key);
				groupList.add(nCht);
				nCht.groupList = groupList;

				nCht.groupState = lanes.get(key);
			}
			else if (nCht.unitType == 98) {
				nCht.entityLayer = 2;
				unitAnimator.setMainAI(nCht, 25);
				nCht.gridSlot = -1;
				nCht.setAnimation("standing", true, 11);
				nCht.addDelayedAuraLoop(instance.arrowSkins, 99999, com.talsano.mysticheroes.google.effect2.StatTables.allStatTables[15], 0, 0, -1, 60, -101);
			}
		} else {
			updateUnitState(nCht, false);
		}
	}
	public static final int LANE_BASE_Y = 439;
	public static final int NO_COUNTER = 0;
	public static float speedBase = 1.0f;
	public static int baseOffsetX = 0;
	public int laneSpawned[];

	public void updateUnitState(BattleUnit unit, boolean importantReset) {
		unit.isAdvancing = unit.laneState.moveType == 10;
		if (unit.dead) {
			if (unit.actionState == 99 || unit.unitType == 118) {
				unitAnimator.setMainAI(unit, 10);
			}
			return;
		} else if (unit.laneState.moveType == 15) {
			if (unit.laneState.rallyMode == 9) {
				// advance to the next rally point of this side
				int _all = unit.laneState.rallyIndex++;
				unit.targetX = ChtPosition.RALLY_POINT_ALL[unit.team][ChtPosition.RALLY_ORDER_ALL[unit.team][_all]][0] + unit.laneOffset;
				unit.targetY = ChtPosition.RALLY_POINT_ALL[unit.team][ChtPosition.RALLY_ORDER_ALL[unit.team][_all]][1] + unit.laneOffset;
				unit.targetX += unit.laneState.offsetX;
				unit.targetY += unit.laneState.offsetY;
				// Target Y is kept within [MapScroller.chtBaseY, MapScroller.chtBaseY + height]; every
				// placement path in this class applies the same clamp.
				if (unit.targetY < MapScroller.chtBaseY) {
					unit.targetY = MapScroller.chtBaseY;
				}
				if (unit.targetY > MapScroller.chtBaseY + MapScroller.chtHeight) {
					unit.targetY = MapScroller.chtBaseY + MapScroller.chtHeight;
				}

				unit.desiredY = unit.targetY;
				unit.moveState = 15;
			}

			// For unitKind 10 and the boss this overwrites the rally target just computed, so only
			// other kinds actually head for rally points.
			clampToLane(unit);
			if (!isAirUnit) {
				if (unit.prevState != 15) {
					unit.moveState = 15;
				}
			} else {
				unit.moveState = 15;
			}

			// A target lying behind the unit for its side (left of it for side 0, right of it for
			// side 1) switches the unit to moveState 12 instead of 15.
			if ((unit.team == 0 && unit.targetX < unit.x) || (unit.team == 1 && unit.targetX > unit.x)) {
				unit.moveState = 12;
				if (unit.unitKind == 10) {
					unit.phase = 6;
				}
			}
			unitAnimator.setMainAI(unit, 13);
		} else if (unit.laneState.moveType == 10) {
			if (unit.unitKind == 10 && pushAttackOn) {
				if (unit.x < heroes[0].x + 500) {
					unit.moveState = 10;
					assignRandomPositionY(unit);
					unitAnimator.setMainAI(unit, 10);
				}
			} else if (unit.unitKind == bossId) {
				unit.moveState = 10;
				assignRandomPositionY(unit);
				unitAnimator.setMainAI(unit, 10);
			} else {
				unit.moveState = 10;
				assignRandomPositionY(unit);
				unitAnimator.setMainAI(unit, 10);
			}
		} else if (unit.laneState.moveType == 11) {
			unit.targetY = unit.y;
			unit.targetX = unit.x;
			unit.desiredY = unit.y;
			unit.moveState = 15;
			unitAnimator.setMainAI(unit, 13);
		} else if (unit.laneState.moveType == 12) {
			// Only units with no owner 999, not in actionState 30 and not already in prevState 12
			// get new targets here; the others are left unchanged.
			boolean _chk = (unit.ownerId == 999 || unit.actionState == 30 || unit.prevState == 12) ? false : true;

			if (_chk) {
				if (unit.laneState.rallyMode == 9) {
					int _all = unit.laneState.rallyIndex++;
					unit.targetX = ChtPosition.RALLY_POINT_ALL[unit.team][ChtPosition.RALLY_ORDER_ALL[unit.team][_all]][0] + unit.laneOffset;
					unit.targetY = ChtPosition.RALLY_POINT_ALL[unit.team][ChtPosition.RALLY_ORDER_ALL[unit.team][_all]][1] + unit.laneOffset;
					unit.targetX += unit.laneState.offsetX;
					unit.targetY += unit.laneState.offsetY;
					if (unit.targetY < MapScroller.chtBaseY) {
						unit.targetY = MapScroller.chtBaseY;
					}
					if (unit.targetY > MapScroller.chtBaseY + MapScroller.chtHeight) {
						unit.targetY = MapScroller.chtBaseY + MapScroller.chtHeight;
					}

					unit.desiredY = unit.targetY;
				}
				clampToLane(unit);
				if (unit.team == 0 && unit.unitKind == 12 && battlePhase == 10) {
					unit.targetX = -800;
					// Example: pattern value 3 gives 3 * 24 + 435 = 507, plus the seeded random
					// offset, then clamped to 435..560.
					unit.targetY = (lanePatternY[lanePatternIndex] * 24) + 435 + MathUtil.nextSeededNonNegative(10);
					lanePatternIndex++;
					// The index cycles through 0..4, so lanePatternY needs at least five entries.
					if (lanePatternIndex > 4) {
						lanePatternIndex = 0;
					}
					if (unit.targetY < 435) {
						unit.targetY = 435;
					}
					if (unit.targetY > 560) {
						unit.targetY = 560;
					}
				}
				unit.moveState = 12;
				unit.phase = 6;
				unitAnimator.setMainAI(unit, 13);
			}
		}
	}

	private void assignRandomPositionY(BattleUnit unit) {
		// -999 marks a unit with no Y assigned; a unit that already has one keeps it.
		if (unit.targetY != -999) {
			return;
		}

		unit.targetY = ChtPosition.randomPositionY_All[unit.team][laneSpawned[unit.team]] + ChtPosition.DEFAULT_CHT_POSITION_Y + unit.laneOffset;

		if (unit.targetY < MapScroller.chtBaseY) {
			unit.targetY = MapScroller.chtBaseY;
		}
		if (unit.targetY > MapScroller.chtBaseY + MapScroller.chtHeight) {
			unit.targetY = MapScroller.chtBaseY + MapScroller.chtHeight;
		}

		// The spawn slot advances per side in round robin and wraps at randomPositionY.length, so
		// each randomPositionY_All row needs at least that many entries.
		laneSpawned[unit.team]++;
		if (laneSpawned[unit.team] > (ChtPosition.randomPositionY.length - 1)) {
			laneSpawned[unit.team] = 0;
		}
	}

	public void placeUnit(BattleUnit unit, int slot, boolean importantReset) {
		layoutUnit(unit, slot);

		int _x = unit.laneState.x;
		int _y = unit.laneState.y;

		if (unit != heroes[unit.team]) {
			// Example: lane x 1000 and offsetX 20 give targetX 420; the side's hero gets 78 more,
			// 498.
			unit.targetX = (_x - 600) + unit.offsetX;
		} else {
			unit.targetX = (_x - 600) + unit.offsetX + 78;
		}
		unit.targetY = _y + unit.offsetY;
		if (unit.targetY < MapScroller.chtBaseY) {
			unit.targetY = MapScroller.chtBaseY;
		}
		if (unit.targetY > MapScroller.chtBaseY + MapScroller.chtHeight) {
			unit.targetY = MapScroller.chtBaseY + MapScroller.chtHeight;
		}
		unit.desiredY = unit.targetY;

		// Every call sets targets; only an important reset may restart the AI, and never for units
		// in prevState 10 or 15 or for heroes[0].
		if (!importantReset) {
			return;
		}

		if (unit.prevState == 10 || unit.prevState == 15) {
			return;
		}

		if (unit == heroes[0]) {
			return;
		}
		unitAnimator.setMainAI(unit, 13);
	}

	public void clampToLane(BattleUnit unit) {
		int _x;
		int _y;

		// Only group 10 and the boss group are pinned to their lane position; other groups keep their
		// current targets.
		if (unit.unitGroup == 10 || unit.unitGroup == bossId) {
			_x = unit.laneState.x;
			_y = unit.laneState.y;
			if (unit != heroes[unit.team]) {
				unit.targetX = (_x - 600) + unit.offsetX;
			} else {
				unit.targetX = (_x - 600) + unit.offsetX + 78;
			}
			unit.targetY = _y + unit.offsetY;
			if (unit.targetY < MapScroller.chtBaseY) {
				unit.targetY = MapScroller.chtBaseY;
			}
			if (unit.targetY > MapScroller.chtBaseY + MapScroller.chtHeight) {
				unit.targetY = MapScroller.chtBaseY + MapScroller.chtHeight;
			}
			unit.desiredY = unit.targetY;
		}
	}

	public void setStanding(BattleUnit unit) {
		unit.moveState = 11;
		unitAnimator.setMainAI(unit, 11);
		unit.setAnimation("standing", true, 11);
	}

	// Hits up to count units in range on the attacker's facing side, then the excluded unit itself if it is a hero.
	public final void attackNearbyTargets(BattleUnit attacker, BattleUnit exclude, int damage, int count, int defPenetration) {
		// Fixed room for 14 hits, so count must not be above 14.
		BattleUnit[] hitTargets = {null, null, null, null, null, null, null,
				null, null, null, null, null, null, null};
		boolean hasHits = false;
		int hitIndex = 0;

		ObjectList2<BattleUnit> listEnemy = attacker.childUnits;
		int size = listEnemy.length();
		int hitRange = attacker.attackRange;

		for (int i = 0; i < size; i++) {
			BattleUnit target = listEnemy.get(i);
			// Skips inactive units, the excluded unit, and units in actionState 19.
			if (target.activeFlag == 0 && target != exclude && target.actionState != 19) {
				int targetY = target.y;
				int targetX = target.x;
				boolean validHit = false;
				int distance = attacker.x - targetX;
				// Facing 3 only hits targets at or left of the attacker; any other facing only
				// hits targets at or right of it.
				if (attacker.facing == 3) {
					if (distance < 0) {
						continue;
					}
				} else {
					if (distance > 0) {
						continue;
					}
				}

				if (attacker.x > targetX) {
					if (attacker.y > targetY) {
						// The vertical reach counts only three quarters of hitboxTop; for example
						// a hitboxTop of 40 reaches 30 above attacker.y.
						if (attacker.x - hitRange <= targetX + target.hitboxWidth && attacker.y - attacker.hitboxTop + attacker.hitboxTop / 4 <= targetY) {
							validHit = true;
						}
					} else {
						if (attacker.x - hitRange <= targetX + target.hitboxWidth && attacker.y + attacker.hitboxBottom >= targetY - target.hitboxTop + target.hitboxTop / 4) {
							validHit = true;
						}
					}
				} else {
					if (attacker.y > targetY) {
						if (attacker.x + hitRange >= targetX - target.hitboxWidth && attacker.y - attacker.hitboxTop + attacker.hitboxTop / 4 <= targetY) {
							validHit = true;
						}
					} else {
						if (attacker.x + hitRange >= targetX - target.hitboxWidth && attacker.y + attacker.hitboxBottom >= targetY - target.hitboxTop + target.hitboxTop / 4) {
							validHit = true;
						}
					}
				}

				if (validHit) {
					hitTargets[hitIndex] = target;
					hitIndex++;
					hasHits = true;
				}
			}

			// Runs on every iteration, so the scan stops as soon as count hits have been found.
			if (hitIndex > count - 1) {
				break;
			}
		}

		// Reset so each target gets its order of being hit (0, 1, 2...) as an index.
		hitIndex = 0;
		if (hasHits) {
			for (int i = 0; i < count; i++) {
				if (hitTargets[i] != null && hitTargets[i] != exclude) {
					int damage2 = damage;
					if (attacker.buffTimer > 0) {
						// Buff adds a percentage with integer division; for example 200 damage
						// with buffPercent 25 becomes 250.
						damage2 = damage + attacker.buffPercent * damage / 100;
					}
					attackTarget(attacker, hitTargets[i], damage2, 0, 0, -1, attacker.hitEffectId, attacker.hitSound, hitIndex, 0);
					hitIndex++;
				}
			}
		}

		// The excluded unit is hit after the others, with no range check, and only when its kind
		// is 10.
		if (exclude != null && exclude.unitType == 10) {
			int damage2 = damage;
			if (attacker.buffTimer > 0) {
				damage2 = damage + attacker.buffPercent * damage / 100;
			}
			attackTarget(attacker, exclude, damage2, 0, 0, -1, attacker.hitEffectId, attacker.hitSound, hitIndex, 0);
		}
	}

	public void killGroupAll(int groupID) {
		Logger.log("### killGroupAll ### groopID=" + groupID);
		// groupID must be a key of unitGroups; otherwise get returns null and resetCursor fails.
		ObjectList2<BattleUnit> l = unitGroups.get(groupID);
		l.resetCursor();
		while (l.advance()) {
			killUnit(l.current());
			l.moveBack();
		}
	}

	public void onUnitEvent(BattleUnit unit) {
	}

	/**
	 * Called with the requested amount (before the clamp to maxHp) whenever heroes[0] is healed.
	 */
	public void onHeroHealed(int amount) {
	}

	// Returns -10 when the unit dies from this hit, otherwise 0.
	public final int applyDamageToUnit(BattleUnit unit, int damage, int source, int skillType, int evadeType, int counterType, int isCounterRetaliation, int dodgeRoll, int baseDamage, int critRoll, int overchargePct) {
		if (unit.actionState == 100) {
			return 0;
		}

		// The dodge roll runs before the stun and inactive checks, so a miss shows its effect even
		// on units that would be ignored anyway.
		if (rollHitChance(critRoll, 0, unit.dodgeChance, 0)) {
			drawChtEffect(unit, 0, 0, 0, 0, 0, 0);
			return 0;
		}

		boolean evaded = rollEvade(dodgeRoll, 0, unit.dodgeChance, 0);
		if (evaded) {
			damage = calcDamage(damage, baseDamage, 0, unit.armor);
		}

		if (unit.activeFlag == -1) {
			return 0;
		}

		if (unit.stunned) {
			return 0;
		}

		// Damage is applied only in battlePhase3 5; in any other phase the hit has no effect
		// beyond the evade adjustment.
		if (battlePhase3 == 5) {
			int[] damageResult = calcDamage(null, unit,
					adjustDamage(unit, null, damage, evadeType), evadeType, counterType, overchargePct);
			int damageDealt = damageResult[0] + damageResult[1];
			// Each hit deals at least 1.
			if (damageDealt < 1) {
				damageDealt = 1;
			}

			if (unit.unitType == 160) {
				// unitType 160 always loses one eighth of maxHp, for example 100 of 800, whatever
				// the computed damage.
				unit.hp -= unit.maxHp / 8;
			} else if (unit.unitType == 107
					&& BattleStageManager.battleType == BattleStageManager.BATTLE_TYPE_DAILY) {
				unit.hp = decrementTurns(unit.maxHp);
			} else {
				unit.hp -= damageDealt;
			}

			onUnitEvent(unit);
			if (unit.team == 1) {
				// Energy is granted from the computed damage, not from the HP actually lost.
				addEnergy(damageDealt);
			}
			if (unit.facing == 3) {
				unit.addFrontEffect(attackEffectSprite, 7, StatTables.allStatTables[1], -unit.effectOffsetX * 3 / 10, -unit.effectOffsetY + 5, -1);
			} else {
				unit.addFrontEffectMirrored(attackEffectSprite, 7, StatTables.allStatTables[1], unit.effectOffsetX * 3 / 10, -unit.effectOffsetY + 5, -1);
			}

			if (unit.unitType == 10) {
				if (damageResult[1] > 0) {
					if (!evaded) {
						drawChtEffect(unit, damageResult[0], damageResult[1], 0, 1, 1, damageResult[2]);
					} else {
						drawChtEffect(unit, damageResult[0], damageResult[1], 1, 1, 1, damageResult[2]);
					}
				} else {
					if (!evaded) {
						drawChtEffect(unit, damageResult[0], damageResult[1], 0, 0, 1, -1);
					} else {
						drawChtEffect(unit, damageResult[0], damageResult[1], 1, 0, 1, -1);
					}
				}

				// The floor is applied before the death check, so a floor of 1 or more keeps the
				// unit alive.
				if (unit.hpFloor > -1) {
					if (unit.hp < unit.hpFloor) {
						unit.hp = unit.hpFloor;
					}
				}
				// Only kind 10 units are clamped at 0 and killed here; other kinds lose HP but are
				// not killed by this method.
				if (unit.hp < 1) {
					unit.hp = 0;

					// The defeat state is set before killUnit runs.
					if (heroes[0] == unit && battleMode == 0) {
						setExState(-10);
					}

					killUnit(unit);

					return -10;
				} else {
					// reaction to the hit, chosen by push type
					if (source == 12) {
						int counterValue = 100;
						// Resist 3 blocks the counter, any other resist of 0 or more halves the
						// chance, and resist below 0 leaves it at 100%.
						if (unit.resist == 3) {
							counterValue = 0;
						} else if (unit.resist > -1) {
							counterValue = 50;
						}

						boolean ok = MathUtil.rollPercentAlt(counterValue);
						if (ok && unit.counter != 0) {
							if (unit.applyStatus(2, 40, false)) {
								unit.setAnimation("push", false, 7);
								unit.addItemDebuff(10, ItemSkillTable.DATA[10][5], -1);
							}
						}
					} else if (source == 4) {
						applyPushHit(unit, 30);
					} else if (source == 1) {
						boolean chk2 = (unit.resist != 3 && unit.subType != 14) ? true : false;
						if (chk2) {
							boolean ok = unit.applyStatus(1, 25, false);
							if (ok) {
								unit.setAnimation("push", false, 7);
							}
						}
					} else if (source == 6) {
						if (unit.resist != 3) {
							if (unit.unitType != 170) {
								unit.skillActive = true;
								unit.skillTimer = 32;
								unit.applyKnockback(unit, 32);
							}
						}
						// unitType 170 gets the skill state even when resist is 3.
						if (unit.unitType == 170) {
							unit.skillActive = true;
							unit.skillTimer = 32;
							unit.applyKnockback(unit, 32);
						}
					} else if (source == 7) {
						if (unit.resist != 3) {
							showUnitText(unit, "d22", 0, 0);
							boolean ok = unit.applyStatus(1, 25, false);
							if (ok) {
								unit.setAnimation("push", false, 7);
								// Each successful roll shrinks the body to 55% again, for example
								// 200 becomes 110 and then 60.
								unit.bodyWidth = unit.bodyWidth * 55 / 100;
								unit.bodyHeight = unit.bodyHeight * 55 / 100;
								unit.bodyDepth = unit.bodyDepth * 55 / 100;
							}
						}
					} else if (source == 10) {
						if (unit.resist == 3) {
						} else {
							showUnitText(unit, "d22", 0, 0);
							boolean ok = unit.applyStatus(3, 95, false);
							if (ok) {
								unit.setAnimation("push", false, 7);
								unit.addItemDebuff(11, ItemSkillTable.DATA[11][5], -1);
							}
						}
					} else if (source == 3) {
						if (unit.actionState == 45 || unit.actionState == 19) {
						} else {
							if (unit.resist != 3) {
								boolean ok = unit.applyStatus(1, 20, true);
								if (ok) {
									unit.setAnimation("push", false, 7);
								}
							}
							if (unit.facing == 3) {
								unit.addFrontEffect(attackEffectSprite, 7, StatTables.allStatTables[1], -unit.effectOffsetX * 3 / 10, -unit.effectOffsetY + 5, -1);
							} else {
								unit.addFrontEffectMirrored(attackEffectSprite, 7, StatTables.allStatTables[1], unit.effectOffsetX * 3 / 10, -unit.effectOffsetY + 5, -1);
							}
						}
					} else if (source == 11) {
						if (unit.resist != 3) {
							boolean yes = hasSkill(unit);
							if (!yes) {
								unit.stunned = false;
								unit.stopped = false;
								unit.setAnimation("push", false, 8);
								unit.pushAnimId = 19;
								unit.pushDuration = 13;
								unit.pushing = true;
								unit.phase = 5;
								unit.pushVariant = 0;
								unit.target = null;
								if (isCounterRetaliation < 100) {
									// skillType is compared with unit.x as a horizontal position;
									// a source to the right pushes the unit left (dir 2, effect at
									// x - 92).
									boolean chk = skillType > unit.x ? true : false;
									if (chk) {
										unit.pushDir = 2;
										unit.setState(4);

										// pushVariant was set to 0 just above, so this branch
										// always runs for source 11.
										if (unit.pushVariant == 0) {
											unit.addBackgroundEffectMirrored(battleEffects, 13, StatTables.allStatTables[13], unit.x - 92, unit.y, -1, true);
										}
									} else {
										unit.pushDir = 4;
										unit.setState(3);

										if (unit.pushVariant == 0) {
											unit.addBackgroundEffect(battleEffects, 13, StatTables.allStatTables[13], unit.x + 92, unit.y, -1);
										}
									}
								} else if (isCounterRetaliation == 100) {
									unit.pushDir = 2;
									unit.setState(4);
									if (unit.pushVariant == 0) {
										unit.addBackgroundEffectMirrored(battleEffects, 13, StatTables.allStatTables[13], unit.x - 92, unit.y, -1, true);
									}
								} else {
									unit.pushDir = 4;
									unit.setState(3);
									if (unit.pushVariant == 0) {
										unit.addBackgroundEffect(battleEffects, 13, StatTables.allStatTables[13], unit.x + 92, unit.y, -1);
									}
								}

								// Power below baseRange + 15 gets that amount plus a seeded random
								// amount added, for example baseRange 40 and pushPower 10 give 65
								// plus the roll. It is capped at 500.
								if (unit.pushPower < unit.baseRange + 15) {
									unit.pushPower += unit.baseRange + 15 + MathUtil.nextSeededNonNegative(3);
								}
								if (unit.pushPower > 500) {
									unit.pushPower = 500;
								}
							}
						} else {
							applyPushHit(unit, 30);
						}
					} else if (source == 5 || source == 8 || source == 9) {
						if (unit.resist != 3) {
							boolean yes2;

							// A unit already in a combo gets the light push instead, except for
							// source 9.
							if (unit.comboCount != 0 && source != 9) {
								applyPushHit(unit, 30);
							} else {
								yes2 = hasSkill(unit);
								if (!yes2) {
									unit.stunned = false;
									unit.stopped = false;
									if (!unit.enraged) {
										unit.setAnimation("push2", false, 8);
										unit.pushAnimId = 34;
										unit.pushDuration = 20;
									} else {
										if (MathUtil.rollPercentAlt(60)) {
											unit.setAnimation("push2", false, 8);
										} else {
											unit.setAnimation("push3", false, 9);
										}
										unit.pushAnimId = 34;
										unit.pushDuration = 20;
									}
									unit.pushing = true;
									unit.phase = 5;
									unit.pushVariant = 1;

									// Source 9 uses animation id 39 and drops the current target.
									if (source == 9) {
										unit.pushAnimId = 39;
										unit.pushDuration = 20;
										unit.target = null;
									}

									if (isCounterRetaliation < 100) {
										boolean chk3 = skillType > unit.x ? true : false;
										if (chk3) {
											unit.pushDir = 2;
											unit.setState(4);
											// pushVariant is 1 in this block, so only the effect
											// 14 branches at ±160 run here.
											if (unit.pushVariant == 0) {
												unit.addBackgroundEffectMirrored(battleEffects, 13, StatTables.allStatTables[13], unit.x - 92, unit.y, -1, true);
											} else {
												unit.addBackgroundEffectMirrored(battleEffects, 14, StatTables.allStatTables[14], unit.x - 160, unit.y, -1, true);
											}
										} else {
											unit.pushDir = 4;
											unit.setState(3);
											if (unit.pushVariant == 0) {
												unit.addBackgroundEffect(battleEffects, 13, StatTables.allStatTables[13], unit.x + 92, unit.y, -1);
											} else {
												unit.addBackgroundEffect(battleEffects, 14, StatTables.allStatTables[14], unit.x + 160, unit.y, -1);
											}
										}
									} else if (isCounterRetaliation == 100) {
										unit.pushDir = 2;
										unit.setState(4);
										if (unit.pushVariant == 0) {
											unit.addBackgroundEffectMirrored(battleEffects, 13, StatTables.allStatTables[13], unit.x - 92, unit.y, -1, true);
										} else {
											unit.addBackgroundEffectMirrored(battleEffects, 14, StatTables.allStatTables[14], unit.x - 160, unit.y, -1, true);
										}
									} else {
										unit.pushDir = 4;
										unit.setState(3);
										if (unit.pushVariant == 0) {
											unit.addBackgroundEffect(battleEffects, 13, StatTables.allStatTables[13], unit.x + 92, unit.y, -1);
										} else {
											unit.addBackgroundEffect(battleEffects, 14, StatTables.allStatTables[14], unit.x + 160, unit.y, -1);
										}
									}

									if (unit.pushPower < unit.baseRange + 15) {
										unit.pushPower += unit.baseRange + 15 + MathUtil.nextSeededNonNegative(3);
									}
									if (unit.pushPower > 500) {
										unit.pushPower = 500;
									}
								}
							}

							// Source 8 shows its text whenever resist is not 3, even when the push
							// did not happen.
							if (source == 8) {
								showUnitText(unit, "d18", 0, 0);
							}
						} else {
							applyPushHit(unit, 30);
						}
					}
				}
			}
		}

		return 0;
	}
	public static final int DEFAULT_STATE = 0;
	/**
	 * Applies one attack record to a unit. Despite the parameter names, the unit passed as
	 * attacker is the one that takes damage, and target.attacker is the source. Returns -10 only
	 * when the hit kills a category 10 unit; every other path returns 0. flatBonus is compared
	 * with x to choose a push direction and is passed to jumpUnit, so here it acts as a horizontal
	 * position. pctBonus only feeds the damage calculations.
	 */
	public final int performAttack(BattleUnit attacker, AttackInfo target, int flatBonus, int pctBonus) {
		if (attacker == null) {
			return 0;
		}
		if (attacker.unitKind == 100) {
			return 0;
		}
		else {
			boolean skip = (target.flags == 1);
			int baseDamage = target.timer;

			// A roll that succeeds here ends the attack with a zero-value effect and no damage.
			// Skipped records never roll.
			if (!skip && rollHitChance(target.maxBuffCount, target.debuffCount, attacker.cellRow, attacker.cellCol)) {
				drawChtEffect(attacker, 0, 0, 0, 0, 0, 0);
				return 0;
			}
			// Damage applies only in battle phase 5, to a unit whose slot state is not -1 and that
			// is not blocked.
			if ((attacker.slotState != -1) && (!attacker.isBlocked) && (battlePhase == 5)) {
				if (!skip) {
					baseDamage = adjustDamage(attacker, target.unit, baseDamage, pctBonus);
				}
				int[] dmg = calcDamage(target.unit, attacker, baseDamage, pctBonus, target.classId, target.buffCount);
				int totalDmg = dmg[0] + dmg[1];
				// This roll is made even for skipped records, because its result also picks the
				// visual variant below. Defense is applied only when the record is not skipped.
				boolean wasHit = rollEvade((int)target.power, (int)target.speed, attacker.cellRow, attacker.cellCol);
				if (!skip && wasHit) {
					totalDmg = calcDamage(totalDmg, target.rangeA, target.rangeB, attacker.physicalDefense);
					dmg[0] = calcDamage(dmg[0], target.rangeA, target.rangeB, attacker.physicalDefense);
					// dmg[1] is taken as the remainder so the two parts still add up to the
					// reduced total. For example, a total of 100 split 60/40 that defense lowers
					// to 80 (first part 48) becomes 48/32.
					dmg[1] = totalDmg - dmg[0];
				}
				// The minimum of 1 is applied after defense, so any hit that lands deals at least
				// 1. Characters 160 and 107 ignore this total for their hp change, but it still
				// drives the reflect, energy and follow-up values.
				if (totalDmg < 1) {
					totalDmg = 1;
				}
				if (attacker.characterId == 160) {
					// Character 160 always loses an eighth of max hp, whatever the damage; maxHp
					// 800 loses 100.
					attacker.hp -= attacker.maxHp / 8;
				}
				else if ((attacker.characterId == 107) && (BattleStageManager.battleType == BattleStageManager.BATTLE_TYPE_DAILY)) {
					attacker.hp = decrementTurns(attacker.maxHp);
				}
				else {
					attacker.hp -= totalDmg;
				}
				if (!skip) {
					onUnitEvent(attacker);
				}
				BattleUnit src = target.unit;
				if ((src != null) && (src.category == 10)) {
					float ratio = src.getReflectRatio();
					if (ratio > 0.0F) {
						// The source gains hp equal to ratio percent of the total, at least 1 and
						// capped at its max hp. A ratio of 25 on 120 damage gives 30.
						int reflectDmg = (int)(ratio * totalDmg / 100.0F);
						if (reflectDmg < 1) {
							reflectDmg = 1;
						}
						if (reflectDmg > 0) {
							src.hp += reflectDmg;
							if (src.hp > src.maxHp) {
								src.hp = src.maxHp;
							}
							playEffect(src, reflectDmg);
						}
					}
				}
				if (attacker.team == 1) {
					// Energy is added from the clamped total, not from the hp actually lost.
					addEnergy(totalDmg);
				}
				if (target.state == -1) {
					if (attacker.facing == 3) {
						attacker.addFrontEffect(attackEffectSprite, 7, StatTables.allStatTables[1], -attacker.halfWidth * 3 / 10, -attacker.baseY + 5, 0xFFFFFFFF);
					}
					else {
						attacker.addFrontEffectMirrored(attackEffectSprite, 7, StatTables.allStatTables[1], attacker.halfWidth * 3 / 10, -attacker.baseY + 5, 0xFFFFFFFF);
					}
				}
				else if (target.state < 101) {
					// State codes below 101 pass 0 as the third argument and codes from 101 up
					// pass 1. The text key is built from the state number.
					showUnitText(attacker, "d" + target.state, 0, 0);
				}
				else {
					showUnitText(attacker, "d" + target.state, 1, 0);
				}
				// Only unitType 10 units go past this point. Other units take the damage and
				// effects above, but get no floor clamp, death handling or follow-up effect, and
				// the record is not released.
				if (attacker.unitType == 10) {
					if (dmg[1] > 0) {
						if (!wasHit) {
							drawChtEffect(attacker, dmg[0], dmg[1], 0, 1, 1, dmg[2]);
						}
						else {
							drawChtEffect(attacker, dmg[0], dmg[1], 1, 1, 1, dmg[2]);
						}
					}
					else if (!wasHit) {
						drawChtEffect(attacker, dmg[0], dmg[1], 0, 0, 1, -1);
					}
					else {
						drawChtEffect(attacker, dmg[0], dmg[1], 1, 0, 1, -1);
					}
					// An hpFloor of -1 turns the floor off. It is applied before the death check,
					// so a floor of 1 or more keeps this hit from killing the unit.
					if ((attacker.hpFloor > -1) && (attacker.hp < attacker.hpFloor)) {
						attacker.hp = attacker.hpFloor;
					}
					if (attacker.hp < 1) {
						attacker.hp = 0;
						if ((GameConfig2.heroes[0] == attacker) && (battleMode == 0)) {
							setExState(-10);
						}
						// A deathMode of 100 only marks the death as pending and leaves the kill
						// to later processing.
						if (attacker.deathMode != 100) {
							killUnit(attacker);
						}
						else {
							attacker.pendingDeath = true;
						}
						if (attacker.tauntTimer > 0) {
							// The alive count for the unit's side never drops below 0. Clearing
							// tauntTimer keeps this unit from being counted down here a second
							// time.
							if (--aliveCount[attacker.team] < 0) {
								aliveCount[attacker.team] = 0;
							}
							attacker.tauntTimer = 0;
						}
						if (attacker.specialId == 99999) {
							setBubbleText(src, GameChtText.getBattleDefaultText(9), 95);
							if (src != GameConfig2.heroes[0]) {
								// The source is set to full and hero 0 to 10 percent, unless the
								// source is hero 0 itself.
								setUnitHpPercent(GameConfig2.heroes[0], 10, 10);
							}
							setUnitHpPercent(src, 100, 10);
						}
						else {
							applyAutoGuard(src, 6);
						}
						// The release at the end of this method is skipped on the kill path.
						return -10;
					}
					else {
						int atkRestore = target.targetRow;
						int arc = target.targetCol;
						int delay = target.delayFrames;
						// A skipped record rolls with a chance of 0 for its follow-up effect.
						if (skip) {
							arc = 0;
						}
						int skillChance = target.gridRow;
						int moveChance = target.gridCol;
						if (!MathUtil.rollPercentAlt(arc)) {
							// -1 matches none of the follow-up codes, so only the release at the
							// end runs.
							atkRestore = -1;
						}
						if (MathUtil.rollPercentAlt(moveChance)) {
							int timer = target.timer;
							// Uses the source's attack code when there is a source, and the
							// record's timer otherwise.
							attacker.addSkillDebuff(target.unit != null ? target.unit.attackCode : timer, skillChance, target.startFrame, -1, target.endFrame);
						}
						if (atkRestore == 12) {
							// Chance is 100 normally, 50 for any row state of 0 or above, and 0
							// for row state 3.
							int prob = 100;
							if (attacker.rowState == 3) {
								prob = 0;
							}
							else if (attacker.rowState > -1) {
								prob = 50;
							}

							if (MathUtil.rollPercentAlt(prob)) {
								if (attacker.attackCharge != 0) {
									if (attacker.applyStatus(2, 40, false)) {
										attacker.setAnimation("push", false, 7);
										attacker.addSkillDebuff(totalDmg, 10, delay, -1, -1);
										// Returning here on a successful cast skips the release at
										// the end.
										return 0;
									}
								}
								else if (attacker.applyStatus(2, 40, false)) {
									attacker.setAnimation("push", false, 7);
									attacker.addSkillDebuff(totalDmg, 10, delay, -1, -1);
									return 0;
								}
							}
						}
						else if ((atkRestore != 14) && (atkRestore != 15) && (atkRestore != 16) && (atkRestore != 17)) {
							if (atkRestore == 6) {
								if ((attacker.rowState != 3) && (attacker.characterId != 170) && MathUtil.rollPercentAlt(100)
										&& attacker.applyStatus(5, 40, false)) {
									attacker.isCasting = true;
									attacker.addSkillDebuff(totalDmg, 29, delay, -1, -1);
									attacker.castFrames = 32;
									attacker.hasStatus(5);
									// Armor types 11 and 13 get priority 10; all others get 1.
									if (attacker.armorType != 11 && attacker.armorType != 13) {
										attacker.actionPriority = 1;
									}
									else {
										attacker.actionPriority = 10;
									}

									instance.playIceEffect(attacker);
								}
								// Character 170 is excluded from the block above and always enters
								// the cast state. When hasFlag(5) is set, priority and the ice
								// effect are left untouched.
								if (attacker.characterId == 170) {
									attacker.isCasting = true;
									attacker.addSkillDebuff(totalDmg, 29, delay, -1, -1);
									attacker.castFrames = 32;
									boolean bHasPassive = attacker.hasStatus(5);
									if (!bHasPassive) {
										if (attacker.armorType != 11 && attacker.armorType != 13) {
											attacker.actionPriority = 1;
										}
										else {
											attacker.actionPriority = 10;
										}

										instance.playIceEffect(attacker);
									}
								}
							}
							else if (atkRestore == 4) {
								applyPushHit(attacker, 30);
							}
							else if (atkRestore == 1) {
								if ((attacker.rowState != 3) && (attacker.armorType != 14) && (attacker.applyStatus(1, 25, false))) {
									attacker.setAnimation("push", false, 7);
								}
							}
							else if (atkRestore == 2) {
								if ((attacker.rowState != 3) && (attacker.armorType != 14) && (!attacker.isCasting)) {
									jumpUnit(attacker, totalDmg, flatBonus, 10);
								}
							}
							else if (atkRestore == 7) {
								if (attacker.rowState != 3) {
									showUnitText(attacker, "d22", 0, 0);
									if (attacker.applyStatus(1, 25, false)) {
										attacker.setAnimation("push", false, 7);
										// Each cut keeps 55 percent with integer division, e.g.
										// 200 becomes 110 and 37 becomes 20. Repeated procs
										// compound.
										attacker.statAtk = attacker.statAtk * 55 / 100;
										attacker.statDef = attacker.statDef * 55 / 100;
										attacker.statCrit = attacker.statCrit * 55 / 100;
									}
								}
							}
							else if (atkRestore == 10) {
								if (attacker.rowState != 3) {
									showUnitText(attacker, "d22", 0, 0);
									if (attacker.applyStatus(3, 95, false)) {
										attacker.setAnimation("push", false, 7);
										attacker.addSkillDebuff(totalDmg, 12, delay, -1, -1);
									}
								}
							}
							else if (atkRestore == 3) {
								if ((attacker.unitKind != 45) && (attacker.unitKind != 19)) {
									if ((attacker.rowState != 3) && (attacker.applyStatus(1, 20, true))) {
										attacker.setAnimation("push", false, 7);
									}
									// The hit sprite is shown even when the cast above fails or
									// row state is 3. Only unit kinds 45 and 19 skip it.
									if (attacker.facing == 3) {
										attacker.addFrontEffect(attackEffectSprite, 7, StatTables.allStatTables[1], -attacker.halfWidth * 3 / 10, -attacker.baseY + 5, 0xFFFFFFFF);
									}
									else {
										attacker.addFrontEffectMirrored(attackEffectSprite, 7, StatTables.allStatTables[1], attacker.halfWidth * 3 / 10, -attacker.baseY + 5, 0xFFFFFFFF);
									}
								}
							}
							else if (atkRestore == 11) {
								if (attacker.rowState != 3) {
									if (!hasSkill(attacker)) {
										attacker.isBlocked = false;
										attacker.canRetreat = false;
										attacker.setAnimation("push", false, 8);
										attacker.attackAnim = 19;
										attacker.attackFrames = 13;
										attacker.pushFlag = true;
										attacker.pushFrames = 5;
										attacker.pushMode = 0;
										attacker.pushSource = null;
										// Below 100, sortOrder lets the position in flatBonus pick
										// the side. Exactly 100 forces direction 2, and anything
										// above forces direction 4.
										if (target.sortOrder < 100) {
											if (flatBonus > attacker.x) {
												attacker.pushDirection = 2;
												attacker.setFacing(4);
												if (attacker.pushMode == 0) {
													attacker.addBackgroundEffectMirrored(battleEffects, 13, StatTables.allStatTables[13], attacker.x - 92, attacker.y, 0xFFFFFFFF, true);
												}

											}
											else {
												attacker.pushDirection = 4;
												attacker.setFacing(3);
												if (attacker.pushMode == 0) {
													attacker.addBackgroundEffect(battleEffects, 13, StatTables.allStatTables[13], attacker.x + 92, attacker.y, 0xFFFFFFFF);
												}

											}
										}
										else if (target.sortOrder == 100) {
											attacker.pushDirection = 2;
											attacker.setFacing(4);
											if (attacker.pushMode == 0) {
												attacker.addBackgroundEffectMirrored(battleEffects, 13, StatTables.allStatTables[13], attacker.x - 92, attacker.y, 0xFFFFFFFF, true);
											}

										}
										else {
											attacker.pushDirection = 4;
											attacker.setFacing(3);
											if (attacker.pushMode == 0) {
												attacker.addBackgroundEffect(battleEffects, 13, StatTables.allStatTables[13], attacker.x + 92, attacker.y, 0xFFFFFFFF);
											}

										}
										// A unit below baseRage + 15 is raised by baseRage + 15
										// plus a small random amount, never past 500. Base 20 and
										// rage 10 give 45 plus the random part.
										if (attacker.rage < attacker.baseRage + 15) {
											attacker.rage += attacker.baseRage + 15 + MathUtil.nextSeededNonNegative(3);
										}
										if (attacker.rage > 500) {
											attacker.rage = 500;
										}
									}
								}
								else {
									applyPushHit(attacker, 30);
								}
							}
							else if ((atkRestore == 5) || (atkRestore == 8) || (atkRestore == 9)) {
								if (attacker.rowState != 3) {
									// Code 9 ignores comboHits. Codes 5 and 8 fall back to a plain
									// push hit while a combo is running.
									if ((attacker.comboHits != 0) && (atkRestore != 9)) {
										applyPushHit(attacker, 30);
									}
									else {
										boolean bPassive = hasSkill(attacker);
										if (!autoBattle && !bPassive) {
											attacker.isBlocked = false;
											attacker.canRetreat = false;
											// With an alternate animation, push2 plays on a 60
											// percent roll and push3 otherwise.
											if (!attacker.hasAltAnim) {
												attacker.setAnimation("push2", false, 8);
												attacker.attackAnim = 34;
												attacker.attackFrames = 20;
											}
											else {
												if (MathUtil.rollPercentAlt(60)) {
													attacker.setAnimation("push2", false, 8);
												}
												else {
													attacker.setAnimation("push3", false, 9);
												}
												attacker.attackAnim = 34;
												attacker.attackFrames = 20;
											}
											attacker.pushFlag = true;
											attacker.pushFrames = 5;
											attacker.pushMode = 1;
											// Code 9 overrides the animation set just above.
											if (atkRestore == 9) {
												attacker.attackAnim = 39;
												attacker.attackFrames = 20;
												attacker.pushSource = null;
											}
											if (target.sortOrder < 100) {
												if (flatBonus > attacker.x) {
													attacker.pushDirection = 2;
													attacker.setFacing(4);
													if (attacker.pushMode == 0) {
														attacker.addBackgroundEffectMirrored(battleEffects, 13, StatTables.allStatTables[13], attacker.x - 92, attacker.y, 0xFFFFFFFF, true);
													}
													else {
														attacker.addBackgroundEffectMirrored(battleEffects, 14, StatTables.allStatTables[14], attacker.x - 160, attacker.y, 0xFFFFFFFF, true);
													}

												}
												else {
													attacker.pushDirection = 4;
													attacker.setFacing(3);
													if (attacker.pushMode == 0) {
														attacker.addBackgroundEffect(battleEffects, 13, StatTables.allStatTables[13], attacker.x + 92, attacker.y, 0xFFFFFFFF);
													}
													else {
														attacker.addBackgroundEffect(battleEffects, 14, StatTables.allStatTables[14], attacker.x + 160, attacker.y, 0xFFFFFFFF);
													}

												}
											}
											else if (target.sortOrder == 100) {
												attacker.pushDirection = 2;
												attacker.setFacing(4);
												if (attacker.pushMode == 0) {
													attacker.addBackgroundEffectMirrored(battleEffects, 13, StatTables.allStatTables[13], attacker.x - 92, attacker.y, 0xFFFFFFFF, true);
												}
												else {
													attacker.addBackgroundEffectMirrored(battleEffects, 14, StatTables.allStatTables[14], attacker.x - 160, attacker.y, 0xFFFFFFFF, true);
												}

											}
											else {
												attacker.pushDirection = 4;
												attacker.setFacing(3);
												if (attacker.pushMode == 0) {
													attacker.addBackgroundEffect(battleEffects, 13, StatTables.allStatTables[13], attacker.x + 92, attacker.y, 0xFFFFFFFF);
												}
												else {
													attacker.addBackgroundEffect(battleEffects, 14, StatTables.allStatTables[14], attacker.x + 160, attacker.y, 0xFFFFFFFF);
												}

											}
											if (attacker.rage < attacker.baseRage + 15) {
												attacker.rage += attacker.baseRage + 15 + MathUtil.nextSeededNonNegative(3);
											}
											if (attacker.rage > 500) {
												attacker.rage = 500;
											}
										}
									}
									// The d18 text for code 8 shows whenever row state is not 3,
									// even if no push was performed.
									if (atkRestore == 8) {
										showUnitText(attacker, "d18", 0, 0);
									}
								}
								else {
									applyPushHit(attacker, 30);
								}
							}
						}
						else {
							int prob = 100;
							if (attacker.rowState == 3) {
								prob = 0;
							}
							else if (attacker.rowState > -1) {
								prob = 50;
							}

							if (MathUtil.rollPercentAlt(prob)) {
								// Codes 14 to 17 cast slots 6 to 9. Their attack keys map 14→14,
								// 15→13, 16→16 and 17→15.
								if (attacker.applyStatus(atkRestore - 8, 40, false)) {
									attacker.setAnimation("push", false, 7);
									int key = atkRestore - 2;
									if (atkRestore == 14) {
										key = 14;
									}
									else if (atkRestore == 15) {
										key = 13;
									}
									else if (atkRestore == 16) {
										key = 16;
									}
									else if (atkRestore == 17) {
										key = 15;
									}
									attacker.addSkillDebuff(totalDmg, key, delay, -1, -1);
									playSkillEffect(attacker, atkRestore);
									return 0;
								}
							}
						}
						// Reached only when the unit survives and no follow-up branch returned
						// early.
						attackResolver.releaseAttack(target);
					}
				}
			}
			else {
				return 0;
			}
		}
		return 0;
	}
	/**
	 * Maps follow-up codes 14 to 17 to scheduler actions. Any other code attaches action 0.
	 */
	public void playSkillEffect(BattleUnit target, int skillType) {
		int actionType;
		if (skillType == 14) {
			actionType = 113;
		}
		else if (skillType == 15) {
			actionType = 75;
		}
		else if (skillType == 16) {
			actionType = 24;
		}
		else if (skillType == 17) {
			actionType = 115;
		}
		else {
			actionType = 0;
		}
		actionScheduler.attachTexture(target, actionType, 0);
	}
	public void playSkillAnimation(BattleUnit target, int actionType) {
		actionScheduler.attachTexture(target, actionType, 0);
		// A negative index means the action has no skill data. This only ever sets slowed and
		// never clears it.
		int state = ChtDataManager.getChtData(actionType, 9);
		if ((state > -1) && (SkillManager.skillDataTable[state][0][0] > 1)) {
			target.slowed = true;
		}
	}
	/**
	 * Hits up to start neighbours of target, using target as the centre. Only slot state 0 units
	 * on entity layer 2 qualify. The range test is a square of 107 on each axis, not a circle.
	 */
	public void attackNearbyEnemies(BattleUnit attacker, BattleUnit target, int start, int query, int i, int j, int k) {
		ObjectList2<BattleUnit> neighbors = target.neighbors;
		int count = neighbors.length();
		int hitCount = 0;
		for (int m = 0; m < count; m++) {
			BattleUnit hit = neighbors.get(m);
			if ((hit != null) && (hit.slotState == 0) && (hit != target) && (hit.entityLayer == 2)) {
				int dx = Math.abs(target.x - hit.x);
				int dy = Math.abs(target.y - hit.y);
				if ((dx < 107) && (dy < 107)) {
					// Splash damage is two thirds of query, rounded down; 90 gives 60, and 1 gives
					// 0.
					int reduced = query * 2 / 3;
					attackTarget(attacker, hit, reduced, i, 0, j, k, 0, 0, 1);
					hitCount++;
				}
			}
			// The check runs after every neighbour, so start is the hit limit. A start of 0 or
			// less stops after the first neighbour even when nothing was hit.
			if (hitCount > start - 1) {
				break;
			}
		}
	}
	/**
	 * Always 0; no bonus is added.
	 */
	public int getBonusDamage(BattleUnit target, int base, int attacker, int skillType) {
		return 0;
	}
	/**
	 * type packs a family in the thousands and a percent chance in the remainder. 10035 is family
	 * 10 with a 35 percent chance, halved to 17 when row state is 0 or above. Results are 0 or
	 * -10.
	 */
	public int applySkill(BattleUnit target, BattleUnit attacker, int type, int targetX, int targetY, int targetZ) {
		if (type <= 0) {
			return -10;
		}
		int filter1000 = type % 1000;
		if (type / 1000 == 10) {
			int prob = filter1000;
			if (attacker.rowState == 3) {
				prob = 0;
			}
			else if (attacker.rowState > -1) {
				prob = filter1000 / 2;
			}
			if (MathUtil.rollPercentAlt(prob) && (attacker.attackCharge != 0) && (attacker.applyStatus(1, 40, false))) {
				attacker.setAnimation("push", false, 7);
				attacker.addItemDebuff(10, ItemSkillTable.DATA[10][5], -1);
				return 0;
			}
			return -10;
		}
		if (type / 1000 == 13) {
			int prob = 100;
			if (attacker.rowState > -1) {
				prob = 50;
			}
			// Family 13 ignores the encoded chance. It rolls only for charged units, at 100, or 50
			// once row state is 0 or above.
			if (MathUtil.rollPercentAlt(attacker.isCharged ? prob : 0)) {
				applyPushHit(attacker, 30);
			}
			return 0;
		}
		if (type / 1000 == 14) {
			int prob = filter1000;
			if (attacker.rowState == 3) {
				prob = 0;
			}
			else if (attacker.rowState > -1) {
				prob = filter1000 / 2;
			}
			// Family 14 always does one of the two: knockback of the target on success, a push hit
			// on the unit otherwise.
			if (MathUtil.rollPercentAlt(prob)) {
				startKnockback(target, attacker);
			}
			else {
				applyPushHit(attacker, 30);
			}
			return 0;
		}
		if (type / 1000 == 9) {
			// Needs a charged unit. A second roll at 100 minus statCrit means a higher statCrit
			// lowers the chance.
			if ((MathUtil.rollPercentAlt(attacker.isCharged ? filter1000 : 0)) && (MathUtil.rollPercentAlt(100 - attacker.statCrit))) {
				attacker.addItemDebuff(9, ItemSkillTable.DATA[9][5], -1);
				if ((target != null) && (target.faction == 1)) {
					showUnitText(attacker, "d2", 0, 0);
				}
			}
		} else if (type / 1000 == 31) {
			if ((MathUtil.rollPercentAlt(filter1000)) && (MathUtil.rollPercentAlt(100 - attacker.statCrit))) {
				attacker.addItemDebuff(31, ItemSkillTable.DATA[31][5], -1);
				if ((target != null) && (target.faction == 1)) {
					showUnitText(attacker, "d2", 0, 0);
				}
			}
		}
		else if (type / 1000 == 22) {
			// The argument order makes this method's attacker the search centre and its target the
			// damage source.
			attackNearbyEnemies(target, attacker, 5, targetX, targetY, targetZ, -1);
		}
		else if (type / 1000 == 23) {
			attackNearbyEnemies(target, attacker, 5, targetX, targetY, targetZ, 9100);
		}
		else if (type / 1000 == 11) {
			// tryCast is still called for a unit in row state 3, but the skill is then refused.
			if (attacker.applyStatus(3, 95, false) && attacker.rowState != 3) {
				attacker.setAnimation("push", false, 7);
				attacker.pushFlag = true;
				attacker.addItemDebuff(11, ItemSkillTable.DATA[11][5], -1);
				return 0;
			}
			return -10;
		}
		else if (type / 1000 == 12) {
			if (attacker.unitKind == 1) {
				int grade = ChtDataManager.getCharacterGrade(attacker.characterId);
				int prob = 0;
				// Grades below 3 always proc; grade 3 gets 80, grade 4 gets 60, and higher grades
				// get 40. An active hpFloor or row state 3 blocks it.
				if (grade < 3) {
					prob = 100;
				}
				else if (grade == 3) {
					prob = 80;
				}
				else if (grade == 4) {
					prob = 60;
				}
				else {
					prob = 40;
				}
				if (MathUtil.rollPercentAlt((attacker.hpFloor > -1 || attacker.rowState == 3) ? 0 : prob)) {
					attacker.chargeTime = 25;
					attacker.applyStatus(1, 25, true);
					attacker.setAnimation("push", false, 7);
					attacker.pushFlag = true;
					if (target.characterId == 92) {
						attacker.applyKnockback(attacker, 129);
					}
					else {
						attacker.applyKnockback(attacker, 75);
					}
					applyBattleStatsForLevel(attacker, attacker.animBase);
				}
			}
		}
		else if (type / 1000 == 32) {
			if (attacker.applyStatus(5, 40, false)) {
				attacker.pushFlag = true;
				attacker.addItemDebuff(32, ItemSkillTable.DATA[32][5], -1);
				return 0;
			}
			return -10;
		}
		else if (type / 1000 == 33) {
			playEffect(46, 1.0F);
			addUnitWithFlag(1052, "die", false, 10, attacker.x, attacker.y, 2, 0, 0);
			// Sides are treated as 0 and 1, so side 0 targets side 1 and side 1 targets side 0.
			int damageTarget = 1 - target.team;
			damageNearbyEnemies(attacker.x, attacker.y, target, targetX, 150, 130, damageTarget, -1);
		}
		// Families 9, 31, 22, 23, 12 and 33 reach this even when their effect ran, so -10 alone
		// does not mean nothing happened.
		return -10;
	}
	public static int energy;
	public static boolean isSkillReady;


	// Energy and turn counters change only when the guard accepts the operation.
	private void resetEnergy() {
		if (SequenceGuard.checkFirstNext())
			energy = 0;
	}

	private void addEnergy(int amount) {
		if (SequenceGuard.checkFirst(energy, amount))
			energy += amount;
	}

	public int getEnergy() {
		return energy;
	}

	/**
	 * Returns -9999 when the guard rejects the read, so callers must treat that value as invalid,
	 * not as real energy.
	 */
	public static int tryGetEnergy() {
		if (SequenceGuard.checkFirst(energy, -1)) 
			return energy;
		return -9999;
	}

	private void resetTurns() {
		if (SequenceGuard.checkSecondNext())
			BattleState.counter = 0;
	}

	public static void addTurns(int amount) {
		if (SequenceGuard.checkSecond(BattleState.counter, amount))
			BattleState.counter += amount;
	}

	public static int getTurns() {
		// Returns -9999 when the guard rejects the read, as with tryGetEnergy.
		if (SequenceGuard.checkSecond(BattleState.counter, -1)) 
			return BattleState.counter;
		return -9999;
	
	}

	
	
	public boolean rollHitChance(int defenderLevel, int defenderEvade, int attackerLevel, int hitBonus) {
		int chance;
		int capped;

		if (disabled) {
			return false;
		}
		else {
			// Chance is (attackerLevel + 50) / ((defenderLevel + 100) * 2) as a percent, plus
			// hitBonus minus defenderEvade. For example, levels 50 vs 0 give 100 / 200 = 50%, and
			// bonus 10 with evade 5 makes it 55.
			chance = (int) ((attackerLevel + 50) / ((defenderLevel + 100) * 2.0f) * 100.0f) + (hitBonus - defenderEvade);
			if(chance < 0) {
				chance = 0;
			}
			// The chance is clamped to 0..60, so a hit never rolls above 60% however large the
			// bonus is.
			capped = 60;
			if(chance <= 60) {
				capped = chance;
			}
			return MathUtil.rollPercentAlt(capped);
		}
	}
 
	// Applies the attacker's shields to the incoming damage and returns what gets through.
	private int adjustDamage(BattleUnit attacker, BattleUnit defender, int damage, int mode) {
		// Only the first shield slot with a positive amount is used, in the order 3, 4, 0, 1, 2.
		// Slot 3 absorbs everything. Slot 1 only absorbs when mode is 1, and slot 2 only when mode
		// is not 1. Damage beyond a depleted shield passes through.
		int atk_dmg;
		if (attacker.shieldAmounts[3] > 0) {
			setHealEffect(attacker);
			atk_dmg = 0;
		}
		else if (attacker.shieldAmounts[4] > 0) {
			setHealEffect(attacker);
			float drain_rate = attacker.shieldRates[4];
			if(drain_rate > 100.0f)
				drain_rate = 100.0f;

			// The drain rate is a percent capped at 100. Damage 100 at rate 30 drains 30 and lets
			// 70 through.
			int drain_hp = (int)(damage*drain_rate/100.0f);
			atk_dmg = damage - drain_hp;

			// The drained amount is sent back as an attack only while the defender is in state 10.
			if (defender != null && defender.lifeState == 10) {
				AttackInfo atk = instance.obtainAttackInfo();
				atk.attachToUnit(attacker, drain_hp);
				atk.loadFromArray(null, new int[]{-1, -1, -1, -1, 0, -1});
				atk.targetRow = 0;
				atk.targetCol = 0;
				atk.delayFrames = 0;
				atk.flags = 1;
				attackWithFacing(defender, 1, atk);
			}
		}
		else if (attacker.shieldAmounts[0] > 0) {
			attacker.shieldAmounts[0] -= damage;
			if (attacker.shieldAmounts[0] < 0) {
				attacker.shieldStates[0] = 0;
				// A negative remainder is the overflow. For example, shield 40 and damage 100
				// leave -40, so 60 goes through.
				atk_dmg = -attacker.shieldAmounts[0];
				attacker.shieldAmounts[0] = 0;
				// Breaking this shield also removes the type 4 effect from the unit.
				SkillEffect removed = attacker.effectList.findEffect(4);
				attacker.effectList.releaseEffect(removed);
			}
			else {
				atk_dmg = 0;
			}
			setHealEffect(attacker);        	
		}
		else if (attacker.shieldAmounts[1] > 0) {
			if (mode == 1) {
				attacker.shieldAmounts[1] -= damage;
				if (attacker.shieldAmounts[1] < 0) {
					attacker.shieldStates[1] = 0;
					atk_dmg = -attacker.shieldAmounts[1];
					attacker.shieldAmounts[1] = 0;
				} else {
					atk_dmg = 0;
				}
				setHealEffect(attacker);
			} else {
				atk_dmg = damage;
			}
		}
		else if (attacker.shieldAmounts[2] > 0) {
			if (mode != 1) {
				attacker.shieldAmounts[2] -= damage;
				if (attacker.shieldAmounts[2] < 0) {
					attacker.shieldStates[2] = 0;
					atk_dmg = -attacker.shieldAmounts[2];
					attacker.shieldAmounts[2] = 0;
				} else {
					atk_dmg = 0;
				}
				setHealEffect(attacker);
			} else {
				atk_dmg = damage;
			}
		}
		else {
			atk_dmg = damage;
		}
		return atk_dmg;
	}

	private void updateDailyDungeonUnit(BattleUnit unit) {
		if(BattleStageManager.battleType != BattleStageManager.BATTLE_TYPE_DAILY)
			return;
		
		if (unit.unitId == 107) {
			if (unit.phase > 0)
				spawnUnits(0, unit.unitId, unit.x, unit.y + 48, 1);
			else {
				int count = 6;
				// Difficulty below 3 spawns 2, 3 to 5 spawns 4, and 6 or more spawns 6.
				if (BattleStageManager.selectedDailyDungeonDifficulty < 3) {
					count = 2;
				}
				else if (BattleStageManager.selectedDailyDungeonDifficulty < 6) {
					count = 4;
				}
				spawnUnitRow(0, unit.x, unit.y + 48, count);
			}
		}
	}

	private boolean rollEvade(int evadeBonus, int accBase, int uiLevel, int playerModifier) {
		// The float cast avoids integer division. Bonus 50 at level 0 gives 100 / 200 = 50%, plus
		// accBase. Only the top is capped at 100.
		int chance = (int) ((float) (evadeBonus + 50) / ((uiLevel + 100) * 2) * 100.0f) + accBase;
		return MathUtil.rollPercentAlt(chance <= 100 ? chance : 100);
	}

	private int calcDamage(int baseDamage, int att1, int att2, float atkRate) {
		// mod is (att1 + att2) percent of baseDamage, never negative. Base 200 with 30 total gives
		// 60. The result is base + mod minus a non-negative crit term.
		int mod = ((att1 + att2) * baseDamage) / 100;
		if (mod < 0) {
			mod = 0;
		}
		int crit = (int) (mod * atkRate * BattleStageManager.CRI_D_OPTION);
		return (mod + baseDamage) - (crit >= 0 ? crit : 0);
	}

	
	public boolean isInMeleeRange(BattleUnit attacker, BattleUnit target) {
		boolean result = true;

		if (attacker.lifeState == -1) {
			result = false;
		} else {
			if (target == null || target.deathState != 0 || target.lifeState != 10) {
				result = false;
			} else {
				int target_y = target.y;
				int target_x = target.x;
				int dir_x = attacker.x > target_x ? -1 : 1;
				int dir_y = attacker.y > target_y ? -1 : 1;

				int width = attacker.rangeX;
				int height = attacker.rangeY;
				if(height > 90) height = 90;
				
				// Out of reach if beyond rangeX past the target's half width on the facing side,
				// or beyond the vertical range. Downward reach uses only half of rangeY.
				if ((dir_x != 1 || attacker.x + width < target_x - target.halfWidth) 
						&& (dir_x != -1 || attacker.x - width > target.halfWidth + target_x)
						|| (dir_y != 1 || attacker.y + height/2 < target_y - target.bodyHeight) 
						&& (dir_y != -1 || attacker.y - height > target_y)) {
					result = false;
				}
			}
		}
		return result;
	}

	
	/**
	 * Same checks as isInMeleeRange, but vertical only.
	 */
	public boolean isInReach(BattleUnit attacker, BattleUnit target) {
		boolean result = true;

		if (attacker.lifeState == -1) {
			result = false;
		} else {
			if (target == null || target.deathState != 0 || target.lifeState != 10) {
				result = false;
			} else {
				int target_y = target.y;
				int dir_y = attacker.y > target_y ? -1 : 1;
				int height = attacker.rangeY;
				if(height > 90) height = 90;
				
				if ((dir_y != 1 || attacker.y + height/2 < target_y - target.bodyHeight) 
						&& (dir_y != -1 || attacker.y - height > target_y)) {
					result = false;
				}
			}
		}

		return result;
	}

	public static int getAttackStat(BattleUnit unit) {
		return unit.attackPower;
	}
	
	public int getDefenseStat(BattleUnit unit) {
		return unit.defenseStat;
	}
	
	public int getAccuracyStat(BattleUnit unit) {
		return unit.accuracyStat;
	}

	public int getEvasionStat(BattleUnit unit) {
		return unit.evasionStat;
	}
	
	private void applyNearbyEffect(BattleUnit unit, BattleUnit target) {
		// Only units in control mode 1 trigger this, and only within 450 horizontally.
		if (unit.controlMode == 1 && target != null && Math.abs(unit.x - target.x) < 450) {
			instance.guide.onApproach(unit, target);
		}
	}

	
	/**
	 * Sets isSkillReady once the value has been reached by the turn count. It is never cleared
	 * here.
	 */
	private int decrementTurns(int value) {
		int result = value - BattleState.counter;
		if (result < 1) {
			isSkillReady=true;
		}
		return result;
	}
	public static int tickInterval = 10;
	public static int lastDamage;

	/** 공격자가 대상에게 피해를 입히고 피격 반응(밀림, 반격, 사망)을 처리한다. */
	public final int attackTarget(BattleUnit attacker, BattleUnit defender, int damage, int hitType, int offsetY, int effectId, int reaction, int damageType, int skillAlpha, int damageMod) {
		// Return codes: 0 means nothing happened (miss, inactive target, or processHit declined),
		// -10 means the defender died, 5 means a push knockback started, and 10 means the hit
		// landed with a normal reaction.
		int result;
		// Hits only resolve while battlePhase3 is 5 on a live unit that has a slot. Once the hero
		// dies, the phase becomes -10, so every later call returns 0 without touching anyone.
		if (defender.slotId != -1 && !defender.dead && battlePhase3 == 5) {
			// 빗나감
			if (rollHitChance(attacker.gridX, attacker.gridY, defender.targetGridX, defender.targetGridY)) {
				drawChtEffect(defender, 0, 0, 0, 0, 0, 0);
				result = 0;
			} else {
				linkAttacker(defender, attacker);
				boolean critical = rollEvade(attacker.rangeGridX, attacker.rangeGridY, defender.targetGridX, defender.targetGridY);
				// The order matters. The critical multiplier is applied first, then adjustDamage,
				// then calcDamage splits the result. damageParts[2] is only drawn when
				// damageParts[1] is positive.
				int[] damageParts = calcDamage(attacker, defender, adjustDamage(defender, attacker, critical ? calcDamage(damage, attacker.attackStat, attacker.defenseStat, defender.damageMod) : damage, damageMod), damageMod, attacker.rawDamage, attacker.rawDefense);
				int totalDamage = damageParts[0] + damageParts[1];
				// Every landed hit deals at least 1, so energy gain and life steal below never see
				// zero.
				if (totalDamage < 1) {
					totalDamage = 1;
				}
				if (attacker != null && attacker.unitType == 10) {
					float lifeSteal = attacker.lifeStealRate();
					if (lifeSteal > 0.0F) {
						// The rate is treated as a percent of the floored total: a rate of 12.5 on
						// 80 damage heals (int)(10.0) = 10, capped at maxHp.
						int healAmount = (int) (lifeSteal * totalDamage / 100.0F);
						if (healAmount > 0) {
							attacker.hp += healAmount;
							if (attacker.hp > attacker.maxHp) {
								attacker.hp = attacker.maxHp;
							}
							playEffect(attacker, healAmount);
						}
					}
				}
				SkillManager.grantFlatBonus(attacker, 0, 1);
				SkillManager.grantFlatBonus(defender, 0, 2);
				// Only side 0 attackers gain energy. The gain uses totalDamage even when the HP
				// overrides below remove a different amount.
				if (attacker.team == 0) {
					addEnergy(totalDamage);
				}
				// The overlay offset is 30% of knockbackRange with integer division, so a range of
				// 25 gives 7. It is positive when the attacker stands to the right.
				int knockback = defender.knockbackRange * 3 / 10;
				int offsetX;
				if (attacker.x > defender.x) {
					offsetX = knockback;
				} else {
					offsetX = -knockback;
				}
				// 화면 근처에 있을 때만 피해 수치 표시
				boolean hitShown = false;
				// The visible band extends 200 px past the view on each side. Off-screen defenders
				// still take damage, but hitShown stays false, so they get no hit overlay or hit
				// text.
				if (defender.x < MapScroller.scrollX + MainGame.viewWidth + 200
						&& defender.x > MapScroller.scrollX - 200) {
					if (damageParts[1] > 0) {
						if (!critical) {
							drawChtEffect(defender, damageParts[0], damageParts[1], 0, 1, 1, damageParts[2]);
						} else {
							drawChtEffect(defender, damageParts[0], damageParts[1], 1, 1, 1, damageParts[2]);
						}
					} else if (!critical) {
						drawChtEffect(defender, damageParts[0], damageParts[1], 0, 0, 1, -1);
					} else {
						drawChtEffect(defender, damageParts[0], damageParts[1], 1, 0, 1, -1);
					}
					hitShown = true;
				}
				if (hitShown) {
					// For hitType 0 the offsetY parameter is replaced. Melee (attackType 1) shifts
					// it by 20 plus a seeded amount when the attacker's y differs from the
					// defender's by more than 20, and otherwise leaves it at 0.
					if (hitType == 0) {
						if (attacker.attackType == 1) {
							offsetY = 0;
							if (attacker.y > defender.y + 20) {
								offsetY = MathUtil.nextSeededNonNegative(30) + 20;
							}
							if (attacker.y < defender.y - 20) {
								offsetY = -20 - MathUtil.nextSeededNonNegative(30);
							}
						} else if (attacker.attackType == 2) {
							offsetY = MathUtil.nextSeededIntAlt(10);
						}
						// The overlay layer is chosen by attacker kind 4 here, but by defender
						// kind 3 for hitType -1.
						if (attacker.unitType == 4) {
							defender.addFrontEffect(attackEffectSprite, 7, StatTables.allStatTables[1], offsetX, offsetY - defender.spriteOffset + 5, -1);
						} else {
							defender.addBackgroundEffect(attackEffectSprite, 7, StatTables.allStatTables[1], offsetX, offsetY - defender.spriteOffset + 5, -1);
						}
					} else if (hitType < 0) {
						if (hitType == -1) {
							if (defender.unitType == 3) {
								defender.addFrontEffect(attackEffectSprite, 7, StatTables.allStatTables[1], offsetX, offsetY - defender.spriteOffset + 5, -1);
							} else {
								defender.addBackgroundEffect(attackEffectSprite, 7, StatTables.allStatTables[1], offsetX, offsetY - defender.spriteOffset + 5, -1);
							}
						}
					} else if (effectId < 101) {
						showUnitText(defender, "d" + effectId, 0, 0);
					} else {
						showUnitText(defender, "d" + effectId, 1, 0);
					}
				}
				// These overrides ignore totalDamage. charId 160 always loses an eighth of maxHp
				// (maxHp 400 loses 50 per hit). charId 107 in battleType 1 has hp set outright by
				// calcFixedHp.
				if (defender.charId == 160) {
					defender.hp -= defender.maxHp / 8;
				} else if (defender.charId == 107 && BattleStageManager.battleType == BattleStageManager.BATTLE_TYPE_DAILY) {
					defender.hp = decrementTurns(defender.maxHp);
				} else {
					defender.hp -= totalDamage;
				}
				onUnitEvent(defender);
				// A minHp of -1 disables the floor. Any other value keeps hp at or above it, so
				// the death branch below cannot run while minHp is positive.
				if (defender.minHp > -1 && defender.hp < defender.minHp) {
					defender.hp = defender.minHp;
				}
				// Death is handled only for unitType 10. Other unit types can drop to zero or
				// below and still go on to processHit.
				if (defender.hp <= 0 && defender.unitType == 10) {
					defender.hp = 0;
					if (heroes[0] == defender && battleMode == 0) {
						setExState(-10);
					}
					// In hitState 100 the kill is deferred through killPending instead of running
					// now.
					if (defender.hitState != 100) {
						killUnit(defender);
					} else {
						defender.killPending = true;
					}
					// countedAlive makes sure a unit lowers its side's alive count only once, and
					// the count is clamped so it never goes negative.
					if (defender.countedAlive > 0) {
						if (--aliveCount[defender.team] < 0) {
							aliveCount[defender.team] = 0;
						}
						defender.countedAlive = 0;
					}
					// For unitCode 99999 the hero is rewarded even when someone else landed the
					// kill. When the hero is the attacker, it gets only the single 100 reward.
					if (defender.unitCode == 99999) {
						setBubbleText(attacker, GameChtText.getBattleDefaultText(9), 95);
						if (attacker != heroes[0]) {
							setUnitHpPercent(heroes[0], 10, 10);
						}
						setUnitHpPercent(attacker, 100, 10);
					} else {
						applyAutoGuard(attacker, 6);
					}
					result = -10;
				} else if (applySkill(attacker, defender, reaction, totalDamage, hitType, effectId) == 0) {
					result = 0;
				} else {
					// Hit reactions for hitType 0 apply only to unitType 10 defenders. guardState
					// 0 rolls a push or counter, and any other value rolls only a counter.
					if (hitType == 0) {
						if (defender.unitType == 10) {
							if (defender.guardState == 0) {
								// Attack motions 1 and 2 take the push path in the else branch.
								// Any other melee motion gets a 32% counter roll, and only outside
								// the last three frames and with hitState -1.
								if (attacker.attackMotion != 1 && attacker.attackMotion != 2) {
									if (attacker.attackType == 1 && MathUtil.rollPercentAlt(32) && defender.frame < defender.frameCount - 3
											&& defender.hitState == -1) {
										int chance = 100;
										if (defender.buffTier > -1) {
											chance = 3300;
										}
										// This test runs last, so a stunned defender always gets
										// 18 before the height cap, whatever buffTier set.
										if (defender.stunTimer > 0) {
											chance = 18;
										}
										// 캐릭터 키에 따라 확률 상한 적용
										int characterHeight = ChtDataManager.getCharacterHeight(defender.charId);
										// Height bands pick the cap: above 199 uses [0], 190 to
										// 199 uses [1], 180 to 189 uses [2], 170 to 179 uses [3],
										// 165 to 169 uses [4], and 160 to 164 uses [5]. At 159 or
										// less there is no cap. The cap only lowers chance. The
										// same ladder appears in all three reaction branches and
										// must stay identical.
										if (characterHeight > 159) {
											if (characterHeight > 199) {
												if (chance > BattleStageManager.CHT_HEIGHT_OPTION[0]) {
													chance = BattleStageManager.CHT_HEIGHT_OPTION[0];
												}
											} else if (characterHeight > 189) {
												if (chance > BattleStageManager.CHT_HEIGHT_OPTION[1]) {
													chance = BattleStageManager.CHT_HEIGHT_OPTION[1];
												}
											} else if (characterHeight > 179) {
												if (chance > BattleStageManager.CHT_HEIGHT_OPTION[2]) {
													chance = BattleStageManager.CHT_HEIGHT_OPTION[2];
												}
											} else if (characterHeight > 169) {
												if (chance > BattleStageManager.CHT_HEIGHT_OPTION[3]) {
													chance = BattleStageManager.CHT_HEIGHT_OPTION[3];
												}
											} else if (characterHeight > 164) {
												if (chance > BattleStageManager.CHT_HEIGHT_OPTION[4]) {
													chance = BattleStageManager.CHT_HEIGHT_OPTION[4];
												}
											} else if (characterHeight > 159
													&& chance > BattleStageManager.CHT_HEIGHT_OPTION[5]) {
												chance = BattleStageManager.CHT_HEIGHT_OPTION[5];
											}
										}
										// Two independent rolls must both pass. For example, a
										// chance of 18 with pushResist 40 succeeds 18% of 60% of
										// the time.
										if (MathUtil.rollPercentAlt(chance)
												&& MathUtil.rollPercentAlt(100 - defender.pushResist)) {
											tryAttackBack(defender, attacker, 30, 20);
										}
									}
								} else {
									// The push chance is the larger of pushRate and bonusPushRate.
									// In battleMode 0 the hero's weapon slot overrides it to 30 or
									// 100, buffTier above -1 scales it to 65% (40 becomes 26), and
									// buffTier 3 zeroes it. autoBattle zeroes it in every mode.
									int chance = attacker.pushRate;
									if (attacker.bonusPushRate > chance) {
										chance = attacker.bonusPushRate;
									}
									if (battleMode == 0) {
										if (attacker == heroes[0]) {
											if (attacker.weaponSlot == 0) {
												chance = 30;
											} else {
												chance = 100;
											}
										}
										if (defender.buffTier > -1) {
											chance = chance * 65 / 100;
											if (chance < 0) {
												chance = 0;
											}
										}
										if (defender.buffTier == 3) {
											chance = 0;
										}
									}
									if (autoBattle) {
										chance = 0;
									}
									// 캐릭터 키에 따라 확률 상한 적용
									int characterHeight = ChtDataManager.getCharacterHeight(defender.charId);
									if (characterHeight > 159) {
										if (characterHeight > 199) {
											if (chance > BattleStageManager.CHT_HEIGHT_OPTION[0]) {
												chance = BattleStageManager.CHT_HEIGHT_OPTION[0];
											}
										} else if (characterHeight > 189) {
											if (chance > BattleStageManager.CHT_HEIGHT_OPTION[1]) {
												chance = BattleStageManager.CHT_HEIGHT_OPTION[1];
											}
										} else if (characterHeight > 179) {
											if (chance > BattleStageManager.CHT_HEIGHT_OPTION[2]) {
												chance = BattleStageManager.CHT_HEIGHT_OPTION[2];
											}
										} else if (characterHeight > 169) {
											if (chance > BattleStageManager.CHT_HEIGHT_OPTION[3]) {
												chance = BattleStageManager.CHT_HEIGHT_OPTION[3];
											}
										} else if (characterHeight > 164) {
											if (chance > BattleStageManager.CHT_HEIGHT_OPTION[4]) {
												chance = BattleStageManager.CHT_HEIGHT_OPTION[4];
											}
										} else if (characterHeight > 159 && chance > BattleStageManager.CHT_HEIGHT_OPTION[5]) {
											chance = BattleStageManager.CHT_HEIGHT_OPTION[5];
										}
									}
									// Once this roll passes, the method returns 5 even when
									// canPush ends up 0 from pushResist or late frames. The
									// defender still switches to AI 15 but is not moved.
									if (MathUtil.rollPercentAlt(chance)) {
										int canPush = 1;
										if (defender.currentAnimId == 1 && defender.frame > defender.frameCount - 3) {
											canPush = 0;
										}
										if (MathUtil.rollPercentAlt(defender.pushResist)) {
											canPush = 0;
										}
										// prevActionType is saved before switching to AI 15 and is
										// not overwritten when the defender is already in 15, so
										// the earlier action survives repeated pushes.
										if (defender.actionType != 15 && defender.canAct) {
											defender.prevActionType = defender.actionType;
										}
										if (defender.canAct) {
											unitAnimator.setMainAI(defender, 15);
										}
										if (canPush != 0) {
											defender.isDefending = false;
											if (!defender.isSpecial) {
												defender.setAnimation("push2", false, 8);
												defender.hitReact = true;
												defender.pushStage = 5;
												// Weapon type 1 gives the heavy push (variant 1,
												// animStart 34, stun 20), and everything else gives
												// the light one (0, 19, 13). Special units take the
												// heavy values for any nonzero weapon type and pick
												// push2 or push3 at 60/40.
												if (attacker.weaponTypes[attacker.weaponSlot] == 1) {
													defender.spriteVariant = 1;
													defender.animStart = 34;
													defender.stunTimer = 20;
												} else {
													defender.spriteVariant = 0;
													defender.animStart = 19;
													defender.stunTimer = 13;
												}
											} else if (attacker.weaponTypes[attacker.weaponSlot] != 0) {
												if (MathUtil.rollPercentAlt(60)) {
													defender.setAnimation("push2", false, 8);
												} else {
													defender.setAnimation("push3", false, 9);
												}
												defender.hitReact = true;
												defender.pushStage = 5;
												defender.spriteVariant = 1;
												defender.animStart = 34;
												defender.stunTimer = 20;
											} else {
												defender.setAnimation("push2", false, 8);
												defender.hitReact = true;
												defender.pushStage = 5;
												defender.spriteVariant = 0;
												defender.animStart = 19;
												defender.stunTimer = 13;
											}
											// The defender is pushed away from the attacker and
											// turned to face it. The effect sprite sits 92 px or
											// 160 px behind the defender, matching the variant.
											if (attacker.x > defender.x) {
												defender.pushDir = 2;
												defender.setFacing(4);
												if (defender.spriteVariant == 0) {
													defender.addBackgroundEffectMirrored(battleEffects, 13, StatTables.allStatTables[13], defender.x - 92,
															defender.y, -1, true);
												} else {
													defender.addBackgroundEffectMirrored(battleEffects, 14, StatTables.allStatTables[14],
															defender.x - 160, defender.y, -1, true);
												}
											} else {
												defender.pushDir = 4;
												defender.setFacing(3);
												if (defender.spriteVariant == 0) {
													defender.addBackgroundEffect(battleEffects, 13, StatTables.allStatTables[13], defender.x + 92,
															defender.y, -1);
												} else {
													defender.addBackgroundEffect(battleEffects, 14, StatTables.allStatTables[14],
															defender.x + 160, defender.y, -1);
												}
											}
											// The gauge is topped up only while below
											// knockbackBase + 15, then capped at 500. With base 10
											// and gauge 5 it becomes 30 plus a seeded amount.
											if (defender.knockbackGauge < defender.knockbackBase + 15) {
												defender.knockbackGauge += defender.knockbackBase + 15 + MathUtil.nextSeededNonNegative(3);
											}
											if (defender.knockbackGauge > 500) {
												defender.knockbackGauge = 500;
											}
											// A melee hero drops its link after a push, so the
											// next target is chosen fresh.
											if (attacker == heroes[0] && attacker.attackType == 1) {
												attacker.linkedUnit = null;
											}
										}
										return 5;
									}
									// A failed push roll can still give a counter: 25% when
									// stunned, otherwise 50%, then scaled by the resist roll and
									// allowed only with hitState -1.
									if (MathUtil.rollPercentAlt(defender.stunTimer > 0 ? 25 : 50)
											&& MathUtil.rollPercentAlt(100 - defender.pushResist) && defender.hitState == -1) {
										tryAttackBack(defender, attacker, 30, 15);
									}
								}
							} else {
								// Buffed guarding defenders still counter, but with hitMod 1
								// instead of 20.
								int pushPower = 20;
								if (defender.buffTier > -1) {
									pushPower = 1;
								}
								if (defender.hitState == -1 && defender.stateId != 19) {
									int chance = 0;
									// A defending unit never counters an attacker of its own kind,
									// since chance stays 0.
									if (defender.isDefending) {
										if (attacker.unitType != defender.unitType) {
											if (attacker.attackType == 1) {
												if (defender.stunTimer > 0) {
													chance = 25;
												} else {
													chance = 70;
												}
											} else if (attacker.attackType == 2 && defender.stunTimer <= 0) {
												chance = 17;
											}
										}
									} else if (attacker.attackType == 1) {
										if (defender.stunTimer > 0) {
											chance = 17;
										} else {
											chance = 31;
										}
									} else if (attacker.attackType == 2) {
										chance = 20;
										if (defender == heroes[0]) {
											chance = 10;
										}
									}
									// 캐릭터 키에 따라 확률 상한 적용
									int characterHeight = ChtDataManager.getCharacterHeight(defender.charId);
									if (characterHeight > 159) {
										if (characterHeight > 199) {
											if (chance > BattleStageManager.CHT_HEIGHT_OPTION[0]) {
												chance = BattleStageManager.CHT_HEIGHT_OPTION[0];
											}
										} else if (characterHeight > 189) {
											if (chance > BattleStageManager.CHT_HEIGHT_OPTION[1]) {
												chance = BattleStageManager.CHT_HEIGHT_OPTION[1];
											}
										} else if (characterHeight > 179) {
											if (chance > BattleStageManager.CHT_HEIGHT_OPTION[2]) {
												chance = BattleStageManager.CHT_HEIGHT_OPTION[2];
											}
										} else if (characterHeight > 169) {
											if (chance > BattleStageManager.CHT_HEIGHT_OPTION[3]) {
												chance = BattleStageManager.CHT_HEIGHT_OPTION[3];
											}
										} else if (characterHeight > 164) {
											if (chance > BattleStageManager.CHT_HEIGHT_OPTION[4]) {
												chance = BattleStageManager.CHT_HEIGHT_OPTION[4];
											}
										} else if (characterHeight > 159
												&& chance > BattleStageManager.CHT_HEIGHT_OPTION[5]) {
											chance = BattleStageManager.CHT_HEIGHT_OPTION[5];
										}
									}
									if (MathUtil.rollPercentAlt(chance)) {
										tryAttackBack(defender, attacker, pushPower, 20);
									}
								}
							}
						}
					} else if (hitType == 1) {
						System.out.println("***********************************************");
						System.out.println("***********************************************");
						System.out.println("***********************************************");
						System.out.println("***********************************************");
						System.out.println("*************xxxxxxxxxxxxxxxxxxxx**************");
						System.out.println("***********************************************");
						System.out.println("***********************************************");
						System.out.println("***********************************************");
						System.out.println("***********************************************");
						// The && order matters. tryAction runs only after the stun roll passes,
						// and the push animation also needs guardState 0.
						if (defender != null && MathUtil.rollPercentAlt(defender.stunTimer > 0 ? 27 : 100)
								&& defender.applyStatus(1, 23, true) && defender.guardState == 0) {
							defender.setAnimation("push", false, 7);
							defender.hitReact = true;
						}
					} else if (hitType == -1) {
						// hitType -1 returns before the counter and retarget logic below.
						return 10;
					}
					// A ranged defender hit by melee always returns 10 here, skipping retarget and
					// the AI wake-up. The hero counters only in autoMode 1 or the tutorial, and
					// pushStage 3 blocks it.
					if (attacker.attackType == 1) {
						if (defender.attackType == 2) {
							int canCounter = 1;
							if (defender == heroes[0]) {
								if (autoMode != 1) {
									canCounter = 0;
								}
								if (isTutorial) {
									canCounter = 1;
								}
							}
							if (canCounter != 0 && defender.pushStage != 3) {
								if (defender.actionType != 15 && defender.canAct) {
									unitAnimator.setMainAI(defender, 15);
								}
								if (MathUtil.rollPercentAlt(38)) {
									defender.showHitEffect();
								}
								UnitMovement.getInstance().linkTarget(defender, attacker);
								return 10;
							}
							return 10;
						}
						// 현재 목표보다 공격자가 더 가까우면 목표를 공격자로 바꾼다
						if (defender.target != null && defender != heroes[0] && (squaredDistance(Math.abs(attacker.x - defender.x), Math.abs(attacker.y - defender.y))
								< squaredDistance(Math.abs(defender.x - defender.target.x), Math.abs(defender.y - defender.target.y)) || defender.target.unitType != 10)) {
							UnitMovement.getInstance().linkTarget(defender, attacker);
						}
					}
					// An idle-state enemy (side 1, actionType 11) within 690 px of the attacker is
					// switched to AI 10.
					if (defender != null && defender.team == 1 && defender.actionType == 11 && defender.attackType != 5 && defender.canAct && attacker != null
							&& Math.abs(attacker.x - defender.x) < 690) {
						unitAnimator.setMainAI(defender, 10);
					}
					result = 10;
				}
			}
		} else {
			result = 0;
		}
		return result;
	}

	/**
	 * Applies the heavy push with no rolls and does nothing for units where hasSkill is true.
	 * spriteVariant is always 1 here. Unlike the path in attackTarget, prevActionType is saved
	 * even when the unit cannot act.
	 */
	public void startKnockback(BattleUnit attacker, BattleUnit defender) {
		if (!hasSkill(defender)) {
			if (defender.actionType != 15) {
				defender.prevActionType = defender.actionType;
			}
			if (defender.canAct) {
				unitAnimator.setMainAI(defender, 15);
			}

			defender.isDefending = false;
			if (!defender.isSpecial) {
				defender.setAnimation("push2", false, 8);
				defender.hitReact = true;
				defender.pushStage = 5;
				defender.spriteVariant = 1;
				defender.animStart = 34;
				defender.stunTimer = 20;
			} else {
				if (MathUtil.rollPercentAlt(60)) {
					defender.setAnimation("push2", false, 8);
				} else {
					defender.setAnimation("push3", false, 9);
				}
				defender.hitReact = true;
				defender.pushStage = 5;
				defender.spriteVariant = 1;
				defender.animStart = 34;
				defender.stunTimer = 20;
			}
			if (attacker.x > defender.x) {
				defender.pushDir = 2;
				defender.setFacing(4);
				if (defender.spriteVariant == 0) {
					defender.addBackgroundEffectMirrored(battleEffects, 13, StatTables.allStatTables[13], defender.x - 92, defender.y, -1, true);
				} else {
					defender.addBackgroundEffectMirrored(battleEffects, 14, StatTables.allStatTables[14], defender.x - 160, defender.y, -1, true);
				}
			} else {
				defender.pushDir = 4;
				defender.setFacing(3);
				if (defender.spriteVariant == 0) {
					defender.addBackgroundEffect(battleEffects, 13, StatTables.allStatTables[13], defender.x + 92, defender.y, -1);
				} else {
					defender.addBackgroundEffect(battleEffects, 14, StatTables.allStatTables[14], defender.x + 160, defender.y, -1);
				}
			}
			// This uses the same top-up-then-cap rule as attackTarget: the gauge is raised only
			// below knockbackBase + 15, and it never exceeds 500.
			if (defender.knockbackGauge < defender.knockbackBase + 15) {
				defender.knockbackGauge += defender.knockbackBase + 15 + MathUtil.nextSeededNonNegative(3);
			}
			if (defender.knockbackGauge > 500) {
				defender.knockbackGauge = 500;
			}
			if (attacker == heroes[0] && attacker.attackType == 1) {
				attacker.linkedUnit = null;
			}
		}
	}

	/**
	 * Only pushable units below buffTier 3 react. buffTier 0 to 2 cuts the damage to 70%, floored
	 * at 1: 20 becomes 14, and 1 becomes 0, which is raised back to 1.
	 */
	public void applyPushHit(BattleUnit unit, int hitDamage) {
		if (unit.pushable != 0 && unit.buffTier < 3) {
			int finalDamage = hitDamage;
			if (unit.buffTier > -1) {
				finalDamage = hitDamage * 70 / 100;
				if (finalDamage < 1) {
					finalDamage = 1;
				}
			}
			unit.applyStatus(1, finalDamage, true);
			unit.setAnimation("push", false, 7);
			unit.cooldown = 34;
		}
	}

	/**
	 * The first parameter is the unit that reacts. Callers pass the defender here, not the
	 * original attacker. Each call spends one hitsLeft, and at below 1 the counter resets with no
	 * push. Against a unit of the same kind, the push goes ahead only when the roll fails: 50% of
	 * the time, or 38% for the hero in autoMode 0.
	 */
	public void tryAttackBack(BattleUnit attacker, BattleUnit target, int hitMod, int threshold) {
		if (!hasSkill(attacker)) {
			attacker.hitsLeft--;
			if (attacker.hitsLeft < 1) {
				attacker.resetCounter();
			} else if (attacker.unitType != target.unitType || !MathUtil.rollPercentAlt(autoMode == 0 && attacker == heroes[0] ? 62 : 50)) {
				// A unit with cooldown 0 is always pushed. Otherwise the threshold percent
				// decides. applyPushHit sets cooldown to 34, so rapid repeat pushes fall back to
				// the threshold roll.
				if (attacker.cooldown == 0) {
					applyPushHit(attacker, hitMod);
				} else if (MathUtil.rollPercentAlt(threshold)) {
					applyPushHit(attacker, hitMod);
				}
			}
		}
	}

	public static final int POSITION_Y = 439;
	
	private int[] tempIndexBuffer = new int[100];
	
	public static float ENERGY_SCALE = 0.75f;
	public static float FRONT_LEFT = 0.66f;
	public static float FRONT_RIGHT = 1.00f;

	public void playUnitSound(int spriteType, int dataType, int x) {
		float volume = 0.08f;

		// Rule values below 0 mean no sound. Values of 1000 and up pick a random sound from row
		// (value - 1000) of SOUND_IDS.
		int soundId = SoundConfig.SOUND_RULES[dataType][spriteType];

		if (soundId > -1) {
			if (soundId > 999) {
				soundId = SoundConfig.SOUND_IDS[soundId - 1000][MathUtil
						.nextSeededNonNegative(SoundConfig.SOUND_IDS[soundId - 1000].length)];
			}
			
			float scale = 1.0f;
			int diff = Math.abs(x - MapScroller.scrollX);
			
			// far from the view the volume drops by 10% per 100 pixels, but not below 0.08
			if (diff > 1199) {
				diff -= 1200;			
				// The integer division counts whole 100 pixel steps beyond 1200. For example, a
				// distance of 1750 gives 550, then 5 steps, then a volume of 0.5. From a distance
				// of 2200 on, the 0.08 floor applies.
				scale = 1.0f - (diff/100)*0.1f;
				
				if (!(scale<0.08f)) volume = scale;
			} else {
				volume = scale;
			}

			// The volume is set on item 0 of the group right after it starts.
			soundManager.playGroupItem(soundId, 0);
			soundManager.setGroupItemVolume(soundId, 0, volume);
		}
	}
	

	public static void playEffect(int num, float scale) {
		soundManager.playGroupItem(num, 0);
		soundManager.setGroupItemVolume(num, 0, scale);
	}

	public static int getUnitId(BattleUnit unit) {
		return unit.unitId;
	}

	public void jumpUnit(BattleUnit m, int jumpHeight, int x, int jumpDistance) {
		if (m.unitGroup != 10)
			return;
		m.canMove = false;
		m.ccState = -1;
		m.jumpHeight = jumpHeight;
		m.setAnimation("jump2", false, 14);
		m.onGround = false;
		m.airborne = true;
		// The unit leaves its current layer before joining layer 3.
		removeFromLayer(m);
		addToLayer(m, 3);
		// Positive distance when the unit is right of x, negative when it is left of x or at x.
		if (m.x > x)
			m.jumpDistance = jumpDistance;
		else 
			m.jumpDistance = -jumpDistance;
		
	}
	public void showUnitText(BattleUnit unit, String effectId, int offsetY, int amount) {
		ParticleActorPool.ActorEffect e = overlay.get(effectId).obtain();
		e.offsetY = offsetY;
		e.baseX = unit.x;
		unit.addEffect(e);
	}
	
	public void onStart() {
	}

	public final void applyGroupEffects(BattleUnit source, int pivotX, int pivotY, int[] attackData,
			int range, int groupId, int maxTargets, int effectId, int effectId2, int damage) {
		// groupId must have a list in unitGroups. Indices 0 to 3 of attackData are skill ids, with
		// -1 meaning empty, index 4 is the skill type and index 5 is the crit flag.
		ObjectList2<BattleUnit> targets = unitGroups.get(groupId);
		int skillType = attackData[4];
		int critFlag = attackData[5];
		int listSize = targets.length();
		int hitCount = 0;
		int startIndex = 0;
		BattleUnit excluded = null;
		// a target count above 899 also applies the effects to the source itself
		if(maxTargets > 899) {
			maxTargets -= 900;
			excluded = source;
		}
		// With more targets than allowed, the scan starts at a random offset and does not wrap, so
		// units before that offset are never hit. The source is skipped in the loop so it is hit
		// only once, afterwards.
		if (listSize > maxTargets)
			startIndex = MathUtil.nextSeededNonNegative(listSize - maxTargets);
		BattleUnit target;
		for (int i = 0; i < 4; i++) {
			if (attackData[i] > -1) {
				if (SkillEffectData.effects[attackData[i]][2] == 4) {
					break;
				}
			}
		}

		// A plain count of 0, or exactly 900, hits no other targets. For example, 902 hits up to
		// two others plus the source.
		if (maxTargets > 0) {
			for (int i = startIndex; i < listSize; i++) {
				target = targets.get(i);
				if (target.ccState != 0 ||
						target.unitType == 19 
						|| Math.abs(pivotX - target.x) >= range
						|| target == excluded)
					continue;

				for (int j = 0; j < 4; j++) { 
					if (attackData[j] > -1) {
						target.addSkillBuff(source.unitId, 
								attackData[j], 
								skillType, 0, false, critFlag, damage);
					}
				}
				
				if (++hitCount >= maxTargets)
					break;
			}
		}
		
        if (excluded != null) {
			for (int i = 0; i < 4; i++) {
				if (attackData[i] > -1) {
					// Effects on the source are credited to the source's own unit id.
					excluded.addSkillBuff(excluded.unitId, attackData[i],
							skillType, 0, false, critFlag,
							damage);
				}
			}
		}
		
		if (effectId != -1) playEffect(effectId, 1);
	}

	public final void applyGroupDamage(BattleUnit source, int pivotX, int pivotY,
			int damageType, int range, int groupId, int maxTargets,
			int effectId, int damage) {
		
		ObjectList2<BattleUnit> targets = unitGroups.get(groupId);
		// The crit flag comes from column 5 of the skill value table.
		int critFlag = ItemSkillTable.DATA[damageType][5];
		int listSize = targets.length();
		int hitCount = 0;
		BattleUnit excluded = null;
		// a target count above 899 also damages the source itself
		if(maxTargets > 899) {
			maxTargets -= 900;
			excluded = source;			
		}
		int startIndex = 0;

		if (listSize > maxTargets) {
			startIndex = MathUtil.nextSeededNonNegative(listSize - maxTargets);
		}

		BattleUnit target;
		for (int i = startIndex; i < listSize; i++) {
			target = targets.get(i);
			if (target.ccState == 0 &&
					target.unitType != 19 
					&& Math.abs(pivotX - target.x) < range
					&& target != excluded) {

				target.addItemBuff(damageType, critFlag, damage, true);
				
				if (++hitCount > maxTargets)
					break;
			}
		}
		
        if (excluded != null) excluded.addItemBuff(damageType, critFlag, damage, false);

        if (effectId != -1) playEffect(effectId, 1);
	}

	public final void attackNearestInRange(int pivotX, int pivotY, int damageType,
			int range, int groupId, int count, int effectId, int damage) {
		ObjectList2<BattleUnit> targets = unitGroups.get(groupId);
		int critFlag = ItemSkillTable.DATA[damageType][5];
		int bestHpRatio = 100000;
		BattleUnit priorityTarget = null;
		BattleUnit target;
		int listSize = targets.length();
		for (int i = 0; i < listSize; i++) {
			target = targets.get(i);
			if (target.ccState == 0 &&
					target.unitType != 19) {
				if (Math.abs(pivotX - target.x) < range) {
					// Picks the unit with the lowest whole HP percentage, not the closest one. For
					// example, 45 of 200 HP counts as 22. Ties keep the earlier unit.
					int hpRatio = 100 * target.hp
							/ target.maxHp;
					if (hpRatio < bestHpRatio) {
						priorityTarget = target;
						bestHpRatio = hpRatio;
					}
				}
			}
		}
		if (priorityTarget != null) {
			priorityTarget.addItemBuff(damageType, critFlag, damage, true);
			if (effectId != -1) playEffect(effectId, 1);
		}
	}

	public final void attackWithSkill(BattleUnit source, int damageType, int effectId, int power) {
		source.addItemBuff(damageType, ItemSkillTable.DATA[damageType][5], power, true);
		if (effectId != -1) playEffect(effectId, 1);
	}

	public final void buffGroupTargets(int pivotX, int pivotY, int skillType,
			int range, int groupId, int triggerPercent, int chtGroup,
			int effectId) {
		ObjectList2<BattleUnit> targets = unitGroups.get(groupId);
		int critFlag = ItemSkillTable.DATA[skillType][5];
		int targetCount = targets.length();
		// With fewer than five units in the group, every eligible unit is affected.
		if (targetCount < 5)
			triggerPercent = 100;
		BattleUnit target;
		for (int i = 0; i < targetCount; i++) {

			target = targets.get(i);
			if (target.ccState == 0 &&
					target.unitType != 19) {
				if (Math.abs(pivotX - target.x) < range) {
					if (MathUtil.rollPercentAlt(triggerPercent)) {
						int chtId = target.unitId;
						
						int[] group = ItemSkillTable.CHT_GROUPS[chtGroup];
						boolean found = false;
						for (int j = 0; j < group.length; j++) {
							if (chtId == group[j]) {
								found = true;
								break;
							}
						}

						// only characters of the given group are affected
						if (found) {
							Logger.log("GameManager!!! 여기가 걸려서는 절대 안된다!!!!");
							target.addItemBuff(skillType, critFlag, 0, true);
						}

					}
				}
			}
		}
		if (effectId != -1) playEffect(effectId, 1);
	}

	public final void damageNearbyEnemies(int pivotX, int pivotY, BattleUnit source,
			int damageType, int rangeX, int rangeY, int groupId, int effectId) {
		ObjectList2<BattleUnit> targets = unitGroups.get(groupId);
		BattleUnit target;
		int targetCount = targets.length();
		for (int i = 0; i < targetCount; i++) {
			target = targets.get(i);
			if (target != null) {
				if (target.unitType != 30 &&
						target.unitType != 100 &&
						target.unitType != 19) {
					
					if (Math.abs(pivotX - target.x) < rangeX) {
						if (Math.abs(pivotY - target.y) < rangeY) {
							// -10: the target was removed from the list
							if (attackTarget(source, target, damageType, 0, 0,
									-1, effectId, 0, 0, 1) == -10) {
								targetCount--;
								i--;
							}
						}
					}
				}
			}
		}
	}

	public final void attackGroupInRange(BattleUnit source, int pivotX, int pivotY,
			int damageType, int range, int groupId) {
		ObjectList2<BattleUnit> enemyList = unitGroups
				.get(groupId);
		int enemyCount = enemyList.length();
		BattleUnit currentEnemy;
		for (int i = 0; i < enemyCount; i++) {
			currentEnemy = enemyList.get(i);
			if (currentEnemy.unitType != 30 && currentEnemy.subState != 10 &&
					Math.abs(pivotX - currentEnemy.x) < range) {
				// -10: the target was removed from the list
				if (attackTarget(source, currentEnemy, damageType, 0, 0, -1,
						-1, 0, 0, 1) == -10) {
					enemyCount--;
						i--;
				}
			}
		}
	}

	private int squaredDistance(int x, int y) {
		return x * x + y * y;
	}

	public void linkUnit(BattleUnit parent, BattleUnit child) {
		child.linkCount++;
		parent.linkedUnit = child;
	}

	public boolean healLowestAlly(int groupId, int pivotX, int range,
			int hpPercent) {
		ObjectList2<BattleUnit> units;
		BattleUnit best = null;
		int bestHpRatio = 100000;
		int candidateCount = 0, listSize;
		units = getUnitList(groupId);
		listSize = units.length();
		BattleUnit unit;
		for (int i = 0; i < listSize; i++) {
			unit = units.get(i);
			if (unit.hp < unit.maxHp) {
				if (Math.abs(pivotX - unit.x) < range) {
					int hpRatio = 100 * unit.hp
							/ unit.maxHp;
					if (hpRatio < bestHpRatio) {
						best = unit;
						bestHpRatio = hpRatio;
					}
				}
			} else if (Math.abs(pivotX - unit.x) < range) {
				// Indices of full-HP units in range, capped at the buffer length.
				if (candidateCount < tempIndexBuffer.length)
					tempIndexBuffer[candidateCount++] = i;
			}
		}
		if (best != null) {
			// Heals a share of the unit's own max HP. For example, maxHp 800 at 25% gives 200.
			healUnit(best, best.maxHp
					* hpPercent / 100);
			return true;
		} else if (candidateCount > 0) {
			// nobody is hurt: heal a random unit in range by 12% of a randomly picked unit's max HP
			BattleUnit hpSource = units.get(tempIndexBuffer[MathUtil
					.nextSeededNonNegative(candidateCount)]);
			healUnit(units.get(tempIndexBuffer[MathUtil
					.nextSeededNonNegative(candidateCount)]), hpSource.maxHp
					* 12 / 100);
			return true;
		} else
			return false;
	}
	
	public boolean hasAllyInRange(int groupId, int pivotX, int range) {
		ObjectList2<BattleUnit> units = getUnitList(groupId);
		int listSize = units.length();
		for (int i = 0; i < listSize; i++) {
			// True on the first unit within range; an empty list gives false.
			if(Math.abs(pivotX - units.get(i).x) < range) {
				return true;
			}
		}
		return false;
	}

	public BattleUnit findWeakestAlly(BattleUnit self, int groupId,
			int pivotX, int range, int hpThresholdPercent) {
		ObjectList2<BattleUnit> units;
		BattleUnit best = null;
		int bestHpRatio = 100000;
		units = getUnitList(groupId);
		int listSize = units.length();
		BattleUnit unit;
		for (int i = 0; i < listSize; i++) {
			unit = units.get(i);
			if (unit != self && unit.hp < unit.maxHp) {
				if (Math.abs(pivotX - unit.x) < range) {
					int hpRatio = 100 * unit.hp
							/ unit.maxHp;
					if (hpRatio < bestHpRatio) {
						best = unit;
						bestHpRatio = hpRatio;
					}
				}
			}
		}
		return best;
	}

	public BattleUnit findNearestUnitInLane(BattleUnit self, int groupId,
			int maxDistance) {
		ObjectList2<BattleUnit> units;
		BattleUnit nearest = null;
		int nearestDistance = 1000000;
		units = getUnitList(groupId);
		int listSize = units.length();
		BattleUnit unit;
		for (int i = 0; i < listSize; i++) {
			unit = units.get(i);
			if (unit.ccState == 0) {
				// Only horizontal distance counts, and it must be strictly below maxDistance. Ties
				// keep the earlier unit.
				int distance = Math.abs(self.x - unit.x);
				if (distance < maxDistance) {
					if (distance < nearestDistance) {
						nearest = unit;
						nearestDistance = distance;
					}
				}
			}
		}
		return nearest;
	}

	public final void healUnit(BattleUnit target, int amount) {
        // Only units of team 10 can be healed here.
        if (target.unitGroup == 10) {
			// The hero callback gets the requested amount, not what is left after the clamp to
			// maxHp.
			if (target == heroes[0])
				instance.onHeroHealed(amount);
			target.hp += amount;
			if (target.hp > target.maxHp) 
				target.hp = target.maxHp;
			playAttackEffect(target, amount);
			playEffect(32, 1);
		}
	}
	
	public final void setUnitHpPercent(BattleUnit target, int hpPercent, int mode) {
		if(target.unitGroup == 10) {
			
			// Only raises HP, never lowers it. For example, maxHp 1000 at 30% is 300, so a unit at
			// 450 keeps 450 while one at 200 goes to 300.
			int amount = target.maxHp * hpPercent / 100;
			if(amount > target.hp) {
				target.hp = amount;
			}
			// Mode 10 shows the target amount even when HP did not change.
			if(mode == 10) {
				drawChtEffect(target, amount, 0, 2, 0, 1, -1);
			}
		}
	}
	
	public final void reviveFirst(int groupId, int hpPercent) {
		ObjectList2<BattleUnit> units = getUnitList(groupId);
		// Only the first unit is affected, and an empty list does nothing.
		if(0 < units.length()) 
			setUnitHpPercent(units.get(0),  hpPercent, 0);
	}
	
	public final void applyHpMode(int groupId, int mode) {
		ObjectList2<BattleUnit> units = getUnitList(groupId);
		int listSize = units.length();
		BattleUnit unit;
		for (int i = 0; i < listSize; i++) {
			unit = units.get(i);
	    	if (mode == 0){
	    		unit.maxHp = 100000;
	    		unit.hp = 100000;
	    	} else if (mode == 1) {   
				unit.maxHp = ChtDataManager.getChtHp(unit.unitId);
				unit.hp = unit.maxHp * 80 / 100;
                // Modes 1 and 2 shift unitId by 35 in opposite directions.
                unit.unitId -= 35;
	    	} else if (mode == 2) {   
                unit.unitId += 35;
	    	}else if (mode == 3){
	    		// modes 3 and 4 only change the first unit of the list
	    		int ratio = unit.hp * 100 / unit.maxHp;
				unit.maxHp = ChtDataManager.getChtHp(unit.unitId);
				unit.hp = ratio * unit.maxHp / 100;
				return;
	    	}else if (mode == 4){
	    		unit.maxHp = 2500;
	    		unit.hp = 2500;
	    		return;
	    	}
		}
	}
	
	public final void buffUnitHp(int groupId, int chtId, int percent, int mode) {
		ObjectList2<BattleUnit> units = getUnitList(groupId);
		int listSize = units.length();
		BattleUnit unit;
		for (int i = 0; i < listSize; i++) {
			unit = units.get(i);
			if(chtId == unit.unitId){
			    if(mode == 0) {
				   // In mode 0 the value is added as a flat amount and HP is refilled.
				   unit.maxHp += percent;
				   unit.hp = unit.maxHp;
		       }else if (mode == 1){
			         unit.hpCap = unit.maxHp * percent / 100;
		       }else if (mode == 2){
			    	 // A cap of -1 clears the cap set in mode 1.
			    	 unit.hpCap = -1;
		       } else if (mode == 5) {
					unit.hpCap = -1;
					unit.hp = unit.maxHp * percent / 100;
				}
		    } 
		}
	}
	
	public final void resetAttackCount(int groupId) {
		ObjectList2<BattleUnit> units = getUnitList(groupId);
		int listSize = units.length();
		BattleUnit unit;
		
		for (int i = 0; i < listSize; i++) {
			unit = units.get(i);
			unit.attackCount = 0;
		}
	}
	
	public final void resetAllAttackCounts() {
		for (int i = 0; i < allUnits.length(); i++) {
			allUnits.get(i).attackCount = 0;
		}
	}
	
	public boolean healNearbyAllies(BattleUnit self, int healAmount,
			boolean useCurrentHp) {
		ObjectList2<BattleUnit> units;
		BattleUnit unit;
		BattleUnit[] nearAlly = { null, null, null, null, null, null };
		float[] hp = { -1.00f, -1.00f, -1.00f, -1.00f, -1.00f, -1.00f
			 } ;
		int maxChecks = nearAlly.length;
		boolean foundTarget = false;
		units = self.allies;
		int listSize = units.length();
		for (int i = 0; i < listSize; i++) {
			unit = units.get(i);
			if (unit != bossUnit
					&& unit.ccState == 0
					&& unit.unitType != 100
					&& Math.abs(unit.x - self.x) <= 530) {
				
				// With useCurrentHp set, units already at full HP are skipped.
				if (useCurrentHp && !(useCurrentHp && unit.hp < unit.maxHp)) continue;
				float innerRadi = (float) unit.hp / unit.maxHp;
				
				// keeps the lowest HP ratios sorted in ascending order
				boolean added = false;
				int j = maxChecks;
				// Insertion step that keeps the six lowest HP ratios in ascending order, with -1
				// marking an empty slot. The new ratio moves left past empty slots and larger
				// ratios, so equal ratios go after the ones already kept. For example, [0.2, 0.5,
				// -1, ...] with 0.3 stops at index 1 and gives [0.2, 0.3, 0.5, ...]. When all six
				// slots hold ratios no larger than the new one, j stays at 6 and the unit is not
				// added.
				while (j >= 1 && (hp[j - 1] == -1.00f || !(hp[j - 1] <= innerRadi))) {
					j--;
					foundTarget = true;
					added = true;
				}
				
				if(added) {
					// At index 5 nothing needs shifting; otherwise the slots from j on move right
					// by one and the last entry drops out.
					if(j<maxChecks-1) {						
						System.arraycopy(hp,j,hp,j+1,(maxChecks-1)-j);
						System.arraycopy(nearAlly,j,nearAlly,j+1,(maxChecks-1)-j);
					}
					nearAlly[j] = unit;
					hp[j] = innerRadi;
				}
				
			
			}
		}
		if (foundTarget) {
			playEffect(32, 1);
			for (int i = 0; i < maxChecks; ++i) {
				if (nearAlly[i] != null) {
					if(nearAlly[i] == heroes[0])
						instance.onHeroHealed(healAmount);
					// Each chosen ally gets the same flat amount, clamped to maxHp. The healer
					// gets effect 75 once per healed ally.
					nearAlly[i].hp += healAmount; 
					if (nearAlly[i].hp > nearAlly[i].maxHp){
						nearAlly[i].hp = nearAlly[i].maxHp;
					}
					attachEffect(75, self, 29);
					attachEffect(75, nearAlly[i], 14);
					playAttackEffect(nearAlly[i], healAmount);
				}
			}
			
		}
		return foundTarget;
	}
	
	/**
	 * Same selection and healing as healNearbyAllies, but with a reach of 780 pixels instead of
	 * 530.
	 */
	public boolean healNearbyAlliesWide(BattleUnit self, int healAmount,
			boolean useCurrentHp) {
		ObjectList2<BattleUnit> units;
		BattleUnit unit;
		BattleUnit[] nearAlly = { null, null, null, null, null, null };
		float[] hp = { -1.00f, -1.00f, -1.00f, -1.00f, -1.00f, -1.00f
			 } ;
		int maxChecks = nearAlly.length;
		boolean foundTarget = false;
		units = self.allies;
		int listSize = units.length();
		for (int i = 0; i < listSize; i++) {
			unit = units.get(i);
			int xRange = 780; 
			
			if (unit != bossUnit
					&& unit.ccState == 0
					&& unit.unitType != 100
					&& Math.abs(unit.x - self.x) <= xRange) {
				
				if (useCurrentHp && !(useCurrentHp && unit.hp < unit.maxHp)) continue;
				float innerRadi = (float) unit.hp / unit.maxHp;
				
				// keeps the lowest HP ratios sorted in ascending order
				boolean added = false;
				int j = maxChecks;
				// Same sorted insertion as in healNearbyAllies.
				while (j >= 1 && (hp[j - 1] == -1.00f || !(hp[j - 1] <= innerRadi))) {
					j--;
					foundTarget = true;
					added = true;
				}
				
				if(added) {
					if(j<maxChecks-1) {						
						System.arraycopy(hp,j,hp,j+1,(maxChecks-1)-j);
						System.arraycopy(nearAlly,j,nearAlly,j+1,(maxChecks-1)-j);
					}
					nearAlly[j] = unit;
					hp[j] = innerRadi;
				}
			
			}
		}
		if (foundTarget) {
			playEffect(32, 1);
			for (int i = 0; i < maxChecks; ++i) {
				if (nearAlly[i] != null) {
					if(nearAlly[i] == heroes[0])
						instance.onHeroHealed(healAmount);
					nearAlly[i].hp += healAmount; 
					if (nearAlly[i].hp > nearAlly[i].maxHp){
						nearAlly[i].hp = nearAlly[i].maxHp;
					}
					attachEffect(75, self, 29);
					attachEffect(75, nearAlly[i], 14);
					playAttackEffect(nearAlly[i], healAmount);
				}
			}
			
		}
		return foundTarget;
	}

	public boolean healMostHurtAlly(BattleUnit self, int healAmount, boolean useCurrentHp) {
		ObjectList2<BattleUnit> units;
		BattleUnit currentUnit;
		BattleUnit mostUrgentAlly = null;
		int lowestHp = 100000, listSize;
		units = getUnitList(self.unitGroup);
		listSize = units.length();
		for (int i = 0; i < listSize; i++) {
			currentUnit = units.get(i);
			// Range is 530 pixels, exclusive. The caster can pick itself. Without useCurrentHp,
			// full-HP units also compete.
			if (Math.abs(self.x - currentUnit.x) < 530) {
				if (useCurrentHp && currentUnit.hp >= currentUnit.maxHp) continue;
				int hpScore = 100 * currentUnit.hp
						/ currentUnit.maxHp;
				if (hpScore < lowestHp) {
					mostUrgentAlly = currentUnit;
					lowestHp = hpScore;
				}
			}
		}
		if (mostUrgentAlly != null) {
            playEffect(32, 1);
			
			// healing above the maximum raises the maximum HP
			mostUrgentAlly.hp += healAmount;
			if (mostUrgentAlly.hp > mostUrgentAlly.maxHp)
				mostUrgentAlly.maxHp = mostUrgentAlly.hp;
			playDefenseEffect(mostUrgentAlly, healAmount);
			return true;
		} else
			return false;
	}

	public LaneState placeUiNode(int action, int unitLine, int actionMode, int x, int y) {
		
		LaneState laneState = getUnitLayer(unitLine);

		laneState.moveType = actionMode;
		
		if(action == 1) {
			x = MapScroller.baseX + x;
			
			if(actionMode == 12) x = 100000;
			// Clamps x to 222 pixels (192 + 30) short of the right margin. Mode 12 first sets x to
			// 100000, so it always lands on that edge.
			if(x>MapScroller.mapWidth-MapScroller.rightEdgeWidth-192-30) x=MapScroller.mapWidth-MapScroller.rightEdgeWidth-192-30;
			
		} else if(action == 0) {
			x = MapScroller.baseX + x;
			
			int laneY = laneState.laneY, monsterBlock = laneState.monsterBlock, laneWidth = laneState.laneWidth;
			
			if(actionMode == 12) {
				if(unitLine == 10) {
					if(autoRetreatOn) {
						if(battlePhase2 == 33) {
							// Auto-retreat keeps the node 330 pixels behind the hero, or 450
							// pixels in phase 33.
							x = heroes[0].x-330-120;
						}
						else {
							x = heroes[0].x-330; 
						}
						arrowWidth = 20; 
					}
				} else
					x = 0;
            }
			
			
			// Values below -10000 are parked at -2000.
			if(x < -10000) {
				x = -2000;
			} else  {
				if(x < (MapScroller.baseX + laneY*laneWidth + laneWidth + monsterBlock*laneWidth + 25)) {
					x = laneY*laneWidth + laneWidth + monsterBlock*laneWidth + 25;
					
					// The left bound is stored as the lane's limit only in phase 33.
					if(battlePhase2 == 33) {
						laneState.limitX = x;
					}
					
				}
			}
			
			
			if(actionMode == 10) {
				if(unitLine == 10) {
					arrowHeight = 17;
				}
			}
			
		}
		
		// For lane 10 with a hero present, the node follows the hero and the x computed above is
		// not used.
		if(unitLine == 10) {
			if(heroes[0] != null) {
				if(actionMode == 12) {
					laneState.x = heroes[0].x-330-120;
				} else {
					laneState.x = heroes[0].x;
				}
			} else {
				laneState.x = x;
			}
		} else {
			laneState.x = x;
		}
		laneState.y = ChtPosition.DEFAULT_CHT_POSITION_Y;

		return laneState;
	}

	public int getBannerHeight() {
		// Lane 10 must already exist in the lane map.
		return lanes.get(10).height;
	}

	/** 배틀 센터 길이 */
	public static final int BATTLE_CENTER_LENGTH = 1250;

	public static final int CELL_WIDTH = 80;

	public static final int LANE_MARGIN = 20;

	public static final float HALF_SCALE = 0.5F;

	public static final int TUTORIAL_STAGE_ID = 439;

	public static int autoRetreatFlag;

	static int spawnCounter2;

	public static final int DAY_MODE = 6;

	public static boolean isLocked = false;

	public static int inputMode = 1;

	public static boolean isStageMode;

	public int bossLane;

	public AIManager stateMachine;

	public boolean isAutoCommand;

	private boolean skipRelease;

	private boolean isCameraLocked;

	public int[][] arrowAngleOffsets;

	public void setLaneState(int laneId, int groupId, int mode) {
		LaneState info = lanes.get(groupId);
		if (mode == 2) {
			if (info.state != 2 && laneId == 0) {
				ObjectList2<BattleUnit> list = unitGroups.get(groupId);
				for (int i = 0; i < list.size; i++) {
					BattleUnit u = list.get(i);
					if (u.kindFlag == 1) {
					}
				}
			}
		} else if (laneId == 0 && info.state == 2) {
			ObjectList2<BattleUnit> list = unitGroups.get(groupId);
			for (int i = 0; i < list.size; i++) {
				BattleUnit u = list.get(i);
				if (u.kindFlag == 1) {
				}
			}
		}
		info.state = mode;

	}

	public void arrangeGroupPositions(ObjectList2<BattleUnit> units) {
		int defenses = 0;
		int attacks = 0;

		for (int idx = 0; idx < units.size; ++idx) {
			BattleUnit unit = units.get(idx);

			// Heroes never count. Role 1 counts as attack in lane states 0 and 2 and as defense in
			// state 1; role 2 is the reverse. Other states count for neither.
			if (unit != heroes[unit.team]) {
				if (unit.role == 1) {
					if (unit.laneState.state != 0 && unit.laneState.state != 2) {
						if (unit.laneState.state == 1) {
							++defenses;
						}
					}
					else {
						++attacks;
					}
				}
				else if (unit.role == 2) {
					if (unit.laneState.state != 0 && unit.laneState.state != 2) {
						if (unit.laneState.state == 1) {
							++attacks;
						}
					}
					else {
						++defenses;
					}
				}
			}

			// the last unit of the group stores the formation layout in its lane state
			if (idx == units.size - 1) {
				// Rounds up to columns of five. For example, 7 attackers need (6)/5+1 = 2 columns.
				// Zero attackers also yields 1 here, because -1/5 truncates to 0, so the check
				// below forces it to 0.
				int iCol = (attacks - 1) / 5 + 1;
				int defenseCols = (defenses - 1) / 5 + 1;

				if (attacks == 0) {
					iCol = 0;
				}

				if (defenses == 0) {
					defenseCols = 0;
				}

				// In state 1 an exact multiple of five gets an extra column, so 5 attackers need 2
				// columns and 10 need 3.
				if (unit.laneState.state == 1 && attacks > 4) {
					iCol = (attacks + 0) / 5 + 1;
				}

				int totalCols = iCol + defenseCols;
				unit.laneState.iCol = iCol;
				unit.laneState.defenseCols = defenseCols;
				// Fewer than five columns in total use wider 90-pixel cells; five or more pack
				// into 80.
				if (totalCols < 5) {
					unit.laneState.iCellX = 90;
					unit.laneState.iCellY = 13;
				}
				else {
					unit.laneState.iCellX = 80;
					unit.laneState.iCellY = 8;
				}

				if (unit.laneState.state == 0) {
					if (unit.team == 0) {
						// For example, side 0 in state 0 with iCol 2 and 90-pixel cells starts at
						// -90 * 13 = -1170.
						unit.laneState.startX = -unit.laneState.iCellX * (iCol + 11);
					}
					else {
						unit.laneState.startX = -unit.laneState.iCellX * (8 - iCol);
					}
				}
				else if (unit.laneState.state == 1) {
					if (unit.team == 0) {
						unit.laneState.startX = -unit.laneState.iCellX * 10;
					}
					else {
						unit.laneState.startX = -unit.laneState.iCellX * (11 - iCol);
					}
				}
				else if (unit.laneState.state == 2) {
					if (unit.team == 0) {
						unit.laneState.startX = -unit.laneState.iCellX * (iCol + 9);
					}
					else {
						unit.laneState.startX = -unit.laneState.iCellX * (10 - iCol);
					}
				}
			}
		}
	}

	public void handleInput(int x, int y, int touchType) {
	}

	public void resetLane(int laneNumber, int groupId, int bossMode, int laneMode, int persist) {
		ObjectList2<BattleUnit> list = this.getUnitList(groupId);
		LaneState laneState = this.placeUiNode(laneNumber, groupId, bossMode, laneMode, persist);
		// Counters are cleared before the loop so they are rebuilt from the current units.
		laneState.countG = 0;
		laneState.countF = 0;
		laneState.countH = 0;
		laneState.countC = 0;
		for (int i = 0; i < list.size; i++) {
			BattleUnit battleUnit = list.get(i);
			// In phase 31 these units skip both the state update and the boss-mode home
			// position.
			if (battleUnit.unitCode == 10 && battlePhase2 == 31
					&& (battleUnit.subType == 15 || isAttackMode && battleUnit.subType == 10)) {
				continue;
			}
			if (!battleUnit.pendingRemoval) {
				updateUnitState(battleUnit, true);
			}
			if (bossMode == 12 && battleUnit.unitGroup == 12) {
				battleUnit.homeX = MapScroller.scrollX - 180;
			}
		}
	}

	public void setUnitDestination(BattleUnit unit, int homeX, int mode) {
		unit.homeX = homeX;
		// Mode 9999 keeps the unit's current height; any other mode resets it to the creation
		// height.
		if (mode != 9999) {
			unit.homeY = ChtPosition.DEFAULT_CHT_CREATE_POSITION_Y;
		}
		else {
			unit.homeY = unit.y;
		}
		unitAnimator.setMainAI(unit, 13);
	}

	/** 해당 유닛을 지정한 그룹에서 삭제 */
	public final void removeFromGroup(BattleUnit unit, ObjectList2<BattleUnit> group) {
		group.remove(unit);
	}

	public void addToGroup(BattleUnit unit, int toGroup) {
		ObjectList2<BattleUnit> group = this.unitGroups.get(toGroup);
		this.removeFromGroup(unit, group);
	}

	public void assignToGroup(int index, int groupId) {
		ObjectList2<BattleUnit> group = this.unitGroups.get(groupId);
		group.removeFastAt(index);
	}

	public void clearGroup(int groupId) {
		if (this.unitGroups.containsKey(groupId)) {
			ObjectList2<BattleUnit> group = this.unitGroups.get(groupId);
			group.printUnits();
		}
	}

	public void removeGroup(int groupId) {
		if (this.unitGroups.containsKey(groupId)) {
			ObjectList2<BattleUnit> group = this.unitGroups.get(groupId);
			// The list is disposed before its key is removed, so nothing stays mapped to a
			// disposed list.
			group.dispose();
			this.unitGroups.remove(Integer.valueOf(groupId));
		}
	}

	public void clearAllGroups() {

		for (ObjectList2<BattleUnit> group : unitGroups.values()) {
			group.dispose();
		}
		unitGroups.clear();
		// Lane states are dropped with the groups; setLaneState needs an entry per group
		// afterwards.
		lanes.clear();

	}

	public void assignEnemyList(BattleUnit unit) {
		// Side 0 fights list 1; every other side fights list 0.
		if (unit.team == 0) {
			unit.enemies = this.getUnitList(1);
		}
		else {
			unit.enemies = this.getUnitList(0);
		}
	}

	private BattleUnit findFrontUnit() {
		ObjectList2<BattleUnit> list = this.getUnitList(10);
		int maxX = -100000;
		BattleUnit leading = null;
		for (int i = 0; i < list.size; i++) {
			BattleUnit u = list.get(i);
			if (u.x > maxX) {
				maxX = u.x;
				leading = u;
			}
		}
		// The hero wins only in battle mode 0 and only when strictly ahead of every unit in group
		// 10.
		if (battleMode == 0 && heroes[0] != null && heroes[0].x > maxX) {
			leading = heroes[0];
		}
		return leading;
	}

	public void refresh() {
	}

	private BattleUnit findLeadingUnit() {
		ObjectList2<BattleUnit> list = this.getUnitList(0);
		int maxX = -100000;
		BattleUnit leading = null;
		for (int i = 0; i < list.size; i++) {
			BattleUnit u = list.get(i);
			// Group 100 never sets the frontline. With no other units, frontlineX[0] keeps its old
			// value and null is returned.
			if (u.x > maxX && u.unitGroup != 100) {
				maxX = u.x;
				frontlineX[0] = maxX;
				leading = u;
			}
		}
		return leading;
	}

	private void updateRearFrontier() {
		ObjectList2<BattleUnit> list = this.getUnitList(1);
		int minX = 100000;
		for (int i = 0; i < list.size; i++) {
			BattleUnit u = list.get(i);
			// Mirror of findLeadingUnit for side 1: the smallest x is the frontline.
			if (u.x < minX && u.unitGroup != 100) {
				minX = u.x;
				frontlineX[1] = minX;
			}
		}
	}

	public static boolean isNearFrontline(BattleUnit battleUnit) {
		int enemySide = 1 - battleUnit.team;
		// frontlineX needs entries for both sides. A unit is near when within 1280 pixels of the
		// enemy's frontline.
		return Math.abs(battleUnit.x - frontlineX[enemySide]) <= 1280;
	}

	public static boolean isWithinRange(int targetX, int group, int distance) {
		return Math.abs(targetX - frontlineX[1 - group]) <= distance;
	}

	public static int clampXPosition(int x, int lane) {
		// Below 700 only the lower bound applies; from 700 up only the upper bound.
		if (x < 700) {
			int laneMinX = MapScroller.edgeOffset(3, lane);
			if (x < laneMinX) {
				return laneMinX;
			}
		}
		else {
			int laneMaxX = MapScroller.edgeOffset(4, lane);
			if (x > laneMaxX) {
				return laneMaxX;
			}
		}
		return x;
	}

	public void setBaseLine(int baseLine) {
		GameConfig2.baseLine = baseLine;
	}

	public void onTap(int x, int y) {
		this.background.onPress(x, y);
		if (inputMode != 0 && autoRetreatFlag == 1) {
			if (isStageMode && BattleStageManager.battleType != BattleStageManager.BATTLE_TYPE_ENDLESSTRIP) {
				this.cameraOffset = 10;
			}
		}
		else if (!exChanged && (autoRetreatFlag == 1 || this.terrainTouchState == 1)) {
			if (autoMode == 0) {
				if (battlePhase3 == 5) {
					// A touch on a stats entry starts no command and sets skipRelease, so the next
					// release does not cancel an attack.
					if (this.battleStats.indexOfHit(x, y) == -1) {
						// The screen splits at x = 640: the left half issues command 12, the right
						// half command 10.
						if (x < 640) {
							if (heroes[0].x > 350) {
								this.onCommandIssued(-1, 12, 0, bossId, 1);
								this.attackState = 1;
							}
						}
						else if (!this.isEnemyNearBase() && frontlineX[1] - heroes[0].x > baseLine) {
							this.onCommandIssued(-1, 10, 0, bossId, 1);
							this.attackState = 2;
							this.isBossPhase = true;
						}
						if (battlePhase2 == 31) {
							if (!this.isAttackMode) {
								if (x < 640) {
									if (MapScroller.effectAmount == MapScroller.MAX_EFFECT_AMOUNT) {
										MapScroller.setEffect(10, 13);
									}
								}
								else if (MapScroller.effectAmount == 0) {
									MapScroller.setEffect(10, 10);
								}
							}
							else if (MapScroller.effectAmount == 0) {
								MapScroller.setEffect(10, 10);
							}
						}
						else if (battlePhase2 == 33) {
							if (x < 640 && MapScroller.effectAmount == MapScroller.MAX_EFFECT_AMOUNT) {
								MapScroller.setEffect(10, 13);
							}
						}
						else if (battlePhase2 == 32) {
							if (MapScroller.effectAmount == 0) {
								MapScroller.setEffect(10, 10);
							}
						}
					}
					else {
						this.skipRelease = true;
					}
				}
			}
			else {
				this.background.onPress(x, y);
			}
		}
		else if (stageId != TUTORIAL_STAGE_ID && this.battleStats.indexOfHit(x, y) == -1 && x >= 640
				&& !this.isEnemyNearBase()) {
			this.attackState = 2;
			this.isBossPhase = true;
		}
	}

	public void onTouchReleased(int x, int y) {
		MapScroller.touchActive = false;
		MapScroller.touchPhase = 1;
		if (this.isCameraLocked) {
			this.isCameraLocked = false;
			// Releasing a locked camera holds it for 45 ticks before it follows again.
			this.delayTicks = 45;
		}
		else {
			this.cameraOffset = 0;
		}
		if (inputMode == 0) {
			if (!exChanged && (autoRetreatFlag == 1 || this.terrainTouchState == 1)) {
				if (autoMode == 0 && battlePhase3 == 5) {
					if (this.skipRelease) {
						this.skipRelease = false;
					}
					else {
						this.isBossPhase = false;
						this.attackState = 0;
						this.attackSubState = 0;
						// Phase 33 falls back to 31 and clears auto retreat. resetAttack repeats
						// this same sequence.
						if (battlePhase2 == 33) {
							battlePhase2 = 31;
							autoRetreatOn = false;
						}
						this.onCommandIssued(-1, 15, 0, bossId, 2);
						if (battlePhase2 == 31 && MapScroller.effectAmount != MapScroller.MAX_EFFECT_AMOUNT) {
							MapScroller.setEffect(10, 10);
						}
					}
				}
			}
			else {
				this.attackState = 0;
				this.isBossPhase = false;
			}
		}
	}

	public void resetAttack() {
		this.isBossPhase = false;
		this.attackState = 0;
		this.attackSubState = 0;
		if (battlePhase2 == 33) {
			battlePhase2 = 31;
			autoRetreatOn = false;
		}
		this.onCommandIssued(-1, 15, 0, bossId, 2);
		if (battlePhase2 == 31 && MapScroller.effectAmount != MapScroller.MAX_EFFECT_AMOUNT) {
			MapScroller.setEffect(10, 10);
		}
	}

	public void onKeyDown(int key) {
		if (!exChanged && autoMode2 == 1 && battlePhase3 == 5) {
			if (key == 21) {
				this.onCommandIssued(-1, 12, 0, bossId, 1);
			}
			else if (key == 22) {
				this.onCommandIssued(-1, 10, 0, bossId, 1);
			}
		}

		// handleCommand runs for every key, even when the battle conditions above fail.
		this.handleCommand(key);
	}

	public void onKeyUp(int key) {
		if (!exChanged && autoMode2 == 1 && battlePhase3 == 5) {
			if (key == 21) {
				// Releasing either direction key issues the same command 15.
				this.onCommandIssued(-1, 15, 0, bossId, 2);
			}
			else if (key == 22) {
				this.onCommandIssued(-1, 15, 0, bossId, 2);
			}
		}

	}

	public void onDragRelease(int x, int y) {
		if (!this.isAutoCommand && !exChanged && autoMode == 1 && battlePhase3 == 5
				&& MapScroller.touchActive) {
			MapScroller.clearFocus();
			MapScroller.getInstance().update();
			this.background.onDrag(x, y);
		}

	}

	public void createArrows() {
		for (int i = 0; i < 60; ++i) {
			this.arrows[i] = new Arrow("arrow" + i, this);
		}
	}

	/**
	 * arrows and hitEffects must already hold 60 and 40 objects, so createArrows must run first.
	 */
	public void resetArrows() {
		arrowCount = 0;

		for (int i = 0; i < 60; ++i) {
			this.arrows[i].state = -10;
		}

		spawnCounter2 = 0;

		for (int i = 0; i < 40; ++i) {
			this.hitEffects[i].slotState = -10;
		}

	}

	public void fireArrow(
		int arrowType,
		int arrowId,
		BattleUnit attacker,
		BattleUnit target,
		int x1,
		int y1,
		int angleType,
		int arrowTargetType,
		int laneRef,
		int angleRow,
		int angleCol,
		int offsetX,
		int offsetY) {
		// reuse a free arrow slot, or take a new one while fewer than 60 are in use
		int slot = -1;
		// Only slots below arrowCount are scanned; resetArrows marks them all free with -10.
		for (int i = 0; i < arrowCount; ++i) {
			if (this.arrows[i].state == -10) {
				slot = i;
				break;
			}
		}

		if (slot == -1) {
			if (arrowCount >= 60) {
				// When all 60 slots are busy the shot is dropped with no error.
				return;
			}

			slot = arrowCount++;
		}

		if (attacker != null) {
			this.initArrow(slot, arrowType, arrowId, attacker.team, laneRef, attacker.bodyId,
					attacker.bodyRef);
			// Arrow.move hits and releases through nAttack, as launchArrow's callers set it.
			this.arrows[slot].nAttack = obtainAttackInfo();
			this.arrows[slot].nAttack.attachToUnit(attacker, arrowId);
		}

		this.arrows[slot].target = target;
		this.arrows[slot].attacker = attacker;
		if (attacker != null) {
			if (attacker.facing == 3) {
				x1 = attacker.x - attacker.halfWidth - offsetX;
			}
			else {
				x1 = attacker.x + attacker.halfWidth + offsetX;
			}

			y1 = attacker.y - attacker.bodyHeight - attacker.heightOffset
					- offsetY;
			// Values above 90000 give an absolute height: 90120 yields y1 = -120.
			if (offsetY > 90000) {
				y1 = -(offsetY - 90000);
			}
		}

		int endY;
		int endX;
		if (target != null) {
			endX = target.x;
			endY = target.y - target.bodyHeight - target.bodyHeight / 2;
		}
		else if (arrowTargetType == 999 || arrowTargetType == 997) {
			endY = y1;
			if (attacker.team == 0) {
				endX = 100000;
			}
			else if (attacker.team == 1) {
				endX = -100;
			}
			else {
				endX = 0;
			}
		}
		else if (arrowTargetType == 998) {
			// For target type 998, angleType must be 300, 301 or 302, or the index is out of
			// range. For example, 300 gives row 2 and col 1, so y1 = -5, endY = 530, x1 = centerX
			// + 690 and endX = centerX - 590.
			int row = new int[]{2, 0, 1}[angleType - 300];
			int col = new int[]{1, 2, 0}[angleType - 300];
			y1 = row * 50 - 105;
			endY = row * 115 + 300;
			x1 = MapScroller.scrollX + 600 + col * 90;
			endX = MapScroller.scrollX - 500 - col * 90;
		}
		else {
			// Vertical spread is a multiple of 10 taken from the seeded random, added to the start
			// height.
			endY = MathUtil.nextSeededIntAlt(5) * 10 + y1;
			if (attacker.team == 0) {
				endX = 100000;
			}
			else if (attacker.team == 1) {
				endX = -100;
			}
			else {
				endX = 0;
			}
		}

		// Lane 0 overrides every earlier position: a flat 1400-pixel line along heroes[0].facing,
		// which must not be null.
		if (laneRef != -1 && laneRef == 0) {
			y1 = ChtPosition.DEFAULT_CHT_POSITION_Y;
			endY = ChtPosition.DEFAULT_CHT_POSITION_Y;
			if (heroes[0].facing == 4) {
				x1 += 100;
				endX = x1 + 1400;
			}
			else {
				x1 -= 100;
				endX = x1 - 1400;
			}
		}

		this.arrows[slot].x = x1;
		this.arrows[slot].y = y1;
		double angle = Math.atan2(endY - y1, endX - x1);
		// Angles are in radians. 200 to 299 keep the angle and only lower the start by 2 or 11.
		// 100 to 199 rotate by (angleType - 101) * 0.157, so 101 is unrotated and 103 adds 0.314.
		// 50 to 99 add the table entry / 100 plus (angleType - 51) * 0.137. Any other value leaves
		// the angle as is.
		if (angleType <= 299) {
			if (angleType > 199) {
				if (angleType == 200) {
					this.arrows[slot].y += 2;
				}
				else {
					this.arrows[slot].y += 11;
				}
			}
			else if (angleType > 99) {
				angle += (float) (angleType - 101) * 0.157;
			}
			else if (angleType > 49) {
				angle += this.arrowAngleOffsets[angleRow][angleCol] / 100.0F
						+ (float) (angleType - 51) * 0.137;
			}
		}

		double degrees = 180.0 * angle / 3.141592653589793;
		this.arrows[slot].degree = (float) degrees;
		this.arrows[slot].dx = (int) (this.arrows[slot].arrSpeed * Math.cos(angle));
		Arrow arrow = this.arrows[slot];
		double speed = this.arrows[slot].arrSpeed;
		arrow.dy = (int) (Math.sin(angle) * speed);
		// The arrow moves one step at launch, so distances below are measured from that point.
		this.arrows[slot].x += this.arrows[slot].dx;
		this.arrows[slot].y += this.arrows[slot].dy;
		this.arrows[slot].s = 0;
		if (target != null) {
			if (!attacker.noAim && this.arrows[slot].targetType == 1) {
				this.arrows[slot].targetX = target.x;
				this.arrows[slot].targetY = target.y;
				int distX = Math.abs(this.arrows[slot].targetX - this.arrows[slot].x);
				if (this.arrows[slot].dx != 0) {
					// Flight time in frames, using integer division. For example, 300 pixels at dx
					// 12 gives t = 25 and tD2 = 12. If dx was truncated to 0, dy is used; if both
					// are 0, t keeps its old value.
					this.arrows[slot].flightTicks = Math.abs(distX / this.arrows[slot].dx);
					this.arrows[slot].halfFlightTicks = this.arrows[slot].flightTicks / 2;
				}
				else if (this.arrows[slot].dy != 0) {
					int distY = Math.abs(this.arrows[slot].targetY - this.arrows[slot].y);
					this.arrows[slot].flightTicks = Math.abs(distY / this.arrows[slot].dy);
					this.arrows[slot].halfFlightTicks = this.arrows[slot].flightTicks / 2;
				}

				this.arrows[slot].flightTick = 0;
				this.arrows[slot].height = 0;
			}
		}
		else if (attacker.noAim && this.arrows[slot].targetType == 1) {
			this.arrows[slot].movingType = 0;
			this.arrows[slot].targetType = 0;
		}

	}
	
	// 変数（その他）
	private int lastCommandId2;
	public static int towerMode;
	public static int towerFlag;
	

	/**
	 * Finds an arrow slot. A slot with state -10 below arrowCount is reused first, otherwise the
	 * list grows to at most 60 slots. When all 60 are busy the shot is dropped silently.
	 */
	public void launchArrow(int _arrType, int _arrDmg, BattleUnit _attacker, BattleUnit _target, 
			int _px, int _py, int _pz, int _lp, int _kd, int _num, int _widthVal, int _crh, int _crv, AttackInfo _nA) 
	{
		int arrIdx=-1;
		for(int i=0; i<arrowCount; i++) 
		{
			if(arrows[i].state==-10) 
			{
				arrIdx=i;
				break;
			}
		}
		if(arrIdx==-1) 
		{
			if(arrowCount>=60) return;
			arrIdx=arrowCount;
			arrowCount++;
		}
		if(_attacker!=null) 
		{
			initArrow(arrIdx, _arrType, _arrDmg, _attacker.team, _kd, _attacker.attackEffect, _attacker.criticalRatio);
		}
		arrows[arrIdx].target=_target;
		arrows[arrIdx].attacker=_attacker;
		arrows[arrIdx].nAttack=_nA;
		if(_attacker!=null) 
		{
			if(_attacker.facing == 3) _px = _attacker.x - _attacker.muzzleOffsetX - _crh;
			else _px = _attacker.x + _attacker.muzzleOffsetX + _crh;
			
			_py = _attacker.y - _attacker.bodyHeight - _attacker.muzzleOffsetY - _crv;
			// A _crv above 90000 gives an absolute launch height instead of an offset. For
			// example, 90150 sets _py to -150.
			if(_crv>90000) _py = -(_crv - 90000);
		}
		
		// 攻撃座標
		int tx, ty;
		if(_target!=null) 
		{
			tx=_target.x;
			// The aim point is 1.5 body heights above the target's feet. With y 400 and bodyHeight
			// 40 it is 340.
			ty=_target.y-_target.bodyHeight-_target.bodyHeight/2;
		}
		else if(_lp == 999 || _lp == 997) 
		{
			// Untargeted 999/997 shots fly level at launch height toward the far side: x 100000
			// for team 0 and -100 for team 1.
			ty = _py;
			if(_attacker.team == 0) tx = 100000;
			else if(_attacker.team == 1) tx = -100;
			else tx = 0;
		}
		else if(_lp == 998) 
		{	
			// マジックワード効果（破裂）
			int[] ty_value = {2, 0, 1};
			int[] tx_value = {1, 2, 0};
			// This branch needs _pz between 300 and 302, or the tables are indexed out of range.
			// For example, 300 gives cnt 2 and xcnt 1, so _py is -5, ty is 530, _px is cameraX+690
			// and tx is cameraX-590.
			int cnt = ty_value[_pz-300];
			int xcnt = tx_value[_pz - 300];
			_py = cnt*50-105;
			ty = 200+100+cnt*115; 
			_px = MapScroller.scrollX + 600 + xcnt * 90;
			tx = MapScroller.scrollX -500 -xcnt * 90;
		}
		else 
		{
			ty = MathUtil.nextSeededIntAlt(5)*10 + _py;
			if(_attacker.team == 0) tx=100000;
			else if(_attacker.team == 1) tx=-100;
			else tx=0;
		}
		
		//　オフセット
		if(_kd != -1)
		{
			if(_kd == 0)
			{
				// Kind 0 flies level at the default character height and starts 100 ahead. It aims
				// 1400 past that start, on the side given by heroes[0].facing rather than by the
				// attacker.
				_py = _py = ChtPosition.DEFAULT_CHT_POSITION_Y;
				ty = _py = ChtPosition.DEFAULT_CHT_POSITION_Y;
				
				if(heroes[0].facing == 4) 
				{
					_px = _px + 100;
					tx = _px + 1400;
				}
				else 
				{
					_px = _px - 100;
					tx = _px - 1400;
				}
			}
		}
		arrows[arrIdx].x = _px;
		arrows[arrIdx].y = _py;
		
		double radMoveDx=(double)(ty-_py);
		final int moveDx, moveDy;

		double radTx = Math.atan2(radMoveDx, tx-_px);
		
		// 種類ごとの角度・高さ補正
		if(_pz <= 299) 
		{
			if(_pz > 199) 
			{
				if(_pz == 200) arrows[arrIdx].y += 2;
				else arrows[arrIdx].y += 11;
			}
			else if(_pz > 99) 
			{
				radTx += (float)(_pz - 101) * 0.157;
			}
			else if(_pz > 49) 
			{
				radTx += arrowAngleOffsets[_num][_widthVal] / 100.0f + (float)(_pz - 51) * 0.137;
			}
		}
	
		double arrowAngle = (180 * radTx / Math.PI);
		arrows[arrIdx].degree = (float)arrowAngle;
		// Per-tick step, truncated to int. Speed 20 at 45 degrees gives 14 and 14.
		moveDx=(int)(arrows[arrIdx].arrSpeed*Math.cos(radTx));
		moveDy=(int)(arrows[arrIdx].arrSpeed*Math.sin(radTx));
		arrows[arrIdx].dx=moveDx;
		arrows[arrIdx].dy=moveDy;
		// The first step is applied at launch, so the arrow appears one step past the muzzle.
		arrows[arrIdx].x+=arrows[arrIdx].dx;
		arrows[arrIdx].y+=arrows[arrIdx].dy;
		arrows[arrIdx].s=0;
		if(_target!=null) 
		{
			if(arrows[arrIdx].targetType==1) 
			{
				arrows[arrIdx].targetX=_target.x;
				arrows[arrIdx].targetY=_target.y;
				int aXtoX=Math.abs(arrows[arrIdx].targetX-arrows[arrIdx].x);
				if(arrows[arrIdx].dx!=0) 
				{
					// For targetType 1, t counts ticks to cover the horizontal gap and tD2 is its
					// half. A gap of 300 at dx 20 gives t 15 and tD2 7. If dx and dy are both 0, t
					// keeps its old value.
					arrows[arrIdx].flightTicks=Math.abs(aXtoX/arrows[arrIdx].dx);
					arrows[arrIdx].halfFlightTicks=arrows[arrIdx].flightTicks/2;
				} 
				else if (arrows[arrIdx].dy !=0) 
				{
					int aYtoY=Math.abs(arrows[arrIdx].targetY-arrows[arrIdx].y);
					arrows[arrIdx].flightTicks=Math.abs(aYtoY/arrows[arrIdx].dy);
					arrows[arrIdx].halfFlightTicks=arrows[arrIdx].flightTicks/2;
				}
				arrows[arrIdx].flightTick=0;
				arrows[arrIdx].height=0;
			}
		} 
		else 
		{
			// Homing arrows with no target turn into straight shots when the attacker asks for it.
			if(_attacker.straightWhenUntargeted && arrows[arrIdx].targetType==1) 
			{
				arrows[arrIdx].movingType=0;
				arrows[arrIdx].targetType=0;
			}
		}
	}
	

	public void deactivateArrow(int _idx) 
	{
		// Marks the arrow for release. updateProjectiles frees it (state -10) on its next pass.
		arrows[_idx].state=-1;
	}
	
	private String battleModeTag;
	
	
	void initArrow(int _aIdx, int _type, int _pDmg, int _team, int _eft, int _atkEft, int _cr) 
	{
		int arrType = _type;
		// Types below -90000 use data row 58, but the skin choice below still reads the raw _type.
		if(_type<-90000) arrType = 58;
		arrows[_aIdx].pathType = ArrowData.ARR_DATA_ALL[arrType][9]; //pathType
		arrows[_aIdx].aniCounter=0;

		arrows[_aIdx].gIdx=_aIdx;
		arrows[_aIdx].aIndex=_aIdx;
		arrows[_aIdx].state=10;
		
		arrows[_aIdx].dmgSound = ArrowData.ARR_DATA_ALL[arrType][7];
		playEffect(ArrowData.ARR_DATA_ALL[arrType][6],1f);
	
		arrows[_aIdx].arrID=arrType;
		arrows[_aIdx].arrDmg=_pDmg;
		arrows[_aIdx].team=_team;
		arrows[_aIdx].arrClassA = ArrowData.ARR_DATA_ALL[arrType][0];
		// Column 1 packs skin type in the thousands. For example, 2013 gives skin type 2 and skin
		// 13.
		arrows[_aIdx].arrSkinType = ArrowData.ARR_DATA_ALL[arrType][1]/1000;
		arrows[_aIdx].arrSkin = ArrowData.ARR_DATA_ALL[arrType][1]%1000;
		// Column 2 packs speed, moving type and target type. For example, 11025 gives speed 25,
		// movingType 1 and targetType 1.
		arrows[_aIdx].arrSpeed=ArrowData.ARR_DATA_ALL[arrType][2]%1000;
		arrows[_aIdx].movingType=ArrowData.ARR_DATA_ALL[arrType][2]%10000/1000;
		arrows[_aIdx].targetType=ArrowData.ARR_DATA_ALL[arrType][2]/10000;
		arrows[_aIdx].arrRtType = ArrowData.ARR_DATA_ALL[arrType][3];
		arrows[_aIdx].arrSize = ArrowData.ARR_DATA_ALL[arrType][4];
		arrows[_aIdx].arrDmgEffect = ArrowData.ARR_DATA_ALL[arrType][5];
		arrows[_aIdx].attackEffect=_atkEft;
		arrows[_aIdx].criticalRatio=_cr;//撃ち出すスキルのクリティカル値を代入
		arrows[_aIdx].arrAtkType = ArrowData.ARR_DATA_ALL[arrType][10];
		// _eft comes from launchArrow's _kd. -1 uses the table skin, 0 and 1 use special actions,
		// and any other value sets no skin.
		if(_eft == -1)
		{
			if(arrows[_aIdx].arrSkinType == 0){
				if(_type>-1000) arrows[_aIdx].setSkin(arrowSkins, ArrowData.ARR_ACTION_ALL[ ArrowData.ARR_DATA_ALL[arrType][1] ], 0);
				else {
					int [][]h={ {0,-1}, {0,-44} };
					// Custom one-frame action built from the type's low digits. -90005 gives frame
					// 5.
					h[0][0]=-_type%1000;
					arrows[_aIdx].setSkin(arrowSkins, h, 0);
				}
			}
			else
			{
				// Particle skins are looked up by "m" plus the skin number, for example "m13".
				ParticleEffect2 p=overlay.get("m"+arrows[_aIdx].arrSkin);
				arrows[_aIdx].setParticle(p.obtain());
			}
		}
		else if(_eft == 0) arrows[_aIdx].setSkin(arrowSkins, ArrowData.SPECIAL_ACTION_ALL[_eft], 0);
		else if(_eft == 1)arrows[_aIdx].setSkin(arrowSkins, ArrowData.SPECIAL_ACTION_ALL[_eft], 0);
	}
	

	
	/**
	 * Arrow states: 10 flies and is drawn, 15 counts dieAwayCounter down and is drawn, -1 is
	 * released on the next pass, -10 is free.
	 */
	void updateProjectiles() 
	{
		for(int i=0; i<arrowCount; i++) 
		{
			if (arrows[i].state== -10)continue;
			if(arrows[i].arrSkinType == 0) arrows[i].runAction(true);
			
			if(arrows[i].state==-1) 
			{
				arrows[i].state=-10;
				// The count only shrinks when the last slot frees. Holes inside the range stay and
				// are reused by launchArrow's scan.
				if(i==arrowCount-1)arrowCount--;
				
			}
			else {
				if(arrows[i].state == 15){ 
					if(--arrows[i].dieAwayCounter == 0) 
					{
						arrows[i].state=-1;
					}
				} 
				if(arrows[i].state == 10) 
				{
					arrows[i].move();
				}
			}
		}	
		
		//HitEffect=====================================================
		for(int i=0; i<spawnCounter2; i++) 
		{
			// Hit effects release when runAction returns -44 or when their mode becomes -20.
			if (arrowSlots[i].mode== -10)continue;
			int res = arrowSlots[i].runAction(true);
			if(res==-44) 
			{
				releaseSlot(i);
			} 
			else if (arrowSlots[i].mode == -20) 
			{
				releaseSlot(i);
			}
		}
	}
	
	void releaseSlot(int _mI) 
	{
		arrowSlots[_mI].mode=-10;
		// Every slot added to effectPool[2] by the spawn methods must be removed here when freed.
		effectPool[2].remove(arrowSlots[_mI]);
		if(_mI==spawnCounter2-1) spawnCounter2--;
	}
	
	// 空きスロットを探す（0番は使わない）。満杯なら-1
	private int findFreeUnitSlot() 
	{
		int idx=-1;
		// The scan starts at 1, so slot 0 is handed out only by the append path while the counter
		// is 0. Capacity is 40 slots.
		for(int i=1;i<spawnCounter2;i++) 
		{
			if(arrowSlots[i].mode==-10) 
			{
				idx=i;
				break;
			}
		}
		if(idx==-1) 
		{
			if(spawnCounter2<40) 
			{
				idx=spawnCounter2;
				spawnCounter2++;
			} 
			else 
			{
				idx=-1;
			}
		}
		return idx;
	}
	
	// キャラごと召喚エフェクト
	public void spawnUnits(int x, int t, int px, int py, int side)
	{
		// Nothing spawns within viewWidth+120 of the right world edge.
		if(px > MapScroller.mapWidth - MainGame.viewWidth - 120) 
		{
			return;
		}
		
		// Base amount is grade*20 + roll*10 + 20, with a 30% chance to show. Grade 3 and roll 1
		// give 90. Type 114 always shows, and side 1 or 2 overrides both amount and chance.
		int show=ChtDataManager.getCharacterGrade(t)*20+MathUtil.nextSeededNonNegative(3)*10+20;
		int showChance = 30;
		
		if(t == 114) 
		{
			show=MathUtil.nextSeededNonNegative(3)*10+100+20;
			showChance = 100;
		}
		
		if(side == 1) {
			showChance = 75;
			show = MathUtil.nextSeededNonNegative(6)*10 + 100;
		}
		else if(side == 2) {
			showChance = 100;
			show = MathUtil.nextSeededNonNegative(6)*10 + 100;
		}
		if(MathUtil.rollPercentAlt(showChance)) 
		{
			// The amount splits into pieces of 10. Above 6 pieces it switches to 50s plus 10s. For
			// example, 90 becomes 1 big and 4 mid, 5 in total, while 60 stays 6 mid.
			int midCount=show/10;
			int bigCount=0;
			if(midCount>6) 
			{
				bigCount=show/50;
				midCount=(show%50)/10;
			}
			int total=midCount+bigCount;
			int bigCur=bigCount;
			int haebangCharacter = 0;
			for(int i=0; i<total; i++) 
			{
				int idx=findFreeUnitSlot();
				if(idx==-1)break;

				arrowSlots[idx].kind = 0;
				
				if(bigCur>0) 
				{
					bigCur--;
					if(haebangCharacter == 1 && i == 0)
					{
						haebangCharacter = 10;
						arrowSlots[idx].kind = 2;
						arrowSlots[idx].init(battleEffects, HitEffectActor.FRAME_TABLE, 7);
						arrowSlots[idx].power = 12;
					}
					else
					{
						arrowSlots[idx].init(battleEffects, HitEffectActor.FRAME_TABLE, 6);
						arrowSlots[idx].power = 50;
						if(side == 0) arrowSlots[idx].power = 50;
					}
				} 
				else 
				{
					arrowSlots[idx].init(battleEffects, HitEffectActor.FRAME_TABLE, 5);
					arrowSlots[idx].power = 10;
					if(side == 0) arrowSlots[idx].power = 10;
				}
				arrowSlots[idx].x=px;
				arrowSlots[idx].y=py;

				// The spread row is chosen by the planned total, so that total must be at least 1
				// and within the spreadOffsets rows.
				arrowSlots[idx].y = arrowSlots[idx].start(spreadOffsets[total-1][i], 
						230, true, 10);
				
				effectPool[2].add(arrowSlots[idx]);
			}
		}
	}
	

	public void spawnUnitRow(int aID, int px, int py, int showCount)
	{
		for(int i=0; i<showCount; i++) 
		{
			int idx=findFreeUnitSlot();
			if(idx==-1)break;
			
			arrowSlots[idx].kind = aID;
			arrowSlots[idx].power = 1;
			arrowSlots[idx].x=px;
			arrowSlots[idx].y=py;
			arrowSlots[idx].init(battleEffects, HitEffectActor.FRAME_TABLE, 7);

			// The row is chosen by showCount even when the pool fills early.
			arrowSlots[idx].y = arrowSlots[idx].start(spreadOffsets[showCount-1][i], 
					230, true, 10);
			effectPool[2].add(arrowSlots[idx]);
		}
	}
	
	void drawArrows(SpriteBatch _batch, int _ox, int _oy) 
	{
		for(int i=0; i<arrowCount; i++) 
		{
			if(arrows[i].state<10) continue;
			arrows[i].draw(_batch, arrows[i].x,arrows[i].y);
		}
	}
	// キャラごと召喚エフェクト（召喚する）
	public void summonUnit(int charID, int x, int ChtHp, int ChtDMG, int summonType)
	{
		if(charID != -1)
		{
			int skinFaction = 0;
			if(summonType == 10) 
			{
				skinFaction = 10;
			}
			BattleUnit soldier = spawnCharacter(charID, x+battleOffsetX, 1, -999, -999, ChtHp, ChtDMG, skinFaction, 0);
			applyBattleStatsForLevel(soldier, x+battleOffsetX); 
			
			initUnitState(soldier, 2, soldier.spawnState, summonType, 1);
		}
	}
	// キャラごと召喚エフェクト（召喚する）
	public void summonUnitBoosted(int charID, int x, int ChtHp, int ChtDMG, int summonType, final int hpPercent, final int atkPercent)
	{
		if(charID != -1)
		{
			int skinFaction = 0;
			if(summonType == 10) 
			{
				skinFaction = 10;
			}
			BattleUnit soldier = spawnCharacter(charID, x+battleOffsetX, 1, -999, -999, ChtHp, ChtDMG, skinFaction, 0);
			applyBattleStatsForLevel(soldier, x+battleOffsetX);
			initUnitState(soldier, 2, soldier.spawnState, summonType, 1);
			
			if(hpPercent > 0)
				applyHpPercent(soldier, hpPercent);
			if(atkPercent > 0)
			{
				// Integer percent boost, for example 200 at 25% gives 250. Attack is then refilled
				// to the new maximum.
				soldier.maxAttack += (soldier.maxAttack * atkPercent / 100);
				soldier.attackPower = soldier.maxAttack;
			}
		}
	}
	
	public void initBattle2()
	{
		autoMode = 0;
	
		lastCommandId2 = 0;
		autoSpawnMode = 1;
		
		autoMode3 = BattleStageManager.resultStage.stageInfo[5];
		SIDE_ENEMY2 = 0;
		
		bossFlag = 0;
		getFont(GameChtText.getMissionText(BattleStageManager.resultStage.missionInfo));
		removeFont("");
		activeTickCount = 0;
		allyKillTotal = BattleStageManager.resultStage.totalWave;
		
		// Stage info 4 turns off auto spawning and sets the boss flag.
		if( autoMode3 == 4 ) 
		{
			autoMode3 = 0;
			autoSpawnMode = 0;
			autoMode2 = 1;
			bossFlag = 1;
		}
		
		if(battleMode == 1)
		{
			if( allowRetreat == true)
			{
				SIDE_ENEMY2 = 1;
				autoMode = 1;
			}
			lastCommandId2 = -1;
		}
		
		autoCallFlag = 1; 
		if(BattleStageManager.battleType == BattleStageManager.BATTLE_TYPE_ENDLESSTRIP)
		{
			SIDE_ENEMY2 = 1;
			autoMode = 1;
			// Wave counter text, for example " 1/5".
			removeFont(" "+(activeTickCount+1)+"/"+allyKillTotal);
		}
		else if(BattleStageManager.battleType == BattleStageManager.BATTLE_TYPE_MINE_BATTLE) 
		{
			removeFont(" "+(activeTickCount+1)+"/"+allyKillTotal);
		}
		else if(BattleStageManager.battleType == BattleStageManager.BATTLE_TYPE_INFINITETOWER) // 無限タワー
		{
			//ここで無限タワーの情報を設定
			removeFont(" "+(EndlessTowerScreen.clearedFloor + 1)+"/"+EndlessTowerScreen.totalFloors);
			battleMode2 = 3;
			towerMode = MODE_NORMAL;
			towerFlag = 1;
			battleMode = 1;
			
			if(towerMode == MODE_NORMAL) 
			{
				arenaFlag = 1;
				autoMode2 = 0;
				// Endless tower fixes nSeed at 1000. Only the replay path also passes it to
				// MathUtil.setSeed.
				if(StaticData.isReplay) {
					StaticData.nSeed = 1000;
					MathUtil.setSeed(StaticData.nSeed);
				} else {
					StaticData.initNSeed();
					StaticData.nSeed = 1000; //시드값 고정
				}
			}
			if( allowRetreat == true)
			{
				SIDE_ENEMY2 = 1;
				autoMode = 1;
			}
			lastCommandId2 = -1;
			battleModeTag = "endlessTower";
		}
	}
	
	
	
	public void startWave()
	{
		battlePhase2 = 32;

		onCommandIssued(-1, 10, 0, 10, 0);
	}
	
	
	public void setAutoPlay(boolean enable, int pattern)
	{
		if(enable == true)
		{
			isTutorial = true;
			if(pattern == 100)
				BattleStageManager.autoPlay = isTutorial;
			SIDE_ENEMY2 = 1;
			
			// handleDrag acts only while SIDE_ENEMY2 is 1, so it must be called after that is set.
			handleDrag(0, 0);
			autoMode2 = 0;
		}
		else
		{
			setBaseLine(-999999);
			isCameraLocked = false;
			isTutorial = false;
			if(pattern == 100)
				BattleStageManager.autoPlay = isTutorial;
			
			delayTicks = 0;
			SIDE_ENEMY2 = 0;
			resetSlots();
			startPhase(0, 10);
			
			resetDrag();
			pushAttackOn = false;

			autoMode2 = 1;
		}
		
	}
	
	public void setAutoSpell(boolean enable)
	{
		if(enable == true)
		{
			// autoMode2 is inverted: 0 means auto spell is on.
			autoMode2 = 0;
		}
		else
		{
			autoMode2 = 1;
		}
		BattleStageManager.autoSpell = enable;
	}
	
	public void setAutoCallVehicle(boolean enable)
	{
		if(enable == true)
		{
			// autoCallFlag is inverted: 0 lets updateDragState call the vehicle in battle type 12.
			autoCallFlag = 0;
		}
		else
		{
			autoCallFlag = 1;
		}
		BattleStageManager.autoCallVehicle = enable;
	}

	
	public void toggleAutoPlay(boolean enable)
	{
		setAutoPlay(enable, 99);
		
		// Locks the camera after setAutoPlay(false), which had just unlocked it.
		if(enable == false)
			isCameraLocked = true;
	}
	
	public void checkAutoPlayTrigger(int state)
	{
		if(autoController.getAutoButtonState() == BattleScreen.AUTO_BUTTON_ON)
		{
			setAutoPlay(true, 100);
		}
	}
	

	public void resumeAutoPlay()
	{
		if(isTutorial == true)
		{
			setAutoPlay(true, 99);
		}
		if(autoPlayPending == true)
		{
			autoPlayPending = false;
			setAutoPlay(true, 99);
		}
		if(battleSeed > -1L)
		{
			pendingAction = UserData.mTroopDataList_.get(battleSeed).iID_;
			BattleUnit battleTrooper = findUnitById(0, pendingAction);
			if( battleTrooper != null)
			{
				battleTrooper.active = true;
			}
		}
	}
	
	public void pauseAutoPlay()
	{
		if(isTutorial == true)
		{
			// setAutoPlay(false) clears isTutorial, so this flag is what lets resumeAutoPlay turn
			// auto play back on.
			autoPlayPending = true;
			setAutoPlay(false, 99);
		}
		if(battleSeed > -1L)
		{
			pendingAction = UserData.mTroopDataList_.get(battleSeed).iID_;
			BattleUnit battleTrooper = findUnitById(0, pendingAction);
			if( battleTrooper != null)
			{
				battleTrooper.active = false;
			}
		}
	}
	
	private int dragState;
	private int dragTargetX;
	public static final float SCALE_STEP = 0.15f;
	public static final int FLAG_ENABLED = 1;
	public static final int DEFAULT_MARGIN = 50;

	// state 0: 前進 / 1: targetXへ移動
	public void handleDrag(int state, int targetX)
	{
		if(SIDE_ENEMY2 == 1)
		{
			dragState = state;
			dragTargetX = targetX;
			if(dragState == 0)
			{
				moveHero(1, 2);
			}
			else if(dragState == 1)
			{
				int hero1X = heroes[0].x;
				int hero1targetMin = Math.abs(dragTargetX - hero1X);
				// Within 100 units the hero counts as already at the target.
				if(hero1targetMin < 100)
				{
					dragState = -1;
				}
				else
				{
					if(hero1X < dragTargetX)
					{
						dragDirection = 2;
						moveHero(1, 2);
					}
					if(hero1X > dragTargetX)
					{
						dragDirection = 1;
						moveHero(1, 1);
					}
				}
			}
		}
	}
	
	public void updateDragState()
	{
		if(SIDE_ENEMY2 == 1)
		{
			if(isAuto == false && autoMode2 == 0)
			{
				updateLaneUnits(0);
			}
			if(BattleStageManager.battleType == BattleStageManager.BATTLE_TYPE_ENDLESSTRIP)
			{
				if(autoCallFlag == 0 && pendingCallFlag == 1)
				{
					instance.spawnTroopUnit(0, battleSeed, -1, 10);
					autoController.onVehicleCalled(0);
				}
			}
			else if(battleMode != 1)
			{
				if(dragState == 0 && !heroes[0].isAdvancing)
					moveHero(1, 2);
			}
			// Stops the move once the hero has passed the target in its travel direction.
			if(dragState != -1 && dragState == 1)
			{
				int hero1X = heroes[0].x;
				if(dragDirection == 1)
				{
					if(hero1X < dragTargetX)
					{
						dragState = -1;
						moveHero(2, 0);
					}
				}
				else if(dragDirection == 2)
				{
					if(hero1X > dragTargetX)
					{
						dragState = -1;
						moveHero(2, 0);
					}
				}
			}
		}
	}

	public void resetDrag()
	{
		dragState = -1;
	}

	private int dragDirection;
	public void moveHero(int command, int id)
	{
		// キャラ移動
		if(command == 1)
		{
			if(id == 1)  {
				// Command 12 is issued only when the hero is past x 350.
				if(heroes[0].x > 350) {
					onCommandIssued(-1, 12, 0, bossId, 1);
					attackState = 1;
				}
			}
			else if(id == 2) {
				// Advancing needs a gap to the front line larger than baseLine. It then limits
				// range to 460.
				if(frontlineX[1] - heroes[0].x > baseLine) {
					setBaseLine(460);
					onCommandIssued(-1, 10, 0, bossId, 1);
					attackState = 2;
					isBossPhase = true;
				}
			}
		}
		else if(command == 2)
		{
			setBaseLine(-999999);
			isBossPhase = false;
			attackState = 0;
			attackSubState = 0;
			// Phase 33 falls back to 31 and clears auto retreat. Phase 31 also scrolls home when
			// off it.
			if(battlePhase2 == 33)
			{
				battlePhase2 = 31;
				autoRetreatOn = false;
			}
			onCommandIssued(-1, 15, 0, bossId, 2);
			if(battlePhase2 == 31 && MapScroller.effectAmount != MapScroller.MAX_EFFECT_AMOUNT)
			{
				MapScroller.setEffect(10, 10);
			}
		}
	}	
	
	public static final int MODE_ALT = 1;
	public static int lastEventTick;
	public static int selectedGroup;
	public TextureAtlas particleAtlas;
    public int arrowRules[][];
	
	public int rotationIndex;
	void resetBattleState()
	{
		if (battleMode == MODE_NONE)
		{
		} else
		{
		}

		enemyScheduler.nRotationNum = 0;

		// arrowTeamB and arrowCountB need at least two entries.
		arrowTeamB[0] = 0;
		arrowTeamB[1] = 0;
		arrowCountB[0] = 0;
		arrowCountB[1] = 0;
		arrowTeamA[0] = StaticData.userData[9];
		// Takes the tens digit: 1234 % 100 = 34, and 34 / 10 = 3.
		stageDifficulty = BattleStageManager.resultStage.stageInfo[3] % 100 / 10;
		if (stageDifficulty != 0)
		{
			lastEventTick = 0;
		}
		// Keeps the last two digits: 1205 gives 5.
		battlePhase = BattleStageManager.resultStage.stageInfo[1] % 100;

		rotationIndex = 0;
		enemyScheduler.maxRotationNum = 3;
		
		
	}
	
	// Per slot: layer in the ten-thousands digit, ordering priority in the rest.
	public int[][] slotPriority;
	private int [] slotStates;
	private BattleUnit [][][] slotUnits;
	
	private int [][] layerCounts;	
	private int [][] layerLevels;	
	public void initSlotArrays()
	{
		initialSpawnDone = new int[2];
		{
			
			slotCooldown = new int[2][StaticData.TOTAL_SLOT_NUM];
			gaugeStates = new int[3];
			for (int i = 0; i < gaugeStates.length; i++)
			{
				gaugeStates[i] = 0;
			}
			
			slotStates = new int[StaticData.TOTAL_SLOT_NUM];
			for (int i = 0; i < slotStates.length; i++)
			{
				slotStates[i] = 0;
			}
			
			remainingSpawns = new int[2][StaticData.TOTAL_SLOT_NUM];			
			cooldownTimers = new int[2][StaticData.TOTAL_SLOT_NUM];
			maxCooldowns = new int[2][StaticData.TOTAL_SLOT_NUM];
			int chtRow;
			for (int i = 0; i < StaticData.TOTAL_SLOT_NUM; i++)
			{
				cooldownTimers[0][i] = 0;
				chtRow = (int)StaticData.chtArrangement[i][0];
				// A negative id in column 0 marks an empty slot. Empty slots keep zero cooldowns
				// and their column 4 is left unchanged.
				if (chtRow > -1) 
				{
					maxCooldowns[0][i] = ChtData.CHT_DATA_ALL[chtRow][20];
					
					// Writes back into the shared arrangement table, marking the slot as set up
					// for this battle.
					StaticData.chtArrangement[i][4] = 1;
					
					slotCooldown[0][i] = 0;
				}
			}
			
			switch (battleMode)
			{
			// MODE_ALT has the same value as MODE_SINGLE, so this case covers both. Only these
			// modes set up the enemy side's cooldowns.
			case MODE_SINGLE:
				for (int i = 0; i < StaticData.TOTAL_SLOT_NUM; i++)
				{
					cooldownTimers[1][i] = 0;
					chtRow = (int)StaticData.chtArrangement_en[i][0];
					if (chtRow > -1)
					{
						slotCooldown[1][i] = 0; 
						maxCooldowns[1][i] = ChtData.CHT_DATA_ALL[chtRow][20];
						StaticData.chtArrangement_en[i][4] = 1;
					}
				}
				break;
			}
		}
	}


	
	private void loadParticleEffects()
	{
		// Loads only while lastSlot is -1. Setting it to 1 makes later calls return early. The
		// field is static, so the guard is shared by all instances.
		if (lastSlot != -1)
		{
			return;
		}
		particleAtlas = com.talsano.mysticheroes.google.assets.AssetLoadManager.getTextureAtlas("particleEffect/particle/particleEffect");
		lastSlot = 1;
		// The divisions are integer divisions: 60/2 = 30, 30/3 = 10, and 300/15 = 20.
		overlay.preload("m0", particleAtlas, 1, 60/2, 0.012f);
		overlay.preload("m1", particleAtlas, 1, 60/2, 0.0150f);
		overlay.preload("m2", particleAtlas, 3, 30/3, 0.017f);
		overlay.preload("m4", particleAtlas, 3, 90/3, 0.022f);
		overlay.preload("m5", particleAtlas, 3, 30/3, 0.012f);
		overlay.preload("m6", particleAtlas, 3, 30/3, 0.019f);
		overlay.preload("m7", particleAtlas, 3, 30/3, 0.027f);
		overlay.preload("m8", particleAtlas, 3, 30/3, 0.012f);
		overlay.preload("m9", particleAtlas, 3, 30/3, 0.012f);
		overlay.preload("m10", particleAtlas, 3, 30/3, 0.027f);
		overlay.preload("m11", particleAtlas, 3, 30/3, 0.027f);
		overlay.preload("m12", particleAtlas, 3, 30/3, 0.027f);
		overlay.preload("m13", particleAtlas, 3, 30/3, 0.028f);
		overlay.preload("m15", particleAtlas, 3, 30/3, 0.03f);
		overlay.preload("m17", particleAtlas, 3, 30/3, 0.03f);
		overlay.preload("m18", particleAtlas, 15, 300/15, 0.09f);
		overlay.preload("m19", particleAtlas, 3, 18/3, 0.09f);
		overlay.preload("m20", particleAtlas, 3, 30/3, 0.027f);
		overlay.preload("m21", particleAtlas, 3, 30/3, 0.027f);
		overlay.preload("m22", particleAtlas, 3, 30/3, 0.027f);
		overlay.preload("m23", particleAtlas, 3, 30/3, 0.027f);
		overlay.preload("m25", particleAtlas, 3, 30/3, 0.012f);
		overlay.preload("m26", particleAtlas, 3, 30/3, 0.03f);
		overlay.preload("m27", particleAtlas, 3, 30/3, 0.03f);
		overlay.preload("m28", particleAtlas, 3, 30/3, 0.027f);
		overlay.preload("m29", particleAtlas, 3, 30/3, 0.027f);
		overlay.preload("m30", particleAtlas, 3, 30/3, 0.027f);
		overlay.preload("m31", particleAtlas, 3, 30/3, 0.027f);
		overlay.preload("m32", particleAtlas, 3, 30/3, 0.027f);
		overlay.preload("m34", particleAtlas, 3, 30/3, 0.027f);
		overlay.preload("m35", particleAtlas, 3, 30/3, 0.027f);
		overlay.preload("m36", particleAtlas, 3, 30/3, 0.027f);
		overlay.preload("m37", particleAtlas, 3, 30/3, 0.027f);

		overlay.preload("m40", particleAtlas, 3, 30/3, 0.027f);
		overlay.preload("m41", particleAtlas, 3, 30/3, 0.027f);
		overlay.preload("m42", particleAtlas, 3, 30/3, 0.027f);
		overlay.preload("m43", particleAtlas, 3, 30/3, 0.027f);

		overlay.preload("m51", particleAtlas, 3, 30/3, 0.027f);
		overlay.preload("m52", particleAtlas, 3, 30/3, 0.027f);
		overlay.preload("m53", particleAtlas, 3, 30/3, 0.027f);
		overlay.preload("m55", particleAtlas, 3, 30/3, 0.027f);
		
		overlay.preload("m65", particleAtlas, 3, 30/3, 0.027f);
		overlay.preload("m83", particleAtlas, 3, 30/3, 0.027f);
		overlay.preload("m61", particleAtlas, 3, 30/3, 0.027f);
		overlay.preload("m85", particleAtlas, 3, 30/3, 0.027f);
		overlay.preload("m63", particleAtlas, 3, 30/3, 0.027f);
		overlay.preload("m47", particleAtlas, 3, 30/3, 0.027f);
		overlay.preload("m8", particleAtlas, 3, 30/3, 0.027f);
		overlay.preload("m67", particleAtlas, 3, 30/3, 0.027f);
		overlay.preload("m79", particleAtlas, 3, 30/3, 0.027f);
		overlay.preload("m76", particleAtlas, 3, 30/3, 0.027f);
		overlay.preload("m88", particleAtlas, 3, 30/3, 0.027f);
		overlay.preload("m94", particleAtlas, 3, 30/3, 0.027f);
		overlay.preload("m97", particleAtlas, 3, 30/3, 0.027f);
		overlay.preload("m101", particleAtlas, 3, 30/3, 0.027f);
		
		overlay.preload("m200", particleAtlas, 3, 30/3, 0.027f);
		overlay.preload("m201", particleAtlas, 3, 30/3, 0.027f);
		overlay.preload("m202", particleAtlas, 3, 30/3, 0.027f);
		
		overlay.preload("d61", particleAtlas, 3, 30/3, 0.027f);
		overlay.preload("d77", particleAtlas, 3, 30/3, 0.027f);
		overlay.preload("d57", particleAtlas, 3, 30/3, 0.027f);
		overlay.preload("d79", particleAtlas, 3, 30/3, 0.027f);
		overlay.preload("d59", particleAtlas, 3, 30/3, 0.027f);
		overlay.preload("d19", particleAtlas, 3, 30/3, 0.027f);
		overlay.preload("d8", particleAtlas, 3, 30/3, 0.027f);
		
		overlay.preload("d63", particleAtlas, 3, 30/3, 0.027f);
		overlay.preload("d73", particleAtlas, 3, 30/3, 0.027f);
		overlay.preload("d92", particleAtlas, 3, 30/3, 0.027f);
		overlay.preload("d82", particleAtlas, 3, 30/3, 0.027f);
		
		overlay.preload("d85", particleAtlas, 3, 30/3, 0.027f);
		overlay.preload("d90", particleAtlas, 3, 30/3, 0.027f);
		overlay.preload("d95", particleAtlas, 3, 30/3, 0.027f);
		overlay.preload("d0", particleAtlas, 1, 60/2, 0.026f);
		overlay.preload("d1", particleAtlas, 1, 60/2, 0.0300f);
		overlay.preload("d2", particleAtlas, 3, 30/3, 0.027f);
		overlay.preload("d3", particleAtlas, 3, 30/3, 0.0200f);
		overlay.preload("d4", particleAtlas, 3, 30/3, 0.0200f);
		overlay.preload("d5", particleAtlas, 3, 30/3, 0.035f);

		overlay.preload("d7", particleAtlas, 3, 30/3, 0.027f);
		overlay.preload("d8", particleAtlas, 3, 30/3, 0.02f);
		overlay.preload("d9", particleAtlas, 3, 30/3, 0.02f);
		overlay.preload("d10", particleAtlas, 3, 30/3, 0.02f);
		
		overlay.preload("d11", particleAtlas, 3, 30/3, 0.018f);
		overlay.preload("d12", particleAtlas, 3, 30/3, 0.03f);
		overlay.preload("d13", particleAtlas, 2, 20/2, 0.025f);
		overlay.preload("d17", particleAtlas, 2, 20/2, 0.045f);
		overlay.preload("d18", particleAtlas, 2, 20/2, 0.045f);
		overlay.preload("d19", particleAtlas, 2, 20/2, 0.045f);
		overlay.preload("d20", particleAtlas, 2, 20/2, 0.045f);

		overlay.preload("d101", particleAtlas, 3, 30/3, 0.015f);
		overlay.preload("d102", particleAtlas, 3, 30/3, 0.015f);
		
		overlay.preload("d21", particleAtlas, 3, 30/3, 0.027f);
		overlay.preload("d22", particleAtlas, 3, 30/3, 0.017f);
		overlay.preload("d24", particleAtlas, 2, 20/2, 0.045f);
		overlay.preload("d25", particleAtlas, 2, 20/2, 0.045f);
		overlay.preload("d26", particleAtlas, 3, 30/3, 0.027f);
		overlay.preload("d27", particleAtlas, 3, 30/3, 0.027f);
		overlay.preload("d28", particleAtlas, 3, 30/3, 0.027f);
		overlay.preload("d29", particleAtlas, 3, 30/3, 0.027f);
		overlay.preload("d30", particleAtlas, 3, 30/3, 0.027f);
		overlay.preload("d31", particleAtlas, 3, 30/3, 0.027f);
		overlay.preload("d33", particleAtlas, 3, 30/3, 0.027f);
		overlay.preload("d34", particleAtlas, 3, 30/3, 0.027f);
		
		overlay.preload("d38", particleAtlas, 3, 30/3, 0.027f);
		
		overlay.preload("d40", particleAtlas, 3, 30/3, 0.027f);
		overlay.preload("d41", particleAtlas, 3, 30/3, 0.027f);
		overlay.preload("d42", particleAtlas, 3, 30/3, 0.027f);
		overlay.preload("d43", particleAtlas, 3, 30/3, 0.027f);

		overlay.preload("d51", particleAtlas, 3, 30/3, 0.027f);
		overlay.preload("d52", particleAtlas, 3, 30/3, 0.027f);
		overlay.preload("d53", particleAtlas, 3, 30/3, 0.027f);
		overlay.preload("d97", particleAtlas, 3, 30/3, 0.027f);
		overlay.preload("d98", particleAtlas, 3, 30/3, 0.027f);
		overlay.preload("d99", particleAtlas, 3, 30/3, 0.027f);
	}
	
	private void releaseAtlas()
	{
		particleAtlas = null;
	}

	public void printUnitInfo(BattleUnit unit)
	{
		System.out.println("1@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@"); 
		System.out.println("1@@@@@@@@         displayCht         @@@@@@@@@@@");
		System.out.println("1@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@"); 
		System.out.println("chtID="+unit.unitId+"  chtClass="+unit.chtClass+"  chtKind="+unit.chtKind+"  name="+unit.getName()+"  teamID="+unit.unitGroup);
		System.out.println("mainAI="+unit.mainAI+"  dPositionY="+unit.dPositionY+" x="+unit.x+" y="+unit.y);
		if (unit.target != null)
		{
			BattleUnit target = unit.target;
			System.out.println("~~~ targetCht="+unit.target);
			System.out.println("[ target ]  name="+target.getName()+" chtID="+target.unitId+" chtClass="+target.chtClass+"  chtKind="+target.chtKind+"  teamID="+target.unitGroup);
			System.out.println("[ target ]  mainAI="+target.mainAI+"  dPositionY="+target.dPositionY+" x="+target.x+" y="+target.y);
		}
		System.out.println("1@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@"); 
		System.out.println("1@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@"); 
		System.out.println("1@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@"); 
		System.out.println("1@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@"); 
	}

	public void onSlotEvent(int index, int prev) {
	}

	
	public void addListener(TouchListener listener)
	{
		this.battleStats.addListener(listener);
	}
	
	
	
	public void selectGroup(int group)
	{
		// -1 clears both teams' active slots. Any other group only fills team 1's row, which needs
		// arrowRules[group] to be at least that long.
		if (group == -1)
		{
			selectedGroup = -1;
			for (int i = 0; i < 2; i++)
			{
				for (int j = 0; j < activeSlots[i].length; j++)
				{
					activeSlots[i][j] = 0;
				}
			}
		} else
		{
			selectedGroup = group;
			// Group 3 is stored as 1, but arrowRules is still indexed by the original group.
			if (selectedGroup == 3)
			{
				selectedGroup = 1;
			}
			for (int j = 0; j < activeSlots[1].length; j++)
			{
				activeSlots[1][j] = arrowRules[group][j];
			}
		}
	}
	
	private void updateLayerLevel(int team, int layer)
	{
		// Maps the layer-0 count to a level: 0 gives 0, 1-2 give 1, 3-5 give 2, 6-7 give 3, 8-10
		// give 4, and 11-12 give 5. At 13 or more the level keeps its previous value.
		if (layerCounts[team][0] == 0)
		{
			layerLevels[team][layer] = 0;
		} else if (layerCounts[team][0] < 3)
		{
			layerLevels[team][layer] = 1;
		} else if (layerCounts[team][0] < 6)
		{
			layerLevels[team][layer] = 2;
		} else if (layerCounts[team][0] < 8)
		{
			layerLevels[team][layer] = 3;
		} else if (layerCounts[team][0] < 11)
		{
			layerLevels[team][layer] = 4;
		} else if (layerCounts[team][0] < 13)
		{
			layerLevels[team][layer] = 5;
		}
	}

	private void layoutUnit(BattleUnit cht, int layer)
	{
		// npos is the current layer size minus one, so the formation chosen depends on how many
		// units share the layer.
		int npos = layerCounts[cht.team][layer]-1;
		if (layer == 0)
		{
			// Layer 0 is pushed right by its level: level 2 adds 2 * 72 + 50 = 194. Layer 1 is
			// always shifted 55 left.
			cht.offsetX = ChtPosition.trMatrix[layer][npos][cht.position][0] + (layerLevels[cht.team][layer] * 72 + 50);
		} 
		else
		{
			cht.offsetX = ChtPosition.trMatrix[layer][npos][cht.position][0] - 55;
		} 
		cht.offsetY = ChtPosition.trMatrix[layer][npos][cht.position][1];
	}

	private void insertUnit(BattleUnit cht)
	{
		// Only unitType 10 and the boss type take part in layer layout. Others are ignored here
		// and in removeUnit.
		if (cht.unitType != 10 && cht.unitType != bossId)
		{
			return;
		}
		
		int layer = getUnitLayer(cht);
				
		// The count must rise before setUnitSlot, because layoutUnit indexes trMatrix with count -
		// 1.
		layerCounts[cht.team][layer]++;
		if (layer == 0)
		{
			updateLayerLevel(0, layer);
		}
		
		// Keep the layer sorted by descending priority.
		int priority = getUnitPriority(cht);
		for (int i = 0; ; i++)
		{
			BattleUnit prev = slotUnits[cht.team][layer][i];
			if (prev == null)
			{
				setUnitSlot(cht, cht.team, layer, i);
				break;
			}
			
			// Equal priority does not displace, so units with the same priority keep their arrival
			// order.
			if (priority <= getUnitPriority(prev))
			{
				continue;
			}
			
			// The shift must happen before setUnitSlot writes slot i. The last array entry is
			// dropped by the copy, and every shifted unit's position is bumped to match its new
			// index.
			int remain = slotUnits[cht.team][layer].length - 1 - i;
			System.arraycopy(slotUnits[cht.team][layer], i, slotUnits[cht.team][layer], i + 1, remain);
			for (int j = i + 1; (j < slotUnits[cht.team][layer].length) && (slotUnits[cht.team][layer][j] != null); j++)
			{
				slotUnits[cht.team][layer][j].position++;
			}
			setUnitSlot(cht, cht.team, layer, i);
			break;
		}

		switch (layer)
		{
		case 0:
			for (int i = 0; i < slotUnits[cht.team][layer].length; i++)
			{
				if (slotUnits[cht.team][layer][i] == null)
				{
					break;
				}
				placeUnit(slotUnits[cht.team][layer][i], layer, true);
			}
			break;
		case 1:
			// Index 0 of layer 1 is not re-placed here, unlike layer 0, which re-places from index
			// 0.
			for (int i = 1; (i < slotUnits[cht.team][layer].length)&&(slotUnits[cht.team][layer][i] != null); i++)
			{
				placeUnit(slotUnits[cht.team][layer][i], layer, true);
			}
			break;
		}
	}

	private void setUnitSlot(BattleUnit cht, int team, int layer, int slot)
	{
		cht.layer = layer;
		cht.position = slot;
		layoutUnit(cht, cht.layer);
		slotUnits[team][layer][slot] = cht;
	}

	public int getUnitLayer(BattleUnit cht)
	{
		int layer = 0;
		if (cht.slotIndex > -1)
		{
			// Any layer digit of 1 or more is treated as layer 1 below, so 10093 gives layer 1 and
			// priority 93.
			layer = this.slotPriority[cht.team][cht.slotIndex] / 10000;
		} else
		{
			if (ChtData.CHT_DATA_ALL[cht.unitId][1] % 10 == 2)
			{
				layer = 1;
			}
		}
		if (layer == 0)
		{
			// Side effect: a layer-0 unit whose chtClass is not 1 gets layerOverride set, even
			// when this is only called to look up the layer.
			if (cht.chtClass != 1)
			{
				cht.layerOverride = 1;
			}
		} else
		{
			layer = 1;
		}
		return layer;
	}
	
	public int getUnitPriority(BattleUnit cht)
	{
		int priority = 0;
		if (cht.slotIndex > -1)
		{
			priority = this.slotPriority[cht.team][cht.slotIndex] % 10000;
		} else 
		{
			// A lower column-23 value gives a higher priority: 150 gives 8850.
			priority = 9000 - ChtData.CHT_DATA_ALL[cht.unitId][23];
		}
		return priority;
	}
	
	public void removeUnit(BattleUnit cht)
	{
		if (cht.unitType != 10 && cht.unitType != bossId)
		{
			return;
		}
		
		// The layer is recomputed rather than stored, so slotIndex and slotPriority must not
		// change between insertUnit and removeUnit, or the wrong layer's count and array are
		// edited.
		int layer = getUnitLayer(cht);
		layerCounts[cht.team][layer]--;
		if (layer == 0)
		{
			updateLayerLevel(0, layer);
		}
		int remain = slotUnits[cht.team][layer].length - 1 - cht.position;
		
		switch (layer)
		{
		case 0:
			// The left shift leaves the last array entry unchanged. The loop below stops at the
			// first empty slot and lowers each moved unit's position by one.
			System.arraycopy(slotUnits[cht.team][layer], cht.position + 1, slotUnits[cht.team][layer], cht.position, remain);
			
			for (int i = cht.position; i < slotUnits[cht.team][layer].length; i++)
			{
				if (slotUnits[cht.team][layer][i] == null)
				{
					if (i < slotUnits[cht.team][layer].length - 1)
					{
						slotUnits[cht.team][layer][i + 1] = null;
					}
					break;
				}
				slotUnits[cht.team][layer][i].position--;
				placeUnit(slotUnits[cht.team][layer][i], layer, true);
			}
			break;
		case 1:
			System.arraycopy(slotUnits[cht.team][layer], cht.position + 1, slotUnits[cht.team][layer], cht.position, remain);

			for (int i = cht.position; i < slotUnits[cht.team][layer].length; i++)
			{
				if (slotUnits[cht.team][layer][i] == null)
				{
					if (i < slotUnits[cht.team][layer].length - 1)
					{
						slotUnits[cht.team][layer][i + 1] = null;
					}
					break;
				}
				slotUnits[cht.team][layer][i].position--;
				placeUnit(slotUnits[cht.team][layer][i], layer, true);
			}
			break;
		}
		
		
		// When layer 0 shrinks, every layer-1 unit is placed again.
		if (layer == 0)
		{
			for (int i = 0; i < slotUnits[cht.team][1].length; i++)
			{
				if (slotUnits[cht.team][1][i] != null)
				{
					placeUnit(slotUnits[cht.team][1][i], 1, true);
				}
				else
				{
					break;
				}
			}
		}
	}

	public static int[] layoutMode = new int[1];

	public static void setLayoutMode(int mode)
	{
		layoutMode[0] = mode;
	}

	public static int getLayoutMode()
	{
		return layoutMode[0];
	}

	private void releaseLayers()
	{
		// After this, insertUnit, removeUnit and layoutUnit throw NullPointerException until
		// initLayers runs again.
		layerCounts = null;
		layerLevels = null;
		slotUnits = null;
	}
	private void initLayers()
	{
		int count = 0;
		layerCounts = new int[2][2];
		layerLevels = new int[2][2];
		// Each team and layer holds at most 25 units, packed from index 0 with no gaps. The first
		// null ends the list.
		slotUnits = new BattleUnit[2][2][25];
		this.slotPriority = new int[2][StaticData.TOTAL_SLOT_NUM];
		
		// Counting starts at slot 1, so slot 0 never counts toward the split below.
		for (int i = 1; i < StaticData.TOTAL_SLOT_NUM; i++)
		{
			if ((int)StaticData.chtArrangement[i][0] > -1)
			{
				count++;
			}
		}
		
		int chtID;
		// layoutMode must be allocated before this runs. Only element 0 is used.
		if (layoutMode[0] == 1)
		{
			int chtCount = 0;
			for (int i = 1; i < StaticData.TOTAL_SLOT_NUM; i++)
			{
				// Writes cooldownTimers, so initSlotArrays must have run first.
				cooldownTimers[0][i] = 0;
				chtID = (int)StaticData.chtArrangement[i][0];
				if (chtID > -1)
				{
					// Earlier slots get higher priority: slot 1 gets 99 and slot 5 gets 95.
					this.slotPriority[0][i] = 100-i;
					
						// The later half of the arranged units goes to layer 1.
						if (count % 2 == 0)
						{
							// With 4 units, arrival counts 0-1 stay in layer 0 and counts 2-3 go
							// to layer 1.
							if (chtCount > count/2 - 1)
							{
								this.slotPriority[0][i] += 10000;
							}
						} else 
						{
							// With an odd count the middle unit stays in layer 0, except when
							// count is 5. Then the middle unit (count 2) moves to layer 1 unless
							// column 1 % 1000 is 1.
							if (chtCount > count/2)
							{
								this.slotPriority[0][i] += 10000;
							} else if (chtCount == count/2)
							{
								if (count != 3)
								{
									if (count == 5)
									{
										if ((ChtData.CHT_DATA_ALL[chtID][1] % 1000) != 1)
										{
											this.slotPriority[0][i] += 10000;
										}
									}
								}
							}
						}
					chtCount++;
				}
			}
		} else 
		{
			for (int i = 1; i < StaticData.TOTAL_SLOT_NUM; i++)
			{
				cooldownTimers[0][i] = 0;
				chtID = (int)StaticData.chtArrangement[i][0];
				if (chtID > -1)
				{
					// Same rule as the fallback in getUnitLayer and getUnitPriority for units with
					// no slot: 9000 minus column 23, plus 10000 for the layer when column 1 ends
					// in 2.
					this.slotPriority[0][i] = 9000 - ChtData.CHT_DATA_ALL[chtID][23];
					if (ChtData.CHT_DATA_ALL[chtID][1] % 10 == 2)
					{
						this.slotPriority[0][i] += 10000;
					}
				}
			}
		}
		// Slot 0 is pinned to layer 1 with the top priority: 19999 / 10000 = 1 and 19999 % 10000 =
		// 9999, so it sorts ahead of every other layer-1 unit.
		this.slotPriority[0][0] = 19999;
	}

	/**
	 * Starts the battle clock: updateTimer counts remainingTimeMs down while autoBattleFlag is 1.
	 */
	public void startBattleTimer() {
		autoBattleFlag = 1;
	}

	public void stopBattleTimer() {
		autoBattleFlag = 0;
	}

	/**
	 * The lead unit of a side: heroes[0] leads side 0, heroes[1] side 1.
	 */
	public BattleUnit getLeader(int side) {
		return heroes[side];
	}

	/**
	 * Hp of the unit with character id charId in group, 0 when it is not on the field.
	 */
	public int getHp(int group, int charId) {
		BattleUnit unit = findUnitById(group, charId);
		return unit == null ? 0 : unit.hp;
	}

	public int getMaxHp(int group, int charId) {
		BattleUnit unit = findUnitById(group, charId);
		return unit == null ? 0 : unit.maxHp;
	}

	public boolean isHeroMoveDone() {
		return heroes[0].x == heroes[0].targetX && heroes[0].y == heroes[0].targetY;
	}

	public void followUnit(BattleUnit unit) {
		MapScroller.focusOn(unit, false, false);
	}

	public void playSoundEffect(int sound) {
		playEffect(sound, 1.0f);
	}

	public int getHitRate(BattleUnit unit) {
		return unit.accuracy;
	}

	public int getCriticalRate(BattleUnit unit) {
		return unit.critRate;
	}

	public int getCriticalDamage(BattleUnit unit) {
		return unit.critDamage;
	}

	public boolean isImmune(BattleUnit unit) {
		return unit.invincible;
	}

	public static boolean canUseUltimate(BattleUnit unit) {
		AttackSlot slot = SkillManager.getSkillState(unit);
		return slot != null && slot.ready;
	}

	/**
	 * A unit can be targeted while it is alive and shown; the two flags and ranges are not read.
	 */
	public boolean checkTarget(BattleUnit unit, boolean first, boolean second, int rangeX, int rangeY) {
		return unit != null && unit.lifeState == 10 && !unit.hidden;
	}

	public void updateTarget(BattleUnit unit, int side) {
		unit.target = findNearestUnit(unit, side);
	}

	public void onDeathAnimEnd(BattleUnit unit) {
		removeFromBattle(unit);
	}

	public void onVanishEnd(BattleUnit unit) {
		removeFromBattle(unit);
	}

	public static void onPushEnd(BattleUnit unit) {
		unit.canAct = true;
	}

	public static void setPushState(BattleUnit unit, int state) {
		unit.pushMode = state;
	}

	public static int limitX(int x, int limit) {
		return Math.min(x, limit);
	}

	public void summonAt(int unitId, int x, int y, int side) {
		spawnCharacter(unitId, 1, 1, x, y, side, -1, 0, 1);
	}

	public void refreshStatus(BattleUnit unit) {
		unit.refreshStatus();
	}

	public void clearOverlay(BattleUnit unit) {
		unit.clearFrontEffects();
	}

	public void clearSkillOverlay(BattleUnit unit, int id) {
		unit.auraEffects.remove(id);
	}

	public boolean castHeal(BattleUnit caster, int power, boolean force) {
		return healMostHurtAlly(caster, power, force);
	}

	public void healSomeone(BattleUnit unit, int amount, int mode) {
		healUnit(unit, amount);
	}


	public BattleUnit findSpecialUnit(int charId, int group) {
		return findUnitById(group, charId);
	}

	public void healTroops(int percent, int group) {
		ObjectList2<BattleUnit> units = getUnitList(group);
		for (int i = 0; i < units.length(); i++) {
			BattleUnit unit = units.get(i);
			unit.hp = Math.min(unit.maxHp, unit.hp + unit.maxHp * percent / 100);
		}
	}

	public void healSelf(int percent, int side) {
		BattleUnit unit = heroes[side];
		unit.hp = Math.min(unit.maxHp, unit.hp + unit.maxHp * percent / 100);
	}

	public void healByValue(int value, int group) {
		ObjectList2<BattleUnit> units = getUnitList(group);
		for (int i = 0; i < units.length(); i++) {
			BattleUnit unit = units.get(i);
			unit.hp = Math.min(unit.maxHp, unit.hp + value);
		}
	}

	public void removeTarget(int charId) {
		BattleUnit unit = findUnitById(1, charId);
		if (unit != null) {
			killUnit(unit);
		}
	}

	public void specialTalk(int textId, int group, int charId) {
		BattleUnit unit = findUnitById(group, charId);
		if (unit != null) {
			showPlayerText(unit, textId, 0);
		}
	}

	public void holdTroops(int group, int hold) {
		ObjectList2<BattleUnit> units = getUnitList(group);
		for (int i = 0; i < units.length(); i++) {
			units.get(i).stopped = hold != 0;
		}
	}

	public void clearAllText(int group) {
		ObjectList2<BattleUnit> units = getUnitList(group);
		for (int i = 0; i < units.length(); i++) {
			clearBubble(units.get(i));
		}
	}

	public void setLeaderTarget(int side, int x) {
		heroes[side].targetX = x;
	}

	public void showBattleText(int messageId) {
		showMessage(messageId);
	}

	public int runtimeValue;

	public void setRuntimeValue(int value) {
		runtimeValue = value;
	}

	/**
	 * Starts a screen shake of shakeOffsets level (0..2); the draw must add
	 * shakeOffsets[shakeLevel][shakeIndex] to the view and advance shakeIndex while shakeTick > 0.
	 */
	public void shakeScreen(int level) {
		shakeLevel = Math.min(level, shakeOffsets.length - 1);
		shakeIndex = 0;
		shakeTick = shakeOffsets[shakeLevel].length;
	}

	public static void shakeCamera(int frames, float power) {
		instance.shakeScreen(frames > 20 ? 2 : frames > 10 ? 1 : 0);
	}


	public void spawnEffect(int effectId, int x, int y, int team) {
		addUnitWithName(effectId, "die", false, 10, x, y, 2, 0);
	}

	public void explode(BattleUnit source, int x, int y, int damage, int range, int group) {
		ObjectList2<BattleUnit> units = getUnitList(group);
		for (int i = 0; i < units.length(); i++) {
			BattleUnit unit = units.get(i);
			if (unit.lifeState == 10 && Math.abs(unit.x - x) < range) {
				attackTarget(source, unit, damage, 0, 0, -1, -1, -1, 0, 0);
			}
		}
	}

	public void dealSkillDamage(BattleUnit attacker, BattleUnit target, int power, int effectType, int option) {
		attackTarget(attacker, target, power, 0, 0, -1, effectType, -1, 0, 0);
	}

	public void castSelfSkill(BattleUnit caster, int skill, int unused, int power) {
		caster.addItemBuff(skill, ItemSkillTable.DATA[skill][5], power, true);
	}

	/**
	 * Frees every unit of the previous battle: each pooled slot is marked free (-10) for
	 * allocChtSlot, and the unit lists, groups and draw layers are emptied.
	 */
	private void clearUnits() {
		for (int i = 0; i < chtArrIdx; i++) {
			chtArray[i].lifeState = -10;
		}
		chtArrIdx = 0;
		allUnits.clear();
		allEffects.clear();
		for (ObjectList2<BattleUnit> group : unitGroups.values()) {
			group.clear();
		}
		for (int i = 0; i < effectPool.length; i++) {
			effectPool[i].clear();
		}
	}

	/**
	 * Clears the end-of-battle flags the last battle left set, so render's result handling, the
	 * screen flash, the BGM start and the end countdown start over.
	 */
	private void resetBattleFlags() {
		battleOver = false;
		bgmStarted = false;
		flashActive = false;
		flashTick = 0;
		flashPhase = 0;
		battlePhase3 = 0;
		retreatFlag = 0;
		lastDieCode = -1;
		// -1000 is the marker render waits for before it arms the 28-frame end countdown.
		endTimer = -1000;
	}

	/**
	 * Eases the camera to map x targetX; -999999 means no fixed target, and the camera follows the
	 * lead hero again.
	 */
	public void setCameraTarget(int targetX) {
		if (targetX == -999999) {
			MapScroller.focusOn(heroes[0], true, false);
			return;
		}
		MapScroller.focusUnit = null;
		MapScroller.targetX = targetX;
		MapScroller.focusMode = 1;
		MapScroller.focusX = MapScroller.scrollX + MapScroller.focusOffset;
	}

	/**
	 * The layer between the field sprites and the rear sprites: the flying arrows and the skill
	 * effects, both drawn relative to the camera offset.
	 */
	private void drawUnitLayer(SpriteBatch batch, int offsetX, int offsetY) {
		drawArrows(batch, offsetX, offsetY);
		drawSkillEffects(batch, offsetX, offsetY);
	}

	/**
	 * The battle HUD over the field: the sliding banner strips and the blinking time warning.
	 */
	private void drawHud(SpriteBatch batch) {
		drawBanner(batch);
		drawBossWarning(batch);
	}

	/**
	 * Drawn last, over everything: the slide-in event panels and the tutorial overlay.
	 */
	private void drawScreenEffects(SpriteBatch batch) {
		processEventQueue(batch);
		drawTutorialOverlay(batch);
	}

	/**
	 * Battle type 4 shows the time spent: timerMinutes and timerSeconds follow elapsedTimeMs.
	 */
	private void updateTimers() {
		int elapsedSec = elapsedTimeMs / 1000;
		timerMinutes = elapsedSec / 60;
		timerSeconds = elapsedSec - timerMinutes * 60;
	}

	/**
	 * Sets the speed step (initBattle starts at 1) and the battle speed it gives from the stage's
	 * gameSpeed; a frameMode other than -1 also switches MainGame's frame rate mode.
	 */
	public void changeSpeed(int level, int frameMode) {
		speedLevel = level;
		battleSpeed = gameSpeed * level;
		if (frameMode != -1) {
			MainGame.applyFrameRateMode(frameMode);
		}
	}

	/**
	 * The stage's map theme, read by MapScroller.loadMap as bd: 0 keeps the default tile size
	 * (255 by 415), 1 takes the fixed layouts, -1 (the reset value) uses the stage's own map.
	 */
	private void setStageTheme(int theme) {
		bd = theme;
	}

	/**
	 * Readies the spine cache for the stage just set up: init builds it once, and the previous
	 * stage's spines go, except the protected ones and those of the player's troops.
	 */
	private void loadStageAssets() {
		actionScheduler.init();
		actionScheduler.unloadNonProtected(5);
	}

	/**
	 * Per side bonus rows read by applyArrangementBonus and applyDiscount ({type, value1, value2,
	 * value3}, all 0: no bonus, no discount) and the fixed bonus of each side.
	 */
	private void initBuffs() {
		activeSlots = new int[2][4];
		fixedBonus = new int[2];
		resetFixedBonus();
	}

	/**
	 * The battlefield rows of the layout (rowX): the unit count of each row and the formation grid
	 * that insertSortedUnit fills (rowOffsets places at most that many units in a row).
	 */
	private void initMap() {
		laneCount = new int[rowX.length];
		formationGrid = new BattleUnit[rowX.length][rowOffsets.length];
	}

	/**
	 * The lead hero's hp is the base of updateRank's thresholds; the rank starts at 0.
	 */
	private void initHeroState() {
		if (heroes[0] != null) {
			leaderBaseHp = heroes[0].maxHp;
		}
		rankState = 0;
		lastRankState = 0;
	}

	/**
	 * The frontlines are static and keep the last battle's values: side 0 starts at the left edge,
	 * side 1 at the right edge of the map just loaded.
	 */
	private void resetDistance() {
		frontlineX[0] = 0;
		frontlineX[1] = MapScroller.mapWidth;
	}

	/**
	 * No darkened background and no banner strips at the start.
	 */
	private void initBackground() {
		darkBgState = 0;
		bannerState = -1;
		bannerOffset = 0;
	}

	/**
	 * Nothing rewarded and nothing dropped yet.
	 */
	private void initRewards() {
		rewardType = REWARD_NONE;
		rewardPending = false;
		rewardAmount = 0;
		dropCount = 0;
	}

	/**
	 * The stage title (text from getFont) shows again from x 219, and the terrain camera run starts
	 * from the origin.
	 */
	private void startIntro() {
		titleX = 219;
		titleState = 0;
		titleFrame = 0;
		titleSpeed = 0;
		resetAnim();
	}

	/**
	 * Script command 1: puts character charId standing on the field at map x posX, in no group.
	 */
	private void spawnScriptUnit(int charId, int posX) {
		BattleUnit unit = spawnCharacter(charId, 1, 1, posX, ChtPosition.DEFAULT_CHT_POSITION_Y, 1, -1, 0, 1);
		unit.unitGroup = -1;
		unit.setAnimation("standing", true, 11);
	}

	/**
	 * An ally of owner's side (character charIndex at level) at x, yOffset from owner's row, with
	 * the given hp and attack, facing as owner; lifeTime -1 keeps it until it dies.
	 */
	public void spawnAllyUnit(int x, int yOffset, BattleUnit owner, int charIndex, int hp, int attack, int level, int lifeTime) {
		BattleUnit ally = spawnCharacter(charIndex, level, 1, x, owner.y + yOffset, owner.team, owner.unitGroup, 0, 1);
		applyBattleStatsForLevel(ally, level);
		ally.hp = hp;
		ally.maxHp = hp;
		ally.attackPower = attack;
		ally.maxAttack = attack;
		ally.lifeTime = lifeTime;
		ally.maxLifeTime = lifeTime;
		ally.setFacing(owner.facing);
		ally.setAnimation("standing", true, 26);
	}

	/**
	 * A random tower (towerArrangement column 5 == 1) gets the stage's enemy level or up to two
	 * above it.
	 */
	private int rollTowerLevel() {
		return enemyLevel + MathUtil.nextSeededNonNegative(3);
	}

	/**
	 * Hands each event code queued this tick (applyEvent / applyEventParams: GuardAI's 3, the giant's
	 * character id) to onStageEvent, oldest first.
	 */
	private void updateBattleEvents() {
		while (battleEvents.size() > 0) {
			onStageEvent(battleEvents.poll());
		}
	}

	/**
	 * A killed enemy drops with the stage's drop chance; each drop is counted.
	 */
	private void spawnDrop(int dropType, int charId, int x, int y, int option) {
		if (MathUtil.rollPercent((int) (dropRate * 100))) {
			goldCounter++;
		}
	}

	private void linkAttacker(BattleUnit defender, BattleUnit attacker) {
		// Remembers who landed the last hit on the defender; BattleUnit.reset clears it.
		defender.lastAttacker = attacker;
	}

	public int calcSpeedStat(BattleUnit unit) {
		return unit.moveSpeed;
	}

	public void applyHeroStats(BattleUnit unit) {
		// The lead hero is spawned with arrangementSlot -1, so applyBattleStats cannot be used. Its
		// troop serial is column 2 of arrangement row 0, as the leader aura above reads it. unitId
		// holds the character id the unit was spawned with.
		long slotValue = StaticData.chtArrangement[0][2];
		float[] totalStatusForBattle = ChtDataManager.getTotalStatusForBattle(unit.unitId, unit.unitLevel, 0, slotValue, -1);
		applyCombatStats(unit, unit.unitLevel, totalStatusForBattle);
	}

	public void attachEffect(int effectId, BattleUnit unit, int frameTable) {
		// Same attached effect as playAttackEffect's (BattleUnit attachEffect -> addAuraLoop), with the
		// frame table chosen by index.
		unit.addAuraLoop(effectAtlas, effectId, StatTables.allStatTables[frameTable], 0, -unit.centerOffset, -1, 10);
	}

	// Notes (no new member; the caller can be pointed at the existing one, or a one-line delegate pasted):
	//   rallyTroops(a, troops, cmd, x, y)   -> existing resetLane(laneNumber, groupId, bossMode, laneMode, persist):
	//       same 5-int shape (action, group, command 10/12/15, x, y) as its callers resetLane(0, 10, 12, 0, 0) and
	//       summonUnitQuiet -> resetLane(group, role, 15, x, 0); resetLane places the group's node via placeUiNode.
	//   orderTroops(a, troops, cmd, x, y)   -> existing resetLane (same; EnemyScheduler's orderTroops(1, 110, 12, 0, 0)
	//       is placeUiNode's mode 12 "retreat to the edge", orderTroops(side, troops, 10, -100, -100) is mode 10).
	//   playTutorialAction(x, y, mode, cmd) -> existing setTutorialView(posX, posY, mode, command): 999 clears the
	//       tutorial view, which EnemyScheduler sends with (0, 0, 0, 999) once the hero is in place.
	//   showTutorialTip(kind, cmd, tick, x) -> existing onTutorialCommand(kind, command, tick, extra): command 999 arms
	//       the overlay for tick, any other command shows the stage tip of kind (caller passes tt or -tt, col6, col3, col4).
	//   runTutorialOption(int)              -> existing onTutorialTap(int tapId): boolean, tap 0 only (caller passes tt == 0
	//       and waits while false).
	//   changeTroops(from, to, keepId)      -> existing removeUnitsExcept(group, targetGroup, keepCharId): moves all units
	//       of one troop list to another, except keepCharId.
	//   changeUnitTroops(unit, from, to)    -> existing relocateUnit(BattleUnit, fromGroup, toGroup).
	//   changeTeamAndTroops(g, team, src, dst) -> existing replaceFrontUnit(group, slot, sourceGroup, targetGroup):
	//       re-registers the front unit of sourceGroup with team `slot` in targetGroup.

	public void gatherTroops(int troops, int command) {
		// gathers the troops at the hero (x is relative to the map base, see placeUiNode action 0)
		resetLane(0, troops, command, heroes[0].x - MapScroller.baseX, 0);
	}

	public void gatherTroopsAt(int troops, int command, int x) {
		resetLane(0, troops, command, x - MapScroller.baseX, 0);
	}

	public ObjectList2<BattleUnit> getEnemyTroops(int mapStage) {
		// the enemy side's troops are unit list 1 (assignEnemyList: side 0 fights list 1)
		return getUnitList(1);
	}

	// Notes:
	//   setBattleDistance(int)  -> existing setBaseLine(int baseLine): baseLine is the gap between heroes[0] and the
	//       enemy frontline that starts a push (updateAiBehavior, onTap, moveHero); setBaseLine has no caller yet.
	//   useSpecialSkill(unit, arg) -> written below as a one-line delegate to performSkill (tryAutoCast's form).

	public void resetBattleDistance() {
		// back to baseLine's initial gap
		baseLine = 460;
	}

	public void setCapitalBattleDistance() {
		// GUESS: the capital (castle) battle keeps the widest gap; MAX_DISTANCE is otherwise unused
		baseLine = MAX_DISTANCE;
	}

	public void useSpecialSkill(BattleUnit unit, int skillArg) {
		if (unit != null) {
			performSkill(unit, false, false, -1, skillArg);
		}
	}

	private CompletionListener messageListener;

	public void showMessage(int messageId, CompletionListener listener) {
		showMessage(messageId);
		messageListener = listener;
	}

	//   applyOption(int)  -> existing checkAutoPlayTrigger(int state): row 1006 is KEEP_AUTO_STATUS in EnScheduleData
	//       ("after manual control, return to the previous auto-battle state"); checkAutoPlayTrigger turns auto play back
	//       on when the auto button is in its on-state (141). (resumeAutoPlay() is the no-arg alternative.)
	//   changeShape(troops, id, o4, o5, low, high, o7)  -> existing buffUnits(unitId, currentUnitId, buffLevel,
	//       maxHpBuffPct, unitKind, effectId, energyPct): group list + unit id pair exactly as EnScheduleData's
	//       CHANGE_SHAPE doc says (group 113, id 76); restats the units of that id.
	//   changeShape2(same 7)  -> existing buffUnitsWithStat(unitId, currentUnitId, buffLevel, maxHpBuffPct, pvpDataFlag,
	//       unitKind, energyPct): the same plus setScale (the shape change).
	//   setUndeadStat(group, chtId, o4, o5) -> existing buffUnitHp(groupId, chtId, percent, mode): hp cap/refill per mode
	//       (mode 1 caps hp = an undead that cannot be killed below the cap, 2 clears it).
	//   changeStat(group, mode) -> existing applyHpMode(groupId, mode): per-mode hp/unitId change of a group.
	//   specialAction(a, b, c) -> existing onEmptyHook(int first, int second, int third): the only 3-int hook; empty as
	//       shipped (EnScheduleData: SN_SPECIAL_ACTION "special something").
	//   checkArenaBattle(tt, o3), checkMineBattle(tt, o3) -> existing handleBattleEvent(int eventId, int param): boolean,
	//       events 501..505 start/spawn both sides (505 = arena tank units from ArenaScreen.tankData).

	// Notes:
	//   genEnemyUnit(team, troopsNumber, o4, o5, queue) -> existing summonUnit(int charID, int x, int ChtHp, int ChtDMG,
	//       int summonType) (5-int overload): despite its parameter names it spawns charID at level x on side ChtHp in
	//       group ChtDMG (spawnCharacter(charID, x+battleOffsetX, 1, -999, -999, ChtHp, ChtDMG, ...)); its own caller
	//       uses summonUnit(id, level, 1, 113, 0), and schedule rows carry exactly that: {0,12,2,-1,1,110,255000,...}
	//       = char 255 "team", level 0 "troopsNumber", side 1 (col 4), group 110 (col 5).
	//   genEnemyUnitRandom(team, troopsNumber, o4, o5, queue, rnMin, rnMax) -> existing summonUnitBoosted(charID, x,
	//       ChtHp, ChtDMG, summonType, hpPercent, atkPercent): same spawn plus the two percents that the RN rows carry
	//       in columns 9/10 (e.g. {...,113,3030,48000,48000,100,0}).

	public void setEnemyMode(int mode) {
		// teamMode is read by SkillManager (team 1 skill slots in mode 1) and set nowhere else
		teamMode = mode;
	}

	public void startExtraMode(int mode) {
		// isSpecialMode is read by applyCombatStats (side-1 units take defaultCharacterId's property) and set nowhere else
		isSpecialMode = mode;
	}

	public void onBattleTextShown() {
		// hook after showBattleText; nothing in the tree gives it work yet (like onStart/onUpdate)
	}

	public void onHeroReachedPosition() {
		// hook after the hero reached a tutorial position; nothing in the tree gives it work yet (like onStart/onUpdate)
	}

	// Defense-pierce percent of the unit: attackTarget passes attacker.rawDefense as calcDamage's pierce argument.
	public int getPenetration(BattleUnit unit) {
		return unit.rawDefense;
	}

	// Kind-2 drops add their power to this battle's bonus points (cleared by initBattle).
	public void addBonusReward(int amount) {
		bonusPoints += amount;
	}

	// The side's arrangement bonus (crit/evade/hit rates, or attack power by attackType) on the freshly read stats; team -1 gets none.
	public void applyUnitBonus(BattleUnit unit) {
		applyArrangementBonus(unit, unit.team);
	}

	/**
	 * A unit whose skill slot is ready casts the skill in place of its attack: enemy units always,
	 * the player's side only with both auto flags on (the flags tryAutoCast reads).
	 */
	public boolean checkSpecialAttack(BattleUnit unit, boolean checkRange) {
		if (!canUseUltimate(unit)) {
			return false;
		}
		if (unit.team == 0 && (autoMode2 != 1 || autoBattleFlag != 1)) {
			return false;
		}
		return performSkill(unit, true, checkRange, -1, 0);
	}

	/**
	 * The strike of a kind-2 item skill, 25 ticks after the cast: as many targets as value
	 * (ItemSkillTable column 6; 99003 gives 3 to 5) within 700 px are hit with the caster's skill
	 * power, like the kind-4 area cast.
	 */
	public void castDelayedSkill(int skillId, BattleUnit caster, int value) {
		damageTargetsInRange(caster, value, 700, null, 0, 101, caster.skillPower[0]);
	}

	// True when a live unit of group (key 12 is a side-0 group) on the given side stands within range of x.
	public boolean hasTargetInRange(int side, int x, int range, int group) {
		ObjectList2<BattleUnit> units = getUnitList(group);
		for (int i = 0; i < units.length(); i++) {
			BattleUnit unit = units.get(i);
			if (unit.team == side && unit.lifeState == 10 && Math.abs(x - unit.x) < range) {
				return true;
			}
		}
		return false;
	}

	// One-shot warning effect at (x, y), drawn in layer drawMode.
	public void showWarningEffect(int effectId, int x, int y, int drawMode) {
		addUnitWithName(effectId, "die", false, 10, x, y, drawMode, 0);
	}

	/**
	 * Summons count units of character charId at level for side 0 in a staggered row from x, the
	 * row layout the map object's other summons (hitHeight 15 and 16) use.
	 */
	public void summonUnits(int count, int charId, int x, int level) {
		int[][] rows = new int[count][];
		for (int i = 0; i < count; i++) {
			rows[i] = new int[] { charId, x - 35 - i * 35, 406 + (i % 3) * 35, level, 0, 12, 0 };
		}
		spawnUnits(rows);
	}

	/**
	 * Gives skill buff buffId at level for duration to every live unit of group within range of
	 * pivotX (the caller's 999999 reaches the whole map).
	 */
	public void applyAreaBuff(int buffId, int group, int pivotX, int level, int range, int duration) {
		ObjectList2<BattleUnit> units = getUnitList(group);
		for (int i = 0; i < units.length(); i++) {
			BattleUnit unit = units.get(i);
			if (unit.lifeState == 10 && Math.abs(pivotX - unit.x) < range) {
				unit.addSkillBuff(level, buffId, duration, 0, true, -1, 0);
			}
		}
	}

	// The battle guide: messages and tutorial hooks the lead hero triggers.
	public final BattleGuide guide = new BattleGuide();

	public class BattleGuide {
		// Shows battle message messageId (42: the leader went past the left border).
		public void trigger(BattleUnit unit, int messageId) {
			showMessage(messageId);
		}

		public BattleGuide getController() {
			return this;
		}

		// The enemy the leader reaches becomes the tutorial target that updateTutorial counts down on.
		public void onApproach(BattleUnit unit, BattleUnit target) {
			if (tutorialTarget == null) {
				tutorialTarget = target;
			}
		}
	}
}
