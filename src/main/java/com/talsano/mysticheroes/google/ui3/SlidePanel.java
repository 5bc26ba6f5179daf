/*
 * Image panel that animates its vertical position by 20 units per frame through an Action attached
 * to the owner's actor. Each slide method jumps y to a start value and raises one flag; the
 * action, which never finishes, then moves y toward that flag's end value and clears the flag on
 * arrival, but only while the panel is visible.
 */
package com.talsano.mysticheroes.google.ui3;

import com.badlogic.gdx.scenes.scene2d.Action;

public class SlidePanel extends SkinImage {

	private final static int BOTTOM_OFFSET = 250;
	private boolean slidingToMiddle = false;
	private boolean slidingUp = false;
	private boolean slidingToTop = false;
	private boolean slidingToBottom = false;
	UiEntity owner;
	
	public SlidePanel(final String fileName, UiEntity parents, String atlasName, int x, int y, int width, int height,
			int originWidth, int originHeight) {
		super(fileName, parents, atlasName, x, y, width, height, originWidth, originHeight);
		this.owner = parents;
		SlideAction action = new SlideAction();
		parents.getActor().addAction(action);
	}
	
	/**
	 * Jumps to 730 and then slides down to 480; the first visible frame moves it to 710.
	 */
	public void slideToTop() {
		 slidingToMiddle = true;
		 y = 730f;
	}
	
	/**
	 * Jumps to 480 and slides up to 730.
	 */
	public void slideToMiddle() {
		slidingToTop = true;
		y = 480f;
	}
	 
	/**
	 * Jumps to 250 below zero and slides up to 0.
	 */
	public void slideToBottom() {
		slidingUp = true;
		y = -1f*BOTTOM_OFFSET;
	}
	
	/**
	 * Jumps to 0 and slides down to -250.
	 */
	public void slideToOrigin() {
		slidingToBottom = true;
		y = 0f;
	}
	
	@Override
	public void dispose() {
		// Clearing the owner's actor also removes the slide action, which stops the animation.
		owner.getActor().clear();
		super.dispose();
	}
	
	
	private class SlideAction extends Action  {
		@Override
		public boolean act(float delta) {
			if(SlidePanel.this.isVisible()) {
				stepDownToMiddle();
				stepUpToOrigin();
				stepUpToTop();
				stepDownToBottom();
			}
			
			// Returning false keeps the action running every frame.
			return false;
		}
		
		private void stepDownToMiddle() {
			if(slidingToMiddle) {
				y-=20f;
				if(y<=480f) {
					y = 480f;
					slidingToMiddle = false;
				}
				setPosition(x, y);
			}
		}
		
		private void stepUpToTop() {
			if(slidingToTop) {
				y+=20f;
				if(y>=730f) {
					y=730f;
					slidingToTop = false;
				}
				setPosition(x, y);
			}
		}
		
		private void stepUpToOrigin() {
			if(slidingUp) {
				y+=20f;
				if(y>=0f) {
					y=0f;
					slidingUp = false;
				}
				setPosition(x, y);
			}
		}
		
		private void stepDownToBottom() {
			if(slidingToBottom) {
				y-=20f;
				if(y<=-1*BOTTOM_OFFSET) {
					y=-1f*BOTTOM_OFFSET;
					slidingToBottom = false;
				}
				setPosition(x, y);
			}
		}
	}
}
