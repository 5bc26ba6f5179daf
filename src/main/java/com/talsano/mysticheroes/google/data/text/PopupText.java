/*
 * Holds popup text rows and resolves a string ID to its text by scanning them.
 */
package com.talsano.mysticheroes.google.data.text;

import java.util.ArrayList;
import java.util.List;

public class PopupText {
    public List<TempTextData> rows = new ArrayList<TempTextData>();

    /**
     * Returns the Text of the first row whose ID matches, or an empty string when none does.
     */
    public String getString(String ID) {
        for (TempTextData tempTextData : rows) {
            if (tempTextData.ID.equals(ID)) {
                return tempTextData.Text;
            }
        }
        return "";
    }
}
