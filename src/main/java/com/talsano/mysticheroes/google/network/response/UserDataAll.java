/*
 * Maps a response whose user_troop list nests each user's profile, currency amounts and clan, with
 * that user's troops under troop_data. Unlike UserAndTroopData, troops arrive inside their owner
 * here, and troopId is an int rather than a string. No methods convert the data further.
 */
package com.talsano.mysticheroes.google.network.response;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class UserDataAll extends DtoResponse {

	@SerializedName("user_troop")
	public ArrayList<SubUser> user_troop;

	public class SubUser {

		@SerializedName("userId")
		public String userId;

		@SerializedName("userNickName")
		public String userNickName;

		@SerializedName("userLevel")
		public int userLevel;

		@SerializedName("userExp")
		public int userExp;

		@SerializedName("goldAmount")
		public int goldAmount;

		@SerializedName("diaAmount")
		public int diaAmount;

		@SerializedName("foodAmount")
		public int foodAmount;

		@SerializedName("userIcon")
		public int userIcon;

		@SerializedName("clanID")
		public String clanID;

		/**
		 * The troops owned by this user; each one also repeats the owner's userId.
		 */
		@SerializedName("troop_data")
		public ArrayList<SubTroop> troop_data;
	}

	public class SubTroop {

		@SerializedName("userId")
		public String userId;

		@SerializedName("troopId")
		public int troopId;

		@SerializedName("troopLevel")
		public int troopLevel;

		@SerializedName("troopEvolution")
		public int troopEvolution;

		@SerializedName("troopReinForce")
		public int troopReinForce;

	}
}
