/*
 * A friend's nickname and level, read by Gson under the field names NickName and Level.
 */
package com.talsano.mysticheroes.google.network.dto;

public class FriendDetailDataDto {
    public String NickName;
    public int Level;
}
