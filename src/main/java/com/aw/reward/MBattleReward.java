/*
 * Collects a finished battle's results into two shared static lists: battleRewardSet of Reward
 * entries and unitList of per-unit experience records. init must create both lists before any
 * setter runs, and clear empties and drops them. The setStageReward overloads and
 * setInfiniteTowerReward turn server totals into gains by subtracting the client's current
 * UserResources or UserData values, so they must run before those values take the new totals;
 * goods come first, then gained items, then consumed items. setUnitExp flags level-ups by
 * comparing server levels with UserData. makeRewardData, reached through the singleton, turns a
 * raw int reward table into ChangedItem records that end with a battle log entry.
 */
package com.aw.reward;

import com.aw.goods.GoodsType;
import com.aw.item.ChangedItem;
import com.aw.item.InventoryManager;
import com.aw.item.Item;
import com.aw.item.LogItem;
import com.talsano.mysticheroes.google.LevelCurve;
import com.talsano.mysticheroes.google.GameConfig2;
import com.talsano.mysticheroes.google.worldmap.BattleState;
import com.talsano.mysticheroes.google.data.ChtDataManager;
import com.talsano.mysticheroes.google.data.UserData;
import com.talsano.mysticheroes.google.network.dto.goods.GoodsDataDto;
import com.talsano.mysticheroes.google.network.dto.goods.GoodsPointDataDto;
import com.talsano.mysticheroes.google.network.dto.item.ItemCountDataDto;
import com.talsano.mysticheroes.google.network.dto.item.ItemDto;
import com.talsano.mysticheroes.google.network.dto.stage.ArenaPointDataDto;
import com.talsano.mysticheroes.google.network.dto.stage.CharExpDto;
import com.talsano.mysticheroes.google.network.dto.stage.MissionRewardDataDto;
import com.talsano.mysticheroes.google.network.dto.stage.UserBasicDataDto;
import com.talsano.mysticheroes.google.resource.UserResources;
import com.talsano.mysticheroes.google.stage.BattleStageManager;

import java.util.ArrayList;
import java.util.List;

public class MBattleReward 
{
	/**
	 * Reward entries for the current battle, in the order the setters append them; it is null
	 * until init runs and again after clear, so every setter needs init first.
	 */
	public static ArrayList<Reward> battleRewardSet;
	/**
	 * One entry per unit reported by setUnitExp; it shares the init and clear lifetime of
	 * battleRewardSet.
	 */
	public static ArrayList<RUnitInfo> unitList;
	

	public static int slotNum = 0;
	public static boolean battleResultWin;
	
	public static void setItemList(ArrayList<ChangedItem> sentItemList)
	{
	}

	/**
	 * Returns the single eagerly built instance; makeRewardData is the only instance method, so it
	 * is the only member reached this way.
	 */
	public static MBattleReward getInstance()
	{		
		return mBattleReward;
	}

	/**
	 * 싱글톤 생성자
	 */
	private MBattleReward()
	{
	}
	
	/**
	 * Built when the class loads, so getInstance never returns null even though the method is
	 * declared above this field.
	 */
	public static MBattleReward mBattleReward = new MBattleReward();
	
	
	
	/**
	 * Replaces both lists with new empty ones, dropping anything a previous battle left behind;
	 * call it before setUnitExp or any reward setter.
	 */
	public static void init()
	{
		unitList 	  = null;
		battleRewardSet = null;		
		
		unitList = new ArrayList<RUnitInfo>();
		battleRewardSet = new ArrayList<Reward>();
	}
	
	/**
	 * Empties and then nulls both lists. It throws NullPointerException if init has not run, and
	 * any setter called afterwards fails the same way until init runs again.
	 */
	public static void clear()
	{
		unitList.clear();
		battleRewardSet.clear();		 		
		
		unitList = null;
		battleRewardSet = null;
	}
	
	/**
	 * Reads each row as {type, id, grade, count} and builds ChangedItem entries for the recognised
	 * types; rows with any other type add nothing. A null table still returns a list holding the
	 * log entry, so the result is never empty.
	 */
	public ArrayList<ChangedItem> makeRewardData(int[][] sentRewards)
	{
		ArrayList<ChangedItem> rewardItemList = new ArrayList<ChangedItem>();

		if(sentRewards != null)
		{
			// The checks are separate ifs, but they test distinct type values, so each row matches
			// one branch at most; only type 1013 can add more than one entry.
			for (int i = 0; i < sentRewards.length; i++)
			{
				// Arena points keep the id and count from the row but not its grade.
				if(sentRewards[i][0] ==  BattlePointType.arena_point)
				{
					ChangedItem gold = new ChangedItem();
					gold.iIndex = 0;
					gold.type_ = BattlePointType.arena_point;
					gold.item_id = sentRewards[i][1];
					gold.itemCount = sentRewards[i][3];
					rewardItemList.add(gold);
				}


				// Types 2, 0 and 1001 are the only ones that also copy the grade from column 2.
				if(sentRewards[i][0] ==  2)
				{
					ChangedItem gold = new ChangedItem();
					gold.iIndex = 0;
					gold.type_ = 2;
					gold.item_id = sentRewards[i][1];
					gold.itemCount = sentRewards[i][3];
					gold.itemGrade = sentRewards[i][2];
					rewardItemList.add(gold);
				}

				// Types 1006 and 1009 keep only the count; their item_id is always 0.
				if(sentRewards[i][0] == 1006)
				{
					ChangedItem expTroop = new ChangedItem();
					expTroop.iIndex = 0;
					expTroop.type_ = 1006;
					expTroop.item_id = 0;
					expTroop.itemCount = sentRewards[i][3];
					rewardItemList.add(expTroop);
				}

				if(sentRewards[i][0] == 1009)
				{
					ChangedItem expTroop = new ChangedItem();
					expTroop.iIndex = 0;
					expTroop.type_ = 1009;
					expTroop.item_id = 0;
					expTroop.itemCount = sentRewards[i][3];
					rewardItemList.add(expTroop);
				}

				// Energy reward: when the current energy plus this reward reaches the cost for the
				// next level, a level-up is recorded and the energy entry becomes the amount left
				// after paying that cost.
				if(sentRewards[i][0] == 1013)
				{
					ChangedItem rewardItem = new ChangedItem();
					rewardItem.iIndex = 0;
					rewardItem.type_ = 1013;
					rewardItem.item_id = 0;
					rewardItem.itemCount = sentRewards[i][3];


					int UserLevel = UserResources.getLevel();
					int MaxRequiredEnergy = LevelCurve.getLevelupCost(UserLevel);
					int UserEnergy = UserResources.getEnergy() + rewardItem.itemCount;

					// Example: level cost 100, current energy 70 and reward 50 give 120, which is
					// at least 100, so this branch runs.
					if(UserEnergy >= MaxRequiredEnergy)
					{

						int UserStamina = (int) UserResources.getUserData(3);
						int currentMaxStamina = UserResources.getMaxCountAt(UserLevel);

						// Stamina is topped up to the maximum for UserLevel: stamina 30 against a
						// maximum of 50 adds a type-1009 entry of 20; at or above the maximum
						// nothing is added.
						if( UserStamina < currentMaxStamina)
						{
							//스태미나 회복
							int iStaminaCount = currentMaxStamina- UserStamina;

							ChangedItem staminaItem = new ChangedItem();
							staminaItem.iIndex = 0;
							staminaItem.type_ = 1009;
							staminaItem.item_id = 0;
							staminaItem.itemCount = iStaminaCount;
							rewardItemList.add(staminaItem);
						}


						//move Energy
						UserEnergy = UserEnergy - MaxRequiredEnergy;
						// The energy entry's count becomes the reward minus the cost: with cost
						// 100 and reward 50 it is (100 - 50) * -1 = -50.
						rewardItem.itemCount = (MaxRequiredEnergy - rewardItem.itemCount) * -1;

						// A type-34 entry with count 1 marks the level-up. It is added before the
						// energy entry, so a level-up yields the stamina entry (if any), the
						// level-up entry and then the energy entry, in that order.
						ChangedItem levelUpItem = new ChangedItem();
						levelUpItem.iIndex = 0;
						levelUpItem.type_ = 34;
						levelUpItem.item_id = 0;
						levelUpItem.itemCount = 1;
						rewardItemList.add(levelUpItem);
					}

					// The energy entry is added whether or not a level-up happened; without one it
					// keeps the raw reward count.
					rewardItemList.add(rewardItem);
				}

				if(sentRewards[i][0] == 0)
				{
					ChangedItem gold = new ChangedItem();
					gold.iIndex = 0;
					gold.type_ = 0;
					gold.item_id = sentRewards[i][1];
					gold.itemCount = sentRewards[i][3];
					gold.itemGrade = sentRewards[i][2];
					rewardItemList.add(gold);
				}

				// Types 20, 6 and 5 copy the id and count but not the grade.
				if(sentRewards[i][0] == 20)
				{
					ChangedItem gold = new ChangedItem();
					gold.iIndex = 0;
					gold.type_ = 20;
					gold.item_id = sentRewards[i][1];
					gold.itemCount = sentRewards[i][3];
					rewardItemList.add(gold);
				}

				if(sentRewards[i][0] == 6)
				{
					ChangedItem gold = new ChangedItem();
					gold.iIndex = 0;
					gold.type_ = 6;
					gold.item_id = sentRewards[i][1];
					gold.itemCount = sentRewards[i][3];
					rewardItemList.add(gold);
				}

				if(sentRewards[i][0] == 5)
				{
					ChangedItem gold = new ChangedItem();
					gold.iIndex = 0;
					gold.type_ = 5;
					gold.item_id = sentRewards[i][1];
					gold.itemCount = sentRewards[i][3];
					rewardItemList.add(gold);
				}


				if(sentRewards[i][0] ==  BattlePointType.arena_bonus_point) 
				{
					ChangedItem gold = new ChangedItem();
					gold.iIndex = 0;
					gold.type_ = BattlePointType.arena_bonus_point;
					gold.item_id = sentRewards[i][1];
					gold.itemCount = sentRewards[i][3];
					gold.itemGrade = sentRewards[i][2];
					rewardItemList.add(gold);
				}
			}
		}
		
		
		// Always appended last. It copies BattleState's static battle fields as they stand at call
		// time, so those fields must be set before this method runs.
		LogItem logItem = new LogItem();
		logItem.iIndex = 0;
		logItem.type_ = 50;
		logItem.item_id = 0;
		logItem.itemCount = 0;
		logItem.battleLocation  = BattleState.battleLocation;
		logItem.battleStartTime = BattleState.battleStartTime;
		logItem.battleEndTime = BattleState.battleEndTime;
		logItem.battleResult = BattleState.battleResult;
		logItem.battleScore = BattleState.battleScore;
		logItem.battleStage = BattleState.battleStage;
		rewardItemList.add(logItem);

		return rewardItemList;
	}
	
	/**
	 * Appends one RUnitInfo per server experience record to unitList; a null list adds nothing.
	 * UserData must still hold each troop's pre-battle level, because levelUp comes from comparing
	 * against it.
	 */
	public static void setUnitExp(List<CharExpDto> levelUps)
	{
		if(levelUps != null)
		{
			RUnitInfo unitInfo = null;
			CharExpDto excDto = null;
			long iIndex = 0;
			int nLevel = 0;
			int nExp = 0;
			int maxExp = 0;
			int nChtID = 0;
			long troopID;
			int size = levelUps.size();
			
			boolean levelUP = false;

			for(int i=0; i<size; i++)
			{
				excDto = levelUps.get(i);
				troopID = excDto.CharSN;
				// Unit id and stored level are both looked up by the server's CharSN.
				nChtID = UserData.getTroopInfoID(troopID);
				int nOriLevel = UserData.getTroopInfoLevel(troopID);
				
				
				nLevel = excDto.CharLevel;
				nExp = excDto.CharCurrentExp;
				// maxExp is the requirement for the level reported by the server, not for the
				// stored level.
				maxExp = ChtDataManager.getNeedExp(nLevel);

				// Example: stored level 4 and server level 5 set levelUp; an equal or lower level
				// clears it.
				if(nLevel > nOriLevel)
					levelUP = true;
				else
					levelUP = false;
				
				unitInfo = new RUnitInfo();
				unitInfo.chtID = nChtID;
				unitInfo.iIndex = troopID;
				unitInfo.level = nLevel;
				unitInfo.exp = nExp;
				unitInfo.levelUp = levelUP;
				unitInfo.maxExp = maxExp;

				// changedExp holds the same current experience as exp, not a before-and-after
				// difference.
				unitInfo.changedExp = nExp;
				
				unitList.add(unitInfo);
			}	
		}
	}

	
	/**
	 * Lists stage gains as the difference between the server totals in basicData and the client's
	 * current UserResources values. Gold and crystal gains have the mission amounts taken out, and
	 * those amounts are appended at the end as separate entries flagged missionReward. The
	 * resulting order is gold, crystal, gained items, consumed items, then mission hero point,
	 * crystal and gold.
	 */
	public static void setStageReward(List<ItemDto> itemList, List<ItemCountDataDto>consumeItemList, UserBasicDataDto basicData, MissionRewardDataDto missionReward)
	{
		//보상 기본 데이터 (꽃잎, 수정, 음식)
		if(basicData != null)
		{
			int afterGold 	 = basicData.Gold; 
			int afterCrystal = basicData.Crystal;
			int afterFood	 = basicData.Food; 
			
			int beforeGold = 0;
			int beforeCrystal = 0;
			int beforeFood = 0;
			
			Reward reward = null;

			beforeGold = UserResources.getGold();
			// Only a positive difference is listed; an equal or lower total adds nothing.
			if((afterGold - beforeGold) > 0)
			{
				// 미션 보상분은 따로 표시하므로 제외
				int gainedGold = afterGold - beforeGold;
				if(missionReward!=null && missionReward.RewardGold>0)
				{
					gainedGold -= missionReward.RewardGold;
				}

				if(gainedGold>0) {
					reward = new Reward();
					reward.rewardType = 2;
					reward.type = GoodsType.Gold.getIndex();
					reward.count = gainedGold;
					battleRewardSet.add(reward);

					// The stage gold, without the mission part, is added to the running total kept
					// across automatic restarts.
					BattleStageManager.autoRestartTotalGoldReward += reward.count;
				}
			}

			beforeCrystal = UserResources.getCrystal();
			if((afterCrystal - beforeCrystal) > 0)
			{
				// Crystal gets the same mission deduction as gold but does not feed any running
				// total.
				int gainedCrystal = afterCrystal - beforeCrystal;
				if(missionReward!=null && missionReward.RewardCrystal>0)
				{
					gainedCrystal -= missionReward.RewardCrystal;
				}

				if(gainedCrystal>0) {
					reward = new Reward();
					reward.rewardType = 2;
					reward.type = GoodsType.Crystal.getIndex();
					reward.count = gainedCrystal;
					battleRewardSet.add(reward);
				}
			}

			beforeFood = UserResources.getFood();
			if((afterFood - beforeFood) > 0)
			{
				reward = new Reward();
				reward.rewardType = 2;
				reward.type = GoodsType.Food.getIndex();
				reward.count = afterFood - beforeFood;
			}
		}
		
		//아이템 획득 리스트
		if(itemList != null)
		{
			ItemDto item = null;
			
			Reward reward = null;

			int size = itemList.size();
			for(int i=0; i<size; i++)
			{
				// Gained items are copied field by field from the server record, with rewardType
				// 3.
				item = itemList.get(i);
				
				reward = new Reward();
				reward.rewardType = 3;
				reward.code = item.ItemCode;
				reward.type = item.itemType;
				reward.count = item.ItemCount;
				reward.grade =	item.ItemGradeLevel;			
				battleRewardSet.add(reward);
			}
		} 
		
		//소비 아이템 리스트
		if(consumeItemList != null && consumeItemList.size() > 0)
		{
			for(int i=0; i < consumeItemList.size(); i++)
			{
				Reward reward = new Reward();
				reward.rewardType = 3;
				
				// The item must be present in InventoryManager. The listed count is the server's
				// ItemCount minus the inventory count, so with 5 held and 2 left it is -3, a
				// negative entry for what was used.
				Item invenItem = InventoryManager.getItem(consumeItemList.get(i).getItemSN());
				reward.type = invenItem.type_;
				reward.code = invenItem.getItem_id();
				reward.grade = invenItem.grade;
				reward.count = consumeItemList.get(i).ItemCount - invenItem.getItemCount();   
				
				battleRewardSet.add(reward);
			}
		}
		
		// Each mission amount is listed only when positive and is flagged so that it can be told
		// apart from the stage gains above.
		if(missionReward!=null){
			if(missionReward.RewardHeroPoint>0)
			{
				Reward reward = null;

				reward = new Reward();
				reward.rewardType = 2;
				reward.type = GoodsType.HeroPoint.getIndex();
				reward.count = missionReward.RewardHeroPoint;
				reward.missionReward = true;
				battleRewardSet.add(reward);
			}

			if(missionReward.RewardCrystal>0) {
				Reward reward = null;

				reward = new Reward();
				reward.rewardType = 2;
				reward.type = GoodsType.Crystal.getIndex();
				reward.count = missionReward.RewardCrystal;
				reward.missionReward = true;
				battleRewardSet.add(reward);
			}

			if(missionReward.RewardGold>0) {
				Reward reward = null;

				reward = new Reward();
				reward.rewardType = 2;
				reward.type = GoodsType.Gold.getIndex();
				reward.count = missionReward.RewardGold;
				reward.missionReward = true;
				battleRewardSet.add(reward);
			}
		}

	}
	
	/**
	 * Lists the same goods, gained items and consumed items without mission deductions, and adds
	 * hero and honor points; gold here does not feed the automatic-restart total.
	 */
	public static void setStageReward(List<ItemDto> itemList, List<ItemCountDataDto>consumeItemList, UserBasicDataDto basicData)
	{
		//보상 기본 데이터 (꽃잎, 수정, 음식)
		if(basicData != null)
		{
			int afterGold 	 = basicData.Gold; 
			int afterCrystal = basicData.Crystal;
			int afterFood	 = basicData.Food; 
			
			int beforeGold = 0;
			int beforeCrystal = 0;
			int beforeFood = 0;
			
			Reward reward = null;
			
			beforeGold = UserResources.getGold();
			if((afterGold - beforeGold) > 0)
			{
				reward = new Reward();
				reward.rewardType = 2;
				reward.type = GoodsType.Gold.getIndex();
				reward.count = afterGold - beforeGold;
				battleRewardSet.add(reward);
			}
			
			beforeCrystal = UserResources.getCrystal();
			if((afterCrystal - beforeCrystal) > 0)
			{
				reward = new Reward();
				reward.rewardType = 2;
				reward.type = GoodsType.Crystal.getIndex();
				reward.count = afterCrystal - beforeCrystal;
				battleRewardSet.add(reward);
			}
			
			beforeFood = UserResources.getFood();
			if((afterFood - beforeFood) > 0)
			{
				reward = new Reward();
				reward.rewardType = 2;
				reward.type = GoodsType.Food.getIndex();
				reward.count = afterFood - beforeFood;
			}
			
			// The hero point count is basicData.HeroPoint minus UserData.HeroPoint, listed only
			// when positive: 120 against 100 lists 20.
			int afterHeroPoint = UserData.HeroPoint;
			int beforeHeroPoint = basicData.HeroPoint;
			if((beforeHeroPoint - afterHeroPoint) > 0)
			{
				reward = new Reward();
				reward.rewardType = 2;
				reward.type = GoodsType.HeroPoint.getIndex();
				reward.count = beforeHeroPoint - afterHeroPoint;
				battleRewardSet.add(reward);
			}
			
			// Honor points follow the same rule, using basicData.HonorPoint minus
			// UserData.HonorPoint.
			int afterHonorPoint = UserData.HonorPoint;
			int beforeHonorPoint = basicData.HonorPoint;
			if((beforeHonorPoint - afterHonorPoint) > 0)
			{
				reward = new Reward();
				reward.rewardType = 2;
				reward.type = GoodsType.HonorPoint.getIndex();
				reward.count = beforeHonorPoint - afterHonorPoint;
				battleRewardSet.add(reward);
			}
		}
		
		//아이템 획득 리스트
		if(itemList != null)
		{
			ItemDto item = null;
			
			Reward reward = null;

			int size = itemList.size();
			for(int i=0; i<size; i++)
			{
				item = itemList.get(i);
				
				reward = new Reward();
				reward.rewardType = 3;
				reward.code = item.ItemCode;
				reward.type = item.itemType;
				reward.count = item.ItemCount;
				reward.grade = item.ItemGradeLevel;
				battleRewardSet.add(reward);
			}
		} 
		
		//소비 아이템 리스트
		if(consumeItemList != null && consumeItemList.size() > 0)
		{
			for(int i=0; i < consumeItemList.size(); i++)
			{
				Reward reward = new Reward();
				reward.rewardType = 3;
				
				Item invenItem = InventoryManager.getItem(consumeItemList.get(i).getItemSN());
				reward.type = invenItem.type_;
				reward.code = invenItem.getItem_id();
				reward.count = consumeItemList.get(i).ItemCount - invenItem.getItemCount();   
				reward.grade = invenItem.grade;
				battleRewardSet.add(reward);
			}
		}
	}

	/**
	 * Goods-only variant: lists gold, crystal, hero point and honor point gains from basicData and
	 * touches no item lists.
	 */
	public static void setStageReward(UserBasicDataDto basicData)
	{
		//보상 기본 데이터 (꽃잎, 수정, 음식)
		if(basicData != null)
		{
			int afterGold 	 = basicData.Gold;
			int afterCrystal = basicData.Crystal;
			int afterFood	 = basicData.Food;

			int beforeGold = 0;
			int beforeCrystal = 0;
			int beforeFood = 0;

			Reward reward = null;

			beforeGold = UserResources.getGold();
			if((afterGold - beforeGold) > 0)
			{
				reward = new Reward();
				reward.rewardType = 2;
				reward.type = GoodsType.Gold.getIndex();
				reward.count = afterGold - beforeGold;
				battleRewardSet.add(reward);
			}

			beforeCrystal = UserResources.getCrystal();
			if((afterCrystal - beforeCrystal) > 0)
			{
				reward = new Reward();
				reward.rewardType = 2;
				reward.type = GoodsType.Crystal.getIndex();
				reward.count = afterCrystal - beforeCrystal;
				battleRewardSet.add(reward);
			}

			beforeFood = UserResources.getFood();
			if((afterFood - beforeFood) > 0)
			{
				reward = new Reward();
				reward.rewardType = 2;
				reward.type = GoodsType.Food.getIndex();
				reward.count = afterFood - beforeFood;
			}

			int afterHeroPoint = UserData.HeroPoint;
			int beforeHeroPoint = basicData.HeroPoint;
			if((beforeHeroPoint - afterHeroPoint) > 0)
			{
				reward = new Reward();
				reward.rewardType = 2;
				reward.type = GoodsType.HeroPoint.getIndex();
				reward.count = beforeHeroPoint - afterHeroPoint;
				battleRewardSet.add(reward);
			}

			int afterHonorPoint = UserData.HonorPoint;
			int beforeHonorPoint = basicData.HonorPoint;
			if((beforeHonorPoint - afterHonorPoint) > 0)
			{
				reward = new Reward();
				reward.rewardType = 2;
				reward.type = GoodsType.HonorPoint.getIndex();
				reward.count = beforeHonorPoint - afterHonorPoint;
				battleRewardSet.add(reward);
			}
		}
	}

	/**
	 * Same as the three-argument UserBasicDataDto overload, except that a positive food gain is
	 * also appended, after crystal.
	 */
	public static void setInfiniteTowerReward(List<ItemDto> itemList, List<ItemCountDataDto>consumeItemList, UserBasicDataDto basicData)
	{
		//보상 기본 데이터 (꽃잎, 수정, 음식)
		if(basicData != null)
		{
			int afterGold 	 = basicData.Gold;
			int afterCrystal = basicData.Crystal;
			int afterFood	 = basicData.Food;

			int beforeGold = 0;
			int beforeCrystal = 0;
			int beforeFood = 0;

			Reward reward = null;

			beforeGold = UserResources.getGold();
			if((afterGold - beforeGold) > 0)
			{
				reward = new Reward();
				reward.rewardType = 2;
				reward.type = GoodsType.Gold.getIndex();
				reward.count = afterGold - beforeGold;
				battleRewardSet.add(reward);
			}

			beforeCrystal = UserResources.getCrystal();
			if((afterCrystal - beforeCrystal) > 0)
			{
				reward = new Reward();
				reward.rewardType = 2;
				reward.type = GoodsType.Crystal.getIndex();
				reward.count = afterCrystal - beforeCrystal;
				battleRewardSet.add(reward);
			}

			beforeFood = UserResources.getFood();
			if((afterFood - beforeFood) > 0)
			{
				reward = new Reward();
				reward.rewardType = 2;
				reward.type = GoodsType.Food.getIndex();
				reward.count = afterFood - beforeFood;
				battleRewardSet.add(reward);
			}

			int afterHeroPoint = UserData.HeroPoint;
			int beforeHeroPoint = basicData.HeroPoint;
			if((beforeHeroPoint - afterHeroPoint) > 0)
			{
				reward = new Reward();
				reward.rewardType = 2;
				reward.type = GoodsType.HeroPoint.getIndex();
				reward.count = beforeHeroPoint - afterHeroPoint;
				battleRewardSet.add(reward);
			}

			int afterHonorPoint = UserData.HonorPoint;
			int beforeHonorPoint = basicData.HonorPoint;
			if((beforeHonorPoint - afterHonorPoint) > 0)
			{
				reward = new Reward();
				reward.rewardType = 2;
				reward.type = GoodsType.HonorPoint.getIndex();
				reward.count = beforeHonorPoint - afterHonorPoint;
				battleRewardSet.add(reward);
			}
		}

		//아이템 획득 리스트
		if(itemList != null)
		{
			ItemDto item = null;

			Reward reward = null;

			int size = itemList.size();
			for(int i=0; i<size; i++)
			{
				item = itemList.get(i);

				reward = new Reward();
				reward.rewardType = 3;
				reward.code = item.ItemCode;
				reward.type = item.itemType;
				reward.count = item.ItemCount;
				reward.grade = item.ItemGradeLevel;
				battleRewardSet.add(reward);
			}
		}

		//소비 아이템 리스트
		if(consumeItemList != null && consumeItemList.size() > 0)
		{
			for(int i=0; i < consumeItemList.size(); i++)
			{
				Reward reward = new Reward();
				reward.rewardType = 3;

				Item invenItem = InventoryManager.getItem(consumeItemList.get(i).getItemSN());
				reward.type = invenItem.type_;
				reward.code = invenItem.getItem_id();
				reward.count = consumeItemList.get(i).ItemCount - invenItem.getItemCount();
				reward.grade = invenItem.grade;
				battleRewardSet.add(reward);
			}
		}
	}

	/**
	 * Lists gold, crystal and food gains from a GoodsDataDto, then gained and consumed items;
	 * consumed grades come from getGrade().
	 */
	public static void setStageReward(List<ItemDto> itemList, List<ItemCountDataDto>consumeItemList, GoodsDataDto goods)
	{
		//보상 기본 데이터 (꽃잎, 수정, 음식)
		if(goods != null)
		{
			int afterGold 	 = goods.Gold; 
			int afterCrystal = goods.Crystal;
			int afterFood	 = goods.Food; 
			
			int beforeGold = 0;
			int beforeCrystal = 0;
			int beforeFood = 0;
			
			Reward reward = null;
			
			beforeGold = UserResources.getGold();
			if((afterGold - beforeGold) > 0)
			{
				reward = new Reward();
				reward.rewardType = 2;
				reward.type = GoodsType.Gold.getIndex();
				reward.count = afterGold - beforeGold;
				battleRewardSet.add(reward);
					
				// As in the mission overload, gold gained here is added to the automatic-restart
				// running total.
				BattleStageManager.autoRestartTotalGoldReward += reward.count;
			}
			
			beforeCrystal = UserResources.getCrystal();
			if((afterCrystal - beforeCrystal) > 0)
			{
				reward = new Reward();
				reward.rewardType = 2;
				reward.type = GoodsType.Crystal.getIndex();
				reward.count = afterCrystal - beforeCrystal;
				battleRewardSet.add(reward);            
			}
			
			beforeFood = UserResources.getFood();
			if((afterFood - beforeFood) > 0)
			{
				reward = new Reward();
				reward.rewardType = 2;
				reward.type = GoodsType.Food.getIndex();
				reward.count = afterFood - beforeFood;
				battleRewardSet.add(reward);
			}
		}
		
		//아이템 획득 리스트
		if(itemList != null)
		{
			ItemDto item = null;
			
			Reward reward = null;

			int size = itemList.size();
			for(int i=0; i<size; i++)
			{
				item = itemList.get(i);
				
				reward = new Reward();
				reward.rewardType = 3;
				reward.code = item.ItemCode;
				reward.type = item.itemType;
				reward.count = item.ItemCount;
				reward.grade = item.ItemGradeLevel;
				battleRewardSet.add(reward);
			}
		} 
		
		//소비 아이템 리스트
		if(consumeItemList != null && consumeItemList.size() > 0)
		{
			for(int i=0; i < consumeItemList.size(); i++)
			{
				Reward reward = new Reward();
				reward.rewardType = 3;
				
				Item invenItem = InventoryManager.getItem(consumeItemList.get(i).getItemSN());
				reward.type = invenItem.type_;
				reward.code = invenItem.getItem_id();
				reward.count = consumeItemList.get(i).ItemCount - invenItem.getItemCount();   

				reward.grade = invenItem.getGrade();
				battleRewardSet.add(reward);
			}
		}
	}
	
	/**
	 * Like the GoodsDataDto variant but also lists hero and honor points, taken here as goodsPoint
	 * minus UserResources; gold does not feed the automatic-restart total.
	 */
	public static void setStageReward(List<ItemDto> itemList, List<ItemCountDataDto>consumeItemList, GoodsPointDataDto goodsPoint)
	{
		//보상 기본 데이터 (꽃잎, 수정, 음식)
		if(goodsPoint != null)
		{
			int afterGold 	 = goodsPoint.Gold; 
			int afterCrystal = goodsPoint.Crystal;
			int afterFood	 = goodsPoint.Food; 
			
			int beforeGold = 0;
			int beforeCrystal = 0;
			int beforeFood = 0;
			
			Reward reward = null;
			
			beforeGold = UserResources.getGold();
			if((afterGold - beforeGold) > 0)
			{
				reward = new Reward();
				reward.rewardType = 2;
				reward.type = GoodsType.Gold.getIndex();
				reward.count = afterGold - beforeGold;
				battleRewardSet.add(reward);
			}
			
			beforeCrystal = UserResources.getCrystal();
			if((afterCrystal - beforeCrystal) > 0)
			{
				reward = new Reward();
				reward.rewardType = 2;
				reward.type = GoodsType.Crystal.getIndex();
				reward.count = afterCrystal - beforeCrystal;
				battleRewardSet.add(reward);
			}
			
			beforeFood = UserResources.getFood();
			if((afterFood - beforeFood) > 0)
			{
				reward = new Reward();
				reward.rewardType = 2;
				reward.type = GoodsType.Food.getIndex();
				reward.count = afterFood - beforeFood;
				battleRewardSet.add(reward);
			}
			
			int afterHeroPoint = goodsPoint.HeroPoint;
			int beforeHeroPoint = UserResources.getHeroPoint();
			if((afterHeroPoint - beforeHeroPoint) > 0)
			{
				reward = new Reward();
				reward.rewardType = 2;
				reward.type = GoodsType.HeroPoint.getIndex();
				reward.count = afterHeroPoint - beforeHeroPoint;
				battleRewardSet.add(reward);
			}
			
			int afterHonorPoint = goodsPoint.HonorPoint;
			int beforeHonorPoint = UserResources.getHonorPoint();
			if((afterHonorPoint - beforeHonorPoint) > 0)
			{
				reward = new Reward();
				reward.rewardType = 2;
				reward.type = GoodsType.HonorPoint.getIndex();
				reward.count = afterHonorPoint - beforeHonorPoint;
				// Of the entries built in this method, only the honor point gain is flagged
				// missionReward.
				reward.missionReward = true;
				battleRewardSet.add(reward);
			}
		}
		
		//아이템 획득 리스트
		if(itemList != null)
		{
			ItemDto item = null;
			
			Reward reward = null;

			int size = itemList.size();
			for(int i=0; i<size; i++)
			{
				item = itemList.get(i);
				
				reward = new Reward();
				reward.rewardType = 3;
				reward.code = item.ItemCode;
				reward.type = item.itemType;
				reward.count = item.ItemCount;
				reward.grade = item.ItemGradeLevel;
				battleRewardSet.add(reward);
			}
		} 
		
		//소비 아이템 리스트
		if(consumeItemList != null && consumeItemList.size() > 0)
		{
			for(int i=0; i < consumeItemList.size(); i++)
			{
				Reward reward = new Reward();
				reward.rewardType = 3;
				
				Item invenItem = InventoryManager.getItem(consumeItemList.get(i).getItemSN());
				reward.type = invenItem.type_;
				reward.code = invenItem.getItem_id();
				reward.count = consumeItemList.get(i).ItemCount - invenItem.getItemCount();   
				
				reward.grade = invenItem.getGrade();
				battleRewardSet.add(reward);
			}
		}
		
	}
	
	/**
	 * Lists arena points as rewardType 5. The base entry is added even when it is zero; the
	 * ContinualVictoryArenaPoint bonus is added only when positive. A null argument throws
	 * NullPointerException.
	 */
	public static void setStageReward(ArenaPointDataDto ArenaPoint)
	{
		
		int rewardPoint =  ArenaPoint.RewardArenaPoint ; //BattlePointType.arena_point
		int victoryPoint =  ArenaPoint.ContinualVictoryArenaPoint ;  //BattlePointType.arena_bonus_point
		
		Reward reward = null;
		reward = new Reward();
		reward.rewardType = 5;
		reward.type = BattlePointType.arena_point;
		reward.count = rewardPoint;
		battleRewardSet.add(reward);			
    
		if(victoryPoint > 0)
		{
			reward = new Reward();
			reward.rewardType = 5;
			reward.type = BattlePointType.arena_bonus_point;
			reward.count = victoryPoint;
			battleRewardSet.add(reward);
		}
		
	}

	/**
	 * Lists this battle's world boss point: its damage (GameConfig2.energy, sent as DamageValue). The entry is added even when the
	 * value is zero.
	 */
	public static void setStageReward()
	{
		
		int rewardPoint =  GameConfig2.energy ; //BattlePointType.world_boss_point
		
		Reward reward = null;
		reward = new Reward();
		reward.rewardType = 5;
		reward.type = BattlePointType.world_boss_point;
		reward.count = rewardPoint;
		battleRewardSet.add(reward);			
    
		
	}
	
}
