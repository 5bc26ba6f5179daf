/*
 * Keeps the player's active quests in a static list and the ids of finished non-daily quests in a
 * static map, both rebuilt from local files by init, which must run before any other method here.
 * Adding a quest stamps its receive time, posts a notice for some types and saves its file.
 * Progress, status and reward methods change each quest's status and progress fields. Claiming a
 * reward deletes the quest's file and, for non-daily quests, rewrites the whole completed-id file.
 * Daily quests are rebuilt once per reset window, tracked through ResetTimer's slot0.
 */
package com.aw.quest;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.talsano.mysticheroes.google.worldmap.StageInfo;
import com.talsano.mysticheroes.google.worldmap.WorldMapDataManager;
import com.talsano.mysticheroes.google.arena.NotificationBox;
import com.talsano.mysticheroes.google.util.ResetTimer;
import com.talsano.mysticheroes.google.util.UserDataStore;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;

public class QuestManager {
	private final static String COMPLETE_QUEST_LIST_PATH = "userData/completeQuestList.txt";
	/**
	 * Live list of active quests; getIngQuestList sorts it in place, so its order can change
	 * between calls.
	 */
	private static ArrayList<Quest> mIngQuestList;
	/**
	 * Used as a set: each key and its value are the same quest id.
	 */
	private static HashMap<Integer, Integer> mCompleteQuestList;

	public static void init() {
		if (mIngQuestList != null) {
			mIngQuestList.clear();
			mIngQuestList = null;
		}
		if (mCompleteQuestList != null) {
			mCompleteQuestList.clear();
			mCompleteQuestList = null;
		}

		// Quest files load before the completed list, and both must be loaded before the quest 101
		// check and addDailyQuest, because addQuest consults both collections.
		mIngQuestList = new ArrayList<Quest>();
		mCompleteQuestList = new HashMap<Integer, Integer>();
		loadQuestDataFromFile();
		loadCompleteQuestList();

		// isIngQuest needs status 1, but addQuest also refuses any id already in the list, so
		// quest 101 is never added twice whatever its status.
		if (!isCompleteQuest(101) && !isIngQuest(101)) {
			QuestManager.addQuest(new Quest(101));
		}
		addDailyQuest();
	}

	private static void loadQuestDataFromFile() {
		// Each file name is parsed from its seventh character on as the quest id, so a name must
		// have only digits after its first six characters or parseInt throws.
		FileHandle baseFileHandle = Gdx.files.local("userData/quest/");

		if (baseFileHandle.exists()) {
			FileHandle[] dataFileHandle = baseFileHandle.list();
			String fileName;
			String[] data;
			for (int i = 0; i < dataFileHandle.length; i++) {
				fileName = dataFileHandle[i].name();
				data = UserDataStore.loadStringArrayFromFile("userData/quest/" + fileName);
				String idNum = fileName.substring(6);
				// A file that loads as null or empty is skipped and stays on disk.
				if (data != null && data.length > 0) {
					// Ids above 10000 are never loaded into the list; only their file is removed.
					if (Integer.parseInt(idNum) > 10000) {
//						コンプリートクエストの残骸をロード時にデータだけ消す処理
						new Quest(Integer.parseInt(idNum)).removeFileData();
					} else {					
						Quest quest = new Quest(Integer.parseInt(idNum));
						quest.loadQuestDataFromFile(data);
						mIngQuestList.add(quest);
					}
				}
			}
		}
	}

	private static void loadCompleteQuestList() {
		FileHandle file = Gdx.files.local(COMPLETE_QUEST_LIST_PATH);
		if (file.exists()) {
			int[] completeQuest = UserDataStore.loadIntArrayFromFile(COMPLETE_QUEST_LIST_PATH);
			// Duplicate ids in the file collapse into one map entry.
			for (int i = 0; i < completeQuest.length; i++) {
				mCompleteQuestList.put(completeQuest[i], completeQuest[i]);
			}
		}
	}

	public static int getQuestData(int questID, int reqData) {
		// No bounds check: an id or field index outside the table throws
		// ArrayIndexOutOfBoundsException.
		return QuestData.INFO[questID][reqData];
	}

	public static String getQuestDataString(int questID, int reqData) {
		return QuestData.INFO_TEXT[questID][reqData];
	}

	public static int[][] getQuestReward(int questID) {
		return QuestData.REWARD[questID];
	}

	public static ArrayList<Quest> getIngQuestList() {
		// Returns the shared list itself, not a copy, so callers see and can change the live list.
		Collections.sort(mIngQuestList, new DateComparator());
		return mIngQuestList;
	}

	public static ArrayList<Quest> getIngQuestListMission() {
		// The type filters here and below build new lists, so sorting them leaves mIngQuestList
		// untouched.
		ArrayList<Quest> list = new ArrayList<Quest>();
		for (Quest quest : mIngQuestList) {
			if (quest.type == 2) {
				list.add(quest);
			}
		}
		Collections.sort(list, new DateComparator());
		return list;
	}

	public static ArrayList<Quest> getIngQuestListQuest() {
		ArrayList<Quest> list = new ArrayList<Quest>();
		for (Quest quest : mIngQuestList) {
			if (quest.type == 4) {
				list.add(quest);
			}
		}
		Collections.sort(list, new DateComparator());
		return list;
	}

	public static ArrayList<Quest> getIngQuestListDaily() {
		ArrayList<Quest> list = new ArrayList<Quest>();
		for (Quest quest : mIngQuestList) {
			if (quest.type == 1) {
				list.add(quest);
			}
		}
		Collections.sort(list, new DateComparator());
		return list;
	}

	/**
	 * Returns the quest id when added, or -1 when the id is already completed or already in the
	 * list with any status.
	 */
	public static int addQuest(Quest quest) {
		boolean comp = isCompleteQuest(quest.id);
		boolean inlist = isInListQuest(quest.id);
		// comp and inlist are only logged; the condition below calls both checks again.
		System.out.println(">>> addQuest  isCompleteQuest=" + comp + " isInListQuest=" + inlist + " quest.id="+quest.id);
		if (!isCompleteQuest(quest.id) && !isInListQuest(quest.id)) {
			System.out.println("add QUEST id : " + quest.id + " : " + quest.title);
			
			// Overwrites any receiveTime the caller set, including the one set in
			// addStageClearQuest.
			quest.receiveTime = System.currentTimeMillis();
			mIngQuestList.add(quest);
			// Type 2 posts notice 0, type 4 posts notice 3, other types post none.
			if (quest.type == 2) {
				NotificationBox.addNotice(0);
			} else if (quest.type == 4) {
				NotificationBox.addNotice(3);
			}
			quest.saveQuestDataToFile();
			return quest.id;
		} else {
			// 既に同じクエストを受け取っている場合
			return -1;
		}
	}

	public static int addStageClearQuest(int stageID) {
		// Each row holds a stage id and then a quest id; only the first row whose stage matches is
		// used, and -1 comes back when none match or addQuest refuses.
		for (int i = 0; i < QuestData.STAGE_CLEAR_QUEST.length; i++) {
			if (QuestData.STAGE_CLEAR_QUEST[i][0] == stageID) {
				Quest quest = new Quest(QuestData.STAGE_CLEAR_QUEST[i][1]);
				quest.receiveTime = System.currentTimeMillis();
				return addQuest(quest);
			}
		}
		return -1;
	}

	public static void addDailyQuest() {
		// After a rebuild slot0 is set to lastResetTime plus 10 hours, so another rebuild needs
		// lastResetTime to move past that value, e.g. a reset at T stores T plus 10 hours and
		// blocks until lastResetTime exceeds it.
		if (ResetTimer.getSlot0() < ResetTimer.lastResetTime()) {
			// Walks backwards because each removal shifts the later elements down.
			for (int i = mIngQuestList.size() - 1; i >= 0; i--) {
				if (mIngQuestList.get(i).type == 1) {
					// Also deletes each old daily quest's file.
					QuestManager.removeIngQuest(mIngQuestList.get(i));
				}
			}
			for (int i = 0; i < QuestData.DAILY_QUEST_LIST.length; i++) {
				Quest dailyQuest = new Quest(QuestData.DAILY_QUEST_LIST[i]);
				StageInfo si = WorldMapDataManager.findStage(dailyQuest.openStage);
				boolean add = false;
				// minDifficulty picks which stage check gates the quest: 1 unlocked, 2 hidden, 3
				// disabled; any other value adds it unconditionally.
				if (dailyQuest.minDifficulty == 1) {
					add = WorldMapDataManager.isUnlocked(si);
				} else if (dailyQuest.minDifficulty == 2) {
					add = WorldMapDataManager.isHidden(si);
				} else if (dailyQuest.minDifficulty == 3) {
					add = WorldMapDataManager.isDisabled(si);
				} else {
					add = true;
				}

				if (add) {
					// Daily ids never enter mCompleteQuestList and the old dailies were just
					// removed, so addQuest accepts them again each window.
					addQuest(dailyQuest);
				}
			}
			// 36000000 ms is 10 hours, so slot0 becomes the last reset time plus 10 hours. Until
			// the clock passes that value, later calls skip the daily rebuild.
			ResetTimer.setSlot0(ResetTimer.lastResetTime() + 36000000L);
		}
	}

	public static void removeIngQuest(int id) {
		Quest quest = null;
		// Only the first quest with this id is removed.
		for (Iterator<Quest> i = mIngQuestList.iterator(); i.hasNext();) {
			quest = i.next();
			if (quest.id == id) {
				removeIngQuest(quest);
				break;
			}
		}
	}

	public static void removeIngQuest(Quest quest) {
		if (quest != null) {
			quest.removeFileData();
			mIngQuestList.remove(quest);
		}
	}

	public static void removeEmptyQuest() {
		// Type 999 quests leave memory only; their files are not deleted.
		for (int i = mIngQuestList.size() - 1; i >= 0; i--) {
			if (mIngQuestList.get(i).type == 999) {
				mIngQuestList.remove(i);
			}
		}
	}

	public static void removeRewardCompeteQuest() {
		Quest quest;
		for (int i = mIngQuestList.size() - 1; i >= 0; i--) {
			quest = mIngQuestList.get(i);
			// Status 3 quests are dropped from the list and their files deleted; non-daily ids are
			// recorded as completed first.
			if (quest.status == 3) {
				quest.removeFileData();

				// デイリー以外はIDをコンプリートしたクエストリストに追加する
				if (quest.type != 1) {
					mCompleteQuestList.put(quest.id, quest.id);
					// The whole completed set is copied out and rewritten for every quest removed,
					// in HashMap iteration order.
					int[] completeQuest = new int[mCompleteQuestList.size()];
					int j = 0;
					for (Iterator<Integer> it = mCompleteQuestList.values().iterator(); it.hasNext();) {
						completeQuest[j] = it.next();
						j++;
					}
					UserDataStore.saveIntArrayToFile(COMPLETE_QUEST_LIST_PATH, completeQuest);
				}
				mIngQuestList.remove(i);
			}
		}
	}

	public static Quest getQuest(int id) {
		for (Iterator<Quest> i = mIngQuestList.iterator(); i.hasNext();) {
			Quest quest = i.next();
			if (quest.id == id) {
				return quest;
			} 
		}
		return null;
	}

	public static void setQuest(Quest q) {
		Quest quest = null;
		for (Iterator<Quest> i = mIngQuestList.iterator(); i.hasNext();) {
			quest = i.next();
			if (quest.id == q.id) {
				break;
			}
		}
	}

	public static void setQuestStatus(int id, int status) {
		for (Quest quest : mIngQuestList) {
			if (quest.id == id) {
				quest.status = status;
				break;
			}
		}
	}

	public static void setQuestProgress(int id, int progress) {
		for (Quest quest : mIngQuestList) {
			if (quest.id == id) {
				quest.progress = progress;
				// Status becomes 2 only when progress equals progressMax exactly; nothing here
				// saves the quest to file, and setQuestStatus above does not save either.
				if (quest.progress == quest.progressMax) {
					quest.status = 2;
				}
				break;
			}
		}
	}

	public static void increaseQuestProgress(int id) {
		for (Quest quest : mIngQuestList) {
			if (quest.id == id) {
				quest.increaseQuestProgress();
				break;
			}
		}
	}

	public static void setCompleteQuest(int id) {
		for (Quest quest : mIngQuestList) {
			if (quest.id == id) {
				setCompleteQuest(quest);
				break;
			}
		}
	}

	public static void setCompleteQuest(Quest quest) {
		// Type 4 posts notice 4, type 3 posts none, all other types post notice 1.
		quest.progress = quest.progressMax;
		quest.status = 2;
		if (quest.type == 4) {
			NotificationBox.addNotice(4);
		} else if (quest.type != 3) {
			NotificationBox.addNotice(1);
		}
		quest.saveQuestDataToFile();
	}

	public static void saveQuestStatus(int id) {
		for (Quest quest : mIngQuestList) {
			if (quest.id == id) {
				quest.saveQuestDataToFile();
				break;
			}
		}
	}

	public static void saveQuestStatus(Quest q) {
		if (q != null) {
			q.saveQuestDataToFile();
		}
	}

	public static boolean isCompleteQuestInList() {
		for (Quest quest : mIngQuestList) {
			if (quest.status == 2) {
				return true;
			}
		}
		return false;
	}

	public static boolean isNewQuest() {
		for (Quest quest : mIngQuestList) {
			if (quest.isNewQuest) {
				return true;
			}
		}
		return false;
	}

	public static boolean isNewQuestMission() {
		for (Quest quest : mIngQuestList) {
			if ((quest.type == 2 || quest.type == 3) && quest.isNewQuest) {
				return true;
			}
		}
		return false;
	}

	public static boolean isNewQuestQuest() {
		for (Quest quest : mIngQuestList) {
			if (quest.type == 4 && quest.isNewQuest) {
				return true;
			}
		}
		return false;
	}

	public static boolean isNewQuestDaily() {
		for (Quest quest : mIngQuestList) {
			if (quest.type == 1 && quest.isNewQuest) {
				return true;
			}
		}
		return false;
	}

	public static void readAllQuest() {
		for (Quest quest : mIngQuestList) {
			// Quests with ids of 100000 or more keep their new flag.
			if (quest.isNewQuest && quest.id < 100000) {
				quest.isNewQuest = false;
				quest.saveQuestDataToFile();
			}
		}
	}

	public static void readAllDailyQuest() {
		for (Quest quest : mIngQuestList) {
			if (quest.type == 1 && quest.isNewQuest) {
				quest.isNewQuest = false;
				quest.saveQuestDataToFile();
			}
		}
	}

	public static void setReadQuest(int id) {
		for (Quest quest : mIngQuestList) {
			if (quest.id == id) {
				quest.isNewQuest = false;
				quest.saveQuestDataToFile();
				break;
			}
		}
	}

	public static boolean isCompleteQuestMission() {
		for (Quest quest : mIngQuestList) {
			if (quest.type == 2 && quest.status == 2) {
				return true;
			}
		}
		return false;
	}

	public static boolean isCompleteQuestQuest() {
		for (Quest quest : mIngQuestList) {
			if (quest.type == 4 && quest.status == 2) {
				return true;
			}
		}
		return false;
	}

	public static boolean isCompleteQuestDaily() {
		for (Quest quest : mIngQuestList) {
			if (quest.type == 1 && quest.status == 2) {
				return true;
			}
		}
		return false;
	}

	public static int getNewQuestCount() {
		int count = 0;
		for (Quest quest : mIngQuestList) {
			if (quest.isNewQuest) {
				count++;
			}
		}
		return count;
	}

	public static int getCompleteQuestCount() {
		int count = 0;
		for (Quest quest : mIngQuestList) {
			// Type 5 quests are never counted.
			if (quest.type != 5) {
				if (quest.status == 2) {
					count++;
				}
			}
		}
		return count;
	}

	public static void setNewQuest(int stageID, int difficulty) {
		for (Quest quest : mIngQuestList) {
			// Every matching quest is flagged and saved, not just the first.
			if (quest.openStage == stageID && quest.minDifficulty == difficulty) {
				quest.isNewQuest = true;
				quest.saveQuestDataToFile();
			}
		}
	}

	public static int getReward(int id) {
		Quest quest = null;
		// Searches from the end, so with duplicate ids the last one is rewarded; it stays in the
		// list with status 3 until removeRewardCompeteQuest drops it. Returns its nextQuestID, or
		// -1 when no quest matches.
		for (int i = mIngQuestList.size() - 1; i >= 0; i--) {
			quest = mIngQuestList.get(i);
			if (quest.id == id) {
				quest.getReward();
				quest.status = 3;
				quest.saveQuestDataToFile();
				return quest.nextQuestID;
			} else {
				quest = null;
			}
		}
		return -1;
	}

	public static int getRewardAndFileRemove(int id) {
		Quest quest = null;
		for (int i = mIngQuestList.size() - 1; i >= 0; i--) {
			quest = mIngQuestList.get(i);
			if (quest.id == id) {
				return getRewardAndFileRemove(quest);
			} else {
				quest = null;
			}
		}
		return -1;
	}

	/**
	 * Rewards and removes at once; nextQuestID is read before the quest leaves the list. Returns
	 * -1 for null.
	 */
	public static int getRewardAndFileRemove(Quest quest) {
		if (quest != null) {
			quest.getReward();
			quest.removeFileData();

			// デイリー以外はIDをコンプリートしたクエストリストに追加する
			if (quest.type != 1) {
				mCompleteQuestList.put(quest.id, quest.id);
				int[] completeQuest = new int[mCompleteQuestList.size()];
				int j = 0;
				for (Iterator<Integer> it = mCompleteQuestList.values().iterator(); it.hasNext();) {
					completeQuest[j] = it.next();
					j++;
				}
				UserDataStore.saveIntArrayToFile(COMPLETE_QUEST_LIST_PATH, completeQuest);
			}
			int questID = quest.nextQuestID;
			mIngQuestList.remove(quest);
			return questID;
		} else {
			return -1;
		}
	}

	public static boolean isCompleteQuest(int id) {
		// Holds only non-daily ids that were rewarded and removed, plus those loaded from file.
		return mCompleteQuestList.containsKey(id);
	}

	public static boolean isIngQuest(int id) {
		for (Quest quest : mIngQuestList) {
			// Quests that are complete or rewarded (status 2 or 3) do not count.
			if (quest.id == id && quest.status == 1) {
				return true;
			}
		}
		return false;
	}

	public static boolean isInListQuest(int id) {
		for (Quest quest : mIngQuestList) {
			if (quest.id == id) {
				return true;
			}
		}
		return false;
	}

	public static boolean isStageQuestIng(int stageID) {
		for (Quest quest : mIngQuestList) {
			if (quest.belongStageID == stageID) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Sorts by openStage ascending, then by receiveTime newest first; e.g. two stage-3 quests
	 * received at 100 and 200 give compare(q100, q200) = 1, so the one received at 200 comes
	 * first.
	 */
	private static class DateComparator implements Comparator<Quest> {
		@Override
		public int compare(Quest q, Quest compQ) {
			int hensu;
			if (q.openStage > compQ.openStage) {
				hensu = 1;
			} else if (q.openStage == compQ.openStage) {
				if (q.receiveTime < compQ.receiveTime) {
					hensu = 1;
				} else if (q.receiveTime > compQ.receiveTime) {
					hensu = -1;
				} else {
					hensu = 0;
				}
			} else {
				hensu = -1;
			}
			return hensu;
		}
	}
}
