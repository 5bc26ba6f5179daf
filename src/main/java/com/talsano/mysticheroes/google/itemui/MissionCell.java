/*
 * Builds one row of a mission list as an ItemOptionGroup: a background image that takes touches,
 * then a mission icon, a level badge and digit, the title label, a check background and, for
 * finished missions, a clear mark on top. Only the nine-argument constructor builds this content;
 * the other two constructors leave the group empty, and the three overridden setup hooks do
 * nothing here. The row's look comes from the StageEntry's stage id (name and group via
 * StageTable) and status, unless missionType 1 switches it to a challenge row.
 */
package com.talsano.mysticheroes.google.itemui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.utils.Align;
import com.talsano.mysticheroes.google.StageMissionManager;
import com.talsano.mysticheroes.google.StageTable;
import com.talsano.mysticheroes.google.data.text.TextStore;
import com.talsano.mysticheroes.google.stage.BattleStageManager;
import com.talsano.mysticheroes.google.ui3.ItemOptionGroup;
import com.talsano.mysticheroes.google.ui3.LabelActor;
import com.talsano.mysticheroes.google.ui3.SkinImage;
import com.talsano.mysticheroes.google.ui3.SkinManager;
import com.talsano.mysticheroes.google.ui3.UiEntity;

public class MissionCell extends ItemOptionGroup {

	public SkinManager skins = SkinManager.getInstance();
	/**
	 * The StageEntry this row was built from, kept so the row can be tied back to its mission
	 * after construction.
	 */
	StageMissionManager.StageEntry mission;
	@Override
	protected void onPositioned(float prevX, float prevY) {
	}

	@Override
	protected void setupWithListener(float w, float h, EventListener callback) {
	}

	@Override
	protected void setupWithListeners(float w, float h, EventListener callback, EventListener callback2) {
	}

	
	/**
	 * Adds the row's actors in back-to-front order, so later actors draw over earlier ones; each
	 * overlay is centred vertically at h/2 and placed at a fixed x (icon 32, badge 62, digit 90,
	 * title 115, check 495).
	 */
	private void addMissionCell(int idx, float w, float h, StageMissionManager.StageEntry stageEntry, EventListener callback, EventListener callback2, int missionType) {
		SkinImage pnlBG = new SkinImage("bg", stage, "worldMapPopUpUI", "missionCell", 0,0, 541,640/10f);
		addActor(pnlBG.getActor());
		// Only the background carries the listener; every overlay added below is set to
		// Touchable.disabled, so touches on them fall through to this background.
		pnlBG.addEventListener(callback);
		
		int iStageIndex = stageEntry.stageId;
		int nStatus = stageEntry.status;
		int subStage = StageTable.getStageSubIndex(iStageIndex);
		String title = StageTable.getStageName(iStageIndex);
		int group = StageTable.getStageGroup(iStageIndex);
		String missionLvPath = "missionLv9"; 
		String missionIconPath = "missionIcon";
		String atlasName = "worldMapPopUpUI";
		
		// level icons only go up to 9
		if (group <= 9){
			// Example: group 3 picks "missionLv3", and group 12 takes the else branch and keeps
			// "missionLv9".
			missionLvPath = "missionLv"+group;
		} else {
			missionLvPath = "missionLv9";
		}
		
		if (missionType==1) {
			// A challenge row takes its level digit from its position instead of the stage group,
			// so idx 0 gives "missionLv1"; its title id with difficulty 2 and idx 1 is 6601 + 2*3
			// + 1 = 6608.
			missionLvPath = "missionLv"+(idx+1);
			// three challenge titles per difficulty
			title = TextStore.getWord(6601+BattleStageManager.selectedDifficulty*3 + idx);
			missionIconPath = "missionIconSP";
			atlasName = "Atlas_Common";
		} 
		
		SkinImage pnlMissionIcon = new SkinImage("pnlMissionIcon"+idx, stage, atlasName, missionIconPath, 32,h/2, Align.center);
		pnlMissionIcon.getActor().setTouchable(Touchable.disabled);
		addActor(pnlMissionIcon.getActor());
		
		SkinImage pnlMissionLv = new SkinImage("pnlMissionLv"+idx, stage, "worldMapPopUpUI", "missionLv", 62,h/2, Align.left);
		pnlMissionLv.getActor().setTouchable(Touchable.disabled);
		addActor(pnlMissionLv.getActor());
		
		SkinImage pnlMissionLvNum = new SkinImage("pnlMissionLvNum"+idx, stage, "worldMapPopUpUI", missionLvPath, 90,h/2, Align.left);
		pnlMissionLvNum.getActor().setTouchable(Touchable.disabled);
		addActor(pnlMissionLvNum.getActor());
		
		LabelActor lblMissonName = new LabelActor("lblMissonName"+idx, stage, title, "skinFont", "font_18", Color.WHITE, 115,h/2, Align.left);
		lblMissonName.getActor().setTouchable(Touchable.disabled);
		addActor(lblMissonName.getActor());
		
		SkinImage pnlCheckBG = new SkinImage("pnlCheckBG"+idx, stage, "worldMapPopUpUI", "checkBG", 495,h/2, Align.center);
		pnlCheckBG.getActor().setTouchable(Touchable.disabled);
		addActor(pnlCheckBG.getActor());
		
		// status 10: mission cleared
		if (nStatus == 10) {
			// The clear mark shares the check background's centre and is added after it, so it
			// draws on top of it.
			SkinImage pnlClear = new SkinImage("pnlClear"+idx, stage, "worldMapPopUpUI", "missonComplete", 495,h/2, Align.center);
			pnlClear.getActor().setTouchable(Touchable.disabled);
			addActor(pnlClear.getActor());
		}
	
	}
	
	public MissionCell(UiEntity parent, String name,float posX, float posY) {
		super(parent, name, posX, posY);
	}

	
	public MissionCell(UiEntity parent, String name,float posX, float posY,EventListener callback) {
		super(parent, name, posX, posY, callback);
	}
	
	/**
	 * Stores the entry before building the actors; the stored mission and the drawn row always
	 * come from the same StageEntry.
	 */
	public MissionCell(UiEntity parent, String name, int idx, float posX, float posY, StageMissionManager.StageEntry stageEntry, EventListener callback, EventListener callback2, int missionType) {
		super(parent, name, posX, posY, callback, callback2, false);
		mission = stageEntry;
		addMissionCell(idx, posX, posY, stageEntry, callback, callback2, missionType);
	}

}
