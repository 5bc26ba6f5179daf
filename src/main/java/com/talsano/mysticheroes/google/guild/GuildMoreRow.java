/*
 * Builds the tappable "more" row placed at the end of a guild list. Each constructor lays down the
 * same full-size row-background button, centred decoration and label, and differs only in what a
 * tap asks GuildManager to load next. The first parameter's type picks the overload: UiEntity for
 * recommended guilds, a String keyword for a search, or an int option for the ranking list, each
 * passing guildSerial along.
 */
package com.talsano.mysticheroes.google.guild;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.talsano.mysticheroes.google.data.text.TextStore;
import com.talsano.mysticheroes.google.ui3.ColorUtil;
import com.talsano.mysticheroes.google.ui3.ItemOptionGroup;
import com.talsano.mysticheroes.google.ui3.LabelActor;
import com.talsano.mysticheroes.google.ui3.SkinImage;
import com.talsano.mysticheroes.google.ui3.TextButtonWidget;
import com.talsano.mysticheroes.google.ui3.UiEntity;

public class GuildMoreRow extends ItemOptionGroup
{
	public GuildMoreRow(UiEntity uientity, String name, int width, int height, final long guildSerial)
	{
		super(uientity, name, width, height);

		// The button covers the whole row from 0,0 at width by height, so a tap anywhere on the
		// row triggers the load.
		addActor(new TextButtonWidget("", "moreRead", uientity, "Atlas_Common", "skinFont", "style1_bg_row", "style1_bg_row_click", "style1_bg_row", "font_20", Color.BLACK, Color.BLACK, 0, 0, width, height, 0, -4, false, new ClickListener() 
		{
	   		 public void clicked(InputEvent event, float x,float y) 
	   		 {   
	   			GuildManager.getInstance().loadRecommendedGuilds(guildSerial);
	   		 }  
		}).getActor());

		// width / 2 and (height - 10) / 2 use integer division, so a 661-wide row centres at x
		// 330. The decoration ignores touch, so the row behaves as one button.
		SkinImage skinImg = new SkinImage("background", uientity, "Atlas_Common", "style1_deco_row_w661", width / 2, (height - 10) / 2, Align.center);
		skinImg.setTouchable(Touchable.disabled);
		addActor(skinImg.getActor());

		// The label sits at a fixed y of 55 rather than height / 2, and it also ignores touch.
		LabelActor label = new LabelActor("tabLabel", uientity, TextStore.getWord(808), "skinFont", "font_18", ColorUtil.rgb(235, 234, 216), width / 2, 55, Align.center);
		label.getActor().setTouchable(Touchable.disabled);
		addActor(label.getActor());
	}
	
	/**
	 * keyword and guildSerial are final because the anonymous listener captures them to resend the
	 * same search on each tap.
	 */
	public GuildMoreRow(final String keyword, UiEntity uientity, String name, int width, int height, final long guildSerial)
	{
		super(uientity, name, width, height);

		addActor(new TextButtonWidget("", "moreRead", uientity, "Atlas_Common", "skinFont", "style1_bg_row", "style1_bg_row_click", "style1_bg_row", "font_20", Color.BLACK, Color.BLACK, 0, 0, width, height, 0, -4, false, new ClickListener() 
		{
	   		 public void clicked(InputEvent event, float x,float y) 
	   		 {   
	   			GuildManager.getInstance().searchGuilds(guildSerial, keyword);
	   		 }  
		}).getActor());

		SkinImage skinImg = new SkinImage("background", uientity, "Atlas_Common", "style1_deco_row_w661", width / 2, (height - 10) / 2, Align.center);
		skinImg.setTouchable(Touchable.disabled);
		addActor(skinImg.getActor());

		LabelActor label = new LabelActor("tabLabel", uientity, TextStore.getWord(808), "skinFont", "font_18", ColorUtil.rgb(235, 234, 216), width / 2, 55, Align.center);
		label.getActor().setTouchable(Touchable.disabled);
		addActor(label.getActor());
	}
	
	/**
	 * The int first parameter separates this overload from the UiEntity one and is captured for
	 * the listener.
	 */
	public GuildMoreRow(final int option, UiEntity uientity, String name, int width, int height, final long guildSerial)
	{
		super(uientity, name, width, height);

		addActor(new TextButtonWidget("", "moreRead", uientity, "Atlas_Common", "skinFont", "style1_bg_row", "style1_bg_row_click", "style1_bg_row", "font_20", Color.BLACK, Color.BLACK, 0, 0, width, height, 0, -4, false, new ClickListener() 
		{
	   		 public void clicked(InputEvent event, float x,float y) 
	   		 {   
	   			// Passes option through unchanged as the list order.
	   			GuildManager.getInstance().loadGuildRanking(guildSerial, option);
	   		 }  
		}).getActor());

		SkinImage skinImg = new SkinImage("background", uientity, "Atlas_Common", "style1_deco_row_w661", width / 2, (height - 10) / 2, Align.center);
		skinImg.setTouchable(Touchable.disabled);
		addActor(skinImg.getActor());

		LabelActor label = new LabelActor("tabLabel", uientity, TextStore.getWord(808), "skinFont", "font_18", ColorUtil.rgb(235, 234, 216), width / 2, 55, Align.center);
		label.getActor().setTouchable(Touchable.disabled);
		addActor(label.getActor());
	}
}
