package com.talsano.mysticheroes.google.effect2;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.talsano.mysticheroes.google.util.FileUtils;

/**
 * One loaded particle effect plus a pool of actors that play it. scale is replaced by scaleXY in
 * init.
 */
public class ParticleEffect2 {
	private ParticleEffectLoader2 effect;
	private ParticleActorPool renderer;
	private float scale = 1/100f;

	public ParticleEffect2(String pName,int width, int height,float scaleXY) {
		init(pName,width, height,scaleXY);
	}
	public ParticleEffect2(String pName, TextureAtlas atlas, int width, int height,float scaleXY) {
		init(pName,atlas,width, height,scaleXY);
	}
	public ParticleActorPool.ActorEffect obtain()
	{
		return renderer.obtainEffect();
	}
	
	/**
	 * A finished actor is released here, so the caller should obtain a new one instead of drawing
	 * it again.
	 */
	public void draw(SpriteBatch batch,ParticleActorPool.ActorEffect actor,int gx,int gy) {

		actor.moveTo(gx, gy);
		actor.render(batch,scale);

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

	private void init(String pName, int width, int height,float scaleXY) {

		scale = scaleXY;
		effect = new ParticleEffectLoader2();
		// Images come from the particle folder. The other init takes them from the given atlas.
		effect.loadEffect(FileUtils.resolveFile("particleEffect/particle/"+pName), FileUtils.resolveFile("particleEffect/particle"));
		effect.initEffect();
		renderer = new ParticleActorPool(effect, width, height,scaleXY);
				
	}
	private void init(String pName, TextureAtlas atlas,int width, int height,float scaleXY) {

		scale = scaleXY;
		effect = new ParticleEffectLoader2();
		effect.loadEffect(FileUtils.resolveFile("particleEffect/particle/"+pName), atlas);
		effect.initEffect();
		renderer = new ParticleActorPool(effect, width, height,scaleXY);

	}
}
