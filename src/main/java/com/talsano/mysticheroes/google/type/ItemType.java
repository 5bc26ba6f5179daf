/*
 * Maps item kinds to numeric codes from 0 to 21, and getType turns a code back into its constant.
 * The codes are not the same as ordinal(), since ESSENCE is second but has code 3.
 */
package com.talsano.mysticheroes.google.type;

public enum ItemType {

    SOULSTONE(0),
    ESSENCE(3),
    POTION(4),
    GEM(5),
    SKILLCARD(6),
    GEM_BOX(7),
    SKILL_CARD_BOX(8),
    MAIN_WEAPON(9),
    SUB_WEAPON(10),
    DEFENSE_WEAPON(11),
    ACCESSORY(12),
    WEAPON_UPGRADE_STONE(13),
    CHARACTER_BOX(14),
    SOULSTONE_BOX (15),
    WEAPON_BOX(16),
    UPGRADE_MATERIAL(17),
    PACKAGE_BOX(18),
    PACK_BOX(19),
    STAGE_CLEAR_TICKET(20),
    SELECT_CHARACTER_TICKET(21),

    ;



    private int index;

    ItemType(int index) {
        this.index = index;
    }

    public int getIndex() {
        return index;
    }

    /**
     * Runs a linear scan over values(). Codes 1 and 2 have no constant, so getType(1) returns
     * null, as does any code below 0 or above 21.
     */
    public static ItemType getType(int index) {
        for( ItemType type : ItemType.values() ) {
            if( type.getIndex() == index ) {
                return type;
            }
        }

        return null;
    }

}
