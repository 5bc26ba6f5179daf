/*
 * Draws a compact roster slot whose actor name is the character code as a string. The constructor
 * sets the key and stage, then buildContent lays out the grade window, portrait, level label,
 * class icon and reinforcement label. Code -1 shows only an empty framed background.
 */
package com.talsano.mysticheroes.google.itemui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.utils.Align;
import com.talsano.mysticheroes.google.arena.ItemUiFactory;
import com.talsano.mysticheroes.google.data.ChtDataManager;
import com.talsano.mysticheroes.google.ui3.ItemOptionGroup;
import com.talsano.mysticheroes.google.ui3.LabelActor;
import com.talsano.mysticheroes.google.ui3.SkinImage;

public class CharacterSlot extends ItemOptionGroup {
	
	/**
	 * Reads extra as level, rank and reinforcement. It is not touched for an empty slot, so null
	 * is accepted there. getItemKey must hold an integer string, otherwise parseInt throws
	 * NumberFormatException.
	 */
	protected void buildContent(float width, float height,
						EventListener listener, int [] extra) {
		int characterIndex = Integer.parseInt(getItemKey());		
		// The empty slot still gets the listener so it can be tapped.
		if(characterIndex == -1 ) {
			SkinImage emptyBackground = new SkinImage("background", stage, "Atlas_Common",
				"bg_CharacterSlot_Nine", 0f, 0f, width, height);
			emptyBackground.addEventListener(listener);
			addActor(emptyBackground.getActor());
			return;
		}
		
		int iconIndex = ChtDataManager.getCharacterIconIndex(characterIndex);
		
		int level = extra[0];
		int iRank = extra[1];
		int iReinforce = extra[2];

		// Clamps rank to 1..6 because it picks the "window_Grade" sprite and the class icon.
		if(iRank>6) iRank=6;
		if(iRank<1) iRank=1;

		String colors="window_Grade"+iRank;
		// 이미지 준비
		SkinImage background = new SkinImage("background", stage, "Atlas_Common",
				colors, 0f, 0f, width, height);
		
		// The background carries the listener; the portrait is untouchable, so taps pass through
		// to the background.
		background.addEventListener(listener);
		addActor(background.getActor());
	
		SkinImage pic_Character = new SkinImage("iconCharacter", stage, "chtIcon0",
				iconIndex, 5f, 5f, width-10, height-10);

		pic_Character.addEventListener(listener);
		pic_Character.getActor().setTouchable(Touchable.disabled);

		addActor(pic_Character.getActor());

		
		SkinImage backLevel = new SkinImage("backLevel", stage, "Atlas_Common",
				"bg_Level", 54f, 3f);
				
		backLevel.getActor().setTouchable(Touchable.disabled);

		addActor(backLevel.getActor());
		
		LabelActor mLabelLevel = new LabelActor("mLabelLevel", stage,"Lv "+level,
				"skinFont","font_18", Color.WHITE, 67f, 6f, Align.bottomLeft);
		
		mLabelLevel.getActor().setTouchable(Touchable.disabled);
		addActor(mLabelLevel.getActor());
		
		
		if(iRank>6) iRank=6;
		else if(iRank<=0) iRank=1;
		
		String ClassName = ItemUiFactory.getClassIconName(characterIndex, iRank);
		
		SkinImage awake_characterClass = new SkinImage("awakeStar", stage, "Atlas_Common",
				ClassName, 10f, 95f);
		awake_characterClass.getActor().setTouchable(Touchable.disabled);
		addActor(awake_characterClass.getActor());
		
		// The label x starts at 24 and adds 12 per rank; for example, rank 3 gives 24 + 3*12 = 60.
		int startX=24;
		int step=0;
		while (step<iRank) {
			step++;
			startX+=12;
		}
		
		if(iReinforce<0) iReinforce=0;
		
		if(iReinforce>0) {
			String resString = String.valueOf(iReinforce);
			
			
			LabelActor mLabelReinforce = new LabelActor("mLabelReinforce", stage,
	        		"+"+resString, "skinFont", "font_24_border", Color.WHITE, startX, 95f, Align.bottomLeft);

			mLabelReinforce.getActor().setTouchable(Touchable.disabled);
			addActor(mLabelReinforce.getActor());
		} 
	}

	public CharacterSlot (Stage parent, String actorName,
									float w, float h, EventListener listener, int [] extra) {
		super(parent, actorName, w, h, listener, extra); 
		
		// Must run before buildContent, which parses this key.
		this.itemKey = actorName;
		setName(actorName);
		this.stage = parent;
		selected = false;
		optionIndex = 0;
		buildContent(w, h, listener, extra);
	}
	

}
