/*
 * Holds only a shop code, as an int field with package access.
 */
package com.talsano.mysticheroes.google.network.dto.garden;

public class GardenBuySeedDto {

	int ShopCode;
	
}
