/*
 * Parses one product entry once, in the constructor, and keeps the raw JSON for toString. Text
 * that is not valid JSON throws JSONException, and any missing field is left empty, or 0 for the
 * micros price.
 */
package gameservices;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A product as the store describes it, parsed from one entry of the store's DETAILS_LIST.
 */
public class SkuDetails {
    String mItemType;
    String mSku;
    String mPrice;
    long mPriceMicros;
    String mPriceCurrency;
    String mTitle;
    String mJson;

    public SkuDetails(String itemType, String jsonSkuDetails) throws JSONException {
        mItemType = itemType;
        mJson = jsonSkuDetails;
        JSONObject o = new JSONObject(mJson);
        mSku = o.optString("productId");
        mPrice = o.optString("price");
        // Price in millionths of the currency unit, for example 990000 for 0.99 in the currency
        // given by price_currency_code.
        mPriceMicros = o.optLong("price_amount_micros");
        mPriceCurrency = o.optString("price_currency_code");
        mTitle = o.optString("title");
    }

    public String getSku() { return mSku; }
    public String getPrice() { return mPrice; }
    public long getPriceMicros() { return mPriceMicros; }
    public String getPriceCurrency() { return mPriceCurrency; }
    public String getTitle() { return mTitle; }

    @Override
    public String toString() {
        return "SkuDetails:" + mJson;
    }
}
