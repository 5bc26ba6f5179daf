/*
 * Shows a full-screen level-up popup on its own stage, "MLevelUp". A spine widget plays a chain of
 * animations, and a label under it shows "Lv. " followed by the value of UserResources.getCash().
 * The constructor registers the 32-size font before building the view, because the label looks up
 * "font_32" in "skinFont". The popup closes when the player releases a touch on the container, or
 * when the animation chain ends or cannot go on. close disposes the widget and destroys the stage.
 */
package com.talsano.mysticheroes.google.arena;

import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.Align;
import com.talsano.mysticheroes.google.MainGame;
import com.talsano.mysticheroes.google.achievement2.StageManager;
import com.talsano.mysticheroes.google.assets.AssetLoadManager;
import com.talsano.mysticheroes.google.resource.UserResources;
import com.talsano.mysticheroes.google.ui3.ColorUtil;
import com.talsano.mysticheroes.google.ui3.CompletionListener;
import com.talsano.mysticheroes.google.ui3.LabelActor;
import com.talsano.mysticheroes.google.ui3.SkinManager;
import com.talsano.mysticheroes.google.ui3.UiContainer;
import com.talsano.mysticheroes.google.ui3.UnitWidget;
import com.talsano.mysticheroes.google.util.Logger;

public class LevelUpPopup
{
	UnitWidget resultSpine;
	/**
	 * May stay null; a tap then closes the popup without notifying anyone.
	 */
	InputListener closeListener = null;
	
	public LevelUpPopup(InputListener listener)
	{
		closeListener = listener;
		setup();
	}

	private void setup()
	{
		loadFonts();
		buildView();
	}

	private void loadFonts()
	{
		SkinManager skinManager = SkinManager.getInstance();
		// When no font is returned, nothing is registered under "font_32".
		BitmapFont font = AssetLoadManager.getSizedFont(32, "GodoM");
		if(font != null)
		{
			skinManager.addResource("skinFont", "font_32", font);
		}
	}
	
	private void buildView()
	{
		Stage stage = new Stage(MainGame.getInstance().createViewport());
		StageManager.pushStage(stage, "MLevelUp");
		UiContainer mainContainer = new UiContainer(stage, "mainContainer");
		mainContainer.setBounds(0f, 0f, 1280f, 730f);
		
		UiContainer levelUpContainer = new UiContainer(mainContainer, "levelUpContainer");
		mainContainer.addActor(levelUpContainer);
		// touchDown returns true so that this container receives the matching touchUp.
		levelUpContainer.addEventListener(new InputListener()
		{
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button)
			{
				return true;
			}
			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button)
			{
				// Only button 0 or lower passes, so the secondary and middle mouse buttons (1 and
				// 2) do not close the popup.
				if(button <= 0)
				{
					if(closeListener != null)
					{
						// closeListener gets both halves of the press, with the same event and
						// coordinates, before the stage is destroyed.
						closeListener.touchDown(event, x, y, pointer, button);
						closeListener.touchUp(event, x, y, pointer, button);
					}
					close();
					super.touchUp(event, x, y, pointer, button);
				}
			}
		});
		
		// 640 and 365 are half of the 1280 by 730 container, so the widget sits at its center.
		resultSpine =  new UnitWidget("spineUIBattleResult", mainContainer, 90037, 640f, 365, 1);
		resultSpine.showAnimation("attack", false);
		resultSpine.setFlipped(false);
		mainContainer.addActor(resultSpine);
		// Chains attack, then walk, then die. After each step ends, the next animation starts and
		// this listener passes itself to setPalette again; the die step ends the chain by closing.
		resultSpine.setPalette(new CompletionListener()
		{
			@Override
			public void onComplete()
			{
				if(resultSpine.getDisplayName().equals("attack"))
				{
					// If the next animation does not exist, the popup closes at once instead of
					// stalling on the last frame.
					if(resultSpine.getAnimation("walk") == null)
					{
						close();
						return;
					}
					resultSpine.loopAnimation("walk", false);
					resultSpine.setPalette(this);
				}
				else if(resultSpine.getDisplayName().equals("walk"))
				{
					if(resultSpine.getAnimation("die") == null)
					{
						close();
						return;
					}
					resultSpine.loopAnimation("die", false);
					resultSpine.setPalette(this);
				}
				else if(resultSpine.getDisplayName().equals("die"))
				{
					Logger.log("Close()");
					close();
				}
			}
		});
		int level = UserResources.getCash();
		// The label sits 38 pixels below the widget center, at y = 365 - 38 = 327.
		LabelActor levelLabel = new LabelActor("level", mainContainer, "Lv. " + level,
					"skinFont", "font_32", ColorUtil.rgb(0xff, 0xed, 0x75), 640f, 365 - 38, Align.center);
		mainContainer.addActor(levelLabel);
	}
	
	/**
	 * Nulling resultSpine lets close be called twice, once from a tap and once from the animation
	 * chain, without disposing the widget a second time. The stage is destroyed by name on every
	 * call.
	 */
	private void close()
	{
		if(resultSpine != null)
		{
			resultSpine.dispose();
			resultSpine = null;
		}
		StageManager.destroyStageNamed("MLevelUp");
	}
}
