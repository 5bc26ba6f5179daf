/*
 * Stores saved achievement progress in three lists, one each for day, week and always. The
 * makeDefault methods reset a list to one blank entry per achievement, and AchieveSaveData.save
 * copies an achievement's event text, value, state and level into an entry.
 */
package com.talsano.mysticheroes.google.data;

import java.util.ArrayList;
import java.util.List;

public class AchieveSave {
    public class AchieveSaveData {
        public String contents;
        public int currentCount = 0;
        public int state = 0;
        public int level = 0;
        public int index;
        /**
         * Needs a non-null achieveContentsType; index is left unchanged.
         */
        public void save(AchieveData achieveData){
            this.contents = achieveData.achieveContentsType.getText();
            this.currentCount = achieveData.AchievementValue;
            this.state = achieveData.state;
            this.level=achieveData.AchievementLevel;
        }
    }

    /**
     * Starts at 0.
     */
    public long savedDay = 0;
    public List<AchieveSaveData> dayAchieveSaveDatas = new ArrayList<>();
    public List<AchieveSaveData> weekAchieveSaveDatas = new ArrayList<>();
    public List<AchieveSaveData> alwaysAchieveSaveDatas = new ArrayList<>();

    public void makeDefaultDayAchieveData(List<AchieveData> achieveDatas){
        makeDefaultData(this.dayAchieveSaveDatas, achieveDatas);
    }

    public void makeDefaultWeekAchieveData(List<AchieveData> achieveDatas){
        makeDefaultData(this.weekAchieveSaveDatas, achieveDatas);
    }

    public void makeDefaultAlwaysAchieveData(List<AchieveData> achieveDatas){
        makeDefaultData(this.alwaysAchieveSaveDatas, achieveDatas);
    }

    /**
     * Clears the target first, so a repeat call replaces the entries instead of appending. Entries
     * follow the order of achieveDatas, and each achievement needs a non-null achieveContentsType,
     * so makeData must have matched first. Count, state, level and index stay 0.
     */
    void makeDefaultData(List<AchieveSaveData> achieveSaveDatas, List<AchieveData> achieveDatas){
        achieveSaveDatas.clear();
        for(AchieveData achieveData : achieveDatas){
            AchieveSaveData achieveSaveData = new AchieveSaveData();
            achieveSaveData.contents = achieveData.achieveContentsType.getText();
            achieveSaveDatas.add(achieveSaveData);
        }
    }
}
