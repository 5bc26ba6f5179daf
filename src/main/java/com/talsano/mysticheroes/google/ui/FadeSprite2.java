/*
 * Number sprite that, once startFade runs, lowers boundY by one per render and, after FADE_STEPS
 * renders, lowers alpha by 3 per render until it hides itself at zero. alpha takes the place of
 * extraOffset as the last draw argument.
 */
package com.talsano.mysticheroes.google.ui;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.talsano.mysticheroes.google.effect2.AtlasRegions;

public class FadeSprite2 extends DrawSprite {

  private float alpha;
  private static final int FADE_STEPS =15;
  private boolean fading = false;
  private int fadeTicks;

  public FadeSprite2(AtlasRegions atlas, int num, int verticalOffset,
                     int startX, int startY, int kerning, int styleFlags) {
    super(atlas, num, verticalOffset, startX, startY, kerning, styleFlags);
    alpha = 100f;
    fadeTicks = 0;
  }

  public void startFade () {
    setVisible(true);
      fading = true;
      alpha = 100f;
      fadeTicks = 0;
  }

  public void updateFade() {
    if (fading) {
      fadeTicks++;
      boundY--;
      setBasePosition( boundX, boundY );
      if (fadeTicks >= FADE_STEPS) {
        // From 100, the 34th drop gives 100 - 102 = -2, clamped to 0, so the sprite hides on the
        // 48th render after startFade.
        alpha -= 3f;
        if (alpha <= 0f) {
          alpha = 0f;
        }
        if (alpha == 0f) {
          setVisible(false);
          fading = false;
          fadeTicks = 0;
        }
      }
    }
  }
  @Override
  public void render(SpriteBatch batch) {
    if (visible) {
      updateFade();
      painter.drawNumberSpaced (batch,atlas, index,cellY, cellX, boundX + offsetX, boundY + offsetY, alignment, (int)alpha);
    }
  }
}
