package com.talsano.mysticheroes.google.garden;

public class PetData {
	public String name;
	public String icon;
	public int startLevel = 0;
	public int rarity;
	public int count = 1;
	public GardenManager.PetGrade state;
	public int cost;
	public int price;
	public int minLevel = 0;
	public int step = 1;
	public int multiplier = 1;
	/**
	 * Speed is in units per second and is scaled by the frame delta.
	 */
	public float speed = 10;
}
