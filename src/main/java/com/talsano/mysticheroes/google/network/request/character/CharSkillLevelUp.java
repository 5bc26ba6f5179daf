/*
 * Puts a character serial number and a skill slot index under two keys and sets the skill level-up
 * request code. Its getDtoResponse supplies a ResCharSkillLevelUp as the response object.
 */
package com.talsano.mysticheroes.google.network.request.character;

import com.talsano.mysticheroes.google.network.RequestCode;
import com.talsano.mysticheroes.google.network.request.BaseRequest;
import com.talsano.mysticheroes.google.network.request.EntityProvider;
import com.talsano.mysticheroes.google.network.response.DtoResponse;
import com.talsano.mysticheroes.google.network.response.character.ResCharSkillLevelUp;

/**
 * 캐릭터 스킬 레벨업.
 */
public class CharSkillLevelUp extends BaseRequest implements EntityProvider {
    public CharSkillLevelUp(long char_sn, int skillSlotIndex) {
        put("CharSN", char_sn);
        // The slot index is not checked here, so this class does not decide its valid range.
        put("SkillSlotIndex", skillSlotIndex);
        this.request_do = RequestCode.CHAR_SKILL_LEVEL_UP;
    }
    @Override
    public DtoResponse getDtoResponse() {
        return new ResCharSkillLevelUp();
    }
}
