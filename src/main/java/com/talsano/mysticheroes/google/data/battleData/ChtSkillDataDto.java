/*
 * Holds one three-level int table, SKILL_DATA_ALL, with no behavior.
 */
package com.talsano.mysticheroes.google.data.battleData;

public class ChtSkillDataDto {
	public int[][][] SKILL_DATA_ALL;
}
