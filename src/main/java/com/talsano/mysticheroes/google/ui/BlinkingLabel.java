/*
 * A TextLabel whose text and shadow alpha flip between 0 and 1 every few renders once
 * setBlinkInterval starts it. The blink advances inside render, so it pauses while the label is
 * hidden. stopBlinking leaves both fully opaque.
 */
package com.talsano.mysticheroes.google.ui;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;

public class BlinkingLabel extends TextLabel {
	private int blinkInterval;
	private int blinkCounter;
	private boolean blinking = false;


	public BlinkingLabel(String text, String fontName, int x, int y, int rotation) {
		super(text, fontName, x, y, rotation);
	}

	public void setBlinkInterval(int interval) {
		this.blinking = true;
		this.blinkInterval = interval;
	}
	
	public void stopBlinking() {
		blinking = false;
		setColor(color.r, color.g, color.b, 1);
		if (shadowEnabled) {
			setShadow(true, shadowColor.r, shadowColor.g, shadowColor.b, 1);
		}
	}

	private void updateBlink() {
		if (!blinking) {
			return;
		}
		blinkCounter++;
		// The counter must exceed the interval, so an interval of 10 keeps each state for 11
		// renders.
		if (blinkCounter > blinkInterval) {
			// Any alpha at or below 0 counts as hidden and anything else as shown, so a partial
			// alpha goes to 0 on the first toggle.
			if (color.a <= 0) {
				setColor(color.r, color.g, color.b, 1);
				if (shadowEnabled) {
					setShadow(true, shadowColor.r, shadowColor.g, shadowColor.b, 1);
				}
			} else {
				setColor(color.r, color.g, color.b, 0);
				if (shadowEnabled) {
					setShadow(true, shadowColor.r, shadowColor.g, shadowColor.b, 0);
				}
			}
			blinkCounter = 0;
		}

	}
	
	/**
	 * Unlike TextLabel.render, this skips drawFront and frameCounter.
	 */
	@Override
	public void render(SpriteBatch batch) {
		if (!visible) {
			return;
		}
		updateBlink();
		if (text != null && text.length() > 0) {
			if (shadowEnabled && shadowCache != null)
				renderer.drawCache(batch, shadowCache, textWidth, textHeight, boundX + offsetX + 2, boundY + offsetY + 2, alignment);
			renderer.drawCache(batch, textCache, textWidth, textHeight, boundX + offsetX, boundY + offsetY, alignment);
		}
	}
}
