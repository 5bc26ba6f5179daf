/*
 * Keeps the player's clan state in one shared instance: the player's own clan and membership,
 * generated rival clans and members, and three id-to-count inventories for materials, characters
 * and items. initClanData loads all of it through UserDataStore. The call order matters because
 * the clan list and member list put the freshly loaded own clan and own member objects at index 0.
 * Inventory edits stay in memory until the matching save method runs. Clan item, member and clan
 * point updates save at once. Rankings sort copies by points, highest first, and item stats come
 * from ClanItemData tables indexed by id and level.
 */
package com.aw.clan;

import com.talsano.mysticheroes.google.LevelCurve;
import com.talsano.mysticheroes.google.util.TimeUtils2;
import com.talsano.mysticheroes.google.util.UserDataStore;
import com.talsano.mysticheroes.google.data.UserData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class ClanManager {
	/**
	 * Created when the class loads, so init runs once and the three maps exist before any caller
	 * reaches getInstance.
	 */
	private static ClanManager clanManager = new ClanManager();
	
	public Clan myClanInfo;
	public ClanMember myClanMemberInfo; 
	public Clan[] clanList;
	public ClanMember[] clanMemberList;
	
	/**
	 * Each inventory maps an id to a count; delete methods remove an entry once its count reaches
	 * zero instead of keeping 0.
	 */
	public HashMap<Integer, Integer> materialList;
	public HashMap<Integer, Integer> chtList;
	public HashMap<Integer, Integer> itemList;
	
	/**
	 * Sorts members by userPoint, highest first.
	 */
	private Comparator<ClanMember> comparator = new Comparator<ClanMember>() {
		@Override
		public int compare(ClanMember node1, ClanMember node2) {
			return (node1.userPoint < node2.userPoint) ? 1 : -1;
		}
	};

	/**
	 * Sorts clans by clanPoint, highest first.
	 */
	private Comparator<Clan> clanComparator = new Comparator<Clan>() {
		@Override
		public int compare(Clan node1, Clan node2) {
			return (node1.clanPoint < node2.clanPoint) ? 1 : -1;
		}
	};
	
	private ClanManager() {
		System.out.println("[ClanManager] @ constructor @");
		init();
	}
	
	private void init() {
		materialList = new HashMap<Integer, Integer>();
		chtList = new HashMap<Integer, Integer>();
		itemList = new HashMap<Integer, Integer>();
	}
	
	public static ClanManager getInstance(){
		return clanManager;
	}
	
	/**
	 * Own clan and own member must load before the lists, because the lists copy those objects
	 * into slot 0; the three inventories load last and independently.
	 */
	public void initClanData() {
		initMyClanInfo();
		initMyClanMemberInfo();
		initClanMemberList();
		initClanList();
		loadMaterial();
		loadItem();
		loadCht();
	}
	
	/**
	 * Replaces the map contents with rows of {id, count}; if an id repeats, the last row's count
	 * wins.
	 */
	public void initMaterialList(int[][] ls) {
		materialList.clear();
		for(int i = 0; i < ls.length; i++) {
			materialList.put(ls[i][0], ls[i][1]);
		}
	}
	
	public void initChtList(int[][] ls) {
		chtList.clear();
		for(int i = 0; i < ls.length; i++) {
			chtList.put(ls[i][0], ls[i][1]);
		}
	}
	
	public void initItemList(int[][] ls) {
		itemList.clear();
		for(int i = 0; i < ls.length; i++) {
			itemList.put(ls[i][0], ls[i][1]);
		}
	}
	
	/**
	 * Adds num to the stored count, or starts a new entry at num; nothing is persisted until
	 * saveMaterial.
	 */
	public void addMaterial(int mid, int num) {
		if(materialList.containsKey(mid)) {
			int newNum = materialList.get(mid) + num;
			materialList.remove(mid);
			materialList.put(mid, newNum);
		} else {
			materialList.put(mid, num);
		}
	}
	
	public void addCht(int cid, int num) {
		if(chtList.containsKey(cid)) {
			int newNum = chtList.get(cid) + num;
			chtList.remove(cid);
			chtList.put(cid, newNum);
		} else {
			chtList.put(cid, num);
		}
	}
	
	public void addItem(int iid, int num) {
		if(itemList.containsKey(iid)) {
			int newNum = itemList.get(iid) + num;
			itemList.remove(iid);
			itemList.put(iid, newNum);
		} else {
			itemList.put(iid, num);
		}
	}
	
	/**
	 * With a count of 5, removing 3 leaves 2 and removing 5 deletes the entry. Removing 6 gives
	 * -1, which only prints a message and leaves the count unchanged.
	 */
	public void delMaterial(int mid, int num) {
		if(!materialList.containsKey(mid)) {
			System.out.println("해당 재료가 없다");
		} else {
			int newNum = materialList.get(mid) - num;
			if(newNum < 0) {
				System.out.println("재료의 수가 부족하다. num="+newNum);
			} else {
				materialList.remove(mid);
				if(newNum > 0) {
					materialList.put(mid, newNum);
				}
			}
		}
	}
	
	public void delCht(int cid, int num) {
		if(!chtList.containsKey(cid)) {
			System.out.println("해당 재료가 없다");
		} else {
			int newNum = chtList.get(cid) - num;
			if(newNum < 0) {
				System.out.println("캐릭의 수가 부족하다. num="+newNum);
			} else {
				chtList.remove(cid);
				if(newNum > 0) {
					chtList.put(cid, newNum);
				}
			}
		}
	}
	
	public void delItem(int iid, int num) {
		if(!itemList.containsKey(iid)) {
			System.out.println("해당 재료가 없다");
		} else {
			int newNum = itemList.get(iid) - num;
			if(newNum < 0) {
				System.out.println("캐릭의 수가 부족하다. num="+newNum);
			} else {
				itemList.remove(iid);
				if(newNum > 0) {
					itemList.put(iid, newNum);
				}
			}
		}
	}
	
	/**
	 * Flattens the map into {key, count} rows in HashMap iteration order and writes them under
	 * store key 25, the key loadMaterial reads back.
	 */
	public void saveMaterial() {
		Iterator<Integer> iter = materialList.keySet().iterator();
		int[][] ls = new int[materialList.size()][2];
		int xIndex=0;
		while(iter.hasNext()) {
			int key = iter.next();
			int val = materialList.get(key);
			ls[xIndex][0] = key;
			ls[xIndex][1] = val;
			System.out.println("key"+key+" value="+val);
			xIndex++;
		}
		UserDataStore.saveIntMatrix(25, ls);		
	}
	
	public void saveCht() {
		Iterator<Integer> iter = chtList.keySet().iterator();
		int[][] ls = new int[chtList.size()][2];
		int xIndex=0;
		while(iter.hasNext()) {
			int key = iter.next();
			int val = chtList.get(key);
			ls[xIndex][0] = key;
			ls[xIndex][1] = val;
			System.out.println("key"+key+" value="+val);
			xIndex++;
		}
		UserDataStore.saveIntMatrix(30, ls);		
	}
	
	public void saveItem() {
		Iterator<Integer> iter = itemList.keySet().iterator();
		int[][] ls = new int[itemList.size()][2];
		int xIndex=0;
		while(iter.hasNext()) {
			int key = iter.next();
			int val = itemList.get(key);
			ls[xIndex][0] = key;
			ls[xIndex][1] = val;
			System.out.println("key"+key+" value="+val);
			xIndex++;
		}
		UserDataStore.saveIntMatrix(31, ls);		
	}

	/**
	 * A first cell of -100 means no saved data, so the current map is left as it is.
	 */
	public void loadMaterial() {
		int[][] ls = UserDataStore.loadIntMatrix(25);
		if(ls[0][0] != -100) {
			initMaterialList(ls);
		}
	}
	
	public void loadCht() {
		int[][] ls = UserDataStore.loadIntMatrix(30);
		if(ls[0][0] != -100) {
			initChtList(ls);
		}
	}
	
	public void loadItem() {
		int[][] ls = UserDataStore.loadIntMatrix(31);
		if(ls[0][0] != -100) {
			initItemList(ls);
		}
	}
	
	
	
	/**
	 * valueType selects both the item_all column that gives the row into a stat table and the
	 * table that is read, with lv as the column. Types 0 to 7 each have a table and any other type
	 * returns -1; for example, type 6 reads keepDay.
	 */
	public int getItemValue(int index, int valueType, int lv) {
		int value = -1;

		int obtain_index = ClanItemData.item_all[index][valueType];
		
		if(valueType == 0) {//icon
			value = ClanItemData.imgIcon[obtain_index][lv];
		}
		else if(valueType == 1) {//ap
			value = ClanItemData.APValue[obtain_index][lv];
		}
		else if(valueType == 2) {//hp
			value = ClanItemData.HPValue[obtain_index][lv];
		}
		else if(valueType == 3) {//sdp
			value = ClanItemData.SDPValue[obtain_index][lv];
		}
		else if(valueType == 4) {//ldp
			value = ClanItemData.LDPValue[obtain_index][lv];
		}
		else if(valueType == 7) {//입장횟수
			value = ClanItemData.battleEntry[obtain_index][lv];
		}
		else if(valueType == 5) {//합성 레시피
			value = ClanItemData.mixListID[obtain_index][lv];
		}
		else if(valueType == 6) {//keepDay
			value = ClanItemData.keepDay[obtain_index][lv];
		}
		
		return value;
	}
	
	public int[][] getClanItemList() {
		return myClanInfo.itemInfo;
	}
	
	/**
	 * Each of the three stored parts falls back to defaults on its own when its first value is the
	 * -100 marker. The three item slots default to {-1, -1}, and their creation times line up with
	 * the itemInfo rows by slot index.
	 */
	public void initMyClanInfo() {
		myClanInfo = null;
		myClanInfo = new Clan();
		
		String[] temp = UserDataStore.loadStringArray(26);
		if(temp[0].equals("-100")) {//save file not exsist!!
			myClanInfo.clanID = 0;
			myClanInfo.clanName = "Bab Clan";
			myClanInfo.clanPoint = 0;
		} else {
			//init my clan info! from local file
			myClanInfo.clanID = Integer.parseInt(temp[0]);
			myClanInfo.clanName = temp[1];
			myClanInfo.clanPoint = Integer.parseInt(temp[2]);
		}
		
		int [][] loadMyClanItemInfo = UserDataStore.loadIntMatrix(27);
		if(loadMyClanItemInfo[0][0] == -100) {//save file not exsist!!
			loadMyClanItemInfo = new int[][] {
					{-1, -1},
					{-1, -1},
					{-1, -1}
			};
			myClanInfo.itemInfo = loadMyClanItemInfo;
		} else {
			//init my clan item info! from local file
			myClanInfo.itemInfo = loadMyClanItemInfo;
		}
		
		long [] loadMyClanItemCreateInfo = UserDataStore.loadLongArrayWide(28);
		if(loadMyClanItemCreateInfo[0] == -100L) {
			loadMyClanItemCreateInfo = new long[] {
					1393845023740L, -1L, -1L
			};
			myClanInfo.itemCreateDT = loadMyClanItemCreateInfo;
		} else {
			myClanInfo.itemCreateDT = loadMyClanItemCreateInfo;
		}
		
	}
	
	/**
	 * Parses the stored strings in the same order saveMyClanMemberInfo writes them.
	 */
	public void initMyClanMemberInfo() {
		myClanMemberInfo = null;
		myClanMemberInfo = new ClanMember();
		
		String[] temp = UserDataStore.loadStringArray(29);
		if(temp[0].equals("-100")) {//save file not exsist!!
			myClanMemberInfo.clanID = 0;
			myClanMemberInfo.userID = UserData.UID;
			myClanMemberInfo.userLv = 1;
			myClanMemberInfo.userPoint = 0;
			myClanMemberInfo.contribution = 0;
		} else {
			//init my clan info! from local file
			myClanMemberInfo.clanID = Integer.parseInt(temp[0]);
			myClanMemberInfo.userID = temp[1];
			myClanMemberInfo.userLv = Integer.parseInt(temp[2]);
			myClanMemberInfo.userPoint = Integer.parseInt(temp[3]);
			myClanMemberInfo.contribution = Integer.parseInt(temp[4]);
		}
	}
	
	/**
	 * Slot 0 is the myClanInfo object itself, so later point changes appear in rankings. Slots 1
	 * to 9 get 1357 * i points, so slot 9 has 12213.
	 */
	public void initClanList() {
		clanList = null;
		clanList = new Clan[10];
		clanList[0] = myClanInfo;
		for(int i = 1; i < clanList.length; i++) {
			clanList[i] = new Clan();
			clanList[i].clanID = i;
			clanList[i].clanName = "밥먹으로 왔수다.." + i; 
			clanList[i].clanPoint = 1357 * i;				
		}
	}
	
	/**
	 * Slot 0 is myClanMemberInfo itself. Slots 1 to 9 get level i + 1 and 20 * i points, so the
	 * generated members total 900 points.
	 */
	public void initClanMemberList() {
		clanMemberList = null;
		clanMemberList = new ClanMember[10];
		clanMemberList[0] = myClanMemberInfo;
		for(int i = 1; i < clanMemberList.length; i++) {
			clanMemberList[i] = new ClanMember();
			clanMemberList[i].clanID = 0;
			clanMemberList[i].userID = "밥먹지 마소." + i; 
			clanMemberList[i].userLv = i + 1;
			clanMemberList[i].userPoint = 20 * i;
			clanMemberList[i].contribution = 20 * i;
		}
	}
	
	/**
	 * Takes id and level from the slot's itemInfo row and returns AP, SDP and HP in indices 0 to
	 * 2.
	 */
	public int[] getClanItemStatValue(int index) {
		int[] statValue = new int[4];
				
		int obtain_index = myClanInfo.itemInfo[index][0];
		int lv = myClanInfo.itemInfo[index][1];
		
		statValue[0] = ClanItemData.APValue[obtain_index][lv];
		statValue[1] = ClanItemData.SDPValue[obtain_index][lv];
		statValue[2] = ClanItemData.HPValue[obtain_index][lv];
		
		return statValue;
	}
	
	/**
	 * Same lookup, with the id and level given directly instead of read from a slot.
	 */
	public int[] getClanItemStatValue(int itemID, int lv) {
		int[] statValue = new int[4];
		
		statValue[0] = ClanItemData.APValue[itemID][lv];
		statValue[1] = ClanItemData.SDPValue[itemID][lv];
		statValue[2] = ClanItemData.HPValue[itemID][lv];
		
		return statValue;
	}
	
	public long getClanItemCreateDT(int index) {
		return myClanInfo.itemCreateDT[index];
	}
	
	/**
	 * Stores the current time for the slot rather than calcTime, then saves the times of all slots
	 * together.
	 */
	public void setClanItemCreateDT(int index, long calcTime) {
		myClanInfo.itemCreateDT[index] = TimeUtils2.currentMillis();
		UserDataStore.saveLongArrayDup2(28, myClanInfo.itemCreateDT);
	}
	
	/**
	 * Updates one slot and saves the whole itemInfo matrix under the key initMyClanInfo reads.
	 */
	public void setClanItemInfo(int order, int id, int lv) {
		myClanInfo.itemInfo[order][0] = id;
		myClanInfo.itemInfo[order][1] = lv;
		UserDataStore.saveIntMatrix(27, myClanInfo.itemInfo);
	}
	
	/**
	 * Returns the remaining keep time split by TimeUtils2. When the slot has expired, it also
	 * restarts the slot timer, lowers the item level and saves the slot.
	 */
	public int[] getClanItemLeftKeepTime(int slotIndex) {
		long slotOpenTime = getClanItemCreateDT(slotIndex);
		int id = myClanInfo.itemInfo[slotIndex][0];
		int lv = myClanInfo.itemInfo[slotIndex][1];
		int keepday = getItemValue(id, 6, lv);
		// Expiry is the slot's start time plus keepday days in milliseconds; a keepday of 3 adds
		// 259200000.
		long compTime = slotOpenTime + ((keepday)* 86400000);
		long currentTime = TimeUtils2.currentMillis();
		int[] rtnValue;
		if(compTime > currentTime) {
			long leftTime = compTime - currentTime;
			rtnValue = TimeUtils2.splitMillis(leftTime);
		}
		else {
		//지금까지 남은 시간에 추가로 시간을 채워준다.
			long extTime=0;
			// This works out to compTime, so the returned time runs from the old expiry plus one
			// more keep period.
			extTime += (compTime-currentTime) + currentTime;
						
			setClanItemCreateDT(slotIndex, extTime);
			extTime += (keepday)* 86400000;
			long leftTime = extTime - currentTime;
			rtnValue = TimeUtils2.splitMillis(leftTime);
			
			// An expired slot loses one level. When level 0 expires, the level becomes -1 and the
			// id becomes -1, which empties the slot.
			int next_lv = lv - 1;
			int next_id = id;
			if(next_lv < 0) {//슬롯 초기화
				next_id = -1;
			}
			
			myClanInfo.itemInfo[slotIndex][0] = next_id;
			myClanInfo.itemInfo[slotIndex][1] = next_lv;
			UserDataStore.saveIntMatrix(27, myClanInfo.itemInfo);
			
		}
		return rtnValue;
	}
	
	/**
	 * Looks up the item's recipe-list id in column 5 of item_all, then picks entry listIndex of
	 * that list to choose a mixList row.
	 */
	public int[][] getClanItemMixList(int slotIndex, int listIndex) {
		int mixlistID = ClanItemData.item_all[slotIndex][5];
		int loadListID = ClanItemData.mixListID[mixlistID][listIndex];
		return ClanItemData.mixList[loadListID];
	}

	public void saveMyClanMemberInfo() {
		String[] changedMemInfo = new String[5];
		changedMemInfo[0] = ""+myClanMemberInfo.clanID;
		changedMemInfo[1] = myClanMemberInfo.userID;
		changedMemInfo[2] = ""+myClanMemberInfo.userLv;
		changedMemInfo[3] = ""+myClanMemberInfo.userPoint;
		changedMemInfo[4] = ""+myClanMemberInfo.contribution;
		
		UserDataStore.saveStringArray(29, changedMemInfo);
	}
	
	/**
	 * Writes id, name and points as strings in the order initMyClanInfo parses them.
	 */
	public void saveMyClanInfo() {
		String[] changeClanInfo = new String[3];
		changeClanInfo[0] = ""+myClanInfo.clanID;
		changeClanInfo[1] = myClanInfo.clanName;
		changeClanInfo[2] = ""+myClanInfo.clanPoint;
		
		UserDataStore.saveStringArray(26, changeClanInfo);
	}
	
	/**
	 * GP is converted at 10:1 with integer division, so an amount of 55 adds 5 userPoint and 55
	 * contribution before any level-up.
	 */
	public void addContribution(int amount) {
		myClanMemberInfo.userPoint += (amount / 10);//GP 10:1
		myClanMemberInfo.contribution += amount;
		
		int reqeuire_Exp = LevelCurve.getExpCurve(clanManager.myClanMemberInfo.userLv);
		
		// The threshold is read once for the starting level, so every level-up subtracts the same
		// amount. With a threshold of 100, contribution 250 becomes 150, then 50, gaining two
		// levels. A contribution exactly equal to the threshold does not level up.
		while(reqeuire_Exp < myClanMemberInfo.contribution) {
			clanManager.myClanMemberInfo.userLv++;
			myClanMemberInfo.contribution = myClanMemberInfo.contribution - reqeuire_Exp;
		}
		
		saveMyClanMemberInfo();
	}
	
	/**
	 * Sorts a copy, so clanMemberList keeps its order and the returned array has the same length.
	 */
	public ClanMember[] getClanMemberLankList() {
		List<ClanMember> ls = new ArrayList<ClanMember>();
		for(ClanMember node : clanMemberList) {
			ls.add(node);
		}
		Collections.sort(ls, comparator);
		
		ClanMember[] rankList = new ClanMember[clanMemberList.length];
		Iterator<ClanMember> iter = ls.iterator();
		int index = 0;
		while(iter.hasNext()) {
			rankList[index] = iter.next();
			index++;
		}		
		return rankList;
	}
	
	public Clan[] getClanLankList() {
		List<Clan> ls = new ArrayList<Clan>();
		for(Clan node : clanList) {
			ls.add(node);
		}
		Collections.sort(ls, clanComparator);
		
		Clan[] rankList = new Clan[clanList.length];
		Iterator<Clan> iter = ls.iterator();
		int index = 0;
		while(iter.hasNext()) {
			rankList[index] = iter.next();
			index++;
		}		
		return rankList;
	}
	
	/**
	 * Returns the 1-based position of the clan whose id matches myClanInfo, using the same sort as
	 * getClanLankList; if no clan matches, the result is the list length plus one.
	 */
	public int getClanLanking() {
		List<Clan> ls = new ArrayList<Clan>();
		for(Clan node : clanList) {
			ls.add(node);
		}
		Collections.sort(ls, clanComparator);
		Iterator<Clan> iter = ls.iterator();
		int lank = 1;
		while(iter.hasNext()) {
			Clan node = iter.next();
			if(node.clanID == myClanInfo.clanID) {
				break;
			}
			lank++;
		}
		
		return lank;
	}
	
	/**
	 * Sums userPoint over every member, including the player, then saves the clan; with the
	 * generated members this is 900 plus the player's points.
	 */
	public void setMyClanPoint() {//멤버 포인트 합계를 뽑아내서 내 클래증보의 포인트로 셋팅하라
		int totalScore = 0;
		for(ClanMember node : clanMemberList) {
			totalScore += node.userPoint;
		}
		
		myClanInfo.clanPoint = totalScore;
		
		saveMyClanInfo();
	}
}
