/*
 * Supplies the arena and tournament store lists and saves each one as one small file per item
 * under its own local directory. The get methods check a ResetTimer slot for each store to choose
 * between reloading the saved list and drawing a new one from RandomBox2. A new list is then
 * saved, and the slot is stamped with the current time. saveStoreItem and loadStoreItem share a
 * six-field string layout, so both must change together.
 */
package com.aw.item;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.talsano.mysticheroes.google.util.ResetTimer;
import com.talsano.mysticheroes.google.util.UserDataStore;

import java.util.ArrayList;

public class StoreItemManager {

	// 아레나 샵의 경로.
	private static final String ITEM_INFO_PATH_ARENA = "userData/storeInfo/arena/";
	// 원정 상점의 경로.
	private static final String ITEM_INFO_PATH_TOURNAMENT = "userData/storeInfo/tournament/";
	private static final String STORE_FILE_NAME = "itemInfo_";

	/**
	 * When forced, a fresh list is generated, saved and stamped into slot 1. Otherwise, a true
	 * isSlot1AfterLastReset reloads the saved list and false generates a new one. A reload can return null.
	 */
	public static ArrayList<StoreItem> getArenaStoreItem(boolean isForced) {
		ArrayList<StoreItem> list = null;

		if (isForced) {
			list = RandomBox2.getArenaStoreItem();
			saveStoreItem(ITEM_INFO_PATH_ARENA, list);
			ResetTimer.setSlot1(System.currentTimeMillis());

		} else {
			if (ResetTimer.isSlot1AfterLastReset()) {
				System.out.println("load ArenaStoreItem");
				list = loadStoreItem(ITEM_INFO_PATH_ARENA);
			} else {
				System.out.println("new ArenaStoreItem");
				list = RandomBox2.getArenaStoreItem();
				saveStoreItem(ITEM_INFO_PATH_ARENA, list);
				ResetTimer.setSlot1(System.currentTimeMillis());
			}

		}

		return list;
	}

	/**
	 * Same flow as the arena version, but it draws from the expedition list and uses ResetTimer
	 * slot 2.
	 */
	public static ArrayList<StoreItem> getTournamentStoreItem(boolean isForced) {
		ArrayList<StoreItem> list = null;

		if (isForced) {
			list = RandomBox2.getExpeditionStoreItem();
			saveStoreItem(ITEM_INFO_PATH_TOURNAMENT, list);
			ResetTimer.setSlot2(System.currentTimeMillis());

		} else {
			if (ResetTimer.isSlot2AfterLastReset()) {
				System.out.println("load ExpeditionStoreItem");
				list = loadStoreItem(ITEM_INFO_PATH_TOURNAMENT);
			} else {
				System.out.println("newExpeditionStoreItem");
				list = RandomBox2.getExpeditionStoreItem();
				saveStoreItem(ITEM_INFO_PATH_TOURNAMENT, list);
				ResetTimer.setSlot2(System.currentTimeMillis());
			}
		}

		return list;
	}

	public static void saveArenaStoreItem(ArrayList<StoreItem> list) {
		saveStoreItem(ITEM_INFO_PATH_ARENA, list);
	}
	
	public static void saveTournamentStoreItem(ArrayList<StoreItem> list) {
		saveStoreItem(ITEM_INFO_PATH_TOURNAMENT, list);
	}

	public static void saveStoreItem(String path, ArrayList<StoreItem> list) {
		// Clearing the directory first stops files from a longer earlier list being reloaded
		// alongside the new one.
		UserDataStore.deleteDirectory(path);

		for (int i = 0; i < list.size(); i++) {
			StoreItem info = list.get(i);
			
			// This field order fixes the indices that loadStoreItem reads back. storeID is not
			// written, so reloaded items keep 0.
			String[] data = new String[] { String.valueOf(info.itemType),
							String.valueOf(info.itemID), String.valueOf(info.sellCount),
							String.valueOf(info.sellType), String.valueOf(info.sellPrice),
							String.valueOf(info.isSold) };
			
			// For example, item 0 of the arena list is written to
			// userData/storeInfo/arena/itemInfo_0.
			UserDataStore.saveStringArrayToFile(path + STORE_FILE_NAME + i, data);
		}
	}

	public static ArrayList<StoreItem> loadStoreItem(String path) {
		ArrayList<StoreItem> list = null;

		// Returns null when the directory does not exist, and the get methods pass that null on to
		// their callers unchanged.
		if (Gdx.files.local(path).exists()) {
			list = new ArrayList<StoreItem>();

			FileHandle[] files = Gdx.files.local(path).list();
			System.out.println("loadStoreItem file length :" + files.length);

			// Items come back in the order the directory listing returns them, not re-sorted by
			// the number at the end of each file name.
			for (int i = 0; i < files.length; i++) {
				String fileName = files[i].name();
				System.out.println("loadStoreItem file path : " + path + fileName);
				String[] data = UserDataStore.loadStringArrayFromFile(path + fileName);
				
				StoreItem info = new StoreItem();
				info.itemType = Integer.parseInt(data[0]);
				info.itemID = Integer.parseInt(data[1]);
				info.sellCount = Integer.parseInt(data[2]);
				info.sellType = Integer.parseInt(data[3]);
				info.sellPrice = Integer.parseInt(data[4]);
				info.isSold = Boolean.parseBoolean(data[5]);
				list.add(info);
			}
		}

		return list;
	}

}
