/*
 * Holds one inventory query's result, with each owned purchase rewrapped as this package's
 * Purchase.
 */
package billing;

import gameservices.IabInventory;
import gameservices.SkuDetails;

import org.json.JSONException;

import java.util.ArrayList;
import java.util.List;

/**
 * The owned purchases and product details of one inventory query.
 */
public class Inventory {
    private final List<Purchase> purchases = new ArrayList<Purchase>();
    private final List<SkuDetails> skuDetails;

    public Inventory(IabInventory inventory) throws JSONException {
        // Each purchase is rebuilt from its type, JSON and signature; a JSONException aborts the
        // constructor and propagates.
        for (gameservices.Purchase p : inventory.getPurchases()) {
            purchases.add(new Purchase(p));
        }
        skuDetails = inventory.getSkuDetails();
    }

    public List<Purchase> getPurchases() {
        // Returns the internal list itself, so a caller's changes alter this inventory.
        return purchases;
    }

    public List<SkuDetails> getSkuDetails() {
        return skuDetails;
    }
}
