/*
 * A TroopDataDto extended with the ID, icon, level and nickname of the user tied to it, plus an
 * int troopTakeState.
 */
package com.talsano.mysticheroes.google.network.dto;

import com.google.gson.annotations.SerializedName;

public class FriendTroopGiveDataDto extends TroopDataDto {

    @SerializedName("userID")
    public String userID;
    @SerializedName("troopTakeState")
    public int troopTakeState;
    @SerializedName("userIcon")
    public int userIcon;
    @SerializedName("userLevel")
    public int userLevel;
    @SerializedName("userNickName")
    public String userNickName;

}
