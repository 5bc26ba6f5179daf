package com.talsano.mysticheroes.google.network.dto.stage;

/**
 * Holds the last infinite tower floor number, keyed by field name.
 */
public class InfiniteTowerStatusDataDto {
	public int LastFloorNo;
}
