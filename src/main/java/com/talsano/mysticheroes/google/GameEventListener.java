/*
 * Receives either a single event with its parameters or index-aligned batches.
 */
package com.talsano.mysticheroes.google;

import com.aw.event.GameEvent;

import java.util.List;

public interface GameEventListener {
	void onEvent(GameEvent event, List<Object> param);
	void onEvent(List<GameEvent> events, List<Object> params);
}
