/*
 * An eagerly built process-wide instance holding the top-level widgets, a shared atlas and an
 * Effect listener whose play() notifyListener calls. drawAll renders in list order, so widgets
 * added with addToFront draw first and addWidget ones last, on top. setListener and loadAtlas must
 * run before notifyListener or dispose, which use those fields directly.
 */
package com.talsano.mysticheroes.google.ui;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.talsano.mysticheroes.google.effect2.AtlasRegions;
import com.talsano.mysticheroes.google.util.NodeList2;

public class WidgetManager {
	/**
	 * The constructor is public too, so other instances with their own lists can exist beside this
	 * one.
	 */
	private static WidgetManager instance = new WidgetManager();


	protected NodeList2<Widget> widgets;
	protected Effect listener;
	public int count;

	AtlasRegions atlasHolder;

	public void setListener(Effect l) {
		this.listener = l;
	}

	public void notifyListener() {
		listener.play();
	}

	public void loadAtlas(String base) {
		atlasHolder = new AtlasRegions(base);
	}

	public AtlasRegions getAtlas() {
		return atlasHolder;
	}

	public void drawAll(SpriteBatch batch) {
		Widget w;
		widgets.resetCursor();
		while (widgets.hasNext()) {
			w = widgets.next();
			if (w != null) {
				w.render(batch);
			} else {
				// Rendering stops at the first null entry; disableAll and enableAll have no such
				// check.
				break;
			}
		}
	}

	public void addWidget(Widget w) {
		widgets.addLast(w);
	}

	public void removeWidget(Widget w) {
		widgets.removeAndDispose(w);
	}

	public void disableAll() {
		widgets.resetCursor();
		while (widgets.hasNext()) {
			widgets.next().disable();
		}
	}

	public void addToFront(Widget w) {
		widgets.addFirst(w);
	}

	public void enableAll() {
		widgets.resetCursor();
		while (widgets.hasNext()) {
			widgets.next().enable();
		}
	}
	
	public void clearAll() {
		widgets.clear();
	}

	public void update() {
	}

	/**
	 * Releases the atlas and listener but keeps the widget list; clearAll empties that.
	 */
	public void dispose() {
		atlasHolder.dispose();
		atlasHolder = null;
		listener.clearSprite();
		listener = null;
	}

	private void init() {
		this.widgets = new NodeList2<Widget>();
	}

	public WidgetManager() {
		init();
	}

	public static WidgetManager getInstance() {
		return instance;
	}

}
