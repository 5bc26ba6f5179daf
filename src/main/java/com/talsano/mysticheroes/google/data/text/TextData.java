/*
 * One text row keyed by C1 and C2 that carries up to five strings, L1 to L5.
 */
package com.talsano.mysticheroes.google.data.text;

public class TextData {
    int C1;
    int C2;
    public String L1;
    public String L2;
    public String L3;
    public String L4;
    public String L5;
}
