package com.talsano.mysticheroes.google.network.dto.stage;

/**
 * Four arena point values, keyed in JSON by field name.
 */
public class ArenaPointDataDto {
	public int ArenaPoint;
	public int ContinualVictoryCount;
	public int ContinualVictoryArenaPoint;
	public int RewardArenaPoint;
}
