/*
 * Builds opaque Colors from 0–255 channels; 255, 0, 0 gives 1, 0, 0.
 */
package com.talsano.mysticheroes.google.ui3;

import com.badlogic.gdx.graphics.Color;

public class ColorUtils {
	
	public static Color fromRgb(int r, int g, int b) {
		return new Color(r / 255f, g / 255f, b / 255f, 1);
	}

}
