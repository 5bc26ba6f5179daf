/*
 * Describes one friend entry; Gson maps the short JSON keys named in each SerializedName
 * annotation onto these fields, so the keys on the wire differ from the Java field names.
 */
package com.talsano.mysticheroes.google.network.dto.friend;

import com.google.gson.annotations.SerializedName;

public class FriendDataDto {

	@SerializedName("FSN")
	public int FriendSN;

	@SerializedName("NN")
	public String NickName;
	
	@SerializedName("LD")
	public String LoginDate;
	
	@SerializedName("UL")
	public int Level;
	
	@SerializedName("HPSD")
	public String HeartPointSendedDate;
	
	@SerializedName("CC")
	public int CharCode;
	
	@SerializedName("IPHPS")
	public int IsPossibleHeartPointSend;
	
}
