/*
 * Builds the user data update request; setUserData fills a new payload with the user ID plus
 * column names and values, each passed as one string, and ResUpdateUserData receives the reply.
 */
package com.talsano.mysticheroes.google.network.request;

import com.talsano.mysticheroes.google.network.RequestCode;
import com.talsano.mysticheroes.google.network.response.DtoResponse;
import com.talsano.mysticheroes.google.network.response.ResUpdateUserData;

import java.util.HashMap;

public class UserDataUpdateRequest extends BaseRequest implements DtoRequestable {
	public UserDataUpdateRequest() {
		super();
		request_do = RequestCode.UPDATE_USER_DATA;
	}

	public void setUserData(String userID, String columnNames, String values) {
		// The two strings are sent exactly as given; nothing here checks that the columns and
		// values line up.
		jsonMap = new HashMap<String, Object>();
		jsonMap.put("userID", userID);
		jsonMap.put("columnNames", columnNames);
		jsonMap.put("values", values);
	}

	@Override
	public DtoResponse getDtoResponse() {
		return new ResUpdateUserData();
	}
}
