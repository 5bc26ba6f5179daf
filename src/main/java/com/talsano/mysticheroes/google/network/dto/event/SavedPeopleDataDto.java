/*
 * Holds three separate int counts, one each for farmers, miners and priests.
 */
package com.talsano.mysticheroes.google.network.dto.event;

public class SavedPeopleDataDto {

	public int SavedFarmerCount;
	public int SavedMinerCount;
	public int SavedPriestCount;
	
}
