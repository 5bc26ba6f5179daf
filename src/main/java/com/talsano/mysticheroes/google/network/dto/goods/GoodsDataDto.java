/*
 * Holds three currency amounts, gold, crystal and food, each as an int.
 */
package com.talsano.mysticheroes.google.network.dto.goods;

public class GoodsDataDto {

	public int Gold;
	public int Crystal;
	public int Food;
	
}
