/*
 * Keeps the screen's top-level widgets under string keys, with a StringLinkedList fixing their
 * order. render and update go front to back, while touch events go back to front so the element
 * added last gets the first chance. Touch dispatch skips elements whose hit test fails and stops
 * at the first handler whose isDone returns true. A shared instance is created eagerly; disposeAll
 * disposes every element and starts again with empty collections.
 */
package com.talsano.mysticheroes.google.ui;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.talsano.mysticheroes.google.util.StringLinkedList;

import java.util.HashMap;

public class UiManager {
    private static UiManager instance = new UiManager();
    protected HashMap<String, Widget> elements;
    protected StringLinkedList keys;
    protected String currentKey;

    /**
     * Keys in the order without a map entry are skipped by the containsKey check.
     */
    public void render(SpriteBatch batch) {
        this.keys.startForward();

        while (this.keys.hasNext()) {
            String key = this.keys.nextValue();
            Widget element = this.elements.get(key);
            if (this.elements.containsKey(key)) {
                element.render(batch);
            }
        }
    }

    public void update() {
        this.keys.startForward();

        while (this.keys.hasNext()) {
            String key = this.keys.nextValue();
            if (this.elements.containsKey(key)) {
                this.elements.get(key).update();
            }
        }
    }

    /**
     * Example: keys a, b, c, with b and c hit and c done: only c gets the event; if c is not done,
     * b gets it too.
     */
    public void touchDown(int x, int y) {
        this.keys.startBackward();

        while (this.keys.hasPrevious()) {
            String key = this.keys.previousValue();
            Widget element = this.elements.get(key);
            if (element == null || !element.hit(x, y)) {
                continue;
            }

            element.onTouchDown(x, y);
            if (element.isDone()) {
                break;
            }
        }
    }

    public void touchUp(int x, int y) {
        this.keys.startBackward();

        while (this.keys.hasPrevious()) {
            String key = this.keys.previousValue();
            Widget element = this.elements.get(key);
            if (element == null || !element.hit(x, y)) {
                continue;
            }

            element.onTouchUp(x, y);
            if (element.isDone()) {
                break;
            }
        }
    }

    public void touchDragged(int x, int y) {
        this.keys.startBackward();

        while (this.keys.hasPrevious()) {
            String key = this.keys.previousValue();
            Widget element = this.elements.get(key);
            if (element == null || !element.hit(x, y)) {
                continue;
            }

            element.onTouchDragged(x, y);
            if (element.isDone()) {
                break;
            }
        }
    }

    /**
     * Iterates the map, so the order follows the HashMap and not the key order.
     */
    public void pauseAll() {
        for (Widget ui : this.elements.values()) {
            ui.disable();
        }
    }

    public void resumeAll() {
        for (Widget ui : this.elements.values()) {
            ui.enable();
        }
    }

    /**
     * A missing key makes this throw NullPointerException; resume behaves the same.
     */
    public void pause(String key) {
        this.elements.get(key).disable();
    }

    public void resume(String key) {
        this.elements.get(key).enable();
    }

    /**
     * The key goes to the end of the order, so the element is drawn on top and touched first.
     * addElementFirst puts it at the bottom instead. A key already there keeps its place, and the
     * element it held is disposed.
     */
    public void addElement(String key, Widget element) {
        Widget old = this.elements.put(key, element);
        if (old == null) {
            this.keys.addLast(key);
        } else if (old != element) {
            old.dispose();
        }
    }

    public void addElementFirst(String key, Widget element) {
        Widget old = this.elements.put(key, element);
        if (old == null) {
            this.keys.addFirst(key);
        } else if (old != element) {
            old.dispose();
        }
    }

    /**
     * Disposes the element before removing it from both the map and the order.
     */
    public void removeElement(String key) {
        Widget element = this.elements.get(key);
        if (element != null) {
            element.dispose();
        }

        this.elements.remove(key);
        this.keys.removeValue(key);
    }

    /**
     * Removes both the map entry and the key without calling dispose, so disposing the widget is
     * left to the caller.
     */
    public void removeElementKeepKey(String key) {
        this.elements.remove(key);
        this.keys.removeValue(key);
    }

    public void disposeAll() {
        this.keys.startForward();

        while (this.keys.hasNext()) {
            String key = this.keys.nextValue();
            if (this.elements.get(key) != null) {
                this.elements.get(key).dispose();
            }
        }

        // initialize replaces both collections, so every element and key is dropped after being
        // disposed; currentKey is kept and may then name nothing.
        this.initialize();
    }

    public void setCurrentKey(String key) {
        this.currentKey = key;
    }

    public String getCurrentKey() {
        return this.currentKey;
    }

    /**
     * Null when no current key is set or its element has been removed.
     */
    public Widget getCurrentElement() {
        return this.elements.get(this.currentKey);
    }

    public Widget getElement(String key) {
        return this.elements.get(key);
    }

    public boolean hasElement(String key) {
        return this.elements.containsKey(key);
    }

    /**
     * Steps through every key without reading the elements; nothing else changes.
     */
    public void drainKeys() {
        this.keys.startForward();

        while (this.keys.hasNext()) {
            this.keys.nextValue();
        }
    }

    public int size() {
        return this.elements != null ? this.elements.size() : 0;
    }

    public void dispose() {
        this.disposeAll();
    }

    private void initialize() {
        this.elements = new HashMap<>();
        this.keys = new StringLinkedList();
    }

    public UiManager() {
        this.initialize();
    }

    /**
     * Returns the shared instance; the public constructor still allows separate managers with
     * their own elements.
     */
    public static UiManager getInstance() {
        return instance;
    }
}
