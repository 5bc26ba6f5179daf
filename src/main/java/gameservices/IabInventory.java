/*
 * Fills up while IabHelper.queryInventory runs. addPurchase and addSkuDetails key entries by SKU
 * in a LinkedHashMap, so a repeated SKU replaces the earlier value but keeps its first position.
 * The public getters return new lists that callers can change without touching the maps.
 */
package gameservices;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * What a query of the store found: product details by SKU and owned purchases by SKU.
 */
public class IabInventory {
    Map<String, SkuDetails> mSkuMap = new LinkedHashMap<String, SkuDetails>();
    Map<String, Purchase> mPurchaseMap = new LinkedHashMap<String, Purchase>();

    public List<SkuDetails> getSkuDetails() {
        return new ArrayList<SkuDetails>(mSkuMap.values());
    }

    public List<Purchase> getPurchases() {
        return new ArrayList<Purchase>(mPurchaseMap.values());
    }

    /**
     * Lets querySkuDetails request details for every owned SKU.
     */
    List<String> getAllOwnedSkus() {
        return new ArrayList<String>(mPurchaseMap.keySet());
    }

    void addSkuDetails(SkuDetails d) {
        mSkuMap.put(d.getSku(), d);
    }

    void addPurchase(Purchase p) {
        mPurchaseMap.put(p.getSku(), p);
    }
}
