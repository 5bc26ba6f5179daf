/*
 * Builds a full-screen garden seed shop on its own libGDX Stage and runs a seed purchase through
 * it. The top bar shows goods counters and a garden item count against its capacity. A framed
 * panel holds a right scroll grid with one entry per offered seed-shop row, and a left detail
 * panel for the selected seed. Picking an entry calls showSeedInfo, which fills the left panel and
 * rebuilds its purchase button. That button opens a confirmation popup on a second stage, which
 * calls buyItem; buyItem checks capacity and the balance for the price type before calling
 * GardenApi.buySeed. Closing disposes the containers, notifies the caller, unregisters the
 * GardenApi listener and destroys the stage.
 */
package com.talsano.mysticheroes.google.garden;

import com.aw.item.InventoryManager;
import com.aw.reward.Reward;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.viewport.StretchViewport;
import com.talsano.mysticheroes.google.MainGame;
import com.talsano.mysticheroes.google.achievement2.IndicatorManager2;
import com.talsano.mysticheroes.google.achievement2.PopupManager;
import com.talsano.mysticheroes.google.achievement2.ShopController;
import com.talsano.mysticheroes.google.achievement2.ShopPurchaseCallback;
import com.talsano.mysticheroes.google.achievement2.StageManager;
import com.talsano.mysticheroes.google.arena.CardRevealScreen;
import com.talsano.mysticheroes.google.arena.ItemUiFactory;
import com.talsano.mysticheroes.google.arena.StageCallback;
import com.talsano.mysticheroes.google.arena.WorldMapCanvas;
import com.talsano.mysticheroes.google.crypto.FrameContainer;
import com.talsano.mysticheroes.google.shop.PropertyShop;
import com.talsano.mysticheroes.google.data.UserData;
import com.talsano.mysticheroes.google.data.staticTable.GARDEN_SEED_INFO;
import com.talsano.mysticheroes.google.data.staticTable.GARDEN_SEED_SHOP_INFO;
import com.talsano.mysticheroes.google.data.staticTable.StaticTables;
import com.talsano.mysticheroes.google.data.text.TextStore;
import com.talsano.mysticheroes.google.dialog.MessageDialog3;
import com.talsano.mysticheroes.google.input.NamedAction;
import com.talsano.mysticheroes.google.network.NetworkQueue;
import com.talsano.mysticheroes.google.network.ResponseCallback;
import com.talsano.mysticheroes.google.network.dto.goods.GoodsDataDto;
import com.talsano.mysticheroes.google.network.request.shop.FlatRateInfoRequest;
import com.talsano.mysticheroes.google.network.request.shop.ShopCodeBuyStatusRequest;
import com.talsano.mysticheroes.google.network.response.DtoResponse;
import com.talsano.mysticheroes.google.network.response.ResReceiptVerification;
import com.talsano.mysticheroes.google.network.response.shop.ResGetFlatRateInfo;
import com.talsano.mysticheroes.google.network.response.shop.ResShopCodeBuyStatus;
import com.talsano.mysticheroes.google.resource.UserResources;
import com.talsano.mysticheroes.google.ui3.ActionCallback;
import com.talsano.mysticheroes.google.ui3.ColorUtil;
import com.talsano.mysticheroes.google.ui3.CompletionListener;
import com.talsano.mysticheroes.google.ui3.LabelActor;
import com.talsano.mysticheroes.google.ui3.ScrollGrid;
import com.talsano.mysticheroes.google.ui3.SkinImage;
import com.talsano.mysticheroes.google.ui3.SoundButton;
import com.talsano.mysticheroes.google.ui3.TextButtonWidget;
import com.talsano.mysticheroes.google.ui3.UiContainer;

import java.util.ArrayList;
import java.util.List;

/**
 * The onOpen, onClose, onRefresh, buyChar, buyMoney and startPurchase callbacks have empty bodies
 * here. The shop's behaviour lives in the constructor, the show methods, buyItem and
 * onReceiptVerified.
 */
public class GardenSeedShop implements StageCallback,ShopPurchaseCallback {
    /**
     * Created and pushed in the constructor under the key "seedShopStage". The same key registers
     * the GardenApi listener, and both are torn down together by the close button and the back
     * key.
     */
    Stage stage;

    @Override
    public void onOpen() {

    }

    /**
     * Runs at the start of both close paths, before the caller is notified and the stage
     * destroyed. The left, right and outer containers are set to null afterwards, so their blocks
     * are skipped if this runs again.
     */
    public void disposeShop(){
        if(seedListContainer != null )
            seedListContainer.dispose();
        if(leftContainer != null){
            leftContainer.removeAll();
            leftContainer.dispose();
            leftContainer = null;
        }
        if(rightContainer != null){
            if(rightContainer.getActor()!= null)
                rightContainer.getActor().remove();
            rightContainer.dispose();
            rightContainer = null;
        }
        if(gardenShopContainer != null){
            if(gardenShopContainer.getActor()!= null)
                gardenShopContainer.getActor().remove();
            gardenShopContainer.dispose();
            gardenShopContainer = null;
        }
        // Emptying the entry list also makes deselectAllSeeds loop over nothing if it is reached
        // after teardown.
        seedItems.clear();
    }

    @Override
    public void onClose() {

    }

    @Override
    public void onRefresh() {

    }

    /**
     * Root container of the shop stage, holding the background, the garden panel and every top-bar
     * counter. refreshCurrencyLabels finds the counters in it by entity name.
     */
    UiContainer shopContainer;
    UiContainer unusedContainer;
    /**
     * Detail panel for the selected seed. Its labels and coin icon are created once and then only
     * get new text, while the purchase button is swapped on every selection.
     */
    UiContainer leftContainer;
    /**
     * Hosts the seed scroll grid and is sized in buildGardenPanel, so buildSeedList must run after
     * those bounds are set.
     */
    UiContainer rightContainer;
    /**
     * Framed shop panel at 27,170 with size 1226 by 440. buildGardenPanel reads these bounds for
     * all of its inner layout.
     */
    UiContainer gardenShopContainer;
    SkinImage backgroundImage;
    ScrollGrid seedListContainer;
    /**
     * Holds only GardenSeedShopItem instances, in static-table row order, limited to seeds that
     * pass the animation filter. Index 0 is the entry highlighted when the shop opens.
     */
    ArrayList<Group> seedItems = new ArrayList<Group>();
    /**
     * Starts at -1 and is passed as-is to shopListener.refreshAfterBuy when the shop status is
     * refreshed.
     */
    int selectedIndex = -1;
    ClickListener closeListener;
    /**
     * Set by showSeedInfo to the seed row whose details are currently shown.
     */
    GARDEN_SEED_INFO.GardenSeedInfo selectedSeed;
    PropertyShop shopListener;

    /**
     * The left-panel labels and coin icon stay null until the first showSeedInfo call creates
     * them. Later calls only change their text, color or drawable.
     */
    LabelActor leftSeedNameLabel;
    LabelActor  leftSellPriceLabel ;
    LabelActor leftProductionTimeLabel;
    LabelActor leftLiveTimeLabel;
    LabelActor leftSupplyTypeLabel;
    SkinImage leftCoinIcon;
    /**
     * Rebuilt on every showSeedInfo call so its click listener captures the newly selected shop
     * code and price.
     */
    TextButtonWidget purchaseButton;
    /**
     * Reassigned by every showSellPopup call, so it always refers to the label of the most recent
     * popup.
     */
    LabelActor popupMessageLabel;

    /**
     * Shows the garden item count against its capacity in the top bar, as written in the
     * constructor and in refreshCurrency.
     */
    LabelActor currencyLabel;

    /**
     * The stage uses a 1280 by 730 StretchViewport, and every position in this class is in that
     * coordinate space. The stage is pushed before any container is attached to it.
     */
    public GardenSeedShop(ClickListener closeListener) {
        this.closeListener = closeListener;
        stage = new Stage(new StretchViewport(1280, 730));
        StageManager.pushStage(stage, "seedShopStage");
        shopContainer  = new UiContainer(stage, "shopContainer");
        backgroundImage = new SkinImage("mBackBG", stage, "Atlas_Common", "black90", 0, 0, 1280, 730);
        // The black image is drawn at 80% alpha so the screen behind stays faintly visible.
        backgroundImage.setAlpha(0.8f);
        shopContainer.addActor(backgroundImage);

        gardenShopContainer = new UiContainer(shopContainer, "gardenShopContainer");
        gardenShopContainer.setBounds(27, 170, 1226, 440);
        shopContainer.addActor(gardenShopContainer);

        SkinImage labelImg = new SkinImage("style1_bg_label_s3", shopContainer, "Atlas_Common", "style1_bg_label_s3", 1253, 80);
        // Right-aligned at x = 1253 * 0.97 + 13 ≈ 1228.4 and y = 160 * 0.89 = 142.4, the same
        // height used by the count label and its plus button.
        labelImg.setPosition(1253 * 0.97f + 13, 160 * 0.89f, Align.right);
        labelImg.setTouchable(Touchable.disabled);
        shopContainer.addActor(labelImg);

        // Markup colors the count red once it reaches capacity. With count 12 and capacity 12 the
        // text is "[#ff0000]12[#ffffff] / 12"; with 5 and 12 it is plain "5 / 12".
        String cntString = GardenManager.inventoryCount >= GardenManager.gardenExp?"[#ff0000]"+GardenManager.inventoryCount+"[#ffffff]"+" / "+GardenManager.gardenExp : String.valueOf(GardenManager.inventoryCount) +" / "+String.valueOf(GardenManager.gardenExp);
        currencyLabel = new LabelActor(shopContainer, cntString, "font_18", Color.WHITE, 1253, 160, Align.center);
        currencyLabel.setPosition(1253 * 0.927f + 13, 160 * 0.89f, Align.center);
        currencyLabel.setTouchable(Touchable.disabled);
        shopContainer.addActor(currencyLabel);

        // The plus button asks for confirmation with message 55004 formatted with 10. This is the
        // same 10 crystals that the confirm branch requires before it calls
        // GardenManager.unloadPots.
        new SoundButton("autoRestartPlus", shopContainer, "Atlas_Common", "btnPlus", "btnPlus_over", "btnPlus", 1253, 160, 37, 37, false, new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                MessageDialog3 dialog = new MessageDialog3();
                dialog.show(String.format(TextStore.getMessageInfo(55004),10), true, new ActionCallback() {
                    @Override
                    public void run() {

                        MessageDialog3 dialog = new MessageDialog3();
                        // Checks run in order: a full garden stops first with message 100007, then
                        // fewer than 10 crystals stops with 100001. Only when both pass are the
                        // pots unloaded.
                        if(GardenManager.isExpFull()){
                            dialog.show(TextStore.getMessageInfo(100007));
                        }
                        else if(UserResources.getCrystal() < 10){
                            dialog.show(TextStore.getMessageInfo(100001));
                        }
                        else {
                            GardenManager.unloadPots();
                        }
                    }
                });
            }
        }).setPosition(1253 * 0.98f, 160 * 0.89f, Align.left);

        // The panel is built before the counters. Both depend on gardenShopContainer and
        // shopContainer already existing, which is why they come last in the constructor.
        buildGardenPanel();
        refreshCurrencyLabels();

        // Each time GardenApi completes an operation, the top-bar counters and the capacity label
        // are redrawn. The listener is removed under the same key in both close paths.
        GardenApi.addListener("seedShopStage", new CompletionListener() {
            @Override public void onComplete() {
                refreshCurrency();
            }
        });

    }

    /**
     * The panel is 1226 by 440, so the two backgrounds are 25,25,315,380 on the left and
     * 350,25,856,380 on the right. After the layout it fills the grid, shows table row sn 1 in the
     * detail panel and highlights entry 0. This needs a row with sn 1 and at least one offered
     * seed.
     */
    public void buildGardenPanel(){
        int width = (int)gardenShopContainer.getWidth();
        int height = (int)gardenShopContainer.getHeight();

        FrameContainer frame = new FrameContainer(gardenShopContainer, "CommonContainer");
        frame.buildPanel(width, height);
        frame.addBackground(25,25,315,height-60);
        frame.addBackground(350,25,width-370,height-60);


        SkinImage image = new SkinImage("style1_bg_title1", gardenShopContainer, "Atlas_Common", "style1_bg_title1");
        // Placed at y equal to the panel height, so the title strip sits on the panel's top edge
        // rather than inside it.
        image.setPosition(20, height, Align.left);
        image.setSafeSize(500, image.getHeight());
        frame.addActor(image);

        LabelActor title = new LabelActor(frame, TextStore.getWord(5701), "font_24", Color.WHITE, 270, height+5, Align.center);
        frame.addActor(title);

        SkinImage prformanceLabel = new SkinImage("style1_bg_label_s1_w398", gardenShopContainer, "Atlas_Common",
                "style1_bg_label_s1_w398", 800, image.getHeight() / 2);
        // Fractions of the panel size position the header: 0.185 * 1226 ≈ 226.8 and 0.875 * 440 =
        // 385. The box below is at 0.113 * 1226 ≈ 138.5 and 0.609 * 440 ≈ 268.
        prformanceLabel.setPosition(width*0.185f,height*0.875f, Align.center);
        prformanceLabel.setSize(300,37);
        frame.addActor(prformanceLabel);
        SkinImage prformanceRect = new SkinImage("bg_Box_info_ms", gardenShopContainer, "Atlas_Common",
                "bg_Box_info_ms", 800, image.getHeight() / 2);
        prformanceRect.setPosition(width*0.113f,height*0.609f, Align.center);
        prformanceRect.setSize(140,110);
        frame.addActor(prformanceRect);

        SkinImage line = new SkinImage("FD_ButtonLine", gardenShopContainer, "Atlas_Garden",
                "FD_ButtonLine", 800, image.getHeight() / 2);
        // Two 300-pixel divider lines at 0.43 * 440 ≈ 189 and 0.23 * 440 ≈ 101 are stacked inside
        // the left column area.
        line.setPosition(width*0.167f,height*0.43f, Align.center);
        line.setSize(300,1);
        frame.addActor(line);

        line = new SkinImage("FD_ButtonLine", gardenShopContainer, "Atlas_Garden",
                "FD_ButtonLine", 800, image.getHeight() / 2);
        line.setPosition(width*0.167f,height*0.23f, Align.center);
        line.setSize(300,1);
        frame.addActor(line);

        gardenShopContainer.addActor(frame);

        SkinImage line0 = new SkinImage("style1_bg_label_s1_w398", gardenShopContainer, "Atlas_Common",
                "style1_bg_label_s1_w398", 800, image.getHeight() / 2);
        // Header strip over the seed list, centered at 0.47 * 1226 ≈ 576 and 800 wide. Its title
        // text is centered further right, at 0.63 of the width.
        line0.setPosition(width*0.47f,height*0.875f, Align.center);

        line0.setSize(800,37);
        frame.addActor(line0);
        LabelActor listTitle = new LabelActor(frame, TextStore.getWord(5702), "font_18", Color.WHITE,width*0.63f,height*0.87f, Align.center);
        frame.addActor(listTitle);

        gardenShopContainer.addActor(frame);

        leftContainer = new UiContainer(gardenShopContainer, "leftContainer");
        // The left container matches the left background's x and width but is 390 tall. Its child
        // labels are placed as fractions of that height.
        leftContainer.setBounds(25, 25, 315, height-50);
        gardenShopContainer.addActor(leftContainer);

        rightContainer = new UiContainer(gardenShopContainer, "rightContainer");
        // Height 440 - 40 = 400 for the grid host; the grid itself is 75 shorter than this.
        rightContainer.setBounds(350, 25, width-370, height-40);
        gardenShopContainer.addActor(rightContainer);

        buildSeedList();
        GARDEN_SEED_SHOP_INFO.GardenSeedShopInfo firstShopInfo = StaticTables.gardenSeedShopInfo.get_sn(1);

        // The opening detail view takes its seed name from the seed table's SeedName. A later
        // click passes the entry's getName() instead.
        showSeedInfo(firstShopInfo.ShopCode, firstShopInfo.BuySeedCode, firstShopInfo.ConsumptionType, firstShopInfo.ConsumptionCount, StaticTables.gardenSeedInfo.get(firstShopInfo.BuySeedCode).SeedName);
        ((GardenSeedShopItem)seedItems.get(0)).select();


        // Corner decoration offset from the frame size. It has touch disabled so it does not block
        // clicks on the close button placed near it.
        SkinImage deco = new SkinImage("style1_deco1_w115",gardenShopContainer, "Atlas_Common", "style1_deco1_w115",frame.getWidth()-109 ,frame.getHeight()-98 );
        deco.setTouchable(Touchable.disabled);
        gardenShopContainer.addActor(deco);


        // The order matters: the UI is disposed, the caller is told with a null event and zero
        // coordinates, the GardenApi listener is removed, and then the stage is destroyed. Any
        // closeListener passed in must therefore not read the event.
        SoundButton closeButton = new SoundButton("buttonClose", gardenShopContainer, "Atlas_Common", "style1_button_close", "style1_button_close_click", "style1_button_close", frame.getWidth()-50, frame.getHeight()-53, false, new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                disposeShop();
                GardenSeedShop.this.closeListener.clicked(null, 0, 0);
                GardenApi.removeListener("seedShopStage");
                StageManager.destroyStage(stage);

            }
        });
        gardenShopContainer.addActor(closeButton);

        // The back key runs the same four-step close sequence as the close button.
        StageManager.addBackKeyListener(stage,new NamedAction(){
            @Override
            public void execute() {
                disposeShop();
                GardenSeedShop.this.closeListener.clicked(null, 0, 0);
                GardenApi.removeListener("seedShopStage");
                StageManager.destroyStage(stage);
            }

        });
    }


    /**
     * Each cell is half the right panel minus 20, so (856 - 20) / 2 = 418 wide and 110 tall. The
     * ScrollGrid is created only while the field is null; later calls reuse it and rebuild only
     * the entry list.
     */
    private void buildSeedList() {
        final int width = (int)(rightContainer.getWidth() - 20)/2;

        if(seedListContainer == null ){
            seedListContainer = new ScrollGrid("seedListContainer", rightContainer, 2, 2, 10, 10, (int)rightContainer.getWidth()-10, (int)rightContainer.getHeight()-75, width, 110, 5, 1, 1, ScrollGrid.MODE_SINGLE);
            rightContainer.addActor(seedListContainer);
        }
        seedItems.clear();

        // Each row is captured as a final variable so that its click listener shows that row's
        // shop code, seed code, price type and price.
        for(final GARDEN_SEED_SHOP_INFO.GardenSeedShopInfo info: StaticTables.gardenSeedShopInfo.rows){
            // only seeds that have an animation are offered
            if(StaticTables.gardenSeedInfo.get(info.BuySeedCode).SpineId !=-1 ){
                final GardenSeedShopItem item = new GardenSeedShopItem(seedListContainer,"seedShop");

                item.populate(width, 110, info.ShopCode, new ClickListener() {
                    @Override
                    public void clicked(InputEvent event, float x, float y) {
                        // Clearing every highlight first leaves exactly one entry selected after
                        // each click.
                        deselectAllSeeds();
                        item.select();
                        showSeedInfo(info.ShopCode, info.BuySeedCode, info.ConsumptionType, info.ConsumptionCount,item.getName());
                    }
                });
                seedItems.add(item);
            }
        }
        // Cells are laid out once, after the loop, with the filtered list.
        seedListContainer.layoutCells(seedItems);
    }

    /**
     * The cast holds because buildSeedList adds only GardenSeedShopItem instances.
     */
    private void deselectAllSeeds() {
        for(int idx = 0; idx < seedItems.size(); idx++){
            ((GardenSeedShopItem)seedItems.get(idx)).deselect();
        }
    }


    /**
     * This is called on open with table row sn 1 and on every entry click. The arguments are
     * captured by the new purchase button, so the popup always uses the currently shown seed.
     * Labels are created on the first call and only updated after that.
     */
    public void showSeedInfo(final int shopCode, int seedIdx, final int consumptionType, final int consumptionCount, final String seedName){
        // The previous button is found again by its entity name "purchase" and removed from the
        // left panel before a new one is added under the same name.
        if(purchaseButton!=null){
            purchaseButton = null;
            leftContainer.getMEntity("purchase").remove();
        }
        purchaseButton = new TextButtonWidget(TextStore.getWord(10021), "purchase", leftContainer,
                "Atlas_Common", "skinFont", "style1_button12_c1", "style1_button12_c1_click", "font_20_border",
                Color.WHITE, 120, 20, new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                showSellPopup(shopCode,consumptionType,consumptionCount,seedName);
            }
        });
        purchaseButton.setSize(130,50);
        purchaseButton.setPosition(leftContainer.getWidth()*0.5f, leftContainer.getHeight()*0.10f, Align.center);

        leftContainer.addActor(purchaseButton);


        final GARDEN_SEED_INFO.GardenSeedInfo seedInfo = StaticTables.gardenSeedInfo.get(seedIdx);
        selectedSeed = seedInfo;

        if(leftSeedNameLabel == null  ){
            leftSeedNameLabel = new LabelActor("leftSeedName", leftContainer, TextStore.getSeedInfo(seedIdx,1), "skinFont", "font_18", Color.WHITE,leftContainer.getWidth()*0.5f, leftContainer.getHeight()*0.918f, Align.center);
            leftContainer.addActor(leftSeedNameLabel);
        }
        leftSeedNameLabel.setText(TextStore.getSeedInfo(seedIdx,1));

        // A new icon region "seedIcon_" + seedIdx is added to the left panel on each call.
        SkinImage image = new SkinImage("seedIcon", leftContainer, "Atlas_Garden", "seedIcon_"+seedIdx, leftContainer.getWidth()*0.5f, leftContainer.getHeight()*0.693f, Align.center);
        image.setScale(0.93f);
        leftContainer.addActor(image);
        if(leftCoinIcon == null ){
            leftCoinIcon = new SkinImage("icon_name", leftContainer, "Atlas_Common", "icon_coin", leftContainer.getWidth()*0.35f,  leftContainer.getHeight()*0.485f, Align.center);
            leftCoinIcon.getImage().setOrigin(Align.center);
            leftCoinIcon.setScale(0.7f );
            leftContainer.addActor(leftCoinIcon);
        }
        // The icon region follows the price type. An empty region name falls back to "icon_coin".
        String regionName = ItemUiFactory.getGoodsIconRegion(consumptionType);
        if(regionName.length() == 0)
            regionName = "icon_coin";

        leftCoinIcon.setSkinDrawable("Atlas_Common", regionName);
        int suppiledCoins = seedInfo.SuppliedMoney;

        // Integer division truncates both values. For example, 7200 becomes 120, and a live time
        // of 172800 becomes 172800 / 60 / 24 = 120.
        int productionTime = seedInfo.ProductionTimeFor4_Phase /60;
        int livetime = seedInfo.LiveTimeFor4_Phase / 60/24;

        Color color = Color.WHITE;
        // Price color by consumption type: 0 cyan, 1 yellow, 2 orange-brown, 3 pink, 4 purple, 5
        // orange. Any other type stays white. showSellPopup uses the same mapping.
        switch (consumptionType){
            case 0: color = ColorUtil.rgb(0,255,255); break;  //Dia
            case 1: color = ColorUtil.rgb(255,255,15); break;  //Gold
            case 2: color = ColorUtil.rgb(248,154,92); break;
            case 3: color = Color.PINK; break;  //Heart
            case 4: color = ColorUtil.rgb(198,110,255); break;  //Honor
            case 5: color = Color.ORANGE; break;  //Hero
        }
        String suppliedItemString;
        // Modes 0 to 5 put SuppliedMoney in front of the word for that reward kind. Mode 6 shows
        // the package item text instead. Any other mode leaves the text after the prefix empty.
        switch (seedInfo.SupplementMode) {
            case 0: suppliedItemString = (suppiledCoins)+" "+TextStore.getWord(10001); break;
            case 1: suppliedItemString =(suppiledCoins)+" "+TextStore.getWord(10000);  break;
            case 2: suppliedItemString = (suppiledCoins)+" "+TextStore.getWord(10002); break;
            case 3: suppliedItemString = (suppiledCoins)+" "+TextStore.getWord(10107); break;
            case 4: suppliedItemString = (suppiledCoins)+" "+TextStore.getWord(5503); break;
            case 5: suppliedItemString = (suppiledCoins)+" "+TextStore.getWord(5502); break;
            case 6:
            {
                suppliedItemString =TextStore.getPackageItemInfo(seedInfo.SuppliedItemCode).L1;
            }
            break;
            default: suppliedItemString = ""; break;
        }
        if(leftSellPriceLabel == null ){
            leftSellPriceLabel = new LabelActor("leftSellPrice", leftContainer,  "", "skinFont", "font_24", Color.WHITE, leftContainer.getWidth()*0.45f, leftContainer.getHeight()*0.49f, Align.left);
            leftContainer.addActor(leftSellPriceLabel);
        }
        // "%,d" adds grouping separators, so a price of 12500 shows as "12,500" in the default
        // locale.
        String coinString = String.format("%,d",consumptionCount);
        leftSellPriceLabel.setText(coinString);
        leftSellPriceLabel.setLabelColorValue(color);


        if(leftSupplyTypeLabel == null ){
            leftSupplyTypeLabel = new LabelActor("leftSeedName", leftContainer, "", "skinFont", "font_16", Color.WHITE, 20, leftContainer.getHeight()*0.37f, Align.left);
            leftContainer.addActor(leftSupplyTypeLabel);
        }
        leftSupplyTypeLabel.setText("● "+TextStore.getWord(5704)+ " " + suppliedItemString);

        if(leftProductionTimeLabel == null ){
            leftProductionTimeLabel = new LabelActor("leftProductionTime", leftContainer, "", "skinFont", "font_16", Color.WHITE, 20, leftContainer.getHeight()*0.31f, Align.left);
            leftContainer.addActor(leftProductionTimeLabel);
        }
        // Text words 5707 and 5708 act as format patterns and receive the truncated integers
        // computed above.
        leftProductionTimeLabel.setText("● "+TextStore.getWord(5705) + " " + String.format(TextStore.getWord(5707), (productionTime)));

        if(leftLiveTimeLabel == null ){
            leftLiveTimeLabel = new LabelActor("leftSeedName", leftContainer, "", "skinFont", "font_16", Color.WHITE, 20, leftContainer.getHeight()*0.25f, Align.left);
            leftContainer.addActor(leftLiveTimeLabel);
        }
        leftLiveTimeLabel.setText("● "+TextStore.getWord(5706) + " : " + String.format(TextStore.getWord(5708), (livetime)));
    }

    /**
     * The row is looked up again by shop code, only to get the seed code for the displayed name.
     * The popup goes on its own stage, "seedShopSellPopup", pushed above the shop stage. The shop
     * stage is left untouched, so cancelling returns to it.
     */
    public void showSellPopup(final int shopCode, final int consumptionType, final int consumptionCount,final String seedName){
        GARDEN_SEED_SHOP_INFO.GardenSeedShopInfo shopInfo = StaticTables.gardenSeedShopInfo.get_sn(shopCode);
        GARDEN_SEED_INFO.GardenSeedInfo seedInfo = StaticTables.gardenSeedInfo.get(shopInfo.BuySeedCode);

        final Stage popupStage = new Stage(new StretchViewport(1280, 730));
        StageManager.pushStage(popupStage, "seedShopSellPopup");
        final UiContainer popupMain = new UiContainer(popupStage, "popupMainContainer");
        popupMain.setBounds(0, 0, 1280, 730);
        SkinImage bgimage = new SkinImage("backgroundBlur", popupMain, "Atlas_Common", "blackBG", 0, 0, 1280, 730);
        popupMain.addActor(bgimage);

        final int popupW=600;
        final int popupH=300;
        UiContainer containerPopupMessage = new UiContainer(popupMain, "containerPopupMessage");
        // Centered at 640,365, so the 600 by 300 box sits in the middle of the 1280 by 730
        // viewport.
        containerPopupMessage.setBounds(640, 365, popupW, popupH, Align.center);
        popupMain.addActor(containerPopupMessage);

        containerPopupMessage.addActor(new SkinImage("backgroundBlur",containerPopupMessage, "Atlas_Common", "style1_bg1_a0",0,0,popupW,popupH-30));
        containerPopupMessage.addActor(new SkinImage("backgroundBlur",containerPopupMessage, "Atlas_Common", "style1_border",0,0,popupW,popupH-30));
        containerPopupMessage.addActor(new SkinImage("backgroundBlur", containerPopupMessage, "Atlas_Common", "style1_bg2_a80", 25, 80, 550, 150));
        containerPopupMessage.addActor(new SkinImage("backgroundBlur", containerPopupMessage, "Atlas_Common", "style1_bg_title1", 300, 292,530, 45, Align.top));

        LabelActor nameLabel = new LabelActor("channelLabel", containerPopupMessage, TextStore.getSeedInfo(seedInfo.SeedCode,1), "skinFont", "font_18", Color.WHITE, 300, 282, Align.top);
        containerPopupMessage.addActor(nameLabel);

        // The message box sits at y = 0.67 * (300 - 30) ≈ 180.9, measured against the 270-pixel
        // visible background height.
        SkinImage monsterNameBox = new SkinImage("style1_bg_label4", containerPopupMessage, "Atlas_Common", "bg_lvename", 300, 0.67f*(popupH-30), 500, 60, Align.center);
        containerPopupMessage.addActor(monsterNameBox);

        popupMessageLabel = new LabelActor("channelLabel", containerPopupMessage, "", "skinFont", "font_18", Color.ORANGE, 300, 0.67f*(popupH-30), Align.center);
        containerPopupMessage.addActor(popupMessageLabel);
        popupMessageLabel.setText(String.format(TextStore.getMessageInfo(55008),TextStore.getSeedInfo(seedInfo.SeedCode,1)));



        TextButtonWidget closeButton = new TextButtonWidget(TextStore.getWord(10017),  "btnCancel", containerPopupMessage,
                "Atlas_Common", "skinFont", "style1_button12_c3", "style1_button12_c3_click", "font_18_border",
                Color.WHITE, 50, 35 , new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // Cancel disposes the popup container and then destroys its stage, in that order.
                popupMain.dispose();
                StageManager.destroyStage(popupStage);
            }
        });
        closeButton.setBounds(0.3f*popupW,45,138,46,Align.center);
        containerPopupMessage.addActor(closeButton);

        TextButtonWidget purchaseButton = new TextButtonWidget(TextStore.getWord(10021),  "btnCancel", containerPopupMessage,
                "Atlas_Common", "skinFont", "style1_button12_c5", "style1_button12_c5_click", "font_18_border",
                Color.WHITE, 240, 35 , new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // A short balance shows the goods-specific message without buying, and an adequate
                // balance goes on to buyItem's own checks. In both cases the popup closes
                // afterwards.
                if(!UserResources.hasEnoughGoods( consumptionType, consumptionCount))
                    PopupManager.instance.showMessage(ItemUiFactory.getGoodsMessage(consumptionType));
                else{
                    buyItem(shopCode);
                }
                popupMain.dispose();
                StageManager.destroyStage(popupStage);
            }
        });
        purchaseButton.setBounds(0.7f*popupW,45,138,46,Align.center);
        containerPopupMessage.addActor(purchaseButton);
        String  regionName = ItemUiFactory.getGoodsIconRegion(consumptionType);

        // The price icon is centered at 0.44 * 600 = 264 and y ≈ 114.8, scaled into 39 by 39. The
        // left-aligned price label starts just to its right, at 0.49 * 600 = 294.
        priceIcon= new SkinImage("priceTypeImage",containerPopupMessage, "Atlas_Common",regionName, 0.44f*popupW, 0.425f*(popupH-30), Align.center);
        priceIcon.setScaleInto(39,39);
        containerPopupMessage.addActor(priceIcon);

        priceLabel = new LabelActor("priceLabel", containerPopupMessage, "", "skinFont", "font_20", Color.WHITE,  0.49f*popupW , 0.43f*(popupH-30), Align.left);
        priceLabel.setText(String.format("%,d",consumptionCount));
        switch (consumptionType){
            case 0: priceLabel.setLabelColorValue(ColorUtil.rgb(0,255,255)); break;  //Dia
            case 1: priceLabel.setLabelColorValue(ColorUtil.rgb(255,255,15)); break;  //Gold
            case 2: priceLabel.setLabelColorValue(ColorUtil.rgb(248,154,92)); break;
            case 3: priceLabel.setLabelColorValue(Color.PINK); break;  //Heart
            case 4: priceLabel.setLabelColorValue(ColorUtil.rgb(198,110,255)); break;  //Honor
            case 5: priceLabel.setLabelColorValue(Color.ORANGE); break;  //Hero
            default: break;
        }

        containerPopupMessage.addActor(priceLabel);

        // The back key closes only this popup; the shop stage underneath stays open.
        StageManager.addBackKeyListener(popupStage,new NamedAction(){
            @Override
            public void execute() {
                popupMain.dispose();
                StageManager.destroyStage(popupStage);
            }
        });

    }

    /**
     * Capacity is checked before price, so a full garden shows notice 100012 even when the balance
     * is enough. Types 4, 5, 3, 0 and 1 compare the price with honor, hero, heart, crystal and
     * gold; any other type skips the balance check. Only after these checks does the seed purchase
     * go to GardenApi.buySeed.
     */
    @Override
    public void buyItem(int shopCode){
        if(GardenManager.inventoryCount >= GardenManager.gardenExp){
            PopupManager.instance.showNotice(TextStore.getMessageInfo(100012));
            return;
        }
        GARDEN_SEED_SHOP_INFO.GardenSeedShopInfo info = StaticTables.gardenSeedShopInfo.get_sn(shopCode);
        // The comparison is strictly greater. A price of 300 against 299 honor points is rejected
        // with notice 100003, while a price of 300 against exactly 300 passes.
        if (info.ConsumptionType == 4) {
            if (info.ConsumptionCount > UserResources.getHonorPoint()) {
                PopupManager.instance.showNotice(
                        TextStore.getMessageInfo(100003));
                return;
            }
        } else if (info.ConsumptionType == 5) {
            if (info.ConsumptionCount > UserResources.getHeroPoint()) {
                PopupManager.instance.showNotice(
                        TextStore.getMessageInfo(100002));
                return;
            }
        } else if (info.ConsumptionType == 3) {
            if (info.ConsumptionCount > UserResources.getHeartPoint()) {
                PopupManager.instance.showNotice(
                        TextStore.getMessageInfo(100004));
                return;
            }
        } else if (info.ConsumptionType == 0) {
            if (info.ConsumptionCount > UserResources.getCrystal()) {
                PopupManager.instance.showNotice(
                        TextStore.getMessageInfo(100001));
                return;
            }
        } else if (info.ConsumptionType == 1) {
            if (info.ConsumptionCount > UserResources.getGold()) {
                PopupManager.instance.showNotice(
                        TextStore.getMessageInfo(100000));
                return;
            }
        }
        GardenApi.buySeed(shopCode);

    }

    @Override
    public void buyChar(int index) {

    }

    @Override
    public void buyMoney(int index) {

    }

    /**
     * Added items, characters, the receipt reward, goods totals and changed item counts are all
     * applied to local state first. The user bars are then redrawn and the server's shop status is
     * fetched again.
     */
    @Override
    public void onReceiptVerified(ResReceiptVerification resp) {
        InventoryManager.addItems(resp.AddedItemList);
        InventoryManager.addChars(resp.AddedCharList);
        ShopController.rewardFromReceipt(resp);
        InventoryManager.updateGoods(resp.GoodsData);
        InventoryManager.updateItemCount(resp.ModifiedItemCountList);
        MainGame.getInstance().refreshUserDataBars(false, false, true, true);
        refreshShopStatus();
    }

    /**
     * Two requests run one after the other. The flat-rate request is enqueued only inside the
     * first response's callback, so it never starts before the buy status has been stored and
     * shopListener told.
     */
    private void refreshShopStatus() {
        IndicatorManager2.instance.show();
        ShopCodeBuyStatusRequest req = new ShopCodeBuyStatusRequest();
        req.setOnNetworkResultListener(new ResponseCallback() {
            @Override
            public void onComplete(DtoResponse res) {
                ResShopCodeBuyStatus resp = (ResShopCodeBuyStatus)res;
                UserData.ShopCodeBuyStatusList = resp.ShopCodeBuyStatusList;
                shopListener.refreshAfterBuy(selectedIndex);
                // The indicator is dismissed and shown again so it stays visible through the
                // second request. The inner callback's dismiss ends it.
                IndicatorManager2.instance.dismiss();
                IndicatorManager2.instance.show();
                FlatRateInfoRequest req = new FlatRateInfoRequest();
                req.setOnNetworkResultListener(new ResponseCallback() {
                    @Override
                    public void onComplete(DtoResponse res) {
                        ResGetFlatRateInfo resp = (ResGetFlatRateInfo)res;
                        UserData.FlatRateData = resp.FlatRateData;
                        // A flat-rate widget is created only when the returned ShopCode is
                        // positive and a WorldMapCanvas instance exists.
                        if (UserData.FlatRateData.ShopCode > 0 && WorldMapCanvas.instance != null)
                            WorldMapCanvas.instance.createFlatRateWidget();
                        IndicatorManager2.instance.dismiss();
                    }
                });
                NetworkQueue.enqueue(req);
            }
        });
        NetworkQueue.enqueue(req);
    }

    @Override
    public void startPurchase(int type, String arg1, String developerPayload) {

    }

    private SkinImage priceIcon;
    private LabelActor priceLabel;



    /**
     * Called by the GardenApi listener. It updates the goods counters, then rebuilds the count
     * text with the same red-at-capacity rule as the constructor.
     */
    public void refreshCurrency(){
        refreshCurrencyLabels();

        String cntString = GardenManager.inventoryCount >= GardenManager.gardenExp?"[#ff0000]"+GardenManager.inventoryCount+"[#ffffff]"+" / "+GardenManager.gardenExp : String.valueOf(GardenManager.inventoryCount) +" / "+String.valueOf(GardenManager.gardenExp);
        currencyLabel.setText(cntString);
    }

    /**
     * Lays out four counters from right to left, starting at the top-right anchor 1270,715:
     * crystal, honor, hero, then heart. Each actor is looked up by name in shopContainer and
     * created only on the first call. Later calls only change text and position, so calling this
     * repeatedly reuses the same actors.
     */
    public void refreshCurrencyLabels() {
        float width;
        int offset = 50, sx = 1270, sy = 715;

        String diaString =  String.format("%,d", UserResources.getCrystal());
        LabelActor diaCnt = (LabelActor) shopContainer.getMEntity("diaCnt");
        if(diaCnt == null)	{
            diaCnt = new LabelActor("diaCnt", shopContainer, diaString, "skinFont", "font_18", Color.WHITE, 1270 - offset, 715 - 20, Align.right);
            diaCnt.setPosition(1270 - offset, 715 - 20, Align.right);
            diaCnt.setLabelColorValue(Color.SKY);
        }else{
            diaCnt.setText(diaString);
            diaCnt.setPosition(1270 - offset, 715 - 20, Align.right);

        }
        // Width is measured after the text is set, so each background and icon follows the current
        // number's length.
        width = diaCnt.measureText().width;

        SkinImage diaBG = (SkinImage) shopContainer.getMEntity("diaCntBG");
        if(diaBG == null)	{
            // Background width is text width + 50 + 30. A text width of 40 gives 120, and the
            // crystal icon's top-right corner is then at 1270 - 50 - 40 = 1180.
            diaBG = new SkinImage("diaCntBG", shopContainer, "Atlas_Common", "goods", sx, sy, width+offset+30, 40, Align.topRight);
            shopContainer.addActor(diaBG);
            // On the first build the label is added after its background so it draws above it.
            shopContainer.addActor(diaCnt);

        }else{
            diaBG.setBounds(sx, sy, width+offset+30, 40, Align.topRight);
        }

        SoundButton diaPlus = (SoundButton) shopContainer.getMEntity("icon_DiaPlus");
        if(diaPlus == null)	{
            diaPlus = new SoundButton("icon_DiaPlus", shopContainer, "Atlas_Common", "btnPlus", "btnPlus_over", "btnPlus",  sx, sy, new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    // The plus button beside the crystal counter opens the main item shop with
                    // argument 4.
                    MainGame.getInstance().getItemShop().openShop(4);
                }
            });
        }
        diaPlus.setPosition(sx , sy, Align.topRight);
        shopContainer.addActor(diaPlus);

        SkinImage iconJuwelImage = (SkinImage) shopContainer.getMEntity("icon_Juwel");
        if(iconJuwelImage == null)	{
            iconJuwelImage = new SkinImage("icon_Juwel", shopContainer, "Atlas_Common", "icon_Juwel", sx - offset - width, sy, Align.topRight);
        }else{
            iconJuwelImage.setPosition(sx - offset - width, sy, Align.topRight);
        }
        shopContainer.addActor(iconJuwelImage);

        // each further counter starts 20px left of the previous icon
        int pos = (int) iconJuwelImage.getX();
        pos -= 20;

        String honorString =  String.format("%,d", UserResources.getHonorPoint());
        LabelActor honorLabel = (LabelActor) shopContainer.getMEntity("honorPointLabel");
        if(honorLabel == null)	{
            honorLabel = new LabelActor("honorPointLabel", shopContainer, honorString, "skinFont", "font_18", Color.WHITE, pos - offset, 715 - 20, Align.right);
            honorLabel.setLabelColorValue(ColorUtil.rgb(198,110,255));
        }else{
            honorLabel.setText(honorString);
            honorLabel.setPosition(pos - offset, 715 - 20, Align.right);
        }
        width = honorLabel.measureText().width;

        SkinImage honorBG = (SkinImage) shopContainer.getMEntity("honorPointLabelBG");
        if(honorBG == null)	{
            honorBG = new SkinImage("honorPointLabelBG", shopContainer, "Atlas_Common", "goods", pos, 715, width+offset+30, 40, Align.topRight);
            shopContainer.addActor(honorBG);
            shopContainer.addActor(honorLabel);
        }else{
            honorBG.setBounds(pos, 715, width+offset+30, 40, Align.topRight);
        }

        SkinImage honorImage = (SkinImage) shopContainer.getMEntity("iconHonorImage");
        if(honorImage == null)	{
            // The honor and hero icons are anchored 7 pixels higher, at 722, than the 715 used for
            // the crystal icon.
            honorImage = new SkinImage("iconHonorImage", shopContainer, "Atlas_Common", "icon_honor", pos - offset - width, 7+715, Align.topRight);
            shopContainer.addActor(honorImage);
        }
        else{
            honorImage.setPosition(pos - offset - width, 7+715, Align.topRight);
        }


        pos = (int) honorImage.getX() - 20;
        String heroString =  String.format("%,d", UserResources.getHeroPoint());
        LabelActor heroLabel = (LabelActor) shopContainer.getMEntity("heroPointLabel");
        if(heroLabel == null)	{
            heroLabel = new LabelActor("heroPointLabel", shopContainer, heroString, "skinFont", "font_18", Color.WHITE, pos - offset, 715 - 20, Align.right);
            heroLabel.setLabelColorValue(Color.ORANGE);
        }else{
            heroLabel.setText(heroString);
            heroLabel.setPosition(pos - offset, 715 - 20, Align.right);
        }
        width = heroLabel.measureText().width;

        SkinImage heroBG = (SkinImage) shopContainer.getMEntity("heroPointBG");
        if(heroBG == null)	{
            heroBG = new SkinImage("heroPointBG", shopContainer, "Atlas_Common", "goods", pos, 715, width+offset+30, 40, Align.topRight);
            shopContainer.addActor(heroBG);
            shopContainer.addActor(heroLabel);
        }else{
            heroBG.setBounds(pos, 715, width+offset+30, 40, Align.topRight);
        }

        SkinImage heroImage = (SkinImage) shopContainer.getMEntity("iconHeroImage");
        if(heroImage == null)	{
            heroImage = new SkinImage("iconHeroImage", shopContainer, "Atlas_Common", "icon_hero", pos - offset - width, 7+715, Align.topRight);
            shopContainer.addActor(heroImage);
        }
        else{
            heroImage.setPosition(pos - offset - width, 7+715, Align.topRight);
        }

        pos = (int) heroImage.getX() - 20;
        String heartString =  String.format("%,d", UserResources.getHeartPoint());
        LabelActor heartLabel = (LabelActor) shopContainer.getMEntity("heartPointLabel");
        if(heartLabel == null)	{
            heartLabel = new LabelActor("heartPointLabel", shopContainer, heartString, "skinFont", "font_18", Color.WHITE, pos - offset, 715 - 20, Align.right);
            heartLabel.setLabelColorValue(Color.PINK);
        }else{
            heartLabel.setText(heartString);
            heartLabel.setPosition(pos - offset, 715 - 20, Align.right);
        }
        width = heartLabel.measureText().width;

        SkinImage heartBG = (SkinImage) shopContainer.getMEntity("heartPointBG");
        if(heartBG == null)	{
            heartBG = new SkinImage("heartPointBG", shopContainer, "Atlas_Common", "goods", pos, 715, width+offset+30, 40, Align.topRight);
            shopContainer.addActor(heartBG);
            shopContainer.addActor(heartLabel);
        }else{
            heartBG.setBounds(pos, 715, width+offset+30, 40, Align.topRight);
        }

        SkinImage heartImage = (SkinImage) shopContainer.getMEntity("iconHeartImage");
        if(heartImage == null)	{
            // The heart icon is center-aligned at pos - 75 - width and y = 715 - 23 = 692, unlike
            // the top-right anchoring of the other icons.
            heartImage = new SkinImage("iconHeartImage", shopContainer, "Atlas_Common", "icon_heart_w48", pos - 75 - width, sy - 23, Align.center);
            shopContainer.addActor(heartImage);
        }
        else{
            heartImage.setPosition(pos - 75  - width, sy - 23, Align.center);
        }


    }

    /**
     * Reward amounts are the response totals minus the current local totals. For example, Gold
     * 1500 in the response against 1000 held locally gives 500 gold. It must therefore run while
     * UserResources still holds the old values. The reveal screen disposes itself on touch-up.
     */
    public static void showRefillReward( GoodsDataDto resp) {
        List<Reward> list = InventoryManager.createRewards( resp.Food - UserResources.getFood(), resp.Gold - UserResources.getGold(), resp.Crystal - UserResources.getCrystal());

        final CardRevealScreen screen = new CardRevealScreen();
        screen.setMode(1);
        screen.revealRewards(list);
        screen.setListener(new CardRevealScreen.CardRevealListener() {
            @Override public void touchUp() {
                screen.dispose();
            }
        });
    }

    /**
     * Goods amounts are worked out the same way, as response totals minus current local values,
     * while characters and items come from the receipt lists. The reveal screen is created only
     * when at least one reward results.
     */
    public static void showPurchaseReward( ResReceiptVerification resp) {
        List<Reward> list = InventoryManager.createRewards(resp.AddedCharList,
                resp.GoodsData.Food - UserResources.getFood(),
                resp.GoodsData.Gold - UserResources.getGold(),
                resp.GoodsData.Crystal - UserResources.getCrystal(),
                0,
                0, 0, resp.AddedItemList, resp.ModifiedItemCountList);


        if(list.size() > 0) {
            final CardRevealScreen screen = new CardRevealScreen();
            screen.setMode(1);
            screen.revealRewards(list);
            screen.setListener(new CardRevealScreen.CardRevealListener() {
                @Override
                public void touchUp() {
                    screen.dispose();
                }
            });
        }
    }

}
