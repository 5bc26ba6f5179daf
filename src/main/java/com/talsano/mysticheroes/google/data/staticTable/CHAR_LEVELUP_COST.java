/*
 * Holds per-level experience and gold rows. It gives the experience needed for a level and can
 * check that cumulative totals add up from one row to the next.
 */
package com.talsano.mysticheroes.google.data.staticTable;

import com.talsano.mysticheroes.google.GameConfig;

import java.util.ArrayList;
import java.util.List;

public class CHAR_LEVELUP_COST {

	public class CharLevelupCost
	{
		public int Level;
	    public int NeedExp;
	    public int TotalExp;
	    public int ConsumedGold;
	}
	
	public List<CharLevelupCost> rows = new ArrayList<CharLevelupCost>();

    /**
     * Returns NeedExp for the first row with this Level, or -1 when no row matches.
     */
    public int getNeedExp(int level)
    {
        for (CharLevelupCost info : rows)
        {
            if (info.Level == level)
            {
                return info.NeedExp;
            }
        }
        return -1;
    }
	
	/**
	 * Runs only on a test server and otherwise returns true at once. Checks each neighbouring pair
	 * in list order: a row's TotalExp plus the next row's NeedExp must equal the next row's
	 * TotalExp, for example 100 + 50 = 150. Every failing level is printed before false is
	 * returned, and a table of zero or one row passes.
	 */
	public boolean validate()
	{
		if ( !GameConfig.isTestServer )
			return true;
		
		boolean result = true;
		
		for ( int i=0; i<rows.size()-1; i++ )
		{
			CharLevelupCost charLevelupCost = rows.get(i);
			CharLevelupCost charLevelupCost2 = rows.get(i+1);
			
			if ( charLevelupCost.TotalExp + charLevelupCost2.NeedExp != charLevelupCost2.TotalExp )
			{
				System.out.println( "CHAR_LEVELUP_COST error: " + charLevelupCost2.Level);
				result = false;
			}
		}
		
		return result;
	}
}
