/*
 * Static panel with a dimmed backdrop, a background, a main image and a close button. It is shown
 * and hidden through DialogBase under the default name.
 */
package com.talsano.mysticheroes.google.dialog;

import com.talsano.mysticheroes.google.ui.AnimatedSprite;
import com.talsano.mysticheroes.google.ui.AnimatedSprite3;
import com.talsano.mysticheroes.google.ui.WidgetGroup;

public class PropertyDialog extends DialogBase {

	public PropertyDialog() {
		initImages();
	}

	private void initImages() {
		layer = new WidgetGroup();

		// 투명한 검정색 배경
		AnimatedSprite3 dimBG1 = new AnimatedSprite3(msgBoxImage, 6, 0, 0, 1280, 730, 0);
		layer.addWidget("dimBG1", dimBG1);
		
		AnimatedSprite3 bg = new AnimatedSprite3(msgBoxImage, 5, 640, 365, 34);
		layer.addWidget("bg", bg);

		AnimatedSprite3 propertyMain = new AnimatedSprite3(msgBoxImage, 79, 640, 365, 34);
		layer.addWidget("propertyMain", propertyMain);
		
		
		AnimatedSprite closeButton = new AnimatedSprite(msgBoxImage, 77, 78, 917, 213, 34) {
			@Override
			public void onClick() {
				// Unlike the other dialogs here, this button fires the close listener rather than
				// the confirm listener before hiding.
				if (closeListener != null) {
					closeListener.onClose();
				}
				hide();
			}
		};
		layer.addWidget("close", closeButton);
	}
}
