/*
 * Broadcast receiver that calls a PurchasesUpdatedListener for each broadcast it gets. It never
 * checks the intent's action, so only the filter it is registered with limits which broadcasts
 * reach the listener.
 */
package app.gameservices;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class PurchaseReceiver extends BroadcastReceiver {

    public final static String PURCHASES_UPDATED_ACTION =
            "com.android.vending.billing.PURCHASES_UPDATED";

    public static interface PurchasesUpdatedListener {
        public void onPurchasesUpdated();
    }

    private final PurchasesUpdatedListener listener;

    public PurchaseReceiver(PurchasesUpdatedListener listener) {
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // A null listener is accepted and makes broadcasts no-ops.
        if (listener != null) {
            listener.onPurchasesUpdated();
        }
    }
}
