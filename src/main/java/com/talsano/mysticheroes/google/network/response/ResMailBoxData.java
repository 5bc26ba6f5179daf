/*
 * getData prepares the mail list for display by changing its DTOs in place. It fills
 * expirationDateLong from each expiration date string and turns every %& marker in the contents
 * into a newline.
 */
package com.talsano.mysticheroes.google.network.response;

import com.talsano.mysticheroes.google.network.dto.MailBoxDataDto;
import com.talsano.mysticheroes.google.util.TimeUtils2;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ResMailBoxData extends DtoResponse {
	@SerializedName("mailBoxDataList")
	public ArrayList<MailBoxDataDto> mailBoxDataList;

	public ResMailBoxData() {

	}

	/**
	 * Returns null when the reply carried no list; every mail's contents must be non-null. Calling
	 * it again reparses the dates, while the text is already free of %& markers.
	 */
	public ArrayList<MailBoxDataDto> getData(){

		if (mailBoxDataList == null) return null;

		for ( int i = 0 ; i < mailBoxDataList.size() ; i++ ) {
			MailBoxDataDto dto = mailBoxDataList.get(i);
			dto.expirationDateLong = TimeUtils2.parseDateTime(dto.expirationDate);
			// 줄바꿈처리(%&)
			dto.contents = dto.contents.replaceAll("%&", "\n");
		}

		return (mailBoxDataList);
	}
}
