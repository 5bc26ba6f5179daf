/*
 * Holds the signed-in player's client state as static fields that the whole game shares: slot and
 * index constants, troop arrangements for each mode, point counters, and a map of owned troops
 * keyed by a long serial number. The troop helpers read that map, patch it from server DTOs, and
 * expose a troop's fields either as the TroopInfo object or as an int array indexed by the TROOP_
 * constants. Gson reads and rewrites userData/user_info.json for the user ID and the daily
 * challenge and popup counters. A second JSON file, named per user and per world, stores the last
 * played stage for BattleStageManager. No method here synchronizes, so every field is plain
 * mutable static state.
 */
package com.talsano.mysticheroes.google.data;

import com.aw.userinfo.TroopInfo;
import com.badlogic.gdx.files.FileHandle;
import com.talsano.mysticheroes.google.GameConfig;
import com.talsano.mysticheroes.google.network.dto.MineUserTroopDetailDataDto;
import com.talsano.mysticheroes.google.network.dto.TankStatusDataDto;
import com.talsano.mysticheroes.google.network.dto.character.CharDto;
import com.talsano.mysticheroes.google.network.dto.character.CharIndexDto;
import com.talsano.mysticheroes.google.network.dto.character.ModifiedCharBasicDto;
import com.talsano.mysticheroes.google.network.dto.reward.EventAttendanceInfoDto;
import com.talsano.mysticheroes.google.network.dto.shop.FlatRateDataDto;
import com.talsano.mysticheroes.google.network.dto.shop.ShopCodeBuyStatusDto;
import com.talsano.mysticheroes.google.network.dto.stage.CharExpDto;
import com.talsano.mysticheroes.google.network.response.ResGetPictureBookInfo;
import com.talsano.mysticheroes.google.network.response.login.ResSelectWorld;
import com.talsano.mysticheroes.google.resource.TroopManager;
import com.talsano.mysticheroes.google.stage.BattleStageManager;
import com.talsano.mysticheroes.google.util.FileUtils;
import com.talsano.mysticheroes.google.util.TimeUtils2;
import com.talsano.mysticheroes.google.util.UserDataStore;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

/**
 * Every member is static, so this class works as one global store. Callers use both the public
 * fields and the accessor methods.
 */
public class UserData {
	public static final int OPTION_SOUND	= 0;
	public static final int OPTION_BGM_SOUND = 1;
	public static final int OPTION_PUSH		= 2;
	
	public static final int USER_LEVEL = 0;
	public static final int USER_GOLD = 1;
	public static final int USER_DIA = 2;
	public static final int USER_FOOD = 3;
	public static final int USER_EXP = 4;
	public static final int USER_ICON = 6;
	public static final int USER_FOOD_GAIN_TIME = 7;
	public static final int USER_TICKET_GAIN_TIME = 8;
	
	
	public static final int CHT_PICK_RATE = 5;
	
	/**
	 * These codes are the slot positions in the arrays built by getTroopInfoIntRN and
	 * getTroopInfoInt, and the setType values accepted by setTroopInfoInt. TROOP_ID (21) is the
	 * highest code, so those arrays have TROOP_ID + 1 = 22 slots.
	 */
	public static final int TROOP_LEVEL = 0;
	public static final int TROOP_REINFORCE_EXP = 1;
	public static final int TROOP_SKILL_LV0 = 2;
	public static final int TROOP_SKILL_LV1 = 3;
	public static final int TROOP_SKILL_LV2 = 4;
	public static final int TROOP_SKILL_LV3 = 5;
	public static final int TROOP_SKILL_LV4 = 6;
	public static final int TROOP_EQUIP_ITEM0 = 7;
	public static final int TROOP_EQUIP_ITEM1 = 8;
	public static final int TROOP_EQUIP_ITEM2 = 9;
	public static final int TROOP_EQUIP_ITEM3 = 10;
	public static final int TROOP_SKILL_CARD = 11;
	public static final int TROOP_SKILL_CARD2 = 12;
	public static final int TROOP_STATUS = 13;
	public static final int TROOP_EXP = 14;
	public static final int TROOP_REINFORCE = 15;
	public static final int TROOP_EVOLUTION = 16;
	public static final int TROOP_EQUIP_ITEM_EXP0 = 17;
	public static final int TROOP_EQUIP_ITEM_EXP1 = 18;
	public static final int TROOP_EQUIP_ITEM_EXP2 = 19;
	public static final int TROOP_EQUIP_ITEM_EXP3 = 20;
	public static final int TROOP_ID = 21;
	
	/**
	 * These values overlap the TROOP_ codes: EXTRA_0 and TROOP_EQUIP_ITEM1 are both 9, and
	 * ARENA_SCORE and TROOP_REINFORCE are both 16. A code therefore means something only together
	 * with the group it belongs to.
	 */
	public static final int EXTRA_0 = 9;
	public static final int EXTRA_1 = 10;
	public static final int EXTRA_2 = 11;
	public static final int EXTRA_3 = 12;
	
	public static final int SOULSTONE_GACHA = 13;
	
	public static final int FOOD_GAIN_TIME = 14;
	public static final int TICKET_GAIN_TIME = 15;
	
	public static final int BATTLE_COST = 20;
	public static final int BATTLE_COST_ENDLESSTRIP = 50;
	
	public static final int ARENA_SCORE = 16;

	public static final int STRONG_HOLD_SCORE = 17;
	public static final int WORLDBOSS_SCORE = 18;
	
	public static final int MAX_TROOP_SLOT = 5;
	public static final int MAX_AWAY_SLOT = 3;
	public static final int MAX_ARENA_TROOP_SLOT = 6;
	public static final int MAX_MINE_TROOP_SLOT = 5;
	public static final int MAX_MINE_TROOPS_SLOT = 9;
	public static final int MAX_MONSTER_SLOT = 1;
	public static final int MAX_CHTSET_SLOT = 1;
	public static final int MAX_TOWER_SLOT = 5;
	public static final int MAX_DAILYDUNGEON_COUNT = 3;
	
	/**
	 * 10 * 60 * 1000 = 600000 milliseconds, which is ten minutes.
	 */
	public static final int AUTO_FOOD_GAIN_INTERVAL = 10 * 60 * 1000;
	public static final String USER_INIT_CHT = "29,8,4,10,13,40,7,27,32,31,28,23,41,22,30,33";
	
	public static final int MINE_ATTACK_LIST_CHANGE_INTERVAL = 3 * 60;
	
	public static int AUTO_FOOD_GAIN_QTY = 10;
	public static int TROOP_READERSHIP_CHECK_NUMBER = 0;
	public static final int TROOP_READERSHIP_CHECK_MAX = 3;

	
	/**
	 * Each arrangement array is sized to its MAX_ slot count: away 3, battle and mine battle 5,
	 * arena, defense and tournament 6. Every int troop array has a String array of the same length
	 * for friend entries.
	 */
	public static int[] AWAY_TROOP_ARRANGE = new int[3];
	public static int[] BATTLE_TROOP_ARRANGE = new int[5];
	public static String[] BATTLE_FRIEND_ARRANGE= new String[5];
	public static int[] ARENA_TROOP_ARRANGE= new int[6];
	public static String[] ARENA_FRIEND_ARRANGE= new String[6];
	public static int[] DEFENSE_TROOP_ARRANGE= new int[6];
	public static String[] DEFENSE_FRIEND_ARRANGE= new String[6];
	public static int[] TOURNAMENT_TROOP_ARRANGE= new int[6];
	public static String[] TOURNAMENT_FRIEND_ARRANGE= new String[6];
	public static int[] MINEBATTLE_TROOP_ARRANGE= new int[5];
	public static String[] MINEBATTLE_FRIEND_ARRANGE= new String[5];
	public static int BATTLE_HERO_ARRANGE;
	public static int ARENA_HERO_ARRANGE;
	public static int DEFENSE_HERO_ARRANGE;
	public static int TOURNAMENT_HERO_ARRANGE;
	public static int MINEBATTLE_HERO_ARRANGE;
	
	public static ArrayList<MineUserTroopDetailDataDto> MINE_BATTLE_ENEMY_LIST;
	
	public static int HeartPoint = 0;
	public static int HeroPoint = 0;
	public static int HonorPoint = 0;
	
	public static int AttendanceIndex = 0;
	public static int IsTodayReward = 0;
	public static String AttendanceRewardDate="";
	public static int IsSpecialAttendanceReward =0;
	
	public static EventAttendanceInfoDto eventAttendanceData = null;
	
	public static FlatRateDataDto FlatRateData;
	
	public static boolean replay = false;
	public static int SELECT_REPLAY_IDX=0;
	public static int SELECT_REPLAY_TYPE=0;
	
	
	public static int SELECT_MOBSTAGE_ID = 0;
	public static int SELECT_MINE_IDX=0;
	public static int SELECT_BATTLE_OPPONENT_ID=0;
	
	public static boolean afterSetUserData = false;
	
	
	public static int ARENA_TYPE;
	
	
	public static TankStatusDataDto usedTankData = new TankStatusDataDto();
	
	
	/**
	 * The long key is the troop serial used by getTroopData, getTroopInfoObject and the delete
	 * methods. Other helpers scan values() and compare iIndex_, or compare the type code iID_,
	 * which several owned troops can share.
	 */
	public static HashMap<Long, TroopInfo> mTroopDataList_ = new HashMap<Long, TroopInfo>();
	public static ArrayList<ResGetPictureBookInfo.PictureBookDataDto> mTroopLibraryList_ = new ArrayList<ResGetPictureBookInfo.PictureBookDataDto>();	// 군단 도감.
	private static int charInventorySize=0;
	private static int itemInventorySize=0;
	private static int soulInventorySize=0;
	
	public static int TELESCOPE_HOLDING_AMOUNT=0;
	
	public static int RollingRotationTime = 0;
	
	
	/**
	 * Holds 22 pairs. The first element starts at 1 in row 0, at 300 in row 3 and at 0 in every
	 * other row. The second element starts at -1 in every row.
	 */
	public static long[][] USER_INFO_DATA = {{1,-1},{0,-1},{0,-1},{300,-1},{0,-1},{0,-1},{0,-1},{0,-1},{0,-1},{0,-1},{0,-1},{0,-1},{0,-1},{0,-1},{0,-1},{0,-1},{0,-1},{0,-1},{0,-1},{0,-1},{0,-1},{0,-1}};
	public static int[][] USER_ITEM_DATA = {{0,-1},{3,-1},{2,-1}};
	public static HashMap<Integer, Integer> USER_HAVE_FOOD_ITEM;
	/**
	 * Has three entries, one for each OPTION_ index 0 to 2, and all start at 1.
	 */
	public static long[] GAME_OPTION_DATA = {1,1,1}; 
	public static long[] SURVEY_DATA = new long[3];
	
	public static boolean isTodayFirstLogin = false;
	public static boolean isFirstLobby = true;
	
	
	public static int UIndex=0;
	public static int DbIndex=0;
	
	public static boolean isPlayGameSigned = false;
	
	public static boolean isFirstPlay = false;
	
	public static int isSigned = 0;
	
	public static String UID;
	public static String UserClanID;
	public static String UserNickName;
	
	public static String SessionID;
	public static String MonthlyPayTime;
	
	private static int savedTutorialMainNo;	
	private static int savedTutorialSubNo;		
	private static int tutorialRewardNo;		
	
	
	/**
	 * Reads evolution and reinforce through TroopManager.getTroopInfoInt, keyed by each troop's
	 * iIndex_, rather than from the TroopInfo fields directly. Returns true at the first troop
	 * where the two values are equal. An empty map gives false.
	 */
	public static boolean isHaveEnableEvolutionUnit(){
		for(TroopInfo unitInfo : UserData.mTroopDataList_.values()){
			if(TroopManager.getTroopInfoInt(unitInfo.iIndex_, TROOP_EVOLUTION) == TroopManager.getTroopInfoInt(unitInfo.iIndex_, TROOP_REINFORCE)){
				return true;
			}
		}
		
		return false;
	}
	
	
	
	/**
	 * Scans the whole list, so if several entries share a shop code, the last one wins. No match
	 * returns 0. ShopCodeBuyStatusList must be assigned first, because the enhanced for loop
	 * throws NullPointerException on a null list.
	 */
	public static int getShopCodeBuyStatus(int _shopCode){
		int count = 0;
		
		for(ShopCodeBuyStatusDto data : ShopCodeBuyStatusList){
			if(data.ShopCode == _shopCode){
				count = data.BuyCountInPeriod;
			}
		}
		
		return count;
	}
	
	public static List<ResSelectWorld.ChatUrlDto> getChatUrlList() {
		return ChatUrlList;
	}
	
	/**
	 * Refills the existing list in place, so a reference obtained earlier from getChatUrlList sees
	 * the new contents. If the argument is that same list, clear() empties it before addAll runs,
	 * and the result is an empty list.
	 */
	public static void setChatUrlList(List<ResSelectWorld.ChatUrlDto> list) {
		ChatUrlList.clear();
		ChatUrlList.addAll(list);
	}

	
	/**
	 * Returns null when the file does not exist. getDBattleCount, checkDPopupInfoRefreash,
	 * plusDBattleCount, saveDPopupCount and clearDBattleCount dereference the result without a
	 * check, so the file must exist before they run.
	 */
	public static UserInfoFile getUserInfoFile(){
		Gson gson = new Gson();
		FileHandle fileHndl = FileUtils.resolveFile("userData/user_info.json");
		
		if (fileHndl.exists() == true) {	
			String json = fileHndl.readString();
			
			UserInfoFile info = gson.fromJson(json, UserInfoFile.class);
			
			return info;
		} else {
			
			return null;
		}
	}
	
	/**
	 * Same as getUserInfoFile, except that the handle comes from FileUtils.localFile instead of
	 * FileUtils.resolveFile.
	 */
	public static UserInfoFile getUserInfoFileBoforeLoadding(){
		Gson gson = new Gson();
		FileHandle fileHndl = FileUtils.localFile("userData/user_info.json");
		
		if (fileHndl.exists() == true) {	
			String json = fileHndl.readString();
			
			UserInfoFile info = gson.fromJson(json, UserInfoFile.class);
			
			return info;
		} else {
			
			return null;
		}
	}
	
	/**
	 * Passing false to writeString replaces the whole file with the serialized object instead of
	 * appending to it.
	 */
	public static void saveUserInfoFile(UserInfoFile dto){
		
		Gson gson = new Gson();
		FileHandle fileHndl = FileUtils.resolveFile("userData/user_info.json");
		
		String json = gson.toJson(dto);
		fileHndl.writeString(json, false);
	}
	
	/**
	 * The file name contains UIndex and selectedWorldIndex, so both must be set before this call.
	 * For example, UIndex 12 in world 3 reads userData/last_battle_info12_3.json. A missing file,
	 * or content that Gson parses to null such as an empty file, resets all three
	 * BattleStageManager fields to 0.
	 */
	public static void initLastBattleInfoFile(){
		Gson gson = new Gson();
		FileHandle fileHndl = UserDataStore.getFileHandle("userData/last_battle_info" + UserData.UIndex + "_" + selectedWorldIndex +".json");
		
		if (fileHndl.exists() == true) {	
			String json = fileHndl.readString();
			
			LastBattleInfo info = gson.fromJson(json, LastBattleInfo.class);
			
			
			if(info != null){
				
				BattleStageManager.lastPlayedDifficulty = info.lastDifficulty;
				BattleStageManager.lastPlayedCityID = info.lastCityID;
				BattleStageManager.lastPlayedStageID = info.lastStageID;
			}else{
				BattleStageManager.lastPlayedDifficulty = 0;
				BattleStageManager.lastPlayedCityID = 0;
				BattleStageManager.lastPlayedStageID = 0;
			}
		} else {
			BattleStageManager.lastPlayedDifficulty = 0;
			BattleStageManager.lastPlayedCityID = 0;
			BattleStageManager.lastPlayedStageID = 0;
		}
	}
	
	/**
	 * Builds the same name as initLastBattleInfoFile. A save is read back only if UIndex and
	 * selectedWorldIndex are unchanged when that method runs.
	 */
	public static void saveLastBattleInfoFile(LastBattleInfo dto){
		Gson gson = new Gson();
		FileHandle fileHndl = UserDataStore.getFileHandle("userData/last_battle_info" + UserData.UIndex + "_" + selectedWorldIndex +".json");
		
		String json = gson.toJson(dto);
		fileHndl.writeString(json, false);
	}
	
	/**
	 * This field is assigned once at class initialization; setChatUrlList only changes its
	 * contents.
	 */
	private static List<ResSelectWorld.ChatUrlDto> ChatUrlList = new ArrayList<>();
	
	/**
	 * Stays null until another part of the program assigns it. getShopCodeBuyStatus needs it to be
	 * non-null.
	 */
	public static List<ShopCodeBuyStatusDto> ShopCodeBuyStatusList;
	
	
	/**
	 * This value is part of the last-battle file name, so changing worlds switches which file is
	 * read and written.
	 */
	public static int selectedWorldIndex = 0;
	
	
	/**
	 * Matches picture-book entries, not owned troops. An entry for the code with grade 3 satisfies
	 * gradeLevel 2 or 3, but not gradeLevel 4.
	 */
	public static boolean isAcquireCharacter(int charCode, int gradeLevel){
		for(ResGetPictureBookInfo.PictureBookDataDto pbdTmp : UserData.mTroopLibraryList_){
			if(pbdTmp.CharCode == charCode && pbdTmp.CharGradeLevel >= gradeLevel){
				return true;
			}
		}
		
		return false;
	}
	
	/**
	 * Matches on the type code iID_, so it returns the same result as checkTroopHaveList.
	 */
	public static boolean ishaveCharacter(int charCode){
		for(TroopInfo tmp : UserData.mTroopDataList_.values()){
			if(tmp.iID_ == charCode){
				return true;
			}
		}
		
		return false;
	}
	
	
	/**
	 * Returns null when the serial is not in the map.
	 */
	public static TroopInfo getTroopData(long sn){
		return mTroopDataList_.get(sn); 
	}
	/**
	 * The result can be lower than mTroopDataList_.size().
	 */
	public static int getTroopCount(){
		
		int cnt = 0;
		for(TroopInfo userTroopInfo : mTroopDataList_.values()) {
			// Only troops TroopManager marks manageable are counted. getTroopCountByCode counts
			// every match.
			if(TroopManager.isManageable(userTroopInfo.iID_) == true){
				cnt++;
			}
		}
		
		return cnt;
	}
	
	public static int getTroopCountByCode(int code){
		
		int cnt = 0;
		
		for(TroopInfo userTroopInfo : mTroopDataList_.values()){
			if(userTroopInfo.iID_ == code){
				cnt++;
			}
		}
		
		return cnt;
	}
	public static void updateCharacter(){
		
	}
	/**
	 * Looks the troop up by serial and throws NullPointerException if it is not in the map. The
	 * server's ext slot 5 skill level goes to iSkillLevel3_, and the ext slot 4 card code goes to
	 * iSkillCard_.
	 */
	public static void updateCharacter(CharDto _dto){
		TroopInfo troop= UserData.getTroopData(_dto.getCharSN());
		troop.iLevel_ = _dto.CharLevel;
		troop.iExp_ = _dto.CharCurrentExp;
		troop.iReinForce_ = _dto.CharEnchantLevel;
		troop.iEvolution_ = _dto.CharGradeLevel;
		troop.iSkillLevel0_ = _dto.SkillLevelForSkillSlot1;
		troop.iSkillLevel1_ = _dto.SkillLevelForSkillSlot2;
		troop.iSkillLevel2_ = _dto.SkillLevelForSkillSlot3;
		troop.iSkillLevel3_ = _dto.SkillLevelForExtSkillSlot5;
		troop.iSkillCard_ = _dto.SkillCardCode_ForExtSkillSlot4;
	}
	/**
	 * Updates only level, exp, enchant and grade. Skill levels and the skill card keep their
	 * current values.
	 */
	public static void updateCharacter(ModifiedCharBasicDto _dto){
		TroopInfo troop= UserData.getTroopData(_dto.getCharSN());
		troop.iLevel_ = _dto.CharLevel;
		troop.iExp_ = _dto.CharCurrentExp;
		troop.iReinForce_ = _dto.CharEnchantLevel;
		troop.iEvolution_ = _dto.CharGradeLevel;
	}
	
	/**
	 * Entries are applied in list order. If a serial is missing from the map, NullPointerException
	 * stops the loop, and the entries before it stay updated.
	 */
	public static void updateCharactersExp(List<CharExpDto> _dto){
		for( CharExpDto tmp : _dto){
			TroopInfo troop= UserData.getTroopData(tmp.getCharSN());
			troop.iLevel_ = tmp.CharLevel;
			troop.iExp_ = tmp.CharCurrentExp;
		}
	}
	/**
	 * Removes by serial; a serial that is not present leaves the map unchanged.
	 */
	public static void deleteChar(CharIndexDto _dto){
		mTroopDataList_.remove(_dto.getCharSN());
	}
	
	public static void deleteChars(List<CharIndexDto> _dto){
		for(CharIndexDto tmp : _dto){
			mTroopDataList_.remove(tmp.getCharSN());
		}
	}
	
	public static void setUserSN(int index){
		UIndex = index;
	}
	
	public static int getUserSN(){
		return UIndex;
	}
	
	public static void setUserUUID(String uuid){
		UID = uuid;
	}
	
	public static void setDbIndex(int dbIndex){
		DbIndex = dbIndex;
	}
	
	/**
	 * Reads the file without checking that it exists, so it must already be present. The whole
	 * object is parsed and written back, so every other stored field survives and only userID
	 * changes.
	 */
	public static void saveUserUUIDb(String uuid){
		setUserUUID(uuid);
		
		Gson gson = new Gson();
		FileHandle fileHndl = FileUtils.resolveFile("userData/user_info.json");
		
		String json = fileHndl.readString();
		UserInfoFile info = gson.fromJson(json, UserInfoFile.class);
		
		info.userID = uuid;
		
		String jsonMeta = gson.toJson(info);
		fileHndl.writeString(jsonMeta, false);
	}
	
	
	
	public static int getDbIndex(){
		return DbIndex;
	}
	
	public static String getUserUUID(){
		return UID;
	}
	
	public static void setSessionID(String sessionID){
		SessionID = sessionID;
	}
	
	public static String getSessionID(){
		return SessionID;
	}
	
	public static void setSavedTutorialMainNo(int tutorialMainNo) {
		UserData.savedTutorialMainNo = tutorialMainNo;
	}

	public static int getSavedTutorialMainNo() {
		return savedTutorialMainNo;
	}

	public static void setSavedTutorialSubNo(int tutorialSubNo) {
		UserData.savedTutorialSubNo = tutorialSubNo;
	}

	public static int getSavedTutorialSubNo() {
		return savedTutorialSubNo;
	}
	
	public static void setTutorialRewardNo(int tutorialRewardNo) {
		UserData.tutorialRewardNo = tutorialRewardNo;
	}
	
	public static int getTutorialRewardNo() {
		return tutorialRewardNo;
	}

	public static int getCharInventorySize() {
		return charInventorySize;
	}

	public static void setCharInventorySize(int charInventorySize) {
		UserData.charInventorySize = charInventorySize;
	}
	
	public static int getItemInventorySize() {
		return itemInventorySize;
	}

	public static void setItemInventorySize(int itemInventorySize) {
		UserData.itemInventorySize = itemInventorySize;
	}
	
	public static void setSoulInventorySize(int size) {
		UserData.soulInventorySize = size;
	}
	
	public static int getSoulInventorySize() {
		return soulInventorySize;
	}


	
	/**
	 * Stops at the first troop whose type code matches.
	 */
	public static boolean checkTroopHaveList(int _typeIdx){
		boolean  result = false;
		for(TroopInfo troopInfo : UserData.mTroopDataList_.values()){
			if(troopInfo.iID_ == _typeIdx){
				result = true;
				break;
			}
		}
		
		return result;
	}
	
	/**
	 * Compares each troop's iIndex_ field instead of checking the map's keys.
	 */
	public static boolean checkTroopHaveListInIndex(long _Index){
		boolean  result = false;
		for(TroopInfo troopInfo : UserData.mTroopDataList_.values()){
			if(troopInfo.iIndex_ == _Index){
				result = true;
				break;
			}
		}
		
		return result;
	}
	
	/**
	 * Returns null when the key is absent, the same result as getTroopData.
	 */
	public static TroopInfo getTroopInfoObject(long index){
		TroopInfo troopInfo = null;
		if(mTroopDataList_.containsKey(index)){
			troopInfo = mTroopDataList_.get(index);
		}
		return troopInfo;
	}
	
	/**
	 * Returns -100 when the serial is absent; getTroopInfoLevel uses the same value.
	 */
	public static int getTroopInfoID(long index){
		int result = -100;
		if(mTroopDataList_.containsKey(index)){
			result = mTroopDataList_.get(index).iID_;
		}
		return result;
	}
	public static int getTroopInfoLevel(long index){
		int result = -100;
		if(mTroopDataList_.containsKey(index)){
			result = mTroopDataList_.get(index).iLevel_;
		}
		return result;
	}
	
	/**
	 * The break right after remove is required. Advancing the values() iterator after the map has
	 * changed would throw ConcurrentModificationException. The removal uses _index as the map key,
	 * not the matched troop's own key.
	 */
	public static void removeTroop(long _index){
		for(TroopInfo troopInfo : UserData.mTroopDataList_.values()){
			if(troopInfo.iIndex_ == _index){
				UserData.mTroopDataList_.remove(_index);
				break;
			}
		}
	}
	
	/**
	 * Keyed lookup that returns null when the serial is missing. Otherwise it returns a 22-slot
	 * array, in which slots with no assignment, such as TROOP_SKILL_LV4 (6) and TROOP_SKILL_CARD2
	 * (12), stay 0.
	 */
	public static int[] getTroopInfoIntRN(long index){
		int[] troopInfo = null;
		TroopInfo troop = mTroopDataList_.get(index);
		
		if(troop != null){
			troopInfo = new int[UserData.TROOP_ID+1];
			troopInfo[UserData.TROOP_LEVEL] = troop.iLevel_;
			troopInfo[UserData.TROOP_REINFORCE_EXP] = troop.iReinFroceExp_;
			troopInfo[UserData.TROOP_SKILL_LV0] = troop.iSkillLevel0_;
			troopInfo[UserData.TROOP_SKILL_LV1] = troop.iSkillLevel1_;
			troopInfo[UserData.TROOP_SKILL_LV2] = troop.iSkillLevel2_;
			troopInfo[UserData.TROOP_SKILL_LV3] = troop.iSkillLevel3_;
			troopInfo[UserData.TROOP_EQUIP_ITEM0] = troop.iEquipItem0_;
			troopInfo[UserData.TROOP_EQUIP_ITEM1] = troop.iEquipItem1_;
			troopInfo[UserData.TROOP_EQUIP_ITEM2] = troop.iEquipItem2_;
			troopInfo[UserData.TROOP_EQUIP_ITEM3] = troop.iEquipItem3_;
			troopInfo[UserData.TROOP_SKILL_CARD] = troop.iSkillCard_;
			troopInfo[UserData.TROOP_STATUS] = troop.iStatus_;
			troopInfo[UserData.TROOP_EXP] = troop.iExp_;
			troopInfo[UserData.TROOP_REINFORCE]= troop.iReinForce_;
			troopInfo[UserData.TROOP_EVOLUTION]= troop.iEvolution_;
			troopInfo[UserData.TROOP_EQUIP_ITEM_EXP0] = troop.iEquipItemExp0_;
			troopInfo[UserData.TROOP_EQUIP_ITEM_EXP1] = troop.iEquipItemExp1_;
			troopInfo[UserData.TROOP_EQUIP_ITEM_EXP2] = troop.iEquipItemExp2_;
			troopInfo[UserData.TROOP_EQUIP_ITEM_EXP3] = troop.iEquipItemExp3_;
			troopInfo[UserData.TROOP_ID] = troop.iID_;
		}
		return troopInfo;
	}
	
	/**
	 * Builds the same array as getTroopInfoIntRN, but finds the troop by scanning for an iIndex_
	 * equal to the int argument, which is widened to long for the comparison.
	 */
	public static int[] getTroopInfoInt(int index){
		int[] troopInfo = null;
		
		for(TroopInfo troop : UserData.mTroopDataList_.values()){
			if(troop.iIndex_ == index){
				troopInfo = new int[UserData.TROOP_ID+1];
				troopInfo[UserData.TROOP_LEVEL] = troop.iLevel_;
				troopInfo[UserData.TROOP_REINFORCE_EXP] = troop.iReinFroceExp_;
				troopInfo[UserData.TROOP_SKILL_LV0] = troop.iSkillLevel0_;
				troopInfo[UserData.TROOP_SKILL_LV1] = troop.iSkillLevel1_;
				troopInfo[UserData.TROOP_SKILL_LV2] = troop.iSkillLevel2_;
				troopInfo[UserData.TROOP_SKILL_LV3] = troop.iSkillLevel3_;
				troopInfo[UserData.TROOP_EQUIP_ITEM0] = troop.iEquipItem0_;
				troopInfo[UserData.TROOP_EQUIP_ITEM1] = troop.iEquipItem1_;
				troopInfo[UserData.TROOP_EQUIP_ITEM2] = troop.iEquipItem2_;
				troopInfo[UserData.TROOP_EQUIP_ITEM3] = troop.iEquipItem3_;
				troopInfo[UserData.TROOP_SKILL_CARD] = troop.iSkillCard_;
				troopInfo[UserData.TROOP_STATUS] = troop.iStatus_;
				troopInfo[UserData.TROOP_EXP] = troop.iExp_;
				troopInfo[UserData.TROOP_REINFORCE]= troop.iReinForce_;
				troopInfo[UserData.TROOP_EVOLUTION]= troop.iEvolution_;
				troopInfo[UserData.TROOP_EQUIP_ITEM_EXP0] = troop.iEquipItemExp0_;
				troopInfo[UserData.TROOP_EQUIP_ITEM_EXP1] = troop.iEquipItemExp1_;
				troopInfo[UserData.TROOP_EQUIP_ITEM_EXP2] = troop.iEquipItemExp2_;
				troopInfo[UserData.TROOP_EQUIP_ITEM_EXP3] = troop.iEquipItemExp3_;
				troopInfo[UserData.TROOP_ID] = troop.iID_;
				break;
			}
		}
		return troopInfo;
	}
	
	/**
	 * When several troops share the type code, the one returned depends on HashMap iteration
	 * order, which is unspecified.
	 */
	public static TroopInfo getTroopInfoByID(int ID){
		TroopInfo tmp = null;
		
		for(TroopInfo t : mTroopDataList_.values()){
			if(t.iID_ == ID){
				tmp = t;
				break;
			}
		}
		return tmp;
	}
	
	/**
	 * Always returns a new list, which is empty when no troop has the type code.
	 */
	public static List<TroopInfo> getTroopInfosByID(int ID) {
		List<TroopInfo> infoList = new ArrayList<TroopInfo>();
		for (TroopInfo t : mTroopDataList_.values()) {
			if (t.iID_ == ID) {
				infoList.add(t);
			}
		}
		return infoList;
	}
	
	
	
	/**
	 * Changes only the first troop whose iIndex_ matches. A setType without a branch here, such as
	 * TROOP_ID or TROOP_SKILL_LV4, changes nothing, and so does an index with no match.
	 */
	public static void setTroopInfoInt(int index, int setType, int value){
		for(TroopInfo troop : UserData.mTroopDataList_.values()){
			if(troop.iIndex_ == index){				
				if(setType == UserData.TROOP_LEVEL) troop.iLevel_ = value;
				if(setType == UserData.TROOP_REINFORCE_EXP) troop.iReinFroceExp_ = value;
				if(setType == UserData.TROOP_SKILL_LV0) troop.iSkillLevel0_ = value;
				if(setType == UserData.TROOP_SKILL_LV1) troop.iSkillLevel1_ = value;
				if(setType == UserData.TROOP_SKILL_LV2) troop.iSkillLevel2_ = value;
				if(setType == UserData.TROOP_SKILL_LV3) troop.iSkillLevel3_ = value;
				if(setType == UserData.TROOP_EQUIP_ITEM0) troop.iEquipItem0_ = value;
				if(setType == UserData.TROOP_EQUIP_ITEM1) troop.iEquipItem1_ = value;
				if(setType == UserData.TROOP_EQUIP_ITEM2) troop.iEquipItem2_ = value;
				if(setType == UserData.TROOP_EQUIP_ITEM3) troop.iEquipItem3_ = value;
				if(setType == UserData.TROOP_SKILL_CARD) troop.iSkillCard_ = value;
				if(setType == UserData.TROOP_STATUS) troop.iStatus_ = value;
				if(setType == UserData.TROOP_EXP) troop.iExp_ = value;
				if(setType == UserData.TROOP_REINFORCE) troop.iReinForce_ = value;
				if(setType == UserData.TROOP_EVOLUTION) troop.iEvolution_ = value;
				if (setType == UserData.TROOP_EQUIP_ITEM_EXP0) troop.iEquipItemExp0_ = value;
				if (setType == UserData.TROOP_EQUIP_ITEM_EXP1) troop.iEquipItemExp1_ = value;
				if (setType == UserData.TROOP_EQUIP_ITEM_EXP2) troop.iEquipItemExp2_ = value;
				if (setType == UserData.TROOP_EQUIP_ITEM_EXP3) troop.iEquipItemExp3_ = value;
				break;
			}
		}
	}
	
	/**
	 * In-memory copy of the file's dPopupCount. It is refreshed from the file only on a day change
	 * or in clearDBattleCount, and is otherwise set by setDPopupCount and saveDPopupCount.
	 */
	private static int dPopupCount = 0;
	
	// 현재 도전케이스 횟수를 반환한다.
	public static int getDBattleCount(){
		// Reads the file on every call.
		return getUserInfoFile().dBattleCount;
	}
	
	// 날짜가 바뀌었는지 검사한후 바뀌었으면 초기화 시켜준다.
	public static void checkDPopupInfoRefreash(){
		// The day key is TimeUtils2.toDateInt of the server time, turned into a string and
		// compared with the stored dBattleCountDay. If the day is the same, nothing changes,
		// including the in-memory popup count. On a new day, both counters reset to 0 and are
		// saved.
		Calendar cal = Calendar.getInstance();
		cal.setTimeInMillis(TimeUtils2.getServerTimeMillis());
		String todayStr = ""+TimeUtils2.toDateInt(cal.getTimeInMillis());
		UserInfoFile uif = getUserInfoFile();
		if(!todayStr.equals(uif.dBattleCountDay)){
			uif.dBattleCountDay = todayStr;
			uif.dBattleCount = 0;
			uif.dPopupCount = 0;
			dPopupCount = uif.dPopupCount;
			saveUserInfoFile(uif);
		}
	}
	
	// 도전 카운트 증가
	public static void plusDBattleCount(){
		// When isSigned is 0, the count increases only if GameConfig.isTestServer is set. Any
		// other isSigned value always increases it. Each increase reads the file and rewrites it.
		if(isSigned == 0){
			if(GameConfig.isTestServer){
				UserInfoFile uif = getUserInfoFile();
				uif.dBattleCount++;
				saveUserInfoFile(uif);
			}
		}else{
			UserInfoFile uif = getUserInfoFile();
			uif.dBattleCount++;
			saveUserInfoFile(uif);
		}
	}
	
	// 현재 팝업 횟수 반환
	public static int getDPopupCount(){
		return dPopupCount;
	}
	
	public static void setDPopupCount(int count){
		dPopupCount = count;
	}
	
	// 팝업 횟수를 파일에 저장합니다
	public static void saveDPopupCount(int count){
		// The file is written before the in-memory copy is updated, so both end up holding count.
		UserInfoFile uif = getUserInfoFile();
		uif.dPopupCount = count;
		saveUserInfoFile(uif);
		dPopupCount = count;
	}
	
	// 도전 카운트 제거
	public static void clearDBattleCount(){
		// Resets only the battle count. The popup count stays in the file and is copied into
		// memory.
		UserInfoFile uif = getUserInfoFile();
		uif.dBattleCount = 0;
		dPopupCount = uif.dPopupCount;
		saveUserInfoFile(uif);
	}
	
	/**
	 * Only getCurrentDay and setCurrentDay read or write this field.
	 */
	private static long currentDay;
	
	public static long getCurrentDay() {
		return currentDay;
	}
	
	public static void setCurrentDay(long day) {
		currentDay = day;
	}
}
