/*
 * Builds one row of a character list as a scene2d group: a slot background that holds the click
 * listener, the character portrait, and text overlays for level, evolution grade and
 * reinforcement. These values are read from TroopManager by troop key. Level and grade fall back
 * to the arena popup TroopManager when the first lookup gives zero or less. Small arena, fortress
 * or battle badges can be added afterwards.
 */
package com.talsano.mysticheroes.google.itemui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.utils.Align;
import com.talsano.mysticheroes.google.arena.ItemUiFactory;
import com.talsano.mysticheroes.google.data.ChtDataManager;
import com.talsano.mysticheroes.google.resource.TroopManager;
import com.talsano.mysticheroes.google.ui3.ItemOptionGroup;
import com.talsano.mysticheroes.google.ui3.LabelActor;
import com.talsano.mysticheroes.google.ui3.SkinImage;
import com.talsano.mysticheroes.google.ui3.UiEntity;

// 캐릭터 리스트 각각의 아이템
public class CharacterListItem extends ItemOptionGroup {

	/**
	 * Becomes true once addArenaIcon has run; nothing shown sets it back to false.
	 */
	boolean arenaShown = false; // 아레나 아이콘 표시 여부
	/**
	 * Shared x position of the arena, fortress and battle badges, which also share y 45, so adding
	 * more than one puts them on the same spot.
	 */
	int iconX = 60;
	 
	public CharacterListItem(UiEntity parentEntity, String name) {
		super(parentEntity, name);
		
	}
	
	/**
	 * Children draw in the order they are added, so the background goes first and every overlay
	 * sits above it. The key selects the troop record for level, grade and reinforce, while ID
	 * selects the portrait and the class icon.
	 */
	public void buildListItem(long mItemKey, int ID, float width, float height, EventListener listener) { // 배경, 아이템 리스트 생성
		
		SkinImage iconD = new SkinImage("background", stage, "Atlas_Common", "bg_List_Slot", 0, 0, 91, 77); 
		iconD.addEventListener(listener);
		addActor(iconD.getActor());
		
		SkinImage icon = new SkinImage("iconCharacter", stage, "chtIcon0", 
				ChtDataManager.getCharacterIconIndex(ID), 4, 4, 83, 69);

		// With touch disabled, scene2d hit detection skips the portrait, so a tap reaches the
		// background below it, which holds the listener; every overlay here follows the same rule.
		icon.getActor().setTouchable(Touchable.disabled);
		addActor(icon.getActor());
		
		int grade = TroopManager.getTroopInfoInt(mItemKey, 16);	
		int level = TroopManager.getTroopInfoInt(mItemKey, 0);
		int reinforce;
		
		// When the first lookup returns 0 or less, the label uses the popup TroopManager's stat 0
		// instead, e.g. 7 is shown as "Lv7".
		if(level > 0) {
			String mlevel = "Lv" + String.valueOf(level);
			LabelActor mLabelLevel = new LabelActor("labelLevelCount", stage, mlevel, "skinFont", "font_22_border", Color.WHITE, 5, 5, Align.bottomLeft);
			mLabelLevel.getActor().setTouchable(Touchable.disabled);
			addActor(mLabelLevel.getActor());
		} else { // 예외처리 
			int textLevel = com.talsano.mysticheroes.google.arena.popup.TroopManager.getTroopStat(mItemKey, 0);
			String mlevel = "Lv" + String.valueOf(textLevel);
			LabelActor mLabelLevel = new LabelActor("labelLevelCount", stage, mlevel, "skinFont", "font_22_border", Color.WHITE, 5, 5, Align.bottomLeft);
			mLabelLevel.getActor().setTouchable(Touchable.disabled);
			addActor(mLabelLevel.getActor());
		}
		
		// Both branches draw the same class icon and differ only in where the grade number comes
		// from.
		if(grade > 0) {
			
			SkinImage starD3 = new SkinImage("awakeStar", stage, "Atlas_Common", ItemUiFactory.getClassIconName(ID, 1), 6, 44);
			starD3.getActor().setTouchable(Touchable.disabled);
			addActor(starD3.getActor());
			
			LabelActor mLabelGrade = new LabelActor("labelEvolutionCount", stage, String.valueOf(grade), "skinFont", "font_18_border", Color.WHITE, 32, 59, Align.left);
			mLabelGrade.getActor().setTouchable(Touchable.disabled);
			addActor(mLabelGrade.getActor());
			
		} else {
			
			SkinImage starD2 = new SkinImage("awakeStar", stage, "Atlas_Common", ItemUiFactory.getClassIconName(ID, 1), 6, 44);
			starD2.getActor().setTouchable(Touchable.disabled);
			addActor(starD2.getActor());		
			
			
			// This fallback value is shown as is, even if it is also 0.
			grade = com.talsano.mysticheroes.google.arena.popup.TroopManager.getTroopStat(mItemKey, 16);	
			
			LabelActor mLabelGrade = new LabelActor("labelEvolutionCount", stage, String.valueOf(grade), "skinFont", "font_18_border", Color.WHITE, 32, 59, Align.left);
			mLabelGrade.getActor().setTouchable(Touchable.disabled);
			addActor(mLabelGrade.getActor());
			
		}
		
		reinforce = TroopManager.getTroopInfoInt(mItemKey, 15);
		
		// The label appears only for positive values, e.g. 3 is shown as "+3"; 0 or less adds
		// nothing.
		if(reinforce > 0) {
			
			LabelActor reinForce = new LabelActor("reinForce", stage, "+" + String.valueOf(reinforce), "skinFont", "font_18_border", Color.WHITE, 8, 36, Align.left);
			reinForce.getActor().setTouchable(Touchable.disabled);
			addActor(reinForce.getActor()); 
			
		}

	}

	public void addArenaIcon() { // 아레나 아이콘 붙이기
		
			arenaShown = true;
			
			SkinImage arena = new SkinImage("arena_icon_small", stage, "Atlas_Common", "arena_icon_small", iconX, 45, 29, 29);
			arena.getActor().setTouchable(Touchable.disabled);
			addActor(arena.getActor());
		
	}
	
	public void addFortressIcon() { // 포트리스 아이콘 붙이기
		
			SkinImage fortress = new SkinImage("fortress_icon_small", stage, "Atlas_Common", "fortress_icon_small", iconX, 45, 29, 29);
			fortress.getActor().setTouchable(Touchable.disabled);
			addActor(fortress.getActor());
		
	}
	
	public void addBattleIcon() { // 배틀 아이콘 붙이기 
		
			SkinImage battle = new SkinImage("battle_icon_small", stage, "Atlas_Common", "battle_icon_small", iconX, 45, 29, 29);
			battle.getActor().setTouchable(Touchable.disabled);
			addActor(battle.getActor());
		
	}

	
}
