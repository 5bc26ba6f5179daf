// Stand-in for ONE store's (SK planet) in-app purchase SDK, com.skplanet.dodo.IapPlugin: only the
// members that this project calls. The SDK is not on Maven Central.
// There is no store here: every payment request is answered unpaid, with a response whose result code
// is not "0000" and which names no product.
package com.skplanet.dodo;

import android.content.Context;

import com.skplanet.dodo.helper.PaymentParams;
import com.skplanet.dodo.pdu.Response;

public class IapPlugin {
    public static final String RESULT_UNPAID = "9100";

    private final Context context;
    private final String mode;
    private int requestCount = 0;

    private IapPlugin(Context context, String mode) {
        this.context = context;
        this.mode = mode;
    }

    /** mode is "development" or "release". */
    public static IapPlugin getPlugin(Context context, String mode) {
        return new IapPlugin(context, mode);
    }

    /** Answers the callback at once, unpaid, and returns the request id. */
    public String sendPaymentRequest(AbsRequestCallback callback, PaymentParams params) {
        String reqId = "req-" + (++requestCount);
        callback.onResponse(new Response(new Response.Result(RESULT_UNPAID,
                "not paid: no store (" + params.getProductId() + ")", null, null, null)));
        return reqId;
    }

    public void exit() {
    }

    public static abstract class AbsRequestCallback {
        protected abstract void onResponse(Response response);

        public abstract void onError(String reqId, String errCode, String errMsg);
    }
}
