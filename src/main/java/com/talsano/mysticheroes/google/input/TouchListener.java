/*
 * Callbacks for an object that receives touch down and up events and reports whether a point hits
 * it.
 */
package com.talsano.mysticheroes.google.input;

public interface TouchListener {
	abstract public void onTouchDown(int x,int y);
	abstract public void onTouchUp(int x,int y);
	abstract public boolean isHit(int x,int y);
}
