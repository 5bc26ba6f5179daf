/*
 * Callbacks a stage receives when it is opened, closed or refreshed.
 */
package com.talsano.mysticheroes.google.arena;

public interface StageCallback {
    void onOpen();

    void onClose();

    void onRefresh();
}
