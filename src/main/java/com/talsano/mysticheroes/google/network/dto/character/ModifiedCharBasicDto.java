/*
 * Carries a character's serial number with its level, experience, grade and enchant values,
 * without key annotations.
 */
package com.talsano.mysticheroes.google.network.dto.character;

public class ModifiedCharBasicDto {
	
	public long CharSN;
	public int CharLevel;
	public int CharCurrentExp;
	public int CharGradeLevel;
	public int CharEnchantLevel;

	public long getCharSN() {
		return CharSN;
	}


}
