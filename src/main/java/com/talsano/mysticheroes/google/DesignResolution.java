/*
 * Holds the fixed design width and height, 1280 by 730, as floats.
 */
package com.talsano.mysticheroes.google;

public class DesignResolution {
    public static final float DESIGN_WIDTH  = 1280;
    public static final float DESIGN_HEIGHT = 730;

}
