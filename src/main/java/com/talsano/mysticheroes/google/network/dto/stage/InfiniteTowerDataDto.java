package com.talsano.mysticheroes.google.network.dto.stage;

/**
 * Infinite tower week index and activation flag, keyed by field name.
 */
public class InfiniteTowerDataDto {
	public int WeekIndex;
	public int IsActivation;
}
