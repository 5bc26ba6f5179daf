package com.talsano.mysticheroes.google.effects;

/**
 * A formation slot in front of or behind a unit; BattleUnit only holds and drops the reference.
 */
public class UnitSlot
{
}
