/*
 * A Spine effect that a pool hands out and takes back. It is drawn in one of three modes: world
 * coordinates shifted by the map scroll, fixed screen coordinates, or a pulse mode whose alpha
 * fades up and down for a fixed number of frames. update() runs each frame: it advances the
 * animation and steps the pulse. When animation id 10 completes, update() notifies the listener,
 * leaves GameConfig2's layer, disposes itself and returns to PooledEffectPool, reporting -10
 * instead of 1.
 */
package com.talsano.mysticheroes.google.effect;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.esotericsoftware.spine.AnimationState;
import com.esotericsoftware.spine.AnimationStateData;
import com.esotericsoftware.spine.Skeleton;
import com.esotericsoftware.spine.SkeletonData;
import com.talsano.mysticheroes.google.GameConfig2;
import com.talsano.mysticheroes.google.MainGame;
import com.talsano.mysticheroes.google.effect2.SpineAsset;
import com.talsano.mysticheroes.google.effect2.SpineEffect;
import com.talsano.mysticheroes.google.map.MapScroller;
import com.talsano.mysticheroes.google.ui3.CompletionListener;

public class PooledEffect extends SpineEffect {
    public final static int MODE_WORLD = 0;
    public final static int MODE_SCREEN = 1;
    public final static int TYPE_NORMAL = 0;
    public final static int TYPE_ALT = 1;
    public final static int TYPE_LONG = 2;
    public final static int MODE_PULSE = 10;
    /**
     * draw renders nothing for a value other than these three modes.
     */
    public int drawMode = 0;     // 0 = world 1 = screen 10 = pulse
    /**
     * Nonzero while a pulse runs. pulseFrames counts down to the stop, and pulseDirection is 0
     * while fading down and 1 while fading up.
     */
    private int pulseActive = 0;
    private int pulseFrames;
    private int pulseDirection = 0;
    private float pulseAlpha;
    public int effectId;
    public boolean waitForFinish = false;
    public int variant;
    private CompletionListener completionListener;


    /**
     * Taken at construction; update returns the effect here once its finishing animation
     * completes.
     */
    private PooledEffectPool pool;

    public PooledEffect () {
        pool = PooledEffectPool.getInstance();
    }

    /**
     * Each call builds a new animation state and skeleton from the asset's skeleton data,
     * discarding any earlier state.
     */
    public void setup(SpineAsset asset, int mode) {
        this.asset = asset;
        SkeletonData skeletonData = this.asset.getSkeleton();
        AnimationStateData animationStateData = new AnimationStateData(skeletonData);
        animState = new AnimationState(animationStateData);
        skeleton = new Skeleton(skeletonData);
        drawMode = mode;
    }

    public void setPaused(boolean val) {
        this.flipped = val;
    }


    @Override
    public void dispose() {
        super.dispose();
    }

    @Override
    public void draw (SpriteBatch sb, int x, int y) {
        if(drawMode == MODE_WORLD) {
            // Drawn only within 500 units beyond either edge of the view. For example, with
            // scrollX 1000 and viewWidth 1280, x must lie strictly between 500 and 2780, and the
            // effect is drawn at x - scrollX.
            if(x < MapScroller.scrollX + MainGame.viewWidth + 500 && x > MapScroller.scrollX - 500) {
                super.draw (sb, x - MapScroller.scrollX, y);
            }
        }else if(drawMode==MODE_SCREEN) {
            super.draw(sb, x, y);
        } else if(drawMode==MODE_PULSE) {
            if(pulseActive==0) {
                super.draw (sb, x, y);
            } else {
                super.drawScaled(sb, x, y, pulseAlpha);
            }
            // Restores the standard GL source-alpha / one-minus-source-alpha blend after a pulse
            // draw.
            sb.setBlendFunction(770, 771);
        }
    }

    /**
     * Alpha bounces between 0.32 and 0.71 in steps of 0.037. Starting from 0.68, it falls to 0.31
     * on the tenth frame and is clamped to 0.32, then climbs back. After 50 frames the pulse ends
     * and stopEffect runs.
     */
    private void updatePulse() {
        if(pulseActive != 0) {
            if(pulseDirection == 0) {
                pulseAlpha -=0.037f;
                if(pulseAlpha<0.32f) { pulseAlpha = 0.32f; pulseDirection = 1;}
            }else{
                pulseAlpha +=0.037f;
                if(pulseAlpha>0.71f) { pulseAlpha = 0.71f; pulseDirection = 0; }
            }
            pulseFrames--;
            if(pulseFrames == 0) {
                pulseActive = 0;
                stopEffect();
            }
        }
    }

    /**
     * resetPulse sets the same values, so calling either during a pulse restarts the 50-frame
     * count at 0.68.
     */
    public void startPulse() {
        pulseActive = 1;
        pulseAlpha = 0.68f;
        pulseFrames = 50;
        pulseDirection = 0;
    }

    public void resetPulse() {
        pulseActive = 1;
        pulseAlpha = 0.68f;
        pulseFrames = 50;
        pulseDirection = 0;
    }

    public void stopEffect() {
        applyPose();
    }

    public final int update () {
        // world effects only animate while near the visible area
        runAction(drawMode != MODE_WORLD || x <= MapScroller.scrollX + MainGame.viewWidth + 500 && x >= MapScroller.scrollX - 500);
        if(drawMode == MODE_PULSE) {
            updatePulse();
        }

        // Animation id 10 ends the effect's life: it is removed from the layer, disposed and
        // returned to the pool, and -10 tells the caller to drop it.
        if (currentAnimId == 10 && animState.getCurrent(0).isComplete()) {
            if(completionListener != null) {
                completionListener.onComplete();
            }
            GameConfig2.removeFromLayer(this);
            dispose();
            pool.release(this);
            // A finished screen-mode effect also sets GameConfig2.lastDieCode to 10000.
            if(drawMode == MODE_SCREEN) GameConfig2.lastDieCode = 10000;
            return -10;
        } else if (animState.getCurrent(0) != null && !waitForFinish) {
            if (animState.getCurrent(0).isComplete()) {
                if(completionListener != null) {
                    CompletionListener listener = completionListener;
                    completionListener = null; // once per completion, not on every later frame
                    listener.onComplete();
                }
            }
        }
        // 1 means the effect is still alive.
        return 1;
    }

    public void setCompletionListener(CompletionListener completionListener) {
        this.completionListener = completionListener;
    }
}
