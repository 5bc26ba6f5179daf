package com.talsano.mysticheroes.google.effect2;

import static org.junit.Assert.assertEquals;

import java.lang.reflect.Field;

import org.junit.Test;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.Array;
import com.talsano.mysticheroes.google.GaugeLimitsTest;

public class AtlasRegionsTest {

	/** A sprite batch without GL: its colour as SpriteBatch keeps it (one Color, which getColor returns), no drawing. */
	static class ColourOnlyBatch extends SpriteBatch {
		@Override
		public void draw(TextureRegion region, float x, float y) {
		}
	}

	@Test
	public void aFadedOrHighlightedEffectGivesTheBatchItsColourBack() throws Exception {
		SpriteBatch batch = (SpriteBatch) GaugeLimitsTest.bare(ColourOnlyBatch.class);
		Field color = SpriteBatch.class.getDeclaredField("color");
		color.setAccessible(true);
		color.set(batch, new Color(Color.WHITE));
		AtlasRegions effects = new AtlasRegions(); // one region, as an atlas gives it
		effects.offsetsX = new int[1];
		effects.offsetsY = new int[1];
		Field regions = AtlasRegions.class.getDeclaredField("regions");
		regions.setAccessible(true);
		regions.set(effects, new Array<AtlasRegion>(new AtlasRegion[] {(AtlasRegion) GaugeLimitsTest.bare(AtlasRegion.class)}));

		effects.drawRegionAlpha(batch, 0, 300, 200, 50);
		assertEquals(Color.WHITE, batch.getColor()); // the floor and HUD drawn next are not faded
		effects.drawRegionHighlighted(batch, 0, 300, 200);
		assertEquals(Color.WHITE, batch.getColor());
	}
}
