package com.talsano.mysticheroes.google.viewport;

import com.badlogic.gdx.scenes.scene2d.Stage;

/**
 * Hook that fits a scene2d stage's viewport to the letterboxed game area (MainGame.stageListener).
 */
public interface StageCallback {
	void onStageResize(Stage stage);
}
