/*
 * Plain holder for a world boss reward row's id, ranking band and dia.
 */
package com.aw.reward;

public class WorldbossReward {

	public int id;
	public int minRanking;
	public int maxRanking;
	public int rewardDia;
	
}
