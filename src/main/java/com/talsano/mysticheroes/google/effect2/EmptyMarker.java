/*
 * Declares an empty class with no fields or methods.
 */
package com.talsano.mysticheroes.google.effect2;

public class EmptyMarker {
}
