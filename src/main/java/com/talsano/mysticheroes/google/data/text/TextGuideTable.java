/*
 * Holds guidebook text rows in list order and fetches them by list position rather than by key.
 */
package com.talsano.mysticheroes.google.data.text;

import java.util.ArrayList;
import java.util.List;

public class TextGuideTable {
    public List<TextData> rows = new ArrayList<TextData>();

    /**
     * Shared placeholder that is returned for a null entry; its five strings are set to "empty"
     * each time it is used.
     */
    TextData emptyTextData = new TextData();

    public TextData getTextData(int index) {
        // rows.get throws IndexOutOfBoundsException for an index outside 0..size-1, and the
        // fallback below only covers a null entry stored in the list.
        TextData textData = rows.get(index);

        if (textData == null) {
            textData = emptyTextData;

            emptyTextData.L1 = "empty";
            emptyTextData.L2 = "empty";
            emptyTextData.L3 = "empty";
            emptyTextData.L4 = "empty";
            emptyTextData.L5 = "empty";
        }

        return textData;
    }

    public int getTextDataSize() {
        return rows.size();
    }


    public void clear() {
        rows.clear();
    }
}
