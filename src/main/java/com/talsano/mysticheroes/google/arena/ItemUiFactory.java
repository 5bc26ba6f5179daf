/*
 * Builds scene2d panels for items and supplies the lookups those panels rely on, all through
 * static methods. The item info builders place an icon and a name label, then either an accessory
 * description or a base-ability row from createAbilityCompareInfo, and optionally an enchant
 * gauge. When a compare item has a different grade, the lower-grade side is swapped for an
 * upgraded copy before anything is drawn. The other builders make consumable and soul stone sale
 * cells, click areas, back buttons, tab images and centred star rows. The lookups map item, goods,
 * battle, element and grade codes to text, atlas names, region names and colours. The only shared
 * state is a lazily created StyledGlyphLayout.
 */
package com.talsano.mysticheroes.google.arena;

import com.aw.goods.GoodsType;
import com.aw.item.Item;
import com.aw.item.ItemDataManager;
import com.aw.item.ItemVariable;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.utils.Align;
import com.talsano.mysticheroes.google.GameConfig;
import com.talsano.mysticheroes.google.MainGame;
import com.talsano.mysticheroes.google.StyledGlyphLayout;
import com.talsano.mysticheroes.google.util.UserDataStore;
import com.talsano.mysticheroes.google.data.ChtDataManager;
import com.talsano.mysticheroes.google.data.staticTable.CONSUMED_ITEM_INFO;
import com.talsano.mysticheroes.google.data.staticTable.StaticTables;
import com.talsano.mysticheroes.google.data.text.TextData;
import com.talsano.mysticheroes.google.data.text.TextStore;
import com.talsano.mysticheroes.google.arena.popup.TroopManager;
import com.talsano.mysticheroes.google.itemui.ItemSlot;
import com.talsano.mysticheroes.google.itemui.ItemFrame;
import com.talsano.mysticheroes.google.itemui.ItemSlotView;
import com.talsano.mysticheroes.google.itemui.SoulStonePanel;
import com.talsano.mysticheroes.google.ui2.Labels;
import com.talsano.mysticheroes.google.ui3.SoundButton;
import com.talsano.mysticheroes.google.ui3.ColorUtil;
import com.talsano.mysticheroes.google.ui3.UiContainer;
import com.talsano.mysticheroes.google.ui3.UiEntity;
import com.talsano.mysticheroes.google.ui3.ProgressBar;
import com.talsano.mysticheroes.google.ui3.SkinImage;
import com.talsano.mysticheroes.google.ui3.LabelActor;
import com.talsano.mysticheroes.google.achievement2.PopupManager;
import com.talsano.mysticheroes.google.achievement2.StageManager;
import com.talsano.mysticheroes.google.type.ItemType;

/**
 * Everything here is reached statically; instances carry no fields of their own.
 */
public class ItemUiFactory {
	/**
	 * Stays null until getSharedInstance first runs, then holds the one layout that every caller
	 * reuses.
	 */
	static StyledGlyphLayout sharedInstance = null;
	
	public void release () {
		
	}
	
	/**
	 * Defaults: no compare item, background shown, enchant gauge allowed, 432x96 panel centred on
	 * (x, y).
	 */
	public static UiContainer createItemInfo(UiContainer parent, Item item, int x, int y) {
		return createItemCompareInfoFull(parent, item, null, true, true, x, y, 432, 96);
	}
	
	/**
	 * Same as createItemInfo but with a caller-chosen panel size.
	 */
	public static UiContainer createItemInfoAt(UiContainer parent, Item item, int x, int y, int width, int height) {
		return createItemCompareInfoFull(parent, item, null, true, true, x, y, width, height);
	}
	
	/**
	 * Lets the caller hide the translucent background. The gauge is still allowed.
	 */
	public static UiContainer createItemInfoWithBg(UiContainer parent, Item item, boolean bgVisible, int x, int y, int width, int height) {
		return createItemCompareInfoFull(parent, item, null, bgVisible, true, x, y, width, height);
	}
	
	/**
	 * 아이템 정보창(작은 크기의 정보창)을 생성하고 항목 정보를 base ability값으로 채운다.
	 * @param parent 부모 컨테이너
	 * @param item 정보를 확인할 아이템
	 * @param compareItem 비교할 아이템
	 * @return 생성된 정보창 컨테이너
	 */
	public static UiContainer createItemCompareInfo(UiContainer parent, Item item, Item compareItem, int x, int y) {
		return createItemCompareInfoFull(parent, item, compareItem, true, true, x, y, 432, 96);
	}

	public static UiContainer createItemCompareInfoAt(UiContainer parent, Item item, Item compareItem, int x, int y, int width, int height) {
		return createItemCompareInfoFull(parent, item, compareItem, true, true, x, y, width, height);
	}

	/**
	 * Builds the full panel in order: a container centred on (x, y), optional background, grade
	 * alignment, icon, name label, then a description or ability row, then the gauge. The
	 * displayEnchant argument is only a request. It is forced off for accessories and for items
	 * already at their enchant maximum. The panel is attached to parent before being returned.
	 */
	public static UiContainer createItemCompareInfoFull(UiContainer parent, Item item, Item compareItem, boolean bgVisible, boolean displayEnchant, int x, int y, int width, int height) {
		UiContainer itemInfo = new UiContainer(parent, "itemInfoContainer");
		itemInfo.setBounds(x, y, width, height, Align.center);
		parent.addActor(itemInfo);
		if (bgVisible) {
			// The background is re-bounded inside the container to start at (0, height/2),
			// left-aligned, with a fixed height of 100. For the default height of 96 that is y =
			// 48.
			SkinImage infoBg = new SkinImage("style1_bg2_a80", parent, "Atlas_Common", "style1_bg2_a80", x, y, width, height, Align.center);
			infoBg.setBounds(0, height/2, width, 100, Align.left);
			itemInfo.addActor(infoBg);
		}
		
		// needToUpgrade marks that item is below compareItem's grade. canBeUpgraded marks the
		// reverse. When grades match, both stay false and animateItem stays null.
		boolean canBeUpgraded = false;
		boolean needToUpgrade = false;
		Item animateItem = null;
		// 비교 아이템이 존재하고 비교 아이템과 그레이드가 다를 경우 그 중 그레이드가 낮은 것의 아이템을 새로 만든다.
		if (compareItem != null) {
			// Whichever side is lower gets an object from copy(), raised to the other side's grade
			// and given its reinforce level. The later ability difference then compares the two at
			// equal grade and level.
			if (item.isLowerGradeItem(compareItem)) {
				// 새로 디스플레이 할 아이템을 만든다.
				needToUpgrade = true;
				animateItem = new Item();
				animateItem = item.copy();
				animateItem.increaseGrade(compareItem.grade);
				animateItem.reinforceLevel = compareItem.reinforceLevel;
			} else if (compareItem.isLowerGradeItem(item)) {
				// 새로 디스플레이 할 아이템을 만든다.
				canBeUpgraded = true;
				animateItem = new Item();
				animateItem = compareItem.copy();
				animateItem.increaseGrade(item.grade);
				animateItem.reinforceLevel = item.reinforceLevel;
			}
		}
		
		// The swap happens only after both checks. From here on, item or compareItem may be the
		// upgraded copy rather than the caller's object.
		if (needToUpgrade) {
			item = animateItem;
		}

		if (canBeUpgraded) {
			compareItem = animateItem;
		}
		
		ItemFrame itemIcon;
		// Accessories get an ItemSlotView and everything else an ItemSlot, each named by the item
		// id as a string.
		if (item.type_ == ItemType.ACCESSORY.getIndex()){
			itemIcon = new ItemSlotView(itemInfo, String.valueOf(item.getItem_id()));
		}
		else{
			itemIcon = new ItemSlot(itemInfo, String.valueOf(item.getItem_id()));
		}
		
		itemIcon.showItemWithListener(item, null);
		itemIcon.setName("itemicon");
		
		
		// The icon sits at the panel's lower left. The text column starts at x = 120, to the right
		// of it.
		itemIcon.setPosition(11,11);
		itemInfo.addActor(itemIcon);
		
		// 아이템 이름 보여주기
		String itemLabel = TroopManager.getWeaponDisplayName(item);
		
		// 최대 강화 단계에 도달한 아이템은 강화 게이지를 보여주지 않는다.
		int enchantLevel = item.reinforceLevel;
		// The gauge is hidden only when the level is positive and has reached the maximum. For
		// example, level 10 with max 10 hides it. Level 0 with max 0 still shows it, because the
		// first test fails.
		int enchantMaxLevel = ItemDataManager.getEnchantMaxCount(item);
		boolean crossCheck = false;
		if (enchantLevel > 0) {
			if (enchantLevel >= enchantMaxLevel) {
				crossCheck = true;
			}
		}
		if (crossCheck) {
			displayEnchant = false;
		}

		// Accessories never show the gauge, whatever the caller passed.
		if (item.type_ == ItemType.ACCESSORY.getIndex()){
			displayEnchant = false;
		}
		
		// 강화 아이템의 경우 게이지가 보여지므로 아이템의 상세 정보를 뿌려주는 라벨을 올려준다.
		int labelOffset = 0;
		// With the gauge visible, every label is raised by 8 px so it clears the bar. For example,
		// the name moves from y 59 to 67 and the ability row from 44 to 52.
		if (displayEnchant) {
			labelOffset = 8;
		}
		
		if (item.type_ == ItemType.ACCESSORY.getIndex()){
			// Accessories show no stat row. A wrapping label holds the name on its first line and
			// gear text 34000 for the item's infocode on the second. The text is set after
			// creation.
			LabelActor accessoryLabel = new LabelActor("accessoryLabel", itemInfo, "", "skinFont", "font_18", Color.WHITE, 120, 56 + labelOffset, Align.left, true, true);
			accessoryLabel.setBounds(120, 50 + labelOffset, width-120, 90, Align.left );
			// "[#ffffff]" is libGDX colour markup, so the second line is drawn in white.
			accessoryLabel.setText(itemLabel + "\n" + "[#ffffff]" + TextStore.getGearInfo(34000, item.infocode));
			itemInfo.addActor(accessoryLabel);						
		}
		else{
			LabelActor itemLevelLabel = new LabelActor(itemInfo, "font_18", Color.WHITE, 120, 59 + labelOffset);
			itemLevelLabel.setText(itemLabel);
			itemInfo.addActor(itemLevelLabel);

			// Receives compareItem after any grade swap, so the arrow and difference use the
			// aligned values.
			UiContainer baseAbilityInfo = createAbilityCompareInfo(itemInfo, item, compareItem, 120, 44 + labelOffset);
			itemInfo.addActor(baseAbilityInfo);
		}
		
		// 강화 게이지
		if (displayEnchant) {
			int exp = item.reinforceExp;
			int maxExp = ItemDataManager.getEnchantMaxGauge(item);
			
			// Both bars are 70% of the panel width, e.g. 302.4 px for width 432. The value bar is
			// inset 2 px from the background bar and is 4 px shorter.
			ProgressBar exprienceGauge = new ProgressBar("enchantGauge", itemInfo, "Atlas_Common", "style1_progressbar_bg_enchant", 112, 11, 0.7f*width, 24,
											"style1_progressbar_value_enchant", 114, 13, 0.7f*width, 20, exp, maxExp);
			itemInfo.addActor(exprienceGauge);
			
			// The numeric "exp/maxExp" text is drawn in gold over the left end of the bar.
			LabelActor labelTroopExp = new LabelActor("labelTroopExp", itemInfo, exp+"/"+maxExp, "skinFont", "font_19_shadow" , Color.GOLD, 122, 24, Align.left);
			itemInfo.addActor(labelTroopExp);
		}
		
		return itemInfo;
	}
	
	/**
	 * A lighter panel with no background, no grade alignment and no enchant gauge. Text starts at
	 * x = 127 instead of 120.
	 */
	public static UiContainer createItemCompareInfoSimple(UiContainer parent, Item item, Item compareItem, boolean showExpBar, int x, int y, int width, int height) {
		UiContainer itemInfo = new UiContainer(parent, "itemInfoContainer");
		itemInfo.setBounds(x, y, width, height, Align.center);
		parent.addActor(itemInfo);
		
		ItemFrame itemIcon;
		if (item.type_ == ItemType.ACCESSORY.getIndex()){
			itemIcon = new ItemSlotView(itemInfo, String.valueOf(item.getItem_id()));
		}
		else{
			itemIcon = new ItemSlot(itemInfo, String.valueOf(item.getItem_id()));
		}		
		
		itemIcon.showItemWithListener(item, null);
		itemIcon.setName("itemicon");
		
		itemIcon.setPosition(11,11);
		itemInfo.addActor(itemIcon);
		
		// 아이템 이름 보여주기
		String itemLabel = TroopManager.getWeaponDisplayName(item);
		
		// The name is placed at y 70, above the ability row that follows.
		LabelActor itemLevelLabel = new LabelActor(itemInfo, "font_18", Color.WHITE, 127, 70);
		itemInfo.addActor(itemLevelLabel);
		itemLevelLabel.setText(itemLabel);
		
		// 악세서리 아이템이 아닌 경우 스텟을 보여준다.
		if (item.type_ == ItemType.ACCESSORY.getIndex()){
			// With no stat row under it, an accessory's name drops to y 55.
			itemLevelLabel.setPosition(127, 55);
		}
		else{
			UiContainer baseAbilityInfo = createAbilityCompareInfo(itemInfo, item, compareItem, 127, 50);
			itemInfo.addActor(baseAbilityInfo);			
		}
		
		return itemInfo;
	}
	
	public static UiContainer createAbilityInfo(UiContainer parent, Item item, int x, int y) {
		return createAbilityCompareInfo(parent, item, null, x, y);
	}

	/**
	 * Lays out one row in the container's local coordinates: ability name, value, and, when
	 * compareItem is present, an arrow plus the signed difference. The container is attached to
	 * parent before it is returned.
	 */
	public static UiContainer createAbilityCompareInfo(UiContainer parent, Item item, Item compareItem, int x, int y) {
		UiContainer abilityInfo = new UiContainer(parent, "itemInfoContainer");
		abilityInfo.setPosition(x, y);
		parent.addActor(abilityInfo);

		LabelActor baseAbilityName = new LabelActor(abilityInfo, "font_18", Color.WHITE, 0.0f, 0, Align.left);
		abilityInfo.addActor(baseAbilityName);
		// The type code from the item selects the display name in the static weapon-ability table.
		int baseAbilityCode = item.getBaseAbilityType();
		String baseAbilityString = StaticTables.getStringWeaponBaseAbility(baseAbilityCode);
		baseAbilityName.setText(baseAbilityString);
		System.out.println(baseAbilityName.getText().toCharArray().length);

		// 능력치 이름의 글자 수로 값 라벨의 위치를 정한다.
		LabelActor baseAbilityValue = new LabelActor(abilityInfo, "font_18", Color.WHITE, baseAbilityName.getText().toCharArray().length * 13 + 20, 0, Align.left);
		abilityInfo.addActor(baseAbilityValue);
		baseAbilityValue.setText(""+item.getResultBaseAbility());
		
		// The arrow starts 20 px past the right edge of the value label's preferred width.
		float arrowX = baseAbilityValue.getX() + baseAbilityValue.getLabel().getPrefWidth() + 20;
		// 비교 아이템이 존재하는 경우에는 구성을 다르게 잡아준다.
		if (compareItem != null) {
			// 비교 아이템과의 스탯 차이를 계산해서 보여줄 부분
			int difArtribute = item.getResultBaseAbility() - compareItem.getResultBaseAbility();
			if (difArtribute >= 0) {
				SkinImage arrowImage = new SkinImage("backgroundBlur", parent, "Atlas_Common", "style1_image_arrow_green_up", arrowX, 0, Align.center);
				// Reassigning baseAbilityValue creates a second label for the difference. The
				// value label added earlier stays in the container.
				baseAbilityValue = new LabelActor(abilityInfo, "font_18", ColorUtil.rgb(138.0f, 255.0f, 0.0f), arrowX + 20, 0, Align.center);
				abilityInfo.addActor(arrowImage);
			} else if (difArtribute < 0) {
				SkinImage arrowImage = new SkinImage("backgroundBlur", parent, "Atlas_Common", "style1_image_arrow_red_down", arrowX, 0, Align.center);
				baseAbilityValue = new LabelActor(abilityInfo, "font_18", ColorUtil.rgb(255.0f, 0.0f, 0.0f), arrowX + 20, 0, Align.center);
				abilityInfo.addActor(arrowImage);
			}
			abilityInfo.addActor(baseAbilityValue);
			// The three leading spaces separate the number from the arrow. Negative values keep
			// their minus sign; positive values get no plus.
			baseAbilityValue.setText("   "+difArtribute);
		}

		return abilityInfo;
	}
	
	/**
	 * Shows "name old", a green right arrow, and "name new" right-aligned. Offsets subtract x so
	 * that, counted from the parent, the arrow stays at 290 and the right label ends at 580 - x.
	 * For example, x = 40 gives local 250 and 500.
	 */
	public static UiContainer createAbilityChangeRow(UiContainer parent, int baseAbilityCode, int originAbility, int newAbility, float x, float y) {
		UiContainer row = new UiContainer(parent, "itemInfoContainer");
		row.setPosition(x, y);
		parent.addActor(row);

		LabelActor leftLabel = new LabelActor(row, "font_18", Color.WHITE, 0.0f, 0, Align.left);
		row.addActor(leftLabel);
		String baseAbilityString = StaticTables.getStringWeaponBaseAbility(baseAbilityCode);
		leftLabel.setText(baseAbilityString + " " + originAbility);

		// 스탯 변화 화살표 이미지 표시
		SkinImage arrow = new SkinImage("backgroundBlur", parent, "Atlas_Common", "style1_image_arrow_green_right", (300-10) - x, 0, Align.center);
		row.addActor(arrow);

		// 우측 라벨 값은 상황에 따라서 가변적일 수 있으므로 너비에 기반한 정렬 방식을 사용하도록 한다.
		LabelActor rightLabel = new LabelActor(row, "font_18", ColorUtil.rgb(138.0f, 255.0f, 0.0f), 580 - 2 * x, 0, Align.right);
		rightLabel.setText(baseAbilityString + " " + newAbility);
		row.addActor(rightLabel);
		
		return row;
	}


	/**
	 * 소비성 아이템 셀
	 */
    public static UiContainer createConsumedItemCell(UiContainer parent, Item item, float x, float y, float width, float height) {
        // Unlike the info panels, this container is placed by its lower-left corner with no
        // alignment argument.
        UiContainer itemInfoContainer = new UiContainer(parent, "itemInfoContainer");
        itemInfoContainer.setBounds(x, y, width, height);
        parent.addActor(itemInfoContainer);

        // The slot background and the icon share the centre (47, 42). The icon is scaled into
        // 83x69 so it fits inside the 91x77 frame.
        SkinImage skinImage = new SkinImage("background", itemInfoContainer, "Atlas_Common", "style1_bg2_a80", 47, 42, 91, 77, Align.center);
        itemInfoContainer.addActor(skinImage);

        // Created empty; the description is filled in once the text table has been read.
        LabelActor clickLabel = new LabelActor("labelItemStat", itemInfoContainer, "", "skinFont", "font_18", Color.WHITE, 47+67, 42, Align.left);
        itemInfoContainer.addActor(clickLabel);

        // 아이콘 패턴
        String strIconAtlasID = ItemUiFactory.getItemIconRegion(item.type_, item.getItem_id());
        String strIconId = ItemUiFactory.getItemIconId(item.type_, item.getItem_id());

        // 소비성 아이템 정보 획득
        CONSUMED_ITEM_INFO.ConsumedItemInfo consumedItemInfo = StaticTables.consumedItemInfo.get(item.getItem_id());
        // 아이템 / 설명 / 판매가격
        TextData consumedItemText = TextStore.getConsumedItemInfo(item.getItem_id());
        String itemName = consumedItemText.L1;
        String itemDescription = consumedItemText.L2;
        // The sell count from the static consumable table is the gold price shown in the cell.
        String sellItemName = String.valueOf(consumedItemInfo.ItemSellCount);

        SkinImage iconImage = new SkinImage("iconImage", itemInfoContainer , strIconAtlasID, strIconId, 47, 42, Align.center);
        iconImage.setScaleInto(83, 69);

        clickLabel.setText(itemDescription);

        itemInfoContainer.addActor(iconImage);
        itemInfoContainer.addActor(new LabelActor("labelItemName", itemInfoContainer, itemName, "skinFont", "font_18", ColorUtil.rgb(255.0f, 231.0f, 132.0f), 47 + 67, 70, Align.left));
        itemInfoContainer.addActor(new LabelActor("labelItemName", itemInfoContainer, TextStore.getWord(226), "skinFont", "font_18", ColorUtil.rgb(255.0f, 180.0f, 0.0f), 47 + 67, 15, Align.left));

        // The character count of word 226 is used directly as a pixel shift. A 4-character word
        // puts the gold icon at 300-52+4 = 252 and the price text at 272, 20 px to its right.
        int xOffset = TextStore.getWord(226).length();

        // 가격 아이콘
        String strIconId2 = ItemUiFactory.getGoodsIconRegion(GoodsType.Gold.getIndex());
        SkinImage skinImage2 = new SkinImage("priceTypeImage", itemInfoContainer, "Atlas_Common", strIconId2, 300-52+xOffset, 13, Align.center);
        skinImage2.setScaleInto(33, 33);
        itemInfoContainer.addActor(skinImage2);

        // 가격
        itemInfoContainer.addActor(new LabelActor("labelItemName", itemInfoContainer, sellItemName, "skinFont", "font_18", ColorUtil.rgb(255.0f, 180.0f, 0.0f), 320-52+xOffset, 15, Align.left));
        return itemInfoContainer;
    }


    /**
     * 영혼석 아이템 셀
     */
    public static UiContainer createSoulStoneCell(UiContainer parent, Item item, float x, float y, float width, float height) {
        // Uses the same cell layout as the consumable cell, but the icon comes from SoulStonePanel
        // and the price comes from the grade-based sale table.
        UiContainer itemInfoContainer = new UiContainer(parent, "itemInfoContainer");
        itemInfoContainer.setBounds(x, y, width, height);
        parent.addActor(itemInfoContainer);

        SkinImage skinImage = new SkinImage("background", itemInfoContainer, "Atlas_Common", "bg_Slot_Inventory", 46, 38, 87, 73, Align.center);
        itemInfoContainer.addActor(skinImage);

        SoulStonePanel soulStonePanel = new SoulStonePanel(itemInfoContainer, "" + item.getItem_id());
        // Draws the stone with its count at (212, 77) inside the cell, then shows the evolution
        // count taken from the item's grade.
        soulStonePanel.drawSoulStone(item, 212.0f, 77.0f, item.getItemCount(), null);
        soulStonePanel.showEvolutionCount(item.getGrade());
        itemInfoContainer.addActor(soulStonePanel);

        TextData charBaseInfo = TextStore.getCharBaseInfo(item.getItem_id());
        // The cell title is the character's name followed by word 10074.
        String itemName = charBaseInfo.L1 + " " + TextStore.getWord(10074);
        // Despite its name, this holds the gold the stone sells for at its grade, shown as the
        // price.
        String itemDescription = "" + StaticTables.soulStoneSellProfit.getObtainedGold(item.getGrade());

        itemInfoContainer.addActor(new LabelActor("labelItemName", itemInfoContainer, itemName, "skinFont", "font_18", ColorUtil.rgb(255.0f, 231.0f, 132.0f), 47 + 67, 55, Align.left));
        itemInfoContainer.addActor(new LabelActor("labelItemName", itemInfoContainer, TextStore.getWord(226), "skinFont", "font_18", ColorUtil.rgb(255.0f, 180.0f, 0.0f), 47 + 67, 23, Align.left));

        // Same offset scheme as the consumable cell, with the price line at y 21/23 instead of
        // 13/15.
        int xOffset = TextStore.getWord(226).length();

        // 가격 아이콘
        String strIconId2 = ItemUiFactory.getGoodsIconRegion(GoodsType.Gold.getIndex());
        SkinImage skinImage2 = new SkinImage("priceTypeImage", itemInfoContainer, "Atlas_Common", strIconId2, 300-52+xOffset, 21, Align.center);
        skinImage2.setScaleInto(33, 33);
        itemInfoContainer.addActor(skinImage2);

        // 가격
        itemInfoContainer.addActor(new LabelActor("labelItemName", itemInfoContainer, itemDescription, "skinFont", "font_18", ColorUtil.rgb(255.0f, 180.0f, 0.0f), 320-52+xOffset, 23, Align.left));
        return itemInfoContainer;
    }
	
	/**
	 * A null stage falls back to the current one. Key 998757 selects which stored flag gates the
	 * dialog.
	 */
	public static void showConfirmDialog(Stage stage) {
		if(stage == null) stage = StageManager.getCurrentStage();
		showServerMessageDialog(stage, GameConfig.iconName, 998757);
	}

	/**
	 * Same as showConfirmDialog, but the flag is stored under key 998758.
	 */
	public static void showRetryDialog(Stage stage) {
		if(stage == null) stage = StageManager.getCurrentStage();
		showServerMessageDialog(stage, GameConfig.iconName, 998758);
	}
	
	// 저장된 값이 "-100"인 경우에만 한 번 팝업을 띄우고 응답 후 "ok"로 기록한다.
	private static void showServerMessageDialog(Stage stage,final String packageName,final int savedKey){
		String value = UserDataStore.loadString(savedKey);
		if (value.equals("-100")) {
			InputListener yesListener = new InputListener() {
				@Override
				public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
					// libGDX delivers touchUp only to a listener whose touchDown returned true, so
					// this is what lets the release handler run.
					return true;
				}

				@Override
				public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
					// The popup is dismissed before the browser opens, and the flag is saved last.
					PopupManager.instance.dismiss();
					MainGame.getInstance().openWebBrowser(packageName);
					UserDataStore.saveStringData(savedKey, "ok");
				}
			};
			
			InputListener noListener = new InputListener() {
				@Override
				public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
					return true;
				}
					
				@Override
				public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
					PopupManager.instance.dismiss();
					UserDataStore.saveStringData(savedKey, "ok");
				}
			};
			
			// Shows message 100032 with yes and no handlers; the trailing zeros are passed through
			// as given.
			PopupManager.instance.showOptionPopup(TextStore.getMessageInfo(100032), true, yesListener, noListener, 0, 0);
		}
	}

	/**
	 * A 1280x730 area for catching clicks anywhere on the stage, built on a container with the
	 * listener attached.
	 */
	public static UiContainer createStageClickArea(Stage stage, EventListener eventListener) {
		UiContainer clickContainer = new UiContainer(stage, "clickContainer");
		clickContainer.setBounds(0, 0, 1280, 730);
		clickContainer.addEventListener(eventListener);
		return clickContainer;
	}

	/**
	 * The same full-size click area, built under a UiEntity instead of a Stage.
	 */
	public static UiEntity createClickArea(UiEntity parent, EventListener eventListener) {
		UiContainer clickContainer = new UiContainer(parent, "clickContainer");
		clickContainer.setBounds(0, 0, 1280, 730);
		clickContainer.addEventListener(eventListener);
		return clickContainer;
	}

	/**
	 * A click area with caller-chosen bounds on a stage.
	 */
	public static UiEntity createStageClickAreaAt(Stage stage, EventListener eventListener, int x, int y, int width, int height) {
		UiContainer clickContainer = new UiContainer(stage, "clickContainer");
		clickContainer.setBounds(x, y, width, height);
		clickContainer.addEventListener(eventListener);
		return clickContainer;
	}

	/**
	 * A click area with caller-chosen bounds under a UiEntity.
	 */
	public static UiContainer createClickAreaAt(UiEntity parent, EventListener eventListener, int x, int y, int width, int height) {
		UiContainer clickContainer = new UiContainer(parent, "clickContainer");
		clickContainer.setBounds(x, y, width, height);
		clickContainer.addEventListener(eventListener);
		return clickContainer;
	}
	
	/**
	 * Types are tested in this order: equipment, package, soul stone. Anything else is read as a
	 * consumable. Soul stones combine the character name with label 13.
	 */
	public static String getItemName(int itemType, int itemID ) {
		String itemName="";
		if ( ItemVariable.isEquipItemType(itemType)) {
			itemName = TextStore.getEquipmentItemInfo(itemID).L1;
		}
		else if ( ItemVariable.isPackageItemType(itemType)) {
			itemName = TextStore.getPackageItemInfo(itemID).L1;
		}
		else if ( ItemType.SOULSTONE.getIndex() == itemType )
			itemName = ChtDataManager.getCharacterName(itemID) + Labels.getLabel(13);
		else
			itemName = TextStore.getConsumedItemInfo(itemID).L1;
		
		return itemName;
	}
	
	/**
	 * Only package items use the package table. Every other type, equipment included, reads line
	 * L2 of the consumable table.
	 */
	public static String getItemDescription(int itemType, int itemID) {
		String itemDescription="";
		if ( ItemVariable.isPackageItemType(itemType)) {
			itemDescription = TextStore.getPackageItemInfo(itemID).L2;
		}
		else itemDescription = TextStore.getConsumedItemInfo(itemID).L2;
		
		return itemDescription;
	}

	/**
	 * Equipment and the fallback both yield the id as text. Only soul stones map to the
	 * character's icon index.
	 */
	public static String getItemIconId( int itemType, int itemID) {
		String itemIconStr="";
		if ( ItemVariable.isEquipItemType(itemType)) {
			itemIconStr = String.valueOf(itemID);
		}
		else if( itemType == ItemType.SOULSTONE.getIndex()) {
			itemIconStr = ChtDataManager.getCharacterIconIndex(itemID)+"";
		}
		else itemIconStr = itemID+"";
		
		return itemIconStr;
	}
	
	/**
	 * The order matters when a type could match several tests: the equipment check wins, then soul
	 * stone, package, pack box, and finally "consumablesIcon".
	 */
	public static String getItemIconRegion(int itemType, int itemID) {
		String atlasName="";
		if ( ItemVariable.isEquipItemType(itemType))
			atlasName = "itemIcon";
		else if ( itemType == ItemType.SOULSTONE.getIndex())
			atlasName = "chtIcon0";
		else if ( ItemVariable.isPackageItemType(itemType))
			atlasName = "Atlas_Package_Item";
		else if ( itemType == ItemType.PACK_BOX.getIndex())
			atlasName = "Atlas_Parcel_Item";
		else atlasName = "consumablesIcon";
		
		return atlasName;
	}
	
	/**
	 * Pure delegate with no behaviour of its own.
	 */
	public static String getItemIconRegionAlias( int itemType, int itemID) {
		return getItemIconRegion(itemType, itemID);
	}
	
	/**
	 * Pure delegate with no behaviour of its own.
	 */
	public static String getItemIconIdAlias(int itemType, int itemID) {
		return getItemIconId(itemType, itemID);
	}
	
	/**
	 * Any goods type not listed returns the empty string.
	 */
	public static String getGoodsName( int goodsType) {
		String goodName="";
		
		if ( goodsType == GoodsType.Crystal.getIndex()) {
			goodName = TextStore.getWord(10001);
		}
		else if ( goodsType == GoodsType.Gold.getIndex()) {
			goodName = TextStore.getWord(10000);
		}
		else if ( goodsType == GoodsType.Food.getIndex()) {
			goodName = TextStore.getWord(10002);
		}
		else if ( goodsType == GoodsType.HeartPoint.getIndex()) {
			goodName = TextStore.getWord(10107);
		}
		else if ( goodsType == GoodsType.HeroPoint.getIndex()) {
			goodName = TextStore.getWord(5502);
		}
		else if ( goodsType == GoodsType.HonorPoint.getIndex()) {
			goodName = TextStore.getWord(5503);
		}
	
		return goodName;
	}


	/**
	 * Gold, crystal and food icons come from "rewardIcon"; every other type uses "Atlas_Common".
	 */
	public static String getGoodsIconAtlas( int goodsType) {
		String atlasName="";
		if ( goodsType == GoodsType.Gold.getIndex())
			atlasName = "rewardIcon";				
		else if ( goodsType == GoodsType.Crystal.getIndex())
			atlasName = "rewardIcon";
		else if ( goodsType == GoodsType.Food.getIndex())
			atlasName = "rewardIcon";
		else atlasName = "Atlas_Common";
		return atlasName;
	}

	
	/**
	 * An unknown goods type falls back to the gold region.
	 */
	public static String getGoodsIconRegion( int goodsType) {
		String goodIconRegion="";
		
		if ( goodsType == GoodsType.Crystal.getIndex()) {
			goodIconRegion = "icon_Juwel";
		}
		else if ( goodsType == GoodsType.Gold.getIndex()) {
			goodIconRegion = "icon_Gold";
		}
		else if ( goodsType == GoodsType.Food.getIndex()) {			
			goodIconRegion = "icon_Food";
		}		
		else if ( goodsType == GoodsType.HeartPoint.getIndex()) {
			goodIconRegion = "icon_heart_w48";
		}
		else if ( goodsType == GoodsType.HeroPoint.getIndex()) {
			goodIconRegion = "icon_hero";
		}
		else if ( goodsType == GoodsType.HonorPoint.getIndex()) {
			goodIconRegion = "icon_honor";
		}
		else goodIconRegion = "icon_Gold";
		
		return goodIconRegion;		
	}
	
	/**
	 * Channels are given on a 0–255 scale to ColorUtil.rgb. Gold, food, heart and unknown types
	 * share the same yellow.
	 */
	public static Color getGoodsColor( int goodsType) {
		Color goodColor ;
		if ( goodsType == GoodsType.Crystal.getIndex()) {
			goodColor = ColorUtil.rgb(0.0f, 255.0f, 255.0f);
		}
		else if ( goodsType == GoodsType.Gold.getIndex()) {
			goodColor = ColorUtil.rgb(255.0f, 255.0f, 0.0f);
		}
		else if ( goodsType == GoodsType.Food.getIndex()) {
			goodColor = ColorUtil.rgb(255.0f, 255.0f, 0.0f);
		}
		else if ( goodsType == GoodsType.HeartPoint.getIndex()) {
			goodColor = ColorUtil.rgb(255.0f, 255.0f, 0.0f);
		}
		else if ( goodsType == GoodsType.HeroPoint.getIndex()) {
			goodColor = ColorUtil.rgb(255.0f, 89.0f, 245.0f);
		}
		else if ( goodsType == GoodsType.HonorPoint.getIndex()) {
			goodColor = ColorUtil.rgb(43.0f, 178.0f, 255.0f);
		}
		else goodColor = ColorUtil.rgb(255.0f, 255.0f, 0.0f);
		
		return goodColor;
	}
	
	/**
	 * An unknown goods type returns the empty string.
	 */
	public static String getGoodsMessage( int goodsType) {
		String goodsMessage="";
		
		if ( goodsType == GoodsType.Crystal.getIndex()) {
			goodsMessage = TextStore.getMessageInfo(100001);
		}
		else if ( goodsType == GoodsType.Food.getIndex()) {
			goodsMessage = TextStore.getMessageInfo(100043);
		}
		else if ( goodsType == GoodsType.Gold.getIndex()) {
			goodsMessage = TextStore.getMessageInfo(100000);
		}
		else if ( goodsType == GoodsType.HeartPoint.getIndex()) {
			goodsMessage = TextStore.getMessageInfo(100004);
		}
		else if ( goodsType == GoodsType.HeroPoint.getIndex()) {
			goodsMessage = TextStore.getMessageInfo(100002);
		}
		else if ( goodsType == GoodsType.HonorPoint.getIndex()) {
			goodsMessage = TextStore.getMessageInfo(100003);
		}
		
		return goodsMessage;
	}

	/**
	 * Cases are the single-bit job values 1, 2, 4, 8, 16 and 32, plus 0, which also maps to
	 * tanker. Any other value, including a combination of bits, returns "".
	 */
	public static String getBattleTypeIcon( int battleType) {
		String iconRegion="";
		
		switch ( battleType ) {
		case 0:
			iconRegion = "icon_BattleType_Tanker";
			break;
		case 1:
			iconRegion = "icon_BattleType_Tanker";
			break;
		case 2:
			iconRegion = "icon_BattleType_Melee";
			break;
		case 4:
			iconRegion = "icon_BattleType_Dagger";
			break;			
		case 8:
			iconRegion = "icon_BattleType_Arrow";
			break;
		case 16:
			iconRegion = "icon_BattleType_Magic";
			break;
		case 32:
			iconRegion = "icon_BattleType_Healer";
			break;
		default:
			break;
		}
			
		return iconRegion;
	}
	
	
	/**
	 * Same as createBackButtonWithBg without the decoration.
	 */
	static public UiContainer createBackButton(UiEntity parent, EventListener eventListener){
		return createBackButtonWithBg(parent, false, eventListener);
	}
	
	public static UiContainer createBackButtonWithBg(UiEntity parent, boolean backBgVisible, EventListener eventListener){
		UiContainer container = new UiContainer(parent, "clickContainer");
		if (backBgVisible) {
			// The decoration is made untouchable, so touches pass through to the back button.
			SkinImage backBg = new SkinImage("backgroundBlur", parent, "Atlas_Common", "style1_deco_button_s2", 0, 581, Align.bottomLeft);
			backBg.setTouchable(Touchable.disabled);
			container.addActor(backBg);
		}
		// The button sits at (5, 645), 64 px above and 5 px right of the decoration's corner at
		// (0, 581).
		SoundButton btnBack = new SoundButton("btnBack", parent, "Atlas_Common", "style1_button_back_w78", "style1_button_back_w78_click", "style1_button_back_w78", 5, 656-11, false, eventListener);
		container.addActor(btnBack);
		
		return container;
	}

	/**
	 * Draws a yellow title at (100, 680) with the back button at (10, 640). The title backing
	 * image at (60, 625) is made untouchable.
	 */
	static public UiContainer createTitledBackButton(UiEntity parent, String title, EventListener eventListener){
		UiContainer container = new UiContainer(parent, "creatBackButtonContainer_S1");

		LabelActor titleMark = new LabelActor(container,"font_34_shadow", ColorUtil.rgb(255.0f, 206.0f, 0.0f), 100, 680);
		titleMark.setText(title);
		container.addActor(titleMark);
		SoundButton SoundButton = new SoundButton("btnBack", parent, "Atlas_Common", "style1_button_back_w78", "style1_button_back_w78_click", "style1_button_back_w78", 10, 640, false, eventListener);
		container.addActor(SoundButton);
		SkinImage titleBg = new SkinImage("titleImage", container, "Atlas_Common", "titleMark", 60.0f, 625.0f, 161.0f, 57.0f);
		titleBg.setTouchable(Touchable.disabled);
		container.addActor(titleBg);
		return container;
	}
	
	/**
	 * The decoration keeps the same offset from the button as in createBackButtonWithBg: (x-5,
	 * y-64). With x = 5 and y = 645 this gives (0, 581).
	 */
	static public UiContainer createBackButtonAt(UiEntity parent, int x, int y, boolean backBgVisible, EventListener eventListener){
		UiContainer container = new UiContainer(parent, "container_s1");
		if (backBgVisible) {
			container.addActor(new SkinImage("backgroundBlur", parent, "Atlas_Common", "style1_deco_button_s2", x-5, y-64, Align.bottomLeft));
		}
		container.addActor(new SoundButton("btnBack", parent, "Atlas_Common", "style1_button_back_w78", "style1_button_back_w78_click", "style1_button_back_w78", x, y, false, eventListener));
		return container;
	}
	
	/**
	 * Soul stone and soul stone box share message 100011. Every unlisted type gets 100012.
	 */
	public static String getItemTypeMessage (int itemType){
		String message = "";
		if(itemType == ItemType.PACK_BOX.getIndex())
			message = TextStore.getMessageInfo(100008);
		else if(itemType == ItemType.CHARACTER_BOX.getIndex())
			message = TextStore.getMessageInfo(100010);
		else if(itemType == ItemType.SOULSTONE.getIndex())
			message = TextStore.getMessageInfo(100011);
		else if(itemType == ItemType.SOULSTONE_BOX.getIndex())
			message = TextStore.getMessageInfo(100011);
		else
			message = TextStore.getMessageInfo(100012);
		
		return message;
	}
	
	/**
	 * Differs from getItemTypeMessage only for pack boxes, which use 100009 instead of 100008.
	 */
	public static String getItemTypeDescription (int itemType){
		String description = "";
		if(itemType == ItemType.PACK_BOX.getIndex())
			description = TextStore.getMessageInfo(100009);
		else if(itemType == ItemType.CHARACTER_BOX.getIndex())
			description = TextStore.getMessageInfo(100010);
		else if(itemType == ItemType.SOULSTONE.getIndex())
			description = TextStore.getMessageInfo(100011);
		else if(itemType == ItemType.SOULSTONE_BOX.getIndex())
			description = TextStore.getMessageInfo(100011);
		else
			description = TextStore.getMessageInfo(100012);
		
		return description;
	}

	/**
	 * Property values 1 and 2 give water and nature; 3 and 4 both give the fire region. Any other
	 * value returns "".
	 */
	public static String getCharacterElementIcon(int characterID) {
		String property = "";
		int element = ChtDataManager.getCharacterProperty(characterID);
		switch (element)
		{
		case 1:
			property = "icon_Element_Water";
			break;
		case 4:
			property = "icon_Element_Fire";
			break;
		case 2:
			property = "icon_Element_Nature";
			break;
		case 3:
			property = "icon_Element_Fire";
			break;
		}
		return property;
	}

	/**
	 * Indices 0–6 pick the tab region, and "_selected" is appended when choice is true. An index
	 * outside that range leaves the name as "" or "_selected". The region name doubles as the
	 * actor name. The image is made untouchable.
	 */
	static public SkinImage createTabButton(UiEntity parent, int jobIndex, boolean choice){
		String name = "";
		
		if(jobIndex == 0){
			name = "tab_all";
		} else	if(jobIndex == 1){
			name = "tab_tanker";
		}else if(jobIndex == 2){
			name = "tab_warrior";
		}else if(jobIndex == 3){
			name = "tab_thief";
		}else if(jobIndex == 4){
			name = "tab_archer";
		}else if(jobIndex == 5){
			name = "tab_mage";
		}else if(jobIndex == 6){
			name = "tab_healer";
		}
		
		if(choice == true){
			name += "_selected";
		}
		
		SkinImage btn = null;
		btn = new SkinImage(name, parent, "Atlas_Common", name);
		btn.setTouchable(Touchable.disabled);
		return btn;
	}
	
	// 탭 인덱스를 직업 ID로 변환해 직업 이름을 가져온다.
	static public String getCharacterJobName(int job){
		int chtJob = 0;
		
		if(job == 0){
			chtJob = -1;
		} 	else	if(job == 1){
				chtJob = 1;
		}else if(job == 2){
				chtJob = 2;
		}else if(job == 3){
			chtJob = 4;
		}else if(job == 4){
			chtJob = 8;
		}else if(job == 5){
			chtJob = 16;
		}else if(job == 6){
			chtJob = 32;
		}
		
		return ChtDataManager.getCharacterJobNameByJobID(chtJob);
	}
	
	/**
	 * Uses a 24 px gap between star centres.
	 */
	public static UiContainer createStarRow(UiContainer parent, int grade){
		return createStarRowSpaced(parent, grade, 24);
	}
	
	/**
	 * Stars are centred around x = 0. Grade 3 with gap 24 gives startX = -24 and stars at -24, 0
	 * and 24. gap/2 is integer division, so an odd gap shifts the row slightly. A grade of 0 or
	 * below yields an empty container.
	 */
	public static UiContainer createStarRowSpaced(UiContainer parent, int grade, int gap) {
		UiContainer container = new UiContainer(parent, "container");
		int startX = 0;
		if (grade > 1) {
			startX -= (grade - 1) * (gap/2); 
		}
		for(int i = 0; i < grade; i++){
			SkinImage star = new SkinImage("iconBackground", container, "Atlas_Common", "icon_star", i*gap + startX, 12.0f, Align.center);
			container.addActor(star);
			star.setTouchable(Touchable.disabled);
		}
		
		return container;
	}
	

	/**
	 * The first call creates the layout; later calls return that same object.
	 */
	public static StyledGlyphLayout getSharedInstance()
	{
		if(sharedInstance == null) sharedInstance = new StyledGlyphLayout();
		return sharedInstance;
	}
	
	/**
	 * The "_new" suffix needs both grade >= 6 and grade equal to the character's own grade. A
	 * negative code skips the lookup and keeps -1. For example, grade 6 on a grade-6 character
	 * gives "icon_Class06_new", while grade 6 on a grade-5 character gives "icon_Class06".
	 */
	public static String getClassIconName (int code, int grade){
		String iconName = "";
		
		int characterGrade = -1;
		
		if (code >= 0)
		{
			characterGrade = ChtDataManager.getCharacterGrade(code);
		}
		
		// 등급이 동일한 경우 - 캐릭터 등급..
		if (characterGrade == grade)
		{
			if( grade >= 6)
				iconName = "icon_Class0" + String.valueOf(grade) + "_new";
			else
				iconName = "icon_Class0" + String.valueOf(grade);
		}
		else
		{
			iconName = "icon_Class0" + String.valueOf(grade);
		}
		
		return iconName;
	}
	
	/**
	 * The grade code alone decides: 7 gives "icon_Class07_new" and 3 gives "icon_Class03".
	 */
	public static String getClassIconSuffix(int gradeCode)
	{
		if (gradeCode >= 6){
			return "icon_Class0"+String.valueOf(gradeCode)+"_new";
		}
		else {
			
			return "icon_Class0"+String.valueOf(gradeCode);
		}
	}
}
