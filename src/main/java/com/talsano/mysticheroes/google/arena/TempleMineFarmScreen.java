/*
 * Builds a full-screen popup for one of three farm types, using data requested from the server
 * before any UI exists. The constructor enqueues a saved-people request. On success the callback
 * fills the reward table, copies this type's five saved slots and registers atlases and fonts. It
 * then builds a stage pushed under "MTempleMineFarm", whose lower part is rebuilt through
 * buildSubLayout. loadSlots must run before construction, because copying slots reads savedSlots.
 * The static savedSlots array of fifteen entries is split into three runs of five and is persisted
 * by recordSlot.
 */
package com.talsano.mysticheroes.google.arena;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.Align;
import com.talsano.mysticheroes.google.MainGame;
import com.talsano.mysticheroes.google.achievement2.IndicatorManager2;
import com.talsano.mysticheroes.google.achievement2.PopupManager;
import com.talsano.mysticheroes.google.achievement2.StageManager;
import com.talsano.mysticheroes.google.assets.AssetLoadManager;
import com.talsano.mysticheroes.google.data.text.TextStore;
import com.talsano.mysticheroes.google.input.NamedAction;
import com.talsano.mysticheroes.google.network.NetworkQueue;
import com.talsano.mysticheroes.google.network.ResponseCallback;
import com.talsano.mysticheroes.google.network.request.event.SavedPeopleInfo;
import com.talsano.mysticheroes.google.network.response.DtoResponse;
import com.talsano.mysticheroes.google.network.response.event.ResSavedPeopleInfo;
import com.talsano.mysticheroes.google.stage.BattleStageManager;
import com.talsano.mysticheroes.google.ui3.BattleArrangement;
import com.talsano.mysticheroes.google.ui3.ColorUtil;
import com.talsano.mysticheroes.google.ui3.LabelActor;
import com.talsano.mysticheroes.google.ui3.SkinImage;
import com.talsano.mysticheroes.google.ui3.SkinManager;
import com.talsano.mysticheroes.google.ui3.SoundButton;
import com.talsano.mysticheroes.google.ui3.TextButtonWidget;
import com.talsano.mysticheroes.google.ui3.UiContainer;
import com.talsano.mysticheroes.google.util.FileUtils;
import com.talsano.mysticheroes.google.util.UserDataStore;

public class TempleMineFarmScreen {
    UiContainer mainContainer;
    UiContainer spareContainer;
    private UiContainer subContainer;
    private Stage stage;
    int farmType;
    TextureAtlas atlas;

    public static final int TYPE_ZERO = 0;
    public static final int TYPE_ONE = 1;
    public static final int TYPE_TWO = 2;
    int listOffset;
    public static int joinedCount;
    public static int unusedInt;
    public static int orangeCount;
    public static final int STATE_ZERO = 0;
    public static final int STATE_ONE = 1;
    public static int selectedTab;
    /**
     * Fifteen persisted entries in three runs of five (indices 0–4, 5–9 and 10–14), where -1 marks
     * a free entry. Null until loadSlots runs.
     */
    public static long[] savedSlots;
    public static final int MAX_SLOT_INDEX = 7;
    public static final int SLOT_COUNT = 4;
    public static final int FIRST_INDEX = 0;
    public static final int SECOND_INDEX = 1;
    /**
     * Three rows of five values; these defaults stand until a successful server response
     * overwrites them.
     */
    private static int[][] savedPeopleRewards;
    public static int maxCount;
    /**
     * SLOT_COUNT rows of two ints, zero at class load until clearSlotState sets every entry to -1.
     * recordSlot reads only the first entry.
     */
    public static int[][] slotState;
    /**
     * This screen's run of five entries, copied out of savedSlots by copyActiveSlots.
     */
    long[] activeSlots;

    static {
        savedPeopleRewards = new int[][]{{10, 10, 10, 10, 10}, {10000, 10000, 10000, 10000, 10000}, {200, 200, 200, 200, 200}};
        maxCount = 20;
        slotState = new int[SLOT_COUNT][2];
    }

    /**
     * The type is stored first because the server callback and every build step branch on it. The
     * UI appears only after the response arrives.
     */
    public TempleMineFarmScreen(int i) {
        this.farmType = i;
        loadFromServer();
    }

    private void loadFromServer() {
        // The loading indicator is dismissed on both outcomes of the callback.
        IndicatorManager2.instance.show();

        ResponseCallback callback = new ResponseCallback() {
            @Override
            public void onComplete(DtoResponse response) {
                // On success the order matters. The response data and reward info are set up
                // before the reward loop reads them. The atlas and fonts are registered before
                // buildMainLayout creates widgets that look up those skin names.
                if (!NetworkQueue.isFailed(response)) {
                    ((ResSavedPeopleInfo) response).setData();
                    BattleStageManager.initTempleMineREward();
                    for(int i = 0; i < BattleStageManager.templeMineRewardInfo.UT_V2_STATIC_SAVED_PEOPLE_REWARD_INFO.length; ++i) {
                        int[] static_saved_people_reward_info = BattleStageManager.templeMineRewardInfo.UT_V2_STATIC_SAVED_PEOPLE_REWARD_INFO[i];
                        // Row i of the static table goes to row i/5, column i%5, taking that row's
                        // fourth value; for example, row 7 lands in [1][2]. The table must have at
                        // most 15 rows to fit.
                        savedPeopleRewards[i / 5][i % 5] = static_saved_people_reward_info[3];
                    }
                    copyActiveSlots();
                    loadAtlasAndFonts();
                    buildMainLayout();
                    IndicatorManager2.instance.dismiss();
                } else {
                    IndicatorManager2.instance.dismiss();
                    // On failure no stage is pushed, so nothing needs closing.
                    PopupManager.instance.showResponse(response);
                }
            }
        };

        SavedPeopleInfo req = new SavedPeopleInfo();
        req.setOnNetworkResultListener(callback);
        NetworkQueue.enqueue(req);
    }

    /**
     * The tmf atlas is loaded from a file and owned by this screen, and closeScreen disposes it.
     * The common atlas comes from the asset manager and is not disposed here. Fonts are registered
     * under the names that the widgets below look up.
     */
    private void loadAtlasAndFonts() {
        SkinManager skinManager = SkinManager.getInstance();
        atlas = new TextureAtlas(FileUtils.resolveFile("uiImgBattleContents/tmf"));
        skinManager.addSkinWithAtlas("tmf", atlas);
        skinManager.addSkinWithAtlas("Atlas_Common", AssetLoadManager.getTextureAtlas("uiImgCommon/Atlas_Common.atlas"));

        BitmapFont fontBorder24 = AssetLoadManager.getSizedBorderFont(24, "GodoM", 1, Color.BLACK);
        if (fontBorder24 != null) skinManager.addResource("skinFont", "font_24_border", fontBorder24);

        BitmapFont fontBorder22 = AssetLoadManager.getSizedBorderFont(22, "GodoB", 2, Color.BLACK);
        skinManager.addResource("skinFont", "font_22_border", fontBorder22);

        BitmapFont font22 = AssetLoadManager.getSizedFont(22, "GodoM");
        skinManager.addResource("skinFont", "font_22", font22);

        BitmapFont font20 = AssetLoadManager.getSizedFont(20, "GodoM");
        skinManager.addResource("skinFont", "font_20", font20);

        BitmapFont fontBorder24_v2 = AssetLoadManager.getSizedBorderFont(24, "GodoM", 2, Color.BLACK);
        skinManager.addResource("skinFont", "font_24_border", fontBorder24_v2);
    }

    /**
     * Disposes the atlas before removing the stage. atlas is null afterwards, so this must run at
     * most once. Every caller first checks that this stage is on top, and that check fails once
     * the stage is destroyed.
     */
    private void closeScreen() {
        atlas.dispose();
        atlas = null;
        StageManager.destroyStageNamed("MTempleMineFarm");
    }

    private void buildMainLayout() {
        int titleYOffset;
        int titleXOffset;
        String titleText;
        int bgY;

        copyActiveSlots();
        // The stage is pushed under the name that closeScreen destroys and that the top-stage
        // checks compare against.
        stage = new Stage(MainGame.getInstance().createViewport());
        StageManager.pushStage(stage, "MTempleMineFarm");
        StageManager.addBackKeyListener(stage, new NamedAction() {
            @Override
            public void execute() {
                // The back key does nothing while the VS screen flag is set, or when another stage
                // sits above this one.
                if (!BattleStageManager.isVSScreen) {
                    if (!StageManager.isTopStage("MTempleMineFarm")) {
                        System.out.println("(XXXXXXXXXXXXXX) MTempleMineFarm is not Top");
                        return;
                    }
                    closeScreen();
                }
            }
        });

        mainContainer = new UiContainer(stage, "mainContainer");
        mainContainer.setBounds(0.0f, 0.0f, 1280.0f, 730.0f);
        SkinImage bgBlack = new SkinImage("stageBlack", mainContainer, "Atlas_Common", "black90", 0.0f, 0.0f, 1280.0f, 730.0f);
        mainContainer.addActor(bgBlack);

        titleYOffset = 0;
        titleText = null;
        titleXOffset = 0;
        bgY = 0;

        // Type zero gets its own title offsets, a 10-unit background shift and tab 0. Type one
        // gets tab 1 with no offsets. Any other type keeps a null title and zero offsets.
        switch (farmType) {
            case TYPE_ZERO:
                titleYOffset = -20;
                titleText = TextStore.getWord(6300);
                titleXOffset = -7;
                bgY = 10;
                selectedTab = FIRST_INDEX;
                break;
            case TYPE_ONE:
                titleYOffset = 0;
                titleText = TextStore.getWord(6400);
                selectedTab = SECOND_INDEX;
                break;
        }

        // The farm type doubles as the tmf skin index; the image is centered at (640, 365 + bgY).
        SkinImage topBg = new SkinImage("bg", mainContainer, "tmf", farmType, 640.0f, 365.0f + bgY, Align.center);
        mainContainer.addActor(topBg);

        // The title sits horizontally at the background's center plus titleXOffset, and vertically
        // 470 above its bottom edge plus titleYOffset.
        LabelActor titleLabel = new LabelActor("title", mainContainer, titleText, "skinFont", "font_24_border",
                ColorUtil.rgb(0xf7, 0xdb, 0x7e),
                titleXOffset + (topBg.getX() + topBg.getWidth() / 2.0f),
                titleYOffset + (topBg.getY() + 470.0f),
                Align.center);
        mainContainer.addActor(titleLabel);

        buildSubLayout();
        BattleArrangement.isAnimating = false;
    }

    private void buildSubLayout() {
        String buttonSkinPrefix;
        int mode;

        // Disposes an existing sub-layout first, so calling this again rebuilds it instead of
        // stacking duplicates.
        if (subContainer != null) {
            subContainer.dispose();
            subContainer = null;
        }

        subContainer = new UiContainer(mainContainer, "subContainer");
        subContainer.setBounds(0.0f, 0.0f, 1280.0f, 730.0f);

        listOffset = 0;
        // mode is the number of filled slots: joinedCount by default and orangeCount for type
        // zero, capped at five.
        mode = joinedCount;
        Color textColor = Color.GOLD;
        int slotImageIndex = 4;
        int emptySlotIndex = 6;

        if (farmType == TYPE_ZERO) {
            textColor = ColorUtil.rgb(0x20, 0xde, 0xff);
            mode = orangeCount;
            slotImageIndex = 3;
            emptySlotIndex = 5;
            buttonSkinPrefix = "battleJoinOrange";
        } else {
            buttonSkinPrefix = "battleJoinGreen";
        }

        if (mode > 5) mode = 5;
        int slotIndex = 0;

        while (slotIndex < 5) {
            // Slots below mode use the filled skin and the rest use the empty one. With mode 3,
            // slots 0–2 are filled and 3–4 empty, placed at x = 394, 495, 596, 697 and 798.
            int skinIndex = (slotIndex > mode - 1) ? emptySlotIndex : slotImageIndex;
            SkinImage slotImg = new SkinImage("w" + slotIndex, subContainer, "tmf", skinIndex, slotIndex * 101 + 394, 375.0f, Align.bottomLeft);
            subContainer.addActor(slotImg);
            slotIndex++;
        }

        String confirmText = TextStore.getWord(10018);
        // Only a full row of five switches the button to the second label.
        if (mode > 4) {
            confirmText = TextStore.getWord(10025);
        }

        // The values are copied into effectively final locals because confirmText and mode are
        // reassigned, and the anonymous listener can only capture unchanged locals.
        String finalConfirmText = confirmText;
        int finalMode = mode;

        TextButtonWidget confirmBtn = new TextButtonWidget(finalConfirmText, "btnBattle", subContainer,
                "Atlas_Common", "skinFont", buttonSkinPrefix, buttonSkinPrefix + "_click", buttonSkinPrefix,
                "font_22_border", ColorUtil.rgb(0xf1, 0xec, 0xe8), ColorUtil.rgb(0xf1, 0xec, 0xe8),
                640.0f, 130.0f, 214.0f, 89.0f,
                0.0f, -4.0f, false,
                new InputListener() {
                    @Override
                    public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                        // Returning true from touchDown is what lets the listener receive touchUp.
                        return true;
                    }

                    @Override
                    public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                        // Below five filled slots the button just closes the screen. At five it
                        // opens the battle screen with mineType 1 for type one or 0 for type zero,
                        // and opens nothing for type two.
                        if (finalMode <= 4) {
                            if (!StageManager.isTopStage("MTempleMineFarm")) return;
                            IndicatorManager2.instance.createContainer();
                            closeScreen();
                            IndicatorManager2.instance.hide();
                        } else {
                            if (!StageManager.isTopStage("MTempleMineFarm")) return;

                            if (farmType == TYPE_ONE) {
                                IndicatorManager2.instance.show();
                                MineBattleScreen.mineType = 1;
                                new MineBattleScreen(0);
                                IndicatorManager2.instance.dismiss();
                                return;
                            } else if (farmType == TYPE_ZERO) {
                                IndicatorManager2.instance.show();
                                MineBattleScreen.mineType = 0;
                                new MineBattleScreen(0);
                                IndicatorManager2.instance.dismiss();
                            }
                        }
                        super.touchUp(event, x, y, pointer, button);
                    }
                }
        );
        confirmBtn.SetAlign(Align.center);
        subContainer.addActor(confirmBtn);

        SoundButton closeBtn = new SoundButton("btnBack", subContainer, "Atlas_Common",
                "style1_button_close", "style1_button_close_click", "style1_button_close",
                880.0f, 489.0f, false,
                new InputListener() {
                    @Override
                    public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                        return true;
                    }

                    @Override
                    public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                        if (!StageManager.isTopStage("MTempleMineFarm")) return;
                        closeScreen();
                    }
                }
        );
        subContainer.addActor(closeBtn);

        String infoText2 = null;
        String titleText = null;

        // Type two gets an empty info line and no title; a type outside 0–2 leaves both null.
        if (farmType == TYPE_ZERO) {
            infoText2 = TextStore.getMessageInfo(52001);
            titleText = TextStore.getMessageInfo(52000);
        } else if (farmType == TYPE_TWO) {
            infoText2 = "";
            titleText = null;
        } else if (farmType == TYPE_ONE) {
            infoText2 = TextStore.getMessageInfo(52003);
            titleText = TextStore.getMessageInfo(52002);
        }

        LabelActor infoLabel = new LabelActor("lblText", subContainer, infoText2,
                "skinFont", "font_20", ColorUtil.rgb(0xed, 0xe6, 0xc1),
                424.0f, 260.0f, Align.left);
        infoLabel.setWrap(true);
        // Resets the label to a 443×70 box so that wrapping has a width to work against.
        infoLabel.getActor().setBounds(424.0f, 225.0f, 443.0f, 70.0f);
        subContainer.addActor(infoLabel);

        LabelActor infoLabel2 = new LabelActor("lblText2", subContainer, titleText,
                "skinFont", "font_22", ColorUtil.rgb(0xf7, 0xdb, 0x7e),
                464.0f, 331.0f, Align.left);
        subContainer.addActor(infoLabel2);

        mainContainer.addActor(subContainer);
    }

    /**
     * Takes the type from slotState[0][0], not from the argument. Type 2 writes into 5–9, type 3
     * into 10–14 and any other value into 0–4. The type is stored in the first free (-1) entry of
     * that run. A full run is left unchanged, and the array is saved either way. loadSlots must
     * have run first.
     */
    public static void recordSlot(int farmType) {
        int endIndex = 4;
        int startIndex = 0;
        int targetType = slotState[0][0];

        // Types 2 and 3 use their own range of five slots; everything else the first five
        if (targetType >= 2 && targetType < 4) {
            if (targetType == 2) {
                startIndex = 5;
                endIndex = 9;
            } else if (targetType == 3) {
                startIndex = 10;
                endIndex = 14;
            }
        }
        for (int i = startIndex; i <= endIndex; i++) {
            if (savedSlots[i] == -1) {
                savedSlots[i] = targetType;
                break;
            }
        }
        UserDataStore.saveLongArray(43214321, savedSlots);
    }

    /**
     * Starts every entry at -1, then copies the stored array over it unless the stored array's
     * first value is -100. When copying, the stored array must hold at least 15 entries.
     */
    public static void loadSlots() {
        savedSlots = new long[15];
        int i;
        for (i = FIRST_INDEX; i < savedSlots.length; i++) {
            savedSlots[i] = -1;
        }

        long[] temp = UserDataStore.loadLongArray(43214321);
        if (temp[0] != -100) {
            for (int j = 0; j < savedSlots.length; j++) {
                savedSlots[j] = temp[j];
            }
        }
    }

    /**
     * Chooses this screen's run of five: type zero reads 0–4, type two reads 5–9 and any other
     * type reads 10–14.
     */
    private void copyActiveSlots() {
        int startIndex = 5;
        int targetIndex = FIRST_INDEX;
        activeSlots = new long[5];
        int endIndex = 14;

        if (farmType == TYPE_TWO) {
            endIndex = 9;
        } else if (farmType == TYPE_ZERO) {
            startIndex = FIRST_INDEX;
            endIndex = 4;
        } else {
            startIndex = 10;
        }

        for (int i = startIndex; i <= endIndex; i++) {
            activeSlots[targetIndex] = savedSlots[i];
            targetIndex++;
        }
    }

    /**
     * Sets every slotState entry to -1, so a following recordSlot sees type -1 and uses the 0–4
     * run.
     */
    public static void clearSlotState() {
        for (int i = 0; i < slotState.length; i++) {
            for (int j = 0; j < slotState[i].length; j++) {
                slotState[i][j] = -1;
            }
        }
    }
}
