/*
 * Drives the billing helper under Robolectric through four cases: setup followed by an inventory
 * with no purchases, a purchase flow the store answers with a failure, calls made before setup,
 * and consuming a purchase the store rejects. Each listener writes into the shared fields
 * setupResult, result, inventory and purchase. A test reads these after running the main looper,
 * since callbacks may be posted there. JUnit makes a new instance for each test, so these fields
 * start out null.
 */
package billing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.gameservices.IabResult;
import gameservices.IabHelper;

/** The billing helper against the stand-in store, which answers unpaid. */
@RunWith(RobolectricTestRunner.class)
public class BillingHelperTest {

    private BillingHelper helper;
    private IabResult setupResult;
    private IabResult result;
    private Inventory inventory;
    private gameservices.Purchase purchase;

    @Before
    public void setUp() {
        // Builds a new helper before each test, so no setup or claimed async slot carries over
        // from another test.
        helper = new BillingHelper(RuntimeEnvironment.getApplication(), "YOUR_BILLING_PUBLIC_KEY");
    }

    private void startSetup() {
        helper.startSetup(new BillingHelper.SetupListener() {
            @Override
            public void onSetupFinished(IabResult r) {
                setupResult = r;
            }
        });
        // Runs whatever setup posted to the main looper, so setupResult is filled before the
        // caller asserts on it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void waitForResult() throws InterruptedException {
        // Allows up to 200 rounds of 10 ms, about two seconds. Work done on another thread may
        // post its listener to the main looper, which only runs when idled here; if no result
        // arrives, assertNotNull fails the test.
        for (int i = 0; i < 200 && result == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull(result);
    }

    @Test
    public void setupBindsTheStoreAndLoadsAnInventoryWithNoPurchase() throws Exception {
        startSetup();
        assertTrue(setupResult.isSuccess());
        assertTrue(helper.isSetupDone());

        // Asynchronous, so the result is awaited with waitForResult rather than read at once.
        helper.queryInventoryAsync(new BillingHelper.InventoryListener() {
            @Override
            public void onInventoryLoaded(IabResult r, Inventory inv) {
                result = r;
                inventory = inv;
            }
        });
        waitForResult();
        assertTrue(result.isSuccess());
        assertTrue(inventory.getPurchases().isEmpty());
    }

    @Test
    public void purchaseFlowEndsUnpaidAndLeavesTheHelperFree() throws Exception {
        startSetup();
        // launchPurchaseFlow needs an Activity to start the buy intent from.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        IabHelper.OnIabPurchaseFinishedListener listener = new IabHelper.OnIabPurchaseFinishedListener() {
            @Override
            public void onIabPurchaseFinished(IabResult r, gameservices.Purchase p) {
                result = r;
                purchase = p;
            }
        };
        helper.launchPurchaseFlow(activity, "gem_100", 105, listener, "");
        // Read straight after the call, so the test expects the failure to reach the listener
        // before launchPurchaseFlow returns; the code 1 is the store's own, not one of the
        // helper's negative codes.
        assertTrue(result.isFailure());
        assertEquals(1, result.getResponse());
        assertNull(purchase);

        // the failed flow ended the operation, so another one may start
        result = null;
        // Had the slot stayed claimed, this call would throw rather than fill result, which was
        // cleared just above.
        helper.launchPurchaseFlow(activity, "gem_100", 105, listener, "");
        assertNotNull(result);
    }

    @Test
    public void withoutSetupNothingIsBoughtOrLoaded() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        helper.launchPurchaseFlow(activity, "gem_100", 105, new IabHelper.OnIabPurchaseFinishedListener() {
            @Override
            public void onIabPurchaseFinished(IabResult r, gameservices.Purchase p) {
                result = r;
            }
        }, "");
        // Without setup, the flow reports BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE at once, and
        // setup is still not done afterwards.
        assertEquals(IabHelper.BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE, result.getResponse());
        assertFalse(helper.isSetupDone());

        result = null;
        helper.queryInventoryAsync(new BillingHelper.InventoryListener() {
            @Override
            public void onInventoryLoaded(IabResult r, Inventory inv) {
                result = r;
                inventory = inv;
            }
        });
        // The failed query still calls its listener, with a null inventory.
        waitForResult();
        assertTrue(result.isFailure());
        assertNull(inventory);
    }

    @Test
    public void consumingAPurchaseTheStoreDoesNotOwnFails() throws Exception {
        startSetup();
        // Built directly from JSON with a purchaseToken key, which Purchase falls back to when
        // there is no token key, so the purchase carries token-1 to the store.
        gameservices.Purchase owned = new gameservices.Purchase(IabHelper.ITEM_TYPE_INAPP,
                "{\"productId\":\"gem_100\",\"purchaseToken\":\"token-1\"}", "signature");
        helper.consumeAsync(owned, new IabHelper.OnConsumeFinishedListener() {
            @Override
            public void onConsumeFinished(gameservices.Purchase p, IabResult r) {
                purchase = p;
                result = r;
            }
        });
        waitForResult();
        assertTrue(result.isFailure());
        // 8 is the store's code passed through unchanged, and the SKU shows that the listener got
        // back the purchase that was consumed.
        assertEquals(8, result.getResponse());
        assertEquals("gem_100", purchase.getSku());
    }
}
