/*
 * Draws a looping circle and finger sprite at a target point, and touching the circle fires the
 * confirm listener without hiding the dialog. updateTargetPosition moves both sprites together and
 * shows the dialog. Calling it again moves the pointer, because show registers the layer only
 * once.
 */
package com.talsano.mysticheroes.google.dialog;

import com.talsano.mysticheroes.google.assets.AssetLoadManager;
import com.talsano.mysticheroes.google.effect2.AtlasRegions;
import com.talsano.mysticheroes.google.ui.AnimatedSprite2;
import com.talsano.mysticheroes.google.ui.WidgetGroup;

public class PointCircleDialog extends DialogBase {

	public PointCircleDialog() {
		// The name is set before layer exists, so the first show registers it as
		// DialogPointCircle.
		setName("DialogPointCircle");
		
		layer = new WidgetGroup();
		
		initImages();
	}
	
	public void initImages() {
		AtlasRegions atlas = AssetLoadManager.loadAtlasWrapper("uiImg/msgBox");
		AnimatedSprite2 circle = new AnimatedSprite2(atlas, 66, 72, 6, true, 0, 0, true) {
			@Override
			public void onTouchDown(int x, int y) {
				if (confirmListener != null) {
					confirmListener.onConfirm();
				}
			}
		};
		circle.setLoopLimit(250);
		circle.start();
		
		layer.addWidget("circle", circle);
		
		AnimatedSprite2 finger = new AnimatedSprite2(atlas, 51, 65, 3, true, 0, 0);
		finger.start();
		
		layer.addWidget("finger", finger);
	}
	
	public void updateTargetPosition(int targetX, int targetY) {
		AnimatedSprite2 circle = (AnimatedSprite2)layer.getWidget("circle");
		AnimatedSprite2 finger = (AnimatedSprite2)layer.getWidget("finger");
		
		circle.setBasePosition(targetX, targetY);
		finger.setBasePosition(targetX, targetY);
		
		show();
	}

}
