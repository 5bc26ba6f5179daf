/*
 * Single-field record of a daily dungeon entry count, keyed in JSON by field name.
 */
package com.talsano.mysticheroes.google.network.dto.stage;

public class DailyDungeonEnterDto {
	public int EntranceCount;
}
