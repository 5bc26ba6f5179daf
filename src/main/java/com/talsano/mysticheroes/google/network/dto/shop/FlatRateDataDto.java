/*
 * Flat-rate shop state. Each field starts at -1, which stays in place when its key is absent.
 */
package com.talsano.mysticheroes.google.network.dto.shop;

public class FlatRateDataDto {
	public int ShopCode = -1;
	public int RemainedDayCount = -1;
	public int IsReceived = -1;
}
