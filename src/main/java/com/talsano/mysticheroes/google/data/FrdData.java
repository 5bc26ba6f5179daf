/*
 * Shared static arrays that pair seven user IDs with seven ints by index, one pair of arrays for
 * attackers and one for defenders.
 */
package com.talsano.mysticheroes.google.data;

public class FrdData {
	public static String[] userID_attacker = {"","","","","","",""};
	public static int[] frd_attacker = {0,0,0,0,0,0,0};
	
    public static String[] userID_defender = {"","","","","","",""};
    public static int[] frd_defender = {0,0,0,0,0,0,0};
}
