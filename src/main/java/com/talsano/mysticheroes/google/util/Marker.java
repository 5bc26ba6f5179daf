/*
 * Declares an empty class with no fields, methods or behaviour of its own.
 */
package com.talsano.mysticheroes.google.util;

public class Marker {
}
