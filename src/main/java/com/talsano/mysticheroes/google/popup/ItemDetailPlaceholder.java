/*
 * Declares an empty public class with no members of its own.
 */
package com.talsano.mysticheroes.google.popup;

public class ItemDetailPlaceholder {}
