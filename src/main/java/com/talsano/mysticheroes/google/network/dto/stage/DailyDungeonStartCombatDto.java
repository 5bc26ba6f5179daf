/*
 * Single-field count record; the field is package-private, so only code in this package reads it
 * directly.
 */
package com.talsano.mysticheroes.google.network.dto.stage;

public class DailyDungeonStartCombatDto {
	int EntranceCount;
}
