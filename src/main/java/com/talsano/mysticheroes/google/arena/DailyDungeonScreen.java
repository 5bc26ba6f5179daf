/*
 * Drives the daily and special dungeon menus on a libGDX Stage registered as "MDailyCanvas". The
 * constructor asks the server for lobby data and copies it into static counters. initScreen then
 * loads atlases and fonts and opens the lobby. Tapping an unlocked lobby panel records the entry
 * index and type, disposes the lobby and builds the detail page, where tapping a stage icon picks
 * the difficulty. The start button sends an enter request; on success onTick builds the enemy
 * formation and showVsScreen hands both sides to BattleArrangement, whose battle button sends a
 * start-combat request and resets the scene. Static fields and BattleStageManager's selected mode,
 * type and difficulty carry state between these callbacks.
 */
package com.talsano.mysticheroes.google.arena;

import com.aw.event.GameEvent;
import com.aw.reward.ArenaReward;
import com.aw.reward.Reward;
import com.aw.reward.RewardManager;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.utils.Align;
import com.talsano.mysticheroes.google.EventManager;
import com.talsano.mysticheroes.google.GameConfig2;
import com.talsano.mysticheroes.google.MainGame;
import com.talsano.mysticheroes.google.StageMissionManager;
import com.talsano.mysticheroes.google.achievement2.IndicatorManager2;
import com.talsano.mysticheroes.google.achievement2.PopupManager;
import com.talsano.mysticheroes.google.achievement2.StageManager;
import com.talsano.mysticheroes.google.input.NamedAction;
import com.talsano.mysticheroes.google.arena.popup.TroopManager;
import com.talsano.mysticheroes.google.popup.TroopTankManager;
import com.talsano.mysticheroes.google.assets.AssetLoadManager;
import com.talsano.mysticheroes.google.effects.AtlasCache;
import com.talsano.mysticheroes.google.data.ChtDataManager;
import com.talsano.mysticheroes.google.data.battleData.BattleContentsInfo;
import com.talsano.mysticheroes.google.data.text.TextStore;
import com.talsano.mysticheroes.google.dialog.MessageDialog3;
import com.talsano.mysticheroes.google.dialog.Rect;
import com.talsano.mysticheroes.google.itemui.ArenaRewardPanel;
import com.talsano.mysticheroes.google.itemui.CharacterData;
import com.talsano.mysticheroes.google.itemui.ScalablePanel;
import com.talsano.mysticheroes.google.network.NetworkQueue;
import com.talsano.mysticheroes.google.network.ResponseCallback;
import com.talsano.mysticheroes.google.network.response.DtoResponse;
import com.talsano.mysticheroes.google.network.response.stage.ResDailyDungeonChargeEntranceCount;
import com.talsano.mysticheroes.google.network.response.stage.ResDailyDungeonEnter;
import com.talsano.mysticheroes.google.network.response.stage.ResDailyDungeonLobby;
import com.talsano.mysticheroes.google.network.response.stage.ResDailyDungeonStartCombat;
import com.talsano.mysticheroes.google.stage.BattleStageManager;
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
import com.talsano.mysticheroes.google.resource.UserResources;
import com.talsano.mysticheroes.google.util.Logger;
import com.talsano.mysticheroes.google.util.ResetTimer;
import com.talsano.mysticheroes.google.util.UserDataStore;

import java.util.ArrayList;

/**
 * onTick is called from outside through the implemented callback interfaces, and also directly by
 * this class: after a successful enter response, and again whenever the arrangement screen or
 * TroopTankManager reports it is done. onOpen re-shows the user data bar; onFinish, onClose and
 * onRefresh do nothing.
 */
public class DailyDungeonScreen implements StageCallback, ActionCallback {

   private static final int INDEX_ONE = 1; // 0x00000001
   private static final int INDEX_ZERO = 0; // 0x00000000
   public static final int KIND_ONE = 1; // 0x00000001
   public static final int KIND_TWO = 2; // 0x00000002
   public static final int KIND_ZERO = 0; // 0x00000000
   /**
    * PHASE_SECOND | PHASE_FIRST evaluates to 1 and is passed as an alignment value throughout; in
    * libGDX Align.center is also 1, so those labels, buttons and images are centred on their
    * coordinates.
    */
   private static final int PHASE_FIRST = 0; // 0x00000000
   private static final int PHASE_SECOND = 1; // 0x00000001
   /**
    * Also the value BattleArrangement.updateSlotPositions returns when the VS slot animation has
    * finished; updateState compares that result with the literal 10 and then stores this constant
    * in subState.
    */
   private static final int SUB_STATE_DONE = 10; // 0x0000000a
   /**
    * Crystal price of one entrance charge. It comes from lobby data and from each charge response.
    * The plus button compares it with the user's cash and formats it into both the confirm and the
    * not-enough-cash messages.
    */
   public static int chargeCost;
   /**
    * resetTryCount writes this value. The file fallbacks in getTryCount, consumeTry and
    * refreshDailyCounts use a literal 5, so keep them in step if this changes.
    */
   private static final int DEFAULT_TRY_COUNT = 5;
   /**
    * The SUB_STATE_NONE, SUB_STATE_ONE and SUB_STATE_TWO values also serve as the case labels in
    * setScreenState, where 1 opens the lobby and 2 removes the troop popup.
    */
   private static  final int SUB_STATE_NONE = 0;
   private static  final int SUB_STATE_ONE = 1;
   private static  final int SUB_STATE_TWO = 2;
   private static  final int SUB_STATE_THREE = 3;
   private static  final int SUB_STATE_FOUR = 4;
   /**
    * Set in initScreen from column 3 of the daily cost table, using row 4 in special mode and row
    * 0 otherwise. In the shown code it is only formatted into the charge confirmation message,
    * next to chargeCost.
    */
   public static int battleCost;
   /**
    * Remaining entries for the current mode. The lobby data, each enter response and each charge
    * response overwrite it. The detail start button refuses to proceed while it is below 1.
    * showDetail copies it into its label once, and refreshTryCount rewrites the label after a
    * charge.
    */
   public static int entranceCount = 0;
   /**
    * Lobby value that decides which lobby panels unlock. In initScreen, 0, 1 or 2 unlocks only
    * that panel index, and 3 or more unlocks all three.
    */
   public static int dailyMode = 0;

    /**
     * Callback hooks stored through the setters below. None of the shown code invokes them, so an
     * owner that wants them must call them itself.
     */
    public static interface OnCloseListener {
        void onClose();
    }

    public static interface OnStartListener {
        void onStart();
    }

    public static interface OnTypeChanged {
        void onTypeChanged(int kind);
    }

    public static interface OnModeChanged {
        void onModeChanged(int mode);
    }

    public static interface OnDifficultyChanged {
        void onDifficultyChanged(int difficulty);
    }

    public void setCloseListener(OnCloseListener closeListener) {
        this.closeListener = closeListener;
    }

    /**
     * The OnTypeChanged callback is stored in modeListener, while setPageListener stores an
     * OnModeChanged in pageListener. Wire these by parameter type, not by setter name.
     */
    public void setModeListener(OnTypeChanged modeListener) {
        this.modeListener = modeListener;
    }

    public void setStartListener(OnStartListener startListener) {
        this.startListener = startListener;
    }


    public void setPageListener(OnModeChanged pageListener) {
        this.pageListener = pageListener;
    }

    public void setDifficultyListener(OnDifficultyChanged difficultyListener) {
        this.difficultyListener = difficultyListener;
    }

    /**
     * The TYPE values fill column 1 of rewardTable and column 4 of entryTable. The STEP values
     * fill column 4 of rewardTable, which buildStageList copies into StageInfo.difficulty.
     */
    public static final int TYPE_ZERO = 0;
    public static final int TYPE_ONE = 1;
    public static final int TYPE_TWO = 2;

    public static final int LEVEL_ZERO = 0;
    public static final int LEVEL_ONE = 1;
    public static final int LEVEL_TWO = 2;
    public static final int LEVEL_THREE = 3;

    public static final int STEP_ZERO = 0;
    public static final int STEP_ONE = 1;
    public static final int STEP_TWO = 2;
    public static final int STEP_THREE = 3;

    /**
     * Denominator of the "count / max" label. It stays 3 until applyLobbyData overwrites it with
     * the server's maximum.
     */
    public static int maxEntranceCount = 3;

    /**
     * Boss spine layout for the detail page, indexed by selectedEntryIndex (0 to 2), with one row
     * per unit: {character column, x offset, y offset, flip flag, animation mode}. showDetail
     * places a unit at x = 313 + offset and y = 132 - y offset. The first row {2, 52, -76, 0, 0}
     * lands at (365, 208), standing and unflipped.
     */
    public static final int[][][] stageLayoutsA;
    /**
     * Same row format as stageLayoutsA. showDetail uses it instead when selectedDailyDungeonMode
     * is 1, and a mode value of 3, 4 or 5 selects the skill, spell or standing1 animation.
     */
    public static final int[][][] stageLayoutsB;
    static {
        stageLayoutsA = new int[][][] {
                {
                    {2, 52, -76, 0, 0},
                    {19, -231, -25, 0, 0},
                    {107, 0, 0, 1, 0},
                    {19, -218, 53, 0, 0},
                    {0, -152, 81, 0, 0},
                    {67, -20, 76, 0, 0},
                    {16, 148, 61, 0, 0}
                },
                {
                    {170, 39, -31, 0, 0},
                    {191, -61, -8, 0, 0},
                    {191, 19, -8, 0, 0},
                    {191, 99, -8, 0, 0},
                    {4, -262, -18, 1, 1},
                    {29, -182, 22, 1, 1},
                    {29, -222, 82, 1, 1},
                    {192, -41, 82, 1, 2},
                    {19, 71, 82, 0, 2},
                    {0, 179, 111, 0, 1}
                },
                {
                    {86, -212, -27, 1, 0},
                    {9999, 52, -76, 0, 0},
                    {64, -71, -58, 1, 0},
                    {9999, 0, 0, 0, 0},
                    {64, -145, 20, 1, 0},
                    {64, 98, -27, 0, 0},
                    {24, -50, 61, 1, 0},
                    {9999, 140, 61, 0, 0}
                }
        };

        stageLayoutsB = new int[][][]{
                {
                        { 3, 52, -30, 1, 3 },
                        { 203, -125, -50, 1, 0 },
                        { 105, -231, -25, 1, 0 },
                        { 100, -115, 11, 1, 0 },
                        { 210, -175, 33, 1, 0 },
                        { 210, -20, 76, 1, 0 }
                },
                {
                        { 254, 52, -30, 1, 0 },
                        { 197, -125, -50, 1, 5 },
                        { 218, -241, -25, 1, 0 },
                        { 213, -115, 11, 1, 0 },
                        { 213, -175, 46, 1, 0 },
                        { 252, -20, 76, 1, 0 }
                },
                {
                        { 225, -125, -64, 1, 4 },
                        { 49, 65, -30, 1, 5 },
                        { 178, -241, -25, 1, 0 },
                        { 17, -115, 11, 1, 0 },
                        { 235, -175, 76, 1, 0 },
                        { 198, -20, 82, 1, 0 }
                }
        };
    }
    private static final int[] panelBounds;
    static {
        panelBounds = new int[] { 280, 80, 720, 570 };
    }
    /**
     * Indexed by selectedDailyDungeonMode, so only modes 0 and 1 have a file. saveClearTime stores
     * one long per difficulty in the chosen file.
     */
    private static final String[] clearFileNames;
    static {

        clearFileNames = new String[] { "userData/dailydungeon_clear.txt", "userData/dailydungeon_2_clear.txt" };
    }
    /**
     * Per-mode try-count files, indexed the same way as clearFileNames. getTryCount, consumeTry,
     * resetTryCount and refreshDailyCounts all read or write the file for the mode that is
     * selected at the moment of the call.
     */
    private static final String[] countFileNames;
    static {
        countFileNames =  new String[] { "userData/dailydungeon_count.txt", "userData/dailydungeon_2_count.txt" };
    }
    /**
     * Stage rows per mode: {index, entry type, stage id, extra value, difficulty step}.
     * buildStageList keeps only the rows whose entry type equals the chosen entry index. In mode
     * 0, entry 1 matches rows 14 to 20 (TYPE_ONE) and so gets stage ids 612 to 617 and 671, in
     * that order.
     */
    private static int[][][] rewardTable;
    static {
        rewardTable = new int[][][] {
                {
                        { 0, TYPE_ZERO, 600, 1, STEP_ZERO },
                        { 1, TYPE_ZERO, 601, 10, STEP_ONE },
                        { 2, TYPE_ZERO, 602, 20, STEP_TWO },
                        { 3, TYPE_ZERO, 603, 30, STEP_TWO },
                        { 4, TYPE_ZERO, 604, 40, STEP_TWO },
                        { 5, TYPE_ZERO, 605, 50, STEP_TWO },
                        { 6, TYPE_ZERO, 670, 60, STEP_TWO },
                        { 7, TYPE_TWO, 606, 1, STEP_ZERO },
                        { 8, TYPE_TWO, 607, 10, STEP_ONE },
                        { 9, TYPE_TWO, 608, 20, STEP_TWO },
                        { 10, TYPE_TWO, 609, 30, STEP_TWO },
                        { 11, TYPE_TWO, 610, 40, STEP_TWO },
                        { 12, TYPE_TWO, 611, 50, STEP_TWO },
                        { 13, TYPE_TWO, 672, 60, STEP_TWO },
                        { 14, TYPE_ONE, 612, 1, STEP_ZERO },
                        { 15, TYPE_ONE, 613, 10, STEP_ONE },
                        { 16, TYPE_ONE, 614, 20, STEP_TWO },
                        { 17, TYPE_ONE, 615, 30, STEP_TWO },
                        { 18, TYPE_ONE, 616, 40, STEP_TWO },
                        { 19, TYPE_ONE, 617, 50, STEP_TWO },
                        { 20, TYPE_ONE, 671, 60, STEP_TWO },
                        { 21, 3, 512, 1, STEP_ZERO },
                        { 22, 3, 513, 10, STEP_ONE },
                        { 23, 3, 514, 20, STEP_TWO },
                        { 24, 3, 515, 30, STEP_TWO },
                        { 25, 3, 516, 40, STEP_TWO },
                        { 26, 3, 517, 50, STEP_TWO },
                        { 27, 3, 516, 60, STEP_TWO }
                },
                {
                        { 0, TYPE_ZERO, 650, 1, STEP_ZERO },
                        { 1, TYPE_ZERO, 651, 20, STEP_ONE },
                        { 2, TYPE_ZERO, 652, 30, STEP_TWO },
                        { 3, TYPE_ZERO, 653, 40, STEP_TWO },
                        { 4, TYPE_ZERO, 654, 48, STEP_TWO },
                        { 5, TYPE_ZERO, 655, 55, STEP_TWO },
                        { 6, TYPE_ZERO, 675, 60, STEP_TWO },
                        { 7, TYPE_ONE, 656, 1, STEP_ZERO },
                        { 8, TYPE_ONE, 657, 20, STEP_ONE },
                        { 9, TYPE_ONE, 658, 30, STEP_TWO },
                        { 10, TYPE_ONE, 659, 40, STEP_TWO },
                        { 11, TYPE_ONE, 660, 48, STEP_TWO },
                        { 12, TYPE_ONE, 661, 55, STEP_TWO },
                        { 13, TYPE_ONE, 674, 60, STEP_TWO },
                        { 14, TYPE_TWO, 662, 1, STEP_ZERO },
                        { 15, TYPE_TWO, 663, 20, STEP_ONE },
                        { 16, TYPE_TWO, 664, 30, STEP_TWO },
                        { 17, TYPE_TWO, 665, 40, STEP_TWO },
                        { 18, TYPE_TWO, 666, 48, STEP_TWO },
                        { 19, TYPE_TWO, 667, 55, STEP_TWO },
                        { 20, TYPE_TWO, 673, 60, STEP_TWO },
                        { 21, 3, 512, 1, STEP_ZERO },
                        { 22, 3, 513, 20, STEP_ONE },
                        { 23, 3, 514, 30, STEP_TWO },
                        { 24, 3, 515, 40, STEP_TWO },
                        { 25, 3, 516, 40, STEP_TWO },
                        { 26, 3, 517, 40, STEP_TWO },
                        { 27, 3, 516, 40, STEP_TWO }
                }
        };
    }
    /**
     * Lobby entries per mode, four rows of {id, group, sortOrder, extra, rewardType}.
     * buildEntryList and buildStageInfo copy them into EntryInfo. In mode 0 the rewardType picks
     * the skin key, so row 1 yields "reward2".
     */
    private static final int[][][] entryTable;
    static {

        entryTable = new int[][][] {
                {
                        { 0, KIND_ZERO, 10, 0, TYPE_ZERO },
                        { 1, KIND_TWO, 12, 2, TYPE_TWO },
                        { 2, KIND_ONE, 11, 1, TYPE_ONE },
                        { 3, 3, 5, 1, 11 }
                }, {
                        { 0, KIND_ZERO, 15, 0, 3 },
                        { 1, KIND_TWO, 16, 1, 4 },
                        { 2, KIND_ONE, 17, 2, 5 },
                        { 3, 3, 49, 2, 61 }
                }
        };
    }

    private Stage stage;
    /**
     * Root container on the stage. The background, popup, lobby, detail and VS containers are all
     * created as its children.
     */
    private UiContainer troopContainer;
    private UiContainer minePopupContainer;
    private UiContainer unusedContainer;
    /**
     * Built by createContainers and disposed and nulled by disposeLobby. showLobby recreates it
     * when it is null, so the lobby can be reopened after a visit to the detail page.
     */
    private UiContainer lobbyContainer;
    /**
     * Null until the first showDetail and nulled again by disposeDetail. setDetailVisible
     * tolerates null, but refreshTryCount and onOpen read it as it is.
     */
    private UiContainer detailContainer;
    /**
     * Replaced on every showVsScreen through createVsContainers. disposeVsContainer disposes it
     * and sets it to null.
     */
    private UiContainer vsContainer;
    private UiContainer vsSubTopContainer;
    private UiContainer vsSubBottomContainer;
    /**
     * addRankingReward adds its panels here and asks it to lay out every collected group again.
     */
    private ScrollGrid rankingList;
    /**
     * 0 while the lobby is shown and 1 once showDetail runs.
     */
    private int detailMode;
    /**
     * Incremented on every stage act and wrapped back to 100 once it passes 100000, so it never
     * overflows.
     */
    private int actCounter;
    /**
     * 1 for the lobby and detail pages and 3 for the VS screen. updateState only animates while it
     * is 3.
     */
    private int screenState;
    /**
     * showVsScreen sets it to 1 so that updateState keeps moving the VS slots. It becomes
     * SUB_STATE_DONE once that animation reports 10, and the lobby and detail builders also set it
     * to SUB_STATE_DONE.
     */
    private int subState;
    /**
     * The BattleArrangement singleton, taken in initScreen. It holds the player's current troops
     * and builds and animates the VS screen.
     */
    private BattleArrangement battleSceneController;
    /**
     * Passed to GameConfig2.setDungeonFlag when special mode opens; the shown code never assigns
     * it, so it holds its default.
     */
    private int dungeonFlag;
    protected OnCloseListener closeListener;
    public OnStartListener startListener;
    public OnTypeChanged modeListener;
    protected OnModeChanged pageListener;
    protected OnDifficultyChanged difficultyListener;
    String rankingNameSelected;
    SkinManager skinManager;
    /**
     * buildEntryPanel reads only column 1: -1 draws a "Coming Soon" frame and any other value
     * draws the full panel. showLobby builds panels 0 to 2, whose rows hold 0, 1 and 2.
     */
    private final int[][] modeIconTable =
        {{30, 0}, {31, 1}, {32, 2}, {33, -1}};
    /**
     * Two atlas region names per entry type for the soul stone reward icons shown in special mode.
     * The lobby indexes it by panel index and the detail page by selectedDailyDungeonType.
     */
    private String[][] soulStoneSymbols = {
            {"70001", "70002"},
            {"70008", "70004"},
            {"70016", "70032"}
    };
    private UiContainer popupActor = null;
    private String titleText;
    ArrayList<Group> rankingGroups = new ArrayList<Group>();
    /**
     * 1 marks a lobby panel as open and -1 as locked. initScreen fills it from dailyMode, and
     * showLobby passes "not 1" as the locked flag.
     */
    private int[] difficultyUnlocked = { -1, -1, -1 };
    /**
     * -1 until a lobby battle button is tapped. It then holds the entry id, which showDetail uses
     * to index entryTable, rewardTable filtering and the layout tables.
     */
    private int selectedEntryIndex = -1;
    /**
     * The StageInfo whose stageId onTick sends to the battle. The back actions on the detail page
     * clear it before returning to the lobby.
     */
    private StageInfo selectedStage = null;
    /**
     * Written by refreshDailyCounts: true on a first run or before the next daily limit, and false
     * when the counts were just reset.
     */
    private boolean refreshedToday = false;

    /**
     * The screen is built only from the lobby callback, so nothing is pushed or drawn until the
     * server answers.
     */
    public DailyDungeonScreen(final int screenState) {
        // Default title; initScreen replaces it with word 6100 in special mode.
        titleText = TextStore.getWord(5100);
        // The lobby answer (entrance counts, charge price) is applied before the screen is built.
        BattleStageManager.requestDailyDungeonLobby(BattleStageManager.selectedDailyDungeonMode, new ResponseCallback() {
            @Override
            public void onComplete(DtoResponse response) {
                // On failure the error is shown and initScreen never runs, so no stage is pushed
                // and the caller is left on its current screen.
                if (NetworkQueue.isFailed(response)) {
                    PopupManager.instance.showResponse(response);
                    return;
                }
                applyLobbyData((ResDailyDungeonLobby) response);
                initScreen(screenState);
            }
        });
    }

    /**
     * Adds one lobby panel at xMargin = 422 * panelIndex + 10, which gives 10, 432 and 854 for
     * panels 0, 1 and 2. A locked panel gets a pressed battle button, a lock icon and an opening
     * date line, and its button ignores taps.
     */
    private void buildEntryPanel(UiContainer container, int panelIndex, boolean contentsVisible,
            boolean locked) {
        int useNum = modeIconTable[panelIndex][1];
        // buildEntryList rebuilds every entry on each call, reading the try-count file once per
        // entry, so each panel costs one full rebuild.
        final EntryInfo copy = buildEntryList().get(panelIndex);
        String keyReward = "reward" + copy.rewardType;
        int xMargin = 422 * panelIndex + 10;
        if (useNum > -1) {
            ScalablePanel contentsView = new ScalablePanel(container,
                    ("itemContentsView" + panelIndex), panelIndex, xMargin, 37);
            contentsView.resizePanel(0, 0, 1, locked, panelIndex);
            container.addActor(contentsView);

            // Reward
            container.addActor(new SkinImage(("mRewardBG" + panelIndex), container, "contentsUI",
                    "battleCountBG", (xMargin + 211), 166, 275.0f, 90.0f, Align.center));
            container.addActor(new LabelActor("lblRewardTitle", container, "Reward", "skinFont",
                    "font_18_border", Color.GOLD, (xMargin + 211), 209, Align.center));
            // Mode 0 draws one reward image keyed by the entry's rewardType. Any other mode draws
            // two soul stone frames at xMargin + 142 and xMargin + 212, with the two symbols for
            // this panel on top.
            if (BattleStageManager.selectedDailyDungeonMode == KIND_ZERO) {

                container.addActor(new SkinImage(("mReward" + panelIndex), container, "contentsUI",
                        keyReward, (xMargin + 211), 165, Align.center));
            } else {
                container.addActor(new SkinImage("rewardIconSoulStone", container, "Atlas_Common", "rewardBGSoulStone", xMargin + 212 - 70, 131, 70.0f, 70.0f));
                container.addActor(new SkinImage("rewardIconSoulStone2", container, "Atlas_Common", "rewardBGSoulStone", xMargin + 212 + 0, 131, 70.0f, 70.0f));
                container.addActor(new SkinImage("rewardIconSoulStoneSimbol", container, "Atlas_Common", soulStoneSymbols[panelIndex][0], xMargin + 212 - 70 + 5, 135, 38.0f, 38.0f));
                container.addActor(new SkinImage("rewardIconSoulStoneSimbol2", container, "Atlas_Common", soulStoneSymbols[panelIndex][1], xMargin + 212 + 5, 135, 38.0f, 38.0f));
            }

            container.addActor(new SkinImage(("contentsBGName" + panelIndex), container,
                    "Atlas_Common", "battleSelectFrame", xMargin, 37));

            // The word id is panelIndex + 5101 + mode * 1000. Panel 2 in mode 1 reads word 6103,
            // and showDetail uses the same formula for the boss name.
            String linkString = TextStore.getWord(panelIndex + 5101
                    + BattleStageManager.selectedDailyDungeonMode * 1000);
            container.addActor(new LabelActor("lblTitle", container, linkString, "skinFont",
                    "font_22_border", new Color(0.96f, 0.8f, 0.57f, 1.0f), (xMargin + 211), 519,
                    PHASE_SECOND | PHASE_FIRST));
            if (contentsVisible) {
                TextButtonWidget battleButton = new TextButtonWidget(
                        TextStore.getWord(10023), "btnBattle", container,
                        "Atlas_Common", "skinFont", "battleJoinGreen", "battleJoinGreen_click",
                        "battleJoinGreen", "font_22_border",
                        ColorUtil.rgb(241.0f, 236.0f, 232.0f), ColorUtil.rgb(241.0f, 236.0f, 232.0f),
                        (xMargin + 211), 59, 214.0f, 89.0f, 0.0f, -4.0f, false,
                        new InputListener() {
                            // In libGDX an InputListener only receives touchUp when touchDown
                            // returned true, so every button here returns true to get the release.
                            public boolean touchDown(
                                    InputEvent event, float x, float y,
                                    int pointer, int direction) {
                                return true;
                            }

                            public void touchUp(InputEvent event,
                                                float x, float y, int pointer,
                                                int direction) {
                                // Taps are ignored while another stage, such as a popup, sits
                                // above "MDailyCanvas".
                                if (!StageManager
                                        .isTopStage("MDailyCanvas")) {
                                    System.out.println("(XXXXXXXXXXXXXX) MDailyCanvas is not Top");
                                } else {

                                    if (!locked) {
                                        IndicatorManager2.instance.createContainer();
                                        // For the shown entry tables copy.id equals the row index,
                                        // so selectedEntryIndex and selectedDailyDungeonType both
                                        // end up equal to panelIndex.
                                        selectedEntryIndex = copy.id;
                                        BattleStageManager.selectedDailyDungeonType = panelIndex;

                                        // The lobby is disposed first, which removes its back-key
                                        // handler, and only then does showDetail register its own
                                        // handler and build the detail container.
                                        disposeLobby();
                                        showDetail();
                                        IndicatorManager2.instance.hide();
                                    }
                                }
                            }
                        });
                battleButton.SetAlign(PHASE_SECOND | PHASE_FIRST);
                // The button stays in its pressed look on a locked panel; the locked check inside
                // touchUp is what actually blocks the tap.
                if (locked) {
                    battleButton.setPressed(true);
                }
                container.addActor(battleButton);
            }

            if (BattleStageManager.selectedDailyDungeonMode == KIND_ONE) {
            }

            if (locked) {
                container.addActor(
                        new SkinImage(("mapObjLock" + panelIndex), container,
                                "Atlas_Common", "mapObjLock", xMargin + 178, 370.0f,
                                Align.left));

                // Centred at 220 + panelIndex * 421 rather than at xMargin + 211, so panel 1
                // places the date box at x 641.
                SkinImage lblEntranceDateInfoBG = new SkinImage(("lblEntranceDateInfoBG" + panelIndex), container,
                        "Atlas_Common", "textBox", (220 + panelIndex * 421), 248.0f, 284.0f, 30.0f, PHASE_SECOND | PHASE_FIRST);
                lblEntranceDateInfoBG.setAlpha(0.85f);
                container.addActor(lblEntranceDateInfoBG);

                // The date text comes from BattleContentsInfo with key 5 + panelIndex and is
                // prefixed with a bullet character.
                container.addActor(new LabelActor(("lblEntranceDateInfo" + panelIndex), popupActor,
                        "\u25CF " + BattleContentsInfo.getDailyDungeonOpenDate(5+panelIndex), "skinFont",
                        "font_18",  (ColorUtil.rgb(255.0f, 255.0f, 255.0f)), (220 + panelIndex * 421), 250.0f,
                        PHASE_SECOND | PHASE_FIRST));
            }
        } else {
            // Panels whose modeIconTable value is -1 get the "D" variant of the frame and a grey
            // "Coming Soon" title instead of any button.
            container.addActor(
                    new SkinImage("mBackgroundBaseC" + panelIndex, container, "contentsUI",
                            "battleSelectFrame" + "D", xMargin, 37));
            container.addActor(
                    new LabelActor("lblTitle", container, "Coming Soon", "skinFont",
                            "font_24_border", Color.LIGHT_GRAY, (xMargin + 162), 589,
                            PHASE_SECOND | PHASE_FIRST));
        }
        this.troopContainer.addActor(container);
    }

    /**
     * Rebuilds the lobby from scratch each time: background, title, three entry panels and a back
     * button. Both the back key and the back button leave for the world map through returnToLobby.
     */
    private void showLobby() {
        this.screenState = 1;
        this.detailMode = 0;
        // After disposeLobby the field is null, so a return from the detail page gets a fresh
        // container here.
        if (this.lobbyContainer == null) {
            this.lobbyContainer = new UiContainer(this.troopContainer, "containerLobby");
            this.lobbyContainer.setBounds(0.0f, 0.0f, 1280.0f, 730.0f);
        }
        UiContainer content = this.lobbyContainer;
        StageManager.addBackKeyListener(this.stage, new NamedAction() {
            @Override
            public void execute() {
                if (!StageManager.isTopStage("MDailyCanvas")) {
                    System.out.println("(XXXXXXXXXXXXXX) MDailyCanvas is not Top");
                } else {
                    IndicatorManager2.instance.createContainer();

                    returnToLobby();

                    IndicatorManager2.instance.hide();
                }
            }
        });
        content.addActor(
                new SkinImage("blackBG", content, "contentsUI", "blackBG", 0.0f, 0.0f, 1280.0f,
                        730.0f));

        // Special mode (1) switches to its own title background region.
        String imageAlias = "titleBG";
        if(BattleStageManager.selectedDailyDungeonMode == 1) imageAlias = "titleBG-special";
        content.addActor(
                new SkinImage("titleImage", content,
                        "contentsUI", imageAlias, 640.0f, 658.0f, Align.center));

        content.addActor(new SkinImage("mTopTitleDeco", content, "Atlas_Common", "titleDeco", 585.0f, 578.0f, Align.center));
        content.addActor(
                new LabelActor("lblTitle", content, this.titleText,
                        "skinFont", "font_34_shadow",
                        (Color.WHITE), 640.0f, 649.0f,
                        PHASE_SECOND | PHASE_FIRST));
        for (int i = 0; i < 3; i++) {
            // A panel is locked unless its flag is exactly 1. With dailyMode 1 the flags are {-1,
            // 1, -1}, so only the middle panel opens.
            buildEntryPanel(content, i, true, 1 != this.difficultyUnlocked[i]);
        }
        this.troopContainer.addActor(content);
        content.addActor(
                new SoundButton("btnBack", content, "Atlas_Common",
                        "style1_button_back_w78", "style1_button_back_w78_click",
                        "style1_button_back_w78", 10.0f, 640.0f, false,
                        new InputListener() {
                            public boolean touchDown(InputEvent event, float x, float y,
                                    int pointer,
                                    int button) {
                                return true;
                            }

                            public void touchUp(InputEvent event, float x, float y, int pointer,
                                    int button) {
                                if (!StageManager.isTopStage("MDailyCanvas")) {
                                    System.out.println("(XXXXXXXXXXXXXX) MDailyCanvas is not Top");
                                } else {
                                    IndicatorManager2.instance.createContainer();

                                    returnToLobby();

                                    IndicatorManager2.instance.hide();
                                }
                            }
                        }));
        // Returning to the lobby also clears the BattleArrangement animation and lock flags. This
        // lets the detail start button's touchDown claim the lock again next time.
        subState = SUB_STATE_DONE;
        BattleArrangement.isAnimating = false;
        BattleArrangement.isLocked = false;
    }

    private void setDetailVisible(boolean visible) {
        if (detailContainer != null) {
            detailContainer.setVisible(visible);
        }
    }

    @Override public final void onFinish() {

    }

    /**
     * Opens the troop arrangement screen for the current battle type. When it reports done, onTick
     * rebuilds the enemy formation and shows a fresh VS screen.
     */
    private void showVsIntro() {
        TroopsArrangementScreen.ArrangementCallback callback = new TroopsArrangementScreen.ArrangementCallback() {
            @Override
            public void onDone() {
                DailyDungeonScreen.this.onTick();
            }
        };
        TroopsArrangementScreen troopArrangement = new TroopsArrangementScreen(BattleArrangement.battleType, 1.0f);
        troopArrangement.setCallback(callback);
    }

    /**
     * Same round trip as showVsIntro, but through TroopTankManager instead of the arrangement
     * screen.
     */
    private void showVsBattle() {
        TroopManager.Callback callback = new TroopManager.Callback() {
            @Override
            public void onDone() {
                DailyDungeonScreen.this.onTick();
            }
        };
        TroopTankManager troopTankManager = new TroopTankManager();
        troopTankManager.setListener(callback);
    }

    /**
     * Needs selectedStage to be set; showDetail always preselects one. Each formation row is read
     * as {character code, star count, grade, level}.
     */
    @Override
    public void onTick() {
        ArrayList<CharacterData> troopFormation = new ArrayList<CharacterData>();
        // The chosen stage id is also stored in GameConfig2.stageId before the enemy data for the
        // "daily" battle is looked up.
        int stageId = selectedStage.stageId;
        GameConfig2.stageId = stageId;
        int[][] formation = BattleStageManager.getInstance().getEnemyInfo(stageId, "daily");
        int enemyId = formation[0][0];
        CharacterData enemyChar1 = new CharacterData(enemyId);
        // Only the first enemy row is flagged favorite; the loop below marks every later row
        // false.
        enemyChar1.favorite = true;
        enemyChar1.characterCode = formation[0][0];
        enemyChar1.starCount = formation[0][1];
        enemyChar1.grade = formation[0][2];
        enemyChar1.level = formation[0][3];
        troopFormation.add(enemyChar1);
        for (int i = 1; i < formation.length; i++) {
            enemyId = formation[i][0];
            CharacterData enemyChar2 = new CharacterData(enemyId);
            enemyChar2.favorite = false;
            enemyChar2.characterCode = formation[i][0];
            enemyChar2.starCount = formation[i][1];
            enemyChar2.grade = formation[i][2];
            enemyChar2.level = formation[i][3];
            troopFormation.add(enemyChar2);
        }
        // The player side is whatever BattleArrangement currently holds; the enter callback
        // selects troop list 3 or 2 just before this runs.
        showVsScreen(battleSceneController.currentTroops, troopFormation);
    }

    /**
     * Hides the detail page and builds the VS screen inside new containers. The four listeners
     * passed to BattleArrangement cover start, battle, retreat and back. subState is set to 1 so
     * the stage's act loop animates the slot positions.
     */
    private void showVsScreen(ArrayList<CharacterData> playerTroops,
            ArrayList<CharacterData> enemyTroops) {
        this.screenState = 3;
        setDetailVisible(false);
        // Listener passed as the start argument to buildBattleUI: it closes the VS screen, raises
        // isAnimating and opens the arrangement screen, whose completion calls onTick again.
        InputListener startListener = new InputListener() {
            public boolean touchDown(InputEvent event, float x, float y,
            int pointer,
                    int button) {
                return true;
            }

            public void touchUp(InputEvent event, float x, float y, int pointer,
                    int button) {
                if (!StageManager.isTopStage("MDailyCanvas")) {
                    System.out.println("(XXXXXXXXXXXXXX) MDailyCanvas is not Top");
                } else {
                    {
                        System.out.println("(TOP) MDailyCanvas is Top");
                        IndicatorManager2.instance.createContainer();
                        DailyDungeonScreen.this.disposeVsContainer();
                        // isAnimating stays raised while the arrangement screen is open, which
                        // makes this screen's back-key handler ignore the key.
                        BattleArrangement.isAnimating = true;
                        DailyDungeonScreen.this.showVsIntro();

                        IndicatorManager2.instance.hide();
                    }

                }
            }
        };
        // Mode 0 with type 0 goes straight to the start-combat request. Every other case first
        // asks BattleStageManager whether the inventory is full and proceeds only when it answers
        // "OK".
        InputListener battleListener = new InputListener() {
            public boolean touchDown(InputEvent event, float x, float y,
                    int pointer, int button) {
                return true;
            }

            public void touchUp(InputEvent event, float x, float y,
                    int pointer, int button) {
                if (!StageManager.isTopStage("MDailyCanvas")) {
                    System.out.println("(XXXXXXXXXXXXXX) MDailyCanvas is not Top");
                } else {
                    System.out.println("(TOP) MDailyCanvas is Top");
                    if(BattleStageManager.selectedDailyDungeonMode == KIND_ZERO
                            &&  BattleStageManager.selectedDailyDungeonType == 0) {
                        IndicatorManager2.instance.show();

                        // An auto-restart count of exactly 1 is dropped to 0 before it is stored;
                        // any other value is stored unchanged.
                        if (BattleStageManager.nAutoRestartNum == 1
                                ) {
                            BattleStageManager.nAutoRestartNum = 0;
                        }

                        BattleStageManager.setAutoRestartNum(BattleStageManager.nAutoRestartNum);

                        ResponseCallback responseCallback = new ResponseCallback() {

                            @Override
                            public void onComplete(DtoResponse response) {

                                if(NetworkQueue.isFailed(response)){
                                    IndicatorManager2.instance.dismiss();

                                    // Status "USER:5032" shows message 100019, the same text the
                                    // detail start button shows when entranceCount is below 1.
                                    // Other failures get the generic response dialog.
                                    if(response.Status.equals("USER:5032")) {

                                        String msg = TextStore.getMessageInfo(100019);
                                        PopupManager.instance.showMessageWithCallback(msg, null, 0,0);

                                    }else {
                                        PopupManager.instance.showResponseDialog(response, null, 0,0);
                                    }
                                } else {

                                    ResDailyDungeonStartCombat res =  (ResDailyDungeonStartCombat)response;
                                    int remainingCount = res.EntranceCount;
                                    // The arrangement is written before unloadAssets destroys the
                                    // "MDailyCanvas" stage and before resetScene(false) swaps the
                                    // scene, so the chosen troops are saved first.
                                    battleSceneController.writeArrangement();
                                    DailyDungeonScreen.this.unloadAssets();
                                    MainGame.getInstance().resetScene(false);
                                    IndicatorManager2.instance.dismiss();
                                }
                            }
                        };

                        BattleStageManager.requestDailyDungeonStartCombat(
                                BattleStageManager.selectedDailyDungeonMode,
                                BattleStageManager.selectedDailyDungeonType,
                                BattleStageManager.selectedDailyDungeonDifficulty,
                                responseCallback);

                    } else {
                        String checkInvenRet;
                        if(BattleStageManager.selectedDailyDungeonMode == KIND_ZERO) {
                            checkInvenRet = BattleStageManager.isFullInven_battleDaily2();
                        } else {
                            checkInvenRet = BattleStageManager.isFullInven_battleDaily();
                        }

                        // Any result other than "OK" is itself shown as the dialog text. Its
                        // confirm action opens TroopManager(0, false) between show and dismiss of
                        // the indicator.
                        if (!checkInvenRet.equals("OK")) {

                            com.talsano.mysticheroes.google.ui3.ActionCallback onClick = new com.talsano.mysticheroes.google.ui3.ActionCallback() {
                                @Override
                                public void run() {

                                    IndicatorManager2.instance.show();
                                    new TroopManager(0, false);
                                    IndicatorManager2.instance.dismiss();
                                }
                            };
                            MessageDialog3 dialog = new MessageDialog3();
                            dialog.show(checkInvenRet, true, onClick, null, TextStore.getWord(200),
                                    TextStore.getWord(10018), false, 520, 275);
                        } else {

                            IndicatorManager2.instance.show();

                            if (BattleStageManager.nAutoRestartNum == 1
                                    ) {
                                BattleStageManager.nAutoRestartNum = 0;
                            }

                            BattleStageManager.setAutoRestartNum(BattleStageManager.nAutoRestartNum);

                            ResponseCallback responseCallback = new ResponseCallback() {

                                @Override
                                public void onComplete(DtoResponse response) {

                                    if(NetworkQueue.isFailed(response)){
                                        IndicatorManager2.instance.dismiss();

                                        if(response.Status.equals("USER:5032")) {

                                            String msg = TextStore.getMessageInfo(100019);
                                            PopupManager.instance.showMessageWithCallback(msg, null, 0,0);

                                        }else {
                                            PopupManager.instance.showResponseDialog(response, null, 0,0);
                                        }
                                    } else {

                                        ResDailyDungeonStartCombat res =  (ResDailyDungeonStartCombat)response;
                                        int remainingCount = res.EntranceCount;
                                        battleSceneController.writeArrangement();
                                        DailyDungeonScreen.this.unloadAssets();
                                        MainGame.getInstance().resetScene(false);
                                        IndicatorManager2.instance.dismiss();
                                    }
                                }
                            };

                            BattleStageManager.requestDailyDungeonStartCombat(
                                    BattleStageManager.selectedDailyDungeonMode,
                                    BattleStageManager.selectedDailyDungeonType,
                                    BattleStageManager.selectedDailyDungeonDifficulty,
                                    responseCallback);
                        }
                    }

                }
            }
        };
        // Returns from the VS screen to the detail page: all stages visible again, the detail
        // container shown, and the VS containers disposed together with the back-key handler.
        InputListener backListener = new InputListener() {
            public boolean touchDown(InputEvent event, float x, float y,
                    int pointer, int button) {
                return true;
            }

            public void touchUp(InputEvent event, float x, float y,
                                int pointer, int button) {
                if (!StageManager.isTopStage("MDailyCanvas")) {
                    System.out.println("(XXXXXXXXXXXXXX) MDailyCanvas is not Top");
                } else {
                    System.out.println("(TOP) MDailyCanvas is Top");
                    IndicatorManager2.instance.createContainer();

                    StageManager.setStagesVisible(DailyDungeonScreen.this.stage, true);
                    DailyDungeonScreen.this.setDetailVisible(true);
                    DailyDungeonScreen.this.disposeVsContainer();

                    IndicatorManager2.instance.hide();
                }
            }
        };
        // Listener passed as the retreat argument: closes the VS screen and opens
        // TroopTankManager, whose completion calls onTick.
        InputListener retreatListener = new InputListener() {
            public boolean touchDown(InputEvent event, float x, float y,
            int pointer,
                    int button) {
                return true;
            }

            public void touchUp(InputEvent event, float x, float y, int pointer,
                    int button) {
                if (!StageManager.isTopStage("MDailyCanvas")) {
                    System.out.println("(XXXXXXXXXXXXXX) MDailyCanvas is not Top");
                } else {
                    {
                        System.out.println("(TOP) MDailyCanvas is Top");
                        IndicatorManager2.instance.createContainer();

                        DailyDungeonScreen.this.disposeVsContainer();
                        BattleArrangement.isAnimating = true;
                        DailyDungeonScreen.this.showVsBattle();

                        IndicatorManager2.instance.hide();
                    }

                }

            }
        };
        // disposeVsContainer nulls vsContainer, so each VS screen gets its own freshly built
        // container tree.
        createVsContainers();
        StageManager.addBackKeyListener(this.stage, new NamedAction() {
            @Override
            public void execute() {
                if (!StageManager.isTopStage("MDailyCanvas")) {
                    System.out.println("(XXXXXXXXXXXXXX) MDailyCanvas is not Top");
                } else {
                    System.out.println("(TOP) MDailyCanvas is Top");

                    // The back key is ignored while isAnimating is set, for example during the
                    // slot animation or while an arrangement screen is open.
                    if (!BattleArrangement.isAnimating) {
                        IndicatorManager2.instance.createContainer();

                        StageManager.setStagesVisible(DailyDungeonScreen.this.stage, true);
                        DailyDungeonScreen.this.setDetailVisible(true);
                        DailyDungeonScreen.this.disposeVsContainer();

                        IndicatorManager2.instance.hide();
                    }
                }
            }
        });
        this.battleSceneController.buildBattleUI(playerTroops,
                enemyTroops, this.stage, this.troopContainer,
                this.vsContainer, this.vsSubTopContainer, this.vsSubBottomContainer,
                this.titleText, battleListener, startListener, retreatListener,
                backListener, 0);

        // The slot animation then runs each frame in updateState until updateSlotPositions returns
        // 10.
        this.subState = 1;
    }

    /**
     * vsSubTopContainer and vsSubBottomContainer are children of vsContainer and cover the same
     * 1280 by 730 area.
     */
    private void createVsContainers() {
        this.vsContainer = new UiContainer(this.troopContainer, "containerVS");
        this.vsContainer.setBounds(0.0f, 0.0f, 1280.0f, 730.0f);
        this.vsContainer.setVisible(true);
        this.vsSubTopContainer = new UiContainer(this.vsContainer,
                "containerVSSubTop");
        this.vsSubTopContainer.setBounds(0.0f, 0.0f, 1280.0f, 730.0f);
        this.vsSubBottomContainer = new UiContainer(this.vsContainer, "containerVSSubBottom");
        this.vsSubBottomContainer.setBounds(0.0f, 0.0f, 1280.0f, 730.0f);
    }

    /**
     * The back-key handler is removed first, even when no VS container exists; callers rely on
     * this to drop the VS handler.
     */
    private void disposeVsContainer() {
        StageManager.removeBackKeyListener(this.stage);
        if (this.vsContainer != null) {
            this.vsContainer.dispose();
            this.vsContainer = null;
        }
    }

    /**
     * Requires lobbyContainer to be non-null; the back-key handler is removed from the stage the
     * lobby group belongs to.
     */
    private void disposeLobby() {
        StageManager.removeBackKeyListener(this.lobbyContainer.getGroup().getStage());
        this.lobbyContainer.dispose();
        this.lobbyContainer = null;
    }

    private void disposeDetail() {
        StageManager.removeBackKeyListener(this.detailContainer
                .getGroup().getStage());
        this.detailContainer.dispose();
        this.detailContainer = null;
        // After the detail page goes, AtlasCache is asked to unload its non-protected entries,
        // passing 5.
        AtlasCache.getInstance().unloadNonProtected(5);
    }

    /**
     * Builds the detail page for selectedEntryIndex: frames, stage icons with level locks,
     * description, boss units, reward, entry count and the start and plus buttons. It also
     * registers a back-key handler that returns to the lobby unless an animation or the VS screen
     * is active.
     */
    private void showDetail() {
        this.detailMode = 1;
        if (this.detailContainer == null) {
            this.detailContainer = new UiContainer(this.troopContainer, "containerDetail");
            this.detailContainer.setBounds(0.0f, 0.0f, 1280.0f, 730.0f);
        }

        UiContainer content = this.detailContainer;

        StageManager.addBackKeyListener(this.stage, new NamedAction() {
            @Override
            public void execute() {
                if (!StageManager.isTopStage("MDailyCanvas")) {
                    System.out.println("(XXXXXXXXXXXXXX) MDailyCanvas is not Top");
                } else {
                    {

                        if (!BattleArrangement.isAnimating && !BattleStageManager.isVSScreen) {
                            IndicatorManager2.instance.createContainer();
                            selectedStage = null;
                            DailyDungeonScreen.this.disposeDetail();
                            DailyDungeonScreen.this.showLobby();
                            IndicatorManager2.instance.hide();
                        }
                    }
                }
            }
        });

        this.screenState = 1;
        // A snapshot of entranceCount at build time. After a charge only refreshTryCount updates
        // the label.
        final int tryCount = entranceCount;
        content.addActor(
                new SkinImage("blackBG", content, "contentsUI", "blackBG", 0.0f, 0.0f, 1280.0f,
                        730.0f));

        // Shows the user data bar parented to the detail container; onOpen repeats the same call.
        MainGame.getInstance().setUserDataFlags(true, false, false, false);
        MainGame.getInstance().showUserDataBarWithState(this, this.detailContainer);

        content.addActor(
                new SkinImage("mDetailBG", content, "Atlas_Common", "mainFrame",
                        520, 151, 738, 488));
        content.addActor(
                new SkinImage("mDetailBGBorder0", content, "Atlas_Common", "border0",
                        524f, 574, 53.0f, 61.0f));
        content.addActor(
                new SkinImage("mDetailBGBorder1", content, "Atlas_Common", "border1",
                        1200f, 574, 53.0f, 61.0f));
        content.addActor(
                new SkinImage("mDetailBGBorder2", content, "Atlas_Common", "border2",
                        524f, 157, 53.0f, 61.0f));
        content.addActor(
                new SkinImage("mDetailBGBorder3", content, "Atlas_Common", "border3",
                        1200f, 157, 53.0f, 61.0f));
        content.addActor(
                new SkinImage("levelTitle", content,
                "contentsUI", "levelTitle", 886.0f, 628f,
                Align.bottom));

        final ArrayList<StageInfo> stages = buildStageList(selectedEntryIndex);
        // When the previous mode and type match the current ones, the previous difficulty is
        // restored. Difficulty is 1-based, so a previous difficulty of 3 selects stages.get(2);
        // otherwise the first stage is selected.
        if(BattleStageManager.p_selectedDailyDungeonMode == BattleStageManager.selectedDailyDungeonMode
                && BattleStageManager.p_selectedDailyDungeonType == BattleStageManager.selectedDailyDungeonType){
            selectedStage = stages.get(BattleStageManager.p_selectedDailyDungeonDifficulty - 1);
            BattleStageManager.selectedDailyDungeonDifficulty = BattleStageManager.p_selectedDailyDungeonDifficulty;

        } else {
            selectedStage = stages.get(0);
        }

        // Slots 6 and 7 are not available yet
        for (int idx = 0x6; idx < 0x8; idx++) {
            String iconName;
            int x = 533;
            int y = 452;
            // Grid of four per row: x = idx % 4 * 176 + 533 and y = 452 - idx / 4 * 150, so idx 6
            // lands at (885, 302) and idx 7 at (1061, 302).
            if (idx > 0) {
                x = idx % 4 * 176 + 533;
                y = 452 - idx / 4 * 150;
            }

            iconName = "d-" + String.valueOf(idx);
            content.addActor(new SkinImage(("mLevelIconBG" + idx), content,
                    "contentsUI",
                    iconName, x, y));

            iconName = "d-8";
            content.addActor(new SkinImage(("mLockedBG" + idx), content,
                    "contentsUI",
                    iconName, x, y));

            String level = "Coming Soon";
            x += 85;
            y += 45;
            content.addActor(new LabelActor(("lvLimit" + idx), content,
                    level, "skinFont", "font_22_border",
                    Color.GOLD, x, y, Align.center));

        }


        // One icon per stage of the chosen entry, on the same four-column grid. Mode 0 entries
        // have seven stages, positions 0 to 6, so position 6 falls on the first Coming Soon slot
        // above.
        for (int idx2 = 0; idx2 < stages.size(); idx2++) {
            String iconName2;
            int x = 533;
            int y = 452;
            if (idx2 > 0) {
                x = idx2 % 4 * 176 + 533;
                y = 452 - idx2 / 4 * 150;
            }

            StageInfo stageInfo = stages.get(idx2);
            // Image regions run from "d-0" to "d-7", so any later position reuses "d-7"; "d-8" is
            // the lock overlay and "d-9" the selection frame.
            int imgIdx = idx2;
            if(idx2 > 7) imgIdx = 7;

            // The level limit row is mode * 8 + position, so all three entry types of a mode share
            // the same limits. Mode 1, position 2 reads row 10, column 2.
            int minLevel = BattleStageManager.dailyDungeonMinLevelInfo.UT_V2_STATIC_DAILY_LIMIT_INFO[BattleStageManager.selectedDailyDungeonMode * 8 + idx2][2];
            // A user below the limit gets the icon with a lock overlay and a red "Lv.N" label, and
            // no touch listener.
            if (UserResources.getLevel() < minLevel) {
                iconName2 = "d-" + (String.valueOf(imgIdx));
                content.addActor(new SkinImage(("mLevelIconBG" + idx2), content,
                        "contentsUI",
                        iconName2, x, y));

                iconName2 = "d-8";
                content.addActor(new SkinImage(("mLockedBG" + idx2), content,
                        "contentsUI",
                        iconName2, x, y));

                String level = "Lv." + minLevel;
                content.addActor(new LabelActor(("lvLimit" + idx2), content,
                        level, "skinFont", "font_22_border",
                        Color.RED, x + 85, y + 42, Align.center));

            } else {
                final int stageIndex = idx2;
                final int fx = x;
                final int fy = y;

                InputListener listener = new InputListener() {
                    public boolean touchDown(InputEvent event,
                                             float x, float y,
                                             int pointer,
                                             int button) {
                        return true;
                    }

                    public void touchUp(InputEvent event,
                                        float x, float y,
                                        int pointer,
                                        int button) {
                        // Tapping records the stage and stores difficulty as position + 1. The old
                        // "pnlTarget" frame is removed and a new one added at this icon's grid
                        // position.
                        selectedStage = stageInfo;
                        BattleStageManager.selectedDailyDungeonDifficulty = stageIndex+1;
                        if(selectedStage != null && selectedStage.index == stageInfo.index){
                            SkinImage image = (SkinImage) content.getMEntity("pnlTarget");
                            if(image != null){
                                content.remove("pnlTarget");
                            }

                            image = new SkinImage(("pnlTarget"), content,
                                    "contentsUI",
                                    "d-9", fx, fy);
                            content.addActor(image);
                        }
                    }
                };
                SkinImage image = new SkinImage(("mLockedBG" + idx2), content,
                        "contentsUI",
                        "d-" + String.valueOf(imgIdx), x, y);
                image.addEventListener(listener);
                content.addActor(image);

                // The preselected stage gets its selection frame when the page is first built.
                if(selectedStage != null && selectedStage.index == stageInfo.index){
                    content.addActor(new SkinImage(("pnlTarget"), content,
                            "contentsUI",
                            "d-9", x, y));
                }
            }
        }

        // Description id is entry id + 45000 + mode * 5000; entry 2 in mode 1 reads message 50002.
        EntryInfo entryInfo = buildStageInfo(selectedEntryIndex);
        int msgIndex = entryInfo.id;
        String detail = TextStore.getMessageInfo(msgIndex + 45000 + BattleStageManager.selectedDailyDungeonMode * 5000);
        content.addActor(new SkinImage("detailBG", content,
                "Atlas_Common", "missionDetail", 545.0f, 177f, 687.0f, 132.0f));

        LabelActor lblDetail = new LabelActor("detail", content, detail, "skinFont",
                "font_20",
                ColorUtil.rgb(255.0f, 240.0f, 193.0f), 570.0f, 247, Align.left);
        lblDetail.getLabel().setWrap(true);
        lblDetail.getLabel().setBounds(570.0f, 182, 630.0f, 130.0f);
        content.addActor(lblDetail);

        content.addActor(
                new SoundButton("btnBack", content, "Atlas_Common",
                        "style1_button_back_w78", "style1_button_back_w78_click",
                        "style1_button_back_w78", 10.0f, 640.0f, false,
                        new InputListener() {
                            public boolean touchDown(InputEvent event, float x, float y,
                                    int pointer,
                                    int button) {
                                return true;
                            }

                            public void touchUp(InputEvent event, float x, float y, int pointer,
                                    int button) {
                                // Back taps are dropped while an animation runs or the VS flow has
                                // started.
                                if (BattleArrangement.isAnimating || BattleStageManager.isVSScreen) return;
                                if (!StageManager.isTopStage("MDailyCanvas")) {
                                    System.out.println("(XXXXXXXXXXXXXX) MDailyCanvas is not Top");
                                } else {

                                {
                                    System.out.println("(TOP) MDailyCanvas is Top");
                                    IndicatorManager2.instance.createContainer();

                                    selectedStage = null;
                                    DailyDungeonScreen.this.disposeDetail();
                                    DailyDungeonScreen.this.showLobby();

                                    IndicatorManager2.instance.hide();
                                }

                            }
                                }
                        }));

        SkinImage title = new SkinImage("titleImage", content,
                "Atlas_Common", "titleMark", 60.0f, 625.0f, 161.0f,
                57.0f);
        // The title mark ignores touches so it does not block the back button it overlaps.
        title.setTouchable(Touchable.disabled);
        content.addActor(title);

        String name = TextStore.getWord(BattleStageManager.selectedDailyDungeonType + 5101
                + BattleStageManager.selectedDailyDungeonMode * 1000);
        content.addActor(new LabelActor("lblBossName", content, name,
                "skinFont", "font_34_shadow", (ColorUtil.rgb(240.0f, 186.0f, 43.0f)),
                100.0f, 681.0f, Align.bottomLeft));

        content.addActor(new SkinImage("rewardBG1", content,
                "contentsUI", "battleCountBG", 664.0f, 78.0f, 241.0f,
                90.0f, Align.center));

        final EntryInfo rewardEntry = buildEntryList().get(selectedEntryIndex);
        String strRewardKey = "reward" + rewardEntry.rewardType;

        // Mode 0 shows one reward image keyed by rewardType. Otherwise the three type branches
        // differ only in the soulStoneSymbols row they read, and a type outside 0 to 2 draws no
        // reward icon.
        if (BattleStageManager.selectedDailyDungeonMode == 0) {

            content.addActor(new SkinImage(
                    ("mReward" + selectedEntryIndex), content,
                    "contentsUI", strRewardKey, 664.0f, 76.0f, PHASE_SECOND | PHASE_FIRST));


        } else {
            if(BattleStageManager.selectedDailyDungeonType == 0 ) {
                content.addActor(new SkinImage("rewardIconSoulStone", content, "Atlas_Common", "rewardBGSoulStone", 592.0f, 42.0f, 70.0f, 70.0f));
                content.addActor(new SkinImage("rewardIconSoulStone2", content, "Atlas_Common", "rewardBGSoulStone", 666.0f, 42.0f, 70.0f, 70.0f));
                content.addActor(new SkinImage("rewardIconSoulStoneSimbol", content, "Atlas_Common", soulStoneSymbols[0][0], 597.0f, 46.0f, 38.0f, 38.0f));
                content.addActor(new SkinImage("rewardIconSoulStoneSimbol2", content, "Atlas_Common", soulStoneSymbols[0][1], 671.0f, 46.0f, 38.0f, 38.0f));
            }
            else if(BattleStageManager.selectedDailyDungeonType == 1) {
                content.addActor(new SkinImage("rewardIconSoulStone", content, "Atlas_Common", "rewardBGSoulStone", 592.0f, 42.0f, 70.0f, 70.0f));
                content.addActor(new SkinImage("rewardIconSoulStone2", content, "Atlas_Common", "rewardBGSoulStone", 666.0f, 42.0f, 70.0f, 70.0f));
                content.addActor(new SkinImage("rewardIconSoulStoneSimbol", content, "Atlas_Common", soulStoneSymbols[1][0], 597.0f, 46.0f, 38.0f, 38.0f));
                content.addActor(new SkinImage("rewardIconSoulStoneSimbol2", content, "Atlas_Common", soulStoneSymbols[1][1], 671.0f, 46.0f, 38.0f, 38.0f));
            }
            else if(BattleStageManager.selectedDailyDungeonType == 2) {
                content.addActor(new SkinImage("rewardIconSoulStone", content, "Atlas_Common", "rewardBGSoulStone", 592.0f, 42.0f, 70.0f, 70.0f));
                content.addActor(new SkinImage("rewardIconSoulStone2", content, "Atlas_Common", "rewardBGSoulStone", 666.0f, 42.0f, 70.0f, 70.0f));
                content.addActor(new SkinImage("rewardIconSoulStoneSimbol", content, "Atlas_Common", soulStoneSymbols[2][0], 597.0f, 46.0f, 38.0f, 38.0f));
                content.addActor(new SkinImage("rewardIconSoulStoneSimbol2", content, "Atlas_Common", soulStoneSymbols[2][1], 671.0f, 46.0f, 38.0f, 38.0f));
            }
        }

        content.addActor(
                new LabelActor("lblRewardTitle", content, "Reward", "skinFont",
                        "font_18_border", Color.GOLD, 664f, 121f, Align.center));

        content.addActor(new SkinImage("retryBG", content,
                "contentsUI", "battleCountBG", 896f, 78f, Align.center));

        TextButtonWidget startBtn2 = new TextButtonWidget(TextStore.getWord(10024), "battleStartBtn",
                content, "Atlas_Common", "skinFont", "battleReady", "battleReady_click", "battleReady",
                "font_22_border",
                ColorUtil.rgb(241.0f, 236.0f, 232.0f),
                ColorUtil.rgb(241.0f, 236.0f, 232.0f),
                990.0f,
                35.0f, 264.0f, 108.0f, 0.0f, 14.0f, false, new InputListener() {

            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                // touchDown claims BattleArrangement.isAnimating as a lock. A second touch while
                // it is held returns false, so that touch never reaches touchUp.
                boolean flag = true;
                if ( !BattleArrangement.isAnimating) {
                    BattleArrangement.isAnimating = true;
                } else {
                    flag = false;
                }
                return flag;
            }

            public void touchUp(InputEvent event, float x, float y,
                                int pointer, int button) {
                // Only the primary button (0) continues.
                if (button > 0) return;

                rewardEntry.tryCount = getTryCount(rewardEntry.id);

                // With no entries left the lock is released and message 100019 is shown.
                if (entranceCount < 1) {
                    BattleArrangement.isAnimating = false;

                    String msg = TextStore.getMessageInfo(100019);
                    MessageDialog3 dialog = new MessageDialog3();
                    dialog.show(msg, null, 520, 257);
                } else {
                    // isVSScreen blocks the detail page's back button and back key until the enter
                    // response settles it.
                    BattleStageManager.isVSScreen = true;
                    if (!StageManager.isTopStage("MDailyCanvas")) {
                        System.out.println("(XXXXXXXXXXXXXX) MDailyCanvas is not Top");
                    } else {
                        {
                            System.out.println("(TOP) MDailyCanvas is Top");
                            IndicatorManager2.instance.show();

                            ResponseCallback responseCallback = new ResponseCallback() {
                                @Override
                                public void onComplete(DtoResponse response) {

                                    // A failed enter request clears both flags so the start button
                                    // and back navigation work again.
                                    if(NetworkQueue.isFailed(response)){
                                        BattleStageManager.isVSScreen = false;
                                        IndicatorManager2.instance.dismiss();
                                        PopupManager.instance.showResponse(response);
                                        BattleArrangement.isAnimating = false;
                                    } else {

                                        ResDailyDungeonEnter res = (ResDailyDungeonEnter)response;
                                        // The server's remaining count replaces the local value.
                                        entranceCount = res.EntranceCount;

                                        // Special mode selects troop list 3, daily mode list
                                        // KIND_TWO (2). onTick only runs when BattleArrangement
                                        // reports a valid troop list; otherwise both flags are
                                        // cleared.
                                        if (BattleStageManager.selectedDailyDungeonMode == 1) {
                                            DailyDungeonScreen.this.battleSceneController.selectTroopList(3);
                                        } else {
                                            DailyDungeonScreen.this.battleSceneController.selectTroopList(DailyDungeonScreen.KIND_TWO);
                                        }

                                        boolean valid = DailyDungeonScreen.this.battleSceneController.isValid();
                                        if ( valid) {
                                            DailyDungeonScreen.this.onTick();
                                        } else {
                                            BattleStageManager.isVSScreen = false;
                                            BattleArrangement.isAnimating = false;
                                        }
                                        IndicatorManager2.instance.dismiss();
                                    }
                                }
                            };
                            BattleStageManager.requestDailyDungeonEnter(BattleStageManager.selectedDailyDungeonMode,
                                    BattleStageManager.selectedDailyDungeonType,
                                    BattleStageManager.selectedDailyDungeonDifficulty, responseCallback);
                            super.touchUp(event, x, y, pointer, button);
                        }
                    }
                }
            }

        });
        content.addActor(startBtn2);

        // selectedEntryIndex must be 0 to 2 here, since both layout tables have three entries.
        int tableIndex = selectedEntryIndex;
        int[][] entries = stageLayoutsA[tableIndex];
        if (BattleStageManager.selectedDailyDungeonMode == 1) {
            entries = stageLayoutsB[tableIndex];
        }
        int xPos = 313;
        int yPos = 598;
        for (int i = 0; i < entries.length; i++) {
            int[] entry = entries[i];
            int columnIndex = entry[0];
            int x = entry[1] + xPos;
            // Screen y counts up from the bottom, so larger offsets sit lower. Row {19, -231, -25,
            // 0, 0} gives x = 313 - 231 = 82 and y = 730 + 25 - 598 = 157.
            int y = (730 - entry[2] - yPos);
            int flip = entry[3];
            int mode = entry[4];
            // 9999 marks a placeholder slot drawn with character 389
            int bossCharId = columnIndex != 9999 ? ChtDataManager.getChtData(columnIndex,
                    2) : 389;
            // Mode 0, and any value without a case, keeps the standing animation.
            String state = "standing";
            switch (mode) {
                case 1:
                    state = "walk";
                    break;
                case 2:
                    state = "attack";
                    break;
                case 3:
                    state = "skill";
                    break;
                case 4:
                    state = "spell";
                    break;
                case 5:
                    state = "standing1";
                    break;
            }
            UnitWidget bossWidget = new UnitWidget(("spineCht" + i),
                    content, bossCharId, x, y, 1.0f);
            bossWidget.showAnimation(state, true);
            content.addActor(bossWidget);
            if (flip == 1) {
                bossWidget.setFlipped(true);
            }
        }

        content.addActor(
                new LabelActor("tryCount", content,
                        TextStore.getWord(10102), "skinFont",
                        "font_18", Color.WHITE, 890.0f, 101.0f,
                        PHASE_SECOND | PHASE_FIRST));
        Color color = Color.WHITE;
        String tryCountStr = Integer.toString(tryCount) + " / " + maxEntranceCount;
        // A count below 1 wraps the number in a color markup tag, giving "[#ff7272]0[] / 3" when
        // the maximum is 3, and switches the label color.
        if (tryCount < 1) {
            tryCountStr = "[#ff7272]" + tryCount + "[] / " + maxEntranceCount;
            color = (ColorUtil.rgb(240.0f, 186.0f, 43.0f));
        }

        content.addActor(new SkinImage(("ticketCntBG"), content,
                "Atlas_Common", "goods", 804.0f, 44f, 150.0f, 40.0f));
        content.addActor(new SkinImage("battleCountIcon", content,
                "Atlas_Common", "battleCount", 803.0f, 37f));

        content.addActor(
                new LabelActor("tryCountNum", content,
                        tryCountStr, "skinFont",
                        "font_18", color, 890.0f, 64.0f, PHASE_SECOND | PHASE_FIRST));

        content.addActor(new SoundButton(("btnPlusD"), content, "Atlas_Common",
                "btnPlus", "btnPlus_over", "btnPlus", 927.0f, 44f, false, new InputListener() {
            public boolean touchDown(InputEvent event,
                                     float x, float y,
                                     int pointer,
                                     int button) {
                return true;
            }

            public void touchUp(InputEvent event, float x, float y,
                                int pointer, int button) {
                // User data field 2 is read as the crystal balance and compared with chargeCost.
                int cash = (int) UserResources.getUserData(2);
                // This means cash >= chargeCost. For example, with a cost of 50, a cash of 50
                // passes and 49 does not.
                if (cash > (chargeCost - 1)) {

                    // Runs when the user confirms the charge popup: it sends the charge request
                    // for the current mode and waits for the answer.
                    InputListener popupListener = new InputListener() {
                        @Override
                        public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                            return true;
                        }

                        @Override
                        public void touchUp(InputEvent event, float x, float y, int pointer, int button) {

                            IndicatorManager2.instance.show();

                            ResponseCallback chargeResponse = new ResponseCallback() {
                                @Override
                                public void onComplete(DtoResponse response) {
                                    if(NetworkQueue.isFailed(response)){
                                        IndicatorManager2.instance.dismiss();
                                        PopupManager.instance.showResponse(response);
                                    } else {

                                        ResDailyDungeonChargeEntranceCount res = (ResDailyDungeonChargeEntranceCount)response;
                                        // setData() is called before EntranceData is read; keep
                                        // that order.
                                        res.setData();
                                        entranceCount = res.EntranceData.EntranceCount;
                                        chargeCost = res.EntranceData.ConsumedCrystalForCharge;
                                        // Both the new count and the new price come from the
                                        // response, and refreshTryCount redraws the label from the
                                        // static entranceCount.
                                        refreshTryCount();

                                        IndicatorManager2.instance.dismiss();
                                        PopupManager.instance.dismiss();
                                    }
                                }
                            };

                            BattleStageManager.requestDailyDungeonChargeEntranceCount(BattleStageManager.selectedDailyDungeonMode, chargeResponse);

                        }
                    };
                    // Message 100020 is formatted with the charge price first and battleCost
                    // second.
                    String formatMsg = TextStore.getMessageInfo(100020);
                    String message = String.format(formatMsg, chargeCost, battleCost);
                    PopupManager.instance.showOptionMessageSized(message, true, popupListener, 0,0);

                } else {
                    // Not enough crystals: message 100021 is formatted with chargeCost and shown
                    // in a MessageDialog3.
                    InputListener listener = new InputListener() {
                        public boolean touchDown(InputEvent event, float x, float y,
                                                 int pointer,
                                                 int button) {
                            return true;
                        }

                        public void touchUp(InputEvent event, float x, float y,
                                            int pointer,
                                            int button) {

                            DailyDungeonScreen.this.popupActor.getActor().remove();
                            DailyDungeonScreen.this.popupActor.dispose();
                            DailyDungeonScreen.this.popupActor = null;
                        }
                    };

                    String formatMessage = TextStore.getMessageInfo(100021);
                    String message = String.format(formatMessage, chargeCost);

                    MessageDialog3 dialog = new MessageDialog3();
                    dialog.show(message, null, 520, 257);
                }
            }
        }));

        this.troopContainer.addActor(content);
        // The detail page marks its build as done, the same way showLobby does.
        this.subState = SUB_STATE_DONE;
    }

    /**
     * Looks up the "tryCountNum" label by name, so it needs the detail page to exist. It always
     * writes white plain text, even at zero, unlike the colored markup that showDetail writes.
     */
    private void refreshTryCount(){
        LabelActor labelActor = (LabelActor) detailContainer.getMEntity("tryCountNum");

        Color color = Color.WHITE;
        String tryCountStr = Integer.toString(entranceCount) + " / " + maxEntranceCount;

        labelActor.setLabelColor(color);
        labelActor.setText(tryCountStr);

    }

    /**
     * Wraps each reward in a touch handler that selects its ranking name only on a tap. Down at
     * (100, 50) and up at (108, 55) selects; up at (112, 50) does not, because x moved 10 or more.
     */
    public void addRankingReward(ArenaReward reward) {
        String name = reward.rankingName;
        TouchData touchData = new TouchData(name) {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                setOffsetX(x);
                setOffsetY(y);
                return true;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer,
                                int button) {
                if (Math.abs(getOffsetX() - x) < 10.0f &&
                        Math.abs(getOffsetY() - y) < 10.0f) {
                    rankingNameSelected = getText();
                }
            }
        };
        ArenaRewardPanel actor = new ArenaRewardPanel(rankingList, name,
                rankingList.getCellWidth(), rankingList.getCellHeight(), reward, touchData);
        // Every panel added so far is laid out again on each call.
        rankingGroups.add(actor);
        rankingList.layoutCells(rankingGroups);
    }


    /**
     * Detaches the popup container from its parent and then clears its children.
     */
    private void removeTroopPopup() {
        minePopupContainer.getActor().remove();
        minePopupContainer.removeAll();
    }

    /**
     * Uses the "troopMainBG" skin, which loadAssets maps to the town or the special dungeon
     * background atlas by mode.
     */
    private void addBackground() {
        troopContainer.addActor( new SkinImage("backgroundMain", troopContainer, "troopMainBG", "bg", 0.0f, 0.0f, 1280.0f, 730.0f));
    }

    /**
     * The background is added before any child container, so it is drawn beneath them.
     */
    private void createContainers() {
        this.troopContainer = new UiContainer(this.stage, "troopContainer");
        this.troopContainer.setBounds(0.0f, 0.0f, 1280.0f, 730.0f);
        addBackground();
        this.minePopupContainer = new UiContainer(this.troopContainer, "containerMinePopUp");
        this.minePopupContainer.setBounds(0.0f, 0.0f, 1280.0f, 730.0f);
        this.lobbyContainer = new UiContainer(this.troopContainer, "containerLobby");
        this.lobbyContainer.setBounds(0.0f, 0.0f, 1280.0f, 730.0f);
        this.vsContainer = new UiContainer(this.troopContainer, "containerVS");
        this.vsContainer.setBounds(0.0f, 0.0f, 1280.0f, 730.0f);
        this.vsSubTopContainer = new UiContainer(this.vsContainer, "containerVSSubTop");
        this.vsSubTopContainer.setBounds(0.0f, 0.0f, 1280.0f, 730.0f);
        this.vsSubBottomContainer = new UiContainer(this.vsContainer, "containerVSSubBottom");
        this.vsSubBottomContainer.setBounds(0.0f, 0.0f, 1280.0f, 730.0f);
    }


    /**
     * Registers the skins and font sizes the builders look up by name. It must run before open,
     * because open builds the lobby from these skins.
     */
    public void loadAssets() {
        skinManager = SkinManager.getInstance();
        skinManager.addSkinWithAtlas("Atlas_Common",
                AssetLoadManager.getTextureAtlas("uiImgCommon/Atlas_Common.atlas"));
        skinManager.addSkinWithAtlas("itemIcon",
                AssetLoadManager.getTextureAtlas("uiImgItem/itemIcon"));
        // The background atlas depends on selectedDailyDungeonMode, and unloadAssets chooses the
        // same way.
        String  mainBGAtlas = "uiImg/Atlas_townOutsideBG";
        if( BattleStageManager.selectedDailyDungeonMode == 1) mainBGAtlas = "uiImg/Atlas_specialDungeonBG";
        skinManager.addSkinWithAtlas("troopMainBG",
                AssetLoadManager.getTextureAtlas(mainBGAtlas));
        skinManager.addSkinWithAtlas("contentsUI",
                AssetLoadManager.getTextureAtlas("mUI/dailyUI"));

        BitmapFont fontSize = AssetLoadManager.getSizedFont(22, "GodoM");
        skinManager.addResource("skinFont", "font_22", fontSize);
        fontSize = AssetLoadManager.getSizedFont(24, "GodoM");
        skinManager.addResource("skinFont", "font_24", fontSize);
        fontSize = AssetLoadManager.getSizedFont(18, "GodoM");
        skinManager.addResource("skinFont", "font_18", fontSize);
        fontSize = AssetLoadManager.getSizedBorderFont(24, "GodoM", 2, Color.BLACK);
        skinManager.addResource("skinFont", "font_24_border", fontSize);
        fontSize = AssetLoadManager.getSizedBorderFont(22, "GodoM", 2, Color.BLACK);
        skinManager.addResource("skinFont", "font_22_border", fontSize);
        fontSize = AssetLoadManager.getSizedBorderFont(22, "GodoB", 2, Color.BLACK);
        skinManager.addResource("skinFont", "font_22_border", fontSize);


    }

    /**
     * Unloads the background atlas for the current mode. The mode must not change between
     * loadAssets and this call, or the other atlas is unloaded. It finishes by destroying the
     * "MDailyCanvas" stage.
     */
    public void unloadAssets() {
        skinManager.removeSkin("contentsUI");
        skinManager.removeSkin("troopMainBG");
        AssetLoadManager.unloadTextureAtlas("mUI/dailyUI");
        String atlas = "uiImg/Atlas_townOutsideBG";
        if( BattleStageManager.selectedDailyDungeonMode == 1) {
            atlas = "uiImg/Atlas_specialDungeonBG";
        }
        AssetLoadManager.unloadTextureAtlas(atlas);
        // After this the screen has no stage, so returnToLobby and the start-combat success path
        // both end here.
        StageManager.destroyStageNamed("MDailyCanvas");
    }

    /**
     * The stage's act runs the normal actor updates first, then updateState, then the counter.
     */
    public void open(int screenState) {
        this.stage = new Stage(MainGame.getInstance().createViewport()) {
            @Override
            public void act() {
                super.act();
                DailyDungeonScreen.this.updateState();
                DailyDungeonScreen.this.actCounter++;
                if (DailyDungeonScreen.this.actCounter > 100000) {
                    DailyDungeonScreen.this.actCounter = 100;
                }
            }
        };
        // All isTopStage("MDailyCanvas") checks compare against this registration.
        StageManager.pushStage(this.stage, "MDailyCanvas");
        this.actCounter = 0;
        // Containers must exist before setScreenState, since state 1 builds the lobby into them.
        createContainers();
        setScreenState(screenState);
    }

    private void setScreenState(int state) {
        // subState is cleared first. showLobby then sets it to SUB_STATE_DONE, and the state value
        // is stored last, so passing 1 ends with screenState 1.
        subState = SUB_STATE_NONE;
        switch (state) {
            case SUB_STATE_NONE:
                break;
            case SUB_STATE_ONE:
                showLobby();
                break;
            case SUB_STATE_TWO:
                removeTroopPopup();
                break;
        }
        this.screenState = state;
    }

    /**
     * Called every frame; it only does work on the VS screen while subState is 1.
     */
    private void updateState() {
        if (this.screenState == 3) {
            if (this.subState == 1) {
                if (this.battleSceneController.updateSlotPositions(this.troopContainer,
                        this.vsSubTopContainer,
                        this.vsSubBottomContainer,
                        this.vsContainer)
                        == 10) {
                    this.subState = SUB_STATE_DONE;
                }
            }
        }
    }

    /**
     * Unloads this screen, which destroys its stage, then creates the world map or refreshes the
     * existing instance.
     */
    public void returnToLobby() {
        unloadAssets();
        WorldMapCanvas worldMap = WorldMapCanvas.instance;
        if(worldMap == null){
            new WorldMapCanvas();
        } else {
            worldMap.refresh();
        }
    }

    /**
     * Copies the lobby answer into the static counters that initScreen and the detail page read.
     */
    public static void applyLobbyData(ResDailyDungeonLobby res) {
        entranceCount = res.DailyDungeonLobbyData.EntranceCount;
        dailyMode = res.DailyDungeonLobbyData.DailyMode;
        maxEntranceCount = res.DailyDungeonLobbyData.MaxEntranceCount;
        chargeCost = res.DailyDungeonLobbyData.ConsumedCrystalForCharge;
    }

    public static void onDailyDungeonEntered() {

    }

    /**
     * Order matters: counts are refreshed, panels unlocked and the cost and level tables
     * initialised before battleCost is read and before showDetail reads the level limits. Assets
     * load before open builds the lobby.
     */
    private void initScreen(int screenState) {
        WorldMapCanvas.battleIndex = 1;
        refreshDailyCounts();
        StageMissionManager.getInstance().selectStage(-1);
        battleSceneController = BattleArrangement.getInstance();

        // dailyMode 2 gives {-1, -1, 1}; any value of 3 or more opens every panel. dailyMode must
        // not be negative, since it indexes the array directly.
        if(dailyMode < 3) {
            difficultyUnlocked[0] = difficultyUnlocked[1] = difficultyUnlocked[2] = -1;
            difficultyUnlocked[dailyMode] = 1;
        }else {
            difficultyUnlocked[0] = difficultyUnlocked[1] = difficultyUnlocked[2] = 1;
        }

        BattleStageManager.battleType = BattleStageManager.BATTLE_TYPE_DAILY;
        BattleStageManager.initDailyDungeonBattleCostInfo();
        BattleStageManager.initDailyDungeonMinLevelInfo();
        BattleStageManager.selectedDailyDungeonDifficulty = 1;

        // Special mode switches the battle type, reads cost row 4 instead of 0, swaps the title to
        // word 6100 and posts the special dungeon event; daily mode posts the daily one.
        if (BattleStageManager.selectedDailyDungeonMode == 1) {
            BattleStageManager.battleType = BattleStageManager.BATTLE_TYPE_SPECIAL;
            int index = 4;
            battleCost = BattleStageManager.dailyDungeonBattleCostInfo.UT_V2_STATIC_DAILY_ENTRANCE_COUNT_INFO[index][3];
            titleText = TextStore.getWord(6100);
            initSpecialTitle();
            GameConfig2.setDungeonFlag(dungeonFlag);
            EventManager.getInstance().postEvent(GameEvent.enter_specialdungeon);

        } else {
            battleCost = BattleStageManager.dailyDungeonBattleCostInfo.UT_V2_STATIC_DAILY_ENTRANCE_COUNT_INFO[0][3];
            EventManager.getInstance().postEvent(GameEvent.enter_dailydungeon);
        }
        // The normal troop list is selected on entry; the enter callback switches it to list 2 or
        // 3 later.
        battleSceneController.selectTroopList(BattleArrangement.TYPE_NORMAL);
        loadAssets();
        open(screenState);
    }

    /**
     * buildStageList fills index, group, stageId, difficulty and the reward list; showDetail
     * compares index to mark the selection.
     */
    private class StageInfo {
        int index;
        int group;
        int stageId;
        int difficultyLevel;
        int difficulty;
        ArrayList<Reward> rewards;
        ArrayList<Rect> dropList;
    }

    /**
     * Builds one EntryInfo for row position of the current mode. Because getFixedTryLimit returns
     * -1 and no row has group -1, the second branch is the one that marks it open and reads its
     * try count.
     */
    private EntryInfo buildStageInfo(int position) {
        EntryInfo entry = new EntryInfo();
        int[][] info = entryTable[BattleStageManager.selectedDailyDungeonMode];
        entry.id = info[position][0];
        entry.group = info[position][1];
        if(entry.group == getFixedTryLimit()) {
            entry.state = EntryInfo.STATE_OPEN;
            entry.tryCount = getTryCount(entry.id);
        }

        if(getFixedTryLimit() == -1){
            entry.state = EntryInfo.STATE_OPEN;
            entry.tryCount = getTryCount(entry.id);
        }
        // sortOrder, extra and rewardType are copied from columns 2, 3 and 4 unchanged.
        entry.sortOrder = info[position][2];
        entry.extra = info[position][3];
        entry.rewardType = info[position][4];
        return entry;
    }

    /**
     * Same copy as buildStageInfo for all four rows of the current mode, so it returns four
     * entries, each open, with a try count read from the file.
     */
    private ArrayList<EntryInfo> buildEntryList() {

        ArrayList<EntryInfo> entries = new ArrayList<EntryInfo>();
        int[][] info = entryTable[BattleStageManager.selectedDailyDungeonMode];
        for (int group = 0; group < info.length; group++) {
            EntryInfo entry = new EntryInfo();
            entry.id = info[group][0];
            entry.group = info[group][1];
            if(entry.group == getFixedTryLimit()) {
                entry.state = EntryInfo.STATE_OPEN;
                entry.tryCount = getTryCount(entry.id);
            }
            if(getFixedTryLimit() == -1){
                entry.state = EntryInfo.STATE_OPEN;
                entry.tryCount = getTryCount(entry.id);
            }
            entry.sortOrder = info[group][2];
            entry.extra = info[group][3];
            entry.rewardType = info[group][4];
            entries.add(entry);
        }
        return entries;
    }

    /**
     * Returning -1 makes both builders open every entry.
     */
    private int getFixedTryLimit() {
        return -1;
    }

    /**
     * difficulty indexes the stored array directly. A missing file starts from four zeros, so
     * difficulties 0 to 3 fit.
     */
    public static void saveClearTime(int difficulty, long clearTime){
        long[] times = UserDataStore.loadLongArrayFromFile(clearFileNames[BattleStageManager.selectedDailyDungeonMode]);

        if(times == null) {
            times = new long[] {0, 0, 0, 0};
        }

        times[difficulty] = clearTime;
        UserDataStore.saveLongArrayToFile(clearFileNames[BattleStageManager.selectedDailyDungeonMode], times);
    }

    /**
     * A missing file reads as 5. Difficulty 3 is folded onto slot 2 because the files written by
     * refreshDailyCounts and resetTryCount hold three counts; with {4, 5, 2}, getTryCount(3)
     * returns 2.
     */
    public static int getTryCount(int difficulty){
        int[] counts = UserDataStore.loadIntArrayFromFile(countFileNames[BattleStageManager.selectedDailyDungeonMode]);
        if(counts == null){
            return 5;
        }
        int index = difficulty;
        if(difficulty == 3){
            index = 2;
        }
        return counts[index];
    }

    /**
     * Starts from four 5s when the file is missing, folds difficulty 3 onto slot 2, and clamps at
     * zero, so a slot at 0 stays 0 rather than going to -1.
     */
    public static void consumeTry(int difficulty){
        int[] counts = UserDataStore.loadIntArrayFromFile(countFileNames[BattleStageManager.selectedDailyDungeonMode]);

        if(counts == null) {
            counts = new int[] {5, 5, 5, 5};
        }
        if (difficulty == 3) {
            difficulty = 2;
        }

        counts[difficulty] = counts[difficulty] - 1;
        if ( counts[difficulty] < 0) {
            counts[difficulty] = 0;
        }

        UserDataStore.saveIntArrayToFile(countFileNames[BattleStageManager.selectedDailyDungeonMode], counts);

    }

    /**
     * difficulty is a position in buildEntryList, not a file slot. Only that entry is set to 5;
     * the others keep their file values. With {2, 0, 4} on file, resetTryCount(1) writes {2, 5, 4}
     * and returns 5.
     */
    public int resetTryCount(int difficulty) {

        ArrayList<EntryInfo> entries = buildEntryList();
        EntryInfo info = entries.get(difficulty);
        info.tryCount = DEFAULT_TRY_COUNT;
        Logger.log("info.id=" + info.id
                + " info.tryCount=" + info.tryCount);

        for (int i = 0; i < entries.size(); i++) {
            EntryInfo e = entries.get(i);
            System.out.println(i + ", tryCount" + e.tryCount);
        }

        int[] counts = {entries.get(0).tryCount, entries.get(1).tryCount, entries.get(KIND_TWO).tryCount};
        UserDataStore.saveIntArrayToFile(countFileNames[BattleStageManager.selectedDailyDungeonMode], counts);
        return info.tryCount;
    }

    /**
     * There are three cases. With both timer slots at 0, this is a first run: counts start at 5
     * each, and the next limit is one day (86400000 ms) after the last reset time. Before that
     * limit, only the last-visit time is stamped. Otherwise the counts are reset to 5 unless
     * isSlot6AfterLastReset reports true.
     */
    public void refreshDailyCounts() {
        // refreshedToday is true in the first two cases and false after a reset. Only the file for
        // the currently selected mode is written; the other mode's file is left as it is.
        if( ResetTimer.getSlot6() == 0L && ResetTimer.getSlot7() == 0L) {
            refreshedToday = true;
            ResetTimer.setSlot7(ResetTimer.lastResetTime() + 86400000L);
            ResetTimer.setSlot6(System.currentTimeMillis());
            UserDataStore.saveIntArrayToFile(countFileNames[BattleStageManager.selectedDailyDungeonMode],
                    new int[] {5, 5, 5});

        } else if(System.currentTimeMillis() < ResetTimer.getSlot7()){
            // Within the limit only the last-visit timestamp moves; the counts stay as stored.
            refreshedToday = true;
            ResetTimer.setSlot6(System.currentTimeMillis());
        } else if(!ResetTimer.isSlot6AfterLastReset()) {
            refreshedToday = false;
            // Writes three counts, matching the three entries getTryCount reads through slot 2.
            UserDataStore.saveIntArrayToFile(countFileNames[BattleStageManager.selectedDailyDungeonMode],
                    new int[] {5, 5, 5});
            ResetTimer.setSlot6(System.currentTimeMillis());
        }
    }

    /**
     * Filters rewardTable by column 1, keeping table order. In mode 1, entry 2 matches rows 14 to
     * 20 and returns stage ids 662 to 667 and 673 with difficulty steps 0, 1, 2, 2, 2, 2, 2.
     */
    private ArrayList<StageInfo> buildStageList(int entryIndex) {

        ArrayList<StageInfo> stages = new ArrayList<StageInfo>();
        int[][] info = rewardTable[BattleStageManager.selectedDailyDungeonMode];
        for (int index = 0; index < info.length; index++) {
            if (info[index][1] != entryIndex) {
                continue;
            }

            StageInfo stage = new StageInfo();
            stage.index = info[index][0];
            stage.group = info[index][1];
            stage.stageId = info[index][2];
            stage.difficulty = info[index][4];
            // The reward list is looked up by entry group and difficulty step, not by stage id.
            stage.rewards = RewardManager.getDailyDungeonRewardList(stage.group, stage.difficulty);
            stages.add(stage);

        }
        return stages;
    }


    private void initSpecialTitle() {
    }


    /**
     * state starts at STATE_LOCKED (0); the builders above set STATE_OPEN on every entry.
     */
    private class EntryInfo {
        public static final int STATE_LOCKED = 0;
        public static final int STATE_OPEN = 1;
        int id;
        int group;
        int sortOrder;
        int rewardType;
        int extra;
        String title;
        String description;
        int state = 0;
        int tryCount = 0;
    }

    @Override
    public void onOpen() {
        // The bar is parented to detailContainer, which is null until the first showDetail.
        MainGame.getInstance().setUserDataFlags(true, false, false, false);
        MainGame.getInstance().showUserDataBarWithState(this, this.detailContainer);
    }

    @Override
    public void onClose() {
    }

    @Override
    public void onRefresh() {
    }


}
