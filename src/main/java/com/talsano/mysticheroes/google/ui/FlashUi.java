/*
 * Same hold-then-fade timing as FadeOutUi, on a DrawSprite using setVisible: startFlash shows it
 * at extraOffset 100, holds for the given renders, then drops 10 per render and hides at 0.
 */
package com.talsano.mysticheroes.google.ui;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.talsano.mysticheroes.google.effect2.AtlasRegions;

public class FlashUi extends DrawSprite {
    private int holdCountdown = -1;
    private boolean flashing = false;

    public FlashUi(AtlasRegions atlas, int index, int positionX, int positionY, int width, int height, int alignment) {
        super(atlas, index, positionX, positionY, width, height, alignment);
    }

    /**
     * Calling again mid-fade resets both the hold and the value to 100.
     */
    public void startFlash(int frames) {
        this.setVisible(true);
        this.flashing = true;
        this.holdCountdown = frames;
        this.extraOffset = 100;
    }

    @Override
    public void render(SpriteBatch batch) {
        super.render(batch);
        if (this.flashing) {
            --this.holdCountdown;
            if (this.holdCountdown <= 0) {
                this.holdCountdown = 0;
                this.extraOffset -= 10;
                if (this.extraOffset == 0) {
                    this.setVisible(false);
                    this.flashing = false;
                }
            }
        }
    }
}
