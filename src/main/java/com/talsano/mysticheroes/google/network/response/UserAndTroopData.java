/*
 * Maps a response with two separate lists, users and troops, using snake_case JSON keys. Each
 * SubTroop carries a user_id string, so troops can be matched to SubUser entries by that field.
 * Nothing in this class does the matching.
 */
package com.talsano.mysticheroes.google.network.response;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class UserAndTroopData extends DtoResponse {

	@SerializedName("returnList_user")
	public ArrayList<SubUser> returnList_user;

	@SerializedName("returnList_troop")
	public ArrayList<SubTroop> returnList_troop;

	public class SubUser {

		@SerializedName("user_id")
		public String user_id;

		@SerializedName("icon")
		public String icon;

		@SerializedName("name")
		public String name;

		@SerializedName("level")
		public int level;
	}

	public class SubTroop {

		@SerializedName("troop_id")
		public String troop_id;

		@SerializedName("user_id")
		public String user_id;

		@SerializedName("description")
		public String description;

		@SerializedName("grade")
		public int grade;

		@SerializedName("level")
		public int level;
	}
}
