/*
 * Builds a confirm-style message box as a keyed widget group: a 1280x730 dimmed backdrop, a
 * popping background, OK, cancel and close buttons, and a message label. OK notifies the confirm
 * listener; cancel and close notify the close listener; each then hides the dialog. show() later
 * fetches widgets by the same string keys, so keys added here must match those lookups.
 */
package com.talsano.mysticheroes.google.dialog;

import com.talsano.mysticheroes.google.ui.AnimatedSprite;
import com.talsano.mysticheroes.google.ui.AnimatedSprite3;
import com.talsano.mysticheroes.google.ui.AnimationListener;
import com.talsano.mysticheroes.google.ui.PopSprite;
import com.talsano.mysticheroes.google.ui.TextLabel;
import com.talsano.mysticheroes.google.ui.WidgetGroup;

public class MessageDialog2 extends DialogBase {
	public MessageDialog2() {
		// Must run in the constructor so that layer and its widgets exist before show() looks them
		// up and casts them.
		initImages();
	}
	//-----------------------------
	// 객체 초기화
	//-----------------------------
	private void initImages() {
		layer = new WidgetGroup();
		
		AnimatedSprite3 dimSprite = new AnimatedSprite3(msgBoxImage, 6, 0, 0, 1280, 730, 0);
		layer.addWidget("dimBG", dimSprite);
		
		PopSprite bgSprite = new PopSprite(msgBoxImage, 0, 640, 365, 34);
		layer.addWidget("bg", bgSprite);
		
		AnimatedSprite okButton = new AnimatedSprite(msgBoxImage, 8, 9, 530, 435, 34) {
			@Override
			public void onClick() {
				if (confirmListener != null) { confirmListener.onConfirm(); }
				// Each listener is notified before hide() is called, and a null listener is simply
				// skipped.
				hide();
			}
		};
		layer.addWidget("ok", okButton);
		AnimatedSprite cancelButton = new AnimatedSprite(msgBoxImage, 3, 4, 770, 435, 34) {
			@Override
			public void onClick() {
				// Cancel and the corner close button behave the same way, both reporting a close
				// rather than a confirm.
				if (closeListener != null) { closeListener.onClose(); }
				hide();
			}
		};
		layer.addWidget("cancel", cancelButton);
		AnimatedSprite closeButton = new AnimatedSprite(msgBoxImage, 77, 78, 957, 256, 34) {
			@Override
			public void onClick() {
				if (closeListener != null) { closeListener.onClose(); }
				hide();
			}
		};
		layer.addWidget("close", closeButton);
		
		// message is read once here, when the dialog is constructed.
		TextLabel msgText = new TextLabel(message, "font_20", 640,  310, 34);
		layer.addWidget("msgText", msgText);
	}
	//-----------------------------
	// dialog on/off
	//-----------------------------
	@Override
	public void show() {
		TextLabel msgText = (TextLabel) layer.getWidget("msgText");
		AnimatedSprite closeButton = (AnimatedSprite) layer.getWidget("close");
		AnimatedSprite okButton = (AnimatedSprite) layer.getWidget("ok");
		AnimatedSprite cancelButton = (AnimatedSprite) layer.getWidget("cancel");
		// Reset on every show so a reopened dialog replays the reveal: text hidden and buttons
		// frozen until the pop's onEnd runs.
		msgText.setVisible(false);
		closeButton.setAnimating(false);
		okButton.setAnimating(false);
		cancelButton.setAnimating(false);
		PopSprite bgSprite = (PopSprite) layer.getWidget("bg");
		// text and buttons appear once the background pop animation has finished
		bgSprite.setListener(new AnimationListener() {
			@Override public void onStart() {}
			@Override public void onEnd() { 
				msgText.setVisible(true);
				closeButton.setAnimating(true);
				okButton.setAnimating(true);
				cancelButton.setAnimating(true);
			}
		});
		// The pop starts before super.show(), and the reveal above waits for it to end.
		bgSprite.startPop();
		super.show();
	}
	
}
