/*
 * A singleton created eagerly, so the first use of the class compiles the font shader and loads a
 * single bitmap font; getters then hand both out. If the shader fails to compile, the shader stays
 * null while the font still loads, so callers such as TextLabel check for null before setting it
 * on the batch.
 */
package com.talsano.mysticheroes.google.ui3;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.glutils.ShaderProgram;
import com.talsano.mysticheroes.google.util.FileUtils;

public class FontManager {
	private static FontManager INSTANCE = new FontManager();
	
	ShaderProgram fontShader;
	BitmapFont font;
	
	private void loadFonts() {
		// The local shadows the field, which receives the program only once compilation is
		// confirmed.
		ShaderProgram fontShader = new ShaderProgram(
				FileUtils.resolveFile("font/font.vert"),
				FileUtils.resolveFile("font/font.frag"));
		if (!fontShader.isCompiled()) {
			Gdx.app.error("fontShader", "compilation failed:\n"
					+ fontShader.getLog());
			this.fontShader = null;
		} else {
			Gdx.app.error("fontShader", "compilation OK:\n"
					+ fontShader.getLog());
			this.fontShader = fontShader;
		}
		
		
		
		// true requests mipmaps, which the MipMapLinearNearest minification filter on the next
		// line needs.
		Texture texture = new Texture(FileUtils.resolveFile("font/NGodo.png"), true);
		texture.setFilter(Texture.TextureFilter.MipMapLinearNearest, Texture.TextureFilter.Linear);
		BitmapFont mFont = new BitmapFont(FileUtils.resolveFile("font/NGodo.fnt"), 
				new TextureRegion(texture), false);
		
		this.font = mFont;
	}
	
	public ShaderProgram getFontShader() {
		return this.fontShader;
	}
	
	public BitmapFont getFont() {
		return this.font;
	}
	
	private FontManager() {
		loadFonts();
	}

	public static FontManager getInstance() {
		return INSTANCE;
	}

	
}
