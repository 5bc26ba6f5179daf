/*
 * Shows queued mission notices one at a time in a box that slides down from above the screen,
 * holds for about two seconds and slides back up. addNotice turns a row of
 * MissionMessages.messageTable into a record and calls showNext. showNext keeps the record at the
 * head of the queue while it is on screen. When slideUp finishes it polls that record and calls
 * showNext again, so the queue drains one notice per animation. start must run first to create the
 * queue, stage and container.
 */
package com.talsano.mysticheroes.google.arena;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Timer;
import com.talsano.mysticheroes.google.MainGame;
import com.talsano.mysticheroes.google.achievement2.StageManager;
import com.talsano.mysticheroes.google.assets.AssetLoadManager;
import com.talsano.mysticheroes.google.mission.MissionMessages;
import com.talsano.mysticheroes.google.mission.MissionRecord;
import com.talsano.mysticheroes.google.ui3.LabelActor;
import com.talsano.mysticheroes.google.ui3.SkinImage;
import com.talsano.mysticheroes.google.ui3.SkinManager;
import com.talsano.mysticheroes.google.ui3.UiContainer;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.Queue;

/**
 * 알림 메시지 표시창
 */
public class NotificationBox {

    private static final int maxShown = 2;
    /**
     * Null until start runs; while it is null, addNotice drops its record and showNext returns at
     * once.
     */
    private static Queue<MissionRecord> messageQueue;
    /**
     * True from the moment showNext takes a notice until slideUp finishes hiding it, so showNext
     * cannot start a second animation and start cannot rebuild the UI mid-animation.
     */
    private static boolean busy = false;
    /**
     * Pixels travelled each way; at 10 per frame that is 15 frames down and 15 frames up.
     */
    private static final int slideDistance = 150;
    private static boolean slidingDown = false;
    private static boolean slidingUp = false;
    static float slideTime;
    static float moveDistance;
    static float elapsed;
    private static Stage stage;
    private static UiContainer container;

    public static Timer timer;

    public static void start() {
        if (busy) return;
        if (messageQueue != null) {
            messageQueue.clear();
            messageQueue = null;
        }
        messageQueue = new LinkedList<MissionRecord>();
        busy = false;
        buildUi();
    }

    private static void buildUi() {
        SkinManager skinManager = SkinManager.getInstance();
        skinManager.addSkinWithAtlas("msgBox", AssetLoadManager.getTextureAtlas("uiImg/msgBox"));
        BitmapFont font_22_border = AssetLoadManager.getSizedShadowFont(22, "GodoM", 1, 1, Color.BLACK);
        if (font_22_border != null) {
            skinManager.addResource("skinFont", "font_22_border", font_22_border);
        }
        // The old stage is disposed, and StageManager.currentStage is cleared if it still points
        // at it, so nothing keeps drawing a disposed stage.
        if (stage != null) {
            if (StageManager.currentStage == stage) {
                StageManager.currentStage = null;
            }
            stage.dispose();
        }
        stage = new Stage(MainGame.getInstance().createViewport());
        container = new UiContainer(stage, "mainContainer");
        // Above the top edge: showNext's animation slides it 150 down into view and back up.
        container.setPosition(0, 730);
        new SkinImage("notiIcon", container, "msgBox", 0, 400, 40);
        container.addActor(new LabelActor("notiMessage", container, "", "skinFont", "font_22_border", Color.WHITE, 640, 75, Align.center));
    }

    public static void addNotice(int missionIndex) {
        MissionRecord missionRecord = new MissionRecord();
        missionRecord.missionKind = missionIndex;
        // Column 0 of the table row is parsed as the count, which showNext uses as the icon's
        // region index; column 1 is the target and column 2 the title. A non-numeric cell makes
        // parseInt throw NumberFormatException.
        missionRecord.missionCount = Integer.parseInt(MissionMessages.messageTable[missionIndex][0]);
        missionRecord.missionTarget = Integer.parseInt(MissionMessages.messageTable[missionIndex][1]);
        missionRecord.missionTitle = MissionMessages.messageTable[missionIndex][2];
        missionRecord.missionTime = 0;

        // Duplicates are matched by missionKind only, so a notice for a mission already queued is
        // dropped, including the one now on screen.
        if (messageQueue != null) {
            boolean exist = false;
            Iterator<MissionRecord> iterator = messageQueue.iterator();
            while(iterator.hasNext()) {
                MissionRecord currentMessage = iterator.next();
                if(currentMessage.missionKind == missionRecord.missionKind) {
                    exist = true;
                    break;
                }

            }
            if(!exist) {
                messageQueue.add(missionRecord);
            }
        }
        showNext();
    }

    public static void showNext() {
        if(busy) return;
        // While the last canvas id is 0 nothing is shown, and the notice stays queued until a
        // later showNext call.
        if (MainGame.getLastCanvasId() == 0 ) return;
        if (messageQueue == null) return;
        busy = true;

        // peek rather than poll, so the record stays at the head until slideUp removes it.
        MissionRecord currentMessage = messageQueue.peek();
        if (currentMessage == null) {
            busy = false;
            return;
        }

        MainGame.dialogVisible = true;

        SkinImage mNotificationIcon = (SkinImage) container.getMEntity("notiIcon");
        container.addActor(mNotificationIcon);
        mNotificationIcon.setRegionByIndex(currentMessage.missionCount);

        LabelActor mNotificationMessage = (LabelActor) container.getMEntity("notiMessage");
        mNotificationMessage.setText(currentMessage.missionTitle);

        startAnimation();
        StageManager.currentStage = stage;
    }

    public static void release() {
        container.dispose();
        busy = false;
        if(StageManager.currentStage != null) {
            StageManager.currentStage.clear();
            StageManager.currentStage = null;
        }
    }

    public static void startAnimation() {
        // 알림창을 내려오게 하고, 일정 시간이 지나면 다시 올린다.
        slidingDown = true;
        slideTime = 0;
        moveDistance = 0;
        elapsed = 0;
        // The action returns false every frame, so the scene graph never removes it by itself;
        // slideUp clears it from the actor's actions once the box is back up.
        container.getActor().addAction(new Action() {
            @Override
            public boolean act(float delta) {
                // Both slides step a fixed 10 pixels per frame whatever delta is, so their speed
                // follows the frame rate, while the two-second hold uses real time.
                if(!slidingUp && elapsed > 2) {
                    beginHide();
                }
                elapsed += delta;

                slideDown();
                slideUp();
                return false;
            }
        });
    }

    private static void slideDown() {
        if (!slidingDown) return;

        container.setPosition(container.getX(), container.getY() - 10);
        moveDistance += 10;
        if (moveDistance >= slideDistance) {
            slidingDown = false;
        }
    }

    public static void beginHide() {
        // Resetting moveDistance lets slideUp reuse the same 150-pixel counter that the downward
        // slide used.
        slidingUp = true;
        slideTime = 0;
        moveDistance = 0;
    }

    private static void slideUp() {
        if (!slidingUp) return;

        container.setPosition(container.getX(), container.getY() + 10);
        moveDistance += 10;
        if (moveDistance >= slideDistance) {
            slidingUp = false;
            // The shown notice is removed and busy released only here, so the following showNext
            // call can pick up the next queued notice.
            messageQueue.poll();
            busy = false;
            MainGame.dialogVisible = false;
            container.getActor().getActions().clear();
            showNext();
        }
    }
}
