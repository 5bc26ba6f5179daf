/*
 * Keeps one shared copy of the player's guild data and turns each guild action into a server
 * request. Every action builds a request and hands it to send, which shows the busy indicator and
 * queues it; the reply callback hides the indicator, stores what the reply carries in the fields
 * here and then pushes it to whichever window reference is set. getInstance creates the manager on
 * first use, and the windows register through the setView overloads, setEventView and
 * setSkillView, while releaseViews drops all four at once. Membership is tracked by hasGuild and
 * myGuildSN apart from the guild fields, and a switch of myGuildSN between -1 and a guild makes
 * the chat connection reconnect.
 */
package com.talsano.mysticheroes.google.guild;

import com.aw.item.InventoryManager;
import com.badlogic.gdx.Gdx;
import com.talsano.mysticheroes.google.MainGame;
import com.talsano.mysticheroes.google.StringCallback;
import com.talsano.mysticheroes.google.achievement2.IndicatorManager2;
import com.talsano.mysticheroes.google.chatting.ChattingClient;
import com.talsano.mysticheroes.google.data.UserData;
import com.talsano.mysticheroes.google.data.staticTable.GUILD_LEVEL_COST;
import com.talsano.mysticheroes.google.data.staticTable.GUILD_SKILL_INFO;
import com.talsano.mysticheroes.google.data.staticTable.StaticTables;
import com.talsano.mysticheroes.google.dialog.MessageDialog3;
import com.talsano.mysticheroes.google.network.NetworkQueue;
import com.talsano.mysticheroes.google.network.ResponseCallback;
import com.talsano.mysticheroes.google.network.dto.guild.GuildInfoDto;
import com.talsano.mysticheroes.google.network.dto.guild.GuildMemberDataDto;
import com.talsano.mysticheroes.google.network.dto.guild.GuildRequestMemberDataDto;
import com.talsano.mysticheroes.google.network.dto.guild.GuildSkillDataDto;
import com.talsano.mysticheroes.google.network.dto.item.ItemIndexDataDto;
import com.talsano.mysticheroes.google.network.guild.GuildAttendanceRequest;
import com.talsano.mysticheroes.google.network.guild.GuildContributeItemRequest;
import com.talsano.mysticheroes.google.network.guild.GuildCreateRequest;
import com.talsano.mysticheroes.google.network.guild.GuildDisbandRequest;
import com.talsano.mysticheroes.google.network.guild.GuildEventEnterRequest;
import com.talsano.mysticheroes.google.network.guild.GuildEventInfoRequest;
import com.talsano.mysticheroes.google.network.guild.GuildEventOpenRequest;
import com.talsano.mysticheroes.google.network.guild.GuildEventRequest;
import com.talsano.mysticheroes.google.network.guild.GuildInfoRequest;
import com.talsano.mysticheroes.google.network.guild.GuildIntroductionUpdateRequest;
import com.talsano.mysticheroes.google.network.guild.GuildJoinRequest;
import com.talsano.mysticheroes.google.network.guild.GuildJoinRequestListRequest;
import com.talsano.mysticheroes.google.network.guild.GuildLeaveRequest;
import com.talsano.mysticheroes.google.network.guild.GuildListRequest;
import com.talsano.mysticheroes.google.network.guild.GuildMemberListRequest;
import com.talsano.mysticheroes.google.network.guild.GuildNoticeUpdateRequest;
import com.talsano.mysticheroes.google.network.guild.GuildSearchRequest;
import com.talsano.mysticheroes.google.network.guild.GuildSkillInfoRequest;
import com.talsano.mysticheroes.google.network.guild.GuildSkillUpdateRequest;
import com.talsano.mysticheroes.google.network.guild.GuildTargetAuthRequest;
import com.talsano.mysticheroes.google.network.guild.GuildTargetUserAckRequest;
import com.talsano.mysticheroes.google.network.guild.GuildTargetUserKickRequest;
import com.talsano.mysticheroes.google.network.guild.GuildTargetUserRequest;
import com.talsano.mysticheroes.google.network.request.BaseRequest;
import com.talsano.mysticheroes.google.network.response.DtoResponse;
import com.talsano.mysticheroes.google.network.response.guild.ResGuildAttendance;
import com.talsano.mysticheroes.google.network.response.guild.ResGuildCreate;
import com.talsano.mysticheroes.google.network.response.guild.ResGuildEventInfo;
import com.talsano.mysticheroes.google.network.response.guild.ResGuildEventOpen;
import com.talsano.mysticheroes.google.network.response.guild.ResGuildInfo;
import com.talsano.mysticheroes.google.network.response.guild.ResGuildList;
import com.talsano.mysticheroes.google.network.response.guild.ResGuildMemberList;
import com.talsano.mysticheroes.google.network.response.guild.ResGuildSearch;
import com.talsano.mysticheroes.google.network.response.guild.ResGuildSkillInfo;
import com.talsano.mysticheroes.google.network.response.guild.ResJoinRequestList;

import java.util.ArrayList;

/**
 * Holds the player's guild state and sends the guild requests. The guild windows register
 * themselves as views (setView, setEventView, setSkillView) and the replies are handed to the
 * registered views; a view set to null gets nothing.
 */
public class GuildManager implements GuildSkillListener {
	/**
	 * Targets of openInput: the typed text goes to the create form's name, introduction or notice
	 * button, to the search box, or is sent as the new guild notice or introduction.
	 */
	public static final int MODE_NAME = 0;
	public static final int MODE_INTRODUCTION = 1;
	public static final int MODE_SLOGAN = 2;
	public static final int MODE_SEARCH = 3;
	/**
	 * MODE_CHANGE_NOTICE and MODE_DESCRIPTION send a request as soon as the text arrives; the
	 * other modes only fill a field of the registered GuildWindow.
	 */
	public static final int MODE_CHANGE_NOTICE = 4;
	public static final int MODE_DESCRIPTION = 5;

	// 길드 최대 인원, 길드 창설 비용(골드)
	private static final int MAX_MEMBER_COUNT = 30;
	private static final int CREATE_GUILD_GOLD = 100000;

	// Order values of the guild list request: the search tab lists recommended guilds, the
	// ranking tabs pass their own page.
	private static final int ORDER_RECOMMENDED = 1;

	/**
	 * Built lazily by getInstance; createInstance swaps in a fresh manager, which drops every
	 * field and view reference of the old one.
	 */
	private static GuildManager instance = null;

	/**
	 * Each window reference stays set until it is replaced or released, and every callback checks
	 * it for null, so a reply that arrives after release still updates the fields here but reaches
	 * no window.
	 */
	private GuildWindow view;
	private GuildInfoWindow infoView;
	private GuildEventWindow eventView;
	private GuildSkillWindow skillView;

	private boolean hasGuild = false;
	/**
	 * -1 while the player has no guild; createGuild and leaveGuild compare it with -1 before
	 * changing it to decide whether the chat connection must reconnect.
	 */
	private long myGuildSN = -1L;

	/**
	 * The guild whose info was last applied; leaveGuild sends it in the disband request.
	 */
	private long guildSN = -1L;
	private String guildName = "";
	private int masterSN = -1;
	private String masterNickName = "";
	private int markCode = -1;
	private int level = 1;
	private int gradeLevel = 1;
	private int exp = 0;
	private int rankNo = 0;
	private int accumulatedPoint = 0;
	private int attendanceCount = 0;
	private int memberCount = 0;
	private int victoryCount = 0;
	private int defeatCount = 0;
	private String introduction = "";
	private String notice = "";

	// UserSN of the members holding guild auth 2 and 3, -1 while vacant.
	private int subMaster1SN = -1;
	private int subMaster2SN = -1;

	/**
	 * Replaced by a new list in reloadMembers and setMembers, but emptied in place by clearState,
	 * so a list obtained earlier from getMembers is emptied too when the guild is cleared.
	 */
	private ArrayList<GuildMemberDataDto> members = new ArrayList<GuildMemberDataDto>();
	/**
	 * Replaced by each loadJoinRequests reply; hasJoinRequestsFlag reads it.
	 */
	private ArrayList<GuildRequestMemberDataDto> joinRequests = new ArrayList<GuildRequestMemberDataDto>();
	/**
	 * Set from the server by loadSkills and from the sent list by upgradeSkills; getSkillValue
	 * sums it.
	 */
	private ArrayList<GuildSkillDataDto> skills = new ArrayList<GuildSkillDataDto>();

	public static void createInstance() {
		instance = new GuildManager();
	}

	public static GuildManager getInstance() {
		// The first call creates the manager, so callers never see null.
		if (instance == null) {
			createInstance();
		}
		return instance;
	}

	/**
	 * Shows the indicator and queues the request; the reply goes to callback on success only.
	 */
	private void send(BaseRequest request, ResponseCallback callback) {
		if (IndicatorManager2.instance != null) {
			IndicatorManager2.instance.show();
		}
		// The callback is attached before the request is queued, so the request already carries it
		// when the queue takes it.
		request.setOnNetworkResultListener(callback);
		NetworkQueue.enqueue(request);
	}

	private void hideIndicator() {
		if (IndicatorManager2.instance != null) {
			IndicatorManager2.instance.hide();
		}
	}

	// ---------------------------------------------------------------- views

	public void setView(GuildWindow view) {
		this.view = view;
	}

	/**
	 * Picked by argument type: a GuildInfoWindow goes into infoView and leaves the main window
	 * reference as it was.
	 */
	public void setView(GuildInfoWindow view) {
		this.infoView = view;
	}

	public GuildWindow getView() {
		return view;
	}

	public void setEventView(GuildEventWindow eventView) {
		this.eventView = eventView;
	}

	public GuildEventWindow getEventView() {
		return eventView;
	}

	public void setSkillView(GuildSkillWindow skillView) {
		this.skillView = skillView;
	}

	public void releaseViews() {
		view = null;
		infoView = null;
		eventView = null;
		skillView = null;
	}

	/**
	 * Does nothing while no GuildWindow is registered.
	 */
	public void notifyView(boolean visible) {
		if (view != null) {
			view.setManagementActionsVisible(visible);
		}
	}

	@Override
	public void showGuildMessage(final String message) {
		if (view != null) {
			view.showMessage(message);
		} else {
			// With no guild window open the message goes to a dialog instead; postRunnable builds
			// it on the render thread before the next frame, whatever thread the message comes
			// from.
			Gdx.app.postRunnable(new Runnable() {
				@Override
				public void run() {
					new MessageDialog3().show(message, false, null);
				}
			});
		}
	}

	// ---------------------------------------------------------------- state

	public void applyGuildInfo(GuildInfoDto info) {
		// Sets hasGuild and every guild field from the reply, but leaves myGuildSN, the sub-master
		// numbers and the three lists as they were.
		hasGuild = true;
		guildSN = info.GuildSN;
		guildName = info.GuildName;
		masterSN = info.GuildMasterSN;
		masterNickName = info.GuildMasterNickName;
		markCode = info.GuildMarkCode;
		level = info.GuildLevel;
		gradeLevel = info.GuildGradeLevel;
		exp = info.GuildExp;
		rankNo = info.RankNo;
		accumulatedPoint = info.AccumulatedGuildPoint;
		attendanceCount = info.GuildAttendanceCount;
		memberCount = info.GuildMemberCount;
		victoryCount = info.GuildVictoryCount;
		defeatCount = info.GuildDefeatCount;
		introduction = info.GuildIntroduction;
		notice = info.GuildNotice;
	}

	/**
	 * Forgets the guild data; hasGuild and myGuildSN are set by their own setters.
	 */
	public void clearState() {
		// Restores the same values the fields start with.
		guildSN = -1L;
		guildName = "";
		masterSN = -1;
		masterNickName = "";
		markCode = -1;
		level = 1;
		gradeLevel = 1;
		exp = 0;
		rankNo = 0;
		accumulatedPoint = 0;
		attendanceCount = 0;
		memberCount = 0;
		victoryCount = 0;
		defeatCount = 0;
		introduction = "";
		notice = "";
		subMaster1SN = -1;
		subMaster2SN = -1;
		// The lists are cleared in place rather than replaced.
		members.clear();
		joinRequests.clear();
		skills.clear();
	}

	public boolean hasGuild() {
		return hasGuild;
	}

	public void setHasGuild(boolean hasGuild) {
		this.hasGuild = hasGuild;
	}

	public long getMyGuildSN() {
		return myGuildSN;
	}

	public void setMyGuildSN(long myGuildSN) {
		this.myGuildSN = myGuildSN;
	}

	public long getGuildSN() {
		return guildSN;
	}

	public String getGuildName() {
		return guildName;
	}

	public int getMasterSN() {
		return masterSN;
	}

	public void setMasterSN(int masterSN) {
		this.masterSN = masterSN;
	}

	public String getMasterNickName() {
		return masterNickName;
	}

	public void setMasterNickName(String masterNickName) {
		this.masterNickName = masterNickName;
	}

	public int getMarkCode() {
		return markCode;
	}

	public int getLevel() {
		return level;
	}

	public int getGradeLevel() {
		return gradeLevel;
	}

	public int getExp() {
		return exp;
	}

	/**
	 * Exp the guild level needs, from the guild level table; 0 for a level not in the table.
	 */
	public int getNeedExp() {
		GUILD_LEVEL_COST.GuildLevelCost cost = StaticTables.guildLevelCost.getGuildLevelCost(level);
		// The table entry for the current level gives the exp; with level 1 and no entry for it
		// the result is 0.
		return cost == null ? 0 : cost.GuildNeedExp;
	}

	public int getRankNo() {
		return rankNo;
	}

	public int getAccumulatedPoint() {
		return accumulatedPoint;
	}

	public int getAttendanceCount() {
		return attendanceCount;
	}

	public int getMemberCount() {
		return memberCount;
	}

	public int getVictoryCount() {
		return victoryCount;
	}

	public int getDefeatCount() {
		return defeatCount;
	}

	public String getIntroduction() {
		return introduction;
	}

	public String getNotice() {
		return notice;
	}

	/**
	 * Most members a guild holds.
	 */
	public int getMaxTextLength() {
		return MAX_MEMBER_COUNT;
	}

	/**
	 * Gold that creating a guild costs.
	 */
	public int getMaxGuildFund() {
		return CREATE_GUILD_GOLD;
	}

	public int getSubMaster1SN() {
		return subMaster1SN;
	}

	public void setSubMaster1SN(int userSN) {
		this.subMaster1SN = userSN;
	}

	public int getSubMaster2SN() {
		return subMaster2SN;
	}

	public void setSubMaster2SN(int userSN) {
		this.subMaster2SN = userSN;
	}

	public ArrayList<GuildMemberDataDto> getMembers() {
		return members;
	}

	/**
	 * Stores the given list itself; memberCount is not updated here, while reloadMembers derives
	 * it from the list size.
	 */
	public void setMembers(ArrayList<GuildMemberDataDto> members) {
		this.members = members;
	}

	public boolean hasJoinRequestsFlag() {
		// Reflects the last loadJoinRequests reply and stays false until one has arrived.
		return !joinRequests.isEmpty();
	}

	/**
	 * Sum of the guild skills of one type (0 attack, 1 skill, 2 defense): each skill gives its
	 * table value times its level; percentage values (value type 1) are returned as fractions.
	 */
	public float getSkillValue(int type) {
		float sum = 0f;
		for (GuildSkillDataDto dto : skills) {
			if (dto.GuildSkillType != type) continue;
			GUILD_SKILL_INFO.GuildSkillInfo info = StaticTables.guildSkillInfo.getGuildSkillInfo(dto.GuildSkillCode);
			if (info == null) continue;
			// Each level adds the table value once: value 5 at level 3 gives 15, which for value
			// type 1 becomes 0.15; skills of another type or with no table entry add nothing, and
			// an empty list gives 0.
			float value = info.GuildSkillValue * dto.GuildSkillLevel;
			if (info.GuildSkillValueType == 1) {
				value /= 100f;
			}
			sum += value;
		}
		return sum;
	}

	// ---------------------------------------------------------------- input

	/**
	 * Opens the platform text input; the text typed goes where mode says (see MODE_NAME ...).
	 */
	public void openInput(final int mode) {
		// The listener is set before showTextInput opens the input, so the typed text is caught
		// when it comes back.
		MainGame.getInstance().getPlatform().setTextInputListener(new StringCallback() {
			@Override
			public void accept(String result) {
				// The text is read from the platform's getInputText rather than from the result
				// argument.
				String text = MainGame.getInstance().getPlatform().getInputText();
				// These two modes are checked before the view, so they send their request even
				// with no GuildWindow registered.
				if (mode == MODE_CHANGE_NOTICE) {
					changeNotice(text);
				} else if (mode == MODE_DESCRIPTION) {
					changeIntroduction(text);
				} else if (view != null) {
					if (mode == MODE_NAME) {
						view.setGuildName(text);
					} else if (mode == MODE_INTRODUCTION) {
						view.setGuildIntroduction(text);
					} else if (mode == MODE_SLOGAN) {
						view.setGuildNotice(text);
					} else if (mode == MODE_SEARCH) {
						view.setSearchText(text);
					}
				}
			}
		});
		MainGame.getInstance().getPlatform().showTextInput();
	}

	// ---------------------------------------------------------------- guild info

	@Override
	public void loadGuildInfoWithCallback(long guildNo, int eventId, ResponseCallback callback) {
		// The caller's callback receives the raw reply and must hide the indicator itself, since
		// send only shows it.
		send(new GuildInfoRequest(guildNo), callback);
	}

	/**
	 * guildTarget -1 loads the player's own guild into this manager and the guild window; any
	 * other guild is shown in a new GuildInfoWindow opened in the given mode.
	 */
	@Override
	public void loadGuildInfo(final long guildTarget, final int mode) {
		send(new GuildInfoRequest(guildTarget), new ResponseCallback() {
			@Override
			public void onComplete(DtoResponse response) {
				hideIndicator();
				ResGuildInfo res = (ResGuildInfo) response;
				// Another guild's data goes only to a new window; the method returns before any of
				// the player's own state is touched.
				if (guildTarget != -1L) {
					new GuildInfoWindow(mode, guildTarget).setGuildInfo(res.GuildData);
					return;
				}
				// Taken before the reply is applied so that joining or losing a guild can be
				// noticed by comparing it with hasGuild afterwards.
				boolean hadGuild = hasGuild;
				// A GuildSN of -1 in the reply means the player belongs to no guild.
				if (res.GuildData.GuildSN != -1L) {
					applyGuildInfo(res.GuildData);
					myGuildSN = res.GuildData.GuildSN;
				} else {
					clearState();
					hasGuild = false;
					myGuildSN = -1L;
				}
				if (view != null) {
					// The window builds its layout once; it is rebuilt only when the player joined
					// or lost a guild meanwhile.
					if (hadGuild != hasGuild) {
						view.refreshView();
					}
					if (hasGuild) {
						view.updateInfo();
					}
				}
			}
		});
	}

	@Override
	public void createGuild(String guildName, int guildPurpose, String guildNotice, String guildIntroduction) {
		send(new GuildCreateRequest(guildName, guildPurpose, guildNotice, guildIntroduction), new ResponseCallback() {
			@Override
			public void onComplete(DtoResponse response) {
				hideIndicator();
				ResGuildCreate res = (ResGuildCreate) response;
				// The reply's user basic data replaces the stored one and the main game refreshes
				// it before the guild fields are applied.
				InventoryManager.setUserBasicData(res.UserBasicData);
				MainGame.getInstance().refreshUserData();
				applyGuildInfo(res.GuildData);
				// Checked before myGuildSN is overwritten: only a player who had no guild
				// reconnects the chat.
				if (myGuildSN == -1L) {
					ChattingClient.getInstance().getConnection().reconnect();
				}
				myGuildSN = res.GuildData.GuildSN;
				if (view != null) {
					view.refreshView();
					view.updateInfo();
				}
			}
		});
	}

	/**
	 * The master disbands the guild; any other member leaves it.
	 */
	@Override
	public void leaveGuild() {
		BaseRequest request;
		// Chosen from the stored masterSN, so the guild info must have been loaded first; while
		// masterSN is still -1 the leave request is sent.
		if (masterSN == UserData.getUserSN()) {
			request = new GuildDisbandRequest(guildSN);
		} else {
			request = new GuildLeaveRequest();
		}
		send(request, new ResponseCallback() {
			@Override
			public void onComplete(DtoResponse response) {
				hideIndicator();
				clearState();
				hasGuild = false;
				// Reconnects only if the player was in a guild; myGuildSN is reset after this
				// check.
				if (myGuildSN != -1L) {
					ChattingClient.getInstance().getConnection().reconnect();
				}
				myGuildSN = -1L;
				if (view != null) {
					view.refreshView();
				}
			}
		});
	}

	/**
	 * Asks to join the guild targetGuildSN names.
	 */
	@Override
	public void requestJoin(long targetGuildSN) {
		send(new GuildJoinRequest(targetGuildSN), new ResponseCallback() {
			@Override
			public void onComplete(DtoResponse response) {
				hideIndicator();
				// Only the info window is closed; the player's own guild state stays unchanged
				// here.
				if (infoView != null) {
					infoView.close();
				}
			}
		});
	}

	@Override
	public void changeNotice(final String notice) {
		send(new GuildNoticeUpdateRequest(notice), new ResponseCallback() {
			@Override
			public void onComplete(DtoResponse response) {
				hideIndicator();
				// GuildManager.this is needed because the parameter notice hides the field; the
				// field changes only after the server accepts the update.
				GuildManager.this.notice = notice;
				if (view != null) {
					view.updateInfo();
				}
			}
		});
	}

	@Override
	public void changeIntroduction(final String introduction) {
		send(new GuildIntroductionUpdateRequest(introduction), new ResponseCallback() {
			@Override
			public void onComplete(DtoResponse response) {
				hideIndicator();
				GuildManager.this.introduction = introduction;
				// The new introduction is shown through the info window, not the main guild
				// window.
				if (infoView != null) {
					infoView.refreshGuildInfo();
				}
			}
		});
	}

	@Override
	public void checkAttendance() {
		send(new GuildAttendanceRequest(), new ResponseCallback() {
			@Override
			public void onComplete(DtoResponse response) {
				hideIndicator();
				// The attendance reply carries the whole guild info, which is applied again so
				// counts such as attendance are current.
				applyGuildInfo(((ResGuildAttendance) response).GuildData);
				if (view != null) {
					view.updateInfo();
				}
			}
		});
	}

	@Override
	public void contributeItems(ArrayList<ItemIndexDataDto> items, ResponseCallback callback) {
		// The caller's callback gets the reply and has to hide the indicator itself.
		send(new GuildContributeItemRequest(items), callback);
	}

	// ---------------------------------------------------------------- guild lists

	/**
	 * startGuildSN -1 lists the first page; otherwise the page after that guild.
	 */
	@Override
	public void loadRecommendedGuilds(final long startGuildSN) {
		send(new GuildListRequest(startGuildSN, ORDER_RECOMMENDED), new ResponseCallback() {
			@Override
			public void onComplete(DtoResponse response) {
				hideIndicator();
				ResGuildList res = (ResGuildList) response;
				if (view != null) {
					// A first page (start -1) empties the shown list before showing the reply;
					// later pages are shown without clearing, and the last argument is -1 for the
					// first page and 0 for the rest.
					if (startGuildSN == -1L) {
						view.clearSearchItems();
					}
					view.showGuildList(res.GuildList, res.HasMore, startGuildSN == -1L ? -1 : 0);
				}
			}
		});
	}

	@Override
	public void loadGuildRanking(final long startGuildSN, int order) {
		send(new GuildListRequest(startGuildSN, order), new ResponseCallback() {
			@Override
			public void onComplete(DtoResponse response) {
				hideIndicator();
				ResGuildList res = (ResGuildList) response;
				if (view != null) {
					// The ranking view is never cleared here; only the -1 or 0 argument tells it
					// whether this is the first page.
					view.showRanking(res.GuildList, res.HasMore, startGuildSN == -1L ? -1 : 0);
				}
			}
		});
	}

	@Override
	public void searchGuilds(final long startGuildSN, final String keyword) {
		send(new GuildSearchRequest(startGuildSN, keyword), new ResponseCallback() {
			@Override
			public void onComplete(DtoResponse response) {
				hideIndicator();
				ResGuildSearch res = (ResGuildSearch) response;
				if (view != null) {
					if (startGuildSN == -1L) {
						view.clearSearchItems();
					}
					view.showSearchResult(res.GuildList, res.HasMore, keyword, startGuildSN == -1L ? -1 : 0);
				}
			}
		});
	}

	// ---------------------------------------------------------------- members

	@Override
	public void loadMemberRoster(ResponseCallback callback) {
		// -1 asks for the roster of the player's own guild.
		send(new GuildMemberListRequest(-1L), callback);
	}

	/**
	 * Fills the open GuildInfoWindow with the members of the guild guildTarget (-1: own guild).
	 */
	@Override
	public void loadMemberList(long guildTarget) {
		send(new GuildMemberListRequest(guildTarget), new ResponseCallback() {
			@Override
			public void onComplete(DtoResponse response) {
				hideIndicator();
				ResGuildMemberList res = (ResGuildMemberList) response;
				if (infoView != null) {
					infoView.setMemberList(res.GuildMemberList);
				}
			}
		});
	}

	@Override
	public void loadJoinRequests(final ResponseCallback callback) {
		send(new GuildJoinRequestListRequest(), new ResponseCallback() {
			@Override
			public void onComplete(DtoResponse response) {
				hideIndicator();
				// The stored list is replaced before the view and the optional callback see it.
				joinRequests = ((ResJoinRequestList) response).GuildJoinRequestList;
				if (view != null) {
					view.showJoinRequests(joinRequests);
				}
				// null is allowed, as reloadMembers and rejectJoinRequest pass it.
				if (callback != null) {
					callback.onComplete(response);
				}
			}
		});
	}

	/**
	 * Reloads the roster into the guild window after a member change.
	 */
	private void reloadMembers() {
		loadMemberRoster(new ResponseCallback() {
			@Override
			public void onComplete(DtoResponse response) {
				hideIndicator();
				// The roster reply replaces members, and memberCount follows its size, so a member
				// change shows in the count without a guild info reload.
				members = ((ResGuildMemberList) response).GuildMemberList;
				memberCount = members.size();
				if (view != null) {
					view.showMembers(members);
					view.showManagement();
				}
				// Join requests are reloaded after the roster, since approving a request changes
				// both lists; each reload shows and hides the indicator on its own.
				loadJoinRequests(null);
			}
		});
	}

	private ResponseCallback reloadMembersCallback() {
		// Shared by every member change: once the server accepts, the roster and then the join
		// requests are fetched again.
		return new ResponseCallback() {
			@Override
			public void onComplete(DtoResponse response) {
				hideIndicator();
				reloadMembers();
			}
		};
	}

	@Override
	public void setMemberAuth(int selectedMemberSn, int level) {
		send(new GuildTargetAuthRequest(selectedMemberSn, level), reloadMembersCallback());
	}

	/**
	 * Takes the member's appointment away (auth 0, an ordinary member).
	 */
	@Override
	public void releaseAppointment(int selectedMemberSn) {
		// The local sub-master slots are cleared before the request is sent, not in its reply.
		if (subMaster1SN == selectedMemberSn) {
			subMaster1SN = -1;
		}
		if (subMaster2SN == selectedMemberSn) {
			subMaster2SN = -1;
		}
		send(new GuildTargetAuthRequest(selectedMemberSn, 0), reloadMembersCallback());
	}

	/**
	 * Expels the member from the guild.
	 */
	@Override
	public void expelMember(int memberSn) {
		send(new GuildTargetUserKickRequest(memberSn), reloadMembersCallback());
	}

	@Override
	public void approveJoinRequest(int memberSn) {
		send(new GuildTargetUserAckRequest(memberSn), reloadMembersCallback());
	}

	@Override
	public void rejectJoinRequest(int memberSn) {
		send(new GuildTargetUserRequest(memberSn), new ResponseCallback() {
			@Override
			public void onComplete(DtoResponse response) {
				hideIndicator();
				// Only the join request list is reloaded, since rejecting leaves the roster
				// unchanged.
				loadJoinRequests(null);
			}
		});
	}

	// ---------------------------------------------------------------- skills

	@Override
	public void loadSkills() {
		send(new GuildSkillInfoRequest(), new ResponseCallback() {
			@Override
			public void onComplete(DtoResponse response) {
				hideIndicator();
				// The reply replaces the stored skills and is passed to the skill window if one is
				// open.
				skills = ((ResGuildSkillInfo) response).GuildSkillList;
				if (skillView != null) {
					skillView.setSkills(skills);
				}
			}
		});
	}

	@Override
	public void upgradeSkills(final ArrayList<GuildSkillDataDto> skillDatas) {
		send(new GuildSkillUpdateRequest(skillDatas), new ResponseCallback() {
			@Override
			public void onComplete(DtoResponse response) {
				hideIndicator();
				// The sent list is copied into a new ArrayList, so later changes to the caller's
				// list do not alter the stored skills, though the skill objects themselves are
				// shared; the skill window is not refreshed here.
				skills = new ArrayList<GuildSkillDataDto>(skillDatas);
			}
		});
	}

	// ---------------------------------------------------------------- events

	/**
	 * Event list for the open-event badge of the guild window.
	 */
	@Override
	public void loadEventInfo() {
		// The same request as loadEventSchedule; only the window that receives the list differs.
		send(new GuildEventInfoRequest(), new ResponseCallback() {
			@Override
			public void onComplete(DtoResponse response) {
				hideIndicator();
				ResGuildEventInfo res = (ResGuildEventInfo) response;
				if (view != null) {
					view.showEventNotice(res.GuildEventList, res.ClearCount);
				}
			}
		});
	}

	/**
	 * Event list for the guild event window.
	 */
	@Override
	public void loadEventSchedule() {
		send(new GuildEventInfoRequest(), new ResponseCallback() {
			@Override
			public void onComplete(DtoResponse response) {
				hideIndicator();
				ResGuildEventInfo res = (ResGuildEventInfo) response;
				if (eventView != null) {
					eventView.setEvents(res.GuildEventList, res.ClearCount);
				}
			}
		});
	}

	@Override
	public void openEvent(int eventCode) {
		send(new GuildEventOpenRequest(eventCode), new ResponseCallback() {
			@Override
			public void onComplete(DtoResponse response) {
				hideIndicator();
				// The reply's user basic data is stored first, then a second request reloads the
				// event list for the event window.
				InventoryManager.setUserBasicData(((ResGuildEventOpen) response).UserBasicData);
				MainGame.getInstance().refreshUserData();
				loadEventSchedule();
			}
		});
	}

	/**
	 * The host ends its event.
	 */
	@Override
	public void clearEvent(long eventSN) {
		send(new GuildEventRequest(eventSN), new ResponseCallback() {
			@Override
			public void onComplete(DtoResponse response) {
				hideIndicator();
				// After the event ends the schedule is fetched again so the event window drops it.
				loadEventSchedule();
			}
		});
	}

	/**
	 * Enters the event eventSN names; the reply (the host's deck) goes to callback.
	 */
	@Override
	public void enterEvent(long eventSN, ResponseCallback callback) {
		// The caller's callback gets the reply and must hide the indicator itself.
		send(new GuildEventEnterRequest(eventSN), callback);
	}
}
