/*
 * Loads a particle effect by name from the particleEffect/particle folder, taking its images
 * either from that folder or from a given atlas, and sets up a pool of actors that play it.
 * Callers obtain an actor and call draw once per frame to position and render it. release ends an
 * actor early, while draw releases finished actors itself.
 */
package com.talsano.mysticheroes.google.effect2;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.talsano.mysticheroes.google.util.FileUtils;

/**
 * One loaded particle effect plus a pool of actors that play it. delta is replaced by the
 * given delta in init.
 */
public class ParticleEffect2 {
	private ParticleEffectLoader2 effect;
	private ParticleActorPool renderer;
	private float delta = 1/100f;

	public ParticleEffect2(String pName,int initialCapacity, int max,float delta) {
		init(pName,initialCapacity, max,delta);
	}
	public ParticleEffect2(String pName, TextureAtlas atlas, int initialCapacity, int max,float delta) {
		init(pName,atlas,initialCapacity, max,delta);
	}
	public ParticleActorPool.ActorEffect obtain()
	{
		return renderer.obtainEffect();
	}
	
	public void draw(SpriteBatch batch,ParticleActorPool.ActorEffect actor,int gx,int gy) {

		actor.moveTo(gx, gy);
		// The same fixed delta is used on every call, so playback speed follows how often draw
		// runs, not real time.
		actor.render(batch,delta);

		if (actor.isFinished()) {
			actor.release();
		}
	}

	public void release(ParticleActorPool.ActorEffect actor) {
		actor.release();
	}

	public void dispose() {
		effect.dispose();
		renderer.clear();
	}

	/**
	 * The two init paths differ only in where the images come from.
	 */
	private void init(String pName, int initialCapacity, int max,float delta) {

		this.delta = delta;
		effect = new ParticleEffectLoader2();
		effect.loadEffect(FileUtils.resolveFile("particleEffect/particle/"+pName), FileUtils.resolveFile("particleEffect/particle"));
		effect.initEffect();
		renderer = new ParticleActorPool(effect, initialCapacity, max,delta);
				
	}
	private void init(String pName, TextureAtlas atlas,int initialCapacity, int max,float delta) {

		this.delta = delta;
		effect = new ParticleEffectLoader2();
		effect.loadEffect(FileUtils.resolveFile("particleEffect/particle/"+pName), atlas);
		effect.initEffect();
		renderer = new ParticleActorPool(effect, initialCapacity, max,delta);

	}
}
