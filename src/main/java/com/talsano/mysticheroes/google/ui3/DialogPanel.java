/*
 * Wraps a scene2d Dialog whose preferred size comes from the panel's width and height fields, and
 * lets callers add buttons, labels and images before showing it on a given stage. The constructors
 * store size and padding before building the dialog, and the dialog's overridden size methods read
 * those fields each time it lays out.
 */
package com.talsano.mysticheroes.google.ui3;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Dialog;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Window;
import com.talsano.mysticheroes.google.achievement2.FontManager;

public class DialogPanel extends UiEntity {
	private Dialog dialog;
	private int padding = 0;

	private void buildDialog(String title, String styleName) {
		Window.WindowStyle dialogStyle = new Window.WindowStyle();
		// Background and title font are looked up by name in the shared skin and font managers;
		// the dialog itself is created with an empty title.
		dialogStyle.background = SkinManager.getInstance().getSkin("Atlas_Common").getDrawable("bg_Base_Popup02");

		dialogStyle.titleFont = FontManager.getFont("font_18").font;
		dialogStyle.titleFontColor = Color.BLACK;

		dialog = new Dialog("", dialogStyle) {
			@Override
			public float getPrefWidth() {
				return DialogPanel.this.width;
			}

			@Override
			public float getPrefHeight() {
				return DialogPanel.this.height;
			}
		};
	}

	public void addButton(TextButtonWidget buttonWidget) {
		// Dialog.button returns the dialog itself, so pad sets the padding of the whole dialog
		// table, not of the button's cell.
		dialog.button((Button) buttonWidget.getActor()).pad(padding);
	}

	public void addOptionButton(SoundButton buttonWidget) {
		dialog.button((Button) buttonWidget.getActor()).pad(padding);
	}

	public void addLabel(LabelActor labelWidget) {
		dialog.text((Label) labelWidget.getActor());
	}

	public void addImage(SkinImage imageWidget) {
		// Added straight onto the dialog rather than its content table, so the image keeps its own
		// position and is not laid out.
		dialog.addActor(imageWidget.getActor());
	}

	public DialogPanel(Stage stage, String fileName, String title, String styleName, int width, int height, int padding) {
		super(stage, fileName);
		this.width = width;
		this.height = height;
		this.padding = padding;
		buildDialog(title, styleName);

	}

	public DialogPanel(UiEntity parent, String fileName, String title, String styleName, int width, int height, int padding) {
		super(parent, fileName);
		this.width = width;
		this.height = height;
		this.padding = padding;
		buildDialog(title, styleName);
	}

	public void show(Stage stage) {
		Color color = dialog.getColor();
		// Alpha is zeroed before Dialog.show, which fades the dialog in.
		color.a = 0f;
		dialog.setColor(color);
		dialog.show(stage);
	}

	@Override
	public void dispose() {
		// Detaches this entity's actor, and the parent's actor when the parent is a plain
		// UiContainer, before the base dispose drops the references.
		this.RemoveParents();
		super.dispose();
	}
}
