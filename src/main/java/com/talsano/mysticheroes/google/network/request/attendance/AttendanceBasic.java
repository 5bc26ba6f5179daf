/*
 * Sets the basic attendance request code with no parameters. Unlike the other attendance requests
 * shown, it supplies a plain DtoResponse rather than a subclass.
 */
package com.talsano.mysticheroes.google.network.request.attendance;

import com.talsano.mysticheroes.google.network.RequestCode;
import com.talsano.mysticheroes.google.network.request.BaseRequest;
import com.talsano.mysticheroes.google.network.request.EntityProvider;
import com.talsano.mysticheroes.google.network.response.DtoResponse;

public class AttendanceBasic extends BaseRequest implements EntityProvider {
    public AttendanceBasic() {
        this.request_do = RequestCode.ATTENDANCE_BASIC;
    }
    @Override
    public DtoResponse getDtoResponse() {
        // Each call returns a new base DtoResponse instance.
        return new DtoResponse();
    }
}
