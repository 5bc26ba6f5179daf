/*
 * Shows a loading screen on stage "MLoading" with a background image and a wrapped tip text. The
 * constructor only stores the object in the static instance. Nothing is built until show(), and
 * hide() disposes the container and destroys the stage. The choice of tip depends on
 * BaseScene.loadingStage, which each build resets to 0. The alternative tip is therefore used only
 * for a build that runs while the value is -1.
 */
package com.talsano.mysticheroes.google.arena;

import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.Align;
import com.talsano.mysticheroes.google.MainGame;
import com.talsano.mysticheroes.google.achievement2.StageManager;
import com.talsano.mysticheroes.google.assets.AssetLoadManager;
import com.talsano.mysticheroes.google.data.LoadingTip;
import com.talsano.mysticheroes.google.scene.BaseScene;
import com.talsano.mysticheroes.google.ui3.ColorUtil;
import com.talsano.mysticheroes.google.ui3.LabelActor;
import com.talsano.mysticheroes.google.ui3.SkinImage;
import com.talsano.mysticheroes.google.ui3.SkinManager;
import com.talsano.mysticheroes.google.ui3.UiContainer;
import com.talsano.mysticheroes.google.util.MathUtil;

public class LoadingScreen
{
	/**
	 * Points to the most recently constructed LoadingScreen.
	 */
	public static LoadingScreen instance;
	Stage stage;
	UiContainer container;
	
	public LoadingScreen()
	{
		initialize();
		instance = this;
	}

	private void initialize()
	{
		resetState();
	}
	
	private void resetState()
	{
	}
	
	//////////////////////////////////////////////////////////////////////////////
	// loading ui.

	private void buildLoadingUi()
	{
		stage = new Stage(MainGame.getInstance().createViewport());
		StageManager.getRemainingStageCount();
		StageManager.pushStage(stage, "MLoading");
		container = new UiContainer(stage, "mainContainer");
		container.setBounds(0f, 0f, 1280f, 730f);
		SkinManager skinManager = SkinManager.getInstance();
		// Skins are added only when absent, so repeated show calls reuse skins that are already
		// registered.
		if(skinManager.getSkin("skinFont") == null)
		{
			skinManager.addSkin("skinFont");
		}
		if(skinManager.getSkin("normalLoadingUI") == null)
		{
			skinManager.addSkinWithAtlas("normalLoadingUI", AssetLoadManager.getTextureAtlas("uiImg/normalLoadingUI"));
		}
		
	
		BitmapFont font = AssetLoadManager.getSizedFont(20, "GodoM");	
		if(font != null)
		{
			skinManager.addResource("skinFont", "font_20", font);
		}
		SkinImage bgImage = new SkinImage("bg", container, "normalLoadingUI", "loadingBG",
				0, 0, 1280f, 730f);
		container.addActor(bgImage);

		String tip;
		boolean leveledUp;
		
		// The default tip; the -1 case below replaces it.
		tip = LoadingTip.getLoadingTip(0, 0);

		if(BaseScene.loadingStage == -1)
		{
			// The boolean result picks the second argument to getLoadingTip, 1 or 0.
			leveledUp = MathUtil.rollPercentUnseeded(37);
			tip = LoadingTip.getLoadingTip(-1, leveledUp ? 1 : 0);			
		}
		
		LabelActor tipLabel = new LabelActor("tipLabel", container, tip, 
				"skinFont", "font_20", ColorUtil.rgb(76, 47, 20), 640f, 166, Align.center);
		// Wrapping needs the width set on the next line. With that width, long tips break into
		// lines inside the box from x 300 to 944 and y 106 to 226.
		tipLabel.getLabel().setWrap(true);
		tipLabel.getLabel().setBounds(300, 106, 644, 120);
		container.addActor(tipLabel);

		// Reset after every build, so a later show uses the default tip unless loadingStage is set
		// to -1 again.
		BaseScene.loadingStage = 0;
	}
	
	public void show()
	{
		buildLoadingUi();
	}

	public void hide()
	{
 		// hide before any show finds container null and skips disposal, but still asks for
 		// "MLoading" to be destroyed.
 		if(container != null)
		{
			container.dispose();
		}
		StageManager.destroyStageNamed("MLoading");
	}
}
