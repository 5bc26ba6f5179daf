package com.talsano.mysticheroes.google.ui;

/**
 * Second per-frame update hook, separate from the widget update method.
 */
public interface Updatable {
   void update2();
}
