/*
 * Extends GlyphLayout so text laid out with a font looked up by name in FontManager can report its
 * size multiplied by that font's scale. Either setStyledText overload must run before the scaled
 * getters, because they read the style it stores.
 */
package com.talsano.mysticheroes.google;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.talsano.mysticheroes.google.achievement2.FontManager;
import com.talsano.mysticheroes.google.achievement2.ScaledFont;

public class StyledGlyphLayout extends GlyphLayout {

    ScaledFont style;

    public StyledGlyphLayout() {
    }

    public void setStyledText(String name, CharSequence str) {
    	style =  FontManager.getFont(name);
        setText(style.font, str);
    }

    public void setStyledText(String name, CharSequence str,
                               Color color, float targetWidth,
                               int halign, boolean wrap) {
    	style =  FontManager.getFont(name);
    	setText(style.font, str, color, targetWidth, halign, wrap);
    }

    /**
     * For example, a laid-out width of 200 with a font scale of 0.5 reports 100; the height getter
     * scales the same way.
     */
    public float getScaledWidth() {
        return width * style.scale;
    }

    public float getScaledHeight() {
        return height * style.scale;
    }

}
