/*
 * Animates a bar sprite's drawn width between zero and its atlas region width, one step per render
 * call, reporting start and end to an optional listener.
 */
package com.talsano.mysticheroes.google.ui;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.talsano.mysticheroes.google.effect2.AtlasRegions;

public class ProgressWidget extends AnimatedSprite3 {
	public static final int ACTION_INCREASE = 1;
	public static final int ACTION_DECREASE = 2;

	private int value = 0;
	private ProgressListener listener;
	private boolean increasing = false;
	private boolean decreasing = false;
	private int step = 0;
	private int speed = 0;
	
	public ProgressWidget(AtlasRegions atlas, int sprite, int x, int y, int z) {
		super(atlas, sprite, x, y, z);
	}
	public ProgressWidget(AtlasRegions atlas, int sprite, int x, int y, int z, int w, int h, int align) {
		super(atlas, sprite, x, y, z, w, h, align);
	}
	public void setListener(ProgressListener l) {
		listener = l;
	}
	/**
	 * onStart fires before value is reset to zero. step must be positive, or the bar never
	 * finishes.
	 */
	public void startIncrease(int step) {
		increasing = true;
		this.step = step;
		if (listener != null) 
			listener.onStart(ACTION_INCREASE);
		value = 0;
	}
	private void stepIncrease() {
		if (increasing) {
			// The increase ends only when value exceeds the region width. With width 200 and step
			// 50 the bar shows 50, 100, 150 and 200; then 250 clamps to 200 and onEnd fires once.
			value += step;
			if (value > atlas.regionWidths[spriteId]) {
				value = atlas.regionWidths[spriteId];
				increasing = false;
				if (listener != null)
					listener.onEnd(ACTION_INCREASE);
			}
			setSize(value, boundHeight);
		}
	}
	public void startDecrease(int speed) {
		decreasing = true;
		this.speed = speed;
		if (listener != null)
			listener.onStart(ACTION_DECREASE);
		value = atlas.regionWidths[spriteId];
	}
	private void stepDecrease() {
		if (decreasing) {
			// Starts from the full width and ends only once value goes below zero, clamping it to
			// 0.
			value -= speed;
			if (value < 0) {
				value = 0;
				decreasing = false;
				if (listener != null)
					listener.onEnd(ACTION_DECREASE);
			}
			setSize(value, boundHeight);
		}
	}
	public boolean isRunning() {
		return increasing | decreasing;
	}
	@Override
	public void render(SpriteBatch batch) {
		// Both steppers run on every frame, so a started increase and a started decrease act
		// together.
		stepIncrease();
		stepDecrease();
		if (atlas != null) {
			atlas.drawRegionAlignedSized(batch, spriteId, boundX + offsetX, boundY + offsetY, width, height, alignment);							
		}
	}

	public interface ProgressListener {
		public void onStart(int action);
		public void onEnd(int action);
	}
}
