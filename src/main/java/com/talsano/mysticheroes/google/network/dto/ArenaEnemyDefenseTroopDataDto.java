/*
 * One troop in an opponent's arena defense, carrying whatever fields UserDataDto declares. On top
 * of those it holds the troop index and ID, level, reinforce and evolution values, five skill
 * levels, two skill cards, an arrange position and a list of equipped item details.
 */
package com.talsano.mysticheroes.google.network.dto;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ArenaEnemyDefenseTroopDataDto extends UserDataDto {
    @SerializedName("troopIndex")
    public int troopIndex;
    @SerializedName("troopID")
    public int troopID;
    @SerializedName("troopLevel")
    public int troopLevel;
    @SerializedName("troopReinForce")
    public int troopReinForce;
    @SerializedName("troopEvolution")
    public int troopEvolution;
    @SerializedName("troopSkillLevel0")
    public int troopSkillLevel0;
    @SerializedName("troopSkillLevel1")
    public int troopSkillLevel1;
    @SerializedName("troopSkillLevel2")
    public int troopSkillLevel2;
    @SerializedName("troopSkillLevel3")
    public int troopSkillLevel3;
    @SerializedName("troopSkillLevel4")
    public int troopSkillLevel4;
    @SerializedName("troopSkillCard1")
    public int troopSkillCard1;
    @SerializedName("troopSkillCard2")
    public int troopSkillCard2;
    @SerializedName("arrangeIndex")
    public int arrangeIndex;
    /**
     * Each entry is an ArenaEnemyDefenseTroopEquipItemDataDto, and the list stays null when the
     * key is absent.
     */
    @SerializedName("troopItemDataList")
    public ArrayList<ArenaEnemyDefenseTroopEquipItemDataDto> troopItemDataList;

    /**
     * Has no annotation, so Gson keys it by the field name skillLevel; it is not derived from the
     * five troopSkillLevel fields.
     */
    public int[] skillLevel;
}
