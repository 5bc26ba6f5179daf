/*
 * Describes one seed: its serial and code, an int planted flag, planted and production dates as
 * strings, growth phase, pot index and spray count.
 */
package com.talsano.mysticheroes.google.network.dto.garden;

public class GardenInfoDto {

	public long SeedSN;
	
	public int SeedCode;
	public int IsPlanted;
	
	public String PlantedDate;
	public String ProductionDate;
	public int PlantedPhase;
	
	public int FlowerPotIndex;
	
	public int SprayedCount;
	
}
