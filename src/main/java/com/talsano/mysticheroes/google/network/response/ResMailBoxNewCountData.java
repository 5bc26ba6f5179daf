/*
 * getData returns the mailCount of the first entry, so the reply must hold a non-null list with at
 * least one entry.
 */
package com.talsano.mysticheroes.google.network.response;

import com.talsano.mysticheroes.google.network.dto.MailBoxNewCountDataDto;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ResMailBoxNewCountData extends DtoResponse {
	
	@SerializedName("mailBoxDataCount")
	public ArrayList<MailBoxNewCountDataDto> mailBoxDataCount;
	
	public int getData(){
		return mailBoxDataCount.get(0).mailCount;
	}

}
