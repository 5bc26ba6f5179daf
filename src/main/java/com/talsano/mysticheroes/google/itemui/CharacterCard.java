/*
 * Builds one character card for a selection list from a five-entry long array holding unique id,
 * character code, level, rank and reinforcement. The third constructor stores the array and calls
 * buildSlot. buildSlot stacks skin images and labels into this group, looks up class, element,
 * icon, job, sex, height and age through ChtDataManager, and marks the card as new when
 * BattleArrangement reports this unit selected. Last, it reads the current stage from
 * StageMissionManager and overlays restriction badges. Only the background image receives
 * listener1; every overlay is made untouchable so touches fall through to it.
 */
package com.talsano.mysticheroes.google.itemui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.utils.Align;
import com.talsano.mysticheroes.google.StageMissionManager;
import com.talsano.mysticheroes.google.arena.ItemUiFactory;
import com.talsano.mysticheroes.google.data.ChtDataManager;
import com.talsano.mysticheroes.google.ui3.AnimatedSprite;
import com.talsano.mysticheroes.google.ui3.BattleArrangement;
import com.talsano.mysticheroes.google.ui3.ItemOptionGroup;
import com.talsano.mysticheroes.google.ui3.LabelActor;
import com.talsano.mysticheroes.google.ui3.NumberView;
import com.talsano.mysticheroes.google.ui3.SkinImage;
import com.talsano.mysticheroes.google.ui3.SkinManager;
import com.talsano.mysticheroes.google.ui3.UiEntity;

import java.util.ArrayList;

public class CharacterCard extends ItemOptionGroup {

	/**
	 * Shared skin manager singleton, fetched when the card is created.
	 */
	public SkinManager context = SkinManager.getInstance();
	/**
	 * The same array passed to the constructor, kept as a reference and not a copy, so later
	 * changes by the caller show here.
	 */
	public long [] data;
	
	@Override
	protected void onPositioned(float dlgWidth, float dlgHeight) {
		
	}

	@Override
	protected void setupWithListeners(float dlgWidth, float dlgHeight,
			EventListener dlgListener, EventListener cancelListener) {
		
	}

	@Override
	protected void setupWithListener(float width, float height,
			EventListener closeListener) {
		
	}

	public CharacterCard(UiEntity parent, String actorName, float width, float height) {
		super(parent, actorName, width, height);
	}

	public CharacterCard(UiEntity parent, String actorName, float width, float height,
			EventListener listener) {
		super(parent, actorName, width, height, listener);
	}

	/**
	 * Expects d to hold at least five entries, d[0] to d[4]; a shorter array throws
	 * ArrayIndexOutOfBoundsException inside buildSlot.
	 */
	public CharacterCard(UiEntity parent, String buttonGroup, int arrange,
			float baseWidth, float baseHeight, long [] d, EventListener listener1, EventListener listener2) {
		super(parent, buttonGroup, baseWidth, baseHeight, listener1, listener2, false);
		data = d;
		buildSlot(arrange, baseWidth, baseHeight, d, listener1, listener2);
		
	}

	/**
	 * Adds children in drawing order, so each later actor is drawn above the earlier ones:
	 * background, element icon, frame backdrop, portrait, rank frame, class icon, then labels and
	 * badges.
	 */
	private void buildSlot(int arrange, float width, float height, long [] d,
			EventListener listener1, EventListener listener2) {
		
		BattleArrangement arrSet = BattleArrangement.getInstance();
		
		long uniqueIndex_ = d[0];
		// 캐릭터 데이터에서 캐릭터 코드를 추출한다. 
		int characterCode = (int) d[1];
		// 캐릭터 데이터에서 RANK를 가져온다. 
		int iRank = (int) d[3];
		// Rank is clamped to 1..6 because it names the frame sprite and feeds the class icon and
		// the reinforcement label offset; for example, a stored 9 becomes 6 and 0 becomes 1.
		if(iRank>6) iRank=6;
		else if(iRank<=0) iRank=1;

		int iReinForce = (int) d[4];
		// Negative reinforcement is treated as none, so no "+n" label is drawn.
		if(iReinForce<0) iReinForce=0;

		int characterClass = ChtDataManager.getCharacterClass(characterCode);

		String slotBG = "slotBG"; // 모든 아이콘의 베이스 프레임.
		// Class 3 characters get the gold frame and, further down, skip all restriction badges.
		if (characterClass == 3) {
			slotBG = "slotBG-gold";
		}
		
		SkinImage pic_background = new SkinImage("background1", stage, "Atlas_Common",
				slotBG, 77, 0, 1f, Align.bottom, false);
		addActor(pic_background.getActor());
		// Only this image gets listener1; all later actors are set untouchable so taps on them
		// reach the background.
		pic_background.addEventListener(listener1);
		
		int iProp = ChtDataManager.getCharacterProperty(characterCode);
		
		String elementIconName = "";
		// Property values outside 1..4 keep the initial icon name.
		switch (iProp) {
		case 1:
			// 속성 아이콘 항목
			elementIconName = "bg_icon_character_element_water";
			break;
		case 2:
			// 속성 아이콘 항목
			elementIconName = "bg_icon_character_element_nature";
			break;
		case 3:
			// 속성 아이콘 항목
			elementIconName = "bg_icon_character_element_fire";
			break;
		case 4:
			elementIconName = "bg_icon_character_element_fire";
			break;

		}	
		
		SkinImage pic_sElementIcon  = new SkinImage("sElementIcon", stage, "Atlas_Common",
				elementIconName, 15f, 55f, 128f, 112f);
		pic_sElementIcon.getActor().setTouchable(Touchable.disabled);

		addActor(pic_sElementIcon.getActor());
		
		
		SkinImage pic_FrameBackground = new SkinImage("picFrameBG", stage, "Atlas_Common",
				"iconFrameBG", 15f, 60, 122f, 102f);
		pic_FrameBackground.getActor().setTouchable(Touchable.disabled);
		addActor(pic_FrameBackground.getActor());

		int iconIndex = ChtDataManager.getCharacterIconIndex(characterCode);

		SkinImage pic_Character = new SkinImage("iconCharacter", stage, "chtIcon0",
				iconIndex, 15f, 65, 124f, 92f, Align.bottomLeft);
		pic_Character.getActor().setTouchable(Touchable.disabled);

		addActor(pic_Character.getActor());

		// The sprite name follows from the clamped rank; for example, rank 4 gives "iconFrame4".
		String gradeClass = "iconFrame" + iRank;
		SkinImage mImgFrame = new SkinImage("picFrame", stage,
				"Atlas_Common", gradeClass, 14f, 60, 126f, 102f);

		mImgFrame.getActor().setTouchable(Touchable.disabled);
		addActor(mImgFrame.getActor());

		String ClassName = "star";
		SkinImage awake_characterClass = new SkinImage(ClassName,
				stage, "Atlas_Common",
				ItemUiFactory.getClassIconName(characterCode, iRank), 38f-2, 158);

		awake_characterClass.setTouchable(Touchable.disabled); 

		addActor(awake_characterClass.getActor());
		
		// The "+n" label starts at 63 and moves 12 pixels right per rank above 1, so it sits after
		// the rank stars: rank 1 stays at 63, and rank 4 gives 63 + 3*12 = 99.
		int startXOfSkill = 63;

		int step=1;
		while (step<iRank) {
			step++;
			startXOfSkill+=12;
		}

		
		// Reinforcement 0 draws no label.
		if(iReinForce>0) {
			
			LabelActor mLabelReinforce = new LabelActor("mLabelReinforce", stage,
	        		"+"+iReinForce, "skinFont", "font_22_border", Color.WHITE, startXOfSkill, 160, Align.bottomLeft);

			mLabelReinforce.getActor().setTouchable(Touchable.disabled);
			addActor(mLabelReinforce.getActor());
		}
		
		
		SkinImage pnlLv = new SkinImage("pnlLv", stage,
				"Atlas_Common", 21, 63f, 37f, Align.left);
		pnlLv.getActor().setTouchable(Touchable.disabled);
		addActor(pnlLv.getActor());

		// Level is shown as image digits, not as a font label.
		int level = (int) d[2];
		NumberView imgNumLevel = new NumberView("imgNumLevel", stage,
				"Atlas_Common", 11, level, 104f, 37f, -2f, Align.left);
		imgNumLevel.getActor().setTouchable(Touchable.disabled);
		addActor(imgNumLevel.getActor());
		

		// Property Label setting
		int iAttackAttrIcon = ChtDataManager.getCharacterProperty(characterCode);
		// Property 2 maps to nature and 3 to fire; every other value, 1 and 4 included, uses the
		// water label.
		String imgProperty = "propertyW";
		if (iAttackAttrIcon == 2) {
			imgProperty = "propertyN";
		} else if (iAttackAttrIcon == 3) {
			imgProperty = "propertyF";
		}

		SkinImage mImg_Property = new SkinImage("pnlProperty",
				stage, "Atlas_Common", imgProperty, 105f, 128f);
		mImg_Property.setTouchable(Touchable.disabled);
		addActor(mImg_Property.getActor());

		// 신규버튼
		if (arrSet.hasSelectedSN()) {
			if (arrSet.isSelected(uniqueIndex_)) {
				SkinImage mImgNew = new SkinImage("pnlNew"+uniqueIndex_, stage, "Atlas_Common",
						"lblNew", 34f, 140f, Align.center);
				mImgNew.pulseSize(60f, 31f, 54f, 28f, 0.6f);
				mImgNew.setTouchable(Touchable.disabled);
				addActor(mImgNew.getActor());
			}
		}

		// 공격타입 아이콘
		String tResName = ChtDataManager.getCharacterJobIcon(characterCode);
		SkinImage attackTypeIcon = new SkinImage("attackTypeIcon",
				stage, "Atlas_Common", tResName+"_small",
				13f, 18f);
		attackTypeIcon.getActor().setTouchable(Touchable.disabled);
		addActor(attackTypeIcon.getActor());
		

		//기타 제약 추가
		StageMissionManager.StageEntry currentStage = StageMissionManager.getInstance().getCurrentStage();

		// With no current stage, the card ends after the job icon and shows no restriction badges.
		if(currentStage==null) return;
		ArrayList<StageMissionManager.RestrictionCondition> restrictionList = currentStage.restrictions;
		
		// Gold class cards and stages without a restriction list skip the badges.
		if(characterClass==3
				|| restrictionList==null
				) return;
		// Each restriction adds its own overlays, so several restrictions of the same kind stack
		// at the same spots.
		for(int i=0;i<restrictionList.size();i++) {
			StageMissionManager.RestrictionCondition rc = restrictionList.get(i);
			// Kind 4 compares the stage's required property with this character's property and
			// draws a looping prohibition mark at the top right when they differ.
			if(rc.kind==4
					&& rc.value!=iAttackAttrIcon
					) {
				// 맞지 않은 속성일 경우. 
				AnimatedSprite prohibition0 = new AnimatedSprite("aniRestrict"+i, stage, "Atlas_Common",
						120f, 142f, 52,55, 9f, Animation.PlayMode.LOOP);
				prohibition0.setTouchable(Touchable.disabled);
				prohibition0.play();
				addActor(prohibition0.getActor());
			}

			
			
			// Kind 16 always shows the sex icon and adds a prohibition mark over it when the
			// required value differs; gender 0 shows female, anything else male.
			if(rc.kind==16){
				
				int iGender = ChtDataManager.getCharacterSex(characterCode);
				String imgSex = "sexM";
				if(iGender==0) imgSex = "sexF";
				else if(iGender==1) imgSex = "sexM";
				
				// 성별 아이콘 
				SkinImage sex = new SkinImage("pnlSex"+uniqueIndex_, stage, "Atlas_Common",
						imgSex, 35f, 143f, Align.center);
				
				sex.setTouchable(Touchable.disabled);
				addActor(sex.getActor());
				if(rc.value!=iGender){
					// 성별안맞으면 금지 X표시 
					AnimatedSprite prohibition1 = new AnimatedSprite("aniRestrict"+i, stage, "Atlas_Common",
							34f, 142f, 52,55, 9f, Animation.PlayMode.LOOP);
					prohibition1.setTouchable(Touchable.disabled);
					prohibition1.play();
					addActor(prohibition1.getActor());
				}
			}
			
			// Kind 1 shows height in centimetres on a label that turns red when the height level
			// is above 3.
			if(rc.kind==1) {
				int charHeight = ChtDataManager.getCharacterHeight(characterCode);
				int heightLevel = ChtDataManager.getCharacterHeightLv(characterCode);
				
				String fontName = "font_18";
				Color color = Color.WHITE;
				String background = "whiteLabel";
				if(heightLevel>3) {
					color = Color.RED;
					background = "redLabel";
				}

				SkinImage backImage = new SkinImage("pnlRestrictionBG"+uniqueIndex_, stage, "Atlas_Common",
						background, 80f, 80, 110f, 33f, Align.center);
				backImage.setTouchable(Touchable.disabled);
				addActor(backImage.getActor());
				
				LabelActor heightLabel = new LabelActor("lblHeight"+uniqueIndex_, stage, 
						charHeight+"cm", "skinFont", fontName,color, 50,80,Align.left);
				
				heightLabel.getActor().setTouchable(Touchable.disabled);
				addActor(heightLabel.getActor());
				
				
				
			}
			
			// Kind 2 shows age, and the label turns red when the age level is above 6; it uses the
			// same actor names and position as the height badge.
			if(rc.kind==2){
				int age = ChtDataManager.getCharacterAge(characterCode);
				int ageLevel = ChtDataManager.getCharacterAgeLv(characterCode);
				
				String fontName = "font_18";
				Color color = Color.WHITE;
				String background = "whiteLabel";
				if(ageLevel>6) {
					color = Color.RED;
					background = "redLabel";
				}
				SkinImage backImage = new SkinImage("pnlRestrictionBG"+uniqueIndex_, stage, "Atlas_Common",
						background, 80f, 80, 110f, 33f, Align.center);
				backImage.setTouchable(Touchable.disabled);
				addActor(backImage.getActor());
				
				LabelActor heightLabel = new LabelActor("lblHeight"+uniqueIndex_, stage, 
						age+"세", "skinFont", fontName,color, 65,80,Align.left);
				
				heightLabel.getActor().setTouchable(Touchable.disabled);
				addActor(heightLabel.getActor());
			}

		}
		
	}
}
