/*
 * Draws a square character slot as layered scene2d actors and keeps the numbers shown on it in
 * public fields. The item key from the parent group is read in one of two ways. As a troop key it
 * is resolved through UserData, TroopManager or a given TroopInfo. Without troop info it is a
 * character ID, and ChtDataManager supplies the data. Each constructor first builds the layers and
 * then runs the matching load method. That method recomputes level, grade and reinforce from the
 * same source and also fills the job index, property index, troop ID and the tank flag. Arena,
 * fortress, battle and check badges are added on request.
 */
package com.talsano.mysticheroes.google.itemui;

import com.aw.userinfo.TroopInfo;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.utils.Align;
import com.talsano.mysticheroes.google.arena.ItemUiFactory;
import com.talsano.mysticheroes.google.data.ChtDataManager;
import com.talsano.mysticheroes.google.data.UserData;
import com.talsano.mysticheroes.google.resource.TroopManager;
import com.talsano.mysticheroes.google.ui3.ItemOptionGroup;
import com.talsano.mysticheroes.google.ui3.LabelActor;
import com.talsano.mysticheroes.google.ui3.SkinImage;
import com.talsano.mysticheroes.google.ui3.UiEntity;

public class CharacterSlot2 extends ItemOptionGroup {

	/**
	 * -100 marks a grade not yet set; both construction paths replace it with a value clamped to
	 * 1..6.
	 */
	private int grade = -100;
	private boolean selected4;
	/**
	 * level and reinforce keep these defaults when the slot is built without troop info.
	 */
	public int level = 1;
	public int reinforce = 0;
	/**
	 * Set to true for tank troops by the load methods; no shown code sets it back to false.
	 */
	public boolean isSpecial = false;
	public int jobType;		// 직업
	public int property;	// 성향
	public int troopId;
	/**
	 * Decides how the item key is read: true means a long troop key, false an int character ID.
	 */
	private boolean useTroopInfo;
	/**
	 * Position shared by the arena, fortress and battle badges, so adding more than one puts them
	 * on the same spot.
	 */
	int iconX = 88;
	int iconY = 68;
	
	/**
	 * Always uses troop data, taken from the given TroopInfo rather than from the global troop
	 * tables.
	 */
	public CharacterSlot2(UiEntity parentEntity, String name, float width, float height, EventListener listener ,TroopInfo troopInfo) {
		super(parentEntity, name, width, height, listener);
		this.useTroopInfo = true;
		
		buildFromTroopInfo(width, height, listener ,troopInfo);
		loadFromTroopInfo(troopInfo);

	}
	
	/**
	 * Reads troop data from the global tables, or only character data when useTroopInfo is false.
	 */
	public CharacterSlot2(UiEntity parentEntity, String name, float width, float height, EventListener listener, boolean useTroopInfo) {
		
		super(parentEntity, name, width, height, listener);
		this.useTroopInfo = useTroopInfo;
		buildFromUserData(width, height, listener);
		loadFromUserData();
	}
	
	public boolean isSelected4() {
		
		return this.selected4;
		
	}
	
	public boolean getUseTroopInfo() {
		
		return this.useTroopInfo;
		
	}
	
	/**
	 * A negative ID from the troop lookup makes the key be read again as a character ID, e.g. key
	 * "1203" with lookup result -1 yields 1203. Both parse calls need a numeric item key.
	 */
	private int resolveUserDataChtID() {
		if(getUseTroopInfo()) {
			int id = UserData.getTroopInfoID(Long.parseLong(getItemKey()));
			if(id >= 0) return id;
		}
		return Integer.parseInt(getItemKey());
	}
	
	/**
	 * Layers are added bottom to top: background with listener, frame, element backdrop, portrait,
	 * grade-dependent overlays, and the job icon last.
	 */
	protected void buildFromUserData(float width, float height, EventListener listener) {
		

			SkinImage iconD = new SkinImage("background", stage, "Atlas_Common", "bg_CharacterSlot_Nine", 0, 0, width, height - 1); 
			iconD.addEventListener(listener);
			addActor(iconD.getActor());
			
			SkinImage iconList = new SkinImage("labelBack", stage, "Atlas_Common", "wingFrame", 0 , 0, width, height);
			iconList.getActor().setTouchable(Touchable.disabled);
			addActor(iconList.getActor());
			
			int property = ChtDataManager.getCharacterProperty(resolveUserDataChtID());
			String atlusName = "";
			// Properties 3 and 4 share the fire backdrop; any other value keeps the initial name.
			switch (property) {
			case 1:
				atlusName = "bg_icon_character_element_water";
				break;
			case 2:
				atlusName = "bg_icon_character_element_nature";
				break;
			case 3:
				atlusName = "bg_icon_character_element_fire";
				break;
			case 4:
				atlusName = "bg_icon_character_element_fire";
				break;
			default:
				break;
			}
			
			SkinImage iconC = new SkinImage("sElementIcon", stage, "Atlas_Common", atlusName, 0, 0, width, height);
			iconC.getActor().setTouchable(Touchable.disabled);
			addActor(iconC.getActor());

			// Falls back to the key read as an int when the troop ID lookup is negative, as
			// resolveUserDataChtID does.
			int ownChtID = 0;
			long mItemKey = 0;

			if(getUseTroopInfo()) {
				mItemKey = Long.parseLong(getItemKey());
				ownChtID = UserData.getTroopInfoID(mItemKey);
				if(ownChtID < 0) ownChtID = Integer.parseInt(getItemKey());
				int chtIconIndex = ChtDataManager.getCharacterIconIndex(ownChtID);
				
				SkinImage icon = new SkinImage("iconCharacter", stage, "chtIcon0", chtIconIndex, 5, 5, width - 10, height - 10);
				// The listener is added to the portrait too, but touch is then disabled, so taps
				// reach the background listener.
				icon.addEventListener(listener);
				icon.getActor().setTouchable(Touchable.disabled);
				addActor(icon.getActor());
			} else {
				ownChtID = Integer.parseInt(getItemKey());
				int chtIconIndex = ChtDataManager.getCharacterIconIndex(ownChtID);
				
				SkinImage icon = new SkinImage("iconCharacter", stage, "chtIcon0", chtIconIndex, 5, 5, width - 10, height - 10);
				// Only the template path, without troop info, turns on the image shader.
				icon.setUseShader(true);
				icon.addEventListener(listener);
				icon.getActor().setTouchable(Touchable.disabled);
				addActor(icon.getActor());
			}

			if(getUseTroopInfo()) {
				setGrade(1);
				if(getUseTroopInfo()) {
					SkinImage backLevel2 = new SkinImage("backLevel", stage, "Atlas_Common", "bg_Level", 50, 5);
					backLevel2.getActor().setTouchable(Touchable.disabled);
					addActor(backLevel2.getActor());
					// Field 0 of the troop record is the level, shown as e.g. "Lv 12" over the
					// bg_Level plate.
					level = TroopManager.getTroopInfoInt(mItemKey, 0);
					String mlevel = String.valueOf(level);
					LabelActor mLabelLevel = new LabelActor("mLabelLevel", stage, "Lv " + mlevel, "skinFont", "font_18", Color.WHITE, 60, 10, Align.bottomLeft );
					mLabelLevel.getActor().setTouchable(Touchable.disabled);
					addActor(mLabelLevel.getActor());
					
					// The preset grade of 1 is replaced here by the troop's evolution value.
					setGrade(TroopManager.getTroopEvolutionOf(mItemKey));
				} else {
					setGrade(ChtDataManager.getCharacterGrade(ownChtID));
				}
				
				
				// Clamps grade to 1..6, so the star and window_Grade names always use one of six
				// values, e.g. evolution 9 becomes 6 and 0 becomes 1.
				if(getGrade() > 6) setGrade(6);
				else if(getGrade() <= 0) setGrade(1);
				String awakeStar =  ItemUiFactory.getClassIconName(ownChtID, getGrade());

				SkinImage starD = new SkinImage("awakeStar", stage, "Atlas_Common", awakeStar, 10, 95);
				starD.getActor().setTouchable(Touchable.disabled);
				addActor(starD.getActor());
				
				// Computes moveRight = 40 + 12 * (grade - 1) to place the reinforce label right of
				// the star, e.g. grade 1 gives 40, grade 4 gives 76, grade 6 gives 100.
				int iii=1;
				int moveRight = 40;
				while(iii < getGrade()) {					
					iii++;
					moveRight += 12;
				}

				reinforce = TroopManager.getTroopInfoInt(mItemKey, 15);
				// A negative reinforce is treated as 0, and 0 gives an empty label rather than
				// "+0".
				if(reinforce < 0) reinforce = 0;
				
				
				String reinforceStr = reinforce > 0 ? "+" + String.valueOf(reinforce) : "";
				LabelActor mLabelReinforce = new LabelActor("mLabelReinforce", stage, reinforceStr, "skinFont", "font_22_border", Color.WHITE, moveRight, 98, Align.bottomLeft );
				mLabelReinforce.getActor().setTouchable(Touchable.disabled);
				addActor(mLabelReinforce.getActor());
				
				
				// 그레이드
				String gradeBack = "window_Grade" + getGrade();
				// Added after the star and labels, so this full-size frame is drawn over them.
				SkinImage iconGrade = new SkinImage("itemDDi", stage, "Atlas_Common", gradeBack, 0, 0, width, height);
				iconGrade.getActor().setTouchable(Touchable.disabled);
				addActor(iconGrade.getActor());
				
			} else {
				// The template path takes the grade from character data and shows no level or
				// reinforce label.
				setGrade(ChtDataManager.getCharacterGrade(ownChtID));
				
				if(getGrade() > 6) setGrade(6);
				else if(getGrade() <= 0) setGrade(1);
				String awakeStar =  ItemUiFactory.getClassIconName(ownChtID, getGrade());

				
				SkinImage starD = new SkinImage("awakeStar", stage, "Atlas_Common", awakeStar, 10, 95);
				starD.getActor().setTouchable(Touchable.disabled);
				addActor(starD.getActor());
				

				// 그레이드
				String gradeBack = "window_Grade" + getGrade();
				SkinImage iconGrade = new SkinImage("itemDDi", stage, "Atlas_Common", gradeBack, 0, 0, width, height);
				iconGrade.getActor().setTouchable(Touchable.disabled);
				addActor(iconGrade.getActor());

			}
			
			// Added last, so the job icon draws above the grade frame in the lower-left corner;
			// its atlas name gets a _small suffix.
			String characterJobIconName = ChtDataManager.getCharacterJobIcon(ownChtID);
			SkinImage isIcon = new SkinImage("attackTypeIcon", stage, "Atlas_Common", characterJobIconName + "_small", 3, 3);
			addActor(isIcon.getActor());

	}

	/**
	 * Adds the same layers at the same positions as buildFromUserData, but ID, level, evolution
	 * and reinforce come from troopInfo instead of the global tables.
	 */
	protected void buildFromTroopInfo(float width, float height, EventListener listener, TroopInfo troopInfo) {
		

		SkinImage iconD = new SkinImage("background", stage, "Atlas_Common", "bg_CharacterSlot_Nine", 0, 0, width, height - 1);
		iconD.addEventListener(listener);
		addActor(iconD.getActor());
		
		SkinImage iconList = new SkinImage("labelBack", stage, "Atlas_Common", "wingFrame", 0 , 0, width, height);
		iconList.getActor().setTouchable(Touchable.disabled);
		addActor(iconList.getActor());
		
		// Uses troopInfo's ID when troop info applies and that ID is non-negative, otherwise the
		// item key read as an int.
		int property = ChtDataManager.getCharacterProperty(getUseTroopInfo() && troopInfo.iID_ >= 0 ? troopInfo.iID_ : Integer.parseInt(getItemKey()));
		String atlusName = "";
		switch (property) {
		case 1:
			atlusName = "bg_icon_character_element_water";
			break;
		case 2:
			atlusName = "bg_icon_character_element_nature";
			break;
		case 3:
			atlusName = "bg_icon_character_element_fire";
			break;
		case 4:
			atlusName = "bg_icon_character_element_fire";
			break;
		default:
			break;
		}
		
		SkinImage iconC = new SkinImage("sElementIcon", stage, "Atlas_Common", atlusName, 0, 0, width, height);
		iconC.getActor().setTouchable(Touchable.disabled);
		addActor(iconC.getActor());

		int ownChtID = 0;

		if(getUseTroopInfo()) {
			long mItemKey = Long.parseLong(getItemKey());
			// A negative ID in troopInfo falls back to the item key, as in the user data path.
			ownChtID = troopInfo.iID_;
			if(ownChtID < 0) ownChtID = Integer.parseInt(getItemKey());
			int chtIconIndex = ChtDataManager.getCharacterIconIndex(ownChtID);
			
			SkinImage icon = new SkinImage("iconCharacter", stage, "chtIcon0", chtIconIndex, 5, 5, width - 10, height - 10);
			icon.addEventListener(listener);
			icon.getActor().setTouchable(Touchable.disabled);
			addActor(icon.getActor());
		} else {
			ownChtID = Integer.parseInt(getItemKey());
			int chtIconIndex = ChtDataManager.getCharacterIconIndex(ownChtID);
			
			SkinImage icon = new SkinImage("iconCharacter", stage, "chtIcon0", chtIconIndex, 5, 5, width - 10, height - 10);
			icon.setUseShader(true);
			icon.addEventListener(listener);
			icon.getActor().setTouchable(Touchable.disabled);
			addActor(icon.getActor());
		}

		if(getUseTroopInfo()) {
			setGrade(1);
			if(getUseTroopInfo()) {
				SkinImage backLevel2 = new SkinImage("backLevel", stage, "Atlas_Common", "bg_Level", 50, 5); 
				backLevel2.getActor().setTouchable(Touchable.disabled);
				addActor(backLevel2.getActor());
				level = troopInfo.iLevel_;
				String mlevel = String.valueOf(level);
				LabelActor mLabelLevel = new LabelActor("mLabelLevel", stage, "Lv " + mlevel, "skinFont", "font_18", Color.WHITE, 60, 10, Align.bottomLeft );
				mLabelLevel.getActor().setTouchable(Touchable.disabled);
				addActor(mLabelLevel.getActor());
				
				// Evolution from troopInfo then goes through the same 1..6 clamp below.
				setGrade(troopInfo.iEvolution_);
			} else {
				setGrade(ChtDataManager.getCharacterGrade(ownChtID));
			}
			
			
			if(getGrade() > 6) setGrade(6);
			else if(getGrade() <= 0) setGrade(1);
			
			String awakeStar =  ItemUiFactory.getClassIconName(ownChtID, getGrade());

			SkinImage starD = new SkinImage("awakeStar", stage, "Atlas_Common", awakeStar, 10, 95); 
			starD.getActor().setTouchable(Touchable.disabled);
			addActor(starD.getActor());
			
			int iii=1;
			int moveRight = 40;
			while(iii < getGrade()) {					
				iii++;
				moveRight += 12;
			}

			// Negative values become 0, as in the user data path.
			reinforce = troopInfo.iReinForce_;
			if(reinforce < 0) reinforce = 0;
			
			
			String reinforceStr = reinforce > 0 ? "+" + String.valueOf(reinforce) : "";
			// x comes from moveRight above, so higher grades push the reinforce label further
			// right.
			LabelActor mLabelReinforce = new LabelActor("mLabelReinforce", stage, reinforceStr, "skinFont", "font_22_border", Color.WHITE, moveRight, 98, Align.bottomLeft );	
			mLabelReinforce.getActor().setTouchable(Touchable.disabled);
			addActor(mLabelReinforce.getActor());
			
			
			// 그레이드
			String gradeBack = "window_Grade" + getGrade();
			SkinImage iconGrade = new SkinImage("itemDDi", stage, "Atlas_Common", gradeBack, 0, 0, width, height);
			iconGrade.getActor().setTouchable(Touchable.disabled);
			addActor(iconGrade.getActor());
			
		} else {
			// Template path: grade from character data, no level or reinforce label.
			setGrade(ChtDataManager.getCharacterGrade(ownChtID));
			
			if(getGrade() > 6) setGrade(6);
			else if(getGrade() <= 0) setGrade(1);
			
			String awakeStar =  ItemUiFactory.getClassIconName(ownChtID, getGrade());
		
			SkinImage starD = new SkinImage("awakeStar", stage, "Atlas_Common", awakeStar, 10, 95); 
			starD.getActor().setTouchable(Touchable.disabled);
			addActor(starD.getActor());
			

			// 그레이드
			String gradeBack = "window_Grade" + getGrade();
			SkinImage iconGrade = new SkinImage("itemDDi", stage, "Atlas_Common", gradeBack, 0, 0, width, height);
			iconGrade.getActor().setTouchable(Touchable.disabled);
			addActor(iconGrade.getActor());

		}
		
		String characterJobIconName = ChtDataManager.getCharacterJobIcon(ownChtID);
		SkinImage isIcon = new SkinImage("attackTypeIcon", stage, "Atlas_Common", characterJobIconName + "_small", 3, 3);
		addActor(isIcon.getActor());

}
	
	
	/**
	 * Each call adds another check image over the portrait's lower left; no shown method removes
	 * it.
	 */
	public void addCheckIcon() // 체크 표시
	{
		SkinImage iconCheck = new SkinImage("iconCheck", stage, "Atlas_Common", "icon_Check_Green", 5, 5, 45, 43);
		iconCheck.getActor().setTouchable(Touchable.disabled);
		addActor(iconCheck.getActor());
		
	}
	
	public void reset()
	{
		
	}
	
	public int getGrade() {
		
		return this.grade;
		
	}
	
	public void setGrade(int gradeNum) {
		
		this.grade = gradeNum;
		
	}
	/**
	 * Badges are drawn above every layer from the build step because they are added later.
	 */
	public void addArenaIcon() // 아레나 아이콘 표시
	{
		SkinImage arena = new SkinImage("arena_icon_small", stage, "Atlas_Common", "arena_icon_small", iconX, iconY, 29, 29);
		arena.getActor().setTouchable(Touchable.disabled);
		addActor(arena.getActor());
		
	}
	
	public void addFortressIcon() // 포트리스 아이콘 표시
	{
		SkinImage fortress = new SkinImage("fortress_icon_small", stage, "Atlas_Common", "fortress_icon_small", iconX, iconY, 29, 29);
		fortress.getActor().setTouchable(Touchable.disabled);
		addActor(fortress.getActor());
		
	}
	
	public void addBattleIcon() // 배틀 아이콘 표시
	{
		SkinImage battle = new SkinImage("battle_icon_small", stage, "Atlas_Common", "battle_icon_small", iconX, iconY, 29, 29);
		battle.getActor().setTouchable(Touchable.disabled);
		addActor(battle.getActor());
		
	}
	
	/**
	 * Fills the public fields from the global troop tables: level from field 0, grade from the
	 * evolution lookup, and reinforce from field 15 clamped at 0. Job and property indexes then
	 * come from the resolved character. Grade is not preset to 1 here, but the clamp below gives
	 * the same 1..6 result as the build step.
	 */
	public void loadFromUserData() {
		
		int ownChtID = 0;
		
		if(getUseTroopInfo()) {
			long mItemKey = Long.parseLong(getItemKey());
			ownChtID = UserData.getTroopInfoID(mItemKey);
			if(ownChtID < 0) ownChtID = Integer.parseInt(getItemKey());
			level = TroopManager.getTroopInfoInt(mItemKey, 0);
			setGrade(TroopManager.getTroopEvolutionOf(mItemKey));
			reinforce = TroopManager.getTroopInfoInt(mItemKey, 15);
			if(reinforce < 0) reinforce = 0;
		} else {
			ownChtID = Integer.parseInt(getItemKey());
			setGrade(ChtDataManager.getCharacterGrade(ownChtID));
		}
		
		// isSpecial is only ever set to true, so a non-tank result leaves the earlier value in
		// place.
		if(TroopManager.isTankTroop(ownChtID)) {
			isSpecial = true;
		}
		
		if(getGrade() > 6) setGrade(6);
		else if(getGrade() <= 0) setGrade(1);
		
		// jobType and property hold indexes mapped by TroopManager, not the raw ChtDataManager
		// values.
		jobType = TroopManager.jobToIndex(ChtDataManager.getCharacterJobID(ownChtID));
		property = TroopManager.propertyToIndex(ChtDataManager.getCharacterProperty(ownChtID));
		// troopId holds the resolved character ID, not the troop key.
		troopId = ownChtID;
	}
	
	/**
	 * Follows the same rules as loadFromUserData, with ID, level, evolution and reinforce taken
	 * from troopInfo. Without troop info, level and reinforce stay at their defaults and only the
	 * grade is read from character data.
	 */
	public void loadFromTroopInfo(TroopInfo troopInfo) {
		
		int ownChtID = 0;
		
		if(getUseTroopInfo()) {
			ownChtID = troopInfo.iID_;
			if(ownChtID < 0) ownChtID = Integer.parseInt(getItemKey());
			level = troopInfo.iLevel_;
			setGrade(troopInfo.iEvolution_);
			reinforce = troopInfo.iReinForce_;
			if(reinforce < 0) reinforce = 0;
		} else {
			ownChtID = Integer.parseInt(getItemKey());
			setGrade(ChtDataManager.getCharacterGrade(ownChtID));
		}
		
		if(TroopManager.isTankTroop(ownChtID)) {
			isSpecial = true;
		}
		
		// Same 1..6 clamp as the build step, so the stored grade matches the drawn frame.
		if(getGrade() > 6) setGrade(6);
		else if(getGrade() <= 0) setGrade(1);
		
		jobType = TroopManager.jobToIndex(ChtDataManager.getCharacterJobID(ownChtID));
		property = TroopManager.propertyToIndex(ChtDataManager.getCharacterProperty(ownChtID));
		troopId = ownChtID;
	}
}
