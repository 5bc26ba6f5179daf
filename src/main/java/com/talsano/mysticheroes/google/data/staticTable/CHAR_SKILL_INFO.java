/*
 * Holds skill rows, each with an icon string and a value count, found by skill code.
 */
package com.talsano.mysticheroes.google.data.staticTable;

import java.util.ArrayList;
import java.util.List;

public class CHAR_SKILL_INFO {

	public class CharSkillInfo {
	    public int SkillCode;
	    public String IconNum;
	    public int ValueCount;
	}
	public List<CharSkillInfo> rows = new ArrayList<CharSkillInfo>();

	/**
	 * Linear scan that returns the first row with this SkillCode, or null if none matches.
	 */
	public CharSkillInfo get(int skillCode) 
    {
        for (CharSkillInfo info : rows)
        {
            if (info.SkillCode == skillCode)
            {
                return info;
            }
        }
        return null;
    }
}
