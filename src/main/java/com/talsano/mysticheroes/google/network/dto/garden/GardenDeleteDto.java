/*
 * Holds only a seed serial number, kept as a long.
 */
package com.talsano.mysticheroes.google.network.dto.garden;

public class GardenDeleteDto {

	public long SeedSN;	
	
}
