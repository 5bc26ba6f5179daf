/*
 * Mail record filled by Gson: each annotated field is read from the short JSON key in its
 * SerializedName. Renaming a Java field leaves parsing intact, but changing a key string does not.
 */
package com.talsano.mysticheroes.google.network.dto.mail;

import com.google.gson.annotations.SerializedName;

public class MailDto {
	@SerializedName("MSN") public long MailSN;
	@SerializedName("SSN") public int SenderSN;
	@SerializedName("SNN") public String SenderNickName;
	@SerializedName("SCC") public int SenderCharCode;
	@SerializedName("MTT") public String MailTitle;
	@SerializedName("MM") public String MailMessage;
	@SerializedName("MT") public int MailType;
	@SerializedName("AICT") public int AttachedItemCount;
	@SerializedName("AIC") public int AttachedItemCode;
	@SerializedName("AIT") public int AttachedItemType;
	@SerializedName("AISN") public long AttachedItemSN;
	@SerializedName("AM") public int AttachedMoney;
	@SerializedName("AMD") public int AttachmentMode;
	/**
	 * Received and deleted dates arrive as raw strings and stay unparsed here.
	 */
	@SerializedName("RD") public String ReceivedDate;
	@SerializedName("DD") public String DeletedDate;

	/**
	 * This field has no SerializedName, so Gson would read and write it under its own field name.
	 */
	public long expirationDateLong;
}
