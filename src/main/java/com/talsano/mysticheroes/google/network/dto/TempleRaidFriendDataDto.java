/*
 * A friend listed for a temple raid invitation, with level, icon, last login time as a string and
 * an inviteStatus compared against the two constants. isChecked and lastLoginTimeLong have no
 * annotation and are not set here.
 */
package com.talsano.mysticheroes.google.network.dto;

import com.google.gson.annotations.SerializedName;

public class TempleRaidFriendDataDto {
    public final static int INVITE_STATUS_POSSIBLE = 0;
    public final static int INVITE_STATUS_INVITED = 1;

    @SerializedName("friendID")
    public String friendID;
    @SerializedName("friendNickName")
    public String friendNickName;
    @SerializedName("friendLevel")
    public int friendLevel;
    @SerializedName("friendIcon")
    public int friendIcon;
    @SerializedName("inviteStatus")
    public int inviteStatus;
    @SerializedName("lastLoginTime")
    public String lastLoginTime;

    public long lastLoginTimeLong;

    /**
     * Starts as false on each new or deserialized object unless the payload has an isChecked key.
     */
    public boolean isChecked;
}
