/*
 * Binds the store's billing service and loads owned purchases asynchronously, using the fields and
 * helpers inherited from IabHelper. startSetup installs a connection whose callback stores
 * mService, checks in-app billing support and sets mSetupDone only on success, then reports
 * through SetupListener. queryInventoryAsync reserves the async slot, queries on a new thread,
 * wraps the result in an Inventory and releases the slot. It then delivers the outcome through
 * mHandler to the InventoryListener.
 */
package billing;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;

import com.android.vending.billing.IInAppBillingService;

import org.json.JSONException;

import app.gameservices.IabException;
import app.gameservices.IabResult;
import gameservices.IabHelper;
import gameservices.IabInventory;

/**
 * The app's billing helper: binds the store's billing service and loads the owned purchases, on
 * top of IabHelper's purchase and consume operations.
 */
public class BillingHelper extends IabHelper {

    public interface SetupListener {
        void onSetupFinished(IabResult result);
    }

    public interface InventoryListener {
        void onInventoryLoaded(IabResult result, Inventory inventory);
    }

    /** Thrown when an inventory query is asked for while another billing operation runs. */
    public static class BillingException extends Exception {
        public BillingException(String message) {
            super(message);
        }
    }

    public BillingHelper(Context context, String base64PublicKey) {
        super(context, base64PublicKey);
    }

    /**
     * Binds the billing service; the listener hears once whether billing (version 3, in-app
     * items) is supported. Only then is the helper set up.
     */
    public void startSetup(final SetupListener listener) {
        // The callbacks run later, when the system connects or drops the service; a drop clears
        // mService but leaves mSetupDone as it was.
        mServiceConn = new ServiceConnection() {
            @Override
            public void onServiceDisconnected(ComponentName name) {
                mService = null;
            }

            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                mService = IInAppBillingService.Stub.asInterface(service);
                IabResult result;
                try {
                    int response = mService.isBillingSupported(API_VERSION, mContext.getPackageName(), ITEM_TYPE_INAPP);
                    // Any code other than OK becomes a failure result carrying the store's own
                    // code, and mSetupDone stays false.
                    if (response != BILLING_RESPONSE_RESULT_OK) {
                        result = new IabResult(response, "Error checking for billing v3 support.");
                    } else {
                        mSetupDone = true;
                        result = new IabResult(BILLING_RESPONSE_RESULT_OK, "Setup successful.");
                    }
                } catch (RemoteException e) {
                    // A failed remote call is reported with the helper's own code, not a store
                    // code.
                    result = new IabResult(IABHELPER_REMOTE_EXCEPTION, "RemoteException while setting up in-app billing.");
                }
                if (listener != null) listener.onSetupFinished(result);
            }
        };

        // The explicit package makes the intent resolve only to the store app's billing service.
        Intent serviceIntent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
        serviceIntent.setPackage("com.android.vending");
        // If binding is refused, the listener hears unavailable at once, on the caller's thread.
        if (!mContext.bindService(serviceIntent, mServiceConn, Context.BIND_AUTO_CREATE)) {
            if (listener != null) {
                listener.onSetupFinished(new IabResult(BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE,
                        "Billing service unavailable on device."));
            }
        }
    }

    /**
     * Loads the owned purchases on a worker thread; the listener gets them on the main thread.
     */
    public void queryInventoryAsync(final InventoryListener listener) throws BillingException {
        try {
            // Only one async operation may run; if another holds the slot, its exception becomes
            // BillingException and no thread is started.
            flagStartAsync("refresh inventory");
        } catch (IabAsyncInProgressException e) {
            throw new BillingException(e.getMessage());
        }
        new Thread(new Runnable() {
            public void run() {
                // Starts as success and is replaced on a caught failure, in which case inventory
                // stays null.
                IabResult result = new IabResult(BILLING_RESPONSE_RESULT_OK, "Inventory refresh successful.");
                Inventory inventory = null;
                try {
                    IabInventory inv = queryInventory(false, null, null);
                    inventory = new Inventory(inv);
                } catch (IabException ex) {
                    result = ex.getResult();
                } catch (JSONException ex) {
                    result = new IabResult(IABHELPER_BAD_RESPONSE, "Error parsing purchase data.");
                }
                // Released before posting, so the listener may start another operation straight
                // away.
                flagEndAsync();
                final IabResult finalResult = result;
                final Inventory finalInventory = inventory;
                // listener is called with no null check here, so callers must pass one.
                mHandler.post(new Runnable() {
                    public void run() {
                        listener.onInventoryLoaded(finalResult, finalInventory);
                    }
                });
            }
        }).start();
    }
}
