/*
 * Keeps flower pot rows and finds one by FlowePotIndex.
 */
package com.talsano.mysticheroes.google.data.staticTable;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class GARDEN_FLOWER_POT_INFO {
	public class GardenFlowerPotInfo{
		public int	FlowePotIndex;	//	화분의 인덱스
		public int	ConsumedCrystal;	//	소비되는 크리스탈의 갯수
	}
	public List<GardenFlowerPotInfo> rows = new ArrayList<GardenFlowerPotInfo>();

    /**
     * Scans rows from front to back and returns the first row whose FlowePotIndex matches, or null
     * when none does, so a duplicate index hides the rows after it.
     */
    public GardenFlowerPotInfo get(int flowerPotIndex)
    {
        Iterator<GardenFlowerPotInfo> itFlowerPotInfo = rows.iterator();

        while (itFlowerPotInfo.hasNext())
        {
            GardenFlowerPotInfo element = itFlowerPotInfo.next();

            if (element.FlowePotIndex == flowerPotIndex)
                return element;
        }

        return null;
    }
}
