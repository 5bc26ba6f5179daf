/*
 * Keeps one eagerly created libGDX Skin. addAtlas registers an atlas's regions, after which
 * getPatch and getDrawable look them up by region name, and dispose releases the skin.
 */
package com.talsano.mysticheroes.google.ui;

import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;

public class SkinManager {
	private static SkinManager instance = new SkinManager();
	private Skin skin = new Skin();
	public void addAtlas(TextureAtlas atlas) {
		skin.addRegions(atlas);
	}
	public NinePatch getPatch(String name) {
		return skin.getPatch(name); 
	}
	public Drawable getDrawable(String name) {
		return skin.getDrawable(name);
	}
	public void dispose() {
		skin.dispose();
	}
	private SkinManager() {
	}
	public static SkinManager getInstance() {
		return instance;
	}
}
