/*
 * Holds gold, crystal and food amounts plus heart, honor and hero point totals, all as ints.
 */
package com.talsano.mysticheroes.google.network.dto.goods;

public class GoodsPointDataDto {

	public int Gold;
	public int Crystal;
	public int Food;
	public int HeartPoint;
	public int HonorPoint;
	public int HeroPoint;
	
}
