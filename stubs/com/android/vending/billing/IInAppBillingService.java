// Stand-in for Google Play's in-app billing service, com.android.vending.billing.IInAppBillingService
// (the AIDL interface of In-app Billing version 3, normally compiled from IInAppBillingService.aidl):
// only the members that the project's billing helper (gameservices.IabHelper) calls.
// There is no store here: Stub.asInterface gives a service that answers unpaid. It supports billing,
// knows no product, owns no purchase, answers a buy request with USER_CANCELED (nothing is paid) and
// a consume request with ITEM_NOT_OWNED.
package com.android.vending.billing;

import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;

import java.util.ArrayList;

public interface IInAppBillingService {

    int isBillingSupported(int apiVersion, String packageName, String type) throws RemoteException;

    Bundle getSkuDetails(int apiVersion, String packageName, String type, Bundle skusBundle) throws RemoteException;

    Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type, String developerPayload) throws RemoteException;

    Bundle getPurchases(int apiVersion, String packageName, String type, String continuationToken) throws RemoteException;

    int consumePurchase(int apiVersion, String packageName, String purchaseToken) throws RemoteException;

    abstract class Stub {
        static final int RESULT_OK = 0;
        static final int RESULT_USER_CANCELED = 1;
        static final int RESULT_ITEM_NOT_OWNED = 8;

        /** The unpaid store, whatever binder the service connection handed over. */
        public static IInAppBillingService asInterface(IBinder binder) {
            return new IInAppBillingService() {
                @Override
                public int isBillingSupported(int apiVersion, String packageName, String type) {
                    return RESULT_OK;
                }

                @Override
                public Bundle getSkuDetails(int apiVersion, String packageName, String type, Bundle skusBundle) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("RESPONSE_CODE", RESULT_OK);
                    bundle.putStringArrayList("DETAILS_LIST", new ArrayList<String>());
                    return bundle;
                }

                @Override
                public Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type, String developerPayload) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("RESPONSE_CODE", RESULT_USER_CANCELED);
                    return bundle;
                }

                @Override
                public Bundle getPurchases(int apiVersion, String packageName, String type, String continuationToken) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("RESPONSE_CODE", RESULT_OK);
                    bundle.putStringArrayList("INAPP_PURCHASE_ITEM_LIST", new ArrayList<String>());
                    bundle.putStringArrayList("INAPP_PURCHASE_DATA_LIST", new ArrayList<String>());
                    bundle.putStringArrayList("INAPP_DATA_SIGNATURE_LIST", new ArrayList<String>());
                    return bundle;
                }

                @Override
                public int consumePurchase(int apiVersion, String packageName, String purchaseToken) {
                    return RESULT_ITEM_NOT_OWNED;
                }
            };
        }
    }
}
