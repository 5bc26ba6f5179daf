/*
 * Extends the user record with a buff option and a two-dimensional long array, both bound by Gson
 * keys.
 */
package com.talsano.mysticheroes.google.network.dto;

import com.google.gson.annotations.SerializedName;

public class UserBuffDataDto extends UserDataDto{

	@SerializedName("buffOption")
	public int buffOption;
	
	@SerializedName("buffSet")
	public long[][] buffSet;

}
