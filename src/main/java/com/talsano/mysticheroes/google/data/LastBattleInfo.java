/*
 * Plain holder for the city, stage and difficulty of a last battle.
 */
package com.talsano.mysticheroes.google.data;

public class LastBattleInfo {
	public int lastCityID;
	public int lastStageID;
	public int lastDifficulty;
}
