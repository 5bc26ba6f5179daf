/*
 * Singleton libGDX Pool of DrawObjects that keeps at most 120 freed objects. obtain and free are
 * routed through obtainEffect and releaseEffect, so every object handed out has its timers reset.
 */
package com.talsano.mysticheroes.google.effect2;

import com.badlogic.gdx.utils.Pool;

public class EffectPool extends Pool {

	private static EffectPool instance = new EffectPool();

	@Override
	public void free(Object o) {
		releaseEffect((DrawObject) o);
	}

	@Override
	protected Object newObject() {
		return createEffect();
	}

	@Override
	public Object obtain() {
		return obtainEffect();
	}

	protected DrawObject createEffect() {
		return new DrawObject();
	}

	public DrawObject obtainEffect() {
		DrawObject effect = (DrawObject) super.obtain();
		effect.resetTimers();
		return effect;
	}

	public void releaseEffect(DrawObject effect) {
		// Calls super.free directly, because going through free would recurse back here.
		super.free(effect);
	}

	@Override
	public void clear() {
		super.clear();
		System.out.println("# EffectPoolManager # clear()");
	}

	public static EffectPool getInstance() {
		return instance;
	}

	private EffectPool() {
		super(50, 120);
	}
}
