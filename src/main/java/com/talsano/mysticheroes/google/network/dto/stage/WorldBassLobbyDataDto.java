package com.talsano.mysticheroes.google.network.dto.stage;

/**
 * World boss lobby counters: mode, entries, left time, charge cost and total, keyed by field name.
 */
public class WorldBassLobbyDataDto {
	public int WorldBossMode;
	public int EntranceCount;
	public int MaxEntranceCount;
	public int LeftTime;
	public int ConsumedCrystalForCharge;
	public int TotalCount;
}
