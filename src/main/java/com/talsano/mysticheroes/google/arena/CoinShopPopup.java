/*
 * Builds the coin shop screen on its own stage "MCoinShop": a background, a titled back button,
 * three tabs that each show one list container, and grids of product rows filled from the static
 * item shop table. Rows are sorted into the three grids by their store value, and tapping a row
 * opens a PurchaseConfirmPopup on this stage with the host callback. StageManager calls onOpen and
 * onClose through the StageCallback registered in buildUi. close undoes what initialize did: it
 * disposes the units and the container, unloads the background atlas, resets the user data bar
 * flags and passes true to setStagesVisible where initialize passed false. The static instance is
 * set only after the build finishes.
 */
package com.talsano.mysticheroes.google.arena;

import com.aw.item.CoinShopItem;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.talsano.mysticheroes.google.MainGame;
import com.talsano.mysticheroes.google.achievement2.ShopPurchaseCallback;
import com.talsano.mysticheroes.google.achievement2.StageManager;
import com.talsano.mysticheroes.google.shop.ProductRowView;
import com.talsano.mysticheroes.google.shop.PurchaseConfirmPopup;
import com.talsano.mysticheroes.google.assets.AssetLoadManager;
import com.talsano.mysticheroes.google.data.staticTable.ITEM_SHOP_INFO;
import com.talsano.mysticheroes.google.data.staticTable.StaticTables;
import com.talsano.mysticheroes.google.data.text.TextData;
import com.talsano.mysticheroes.google.data.text.TextStore;
import com.talsano.mysticheroes.google.ui3.AnimatedPanel;
import com.talsano.mysticheroes.google.ui3.LabelActor;
import com.talsano.mysticheroes.google.ui3.ScrollGrid;
import com.talsano.mysticheroes.google.ui3.SkinImage;
import com.talsano.mysticheroes.google.ui3.SkinManager;
import com.talsano.mysticheroes.google.ui3.TextButtonWidget;
import com.talsano.mysticheroes.google.ui3.TouchData;
import com.talsano.mysticheroes.google.ui3.UiContainer;
import com.talsano.mysticheroes.google.ui3.UnitSlot;
import com.talsano.mysticheroes.google.ui3.UnitWidget;

import java.util.ArrayList;

public class CoinShopPopup implements StageCallback {
	/**
	 * Assigned at the end of the constructor, so during the build it still holds the previous
	 * popup or null.
	 */
	public static CoinShopPopup instance = null;
	private static int TAB_COUNT = 3;
	private UiContainer mainContainer;
	private UiContainer shopContainer;
	private UiContainer[] listContainers;
	Stage stage;
	ScrollGrid thirdStoreGrid;
	ScrollGrid firstStoreGrid;
	UnitWidget objectSpine;
	TextButtonWidget buttonOne;
	TextButtonWidget buttonTwo;
	ScrollGrid spareGrid;
	AnimatedPanel spareBox;
	SkinImage backgroundImage;
	ScrollGrid secondStoreGrid;
	ScrollGrid unusedGrid;
	ArrayList<CoinShopItem> shopItems = new ArrayList<CoinShopItem>();
	UnitSlot selectedDetail = null;
	CoinShopItem pendingItem = new CoinShopItem();
	final int width = 890;
	final int height = 550;
	/**
	 * Two cells per row give a grid width of 830, which matches the 845 - 15 width of each list
	 * container.
	 */
	int cellWidth = 415;
	int cellHeight = 117;
	private int defaultTab = 0;
	private int currentTab = 0;
	boolean loaded = false;
	int counter = 0;
	/**
	 * Collect rows by store value before each grid lays them out in one call.
	 */
	ArrayList<Group> storeTwoItems = new ArrayList<Group>();
	ArrayList<Group> storeThreeItems = new ArrayList<Group>();
	ArrayList<Group> storeOneItems = new ArrayList<Group>();
	boolean dirty = false;
	
	private ShopPurchaseCallback host;
	
	/**
	 * The host is kept for every PurchaseConfirmPopup opened from a row click.
	 */
	public CoinShopPopup(ShopPurchaseCallback host) {
		this.host = host;
		initialize();
		CoinShopPopup.instance = this;
	}

	private void initialize() {
		loadBackground();
		buildUi();
		// Paired with close, which makes the same call with true.
		StageManager.setStagesVisible(stage, false);
	}
	
	private void loadBackground() {
		SkinManager skinMgr = SkinManager.getInstance();
		TextureAtlas atlas = AssetLoadManager.getTextureAtlas("uiImgBG/Atlas_bg_shop");
		skinMgr.addSkinWithAtlas("Atlas_bg_shop", atlas);		
	}
	
	private void buildUi() {	
		stage = new Stage(MainGame.getInstance().createViewport());
		// close() destroys the stage by this name. onOpen, onClose and onRefresh arrive through
		// this callback.
		StageManager.pushStageWithListener(stage, "MCoinShop", this);
		
		mainContainer = new UiContainer(stage, "mainContainer");
		mainContainer.setBounds(0, 0, 1280, 730);
		
		backgroundImage = new SkinImage("mBG", mainContainer, "Atlas_bg_shop", "bg_shop", 0, 0, 1280, 730);
		mainContainer.addActor(backgroundImage);
		
		UiContainer back = ItemUiFactory.createTitledBackButton(mainContainer, TextStore.getWord(5500), new ClickListener() {
			
			@Override
			public void clicked(InputEvent event, float x, float y) {
				close();
			}
		});
		mainContainer.addActor(back);
		
		// Indexed by tab number; each TouchData carries its index so touchUp can pass it to
		// selectTab.
		SkinImage[] tabs = new SkinImage[TAB_COUNT];
		int[] tabsZIdx = new int[TAB_COUNT];
		TouchData[] tabTouches = new TouchData[TAB_COUNT];
		
		for(int index = 0; index < TAB_COUNT; index += 1) {
			// touchDown must return true, or scene2d never delivers touchUp to this listener.
			// touchUp then ignores releases outside the tab.
			tabTouches[index] = new TouchData(index) {
				
				@Override
				public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
					if(x < 0 || y < 0 || x > event.getListenerActor().getWidth() || y > event.getListenerActor().getHeight()) return;
					selectTab(getIndex());
				}
				
				@Override
				public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
					return true;
				}
			};
		}		
		
		shopContainer = new UiContainer(stage, "shopContainer");
		// Works out to 445 + 60 + 320 - 445 = 380 on x, so the half-width terms cancel.
		shopContainer.setBounds(width/2 + 60 + 320 - (width/2), 27, 1280, 625);
		mainContainer.addActor(shopContainer);
		SkinImage backgroundBlur = new SkinImage("backgroundBlur", shopContainer, "Atlas_Common", "style1_bg1_a0", 0, 0, width, height);
		shopContainer.addActor(backgroundBlur);
		
		SkinImage shopBase = new SkinImage("backgroundBlur", shopContainer, "Atlas_Common", "style1_border", 0, 0, width, height);
		shopContainer.addActor(shopBase);
		
		SkinImage dragonBase = new SkinImage("backgroundBlur", shopContainer, "Atlas_Common", "style1_bg2_a80", 20, 20, width-40, height-40);
		shopContainer.addActor(dragonBase);
		
		// Tabs sit at x 90, 319 and 548 with width 221, and mainContainer must know them as
		// "mTab0" to "mTab2" for selectTab to find them.
		for(int index = TAB_COUNT-1; index >= 0; index -= 1) {
			tabs[index] = new SkinImage("mTab" + index, mainContainer, "Atlas_Common", "style1_tab2_deselected", index * 229 + 90, 547, 221, 50, Align.bottomLeft);
			tabs[index].addEventListener(tabTouches[index]);
			shopContainer.addActor(tabs[index]);
			tabsZIdx[index] = tabs[index].getZIndex();
		}
		// Only the default tab starts selected; currentTab starts at the same value, so selectTab
		// ignores a tap on it.
		tabs[defaultTab].setSkinDrawable("Atlas_Common", "style1_tab2_selected");

		String[] tabNames = {TextStore.getWord(5501), TextStore.getWord(5502), TextStore.getWord(5503)};
		
		for(int index = TAB_COUNT-1; index >= 0; index -= 1) {
			LabelActor tabName = new LabelActor("tabLabel" + index, mainContainer, tabNames[index],
					"skinFont", "font_20", Color.WHITE,
					tabs[index].getX() + (tabs[index].getWidth()/2f), tabs[index].getY() + 22,
					Align.center);
			// Labels are added after the tabs and so sit on top; disabling touch lets taps fall
			// through to the tab below.
			tabName.getActor().setTouchable(Touchable.disabled);
			shopContainer.addActor(tabName);
		}

		// All three start hidden and only the default one is shown, so exactly one list is visible
		// at a time.
		listContainers = new UiContainer[TAB_COUNT];
		for(int index = 0; index < TAB_COUNT; index +=1) {
			listContainers[index] = new UiContainer(mainContainer, "ListContainer-" + index);
			listContainers[index].setBounds(30, 35, 845-15, 480+10);
			listContainers[index].setVisible(false);
			shopContainer.addActor(listContainers[index]);
		}
		listContainers[defaultTab].setVisible(true);

		buildShopItems();
		
		// Added to mainContainer after shopContainer, so it is drawn above the shop panel.
		objectSpine = new UnitWidget("objectName", mainContainer, 367, 200, -10, 11, 1, false, true);
		mainContainer.addActor(objectSpine);
		objectSpine.setScale(1.06f);
		
		MainGame.getInstance().setUserDataFlags(false, false, true, true);
		MainGame.getInstance().showUserDataBarFlags(mainContainer, false, false, true, true);
	}

	@Override
	public void onOpen() {
		// The atlas must be registered again before setSkinDrawable names "Atlas_bg_shop".
		loadBackground();
		backgroundImage.setSkinDrawable("Atlas_bg_shop", "bg_shop");
		// The bar is cleared before it is shown again, so reopening does not stack a second one.
		MainGame.getInstance().clearUserDataBar(mainContainer);
		MainGame.getInstance().setUserDataFlags(false, false, true, true);
		MainGame.getInstance().showUserDataBarFlags(mainContainer, false, false, true, true);
	}
	
	private void buildShopItems() {	
		firstStoreGrid = new ScrollGrid("mSellingSkillCardList2", listContainers[1], 1, 2, 0, 0, cellWidth*2, 480, cellWidth, cellHeight, 1, 1f, 1, 1);
		secondStoreGrid = new ScrollGrid("mSellingGemList", listContainers[0], 1, 2, 0, 0, cellWidth*2, 480, cellWidth, cellHeight, 1, 1f, 1, 1);
		thirdStoreGrid = new ScrollGrid("mSellingSkillCardList", listContainers[2], 1, 2, 0, 0, cellWidth*2, 480, cellWidth, cellHeight, 1, 1f, 1, 1);
		
		listContainers[2].addActor(thirdStoreGrid);
		listContainers[1].addActor(secondStoreGrid);
		listContainers[0].addActor(firstStoreGrid);
		
		// Rows with IsOpened 0 are skipped; every other row gets a product view.
		for(final ITEM_SHOP_INFO.ItemShopInfo row: StaticTables.itemShopInfo.rows) {
			if(row.IsOpened == 0) continue;
			// rows of item type 3 need a valid item code
			if(row.BuyItemType == 3 && row.BuyItemCode < 1) continue;
			
			ProductRowView ui = new ProductRowView(secondStoreGrid, "shop_sell");		
			final int buyItemType = row.BuyItemType;
			final int buyItemCode = row.BuyItemCode;
			// Captured as final so the click listener below can read the name (L1) and description
			// (L2) later.
			final TextData shopText = TextStore.getItemShopInfo(row.ShopCode);
			
			ui.showGoodsWithSize(row.BuyType, shopText.L1, cellWidth, cellHeight, row.ConsumedType, row.ConsumedCount, buyItemType, buyItemCode, new ClickListener() {
				
				@Override
				public void clicked(InputEvent event, float x, float y) {		
					// Each click builds a new confirm popup, so nothing is shared between
					// purchases.
					purchaseItem(buyItemType, buyItemCode, row.BuyType, row.ShopCode, row.ConsumedType, shopText.L1, shopText.L2, row.BuyCount, row.ConsumedCount);					
				}
			});
			
			// Store values 1, 2 and 3 go to the first, second and third grid; a row with any other
			// value is built but never laid out.
			if (row.ShopStore == 1) storeOneItems.add(ui);
			else if(row.ShopStore == 2) storeTwoItems.add(ui);
			else if(row.ShopStore == 3) storeThreeItems.add(ui);
		}
		
		firstStoreGrid.layoutCells(storeOneItems);
		secondStoreGrid.layoutCells(storeTwoItems);
		thirdStoreGrid.layoutCells(storeThreeItems);
	}

	private void purchaseItem(final int buyItemType, final int buyItemCode, final int buyType, final int shopCode,
			final int consumedType, final String name, final String description, final int buyCount, final int consumedCount) {
		new PurchaseConfirmPopup(host).showConfirm(stage, buyItemType, buyItemCode, buyType, shopCode, consumedType, name, description, buyCount, consumedCount);		
	}

	private void onItemSelected(CoinShopItem selectedItem) {
	
	}
	
	private void close() {
		// Each dispose is guarded, so close works even if part of the build did not run.
		if(selectedDetail != null) selectedDetail.dispose();
		if(objectSpine != null) objectSpine.dispose();
		if(mainContainer != null) mainContainer.dispose();
		// The skin is removed before the atlas is unloaded, so no skin entry is left pointing at
		// it.
		SkinManager.getInstance().removeSkin("Atlas_bg_shop");
		AssetLoadManager.unloadTextureAtlas("uiImgBG/Atlas_bg_shop");
		MainGame.getInstance().setUserDataFlags(true, false, false, false);
		StageManager.setStagesVisible(stage, true);
		// Destroys the stage registered in buildUi under this name.
		StageManager.destroyStageNamed("MCoinShop");
	}

	//
	// Click Events
	//
	public void selectTab(int newTab) {
		// A tap on the current tab returns at once and changes nothing.
		if(currentTab == newTab) return;
		
		currentTab = newTab;
		
		// Every tab is visited, so exactly one list container stays visible and only its tab shows
		// the selected skin.
		for(int index = 0; index < TAB_COUNT; index += 1) {
			SkinImage tab = (SkinImage) mainContainer.getMEntity("mTab" + index);
			if(index == currentTab) {
				listContainers[currentTab].setVisible(true);
				tab.setSkinDrawable("Atlas_Common", "style1_tab2_selected");
 			} else {			
				listContainers[index].setVisible(false);
				tab.setSkinDrawable("Atlas_Common", "style1_tab2_deselected");
			}
		}
	}

	@Override
	public void onClose() {
		// StageManager can tear the shop down this way as well as through the back button, and
		// both paths run the same close.
		close();	
	}

	@Override
	public void onRefresh() {
		
	}
	
}
