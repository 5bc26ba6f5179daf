/*
 * Applies the initial login reply to global client state. setData copies profile, currencies,
 * inventory sizes and tutorial progress into UserData. It fills GameConfig from
 * StaticTables.configData, so that table must already be loaded. It then hands items, characters,
 * deck and stage status to their managers. setSimpleInfo refreshes only the session and currency
 * fields.
 */
package com.talsano.mysticheroes.google.network.response.login;

import com.aw.item.InventoryManager;
import com.talsano.mysticheroes.google.GameConfig;
import com.talsano.mysticheroes.google.arena.WorldMapCanvas;
import com.talsano.mysticheroes.google.data.UserData;
import com.talsano.mysticheroes.google.data.staticTable.StaticTables;
import com.talsano.mysticheroes.google.garden.GardenManager;
import com.talsano.mysticheroes.google.network.dto.LoginUserDataDto;
import com.talsano.mysticheroes.google.network.dto.character.CharDto;
import com.talsano.mysticheroes.google.network.dto.item.ItemDto;
import com.talsano.mysticheroes.google.network.dto.stage.DeckChar;
import com.talsano.mysticheroes.google.network.dto.stage.StageStatusDto;
import com.talsano.mysticheroes.google.network.response.DtoResponse;
import com.talsano.mysticheroes.google.stage.BattleStageManager;
import com.talsano.mysticheroes.google.ui3.BattleArrangement;
import com.talsano.mysticheroes.google.util.Logger;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * 초기 로그인 응답
 */
public class ResGetUserInfo extends DtoResponse
{
	//----------------------------------------------------------------------------------
	/** 유저 데이터 */
	@SerializedName("UserData")       public LoginUserDataDto 			userData;
	/** 휘하 캐릭터 정보 */
	@SerializedName("CharList")       public ArrayList<CharDto> 		troopDataList;
	/** 아이템정보 */
	@SerializedName("ItemList") public ArrayList<ItemDto> 			itemDataList;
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
        public int TutorialMainNo;
        public int TutorialSubNo;
        public int TutorialRewardNo;
    }

	/**
	 * Reads userData, tutorialData and StageStatus without null checks, so each must be present in
	 * the reply or a NullPointerException stops the load partway through.
	 */
	@Override
	public void setData()
	{
		Logger.log("ResGetUserInfo >>>> setData()");
		// Cleared first and set again only after the deck and stage status are applied, so code
		// checking it sees false while this load is still in progress.
		UserData.afterSetUserData = false;
		UserData.UIndex = userData.UserSN;
		UserData.UserNickName = userData.NickName;
		UserData.SessionID = userData.SessionID;
		UserData.MonthlyPayTime = userData.MonthlyPayTime;
		// Comes from the static config table, not from the reply; the same value is also copied to
		// GameConfig.delaySeconds below.
		UserData.RollingRotationTime = StaticTables.configData.ROLLING_ROTATION_TIME_SEC;

		UserData.USER_INFO_DATA[6][0]  = userData.UserIcon;
		UserData.USER_INFO_DATA[0][0]  = userData.Level;
		UserData.USER_INFO_DATA[4][0]  = userData.CurrentExp;
		UserData.USER_INFO_DATA[1][0] = userData.Gold;
		UserData.USER_INFO_DATA[2][0] = userData.Crystal;
		UserData.USER_INFO_DATA[3][0] = userData.Food;

		UserData.HeartPoint = userData.HeartPoint;
		UserData.HeroPoint = userData.HeroPoint;
		UserData.HonorPoint = userData.HonorPoint;

		UserData.AttendanceIndex = userData.AttendanceIndex;
		UserData.IsSpecialAttendanceReward = userData.IsSpecialAttendanceReward;

		UserData.setCharInventorySize(userData.CharInventorySize);
		UserData.setItemInventorySize(userData.ItemInventorySize);
		UserData.setSoulInventorySize(userData.SoulInventorySize);

		//카드 뽑기
		UserData.USER_INFO_DATA[13][0] = userData.SoulStoneGacha;
		UserData.USER_INFO_DATA[9][0] = userData.ArenaStreak;
		UserData.USER_INFO_DATA[16][0] = userData.ArenaScore;
		UserData.USER_INFO_DATA[18][0] = userData.WorldBossScore;
		UserData.USER_INFO_DATA[17][0] = userData.StrongHoldScore;

		UserData.setSavedTutorialMainNo(tutorialData.TutorialMainNo);
		UserData.setSavedTutorialSubNo(tutorialData.TutorialSubNo);
		UserData.setTutorialRewardNo(tutorialData.TutorialRewardNo);
		GameConfig.delaySeconds = StaticTables.configData.ROLLING_ROTATION_TIME_SEC;
		GameConfig.timeoutSeconds = StaticTables.configData.ROLLING_REQUEST_TIME_SEC;
		// Drops the first and last characters and splits the rest on commas, so a value like [a,b]
		// yields a and b. The value needs at least two characters and one comma, or substring or
		// values[1] throws.
		String[] values = StaticTables.configData.CBT_SURVEY_URL_LST.substring(1, StaticTables.configData.CBT_SURVEY_URL_LST.length()-1).split(",");
		GameConfig.textureName = values[0];
		GameConfig.soundName = values[1];
		GameConfig.parseRangePairs(StaticTables.configData.CBT_SURVEY_STAGE_LIST);

		GameConfig.skinName = StaticTables.configData.PRIVACY_STATEMENT_URL; // 개인정보처리
		GameConfig.skinName = StaticTables.configData.PRIVACY_STATEMENT_URL; // 개인정보처리
		GameConfig.effectName = StaticTables.configData.QUICK_COMMUNITY_URL; // 공식커뮤니티
		// Only a language of exactly "ko" selects the unsuffixed terms and service-center URLs.
		// Any other value, such as "ko-KR", gets the _en ones, and a null language throws.
		if(GameConfig.language.equals("ko"))
		{
			GameConfig.uiName = StaticTables.configData.TERMS_SERVICE_URL;
			GameConfig.mapName = StaticTables.configData.service_center_url;
		}else{
			GameConfig.uiName = StaticTables.configData.TERMS_SERVICE_URL_en;
			GameConfig.mapName = StaticTables.configData.service_center_url_en;
		}

		// Server index 1 takes review_url; every other index, including 0, gets review_google_url.
		if(GameConfig.serverIndex == 1)
		{
			GameConfig.iconName = StaticTables.configData.review_url;
		}else{
			GameConfig.iconName = StaticTables.configData.review_google_url;
		}

		GameConfig.maxRetries = StaticTables.configData.sendfriendship_time;

		//아이템 처리
		setItemData();

		//캐릭터 처리
		setTroopData();
		
		//덱정보 처리
		BattleArrangement.getInstance().setArrangement(DeckCharList);
		
		//스테이지 정보 처리
		BattleStageManager.setTotalStageStatus(StageStatus);
		
		UserData.afterSetUserData = true;
		
		// The worker counts and garden exp are set after afterSetUserData turns true.
		WorldMapCanvas.femaleWorkerCount = StageStatus.SavedPriestCount;
		WorldMapCanvas.maleWorkerCount = StageStatus.SavedMinerCount;
		
		// Garden exp is fed from the reply's SeedInventorySize field.
		GardenManager.setGardenExp(userData.SeedInventorySize);
		
	}

	/**
	 * Passes the reply's character list to InventoryManager.setChars; setData calls it after the
	 * items are set.
	 */
	public void setTroopData()
	{
		InventoryManager.setChars(troopDataList);
	}
	
	/**
	 * Passes the reply's item list to InventoryManager to initialise the item data.
	 */
	public void setItemData()
	{
		InventoryManager.initItemDataList_New(itemDataList);
		
	}

	/**
	 * Refreshes only the session ID, gold, crystal, food and the three point counters, the same
	 * fields the sync reply writes plus the session ID. It still needs userData to be non-null.
	 */
	public void setSimpleInfo()
	{
		UserData.SessionID = userData.SessionID;
		UserData.USER_INFO_DATA[1][0] = userData.Gold;
		UserData.USER_INFO_DATA[2][0] = userData.Crystal;
		UserData.USER_INFO_DATA[3][0] = userData.Food;
		UserData.HeartPoint = userData.HeartPoint;
		UserData.HeroPoint = userData.HeroPoint;
		UserData.HonorPoint = userData.HonorPoint;
	}

}
