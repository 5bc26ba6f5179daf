package com.talsano.mysticheroes.google.unit;

/**
 * Information a battle unit keeps about the deck entry it came from; BattleUnit only holds and
 * drops the reference.
 */
public class UnitInfo {
}
