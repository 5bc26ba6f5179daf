/*
 * Puts a character serial number, an equip mode, a skill slot index and a skill card item serial
 * number under four keys, then sets the equip request code. Its getDtoResponse supplies a
 * ResEquipSkillCardInChar.
 */
package com.talsano.mysticheroes.google.network.request.character;

import com.talsano.mysticheroes.google.network.RequestCode;
import com.talsano.mysticheroes.google.network.request.BaseRequest;
import com.talsano.mysticheroes.google.network.request.EntityProvider;
import com.talsano.mysticheroes.google.network.response.DtoResponse;
import com.talsano.mysticheroes.google.network.response.character.ResEquipSkillCardInChar;

/**
 * 스킬 카드로 캐릭터 장착/해제.
 */
public class EquipSkillCardInChar extends BaseRequest implements EntityProvider {
    public EquipSkillCardInChar(long char_sn, int equip_mode, int skill_slot_index, long skill_item_sn) {
        put("CharSN", char_sn);
        // equip_mode is a raw int that selects the operation, and this class holds no mapping of
        // its values.
        put("EquipMode", equip_mode);
        put("SkillSlotIndex", skill_slot_index);
        // The parameter skill_item_sn is stored under the key "SkillCardItemSN", not a key built
        // from its own name.
        put("SkillCardItemSN", skill_item_sn);
        this.request_do = RequestCode.EQUIP_SKILL_CARD_IN_CHAR;
    }
    @Override
    public DtoResponse getDtoResponse() {
        return new ResEquipSkillCardInChar();
    }
}
