package com.talsano.mysticheroes.google.network.dto.stage;

/**
 * Arena lobby state with entry counts and recharge cost, keyed in JSON by field name.
 */
public class ArenaLobbyDto {
	public int ArenaMode;
	public int EntranceCount;
	public int MaxEntranceCount;
	public int ConsumedCrystalForCharge;
	public int IsActivation;
}
