/*
 * Builds and runs a full-screen shop with five tabbed scroll grids of purchase panels. The
 * constructor first registers the shop atlases and font, then builds a dedicated stage. It fills
 * the grids from the static item-shop and cash-shop tables: rows are filtered, sorted and turned
 * into ShopProductPanel cells that all report purchases to the same ShopPurchaseCallback. After a
 * purchase, refreshAfterBuy updates the affected panels' buy-count text. close() tears the stage
 * down on a later frame, unloads two of the atlases and hands control back through StageCallback.
 */
package com.talsano.mysticheroes.google.shop;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.talsano.mysticheroes.google.GameConfig;
import com.talsano.mysticheroes.google.MainGame;
import com.talsano.mysticheroes.google.arena.ItemUiFactory;
import com.talsano.mysticheroes.google.arena.LoadingScreen;
import com.talsano.mysticheroes.google.arena.StageCallback;
import com.talsano.mysticheroes.google.arena.WorldMapCanvas;
import com.talsano.mysticheroes.google.assets.AssetLoadManager;
import com.talsano.mysticheroes.google.data.UserData;
import com.talsano.mysticheroes.google.data.staticTable.CASH_SHOP_INFO;
import com.talsano.mysticheroes.google.data.staticTable.ITEM_SHOP_INFO;
import com.talsano.mysticheroes.google.data.staticTable.StaticTables;
import com.talsano.mysticheroes.google.data.text.TextStore;
import com.talsano.mysticheroes.google.input.NamedAction;
import com.talsano.mysticheroes.google.achievement2.ShopPurchaseCallback;
import com.talsano.mysticheroes.google.achievement2.ShopController;
import com.talsano.mysticheroes.google.achievement2.StageManager;
import com.talsano.mysticheroes.google.ui3.ColorUtil;
import com.talsano.mysticheroes.google.ui3.LabelActor;
import com.talsano.mysticheroes.google.ui3.MenuButtonBuilder;
import com.talsano.mysticheroes.google.ui3.ScrollGrid;
import com.talsano.mysticheroes.google.ui3.SkinImage;
import com.talsano.mysticheroes.google.ui3.SkinManager;
import com.talsano.mysticheroes.google.ui3.UiContainer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class PropertyShop {
    /**
     * Purchase callback handed to every panel built by the build*List methods, so all buy clicks
     * end up in the same handler.
     */
    private ShopPurchaseCallback context;
    /**
     * Optional; close() calls its onOpen() after teardown only when one has been set.
     */
    StageCallback listener;
    private Stage stage;

    private UiContainer container;
    private ScrollGrid flatRatePackageList;
    private ScrollGrid packageList;
    private ScrollGrid foodList;
    private ScrollGrid goldList;
    private ScrollGrid diaList;
    private ArrayList<Group> foodGroups = new ArrayList<Group>();
    /**
     * Tab order is fixed by the insertion order in buildUi: index 0 package, 1 flat rate, 2 food,
     * 3 gold, 4 dia; selectTab indexes straight into this list.
     */
    private ArrayList<ScrollGrid> shopLists = new ArrayList<ScrollGrid>();
    private ArrayList<Group> goldGroups = new ArrayList<Group>();
    private ArrayList<Group> diaGroups = new ArrayList<Group>();
    MenuButtonBuilder tabBar;
    private ArrayList<Group> packageGroups = new ArrayList<Group>();
    /**
     * Panels kept so refreshAfterBuy can find them after a purchase; only packageGroups and
     * flatRateGroups are read there.
     */
    private ArrayList<Group> flatRateGroups = new ArrayList<Group>();
    List<ITEM_SHOP_INFO.ItemShopInfo> foodInfos = new ArrayList<>();
    List<ITEM_SHOP_INFO.ItemShopInfo> goldInfos = new ArrayList<>();
    List<CASH_SHOP_INFO.CashShopInfo> diaInfos = new ArrayList<>();
    List<CASH_SHOP_INFO.CashShopInfo> packageInfos = new ArrayList<>();
    List<CASH_SHOP_INFO.CashShopInfo> flatRateInfos = new ArrayList<>();

    /**
     * Shared by the flat-rate grid's cell width and each flat-rate panel's width, so both stay at
     * 595 together.
     */
    int listWidth = 595;

    /**
     * Orders item-shop rows by ConsumedCount, largest first; food and gold lists are sorted with
     * it before their panels are built.
     */
    public class ItemShopComparator implements Comparator {
        /** 補：功能 : 依張數進行大到小排序 **/
        @Override
        public int compare(Object o, Object o1) {
            return compareByConsumed((ITEM_SHOP_INFO.ItemShopInfo) o, (ITEM_SHOP_INFO.ItemShopInfo) o1);
        }

        /** 補：功能 : 依張數進行大到小排序 **/
        public int compareByConsumed(ITEM_SHOP_INFO.ItemShopInfo o, ITEM_SHOP_INFO.ItemShopInfo o1) {
            // Returns 1 when o has the smaller count so it sorts after o1, e.g. counts 5 vs 10
            // give 1 and the 10 row comes first; equal counts give 0, and Collections.sort is
            // stable, so table order is kept for ties.
            int compareStr;
            /** 依張數進行大到小排序 **/
            if (o.ConsumedCount < o1.ConsumedCount) {
                compareStr = 1;
            } else if (o.ConsumedCount == o1.ConsumedCount) {
                compareStr = 0;
            } else {
                compareStr = -1;
            }
            return compareStr;
        }
    }

    /**
     * Orders cash-shop rows in two keys: rows where isEnableBuyOne() is true come before those
     * where it is false, then by ConsumedCash, largest first.
     */
    public class CashShopComparator implements Comparator {
        /** 補：功能 : 依面額進行大到小排序 **/
        @Override
        public int compare(Object o, Object o1) {
            return compareByCash((CASH_SHOP_INFO.CashShopInfo) o, (CASH_SHOP_INFO.CashShopInfo) o1);
        }

        /** 補：功能 : 依鑽石進行大到小排序 **/
        public int compareByCash(CASH_SHOP_INFO.CashShopInfo o, CASH_SHOP_INFO.CashShopInfo o1) {
            int compareStr;
            /** 依面額進行大到小排序 **/

            if (o.isEnableBuyOne() && !o1.isEnableBuyOne()) {
                compareStr = -1;
            } else if (!o.isEnableBuyOne() && o1.isEnableBuyOne()) {
                compareStr = 1;
            } else if (o.ConsumedCash < o1.ConsumedCash) {
                compareStr = 1;
            } else if (o.ConsumedCash == o1.ConsumedCash) {
                compareStr = 0;
            } else {
                compareStr = -1;
            }
            return compareStr;
        }
    }

    /**
     * Textures must be registered before buildUi, because the images it creates look up the
     * "Atlas_bg_shop" skin by name.
     */
    public PropertyShop(ShopPurchaseCallback context) {
        this.context = context;
        loadTextures();
        buildUi();
    }

    public void setListener(StageCallback listener) {
        this.listener = listener;
    }

    /**
     * Registers skins under fixed names; close() removes only the first two atlases, so the
     * package-item atlas and the font stay registered after the shop is closed.
     */
    private void loadTextures() {
        SkinManager skinManager = SkinManager.getInstance();
        skinManager.addSkinWithAtlas("Atlas_bg_shop", AssetLoadManager.getTextureAtlas("uiImgBG/Atlas_bg_shop"));
        skinManager.addSkinWithAtlas("Atlas_Shop", AssetLoadManager.getTextureAtlas("uiImgCanvers2/Atlas_Shop"));
        skinManager.addSkinWithAtlas("Atlas_Package_Item", AssetLoadManager.getTextureAtlas("uiImgItem/Atlas_Package_Item"));
        skinManager.addResource("skinFont", "font_34_shadow", AssetLoadManager.getSizedShadowFont(34,"GodoM", 3, 3,Color.BLACK));
    }

    private void buildUi() {
        // The shop gets its own stage, registered under "MPropertyShop"; close() destroys it by
        // this same name, so the two strings must stay equal.
        stage = new Stage(MainGame.getInstance().createViewport());
        StageManager.pushStage(stage, "MPropertyShop");
        // Passes false here and true in close(), so the visibility change made on opening is
        // reversed on closing.
        StageManager.setStagesVisible(stage, false);
        container = new UiContainer(stage,"mainContainer");
        container.setBounds(0,0,1280,730);
        SkinImage image = new SkinImage("backgroundBlur",container,"Atlas_Common","blackBG",0,0,1280,730);
        container.addActor(image);
        image = new SkinImage("mBG",container,"Atlas_bg_shop","bg_shop",0,0,1280,730);
        container.addActor(image);
        UiContainer titleContainer = ItemUiFactory.createTitledBackButton(container, TextStore.getWord(500), new ClickListener()
        {
            @Override
            public void clicked(InputEvent event, float x, float y)
            {
                close();
            }
        });
        container.addActor(titleContainer);

        UiContainer propertyContainer = new UiContainer(container, "propertyShopContainer");
        propertyContainer.setBounds(21,16,1238,602);
        container.addActor(propertyContainer);
        image = new SkinImage("backgroundBlur",propertyContainer,"Atlas_Common","style1_bg1_a0",0,0,1238,555);
        propertyContainer.addActor(image);
        image = new SkinImage("backgroundBlur",propertyContainer,"Atlas_Common","style1_border",0,0,1238,555);
        propertyContainer.addActor(image);
        image = new SkinImage("backgroundBlur",propertyContainer,"Atlas_Common","style1_bg2_a80",17,81,1203, 457);
        propertyContainer.addActor(image);
        image = new SkinImage("backgroundBlur",propertyContainer,"Atlas_Common","style1_bg2_a80",17,17,1203, 57);
        propertyContainer.addActor(image);
        // The wrapping description label is built against the main container but added to
        // propertyContainer, whose coordinates its bounds use.
        LabelActor label = new LabelActor(container,"font_18",ColorUtil.rgb(255,255,204), 23, 70, Align.topLeft);
        label.setBounds(30,18,1180,50);
        label.getLabel().setWrap(true);
        // The two message texts are joined with no separator between them.
        label.setText(TextStore.getMessageInfo(42000)
                +TextStore.getMessageInfo(42001));

        propertyContainer.addActor(label);
        // menu bar
        tabBar = new MenuButtonBuilder();
        tabBar.initButtons(container, "Atlas_Common", "style1_tab_w203_selected", "style1_tab_w203", 5);
        tabBar.setFontColor(Color.WHITE);
        tabBar.setPosition(42, 567);
        tabBar.setLabelPosition(0, -3);
        tabBar.addButton(TextStore.getWord(501), "font_18_border", true, new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                selectTab(0);
            }
        });
        tabBar.addButton(TextStore.getWord(502), "font_18_border", true, new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                selectTab(1);
            }
        });
        tabBar.addButton(TextStore.getWord(10002), "font_18_border", true, new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                selectTab(2);
            }
        });
        tabBar.addButton(TextStore.getWord(10000), "font_18_border", true, new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                selectTab(3);
            }
        });
        tabBar.addButton(TextStore.getWord(10001), "font_18_border", true, new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                selectTab(4);
            }
        });
        // All five grids share the same position and size and overlap; selectTab keeps exactly one
        // visible.
        flatRatePackageList = new ScrollGrid("flatRatePackageList", propertyContainer, 1, 99, 27, 75, 1186, 449, listWidth, 449,0);
        propertyContainer.addActor(flatRatePackageList);
        packageList = new ScrollGrid("packageList", propertyContainer, 1, 99, 27, 75, 1186, 449, 375, 449,0);
        propertyContainer.addActor(packageList);
        foodList = new ScrollGrid("foodList", propertyContainer, 1, 99, 27, 75, 1186, 449, 395, 449,0);
        propertyContainer.addActor(foodList);
        goldList = new ScrollGrid("goldList", propertyContainer, 1, 99, 27, 75, 1186, 449, 375, 449,0);
        propertyContainer.addActor(goldList);
        diaList = new ScrollGrid("diaList", propertyContainer, 1, 99, 27, 75, 1186, 449, 375, 449,0);
        propertyContainer.addActor(diaList);

        // The insertion order defines the tab indexes; reordering these lines changes what each
        // tab button shows.
        shopLists.add(packageList);
        shopLists.add(flatRatePackageList);
        shopLists.add(foodList);
        shopLists.add(goldList);
        shopLists.add(diaList);

        // Adds the user data bar to the shop container.
        MainGame.getInstance().setUserDataFlags(true,false,false,false);
        MainGame.getInstance().showUserDataBar(container);
        // buildUi runs once per instance, so these lists start empty; clearing only guarantees no
        // duplicate rows if filling is repeated.
        flatRateInfos.clear();
        packageInfos.clear();
        foodInfos.clear();
        goldInfos.clear();
        diaInfos.clear();
        // Keeps only rows that have a nonzero IsOpened and a ShopStore of 0; BuyType 1 goes to
        // gold, 2 to food, and any other BuyType is dropped.
        for(ITEM_SHOP_INFO.ItemShopInfo info : StaticTables.itemShopInfo.rows) {
            if(info.IsOpened != 0 && info.ShopStore == 0) {
                if(info.BuyType == 1) {
                    goldInfos.add(info);
                }
                else if(info.BuyType == 2) {
                    foodInfos.add(info);
                }
            }
        }
        PropertyShop.ItemShopComparator itemShopComparator = new PropertyShop.ItemShopComparator();
        Collections.sort(foodInfos, itemShopComparator);
        Collections.sort(goldInfos, itemShopComparator);
        buildFoodList(foodInfos);
        buildGoldList(goldInfos);
        PropertyShop.CashShopComparator cashShopComparator = new PropertyShop.CashShopComparator();
        // Cash rows need IsOpened of at least 1; ProductType 0, 1 and 2 feed dia, package and flat
        // rate, and other types are ignored.
        for(CASH_SHOP_INFO.CashShopInfo info : StaticTables.cashShopInfo.rows) {
            if(info.IsOpened >= 1) {
                if(info.ProductType == 0) {
                    diaInfos.add(info);
                }
                else if(info.ProductType == 1) {
                    packageInfos.add(info);
                }
                else if(info.ProductType == 2) {
                    flatRateInfos.add(info);
                }
            }

        }
        // Sorting happens before building, because each build method lays out panels in list
        // order.
        Collections.sort(diaInfos, cashShopComparator);
        Collections.sort(packageInfos, cashShopComparator);
        Collections.sort(flatRateInfos, cashShopComparator);
        buildFlatRateList(flatRateInfos);
        buildPackageList(packageInfos);
        buildDiaList(diaInfos);

        // Opens on tab 0, which is packageList, and hides the other four grids.
        selectTab(0);

        // The hardware back key runs the same close path as the title back button.
        StageManager.addBackKeyListener(stage, new NamedAction()
        {
            @Override
            public void execute()
            {
                close();
            }
        });
    }

    /**
     * index must be 0 to 4; ArrayList.get throws for anything else. All grids are hidden first,
     * then the chosen one is shown, so only one stays visible.
     */
    public void selectTab(int index)
    {
        tabBar.select(index);
        for(ScrollGrid scrollGrid: shopLists)
        {
            scrollGrid.setVisible(false);
        }
        shopLists.get(index).setVisible(true);
    }

    public void onShow()
    {
    }

    /**
     * Rebuilds the food grid from scratch: previous panels are dropped from foodGroups and
     * layoutCells receives only the new set, in the given list order.
     */
    public void buildFoodList(List<ITEM_SHOP_INFO.ItemShopInfo> foodInfos)
    {
        foodGroups.clear();
        for(ITEM_SHOP_INFO.ItemShopInfo itemShopInfo : foodInfos) {
            // Item-shop panels are created with false as their first argument and filled through
            // showItemShop, unlike the cash lists, which pass true.
            ShopProductPanel itemBuyBox = new ShopProductPanel(false, foodList, "id", 397, 436);
            itemBuyBox.setBuyListener(context);
            itemBuyBox.showItemShop(itemShopInfo);
            foodGroups.add(itemBuyBox);
        }
        foodList.layoutCells(foodGroups);
    }
    /**
     * Same flow as buildFoodList with 375-wide panels.
     */
    public void buildGoldList(List<ITEM_SHOP_INFO.ItemShopInfo> goldInfos)
    {
        goldGroups.clear();
        for(ITEM_SHOP_INFO.ItemShopInfo itemShopInfo : goldInfos) {
            ShopProductPanel itemBuyBox = new ShopProductPanel(false, goldList, "id", 375, 436);
            itemBuyBox.setBuyListener(context);
            itemBuyBox.showItemShop(itemShopInfo);
            goldGroups.add(itemBuyBox);
        }
        goldList.layoutCells(goldGroups);
    }
    /**
     * Only rows whose MarketType equals GameConfig.serverIndex get a panel; the rest are skipped
     * silently, so a list can end up empty.
     */
    public void buildDiaList(List<CASH_SHOP_INFO.CashShopInfo> diaInfos)
    {
        diaGroups.clear();
        for(CASH_SHOP_INFO.CashShopInfo cashShopInfo : diaInfos) {
            if(GameConfig.serverIndex == cashShopInfo.MarketType) {
                ShopProductPanel itemBuyBox = new ShopProductPanel(true, diaList, "id", 375, 436);
                itemBuyBox.setBuyListener(context);
                // false here, whereas the package and flat-rate lists pass true.
                itemBuyBox.showCashShop(cashShopInfo,this,false);
                diaGroups.add(itemBuyBox);
            }
        }
        diaList.layoutCells(diaGroups);
    }
    /**
     * Builds the package grid, filtered by market like the dia list, and also hides sold-out
     * single-purchase packages.
     */
    public void buildPackageList(List<CASH_SHOP_INFO.CashShopInfo> packageInfos)
    {
        packageGroups.clear();
        for(CASH_SHOP_INFO.CashShopInfo cashShopInfo : packageInfos) {
            if(GameConfig.serverIndex == cashShopInfo.MarketType) {
                // The purchase-count check applies only to PeriodMode 0 rows; other modes are
                // always shown.
                if(cashShopInfo.PeriodMode == 0) {
                    int buyCountInPeriod = UserData.getShopCodeBuyStatus(cashShopInfo.ShopCode);
                    // Skipped only when the cap is exactly 1 and at least one purchase is
                    // recorded, e.g. cap 1, bought 1: 1 - 1 = 0 < 1, so it is hidden; cap 3,
                    // bought 3 stays visible because the cap is not 1.
                    if(cashShopInfo.MaxBuyCountInPeriod == 1 && (cashShopInfo.MaxBuyCountInPeriod - buyCountInPeriod) < 1) {
                        continue;
                    }
                }
                ShopProductPanel itemBuyBox = new ShopProductPanel(true, packageList, "id", 375, 436);
                itemBuyBox.setBuyListener(context);
                itemBuyBox.showCashShop(cashShopInfo,this,true);
                packageGroups.add(itemBuyBox);
            }
        }
        packageList.layoutCells(packageGroups);
    }
    /**
     * Same market filter as the other cash lists; panels use listWidth so they match the wider
     * cells of this grid.
     */
    public void buildFlatRateList(List<CASH_SHOP_INFO.CashShopInfo> flatRateInfos)
    {
        flatRateGroups.clear();
        for(CASH_SHOP_INFO.CashShopInfo cashShopInfo : flatRateInfos) {
            if(GameConfig.serverIndex == cashShopInfo.MarketType) {
                ShopProductPanel itemBuyBox = new ShopProductPanel(true, flatRatePackageList, "id", listWidth, 436);
                itemBuyBox.setBuyListener(context);
                itemBuyBox.showCashShop(cashShopInfo,this,true);
                flatRateGroups.add(itemBuyBox);
            }
        }
        flatRatePackageList.layoutCells(flatRateGroups);
    }
    
    /**
     * Shows the loading screen at once and defers teardown with postRunnable, so the stage is not
     * disposed while it is still dispatching the click or back-key event that called close.
     */
    public void close() {
        Gdx.app.postRunnable(new Runnable() {
            @Override
            public void run() {
                // The container is disposed before the skins and atlases it draws from are
                // removed.
                if(container != null) {
                    container.removeAll();
                    container.dispose();
                }

                SkinManager skinManager = SkinManager.getInstance();
                skinManager.removeSkin("Atlas_bg_shop");
                skinManager.removeSkin("Atlas_Shop");
                AssetLoadManager.unloadTextureAtlas("uiImgBG/Atlas_bg_shop");
                AssetLoadManager.unloadTextureAtlas("uiImgCanvers2/Atlas_Shop");

                // Restores stage visibility, then destroys the shop stage by the name used in
                // buildUi.
                StageManager.setStagesVisible(stage, true);
                StageManager.destroyStageNamed("MPropertyShop");
                // When ShopController marks the shop as opened, the flag is cleared and a new
                // WorldMapCanvas is created before the listener is notified.
                if (ShopController.isShopOpen)
                {
                    ShopController.isShopOpen = false;
                    new WorldMapCanvas();
                }

                if(listener != null)
                    listener.onOpen();

                // Hides the loading screen shown by close() last, after all teardown steps have
                // run.
                LoadingScreen.instance.hide();

            }
        });
        LoadingScreen.instance.show();

    }

    /**
     * Looks up the purchased row's PeriodMode. Mode 0 refreshes the one package panel with a
     * matching ShopCode; mode 2 refreshes every flat-rate panel; other modes change nothing.
     */
    public void refreshAfterBuy(int shopCode) {
        Gdx.app.debug("shop", "refreshAfterBuy: "+shopCode);
        CASH_SHOP_INFO.CashShopInfo cashShopInfo = StaticTables.cashShopInfo.get(shopCode);
        if(cashShopInfo.PeriodMode == 0) {
            for(Group group : packageGroups)
            {
                ShopProductPanel itemShopPanel = (ShopProductPanel) group;
                // Reuses the variable for each panel's own row; the PeriodMode branch has already
                // been chosen, so the overwrite only affects the code comparison.
                cashShopInfo = itemShopPanel.getCashShopInfo();
                Gdx.app.debug("shop", "cashShopInfo.ShopCode: "+cashShopInfo.ShopCode);
                // Stops at the first match, so only one panel is refreshed even if two panels
                // share a ShopCode.
                if(cashShopInfo.ShopCode == shopCode) {
                    itemShopPanel.refreshBuyCountText();
                    Gdx.app.debug("shop", "propertyItemBuyBox.refreshAfterBuy");
                    break;
                }
            }
        }
        else if(cashShopInfo.PeriodMode == 2) {
            // No ShopCode check here: each flat-rate panel refreshes its count text after any
            // purchase whose row has PeriodMode 2.
            for(Group group : flatRateGroups)
            {
                ShopProductPanel itemShopPanel = (ShopProductPanel) group;
                itemShopPanel.refreshBuyCountText();
                Gdx.app.debug("shop", "propertyItemBuyBox.refreshAfterBuy");
            }
        }
    }
}
