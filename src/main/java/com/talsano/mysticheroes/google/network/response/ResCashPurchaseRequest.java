/*
 * Carries a long PurchaseID; its setData override does nothing.
 */
package com.talsano.mysticheroes.google.network.response;

public class ResCashPurchaseRequest extends DtoResponse {

    public long PurchaseID;
    
    @Override
    public void setData () {

    }
}
