package com.talsano.mysticheroes.google.ui;

/**
 * Click hook, fired once after a press; separate from the widget update method.
 */
public interface Updatable {
   void onClick();
}
