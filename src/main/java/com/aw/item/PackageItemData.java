/*
 * Holds fixed package tables and a saved count of package boxes per package id. getRandomPackage
 * rolls a tier from the four pick rates and returns it inside a four-int row. getPackageItemList
 * turns a tier code into the item rows of one randomly chosen package of that tier, using the
 * tier's index array and getPackageItem. packageBoxList is shared static state created only by
 * loadAllPackageBox, so that call has to come before addPackageBox, removePackageBox,
 * saveAllPackageBox or getAllPackageBox. Saving writes the map back to user-data slot 38.
 */
package com.aw.item;

import com.talsano.mysticheroes.google.util.MathUtil;
import com.talsano.mysticheroes.google.util.UserDataStore;

import java.lang.reflect.Array;
import java.util.HashMap;
import java.util.Iterator;

public class PackageItemData
{
	/**
	 * Values 0 and 1 match the two columns of each PACKAGE_INFO_ALL row.
	 */
	public static final int	PACKAGE_IMAGE_IDX = 0;
	public static final int PACKAGE_KIND = 1;
	/**
	 * Column indexes into each two-entry row of PACKAGE_DATA_STRING.
	 */
	public static final int PACKAGE_STRING_NAME = 0;
	public static final int PACKAGE_STRING_DESCRIPTION = 1;
	
	/** 재료 패키지 인덱스 */
	private static final int[] PACKAGE_METERIAL = 
	{
		0,
		1,
		2,
		3,
		4,
		5,
		6,
		7,
		8
	};
	
	/** 초심자 패키지 인덱스 */
	private static final int[] PACKAGE_BEGINNER =
	{
		9,
		10,
		11,
		12
	};
	
	/** 중수 이상 패키지 인덱스 */
	private static final int[] PACKAGE_MIDDLE_CLASS = 
	{
		13,
		14,
		15,
		16,
		17
	};
	
	/** 고수 이상 패키지 인덱스 */
	private static final int[] PACKAGE_HIGH_CLASS =
	{
		18,
		19,
		20
	};
	
	// 패키지별 구성품 목록
	private static final int[][][] PACKAGE_DATA = 
	{
		// 0 ~ 8 : 재료 패키지
		{
			{1000,0,-1,5},
			{1000,4,-1,5},
			{1000,8,-1,5},
			{1000,12,-1,5},
			{1000,16,-1,5},
			{1000,24,-1,5},
			{1000,45,-1,5},
			{1000,50,-1,3},
		},
		
		{
			{1000,32,-1,5},
			{1000,33,-1,5},
			{1000,34,-1,5},
			{1000,35,-1,5},
			{1000,36,-1,5},
			{1000,24,-1,5},
			{1000,45,-1,5},
			{1000,50,-1,3},
		},
		
		{
			{1000,37,-1,5},
			{1000,38,-1,5},
			{1000,39,-1,5},
			{1000,40,-1,5},
			{1000,24,-1,5},
			{1000,45,-1,5},
			{1000,50,-1,3},
			{1000,49,-1,3},
		},
		
		{
			{1000,0,-1,7},
			{1000,4,-1,7},
			{1000,8,-1,7},
			{1000,12,-1,7},
			{1000,16,-1,7},
			{1000,24,-1,3},
			{1000,45,-1,3},
			{1000,50,-1,3},
		},
		
		{
			{1000,0,-1,10},
			{1000,1,-1,3},
			{1000,32,-1,5},
			{1000,45,-1,5},
			{1000,24,-1,5},
			{1000,50,-1,3},
			{1000,49,-1,3},
			{-1,-1,-1,-1}
		},
		
		{
			{1000,4,-1,10},
			{1000,5,-1,3},
			{1000,33,-1,5},
			{1000,45,-1,5},
			{1000,24,-1,5},
			{1000,50,-1,3},
			{1000,49,-1,3},
			{-1,-1,-1,-1}
		},
		
		{
			{1000,8,-1,10},
			{1000,9,-1,3},
			{1000,34,-1,5},
			{1000,45,-1,5},
			{1000,24,-1,5},
			{1000,50,-1,3},
			{1000,49,-1,3},
			{-1,-1,-1,-1}
		},
		
		{
			{1000,12,-1,10},
			{1000,13,-1,3},
			{1000,35,-1,5},
			{1000,45,-1,5},
			{1000,24,-1,5},
			{1000,50,-1,3},
			{1000,49,-1,3},
			{-1,-1,-1,-1}
		},
		
		{
			{1000,16,-1,10},
			{1000,17,-1,3},
			{1000,36,-1,5},
			{1000,45,-1,5},
			{1000,24,-1,5},
			{1000,50,-1,3},
			{1000,49,-1,3},
			{-1,-1,-1,-1}
		},
		
		// 9 ~ 12 : 초심자 패키지
		{
			{1006,-1,-1,10000},
			{2,0,3,1},
			{2,6,3,1},
			{1000,16,-1,10},
			{1000,39,-1,5},
			{1000,35,-1,5},
			{1000,24,-1,5},
			{1000,45,-1,5},
		},
		
		{
			{1006,-1,-1,10000},
			{2,1,3,1},
			{2,7,3,1},
			{1000,8,-1,10},
			{1000,39,-1,5},
			{1000,36,-1,5},
			{1000,24,-1,5},
			{1000,45,-1,5},
		},
		
		{
			{1006,-1,-1,10000},
			{2,2,3,1},
			{2,6,3,1},
			{1000,4,-1,10},
			{1000,40,-1,5},
			{1000,33,-1,5},
			{1000,24,-1,5},
			{1000,45,-1,5},
		},
		
		{
			{1006,-1,-1,10000},
			{2,3,3,1},
			{2,4,3,1},
			{1000,0,-1,10},
			{1000,38,-1,5},
			{1000,32,-1,5},
			{1000,24,-1,5},
			{1000,45,-1,5},
		},
		
		// 13 ~ 17 : 중수 이상 패키지
		{
			{1006,-1,-1,30000},
			{1000,1,-1,5},
			{1000,5,-1,5},
			{1000,9,-1,5},
			{1000,13,-1,5},
			{1000,17,-1,5},
			{1000,49,-1,5},
			{1001,81,-1,1},
		},
		
		{
			{1006,-1,-1,30000},
			{1000,1,-1,5},
			{1000,5,-1,5},
			{1000,9,-1,5},
			{1000,13,-1,5},
			{1000,17,-1,5},
			{1000,49,-1,5},
			{1001,38,-1,1},
		},
		
		{
			{1006,-1,-1,30000},
			{1000,1,-1,5},
			{1000,5,-1,5},
			{1000,9,-1,5},
			{1000,13,-1,5},
			{1000,17,-1,5},
			{1000,49,-1,5},
			{1001,40,-1,1},
		},
		
		{
			{1006,-1,-1,30000},
			{1000,1,-1,5},
			{1000,5,-1,5},
			{1000,9,-1,5},
			{1000,13,-1,5},
			{1000,17,-1,5},
			{1000,49,-1,5},
			{1001,87,-1,1},
		},
		
		{
			{1006,-1,-1,30000},
			{1000,1,-1,5},
			{1000,5,-1,5},
			{1000,9,-1,5},
			{1000,13,-1,5},
			{1000,17,-1,5},
			{1000,49,-1,5},
			{1001,50,-1,1},
		},
		
		// 18 ~ 20 : 고수 이상 패키지
		{
			{1006,-1,-1,100000},
			{1000,3,-1,1},
			{1000,19,-1,1},
			{1000,26,-1,1},
			{1000,47,-1,1},
			{1000,49,-1,7},
			{1000,50,-1,7},
			{1001,89,-1,1},
		},
		
		{
			{1006,-1,-1,100000},
			{1000,7,-1,1},
			{1000,11,-1,1},
			{1000,26,-1,1},
			{1000,47,-1,1},
			{1000,49,-1,7},
			{1000,50,-1,7},
			{1001,103,-1,1},
		},
		
		{
			{1006,-1,-1,100000},
			{1000,15,-1,1},
			{1000,19,-1,1},
			{1000,26,-1,1},
			{1000,47,-1,1},
			{1000,49,-1,7},
			{1000,50,-1,7},
			{1001,122,-1,1},
		},
	};
	
	/**
	 * One row per tier, in the same order as the tier codes 0 to 3 that getRandomPackage and
	 * getPackageItemList use.
	 */
	public static final String[][] PACKAGE_DATA_STRING =
	{
		{"재료 패키지" ,"아이템 제작에 필요한 재료들을 선정하여\n담았습니다."},
		{"초심자 패키지","초심자의 마음으로 세심하게 준비\n했습니다."},
		{"모험가의 필수품","모험에 꼭 필요한 물품들만 선정해서\n담았습니다."},
		{"해적왕의 약탈품","귀족들의 배들만 침탈하여 귀중품이\n가득 들어있습니다."},
	};
	
	/**
	 * Four rows, one per tier; each row holds its tier code in both columns.
	 */
	public static final int[][] PACKAGE_INFO_ALL =
	{
		{ 0 , 0 },
		{ 1 , 1 },
		{ 2 , 2 },
		{ 3 , 3 },
	};
	
	/**
	 * The rates add up to 100, so the cumulative thresholds used below are 40, 70 and 90, and any
	 * roll above 90 falls into the last tier.
	 */
	private static final int PICK_RATE_METERIAL = 40;		// 재료 확률
	private static final int PICK_RATE_BEGINNER = 30; 		// 초심자 확률
	private static final int PICK_RATE_MIDDLE_CLASS = 20; 	// 중수 확률
	private static final int PICK_RATE_HIGH_CLASS = 10;		// 고수 이상 확률	
	
	/**
	 * 보상아이템 선정
	 * <br> 	 0 : 재료, 1 : 초심자, 2 : 중수, 3 : 고수
	 */
	public static int[] getRandomPackage()
	{
		// The result has the same four-int shape as the item rows in PACKAGE_DATA.
		int[] pick = new int[4];
		
		// Slot 0 is always the fixed value 8.
		pick[0] = 8;
		
		// Example: a roll of 55 is above 40 but not above 70, so the tier is 1; a roll of 95
		// passes every threshold and gives tier 3.
		int rand = MathUtil.randomRange(1,100);
		if(rand <= PICK_RATE_METERIAL) 
		{
			pick[1] = 0;
		}
		else if(rand <= PICK_RATE_METERIAL +  PICK_RATE_BEGINNER)
		{
			pick[1] = 1;
		}
		else if(rand <= PICK_RATE_METERIAL +  PICK_RATE_BEGINNER + PICK_RATE_MIDDLE_CLASS)
		{
			pick[1] = 2;
		}
		else
		{
			pick[1] = 3;
		}
		
		// Slots 2 and 3 are fixed as -1 and 1; only slot 1 depends on the roll.
		pick[2] = -1;
		pick[3] = 1;

		return pick;
	}
	
	/** 재료패키지 선정 */
	private static int[][] getPackageMeterial()
	{
		// Picks a position inside the tier's index array, not a PACKAGE_DATA index, and maps it
		// through the array; the other three tier helpers follow the same pattern with their own
		// arrays.
		int rand = MathUtil.randomRange(0,PACKAGE_METERIAL.length-1);
		return getPackageItem(PACKAGE_METERIAL[rand]);
	}
	
	/** 초심자패키지 선정 */
	private static int[][] getPackageBeginner()
	{
		int rand = MathUtil.randomRange(0,PACKAGE_BEGINNER.length-1);
		return getPackageItem(PACKAGE_BEGINNER[rand]);
	}
	
	/** 중수패키지 선정 */
	private static int[][] getPackageMiddleClass()
	{
		int rand = MathUtil.randomRange(0,PACKAGE_MIDDLE_CLASS.length-1);
		return getPackageItem(PACKAGE_MIDDLE_CLASS[rand]);
	}
	
	/** 고수 이상 패키지 선정 */
	private static int[][] getPackageHighClass()
	{
		int rand = MathUtil.randomRange(0,PACKAGE_HIGH_CLASS.length-1);
		return getPackageItem(PACKAGE_HIGH_CLASS[rand]);
	}
	
	/**
	 * Returns the table's own inner array rather than a copy, so any write by a caller changes the
	 * package for every later call. Valid indexes are 0 to 20; every package has eight rows, and
	 * short packages are padded with an all -1 row.
	 */
	public static int[][] getPackageItem(int packageIdx)
	{
		return PACKAGE_DATA[packageIdx];
	}
	
	/**
	 * 패키지의 아이템 리스트
	 * @param pickIdx
	 * <br>0 : 재료, 1 : 초심자, 2 : 중수, 3 : 고수
	 */
	public static int[][] getPackageItemList(int pickIdx)
	{
		// Any tier code other than 0 to 3 yields null, so callers must check the result before
		// use.
		return pickIdx == 0 ? getPackageMeterial() : 
					pickIdx == 1 ? getPackageBeginner() : 
						pickIdx == 2 ? getPackageMiddleClass() :
							pickIdx == 3 ? getPackageHighClass() : null;
	}
	
	/**
	 * Stays null until loadAllPackageBox runs; it maps a package id to the number of boxes held.
	 */
	public static HashMap<Integer, Integer> packageBoxList;
	
	/** 패키지박스 추가 */
	public static void addPackageBox(int packageId,int num)
	{
		// Adds to an existing count, or starts a new entry with num. Example: 2 held plus num 3
		// stores 5.
		if(packageBoxList.containsKey(packageId))
		{
			int itemCount = packageBoxList.get(packageId); // 기존 수량
			int num2 = itemCount + num; // 새로운 수량
			
			packageBoxList.remove(packageId); // 기존 수량 제거
			packageBoxList.put(packageId, num2); // 새로운 수량 집어넣기
		}
		else
		{
			packageBoxList.put(packageId, num);
		}
	}
	
	/** 패키지박스 제거 */
	public static void removePackageBox(int packageId,int num)
	{
		// If the result would go negative, the method prints a message and leaves the map
		// unchanged. A result of exactly 0 removes the key, so the package drops out of later
		// saves and lists. Example: 3 held minus 3 removes the entry.
		if(packageBoxList.containsKey(packageId))
		{
			int itemCount = packageBoxList.get(packageId);
			int num2 = itemCount - num;
			
			if(num2 < 0) // 개수가 부족하다면?
			{
				System.out.println("패키지의 수가 부족하다. num="+num2);
				return;
			}
			
			packageBoxList.remove(packageId); // 기존수량 제거
			
			if(num2 > 0) // 수량이 남았다면?
				packageBoxList.put(packageId, num2); // 남은 수량 집어넣기
		}
		else
		{
			System.out.println("해당 패키지가 없다");
		}
	}
	
	/** 모든 패키지 불러오기 */
	public static void loadAllPackageBox()
	{
		// Each stored row is [id, count]. The map is rebuilt from scratch, so any unsaved changes
		// are lost.
		int[][] packageBox = UserDataStore.loadIntMatrix(38);
		
		// 패키지boxList 생성
		packageBoxList = new HashMap<Integer, Integer>();
		
		// A first cell of -100 marks "nothing stored" and leaves the map empty.
		if(packageBox[0][0] != -100)
		{
			for(int i=0;i<packageBox.length;i++) // [0:아이디, 1:개수]
				packageBoxList.put(packageBox[i][0], packageBox[i][1]);
		}
	}
	
	/** 모든 패키지 저장하기 */
	public static void saveAllPackageBox()
	{
		Iterator<Integer> it = packageBoxList.keySet().iterator(); // 패키지박스에 있는 패키지들의 키값
		int size = packageBoxList.size(); 						// 패키지의 종류 수
		
		// An empty map deletes the slot instead of saving a zero-row matrix, which pairs with the
		// -100 check in loadAllPackageBox.
		if(size == 0)
		{
			UserDataStore.deleteUserData(38);
		}
		else
		{
			int key; // 키값
			int value; // 각 패키지의 수량
			
			int[] demension = {size, 2};
			// Equivalent to new int[size][2]. Rows follow the key-set iteration order, not id
			// order.
			int[][] numberOfEach = (int[][]) Array.newInstance(int.class, demension); // 패키지 아이디와 수량을 담을 공간
			
			int i = 0;
			while(it.hasNext())
			{
				key = it.next();
				value = packageBoxList.get(key);
				
				numberOfEach[i][0] = key;
				numberOfEach[i++][1] = value;
			}
			
			UserDataStore.saveIntMatrix(38, numberOfEach);
		}
	}
	
	/** 가지고 있는 패키지 박스 인덱스와 개수를 받아옴 */
	public static int[][] getAllPackageBox()
	{
		Iterator<Integer> it = packageBoxList.keySet().iterator(); // 패키지박스에 있는 패키지들의 키값
		int size = packageBoxList.size(); 						// 패키지의 종류 수
		
		int key; // 키값
		int value; // 각 패키지의 수량
		
		int[] demension = {size, 2};
		int[][] numberOfEach = (int[][]) Array.newInstance(int.class, demension); // 패키지 아이디와 수량을 담을 공간
		
		int i = 0;
		while(it.hasNext())
		{
			key = it.next();
			value = packageBoxList.get(key);

			numberOfEach[i][0] = key;
			numberOfEach[i++][1] = value;
		}
		
		// i is 0 only when the map is empty, so an empty collection returns null instead of a
		// zero-length array.
		return i == 0 ? null : numberOfEach;
	}
}
