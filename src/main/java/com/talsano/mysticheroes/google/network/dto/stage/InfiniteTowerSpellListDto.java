package com.talsano.mysticheroes.google.network.dto.stage;

/**
 * List entry pairing one spell number with its count, keyed by field name.
 */
public class InfiniteTowerSpellListDto {
	public int SpellNo;
	public int SpellCount;
}
