/*
 * Two public string fields, C1 and L1, with no behavior.
 */
package com.talsano.mysticheroes.google.data.battleData;

public class BattleSnDto {
	public String C1;
	public String L1;
}
