/*
 * A request under the SAMPLE code whose body holds one integer under "sample". sendSample shows
 * the indicator, builds a second SampleRequest, attaches a callback that calls setData on the
 * reply, and hands it to NetworkQueue.
 */
package com.talsano.mysticheroes.google.network.request;

import com.badlogic.gdx.scenes.scene2d.Stage;
import com.talsano.mysticheroes.google.network.NetworkQueue;
import com.talsano.mysticheroes.google.network.RequestCode;
import com.talsano.mysticheroes.google.network.ResponseCallback;
import com.talsano.mysticheroes.google.network.response.A_SampleResponse;
import com.talsano.mysticheroes.google.network.response.DtoResponse;

public class SampleRequest extends BaseRequest implements DtoRequestable {
    Stage stage;

    /**
     * Uses the inherited put to add the value to the body, then sets the request code.
     */
    public SampleRequest(int val){
        put("sample", val);
        request_do = RequestCode.SAMPLE;
    }

    @Override
    public DtoResponse getDtoResponse() {
        return new A_SampleResponse();
    }

    /**
     * The request that is sent is a new SampleRequest carrying 0, not this instance. The callback
     * receives the A_SampleResponse produced by getDtoResponse and calls setData on it.
     */
    public void sendSample() {
        com.talsano.mysticheroes.google.achievement2.IndicatorManager2.instance.show();
        SampleRequest addpost = new SampleRequest(0);
        addpost.setOnNetworkResultListener(new ResponseCallback() {
            @Override
            public void onComplete(DtoResponse responseDto) {

                responseDto.setData();
            }

        });//setOnNetworkResultListener
        NetworkQueue.enqueue(addpost);
    }
}
