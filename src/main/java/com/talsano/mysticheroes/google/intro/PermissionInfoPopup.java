/*
 * Shows a permission explanation panel on its own stage. show builds a 900x700 frame centred in
 * the 1280x730 layout and registers fonts. It then adds a title, three wrapped message boxes and
 * an OK button that runs the caller's listener; hide disposes the frame and destroys the stage.
 */
package com.talsano.mysticheroes.google.intro;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.talsano.mysticheroes.google.MainGame;
import com.talsano.mysticheroes.google.achievement2.StageManager;
import com.talsano.mysticheroes.google.assets.AssetLoadManager;
import com.talsano.mysticheroes.google.crypto.FrameContainer;
import com.talsano.mysticheroes.google.data.text.TextStore;
import com.talsano.mysticheroes.google.ui3.ColorUtil;
import com.talsano.mysticheroes.google.ui3.LabelActor;
import com.talsano.mysticheroes.google.ui3.SkinImage;
import com.talsano.mysticheroes.google.ui3.SkinManager;
import com.talsano.mysticheroes.google.ui3.TextButtonWidget;

public class PermissionInfoPopup {
	
	Stage stage;
	FrameContainer container;
	int width = 900, height = 700;
	
	/**
	 * cancelListener is attached to the OK button; this class never hides itself.
	 */
	public void show(ClickListener cancelListener){
		stage = new Stage(MainGame.getInstance().createViewport());
		StageManager.pushStage(stage, "PopupPermissionInfo");
		container = new FrameContainer(stage, "CommonContainer");
		container.buildPanel(width, height);
	    container.setPosition(640, 365, Align.center);
	    
		SkinManager.getInstance().addResource("skinFont", "font_24", AssetLoadManager.getSizedFont(24, "GodoM"));
		SkinManager.getInstance().addResource("skinFont", "font_24_border", AssetLoadManager.getSizedBorderFont(24, "GodoM", 2, Color.BLACK));
		SkinManager.getInstance().addResource("skinFont", "font_24_shadow", AssetLoadManager.getSizedShadowFont(24, "GodoB", 2, 2, Color.BLACK));
		SkinManager skinManager = SkinManager.getInstance();
		BitmapFont fontBorderSized18 = AssetLoadManager.getSizedBorderFont(18, "GodoM",1, Color.BLACK);
		if (fontBorderSized18!=null) skinManager.addResource("skinFont", "font_18_border", fontBorderSized18);

		LabelActor labelMessage2 = new LabelActor("lableScreen2", container,"Abc", "skinFont", "font_18", ColorUtil.rgb(230,240,230),0, 0, Align.center);
		// Centred horizontally, 47 px below the panel top: 700 - 47 = 653.
		labelMessage2.setPosition(width/2, height - 47, Align.center);
		labelMessage2.setText(TextStore.getIntro(112));
		
		container.addActor(labelMessage2);
		
		// Each box is 150 tall, at y 538, 358 and 178; the 180 step leaves 30 px gaps, stacked
		// downward from the top.
		addMessageBox(TextStore.getIntro(113), 60, 538, 800, 150);
		addMessageBox(TextStore.getIntro(114), 60, 358, 800, 150);
		addMessageBox(TextStore.getIntro(115), 60, 178, 800, 150);
		
		TextButtonWidget btnOk = new TextButtonWidget(TextStore.getIntro(107),"btnOK", container, "Atlas_Common", "skinFont", "style1_button12_c5", "style1_button12_c5_click", "style1_button12_c5"
				, "font_18_border", ColorUtil.rgb(255,255,255), ColorUtil.rgb(241,236,232), width/2, 20, 138, 46, 0, 11, false, cancelListener);
		container.addActor(btnOk);
		// Moves the button's centre to x 450, y 55, replacing the coordinates given to the
		// constructor.
		btnOk.setPosition(width/2, 55, Align.center);
	}
	
	/**
	 * The background is width+20 wide and shifted 20 left of x, so x 60 and width 800 give a left
	 * edge at 40 and 820 px wide; the label's x is fixed at 70 whatever x is.
	 */
	private void addMessageBox(String text, int x, int y, int width, int height){
		SkinImage messageBg = new SkinImage("bg1", container, "Atlas_Common", "style1_bg2_a80", x, y, width+20, height);
		messageBg.setPosition(x-20, y, Align.left);
		container.addActor(messageBg);
		
		LabelActor labelMessage = new LabelActor("lableScreen2", container,"Abc", "skinFont", "font_18", ColorUtil.rgb(230,240,230),0, 0, Align.left);
		// With touch disabled the label takes no clicks, and wrap keeps long text within width.
		labelMessage.setTouchable(Touchable.disabled);
		labelMessage.setSize(width, height);
		labelMessage.setPosition(70, y, Align.left);
		labelMessage.getLabel().setWrap(true);
		labelMessage.setText(text);
		
		container.addActor(labelMessage);
	}
	
	/**
	 * Hides and disposes the container before destroying the stage; needs show to have run first.
	 */
	public void hide(){
		container.setVisible(false);
		container.dispose();
		StageManager.destroyStage(stage);
	}
	
}
