/*
 * Builds a full-screen minigame menu on its own scene2d Stage, with a dimmed background, a UI
 * layer and three text buttons that construct SlimeQuizScene or QuizMiniGame or close the menu.
 * Construction registers the shared skin and font, pushes the stage and turns blending off.
 * exitMinigame reverses these steps and clears the static instance so the menu can be built again.
 * A per-frame action on the main container checks pendingTimer.
 */
package com.talsano.mysticheroes.google.minigame;

import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.Align;
import com.talsano.mysticheroes.google.MainGame;
import com.talsano.mysticheroes.google.assets.AssetLoadManager;
import com.talsano.mysticheroes.google.achievement2.StageManager;
import com.talsano.mysticheroes.google.ui3.ColorUtil;
import com.talsano.mysticheroes.google.ui3.SkinImage;
import com.talsano.mysticheroes.google.ui3.SkinManager;
import com.talsano.mysticheroes.google.ui3.TextButtonWidget;
import com.talsano.mysticheroes.google.ui3.UiContainer;

public class MinigameMenuScreen {
	/**
	 * The constructor builds nothing while this is non-null; exitMinigame sets it back to null.
	 */
	static public MinigameMenuScreen instance = null;

	Stage stage;

	UiContainer mainContainer;
	UiContainer uiContainer;

	/**
	 * Starts at -1, and while it stays -1 the update action skips isPending.
	 */
	long pendingTimer = -1;

	public MinigameMenuScreen(){
		if(instance == null){
			System.out.println("===============================================================");
			System.out.println("===============================================================");
			System.out.println("===============================================================");
			System.out.println("캔버스를 만듭니다");
			System.out.println("===============================================================");
			System.out.println("===============================================================");
			System.out.println("===============================================================");


			// The order matters: Atlas_Common and font_24 must be registered before the buttons
			// use them, and setupStage creates the uiContainer that addMenuButtons adds to.
			loadSkin();

			setupStage();
			addMenuButtons();
		}
	}

	private void setupStage(){
		stage = new Stage(MainGame.getInstance().createViewport());
		// Registered under the same name that exitMinigame passes to destroyStageNamed, so the two
		// strings must stay in step.
		StageManager.pushStage(stage, "MMinigameCanvas");
		// Blending stays off while the menu is open, and exitMinigame sets it back to true.
		MainGame.blendEnabled = false;

		mainContainer = new UiContainer(stage, "mainContainer");
		mainContainer.setBounds(0f,0f,1280f,730f);

		SkinImage testPanel = new SkinImage("testBG",mainContainer, "Atlas_Common", "blackBG",0f,0f,1280f,730f);
		// The background covers the 1280 by 730 area at 90% opacity, so the screen beneath shows
		// faintly through.
		testPanel.setAlpha(0.9f);
		mainContainer.addActor(testPanel);

		addUpdateAction();

		setupUiContainer();
	}

	private void addUpdateAction(){
		mainContainer.getActor().addAction(new Action() {
			@Override
			public boolean act(float delta) {

				// Returning false keeps the action attached every frame, since scene2d removes an
				// action once act returns true; with pendingTimer at -1 or isPending returning
				// false, it never finishes.
				if(pendingTimer > -1){
					return isPending();
				}

				return false;
			}
		});
	}

	private void setupUiContainer(){
		uiContainer = new UiContainer(mainContainer, "uiContainer");
		uiContainer.setBounds(0f,0f,1280f,730f);

		mainContainer.addActor(uiContainer);
	}

	private void addMenuButtons(){
		float buttonWidth = 200f;
		float buttonHeight = 80f;

		// touchDown returns true so that this listener receives touchUp; exit and enter track
		// whether the pointer left the button, and touchUp acts only when the pointer is released
		// over it, otherwise it just resets the flag. Dragging off and back on before release
		// still triggers.
		TextButtonWidget playBtn = new TextButtonWidget("런 게임","btn",uiContainer,"Atlas_Common", "skinFont","style1_button_red_w207", "style1_button_red_w207_click", "style1_button_red_w207","font_24", ColorUtil.rgb(241f,236f,232f),ColorUtil.rgb(241f,236f,232f),300f, 300f, buttonWidth, buttonHeight,0f,-4f,false,new InputListener(){
			boolean cancelled = false;
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				return true;
			}

			@Override
			public void exit(InputEvent event, float x, float y, int pointer, Actor toActor) {
				cancelled = true;
				super.exit(event, x, y, pointer, toActor);
			}

			@Override
			public void enter(InputEvent event, float x, float y, int pointer, Actor fromActor) {
				cancelled = false;
				super.enter(event, x, y, pointer, fromActor);
			}

			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				if(cancelled){
					cancelled = false;
				} else {
					new SlimeQuizScene(0);
				}
			}
		});
		playBtn.SetAlign(Align.center);
		uiContainer.addActor(playBtn);

		float gap = 300;

		// Placed gap units to the right of the first button, at x 600, y 300, and follows the same
		// release-over-button rule.
		TextButtonWidget marathon = new TextButtonWidget("마라톤","btnMarathon",uiContainer,"Atlas_Common", "skinFont","style1_button_red_w207", "style1_button_red_w207_click", "style1_button_red_w207","font_24", ColorUtil.rgb(241f,236f,232f),ColorUtil.rgb(241f,236f,232f),300f + gap, 300f, buttonWidth, buttonHeight,0f,-4f,false,new InputListener(){
			boolean cancelled = false;
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				return true;
			}

			@Override
			public void exit(InputEvent event, float x, float y, int pointer, Actor toActor) {
				cancelled = true;
				super.exit(event, x, y, pointer, toActor);
			}

			@Override
			public void enter(InputEvent event, float x, float y, int pointer, Actor fromActor) {
				cancelled = false;
				super.enter(event, x, y, pointer, fromActor);
			}

			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				if(cancelled){
					cancelled = false;
				} else {
					new QuizMiniGame(0);
				}
			}
		});
		marathon.SetAlign(Align.center);
		uiContainer.addActor(marathon);



		// Sits at x 300, y 600, above the play button, and closes the menu when released over it.
		TextButtonWidget backBtn = new TextButtonWidget("back","btnBack",uiContainer,"Atlas_Common", "skinFont","style1_button_red_w207", "style1_button_red_w207_click", "style1_button_red_w207","font_24", ColorUtil.rgb(241f,236f,232f),ColorUtil.rgb(241f,236f,232f),300f, 600f, buttonWidth, buttonHeight,0f,-4f,false,new InputListener(){
			boolean cancelled = false;
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				return true;
			}

			@Override
			public void exit(InputEvent event, float x, float y, int pointer, Actor toActor) {
				cancelled = true;
				super.exit(event, x, y, pointer, toActor);
			}

			@Override
			public void enter(InputEvent event, float x, float y, int pointer, Actor fromActor) {
				cancelled = false;
				super.enter(event, x, y, pointer, fromActor);
			}

			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				if(cancelled){
					cancelled = false;
				} else {
					exitMinigame();
				}
			}
		});
		backBtn.SetAlign(Align.center);
		uiContainer.addActor(backBtn);
	}

	private boolean isPending(){

		return false;
	}

	private void exitMinigame(){
		MainGame.blendEnabled = true;

		if(mainContainer != null) mainContainer.dispose();

		StageManager.destroyStageNamed("MMinigameCanvas");

		disposeUi();

		// Clearing instance lets the next MinigameMenuScreen construction rebuild the whole
		// canvas; System.gc only requests a collection.
		instance = null;

		System.gc();


	}


	private void loadSkin(){
		SkinManager skinManager = SkinManager.getInstance();
		skinManager.addSkinWithAtlas("Atlas_Common", AssetLoadManager.getTextureAtlas("uiImgCommon/Atlas_Common"));

		BitmapFont bitmap = AssetLoadManager.getSizedFont(24, "GodoM");
		// If getSizedFont returns null, no font_24 resource is added under skinFont.
		if(bitmap != null){
			skinManager.addResource("skinFont", "font_24",  bitmap );
		}
	}

	private void disposeUi(){
		// Skips disposal when uiContainer was never created.
		if(uiContainer != null){
			uiContainer.dispose();
		}
	}



}
