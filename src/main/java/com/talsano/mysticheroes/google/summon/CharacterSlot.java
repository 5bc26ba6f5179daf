/*
 * Shows one character, whose item key is parsed as its numeric id, as a stack of layered images
 * and labels. build must run first: it creates the background, the only layer not made untouchable
 * so addClickListener can attach to it, and the fields that setSelected and refresh later
 * dereference. refresh rewrites the reinforce text, star image and grade frame in place,
 * setSelected toggles the portrait shader, and the badge methods add a small icon at one shared
 * corner.
 */
package com.talsano.mysticheroes.google.summon;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.utils.Align;
import com.talsano.mysticheroes.google.arena.ItemUiFactory;
import com.talsano.mysticheroes.google.data.ChtDataManager;
import com.talsano.mysticheroes.google.data.text.TextData;
import com.talsano.mysticheroes.google.data.text.TextStore;
import com.talsano.mysticheroes.google.ui3.ItemOptionGroup;
import com.talsano.mysticheroes.google.ui3.LabelActor;
import com.talsano.mysticheroes.google.ui3.SkinImage;
import com.talsano.mysticheroes.google.ui3.UiEntity;

public class CharacterSlot extends ItemOptionGroup {
	/**
	 * Passed to build as infoMode: compact hides the level bar and label and adds a one-line info
	 * label, while any other value keeps the level visible and adds no info line.
	 */
	public static int MODE_COMPACT = 0;
	public static int MODE_DETAIL = 1;
	
	SkinImage background;
	SkinImage characterIcon;
	SkinImage infoLabelBg;
	LabelActor infoLabel;
	LabelActor reinforceLabel;
	SkinImage awakeStars;
	SkinImage gradeFrame;
	SkinImage levelBackground;
	LabelActor levelLabel;

	/**
	 * Shared position of the three 29x29 status badges, so each badge lands on the same spot.
	 */
	int iconX = 88;
	int iconY = 68;

	/**
	 * Stays -1 until setReinforceLevel runs; refresh passes it, not the character id, to
	 * getClassIconName when picking the star image.
	 */
	int reinforceLevel = -1;
	long itemId = -1;

	boolean selected2 = false;

	public CharacterSlot(UiEntity uiEntity, String key, float width, float height) {
		super(uiEntity, key, width, height);
	}

	/**
	 * Requires build first, since background is null until then.
	 */
	public void addClickListener(EventListener listener) {
		background.addEventListener(listener);
	}
	
	public void build(float width, float height, int grade, int reinforce, int level, int infoMode) {
		background = new SkinImage("background", stage, "Atlas_Common", "bg_CharacterSlot_Nine", 0, 0, width, height);
		addActor(background.getActor());

		// 바깥쪽 wing 이미지
		SkinImage wing = new SkinImage("labelBack", stage, "Atlas_Common", "wingFrame", 0, 0, width, height);
		wing.getActor().setTouchable(Touchable.disabled);
		addActor(wing.getActor());
		// 속성 타입
		String propertyIcon="";
		// Integer.parseInt throws NumberFormatException if the key is not numeric. Property 1 maps
		// to water, 2 to nature, and both 3 and 4 to fire; any other value leaves propertyIcon
		// empty, yet the image below is still created.
		int property=ChtDataManager.getCharacterProperty(Integer.parseInt(getItemKey()));
		switch (property) {
		case 1:
			propertyIcon="bg_icon_character_element_water";
			break;
		case 2:
			propertyIcon="bg_icon_character_element_nature";
			break;
		case 3:
			propertyIcon="bg_icon_character_element_fire";
			break;
		case 4:
			propertyIcon="bg_icon_character_element_fire";
			break;	
		}
		// 속성타입 이미지 삽입
		SkinImage ppi=new SkinImage("sElementIcon", stage, "Atlas_Common", propertyIcon, 0, 0, width, height);
		ppi.getActor().setTouchable(Touchable.disabled);
		addActor(ppi.getActor());
		// 캐릭터 이미지 삽입
		int cid = Integer.parseInt(getItemKey());
		int chtIndex = ChtDataManager.getCharacterIconIndex(cid);
		// The portrait is inset 5 px on each side, so a 100 by 120 slot gets a 90 by 110 icon at
		// (5, 5).
		characterIcon = new SkinImage("iconCharacter", stage, "chtIcon0", chtIndex, 5, 5, width - 10, height - 10);
		characterIcon.getActor().setTouchable(Touchable.disabled);
		addActor(characterIcon.getActor());
		// 레벨 바  삽입
		levelBackground = new SkinImage("backLevel", stage, "Atlas_Common", "bg_Level", 50, 5);
		levelBackground.getActor().setTouchable(Touchable.disabled);
		addActor(levelBackground.getActor());
		// 레벨 라벨 삽입
		levelLabel = new LabelActor("mLabelLevel", stage, "Lv " + level, "skinFont", "font_18", Color.WHITE, 60, 10,
				Align.bottomLeft);
		levelLabel.getActor().setTouchable(Touchable.disabled);
		addActor(levelLabel.getActor());
		// 레벨바 영역을 벗어나는 일부 위젯에 대한 처리 
		if (infoMode==MODE_COMPACT) {
			levelBackground.setVisible(false);
			levelLabel.setVisible(false);
		}
		
		// 강화레벨 위치 조정
		int gIndex = 40;
		for (int i = 1; i < grade; i++) {
			gIndex += 12;
		}
		// 강화레벨 삽입
		String strReinforce = "+" + String.valueOf(reinforce);
		reinforceLabel = new LabelActor("mLabelReinforce", stage, strReinforce, "skinFont", "font_22_border",
				Color.WHITE, gIndex, 98, Align.bottomLeft);
		reinforceLabel.getActor().setTouchable(Touchable.disabled);
		addActor(reinforceLabel.getActor());
		String stars = ItemUiFactory.getClassIconName(cid, grade);
		awakeStars = new SkinImage("awakeStar", stage, "Atlas_Common", stars, 10, 95);
		awakeStars.getActor().setTouchable(Touchable.disabled);
		addActor(awakeStars.getActor());
		String frame = "window_Grade" + grade;
		gradeFrame = new SkinImage("itemDDi", stage, "Atlas_Common", frame, 0, 0, width, height);
		gradeFrame.getActor().setTouchable(Touchable.disabled);
		addActor(gradeFrame.getActor());
		String classStr = ChtDataManager.getCharacterJobIcon(cid);
		SkinImage attackTypeIcon = new SkinImage("attackTypeIcon", stage, "Atlas_Common", classStr + "_small", 3, 60);
		attackTypeIcon.getActor().setTouchable(Touchable.disabled);
		addActor(attackTypeIcon.getActor());
		
		String bgLabelName;
		// The first text line is measured in font_14_border: wider than 122 it is left-aligned at
		// x 0, otherwise centred at x 60 over the 110-wide backing image, so a width of 150 gives
		// the left-aligned layout.
		if (infoMode==MODE_COMPACT) {
			TextData charText = TextStore.getCharBaseInfo(cid);
			bgLabelName="style1_bg_label2";
			infoLabelBg=new SkinImage(bgLabelName, stage, "Atlas_Common", bgLabelName, 60, 17, 110, 20, Align.center);
			infoLabelBg.getActor().setTouchable(Touchable.disabled);
			addActor(infoLabelBg.getActor());
			// 글자 폭에 따라 라벨 정렬 결정
			String fontKey="font_14_border";
			// getScaledWidth reads the width stored by this setStyledText call, so the two calls must
			// stay in this order.
			ItemUiFactory.getSharedInstance().setStyledText(fontKey, charText.L1);
			
			float line1Width=ItemUiFactory.getSharedInstance().getScaledWidth();
			if (line1Width>122)
				infoLabel = new LabelActor(stage, fontKey, Color.WHITE, 0, 17, Align.left);
			else 
				infoLabel = new LabelActor(stage, fontKey, Color.WHITE, 60, 17, Align.center);
			infoLabel.getActor().setTouchable(Touchable.disabled);
			addActor(infoLabel.getActor());
			infoLabel.setText(charText.L1);
			
		}
	}

	/**
	 * Each call adds a new badge actor, so calling these badge methods twice stacks images at
	 * iconX, iconY.
	 */
	public void showArenaIcon() {
		SkinImage arena = new SkinImage("arena_icon_small", stage, "Atlas_Common", "arena_icon_small",
				iconX, iconY, 29, 29);
		arena.getActor().setTouchable(Touchable.disabled);
		addActor(arena.getActor());
	}

	public void showFortressIcon() {
		SkinImage fortress = new SkinImage("fortress_icon_small", stage, "Atlas_Common", "fortress_icon_small",
				iconX, iconY, 29, 29);
		fortress.getActor().setTouchable(Touchable.disabled);
		addActor(fortress.getActor());
	}

	public void showBattleIcon() {
		SkinImage battle = new SkinImage("battle_icon_small", stage, "Atlas_Common", "battle_icon_small",
				iconX, iconY, 29, 29);
		battle.getActor().setTouchable(Touchable.disabled);
		addActor(battle.getActor());
	}

	public void setReinforceLevel(int level) {
		reinforceLevel = level;
	}

	public void setItemId(long id) {
		itemId = id;
	}

	/**
	 * Selecting turns the portrait shader off and deselecting turns it on; requires build to have
	 * created characterIcon.
	 */
	public void setSelected(boolean flag) {
		selected2 = flag;
		if (selected2) {
			characterIcon.setUseShader(false);
		} else {
			characterIcon.setUseShader(true);
		}
	}

	/**
	 * Hides the compact info line with no path that shows it again, and updates reinforce, stars
	 * and frame in place. Each call also adds a new level bar and label on top of those from
	 * build, which stay where they are; the local levelLabel leaves the field pointing at build's
	 * label.
	 */
	public void refresh(int grade, int reinforce, int level) {
		if (infoLabelBg!=null)
			infoLabelBg.setVisible(false);
		if (infoLabel!=null)
			infoLabel.setVisible(false);
		String strReinforce = "+" + String.valueOf(reinforce);
		reinforceLabel.setText(strReinforce);
		String stars = ItemUiFactory.getClassIconName(reinforceLevel, grade);
		awakeStars.setSkinDrawable("Atlas_Common", stars);
		String frame = "window_Grade" + grade;
		gradeFrame.setSkinDrawable("Atlas_Common", frame);
		SkinImage lvBg = new SkinImage("backLevel", stage, "Atlas_Common", "bg_Level", 50, 5);
		lvBg.getActor().setTouchable(Touchable.disabled);
		addActor(lvBg.getActor());
		LabelActor levelLabel = new LabelActor("mLabelLevel", stage, "Lv " + level, "skinFont", "font_18", Color.WHITE,
				60, 10, Align.bottomLeft);
		levelLabel.getActor().setTouchable(Touchable.disabled);
		addActor(levelLabel.getActor());
	}

	public boolean isSelected2() {
		return selected2;
	}
}
