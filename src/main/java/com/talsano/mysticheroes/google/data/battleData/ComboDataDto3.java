/*
 * Same shape as ComboDataDto: one three-level int table, COMBO_ATTACK_ALL.
 */
package com.talsano.mysticheroes.google.data.battleData;

public class ComboDataDto3 {
	 public int[][][] COMBO_ATTACK_ALL;
}
