/*
 * Abstract base for popups drawn with a SpriteBatch: subclasses supply per-frame operation and
 * drawing, touch and key input, and the show, close and dispose steps. The base holds only a
 * status code, starting at VIEW_STATE_CREATED, and an optional close listener that subclasses can
 * reach through the protected field.
 */
package com.aw.view;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;

public abstract class PopupBase {

	/**
	 * Plain int codes for mViewStatus; nothing in this class moves the status past CREATED.
	 */
	public static final int VIEW_STATE_CREATED		= 0;
	public static final int VIEW_STATE_SHOWING		= 1;
	public static final int VIEW_STATE_CLOSED		= 2;
	public static final int VIEW_STATE_DISPOSE		= 3;
	
	protected int mViewStatus = VIEW_STATE_CREATED;
	protected OnCloseListener mCloseListener;
	
	
	public abstract void operation();
	public abstract void draw(SpriteBatch batch);
	public void setOnCloseListener(OnCloseListener listener) {
		mCloseListener = listener;
	}
	public abstract void onTouchDown(int x, int y);
	public abstract void onTouchMove(int x, int y);
	public abstract void onTouchUp(int x, int y);
	public abstract void close();
	public abstract boolean isShowing();
	public abstract void show();
	public abstract void onKeyDown(int keycode);
	public abstract void dispose();
	
	public interface OnCloseListener {
		public void onClose();
	}

}
