package com.talsano.mysticheroes.google.network.dto.stage;

/**
 * Gold, crystal and hero point amounts of a mission reward, keyed by field name.
 */
public class MissionRewardDataDto {
	public int RewardGold;
	public int RewardCrystal;
	public int RewardHeroPoint;
}
