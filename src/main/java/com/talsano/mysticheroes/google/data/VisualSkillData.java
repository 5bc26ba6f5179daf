/*
 * Looks up skill ids, icon names and display text for characters. init builds mVisualSkillData
 * from the fixed CHARACTER_SKILL_LIST table, mapping each character id to four skill ids, and
 * dispose clears it. The public getters read StaticTables and TextStore directly, so they depend
 * on those stores being loaded. getVisualSkillStringData picks the name or the level-formatted
 * description of a skill.
 */
package com.talsano.mysticheroes.google.data;

import com.talsano.mysticheroes.google.data.staticTable.CHAR_BASE_INFO;
import com.talsano.mysticheroes.google.data.staticTable.CHAR_SKILL_INFO;
import com.talsano.mysticheroes.google.data.staticTable.StaticTables;
import com.talsano.mysticheroes.google.data.text.TextData;
import com.talsano.mysticheroes.google.data.text.TextStore;

import java.util.HashMap;

public class VisualSkillData {
	public static final int VISUAL_SKILL_ID = 0;
	/**
	 * The index constants overlap, with NAME and ID both 0 and DESCRIPTION and ICON_IDX both 1.
	 * NAME and DESCRIPTION are the selectNum values read by getVisualSkillStringData.
	 */
	public static final int VISUAL_SKILL_NAME = 0;
	public static final int VISUAL_SKILL_DESCRIPTION = 1;
	public static final int VISUAL_SKILL_ICON_IDX = 1;
	public static final int VISUAL_SKILL_ICON_TYPE = 2;
	public static final int VISUAL_SKILL_KIND = 3;
	public static final int VISUAL_SKILL_VALUE = 4;
	
	public static final int SKILL_KIND_ACTIVE = 0;
	public static final int SKILL_KIND_PASSIVE = 1;
	public static final int SKILL_KIND_DB_WAR = 2000;
	
	public static final int MAX_CHT_SKILL = 5;
	
	/**
	 * Null until init runs and again after dispose.
	 */
	private static HashMap<Integer, Integer[]> mVisualSkillData;
	
	private static final int CHARACTER_ID = 0;
	private static final int SKILL_1 = 1;
	private static final int SKILL_2 = 2;
	private static final int SKILL_3 = 3;
	private static final int SKILL_4 = 4;
	
	/**
	 * Evaluates to 4 - 1 + 1 = 4 slots per character.
	 */
	private static final int MAX_SKILL_COUNT = SKILL_4 - SKILL_1 + 1;
	
	// Column 0 is the character id, columns 1-4 are its skill ids (-1 for none).
	private static final int[][] CHARACTER_SKILL_LIST = {
			{6, 0 ,1 ,-1, -1, -1, -1},
			{8, 4, 5, -1, -1, -1, -1},
			{10, 6, 7, 8, -1, -1, -1},
			{27, 9, 10, -1, -1, -1, -1},
			{28, 12, 13, -1, -1, -1, -1},
			{29, 14, 15, -1, -1, -1, -1},
			{32, 16, 17, 18, -1, -1, -1},
			{38, 19, 20, -1, -1, -1, -1},
			{39, 21, 22, -1, -1, -1, -1},
			{42, 23, 24, -1, -1, -1, -1},
			{52, 26, 27, 28, -1, -1, -1},
			
			{79, 141, 142, -1, -1, -1, -1},
			{81, 29, 30, -1, -1, -1, -1},
			{82, 31, 32, -1, -1, -1, -1},
			{83, 33, 34, -1, -1, -1, -1},
			{84, 35, 36, -1, -1, -1, -1},
			{89, 38, 39, -1, -1, -1, -1},
			{92, 41, 42, 43, -1, -1, -1},
			{96, 44, 45, 46, -1, -1, -1},
			{98, 47, 48, 49, -1, -1, -1},
			{99, 50, 51, -1, -1, -1, -1},
			{104, 53, 54, -1, -1, -1, -1},
			
			{119, 143, 144, -1, -1, -1, -1},
			{128, 145, 146, -1, -1, -1, -1},
			{131, 178, 179, -1, -1, -1, -1},
			{132, 180, 181, -1, -1, -1, -1},
			{133, 182, 183, -1, -1, -1, -1},
			{134, 55, 56, 57, -1, -1, -1},
			{135, 58, 59, -1, -1, -1, -1},
			{145, 147, 148, -1, -1, -1, -1},
			{147, 149, 150, -1, -1, -1, -1},
			{151, 61, 62, 63, -1, -1, -1},
			{153, 64, 65, 66, -1, -1, -1},
			
			{162, 176, 177, -1, -1, -1, -1},
			{164, 67, 68, 69, -1, -1, -1},
			{165, 70, 72, -1, -1, -1, -1},
			{167, -1, -1, -1, -1, -1, -1},
			{168, -1, -1, -1, -1, -1, -1},
			{169, -1, -1, -1, -1, -1, -1},
			{178, 73, 74, -1, -1, -1, -1},
			{196, 76, 77, -1, -1, -1, -1},
			{199, 79, 80, -1, -1, -1, -1},
			{200, 151, 152, 153, -1, -1, -1},
			
			{201, 154, 155, 156, -1, -1, -1},
			{202, 82, 83, 84, -1, -1, -1},
			{203, 85, 86, 87, -1, -1, -1},
			{205, 157, 158, 159, -1, -1, -1},
			{206, 160, 161, -1, -1, -1, -1},
			{207, 162, 163, -1, -1, -1, -1},
			{208, 88, 89, 90, -1, -1, -1},
			{209, 91, 92, -1, -1, -1, -1},
			{211, 94, 95, -1, -1, -1, -1},
			{214, 97, 98, -1, -1, -1, -1},
			
			{234, 100, 101, 102, -1, -1, -1},
			{235, 103, 104, 105, -1, -1, -1},
			{236, 106, 107, 108, -1, -1, -1},
			{237, 109, 110, 111, -1, -1, -1},
			{238, 112, 113, -1, -1, -1, -1},
			{239, 114, 115, -1, -1, -1, -1},
			{240, 116, 117, 118, -1, -1, -1},
			{241, 119, 120, 121, -1, -1, -1},
			{242, 122, 123, 124, -1, -1, -1},
			{243, 125, 126, 127, -1, -1, -1},
			
			{244, 128, 129, 130, -1, -1, -1},
			{245, 131, 132, 133, -1, -1, -1},
			{246, 134, 135, -1, -1, -1, -1},
			{247, 136, 137, -1, -1, -1, -1},
			{248, 138, 139, 140, -1, -1, -1},
			{249, 164, 165, 166, -1, -1, -1},
			{250, 167, 168, 169, -1, -1, -1},
			{265, 170, 171, 172, -1, -1, -1},
			{266, 173, 174, 175, -1, -1, -1},
	};	

	public static void init() {
		loadVisualSkillData();
	}
	
	private static void loadVisualSkillData() {
		// Calling init again discards the old map and builds it anew.
		if (mVisualSkillData != null) {
			mVisualSkillData.clear();
			mVisualSkillData = null;
		}
		
		mVisualSkillData = new HashMap<Integer, Integer[]>();
		
		// Only columns 1 to 4 of each row are copied, so row {10, 6, 7, 8, -1, -1, -1} maps 10 to
		// [6, 7, 8, -1]. A repeated character id would keep the later row.
		for (int i = 0; i < CHARACTER_SKILL_LIST.length; i++) {
			Integer[] skillIdArr = new Integer[MAX_SKILL_COUNT];
			skillIdArr[0] = CHARACTER_SKILL_LIST[i][SKILL_1];
			skillIdArr[1] = CHARACTER_SKILL_LIST[i][SKILL_2];
			skillIdArr[2] = CHARACTER_SKILL_LIST[i][SKILL_3];
			skillIdArr[3] = CHARACTER_SKILL_LIST[i][SKILL_4];
			mVisualSkillData.put(CHARACTER_SKILL_LIST[i][CHARACTER_ID], skillIdArr);

		}
	}
	
	public static void dispose() {
		// Also works when init never ran, since it checks for null first.
		if (mVisualSkillData != null) mVisualSkillData.clear();
		mVisualSkillData = null;
	}
	
	/**
	 * Fills the four entries from skill slots 1, 2, 3 and 5 of the character's base info, leaving
	 * out slot 4. characterId must have an entry in charBaseInfo, because the result is used
	 * without a null check.
	 */
	public static int[] getVisualSkillList(int characterId) {
		int visualSkillList[] = new int[MAX_SKILL_COUNT];
		CHAR_BASE_INFO.CharBaseInfo charBaseInfo = StaticTables.charBaseInfo.get(characterId);

		visualSkillList[0] = charBaseInfo.SkillCodeForSkillSlot1;
		visualSkillList[1] = charBaseInfo.SkillCodeForSkillSlot2;
		visualSkillList[2] = charBaseInfo.SkillCodeForSkillSlot3;
		visualSkillList[3] = charBaseInfo.SkillCodeForSkillSlot5;
		
		return visualSkillList;
	}
	
	public static String getSkillIconName(int skillIdx) {
		CHAR_SKILL_INFO.CharSkillInfo charSkillInfo = StaticTables.charSkillInfo.get(skillIdx);
		String iconId = "";
		// With no skill info for the index, the empty string is returned instead of an icon id.
		if ( charSkillInfo != null ) {
			iconId = charSkillInfo.IconNum;
		}
		
		return iconId;
	}
	
	/**
	 * selectNum 0 returns the skill name (L1). selectNum 1 returns the description, formatted by
	 * getDes from L2, the skill's ValueCount and the given level. Any other value, or missing
	 * text, gives "".
	 */
	public static String getVisualSkillStringData (int skillIdx, int skillLv, int selectNum){
		String returnString = "";
		
		System.out.println(skillIdx + " / " + skillLv + " / " + selectNum);
		
		CHAR_SKILL_INFO.CharSkillInfo charSkillInfo = StaticTables.charSkillInfo.get(skillIdx);
		TextData skillTextInfo = TextStore.getCharSkillInfo(skillIdx);
		if ( skillTextInfo != null ){
			switch ( selectNum ) {
			case VISUAL_SKILL_NAME:
				returnString = skillTextInfo.L1;
				break;
			case VISUAL_SKILL_DESCRIPTION:
			{
				// charSkillInfo is used here without a null check, so a description needs both a
				// text entry and a skill info entry for skillIdx.
				returnString = StaticTables.charSkillValueInfo.getDes(skillTextInfo.L2, charSkillInfo.ValueCount, skillIdx, skillLv);
				break;
			}//end case VISUAL_SKILL_DESCRIPTION
			
			}//end switch
		}//end if

		return returnString;
	}
}
