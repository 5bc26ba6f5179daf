// Stand-in for ONE store's (SK planet) in-app purchase SDK, com.skplanet.dodo.helper.PaymentParams:
// only the members that this project calls. The SDK is not on Maven Central.
package com.skplanet.dodo.helper;

public class PaymentParams {
    private final String appId;
    private final String productId;

    private PaymentParams(Builder builder) {
        this.appId = builder.appId;
        this.productId = builder.productId;
    }

    public String getProductId() {
        return productId;
    }

    public static class Builder {
        private final String appId;
        private final String productId;

        public Builder(String appId, String productId) {
            this.appId = appId;
            this.productId = productId;
        }

        public PaymentParams build() {
            return new PaymentParams(this);
        }
    }
}
