/*
 * Checks ShopController's purchase limits and reward lookups against the cash shop and parcel
 * tables shipped in the asset folder. loadTables reparses the tables before each test and resets
 * the user's buy-status list and flat-rate data. This is needed because tests write to these
 * statics: one overwrites a loaded row's PeriodMode, and bought() appends purchase records. File
 * paths are relative, so the tests must run from the directory that holds assets.
 */
package com.talsano.mysticheroes.google.achievement2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.aw.reward.Reward;
import com.google.gson.Gson;
import com.talsano.mysticheroes.google.data.UserData;
import com.talsano.mysticheroes.google.data.staticTable.CASH_SHOP_INFO;
import com.talsano.mysticheroes.google.data.staticTable.CONSUMED_ITEM_INFO;
import com.talsano.mysticheroes.google.data.staticTable.PACKAGE_ITEM_INFO;
import com.talsano.mysticheroes.google.data.staticTable.PARCEL_ITEM_INFO;
import com.talsano.mysticheroes.google.data.staticTable.StaticTables;
import com.talsano.mysticheroes.google.network.dto.shop.FlatRateDataDto;
import com.talsano.mysticheroes.google.network.dto.shop.ShopCodeBuyStatusDto;

import org.junit.Before;
import org.junit.Test;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

/** The purchase rules the shop tabs and the recommended products rest on, with the shipped cash shop tables. */
public class ShopControllerTest {

    /**
     * The path is resolved against the working directory, and a missing file makes the test fail
     * with an exception.
     */
    private static String data(String name) throws Exception {
        return new String(Files.readAllBytes(Paths.get("assets/Resource/data/" + name)), "UTF-8");
    }

    @Before
    public void loadTables() throws Exception {
        // Fresh tables undo changes from an earlier test, such as the PeriodMode written in
        // aHeldFlatRatePlanBlocksOnlyLimitedProducts.
        StaticTables.cashShopInfo = new Gson().fromJson(data("UT_V2_STATIC_CASH_SHOP_INFO_R2.json"), CASH_SHOP_INFO.class);
        StaticTables.parcelItemInfo = new Gson().fromJson(data("UT_V2_STATIC_PARCEL_ITEM_INFO.json"), PARCEL_ITEM_INFO.class);
        // An empty list and default flat-rate data mean the user starts with nothing bought and no
        // plan held.
        UserData.ShopCodeBuyStatusList = new ArrayList<ShopCodeBuyStatusDto>();
        UserData.FlatRateData = new FlatRateDataDto();
    }

    /**
     * Each call appends a separate record, so calling it twice for one code adds two entries
     * rather than merging them.
     */
    private void bought(int shopCode, int count) {
        ShopCodeBuyStatusDto status = new ShopCodeBuyStatusDto();
        status.ShopCode = shopCode;
        status.BuyCountInPeriod = count;
        UserData.ShopCodeBuyStatusList.add(status);
    }

    @Test
    public void aOncePerPeriodPackageIsSoldOutAfterOnePurchase() {
        CASH_SHOP_INFO.CashShopInfo starter = StaticTables.cashShopInfo.get(1003);
        // In the shipped table, 1003 is a row marked as buyable once.
        assertTrue(starter.isEnableBuyOne());
        assertTrue(ShopController.isPurchasable(starter));
        bought(1003, 1);
        // A single purchase in the period reaches the limit of one.
        assertFalse(ShopController.isPurchasable(starter));
        // other period modes are not counted
        bought(1001, 99);
        assertTrue(ShopController.isPurchasable(StaticTables.cashShopInfo.get(1001)));
    }

    @Test
    public void aHeldFlatRatePlanBlocksOnlyLimitedProducts() {
        CASH_SHOP_INFO.CashShopInfo limited = StaticTables.cashShopInfo.get(1004);
        // The mode is forced here so the check does not depend on the mode the table gives 1004,
        // and the next test's reload undoes it.
        limited.PeriodMode = ShopController.MODE_LIMITED;
        assertTrue(ShopController.isPurchasable(limited));
        UserData.FlatRateData.ShopCode = 1004;
        // Holding the plan whose ShopCode is this product blocks it, while product 1002 stays
        // purchasable.
        assertFalse(ShopController.isPurchasable(limited));
        assertTrue(ShopController.isPurchasable(StaticTables.cashShopInfo.get(1002)));
    }

    @Test
    public void parcelRewardsComeFromTheBoughtItemAndUnknownCodesGiveNull() {
        // For 1003, the test expects the goods entry at index 0 and the item slot at index 1, two
        // rewards in all.
        List<Reward> rewards = ShopController.getParcelRewards(1003);
        assertEquals(2, rewards.size());
        assertEquals(2, rewards.get(0).rewardType); // goods first: 1000 gold
        assertEquals(1000, rewards.get(0).count);
        assertEquals(151, rewards.get(1).code);    // then the item slot
        // A known code with no parcel gives an empty list, while an unknown code gives null, so
        // callers must tell these two cases apart.
        assertTrue(ShopController.getParcelRewards(1001).isEmpty());
        assertNull(ShopController.getParcelRewards(9999));
    }

    @Test
    public void everyDetailPopupListsRewardsWhoseItemsHaveTheirIcons() throws Exception {
        // These two tables are loaded only here, because only this test reads them.
        StaticTables.packageItemInfo = new Gson().fromJson(data("UT_V2_STATIC_PACKAGE_ITEM_INFO_R2.json"), PACKAGE_ITEM_INFO.class);
        StaticTables.consumedItemInfo = new Gson().fromJson(data("UT_V2_STATIC_CONSUMED_ITEM_INFO.json"), CONSUMED_ITEM_INFO.class);
        // An icon counts as present when some line of the atlas file equals the item code as text.
        List<String> packageIcons = Files.readAllLines(Paths.get("assets/Resource/uiImgItem/Atlas_Package_Item"));
        List<String> consumableIcons = Files.readAllLines(Paths.get("assets/Resource/uiImgItem/consumablesIcon"));
        for (CASH_SHOP_INFO.CashShopInfo row : StaticTables.cashShopInfo.rows) {
            if (row.ProductType == 0) // the crystal tab opens no detail
                continue;
            List<Reward> rewards = ShopController.getParcelRewards(row.ShopCode);
            // addAll is called on the list getParcelRewards returned, so for every row checked
            // here that list has to be non-null and modifiable.
            rewards.addAll(ShopController.getConnectionRewards(row.ShopCode));
            assertFalse("shop " + row.ShopCode, rewards.isEmpty());
            // RewardItemCell draws an item from Atlas_Package_Item when it is a package, else from consumablesIcon
            for (Reward r : rewards)
                if (r.rewardType == 3)
                    assertTrue("item " + r.code, StaticTables.packageItemInfo.get(r.code) != null ? packageIcons.contains("" + r.code)
                            : StaticTables.consumedItemInfo.get(r.code) != null && consumableIcons.contains("" + r.code));
        }
    }
}
