/*
 * Wraps the store's billing service and handles purchases of the inapp type only.
 * launchPurchaseFlow and consumeAsync claim a single async slot through flagStartAsync and give it
 * back through flagEndAsync. A started purchase keeps the slot, together with the saved request
 * code, listener and item type, until handleActivityResult gets the matching result.
 * queryInventory is synchronous: it pages through owned purchases with queryPurchases, then
 * fetches product details in batches with querySkuDetails. Purchase data from the store goes
 * through verifyPurchase against mSignatureBase64 before it is reported as a success or added as
 * owned.
 */
package gameservices;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Base64;

import com.android.vending.billing.IInAppBillingService;

import org.json.JSONException;

import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;
import java.util.ArrayList;
import java.util.List;

import app.gameservices.IabException;
import app.gameservices.IabResult;

/**
 * Talks to the store's in-app billing service (version 3): owned purchases and product details,
 * the purchase flow and consumption. Purchase data is accepted only with a valid signature for the
 * app's public key. Only one asynchronous operation runs at a time; its listener is called on the
 * main thread.
 */
public class IabHelper {
    /**
     * Codes from the store are zero or positive, while the helper's own codes are negative from
     * -1001 down, so both kinds fit in one IabResult response without clashing.
     */
    public static final int BILLING_RESPONSE_RESULT_OK = 0;
    public static final int BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE = 3;
    public static final int IABHELPER_REMOTE_EXCEPTION = -1001;
    public static final int IABHELPER_BAD_RESPONSE = -1002;
    public static final int IABHELPER_VERIFICATION_FAILED = -1003;
    public static final int IABHELPER_SEND_INTENT_FAILED = -1004;
    public static final int IABHELPER_USER_CANCELLED = -1005;
    public static final int IABHELPER_UNKNOWN_PURCHASE_RESPONSE = -1006;
    public static final int IABHELPER_MISSING_TOKEN = -1007;
    public static final int IABHELPER_INVALID_CONSUMPTION = -1010;

    /**
     * The only item type this helper buys, queries and consumes; consume refuses a Purchase of any
     * other type.
     */
    public static final String ITEM_TYPE_INAPP = "inapp";

    /**
     * Billing API version, passed as the first argument of every service call.
     */
    protected static final int API_VERSION = 3;

    /**
     * Only the application context is kept, so the helper holds no reference to the calling
     * activity; it supplies the package name for each service call.
     */
    protected Context mContext;
    /**
     * The Base64 X.509 RSA public key that verifyPurchase checks signatures against; an empty key
     * makes every verification fail.
     */
    protected String mSignatureBase64;
    /**
     * Billing service stub; the public entry points reach it only after checking mSetupDone.
     */
    protected IInAppBillingService mService;
    protected ServiceConnection mServiceConn;
    /**
     * Until this is true, launchPurchaseFlow reports BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE
     * to its listener, while queryInventory and consume throw an IabException with that code.
     */
    protected boolean mSetupDone = false;
    /**
     * The single async slot. It is read and written only inside the synchronized flagStartAsync
     * and flagEndAsync, so the main thread and the consume worker see the same value;
     * mAsyncOperation names the holder in the error message.
     */
    protected boolean mAsyncInProgress = false;
    protected String mAsyncOperation = "";
    /**
     * Bound to the main looper whatever thread builds the helper, so listener calls posted by the
     * consume worker run on the main thread.
     */
    protected final Handler mHandler = new Handler(Looper.getMainLooper());

    /**
     * Saved by launchPurchaseFlow just before the buy intent starts and read by
     * handleActivityResult to match and report the result; they are not cleared afterwards, so
     * they describe the most recent flow.
     */
    int mRequestCode;
    String mPurchasingItemType;
    OnIabPurchaseFinishedListener mPurchaseListener;

    /**
     * The purchase argument is null on every failure except a signature that does not verify,
     * where the parsed purchase comes with IABHELPER_VERIFICATION_FAILED, so callers must check
     * the result and not just whether the purchase is set.
     */
    public interface OnIabPurchaseFinishedListener {
        void onIabPurchaseFinished(IabResult result, Purchase info);
    }

    /**
     * Called on the main thread with the same Purchase that was passed to consumeAsync.
     */
    public interface OnConsumeFinishedListener {
        void onConsumeFinished(Purchase purchase, IabResult result);
    }

    /** Thrown when an asynchronous operation is asked for while another one runs. */
    public static class IabAsyncInProgressException extends Exception {
        public IabAsyncInProgressException(String message) {
            super(message);
        }
    }

    /**
     * The key is stored as given and is decoded only when a signature is checked.
     */
    public IabHelper(Context ctx, String base64PublicKey) {
        mContext = ctx.getApplicationContext();
        mSignatureBase64 = base64PublicKey;
    }

    public boolean isSetupDone() {
        return mSetupDone;
    }

    /**
     * Asks the store for a buy intent and starts it; the outcome arrives through
     * handleActivityResult with requestCode. A failure before that goes to the listener at once.
     */
    public void launchPurchaseFlow(Activity act, String sku, int requestCode,
                                   OnIabPurchaseFinishedListener listener, String extraData)
            throws IabAsyncInProgressException {
        // Claims the async slot first, so a second flow throws IabAsyncInProgressException before
        // anything is sent. Every early return and catch below frees the slot, while a flow that
        // does start keeps it until handleActivityResult.
        flagStartAsync("launchPurchaseFlow");
        IabResult result;
        // Not being set up is reported to the listener as a failed result rather than thrown.
        if (!mSetupDone) {
            flagEndAsync();
            result = new IabResult(BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE, "IAB helper is not set up.");
            if (listener != null) listener.onIabPurchaseFinished(result, null);
            return;
        }
        try {
            // Synchronous call to the service on the caller's thread; extraData is sent with the
            // request.
            Bundle buyIntentBundle = mService.getBuyIntent(API_VERSION, mContext.getPackageName(), sku, ITEM_TYPE_INAPP, extraData);
            // A bundle without RESPONSE_CODE counts as OK, as getResponseCodeFromBundle decides.
            int response = getResponseCodeFromBundle(buyIntentBundle);
            if (response != BILLING_RESPONSE_RESULT_OK) {
                flagEndAsync();
                result = new IabResult(response, "Unable to buy item");
                if (listener != null) listener.onIabPurchaseFinished(result, null);
                return;
            }
            PendingIntent pendingIntent = buyIntentBundle.getParcelable("BUY_INTENT");
            // Stored before the intent starts, because the outcome comes back through
            // handleActivityResult only after this method has returned.
            mRequestCode = requestCode;
            mPurchaseListener = listener;
            mPurchasingItemType = ITEM_TYPE_INAPP;
            // Starts the store's purchase screen with an empty fill-in intent and zero flag masks
            // and values.
            act.startIntentSenderForResult(pendingIntent.getIntentSender(), requestCode, new Intent(), 0, 0, 0);
        } catch (IntentSender.SendIntentException e) {
            flagEndAsync();
            result = new IabResult(IABHELPER_SEND_INTENT_FAILED, "Failed to send intent.");
            if (listener != null) listener.onIabPurchaseFinished(result, null);
        } catch (RemoteException e) {
            flagEndAsync();
            result = new IabResult(IABHELPER_REMOTE_EXCEPTION, "Remote exception while starting purchase flow");
            if (listener != null) listener.onIabPurchaseFinished(result, null);
        }
    }

    /**
     * Takes the result of the purchase flow. Returns false when requestCode is not the one the
     * flow was started with. A purchase whose signature does not verify is reported as a failure.
     */
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        // A result for another request code is left alone and the slot stays claimed. For example,
        // a flow started with 105 that gets a result for 106 returns false.
        if (requestCode != mRequestCode) return false;
        // Frees the slot before any listener runs, so every outcome below sees the helper free,
        // including a listener that starts a new flow.
        flagEndAsync();
        IabResult result;
        if (data == null) {
            result = new IabResult(IABHELPER_BAD_RESPONSE, "Null data in IAB result");
            if (mPurchaseListener != null) mPurchaseListener.onIabPurchaseFinished(result, null);
            return true;
        }
        // The store code, purchase JSON and signature all come from the result intent's extras.
        int responseCode = getResponseCodeFromBundle(data.getExtras());
        String purchaseData = data.getStringExtra("INAPP_PURCHASE_DATA");
        String dataSignature = data.getStringExtra("INAPP_DATA_SIGNATURE");
        // Only an OK activity result with an OK store code can carry a purchase, and then both the
        // purchase data and the signature must be present.
        if (resultCode == Activity.RESULT_OK && responseCode == BILLING_RESPONSE_RESULT_OK) {
            if (purchaseData == null || dataSignature == null) {
                result = new IabResult(IABHELPER_BAD_RESPONSE, "IAB returned null purchaseData or dataSignature");
                if (mPurchaseListener != null) mPurchaseListener.onIabPurchaseFinished(result, null);
                return true;
            }
            Purchase purchase;
            try {
                // Parsed before verification so the failure message can name the SKU; JSON that
                // does not parse fails as IABHELPER_BAD_RESPONSE without a signature check.
                purchase = new Purchase(mPurchasingItemType, purchaseData, dataSignature);
            } catch (JSONException e) {
                result = new IabResult(IABHELPER_BAD_RESPONSE, "Failed to parse purchase data.");
                if (mPurchaseListener != null) mPurchaseListener.onIabPurchaseFinished(result, null);
                return true;
            }
            // The signature is checked over the raw purchaseData string, not over the parsed
            // object.
            if (!verifyPurchase(mSignatureBase64, purchaseData, dataSignature)) {
                result = new IabResult(IABHELPER_VERIFICATION_FAILED, "Signature verification failed for sku " + purchase.getSku());
                if (mPurchaseListener != null) mPurchaseListener.onIabPurchaseFinished(result, purchase);
                return true;
            }
            if (mPurchaseListener != null) {
                mPurchaseListener.onIabPurchaseFinished(new IabResult(BILLING_RESPONSE_RESULT_OK, "Success"), purchase);
            }
        } else if (resultCode == Activity.RESULT_OK) {
            result = new IabResult(responseCode, "Problem purchasing item.");
            if (mPurchaseListener != null) mPurchaseListener.onIabPurchaseFinished(result, null);
        } else if (resultCode == Activity.RESULT_CANCELED) {
            result = new IabResult(IABHELPER_USER_CANCELLED, "User canceled.");
            if (mPurchaseListener != null) mPurchaseListener.onIabPurchaseFinished(result, null);
        } else {
            result = new IabResult(IABHELPER_UNKNOWN_PURCHASE_RESPONSE, "Unknown purchase response.");
            if (mPurchaseListener != null) mPurchaseListener.onIabPurchaseFinished(result, null);
        }
        // True means this helper owned the request code, whatever the outcome.
        return true;
    }

    /**
     * Owned purchases (with a valid signature) and, when querySkuDetails is set, the details of
     * the owned SKUs and of moreItemSkus. Blocks while the store answers.
     */
    public IabInventory queryInventory(boolean querySkuDetails, List<String> moreItemSkus,
                                       List<String> moreSubsSkus) throws IabException {
        // Synchronous, so failures are thrown rather than reported. It leaves the async slot
        // untouched, so it can run while a purchase flow or a consume is pending.
        if (!mSetupDone) {
            throw new IabException(BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE, "IAB helper is not set up.");
        }
        try {
            IabInventory inv = new IabInventory();
            // Owned purchases come first because querySkuDetails builds its SKU list from them.
            int r = queryPurchases(inv, ITEM_TYPE_INAPP);
            if (r != BILLING_RESPONSE_RESULT_OK) {
                throw new IabException(r, "Error refreshing inventory (querying owned items).");
            }
            // Without querySkuDetails, moreItemSkus is ignored and the inventory holds purchases
            // only.
            if (querySkuDetails) {
                r = querySkuDetails(ITEM_TYPE_INAPP, inv, moreItemSkus);
                if (r != BILLING_RESPONSE_RESULT_OK) {
                    throw new IabException(r, "Error refreshing inventory (querying prices of items).");
                }
            }
            return inv;
        } catch (RemoteException e) {
            throw new IabException(IABHELPER_REMOTE_EXCEPTION, "Remote exception while refreshing inventory.", e);
        } catch (JSONException e) {
            throw new IabException(IABHELPER_BAD_RESPONSE, "Error parsing JSON response while refreshing inventory.", e);
        }
    }

    /**
     * Consumes an owned purchase on a worker thread; the listener gets the result on the main
     * thread.
     */
    public void consumeAsync(final Purchase purchase, final OnConsumeFinishedListener listener)
            throws IabAsyncInProgressException {
        // The worker below frees the slot once consume returns or throws IabException.
        flagStartAsync("consume");
        new Thread(new Runnable() {
            public void run() {
                IabResult result;
                try {
                    // consume calls the service synchronously, so it runs here and not on the
                    // caller's thread.
                    consume(purchase);
                    result = new IabResult(BILLING_RESPONSE_RESULT_OK, "Successful consume of sku " + purchase.getSku());
                } catch (IabException ex) {
                    result = ex.getResult();
                }
                // Freed before the listener is posted, so the listener can start another async
                // operation.
                flagEndAsync();
                final IabResult finalResult = result;
                if (listener != null) {
                    // Posted to the main looper; with no listener, the result is dropped after the
                    // slot is freed.
                    mHandler.post(new Runnable() {
                        public void run() {
                            listener.onConsumeFinished(purchase, finalResult);
                        }
                    });
                }
            }
        }).start();
    }

    void consume(Purchase itemInfo) throws IabException {
        // Checks run in order (set up, item type, then token), and each fails with its own code
        // before the service is called.
        if (!mSetupDone) {
            throw new IabException(BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE, "IAB helper is not set up.");
        }
        if (!ITEM_TYPE_INAPP.equals(itemInfo.getItemType())) {
            throw new IabException(IABHELPER_INVALID_CONSUMPTION, "Items of type '" + itemInfo.getItemType() + "' can't be consumed.");
        }
        try {
            String token = itemInfo.getPurchaseToken();
            // Purchase stores an absent token as the empty string, so the empty check is what
            // catches a missing one.
            if (token == null || token.equals("")) {
                throw new IabException(IABHELPER_MISSING_TOKEN, "PurchaseInfo is missing token for sku: " + itemInfo.getSku());
            }
            // The store answers with a plain response code, and anything but OK becomes an
            // IabException carrying that code.
            int response = mService.consumePurchase(API_VERSION, mContext.getPackageName(), token);
            if (response != BILLING_RESPONSE_RESULT_OK) {
                throw new IabException(response, "Error consuming sku " + itemInfo.getSku());
            }
        } catch (RemoteException e) {
            throw new IabException(IABHELPER_REMOTE_EXCEPTION, "Remote exception while consuming. PurchaseInfo: " + itemInfo, e);
        }
    }

    /**
     * Pages through owned items: the first request sends a null continuation token, and the loop
     * repeats while the store returns a non-empty one. The first non-OK store code ends the query
     * with that code, and missing lists end it with IABHELPER_BAD_RESPONSE; purchases added from
     * earlier pages stay in inv.
     */
    int queryPurchases(IabInventory inv, String itemType) throws JSONException, RemoteException {
        String continueToken = null;
        do {
            Bundle ownedItems = mService.getPurchases(API_VERSION, mContext.getPackageName(), itemType, continueToken);
            int response = getResponseCodeFromBundle(ownedItems);
            if (response != BILLING_RESPONSE_RESULT_OK) return response;
            ArrayList<String> purchaseDataList = ownedItems.getStringArrayList("INAPP_PURCHASE_DATA_LIST");
            ArrayList<String> signatureList = ownedItems.getStringArrayList("INAPP_DATA_SIGNATURE_LIST");
            if (purchaseDataList == null || signatureList == null) return IABHELPER_BAD_RESPONSE;
            for (int i = 0; i < purchaseDataList.size(); ++i) {
                String purchaseData = purchaseDataList.get(i);
                // The data and signature lists are paired by index.
                String signature = signatureList.get(i);
                // A purchase whose signature does not verify is left out of the inventory.
                if (verifyPurchase(mSignatureBase64, purchaseData, signature)) {
                    // Keyed by SKU, so a later purchase of the same SKU replaces an earlier one.
                    inv.addPurchase(new Purchase(itemType, purchaseData, signature));
                }
            }
            continueToken = ownedItems.getString("INAPP_CONTINUATION_TOKEN");
        } while (!TextUtils.isEmpty(continueToken));
        return BILLING_RESPONSE_RESULT_OK;
    }

    int querySkuDetails(String itemType, IabInventory inv, List<String> moreSkus) throws RemoteException, JSONException {
        // Owned SKUs come first, then each extra SKU not yet listed, in the order given. An empty
        // list sends no request and returns OK.
        ArrayList<String> skuList = new ArrayList<String>(inv.getAllOwnedSkus());
        if (moreSkus != null) {
            for (String sku : moreSkus) {
                if (!skuList.contains(sku)) skuList.add(sku);
            }
        }
        // The store takes at most 20 SKUs in one request.
        for (int from = 0; from < skuList.size(); from += 20) {
            Bundle querySkus = new Bundle();
            // Example: 45 SKUs go out as three requests, covering indexes 0 to 19, 20 to 39 and 40
            // to 44. The sublist is copied because the bundle takes an ArrayList.
            querySkus.putStringArrayList("ITEM_ID_LIST", new ArrayList<String>(skuList.subList(from, Math.min(from + 20, skuList.size()))));
            Bundle skuDetails = mService.getSkuDetails(API_VERSION, mContext.getPackageName(), itemType, querySkus);
            // A reply without DETAILS_LIST ends the query. It returns the reply's store code, or
            // IABHELPER_BAD_RESPONSE when that code says OK; details from earlier batches stay in
            // inv.
            if (!skuDetails.containsKey("DETAILS_LIST")) {
                int response = getResponseCodeFromBundle(skuDetails);
                return response != BILLING_RESPONSE_RESULT_OK ? response : IABHELPER_BAD_RESPONSE;
            }
            for (String thisResponse : skuDetails.getStringArrayList("DETAILS_LIST")) {
                inv.addSkuDetails(new SkuDetails(itemType, thisResponse));
            }
        }
        return BILLING_RESPONSE_RESULT_OK;
    }

    /**
     * A null bundle or a missing RESPONSE_CODE reads as OK. An Integer or a Long is returned as an
     * int (a Long 7 gives 7), and any other type gives IABHELPER_BAD_RESPONSE.
     */
    protected int getResponseCodeFromBundle(Bundle b) {
        Object o = b == null ? null : b.get("RESPONSE_CODE");
        if (o == null) return BILLING_RESPONSE_RESULT_OK;
        if (o instanceof Integer) return ((Integer) o).intValue();
        if (o instanceof Long) return (int) ((Long) o).longValue();
        return IABHELPER_BAD_RESPONSE;
    }

    /**
     * Synchronized with flagEndAsync, so two callers cannot both see the slot free, and a release
     * made on the consume worker thread is seen here.
     */
    protected synchronized void flagStartAsync(String operation) throws IabAsyncInProgressException {
        if (mAsyncInProgress) {
            throw new IabAsyncInProgressException("Can't start async operation (" + operation
                    + ") because another async operation (" + mAsyncOperation + ") is in progress.");
        }
        mAsyncOperation = operation;
        mAsyncInProgress = true;
    }

    /**
     * Called when no operation holds the slot, it only resets both fields again.
     */
    protected synchronized void flagEndAsync() {
        mAsyncOperation = "";
        mAsyncInProgress = false;
    }

    /**
     * True only when signature is a valid SHA1withRSA signature of signedData for the
     * base64-encoded X.509 public key. A key that does not decode verifies nothing.
     */
    static boolean verifyPurchase(String base64PublicKey, String signedData, String signature) {
        // Null or empty data, key or signature fails at once, without touching the crypto classes.
        if (TextUtils.isEmpty(signedData) || TextUtils.isEmpty(base64PublicKey) || TextUtils.isEmpty(signature)) {
            return false;
        }
        try {
            // The key is decoded and built on every call. A key or signature that is not valid
            // Base64, or a key that is not a valid X.509 RSA key, throws, and the catch turns that
            // into false.
            PublicKey key = KeyFactory.getInstance("RSA").generatePublic(
                    new X509EncodedKeySpec(Base64.decode(base64PublicKey, Base64.DEFAULT)));
            Signature sig = Signature.getInstance("SHA1withRSA");
            sig.initVerify(key);
            // The signature covers the UTF-8 bytes of the JSON text as received, so the string
            // must not be reparsed or reformatted before this check.
            sig.update(signedData.getBytes("UTF-8"));
            return sig.verify(Base64.decode(signature, Base64.DEFAULT));
        } catch (Exception e) {
            return false;
        }
    }
}
