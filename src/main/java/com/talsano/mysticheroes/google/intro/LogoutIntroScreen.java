/*
 * Shows a full-screen static background in its own stage after logout. show creates the stage,
 * registers it as "MIntroAfterLogOut", registers the Atlas_bg_Intro skin and a 22 px font, and
 * lays out the 1280x730 background image; hide destroys that stage.
 */
package com.talsano.mysticheroes.google.intro;

import com.badlogic.gdx.scenes.scene2d.Stage;
import com.talsano.mysticheroes.google.MainGame;
import com.talsano.mysticheroes.google.achievement2.StageManager;
import com.talsano.mysticheroes.google.assets.AssetLoadManager;
import com.talsano.mysticheroes.google.effect2.SpineAsset;
import com.talsano.mysticheroes.google.ui3.SkinImage;
import com.talsano.mysticheroes.google.ui3.SkinManager;
import com.talsano.mysticheroes.google.ui3.UiContainer;
import com.talsano.mysticheroes.google.ui3.UnitWidget;

public class LogoutIntroScreen {
	
	Stage stage;
	UiContainer container;
	
	UnitWidget titleSpine;
	UnitWidget logoSpine;
	
	SpineAsset titleAtlasSpine;
	SpineAsset backgroundSpine;
	
	public void show(){
		stage = new Stage(MainGame.getInstance().createViewport());
		StageManager.pushStage(stage, "MIntroAfterLogOut");
		
		SkinManager skinManager = SkinManager.getInstance();
		skinManager.addSkinWithAtlas("Atlas_bg_Intro", AssetLoadManager.getTextureAtlas("uiImgBG/Atlas_bg_Intro.atlas"));
		
		skinManager.addResource("skinFont", "font_22", AssetLoadManager.getSizedFont(22, "GodoM"));
		
		container = new UiContainer(stage, "containerPopupMessage");
		container.setBounds(0, 0, 1280, 730);
		
		SkinImage loginBackground = new SkinImage("label_title_select_server", container, "Atlas_bg_Intro", "bg_login_after_logout", 0, 0, 1280, 730);
		container.addActor(loginBackground);
	}
	
	/**
	 * Needs show to have run first; stage is null until then.
	 */
	public void hide(){
		StageManager.destroyStage(stage);
	}
	
}
