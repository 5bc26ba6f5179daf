/*
 * Holds accessory effect text rows and looks one up by its code.
 */
package com.talsano.mysticheroes.google.data.text;

import java.util.ArrayList;
import java.util.List;

public class EquipItemText {
    public List<AccessaryEffectTextData> accessory_effects = new ArrayList<AccessaryEffectTextData>();

    /**
     * Scans the list in order and returns the first row whose Code equals code, so later
     * duplicates are ignored; returns null when nothing matches.
     */
    public AccessaryEffectTextData getAccessoryEffectText(int code) {
        for (AccessaryEffectTextData data : accessory_effects) {
            if (data.Code == code) {
                return data;
            }
        }
        return null;
    }
}
