/*
 * Callback with a single no-argument action to run.
 */
package com.talsano.mysticheroes.google.arena;

public interface SimpleCallback {
    void onAction();
}
