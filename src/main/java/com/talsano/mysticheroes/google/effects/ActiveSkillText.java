/*
 * Loads the active-skill text table from a JSON text file once and answers name and description
 * lookups by indexing rows of that table. loadActiveSkillText must run before any getter, because
 * the getters read activeSkillNames without a null check.
 */
package com.talsano.mysticheroes.google.effects;

import com.talsano.mysticheroes.google.data.battleData.ActiveSkillNameText;
import com.talsano.mysticheroes.google.data.text.TextStore;
import com.google.gson.Gson;

public class ActiveSkillText {
    public static ActiveSkillNameText activeSkillNames = null;
    public static String[][] activeSkillNamePairs = null;

    public static void loadActiveSkillText(){
        if( activeSkillNames == null ) {
            String jsonStr = TextStore.getTextFileHandle("active_script").readString();
            Gson gson = new Gson();
            activeSkillNames = gson.fromJson(jsonStr, ActiveSkillNameText.class);
        }
    }
    public static String getSkillName(int skillID) {
        return activeSkillNames.Language_pack_active_script[skillID][0];
    }

    public static String getSkillDescription(int skillID) {
        return activeSkillNames.Language_pack_active_script[skillID][1];
    }

    /**
     * Each level takes a pair of columns, name at level*2 and description right after it, so level
     * 1 reads columns 2 and 3. Level 0 reads the same cells as getSkillName and
     * getSkillDescription.
     */
    public static String getSkillNameByLevel(int skillNumber, int skillLv) {
        return activeSkillNames.Language_pack_active_script[skillNumber][skillLv*2];
    }

    public static String getSkillDescriptionByLevel(int skillNumber, int skillLv) {
        return activeSkillNames.Language_pack_active_script[skillNumber][(skillLv*2)+1];
    }
}
