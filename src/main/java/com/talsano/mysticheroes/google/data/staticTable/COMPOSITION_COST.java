/*
 * Holds composition cost rows and selects one by item type and by a composition type derived from
 * a level.
 */
package com.talsano.mysticheroes.google.data.staticTable;

import java.util.ArrayList;
import java.util.List;

public class COMPOSITION_COST {

	public class CompositionCost
	{
		public int ConsumedItemType;
	    public int ConsumedItemCount;
	    public int CompositionType;
	    public int ConsumedGold;
	}
	
	public List<CompositionCost> rows = new ArrayList<CompositionCost>();

    /**
     * Maps levels 1 to 5 onto CompositionType 12, 23, 34, 45 and 56; any other level falls back to
     * 1. Example: itemType 7 with level 3 returns the first row with ConsumedItemType 7 and
     * CompositionType 34, or null if there is none.
     */
    public CompositionCost get(int itemType, int level)
    {
        int compositeType = 1;
        if(level == 1)
            compositeType = 12;
        else if(level == 2)
            compositeType = 23;
        else if(level == 3)
            compositeType = 34;
        else if(level == 4)
            compositeType = 45;
        else if(level == 5)
            compositeType = 56;

        for (CompositionCost info : rows)
        {
            if (info.ConsumedItemType == itemType && info.CompositionType == compositeType)
            {
                return info;
            }
        }
        return null;
    }


}
