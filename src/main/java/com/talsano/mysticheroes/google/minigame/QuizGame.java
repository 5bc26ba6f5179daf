/*
 * Runs a timed watch-and-answer minigame on a libGDX scene2d stage. Four characters and a frog
 * actor play out a scripted sequence of pushes and attacks. The player then picks which of four
 * answer buttons matches the lane that attacked the fewest or the most times. A per-frame Action
 * calls isFinished, which steps an integer phase: 0 shows a tutorial, 1 plays a start animation, 2
 * replays each Lane's beats against a draining gauge, 3 shows the buttons during a shorter answer
 * window, and 4 resolves the result. setupRound fills the shared lanes array that isFinished,
 * PushTurn and AttackTurn read and clear. A correct answer in modes 0 and 1 rebuilds everything
 * one gameMode higher, and every other outcome ends in disposeAssets.
 */
package com.talsano.mysticheroes.google.minigame;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.Align;
import com.talsano.mysticheroes.google.MainGame;
import com.talsano.mysticheroes.google.achievement2.StageManager;
import com.talsano.mysticheroes.google.ui3.ActionCallback;
import com.talsano.mysticheroes.google.ui3.ColorUtil;
import com.talsano.mysticheroes.google.ui3.CompletionListener;
import com.talsano.mysticheroes.google.ui3.LabelActor;
import com.talsano.mysticheroes.google.ui3.ProgressBar;
import com.talsano.mysticheroes.google.ui3.SkinImage;
import com.talsano.mysticheroes.google.ui3.TextButtonWidget;
import com.talsano.mysticheroes.google.ui3.UiContainer;
import com.talsano.mysticheroes.google.ui3.UnitWidget;

import java.util.ArrayList;
import java.util.Random;

public class QuizGame extends MiniGameBase {
    /**
     * Number of scripted beats per lane. The generator loop in setupRound starts at ROW_START and
     * steps down by 12, which yields exactly this many gauge positions (98, 86, ..., 14), so the
     * two values must change together.
     */
    private final static int MAX_STEPS = 8;
    private final static float LABEL_SCALE = 1.4f;
    /**
     * Full gauge value. Both timed phases derive the bar as stepIndex * GAUGE_MAX / stepCount
     * using integer division.
     */
    private final static int GAUGE_MAX = 100;
    /**
     * Tags used only for sortOrder, so they just need to be distinct switch labels. ASC asks for
     * the lane with the fewest hits and DESC for the lane with the most.
     */
    private final static int ORDER_ASC = -1000;
    private final static int ORDER_DESC = 1000;
    private final static int MID_GAUGE = 50;
    private final static int ROW_START = 98;

    /**
     * Shared by all instances and seeded from the clock only on the first construction, so rebuilt
     * rounds continue the same sequence.
     */
    private static Random random;

    /**
     * Rebuilt by setupRound when phase 2 begins and null before that, so anything that indexes it
     * must run from phase 2 on.
     */
    private Lane[] lanes;

    /**
     * Lane index of the right answer, -1 until setupRound picks it. The answer buttons compare
     * their own lane against it.
     */
    private int correctIndex;
    /**
     * Holds ORDER_ASC or ORDER_DESC, chosen at even odds each round.
     */
    private int sortOrder;
    /**
     * Set by the answer buttons and read in phase 4. A round that times out reaches phase 4 with
     * answered still false.
     */
    private boolean answered;
    private boolean correct;

    private TextButtonWidget[] answerButtons;
    private LabelActor questionLabel;
    /**
     * The four lane characters. The array is allocated once and refilled by onExit, and setupRound
     * changes the value that createActor passes from its speed argument to setAlpha.
     */
    private MiniGameActor[] characters;

    public QuizGame(int mode) {
        super(mode);
        lanes = null;
        if (random == null) {
            random = new Random(System.currentTimeMillis());
        }
        // Assets are loaded before setup, because setup builds images from named atlases.
        loadAssets();
        setup();
    }

    @Override
    protected void setup() {
        stage = new Stage(MainGame.getInstance().createViewport());
        StageManager.pushStage(stage, "miniGameStage");
        // Number keys act as direct controls: 1 disposes the game, 2 to 5 send every actor walking
        // in one direction, and 6 makes every actor stand.
        stage.addListener(new InputListener() {
            @Override
            public boolean keyDown(InputEvent event, int keycode) {
                if(keycode == Input.Keys.NUM_1) {
                    // Disposal is posted to run later on the application thread instead of inside
                    // this input callback, while the stage is still dispatching the event.
                    Gdx.app.postRunnable(new Runnable() {
                        @Override
                        public void run() {
                            disposeAssets();
                        }
                    });
                }
                else if(keycode == Input.Keys.NUM_2) {
                    for(int i=0;i < actors.size();i++) {
                        actors.get(i).walkForward();
                    }
                }
                else if(keycode == Input.Keys.NUM_3) {
                    for(int i=0;i < actors.size();i++) {
                        actors.get(i).walkBackward();
                    }
                }
                else if(keycode == Input.Keys.NUM_4) {
                    for(int i=0;i < actors.size();i++) {
                        actors.get(i).walkUp();
                    }
                }
                else if(keycode == Input.Keys.NUM_5) {
                    for(int i=0;i < actors.size();i++) {
                        actors.get(i).walkDown();
                    }
                }
                else if(keycode == Input.Keys.NUM_6) {
                    for(int i=0;i < actors.size();i++) {
                        actors.get(i).stand();
                    }
                }
                return super.keyDown(event, keycode);
            }

            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                return super.touchDown(event, x, y, pointer, button);
            }
        });
        imageLayer = new UiContainer(stage, "mainContainer");
        imageLayer.setBounds(0, 0, 1280, 730);
        SkinImage im = new SkinImage("testBG", imageLayer, "Atlas_Common", "blackBG", 0, 0, 1280, 730);
        im.setAlpha(1.0f);
        imageLayer.addActor(im);
        // begin must come first because it creates the actors and the per-frame Action. update
        // then adds the UI layer to imageLayer after effectLayer, so the UI draws above the
        // actors.
        begin();
        update();
    }

    @Override
    protected void begin() {
        // Resets the answer state every time setup rebuilds the game, including after a mode
        // change.
        correctIndex = -1;
        correct = false;
        answered = false;

        phase = 0;
        effectLayer = new UiContainer(imageLayer, "gameContainer");
        effectLayer.setBounds(0, 0, 1280, 730);
        SkinImage im = new SkinImage("mainBG", imageLayer, "miniGame", "mainBG",79, 214, 1123, 402);
        // Added to effectLayer before any actor, so it sits beneath the characters and the frog.
        effectLayer.addActor(im);
        // Drives the whole game. libGDX calls act every frame and drops an Action only once it
        // returns true, but isFinished always returns false, so this Action keeps running every
        // frame.
        imageLayer.getActor().addAction(new Action() {
            @Override
            public boolean act(float delta) {
                // a phase of -1 means waiting for a callback
                if(phase > -1) {
                    return isFinished();
                }
                return false;
            }
        });

        // onExit creates the actors through createActor, which needs effectLayer, so this call
        // must follow the line that builds effectLayer.
        onExit();
        imageLayer.addActor(effectLayer);
    }

    @Override
    protected void update() {
        uiLayer = new UiContainer(imageLayer, "uiContainer");
        uiLayer.setBounds(0, 0, 1280, 730);
        SkinImage panel = new SkinImage("pnlQuestion", uiLayer, "miniGame", "infoBG", 640, 134, 714, 61, Align.top);
        uiLayer.addActor(panel);
        questionLabel = new LabelActor("lblQuestion", uiLayer, "화면에 집중하세오.", "skinFont", "font_22", Color.WHITE, 640, 105, Align.center);
        uiLayer.addActor(questionLabel);
        // The timer bar starts full at GAUGE_MAX of GAUGE_MAX. Phases 2 and 3 look it up by the
        // name gaugeTimer, so that name must stay in step.
        ProgressBar gaugeTimer = new ProgressBar("gaugeTimer", uiLayer, "miniGame", "timerBG", 433, 37, 410, 30, "timerBar", 470, 43, 370, 18, GAUGE_MAX, GAUGE_MAX);
        uiLayer.addActor(gaugeTimer);
        imageLayer.addActor(uiLayer);
    }

    @Override
    protected boolean isFinished() {
        if(phase >= 1) {
            // Visits actors from last to first, so the frog (added last in onExit) is handled
            // before the four characters, whose AttackTurn clears the pushReady flags that
            // PushTurn reads.
            for(int i=actors.size() - 1;i >= 0;i--) {
                actors.get(i).notifyArrived();
            }
        }

        if(phase == 0) {
            // Set before the tutorial opens, so later frames do not open it again.
            phase = -1;
            showTutorial("다 만들기 전까지 집은 커녕 신중동역 구경도 못 할줄 알거라!", 980001, 0, new ActionCallback() {
                @Override
                public void run() {
                    phase = 1;
                }
            });
        }
        else if(phase == 1) {
            // Same pattern as phase 0, but here the start animation's completion listener calls
            // enterPhaseTwo.
            phase = -1;
            UnitWidget aniGameStart = new UnitWidget("spineUIGameStart", imageLayer, 90047, 640, 60, 1);
            aniGameStart.setAlpha(2);
            aniGameStart.showAnimation("die", false);
            aniGameStart.setFlipped(false);
            aniGameStart.setPalette(new CompletionListener() {
                @Override
                public void onComplete() {
                    enterPhaseTwo();
                }
            });
            imageLayer.addActor(aniGameStart);
        }
        else if(phase == 2) {
            // With stepCount 560, the gauge falls from 100 to 0. For example, stepIndex 554 gives
            // 55400 / 560 = 98, which matches every lane's positions[0].
            int gauge = stepIndex * GAUGE_MAX / stepCount;
            ProgressBar gaugeTimer = (ProgressBar) uiLayer.getMEntity("gaugeTimer");
            gaugeTimer.setValue(gauge);

            // Each lane compares only its current position, and a match moves step on. The gauge
            // holds 98 for stepIndex 549 to 554, yet that beat fires only once. All lanes share
            // the same positions and differ only in motions.
            for(int i = 0;i < lanes.length;i++) {
                if(lanes[i].step < MAX_STEPS) {
                    if (lanes[i].positions[lanes[i].step] == gauge) {
                        // True beats become attackReady and false beats become pushReady. The
                        // false beats are the ones setupRound counts as hits.
                        if(lanes[i].motions[lanes[i].step]) {
                            lanes[i].attackReady = true;
                            lanes[i].pushReady = false;
                        }
                        else {
                            lanes[i].attackReady = false;
                            lanes[i].pushReady = true;
                        }
                        if(lanes[i].step < MAX_STEPS)
                            lanes[i].step++;
                    }
                }
            }

            // Phase 2 lasts 560 calls and ends when stepIndex falls from 560 to 0.
            stepIndex--;
            if(stepIndex < 1) {
                phase = 3;
                enterPhaseThree();
            }
        }
        else if(phase == 3) {
            // stepCount is still 560, so the 300-step answer window starts the bar at 300 * 100 /
            // 560 = 53 and drains it to 0.
            int gauge = stepIndex * GAUGE_MAX / stepCount;
            ProgressBar gaugeTimer = (ProgressBar) uiLayer.getMEntity("gaugeTimer");
            gaugeTimer.setValue(gauge);
            stepIndex--;
            if(stepIndex < 1) {
                stepIndex = 0;
                phase = 4;
            }
        }
        else if(phase == 4) {
            if(answered) {
                if(correct) {
                    // A correct answer in mode 0 or 1 rebuilds the stage one mode higher. setup
                    // resets the phase and the answer state through begin.
                    if(gameMode != 2) {
                        ++gameMode;
                        disposeAssets();
                        loadAssets();
                        setup();
                    }
                    else {
                        disposeAssets();
                    }
                }
                else {
                    disposeAssets();
                }
            }
            else {
                // Setting -1 stops further calls while the result animation plays, and its
                // listener then disposes.
                phase = -1;
                CompletionListener onDone = new CompletionListener() {
                    @Override
                    public void onComplete() {
                        disposeAssets();
                    }
                };

                playResultAnimation(imageLayer, 1, true, onDone);
            }
        }

        return false;
    }

    @Override
    protected void enterPhaseTwo() {
        super.enterPhaseTwo();
        // setupRound must run before the actors start moving, so lanes exists when the next frame
        // starts matching beats.
        setupRound();
        MiniGameActor enemy;
        // Every actor but the last (the four characters from onExit) walks backward, and the frog,
        // added last, walks forward.
        for(int i=0;i < actors.size() - 1;i++) {
            enemy = actors.get(i);
            enemy.walkBackward();
        }
        enemy = actors.get(actors.size() - 1);
        enemy.walkForward();
    }

    @Override
    protected void enterPhaseThree() {
        int positionX = 0;
        int btnWidth = 189;
        int btnHeight = 81;
        // The padding spans lanes.length - 1 button widths. With four lanes, (1280 - 567) / 2 =
        // 356, so the x values 356, 545, 734 and 923 are symmetric around 639.5.
        int btnPadding = (1280 - (btnWidth * (lanes.length - 1))) / 2;
        int btnPositionY = 177;
        String cs = "";
        answerButtons = new TextButtonWidget[lanes.length];
        for(int i=0;i < lanes.length;i++) {
            cs = "btnBlue";
            if((i % 2) == 0) {
                cs = "btnGreen";
            }
            positionX = (i * btnWidth) + btnPadding;
            answerButtons[i] = new TextButtonWidget((i + 1) + "번", "btnAnswer1", uiLayer, "miniGame", "skinFont", cs, cs + "_click", cs, "font_22_border", ColorUtil.rgb(241, 236, 232), ColorUtil.rgb(241, 236, 232), positionX, btnPositionY, btnWidth, btnHeight, 0, -4, false, null);
            final int laneIndex = i;
            answerButtons[i].addEventListener(new InputListener() {
                @Override
                public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                    // Returning true is what makes scene2d deliver touchUp to this listener.
                    return true;
                }
                @Override
                public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                    // Only the first press counts, because the phase 4 check ignores later ones. A
                    // wrong lane disposes at once, and phase 4 then reads answered with correct
                    // still false.
                    if(phase != 4) {
                        if(correctIndex == laneIndex) {
                            System.out.println("정답!");
                            correct = true;
                        } else {
                            disposeAssets();
                        }
                        answered = true;
                        phase = 4;
                    }
                }
            });
            answerButtons[i].SetAlign(Align.center);
            uiLayer.addActor(answerButtons[i]);
        }

        // Length of the answer window, counted down in phase 3 against the unchanged stepCount.
        stepIndex = 300;

        // The question wording follows sortOrder: ASC asks for the fewest attacks and DESC for the
        // most.
        if(sortOrder == QuizGame.ORDER_ASC) {
            questionLabel.setText("개구리를 가장 적게 공격한 고블린은 누구?");
        } else {
            questionLabel.setText("개구리를 가장 많이 공격한 고블린은 누구?");
        }
        questionLabel.setLabelColor(Color.GOLD);

        super.enterPhaseThree();
    }

    @Override
    protected void onExit() {
        // Clears the actors from a previous round so list indexes stay fixed: 0 to 3 are the
        // characters and 4 is the frog.
        if(actors != null) {
            actors.clear();
            actors = null;
        }
        actors = new ArrayList<MiniGameActor>();

        AttackTurn atTurn = new AttackTurn();

        // The array is kept across rebuilds, but each slot gets a fresh actor. The string names
        // double as lane indexes through createActor's setDelay.
        if(characters == null)
            characters = new MiniGameActor[4];
        characters[0] = createActor("0", 15, 330, 200, 0, 0, 2,atTurn);
        characters[1] = createActor("1", 15, 320, 280, 0, 0, 2, atTurn);
        characters[2] = createActor("2", 15, 310, 360, 0, 0, 2, atTurn);
        characters[3] = createActor("3", 15, 300, 440, 0, 0, 2, atTurn);
        // The frog gets PushTurn and is flipped back from createActor's default. Its name, 4, is
        // not a lane index, and PushTurn never indexes lanes by it.
        MiniGameActor frog = createActor("4", 254, 930, 390, 0, 0, 1, new PushTurn());
        frog.setFlipped(false);
    }

    class IdleTurn implements ArrivalCallback {
        @Override
        public void onArrive(MiniGameActor ma) {
            final MiniGameActor actor = ma;
            if(phase == 2 || phase == 3) {
                CompletionListener walkUntil = new CompletionListener() {
                    @Override
                    public void onComplete() {
                        actor.playAnimation("standing", true);
                    }
                };

                if(actor.slotX >= 900) {
                }
            }
        }
    }

    class PushTurn implements ArrivalCallback {
        @Override
        public void onArrive(MiniGameActor ma) {
            final MiniGameActor actor = ma;
            if(phase == 2) {
                CompletionListener onDone = new CompletionListener() {
                    @Override
                    public void onComplete() {
                        actor.playAnimation("standing", true);
                    }
                };

                // Scans the four lanes and plays one push, then standing, if any lane has a
                // pending push. The break keeps this to one push per call even when several lanes
                // fire together.
                for(int i=0;i < 4;i++) {
                    if(lanes[i].pushReady) {
                        actor.playAnimationThen("push", false, onDone);
                        actor.getUnitActor().getData().startPulse();
                        break;
                    }
                }
            }
        }
    }

    class AttackTurn implements ArrivalCallback {
        @Override
        public void onArrive(MiniGameActor ma) {
            final MiniGameActor actor = ma;
            if(phase == 2) {
                CompletionListener onDone = new CompletionListener() {
                    @Override
                    public void onComplete() {
                        actor.playAnimation("standing", true);
                        // This check runs when the animation ends, not when it starts. Because
                        // pushReady is cleared right after the animation begins, the count drops
                        // only if the lane's next push beat has set the flag again by then.
                        if (lanes[actor.delay].pushReady) {
                            lanes[actor.delay].hitCount--;
                        }
                    }
                };
                // actor.delay holds the lane index given as the actor's name, so each character
                // reacts only to its own lane. Modes 0 and 1 always animate a push beat, while
                // mode 2 animates it at even odds, since nextInt(100) is never negative and half
                // its values are even.
                if (lanes[actor.delay].pushReady) {
                    switch (gameMode) {
                        case 0:
                        case 1:
                            actor.playAnimationThen("attack2", false, onDone);
                            break;
                        case 2:
                            if (Math.abs(random.nextInt(100)) % 2 == 0) {
                                actor.playAnimationThen("attack2", false, onDone);
                            }
                            break;
                    }
                    // Cleared whether or not an animation played, so each beat is consumed once.
                    lanes[actor.delay].pushReady = false;
                } else if (lanes[actor.delay].attackReady) {
                    lanes[actor.delay].attackReady = false;
                }
            }
            if(phase == 3) {
                // The characters turn around for the answer phase.
                actor.setFlipped(true);
            }
        }
    }

    @Override
    protected MiniGameActor createActor(String value, int spineType, int startX, int startY, int endX, int endY, float speed, ArrivalCallback arrivalCallback) {
        // value must parse as an int because it is also passed to setDelay. A non-numeric name
        // throws NumberFormatException.
        MiniGameActor actor = new MiniGameActor(value, effectLayer.getGroup(), spineType, startX, startY);
        actor.showAnimation("standing", true);
        actor.setFlipped(true);
        actor.setScale(1);
        actor.setAlpha(speed);
        actor.placeAt(startX, startY);
        actor.setTarget(endX, endY);
        actor.setArrivalListener(arrivalCallback);
        actor.setDelay(Integer.parseInt(value));
        effectLayer.addActor(actor);
        // Appending keeps actors in creation order, which isFinished and enterPhaseTwo rely on.
        actors.add(actor);
        return actor;
    }

    private void setupRound() {
        lanes = null;
        // Fresh lanes each round. reset gives each lane zeroed position and motion arrays of
        // MAX_STEPS length.
        lanes = new Lane[4];
        for(int i=0;i < lanes.length;i++) {
            lanes[i] = new Lane(MAX_STEPS);
            lanes[i].reset();
        }

        // stepCount is both the length of phase 2 in frames and the divisor for the gauge.
        stepCount = 560;
        stepIndex = 560;

        // Setup Speed
        switch(gameMode) {
            case 1:
                for(int i=0;i < characters.length;i++) {
                    characters[i].setAlpha(2.5f);
                }
                break;
            case 2:
                for(int i=0;i < characters.length;i++) {
                    if (Math.abs(random.nextInt(100)) % 2 == 0) {
                        characters[i].setAlpha(2.5f);
                    } else {
                        characters[i].setAlpha(2f);
                    }
                }
                break;
        }

        // Setup Rank
        if(Math.abs(random.nextInt(100)) % 2 == 0) {
            sortOrder = ORDER_ASC;
        }
        else {
            sortOrder = ORDER_DESC;
        }

        // Ranks only pick correctIndex: the lowest rank wins for ASC and the highest for DESC.
        // Ties keep the earlier lane because the comparisons are strict, and the loop after the
        // switch overwrites the ranks with lane indexes.
        lanes[0].rank = Math.abs(random.nextInt(100));
        correctIndex = 0;
        // In both branches the correct lane's hit range never overlaps the others', so the hit
        // count always singles it out.
        switch(sortOrder) {
            case ORDER_ASC:
                for(int i = 1;i < lanes.length;i++) {
                    lanes[i].rank = Math.abs(random.nextInt(100));
                    for(int j = 0;j < i;j++) {
                        if(i != j) {
                            if(lanes[j] == lanes[i]) {
                                --i;
                                break;
                            }
                        }
                    }
                    if(lanes[i].rank < lanes[correctIndex].rank)
                        correctIndex = i;
                }

                for(int i = 0;i < lanes.length;i++) {
                    int hits = 0;
                    int frame = 0;
                    int s = ROW_START;

                    if(correctIndex == i) {
                        // The correct lane gets 3 or 4 hits and the others get 5 or 6.
                        hits = 7 - (Math.abs(random.nextInt(2)) + 3);
                        lanes[i].hitCount = hits;
                    }
                    else {
                        hits = 7 - (Math.abs(random.nextInt(2)) + 1);
                        lanes[i].hitCount = hits;
                    }
                    // Writes one beat per gauge position (98, 86, ..., 14). A false beat spends a
                    // hit, and once the remaining frames (qhits) equal the remaining hits, every
                    // beat left is forced false, so each lane ends with exactly hits false beats.
                    // For example, with 5 hits and three random true beats, frame 3 has qhits 5,
                    // which is not above 5, so frames 3 to 7 are all false.
                    for(int j=s;j > 2;j -= 12) {
                        int qhits = MAX_STEPS - frame;
                        lanes[i].positions[frame] = j;
                        if(hits <= 0) {
                            lanes[i].motions[frame] = true;
                        }
                        else if (qhits > hits) {
                            if ((Math.abs(random.nextInt(100)) % 2 != 0) && hits != 0) {
                                lanes[i].motions[frame] = false;
                                --hits;
                            }
                            else {
                                lanes[i].motions[frame] = true;
                            }
                        } else {
                            lanes[i].motions[frame] = false;
                            --hits;
                        }
                        ++frame;
                    }
                }
                break;
            case ORDER_DESC:
                for(int i = 1;i < lanes.length;i++) {
                    lanes[i].rank = Math.abs(random.nextInt(100));
                    for(int j = 0;j < i;j++) {
                        if(i != j) {
                            if(lanes[j] == lanes[i]) {
                                --i;
                                break;
                            }
                        }
                    }
                    if(lanes[i].rank > lanes[correctIndex].rank)
                        correctIndex = i;
                }
                for(int i = 0;i < lanes.length;i++) {
                    int hits = 0;
                    int frame = 0;
                    int s = ROW_START;

                    if(correctIndex == i) {
                        // The correct lane gets 5 or 6 hits and the others get 2, 3 or 4.
                        hits = 7 - (Math.abs(random.nextInt(2)) + 1);
                        lanes[i].hitCount = hits;
                    }
                    else {
                        hits = 7 - (Math.abs(random.nextInt(3)) + 3);
                        lanes[i].hitCount = hits;
                    }
                    // Same beat layout as the ASC branch, with a coin flip choosing a true beat on
                    // the free frames.
                    for(int j=s;j > 2;j -= 12) {
                        int qhits = MAX_STEPS - frame;
                        lanes[i].positions[frame] = j;
                        if(hits <= 0) {
                            lanes[i].motions[frame] = true;
                        }
                        else if (qhits > hits) {
                            if ((Math.abs(random.nextInt(100)) % 2 == 0)) {
                                lanes[i].motions[frame] = true;
                            }
                            else {
                                lanes[i].motions[frame] = false;
                                --hits;
                            }
                        } else {
                            lanes[i].motions[frame] = false;
                            --hits;
                        }
                        ++frame;
                    }
                }
                break;
        }

        for(int i=0;i < lanes.length;i++) {
            // Zeroes step so phase 2 playback starts from the first beat.
            lanes[i].step = 0;
            lanes[i].rank = i;
        }

        // Prints the correct lane's beats and every lane's hit count to standard output.
        System.out.println("\n==========================================================================");
        System.out.println("Fake Motion");
        for(int i = 0;i < QuizGame.MAX_STEPS;i++) {
            System.out.println(lanes[correctIndex].motions[i]);
        }
        System.out.println("==========================================================================\n\n");
        System.out.println("==========================================================================");
        System.out.println("==========================================================================");
        System.out.println("==========================================================================");
        System.out.println("\t결과는 : " + (correctIndex + 1) + "번이" + lanes[correctIndex].hitCount + "발 쏴서 승자\n");
        for(int i = 0;i < lanes.length;i++) {
            System.out.println("\t결과는 : " + (i + 1) + "번이" + lanes[i].hitCount + "발");
        }
        System.out.println("==========================================================================");
        System.out.println("==========================================================================");
        System.out.println("==========================================================================");
    }

    /**
     * Per-lane script for one round. positions holds the gauge values at which beats fire, motions
     * says whether each beat is an attack (true) or a push (false), and step is the cursor that
     * isFinished advances through both arrays.
     */
    class Lane {
        /**
         * Used only to choose correctIndex, and then set to the lane index.
         */
        public int rank;
        /**
         * Number of push beats written by setupRound. AttackTurn may lower it.
         */
        public int hitCount;

        /**
         * Single-beat flags set by isFinished and cleared by AttackTurn.
         */
        public boolean attackReady;
        public boolean pushReady;
        public int step;
        public int[] positions;
        public boolean[] motions;

        /**
         * Leaves positions and motions null, so reset, which reads positions.length, must not be
         * called on a lane built this way.
         */
        Lane() {
            rank = -1;
            hitCount = 0;
            pushReady = false;
        }
        Lane(int steps) {
            rank = -1;
            hitCount = 0;
            step = 0;
            pushReady = false;
            positions = new int[steps];
            motions = new boolean[steps];
        }

        /**
         * Keeps the current array length but replaces both arrays with new zeroed ones.
         */
        void reset() {
            rank = -1;
            hitCount = 0;
            pushReady = false;
            step = 0;
            int nlen = positions.length;
            positions = null;
            motions = null;
            positions = new int[nlen];
            motions = new boolean[nlen];
        }
    }
}
