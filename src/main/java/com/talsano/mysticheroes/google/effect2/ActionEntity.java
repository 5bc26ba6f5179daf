/*
 * Plays sprite animations from a table of frame sequences: each row of mActionList is one action,
 * and each entry is either a region index in imgSkin or a negative control code. setSkin picks the
 * table and starting row, changeAction switches rows, runAction advances one entry per call and
 * draw shows curAction. A row index of -1 turns playback off.
 */
package com.talsano.mysticheroes.google.effect2;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;

public class ActionEntity extends Entity {

	public static final int NO_ATCION = -1;
	public static final int M_ACTION_FRAME = 20;

	public static final int ENTITY_STATE_DYING = -1;
	public static final int ENTITY_STATE_DEAD = -10;
	public static final int ENTITY_STATE_NORMAL = 10;
	public static final int ENTITY_STATE_DIE_AWAY = 15;
	public static final int ENTITY_STATE_REMOVE = -20;

	public AtlasRegions imgSkin;
	int[][] mActionList;

	public int mActionKind;
	public int imgActionIdx;
	public int curAction = -1;
	public boolean actionActivated;
	int cActionFrame;

	protected String name;

	public final void setSkin(AtlasRegions img, int[][] actList, int index) {
		imgSkin = img;
		mActionList = actList;
		mActionKind = index;
		imgActionIdx = 0;
		actionActivated = true;
		if (mActionKind == -1) {
			actionActivated = false;
		}
	}

	/**
	 * Passing the current index does nothing, so repeated calls don't restart the running action.
	 */
	public final void changeAction(int index) {
		if (index != mActionKind) {
			mActionKind = index;
			imgActionIdx = 0;
			actionActivated = true;
			if (mActionKind == -1) {
				actionActivated = false;
			}
		}
	}

	@Override
	public void draw(SpriteBatch batch, int off_x, int off_y) {
		// A negative curAction draws nothing, for example after a -99 stop or a -44 return.
		if (curAction > -1)
			imgSkin.drawRegion(batch, curAction, off_x, off_y);
	}

	@Override
	public final int runAction(boolean flag) {
		if (actionActivated == true) {
			curAction = mActionList[mActionKind][imgActionIdx];
			imgActionIdx++;
			// Control codes: -99 stops playback. -1 loops to entry 0. -2 steps back two from the
			// already advanced index, so the previous entry repeats on every call. -98 restarts at
			// row 0 and returns -98. -44 rewinds the row and returns -44.
			if (curAction < 0) {
				if (curAction == -99) {
					actionActivated = false;
				} else if (curAction == -1) {
					imgActionIdx = 0;
					curAction = mActionList[mActionKind][imgActionIdx];
				} else if (curAction == -2) {
					imgActionIdx = imgActionIdx - 2;
					curAction = mActionList[mActionKind][imgActionIdx];
				} else if (curAction == -98) {
					imgActionIdx = 0;
					mActionKind = 0;
					curAction = mActionList[mActionKind][imgActionIdx];
					return -98;
				} else if (curAction == -44) {
					imgActionIdx = 0;
					return -44;
				}
				else
				if (curAction < -999) {
					imgActionIdx = 0;
					mActionKind = -curAction - 1000;
					curAction = mActionList[mActionKind][imgActionIdx];
				} else {
					imgActionIdx = (-curAction) - 1;
					curAction = mActionList[mActionKind][imgActionIdx];
				}
			}
		}
		return 1;
	}

	@Override
	public void dispose() {
		imgSkin = null;
		mActionList = null;
	}

	public void drawIGObj(SpriteBatch batch, int off_x, int off_y) {
		draw(batch, off_x, off_y);
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public ActionEntity(String effectName) {
		setName(effectName);
	}
}
