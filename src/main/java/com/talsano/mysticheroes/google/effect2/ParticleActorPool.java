package com.talsano.mysticheroes.google.effect2;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.utils.Pool;

/**
 * Pool of actors that each play a copy of one particle effect. The pool holds initialCapacity
 * actors at first and keeps at most max freed ones; every actor advances by delta per draw.
 */
public class ParticleActorPool extends Pool<ParticleActorPool.ActorEffect> {
	private final ParticleEffect effect;
	private final float delta;

	public ParticleActorPool(ParticleEffect effect, int initialCapacity, int max, float delta) {
		super(initialCapacity, max);
		this.effect = effect;
		this.delta = delta;
	}

	@Override
	protected ActorEffect newObject() {
		ActorEffect actor = new ActorEffect(effect);
		actor.start();
		return actor;
	}

	public ActorEffect obtainEffect() {
		ActorEffect actor = obtain();
		actor.reset();
		return actor;
	}

	/**
	 * One playing copy of the pool's effect. anchor and baseX tell a unit where to place it,
	 * delta is the time step of each draw.
	 */
	public class ActorEffect extends ParticleEffect {
		public int anchor;
		public int baseX;
		public int offsetY;
		public float delta;

		ActorEffect(ParticleEffect effect) {
			super(effect);
			this.delta = ParticleActorPool.this.delta;
		}

		public void moveTo(int x, int y) {
			setPosition(x, y);
		}

		public void render(Batch batch, float delta) {
			draw(batch, delta);
		}

		public boolean isFinished() {
			return isComplete();
		}

		public void release() {
			free();
		}

		public void free() {
			ParticleActorPool.this.free(this);
		}
	}
}
