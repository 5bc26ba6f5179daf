/*
 * Keeps option ability rows and returns their minimum and maximum values divided by 100 as floats.
 */
package com.talsano.mysticheroes.google.data.staticTable;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ITEM_OPTION_ABILITY {
	public class ItemOptionAbility {
		public int OptionID;
		public int MinAbilityValue;
		public int MaxAbilityValue;
	}
	List<ItemOptionAbility> rows = new ArrayList<ItemOptionAbility>();
	
	 /**
	  * Converts to float before dividing, so a stored 250 becomes 2.5f rather than 2, and a stored
	  * 0 comes back as 0.
	  */
	 public float getMinValue(int optionID) {
         float fMinValue = get(optionID).MinAbilityValue;

         return fMinValue != 0 ? fMinValue / 100 : fMinValue;
     }
     public float getMaxValue(int optionID) {
         float fMaxValue = get(optionID).MaxAbilityValue;

         return fMaxValue != 0 ? fMaxValue / 100 : fMaxValue;
     }

    /**
     * Returns the first row with a matching OptionID, or null.
     */
    private ItemOptionAbility get(int optionID) {
        Iterator<ItemOptionAbility> itAbility = rows.iterator();

        while (itAbility.hasNext()) {
            ItemOptionAbility element = itAbility.next();

            if (element.OptionID == optionID)
                return element;
        }

        return null;
    }
}
