/*
 * Holds the buff data response. test prints every row of resultData.buffSet to standard output and
 * then logs buffOption. A null resultData or buffSet makes test throw NullPointerException.
 */
package com.talsano.mysticheroes.google.network.response;

import com.talsano.mysticheroes.google.network.dto.UserBuffDataDto;
import com.talsano.mysticheroes.google.util.Logger;
import com.google.gson.annotations.SerializedName;

public class ResUserBuffData extends DtoResponse {

	@SerializedName("resultData")
	public UserBuffDataDto resultData;

	public void test() {
		long[][] buffSet = resultData.buffSet;
		for (int i = 0; i < buffSet.length; i++) {
			System.out.println("test  i=" + i + " v=" + java.util.Arrays.toString(buffSet[i]));
		}

		Logger.log(" # ResUserBuffData # setData(),  buffOption=" + resultData.buffOption);
	}

}
