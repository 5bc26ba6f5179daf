/*
 * Plain holder of one clan's ID, name, points and item arrays.
 */
package com.aw.clan;

public class Clan {

	public int clanID;
	public int[][] itemInfo;
	public long[] itemCreateDT;
	public String clanName;
	public int clanPoint;

	public Clan() {
	}

}
