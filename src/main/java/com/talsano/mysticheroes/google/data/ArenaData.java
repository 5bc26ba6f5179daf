/*
 * Declares an arena data type with no fields or methods.
 */
package com.talsano.mysticheroes.google.data;

public class ArenaData {
}
