/*
 * Builds one row of the arena reward list from an ArenaReward. Its id picks the medal image ("d-"
 * followed by the id), the row title from RewardTierTable.rewardLabels, and the two amounts from
 * RewardTierTable.rewardTable. A loop draws the amount boxes side by side, gold first and jewels
 * second.
 */
package com.talsano.mysticheroes.google.itemui;

import com.aw.reward.ArenaReward;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.utils.Align;
import com.talsano.mysticheroes.google.arena.RewardTierTable;
import com.talsano.mysticheroes.google.ui3.ColorUtils;
import com.talsano.mysticheroes.google.ui3.ItemOptionGroup;
import com.talsano.mysticheroes.google.ui3.LabelActor;
import com.talsano.mysticheroes.google.ui3.SkinImage;
import com.talsano.mysticheroes.google.ui3.SkinManager;
import com.talsano.mysticheroes.google.ui3.UiEntity;

public class ArenaRewardCell extends ItemOptionGroup {
	public SkinManager resources = SkinManager.getInstance();
	
	public ArenaRewardCell(UiEntity parent, String name, float width, float height) {
		super(parent, name, width, height);
	}

	@Override
	protected void setupWithListener(float width, float height, EventListener listener) {
		
	}
	
	public ArenaRewardCell(UiEntity parent, String name, float width, float height, EventListener listener) {
		super(parent, name, width, height, listener);
	}
	
	@Override
	protected void setupWithListeners(float width, float height, EventListener firstListener, EventListener secondListener) {
		
	}
	
	@Override
	protected void onPositioned(float width, float height) {

	}
	
	public ArenaRewardCell(UiEntity parent, String name, float width, float height, ArenaReward data, EventListener listener) {
		super(parent, name, width, height, listener, false, 0);
		populateRewardCell(width, height, data, listener);
	}
	
	private void populateRewardCell(float width, float height, ArenaReward data, EventListener listener) {
		
		// id must be a valid index into both RewardTierTable arrays, and rewardTable[id] needs at
		// least two columns; otherwise array access throws.
		int id = data.id;
				
		String rewardGrade;
		
		SkinImage cellbg1 = new SkinImage("background1", this.stage, "Atlas_Common", "listCell", 0f, 0f, width, height);
		addActor(cellbg1.getActor());
		// width - 290 + 300 works out to width + 10, so this strip is 10 wider than the cell; a
		// 600-wide cell gets a 610-wide strip starting at x=10.
		SkinImage cellbg2 = new SkinImage("background2", this.stage, "Atlas_Common", "style1_deco_row", 10f, 10f, width - 290 + 300, height - 20);
		addActor(cellbg2.getActor());
		
        rewardGrade = "d-" + id;
        SkinImage imgMedal = new SkinImage("medal", this.stage, "rankingIcon", rewardGrade, 60, 102, 0.58f, Align.center,
                false);
        addActor(imgMedal.getActor());

		// Index 0 is gold and index 1 is jewels, matching column order in rewardTable[id].
		String[] str = {"icon_Gold","icon_Juwel"};

        // Each pass shifts right by 180. For i=0 the box sits at x=286, the icon at 268 and the
        // amount right-aligned at 406; for i=1 they are at 466, 448 and 586.
        for(int i=0;i<2;i++)
        {
        
            SkinImage numBox = new SkinImage("mNumBox" + i, stage, "Atlas_Common", "rounded _Rect_Angle", 286 + i * (180), 28,
            		140f, 36f);
            addActor(numBox.getActor());

            
            SkinImage resICon = new SkinImage("mResIcon" + i, stage, "Atlas_Common", str[i], 268 + i * (180), 20);
            addActor(resICon.getActor());


            LabelActor labelReward = new LabelActor("mLbl" + i, stage, Integer.toString(RewardTierTable.rewardTable[id][i]), "skinFont", "font_18",
                    ColorUtils.fromRgb(239, 204, 146), 406 + i * (180), 48, Align.right);           
            addActor(labelReward.getActor());

        }
        
        // The title is placed left-aligned at x=126, between the medal and the first amount box.
        LabelActor label1  = new LabelActor("mRewardInfo" , stage,  RewardTierTable.rewardLabels[id] , "skinFont", "font_24",
                ColorUtils.fromRgb(250, 209, 101),  126, 48, Align.left);
        addActor(label1.getActor());        

	}

}
