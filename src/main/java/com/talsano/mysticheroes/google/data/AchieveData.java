/*
 * Holds one achievement's definition and progress. makeData turns the AchievementEvent text into a
 * GameEvent. setAchieveDataDto copies the level and value from a server DTO, then fills the name,
 * content, max value and rewards from the static reward table and text store, both keyed by code
 * and level. clone makes a partial copy.
 */
package com.talsano.mysticheroes.google.data;

import com.aw.event.GameEvent;
import com.talsano.mysticheroes.google.data.staticTable.ACHIEVEMENT_REWARD_INFO;
import com.talsano.mysticheroes.google.data.staticTable.StaticTables;
import com.talsano.mysticheroes.google.data.text.TextData;
import com.talsano.mysticheroes.google.data.text.TextStore;
import com.talsano.mysticheroes.google.network.dto.AchievementDataDto;
import com.talsano.mysticheroes.google.type.AchievePeriodType;

import java.util.ArrayList;
import java.util.List;

public class AchieveData {
    public int AchievementCode;
    public String AchievementEvent;
    public String AchievementName;
    public int AchievementType;
    public int RewardType;
    public int RewardMoney;
    public int RewardItemType;
    public int RewardItemCode;
    public int RewardItemCount;
    /**
     * The value -1 marks the max, changed and current values as not yet filled; setAchieveDataDto
     * overwrites AchievementValue and AchievementMaxValue.
     */
    public int AchievementMaxValue = -1;
    public int AchievementChangedValue = -1;
    public int AchievementValue = -1;
    public int AchievementLevel = 0;
    public int maxLevel = 0;
    public int day = 1;
    public boolean bHaveLevel = false;
    public List<AchieveSubData> achieveSubDatas;
    public AchievePeriodType achievePeriodType = null;
    public GameEvent achieveContentsType = null;
    /**
     * AchieveSave.AchieveSaveData.save copies this state into the saved entry, where 0 is also the
     * starting value.
     */
    public int state = 0;
    public String AchievementCategory = "";
    public String content = "";
    public String AchievementContent = "";
    public int AchievementDisplay = 0;
    public String des = "";
    public String achieve_title;
    /**
     * Checks every GameEvent without breaking, so if several share the same text, the last one
     * wins. If none matches, or AchievementEvent is null, achieveContentsType keeps its earlier
     * value, which is null for a new object.
     */
    public void makeData(){
        for(GameEvent gameEvent : GameEvent.values()){
            if(gameEvent.getText().equals(AchievementEvent)){
                achieveContentsType = gameEvent;
            }
        }
    }

    @Override
    public AchieveData clone(){
        AchieveData achieveData = new AchieveData();
        achieveData.achievePeriodType = this.achievePeriodType;
        achieveData.achieveContentsType = this.achieveContentsType;
        achieveData.bHaveLevel = this.bHaveLevel;
        achieveData.AchievementCategory = this.AchievementCategory;
        achieveData.content = this.content;
        achieveData.AchievementContent = this.AchievementContent;
        if(this.achieveSubDatas != null){
            achieveData.achieveSubDatas = new ArrayList<>();
            achieveData.achieveSubDatas.addAll(this.achieveSubDatas);
        }
        achieveData.AchievementMaxValue = this.AchievementMaxValue;

        return achieveData;
    }

    private void setStringData(){

    }

    /**
     * AchievementCode must already be set, because it keys both lookups. The reward row is looked
     * up after this.AchievementLevel is assigned, so both lookups use the incoming level.
     */
    public void setAchieveDataDto(AchievementDataDto achieveData){

        this.AchievementLevel = achieveData.AchievementLevel;
        AchievementValue = achieveData.AchievementValue;

        ACHIEVEMENT_REWARD_INFO.AchievementRewardInfo achievementRewardInfo = StaticTables.achievementRewardInfo.get(AchievementCode, AchievementLevel);
        TextData textData = TextStore.getAchievementRewadInfo(AchievementCode, achieveData.AchievementLevel);

        AchievementName = textData.L1;
        AchievementContent = textData.L2;

        this.AchievementName = textData.L1;
        this.AchievementContent = textData.L2;
        // The target comes from the reward row for this code and level, so it can differ from one
        // level to the next.
        this.AchievementMaxValue = achievementRewardInfo.AchievementMaxValue;

        this.RewardType = achievementRewardInfo.RewardType;
        this.RewardMoney = achievementRewardInfo.RewardMoney;
        this.RewardItemType = achievementRewardInfo.RewardItemType;
        this.RewardItemCode = achievementRewardInfo.RewardItemCode;
    }
}
