/*
 * Checks how FontManager turns a style name into a registered skin font and a scale. registerFonts
 * runs once for the class: it registers five empty fonts under one skin and keeps them in static
 * fields. Each test then asks getFont for a name, checks by identity which of those fonts came
 * back, and checks that the scale equals the requested size over 24, the size the reused font is
 * registered at. The tests only read the shared fonts, so their order does not matter.
 */
package com.talsano.mysticheroes.google.achievement2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.talsano.mysticheroes.google.ui3.SkinManager;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * FontManager maps a style name "font_<size>[_<style>]" to a registered skin font and the scale
 * that reaches the requested size.
 */
public class FontManagerTest {

	/**
	 * Kept so the tests can check by identity (assertSame) which registered instance getFont
	 * picked.
	 */
	private static BitmapFont font24, font20, font24Border, font27Shadow, font24Shadow;

	private static BitmapFont font() {
		// Empty font data and an empty region are enough, because the tests only compare identity
		// and scale and never draw glyphs.
		return new BitmapFont(new BitmapFont.BitmapFontData(), new TextureRegion(), false);
	}

	@BeforeClass
	public static void registerFonts() {
		// Called once, before any lookup or size check that the tests below make.
		FontManager.initSizes();
		SkinManager skins = SkinManager.getInstance();
		// The skin has to exist before addResource can put fonts into it.
		skins.addSkin("skinFont");
		skins.addResource("skinFont", "font_24", font24 = font());
		skins.addResource("skinFont", "font_20", font20 = font());
		skins.addResource("skinFont", "font_24_border", font24Border = font());
		skins.addResource("skinFont", "font_27_shadow", font27Shadow = font());
		skins.addResource("skinFont", "font_24_shadow", font24Shadow = font());
	}

	@Test
	public void nativeSizesAreUsedAsTheyAre() {
		ScaledFont normal = FontManager.getFont("font_20");
		assertSame(font20, normal.font);
		assertEquals(1f, normal.scale, 0.0001f);

		ScaledFont shadow = FontManager.getFont("font_27_shadow");
		assertSame(font27Shadow, shadow.font);
		assertEquals(1f, shadow.scale, 0.0001f);
	}

	@Test
	public void otherSizesScaleTheDefaultFontOfTheirStyle() {
		ScaledFont border = FontManager.getFont("font_30_border");
		assertSame(font24Border, border.font);
		// The requested size of 30 over the registered 24 gives 1.25.
		assertEquals(30f / 24f, border.scale, 0.0001f);

		ScaledFont normal = FontManager.getFont("font_12");
		assertSame(font24, normal.font);
		// 12 over 24 gives 0.5, with the plain font_24 reused.
		assertEquals(0.5f, normal.scale, 0.0001f);

		// an unknown style word counts as normal
		ScaledFont bold = FontManager.getFont("font_36_bold");
		assertSame(font24, bold.font);
		// 36 over 24 gives 1.5, the same font a name without a style word would get.
		assertEquals(1.5f, bold.scale, 0.0001f);
	}

	@Test
	public void theSizesThatScreensLoadAreNative() {
		// AssetLoadManager.getSized*Font gives null for a size that is not native
		assertTrue(FontManager.hasNormalSize(22) && FontManager.hasBorderSize(18) && FontManager.hasBorderSize(22));
		assertTrue(FontManager.hasShadowSize(22) && FontManager.hasNormalSize(28));
	}

	@Test
	public void aNameWithoutSizeIsTheBorderFontAt16() {
		ScaledFont plain = FontManager.getFont("font");
		assertSame(font24Border, plain.font);
		// 16 over 24 gives about 0.667.
		assertEquals(16f / 24f, plain.scale, 0.0001f);
	}

	@Test
	public void aNativeSizeMissingFromTheSkinFallsBackToTheDefaultFontOfItsStyle() {
		// 34 is a native shadow size, but no font_34_shadow is registered
		ScaledFont shadow = FontManager.getFont("font_34_shadow");
		assertSame(font24Shadow, shadow.font);
		// 34 over 24 gives about 1.417.
		assertEquals(34f / 24f, shadow.scale, 0.0001f);
	}
}
