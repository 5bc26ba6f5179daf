/*
 * Fades an atlas region in or out by stepping extraOffset between 0 and 100 once per render, after
 * a delay counted in frames by tick. fadeIn or fadeOut starts a run and fires the listener's
 * onStart; the step that reaches the end clamps the value, clears its flag, resets tick and fires
 * onEnd. A finished fade-out also clears shown, which stops further stepping and drawing.
 */
package com.talsano.mysticheroes.google.ui;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.talsano.mysticheroes.google.effect2.AtlasRegions;

public class FadeSprite extends AnimatedSprite3 {
    private boolean fadingIn = false;
    private boolean fadingOut = false;
    private int fadeInStep = 1;
    private int fadeOutStep = 1;
    private int delay = 0;
    private int tick = 0;
    private AnimationListener listener;

    public FadeSprite(AtlasRegions atlas, int spriteId, int offsetX, int offsetY, int alignment) {
        super(atlas, spriteId, offsetX, offsetY, alignment);
    }

    public void setListener(AnimationListener listener) {
        this.listener = listener;
    }

    public void setDelay(int delay) {
        this.delay = delay;
    }

    public void render(SpriteBatch batch) {
        if (this.shown) {
            // Both steppers run on every frame and share tick and delay; fadeIn and fadeOut each
            // clear or set the flags so normally only one is active.
            this.stepFadeIn();
            this.stepFadeOut();
            this.atlas.drawRegionAligned(batch, this.spriteId, this.boundX + this.offsetX, this.boundY + this.offsetY, this.alignment, this.extraOffset);
        }

    }

    /**
     * Shows the sprite, restarts from 0 and cancels any fade-out; tick is not reset here, so a
     * delay already counted is not repeated.
     */
    public void fadeIn(int step) {
        this.shown = true;
        this.fadingIn = true;
        this.fadingOut = false;
        this.extraOffset = 0;
        this.fadeInStep = step;
        if (this.listener != null) {
            this.listener.onStart();
        }

    }

    private void stepFadeIn() {
        if (this.fadingIn) {
            if (this.tick < this.delay) {
                ++this.tick;
            } else {
                // With step 7, the fifteenth step after the delay reaches 105, which is clamped to
                // 100 and ends the fade.
                this.extraOffset += this.fadeInStep;
                if (this.extraOffset >= 100) {
                    this.extraOffset = 100;
                    this.fadingIn = false;
                    this.tick = 0;
                    if (this.listener != null) {
                        this.listener.onEnd();
                    }
                }
            }
        }

    }

    /**
     * Leaves shown as it is, so the fade is only visible if the sprite is already shown.
     */
    public void fadeOut(int step) {
        this.fadingOut = true;
        this.extraOffset = 100;
        this.fadeOutStep = step;
        if (this.listener != null) {
            this.listener.onStart();
        }

    }

    private void stepFadeOut() {
        if (this.fadingOut) {
            if (this.tick < this.delay) {
                ++this.tick;
            } else {
                // Reaching 0 also clears shown, so render stops drawing and stepping until fadeIn
                // sets it again.
                this.extraOffset -= this.fadeOutStep;
                if (this.extraOffset <= 0) {
                    this.extraOffset = 0;
                    this.fadingOut = false;
                    this.shown = false;
                    this.tick = 0;
                    if (this.listener != null) {
                        this.listener.onEnd();
                    }
                }
            }
        }

    }
}
