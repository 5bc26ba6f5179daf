/*
 * Builds one row of the garden seed shop list from the shop table entry at a given index: layered
 * background images, the seed's icon and name, a price colored by currency type, and a currency
 * icon. populate must run before select, deselect or getName, because they use the highlight and
 * the seed record it creates. A click area covering the whole row forwards touches to the caller's
 * listener. A selection outline drawn over the row is shown by select and hidden by deselect.
 */
package com.talsano.mysticheroes.google.garden;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.utils.Align;
import com.talsano.mysticheroes.google.arena.ItemUiFactory;
import com.talsano.mysticheroes.google.data.staticTable.GARDEN_SEED_INFO;
import com.talsano.mysticheroes.google.data.staticTable.GARDEN_SEED_SHOP_INFO;
import com.talsano.mysticheroes.google.data.staticTable.StaticTables;
import com.talsano.mysticheroes.google.data.text.TextStore;
import com.talsano.mysticheroes.google.ui3.ColorUtil;
import com.talsano.mysticheroes.google.ui3.CompletionListener;
import com.talsano.mysticheroes.google.ui3.ItemOptionGroup;
import com.talsano.mysticheroes.google.ui3.LabelActor;
import com.talsano.mysticheroes.google.ui3.SkinImage;
import com.talsano.mysticheroes.google.ui3.UiEntity;

public class GardenSeedShopItem extends ItemOptionGroup {

	SkinImage backdrop;
	SkinImage frame;
	
	LabelActor label;
	SkinImage selectionHighlight;
	CompletionListener hideCallback;

	int itemHeight = 65;	// 아이템 목록 높이 65
	int itemWidth =  60;
	int index = 0;
	GARDEN_SEED_INFO.GardenSeedInfo seedInfo;
	GARDEN_SEED_SHOP_INFO.GardenSeedShopInfo shopInfo;
	
	public GardenSeedShopItem(UiEntity entity, String name) {
		super(entity, name);
	}

	public void populate(int width, int height, int index, EventListener    listener) {
		this.index = index;
		
		// The shop entry is looked up by serial number, and its BuySeedCode picks both the icon
		// region and the seed record below.
		shopInfo = StaticTables.gardenSeedShopInfo.get_sn(index);
		
		// 뒷배경.
		backdrop = new SkinImage("background", stage, "Atlas_Common", "style1_row2", 5, 0, width - 10, height - 4);
		addActor(backdrop.getActor());

		backdrop = new SkinImage("background", stage, "Atlas_Common", "deco_row_a80", 12, 10, 111, 90);
		addActor(backdrop.getActor());

		backdrop = new SkinImage("background", stage, "Atlas_Common", "style1_row_deco2", 126, 5*11, 257, 42 );
		addActor(backdrop.getActor());

		
		SkinImage icon = new SkinImage("iconCharacter", stage, "Atlas_Garden", "seedIcon_" + shopInfo.BuySeedCode, 5, 5 , 110, 90 );
	 	icon.setPosition(68 , 5*11 , Align.center );
		addActor(icon.getActor());

		seedInfo =  StaticTables.gardenSeedInfo.get(shopInfo.BuySeedCode);
		label  = new LabelActor("name", stage, TextStore.getSeedInfo(seedInfo.SeedCode, 1), "skinFont", "font_16", ColorUtil.rgb(32, 25, 22), 134, 66, Align.bottomLeft);
		label.getActor().setTouchable(Touchable.disabled);
		addActor(label.getActor());
		
		// Types 0 to 5 each get their own color; any other consumption type leaves the price
		// white.
		Color textColor = Color.WHITE;
		switch(shopInfo.ConsumptionType)
		{
		case 0: textColor = ColorUtil.rgb(0, 255,255); break;
		case 1: textColor = ColorUtil.rgb(255, 255 , 15); break;
		case 2: textColor = ColorUtil.rgb(248, 154 , 92); break;
		case 3: textColor = Color.PINK; break;
		case 4: textColor = ColorUtil.rgb(198, 110 , 255); break;
		case 5: textColor = Color.ORANGE; break;
		}
 
		// The price uses grouping separators, so 12500 shows as "12,500"; x works out to 600 - 405
		// = 195.
		label  = new LabelActor("subDescription", stage, String.format("%,d", shopInfo.ConsumptionCount), "skinFont", "font_24_border" , textColor, 600 - 405, 20, Align.bottomLeft);
		label.getActor().setTouchable(Touchable.disabled);
		addActor(label.getActor());
		 
		// 3번째는 아이템 별 아이콘...
		SkinImage icon_coin = new SkinImage("icon_name", stage, "Atlas_Common", "icon_coin", 162, 33, Align.center);
		addActor(icon_coin.getActor());
		icon_coin.setScale(0.8f);

		String imgName = ItemUiFactory.getGoodsIconRegion(shopInfo.ConsumptionType);
		// An empty region name from the factory falls back to the coin image, so the icon never
		// points at an empty region.
		if(imgName.length() == 0) imgName = "icon_coin";
		
		icon_coin.setSkinDrawable("Atlas_Common", imgName);

		// 목록을 누를수 있는 리스너 달기...
		addActor(ItemUiFactory.createStageClickAreaAt(stage, listener, 0, 0, width, height).getActor());

		// The outline sits 2 px left of and 5 px below the row and is 4 px wider and 10 px taller
		// than it; it starts hidden.
		selectionHighlight = new SkinImage("shopSelectImg", stage, "Atlas_Common", "selected_Character" , -2, -5, width + 4, height + 10);
		addActor(selectionHighlight.getActor());
		
		selectionHighlight.setVisible(false);
		
		hideCallback= new CompletionListener() {
			@Override
			public void onComplete() {
				selectionHighlight.setVisible(false);
			}
		};

	}

	public void select() {
		selectionHighlight.setVisible(true);
	}
	
	public void deselect() {
		selectionHighlight.setVisible(false);
	}

	@Override
	public String getName() {
		// Fails if populate has not run yet, since seedInfo is only assigned there.
		return seedInfo.SeedName;
	}
}
