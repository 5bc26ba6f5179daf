/*
 * Builds a RequestCode.RECEIPT_VERIFICATION request from a purchase's transaction, product and
 * purchase IDs, its receipt data and a live flag, paired with a ResReceiptVerification. Only the
 * receipt data is URL-encoded; the other values go in as given.
 */
package com.talsano.mysticheroes.google.network.request.shop;

import com.talsano.mysticheroes.google.network.request.BaseRequest;
import com.talsano.mysticheroes.google.network.request.EntityProvider;
import com.talsano.mysticheroes.google.network.RequestCode;
import com.talsano.mysticheroes.google.network.response.DtoResponse;
import com.talsano.mysticheroes.google.network.response.ResReceiptVerification;
import com.talsano.mysticheroes.google.achievement2.PopupManager;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class ReceiptVerificationRequest extends BaseRequest implements EntityProvider {
    public ReceiptVerificationRequest(String a_szFromTransactionID, String a_szFromProductID, long a_nFromPurchaseID, String a_szFromReceiptData, int a_nFromIsLive) {
        put("TransactionID", a_szFromTransactionID);
        put("ProductID", a_szFromProductID);
        put("PurchaseID", a_nFromPurchaseID);

        // URLEncoder turns characters such as +, / and = into percent escapes, so "a+b" is stored
        // as "a%2Bb". A null receipt makes encode throw NullPointerException, which this catch
        // does not handle.
        try {
            put("ReceiptData", URLEncoder.encode(a_szFromReceiptData, "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            PopupManager.instance.showMessage("시스템 오류 78입니다.");
        }
        put("IsLive", a_nFromIsLive);

        this.request_do = RequestCode.RECEIPT_VERIFICATION;
    }

    @Override
    public DtoResponse getDtoResponse() {
        return new ResReceiptVerification();
    }
}
