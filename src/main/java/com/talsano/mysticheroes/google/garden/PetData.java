/*
 * Mutable record of one garden pet's table values, level, storage limit, walk speed and use flags.
 */
package com.talsano.mysticheroes.google.garden;

public class PetData {
	public String name;
	public String icon;
	public int petCode = 0;
	public int petType;
	public int level = 1;
	public GardenManager.PetGrade grade;
	public int gradeLevel;
	public int price;
	public int maxStorage = 0;
	public int isUsed = 1;
	public int isOwner = 1;
	public float speed = 10;
}
