/*
 * Holds one two-level string table field, null until assigned.
 */
package com.talsano.mysticheroes.google.data.battleData;

public class BattleText {
	public String[][] Language_pack_game_text;
}
