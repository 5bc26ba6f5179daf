/*
 * Shows one image from the "Cartoon" atlas full screen on a stage of its own, fading it in over
 * half a second, and lets a touch anywhere fade it out and tear the stage down. The constructor
 * loads and registers the atlas with SkinManager before SetUI, because the SkinImage looks up the
 * "Cartoon" skin by name. The static mainCounter is reset to 0 by each construction and then
 * incremented once per stage act, so it counts frames since the newest intro was created.
 */
package com.talsano.mysticheroes.google.arena;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.AlphaAction;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.talsano.mysticheroes.google.MainGame;
import com.talsano.mysticheroes.google.util.FileUtils;
import com.talsano.mysticheroes.google.util.Logger;
import com.talsano.mysticheroes.google.ui3.SkinImage;
import com.talsano.mysticheroes.google.ui3.SkinManager;
import com.talsano.mysticheroes.google.ui3.UiContainer;
import com.talsano.mysticheroes.google.achievement2.StageManager;

public class CartoonIntro {
	
	Stage stage;
	SkinImage cartoon;
	
	TextureAtlas atlas_Cartoon;
	
	/**
	 * Latches on the first touch-up so that later taps during the fade-out don't start a second
	 * fade or a second Close.
	 */
	private boolean bTouch = false;
	int imgIdx = 0;
	
	public static int mainCounter =-1;
	
	public CartoonIntro(int imageIndex){
		mainCounter =0;
		imgIdx = imageIndex;
		Init();
	}
	private void Init(){
		LoadResource();
		SetUI();
	}
	
	private void LoadResource(){
		SkinManager s = SkinManager.getInstance();
		
		atlas_Cartoon= new TextureAtlas(FileUtils.resolveFile("uiImg/Cartoon"));
		final String atlasName = "Cartoon";
		s.addSkinWithAtlas(atlasName,atlas_Cartoon);
	}
	
	/**
	 * The stage is pushed under the name "MCartoon" before any actors are added, and the container
	 * covers the full 1280x730 area so a tap anywhere reaches OnTouchUp.
	 */
	private void SetUI(){
		stage = new Stage(MainGame.getInstance().createViewport())
        {
        	@Override
        	public void act()
        	{
        		super.act();  
        		// 프레임 카운터, 10000을 넘으면 1000으로 되돌린다.
        		mainCounter++;
        		if(mainCounter > 10000){
        			mainCounter =1000;
        		}
        	}
        };

        StageManager.pushStage(stage,"MCartoon");
        
        UiContainer mainContainer = new UiContainer(stage,"mainContainer");
		mainContainer.setBounds(0.0f, 0.0f, 1280.0f, 730.0f);
		
		mainContainer.addEventListener(new ClickListener()
		{
			@Override
			public void touchUp(final InputEvent event, final float x, final float y, final int pointer, final int button) {
				OnTouchUp();
				
				super.touchUp(event, x, y, pointer, button);
			}
		});
		
		cartoon = new SkinImage("cartoon",mainContainer,"Cartoon",imgIdx, 0.0f, 0.0f);
		mainContainer.addActor(cartoon);
		// Alpha starts at 0 so that the AlphaAction below fades the image from invisible to opaque
		// over 0.5 seconds.
		cartoon.setAlpha(0.0f);
		
		AlphaAction aa = new AlphaAction();
		aa.setDuration(0.5f);
		aa.setAlpha(1.0f);
		cartoon.getActor().addAction(aa);
		
		bTouch = false;
		
	}
	
	protected void OnTouchUp() {
		Logger.log(">>>>>>>>>>>>>>> OnTouchUp "); 
		if(!bTouch){
			final AlphaAction aa = new AlphaAction();
			// Clearing first drops an unfinished fade-in, so the fade-out starts from the current
			// alpha and the two AlphaActions don't run against each other.
			cartoon.getActor().getActions().clear();
			aa.setDuration(0.5f);
			aa.setAlpha(0.0f);
			cartoon.getActor().addAction(aa);
			
			// Returns false every frame until the fade's elapsed time reaches its 0.5 second
			// duration, then calls Close once and returns true so the action is removed.
			cartoon.getActor().addAction(new Action(){
				@Override
				public boolean act(float delta) {
					if(aa.getTime() >= aa.getDuration()){
						Close();
						return true;
					}
					return false;
				}
			});
			bTouch = true;	
		}
	}
	
	/**
	 * Runs from inside the polling action, so the atlas, the image and the stage are released
	 * while the stage is still acting.
	 */
	public void Close(){
		atlas_Cartoon.dispose();
		cartoon.dispose();
		
		StageManager.destroyStage(stage);	
	}
}
