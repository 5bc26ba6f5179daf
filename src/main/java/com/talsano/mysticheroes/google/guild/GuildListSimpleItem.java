/*
 * Builds a compact guild row: a GuildListRow filled by buildGuildRow, a square info button near
 * the right edge, and a home icon laid over that button. Unlike GuildListItem, it has no mode or
 * kind choice, so the button always asks GuildManager to load the guild's info in MODE_JOIN.
 */
package com.talsano.mysticheroes.google.guild;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.talsano.mysticheroes.google.network.dto.guild.GuildListDto;
import com.talsano.mysticheroes.google.ui3.ColorUtil;
import com.talsano.mysticheroes.google.ui3.ItemOptionGroup;
import com.talsano.mysticheroes.google.ui3.SkinImage;
import com.talsano.mysticheroes.google.ui3.TextButtonWidget;
import com.talsano.mysticheroes.google.ui3.UiEntity;

public class GuildListSimpleItem extends ItemOptionGroup
{
	GuildListRow infoPanel;
	
	GuildSkillListener menu;
	
	public GuildListSimpleItem(final GuildListDto data, UiEntity uientity, String name, float width, final float height)
	{
		super(uientity, name, width, height);

		infoPanel = new GuildListRow(uientity, "GuildInfo", 50, width, height);
		
		addActor(infoPanel.getActor());

		addActor(new TextButtonWidget("", "btnInfo", uientity, "Atlas_Common", "skinFont", "style1_button_square1", "style1_button_square1_click", "font_22_border", ColorUtil.rgb(241, 236, 232), width - 100, 5, new ClickListener() 
		{

			public void clicked(InputEvent event, float x, float y)
			{
				GuildManager.getInstance().loadGuildInfo(data.GuildSN, GuildInfoWindow.MODE_JOIN);
			}

		}).getActor());

		SkinImage skinImage = new SkinImage("homeImage", uientity, "Atlas_GuildUI", "btn_home", width - 100, 5, 82, 82);
		// The icon ignores touch, so taps on it reach the info button underneath.
		skinImage.setTouchable(Touchable.disabled);
		addActor(skinImage.getActor());

		// The row text is filled last, after both actors have been added.
		infoPanel.buildGuildRow(data);
	}
}
