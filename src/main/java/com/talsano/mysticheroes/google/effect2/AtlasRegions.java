/*
 * Draws regions of one libGDX texture atlas with a SpriteBatch. It takes positions in a y-down
 * space, and the methods that mirror y turn them into batch coordinates as 730 minus the value.
 * Loading through loadAtlas, setAtlas or a constructor fills four arrays that run parallel to the
 * atlas region list, and the draw methods read those arrays and the list by the same region index.
 * Many methods place the center of the original, untrimmed image at the given point, while the
 * anchor-flag methods place a corner, an edge or the center chosen by the flags. Methods that tint
 * copy the batch color first and restore it after drawing.
 */
package com.talsano.mysticheroes.google.effect2;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.Array;
import com.talsano.mysticheroes.google.util.FileUtils;

public class AtlasRegions {

	// Anchor flags: the low nibble divides the width, the high nibble divides the height
	public static final int ANCHOR_TOP = 0 << 4;
	public static final int ANCHOR_BOTTOM = 1 << 4;
	public static final int ANCHOR_VCENTER = 2 << 4;
	public static final int ANCHOR_LEFT = 0;
	public static final int ANCHOR_RIGHT = 1;
	public static final int ANCHOR_HCENTER = 2;
	/**
	 * ANCHOR_CENTER is 0x22, so both nibbles are 2 and the anchor methods subtract half the width
	 * and half the height, which puts the point at the region's center. A nibble of 1 subtracts
	 * the full size, so the point becomes the right or bottom edge, and a nibble of 0 leaves it as
	 * the left or top edge.
	 */
	public static final int ANCHOR_CENTER = ANCHOR_HCENTER | ANCHOR_VCENTER;
	/**
	 * Per-region distance from the drawn trimmed region's left edge to the original image's
	 * horizontal center. offsetsY holds the same distance measured up from the trimmed bottom
	 * edge.
	 */
	public int[] offsetsX;
	public int[] offsetsY;
	/**
	 * These hold the trimmed region size in pixels, used for scaling and for anchoring.
	 */
	public int[] regionWidths;
	public int[] regionHeights;
	private TextureAtlas atlas;
	private Array<TextureAtlas.AtlasRegion> regions;

	/**
	 * Stored and returned through setGrid and getGrid only; no draw method reads it.
	 */
	private int[][] grid;

	public final void loadAtlas(String atlasFilePath) {
		atlas = new TextureAtlas(FileUtils.resolveFile(atlasFilePath));
		computeRegionBounds();
	}
	
	public void setAtlas(TextureAtlas atlas) {
		this.atlas = atlas;
		computeRegionBounds();
	}

	/**
	 * Rebuilds all four arrays from the current atlas, so it must run after every atlas change or
	 * an index would read stale bounds. Example: a 100x80 original trimmed with offsetX 10 and
	 * offsetY 4 gets offsetsX 40 and offsetsY 36. Integer division drops the half pixel of odd
	 * sizes.
	 */
	private void computeRegionBounds() {
		regions = atlas.getRegions();
		int regionsCount = regions.size;

		offsetsX = new int[regionsCount];
		offsetsY = new int[regionsCount];
		regionWidths = new int[regionsCount];
		regionHeights = new int[regionsCount];

		for (int i = 0; i < regionsCount; i++) {
			int regionW = regions.get(i).originalWidth;
			int regionH = regions.get(i).originalHeight;
			offsetsX[i] = (regionW / 2) - (int) regions.get(i).offsetX;
			offsetsY[i] = (regionH / 2) - (int) regions.get(i).offsetY;
			regionWidths[i] = regions.get(i).getRegionWidth();
			regionHeights[i] = regions.get(i).getRegionHeight();
		}
	}

	/**
	 * Disposes the atlas whether it came from loadAtlas or from setAtlas, so an atlas handed to
	 * setAtlas is disposed here as well. Afterwards the arrays are null and any draw call fails.
	 */
	public final void dispose() {
		atlas.dispose();
		regions.clear();
		this.grid = null;
		this.offsetsX = null;
		this.offsetsY = null;
		this.regionWidths = null;
		this.regionHeights = null;
	}

	/**
	 * Puts the original image's center at (ltpX, ltpY) in y-down space. Example: with offsetsX 40,
	 * offsetsY 36 and point (200, 100), the region is drawn at (160, 730 - 136 = 594).
	 */
	public void drawRegion(SpriteBatch batch, int index, int ltpX, int ltpY) {
		int x0 = ltpX - offsetsX[index];
		int y0 = 730 - (offsetsY[index] + ltpY);
		batch.draw(regions.get(index), x0, y0);
	}

	public void drawRegionHighlighted(SpriteBatch batch, int index, int ltpX, int ltpY) {
		Color prevColor = new Color(batch.getColor());
		batch.setColor(1.0f, 1.0f, 0.0f, 1.0f);
		// A yellow tint with additive blending brightens whatever lies under the region.
		// Afterwards the blend is set to SRC_ALPHA, ONE_MINUS_SRC_ALPHA rather than to what the
		// batch held before.
		batch.setBlendFunction(GL20.GL_SRC_ALPHA, GL20.GL_ONE);
		int adjX = ltpX - offsetsX[index];
		int adjY = 730 - (offsetsY[index] + ltpY);
		batch.draw(regions.get(index), adjX, adjY);
		batch.setBlendFunction(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);
		batch.setColor(prevColor);
	}

	public void drawRegionAlpha(SpriteBatch batch, int index, int ltpX, int ltpY,
			int alphaPct) {
		Color prevColor = new Color(batch.getColor());
		// alphaPct is a percentage, so 50 gives alpha 0.5. The RGB tint is forced to white for
		// this draw.
		batch.setColor(1.0f, 1.0f, 1.0f, alphaPct / 100.0f);
		int adjX = ltpX - offsetsX[index];
		int adjY = 730 - (offsetsY[index] + ltpY);
		batch.draw(regions.get(index), adjX, adjY);
		batch.setColor(prevColor);
	}

	public void drawRegionScaledFloat(SpriteBatch batch, int index, int ltpX,
			int ltpY, int widthScale, int heightScale, float scaleXFloat, float scaleYFloat) {
		int adjX = ltpX - offsetsX[index];
		int adjY = 730 - (offsetsY[index] + ltpY);
		// The int scale and the float fraction are added and then truncated before multiplying. So
		// 100 + 0.7 gives 100, and only whole percents take effect.
		int w = (int) (widthScale + scaleXFloat) * regionWidths[index] / 100;
		int h = regionHeights[index] * (int) (heightScale + scaleYFloat) / 100;
		batch.draw(regions.get(index), adjX + (regionWidths[index] - w) / 2,
				adjY + (regionHeights[index] - h) / 2, w, h);
	}

	public void drawRegionScaled(SpriteBatch batch, int index, int ltpX, int ltpY,
			int widthScale, int heightScale) {
		int adjX = ltpX - offsetsX[index];
		int adjY = 730 - (offsetsY[index] + ltpY);
		// Scales about the trimmed region's center: the size becomes a percent of the region size,
		// and the corner moves by half the difference. Example: width 80 at 50 percent draws 40
		// wide, shifted right by 20.
		int w = regionWidths[index] * widthScale / 100;
		int h = regionHeights[index] * heightScale / 100;
		batch.draw(regions.get(index), adjX + (regionWidths[index] - w) / 2,
				adjY + (regionHeights[index] - h) / 2, w, h);
	}

	public void drawRegionFlipped( SpriteBatch batch,int index, int ltpX, int ltpY, 	int widthScale, int heightScale) {
		TextureRegion region = regions.get(index);
		// Flips the atlas region itself for this draw and flips it back afterwards, so every other
		// draw of this index sees it unflipped.
		region.flip(true, false);
		
		// The anchor is mirrored to match: offsetsX is measured from the right edge instead.
		// Example: width 60 with offsetsX 20 shifts left by 40.
		int adjX = ltpX - (regionWidths[index] - offsetsX[index]);
		int adjY = 730 - (offsetsY[index] + ltpY);
		int w = regionWidths[index] * widthScale / 100;
		int h = regionHeights[index] * heightScale / 100;
		batch.draw(regions.get(index), adjX + (regionWidths[index] - w) / 2,
				adjY + (regionHeights[index] - h) / 2, w, h);
		
		region.flip(true, false);
	}

	/**
	 * Combines the additive yellow highlight of drawRegionHighlighted with the center-preserving
	 * scaling of drawRegionScaled.
	 */
	public void drawRegionHighlightedScaled(SpriteBatch batch, int index, int ltpX,
			int ltpY, int widthScale, int heightScale) {
		Color prevColor = new Color(batch.getColor());
		batch.setColor(1.0f, 1.0f, 0.0f, 1.0f);
		batch.setBlendFunction(GL20.GL_SRC_ALPHA, GL20.GL_ONE);
		int adjX = ltpX - offsetsX[index];
		int adjY = 730 - (offsetsY[index] + ltpY);
		int w = regionWidths[index] * widthScale / 100;
		int h = regionHeights[index] * heightScale / 100;
		batch.draw(regions.get(index), adjX + (regionWidths[index] - w) / 2,
				adjY + (regionHeights[index] - h) / 2, w, h);
		batch.setBlendFunction(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);
		batch.setColor(prevColor);
	}

	/**
	 * Only x is offset. ltpY goes to the batch unchanged as the trimmed bottom edge in batch
	 * space, so no 730 mirroring happens here or in drawRegionSized.
	 */
	public void drawRegionAt(SpriteBatch batch, int index, int ltpX, int ltpY) {
		int adjX = ltpX - offsetsX[index];
		batch.draw(regions.get(index), adjX, ltpY);
	}

	public void drawRegionSized(SpriteBatch batch, int index, int ltpX, int ltpY,
			int width, int height) {
		int adjX = ltpX - offsetsX[index];
		batch.draw(regions.get(index), adjX, ltpY, width, height);
	}

	public void drawRegionAligned(SpriteBatch batch, int index, int ltpX, int ltpY,
			int modeFlags, int alphaPct) {
		Color prevColor = new Color(batch.getColor());
		batch.setColor(1.0f, 1.0f, 1.0f, alphaPct / 100.0f);
		int adjX = ltpX;
		int adjY = ltpY;
		// A nibble of 0 keeps the point as the left or top edge; otherwise the region size divided
		// by the nibble is subtracted.
		if ((modeFlags & 0xf) != 0)
			adjX = ltpX - (regionWidths[index] / (modeFlags & 0xf));
		if (((modeFlags >> 4) & 0xf) != 0)
			adjY = ltpY - (regionHeights[index] / ((modeFlags >> 4) & 0xf));
		// Adds the region height before mirroring, turning the top edge in y-down space into the
		// bottom edge in batch space.
		adjY = 730 - (regionHeights[index] + adjY);
		batch.draw(regions.get(index), adjX, adjY);
		batch.setColor(prevColor);
	}

	public void drawRegionSizedAlpha(SpriteBatch batch, int index, int ltpX,
			int ltpY, int width, int height, int alphaPct) {
		Color prevColor = new Color(batch.getColor());
		batch.setColor(1.0f, 1.0f, 1.0f, alphaPct / 100.0f);
		int adjX = ltpX - offsetsX[index];
		int adjY = 730 - (offsetsY[index] + ltpY);
		batch.draw(regions.get(index), adjX, adjY, width, height);
		batch.setColor(prevColor);
	}

	/**
	 * Treats (ltpX, ltpY) as the trimmed region's top-left corner in y-down space and ignores the
	 * atlas offsets.
	 */
	public void drawRegionFromTop(SpriteBatch batch, int index, int ltpX, int ltpY) {
		int adjY = 730 - (regionHeights[index] + ltpY);
		batch.draw(regions.get(index), ltpX, adjY);
	}

	public void drawRegionSizedAlphaFromTop(SpriteBatch batch, int index, int ltpX,
			int ltpY, int width, int height, int alphaPct) {
		Color prevColor = new Color(batch.getColor());
		batch.setColor(1.0f, 1.0f, 1.0f, alphaPct / 100.0f);
		int adjY = 730 - (regionHeights[index] + ltpY);
		batch.draw(regions.get(index), ltpX, adjY, width, height);
		batch.setColor(prevColor);
	}

	public void drawRegionScaledByHeight(SpriteBatch batch, int index,
			int bottomLeftX, int bottomLeftY, int scalePct) {
		// The scaled height is used in the mirroring, so the top edge stays fixed as the scale
		// changes. Example: height 40 at 150 percent with bottomLeftY 100 draws 60 high with its
		// bottom at 570.
		int adjY = 730 - ((regionHeights[index] * scalePct / 100) + bottomLeftY);
		batch.draw(regions.get(index), bottomLeftX, adjY,
				regionWidths[index] * scalePct / 100, regionHeights[index]
						* scalePct / 100);
	}

	/**
	 * Follows the same anchor rules as drawRegionAligned, without the alpha tint.
	 */
	public void drawRegionByFlags(SpriteBatch batch, int index, int ltpX,
			int ltpY, int anchor) {
		int x = ltpX;
		int y = ltpY;
		if ((anchor & 0xf) != 0)
			x = ltpX - (regionWidths[index] / (anchor & 0xf));
		if (((anchor >> 4) & 0xf) != 0)
			y = ltpY - (regionHeights[index] / ((anchor >> 4) & 0xf));
		y = 730 - (regionHeights[index] + y);
		batch.draw(regions.get(index), x, y);
	}

	public void drawRegionSizedAt(SpriteBatch batch, int index, int ltpX,
			int ltpY, int width, int height) {
		int x = ltpX - offsetsX[index];
		int y = 730 - (offsetsY[index] + ltpY);
		batch.draw(regions.get(index), x, y, width, height);
	}

	public void drawRegionRotated(SpriteBatch batch, int index, int ltpX,
			int ltpY, float rotation) {
		int x = ltpX - offsetsX[index];
		int y = 730 - (offsetsY[index] + ltpY);
		// The pivot (offsetsX, offsetsY) is measured from the drawn region's bottom-left corner,
		// which is exactly the original image's center. The image therefore spins about (ltpX,
		// ltpY).
		batch.draw(regions.get(index), x, y, offsetsX[index],
				offsetsY[index], regionWidths[index],
				regionHeights[index], 1.0f, 1.0f, rotation);
	}

	public void drawRegionAlignedSized(SpriteBatch batch, int index, int ltpX,
			int ltpY, int width, int height, int anchor) {
		int x = ltpX;
		int y = ltpY;
		if ((anchor & 0xf) != 0) {
			// Anchors on the requested width and height rather than the region size, so centering
			// holds for the stretched image.
			x = ltpX - (width / (anchor & 0xf));
		}
		if (((anchor >> 4) & 0xf) != 0) {
			y = ltpY - (height / ((anchor >> 4) & 0xf));
		}
		y = 730 - (y + height);
		batch.draw(regions.get(index), x, y, width, height);
	}

	public void drawRegionAlignedSizedAlpha(SpriteBatch batch, int index,
			int ltpX, int ltpY, int width, int height, int anchor, int alphaPct) {
		int x = ltpX;
		int y = ltpY;

		Color prevColor = new Color(batch.getColor());
		batch.setColor(1.0f, 1.0f, 1.0f, alphaPct / 100.0f);

		if ((anchor & 0xf) != 0) {
			x = ltpX - (width / (anchor & 0xf));
		}
		if (((anchor >> 4) & 0xf) != 0) {
			y = ltpY - (height / ((anchor >> 4) & 0xf));
		}
		y = 730 - (y + height);
		batch.draw(regions.get(index), x, y, width, height);
		batch.setColor(prevColor);
	}

	public void drawRegionSub(SpriteBatch batch, int index, int ltpX, int ltpY,
			int srcOffsetX, int srcOffsetY, int srcWidth, int srcHeight, int anchor) {
		// The source corner is the region's position inside its texture plus the given offsets.
		// The sub-rectangle is drawn at source size, while anchoring below still uses the whole
		// region's size.
		int x0 = regions.get(index).getRegionX() + srcOffsetX;
		int y0 = regions.get(index).getRegionY() + srcOffsetY;

		int x = ltpX;
		int y = ltpY;

		if ((anchor & 0xf) != 0) {
			x = ltpX - (regionWidths[index] / (anchor & 0xf));
		}
		if (((anchor >> 4) & 0xf) != 0) {
			y = ltpY - (regionHeights[index] / ((anchor >> 4) & 0xf));
		}
		y = 730 - (regionHeights[index] + y);

		batch.draw(regions.get(index).getTexture(), x, y, x0, y0, srcWidth, srcHeight);
	}

	public TextureRegion getRegion(int index) {
		return regions.get(index);
	}

	/**
	 * getPercentBase and getPercentLimit both return 100, the divisor the percent-based methods
	 * use.
	 */
	public int getPercentBase() {
		return 100;
	}
	
	public int getPercentLimit() {
		return 100;
	}

	public void setGrid(int[][] grid) {
		this.grid = grid;
	}

	public int[][] getGrid() {
		return grid;
	}

	/**
	 * Leaves the atlas unset, so loadAtlas or setAtlas must run before any draw or dispose call.
	 */
	public AtlasRegions() {
	}

	public AtlasRegions(String filename) {
		loadAtlas(filename);
	}

	public AtlasRegions(TextureAtlas atlas) {
		setAtlas(atlas);
	}
}
