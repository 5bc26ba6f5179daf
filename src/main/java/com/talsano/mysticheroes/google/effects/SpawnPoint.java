package com.talsano.mysticheroes.google.effects;

/**
 * Where a summoned unit appears: position, the boss path group it follows, and how many units it
 * has spawned so far.
 */
public class SpawnPoint
{
	public int	x;
	public int	y;
	public int	groupIndex;
	public int	spawnCount;

	public void recordSpawn(int count)
	{
		spawnCount += count;
	}
}
