/*
 * The contract every UI element meets so WidgetGroup and WidgetManager can drive it: per-frame
 * update and render, touch callbacks gated by hit, position and bounds setters, enable/disable,
 * and isDone. In WidgetGroup, an isDone of true after a touch handler stops that event from
 * reaching widgets further down.
 */
package com.talsano.mysticheroes.google.ui;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.talsano.mysticheroes.google.util.NamedDisposable;

public interface Widget extends NamedDisposable {


	public abstract void initialize();

	/**
	 * AbstractWidget stores this as packed alignment divisors, not an angle.
	 */
	public abstract void setRotation(int alignment);

	public abstract void onTouchDown(int x, int y);

	public abstract void setBounds(int x, int y, int width, int height);

	public abstract void render(SpriteBatch batch);

	public abstract void onTouchDragged(int x, int y);

	public abstract void onTouchUp(int x, int y);

	public abstract void update();

	public abstract boolean hit(int x, int y);

	public abstract void setPosition(int x, int y);

	public abstract void disable();

	public abstract void enable();

	public abstract int getX();

	public abstract int getY();

	public abstract boolean isDone();

	public abstract int getPositionX();

	public abstract int getPositionY();

	public abstract void onTap();

}
