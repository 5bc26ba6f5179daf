package com.talsano.mysticheroes.google.ui3;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.glutils.ShaderProgram;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;

/**
 * Draws text with the one font shared through FontManager, so each label sets its own scale and
 * color on that shared font before drawing.
 */
public class TextLabel extends UiEntity {
	class LabelActor extends Actor {
		protected BitmapFont font = null;
		protected boolean shadow;
		protected String text;
		protected float scale;
		protected float textX;
		protected float textY;
		protected int flags;
		GlyphLayout layout;
		int unused;
		@Override
		public void draw(Batch batch, float parentAlpha) {
			super.draw(batch, parentAlpha);
			if (shader != null) {
				batch.setShader(shader);
			}
			// The font is shared, so each label reapplies its own scale and color just before
			// drawing.
			font.getData().setScale(scale);
			font.setColor(getColor());
			font.draw(batch, text, textX, textY);
			// Null restores the batch's default shader so later actors are not drawn with the font
			// shader.
			batch.setShader(null);
		}
		
		@Override
		public void act(float delta) {
			super.act(delta);
		}
		
		public void configure(BitmapFont font, String text, float scale, Color color, float x, float y, int flags) {
			this.font = font;
			this.text = text;
			this.textX = x;
			this.textY = y;
			this.scale = scale;
			// The color is kept on this actor and set on the shared font when it draws.
			this.setColor(color);
			this.font.getData().setScale(1f);
			this.layout = new GlyphLayout(this.font, text);
			System.out.println(">>> width="+layout.width + " height="+layout.height);
			// 0x01 centers the text on x, 0x10 right-aligns it to x
			if((flags & 1) != 0) this.textX = x - (layout.width * scale / 2);
			// If both flags are set, this line wins. Example: width 100, scale 2, x 300 gives 200
			// centered and 100 right-aligned.
			if((flags & 0x10) != 0) this.textX = x - (layout.width * scale);
		}
	}
	private ShaderProgram shader;
	private BitmapFont font;
	private LabelActor label;

	public TextLabel(UiEntity parent,String name,String text,Color color,float scale, float x,float y,int flags) {
		super(parent,name);
		init(text,color,scale,x,y,flags);
	}

	public TextLabel(Stage stage,String name,String text,Color color,float scale, float x,float y,int flags) {
		super(stage,name);
		init(text,color,scale,x,y,flags);
	}
	
	public void setShadow(boolean enable) {
		label.shadow = enable;
	}
	
	public void setColor(Color color) {
		label.setColor(color);
	}
	
	/**
	 * The layout is not remeasured, so any alignment offset still comes from the text given at
	 * construction.
	 */
	public void setText(String text) {
		label.text = text;
	}
	
	@Override
	public void setScale(float scale) {
		label.scale = scale;
	}
	
	/**
	 * Sets the drawing point directly, so no alignment offset from the flags is applied.
	 */
	@Override
	public void setPosition(float x,float y) {
		label.textX = x;
		label.textY = y;
	}
	
	private void init(String text,Color color,float scale,float x,float y,int flags) {
		FontManager fm = FontManager.getInstance();
		shader = fm.getFontShader();
		font = fm.getFont();
		label = new LabelActor();
		// Drawing uses textX and textY, not this actor position.
		label.setPosition(100, 100);
		label.configure(font, text, scale, color, x, y, flags);
		setActor(label);
	}
}
