/*
 * Fixed message box with a dimmed backdrop, a background, a text label and a close button. The
 * close button fires the confirm listener, if one is set, and then hides the dialog. The text
 * comes through setMessage, which finds the msgText label added here.
 */
package com.talsano.mysticheroes.google.dialog;

import com.talsano.mysticheroes.google.ui.AnimatedSprite;
import com.talsano.mysticheroes.google.ui.AnimatedSprite3;
import com.talsano.mysticheroes.google.ui.TextLabel;
import com.talsano.mysticheroes.google.ui.WidgetGroup;

public class SimpleMessageDialog extends DialogBase {
	
	public SimpleMessageDialog() {
		layer = new WidgetGroup();
		initImages();
	}
	
	private void initImages() {
		AnimatedSprite3 dimBG = new AnimatedSprite3(msgBoxImage, 6, 0, 0, 1280, 730, 0);
		layer.addWidget("dimBG", dimBG);
		
		AnimatedSprite3 bg = new AnimatedSprite3(msgBoxImage, 120, 640, 365, 34);
		layer.addWidget("bg", bg);
		
		// This uses the same image indices as PropertyDialog's close button, at a different
		// position.
		AnimatedSprite closeButton = new AnimatedSprite(msgBoxImage, 77, 78, 1008, 170, 34) {
			@Override
			public void onClick() {
				if (confirmListener != null) {
					confirmListener.onConfirm();
				}
				hide();
			}
		};
		layer.addWidget("close", closeButton);
		
		// message is null during construction; setMessage puts the text on this label later.
		TextLabel msgText = new TextLabel(message, "font_20", 290, 196, 0);
		layer.addWidget("msgText", msgText);
	}
}
