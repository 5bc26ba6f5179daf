/*
 * Sprite that pops in. start makes it five times larger and sets extraOffset, passed to the draw
 * call's alpha variant, to 30. After the frame delay, each render shrinks it by 20% and raises
 * extraOffset by 5 until it is back to its original size. The listener hears onStart on the first
 * step and onEnd when the size is restored.
 */
package com.talsano.mysticheroes.google.ui;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.talsano.mysticheroes.google.effect2.AtlasRegions;

public class BounceUi extends AnimatedSprite3 {
    private AnimationListener listener;
    private boolean running = false;
    private int originWidth = 0;
    private int originHeight = 0;
    /**
     * Renders to wait before anything is drawn; frameTicks is never reset, so the delay applies
     * once per object.
     */
    private int frameDelay = 0;
    private int frameTicks = 0;
    private boolean startNotified = false;

    public BounceUi(AtlasRegions atlas, int index, int positionX, int positionY, int width) {
        super(atlas, index, positionX, positionY, width);
    }

    public BounceUi(AtlasRegions atlas, int index, int positionX, int positionY, int width, int height, int alignment) {
        super(atlas, index, positionX, positionY, width, height, alignment);
    }

    public BounceUi(AtlasRegions atlas, int index, int positionX, int positionY, int width, int height, int alignment, int offset) {
        super(atlas, index, positionX, positionY, width, height, alignment, offset);
    }

    public void setListener(AnimationListener animationListener) {
        this.listener = animationListener;
    }

    public void setFrameDelay(int delayFrames) {
        this.frameDelay = delayFrames;
    }

    /**
     * Call once per run: calling it while running would enlarge the already enlarged size again
     * and save that as the original.
     */
    public void start() {
        this.running = true;
        this.originWidth = this.width;
        this.originHeight = this.height;
        this.width *= 5;
        this.height *= 5;
        this.extraOffset = 30;
    }

    // Shrinks the sprite back to its original size while fading it in.
    private void updateScale() {
        if (this.running) {
            if (this.listener != null && !this.startNotified) {
                this.listener.onStart();
                this.startNotified = true;
            }

            // Example: width 100 starts at 500, then 400, 320, 256, 204, 163, 130, 104, 83; the
            // last is below 100, so it snaps back after 8 steps, with extraOffset at 70 before it
            // is set to 100.
            this.width = (int) (this.width * 0.8D);
            this.height = (int) (this.height * 0.8D);
            this.extraOffset += 5;
            if (this.extraOffset > 100) {
                this.extraOffset = 100;
            }

            // Only width is compared; height is restored together with it.
            if (this.width < this.originWidth) {
                this.width = this.originWidth;
                this.height = this.originHeight;
                this.running = false;
                this.startNotified = false;
                this.extraOffset = 100;
                if (this.listener != null) {
                    this.listener.onEnd();
                }
            }
        }
    }

    public boolean isRunning() {
        return this.running;
    }

    @Override
    public void render(SpriteBatch batch) {
        ++this.frameTicks;
        // Nothing is drawn until frameDelay renders have passed; after that updateScale runs
        // before each draw, so a running bounce takes one step per frame.
        if (this.frameTicks >= this.frameDelay) {
            this.updateScale();
            if (this.atlas != null) {
                this.atlas.drawRegionAlignedSizedAlpha(batch, this.spriteId, this.offsetX + this.boundX, this.offsetY + this.boundY, this.width, this.height, this.alignment, this.extraOffset);
            }
        }
    }
}
