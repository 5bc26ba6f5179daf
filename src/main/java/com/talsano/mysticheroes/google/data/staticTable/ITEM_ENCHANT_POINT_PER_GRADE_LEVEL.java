/*
 * Maps a grade level to an enchant point count.
 */
package com.talsano.mysticheroes.google.data.staticTable;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ITEM_ENCHANT_POINT_PER_GRADE_LEVEL {
	public class ItemEnchantPointPerGradeLevel {
		public int	GradeLevel;	//	등급단계
		public int	EnchantPoint;	//	강화에 소모되는 포인트
	}
	List<ItemEnchantPointPerGradeLevel> rows = new ArrayList<ItemEnchantPointPerGradeLevel>();

    /**
     * Returns EnchantPoint of the first row with a matching GradeLevel, or -1 when none matches,
     * so a row that stores -1 looks the same as a missing grade.
     */
    public int get(int gradeLevel) {
        Iterator<ItemEnchantPointPerGradeLevel> itEnchant = rows.iterator();

        while (itEnchant.hasNext()) {
            ItemEnchantPointPerGradeLevel element = itEnchant.next();

            if (element.GradeLevel == gradeLevel)
                return element.EnchantPoint;
        }

        return -1;
    }
}
