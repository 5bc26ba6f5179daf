/*
 * Runs a roulette screen. The constructor loads skins and fonts, asks the server for the player's
 * roulette point and ticket count, and builds a stage that shows the reward icons, a points gauge,
 * a ticket counter and a roll button. Pressing the button sends a reward request. The server reply
 * fixes which slot wins, then the spine animation plays "start", a looping "walk" and a
 * slot-specific attack clip. A per-frame action on the spine container drives the timing, then
 * shows the reveal screen and writes the server data into the inventory. Static fields carry the
 * state between the static network callbacks and the window's instance methods.
 */
package com.talsano.mysticheroes.google.roulette;

import com.aw.item.InventoryManager;
import com.aw.reward.Reward;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.talsano.mysticheroes.google.MainGame;
import com.talsano.mysticheroes.google.achievement2.IndicatorManager2;
import com.talsano.mysticheroes.google.achievement2.StageManager;
import com.talsano.mysticheroes.google.arena.CardRevealScreen;
import com.talsano.mysticheroes.google.arena.WorldMapCanvas;
import com.talsano.mysticheroes.google.assets.AssetLoadManager;
import com.talsano.mysticheroes.google.data.staticTable.StaticTables;
import com.talsano.mysticheroes.google.data.text.TextStore;
import com.talsano.mysticheroes.google.input.NamedAction;
import com.talsano.mysticheroes.google.network.NetworkQueue;
import com.talsano.mysticheroes.google.network.ResponseCallback;
import com.talsano.mysticheroes.google.network.response.DtoResponse;
import com.talsano.mysticheroes.google.network.response.roulette.ResRouletteEnter;
import com.talsano.mysticheroes.google.network.response.roulette.ResRouletteReward;
import com.talsano.mysticheroes.google.network.request.roulette.RouletteEnterRequest;
import com.talsano.mysticheroes.google.network.request.roulette.RouletteRewardRequest;
import com.talsano.mysticheroes.google.resource.UserResources;
import com.talsano.mysticheroes.google.ui3.CompletionListener;
import com.talsano.mysticheroes.google.ui3.ColorUtil;
import com.talsano.mysticheroes.google.ui3.LabelActor;
import com.talsano.mysticheroes.google.ui3.ProgressBar;
import com.talsano.mysticheroes.google.ui3.SkinImage;
import com.talsano.mysticheroes.google.ui3.SkinManager;
import com.talsano.mysticheroes.google.ui3.SoundButton;
import com.talsano.mysticheroes.google.ui3.TextButtonWidget;
import com.talsano.mysticheroes.google.ui3.UiContainer;
import com.talsano.mysticheroes.google.ui3.UnitWidget;

import java.util.List;
import java.util.Random;

public class RouletteWindow {

    /**
     * Static so that the static refreshUi can reach it; close() sets it to null, and refreshUi
     * then skips all of its work.
     */
    private static UiContainer mainContainer;
    /**
     * Shown while a spin and its reward are in progress. The back-key handler closes the window
     * only while this is hidden, and the reveal screen's touchUp hides it again.
     */
    private static UiContainer actionContainer;
    private UiContainer rewardContainer;
    private UiContainer spineContainer;
    /**
     * Static because the static spin callback starts the "start" and "walk" animations on it.
     */
    private static UnitWidget rouletteSpine;
    /**
     * Set by the completion listener in playSpinAnimation and cleared by the per-frame action once
     * the reward is shown, so each reward is applied once.
     */
    private boolean rewardReady = false;
    /**
     * Set when the looping "walk" animation starts and cleared when the attack clip is chosen, so
     * the attack clip is picked only once per spin.
     */
    private static boolean isSpinning = false;
    private Stage stage;
    /**
     * Shared timer for both phases of the per-frame action. Each phase resets it to 0 when it
     * fires, so the next phase counts from zero.
     */
    private float elapsedTime = 0f;
    private float spinDuration = 1.5f;  // 회전 시작 후 결과 애니메이션까지의 대기 시간
    /**
     * Seconds between the end of the attack animation and the reveal screen with the inventory
     * update.
     */
    private float resultDelay = 0.1f;

    /**
     * Key under which buildUi pushes the stage and close() destroys it.
     */
    private String windowName = "MRouletteWindow";
    public static int MAX_POINT = 100;
    /**
     * The last reward response from spin, kept until the per-frame action shows and applies it.
     */
    private static ResRouletteReward pendingReward = null;
    /**
     * Winning slot index from the server, passed to playSpinAnimation to choose the attack clip
     * letter.
     */
    private static int rouletteIndex = 0;

    /**
     * Filled from server responses only; refreshUi shows it on the gauge and as a
     * "(point/MAX_POINT)" label, e.g. "(30/100)".
     */
    public static int roulettePoint = 0;
    public static int ticketCount = 0;

    /**
     * Atlas for each displayed reward slot; index 1 uses the package item atlas that loadResources
     * registers.
     */
    private String atlasNames[] = {"Atlas_Common", "Atlas_Package_Item", "Atlas_Common", "Atlas_Common", "Atlas_Common", "Atlas_Common"};
    /**
     * Region names for each slot. Entry 1 is the item code of reward info 5 turned into text, so
     * the package icon region is looked up by that code.
     */
    private String iconNames[] = {"icon_dia", String.valueOf(StaticTables.rouletteRewardInfo.getRouletteRewardInfo(5).RewardItemCode), "icon_honor", "icon_hero", "icon_coin", "icon_Food"};
    /**
     * Each pair holds the icon's x position and its count label's x position inside the 800-wide
     * reward bar, e.g. {180, 210} puts the package icon at 180 and its "xN" label at 210.
     */
    private int iconPositions[][] = {{50, 70}, {180, 210}, {310, 330}, {450, 470}, {570, 590}, {710, 730}};


    /**
     * The order matters: the skins and fonts must exist before buildUi creates the actors that use
     * them.
     */
    public RouletteWindow() {
        loadResources();        //아틀라스와 폰트 리소스 로드
        // useRefresh true makes the default callback call refreshUi, which adds the ticket icon
        // and label and enables the roll button. refreshUi does nothing while mainContainer is
        // still null.
        requestRouletteEnter(true,null);
        buildUi();
    }

    public void loadResources() {
        //-------------------Roulette----------------------------------------------------------------------
        SkinManager skins = SkinManager.getInstance();
        //스킨 추가
        String atlasName = "Atlas_Package_Item";
        // Registers the atlas that the package reward icon (iconNames[1]) is drawn from.
        skins.addSkinWithAtlas(atlasName, AssetLoadManager.getTextureAtlas("uiImgItem/" + atlasName));
        //Font추가
        skins.addResource("skinFont", "font_34_shadow", AssetLoadManager.getSizedShadowFont(34, "GodoM", 3, 3, Color.BLACK));
    }

    /*
    로딩 끝난후 작업
     */
    public void buildUi() {
        // Each window gets its own stage, pushed under windowName so StageManager can find and
        // destroy it by that name.
        stage = new Stage(MainGame.getInstance().createViewport());
        StageManager.pushStage(stage, windowName);
        System.out.println("룰렛 스테이지 생성=============================================");

        mainContainer = new UiContainer(stage, "mainContainer");
        mainContainer.setBounds(0, 0, MainGame.viewWidth, MainGame.viewHeight);

        //검은색 배경
        SkinImage blackBg = new SkinImage("blackBG", mainContainer, "Atlas_Common", "blackBG", 0, 0, 1280, 730);
        mainContainer.addActor(blackBg);

        //돌아가기 버튼
        SoundButton backButton = new SoundButton("btnBack", mainContainer, "Atlas_Common", "style1_button_back_w78", "style1_button_back_w78_click", "style1_button_back_w78", 10, 640, false, new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                close();
            }
        });
        mainContainer.addActor(backButton);

        //타이틀
        LabelActor titleLabel = new LabelActor(mainContainer, "font_34_shadow", ColorUtil.rgb(240, 186, 43), 100, 680);
        titleLabel.setText(TextStore.getWord(6500));
        mainContainer.addActor(titleLabel);

        //제목 이미지
        SkinImage titleImage = new SkinImage("titleImage", mainContainer, "Atlas_Common", "titleMark", 60, 625);
        titleImage.setTouchable(Touchable.disabled);
        mainContainer.addActor(titleImage);

        //부제목
        LabelActor subTitle = new LabelActor("subTitle", mainContainer, TextStore.getMessageInfo(62001), "skinFont", "font_18", ColorUtil.rgb(255, 230, 144), 150, 657, Align.left, true);
        subTitle.setBounds(150, 657 - 30f, 400, 40);
        mainContainer.addActor(subTitle);

        //설명란
        LabelActor explanation = new LabelActor("explanation", mainContainer, "", "skinFont", "font_18", Color.WHITE, 900, 80, Align.left, true);
        explanation.setText(TextStore.getMessageInfo(62002));
        explanation.setBounds(830, 80f, 450, 40);
        mainContainer.addActor(explanation);

        LabelActor explanation2 = new LabelActor("explanation2", mainContainer, "", "skinFont", "font_18", Color.WHITE, 900, 40, Align.left, true);
        explanation2.setText(TextStore.getMessageInfo(62003));
        explanation2.setBounds(830, 20f, 450, 40);
        mainContainer.addActor(explanation2);

        // The order sets draw order: the reward bar, then the spine, then the gauge and button are
        // added to mainContainer after the background and title.
        createRewardInfo();//보상 아이템 소개처리
        createSpineActor();//스파인 에니메이션 액터
        createControls();//동그라이 게이지 등등 컨트롤러 액터
        //-------------------------------창------------------------------------------------------------------
        actionContainer = new UiContainer(mainContainer, "actionContainer");
        actionContainer.setBounds(0, 0, MainGame.viewWidth, MainGame.viewHeight);
        actionContainer.setVisible(false);
        mainContainer.addActor(actionContainer);

        //back key삽입
        StageManager.addBackKeyListener(stage, new NamedAction() {
            @Override
            public void execute() {
                // Back closes the window only while no spin or reward is showing, i.e. while
                // actionContainer is hidden.
                if (actionContainer != null) {
                    if (actionContainer.isVisible() == false) {
                        close();        //윈도우 닫기
                    }
                }
            }
        });
    }

    /**
     * Disposes the UI, clears mainContainer so later static callbacks skip refreshUi, and removes
     * the stage registered under windowName.
     */
    public void close() {
        if (mainContainer != null) {
            mainContainer.dispose();
            mainContainer.removeAll();
            // After this, refreshUi's null check stops any pending network callback from touching
            // the disposed UI.
            mainContainer = null;
        }
        SkinManager skinManager = SkinManager.getInstance();
        //스테이지 작동 끔
        StageManager.destroyStageNamed(windowName);
    }

    /*
    보상 아이템 소개 컨테이너: 보상 아이템 아이콘과 개수 소개
     */
    public void createRewardInfo() {
        // An 800x70 bar centred horizontally at y=200. Each child icon is centred on half its
        // height (35), and each label sits 16 below that (y=19).
        rewardContainer = new UiContainer(mainContainer, "rewardInfoContainer");    //보상아이템 처리 컨테이너
        rewardContainer.setSize(800, 70);
        rewardContainer.setPosition(mainContainer.getWidth() / 2, 200, Align.center);
        mainContainer.addActor(rewardContainer);

        //배경
        SkinImage bgImage = new SkinImage("rouletteReward", rewardContainer, "Atlas_Common", "bg_Box09", 0, 0, rewardContainer.getWidth(), rewardContainer.getHeight());
        rewardContainer.addActor(bgImage);

        //아이템 만들기
        SkinImage rewardIcon1 = new SkinImage("reward", rewardContainer, atlasNames[0], iconNames[0], iconPositions[0][0], rewardContainer.getHeight() / 2, 50, 52, Align.center);
        rewardContainer.addActor(rewardIcon1);
        // Shows the amount from reward info 0 next to the first icon, e.g. "x100" if RewardMoney
        // is 100. The other slots use the info indices 5, 3, 4, 1 and 2 in display order.
        LabelActor rewardLabel1 = new LabelActor("labelreward", mainContainer, "x"+StaticTables.rouletteRewardInfo.getRouletteRewardInfo(0).RewardMoney, "skinFont", "font_18_border", Color.WHITE,iconPositions[0][1], (rewardContainer.getHeight() / 2) - 16, Align.left);
        rewardContainer.addActor(rewardLabel1);

        //패키지 아이템
        SkinImage rewardIcon2 = new SkinImage("reward", rewardContainer, atlasNames[1], iconNames[1], iconPositions[1][0], rewardContainer.getHeight() / 2, 54, 48, Align.center); //180
        rewardContainer.addActor(rewardIcon2);
        // The package slot shows RewardItemCount of info 5 rather than RewardMoney, matching the
        // item-code icon chosen in iconNames.
        LabelActor rewardLabel2 = new LabelActor("labelreward", mainContainer, "x"+StaticTables.rouletteRewardInfo.getRouletteRewardInfo(5).RewardItemCount,"skinFont", "font_18_border", Color.WHITE , iconPositions[1][1], (rewardContainer.getHeight() / 2) - 16, Align.left);
        rewardContainer.addActor(rewardLabel2);

        //명예
        SkinImage rewardIcon3 = new SkinImage("reward", rewardContainer, atlasNames[2], iconNames[2], iconPositions[2][0], rewardContainer.getHeight() / 2, 52.199997f, 50.399998f, Align.center);   //310
        rewardContainer.addActor(rewardIcon3);
        LabelActor rewardLabel3 = new LabelActor("labelreward", mainContainer, "x"+StaticTables.rouletteRewardInfo.getRouletteRewardInfo(3).RewardMoney, "skinFont", "font_18_border", Color.WHITE , iconPositions[2][1], (rewardContainer.getHeight() / 2) - 16, Align.left);
        rewardContainer.addActor(rewardLabel3);

        //영웅
        SkinImage rewardIcon4 = new SkinImage("reward", rewardContainer, atlasNames[3], iconNames[3], iconPositions[3][0], rewardContainer.getHeight() / 2, 52.199997f, 50.399998f, Align.center);//450
        rewardContainer.addActor(rewardIcon4);
        LabelActor rewardLabel4 = new LabelActor("labelreward", mainContainer, "x"+StaticTables.rouletteRewardInfo.getRouletteRewardInfo(4).RewardMoney, "skinFont", "font_18_border", Color.WHITE , iconPositions[3][1], (rewardContainer.getHeight() / 2) - 16, Align.left);
        rewardContainer.addActor(rewardLabel4);

        //코인
        SkinImage rewardIcon5 = new SkinImage("reward", rewardContainer, atlasNames[4], iconNames[4], iconPositions[4][0], rewardContainer.getHeight() / 2, 50, 52, Align.center);
        rewardContainer.addActor(rewardIcon5);
        LabelActor rewardLabel5 = new LabelActor("labelreward", mainContainer, "x"+StaticTables.rouletteRewardInfo.getRouletteRewardInfo(1).RewardMoney, "skinFont", "font_18_border", Color.WHITE , iconPositions[4][1], (rewardContainer.getHeight() / 2)-16, Align.left);
        rewardContainer.addActor(rewardLabel5);

        //식량
        SkinImage rewardIcon6 = new SkinImage("reward", rewardContainer, atlasNames[5], iconNames[5], iconPositions[5][0], rewardContainer.getHeight() / 2, 49.0f, 47.0f, Align.center);//710
        rewardContainer.addActor(rewardIcon6);
        LabelActor rewardLabel6 = new LabelActor("labelreward", mainContainer, "x"+StaticTables.rouletteRewardInfo.getRouletteRewardInfo(2).RewardMoney, "skinFont", "font_18_border", Color.WHITE , iconPositions[5][1], (rewardContainer.getHeight() / 2)-16, Align.left);
        rewardContainer.addActor(rewardLabel6);
    }

    public void createSpineActor() {
        //스파인 액터 컨투리너 만들기
        spineContainer = new UiContainer(mainContainer, "spineContainer");      //스파인 컨테이너 생성
        // libGDX calls this action every frame. Returning false means it never counts as finished,
        // so it stays on the actor for the window's lifetime.
        spineContainer.getActor().addAction(new Action() {
            @Override
            public boolean act(float delta) {
                // Phase one: after the "walk" loop has run for spinDuration (1.5s), the attack
                // clip for the winning index is started once.
                if (isSpinning) {
                    elapsedTime += delta;
                    if (elapsedTime > spinDuration) {
                        // nextInt(3)+1 gives 1, 2 or 3, the variant suffix of the attack clip
                        // name.
                        int randomIndex = new Random().nextInt(3) + 1;
                        playSpinAnimation(rouletteIndex, randomIndex);
                        isSpinning = false;
                        elapsedTime = 0;
                    }
                }
                //보상 결과 보여줌

                if (rewardReady) {
                    elapsedTime += delta;
                    // Phase two: once the attack animation has completed and resultDelay (0.1s)
                    // has passed, the reward is revealed and applied.
                    if (elapsedTime > resultDelay) {
                        //보상아이템 창 표시
                        showReward(pendingReward);
                        // showReward runs before these calls, so its resource deltas compare the
                        // server totals with the values held before this response is applied.
                        InventoryManager.setUserBasicData(pendingReward.UserBasicData);
                        InventoryManager.addItems(pendingReward.AddedItemList);
                        InventoryManager.updateItemCount(pendingReward.ModifiedItemCountList);
                        MainGame.getInstance().refreshUserDataBars(true, false, false, false);

                        // Cleared with the timer so the reward is shown and added to the inventory
                        // only once.
                        rewardReady = false;
                        elapsedTime = 0;
                    }
                }
                return false;
            }
        });
        mainContainer.addActor(spineContainer);             //액터 컨테이너를 넣어버림

        //스파인 애니메이션 생성
        rouletteSpine = new UnitWidget("rouletteSpine", spineContainer, 655, mainContainer.getWidth() / 2, 440, 1f);    //스파인 생성
        // The spine widget is centred horizontally at y=440. The static field keeps a handle for
        // spin and playSpinAnimation.
        spineContainer.addActor(rouletteSpine);
    }


    /*
    표시창이라던지 정보를 알려주는 액터 생성
     */
    public void createControls() {
        /*
        게이지바
         */
        ProgressBar gauge = new ProgressBar("gauge", mainContainer, "Atlas_Common", "roulette_gauge_bg", mainContainer.getWidth() / 2 - 121, 120, 242, 24, "roulette_gauge_bar", mainContainer.getWidth() / 2 - 119, 122, 238, 20, roulettePoint, MAX_POINT);
        mainContainer.addActor(gauge);

        /*
        룰렛포인트
         */
        LabelActor pointLabel = new LabelActor("labelPoint", mainContainer, TextStore.getWord(6502)+"("+roulettePoint+"/"+MAX_POINT+")", "skinFont", "font_14", Color.WHITE, mainContainer.getWidth() / 2, 132, Align.center);
        // Built with the current point value. refreshUi later rewrites this text under the name
        // "labelPoint".
        mainContainer.addActor(pointLabel);

        /*
        버튼: 클릭시 한턴 돌아감
         */
        TextButtonWidget rollButton = new TextButtonWidget(TextStore.getWord(6503), "button_roulette", mainContainer, "Atlas_Common", "skinFont", "btnBattleReady", "btnBattleReady_click", "btnBattleReady", "font_22_border", Color.WHITE, mainContainer.getWidth() / 2, 65, 248, 92, new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                spin();
            }
        });
        // Created hidden under the name "button_roulette". refreshUi finds it by that name and
        // makes it visible once the server data arrives.
        rollButton.setVisible(false);
        rollButton.SetAlign(Align.center);
        rollButton.setTopPadding(-30);
        mainContainer.addActor(rollButton);

    }


    /**
     * Syncs the button, ticket icon, ticket label, gauge and point label with the static point and
     * ticket values. Missing actors are created on the first call, and existing ones are found by
     * name on later calls.
     */
    private static void refreshUi() {
        if (mainContainer != null) {
            // Any ticket count above zero enables rolling. Zero disables the button and switches
            // the ticket icon to its shader.
            int elementVisible = (ticketCount > 0) ? 1 : 0;         //1 가능 , 0 불가능

            // Only taken if buildUi did not create the button. Otherwise the hidden button from
            // createControls is reused below.
            if (mainContainer.getMEntity("button_roulette") == null) {
                TextButtonWidget rollButton = new TextButtonWidget(TextStore.getWord(6503), "button_roulette", mainContainer, "Atlas_Common", "skinFont", "btnBattleReady", "btnBattleReady_click", "btnBattleReady", "font_22_border", Color.WHITE, mainContainer.getWidth() / 2, 65, 248, 92, new ClickListener() {
                    @Override
                    public void clicked(InputEvent event, float x, float y) {
                        spin();
                    }
                });
                rollButton.SetAlign(Align.center);
                // With no tickets the button is made untouchable and held in its pressed look, so
                // it cannot start a spin.
                if (elementVisible == 1) {
                    rollButton.setTouchable(Touchable.enabled);
                    rollButton.setPressed(false);
                } else {
                    rollButton.setTouchable(Touchable.disabled);
                    rollButton.setPressed(true);
                }

                rollButton.setTopPadding(-30);
                mainContainer.addActor(rollButton);
            } else {
                // Setting it visible here is what first reveals the button created hidden in
                // createControls.
                TextButtonWidget rollButton = (TextButtonWidget) mainContainer.getMEntity("button_roulette");
                rollButton.setVisible(true);
                if (elementVisible == 1) {
                    rollButton.setTouchable(Touchable.enabled);
                    rollButton.setPressed(false);
                } else {
                    rollButton.setTouchable(Touchable.disabled);
                    rollButton.setPressed(true);
                }
            }


            // The ticket icon and its count label are created together, so the "labelTicket"
            // lookup below relies on this branch having run once.
            if (mainContainer.getMEntity("rouletteTicket") == null) {
                SkinImage ticket = new SkinImage("rouletteTicket", mainContainer, "Atlas_Common", "icon_rouletteTicket", mainContainer.getWidth() / 2 - 30, 50, 61, 33, Align.center);
                ticket.setTouchable(Touchable.disabled);
                if (elementVisible == 1) {
                    ticket.setUseShader(false);
                } else {
                    ticket.setUseShader(true);
                }
                mainContainer.addActor(ticket);

                // The "[#FFD145]" tag is libGDX font colour markup, so with 5 tickets the label
                // shows "x " followed by "5" in that colour.
                LabelActor ticketCountLabel = new LabelActor("labelTicket", mainContainer, "x [#FFD145]" + ticketCount, "skinFont", "font_22_border", Color.WHITE, mainContainer.getWidth() / 2 + 30, 50, Align.center);
                ticketCountLabel.setTouchable(Touchable.disabled);
                mainContainer.addActor(ticketCountLabel);
            } else {
                SkinImage ticket = (SkinImage) mainContainer.getMEntity("rouletteTicket");
                if (elementVisible == 1) {
                    ticket.setUseShader(false);
                } else {
                    ticket.setUseShader(true);
                }
            }

            LabelActor labelTicket = (LabelActor) mainContainer.getMEntity("labelTicket");
            // Runs on every call so the count follows each server response.
            labelTicket.setText("x" + " [#FFD145]" + ticketCount);
            //게이지 룰렛 포인트 관리
            ProgressBar gauge = (ProgressBar) mainContainer.getMEntity("gauge");
            // Server values overwrite the display; no local arithmetic is kept.
            gauge.setValue(roulettePoint);
            LabelActor labelPoint = (LabelActor) mainContainer.getMEntity("labelPoint");
            labelPoint.setText(TextStore.getWord(6502)+"("+roulettePoint+"/"+MAX_POINT+")");
        }
    }

    /*
    애니메이션 정보: 인덱스별 애니메이션 이름에 1~3 번호를 랜덤하게 붙여 재생해서 조금더 역동적으로 보이게 함
     */
    public void playSpinAnimation(int index, int randomIndex) {
        // Builds the clip name from the slot letter and the random variant, e.g. index 1 with
        // variant 2 plays "attackF2".
        String animName = "attack";
        // Slots map to letters A, F, B, C, E, D for indices 0 to 5. Any other index leaves plain
        // "attack" plus the variant, e.g. "attack3".
        switch (index) {
            case 0:
                animName = animName + "A";
                break;
            case 1:
                animName = animName + "F";
                break;
            case 2:
                animName = animName + "B";
                break;
            case 3:
                animName = animName + "C";
                break;
            case 4:
                animName = animName + "E";
                break;
            case 5:
                animName = animName + "D";
                break;
        }

        String playTag = animName + randomIndex;
        // Played once, not looped, so the completion listener below fires when the clip ends.
        rouletteSpine.showAnimation(playTag, false);
        //애니메이션 끝나면
        rouletteSpine.setPalette(new CompletionListener() {
            @Override
            public void onComplete() {
                // Hands control to phase two of the per-frame action in createSpineActor.
                rewardReady = true;
            }
        });
    }

    /*
    보상 결과 창띄움
     */
    public void showReward(ResRouletteReward result) {
        List<Reward> rewardList;

        // A RewardMoney of -1 in the slot's reward info marks an item reward, which is built from
        // the added and changed item lists. Otherwise the reward is read as resource gains.
        if(StaticTables.rouletteRewardInfo.getRouletteRewardInfo(result.RouletteIndex).RewardMoney  == -1){
            rewardList = InventoryManager.createRewards(result.AddedItemList, result.ModifiedItemCountList);
        }else{

            // Each gain is the server total minus the current local total, e.g. server Gold 1500
            // against local 1000 gives a gold reward of 500.
            rewardList = InventoryManager.createRewards(
                    result.UserBasicData.Food-UserResources.getFood(),
                    result.UserBasicData.Gold-UserResources.getGold(),
                    result.UserBasicData.Crystal-UserResources.getCrystal(),
                    result.UserBasicData.HeartPoint-UserResources.getHeartPoint(),
                    result.UserBasicData.HonorPoint-UserResources.getHonorPoint(),
                    result.UserBasicData.HeroPoint-UserResources.getHeroPoint());


        }

        // With an empty list no reveal screen is shown.
        if (rewardList.size() > 0) {
            final CardRevealScreen screen = new CardRevealScreen();
            screen.setMode(1);
            screen.revealRewards(rewardList);
            screen.setListener(new CardRevealScreen.CardRevealListener() {
                @Override
                public void touchUp() {
                    // Closing the reveal screen ends the spin sequence by hiding actionContainer,
                    // which lets the back key work again, and frees the screen.
                    actionContainer.setVisible(false);
                    screen.dispose();
                }
            });
        }
    }

    /*
    서버에서 룰렛 포인트와 티켓 수를 받아옴
     */
    public static void enter() {
        // Static entry point for code outside the window. It stores the raw values without
        // clamping or refreshUi, then hides the indicator and updates the world-map notice.
        requestRouletteEnter(false, new ResponseCallback() {
            @Override
            public void onComplete(DtoResponse response) {
                ResRouletteEnter res = (ResRouletteEnter) response;
                roulettePoint = res.RouletteData.RoulettePoint;
                ticketCount = res.RouletteData.RouletteTicketCount;
                IndicatorManager2.instance.hide();
                WorldMapCanvas.instance.updateRouletteNotice();
            }
        });
    }

    /**
     * Shows the indicator and queues the enter request. A supplied callback replaces the default
     * handler, so that callback must hide the indicator itself, as the one in enter does.
     */
    private static void requestRouletteEnter(boolean useRefresh, ResponseCallback callback) {
        IndicatorManager2.instance.createContainer();        //인디케이터 시작

        RouletteEnterRequest req = new RouletteEnterRequest();
        if (callback == null) {
            req.setOnNetworkResultListener(new ResponseCallback() {
                @Override
                public void onComplete(DtoResponse response) {
                    ResRouletteEnter res = (ResRouletteEnter) response;
                    roulettePoint = res.RouletteData.RoulettePoint;

                    // A negative ticket count from the server is stored as 0.
                    if (res.RouletteData.RouletteTicketCount < 0) {
                        ticketCount = 0;
                    } else {
                        ticketCount = res.RouletteData.RouletteTicketCount;
                    }
                    // Only the constructor passes true, since only then does the window's UI exist
                    // to refresh.
                    if (useRefresh) {
                        refreshUi();
                    }
                    WorldMapCanvas.instance.updateRouletteNotice();
                    IndicatorManager2.instance.hide();
                }
            });
        } else {
            req.setOnNetworkResultListener(callback);
        }
        NetworkQueue.enqueue(req);
    }

    /*
    서버에 룰렛 보상을 요청하고, 결과 인덱스를 받으면 회전 애니메이션을 시작함
     */
    public static void spin() {
        //서버로부터 번호 가져오기...
        IndicatorManager2.instance.createContainer();        //인디케이터 시작
        // Shows the indicator and queues the reward request. All spin state changes happen in the
        // response callback.
        RouletteRewardRequest req = new RouletteRewardRequest();
        req.setOnNetworkResultListener(new ResponseCallback() {
            @Override
            public void onComplete(DtoResponse response) {
                IndicatorManager2.instance.hide();

                ResRouletteReward res = (ResRouletteReward) response;
                // The server decides the winning slot, and the animation only shows the result.
                rouletteIndex = res.RouletteIndex;
                //DB동기화...서버로 부터온 데이터 강제 덮어쓰기
                roulettePoint = res.RouletteData.RoulettePoint;
                ticketCount = res.RouletteData.RouletteTicketCount;
                // Kept until phase two of the per-frame action shows it and applies its user data
                // and item lists.
                pendingReward = res;

                // Runs before the animation, so a spin that uses the last ticket disables the
                // button right away.
                refreshUi();        //스핀 횟수가 0이면 버튼 비활성화
                // Showing actionContainer blocks the back-key close until the reveal screen is
                // dismissed.
                actionContainer.setVisible(true);
                // "start" plays once, then its completion listener loops "walk" and sets
                // isSpinning, which starts the spinDuration countdown in the per-frame action.
                rouletteSpine.showAnimation("start", false);
                rouletteSpine.setPalette(new CompletionListener() {
                    @Override
                    public void onComplete() {
                        rouletteSpine.showAnimation("walk", true);
                        isSpinning = true;
                    }
                });
                WorldMapCanvas.instance.updateRouletteNotice();

            }
        });
        // The request is only queued here, so the spin begins when the queued response arrives.
        NetworkQueue.enqueue(req);
    }

}
