/*
 * Holds one reward panel over an optional background image at a fixed position in its parent.
 * setReward replaces any earlier panel, so repeated calls leave only the newest reward shown.
 */
package com.talsano.mysticheroes.google.ui.reward;

import com.aw.reward.Reward;
import com.badlogic.gdx.graphics.Color;
import com.talsano.mysticheroes.google.assets.AssetLoadManager;
import com.talsano.mysticheroes.google.itemui.RewardPanel2;
import com.talsano.mysticheroes.google.ui3.LabelActor;
import com.talsano.mysticheroes.google.ui3.SkinImage;
import com.talsano.mysticheroes.google.ui3.SkinManager;
import com.talsano.mysticheroes.google.ui3.UiContainer;
import com.talsano.mysticheroes.google.ui3.UiEntity;

public class RewardContainer extends UiContainer {
    enum RewardStatus{
        Ready,Clear,Rewarded
    };
    RewardPanel2 rewardView = null;
    LabelActor label;
    SkinImage background;
    public RewardContainer(UiEntity parent, int x, int y,String backImage) {
        super(parent, "RewardContainer");
        // Each construction registers an 18-point bordered font as font_18 in skinFont, before any
        // child is built.
        SkinManager.getInstance().addResource("skinFont","font_18", AssetLoadManager.getSizedBorderFont(18, "GodoB", 2, Color.BLACK));
        setPosition(x,y);
        // A null or empty image name skips the background.
        if(backImage!=null&&backImage.length()>0){
            background = new SkinImage("bg_reward",this,"Atlas_Common",backImage,0,0);
            addActor(background);
        }
    }
    public RewardContainer(UiEntity parent, int x, int y){
        this(parent,x,y,null);
    }
    public void setReward(Reward reward){
        // The old panel is detached and emptied before the new one is built.
        if(rewardView!=null){
            rewardView.remove();
            rewardView.clear();
        }
        rewardView = new RewardPanel2(this,"rewardCon");
        rewardView.setPosition(5,-2);
        rewardView.setLayoutMode(2);
        // The reward is laid out in a 75 by 75 slot, and the panel is offset by (5,-2) inside the
        // container.
        rewardView.addReward(75,75, reward,false);
        addActor(rewardView);
    }
}
