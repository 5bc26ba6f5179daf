package com.talsano.mysticheroes.google.effect;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.talsano.mysticheroes.google.effect2.AtlasRegions;
import com.talsano.mysticheroes.google.effect2.DrawObject;
import com.talsano.mysticheroes.google.effect2.EffectPool;
import com.talsano.mysticheroes.google.util.SortedList;

/**
 * Frame effects drawn as one layer of a unit or the stage. Each effect is a pooled DrawObject kept
 * under an id; remove(id) takes out every effect with that id. An effect whose frames reach an end
 * code below -2 goes back to the pool. The "Behind" forms put the effect before the others, so it
 * is drawn first. loop is -1 at every caller; the frames' own codes decide repeating and ending.
 */
public class EffectLayer {
	public static final int PRIORITY_FRONT = 0;
	public static final int PRIORITY_BEHIND = 100;

	public SortedList<DrawObject> list;
	private EffectPool pool;

	public EffectLayer() {
		this(5);
	}

	public EffectLayer(int capacity) {
		list = new SortedList<DrawObject>(capacity);
		pool = EffectPool.getInstance();
	}

	private DrawObject insert(AtlasRegions sheet, int id, int[][] frames, int offsetX, int offsetY, int priority) {
		DrawObject effect = pool.obtainEffect();
		effect.setFrames(sheet, frames, offsetX, offsetY, DrawObject.NONE);
		effect.id = id;
		effect.mirrored = false;
		effect.hidden = false;
		effect.scalePercent = 100;
		effect.delayFrames = 0;
		effect.yOffset = 0;
		effect.priority = priority;
		effect.link = list.insertSorted(effect, priority == PRIORITY_FRONT ? -1 : priority);
		return effect;
	}

	public void add(AtlasRegions sheet, int id, int[][] frames, int offsetX, int offsetY, int loop) {
		insert(sheet, id, frames, offsetX, offsetY, PRIORITY_FRONT);
	}

	public void addFlipped(AtlasRegions sheet, int id, int[][] frames, int offsetX, int offsetY, int loop, boolean flipped) {
		insert(sheet, id, frames, offsetX, offsetY, PRIORITY_FRONT).mirrored = flipped;
	}

	public void addLoop(AtlasRegions sheet, int id, int[][] frames, int offsetX, int offsetY, int loop, int option) {
		insert(sheet, id, frames, offsetX, offsetY, PRIORITY_FRONT).animMode = option;
	}

	public void addLoopBehind(AtlasRegions sheet, int id, int[][] frames, int offsetX, int offsetY, int loop, int option) {
		insert(sheet, id, frames, offsetX, offsetY, PRIORITY_BEHIND).animMode = option;
	}

	public void addFlippedLoop(AtlasRegions sheet, int id, int[][] frames, int offsetX, int offsetY, int loop, boolean flipped,
			int option) {
		DrawObject effect = insert(sheet, id, frames, offsetX, offsetY, PRIORITY_FRONT);
		effect.mirrored = flipped;
		effect.animMode = option;
	}

	/**
	 * The effect shows region effectIndex on the frames of group (99 takes StatTables.sharedFrames).
	 */
	public void addById(AtlasRegions sheet, int id, int effectIndex, int group, int offsetX, int offsetY, int loop, int option) {
		DrawObject effect = insert(sheet, id, null, offsetX, offsetY, PRIORITY_FRONT);
		effect.setAltFrames(sheet, effectIndex, group, offsetX, offsetY, DrawObject.NONE, 1);
		effect.animMode = option;
	}

	/**
	 * size is the width percent of the frames, and nothing shows for the first delay draws.
	 */
	public void addDelayedLoop(AtlasRegions sheet, int id, int[][] frames, int offsetX, int offsetY, int loop, int size, int delay) {
		DrawObject effect = insert(sheet, id, frames, offsetX, offsetY, PRIORITY_FRONT);
		effect.scalePercent = size;
		effect.delayFrames = delay;
	}

	public void addDelayedLoopBehind(AtlasRegions sheet, int id, int[][] frames, int offsetX, int offsetY, int loop, int size,
			int delay) {
		DrawObject effect = insert(sheet, id, frames, offsetX, offsetY, PRIORITY_BEHIND);
		effect.scalePercent = size;
		effect.delayFrames = delay;
	}

	/**
	 * Starts after delay draws, at scale percent of the frame width; depth is added to the
	 * renderer's y. scaleX and scaleY are not read.
	 */
	public void addScaled(AtlasRegions sheet, int id, int[][] frames, int offsetX, int offsetY, int loop, int delay, int depth,
			int scale, int scaleX, int scaleY) {
		DrawObject effect = insert(sheet, id, frames, offsetX, offsetY, PRIORITY_FRONT);
		effect.delayFrames = delay;
		effect.yOffset = depth;
		effect.scalePercent = scale;
	}

	public void addScaledBehind(AtlasRegions sheet, int id, int[][] frames, int offsetX, int offsetY, int loop, int delay,
			int depth, int scale, int scaleX, int scaleY) {
		DrawObject effect = insert(sheet, id, frames, offsetX, offsetY, PRIORITY_BEHIND);
		effect.delayFrames = delay;
		effect.yOffset = depth;
		effect.scalePercent = scale;
	}

	public void addFlippedScaled(AtlasRegions sheet, int id, int[][] frames, int offsetX, int offsetY, int loop, boolean flipped,
			int delay, int depth, int scale, int scaleX, int scaleY) {
		DrawObject effect = insert(sheet, id, frames, offsetX, offsetY, PRIORITY_FRONT);
		effect.mirrored = flipped;
		effect.delayFrames = delay;
		effect.yOffset = depth;
		effect.scalePercent = scale;
	}

	private void release(DrawObject effect) {
		list.removeNode(effect.link);
		effect.link = null;
		pool.releaseEffect(effect);
	}

	/**
	 * Removes every effect kept under id.
	 */
	public void remove(int id) {
		list.resetCursor();
		while (list.hasNext()) {
			DrawObject effect = list.next();
			if (effect.id == id) {
				release(effect);
			}
		}
	}

	public boolean contains(int id) {
		list.resetCursor();
		while (list.hasNext()) {
			if (list.next().id == id) {
				return true;
			}
		}
		return false;
	}

	public int size() {
		return list.size();
	}

	/**
	 * Draws every effect at x, y and drops the ones whose frames have ended.
	 */
	public void draw(SpriteBatch batch, int x, int y) {
		list.resetCursor();
		while (list.hasNext()) {
			DrawObject effect = list.next();
			if (effect.draw(batch, x, y) < -2) {
				release(effect);
			}
		}
	}

	public void clear() {
		list.resetCursor();
		while (list.hasNext()) {
			release(list.next());
		}
	}

	public void dispose() {
		clear();
	}
}
