/*
 * EditText that tells the game platform when the back key is released while the input method has
 * focus, then lets the default pre-IME handling run.
 */
package com.garroria.mysticheroes.gdxmodule;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.EditText;

import com.talsano.mysticheroes.google.MainGame;

public class MEditText extends EditText {

	public MEditText(Context context) {
		super(context);
	}

	public MEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MEditText(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	public boolean onKeyPreIme(int keyCode, KeyEvent event) {

		boolean fReturn = false;

		// Only the key-up event triggers the notification, so each back press reports once; every
		// other event goes straight to the default handling.
		if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
			System.out.println("onKeyPreIme: " + keyCode);
			MainGame.getInstance().getPlatform().onKeyboardBackPressed();
			fReturn = super.onKeyPreIme(keyCode, event);
		} else {
			fReturn = super.onKeyPreIme(keyCode, event);
		}

		return fReturn;
	}
}
