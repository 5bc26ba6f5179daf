/*
 * Names each server endpoint and reply status as a string constant, and holds the platform server
 * address. platformServerUrl is copied from GameConfig.serverUrl when the class initializes and
 * again on every initialize() call. The game server address is instead read from
 * GameConfig.backupServerUrl on every call. The constants after the endpoint list are aliases that
 * sort endpoint names into groups, so one value can be checked against a whole group. Every String
 * constant here is a compile-time constant, so Java inlines its value into the code that uses it,
 * and reading one does not initialize the class.
 */
package com.talsano.mysticheroes.google.network;

import com.talsano.mysticheroes.google.GameConfig;

/**
 * Request codes and response statuses. A request code is the endpoint name that BaseRequest appends
 * to the server URL ("stageEnter.do"), written like the literal endpoints some requests set
 * themselves; a status is the "Status" string of a reply ("COM:0" is success).
 */
public class RequestCode {

	/** Platform server (login, world list); read from GameConfig.serverUrl by initialize(). */
	private static String platformServerUrl = GameConfig.serverUrl;

	/**
	 * Takes the platform server address from GameConfig. The game server address is the one the
	 * world selection stores in GameConfig.backupServerUrl.
	 */
	public static void initialize() {
		// The field initializer ran only once, when the class was first initialized, so an address
		// put into GameConfig.serverUrl after that point stays unseen until this line copies it
		// again. The first call to this method initializes the class first, so the initializer and
		// this assignment both read GameConfig.serverUrl in turn.
		platformServerUrl = GameConfig.serverUrl;
	}

	/**
	 * Returns the last copy, not the live GameConfig value. It is null if GameConfig.serverUrl was
	 * null when the copy was made.
	 */
	public static String getPlatformServerUrl() {
		return platformServerUrl;
	}

	/**
	 * Has no cached copy, unlike the platform address. A new GameConfig.backupServerUrl is
	 * returned on the very next call, with no initialize() needed.
	 */
	public static String getGameServerUrl() {
		return GameConfig.backupServerUrl;
	}

	// 응답 상태
	public static final String STATUS_SUCCESS = "COM:0";
	// set by the client itself, never sent by the server
	public static final String STATUS_NETWORK_ERROR = "CLIENT:1";
	/**
	 * Uses the "CLIENT:" prefix rather than the server's "COM:" prefix, so an equals check on the
	 * Status text tells client-made failures apart from server replies.
	 */
	public static final String STATUS_PARSE_ERROR = "CLIENT:2";
	/**
	 * The third client status. Code that only checks for STATUS_SUCCESS treats this one, like the
	 * other two, as a failure.
	 */
	public static final String STATUS_TIMEOUT = "CLIENT:3";

	// 요청 코드
	public static final String AFTER_BATTLE = "afterBattle.do";
	/**
	 * Each value is a camelCase endpoint name ending in ".do". Equal literals are interned, so an
	 * alias below is the same String instance as its source. A name built at run time, though,
	 * must be compared with equals, not ==.
	 */
	public static final String APPLE_LINK_STEP1 = "appleLinkStep1.do";
	public static final String APPLE_LINK_STEP2 = "appleLinkStep2.do";
	public static final String APPLE_LOGIN = "appleLogin.do";
	public static final String APPLE_WORLD_LINK = "appleWorldLink.do";
	public static final String ARENA_BATTLE_MATCHING = "arenaBattleMatching.do";
	public static final String ARENA_CHARGE_ENTRANCE_COUNT = "arenaChargeEntranceCount.do";
	public static final String ARENA_DATA = "arenaData.do";
	public static final String ARENA_END_COMBAT = "arenaEndCombat.do";
	public static final String ARENA_ENEMY_DEFENSE_TROOP = "arenaEnemyDefenseTroop.do";
	public static final String ARENA_HISTORY = "arenaHistory.do";
	public static final String ARENA_INFO = "arenaInfo.do";
	public static final String ARENA_LIST_REFRESH = "arenaListRefresh.do";
	public static final String ARENA_RANKING_INFO = "arenaRankingInfo.do";
	public static final String ARENA_START_COMBAT = "arenaStartCombat.do";
	public static final String ATTENDANCE_BASIC = "attendanceBasic.do";
	public static final String ATTENDANCE_CHECK = "attendanceCheck.do";
	public static final String ATTENDANCE_INFO = "attendanceInfo.do";
	public static final String BUY_CHAR = "buyChar.do";
	public static final String BUY_ITEM = "buyItem.do";
	public static final String BUY_MONEY = "buyMoney.do";
	public static final String CASH_PURCHASE = "cashPurchase.do";
	public static final String CHANGED_ITEM_LIST = "changedItemList.do";
	public static final String CHANGED_UNIT_STATUS_VALUE = "changedUnitStatusValue.do";
	public static final String CHANGE_EQUIP_TROOP = "changeEquipTroop.do";
	/**
	 * CUSTOM_NOT_FOUND_REQUEST reuses this value below, so changing this literal also changes
	 * which request that alias matches.
	 */
	public static final String REGISTER_RECOMMENDER = "registerRecommender.do";
	public static final String CHARGE_FOOD = "chargeFood.do";
	public static final String CHAR_ENCHANT_LEVEL_UP = "charEnchantLevelUp.do";
	public static final String CHAR_GRADE_LEVEL_UP = "charGradeLevelUp.do";
	public static final String CHAR_SKILL_LEVEL_UP = "charSkillLevelUp.do";
	public static final String COMPOSE_ITEM = "composeItem.do";
	public static final String COUPON = "coupon.do";
	public static final String DAILY_DUNGEON_CHARGE_ENTRANCE_COUNT = "dailyDungeonChargeEntranceCount.do";
	public static final String DAILY_DUNGEON_END_COMBAT = "dailyDungeonEndCombat.do";
	public static final String DAILY_DUNGEON_ENTER = "dailyDungeonEnter.do";
	public static final String DAILY_DUNGEON_LOBBY = "dailyDungeonLobby.do";
	public static final String DAILY_DUNGEON_START_COMBAT = "dailyDungeonStartCombat.do";
	public static final String DECK_SAVE = "deckSave.do";
	public static final String DECOMPOSE_CHAR = "decomposeChar.do";
	public static final String DEFAULT_DTO = "defaultDto.do";
	public static final String DEFENSE_TROOP_DATA = "defenseTroopData.do";
	public static final String DELETE_ITEM_DATA = "deleteItemData.do";
	public static final String DELETE_ITEM_LIST = "deleteItemList.do";
	public static final String DELETE_TROOP_DATA = "deleteTroopData.do";
	/**
	 * Each combat mode has its own start endpoint. The tutorial group below uses only the stage
	 * pair.
	 */
	public static final String ENDLESS_TRIP_START_COMBAT = "endlessTripStartCombat.do";
	public static final String EQUIP_GEM_IN_ITEM = "equipGemInItem.do";
	public static final String EQUIP_ITEM = "equipItem.do";
	public static final String EQUIP_SKILL_CARD_IN_CHAR = "equipSkillCardInChar.do";
	public static final String EQUIP_TROOP = "equipTroop.do";
	public static final String EVENT_ATTENDANCE_INFO = "eventAttendanceInfo.do";
	public static final String EVENT_ATTENDANCE_REWARD = "eventAttendanceReward.do";
	public static final String EXPAND_INVENTORY_SIZE = "expandInventorySize.do";
	public static final String EXTRACT_SOUL_STONE_OR_CHAR = "extractSoulStoneOrChar.do";
	public static final String FLAT_RATE_INFO = "flatRateInfo.do";
	public static final String FRIEND_CHAR_INFO = "friendCharInfo.do";
	public static final String FRIEND_TROOP_GIVE_DATA = "friendTroopGiveData.do";
	public static final String GEM_EQUIP = "gemEquip.do";
	public static final String GET_ACHIEVEMENT = "getAchievement.do";
	public static final String GET_PICTURE_BOOK_INFO = "getPictureBookInfo.do";
	/**
	 * Aliased twice below, as DO_GET_SERVER_CONFIG and PLATFORM_MARKET_REQUEST_1, so all three
	 * names compare equal.
	 */
	public static final String GET_SERVER_CONFIG = "getServerConfig.do";
	public static final String GET_TANK_STATUS = "getTankStatus.do";
	/**
	 * Also PLATFORM_SERIAL_REQUEST_1.
	 */
	public static final String GET_WORLD_INFO = "getWorldInfo.do";
	/**
	 * Steps 1 and 2 of the Google link are both in the UUID group below.
	 */
	public static final String GOOGLE_LINK_STEP1 = "googleLinkStep1.do";
	public static final String GOOGLE_LINK_STEP2 = "googleLinkStep2.do";
	/**
	 * Also PLATFORM_MARKET_REQUEST_4, next to the Apple login at 105.
	 */
	public static final String GOOGLE_LOGIN = "googleLogin.do";
	public static final String GOOGLE_WORLD_LINK = "googleWorldLink.do";
	public static final String GUIDE_CODE = "guideCode.do";
	public static final String GUIDE_LIST = "guideList.do";
	public static final String GUIDE_UPDATE = "guideUpdate.do";
	public static final String GUILD_ATTENDANCE = "guildAttendance.do";
	public static final String GUILD_CONTRIBUTE_ITEM = "guildContributeItem.do";
	public static final String GUILD_CREATE = "guildCreate.do";
	public static final String GUILD_DISBAND = "guildDisband.do";
	public static final String GUILD_EVENT = "guildEvent.do";
	public static final String GUILD_EVENT_CANCEL = "guildEventCancel.do";
	public static final String GUILD_EVENT_END_COMBAT = "guildEventEndCombat.do";
	public static final String GUILD_EVENT_ENTER = "guildEventEnter.do";
	public static final String GUILD_EVENT_INFO = "guildEventInfo.do";
	public static final String GUILD_EVENT_OPEN = "guildEventOpen.do";
	public static final String GUILD_INFO = "guildInfo.do";
	public static final String GUILD_INTRODUCTION_UPDATE = "guildIntroductionUpdate.do";
	public static final String GUILD_JOIN_REQUEST = "guildJoinRequest.do";
	public static final String GUILD_JOIN_REQUEST_LIST = "guildJoinRequestList.do";
	public static final String GUILD_LEAVE = "guildLeave.do";
	public static final String GUILD_LIST = "guildList.do";
	public static final String GUILD_MEMBER_LIST = "guildMemberList.do";
	public static final String GUILD_NOTICE_UPDATE = "guildNoticeUpdate.do";
	public static final String GUILD_RAID_END_COMBAT = "guildRaidEndCombat.do";
	public static final String GUILD_RAID_ENTER = "guildRaidEnter.do";
	public static final String GUILD_RAID_RANKING_INFO = "guildRaidRankingInfo.do";
	public static final String GUILD_RAID_START_COMBAT = "guildRaidStartCombat.do";
	public static final String GUILD_SEARCH = "guildSearch.do";
	public static final String GUILD_SKILL_INFO = "guildSkillInfo.do";
	public static final String GUILD_SKILL_UPDATE = "guildSkillUpdate.do";
	public static final String GUILD_TARGET_AUTH = "guildTargetAuth.do";
	public static final String GUILD_TARGET_USER = "guildTargetUser.do";
	public static final String GUILD_TARGET_USER_ACK = "guildTargetUserAck.do";
	public static final String GUILD_TARGET_USER_CHECK = "guildTargetUserCheck.do";
	public static final String GUILD_TARGET_USER_KICK = "guildTargetUserKick.do";
	public static final String HERO_SHOP_BONUS_CHAR_REWARD = "heroShopBonusCharReward.do";
	public static final String HERO_SHOP_ENTER = "heroShopEnter.do";
	/**
	 * A separate endpoint from ENDLESS_TRIP_START_COMBAT. Neither of them is in any group below.
	 */
	public static final String INFINITE_TOWER_START_COMBAT = "infiniteTowerStartCombat.do";
	public static final String INIT_TROOP_DATA = "initTroopData.do";
	public static final String INSERT_ARENA_HISTORY_DATA = "insertArenaHistoryData.do";
	public static final String INSERT_DEFENSE_TROOP_DATA = "insertDefenseTroopData.do";
	public static final String INSERT_FRIEND_TROOP_TAKE_DATA = "insertFriendTroopTakeData.do";
	public static final String INSERT_ITEM_DATA = "insertItemData.do";
	public static final String INSERT_MAIL_BOX_DATA = "insertMailBoxData.do";
	public static final String INSERT_MINE_HISTORY_DATA = "insertMineHistoryData.do";
	public static final String INSERT_MINION_DATA = "insertMinionData.do";
	public static final String INSERT_TEMPLE_RAID_INVITE_DATA = "insertTempleRaidInviteData.do";
	public static final String INSERT_TOWER_DATA = "insertTowerData.do";
	public static final String INSERT_TROOP_DATA = "insertTroopData.do";
	/**
	 * Also EXEMPT_DO_SECOND.
	 */
	public static final String IS_NEW_MAIL = "isNewMail.do";
	public static final String ITEM_DATA = "itemData.do";
	public static final String ITEM_ENCHANT_LEVEL_UP = "itemEnchantLevelUp.do";
	public static final String ITEM_GEM_EQUIP = "itemGemEquip.do";
	public static final String ITEM_GRADE_LEVEL_UP = "itemGradeLevelUp.do";
	public static final String ITEM_HOLD_STATUS = "itemHoldStatus.do";
	public static final String ITEM_REINFORCE = "itemReinforce.do";
	public static final String LIBRARY_DATA = "libraryData.do";
	public static final String MAIL_BOX_DATA = "mailBoxData.do";
	public static final String MAIL_BOX_NEW_COUNT_DATA = "mailBoxNewCountData.do";
	public static final String MAIL_DELETE = "mailDelete.do";
	public static final String MAIL_LIST = "mailList.do";
	public static final String MAIL_READ = "mailRead.do";
	public static final String MAIL_RECEIVE = "mailReceive.do";
	public static final String MAIL_RECEIVE_ALL = "mailReceiveAll.do";
	public static final String MAIL_REWARD = "mailReward.do";
	public static final String MINE_BATTLE_MATCHING_DATA = "mineBattleMatchingData.do";
	public static final String MINE_DATA = "mineData.do";
	public static final String MINE_HISTORY_DATA = "mineHistoryData.do";
	public static final String MINE_TROOP_DATA = "mineTroopData.do";
	/**
	 * Also PLATFORM_UUID_REQUEST_1, the first entry of the UUID group.
	 */
	public static final String NORMAL_LOGIN = "normalLogin.do";
	public static final String NOTI_DATA = "notiData.do";
	public static final String OPEN_ACCESSORY_SLOT = "openAccessorySlot.do";
	/**
	 * Also EXEMPT_DO_FIRST.
	 */
	public static final String PLAY_TIME = "playTime.do";
	public static final String PREV_RANKING_INFO = "prevRankingInfo.do";
	public static final String PRIEST_COUNT = "priestCount.do";
	public static final String PRISONER_COUNT = "prisonerCount.do";
	public static final String PRISONER_DATA = "prisonerData.do";
	public static final String PRISONER_INIT = "prisonerInit.do";
	public static final String RECEIPT_VERIFICATION = "receiptVerification.do";
	public static final String RECOMMENDED_USER_LIST = "recommendedUserList.do";
	public static final String REWARD_ACHIEVEMENT = "rewardAchievement.do";
	/**
	 * Also FORCE_TUTORIAL_REQUEST_3.
	 */
	public static final String REWARD_TUTORIAL = "rewardTutorial.do";
	public static final String ROULETTE_ENTER = "rouletteEnter.do";
	public static final String ROULETTE_REWARD = "rouletteReward.do";
	public static final String SAMPLE = "sample.do";
	/**
	 * Also PLATFORM_SERIAL_REQUEST_2.
	 */
	public static final String SELECT_WORLD = "selectWorld.do";
	public static final String SELL_ITEM = "sellItem.do";
	public static final String SELL_SOUL = "sellSoul.do";
	public static final String SEND_MAIL = "sendMail.do";
	/**
	 * Also PLATFORM_MARKET_REQUEST_2.
	 */
	public static final String SERVER_CHECK = "serverCheck.do";
	public static final String SET_TANK_STATUS = "setTankStatus.do";
	public static final String SHOP_CODE_BUY_STATUS = "shopCodeBuyStatus.do";
	public static final String SIMPLE = "simple.do";
	/**
	 * Also FORCE_TUTORIAL_REQUEST_10. Its conquest-ticket variant on the next line is a different
	 * string and is not in that group.
	 */
	public static final String STAGE_END_COMBAT = "stageEndCombat.do";
	public static final String STAGE_END_COMBAT_WITH_CONQUEST_TICKET = "stageEndCombatWithConquestTicket.do";
	/**
	 * Also FORCE_TUTORIAL_REQUEST_9.
	 */
	public static final String STAGE_START_COMBAT = "stageStartCombat.do";
	public static final String STAGE_START_COMBAT_WITH_CONQUEST_TICKET = "stageStartCombatWithConquestTicket.do";
	/**
	 * SUMMONS_ENTER, SUMMON_5_GRADE_CHAR and SUMMON_CHAR are tutorial requests 5, 7 and 6.
	 * SUMMON_TANK is not in that group.
	 */
	public static final String SUMMONS_ENTER = "summonsEnter.do";
	public static final String SUMMON_5_GRADE_CHAR = "summon5GradeChar.do";
	public static final String SUMMON_CHAR = "summonChar.do";
	public static final String SUMMON_TANK = "summonTank.do";
	public static final String TEMPLE_DATA = "templeData.do";
	public static final String TEMPLE_INIT = "templeInit.do";
	public static final String TEMPLE_RAID = "templeRaid.do";
	public static final String TEMPLE_RAID_FRIEND = "templeRaidFriend.do";
	public static final String TEMPLE_RAID_STATUS = "templeRaidStatus.do";
	public static final String TOP_RANKING = "topRanking.do";
	public static final String TOURNAMENT_INFO = "tournamentInfo.do";
	public static final String TOURNAMENT_INFO_DATA = "tournamentInfoData.do";
	public static final String TROOP_DATA = "troopData.do";
	/**
	 * Also FORCE_TUTORIAL_REQUEST_1.
	 */
	public static final String TUTORIAL_INFO = "tutorialInfo.do";
	public static final String UNEQUIP_ITEM = "unequipItem.do";
	public static final String UNLOCK_GEM_SLOT = "unlockGemSlot.do";
	public static final String UPDATE_ACHIEVEMENT = "updateAchievement.do";
	public static final String UPDATE_ARENA_BATTLE_COUNT = "updateArenaBattleCount.do";
	public static final String UPDATE_ARENA_COIN = "updateArenaCoin.do";
	public static final String UPDATE_ARENA_DAY_REWARD_TIME = "updateArenaDayRewardTime.do";
	public static final String UPDATE_ARENA_SEASON_REWARD_TIME = "updateArenaSeasonRewardTime.do";
	public static final String UPDATE_MINE_COMPLETE = "updateMineComplete.do";
	public static final String UPDATE_MINE_TROOP_DATA = "updateMineTroopData.do";
	public static final String UPDATE_TEMPLE_RAID_BATTLE_DATA = "updateTempleRaidBattleData.do";
	public static final String UPDATE_TOURNAMENT_BATTLE_RESULT = "updateTournamentBattleResult.do";
	public static final String UPDATE_TOURNAMENT_COIN = "updateTournamentCoin.do";
	public static final String UPDATE_TROOP_DATA = "updateTroopData.do";
	public static final String UPDATE_TROOP_DATA_WITH_LOG = "updateTroopDataWithLog.do";
	/**
	 * Also FORCE_TUTORIAL_REQUEST_2.
	 */
	public static final String UPDATE_TUTORIAL = "updateTutorial.do";
	public static final String UPDATE_USER_DATA = "updateUserData.do";
	public static final String UPDATE_USER_STAGE_SCORE = "updateUserStageScore.do";
	public static final String UPDATE_WORLD_BOSS_BATTLE_DATA = "updateWorldBossBattleData.do";
	public static final String USER_AND_TROOP_DATA = "userAndTroopData.do";
	/**
	 * Also EXEMPT_DO_THIRD.
	 */
	public static final String USER_BUFF_DATA = "userBuffData.do";
	public static final String USER_DATA = "userData.do";
	public static final String USER_DATA_ALL = "userDataAll.do";
	public static final String USER_DEFENSE_TROOP_DATA = "userDefenseTroopData.do";
	public static final String USER_RES_DATA = "userResData.do";
	public static final String USER_STAGE_SCORE_RANKING = "userStageScoreRanking.do";
	public static final String USER_TOTAL_STAGE_SCORE_RANKING = "userTotalStageScoreRanking.do";
	public static final String USE_ITEM = "useItem.do";
	public static final String WORLD_BOSS_BATTLE = "worldBossBattle.do";
	public static final String WORLD_BOSS_END_COMBAT = "worldBossEndCombat.do";
	public static final String WORLD_BOSS_OPEN = "worldBossOpen.do";
	/**
	 * Ends the plain endpoint list. Every constant after this one either aliases a name above or
	 * adds a literal that appears only in its group.
	 */
	public static final String WORLD_BOSS_START_COMBAT = "worldBossStartCombat.do";

	/** the server config reply, which NetworkSender patches when it lacks AppVersionData */
	public static final String DO_GET_SERVER_CONFIG = GET_SERVER_CONFIG;

	/** whose SYSTEM:1003 means the recommender named was not found */
	public static final String CUSTOM_NOT_FOUND_REQUEST = REGISTER_RECOMMENDER;

	// Requests of the platform server, by what BaseRequest.makeJsonString adds to them.
	// Market type only: before the user is known.
	public static final String PLATFORM_MARKET_REQUEST_1 = GET_SERVER_CONFIG;
	/**
	 * Each group is a separate set of numbered names rather than an array. A member is found by
	 * comparing a request code with every constant of its group in turn.
	 */
	public static final String PLATFORM_MARKET_REQUEST_2 = SERVER_CHECK;
	/**
	 * This guest login endpoint has no constant of its own above, so this group constant is the
	 * only place its name is kept.
	 */
	public static final String PLATFORM_MARKET_REQUEST_3 = "guestLogin.do";
	public static final String PLATFORM_MARKET_REQUEST_4 = GOOGLE_LOGIN;
	public static final String PLATFORM_MARKET_REQUEST_5 = APPLE_LOGIN;
	// UserUUID: the login with the UUID that guest login gave, and the account links.
	public static final String PLATFORM_UUID_REQUEST_1 = NORMAL_LOGIN;
	/**
	 * PLATFORM_UUID_REQUEST_2 to 4 hold the Google link steps 1 and 2 and the Apple link step 1.
	 */
	public static final String PLATFORM_UUID_REQUEST_2 = GOOGLE_LINK_STEP1;
	public static final String PLATFORM_UUID_REQUEST_3 = GOOGLE_LINK_STEP2;
	public static final String PLATFORM_UUID_REQUEST_4 = APPLE_LINK_STEP1;
	// UserSN: the world list and the world selection that gives DbIndex and the game server.
	public static final String PLATFORM_SERIAL_REQUEST_1 = GET_WORLD_INFO;
	/**
	 * The two entries of the UserSN group: the world list (PLATFORM_SERIAL_REQUEST_1) and the
	 * world selection.
	 */
	public static final String PLATFORM_SERIAL_REQUEST_2 = SELECT_WORLD;
	// the signed-in user's session
	public static final String PLATFORM_SESSION_REQUEST = GOOGLE_WORLD_LINK;

	// Background requests; a network error on them shows the same retry dialog.
	public static final String EXEMPT_DO_FIRST = PLAY_TIME;
	/**
	 * EXEMPT_DO_FIRST to EXEMPT_DO_THIRD alias PLAY_TIME, IS_NEW_MAIL and USER_BUFF_DATA.
	 */
	public static final String EXEMPT_DO_SECOND = IS_NEW_MAIL;
	public static final String EXEMPT_DO_THIRD = USER_BUFF_DATA;
	/**
	 * This rolling notice endpoint is written as a literal and has no constant in the list above.
	 */
	public static final String EXEMPT_DO_FOURTH = "getRollingNotice.do";

	// Requests of the forced tutorial: their errors still reach the request's listeners.
	public static final String FORCE_TUTORIAL_REQUEST_1 = TUTORIAL_INFO;
	/**
	 * Twelve names follow. Ten alias constants above, and two add literal endpoints.
	 */
	public static final String FORCE_TUTORIAL_REQUEST_2 = UPDATE_TUTORIAL;
	public static final String FORCE_TUTORIAL_REQUEST_3 = REWARD_TUTORIAL;
	/**
	 * The character selection endpoint appears only as this literal.
	 */
	public static final String FORCE_TUTORIAL_REQUEST_4 = "selectChar.do";
	public static final String FORCE_TUTORIAL_REQUEST_5 = SUMMONS_ENTER;
	public static final String FORCE_TUTORIAL_REQUEST_6 = SUMMON_CHAR;
	public static final String FORCE_TUTORIAL_REQUEST_7 = SUMMON_5_GRADE_CHAR;
	/**
	 * The stage entry endpoint the class comment gives as its example. Like the literal at 343, it
	 * exists only here.
	 */
	public static final String FORCE_TUTORIAL_REQUEST_8 = "stageEnter.do";
	public static final String FORCE_TUTORIAL_REQUEST_9 = STAGE_START_COMBAT;
	public static final String FORCE_TUTORIAL_REQUEST_10 = STAGE_END_COMBAT;
	public static final String FORCE_TUTORIAL_REQUEST_11 = DECK_SAVE;
	/**
	 * Last of the tutorial group. EQUIP_ITEM is still a separate constant in the list above, so
	 * code can refer to either name.
	 */
	public static final String FORCE_TUTORIAL_REQUEST_12 = EQUIP_ITEM;
}
