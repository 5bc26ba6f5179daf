/*
 * A keyed container of widgets. The children map finds a widget by key, and the order list keeps
 * keys in insertion order. render, update, enable and disable walk the keys forward, so later
 * widgets draw on top. Touch events walk backward, so the topmost widget whose hit passes is
 * offered the event first. A child that reports isDone after handling it stops the walk. The
 * active flag gates render, update and touch, but not enable or disable.
 */
package com.talsano.mysticheroes.google.ui;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.talsano.mysticheroes.google.util.StringLinkedList;

import java.util.HashMap;

public class WidgetGroup implements Widget {
	private boolean active = true;
	private HashMap<String, Widget> children;
	/**
	 * Must stay in step with children; addWidget, removeWidget and clearWidgets update both.
	 */
	private StringLinkedList order;

	public WidgetGroup() {
		children = new HashMap<String, Widget>();
		order = new StringLinkedList();
	}
	
	public int size() {
		int np = 0;
		if (this.children != null) {
			np = children.size();
		}
		return np;
	}

	public void setActive(boolean active) {
		this.active = active;
	}

	@Override
	public boolean hit(int x, int y) {
		// Always true, so a parent group forwards every event and each child tests its own bounds.
		return true;
	}


	@Override
	public void onTouchDown(int x, int y) {
		if (!active) {
			return;
		}
		// Example: with "bg" added before "btn" and a tap inside both, btn receives it first; if
		// btn then reports isDone, bg never sees the event.
		order.startBackward();
		while (order.hasPrevious()) {
			String key = order.previousValue();
			if (children.containsKey(key) && children.get(key).hit(x, y)) {
				children.get(key).onTouchDown(x, y);
				// Checked after the handler, so the handler itself can set done to consume the
				// event.
				if (children.get(key).isDone()) {
					break;
				}
			}
		}
	}

	@Override
	public void onTouchDragged(int x, int y) {
		if (!active) {
			return;
		}
		order.startBackward();
		while (order.hasPrevious()) {
			String key = order.previousValue();
			if (children.containsKey(key) && children.get(key).hit(x, y)) {
				children.get(key).onTouchDragged(x, y);
				if (children.get(key).isDone()) {
					break;
				}
			}
		}
	}

	@Override
	public void onTouchUp(int x, int y) {
		if (!active) {
			return;
		}
		order.startBackward();
		while (order.hasPrevious()) {
			String key = order.previousValue();
			if (children.containsKey(key) && children.get(key).hit(x, y)) {
				children.get(key).onTouchUp(x, y);
				if (children.get(key).isDone()) {
					break;
				}
			}
		}
	}

	@Override
	public void render(SpriteBatch batch) {
		if (!active) {
			return;
		}
		order.startForward();
		while (order.hasNext()) {
			String key = order.nextValue();
			// Skips any key left in the order list without a widget.
			if (children.containsKey(key)) {
				children.get(key).render(batch);
			}
		}
	}

	@Override
	public int getPositionX() {
		return 0;
	}

	@Override
	public int getPositionY() {
		return 0;
	}

	@Override
	public void setBounds(int x, int y, int width, int height) {
	}


	@Override
	public void setRotation(int rotation) {
	}


	@Override
	public void setPosition(int x, int y) {
	}


	@Override
	public void disable() {
		// Ignores the active flag, so an inactive group's children are still switched.
		order.startForward();
		while (order.hasNext()) {
			String key = order.nextValue();
			if (children.containsKey(key)) {
				children.get(key).disable();
			}
		}
	}


	@Override
	public void enable() {
		order.startForward();
		while (order.hasNext()) {
			String key = order.nextValue();
			if (children.containsKey(key)) {
				children.get(key).enable();
			}
		}
	}


	@Override
	public void initialize() {
	}


	@Override
	public void update() {
		if (!active) {
			return;
		}
		order.startForward();
		while (order.hasNext()) {
			String key = order.nextValue();
			if (children.containsKey(key)) {
				children.get(key).update();
			}
		}

	}

	/**
	 * put replaces any widget under the same key; the replaced widget is disposed and the key keeps
	 * its place in the order.
	 */
	public void addWidget(String key, Widget widget) {
		// Example: addWidget("a", w1) then addWidget("a", w2) disposes w1 and keeps "a" at its
		// first position; adding w1 again under "a" disposes nothing and appends no duplicate key.
		Widget old = children.put(key, widget);
		if (old == null) {
			order.addLast(key);
		} else if (old != widget) {
			old.dispose();
		}
	}

	public Widget getWidget(String key) {
		return children.get(key);
	}

	public void removeWidget(String key) {
		Widget w = children.get(key);
		if (w != null) {
			// Disposed before it leaves both collections.
			children.get(key).dispose();
			children.remove(key);
			order.removeValue(key);
		}
	}
	
	public void clearWidgets() {
		// Disposes in draw order, then empties both collections, so the group can be filled again.
		order.startForward();
		while (order.hasNext()) {
			String key = order.nextValue();
			Widget w = children.get(key);
			if (w != null) {
				w.dispose();
			}
		}		
		children.clear();
		order.clear();
	}
	
	@Override
	public void dispose() {
		clearWidgets();
	}

	@Override
	public boolean isDone() {
		return false;
	}

	@Override
	public int getX() {
		return 0;
	}

	@Override
	public void onTap() {
	}

	@Override
	public String getName() {
		return null;
	}

	@Override
	public int getY() {
		return 0;
	}
}
