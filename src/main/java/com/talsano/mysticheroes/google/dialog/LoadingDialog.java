/*
 * Shows an animated loading sprite from the message-box atlas under the key dialogSimpleLoading,
 * starting the animation on show and resetting it on hide.
 */
package com.talsano.mysticheroes.google.dialog;

import com.talsano.mysticheroes.google.ui.AnimatedSprite2;
import com.talsano.mysticheroes.google.ui.WidgetGroup;

public class LoadingDialog extends DialogBase {
	
	
	public LoadingDialog() {
		name = "dialogSimpleLoading";
		
		layer = new WidgetGroup();
		initImages();
	}
	
	private void initImages() {
		AnimatedSprite2 loading = new AnimatedSprite2(msgBoxImage, 12, 19, 4, true, 640, 365);
		layer.addWidget("loading", loading);
	}
	
	@Override
	public void show() {
		((AnimatedSprite2)layer.getWidget("loading")).start();
		super.show();
	}
	
	@Override
	public void hide() {
		((AnimatedSprite2)layer.getWidget("loading")).reset();
		super.hide();
	}
}
