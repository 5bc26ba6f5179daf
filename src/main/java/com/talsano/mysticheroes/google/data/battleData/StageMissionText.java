/*
 * Holds one two-level string table field, null until assigned.
 */
package com.talsano.mysticheroes.google.data.battleData;

public class StageMissionText {

	public String[][] Language_pack_stage_mission;
	
}
