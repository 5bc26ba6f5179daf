package com.talsano.mysticheroes.google.ai;

import com.talsano.mysticheroes.google.GameConfig2;
import com.talsano.mysticheroes.google.effects.BattleUnit;

import java.util.HashMap;

/**
 * Central registry of unit AI behaviors.
 *
 * <p>This manager maps integer main AI ids to {@link UnitBehavior} implementations and
 * switches a unit's behavior when its main AI changes.</p>
 */
public class AIManager {
	/**
	 * Map of AI behaviors indexed by their main AI id.
	 */
	private HashMap<Integer, UnitBehavior> aiMap;

	/**
	 * Movement helper for unit positioning.
	 */
	private UnitMovement sequencer;

	/**
	 * Singleton instance reference.
	 */
	private static AIManager instance;

	GameConfig2 game;

	public void runEvent(Updatable behavior) {
		behavior.update();
	}

	/**
	 * This is a no-op when the id is unchanged, so prevMainAI keeps the last different id. An
	 * unregistered id yields a null behavior from HashMap.get.
	 */
	public void setMainAI(BattleUnit tCht, int mainAI) {
		if (tCht.mainAI != mainAI) {
			tCht.prevMainAI = tCht.mainAI;
			tCht.mainAI = mainAI;
			tCht.setBehavior(aiMap.get(mainAI));
		}
	}

	public void register(UnitBehavior ai, int type) {
		// Registering an id again replaces the earlier behavior.
		aiMap.put(type, ai);
	}

	public void clear() {
		aiMap.clear();
	}

	public UnitMovement getSequencer() {
		return sequencer;
	}

	private void init() {
		aiMap = new HashMap<>();
		// game is assigned before init, so UnitMovement receives it. Creating the sequencer here
		// also gives it this manager.
		sequencer = new UnitMovement(this, game);
		// Fills aiMap with every behavior under its main AI id; instance is already this manager.
		runEvent(BehaviorRegistry.getInstance());
	}

	public AIManager(GameConfig2 game) {
		this.game = game;
		// The last constructed manager becomes the global instance; getInstance returns null
		// before the first one.
		instance = this;
		init();
	}

	public static AIManager getInstance() {
		return instance;
	}
}
