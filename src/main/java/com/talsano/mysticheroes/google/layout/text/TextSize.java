package com.talsano.mysticheroes.google.layout.text;

/**
 * Width and height of a measured text, in pixels (LabelActor.measureText).
 */
public class TextSize {
	public float width;
	public float height;
}
