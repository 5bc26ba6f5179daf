/*
 * Fetches the server's global notices and scrolls them right to left along a bar at the top of the
 * screen, cycling through the ones that have not expired. fetchNotices queues the notices whose
 * end time is still ahead of server time and calls showNext. showNext shows the head notice and
 * moves it to the tail. From then on scrollAction moves the label, pauses once the text has left
 * the screen, then rotates to the next notice and drops expired ones. start must run first, since
 * close and showNext use the queue, container and label it creates.
 */
package com.talsano.mysticheroes.google.arena;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.Align;
import com.talsano.mysticheroes.google.GameConfig;
import com.talsano.mysticheroes.google.HeartbeatTimer;
import com.talsano.mysticheroes.google.MainGame;
import com.talsano.mysticheroes.google.achievement2.PopupManager;
import com.talsano.mysticheroes.google.achievement2.StageManager;
import com.talsano.mysticheroes.google.assets.AssetLoadManager;
import com.talsano.mysticheroes.google.mission.MissionRecord;
import com.talsano.mysticheroes.google.network.NetworkQueue;
import com.talsano.mysticheroes.google.network.ResponseCallback;
import com.talsano.mysticheroes.google.network.dto.event.RollingNoticeDto;
import com.talsano.mysticheroes.google.network.response.DtoResponse;
import com.talsano.mysticheroes.google.network.response.event.ResGetRollingNotice;
import com.talsano.mysticheroes.google.stage.BattleStageManager;
import com.talsano.mysticheroes.google.ui3.LabelActor;
import com.talsano.mysticheroes.google.ui3.SkinImage;
import com.talsano.mysticheroes.google.ui3.SkinManager;
import com.talsano.mysticheroes.google.ui3.UiContainer;
import com.talsano.mysticheroes.google.util.Logger;
import com.talsano.mysticheroes.google.util.TimeUtils2;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;

/**
 * 서버에서 받은 전체 공지 메시지를 화면 상단에서 우측에서 좌측으로 흘려 보여주는 기능입니다.
 */
public class RollingNoticeManager {

    private static final int maxVisible = 2;
    /**
     * Used as a ring: each notice shown is polled and offered back to the tail, so the order
     * repeats until an entry expires or close clears the queue.
     */
    private static Queue<MissionRecord> noticeQueue;
    private static boolean scrolling = false;

    /**
     * Set to 1280 by buildUi, so each notice enters from the right edge.
     */
    public static float startX = 0;
    /**
     * Pixel width of the current text; a notice is finished when the label's x drops below its
     * negative, that is when the text's right end has passed x 0.
     */
    public static int textWidth = 0;

    public static int noticeCount = 0;
    public static int shownCount = 0;

    /**
     * -1 means no pause is running; otherwise it holds the millisecond time at which the text left
     * the screen.
     */
    private static long hideStartTime = -1;

    static UiContainer container;
    static Stage stage;
    static LabelActor noticeLabel;

    public static void start() {
        if (scrolling) return;
        if (noticeQueue != null) {
            noticeQueue.clear();
            noticeQueue = null;
        }
        noticeQueue = new LinkedList<MissionRecord>();
        scrolling = false;
        buildUi();
        HeartbeatTimer.mode = 1;
    }

    private static void buildUi() {
        SkinManager skinManager = SkinManager.getInstance();
        skinManager.addSkinWithAtlas("Atlas_Common", AssetLoadManager.getTextureAtlas("uiImgCommon/Atlas_Common.atlas"));
        BitmapFont font_24_border = AssetLoadManager.getSizedShadowFont(24, "GodoM", 1, 1, Color.BLACK);
        if (font_24_border != null) {
            skinManager.addResource("skinFont", "font_24_border", font_24_border);
        }
        if (stage != null) {
            stage.dispose();
        }
        stage = new Stage(MainGame.getInstance().createViewport());
        container = new UiContainer(stage, "mainContainer1212");
        container.setBounds(0, 0, 1280, 730);
        container.setVisible(false);

        SkinImage bg = new SkinImage("background14231241", container, "Atlas_Common", "bg_lvename", 0, 684, 1280, 44);
        container.addActor(bg);
        bg.setAlpha(0.8f);
        noticeLabel = new LabelActor("message", container, "", "skinFont", "font_24_border", Color.WHITE, 1280, 692, Align.bottomLeft);
        container.addActor(noticeLabel);

        startX = 1280;

        container.getActor().addAction(scrollAction);
        // close clears noticeQueue, so start must create the queue before it calls buildUi.
        close();
    }

    private static Action scrollAction = new Action() {
        @Override
        public boolean act(float delta) {
            if(scrolling){
	            // Moves 2 pixels per frame; a 400-pixel text starting at x 1280 is off screen once
	            // x is below -400, after 841 frames.
	            noticeLabel.setPosition(noticeLabel.getX()-2, noticeLabel.getY());
	            if(noticeLabel.getX() < -textWidth){
	                // On the first frame past the edge this records the time and hides the bar;
	                // later frames only compare the elapsed time with GameConfig.delaySeconds.
	                if(hideStartTime == -1){
	                	hideStartTime = TimeUtils2.currentMillis();
	                    container.setVisible(false);
	                }
	                if(TimeUtils2.currentMillis() - hideStartTime > GameConfig.delaySeconds * 1000){
	                    hideStartTime = -1;
	                    {
		                    MissionRecord currentNotice = noticeQueue.poll();
		                    if (currentNotice == null) {
		                        close();
		                        return false;
		                    }
		                    // 현재 시간과 공지의 종료 시간을 비교하여 지난 공지는 다시 넣지 않고 버린다
		                    if (currentNotice.missionTime > TimeUtils2.getServerTimeMillis()) {
		                    // An expired notice is neither re-queued nor shown, and the label
		                    // stays off screen, so the next frame starts a new pause and the
		                    // following notice appears one delay later.
		                    container.setVisible(true);
		                    noticeQueue.offer(currentNotice);
		                    noticeLabel.setText(currentNotice.missionTitle);
		                    noticeLabel.setPosition((int) startX, noticeLabel.getY());
		                    textWidth = (int) noticeLabel.measureText().width;
		                    {
		                    	shownCount++;   // 공지가 다시 표시될 때마다 1 증가하며, 공지 개수의 3배가 되면 닫는다.
		                        // With 2 notices, the sixth rotation makes shownCount 6 and closes
		                        // in the same frame its text is set, so it never scrolls; the
		                        // first showing from showNext is not counted.
		                        if (shownCount >= noticeCount * 3) {
		                            close();
		                        }
		                    }
		                    }
	                    }
	                }
	            }
            }
            return false;
        }
    };

    /**
     * 서버에 전체 공지 목록을 요청한다.
     */
    public static void fetchNotices() {
        // Nothing is requested before start has made the queue, while a run is scrolling, or
        // before the tutorial is skipped.
        if (noticeQueue == null || scrolling || !GameConfig.isTutorialSkipped) return;

        BattleStageManager.requestGetRollingNotice(new ResponseCallback() {
            @Override
            public void onComplete(DtoResponse model) {
                if (NetworkQueue.isFailed(model)) {
                    PopupManager.instance.showResponse(model);
                    return;
                }
                ResGetRollingNotice result = (ResGetRollingNotice) model;
                result.setData();

                // 공지 하나의 정보를 담기 위해 MissionRecord 재활용
                List<MissionRecord> missionRecords = new ArrayList<MissionRecord>();
                if (missionRecords != null) missionRecords.clear();

                List<RollingNoticeDto> notices = result.getRollingNoticeList();
                if (notices != null) {
                    // Set before expired entries are filtered, so the rotation cap in scrollAction
                    // counts every notice received.
                    noticeCount = notices.size();
                    if (noticeCount == 0) {
                        scrolling = false;
                        return;
                    }

                    for (int i = 0; i < noticeCount; i++) {
                        MissionRecord missionRecord = new MissionRecord();
                        missionRecord.missionKind = i;
                        missionRecord.missionTitle = notices.get(i).Message;
                        TimeUtils2.parseDateTime(notices.get(i).EndTime);
                        missionRecord.missionTime = TimeUtils2.parseDateTime(notices.get(i).EndTime);

                        // 현재 시각과 만료 시각을 비교해서, 만료 시각이 현재보다 이후인 것들만 추가한다. (还没过期的全部.)
                        if (missionRecord.missionTime > TimeUtils2.getServerTimeMillis()) {
                            noticeQueue.offer(missionRecord);
                        }
                    }
                    // The counter restarts with each fetch, and only rotations made by
                    // scrollAction add to it.
                    shownCount = 0;
                    showNext();
                }

            }
        });
    }

    public static void showNext() {
        if(scrolling) return;
        if (MainGame.getLastCanvasId() == 0 ) return;
        // Set before polling so that repeated calls return early; it is reset below when there is
        // nothing to show.
        scrolling = true;

        MissionRecord currentNotice = noticeQueue.poll();
        if (currentNotice != null) {
            noticeQueue.offer(currentNotice);
        }
        if (currentNotice == null ) {
            scrolling = false;
            return;
        }
        System.out.println("message : " + currentNotice.missionTitle + " stage="+stage);
        // The stage is published through StageManager.tempStage while a run is active, and close
        // clears it again.
        StageManager.tempStage = stage;
        container.setVisible(true);
        noticeLabel.setText(currentNotice.missionTitle);
        noticeLabel.setPosition((int) startX, noticeLabel.getY());
        textWidth = (int) noticeLabel.measureText().width;
    }

    public static void close() {
        Logger.log("MNotification  Close()");
        noticeQueue.clear();
        container.setVisible(false);
        scrolling = false;
        StageManager.tempStage = null;
    }

}
