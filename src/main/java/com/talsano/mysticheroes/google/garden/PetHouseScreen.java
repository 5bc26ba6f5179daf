/*
 * Builds and drives a modal pet-house popup on its own 1280x730 stage: a full-screen backdrop, a
 * framed panel with an animated pet preview, stat lines, a pet selection grid, and cancel,
 * use-or-buy and level-up buttons. The constructor decides which pet code to show, then buildPanel
 * creates every widget once and refreshPetList fills the grid and the name labels. Later changes
 * go through refreshPet, which swaps the preview when the shown code has changed, re-reads
 * petState, then calls refreshButtons (which also rebuilds the grid) and refreshStats. Buying,
 * using and levelling each open a confirmation dialog whose action sends a GardenManager request;
 * the completion callbacks refresh this screen or rebuild the host widget. petState and
 * GardenManager.shownPetCode are the state the refresh methods read, and the cancel button, the
 * close button and the back key each destroy the stage.
 */
package com.talsano.mysticheroes.google.garden;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.viewport.StretchViewport;
import com.talsano.mysticheroes.google.StyledGlyphLayout;
import com.talsano.mysticheroes.google.achievement2.StageManager;
import com.talsano.mysticheroes.google.arena.ItemUiFactory;
import com.talsano.mysticheroes.google.crypto.FrameContainer;
import com.talsano.mysticheroes.google.data.staticTable.GARDEN_PET_GRADE_INFO;
import com.talsano.mysticheroes.google.data.staticTable.GARDEN_PET_INFO;
import com.talsano.mysticheroes.google.data.staticTable.StaticTables;
import com.talsano.mysticheroes.google.data.text.TextStore;
import com.talsano.mysticheroes.google.dialog.MessageDialog3;
import com.talsano.mysticheroes.google.input.NamedAction;
import com.talsano.mysticheroes.google.resource.UserResources;
import com.talsano.mysticheroes.google.ui3.ActionCallback;
import com.talsano.mysticheroes.google.ui3.ColorUtil;
import com.talsano.mysticheroes.google.ui3.CompletionListener;
import com.talsano.mysticheroes.google.ui3.LabelActor;
import com.talsano.mysticheroes.google.ui3.ScrollGrid;
import com.talsano.mysticheroes.google.ui3.SkinImage;
import com.talsano.mysticheroes.google.ui3.TextButtonWidget;
import com.talsano.mysticheroes.google.ui3.UiContainer;
import com.talsano.mysticheroes.google.ui3.UnitWidget;

import java.util.ArrayList;

import static com.talsano.mysticheroes.google.ui3.ColorUtil.rgb;

/**
 * Popup for choosing, buying and levelling garden pets. It owns a Stage registered with
 * StageManager and shows the pet chosen by GardenManager.shownPetCode. isOwner 1 means owned,
 * isUsed 1 means in use, and level is capped at 6.
 */
public class PetHouseScreen {

    /**
     * Grid that holds the PetSlot rows built in refreshPetList; it is placed over the upper-right
     * background of the panel.
     */
    ScrollGrid petList;
    /**
     * Replaced with a new list on every refreshPetList call; the shared selection callback walks
     * this list, so it always sees the latest rows.
     */
    ArrayList<Group> petRows;//애완동물 선택목록

    /**
     * Gates the tap cycle on petSpine. It is false only while the one-shot attack animation plays,
     * and refreshPetList sets it back to true.
     */
    boolean canInteract; //터치에 반응하는가
    FrameContainer panel;//전면의 프레임틀

    /**
     * Acts as either Use or Buy depending on petState.isOwner; its text, pressed look and
     * touchability are set in buildPanel and again in refreshButtons.
     */
    TextButtonWidget useButton;
    TextButtonWidget levelUpButton;

    /**
     * Holds the animated preview at panel point (140,210), scaled by 1.1; petSpine inside it is
     * replaced whenever refreshPet sees a different pet code.
     */
    UiContainer petContainer;
    UnitWidget petSpine;
    LabelActor petNameLabel;
    LabelActor petLevelLabel;
    LabelActor petSubLabel;

    /**
     * The stat labels are created empty in buildPanel; refreshStats gives them their bounds and
     * text. The next-level labels and arrows are shown only for an owned pet below level 6.
     */
    LabelActor maxStorageLabel;
    LabelActor nextMaxStorageLabel;
    LabelActor speedLabel;
    LabelActor nextSpeedLabel;
    LabelActor collectedLabel;
    LabelActor nextCollectedLabel;
    LabelActor maxLevelLabel;
    SkinImage arrowImage1;
    SkinImage arrowImage2;
    SkinImage consumeIcon;
    LabelActor upAndBuyLabel;
    LabelActor consumeCountLabel;

    /**
     * Used both for the frame size and for the inner background, which is inset 15 on each side,
     * giving 560x400.
     */
    final int panelWidth = 590;
    final int panelHeight = 430;
    /**
     * Only the initial text of petLevelLabel; refreshPetList and refreshPet overwrite it with "Lv.
     * " followed by the level.
     */
    final String levelTextFormat = "[#00ffff]Lv.[] [#ff00ff]";

    /**
     * Indexed by shownPetCode - 1, so shownPetCode 1 uses 630 and 2 uses 664. Any other shownPetCode
     * throws here: uncaught in buildPanel, caught in refreshPet.
     */
    final int[] petSpineIds = {630, 664};

    /**
     * Rebuilt through host.build() once a use or purchase confirmation completes.
     */
    final PetWidget host;
    /**
     * Shown only when a pet exists at the chosen code; refreshPet keeps its text equal to "Lv. "
     * plus the shown pet's level.
     */
    final TextButtonWidget openButton;
    /**
     * Registered with StageManager under "MFGPetHouse" in the constructor; every close path calls
     * destroyStage on it.
     */
    Stage stage;

    UiContainer houseContainer;//펫이 거주한 컨테이너

    /**
     * Data of the pet currently on screen. It is reassigned in the constructor, refreshPetList,
     * refreshPet and refreshButtons, and refreshStats writes table values into its maxStorage,
     * speed and price fields.
     */
    PetData petState; //펫상태

    //각종컨테이너 설정
    public PetHouseScreen(PetWidget host, TextButtonWidget openButton) {
        // The order matters here: the stage must exist before any container is built on it, and
        // shownPetCode must be set before buildPanel, because buildPanel indexes petSpineIds and
        // reads petState.
        this.host = host;
        this.openButton = openButton;
        //인터페이스 초기화
        stage = new Stage(new StretchViewport(1280, 730));
        StageManager.pushStage(stage, "MFGPetHouse");

        //설정자체의 컨테이너 설정
        houseContainer = new UiContainer(stage, "houseContainer");
        houseContainer.setBounds(0, 0, 1280, 730);

        //메인 컨테이너
        SkinImage plane = new SkinImage("panel", houseContainer, "Atlas_Common", "black90", 640, 365, 1280, 730, Align.center);
        // Added first, so this full-screen image draws beneath the panel, which is added last.
        houseContainer.addActor(plane);

        //컨테이너 설정
        PetData activePet = GardenManager.getActivePet();
        // The active pet wins. For example, an active pet with petCode 2 shows code 2, and with no
        // active pet code 1 is shown.
        if (activePet != null) {
            GardenManager.shownPetCode = activePet.petCode;
        } else {
            GardenManager.shownPetCode = 1;
        }

        petState = GardenManager.getPet(GardenManager.shownPetCode);
        // With no pet at shownPetCode, the first table entry is shown, and openButton is hidden
        // until a pet is owned.
        if (petState == null) {
            //처음 얻었을때는 펫 데이블의 인텍스의 1을 보여준다.
            petState = GardenManager.getPet(1);
            openButton.setVisible(false);
        } else {
            openButton.setVisible(true);
        }
        // buildPanel must run before refreshPetList, because refreshPetList writes into
        // petNameLabel, petLevelLabel and petSubLabel, which buildPanel creates.
        buildPanel();
        refreshPetList();
    }

    //각각의 요소들을 설정하는 부분
    void buildPanel() {
        // The offsets from the screen centre (640,365) are half of panelWidth (590) and half of
        // panelHeight (430), which gives the point (345,150).
        panel = new FrameContainer(stage, "commonContainer"); //프레임 시작 틀을 시작한다.
        panel.setPosition(640 - 295, 365 - 215, Align.center);
        panel.buildPanel(panelWidth, panelHeight);//패널의 크기로 프레인틀 오픈
        // The four backgrounds are the inset frame, the left preview area, the upper-right area
        // for the pet grid and the lower-right area for the stat lines.
        panel.addBackground(15, 15, panelWidth - 30, panelHeight - 30);
        panel.addBackground(30, 90, 200, 310);
        panel.addBackground(240, 260, 320, 140);
        panel.addBackground(240, 90, 320, 163);

        SkinImage title = new SkinImage("petHouseTitle", panel, "Atlas_Garden", "FD_PetHouse_Title", 20, 421);
        panel.addActor(title); //프레인 틀의 제목

        //취소 버튼
        TextButtonWidget cancelButton = new TextButtonWidget(TextStore.getWord(10017), "cancel", panel, "Atlas_Common", "skinFont", "style1_button12_c3", "style1_button12_c3_click",
                "style1_button12_c3", "font_18_border", rgb(255, 255, 255), rgb(241, 236, 232), 0, 50, 150, 45, 0, -2, false, new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                StageManager.destroyStage(stage);
            }
        });
        // The three bottom buttons sit at x 118, 295 and 472 on the same y of 55.9; 295 is the
        // horizontal centre of the 590-wide panel.
        cancelButton.setTopPadding(11);
        cancelButton.setPosition(118, 55.9f, Align.center);
        panel.addActor(cancelButton);

        //사용(구입) 버튼 펫선택활성 - 고용안된 경우 구매가기능하다 - 고용된 펫일대는 사용가 활성화된다
        useButton = new TextButtonWidget("Use", "useORbuy", panel, "Atlas_Common", "skinFont", "style1_button12_c5", "style1_button12_c5_click",
                "style1_button12_c5", "font_18_border", rgb(255, 255, 255), rgb(241, 236, 232), 0, 50, 150, 45, 0, -2, false, new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // This branches on ownership. An owned pet gets a use prompt, and an unowned pet
                // gets a purchase prompt that includes the price. Either way, the chosen action is
                // handed to the dialog shown at the end.
                final MessageDialog3 dialog2 = new MessageDialog3();
                String message;
                ActionCallback action;
                // Use path: feedActivePet(null) is called first, then confirmPot for the shown
                // pet. The stage is destroyed right after the request is sent, without waiting;
                // the completion later rebuilds the host and runs refreshPet.
                if (petState.isOwner == 1) {
                    message = TextStore.getMessageInfo(55016);
                    action = new ActionCallback() {
                        @Override
                        public void run() {
                            CompletionListener done = new CompletionListener() {
                                @Override
                                public void onComplete() {
                                    host.build();
                                    refreshPet();
                                }
                            };
                            GardenManager.feedActivePet(null);
                            GardenManager.confirmPot(petState.petCode, done);
                            StageManager.destroyStage(stage);
                        }
                    };
                } else {
                    // The prompt is built from message 55015, word 225 and the price. For example,
                    // cost type 1 with count 500 appends "500 " and the currency word 10000. A
                    // cost type outside 0 to 5 leaves the text ending after word 225 and a space.
                    message = TextStore.getMessageInfo(55015) + "\n\n" + TextStore.getWord(225) + " ";
                    final int costType = StaticTables.gardenPetInfo.get(petState.petCode).BuyMoneyType;
                    int costCount = StaticTables.gardenPetInfo.get(petState.petCode).BuyMoneyCount;
                    switch (costType) {
                        case 0://crystal
                            message += costCount + " " + TextStore.getWord(10001);
                            break;
                        case 1://gold
                            message += costCount + " " + TextStore.getWord(10000);
                            break;
                        case 2://food
                            message += costCount + " " + TextStore.getWord(10002);
                            break;
                        case 3://heartpoint
                            message += costCount + " " + TextStore.getWord(10107);
                            break;
                        case 4://honorpoint
                            message += costCount + " " + TextStore.getWord(5503);
                            break;
                        case 5://heropoint
                            message += costCount + " " + TextStore.getWord(5502);
                            break;
                    }
                    // The purchase action reads the cost from the table again when it runs, and it
                    // checks the player's balance before sending any request.
                    action = new ActionCallback() {
                        @Override
                        public void run() {
                            // Used only for a first purchase. After the pot request completes, it
                            // refreshes the buttons, confirms the new pet with a host rebuild as
                            // that step's completion, and closes the screen.
                            final CompletionListener done2 = new CompletionListener() {
                                @Override
                                public void onComplete() {
                                    refreshButtons();
                                    CompletionListener done3 = new CompletionListener() {
                                        @Override
                                        public void onComplete() {
                                            host.build();
                                        }
                                    };
                                    GardenManager.confirmPot(petState.petCode, done3);
                                    StageManager.destroyStage(stage);
                                }
                            };
                            // If costType is outside 0 to 5, isInsufficient stays false and
                            // invalidMessage stays empty, so the purchase request is still sent.
                            String invalidMessage = "";
                            int costType = StaticTables.gardenPetInfo.get(petState.petCode).BuyMoneyType;
                            int costCount = StaticTables.gardenPetInfo.get(petState.petCode).BuyMoneyCount;
                            boolean isInsufficient = false;
                            switch (costType) {
                                case 0://crystal
                                    String message = costCount + " " + TextStore.getWord(10001);
                                    invalidMessage = TextStore.getMessageInfo(100001);
                                    isInsufficient = costCount > UserResources.getCrystal();
                                    break;
                                case 1://gold
                                    message = costCount + " " + TextStore.getWord(10000);
                                    invalidMessage = TextStore.getMessageInfo(100000);
                                    isInsufficient = costCount > UserResources.getGold();
                                    break;
                                case 2://food
                                    message = costCount + " " + TextStore.getWord(10002);
                                    invalidMessage = TextStore.getMessageInfo(100000);
                                    isInsufficient = costCount > UserResources.getFood();
                                    break;
                                case 3://heartpoint
                                    message = costCount + " " + TextStore.getWord(10107);
                                    invalidMessage = TextStore.getMessageInfo(100004);
                                    isInsufficient = costCount > UserResources.getHeartPoint();
                                    break;
                                case 4://honorpoint
                                    message = costCount + " " + TextStore.getWord(5502);
                                    invalidMessage = TextStore.getMessageInfo(100003);
                                    isInsufficient = costCount > UserResources.getHonorPoint();
                                    break;
                                case 5://heropoint
                                    message = costCount + " " + TextStore.getWord(5503);
                                    invalidMessage = TextStore.getMessageInfo(100002);
                                    isInsufficient = costCount > UserResources.getHeroPoint();
                                    break;
                            }
                            // When the balance is short, only an error dialog appears and no
                            // request is sent.
                            if (isInsufficient) {
                                new MessageDialog3().show(invalidMessage);
                            } else {
                                // When getOwnedPet returns null, the purchase is followed by
                                // done2, which also confirms the pet and closes the screen.
                                // Otherwise, only the buttons refresh and the screen stays open.
                                if (GardenManager.getOwnedPet() == null) {
                                    GardenManager.requestPot(petState.petCode, done2);
                                } else {
                                    CompletionListener done3 = new CompletionListener() {
                                        @Override
                                        public void onComplete() {
                                            refreshButtons();
                                        }
                                    };
                                    GardenManager.requestPot(petState.petCode, done3);
                                }
                            }
                        }
                    };
                }
                dialog2.show(message, true, action);
            }
        });
        useButton.setTopPadding(11);
        useButton.setPosition(295, 55.9f, Align.center);
        panel.addActor(useButton);

        // Initial Use state: an owned pet in use shows word 10031 and is pressed and untouchable,
        // an owned pet not in use keeps the literal "Use" text, and an unowned pet shows word
        // 10021.
        if (petState.isOwner == 1) {
            //소유한 펫이다
            if (petState.isUsed == 1) {
                useButton.setText(TextStore.getWord(10031));
                useButton.setPressed(true);
                useButton.setTouchable(Touchable.disabled);
            }
        } else {
            //소유하지 못한 팻이다 (구매해야한다)
            useButton.setText(TextStore.getWord(10021));
        }

        //업그레이드 레벨
        levelUpButton = new TextButtonWidget("Level Up", "levelUp", panel, "Atlas_Common", "skinFont", "style1_button12_c4", "style1_button12_c4_click",
                "style1_button12_c4", "font_18_border", rgb(255, 255, 255), rgb(241, 236, 232), 0, 50, 150, 45, 0, -2, false, new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                //레벨업
                final CompletionListener done = new CompletionListener() {
                    @Override
                    public void onComplete() {
                        refreshPet();
                    }
                };
                // maxLevel holds the current level. At 6 or above, only message 55017 is shown and
                // no cost is looked up, so the level + 1 lookup below never reads past level 6.
                int maxLevel = petState.level;
                MessageDialog3 dialog = new MessageDialog3();
                if (maxLevel >= 6) {
                    dialog.show(TextStore.getMessageInfo(55017));//max Level reached.
                } else {
                    String message;
                    String invalidMessage = "";
                    // The cost comes from the grade row for the next level, looked up by petType.
                    // For example, a pet at level 3 reads the level-4 row's LevelupCostType and
                    // LevelupCostCount.
                    int costType = StaticTables.gardenPetGradeInfo.get(petState.petType, petState.level + 1).LevelupCostType;
                    int costCount = StaticTables.gardenPetGradeInfo.get(petState.petType, petState.level + 1).LevelupCostCount;
                    boolean isInsufficient = false;
                    // The balance is compared here, when the button is tapped, not when the dialog
                    // is confirmed. The result is carried into the callback through lacking and
                    // message2.
                    switch (costType) {
                        case 0://crystal
                            message = costCount + " " + TextStore.getWord(10001);
                            invalidMessage = TextStore.getMessageInfo(100001);
                            isInsufficient = costCount > UserResources.getCrystal();
                            break;
                        case 1://gold
                            message = costCount + " " + TextStore.getWord(10000);
                            invalidMessage = TextStore.getMessageInfo(100000);
                            isInsufficient = costCount > UserResources.getGold();
                            break;
                        case 2://food
                            message = costCount + " " + TextStore.getWord(10002);
                            invalidMessage = TextStore.getMessageInfo(100000);
                            isInsufficient = costCount > UserResources.getFood();
                            break;
                        case 3://heartpoint
                            message = costCount + " " + TextStore.getWord(10107);
                            invalidMessage = TextStore.getMessageInfo(100004);
                            isInsufficient = costCount > UserResources.getHeartPoint();
                            break;
                        case 4://honorpoint
                            message = costCount + " " + TextStore.getWord(5502);
                            invalidMessage = TextStore.getMessageInfo(100003);
                            isInsufficient = costCount > UserResources.getHonorPoint();
                            break;
                        case 5://heropoint
                            message = costCount + " " + TextStore.getWord(5503);
                            invalidMessage = TextStore.getMessageInfo(100002);
                            isInsufficient = costCount > UserResources.getHeroPoint();
                            break;
                    }
                    // These are copied into final locals so the anonymous callback below can
                    // capture them.
                    final boolean lacking = isInsufficient;
                    final String message2 = invalidMessage;
                    // costCount is passed as the single format argument of message 55018.
                    String strMessage = String.format(TextStore.getMessageInfo(55018), costCount);
                    dialog.show(strMessage, true, new ActionCallback() {
                        @Override
                        public void run() {
                            // After confirmation, a short balance shows the stored error text.
                            // Otherwise, requestPotAction is sent and its completion runs
                            // refreshPet.
                            if(lacking) {
                                new MessageDialog3().show(message2);
                            } else {
                                GardenManager.requestPotAction(petState.petCode, done);
                            }
                        }
                    });
                }
            }
        });
        levelUpButton.setTopPadding(11);
        levelUpButton.setPosition(472, 55.9f, Align.center);
        panel.addActor(levelUpButton);

        // This follows the same rule as refreshButtons: the button is enabled only for an owned
        // pet below level 6.
        if (petState.isOwner == 1) {
            if (petState.level >= 6) {
                levelUpButton.setPressed(true);
                levelUpButton.setTouchable(Touchable.disabled);
            } else {
                levelUpButton.setPressed(false);
                levelUpButton.setTouchable(Touchable.enabled);
            }
        } else {
            //소유하지 못한 팻이다 (구매해야한다)
            levelUpButton.setPressed(true);
            levelUpButton.setTouchable(Touchable.disabled);
        }

        SkinImage petPanelLine = new SkinImage("petPanel", panel, "Atlas_Garden", "FD_shop_button_panel", 0, 0);
        // The frame is untouchable, so taps on it do not reach this image and instead go to the
        // actors beneath it, including the pet preview.
        petPanelLine.setBounds(40, 95, 180, 300);
        petPanelLine.setTouchable(Touchable.disabled);
        panel.addActor(petPanelLine);

        petContainer = new UiContainer(panel, "petContainer");
        petContainer.setPosition(140, 210);
        petContainer.setScale(1.1f);
        panel.addActor(petContainer);

        // The preview comes from petSpineIds at index shownPetCode - 1 and starts in the looping
        // "standing" animation.
        petSpine = new UnitWidget("petSpine", petContainer, petSpineIds[GardenManager.shownPetCode - 1], 0, 0);
        petSpine.setBounds(-10, 30, 110, 90, Align.center);
        petSpine.showAnimation("standing", true);
        petSpine.addEventListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // The tap cycle goes standing → walk → standing1 → a one-shot attack. Taps are
                // ignored until the listener given to setPalette sets canInteract back to true and
                // switches to a looping walk.
                if (canInteract) {
                    if (petSpine.getUnitName() == "standing") {
                        petSpine.showAnimation("walk", true);
                    } else if (petSpine.getUnitName() == "walk") {
                        petSpine.showAnimation("standing1", true);
                    } else if (petSpine.getUnitName() == "standing1") {
                        canInteract = false;
                        petSpine.showAnimation("attack", false);
                        petSpine.setPalette(new CompletionListener() {
                            @Override
                            public void onComplete() {
                                canInteract = true;
                                petSpine.showAnimation("walk", true);
                            }
                        });
                    }
                }
            }
        });
        petContainer.addActor(petSpine);

        petNameLabel = new LabelActor("petName", panel, "", "skinFont", "font_18", rgb(254, 244, 52), 0, 0, Align.center, true);
        petNameLabel.setBounds(130, 130, 200, 50, Align.center);
        panel.addActor(petNameLabel);

        // Starts with the markup text in levelTextFormat, then refreshPetList replaces it with
        // "Lv. " plus the level.
        petLevelLabel = new LabelActor("petLevel", panel, "Lv.", "skinFont", "font_18", Color.SKY, 0, 0, Align.center, true);
        petLevelLabel.setText(levelTextFormat);
        petLevelLabel.setBounds(130, 160, 100, 50, Align.center);
        panel.addActor(petLevelLabel);

        petSubLabel = new LabelActor("petLevel", panel, "", "skinFont", "font_14", Color.WHITE, 0, 0, Align.center, true);
        petSubLabel.setBounds(245, 224, 300, 50, Align.left);
        panel.addActor(petSubLabel);

        // A 320x2 divider at y 198 inside the lower-right stats background; it is untouchable so
        // it never takes taps.
        SkinImage bottomLine = new SkinImage("bottomLine", panel, "Atlas_Garden", "FD_ButtonLine", 0, 0, 320, 2);
        bottomLine.setPosition(240, 198, Align.topLeft);
        bottomLine.setTouchable(Touchable.disabled);
        panel.addActor(bottomLine);

        // These are created at the origin with empty text; refreshStats positions each one next to
        // the measured width of its neighbour.
        maxStorageLabel = new LabelActor("MaxStorageLabel", panel, "", "skinFont", "font_14", Color.WHITE, 0, 0, Align.left, true);
        panel.addActor(maxStorageLabel);

        speedLabel = new LabelActor("SpeedLabel", panel, "", "skinFont", "font_14", Color.WHITE, 0, 0, Align.left, true);
        panel.addActor(speedLabel);

        collectedLabel = new LabelActor("CollectedLabel", panel, "", "skinFont", "font_14", Color.WHITE, 0, 0, Align.left, true);
        panel.addActor(collectedLabel);

        maxLevelLabel = new LabelActor("MaxLevelLabel", panel, "", "skinFont", "font_16", Color.PINK, 0, 0, Align.left, true);
        panel.addActor(maxLevelLabel);

        arrowImage1 = new SkinImage("arrowPanel1", panel, "Atlas_Garden", "FD_image_arrow", 0, 0);
        panel.addActor(arrowImage1);
        nextMaxStorageLabel = new LabelActor("NextMaxStorageLabel", panel, "", "skinFont", "font_14", Color.WHITE, 0, 0, Align.left, true);
        panel.addActor(nextMaxStorageLabel);

        arrowImage2 = new SkinImage("arrowPanel2", panel, "Atlas_Garden", "FD_image_arrow", 0, 0);
        panel.addActor(arrowImage2);
        nextSpeedLabel = new LabelActor("NextSpeedLabel", panel, "", "skinFont", "font_14", Color.WHITE, 0, 0, Align.left, true);
        panel.addActor(nextSpeedLabel);

        nextCollectedLabel = new LabelActor("NextCollectedLabel", panel, "", "skinFont", "font_14", Color.WHITE, 0, 0, Align.left, true);
        panel.addActor(nextCollectedLabel);

        upAndBuyLabel = new LabelActor("UpAndBuyLabel", panel, "", "skinFont", "font_16", Color.WHITE, 0, 0, Align.left, true);
        panel.addActor(upAndBuyLabel);

        // Its starting point is temporary, because refreshStats sets the icon's bounds each time
        // it runs. The inner image's origin is centred so that the 0.7 scale works around the
        // middle of the image.
        consumeIcon = new SkinImage("consumePanel", panel, "Atlas_Common", "icon_coin", 860, 107, 40 ,40, Align.center);
        consumeIcon.setScale(0.7f);
        consumeIcon.getImage().setOrigin(Align.center);
        panel.addActor(consumeIcon);

        consumeCountLabel = new LabelActor("consumeCountLabel", panel, "", "skinFont", "font_16", Color.WHITE, 0, 0, Align.left, true);
        panel.addActor(consumeCountLabel);

        //petList
        petList = new ScrollGrid("petList", panel, 1, 5, 1, "FD_selectList", "FD_selectList", 250, 268, 300, 130, 115, 125, 0, 1.0f, 0, ScrollGrid.MODE_SINGLE);
        panel.addActor(petList);

        panel.addCloseButton(new ClickListener() { //closebutton
            @Override
            public void clicked(InputEvent event, float x, float y) {
                StageManager.destroyStage(stage);
            }
        });

        // The back key gives a third close path, alongside the cancel and close buttons; all three
        // destroy the same stage.
        StageManager.addBackKeyListener(stage, new NamedAction() {
            @Override
            public void execute() {
                StageManager.destroyStage(stage);
            }
        });

        // The panel is added after the backdrop so that it draws on top.
        houseContainer.addActor(panel);

        // This needs petState and all the stat labels created above, so it must stay the last
        // step.
        refreshStats();
    }

    /**
     * Rebuilds every pet slot from scratch, then sets the name, level and description labels from
     * the re-read petState.
     */
    void refreshPetList() {
        if (petRows != null) {
            petRows.clear();
            petRows = null;
        }
        petRows = new ArrayList<Group>();
        // One listener is shared by every slot. When it fires, it updates the selection on each
        // row, and because refreshPet sits inside the loop, refreshPet runs once per row.
        CompletionListener done = new CompletionListener() {
            @Override
            public void onComplete() {
                for (int i = 0; i < petRows.size(); i++) {
                    ((PetSlot) petRows.get(i)).updateSelection();
                    refreshPet();
                }
            }
        };
        // The slot count is the table size plus 3, and slot codes start at 1. For example, 2 table
        // rows give 5 slots with codes 1 to 5.
        for (int i = 0; i < StaticTables.gardenPetInfo.rows.size() + 3; i++) { //pet Row
            PetSlot row = new PetSlot(petList, "petRow" + i, i + 1, done);

            petRows.add(row);
            row.layout(115, 125, i + 1);
        }
        petList.layoutCells(petRows);

        // Re-enables the preview taps, so an attack cycle that was interrupted by a rebuild does
        // not leave the pet locked.
        canInteract = true;
        petState = GardenManager.getPet(GardenManager.shownPetCode);
        // Info index 1 of the pet type gives the name, and index 2 gives the description.
        petNameLabel.setText(TextStore.getPetInfo(petState.petType, 1)); //1 - name, 2 - information
        petLevelLabel.setText("Lv. " + petState.level);
        petSubLabel.setText(TextStore.getPetInfo(petState.petType, 2));
    }

    /**
     * The spine is rebuilt only when the shown pet changes. The check compares the old petState
     * against shownPetCode, so it must run before petState is re-read below.
     */
    void refreshPet() {
        // If shownPetCode falls outside the array, the exception is logged and the rest of this
        // refresh is skipped. Because remove() has already run by then, the old preview is gone
        // and no new one is added.
        try {
            if (petState.petCode != GardenManager.shownPetCode) {
                // The old widget is detached first, and the tap listener is registered again
                // because the replacement is a new widget.
                petSpine.remove();
                petSpine = new UnitWidget("petSpine", petContainer, petSpineIds[GardenManager.shownPetCode - 1], 0, 0);
                petSpine.setBounds(-10, 30, 110, 90, Align.center);
                petSpine.addEventListener(new ClickListener() {
                    @Override
                    public void clicked(InputEvent event, float x, float y) {
                        if (canInteract) {
                            if (petSpine.getUnitName() == "standing") {
                                petSpine.showAnimation("walk", true);
                            } else if (petSpine.getUnitName() == "walk") {
                                petSpine.showAnimation("standing1", true);
                            } else if (petSpine.getUnitName() == "standing1") {
                                canInteract = false;
                                petSpine.showAnimation("attack", false);
                                petSpine.setPalette(new CompletionListener() {
                                    @Override
                                    public void onComplete() {
                                        canInteract = true;
                                        petSpine.showAnimation("walk", true);
                                    }
                                });
                            }
                        }
                    }
                });
                // The new preview starts in "standing", so its tap cycle starts over.
                petSpine.showAnimation("standing", true);
                petContainer.addActor(petSpine);
            }

            // Read only after the code comparison above, because that comparison needs the
            // previous pet's code.
            petState = GardenManager.getPet(GardenManager.shownPetCode);
            petLevelLabel.setText("Lv. " + petState.level);
            openButton.setText("Lv. " + petState.level);
            petSubLabel.setText(petState.icon); //description
            // refreshButtons re-reads petState and rebuilds the grid; refreshStats then runs
            // against the same petState.
            refreshButtons();
            refreshStats();
        } catch (ArrayIndexOutOfBoundsException e) {
            e.printStackTrace();
            System.out.println(e.getMessage());
        }
    }

    /**
     * An owned pet always shows word 10031 and is untouchable only while in use; an unowned pet
     * shows word 10021 and stays enabled. For example, owned, not in use, at level 6 gives an
     * enabled Use button and a disabled Level Up button.
     */
    void refreshButtons() {
        //리프레쉬 버튼
        petState = GardenManager.getPet(GardenManager.shownPetCode);
        if (petState.isOwner == 1) {
            //소유한 펫이다
            useButton.setText(TextStore.getWord(10031));
            if (petState.isUsed == 1) {
                useButton.setPressed(true);
                useButton.setTouchable(Touchable.disabled);
            } else {
                useButton.setPressed(false);
                useButton.setTouchable(Touchable.enabled);
            }
        } else {
            //소유하지 못한 팻이다 (구매해야한다)
            useButton.setText(TextStore.getWord(10021));
            useButton.setPressed(false);
            useButton.setTouchable(Touchable.enabled);
        }
        if (petState.isOwner == 1) {
            if (petState.level >= 6) {
                levelUpButton.setPressed(true);
                levelUpButton.setTouchable(Touchable.disabled);
            } else {
                levelUpButton.setPressed(false);
                levelUpButton.setTouchable(Touchable.enabled);
            }
        } else {
            //소유하지 못한 팻이다 (구매해야한다)
            levelUpButton.setPressed(true);
            levelUpButton.setTouchable(Touchable.disabled);
        }
        // Every button refresh also rebuilds the whole pet grid and resets the name and level
        // labels.
        refreshPetList();
    }

    /**
     * Fills the current stat lines and either a next-level preview with its upgrade cost or the
     * purchase price. Text widths measured with StyledGlyphLayout decide where the arrows, next
     * values and cost icon go.
     */
    void refreshStats() {
        //status display
        StyledGlyphLayout storageLayout = new StyledGlyphLayout();
        StyledGlyphLayout speedLayout = new StyledGlyphLayout();
        StyledGlyphLayout collectedLayout = new StyledGlyphLayout();
        StyledGlyphLayout costLayout = new StyledGlyphLayout();
        // The pet's table row, used below only for the purchase price of an unowned pet.
        GARDEN_PET_INFO.GardenPetInfo petInfo = StaticTables.gardenPetInfo.get(petState.petCode);
        // Grade stats here are looked up by startLevel and the current count, then copied into
        // petState's maxStorage, speed and price on every call.
        GARDEN_PET_GRADE_INFO.GardenPetGradeInfo petGradeInfo = StaticTables.gardenPetGradeInfo.get(petState.petCode, petState.level);
        // These table values overwrite petState's fields, so other code that reads petState sees
        // the values for the current level.
        petState.maxStorage = petGradeInfo.MaxStorage;
        petState.speed = petGradeInfo.PetSpeed;
        petState.price = petGradeInfo.CollectPerTime;
        // The storage line uses currency word 10000, the same word id the purchase prompt uses for
        // cost type 1.
        String storageText = TextStore.getWord(5713) + " : " + petState.maxStorage + " " + TextStore.getWord(10000);
        storageLayout.setStyledText("font_14", storageText);
        maxStorageLabel.setBounds(252, 180, 300, 80, Align.left);
        maxStorageLabel.setText(storageText);
        // The cast drops the fraction, so a speed of 2.9 is shown as 2.
        String speedText = TextStore.getWord(5714) + " : " + (int) (petState.speed);
        speedLayout.setStyledText("font_14", speedText);
        speedLabel.setBounds(252, 157, 300, 80, Align.left);
        speedLabel.setText(speedText);
        // The collection value is wrapped in colour markup, so only the number is drawn in cyan.
        String collectedText = TextStore.getWord(5715) + " : " + "[#00ffff]" + petState.price + "[]";
        collectedLayout.setStyledText("font_14", collectedText);
        collectedLabel.setBounds(252, 135, 300, 80, Align.left);
        collectedLabel.setText(collectedText);
        // At level 6 or above, the only extra line shown is the max-level notice; every arrow,
        // next value and cost element is hidden.
        if (petState.level >= 6) {
            maxLevelLabel.setVisible(true);
            arrowImage1.setVisible(false);
            arrowImage2.setVisible(false);
            consumeIcon.setVisible(false);
            nextMaxStorageLabel.setVisible(false);
            nextSpeedLabel.setVisible(false);
            nextCollectedLabel.setVisible(false);
            upAndBuyLabel.setVisible(false);
            consumeCountLabel.setVisible(false);
            maxLevelLabel.setBounds(252, 107, 300, 80, Align.left);
            maxLevelLabel.setText("※ " + TextStore.getMessageInfo(55017));
            panel.addActor(maxLevelLabel);
        } else {
            maxLevelLabel.setVisible(false);
            consumeIcon.setVisible(true);
            upAndBuyLabel.setVisible(true);
            consumeCountLabel.setVisible(true);
            // The next level's grade row is read only below level 6, so the lookup never asks for
            // level 7.
            GARDEN_PET_GRADE_INFO.GardenPetGradeInfo petGradeInfo2 = StaticTables.gardenPetGradeInfo.get(petState.petCode, petState.level + 1);
            // Stays white when the cost type is outside 0 to 5.
            Color consumeCountColor = Color.WHITE;
            // An owned pet shows the upgrade preview with the level-up cost; an unowned pet shows
            // only the purchase price from petInfo.
            if (petState.isOwner == 1) {
                arrowImage1.setVisible(true);
                arrowImage2.setVisible(true);
                nextMaxStorageLabel.setVisible(true);
                nextSpeedLabel.setVisible(true);
                nextCollectedLabel.setVisible(true);

                // Each arrow is placed 10 to the right of the measured text, and its value 10
                // further right. For example, label x 252 and text width 150 put the arrow at 412
                // and the value at 412 + 35 + 10 = 457.
                arrowImage1.setBounds((maxStorageLabel.getX() + storageLayout.getScaledWidth() + 10), 170, 35, 18);
                nextMaxStorageLabel.setBounds(arrowImage1.getX() + arrowImage1.getWidth() + 10, 180, 300, 80, Align.left);
                nextMaxStorageLabel.setText("[#00feff]" + petGradeInfo2.MaxStorage + "[] " + TextStore.getWord(10000)); //gold unit
                arrowImage2.setBounds((speedLabel.getX() + speedLayout.getScaledWidth() + 10), 147, 35, 18);
                nextSpeedLabel.setBounds(arrowImage2.getX() + arrowImage2.getWidth() + 10, 157, 300, 80, Align.left);
                nextSpeedLabel.setText("[#00feff]" + petGradeInfo2.PetSpeed + "[]");

                String costText = TextStore.getWord(5716) + " : "; //Consumption to the next level
                costLayout.setStyledText("font_16", costText);
                upAndBuyLabel.setBounds(252, 107, 300, 80, Align.left);
                upAndBuyLabel.setText(costText);
                // An empty region name for an unknown goods type falls back to the coin icon.
                String iconId = ItemUiFactory.getGoodsIconRegion(petGradeInfo2.LevelupCostType);
                if (iconId.length() == 0) iconId = "icon_coin";
                consumeIcon.setSkinDrawable("Atlas_Common", iconId);
                // The icon's centre is placed 15 past the cost caption. For example, x 252 and
                // caption width 120 centre it at 387.
                consumeIcon.setBounds(collectedLabel.getX() + costLayout.getScaledWidth() + 15, 107, 40, 40, Align.center);

                switch (petGradeInfo2.LevelupCostType) {
                    case 0:
                        consumeCountColor = ColorUtil.rgb(0f, 255f, 255f); //crystal
                        break;
                    case 1:
                        consumeCountColor = ColorUtil.rgb(255f, 255f, 15f); //gold
                        break;
                    case 2:
                        consumeCountColor = ColorUtil.rgb(248f, 154f, 92f); //food
                        break;
                    case 3:
                        consumeCountColor = Color.PINK; //heart
                        break;
                    case 4:
                        consumeCountColor = Color.PURPLE; //honor
                        break;
                    case 5:
                        consumeCountColor = Color.ORANGE; //hero
                        break;
                }
                // %,d uses the default locale's grouping, so in an English locale 12500 becomes
                // "12,500".
                consumeCountLabel.setText(String.format("%,d", petGradeInfo2.LevelupCostCount));
            } else {
                arrowImage1.setVisible(false);
                arrowImage2.setVisible(false);
                nextMaxStorageLabel.setVisible(false);
                nextSpeedLabel.setVisible(false);

                String costText = TextStore.getWord(5717) + " : ";
                costLayout.setStyledText("font_16", costText);
                upAndBuyLabel.setBounds(252, 107, 300, 80, Align.left);
                upAndBuyLabel.setText(costText);
                // Here the icon and the count show the purchase currency and amount instead of the
                // level-up cost.
                String iconId = ItemUiFactory.getGoodsIconRegion(petInfo.BuyMoneyType);
                if (iconId.length() == 0) iconId = "icon_coin";
                consumeIcon.setSkinDrawable("Atlas_Common", iconId);
                consumeIcon.setBounds(collectedLabel.getX() + costLayout.getScaledWidth() + 15, 107, 40, 40, Align.center);
                switch (petInfo.BuyMoneyType) {
                    case 0:
                        consumeCountColor = ColorUtil.rgb(0f, 255f, 255f); //crystal
                        break;
                    case 1:
                        consumeCountColor = ColorUtil.rgb(255f, 255f, 15f); //gold
                        break;
                    case 2:
                        consumeCountColor = ColorUtil.rgb(248f, 154f, 92f); //food
                        break;
                    case 3:
                        consumeCountColor = Color.PINK; //heart
                        break;
                    case 4:
                        consumeCountColor = Color.PURPLE; //honor
                        break;
                    case 5:
                        consumeCountColor = Color.ORANGE; //hero
                        break;
                }
                consumeCountLabel.setText(String.format("%,d", petInfo.BuyMoneyCount));
            }
            // The count is placed 40 units right of the icon's x, and its colour is applied after
            // either branch has chosen it.
            consumeCountLabel.setBounds(consumeIcon.getX() + 40, 107, 300, 80, Align.left);
            consumeCountLabel.setFontColor(consumeCountColor);
        }
    }
}
