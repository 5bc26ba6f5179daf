/*
 * Takes the server's remaining time until the next food charge and stores it in
 * BattleStageManager's static fields, anchored to the current server time, then marks the world
 * map ready. getUserFood reads the food count from the goods data.
 */
package com.talsano.mysticheroes.google.network.response.goods;

import com.talsano.mysticheroes.google.util.TimeUtils2;
import com.talsano.mysticheroes.google.network.dto.goods.GoodsDataDto;
import com.talsano.mysticheroes.google.network.response.DtoResponse;
import com.talsano.mysticheroes.google.arena.WorldMapCanvas;
import com.talsano.mysticheroes.google.stage.BattleStageManager;

public class ResChargeFood extends DtoResponse
{
	public GoodsDataDto GoodsData;
	public long LeftNextChargeTime;

	@Override
	public void setData()
	{
		long currentTime = TimeUtils2.getServerTimeMillis();
		BattleStageManager.LeftNextChargeTime = LeftNextChargeTime;
		// Uses the same timestamp as the deadline below, so both values describe one instant.
		BattleStageManager.lastCheckLeftNextChargeTime = currentTime;
		// The deadline is now plus the time left: a server time of 1,000,000 ms with 30,000 ms
		// left gives 1,030,000.
		BattleStageManager.NextChargeTime = currentTime + BattleStageManager.LeftNextChargeTime;
		TimeUtils2.formatDurationShort(BattleStageManager.LeftNextChargeTime);
		WorldMapCanvas.isReady = true;
	}
	
	public int getUserFood()
	{
		// Throws NullPointerException if GoodsData was never set.
		return GoodsData.Food;
	}

}
