/*
 * Holds one quest's definition and its saved progress, and pays out its rewards. The constructor
 * fills the definition from the QuestManager and QuestData tables. loadQuestDataFromFile then lays
 * the eight saved progress fields over it, and saveQuestDataToFile writes them back in the same
 * order under a name built from the id. increaseQuestProgress moves a running quest to complete.
 * getReward turns the reward rows plus gold, diamond and experience into ChangedItem entries,
 * writes level and experience locally and sends the list to InventoryManager, showing an indicator
 * until the reply arrives.
 */
package com.aw.quest;

import com.aw.item.ChangedItem;
import com.aw.item.InventoryManager;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.talsano.mysticheroes.google.LevelCurve;
import com.talsano.mysticheroes.google.MainGame;
import com.talsano.mysticheroes.google.achievement2.IndicatorManager2;
import com.talsano.mysticheroes.google.achievement2.PopupManager;
import com.talsano.mysticheroes.google.arena.LevelUpPopup;
import com.talsano.mysticheroes.google.arena.NotificationBox;
import com.talsano.mysticheroes.google.arena.WorldMapCanvas;
import com.talsano.mysticheroes.google.network.NetworkQueue;
import com.talsano.mysticheroes.google.network.ResponseCallback;
import com.talsano.mysticheroes.google.network.response.DtoResponse;
import com.talsano.mysticheroes.google.network.response.ResChangedItemList;
import com.talsano.mysticheroes.google.resource.UserResources;
import com.talsano.mysticheroes.google.util.Logger;
import com.talsano.mysticheroes.google.util.UserDataStore;

import java.util.ArrayList;

public class Quest {
	
	public static final int TYPE_NONE = -1;
	public static final int TYPE_NORMAL = 0;
	public static final int TYPE_DAILY = 1;
	public static final int TYPE_MAIN = 2;
	public static final int TYPE_TUTORIAL = 3;
	public static final int TYPE_MISSION = 4;
	public static final int TYPE_HIDDEN = 5;
	public static final int TYPE_EMPTY = 999;

	public static final int STATUS_READY = 0;
	public static final int STATUS_ING = 1;
	public static final int STATUS_COMPLETE = 2;
	public static final int STATUS_REWARD_COMPLETE = 3;
	
	public static final String QUEST_FILE_PATH = "userData/quest/";
	public static final String QUEST_FILE_NAME_PREFIX = "quest_";
	
	public static final int BELONG_STAGE_ALL = 10000;
	public static final int BELONG_STAGE_ARENA = 10001;
	public static final int BELONG_STAGE_EXPEDITION = 10002;
	
	public static final int CLEAR_TYPE_TUTORIAL = 0;
	public static final int CLEAR_TYPE_STAGE_CLEAR = 1;
	public static final int CLEAR_TYPE_MONSTER_KILL = 2;
	public static final int CLEAR_TYPE_MY_NPC_ALIVE = 3;
	public static final int CLEAR_TYPE_MY_UNIT_ALIVE = 4;
	public static final int CLEAR_TYPE_CAPTIVE_RESCUED = 8;
	public static final int CLEAR_TYPE_MY_NPC_ALIVE_COUNT = 9;
	public static final int CLEAR_TYPE_MY_NPC_DEAD_COUNT = 10;
	public static final int CLEAR_TYPE_MY_UNIT_DEAD_COUNT = 11;
	public static final int CLEAR_TYPE_MY_ALL_DEAD_COUNT = 12;
	public static final int CLEAR_TYPE_RANDOM_OPEN = 13;
	public static final int CLEAR_TYPE_DAILY_DUNGEON = 14;
	public static final int CLEAR_TYPE_TARGET_NPC_ALIVE = 20;
	public static final int CLEAR_TYPE_NPC_ALIVE = 21;
	public static final int CLEAR_TYPE_NPC_DEAD = 22;
	
	public int id;
	public int type = TYPE_NORMAL;
	public int status = STATUS_READY;
	public int belongStageID = -1;

	public long receiveTime = 0;
	public long lastModifyTime = 0;
	
	public String title;
	public String subTitle;
	public String place;
	public String condition;
	public String description;

	public int progress;
	public int progressMax;
	public int nextQuestID = -1;
	
	public int[][] reward;
	public int rewardGold = 0; 
	public int rewardDia = 0; 
    public int rewardExp = 0;
	
	public int clearType = -1;
	public int targetID = -1;
	public int targetNum = -1;
	public int clearTime = -1;
	
	public int questDifficulty = 1;
	public int minDifficulty = 1;
	
	public int intoCity = 0;
	public int openStage = -1;
	
	public boolean isNewQuest = false;
	public boolean isNewMessageShow = false;
	public boolean isCompleteMessageShow = false;
	
	public Quest(int questID){
		// For an id outside 0..99999, id stays 0, reward stays null and every other field keeps
		// its declared default, with no table lookup.
		if(questID >= 0 && questID < 100000){
			id = questID;
			loadDefaultData();
		}
	}
	
	//퀘스트 보상 지급
	public void getReward(){
		
		int levelUpCount = 0;
		int aLv = 0;
		// The code treats the getCash() value as the user level: it feeds getLevelupCost, is
		// incremented and is written back with setUserData(0, ...). It treats the getEnergy()
		// value as current experience, written back with setUserData(4, ...). tempUserExp keeps
		// the starting experience for the delta.
		int userLv = UserResources.getCash();
		int userExp = UserResources.getEnergy();
		int tempUserExp = userExp;
		int expMaxValue = LevelCurve.getLevelupCost(userLv);
		
		int aExp = rewardExp;
		Logger.log("userExp="+userExp+" rewardExp="+rewardExp+" expMaxValue="+expMaxValue);
		// Example: with 80 exp, a reward of 50 and a cost of 100, the sum 130 reaches the cost, so
		// exp becomes 30, the level rises by one and aLv is 1. If the next cost is 200, the loop
		// below does not run. Without a level-up, aExp stays equal to rewardExp.
		if((userExp + rewardExp) >= expMaxValue)
        {
			userExp = (userExp + rewardExp) - expMaxValue;
            System.out.println("111 userExp=" + userExp+ " expMaxValue=" +expMaxValue);
        	userLv += 1;
        	levelUpCount = 1;
            System.out.println("222 userExp="+userExp+" userLv="+userLv);
            aLv = levelUpCount;
			expMaxValue = LevelCurve.getLevelupCost(userLv);
            System.out.println("333 expMaxValue=" + expMaxValue);
			// carry over any remaining exp into further level-ups
			while (userExp >= expMaxValue) {
				userExp -= expMaxValue;
                userLv += 1;
                aLv += 1;
				expMaxValue = LevelCurve.getLevelupCost(userLv);
			}
			// aExp becomes the net change in stored experience: 30 - 80 = -50 in the example
			// above. With 50 exp, a reward of 100 and a cost of 100, the result is 0, so no
			// experience item is added.
			aExp = userExp - tempUserExp;
            System.out.println("!!! aExp="+aExp+" userExp=" + userExp+" userExp=" + userExp +" tempUserExp="+tempUserExp);
			
		} else {
			userExp += rewardExp;
		}
		
		
		Logger.log("Quest.java  getReward()  aExp="+aExp + " aLv=" + aLv);
		
		ArrayList<ChangedItem> changedItems = new ArrayList<ChangedItem>();
		
		int itemType = 0;
		int itemID2 = 0;
		int itemGrade = 0;
		int itemQtyNum = 0;
		
		// Each reward row is read as [type, id, grade, quantity]. Only loadDefaultData assigns
		// reward, so a Quest built with an out-of-range id reaches this loop with a null array and
		// throws NullPointerException.
		for(int i=0;i<reward.length;i++){
			itemType = reward[i][0];
			itemID2 = reward[i][1];
			itemGrade = reward[i][2];
			itemQtyNum = reward[i][3];
            
            // Rows of type 1001 resolve their id through WorldMapCanvas.resolveCharacterId and
            // always grant a count of 1, ignoring the row's grade and quantity. Every other row
            // passes grade and quantity through unchanged.
            if(itemType == 1001) {
				itemID2 = WorldMapCanvas.resolveCharacterId(itemID2);
			
				ChangedItem item = new ChangedItem();
				item.iIndex = 0;
				item.type_ = itemType;
				item.item_id = itemID2;
				item.itemCount = 1;
				item.logLocation = "QUEST";
				item.logAction = "REWARD";
				item.logTarget = "QUEST: " + this.id;
				changedItems.add(item);
		
			} else {
				Logger.log("itemType="+itemType+" itemQtyNum="+itemQtyNum+" itemID2="+itemID2);
					
				ChangedItem item = new ChangedItem();
				item.iIndex = 0;
				item.type_ = itemType;
				item.item_id = itemID2;
				item.itemGrade = itemGrade;
				item.itemCount = itemQtyNum;
				item.logLocation = "QUEST";
				item.logAction = "REWARD";
				item.logTarget = "QUEST: " + this.id;
				changedItems.add(item);
				
			}
        }
        
        boolean isCashUpdated = false;
		
        // Skipped when rewardExp is 0, or when level-ups leave stored experience unchanged. The
        // local value is written before the server call, so the refresh below already sees it.
        if(aExp != 0) {
			isCashUpdated =true;
			ChangedItem exp = new ChangedItem();
			exp.iIndex = 0;

			exp.type_ = 1013;
			exp.item_id = 0;
			exp.itemCount = (userExp - tempUserExp);
			exp.logLocation = "QUEST";
			exp.logAction = "REWARD";
			exp.logTarget = "QUEST: " + this.id;

			Logger.log(">>>>>>>>>>>>>>>>>>>>>>>>>>>>>>> aExp=" + aExp + " userExp=" + userExp + " expMaxValue="+expMaxValue);
			UserResources.setUserData(4, userExp);
			changedItems.add(exp);
        }
				
		if(aLv > 0) {
			isCashUpdated =true;
        	ChangedItem cash = new ChangedItem();
			cash.iIndex = 0;

			cash.type_ = 34;
			cash.item_id = 0;
			cash.itemCount = aLv;
			cash.logLocation = "QUEST";
			cash.logAction = "REWARD";
			cash.logTarget = "QUEST: " + this.id;
			Logger.log(">>>>>>>>>>>>>>>>>>>>>>>>>>>>>>> aLv=" + aLv);
            UserResources.setUserData(0, userLv);
			changedItems.add(cash);
			
			// levelUpCount is only ever 0 or 1, so each call yields at most one stamina item and
			// one popup, even when the loop added several levels. The amount is the maximum for
			// the new level minus the current getUserData(3) value.
			if(levelUpCount>0) {
				int staminaReward = UserResources.getMaxCountAt(userLv) -(int)UserResources.getUserData(3);
				
				ChangedItem staminaItem = new ChangedItem();
				staminaItem.iIndex = 0;

				staminaItem.type_ = 1009;
				staminaItem.item_id = 0;
				staminaItem.itemCount = staminaReward;
				staminaItem.logLocation = "QUEST";
				staminaItem.logAction = "REWARD";
				staminaItem.logTarget = "QUEST: " + this.id;
				
				changedItems.add(staminaItem);
				
				// call popup!
				new LevelUpPopup(null);

			}
		}
		
		if(this.rewardDia>0) {
			ChangedItem dia = new ChangedItem();
			dia.iIndex = 0;

			dia.type_ = 1005;
			dia.item_id = 0;
			dia.itemCount = this.rewardDia;
			dia.logLocation = "QUEST";
			dia.logAction = "REWARD";
			dia.logTarget = "QUEST: " + this.id;
			isCashUpdated =true;


			changedItems.add(dia);
		}
		
		if(this.rewardGold>0) {
			ChangedItem gold = new ChangedItem();
			gold.iIndex = 0;

			gold.type_ = 1006;
			gold.item_id = 0;
			gold.itemCount = this.rewardGold;
			gold.logLocation = "QUEST";
			gold.logAction = "REWARD";
			gold.logTarget = "QUEST: " + this.id;
			isCashUpdated =true;

			changedItems.add(gold);
		}

		// Gold and diamond set this flag but are not written locally here; only experience and
		// level are.
		if(isCashUpdated){
			if ( WorldMapCanvas.instance != null){  // refresh the user exp shown on the world map
				WorldMapCanvas.instance.refreshUserExp();
			}

			MainGame.getInstance().refreshUserData();
		}

		// The callback dismisses the indicator in both outcomes. On success it casts the response
		// to ResChangedItemList and applies it; on failure it shows the response in a dialog.
		InventoryManager.addItemList(changedItems, new ResponseCallback() {
			@Override
			public void onComplete(DtoResponse response) {
					if (NetworkQueue.isFailed(response)) {
						IndicatorManager2.instance.dismiss();
						PopupManager.instance.showResponseDialog(response, null, 0, 0);
					}else {
						IndicatorManager2.instance.dismiss();
						InventoryManager.setChangedItemList((ResChangedItemList)response);
					}

			}
		});



		// Shown after addItemList returns; only the callback above dismisses it.
		IndicatorManager2.instance.show();


	}
	
	//퀘스트 목표치 1 추가
	public void increaseQuestProgress(){
		//무결성 체크
		if(status == STATUS_ING){
			// Calls made while the status is not STATUS_ING, or with progress already at
			// progressMax, change nothing. Example: progress 4 of 5 becomes 5, the status turns
			// STATUS_COMPLETE and one notice is added (code 4 for mission quests, 1 otherwise). A
			// further call is then ignored.
			if(progress < progressMax){
				progress ++;
				
				//완성조건 달성후 증가 방지
				if(progress >= progressMax){
					progress = progressMax;
					status = STATUS_COMPLETE;
					//완성, 미션퀘스트 도전과제쪽 업데이트
					if(type == TYPE_MISSION ){
						NotificationBox.addNotice(4);
					}else{
						NotificationBox.addNotice(1);
					}
				}
			}
		}
	}	
	
	//퀘스트 데이터 내장 메모리 저장
	public void saveQuestDataToFile(){

			// Stamped before the values are written out, so the saved lastModifyTime is the time
			// of this save.
			lastModifyTime = System.currentTimeMillis();
		
		
		// The slot order must match the indices read in loadQuestDataFromFile. Only progress state
		// is stored; the constructor reloads the definition from the tables.
		String[] items = new String[8];
		
		//퀘스트 번호
		items[0] = String.valueOf(id);
		//퀘스트 상태
		items[1] = String.valueOf(status);
		//보상 수령/만료 시간
		items[2] = String.valueOf(receiveTime);
		//데이터 마지막 수정 시간
		items[3] = String.valueOf(lastModifyTime);
		//달성 수치
		items[4] = String.valueOf(progress);
		//새로운 퀘스트인지 여부 표식
		items[5] = String.valueOf(isNewQuest);
		//완료된 퀘스트 새로운 메시지 표시 여부
		items[6] = String.valueOf(isNewMessageShow);
		//완료된 퀘스트 완료 메시지 표시 여부
		items[7] = String.valueOf(isCompleteMessageShow);
		
		//데이터 파일로 저장
		UserDataStore.saveStringArrayToFile(getSaveFileName(), items);
	}
	
	//퀘스트 데이터 내장 메모리 로딩
	public void loadQuestDataFromFile(String[] questData){
		// Expects at least eight entries. A shorter non-empty array throws
		// ArrayIndexOutOfBoundsException, and non-numeric text in the first five slots throws
		// NumberFormatException. Boolean.valueOf gives false for anything but "true" in any case.
		// A null or empty array leaves every field unchanged.
		if(questData != null && questData.length > 0){
			//퀘스트 번호
			int qID = Integer.valueOf(questData[0]);
			// The saved id replaces the constructor's id, but the definition fields loaded for the
			// constructor's id stay, so the Quest should be built with the same id as the file.
			id = qID;
			//퀘스트 상태
			status = Integer.valueOf(questData[1]);
			//보상 수령/만료 시간
			receiveTime = Long.valueOf(questData[2]);
			//데이터 마지막 수정 시간
			lastModifyTime = Long.valueOf(questData[3]);
			//달성 수치
			progress = Integer.valueOf(questData[4]);
			
			isNewQuest = Boolean.valueOf(questData[5]);
			//완료된 퀘스트 새로운 메시지 표시 여부
			isNewMessageShow = Boolean.valueOf(questData[6]);
			//완료된 퀘스트 완료 메시지 표시 여부
			isCompleteMessageShow = Boolean.valueOf(questData[7]);
		}
	}
	
	//퀘스트 기본 데이터 로딩
	private void loadDefaultData(){
		// Numeric columns 1 to 16 and string columns 0 to 3 of the QuestManager tables map to the
		// fields below. The status is set to STATUS_ING whatever the tables hold, and subTitle is
		// not filled.
		type = QuestManager.getQuestData(id, 1);
		status = STATUS_ING;
		belongStageID = QuestManager.getQuestData(id, 2);
		
		receiveTime = 0; //보상 수령시간
		lastModifyTime = 0;
		
		title = QuestManager.getQuestDataString(id, 0);
		place = QuestManager.getQuestDataString(id, 1);
		condition = QuestManager.getQuestDataString(id, 2);
		description = QuestManager.getQuestDataString(id, 3);

		progress = QuestManager.getQuestData(id, 3);
		progressMax = QuestManager.getQuestData(id, 4);
		nextQuestID = QuestManager.getQuestData(id, 5);

		// The reward rows come straight from QuestData.REWARD indexed by id, so the id must be a
		// valid index into that array.
		reward = QuestData.REWARD[id];
		rewardGold = QuestManager.getQuestData(id, 6);
		rewardDia = QuestManager.getQuestData(id, 7);
        rewardExp = QuestManager.getQuestData(id, 8);
		
		clearType = QuestManager.getQuestData(id, 9);
		targetID = QuestManager.getQuestData(id, 10);
		targetNum = QuestManager.getQuestData(id, 11);
		clearTime = QuestManager.getQuestData(id, 12);
		
		questDifficulty = QuestManager.getQuestData(id, 13);
		minDifficulty = QuestManager.getQuestData(id, 14);
		
		intoCity = QuestManager.getQuestData(id, 15);
		openStage = QuestManager.getQuestData(id, 16);
	}

	public String getSaveFileName(){
		// For id 12 this yields "userData/quest/quest_12".
		return QUEST_FILE_PATH+QUEST_FILE_NAME_PREFIX+id;
	}
	
	//퀘스트 파일 삭제 
	public boolean removeFileData(){
		String objectName = getSaveFileName();
		// Resolves the name against libGDX local storage; delete() returns false when nothing was
		// deleted.
		FileHandle f = Gdx.files.local(objectName);
		return f.delete();
	}

}
