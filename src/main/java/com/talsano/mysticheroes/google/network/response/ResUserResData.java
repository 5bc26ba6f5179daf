/*
 * Holds a resource data response. setData prints resultData.dataOption, then prints each row of
 * dataSet as space-separated values on its own line, and stores nothing.
 */
package com.talsano.mysticheroes.google.network.response;

import com.talsano.mysticheroes.google.network.dto.UserResDataDto;
import com.google.gson.annotations.SerializedName;

public class ResUserResData extends DtoResponse {

	@SerializedName("resultData")
	public UserResDataDto resultData;

	@Override
	public void setData() {

		System.out.println("## resultData.dataOption=" + resultData.dataOption);

		long[][] dataSet = resultData.dataSet;
		for (int i = 0; i < dataSet.length; i++) {
			for (int j = 0; j < dataSet[0].length; j++) {
				System.out.print(dataSet[i][j] + " ");
			}
			System.out.println("");
		}
	}

}
