/*
 * Draws a sprite that, once started, eases from a scaled size back to its atlas region size while
 * fading in. It takes one step per render call and tells an optional listener when it starts and
 * ends.
 */
package com.talsano.mysticheroes.google.ui;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.talsano.mysticheroes.google.effect2.AtlasRegions;

public class ScaleWidget extends AnimatedSprite3 {
	private int originWidth = 0;
	private int originHeight = 0;
	private int scaledWidth;
	private int scaledHeight;
	private boolean scaling = false;
	private float scale;
	private int stepX, stepY;
	private int alpha;
	private AnimationListener listener;
	
	public ScaleWidget(AtlasRegions atlas, int resId, int x, int y, int z) {
		super(atlas, resId, x, y, z);
		init();
	}
	/**
	 * render draws with scaledWidth and scaledHeight, so these start at the region's own size.
	 */
	private void init() {
		scaledWidth = atlas.regionWidths[spriteId];
		scaledHeight = atlas.regionHeights[spriteId];
	}
	public ScaleWidget(AtlasRegions atlas, int resId, int x, int y, int z, int aw, int ah) {
		super(atlas, resId, x, y, z, aw, ah);
		init();
	}
	public ScaleWidget(AtlasRegions atlas, int resId, int x, int y, int z, int w, int h, int alignment) {
		super(atlas, resId, x, y, z, w, h, alignment);
		init();
	}
	public void setListener(AnimationListener listener) {
		this.listener = listener;
	}
	public void startScaleOrigin(float scale, int step) {
		System.out.println("====== startScaleOriginAni =====");
		scaling = true;
		this.scale = scale;
		originWidth = atlas.regionWidths[spriteId];
		originHeight = atlas.regionHeights[spriteId];
		scaledWidth = (int)(originWidth * scale);
		scaledHeight = (int)(originHeight * scale);
		// The steps bring the size back over about step frames: width 100, scale 1.5 and step 10
		// give 150 and -5 per frame. step must not be zero. When the difference is smaller than
		// step, stepX falls back to one unit toward the origin, while stepY is not adjusted.
		stepX = (scaledWidth - originWidth)/step * -1;
		stepY = (scaledHeight - originHeight)/step * -1;
		if (stepX == 0)
			stepX = Integer.signum(originWidth - scaledWidth);
		// Alpha starts at 30 and rises by 5 per frame up to 100.
		alpha = 30;
		if (listener != null)
			listener.onStart();
	}
	private void scaleOrigin() {
		if (scaling) {
			System.out.println("====== scaleOrigin() niiiiiiiiiiiiiii");
			scaledWidth += stepX;
			scaledHeight += stepY;
			alpha += 5;
			if (alpha > 100) 
				alpha = 100;
			// Above 1 the size shrinks and ends when it reaches or drops below the origin. Otherwise
			// it grows and ends when it reaches or passes the origin. In both cases it snaps to the
			// origin and fires onEnd once.
			if (scale > 1) {
				// Only the width decides the end, and the height is snapped with it. A scale of
				// exactly 1 ends on the first frame.
				if (scaledWidth <= originWidth) {
					scaledWidth = originWidth;
					scaledHeight = originHeight;
					scaling = false;
					alpha = 100;
					if (listener != null)
						listener.onEnd();
				}
			}
			else {
				if (scaledWidth >= originWidth) {
					scaledWidth = originWidth;
					scaledHeight = originHeight;
					scaling = false;
					alpha = 100;
					if (listener != null)
						listener.onEnd();
				}
			}
		}
	}

	@Override
	public void render(SpriteBatch batch) {
		if (shown) {
			scaleOrigin();
			if (atlas != null) {
				atlas.drawRegionAlignedSizedAlpha(batch, spriteId, boundX + offsetX, boundY + offsetY, scaledWidth, scaledHeight, alignment, alpha);							
			}
		}
	}

}
