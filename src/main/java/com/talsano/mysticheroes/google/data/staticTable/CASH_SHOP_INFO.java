/*
 * Holds cash shop product rows, with small predicates on each row that classify it from its
 * PeriodMode, BuyType, MaxBuyCountInPeriod and ProductType codes. Rows are found by a linear scan,
 * either by numeric ShopCode or by the ProductID string. Both lookups return the first match or
 * null.
 */
package com.talsano.mysticheroes.google.data.staticTable;

import java.util.ArrayList;
import java.util.List;

public class CASH_SHOP_INFO
{
    public class CashShopInfo
    {
        public int ShopCode;
        public int BuyType;
        public int BuyItemType;
        public int BuyItemCode;
        public int BuyItemCount;
        public int BuyCrystalCount;
        public int MaxBuyCountInPeriod;
        public int PeriodMode;
        public int ConsumedCash;
        public int ProductType;
        public String ProductID;
        public int IsOpened;
        public int MarketType;
        public int ConnectionRewardItemType;
        public int ConnectionRewardItemCode;
        public int ConnectionRewardItemCount;
        public String AdbrixCode;

        /**
         * Starts as the text "empty" rather than null until something assigns a price.
         */
        public String Price = "empty";

        /**
         * True only for PeriodMode 0 with a cap of exactly one purchase per period. PeriodMode 0
         * with a cap of 2 gives false.
         */
        public boolean isEnableBuyOne()
        {
            return PeriodMode == 0 && MaxBuyCountInPeriod == 1;
        }

        public boolean isPackageItem()
        {
            return ProductType==1;
        }

        /**
         * Needs both BuyType 1 and PeriodMode 2; either one alone gives false.
         */
        public boolean isflatRatePackageItem()
        {
            return (BuyType==1) && (PeriodMode==2);
        }

        /**
         * Depends only on PeriodMode being 1, whatever MaxBuyCountInPeriod holds.
         */
        public boolean isAlwaysBuyItem()
        {
            return PeriodMode==1;
        }
    }

    public List<CashShopInfo> rows = new ArrayList<CashShopInfo>();

    /**
     * Linear scan returning the first row with this ShopCode, or null when none matches.
     */
    public CashShopInfo get(int shopcode)
    {
        for (CashShopInfo info : rows)
        {
            if (info.ShopCode == shopcode)
            {
                return info;
            }
        }
        return null;
    }

    /**
     * Matching is exact and case-sensitive through String.equals. The first row with that ID wins;
     * otherwise the result is null.
     */
    public CashShopInfo getByProductID(String productID)
    {
        for (CashShopInfo info : rows)
        {
            if (info.ProductID.equals(productID))
            {
                return info;
            }
        }
        return null;
    }
}
