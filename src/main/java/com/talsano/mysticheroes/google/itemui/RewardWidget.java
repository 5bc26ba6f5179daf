/*
 * Builds one reward slot as a stack of images and labels centred on this group's origin. Each add
 * method draws one kind of reward: goods, characters, troops, seeds, arena points, or items and
 * equipment. layoutMode chooses the background art and how count labels are placed and formatted.
 * The grade field can override looked-up character grades, and labelOffsetY shifts most count
 * labels vertically. The add methods only append actors, so setLayoutMode and setGrade must be
 * called before the add call they should affect.
 */
package com.talsano.mysticheroes.google.itemui;

import com.aw.goods.GoodsType;
import com.aw.item.ItemVariable;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.utils.Align;
import com.talsano.mysticheroes.google.arena.ItemUiFactory;
import com.talsano.mysticheroes.google.data.ChtDataManager;
import com.talsano.mysticheroes.google.data.staticTable.EQUIPMENT_ITEM_INFO;
import com.talsano.mysticheroes.google.data.staticTable.StaticTables;
import com.talsano.mysticheroes.google.type.ItemType;
import com.talsano.mysticheroes.google.ui3.ColorUtil;
import com.talsano.mysticheroes.google.ui3.ItemOptionGroup;
import com.talsano.mysticheroes.google.ui3.LabelActor;
import com.talsano.mysticheroes.google.ui3.SkinImage;
import com.talsano.mysticheroes.google.ui3.UiContainer;
import com.talsano.mysticheroes.google.ui3.UiEntity;

public class RewardWidget extends ItemOptionGroup {
    /**
     * These are the values for setLayoutMode. LAYOUT_WIDE has no background branch in
     * addTypedBackground, but it does have its own count-label placement.
     */
    public static final int LAYOUT_DEFAULT = 0;
    public static final int LAYOUT_COMPACT = 1;
    public static final int LAYOUT_LARGE = 2;
    public static final int LAYOUT_WIDE = 3;
    /**
     * Added to the y of most count labels; it is 0 unless something outside this class sets it.
     */
    protected int labelOffsetY;
    private int layoutMode = LAYOUT_DEFAULT;
    /**
     * -1 means no override; only a positive value replaces the ChtDataManager grade in
     * addCharacterIcon and in the soulstone branch of addItemDetail.
     */
    int grade = -1;

    public RewardWidget(Stage rootStage, String id) {
        super(rootStage, id);
    }

    public RewardWidget(UiEntity parent, String id) {
        super(parent, id);
    }

    /**
     * No range check; a value other than 0-3 makes the background and count-label chains draw
     * nothing.
     */
    public void setLayoutMode(int mode) {
        layoutMode = mode;
    }

    /**
     * Background for goods, seeds and arena points; it passes -1 as the item type, so the choice
     * is left to layoutMode.
     */
    private void addRewardBackground(int width, int height, boolean showText) {
        addTypedBackground(width, height, showText, -1);
    }

    /**
     * When showText is false, no background is drawn. A soulstone type gets a full-size background
     * at the origin whatever the layout. Otherwise, for a 100x100 slot, DEFAULT insets to 96x96 at
     * (2,2), COMPACT grows to 112x112 shifted 9 down, LARGE does the same with the
     * bg_component_reward region, and WIDE draws nothing.
     */
    private void addTypedBackground(int width, int height, boolean showText, int itemType) {
        if (!showText) {
            return;
        }
        if (itemType == ItemType.SOULSTONE.getIndex()) {
            addActor(new SkinImage("bg_reward", stage, "Atlas_Common", "bg_reward", 0, 0, width, height, Align.center).getActor());
            return;
        }
        if (layoutMode == LAYOUT_DEFAULT) {
            addActor(new SkinImage("bg_reward", stage, "Atlas_Common", "bg_reward", 2, 2, width - 4, height - 4, Align.center).getActor());
        } else if (layoutMode == LAYOUT_COMPACT) {
            addActor(new SkinImage("bg_reward", stage, "Atlas_Common", "bg_reward", 0, -9, width + 12, height + 12, Align.center).getActor());
        } else if (layoutMode == LAYOUT_LARGE) {
            addActor(new SkinImage("bg_reward", stage, "Atlas_Common", "bg_component_reward", 0, -9, width + 12, height + 12, Align.center).getActor());
        }
    }

    public void reset() {

    }

    /**
     * Passes count -1 and showText false, so neither a count label nor a background is drawn.
     */
    public void addItem(int width, int height, int itemId) {
        addResourceIcon(width, height, itemId, -1, false);
    }

    public void addItemWithCount(int width, int height, int itemId, int itemCount) {
        addItemDetail(width, height, itemId, itemCount, -1, false);
    }

    public void setGrade(int grade) {
        this.grade = grade;
    }

    /**
     * The grade comes from the field when it is positive, otherwise from ChtDataManager, and is
     * clamped to 1..6 (9 becomes 6, 0 becomes 1). The method draws a full-size background, the
     * portrait scaled into the box, a grade frame slightly larger than the portrait, and a class
     * icon in a container the size of the portrait.
     */
    public void addCharacterIcon(int width, int height, int characterId) {
        int grade = this.grade > 0 ? this.grade : ChtDataManager.getCharacterGrade(characterId);
        if( grade > 6 )
        	grade = 6;
		else if( grade <= 0 )
			grade = 1;
        
		addActor(new SkinImage("bg_reward", stage, "Atlas_Common", "bg_reward", 0, 0, width, height, Align.center).getActor());
		
		int bgIconId = ChtDataManager.getCharacterIconIndex(characterId);
		
		SkinImage img0 = new SkinImage("chtIcon0", stage, "chtIcon0", bgIconId, 0, 0, Align.center);
		img0.getActor().setTouchable(Touchable.disabled);
		img0.setScaleInto(width, height);
		addActor(img0.getActor());
		float scaleX = img0.getScaleX();
		float scaleY = img0.getScaleY();
		// Displayed size after scaling; for example, a 200-wide region scaled by 0.5 gives
		// itemWidth 100.
		float itemWidth = img0.getWidth()*scaleX;
		float itemHeight = img0.getHeight()*scaleY;
		
		String gradeIconName = "window_Grade"+grade;
		// The frame adds 5 source units per axis, scaled with the portrait, so at scale 0.5 it is
		// 2.5 units bigger than the portrait.
		SkinImage img7 = new SkinImage("itemDDi", stage, "Atlas_Common", gradeIconName, 0, 0, itemWidth + 5 * scaleX, itemHeight + 5 * scaleY, Align.center);
		img7.getActor().setTouchable(Touchable.disabled);
		addActor(img7.getActor());
		
		// The container is centred on the origin and sized to the portrait, so children positioned
		// in it use the portrait's lower-left corner as their origin.
		UiContainer container = new UiContainer(stage, "mainContainer");
		container.setSize(itemWidth, itemHeight);
		container.setPosition(0, 0, Align.center);
		addActor(container.getActor());
		
		String awakeStateName = ItemUiFactory.getClassIconName(characterId, grade);
		// Placed 10 in from the portrait's left edge and 20 below its top.
		SkinImage awakeStar = new SkinImage("awakeStar", stage, "Atlas_Common", awakeStateName, 10, itemHeight-20);
		awakeStar.getActor().setTouchable(Touchable.disabled);
		container.addActor(awakeStar);
    }
    
    /**
     * Nothing is drawn when troopId is -1 or lower. Unlike addCharacterIcon, the grade always
     * comes from ChtDataManager and ignores the field. No bg_reward is drawn, and the frame is the
     * userIcon region. The clamped grade is still used to pick the class icon.
     */
    public void addTroopIcon(int width, int height, int troopId) {
    	if( troopId > -1 ) {
    		System.out.println("troopID="+troopId);
    		int grade = ChtDataManager.getCharacterGrade(troopId);
            if (grade > 6) {
                grade = 6;
            }else if( grade <= 0 ) {
            	grade = 1;
            }
            
    		int bgIconId = ChtDataManager.getCharacterIconIndex(troopId);
    		SkinImage img0 = new SkinImage("chtIcon0", stage, "chtIcon0", bgIconId, 0, 0, Align.center);
    		img0.getActor().setTouchable(Touchable.disabled);
    		img0.setScaleInto(width, height);
    		addActor(img0.getActor());
    		float scaleX = img0.getScaleX();
    		float scaleY = img0.getScaleY();
    		float itemWidth = img0.getWidth()*scaleX;
    		float itemHeight = img0.getHeight()*scaleY;
    		
    		String gradeIconName = "window_Grade"+grade;
    		SkinImage img7 = new SkinImage("itemDDi", stage, "Atlas_Common", "userIcon", 0, 0, itemWidth + 5 * scaleX, itemHeight + 5 * scaleY, Align.center);
    		img7.getActor().setTouchable(Touchable.disabled);
    		addActor(img7.getActor());
    		
    		UiContainer container = new UiContainer(stage, "mainContainer");
    		container.setSize(itemWidth, itemHeight);
    		container.setPosition(0, 0, Align.center);
    		addActor(container.getActor());
    		
    		String awakeStateName = ItemUiFactory.getClassIconName(troopId, grade);
    		SkinImage awakeStar = new SkinImage("awakeStar", stage, "Atlas_Common", awakeStateName, 10, itemHeight-20);
    		awakeStar.getActor().setTouchable(Touchable.disabled);
    		container.addActor(awakeStar);
    	}
	}

    /**
     * Uses showText false, so there is no background; a count label appears only when count is
     * positive.
     */
    public void addRewardItem(int width, int height, int goodsId, int count) {
        addResourceIcon(width, height, goodsId, count, false);
    }

    /**
     * Draws an optional background, the goods icon and, for a positive count, a count label whose
     * position and format depend on layoutMode. HeartPoint icons are shrunk by 29 percent: a
     * 100x100 slot gives (int)71 per side.
     */
    public void addResourceIcon(int width, int height, int goodsId, int count, boolean showText) {
        String iconAtlas = ItemUiFactory.getGoodsIconAtlas(goodsId);
        ItemUiFactory.getGoodsName(goodsId);
        String iconImg = ItemUiFactory.getGoodsIconRegion(goodsId);
        String lblCountText = "x " + count;
        addRewardBackground(width, height, showText);
        float scaleValue = 0.29f;
        float widthOffset = width * scaleValue;
        float heightOffset = height * scaleValue;

        SkinImage img = new SkinImage("itemIcon", stage, iconAtlas, iconImg, 0, 0, Align.center);
        if (goodsId == GoodsType.HeartPoint.getIndex()) {
            img.setScaleInto((int) (width - widthOffset), (int) (height - heightOffset));
        } else {
            img.setScaleInto(width, height);
        }
        addActor(img.getActor());
        // A count of 0 or below, such as the -1 passed by addItem, shows no label.
        if (count > 0) {
            if (layoutMode == LAYOUT_DEFAULT) {
                // height is an int, so -height / 2 truncates: a height of 100 puts the label's top
                // at -45 plus labelOffsetY, just inside the bottom edge.
                LabelActor lblCount = new LabelActor("labelCount", stage, lblCountText, "skinFont", "font_18_border", Color.WHITE, 0, -height / 2 + 5 + labelOffsetY, Align.top);
                lblCount.getActor().setTouchable(Touchable.disabled);
                addActor(lblCount.getActor());
            } else if (layoutMode == LAYOUT_COMPACT) {
                // The label's bottom sits 8 below the slot's bottom edge; labelOffsetY does not
                // apply here.
                LabelActor lblCount = new LabelActor("labelCount", stage, lblCountText, "skinFont", "font_18_border", Color.WHITE, 0, -height / 2 - 8, Align.bottom);
                lblCount.getActor().setTouchable(Touchable.disabled);
                addActor(lblCount.getActor());
            } else if (layoutMode == LAYOUT_LARGE) {
                // A count below 3 keeps an "x" prefix with no space (2 becomes "x2"); larger
                // counts are shown bare (5 becomes "5"). The colour is chosen by the icon's region
                // name.
                lblCountText = count < 3 ? "x" + count : String.valueOf(count);
                Color color;
                if ("icon_Food".equals(iconImg)) {
                    color = ColorUtil.rgb(248, 154, 92);
                } else if ("icon_Juwel".equals(iconImg)) {
                    color = ColorUtil.rgb(0, 255, 255);
                } else if ("icon_Gold".equals(iconImg)) {
                    color = ColorUtil.rgb(255, 255, 15);
                } else {
                    color = ColorUtil.rgb(255, 255, 255);
                }
                LabelActor lblCount = new LabelActor("labelCount", stage, lblCountText, "skinFont", "font_20", color, 0, -height / 2 - 8, Align.bottom);
                lblCount.getActor().setTouchable(Touchable.disabled);
                addActor(lblCount.getActor());
            } else if (layoutMode == LAYOUT_WIDE) {//resource icon count
                // Right-aligned at x 51, so the text ends right of the centre.
                LabelActor lblCount = new LabelActor("labelCount", stage, lblCountText, "skinFont", "font_18_border", Color.WHITE, 51, -height / 2 + 11 + labelOffsetY, Align.right);
                lblCount.getActor().setTouchable(Touchable.disabled);
                addActor(lblCount.getActor());
            }
        }
    }

    /**
     * The icon region is "seedIcon_" followed by the seed id, in the seedIcon atlas.
     */
    public void addSeedIcon(int width, int height, int seedId, int count, boolean showText) {
        addRewardBackground(width, height, showText);
        SkinImage img = new SkinImage("itemIcon", stage, "seedIcon", "seedIcon_" + seedId, 0, 0, Align.center);
        img.setScaleInto(width, height);
        addActor(img.getActor());
    }

    /**
     * 1000, 1001 and 1002 select named regions in rewardIcon. 2000-2003 switch to
     * Atlas_Package_Item with a numeric region name, so 2002 gives "500055". Any other type keeps
     * the "empty" region.
     */
    public void addArenaPointIcon(int width, int height, int pointType, int count, boolean showText) {
        String iconAtlas = "rewardIcon";
        String iconImg = "empty";
        if (pointType == 1000) {
            iconImg = "icon_arena_point";
        } else if (pointType == 1001) {
            iconImg = "icon_arena_bonus_point";
        } else if (pointType == 1002) {
            iconImg = "icon_world_boss_point";
        } else if (pointType > 1999 && pointType < 2004) {
            iconAtlas = "Atlas_Package_Item";
            iconImg = (500053 + (pointType - 2000)) + "";
        }
        addRewardBackground(width, height, showText);
        SkinImage img = new SkinImage("itemIcon", stage, iconAtlas, iconImg, 0, 0, Align.center);
        img.setScaleInto(width, height);
        addActor(img.getActor());
        // Only 0 and -1 suppress the label; other negative counts are printed. The number is shown
        // without an "x".
        if (count > 0 || count < -1) {
            LabelActor lblCount = new LabelActor("labelCount", stage, String.valueOf(count), "skinFont", "font_18_border", Color.WHITE, 0, -height / 2 + 5, Align.top);
            lblCount.getActor().setTouchable(Touchable.disabled);
            addActor(lblCount.getActor());
        }
    }

    public void addItemStack(int width, int height, int materialIndex, int materialId, int count) {
        addItemDetail(width, height, materialIndex, materialId, count, false);
    }

    /**
     * The background is keyed by materialIndex. Equipment with no table entry returns right after
     * the background is drawn. Set items get an extra bg_item_set layer beneath the icon. The icon
     * regions come from ItemUiFactory. Then a soulstone overlay (index 0) or an equipment grade
     * frame is added, followed by a count label whose threshold and format depend on layoutMode.
     */
    public void addItemDetail(int width, int height, int materialIndex, int materialId, int count, boolean showText) {
        addTypedBackground(width, height, showText, materialIndex);
        boolean isEquipped = false;
        if (ItemVariable.isEquipItemType(materialIndex)) {
            EQUIPMENT_ITEM_INFO.EquipmentItemInfo itemInfo = StaticTables.equipmentItemInfo.getWeapon(materialId);
            if (itemInfo == null) {
                return;
            }
            isEquipped = itemInfo.isSetItem();
            if (isEquipped) {
                String id = "bg_item_set";
                String atlas = "Atlas_Common";
                String name = "bg_item_set";
                SkinImage bgSetItem = new SkinImage(id, stage, atlas, name, 0, 0, width, height, Align.center);
                bgSetItem.getActor().setTouchable(Touchable.disabled);
                addActor(bgSetItem.getActor());
            }
        }
        String iconAlias, idAlias;
        iconAlias = ItemUiFactory.getItemIconRegionAlias(materialIndex, materialId);

        idAlias = ItemUiFactory.getItemIconIdAlias(materialIndex, materialId);
        SkinImage img = null;
        // An empty id alias draws no icon, and the container then uses the slot size.
        if (idAlias.length() > 0) {
            if (materialIndex == ItemType.SOULSTONE.getIndex()) {
                // The soulstone id alias is parsed as an integer region index; a non-numeric alias
                // would throw NumberFormatException.
                int id = Integer.valueOf(idAlias).intValue();
                img = new SkinImage("itemIcon", stage, iconAlias, id, 0, 0, Align.center);
            } else {
                img = new SkinImage("itemIcon", stage, iconAlias, idAlias, 0, 0, Align.center);
            }
            img.getActor().setTouchable(Touchable.disabled);
            img.setScaleInto(width, height);
            addActor(img.getActor());
        }
        float imgWidth = img != null ? img.getWidth() * img.getScaleX() : width;
        float imgHeight = img != null ? img.getHeight() * img.getScaleY() : height;
        UiContainer container = new UiContainer(stage, "mainContainer");
        container.setSize(imgWidth, imgHeight);
        container.setPosition(0, 0, Align.center);
        addActor(container.getActor());

        if (materialIndex == 0) {        //소울
        	SkinImage windowSoulStone = new SkinImage("soulStoneWindow", stage, "Atlas_Common", "window_SoulStone_no_ninepatch", 0, 0, Align.center);
        	windowSoulStone.setScaleInto(width, height);
            windowSoulStone.getActor().setTouchable(Touchable.disabled);
            addActor(windowSoulStone.getActor());
            // The class icon always uses grade 1 here. Its bottom-right corner is anchored 17 in
            // from the icon's right edge and 27 below its top.
            SkinImage awakeStar = new SkinImage("awakeStar", stage, "Atlas_Common", ItemUiFactory.getClassIconName(materialId, 1), imgWidth - 17, imgHeight - 27, Align.bottomRight);
        	awakeStar.getActor().setTouchable(Touchable.disabled);
        	container.addActor(awakeStar);
            // Uses the grade field when positive, which setGrade may have set.
            int itemGrade = grade > 0 ? grade : ChtDataManager.getCharacterGrade(materialId);
            // The grade number shares that anchor height, 5 in from the right edge.
            LabelActor lblGrade = new LabelActor("labelEvolutionCount", stage, String.valueOf(itemGrade), "skinFont", "font_22_border", Color.WHITE, imgWidth - 5, imgHeight - 27, Align.bottomRight);
            lblGrade.getActor().setTouchable(Touchable.disabled);
            container.addActor(lblGrade);
        } else if (ItemVariable.isEquipItemType(materialIndex)) {
            // Looked up again in this branch; a missing entry ends the method before the count
            // label.
            EQUIPMENT_ITEM_INFO.EquipmentItemInfo itemInfo = StaticTables.equipmentItemInfo.getWeapon(materialId);
            if (itemInfo == null) {
                return;
            }
            // This grade is local to the equipment icon and does not change the widget's grade field.
            int grade = itemInfo.ItemGradeLevel;
            // A grade level of 3, for example, gives "window_Grade3_no9" and "icon_Grade3".
            String gradeIconName = "window_Grade" + grade + "_no9";
            String iconName = "icon_Grade" + String.valueOf(grade);
            // The frame covers the whole slot on the widget, and the grade icon goes into the
            // container's lower-left corner at (3,6).
            SkinImage itemDdi = new SkinImage("itemDDi", stage, "Atlas_Common", gradeIconName, 0, 0, width, height, Align.center);
            SkinImage awakeStar = new SkinImage("awakeStar", stage, "Atlas_Common", iconName, 3, 6, Align.bottomLeft);
            addActor(itemDdi.getActor());
            container.addActor(awakeStar);
        }
        // built but never added to the widget
        new LabelActor("soulstone", stage, "", "skinFont", "font_16_border", Color.WHITE, 0, 5, Align.left).getActor().setTouchable(Touchable.disabled);

        if (layoutMode == LAYOUT_DEFAULT) {
            // In the default layout a count of 1 shows no label; the other layouts show any
            // positive count.
            if (count > 1) {
                String lblCountText = "x " + count;
                LabelActor lblCount = new LabelActor("labelCount", stage, lblCountText, "skinFont", "font_18_border", Color.WHITE, 0, -height / 2 + 5 + labelOffsetY, Align.top);
                lblCount.getActor().setTouchable(Touchable.disabled);
                addActor(lblCount.getActor());
            }
        } else if (layoutMode == LAYOUT_COMPACT) {//item icon count
            if (count > 0) {
                String lblCountText = "x " + count;
                LabelActor lblCount = new LabelActor("labelCount", stage, lblCountText, "skinFont", "font_18_border", Color.WHITE, 0, -height / 2 + 11 + labelOffsetY, Align.top);
                lblCount.getActor().setTouchable(Touchable.disabled);
                addActor(lblCount.getActor());
            }
        } else if (layoutMode == LAYOUT_LARGE) {
            if (count > 0) {
                String lblCountText;
                // A count below 10 gets an "x" prefix (9 becomes "x9"); 10 and above are bare (12
                // becomes "12").
                lblCountText = count < 10 ? "x" + count : String.valueOf(count);
                LabelActor lblCount = new LabelActor("labelCount", stage, lblCountText, "skinFont", "font_18_border", Color.WHITE, 0, -height / 2 + 11 + labelOffsetY, Align.top);
                lblCount.getActor().setTouchable(Touchable.disabled);
                addActor(lblCount.getActor());
            }
        } else if (layoutMode == LAYOUT_WIDE) {
            if (count > 0) {
                String lblCountText;
                lblCountText = count < 10 ? "x" + count : String.valueOf(count);

                // Same right-aligned placement at x 51 as the wide resource label.
                LabelActor lblCount = new LabelActor("labelCount", stage, lblCountText, "skinFont", "font_18_border", Color.WHITE, 51, -height / 2 + 11 + labelOffsetY, Align.right);
                lblCount.getActor().setTouchable(Touchable.disabled);
                addActor(lblCount.getActor());
            }
        }
    }


}
