/*
 * Declares the callback fired when a sub-tutorial sequence finishes.
 */
package com.aw.mTutorial;

public interface ITutorialManager {
	
	
	
	public void onSubTutorialComplete();
	
	
}
