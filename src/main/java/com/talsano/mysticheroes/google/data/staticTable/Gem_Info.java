/*
 * Keeps gem rows and looks one up by GemCode.
 */
package com.talsano.mysticheroes.google.data.staticTable;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class Gem_Info {
	public class GemInfo{
		public int	GemCode;	
		public int	GemType;	//	ACCURACY2,CRITICAL_STRIKE_RATE3, EVADE 4,HP 5,ATTACK_POWER 6, ARMOR 7 - 소셜이미지ID와 같음
		public int	GemValue;
	}
	public List<GemInfo> rows = new ArrayList<GemInfo>();

    /**
     * Walks rows from the front and returns the first row whose GemCode equals gemCode, and
     * returns null when rows is empty or has no match.
     */
    public GemInfo get(int gemCode)
    {
        Iterator<GemInfo> itGemInfo = rows.iterator();

        while (itGemInfo.hasNext()) {
            GemInfo element = itGemInfo.next();

            if (element.GemCode == gemCode)
                return element;
        }

        return null;
    }
}
