/*
 * Fades a sprite out while it drifts. Once started, each render call lowers boundY by one, and
 * from the fifteenth frame on it lowers the alpha by 3 until the alpha reaches zero and the sprite
 * is hidden.
 */
package com.talsano.mysticheroes.google.ui;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.talsano.mysticheroes.google.effect2.AtlasRegions;

public class FadeWidget extends AnimatedSprite3 {
    private boolean running = false;
    private float fadeLevel = 100;
    private int frameCount = 0;

    private static final int FRAMES_PER_STEP = 15;

    public FadeWidget(AtlasRegions atlas, int sprite, int x, int y, int z)
    {
        super(atlas, sprite, x, y, z);
    }
    public void start() {
        setShown(true);
        running = true;
        fadeLevel = 100;
        frameCount = 0;
    }

    public void updateFade(){
        if (running) {
            frameCount++;
            boundY -= 1;
            setBasePosition(boundX, boundY);

            // frameCount is not reset here, so after frame 15 the alpha drops on every frame. From
            // 100 it reaches zero on frame 48, after 34 drops of 3 with the last one clamped.
            if (frameCount >= FRAMES_PER_STEP) {
                fadeLevel -= 3;
                if (fadeLevel <= 0)
                    fadeLevel = 0;
                if (fadeLevel == 0) {
                    setShown(false);
                    running = false;
                    frameCount = 0;
                }
            }
        }
    }

    @Override
    public void render(SpriteBatch batch)
    {
        if (shown) {
            updateFade();
            atlas.drawRegionAlignedSizedAlpha(batch,
                    spriteId, boundX + offsetX, boundY + offsetY,
                    width, height, alignment, (int) fadeLevel);
        }
    }
}
