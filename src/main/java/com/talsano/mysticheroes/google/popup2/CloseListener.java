/*
 * Callback that RewardWindow.close runs after tearing the window down.
 */
package com.talsano.mysticheroes.google.popup2;

public interface CloseListener {
    void onClose();
}
