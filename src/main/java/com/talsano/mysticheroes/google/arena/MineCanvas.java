/*
 * Runs the stronghold mining screen as its own scene2d stage. It loads the mine state from the
 * server, shows hourly and produced resource amounts with a countdown gauge, lets the player pick
 * a production length and save a defence arrangement, and collects the finished production. It
 * also fetches raid opponents and builds the VS battle setup. Construction runs initCanvas, which
 * loads skins, pushes the stage and calls showScreen; choosing screen 1 chains MineRequest,
 * MineTroopRequest and then showMiningMainContainer. Every frame the stage's act calls
 * updateCanvasState, which ticks mining only while currentScreen is 1 and pendingState is 10, and
 * polls the VS slot layout on screen 3. Mine progress lives in the static fields mineData,
 * clientMiningStartTime and miningTime, and in the static instance.
 */
package com.talsano.mysticheroes.google.arena;

import com.aw.item.ChangedItem;
import com.aw.item.InventoryManager;
import com.aw.mTutorial.TutorialManager;
import com.aw.quest.Quest;
import com.aw.quest.QuestManager;
import com.aw.reward.ArenaReward;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.Align;
import com.talsano.mysticheroes.google.GameConfig2;
import com.talsano.mysticheroes.google.MainGame;
import com.talsano.mysticheroes.google.MineBattleData;
import com.talsano.mysticheroes.google.StageMissionManager;
import com.talsano.mysticheroes.google.achievement2.IndicatorManager2;
import com.talsano.mysticheroes.google.achievement2.PopupManager;
import com.talsano.mysticheroes.google.achievement2.StageManager;
import com.talsano.mysticheroes.google.arena.popup.TroopManager;
import com.talsano.mysticheroes.google.popup.TroopTankManager;
import com.talsano.mysticheroes.google.stage.BattleStageManager;
import com.talsano.mysticheroes.google.assets.AssetLoadManager;
import com.talsano.mysticheroes.google.data.ChtDataManager;
import com.talsano.mysticheroes.google.data.StaticData;
import com.talsano.mysticheroes.google.data.UserData;
import com.talsano.mysticheroes.google.data.text.TextStore;
import com.talsano.mysticheroes.google.itemui.ArenaRewardPanel;
import com.talsano.mysticheroes.google.itemui.CharacterData;
import com.talsano.mysticheroes.google.itemui.MineUserInfoPanel;
import com.talsano.mysticheroes.google.network.NetworkQueue;
import com.talsano.mysticheroes.google.network.ResponseCallback;
import com.talsano.mysticheroes.google.network.dto.MineDataDto;
import com.talsano.mysticheroes.google.network.dto.MineUserTroopDetailDataDto;
import com.talsano.mysticheroes.google.network.dto.MinionDataDto;
import com.talsano.mysticheroes.google.network.dto.TowerDataDto;
import com.talsano.mysticheroes.google.network.dto.TroopDataDto;
import com.talsano.mysticheroes.google.network.request.ArenaEnemyDefenseTroopRequest;
import com.talsano.mysticheroes.google.network.request.MineBattleMatchingRequest;
import com.talsano.mysticheroes.google.network.request.MineCompleteRequest;
import com.talsano.mysticheroes.google.network.request.MineRequest;
import com.talsano.mysticheroes.google.network.request.MineTroopDataRequest;
import com.talsano.mysticheroes.google.network.request.MineTroopRequest;
import com.talsano.mysticheroes.google.network.response.DtoResponse;
import com.talsano.mysticheroes.google.network.response.ResArenaEnemyDefenseTroopData;
import com.talsano.mysticheroes.google.network.response.ResChangedItemList;
import com.talsano.mysticheroes.google.network.response.ResMineBattleMatchingData;
import com.talsano.mysticheroes.google.network.response.ResMineData;
import com.talsano.mysticheroes.google.network.response.ResMineTroopData;
import com.talsano.mysticheroes.google.ui3.BattleArrangement;
import com.talsano.mysticheroes.google.ui3.BuildTimer;
import com.talsano.mysticheroes.google.ui3.ColorUtil;
import com.talsano.mysticheroes.google.ui3.ColorUtils;
import com.talsano.mysticheroes.google.ui3.LabelActor;
import com.talsano.mysticheroes.google.ui3.ProgressBar;
import com.talsano.mysticheroes.google.ui3.ScrollGrid;
import com.talsano.mysticheroes.google.ui3.SkinImage;
import com.talsano.mysticheroes.google.ui3.SkinManager;
import com.talsano.mysticheroes.google.ui3.SoundButton;
import com.talsano.mysticheroes.google.ui3.TextButtonWidget;
import com.talsano.mysticheroes.google.ui3.TouchData;
import com.talsano.mysticheroes.google.ui3.UiContainer;
import com.talsano.mysticheroes.google.util.FileUtils;
import com.talsano.mysticheroes.google.util.Logger;
import com.talsano.mysticheroes.google.util.TimeUtils2;

import java.util.ArrayList;

public class MineCanvas
{
    /**
     * Enemy whose VS screen is being shown. showVsTroops sets it. The start-battle listener copies
     * it into MineBattleData.mineData, and the troop and tank callbacks pass it back to
     * showVsTroops to rebuild the VS screen.
     */
    private static MineUserTroopDetailDataDto selectedEnemyData;

    private static final int        ONE_HOUR_SECONDS    = 3600;                     // 1시간 = 3600초
    /**
     * Values stored in currentScreen: 0 is the entry or raid popup and 1 is the mining main
     * screen. 2 is the attack main screen. The VS screen uses the literal 3.
     */
    private static final int        STAGE_NONE          = 0;
    private static final int        STAGE_ONE           = 1;
    private static final int        STAGE_TWO           = 2;
    private static final int        SELECT_NONE         = 0;
    private static final int        SELECT_FIRST        = 1;
    private static final int        SELECT_SECOND       = 2;
    /**
     * Values stored in pendingState. PHASE_NONE is set while a screen is being built. PHASE_READY
     * marks it finished, and mining ticks only then. PHASE_ACTIVE is set while the VS slots are
     * still being positioned.
     */
    private static final int        PHASE_NONE          = 0;
    private static final int        PHASE_ACTIVE        = 1;
    /**
     * PHASE_READY is also the value updateCanvasState expects
     * arrangementManager.updateSlotPositions to return once the VS layout has settled.
     */
    private static final int        PHASE_READY         = 10;
    /**
     * Set in initCanvas, so each construction replaces it. getInstance returns it.
     */
    private static       MineCanvas instance;

    // mineData.mineState
    public static final int        STATE_IDLE          = 0;               // 미채굴
    public static final int        STATE_MINING        = 1;               // 채굴 중
    public static final int        STATE_DONE          = 2;               // 채굴 완료

    /**
     * Replaced by each loadMineData call, and null until that response arrives.
     * showMiningMainContainer, getMiningAmount and addMiningButtons dereference it without a
     * check, so they must run only after a successful load.
     */
    public static MineDataDto mineData;           // 서버에서 받아오는 변수
    /**
     * Start of the current run in milliseconds. It comes from TimeUtils2.currentMillis on tier
     * selection, or from the server copy on load.
     */
    public static long        clientMiningStartTime;
    /**
     * Length of the run in seconds: one of timeOptions, or 0 when the arrangement is saved without
     * starting production. getCompleteTime multiplies it by 1000.
     */
    public static int         miningTime;
    public static final int   TIME_TIER_0            = 0;
    public static final int   TIME_TIER_1            = 1;
    public static final int   TIME_TIER_2            = 2;
    public static final int   RES_WOOD  = 0;
    public static final int   RES_STONE = 1;
    public static final int   RES_IRON  = 2;
    public static final int   RES_FOOD  = 3;

    /**
     * Frame of the raid popup as x, y, width and height. showRewardContainer derives the inner
     * panel and list bounds from it. For example, the list sits at x 240+52=292, y 52+28+10=90,
     * and is 800-104=696 wide and 678-104-77=497 high.
     */
    private final static int[]     slotSizes           = new int[]{240, 28, 800, 678};
    /**
     * Seconds per duration tier: index 0 is 3600, index 1 is 18000 and index 2 is 36000.
     * onTimeTierSelected indexes it with the button position 0 to 2.
     */
    private final static int[]     timeOptions         = {ONE_HOUR_SECONDS, ONE_HOUR_SECONDS * 5, ONE_HOUR_SECONDS * 10};
    /**
     * Static tutorial progress that survives between canvases. It goes from 0 to 10 after the
     * first troop load and from 10 to 20 after a defence save, as long as quest 12 is not
     * complete.
     */
    private static       int        tutorialStep        = 0;
    /**
     * createContainers creates all five as children of troopContainer, except the two vsSub
     * containers, which are children of vsContainer.
     */
    private             UiContainer
        mainContainer,
        attackMainContainer,
        vsContainer,
        vsSubTopContainer,
        vsSubBottomContainer;
    private             ScrollGrid troopList;
    /**
     * Raid list grid. showRewardContainer creates a new one each time the popup opens, and enemy
     * and reward panels are laid out into it.
     */
    private             ScrollGrid enemyList;

    /**
     * updateMiningProgress recomputes these three fields each tick while mining. miningProgress is
     * read by the gauge's run and forced to 100 when the state is done.
     */
    private long elapsedTime;               // 경과 시간 (밀리초)
    private long remainingTime;             // 남은 시간 (밀리초)
    private int  miningProgress;    // 채굴 진행률 (0 - 100)
    /**
     * Counts stage act calls. Past 100000 it wraps back to 100.
     */
    private int  frameCounter;
    protected            OnEventListener screenListener;
    private              int             currentScreen;
    private              int             pendingState;
    /**
     * One-based position of the enemy whose battle button was last tapped.
     */
    private              int             currentEnemyIdx;    // 현재 적 리스트항목 인덱스
    private              BattleArrangement arrangementManager;
    public               OnRefreshListener closeListener;
    protected            OnIndexListener indexListener;
    protected            OnTimeSelectListener timeListener;
    /**
     * Text of the last list item tapped without dragging.
     */
    String selectedId;                                                          // 현재 선택된 요소의 ID
    public ArrayList<CharacterData> readyTroops;
    SkinManager               atlasManager;
    private Stage stage;
    private TextureAtlas          atlas;
    private UiContainer troopContainer;
    private UiContainer popUpContainer;
    /**
     * listGroups holds every panel currently in enemyList, because layoutCells is handed the whole
     * list on each add. clearEnemyList empties it.
     */
    ArrayList<Group>
        enemyGroups = new ArrayList<>(),
        listGroups  = new ArrayList<>();
    /**
     * Holds at most one open message popup. The confirm listeners remove its actor, dispose it and
     * reset this field to null.
     */
    private            UiContainer           messageContainer             = null;

    public void setScreenListener(OnEventListener listener)
    {
        screenListener = listener;
    }

    public void setCloseListener(OnRefreshListener listener)
    {
        closeListener = listener;
    }

    public void setIndexListener(OnIndexListener listener)
    {
        indexListener = listener;
    }

    public void setTimeListener(OnTimeSelectListener listener)
    {
        timeListener = listener;
    }

    /**
     * Shows attack screen 2. It adds attackMainContainer to troopContainer and marks the screen
     * ready.
     */
    private void showAttackMainContainer(){
        Logger.log("setMineAttackMainContainer");

        UiContainer container = attackMainContainer;
        troopContainer.addActor(container);

        pendingState = PHASE_READY;
    }

    /**
     * Clears every child of the attack container. The container itself stays attached.
     */
    private void removeAttackMainContainer() {
        Logger.log("removeMineAttackMainContainer");

        attackMainContainer.removeAll();
    }

    /**
     * Builds the entry popup for screen 0. Back closes the canvas, and the mining button switches
     * to screen 1, which starts the data load.
     */
    private void showPopUpContainer() {
        Logger.log("setMinePopUpContainer");

        UiContainer container = popUpContainer;

        container.addActor(new SkinImage("mBackgroundBaseL", container, "Atlas_Common", "bg_Base", 307, 120, 671, 500));

        container.addActor(new SoundButton("btnBack", container, "Atlas_Common", "button_Back", "button_Back_over", "button_Back", 800, 632, false, new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                System.out.println("######## btnBack Down #########");
                return true;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                closeCanvas();
                System.out.println("######## btnBack Up #########");
            }
        }));

        container.addActor(new SoundButton("btnMineMain", container, "mineUI", "mining_normal", "mining_up", "mining_normal", 389, 250, false, new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                System.out.println("######## btnMineMain Down #########");
                return true;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                // showScreen(1) only starts loadMineData. This popup goes away when the mine
                // response arrives and removeMinePopUpContainer runs.
                showScreen(1);
                System.out.println("######## btnMineMain Up #########");
            }
        }));

        container.addActor(new SoundButton("btnAttackMain", container, "mineUI", "attack_normal", "attack_up", "attack_normal", 670, 250, false, new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                System.out.println("######## btnAttackMain Down #########");
                return true;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                System.out.println("######## btnAttackMain Up #########");
            }
        }));

        // The popup container is attached under troopContainer here, and removeMinePopUpContainer
        // detaches it again.
        troopContainer.addActor(container);

        pendingState = PHASE_READY;
    }

    // 자원별 시간당 생산량 표시
    public void addHourlyResourceLabels(UiContainer container) {
        int amount0 = BuildTimer.getInstance().getProgress(4);
        int amount1 = BuildTimer.getInstance().getProgress(5);
        int amount2 = BuildTimer.getInstance().getProgress(6);
        int amount3 = BuildTimer.getInstance().getProgress(7);

        container.addActor(new SkinImage("icon0", container, "mineUI", "icon-0", 102, 338, 31, 31));
        container.addActor(new LabelActor("lblM0", container, amount0 + "/h", "skinFont", "font_18", new Color(0.96F, 0.8F, 0.57F, 1.0F), 141, 356, Align.left));
        container.addActor(new SkinImage("icon1", container, "mineUI", "icon-1", 222, 338, 31, 31));
        container.addActor(new LabelActor("lblM1", container, amount1 + "/h", "skinFont", "font_18", new Color(0.96F, 0.8F, 0.57F, 1.0F), 261, 356, Align.left));
        container.addActor(new SkinImage("icon2", container, "mineUI", "icon-2", 100, 299, 34, 34));
        container.addActor(new LabelActor("lblM2", container, amount2 + "/h", "skinFont", "font_18", new Color(0.96F, 0.8F, 0.57F, 1.0F), 141, 319, Align.left));
        container.addActor(new SkinImage("icon3", container, "mineUI", "icon-3", 220, 299, 35, 35));
        container.addActor(new LabelActor("lblM3", container, amount3 + "/h", "skinFont", "font_18", new Color(0.96F, 0.8F, 0.57F, 1.0F), 261, 319, Align.left));
    }

    /**
     * Builds mining screen 1. Its only caller is loadTroopData's success path, so mineData is
     * loaded by then. pendingState is held at PHASE_NONE while the actors are added, so
     * updateCanvasState does not tick the timer against labels that do not exist yet; the end of
     * the method sets it to PHASE_READY.
     */
    private void showMiningMainContainer() {
        pendingState = PHASE_NONE;
        Logger.log("setMiningMainContainer");

        // The background goes on troopContainer itself, beneath mainContainer, so
        // removeMineMainContainer leaves it in place.
        showMiningBackground();

        UiContainer container = mainContainer;

        currentScreen = STAGE_ONE;

        container.addActor(new SkinImage("titleImage", container, "mineUI", "titlebg", 175, 645));
        container.addActor(new LabelActor("lblTitle", container, "\uc694\uc0c8 \uad00\ub9ac", "skinFont", "font_27_shadow", Color.GOLD, 353, 691, Align.center));

        container.addActor(new SoundButton("btnBack", container, "Atlas_Common", "button_Back", "button_Back_over", "button_Back", 10, 632, false, new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                System.out.println("######## btnBack Down #########");
                return true;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                // closeCanvas disposes the stage and may open the world map. returnToWorldCanvas
                // only logs.
                closeCanvas();
                returnToWorldCanvas();
                System.out.println("######## btnBack Up #########");
            }
        }));

        container.addActor(new SkinImage("bg_arenavs", container, "Atlas_Common", "bg_arenavs", 86, 110, 250, 178));
        container.addActor(new LabelActor("lblMiningInfo", container, "\uc2dc\uac04\ub2f9 \uc0dd\uc0b0\ub7c9", "skinFont", "font_22", new Color(0.96F, 0.8F, 0.57F, 1.0F), 210, 395, Align.center));

        addHourlyResourceLabels(container);

        container.addActor(new LabelActor("lblMiningInfo2", container, "\uc0dd\uc0b0 \ud604\ud669", "skinFont", "font_22", new Color(0.96F, 0.8F, 0.57F, 1.0F), 210, 259, Align.center));

        container.addActor(new SkinImage("icon10", container, "mineUI", "icon-0", 102, 167, 31, 31));
        // The four produced-amount labels, lblM10 to lblM13, start at 0 unless the mine is already
        // done. While mining, refreshMiningTimer overwrites them every tick through
        // updateMiningAmount.
        container.addActor(new LabelActor("lblM10", container, String.valueOf(getMiningAmount(4)), "skinFont", "font_18", new Color(0.96F, 0.8F, 0.57F, 1.0F), 141, 185, Align.left));
        container.addActor(new SkinImage("icon11", container, "mineUI", "icon-1", 222, 167, 31, 31));
        container.addActor(new LabelActor("lblM11", container, String.valueOf(getMiningAmount(5)), "skinFont", "font_18", new Color(0.96F, 0.8F, 0.57F, 1.0F), 261, 185, Align.left));
        container.addActor(new SkinImage("icon12", container, "mineUI", "icon-2", 100, 128, 34, 34));
        container.addActor(new LabelActor("lblM12", container, String.valueOf(getMiningAmount(6)), "skinFont", "font_18", new Color(0.96F, 0.8F, 0.57F, 1.0F), 141, 148, Align.left));
        container.addActor(new SkinImage("icon13", container, "mineUI", "icon-3", 220, 128, 35, 35));
        container.addActor(new LabelActor("lblM13", container, String.valueOf(getMiningAmount(7)), "skinFont", "font_18", new Color(0.96F, 0.8F, 0.57F, 1.0F), 261, 148, Align.left));

        // 채굴 진행률 게이지
        container.addActor(new ProgressBar("mGauge", container, "mineUI", "gaugeBg", 109, 208, 217, 27, "gaugeBar", 117, 217, 202, 10, 100, 100) {
            @Override
            public void run() {
                int progress = miningProgress;
                setValue(progress < 0 ? 0 : progress);
            }
        });

        container.addActor(new SkinImage("icon_time", container, "mineUI", "icon_time", 83, 203));
        // The placeholder stays until refreshMiningTimer runs, which happens only while the mine
        // is in the mining state.
        container.addActor(new LabelActor("lblTimer", container, "00:00:00", "skinFont", "font_22", Color.WHITE, 217, 223, Align.center));

        container.addActor(new TextButtonWidget("\uc57d\ud0c8\ud558\uae30", "btnLog", container, "Atlas_Common", "skinFont",
                "button_Red_OutLine", "button_Red_OutLine_Click", "button_Red_OutLine", "font_22_border", ColorUtil.rgb(241, 236, 232), ColorUtil.rgb(241, 236,
                232), 850, 53, 170, 68, 0, 17, false, new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                System.out.println("######## btnLog Down #########");
                return true;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                System.out.println("######## btnLog Up #########");
                // Starts the raid matching request. Its response opens the opponent list popup.
                requestBattleMatching();
            }
        }));

        // Adds btnMining and btnSetTroops in the variant for the current mineState.
        // onMiningComplete later swaps these same two names.
        addMiningButtons(container);
        clearOverlay(container);

        troopContainer.addActor(container);

        pendingState = PHASE_READY;
    }

    /**
     * Runs on each mining tick. It writes the production accumulated since clientMiningStartTime
     * for ids 4 to 7 into lblM10 to lblM13, then formats remainingTime as a clock string.
     */
    private void refreshMiningTimer()
    {
        // ===== 시간 표시 업데이트 =====

        for (int i = 0; i < 4; i++)
        {
            updateMiningAmount(4 + i, BuildTimer.getInstance().getElapsedProgress(clientMiningStartTime, 4 + i));
        }
        // Each of the three parts from splitMillis is padded to two digits and joined with colons.
        // For example, {1, 5, 9} becomes "01:05:09". A part of 100 or more prints in full.
        int[] hms = TimeUtils2.splitMillis(remainingTime);
        String timeStr = "";
        if (hms[0] < 10)
            timeStr += "0" + hms[0];
        else
            timeStr += "" + hms[0];
        if (hms[1] < 10)
            timeStr += ":0" + hms[1];
        else
            timeStr += ":" + hms[1];
        if (hms[2] < 10)
            timeStr += ":0" + hms[2];
        else
            timeStr += ":" + hms[2];
        // Requires lblTimer to exist in mainContainer, which holds only after
        // showMiningMainContainer.
        LabelActor mLbl = (LabelActor) mainContainer.getMEntity("lblTimer");
        mLbl.setText(timeStr);
    }

    /**
     * Maps resource ids 4 to 7 to the label names lblM10 to lblM13 by appending resId-4. For
     * example, id 6 gives "lblM12". Any other id names a label this class does not create.
     */
    private void updateMiningAmount(int resId, int amount)
    {
        LabelActor mLbl = (LabelActor) mainContainer.getMEntity("lblM1" + String.valueOf(resId - 4));
        mLbl.setText(String.valueOf(amount));
    }

    /**
     * Returns 0 unless mineData.mineState is STATE_DONE. In that state it asks BuildTimer for the
     * amount produced over mineData.miningTime for the given resource. Callers that show final
     * amounts must therefore run before the state is reset to idle.
     */
    private int getMiningAmount(int resId)
    {
        // 생산 완료 상태일 때만 생산량을 반환
        int progress = 0;
        System.out.println("111 mineData.mineState=" + mineData.mineState);
        if (mineData.mineState == STATE_DONE)
        {
            progress = BuildTimer.getInstance().getProgressAt(mineData.miningTime, resId);
            System.out.println(">>>> mineData.miningTime=" + mineData.miningTime + " resKind=" + resId + " amount=" + progress);
        }
        return progress;
    }

    /**
     * Same lookup as getMiningAmount without the state check. completeMining uses it to fill the
     * reward items.
     */
    private int getMiningAmountRaw(int resId) {

        int progress = BuildTimer.getInstance().getProgressAt(mineData.miningTime, resId);
        System.out.println(">>>> mineData.miningTime=" + mineData.miningTime + " resKind=" + resId + " amount=" + progress);

        return progress;

    }

    /**
     * Sets all four produced-amount labels back to 0 after a collection.
     */
    private void resetMiningAmounts()
    {
        for (int i = 0; i < 4; i++)
        {
            updateMiningAmount(4 + i, 0);
        }
    }

    public MineCanvas(int selectedIndex)
    {
        // All setup happens here, so a new MineCanvas immediately builds and pushes its stage.
        initCanvas(selectedIndex);
    }

    /**
     * Empties both the group list and the grid cells, so the next matching lists only fresh
     * opponents instead of appending to the old ones.
     */
    private void clearEnemyList()
    {
        listGroups.clear();
        enemyList.clearCells();
    }

    public void onCreate() {
    }

    /**
     * Logs each reward and appends its panel in list order through addArenaRewardItem.
     */
    private void addArenaRewardList(ArrayList<ArenaReward> arr) {
        ArenaReward reward;
        for (int idx = 0; idx < arr.size(); idx++) {
            reward = arr.get(idx);

            System.out.println("**************************** [" + idx + "] ****** setArenaRewardList ******");
            System.out.println("user ID : " + reward.id);
            System.out.println("user iconID : " + reward.iconID);
            System.out.println("arenaRanking : " + reward.rankingName);
            System.out.println("maxRanking : " + reward.maxRanking + ", minRanking : " + reward.minRanking);
            System.out.println("rewardArenaSilver : " + reward.rewardArenaSilver);
            System.out.println("rewardDia : " + reward.rewardDia + ", rewardGold : " + reward.rewardGold);

            addArenaRewardItem(reward);
        }
    }

    /**
     * Builds a reward panel keyed by the reward's rankingName and lays out the whole shared list
     * again.
     */
    public void addArenaRewardItem(ArenaReward reward) {
        String strId = reward.rankingName;
        System.out.println("# addItemArenaReward # strId=" + strId);

        // 클릭 선택 이벤트 리스너
        TouchData listenerShowArenaReward = new TouchData(strId) {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                System.out.println("######## (listenerShowEnemy) ListItem Down #########  strId=" + getText());
                setOffsetX(x);
                setOffsetY(y);

                return true;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                // A touch counts as a tap only when the release is within 10 pixels of the press
                // on both axes. For example, a press at (50, 20) and a release at (58, 27)
                // selects, while a release at (61, 20) is treated as a drag and ignored.
                if (Math.abs(getOffsetX() - x) < 10 && Math.abs(getOffsetY() - y) < 10) {
                    selectedId = getText();

                    System.out.println("######## (listenerShowEnemy)ListItem Up #########  strId=" + getText() + "  mSelectedID=" + selectedId);
                }
            }
        };

        ArenaRewardPanel rewardPanel = new ArenaRewardPanel(enemyList, strId, enemyList.getCellWidth(),
                enemyList.getCellHeight(), reward, listenerShowArenaReward);

        listGroups.add(rewardPanel);
        enemyList.layoutCells(listGroups);
    }


    /**
     * Runs after a successful defence save. It clears enemyGroups, disposes the troop grid if one
     * exists, and resets the field to null so the grid is not reused.
     */
    private void refreshArrangementPanel() {

        Logger.log("refreshArrangementPanel()");

        enemyGroups.clear();
        if (troopList != null) {
            troopList.clearCells();
            troopList.dispose();
            troopList = null;
        }

        clearOverlay(mainContainer);
    }

    private void clearOverlay(UiContainer container) {
    }

    /**
     * Clears every child of the mining main container. The troopContainer background stays.
     */
    private void removeMineMainContainer() {
        Logger.log("removeMineMainContainer");

        mainContainer.removeAll();
    }

    /**
     * Asks the server for raid opponents in matching mode 0 and keeps the progress indicator up
     * until the response arrives. On failure a response dialog is shown. On success the response
     * fills UserData.MINE_BATTLE_ENEMY_LIST and the list popup is built.
     */
    private void requestBattleMatching() {

        IndicatorManager2.instance.show();

        MineBattleMatchingRequest request = new MineBattleMatchingRequest();

        request.setMatchingMode(0);
        request.setOnNetworkResultListener(new ResponseCallback() {
            @Override
            public void onComplete(DtoResponse response) {
                IndicatorManager2.instance.dismiss();
                if (NetworkQueue.isFailed(response)) {
                    PopupManager.instance.showResponseDialog(response, null, 0, 0);
                }
                else {
                    ((ResMineBattleMatchingData) response).setData();

                    // showRewardContainer must run first because it creates the enemyList grid
                    // that addEnemyEntry lays panels into.
                    showRewardContainer();
                    addEnemyList(UserData.MINE_BATTLE_ENEMY_LIST);
                }
            }
        });
        NetworkQueue.enqueue(request);
    }

    /**
     * Entries get one-based indexes. The first opponent's id is "reward1", the second's "reward2",
     * and so on.
     */
    private void addEnemyList(ArrayList<MineUserTroopDetailDataDto> arr)
    {
        for (int idx = 0; idx < arr.size(); idx++)
            addEnemyEntry(arr.get(idx), idx + 1);
    }

    /**
     * Adds one opponent panel with two tap listeners. The panel tap only records selectedId. The
     * battle tap requests that opponent's defence troops and, if the player's attack deck is
     * valid, opens the VS screen.
     */
    public void addEnemyEntry(MineUserTroopDetailDataDto enemyData, int idx) {
        String strId = "reward" + idx;

        System.out.println("=================== [ idx : " + idx + " ]===================");
        System.out.println("enemyData.UIndex=" + enemyData.UIndex);
        System.out.println("enemyData.userLevel=" + enemyData.userLevel);
        System.out.println("enemyData.userExp=" + enemyData.userExp);
        System.out.println("enemyData.dummy=" + enemyData.dummy);
        System.out.println("enemyData.accumulateMining=" + enemyData.accumulateMining);
        System.out.println("enemyData.enemyState=" + enemyData.enemyState);
        System.out.println("enemyData.mineTroopDetailDataList.size()=" + enemyData.mineTroopDetailDataList.size());
        System.out.println("enemyData.mineMinionDetailDataList.size()=" + enemyData.mineMinionDetailDataList.size());
        System.out.println("enemyData.mineTowerDetailDataList.size()=" + enemyData.mineTowerDetailDataList.size());

        // 클릭 선택 이벤트 리스너
        TouchData listenerShowEnemy = new TouchData(strId) {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                System.out.println("######## (listenerShowEnemy) ListItem Down #########  strId=" + getText());
                setOffsetX(x);
                setOffsetY(y);

                return true;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                if (Math.abs(getOffsetX() - x) < 10 && Math.abs(getOffsetY() - y) < 10) {
                    selectedId = getText();

                    System.out.println("######## (listenerShowEnemy)ListItem Up #########  strId=" + getText() + "  mSelectedID=" + selectedId);
                }
            }
        };


        // 클릭 전투 이벤트 리스너
        TouchData listenerBattle = new TouchData(strId) {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button)
            {
                System.out.println("######## (listenerBattle) ListItem Down #########  strId=" + getText());
                setOffsetX(x);
                setOffsetY(y);

                return true;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button)
            {
                // Uses the same tap rule as the panel listener: release within 10 pixels of the
                // press on both axes.
                if (Math.abs(getOffsetX() - x) < 10 && Math.abs(getOffsetY() - y) < 10)
                {
                    selectedId = getText();
                    currentEnemyIdx = idx;

                    System.out.println("######## (listenerBattle)ListItem Up #########  strId=" + getText() + "  mSelectedID=" + selectedId + " currentEnemyIdx=" + currentEnemyIdx);

                    // The opponent is identified to the server by UIndex. The request runs through
                    // the shared NetworkQueue, and the indicator stays up until it answers.
                    int comId = enemyData.UIndex;
                    IndicatorManager2.instance.show();
                    ArenaEnemyDefenseTroopRequest request = new ArenaEnemyDefenseTroopRequest(comId);
                    request.setOnNetworkResultListener(new ResponseCallback()
                    {
                        @Override
                        public void onComplete(DtoResponse response)
                        {
                            if(NetworkQueue.isFailed(response))
                            {
                                // The indicator is dismissed on both the failure and the success
                                // path before the result is handled.
                                IndicatorManager2.instance.dismiss();
                                PopupManager.instance.showResponseDialog(response, null, 0, 0);
                            }
                            else
                            {
                                IndicatorManager2.instance.dismiss();
                                ResArenaEnemyDefenseTroopData data = (ResArenaEnemyDefenseTroopData) response;
                                data.showData();
                                // The response data is applied before the attack deck is selected
                                // and checked. showVsTroops then reads the chosen troops through
                                // arrangementManager.
                                data.setData();
                                arrangementManager.selectTroopList(BattleArrangement.TYPE_MINE_ATTACK);
                                if (arrangementManager.isValid())
                                    showVsTroops(enemyData);
                                else
                                {
                                    Logger.log("무조건 병력 배치 화면으로 가야한다.");
                                }
                            }
                        }
                    });
                    NetworkQueue.enqueue(request);
                }
            }
        };

        System.out.println("mList=" + enemyList);

        // Each opponent panel receives both listeners: the select listener and the battle
        // listener.
        MineUserInfoPanel mineUserInfoPanel = new MineUserInfoPanel(enemyList, strId, enemyList.getCellWidth(), enemyList.getCellHeight(), enemyData, listenerShowEnemy,
                listenerBattle);

        listGroups.add(mineUserInfoPanel);
        enemyList.layoutCells(listGroups);
    }


    /**
     * Builds the VS screen against one opponent. PvpEnemyManager merges the opponent's troop,
     * minion and tower lists into one CharacterData list, applyArrangement copies it into the
     * enemy slots of StaticData, and setupVsArrangement draws it against the player's current
     * troops. The troop and tank panel callbacks call it again to rebuild the screen.
     */
    public void showVsTroops(MineUserTroopDetailDataDto enemyData)
    {
        selectedEnemyData = enemyData;

        System.out.println("**************************** setVSTroops ****************************");
        System.out.println("user ID : " + enemyData.userID);
        System.out.println("user Level : " + enemyData.userLevel);

        ArrayList<TroopDataDto> mineTroopDetailDataList = enemyData.mineTroopDetailDataList;
        ArrayList<MinionDataDto> mineMinionDetailDataList = enemyData.mineMinionDetailDataList;
        ArrayList<TowerDataDto> mineTowerDetailDataList = enemyData.mineTowerDetailDataList;
        BattleArrangement.getInstance();

        ArrayList<CharacterData> enemyTroops = PvpEnemyManager.getInstance().buildEnemyTroops(mineTroopDetailDataList, mineMinionDetailDataList, mineTowerDetailDataList, 1);

        applyArrangement(enemyTroops);

        setupVsArrangement(arrangementManager.currentTroops, enemyTroops);
    }

    /**
     * Switches to the VS screen, numbered 3. It hides the mining container and shows vsContainer,
     * then hands four listeners to arrangementManager.buildBattleUI: start battle, rearrange
     * troops, manage tanks and back.
     */
    private void setupVsArrangement(ArrayList<CharacterData> currentTroops, ArrayList<CharacterData> enemyTroops) {

        currentScreen = 3;

        setMainVisible(false);
        setVsVisible(true);

        troopContainer.remove("titleImage");
        troopContainer.remove("lblTitle");

        UiContainer container = vsContainer;

        container.addActor(new SkinImage("backgroundMain", container, "troopMainBG", "background_Main70", 0, 0, 1280, 730));

        InputListener listenerSetTroops = new InputListener()
        {

            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button)
            {
                System.out.println("listenerSetTroops touchDown");
                return true;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button)
            {
                // Rearranging opens the arrangement screen for the current battle type, so that
                // type is set to mine attack first.
                System.out.println("listenerSetTroops touchUp   공격 병력 재 배치");

                BattleArrangement.battleType = BattleArrangement.TYPE_MINE_ATTACK;

                showSetTroopsPanel();
            }
        };
        InputListener listenerStartBattle = new InputListener() {

            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                System.out.println("listenerStartBattle touchDown");
                return true;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                System.out.println(">>>>> listenerStartBattle touchUp");

                // Leaving for battle tears the canvas down first: the mineUI skin and atlas are
                // released and the stage is destroyed. The battle is then configured through
                // static fields and the scene is reset.
                disposeCanvas();

                StaticData.isReplay = false;

                GameConfig2.stageId = 700;
                BattleStageManager.battleType = BattleStageManager.BATTLE_TYPE_MINE_BATTLE;
                // The battle scene reads the opponent from MineBattleData, which copies the one
                // remembered by showVsTroops.
                MineBattleData.mineData = selectedEnemyData;
                arrangementManager.writeArrangement(); // the VS deck into the battle, as the other modes' starts
                StageManager.destroyStageNamed("MMineCanvas");
                MainGame.getInstance().resetScene(false);
            }
        };

        InputListener listenerBackVs = new InputListener() {

            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button)
            {
                System.out.println("######## btnBack Down #########");
                return true;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button)
            {
                // Going back makes the stacked stages visible again and swaps the visible
                // container from VS back to mining. The VS actors stay in vsContainer.
                StageManager.setStagesVisible(stage, true);

                setMainVisible(true);
                setVsVisible(false);
            }
        };

        InputListener listenerSetTank = new InputListener() {

            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button)
            {
                System.out.println("listenerSetTank touchDown");
                return true;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button)
            {
                System.out.println("listenerSetTank touchUp   탱크 관리");

                // The tank panel, like the troop panel, runs under the mine attack battle type.
                BattleArrangement.battleType = BattleArrangement.TYPE_MINE_ATTACK;

                showSetTankPanel();
            }
        };


        // After this call, updateCanvasState polls updateSlotPositions each frame while the screen
        // is 3 and pendingState is PHASE_ACTIVE.
        arrangementManager.buildBattleUI(currentTroops, enemyTroops, stage, troopContainer, vsContainer, vsSubTopContainer, vsSubBottomContainer, "요새전", listenerStartBattle, listenerSetTroops, listenerSetTank, listenerBackVs, 1);

        // PHASE_ACTIVE also stops mining ticks, because those run only on screen 1.
        pendingState = PHASE_ACTIVE;
    }

    /**
     * Writes the enemy side of the battle into the StaticData enemy arrays. First every row of all
     * three arrays is filled with -1. Then each entry with a code above -1 goes into the next free
     * row of the array chosen by sortOrder: 0 for characters, 1 for minions and 2 for towers.
     * Other sortOrder values are skipped. Each category's count must fit its array's length, and
     * each row needs six columns.
     */
    public void applyArrangement(ArrayList<CharacterData> enemyTroops)
    {
        // 적 배치 배열 초기화 (전부 -1)
        for (int idx = 0; idx < StaticData.chtArrangement_en.length; idx++) {
            StaticData.chtArrangement_en[idx][0] = -1L;
            StaticData.chtArrangement_en[idx][1] = -1L;
            StaticData.chtArrangement_en[idx][2] = -1L;
            StaticData.chtArrangement_en[idx][3] = -1L;
            StaticData.chtArrangement_en[idx][4] = -1L;
            StaticData.chtArrangement_en[idx][5] = -1L;
        }

        for (int idx = 0; idx < StaticData.minionArrangement_en.length; idx++) {
            StaticData.minionArrangement_en[idx][0] = -1;
            StaticData.minionArrangement_en[idx][1] = -1;
            StaticData.minionArrangement_en[idx][2] = -1;
            StaticData.minionArrangement_en[idx][3] = -1;
            StaticData.minionArrangement_en[idx][4] = -1;
            StaticData.minionArrangement_en[idx][5] = -1;
        }

        for (int idx = 0; idx < StaticData.towerArrangement_en.length; idx++) {
            StaticData.towerArrangement_en[idx][0] = -1;
            StaticData.towerArrangement_en[idx][1] = -1;
            StaticData.towerArrangement_en[idx][2] = -1;
            StaticData.towerArrangement_en[idx][3] = -1;
            StaticData.towerArrangement_en[idx][4] = -1;
            StaticData.towerArrangement_en[idx][5] = -1;
        }

        int trainerIdx = 0;
        int attackerIdx = 0;
        int tankerIdx = 0;
        for(int i = 0; i < enemyTroops.size(); i++)
        {
            CharacterData obj = enemyTroops.get(i);
            // Columns written per row: 0 is the character code, 1 the star count, 2 is -1 and 3
            // the entry count. Column 4 is 0 and column 5 the slot from the CharacterData.
            int chtId = obj.characterCode;
            int slot = obj.slot;
            if (chtId > -1)
            {
                // Rows fill in input order per category. For example, sortOrder values 0, 1, 0, 2
                // produce character rows 0 and 1, minion row 0 and tower row 0.
                if (obj.sortOrder == 0)
                {
                    StaticData.chtArrangement_en[trainerIdx][0] = chtId;
                    StaticData.chtArrangement_en[trainerIdx][1] = obj.starCount;
                    StaticData.chtArrangement_en[trainerIdx][2] = -1L;
                    // Characters and minions take their entry count from ChtDataManager's default
                    // for the code. Towers always get 1.
                    StaticData.chtArrangement_en[trainerIdx][3] = ChtDataManager.getDefaultEntryCount(chtId);
                    StaticData.chtArrangement_en[trainerIdx][4] = 0L;
                    StaticData.chtArrangement_en[trainerIdx][5] = slot;
                    trainerIdx++;
                }
                else if (obj.sortOrder == 1)
                {
                    StaticData.minionArrangement_en[attackerIdx][0] = chtId;
                    StaticData.minionArrangement_en[attackerIdx][1] = obj.starCount;
                    StaticData.minionArrangement_en[attackerIdx][2] = -1;
                    StaticData.minionArrangement_en[attackerIdx][3] = ChtDataManager.getDefaultEntryCount(chtId);
                    StaticData.minionArrangement_en[attackerIdx][4] = 0;
                    StaticData.minionArrangement_en[attackerIdx][5] = slot;
                    attackerIdx++;
                }
                else if (obj.sortOrder == 2)
                {
                    System.out.println("abc..... chtID=" + chtId);
                    StaticData.towerArrangement_en[tankerIdx][0] = chtId;
                    StaticData.towerArrangement_en[tankerIdx][1] = obj.starCount;
                    StaticData.towerArrangement_en[tankerIdx][2] = -1;
                    StaticData.towerArrangement_en[tankerIdx][3] = 1;
                    StaticData.towerArrangement_en[tankerIdx][4] = 0;
                    StaticData.towerArrangement_en[tankerIdx][5] = slot;
                    tankerIdx++;
                }
            }
        }
    }

    public ArrayList<CharacterData> getReadyTroops() {
        return readyTroops;
    }

    /**
     * Full-screen 1280 by 730 dimming image named mBlackBG, laid under popup content.
     */
    private void addDimBackground(UiContainer container, String atlasname, String name) {
        container.addActor(new SkinImage("mBlackBG", container, atlasname, name, 0, 0, 1280, 730));
    }

    /**
     * Opens the raid list popup. While it is open, currentScreen is 0, which stops mining ticks
     * because updateCanvasState ticks only on screen 1. Closing it sets screen 1 again, and since
     * pendingState is still PHASE_READY, ticking resumes.
     */
    private void showRewardContainer() {
        pendingState = PHASE_NONE;
        Logger.log("setRewardContainer");

        UiContainer container = popUpContainer;

        currentScreen = STAGE_NONE;

        addDimBackground(container, "Atlas_Common", "blackBG");

        //*********************    main pop up 설정  ***************************

        container.addActor(new SkinImage("mBackgroundBaseC", container, "mineUI", "bg_yosaframep", slotSizes[0], slotSizes[1], slotSizes[2], slotSizes[3]));

        // The dark inner panel is inset from the frame by 42 pixels on each side and 48 at the
        // bottom: x 282, y 76, width 716, height 522.
        container.addActor(new SkinImage("mBackgroundDarkBG", container, "Atlas_Common", "bg_dailyspecialinfo", 42 + slotSizes[0], slotSizes[1] + 48, slotSizes[2] - 84, slotSizes[3] - 156));
        // The title line and title text sit at fixed offsets from the point (425, 608), giving the
        // line's position (464, 632) and the text's center (646, 641).
        container.addActor(new SkinImage("topTitleLine", container, "Atlas_Common", "deco_titleline", 425 + 39, 608 + 24, 357, 16));

        container.addActor(new LabelActor("mTitle", container, "약탈하기", "skinFont", "font_27_shadow", ColorUtils.fromRgb(251, 208, 103), 425 + 221, 608 + 33, Align.center));

        //*********************    main list 설정  ***************************

        enemyList = new ScrollGrid("mList", container, 99, 1, 5, "Atlas_Common", "bg_Box07",
                slotSizes[0] + 52, 52 + slotSizes[1] + 10,
                slotSizes[2] - 104, slotSizes[3] - 104 - 77,
                695, 102, 8, 1.0F, 1, 1);

        container.addActor(enemyList);

        //*********************   button 설정 ***************************
        container.addActor(new SoundButton("btnClose", container, "Atlas_Common", "btn_closeb", "btn_closeb_over", "btn_closeb", 425 + 511, 608 - 9, false, new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                System.out.println("######## btnConfirm Down #########");
                return true;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                System.out.println("######## btnConfirm Up #########");
                // Close order: the list is emptied before the popup is detached, so the next
                // matching starts empty. The screen is then set back to 1 to resume mining ticks.
                clearEnemyList();
                removeMinePopUpContainer();
                currentScreen = STAGE_ONE;
            }
        }));

        troopContainer.addActor(container);

        pendingState = PHASE_READY;
    }

    /**
     * Info popup with a single button. Tapping it only detaches and clears the popup container.
     */
    private void showTroopsFirstMsgContainer() {
        Logger.log("setTroopsFirstMsgContainer");

        UiContainer container = popUpContainer;

        addDimBackground(container, "Atlas_Common", "blackBG");

        //*********************    main pop up 설정  ***************************

        container.addActor(new SkinImage("mBackgroundBaseC", container, "Atlas_Common", "bg_Base", 267, 120, 746, 477));

        container.addActor(new SkinImage("mPaper", container, "mineUI", "ff", 272, 310));
        container.addActor(new SkinImage("mTextBox", container, "mineUI", "bg_yosabox", 284, 217, 712, 92));
        container.addActor(new LabelActor("mLbl", container, "생산 건물과 병력을 배치하면 요새에서 자원을 생산할 수 있습니다.", "skinFont", "font_22", ColorUtils.fromRgb(239, 204, 148), 640, 268, Align.center));

        //*********************   button 설정 ***************************

        container.addActor(new TextButtonWidget(TextStore.getWord(10018), "btnMining", container, "Atlas_Common", "skinFont",
                "button_Green_OutLine", "button_Green_OutLine_Click", "button_Green_OutLine", "font_22_border", ColorUtil.rgb(241, 236, 232), ColorUtil.rgb(241, 236,
                232), 453 + 94, 215 - 75, 185, 69, 0, 17, false, new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button)
            {
                System.out.println("######## btnMining Down #########");
                return true;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button)
            {
                System.out.println("######## btnMining Up #########");

                removeMinePopUpContainer();
            }
        }));

        troopContainer.addActor(container);

        pendingState = PHASE_READY;
    }

    /**
     * Opens the production duration picker. Its three buttons sit at x 299, 529 and 759, which is
     * 230 pixels apart, and choosing one hands its index to onTimeTierSelected. The close button
     * only removes the popup. pendingState is not changed here.
     */
    public void showMiningTimeUI() {
        Logger.log("setMiningTimeUI");

        UiContainer container = popUpContainer;

        addDimBackground(container, "Atlas_Common", "blackBG");

        //*********************    main pop up 설정  ***************************

        container.addActor(new SkinImage("mBackgroundBaseC", container, "Atlas_Common", "bg_Base", 260, 175, 760, 379));
        container.addActor(new SkinImage("mPaper", container, "mineUI", "paper", 265, 287, 750, 261));
        container.addActor(new SkinImage("mTextBox", container, "mineUI", "bg_yosabox", 277, 197, 726, 86));
        container.addActor(new LabelActor("mLbl", container, "자원을 생산할 기간을 선택하세요.", "skinFont", "font_22", ColorUtils.fromRgb(239, 204, 148), 640, 246, Align.center));

        //*********************   button 설정 ***************************

        container.addActor(new SoundButton("btnBack", container, "Atlas_Common", "button_Close", "button_Close_Over", "button_Close", 970, 510, false, new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                System.out.println("######## btnBack Down #########");
                return true;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                removeMinePopUpContainer();
                System.out.println("######## btnBack Up #########");
            }
        }));

        for(int i = 0; i < 3 ; i++) {
            // A final copy of the loop index is needed because the anonymous listener can only
            // capture effectively final locals, and i keeps changing.
            final int timeTier = i;

            container.addActor(new SoundButton("btnMiningTime" + i, container, "mineUI", "pTime" + i, "pTime" + i + "_up", "pTime" + i, 299 + i * 230, 335, false, new InputListener() {
                @Override
                public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                    System.out.println("######## btnMiningTime Down #########");
                    return true;
                }

                @Override
                public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                    onTimeTierSelected(timeTier);
                    System.out.println("######## btnMiningTime Up #########");
                }
            }));
        }
        troopContainer.addActor(container);
    }

    /**
     * Splits one finished amount into counts of 25, 5 and 1, stored at indexes 1, 2 and 3. Index 0
     * stays 0. Kind 1 reads resource id 7 and any other kind reads id 6. For example, 63 gives {0,
     * 2, 2, 3}, exactly 25 gives {0, 1, 0, 0}, and 4 gives {0, 0, 0, 4}.
     */
    private int[] calcResourceSplit(int kind) {
        int item = 6;
        int i = getMiningAmount(item);

        if (kind == 1) {
            item = 7;
            i = getMiningAmount(item);
        }

        int[] arr = new int[4];

        // The strict comparisons are equivalent to at least 25 and at least 5, so a remainder
        // below the unit size is left for the next step.
        if (i > 24) {
            arr[1] = i / 25;
            i %= 25;
        }
        if (i > 4) {
            arr[2] = i / 5;
            i %= 5;
        }
        arr[3] = i;

        return arr;
    }

    /**
     * Builds the collected-resources popup. The top row shows resource ids 4 and 5. The next two
     * rows show the calcResourceSplit counts for kinds 0 and 1. These values come from
     * getMiningAmount, so the method must run while mineState is still STATE_DONE, which is why
     * completeMining calls it before the reset to idle.
     */
    private void showMiningCompleteUI() {
        Logger.log("setMiningCompleteUI");

        UiContainer container = popUpContainer;

        addDimBackground(container, "Atlas_Common", "blackBG");

        //*********************    main pop up 설정  ***************************

        container.addActor(new SkinImage("mBackgroundBaseC", container, "Atlas_Common", "bg_Base", 255, 123, 770, 484));

        container.addActor(new SkinImage("mPaper", container, "mineUI", "paper", 260, 219, 760, 381));
        container.addActor(new SkinImage("mTextBox", container, "Atlas_Common", "bg_Box04", 289, 413, 702, 99));
        container.addActor(new SkinImage("mTextBox2", container, "Atlas_Common", "bg_Box04", 289, 268, 702, 140));

        container.addActor(new SkinImage("topTitleLine", container, "Atlas_Common", "deco_titleline", 425 + 40, 610 - 75, 357, 16));

        container.addActor(new LabelActor("mLbl_complete", container, "생산한 자원", "skinFont", "font_24", ColorUtils.fromRgb(47, 31, 19), 640, 616 - 73, Align.center));

        int tempX = 335;
        int tempY = 439;


        for(int i = 0 ; i < 2 ;i++) {
            // Columns are 98+72=170 pixels apart, so boxes start at x 335, 505, 675 and 845. Icons
            // sit 18 pixels to the left and labels are right-aligned 100 pixels in.
            container.addActor(new SkinImage("mNumBox" + i, container, "Atlas_Common", "rounded _Rect_Angle", tempX + i * 98 + i * 72, tempY, 120, 36));
            container.addActor(new SkinImage("mResIcon" + i, container, "mineUI", "icon-" + i, tempX - 18 + i * 98 + i * 72, tempY - 8));
            int tempAmout = getMiningAmount(4);
            if(i == 1) tempAmout = getMiningAmount(5);
            container.addActor(new LabelActor("mLbl" + i, container, tempAmout + "", "skinFont", "font_24", Color.WHITE, tempX + 100 + i * 98 + i * 72, tempY + 20, Align.right));
        }

        int[] arr = calcResourceSplit(0);
        // The rows step down from y 439 to 347 and then to 294.
        tempY -= 92;
        for(int i = 0 ; i < 4 ; i++) {
            container.addActor(new SkinImage("mNumBox2" + i, container, "Atlas_Common", "rounded _Rect_Angle", tempX + i * 98 + i * 72, tempY, 120, 36));
            container.addActor(new SkinImage("mResIcon2" + i, container, "mineUI", "jem-" + i, tempX - 18 + i * 98 + i * 72, tempY - 8));
            container.addActor(new LabelActor("mLbl2" + i, container, arr[i] + "", "skinFont", "font_24", Color.WHITE, tempX + 100 + i * 98 + i * 72, tempY + 20, Align.right));
        }

        arr = calcResourceSplit(1);
        tempY -= 53;
        for(int i = 0 ; i < 4 ; i++) {
            container.addActor(new SkinImage("mNumBox3" + i, container, "Atlas_Common", "rounded _Rect_Angle", tempX + i * 98 + i * 72, tempY, 120, 36));
            container.addActor(new SkinImage("mResIcon3" + i, container, "mineUI", "skillcard-" + i, tempX - 18 + i * 98 + i * 72, tempY - 8));
            container.addActor(new LabelActor("mLbl3" + i, container, arr[i] + "", "skinFont", "font_24", Color.WHITE, tempX + 100 + i * 98 + i * 72, tempY + 20, Align.right));
        }

        //*********************   button 설정 ***************************
        container.addActor(new TextButtonWidget(TextStore.getWord(10018), "btnMining", container, "Atlas_Common", "skinFont",
            "button_Green_OutLine", "button_Green_OutLine_Click", "button_Green_OutLine", "font_22_border", ColorUtil.rgb(241, 236, 232), ColorUtil.rgb(241, 236,
            232), 453 + 94, 219 - 75, 185, 69, 0, 17, false, new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button)
            {
                return true;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button)
            {
                // OK dismisses the progress indicator completeMining started, then detaches and
                // clears the popup.
                IndicatorManager2.instance.dismiss();
                removeMinePopUpContainer();
            }
        }));

        troopContainer.addActor(container);
    }

    /**
     * Stores the chosen tier length in seconds and starts the countdown clock now, then moves on
     * to the defence arrangement. The mine only enters the mining state once that save succeeds,
     * but the countdown is measured from this moment.
     */
    private void onTimeTierSelected(int timeTierNum) {
        // 선택한 기간과 시작 시각은 방어 병력 저장(MineTroopDataRequest)과 함께 서버로 간다
        miningTime = timeOptions[timeTierNum];
        clientMiningStartTime = TimeUtils2.currentMillis();
        removeMinePopUpContainer();
        showDefenceSetupUI();
    }

    /**
     * Called each frame on mining screen 1, and does nothing unless the mine is mining. Progress
     * is elapsed time over the full run in percent. For example, with miningTime 3600 and 900000
     * ms elapsed, the result is 900000*100/3600000 = 25. Once the remaining time reaches zero, the
     * state becomes done, progress is fixed at 100 and the buttons are rebuilt.
     */
    private void updateMiningProgress() {

        if (mineData != null && mineData.mineState == STATE_MINING) {
            // The end time is clientMiningStartTime plus miningTime in milliseconds. For example,
            // a start of 1000000 with miningTime 3600 ends at 4600000.
            long serverEnd = getCompleteTime();
            long currentTime = TimeUtils2.currentMillis();

            // 경과 시간 계산 (밀리초 단위)
            elapsedTime = currentTime - clientMiningStartTime;

            // 남은 시간 계산
            remainingTime = serverEnd - currentTime;

            // 진행률 계산 (0~100%)
            miningProgress = (int) ((elapsedTime * 100L) / (miningTime * 1000));

            // 남은 시간이 0 이하이면 완료 상태로 전환
            if (remainingTime <= 0) {
                mineData.mineState = STATE_DONE;
                miningProgress = 100;
                onMiningComplete();
            }

            // The labels are still refreshed on the tick that finishes the run. After that the
            // mining-state check stops further updates.
            refreshMiningTimer();
        }
    }

    /**
     * Rebuilds both state-dependent buttons from the current mineState. It is used when production
     * starts, finishes and is collected.
     */
    private void onMiningComplete()
    {
        removeMiningButtons();
        addMiningButtons(mainContainer);
    }

    /**
     * Both buttons are found by actor name. They must be removed before addMiningButtons adds the
     * new variants under the same names.
     */
    private void removeMiningButtons() {
        UiContainer container = mainContainer;
        container.removeFromStage("btnMining");
        container.removeFromStage("btnSetTroops");
    }

    /**
     * 채굴 버튼 생성 및 배치 (상태별 다른 버튼)
     * @param container UI 컨테이너
     */
    private void addMiningStateButton(UiContainer container, final int state) {

        // All three variants share the actor name btnMining and the position (110, 33), so
        // removeMiningButtons can remove whichever one is present. A state outside the three adds
        // no button.
        if (state == STATE_IDLE) {
            // ===== 미채굴 상태: "생산 시작" 버튼 =====
            container.addActor(new TextButtonWidget("생산 시작", "btnMining", container, "Atlas_Common", "skinFont",
                        "button_Green_OutLine", "button_Green_OutLine_Click", "button_Green_OutLine", "font_22_border", ColorUtil.rgb(241, 236, 232), ColorUtil.rgb(241, 236,
                        232), 110, 42 - 9, 185,
                        69, 0, 17, false, new InputListener() {
                @Override
                public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                    System.out.println("######## btnMining Down #########");
                    return true;
                }

                @Override
                public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                    System.out.println("######## btnMining Up #########");
                    showMiningTimeUI();
                }
            }));

        } else if (state == STATE_MINING) {
            // ===== 채굴 중 상태: "생산 중.." 버튼 (비활성) =====
            TextButtonWidget btnMining3 = new TextButtonWidget("생산 중..", "btnMining", container, "Atlas_Common", "skinFont",
                    "button_Green_OutLine", "button_Green_OutLine_Click", "button_Green_OutLine", "font_22_border", ColorUtil.rgb(241, 236, 232), ColorUtil.rgb(241, 236,
                    232), 110, 42 - 9, 185, 69, 0, 17, false, new InputListener() {
                @Override
                public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                    System.out.println("######## btnMining Down #########");
                    return true;
                }

                @Override
                public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                    System.out.println("######## btnMining Up #########");
                }
            });

            // The mining-in-progress button only shows status, so touch is turned off and it
            // cannot be tapped.
            btnMining3.disableTouch();
            container.addActor(btnMining3);

        } else if (state == STATE_DONE) {
            // ===== 채굴 완료 상태: "생산 완료" 버튼 =====
            container.addActor(new TextButtonWidget("생산 완료", "btnMining", container, "Atlas_Common", "skinFont",
                    "button_Green_OutLine", "button_Green_OutLine_Click", "button_Green_OutLine", "font_22_border", ColorUtil.rgb(241, 236, 232), ColorUtil.rgb(241, 236,
                    232), 110, 42 - 9, 185, 69, 0, 17, false, new InputListener() {
                @Override
                public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                    System.out.println("######## btnMining Down #########");
                    return true;
                }

                @Override
                public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                    System.out.println("######## btnMining Up #########");
                    // Collection goes through the server before the local state is reset.
                    completeMining();
                }
            }));
        }
    }

    private void addSetTroopsButton(UiContainer container, final int state) {
        // Adds btnSetTroops at (1040, 53). Only the idle variant opens the arrangement. The mining
        // and done variants show a message saying the arrangement is locked.
        if (state == STATE_IDLE) {
            container.addActor(new TextButtonWidget(TextStore.getWord(10028), "btnSetTroops", container, "Atlas_Common", "skinFont",
                "button_Yellow_OutLine", "button_Yellow_OutLine_Click", "button_Yellow_OutLine", "font_22_border", ColorUtil.rgb(241, 236, 232), ColorUtil.rgb(241, 236,
                232), 1040, 51 + 2, 170, 68, 0, 17, false, new InputListener() {
                @Override
                public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                    return true;
                }

                @Override
                public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                    // With miningTime at 0, the save stores the arrangement without starting
                    // production, because showDefenceSetupUI starts mining only when miningTime is
                    // above 0.
                    miningTime = 0;
                    showDefenceSetupUI();
                }
            }));
        } else if(state == STATE_MINING) {
            container.addActor(new TextButtonWidget(TextStore.getWord(10028), "btnSetTroops", container, "Atlas_Common", "skinFont",
                    "button_Yellow_OutLine", "button_Yellow_OutLine_Click", "button_Yellow_OutLine", "font_22_border", ColorUtil.rgb(241, 236, 232), ColorUtil.rgb(241, 236,
                    232), 1040, 51 + 2, 170, 68, 0, 17, false, new InputListener() {
                @Override
                public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                    return true;
                }

                @Override
                public void touchUp(InputEvent event, float x, float y, int pointer, int button) {

                    InputListener listenerConfirm = new InputListener() {

                        @Override
                        public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                            System.out.println("######## listenerConfirm Down #########");

                            return true;
                        }

                        @Override
                        public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                            System.out.println("######## listenerConfirm   btnBack Up #########");

                            // The actor is detached before the container is disposed, and the
                            // field is reset to null so the next showPopupMessage builds a fresh
                            // container.
                            messageContainer.getActor().remove();
                            messageContainer.dispose();
                            messageContainer = null;
                        }
                    };
                    // The popup's confirm button runs this listener, which closes the message.
                    showPopupMessage("자원을 생산하는 중에는 병력배치를 변경할 수\n없습니다.", listenerConfirm);
                }
            }));
        } else if(state == STATE_DONE) {
            container.addActor(new TextButtonWidget(TextStore.getWord(10028), "btnSetTroops", container, "Atlas_Common", "skinFont",
                    "button_Yellow_OutLine", "button_Yellow_OutLine_Click", "button_Yellow_OutLine", "font_22_border", ColorUtil.rgb(241, 236, 232), ColorUtil.rgb(241, 236,
                    232), 1040, 51 + 2, 170, 68, 0, 17, false, new InputListener() {
                @Override
                public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                    System.out.println("######## btnSetTroops Down #########");
                    return true;
                }

                @Override
                public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                    System.out.println("######## btnSetTroops Up #########");

                    InputListener listenerConfirm = new InputListener() {

                        @Override
                        public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                            System.out.println("######## listenerConfirm Down #########");

                            return true;
                        }

                        @Override
                        public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                            System.out.println("######## listenerConfirm   btnBack Up #########");
                            messageContainer.getActor().remove();
                            messageContainer.dispose();
                            messageContainer = null;
                        }
                    };
                    showPopupMessage("생산된 자원을 수거하기 전에는 병력배치를\n변경할 수 없습니다.", listenerConfirm);
                }
            }));
        }
    }

    /**
     * Builds a modal message directly on the stage: a blurred full-screen backdrop, a panel, the
     * message label and one confirm button that runs the given listener. Actors are added back to
     * front, so the label and button draw over the panels. The new container replaces the
     * messageContainer reference.
     */
    private void showPopupMessage(String msg, InputListener listener) {
        messageContainer = new UiContainer(stage, "containerPopupMessage");

        messageContainer.setBounds(0,0,1280,730);
        SkinImage background1 = new SkinImage("backgroundBlur", messageContainer, "Atlas_Common", "background_Blur", 0, 0, 1280, 730);
        SkinImage panelBase = new SkinImage("panelBase", messageContainer, "Atlas_Common", "bg_Base_Popup02", 640 -270 , 252, 540, 226);
        SkinImage panelBack = new SkinImage("panelBack", messageContainer, "Atlas_Common", "bg_Box06", 640 - 260, 330 - 2, 520, 140);

        TextButtonWidget confirmButton = new TextButtonWidget(TextStore.getWord(10018), "btnDialog1", messageContainer, "Atlas_Common", "skinFont", "button_Red_OutLine",
                "button_Red_OutLine_Click", "button_Red_OutLine", "font_22_border", ColorUtil.rgb(241, 236, 232), ColorUtil.rgb(241, 236, 232), 640 - 80, 260, 160, 70, 0, 17, false,
                listener);
        LabelActor screen2Lable = new LabelActor("lableScreen2", messageContainer, msg, "skinFont", "font_22", ColorUtil.rgb(233, 200, 169), 640, 392, 5);

        messageContainer.addActor(background1);
        messageContainer.addActor(panelBase);
        messageContainer.addActor(panelBack);
        messageContainer.addActor(confirmButton);
        messageContainer.addActor(screen2Lable);
    }

    /**
     * Chooses the button pair for mineData.mineState. When the state is done, progress is also
     * forced to 100, because updateMiningProgress does not run in that state and the gauge would
     * otherwise keep its old value.
     */
    private void addMiningButtons(UiContainer container)
    {
        if(mineData.mineState == STATE_DONE)
        {
            miningProgress = 100;
            addMiningStateButton(container, STATE_DONE);
            addSetTroopsButton(container, STATE_DONE);
        }
        else if(mineData.mineState == STATE_IDLE)
        {
            addMiningStateButton(container, STATE_IDLE);
            addSetTroopsButton(container, STATE_IDLE);
        } else if(mineData.mineState == STATE_MINING) {
            addMiningStateButton(container, STATE_MINING);
            addSetTroopsButton(container, STATE_MINING);
        }
    }

    /**
     * Opens the defence troop arrangement. When it closes, the defence deck is saved to the server
     * along with miningTime. The battle type and troop list are set before the screen is
     * constructed so it opens on the defence deck.
     */
    public void showDefenceSetupUI() {
        Logger.log(">> moveToDefenceSetupUI()");

        // 배치 화면이 닫히면 방어 병력 배치를 서버에 저장
        TroopsArrangementScreen.ArrangementCallback onC = new TroopsArrangementScreen.ArrangementCallback() {
            @Override
            public void onDone()
            {
                Logger.log("<<< MMineCanvas >>>    MTroopsArrangementUI.OnCloseListener   onClose()");

                BattleArrangement manager = BattleArrangement.getInstance();
                // [troop serial, troop id] per slot of the defence deck; an empty slot has serial -1.
                // The arrangement holds no minion or tower slots, so those lists stay empty.
                int[] troopSlots = new int[manager.currentTroops.size() * 2];
                for (int i = 0; i < manager.currentTroops.size(); i++) {
                    // Each slot contributes its troop serial and troop code as a pair. The cast
                    // keeps only the int part of uniqueId.
                    troopSlots[i * 2] = (int) manager.currentTroops.get(i).uniqueId;
                    troopSlots[i * 2 + 1] = manager.currentTroops.get(i).characterCode;
                }
                int[] minionSlots = new int[0];
                int[] towerSlots = new int[0];

                String strTroopID = "";
                String strArrangeIndex = "";
                String strIIndex = "";
                // Only filled slots, meaning serial above -1, are written. Each value is followed
                // by "|". For example, serials [12, -1, 30] with codes [101, 0, 205] give
                // strTroopID "101|205|", strIIndex "12|30|" and strArrangeIndex "0|2|".
                for (int i = 0; i < troopSlots.length / 2; i++) {
                    int iIndex = troopSlots[i * 2];
                    if (iIndex > -1) {
                        strTroopID = strTroopID + troopSlots[i * 2 + 1] + "|";
                        strIIndex = strIIndex + iIndex + "|";
                        strArrangeIndex = strArrangeIndex + i + "|";
                    }
                }
                System.out.println("strTroopID=" + strTroopID);
                System.out.println("strIIndex=" + strIIndex);
                System.out.println("strArrangeIndex=" + strArrangeIndex);

                String strTroopIDMinion = "";
                String strArrangeIndexMinion = "";
                String strIIndexMinion = "";
                // The minion and tower arrays have length 0, so these loops run zero times and
                // their strings are sent empty.
                for (int i = 0; i < minionSlots.length / 2; i++) {
                    int iIndex = minionSlots[i * 2];
                    if (iIndex > -1) {
                        strTroopIDMinion = strTroopIDMinion + minionSlots[i * 2 + 1] + "|";
                        strIIndexMinion = strIIndexMinion + iIndex + "|";
                        strArrangeIndexMinion = strArrangeIndexMinion + i + "|";
                    }
                }
                System.out.println("strTroopID_minion=" + strTroopIDMinion);
                System.out.println("strIIndex_minion=" + strIIndexMinion);
                System.out.println("strArrangeIndex_minion=" + strArrangeIndexMinion);

                String strTroopIDTower = "";
                String strArrangeIndexTower = "";
                String strIIndexTower = "";
                for (int i = 0; i < towerSlots.length / 2; i++) {
                    int iIndex = towerSlots[i * 2];
                    if (iIndex > -1) {
                        strTroopIDTower = strTroopIDTower + towerSlots[i * 2 + 1] + "|";
                        strIIndexTower = strIIndexTower + iIndex + "|";
                        strArrangeIndexTower = strArrangeIndexTower + i + "|";
                    }
                }
                System.out.println("strTroopID_tower=" + strTroopIDTower);
                System.out.println("strIIndex_tower=" + strIIndexTower);
                System.out.println("strArrangeIndex_tower=" + strArrangeIndexTower);

                MineTroopDataRequest request = new MineTroopDataRequest();
                request.setMineTroopData(-1, 8, miningTime, strTroopID, strIIndex, strArrangeIndex, strTroopIDMinion, strIIndexMinion, strArrangeIndexMinion,
                        strTroopIDTower, strIIndexTower, strArrangeIndexTower);
                request.setOnNetworkResultListener(new ResponseCallback() {
                    @Override
                    public void onComplete(DtoResponse response) {
                        if (NetworkQueue.isFailed(response)) {
                            IndicatorManager2.instance.dismiss();
                            PopupManager.instance.showResponseDialog(response, null, 0, 0);
                        }
                        else {
                            // Moves the tutorial from step 10 to 20 and adds quest 12, but only
                            // while that quest is incomplete and the previous step was reached.
                            if (!QuestManager.isCompleteQuest(12) && tutorialStep == 10) {
                                tutorialStep = 20;
                                QuestManager.addQuest(new Quest(12));
                            }
                            // The arrangement panel is refreshed on every successful save, whether
                            // or not production starts.
                            refreshArrangementPanel();
                            // 기간을 고른 저장이면 생산이 시작된다 (채굴 완료 때처럼 버튼을 다시 만든다)
                            if (miningTime > 0) {
                                mineData.mineState = STATE_MINING;
                                mineData.miningTime = miningTime; // what the completion pays by (getMiningAmountRaw)
                                // Rebuilds the buttons into their mining variants. From now on,
                                // updateMiningProgress ticks against the start time that
                                // onTimeTierSelected recorded.
                                onMiningComplete();
                            }
                        }
                    }
                });
                NetworkQueue.enqueue(request);
            }
        };

        // Battle type and troop list must be set before TroopsArrangementScreen is created,
        // because the screen is built for the defence type passed here.
        BattleArrangement.battleType = BattleArrangement.TYPE_MINE_DEFENCE;
        arrangementManager.selectTroopList(BattleArrangement.TYPE_MINE_DEFENCE);
        TroopsArrangementScreen mTroopsArrangementUI = new TroopsArrangementScreen(BattleArrangement.TYPE_MINE_DEFENCE, 0.8F);
        mTroopsArrangementUI.setCallback(onC);
    }

    /**
     * 채굴 완료
     */
    private void completeMining() {

        // Two chained server calls: MineCompleteRequest, then an inventory update with the two
        // produced amounts. Only when both succeed is the popup shown and the mine reset to idle.
        // Either failure dismisses the indicator and shows a response dialog, leaving the state
        // unchanged.
        Logger.log("@@ MMineCanvas  completeMining @@");
        IndicatorManager2.instance.show();
        MineCompleteRequest request = new MineCompleteRequest();
        request.setOnNetworkResultListener(new ResponseCallback() {
            @Override
            public void onComplete(DtoResponse response) {
                if (NetworkQueue.isFailed(response))
                {
                    IndicatorManager2.instance.dismiss();
                    PopupManager.instance.showResponseDialog(response, null, 0, 0);
                }
                else
                {
                    ResponseCallback callback = new ResponseCallback() {
                        @Override
                        public void onComplete(DtoResponse response) {
                            if (NetworkQueue.isFailed(response)) {
                                IndicatorManager2.instance.dismiss();
                                PopupManager.instance.showResponseDialog(response, null, 0, 0);
                            }
                            else {
                                InventoryManager.setChangedItemList((ResChangedItemList) response);
                                Logger.log("@@ >>>> 333");
                                // The popup is built before mineState becomes idle, because
                                // getMiningAmount returns 0 for any state other than done.
                                showMiningCompleteUI();

                                mineData.mineState = STATE_IDLE;
                                miningProgress = 0;
                                onMiningComplete();
                                // Resetting to idle rebuilds the idle buttons and zeros the
                                // produced labels. Progress 0 empties the gauge.
                                resetMiningAmounts();

                                IndicatorManager2.instance.dismiss();
                            }
                        }
                    };

                    // The raw lookups read production over mineData.miningTime whatever the state.
                    // The first item is logged as FOOD and carries resource id 4. The second is
                    // logged as GOLD and carries id 5.
                    int food = getMiningAmountRaw(4);
                    int gold = getMiningAmountRaw(5);
                    Logger.log("------>> food=" + food + " gold=" + gold);

                    ArrayList<ChangedItem> changedItemList = new ArrayList<ChangedItem>();
                    ChangedItem mChangedItem1 = new ChangedItem();
                    mChangedItem1.iIndex = 0;
                    mChangedItem1.type_ = 1009;
                    mChangedItem1.item_id = 0;
                    mChangedItem1.itemCount = food;
                    mChangedItem1.logLocation = "STRONGHOLD_COMPLETE_MINING";
                    mChangedItem1.logAction = "STRONGHOLD_COMPLETE_MINING";
                    mChangedItem1.logTarget = "FOOD";
                    changedItemList.add(mChangedItem1);
                    ChangedItem mChangedItem2 = new ChangedItem();
                    mChangedItem2.iIndex = 0;
                    mChangedItem2.type_ = 1006;
                    mChangedItem2.item_id = 0;
                    mChangedItem2.itemCount = gold;
                    mChangedItem2.logLocation = "STRONGHOLD_COMPLETE_MINING";
                    mChangedItem2.logAction = "STRONGHOLD_COMPLETE_MINING";
                    mChangedItem2.logTarget = "GOLD";
                    changedItemList.add(mChangedItem2);

                    InventoryManager.addItemList(changedItemList, callback);
                }
            }
        });
        NetworkQueue.enqueue(request);
    }

    /**
     * 채굴 진입: 서버에서 요새 데이터를 받아온다.
     */
    public void loadMineData() {
        // Clearing mineData first makes getCompleteTime return 0 and stops updateMiningProgress
        // until the response arrives. On success the static timing fields are copied from the
        // server data and the troop load follows. On failure mineData stays null and the mining
        // screen is not built.
        mineData = null;

        MineRequest request = new MineRequest();
        request.setOnNetworkResultListener(new ResponseCallback() {
            @Override
            public void onComplete(DtoResponse response) {
                if (NetworkQueue.isFailed(response))
                {
                    IndicatorManager2.instance.dismiss();
                    PopupManager.instance.showResponseDialog(response, null, 0, 0);
                }
                else {
                    ResMineData data = (ResMineData) response;
                    removeMinePopUpContainer();
                    // After this point, clientMiningStartTime and miningTime mirror the server
                    // record, so a run started earlier continues its countdown.
                    MineCanvas.mineData = data.getData();

                    int miningState = MineCanvas.mineData.mineState;

                    MineCanvas.clientMiningStartTime = MineCanvas.mineData.clientMiningStartTime;
                    MineCanvas.miningTime = MineCanvas.mineData.miningTime;

                    Logger.log("=== loadingServerMineData() ===  mineData=" + MineCanvas.mineData + " clientMiningStartTime=" + MineCanvas.clientMiningStartTime + " miningTimeC=" + MineCanvas.miningTime +
                        " mineState=" + miningState + " miningDuration=" + MineCanvas.miningTime);
                    // The troop data must arrive before the main screen is built, so the screens
                    // are chained: mine data, then troops, then showMiningMainContainer.
                    loadTroopData();
                }
            }
        });
        NetworkQueue.enqueue(request);
    }

    /**
     * Second step of the load chain. It applies the troop response, resets BuildTimer, removes any
     * popup and builds mining screen 1. On the first load it can also start the tutorial.
     */
    private void loadTroopData() {
        MineTroopRequest mineTroopRequest = new MineTroopRequest();
        mineTroopRequest.setOnNetworkResultListener(new ResponseCallback() {
            @Override
            public void onComplete(DtoResponse response) {
                if (NetworkQueue.isFailed(response))
                {
                    IndicatorManager2.instance.dismiss();
                    PopupManager.instance.showResponseDialog(response, null, 0, 0);
                }
                else {
                    ((ResMineTroopData) response).setData();

                    // BuildTimer is reset before the main screen reads hourly and produced amounts
                    // from it.
                    BuildTimer.getInstance().reset();

                    removeMinePopUpContainer();
                    showMiningMainContainer();

                    // Only while tutorialStep is 0. Moving it to 10 ensures the tutorial is
                    // started once, and lets the defence save advance it further.
                    if (!isTutorialDone() && tutorialStep == 0) {
                        tutorialStep = 10;
                        Logger.log("SSSSSSSSSSSSSSSSSSSSSSddddddddddddddSSSSSSSSSSSSSSSSS tutorialStep=" + tutorialStep);
                        TutorialManager.Next();
                    }
                }
            }
        });
        NetworkQueue.enqueue(mineTroopRequest);
    }

    /**
     * 채광 완료 시간 조회
     */
    public static long getCompleteTime() {
        // Returns the end of the run in milliseconds, or 0 when no mine data is loaded.
        // miningTime*1000 is int arithmetic. The largest tier, 36000 seconds, gives 36000000,
        // which fits.
        long serverEndtime;
        if (mineData == null) {
            Logger.log("getCompleteTime(),     null!!!!!!!!!!!!!!!!!!!!!!!!!!!!");
            serverEndtime = 0L;
        } else {
            serverEndtime = clientMiningStartTime + (miningTime * 1000);
        }

        return serverEndtime;
    }

    /**
     * Detaches the popup container from troopContainer and clears its children, so the next popup
     * builds from empty. Each show method attaches the container again.
     */
    private void removeMinePopUpContainer() {
        Logger.log("removeMinePopUpContainer");

        // 현재 상위 컨테이너 포함 삭제...
        popUpContainer.getActor().remove();
        popUpContainer.removeAll();
    }

    private boolean isTutorialDone()
    {
        return false;
    }

    /**
     * The full-screen mining background belongs to troopContainer, so it sits under every child
     * container.
     */
    private void showMiningBackground() {
        UiContainer container = troopContainer;

        container.addActor(new SkinImage("backgroundMain", container, "mineUI", "bg", 0, 0, 1280, 730));
    }

    private void createContainers()
    {
        // troopContainer is created first because every other container is created as its child.
        // The VS sub containers are children of vsContainer. All of them cover 1280 by 730.
        troopContainer = new UiContainer(stage, "troopContainer");
        troopContainer.setBounds(0, 0, 1280, 730);

        popUpContainer = new UiContainer(troopContainer, "containerMinePopUp");
        popUpContainer.setBounds(0, 0, 1280, 730);

        mainContainer = new UiContainer(troopContainer, "containerMineMain");
        mainContainer.setBounds(0, 0, 1280, 730);

        attackMainContainer = new UiContainer(troopContainer, "containerMineAttackMain");
        attackMainContainer.setBounds(0, 0, 1280, 730);

        vsContainer = new UiContainer(troopContainer, "containerVS");
        vsContainer.setBounds(0, 0, 1280, 730);
        // The VS container starts hidden. setupVsArrangement shows it and its back listener hides
        // it again.
        vsContainer.setVisible(false);

        vsSubTopContainer = new UiContainer(vsContainer, "containerVSSubTop");
        vsSubTopContainer.setBounds(0, 0, 1280, 730);
        vsSubBottomContainer = new UiContainer(vsContainer, "containerVSSubBottom");
        vsSubBottomContainer.setBounds(0, 0, 1280, 730);
    }

    public void loadAssets()
    {
        // The mineUI atlas is loaded by this class and later disposed in disposeCanvas. The other
        // atlases come from AssetLoadManager and are only registered as skins here.
        atlas = new TextureAtlas(FileUtils.resolveFile("mUI/mineUI"));
        atlasManager = SkinManager.getInstance();
        atlasManager.addSkinWithAtlas("Atlas_Common", AssetLoadManager.getTextureAtlas("uiImgCommon/Atlas_Common.atlas"));
        atlasManager.addSkinWithAtlas("itemIcon", AssetLoadManager.getTextureAtlas("uiImgItem/itemIcon"));
        atlasManager.addSkinWithAtlas("troopMainBG", AssetLoadManager.getTextureAtlas("uiImgBG/Atlas_TroopMainBG"));

        atlasManager.addSkin("mineUI");
        atlasManager.addAtlasRegions("mineUI", atlas);

        // Fonts are registered under the skinFont resource names that the labels and buttons above
        // look up, such as font_18, font_22 and font_22_border.
        BitmapFont font = AssetLoadManager.getSizedFont(22, "GodoM");
        atlasManager.addResource("skinFont", "font_22", font);

        BitmapFont font2 = AssetLoadManager.getSizedFont(24, "GodoM");
        atlasManager.addResource("skinFont", "font_24", font2);

        BitmapFont font3 = AssetLoadManager.getSizedFont(18, "GodoM");
        atlasManager.addResource("skinFont", "font_18", font3);

        BitmapFont font24_border = AssetLoadManager.getSizedBorderFont(24, "GodoM", 2, Color.BLACK);
        atlasManager.addResource("skinFont", "font_24_border", font24_border);

        BitmapFont font22_border = AssetLoadManager.getSizedBorderFont(22, "GodoB", 2, Color.BLACK);
        atlasManager.addResource("skinFont", "font_22_border", font22_border);
    }

    private void initEmpty()
    {
    }

    /**
     * The overridden act runs the normal stage update and then updateCanvasState, so mining ticks
     * and VS layout polling happen once per frame. The stage is pushed under the name
     * "MMineCanvas", which disposeCanvas later destroys. Containers must exist before showScreen
     * adds actors to them.
     */
    public void createStage(int currentIdx) {
        stage = new Stage(MainGame.getInstance().createViewport())
        {
            @Override
            public void act()
            {
                super.act();
                updateCanvasState();
                if(++frameCounter > 100000)
                    frameCounter = 100;
            }
        };
        StageManager.pushStage(stage, "MMineCanvas");
        frameCounter = 0;
        createContainers();
        showScreen(currentIdx);
    }

    /**
     * Switches screens by index. Each branch first sets pendingState to PHASE_NONE. Screen 0 shows
     * the entry popup, screen 1 starts the mine data load, and screen 2 removes the popup and
     * shows the attack container. Any other index changes nothing.
     */
    private void showScreen(int index)
    {
        Logger.log(">> screen=" + index);

        if (index == STAGE_NONE)
        {
            currentScreen = index;
            pendingState = PHASE_NONE;
            if (currentScreen == 1) removeMineMainContainer();
            if (currentScreen == 2) removeAttackMainContainer();

            showPopUpContainer();
        }
        else if (index == STAGE_ONE)
        {
            currentScreen = index;
            pendingState = PHASE_NONE;
            loadMineData();
        }
        else if (index == STAGE_TWO)
        {
            currentScreen = index;
            pendingState = PHASE_NONE;
            removeMinePopUpContainer();
            showAttackMainContainer();
        }
    }

    private void setMainVisible(boolean visibleState)
    {
        mainContainer.setVisible(visibleState);
    }

    private void setVsVisible(boolean visibleState)
    {
        vsContainer.setVisible(visibleState);
    }

    private void showSetTroopsPanel()
    {
        // When the troop arrangement closes, the old VS panel and both sub containers are cleared
        // and the VS screen is rebuilt against the same remembered enemy with the new deck.
        TroopsArrangementScreen.ArrangementCallback onC = new TroopsArrangementScreen.ArrangementCallback() {
            @Override
            public void onDone()
            {
                Logger.log("MTroopsArrangementUI.OnCloseListener   onClose()");
                vsContainer.remove("panelVS");

                vsSubTopContainer.removeAll();
                vsSubBottomContainer.removeAll();

                showVsTroops(selectedEnemyData);
            }
        };

        TroopsArrangementScreen mTroopsArrangementUI = new TroopsArrangementScreen(BattleArrangement.battleType, 1.0F);
        mTroopsArrangementUI.setCallback(onC);
    }

    private void showSetTankPanel()
    {
        // Same rebuild as after troop arrangement, triggered when the tank manager closes.
        TroopManager.Callback callback = new TroopManager.Callback()
        {
            @Override
            public void onDone() {
                Logger.log("MTroopsManager.OnCloseListener   onClose()");

                vsContainer.remove("panelVS");

                vsSubTopContainer.removeAll();
                vsSubBottomContainer.removeAll();

                showVsTroops(selectedEnemyData);
            }
        };

        new TroopTankManager().setListener(callback);
    }

    /**
     * Mining ticks run only on screen 1 after its build has finished. On the VS screen,
     * pendingState moves from PHASE_ACTIVE to PHASE_READY once updateSlotPositions reports
     * PHASE_READY.
     */
    private void updateCanvasState() {
        if (currentScreen == STAGE_ONE && pendingState == PHASE_READY) {
            updateMiningProgress();
        }
        if (currentScreen == 3 && pendingState == PHASE_ACTIVE
                && arrangementManager.updateSlotPositions(troopContainer, vsSubTopContainer, vsSubBottomContainer, vsContainer) == PHASE_READY)
        {
            // 전투셋팅 완료
            pendingState = PHASE_READY;
        }
    }

    private void returnToWorldCanvas() {
        Logger.log("returnToWorldCanvas   WorldCanvasResoureRemoved=" + WorldMapCanvas.isLoading);
    }

    /**
     * The mineUI skin is removed before its atlas is disposed, because the skin holds regions from
     * that atlas. The shared skins registered in loadAssets are left in place.
     */
    public void disposeCanvas() {
        atlasManager.removeSkin("mineUI");
        atlas.dispose();
        StageManager.destroyStageNamed("MMineCanvas");
    }


    /**
     * After disposal, a new world map canvas is created at index 0 only if
     * WorldMapCanvas.isLoading is true.
     */
    public void closeCanvas() {
        disposeCanvas();
        Logger.log("!!!!!!!!!!!!!!!!!!!!!!!!!!!   MMineCanvas.close()   MWorldCanvas.WorldCanvasResoureRemoved=" + WorldMapCanvas.isLoading);
        if(WorldMapCanvas.isLoading) new WorldMapCanvas(0);
    }

    /**
     * Order matters: assets are loaded before createStage because showScreen builds actors that
     * look up the skins and fonts. instance is set first so getInstance works during setup.
     */
    private void initCanvas(int index) {
        instance = this;
        arrangementManager = BattleArrangement.getInstance();
        StageMissionManager.getInstance().selectStage(-1);
        currentScreen = STAGE_NONE;
        loadAssets();
        initEmpty();
        createStage(index);
    }

    /**
     * Tutorial step after showDefenceSetupUI: selects the first troop row of the defence setup.
     */
    public void selectStronghold() {
        // Relies on TroopsArrangementScreen having a current instance, which showDefenceSetupUI
        // creates.
        TroopsArrangementScreen.getInstance().selectRow(0);
    }

    /**
     * Returns the most recently constructed canvas, or null before the first one exists.
     */
    public static MineCanvas getInstance() {
        return instance;
    }

    /**
     * Callback types held by the listener fields and set through the four setters near the top of
     * the class.
     */
    public interface OnTimeSelectListener {
        public void onTimeSelect(int index);
    }

    public interface OnIndexListener {
        public void onIndex(int index);
    }

    public interface OnRefreshListener {
        public void onRefresh();
    }

    public interface OnEventListener {
        public void onEvent();
    }

}
