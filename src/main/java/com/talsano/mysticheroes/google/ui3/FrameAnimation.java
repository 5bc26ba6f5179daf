/*
 * Animates a sprite by drawing the AtlasRegions entry numbered currentFrame, stepping frames on
 * scene2d act calls rather than on elapsed time. The outer entity chooses the mode: a frames array
 * walked by position, or, when frames is null, a firstFrame..lastFrame range. The inner actor
 * holds the counters and reads the outer frameIndex, frames and state fields directly. play and
 * stop only forward to start and finish, and act and draw do nothing unless the shared state is
 * STATE_PLAYING.
 */
package com.talsano.mysticheroes.google.ui3;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.talsano.mysticheroes.google.effect2.AtlasRegions;

public class FrameAnimation extends UiEntity {
    /**
     * STATE_STOPPED and STATE_IDLE share the value 0, so draw and act treat either one as not
     * playing.
     */
    public static final int STATE_STOPPED = 0;
    public static final int END_FINISH = -99;
    public static final int END_LOOP = -01;
    public static final int END_HOLD = -10;

    public static final int STATE_IDLE = 0;
    public static final int STATE_PLAYING = 10;

    /**
     * These are the values of frameIndex: FRAME_FIRST selects range mode and FRAME_LAST selects
     * array mode.
     */
    public static final int FRAME_FIRST = 0;
    public static final int FRAME_LAST = 1;

    public int state;
    private int frameIndex;
    private FrameAnimationActor actor;
    private int[] frames;

    public FrameAnimation(UiEntity parent, String id, String atlas, int xPos, int yPos, int startFrame, int endFrame, int fps, int[] frames, int endMode, boolean repeat) {
        super(parent, id);

        this.frames = frames;
        // frameIndex must be set before the actor is built, because the actor constructor reads it
        // to pick its start frame.
        if (frames == null) frameIndex = FRAME_FIRST;
        else frameIndex = FRAME_LAST;

        actor = new FrameAnimationActor(atlas, xPos, yPos, startFrame, endFrame, fps, endMode);
        setActor(actor);

        stage.addActor(actor);

        // Without repeat the animation stays idle and draws nothing until play is called.
        if (repeat) play();
    }

    public void play() {
        actor.start();
    }

    public void stop() {
        actor.finish();
    }

    public FrameAnimationActor getAnimationActor() {
        return actor;
    }

    public class FrameAnimationActor extends Actor {
        private int x, y;
        private int ticksPerFrame;
        private int firstFrame;
        private int lastFrame;
        private int currentFrame;
        private int endMode;
        private AtlasRegions region;
        private int frameIdx;
        private int tick;

        public FrameAnimationActor(String content, int xPos, int yPos, int startFrame, int endFrame, int fps, int endMode) {
            Skin skin = SkinManager.getInstance().getSkin(content);
            x = xPos;
            y = yPos;
            // The fps argument is a count of act calls per frame; delta is never used, so the
            // speed follows the stage's frame rate.
            ticksPerFrame = fps;
            firstFrame = startFrame;
            lastFrame = endFrame;
            this.endMode = endMode;
            region = new AtlasRegions(skin.getAtlas());
            frameIdx = 0;
            currentFrame = 0;
            tick = 0;
            state = STATE_IDLE;
            if (frameIndex == FRAME_FIRST) currentFrame = firstFrame;
        }

        private void advance() {
            if (frameIndex == FRAME_LAST) {
                currentFrame = frames[frameIdx];
                tick++;
                // With ticksPerFrame 3 and frames {4, 5}, frame 4 is drawn for three act calls
                // before frameIdx moves to 1; a ticksPerFrame of 0 or 1 steps on every call.
                if (tick > ticksPerFrame - 1) {
                    tick = 0;

                    frameIdx++;
                    if (frameIdx > frames.length - 1) {

                        // finish leaves frameIdx past the end, and start resets it to 0 before the
                        // next run.
                        if (endMode == END_LOOP) frameIdx = 0;
                        else if (endMode == END_FINISH) finish();
                        else if (endMode == END_HOLD) {
                            frameIdx = frames.length - 1;
                            currentFrame = frames[frameIdx];
                        }
                    }
                }
            } else {
                if (frameIndex == FRAME_FIRST) {
                    tick++;
                    if (tick > ticksPerFrame - 1) {
                        tick = 0;

                        currentFrame++;
                        if (currentFrame > lastFrame) {
                            if (endMode == END_LOOP) currentFrame = firstFrame;
                            else if (endMode == END_FINISH) {
                                finish();
                                // finish zeroes currentFrame, so lastFrame has to be set after it.
                                currentFrame = lastFrame;
                            } else if (endMode == END_HOLD) currentFrame = lastFrame;
                        }
                    }
                }
            }
        }

        public void setOffset(int x, int y) {
            this.x = x;
            this.y = y;
        }

        public void start() {
            state = STATE_PLAYING;
            // Range mode restarts at firstFrame; in array mode frameIdx is left where it was
            // unless it ran past the end of the array.
            currentFrame = 0;
            if (frameIndex == FRAME_FIRST) currentFrame = firstFrame;
            if (frameIndex == FRAME_LAST && frameIdx > frames.length - 1) frameIdx = 0;
            // Resetting tick gives the first frame its full ticksPerFrame calls.
            tick = 0;
        }

        public void finish() {
            // Prints a marker on every finish, including the automatic one from END_FINISH.
            System.out.println("## finish() ##");
            state = STATE_STOPPED;
            currentFrame = 0;
        }

        @Override
        public void draw(Batch batch, float parentAlpha) {
            if (state == STATE_PLAYING) {
                // The batch is cast to SpriteBatch, so the stage must draw with one.
                region.drawRegion((SpriteBatch) batch, currentFrame, x, y);
            }
        }

        @Override
        public void act(float delta) {
            if (state == STATE_PLAYING) advance();
        }
    }
}
