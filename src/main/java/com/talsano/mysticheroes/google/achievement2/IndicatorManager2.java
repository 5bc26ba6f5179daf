/*
 * Shows a full-screen blocking loading overlay on a dedicated stage named "IndicatorManager". The
 * constructor publishes the object as the static instance and loads the common atlas, so one must
 * be constructed before any caller uses IndicatorManager2.instance. show builds a 1280x730
 * container holding a blurred background and a looping frame animation centred at 640,365. dismiss
 * or hide later tears the container down and destroys the stage. One static container and one
 * state flag are shared: repeated show calls while shown add nothing. The first dismiss removes
 * the overlay regardless of how many show calls preceded it.
 */
package com.talsano.mysticheroes.google.achievement2;

import com.badlogic.gdx.scenes.scene2d.Stage;
import com.talsano.mysticheroes.google.MainGame;
import com.talsano.mysticheroes.google.assets.AssetLoadManager;
import com.talsano.mysticheroes.google.ui3.FrameAnimation;
import com.talsano.mysticheroes.google.ui3.SkinImage;
import com.talsano.mysticheroes.google.ui3.SkinManager;
import com.talsano.mysticheroes.google.ui3.UiContainer;
import com.talsano.mysticheroes.google.ui3.UiEntity;

/**
 * Shows a blurred overlay with an animated loading indicator.
 */
public class IndicatorManager2 {
	/**
	 * Assigned by the constructor; all callers in this package reach the overlay through this
	 * field.
	 */
	public static IndicatorManager2 instance = null;
	private int state = HIDDEN;
	private static final int SHOW = 1;
	private static final int HIDDEN = -1;
	/**
	 * Static, so the overlay is shared across the whole game; null whenever nothing is shown.
	 */
	private static UiContainer container;
	int[] frames = {0, 1, 2, 3, 4, 5, 6, 7};

	public IndicatorManager2() {
		instance = this;
		loadAtlas();
	}
	
	public void loadAtlas(){
		SkinManager.getInstance().addSkinWithAtlas("Atlas_Common", AssetLoadManager.getTextureAtlas("uiImgCommon/Atlas_Common.atlas"));
	}
	
	/**
	 * Acts only in the HIDDEN state. It reuses an existing stage with the same name or creates and
	 * pushes a new one.
	 */
	public void show(){
		if(state == HIDDEN){
			state = SHOW;
			Stage stage = StageManager.findStageByName("IndicatorManager");
			if(stage == null){
				stage = new Stage(MainGame.getInstance().createViewport());
				StageManager.pushStage(stage, "IndicatorManager");
			}
			
			container = new UiContainer(stage, "indicatorContainer");
			container.setBounds(0, 0, 1280, 730);
			SkinImage sk = new SkinImage("backgroundBlur", container, "Atlas_Common", "background_Blur", 0, 0, 1280, 730);
			container.addActor(sk);
			FrameAnimation an = new FrameAnimation(container, "icon_Indicator", "Atlas_Common", 640, 365, 0, 7, 3, null, -1, true);
			container.addActor(an);
			
			// Brings the container and then the animation to the front so they draw above other
			// actors on the stage.
			container.getActor().toFront();
			an.getActor().toFront();
		}
	}

	/**
	 * Prepares the stage and an empty container without touching state or adding the background
	 * and animation.
	 */
	public void createContainer(){
		
		Stage stage = StageManager.findStageByName("IndicatorManager");
		if(stage == null){
			stage = new Stage(MainGame.getInstance().createViewport());
			StageManager.pushStage(stage, "IndicatorManager");
		}
		
		container = new UiContainer(stage, "indicatorContainer");
		container.setBounds(0, 0, 1280, 730);
	}
	
	/**
	 * Like dismiss, but removes the container without stopping the animation first.
	 */
	public void hide(){
		state = HIDDEN;
		if(container != null){
			container.getActor().remove();
			container.dispose();
			container = null;
			StageManager.destroyStageNamed("IndicatorManager");
		}
	}
	
	/**
	 * Stops the animation found by its entity name, removes and disposes the container, then
	 * destroys the stage. When nothing is shown it only resets state.
	 */
	public void dismiss(){
		state = HIDDEN;
		if(container != null){
			UiEntity entity = container.getMEntity("icon_Indicator");
			if(entity != null){
				((FrameAnimation) entity).stop();
			}
			container.getActor().remove();
			container.dispose();
			container = null;
			StageManager.destroyStageNamed("IndicatorManager");
		}
	}
}
