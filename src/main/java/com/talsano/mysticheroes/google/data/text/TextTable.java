/*
 * Holds localized text rows and finds one by C1, or by C1 and C2, with a linear scan. A miss
 * returns a shared placeholder whose five strings read "empty", so these lookups never return
 * null.
 */
package com.talsano.mysticheroes.google.data.text;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class TextTable {
    public List<TextData> rows = new ArrayList<TextData>();

    /**
     * One placeholder per table, returned by reference; a caller that edits it changes what later
     * misses see until the next miss resets its strings.
     */
    TextData emptyTextData = new TextData();

    public TextData getTextData(int index) {
        TextData textData = null;
        Iterator<TextData> itor = rows.iterator();
        while (itor.hasNext()) {
            textData = itor.next();
            // The first match in list order wins, so a later row with the same C1 is never
            // returned.
            if (index == textData.C1) break;
            // Reset on every non-match so that running off the end, or an empty list, leaves null
            // instead of the last row.
            textData = null;
        }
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

    public TextData getTextData(int index, int subIndex) {
        TextData textData = null;
        Iterator<TextData> itor = rows.iterator();
        while (itor.hasNext()) {
            textData = itor.next();
            // Both keys must match; for example, a lookup of (3, 2) skips a row with C1=3 and
            // C2=1.
            if (index == textData.C1 && subIndex == textData.C2) break;
            textData = null;
        }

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

    public void clear() {
        rows.clear();
    }
}
