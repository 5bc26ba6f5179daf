/*
 * Draws random rewards for boxes, coin-shop packages and store listings from fixed percentage
 * tables. The Reward-returning methods roll a float in [0, 100) and walk a cumulative table, then
 * pick a matching troop, weapon, gem or skill card. The int-array methods build four slots: type,
 * id, -1 or 0, and count. They choose categories by thresholds on MathUtil.randomRange and pick
 * items by weight or at random from troop, inventory, weapon or fixed consumable lists. Box type 2
 * reads and writes the value behind UserResources.getLevel/setLevel as a rising character chance,
 * so its results depend on the order of earlier calls, and the store methods index RandomBoxData
 * lists by the tier from getLvGrade.
 */
package com.aw.item;

import com.aw.reward.Reward;
import com.talsano.mysticheroes.google.MainGame;
import com.talsano.mysticheroes.google.data.ChtDataManager;
import com.talsano.mysticheroes.google.resource.TroopManager;
import com.talsano.mysticheroes.google.resource.UserResources;
import com.talsano.mysticheroes.google.data.staticTable.StaticTables;
import com.talsano.mysticheroes.google.type.ItemType;
import com.talsano.mysticheroes.google.util.MathUtil;

import java.util.ArrayList;

/*
 * 랜덤박스 보상에 대한 클래스 
 */
public class RandomBox2 {

	/**
	 * Category percentages per box type; each group sums to 100 (box 0: 15+70+5+10, box 1:
	 * 7+20+40+8+10+15, box 2: 15+35+7+23+20) and matches the hard-coded thresholds in
	 * getRandomBoxItem, so a rate change has to be made in both places.
	 */
	private final static int RANDOM_RATE_0_CONSUMABLE		= 15;
	private final static int RANDOM_RATE_0_MATERIAL			= 70;
	private final static int RANDOM_RATE_0_SOUL_STONE		= 5;
	private final static int RANDOM_RATE_0_WEAPON			= 10;
	private final static int RANDOM_RATE_1_CHARACTER		= 7;
	private final static int RANDOM_RATE_1_CONSUMABLE		= 20;
	private final static int RANDOM_RATE_1_MATERIAL			= 40;
	private final static int RANDOM_RATE_1_PACKAGE_BOX		= 8;
	private final static int RANDOM_RATE_1_SOUL_STONE		= 10;
	private final static int RANDOM_RATE_1_WEAPON			= 15;
	private final static int RANDOM_RATE_2_CONSUMABLE		= 15;
	private final static int RANDOM_RATE_2_MATERIAL			= 35;
	private final static int RANDOM_RATE_2_PACKAGE_BOX		= 7;
	private final static int RANDOM_RATE_2_SOUL_STONE		= 23;
	private final static int RANDOM_RATE_2_WEAPON			= 20;

	//캐릭터 등급 확률, index 0번 부터 1성 이다 
	private final static float[] RANDOM_RATE_CHARACTER_GRADE 		= {55, 30, 15, 0, 0};

	/**
	 * Soul stone grade weights, index 0 being grade 1; they sum to 100 with grades 1 and 5 at zero
	 * weight, so a roll below 43.5 gives grade 2, below 73.5 grade 3, and anything else grade 4.
	 */
	private final static float[] RANDOM_RATE_SOULSTONE_GRADE 		= {0, 43.5f, 30, 26.5f, 0 };

	/**
	 * Possible soul stone counts per grade, row index being grade minus one; each row pairs by
	 * position with the same row of RANDOM_RATE_SOULSTONE_IN_GRADE, so both rows must keep the
	 * same length.
	 */
	private static final int[][] RANDOM_COUNT_SOULSTONE_IN_GRADE = { 
			new int[] {}, 
			new int[] {55, 46, 38}, 
			new int[] {40, 45, 50}, 
			new int[] {30, 33, 35, 37, 40, 45, 50},
			new int[] {30, 33, 35, 37, 40, 45, 50}					
	};

	/**
	 * Count weights for each grade row; every non-empty row sums to 100, for example
	 * 40.5+32.2+27.3 for grades 2 and 3.
	 */
	private final static float[][] RANDOM_RATE_SOULSTONE_IN_GRADE = { 

		    new float[] {}, 
		    new float[] {40.5f, 32.2f, 27.3f}, 
		    new float[] {40.5f, 32.2f, 27.3f}, 
		    new float[] {27.9f, 22.5f, 18.4f, 16.2f, 8.4f, 4.6f, 2f}, 	// 4성
		    new float[] {33.5f, 24.6f, 21.4f, 13.3f, 3.8f, 2.2f, 1.2f}, 	// 5성
		};

	//레벨 랜덤		
	private final static float[] RANDOM_RATE_WEAPON_LEVEL 				= {38.5f, 28.4f, 17.3f, 8.5f, 4.4f, 2.3f, 0.3f, 0.2f, 0.1f};
	/**
	 * Weapon levels paired by index with RANDOM_RATE_WEAPON_LEVEL, whose weights add up to 100;
	 * the chosen level is matched against column 7 of the weapon table.
	 */
	private final static int[]   RANDOM_LEVEL_WEAPON 					= {10, 13, 15, 17, 20, 23, 26, 28, 30};
	/**
	 * Only indexes 2 to 4 carry weight, so weapon grades 3, 4 and 5 come out 50, 30 and 20 percent
	 * of the time.
	 */
	private final static float[] RANDOM_RATE_WEAPON_IN_LEVEL 			= {0f, 0f, 50f, 30f, 20f, 0};
	/**
	 * Gem grades 3, 4 and 5 at 60, 38.5 and 1.5 percent; the other grades carry zero weight.
	 */
	private final static float[] RANDOM_RATE_GEM_GRADE  				= {0f, 0f, 60f, 38.5f, 1.5f, 0f};
	
	
	/**
	 * Positions in a four-slot reward array; entries of packageItem hold type, grade and count in
	 * positions 0, 1 and 2.
	 */
	private final static int REWARD_TYPE					= 0;
	private final static int REWARD_ID						= 1;
	private final static int REWARD_TEMP					= 2;
	private final static int REWARD_COUNT					= 3;
	

	
	/**
	 * Three package tiers selected by the coin shop index, each entry being {type, grade, count};
	 * type 0 picks a character, 5 a gem, 6 a skill card, and 1006 passes through with grade 0 and
	 * the amount as count, and tier row lengths are 16, 20 and 21.
	 */
	static int[][][] packageItem = {
			
		{{0, 1, 5}, {0, 1, 10}, {0, 2, 5}, {0, 2, 8}, {0, 2, 10}, {0, 3, 5}, {0, 3, 8}, {0, 3, 10},{1006, 0, 3000},{1006, 0, 3500},{5, 1, 1}, {5, 2, 1}, {6, 1, 1}, {6, 2, 1}, {5, 3, 1}, {6, 3, 1}},
		{{0, 1, 10}, {0, 2, 10}, {0, 2, 13}, {0, 2, 15}, {0, 2, 20}, {0, 3, 10}, {0, 3, 15}, {0, 3, 20},{0, 4, 15}, {0, 4, 20},{1006, 0, 8000},{1006, 0, 9000},{5, 1, 1}, {5, 2, 1}, {6, 1, 1}, {6, 2, 1}, {5, 3, 1},{6, 3, 1},{5, 4, 1}, {6, 4, 1}},
		{{0, 2, 15}, {0, 2, 20}, {0, 2, 25}, {0, 2, 30}, {0, 3, 15}, {0, 3, 20}, {0, 3, 25}, {0, 3, 30},{0, 4, 15}, {0, 4, 20}, {0, 4, 25},{1006, 0, 10000},{1006, 0, 13000},{5, 2, 1}, {6, 2, 1}, {5, 3, 1}, {6, 3, 1},{6, 4, 1}, {5, 4, 1},{6, 5, 1}, {5, 5, 1}}
		
	};
	
	
	/**
	 * Weights paired by position with packageItem, one row per tier with the same lengths (16, 20,
	 * 21); each row sums to exactly 100 in decimal, so the running float sum must reach the roll
	 * for a package to be chosen.
	 */
	static float[][] packagePer = {
	
	{11.6f, 10.2f, 8.8f,7.8f,6.2f,4.5f,3.2f,2.8f,10.8f,9.2f,14.3f,3.5f, 3.0f,1.5f, 1.4f,1.2f},
	{3.5f,4.5f,3.4f,8.8f,6.4f,4.8f,3.1f,2.2f,1.9f,1.1f,9.5f,7.4f, 10.5f,7.3f,10.5f , 6.9f,3.2f,2.9f,1.2f,0.9f},
	{6.5f,10.2f,7.2f,5.5f,4.9f,3.6f,2.8f,2.3f,2.1f,1.5f,1.2f,7.5f, 6.4f,10.3f,7.8f,6.5f,5.8f,3.1f,2.8f,1.1f,0.9f}

	};
	
	
	
	/**
	 * Consumable ids offered by box types 0, 1 and 2; getRandomConsumableList assigns each id its
	 * count.
	 */
	private final static int[] RANDOM_CONSUMABLES_0 = { 21, 22, 25};
	private final static int[] RANDOM_CONSUMABLES_1 = { 22, 23, 25};
	private final static int[] RANDOM_CONSUMABLES_2 = { 9, 10, 23, 24, 25};
	
	public static int[] getRandomBoxReward(int boxType)
	{
		int reward[] = new int[4];
		
		return reward;
	}
	
	/**
	 * Resolves a pick against two offered options: if Sid matches neither, a soul stone is given;
	 * if it matches reward1, a character up to grade 3; if it matches only reward2, a 33 percent
	 * character capped at grade 2, otherwise a soul stone. When both options equal Sid the reward1
	 * branch wins.
	 */
	public static Reward getRandomSoulStone2(int reward1 , int reward2, int Sid)
	{
		Reward randomOne = new Reward();
		
		//어느 보기에도 해당하지 않으면 영혼석을 준다 
		if(reward1 != Sid && reward2 != Sid)
		{
			// Type 0 marks a soul stone, the same code getRandomSoulStone puts in slot 0.
			randomOne.type = 0;
			
			//등급 정하기
			float per = (float) (Math.random() * 100);   
			// The roll lies in [0, 100) and is compared with the running sum using strict
			// less-than, so a zero-weight grade can never be picked.
			float sumRatio = 0;
			
			System.out.println("영혼석 등급 확률 랜덤값은 : "+ per);	
						
			// Worked case: per 80 passes index 0 (sum 0) and index 1 (43.5) and index 2 (73.5) and
			// stops at index 3 (sum 100), giving grade 4.
			for (int gradeIndx = 0; gradeIndx < RANDOM_RATE_SOULSTONE_GRADE.length; gradeIndx++) {
				sumRatio += RANDOM_RATE_SOULSTONE_GRADE[gradeIndx];
				if (per < sumRatio) {
					
					randomOne.grade = (gradeIndx + 1);	
					System.out.println("영혼석 등급은 : " + randomOne.grade);
					
					int myTroops[] ;
					 
					// Every candidate comes from the draw-enabled troop list, fetched anew on each
					// call.
					myTroops = TroopManager.getDrawEnableTroopList();
					
					ArrayList<Integer> gradeTroop = new ArrayList<Integer>();
					
					//75프로 확률로 현재 등급에 해당하는 영혼석
					if(MathUtil.rollPercentAlt(75))
					{
						for (int j = 0; j < myTroops.length; j++) {
							
							//등급에 일치하는 녀석들을 넣는다 
							if(ChtDataManager.getCharacterGrade(myTroops[j]) == randomOne.grade)
							{						
								gradeTroop.add(myTroops[j]);
							}
						}
						
						// If no draw-enabled troop has the rolled grade, gradeTroop is empty and
						// ArrayList.get throws IndexOutOfBoundsException.
						int size = gradeTroop.size();
						System.out.println("size="+size);
						randomOne.code = gradeTroop.get(MathUtil.nextNonNegative(size));
					}
					//현재 등급 이하의 영혼석 
					else
					{
						// The 25 percent path widens the pool to every troop at or below the
						// rolled grade, so lower grades can appear even when the rolled grade has
						// few troops.
						for (int j = 0; j < myTroops.length; j++) {
							
							//등급 까지 포함하는 조건이면 
							if(ChtDataManager.getCharacterGrade(myTroops[j]) <= randomOne.grade)
							{						
								gradeTroop.add(myTroops[j]);
							}
						}
						// Same pick as above, drawn from the wider pool.
						int size = gradeTroop.size();
						System.out.println("size="+size);
						randomOne.code = gradeTroop.get(MathUtil.nextNonNegative(size));						
					}
					
					break;
				}
			}
			
			
			// Sum and roll are reset so the count is decided by a second, independent roll.
			sumRatio = 0;
			per = (float) (Math.random() * 100);  
			
			System.out.println("영혼석 수량 확률 랜덤값은 : "+ per);	
						
			// Worked case: grade 4 uses row 3; a roll of 55 passes 27.9 and 50.4 and stops under
			// 68.8 at index 2, so the count is 35.
			for (int sCountIndx = 0; sCountIndx < RANDOM_RATE_SOULSTONE_IN_GRADE[randomOne.grade - 1].length; sCountIndx++) {
				sumRatio += RANDOM_RATE_SOULSTONE_IN_GRADE[randomOne.grade - 1][sCountIndx];
				if (per < sumRatio) {						
					
					randomOne.count = RANDOM_COUNT_SOULSTONE_IN_GRADE[randomOne.grade - 1][sCountIndx];
					System.out.println("영혼석 수량은 : " + randomOne.count);
					break;				
				}
			}
			
			// Returning here means the branches below run only when Sid equals reward1 or reward2.
			return randomOne;
		}
				
		
		//첫번째 보기를 얻었을떄 캐릭터 획득 
		if(reward1 == Sid)
		{	
			// Type 1001 marks a character, the same code getRandomCharacter writes into slot 0.
			randomOne.type = 1001; 


			//등급 정하기
			float per = (float) (Math.random() * 100);   
			float sumRatio = 0;
			
			System.out.println("캐릭터 등급 확률 랜덤값은 : "+ per);	
						
			// Weights 55, 30 and 15 give grades 1 to 3; a roll of 70 passes 55 and stops under 85,
			// giving grade 2, and the pool then holds every troop of that grade or lower.
			for (int i = 0; i < RANDOM_RATE_CHARACTER_GRADE.length; i++) {
				sumRatio += RANDOM_RATE_CHARACTER_GRADE[i];
				if (per < sumRatio) {
					
					randomOne.grade = (i+1);
					
					System.out.println("캐릭터 등급은 : " + randomOne.grade);
					
					//뽑기 가능한 모든 캐릭터
					int myTroops[] ; 
					
					myTroops = TroopManager.getDrawEnableTroopList();
					
					ArrayList<Integer> gradeTroop = new ArrayList<Integer>();
					
					for (int j = 0; j < myTroops.length; j++) {
						
						//등급 까지 포함하는 조건이면 
						if(ChtDataManager.getCharacterGrade(myTroops[j]) <= randomOne.grade)
						{						
							gradeTroop.add(myTroops[j]);
						}
					}
					// The character is drawn from every troop at or below the rolled grade, not
					// only those of the exact grade.
					randomOne.code = gradeTroop.get(MathUtil.nextNonNegative(gradeTroop.size()));					
					
					randomOne.count = 1; 
					
					
					break;
				}
			}
				
		}
		
		//두번째 보기를 얻었을떄 등급에 따라서 33프로 확률로 캐릭터 얻는다 
		else if(reward2 == Sid)
		{				
			//33프로 확률 체크하기
			if(MathUtil.rollPercentAlt(33))
			{	
				randomOne.type = 1001; 

				//등급 정하기
				float per = (float) (Math.random() * 100);   
				float sumRatio = 0;
				
				System.out.println("캐릭터 등급 확률 랜덤값은 : "+ per);	
							
				for (int i = 0; i < RANDOM_RATE_CHARACTER_GRADE.length; i++) {
					sumRatio += RANDOM_RATE_CHARACTER_GRADE[i];
					if (per < sumRatio) {
						
						randomOne.grade = (i+1);		
						
						// The cap means any roll of 55 or more gives grade 2, so this branch
						// yields grade 1 about 55 percent and grade 2 about 45 percent of the
						// time.
						if(randomOne.grade > 2)
						{
							randomOne.grade = 2;
						}
						System.out.println("22222 캐릭터 등급은 : " + randomOne.grade);
						
						//뽑기 가능한 모든 캐릭터
						int myTroops[] ; 
						
						myTroops = TroopManager.getDrawEnableTroopList();
						
						ArrayList<Integer> gradeTroop = new ArrayList<Integer>();
						
						for (int j = 0; j < myTroops.length; j++) {
							
							//등급 까지 포함하는 조건이면 
							if(ChtDataManager.getCharacterGrade(myTroops[j]) <= randomOne.grade)
							{						
								gradeTroop.add(myTroops[j]);
							}
						}
						randomOne.code = gradeTroop.get(MathUtil.nextNonNegative(gradeTroop.size()));					
						
						randomOne.count = 1; 
						
						
						break;
					}
				}			
			}
			else
			{
				// 100프로-33프로 확률로 영혼석 준다 
				
				randomOne.type = 0;
				
				//등급 정하기
				float per = (float) (Math.random() * 100);   
				// This soul stone path repeats the no-match branch above: a grade roll, a 75/25
				// exact-or-lower troop pool, then a separate count roll.
				float sumRatio = 0;
				
				System.out.println("22222 영혼석 등급 확률 랜덤값은 : "+ per);	
							
				for (int gradeIndx = 0; gradeIndx < RANDOM_RATE_SOULSTONE_GRADE.length; gradeIndx++) {
					sumRatio += RANDOM_RATE_SOULSTONE_GRADE[gradeIndx];
					if (per < sumRatio) {
						
						randomOne.grade = (gradeIndx + 1);	
						System.out.println("영혼석 등급은 : " + randomOne.grade);
						
						int myTroops[] ;
						 
						myTroops = TroopManager.getDrawEnableTroopList();
						
						ArrayList<Integer> gradeTroop = new ArrayList<Integer>();
						
						//75프로 확률로 현재 등급에 해당하는 영혼석
						if(MathUtil.rollPercentAlt(75))
						{
							for (int j = 0; j < myTroops.length; j++) {
								
								//등급에 일치하는 녀석들을 넣는다 
								if(ChtDataManager.getCharacterGrade(myTroops[j]) == randomOne.grade)
								{						
									gradeTroop.add(myTroops[j]);
								}
							}
							
							int size = gradeTroop.size();
							System.out.println("size="+size);
							randomOne.code = gradeTroop.get(MathUtil.nextNonNegative(size));
						}
						//현재 등급 이하의 영혼석 
						else
						{
							for (int j = 0; j < myTroops.length; j++) {
								
								//등급 까지 포함하는 조건이면 
								if(ChtDataManager.getCharacterGrade(myTroops[j]) <= randomOne.grade)
								{						
									gradeTroop.add(myTroops[j]);
								}
							}
							int size = gradeTroop.size();
							System.out.println("size="+size);
							randomOne.code = gradeTroop.get(MathUtil.nextNonNegative(size));						
						}
						
	
						break;
					}
				}
				
				
				// Second independent roll for the count, read from the row of the grade chosen
				// above.
				sumRatio = 0;
				per = (float) (Math.random() * 100);  
				
				System.out.println("영혼석 수량 확률 랜덤값은 : "+ per);	
							
				for (int sCountIndx = 0; sCountIndx < RANDOM_RATE_SOULSTONE_IN_GRADE[randomOne.grade - 1].length; sCountIndx++) {
					sumRatio += RANDOM_RATE_SOULSTONE_IN_GRADE[randomOne.grade - 1][sCountIndx];
					if (per < sumRatio) {						
						
						randomOne.count = RANDOM_COUNT_SOULSTONE_IN_GRADE[randomOne.grade - 1][sCountIndx];
						System.out.println("영혼석 수량은 : " + randomOne.count);
						break;				
					}
				}
				
			}			
		}

	  return randomOne;

	}
	
	/**
	 * Builds an equipment Reward by rolling a level, choosing uniformly among weapons of that
	 * level, then rolling a grade, and finally reports the item to the chat manager; the int-array
	 * overload with a box type works differently.
	 */
	public static Reward getRandomWeapon()
	{
		int resultLevel = 0;		
		
		
		Reward reward = new Reward();
		
		// Type 2 is the equipment code, also used as slot 0 by the int-array weapon picks.
		reward.type = 2; //장비
		
		reward.count = 1;
		
		//레벨 정하기
		float per = (float) (Math.random() * 100);		
		float sumRatio = 0;
		
		System.out.println("장비 레벨 확률 랜덤값은 : "+ per);	
		
		for (int i = 0; i < RANDOM_RATE_WEAPON_LEVEL.length; i++) {
			sumRatio += RANDOM_RATE_WEAPON_LEVEL [i];
			if (per < sumRatio) { 
				
				// Worked case: a roll of 90 passes 38.5, 66.9 and 84.2 and stops under 92.7 at
				// index 3, giving level 17.
				resultLevel = RANDOM_LEVEL_WEAPON[i];
				System.out.println("장비 레벨은 : " + resultLevel);
				break;				
			}
		}
		
		
		//특정 레벨의 무기중 하나를 획득 
		ArrayList<Integer> targetWeapons = new ArrayList<Integer>();
		
		// Column 7 of a weapon row is compared with the level and column 0 is collected as the
		// reward code.
		for (Integer i : StaticTables.getWeaponIDs()) {
			if(StaticTables.getWeaponData(i, 7) == resultLevel)
			{
				targetWeapons.add(StaticTables.getWeaponData(i, 0));
			}
		}
		// (int)(Math.random() * size) yields an index from 0 to size - 1; with no weapon at the
		// rolled level the list is empty and get throws.
		reward.code = targetWeapons.get((int)(Math.random() * targetWeapons.size()));
		
		
		// 등급 				
		per = (float) (Math.random() * 100);		
		sumRatio = 0;
		
		System.out.println("장비 등급 확률 랜덤값은 : "+ per);	
						
		// Worked case: a roll of 60 passes 50 at index 2 and stops under 80 at index 3, so the
		// grade is 4.
		for (int i = 0; i < RANDOM_RATE_WEAPON_IN_LEVEL.length; i++) {
			sumRatio += RANDOM_RATE_WEAPON_IN_LEVEL [i];
			if (per < sumRatio) { 
				
				reward.grade = i + 1;						
				System.out.println("장비 등급은 : " + reward.grade);
				break;
			}
		}
		
		
		// Called after code is set, so the request carries the chosen weapon id.
		MainGame.getInstance().getChatManager().requestGoodItem(reward.type, reward.code);
		
		return reward;
		
	}
	
	/**
	 * Builds a gem Reward (type 5, count 1) by rolling a grade from RANDOM_RATE_GEM_GRADE and
	 * choosing uniformly among gems whose column 3 equals that grade; a roll of 99 passes 60 and
	 * 98.5 and stops under 100, giving grade 5.
	 */
	public static Reward getRandomGem()
	{		
		Reward reward = new Reward();
		
		reward.type = 5; //보석
		
		reward.count = 1;
		
		//등급 정하기
		float per = (float) (Math.random() * 100);   
		float sumRatio = 0;
		
		System.out.println("보석 등급 확률 랜덤값은 : "+ per);	
									
		for (int gradeIndx = 0; gradeIndx < RANDOM_RATE_GEM_GRADE.length; gradeIndx++) {
			sumRatio += RANDOM_RATE_GEM_GRADE[gradeIndx];
			if (per < sumRatio) {
				
				reward.grade = gradeIndx + 1;	
				System.out.println("보석 등급은 : " + reward.grade);
				
				break;
			}
		}
		//등급에 맞는 아이디를 뽑아내야 한다 
		
		//특정 등급의 보석중 하나를 획득 
		ArrayList<Integer> targetGems = new ArrayList<Integer>();
		
		// Candidates are filtered on gem column 3, and column 0 is stored as the code.
		for (Integer i : ItemData2.getConsumableIDs(ItemType.GEM)) {						
			if(ItemData2.getGemData(i, 3) == reward.grade)
			{
				targetGems.add(ItemData2.getGemData(i, 0));
			}
		}
		
	
		reward.code = targetGems.get((int)(Math.random() * targetGems.size()));
		
		return reward;
				
	}
	
	
	
	
	/**
	 * Picks one package from the tier named by index using packagePer, then fills code with a
	 * character, gem or skill card of the entry's grade; index must be 0, 1 or 2 or the array
	 * lookup throws.
	 */
	public static Reward getCoinShopPackage(int index)
	{
		Reward pack = new Reward();
		
		// The roll lies from 0 up to just under 100. A match needs the roll to be at most the
		// running sum.
		double rand = Math.random() * 100.0d;
		System.out.println("코인 상점 랜덤값 : " + rand);
					
		float sum = 0;
		for(int i = 0; i <  packagePer[index].length ; i++)
		{
			
			sum += packagePer[index][i];
			
			// Worked case: with index 0 and a roll of 25, the sums 11.6 and 21.8 are passed and
			// 30.6 is reached at entry 2, {0, 2, 5}, giving a grade 2 character with count 5.
			if(rand <= sum)
			{
				//패키지 종류 결정 

				pack.type = packageItem[index][i][REWARD_TYPE];
				// The grade slot is copied for every type, so 1006 entries leave grade 0 and carry
				// their amount in count.
				pack.grade = packageItem[index][i][1];
				pack.count = packageItem[index][i][2];
				
				// Only types 0, 5 and 6 set code; type 1006 falls to default and code keeps
				// whatever Reward starts with.
				switch (pack.type) {
				case 0: {	
					
					pack.code = getChtRandom(pack.grade);
												
					break;
				}
														 
				case 5: {
					
					pack.code = getGemRandom(pack.grade);
										
					break;
				}
				case 6: {
					pack.code = getSkillCardRandom(pack.grade);
					
					break;		
			    }
					
				default:
					break;
				}
				return pack;
			}					
		}
		
		System.out.println("랜덤에 안걸려? rand : " + rand);
		// Reached when no running sum reaches the roll, so callers receive null and must check for
		// it.
		pack = null;
		return pack;
	}
	
	/**
	 * Collects the draw-enabled troops whose grade equals the argument exactly, keeping the troop
	 * list order.
	 */
	private static ArrayList<Integer> getChtList(int grade)
	{
		ArrayList<Integer> slist = new ArrayList<>();
		
		int[] myList = TroopManager.getDrawEnableTroopList();
		
		for (int i = 0; i < myList.length; i++) {
			
			int cht = myList[i];
			
			//cht = soulid
			if(ChtDataManager.getCharacterGrade(cht) == grade)
				slist.add(cht);
		}
		
		
		return slist;
	}
	
	/**
	 * Uniform pick from getChtList; if no troop has the grade, the empty list makes get throw.
	 */
	private static int getChtRandom(int grade)
	{
		ArrayList<Integer> chtList = getChtList(grade); 
								
		return chtList.get((int)(Math.random()*chtList.size()));
		
	}
	
	/**
	 * Keeps the ID from getConsumableIDs itself, after looking up its grade through column 0 of
	 * the gem data; getRandomGem stores column 0 instead.
	 */
	private static ArrayList<Integer> getGemList(int grade){
		
		ArrayList<Integer> slist = new ArrayList<>();
		
		for (Integer i : ItemData2.getConsumableIDs(ItemType.GEM)) {
			if(ItemDataManager.getGemgrade(ItemData2.getGemData(i, 0)) == grade)
				slist.add(i);
		}
		
		return slist;
	}
	
	private static int getGemRandom(int grade){
		
		ArrayList<Integer> gList = getGemList(grade); 
								
		return gList.get((int)(Math.random()*gList.size()));
		
	}
	
	/**
	 * Same filter as getGemList for skill cards: grade is read through column 0 of the skill card
	 * data and the consumable ID is kept.
	 */
	private static ArrayList<Integer> getSkillCardList(int grade)
	{
		ArrayList<Integer> slist = new ArrayList<>();
		
		for (Integer i : ItemData2.getConsumableIDs(ItemType.SKILLCARD)) {
			if(ItemDataManager.getSkillcardgrade(ItemData2.getSkillcardData(i, 0)) == grade)
				slist.add(i);
		}
		
		return slist;
	}
	
	private static int getSkillCardRandom(int grade)
	{
		ArrayList<Integer> skillCardList = getSkillCardList(grade); 
								
		return skillCardList.get((int)(Math.random()*skillCardList.size()));
		
	}
	
	
	/**
	 * Draws one item for a box type as {type, id, -1, count}; box types outside 0 to 2 return
	 * null, and the picked helper can also return null when its pool is empty.
	 */
	public static int[] getRandomBoxItem(int boxType){
		
		int []reward = null;
		int rRandom = 0;
		
		switch (boxType) {
		// Box 0: a roll of 1 to 10 gives a weapon, 11 to 80 a material, 81 to 95 a consumable, 96
		// to 100 a soul stone, so a roll of 87 gives a consumable.
		case 0:
			rRandom = MathUtil.randomRange(1, 100);
			//무기	: 10% 
				if(rRandom <= 10)
				{
					reward = getRandomWeapon(boxType);
				}					
				//재료: 70%
				else if(rRandom <= 80)
				{
					reward = getRandomMaterial(boxType); 
				}					
				//소모품: 15%
				else if(rRandom <= 95)
				{
					reward = getRandomConsumable(boxType); 
				}					
				//영혼석 : 5%
				else if(rRandom <= 100)
				{
					reward = getRandomSoulStone(boxType); 
				}
				else
				{
					reward = getRandomWeapon(boxType);
				}
				
			break;
			
		// Box 1: 1 to 15 weapon, 16 to 55 material, 56 to 65 soul stone, 66 to 73 package box, 74
		// to 93 consumable, 94 to 100 character.
		case 1:
			rRandom = MathUtil.randomRange(1, 100);
			//무기	: 15% 
			if(rRandom <= 15)
			{
				reward = getRandomWeapon(boxType);
			}					
			//재료: 40%
			else if(rRandom <= 55)
			{
				reward = getRandomMaterial(boxType); 
			}					
			//영혼석 : 10%
			else if(rRandom <= 65)
			{
				reward = getRandomSoulStone(boxType); 
			}
			//패키지 : 8%
			else if(rRandom <= 73)
			{
				reward = getRandomPackageBox(boxType); 
			}
			//소모품 : 20%
			else if(rRandom <= 93)
			{
				reward = getRandomConsumable(boxType); 
			}
			//캐릭터: 7%
			else if(rRandom <= 100)
			{
				reward = getRandomCharacter(boxType); 
			}
			else
			{
				reward = getRandomWeapon(boxType);
			}
			
			break;
			
		case 2:
			//캐릭터 천장 확률: 캐릭터가 안 나오면 확률이 올라가고, 나오면 초기화된다 
	
			int _percent = UserResources.getLevel();
			
			// A stored value of 0 means no chance has been built up yet, so a starting chance of 1
			// to 5 is drawn but not saved until the miss branch stores it.
			if(_percent == 0)
			{
				_percent = MathUtil.randomRange(1, 5);
			}
			
			rRandom = MathUtil.randomRange(1, 100);
							
			// A hit resets the stored chance to 0, so the next box 2 draw starts over from the 1
			// to 5 range.
			if(rRandom <= _percent)
			{	
				UserResources.setLevel(0);
				reward = getRandomCharacter(boxType);
			}
			else
			{	
				// Worked sequence: a start of 4 misses and becomes 7, then 11, 16, 22, 30, 39, 49,
				// 69 and 92, where it stays because values above 78 match no step.
				int _percentIncrease = _percent;
				// 1~5 : +3%
				if(_percent <= 5)
				{
					_percentIncrease = _percent + 3;
				}
				// 6~9 : +4% 
				else if(_percent <= 9)
				{
					_percentIncrease = _percent + 4;
				}
				// 10~14: +5%
				else if(_percent <= 14)
				{
					_percentIncrease = _percent + 5;
				}
				// 15~20: +6%
				else if(_percent <= 20)
				{
					_percentIncrease = _percent + 6;
				}
				// 21~27: +8%
				else if(_percent <= 27)
				{
					_percentIncrease = _percent + 8;
				}
				
				//28~36: +9%
				else if(_percent <= 36)
				{
					_percentIncrease = _percent + 9;
				}
				// 37~46: +10%
				else if(_percent <= 46)
				{
					_percentIncrease = _percent + 10;
				}
				// 47~57: +20%				
				else if(_percent <= 57)
				{
					_percentIncrease = _percent + 20;
				}
				// 58~78: +23%
				else if(_percent <= 78)
				{
					_percentIncrease = _percent + 23;
				}
				// 79~: 그대로 유지
			
				UserResources.setLevel(_percentIncrease);
				
				//무기	: 20% 
				//재료: 35%					
				//영혼석 : 23%
				//패키지 : 7%
				//소모품 : 15%
				rRandom = MathUtil.randomRange(1, 100);
				// After a miss: 1 to 20 weapon, 21 to 55 material, 56 to 78 soul stone, 79 to 85
				// package box, 86 to 100 consumable.
				if(rRandom <= 20)
				{
					reward = getRandomWeapon(boxType);
				}					
				//재료
				else if(rRandom <= 55)
				{
					reward = getRandomMaterial(boxType); 
				}					
				//영혼석
				else if(rRandom <= 78)
				{
					reward = getRandomSoulStone(boxType);
				}
				//패키지
				else if(rRandom <= 85)
				{
					reward = getRandomPackageBox(boxType);
				}
				//소모품
				else if(rRandom <= 100)
				{
					reward = getRandomConsumable(boxType);
				}
				else
				{
					reward = getRandomWeapon(boxType);
				}
				
			}						
			break;

		default:
			break;
	}
		
				
		return reward;
	}
	
	/**
	 * Four independent getRandomBoxItem draws; a slot may be null under the same conditions as a
	 * single draw.
	 */
	public static int[][] getRandomBox4(int boxType){
		int[][] reward = new int[4][];
		
		
		for (int i = 0; i < reward.length; i++) {
			reward[i] = getRandomBoxItem(boxType);
		}
		
		return reward;
	}
	
	
	/**
	 * Uses the current value of UserResources.getCash() to choose the tier.
	 */
	public static int[][] getCityStoreItem(){
		return getCityStoreItem(UserResources.getCash());
	}
	
	
	
	/**
	 * Builds eight store slots: two soul stones drawn under box 0 rules, one consumable (type 20),
	 * one weapon (type 2) and four materials (type 1000), each taken from a random row of the
	 * RandomBoxData list for the cash tier; row position 0 becomes the id and position 2 the
	 * count.
	 */
	public static int[][] getCityStoreItem(int cash){
		int[][] reward = new int[8][];
		
		int level = getLvGrade(cash);
	
		
		
		reward[0] = getRandomSoulStone(0);
		reward[1] = getRandomSoulStone(0);
		
		//소모품 리스트 중에서 
		int ran2[] = RandomBoxData.CITY_SHOP_CONSUMABLE_LIST[level][MathUtil.randomRange(0, RandomBoxData.CITY_SHOP_CONSUMABLE_LIST[level].length-1)];
		// Slot 2 of these arrays keeps Java's default 0, unlike the -1 written by the box draws.
		reward[2] = new int[4];
		reward[2][0] = 20; 
		reward[2][1] = ran2[0];
		reward[2][3] = ran2[2];
		
		
		//장비 상품
		int ran3[] = RandomBoxData.CITY_SHOP_WEAPON_LIST[level][MathUtil.randomRange(0, RandomBoxData.CITY_SHOP_WEAPON_LIST[level].length-1)];
		reward[3] = new int[4];
		reward[3][0] = 2; 
		reward[3][1] = ran3[0];
		reward[3][3] = ran3[2];
		
		
		//재료 
		ran2 = RandomBoxData.CITY_SHOP_MATERIAL_LIST[level][MathUtil.randomRange(0, RandomBoxData.CITY_SHOP_MATERIAL_LIST[level].length-1)];
		reward[4] = new int[4];
		reward[4][0] = 1000; 
		reward[4][1] = ran2[0];
		reward[4][3] = ran2[2];
		
		ran2 = RandomBoxData.CITY_SHOP_MATERIAL_LIST[level][MathUtil.randomRange(0, RandomBoxData.CITY_SHOP_MATERIAL_LIST[level].length-1)];
		reward[5] = new int[4];
		reward[5][0] = 1000; 
		reward[5][1] = ran2[0];
		reward[5][3] = ran2[2];
		
		ran2 = RandomBoxData.CITY_SHOP_MATERIAL_LIST[level][MathUtil.randomRange(0, RandomBoxData.CITY_SHOP_MATERIAL_LIST[level].length-1)];
		reward[6] = new int[4];
		reward[6][0] = 1000; 
		reward[6][1] = ran2[0];
		reward[6][3] = ran2[2];
		
		ran2 = RandomBoxData.CITY_SHOP_MATERIAL_LIST[level][MathUtil.randomRange(0, RandomBoxData.CITY_SHOP_MATERIAL_LIST[level].length-1)];
		reward[7] = new int[4];
		reward[7][0] = 1000; 
		reward[7][1] = ran2[0];
		reward[7][3] = ran2[2];
		
		
		return reward;
	}
	
	
	/**
	 * Fills slots 0 to 2 with soul stones under box 0 rules and slot 3 with a box 0 character,
	 * which may be null if no troop matches.
	 */
	public static int[][] getCityCharacter(){
		int[][] reward = new int[4][];
		
		for (int i = 0; i < reward.length-1; i++) {
			reward[i] = getRandomSoulStone(0);
		}	
		
		// The character sits in slot 3, which pickCityCharacter returns only on a roll of 100.
		reward[3] = getRandomCharacter(0);
		
		return reward;
	}

	
	public static ArrayList<StoreItem> getArenaStoreItem(){
		
		return getArenaStoreItem(UserResources.getCash());
	}
	
	//아레나 내 상점 아이템
	public static ArrayList<StoreItem> getArenaStoreItem(int cash){
		// Builds eight listings: two fixed soul stone offers (ids 92 and 32, price 500, count 10),
		// one consumable, three weapons and two materials from the arena lists for the cash tier,
		// all with sellType 2.
		ArrayList<StoreItem> si = new ArrayList<>();
		
		int level = getLvGrade(cash);

		StoreItem sI = new StoreItem(); 
		sI.itemType = 0;
		sI.itemID = 92;
		sI.sellType = 2;
		sI.sellPrice = 500;
		sI.sellCount = 10;
		si.add(sI);
		
		sI = new StoreItem(); 
		sI.itemType = 0;
		sI.itemID = 32;
		sI.sellType = 2;
		sI.sellPrice = 500;
		sI.sellCount = 10;
		si.add(sI);
					
		int ran2[] = RandomBoxData.ARENA_CONSUMABLE_LIST[level][MathUtil.randomRange(0, RandomBoxData.ARENA_CONSUMABLE_LIST[level].length-1)];
		sI = new StoreItem();
		
		sI.itemType = 20;
		sI.itemID   = ran2[0];
		sI.sellType = 2;
		// Price is count times unit price from the row: with row[2] = 5 and row[3] = 100, the
		// listing sells 5 for 500.
		sI.sellPrice = ran2[2]*ran2[3];
		sI.sellCount = ran2[2];
		si.add(sI);
		
		
		int ran3[] = RandomBoxData.ARENA_WEAPON_LIST[level][MathUtil.randomRange(0, RandomBoxData.ARENA_WEAPON_LIST[level].length-1)];
		sI = new StoreItem();
		
		sI.itemType = 2;
		sI.itemID   = ran3[0];
		sI.sellType = 2;
		sI.sellPrice = ran3[2]*ran3[3];
		sI.sellCount = ran3[2];
		si.add(sI);
		
		
		ran3 = RandomBoxData.ARENA_WEAPON_LIST[level][MathUtil.randomRange(0, RandomBoxData.ARENA_WEAPON_LIST[level].length-1)];
		sI = new StoreItem();
		
		sI.itemType = 2;
		sI.itemID   = ran3[0];
		sI.sellType = 2;
		sI.sellPrice = ran3[2]*ran3[3];
		sI.sellCount = ran3[2];
		si.add(sI);
		
		
		ran3 = RandomBoxData.ARENA_WEAPON_LIST[level][MathUtil.randomRange(0, RandomBoxData.ARENA_WEAPON_LIST[level].length-1)];
		sI = new StoreItem();
		
		sI.itemType = 2;
		sI.itemID   = ran3[0];
		sI.sellType = 2;
		sI.sellPrice = ran3[2]*ran3[3];
		sI.sellCount = ran3[2];
		si.add(sI);
		
		
		
		ran2 = RandomBoxData.ARENA_MATERIAL_LIST[level][MathUtil.randomRange(0, RandomBoxData.ARENA_MATERIAL_LIST[level].length-1)];
		sI = new StoreItem();
		sI.itemType = 1000;
		sI.itemID   = ran2[0];
		sI.sellType = 2;
		sI.sellPrice = ran2[2]*ran2[3];
		sI.sellCount = ran2[2];
		si.add(sI);
				
		
		
		ran2 = RandomBoxData.ARENA_MATERIAL_LIST[level][MathUtil.randomRange(0, RandomBoxData.ARENA_MATERIAL_LIST[level].length-1)];
		sI = new StoreItem();
		sI.itemType = 1000;
		sI.itemID   = ran2[0];
		sI.sellType = 2;
		sI.sellPrice = ran2[2]*ran2[3];
		sI.sellCount = ran2[2];
		si.add(sI);
		
		
		return si;
	}
	
	
	public static ArrayList<StoreItem> getExpeditionStoreItem(){
		return getExpeditionStoreItem(UserResources.getCash());
	}
	
	
	//원정 내 상점 아이템
	public static ArrayList<StoreItem> getExpeditionStoreItem(int cash){
		// Same layout as the arena store, with sellType 3, fixed soul stone ids 135 and 99, and
		// rows from the expedition lists.
		ArrayList<StoreItem> si = new ArrayList<>();
		
		int level = getLvGrade(cash);
		
		StoreItem sI = new StoreItem(); 
		sI.itemType = 0;
		sI.itemID = 135;
		sI.sellType = 3;
		sI.sellPrice = 500;
		sI.sellCount = 10;
		si.add(sI);
		
		sI = new StoreItem(); 
		sI.itemType = 0;
		sI.itemID = 99;
		sI.sellType = 3;
		sI.sellPrice = 500;
		sI.sellCount = 10;
		si.add(sI);
		
		//소모품 리스트 중에서 
		int ran2[] = RandomBoxData.EXPEDITION_CONSUMABLE_LIST[level][MathUtil.randomRange(0, RandomBoxData.EXPEDITION_CONSUMABLE_LIST[level].length-1)];
		sI = new StoreItem();
		
		sI.itemType = 20;
		sI.itemID   = ran2[0];
		sI.sellType = 3;
		sI.sellPrice = ran2[2]*ran2[3];
		sI.sellCount = ran2[2];
		si.add(sI);
		
		
		int ran3[] = RandomBoxData.EXPEDITION_WEAPON_LIST[level][MathUtil.randomRange(0, RandomBoxData.EXPEDITION_WEAPON_LIST[level].length-1)];
		sI = new StoreItem();
		
		sI.itemType = 2;
		sI.itemID   = ran3[0];
		sI.sellType = 3;
		sI.sellPrice = ran3[2]*ran3[3];
		sI.sellCount = ran3[2];
		si.add(sI);
		
		
		ran3 = RandomBoxData.EXPEDITION_WEAPON_LIST[level][MathUtil.randomRange(0, RandomBoxData.EXPEDITION_WEAPON_LIST[level].length-1)];
		sI = new StoreItem();
		
		sI.itemType = 2;
		sI.itemID   = ran3[0];
		sI.sellType = 3;
		sI.sellPrice = ran3[2]*ran3[3];
		sI.sellCount = ran3[2];
		si.add(sI);
		
		
		ran3 = RandomBoxData.EXPEDITION_WEAPON_LIST[level][MathUtil.randomRange(0, RandomBoxData.EXPEDITION_WEAPON_LIST[level].length-1)];
		sI = new StoreItem();
		
		sI.itemType = 2;
		sI.itemID   = ran3[0];
		sI.sellType = 3;
		sI.sellPrice = ran3[2]*ran3[3];
		sI.sellCount = ran3[2];
		si.add(sI);
		
		
		
		ran2 = RandomBoxData.EXPEDITION_MATERIAL_LIST[level][MathUtil.randomRange(0, RandomBoxData.EXPEDITION_MATERIAL_LIST[level].length-1)];
		sI = new StoreItem();
		sI.itemType = 1000;
		sI.itemID   = ran2[0];
		sI.sellType = 3;
		sI.sellPrice = ran2[2]*ran2[3];
		sI.sellCount = ran2[2];
		si.add(sI);
				
		
		
		ran2 = RandomBoxData.EXPEDITION_MATERIAL_LIST[level][MathUtil.randomRange(0, RandomBoxData.EXPEDITION_MATERIAL_LIST[level].length-1)];
		sI = new StoreItem();
		sI.itemType = 1000;
		sI.itemID   = ran2[0];
		sI.sellType = 3;
		sI.sellPrice = ran2[2]*ran2[3];
		sI.sellCount = ran2[2];
		si.add(sI);
		
		
		return si;
	}
	
	/**
	 * Returns one of the four city slots; rolls of 1 to 33, 34 to 66 and 67 to 99 give slots 0, 1
	 * and 2, and only 100 gives slot 3.
	 */
	public static int[] pickCityCharacter(int[][] reward){
		
		int random = MathUtil.randomRange(1, 100);
		
		int index = 0;
		
		if(random <= 33)
			index = 0;
		else if(random > 33 && random <= 66)
			index = 1;
		else if (random > 66 && random <= 99)
			index = 2;
		else
			index = 3;
		
		
		return reward[index];
	}
	
	/**
	 * Maps cash to a list tier: 25 or less gives 0, 26 to 45 gives 1, 46 to 100 gives 2, and
	 * anything above 100 falls through every branch and gives 0.
	 */
	public static int getLvGrade(int cash){
		
		int level  = 0;
		
		if(cash <= 25)
		{
			
		}
		else if(cash <= 45)
		{
			level = 1;
		}
		else if(cash <= 60)
		{
			level = 2;
		}
		else if(cash <= 75)
		{
			level = 2;
		}
		else if(cash <= 85)
		{
			level = 2;
		}
		else if(cash <= 100)
		{
			level = 2;
		}
		
		
		return level;
	}
	
	/**
	 * Picks a material of the rolled star by weight from InventoryManager, returning {1000, index,
	 * -1, count}; 1-star picks get a count of 1 to 3, others 1, and null comes back if no material
	 * has that star.
	 */
	private static int[] getRandomMaterial(int boxType){
		
		int star = selectRandomMaterialStar(boxType);
		
		ArrayList<Random> list = new ArrayList<>();
		int totalWeight = 0;
		
		int count = InventoryManager.getAllMaterialCount();		
		
		for(int i = 0; i < count  ; i++)
		{
			if(InventoryManager.getMaterialGrade(i) == star)
			{					
				Random entry = new Random();				
				entry.type = 1000;				
				entry.itemID = i;				
				entry.star = star;
				entry.weight = InventoryManager.getMaterialWeight(i);				
				entry.count = 1;
				
				// Only 1-star materials get a random count; the others keep count 1.
				if(star == 1)
				{
					entry.count = MathUtil.randomRange(1, 3);
				}
				
				list.add(entry);
				totalWeight += entry.weight;				
			}
		}
		
		
		
		int result[] = null;
		
		for(Random i : list)
		{
			// Sequential weighted pick: each entry draws from 1 to the remaining total and hits if
			// the draw is within its weight, otherwise its weight is removed; weights 5, 3 and 2
			// give 50, 30 and 20 percent.
			int w = MathUtil.randomRange(1, totalWeight);
					
			if(w <= i.weight)
			{
				result = new int[4];
				result[0] = 1000;
				result[1] = i.itemID;
				result[2] = -1;
				result[3] = i.count;				
				break;
			}
			else
			{
				totalWeight -=i.weight;
			}
		}
		
		return result;
	}
	
	
	/**
	 * Material star by box: box 0 gives 1/2/3 at 40/35/25 percent, box 1 gives 2/3/4/5 at
	 * 30/30/25/15, box 2 gives 3/4/5 at 40/35/25; any other box type gives 1.
	 */
	private static int selectRandomMaterialStar(int boxType){
		int result = 1;
		int rRandom = 0;
		if(boxType == 0)
		{
			rRandom = MathUtil.randomRange(1, 100);
			//1성 
			if(rRandom <= 40)
			{
				result = 1; 
			}					
			//2성
			else if(rRandom <= 75)
			{
				result = 2; 
			}					
			//3성	
			else
			{
				result = 3; 
			}
		}
		else if(boxType == 1)
		{
			rRandom = MathUtil.randomRange(1, 100);
			//2성 
			if(rRandom <= 30)
			{
				result = 2;
			}					
			//3성
			else if(rRandom <= 60)
			{
				result = 3;
			}					
			//4성
			else if(rRandom <= 85)
			{
				result = 4;
			}
			//5성
			else
			{
				result = 5;
			}
		}
		else if(boxType == 2)
		{
			rRandom = MathUtil.randomRange(1, 100);
			//3성 
			if(rRandom <= 40)
			{
				result = 3; 
			}					
			//4성
			else if(rRandom <= 75)
			{
				result = 4; 
			}					
			//5성	
			else
			{
				result = 5; 
			}
		}
		
		return result;
	}
	
	
	/**
	 * Picks by weight among weapons matching both the rolled star and a random type, using the
	 * same sequential draw as getRandomMaterial, and returns {2, id, -1, 1} or null when nothing
	 * matches.
	 */
	private static int[] getRandomWeapon(int boxType){
		int weaponStar = selectRandomWeaponStar(boxType);
		int weaponType = selectRandomWeaponType();
		
		ArrayList<Random> list = new ArrayList<>();
		int totalWeight = 0;
		Random entry;
		
		// Both grade and type must match, so a type with no weapon at that star leaves the list
		// empty and the result null.
		for (Integer i : StaticTables.getWeaponIDs()) {		
			if(InventoryManager.getWeaponGrade(i) == weaponStar  && 
				InventoryManager.getWeaponType(i) == weaponType)
			{		
				entry = new Random();
				entry.type = 2;
				entry.itemID = i;				
				entry.star = weaponStar;
				entry.weight = InventoryManager.getWeaponRandomWeight(i);
				entry.count = 1;			
				
				list.add(entry);
				totalWeight += entry.weight;				
			}
		}
		
		int result[] = null;
		for(Random i : list)
		{
			int w = MathUtil.randomRange(1, totalWeight);
			
			if(w <= i.weight)
			{
				result = new int[4];
				result[0] = 2;
				result[1] = i.itemID;
				result[2] = -1;
				result[3] = 1;				
				break;
			}
			else
			{
				totalWeight -=i.weight;
			}
		}
		
		return result;
	}
	
	
	private static int selectRandomWeaponStar(int boxType){
		int rRandom = 0;
		int weaponstar = 1; 
		
		
		if(boxType == 0)
		{
			rRandom = MathUtil.randomRange(1, 100);				
			if(rRandom <= 100)
			{
				weaponstar = 1; 
			}									
		}
		else if(boxType == 1)
		{
			rRandom = MathUtil.randomRange(1, 100);				
			if(rRandom <= 66)
			{
				weaponstar = 1; 
			}									
		}
		else if(boxType == 2)
		{
			rRandom = MathUtil.randomRange(1, 100);				
			if(rRandom <= 60)
			{
				weaponstar = 1; 
			}									
		}
		
		return weaponstar;
	}
	
	/**
	 * Type codes run from 0 to 11 and are compared with InventoryManager.getWeaponType in
	 * getRandomWeapon.
	 */
	private static int selectRandomWeaponType(){				
		return MathUtil.randomRange(0, 11); 			
	} 
	
	/**
	 * Picks by weight among draw-enabled troops of the rolled star, using the same sequential draw
	 * as the material pick, and returns {1001, troop, -1, 1} or null when no troop has that star.
	 */
	private static int[] getRandomCharacter(int boxType){
		int rcStar = selectRandomCharacterStar(boxType);
		int myTroops[] = TroopManager.getDrawEnableTroopList(); 
					
		Random entry;
		ArrayList<Random> list = new ArrayList<>();
		int totalWeight = 0;
		
		// Only troops whose grade equals the rolled star exactly are entered.
		for (int i = 0; i < myTroops.length; i++) {
			
			//등급이 일치하면 
			if(ChtDataManager.getCharacterGrade(myTroops[i]) == rcStar)
			{						
				entry =  new Random();				
				entry.type = 1001;				
				entry.itemID = myTroops[i];				
				entry.star = ChtDataManager.getCharacterGrade(myTroops[i]);
				entry.count = 1;
				
				list.add(entry);
				totalWeight += entry.weight;
			}
		}
		
		int result[] = null;
		
		for(Random i : list)
		{
			int w = MathUtil.randomRange(1, totalWeight);
			
			if(w <= i.weight)
			{
				result = new int[4];
				result[0] = 1001;
				result[1] = i.itemID;
				result[2] = -1;
				result[3] = 1;				
				break;
			}
			else
			{
				totalWeight -=i.weight;
			}
		}
		
			
		return result;
	}
	
	/**
	 * Character star by box: box 0 gives 1 or 2 at 60/40 percent, box 2 gives 4/5/6 at 40/35/25,
	 * and any other box type gives 1.
	 */
	private static int selectRandomCharacterStar(int boxType){
		int rRandom = 0;
		int rStar = 1;
		
		if(boxType == 0)
		{
			rRandom = MathUtil.randomRange(1, 100);
			//60퍼센트 확률로 1성 캐릭터
			if(rRandom <= 60)
			{
				rStar = 1;
			}	
			//40퍼센트 확률로 2성 캐릭터 
			else if(rRandom <= 100)
			{
				rStar = 2;
			}	
		}
		else if(boxType == 1)
		{
			// Box 1 gives star 1 for rolls up to 30, 2 up to 60, 4 up to 85 and 5 up to 100.
			rRandom = MathUtil.randomRange(1, 100);
			//1성
			if(rRandom <= 30)
			{
				rStar = 1;
			}	
			else
			{
				//2성
				if(rRandom <= 60)
				{
					rStar = 2;
				}	
				//4성
				else if(rRandom <= 85)
				{
					rStar = 4;
				}	
				//5성
				else if(rRandom <= 100)
				{
					rStar = 5;
				}	
			}
		}
		else if(boxType == 2)
		{
			rRandom = MathUtil.randomRange(1, 100);			
			//4성
			if(rRandom <= 40)
			{
				rStar = 4; //40 		
			}	
			//5성
			else if(rRandom <= 75)
			{
				rStar = 5; //35
			}
			else if(rRandom <= 100)
			{
				rStar = 6; // 25
			}
		}
		
		return rStar;
	}
	
	/**
	 * Builds one entry per consumable id of the box with a fixed count: box 0 gives ids 21/22/25
	 * counts 20/10/5, box 1 gives 22/23/25 counts 20/1/10, box 2 gives 25 a count of 30 and 23 a
	 * count of 10, others 1; an unknown box gives an empty list.
	 */
	private static ArrayList<Random> getRandomConsumableList(int boxType){
		
		ArrayList<Random> list = new ArrayList<>();
		
		if(boxType == 0)
		{
			for (int i = 0; i < RANDOM_CONSUMABLES_0.length; i++) {
				Random r = new Random();
				
				r.type = 20;
				r.itemID = RANDOM_CONSUMABLES_0[i];
				r.star = InventoryManager.getConsumableStar(r.itemID);
				r.count = 1;
				
				// Ids without a rule here keep count 1.
				if(r.itemID == 21)
				{
					r.count = 20;
				}
				
				if(r.itemID == 22)
				{
					r.count = 10;
				}
				
				if(r.itemID == 25)
				{
					r.count = 5;
				}
				
				list.add(r);
			}
		}
		
		else if (boxType == 1)
		{
			for (int i = 0; i < RANDOM_CONSUMABLES_1.length; i++) {
				Random r = new Random();
				
				r.type = 20;
				r.itemID = RANDOM_CONSUMABLES_1[i];
				r.star = InventoryManager.getConsumableStar(r.itemID);
				r.count = 1;
				
				if(r.itemID == 22)
				{
					r.count = 20;
				}
				
				if(r.itemID == 23)
				{
					r.count = 1;
				}
				
				if(r.itemID == 25)
				{
					r.count = 10;
				}
				list.add(r);
			}
		}
		else if(boxType == 2)
		{
			for (int i = 0; i < RANDOM_CONSUMABLES_2.length; i++) {
				Random r = new Random();
				
				r.type = 20;
				r.itemID = RANDOM_CONSUMABLES_2[i];
				r.star = InventoryManager.getConsumableStar(r.itemID);
				r.count = 1;
				
				if(r.itemID == 23)
				{
					r.count = 10;
				}
				
				if(r.itemID == 24)
				{
					r.count = 1;
				}
				
				if(r.itemID == 25)
				{
					r.count = 30;
				}
				
				list.add(r);
			}
		}
		return list;
	}
	
	/**
	 * Entries are equally likely regardless of star, so each of box 2's five ids comes out 20
	 * percent of the time.
	 */
	public static int[] getRandomConsumable(int boxType){
		ArrayList<Random> consumable = getRandomConsumableList(boxType);
		
		// The index range 0 to size - 1 depends on the list having entries, which only box types 0
		// to 2 provide.
		Random r = consumable.get(MathUtil.randomRange(0, consumable.size()-1));
		
		int []reward = new int[4];
		reward[0] = r.type;
		reward[1] = r.itemID;
		reward[2] = -1;
		reward[3] = r.count;

		return reward;
	}
	
	
	/**
	 * Always gives consumable 27 (type 20) and varies only the count: box 0 gives 10, box 1 gives
	 * 15 or 30 at 70/30 percent, box 2 gives 20, 40 or 60 at 50/30/20; other box types return
	 * null.
	 */
	public static int[] getRandomPackageBox(int boxType){
		int reward[] = null;
		
		int rRandom = 0;
		
		if(boxType == 0)
		{
			reward = new int[4];
			reward[0] = 20;
			reward[1] = 27; //패키지 박스 행운 10
			reward[2] = -1;
			reward[3] = 10;	
		}
		else if(boxType == 1)
		{
			rRandom = MathUtil.randomRange(1, 100);
			//패키지 박스 행운 15
			if(rRandom <= 70)
			{
				reward = new int[4];
				reward[0] = 20;
				reward[1] = 27; 
				reward[2] = -1;
				reward[3] = 15;	
			}
			//패키지 박스 행운 30
			else
			{
				reward = new int[4];
				reward[0] = 20;
				reward[1] = 27; 
				reward[2] = -1;
				reward[3] = 30;	
			}
		}
		else if(boxType == 2)
		{
			rRandom = MathUtil.randomRange(1, 100);
			
			//패키지 박스 행운 20
			if(rRandom <= 50)
			{
				reward = new int[4];
				reward[0] = 20;
				reward[1] = 27; 
				reward[2] = -1;
				reward[3] = 20;	
			}
			//패키지 박스 행운 40
			else if (rRandom <= 80)
			{
				reward = new int[4];
				reward[0] = 20;
				reward[1] = 27; 
				reward[2] = -1;
				reward[3] = 40;	
			}
			//패키지 박스 행운 60
			else
			{
				reward = new int[4];
				reward[0] = 20;
				reward[1] = 27; 
				reward[2] = -1;
				reward[3] = 60;	
			}
		}
		
		return reward;
	}
	
	
	/**
	 * Gives a soul stone of a uniformly chosen draw-enabled troop, with a count of 1 to 3 for box
	 * 0, 3 to 9 for box 1 and 10 to 30 for box 2, and 1 for any other box type.
	 */
	private static int[] getRandomSoulStone(int boxType){
		int rCount = 1;
		
	
		if(boxType == 0)
		{
			rCount = MathUtil.randomRange(1, 3);
		}
		else if(boxType == 1)
		{
			//3개  ~ 9개 수량 무작위
			rCount = MathUtil.randomRange(3, 9);
		}
		
		else if(boxType == 2)
		{
			rCount = MathUtil.randomRange(10, 30);
			
		}
		// The troop is picked with no grade filter, unlike the graded soul stone picks in
		// getRandomSoulStone2.
		int myTroops[] = TroopManager.getDrawEnableTroopList();
								
		int reward[] = new int[4];
		reward[0] = 0;
		reward[1] = myTroops[MathUtil.randomRange(0, myTroops.length-1)];
		reward[2] = -1;
		reward[3] = rCount; //수량
	
		return reward;
	}	
}
