/*
 * Draws a string through the shared FontRenderer. The glyphs are laid out once into a
 * BitmapFontCache at the origin and drawn each render at base plus offset, with the alignment. An
 * optional shadow cache is drawn first, shifted 2 pixels on each axis. The text, font and colour
 * setters rebuild the caches, so render only draws them. Touch callbacks do nothing beyond the
 * visibility check.
 */
package com.talsano.mysticheroes.google.ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.BitmapFontCache;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.talsano.mysticheroes.google.util.FontRenderer;

/**
 * Label without background frame, drawn with bitmap fonts and an optional shadow.
 * Labels don't react to touch events.
 * 
 */
public class TextLabel extends AbstractWidget implements Drawable2 {
	protected String text;
	private String fontName;
	/**
	 * Measured by the last cache rebuild and passed to drawCache so it can apply the alignment.
	 */
	public int textWidth = 0;
	public int textHeight = 0;
	protected BitmapFontCache textCache;
	protected BitmapFontCache shadowCache;
	protected FontRenderer renderer;
	/**
	 * Opaque white as an RGBA8888 int.
	 */
	protected Color color = new Color(0xffffffff);
	protected Color shadowColor;
	/**
	 * Counts renders; after passing 10,000,000 it wraps back to 100, not 0.
	 */
	public int frameCounter;
	protected boolean visible = true;
	protected boolean shadowEnabled = false;


	public TextLabel(String text, String fontName, int x, int y, int rotation) {
		// Labels built without an id get -1.
		configure(text, fontName, x, y, rotation, -1);
	}

	public TextLabel(String text, String fontName, int x, int y, int rotation, int id) {
		configure(text, fontName, x, y, rotation, id);
	}

	public void setColor(int color) {
		this.color.set(color);
		// Only the text cache is rebuilt; the shadow keeps its own colour.
		rebuildTextCache();
	}

	public void setColor(float r, float g, float b, float a) {
		this.color.set(r, g, b, a);
		rebuildTextCache();
	}
	
	public void setVisible(boolean visible) {
		this.visible = visible;
	}
	
	@Override
	public void onTouchDown(int x, int y) {
		if (!visible) {
			return;
		}
	}

	@Override
	public void onTouchDragged(int x, int y) {
		if (!visible) {
			return;
		}
	}

	@Override
	public void onTouchUp(int x, int y) {
		if (!visible) {
			return;
		}
	}


	@Override
	public void render(SpriteBatch batch) {
		if (!visible) {
			return;
		}
		// Null or empty text draws nothing, and no cache is built for it.
		if (text != null && text.length() > 0) {
			// The shadow goes first so the text lands on top of it.
			if (shadowEnabled && shadowCache != null)
				renderer.drawCache(batch, shadowCache, textWidth, textHeight, boundX + offsetX + 2, boundY + offsetY + 2, alignment);
			renderer.drawCache(batch, textCache, textWidth, textHeight, boundX + offsetX, boundY + offsetY, alignment);
		}
		drawFront(batch);
		frameCounter++;
		if (frameCounter > 10000000) {
			frameCounter = 100;
		}
	}


	@Override
	public void initialize() {
		
	}


	@Override
	public void update() {
		
	}


	@Override
	public void drawFront(SpriteBatch batch) {
		
	}


	@Override
public String getName() {
	return null;
}


	@Override
public void dispose() {
	// After this, the setters that rebuild caches can't run, since they use renderer.
	if (atlas != null) {
		atlas = null;
	}
	renderer = null;
	}
	
	public void setFontName(String name) {
		this.fontName = name;
		rebuildTextCache();
		if (this.shadowEnabled) {
			rebuildShadowCache();
		}
	}
	
	public void setText(String text) {
		this.text = text;
		rebuildTextCache();
		if (this.shadowEnabled) {
			rebuildShadowCache();
		}
	}

	private void rebuildTextCache() {
		// Empty text leaves any older cache in place; render skips empty text, so that cache isn't
		// drawn.
		if (text == null || text.length() <= 0) {
			return;
		}
		if (textCache != null) {
			textCache.clear();
			textCache = null;
		}
		BitmapFont font = renderer.getFont(fontName);
		font.setColor(color);
		// renderer.layout belongs to the singleton renderer, so the width and height are read
		// right after this measurement.
		renderer.layout.setText(font, text);
		textWidth = (int)renderer.layout.width;
		textWidth = (int)renderer.layout.width;
		textHeight = (int)renderer.layout.height;
		textCache = new BitmapFontCache(font);
		textCache.setColor(color);
		// The cache sits at the origin; drawCache applies the position at render time, so moving
		// the label needs no rebuild.
		textCache.setText(text, 0.0f, 0.0f);
	}

	public void setShadow(boolean enabled, int color) {
		shadowEnabled = enabled;
		shadowColor = null;
		// The flag and colour are kept even when disabled; setText and setFontName rebuild the
		// shadow only while it is enabled.
		shadowColor = new Color(color);
		if (enabled) {
			rebuildShadowCache();
		}
	}

	public void setShadow(boolean enabled, float r, float g, float b, float a) {
		shadowEnabled = enabled;
		shadowColor = null;
		shadowColor = new Color(r, g, b, a);
		if (enabled) {
			rebuildShadowCache();
		}
	}

	private void rebuildShadowCache() {
		if (text == null || text.length() <= 0) {
			return;
		}
		if (shadowCache != null) {
			shadowCache.clear();
			shadowCache = null;
		}
		BitmapFont font = renderer.getFont(fontName);
		font.setColor(color);
		renderer.layout.setText(font, text);
		// The shadow rebuild re-measures the same text, so textWidth and textHeight stay
		// consistent.
		textWidth = (int)renderer.layout.width;
		textWidth = (int)renderer.layout.width;
		textHeight = (int)renderer.layout.height;
		shadowCache = new BitmapFontCache(font);
		shadowCache.setColor(shadowColor);
		shadowCache.setText(text, 0.0f, 0.0f);
	}


	private void configure(String text, String fontName, int x, int y, int rotation, int id) {
		// Must be set before rebuildTextCache, which calls renderer.getFont.
		renderer = FontRenderer.getInstance();
		this.setBasePosition(x, y);
		this.setRotation(rotation);
		this.fontName = fontName;
		this.text = text;
		offsetX = 0;
		offsetY = 0;
		this.id = id;
		rebuildTextCache();
	}
	
	/**
	 * Shifts left by width divided by the alignment's low nibble, the same rule hit uses: baseX
	 * 200, text width 80 and low nibble 2 give 160.
	 */
	public int getTextX() {
		int tx = boundX + offsetX;
		BitmapFont font = renderer.fonts.get(fontName);
		renderer.layout.setText(font, text);
		int textWidth = (int)renderer.layout.width;
		int al = alignment & 0x0F;
		if (al != 0) {
			tx = tx - textWidth/al;
		}
		return tx;
	}

}
