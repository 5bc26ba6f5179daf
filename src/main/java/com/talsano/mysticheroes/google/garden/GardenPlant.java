package com.talsano.mysticheroes.google.garden;

/**
 * One seed of the garden: the server's seed row (GardenInfoDto) joined with its seed table row
 * (GARDEN_SEED_INFO). GardenManager fills it, GardenPlot shows it in a flower pot.
 */
public class GardenPlant {
	public long seedSn;
	public int seedCode;
	public String seedName;
	public int isPlanted;
	// GardenManager.PHASE_* (44 and 45: ready phase with production running / expired)
	public int phase;
	// hearts sprayed on the plant in phase 2
	public int sprayedCount;
	public int potIndex;

	// millisecond times parsed from PlantedDate and ProductionDate
	public long plantedTime;
	public long productionTime;

	// cost to leave phase 2 and phase 3 (money type and count)
	public int consumeType2;
	public int consumeCount2;
	public int consumeType3;
	public int consumeCount3;

	public int supplementMode;
	public int suppliedType;
	public int suppliedCode;
	public int suppliedCount;
}
