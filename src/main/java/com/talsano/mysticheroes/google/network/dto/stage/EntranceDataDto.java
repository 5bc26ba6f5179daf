package com.talsano.mysticheroes.google.network.dto.stage;

/**
 * Entry, charge and crystal cost counters, keyed in JSON by field name.
 */
public class EntranceDataDto {
	public int EntranceCount;
	public int ChargedCount;
	public int ConsumedCrystalForCharge;
}
