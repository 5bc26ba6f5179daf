/*
 * Hook for extra drawing that the sprites call after their own image.
 */
package com.talsano.mysticheroes.google.ui;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;

public interface Drawable2 {
   void drawFront(SpriteBatch batch);
}
