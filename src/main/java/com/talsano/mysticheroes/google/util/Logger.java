package com.talsano.mysticheroes.google.util;

import com.badlogic.gdx.Gdx;

/**
 * Debug log of the game. Writes through Gdx.app when libGDX runs, to System.out otherwise.
 */
public class Logger {

	public static final String TAG = "MysticHeroes";

	public static void log(String msg) {
		if (Gdx.app != null) {
			Gdx.app.log(TAG, msg);
		} else {
			System.out.println(TAG + ": " + msg);
		}
	}

	// Logs only for the unit whose id is the one being traced.
	public static void log(int id, int tracedId, String msg) {
		if (id == tracedId) {
			log(msg);
		}
	}

	public static void debug(String msg) {
		if (Gdx.app != null) {
			Gdx.app.debug(TAG, msg);
		} else {
			System.out.println(TAG + ": " + msg);
		}
	}

	public static void error(String msg) {
		if (Gdx.app != null) {
			Gdx.app.error(TAG, msg);
		} else {
			System.err.println(TAG + ": " + msg);
		}
	}
}
