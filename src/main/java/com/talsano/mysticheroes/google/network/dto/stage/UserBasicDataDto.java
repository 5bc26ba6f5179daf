package com.talsano.mysticheroes.google.network.dto.stage;

/**
 * User level, currencies, experience and points, all int fields keyed in JSON by field name.
 */
public class UserBasicDataDto {
	public int Level;
	public int Gold;
	public int Crystal;
	public int HeroPoint;
	public int HeartPoint;
	public int CurrentExp;
	public int Food;
	public int HonorPoint;
}
