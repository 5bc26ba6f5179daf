/*
 * Scales an atlas region's drawn size from its own width and height toward those times a factor,
 * moving both axes in fixed integer steps once per render and firing the listener's onStart when
 * started and onEnd when both axes land. startTween fixes the targets, the direction and the
 * steps; render steps only while shown and draws sized by currentX/currentY. One direction flag,
 * taken from the width comparison, drives both axes.
 */
package com.talsano.mysticheroes.google.ui;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.talsano.mysticheroes.google.effect2.AtlasRegions;

public class TweenSprite extends AnimatedSprite3 {
    private boolean running = false;
    private int startX;
    private int startY;
    private int targetX;
    private int targetY;
    /**
     * Size drawn by render; it stays at the target after the tween ends.
     */
    private int currentX;
    private int currentY;
    private int stepX;
    private int stepY;
    private boolean movingRight;
    private AnimationListener listener;

    public TweenSprite(AtlasRegions atlas, int spriteId, int offsetX, int offsetY, int alignment) {
        super(atlas, spriteId, offsetX, offsetY, alignment);
    }

    public void setListener(AnimationListener listener) {
        this.listener = listener;
    }

    public void render(SpriteBatch batch) {
        if (this.shown) {
            this.stepTween();
            // Until startTween runs, currentX/currentY are 0 and the draw receives a zero size.
            this.atlas.drawRegionAlignedSized(batch, this.spriteId, this.boundX + this.offsetX, this.boundY + this.offsetY, this.currentX, this.currentY, this.alignment);
        }
    }

    /**
     * A duration of 0 throws ArithmeticException from the integer division below.
     */
    public void startTween(float scale, int duration) {
        this.running = true;
        // Restarts from the region's own size on every call, not from the size currently drawn.
        this.startX = this.atlas.regionWidths[this.spriteId];
        this.startY = this.atlas.regionHeights[this.spriteId];
        this.currentX = this.startX;
        this.currentY = this.startY;
        // A region of 120 by 80 at scale 0.5 gives targets 60 by 40.
        this.targetX = (int)(this.startX * scale);
        this.targetY = (int)(this.startY * scale);
        if (this.startX < this.targetX) {
            this.movingRight = true;
            this.stepX = (this.targetX - this.startX) * 10 / duration;
            if (this.stepX < 1) {
                this.stepX = 1;
            }

            this.stepY = (this.targetY - this.startY) * 10 / duration;
            if (this.stepY < 1) {
                this.stepY = 1;
            }
        } else {
            this.movingRight = false;
            // Shrink example: 120 to 60 over duration 20 gives -60*10/20 = -30 per frame, and 80
            // to 40 gives -20, so both axes land on the second frame.
            this.stepX = (this.targetX - this.startX) * 10 / duration;
            // At most -1, so a tiny change or a long duration still moves; with scale 1 the first
            // frame steps past the target and clamps back, ending at once.
            if (this.stepX > -1) {
                this.stepX = -1;
            }

            this.stepY = (this.targetY - this.startY) * 10 / duration;
            if (this.stepY > -1) {
                this.stepY = -1;
            }
        }

        if (this.listener != null) {
            this.listener.onStart();
        }

    }

    private void stepTween() {
        if (this.running) {
            boolean xDone = false;
            boolean yDone = false;
            boolean xDone2;
            if (this.movingRight) {
                // A finished axis keeps adding its step and being clamped back to the target, so
                // it reports done every frame while the other catches up.
                if (this.currentX <= this.targetX) {
                    this.currentX += this.stepX;
                    if (this.currentX >= this.targetX) {
                        this.currentX = this.targetX;
                        xDone2 = true;
                    } else {
                        xDone2 = false;
                    }
                } else {
                    xDone2 = false;
                }

                if (this.currentY <= this.targetY) {
                    this.currentY += this.stepY;
                    if (this.currentY >= this.targetY) {
                        this.currentY = this.targetY;
                        yDone = true;
                    } else {
                        yDone = false;
                    }
                } else {
                    yDone = false;
                }

                xDone = xDone2;
            } else {
                if (this.currentX >= this.targetX) {
                    this.currentX += this.stepX;
                    if (this.currentX <= this.targetX) {
                        this.currentX = this.targetX;
                        xDone2 = true;
                    } else {
                        xDone2 = false;
                    }
                } else {
                    xDone2 = false;
                }

                if (this.currentY >= this.targetY) {
                    this.currentY += this.stepY;
                    if (this.currentY <= this.targetY) {
                        this.currentY = this.targetY;
                        yDone = true;
                    } else {
                        yDone = false;
                    }
                } else {
                    yDone = false;
                }

                xDone = xDone2;
            }

            // Ends only on a frame where both axes report done, which the re-clamp above
            // guarantees once each has arrived.
            if (xDone && yDone) {
                this.running = false;
                if (this.listener != null) {
                    this.listener.onEnd();
                }
            }
        }

    }
}
