/*
 * Reply to a user-info sync request. Gson maps the JSON keys named in @SerializedName onto the
 * fields. setData copies only the currency and point values from userData into UserData; the
 * character, deck, stage, tutorial and identity fields are read from the reply but not applied
 * here.
 */
package com.talsano.mysticheroes.google.network.response.login;

import com.talsano.mysticheroes.google.data.UserData;
import com.talsano.mysticheroes.google.network.dto.LoginUserDataDto;
import com.talsano.mysticheroes.google.network.dto.character.CharDto;
import com.talsano.mysticheroes.google.network.dto.stage.DeckChar;
import com.talsano.mysticheroes.google.network.dto.stage.StageStatusDto;
import com.talsano.mysticheroes.google.network.response.DtoResponse;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * 유저 정보 동기화 응답
 */

public class ResGetSyncUserInfo extends DtoResponse
{
	//----------------------------------------------------------------------------------
	/** 유저 데이터 */
	@SerializedName("UserData")       public LoginUserDataDto 			userData;
	/** 휘하 캐릭터 정보 */
	@SerializedName("CharList")       public ArrayList<CharDto> 		troopDataList;
	/** 부대배치 정보 */
	@SerializedName("DeckCharList")   public List<DeckChar> 		 	DeckCharList;
	/** 스테이지 상태정보 */
	@SerializedName("StageStatus")    public StageStatusDto 			 	StageStatus;
	/** 튜토리얼 진행 정보 */
	@SerializedName("TutorialData")   public TutorialData 				tutorialData;
	/** 유저의 uuid */
	@SerializedName("UserUUID")         public String UserUUID;
	/** 유저 인덱스 */
	@SerializedName("UserSN")               public int UserSN;
	
	//----------------------------------------------------------------------------------

    public class TutorialData
    {
        /**
         * Tutorial step numbers as sent by the server; setData does not read them.
         */
        public int TutorialMainNo;
        public int TutorialSubNo;
        public int TutorialRewardNo;
    }

	@Override
	public void setData()
	{
		// Gold, crystal and food go into column 0 of USER_INFO_DATA rows 1, 2 and 3, the same
		// slots ResGetUserInfo uses. userData must be non-null or this throws.
		UserData.USER_INFO_DATA[1][0] = userData.Gold;
		UserData.USER_INFO_DATA[2][0] = userData.Crystal;
		UserData.USER_INFO_DATA[3][0] = userData.Food;
		UserData.HeartPoint = userData.HeartPoint;
		UserData.HeroPoint = userData.HeroPoint;
		UserData.HonorPoint = userData.HonorPoint;
	}

}
