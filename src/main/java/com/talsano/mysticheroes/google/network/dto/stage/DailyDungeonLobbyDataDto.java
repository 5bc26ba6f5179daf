package com.talsano.mysticheroes.google.network.dto.stage;

/**
 * Daily dungeon lobby state: mode, entry counts and recharge crystal cost.
 */
public class DailyDungeonLobbyDataDto {
	public int DailyMode;
	public int EntranceCount;
	public int MaxEntranceCount;
	public int ConsumedCrystalForCharge;
}
