/*
 * Builds a toggle button that opens or closes a small panel with achievements and leaderboards
 * buttons, but only once the player is signed in to the platform's games service. build must be
 * called after construction. It first creates the panel without attaching it, then adds the toggle
 * button to this container. Each click on the toggle reads and flips the expanded flag, adding the
 * panel to this container or removing it.
 */
package com.talsano.mysticheroes.google.arena;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.talsano.mysticheroes.google.MainGame;
import com.talsano.mysticheroes.google.ui3.SkinImage;
import com.talsano.mysticheroes.google.ui3.SoundButton;
import com.talsano.mysticheroes.google.ui3.UiContainer;
import com.talsano.mysticheroes.google.ui3.UiEntity;

public class GoogleAchievePanel extends UiContainer
{
	UiContainer achieveContainer;
	/**
	 * True only while achieveContainer is attached to this container, so the next toggle click
	 * knows whether to add or remove it.
	 */
	boolean expanded = false;
	public GoogleAchievePanel(UiEntity parent, String name)
	{
		super(parent, name);
	}

	public void build(UiEntity parent)
	{
		// The panel is given a parent but is not added to anything here; only the toggle click
		// attaches it.
		achieveContainer = new UiContainer(parent, "listContainer");
		SkinImage clearBgImage = new SkinImage("decoPanel", achieveContainer, "Atlas_Icon_Google", "bg_playgames", 24,-37, 152, 73);
		achieveContainer.addActor(clearBgImage);
		SoundButton achieveButton = new SoundButton("archieve", achieveContainer, "Atlas_Icon_Google",
				"games_achievements", "games_achievements", 50, -25, new ClickListener()
		{
			@Override
			public void clicked(InputEvent event, float x, float y)
			{
				MainGame.getInstance().getPlatform().showAchievements();
			}
		});
		achieveContainer.addActor(achieveButton);
		SoundButton leaderboardButton = new SoundButton("archieve", achieveContainer, "Atlas_Icon_Google",
				"games_leaderboards", "games_leaderboards", 112, -25, new ClickListener()
		{
			@Override
			public void clicked(InputEvent event, float x, float y)
			{
				MainGame.getInstance().getPlatform().showLeaderboards();
			}
		});
		achieveContainer.addActor(leaderboardButton);
		SoundButton googleAchieveButton = new SoundButton("googleAchieveButton", parent, 
				"worldMapUI", "button_games_controller", "button_games_controller_click", 0, 0, new ClickListener()
		{
			@Override
			public void clicked(InputEvent event, float x, float y)
			{
				if(!expanded)
				{
					// When the player is not signed in, the click only starts sign-in and leaves
					// expanded false, so a second click is needed after sign-in to open the panel.
					if(MainGame.getInstance().getPlatform().isSignedIn())
					{
						expanded = true;
						addActor(achieveContainer);
					}
					else
					{
						MainGame.getInstance().getPlatform().signIn();
					}
				}
				else
				{
					expanded = false;
					achieveContainer.remove();
				}
			}
			
		});
		// Centers the toggle button on this container's origin.
		googleAchieveButton.setPosition(0,0, Align.center);
		addActor(googleAchieveButton);
	}
}
