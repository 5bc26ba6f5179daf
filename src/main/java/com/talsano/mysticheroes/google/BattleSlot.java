package com.talsano.mysticheroes.google;

/**
 * One entry of the battle's slot list (GameConfig2.slotList / slots). The battle keeps the list
 * only; an entry carries no state of its own yet.
 */
public class BattleSlot {
}
