/*
 * Keeps one process-wide registry of ParticleEffect2 pools keyed by name, plus a list of running
 * effect instances. A key is registered once through preload, create or getOrCreate. play then
 * takes an instance from that key's pool, positions it and queues it, and render draws, advances
 * and recycles each queued instance. remove and clear dispose registered effects.
 */
package com.talsano.mysticheroes.google.effect2;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.utils.Array;

import java.util.HashMap;

public class EffectManager {
	private static EffectManager instance = new EffectManager();
	private HashMap<String, ParticleEffect2> effects = new HashMap<String, ParticleEffect2>();
	private Array<ParticleActorPool.ActorEffect> activeEffects = new Array<ParticleActorPool.ActorEffect>();

	private EffectManager() {

	}

	public static EffectManager getInstance() {
		return instance;
	}

	public void preload(String key, TextureAtlas atlas, int initialCapacity,
			int max, float delta) {
		if (!effects.containsKey(key)) {
			ParticleEffect2 effect = new ParticleEffect2(key, atlas, initialCapacity, max,
					delta);
			effects.put(key, effect);
		}
	}

	public ParticleEffect2 create(String key, TextureAtlas atlas, int initialCapacity,
			int max, float delta) {
		ParticleEffect2 effect = null;
		// create returns null when the key already exists and leaves the stored effect in place,
		// whereas getOrCreate returns the stored one.
		if (!effects.containsKey(key)) {
			effect = new ParticleEffect2(key, atlas, initialCapacity, max, delta);
			effects.put(key, effect);
		}
		return effect;
	}

	public ParticleEffect2 get(String key) {
		return effects.get(key);
	}

	public ParticleEffect2 getOrCreate(String key, TextureAtlas atlas,
			int initialCapacity, int max, float delta) {
		ParticleEffect2 effect = effects.get(key);
		if (effect == null) {
			effect = create(key, atlas, initialCapacity, max, delta);
		}
		return effect;
	}

	public void play(String key, int x, int y) {
		ParticleEffect2 effect2 = effects.get(key);
		ParticleActorPool.ActorEffect actorEffect = effect2.obtain();
		actorEffect.setPosition(x, y);
		activeEffects.add(actorEffect);
	}

	public void render(SpriteBatch batch) {
		for (int i = 0; i < activeEffects.size; i++) {
			ParticleActorPool.ActorEffect ae = activeEffects.get(i);
			// Each instance is drawn before it is advanced by a fixed 0.01 per call, not by frame
			// time. A completed instance goes back to its pool, and i steps back so the element
			// shifted into this slot is not skipped.
			ae.draw(batch);
			ae.update(0.01f);
			if (ae.isComplete()) {
				ae.free();
				activeEffects.removeIndex(i);
				i--;
			}
		}
	}

	public void remove(String key) {
		if (effects.containsKey(key)) {
			ParticleEffect2 effect = effects.get(key);
			effect.dispose();
		}
		effects.remove(key);
	}

	public void clear() {
		activeEffects.clear();
		for (ParticleEffect2 particleEffect : effects.values()) {
			particleEffect.dispose();
		}
		effects.clear();
	}

}
