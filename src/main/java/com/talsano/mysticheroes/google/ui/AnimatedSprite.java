/*
 * A tappable sprite that swaps between an idle and a pressed atlas region. onTouchDown switches to
 * the pressed frame and restarts the frame counter. render, called once per frame, draws the
 * current frame, advances the counter, fires onClick on the eighth render after the press and
 * returns to idle on the ninth. Subclasses override onClick, and drawFront, which draws on top of
 * the sprite each render.
 */
package com.talsano.mysticheroes.google.ui;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.talsano.mysticheroes.google.effect2.AtlasRegions;

/**
 * Two-frame button sprite: frames[0] is drawn at rest, frames[1] while pressed. A touch switches
 * to the pressed frame and onClick fires after the delay.
 */
public class AnimatedSprite extends AbstractWidget implements Drawable2, Updatable {

	private int[] frames;
	private int frameIndex;
	private int frameDelay;
	/**
	 * While false, nothing is drawn, the press timer stops and touches are ignored.
	 */
	private boolean animating = true;

	/**
	 * Bounds take the size of region idleFrame; margin stays 0 and done is false.
	 */
	public AnimatedSprite(AtlasRegions atlas, int idleFrame, int pressedFrame, int x, int y, int rotation) {
		// Must run first, because it allocates the frames array the next lines fill.
		initFrames();
		setAtlas(atlas);
		setBounds(x, y, atlas.regionWidths[idleFrame], atlas.regionHeights[idleFrame]);
		setRotation(rotation);
		frames[0] = idleFrame;
		frames[1] = pressedFrame;
		this.enabled = this.enabledDefault = true;
		this.id = -1;
		this.done = false;
	}

	public AnimatedSprite(
			AtlasRegions atlas, int idleFrame, int pressedFrame, int x, int y,
			int width, int height, int rotation, int id) {
		initFrames();
		setAtlas(atlas);
		setBounds(x, y, width, height);
		setRotation(rotation);
		frames[0] = idleFrame;
		frames[1] = pressedFrame;
		this.enabled = this.enabledDefault = true;
		this.id = id;
	}

	public AnimatedSprite(AtlasRegions atlas, int idleFrame, int pressedFrame, int x, int y, int width, int height, int rotation, int id, int margin) {
		initFrames();
		setAtlas(atlas);
		setBounds(x, y, width, height);
		setRotation(rotation);
		frames[0] = idleFrame;
		frames[1] = pressedFrame;
		this.enabled = this.enabledDefault = true;
		this.id = id;
		this.margin = margin;
	}

	public AnimatedSprite(AtlasRegions atlas, int idleFrame, int pressedFrame, int x, int y, int width, int height, int rotation, int id, boolean done) {
		initFrames();
		setAtlas(atlas);
		setBounds(x, y, width, height);
		setRotation(rotation);
		frames[0] = idleFrame;
		frames[1] = pressedFrame;
		this.enabled = this.enabledDefault = true;
		this.id = id;
		this.done = done;
	}

	public AnimatedSprite(
			AtlasRegions atlas, int idleFrame, int pressedFrame, int x, int y,
			int width, int height, int rotation,
			boolean enabled, int id) {
		initFrames();
		setAtlas(atlas);
		setBounds(x, y, width, height);
		setRotation(rotation);
		frames[0] = idleFrame;
		frames[1] = pressedFrame;
		this.enabled = enabled;
		// enabledDefault stays true even when the sprite starts disabled, so a later enable()
		// switches it on.
		this.enabledDefault = true;
		this.id = id;
	}

	@Override
	public void onTouchDown(int x, int y) {
		if (!animating) {
			return;
		}
		if (!this.enabled) {
			return;
		}
		// Only the idle state starts a press, so repeated touch downs while pressed neither
		// restart the delay nor fire onClick twice.
		if (frameIndex==0) {
			frameDelay = 0;
			frameIndex = 1;
		}
	}

	@Override
	public void onTouchDragged(int x, int y) {
		if (!animating) {
			return;
		}
		if (!this.enabled) {
			return;
		}
	}

	@Override
	public void onTouchUp(int x, int y) {
		if (!animating) {
			return;
		}
		if (!this.enabled) {
			return;
		}
	}

	@Override
	public void render(SpriteBatch batch) {
		// When not animating nothing is drawn, the timer stops and onClick never fires; touches
		// are ignored too.
		if (!animating) {
			return;
		}
		// A negative idle frame draws nothing, but the timer and onClick still run.
		if (frames[0] > -1) {
			// Draws before the counter advances, so the pressed frame shows on nine renders.
			atlas.drawRegionAlignedSized(batch, frames[frameIndex], boundX + offsetX, boundY + offsetY, boundWidth, boundHeight, alignment);
		}
		// the pressed frame stays for 8 frames, then onClick() is fired
		if( ++this.frameDelay > 8 ) {
			this.frameIndex = 0;
			this.frameDelay = 0;
		}
		// Trace: the press sets delay 0 and index 1. Renders one to eight raise delay to 1..8 and
		// onClick fires at 8. Render nine raises it to 9, above 8, so the sprite resets to idle.
		// While idle the counter keeps cycling, but index 0 never fires.
		if( (this.frameIndex == 1) && (this.frameDelay == 8) ) {
			this.onClick();
		}
		drawFront(batch);
	}


	@Override
	public String getName() {
		return null;
	}


	@Override
	public void dispose() {
		// render and setScale read atlas, so they need setAtlas again after this.
		atlas = null;
	}


	@Override
	public void onClick() {}

	@Override
	public void drawFront(SpriteBatch batch) {}

	public void setAnimating(boolean animating) {
		this.animating = animating;
	}

	public void setFrames(int idleFrame, int pressedFrame) {
		frames[0] = idleFrame;
		frames[1] = pressedFrame;
	}

	public int getFrame() {
		return frames[0];
	}

	/**
	 * Scales from the idle region's size, not from the current bounds: a 64x32 region at scale 1.5
	 * gives 96x48, and calling it twice doesn't compound.
	 */
	public void setScale(float scale) {
		boundWidth = (int)(atlas.regionWidths[frames[0]] * scale);
		boundHeight = (int)(atlas.regionHeights[frames[0]] * scale);
	}
	
	private void initFrames() {
		frames = new int[2];
		frameDelay = frameIndex = 0;
		offsetX = offsetY = 0;
	}


	/**
	 * Unlike the base setEnabled, this leaves enabledDefault alone, so enable() still returns to
	 * true, the value set by every constructor here.
	 */
	@Override
	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	@Override
	public void initialize() {
	}

	@Override
	public void update() {
	}
	
}
