/*
 * Builds and shows a modal popup that recommends one purchasable cash-shop product and sends the
 * player to the item shop to buy it. The constructor loads the shop atlases, then refreshProducts
 * picks a product by rotating a saved per-user index over the purchasable recommendations. Only
 * when a product is picked does it create a dedicated stage named "MCostInduce" and lay out the
 * popup. The close button, the back key and the buy button all go through close, which tears down
 * the UI, the shop skin and the stage. initStage must run before initPopup, and initPopup before
 * initDetailRows, because each one adds actors to containers that the previous one created.
 */
package com.talsano.mysticheroes.google.shop;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.talsano.mysticheroes.google.GameConfig;
import com.talsano.mysticheroes.google.MainGame;
import com.talsano.mysticheroes.google.achievement2.IndicatorManager2;
import com.talsano.mysticheroes.google.achievement2.ShopController;
import com.talsano.mysticheroes.google.achievement2.StageManager;
import com.talsano.mysticheroes.google.assets.AssetLoadManager;
import com.talsano.mysticheroes.google.crypto.FrameContainer;
import com.talsano.mysticheroes.google.data.UserData;
import com.talsano.mysticheroes.google.data.UserInfoFile;
import com.talsano.mysticheroes.google.data.staticTable.CASH_SHOP_INFO;
import com.talsano.mysticheroes.google.data.staticTable.Recommend_Product;
import com.talsano.mysticheroes.google.data.staticTable.StaticTables;
import com.talsano.mysticheroes.google.data.text.TextData;
import com.talsano.mysticheroes.google.data.text.TextStore;
import com.talsano.mysticheroes.google.input.NamedAction;
import com.talsano.mysticheroes.google.ui3.ColorUtil;
import com.talsano.mysticheroes.google.ui3.LabelActor;
import com.talsano.mysticheroes.google.ui3.SkinImage;
import com.talsano.mysticheroes.google.ui3.SkinManager;
import com.talsano.mysticheroes.google.ui3.SoundButton;
import com.talsano.mysticheroes.google.ui3.TextButtonWidget;
import com.talsano.mysticheroes.google.ui3.UiContainer;

import java.util.ArrayList;

public class RecommendShopPopup {
    private Stage stage;
    private UiContainer mainContainer;
    private FrameContainer popup;
    private UiContainer packageContainer;
    private UiContainer detailContainer;
    private int popupWidth = 600;
    private int popupHeight = 490;
    private int spareHeight = popupHeight + 40;
    private int spareWidth = popupWidth / 2 + 25;

    /**
     * Static, so it is shared by every instance; refreshProducts clears and rebuilds it on each
     * call.
     */
    private static ArrayList<CASH_SHOP_INFO.CashShopInfo> recommendedProducts = new ArrayList<>();
    /**
     * Stays null until refreshProducts finds a purchasable product; the constructor checks this
     * null to decide whether to build any UI.
     */
    CASH_SHOP_INFO.CashShopInfo selectedProduct;

    public RecommendShopPopup() {
        loadAtlases();
        refreshProducts();
        // With nothing to show, refreshProducts has already called close, so no stage or popup is
        // built and the instance does nothing further.
        if (selectedProduct == null)
            return;
        initStage();
        initPopup();
    }

    public void refreshProducts() {
        UserInfoFile userInfoFile = UserData.getUserInfoFile();
        recommendedProducts.clear();
        for (Recommend_Product.RecommendProduct recommendedProduct : StaticTables.recommendProduct.rows) {
            // pick the shop code matching the current store
            int shopCode;
            // serverIndex 1 uses shopCodeOne and 3 uses shopCodeApp; 2 and any other value fall
            // back to shopCodeGoogle.
            switch (GameConfig.serverIndex) {
                case 1:
                    shopCode = recommendedProduct.shopCodeOne;
                    break;
                case 2:
                    shopCode = recommendedProduct.shopCodeGoogle;
                    break;
                case 3:
                    shopCode = recommendedProduct.shopCodeApp;
                    break;
                default:
                    shopCode = recommendedProduct.shopCodeGoogle;
                    break;
            }

            CASH_SHOP_INFO.CashShopInfo cashShopInfo = StaticTables.cashShopInfo.get(shopCode);

            // Rows that ShopController reports as not purchasable are dropped, so the list keeps
            // the static table order minus the filtered rows.
            if (ShopController.isPurchasable(cashShopInfo))
                recommendedProducts.add(cashShopInfo);
        }

        // close runs here before initStage, while mainContainer is still null, so it only removes
        // the skin, unloads the atlas and destroys the stage by name.
        if (recommendedProducts.size() <= 0) {
            close();
            return;
        }

        // rotate through the recommended products each time the popup is shown
        if (userInfoFile.costInduceIndex > 0)
            userInfoFile.costInduceIndex = userInfoFile.costInduceIndex % recommendedProducts.size();

        // Worked example: with 3 products and a saved index of 7, the modulo gives 1, so the
        // second product is shown and 2 is saved. The next call shows index 2 and saves 3, which
        // wraps to 0 on the call after that. An index of 0 skips the modulo and selects the first
        // product directly.
        selectedProduct = recommendedProducts.get(userInfoFile.costInduceIndex);

        // The index is advanced and saved straight away, so the next popup shows the next product
        // even if the game is closed before then.
        userInfoFile.costInduceIndex++;

        UserData.saveUserInfoFile(userInfoFile);
    }

    /**
     * Registers three atlases as skins under the names that the images below look up. close
     * removes only "Atlas_Shop" again.
     */
    public void loadAtlases(){
        SkinManager skinManager = SkinManager.getInstance();
        skinManager.addSkinWithAtlas("Atlas_Shop", AssetLoadManager.getTextureAtlas("uiImgCanvers2/Atlas_Shop"));
        skinManager.addSkinWithAtlas("Atlas_Package_Item", AssetLoadManager.getTextureAtlas("uiImgItem/Atlas_Package_Item"));
        skinManager.addSkinWithAtlas("consumablesIcon", AssetLoadManager.getTextureAtlas("uiImgItem/consumablesIcon"));
    }

    /**
     * Can run before initStage (from refreshProducts) or more than once, hence the null check on
     * mainContainer.
     */
    public void close(){
        if (mainContainer != null){
            mainContainer.dispose();
            mainContainer.removeAll();
            // Nulling the field makes a repeated close skip the dispose block.
            mainContainer = null;
        }
        SkinManager.getInstance().removeSkin("Atlas_Shop");
        AssetLoadManager.unloadTextureAtlas("uiImgCanvers2/Atlas_Shop");
        StageManager.destroyStageNamed("MCostInduce");
    }

    public void initStage(){
        stage = new Stage(MainGame.getInstance().createViewport());
        // The name "MCostInduce" is what close destroys and what the buy handler checks with
        // isTopStage.
        StageManager.pushStage(stage, "MCostInduce");
        StageManager.addBackKeyListener(stage, new NamedAction(){
            @Override
            public void execute() {
                close();
            }
        });

        mainContainer = new UiContainer(stage, "mainContainer");
        mainContainer.setBounds(0, 0, MainGame.viewWidth, MainGame.viewHeight);

        // A full-screen dark image is added first, so the popup added later sits above it and the
        // scene behind is dimmed.
        SkinImage blackBack = new SkinImage("blackBG", mainContainer, "Atlas_Common", "blackBG", 0, 0, MainGame.viewWidth, MainGame.viewHeight);
        mainContainer.addActor(blackBack);
    }

    public void initPopup(){
        popup = new FrameContainer(mainContainer, "backContainer");
        // This call mainly sets the size; setPosition below moves the panel so its centre is the
        // centre of the view.
        popup.setBounds(popupWidth / 2, popupHeight / 2, popupWidth, popupHeight, Align.center);
        mainContainer.addActor(popup);
        popup.buildPanelStyle(popupWidth, popupHeight, 0);
        popup.setPosition(MainGame.viewWidth / 2, MainGame.viewHeight / 2, Align.center);

        popup.addHeaderAlt(TextStore.getMessageInfo(100047));
        popup.addSmallCloseButton(new ClickListener(){
            @Override
            public void clicked(InputEvent event, float x, float y) {
                close();
            }
        });

        TextButtonWidget buyBtn = new TextButtonWidget(TextStore.getWord(10021), "btnOK", popup, "Atlas_Common", "skinFont",
                "btn_BuyItem", "btn_BuyItem_click", "btn_BuyItem", "font_20_border",
                Color.WHITE, Color.WHITE, 0, 0, 248, 60, 0, -4, false, new ClickListener(){
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // The buy action runs only while this popup's stage is on top, so taps that reach
                // it while another stage is above are ignored.
                if (StageManager.isTopStage("MCostInduce")){
                    IndicatorManager2.instance.createContainer();
                    close();
                    // mod stays 0 for package items and ordinary products, and becomes 1 only for
                    // a flat-rate package item that is not a package item; openShop receives that
                    // value.
                    int mod = 0;
                    if (!selectedProduct.isPackageItem()) {
                        if(selectedProduct.isflatRatePackageItem())
                            mod = 1;
                    }
                    MainGame.getInstance().getItemShop().openShop(mod);
                    // The indicator is created before the popup closes and hidden once openShop
                    // has returned.
                    IndicatorManager2.instance.hide();
                }
            }
        });

        buyBtn.setPosition(popup.getWidth() / 2, 50, Align.center);
        buyBtn.setTopPadding(2);
        popup.addActor(buyBtn);

        packageContainer = new UiContainer(popup, "pakageContainer");
        // The panel is 550 by 335 (490 - 80 - 75), starting 80 above the popup bottom, which
        // leaves room for the buy button centred at y = 50.
        packageContainer.setBounds(25, 80, popupWidth - 50, popupHeight - 80 - 75);
        popup.addActor(packageContainer);

        detailContainer = new UiContainer(popup, "detailLayer");
        // Shares packageContainer's origin but is 290 high instead of 335. Its click listener,
        // attached in initDetailRows, opens the reward detail popup.
        detailContainer.setBounds(25, 80, popupWidth - 50, popupHeight - 200);
        popup.addActor(detailContainer);

        initDetailRows();
    }

    public void initDetailRows() {
        SkinImage rowA = new SkinImage("mainRow",packageContainer,"Atlas_Common","style1_row2", 0,0, packageContainer.getWidth(),packageContainer.getHeight());
        packageContainer.addActor(rowA);

        SkinImage headerBar = new SkinImage("mainRow",packageContainer,"Atlas_Common","stageFrameDecoTitle", packageContainer.getWidth() / 2, packageContainer.getHeight() - 25, Align.center);
        packageContainer.addActor(headerBar);

        // Both the product name (L1) and the description (L2) come from this text entry, keyed by
        // the product's shop code.
        TextData textData = TextStore.getCashShopInfo(selectedProduct.ShopCode);

        LabelActor packageName = new LabelActor(packageContainer, "font_20", Color.WHITE, packageContainer.getWidth() / 2, packageContainer.getHeight() - 23, Align.center);
        packageName.setTouchable(Touchable.disabled);
        packageContainer.addActor(packageName);
        packageName.setText(textData.L1);
        packageName.setTouchable(Touchable.disabled);

        SkinImage itemBG = new SkinImage("background", packageContainer, "Atlas_Shop", "style1_bg_component_item_property", packageContainer.getWidth() / 2,  175, Align.center);
        packageContainer.addActor(itemBG);

        // The icon region name is the shop code as text; for example, a code of 1234 looks up
        // region "1234" in Atlas_Shop.
        SkinImage itemImg = new SkinImage("consumablesIcon_main", packageContainer, "Atlas_Shop", selectedProduct.ShopCode+"", packageContainer.getWidth() / 2, 175, Align.center);
        packageContainer.addActor(itemImg);

        // Only when isEnableBuyOne is true is a label background with message 42007 drawn at the
        // left, overlapping the icon row.
        if(selectedProduct.isEnableBuyOne()){
            SkinImage imgBG = new SkinImage("consumablesIcon", packageContainer, "Atlas_Shop", "bg_label2", -3,157, Align.left);
            imgBG.setTouchable(Touchable.disabled);
            packageContainer.addActor(imgBG);
            LabelActor lblAmount = new LabelActor("subDescription", packageContainer, TextStore.getMessageInfo(42007), "skinFont", "font_18_border", Color.WHITE, 90,159, Align.left);
            lblAmount.setTouchable(Touchable.disabled);
            packageContainer.addActor(lblAmount);
        }

        SkinImage description_bg = new SkinImage("explanationBack", packageContainer, "Atlas_Common", "style1_bg_label_s1_v3", packageContainer.getWidth() / 2, 40, packageContainer.getWidth(), 60, Align.center);
        packageContainer.addActor(description_bg);

        LabelActor description = new LabelActor(packageContainer, "font_16", ColorUtil.rgb(87, 51, 48), 0, 0, Align.center);
        description.setTouchable(Touchable.disabled);
        // Centred over the 60-high background at the same height, with its width 20 less than the
        // panel (530), so the wrapped text keeps a margin on each side.
        description.setBounds(packageContainer.getWidth() / 2, 38, packageContainer.getWidth() - 20, 60, Align.center);
        description.getLabel().setWrap(true);
        packageContainer.addActor(description);
        description.setText(textData.L2);

        detailContainer.addEventListener(new ClickListener(){
            // The shop code is copied when the listener is created, so the detail popup always
            // opens for the product shown when the rows were built.
            int shopId=selectedProduct.ShopCode;
            @Override
            public void clicked(InputEvent event, float x, float y) {
                new RewardDetailPopup(shopId);
            }
        });

        // x is half the popup width minus half the icon width, measured in packageContainer
        // coordinates. Touch is disabled, so the icon only marks the panel as a place to tap for
        // details.
        SoundButton btnSearch = new SoundButton("detail", packageContainer, "Atlas_Common", "style1_search", "style1_search", "style1_search", popupWidth / 2 - itemImg.getWidth() / 2, 255, true, null);
        btnSearch.setTouchable(Touchable.disabled);
        btnSearch.SetAlign(Align.center);
        packageContainer.addActor(btnSearch);
    }
}
