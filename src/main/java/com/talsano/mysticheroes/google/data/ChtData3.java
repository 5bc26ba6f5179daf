/*
 * Declares one empty weapon table, so indexing it always throws.
 */
package com.talsano.mysticheroes.google.data;

public class ChtData3
{
	public final static int[][][] EQUIP_WEAPON_LIST = {};
}
