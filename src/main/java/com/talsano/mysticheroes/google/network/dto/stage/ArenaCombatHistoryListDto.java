/*
 * One arena combat history entry, bound to JSON by field name.
 */
package com.talsano.mysticheroes.google.network.dto.stage;

public class ArenaCombatHistoryListDto {
	public long CombatSN;
	public int DefenseUserSN;
	public String CombatStartTime;
	/**
	 * The outcome is held as an int, not a boolean, so readers compare it as a number.
	 */
	public int IsVictory;
	public int ArenaMode;
	public int ObtainedArenaPoint;
	public int ReplaySeedValue;
	public String AttackReplayData;
	public String DefenseReplayData;
}
