/*
 * Per-unit battle result record, filled by MBattleReward.setUnitExp with level, experience and a
 * level-up flag.
 */
package com.aw.reward;

public class RUnitInfo 
{
	public long iIndex; // Troop index
	public int chtID; 
	public int level; // 레벨 
	public int exp; //경험치 
	public int star;
	public int upgrade;
	public boolean levelUp;
	public int   maxExp;
	
	public int changedExp;
	
}
