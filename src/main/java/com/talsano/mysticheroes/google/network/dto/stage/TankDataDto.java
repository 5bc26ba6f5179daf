package com.talsano.mysticheroes.google.network.dto.stage;

/**
 * Character code with its level, grade level and enchant level, keyed by field name.
 */
public class TankDataDto {
	public int CharCode;
	public int CharLevel;
	public int CharGradeLevel;
	public int CharEnchantLevel;
}
