/*
 * Wraps a scene2d TextButton as a UI entity, building its style from drawables in a named skin and
 * a scaled font from FontManager. Each constructor resolves the skins, then hands off to
 * buildButton or buildColoredButton. These create the button, attach the caller's listener and a
 * click-sound listener, place it, and can disable touch at the start. The pressed flag is read by
 * the button's overridden draw, which uses a pressed shader while it is set; disable and enable
 * toggle it together with touchability. The later setters act on the stored button, so a
 * constructor must have run.
 */
package com.talsano.mysticheroes.google.ui3;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton.TextButtonStyle;
import com.badlogic.gdx.utils.Align;
import com.talsano.mysticheroes.google.achievement2.FontManager;
import com.talsano.mysticheroes.google.achievement2.ScaledFont;
import com.talsano.mysticheroes.google.audio.SoundManager;

public class TextButtonWidget extends UiEntity {
	
	/**
	 * Sound listener from createClickListener, kept so removeClickListener can detach it.
	 */
	InputListener clickListener;
	
	private TextButton button;
	
	/**
	 * Read by the button's draw on every frame; while true the button renders with
	 * ShaderHolder.pressedShader.
	 */
	boolean pressed = false;

    /**
     * Resolved from the fontSkin name by the constructors, while font lookups themselves go
     * through FontManager.
     */
    private Skin fontSkin;

	public TextButtonWidget(String text, String actorName, UiEntity parent, String skin, String fontSkin, String upButtonDrawable, String downButtonDrawable, String font, Color fontColor,
			float x, float y, EventListener listener) {
		
		// Reuses the up drawable as the disabled drawable and starts enabled.
		this(text, actorName, parent, skin, fontSkin, upButtonDrawable, downButtonDrawable, upButtonDrawable, font, fontColor, x, y, false, listener);
	}
	
	public TextButtonWidget(String text, String actorName, UiEntity parent, String skin, String fontSkin, String upButtonDrawable, String downButtonDrawable, String disabledButtonDrawable, String font, 
			Color fontColor, float x, float y, EventListener listener) {
		super(parent, actorName);
		// defaultSkin belongs to the base class, and every drawable name passed on is looked up in
		// it.
		defaultSkin = SkinManager.getInstance().getSkin(skin);
        this.fontSkin = SkinManager.getInstance().getSkin(fontSkin);
		
		buildColoredButton(text, actorName, upButtonDrawable, downButtonDrawable, disabledButtonDrawable, font, fontColor, fontColor, x, y, 0, 0, 0, 0, false, listener);
	}
	
	public TextButtonWidget(String text, String actorName, UiEntity parent, String skin, String fontSkin, String upButtonDrawable, String downButtonDrawable, String disabledButtonDrawable, String font, 
			Color fontColor, float x, float y, boolean startDisabled, EventListener listener) {
		super(parent, actorName);
		defaultSkin = SkinManager.getInstance().getSkin(skin);
        this.fontSkin = SkinManager.getInstance().getSkin(fontSkin);
		
		buildColoredButton(text, actorName, upButtonDrawable, downButtonDrawable, disabledButtonDrawable, font, fontColor, fontColor, x, y, 0, 0, 0, 0, startDisabled, listener);
	}
	
	public TextButtonWidget(String text, String actorName, UiEntity parent, String skin, String fontSkin, String upButtonDrawable, String downButtonDrawable, String disabledButtonDrawable, String font, float x, float y,
			boolean startDisabled, EventListener listener) {
		super(parent, actorName);
		defaultSkin = SkinManager.getInstance().getSkin(skin);
        this.fontSkin = SkinManager.getInstance().getSkin(fontSkin);
		
		// Null colours leave the style's font colours at their defaults.
		buildColoredButton(text, actorName, upButtonDrawable, downButtonDrawable, disabledButtonDrawable, font, null, null, x, y, 0, 0, 0, 0, startDisabled, listener);
	}
	
	public TextButtonWidget(String text, String actorName, UiEntity parent, String skin, String fontSkin, String upButtonDrawable, String downButtonDrawable, String disabledButtonDrawable, String font, float x, float y, float width, float height,
			boolean startDisabled, int align, EventListener listener) {
		super(parent, actorName);
		defaultSkin = SkinManager.getInstance().getSkin(skin);
        this.fontSkin = SkinManager.getInstance().getSkin(fontSkin);
		
		// Routes through buildButton, which places the button by the given alignment and sets no
		// font colours.
		buildButton(text, actorName, upButtonDrawable, downButtonDrawable, disabledButtonDrawable, font, x, y, width, height, startDisabled, align, listener);
	}
	
	public TextButtonWidget(String text, String actorName, UiEntity parent, String skin, String fontSkin, String upButtonDrawable, String downButtonDrawable, String disabledButtonDrawable, String font, float x, float y, float width, float height,
			boolean startDisabled, EventListener listener) {
		super(parent, actorName);
		defaultSkin = SkinManager.getInstance().getSkin(skin);
        this.fontSkin = SkinManager.getInstance().getSkin(fontSkin);

		buildColoredButton(text, actorName, upButtonDrawable, downButtonDrawable, disabledButtonDrawable, font, null, null, x, y, width, height, 0, 0, startDisabled, listener);
	}
	
	public TextButtonWidget(String text, String actorName, UiEntity parent, String skin, String fontSkin, String upButtonDrawable, String downButtonDrawable, String disabledButtonDrawable, String font, Color fontColor,
			float x, float y, float width, float height, EventListener listener) {
		// Uses the same colour for normal and pressed text, with no padding, and starts enabled.
		this(text, actorName, parent, skin, fontSkin, upButtonDrawable, downButtonDrawable, disabledButtonDrawable, font, fontColor, fontColor, x, y, width, height, 0, 0, false, listener);
	}
	
	public TextButtonWidget(String text, String actorName, UiEntity parent, String skin, String fontSkin, String upButtonDrawable, String downButtonDrawable, String disabledButtonDrawable, String font, Color fontColor, Color downFontColor,
			float x, float y, float width, float height, float paddingLeft, float paddingTop, boolean startDisabled, EventListener listener) {
		super(parent, actorName);
		defaultSkin = SkinManager.getInstance().getSkin(skin);
        this.fontSkin = SkinManager.getInstance().getSkin(fontSkin);
		
		buildColoredButton(text, actorName, upButtonDrawable, downButtonDrawable, disabledButtonDrawable, font, fontColor, downFontColor, x, y, width, height, paddingLeft, paddingTop, startDisabled, listener);
	}
	
	public TextButtonWidget(String text, String actorName, Stage stage, String skin, String fontSkin, String upButtonDrawable, String downButtonDrawable, String disabledButtonDrawable, String font, 
			float x, float y, boolean startDisabled, EventListener listener) {
		super(stage, actorName);
		defaultSkin = SkinManager.getInstance().getSkin(skin);
        this.fontSkin = SkinManager.getInstance().getSkin(fontSkin);
		
		buildColoredButton(text, actorName, downButtonDrawable, disabledButtonDrawable, font, upButtonDrawable, null, null, x, y, 0, 0, 0, 0, startDisabled, listener);
	}
	
	public TextButtonWidget(String text, String actorName, Stage stage, String skin, String fontSkin, String upButtonDrawable, String downButtonDrawable, String disabledButtonDrawable, String font, Color fontColor,
			Color downFontColor, float x, float y, float width, float height, float paddingLeft, float paddingTop, boolean startDisabled, EventListener listener) {
		// Supplies Align.center as the align argument.
		this(text, actorName, stage, skin, fontSkin, upButtonDrawable, downButtonDrawable, disabledButtonDrawable, font, fontColor, downFontColor, x, y, width, height, paddingLeft, paddingTop, startDisabled, Align.center, listener);
	}
	
	public TextButtonWidget(String text, String actorName, Stage stage, String skin, String fontSkin, String upButtonDrawable, String downButtonDrawable, String disabledButtonDrawable, String font, Color fontColor,
			Color downFontColor, float x, float y, float width, float height, float paddingLeft, float paddingTop, boolean startDisabled, int align, EventListener listener) {
		super(stage, actorName);
		defaultSkin = SkinManager.getInstance().getSkin(skin);
        this.fontSkin = SkinManager.getInstance().getSkin(fontSkin);
		
		buildColoredButton(text, actorName, downButtonDrawable, disabledButtonDrawable, font, upButtonDrawable, fontColor, downFontColor, x, y, width, height, paddingLeft, paddingTop, startDisabled, listener);
	}
	
	private void buildButton(String text, String actorName, String upButtonDrawable, String downButtonDrawable, String disabledButtonDrawable, String font, float x, float y, float width, float height,
			boolean startDisabled, int align, EventListener listener) {
		TextButtonStyle buttonStyle = new TextButtonStyle();
		// Each drawable lookup runs against defaultSkin, so it must be assigned first, which the
		// constructors do before calling this method.
		buttonStyle.up = defaultSkin.getDrawable(upButtonDrawable);
		buttonStyle.down = defaultSkin.getDrawable(downButtonDrawable);
		buttonStyle.disabled = defaultSkin.getDrawable(disabledButtonDrawable);
		// The font object comes from FontManager, so its size is applied through the label's font
		// scale rather than by changing the font.
		ScaledFont scaledFont = FontManager.getFont(font);
		buttonStyle.font = scaledFont.font;
		
		pressed = false;
		button = new TextButton(text, buttonStyle) {
			@Override
			public void draw(Batch batch, float parentAlpha) {
				// The pressed shader applies only to this button's draw. The batch colour is
				// copied before super.draw and restored after it, and the shader is reset to the
				// batch default, so neither the tint nor the shader carries over to actors drawn
				// later.
				if (pressed) {
					batch.setShader(ShaderHolder.pressedShader);
				}
				Color holder = batch.getColor().cpy();
				super.draw(batch, parentAlpha);
				batch.setColor(holder);
				batch.setShader(null);
			}
		};
		button.getLabel().setFontScale(scaledFont.scale);
		setActor(button);
		// Placement uses the entity's aligned setPosition; the size is then applied directly to
		// the button.
		setPosition(x, y, align);
		button.setSize(width, height);
		button.setName(actorName);
		// The caller's listener is added before the sound listener, so it is notified first for
		// each event.
		if (listener != null) {
			button.addListener(listener);
		}
		clickListener = createClickListener();
		button.addListener(clickListener);
		
		// Turns off touch on the TextButton itself. pressed stays false, so the button keeps its
		// normal look while ignoring input.
		if(startDisabled) {
			disableTouch();
		}
	}
	
	private void buildColoredButton(String text, String actorName, String upButtonDrawable, String downButtonDrawable, String disabledButtonDrawable, String font, Color fontColor, Color downFontColor,
			float x, float y, float width, float height, float paddingLeft, float paddingTop, boolean startDisabled, EventListener listener) {
		TextButtonStyle buttonStyle = new TextButtonStyle();
		buttonStyle.up = defaultSkin.getDrawable(upButtonDrawable);
		buttonStyle.down = defaultSkin.getDrawable(downButtonDrawable);
		buttonStyle.disabled = defaultSkin.getDrawable(disabledButtonDrawable);
		ScaledFont scaledFont = FontManager.getFont(font);
		
		buttonStyle.font = scaledFont.font;
		
		// A null colour keeps TextButtonStyle's own default instead of overwriting it.
		if(fontColor != null) {
			buttonStyle.fontColor = fontColor;
		}
		if(downFontColor != null) {
			buttonStyle.downFontColor = downFontColor;
		}
		
		pressed = false;
		button = new TextButton(text, buttonStyle) {
			@Override
			public void draw(Batch batch, float parentAlpha) {
				if (pressed) {
					batch.setShader(ShaderHolder.pressedShader);
				}
				Color holder = batch.getColor().cpy();
				super.draw(batch, parentAlpha);
				batch.setColor(holder);
				batch.setShader(null);
			}
		};
		
		// Zero means no padding. A non-zero top padding also aligns the button's content to the
		// top, and a non-zero left padding aligns it to the left.
		if(paddingTop != 0) {
			button.top().padTop(paddingTop);
		}
		if(paddingLeft != 0) {
			button.left().padLeft(paddingLeft);
		}
		
		button.getLabel().setFontScale(scaledFont.scale);
		setActor(button);
		// Both sizes must be positive to take effect. With width 200 and height 0 only the
		// position is set, and the button keeps its own size.
		if(width > 0 && height > 0) {
			setBounds(x, y, width, height);
		} else {
		setPosition(x, y);
		}
		button.setName(actorName);
		if (listener != null) {
			button.addListener(listener);
		}
		clickListener = createClickListener();
		button.addListener(clickListener);
		
		if(startDisabled) {
			disableTouch();
		}
	}

	/**
	 * Changes only the shader state used in draw; touchability is left as it is.
	 */
	public void setPressed(boolean pressed) {
		this.pressed = pressed;
	}
    /**
     * Acts through the entity's setTouchable, unlike disableTouch, which sets the TextButton
     * directly; it also turns on the pressed shader.
     */
    public void disable() {
    	setPressed(true);
    	setTouchable(Touchable.disabled);
    }
    
    public void enable() {
    	setPressed(false);
    	setTouchable(Touchable.enabled);
    }
    
    /**
     * top() aligns the button's content to the top before padding, so calling this also changes
     * the alignment.
     */
    public void setTopPadding(int padding) {
    	button.top().padTop(padding);
    }
    public void setLeftPadding(int padding) {
    	button.left().padLeft(padding);
    }

	@Override
	public void debug() {
		button.debug();
	}

	/**
	 * Changes the colour on this button's own style object, since each build and applyStyle
	 * creates a new style.
	 */
	public void setFontColor(Color color) {
		button.getStyle().fontColor = color;
	}

	public void enableTouch() {
		button.setTouchable(Touchable.enabled);
	}

    public void disableTouch() {
    	button.setTouchable(Touchable.disabled);
    }
    
    public void setBackground(String skin, String drawable) {
    	button.setBackground(SkinManager.getInstance().getSkin(skin).getDrawable(drawable));
    }

    public void setText(String text) {
    	button.setText(text);
    }
	
	@Override
	public void dispose() {
		super.dispose();
	}

	/**
	 * Switches the TextButton's disabled state, which selects the disabled drawable; the pressed
	 * flag and touchability are not changed.
	 */
	public void setDisabled(boolean isDisabled) {
		button.setDisabled(isDisabled);
	}

	InputListener createClickListener() {
		return new InputListener () {
			@Override
			public boolean touchDown (InputEvent event, float x, float y, int pointer, int button) {
				SoundManager.getInstance().playTrack("ui/button_click.mp3");
				System.out.println("Click Sound");
				return true;
			}
			@Override
			public void touchUp (InputEvent event, float x, float y, int pointer, int button) {
			}
		};
	}
	
	/**
	 * Removes only the sound listener; the caller's listener stays attached.
	 */
	public void removeClickListener() {
		TextButtonWidget.this.button.removeListener(clickListener);
	}

	public String getText() {
		// Copies the button's current text into a new String.
		return button.getText().toString();
	}

	public Label getLabel() {
		return button.getLabel();
	}

	/**
	 * Builds a fresh style with no font colours, so colours set at construction or through
	 * setFontColor are not carried over.
	 */
	public void applyStyle(String upButtonDrawable, String downButtonDrawable, String disabledButtonDrawable, String font) {
		TextButtonStyle buttonStyle = new TextButtonStyle();
		buttonStyle.up = defaultSkin.getDrawable(upButtonDrawable);
		buttonStyle.down = defaultSkin.getDrawable(downButtonDrawable);
		buttonStyle.disabled = defaultSkin.getDrawable(disabledButtonDrawable);
		ScaledFont scaledFont = FontManager.getFont(font);
		buttonStyle.font = scaledFont.font;
		button.setStyle(buttonStyle);
		button.getLabel().setFontScale(scaledFont.scale);
	}

	/**
	 * Float overload of setTopPadding; like the int version, it also aligns the content to the
	 * top.
	 */
	public void setTopPadding(float padding) {
		button.top().padTop(padding);
	}


}
