/*
 * Builds one row of the arena leaderboard from an ArenaUserDataDto. populateUserCell, called from
 * the six-argument constructor, draws the backgrounds, a portrait, the level, the formatted rank,
 * the nickname and the raw arena score. A medal is chosen by passing the rank to
 * RewardTierTable.tierForRatio. Child actor names are suffixed with the rank so rows stay
 * distinct.
 */
package com.talsano.mysticheroes.google.itemui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.utils.Align;
import com.talsano.mysticheroes.google.arena.RewardTierTable;
import com.talsano.mysticheroes.google.data.text.TextStore;
import com.talsano.mysticheroes.google.network.dto.stage.ArenaUserDataDto;
import com.talsano.mysticheroes.google.ui3.ItemOptionGroup;
import com.talsano.mysticheroes.google.ui3.LabelActor;
import com.talsano.mysticheroes.google.ui3.NumberView;
import com.talsano.mysticheroes.google.ui3.SkinImage;
import com.talsano.mysticheroes.google.ui3.SkinManager;
import com.talsano.mysticheroes.google.ui3.UiEntity;

/**
 * Only the six-argument constructor fills the row; the others produce an empty group.
 */
public class ArenaUserCell extends ItemOptionGroup {
	public SkinManager resources = SkinManager.getInstance();
	
	public ArenaUserCell(UiEntity parent, String name, float width, float height) {
		super(parent, name, width, height);
	}

	@Override
	protected void setupWithListener(float width, float height, EventListener listener) {
		
	}
	
	public ArenaUserCell(UiEntity parent, String name, float width, float height, EventListener listener) {
		super(parent, name, width, height, listener);
	}
	
	@Override
	protected void setupWithListeners(float width, float height, EventListener firstListener, EventListener secondListener) {
		
	}
	
	@Override
	protected void onPositioned(float width, float height) {

	}
	
	public ArenaUserCell(UiEntity parent, String name, float width, float height, ArenaUserDataDto data, EventListener listener) {
		super(parent, name, width, height, listener, false, 0);
		populateUserCell(width, height, data, listener);
	}
	
	private void populateUserCell(float width, float height, ArenaUserDataDto data, EventListener listener) {
		
		// Rank is both displayed and used as the actor-name suffix and the medal tier input, so
		// two rows with the same rank get identically named actors.
		int rank =	data.RankNo;
        int level =	data.Level;
        int charcode = data.CharCode;
        int score = data.ArenaPoint;
        String userName =	data.NickName;
		
		SkinImage cellbg1 = new SkinImage("background1", this.stage, "Atlas_Common", "listCell", 0f, 0f, width, height);
		addActor(cellbg1.getActor());
		SkinImage cellbg2 = new SkinImage("background2", this.stage, "Atlas_Common", "style1_deco_row", 10f, 10f, width, height - 20);
		addActor(cellbg2.getActor());		

			int countE = RewardTierTable.countE;
			
            InputListener inputListener = new InputListener() {
                @Override
                public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                    return true;
                }

                @Override
                public void touchUp(InputEvent event, float x, float y, int pointer, int button) {

                }
            };

	        // As in the ranking cell, a CharCode of -1 falls back to character 160; unlike that
	        // cell, nothing else here is disabled for it.
	        int iType = charcode == -1 ? 160 : charcode;

            int[] touches = new int[] { 1, 0, 1 };
            
            CharacterIconSlot characterSlot = new CharacterIconSlot(this.stage, iType + "", 122f, 112f, inputListener, touches,
                    Touchable.disabled, 999);
            // The portrait is placed at x=66 instead of 1, leaving room at the left for the medal
            // drawn last.
            characterSlot.setPosition(66, 5);
            characterSlot.setScale(0.8f, 0.8f);
            this.addActor(characterSlot.getGroup());
			
         // 레벨
            SkinImage imgLvPanel = new SkinImage("pnlLv" + rank, stage, "Atlas_Common", 21, 183f, 68f, Align.left);
            // The level panel and digits sit further right than in the other cells (183 and 224)
            // because of the shifted portrait.
            addActor(imgLvPanel.getActor());
            NumberView numLevel = new NumberView("imgNumLevel" + rank, this.stage, "Atlas_Common", 11, level, 224f, 68f,  -2f, Align.left);
            addActor(numLevel.getActor());

            // 등수
            String toDisplay = String.format(TextStore.getWord(10054), rank);
            // Rank text uses word 10054 as a format string with the rank, right-aligned at x=510.
            LabelActor labelLv = new LabelActor("mMatchingRating" + rank, this.stage, toDisplay, "skinFont", "font_18", Color.BROWN, 510f, 64f, Align.right);
            this.addActor(labelLv.getActor());
            
            // 유저 닉네임 배경
            SkinImage imgUserBG = new SkinImage("userNameBG" + rank, this.stage, "Atlas_Common", "listDecoBackBG", 180f, 34f, 362f, 35f, Align.left);
            // The nickname background is 362 wide here, wider than the 232 used in the ranking and
            // history rows.
            addActor(imgUserBG.getActor());

            // 유저 닉네임
            LabelActor labelActor = new LabelActor("mMatchingUserName" + rank, this.stage, userName, "skinFont", "font_22", Color.WHITE, 188f, 34f,
                    Align.left);
            addActor(labelActor.getActor());
           

            // 점수
            toDisplay = String.format(TextStore.getWord(10091), score);
	        // The label shows the plain score number, right-aligned at x=510 under the rank text.
	        LabelActor labelPoint = new LabelActor("mUserScore" + rank, this.stage, score + "", "skinFont", "font_22", Color.WHITE, 510f, 34f, Align.right);
	        this.addActor(labelPoint.getActor());
	 
	        // 등수별 메달
	        String rewardGrade = "r-" + RewardTierTable.tierForRatio(rank, 10f);
	        // The medal region is "r-" plus the tier returned for this rank and 10f; it is drawn
	        // at scale 0.48, anchored by its top at (40, 102).
	        SkinImage imgMedal = new SkinImage("medal"  + rank, this.stage, "rankingIcon", rewardGrade, 40, 102, 0.48f, Align.top, false);
	        addActor(imgMedal.getActor());
	        

	}

}
