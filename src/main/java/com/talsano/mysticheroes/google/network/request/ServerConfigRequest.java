/*
 * Fetches the server configuration, sending the client's GameConfig.version and the caller's
 * device id.
 */
package com.talsano.mysticheroes.google.network.request;

import com.talsano.mysticheroes.google.GameConfig;
import com.talsano.mysticheroes.google.network.RequestCode;
import com.talsano.mysticheroes.google.network.response.DtoResponse;
import com.talsano.mysticheroes.google.network.response.ResGetServerConfig;

public class ServerConfigRequest extends BaseRequest implements DtoRequestable {

	public ServerConfigRequest(String deviceID) {
		super();
		// Both values are stored when the request is built, so the version sent is the one in
		// effect at construction.
		put("AppVersion",GameConfig.version);
		put("DeviceID",deviceID);
		request_do = RequestCode.GET_SERVER_CONFIG;
	}

	@Override
	public DtoResponse getDtoResponse() {
		return new ResGetServerConfig();
	}

}
