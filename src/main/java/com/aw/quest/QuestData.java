package com.aw.quest;

/**
 * Quest table, indexed by quest id.
 * INFO columns: 0 id, 1 type, 2 belongStageID, 3 progress, 4 progressMax, 5 nextQuestID,
 * 6 rewardGold, 7 rewardDia, 8 rewardExp, 9 clearType, 10 targetID, 11 targetNum, 12 clearTime,
 * 13 questDifficulty, 14 minDifficulty, 15 intoCity, 16 openStage.
 * INFO_TEXT columns: 0 title, 1 place, 2 condition, 3 description.
 * REWARD rows: {itemType, itemID, itemGrade, itemCount}.
 */
public class QuestData {

	public static final int QUEST_COUNT = 110;

	public static final int[][] INFO = new int[QUEST_COUNT][];
	public static final String[][] INFO_TEXT = new String[QUEST_COUNT][];
	public static final int[][][] REWARD = new int[QUEST_COUNT][][];

	/** {stageID, questID}: the quest given when the stage is cleared. */
	public static final int[][] STAGE_CLEAR_QUEST = {
		{ 1, 12 },
		{ 2, 36 },
	};

	/** Quests handed out again after every daily reset. */
	public static final int[] DAILY_QUEST_LIST = { 102, 103, 104 };

	static {
		for (int id = 0; id < QUEST_COUNT; id++) {
			INFO[id] = new int[] { id, Quest.TYPE_NORMAL, Quest.BELONG_STAGE_ALL, 0, 1, -1,
					100, 0, 10, Quest.CLEAR_TYPE_STAGE_CLEAR, -1, 1, -1, 1, 0, 0, -1 };
			INFO_TEXT[id] = new String[] { "퀘스트 " + id, "", "스테이지 클리어", "" };
			REWARD[id] = new int[0][];
		}
		// 튜토리얼 / 메인 퀘스트
		INFO[100][1] = Quest.TYPE_TUTORIAL;
		INFO[100][9] = Quest.CLEAR_TYPE_TUTORIAL;
		INFO[101][1] = Quest.TYPE_MAIN;
		INFO[101][5] = 12;
		INFO[12][1] = Quest.TYPE_MAIN;
		INFO[12][5] = 36;
		INFO[12][16] = 1;
		INFO[36][1] = Quest.TYPE_MISSION;
		REWARD[101] = new int[][] { { 20, 21, 1, 20 } };
		// 일일 퀘스트: 몬스터 처치
		for (int id : DAILY_QUEST_LIST) {
			INFO[id][1] = Quest.TYPE_DAILY;
			INFO[id][9] = Quest.CLEAR_TYPE_MONSTER_KILL;
			INFO[id][11] = 10 * (id - 101);
			INFO[id][4] = INFO[id][11];
			INFO_TEXT[id][2] = "몬스터 처치";
		}
	}
}
