// Stand-in for ONE store's (SK planet) in-app purchase SDK, com.skplanet.dodo.pdu.Response: only the
// members that this project calls. The SDK is not on Maven Central.
package com.skplanet.dodo.pdu;

import java.util.ArrayList;
import java.util.List;

/** The answer to a payment request; result.code "0000" is a completed payment. */
public class Response {
    public final Result result;

    public Response(Result result) {
        this.result = result;
    }

    public static class Result {
        public final String code;
        public final String message;
        public final String txid;
        public final String receipt;
        public final List<Product> product;

        public Result(String code, String message, String txid, String receipt, List<Product> product) {
            this.code = code;
            this.message = message;
            this.txid = txid;
            this.receipt = receipt;
            this.product = product == null ? new ArrayList<Product>() : product;
        }

        @Override
        public String toString() {
            return "Result{code=" + code + ", message=" + message + ", txid=" + txid + ", product=" + product + "}";
        }
    }

    public static class Product {
        public final String id;

        public Product(String id) {
            this.id = id;
        }

        @Override
        public String toString() {
            return "Product{id=" + id + "}";
        }
    }

    @Override
    public String toString() {
        return "Response{result=" + result + "}";
    }
}
