package com.talsano.mysticheroes.google.minigame;

import com.aw.mTutorial.MTutorialMessage;
import com.aw.reward.MBattleReward;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.talsano.mysticheroes.google.achievement2.IndicatorManager2;
import com.talsano.mysticheroes.google.achievement2.StageManager;
import com.talsano.mysticheroes.google.arena.BattleResultScreen;
import com.talsano.mysticheroes.google.assets.AssetLoadManager;
import com.talsano.mysticheroes.google.worldmap.BattleState;
import com.talsano.mysticheroes.google.dialog.MessageDialog3;
import com.talsano.mysticheroes.google.network.NetworkQueue;
import com.talsano.mysticheroes.google.network.ResponseCallback;
import com.talsano.mysticheroes.google.network.response.DtoResponse;
import com.talsano.mysticheroes.google.network.response.stage.ResSavedPeopleEndCombatAndReward;
import com.talsano.mysticheroes.google.stage.BattleStageManager;
import com.talsano.mysticheroes.google.ui3.ActionCallback;
import com.talsano.mysticheroes.google.ui3.CompletionListener;
import com.talsano.mysticheroes.google.ui3.SkinManager;
import com.talsano.mysticheroes.google.ui3.UiContainer;
import com.talsano.mysticheroes.google.ui3.UnitWidget;

import java.util.ArrayList;

public abstract class MiniGameBase {


    /* Layer */
    protected static final int LAYER_NONE   = 0;
    protected static final int LAYER_BACK   = 1;
    protected static final int LAYER_MIDDLE = 2;
    protected static final int LAYER_FRONT  = 3;
    protected static final int LAYER_TOP    = 4;


    /* Actor kind */
    public static final int ACTOR_KIND_A = 0;
    public static final int ACTOR_KIND_B = 1;
    public static final int ACTOR_KIND_C = 2;


    /* Stage */
    protected Stage            stage;


    /* Layer */
    protected UiContainer      imageLayer;
    protected UiContainer      effectLayer;
    protected UiContainer      uiLayer;


    /* Tutorial */
    protected MTutorialMessage tutorialMessage;


    /* Actor vector */
    protected ArrayList<MiniGameActor> actors;


    /* Mode */
    protected int gameMode;


    /* Phase */
    protected int phase;

    protected int stepIndex;
    protected int stepCount;


    /**
     * Construction sets the global battle type to 11 as a side effect, so creating an instance
     * changes the battle type for other code too.
     */
    public MiniGameBase(int mode) {
        super();

        // Set battle type (mini game):
        BattleStageManager.battleType = BattleStageManager.BATTLE_TYPE_MINIGAME;

        gameMode = mode;
        phase = 0;
    }


    protected abstract MiniGameActor createActor(String name, int id, int x, int y, int targetX, int targetY, float scale, ArrivalCallback listener);
    protected abstract void   setup    ();
    protected abstract void   begin    ();
    protected abstract void   update   ();
    protected abstract boolean isFinished();
    protected abstract void   onExit   ();



    /**
     * Phase starts at 0 in the constructor, and these setters jump straight to 2 or 3.
     */
    protected void enterPhaseTwo() {
        phase = 2;
    }

    protected void enterPhaseThree() {
        phase = 3;
    }



    protected void loadAssets() {
        // Get skin instance:
        SkinManager skinManager = SkinManager.getInstance();

        // Append atlas & texture:
        skinManager.addSkinWithAtlas("Atlas_Common", AssetLoadManager.getTextureAtlas("uiImgCommon/Atlas_Common.atlas"));
        // Registered under the same key that unloadMiniGameAssets removes.
        skinManager.addSkinWithAtlas("miniGame"    , AssetLoadManager.getTextureAtlas("extraImg/miniGame"));


        // Generate custom fonts:
        BitmapFont font_22         = AssetLoadManager.getSizedFont(22, "GodoM");
        // Each font is registered only when it was created. If creation fails, its key is absent,
        // not null.
        if (font_22        != null) skinManager.addResource("skinFont", "font_22"       , font_22        );
        BitmapFont font_18         = AssetLoadManager.getSizedFont(18, "GodoM");
        if (font_18        != null) skinManager.addResource("skinFont", "font_18"       , font_18        );
        BitmapFont font_18_border  = AssetLoadManager.getSizedBorderFont(18, "GodoM", 1, Color.BLACK);
        if (font_18_border != null) skinManager.addResource("skinFont", "font_18_border", font_18_border );
        BitmapFont font_22_border  = AssetLoadManager.getSizedBorderFont(22, "GodoB", 1, Color.BLACK);
        if (font_22_border != null) skinManager.addResource("skinFont", "font_22_border", font_22_border );
    }

    protected void disposeAssets() {
        // The image layer is disposed before its stage is destroyed, and atlases are unloaded
        // last.
        imageLayer.dispose();
        StageManager.destroyStageNamed("miniGameStage");
        unloadMiniGameAssets();

        // Only a hint to the JVM. The collector may ignore it.
        System.gc();
    }

    protected void unloadMiniGameAssets() {
        // Get skin instance:
        SkinManager skinManager = SkinManager.getInstance();

        // Remove atlas, texture, load:
        skinManager.removeSkin("miniGame");
        // Only the miniGame atlas is released. Atlas_Common and the fonts stay registered in the
        // skin.
        AssetLoadManager.unloadTextureAtlas("extraImg/miniGame");
    }


    /** 튜토리얼 **/

    protected void showTutorial(final String message, int posX, int posY, final ActionCallback callback) {
        // Message:
        this.tutorialMessage = new MTutorialMessage();

        // Replaces any earlier message reference without closing it.
        this.tutorialMessage.ShowTutorialMessage(message, 0, 3, posX, posY);
        this.tutorialMessage.setOnCloseListener(new MTutorialMessage.OnCloseListener() {

            @Override
            public void onClose() {
                // The null check makes closing act once: a second onClose after the message is
                // cleared does nothing. The callback must be non-null.
                if (tutorialMessage != null) {
                    tutorialMessage.Close();
                    tutorialMessage = null;
                    callback.run();
                }
            }

        });
    }



    /**
     * <b>[CALL]</b> 결과값 연출 함수<br>
     *
     * 결과값 연출 전용 애니메이션 호출.
     * 그리고 해당 애니메이션이 종료되면 <code>requestReward</code> 함수를 호출하고,
     * 즉, 보상처리를 시작하게 된다.<br><br>
     *
     * 승리/패배에 따라 90050 / 90051 유닛의 "die" 애니메이션이 재생된다.<br>
     *
     * <br><b>[CAUTION]</b><br>
     *     + stage 는 결과값을 플레이어에게 보여주는 애니메이션 전용 액터를 부착하는 데 쓰인다.<br>
     *
     * @param stage - 스테이지 인스턴스
     * @param resultGrade - 결과 등급
     * @param isSuccess - 승리 여부
     * @param listener - 완료 콜백
     */
    protected void playResultAnimation(UiContainer stage, final int resultGrade, final boolean isSuccess, final CompletionListener listener) {
        // 연출 전용 UnitWidget 생성:
        int mid = isSuccess ? 90050 : 90051;
        String effectName;

        effectName = "spineUIGameResult";

        final UnitWidget effectUnit = new UnitWidget(effectName, stage, mid, 640, 60, 1.0f);
        effectUnit.setAlpha(2.0f);
        effectUnit.showAnimation("die", false);
        effectUnit.setFlipped(false);
        // setPalette takes the completion listener, so the reward request starts only after the
        // "die" animation finishes. The request passes the given grade and outcome.
        effectUnit.setPalette(new CompletionListener() {

            @Override
            public void onComplete() {
                // Request reward //
                requestReward(resultGrade, isSuccess, listener);
            }

        });

        // The effect is attached only after its listener is set, so completion cannot fire before
        // the reward hook exists.
        stage.addActor(effectUnit);
    }


    /**
     * <b>[CALL]</b> 미니게임 보상 수령 함수<br><br>
     *
     * @param resultGrade - 보상 등급
     * @param callback - 작업 완료 시, 실행할 콜백
     */
    protected void requestReward(final int resultGrade, final boolean hasSkipAnimation, final CompletionListener callback) {
        // Show indicator:
        IndicatorManager2.instance.show();

        // Network:
        BattleStageManager.requestSavedPeopleEndCombatAndReward(0, resultGrade, new ResponseCallback() {

            @Override
            public void onComplete(DtoResponse response) {
                // If request is failure:
                if (NetworkQueue.isFailed(response)) {
                    // Dismiss indicator:
                    IndicatorManager2.instance.dismiss();

                    // On failure the dialog's OK runs the caller's callback so the game can
                    // finish.
                    ActionCallback okCallback = new ActionCallback() {
                        @Override
                        public void run() {
                            callback.onComplete();
                        }
                    };

                    // Message dialog:
                    MessageDialog3 messageDialog = new MessageDialog3();
                    messageDialog.show(response.ResultMessage, false, okCallback, 500, 400);

                // If request is success:
                } else {
                    // Set data:
                    ((ResSavedPeopleEndCombatAndReward)response).setData();

                    // Skip reset and the result screen's win (the games pass their win here):
                    BattleState.skipReset = hasSkipAnimation;
                    MBattleReward.battleResultWin = hasSkipAnimation;

                    // Show result screen:
                    new BattleResultScreen(callback);

                    // Dismiss indicator:
                    IndicatorManager2.instance.dismiss();
                }
            }

        });
    }


    /* 목표 지점 도착 콜백 */
    interface ArrivalCallback {

        void onArrive(MiniGameActor actor);

    }


    protected class MiniGameActor extends UnitWidget {

        protected ArrivalCallback arrivalListener;


        protected int slotX;
        /**
         * slotY sets both vertical position and draw order.
         */
        protected int slotY;    // Z-Index 용

        protected int targetX;
        protected int targetY;

        protected int delay;


        /* 방향 */
        protected int facing;

        /* 이동 속도 */
        protected int speed;

    /*
    * 상태 정보
    * 0 - 가만히 서있음
    * 1 - 걸어가는 중
    * 2 - 뛰어가는 중
    * 3 - 점프 중
    * 4 - 낙하 중
    * */
        public static final int STATE_IDLE =    0;
        public static final int STATE_WALK =    1;
        public static final int STATE_RUN  =    2;
        public static final int STATE_JUMP =    3;
        public static final int STATE_FALL =    4;


        /* 상태 플래그 */
        protected int stateFlags;

        /* 활성 여부 */
        protected boolean active;


        /**
         * Starts idle, with facing and speed at 0.
         */
        public MiniGameActor(String setSaveKey, Group stage, int midId, float ot, float of) {
            super(setSaveKey, stage, midId, ot, of, 1.0f);

            // Set default value:
            this.facing     = 0;
            this.speed      = 0;
            this.stateFlags = STATE_IDLE;
        }


        /**
         * <b>[CALL]</b> 액터 : 위치 설정<br><br>
         *
         * @param slotX
         * @param slotY
         */
        public void placeAt(int slotX, int slotY) {
            this.slotX = slotX;
            this.slotY = slotY;

            // Shortcut:
            UnitActor myActor = getUnitActor();

            myActor.setPos(this.slotX, this.slotY);
            // Larger slotY gives a larger z index, so lower actors draw in front. The offset keeps
            // the index non-negative for any slotY above -100000, e.g. slotY 250 gives 100250.
            myActor.setZIndex(this.slotY + 100000);
        }

        /**
         * <b>[CALL]</b> 액터 : 목표 좌표 설정<br>
         * @param targetX
         * @param targetY
         */
        public void setTarget(int targetX, int targetY) {
            this.targetX = targetX;
            this.targetY = targetY;
        }

        // 목표 지점에 도착했을 때의 이벤트를 수신하기 위한 콜백을 설정한다.
        public void setArrivalListener(ArrivalCallback listener){
            // Set member variable:
            this.arrivalListener = listener;
        }


        // 목적지에 도착했을 때 호출
        public void notifyArrived() {
            // Shortcut:
            ArrivalCallback listener = this.arrivalListener;
            // Requires a non-null listener from setArrivalListener first; there is no null check
            // here.
            listener.onArrive(this);
        }


        // 걷는다 (정면으로)
        public void walkForward() {
            // Horizontal direction uses bits 2 (forward) and 4 (backward); each walk sets its own
            // bit and clears the opposite one, so both are never set together. Vertical bits 8 and
            // 16 are independent of these, so forward and up can be set at once.
            this.stateFlags |=   2;
            this.stateFlags &= (~4);
            playAnimationIfChanged("walk", true, -10);
            setFlipped(false);
        }

        // 걷는다 (뒤로)
        public void walkBackward(){
            this.stateFlags |=   4;
            this.stateFlags &= (~2);
            playAnimationIfChanged("walk", true, -10);
            setFlipped(true);
        }

        // 올라간다
        public void walkUp(){
            this.stateFlags |=   8;
            this.stateFlags &= (~16);
            playAnimationIfChanged("walk", true, -10);
        }

        // 내려간다
        public void walkDown(){
            this.stateFlags |=   16;
            this.stateFlags &= (~8);
            playAnimationIfChanged("walk", true, -10);
        }

        // 정지한다
        public void stand(){
            // Resets every direction bit at once, not just one axis.
            this.stateFlags = STATE_IDLE;
            playAnimationIfChanged("standing", true, -10);
        }

        // 애니메이션을 단일 재생한다
        public void playAnimationThen(String setAnimationName, boolean setAnimationLoop, final CompletionListener listener){
            // Play & Loop:
            playAnimationIfChanged(setAnimationName, setAnimationLoop, -10);

            // Set complete trigger:
            setPalette(listener);
        }
        public void playAnimation(String setAnimationName, boolean setAnimationLoop) {
            // Just forward!
            playAnimationIfChanged(setAnimationName, setAnimationLoop, -10);
        }

        public void setDelay(int setDelay){ delay = setDelay; }

        // 활성 여부 (비활성 액터는 가만히 서 있다)
        public void setActive(boolean setActive){ active = setActive; }

        // 이동 속도
        public void setSpeed(float setSpeed){ speed = (int) setSpeed; }

    }


    class SlotInfo {

        /**
         * -1 and "" mark fields not set by the chosen constructor.
         */
        public int    slot   = -1;
        public String name   = "";
        public String path   = "";
        public int    kind   = -1;
        public int    width  = -1;
        public int    height = -1;


        /* 그냥 인스턴스만 반환하기 */
        SlotInfo() { super(); }


        SlotInfo(String setPath,
                 int setKind,
                 int serWidth,
                 int setHeight) {
            // Calls the no-arg constructor so unset fields keep their -1/"" defaults.
            this();

            this.path   = setPath;
            this.kind   = setKind;
            this.width  = serWidth;
            this.height = setHeight;
        }

        SlotInfo(String setName, String setPath,
                 int setKind,
                 int serWidth,
                 int setHeight) {
            this();

            this.name   = setName;
            this.path   = setPath;
            this.kind   = setKind;
            this.width  = serWidth;
            this.height = setHeight;
        }


        SlotInfo(String setName, int setSlot, int setKind) {
            this();

            // The first argument goes into path, not name; name stays empty.
            this.path = setName;
            this.slot = setSlot;
            this.kind = setKind;
        }
    }


}
