/*
 * Plain record of one member's clan, user, level, points and contribution.
 */
package com.aw.clan;

public class ClanMember {
	public int clanID;
	public String userID;
	public int userLv;
	public int userPoint;
	public int contribution;
}
