/*
 * Animates a titled panel that slides in, pauses and slides out again, driven by one render call
 * per frame that both draws and advances the state.
 */
package com.talsano.mysticheroes.google.util;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.talsano.mysticheroes.google.effect2.AtlasRegions;

public class SlideInPanel {
    public int icon;
    public String title;               // Title string.
    public String subtitle;            // Subtitle string, drawn in mode 10.
    
    public int mode;                   // Display mode; 10 also draws the subtitle.

    public int state;                  // Current animation state.
    public int x;
    public int offsetY;
    public int baseY;
    public int frameCounter;
    
    public SlideInPanel(int src, String string, String subtitle, int col) {
        icon = src;
        title = string;
        this.subtitle = subtitle;

        // 74 plus col when col is 0 to 3, otherwise 74; for example col 2 gives 76.
        x = 58+16+(col > 3 ? 0 : col);

        state = 0;
        offsetY = -200;
        baseY = 300;
        mode = 10;
    }

    public int render(SpriteBatch batch, AtlasRegions region, AtlasRegions region2) {
        // A panel with icon -1 draws nothing and never advances.
        if(icon == -1) { return 10; }

        region.drawRegion(batch, x, offsetY, baseY);
        region2.drawRegion(batch, icon, offsetY-160, baseY+23);

        //State gates.
        if (state == 0) {
            // From -200, ten frames of 42 overshoot to 220, so the clamp stops it at exactly 200.
            offsetY += 42;
            if (offsetY >= 200) {
                offsetY = 200;
                state = 1;
                frameCounter = 0;
            }
        } else if (state == 1) {
            ++frameCounter;
            // The panel holds for 44 frames, then moves back 62 per frame; from 200 it takes seven
            // steps to reach -234, where it returns 0 once and enters state 2, in which it stops
            // moving.
            if (frameCounter > 44) {
                offsetY -= 62;
            }

            if (offsetY <= -200) {
                state = 2;
                return 0;
            }
        }
        if (mode == 10) {
            FontRenderer.getInstance().drawCenteredWhite(batch, null, "font_20", title, offsetY-20, baseY-6);
            region.drawRegion(batch, 76, offsetY-39, baseY+56);
            FontRenderer.getInstance().drawWhiteText(batch, null, "font_17", subtitle, offsetY-158, baseY+55, 32);
        } else {
            FontRenderer.getInstance().drawCenteredWhite(batch, null, "font_20", title, offsetY-20, baseY-6);
        }
        return 10;
    }

    public void dismiss() {
        baseY -= 45;
        mode = -1;
    }
}
