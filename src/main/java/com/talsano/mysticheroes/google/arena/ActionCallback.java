/*
 * Callback interface notified on each tick and once when finished.
 */
package com.talsano.mysticheroes.google.arena;

public interface ActionCallback {
    void onTick();
    void onFinish();
}
