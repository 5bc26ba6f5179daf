/*
 * Builds a small mastery panel for one troop in two variants: a summary view and an upgrade
 * preview. A caller sets the troop with setTroopInfo, then calls buildLayout or
 * buildUpgradeLayout. Each build method first runs its own loader. The loader maps the troop's job
 * id to text entries, an image name and two stat lines read from the mastery table, and stores
 * them in fields. The build method then turns those fields into labels and images. Stat values are
 * evaluated at the troop's evolution level and, for the preview, also at the next level.
 */
package com.talsano.mysticheroes.google.popup;

import com.aw.userinfo.TroopInfo;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.utils.Align;
import com.talsano.mysticheroes.google.data.ChtDataManager;
import com.talsano.mysticheroes.google.data.staticTable.MasteryTable;
import com.talsano.mysticheroes.google.data.staticTable.StaticTables;
import com.talsano.mysticheroes.google.data.text.TextStore;
import com.talsano.mysticheroes.google.ui3.ColorUtil;
import com.talsano.mysticheroes.google.ui3.LabelActor;
import com.talsano.mysticheroes.google.ui3.SkinImage;
import com.talsano.mysticheroes.google.ui3.UiContainer;
import com.talsano.mysticheroes.google.ui3.UiEntity;

import java.util.List;

/**
 * The text fields below are written by the two loaders and read by the matching build method, so
 * they hold nothing until a loader has run for a handled job id.
 */
public class MasteryInfoPanel extends UiContainer {
	/**
	 * Must be set through setTroopInfo before either build method runs, because both loaders
	 * dereference it for iID_ and iEvolution_ and a null reference throws.
	 */
	private TroopInfo troopInfo;
	/**
	 * Job id resolved again on every load. It picks the switch branch and the row of the mastery
	 * table.
	 */
	private int jobId;
	
	private String masteryTitle; //마스터리명		
	private String masteryDescription; //마스터리설명
	private String masteryImageName;
	private String status1Name; //능력치명1
	private String status1Value; //능력치값1
	private String status2Name; //능력치명2
	private String status2Value; //능력치값2
	
	//마스터리업그레이드패널
	private String upgradeMasteryTitle;
	/**
	 * Every job uses the same text entry, 22000 with 28, for this label.
	 */
	private String levelText;
	private String currentStatus1Value;	// 현재 능력치 값 1
	private String currentStatus2Value;	// 현재 능력치 값 2
	private String nextStatus1Value;	// 다음 능력치 값 1
	private String nextStatus2Value;	// 다음 능력치 값 2
	
	
	public MasteryInfoPanel(UiEntity parent, String name) {
		super(parent, name); 
	}
	
	
	/**
	 * Summary layout: level and title on one line, the framed mastery icon at the left, the
	 * description and two stat lines to its right, and a tip at the bottom. Each stat label is the
	 * name followed directly by the loaded value, so a name and " +12" read as the name then "
	 * +12".
	 */
	public void buildLayout(){
		loadMasteryData();

		// The bracketed hex tags are color markup that set the "Lv.N" prefix and the title in
		// different colors inside a single label.
		addActor(new LabelActor("lblLevel", this, "[#FFFF00]Lv." + troopInfo.iEvolution_ + " [#ffffff]" + masteryTitle, "skinFont", "font_20", Color.WHITE, 10, 100, Align.left));
		addActor(new SkinImage("imgMastery", this, "Atlas_TroopManagement", masteryImageName, 10, 21, 61, 61));
		// The border is added after the icon and is 4 pixels larger. The icon spans x 10 to 71 and
		// y 21 to 82, the border x 9 to 74 and y 18 to 83, so the border surrounds the icon.
		addActor(new SkinImage("imgMasterySkill", this, "Atlas_TroopManagement", "border_mastery", 9, 18, 65, 65));
		addActor(new LabelActor("lblMasteryInfo", this, masteryDescription, "skinFont", "font_16", Color.WHITE, 90, 70, Align.left));

		addActor(new LabelActor("Status1", this, status1Name + status1Value, "skinFont", "font_16", Color.YELLOW, 90, 50, Align.left));
		addActor(new LabelActor("Status2", this, status2Name + status2Value, "skinFont", "font_16", Color.YELLOW, 90, 30, Align.left));
		// Bullet-prefixed tip from message 40024, in a muted brown.
		addActor(new LabelActor("lblTip", this, "● " + TextStore.getMessageInfo(40024), "skinFont", "font_14", ColorUtil.rgb(189, 151, 123),0,5, Align.left));
	}
		

	
	/**
	 * Upgrade preview sized by the caller. The background fills width by height, followed by the
	 * title, the level change, a bonus heading and two stat rows laid out as name, current value,
	 * arrow, next value. With iEvolution_ 3 the level row reads Lv.3 and Lv.4, and the values come
	 * from getStatus(3) and getStatus(4).
	 */
	public void buildUpgradeLayout(int width, int height){
		loadUpgradeData();
		
		addActor(new SkinImage("imgBack", this, "Atlas_TroopManagement", "mastery_bg", 0, 0, width, height));
		addActor(new SkinImage("imgMastery", this, "Atlas_TroopManagement", masteryImageName, 12, 81, 61, 61));
		addActor(new SkinImage("imgMasterySkill", this, "Atlas_TroopManagement", "border_mastery", 10, 79, 65, 65));
		
		// Created at y 135, then re-bounded into a 145 by 40 box with wrapping so a long title
		// breaks onto a second line inside that box.
		LabelActor lblName = new LabelActor("lblMasteryName", this, upgradeMasteryTitle, "skinFont", "font_16", Color.WHITE, 85, 135, Align.left);
		lblName.setWrap(true);
		lblName.setBounds(85, 113, 145, 40);
		addActor(lblName);
		
		addActor(new LabelActor("lblLevel", this, levelText, "skinFont", "font_16", Color.WHITE, 85, 107, Align.left));
		
		// Read once so the current and next level labels use the same number.
		int iEvolution = troopInfo.iEvolution_;
		addActor(new LabelActor("lblLevel", this, "Lv." + iEvolution, "skinFont", "font_16", Color.WHITE, 85, 86, Align.left));
		addActor(new SkinImage("arrow", this, "Atlas_TroopManagement", "image_arrow", 125, 77, 30, 15));
		LabelActor lblChangedLevel = new LabelActor("lblChangedLevel", this, "Lv." + (iEvolution + 1), "skinFont", "font_16", Color.YELLOW, 165, 86, Align.left);
		addActor(lblChangedLevel);
		
		addActor(new SkinImage("arrow", this, "Atlas_TroopManagement", "image_plus", 10, 52, 16, 15));
		addActor(new LabelActor("lblBonus", this, TextStore.getStatusInfo(23000, 13), "skinFont", "font_16", Color.YELLOW, 30, 60, Align.left));

		LabelActor lblHp = new LabelActor("lblHp", this, status1Name, "skinFont", "font_14", Color.WHITE, 5, 35, Align.left);
		addActor(lblHp);
		LabelActor lblDefense = new LabelActor("lblDefense", this, status2Name, "skinFont", "font_14", Color.WHITE, 5, 15, Align.left);
		addActor(lblDefense);
		
		// Both arrows sit at x 153 to 178, between the current-value column and the next-value
		// column.
		SkinImage arrow = new SkinImage("arrow", this, "Atlas_TroopManagement", "image_arrow", 153, 28, 25, 15);
		addActor(arrow);
		SkinImage arrow2 = new SkinImage("arrow", this, "Atlas_TroopManagement", "image_arrow", 153, 8, 25, 15);
		addActor(arrow2);
		
		// Current values are right-aligned at x 150, just left of the arrows. Next values are
		// right-aligned at x 225, to their right.
		LabelActor lblHpValue = new LabelActor("lblHp", this, currentStatus1Value, "skinFont", "font_12", Color.WHITE,150, 35, Align.right);
		addActor(lblHpValue);
		
		LabelActor lblDefenseValue = new LabelActor("lblDefense", this, currentStatus2Value, "skinFont", "font_12", Color.WHITE, 150, 15, Align.right);
		addActor(lblDefenseValue);

		LabelActor lblNextHp = new LabelActor("lblHp", this, nextStatus1Value, "skinFont", "font_12", Color.YELLOW, 225, 35, Align.right);
		addActor(lblNextHp);
		
		LabelActor lblNextDefense = new LabelActor("lblDefense", this, nextStatus2Value, "skinFont", "font_12", Color.YELLOW, 225, 15, Align.right);
		addActor(lblNextDefense);
	}
	
	public void setTroopInfo(TroopInfo troopInfo) {
		this.troopInfo = troopInfo;
	}


	/**
	 * Fills the summary fields for the troop's job. Title and description read the same 22000
	 * entry, with false for the title and true for the description. Stat names come from two
	 * consecutive 23000 entries, and values from table entries 0 and 1 at the current evolution. A
	 * value is formatted either as " +" then the number or as " " then the number and "%"; with 5
	 * these give " +5" and " 5%". Only job ids 1, 2, 4, 8, 16 and 32 have a branch. Any other id
	 * leaves the fields as they were, null before the first load, and string concatenation then
	 * shows "null".
	 */
	private void loadMasteryData() {
		jobId = ChtDataManager.getCharacterJobID(troopInfo.iID_);
		// Index 0 of each job's list feeds the first stat and index 1 the second, so the list
		// needs at least two entries or the reads below throw.
		List<MasteryTable.MasteryInfo> masteryInfo = StaticTables.masteryTable.get(jobId);
		
		// 직업 ID별 마스터리 문자열 설정
		switch (jobId) {
		case 1:
			masteryTitle = TextStore.getStatusInfo(22000, 16, false);
			masteryDescription = TextStore.getStatusInfo(22000, 16, true);
			masteryImageName = "mastery1";
			status1Name = TextStore.getStatusInfo(23000, 1);
			status1Value = " +" + masteryInfo.get(0).getStatus(troopInfo.iEvolution_);
			status2Name = TextStore.getStatusInfo(23000, 2);
			status2Value = " +" + masteryInfo.get(1).getStatus(troopInfo.iEvolution_);
			break;

		case 2:
			masteryTitle = TextStore.getStatusInfo(22000, 17, false);
			masteryDescription = TextStore.getStatusInfo(22000, 17, true);
			masteryImageName = "mastery2";
			status1Name = TextStore.getStatusInfo(23000, 3);
			status1Value = " +" + masteryInfo.get(0).getStatus(troopInfo.iEvolution_);
			status2Name = TextStore.getStatusInfo(23000, 4);
			status2Value = " +" + masteryInfo.get(1).getStatus(troopInfo.iEvolution_);
			break;

		// Text entries do not follow id order: job 4 uses entry 19 and job 8 uses entry 18, while
		// image names follow branch order.
		case 4:
			masteryTitle = TextStore.getStatusInfo(22000, 19, false);
			masteryDescription = TextStore.getStatusInfo(22000, 19, true);
			masteryImageName = "mastery3";
			status1Name = TextStore.getStatusInfo(23000, 5);
			status1Value = " +" + masteryInfo.get(0).getStatus(troopInfo.iEvolution_);
			status2Name = TextStore.getStatusInfo(23000, 6);
			status2Value = " +" + masteryInfo.get(1).getStatus(troopInfo.iEvolution_);
			break;

		case 8:
			masteryTitle = TextStore.getStatusInfo(22000, 18, false);
			masteryDescription = TextStore.getStatusInfo(22000, 18, true);
			masteryImageName = "mastery4";
			status1Name = TextStore.getStatusInfo(23000, 7);
			status1Value = " +" + masteryInfo.get(0).getStatus(troopInfo.iEvolution_);
			status2Name = TextStore.getStatusInfo(23000, 8);
			// The second stat of this job is a percentage, so it carries a "%" instead of a plus
			// sign.
			status2Value = " " + masteryInfo.get(1).getStatus(troopInfo.iEvolution_) + "%";
			break;

		case 16:
			masteryTitle = TextStore.getStatusInfo(22000, 20, false);
			masteryDescription = TextStore.getStatusInfo(22000, 20, true);
			masteryImageName = "mastery5";
			status1Name = TextStore.getStatusInfo(23000, 9);
			// Both stats of this job are shown as percentages.
			status1Value = " " + masteryInfo.get(0).getStatus(troopInfo.iEvolution_) + "%";
			status2Name = TextStore.getStatusInfo(23000, 10);
			status2Value = " " + masteryInfo.get(1).getStatus(troopInfo.iEvolution_) + "%";
			break;

		case 32:
			masteryTitle = TextStore.getStatusInfo(22000, 21, false);
			masteryDescription = TextStore.getStatusInfo(22000, 21, true);
			masteryImageName = "mastery6";
			status1Name = TextStore.getStatusInfo(23000, 11);
			status1Value = " +" + masteryInfo.get(0).getStatus(troopInfo.iEvolution_);
			status2Name = TextStore.getStatusInfo(23000, 12);
			status2Value = " " + masteryInfo.get(1).getStatus(troopInfo.iEvolution_) + "%";
			break;
		}
	}

	/**
	 * Uses the same job mapping as loadMasteryData, but with the upgrade title entries 22 to 27
	 * and the shared level text. Each stat is read twice: at iEvolution_ for the current column
	 * and at iEvolution_ + 1 for the next. It does not set masteryTitle, masteryDescription,
	 * status1Value or status2Value, so it does not prepare the summary layout.
	 */
	private void loadUpgradeData() {
		jobId = ChtDataManager.getCharacterJobID(troopInfo.iID_);
		List<MasteryTable.MasteryInfo> masteryInfo = StaticTables.masteryTable.get(jobId);
		
		// 직업 ID별 마스터리 문자열 설정
		switch (jobId) {
		case 1:
			upgradeMasteryTitle = TextStore.getStatusInfo(22000, 22, false);
			levelText = TextStore.getStatusInfo(22000, 28, false);
			masteryImageName = "mastery1";
			status1Name = TextStore.getStatusInfo(23000, 1);
			// The +1 makes this the value after the upgrade. At evolution 3 it calls getStatus(4),
			// while the current value below calls getStatus(3).
			nextStatus1Value = " +" + masteryInfo.get(0).getStatus(troopInfo.iEvolution_ + 1);
			status2Name = TextStore.getStatusInfo(23000, 2);
			nextStatus2Value = " +" + masteryInfo.get(1).getStatus(troopInfo.iEvolution_ + 1);
			// 현재 능력치 값 설정
			currentStatus1Value = " +" + masteryInfo.get(0).getStatus(troopInfo.iEvolution_);
			currentStatus2Value = " +" + masteryInfo.get(1).getStatus(troopInfo.iEvolution_);
			break;

		case 2:
			upgradeMasteryTitle = TextStore.getStatusInfo(22000, 23, false);
			levelText = TextStore.getStatusInfo(22000, 28, false);
			masteryImageName = "mastery2";
			status1Name = TextStore.getStatusInfo(23000, 3);
			nextStatus1Value = " +" + masteryInfo.get(0).getStatus(troopInfo.iEvolution_ + 1);
			status2Name = TextStore.getStatusInfo(23000, 4);
			nextStatus2Value = " +" + masteryInfo.get(1).getStatus(troopInfo.iEvolution_ + 1);
			// 현재 능력치 값 설정
			currentStatus1Value = " +" + masteryInfo.get(0).getStatus(troopInfo.iEvolution_);
			currentStatus2Value = " +" + masteryInfo.get(1).getStatus(troopInfo.iEvolution_);
			break;

		case 4:
			upgradeMasteryTitle = TextStore.getStatusInfo(22000, 25, false);
			levelText = TextStore.getStatusInfo(22000, 28, false);
			masteryImageName = "mastery3";
			status1Name = TextStore.getStatusInfo(23000, 5);
			nextStatus1Value = " +" + masteryInfo.get(0).getStatus(troopInfo.iEvolution_ + 1);
			status2Name = TextStore.getStatusInfo(23000, 6); 
			nextStatus2Value = " +" + masteryInfo.get(1).getStatus(troopInfo.iEvolution_ + 1);
			// 현재 능력치 값 설정
			currentStatus1Value = " +" + masteryInfo.get(0).getStatus(troopInfo.iEvolution_);
			currentStatus2Value = " +" + masteryInfo.get(1).getStatus(troopInfo.iEvolution_);
			break;

		case 8:
			upgradeMasteryTitle = TextStore.getStatusInfo(22000, 24, false); 
			levelText = TextStore.getStatusInfo(22000, 28, false);
			masteryImageName = "mastery4";
			status1Name = TextStore.getStatusInfo(23000, 7);
			nextStatus1Value = " +" + masteryInfo.get(0).getStatus(troopInfo.iEvolution_ + 1);
			status2Name = TextStore.getStatusInfo(23000, 8);
			// Percentage stat: the current and next values both use the "%" form so the two
			// columns match.
			nextStatus2Value = " " + masteryInfo.get(1).getStatus(troopInfo.iEvolution_ + 1) + "%";
			// 현재 능력치 값 설정
			currentStatus1Value = " +" + masteryInfo.get(0).getStatus(troopInfo.iEvolution_);
			currentStatus2Value = " " + masteryInfo.get(1).getStatus(troopInfo.iEvolution_) + "%";
			break;

		case 16:
			upgradeMasteryTitle = TextStore.getStatusInfo(22000, 26, false); 
			levelText = TextStore.getStatusInfo(22000, 28, false);
			masteryImageName = "mastery5";
			status1Name = TextStore.getStatusInfo(23000, 9);
			nextStatus1Value = " " + masteryInfo.get(0).getStatus(troopInfo.iEvolution_ + 1) + "%";
			status2Name = TextStore.getStatusInfo(23000, 10);
			nextStatus2Value = " " + masteryInfo.get(1).getStatus(troopInfo.iEvolution_ + 1) + "%";
			// 현재 능력치 값 설정
			currentStatus1Value = " " + masteryInfo.get(0).getStatus(troopInfo.iEvolution_) + "%";
			currentStatus2Value = " " + masteryInfo.get(1).getStatus(troopInfo.iEvolution_) + "%";
			break;

		case 32:
			upgradeMasteryTitle = TextStore.getStatusInfo(22000, 27, false); 
			levelText = TextStore.getStatusInfo(22000, 28, false);
			masteryImageName = "mastery6";
			status1Name = TextStore.getStatusInfo(23000, 11);
			nextStatus1Value = " +" + masteryInfo.get(0).getStatus(troopInfo.iEvolution_ + 1);
			status2Name = TextStore.getStatusInfo(23000, 12);
			nextStatus2Value = " " + masteryInfo.get(1).getStatus(troopInfo.iEvolution_ + 1) + "%";
			// 현재 능력치 값 설정
			currentStatus1Value = " +" + masteryInfo.get(0).getStatus(troopInfo.iEvolution_);
			currentStatus2Value = " " + masteryInfo.get(1).getStatus(troopInfo.iEvolution_) + "%";
			break;
		}
	}
}
