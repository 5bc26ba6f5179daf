/*
 * Builds a modal confirmation popup for shop purchases over a blurred full-screen backdrop, with
 * one layout for in-game goods and one for cash-shop products. Each show method registers the
 * shared atlas and font, builds the widget tree under a new mainContainer, and hooks the back key.
 * Its confirm button checks preconditions and then passes the purchase to the ShopPurchaseCallback
 * given at construction. Cancel, the back key and a completed confirm all end in close(), which
 * disposes the tree and unregisters the back-key listener. Only one popup tree is tracked at a
 * time, because each show call overwrites mainContainer and the label fields.
 */
package com.talsano.mysticheroes.google.shop;

import com.aw.item.CoinShopItem;
import com.aw.item.InventoryManager;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.talsano.mysticheroes.google.GameConfig;
import com.talsano.mysticheroes.google.MainGame;
import com.talsano.mysticheroes.google.achievement2.PopupManager;
import com.talsano.mysticheroes.google.achievement2.ShopController;
import com.talsano.mysticheroes.google.achievement2.ShopPurchaseCallback;
import com.talsano.mysticheroes.google.achievement2.StageManager;
import com.talsano.mysticheroes.google.assets.AssetLoadManager;
import com.talsano.mysticheroes.google.data.ChtDataManager;
import com.talsano.mysticheroes.google.data.staticTable.CASH_SHOP_INFO;
import com.talsano.mysticheroes.google.data.text.TextStore;
import com.talsano.mysticheroes.google.dialog.MessageDialog3;
import com.talsano.mysticheroes.google.input.NamedAction;
import com.talsano.mysticheroes.google.resource.TroopManager;
import com.talsano.mysticheroes.google.resource.UserResources;
import com.talsano.mysticheroes.google.arena.ItemUiFactory;
import com.talsano.mysticheroes.google.ui3.ColorUtil;
import com.talsano.mysticheroes.google.ui3.LabelActor;
import com.talsano.mysticheroes.google.ui3.SkinImage;
import com.talsano.mysticheroes.google.ui3.SkinManager;
import com.talsano.mysticheroes.google.ui3.TextButtonWidget;
import com.talsano.mysticheroes.google.ui3.UiContainer;
import com.talsano.mysticheroes.google.util.Logger;

public class PurchaseConfirmPopup
{
    /**
     * Root of the current popup tree. It is null after close(), which is how close() knows there
     * is nothing left to tear down.
     */
    public UiContainer mainContainer;
    LabelActor titleLabel;
    LabelActor messageLabel;
    /**
     * Stage the popup was last shown on, kept so close() can remove the back-key listener
     * registered there.
     */
    Stage stage;

    private CoinShopItem shopItem;
    private SkinImage priceIcon;
    private LabelActor priceLabel;

    /**
     * Receives the actual purchase requests. It is set once in the constructor and shared by both
     * show methods.
     */
    private ShopPurchaseCallback callback;

    public PurchaseConfirmPopup(ShopPurchaseCallback callback)
    {
        this.callback = callback;
    }

    /**
     * Shows the goods-purchase confirmation. The final parameters are captured by the confirm
     * handler, so it acts on their show-time values. itemName becomes the title and message the
     * centered text. price is both checked against the player's goods of goodsType and displayed.
     */
    public void showConfirm(Stage stage, final int itemType, final int productId, final int purchaseType, final int purchaseIndex, final int goodsType, String itemName, String message, final int cur_number, final int price)
    {
        this.stage = stage;

        // The atlas and the size-18 font are registered under the keys the widgets below look them
        // up by, so this must happen before any of them is built.
        SkinManager skin = SkinManager.getInstance();
        skin.addSkinWithAtlas("Atlas_Common", AssetLoadManager.getTextureAtlas("uiImgCommon/Atlas_Common.atlas"));
        skin.addResource("skinFont", "font_18", AssetLoadManager.getSizedFont(18, "GodoM"));

        mainContainer = new UiContainer(stage, "mainContainer");

        //----------------------------//
        // blur
        //----------------------------//
        SkinImage blur = new SkinImage("backgroundBlur", mainContainer, "Atlas_Common", "background_Blur", 0, 0, 1280, 730);
        mainContainer.addActor(blur);

        //----------------------------//
        // popup
        //----------------------------//
        UiContainer containerPopup = new UiContainer(mainContainer, "containerPopupMessage");
        // Centered on 640, 365, the middle of the 1280 by 730 area the blur image covers, so the
        // 600 by 290 panel sits in the screen center.
        containerPopup.setBounds(640, 365, 600, 290, Align.center);
        mainContainer.addActor(containerPopup);

        SkinImage backgroundImg = new SkinImage("backgroundBlur", containerPopup, "Atlas_Common", "style1_bg1_a0", 0, 0, 600, 260);
        containerPopup.addActor(backgroundImg);

        SkinImage borderBox = new SkinImage("backgroundBlur", containerPopup, "Atlas_Common", "style1_border", 0, 0, 600, 260);
        containerPopup.addActor(borderBox);

        SkinImage bg2 = new SkinImage("backgroundBlur", containerPopup, "Atlas_Common", "style1_bg2_a80", 25, 80, 550, 150);
        containerPopup.addActor(bg2);

        //----------------------------//
        // title
        //----------------------------//
        SkinImage title = new SkinImage("backgroundBlur", containerPopup, "Atlas_Common", "style1_bg_title2", 300, 280, 530, 45, Align.top);
        containerPopup.addActor(title);

        titleLabel = new LabelActor("channelLabel", containerPopup, "", "skinFont", "font_18", Color.WHITE, 300, 268, Align.top);
        containerPopup.addActor(titleLabel);

        //----------------------------//
        // message
        //----------------------------//
        SkinImage labelServerBg = new SkinImage("style1_bg_label4", containerPopup, "Atlas_Common", "bg_lvename", 300, 260 * 0.7f, 400, 60, Align.center);
        containerPopup.addActor(labelServerBg);

        // The text shares the center point 300, 182 (260 * 0.7) with its background plate.
        messageLabel = new LabelActor("channelLabel", containerPopup, "", "skinFont", "font_18", Color.ORANGE, 300, 260 * 0.7f, Align.center);
        containerPopup.addActor(messageLabel);
        messageLabel.setText(message);

        //----------------------------//
        // cancel button
        //----------------------------//
        TextButtonWidget noButton = new TextButtonWidget(TextStore.getWord(10017), "btnCancel", containerPopup, "Atlas_Common", "skinFont", "style1_button12_c3", "style1_button12_c3_click", "font_18_border", Color.WHITE, 60, 12, new ClickListener()
        {
            @Override
            public void clicked(InputEvent event, float x, float y)
            {
                close();
            }
        });
        // Both buttons sit at y 45, centered at 30% and 70% of the 600-wide panel, that is x 180
        // and x 420.
        noButton.setBounds(600 * 0.3f, 45, 138, 46, Align.center);
        containerPopup.addActor(noButton);

        //----------------------------//
        // confirm button
        //----------------------------//
        TextButtonWidget yesButton = new TextButtonWidget(TextStore.getWord(10021), "btnCancel", containerPopup, "Atlas_Common", "skinFont", "style1_button12_c5", "style1_button12_c5_click", "font_18_border", Color.WHITE, 224, 12, new ClickListener()
        {
            @Override
            public void clicked(InputEvent event, float x, float y)
            {
                // Without enough goods of goodsType, the goods-specific message is shown and the
                // popup stays open. Every path past this check closes it.
                if (!UserResources.hasEnoughGoods(goodsType, price))
                {
                    PopupManager.instance.showMessage(ItemUiFactory.getGoodsMessage(goodsType));
                }
                else
                {
                    // purchaseType picks the route. 3 buys an item and needs free inventory space
                    // for itemType, 4 buys a character and needs room in troop storage, and any
                    // other value goes to buyMoney. Each route passes purchaseIndex to the
                    // callback.
                    if (purchaseType == 3)
                    {
                        if (InventoryManager.IsEnableAddInventory(itemType))
                            callback.buyItem(purchaseIndex);
                        else
                            new MessageDialog3().show(ItemUiFactory.getItemTypeMessage(itemType));
                    }
                    else if (purchaseType == 4)
                    {
                        if (TroopManager.isTroopStorageFull())
                            new MessageDialog3().show(TextStore.getMessageInfo(100010));
                        else
                            callback.buyChar(purchaseIndex);
                    }
                    else
                    {
                        callback.buyMoney(purchaseIndex);
                    }

                    // Reached whether or not the item or character check passed, so a refused
                    // purchase still closes the confirmation after its message dialog opens.
                    close();
                }
            }
        });
        yesButton.setBounds(600 * 0.7f, 45, 138, 46, Align.center);
        containerPopup.addActor(yesButton);

        String regionName = ItemUiFactory.getGoodsIconRegion(goodsType);
        // Sits left of the price at 43% of the panel size, x 258 and y about 112, with its region
        // chosen by goodsType.
        priceIcon = new SkinImage("priceTypeImage", mainContainer, "Atlas_Common", regionName, 600 * 0.43f, 260 * 0.43f, Align.center);
        // Scaled to fit a 42 by 42 box.
        priceIcon.setScaleInto(56 - 14, 56 - 14);
        containerPopup.addActor(priceIcon);

        int fontSize = 22;
        // Left aligned at the panel's horizontal middle, x 300, so the number grows rightward,
        // away from the icon.
        priceLabel = new LabelActor("priceLabel", containerPopup, "", "skinFont", "font_" + fontSize, Color.WHITE, 600 * 0.5f, 260 * 0.435f, Align.left);
        containerPopup.addActor(priceLabel);

        titleLabel.setText(itemName);

        // price color by goods type
        switch (goodsType)
        {
            // Goods types 0 through 5 each get their own price color. Any other type keeps the
            // white given at construction.
            case 0:
                priceLabel.setLabelColorValue(ColorUtil.rgb(0, 255, 255));
                break;

            case 1:
                priceLabel.setLabelColorValue(ColorUtil.rgb(255, 255, 15));
                break;

            case 2:
                priceLabel.setLabelColorValue(ColorUtil.rgb(248, 154, 92));
                break;

            case 3:
                priceLabel.setLabelColorValue(Color.PINK);
                break;

            case 4:
                priceLabel.setLabelColorValue(Color.PURPLE);
                break;

            case 5:
                priceLabel.setLabelColorValue(Color.ORANGE);
                break;
        }
        // Uses the default locale's grouping separators, so 12500 shows as 12,500 in an English
        // locale.
        priceLabel.setText(String.format("%,d", price));

        // The back key closes the popup like Cancel does, and close() unregisters this listener
        // again.
        StageManager.addBackKeyListener(stage, new NamedAction(){
            @Override
            public void execute() {
                close();
            }
        });
    }

    /**
     * Shows the cash-shop confirmation for one product. No goods balance is checked here. The
     * confirm handler only checks inventory room for the product's BuyItemType, then starts the
     * store purchase with shopId, productId and the product's AdbrixCode.
     */
    public void showCashShopConfirm(Stage stage, final CASH_SHOP_INFO.CashShopInfo cashShopInfo, final int shopId, final String productId, String itemName, String message, final int price)
    {
        this.stage = stage;

        SkinManager skin = SkinManager.getInstance();
        skin.addSkinWithAtlas("Atlas_Common", AssetLoadManager.getTextureAtlas("uiImgCommon/Atlas_Common.atlas"));
        skin.addResource("skinFont", "font_18", AssetLoadManager.getSizedFont(18, "GodoM"));

        mainContainer = new UiContainer(stage, "mainContainer");

        //----------------------------//
        // blur
        //----------------------------//
        SkinImage blur = new SkinImage("backgroundBlur", mainContainer, "Atlas_Common", "background_Blur", 0, 0, 1280, 730);
        mainContainer.addActor(blur);

        //----------------------------//
        // popup
        //----------------------------//
        int popUpHeight = 328;
        UiContainer containerPopup = new UiContainer(mainContainer, "containerPopupMessage");
        // Placed by its lower-left corner. x 340 is 640 minus half of the 600 width, and y is 365
        // - 164 = 201, so the 328-high panel is centered on the 1280 by 730 area.
        containerPopup.setBounds(340, 365 - (popUpHeight / 2), 600, popUpHeight);
        mainContainer.addActor(containerPopup);

        SkinImage backgroundImg = new SkinImage("backgroundBlur", containerPopup, "Atlas_Common", "style1_bg1_a0", 0, 0, 600, 298);
        containerPopup.addActor(backgroundImg);

        SkinImage borderBox = new SkinImage("backgroundBlur", containerPopup, "Atlas_Common", "style1_border", 0, 0, 600, 298);
        containerPopup.addActor(borderBox);

        SkinImage bg2 = new SkinImage("backgroundBlur", containerPopup, "Atlas_Common", "style1_bg2_a80", 25, 80, 550, 178);
        containerPopup.addActor(bg2);

        //----------------------------//
        // title
        //----------------------------//
        SkinImage title = new SkinImage("backgroundBlur", containerPopup, "Atlas_Common", "style1_bg_title", 300, popUpHeight - 38, 550, 46, Align.center);
        containerPopup.addActor(title);

        // The title image and label both center on y 290 (328 - 38), near the top of the taller
        // panel.
        titleLabel = new LabelActor("channelLabel", containerPopup, "", "skinFont", "font_18", Color.WHITE, 300, popUpHeight - 38, Align.center);
        containerPopup.addActor(titleLabel);

        //----------------------------//
        // message
        //----------------------------//
        SkinImage labelServerBg = new SkinImage("style1_bg_label4", containerPopup, "Atlas_Common", "bg_lvename", 300, 199, 400, 115, Align.center);
        containerPopup.addActor(labelServerBg);

        messageLabel = new LabelActor("channelLabel", containerPopup, "", "skinFont", "font_18", Color.ORANGE, 300, 199, Align.center);
        containerPopup.addActor(messageLabel);
        messageLabel.setText(message);

        //----------------------------//
        // cancel button
        //----------------------------//
        TextButtonWidget noButton = new TextButtonWidget(TextStore.getWord(10017), "btnCancel", containerPopup, "Atlas_Common", "skinFont", "style1_button12_c3", "style1_button12_c3_click", "font_18_border", Color.WHITE, 60, 12, new ClickListener()
        {
            @Override
            public void clicked(InputEvent event, float x, float y)
            {
                close();
            }
        });
        noButton.setBounds(600 * 0.3f, 45, 138, 46, Align.center);
        containerPopup.addActor(noButton);

        //----------------------------//
        // confirm button
        //----------------------------//
        TextButtonWidget yesButton = new TextButtonWidget(TextStore.getWord(10018), "btnCancel", containerPopup, "Atlas_Common", "skinFont", "style1_button12_c5", "style1_button12_c5_click", "font_18_border", Color.WHITE, 224, 12, new ClickListener()
        {
            @Override
            public void clicked(InputEvent event, float x, float y)
            {
                if (InventoryManager.IsEnableAddInventory(cashShopInfo.BuyItemType))
                {
                    // If the item tab is open, its flag is cleared, memory is released and the
                    // shop flag is set, all before the purchase starts.
                    if (ShopController.isItemTabOpen)
                    {
                        ShopController.isItemTabOpen = false;
                        MainGame.releaseMemory();
                        ShopController.isShopOpen = true;
                    }

                    callback.startPurchase(shopId, productId, cashShopInfo.AdbrixCode);
                }
                else
                {
                    new MessageDialog3().show(ItemUiFactory.getItemTypeMessage(cashShopInfo.BuyItemType));
                }

                // Runs after either branch, so with a full inventory the dialog appears and the
                // confirmation is already gone.
                close();
            }
        });
        yesButton.setBounds(600 * 0.7f, 45, 138, 46, Align.center);
        containerPopup.addActor(yesButton);

        int fontSize = 18;
        // The price sits 84 below the message center, at y 115.
        priceLabel = new LabelActor("priceLabel", containerPopup, "", "skinFont", "font_" + fontSize, Color.WHITE, 300, 199 - 84, Align.center);
        containerPopup.addActor(priceLabel);

        titleLabel.setText(itemName);

        // On server index 1, the numeric price is formatted into message 42005. Other servers use
        // the product's own Price string instead, and if that is null the price label stays empty.
        if (GameConfig.serverIndex == 1)
        {
            String disPrice = String.format(TextStore.getMessageInfo(42005), (price + ""));
            priceLabel.setText(disPrice);
        }
        else
        {
            if (cashShopInfo.Price != null)
            {
                String disPrice = String.format(TextStore.getMessageInfo(42005), cashShopInfo.Price);
                priceLabel.setText(disPrice);
            }
        }

        StageManager.addBackKeyListener(stage, new NamedAction(){
            @Override
            public void execute() {
                close();
            }
        });
    }

    /**
     * Adds a label pair for one stat of the character dbIndex: the stat name at x and its value
     * right aligned at x + 90. The value's position in the character's UI stat array comes from
     * column 1 of slotRules row type. The float is cast to int, so 152.8 shows as 152.
     */
    private void addStatRow(UiContainer containerPopup, int dbIndex, int type, int x, int y)
    {
        int statIndex = com.talsano.mysticheroes.google.arena.popup.TroopManager.slotRules[type][1];

        float[] charData = ChtDataManager.getCharacterStatusForUI(dbIndex, false, ChtDataManager.getCharacterGrade(dbIndex));

        LabelActor infoLabel = new LabelActor("labelInfo" + type, containerPopup, TextStore.getStatusInfo(21000, type, false), "skinFont", "font_18_shadow", ColorUtil.rgb(240, 230, 200), x, y, Align.left);
        containerPopup.addActor(infoLabel);

        LabelActor statInfoLabel = new LabelActor("labelStatInfo" + type, containerPopup, String.valueOf((int) charData[statIndex]), "skinFont", "font_18_shadow", ColorUtil.rgb(227, 182, 129), x + 90, y, Align.right);
        containerPopup.addActor(statInfoLabel);
    }

    public void close()
    {
        Logger.debug("remove()  mainContainer="+mainContainer);
        // The null check makes repeat calls harmless. Cancel, confirm and the back key can all
        // call close(), yet the back-key listener is removed only once.
        if (mainContainer != null)
        {
            mainContainer.dispose();
            mainContainer = null;

            StageManager.removeBackKeyListener(stage);
        }
    }

    /**
     * Valid only after a show method has built titleLabel. It returns the item name shown as the
     * title.
     */
    public String getTitleText()
    {
        return titleLabel.getText();
    }
}
