/*
 * Plays one animation from actionList, where each row is a frame: column 0 holds a region index or
 * negative control code, 1 an x offset, 3 and 4 the drawn size, 5 the opacity percent, and 6 a
 * hold count for codes -98 and -97. advanceFrame steps through the rows, runAction does nothing,
 * and draw shows curAction with the offset and size of drawRow; column 2 is not read.
 */
package com.talsano.mysticheroes.google.effect2;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

public class FrameAnimator extends Entity {
	public static final int NO_ACTION = -1;
	public static final int M_ACTION_FRAME = 20;

	public static final int ENTITY_STATE_DYING = -1;
	public static final int ENTITY_STATE_DEAD = -10;
	public static final int ENTITY_STATE_NORMAL = 10;
	public AtlasRegions imgSkin;
	int[][] actionList;

	public int actionKind;
	int frameIdx;
	// Row whose offset, size and opacity belong to curAction.
	private int drawRow;
	public int curAction = -1;
	boolean activated;
	private int repeatCount;
	private int overrideKind;
	private int repeatMode;

	public final void setSkin(AtlasRegions img, int[][] actList, int index, int overrideKind) {
		this.overrideKind = overrideKind;
		imgSkin = img;
		actionList = actList;
		actionKind = index;
		frameIdx = 0;
		drawRow = 0;
		activated = true;
		repeatCount = -1;
		if (actionKind == -1) {
			activated = false;
		}
	}

	@Override
	public void draw(SpriteBatch batch, int delta_x, int delta_y) {

		int move_x = actionList[drawRow][1];
		int sx = actionList[drawRow][3];

		int sy = actionList[drawRow][4];
		float alpha = actionList[drawRow][5] / 100f;

		if (curAction > -1) {
			Color color = new Color(batch.getColor());
			batch.setColor(1, 1, 1, alpha);

			int cAction = curAction;
			// An overrideKind other than -1 is drawn in place of every frame's region, while
			// offset, size and opacity still come from the row.
			if (this.overrideKind != -1) {
				cAction = this.overrideKind;
			}
			imgSkin.drawRegionScaled(batch, cAction, delta_x + move_x, delta_y, sx, sy);
			batch.setColor(color);
		}
	}

	// Advances to the next frame; returns -99 once the animation has finished.
	public final int advanceFrame() {
		if (activated == true) {
			curAction = actionList[frameIdx][0];
			if (curAction > -1) {
				drawRow = frameIdx;
			}
			if (repeatCount == -1) {
				frameIdx++;
				if (curAction < 0) {
					if (curAction == -99) {
						activated = false;
						return -99;
					} else if (curAction == -1) {
						frameIdx = 0;
					} else if (curAction == -98) {
						// -98 holds the second-to-last row for the count in column 6, then stops.
						// With a count of 4, the call that jumps shows that row, two more calls
						// keep it, and the next call returns -99.
						int tmp = actionList.length;
						repeatCount = actionList[frameIdx-1][6];
						repeatMode = 0;

						frameIdx = tmp - 2;
						curAction = actionList[frameIdx][0];
						drawRow = frameIdx;
					}
					else if(curAction == -97)
					{
						// -97 holds the row after the code. For example, a count of 3 keeps that
						// row current for three calls, after which stepping resumes with the row
						// that follows it.
						repeatCount = actionList[frameIdx-1][6];
						repeatMode = 1;
						curAction = actionList[frameIdx][0];
						drawRow = frameIdx;
					}
				}
			} else {
				repeatCount--;
					// Counts of 0 or 1 pass 1 without matching, so such a hold never ends.
					if(repeatCount == 1) {
						if (repeatMode == 0) {
							activated = false;
							return -99;
						} else if (repeatMode == 1) {
							repeatCount = -1;
							frameIdx++;
						}
					}
			}
		}
		return 1;
	}

	@Override
	public int runAction(boolean flag) {
		return 0;
	}

	@Override
	public void dispose() {
		imgSkin = null;
		actionList = null;
	}
}
