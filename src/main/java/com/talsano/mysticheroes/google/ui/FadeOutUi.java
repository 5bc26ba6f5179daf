/*
 * Sprite that, after startFade, stays fully shown for the given number of renders, then lowers
 * extraOffset by 10 per render until it reaches 0 and hides itself.
 */
package com.talsano.mysticheroes.google.ui;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.talsano.mysticheroes.google.effect2.AtlasRegions;

public class FadeOutUi extends AnimatedSprite3 {
    private int holdCountdown = -1;
    private boolean fading = false;

    public FadeOutUi(AtlasRegions atlas, int index, int positionX, int positionY, int width) {
        super(atlas, index, positionX, positionY, width);
    }

    public FadeOutUi(AtlasRegions atlas, int index, int positionX, int positionY, int width, int height, int alignment) {
        super(atlas, index, positionX, positionY, width, height, alignment);
    }

    public FadeOutUi(AtlasRegions atlas, int index, int positionX, int positionY, int width, boolean keepRatio) {
        super(atlas, index, positionX, positionY, width, keepRatio);
    }

    public void startFade(int frames) {
        this.setShown(true);
        this.fading = true;
        // extraOffset restarts at 100, so the fade always takes 10 renders after the hold; e.g.
        // startFade(30) reaches 0 on the 39th render. A hold of 0 or less starts fading on the
        // first render.
        this.holdCountdown = frames;
        this.extraOffset = 100;
    }

    @Override
    public void render(SpriteBatch batch) {
        // Drawn first with the current value, so each change shows on the next render.
        super.render(batch);
        if (this.fading) {
            --this.holdCountdown;
            if (this.holdCountdown <= 0) {
                this.holdCountdown = 0;
                this.extraOffset -= 10;
                if (this.extraOffset == 0) {
                    this.setShown(false);
                    this.fading = false;
                }
            }
        }
    }
}
