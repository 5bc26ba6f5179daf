/*
 * Checks EventManager's batching. Queued events reach each listener as one batch in queue order,
 * together with a parallel list of parameters. A dispatch empties the queue, and postEvent sends
 * its event at once along with whatever is still queued. Recorder copies every batch, so the lists
 * can be checked afterwards.
 */
package com.talsano.mysticheroes.google;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

import com.aw.event.GameEvent;

public class EventManagerTest {

	/** Keeps copies, since the manager clears its lists right after each dispatch. */
	static class Recorder implements GameEventListener {
		final List<List<GameEvent>> events = new ArrayList<>();
		final List<List<Object>> params = new ArrayList<>();

		/**
		 * The single-event form is left empty; only batches are recorded.
		 */
		public void onEvent(GameEvent event, List<Object> param) {
		}

		public void onEvent(List<GameEvent> e, List<Object> p) {
			events.add(new ArrayList<>(e));
			params.add(new ArrayList<>(p));
		}
	}

	@Test
	public void queuedEventsReachEveryListenerInOrderAndAreDeliveredOnce() {
		EventManager manager = new EventManager();
		// The test expects the constructor to register the instance that getInstance returns.
		assertSame(manager, EventManager.getInstance());
		Recorder first = new Recorder();
		Recorder second = new Recorder();
		manager.addListener(first);
		manager.addListener(second);
		// Any two distinct constants will do; which events they are plays no part.
		GameEvent a = GameEvent.values()[0];
		GameEvent b = GameEvent.values()[1];

		manager.queueEvent(a);
		// An event queued without a parameter gets a null entry, while a parameter arrives wrapped
		// in a list.
		manager.queueEvent(b, "boss");
		manager.dispatchEvents();
		// This second dispatch shows that each event is delivered only once.
		manager.dispatchEvents();

		for (Recorder r : Arrays.asList(first, second)) {
			assertEquals(Arrays.asList(a, b), r.events.get(0));
			assertNull(r.params.get(0).get(0));
			assertEquals(Arrays.asList((Object) "boss"), r.params.get(0).get(1));
			// The second dispatch finds the queue already emptied.
			assertTrue(r.events.get(1).isEmpty());
			assertTrue(r.params.get(1).isEmpty());
		}
	}

	@Test
	public void postEventDispatchesAtOnceTogetherWithWhatWasQueued() {
		EventManager manager = new EventManager();
		Recorder r = new Recorder();
		manager.addListener(r);
		GameEvent a = GameEvent.values()[0];
		GameEvent b = GameEvent.values()[1];

		manager.queueEvent(a, 7);
		// No dispatchEvents call follows, so the single batch checked below must come from
		// postEvent itself.
		manager.postEvent(b, 3);

		assertEquals(1, r.events.size());
		assertEquals(Arrays.asList(a, b), r.events.get(0));
		assertEquals(Arrays.asList((Object) 7), r.params.get(0).get(0));
		assertEquals(Arrays.asList((Object) 3), r.params.get(0).get(1));
	}
}
