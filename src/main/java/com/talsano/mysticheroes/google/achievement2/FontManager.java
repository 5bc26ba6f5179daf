/*
 * Resolves style names of the form "font_<size>_<style>" to a skin font plus a draw scale.
 * initSizes registers, per style, the sizes that exist as real fonts in the "skinFont" skin.
 * getFont loads a registered size by name at scale 1. For any other size it loads that style's
 * 24-pixel base font and scales it. If the skin has no font of the chosen name, the lookup falls
 * back to the base font of that style.
 */
package com.talsano.mysticheroes.google.achievement2;

import com.badlogic.gdx.utils.GdxRuntimeException;
import com.talsano.mysticheroes.google.type.FontStyle;
import com.talsano.mysticheroes.google.ui3.SkinManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class FontManager
{

	/**
	 * Base sizes and font names used whenever a requested size is not registered.
	 */
	public static int normalSize = 24;
	public static int borderSize = 24;
	public static int shadowSize = 24;

	public static String normalFontName = "font_24";
	public static String borderFontName = "font_24_border";
	public static String shadowFontName = "font_24_shadow";

	/**
	 * Sizes per style that exist as separate fonts; only initSizes fills them, and each has*
	 * method searches them linearly.
	 */
	static List<Integer> normalSizes = new ArrayList<Integer>();
	static List<Integer> borderSizes = new ArrayList<Integer>();
	static List<Integer> shadowSizes = new ArrayList<Integer>();

	/**
	 * Must run before getFont, or every lookup misses and falls back to a scaled 24 font.
	 * Repeated calls add duplicates.
	 */
	public static void initSizes()
	{
		normalSizes.add(14);
		normalSizes.add(16);
		normalSizes.add(17);
		normalSizes.add(18);
		normalSizes.add(20);
		normalSizes.add(24);

		borderSizes.add(24);

		shadowSizes.add(24);
		shadowSizes.add(27);
		shadowSizes.add(34);
		shadowSizes.add(39);

		// The other sizes that screens load through AssetLoadManager.getSized*Font
		Collections.addAll(normalSizes, 12, 15, 19, 22, 28, 32);
		Collections.addAll(borderSizes, 14, 16, 18, 19, 20, 22);
		Collections.addAll(shadowSizes, 14, 16, 18, 22);
	}

	public static boolean hasNormalSize(int normalSize)
	{
		for(Integer a : normalSizes)
		{
			if(a.intValue() == normalSize)
				return true;
		}
		return false;
	}

	public static boolean hasBorderSize(int borderSize)
	{
		for(Integer a : borderSizes)
		{
			if(a.intValue() == borderSize)
				return true;
		}
		return false;
	}


	public static boolean hasShadowSize(int shadowSize)
	{
		for(Integer a : shadowSizes)
		{
			if(a.intValue() == shadowSize)
				return true;
		}
		return false;
	}

	public static ScaledFont getFont(String style)
	{
		// For example, "font_18_border" splits into "font", "18" and "border"; "font_18" has no
		// style part and counts as normal.
		String[] s = style.split("_");

		FontStyle fontStyle = FontStyle.normal;

		int requiredSize = normalSize;
		int realSize = normalSize;
		float scale = 1;

		if(s.length > 1)
		{
			// If the size part does not parse, it stays at 16.
			realSize = 16;
			try
			{
				realSize = Integer.parseInt(s[1]);
			}catch (NumberFormatException e){};

			fontStyle = FontStyle.normal;

			if(s.length > 2)
			{
				fontStyle = parseStyle(s[2]);
			}

			requiredSize = realSize;

			if(fontStyle == FontStyle.normal)
			{
				// For example, "font_13" is not registered, so it loads normalFontName at scale
				// 13/24 ≈ 0.54.
				if(!hasNormalSize(requiredSize)) {
					realSize = normalSize;
					style = normalFontName;
					scale = requiredSize / (float)realSize;
				}
			}
			else if(fontStyle == FontStyle.border)
			{
				if(!hasBorderSize(requiredSize)) {
					realSize = borderSize;
					style = borderFontName;
					scale = requiredSize / (float)realSize;
				}
			}
			else if(fontStyle == FontStyle.shadow)
			{
				if(hasShadowSize(requiredSize)) {
					// The shadow name is rebuilt from the size. Registered normal and border sizes
					// keep the caller's style string unchanged.
					style = "font_" + requiredSize + "_shadow";
				}
				else {
					realSize = shadowSize;
					style = shadowFontName;
					scale = requiredSize / (float)realSize;
				}
			}
			else
			{
				style = "";
			}
		}
		else
		{
			// A name with no underscore always gets the 24 border font scaled to 16, that is 16/24
			// ≈ 0.67.
			realSize = borderSize;
			style = borderFontName;
			scale = 16 / (float)realSize;
		}

		ScaledFont scaledFont = new ScaledFont();

		try
		{
			scaledFont.font = SkinManager.getInstance().getSkin("skinFont").getFont(style);
		}
		catch(GdxRuntimeException grt)
		{
			if(fontStyle == FontStyle.normal)
				scaledFont.font = SkinManager.getInstance().getSkin("skinFont").getFont(normalFontName);
			else if(fontStyle == FontStyle.border)
				scaledFont.font = SkinManager.getInstance().getSkin("skinFont").getFont(borderFontName);
			else if(fontStyle == FontStyle.shadow)
				scaledFont.font = SkinManager.getInstance().getSkin("skinFont").getFont(shadowFontName);

			// This is measured against normalSize for every style. With all three base sizes at
			// 24, a missing registered 22 gives 22/24 ≈ 0.92.
			scale = ((float)requiredSize / (float)normalSize);
		}

		scaledFont.scale = scale;

		return scaledFont;
	}

	/**
	 * Anything other than exactly "border" or "shadow" is treated as normal.
	 */
	private static FontStyle parseStyle(String fontStyle)
	{
		FontStyle style = FontStyle.normal;

		if (fontStyle.equals("border"))
		{
			style = FontStyle.border;
		}
		else if (fontStyle.equals("shadow"))
		{
			style = FontStyle.shadow;
		}
		else
		{
			style = FontStyle.normal;
		}

		return style;
	}
}
