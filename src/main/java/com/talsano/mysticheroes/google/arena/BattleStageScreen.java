/*
 * Builds the pre-battle screen that shows the player's troops against the stage's enemies and
 * routes the player to battle, back to stage info, or to the troop summon and merge flows. The
 * constructor calls initScreen, which picks the normal or guest-hero troop list. If that list is
 * valid it loads fonts and the background atlas, pushes a stage named "MStageCanvas", and calls
 * onTick. onTick builds the enemy list and passes it, with four click listeners, to
 * BattleArrangement.buildBattleUI. Each frame the stage's act drives slot animation through
 * updateBattleState using the shared phase and state fields. Every exit path disposes the
 * containers and destroys "MStageCanvas" before moving on.
 */
package com.talsano.mysticheroes.google.arena;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.talsano.mysticheroes.google.GameConfig2;
import com.talsano.mysticheroes.google.MainGame;
import com.talsano.mysticheroes.google.StageMissionManager;
import com.talsano.mysticheroes.google.achievement2.IndicatorManager2;
import com.talsano.mysticheroes.google.achievement2.PopupManager;
import com.talsano.mysticheroes.google.achievement2.StageManager;
import com.talsano.mysticheroes.google.assets.AssetLoadManager;
import com.talsano.mysticheroes.google.data.text.TextStore;
import com.talsano.mysticheroes.google.dialog.MessageDialog3;
import com.talsano.mysticheroes.google.input.NamedAction;
import com.talsano.mysticheroes.google.itemui.CharacterData;
import com.talsano.mysticheroes.google.network.NetworkQueue;
import com.talsano.mysticheroes.google.network.ResponseCallback;
import com.talsano.mysticheroes.google.network.response.DtoResponse;
import com.talsano.mysticheroes.google.network.response.stage.ResStageStartCombat;
import com.talsano.mysticheroes.google.arena.popup.TroopManager;
import com.talsano.mysticheroes.google.popup.TroopTankManager;
import com.talsano.mysticheroes.google.resource.UserResources;
import com.talsano.mysticheroes.google.stage.BattleStageManager;
import com.talsano.mysticheroes.google.ui3.BattleArrangement;
import com.talsano.mysticheroes.google.ui3.SkinImage;
import com.talsano.mysticheroes.google.ui3.SkinManager;
import com.talsano.mysticheroes.google.ui3.UiContainer;
import com.talsano.mysticheroes.google.ui3.UnitWidget;

import java.util.ArrayList;

public class BattleStageScreen implements ActionCallback {
    protected CloseListener closeListener;
    public ResultListener resultListener;
    public SelectListener selectListener;
    protected StepListener stepListener;
    protected BattleStageScreen.IndexListener indexListener;
    SkinManager assetManager;
    private Stage stage;
    private UiContainer troopContainer;
    private UiContainer containerVS;
    private UiContainer containerVSSubTop;
    private UiContainer containerVSSubBottom;
    /**
     * Incremented on every act and wrapped back to 100 once it passes 100000, so it never
     * overflows; for example 100001 becomes 100.
     */
    private int frameCount;
    /**
     * Set to 3 in buildTroopSelection; updateBattleState does nothing unless it equals 3, the same
     * value as PHASE_RESULT.
     */
    private int phase;
    /**
     * Becomes 1 (the STATE_READY value) once the battle UI is built, and 10 (the STATE_COMPLETE
     * value) when slot positioning reports completion; after that updateBattleState stops calling
     * the controller.
     */
    private int state;
    private BattleArrangement battleController;
    private static final int STATE_READY = 1;
    private static final int STATE_COMPLETE = 10;
    /**
     * Assigned at the start of initScreen and reset to null when the troop list is invalid, so
     * getInstance can return null.
     */
    private static BattleStageScreen instance;
    public static final int PHASE_NONE = 0;
    public static final int PHASE_SETUP = 1;
    public static final int PHASE_FIGHT = 2;
    public static final int PHASE_RESULT = 3;

    public BattleStageScreen(int callback) {
        initScreen(callback);
    }

    public interface CloseListener {
        void onClose();
    }

    public interface SelectListener {
        void onSelect(int value);
    }

    public interface StepListener {
        void onStep(int value);
    }

    public interface IndexListener {
        void onIndex(int value);
    }

    public interface ResultListener {
        void onResult();
    }

    /**
     * Same teardown as a successful battle start: fonts and containers are released before both
     * named stages are destroyed and the scene is reset.
     */
    public void leaveBattle() {

        this.disposeContainers();

        StageManager.destroyStageNamed("MStageCanvas");
        StageManager.destroyStageNamed("MTroopsArrangementUI");

        MainGame.getInstance().resetScene(false);

    }

    /**
     * Delegates to openSummonFlow, which destroys this screen's stage and containers before
     * opening the arrangement screen.
     */
    public void showTroopSelection() {
        this.openSummonFlow();
    }

    public void setCloseListener(BattleStageScreen.CloseListener listener) {
        this.closeListener = listener;
    }

    public void setStepHandler(BattleStageScreen.SelectListener listener) {
        this.selectListener = listener;
    }

    public void setStepListener(BattleStageScreen.StepListener listener) {
        this.stepListener = listener;
    }

    public void setIndexListener(BattleStageScreen.IndexListener listener) {
        this.indexListener = listener;
    }

    public void setSelectListener(BattleStageScreen.ResultListener listener) {
        this.resultListener = listener;
    }

    @Override
    public void onTick() {
        // The restriction check runs on the current troops; the enter listener later reads
        // StageMissionManager.restrictionState and blocks entry when it is -10.
        ArrayList<CharacterData> troops = this.battleController.currentTroops;
        StageMissionManager.getInstance().validateRestrictions(troops);

        int[][] enemyInfo;
        ArrayList<CharacterData> enemies = new ArrayList<>();
        int stageId = GameConfig2.stageId;
        int questMode = GameConfig2.questMode;

        // As the loop reads it, each row holds character id, star count, grade and level at
        // indices 0 to 3.
        enemyInfo = BattleStageManager.getInstance().getEnemyInfo(stageId, "quest");

        // Walks the rows from last to first, so the enemy list is in reverse row order and row 0
        // ends up last; that row is the only one with favorite set to true. With three rows, the
        // list order is rows 2, 1, 0.
        for(int i = enemyInfo.length - 1; i > -1; --i) {
            int characterId = enemyInfo[i][0];
            CharacterData enemy = new CharacterData(characterId);
            enemy.favorite = false;
            if(i == 0) {
                enemy.favorite = true;
            }

            enemy.characterCode = enemyInfo[i][0];
            int bonusStars = 0;
            // When questMode is above 1, initStage runs once per enemy inside the loop, and
            // stageInfo[6] is added to every enemy's stars. For example, row stars 3 plus
            // stageInfo[6] of 2 gives starCount 5; with questMode 0 or 1 the bonus stays 0.
            if(questMode > 1) {
                BattleStageManager.getInstance().initStage(stageId, "quest");
                bonusStars = BattleStageManager.resultStage.stageInfo[6];
            }

            enemy.starCount = bonusStars + enemyInfo[i][1];
            enemy.grade = enemyInfo[i][2];
            enemy.level = enemyInfo[i][3];
            enemies.add(enemy);
        }

        this.buildTroopSelection(this.battleController.currentTroops, enemies);
    }

    @Override
    public final void onFinish() {

    }

    /**
     * Setting phase to 3 here, and state to 1 after the UI is built, is what lets the stage's act
     * start animating slots on the next frame.
     */
    private void buildTroopSelection( ArrayList<CharacterData> troops, ArrayList<CharacterData> enemies) {
        this.phase = 3;

        // Each listener first checks that "MStageCanvas" is the top stage; while another stage is
        // pushed above it, a click only prints a log line.
        ClickListener enterListener = new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                if(!StageManager.isTopStage("MStageCanvas")){
                    System.out.println("(XXXXXXXXXXXXXX) MStageCanvas is not Top");
                }else{
                    System.out.println("(TOP) MStageCanvas is Top");

                    // Checks run in order. A restriction state of -10 shows message 43005 and
                    // stops. Otherwise, when lastStageID is below 10, lastDifficulty is below 1
                    // and an SN is selected, a confirmation dialog runs startBattle on confirm;
                    // for example, stage 5 at difficulty 0 takes this branch. Only in the
                    // remaining case is the inventory status checked.
                    if(StageMissionManager.getInstance().restrictionState == -10) {
                        MessageDialog3 dialog = new MessageDialog3();
                        String message = TextStore.getMessageInfo(43005);
                        dialog.show(message);
                    } else if(BattleStageManager.lastStageID < 10 && BattleStageManager.lastDifficulty < 1 && BattleArrangement.getInstance().hasSelectedSN()) {
                        // Confirming this dialog calls startBattle directly; the inventory check
                        // in the later branch is not reached on this path.
                        com.talsano.mysticheroes.google.ui3.ActionCallback onConfirm = new com.talsano.mysticheroes.google.ui3.ActionCallback() {
                            @Override
                            public void run() {
                                BattleStageScreen.this.startBattle();
                            }
                        };
                        MessageDialog3 dialog = new MessageDialog3();
                        String message = TextStore.getMessageInfo(43019);
                        dialog.show(message, true, onConfirm, null, TextStore.getWord(10099), TextStore.getWord(10100), false, 520, 275);
                    } else {
                        // Any status other than "OK" is itself shown as the dialog text, and its
                        // confirm button opens TroopManager; only "OK" starts the battle straight
                        // away.
                        String invenStatus = BattleStageManager.isFullInven_battleDaily();
                        if(!invenStatus.equals("OK")) {
                            com.talsano.mysticheroes.google.ui3.ActionCallback onConfirm = new com.talsano.mysticheroes.google.ui3.ActionCallback() {
                                @Override
                                public void run() {
                                    // The indicator wraps the TroopManager construction, so it is
                                    // visible only while that constructor runs.
                                    IndicatorManager2.instance.show();
                                    new TroopManager(0, false);
                                    IndicatorManager2.instance.dismiss();
                                }
                            };
                            MessageDialog3 dialog = new MessageDialog3();
                            dialog.show(invenStatus, true, onConfirm, null, TextStore.getWord(200), TextStore.getWord(10018), false, 520, 275);
                        } else {
                            BattleStageScreen.this.startBattle();
                        }
                    }

                }
            }
        };
        // Resets the auto-restart counter in both BattleStageManager and BattleResultScreen before
        // going back to stage info, matching the back-key handler registered in createStage.
        ClickListener backListener = new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                if(!StageManager.isTopStage("MStageCanvas")){
                    System.out.println("(XXXXXXXXXXXXXX) MStageCanvas is not Top");
                }else {
                    System.out.println("(TOP) MStageCanvas is Top");
                    IndicatorManager2.instance.createContainer();
                    BattleStageManager.nAutoRestartNum = 0;
                    BattleResultScreen.resetAutoRestart();
                    BattleStageScreen.this.retryBattle();
                    IndicatorManager2.instance.hide();
                }
            }
        };
        // The indicator container is created before, and hidden after, the flow switch, which runs
        // synchronously inside the click.
        ClickListener summonListener = new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                if(!StageManager.isTopStage("MStageCanvas")){
                    System.out.println("(XXXXXXXXXXXXXX) MStageCanvas is not Top");
                }else {
                    System.out.println("(TOP) MStageCanvas is Top");

                    IndicatorManager2.instance.createContainer();
                    BattleStageScreen.this.openSummonFlow();
                    IndicatorManager2.instance.hide();
                }
            }
        };
        ClickListener mergeListener = new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                if(!StageManager.isTopStage("MStageCanvas")){
                    System.out.println("(XXXXXXXXXXXXXX) MStageCanvas is not Top");
                }else {
                    System.out.println("(TOP) MStageCanvas is Top");

                    IndicatorManager2.instance.createContainer();
                    BattleStageScreen.this.openMergeFlow();
                    IndicatorManager2.instance.hide();
                }
            }
        };
        // Listeners are passed in the order enter, summon, merge, back, together with the stage
        // and all four containers the controller draws into.
        this.battleController.buildBattleUI(troops, enemies, this.stage, this.troopContainer, this.containerVS, this.containerVSSubTop, this.containerVSSubBottom, "전투 입장", enterListener, summonListener, mergeListener, backListener, 0);
        this.state = 1;
    }


    /**
     * The indicator stays up from here until the server response arrives, and is dismissed on both
     * the failure and success paths.
     */
    private void startBattle() {

        IndicatorManager2.instance.show();

        // An auto-restart count of exactly 1 is cleared before being stored, so 1 becomes 0, while
        // a value such as 3 is stored unchanged.
        if(BattleStageManager.nAutoRestartNum == 1) {
            BattleStageManager.nAutoRestartNum = 0;
        }

        BattleStageManager.setAutoRestartNum(BattleStageManager.nAutoRestartNum);
        int selectedDifficulty = BattleStageManager.selectedDifficulty;
        int selectedStageNo = BattleStageManager.selectedStageNo;
        // The request is asynchronous, and this screen stays alive until the callback decides
        // whether to tear it down.
        BattleStageManager.requestStageStartCombat(selectedDifficulty, selectedStageNo, new ResponseCallback() {
            @Override
            public void onComplete(DtoResponse response) {

                // On failure, status "USER:5030" gets its own message 100015 and any other status
                // gets the generic response dialog; the screen is kept so the player can try
                // again.
                if(NetworkQueue.isFailed(response)) {
                    IndicatorManager2.instance.dismiss();

                    if(response.Status.equals("USER:5030")) {
                        PopupManager.instance.showMessageWithCallback(TextStore.getMessageInfo(100015), null, 0, 0);
                    } else {
                        PopupManager.instance.showResponseDialog(response, null, 0, 0);
                    }
                } else {
                    // Fonts are released and the response data applied before local state changes
                    // and the scene reset.
                    SkinManager.getInstance().releaseFonts();

                    ResStageStartCombat result = (ResStageStartCombat)response;
                    result.setData();


                    // Subtracts a fixed 20 from the client-side food count; for example, 50
                    // becomes 30.
                    int food = UserResources.getFood() - 20;
                    UserResources.setFood(food);

                    // Both the battle type and the arrangement are set before resetScene, which
                    // runs at the end of this callback.
                    BattleStageManager.battleType = BattleStageManager.BATTLE_TYPE_STAGE;
                    // The battle reads the deck from StaticData.chtArrangement.
                    BattleStageScreen.this.battleController.writeArrangement();
                    IndicatorManager2.instance.dismiss();

                    BattleStageScreen.this.disposeContainers();

                    StageManager.destroyStageNamed("MStageCanvas");
                    StageManager.destroyStageNamed("MTroopsArrangementUI");

                    MainGame.getInstance().resetScene(false);
                }
            }
        });
    }

    /**
     * Makes the other stages visible again, then removes only "MStageCanvas". Unlike leaveBattle,
     * "MTroopsArrangementUI" is left in place.
     */
    private void retryBattle() {

        StageManager.setStagesVisible(this.stage, true);
        StageManager.destroyStageNamed("MStageCanvas");

        this.disposeContainers();

        // Reuses an existing StageInfoScreen by refreshing its arrangement; it builds and shows a
        // new one only when none exists.
        StageInfoScreen stageInfo = StageInfoScreen.instance;

        if(stageInfo == null) {
            stageInfo = new StageInfoScreen();
            stageInfo.show(true);
        } else {
            stageInfo.refreshArrangement();
        }

    }

    /**
     * When the arrangement screen reports done, a fresh BattleStageScreen is constructed, so
     * troops and enemies are rebuilt from scratch rather than this instance being reused.
     */
    private void openSummonFlow() {
        TroopsArrangementScreen.ArrangementCallback callback = new TroopsArrangementScreen.ArrangementCallback() {
            @Override
            public void onDone() {
                new BattleStageScreen(0);
            }
        };
        StageManager.destroyStageNamed("MStageCanvas");

        this.disposeContainers();

        TroopsArrangementScreen transition = new TroopsArrangementScreen(BattleArrangement.battleType, 1.0F);
        transition.setCallback(callback);
    }


    /**
     * Same pattern as the summon flow: tear down first, then rebuild a new BattleStageScreen from
     * the tank manager's done callback.
     */
    private void openMergeFlow() {

        TroopManager.Callback callback = new TroopManager.Callback() {
            @Override
            public void onDone() {
                new BattleStageScreen(0);
            }
        };
        StageManager.destroyStageNamed("MStageCanvas");


        this.disposeContainers();

        TroopTankManager tankManager = new TroopTankManager();
        tankManager.setListener(callback);

    }

    private void createTroopContainer() {

        // Uses region "newBG_B" from the "StageBG" skin, whose atlas loadAssets picks by
        // difficulty.
        SkinImage background = new SkinImage("backgroundMain", this.troopContainer, "StageBG", "newBG_B", 0.0F, 0.0F, 1280.0F, 730.0F);
        this.troopContainer.addActor(background);
    }

    /**
     * Nesting is troopContainer on the stage, containerVS inside it, and the two sub containers
     * inside containerVS, all 1280 by 730. The stage must already exist, which is why createStage
     * calls this last.
     */
    private void createContainers() {
        this.troopContainer = new UiContainer(this.stage, "troopContainer");
        this.troopContainer.setBounds(0.0F, 0.0F, 1280.0F, 730.0F);
        this.createTroopContainer();

        this.containerVS = new UiContainer(this.troopContainer, "containerVS");
        this.containerVS.setBounds(0.0F, 0.0F, 1280.0F, 730.0F);

        this.containerVSSubTop = new UiContainer(this.containerVS, "containerVSSubTop");
        this.containerVSSubTop.setBounds(0.0F, 0.0F, 1280.0F, 730.0F);

        this.containerVSSubBottom = new UiContainer(this.containerVS, "containerVSSubBottom");
        this.containerVSSubBottom.setBounds(0.0F, 0.0F, 1280.0F, 730.0F);
    }

    public void loadAssets() {
        this.assetManager = SkinManager.getInstance();
        // Difficulty 3 loads the BG_C atlas under "StageBG"; every other difficulty loads BG_B.
        if(BattleStageManager.selectedDifficulty != 3) {
            this.assetManager.addSkinWithAtlas("StageBG", AssetLoadManager.getTextureAtlas("uiImgBattleContentsBG/Atlas_BG_B"));
        } else {
            this.assetManager.addSkinWithAtlas("StageBG", AssetLoadManager.getTextureAtlas("uiImgBattleContentsBG/Atlas_BG_C"));
        }

        // The fonts registered here are removed by name in disposeContainers.
        SkinManager.getInstance().addResource("skinFont", "font_22_border", AssetLoadManager.getSizedShadowFont(22, "GodoM", 1, 1, Color.BLACK));
        SkinManager.getInstance().addResource("skinFont", "font_14_border", AssetLoadManager.getSizedBorderFont(14, "GodoB", 1, Color.BLACK));
        SkinManager.getInstance().addResource("skinFont", "font_22_border", AssetLoadManager.getSizedBorderFont(22, "GodoM", 1, Color.BLACK));
        SkinManager.getInstance().addResource("skinFont", "font_18_border", AssetLoadManager.getSizedBorderFont(18, "GodoM", 1, Color.BLACK));

        BitmapFont font22 = AssetLoadManager.getSizedFont(22, "GodoM");
        this.assetManager.addResource("skinFont", "font_22", font22);

        BitmapFont font18 = AssetLoadManager.getSizedFont(18, "GodoM");
        this.assetManager.addResource("skinFont", "font_18", font18);
    }

    public void createStage(int callback) {
        // The subclassed act runs the normal actor update first, then the slot state machine, on
        // every frame.
        this.stage = new Stage(MainGame.getInstance().createViewport()) {
            @Override
            public void act() {
                super.act();
                BattleStageScreen.this.updateBattleState();
                ++BattleStageScreen.this.frameCount;
                if(BattleStageScreen.this.frameCount > 100000) {
                    BattleStageScreen.this.frameCount = 100;
                }
            }
        };

        // The name registered here is the one every click and back-key handler checks with
        // isTopStage.
        StageManager.pushStage(this.stage, "MStageCanvas");

        StageManager.addBackKeyListener(this.stage, new NamedAction() {
            @Override
            public void execute() {

                if(StageManager.isTopStage("MStageCanvas")){
                    IndicatorManager2.instance.createContainer();
                    BattleStageManager.nAutoRestartNum = 0;
                    BattleResultScreen.resetAutoRestart();
                    BattleStageScreen.this.retryBattle();
                    IndicatorManager2.instance.hide();
                }
            }
        });
        this.frameCount = 0;
        this.createContainers();
    }

    /**
     * Calls updateSlotPositions every frame while phase is 3 and state is 1. Once it returns 10,
     * state becomes 10 and the call stops; any other return value keeps it running.
     */
    private void updateBattleState() {
        int result;
        if(this.phase == 3) {
            if(this.state == 1) {
                result = this.battleController.updateSlotPositions(this.troopContainer, this.containerVSSubTop, this.containerVSSubBottom, this.containerVS);
                if(result == 10) {
                    this.state = 10;
                }
            }
        }

    }

    /**
     * Fonts are removed first. Each container is null-checked, so this can run even if the stage
     * was never created, as on the invalid-troop path in initScreen.
     */
    public void disposeContainers() {
        SkinManager.getInstance().removeSkin("font_18");
        SkinManager.getInstance().removeSkin("font_22");

        SkinManager.getInstance().removeSkin("font_14_border");
        SkinManager.getInstance().removeSkin("font_18_border");
        SkinManager.getInstance().removeSkin("font_22_border");
        SkinManager.getInstance().removeSkin("font_22_border");

        if(this.troopContainer != null) {
            this.troopContainer.dispose();
        }

        if(this.containerVSSubTop != null) {
            this.containerVSSubTop.dispose();
        }

        if(this.containerVSSubBottom != null) {
            this.containerVSSubBottom.dispose();
        }

        if(this.containerVS != null) {
            // The named spine widgets inside containerVS are disposed one by one before
            // containerVS itself.
            UnitWidget spineVS = (UnitWidget)this.containerVS.getMEntity("spineVS");
            if(spineVS != null) {
                spineVS.dispose();
            }

            UnitWidget spineSlot0 = (UnitWidget)this.containerVS.getMEntity("spineChtSlot0");
            if(spineSlot0 != null) {
                spineSlot0.dispose();
            }

            UnitWidget spineSlot1 = (UnitWidget)this.containerVS.getMEntity("spineChtSlot1");
            if(spineSlot1 != null) {
                spineSlot1.dispose();
            }

            this.containerVS.dispose();
        }
    }

    private void initScreen(int callback ) {
        // Set before anything else, so the instance is visible while the stage and UI are being
        // built.
        BattleStageScreen.instance = this;

        this.battleController = BattleArrangement.getInstance();

        // When specialEnabled is set, the guest-hero troop list is used; otherwise the normal one.
        if(!StageMissionManager.specialEnabled) {
            this.battleController.selectTroopList(BattleArrangement.TYPE_NORMAL);
            if(this.battleController.isValid()) {
                // Order matters: onTick builds UI on the stage and containers that createStage
                // makes, and those use the fonts and atlas that loadAssets registers.
                this.loadAssets();
                this.createStage(callback);
                this.onTick();
            } else {
                // With an invalid troop list, no stage is created; selected SNs are cleared and
                // the player is sent to the arrangement flow.
                BattleStageScreen.instance = null;
                this.battleController.clearSelectedSNs();
                this.openSummonFlow();
            }
        } else {
            this.battleController.selectTroopList(BattleArrangement.TYPE_GUEST_HEROES);
            if(this.battleController.isValid()) {
                this.loadAssets();
                this.createStage(callback);
                this.onTick();
            } else {
                BattleStageScreen.instance = null;
                this.battleController.clearSelectedSNs();
                this.openSummonFlow();
            }
        }
    }

    public static BattleStageScreen getInstance() {
        return BattleStageScreen.instance;
    }
}
