/*
 * Grows an atlas region from a tenth of its size to full size over several renders while raising
 * extraOffset from 30 in steps of 10, then notifies the listener. startPop sets the targets and
 * the starting size and fires onStart; each render advances one step and then draws.
 */
package com.talsano.mysticheroes.google.ui;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.talsano.mysticheroes.google.effect2.AtlasRegions;

public class PopSprite extends AnimatedSprite3 {
    private boolean active = false;
    private int targetWidth = 0;
    private int targetHeight = 0;
    private AnimationListener listener;

    public PopSprite(AtlasRegions atlas, int spriteId, int offsetX, int offsetY, int alignment) {
        super(atlas, spriteId, offsetX, offsetY, alignment);
    }

    public PopSprite(AtlasRegions atlas, int spriteId, int offsetX, int offsetY, int sizeX, int sizeY, int alignment) {
        super(atlas, spriteId, offsetX, offsetY, sizeX, sizeY, alignment);
    }

    public PopSprite(AtlasRegions atlas, int spriteId, int offsetX, int offsetY, int sizeX, int sizeY, int alignment, int id) {
        super(atlas, spriteId, offsetX, offsetY, sizeX, sizeY, alignment, id);
    }

    public void setListener(AnimationListener listener) {
        this.listener = listener;
    }

    public void startPop() {
        this.active = true;
        this.targetWidth = this.atlas.regionWidths[this.spriteId];
        this.targetHeight = this.atlas.regionHeights[this.spriteId];
        // A region of 100 by 60 starts at 10 by 6.
        this.width = (int)(this.targetWidth * 0.1F);
        this.height = (int)(this.targetHeight * 0.1F);
        this.extraOffset = 30;
        if (this.listener != null) {
            this.listener.onStart();
        }

    }

    private void updatePop() {
        if (this.active) {
            // Width grows 32% per frame but by at least 1 pixel, so a small width cannot stall: 10
            // goes 13, 17, 22, 29, 38, 50, 66, 87, 114, and the ninth step clamps to 100. Height
            // has no such floor, so a start height of 0 stays 0 until the finish snaps it.
            this.width = Math.max(this.width + 1, (int)(this.width * 1.32F));
            this.height = (int)(this.height * 1.32F);
            // From 30, alpha reaches 100 on the seventh step and is clamped there.
            this.extraOffset += 10;
            if (this.extraOffset > 100) {
                this.extraOffset = 100;
            }

            // Completion is judged by width alone; height is snapped to its target at the same
            // moment.
            if (this.width >= this.targetWidth) {
                this.width = this.targetWidth;
                this.height = this.targetHeight;
                this.active = false;
                this.extraOffset = 100;
                if (this.listener != null) {
                    this.listener.onEnd();
                }
            }
        }

    }

    /**
     * Steps and draws regardless of shown, always through the alpha draw, with no drawFront.
     */
    public void render(SpriteBatch batch) {
        this.updatePop();
        if (this.atlas != null) {
            this.atlas.drawRegionAlignedSizedAlpha(batch, this.spriteId, this.boundX + this.offsetX, this.boundY + this.offsetY, this.width, this.height, this.alignment, this.extraOffset);
        }

    }
}
