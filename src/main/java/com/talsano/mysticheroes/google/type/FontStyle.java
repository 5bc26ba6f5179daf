/*
 * Names three font rendering styles as bare constants that carry no data.
 */
package com.talsano.mysticheroes.google.type;

public enum FontStyle {
    normal, border, shadow
}
