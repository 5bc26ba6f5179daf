/*
 * Sends in-game shop purchases to the server and shows the player what they received. openShop
 * builds a PropertyShop with this controller as its purchase callback and keeps it in
 * purchaseHandler. Purchases made in that shop come back to buyItem, buyChar and buyMoney, which
 * each enqueue one request behind a busy indicator and, on success, apply the response and reveal
 * the rewards on a CardRevealScreen. Platform payments go through startPurchase, which remembers
 * the shop code. onReceiptVerified then applies the receipt, reloads the buy counts, has
 * purchaseHandler refresh that code and reloads the flat-rate data. Static helpers build reward
 * lists from the cash-shop and parcel tables and decide whether a shop entry can still be bought.
 */
package com.talsano.mysticheroes.google.achievement2;

import com.aw.item.CoinShopItem;
import com.aw.item.InventoryManager;
import com.aw.reward.Reward;
import com.talsano.mysticheroes.google.MainGame;
import com.talsano.mysticheroes.google.arena.CardRevealScreen;
import com.talsano.mysticheroes.google.arena.CharacterDetailPopup;
import com.talsano.mysticheroes.google.arena.CoinShopPopup;
import com.talsano.mysticheroes.google.arena.StageCallback;
import com.talsano.mysticheroes.google.arena.WorldMapCanvas;
import com.talsano.mysticheroes.google.data.UserData;
import com.talsano.mysticheroes.google.data.staticTable.CASH_SHOP_INFO;
import com.talsano.mysticheroes.google.data.staticTable.PARCEL_ITEM_INFO;
import com.talsano.mysticheroes.google.data.staticTable.StaticTables;
import com.talsano.mysticheroes.google.data.text.TextStore;
import com.talsano.mysticheroes.google.network.NetworkQueue;
import com.talsano.mysticheroes.google.network.ResponseCallback;
import com.talsano.mysticheroes.google.network.dto.goods.GoodsDataDto;
import com.talsano.mysticheroes.google.network.request.shop.BuyCharRequest;
import com.talsano.mysticheroes.google.network.request.shop.BuyItemRequest;
import com.talsano.mysticheroes.google.network.request.shop.BuyMoneyRequest;
import com.talsano.mysticheroes.google.network.request.shop.FlatRateInfoRequest;
import com.talsano.mysticheroes.google.network.request.shop.ShopCodeBuyStatusRequest;
import com.talsano.mysticheroes.google.network.response.DtoResponse;
import com.talsano.mysticheroes.google.network.response.ResReceiptVerification;
import com.talsano.mysticheroes.google.network.response.shop.ResBuyChar;
import com.talsano.mysticheroes.google.network.response.shop.ResBuyItem;
import com.talsano.mysticheroes.google.network.response.shop.ResBuyMoney;
import com.talsano.mysticheroes.google.network.response.shop.ResGetFlatRateInfo;
import com.talsano.mysticheroes.google.network.response.shop.ResShopCodeBuyStatus;
import com.talsano.mysticheroes.google.resource.UserResources;
import com.talsano.mysticheroes.google.shop.PropertyShop;

import java.util.ArrayList;
import java.util.List;

public class ShopController implements ShopPurchaseCallback {

    /**
     * Tab types. openShop passes the value to PropertyShop.selectTab, and only TYPE_ITEM also sets
     * isItemTabOpen.
     */
    public static final int TYPE_ITEM = 0;
    public static final int TYPE_CHAR = 1;
    public static final int TYPE_MONEY = 2;
    public static final int TYPE_PARCEL = 3;
    public static final int TYPE_FLAT = 4;
    /**
     * Period modes compared against CashShopInfo.PeriodMode. isPurchasable treats 0 as
     * count-limited and checks MODE_LIMITED against an active flat rate.
     */
    public static final int MODE_NORMAL = 0;
    public static final int MODE_SALE = 1;
    public static final int MODE_LIMITED = 2;
    public static final int MODE_SPECIAL = 3;
    public static final int MODE_PERIOD = 4;
    /**
     * Static, so it reflects the tab of the most recently opened shop across all controller
     * instances.
     */
    public static boolean isItemTabOpen = false;
    public static boolean isShopOpen = false;
    /**
     * Set by openShop and used by forwardPanelEvent and refreshShopCodeStatus, so openShop must
     * have run before either of them.
     */
    private PropertyShop purchaseHandler;
    CoinShopItem coinShopItem = new CoinShopItem();
    /**
     * Shop code of the platform purchase in progress. It is -1 until startPurchase sets it, and it
     * is read after the receipt is verified to refresh that entry.
     */
    int pendingShopCode = -1;

    public ShopController() {
    }

    public void openShop(int type) {
        // Returns early when the current stage's root is already the property shop, so a second
        // shop is not stacked over it.
        if (StageManager.getCurrentStage().getRoot().getName().equals("MPropertyShop")) {
            return;
        }
        // The shop gets this controller as its ShopPurchaseCallback, so purchases made in it come
        // back to the buy methods here.
        PropertyShop shop = new PropertyShop(this);
        shop.selectTab(type);
        setPurchaseHandler(shop);
        if (type == ShopController.TYPE_ITEM) {
            isItemTabOpen = true;
        } else {
            isItemTabOpen = false;
        }
    }

    public CoinShopPopup createShopPanel() {
        return new CoinShopPopup(this);
    }

    /**
     * Requires openShop to have set purchaseHandler first.
     */
    public void forwardPanelEvent(StageCallback returnCallback) {
        purchaseHandler.setListener(returnCallback);
    }

    private void setPurchaseHandler(PropertyShop handler) {
        this.purchaseHandler = handler;
    }

    @Override
    public void buyItem(int itemCode) {
        // The indicator shown here is dismissed on both branches of the callback. On success that
        // happens only after all inventory updates and the bar refresh.
        IndicatorManager2.instance.show();
        BuyItemRequest request = new BuyItemRequest(itemCode);
        request.setOnNetworkResultListener(new ResponseCallback() {
            @Override
            public void onComplete(DtoResponse response) {
                // On failure nothing is applied locally, and the server's response is shown in a
                // dialog instead.
                if (NetworkQueue.isFailed(response)) {
                    IndicatorManager2.instance.dismiss();
                    PopupManager.instance.showResponseDialog(response, null, 0, 0);
                } else {
                    ResBuyItem res = (ResBuyItem) response;
                    // Added items go into the inventory before the reward list and reveal screen
                    // are built from the same lists.
                    InventoryManager.addItems(res.AddedItemList);

                    List<Reward> rewardList = InventoryManager.createRewards(res.AddedItemList,
                            res.ModifiedItemCountList);

                    final CardRevealScreen screen = new CardRevealScreen();
                    // Mode 1 is the value every reveal screen in this class uses.
                    screen.setMode(1);
                    screen.revealRewards(rewardList);
                    // The screen disposes itself on touch-up, so nothing outside this closure
                    // keeps a reference to it.
                    screen.setListener(new CardRevealScreen.CardRevealListener() {
                        @Override
                        public void touchUp() {
                            screen.dispose();
                        }
                    });

                    InventoryManager.updateGoodsPoint(res.GoodsPointData);
                    InventoryManager.updateItemCount(res.ModifiedItemCountList);
                    InventoryManager.addChars(res.AddedCharList);

                    res.setData();

                    MainGame.getInstance().refreshUserDataBars(false, false, true, true);
                    IndicatorManager2.instance.dismiss();
                }
            }
        });
        NetworkQueue.enqueue(request);
    }

    @Override
    public void buyChar(int shopCode) {
        IndicatorManager2.instance.show();
        BuyCharRequest request = new BuyCharRequest(shopCode);
        request.setOnNetworkResultListener(new ResponseCallback() {
            @Override
            public void onComplete(DtoResponse response) {
                if (NetworkQueue.isFailed(response)) {
                    IndicatorManager2.instance.dismiss();
                    PopupManager.instance.showResponseDialog(response, null, 0, 0);
                } else {
                    ResBuyChar res = (ResBuyChar) response;

                    // Only the first added character is shown in the detail popup. A null or empty
                    // list skips the popup but still applies res.setData().
                    if (res.AddedCharList != null && res.AddedCharList.size() > 0) {
                        CharacterDetailPopup popup = new CharacterDetailPopup(
                                res.AddedCharList.get(0).CharCode, res.AddedCharList.get(0).CharGradeLevel);
                        // The close listener does nothing, so closing the popup has no follow-up
                        // step.
                        popup.setListener(new CharacterDetailPopup.OnCloseListener() {
                            @Override
                            public void onClose() {
                            }
                        });
                    }

                    res.setData();

                    IndicatorManager2.instance.dismiss();
                }
            }
        });
        NetworkQueue.enqueue(request);
    }

    @Override
    public void buyMoney(int shopCode) {
        IndicatorManager2.instance.show();
        BuyMoneyRequest request = new BuyMoneyRequest(shopCode);
        request.setOnNetworkResultListener(new ResponseCallback() {
            @Override
            public void onComplete(DtoResponse response) {
                if (NetworkQueue.isFailed(response)) {
                    IndicatorManager2.instance.dismiss();
                    PopupManager.instance.showResponseDialog(response, null, 0, 0);
                } else {
                    ResBuyMoney res = (ResBuyMoney) response;
                    // rewardGoods measures the gain against the totals UserResources holds when it
                    // is called, which here is before res.setData().
                    ShopController.rewardGoods(res.GoodsData);
                    res.setData();
                    IndicatorManager2.instance.dismiss();
                }
            }
        });
        NetworkQueue.enqueue(request);
    }

    /**
     * Applies a verified receipt in this order: items and characters, then the reward reveal, then
     * goods and item counts, then a user-data refresh and a reload of the buy counts.
     */
    @Override
    public void onReceiptVerified(ResReceiptVerification data) {
        InventoryManager.addItems(data.AddedItemList);
        InventoryManager.addChars(data.AddedCharList);

        // rewardFromReceipt runs before updateGoods on the following lines, so its deltas compare
        // the receipt's totals with the goods held before this receipt is applied.
        rewardFromReceipt(data);

        InventoryManager.updateGoods(data.GoodsData);
        InventoryManager.updateItemCount(data.ModifiedItemCountList);

        MainGame.getInstance().refreshUserData();
        // Buy counts are reloaded after every verified receipt, so the per-period limits used by
        // isPurchasable take this purchase into account.
        refreshShopCodeStatus();
    }

    /**
     * Chains two requests: the buy-status list first, then the flat-rate data. A failure in either
     * shows the response dialog and stops the chain, so the flat-rate data is not fetched when the
     * first request fails.
     */
    private void refreshShopCodeStatus() {
        IndicatorManager2.instance.show();
        ShopCodeBuyStatusRequest request = new ShopCodeBuyStatusRequest();
        request.setOnNetworkResultListener(new ResponseCallback() {
            @Override
            public void onComplete(DtoResponse response) {
                if (NetworkQueue.isFailed(response)) {
                    IndicatorManager2.instance.dismiss();
                    PopupManager.instance.showResponseDialog(response, null, 0, 0);
                    return;
                }
                ResShopCodeBuyStatus res = (ResShopCodeBuyStatus) response;
                UserData.ShopCodeBuyStatusList = res.ShopCodeBuyStatusList;

                // Uses the code saved by startPurchase, which is still -1 if no purchase was
                // started.
                purchaseHandler.refreshAfterBuy(pendingShopCode);

                // Dismissing and then showing again keeps one show per dismiss while the indicator
                // stays up for the flat-rate request.
                IndicatorManager2.instance.dismiss();
                IndicatorManager2.instance.show();

                FlatRateInfoRequest flatRequest = new FlatRateInfoRequest();
                flatRequest.setOnNetworkResultListener(new ResponseCallback() {
                    @Override
                    public void onComplete(DtoResponse response) {
                        if (NetworkQueue.isFailed(response)) {
                            IndicatorManager2.instance.dismiss();
                            PopupManager.instance.showResponseDialog(response, null, 0, 0);
                            return;
                        }
                        ResGetFlatRateInfo flatRes = (ResGetFlatRateInfo) response;
                        UserData.FlatRateData = flatRes.FlatRateData;
                        // A positive ShopCode marks an active flat rate. The widget is created
                        // only when the world map instance exists.
                        if (UserData.FlatRateData.ShopCode > 0 && WorldMapCanvas.instance != null) {
                            WorldMapCanvas.instance.createFlatRateWidget();
                        }
                        IndicatorManager2.instance.dismiss();
                    }
                });
                NetworkQueue.enqueue(flatRequest);
            }
        });
        NetworkQueue.enqueue(request);
    }

    @Override
    public void startPurchase(int shopCode, String fileName, String itemName) {
        // Saved before the platform call so that refreshShopCodeStatus can later refresh this
        // entry.
        pendingShopCode = shopCode;
        MainGame.getInstance().getPlatform().purchase(this, shopCode, fileName, itemName);
    }

    /**
     * Builds rewards from the difference between the server's new totals and the local ones. With
     * server Gold 1500 and local Gold 1000, the gold gained is 500; food and crystal are worked
     * out the same way.
     */
    public static void rewardGoods(GoodsDataDto goodsDto) {
        List<Reward> rewardList = InventoryManager.createRewards(
                goodsDto.Food - UserResources.getFood(),
                goodsDto.Gold - UserResources.getGold(),
                goodsDto.Crystal - UserResources.getCrystal());

        final CardRevealScreen screen = new CardRevealScreen();
        screen.setMode(1);
        screen.revealRewards(rewardList);
        screen.setListener(new CardRevealScreen.CardRevealListener() {
            @Override
            public void touchUp() {
                screen.dispose();
            }
        });
    }

    public static void rewardFromReceipt(ResReceiptVerification data) {
        // Passes the added characters, the three goods deltas (taken as in rewardGoods), three
        // zeros and the item lists to createRewards.
        List<Reward> rewardList = InventoryManager.createRewards(
                data.AddedCharList,
                data.GoodsData.Food - UserResources.getFood(),
                data.GoodsData.Gold - UserResources.getGold(),
                data.GoodsData.Crystal - UserResources.getCrystal(),
                0, 0, 0,
                data.AddedItemList,
                data.ModifiedItemCountList);

        // Unlike rewardGoods, this opens no screen when the receipt yields no rewards.
        if (rewardList.size() > 0) {
            final CardRevealScreen screen = new CardRevealScreen();
            screen.setMode(1);
            screen.revealRewards(rewardList);
            screen.setListener(new CardRevealScreen.CardRevealListener() {
                @Override
                public void touchUp() {
                    screen.dispose();
                }
            });
        }
    }

    /**
     * Reveals the connection-reward parcel tied to a cash-shop entry, with a message from
     * TextStore. It returns silently when the shop code or its parcel is not in the static tables,
     * or when the parcel gives no rewards.
     */
    public static void showParcelReward(int shopCode) {
        CASH_SHOP_INFO.CashShopInfo shopInfo = StaticTables.cashShopInfo.get(shopCode);
        if (shopInfo == null) return;

        PARCEL_ITEM_INFO.ParcelItemInfo parcelInfo = StaticTables.parcelItemInfo.get(
                shopInfo.ConnectionRewardItemType, shopInfo.ConnectionRewardItemCode);
        if (parcelInfo == null) return;

        List<Reward> rewardList = parcelInfo.createRewards();
        if (rewardList.size() > 0) {
            final CardRevealScreen screen = new CardRevealScreen();
            screen.setMode(1);
            screen.revealRewards(rewardList);
            screen.showMessage(TextStore.getMessageInfo(42006));
            screen.setListener(new CardRevealScreen.CardRevealListener() {
                @Override
                public void touchUp() {
                    screen.dispose();
                }
            });
        }
    }

    /**
     * Returns null for an unknown shop code and an empty list when the bought item has no parcel
     * entry. It reads BuyItemType and BuyItemCode, while getConnectionRewards reads the
     * connection-reward fields.
     */
    public static List<Reward> getParcelRewards(int shopCode) {
        CASH_SHOP_INFO.CashShopInfo shopInfo = StaticTables.cashShopInfo.get(shopCode);
        if (shopInfo == null) return null;

        List<Reward> rewards = new ArrayList<Reward>();
        PARCEL_ITEM_INFO.ParcelItemInfo parcelInfo = StaticTables.parcelItemInfo.get(
                shopInfo.BuyItemType, shopInfo.BuyItemCode);
        if (parcelInfo == null) return rewards;

        rewards.addAll(parcelInfo.createRewards());
        return rewards;
    }

    /**
     * Has the same null and empty-list cases as getParcelRewards, but on a hit it returns the list
     * from createRewards itself instead of a new list.
     */
    public static List<Reward> getConnectionRewards(int shopCode) {
        CASH_SHOP_INFO.CashShopInfo shopInfo = StaticTables.cashShopInfo.get(shopCode);
        if (shopInfo == null) return null;

        List<Reward> rewards = new ArrayList<Reward>();
        PARCEL_ITEM_INFO.ParcelItemInfo parcelInfo = StaticTables.parcelItemInfo.get(
                shopInfo.ConnectionRewardItemType, shopInfo.ConnectionRewardItemCode);
        if (parcelInfo == null) return rewards;

        return parcelInfo.createRewards();
    }

    /**
     * A nonzero PeriodMode passes the count check. Mode 0 needs at least one purchase left:
     * MaxBuyCountInPeriod 3 with 2 bought leaves 1 and passes, while 3 bought leaves 0 and fails.
     * While a flat rate is active (ShopCode > 0), MODE_LIMITED entries always fail.
     */
    public static boolean isPurchasable(CASH_SHOP_INFO.CashShopInfo shopInfo) {
        boolean available = false;

        if (shopInfo.PeriodMode != 0) {
            available = true;
        } else {
            if (shopInfo.MaxBuyCountInPeriod - UserData.getShopCodeBuyStatus(shopInfo.ShopCode) >= 1) {
                available = true;
            }
        }

        if (UserData.FlatRateData.ShopCode > 0) {
            if (shopInfo.PeriodMode == MODE_LIMITED) {
                available = false;
            }
        }

        return available;
    }
}
