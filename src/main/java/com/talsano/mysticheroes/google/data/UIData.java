/*
 * Holds fixed UI tables for rewards, tower, monster and set info, shop price rows and troop
 * positions, and manages the player's food items in UserData.USER_HAVE_FOOD_ITEM, a map from item
 * id to count. The add and remove methods change counts in memory only, while loadAllFoodItem
 * rebuilds the map from the int matrix stored under key 71 and saveAllFoodItem writes it back.
 * Because loading replaces the whole map, it has to run before the other food methods, or their
 * changes are lost.
 */
package com.talsano.mysticheroes.google.data;

import com.talsano.mysticheroes.google.util.UserDataStore;

import java.lang.reflect.Array;
import java.util.HashMap;
import java.util.Iterator;

public class UIData {
	
	public static int[][][] rewardInfoList = { 
			{ {1000, 0, 2}, {1000, 4, 2} } // min gold value, bonus gold item count, bonus gold item quality
	};  

	public static final int MAX_CITY_REPUTE = 5;			// 도시 평판 별 개수
	/**
	 * Rows here have six ints, the same count as the column indices DEF_ITEM_ID through
	 * DEF_ITEM_LV (0 to 5) declared below.
	 */
	public static int[][] TOWER_INFO_DATA = { {35, 0, 0, 5000, 8000, 1}, {140, 1, 1, 30, 50, 2}, {143, 2, 1, 40, 70, 2}};
	public static int[][] MONSTER_INFO_DATA = { {12, 0, 1, 50, 80, 1}, {138, 1, 1, 50, 80, 2} };
	
	/**
	 * ATTK_NAME and ATTK_SCRIPT pick one of the two strings in each row of the *_SUBSCRIPT tables.
	 */
	public static final int ATTK_NAME = 0;
	public static final int ATTK_SCRIPT = 1;
	public static int[][] CHT_SET_INFO_DATA = { {0, 0, 0, 3000, 5000, 1}, {2, 1, 0, 5000, 8000, 2}, {3, 2, 1, 50, 80, 3}, {4, 3, 1, 70, 120, 4}};
	public static String[][] CHT_SET_SUBSCRIPT = { {"양같은 개들", "설명설명설명"}, {"고블린 형제들", "설명설명설명"}, {"내밥은 내가 챙긴다.", "설명설명설명"}, {"팬더길들이기", "설명설명설명"} };
	public static int[][] CHT_ATTK_SET_INFO_DATA = { {0, 4, 0, 3000, 5000, 1}, {1, 2, 0, 5000, 8000, 2}, {2, 1, 1, 70, 120, 2}, {3, 3, 1, 80, 140, 2}, {4, 5, 1, 50, 80, 3}};
	public static String[][] CHT_ATTK_SET_SUBSCRIPT = { {"요란한 빈깡통", "설명설명설명"}, {"은색 개펄", "설명설명설명"}, {"허접 종합 세트", "설명설명설명"}, {"뒷장빼기", "설명설명설명"}, {"악어가 창들때", "설명설명설명"} };

	public static final int DEF_NAME = 0;
	public static final int DEF_SCRIPT = 1;
	public static final int DEF_ITEM_ID = 0;
	public static final int DEF_ITEM_IMG = 1;
	public static final int DEF_ITEM_COST_TYPE = 2;
	public static final int DEF_ITEM_THREE_DAY_COST = 3;
	public static final int DEF_ITEM_SEVEN_DAY_COST = 4;
	public static final int DEF_ITEM_LV = 5;
	
	public static final int MAX_RESOURCE_LEVEL = 5;
	
	public static final int[][] GOLD_SELL_DATA = { {10000, 10, 0, 0}, {30000, 30, 1, 0}, {50000, 50, 2, 5000}, {100000, 100, 3, 11000}, {200000, 200, 4, 25000}, {500000, 500, 5, 70000}, {1000000, 1000, 6, 155000} }; 
	public static final int[][] DIA_SELL_DATA = { {10, 1000, 20, 0}, {30, 3000, 21, 0}, {50, 5000, 22, 5}, {100, 10000, 23, 13}, {200, 20000, 24, 30}, {500, 50000, 25, 80}, {1000, 100000, 26, 180} }; 
	public static final int[][] FOOD_SELL_DATA = { {1000, 10, 40, 0}, {3000, 30, 41, 0}, {5000, 50, 42, 500}, {10000, 100, 43, 1200}, {20000, 200, 44, 2700}, {30000, 300, 45, 5000}, {50000, 500, 46, 10000} }; 
	/**
	 * QTY, PRICE, IMG and BONUS index the four columns of the *_SELL_DATA rows, so
	 * GOLD_SELL_DATA[2][BONUS] is 5000 and DIA_SELL_DATA[0][PRICE] is 1000.
	 */
	public static final int QTY = 0, PRICE = 1, IMG = 2, BONUS = 3, FOOD_BUY_COST = 5;
	/**
	 * The third value in each row (500, 700, 1000, 1500) is the amount named in the description at
	 * the same row of FOOD_ITEM_DATA_STRING.
	 */
	public static final int[][] FOOD_ITEM_DATA = { {0, 0, 500}, {1, 1, 700}, {2, 2, 1000}, {3, 3, 1500} };
	public static final String[][] FOOD_ITEM_DATA_STRING = { {"식량", "식량을 500만큼 채워줍니다."}, {"식량", "식량을 700만큼 채워줍니다."}, {"식량", "식량을 1000만큼 채워줍니다."}, {"식량", "식량을 1500만큼 채워줍니다."} };

	public static int[][] TROOP_POSITION_DATA = { {640, 545}, {170, 445}, {-300, 345}, {-500, 245}, {-500, 245}, {1800, 245}, {1580, 345}, {1110, 445} };
	/**
	 * Each of the eight rows holds five {x, y} points, one for each of the five TROOP_MOVE_SIZE
	 * entries; rows 2 to 5 repeat a single point.
	 */
	public static int[][][] TROOP_MOVE_POSITION_DATA = { { {170, 445}, {288, 485}, {405, 505}, {523, 525}, {640, 545} }, { {-300, 345}, {-182, 385}, {-65, 405}, {53, 425}, {170, 445} }, { {-500, 245}, {-500, 245}, {-500, 245}, {-500, 245}, {-500, 245} }, { {-500, 245}, {-500, 245}, {-500, 245}, {-500, 245}, {-500, 245} }, { {1800, 245}, {1800, 245}, {1800, 245}, {1800, 245}, {1800, 245} }, { {1800, 245}, {1800, 245}, {1800, 245}, {1800, 245}, {1800, 245} }, { {1110, 445}, {1228, 425}, {1346, 405}, {1468, 385}, {1580, 345} }, { {640, 545}, {758, 525}, {876, 505}, {998, 485}, {1110, 445} } };
	public static int[] TROOP_MOVE_SIZE = { 70, 80, 90, 95, 100 };
	
	/**
	 * Copies the map into {id, count} rows in HashMap iteration order, which is not sorted. An
	 * empty map gives null rather than a zero-length array, so callers must check for null.
	 */
	public static int[][] getAllFoodItem() {
		Iterator<Integer> iter = UserData.USER_HAVE_FOOD_ITEM.keySet().iterator();
		
		int[][] foodData = new int[UserData.USER_HAVE_FOOD_ITEM.size()][2];
		int i = 0;

		while (iter.hasNext()) {
			int id = iter.next();
			int num = UserData.USER_HAVE_FOOD_ITEM.get(id);
			foodData[i][0] = id;
			foodData[i][1] = num;
			
			i++;
			
		}
		
		if ( i == 0 ) {
			return null;
		}
		
		return foodData;
		
	}
	
	/**
	 * Counts add up for an id that is already present, so adding 2 to an id that holds 3 stores 5.
	 * No check is made on the sign of num.
	 */
	public static void addFoodItem(int id, int num) {
		
		if ( UserData.USER_HAVE_FOOD_ITEM.containsKey(id) ){
			int haveNum = UserData.USER_HAVE_FOOD_ITEM.get(id);
			int totalNum = haveNum + num;
			UserData.USER_HAVE_FOOD_ITEM.remove(id);
			UserData.USER_HAVE_FOOD_ITEM.put(id, totalNum);
		} else {
			UserData.USER_HAVE_FOOD_ITEM.put(id, num);
		}
		
	}
	
	/**
	 * A missing id or too few items only prints a message and leaves the map unchanged. An exact
	 * match removes the key, so the map never keeps a zero count: holding 5 and removing 5 deletes
	 * the entry, while removing 6 prints -1 and keeps 5.
	 */
	public static void removeFoodItem(int id, int num) {
		
		if ( !UserData.USER_HAVE_FOOD_ITEM.containsKey(id) ) {
			System.out.println("해당 랜덤박스가 없다");
		} else {
			int haveNum = UserData.USER_HAVE_FOOD_ITEM.get(id);
			haveNum -= num;
			if ( haveNum < 0 ) {
				System.out.println("랜덤박스의 수가 부족하다. num=" + haveNum);
			} else {
				UserData.USER_HAVE_FOOD_ITEM.remove(id);
				if ( haveNum > 0 ) {
					UserData.USER_HAVE_FOOD_ITEM.put(id, haveNum);
				}
			}
		}
		
	}

	public static void loadAllFoodItem() {
		
		int[][] foodItemData = UserDataStore.loadIntMatrix(71);
		
		// A fresh map is made before reading, so anything held in memory is discarded.
		UserData.USER_HAVE_FOOD_ITEM = new HashMap<Integer, Integer>();
		// A first cell of -100 means no items, and the map stays empty. Reading [0][0] needs the
		// loaded matrix to have at least one row.
		if ( foodItemData[0][0] != -100 ) {
			for ( int i = 0 ; i < foodItemData.length ; i++ ){
				UserData.USER_HAVE_FOOD_ITEM.put(foodItemData[i][0], foodItemData[i][1]);
			}
		}
		
	}
	
	public static void saveAllFoodItem() {
		
		Iterator<Integer> iter = UserData.USER_HAVE_FOOD_ITEM.keySet().iterator(); 
		
		int size = UserData.USER_HAVE_FOOD_ITEM.size();
		// An empty map deletes the stored entry instead of saving a zero-row matrix.
		if ( size == 0 ) {
			UserDataStore.deleteUserData(71);
		} else {
			int[][] foodItemData = new int[UserData.USER_HAVE_FOOD_ITEM.size()][2];
			int i = 0;
			while ( iter.hasNext() ) {
				int id = iter.next();
				int num = UserData.USER_HAVE_FOOD_ITEM.get(id);
				foodItemData[i][0] = id;
				foodItemData[i][1] = num;
				i++;
			}
			UserDataStore.saveIntMatrix(71, foodItemData);
		}
		
	}
	
}
