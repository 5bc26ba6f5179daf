/*
 * Slides the panel's elements vertically in steps of 20 per render: computeLimits starts a slide
 * in toward offset 0, and hide starts a slide out to -SLIDE_DISTANCE, then notifies the listener.
 * Each step moves every element to the new offset, and render advances both slides before drawing.
 */
package com.talsano.mysticheroes.google.ui;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;

/*
1. show    (t)
2. hide    (f)
*/
public class SlideTransition extends ScrollPanel2 {
	private static final int SLIDE_DISTANCE = 150;
	private boolean showing = false;
	private boolean hiding = false;
	private SlideListener listener2;
	
	public interface SlideListener {
		public void onSlideFinished ();
	}
	
	public SlideTransition ( int x, int y, int w, int h, boolean b, int margin ) {
		super(x, y, w, h, b, margin);
	}
	public void setListener ( SlideListener l ) {
		listener2 = l;
	}
	public void computeLimits () {
		showing = true;
		offsetX = 0;
		// Relative to the current offsetY; from 0 it becomes -150, and the show takes 8 renders
		// (-130 ... -10, then 10 clamped to 0).
		offsetY -= SLIDE_DISTANCE;
	}
	private void advanceShow () {
		if ( showing ) {
			offsetY +=20;
			if ( offsetY >= 0 ) {
				offsetY = 0;
				showing = false;
			}
			keys.startForward();
			while (keys.hasNext()) {
				String k = keys.nextValue();
				elements.get(k).setPosition ( offsetX, offsetY );
			}
		}
	}
	public void hide () {
		hiding = true;
		offsetX = 0;
		offsetY = 0;
	}
	private void advanceHide () {
		if ( hiding ) {
			offsetY -=20;
			// From 0: -20 ... -140, then -160 is clamped to -150 on the 8th render, where the
			// listener fires once.
			if ( offsetY <= -SLIDE_DISTANCE ) {
				offsetY = -SLIDE_DISTANCE;
				hiding = false;
				if ( listener2 != null ) listener2.onSlideFinished ();
			}
			keys.startForward();
			while (keys.hasNext()) {
				String k = keys.nextValue();
				elements.get(k).setPosition ( offsetX, offsetY );
			}
		}
	}
	@Override
	public void render ( SpriteBatch batch ) {
		advanceShow ();
		advanceHide ();
		super.render ( batch );
	}
	@Override
	public void onTouchDragged(int x, int y) {
      	super.onTouchDragged(x, y);
    }
}
