/*
 * Declares what a shop screen calls back into: direct buys, starting a platform payment, and
 * handling its verified receipt.
 */
package com.talsano.mysticheroes.google.achievement2;

import com.talsano.mysticheroes.google.network.response.ResReceiptVerification;

public interface ShopPurchaseCallback {

	void buyItem(int itemCode);

	void startPurchase(int itemID, String fileName, String itemName);

	void onReceiptVerified(ResReceiptVerification data);

	void buyChar(int shopCode);

	void buyMoney(int shopCode);
}
