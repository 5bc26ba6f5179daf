/*
 * Pairs a bitmap font with the scale to draw it at.
 */
package com.talsano.mysticheroes.google.achievement2;

import com.badlogic.gdx.graphics.g2d.BitmapFont;

public class ScaledFont {
    public BitmapFont font;
    public float scale;
}
