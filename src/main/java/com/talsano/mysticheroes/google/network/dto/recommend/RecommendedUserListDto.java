/*
 * List entry for one recommended user; each JSON key is the same as its field name.
 */
package com.talsano.mysticheroes.google.network.dto.recommend;

public class RecommendedUserListDto {
    public int UserSN;
    public String NickName;
    public int Level;
    public int IsReceivedGrowthReward;
}
