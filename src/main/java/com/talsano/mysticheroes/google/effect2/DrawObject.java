/*
 * Draws one step of a timed effect from a frame table on each call, either as a sprite region of
 * skin or, when layerIndex is not -1, as a number drawn through FontRenderer. Each frame row holds
 * a region index or negative control code in column 0, x and y offsets in columns 1 and 2, width
 * and height in 3 and 4, and opacity percent in 5. setFrames or setAltFrames load the table and
 * reset the position, draw renders the current row and advances frameIndex, and EffectPool hands
 * out and takes back instances. While EffectState.paused is set, frames are still drawn but
 * neither the delay nor the index advances.
 */
package com.talsano.mysticheroes.google.effect2;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.talsano.mysticheroes.google.map.MapScroller;
import com.talsano.mysticheroes.google.util.FontRenderer;
import com.talsano.mysticheroes.google.util.ListNode;

public class DrawObject {
	public static final int NONE = -1;
	public static final int TYPE_NORMAL = 0;
	public static final int TYPE_OVERLAY = 1;
	public boolean hidden = false;

	/**
	 * Rows are indexed by frameIndex; the table is held by reference, not copied.
	 */
	private int[][] frames;
	public AtlasRegions skin;
	private int baseX;
	private int baseY;
	private int layerIndex;
	public int frameIndex;

	public int effectIdx;
	public int effectType;
	public int effectOffset;
	public int angle;

	/**
	 * When 1, every non-negative region index is replaced by altFrame.
	 */
	public int useAltFrame;
	public int altFrame;

	/**
	 * Added to frameTimer after each draw when animMode is 1.
	 */
	public float frameStep;
	public float frameTimer;
	public int animMode;
	public float timeScale;
	public int yOffset;
	/**
	 * Percentage applied to width, and also to height when hidden is true; 100 leaves width
	 * unchanged.
	 */
	public int scalePercent;
	public int priority;

	/**
	 * A positive value counts down by one per unpaused draw before the first frame shows; a
	 * negative value keeps the object invisible on every call.
	 */
	public int delayFrames;
	public boolean mirrored;

	public ListNode<DrawObject> link;
	/**
	 * The key an EffectLayer finds the object by.
	 */
	public int id;

	private FontRenderer renderer;

	{
		// Each instance caches the shared FontRenderer when it is constructed.
		renderer = FontRenderer.getInstance();
	}

	/**
	 * EffectPool calls this on every obtain; fields other than these four keep the values from the
	 * object's previous use.
	 */
	public void resetTimers() {
		animMode = 0;
		frameTimer = 0;
		frameStep = 0;
		timeScale = 0;
	}

	public final void setFrames(AtlasRegions atlasRegions, int[][] sourceFrames, int offsetX, int offsetY,
			int overlayType) {
		skin = atlasRegions;
		frames = sourceFrames;
		frameIndex = 0;
		baseX = offsetX;
		baseY = offsetY;
		layerIndex = overlayType;
		useAltFrame = 0;
	}

	/**
	 * A sourceIndex of 99 switches to StatTables.sharedFrames, and any other value keeps the
	 * current table. Unlike setFrames, this sets useAltFrame from enableAltFrame instead of
	 * clearing it.
	 */
	public final void setAltFrames(AtlasRegions altRegions, int alternativeFrame, int sourceIndex, int offsetX,
			int offsetY, int overlayType, int enableAltFrame) {
		skin = altRegions;
		if (sourceIndex == 99) {
			frames = StatTables.sharedFrames;
		}
		frameIndex = 0;
		baseX = offsetX;
		baseY = offsetY;
		layerIndex = overlayType;

		altFrame = alternativeFrame;
		useAltFrame = enableAltFrame;
	}

	public int draw(SpriteBatch batch, int posX, int posY) {
		int frameStatus;

		// Returns 1 without drawing while the delay lasts.
		if (delayFrames != 0) {
			if (delayFrames > 0) {
				if (EffectState.paused == false)
					delayFrames--;
			}
			frameStatus = 1;
		} else {
			int selectedIndex = frames[frameIndex][0];
			int opacityPercent = frames[frameIndex][5];
			int baseWidth = frames[frameIndex][3];
			int heightStat = frames[frameIndex][4];

			// Control codes are not replaced, so loops and holds still work with the alternative
			// frame.
			if (useAltFrame == 1 && selectedIndex > -1) {
				selectedIndex = altFrame;
			}

			// For example, scalePercent 50 on width 80 gives 40; integer division truncates.
			if (scalePercent != 100) {
				baseWidth = (scalePercent * baseWidth) / 100;
			}
			if(hidden)
				heightStat = (scalePercent * heightStat) / 100;

			if (selectedIndex > -1) {
				// A layerIndex of -1 means a sprite draw; any other value selects the number path
				// below, which passes it to the renderer.
				if (layerIndex == -1) {
					// animMode 1 draws exactly like the other branch, then also advances
					// frameTimer by frameStep.
					if (animMode == 1) {
						if (opacityPercent != 100) {
							// The batch color is copied before the alpha change and restored
							// afterwards, so later draws keep their tint.
							Color originalColor = new Color(batch.getColor());
							batch.setColor(1, 1, 1, opacityPercent / 100f);

							if (mirrored == false)
								skin.drawRegionScaled(batch, selectedIndex,
										baseX + posX + frames[frameIndex][1] - MapScroller.scrollX,
										baseY + posY + frames[frameIndex][2],
										baseWidth, heightStat);
							else
								skin.drawRegionFlipped(batch, selectedIndex,
										baseX + posX + frames[frameIndex][1] - MapScroller.scrollX,
										baseY + posY + frames[frameIndex][2],
										baseWidth, heightStat);

							batch.setColor(originalColor);

						} else {
							// Screen x subtracts the map's horizontal scroll, while y uses no
							// scroll, so effects follow the map only horizontally.
							int xOffset = baseX + posX + frames[frameIndex][1] - MapScroller.scrollX;

							if (mirrored == false)
								skin.drawRegionScaled(batch, selectedIndex, xOffset,
										baseY + posY + frames[frameIndex][2],
										baseWidth, heightStat);
							else
								skin.drawRegionFlipped(batch, selectedIndex, xOffset,
										baseY + posY + frames[frameIndex][2],
										baseWidth, heightStat);
						}
						frameTimer += frameStep;
					} else {
						if (opacityPercent != 100) {
							Color originalColor = new Color(batch.getColor());
							batch.setColor(1, 1, 1, opacityPercent / 100f);

							if (mirrored == false)
								skin.drawRegionScaled(batch, selectedIndex,
										baseX + posX + frames[frameIndex][1] - MapScroller.scrollX,
										baseY + posY + frames[frameIndex][2],
										baseWidth, heightStat);
							else
								skin.drawRegionFlipped(batch, selectedIndex,
										baseX + posX + frames[frameIndex][1] - MapScroller.scrollX,
										baseY + posY + frames[frameIndex][2],
										baseWidth, heightStat);

							batch.setColor(originalColor);
						} else {
							if (mirrored == false) {
								skin.drawRegionScaled(batch, selectedIndex,
										baseX + posX + frames[frameIndex][1] - MapScroller.scrollX,
										baseY + posY + frames[frameIndex][2],
										baseWidth, heightStat);
							} else {
								skin.drawRegionFlipped(batch, selectedIndex,
										baseX + posX + frames[frameIndex][1] - MapScroller.scrollX,
										baseY + posY + frames[frameIndex][2],
										baseWidth, heightStat);
							}
						}
					}
				} else {
					if (opacityPercent != 100) {
						Color originalColor = new Color(batch.getColor());
						batch.setColor(1, 1, 1, opacityPercent / 100f);

						// effectType picks one of four renderer calls that differ in their last
						// two arguments; any other value draws nothing, but the frame still
						// advances.
						if (effectType == 0) {

							renderer.drawNumberWithPrefix(batch, skin, effectIdx, layerIndex, -5,
									baseX + posX + frames[frameIndex][1] - MapScroller.scrollX,
									baseY + posY + frames[frameIndex][2],
									frames[frameIndex][3] + yOffset,
									34, -1);
						}
						else if(effectType == -1)
						{
							renderer.drawNumberWithPrefix(batch, skin, effectIdx, layerIndex, -5,
									baseX + posX + frames[frameIndex][1] - MapScroller.scrollX,
									baseY + posY + frames[frameIndex][2],
									frames[frameIndex][3] + yOffset,
									33, -1);
						}
						else if(effectType == 1)
						{
							renderer.drawNumberWithPrefix(batch, skin, effectIdx, layerIndex, -5,
									baseX + posX + frames[frameIndex][1] - MapScroller.scrollX,
									baseY + posY + frames[frameIndex][2],
									frames[frameIndex][3] + yOffset,
									32, angle+180);
						}
						else if(effectType == 2)
						{
							renderer.drawNumberWithPrefix(batch, skin, effectIdx, layerIndex, -5,
										baseX + posX + frames[frameIndex][1] - MapScroller.scrollX,
										baseY + posY + frames[frameIndex][2],
										frames[frameIndex][3] + yOffset,
										34, effectIdx+10);
						}
						batch.setColor(originalColor);
					} else {
						if (effectType == 0) {
							renderer.drawNumberWithPrefix(batch, skin, effectIdx, layerIndex, -5,
									baseX + posX + frames[frameIndex][1] - MapScroller.scrollX,
									baseY + posY + frames[frameIndex][2],
									frames[frameIndex][3] + yOffset,
									34, -1);
						}
						else if(effectType == -1)
						{
							renderer.drawNumberWithPrefix(batch, skin, effectIdx, layerIndex, -5,
									baseX + posX + frames[frameIndex][1] - MapScroller.scrollX,
									baseY + posY + frames[frameIndex][2],
									frames[frameIndex][3] + yOffset,
									33, -1);
						}
						else if(effectType == 1)
						{
							renderer.drawNumberWithPrefix(batch, skin, effectIdx, layerIndex, -5,
									baseX + posX + frames[frameIndex][1] - MapScroller.scrollX,
									baseY + posY + frames[frameIndex][2],
									frames[frameIndex][3] + yOffset,
									32, angle+180);
						}
						else if(effectType == 2)
						{
							renderer.drawNumberWithPrefix(batch, skin, effectIdx, layerIndex, -5,
									baseX + posX + frames[frameIndex][1] - MapScroller.scrollX,
									baseY + posY + frames[frameIndex][2],
									frames[frameIndex][3] + yOffset,
									34, effectIdx+10);
						}
					}
				}
				// Advancing only while unpaused keeps the same row on screen during a pause.
				if(EffectState.paused == false)
					frameIndex++;

				frameStatus = 1;
			} else {
				// frameStatus keeps the negative code even when the recursive call below draws a
				// frame, so -1 and -2 are returned too. Other codes leave frameIndex unchanged and
				// come back on every later call.
				frameStatus = selectedIndex;
				if (selectedIndex == -1) {
					// -1 loops, and row 0 is drawn in this same call.
					frameIndex = 0;
					draw(batch, posX, posY);
				} else if (selectedIndex == -2) {
					// -2 holds: with the code in the last of 10 rows, drawing jumps to row 8,
					// advances onto the code at row 9, and so repeats row 8 on every call.
					frameIndex = frames.length - 2;
					draw(batch, posX, posY);
				}
			}
		}

		return frameStatus;
	}

	/**
	 * After this, setFrames must load a table again before draw, and the number path needs
	 * renderer, which only the initializer sets.
	 */
	public void dispose() {
		skin = null;
		frames = null;
		renderer = null;
	}
}
