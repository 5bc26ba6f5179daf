/*
 * Wraps the shared EffectManager singleton in a small Actor, Drawer, whose draw renders the
 * manager into the stage's batch while its enabled flag is set. The atlas constructor preloads and
 * plays the effect package itself and adds the Drawer straight to the stage; the other constructor
 * only creates the Drawer and makes it this entity's actor through setupPanel. disableDrawer stops
 * rendering but leaves the actor in place, and dispose clears and detaches the Drawer before the
 * base cleanup runs.
 */
package com.talsano.mysticheroes.google.ui3;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.talsano.mysticheroes.google.effect2.EffectManager;

public class AnimatedPanel extends UiEntity {
	
	EffectManager panel;
	Drawer drawer;
	
	public class Drawer extends Actor {
		public boolean enabled=true;
	
		EffectManager panel;
		public Drawer(EffectManager panel, float sizeW, float sizeH) {
			this.panel = panel; 
		}
		
		@Override
		public void draw (Batch batch, float parentAlpha) {
			super.draw(batch, parentAlpha);
			// The batch is cast to SpriteBatch, so the stage must draw with a SpriteBatch or this
			// throws ClassCastException.
			if (enabled) panel.render((SpriteBatch)batch);
		}
		
		@Override
		public void act(float delta) {
			super.act(delta);
		}
		
		@Override
		public void clear() {
			super.clear();
		}
	}
	
	public AnimatedPanel(String tag, Stage stage, TextureAtlas atlas, String effectPackage, float sizeW, float sizeH) {
		super(stage, tag);
		panel = EffectManager.getInstance();
		panel.preload(effectPackage, atlas, 1, 8, 0.328f);
		drawer = new Drawer(panel, sizeW, sizeH);
		// The play position is derived from the size arguments: sizeW 200 and sizeH 130 play at
		// (200, 600).
		panel.play(effectPackage, (int)sizeW, (int)(730-sizeH));
		stage.addActor(drawer);
				
	}
	
	public AnimatedPanel(String tag, Stage stage, String effectPackage, float sizeW, float sizeH) {
		super(stage, tag);
		setupPanel(effectPackage, sizeW, sizeH);
	}
	
	public void  setupPanel(String tag, float sizeW, float sizeH) {
		
		panel = EffectManager.getInstance();
		drawer = new Drawer(panel, sizeW, sizeH);
		setActor(drawer);
		setBounds(sizeW, sizeH, drawer.getWidth(), drawer.getHeight());
	}
	
	public void disableDrawer() {
		drawer.enabled = false;
	}
	
	@Override
	public void dispose() {
		drawer.clear();
		drawer.remove();
		super.dispose();
	}
	
	@Override
	public void setPosition(float x, float y) {
		super.setPosition(x, y);
	}
}
