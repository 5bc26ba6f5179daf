/*
 * Shows a soul stone as a character slot. The constructor records showIcon and calls setupSlot.
 * setupSlot first caches the character id, grade, job and property indices through loadStats, then
 * builds a background carrying the given listener, the character icon, a class star and a stone
 * count. The showIcon flag picks the look: when it is false, the icon is drawn with the shader on
 * and the current count is coloured red through colour markup. Icon, star and count ignore
 * touches, so input reaches the background.
 */
package com.talsano.mysticheroes.google.itemui;

import com.aw.item.InventoryManager;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.utils.Align;
import com.talsano.mysticheroes.google.arena.ItemUiFactory;
import com.talsano.mysticheroes.google.assets.AssetLoadManager;
import com.talsano.mysticheroes.google.data.ChtDataManager;
import com.talsano.mysticheroes.google.resource.TroopManager;
import com.talsano.mysticheroes.google.ui3.ItemOptionGroup;
import com.talsano.mysticheroes.google.ui3.LabelActor;
import com.talsano.mysticheroes.google.ui3.SkinImage;
import com.talsano.mysticheroes.google.ui3.SkinManager;
import com.talsano.mysticheroes.google.ui3.UiEntity;

public class SoulStoneSlot extends ItemOptionGroup {
	/**
	 * Defaults to 1, is loaded from the inventory in loadStats, and is clamped to 1..6 in
	 * setupSlot.
	 */
	public int								grade = 1;
	public boolean							showIcon = false;
	public int 								characterIdSnapshot;
	public int								propertyType;
	public int								jobType;
	private boolean 						selected3;
	private boolean							locked;
	int characterId = 0;
	long soulStoneId = -1L;

	public SoulStoneSlot(UiEntity owner, String id, float w, float h, EventListener ev, long soulStoneId,
			boolean showIcon) {
		super(owner, id, w, h, ev);
		// Must be set before setupSlot, which branches on it.
		this.showIcon = showIcon;
		setupSlot(w, h, soulStoneId, ev);
	}

	public boolean isSelected3() {
		return selected3;
	}

	public boolean isLocked() {
		return locked;
	}

	public void setupSlot(float w, float h, long soulStoneId, EventListener ev) {
		// The id is stored before loadStats, which looks up every value by it.
		this.soulStoneId = soulStoneId;
		loadStats();

		SkinManager skinMgr = SkinManager.getInstance();
		// Registers a 20 point font with a 2 pixel black border under the key that the count label
		// uses.
		BitmapFont font20Border = AssetLoadManager.getSizedBorderFont(20, "GodoM", 2, Color.BLACK);
		skinMgr.addResource("skinFont", "font_20_border", font20Border);
		// The background spans the full w by h and is the touch target for ev.
		SkinImage si = new SkinImage("background", stage, "Atlas_Common", "bg_CharacterSlot_Nine", 0, 0, w, h);
		si.addEventListener(ev);
		addActor(si.getActor());
		if (showIcon) {
			characterId = InventoryManager.getSoulStoneID(soulStoneId);
			final int iconListIndex = ChtDataManager.getCharacterIconIndex(characterId);
			// The icon is inset 5 pixels on each side, so a 120x120 slot gets a 110x110 icon.
			SkinImage skill = new SkinImage("iconCharacter", stage, "chtIcon0", iconListIndex, 5, 5, w - 10, h - 10);
			skill.addEventListener(ev);
			// The icon also holds ev but is excluded from hit detection, so touches land on the
			// background instead.
			skill.getActor().setTouchable(Touchable.disabled);
			addActor(skill.getActor());

			grade = 1;
			grade = InventoryManager.getSoulStoneGrade(soulStoneId);

			// Clamps the grade into 1..6, so 9 becomes 6 and 0 becomes 1. This keeps grade - 1
			// below a 0-based index from 0 to 5.
			if(grade > 6) {
				grade = 6;
			}else if (grade <= 0) {
				grade = 1;
			}

			final String awaken = ItemUiFactory.getClassIconName(characterId, grade);
			SkinImage iconAwaken = new SkinImage("awakeStar", stage, "Atlas_Common", awaken, 10, 75);
			iconAwaken.getActor().setTouchable(Touchable.disabled);
			addActor(iconAwaken.getActor());


			int maxCount = ChtDataManager.getNeedSoulStone(grade - 1);
			int currStone = InventoryManager.getSoulStoneCount(soulStoneId);
			// The count reads current/needed, for example 12/30, and is anchored by its
			// bottom-right corner at x 110.
			LabelActor stoneCount = new LabelActor("labelCount", stage, currStone + "/" + maxCount, "skinFont",
					"font_20_border", Color.WHITE, 110, 10, Align.bottomRight);
			stoneCount.getActor().setTouchable(Touchable.disabled);
			addActor(stoneCount.getActor());

		} else {
			characterId = InventoryManager.getSoulStoneID(soulStoneId);
			System.out.println("id : " + characterId);
			final int iconListIndex = ChtDataManager.getCharacterIconIndex(characterId);
			SkinImage skill = new SkinImage("iconCharacter", stage, "chtIcon0", iconListIndex, 5, 5, w - 10, h - 10);
			// The shader is turned on only in this branch.
			skill.setUseShader(true);
			skill.addEventListener(ev);
			skill.getActor().setTouchable(Touchable.disabled);
			addActor(skill.getActor());

			grade = InventoryManager.getSoulStoneGrade(soulStoneId);
			if(grade > 6) {
				grade = 6;
			}else if (grade <= 0) {
				grade = 1;
			}
			final String awaken = ItemUiFactory.getClassIconName(characterId, grade);
			SkinImage iconAwaken = new SkinImage("awakeStar", stage, "Atlas_Common", awaken, 10, 75);
			iconAwaken.getActor().setTouchable(Touchable.disabled);
			addActor(iconAwaken.getActor());


			int maxCount = ChtDataManager.getNeedSoulStone(grade - 1);
			int currStone = InventoryManager.getSoulStoneCount(soulStoneId);
			// The [#ff0000] tag colours only the current count, and [] restores the label colour
			// for the slash and the needed count.
			LabelActor stoneCount = new LabelActor("labelCount", stage, "[#ff0000]" + currStone + "[]" + "/" + maxCount, "skinFont",
					"font_20_border", Color.WHITE, 110, 10, Align.bottomRight);
			stoneCount.getActor().setTouchable(Touchable.disabled);
			addActor(stoneCount.getActor());
		}
	}

	private void loadStats() {
		// Reads the character id and grade, then maps the character's job and property through
		// TroopManager to index values. characterIdSnapshot keeps a copy of the id.
		characterId = InventoryManager.getSoulStoneID(soulStoneId);
		grade = InventoryManager.getSoulStoneGrade(soulStoneId);

		jobType = TroopManager.jobToIndex(ChtDataManager.getCharacterJobID(characterId));
		propertyType = TroopManager.propertyToIndex(ChtDataManager.getCharacterProperty(characterId));

		characterIdSnapshot = characterId;
	}

	public long getSoulStoneId() {
		return soulStoneId;
	}
}
