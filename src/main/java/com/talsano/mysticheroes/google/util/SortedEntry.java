package com.talsano.mysticheroes.google.util;

/**
 * Element type of the battle scene's SortedList of entries.
 */
public class SortedEntry {
}
