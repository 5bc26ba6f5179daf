/*
 * Plain holder with public mutable fields for one mission record.
 */
package com.talsano.mysticheroes.google.mission;

public class MissionRecord {
	public int missionKind;
	public int missionCount;
	public int missionTarget;
	public String missionTitle;
	public long missionTime;
}
