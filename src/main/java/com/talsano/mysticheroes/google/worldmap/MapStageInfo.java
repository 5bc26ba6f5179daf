/*
 * Plain holder for a stage level with normal and hard region and stage numbers, plus shared
 * constants.
 */
package com.talsano.mysticheroes.google.worldmap;

public class MapStageInfo {
	public static final int ONE = 1;
	public static final int NONE = -1;
	public static final int MAX_STARS = 10;

	public int stageLevel;
	public int normalRegion;
	public int normalStage;
	public int hardRegion;
	public int hardLevel;
}
