/*
 * Maps a grade level to two gold costs, one for equipment and one for gems, each read by its own
 * scan over rows.
 */
package com.talsano.mysticheroes.google.data.staticTable;

import java.util.ArrayList;
import java.util.List;

public class ITEM_UN_EQUIPMENT_COST {
    public class ItemUnequipmentCost {
        public int GradeLevel;
        public int ConsumedGoldForEquipment;
        public int ConsumedGoldForGem;
    }

    List<ItemUnequipmentCost> rows = new ArrayList<ItemUnequipmentCost>();

    /**
     * Returns the first matching row's equipment cost, or -1 when no row has that grade level, so
     * a caller must check for -1 before using the value as a cost.
     */
    public int getConsumedGoldForEquipment(int gradeLevel) {
        for (ItemUnequipmentCost row : rows) {
            if (row.GradeLevel == gradeLevel) {
                return row.ConsumedGoldForEquipment;
            }
        }
        return -1;
    }

    /**
     * Same lookup as the method above but yields the gem cost, with the same -1 result for an
     * unknown grade level.
     */
    public int getConsumedGoldForGem(int gradeLevel) {
        for (ItemUnequipmentCost row : rows) {
            if (row.GradeLevel == gradeLevel) {
                return row.ConsumedGoldForGem;
            }
        }
        return -1;
    }
}
