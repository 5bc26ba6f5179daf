/*
 * Five public fields and two int constants, TYPE_NPC (0) and TYPE_PLAYER (1); no behavior.
 */
package com.talsano.mysticheroes.google.data.battleData;

public class EndlessTowerStageInfo {

	public static final int TYPE_NPC = 0;
	public static final int TYPE_PLAYER = 1;
	
	public int type;
	public int property;
	public int bgIdx;
	public int stageNo;
	public String title;
	
}
