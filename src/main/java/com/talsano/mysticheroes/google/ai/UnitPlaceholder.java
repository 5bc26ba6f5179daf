/*
 * Empty class with no fields, constructors declared or methods.
 */
package com.talsano.mysticheroes.google.ai;

public class UnitPlaceholder {
}
