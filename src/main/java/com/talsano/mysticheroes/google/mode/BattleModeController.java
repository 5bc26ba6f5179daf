package com.talsano.mysticheroes.google.mode;

/**
 * Tracks where the battle's mode stands: GameConfig2.initBattle resets it, prepares it for a
 * tower battle (battle type 13) and starts it once the heroes are placed.
 */
public class BattleModeController {
	public static final int STATE_IDLE = 0;
	public static final int STATE_PREPARED = 1;
	public static final int STATE_STARTED = 2;

	public int state = STATE_IDLE;

	public void reset() {
		state = STATE_IDLE;
	}

	public void prepare() {
		state = STATE_PREPARED;
	}

	public void start() {
		state = STATE_STARTED;
	}
}
