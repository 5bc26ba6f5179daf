/*
 * Builds one guild row for a scrolling list. A GuildListRow holds the guild text, a square info
 * button sits near the right edge, and a home icon lies over that button. Clicking the button asks
 * GuildManager to load the guild's info in a window mode chosen by the mode argument. The kind
 * argument picks which GuildListRow layout is filled from the same GuildListDto.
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

public class GuildListItem extends ItemOptionGroup
{
	/**
	 * Values for mode: modeView opens guild info with MODE_HIDDEN and modeJoin opens it with
	 * MODE_JOIN. Any other value makes the info button do nothing.
	 */
	public static int modeJoin = 1;
	public static int modeView = 2;

	/**
	 * Values for kind: kindMember fills the ranked layout and kindRequest fills the summary
	 * layout. Any other value leaves infoPanel unbuilt.
	 */
	public static int kindMember = 1;
	public static int kindRequest = 2;

	private GuildListDto guild;
	
	GuildListRow infoPanel;
	
	GuildSkillListener menu;
	
	public GuildListItem(GuildListDto data, UiEntity uientity, String name, float width, final float height, final int mode, final int kind)
	{
		super(uientity, name, width, height);

		guild = data;
		
		infoPanel = new GuildListRow(uientity, "GuildInfo", 50, width, height);
		
		addActor(infoPanel.getActor());

		addActor(new TextButtonWidget("", "btnInfo", uientity, "Atlas_Common", "skinFont", "style1_button_square1", "style1_button_square1_click", "font_22_border", ColorUtil.rgb(241, 236, 232), width - 100, 5, new ClickListener() 
		{

			public void clicked(InputEvent event, float x, float y)
			{
				if (mode == modeView)
				{
					// The listener reads GuildSN from the stored guild field at click time.
					GuildManager.getInstance().loadGuildInfo(guild.GuildSN, GuildInfoWindow.MODE_HIDDEN);
				}
				else if (mode == modeJoin)
				{
					GuildManager.getInstance().loadGuildInfo(guild.GuildSN, GuildInfoWindow.MODE_JOIN);
				}
				
			}

		}).getActor());

		SkinImage skinImage = new SkinImage("homeImage", uientity, "Atlas_GuildUI", "btn_home", width - 100, 5, 82, 82);
		addActor(skinImage.getActor());
		// The icon is added after the button, so it lies above it; disabling touch lets taps fall
		// through to the button beneath.
		skinImage.setTouchable(Touchable.disabled);

		if (kind == kindMember)
		{
			infoPanel.buildRankedGuildRow(data);
		}
		else if (kind == kindRequest)
		{
			infoPanel.buildGuildSummaryRow(data);
		}
	}
}
