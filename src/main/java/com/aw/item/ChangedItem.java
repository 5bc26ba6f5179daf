/*
 * Carries one changed-item record in public fields: log location, action, target and time, plus
 * item type, ids, action, count, options, grade and storage limit, with constants 0 to 3 named for
 * type, id, index and count.
 */
package com.aw.item;

public class ChangedItem {
    public static final int CH_ITEM_TYPE = 0;
    public static final int CH_ITEM_ID = 1;
    public static final int CH_ITEM_I_INDEX = 2;
    public static final int CH_ITEM_COUNT = 3;

    public String logLocation = "";
    public String logAction = "";
    public String logTarget = "";
    public long logTime;
    public int type_;
    public int iIndex;
    public int item_id;
    public int nAction;
    public int itemCount;
    public int itemBasicStatOption;
    public int[] itemOption;
    public int sOption;
    public int viewType;
    public int itemGrade;
    public int maxStorage;
}
