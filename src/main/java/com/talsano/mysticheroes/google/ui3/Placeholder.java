/*
 * Declares an empty class with no fields or methods.
 */
package com.talsano.mysticheroes.google.ui3;

public class Placeholder {
}
