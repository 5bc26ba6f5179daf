/*
 * Gathers game events and hands them to every registered listener as one batch. Events wait in two
 * index-aligned lists, one event and one parameter list or null per entry, until dispatchEvents
 * delivers both lists and clears them; postEvent queues and dispatches in one call.
 */
package com.talsano.mysticheroes.google;

import com.aw.event.GameEvent;
import com.aw.mTutorial.ForceTutorialManager;
import com.talsano.mysticheroes.google.achievement2.AchieveManager;

import java.util.ArrayList;
import java.util.List;

public class EventManager {

	List<GameEventListener> listeners;
	List<Object> pendingParams;
	List<GameEvent> pendingEvents;

	private AchieveManager uiHelper;
	private ForceTutorialManager tutorialManager;

	private static EventManager instance;

	/**
	 * Each construction replaces the static instance, so getInstance returns null before the first
	 * one exists.
	 */
	public EventManager() {
		instance = this;
		listeners = new ArrayList<>();
		pendingParams = new ArrayList<>();
		pendingEvents = new ArrayList<>();
	}

	public static EventManager getInstance() {
		return instance;
	}

	public void addListener(GameEventListener listener) {
		this.listeners.add(listener);
	}

	public void queueEvent(GameEvent event) {
		this.pendingEvents.add(event);
		this.pendingParams.add(null);
	}

	/**
	 * A single object is wrapped in a one-element list, so each parameter slot holds either a list
	 * or null.
	 */
	public void queueEvent(GameEvent event, Object param) {
		this.pendingEvents.add(event);
		List<Object> params = new ArrayList<>();
		params.add(param);
		this.pendingParams.add(params);
	}


	public void queueEvent(GameEvent event, List<Object> param) {
		this.pendingEvents.add(event);
		this.pendingParams.add(param);
	}

	public void postEvent(GameEvent event, Object param) {
		List<Object> params = new ArrayList<>();
		params.add(param);
		queueEvent(event, params);
		dispatchEvents();
	}

	public void postEvent(GameEvent event) {
		queueEvent(event);
		dispatchEvents();
	}

	/**
	 * Every listener receives the same two list objects, which are cleared after the last listener
	 * returns, so a listener must copy anything it keeps.
	 */
	public void dispatchEvents() {
		// 모든 큐잉된 이벤트를 리스너들에게 전달
		for (GameEventListener listener : listeners) {
			listener.onEvent(pendingEvents, pendingParams);
		}
		// 큐잉된 이벤트 초기화
		pendingEvents.clear();
		pendingParams.clear();
	}

}
