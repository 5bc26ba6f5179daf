/*
 * Builds a character tile as a stack of scene2d actors on top of a library background that carries
 * the supplied listener. buildCharacterCell looks the character up in ChtDataManager for its
 * element and icon. It then layers an element backdrop, the portrait, an optional soul-stone
 * counter, a grade frame, a class icon and a job icon, and later actors draw over earlier ones.
 * Most overlays are made untouchable so taps fall through to the background. The counter depends
 * on the public displayMode field.
 */
package com.talsano.mysticheroes.google.itemui;

import com.aw.item.InventoryManager;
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

public class CharacterCell extends ItemOptionGroup {
	private boolean locked;
	/**
	 * When false, buildCharacterCell switches the portrait into its shader mode.
	 */
	private boolean detailVisible;
	/**
	 * Chooses what buildCharacterCell adds; only mode 0 adds the soul-stone counter. It is still 0
	 * when the second constructor runs, so another mode only applies if a caller sets it and then
	 * calls buildCharacterCell itself.
	 */
	public int displayMode = 0;

	/**
	 * Shell constructor: adds only the background and leaves the content for a later
	 * buildCharacterCell call.
	 */
	public CharacterCell(UiEntity parent, String optionKey, float width, float height, EventListener listener, boolean detailVisible) {
		super(parent, optionKey, width, height, listener);
		this.detailVisible = detailVisible;
		SkinImage background = new SkinImage("background", owner, "Atlas_Library", 12, 0f, 0f);
		background.addEventListener(listener);
		addActor(background.getActor());
	}

	/**
	 * Adds the same background as the other constructor, then fills the cell at once; displayMode
	 * is 0 at this point.
	 */
	public CharacterCell(UiEntity parent, String optionKey, float width, float height, EventListener listener, boolean detailVisible, int characterCode, int grade) {
		super(parent, optionKey, width, height, listener);
		this.detailVisible = detailVisible;
		SkinImage background = new SkinImage("background", owner, "Atlas_Library", 12, 0f, 0f);
		background.addEventListener(listener);
		addActor(background.getActor());

		buildCharacterCell(width, height, grade, characterCode, listener);
	}

    public boolean isLocked() {
        return locked;
    }

    public boolean isDetailVisible() {
        return detailVisible;
    }

	/**
	 * Adds the same listener-bearing background that both constructors add.
	 */
	protected void addBackground(float width, float height, EventListener listener) {
		SkinImage background = new SkinImage("background", owner, "Atlas_Library", 12, 0f, 0f);
		background.addEventListener(listener);
		addActor(background.getActor());
	}


	/**
	 * Appends content actors without removing any existing ones, so calling it twice stacks a
	 * second set of layers over the first.
	 */
	public void buildCharacterCell(float cellWidth, float cellHeight, int grade, int characterCode, EventListener listener) {
		int iconIndex = ChtDataManager.getCharacterIconIndex(characterCode);
		int property = ChtDataManager.getCharacterProperty(characterCode);
		String backgroundStyle = "";
		// Element codes 1 to 4 choose the backdrop sprite; any other code leaves backgroundStyle
		// as set above.
		switch(property) {
			case 1:
				backgroundStyle = "bg_icon_character_element_water";
				break;
			case 2:
				backgroundStyle = "bg_icon_character_element_nature";
				break;
			case 3:
				backgroundStyle = "bg_icon_character_element_fire";
				break;
			case 4:
				backgroundStyle = "bg_icon_character_element_fire";
				break;
		}
		SkinImage sElementIcon = new SkinImage("sElementIcon", owner, "Atlas_Common", backgroundStyle, 0f, 0f, cellWidth, cellHeight);
		sElementIcon.getActor().setTouchable(Touchable.disabled);
		addActor(sElementIcon.getActor());

		// The portrait is inset at (7,8) and shrunk by 15 and 12, so a 120x120 cell gets a 105x108
		// portrait.
		SkinImage cIcon = new SkinImage("iconCharacter", owner, "chtIcon0", iconIndex, 7f, 8f, cellWidth-15, cellHeight-12);
		if(!isDetailVisible()) {
			cIcon.setUseShader(true);
		}
		cIcon.addEventListener(listener);
		cIcon.getActor().setTouchable(Touchable.disabled);
		addActor(cIcon.getActor());

		if(displayMode == 0) {
			// The requirement is looked up for grade-1, and a negative inventory count is clamped
			// to 0 before comparing.
			int requiredSoulStone = ChtDataManager.getNeedSoulStone(grade-1);
			int realSoulStone = InventoryManager.getSoulStoneNum(characterCode, grade);
			if(realSoulStone < 1) {realSoulStone = 0;}
			// A character found in troop list 3 gets no counter at all.
			boolean isBattleTroop = TroopManager.isTroopInList(3, characterCode);
			if(!isBattleTroop) {
				SkinImage sLabelBackground = new SkinImage("labelBack", owner, "Atlas_Library", 11, 25f, 5f, 110f, 20f);
				sLabelBackground.getActor().setTouchable(Touchable.disabled);
				addActor(sLabelBackground.getActor());

				// Below the requirement the text is plain, e.g. "4 / 10"; at or above it, e.g. "12
				// / 10", the same text is prefixed with a color markup tag.
				if(realSoulStone < requiredSoulStone) {
					LabelActor sSoulStoneLabel = new LabelActor("labelSoulStone",   owner, realSoulStone + " / " + requiredSoulStone, "skinFont", "font_18_shadow", Color.WHITE, 133f, 5f, Align.bottomRight);
					sSoulStoneLabel.getActor().setTouchable(Touchable.disabled);
					addActor(sSoulStoneLabel.getActor());
				} else {
					LabelActor sSoulStoneLabel = new LabelActor("labelSoulStone",   owner, "[#00b5ff]" + realSoulStone + " / " + requiredSoulStone, "skinFont", "font_18_shadow", Color.WHITE, 133f, 5f, Align.bottomRight);
					sSoulStoneLabel.getActor().setTouchable(Touchable.disabled);
					addActor(sSoulStoneLabel.getActor());
				}
			}
		}

		// The frame sprite name is built from the grade, so grade 3 looks up "window_Grade3" in
		// Atlas_Common.
		String gradeStyle = "window_Grade" + grade;
		SkinImage iGradeIcon = new SkinImage("itemDDi", owner, "Atlas_Common", gradeStyle, 0f, 0f, cellWidth, cellHeight);
		iGradeIcon.getActor().setTouchable(Touchable.disabled);
		addActor(iGradeIcon.getActor());

		// The class icon is placed at (10,90) at its natural size.
		String classIconName = ItemUiFactory.getClassIconName(characterCode, grade);
		SkinImage sGradeIcon = new SkinImage("awakeStar", owner, "Atlas_Common", classIconName, 10f, 90f);
		sGradeIcon.getActor().setTouchable(Touchable.disabled);
		addActor(sGradeIcon.getActor());

		// Uses the job style name plus "_small"; unlike the other overlays, its touchability is
		// left as created.
		String jobStyle = ChtDataManager.getCharacterJobIcon(characterCode);
		SkinImage jobIcon = new SkinImage("attackTypeIcon", owner, "Atlas_Common", jobStyle + "_small", 3f, 3f);
		addActor(jobIcon.getActor());
	}

}
