/*
 * Holds rows of disallowed chat words and turns them into a plain list of strings.
 */
package com.talsano.mysticheroes.google.data.staticTable;

import java.util.ArrayList;
import java.util.List;

public class Bad_Chatting_Word_INFO
{
    public class BadChattingWordInfo
    {
        public String BadChattingWord;
    }
    public List<BadChattingWordInfo> rows = new ArrayList<BadChattingWordInfo>();

    /**
     * Each call returns a fresh list with one entry per row, in row order, so edits to the result
     * leave rows untouched. Duplicates are kept.
     */
    public List<String> makeList()
    {
        List<String> list = new ArrayList<String>();

        for (BadChattingWordInfo i : rows)
            list.add(i.BadChattingWord);
        return list;
    }

}
