/*
 * Contract for objects that answer a point hit test and can reset.
 */
package com.talsano.mysticheroes.google.util;

public interface Hittable {
  public abstract boolean hitTest(int x, int y);
  public abstract void onReset();
}
