/*
 * Pop-up message box with a dimmed backdrop, a background that pops in, a text label and an OK
 * button. Each show hides the text and stops the button until the background's pop animation ends,
 * then reveals both. Pressing OK fires the confirm listener, if one is set, and then hides the
 * dialog.
 */
package com.talsano.mysticheroes.google.dialog;

import com.talsano.mysticheroes.google.ui.AnimatedSprite;
import com.talsano.mysticheroes.google.ui.AnimatedSprite3;
import com.talsano.mysticheroes.google.ui.AnimationListener;
import com.talsano.mysticheroes.google.ui.PopSprite;
import com.talsano.mysticheroes.google.ui.TextLabel;
import com.talsano.mysticheroes.google.ui.WidgetGroup;

public class MessageDialog extends DialogBase{
	
	public MessageDialog() {
		initImages();
	}
	
	private void initImages() {
		layer = new WidgetGroup();
		
		// 투명한 검정색 배경
		AnimatedSprite3 dimBG = new AnimatedSprite3(msgBoxImage, 6, 0, 0, 1280, 730, 0);
		layer.addWidget("dimBG", dimBG);
		
		PopSprite bg = new PopSprite(msgBoxImage, 0, 640, 365, 34);
		layer.addWidget("bg", bg);
		
		AnimatedSprite okButton = new AnimatedSprite(msgBoxImage, 8, 9, 640, 435, 34) {
			@Override
			public void onClick() {
				if (confirmListener != null) {
					confirmListener.onConfirm();
				}
				hide();
			}
		};
		layer.addWidget("ok", okButton);
		
		TextLabel msgText = new TextLabel(message, "font_20", 640, 310, 34);
		layer.addWidget("msgText", msgText);
	}
	
	@Override
	public void show() {
		TextLabel msgText = (TextLabel)layer.getWidget("msgText");
		AnimatedSprite okButton = (AnimatedSprite)layer.getWidget("ok");
		
		msgText.setVisible(false);
		okButton.setAnimating(false);
		
		PopSprite bg = (PopSprite)layer.getWidget("bg");
		// A new listener is set on every show, so the reveal always belongs to the current pop.
		bg.setListener(new AnimationListener() {
			
			@Override
			public void onStart() {
			}
			
			@Override
			public void onEnd() {
				msgText.setVisible(true);
				okButton.setAnimating(true);
			}
		});
		bg.startPop();
		
		super.show();
	}
}
