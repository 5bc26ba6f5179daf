/*
 * Pairs a shop code with a purchase count, keyed in JSON by field name.
 */
package com.talsano.mysticheroes.google.network.dto.shop;

public class ShopCodeBuyStatusDto {
	public int ShopCode;
	public int BuyCountInPeriod;
}
