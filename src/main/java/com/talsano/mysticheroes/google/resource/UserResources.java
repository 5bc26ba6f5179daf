/*
 * Static access to the player's resources held in UserData. Each USER_INFO_DATA row is a resource
 * slot, with column 0 the current amount and column 1 the maximum; heart, honor and hero points
 * live in separate UserData fields. Plain getters and setters change memory only, while
 * addUserData and trySpendUserData also refresh the game display. setUserDataAndSync, setLevel and
 * saveAndSyncUserData can also save the matrix locally and, unless NetworkDebug is enabled, send
 * it through NetworkQueue.
 */
package com.talsano.mysticheroes.google.resource;

import com.aw.goods.GoodsType;
import com.talsano.mysticheroes.google.MainGame;
import com.talsano.mysticheroes.google.achievement2.IndicatorManager2;
import com.talsano.mysticheroes.google.arena.WorldMapCanvas;
import com.talsano.mysticheroes.google.data.UserData;
import com.talsano.mysticheroes.google.network.NetworkDebug;
import com.talsano.mysticheroes.google.network.NetworkQueue;
import com.talsano.mysticheroes.google.network.ResponseCallback;
import com.talsano.mysticheroes.google.network.dto.ReqUserResData;
import com.talsano.mysticheroes.google.network.response.DtoResponse;
import com.talsano.mysticheroes.google.util.Logger;
import com.talsano.mysticheroes.google.util.UserDataStore;

/**
 * UserResources는 유저가 보유하고 있는 각종 재화 와 스태미너(에너지)를 관리한다.
 *
 */
public class UserResources {
	
	public final static int FIRST_INDEX = 0;
	public final static int COUNT_LIMIT = 10;
	private static int cachedValue;
	private final static int RETRY_LIMIT = 30;
	private static int pendingValue = 0;
	
	
	/**
	 * This adds without checking against the column-1 maximum and without saving; a negative value
	 * subtracts.
	 */
	public static void addUserData(int index, int value) {
		UserData.USER_INFO_DATA[index][0] += value;
		MainGame.getInstance().refreshUserData();
	}
	
	/**
	 * The check works in int arithmetic. With 100 held, spending 30 stores 70 and returns true.
	 * Spending 130 gives -30, so nothing changes, no refresh happens and false is returned.
	 * Spending exactly the amount held leaves 0 and succeeds.
	 */
	public static boolean trySpendUserData(int index, int value) {
		boolean result = false;
		int remained = (int) UserData.USER_INFO_DATA[index][0] - value;
		if (remained >= 0) {
			UserData.USER_INFO_DATA[index][0] = remained;
			result = true;
			MainGame.getInstance().refreshUserData();
		}
		return result;
	}
	
	public static long getUserData(int index) {
		return UserData.USER_INFO_DATA[index][0];
	}
	public static long getUserDataMax(int index) {
		return UserData.USER_INFO_DATA[index][1];
	}
	/**
	 * The order is: store the value, optionally save and send, refresh the world map's experience
	 * if a WorldMapCanvas exists, then refresh the main game.
	 */
	public static void setUserDataAndSync(int index, long value, boolean sync) {
		UserData.USER_INFO_DATA[index][0] = value;
		if (sync) {
			UserResources.saveAndSyncUserData();
		}
		if (WorldMapCanvas.instance != null) {
			WorldMapCanvas.instance.refreshUserExp();
		}
		MainGame.getInstance().refreshUserData();
	}
	
	public static void setUserData(int index, long value) {
		UserData.USER_INFO_DATA[index][0] = value;
	}
	
	/**
	 * Fixed at 300; getMaxCountAt returns the same for any index.
	 */
	public static int getMaxCount() {
		return 300;
	}
	public static int getMaxCountAt(int index) {
		return 300;
	}

	public static void setPendingValue(int value) {
		pendingValue = value;
	}
	public static int getPendingValue() {
		return pendingValue;
	}
	
	public static void loadUserResData(ResponseCallback callback) {
		ReqUserResData packet = new ReqUserResData();
		
		Logger.log("## loadUserResData ## [dataOption=" + 1 + "]");
		// This uses option 1 with no payload, and the caller's callback receives the response.
		packet.setParameter(1, null);
		packet.setOnNetworkResultListener(callback);
		NetworkQueue.enqueue(packet);
	}
	
	public static void updateUserResData() {
		Logger.log("## updateUserResData ## [request]");
		
		// This sends the whole matrix with option 0. The indicator is shown right after enqueueing
		// and dismissed only when the response completes.
		ReqUserResData packet = new ReqUserResData();
		packet.setParameter(0, UserData.USER_INFO_DATA);
		packet.setOnNetworkResultListener(new ResponseCallback() {
            @Override
            public void onComplete(DtoResponse response) {
            	IndicatorManager2.instance.dismiss();
                Logger.log("## updateUserResData ## [OK]");
            }
        });
		NetworkQueue.enqueue(packet);
		
		IndicatorManager2.instance.show();
	}
	
	/**
	 * 파일에 저장 후 서버로 전송 하는 함수
	 */
	public static void saveAndSyncUserData() {
		// The local save always happens; the server update is skipped while NetworkDebug is
		// enabled.
		UserDataStore.saveLongMatrix(3, UserData.USER_INFO_DATA);
		if (NetworkDebug.isEnabled() == false) {
			updateUserResData();	
		}
	}
	
	/**
	 * Rows used by the getters below are 0 cash, 1 gold, 2 crystal, 3 food, 4 energy, 5 level and
	 * 6 ticket. The int casts keep only the low 32 bits of the stored long.
	 */
	public static int getLevel(){
		return (int)UserData.USER_INFO_DATA[5][0];
	}
	/**
	 * Unlike the other setters, this saves and syncs right away.
	 */
	public static void setLevel(int level){
		UserData.USER_INFO_DATA[5][0] = level;
		saveAndSyncUserData();
	}
	
	public static String getUid(){
		return UserData.UID;
	}
	
	public static String getUidValue(){
		return UserData.UID;
	}
	
	public static int getTicket(){
		return (int)UserData.USER_INFO_DATA[6][0];
	}
	
	public static String getEmptyToken() {
		return null;
	}
	
	public static int getCash(){
		return (int)UserData.USER_INFO_DATA[0][0];
	}
	
	/**
	 * @return 스테미너 값
	 */
	public static int getEnergy(){
		return (int)UserData.USER_INFO_DATA[4][0];
	}
	
	public static void setUid(String uid){
		UserData.UID = uid;
	}
	
	public static void setEnergy(int stamina){
		UserData.USER_INFO_DATA[4][0] = stamina;
	}
	
	public static void setCash(int value){
		UserData.USER_INFO_DATA[0][0] = value;
	}
	
	public static int getFood() {
		return (int)UserData.USER_INFO_DATA[3][0];
	}
	
	public static void setFood(int value){
		UserData.USER_INFO_DATA[3][0] = value;
	}
	
	public static void addFood(int value){
		UserData.USER_INFO_DATA[3][0] += value;
	}
	
	public static int getGold(){
		return (int)UserData.USER_INFO_DATA[1][0];
	}
	
	public static void setGold(int gold){
		UserData.USER_INFO_DATA[1][0] = gold;
	}
	
	public static int getCrystal(){
		return (int)UserData.USER_INFO_DATA[2][0];
	}
	
	public static void setCrystal(int value){
		UserData.USER_INFO_DATA[2][0] = value;
	}
	
	public static int getHeartPoint(){
		return UserData.HeartPoint;
	}
	
	public static void setHeartPoint(int value){
		UserData.HeartPoint = value;
	}
	
	public static int getHonorPoint(){
		return UserData.HonorPoint;
	}
	
	public static void setHonorPoint(int value){
		UserData.HonorPoint = value;
	}
	
	public static int getHeroPoint(){
		return UserData.HeroPoint;
	}
	
	public static void setHeroPoint(int value){
		UserData.HeroPoint = value;
	}
	
	public static void setTicket(int value){
		UserData.USER_INFO_DATA[6][0] = value;
	}
	
	public static void setNickname(String nickname){
		UserData.UserNickName = nickname;
	}
	
	public static void setClanId(String clanId){
		UserData.UserClanID = clanId;
	}
	
	public static void printUserData(){
		for(int j=0; j<UserData.USER_INFO_DATA.length; j++){
			// The length of row 0 is used for every row, so all rows are expected to be as long as
			// row 0.
			for(int k=0; k<UserData.USER_INFO_DATA[0].length; k++){
				System.out.print("  UserData.USER_INFO_DATA"
								+ "["+j+"]"
								+ "["+k+"]="
								+UserData.USER_INFO_DATA[j][k]);
			}
			System.out.println("");
		}

	}
	
	/**
	 * This is a plain int product, so results beyond the int range wrap around.
	 */
	public static int multiplyValues(int value1, int value2) {
		return value2 * value1;
	}
	
	/**
	 * Returns true only when the type is one of the six listed and the held amount is at least
	 * amount; with 500 gold, an amount of 500 passes and 501 fails. Any other type returns false,
	 * including cash, energy and ticket.
	 */
	public static boolean hasEnoughGoods(int goodsType, int amount) {
		boolean result = true;
		
		if (goodsType == GoodsType.Crystal.getIndex()) {
			if(getCrystal() < amount){
				result = false;
			}
		} else if(goodsType == GoodsType.Food.getIndex()){
			if(getFood() < amount){
				result = false;
			}
		} else if(goodsType == GoodsType.Gold.getIndex()){
			if(getGold() < amount){
				result = false;
			}
		} else if(goodsType == GoodsType.HeartPoint.getIndex()){
			if(getHeartPoint() < amount){
				result = false;
			}
		} else if(goodsType == GoodsType.HeroPoint.getIndex()){
			if(getHeroPoint() < amount){
				result = false;
			}
		} else if(goodsType == GoodsType.HonorPoint.getIndex()){
			if(getHonorPoint() < amount){
				result = false;
			}
		} else {
			result = false;
		}
		
		return result;
	}

}
