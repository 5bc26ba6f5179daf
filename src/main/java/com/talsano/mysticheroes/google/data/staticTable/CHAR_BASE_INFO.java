/*
 * Holds per-character base rows and derives lists of character codes from them by CharType and by
 * TroopManager.isEventTroopId. Each selector scans rows in order and collects CharCode values, so
 * result order follows row order and a code appears once per matching row. The battle selector
 * drops event troop codes, while the evolution, summon and management selectors include them
 * regardless of CharType. The tower, minion and tank selectors filter on CharType 0, 1 and 5
 * alone. Some selectors return an int array and others a new List<Integer>.
 */
package com.talsano.mysticheroes.google.data.staticTable;

import com.talsano.mysticheroes.google.resource.TroopManager;

import java.util.ArrayList;
import java.util.List;

public class CHAR_BASE_INFO
{
    public class CharBaseInfo
    {
        public int CharCode;

        public int CharClass;

        public int CharType;

        public int MajorWeaponType;

        public int MinorWeaponType;

        public int SkillCodeForSkillSlot1;

        public int SkillCodeForSkillSlot2;

        public int SkillCodeForSkillSlot3;

        public int SkillCodeForSkillSlot5;

        public int OpenedCharGradeLevelForExtSkillSlot4;

        public int OpenedCharGradeLevelForExtSkillSlot5;

        public int MinInitialGradeLevel;
        public int MaxInitialGradeLevel;
        public int IsOpenedInHeroShop; // -- 상점에서 구매가능 여부(1:구매가능,0:구매불가)
    }

    public List<CharBaseInfo> rows = new ArrayList<CharBaseInfo>();

    /**
     * Linear scan returning the first row with this CharCode, or null.
     */
    public CharBaseInfo get(int charCode)
    {
        for (CharBaseInfo info : rows)
        {
            if (info.CharCode == charCode)
            {
                return info;
            }
        }
        return null;
    }

    /**
     * Event troop codes are skipped first, so they are left out even when their CharType is 2 or
     * 3. Other rows are kept when CharType is 2 or 3. Example: rows with types 2, 0 and 3 give an
     * array of the first and third codes.
     */
    public int[] getEnableBattleTroops()
    {
        List<Integer> list = new ArrayList<>();
        for (CharBaseInfo info : rows)
        {
            if ( TroopManager.isEventTroopId(info.CharCode) )
                continue;

            if (info.CharType == 2)
            {
                list.add(info.CharCode);
            }
            else if (info.CharType == 3)
            {
                list.add(info.CharCode);
            }
        }
        
        // Copies the boxed list into a primitive array of exactly its size. No matching rows give
        // a zero-length array.
        int[] array = new int[list.size()];
        for ( int i=0; i<array.length; i++)
        	array[i] = list.get(i).intValue();

        return array;
    }
    
    /**
     * Unlike getEnableBattleTroops, an event troop code is added whatever its CharType, and other
     * rows need CharType 2 or 3.
     */
    public List<Integer>  getEvolutoinMaterialTroops()
    {
    	 List<Integer> list = new ArrayList<>();
         for (CharBaseInfo info : rows)
         {
          	if ( TroopManager.isEventTroopId(info.CharCode) )
        	{
        		list.add(info.CharCode);
        	}
        	else
        		 if (info.CharType == 2)
        		 {
            		 list.add(info.CharCode);
            	 }
            	 else if (info.CharType == 3)
            	 {
            		 list.add(info.CharCode);
            	 }
        	 
        	 
         }
         
         return list;
    }

    /**
     * Same rule as getEvolutoinMaterialTroops: event troop codes are always included, other rows
     * only with CharType 2 or 3. A new list is built on each call.
     */
    public List<Integer> getEnableSummonTroops()
    {
        List<Integer> list = new ArrayList<>();
        for (CharBaseInfo info : rows)
        {
        	
        	if ( TroopManager.isEventTroopId(info.CharCode) )
        	{
        		list.add(info.CharCode);
        	} 
        	else
        		 if (info.CharType == 2)
        		 {
            		 list.add(info.CharCode);
            	 }
            	 else if (info.CharType == 3)
            	 {
            		 list.add(info.CharCode);
            	 }
        	
        }


        return list;
    }

    /**
     * Collects codes with CharType 0 only, with no event troop check, and copies them into an
     * array sized to the count.
     */
    public int[] getTowers()
    {
        List<Integer> list = new ArrayList<>();
        for (CharBaseInfo info : rows)
        {
            if (info.CharType == 0)
            {
                list.add(info.CharCode);
            }

        }
        int[] array = new int[list.size()];
        for ( int i=0; i<array.length; i++)
            array[i] = list.get(i).intValue();

        return array;
    }

    /**
     * CharType 1 only, whether or not the code is an event troop, returned as an array in row
     * order.
     */
    public int[] getMinions()
    {
        List<Integer> list = new ArrayList<>();
        for (CharBaseInfo info : rows)
        {
            if ( info.CharType == 1)
            {
                list.add(info.CharCode);
            }

        }
        int[] array = new int[list.size()];
        for ( int i=0; i<array.length; i++)
            array[i] = list.get(i).intValue();

        return array;
    }

    /**
     * CharType 5 only, returned as an array in row order.
     */
    public int[] getTanks()
    {
        List<Integer> list = new ArrayList<>();
        for (CharBaseInfo info : rows)
        {
            if ( info.CharType== 5)
            {
                list.add(info.CharCode);
            }

        }
        int[] array = new int[list.size()];
        for ( int i=0; i<array.length; i++)
            array[i] = list.get(i).intValue();

        return array;
    }

    /**
     * Event troop codes go in directly; other rows need CharType 2 or 3. The two ifs in the else
     * branch cannot both hold for one row, so each row adds at most one code.
     */
    public List<Integer> getEnableManagementTroops()
    {
        List<Integer> list = new ArrayList<>();
        for (CharBaseInfo info : rows)
        {
        	if ( TroopManager.isEventTroopId(info.CharCode) )
        	{
        		list.add(info.CharCode);
        	} 
        	else
        	{
        		if (info.CharType == 2)
            	{
            		 list.add(info.CharCode);
            	}
            	
            	if (info.CharType == 3)
            	{
            		 list.add(info.CharCode);
            	}
        	}

        }


        return list;
    }
}
