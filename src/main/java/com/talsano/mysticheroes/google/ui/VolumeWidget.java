/*
 * Plays one pulse on a sprite: from 98% of its atlas region size it grows to 102%, then shrinks to
 * 100%. It takes one step per render call, with listener calls at start and end.
 */
package com.talsano.mysticheroes.google.ui;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.talsano.mysticheroes.google.effect2.AtlasRegions;

public class VolumeWidget extends AnimatedSprite3 {
	private int originWidth, originHeight; // original size
	private int maxWidth, maxHeight; // expanded
	private int currentWidth, currentHeight; // current size
	private int stepX, stepY;
	private boolean running = false;
	private boolean expanded = false;
	private AnimationListener listener;
	
	public void setListener(AnimationListener l) {
		listener = l;
	}
	
	public VolumeWidget(AtlasRegions atlas, int resid, int x, int y, int z) {
		super(atlas, resid, x, y, z);
	}
	@Override
	public void render(SpriteBatch batch) {
		// currentWidth and currentHeight stay zero until start sets them.
		if (shown) {
			updatePulse();
			atlas.drawRegionAlignedSized(batch, spriteId, boundX + offsetX, boundY + offsetY,
					currentWidth, currentHeight, alignment);
		}
	}
	public void start() {
		running = true;
		expanded = false;
		originWidth = atlas.regionWidths[spriteId];
		originHeight = atlas.regionHeights[spriteId];
		if (listener != null) listener.onStart();
		currentWidth = (int)(originWidth * 0.98F);
		currentHeight = (int)(originHeight * 0.98F);
		maxWidth = (int)(originWidth * 1.02F);
		maxHeight = (int)(originHeight * 1.02F);

		// Each step is a quarter of the growth, but at least 1. A region 200 wide starts at 196
		// and peaks at 204 with step 1, reaching the peak in 8 frames and 200 again 4 frames
		// later.
		final int STEPS = 4;
		stepX = Math.max(1, (maxWidth - originWidth)/STEPS);
		stepY = Math.max(1, (maxHeight - originHeight)/STEPS);
	}
	private void updatePulse() {
		if (running) {
			if (!expanded) {
				expanded = growStep();
			}
			else {
				boolean completed = shrinkStep();
				if (completed) {
					expanded = false;
					running = false;
					if (listener != null) listener.onEnd();
				}
			}
		}
	}
	private boolean growStep() {
		boolean x = false;
		boolean y = false;
		System.out.println("===========volumeUpAni()");
		// An axis already at its limit is clamped again, so it stays done. Growth ends only when
		// both axes are at the maximum in the same call.
		if (currentWidth <= maxWidth) {
			currentWidth += stepX;
			if (currentWidth >= maxWidth) {
				currentWidth = maxWidth;
				x = true;
			}
		}
		if (currentHeight <= maxHeight) {
			currentHeight += stepY;
			if (currentHeight >= maxHeight) {
				currentHeight = maxHeight;
				y = true;
			}
		}
		return (x&y);
	}
	
	private boolean shrinkStep() {
		boolean x = false;
		boolean y = false;
		System.out.println("volumeOriginAni()=======");
		// Follows the same rule as growStep, toward the region size.
		if (currentWidth >= originWidth) {
			currentWidth -= stepX;
			if (currentWidth <= originWidth) {
				currentWidth = originWidth;
				x = true;
			}
		}
		if (currentHeight >= originHeight) {
			currentHeight -= stepY;
			if (currentHeight <= originHeight) {
				currentHeight = originHeight;
				y = true;
			}
		}
		return (x&y);
	}
}
