/*
 * Runs the world boss screens: a lobby of boss cards, a detail page for the open boss, ranking and
 * reward popups, and a versus screen before combat. The constructor asks the server for lobby data
 * and only then runs init, which loads skins, pushes a stage named MWorldbossCanvas and shows the
 * lobby. Many tap handlers first check that this stage is on top, and server calls made from taps
 * show a busy indicator until their callback. Screens change by disposing one UiContainer under
 * rootContainer and building the next. The per-frame updateScreen reads screen and pendingState to
 * decide whether to tick the countdown or move troop slots.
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
import com.badlogic.gdx.scenes.scene2d.Touchable;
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
import com.talsano.mysticheroes.google.data.StaticData;
import com.talsano.mysticheroes.google.data.text.TextStore;
import com.talsano.mysticheroes.google.dialog.MessageDialog3;
import com.talsano.mysticheroes.google.input.NamedAction;
import com.talsano.mysticheroes.google.itemui.CharacterData;
import com.talsano.mysticheroes.google.itemui.PvPRewardCell;
import com.talsano.mysticheroes.google.itemui.ScalablePanel;
import com.talsano.mysticheroes.google.itemui.WorldBossRankCell;
import com.talsano.mysticheroes.google.network.NetworkQueue;
import com.talsano.mysticheroes.google.network.ResponseCallback;
import com.talsano.mysticheroes.google.network.dto.stage.WorldBossUserDataDto;
import com.talsano.mysticheroes.google.network.response.DtoResponse;
import com.talsano.mysticheroes.google.network.response.stage.ResWorldBossChargeEntranceCount;
import com.talsano.mysticheroes.google.network.response.stage.ResWorldBossEnter;
import com.talsano.mysticheroes.google.network.response.stage.ResWorldBossRankingInfo;
import com.talsano.mysticheroes.google.resource.UserResources;
import com.talsano.mysticheroes.google.scene.BaseScene;
import com.talsano.mysticheroes.google.stage.BattleStageManager;
import com.talsano.mysticheroes.google.stage.WorldBossRewardInfo;
import com.talsano.mysticheroes.google.ui3.BattleArrangement;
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
import com.talsano.mysticheroes.google.ui3.UnitWidget;
import com.talsano.mysticheroes.google.util.FileUtils;
import com.talsano.mysticheroes.google.util.Logger;
import com.talsano.mysticheroes.google.util.MathUtil;
import com.talsano.mysticheroes.google.util.TimeUtils2;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import static com.talsano.mysticheroes.google.ui3.ColorUtil.rgb;

/**
 * Besides answering StageCallback and ActionCallback, the class calls its own onTick after the
 * start button and after each troop effect, so onTick is where the versus screen is rebuilt every
 * time.
 */
public class WorldBossCanvas implements StageCallback, ActionCallback {

    private static final int OPTION_NONE = 0;
    private static final int OPTION_FIRST = 1;

    private static final int COUNT_TEN = 10;
    private static final int COUNT_FIVE = 5;

    private static final int TYPE_NONE = 0;
    private static final int TYPE_ONE = 1;
    private static final int TYPE_TWO = 2;

    /**
     * Index of the boss that is open now. buildDungeonList unlocks only the card at this index,
     * and showDetail reads spawnTable with it. It is also passed to the enter, start combat and
     * ranking requests and to the TimeUtils2 schedule checks.
     */
    public static int dungeonOpenType;
    public static int entranceCount;  //남은 입장횟수
    public static int selectedIndex;
    public static int maxEntranceCount; //총 입장횟수
    public static int remainSeconds;  //남은시간
    /**
     * Rewritten from the charge response. It is compared with the gem count before a charge is
     * offered.
     */
    public static int chargeCost; //차지 다이아몬드 개수
    public static long dungeonOpenTime;
    public static final int KIND_NONE = 0;
    public static final int KIND_ONE = 1;
    public static final int KIND_TWO = 2;
    public static final int FLAG_NONE = 0;
    public static final int FLAG_ONE = 1;
    public static final int FLAG_FOUR = 4;
    public static final int FLAG_TWO = 2;
    public static final int FLAG_THREE = 3;
    /**
     * For each open boss type, this lists the models placed on the detail page. Each row holds
     * character code, x offset, y offset, flip flag (1 flips), motion (1 walk, 2 attack, otherwise
     * standing) and scale in percent. The KIND and FLAG constants serve only as cell values here.
     * Row 0 gives x = -100 + 313 = 213 and y = 730 - 68 - 598 = 64, flipped, standing, at scale
     * 0.85.
     */
    public static final int[][][] spawnTable = {{
            {261, -100, 68, KIND_ONE, FLAG_NONE, 85}}, {{268, -160, 68, KIND_ONE, FLAG_NONE, 77}
    }, {{176, -60, 68, KIND_ONE, FLAG_NONE, 81}}};
    /**
     * Filled from the bundled JSON the first time the reward popup opens and then kept in this
     * static, so later popups skip the file read, even from a new canvas.
     */
    public static WorldBossRewardInfo rewardInfo = null;
    /**
     * tickRemainTime subtracts this from the current epoch seconds taken modulo 1,000,000. It has
     * to be stored on that same scale for the elapsed time to come out right.
     */
    public static int timeOffset;


    private final int[][] unlockCosts = {{30, 0}, {31, 1}, {30, 2}};
    /**
     * One row per boss, in this column order: id, order, character image id, group, level, cost,
     * then six unlock values. buildDungeonList copies the columns in that order, and the lobby
     * shows only the first three rows.
     */
    private final static int[][] dungeonTable = {
            {TYPE_NONE, TYPE_NONE, 261, 2, 20, 60, 137, 16, 2, 19, 48, 66},
            {TYPE_ONE, TYPE_ONE, 268, 5, 30, 100, 137, 16, 2, 19, 48, 66},
            {TYPE_TWO, TYPE_TWO, 176, 136, 40, 80, 0, 1, 2, 15, 16, 19},
            {3, 3, 04, 136, 50, 04, 0, 1, 2, 15, 16, 19}
    };


    private UiContainer labelContainer = null;
    /**
     * When false, addPointBar adds nothing, so the honor point pill and shop button are left out
     * of the lobby.
     */
    boolean showPointShop = true;
    protected CompleteListener actionListener;
    public interface CompleteListener {
        public void onComplete();
    }

    public void setActionListener(CompleteListener listener) {
        this.actionListener = listener;
    }

    public RefreshListener refreshListener;
    public interface RefreshListener {
        public void onRefresh();
    }
    public void setRefreshListener(RefreshListener listener) {
        this.refreshListener = listener;
    }

    protected ChangeListener valueListener;
    public interface ChangeListener {
        public void onChanged(int value);
    }
    public void setValueListener(ChangeListener listener) {
        this.valueListener = listener;
    }

    protected SelectListener selectListener;
    public interface SelectListener {
        public void onSelected(int index);
    }
    public void setSelectListener(SelectListener listener) {
        this.selectListener = listener;
    }

    public interface DismissListener {
        public void onDismiss();
    }

    private Stage stage;
    private UiContainer rootContainer;
    private UiContainer minePopUpContainer;
    private UiContainer vsContainer;
    private UiContainer vsSubTopContainer;
    private UiContainer vsSubBottomContainer;
    private UiContainer lobbyContainer;
    private UiContainer detailContainer;
    private UiContainer mineAttackContainer;
    private int battleCost;
    /**
     * Holds the grid of whichever popup is open. showMinePopUp and showRankingPopUp each replace
     * it, and the add methods lay cells into it, so a popup has to be shown before its items are
     * added.
     */
    private ScrollGrid rankingList;
    /**
     * Counts Stage act calls. Once it passes 100000 it wraps back to 100.
     */
    private int frameCounter;
    /**
     * Set to 1 while the lobby is up, 3 for the versus screen and 4 for the detail page.
     * updateScreen uses it to choose between ticking the countdown and moving troop slots.
     */
    private int screen;
    /**
     * Set to 0 right after entering, 1 while the versus slots are still moving, and 10 once a
     * screen has settled. The countdown ticks only at 10, and the slot update runs only at 1.
     */
    private int pendingState;
    /**
     * The BattleArrangement singleton, set in init. It holds the selected troop list, builds the
     * versus layout and animates its slots.
     */
    private BattleArrangement battleFlow;
    private WorldBossCanvas.DungeonInfo selectedDungeon;


    /**
     * Nothing is built until the lobby request returns. On a failed response only the server
     * message is shown and init never runs, so no stage is pushed and no assets are loaded.
     */
    public WorldBossCanvas(final int x) {
        // The lobby answer (entrance counts, time left, charge price) is applied before the screen is built.
        BattleStageManager.requestWorldBossLobby(new ResponseCallback() {
            @Override
            public void onComplete(DtoResponse response) {
                if (NetworkQueue.isFailed(response)) {
                    PopupManager.instance.showResponse(response);
                    return;
                }
                response.setData();
                init(x);
            }
        });
    }

    /**
     * Per-boss data copied from one dungeonTable row, plus its open state. isOpen is 1 for the
     * current boss and 0 otherwise, and openTime is 0 or -1 to match.
     */
    private class DungeonInfo {
        int dungeonId;
        int order;
        int imageId;
        int group;
        int level;
        int cost;
        int[] unlockCondition;
        int isOpen;
        long openTime;
    }

    String selectedUserName;
    SkinManager skin;

    /**
     * Adds one lobby card at index 0 to 2. Cards are 422 px apart starting at x 10, so index 2
     * starts at 854 and its centred title sits at 854 + 211 = 1065. A locked card gets a lock
     * icon, a schedule caption from TimeUtils2 and a pressed-looking button. When withButton is
     * set, the card's join button asks the server to enter the open boss and, on success, swaps
     * the lobby for the detail page.
     */
    private void addDungeonItem(UiContainer container, int index, WorldBossCanvas.DungeonInfo info, boolean withButton) {
        boolean isLocked = info.isOpen != 1;
        int cardX = 422 * index + 10;
        ScalablePanel itemList = new ScalablePanel(container, "itemContentsView" + index, index, cardX, 37);
        itemList.resizePanel(0, 0, 1, isLocked, index);
        container.addActor(itemList);
        container.addActor(new SkinImage("contentsBGName" + index, container, "Atlas_Common", "battleSelectFrame", cardX, 37));
        String bossName = TextStore.getWord(index + 6201);
        container.addActor(new LabelActor("lblTitle", container, bossName, "skinFont", "font_24_border", new Color(0.96f, 0.8f, 0.57f, 1), cardX + 211, 519, Align.center));
        if (withButton) {
            TextButtonWidget button = new TextButtonWidget(TextStore.getWord(10023), "btnBattle",
                    container, "Atlas_Common", "skinFont", "battleJoinGreen",
                    "battleJoinGreen_click", "battleJoinGreen", "font_22_border",
                    rgb(241, 236, 232),
                    rgb(241, 236, 232),
                    cardX + 211, 59, 214, 89, 0, -4, false,
                    new InputListener() {
                        @Override
                        public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                            return true;
                        }

                        @Override
                        public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                            // Only an unlocked card reacts. That card's index always equals
                            // dungeonOpenType, so sending the static type sends the same value as
                            // the card's own index.
                            if (!isLocked) {
                                if (StageManager.isTopStage("MWorldbossCanvas")) {
                                    IndicatorManager2.instance.show();
                                    BattleStageManager.requestWorldBossEnter(dungeonOpenType, new ResponseCallback() {
                                        @Override
                                        public void onComplete(DtoResponse response) {
                                            if (NetworkQueue.isFailed(response)) {
                                                IndicatorManager2.instance.dismiss();
                                                PopupManager.instance.showResponse(response);
                                            } else {
                                                ResWorldBossEnter res = (ResWorldBossEnter) response;
                                                res.setData();
                                                WorldBossUserDataDto dto = res.getWorldBossUserDataDto();
                                                // The lobby is disposed before showDetail runs, so
                                                // its back key listener is removed before the detail
                                                // page installs its own.
                                                disposeLobby();
                                                showDetail(info, dto);
                                                IndicatorManager2.instance.dismiss();
                                            }
                                        }
                                    });
                                }
                            }
                        }
                    });
            button.SetAlign(Align.center);
            if (isLocked) {
                // Keeps a locked card's button looking pressed. The touchUp above already ignores
                // taps on it.
                button.setPressed(true);
            }
            container.addActor(button);
        }

        if (isLocked) {
            container.addActor(new SkinImage("mapObjLock" + index, container, "Atlas_Common", "mapObjLock", cardX + 178, 370, Align.left));
            // The caption box is centred at 220 + 421 per index, for example 641 for the second
            // card.
            SkinImage dateBg = new SkinImage("lblEntranceDateInfoBG" + index, container, "Atlas_Common", "textBox", 220 + index * 421, 170, 304, 70, Align.center); //활성화 관계시간 텍스트 배경
            dateBg.setAlpha(0.85f);
            container.addActor(dateBg);
            String valText = TimeUtils2.describeEntranceSchedule(2, index);
            container.addActor(new LabelActor("lblEntranceDateInfo" + index, labelContainer, "\u25cf " + valText, "skinFont", "font_18", rgb(255, 255, 255), 220 + index * 421, 170, Align.center));
        }
        // Runs once per card with the same container, so after the loop the lobby container is
        // attached under rootContainer.
        rootContainer.addActor(container);
    }

    /**
     * Called through StageCallback. It empties both versus sub-containers and keeps vsContainer
     * itself.
     */
    @Override
    public final void onFinish() {
        vsSubTopContainer.removeAll();
        vsSubBottomContainer.removeAll();
    }

    /**
     * Opens the arrangement screen for the current battle type. When that screen reports done,
     * onTick rebuilds the versus screen with fresh enemy data.
     */
    private void playStartEffect() {
        TroopsArrangementScreen.ArrangementCallback callback = new TroopsArrangementScreen.ArrangementCallback() {
            @Override
            public void onDone() {
                WorldBossCanvas.this.onTick();
            }
        };
        new TroopsArrangementScreen(BattleArrangement.battleType, 1.0f).setCallback(callback);
    }

    /**
     * Makes the same round trip as playStartEffect, but through TroopTankManager. The versus
     * screen's troop button triggers it.
     */
    private void playIntroEffect() {
        TroopManager.Callback callback = new TroopManager.Callback() {
            @Override
            public void onDone() {
                WorldBossCanvas.this.onTick();
            }
        };
        (new TroopTankManager()).setListener(callback);
    }

    /**
     * Builds the enemy side of the versus screen. The stage id is the selected boss id plus 400,
     * so boss 2 reads stage 402. Each enemy row gives character code, star count, grade and level
     * in that order, and only the first enemy is marked favorite. Despite its name, myCharacters
     * holds the enemies and is passed as the second argument, after the player's current troops.
     */
    @Override
    public void onTick() {
        ArrayList<CharacterData> myCharacters = new ArrayList<CharacterData>();
        int stageId = StaticData.mWorldBossID + 400;
        Logger.debug("stageID=" + stageId);
        int[][] bossCharInfo = BattleStageManager.getInstance().getEnemyInfo(stageId,"worldboss");
        for (int i = 0; i < bossCharInfo.length; i++) {
            int charCode = bossCharInfo[i][0];
            CharacterData ch = new CharacterData(charCode);
            ch.favorite = false;
            if (i == 0) {
                ch.favorite = true;
            }
            ch.characterCode = bossCharInfo[i][0];
            ch.starCount = bossCharInfo[i][1];
            ch.grade = bossCharInfo[i][2];
            ch.level = bossCharInfo[i][3];
            myCharacters.add(ch);
        }
        showVsScreen(battleFlow.currentTroops, myCharacters);
    }


    private void setDetailVisible(boolean visible) {
        detailContainer.setVisible(visible);
    }

    /**
     * Shows the versus screen over the hidden detail page. It prepares four handlers (transition,
     * start combat, back and troop), recreates the versus containers and installs a back key that
     * behaves like the back button. It then hands everything to buildBattleUI. Setting
     * pendingState to 1 lets updateScreen move the slots each frame until updateSlotPositions
     * returns 10.
     */
    private void showVsScreen(ArrayList<CharacterData> myTroops, ArrayList<CharacterData> enemies) {
        screen = 3;
        setDetailVisible(false);
        InputListener transitionListener = new InputListener() {
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                return true;
            }

            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                if (!StageManager.isTopStage("MWorldbossCanvas")) {
                    System.out.println("(XXXXXXXXXXXXXX) " + "MWorldbossCanvas" + " is not Top");
                } else {
                    System.out.println("(TOP) " + "MWorldbossCanvas" + " is Top");
                    IndicatorManager2.instance.createContainer();
                    // isAnimating is set before the effect starts. The back button and back key
                    // both test it, so they do nothing until something clears it. The versus
                    // containers are dropped here, and onTick creates them again through
                    // createVsContainers.
                    disposeVs();
                    BattleArrangement.isAnimating = true;
                    playStartEffect();
                    IndicatorManager2.instance.hide();
                }
            }
        };
        InputListener startCombatListener = new InputListener() {
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                return true;
            }

            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                if (!StageManager.isTopStage("MWorldbossCanvas")) {
                    System.out.println("(XXXXXXXXXXXXXX) " + "MWorldbossCanvas" + " is not Top");
                } else {
                    System.out.println("(TOP) " + "MWorldbossCanvas" + " is Top");
                    // The start request is sent only when TimeUtils2 returns "ok" for the open
                    // boss. Any other string is the message shown to the player.
                    String status = TimeUtils2.describeOpenStatus(2, dungeonOpenType);
                    if (!status.equals("ok")) {
                        new MessageDialog3().show(status);
                    } else {
                        IndicatorManager2.instance.show();
                        ResponseCallback callback = new ResponseCallback() {
                            public void onComplete(DtoResponse response) {
                                if (NetworkQueue.isFailed(response)) {
                                    IndicatorManager2.instance.dismiss();
                                    // On failure the arrangement is locked and isAnimating is
                                    // cleared, so the screen takes input again. Two status codes
                                    // get their own texts; any other failure goes to the generic
                                    // response dialog.
                                    BattleArrangement.isLocked = true;
                                    BattleArrangement.isAnimating = false;
                                    if (response.Status.equals("USER:5032")) {
                                        String message = TextStore.getMessageInfo(100019);
                                        PopupManager.instance.showMessageWithCallback(message, null, 0, 0);
                                    } else if (response.Status.equals("USER:5034")) {
                                        new MessageDialog3().show(TextStore.getMessageInfo(49010));
                                    } else {
                                        PopupManager.instance.showResponseDialog(response, null, 0, 0);
                                    }
                                } else {
                                    // On success this canvas is torn down and scene 5000 is
                                    // requested. The stage must be gone before the scene reset.
                                    battleFlow.writeArrangement();
                                    unloadAssets();
                                    StageManager.destroyStageNamed("MWorldbossCanvas");
                                    GameConfig2.stageId = 5000;
                                    MainGame.getInstance().resetScene(false);
                                    IndicatorManager2.instance.dismiss();
                                }
                            }
                        };
                        BattleStageManager.requestWorldBossStartCombat(dungeonOpenType, callback);
                    }
                }
            }
        };
        InputListener backListener = new InputListener() {
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                return true;
            }

            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                if (!StageManager.isTopStage("MWorldbossCanvas")) {
                    System.out.println("(XXXXXXXXXXXXXX) " + "MWorldbossCanvas" + " is not Top");
                } else {
                    System.out.println("(TOP) " + "MWorldbossCanvas" + " is Top");
                    // Ignored while isAnimating is set. Otherwise it makes the stages and the
                    // detail page visible again, then drops the versus screen along with its back
                    // key listener.
                    if (!BattleArrangement.isAnimating) {
                        IndicatorManager2.instance.createContainer();
                        StageManager.setStagesVisible(stage, true);
                        setDetailVisible(true);
                        disposeVs();
                        IndicatorManager2.instance.hide();
                    }
                }
            }
        };

        String title = TextStore.getWord(6200);

        InputListener troopListener = new InputListener() {
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                return true;
            }

            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                if (!StageManager.isTopStage("MWorldbossCanvas")) {
                    System.out.println("(XXXXXXXXXXXXXX) " + "MWorldbossCanvas" + " is not Top");
                } else {
                    System.out.println("(TOP) " + "MWorldbossCanvas" + " is Top");
                    IndicatorManager2.instance.createContainer();
                    disposeVs();
                    BattleArrangement.isAnimating = true;
                    playIntroEffect();
                    IndicatorManager2.instance.hide();
                }
            }
        };
        // Called every time because disposeVs nulls vsContainer. buildBattleUI below receives
        // these new containers.
        createVsContainers();
        StageManager.addBackKeyListener(stage, new NamedAction() {
            public void execute() {
                if (!StageManager.isTopStage("MWorldbossCanvas")) {
                    System.out.println("(XXXXXXXXXXXXXX) " + "MWorldbossCanvas" + " is not Top");
                } else {
                    System.out.println("(TOP) " + "MWorldbossCanvas" + " is Top");
                    if (!BattleArrangement.isAnimating) {
                        IndicatorManager2.instance.createContainer();
                        StageManager.setStagesVisible(stage, true);
                        setDetailVisible(true);
                        disposeVs();
                        IndicatorManager2.instance.hide();
                    }
                }
            }
        });
        battleFlow.buildBattleUI(myTroops, enemies, stage, rootContainer, vsContainer, vsSubTopContainer, vsSubBottomContainer, title, startCombatListener, transitionListener, troopListener, backListener, 0);
        pendingState = 1;
    }

    /**
     * All three containers span the full 1280 x 730 canvas. The two sub-containers are children of
     * vsContainer, which is a child of rootContainer.
     */
    private void createVsContainers() {
        vsContainer = new UiContainer(rootContainer, "containerVS");
        vsContainer.setBounds(0, 0, 1280, 730);
        vsContainer.setVisible(true);

        vsSubTopContainer = new UiContainer(vsContainer, "containerVSSubTop");
        vsSubTopContainer.setBounds(0, 0, 1280, 730);

        vsSubBottomContainer = new UiContainer(vsContainer, "containerVSSubBottom");
        vsSubBottomContainer.setBounds(0, 0, 1280, 730);
    }

    /**
     * The stage's back key listener is removed first, then the container is disposed. The null
     * check makes a second call harmless, for example when both a button and the back key reach
     * it.
     */
    private void disposeVs() {
        StageManager.removeBackKeyListener(stage);
        if (vsContainer != null) {
            vsContainer.dispose();
            vsContainer = null;
        }
    }

    /**
     * Builds the lobby: title, three boss cards from buildDungeonList, a back button and the honor
     * point bar. The container is created only after disposeLobby has nulled it. Both the back
     * button and the back key leave for the world map through returnToLobby and then
     * resetMineState. At the end, pendingState 10 starts the countdown ticking, and isAnimating is
     * cleared so handlers that test it respond again.
     */
    private void showLobby() {
        if (lobbyContainer == null) {
            lobbyContainer = new UiContainer(rootContainer, "containerLobby");
            lobbyContainer.setBounds(0, 0, 1280, 730);
        }
        final UiContainer container = lobbyContainer;
        StageManager.addBackKeyListener(stage, new NamedAction() {
            public void execute() {
                if (StageManager.isTopStage("MWorldbossCanvas")) {
                    if (!BattleArrangement.isAnimating) {
                        IndicatorManager2.instance.createContainer();
                        returnToLobby();
                        resetMineState();
                        IndicatorManager2.instance.hide();
                    }
                }
            }
        });
        screen = 1;

        container.addActor(new SkinImage("titleImage", container, "contentsUI", "titleBG", 640, 658, Align.center));
        container.addActor(new SkinImage("mTopTitleDeco", container, "Atlas_Common", "titleDeco", 585, 578, Align.center));

        container.addActor(new LabelActor("lblTitle",  container, TextStore.getWord(6200), "skinFont", "font_34_shadow", Color.WHITE, 640, 652, Align.center));
        ArrayList<WorldBossCanvas.DungeonInfo> list = this.buildDungeonList();
        // Only the first three entries get cards, one per 422 px slot across the 1280 px width.
        for(int i = 0; i < 3; ++i) {
            UiContainer target = container;
            WorldBossCanvas.DungeonInfo info = list.get(i);
            this.addDungeonItem(target, i, info, true);
        }
        rootContainer.addActor(lobbyContainer);
        container.addActor(new SoundButton("btnBack", container, "Atlas_Common", "style1_button_back_w78", "style1_button_back_w78_click", "style1_button_back_w78", 10.0F, 640.0F, false, new InputListener() {
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                return true;
            }

            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                if (!BattleArrangement.isAnimating) {
                    if (StageManager.isTopStage("MWorldbossCanvas")) {
                        IndicatorManager2.instance.createContainer();
                        returnToLobby();
                        resetMineState();
                        IndicatorManager2.instance.hide();
                    }
                }
            }
        }));

        addPointBar(container);
        pendingState = 10;
        BattleArrangement.isAnimating = false;
    }

    /**
     * Lays out the honor point pill in the top right. The label is measured first so the
     * background grows with the digits: it is labelWidth + 80 wide with its right edge at 1200,
     * and the icon's right edge sits at 1150 - labelWidth. With a 40 px label, the background
     * spans 1080 to 1200 and the icon ends at 1110. The shop button calls openShop(2).
     */
    public void addPointBar(UiContainer container){  //화면 상단 포인트 정보
        if (showPointShop) {

            int point = UserResources.getHonorPoint();  // 명예점수
            LabelActor mPointLabel = new LabelActor("abc", container, String.valueOf(point), "skinFont", "font_18", Color.WHITE, 1160, 685, Align.right);
            int labelWidth = (int)mPointLabel.measureText().width;
            SkinImage mPointBG = new SkinImage("abc", container, "Atlas_Common", "goods", 1200, 705, labelWidth+80, 40f, Align.topRight);
            SkinImage mPointImage = new SkinImage("icon_hero", container, "Atlas_Common", "icon_honor", 1150 - labelWidth, 712, Align.topRight); //포인트 아이콘
            container.addActor(mPointBG);
            container.addActor(mPointLabel);
            container.addActor(mPointImage);

            InputListener listener = new InputListener() { // 포인트 상점 이미지
                public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                    return true;
                }

                public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                    MainGame.getInstance().getItemShop().openShop(2);
                }
            };
            container.addActor(new SoundButton("btnPointShop", container, "Atlas_Common", "pointShop", "pointShop_click", "pointShop", 1172, 666, false, listener));
        }

    }


    /**
     * Detaches the container's actor from its parent first, then clears the container's children.
     */
    private void removeContainer(UiContainer container) {
        Logger.debug("removeContainer()");
        container.getActor().remove();
        container.removeAll();
    }

    /**
     * Removes the back key listener from the stage that holds the lobby, disposes the lobby, and
     * nulls the field so the next showLobby builds it again.
     */
    private void disposeLobby() {
        StageManager.removeBackKeyListener(lobbyContainer.getGroup().getStage());
        lobbyContainer.dispose();
        lobbyContainer = null;
    }

    private void disposeDetail() {
        StageManager.removeBackKeyListener(detailContainer.getGroup().getStage());
        detailContainer.dispose();
        detailContainer = null;
    }


    /**
     * Builds the detail page for the chosen boss from the enter response. It shows the
     * description, rank and score, entrance count with a charge button, element and job icons, the
     * countdown gauge, and buttons for battle start, ranking and rewards. It then places the boss
     * models from spawnTable. The back key and back button both dispose the page and rebuild the
     * lobby. pendingState 10 at the end starts the per-frame countdown.
     */
    private void showDetail(WorldBossCanvas.DungeonInfo info, WorldBossUserDataDto mWorldDto) {
        if (detailContainer == null) {
            detailContainer = new UiContainer(rootContainer, "containerDetail");
            detailContainer.setBounds(0, 0, 1280, 730);
        }
        final UiContainer showList = detailContainer;
        StageManager.addBackKeyListener(stage, new NamedAction() {
            public void execute() {
                if (StageManager.isTopStage("MWorldbossCanvas")) {
                    IndicatorManager2.instance.createContainer();
                    disposeDetail();
                    showLobby();
                    IndicatorManager2.instance.hide();
                }
            }
        });
        screen = 4;

        // The static is copied into a local only for building the label here. After a charge,
        // refreshBattleCount reads the static again.
        int entranceCount = WorldBossCanvas.entranceCount;

        showList.addActor(new SkinImage("mDetailBG", showList, "Atlas_Common", "mainFrame", 632, 151, 626, 488));
        showList.addActor(new SkinImage("mDetailBGBorder0", showList, "Atlas_Common", "border0", 636, 574, 53, 61));
        showList.addActor(new SkinImage("mDetailBGBorder1", showList, "Atlas_Common", "border1", 1200, 574, 53, 61));
        showList.addActor(new SkinImage("mDetailBGBorder2", showList, "Atlas_Common", "border2", 636, 157, 53, 61));
        showList.addActor(new SkinImage("mDetailBGBorder3", showList, "Atlas_Common", "border3", 1200, 157, 53, 61));
        showList.addActor(new SkinImage("levelTitle", showList, "contentsUI", "levelTitle", 946, 628, Align.bottom));

        showList.addActor(new SkinImage("detailBG", showList, "Atlas_Common", "missionDetail", 660, 447, 568, 165));
        SkinImage detailBg2 = new SkinImage("detailBG2", showList, "Atlas_Common", "style1_bg2_a80", 660, 177, 568, 260);
        detailBg2.setAlpha(1.0f);
        showList.addActor(detailBg2);

        // Refreshes the shared user data bars and attaches them to this page. onOpen makes the
        // same two calls.
        MainGame.getInstance().refreshUserDataBars(true, false,false, false);
        MainGame.getInstance().showUserDataBarWithState(this, detailContainer);

        showList.addActor(new SkinImage("contentsTextDeco", showList, "contentsUI", "contentsTextDeco", 678, 394, 526, 35));
        showList.addActor(new LabelActor("remainTime",  showList, TextStore.getWord(6208), "skinFont", "font_22", ColorUtil.rgb(237, 230, 193), 937, 403, 5));

        showList.addActor(new SkinImage("contentsTextDeco2", showList, "contentsUI", "contentsTextDeco", 678, 254, 526, 35));
        showList.addActor(new LabelActor("myInfo",  showList, TextStore.getWord(6205), "skinFont", "font_22", ColorUtil.rgb(237, 230, 193), 937, 262, 5));
        String bossInfo = TextStore.getMessageInfo(51000 + info.dungeonId);
        LabelActor bossInfoLabel = new LabelActor("bossDescription",  showList, bossInfo, "skinFont", "font_17", new Color(0.96f, 0.8f, 0.57f, 1), 937, 515, Align.center);
        // Wrapping is turned on and the label is given a 550 x 120 box starting at 937 - 266. This
        // keeps the description inside the upper panel.
        bossInfoLabel.getLabel().setWrap(true);
        bossInfoLabel.getLabel().setBounds(937-266, 470, 550, 120);
        showList.addActor(bossInfoLabel);


        int rankNo = mWorldDto.RankNo;
        int worldBossPoint = mWorldDto.WorldBossPoint;
        int totalUser = mWorldDto.TotalUser;
        // totalUser is floored at 1. A player ranked 1 of one user is shown at 0 percent, and a
        // server ratio above 100 is shown as 100.
        if (totalUser < 1) {
            totalUser = 1;
        }
        double rankRatio = mWorldDto.RankRatio;
        if (rankNo == 1 && totalUser == 1) {
            rankRatio = 0;
        }
        if (rankRatio > 100) {
            rankRatio = 100;
        }
        String rankString = MathUtil.formatDouble(rankRatio);
        String mStringRatio = "\u25cf " + TextStore.getWord(6206) + " : ";
        String mStringScore = "\u25cf " + TextStore.getWord(6210) + " : " + worldBossPoint;

        String rankInfo;
        // With no score, the rank number is left out: the line shows the ratio label with "0.0%",
        // and the score line is rebuilt with 0. Otherwise the rank number goes into word 10054,
        // followed by the formatted ratio in brackets.
        if(worldBossPoint!=0) {
            rankInfo = mStringRatio + String.format(TextStore.getWord(10054), rankNo) + " (" + rankString + "%)";
        }else{
            rankInfo = mStringRatio + "0.0%";
            mStringScore = "\u25cf " + TextStore.getWord(6210) + " : " + 0;
        }

        showList.addActor(new LabelActor("lblRanking",  showList, rankInfo, "skinFont", "font_18_border", ColorUtil.rgb(166, 229, 249), 937 - 242, 228, Align.left));
        showList.addActor(new LabelActor("lblScore",  showList, mStringScore, "skinFont", "font_18_border", ColorUtil.rgb(166, 229, 249), 937 - 242, 199, Align.left));

        showList.addActor(new SkinImage("ticketCntBG", showList, "Atlas_Common", "goods", 1040, 194, 120, 40));
        showList.addActor(new SkinImage("battleCountIcon", showList, "Atlas_Common", "battleCount", 1012, 186));
        String battleCountString = Integer.toString(entranceCount) + " / " + WorldBossCanvas.maxEntranceCount;
        // An empty count is wrapped in a colour tag so the zero shows red, as in "[#ff7272]0[] /
        // 5" when five entries are the total.
        if(entranceCount<1){
            battleCountString = "[#ff7272]" + entranceCount + "[] / " + WorldBossCanvas.maxEntranceCount;
        }

        showList.addActor(new LabelActor("battleCount", showList, battleCountString, "skinFont", "font_18", ColorUtils.fromRgb(255, 255, 255), 775 + 330, 214, Align.center));
        showList.addActor(new SoundButton("btnPlusD", showList, "Atlas_Common", "btnPlus", "btnPlus_over", "btnPlus", 1144, 194, false, new InputListener() {
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                return true;
            }

            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                String status = TimeUtils2.describeOpenStatus(2, dungeonOpenType);
                if (!status.equals("ok")) {
                    new MessageDialog3().show(status);
                } else {
                    // Slot 2 of the user data is read as the gem count. The test gemCount >
                    // chargeCost - 1 accepts exactly enough gems: with a cost of 50, 50 gems pass
                    // and 49 do not.
                    int gemCount = (int) UserResources.getUserData(2);
                    if (gemCount > WorldBossCanvas.chargeCost - 1) {
                        InputListener confirmListener = new InputListener() {
                            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                                return true;
                            }

                            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                                IndicatorManager2.instance.show();
                                BattleStageManager.requestWorldBossChargeEntranceCount(new ResponseCallback() {
                                    public void onComplete(DtoResponse response) {
                                        if (NetworkQueue.isFailed(response)) {
                                            IndicatorManager2.instance.dismiss();
                                            PopupManager.instance.showResponse(response);
                                        } else {
                                            ResWorldBossChargeEntranceCount res = (ResWorldBossChargeEntranceCount)response;
                                            res.setData();
                                            // The response's count and next charge price replace
                                            // the statics, so the next charge prompt quotes the
                                            // new price.
                                            WorldBossCanvas.entranceCount = res.EntranceData.EntranceCount;
                                            WorldBossCanvas.chargeCost = res.EntranceData.ConsumedCrystalForCharge;
                                            refreshBattleCount();
                                            IndicatorManager2.instance.dismiss();
                                            PopupManager.instance.dismiss();
                                        }
                                    }
                                });
                            }
                        };
                        // The confirm text is given the charge price and the battleCost that init
                        // read.
                        String message = String.format(TextStore.getMessageInfo(100020), WorldBossCanvas.chargeCost, WorldBossCanvas.this.battleCost);
                        PopupManager.instance.showOptionMessageSized(message, true, confirmListener, 0, 0);
                    } else {
                        String message = String.format(TextStore.getMessageInfo(100021), WorldBossCanvas.chargeCost);
                        new MessageDialog3().show(message, null, 500, 300);
                    }
                }
            }
        }));

        showList.addActor(new SoundButton("btnBack", showList, "Atlas_Common", "style1_button_back_w78", "style1_button_back_w78_click", "style1_button_back_w78", 10.0F, 640.0F, false, new InputListener() {
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                return true;
            }

            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                if (!StageManager.isTopStage("MWorldbossCanvas")) {
                    System.out.println("(XXXXXXXXXXXXXX) " + "MWorldbossCanvas" + " is not Top");
                } else {
                    IndicatorManager2.instance.createContainer();
                    disposeDetail();
                    showLobby();
                    IndicatorManager2.instance.hide();
                }
            }
        }));

        SkinImage titleMark = new SkinImage("titleImage", detailContainer, "Atlas_Common", "titleMark", 60f, 625f, 161f, 57f);
        // Touch is disabled on the decoration so it does not catch touches aimed at the page.
        titleMark.setTouchable(Touchable.disabled);
        detailContainer.addActor(titleMark);
        String mBossName= TextStore.getCharBaseInfo(info.imageId).L1;

        LabelActor mBossNameLabel = new LabelActor("lblBossName", detailContainer, mBossName, "skinFont", "font_34_shadow", rgb(240, 186, 43), 100, 681, Align.bottomLeft);
        detailContainer.addActor(mBossNameLabel);

        String propertyIcon = "icon_Element_Nature";
        // Element 1 maps to the water icon and 3 to fire. Element 2, and any other value, gets the
        // nature icon.
        int mProp = ChtDataManager.getCharacterProperty(info.imageId);
        if (mProp == 1) {
            propertyIcon = "icon_Element_Water";
        } else if (mProp == 2) {
            propertyIcon = "icon_Element_Nature";
        } else if (mProp == 3) {
            propertyIcon = "icon_Element_Fire";
        }
        showList.addActor(new SkinImage("mChtProperty", showList, "Atlas_Common", propertyIcon, 774, 316, 50, 50, Align.center));
        String jobIcon = ChtDataManager.getCharacterJobIconBig(info.imageId);
        showList.addActor(new SkinImage("mChtJob", showList, "Atlas_Common", jobIcon, 721, 315, 42, 42, Align.center));
        String costText=String.format(TextStore.getWord(6209), info.cost);
        showList.addActor(new LabelActor("lblResistMagic", showList, costText, "skinFont", "font_20", ColorUtils.fromRgb(229, 168, 0),820, 316, Align.left));

        showList.addActor(new SkinImage("iconTimer", showList, "Atlas_Common", "icon_timer", 719, 362, Align.center));
        // The gauge runs from 0 to 100 and starts full. updateRemainTime sets it again on every
        // tick from the seconds left.
        ProgressBar timeGauge = new ProgressBar("loadingGauge", showList, "contentsUI", "timeGaugeBG", 754, 352, 394, 18, "timeGauge", 756, 354, 390, 14, 0, 100, true);
        timeGauge.setValue(100);
        showList.addActor(timeGauge);
        String remainText = TimeUtils2.formatSecondsAsHms(remainSeconds);
        showList.addActor(new LabelActor("lblRemainTime", showList, remainText, "skinFont", "font_17", ColorUtils.fromRgb(251, 208, 103), 928, 361, Align.center));

        showList.addActor(new TextButtonWidget(TextStore.getWord(10024), "battleStartBtn", showList, "Atlas_Common", "skinFont", "battleReady", "battleReady_click", "battleReady", "font_22_border", rgb(241, 236, 232), rgb(241, 236, 232), 990, 25, 264, 108, 0, 14, false, new InputListener() {
            // touchDown works as a latch. The first press sets isAnimating and is accepted, and a
            // press while it is set is refused, so two quick taps cannot start two battles. The
            // failing checks in touchUp clear the flag again.
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                boolean accepted = true;
                if (!BattleArrangement.isAnimating) {
                    BattleArrangement.isAnimating = true;
                } else {
                    accepted = false;
                }

                return accepted;
            }

            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                // libGDX reports 0 for the primary button and for touches, so only those reach the
                // start logic.
                if (button <= 0) {
                    if (!StageManager.isTopStage("MWorldbossCanvas")) {
                        BattleArrangement.isAnimating = false;
                        System.out.println("(XXXXXXXXXXXXXX) " + "MWorldbossCanvas" + " is not Top");
                    } else {
                        String status = TimeUtils2.describeOpenStatus(2, dungeonOpenType);
                        if (!status.equals("ok")) {
                            BattleArrangement.isAnimating = false;
                            new MessageDialog3().show(status);
                        } else {
                            IndicatorManager2.instance.createContainer();
                            if (WorldBossCanvas.entranceCount < 1) {
                                BattleArrangement.isAnimating = false;
                                String message = TextStore.getMessageInfo(51004);
                                new MessageDialog3().show(message, null, 500, 300);
                                IndicatorManager2.instance.hide();
                            } else {
                                // The boss id is stored for onTick, which turns it into the stage
                                // id. The world boss troop list and battle type are set before
                                // isValid checks the troops.
                                StaticData.mWorldBossID = info.dungeonId;
                                WorldBossCanvas.this.battleFlow.selectTroopList(BattleArrangement.TYPE_WORLD_BOSS);
                                BattleStageManager.battleType = BattleStageManager.BATTLE_TYPE_WORLDBOSS;
                                if (WorldBossCanvas.this.battleFlow.isValid()) {
                                    WorldBossCanvas.this.onTick();
                                } else {
                                    BattleArrangement.isAnimating = false;
                                }

                                IndicatorManager2.instance.hide();
                                super.touchUp(event, x, y, pointer, button);
                            }
                        }
                    }
                }
            }
        }));

        showList.addActor(new TextButtonWidget(TextStore.getWord(10040), "btnRanking", showList, "contentsUI", "skinFont", "btnRanking", "btnRanking_click", "btnRanking", "font_22_border", rgb(241, 236, 232), rgb(241, 236, 232), 652, 13, 119, 124, 0, 90, false, new InputListener() {
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                return true;
            }

            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                if (!StageManager.isTopStage("MWorldbossCanvas")) {
                    System.out.println("(XXXXXXXXXXXXXX) " + "MWorldbossCanvas" + " is not Top");
                } else {
                    String status = TimeUtils2.describeOpenStatus(2, dungeonOpenType);
                    if (!status.equals("ok")) {
                        new MessageDialog3().show(status);
                    } else {
                        IndicatorManager2.instance.show();
                        ResponseCallback callback = new ResponseCallback() {
                            public void onComplete(DtoResponse response) {
                                if (NetworkQueue.isFailed(response)) {
                                    IndicatorManager2.instance.dismiss();
                                    PopupManager.instance.showResponse(response);
                                    BattleArrangement.isAnimating = false;
                                } else {
                                    ResWorldBossRankingInfo rankingInfo = (ResWorldBossRankingInfo) response;
                                    // The popup is built before its items because showRankingPopUp
                                    // creates the rankingList grid that addRankingItems fills.
                                    WorldBossCanvas.this.showRankingPopUp();
                                    WorldBossCanvas.this.addRankingItems(rankingInfo.getWorldBossRankingList());
                                    IndicatorManager2.instance.dismiss();
                                }
                            }
                        };
                        BattleStageManager.requestWorldBossRankingInfo(dungeonOpenType, callback);
                        super.touchUp(event, x, y, pointer, button);
                    }
                }
            }
        }));
        showList.addActor(new TextButtonWidget(TextStore.getWord(10041), "btnReward", showList, "contentsUI", "skinFont", "btnReward", "btnReward_click", "btnReward", "font_22_border", rgb(241, 236, 232), rgb(241, 236, 232), 800, 13, 141, 118, 0, 83, false, new InputListener() {
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                return true;
            }

            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                if (StageManager.isTopStage("MWorldbossCanvas")) {
                    IndicatorManager2.instance.show();
                    // The reward grid is created by showMinePopUp, so the list can only be filled
                    // after it.
                    WorldBossCanvas.this.showMinePopUp();
                    WorldBossCanvas.this.showRewardList();
                    IndicatorManager2.instance.dismiss();
                    super.touchUp(event, x, y, pointer, button);
                }
            }
        }));

        // Places one model per spawnTable row for the open boss type. The x offset is shifted by
        // 313, and the y offset is turned into stage coordinates as 730 - y - 598.
        int spawnCount = spawnTable[dungeonOpenType].length;

        for (int i = 0; i < spawnCount; ++i) {
            int charCode = spawnTable[dungeonOpenType][i][0];
            int posX = spawnTable[dungeonOpenType][i][1] + 313;
            int posY = 730 - spawnTable[dungeonOpenType][i][2] - 598;
            int flip = spawnTable[dungeonOpenType][i][3];
            int motion = spawnTable[dungeonOpenType][i][4];
            int scalePercent = spawnTable[dungeonOpenType][i][5];
            int spineId;
            // Code 9999 skips the lookup and uses spine 389 directly. Every other code gets its
            // spine through getChtData(code, 2).
            if (charCode != 9999) {
                spineId = ChtDataManager.getChtData(charCode, 2);
            } else {
                spineId = 389;
            }

            float scale = (float) scalePercent / 100.0F;
            String animation;
            if (motion == 1) {
                animation = "walk";
            } else if (motion == 2) {
                animation = "attack";
            } else {
                animation = "standing";
            }

            UnitWidget unit = new UnitWidget("spineCht" + i, showList, spineId, posX, posY, scale);
            // The motion plays in a loop. The scale is passed to the constructor and then applied
            // again through setScale.
            unit.showAnimation(animation, true);
            unit.setFlipped(false);
            unit.setScale(scale);
            showList.addActor(unit);
            // Flip was set to false before adding the model; it is turned on only when the row's
            // flag is 1.
            if (flip == 1) {
                unit.setFlipped(true);
            }
        }

        SkinImage rewardBg = new SkinImage("titleBG", showList, "Atlas_Common", "missionRewardBG", 0, 0, 460, 151);
        rewardBg.setAlpha(0.75F);
        showList.addActor(rewardBg);
        showList.addActor(new SkinImage("AttrInfo", showList, "Atlas_Common", "style1_info_attribute", 30, 10));
        this.rootContainer.addActor(showList);
		pendingState = 10;
		BattleStageManager.setPrevRankingButton(200, "MWorldbossCanvas", showList, 50, 547);
    }


    /**
     * Writes the countdown text and rescales the gauge as seconds left times 100 over 46 hours
     * (165,600 s), in integer math. For example, 82,800 seconds left sets the gauge to 50. Both
     * widgets are found by name, and nothing happens while detailContainer is null.
     */
    private void updateRemainTime(String remainText, int remainTime) {
        if (detailContainer != null) {
            LabelActor timeLabel = (LabelActor) detailContainer.getMEntity("lblRemainTime");
            if (timeLabel != null) {
                timeLabel.setText(remainText);
            }
            ProgressBar mBar = (ProgressBar) detailContainer.getMEntity("loadingGauge");
            if (mBar != null) {
                remainTime = remainTime * 100 / (46 * 3600);
                mBar.setValue(remainTime);
            }
        }
    }

    /**
     * Works out the seconds left from the wall clock. Current epoch seconds modulo 1,000,000,
     * minus timeOffset, gives the time elapsed; that is taken from remainSeconds and floored at 0.
     * With timeOffset 500,000, a clock value of 500,120 and remainSeconds 3,600, 3,480 seconds
     * remain. updateScreen calls it every frame outside the versus screen once pendingState is 10.
     */
    private void tickRemainTime() {
        int currentTime = (int)(System.currentTimeMillis()/1000) % 1000000;
        int remain = currentTime - timeOffset;
        remain = remainSeconds - remain;
        if (remain < 0) {
            remain = 0;
        }
        updateRemainTime(TimeUtils2.formatSecondsAsHms(remain), remain);
    }

    /**
     * Needs the detail page to be open, since it fetches the battleCount label from
     * detailContainer by name.
     */
    private void refreshBattleCount() {
        LabelActor mBattleCount = (LabelActor) detailContainer.getMEntity("battleCount");
        mBattleCount.setText(Integer.toString(entranceCount) + " / " + maxEntranceCount);
    }

    /**
     * Holds the cells of whichever popup is open, ranking or reward. layoutCells always receives
     * the whole list, so clearRewardList has to run when a popup closes, or the next popup would
     * lay out the old cells as well.
     */
    ArrayList<Group> rewardGroups = new ArrayList();

    private void clearRewardList() {
        rewardGroups.clear();
        rankingList.clearCells();
    }

    /**
     * Each JSON row becomes one reward entry, in column order: ranking level, ranking type, upper
     * and lower rank number, crystal reward and honor point reward.
     */
    private void showRewardList() {
        if (rewardInfo == null) {
            String json = FileUtils.resolveFile("data/UT_V2_STATIC_WORLD_BOSS_REWARD_INFO.json").readString();
            rewardInfo = new Gson().fromJson(json, WorldBossRewardInfo.class);
        }

        ArrayList<PvPContentsReward> reward = new ArrayList();
        for(int i=0;i<rewardInfo.UT_V2_STATIC_WORLD_BOSS_REWARD_INFO.length;i++){
            PvPContentsReward item = new PvPContentsReward();
            item.rankingLevel = rewardInfo.UT_V2_STATIC_WORLD_BOSS_REWARD_INFO[i][0];
            item.rankingType = rewardInfo.UT_V2_STATIC_WORLD_BOSS_REWARD_INFO[i][1];
            item.upperRankingNo = rewardInfo.UT_V2_STATIC_WORLD_BOSS_REWARD_INFO[i][2];
            item.lowerRankingNo = rewardInfo.UT_V2_STATIC_WORLD_BOSS_REWARD_INFO[i][3];
            item.rewardCrystal = rewardInfo.UT_V2_STATIC_WORLD_BOSS_REWARD_INFO[i][4];
            item.rewardHonorPoint = rewardInfo.UT_V2_STATIC_WORLD_BOSS_REWARD_INFO[i][5];
            reward.add(item);
        }

        addRewardItems(reward);
    }


    /**
     * Cells are numbered from 1, so they are named reward1, reward2 and so on.
     */
    private void addRewardItems(ArrayList<PvPContentsReward> rewards) {//보상
        int hehe = rewards.size();
        for(int i = 0; i < hehe; ++i) {
            this.addRewardItem(rewards.get(i), i+1);
        }
    }

    /**
     * Adds one reward cell and lays out the whole grid again. The TouchData tells a tap from a
     * scroll. The touch-down position is stored, and the release counts as a tap only if it moved
     * less than 10 px on both axes; a tap stores the cell text in selectedUserName. A press at
     * (100, 50) released at (106, 58) is a tap, while one released at (100, 65) is not.
     */
    public void addRewardItem(PvPContentsReward reward, int inx) {//보상
        String cellName = "reward" + inx;
        TouchData touchData = new TouchData(cellName) {
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                this.setOffsetX(x);
                this.setOffsetY(y);
                return true;
            }

            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                float start = this.getOffsetX();
                float endX = x;
                float threshold = (float)10;
                if (Math.abs(start - endX) < threshold) {
                    start = this.getOffsetY();
                    float endY = y;
                    if (Math.abs(start - endY) < threshold) {
                        selectedUserName = this.getText();
                        return;
                    }
                }

            }
        };
        PvPRewardCell cell = new PvPRewardCell(rankingList, cellName, inx, rankingList.getCellWidth(), rankingList.getCellHeight(), reward, touchData);
        rewardGroups.add(cell);
        rankingList.layoutCells(this.rewardGroups);
    }

    /**
     * Builds the reward popup: dimmed backdrop, framed panel, close button, a scrolling grid, and
     * the schedule text for the open boss. The grid replaces rankingList, so showRewardList has to
     * follow this call. The close button and the back key both clear the cells and dispose the
     * popup.
     */
    private void showMinePopUp() {
        if (minePopUpContainer == null) {
            minePopUpContainer = new UiContainer(rootContainer, "containerMinePopUp");
            minePopUpContainer.setBounds(0, 0, 1280, 730);
        }
        final UiContainer container = minePopUpContainer;
        StageManager.addBackKeyListener(this.stage, new NamedAction() {
            public void execute() {
                clearRewardList();
                disposeMinePopUp();
            }
        });

        container.addActor(new SkinImage("backgroundBlur", rootContainer, "Atlas_Common", "blackBG", 0.0F, 0.0F, 1280.0F, 730.0F));

        container.addActor(new SkinImage("bg", container, "Atlas_Common", "style1_bg1_a0", 290, 40, 700, 620));
        container.addActor(new SkinImage("mainFrame", container, "Atlas_Common", "style1_border", 290, 40, 700, 620));
        container.addActor(new SkinImage("innerBg", container, "Atlas_Common", "style1_bg2_a80", 317, 117, 639, 506));

        container.addActor(new SkinImage("titleBg", rootContainer, "Atlas_Common", "rewardDeco", 425, 651, Align.bottom));
        container.addActor(new SkinImage("buttonDeco", rootContainer, "Atlas_Common", "style1_deco1_w115", 881, 560));


        container.addActor(new SoundButton("btnBack", rootContainer, "Atlas_Common", "style1_button_close", "style1_button_close_click", "style1_button_close", 938, 611, false, new InputListener() {
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                return true;
            }

            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                clearRewardList();
                disposeMinePopUp();
            }
        }));

        this.rankingList = new ScrollGrid("mList", container, 99, 1, 5, "Atlas_Common", "style1_row2", 327, 106, 630, 509, 619, 94, 3, 1.0f, 1, 1);
        container.addActor(this.rankingList);

        String dateInfo = TimeUtils2.describeOpenHours(2, dungeonOpenType);
        // The schedule text comes from TimeUtils2.describeOpenHours for the open boss type and
        // sits bottom-left under the grid.
        container.addActor(new LabelActor("lblCalculateDateInfo", labelContainer, "\u25cf " + dateInfo, "skinFont", "font_18", rgb(255, 255, 255), 327, 74, Align.bottomLeft));


        rootContainer.addActor(container);
        pendingState = 10;
    }

    /**
     * Built like the reward popup, with a wider panel and a grid sized for ranking rows. The
     * server's list is added afterwards by addRankingItems.
     */
    private void showRankingPopUp() {
        if (minePopUpContainer == null) {
            minePopUpContainer = new UiContainer(rootContainer, "containerMinePopUp");
            minePopUpContainer.setBounds(0, 0, 1280, 730);
        }
        final UiContainer container = minePopUpContainer;
        StageManager.addBackKeyListener(stage, new NamedAction() {
            public void execute() {
                clearRewardList();
                disposeMinePopUp();
            }
        });
        container.addActor(new SkinImage("backgroundBlur", rootContainer, "Atlas_Common", "blackBG", 0.0F, 0.0F, 1280.0F, 730.0F));

        container.addActor(new SkinImage("bg", container, "Atlas_Common", "style1_bg1_a0", 243, 40, 794, 620));
        container.addActor(new SkinImage("mainFrame", container, "Atlas_Common", "style1_border", 243, 40, 794, 620));
        container.addActor(new SkinImage("innerBg", container, "Atlas_Common", "style1_bg2_a80", 270, 67, 733, 556));
        container.addActor(new SkinImage("titleBg", rootContainer, "Atlas_Common", "rankingTitle", 403, 651, Align.bottom));
        container.addActor(new SkinImage("buttonDeco", rootContainer, "Atlas_Common", "style1_deco1_w115", 928, 560));

        container.addActor(new SoundButton("btnBack", rootContainer, "Atlas_Common", "style1_button_close", "style1_button_close_click", "style1_button_close", 985, 611, false, new InputListener() {
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                return true;
            }

            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                clearRewardList();
                disposeMinePopUp();
            }
        }));

        this.rankingList = new ScrollGrid("mList", container, 99, 1, 6, "Atlas_Common", "nullList", 280, 77, 724, 538, 713, 98, 5, 1.0f, 1, 1);
        container.addActor(this.rankingList);

        rootContainer.addActor(container);
        pendingState = 10;
    }


    /**
     * Each entry's rank is its position in the list, starting at 1, so the displayed rank follows
     * the order the server returns.
     */
    private void addRankingItems(List<WorldBossUserDataDto> data) {

        int hehe = data.size();

        for (int i = 0; i < hehe; ++i) {
            this.addRankingItem(data.get(i), i+1);
        }
    }

    /**
     * Uses the same tap-versus-scroll handling as addRewardItem. Ranking cells also go into the
     * shared rewardGroups list, and the grid is laid out again after each add.
     */
    public void addRankingItem(WorldBossUserDataDto dto, int rank) {
        String cellName = "randking" + rank;
        TouchData touchData = new TouchData(cellName) {
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                this.setOffsetX(x);
                this.setOffsetY(y);
                return true;
            }

            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                float start = this.getOffsetX();
                float endX = x;
                float threshold = (float) 10;
                if (Math.abs(start - endX) < threshold) {
                    start = this.getOffsetY();
                    float endY = y;
                    if (Math.abs(start - endY) < threshold) {
                        selectedUserName = this.getText();
                        return;
                    }
                }

            }
        };
        WorldBossRankCell cell = new WorldBossRankCell(rankingList, cellName, rank, rankingList.getCellWidth(), rankingList.getCellHeight(), dto, touchData);
        rewardGroups.add(cell);
        rankingList.layoutCells(this.rewardGroups);
    }

    /**
     * Drops the popup's back key listener, disposes the container and nulls it, so the next show
     * builds a fresh one.
     */
    private void disposeMinePopUp() {
        StageManager.removeBackKeyListener(minePopUpContainer.getGroup().getStage());
        minePopUpContainer.dispose();
        minePopUpContainer = null;
    }

    private void addBackground() {

        UiContainer root = rootContainer;
        root.addActor(new SkinImage("backgroundMain", root, "troopMainBG", "troopSubBG", 0.0F, 0.0F, 1280.0F, 730.0F));
    }

    /**
     * Creates the root container on the stage and every child container up front, each 1280 x 730,
     * so the first show calls find them present. The dispose methods null them later, and the show
     * methods rebuild them.
     */
    private void createContainers() {
        rootContainer = new UiContainer(stage, "troopContainer");
        rootContainer.setBounds(0, 0, 1280, 730);
        addBackground();
        minePopUpContainer = new UiContainer(rootContainer, "containerMinePopUp");
        minePopUpContainer.setBounds(0, 0, 1280, 730);
        lobbyContainer = new UiContainer(rootContainer, "containerLobby");
        lobbyContainer.setBounds(0, 0, 1280, 730);
        detailContainer = new UiContainer(rootContainer, "containerDetail");
        detailContainer.setBounds(0, 0, 1280, 730);
        mineAttackContainer = new UiContainer(rootContainer, "containerMineAttackMain");
        mineAttackContainer.setBounds(0, 0, 1280, 730);

        vsContainer = new UiContainer(rootContainer, "containerVS");
        vsContainer.setBounds(0, 0, 1280, 730);
        vsSubTopContainer = new UiContainer(vsContainer, "containerVSSubTop");
        vsSubTopContainer.setBounds(0, 0, 1280, 730);
        vsSubBottomContainer = new UiContainer(vsContainer, "containerVSSubBottom");
        vsSubBottomContainer.setBounds(0, 0, 1280, 730);
    }


    /**
     * Registers the atlases and fonts under the names that the SkinImage, LabelActor and button
     * calls in this class ask for. init runs it before enter, so they exist when the lobby is
     * built. Fonts share the skinFont group and are picked by style names such as font_22_border.
     */
    public void loadAssets() {
        this.skin = SkinManager.getInstance();
        this.skin.addSkinWithAtlas("Atlas_Common", AssetLoadManager.getTextureAtlas("uiImgCommon/Atlas_Common.atlas"));
        this.skin.addSkinWithAtlas("itemIcon", AssetLoadManager.getTextureAtlas("uiImgItem/itemIcon"));

        this.skin.addSkinWithAtlas("contentsUI", AssetLoadManager.getTextureAtlas("mUI/worldbossUI"));
        this.skin.addSkinWithAtlas("rankingIcon", AssetLoadManager.getTextureAtlas("mUI/rankingIcon"));
        this.skin.addSkinWithAtlas("troopMainBG", AssetLoadManager.getTextureAtlas("uiImgBG/Atlas_TroopSubBG"));

        BitmapFont defaultFont = new BitmapFont();
        this.skin.addResource("skinFont", "font_18", defaultFont);
        BitmapFont font22 = AssetLoadManager.getSizedFont(22, "GodoM");
        this.skin.addResource("skinFont", "font_22", font22);
        BitmapFont font24 = AssetLoadManager.getSizedFont(24, "GodoM");
        this.skin.addResource("skinFont", "font_24", font24);
        BitmapFont font18 = AssetLoadManager.getSizedFont(18, "GodoM");
        this.skin.addResource("skinFont", "font_18", font18);

        BitmapFont font24Border = AssetLoadManager.getSizedBorderFont(24, "GodoM", 2, Color.BLACK);
        this.skin.addResource("skinFont", "font_24_border", font24Border);
        BitmapFont font27Shadow = AssetLoadManager.getSizedShadowFont(27, "GodoB", 2, 2, Color.BLACK);
        this.skin.addResource("skinFont", "font_27_shadow", font27Shadow);
        BitmapFont font22Border = AssetLoadManager.getSizedBorderFont(22, "GodoB", 2, Color.BLACK);
        this.skin.addResource("skinFont", "font_22_border", font22Border);
    }


    /**
     * The stage's act override calls updateScreen after the normal actor update, so the countdown
     * and slot animation advance once per frame. The stage is pushed under the name
     * MWorldbossCanvas, which every isTopStage check in this class uses. The counter is then
     * reset, all containers are created, and the requested screen is shown.
     */
    public void enter(int mode) {
        this.stage = new Stage(MainGame.getInstance().createViewport()) {
            @Override
            public void act() {
                super.act();
                WorldBossCanvas.this.updateScreen();
                ++WorldBossCanvas.this.frameCounter;
                // Wraps back to 100 rather than 0 after 100,000 frames.
                if (WorldBossCanvas.this.frameCounter > 100000) {
                    WorldBossCanvas.this.frameCounter = 100;
                }

            }
        };
        StageManager.pushStage(this.stage, "MWorldbossCanvas");
        this.frameCounter = 0;
        this.createContainers();
        this.setScreen(mode);
    }

    /**
     * pendingState is cleared before showLobby sets it to 10. Only mode 1 builds a screen, and
     * screen is set to mode afterwards.
     */
    private void setScreen(int mode) {
        this.pendingState = 0;
        if(mode!=0){
            if(mode==1){
                this.showLobby();
            }
        }
        this.screen = mode;
    }

    /**
     * Outside the versus screen, the countdown ticks once pendingState reaches 10. On the versus
     * screen, slots move while pendingState is 1, and a result of 10 from updateSlotPositions ends
     * the movement.
     */
    private void updateScreen() {
        if (this.screen != 3 && this.pendingState == 10) {
            this.tickRemainTime();
        }

        if (this.screen == 3) {
            if (this.pendingState == 1) {
                int result = this.battleFlow.updateSlotPositions(this.rootContainer, this.vsSubTopContainer, this.vsSubBottomContainer, this.vsContainer);
                if (result == 10) {
                    this.pendingState = 10;
                }
            }
        }

    }

    /**
     * Removes the three skins loaded for this screen, releases their atlases and destroys the
     * stage. Atlas_Common, itemIcon and the fonts stay registered.
     */
    public void unloadAssets() {
        this.skin.removeSkin("contentsUI");
        this.skin.removeSkin("rankingIcon");
        this.skin.removeSkin("troopMainBG");
        AssetLoadManager.unloadTextureAtlas("uiImgBG/Atlas_TroopSubBG");
        AssetLoadManager.unloadTextureAtlas("mUI/worldbossUI");
        AssetLoadManager.unloadTextureAtlas("mUI/rankingIcon");
        StageManager.destroyStageNamed("MWorldbossCanvas");
    }

    /**
     * Leaves for the world map. Assets and the stage are released first, then the existing
     * WorldMapCanvas instance is shown, or a new one is constructed when none exists.
     */
    public void returnToLobby() {
        unloadAssets();
        WorldMapCanvas lobby = WorldMapCanvas.instance;
        if (lobby == null) {
            new WorldMapCanvas();
        } else {
            lobby.show();
        }
    }

    /**
     * Runs once the lobby response is in. It sets the world map's battle index to 4 and the battle
     * type to world boss, takes the BattleArrangement singleton and selects its world boss troop
     * list, and clears the stage mission selection. It loads the calculation and cost tables and
     * reads battleCost from column 2 of the cost table's first row. Then assets are loaded, the
     * stage is entered on the lobby, and enter_worldboss is posted.
     */
    private void init(int mode) {
        WorldMapCanvas.battleIndex = 4;
        BattleStageManager.battleType = BattleStageManager.BATTLE_TYPE_WORLDBOSS;
        this.battleFlow = BattleArrangement.getInstance();
        StageMissionManager.getInstance().selectStage(-1);
        this.battleFlow.selectTroopList(BattleArrangement.TYPE_WORLD_BOSS);
        BattleStageManager.initWorldBossCalculateInfo();
        BattleStageManager.initWorldBossBattleCostInfo();
        battleCost = BattleStageManager.worldBossBattleCostInfo.UT_V2_STATIC_WORLD_BOSS_INFO[0][2];
        loadAssets();
        enter(1);
        EventManager.getInstance().postEvent(GameEvent.enter_worldboss);
    }

    /**
     * Builds one DungeonInfo per dungeonTable row. Only the row whose index equals dungeonOpenType
     * is open, with openTime 0, which is also copied into dungeonOpenTime; every other row is
     * closed with -1. With dungeonOpenType 1, the second card is the only unlocked one.
     */
    private ArrayList<WorldBossCanvas.DungeonInfo> buildDungeonList() {
        ArrayList<WorldBossCanvas.DungeonInfo> dungeonList = new ArrayList();

        for (int i = 0; i < WorldBossCanvas.dungeonTable.length; ++i) {
            WorldBossCanvas.DungeonInfo info = new WorldBossCanvas.DungeonInfo();
            info.dungeonId = WorldBossCanvas.dungeonTable[i][0];
            info.order = WorldBossCanvas.dungeonTable[i][1];
            info.imageId = WorldBossCanvas.dungeonTable[i][2];
            info.group = WorldBossCanvas.dungeonTable[i][3];
            info.level = WorldBossCanvas.dungeonTable[i][4];
            info.cost = WorldBossCanvas.dungeonTable[i][5];
            info.unlockCondition = new int[]{WorldBossCanvas.dungeonTable[i][6], WorldBossCanvas.dungeonTable[i][7], WorldBossCanvas.dungeonTable[i][8], WorldBossCanvas.dungeonTable[i][9], WorldBossCanvas.dungeonTable[i][10], WorldBossCanvas.dungeonTable[i][11]};


            if (i == dungeonOpenType) {
                info.isOpen = 1;
                info.openTime = 0L;
                dungeonOpenTime = info.openTime;
                Logger.debug("(open) >> i=" + i+" MWorldbossCanvas.currentDungeonOpenType="+dungeonOpenType);
            } else {
                info.isOpen = 0;
                info.openTime = -1L;
                Logger.debug("(close) >> i=" + i+" MWorldbossCanvas.currentDungeonOpenType="+dungeonOpenType);
            }
            dungeonList.add(info);

        }

        return dungeonList;
    }

    /**
     * Acts only while the world map is loading. It sets currentMode to 1 and leaves loginMode at
     * -100, its last assignment.
     */
    private void resetMineState() {
        if (WorldMapCanvas.isLoading) {
            BaseScene.loginMode = 0;
            BaseScene.currentMode = 1;
            BaseScene.loginMode = -100;
        }
    }

    /**
     * Refreshes the user data bars with only the first flag set and attaches them to
     * detailContainer, the same two calls that showDetail makes.
     */
    @Override
    public void onOpen() {
        MainGame.getInstance().refreshUserDataBars(true, false,false, false);
        MainGame.getInstance().showUserDataBarWithState(this, detailContainer);
    }

    @Override
    public void onRefresh() {
    }

    @Override
    public void onClose() {
    }
}
