/*
 * Builds one row of a level reward list. The row holds a level plate, three reward frames showing
 * gold, crystal and food amounts, and a complete stamp. The amounts come from the row's
 * USER_LEVEL_REWARD_INFO entry. The stamp depends on a value from UserData that is read once, at
 * construction.
 */
package com.talsano.mysticheroes.google.popup2;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.utils.Align;
import com.talsano.mysticheroes.google.data.UserData;
import com.talsano.mysticheroes.google.data.staticTable.USER_LEVEL_REWARD_INFO;
import com.talsano.mysticheroes.google.ui3.ItemOptionGroup;
import com.talsano.mysticheroes.google.ui3.LabelActor;
import com.talsano.mysticheroes.google.ui3.SkinImage;
import com.talsano.mysticheroes.google.ui3.UiEntity;

public class LevelRewardItem extends ItemOptionGroup {
    USER_LEVEL_REWARD_INFO.UserLevelRewardInfo  levelInfo;

    public LevelRewardItem(UiEntity parent,String name,float width,float height,USER_LEVEL_REWARD_INFO.UserLevelRewardInfo  levelInfo) {
        super(parent,name,width,height);
        this.levelInfo = levelInfo;
        SkinImage img = new SkinImage("back",parent, "Atlas_Common","rowBox",0,0,width,height);
        addActor(img.getActor());

        img = new SkinImage("levelBack",parent, "Atlas_Common","levelReward_back", 95,height/2,172,54, Align.center);
        addActor(img.getActor());

        LabelActor label = new LabelActor("level",parent,"Lv. " + this.levelInfo.Level,"skinFont","font_24_border",Color.WHITE,20,height/2, Align.left);
        addActor(label.getActor());

        // This icon uses the constructor without a size and is centred at x=155, to the right of
        // the level text.
        img = new SkinImage("rewardicon",parent, "Atlas_Common","icon_reward",155,height/2,Align.center);
        addActor(img.getActor());

        // The three frames are 80 wide and centred 86 apart (x = 220, 306, 392), which leaves a
        // 6-pixel gap between them.
        for (int i = 0; i < 3; i++) {
            img = new SkinImage("rewardicon",parent, "Atlas_Common","style1_bg_border_s8",220 + i * 86,height/2,80,75,Align.center);
            addActor(img.getActor());
        }

        // The icon centres 220, 305 and 390 sit within one or two pixels of the frame centres.
        // Each amount is right-aligned at y=30, a few pixels inside its frame's right edge.
        img = new SkinImage("rewardicon",parent, "rewardIcon","icon_Gold",220,height/2,74,57.5f,Align.center);
        addActor(img.getActor());
        label = new LabelActor("reward3",parent, "x" +  this.levelInfo.RewardGold ,"skinFont","font_14",Color.WHITE,255,30, Align.right);
        addActor(label.getActor());

        img = new SkinImage("rewardicon",parent, "rewardIcon","icon_Juwel",305,height/2,74,57.5f,Align.center);
        addActor(img.getActor());
        label = new LabelActor("reward1",parent, "x" +  this.levelInfo.RewardCrystal,"skinFont","font_14",Color.WHITE,341,30, Align.right);
        addActor(label.getActor());

        img = new SkinImage("rewardicon",parent, "rewardIcon","icon_Food",390,height/2,74,57.5f,Align.center);
        addActor(img.getActor());
        label = new LabelActor("reward2",parent, "x" +  this.levelInfo.RewardFood,"skinFont","font_14",Color.WHITE,427,30, Align.right);
        addActor(label.getActor());

        // The stamp is added only when UserData.USER_INFO_DATA[0][0] is at least this row's Level.
        // It is added last, so it draws over the level plate at x=77. The check is not repeated,
        // so a later change in that value needs a new row.
        if(UserData.USER_INFO_DATA[0][0] >= this.levelInfo.Level) {
            img = new SkinImage("complete",parent, "Atlas_Common","slot_complete",77,height/2,Align.center);
            addActor(img.getActor());
        }
    }
}
