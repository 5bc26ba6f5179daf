/*
 * Holds rows of disallowed nicknames and flattens them into a list of plain strings.
 */
package com.talsano.mysticheroes.google.data.staticTable;

import java.util.ArrayList;
import java.util.List;

public class BAD_NICK_NAME_INFO
{
    public class BadNickNameInfo
    {
        public String BadNickName;
    }

    public List<BadNickNameInfo> rows = new ArrayList<BadNickNameInfo>();

    /**
     * Builds a new list on each call, in row order, keeping duplicates as they are. An empty table
     * gives an empty list.
     */
    public List<String> makeList()
    {
        List<String> list = new ArrayList<String>();

        for (BadNickNameInfo i : rows)
            list.add(i.BadNickName);
        return list;
    }
}
