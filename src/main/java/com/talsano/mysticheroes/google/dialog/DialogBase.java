/*
 * Base for pop-up dialogs built around a WidgetGroup layer. Subclass constructors fill the layer
 * with named widgets. show registers the layer with MainGame.toastManager under name and activates
 * it, hide deactivates it, and dispose releases it. Callers set the listeners, and subclass
 * buttons fire them.
 */
package com.talsano.mysticheroes.google.dialog;

import com.talsano.mysticheroes.google.MainGame;
import com.talsano.mysticheroes.google.assets.AssetLoadManager;
import com.talsano.mysticheroes.google.audio.SoundManager;
import com.talsano.mysticheroes.google.effect2.AtlasRegions;
import com.talsano.mysticheroes.google.ui.TextLabel;
import com.talsano.mysticheroes.google.ui.WidgetGroup;

public abstract class DialogBase {
	public static interface ConfirmListener {
		void onConfirm();
	}
	
	public static interface CloseListener {
		void onClose();
	}
	
	protected SoundManager manager;
	protected WidgetGroup layer;
	protected ConfirmListener confirmListener;
	protected CloseListener closeListener;
	/**
	 * This is the key show registers the layer under. hide and dispose look the entry up by the
	 * same key, so subclasses set it in their constructors, before the first show.
	 */
	protected String name = "dialog";
	
	private Object userData;
	
	protected String message = null;
	protected AtlasRegions msgBoxImage = null;

	/**
	 * This runs before any subclass constructor body, so msgBoxImage is ready when subclasses
	 * build their widgets.
	 */
	public DialogBase() {
		initImages();
	}
	
	/**
	 * Because this is private, subclass methods with the same name are separate methods and do not
	 * replace it.
	 */
	private void initImages() {
		msgBoxImage = AssetLoadManager.loadAtlasWrapper("uiImg/msgBox");
		manager = SoundManager.getInstance();
	}
	
	public void setConfirmListener(ConfirmListener listener) {
		confirmListener = listener;
	}
	
	public void setCloseListener(CloseListener listener) {
		closeListener = listener;
	}
	
	public void setName(String name) {
		this.name = name;
	}
	
	/**
	 * Stores the message and puts it on the layer's "msgText" label, which subclasses build while
	 * message is still null.
	 */
	public void setMessage(String message) {
		this.message = message;
		TextLabel msgText = (TextLabel)layer.getWidget("msgText");
		msgText.setText(message);
	}
	
	public String getMessage() {
		return message;
	}
	
	public void setUserData(Object userData) {
		this.userData = userData;
	}
	
	public Object getUserData() {
		return this.userData;
	}
	
	public WidgetGroup getLayer() {
		return layer;
	}
	
	public void show() {
		// The layer is registered only the first time, so repeated show calls just reactivate it.
		if (!MainGame.toastManager.hasElement(name)) {
			MainGame.toastManager.addElement(name, layer);
		}

		layer.setActive(true);
	}
	
	public void hide() {
		layer.setActive(false);
		MainGame.toastManager.removeElementKeepKey(name);
	}
	
	
	public void dispose() {
		if (layer != null) {
			layer.dispose();
		}
		MainGame.toastManager.removeElement(name);
		// After this, any later call that uses layer throws NullPointerException.
		layer = null;
	}
}
