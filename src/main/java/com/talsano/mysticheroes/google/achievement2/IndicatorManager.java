/*
 * Shows and hides a full-screen UiContainer on a stage named "EmptyIndicatorManager". show reuses
 * that stage if StageManager already has it, or creates and pushes it. hide removes and disposes
 * the container and destroys the stage. The constructor publishes itself in the static instance.
 * The container is static and shared across instances.
 */
package com.talsano.mysticheroes.google.achievement2;

import com.badlogic.gdx.scenes.scene2d.Stage;
import com.talsano.mysticheroes.google.MainGame;
import com.talsano.mysticheroes.google.ui3.UiContainer;

public class IndicatorManager
{
	public static IndicatorManager instance = null;
	private static final int DEFAULT_ZORDER = 1;
	private static final int NO_INDEX = -1;
	private static UiContainer container;
	private int currentIndex = NO_INDEX;

	public IndicatorManager()
	{
		instance = this;
		init();
	}

	public void init()
	{
	}

	public void show()
	{
		String stageName = "EmptyIndicatorManager";

		Stage stage = StageManager.findStageByName(stageName);
		if (stage == null)
		{
			stage = new Stage(MainGame.getInstance().createViewport());
			StageManager.pushStage(stage, stageName);
		}

		container = new UiContainer(stage, "indicatorContainer");
		// Fixed bounds in the stage's coordinates, not the screen size.
		container.setBounds(0f, 0f, 1280f, 730f);
	}

	public void hide()
	{
		// Resets the index even when nothing is shown; the stage is destroyed only if a container
		// exists.
		currentIndex = NO_INDEX;
		if (container != null)
		{
			container.getActor().remove();
			container.dispose();
			container = null;
			StageManager.destroyStageNamed("EmptyIndicatorManager");
		}
	}

}
