/*
 * Holds one three-level int table, COMBO_ATTACK_ALL, with no behavior.
 */
package com.talsano.mysticheroes.google.data.battleData;

public class ComboDataDto {
	 public int[][][] COMBO_ATTACK_ALL;
}
