/*
 * Parses the store's purchase JSON once, in the constructor, into SKU, payload and token, and
 * keeps the raw text and the signature. Text that is not valid JSON throws JSONException, while a
 * missing field becomes the empty string.
 */
package gameservices;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * An owned item as the store reports it: the signed purchase data (JSON) and its signature.
 */
public class Purchase {
    String mItemType;
    String mSku;
    String mPurchaseToken;
    String mDeveloperPayload;
    String mOriginalJson;
    String mSignature;

    public Purchase(String itemType, String jsonPurchaseInfo, String signature) throws JSONException {
        mItemType = itemType;
        // Kept exactly as received, since the signature was made over this text.
        mOriginalJson = jsonPurchaseInfo;
        JSONObject o = new JSONObject(mOriginalJson);
        mSku = o.optString("productId");
        mDeveloperPayload = o.optString("developerPayload");
        // Reads token and falls back to purchaseToken; with neither it is the empty string, which
        // consume rejects as a missing token.
        mPurchaseToken = o.optString("token", o.optString("purchaseToken"));
        mSignature = signature;
    }

    public String getItemType() { return mItemType; }
    public String getSku() { return mSku; }
    public String getPurchaseToken() { return mPurchaseToken; }
    public String getDeveloperPayload() { return mDeveloperPayload; }
    public String getOriginalJson() { return mOriginalJson; }
    public String getSignature() { return mSignature; }

    @Override
    public String toString() {
        return "PurchaseInfo(type:" + mItemType + "):" + mOriginalJson;
    }
}
