package com.aw.item;

/**
 * One candidate of a random box roll: item kind, item id, star, roll weight and stack count.
 */
public class Random {
	public int type;
	public int itemID;
	public int star;
	public int weight;
	public int count;
}
