package com.talsano.mysticheroes.google.effect2;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;

/**
 * The particle effect template that ParticleEffect2 loads once and ParticleActorPool copies for
 * each actor.
 */
public class ParticleEffectLoader2 extends ParticleEffect {

	/**
	 * Images are read from the files in imagesDir.
	 */
	public void loadEffect(FileHandle effectFile, FileHandle imagesDir) {
		load(effectFile, imagesDir);
	}

	/**
	 * Images are taken from the regions of atlas.
	 */
	public void loadEffect(FileHandle effectFile, TextureAtlas atlas) {
		load(effectFile, atlas);
	}

	public void initEffect() {
		start();
	}
}
