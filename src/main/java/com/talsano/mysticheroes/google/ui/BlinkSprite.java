/*
 * Blinks an atlas region by flipping extraOffset between 0 and 100 every period+1 renders while
 * blinking is set, drawing each frame through drawRegionAligned with that value.
 */
package com.talsano.mysticheroes.google.ui;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.talsano.mysticheroes.google.effect2.AtlasRegions;

public class BlinkSprite extends AnimatedSprite3 {
    private int tick;
    private int period;
    private boolean blinking;

    public BlinkSprite(AtlasRegions atlas, int spriteId, int offsetX, int offsetY, int alignment) {
        super(atlas, spriteId, offsetX, offsetY, alignment);
    }

    public void render(SpriteBatch batch) {
        if (this.shown) {
            this.updateBlink();
            // Always the unsized draw, whatever width and height hold, and without drawFront or
            // frameCounter.
            this.atlas.drawRegionAligned(batch, this.spriteId, this.boundX + this.offsetX, this.boundY + this.offsetY, this.alignment, this.extraOffset);
        }

    }

    public void start(int period) {
        this.blinking = true;
        this.period = period;
        // start and stop both reset extraOffset to 100 but leave tick, so a restart continues the
        // old count.
        this.extraOffset = 100;
    }

    public void stop() {
        this.blinking = false;
        this.extraOffset = 100;
    }

    /**
     * With period 3, the value flips on the fourth render after start. A value other than 0 or
     * 100, set through setAlpha, is left as it is, though tick still resets.
     */
    private void updateBlink() {
        if (this.blinking) {
            ++this.tick;
            if (this.tick > this.period) {
                if (this.extraOffset == 0) {
                    this.extraOffset = 100;
                } else if (this.extraOffset == 100) {
                    this.extraOffset = 0;
                }

                this.tick = 0;
            }
        }

    }
}
