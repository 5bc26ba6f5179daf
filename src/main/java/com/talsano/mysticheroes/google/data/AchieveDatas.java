/*
 * Wraps a list of achievements. makeDatas resolves each entry's event type and gives all of them
 * one shared period type; the list must be non-null.
 */
package com.talsano.mysticheroes.google.data;

import com.talsano.mysticheroes.google.type.AchievePeriodType;

import java.util.List;

public class AchieveDatas {
    public List<AchieveData> achieveDatas;

    public void makeDatas(AchievePeriodType achievePeriodType){
        for(AchieveData achieveData : achieveDatas){
            achieveData.makeData();
            achieveData.achievePeriodType = achievePeriodType;
        }
    }
}
