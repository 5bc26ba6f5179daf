/*
 * Holds the list of world boss open entries from the server, with no conversion or accessor
 * methods.
 */
package com.talsano.mysticheroes.google.network.response;

import com.talsano.mysticheroes.google.network.dto.WorldBossOpenDataDto;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ResWorldBossOpenData extends DtoResponse {

	@SerializedName("worldBossOpenData")
	public ArrayList<WorldBossOpenDataDto> worldBossOpenData;

}
