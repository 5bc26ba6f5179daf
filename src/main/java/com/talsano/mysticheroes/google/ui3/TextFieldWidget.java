/*
 * Wraps a scene2d TextField as a UI entity. The field starts empty, with centred light-gray text
 * in the given font, and the entity's bounds set its position and size.
 */
package com.talsano.mysticheroes.google.ui3;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.ui.TextField;
import com.badlogic.gdx.utils.Align;

public class TextFieldWidget extends UiEntity {
	private TextField textField;
	
	
	public TextFieldWidget(String name, UiEntity parent, BitmapFont font, float x, float y, float width, float height) {
		super(parent, name);
		setupField(name, font, x, y, width, height);
	}
	
	/**
	 * Builds the style straight from the passed font, so no skin lookup is involved.
	 */
	private void setupField(String name, BitmapFont font, float x, float y, float width, float height) {
		TextField.TextFieldStyle textFieldStyle = new TextField.TextFieldStyle();
		textFieldStyle.font = font;
		textFieldStyle.fontColor = Color.LIGHT_GRAY;
		
		textField = new TextField("", textFieldStyle);
		textField.setAlignment(Align.center);
		setActor(textField);
		setBounds(x, y, width, height);
	}
	
	/**
	 * Replaces the whole content; getText returns the field's current text, including anything the
	 * user typed.
	 */
	public void setText(String text) {
		textField.setText(text);
	}

	public String getText() {
		return textField.getText();
	}

	@Override
	public void dispose() {
		super.dispose();
	}

	@Override
	public void debug() {
		textField.debug();
	}
	

}
