package com.talsano.mysticheroes.google.party;

/**
 * One entry of the arena battle history.
 */
public class ArenaHistoryEntry {
}
