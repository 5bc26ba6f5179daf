/*
 * Declares an empty class in the garden package, with no members.
 */
package com.talsano.mysticheroes.google.garden;

public class GardenPlaceholder {
}
