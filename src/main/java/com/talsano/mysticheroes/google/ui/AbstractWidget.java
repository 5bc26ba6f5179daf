/*
 * Base state and hit testing for widgets: a base position (boundX/boundY, set by setBounds or
 * setBasePosition) plus a scroll offset (offsetX/offsetY, set by setPosition), whose sum is the
 * origin used for drawing and hit tests. The alignment value shifts that origin left and down by
 * fractions of the widget's size. The enabled flag gates hit. enable() restores enabledDefault,
 * which setEnabled also sets, while disable() clears only enabled. Subclasses supply rendering and
 * touch handling.
 */
package com.talsano.mysticheroes.google.ui;

import com.talsano.mysticheroes.google.effect2.AtlasRegions;

/**
 * Base class for gui elements.
 * Supports relative position to allow scrolling content.
 * Supports alignment of the content via rotation.
 */
public abstract class AbstractWidget implements Widget {
	public int extraOffset;
	protected AtlasRegions atlas;
	protected int boundX, boundY;
	protected int boundWidth, boundHeight;
	/**
	 * Packs two divisors: the low nibble divides the width and the high nibble the height, and 0
	 * means no shift.
	 */
	protected int alignment;
	protected boolean done;
	protected boolean enabled;
	/**
	 * The value enable() restores after a disable().
	 */
	protected boolean enabledDefault;
	protected int id;
	public int offsetX, offsetY;
	protected int margin;
	public boolean auxFlag;
	public boolean extraFlag;
	// set by setAutoRemove
	protected boolean flagB;


	public AbstractWidget() {
		super();
	}


	@Override
	public boolean isDone() {
		return done;
	}

	@Override
	public boolean hit(int x, int y) {
		boolean inBounds = false;
		if (!enabled) {
			return inBounds;
		} 
		// Example: boundX 100, offsetX -20, boundWidth 60, alignment 0x22 gives minX = 80 - 30 =
		// 50, so with margin 10 a tap hits for x from 45 to 115.
		int minX = boundX + offsetX;
		int minY = boundY + offsetY;
		// low nibble of the alignment divides the width, high nibble the height
		int al = alignment & 0x0F;
		if (al != 0) {
			minX = minX - boundWidth/al;
		}
		al = (alignment >> 4) & 0x0F;
		if (al != 0) {
			minY = minY - boundHeight/al;
		}
		int tol = 0;
		if (margin > 0) {
			tol = margin / 2;
		}
		// Edges are inclusive, and the margin grows the box by margin/2 on every side, rounded
		// down, so margin 5 adds 2.
		inBounds = (x >= (minX - tol) && x <= (minX + boundWidth + tol) && y >= (minY - tol) && y <= (boundHeight + minY + tol));
		return inBounds;
	}


	public void setAtlas(AtlasRegions atlas) {
		this.atlas = atlas;
	}

	public void setBasePosition(int x, int y) {
		this.boundX = x;
		this.boundY = y;
	}


	/**
	 * Sets the scroll offset only; setBasePosition moves the base position.
	 */
	@Override
	public void setPosition(int x, int y) {
		this.offsetX = x;
		this.offsetY = y;
	}


	@Override
	public void setBounds(int x, int y, int width, int height) {
		this.boundX = x;
		this.boundY = y;
		this.boundWidth = width;
		this.boundHeight = height;
	}


	@Override
	public void setRotation(int rotation) {
		this.alignment = rotation;
	}


	public void setId(int id) {
		this.id = id;
	}


	public int getId() {
		return id;
	}

	@Override
	public int getX() {
		return boundX;
	}
	
	@Override
	public int getY() {
		return boundY;
	}

	@Override
	public int getPositionX() {
		return offsetX;
	}
	@Override
	public int getPositionY() {
		return offsetY;
	}


	public int getAlignment() {
		return alignment;
	}


	public void setDone(boolean done) {
		this.done = done;
	}


	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
		// Also sets the value enable() returns to, so a later disable/enable pair ends at this
		// value.
		this.enabledDefault = enabled;
	}


	@Override
	public void disable() {
		this.enabled = false;
	}

	@Override
	public void enable() {
		// Doesn't force true: after setEnabled(false), enable() leaves the widget disabled.
		this.enabled = this.enabledDefault;
	}

	@Override
	public void onTap() {
	}

	
}
