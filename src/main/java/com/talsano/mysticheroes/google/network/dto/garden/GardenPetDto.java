/*
 * Describes one pet by code and level, with int flags for ownership and use and a collected count.
 */
package com.talsano.mysticheroes.google.network.dto.garden;

public class GardenPetDto {

	public int PetCode;
	public int PetLevel;
	
	public int IsOwner;
	public int IsUsed;
	
	public int CollectedCount;
	
}
