/*
 * Holds battle-wide settings, selections and results in static fields that screens read and write
 * directly. It also loads fixed JSON tables from data/ with Gson on first use and caches each in
 * its own field, so later calls reuse it. initStage picks an encrypted stage file from battleType
 * and the difficulty values, decrypts it with MCrypto and stores the parsed BattleStage in
 * resultStage, which the mob-list getters then read. The request methods build a server request,
 * attach the caller's ResponseCallback and hand it to NetworkQueue; some also record their
 * parameters or callback in statics for later calls. The single instance keeps the per-city stage
 * list that initStageInfo rebuilds from completed-stage data.
 */
package com.talsano.mysticheroes.google.stage;

import com.aw.dataManager.MCrypto;
import com.aw.item.InventoryManager;
import com.aw.reward.MBattleReward;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.AlphaAction;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Json;
import com.talsano.mysticheroes.google.GameConfig;
import com.talsano.mysticheroes.google.MineBattleData;
import com.talsano.mysticheroes.google.StageMissionManager;
import com.talsano.mysticheroes.google.StageTable;
import com.talsano.mysticheroes.google.StyledGlyphLayout;
import com.talsano.mysticheroes.google.arena.ArenaScreen;
import com.talsano.mysticheroes.google.arena.BattleMapScreen;
import com.talsano.mysticheroes.google.arena.EndlessTowerScreen;
import com.talsano.mysticheroes.google.arena.MineBattleScreen;
import com.talsano.mysticheroes.google.arena.TempleMineFarmScreen;
import com.talsano.mysticheroes.google.achievement2.IndicatorManager2;
import com.talsano.mysticheroes.google.achievement2.PopupManager;
import com.talsano.mysticheroes.google.achievement2.StageManager;
import com.talsano.mysticheroes.google.worldmap.BattleState;
import com.talsano.mysticheroes.google.data.UserData;
import com.talsano.mysticheroes.google.data.battleData.ArenaBattleCostInfo;
import com.talsano.mysticheroes.google.data.battleData.ArenaCalculateInfo;
import com.talsano.mysticheroes.google.data.battleData.BattleStage;
import com.talsano.mysticheroes.google.data.battleData.ChtSkillDataDto;
import com.talsano.mysticheroes.google.data.battleData.DailyDungeonBattleCostInfo;
import com.talsano.mysticheroes.google.data.battleData.GuildRaidLastHitRewardInfo;
import com.talsano.mysticheroes.google.data.battleData.GuildRaidRewardInfo;
import com.talsano.mysticheroes.google.data.battleData.InfiniteTowerRewardInfo;
import com.talsano.mysticheroes.google.data.battleData.StageMissionRewardInfo;
import com.talsano.mysticheroes.google.data.battleData.StageSPMissionRewardInfo;
import com.talsano.mysticheroes.google.data.battleData.WorldBossBattleCostInfo;
import com.talsano.mysticheroes.google.data.battleData.WorldBossCalculateInfo;
import com.talsano.mysticheroes.google.data.battleData.WorldBossEntranceInfo;
import com.talsano.mysticheroes.google.data.text.TextStore;
import com.talsano.mysticheroes.google.effects.SkillManager;
import com.talsano.mysticheroes.google.dialog.Rect;
import com.talsano.mysticheroes.google.map.MapScroller;
import com.talsano.mysticheroes.google.itemui.CharacterData;
import com.talsano.mysticheroes.google.network.NetworkQueue;
import com.talsano.mysticheroes.google.network.ResponseCallback;
import com.talsano.mysticheroes.google.network.request.event.GetEventHotTimeBuff;
import com.talsano.mysticheroes.google.network.request.event.GetRollingNotice;
import com.talsano.mysticheroes.google.network.request.friend.FriendDetailInfo;
import com.talsano.mysticheroes.google.network.goods.ChargeFoodRequest;
import com.talsano.mysticheroes.google.network.request.stage.ArenaChargeEntranceCountRequest;
import com.talsano.mysticheroes.google.network.request.stage.ArenaCombatHistoryRequest;
import com.talsano.mysticheroes.google.network.request.stage.ArenaEndCombatRequest;
import com.talsano.mysticheroes.google.network.request.stage.ArenaEnterRequest;
import com.talsano.mysticheroes.google.network.request.stage.ArenaListRefreshRequest;
import com.talsano.mysticheroes.google.network.request.stage.ArenaLobbyRequest;
import com.talsano.mysticheroes.google.network.request.stage.ArenaRankingInfoRequest;
import com.talsano.mysticheroes.google.network.request.stage.ArenaSelectTargetRequest;
import com.talsano.mysticheroes.google.network.request.stage.ArenaStartCombatRequest;
import com.talsano.mysticheroes.google.network.request.stage.DailyDungeonChargeEntranceCountRequest;
import com.talsano.mysticheroes.google.network.request.stage.DailyDungeonEndCombatRequest;
import com.talsano.mysticheroes.google.network.request.stage.DailyDungeonEnterRequest;
import com.talsano.mysticheroes.google.network.request.stage.DailyDungeonLobbyRequest;
import com.talsano.mysticheroes.google.network.request.stage.DailyDungeonStartCombatRequest;
import com.talsano.mysticheroes.google.network.request.stage.EndlessTripEndCombatRequest;
import com.talsano.mysticheroes.google.network.request.stage.EndlessTripEnterRequest;
import com.talsano.mysticheroes.google.network.request.stage.EndlessTripStartCombatRequest;
import com.talsano.mysticheroes.google.network.request.stage.GuildRaidEndCombatRequest;
import com.talsano.mysticheroes.google.network.request.stage.GuildRaidEnterRequest;
import com.talsano.mysticheroes.google.network.request.stage.GuildRaidRankingInfoRequest;
import com.talsano.mysticheroes.google.network.request.stage.GuildRaidStartCombatRequest;
import com.talsano.mysticheroes.google.network.request.stage.InfiniteTowerChargeEntranceCountRequest;
import com.talsano.mysticheroes.google.network.request.stage.InfiniteTowerEndCombatRequest;
import com.talsano.mysticheroes.google.network.request.stage.InfiniteTowerEnterRequest;
import com.talsano.mysticheroes.google.network.request.stage.InfiniteTowerNextCombatRequest;
import com.talsano.mysticheroes.google.network.request.stage.InfiniteTowerStartCombatRequest;
import com.talsano.mysticheroes.google.network.request.stage.PrevRankingInfoRequest;
import com.talsano.mysticheroes.google.network.request.stage.SavedPeopleEndCombatAndRewardRequest;
import com.talsano.mysticheroes.google.network.request.stage.SavedPeopleStartCombatRequest;
import com.talsano.mysticheroes.google.network.request.stage.StageEndCombatRequest;
import com.talsano.mysticheroes.google.network.request.stage.StageEndCombatWithConquestTicketRequest;
import com.talsano.mysticheroes.google.network.request.stage.StageEnterRequest;
import com.talsano.mysticheroes.google.network.request.stage.StageListRequest;
import com.talsano.mysticheroes.google.network.request.stage.StageStartCombatRequest;
import com.talsano.mysticheroes.google.network.request.stage.StageStartCombatWithConquestTicketRequest;
import com.talsano.mysticheroes.google.network.request.stage.WorldBossChargeEntranceCountRequest;
import com.talsano.mysticheroes.google.network.request.stage.WorldBossCombatDataRequest;
import com.talsano.mysticheroes.google.network.request.stage.WorldBossEndCombatRequest;
import com.talsano.mysticheroes.google.network.request.stage.WorldBossEnterRequest;
import com.talsano.mysticheroes.google.network.request.stage.WorldBossLobbyRequest;
import com.talsano.mysticheroes.google.network.request.stage.WorldBossRankingInfoRequest;
import com.talsano.mysticheroes.google.network.request.stage.WorldBossStartCombatRequest;
import com.talsano.mysticheroes.google.network.dto.stage.CompletedStageDataDto;
import com.talsano.mysticheroes.google.network.dto.stage.PrevRankingDataDto;
import com.talsano.mysticheroes.google.network.dto.stage.StageBasicStatusDataDto;
import com.talsano.mysticheroes.google.network.dto.stage.StageStatusDto;
import com.talsano.mysticheroes.google.network.response.DtoResponse;
import com.talsano.mysticheroes.google.network.response.stage.ResArenaSelectTarget;
import com.talsano.mysticheroes.google.network.response.stage.ResPrevRankingInfo;
import com.talsano.mysticheroes.google.ui3.BattleArrangement;
import com.talsano.mysticheroes.google.ui3.ColorUtil;
import com.talsano.mysticheroes.google.ui3.LabelActor;
import com.talsano.mysticheroes.google.ui3.SkinImage;
import com.talsano.mysticheroes.google.ui3.SoundButton;
import com.talsano.mysticheroes.google.ui3.UiContainer;
import com.talsano.mysticheroes.google.resource.TroopManager;
import com.talsano.mysticheroes.google.util.FileUtils;
import com.talsano.mysticheroes.google.util.Logger;
import com.talsano.mysticheroes.google.util.TimeUtils2;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

/**
 * Mostly a static holder. The one private instance in manager exists only for the stage-list state
 * and the instance methods (initStage, initStageInfo, setInfiniteTowerEnemyInfo), which is why
 * several static methods call through manager.
 */
public class BattleStageManager {
	// 인피니티 타워 클리어시 얻을 수 있는 보상 아이템 정보
	public static InfiniteTowerRewardInfo infiniteTowerRewardInfo;

	/**
	 * Null until initArenCalculateInfo loads it. Each lazily loaded table here follows the same
	 * rule: it is read from disk at most once, and its getters assume the matching init method has
	 * already run.
	 */
	public static ArenaCalculateInfo arenaCalculateInfo = null;

	/**
	 * Ranking rewards by group, read by getGuildRaidRewardInfo in blocks of six rows; filled by
	 * initGuildRaidRewardInfo together with the last-hit table below.
	 */
	public static GuildRaidRewardInfo guildRaidRewardInfo = null;
	public static GuildRaidLastHitRewardInfo guildRaidLastHitRewardInfo = null;

	/**
	 * Filled once by initDailyDungeonMinLevelInfo from the daily limit table.
	 */
	public static DailyDungeonMinLevelInfo dailyDungeonMinLevelInfo = null;

	/**
	 * Values for arenaBattleType; requestArenaStartCombat resets it to ARENA_BATTLE_TYPE_NORMAL
	 * before each normal arena start.
	 */
	public static final int ARENA_BATTLE_TYPE_NORMAL = 0;// 일반 아레나
	public static final int ARENA_BATTLE_TYPE_FRIENDLY = 1;// 친선전
	public static final int ARENA_BATTLE_TYPE_REPLAY = 2;// 리플레이

	/**
	 * Starts at 0, the same value as ARENA_BATTLE_TYPE_NORMAL.
	 */
	public static int arenaBattleType = 0;// 기본값 : 일반 아레나

	/**
	 * Static values with no initializer; they are 0 until other code assigns them.
	 */
	public static int ARENA_REFRESH_COST;
	public static int ARENA_SEASON_RANKING;

	/**
	 * 친선전 파라미터
	 */
	public static int arenaFriendlyBattleType = 0;
	/**
	 * Values for arenaFriendlyBattleType; the disabled value is -1 so it can sit apart from the
	 * three non-negative modes.
	 */
	public static final int ARENA_FRIENDLY_BATTLE_TYPE_NORMAL = 0;
	public static final int ARENA_FRIENDLY_BATTLE_TYPE_GUILD = 1;
	public static final int ARENA_FRIENDLY_BATTLE_TYPE_GUILD_EVENT = 2;
	public static final int ARENA_FRIENDLY_BATTLE_TYPE_DISABLE = -1;

	/**
	 * Starts at 0 and is only read or written outside this class.
	 */
	public static long guildEventSn = 0;

	/**
	 * Filled once by initTempleMineREward from the saved-people reward table.
	 */
	public static TempleMineRewardInfo templeMineRewardInfo = null;

	/**
	 * Auto-battle switches shared by battle screens; setAutoRestartNum turns autoPlay on when more
	 * than one run is requested.
	 */
	public static boolean autoPlay = false;
	public static boolean autoSpell = false;
	public static boolean autoCallVehicle = false;
	public static boolean isVSScreen = false;
	/**
	 * Starts at 0; nothing in this class changes it.
	 */
	public static int infiniteTowerStatus = 0;

	/**
	 * The arena and world boss tables below are each loaded once by their init method and stay
	 * null before that.
	 */
	public static ArenaBattleCostInfo arenaBattleCostInfo = null;

	public static WorldBossCalculateInfo worldBossCalculateInfo = null;
	public static WorldBossBattleCostInfo worldBossBattleCostInfo = null;
	public static WorldBossEntranceInfo worldBossEntranceInfo = null;

	/**
	 * Static ints with no initializer, so they are 0 until assigned elsewhere.
	 */
	public static int MAX_D_BATTLE_COUNT;
	public static int MAX_D_POPUP_COUNT;

	public static DailyDungeonBattleCostInfo dailyDungeonBattleCostInfo = null;

	public static int[] CHT_HEIGHT_OPTION;
	public static float CRI_D_OPTION;

	public static int SP_MISSION;
	public static int[][] SP_MISSION_LV;
	public static int[][][] SP_MISSION_LV_2;
	public static int SP_MISSION_TEST_MS_COUNT;// 광역스테이지 테스트하기 위해 광폭 수치 넣는 변수
	public static int SP_MISSION_TEST_TK_COUNT;// 폭파 스테이지 테스트 하기 위한 변수
	/**
	 * Receives SpMissionTicketCount from the status DTO each time initStageInfo runs.
	 */
	public static int spMissionTicketCount = 0;
	/**
	 * Starts at 0; nothing in this class changes it.
	 */
	public static int spMissionPlusLv = 0; // 미션난이도 강제로 올리는 것
	public static int currentStageMissionStateNormal = 0;
	public static int currentStageMissionStateHard = 0;
	public static int currentStageMissionStateHell = 0;

	public static int testEndlessTrip = 0; // 엔들리스 트립 한번만 테스트 하려고..

	/**
	 * Starts at 1; nothing in this class changes it.
	 */
	public static int stageDeckSlotCount = 1;

	/**
	 * Remaining auto-restart runs; -1 matches setAutoRestartNum(0), the state with no restart
	 * pending.
	 */
	public static int autoRestartNum = -1;
	public static int autoRestartMaxNum;
	public static int nAutoRestartNum = 0;
	/**
	 * Totals for a batch of auto-restart runs; setAutoRestartNum zeroes them when it arms a batch
	 * of more than one run.
	 */
	public static int autoRestartTotalGoldReward = 0;
	public static int autoRestartTotalWin = 0;
	public static int autoRestartTotalDefeat = 0;

	/**
	 * Rebuilt as a new list of ten entries by initStageInfo; stays null until the first call, so
	 * getStageList returns null and getStageInfo throws before then.
	 */
	private ArrayList<StageInfo> stageList;
	private ChapterInfo chapterInfo;

	/**
	 * Three static charge timers that start at 0; this class does not update them.
	 */
	public static long LeftNextChargeTime = 0;
	public static long NextChargeTime = 0;
	public static long lastCheckLeftNextChargeTime = 0;

	/**
	 * Mode codes stored in battleType. The gap between 4 and 10 is part of the numbering, and
	 * initStage branches on MINE_BATTLE, ENDLESSTRIP, INFINITETOWER, ARENA and STAGE.
	 */
	public static final int BATTLE_TYPE_STAGE = 0; // 스토리 스테이지
	public static final int BATTLE_TYPE_DAILY = 1; // 한정 1회 던전
	public static final int BATTLE_TYPE_SPECIAL = 2; // 반복 가능 던전
	public static final int BATTLE_TYPE_ARENA = 3;
	public static final int BATTLE_TYPE_WORLDBOSS = 4;
	public static final int BATTLE_TYPE_MINE_BATTLE = 10;
	public static final int BATTLE_TYPE_MINIGAME = 11;
	public static final int BATTLE_TYPE_ENDLESSTRIP = 12;
	public static final int BATTLE_TYPE_INFINITETOWER = 13;
	public static final int BATTLE_TYPE_GUILD_RAID = 14;

	/**
	 * Values for selectedDailyDungeonMode.
	 */
	public static final int SELECTED_DAILY_DUNGEON_MODE_DAILY = 0;
	public static final int SELECTED_DAILY_DUNGEON_MODE_SPECILA = 1;

	/**
	 * Type codes accepted by isFullInven; 1 checks items, 2 units and 3 soul stones.
	 */
	public static final int FULL_INVEN_OPTION_ITEM = 1;
	public static final int FULL_INVEN_OPTION_UNIT = 2;
	public static final int FULL_INVEN_OPTION_SOULSTONE = 3;

	/**
	 * Read by initStage to choose the stage folder and camera offset, so it must be set before a
	 * stage is loaded.
	 */
	public static int battleType = BATTLE_TYPE_STAGE;
	/**
	 * Start time in milliseconds, compared against TimeUtils2.currentMillis by isTimeOver.
	 */
	public static long battleStartTime = 0L;
	public static int cameraDefaultView;
	public static int selectedDailyDungeonType;
	public static int selectedDailyDungeonMode;
	public static int selectedDailyDungeonDifficulty;

	/**
	 * The last daily dungeon start's parameters, overwritten by each
	 * requestDailyDungeonStartCombat call.
	 */
	public static int p_selectedDailyDungeonType = 1;
	public static int p_selectedDailyDungeonMode = -1;
	public static int p_selectedDailyDungeonDifficulty = 1;
	/**
	 * Same values as StageInfo.STATE_OPEN, STATE_CLOSED and STATE_CLEAR.
	 */
	public static final int MAP_ENTITY_STATE_OPEN = 0;
	public static final int MAP_ENTITY_STATE_CLOSED = -1;
	public static final int MAP_ENTITY_STATE_CLEAR = 1;

	/**
	 * Written by setTotalStageStatus; initStageInfo reads lastDifficulty and lastStageID before it
	 * refreshes them.
	 */
	public static int currentStageID;
	public static int lastStageID;
	public static int lastDifficulty;

	/**
	 * Starts at 8; nothing in this class changes it.
	 */
	public static int totalChapterNum = 8;

	/**
	 * The most recently loaded stage; each initStage call replaces it.
	 */
	public static BattleStage resultStage;

	/**
	 * Reloads the stage through initStage, then turns each mobInfo row into a Rect using columns
	 * 0..3 as left, top, right and bottom, so every row needs at least four entries. An empty
	 * mobInfo gives an empty list. The reload also resets MapScroller.focusOffset and
	 * StageTable.stageStates as a side effect.
	 */
	public static ArrayList<Rect> getStageMobList(int difficulty, String stageNo) {
		manager.initStage(difficulty, stageNo);

		int[][] mobRectListArray = resultStage.mobInfo;

		ArrayList<Rect> list = new ArrayList<Rect>();

		// One Rect per row, in row order; for example, a row {10, 20, 110, 220} becomes left 10,
		// top 20, right 110, bottom 220.
		for (int i = 0; i < mobRectListArray.length; i++) {
			Rect rect = new Rect();
			rect.left = mobRectListArray[i][0];
			rect.top = mobRectListArray[i][1];
			rect.right = mobRectListArray[i][2];
			rect.bottom = mobRectListArray[i][3];

			list.add(rect);
		}

		return list;
	}

	/**
	 * Same reload as getStageMobList, but returns the stage's own mobInfo array instead of copying
	 * it into Rects.
	 */
	public static int[][] getStageMobListArray(int difficulty, String stageNo) {
		manager.initStage(difficulty, stageNo);

		return resultStage.mobInfo;

	}

	/**
	 * Reports whether more than 398000 ms (398 s) have passed since battleStartTime. With
	 * battleStartTime still at its default of 0, the difference is the full clock value, so the
	 * result is true.
	 */
	public static boolean isTimeOver() {
		boolean isOver = false;
		// remainTime holds the elapsed milliseconds: the current time minus the start time.
		long remainTime = TimeUtils2.currentMillis() - battleStartTime;

		if (remainTime > 398000L) {
			isOver = true;
		}

		return isOver;
	}

	/**
	 * The difficulty initStageInfo builds the list for (0 normal, 1 hard, 2 hell, 3 nightmare,
	 * matching the icon branches there).
	 */
	public static int currentDifficulty;

	/**
	 * selectedCityID picks the city whose first stage number and ten stages initStageInfo lays
	 * out; selectedDifficulty picks the story folder in initStage.
	 */
	public static int selectedCityID;
	public static int selectedStageNo;
	public static int selectedDifficulty;

	/**
	 * Static array with no initializer, so it is null until assigned elsewhere.
	 */
	public static int[] goldWagonDropGoldRatio;

	/**
	 * The only instance, built at class load through the empty private constructor; static helpers
	 * such as getStageMobList use it to reach initStage.
	 */
	private static BattleStageManager manager = new BattleStageManager();

	/**
	 * Frame counter for the opening-info fade, shared by every banner setOpeningInfo creates.
	 */
	public static int openingInfoAniCount = 0;

	/**
	 * Returns the instance that holds the stage list built by initStageInfo.
	 */
	public static BattleStageManager getInstance() {
		return manager;
	}

	/**
	 * Private, so manager is the only instance.
	 */
	private BattleStageManager() {
	}

	/**
	 * Sends the tab and cleared floor to ask for the next infinite tower fight; the answer goes to
	 * callback.
	 */
	public static void requestInfiniteTowerNextCombat(int selectedTab, int clearFloor,
			ResponseCallback callback) {
		InfiniteTowerNextCombatRequest request = new InfiniteTowerNextCombatRequest(selectedTab, clearFloor);

		request.setOnNetworkResultListener(callback);
		NetworkQueue.enqueue(request);
	}

	/**
	 * Mission reward tables that initStage loads on its first run, and the flag
	 * requestStageEndCombat sets when a normal mission clear is reported.
	 */
	public static StageMissionRewardInfo missionRewardInfo = null;
	public static StageSPMissionRewardInfo sPmissionRewardInfo = null;
	public static com.talsano.mysticheroes.google.data.battleData.StageRewardInfo stageRewardInfo = null;

	/**
	 * Reset to false at the start of each requestStageEndCombat and set true only when a
	 * normal-mode mission clear result is sent.
	 */
	public static boolean clearMission = false;

	/**
	 * Reads and parses the arena entrance table on the first call; later calls return at once
	 * because the field is no longer null.
	 */
	public static void initArenCalculateInfo() {
		if (arenaCalculateInfo == null) {
			String json = FileUtils.resolveFile("data/CR_Arena_Entrance_Info.json").readString();

			Gson gson = new Gson();

			arenaCalculateInfo = gson.fromJson(json, ArenaCalculateInfo.class);

		}
	}

	/**
	 * Parses the world boss entrance file into WorldBossCalculateInfo; initWorldBossEntranceInfo
	 * parses the same file into WorldBossEntranceInfo, and each keeps its own copy.
	 */
	public static void initWorldBossCalculateInfo() {
		if (worldBossCalculateInfo == null) {
			String json = FileUtils.resolveFile("data/CR_WorldBoss_Entrance_Info.json").readString();
			Gson gson = new Gson();
			worldBossCalculateInfo = gson.fromJson(json, WorldBossCalculateInfo.class);
		}
	}

	/**
	 * Loads the static arena info table once into arenaBattleCostInfo.
	 */
	public static void initArenaBattleCostInfo() {
		if (arenaBattleCostInfo == null) {
			String json = FileUtils.resolveFile("data/UT_V2_STATIC_ARENA_INFO.json").readString();

			Gson gson = new Gson();
			arenaBattleCostInfo = gson.fromJson(json, ArenaBattleCostInfo.class);
		}
	}

	public static void initWorldBossBattleCostInfo() {
		if (worldBossBattleCostInfo == null) {
			String json = FileUtils.resolveFile("data/UT_V2_STATIC_WORLD_BOSS_INFO.json").readString();

			Gson gson = new Gson();
			worldBossBattleCostInfo = gson.fromJson(json, WorldBossBattleCostInfo.class);
		}
	}

	/**
	 * Second parse of the world boss entrance file, this time into WorldBossEntranceInfo.
	 */
	public static void initWorldBossEntranceInfo() {
		if (worldBossEntranceInfo == null) {
			String json = FileUtils.resolveFile("data/CR_WorldBoss_Entrance_Info.json").readString();

			Gson gson = new Gson();
			worldBossEntranceInfo = gson.fromJson(json, WorldBossEntranceInfo.class);
		}
	}

	/**
	 * Loads the daily entrance count table once into dailyDungeonBattleCostInfo.
	 */
	public static void initDailyDungeonBattleCostInfo() {
		if (dailyDungeonBattleCostInfo == null) {
			String json = FileUtils.resolveFile("data/UT_V2_STATIC_DAILY_ENTRANCE_COUNT_INFO.json").readString();

			Gson gson = new Gson();

			dailyDungeonBattleCostInfo = gson.fromJson(json, DailyDungeonBattleCostInfo.class);
		}
	}

	/**
	 * Shows info as a centred banner at (640, 465) on parent, then fades it out after a delay. A
	 * counter action on the background ticks openingInfoAniCount once per frame, and after 86
	 * ticks it adds fade actions to both actors.
	 */
	public static void setOpeningInfo(final UiContainer parent, String info) {
		// The counter is static, so a new banner restarts it; while two banners are running, both
		// counter actions advance it each frame and they fade sooner.
		openingInfoAniCount = 0;

		SkinImage bg = new SkinImage("imgFilterInfo", parent, "Atlas_Common", "openingInfoBG", 640, 465,
				Align.center);
		bg.setVisible(true);
		bg.setTouchable(Touchable.disabled);
		bg.setAlpha(1);

		StyledGlyphLayout glyphLayout = new StyledGlyphLayout();
		glyphLayout.setStyledText("font_18", info);

		// The background is 90 px of padding on each side of the measured text; text 300 px wide
		// gives a 480 px wide, 100 px high background.
		float bgWidth = 90 + 90 + glyphLayout.getScaledWidth();

		// Resizes the background to the text-based width while keeping it centred on the same
		// point used for the label.
		bg.setBounds(640, 465, bgWidth, 100, Align.center);
		parent.addActor(bg);

		// The label shares the background's centre so the text sits in the middle of it.
		final LabelActor font = new LabelActor("lblOpeningInfo", parent, info, "skinFont", "font_18_border",
				Color.WHITE, 640, 465, Align.center);

		parent.addActor(font);
		font.setAlpha(1);

		// action fades the background to 0 over 0.9 s and action2 fades the label over 1.1 s, so
		// the text outlasts its background by 0.2 s.
		final AlphaAction action = new AlphaAction();
		final AlphaAction action2 = new AlphaAction();

		// reset and setTime(0) put each action at its start before it is attached.
		action.reset();
		action.setTime(0);
		action.setDuration(0.9f);
		action.setAlpha(0.0f);
		action2.reset();
		action2.setTime(0);
		action2.setDuration(1.1f);
		action2.setAlpha(0.0f);

		// 일정 프레임이 지나면 배경과 글자를 서서히 사라지게 한다
		Action bAction = new Action() {
			@Override
			public boolean act(float delta) {
				// In scene2d an action returning true is finished and is removed from its actor,
				// so this counter stops once the fades are queued.
				boolean done = false;

				++openingInfoAniCount;

				// The first frame makes the counter 1, so the fades start on the 86th frame after
				// the call.
				if (openingInfoAniCount > 85) {
					bg.getActor().addAction(action);
					font.getActor().addAction(action2);

					done = true;
				}

				return done;
			}
		};

		// The counter is attached to the background, so the label fades only if the background
		// actor keeps receiving act calls.
		bg.getActor().addAction(bAction);
	}

	/**
	 * Loads the daily limit table once into dailyDungeonMinLevelInfo.
	 */
	public static void initDailyDungeonMinLevelInfo() {
		if (dailyDungeonMinLevelInfo == null) {

			String json = FileUtils.resolveFile("data/UT_V2_STATIC_DAILY_LIMIT_INFO.json").readString();

			Gson gson = new Gson();
			dailyDungeonMinLevelInfo = gson.fromJson(json, DailyDungeonMinLevelInfo.class);
		}
	}

	/**
	 * Loads the saved-people reward table once into templeMineRewardInfo.
	 */
	public static void initTempleMineREward() {

		if (templeMineRewardInfo == null) {
			String json = FileUtils.resolveFile("data/UT_V2_STATIC_SAVED_PEOPLE_REWARD_INFO.json").readString();

			Gson gson = new Gson();
			templeMineRewardInfo = gson.fromJson(json, TempleMineRewardInfo.class);
		}
	}

	/**
	 * Must run before getStageRewardInfo, which reads stageRewardInfo directly.
	 */
	public static void initStageRewardInfo() {

		if (stageRewardInfo == null) {
			String json = FileUtils.resolveFile("data/UT_V2_WORLDMAP_REWARD_INFO.json").readString();

			Gson gson = new Gson();
			stageRewardInfo = gson.fromJson(json,
					com.talsano.mysticheroes.google.data.battleData.StageRewardInfo.class);
		}
	}

	/**
	 * Maps a city and stage number to a row of the world map reward table, with 80 rows per city.
	 * The stage part s puts stages 1-10 and 11-20 on 0-9, and 21-30 and 31-40 on 10-19. Example:
	 * cityId 1, stageId 25 gives (24 % 10) + (24 / 20) * 10 = 4 + 10 = 14, so the row is 80 + 14 =
	 * 94.
	 */
	public static int[] getStageRewardInfo(int cityId, int stageId) {

		int s = ((stageId - 1) % 10) + ((stageId - 1) / 20) * 10;
		int startPageIndex = cityId * 80;
		int page = startPageIndex + s;

		// Returns the table's own row, so writing into it changes the cached table.
		return stageRewardInfo.UT_V2_WORLDMAP_REWARD_INFO[page];
	}

	/**
	 * Loads the tower reward table once; getInfiniteTowerRewardInfo reads it.
	 */
	public static void initInfiniteTowerRewardInfo() {
		if (infiniteTowerRewardInfo == null) {
			String json = FileUtils.resolveFile("data/UT_V2_STATIC_INFINITE_TOWER_REWARD_INFO.json").readString();

			Gson gson = new Gson();
			infiniteTowerRewardInfo = gson.fromJson(json, InfiniteTowerRewardInfo.class);
		}
	}

	/**
	 * Loads the two guild raid tables, ranking rewards and last-hit rewards; each is checked
	 * separately, so a call loads only the one still missing.
	 */
	public static void initGuildRaidRewardInfo() {
		if (guildRaidRewardInfo == null) {
			String json = FileUtils.resolveFile("data/UT_V2_STATIC_GUILD_RAID_RANKING_REWARD_INFO.json").readString();

			Gson gson = new Gson();
			guildRaidRewardInfo = gson.fromJson(json, GuildRaidRewardInfo.class);
		}

		if (guildRaidLastHitRewardInfo == null) {
			String json = FileUtils.resolveFile("data/UT_V2_STATIC_GUILD_RAID_REWARD_INFO.json").readString();

			Gson gson = new Gson();
			guildRaidLastHitRewardInfo = gson.fromJson(json, GuildRaidLastHitRewardInfo.class);
		}
	}

	/**
	 * Groups are 1-based blocks of six table rows; group 3 copies rows 12..17 into slots 0..5. The
	 * outer array is new, but its rows are the table's own arrays. Group 0 or below gives a
	 * negative start index and throws.
	 */
	public static int[][] getGuildRaidRewardInfo(int group) {

		int start = (group - 1) * 6;
		int end = start + 6;

		int[][] returnValue = new int[6][];

		for (int i = start; i < end; i++) {
			returnValue[i - start] = guildRaidRewardInfo.UT_V2_STATIC_GUILD_RAID_RANKING_REWARD_INFO[i];
		}

		return returnValue;
	}

	/**
	 * stageLevel is 1-based: level 1 reads row 0.
	 */
	public static int[] getGuildRaidLastHitRewardInfo(int stageLevel) {

		return guildRaidLastHitRewardInfo.UT_V2_STATIC_GUILD_RAID_REWARD_INFO[stageLevel - 1];
	}

	/**
	 * nextFloor is 1-based: floor 1 reads row 0, and floor 0 throws.
	 */
	public static int[] getInfiniteTowerRewardInfo(int nextFloor) {
		return infiniteTowerRewardInfo.UT_V2_STATIC_INFINITE_TOWER_REWARD_INFO[nextFloor - 1];
	}

	/**
	 * Loads one stage's layout into resultStage. Mode-specific folders replace cityId for mine
	 * battle, endless trip and infinite tower, and those modes also override the difficulty number
	 * in the file name. The decrypted text is parsed, mission states are copied into StageTable,
	 * and the skill and mission reward tables are loaded if not already present.
	 */
	public void initStage(int difficulty, final String cityId) {

		String chId = cityId;

		// Default camera offset for story and other modes; the branches below replace it for
		// endless trip (330) and for infinite tower and arena (353).
		MapScroller.focusOffset = cameraDefaultView + 210;

		String cFolder = "stage";
		// Mine battle file choice: the stronghold raid uses stage3, mineType 0 uses stage2,
		// mineType 1 uses stage1; any other mineType keeps the caller's difficulty.
		if (battleType == BATTLE_TYPE_MINE_BATTLE) {
			chId = "mineBattle";

			// the stronghold raid (MineCanvas; BattleScreen ends it by the same mark): its own stage, its base in reach, not a rescue's waves
			if (MineBattleData.mineData != null) {
				difficulty = 3;
			}
			// 마인타입이 광폭 스테이지일때
			else if (MineBattleScreen.mineType == 0) {
				difficulty = 2;
			}
			// 마인타입이 쇄도 스테이지일때
			else if (MineBattleScreen.mineType == 1) {
				difficulty = 1;
			}

		} else if (battleType == BATTLE_TYPE_ENDLESSTRIP) {
			// Endless trip and infinite tower each have one layout file, stage1, whatever
			// difficulty was passed.
			chId = "endlessTrip";

			difficulty = 1;

			MapScroller.focusOffset = 330;

		} else if (battleType == BATTLE_TYPE_INFINITETOWER) {
			chId = "endlessTower";
			MapScroller.focusOffset = 353;
			difficulty = 1;
		} else if (battleType == BATTLE_TYPE_ARENA) {
			MapScroller.focusOffset = 353;
		}

		// Example for a non-story mode: mine battle with mineType 0 gives
		// "rStage/mineBattle/stage2.json".
		String path = "rStage/" + chId + "/" + cFolder + difficulty + ".json";

		// Story stages add a difficulty folder taken from the static selectedDifficulty, while the
		// file number still comes from the difficulty argument; cityId "3", difficulty 5 and
		// selectedDifficulty 1 give "rStage/3/hard/stage5.json". A selectedDifficulty outside 0..3
		// keeps the path without a folder.
		if (battleType == BATTLE_TYPE_STAGE) {
			if (selectedDifficulty == 0) {
				path = "rStage/" + chId + "/normal/" + cFolder + difficulty + ".json";
			} else if (selectedDifficulty == 1) {
				path = "rStage/" + chId + "/hard/" + cFolder + difficulty + ".json";
			} else if (selectedDifficulty == 2) {
				path = "rStage/" + chId + "/hell/" + cFolder + difficulty + ".json";
			} else if (selectedDifficulty == 3) {
				path = "rStage/" + chId + "/nightmare/" + cFolder + difficulty + ".json";
			}
		}

		// The stage file is stored encrypted and is decrypted before either parser sees it.
		String json = FileUtils.resolveFile(path).readString();

		json = MCrypto.decrypt(json);

		Json builder = new Json();
		Gson gson;

		// GameConfig.isPushEnabled picks between BattleStage's own parseJson and libGDX's
		// reflective Json reader for the same decrypted text.
		if(GameConfig.isPushEnabled) {
			resultStage = new BattleStage();
			resultStage.parseJson(json);
		} else {
			resultStage = builder.fromJson(BattleStage.class, json);
		}

		// Mission states for the stage; when the file has no missionSet, ten zeros are used so
		// readers still get an array of length ten.
		StageTable.stageStates = null;
		if (resultStage.missionSet != null) {
			StageTable.stageStates = resultStage.missionSet;
		} else {
			StageTable.stageStates = new int[] { 0, 0, 0, 0, 0, 0,0, 0, 0,0 };
		}

		// The skill table is shared through SkillManager and loaded only while it is null. After
		// copying the array reference, the DTO's field and chtSkillData are cleared so
		// SkillManager holds the table's only reference.
		if (SkillManager.skillDataTable == null) {
			String jsonForSkillDataTable = MCrypto.decrypt(FileUtils.resolveFile("chtData/rChtSkill/chtSkill.json").readString());
			gson = new Gson();
			chtSkillData = gson.fromJson(jsonForSkillDataTable, ChtSkillDataDto.class);
			SkillManager.skillDataTable = chtSkillData.SKILL_DATA_ALL;
			chtSkillData.SKILL_DATA_ALL = null;
			chtSkillData = null;
		}
		// Normal mission rewards are loaded on the first stage load and kept for the session.
		if (missionRewardInfo == null) {

			String mjson = FileUtils.resolveFile("data/UT_V2_STATIC_STAGE_MISSION_REWARD_INFO.json").readString();
			gson = new Gson();
			missionRewardInfo = gson.fromJson(mjson, StageMissionRewardInfo.class);
		}

		// Special mission rewards follow the same load-once rule.
		if (sPmissionRewardInfo == null) {

			String mjson = FileUtils.resolveFile("data/UT_V2_STATIC_STAGE_SP_MISSION_REWARD_INFO.json").readString();
			gson = new Gson();
			sPmissionRewardInfo = gson.fromJson(mjson, StageSPMissionRewardInfo.class);
		}
	}

	/**
	 * Only holds the skill DTO while initStage parses it; it is null again after that step.
	 */
	public static ChtSkillDataDto chtSkillData;

	/**
	 * Takes the total number of runs wanted and stores how many restarts follow the current one.
	 * num 5 leaves 4 remaining with max 4, turns on autoPlay and zeroes the batch totals. num 1
	 * gives 0 and changes nothing else, so autoPlay keeps its previous value.
	 */
	public static void setAutoRestartNum(int num) {
		autoRestartNum = num - 1;
		autoRestartMaxNum = num - 1;

		if (autoRestartNum > 0) {
			autoPlay = true;
			autoRestartTotalGoldReward = 0;
			autoRestartTotalWin = 0;
			autoRestartTotalDefeat = 0;
		}
	}

	/**
	 * Builds the enemy team for the next tower floor from that floor's encrypted deck file and
	 * gives it to BattleArrangement. The result is also stored in extraTroops before the enemy
	 * arrangement is written.
	 */
	public ArrayList<CharacterData> setInfiniteTowerEnemyInfo() {
		int troopsLength = 0;

		// A short deck uses 3 troops and any other setting uses 10; the same count goes to
		// buildFromDeck and writeEnemyArrangement.
		if (ArenaScreen.useShortDeck == 1) {
			troopsLength = 3;
		} else {
			troopsLength = 10;
		}

		BattleArrangement ba = BattleArrangement.getInstance();

		// The file number is EndlessTowerScreen.nextFloor(), so floor 7 reads
		// "rStage/endlessTower/deckInfo7.json".
		String json = FileUtils.resolveFile("rStage/endlessTower/deckInfo" + EndlessTowerScreen.nextFloor() + ".json").readString();
		json = MCrypto.decrypt(json);

		Gson gson = new Gson();

		ResArenaSelectTarget deck = gson.fromJson(json, ResArenaSelectTarget.class);

		// The deck map is created before it is filled, and deck.setData runs before the target
		// list is read.
		ArenaScreen.createDeckMap();
		deck.setData();
		ArenaScreen.fillDeckMap(deck.getTargetDeckCharList());

		ArrayList<CharacterData> returnValue = ba.buildFromDeck(ArenaScreen.deckChars, troopsLength);
		ba.extraTroops = returnValue;

		ba.writeEnemyArrangement(troopsLength);

		return returnValue;
	}

	/**
	 * Instance form of getStageMobListArray: reloads the stage and returns its mobInfo array, with
	 * the same side effects as initStage.
	 */
	public int[][] getEnemyInfo(int difficulty, final String cityId) {

		initStage(difficulty, cityId);

		return resultStage.mobInfo;
	}

	/**
	 * Stores its argument as the city ID that initStageInfo and the story path read.
	 */
	public static void setSelectedCityID(int bossId) {
		selectedCityID = bossId;
	}

	public static void setSelectedStageID(int stageId) {
		selectedStageNo = stageId;
	}

	/**
	 * Asks the server to recharge food. This request goes through NetworkQueue.submit instead of
	 * enqueue, as does requestGetRollingNotice.
	 */
	public static void requestChargeFood(ResponseCallback calback) {
		ChargeFoodRequest request = new ChargeFoodRequest();

		request.setOnNetworkResultListener(calback);
		NetworkQueue.submit(request);
	}

	public static void requestGetEventHotTimeBuff(ResponseCallback calback) {
		GetEventHotTimeBuff request = new GetEventHotTimeBuff();

		request.setOnNetworkResultListener(calback);
		NetworkQueue.enqueue(request);
	}

	/**
	 * Fetches the rolling notice through NetworkQueue.submit.
	 */
	public static void requestGetRollingNotice(ResponseCallback calback) {
		GetRollingNotice request = new GetRollingNotice();
		request.setOnNetworkResultListener(calback);
		NetworkQueue.submit(request);
	}

	/**
	 * Requests the stage list for one difficulty and city; city 0 also writes a three-line marker
	 * to the log before the request is queued.
	 */
	public static void requestStageList(int difficulty, int cityNo, ResponseCallback calback) {

		if(cityNo==0){
			Logger.log("XXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXX");
			Logger.log("XXXXXXXXXXXX requestStageList XXXXXXXXXX");
			Logger.log("XXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXX");
		}


		StageListRequest request = new StageListRequest(difficulty, cityNo);

		request.setOnNetworkResultListener(calback);
		NetworkQueue.enqueue(request);
	}

	/**
	 * Asks the server to enter a story city at the given difficulty.
	 */
	public static void requestStageEnter(int difficulty, int cityNo, ResponseCallback calback) {
		StageEnterRequest request = new StageEnterRequest(difficulty, cityNo);

		request.setOnNetworkResultListener(calback);
		NetworkQueue.enqueue(request);
	}

	/**
	 * The answer to the last story or dungeon start as its screen handles it (the battle, or the refusal's message): an auto
	 * restart's next run sends the same start again with it (BattleResultScreen.startNextRun).
	 */
	public static ResponseCallback startCombatCallback;

	/**
	 * Also stores calback in startCombatCallback before queuing, so a later auto-restart run can
	 * resend the start with the same handler.
	 */
	public static void requestStageStartCombat(int difficulty, int stageNo, ResponseCallback calback) {
		StageStartCombatRequest request = new StageStartCombatRequest(difficulty, stageNo);
		startCombatCallback = calback;

		request.setOnNetworkResultListener(calback);
		NetworkQueue.enqueue(request);
	}

	/**
	 * Reports a story battle result. Besides the win flag, it sends the farm slot choice, wave and
	 * kill counts, the mission state values and any mission cleared in this run. Each call then
	 * saves the difficulty, stage and mission states in the p fields for comparison next time.
	 */
	public static void requestStageEndCombat(int difficulty, int stageNo, ResponseCallback calback) {
		// Win becomes 1 and loss 0, the form the request and the mission checks below expect.
		int isSuccess = MBattleReward.battleResultWin ? 1 : 0;

		int useWatermelon = 0;
		int useWatermelon10 = 0;
		int useWatermelon20 = 0;

		// Slot state 0 sets useWatermelon, 3 sets useWatermelon20 and 2 sets useWatermelon10; any
		// other state leaves all three at 0. The request takes them in the order 20, plain, 10.
		if (TempleMineFarmScreen.slotState[0][0] == 0)
			useWatermelon = 1;
		else if (TempleMineFarmScreen.slotState[0][0] == 3)
			useWatermelon20 = 1;
		else if (TempleMineFarmScreen.slotState[0][0] == 2)
			useWatermelon10 = 1;

		// maxWave is BattleState.defaultCount and killCount is BattleState.counter, read at the
		// moment of the call.
		int maxWave = BattleState.defaultCount;

		int killCount = BattleState.counter;
		// Cleared first so a previous run's mission clear does not carry over.
		clearMission = false;

		// -1 means no mission cleared in this run; the branches below replace it only after a win
		// that meets the mission condition.
		int stageClearResult = -1;
		int spMissionClearResult = -1;

		// This local manager is the StageMissionManager and hides the static BattleStageManager
		// field of the same name inside this method.
		StageMissionManager manager = StageMissionManager.getInstance();

		int curStageMission = manager.getNormalResult();
		int curSpStageMission = manager.getSpecialResult();
		// 선택된 미션 스테이지가 없으면 클리어 결과를 보내지 않는다
		if (StageMissionManager.selectedStage != -1) {

			// 패배시 전부 적용 안됨
			if (isSuccess == 1) {

				// A clear counts only if there is a current stage entry and its condition is met;
				// otherwise both results stay -1 even after a win.
				StageMissionManager.StageEntry entry = manager.getCurrentStage();
				if (entry != null && manager.isConditionMet(entry)) {
					// Mode 0 reports the entry's first stageData value; mode 1 reports difficulty
					// * 3 + selected stage, so difficulty 2 with stage 1 sends 7.
					if (StageMissionManager.stageMode == 0) {

						stageClearResult = entry.stageData[0];

					} else if (StageMissionManager.stageMode == 1) {
						int spMissionStageNum = (difficulty * 3) + StageMissionManager.selectedStage;
						spMissionClearResult = spMissionStageNum;
					}
					// Clearing the selection and prepared stage means the next end call takes the
					// no-selection branch unless a mission is picked again.
					manager.selectStage(-1);
					manager.prepareStage(-1);
				}
			} else {
				// A loss reports no mission clear, whatever was selected.
				stageClearResult = -1;
				spMissionClearResult = -1;
			}
		} else {

			// 같은 스테이지를 다시 끝낸 경우 이전 미션 상태를 그대로 보낸다
			if (pDifficulty == difficulty && pStageNo == stageNo) {
				// With no mission selected, ending the same difficulty and stage as the previous
				// call resends the states saved then instead of the manager's current ones.
				curStageMission = pMissionClearState;
				curSpStageMission = pSpMissionClearState;

				stageClearResult = -1;
				spMissionClearResult = -1;
			} else {
				// A different stage with no mission selected sends the current states and no
				// clear.
				stageClearResult = -1;
				spMissionClearResult = -1;
			}

		}

		// Only a normal-mode clear sets clearMission; a special clear is sent but leaves it false.
		if (stageClearResult != -1) {
			clearMission = true;
		}
		// Saved after the choice above so the next call compares against this run;
		// pMissionClearState keeps whatever was sent, including resent values.
		pDifficulty = difficulty;
		pStageNo = stageNo;
		pMissionClearState = curStageMission;
		pSpMissionClearState = curSpStageMission;

		StageEndCombatRequest request = new StageEndCombatRequest(difficulty, stageNo, isSuccess, useWatermelon20,
				useWatermelon, useWatermelon10, maxWave, killCount, curStageMission, stageClearResult, curSpStageMission, spMissionClearResult);

		request.setOnNetworkResultListener(calback);
		NetworkQueue.enqueue(request);
	}

	/**
	 * Mission states sent by the last requestStageEndCombat; -1 before any story battle ends.
	 */
	public static int pMissionClearState = -1;
	public static int pSpMissionClearState = -1;

	/**
	 * Difficulty and stage of the last story end call, with either the normal or the conquest
	 * ticket request; -1 means none yet.
	 */
	public static int pDifficulty = -1;
	public static int pStageNo = -1;

	/**
	 * Starts a stage using conquest tickets; ticketCount goes to the server unchanged.
	 */
	public static void requestStageStartCombatWithConquestTicket(int difficulty, int stageNo, int ticketCount,
			ResponseCallback callback) {
		StageStartCombatWithConquestTicketRequest request = new StageStartCombatWithConquestTicketRequest(difficulty,
				stageNo, ticketCount);
		request.setOnNetworkResultListener(callback);
		NetworkQueue.enqueue(request);
	}

	/**
	 * Ends a ticket battle with the results the caller supplies rather than the ones read from
	 * battle state.
	 */
	public static void requestStageEndCombatWithConquestTicket(int difficulty, int stageNo, int isSuccess, int maxWave,
			int killCount, int useTicket, ResponseCallback callback) {

		// Updates pDifficulty and pStageNo but leaves the saved mission states as they were, so a
		// following requestStageEndCombat for the same stage with no mission selected resends
		// those earlier states.
		pDifficulty = difficulty;
		pStageNo = stageNo;

		StageEndCombatWithConquestTicketRequest request = new StageEndCombatWithConquestTicketRequest(difficulty,
				stageNo, isSuccess, maxWave, killCount, useTicket);
		request.setOnNetworkResultListener(callback);
		NetworkQueue.enqueue(request);
	}

	//////////// 월드보스 ////////////
	public static void requestWorldBossLobby(ResponseCallback callback) {
		WorldBossLobbyRequest request = new WorldBossLobbyRequest();

		request.setOnNetworkResultListener(callback);
		NetworkQueue.enqueue(request);
	}

	/**
	 * previousRankNo is passed to the server as given.
	 */
	public static void requestWorldBossEnter(int previousRankNo, ResponseCallback callback) {
		WorldBossEnterRequest request = new WorldBossEnterRequest(previousRankNo);

		request.setOnNetworkResultListener(callback);
		NetworkQueue.enqueue(request);
	}

	public static void requestWorldBossStartCombat(int entranceCount, ResponseCallback callback) {
		WorldBossStartCombatRequest request = new WorldBossStartCombatRequest(entranceCount);

		request.setOnNetworkResultListener(callback);
		NetworkQueue.enqueue(request);
	}

	/**
	 * Sends the damage dealt along with the player's current deck layout, serialized from
	 * BattleArrangement when the request is built.
	 */
	public static void requestWorldBossEndCombat(int entranceCount, int attackDamage, ResponseCallback callback) {
		// 배치덱 정보
		BattleArrangement battleArrangement = BattleArrangement.getInstance();
		String deckInfo = battleArrangement.serialize();
		WorldBossEndCombatRequest request = new WorldBossEndCombatRequest(entranceCount, attackDamage, deckInfo);

		request.setOnNetworkResultListener(callback);
		NetworkQueue.enqueue(request);
	}

	/**
	 * Fetches combat data for the given entrance count.
	 */
	public static void requestGetWorldBossCombatData(int entranceCount, ResponseCallback callback) {
		WorldBossCombatDataRequest request = new WorldBossCombatDataRequest(entranceCount);

		request.setOnNetworkResultListener(callback);
		NetworkQueue.enqueue(request);
	}

	public static void requestWorldBossRankingInfo(int entranceCount, ResponseCallback callback) {
		WorldBossRankingInfoRequest request = new WorldBossRankingInfoRequest(entranceCount);

		request.setOnNetworkResultListener(callback);
		NetworkQueue.enqueue(request);
	}

	public static void requestWorldBossChargeEntranceCount(ResponseCallback callback) {
		WorldBossChargeEntranceCountRequest request = new WorldBossChargeEntranceCountRequest();

		request.setOnNetworkResultListener(callback);
		NetworkQueue.enqueue(request);
	}

	//////////// 데일리 던전 ////////////
	public static void requestDailyDungeonLobby(int previousRankNo, ResponseCallback callback) {
		// Each daily dungeon request below passes its arguments through to the server unchanged.
		DailyDungeonLobbyRequest request = new DailyDungeonLobbyRequest(previousRankNo);
		request.setOnNetworkResultListener(callback);

		NetworkQueue.enqueue(request);
	}

	/**
	 * The sw arguments are passed as ints to the server exactly as the caller gives them.
	 */
	public static void requestDailyDungeonEnter(int swIsSpecialDungeon, int swUseCharge, int selectedGold,
			ResponseCallback callback) {
		DailyDungeonEnterRequest request = new DailyDungeonEnterRequest(swIsSpecialDungeon, swUseCharge, selectedGold);
		request.setOnNetworkResultListener(callback);

		NetworkQueue.enqueue(request);
	}

	/**
	 * Saves the mode, type and difficulty into the p fields and the callback into
	 * startCombatCallback before queuing, so a later auto-restart can repeat the same start.
	 */
	public static void requestDailyDungeonStartCombat(int selectedDailyDungeonMode, int selectedDailyDungeonType,
			int selectedDailyDungeonDifficulty, ResponseCallback callback) {
		p_selectedDailyDungeonMode = selectedDailyDungeonMode;
		p_selectedDailyDungeonType = selectedDailyDungeonType;
		p_selectedDailyDungeonDifficulty = selectedDailyDungeonDifficulty;
		startCombatCallback = callback;

		DailyDungeonStartCombatRequest request = new DailyDungeonStartCombatRequest(selectedDailyDungeonMode,
				selectedDailyDungeonType, selectedDailyDungeonDifficulty);
		request.setOnNetworkResultListener(callback);

		NetworkQueue.enqueue(request);
	}

	/**
	 * Reports the daily dungeon result with the caller's wave count and gold used.
	 */
	public static void requestDailyDungeonEndCombat(int isDailyDungeon, int dailyDungeonType, int dailyDungeonDegree,
			int usedGold, int maxWave, ResponseCallback callback) {
		DailyDungeonEndCombatRequest request = new DailyDungeonEndCombatRequest(isDailyDungeon, dailyDungeonType,
				dailyDungeonDegree, usedGold, maxWave);
		request.setOnNetworkResultListener(callback);

		NetworkQueue.enqueue(request);
	}

	/**
	 * chargingAmount is the number of entrances requested for purchase.
	 */
	public static void requestDailyDungeonChargeEntranceCount(int chargingAmount, ResponseCallback callback) {
		DailyDungeonChargeEntranceCountRequest request = new DailyDungeonChargeEntranceCountRequest(chargingAmount);
		request.setOnNetworkResultListener(callback);

		NetworkQueue.enqueue(request);
	}

	//////////// 길드 레이드 ////////////
	public static void requestGuildRaidEnter(ResponseCallback callback) {
		// Guild raid requests take the callback first and pass the rank and damage values to the
		// server unchanged.
		GuildRaidEnterRequest request = new GuildRaidEnterRequest();
		request.setOnNetworkResultListener(callback);

		NetworkQueue.enqueue(request);

	}

	public static void requestGuildRaidStartCombat(ResponseCallback callback, int prevRankInfo) {
		GuildRaidStartCombatRequest request = new GuildRaidStartCombatRequest(prevRankInfo);
		request.setOnNetworkResultListener(callback);

		NetworkQueue.enqueue(request);

	}

	/**
	 * deckinfo is a string the caller prepares; unlike requestWorldBossEndCombat, this method does
	 * not serialize the arrangement itself.
	 */
	public static void requestGuildRaidEndCombat(ResponseCallback callback, int prevRankInfo, String deckinfo,
			int attackDamage, int topKillerId) {
		GuildRaidEndCombatRequest request = new GuildRaidEndCombatRequest(prevRankInfo, deckinfo, attackDamage,
				topKillerId);
		request.setOnNetworkResultListener(callback);

		NetworkQueue.enqueue(request);

	}

	public static void requestGuildRaidRankingInfo(ResponseCallback callback, int prevRankingInfo) {
		GuildRaidRankingInfoRequest request = new GuildRaidRankingInfoRequest(prevRankingInfo);
		request.setOnNetworkResultListener(callback);

		NetworkQueue.enqueue(request);

	}

	//////////// 아레나 ////////////
	public static void requestArenaLobby(ResponseCallback callback) {
		// Opens the arena lobby; the following arena requests each send their arguments unchanged.
		ArenaLobbyRequest request = new ArenaLobbyRequest();
		request.setOnNetworkResultListener(callback);

		NetworkQueue.enqueue(request);

	}

	public static void requestArenaEnter(int prevRank, ResponseCallback callback) {
		ArenaEnterRequest request = new ArenaEnterRequest(prevRank);
		request.setOnNetworkResultListener(callback);

		NetworkQueue.enqueue(request);

	}

	public static void requestArenaSelectTarget(int targetLevel, int deckNo, ResponseCallback callback) { // 플래이어 대전 리스트 요청

		ArenaSelectTargetRequest request = new ArenaSelectTargetRequest(targetLevel, deckNo);
		request.setOnNetworkResultListener(callback);

		NetworkQueue.enqueue(request);

	}

	/**
	 * Marks the coming fight as a normal arena battle before the request is queued, so friendly
	 * and replay modes must set arenaBattleType after this call if they use it.
	 */
	public static void requestArenaStartCombat(int attackType, int playerId, int beforeBattleRank,
			ResponseCallback callback) {

		arenaBattleType = ARENA_BATTLE_TYPE_NORMAL;

		ArenaStartCombatRequest request = new ArenaStartCombatRequest(attackType, playerId, beforeBattleRank);
		request.setOnNetworkResultListener(callback);

		NetworkQueue.enqueue(request);

	}

	/**
	 * isSpecialEntranceCount is sent as an int flag chosen by the caller.
	 */
	public static void requestArenaChargeEntranceCount(int isSpecialEntranceCount, ResponseCallback callback) {

		ArenaChargeEntranceCountRequest request = new ArenaChargeEntranceCountRequest(isSpecialEntranceCount);
		request.setOnNetworkResultListener(callback);

		NetworkQueue.enqueue(request);

	}

	public static void requestArenaRankingInfo(int previousRankNo, ResponseCallback callback) { // 랭킹 정보 요청

		ArenaRankingInfoRequest request = new ArenaRankingInfoRequest(previousRankNo);
		request.setOnNetworkResultListener(callback);

		NetworkQueue.enqueue(request);

	}

	public static void requestArenaCombatHistory(int attackType, ResponseCallback callback) { // 대전 기록 요청

		ArenaCombatHistoryRequest request = new ArenaCombatHistoryRequest(attackType);
		request.setOnNetworkResultListener(callback);

		NetworkQueue.enqueue(request);

	}

	public static void requestArenaListRefresh(int targetLevel, ResponseCallback callback) { // 새로고침 요청

		ArenaListRefreshRequest request = new ArenaListRefreshRequest(targetLevel);
		request.setOnNetworkResultListener(callback);

		NetworkQueue.enqueue(request);

	}

	/**
	 * Sends the arena result together with the replay seed and both sides' replay strings supplied
	 * by the caller.
	 */
	public static void requestArenaEndCombat(int arenaMode, int targetUserSN, int targetOrderNo, int isVictory,
			int replaySeedValue, String attackReplayData, String defenseReplayData, ResponseCallback callback) { // 아레나 끝
		ArenaEndCombatRequest request = new ArenaEndCombatRequest(arenaMode, targetUserSN, targetOrderNo, isVictory,
				replaySeedValue, attackReplayData, defenseReplayData);
		request.setOnNetworkResultListener(callback);

		NetworkQueue.enqueue(request);
	}

	//////////// 무한경주 시작 ////////////
	public static void requestEndlessTripEnter(ResponseCallback callback) {
		// Endless trip requests carry no client-side state; the end call passes the record key,
		// success count and waves from the caller.
		EndlessTripEnterRequest request = new EndlessTripEnterRequest();

		request.setOnNetworkResultListener(callback);
		NetworkQueue.enqueue(request);
	}

	public static void requestEndlessTripStartCombat(ResponseCallback callback) {
		EndlessTripStartCombatRequest request = new EndlessTripStartCombatRequest();

		request.setOnNetworkResultListener(callback);
		NetworkQueue.enqueue(request);
	}

	public static void requestEndlessTripEndCombat(int keyForCheckCombatRecord, int successCount, int maxWave,

			ResponseCallback callback) {
		EndlessTripEndCombatRequest request = new EndlessTripEndCombatRequest(keyForCheckCombatRecord, successCount,
				maxWave);

		request.setOnNetworkResultListener(callback);
		NetworkQueue.enqueue(request);
	}

	//////////// 끝무한경주 ////////////

	public static void setPrevRankingButton(final int type, final String stageName, final UiContainer parent, int x,
			int y) {

		// Adds a button at (7, 539) that, when released, asks for the previous ranking if
		// stageName is the top stage.
		SoundButton prevRnaking = new SoundButton("btnPrevRanking", parent, "Atlas_Common", "btnPrevRanking",
				"btnPrevRanking_click", "btnPrevRanking", 7, 539, false, new InputListener() {

					@Override
					public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
						return true;
					}

					@Override
					public void touchUp(InputEvent event, float x, float y, int pointer, int button) {

						// When the check passes, the button is found by its name and hidden so it
						// cannot be pressed again, then the ranking is drawn at (50, 547). When
						// the check fails, nothing happens.
						if (StageManager.isTopStage(stageName)) {
							((SoundButton) parent.getMEntity("btnPrevRanking")).setVisible(false);
							BattleStageManager.requestPrevRankingInfo(type, parent, 50, 547);
						}
					}
				});

		parent.addActor(prevRnaking);
	}

	/**
	 * Shows the loading indicator, then on the next render frame queues a ranking request for
	 * p_rankingType. When the answer arrives, it draws the player's own rank and a list of earlier
	 * rankers on parents at the given position.
	 */
	public static void requestPrevRankingInfo(final int p_rankingType, final UiContainer parents,
			final int p_prevRankMeX, final int p_prevRankMeY) {
		IndicatorManager2.instance.show();

		// postRunnable runs the request setup on the libGDX render thread at the next frame
		// instead of inside the caller.
		Gdx.app.postRunnable(new Runnable() {

			@Override
			public void run() {
				ResponseCallback callback = new ResponseCallback() {

					@Override
					public void onComplete(DtoResponse response) {

						// On failure, the indicator is dismissed before the error popup so it does
						// not stay on screen.
						if (NetworkQueue.isFailed(response)) {
							IndicatorManager2.instance.dismiss();
							PopupManager.instance.showResponse(response);
							return;
						}
						// The success response is cast to ResPrevRankingInfo; any other response
						// type throws here.
						ResPrevRankingInfo info = (ResPrevRankingInfo) response;

						List<PrevRankingDataDto> prevRankingList = info.PrevRankingList;

						// An empty list draws nothing and never reads PrevRankingData; the
						// indicator is dismissed either way.
						if (prevRankingList.size() > 0) {

							// The background sits at the left edge of the screen; only its y
							// follows p_prevRankMeY.
							SkinImage efx = new SkinImage("imgPrevRanking", parents, "Atlas_Common", "prevRankingInfo", 0,
									p_prevRankMeY, Align.left);
							efx.setTouchable(Touchable.disabled);
							parents.addActor(efx);

							// With the default position (50, 547), the player's rank is centred at
							// (117, 606) in gold and the score starts at (225, 606).
							int rankNo = info.PrevRankingData.RankNo;
							int score = info.PrevRankingData.RankingPoint;

							int posX = p_prevRankMeX;
							int posY = p_prevRankMeY;
							LabelActor prevRankmeRankNo = new LabelActor("lblMyRankNo", parents, "" + rankNo, "skinFont",
									"font_18_border", Color.GOLD, posX + 67, posY + 59, Align.center);

							parents.addActor(prevRankmeRankNo);

							LabelActor prevRankmeScore = new LabelActor("lblMyPoint", parents, "" + score, "skinFont",
									"font_16", ColorUtil.rgb(0, 255, 255), posX + (62 + 113), posY + 59,
									Align.left);

							parents.addActor(prevRankmeScore);

							// Each entry is 30 px below the one before; entry 2 at y 547 lands at
							// 547 + 22 - 60 = 509. Names are left-aligned at x + 20 and points
							// right-aligned at x + 292.
							for (int i = 0; i < prevRankingList.size(); i++) {

								PrevRankingDataDto data = prevRankingList.get(i);

								String nickName = data.NickName;
								int rankingPoint = data.RankingPoint;

								LabelActor nickNameLbl = new LabelActor("lblNickname", parents, nickName, "skinFont",
										"font_16", Color.WHITE, posX + 20, posY + 22 - (i * 30), Align.left);
								parents.addActor(nickNameLbl);

								LabelActor pointLbl = new LabelActor("lblPoint", parents, "" + rankingPoint, "skinFont",
										"font_14", ColorUtil.rgb(0, 255, 255), posX + (17 + 275), posY + 22 - (i * 30),
										Align.right);
								parents.addActor(pointLbl);
							}
						}

						IndicatorManager2.instance.dismiss();
					}

				};

				PrevRankingInfoRequest request = new PrevRankingInfoRequest(p_rankingType);
				request.setOnNetworkResultListener(callback);
				NetworkQueue.enqueue(request);
			}
		});
	}

	//////////// 무한 타워 시작 ////////////

	public static void requestInfiniteTowerChargeEntranceCount(int ticketType, ResponseCallback resultCalback) { // 입장권 구매.
		// ticketType selects which entrance ticket to buy and is sent unchanged.
		InfiniteTowerChargeEntranceCountRequest request = new InfiniteTowerChargeEntranceCountRequest(ticketType);
		request.setOnNetworkResultListener(resultCalback);
		NetworkQueue.enqueue(request);

	}

	/**
	 * doWipe, the recommended power and mode are passed through unchanged.
	 */
	public static void requestInfiniteTowerStartCombat(int doWipe, int recommendPower_, int mode,
			final ResponseCallback resultCalback) {
		InfiniteTowerStartCombatRequest request = new InfiniteTowerStartCombatRequest(doWipe, recommendPower_, mode);
		request.setOnNetworkResultListener(resultCalback);
		NetworkQueue.enqueue(request);

	}

	/**
	 * floor and isSuccess come from the caller, not from static battle state.
	 */
	public static void requestInfiniteTowerEndCombat(int floor, int isSuccess, int maxWave,
			ResponseCallback resultCalback) {

		InfiniteTowerEndCombatRequest request = new InfiniteTowerEndCombatRequest(floor, isSuccess, maxWave);
		request.setOnNetworkResultListener(resultCalback);
		NetworkQueue.enqueue(request);

	}

	/**
	 * topRank is sent unchanged with the tower entry request.
	 */
	public static void requestInfiniteTowerEnter(int topRank, ResponseCallback resultCalback) {
		InfiniteTowerEnterRequest request = new InfiniteTowerEnterRequest(topRank);
		request.setOnNetworkResultListener(resultCalback);
		NetworkQueue.enqueue(request);
	}

	//////////// 끝무한 타워 ////////////

	//////////// 구출작전////////////

	public static void requestSavedPeopleStartCombat(int selesctedIndex, final ResponseCallback resultCalback) {
		// selesctedIndex is the rescue slot chosen by the caller, sent unchanged.
		SavedPeopleStartCombatRequest request = new SavedPeopleStartCombatRequest(selesctedIndex);
		request.setOnNetworkResultListener(resultCalback);
		NetworkQueue.enqueue(request);

	}

	/**
	 * Ends a rescue battle and collects its reward in one request.
	 */
	public static void requestSavedPeopleEndCombatAndReward(int TapNo, int maxWave, ResponseCallback resultCalback) {

		SavedPeopleEndCombatAndRewardRequest request = new SavedPeopleEndCombatAndRewardRequest(TapNo, maxWave);

		request.setOnNetworkResultListener(resultCalback);
		NetworkQueue.enqueue(request);
	}

	/**
	 * Requests a player's details by ID through the friend info request.
	 */
	public static void requestFriendDetailInfo(int playerID, ResponseCallback resultCalback) {

		FriendDetailInfo request = new FriendDetailInfo(playerID);

		request.setOnNetworkResultListener(resultCalback);
		NetworkQueue.enqueue(request);

	}

	/**
	 * Copies the highest cleared difficulty and stage and the current stage from the server. It
	 * also lowers lastPlayedDifficulty when it is above the new highest difficulty:
	 * lastPlayedDifficulty 2 with LastDifficulty 1 becomes 1, and lastPlayedCityID resets to 0.
	 */
	public static void setTotalStageStatus(StageStatusDto status) {

		lastDifficulty = status.LastDifficulty;
		lastStageID = status.LastStageNo;
		currentStageID = status.CurrentStageNo;

		if (lastPlayedDifficulty > lastDifficulty) {
			lastPlayedDifficulty = lastDifficulty;
			lastPlayedCityID = 0;
		}
	}

	/**
	 * The basic DTO updates only the two highest-clear fields; it leaves currentStageID and the
	 * last-played values untouched.
	 */
	public static void setTotalStageStatus(StageBasicStatusDataDto status) {

		lastDifficulty = status.LastDifficulty;
		lastStageID = status.LastStageNo;
	}

	/**
	 * Last played city, stage and difficulty; only setTotalStageStatus changes them here, by
	 * clamping.
	 */
	public static int lastPlayedCityID;
	public static int lastPlayedStageID;
	public static int lastPlayedDifficulty;

	/**
	 * Screen positions of the ten stage buttons, indexed by stage within a city. Entries 0-2 run
	 * right along the top row, 3-6 run left along the middle and 7-9 run right along the bottom,
	 * forming a zigzag path.
	 */
	private final static int[][] stageData = { { 742 , 514 + 0 }, { 897 , 514 + 0 }, {  1052 , 514 + 0 },
												{ 1137 , 323 + 0 }, { 974 , 323 + 0 }, {  819 , 323 + 0 },
												{ 665 , 323 + 0 }, { 742 , 116 + 0 }, { 897 , 116 + 0 }, {  1052 , 116 + 0 } };

	/**
	 * Rebuilds stageList and chapterInfo for the selected city at currentDifficulty. Each of the
	 * ten entries gets its star count, mission states, open, closed or clear state, screen
	 * position and stage number. completedStageList is read by position, so entry i describes the
	 * city's stage i.
	 */
	public void initStageInfo(List<CompletedStageDataDto> completedStageList, StageStatusDto stageBasicStatusDto) {
		int difficulty = currentDifficulty;
		int cityID = selectedCityID;

		// These copies are taken before setTotalStageStatus runs below, so the unlock check uses
		// the values from before this response.
		int Difficulty = lastDifficulty; // 가장 높은 클리어 난이도
		int lastStageNo = lastStageID; // 가장 높은 클리어 스테이지 위치

		// Stores the ticket count from the status DTO before anything else is built.
		spMissionTicketCount = stageBasicStatusDto.SpMissionTicketCount;

		int currentSelcetStage = 0;

		// Example: the player views hard (1), the highest cleared difficulty is normal (0), and
		// the last cleared stage equals BattleMapScreen.finalStageID. The list is then built fresh
		// with only the first stage open, and completedStageList is not read.
		if ((difficulty == 1 && Difficulty == 0 && lastStageNo == BattleMapScreen.finalStageID)
				|| ((difficulty == 2) && (Difficulty == 1) && (lastStageNo == BattleMapScreen.finalStageID))
				|| ((difficulty == 3) && (Difficulty == 2) && (lastStageNo == BattleMapScreen.finalStageID))
		) {
			currentSelcetStage = 1;
		} else {
			currentSelcetStage = 0;
		}
		// A new list each call; the old one is discarded.
		stageList = new ArrayList<StageInfo>();

		boolean isPlayedPrevStageList = false;
		// City 7 viewed below the highest cleared difficulty opens every stage without stars, as
		// long as its entry exists or is missing; for difficulty 3 entries with data, this rule is
		// not applied.
		if (cityID == 7) {
			if (difficulty < Difficulty) {
				isPlayedPrevStageList = true;
			}
		}

		chapterInfo = new ChapterInfo();
		chapterInfo.cityEntityID = BattleStageManager.selectedCityID;

		// The city's first stage number; entry i gets entityID first + i.
		int startStageNo = BattleStageData.getCityFirstStage(BattleStageManager.selectedCityID);

		if (difficulty == 0) {
			chapterInfo.iconClosed = "btnNomalClosed";
			chapterInfo.iconClear = "btnNomalClear";
			chapterInfo.iconClick = "btnNomalClick";
		} else if (difficulty == 1) {
			chapterInfo.iconClosed = "btnHardClosed";
			chapterInfo.iconClear = "btnHardClear";
			chapterInfo.iconClick = "btnHardClick";
		} else if (difficulty == 2) {
			chapterInfo.iconClosed = "btnHellClosed";
			chapterInfo.iconClear = "btnHellClear";
			chapterInfo.iconClick = "btnHellClick";
		} else if (difficulty == 3) {
			// Nightmare reuses the hard button images.
			chapterInfo.iconClosed = "btnHardClosed";
			chapterInfo.iconClear = "btnHardClear";
			chapterInfo.iconClick = "btnHardClick";
		}

		chapterInfo.stagePathImgIdx = 13;

		// The argument is a StageStatusDto, so the overload that also clamps lastPlayedDifficulty
		// runs here.
		setTotalStageStatus(stageBasicStatusDto);

		chapterInfo.stageNum = 10;

		// Counts clears seen so far in this pass; it lets the last stage decide whether the first
		// one must be opened.
		int clearedStageCount = 0;// 클리어 한 스테이지 수 카운팅 용.

		// A completed list that is empty opens only the first stage. Otherwise entries beyond the
		// list's length are treated as having no data.
		if (currentSelcetStage == 0) {
			for (int stageIndex = 0; stageIndex < 10; stageIndex++) {

				StageInfo info = new StageInfo();

				int size = completedStageList.size();

				if (size != 0) {
					CompletedStageDataDto completedStageDataDto = null;

					// Index i past the end of a shorter list leaves the DTO null, so that stage
					// falls through to the no-data branch.
					if (stageIndex < size) {
						completedStageDataDto = completedStageList.get(stageIndex);
					}
					if (completedStageDataDto != null) {
						if (difficulty == 0) {
							info.starNum = completedStageDataDto.ObtainedStarCountInNormal;

							info.missionStateNormal = completedStageDataDto.MissionStatusValueInNormal;
							info.spMissionStateNormal = completedStageDataDto.SPMissionStatusValueInNormal;

							// Any star marks the stage cleared; zero stars closes it unless the
							// city 7 rule opens it.
							if (info.starNum > 0) {
								info.state = StageInfo.STATE_CLEAR;
								clearedStageCount++;
							} else {

								info.state = StageInfo.STATE_CLOSED;

								if (cityID == 7 && isPlayedPrevStageList) {
									info.state = StageInfo.STATE_OPEN;
								}
							}
						} else if (difficulty == 1) {
							info.starNum = completedStageDataDto.ObtainedStarCountInHard;
							info.missionStateHard = completedStageDataDto.MissionStatusValueInHard;
							info.spMissionStateHard = completedStageDataDto.SPMissionStatusValueInHard;

							if (info.starNum > 0) {
								info.state = StageInfo.STATE_CLEAR;
								clearedStageCount++;
							} else {

								// For hard, hell and nightmare, the check at index 9 opens the
								// first stage when none of the ten was cleared. This needs the
								// list to reach index 9 with data; a shorter list leaves every
								// entry closed here.
								info.state = StageInfo.STATE_CLOSED;

								// 마지막 스테이지까지 클리어한 것이 없으면 첫 스테이지를 연다
								if (stageIndex == 9 && clearedStageCount == 0)
								{
									// Changes the already-added first entry, which is closed at
									// that point because nothing was cleared.
									stageList.get(0).state = StageInfo.STATE_OPEN;
								}
								if (cityID == 7 && isPlayedPrevStageList) {
									info.state = StageInfo.STATE_OPEN;
								}
							}
						} else if (difficulty == 2) {
							info.starNum = completedStageDataDto.ObtainedStarCountInHell;
							info.missionStateHell = completedStageDataDto.MissionStatusValueInHell;
							info.spMissionStateHell = completedStageDataDto.SPMissionStatusValueInHell;

							if (info.starNum > 0) {
								info.state = StageInfo.STATE_CLEAR;
								clearedStageCount++;
							} else {

								info.state = StageInfo.STATE_CLOSED;
								if (stageIndex == 9 && clearedStageCount == 0) {
									stageList.get(0).state = StageInfo.STATE_OPEN;
								}
								if (cityID == 7 && isPlayedPrevStageList) {
									info.state = StageInfo.STATE_OPEN;
								}
							}
						} else if (difficulty == 3) {
							info.starNum = completedStageDataDto.ObtainedStarCountInNightmare;

							info.missionStateNightmare = completedStageDataDto.MissionStatusValueInNightmare;
							info.spMissionStateNightmare = completedStageDataDto.SPMissionStatusValueInNightmare;

							if (info.starNum > 0) {
								info.state = StageInfo.STATE_CLEAR;
								clearedStageCount++;
							} else {

								info.state = StageInfo.STATE_CLOSED;
								if (stageIndex == 9 && clearedStageCount == 0)
								{

									stageList.get(0).state = StageInfo.STATE_OPEN;
								}
							}

						}
					}

					else {

						// No data for this stage means closed with zero stars, unless the city 7
						// rule applies.
						info.state = StageInfo.STATE_CLOSED;
						info.starNum = 0;
						if (cityID == 7 && isPlayedPrevStageList) {
							info.state = StageInfo.STATE_OPEN;
						}

					}

					// Position and stage number are set here for every entry with data or without,
					// so the list always holds ten positioned entries.
					info.x = stageData[stageIndex][0];
					info.y = stageData[stageIndex][1];
					info.entityID = stageIndex + startStageNo;
					stageList.add(info);
				}

				else {
					// Empty completed list: the first stage is open and the other nine are closed,
					// each with zero stars.
					if (stageIndex == 0)
						info.state = StageInfo.STATE_OPEN;
					else
						info.state = StageInfo.STATE_CLOSED;

					info.starNum = 0;
					info.x = stageData[stageIndex][0];
					info.y = stageData[stageIndex][1];
					info.entityID = stageIndex + startStageNo;
					stageList.add(info);

				}

			}
		} else {

			// The unlock case from the example above: a fresh list with the first stage open and
			// the rest closed, without reading completedStageList.
			for (int stageIndex = 0; stageIndex < 10; stageIndex++) {

				StageInfo info = new StageInfo();

				if (stageIndex == 0)

					info.state = StageInfo.STATE_OPEN;
				else
					info.state = StageInfo.STATE_CLOSED;

				info.starNum = 0;
				info.x = stageData[stageIndex][0];
				info.y = stageData[stageIndex][1];
				info.entityID = stageIndex + startStageNo;
				stageList.add(info);

			}
		}
	}

	/**
	 * One stage button's data as initStageInfo fills it. It is an inner class, so instances belong
	 * to a BattleStageManager, and the state constants match MAP_ENTITY_STATE_OPEN, CLOSED and
	 * CLEAR.
	 */
	public class StageInfo {
		public static final int STATE_OPEN = 0;
		public static final int STATE_CLOSED = -1;
		public static final int STATE_CLEAR = 1;

		public String stageNum;
		public int state;
		public int starNum;
		public int x;
		public int y;
		public int icon;
		public int entityID;

		public int missionStateNormal;
		public int missionStateHard;
		public int missionStateHell;
		public int missionStateNightmare;

		public int spMissionStateNormal;
		public int spMissionStateHard;

		public int spMissionStateHell;
		public int spMissionStateNightmare;

		/**
		 * Not filled by initStageInfo.
		 */
		public int[][] reward;
	}

	/**
	 * City-level button data: the three icon names chosen by difficulty, the path image index 13,
	 * stageNum 10 and the city ID. currentEntityID is not set here.
	 */
	public class ChapterInfo {
		public String iconClear;
		public String iconClosed;
		public String iconClick;
		public int stagePathImgIdx;
		public int stageNum;
		public int cityEntityID;
		public int currentEntityID;
	}

	/**
	 * Returns the list itself, not a copy, so changes by callers show up in later calls.
	 */
	public ArrayList<StageInfo> getStageList() {
		return stageList;
	}

	/**
	 * Throws if initStageInfo has not run yet or index is outside 0..9.
	 */
	public StageInfo getStageInfo(int index) {
		return stageList.get(index);
	}

	public ChapterInfo getChapterInfo() {
		return chapterInfo;
	}

	/**
	 * Checks one inventory type against its capacity. Items count as full one slot early because
	 * the maximum is decremented first: max 100 with 99 items is full. Units and soul stones are
	 * full at count >= max, and any other type code returns true. All six counts are fetched
	 * whichever type is asked.
	 */
	public static boolean isFullInven(final int type) {
		int maxInvenItemCount = UserData.getItemInventorySize();
		int invenItemCount = InventoryManager.getInventoryItemCount();
		int maxInvenUnitCount = UserData.getCharInventorySize();
		int invenUnitCount = TroopManager.countManageableTroops();
		int maxInvenSoulStoneCount = UserData.getSoulInventorySize();
		int invenSoulStoneCount = InventoryManager.getInventorySoulStoneCount();

		boolean _isFullInven = type == 1 ? invenItemCount >= --maxInvenItemCount
				: (type == 2 ? invenUnitCount >= maxInvenUnitCount : (type == 3 ? invenSoulStoneCount >= maxInvenSoulStoneCount : true));

		return _isFullInven;
	}

	/**
	 * Checks items, then soul stones, and returns message 100013 or 100011 with a count/max line,
	 * or the literal "OK" when neither is full. The item count shown uses the undecremented
	 * maximum, so 99/100 can be reported as full.
	 */
	public static String isFullInven_battleDaily() {
		int maxInvenItemCount = UserData.getItemInventorySize();
		int invenItemCount = InventoryManager.getInventoryItemCount();

		if (isFullInven(FULL_INVEN_OPTION_ITEM)) {
			return TextStore.getMessageInfo(100013) + "\n\n("+invenItemCount+"/"+maxInvenItemCount+")";
		}

		// Reached only when items are not full, so an item message takes priority over a soul
		// stone one.
		int maxInvenSoulStoneCount = UserData.getSoulInventorySize();
		int invenSoulStoneCount = InventoryManager.getInventorySoulStoneCount();

		return isFullInven(FULL_INVEN_OPTION_SOULSTONE) ? TextStore.getMessageInfo(100011) + "\n\n("+invenSoulStoneCount+"/"+maxInvenSoulStoneCount+")" : "OK";
	}

	/**
	 * Item-only variant that returns a fixed built-in message with the count and maximum instead
	 * of a TextStore lookup, or "OK".
	 */
	public static String isFullInven_battleDaily2() {
		int maxInvenItemCount = UserData.getItemInventorySize();
		int invenItemCount = InventoryManager.getInventoryItemCount();

		return isFullInven(FULL_INVEN_OPTION_ITEM)
				? "인벤토리의 남은 슬롯이 부족합니다.\n인벤토리를 비우고 다시 시도하세요.\n\n("+invenItemCount+"/"+maxInvenItemCount+")"
				: "OK"
				;
	}
}
