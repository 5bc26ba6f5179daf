/*
 * Builds and runs the guild screen on its own scene2d Stage, with two same-sized panels: a
 * no-guild panel (search, create and ranking tabs) and a member panel (info, members and ranking
 * tabs). GuildManager's hasGuild flag decides which panel refreshView builds. The constructor
 * registers this window with GuildManager as its view, and data comes back through showGuildList,
 * showSearchResult, showMembers, showJoinRequests, showRanking and updateInfo. Fields such as
 * searchItems, rankingItems and memberData carry list state from one of those calls to the next.
 * initUi must build the frame before refreshView builds tab views, and close tears down the stage
 * and atlases.
 */
package com.talsano.mysticheroes.google.guild;

import com.aw.event.GameEvent;
import com.aw.goods.GoodsType;
import com.aw.mTutorial.TutorialManager;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.talsano.mysticheroes.google.EventManager;
import com.talsano.mysticheroes.google.MainGame;
import com.talsano.mysticheroes.google.achievement2.IndicatorManager2;
import com.talsano.mysticheroes.google.achievement2.StageManager;
import com.talsano.mysticheroes.google.arena.ItemUiFactory;
import com.talsano.mysticheroes.google.arena.LoadingScreen;
import com.talsano.mysticheroes.google.arena.StageCallback;
import com.talsano.mysticheroes.google.arena.WorldMapCanvas;
import com.talsano.mysticheroes.google.crypto.FrameContainer;
import com.talsano.mysticheroes.google.crypto.NoticeManager;
import com.talsano.mysticheroes.google.assets.AssetLoadManager;
import com.talsano.mysticheroes.google.chatting.ChattingClient;
import com.talsano.mysticheroes.google.data.UserData;
import com.talsano.mysticheroes.google.data.text.TextStore;
import com.talsano.mysticheroes.google.dialog.MessageDialog3;
import com.talsano.mysticheroes.google.input.NamedAction;
import com.talsano.mysticheroes.google.network.ResponseCallback;
import com.talsano.mysticheroes.google.network.dto.guild.GuildEventInfoDto;
import com.talsano.mysticheroes.google.network.dto.guild.GuildListDto;
import com.talsano.mysticheroes.google.network.dto.guild.GuildMemberDataDto;
import com.talsano.mysticheroes.google.network.dto.guild.GuildRequestMemberDataDto;
import com.talsano.mysticheroes.google.network.response.DtoResponse;
import com.talsano.mysticheroes.google.network.response.guild.ResGuildInfo;
import com.talsano.mysticheroes.google.network.response.guild.ResGuildMemberList;
import com.talsano.mysticheroes.google.resource.UserResources;
import com.talsano.mysticheroes.google.ui3.ActionCallback;
import com.talsano.mysticheroes.google.ui3.ColorUtil;
import com.talsano.mysticheroes.google.ui3.MenuButtonBuilder;
import com.talsano.mysticheroes.google.ui3.ProgressBar;
import com.talsano.mysticheroes.google.ui3.ScrollGrid;
import com.talsano.mysticheroes.google.ui3.SkinImage;
import com.talsano.mysticheroes.google.ui3.SkinManager;
import com.talsano.mysticheroes.google.ui3.SoundButton;
import com.talsano.mysticheroes.google.ui3.TextButtonWidget;
import com.talsano.mysticheroes.google.ui3.UiContainer;
import com.talsano.mysticheroes.google.ui3.UnitWidget;
import com.talsano.mysticheroes.google.ui3.LabelActor;
import com.talsano.mysticheroes.google.util.TextUtil;
import com.talsano.mysticheroes.google.util.TimeUtils2;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Implementing StageCallback lets StageManager call onOpen, onRefresh and onClose for the stage
 * pushed under "MGuildWindow" in buildMainWindow; only onOpen does any work.
 */
public class GuildWindow implements StageCallback {
	/**
	 * defaultTab is the starting value of searchPage and lastPage, and showRankingTab and
	 * showGuildRankingTab reset searchPage to it before asking for the first ranking page.
	 */
	private static int defaultTab = 0;
	private static int altTab = 1;
	
	private LabelActor titleLabel;
	private SkinImage sideBackImage;
	private SkinImage gradeImage;
	private LabelActor levelLabel;
	private LabelActor sideLabel;
	private LabelActor memberCountLabel;
	private LabelActor explanationLabel;
	private TextButtonWidget nameButton;
	private TextButtonWidget infoButton;
	private TextButtonWidget noticeButton;
	private SkinImage guildMarkImage;
	private TextButtonWidget searchInput;
	private LabelActor guildLevelLabel;
	private ProgressBar expGauge;
	private LabelActor expLabel;
	private LabelActor guildNameLabel;
	private LabelActor guildMasterLabel;
	private LabelActor memberCountValueLabel;
	private LabelActor attendanceLabel;
	private LabelActor rankingLabel;
	private LabelActor warLabel;
	private TextButtonWidget noticeInput;
	private LabelActor pointLabel;
	private TextButtonWidget memberViewButton;
	private TextButtonWidget requestViewButton;
	private TextButtonWidget managementViewButton;
	private Stage stage;
	private UiContainer mainContainer;
	private UiContainer beforeContainer;
	private UiContainer afterContainer;
	private UiContainer optionContainer;
	private MenuButtonBuilder searchTabs;
	private MenuButtonBuilder memberTabs;
	private FrameContainer searchView;
	private FrameContainer createView;
	private FrameContainer rankingView;
	private FrameContainer infoView;
	private FrameContainer memberView;
	private FrameContainer afterRankingView;
	private UnitWidget helperSpine;
	private ScrollGrid searchList;
	private ScrollGrid memberList;
	private ScrollGrid memberRequestList;
	private ScrollGrid managementList;
	private ScrollGrid rankingList;
	/**
	 * Set at the end of refreshView. The tab handlers skip a click on the tab that is already
	 * selected only while this is true, so the first selection after a build still loads data even
	 * when the selected index already matches.
	 */
	private boolean initialized = false;
	/**
	 * The anonymous listeners and the async guild-info callback reach the window through this
	 * field.
	 */
	private GuildWindow self = this;

	/**
	 * Holds the emblem choice for guild creation; a selected index of -1 means nothing was picked,
	 * which the create button rejects and updateGuildMark skips.
	 */
	private GuildMarkPopup markSelector = new GuildMarkPopup();

	/**
	 * showRanking compares lastPage with searchPage and scrolls the ranking list back to the top
	 * whenever they differ, then copies searchPage into lastPage; searchPage is also handed to the
	 * ranking GuildMoreRow.
	 */
	private int searchPage = defaultTab;
	private int lastPage = defaultTab;
	/**
	 * Size of the before/after containers and of every FrameContainer panel; many positions derive
	 * from it, e.g. the arrow buttons at panelWidth / 2 - 40 = 300 and the info header at
	 * panelHeight / 5 * 4 = 480.
	 */
	private int panelWidth = 680;
	private int panelHeight = 600;
	/**
	 * Rows of the search list kept across pages: each showGuildList or showSearchResult call
	 * removes the last entry, which is the GuildMoreRow when the previous page had curPage != 0,
	 * then appends the new page, so the list grows as more pages arrive.
	 */
	private ArrayList<Group> searchItems = new ArrayList<>();
	/**
	 * Selects which member sub-list (0 members, 1 join requests, 2 management) the scroll-arrow
	 * Action in buildMemberView reads; only selectMemberPage changes it.
	 */
	private int memberTab = 0;
	/**
	 * Sorted member list stored by showMembers; showManagement reads it and uses its first entry
	 * as the top row.
	 */
	private ArrayList<GuildMemberDataDto> memberData = new ArrayList<>();
	private ArrayList<Group> managementItems = new ArrayList<>();
	private ArrayList<Group> rankingItems = new ArrayList<>();
	private String noticeText = "";
	/**
	 * Placeholder texts for the name and search fields; the create and search handlers compare the
	 * current text with them to tell an untouched field from user input.
	 */
	private String placeholderName = TextStore.getMessageInfo(56004);
	private String placeholderSearch = TextStore.getMessageInfo(56002);
	/**
	 * Fade state of the helper speech bubble: while noticePending is true the stage Action adds
	 * frame time to noticeTimer, leaves the alpha alone until noticeFadeStart, fades linearly to
	 * zero at noticeFadeEnd, then clears the flag. At noticeTimer 1.5 the alpha is 1 - (1.5 - 1) /
	 * (2 - 1) = 0.5.
	 */
	private boolean noticePending = false;
	private float noticeTimer = 0;
	private float noticeFadeStart = 1f;
	private float noticeFadeEnd = 2f;
	/**
	 * Sub-page last chosen through selectMemberPage; only the value 1 lets the "no request" label
	 * show.
	 */
	private int memberRequestTab = 0;

	/**
	 * Registers with GuildManager and builds the base UI at once, then defers the enter event, the
	 * helper visibility and the guild-info request to a posted runnable, so they run on a later
	 * frame while the loading screen is shown.
	 */
	public GuildWindow() {
		GuildManager.getInstance().setView(this);
		initUi();
		
		LoadingScreen.instance.show();
		Gdx.app.postRunnable(new Runnable() {
			
			@Override
			public void run() {
				EventManager.getInstance().postEvent(GameEvent.enter_guild);
				
				// During a forced tutorial the helper character and its bubble are hidden;
				// otherwise they are shown again.
				if( TutorialManager.isContinueForceTutorial() ){
					helperSpine.setVisible(false);
					mainContainer.getMEntity("GuildExplanation").setVisible(false);
					explanationLabel.setVisible(false);
				}
				else{
					helperSpine.setVisible(true);
					mainContainer.getMEntity("GuildExplanation").setVisible(true);
					explanationLabel.setVisible(true);
				}
				
				// The reply decides which panel set refreshView builds; the handler hides the
				// progress indicator first and the loading screen last.
				GuildManager.getInstance().loadGuildInfoWithCallback(-1L, -1, new ResponseCallback() {

					@Override
					public void onComplete(DtoResponse response) {
						IndicatorManager2.instance.hide();
						
						ResGuildInfo info = (ResGuildInfo)response;

						// A GuildSN of -1 in the reply means the player has no guild, which sends
						// control to the else branch.
						if (info.GuildData.GuildSN != -1L) {
							GuildManager.getInstance().applyGuildInfo(info.GuildData);

							// A cached SN of -1 means the player had no guild before this reply,
							// so the chat connection is reconnected before the new SN is stored.
							if (GuildManager.getInstance().getMyGuildSN() == -1L) {
								ChattingClient.getInstance().getConnection().reconnect();
							}
							GuildManager.getInstance().setMyGuildSN(info.GuildData.GuildSN);

							// refreshView must run before updateInfo, because updateInfo writes
							// into the labels and gauge that buildGuildViews creates.
							if (self != null) {
								self.refreshView();
								self.updateInfo();
							}
						} else { // 수퍼그룹 창설을 안한상태
							GuildManager.getInstance().clearState();
							// Only a cached SN that was a real guild triggers the chat reconnect
							// and refresh, so a player who still has no guild causes no reconnect
							// on each visit.
							if (GuildManager.getInstance().getMyGuildSN() != -1L) {
								ChattingClient.getInstance().getConnection().reconnect();
								MainGame.getInstance().getChatManager().refresh();
							}
							GuildManager.getInstance().setMyGuildSN(-1L);
							GuildManager.getInstance().setHasGuild(false);
							self.refreshView();
						}
						
						// Hides the loading screen shown in the constructor, after the view has
						// been rebuilt for the reply.
						LoadingScreen.instance.hide();
					}

				});					
			}
		});
	}

	/**
	 * Same setup as the default constructor but done at once without the loading screen; the guild
	 * info goes through loadGuildInfo without a callback here, and the int argument is never read.
	 */
	public GuildWindow(int unused) {
		GuildManager.getInstance().setView(this);
		initUi();
		if( TutorialManager.isContinueForceTutorial() ){
			helperSpine.setVisible(false);
			mainContainer.getMEntity("GuildExplanation").setVisible(false);
			explanationLabel.setVisible(false);
		}
		else{
			helperSpine.setVisible(true);
			mainContainer.getMEntity("GuildExplanation").setVisible(true);
			explanationLabel.setVisible(true);

		}
		GuildManager.getInstance().loadGuildInfo(-1L, -1);
	}

	/**
	 * Resources must be registered before buildMainWindow, because the widgets look up atlases and
	 * fonts by their skin names.
	 */
	public void initUi() {
		loadResources();
		buildMainWindow();
	}

	/**
	 * Registers the two atlases under skin names and the fonts under the "skinFont" group; widgets
	 * refer to these keys, and close removes the same skins and unloads the same atlas paths.
	 */
	private void loadResources() {
		SkinManager skinMgr = SkinManager.getInstance();

		skinMgr.addSkinWithAtlas("Atlas_TroopManagement", AssetLoadManager.getTextureAtlas("uiImgCanvers/Atlas_TroopManagement"));
		skinMgr.addSkinWithAtlas("Atlas_GuildUI", AssetLoadManager.getTextureAtlas("uiImgCanvers/Atlas_GuildUI.atlas"));

		AssetLoadManager.loadTextureAtlasAsync("uiImgCanvers/Atlas_GuildUI.atlas");
		AssetLoadManager.loadTextureAtlasAsync("uiImgCanvers/Atlas_TroopManagement");

		skinMgr.addResource("skinFont", "font_16", AssetLoadManager.getSizedFont(16, "GodoM"));
		skinMgr.addResource("skinFont", "font_18", AssetLoadManager.getSizedFont(18, "GodoM"));
		skinMgr.addResource("skinFont", "font_22", AssetLoadManager.getSizedFont(22, "GodoM"));
		skinMgr.addResource("skinFont", "font_22", AssetLoadManager.getSizedFont(22, "GodoB"));
		skinMgr.addResource("skinFont", "font_18_border", AssetLoadManager.getSizedBorderFont(18, "GodoB", 1, Color.BLACK));
		skinMgr.addResource("skinFont", "font_34_shadow", AssetLoadManager.getSizedShadowFont(34, "GodoM", 3, 3, Color.BLACK));
		skinMgr.addResource("skinFont", "font_27_shadow", AssetLoadManager.getSizedShadowFont(27, "GodoM", 3, 3, Color.BLACK));
	}

	/**
	 * Disposes the UI tree, releases the atlases from loadResources, makes the other stages
	 * visible again, destroys this stage and clears the view registered in the constructor. The
	 * null check lets a second call skip the container work.
	 */
	public void close() {
		if (mainContainer != null) {
			mainContainer.dispose();
			mainContainer.removeAll();
			mainContainer = null;
		}

		SkinManager skinMgr = SkinManager.getInstance();
		skinMgr.removeSkin("Atlas_TroopManagement");
		AssetLoadManager.unloadTextureAtlas("uiImgCanvers/Atlas_TroopManagement");
		skinMgr.removeSkin("Atlas_GuildUI");
		AssetLoadManager.unloadTextureAtlas("uiImgCanvers/Atlas_GuildUI.atlas");

		// buildMainWindow hid the other stages; they are shown again before this one is destroyed.
		StageManager.setStagesVisible(stage, true);
		StageManager.destroyStageNamed("MGuildWindow");
		GuildManager.getInstance().setView((GuildWindow) null);
		System.gc();
	}

	/**
	 * Creates the stage and pushes it as "MGuildWindow", wires the back key, and builds the fixed
	 * frame: background, back and chat buttons, the before/after panels at x 580, the helper
	 * character with its bubble, and the bottom option bar.
	 */
	public void buildMainWindow() {
		stage = new Stage(MainGame.getInstance().createViewport());
		StageManager.pushStageWithListener(stage, "MGuildWindow", this);
		if( NoticeManager.instance != null )
			NoticeManager.instance.showMessage("MGuildWindow");		
		// Every other stage is hidden while this window is open; close reverses it.
		StageManager.setStagesVisible(stage, false);
		// The hardware back key does the same as the back button: close the window and, if
		// WorldMapCanvas.isLoading is set, build a new world map.
		StageManager.addBackKeyListener(stage, new NamedAction() {
			@Override
			public void execute() {
				close();
				if (WorldMapCanvas.isLoading)
					new WorldMapCanvas(0);
			}
		});

		mainContainer = new UiContainer(stage, "mainContainer");
		mainContainer.setBounds(0, 0, 1280, 730);
		SkinImage mBG = new SkinImage("mBG", mainContainer, "Atlas_GuildUI", "guild_back", 0f, 0f, 1280f, 730f);
		mainContainer.addActor(mBG);

		SoundButton btnBack = new SoundButton("btnBack", mainContainer, "Atlas_Common", "style1_button_back_w78", "style1_button_back_w78_click", "style1_button_back_w78", 10f, 640f, false, new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				// Cleared before close so a later refreshView on a new window starts with the
				// reselect guard off.
				initialized = false;

				close();
				if (WorldMapCanvas.isLoading) {
					new WorldMapCanvas(0);
				}
			}
		});
		mainContainer.addActor(btnBack);

		SkinImage titleImage = new SkinImage("titleImage", mainContainer, "Atlas_Common", "titleMark", 60f, 625f, 161f, 57f);
		titleImage.setTouchable(Touchable.disabled);
		mainContainer.addActor(titleImage);
		
		SoundButton chattingButton = new SoundButton("chattingButton", mainContainer, "Atlas_Common", "btn_chatting", "btn_chatting_click", "btn_chatting", 37f, 555f, 110f, 60f, false, new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				// Ignores the click unless this stage is on top, so a tap that reaches it under a
				// popup does not open chat.
				if( !StageManager.isTopStage("MGuildWindow") )
					return;
				
				IndicatorManager2.instance.createContainer();
				// The container is made untouchable while the chat manager opens, then touchable
				// again, so the click cannot hit other buttons in between.
				mainContainer.setTouchable(Touchable.disabled);
				MainGame.getInstance().openChatManager();
				mainContainer.setTouchable(Touchable.enabled);
				IndicatorManager2.instance.hide();
				
				super.clicked(event, x, y);
			}
		});
		chattingButton.SetAlign(Align.center);
		mainContainer.addActor(chattingButton);

		// The before and after panels share the same bounds; refreshView makes exactly one of them
		// visible.
		beforeContainer = new UiContainer(mainContainer, "beforeContainer");
		beforeContainer.setBounds(580, 15, panelWidth, panelHeight);
		mainContainer.addActor(beforeContainer);

		afterContainer = new UiContainer(mainContainer, "afterContainer");
		afterContainer.setBounds(580, 15, panelWidth, panelHeight);
		mainContainer.addActor(afterContainer);

		helperSpine = new UnitWidget("spineUIHelper",mainContainer, 581, 250f, 0f, 11, 1f, false, true);
		helperSpine.setScale(1.0f);
		// Declared final because the fade Action captures it; its name "GuildExplanation" is what
		// the constructors and refreshTabs use to look it up through getMEntity.
		final SkinImage explanationImage = new SkinImage("GuildExplanation", mainContainer, "Atlas_GuildUI", "guild_speak_linepatch", 320f, 260f, 260f, 90f);
		explanationLabel = new LabelActor(mainContainer, "font_18", Color.BLACK, 370f, 305f, Align.left);
		explanationLabel.setWrap(true);
		explanationLabel.setBounds(365f, 270f, 200f, 70f);
		
		// 설명 말풍선을 일정 시간 뒤 서서히 사라지게 함
		stage.addAction(new Action() {
			@Override
			public boolean act(float delta) {
				if (noticePending) {
					noticeTimer += delta;
					if (noticeTimer >= noticeFadeStart) {
						// Both the bubble image and its text get the same alpha, computed from the
						// time past noticeFadeStart over the fade length.
						explanationImage.setAlpha(1f - (noticeTimer - noticeFadeStart) / (noticeFadeEnd - noticeFadeStart));
						explanationLabel.setAlpha(1f - (noticeTimer - noticeFadeStart) / (noticeFadeEnd - noticeFadeStart));

						if (noticeTimer >= noticeFadeEnd) {
							noticeTimer = 0f;
							noticePending = false;
						}
					}
				}
				return false;
			}
		});
		
		if( !TutorialManager.isContinueForceTutorial() ){//튜토리얼중이 아닐경우에만 표시
			// The helper widgets are built in every case and only left off the container during a
			// tutorial, so the fields stay non-null for the later setVisible and setAlpha calls.
			mainContainer.addActor(helperSpine);
			mainContainer.addActor(explanationImage);
			mainContainer.addActor(explanationLabel);
		}

		// Bottom bar of 600 by 120 holding the guild-only menu; refreshView shows it only when the
		// player has a guild.
		optionContainer = new UiContainer(mainContainer, "optionContainer");
		optionContainer.setBounds(0, 0, 600, 120);
		mainContainer.addActor(optionContainer);

		buildTitle();
		buildOptionMenu();
		
		MainGame.getInstance().showUserDataBarFlags(mainContainer, true, false, false, false);
	}

	/**
	 * Builds the title and the warning strip that refreshView shows only in the no-guild state.
	 */
	public void buildTitle() {
		titleLabel = new LabelActor("guildTitle", mainContainer, "font_34_shadow", ColorUtil.rgb(240, 186, 43), 100, 680);
		titleLabel.setText(TextStore.getWord(5400));
		mainContainer.addActor(titleLabel);

		sideBackImage = new SkinImage("GuildSideBack", mainContainer, "Atlas_GuildUI", "guild_lefttop_warning_line", 150f, 635f, 350f, 30f);
		sideLabel = new LabelActor(mainContainer, "font_18", Color.WHITE, 157, 640);
		sideLabel.setText("● " + TextStore.getMessageInfo(56000));
		mainContainer.addActor(sideBackImage);
		mainContainer.addActor(sideLabel);
	}

	/**
	 * Builds the guild-only bottom bar: medal, grade and level display plus raid, event and skill
	 * buttons with two-line captions. updateInfo later fills the medal, grade and level, reaching
	 * the medal by its name "medal".
	 */
	public void buildOptionMenu() {

		// Sits at the same spot as the title label; refreshView shows one or the other, and
		// updateInfo writes the guild name with member count into it.
		memberCountLabel = new LabelActor(mainContainer, "font_34_shadow", ColorUtil.rgb(255, 206, 0), 100, 680);
		mainContainer.addActor(memberCountLabel);

		SkinImage imageMedal = new SkinImage("imageMedal", optionContainer, "Atlas_GuildUI", "medal_strap2", 500, 500, 74f, 99f);
		optionContainer.addActor(imageMedal);

		System.out.println(GuildManager.getInstance().getMarkCode());
		// Created without a drawable; updateInfo sets the emblem image once guild data is known.
		SkinImage medal = new SkinImage("medal", optionContainer, "", "", 498, 420, 152f, 164f);
		medal.setScale(0.5f);
		optionContainer.addActor(medal);

		gradeImage = new SkinImage("imageGrade", optionContainer, "Atlas_GuildUI", "", 512, 535, 49f, 28f);
		optionContainer.addActor(gradeImage);

		LabelActor lblLevelText = new LabelActor("lblLevelText", optionContainer, "Lv.", "skinFont", "font_16_border", ColorUtil.rgb(255, 231, 98), 523, 575, Align.center);
		optionContainer.addActor(lblLevelText);

		levelLabel = new LabelActor(optionContainer, "font_20_border", ColorUtil.rgb(255, 231, 98), 552, 577, Align.center);
		optionContainer.addActor(levelLabel);

		SkinImage imageOptionBackground = new SkinImage("imageOptionBackground", optionContainer, "Atlas_Common", "missionRewardBG", 0f, 0f, optionContainer.getWidth(), optionContainer.getHeight());
		optionContainer.addActor(imageOptionBackground);

		TextButtonWidget battleButton = new TextButtonWidget("", "btnBack", optionContainer, "Atlas_GuildUI", "skinFont", "btn_menu_battle", "btn_menu_battle_click", "btn_menu_battle", "font_18_border", ColorUtil.rgb(241, 236, 232), ColorUtil.rgb(241, 236, 232), 50, 5, 114, 114, 0f, -4f, false, new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				WorldMapCanvas.enterGuildRaid();
			}
		});

		optionContainer.addActor(battleButton);

		LabelActor lblBattle = new LabelActor("lblBattle", optionContainer, "", "skinFont", "font_18_border", Color.WHITE, 107, 25, Align.center);
		lblBattle.setTouchable(Touchable.disabled);
		// replaceFirst puts a line break at the first space, so a two-word caption sits on two
		// lines under its button.
		lblBattle.setText(TextStore.getWord(5413).replaceFirst(" ", "\n"));
		optionContainer.addActor(lblBattle);

		TextButtonWidget eventButton = new TextButtonWidget("", "btnBack", optionContainer, "Atlas_GuildUI", "skinFont", "btn_menu_event", "btn_menu_event_click", "btn_menu_event", "font_18_border", ColorUtil.rgb(241, 236, 232), ColorUtil.rgb(241, 236, 232), 214, 5, 114, 114, 0f, -4f,
				false, new ClickListener() {
					@Override
					public void clicked(InputEvent event, float x, float y) {
						new GuildEventWindow();
						
						super.clicked(event, x, y);
					}
				});
		eventButton.setTopPadding(72);
		optionContainer.addActor(eventButton);

		// The event badge starts hidden; showEventNotice finds it and its text label by the names
		// "guildEventNoticeBack" and "guildEventNotice" and shows them when events exist.
		SkinImage guildEventNoticeBack = new SkinImage("guildEventNoticeBack", optionContainer, "Atlas_Common", "missionDetail", 271, 139, 90f, 36f, Align.center);
		optionContainer.addActor(guildEventNoticeBack);
		guildEventNoticeBack.setVisible(false);
		LabelActor guildEventNoticeText = new LabelActor("guildEventNotice", optionContainer, "", "skinFont", "font_18_border", Color.WHITE, 271, 139, Align.center);
		optionContainer.addActor(guildEventNoticeText);
		
		LabelActor lblEvent = new LabelActor("lblEvent", optionContainer, TextStore.getWord(5414), "skinFont", "font_18_border", Color.WHITE, 271, 25, Align.center);
		lblEvent.setTouchable(Touchable.disabled);
		lblEvent.setText(TextStore.getWord(5414).replaceFirst(" ", "\n"));
		optionContainer.addActor(lblEvent);

		TextButtonWidget skillButton = new TextButtonWidget("", "btnBack", optionContainer, "Atlas_GuildUI", "skinFont", "btn_menu_skill", "btn_menu_skill_click", "btn_menu_skill", "font_18_border", ColorUtil.rgb(241, 236, 232), ColorUtil.rgb(241, 236, 232), 378, 5, 114, 114, 0f, -4f,
				false, new ClickListener() {
					@Override
					public void clicked(InputEvent event, float x, float y) {
						new GuildSkillWindow();
					}
				});
		skillButton.setTopPadding(72);
		optionContainer.addActor(skillButton);
		
		LabelActor lblSkill = new LabelActor("lblSkill", optionContainer, TextStore.getWord(5415), "skinFont", "font_18_border", Color.WHITE, 435, 25, Align.center);
		lblSkill.setTouchable(Touchable.disabled);
		lblSkill.setText(TextStore.getWord(5415).replaceFirst(" ", "\n"));
		optionContainer.addActor(lblSkill);
	}

	/**
	 * Picks the panel set from hasGuild, builds the tab views for it and toggles the headers:
	 * title and warning strip without a guild, the member count label with one. Sets initialized
	 * at the end so later tab clicks skip reselecting the active tab.
	 */
	public void refreshView() {
		if (GuildManager.getInstance().hasGuild()) {
			buildGuildViews();
			optionContainer.setVisible(true);
			afterContainer.setVisible(true);
			beforeContainer.setVisible(false);
			sideLabel.setVisible(false);
			sideBackImage.setVisible(false);
			titleLabel.setVisible(false);
			memberCountLabel.setVisible(true);
		} else {
			buildNoGuildViews();
			optionContainer.setVisible(false);
			afterContainer.setVisible(false);
			beforeContainer.setVisible(true);
			sideLabel.setVisible(true);
			sideBackImage.setVisible(true);
			titleLabel.setVisible(true);
			memberCountLabel.setVisible(false);
		}
		initialized = true;
	}

	/**
	 * The tab bar is built first and the three views next, because showSearchTab at the end
	 * selects tab 0 and calls refreshTabs, which writes into the name, info, notice and search
	 * fields built here.
	 */
	public void buildNoGuildViews() {
		buildSearchTabs();

		searchView = new FrameContainer(beforeContainer, "guildSearchViewContainer");
		searchView.buildPanel(panelWidth, panelHeight);
		beforeContainer.addActor(searchView);

		createView = new FrameContainer(beforeContainer, "guildCreateViewContainer");
		createView.buildPanel(panelWidth, panelHeight);
		beforeContainer.addActor(createView);

		rankingView = new FrameContainer(beforeContainer, "guildRankingViewContainer");
		rankingView.buildPanel(panelWidth, panelHeight);
		beforeContainer.addActor(rankingView);

		buildSearchView();
		buildCreateView();
		buildRankingView();

		showSearchTab();
	}

	/**
	 * Same order as buildNoGuildViews: tab bar, three panels, their contents, then showInfoTab,
	 * which needs the member tab bar and all three views in place.
	 */
	public void buildGuildViews() {
		buildMemberTabs();

		infoView = new FrameContainer(afterContainer, "guildInfoViewContainer");
		infoView.buildPanel(panelWidth, panelHeight);
		afterContainer.addActor(infoView);

		memberView = new FrameContainer(afterContainer, "guildMemberViewContainer");
		memberView.buildPanel(panelWidth, panelHeight);
		afterContainer.addActor(memberView);

		afterRankingView = new FrameContainer(afterContainer, "guildRankingViewContainer");
		afterRankingView.buildPanel(panelWidth, panelHeight);
		afterContainer.addActor(afterRankingView);

		buildInfoView();
		buildMemberView();
		buildGuildRankingView();

		showInfoTab();
	}

	/**
	 * Tab indexes are 0 search, 1 create and 2 ranking; showCreateTab and showRankingTab test
	 * these indexes to skip a repeated click.
	 */
	public void buildSearchTabs() {
		searchTabs = new MenuButtonBuilder();
		searchTabs.initButtons(beforeContainer, "Atlas_Common", "style1_tab_w203_selected", "style1_tab_w203", 0);
		searchTabs.setPosition(35, panelHeight);
		searchTabs.setLabelPosition(0, -3);
		searchTabs.setFontColor(Color.WHITE);
		searchTabs.addButton(TextStore.getWord(5401), "font_20_border", true, new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				showSearchTab();
			}
		});
		searchTabs.addButton(TextStore.getWord(5405), "font_20_border", true, new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				showCreateTab();
			}
		});
		searchTabs.addButton(TextStore.getWord(5403), "font_20_border", true, new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				showRankingTab();
			}
		});
	}

	/**
	 * Tab indexes are 0 info, 1 members and 2 ranking; refreshTabs picks the bubble text by the
	 * same index.
	 */
	public void buildMemberTabs() {
		memberTabs = new MenuButtonBuilder();
		memberTabs.initButtons(afterContainer, "Atlas_Common", "style1_tab_w203_selected", "style1_tab_w203", 0);
		memberTabs.setPosition(35, panelHeight);
		memberTabs.setLabelPosition(0, -3);
		memberTabs.setFontColor(Color.WHITE);
		memberTabs.addButton(TextStore.getWord(5417), "font_20_border", true, new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				// A click on the info tab while it is already selected after the first build does
				// nothing; otherwise the info view is shown and fresh guild info is requested.
				if (memberTabs.getSelectedIndex() == 0 && initialized) {

				} else {
					showInfoTab();
					GuildManager.getInstance().loadGuildInfo(-1L, -1);
				}
			}
		});

		memberTabs.addButton(TextStore.getWord(5427), "font_20_border", true, new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				showMemberTab();
			}
		});

		memberTabs.addButton(TextStore.getWord(5403), "font_20_border", true, new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				showGuildRankingTab();
			}
		});
	}

	/**
	 * Builds the search tab: search field, refresh and search buttons, the list of up to five
	 * visible rows, and up/down arrows that only show scroll position.
	 */
	public void buildSearchView() {
		searchView.addBackground(15, 20, panelWidth - 30, panelHeight - 35);

		searchInput = new TextButtonWidget("", "btnGuildSearch", searchView, "Atlas_Common", "skinFont", "style1_editbox_h36", "style1_editbox_h36", "style1_editbox_h36", "font_18", ColorUtil.rgb(203, 203, 203), ColorUtil.rgb(203, 203, 203), 70f, 540f, panelWidth - 60 - 80, 30f, 0f, -4f, false,
				new ClickListener() {
					@Override
					public void clicked(InputEvent event, float x, float y) {
						GuildManager.getInstance().openInput(GuildManager.MODE_SEARCH);
					}
				});
		searchView.addActor(searchInput);
		searchInput.setTopPadding(3);

		TextButtonWidget searchRefreshButton = new TextButtonWidget("", "btnSearchRefresh", searchView, "Atlas_Common", "skinFont", "style1_button_refresh", "style1_button_refresh_click", "style1_button_refresh", "font_20_border", Color.BLACK, Color.BLACK, 25f, 535f, 40f, 40f, 0f, -4f, false,
				new ClickListener() {
					@Override
					public void clicked(InputEvent event, float x, float y) {
						// The refresh button drops all rows, restores the placeholders and bubble
						// through refreshTabs, asks again for recommended guilds from the start
						// (-1L) and scrolls to the top.
						searchItems.clear();
						refreshTabs();
						GuildManager.getInstance().loadRecommendedGuilds(-1L);
						searchList.setScrollY(0f);
					}
				});
		searchView.addActor(searchRefreshButton);

		TextButtonWidget searchOkButton = new TextButtonWidget("", "btnSearchOK", searchView, "Atlas_GuildUI", "skinFont", "btn_guild_search", "btn_guild_search_click", "btn_guild_search", "font_20_border", Color.BLACK, Color.BLACK, panelWidth - 65, 535f, 40f, 40f, 0f, -4f, false, new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				// Untouched placeholder text is sent as an empty keyword instead of being searched
				// for.
				if (searchInput.getText().equals(placeholderSearch)) {
					GuildManager.getInstance().searchGuilds(-1L, "");
				} else {
					GuildManager.getInstance().searchGuilds(-1L, searchInput.getText());
				}
			}
		});
		searchView.addActor(searchOkButton);

		LabelActor recommandGuild = new LabelActor("recommandGuild", createView, "● " + TextStore.getWord(5402), "skinFont", "font_18", ColorUtil.rgb(255, 213, 131), 30f, 515f, Align.left);
		searchView.addActor(recommandGuild);

		SkinImage btnPreviousBack = new SkinImage("btnPreviousBack", searchView, "Atlas_GuildUI", "guild_up_back", panelWidth / 2 - 280, 500f, 553f, 30f);
		searchView.addActor(btnPreviousBack);

		// The arrow buttons get no click listener; they only show whether more rows lie above or
		// below.
		TextButtonWidget btnPrevious = new TextButtonWidget("", "btnPrevious", searchView, "Atlas_GuildUI", "skinFont", "btn_guild_up", "btn_guild_up_click", "btn_guild_up", "font_16", ColorUtil.rgb(241, 236, 232), ColorUtil.rgb(241, 236, 232), panelWidth / 2 - 40, 500f, 70f, 26f, 0f, -4f, true, null);
		searchView.addActor(btnPrevious);

		SkinImage btnNextBack = new SkinImage("btnNextBack", searchView, "Atlas_GuildUI", "guild_down_back", panelWidth / 2 - 280, 20f, 553f, 30f);
		searchView.addActor(btnNextBack);

		TextButtonWidget btnNext = new TextButtonWidget("", "btnNext", searchView, "Atlas_GuildUI", "skinFont", "btn_guild_down", "btn_guild_down_click", "btn_guild_down", "font_16", ColorUtil.rgb(241, 236, 232), ColorUtil.rgb(241, 236, 232), panelWidth / 2 - 40, 20f, 70f, 26f, 0f, -4f, true, null);
		searchView.addActor(btnNext);
		// 450 high with 90-high cells gives the five rows set by setCellCount.
		searchList = new ScrollGrid("list", searchView, 20, 50, panelWidth - 40, 450, 90);
		searchList.setCellCount(5);
		searchList.clearCells();
		searchView.addActor(searchList);

		// Each frame the arrows follow the scroll position: at the top, or with nothing to scroll,
		// only the down arrow; in between both; at the bottom only the up arrow. With maxScrollY
		// 180 and scrollY 90 both show.
		searchView.getActor().addAction(new Action() {

			@Override
			public boolean act(float delta) {
				if (searchList.getScrollY() <= 0 || searchList.getMaxScrollY() == 0) {
					btnPrevious.setVisible(false);
					btnPreviousBack.setVisible(false);
					btnNext.setVisible(true);
					btnNextBack.setVisible(true);
				} else if (searchList.getScrollY() > 0 && searchList.getScrollY() < searchList.getMaxScrollY()) {
					btnPrevious.setVisible(true);
					btnPreviousBack.setVisible(true);
					btnNext.setVisible(true);
					btnNextBack.setVisible(true);
				} else if (searchList.getScrollY() >= searchList.getMaxScrollY()) {
					btnPrevious.setVisible(true);
					btnPreviousBack.setVisible(true);
					btnNext.setVisible(false);
					btnNextBack.setVisible(false);
				}
				return false;
			}
		});
	}

	/**
	 * Builds the create tab: name, introduction and notice fields that open GuildManager input
	 * modes, the gold cost, the emblem picker and the create button.
	 */
	public void buildCreateView() {
		createView.addBackground(15, 20, panelWidth - 30, panelHeight - 35);

		LabelActor guildName = new LabelActor("lblGuildName", createView, "● " + TextStore.getWord(5406), "skinFont", "font_18", ColorUtil.rgb(255, 213, 131), 30, 565, Align.left);
		createView.addActor(guildName);

		// The setGuildName setter writes into this field; refreshTabs resets it to placeholderName
		// while the player has no guild.
		nameButton = new TextButtonWidget("", "btnGuildName", searchView, "Atlas_GuildUI", "skinFont", "guild_create_text_back2_linepatch", "guild_create_text_back2_linepatch", "guild_create_text_back2_linepatch", "font_20", ColorUtil.rgb(87, 87, 87), ColorUtil.rgb(87, 87, 87), 30, 510,
				panelWidth - 40 - 220, 40f, 0f, -4f, false, new ClickListener() {
					@Override
					public void clicked(InputEvent event, float x, float y) {
						GuildManager.getInstance().openInput(GuildManager.MODE_NAME);
					}
				});
		createView.addActor(nameButton);
		nameButton.getLabel().setAlignment(Align.left);
		nameButton.setTopPadding(10);

		LabelActor guildInfo = new LabelActor("lblGuildInfo", createView, "● " + TextStore.getWord(5407), "skinFont", "font_18", ColorUtil.rgb(255, 213, 131), 30, 485, Align.left);
		createView.addActor(guildInfo);

		infoButton = new TextButtonWidget("", "btnGuildInfo", searchView, "Atlas_GuildUI", "skinFont", "guild_create_text_back2_linepatch", "guild_create_text_back2_linepatch", "guild_create_text_back2_linepatch", "font_20", ColorUtil.rgb(87, 87, 87), ColorUtil.rgb(87, 87, 87), 30,
				310, panelWidth - 40 - 220, 160f, 0f, -4f, false, new ClickListener() {
					@Override
					public void clicked(InputEvent event, float x, float y) {
						GuildManager.getInstance().openInput(GuildManager.MODE_INTRODUCTION);
					}
				});
		infoButton.getLabel().setAlignment(Align.left);
		infoButton.setTopPadding(10);
		createView.addActor(infoButton);

		LabelActor guildNotice = new LabelActor("lblGuildNotice", createView, "● " + TextStore.getWord(5408), "skinFont", "font_18", ColorUtil.rgb(255, 213, 131), 30, 285, Align.left);
		createView.addActor(guildNotice);
		
		noticeButton = new TextButtonWidget("", "btnGuildNotice", searchView, "Atlas_GuildUI", "skinFont", "guild_create_text_back2_linepatch", "guild_create_text_back2_linepatch", "guild_create_text_back2_linepatch", "font_20", ColorUtil.rgb(87, 87, 87), ColorUtil.rgb(87, 87, 87), 30,
				110, panelWidth - 40 - 220, 160f, 0f, -4f, false, new ClickListener() {
					@Override
					public void clicked(InputEvent event, float x, float y) {
						GuildManager.getInstance().openInput(GuildManager.MODE_SLOGAN);
					}
				});
		createView.addActor(noticeButton);
		noticeButton.setTopPadding(10);
		noticeButton.getLabel().setAlignment(Align.left);

		SkinImage createCostBack = new SkinImage("costBack", createView, "Atlas_Common", "style1_border_s2", 30, 35, 400f, 60f);
		createView.addActor(createCostBack);

		LabelActor createCost = new LabelActor("lblCreateCost", createView, TextStore.getWord(5409), "skinFont", "font_20", ColorUtil.rgb(255, 213, 131), 60, 65, Align.left);
		createView.addActor(createCost);
		
		SkinImage imageCoin = new SkinImage("imageCoin", createView, "Atlas_Common", "icon_coin", 260, 40, 40f, 40f);
		createView.addActor(imageCoin);
		
		// Shows getMaxGuildFund, the same amount the create button checks against the player's
		// gold.
		LabelActor costLabel = new LabelActor("lblCost", createView, String.valueOf(GuildManager.getInstance().getMaxGuildFund()), "skinFont", "font_27_shadow", Color.GOLD, 310, 65, Align.left);
		createView.addActor(costLabel);

		SkinImage createMarkDefaultBack = new SkinImage("guildMarkBack", createView, "Atlas_GuildUI", "emblem_back", 459, 90, 197f, 469f);
		createView.addActor(createMarkDefaultBack);
		
		// The emblem frame stays hidden until updateGuildMark shows it after a choice.
		SkinImage createMarkBack = new SkinImage("guildMarkBack_border", createView, "Atlas_GuildUI", "emblem_border", 477, 363, 162f, 81f);
		createView.addActor(createMarkBack);
		createMarkBack.setVisible(false);
		
		// Built here but not added; updateGuildMark adds it to the create view once an emblem is
		// picked.
		guildMarkImage = new SkinImage("imageGuildMark", createView, "", "", 490, 270, 152f, 164f);

		TextButtonWidget guildMarkButton = new TextButtonWidget(TextStore.getWord(5410), "btnGuildMark", createView, "Atlas_GuildUI", "skinFont", "btn_yellow", "btn_yellow_click", "btn_yellow", "font_18_border", ColorUtil.rgb(241, 236, 232), ColorUtil.rgb(241, 236, 232), 497, 155,
				120f, 52f, 0f, -4f, false, new ClickListener() {
					@Override
					public void clicked(InputEvent event, float x, float y) {
						markSelector.setParent(self);
					}
				});
		guildMarkButton.setTopPadding(2);
		createView.addActor(guildMarkButton);

		TextButtonWidget createButton = new TextButtonWidget(TextStore.getWord(5405), "btnCreate", createView, "Atlas_Common", "skinFont", "style1_button_s9", "style1_button_s9_click", "style1_button_s9", "font_18_border", ColorUtil.rgb(241, 236, 232), ColorUtil.rgb(241, 236, 232), 458,
				23, 200.7f, 85.5f, 0f, -4f, false, new ClickListener() {
					@Override
					public void clicked(InputEvent event, float x, float y) {
						// Checks run in order: name neither placeholder nor empty, validateAlnum
						// returns non-null, emblem chosen, enough gold; the first failing check
						// shows its message and stops.
						if (!nameButton.getText().equals(placeholderName) && !nameButton.getText().equals("")) {
							String code = TextUtil.validateAlnum(nameButton.getText());
							if (code == null) {
								showMessage(TextStore.getMessageInfo(56010));
								return;
							}
						} else {
							showMessage(TextStore.getMessageInfo(56009));
							return;
						}

						if (markSelector.getSelectedIndex() == -1) {
							showMessage(TextStore.getMessageInfo(56011));
							return;
						}
						if (UserResources.hasEnoughGoods(GoodsType.Gold.getIndex(), GuildManager.getInstance().getMaxGuildFund())) {
							// createGuild runs only after the player confirms the dialog, and it
							// reads the four field values at that moment.
							new MessageDialog3().show(TextStore.getMessageInfo(56012), true, new ActionCallback() {
								@Override
								public void run() {
									GuildManager.getInstance().createGuild(nameButton.getText(), markSelector.getSelectedIndex(), noticeButton.getText(), infoButton.getText());
								}
							});
						} else {
							showMessage(ItemUiFactory.getGoodsMessage(GoodsType.Gold.getIndex()));
						}
					}
				});
		createView.addActor(createButton);
	}

	/**
	 * Builds the no-guild ranking tab: schedule notice, a list of up to five visible rows and the
	 * scroll-position arrows.
	 */
	public void buildRankingView() {
		rankingView.addBackground(15, 20, panelWidth - 30, panelHeight - 35);

		SkinImage rankNoticeBack = new SkinImage("rankNoticeBack", rankingView, "Atlas_GuildUI", "explanation_back(881x30)", panelWidth / 2 - 306, 540f, 612f, 37f);
		rankingView.addActor(rankNoticeBack);

		String scheduleStr = TimeUtils2.describeEntranceSchedule(5, 0);

		LabelActor rankNotice1 = new LabelActor("lblRankingNotice", rankingView, scheduleStr, "skinFont", "font_20", Color.WHITE, panelWidth / 2, 560f, Align.center);
		rankingView.addActor(rankNotice1);

		SkinImage btnPreviousBack = new SkinImage("btnPreviousBack", rankingView, "Atlas_GuildUI", "guild_up_back", panelWidth / 2 - 280, 505f, 553f, 30f);
		rankingView.addActor(btnPreviousBack);

		TextButtonWidget btnPrevious = new TextButtonWidget("", "btnPrevious", rankingView, "Atlas_GuildUI", "skinFont", "btn_guild_up", "btn_guild_up_click", "btn_guild_up", "font_16", ColorUtil.rgb(241, 236, 232), ColorUtil.rgb(241, 236, 232), panelWidth / 2 - 40, 506f, 70f, 26f, 0f, -4f, true, null);
		rankingView.addActor(btnPrevious);
		// The up arrow starts hidden until the Action below takes over on the next frame.
		btnPrevious.setVisible(false);
		btnPreviousBack.setVisible(false);

		SkinImage btnNextBack = new SkinImage("btnNextBack", rankingView, "Atlas_GuildUI", "guild_down_back", panelWidth / 2 - 280, 21f, 553f, 30f);
		rankingView.addActor(btnNextBack);

		TextButtonWidget btnNext = new TextButtonWidget("", "btnNext", rankingView, "Atlas_GuildUI", "skinFont", "btn_guild_down", "btn_guild_down_click", "btn_guild_down", "font_16", ColorUtil.rgb(241, 236, 232), ColorUtil.rgb(241, 236, 232), panelWidth / 2 - 40, 21f, 70f, 26f, 0f, -4f, true, null);
		rankingView.addActor(btnNext);
		rankingList = new ScrollGrid("list", rankingView, 20, 53, panelWidth - 40, 450, 90);
		rankingList.setCellCount(5);
		rankingView.addActor(rankingList);

		// Same arrow rules as the search list: at the top only down, in between both, at the
		// bottom only up.
		rankingView.getActor().addAction(new Action() {

			@Override
			public boolean act(float delta) {
				if (rankingList.getScrollY() <= 0 || rankingList.getMaxScrollY() == 0) {
					btnPrevious.setVisible(false);
					btnPreviousBack.setVisible(false);
					btnNext.setVisible(true);
					btnNextBack.setVisible(true);
				} else if (rankingList.getScrollY() > 0 && rankingList.getScrollY() < rankingList.getMaxScrollY()) {
					btnPrevious.setVisible(true);
					btnPreviousBack.setVisible(true);
					btnNext.setVisible(true);
					btnNextBack.setVisible(true);
				} else if (rankingList.getScrollY() >= rankingList.getMaxScrollY()) {
					btnPrevious.setVisible(true);
					btnPreviousBack.setVisible(true);
					btnNext.setVisible(false);
					btnNextBack.setVisible(false);
				}
				return false;
			}
		});
	}

	/**
	 * Splits the panel at four fifths of its height: with panelHeight 600 the header strip starts
	 * at 495 and is 90 high, and the body runs from 20 with a height of 470.
	 */
	public void buildInfoView() {
		infoView.addBackground(15, panelHeight / 5 * 4 + 15, panelWidth - 30, panelHeight / 5 - 30);
		infoView.addBackground(15, 20, panelWidth - 30, panelHeight / 5 * 4 - 10);

		SkinImage rateBack = new SkinImage("imageGradeBack", infoView, "Atlas_GuildUI", "guild_grade_back", 20f, panelHeight / 5 * 4 + 35, 83f, 51f);
		infoView.addActor(rateBack);

		// Named "guildInfoGrade" so updateInfo can find it and swap its image when the grade
		// changes.
		SkinImage rate = new SkinImage("guildInfoGrade", infoView, "Atlas_GuildUI", "grade" + GuildManager.getInstance().getGradeLevel(), 37f, panelHeight / 5 * 4 + 47, 49f, 28f);
		infoView.addActor(rate);

		guildLevelLabel = new LabelActor("lblGuildLevel", infoView, "", "skinFont", "font_24", ColorUtil.rgb(255, 227, 72), 110f, panelHeight / 5 * 4 + 75, Align.left);
		infoView.addActor(guildLevelLabel);

		TextButtonWidget homeButton = new TextButtonWidget("", "btnInfo", infoView, "Atlas_Common", "skinFont", "style1_button_square1", "style1_button_square1_click", "style1_button_square1", "font_20_border", ColorUtil.rgb(241, 236, 232), ColorUtil.rgb(241, 236, 232), panelWidth - 90,
				panelHeight / 5 * 4 + 25, 70f, 70f, 0f, -4f, false, new ClickListener() {
					@Override
					public void clicked(InputEvent event, float x, float y) {
						new GuildInfoWindow(GuildInfoWindow.MODE_MANAGE);
					}
				});
		infoView.addActor(homeButton);

		SkinImage homeImage = new SkinImage("homeImage", infoView, "Atlas_GuildUI", "btn_home", panelWidth - 90 + 1, panelHeight / 5 * 4 + 25 + 1, 75f, 75f);
		homeImage.setScale(0.9f);
		homeImage.setTouchable(Touchable.disabled);
		infoView.addActor(homeImage);	
		
		// Gauge geometry: outer bar 485 wide from x 105, inner fill inset by 7 and 6 and 14
		// narrower so it sits inside the frame.
		int width = panelWidth - 195;
		int hOffset = 105;
		int vOffset = panelHeight / 5 * 4 + 30;		
		// Starts from the exp values known at build time; updateInfo sets value and max again from
		// later data.
		expGauge = new ProgressBar("gaugeExp", infoView, "Atlas_GuildUI", "info_expGauge_back", hOffset, vOffset, width, 32f, "info_expGauge", hOffset+7, vOffset+6, width-14, 18f, GuildManager.getInstance().getExp(), GuildManager.getInstance().getNeedExp());

		infoView.addActor(expGauge);

		// Centred over the gauge at (485 - 15) / 2 + 105 = 340.
		expLabel = new LabelActor("labelExp", infoView, "EXP : ", "skinFont", "font_18_border", Color.WHITE, (width-15)/2+hOffset, vOffset+15, Align.center);
		infoView.addActor(expLabel);
		
		// 길드 메달
		SkinImage imageGuildMarkBack = new SkinImage("guildMarkBack", infoView, "Atlas_GuildUI", "emblem_back_small", 50f, 270, 197f, 216f);
		infoView.addActor(imageGuildMarkBack);
		SkinImage imageGuildMark = new SkinImage("guildMark", infoView, "Atlas_GuildUI", "emblem" + GuildManager.getInstance().getMarkCode(), 90f, 300, 152f, 164f);
		infoView.addActor(imageGuildMark);
		imageGuildMark.setScale(0.8f);

		LabelActor guildName = new LabelActor("guildName", infoView, "font_18", ColorUtil.rgb(190, 157, 124), 270, 455);
		guildName.setText(TextStore.getWord(5406));
		infoView.addActor(guildName);

		guildNameLabel = new LabelActor("lblGuildName", infoView, "font_18", Color.WHITE, 450, 455);
		infoView.addActor(guildNameLabel);

		LabelActor guildMaster = new LabelActor("guildMaster", infoView, "font_18", ColorUtil.rgb(190, 157, 124), 270, 425);
		guildMaster.setText(TextStore.getWord(5418));
		infoView.addActor(guildMaster);

		guildMasterLabel = new LabelActor("lblGuildMaster", infoView, "font_18", Color.WHITE, 450, 425);
		infoView.addActor(guildMasterLabel);

		LabelActor guildMemberCnt = new LabelActor("guildCnt", infoView, "font_18", ColorUtil.rgb(190, 157, 124), 270, 395);
		guildMemberCnt.setText(TextStore.getWord(5420));
		infoView.addActor(guildMemberCnt);

		memberCountValueLabel = new LabelActor("lblGuildMemberCnt", infoView, "font_18", Color.WHITE, 450, 395);
		infoView.addActor(memberCountValueLabel);

		LabelActor guildCheckCnt = new LabelActor("attendanceCnt", infoView, "font_18", ColorUtil.rgb(190, 157, 124), 270, 365);
		guildCheckCnt.setText(TextStore.getWord(5421));
		infoView.addActor(guildCheckCnt);

		attendanceLabel = new LabelActor("lblCheckCnt", infoView, "font_18", Color.WHITE, 450, 365);
		infoView.addActor(attendanceLabel);

		LabelActor guildRanking = new LabelActor("guildrank", infoView, "font_18", ColorUtil.rgb(190, 157, 124), 270, 335);
		guildRanking.setText(TextStore.getWord(5422));
		infoView.addActor(guildRanking);

		rankingLabel = new LabelActor("lblGuildRanking", infoView, "font_18", Color.WHITE, 450, 335);
		infoView.addActor(rankingLabel);

		LabelActor guildWarRecord = new LabelActor("guildwar", infoView, "font_18", ColorUtil.rgb(190, 157, 124), 270, 305);
		guildWarRecord.setText(TextStore.getWord(5423));
		infoView.addActor(guildWarRecord);

		warLabel = new LabelActor("lblGuildWar", infoView, "font_18", Color.WHITE, 450, 305);
		infoView.addActor(warLabel);

		LabelActor accumulatedPoint = new LabelActor("guildPoint", infoView, "font_18", ColorUtil.rgb(190, 157, 124), 270, 275);
		accumulatedPoint.setText(TextStore.getWord(5424));

		infoView.addActor(accumulatedPoint);
		
		pointLabel = new LabelActor(infoView, "font_18", Color.WHITE, 450, 275);
		infoView.addActor(pointLabel);

		LabelActor lblNotice = new LabelActor("_lblNotice", infoView, "● " + TextStore.getWord(5408), "skinFont", "font_18", Color.GOLD, 50f, 255, Align.left);
		infoView.addActor(lblNotice);
		
		noticeInput = new TextButtonWidget("", "btnInputNotice", searchView, "Atlas_GuildUI", "skinFont", "guild_create_text_back2_linepatch", "guild_create_text_back2_linepatch", "guild_create_text_back2_linepatch", "font_18", Color.BLACK, Color.BLACK,
				50f, 120, panelWidth - 100, 120f, 0f, -4f, false, new ClickListener() {

					@Override
					public void clicked(InputEvent event, float x, float y) {
						GuildManager.getInstance().openInput(GuildManager.MODE_CHANGE_NOTICE);
					}
				});
		noticeInput.getLabel().setAlignment(Align.left);
		noticeInput.setTopPadding(5);
		noticeInput.getLabel().setWrap(true);
		// Wrapping with a width of 580 keeps long notices inside the field.
		noticeInput.getLabel().setBounds(50f, 120, panelWidth - 100, 0);
		infoView.addActor(noticeInput);
		
		//길드 마스터는 안내사항 수정 가능해야 한다
		if(GuildManager.getInstance().getMasterSN() ==  UserData.getUserSN()){
			noticeInput.setTouchable(Touchable.enabled);
		}
		else{
			noticeInput.setTouchable(Touchable.disabled);			
		}
		
		TextButtonWidget attendanceButton = new TextButtonWidget(TextStore.getWord(5425), "btnCheck", infoView, "Atlas_GuildUI", "skinFont", "btn_border_green",
				"btn_border_green_click", "btn_border_green", "font_18_border", ColorUtil.rgb(241, 236, 232),
				ColorUtil.rgb(241, 236, 232), panelWidth / 2 - 250, 25, 223f, 90f, 0f, -4f, false,
				new ClickListener() {
					@Override
					public void clicked(InputEvent event, float x, float y) {
						// Attendance and donation buttons leave the work to GuildManager and a
						// popup; this view only reflects the result through updateInfo.
						GuildManager.getInstance().checkAttendance();
					}
				});
		infoView.addActor(attendanceButton);

		TextButtonWidget donationButton = new TextButtonWidget(TextStore.getWord(5426), "btnLevelUp", infoView, "Atlas_GuildUI", "skinFont", "btn_red",
				"btn_red_click", "btn_red", "font_18_border", ColorUtil.rgb(241, 236, 232),
				ColorUtil.rgb(241, 236, 232), panelWidth / 2 + 250 - 223, 25, 223f, 90f, 0f, -4f, false,
				new ClickListener() {
					@Override
					public void clicked(InputEvent event, float x, float y) {
						new GuildItemDonationPopup();
					}
				});
		infoView.addActor(donationButton);
	}

	/**
	 * Builds the member tab: three lists stacked at the same bounds (members, join requests,
	 * management) with one visible at a time, the three buttons that switch them, an up arrow and
	 * a "no request" label.
	 */
	public void buildMemberView() {
		memberView.addBackground(15, 20, panelWidth - 30, panelHeight - 35);

		memberList = new ScrollGrid("list", memberView, 20, 90, panelWidth - 40, 450, 90);
		memberView.addActor(memberList);
		memberList.setCellCount(5);

		memberRequestList = new ScrollGrid("list", memberView, 20, 90, panelWidth - 40, 450, 90);
		memberView.addActor(memberRequestList);
		memberRequestList.setVisible(false);
		memberRequestList.setCellCount(5);

		managementList = new ScrollGrid("list", memberView, 20, 90, panelWidth - 40, 450, 90);
		memberView.addActor(managementList);
		managementList.setVisible(false);
		managementList.setCellCount(5);

		memberViewButton = new TextButtonWidget(TextStore.getWord(5428), "btnViewGuildMember", memberView, "Atlas_Common", "skinFont", "style1_button12_c4",
				"style1_button12_c4_click", "style1_button12_c4", "font_18_border", ColorUtil.rgb(241, 236, 232),
				ColorUtil.rgb(241, 236, 232), 30f, 30f, 200f, 48f, 0f, -4f, false,
				new ClickListener() {
					@Override
					public void clicked(InputEvent event, float x, float y) {
						// selectMemberPage updates the button styles and memberTab, which the
						// arrow Action reads; the list visibility is switched here.
						selectMemberPage(0);
						memberList.setVisible(true);
						memberRequestList.setVisible(false);
						managementList.setVisible(false);
					}
				});
		memberViewButton.setTopPadding(12);
		memberView.addActor(memberViewButton);

		requestViewButton = new TextButtonWidget(TextStore.getWord(5429), "btnViewGuildMember", memberView, "Atlas_Common", "skinFont", "style1_button12_c5",
				"style1_button12_c5_click", "style1_button12_c5", "font_18_border", ColorUtil.rgb(241, 236, 232),
				ColorUtil.rgb(241, 236, 232), 240f, 30f, 200f, 48f, 0f, -4f, false,
				new ClickListener() {
					@Override
					public void clicked(InputEvent event, float x, float y) {
						selectMemberPage(1);
						memberList.setVisible(false);
						memberRequestList.setVisible(true);
						managementList.setVisible(false);
					}
				});
		requestViewButton.setTopPadding(12);
		memberView.addActor(requestViewButton);
		
		managementViewButton = new TextButtonWidget(TextStore.getWord(5430), "btnViewManagement", memberView, "Atlas_Common", "skinFont", "style1_button12_c5",
				"style1_button12_c5_click", "style1_button12_c5", "font_18_border", ColorUtil.rgb(241, 236, 232),
				ColorUtil.rgb(241, 236, 232), 450f, 30f, 200f, 48f, 0f, -4f, false,
				new ClickListener() {
					@Override
					public void clicked(InputEvent event, float x, float y) {
						selectMemberPage(2);
						memberList.setVisible(false);
						memberRequestList.setVisible(false);
						managementList.setVisible(true);
						// The management list opens with the per-member action buttons hidden.
						setManagementActionsVisible(false);
					}
				});
		managementViewButton.setTopPadding(12);
		memberView.addActor(managementViewButton);
		
		// For anyone but the master the management button cannot be touched and is drawn pressed.
		if(GuildManager.getInstance().getMasterSN() != UserData.getUserSN()) {
			managementViewButton.setTouchable(Touchable.disabled);
			managementViewButton.setPressed(true);
		}

		SkinImage btnPreviousBack = new SkinImage("btnPreviousBack", memberView, "Atlas_GuildUI", "guild_up_back", panelWidth / 2 - 280, 543f, 553f, 30f);
		memberView.addActor(btnPreviousBack);

		TextButtonWidget btnPrevious = new TextButtonWidget("", "btnPrevious", memberView, "Atlas_GuildUI", "skinFont", "btn_guild_up", "btn_guild_up_click", "btn_guild_up", "font_16", ColorUtil.rgb(241, 236, 232), ColorUtil.rgb(241, 236, 232), panelWidth / 2 - 40, 546f, 70f, 26f, 0f, -4f, true, null);
		memberView.addActor(btnPrevious);

		// Named "noRequest" so selectMemberPage and showMemberTab can find it through getMEntity.
		LabelActor noRequestLabel = new LabelActor("noRequest", memberView, TextStore.getMessageInfo(56020), "skinFont", "font_20_border", Color.WHITE, memberView.getWidth() / 2f, memberView.getHeight() / 2f + 50f, Align.center);
		memberView.addActor(noRequestLabel);
		noRequestLabel.setVisible(false);

		// Only an up arrow exists here; it shows once the active list is scrolled down from the
		// top, and stays hidden for a memberTab value outside 0 to 2, where scrollY stays 0.
		memberView.getActor().addAction(new Action() {

			@Override
			public boolean act(float delta) {

				float scrollY = 0;
				float maxY = 0;
				if (memberTab == 0) {
					scrollY = memberList.getScrollY();
					maxY = memberList.getMaxScrollY();
				} else if (memberTab == 1) {
					scrollY = memberRequestList.getScrollY();
					maxY = memberRequestList.getMaxScrollY();
				} else if (memberTab == 2) {
					scrollY = managementList.getScrollY();
					maxY = managementList.getMaxScrollY();
				}

				if (scrollY <= 0 || maxY == 0) {
					btnPrevious.setVisible(false);
					btnPreviousBack.setVisible(false);
				} else if (scrollY > 0 && scrollY < maxY) {
					btnPrevious.setVisible(true);
					btnPreviousBack.setVisible(true);
				} else if (scrollY >= maxY) {
					btnPrevious.setVisible(true);
					btnPreviousBack.setVisible(true);
				}
				return false;
			}
		});
	}

	/**
	 * Builds the ranking tab of the member panel like buildRankingView; both store their list in
	 * the same rankingList field, which showRanking fills, and refreshView builds only one of the
	 * two panel sets per call.
	 */
	public void buildGuildRankingView() {
		afterRankingView.addBackground(15, 20, panelWidth - 30, panelHeight - 35);

		SkinImage rankNoticeBack = new SkinImage("rankNoticeBack", afterRankingView, "Atlas_GuildUI", "explanation_back(881x30)", panelWidth / 2 - 306, 540f, 612f, 37f);
		afterRankingView.addActor(rankNoticeBack);

		String scheduleStr = TimeUtils2.describeEntranceSchedule(5, 0);

		LabelActor rankNotice1 = new LabelActor("lblRankingNotice", afterRankingView, scheduleStr, "skinFont", "font_20", Color.WHITE, panelWidth / 2, 560f, Align.center);
		afterRankingView.addActor(rankNotice1);

		SkinImage btnPreviousBack = new SkinImage("btnPreviousBack", afterRankingView, "Atlas_GuildUI", "guild_up_back", panelWidth / 2 - 280, 505f, 553f, 30f);
		afterRankingView.addActor(btnPreviousBack);

		TextButtonWidget btnPrevious = new TextButtonWidget("", "btnPrevious", afterRankingView, "Atlas_GuildUI", "skinFont", "btn_guild_up", "btn_guild_up_click", "btn_guild_up", "font_16", ColorUtil.rgb(241, 236, 232), ColorUtil.rgb(241, 236, 232), panelWidth / 2 - 40, 506f, 70f, 26f, 0f, -4f, true, null);
		afterRankingView.addActor(btnPrevious);

		SkinImage btnNextBack = new SkinImage("btnNextBack", afterRankingView, "Atlas_GuildUI", "guild_down_back", panelWidth / 2 - 280, 21f, 553f, 30f);
		afterRankingView.addActor(btnNextBack);

		TextButtonWidget btnNext = new TextButtonWidget("", "btnNext", afterRankingView, "Atlas_GuildUI", "skinFont", "btn_guild_down", "btn_guild_down_click", "btn_guild_down", "font_16", ColorUtil.rgb(241, 236, 232), ColorUtil.rgb(241, 236, 232), panelWidth / 2 - 40, 21f, 70f, 26f, 0f, -4f, true, null);
		afterRankingView.addActor(btnNext);
		btnPrevious.setVisible(false);
		btnPreviousBack.setVisible(false);
		rankingList = new ScrollGrid("list", rankingView, 20, 53, panelWidth - 40, 450, 90);
		rankingList.setCellCount(5);
		afterRankingView.addActor(rankingList);

		afterRankingView.getActor().addAction(new Action() {

			@Override
			public boolean act(float delta) {
				if (rankingList.getScrollY() <= 0 || rankingList.getMaxScrollY() == 0) {
					btnPrevious.setVisible(false);
					btnPreviousBack.setVisible(false);
					btnNext.setVisible(true);
					btnNextBack.setVisible(true);
				} else if (rankingList.getScrollY() > 0 && rankingList.getScrollY() < rankingList.getMaxScrollY()) {
					btnPrevious.setVisible(true);
					btnPreviousBack.setVisible(true);
					btnNext.setVisible(true);
					btnNextBack.setVisible(true);
				} else if (rankingList.getScrollY() >= rankingList.getMaxScrollY()) {
					btnPrevious.setVisible(true);
					btnPreviousBack.setVisible(true);
					btnNext.setVisible(false);
					btnNextBack.setVisible(false);
				}
				return false;
			}
		});
	}

	public void update() {

	}

	/**
	 * Appends a page of recommended guilds: removes the last row, adds one item per guild and,
	 * when curPage != 0, a GuildMoreRow keyed by the last guild's SN, then lays out the whole
	 * list. guilds must not be empty when curPage != 0, since the last element is read. i == -1
	 * scrolls to the top.
	 */
	public void showGuildList(List<GuildListDto> guilds, int curPage, int i) {
		if (!searchItems.isEmpty()) {
			searchItems.remove(searchItems.size() - 1);
		}
		searchList.clearCells();
		for (GuildListDto g : guilds) {
			final GuildListSimpleItem item = new GuildListSimpleItem(g, searchList, "search", panelWidth - 40, 90f);
			searchItems.add(item);
		}
		if (curPage != 0) {
			searchItems.add(new GuildMoreRow(searchList, "moreRead", panelWidth - 40, 90, guilds.get(guilds.size() - 1).GuildSN));
		}

		searchList.layoutCells(searchItems);
		searchList.validateScroll();
		if (i == -1) {
			searchList.setScrollY(0f);				
		}
	}

	/**
	 * Same paging as showGuildList, but the more-row also carries the keyword so the next page
	 * continues the same search.
	 */
	public void showSearchResult(List<GuildListDto> guilds, int curPage, String keyWord, int i) {
		if (!searchItems.isEmpty()) {
			searchItems.remove(searchItems.size() - 1);
		}
		searchList.clearCells();
		for (GuildListDto g : guilds) {
			final GuildListSimpleItem item = new GuildListSimpleItem(g, searchList, "search", panelWidth - 40, 90f);
			searchItems.add(item);
		}
		if (curPage != 0) {
			searchItems.add(new GuildMoreRow(keyWord, searchList, "moreRead", panelWidth - 40, 90, guilds.get(guilds.size() - 1).GuildSN));
		}

		searchList.layoutCells(searchItems);
		searchList.validateScroll();
		if (i == -1) {
			searchList.setScrollY(0f);				
		}
	}

	/**
	 * Lets a new list start empty, so the next show call does not keep the rows of an earlier one.
	 */
	public void clearSearchItems() {
		searchItems.clear();
	}

	/**
	 * Stores and sorts the given list in place with GuildMemberComparator, then builds one panel
	 * per member in that order. The sub-master SNs are reset to -1 before the scan, so an empty
	 * slot reads as -1 for showManagement and showJoinRequests.
	 */
	public void showMembers(ArrayList<GuildMemberDataDto> items) {
		memberData = items;
		GuildMemberComparator memberComparator = new GuildMemberComparator();
		Collections.sort(memberData, memberComparator);

		ArrayList<Group> itemList = new ArrayList<>();
		itemList.clear();
		memberList.clearCells();

		GuildManager.getInstance().setSubMaster1SN(-1);
		GuildManager.getInstance().setSubMaster2SN(-1);

		int index = 1;
		for (GuildMemberDataDto member : memberData) {
			final GuildMemberPanel item = new GuildMemberPanel(memberList, "member", panelWidth - 40, 90f, GuildMemberPanel.contextFriend);
			// GuildAuth 1, 2 and 3 are role holders and get no list number (-1). The UserSN of the
			// auth-2 member is kept through setSubMaster1SN, and the UserSN of the auth-3 member
			// through setSubMaster2SN. Everyone else is numbered from 1 in sorted order, e.g. a
			// master plus two members gives -1, 1, 2.
			if (member.GuildAuth == 1 || member.GuildAuth == 2 || member.GuildAuth == 3) {
				item.setListIndex(-1);

				if (member.GuildAuth == 2) {
					GuildManager.getInstance().setSubMaster1SN(member.UserSN);
				}

				if (member.GuildAuth == 3) {
					GuildManager.getInstance().setSubMaster2SN(member.UserSN);
				}
			} else {
				item.setListIndex(index);
				index += 1;
			}
			item.addInfoButton(memberList);
			item.addRequestButton(memberList);
			item.setMember(member);
			itemList.add(item);
		}

		// The list is laid out again and scrolled to the top on each call.
		memberList.layoutCells(itemList);
		memberList.validateScroll();
		memberList.setScrollY(0f);
	}

	public void showJoinRequests(List<GuildRequestMemberDataDto> items) {
		ArrayList<Group> itemList = new ArrayList<>();
		itemList.clear();

		// The viewer's role picks the request actions. 1 is master, 2 is the SN stored through
		// setSubMaster1SN, 3 is the SN stored through setSubMaster2SN, and 4 is anyone else. This
		// depends on showMembers having filled those SNs first.
		int cnt = 0;
		if (GuildManager.getInstance().getMasterSN() == UserData.getUserSN()) {
			cnt = 1;
		} else if (GuildManager.getInstance().getSubMaster1SN() == UserData.getUserSN()) {
			cnt = 2;
		} else if (GuildManager.getInstance().getSubMaster2SN() == UserData.getUserSN()) {
			cnt = 3;
		} else {
			cnt = 4;
		}

		// An empty list lays out no rows; the "no request" label is driven by selectMemberPage
		// from hasJoinRequestsFlag, not from this list.
		for (GuildRequestMemberDataDto member : items) {
			GuildMemberPanel item = new GuildMemberPanel(memberList, "member", panelWidth - 40, 90f, GuildMemberPanel.contextFriend);
			if (cnt == 1) {
				item.addRequestActions(GuildMemberPanel.requestNew, memberList);
			} else if (cnt == 2) {
				item.addRequestActions(GuildMemberPanel.requestWaiting, memberList);
			} else if (cnt == 3) {
				item.addRequestActions(GuildMemberPanel.requestPending, memberList);
			} else {
				item.addRequestActions(GuildMemberPanel.roleNone, memberList);
			}
			item.addInfoButton(memberList);
			item.setRequest(member);
			itemList.add(item);
		}

		memberRequestList.layoutCells(itemList);
		memberRequestList.validateScroll();
		memberRequestList.setScrollY(0f);

	}

	/**
	 * Builds the master-only management list: the first memberData entry on top, then one
	 * appointment row per empty sub-master slot, then every member whose GuildAuth is not 1.
	 * memberData must not be empty, and showMembers must have run so the sub-master SNs are
	 * current.
	 */
	public void showManagement() {
		managementItems.clear();

		int remain = 0;
		boolean subMaster1Taken = false;
		boolean subMaster2Taken = false;
		// A sub-master SN of -1 counts as an empty slot. E.g. slot 1 filled and slot 2 empty gives
		// remain 1, and the loop adds one appointment row for slot 2.
		if (GuildManager.getInstance().getSubMaster1SN() == -1) {
			remain += 1;
			subMaster1Taken = false;
		} else {
			subMaster1Taken = true;
		}

		if (GuildManager.getInstance().getSubMaster2SN() == -1) {
			remain += 1;
			subMaster2Taken = false;
		} else {
			subMaster2Taken = true;
		}

		GuildMemberPanel itemMaster = new GuildMemberPanel(managementList, "manage", panelWidth - 40, 90f, GuildMemberPanel.contextFriend);
		itemMaster.addMemberActions(memberData.get(0).GuildAuth, managementList);
		itemMaster.refreshMember(memberData.get(0));
		managementItems.add(itemMaster);

		for (int i = 0; i < remain; i++) {
			GuildMemberPanel changeItem = new GuildMemberPanel(managementList, "manage", panelWidth - 40, 90f, GuildMemberPanel.contextFriend);

			// Slot 1 is offered before slot 2, and each slot is marked taken once offered so the
			// loop never offers it twice.
			if (subMaster1Taken == false) {
				changeItem.addAppointmentButtons(1, managementList);
				subMaster1Taken = true;
			} else if (subMaster2Taken == false) {
				changeItem.addAppointmentButtons(2, managementList);
				subMaster2Taken = true;
			}
			managementItems.add(changeItem);
		}

		int count = 1;
		for (GuildMemberDataDto member : memberData) {
			if (member.GuildAuth != 1) {
				GuildMemberPanel item = new GuildMemberPanel(managementList, "manage", panelWidth - 40, 90f, GuildMemberPanel.contextFriend);

				// The master was filtered out above, so only auth 2 and 3 land here and get -1;
				// everyone else is numbered from 1.
				if (member.GuildAuth == 1 || member.GuildAuth == 2 || member.GuildAuth == 3) {
					item.setListIndex(-1);
				} else {
					item.setListIndex(count);
					count += 1;
				}

				item.addMemberActions(member.GuildAuth, managementList);
				item.refreshMember(member);
				managementItems.add(item);
			}
		}
		managementList.clearCells();
		managementList.layoutCells(managementItems);
		managementList.validateScroll();
		managementList.setScrollY(0f);
	}

	/**
	 * Appends a page of ranking rows with the same more-row rule as showGuildList. With a guild
	 * the rows use modeView and kindRequest, without one modeJoin and kindMember.
	 */
	public void showRanking(List<GuildListDto> guilds, int curPage, int scroll) {
		if (!rankingItems.isEmpty()) {
			rankingItems.remove(rankingItems.size() - 1);
		}
		rankingList.clearCells();
		for (GuildListDto g : guilds) {
			GuildListItem item = null;
			if (GuildManager.getInstance().hasGuild()) {
				if (GuildManager.getInstance().hasGuild()) {
					item = new GuildListItem(g, rankingList, "ranking", panelWidth - 40, 90f, GuildListItem.modeView, GuildListItem.kindRequest);
				} else {
					item = new GuildListItem(g, rankingList, "ranking", panelWidth - 40, 90f, GuildListItem.modeJoin, GuildListItem.kindRequest);
				}
			} else {
				if (GuildManager.getInstance().hasGuild()) {
					item = new GuildListItem(g, rankingList, "ranking", panelWidth - 40, 90f, GuildListItem.modeView, GuildListItem.kindMember);
				} else {
					item = new GuildListItem(g, rankingList, "ranking", panelWidth - 40, 90f, GuildListItem.modeJoin, GuildListItem.kindMember);
				}
			}
			rankingItems.add(item);
		}
		if (curPage != 0) {
			rankingItems.add(new GuildMoreRow(searchPage, rankingList, "moreRead", panelWidth - 40, 90, guilds.get(guilds.size() - 1).GuildSN));
		}

		rankingList.layoutCells(rankingItems);
		rankingList.validateScroll();
		rankingList.layoutScroll();
		// A changed page key sends the list back to the top once; the scroll value -1 does the
		// same on any call.
		if (lastPage != searchPage) {
			lastPage = searchPage;
			rankingList.setScrollY(0f);
		}
		
		if (scroll == -1) {
			rankingList.setScrollY(0f);				
		}
	}
	
	/**
	 * Shows the event badge as "open/total", where open counts events with IsCleared 0 and
	 * EventStatus 0; e.g. three events of which two are neither cleared nor with a set status give
	 * "2/3". An empty list hides the badge, and count is not read.
	 */
	public void showEventNotice(ArrayList<GuildEventInfoDto> eventList, int count) {
		SkinImage guildEventNoticeBack = null;
		LabelActor guildEventNoticeText = null;
		int openCount = 0;
		if (optionContainer.getMEntity("guildEventNoticeBack") != null) {
			guildEventNoticeBack = ((SkinImage)optionContainer.getMEntity("guildEventNoticeBack"));
		}
		if (optionContainer.getMEntity("guildEventNotice") != null) {
			guildEventNoticeText = ((LabelActor)optionContainer.getMEntity("guildEventNotice"));
		}
		if (eventList.size() > 0) {
			for(GuildEventInfoDto dto : eventList) {
				if (dto.IsCleared == 0 && dto.EventStatus == 0) {
					openCount += 1;
				}
			}
			
			guildEventNoticeBack.setVisible(true);
			guildEventNoticeText.setVisible(true);
			guildEventNoticeText.setText(openCount + "/" + eventList.size());
		} else {
			guildEventNoticeText.setVisible(false);
			guildEventNoticeBack.setVisible(false);
		}
	}

	/**
	 * Shows the picked emblem using the skin name "emblem" plus the index, the same scheme
	 * updateInfo uses with the guild mark code, scales it and reveals the frame.
	 */
	public void updateGuildMark() {
		if (markSelector.getSelectedIndex() != -1) {
			guildMarkImage.setSkinDrawable("Atlas_GuildUI", "emblem" + markSelector.getSelectedIndex());
			createView.addActor(guildMarkImage);
			guildMarkImage.setScale(0.9f);
			((SkinImage)createView.getMEntity("guildMarkBack_border")).setVisible(true);
		}
	}

	/**
	 * Copies every shown guild value from GuildManager into the labels, images and gauge built by
	 * buildOptionMenu and buildInfoView, so those must exist; it ends by requesting event info.
	 */
	public void updateInfo() {
		System.out.println("총인원 : " + GuildManager.getInstance().getMemberCount());
		memberCountLabel.setText(GuildManager.getInstance().getGuildName() + "[" + GuildManager.getInstance().getMemberCount() + "/" + GuildManager.getInstance().getMaxTextLength() + "]");
		gradeImage.setSkinDrawable("Atlas_GuildUI", "grade" + GuildManager.getInstance().getGradeLevel());
		levelLabel.setText(String.valueOf(GuildManager.getInstance().getLevel()));
		((SkinImage) optionContainer.getMEntity("medal")).setSkinDrawable("Atlas_GuildUI", "emblem" + GuildManager.getInstance().getMarkCode());
		guildLevelLabel.setText(GuildManager.getInstance().getLevel() + " Level");
		((SkinImage) infoView.getMEntity("guildInfoGrade")).setSkinDrawable("Atlas_GuildUI", "grade" + GuildManager.getInstance().getGradeLevel());
		expGauge.setValue(GuildManager.getInstance().getExp());
		expGauge.setMax(GuildManager.getInstance().getNeedExp());
			
		// The gauge is clamped to its max, but the percent label uses the raw exp: exp 150 with
		// need 100 fills the gauge and reads "150.00%".
		if (expGauge.getValue() >= expGauge.getMax()) {
			expGauge.setValue(expGauge.getMax());
		}
		System.out.println(expGauge.getValue());
		System.out.println(expGauge.getMax());
		
		String expStr = String.format("%.2f", GuildManager.getInstance().getExp() * 100f / GuildManager.getInstance().getNeedExp());
		expLabel.setText("EXP : " + expStr + "%");
		guildNameLabel.setText(GuildManager.getInstance().getGuildName());
		guildMasterLabel.setText(GuildManager.getInstance().getMasterNickName());
		memberCountValueLabel.setText(GuildManager.getInstance().getMemberCount() + " / " + GuildManager.getInstance().getMaxTextLength());
		attendanceLabel.setText(String.valueOf(GuildManager.getInstance().getAttendanceCount()));
		// The text entry 5404 serves as a format string that receives the rank number.
		rankingLabel.setText(String.format(TextStore.getWord(5404), GuildManager.getInstance().getRankNo()));
		warLabel.setText(GuildManager.getInstance().getVictoryCount() + " " + TextStore.getWord(5804) + " / " + GuildManager.getInstance().getDefeatCount() + " " + TextStore.getWord(5805));
		// "#,###" groups thousands, so 1234567 points become "1,234,567".
		pointLabel.setText((new DecimalFormat("#,###").format(GuildManager.getInstance().getAccumulatedPoint()) + " " + TextStore.getWord(10091)));
		noticeInput.setText(GuildManager.getInstance().getNotice());
		
		GuildManager.getInstance().loadEventInfo();
	}

	/**
	 * These setters put input results into the create and search fields; refreshTabs overwrites
	 * them with placeholders in the no-guild state.
	 */
	public void setGuildName(String str) {
		nameButton.setText(str);
	}

	public void setGuildIntroduction(String str) {
		infoButton.setText(str);
	}

	public void setGuildNotice(String str) {
		noticeButton.setText(str);
	}

	public void setSearchText(String str) {
		searchInput.setText(str);
	}

	/**
	 * Has no reselect guard: each call clears the rows, asks for recommended guilds again and
	 * resets the fields and bubble through refreshTabs.
	 */
	public void showSearchTab() {
		System.out.println("선택된 탭 : " + searchTabs.getSelectedIndex());
		searchItems.clear();

		GuildManager.getInstance().loadRecommendedGuilds(-1L);

		searchTabs.select(0);
		refreshTabs();
		searchView.setVisible(true);
		createView.setVisible(false);
		rankingView.setVisible(false);
	}

	/**
	 * Only switches views; no data is requested for the create tab.
	 */
	public void showCreateTab() {
		if (searchTabs.getSelectedIndex() == 1 && initialized) {

		} else {
			searchTabs.select(1);
			refreshTabs();
			searchView.setVisible(false);
			createView.setVisible(true);
			rankingView.setVisible(false);
		}
	}

	/**
	 * Clears the ranking rows, resets the page key and asks for the first page before switching
	 * the view, so showRanking starts from an empty list.
	 */
	public void showRankingTab() {
		if (searchTabs.getSelectedIndex() == 2 && initialized) {

		} else {
			rankingItems.clear();
			searchPage = defaultTab;
			GuildManager.getInstance().loadGuildRanking(-1L, searchPage);

			searchTabs.select(2);
			refreshTabs();
			searchView.setVisible(false);
			createView.setVisible(false);
			rankingView.setVisible(true);
		}
	}

	/**
	 * Switches views only; the caller asks for guild info where fresh data is needed.
	 */
	public void showInfoTab() {
		memberTabs.select(0);
		refreshTabs();
		infoView.setVisible(true);
		memberView.setVisible(false);
		afterRankingView.setVisible(false);

	}

	/**
	 * Asks for the roster, then switches the UI at once; the lists fill when the reply arrives.
	 * The callback takes the master SN and nickname from the GuildAuth 1 entry, then calls
	 * showMembers, which sets the sub-master SNs, before showManagement and loadJoinRequests,
	 * which both read them.
	 */
	public void showMemberTab() {
		if (memberTabs.getSelectedIndex() == 1 && initialized) {

		} else {
			LabelActor noRequestLabel = (LabelActor) memberView.getMEntity("noRequest");
			if( noRequestLabel != null )
				noRequestLabel.setVisible(false);
			memberRequestTab = 0;
			GuildManager.getInstance().loadMemberRoster(new ResponseCallback() {
				@Override
				public void onComplete(DtoResponse response) {
					IndicatorManager2.instance.hide();
					
					ResGuildMemberList resp = (ResGuildMemberList)response;
					
					GuildManager.getInstance().setMembers(resp.GuildMemberList);
					for (GuildMemberDataDto member : GuildManager.getInstance().getMembers()) {
						if (member.GuildAuth == 1) {
							GuildManager.getInstance().setMasterSN(member.UserSN);
							GuildManager.getInstance().setMasterNickName(member.NickName);
						}
					}
					showMembers(GuildManager.getInstance().getMembers());
					showManagement();
					GuildManager.getInstance().loadJoinRequests(null);
				}
			});

			memberTabs.select(1);
			refreshTabs();
			memberList.setVisible(true);
			memberRequestList.setVisible(false);
			managementList.setVisible(false);

			infoView.setVisible(false);
			memberView.setVisible(true);
			afterRankingView.setVisible(false);
		}
	}

	public void showGuildRankingTab() {
		if (memberTabs.getSelectedIndex() == 2 && initialized) {

		} else {
			rankingItems.clear();
			searchPage = defaultTab;
			GuildManager.getInstance().loadGuildRanking(-1L, searchPage);
			rankingList.setScrollY(0f);
			memberTabs.select(2);
			refreshTabs();
			infoView.setVisible(false);
			memberView.setVisible(false);
			afterRankingView.setVisible(true);
		}
	}
	
	/**
	 * Sets the sub-page, shows the "no request" label only on page 1 when hasJoinRequestsFlag is
	 * false, and gives the chosen button the c4 style and the others c5. Values outside 0 to 2
	 * change memberRequestTab but leave memberTab and the styles as they were.
	 */
	public void selectMemberPage(int i) {
		memberRequestTab = i;
		LabelActor noRequestLabel = (LabelActor) memberView.getMEntity("noRequest");
		if (memberRequestTab != 1) {
			noRequestLabel.setVisible(false);
		} else {
			if (!GuildManager.getInstance().hasJoinRequestsFlag())
				noRequestLabel.setVisible(true);
		}
		
		switch (i) {
		case 0:
			memberViewButton.applyStyle("style1_button12_c4",
					"style1_button12_c4_click", "style1_button12_c4",
					"font_18_border");
			requestViewButton.applyStyle("style1_button12_c5",
					"style1_button12_c5_click", "style1_button12_c5",
					"font_18_border");
			managementViewButton.applyStyle("style1_button12_c5",
					"style1_button12_c5_click", "style1_button12_c5",
					"font_18_border");
			memberTab = i;
			break;
		case 1:
			memberViewButton.applyStyle("style1_button12_c5",
					"style1_button12_c5_click", "style1_button12_c5",
					"font_18_border");
			requestViewButton.applyStyle("style1_button12_c4",
					"style1_button12_c4_click", "style1_button12_c4",
					"font_18_border");
			managementViewButton.applyStyle("style1_button12_c5",
					"style1_button12_c5_click", "style1_button12_c5",
					"font_18_border");
			memberTab = i;
			break;
		case 2:
			memberViewButton.applyStyle("style1_button12_c5",
					"style1_button12_c5_click", "style1_button12_c5",
					"font_18_border");
			requestViewButton.applyStyle("style1_button12_c5",
					"style1_button12_c5_click", "style1_button12_c5",
					"font_18_border");
			managementViewButton.applyStyle("style1_button12_c4",
					"style1_button12_c4_click", "style1_button12_c4",
					"font_18_border");
			memberTab = i;	
			break;
		}
	}
	
	/**
	 * The cast holds because showManagement adds only GuildMemberPanel rows to managementItems.
	 */
	public void setManagementActionsVisible(boolean value) {
		for(Group item : managementItems) {
			((GuildMemberPanel)item).setActionVisible(value);
		}
	}

	/**
	 * Brings the bubble back to full opacity with its timer at zero, restores the placeholders in
	 * the no-guild state, picks the bubble text and sets noticePending so the fade restarts: fully
	 * shown for 1 s, gone by 2 s.
	 */
	public void refreshTabs() {
		((SkinImage) mainContainer.getMEntity("GuildExplanation")).setAlpha(1f);
		explanationLabel.setAlpha(1f);
		noticeTimer = 0f;

		if (!GuildManager.getInstance().hasGuild()) {
			nameButton.setText(placeholderName);
			infoButton.setText(TextStore.getMessageInfo(56005));
			noticeButton.setText(TextStore.getMessageInfo(56006));
			searchInput.setText(placeholderSearch);
		}

		if (!GuildManager.getInstance().hasGuild()) {
			noticeText = TextStore.getMessageInfo(56001);
			noticePending = true;
		} else {
			System.out.println(memberTabs.getSelectedIndex());
			// The text follows the member tab index; an index outside 0 to 2 keeps the previous
			// noticeText.
			switch (memberTabs.getSelectedIndex()) {
			case 0:
				noticeText = TextStore.getMessageInfo(56008);
				break;
			case 1:
				noticeText = TextStore.getMessageInfo(56048);
				break;
			case 2:
				noticeText = TextStore.getMessageInfo(56029);
				break;
			}
			noticePending = true;
		}
		explanationLabel.setText(noticeText);
	}

	/**
	 * The dialog is posted to run on a later frame, after the current input handling ends.
	 */
	public void showMessage(final String msg) {
		Gdx.app.postRunnable(new Runnable() {
			@Override
			public void run() {
				new MessageDialog3().show(msg);
			}
		});
	}

	/**
	 * Runs each time the stage opens: places the notice bar for this layout and shows the user
	 * data bar again over the main container.
	 */
	@Override
	public void onOpen() {
		if(NoticeManager.instance != null )
			NoticeManager.instance.setMessageBounds(80, 535, 550, 32);
		
		MainGame.getInstance().showUserDataBarFlags(mainContainer, true, false, false, false);
	}

	@Override
	public void onRefresh() {
	}

	@Override
	public void onClose() {
	}
}
