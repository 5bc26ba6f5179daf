/*
 * An InputListener that carries caller data: an index, text, time and extra value set through the
 * constructors, plus an offset pair set later. Each constructor sets only its own arguments, so
 * the other fields keep Java defaults of 0 or null; getText on a TouchData built from an int
 * returns null.
 */
package com.talsano.mysticheroes.google.ui3;

import com.badlogic.gdx.scenes.scene2d.InputListener;

public class TouchData extends InputListener {
	private int index;
	private String text;
	private long time;
	private int extra;
	private float offsetX;
	private float offsetY;

	public TouchData(int index) {
		this.index = index;
	}

	public TouchData(String text) {
		this.text = text;
	}
	
	public TouchData(String text, int index) {
		this.text = text;
		this.index = index;
	}

	public TouchData(String text, int index, long time) {
		this.text = text;
		this.index = index;
		this.time = time;
	}

	public TouchData(String text, int index, long time, int extra) {
		this.text = text;
		this.index = index;
		this.time = time;
		this.extra = extra;
	}
	
	public float getOffsetX() {
		return offsetX;
	}

	public float getOffsetY() {
		return offsetY;
	}

	public void setOffsetX(float offsetX) {
		this.offsetX = offsetX;
	}

	public void setOffsetY(float offsetY) {
		this.offsetY = offsetY;
	}
	
	public int getIndex() {
		return index;
	}

	public String getText() {
		return text;
	}
	
	public long getTime() {
		return time;
	}

}
