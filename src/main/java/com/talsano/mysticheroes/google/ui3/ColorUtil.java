/*
 * Builds libGDX colors from channel values given on a 0 to 255 scale, dividing each channel by
 * 255.
 */
package com.talsano.mysticheroes.google.ui3;

import com.badlogic.gdx.graphics.Color;

public class ColorUtil {
	public static Color rgb(final float r, final float g, final float b) {
		// Alpha is fixed at 1, fully opaque; rgb(255, 128, 0) gives about (1, 0.502, 0, 1).
		return new Color(r / 255f, g / 255f, b / 255f, 1);
	}

	public static Color rgba(final float r, final float g, final float b, final float a) {
		return new Color(r / 255f, g / 255f, b / 255f, a / 255f);
	}

}
