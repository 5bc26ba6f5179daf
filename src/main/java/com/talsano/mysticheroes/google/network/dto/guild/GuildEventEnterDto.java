/*
 * Describes one character placed in a deck slot: serial, code, combat data string, level, grade,
 * enchant, slot index and deck type.
 */
package com.talsano.mysticheroes.google.network.dto.guild;

public class GuildEventEnterDto {
	
	public long PositionedCharSN;
	public int CharCode;
	public String CharCombatData;
	public int CharLevel;
	public int CharGradeLevel;
	public int CharEnchantLevel;
	public int PositionIndex;
	public int DeckType;
	
}
