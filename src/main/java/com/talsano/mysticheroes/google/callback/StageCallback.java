/*
 * Callback that receives a libGDX Stage through onStageReady once it is ready.
 */
package com.talsano.mysticheroes.google.callback;

import com.badlogic.gdx.scenes.scene2d.Stage;

public interface StageCallback {
    void onStageReady(Stage stage);
}
