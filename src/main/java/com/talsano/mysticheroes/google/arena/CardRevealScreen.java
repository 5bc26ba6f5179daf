/*
 * Plays the reward-opening animation on its own Stage named "MCardOpen", in one of three modes
 * chosen before revealRewards runs. In flip mode a per-frame Action deals up to ten cards one by
 * one, then swaps each card for a spine animation plus a reward panel. Single mode shows a central
 * spine with reward panels in rows of at most eight, and row mode shows one row. In every mode,
 * input is cut while the animation plays and handed back to the stage once a spine reaches its
 * looping "walk" state. A tap or the back key then destroys the stage and calls the listener's
 * touchUp. The expected order is: construct, optionally set mode and variant, setListener,
 * revealReward or revealRewards, and finally dispose.
 */
package com.talsano.mysticheroes.google.arena;

import com.aw.reward.Reward;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.MoveToAction;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.talsano.mysticheroes.google.MainGame;
import com.talsano.mysticheroes.google.achievement2.StageManager;
import com.talsano.mysticheroes.google.data.text.TextStore;
import com.talsano.mysticheroes.google.input.NamedAction;
import com.talsano.mysticheroes.google.itemui.RewardPanel2;
import com.talsano.mysticheroes.google.ui3.ColorUtil;
import com.talsano.mysticheroes.google.ui3.CompletionListener;
import com.talsano.mysticheroes.google.ui3.LabelActor;
import com.talsano.mysticheroes.google.ui3.SkinImage;
import com.talsano.mysticheroes.google.ui3.UiContainer;
import com.talsano.mysticheroes.google.ui3.UnitWidget;
import com.talsano.mysticheroes.google.util.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * 카드 열기 연출 모듈.
 *
 * 사용법 예시:
 * <pre>
 * CardRevealScreen sc = new CardRevealScreen();
 * sc.setListener(new CardRevealScreen.CardRevealListener() {
 *     @Override public void touchUp() {
 *         // 클릭/생략 후 다음 플로우로 진행
 *     }
 * });
 * // 기본: MODE_FLIP
 * sc.revealRewards(rewards);
 *
 * // 단일 모드
 * sc.setMode(CardRevealScreen.MODE_SINGLE);          // 단일 with VARIANT_DEFAULT
 * sc.setSingleVariant(CardRevealScreen.VARIANT_DEFAULT); // or VARIANT_ALT
 * sc.revealReward(reward);
 *
 * // 단일/row 모드 + 서브 옵션
 * sc.setModeAndVariant(CardRevealScreen.MODE_SINGLE, CardRevealScreen.VARIANT_ALT);
 * sc.revealReward(reward);
 *
 * // row 모드 + variant
 * sc.setModeAndVariant(CardRevealScreen.MODE_ROW, CardRevealScreen.VARIANT_WIDE);
 * sc.revealRewards(rewards);
 * </pre>
 */
public class CardRevealScreen {
    /**
     * Read only inside revealRewards. setMode stores any int unchecked, while setModeAndVariant
     * clamps the value into 0..2.
     */
    public static final int MODE_FLIP = 0; // 기본 뒤집기
    public static final int MODE_SINGLE = 1; // 단일 연출
    public static final int MODE_ROW = 2; // 가로 나열

    // 모드 내부 분기용 서브 옵션
    public static final int VARIANT_DEFAULT = 0;
    /**
     * In single mode, VARIANT_ALT changes the central spine id. In row mode, VARIANT_WIDE adds a
     * speech bubble with the reward count.
     */
    public static final int VARIANT_ALT = 1;
    public static final int VARIANT_WIDE = 2;


    public interface CardRevealListener {
        void touchUp();
    }

    /**
     * Static, so it is shared by every instance. In flip mode a new card appears every revealStep
     * frames, and opening starts after rewardCount * revealStep frames.
     */
    static int revealStep = 10; //작을수록 빨리 나옴

    Stage aStage; // 스테이지 불러오기.
    UiContainer aContainer;
    /**
     * Parent of all reveal actors. It is created in createStage, which runs inside revealRewards.
     */
    UiContainer carea; // 카드 area
    List<Reward> rewardList; // 보상 리스트

    SkinImage BlackBG; // 블랙 바탕화면
    SkinImage[] cardImg; // 카드 이미지들

    /**
     * Ten slots, matching cardImg, for the flip mode's ten cards. Single and row modes use only
     * index 0.
     */
    UnitWidget[] cardSpine = new UnitWidget[10];// 카드 스파인들
    /**
     * Holds 20 effect spines. Single mode replaces the array with a larger one when there are more
     * than 20 rewards.
     */
    UnitWidget[] effSpine = new UnitWidget[20];

    /**
     * frame advances once per act call of the flip Action. ban counts the cards already dealt and
     * is also the index of the next card.
     */
    int frame = 0;
    int ban = 0;
    public CardRevealListener listener;


    private int mode; // 현재 연출 모드
    private int variant; // 모드 내부 변형용

    /**
     * While true, the flip Action does nothing and frame stops advancing. It is set while a
     * character detail popup is open.
     */
    boolean isClick = false;

    /**
     * initMode always builds with MODE_FLIP, so BlackBG and the ten cardImg images exist whatever
     * mode is set later.
     */
    public CardRevealScreen() {
        initMode();
    }

    public void setListener(CardRevealListener listener) {
        this.listener = listener;
    }

    private void initMode() {
        mode = MODE_FLIP; // 초기값
        createCards();
    }

    /**
     * The variant is reset to VARIANT_DEFAULT, so a variant has to be set after this call, not
     * before it.
     */
    public void setMode(int mode) {
        this.mode = mode;
        variant = VARIANT_DEFAULT;
    }

    /**
     * 단일 모드일 때 내부 변형(연출 스타일) 지정
     *
     * @param variant VARIANT_DEFAULT or VARIANT_ALT
     */
    public void setSingleVariant(int variant) {
        // Forces single mode regardless of the previous mode.
        mode = MODE_SINGLE;
        this.variant = variant;
    }

    /**
     * 모드와 variant를 한 번에 설정
     */
    public void setModeAndVariant(int modeInt, int variantInt) {
        // 안전 가드
        int safe = MathUtils.clamp(modeInt, MODE_FLIP, MODE_ROW);
        // Example: modeInt 5 becomes MODE_ROW, and variantInt -3 becomes VARIANT_DEFAULT.
        int safeVariant = MathUtils.clamp(variantInt, VARIANT_DEFAULT, VARIANT_WIDE);
        this.mode = safe;
        this.variant = safeVariant;
    }

    private void createCards() {
        BlackBG = new SkinImage("blackbg", carea, "Atlas_Common", "black90", 0, 0);
        if (mode == MODE_FLIP) {
            cardImg = new SkinImage[10];
            for (int i = 0; i < cardImg.length; i++) {
                // Every card starts stacked at 524,204 showing the card back.
                cardImg[i] = new SkinImage("cardImg" + i, carea, "Atlas_Common", "card-back", 524, 204);
            }
        }
    }

    /**
     * Builds spines only in flip mode, offset +116,+161 from each card's position. Each card
     * spine's completion callback switches it to looping "walk", and the flip Action waits for
     * that state on the last card.
     */
    private void createSpines() {
        if (mode == MODE_FLIP) {
            Logger.log(">>>>> loadSpine");
            for (int i = 0; i < 10; i++) {
                Logger.log("LoadSpine  i=" + i);
                int x = (int) cardImg[i].getX() + 116;
                int y = (int) cardImg[i].getY() + 161;
                cardSpine[i] = new UnitWidget("spineCard" + i, aContainer, 403, x, y, 11, 1f, false, true);
                final int index = i;
                cardSpine[i].setPalette(new CompletionListener() {
                    @Override
                    public void onComplete() {
                        cardSpine[index].showAnimation("walk", true);
                    }
                });
            }
            // Effect spines sit at the same points as the card spines but have no completion
            // callback.
            for (int i = 0; i < 10; i++) {
                int x = (int) cardImg[i].getX() + 116;
                int y = (int) cardImg[i].getY() + 161;
                effSpine[i] = new UnitWidget("spineEffect" + i, aContainer, 405, x, y, 11, 1f, false, true);
            }
        }
    }

    /**
     * Every mode calls this from revealRewards. The stage is pushed as "MCardOpen", and every exit
     * path destroys it by that name.
     */
    private void createStage() {
        aStage = new Stage(MainGame.getInstance().createViewport());
        StageManager.pushStage(aStage, "MCardOpen");

        aContainer = new UiContainer(aStage, "mainContainer");
        aContainer.setBounds(0, 0, 1280, 730);

        carea = new UiContainer(aContainer, "showContainer");
        aContainer.addActor(carea);

        float width = 1280f;
        float height = 730f;
        // The black background covers the full 1280 by 730 area at 0.9 alpha.
        BlackBG.setSafeSize(width, height);
        BlackBG.setAlpha(0.9f);
        carea.addActor(BlackBG);

        if (mode == MODE_FLIP) {
            for (int i = 0; i < cardImg.length; i++) {
                // Cards stay hidden until the flip Action deals them.
                cardImg[i].setVisible(false);
                carea.addActor(cardImg[i]);
            }
        }
    }

    public void revealReward(Reward r) {
        // A single reward is wrapped in a new one-element list, so dispose clears this wrapper and
        // not a caller's list.
        List<Reward> rewardList = new ArrayList<Reward>();
        rewardList.add(r);

        revealRewards(rewardList);
    }


    public void revealRewards(List<Reward> rewardList) {
        createSpines(); // 카드, 이펙트 스파인 생성

        if (this.rewardList != null) {
            this.rewardList = null;
        }
        // The caller's list is kept by reference. dispose clears it.
        this.rewardList = rewardList;

        // The counters are reset so that a repeated call replays from the first card.
        frame = 0;
        ban = 0;

        isClick = false;

        if (mode == MODE_FLIP) {
            for (int i = 0; i < 10; i++) {
                // Cards return to the centre stack and all spines to "standing" before the new
                // stage is built.
                cardImg[i].setPosition(524, 204);
                cardSpine[i].playAnimation("standing", true, 11);
                effSpine[i].playAnimation("standing", true, 11);
            }
            createStage();

            // 터치막기
            Gdx.input.setInputProcessor(null);

            // 배경 안에는 두스파인들, 그 두 스파인들은 스파인배경 안에 들어가있음.

            carea.getActor().addAction(new Action() {
                // Runs once per frame. Returning true finishes the Action, while false keeps it
                // running for the next frame.
                @Override
                public boolean act(float delta) {
                    if (!isClick) { //클릭하지 않았다면
                        // With revealStep 10, cards are dealt at frames 0, 10, 20 and so on, until
                        // ban reaches the list size.
                        if (frame % revealStep == 0) {
                            if (ban < rewardList.size()) { //ban 보상리스트 사이즈보다 작다면
                                cardImg[ban].setVisible(true);
                                // halfCount is half the count. With an even count there are two rows of halfCount
                                // cards starting at x=640-halfCount*123, spaced 250, at y 379 and 28. For
                                // 4 cards: x 394,644,394,644 and y 379,379,28,28.
                                int halfCount = (rewardList.size() / 2);
                                if (rewardList.size() == 1) {
                                    cardImg[ban].playIntro(524, 204);
                                } else if (rewardList.size() % 2 == 0) { //2개, 4개, 6개, 8개, 10개
                                    cardImg[ban].playIntro(640 - halfCount * 123 + ban % halfCount * 250, 379 - ban / halfCount * 351);
                                } else if (ban < halfCount + 1) { //1,3,5,7개
                                    cardImg[ban].playIntro(640 - (halfCount + 1) * 123 + ban % (halfCount + 1) * 250, 379 - ban / (halfCount + 1) * 351);
                                } else { //1,3,5,7개 의 그 다음
                                    // The bottom row starts 123 further right so it stays centred.
                                    // For 5 cards, indices 3 and 4 land at x 394 and 644, y 28.
                                    cardImg[ban].playIntro(640 - (halfCount) * 123 + ban % (halfCount + 1) * 250, 379 - ban / (halfCount + 1) * 351);
                                }
                                ban++;
                            }
                        }

                        frame++;
                        // The opening phase uses a fixed 10-frame window per card. For 3 rewards,
                        // frames 30–39 open card 0, frames 40–49 open card 1, and frames 50–59
                        // open card 2.
                        if (frame >= rewardList.size() * revealStep) { //frame이 리워드 리스트 사이즈 * 리빌스텝 이상일 때
                            int spine = (frame - rewardList.size() * revealStep) / 10; // 이번에 열 카드 인덱스
                            // With one card, the index stays 0, so it keeps trying until that
                            // card's move finishes.
                            if (rewardList.size() == 1) { //이럴경우에는 spine을 고정시켜줌
                                spine = 0;
                            }
                            if (spine < rewardList.size()) { //spine 보상리스트 사이즈보다 작고
                                // A card opens only after its intro move has ended. Hiding it
                                // below keeps it from being opened again on later frames of the
                                // same window.
                                if (cardImg[spine].isActionFinished(MoveToAction.class)) { //무브액션이 끝났다면
                                    if (cardImg[spine].isVisible()) { //카드 이미지가 보일 때

                                        cardImg[spine].setVisible(false);
                                        int x = (int) cardImg[spine].getX() + 116;

                                        int y = (int) cardImg[spine].getY() + 161;

                                        // The spine takes the hidden card's place at the same
                                        // +116,+161 offset used in createSpines.
                                        cardSpine[spine].placeAt(x, y);
                                        carea.addActor(cardSpine[spine]);
                                        cardSpine[spine].showAnimation("attack", false); //일회성

                                        // -- 스와이프 패널 붙이기 --
                                        final Reward r = rewardList.get(spine);
                                        //-------------------------------------------------------------------------------
                                        final RewardPanel2 rp = new RewardPanel2(carea, String.valueOf(r.code));
                                        rp.setGrade(r.grade);
                                        rp.addGoods(150, 116, r.rewardType, r.type, r.code, r.count, true);
                                        rp.setWidth(150f);
                                        rp.setHeight(116f);
                                        // The reward panel is placed on the spine's position, 1
                                        // unit to the left.
                                        rp.setPosition(cardSpine[spine].getX() - 1, cardSpine[spine].getY() + 0);
                                        carea.addActor(rp);
                                        rp.animateIn(1);
                                        //-------------------------------------------------------------------------------

                                        effSpine[spine].placeAt(x, y);
                                        carea.addActor(effSpine[spine]);
                                        effSpine[spine].showAnimation("attack", false);

                                        // -- 스와이프 캐릭터 붙이기 --
                                        if (r.rewardType == 4) {
                                            Logger.log(">>>>>>>> r.type == ItemVariable.ITEM_TYPE_CHARACTER   chtID : " + r.code + " grade=" + r.grade);
                                            CharacterDetailPopup cd = new CharacterDetailPopup(r.code, r.grade);
                                            cd.setListener(new CharacterDetailPopup.OnCloseListener() {
                                                @Override
                                                public void onClose() {
                                                    isClick = false;
                                                    Gdx.input.setInputProcessor(null);
                                                }
                                            });
                                            isClick = true; //클릭한 상태
                                        }
                                    }
                                }
                            }
                        }

                        // The reveal ends when the last card's spine reports "walk", the name set
                        // by its completion callback in createSpines.
                        if (cardSpine[rewardList.size() - 1].getUnitName().equals("walk")) {
                            LabelActor lbl = new LabelActor("touchtouch", carea, TextStore.getMessageInfo(47000), "skinFont", "font_24", Color.WHITE, 640, 365, Align.center);
                            // With one card, the prompt drops 200 below its default y of 365, to
                            // 165.
                            if (rewardList.size() == 1) {

                                lbl.setPosition(lbl.getX(), lbl.getY() - 200);
                            }
                            lbl.setAlphaWhite(0f);
                            lbl.startBlink();
                            carea.addActor(lbl);
                            // --- 터치 받아주기 --- //
                            Gdx.input.setInputProcessor(aStage); // 터치받기.
                            StageManager.addBackKeyListener(aStage, new NamedAction() {
                                @Override
                                public void execute() {
                                    StageManager.destroyStageNamed("MCardOpen");
                                    if (listener != null) {
                                        listener.touchUp();
                                    }
                                }
                            });
                            // Returning true removes the Action, so the prompt and back-key
                            // listener are added only once.
                            return true;
                        }
                    } else {
                        return false;
                    }
                    return false;
                }
            });

            carea.addEventListener(new InputListener() {
                @Override
                public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                    return true;
                }

                @Override
                public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                    // A release at negative local coordinates, left of or below carea, is ignored.
                    // Any other release closes the stage and notifies the listener.
                    if (x < 0 || y < 0) {
                    } else {
                        StageManager.destroyStageNamed("MCardOpen");
                        if (listener != null) {
                            listener.touchUp();
                        }
                        super.touchUp(event, x, y, pointer, button);
                    }
                }
            });


        } else if (mode == MODE_SINGLE) {
            //--------------------------------------------------
            // Single Variant
            //--------------------------------------------------

            int totalCount = rewardList.size();
            System.out.println("size=" + totalCount);
            createStage();
            System.out.println(">>>> size=" + rewardList.size());

            // The central spine id starts at 90041 and y at 365. VARIANT_ALT switches the id, and
            // more than 8 rewards in the default variant switch both the id and y, giving y 425.
            int ID_CONJURE = 90041;
            int currentY = 365;
            if (variant == VARIANT_ALT) {
                ID_CONJURE = 90044;
                // The 20-slot effect array is replaced when there are more rewards, so index i
                // always fits.
                if (totalCount > 20) {
                    effSpine = new UnitWidget[totalCount];
                }
            } else {
                if (totalCount > 8) {
                    if (totalCount > 20) {
                        effSpine = null; //기존에 생성된것 해제
                        effSpine = new UnitWidget[totalCount];

                    }
                    ID_CONJURE = 810;
                    currentY = 425;
                } else
                    currentY = 365;
            }

            // A single central spine at 640,365 stands in for the card area.
            cardSpine[0] = new UnitWidget("spineCard0", aContainer, ID_CONJURE, 640, 365, 11, 1f, false, true);
            int rowCount;
            if (totalCount > 8)
                rowCount = 8;
            else
                rowCount = totalCount;
            // px centres a row on x 640, 150 apart. For 4 items px is -225, giving x 415, 565, 715
            // and 865. For 3 items px is -150, giving 490, 640 and 790. A single item gets px 0.
            int px = rowCount > 1 ? (rowCount % 2 == 0 ? (-75 - ((rowCount / 2 - 1)) * 150) //짝수
                    : -150 - ((rowCount / 2 - 1)) * 150) : 0;
            // Input comes back only when this one-shot animation completes and switches to "walk".
            cardSpine[0].playAnimation("attack", false, 11);
            cardSpine[0].setPalette(new CompletionListener() {
                @Override
                public void onComplete() {
                    cardSpine[0].showAnimation("walk", true);
                    Gdx.input.setInputProcessor(aStage); // 터치받기
                }
            });
            carea.addActor(cardSpine[0]);
            int count = 0;
            int remainingCount = totalCount;
            // 한 줄에 최대 8개로 끊어 보여주기
            for (int i = 0; i < totalCount; i++) {
                // Every eighth panel starts a new row 120 lower with its own px. For 10 rewards in
                // the default variant, 8 panels sit at y 425 and 2 at y 305, at x 565 and 715.
                if (count >= 8) {
                    remainingCount -= 8;
                    rowCount = remainingCount > 8 ? 8 : remainingCount;
                    px = rowCount > 1 ? (rowCount % 2 == 0 ? (-75 - ((rowCount / 2 - 1)) * 150) //짝수
                            : -150 - ((rowCount / 2 - 1)) * 150) : 0;
                    // 다음 줄로 넘어갈 때 y 좌표 갱신
                    currentY -= 120; // 줄 간격
                    count = 0;
                }

                int rewardX = count * 150 + 640 + px;
                final int rewardY = currentY;

                count++;

                Reward r = rewardList.get(i);
                RewardPanel2 rp = new RewardPanel2(carea, String.valueOf(r.code));
                rp.setGrade(r.grade);
                rp.addGoods(128, 108, r.rewardType, r.type, r.code, r.count, true, 25);
                rp.setWidth(124f);
                rp.setHeight(100f);
                rp.setPosition(rewardX, rewardY);
                carea.addActor(rp);

                // Each reward gets its own effect spine at its panel's position.
                effSpine[i] = new UnitWidget("spineEffect" + i, aContainer, 90038, rewardX, rewardY, 11, 1f, false, true);
                effSpine[i].playAnimation("attack", false, 11);

                final int index = i;
                effSpine[i].setPalette(new CompletionListener() {
                    @Override
                    public void onComplete() {
                        // The check on "attack" keeps the switch to "walk" and the back-key
                        // registration to the first completion only. A back-key listener is added
                        // once per reward.
                        if (effSpine[index].getUnitName().equals("attack")) {
                            effSpine[index].showAnimation("walk", true);

                            if (variant == VARIANT_ALT) {
                            }

                            StageManager.addBackKeyListener(aStage, new NamedAction() {
                                @Override
                                public void execute() {
                                    StageManager.destroyStageNamed("MCardOpen");
                                    if (listener != null) {
                                        listener.touchUp();
                                    }
                                }
                            });
                        }
                    }
                });
                carea.addActor(effSpine[i]);
            }
            // Input stays off until the central spine's completion callback re-enables it.
            Gdx.input.setInputProcessor(null);
            carea.addEventListener(new InputListener() {
                @Override
                public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                    return true;
                }

                @Override
                public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                    // Same exit rule as flip mode: negative coordinates are ignored, and anything
                    // else closes the stage.
                    if (x < 0 || y < 0) {
                    } else {
                        StageManager.destroyStageNamed("MCardOpen");
                        if (listener != null) {
                            listener.touchUp();
                        }
                        super.touchUp(event, x, y, pointer, button);
                    }
                }
            });
        } else if (mode == MODE_ROW) {
            //--------------------------------------------------
            // Row Mode
            //--------------------------------------------------
            int size = rewardList.size();
            // Row mode places every reward on one line at y 365.
            createStage();
            cardSpine[0] = new UnitWidget("spineCard0", aContainer, 633, 640, 365, 11, 1f, false, false);
            // Centring applies only to 2 through 7 rewards. For 5 rewards px is -300, giving x 340
            // to 940. For one reward, or for 8 or more, px is 0, so the row starts at x 640.
            int px = size < 8 && size > 1 ? (size % 2 == 0 ?
                    (-75 - ((size / 2 - 1)) * 150) //짝수
                    : -150 - ((size / 2 - 1)) * 150) : 0; //홀수
            cardSpine[0].playAnimation("attack", false, 11);
            cardSpine[0].setPalette(new CompletionListener() {
                @Override
                public void onComplete() {
                    cardSpine[0].showAnimation("walk", true);
                    Gdx.input.setInputProcessor(aStage); // 터치받기
                }
            });
            carea.addActor(cardSpine[0]);

            for (int i = 0; i < size; i++) {
                int rewardX = i * 150 + 640 + px;
                int rewardY = 365;

                Reward r = rewardList.get(i);
                RewardPanel2 rp = new RewardPanel2(carea, String.valueOf(r.code));
                rp.setGrade(r.grade);
                rp.addGoods(128, 108, r.rewardType, r.type, r.code, r.count, true, 25);
                rp.setWidth(124f);
                rp.setHeight(100f);
                rp.setPosition(rewardX, rewardY);
                carea.addActor(rp);

                effSpine[i] = new UnitWidget("spineEffect" + i, aContainer, 90038, rewardX, rewardY, 11, 1f, false, false);
                effSpine[i].playAnimation("attack", false, 11);

                final int index = i;
                effSpine[i].setPalette(new CompletionListener() {
                    @Override
                    public void onComplete() {
                        if (effSpine[index].getUnitName().equals("attack")) {
                            effSpine[index].showAnimation("walk", true);

                            // Each reward gets its own blinking prompt, 100 below its panel.
                            LabelActor la = new LabelActor("touchPleaseLabel", aContainer, "", "skinFont", "font_22", ColorUtil.rgb(255, 252, 173), rewardX, rewardY - 100, Align.center);
                            la.setText(TextStore.getMessageInfo(47000));
                            la.setAlphaWhite(0f);
                            la.startBlink();
                            carea.addActor(la);

                            if (variant == VARIANT_WIDE) {
                                LabelActor labelActor = new LabelActor("label", aContainer, "", "skinFont", "font_18", Color.WHITE, rewardX + 80, rewardY + 160, Align.left);
                                // The reward count is formatted into a text-table message and
                                // shown 80 right and 160 above the panel.
                                labelActor.setText(String.format(TextStore.getMessageInfo(55014), r.count));
                                labelActor.setAlphaWhite(0);
                                labelActor.startBlink();

                                SkinImage backImg = new SkinImage("backImg", aContainer, "Atlas_Garden", "FD_pet_speech", rewardX + 80, rewardY + 160, 0, 0, Align.left);
                                // The bubble background is 20 wider than the label's preferred
                                // width and starts 10 left of it and 4 below it.
                                backImg.setBounds(rewardX + 80 - 10, rewardY + 160 - 4, labelActor.getLabel().getPrefWidth() + 20, 50, Align.left);

                                carea.addActor(backImg);
                                carea.addActor(labelActor);
                            }


                            StageManager.addBackKeyListener(aStage, new NamedAction() {
                                @Override
                                public void execute() {
                                    StageManager.destroyStageNamed("MCardOpen");
                                    if (listener != null) {
                                        listener.touchUp();
                                    }
                                }
                            });
                        }
                    }
                });
                carea.addActor(effSpine[i]);
            }
            Gdx.input.setInputProcessor(null);
            // Unlike the other modes, row mode closes on any click on carea, with no coordinate
            // filter.
            carea.addEventListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    StageManager.destroyStageNamed("MCardOpen");
                    if (listener != null) {
                        listener.touchUp();
                    }
                }
            });
        }
    }


    /**
     * Requires carea, which exists only after revealRewards has built the stage.
     */
    public void showMessage(String message) {
        LabelActor la = new LabelActor("text", carea, message, "skinFont", "font_18", Color.WHITE, 640, 265, Align.center);
        carea.addActor(la);
    }

    /**
     * Releases everything this screen created. The listener is dropped first, so no touchUp can
     * follow.
     */
    public void dispose() {
        Logger.log(">>> Close >>>");
        if (listener != null) listener = null;
        if (aContainer != null) {
            aContainer.dispose();
        }
        if (carea != null) {
            carea.dispose();
        }

        if (rewardList != null) {
            // For revealRewards the list is the caller's own object, so clear also empties it on
            // the caller's side.
            rewardList.clear();
            rewardList = null;
        }

        // BlackBG is always created by the constructor, so it is disposed without a null check.
        BlackBG.dispose();

        if (cardImg != null) {
            // cardImg is built in the constructor in every mode, so all ten images are disposed
            // here.
            for (int i = 0; i < cardImg.length; i++) {
                cardImg[i].dispose();
            }
        }
    }
}
