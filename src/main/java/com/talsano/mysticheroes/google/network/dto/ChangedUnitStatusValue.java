/*
 * Records a change to one troop's stats: the troop index and ID, the values and column names as
 * two Strings, and three log fields. setValue fills all seven fields in one call.
 */
package com.talsano.mysticheroes.google.network.dto;

import com.google.gson.annotations.SerializedName;

public class ChangedUnitStatusValue {
    @SerializedName("troopIndex")
    public int troopIndex;

    @SerializedName("troopID")
    public int troopID;

    @SerializedName("values")
    public String values;

    @SerializedName("columnNames")
    public String columnNames;


    @SerializedName("LogLocation")
    public String LogLocation;

    @SerializedName("LogAction")
    public String LogAction;

    @SerializedName("LogTarget")
    public String LogTarget;

    /**
     * Maps th_id to troopID and names to columnNames. Each call overwrites every field, so one
     * instance holds a single change at a time.
     */
    public void setValue(int troop_index, int th_id, String _values, String names, String location, String action, String target) {
        troopIndex = troop_index;
        troopID = th_id;
        values = _values;
        columnNames = names;

        LogLocation = location;
        LogAction = action;
        LogTarget = target;

    }


}
