/*
 * A UiEntity built only from a layer name, adding no behavior of its own.
 */
package com.talsano.mysticheroes.google.ui3;

public class PlainWidget extends UiEntity {
	public PlainWidget(String layer) {
		super(layer);
	}
	
}
