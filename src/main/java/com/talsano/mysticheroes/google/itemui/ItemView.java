/*
 * Builds item rows and item icons for lists. The seven-argument constructor calls initDetail,
 * which adds a priced detail row for item types 3, 5, 6, 8, 17 and 19. It does this through
 * two-step ItemData2 lookups keyed by getItemKey() parsed as an int. buildItemIcon draws a weapon
 * frame with its grade, enhancement text and three gem slots, and it needs setWeapon to be called
 * first. addStatRow, the badge methods and the two animations add further actors on demand.
 * gradeLabel and isArenaMember carry state between calls.
 */
package com.talsano.mysticheroes.google.itemui;

import com.aw.item.ItemData2;
import com.aw.item.ItemDataManager;
import com.aw.item.Weapon2;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.AlphaAction;
import com.badlogic.gdx.scenes.scene2d.actions.ScaleToAction;
import com.badlogic.gdx.utils.Align;
import com.talsano.mysticheroes.google.arena.ItemUiFactory;
import com.talsano.mysticheroes.google.assets.AssetLoadManager;
import com.talsano.mysticheroes.google.data.text.TextStore;
import com.talsano.mysticheroes.google.ui3.ItemOptionGroup;
import com.talsano.mysticheroes.google.ui3.LabelActor;
import com.talsano.mysticheroes.google.ui3.SkinImage;
import com.talsano.mysticheroes.google.ui3.SkinManager;
import com.talsano.mysticheroes.google.ui3.UiEntity;

public class ItemView extends ItemOptionGroup {
	EventListener clickListener = null;
	EventListener hoverListener = null;
	/**
	 * Set to true only by showNewBadge; nothing in this class resets it.
	 */
	public boolean isNew = false;
	public Weapon2 weapon;
	/**
	 * Created by the first buildItemIcon call; later calls only change its text instead of adding
	 * another label.
	 */
	LabelActor gradeLabel = null;
	private int slotIndex = -1;
	/**
	 * Set by showArenaBadge and read by showFortressBadge to decide where the fortress badge goes.
	 */
	boolean isArenaMember = false;
	private SkinManager fontRegistry = SkinManager.getInstance();

    /**
     * This constructor never calls initDetail, so the row stays without detail actors until
     * something else adds them.
     */
    public ItemView(UiEntity stage, String elementName, int row_i, int row_d, EventListener listener){
		super(stage, elementName, row_i, row_d, listener, 0, 0);
    }
	
	/**
	 * The same type value goes to the parent and to initDetail, and initDetail uses it to pick the
	 * row layout.
	 */
	public ItemView(UiEntity stage, String elementName, int row_i, int row_d, EventListener listener, EventListener hoverListener, int type) {
		super(stage, elementName, row_i, row_d, listener, hoverListener, type);
		initDetail(type, row_i, row_d, listener, hoverListener);
	}
	
	/**
	 * row_i acts as the row width and row_d as its height. The background is drawn 4 pixels
	 * shorter than the height, and the click area covers the full size. getItemKey() must parse as
	 * an int, or Integer.parseInt throws NumberFormatException before the row is finished.
	 */
	public void initDetail(int type, float row_i, float row_d, EventListener listener, EventListener hoverListener){
		SkinManager fontRegistry = SkinManager.getInstance();
		fontRegistry.addResource("skinFont", "font_16", AssetLoadManager.getSizedFont(16, "GodoM"));
		fontRegistry.addResource("skinFont", "font_24", AssetLoadManager.getSizedFont(24, "GodoM"));
		fontRegistry.addResource("skinFont", "font_24_border", AssetLoadManager.getSizedBorderFont(24, "GodoM", 2,  Color.BLACK));
		SkinImage image = null;
		int cost = 0;
		String name = null;
		String explain = null;
		String subText = null;		
		switch(type){
		// The item key maps to a gem key through column 0, and the gem key maps to an icon key
		// through column 1. Name and explanation come from string columns 0 and 1, and the cost
		// comes from column 6. No sub text is set, so it stays null.
		case 5: // gem
			SkinImage background = new SkinImage("background", stage, "Atlas_Common", "style1_row2", 0f, 0f, row_i, row_d-4); 
			addActor(background.getActor());
			SkinImage slot = new SkinImage("background", stage, "Atlas_Common", "deco_row_a80", 10f, 14f, 116f, 91f);
			addActor(slot.getActor());
			SkinImage border = new SkinImage("background", stage, "Atlas_Common", "style1_row_deco2", 126f, 63f, 257f, 42f);
			addActor(border.getActor());
			int gemKey = ItemData2.getGemData(Integer.parseInt(getItemKey()), 0);
			int iconKey = ItemData2.getGemData(gemKey, 1);
			image = new SkinImage("gemIcon", stage, "gemIcon", iconKey, 65, 60, Align.center);
			image.getImage().setOrigin(Align.center);
			image.setScale(0.7f);
			name = ItemData2.getGemStringData(gemKey, 0);
			explain = ItemData2.getGemStringData(gemKey, 1);
			cost = ItemData2.getGemData(gemKey, 6);
			break;
		// This uses the same two-step lookup as gems, but with scale 0.65 and the cost taken from
		// column 8. Sub text again stays null.
		case 6: // skill card
			SkinImage background3 = new SkinImage("background", stage, "Atlas_Common", "style1_row2", 0f, 0f, row_i, row_d-4); 
			addActor(background3.getActor());
			SkinImage slot3 = new SkinImage("background", stage, "Atlas_Common", "deco_row_a80", 10f, 14f, 116f, 91f);
			addActor(slot3.getActor());
			SkinImage border3 = new SkinImage("background", stage, "Atlas_Common", "style1_row_deco2", 126f, 63f, 257f, 42f);
			addActor(border3.getActor());
			int skillCardKey = ItemData2.getSkillcardData(Integer.parseInt(getItemKey()), 0);
			int skillCardlKey = ItemData2.getSkillcardData(skillCardKey, 1);
			image = new SkinImage("skillcardIcon", stage, "skillcardIcon", skillCardlKey, 65, 60, Align.center);
			image.getImage().setOrigin(Align.center);
			image.setScale(0.65f);
			name = ItemData2.getSkillcardStringData(skillCardKey, 0);
			explain = ItemData2.getSkillcardStringData(skillCardKey, 1);
			cost = ItemData2.getSkillcardData(skillCardKey, 8);
			break;
		// The explanation gets "x " and numeric column 6 appended. For example, text "Heal" with
		// value 5 becomes "Healx 5". Sub text comes from string column 2 and the cost from column
		// 7.
		case 3: // consumable
			SkinImage background2 = new SkinImage("background", stage, "Atlas_Common", "style1_row2", 0f, 0f, row_i, row_d-4); 
			addActor(background2.getActor());
			SkinImage slot2 = new SkinImage("background", stage, "Atlas_Common", "deco_row_a80", 10f, 14f, 116f, 91f);
			addActor(slot2.getActor());
			SkinImage border2 = new SkinImage("background", stage, "Atlas_Common", "style1_row_deco2", 126f, 63f, 257f, 42f);
			addActor(border2.getActor());
			int consumableIndex = ItemData2.getConsumableData(Integer.parseInt(getItemKey()), 0);
			int consumableKey = ItemData2.getConsumableData(consumableIndex, 1);
			image = new SkinImage("consumablesIcon", stage, "consumablesIcon", consumableKey, 65, 60, Align.center);
			image.getImage().setOrigin(Align.center);
			image.setScale(0.47f);
			name = ItemData2.getConsumableStringData(consumableIndex, 0);
			explain = ItemData2.getConsumableStringData(consumableIndex, 1)+"x "+ItemData2.getConsumableData(consumableIndex, 6);
			subText = ItemData2.getConsumableStringData(consumableIndex, 2);
			cost = ItemData2.getConsumableData(consumableIndex, 7);
			break;
		// This matches type 3 except for the larger 0.8 icon scale and the missing count suffix on
		// the explanation.
		case 8: // consumable
			SkinImage background8 = new SkinImage("background", stage, "Atlas_Common", "style1_row2", 0f, 0f, row_i, row_d-4); 
			addActor(background8.getActor());
			SkinImage slot8 = new SkinImage("background", stage, "Atlas_Common", "deco_row_a80", 10f, 14f, 116f, 91f);
			addActor(slot8.getActor());
			SkinImage border8 = new SkinImage("background", stage, "Atlas_Common", "style1_row_deco2", 126f, 63f, 257f, 42f);
			addActor(border8.getActor());
			int consumableIndex8 = ItemData2.getConsumableData(Integer.parseInt(getItemKey()), 0);
			int consumableKey8 = ItemData2.getConsumableData(consumableIndex8, 1);
			image = new SkinImage("consumablesIcon", stage, "consumablesIcon", consumableKey8, 65, 60, Align.center);
			image.getImage().setOrigin(Align.center);
			image.setScale(0.8f);
			name = ItemData2.getConsumableStringData(consumableIndex8, 0);
			explain = ItemData2.getConsumableStringData(consumableIndex8, 1);
			subText = ItemData2.getConsumableStringData(consumableIndex8, 2);
			cost = ItemData2.getConsumableData(consumableIndex8, 7);
			break;
		// Types 17 and 19 share this layout. It matches type 3 at scale 0.47 but without the count
		// suffix.
		case 17: // consumable
		case 19:
			SkinImage background9 = new SkinImage("background", stage, "Atlas_Common", "style1_row2", 0f, 0f, row_i, row_d-4); 
			addActor(background9.getActor());
			SkinImage slot9 = new SkinImage("background", stage, "Atlas_Common", "deco_row_a80", 10f, 14f, 116f, 91f);
			addActor(slot9.getActor());
			SkinImage border9 = new SkinImage("background", stage, "Atlas_Common", "style1_row_deco2", 126f, 63f, 257f, 42f);
			addActor(border9.getActor());
			int consumableIndex9 = ItemData2.getConsumableData(Integer.parseInt(getItemKey()), 0);
			int consumableKey9 = ItemData2.getConsumableData(consumableIndex9, 1);
			image = new SkinImage("consumablesIcon", stage, "consumablesIcon", consumableKey9, 65, 60, Align.center);
			image.getImage().setOrigin(Align.center);
			image.setScale(0.47f);
			name = ItemData2.getConsumableStringData(consumableIndex9, 0);
			explain = ItemData2.getConsumableStringData(consumableIndex9, 1);
			subText = ItemData2.getConsumableStringData(consumableIndex9, 2);
			cost = ItemData2.getConsumableData(consumableIndex9, 7);
			break;
		default:
			// other types get no detail row
			return;
		}
		
		// Each case that reaches this point assigns image, so the check only guards the null it
		// started with.
		if(image != null){
			image.getActor().setTouchable(Touchable.disabled);
			addActor(image.getActor());
		}
		
		// Types 5 and 8 pick the purple background and all others pick orange.
		String explainBg = (type != 5 && type != 8) ? "deco_ItemName_Orange_Bg" : "deco_ItemName_Purple_Bg";
		
		// created but not added to the view
		SkinImage explainBG = new SkinImage("explainBG", stage, "Atlas_Common", explainBg, row_i-10, row_d, Align.topRight);
		explainBG.getActor().setTouchable(Touchable.disabled);
		
		// Name, explanation, sub text and cost sit at fixed positions except the sub text, which
		// is centred at half the row width. For types 5 and 6, subText is still null when passed
		// here.
		LabelActor labelName = new LabelActor("name", stage, name, "skinFont", "font_16", Color.BLACK, 139f, 75f, Align.bottomLeft);
		labelName.getActor().setTouchable(Touchable.disabled);
		addActor(labelName.getActor());
		
		LabelActor labelExplain = new LabelActor("explain", stage, explain, "skinFont", "font_16", Color.YELLOW, 300f, 20f, Align.center);
		labelExplain.getActor().setTouchable(Touchable.disabled);
		addActor(labelExplain.getActor());
		
		LabelActor labelSubDescription = new LabelActor("subDescription", stage, subText, "skinFont", "font_16", Color.WHITE, row_i/2.0f, 65f, Align.bottom);
		labelSubDescription.getActor().setTouchable(Touchable.disabled);
		addActor(labelSubDescription.getActor());
		
		// Types 3, 17 and 19 show a cyan cost with currency 1005. Types 5, 6 and 8 keep the yellow
		// default and 1006.
		Color costColor = Color.YELLOW;
		int currencyType = 1006;
		switch(type){
		case 3:
		case 17:
		case 19:
			costColor = Color.CYAN;
			currencyType = 1005;
			break;
		}
		
		
		LabelActor costLabel = new LabelActor("subDescription", stage, cost+"", "skinFont", "font_24_border", costColor, 195f, 20f, Align.bottomLeft);
		costLabel.getActor().setTouchable(Touchable.disabled);
		addActor(costLabel.getActor());
		
		// The icon starts as "icon_coin" and is then pointed at the currency's region. It keeps
		// "icon_coin" when getGoodsIconRegion returns a zero-length name.
		SkinImage iconCost = new SkinImage("icon_name", stage, "Atlas_Common", "icon_coin", 162f, 33f, Align.center);
		addActor(iconCost.getActor());
		iconCost.getImage().setOrigin(Align.center);
		iconCost.setScale(0.8f);
		String region = ItemUiFactory.getGoodsIconRegion(currencyType);
		iconCost.setSkinDrawable("Atlas_Common", region.length() == 0 ? "icon_coin" : region);
		
		// The click area is added last, so it is the top child. Scene2d hit-tests children from
		// last to first, so this area takes touches over the whole row. The float size is cast to
		// int, which truncates, so 383.6 becomes 383.
		addActor(ItemUiFactory.createStageClickAreaAt(stage, listener, 0, 0, (int) row_i, (int) row_d).getActor());
	}
	
	public void playPopAnimation(float delayTime){
		setOrigin(Align.center);
		setScale(0, 0);
		ScaleToAction scale = new ScaleToAction();
		scale.setDuration(delayTime/2.77f);
		scale.setScale(1,1);
		addAction(scale);
	}
	
	/**
	 * The fade and the stretch are added as separate actions, so they run together. Alpha goes
	 * from 0 to 1 over the full delayTime, while X scale goes from 0 to 1 over delayTime/2.77. For
	 * example, with delayTime 0.5 the fade takes 0.5 seconds and the stretch about 0.18.
	 */
	public void playFadeInAnimation(float delayTime){
		setColor(1, 1, 1, 0);
		AlphaAction fadeInAction = new AlphaAction();
		fadeInAction.setDuration(delayTime);
		fadeInAction.setAlpha(1);
		addAction(fadeInAction);
		setOrigin(Align.center);
		setScale(0, 1);
		ScaleToAction scale = new ScaleToAction();
		scale.setDuration(delayTime/2.77f);
		scale.setScale(1,1);
		addAction(scale);
	}
	
	/**
	 * The item key serves as the stat id for both the icon and the TextStore text. The value text
	 * uses libGDX colour markup. A positive bonus shows the sum in blue, so level 10 with +3 gives
	 * "13". A zero bonus shows the level in dark grey. A negative bonus shows the level, then the
	 * bonus in red, so level 10 with -2 gives "10 -2".
	 */
	public void addStatRow(int level, int evolutionPlus){
		SkinImage statIcon = new SkinImage("panelIcon", stage, "atlasStatIcon", "c", Integer.parseInt(getItemKey()), 0f, 0f, false);
		addActor(statIcon.getActor());
		
		LabelActor level_ = new LabelActor("labelInfo", stage, "[#222222]"+TextStore.getStatusInfo(21000, Integer.parseInt(getItemKey()), false), "skinFont", "font_20", Color.WHITE, 25f, 0f, Align.bottomLeft);
		addActor(level_.getActor());

		LabelActor evolution;
		if(evolutionPlus > 0) evolution = new LabelActor("labelValue", stage, "[#0000ee]"+(evolutionPlus+level)+"", "skinFont", "font_18", Color.WHITE, 190f, 13f, Align.right);
		else if(evolutionPlus == 0) evolution = new LabelActor("labelValue", stage, "[#222222]"+(evolutionPlus+level)+"", "skinFont", "font_18", Color.WHITE, 190f, 13f, Align.right);
		else evolution = new LabelActor("labelValue", stage, "[#222222]"+(level)+" [][#ee0000]"+(evolutionPlus)+"", "skinFont", "font_18", Color.WHITE, 190f, 13f, Align.right);
		addActor(evolution.getActor());
	}
	
	/**
	 * Each call adds a new label at 85,75, so calling it twice stacks two labels.
	 */
	public void setEvolutionCount(int evolution){
		LabelActor evolution_ = new LabelActor("labelEvolutionCount", stage, String.valueOf(evolution), "skinFont", "font_22_border", Color.WHITE, 85f, 75f, Align.topRight);
		evolution_.getActor().setTouchable(Touchable.disabled);
		addActor(evolution_.getActor());
	}
	
	/**
	 * The weapon field is dereferenced at once, so setWeapon must come first. The grade picks both
	 * image names, so grade 4 gives "window_Grade4" and "icon_Grade4". Enhancement text is empty
	 * at level 0 and "+max" once level reaches the enchant maximum. Otherwise it is "+level", so
	 * level 3 with maximum 10 gives "+3".
	 */
	public void buildItemIcon(){
		BitmapFont font = AssetLoadManager.getSizedBorderFont(14, "GodoM", 1, Color.BLACK);
		fontRegistry.addResource("skinFont", "font_14_border", font);
		String winName = "window_Grade"+weapon.getGrade();
		String lblGrade = "icon_Grade"+weapon.getGrade();
		int level = weapon.reinforceLevel;
		int maxLevel = ItemDataManager.getEnchantMaxCount(weapon);
		String grade = "";
		if(level > 0){
			if(level >= maxLevel) grade = "+max";
			else grade = "+"+level;
		}
		if(gradeLabel == null){
			gradeLabel = new LabelActor("lblGrade", stage, grade, "skinFont", "font_18_border", Color.WHITE, 8f, 53f, Align.bottomLeft);
			addActor(gradeLabel.getActor());
		} else {
			gradeLabel.setText(grade);
		}
		
		System.out.println("sImageName: "+winName);
		SkinImage itemDDi2 = new SkinImage("itemDDi", stage, "Atlas_Common", winName, 0f, 0f, 91f, 77f);
		itemDDi2.getActor().setTouchable(Touchable.disabled);
		addActor(itemDDi2.getActor());
		
		// left
		SkinImage leftGrade = new SkinImage("itemGradeIcon", stage, "Atlas_Common", lblGrade, -10f, 3f, Align.bottomLeft);
		leftGrade.getActor().setTouchable(Touchable.disabled);
		addActor(leftGrade.getActor());
		
		// gem slots, filled ones also get the gem icon
		int[] gems = new int[]{weapon.equipGem0, weapon.equipGem1, weapon.equipGem2};
		// The three slots stack downward at y 50, 27 and 4. A gem value above -1 counts as
		// equipped and is also used as the gem icon index, drawn 1 pixel inside the slot at 20x20.
		// Any value of -1 or lower draws only the empty slot.
		for(int i=0;i<3;i++){
			if(gems[i] > -1){
				SkinImage gemSlot = new SkinImage("gemSlot"+i, stage, "Atlas_Common", "slot_Gem_Equip", 63f, 50-23*i);
				addActor(gemSlot.getActor());
				SkinImage gemIcon = new SkinImage("gemIcon"+i, stage, "atlasGemIcon", gems[i], 64f, 51-23*i, 20f, 20f);
				addActor(gemIcon.getActor());
				gemSlot.setTouchable(Touchable.disabled);
				gemIcon.setTouchable(Touchable.disabled);
			} else {
				SkinImage gemSlot = new SkinImage("gemSlot"+i, stage, "Atlas_Common", "slot_Gem_Equip", 63f, 50-23*i);
				addActor(gemSlot.getActor());
				gemSlot.setTouchable(Touchable.disabled);
			}
		}
	}
	
	public void setWeapon(Weapon2 weapon2){
		weapon = weapon2;
	}
	
	public Weapon2 getWeapon(){
		return weapon;
	}
	
	/**
	 * Besides adding the pulsing, non-touchable badge at 0,60, this marks the view as new through
	 * isNew.
	 */
	public void showNewBadge(){
		isNew = true;
		SkinImage newBadge = new SkinImage("itemicon", stage, "Atlas_Common", "lblNew", 0f, 60f, Align.left);
		newBadge.pulseSize(60f, 31f, 54f, 28f, 0.6f);
		newBadge.setTouchable(Touchable.disabled);
		addActor(newBadge.getActor());
	}
	
	/**
	 * The arena badge takes y 45 and sets the flag that moves a later fortress badge down.
	 */
	public void showArenaBadge(){
		isArenaMember = true;
		SkinImage newBadge = new SkinImage("arena_icon_small", stage, "Atlas_Common", "arena_icon_small", 3f, 45f, 29f, 29f);
		newBadge.getActor().setTouchable(Touchable.disabled);
		addActor(newBadge.getActor());
	}
	
	/**
	 * The fortress badge goes to y 27 below the arena badge only if showArenaBadge ran earlier;
	 * otherwise it takes y 45 itself.
	 */
	public void showFortressBadge(){
		float offset = isArenaMember ? 27 : 45;
		SkinImage newBadge = new SkinImage("fortress_icon_small", stage, "Atlas_Common", "fortress_icon_small", 3f, offset, 29f, 29f);
		newBadge.getActor().setTouchable(Touchable.disabled);
		addActor(newBadge.getActor());
	}
}
