/*
 * Builds a full-screen guild details window on its own scene2d stage. It has a header with the
 * guild's emblem, grade, level, name, master, member and attendance counts, war record and rank,
 * plus a scrollable member list and an introduction panel. The constructor registers the window
 * with the GuildManager singleton, pushes the stage and lays out the three sections inside one
 * 1200x600 frame. The mode passed in picks which action button shows and which context the member
 * panels use. Header actors are created blank and looked up later by name through getMEntity:
 * refreshGuildInfo fills them from GuildManager and setGuildInfo fills them from a GuildInfoDto,
 * and both also ask GuildManager to load members for setMemberList to display. close disposes the
 * container, destroys the named stage and unregisters the view.
 */
package com.talsano.mysticheroes.google.guild;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.talsano.mysticheroes.google.MainGame;
import com.talsano.mysticheroes.google.achievement2.StageManager;
import com.talsano.mysticheroes.google.data.UserData;
import com.talsano.mysticheroes.google.data.text.TextStore;
import com.talsano.mysticheroes.google.dialog.MessageDialog3;
import com.talsano.mysticheroes.google.input.NamedAction;
import com.talsano.mysticheroes.google.network.dto.guild.GuildInfoDto;
import com.talsano.mysticheroes.google.network.dto.guild.GuildMemberDataDto;
import com.talsano.mysticheroes.google.crypto.FrameContainer;
import com.talsano.mysticheroes.google.ui3.ActionCallback;
import com.talsano.mysticheroes.google.ui3.ColorUtil;
import com.talsano.mysticheroes.google.ui3.LabelActor;
import com.talsano.mysticheroes.google.ui3.NumberView;
import com.talsano.mysticheroes.google.ui3.ScrollGrid;
import com.talsano.mysticheroes.google.ui3.SkinImage;
import com.talsano.mysticheroes.google.ui3.TextButtonWidget;
import com.talsano.mysticheroes.google.ui3.UiContainer;

import java.util.ArrayList;
import java.util.Collections;

public class GuildInfoWindow {
	/**
	 * Mode values compared with the mode field to choose button visibility, member panel context
	 * and whether the introduction can be edited; MODE_HIDDEN shows neither the join nor the leave
	 * button.
	 */
	public static int MODE_JOIN = 1;
	public static int MODE_MANAGE = 2;
	public static int MODE_HIDDEN = 3;

	private Stage stage;
	private UiContainer mainContainer;
	private FrameContainer infoContainer;

	private UiContainer uiInfoContainer;
	private UiContainer uiMemberContainer;
	private UiContainer uiNoticeContainer;

	private ScrollGrid memberList;

	/**
	 * Overwritten by the constructor before any layout runs, so the section builders always see
	 * the caller's mode.
	 */
	private int mode = -1;

	private GuildInfoDto guildInfo;

	/**
	 * Frame size shared by every section; the section bounds below are computed as fractions of
	 * these two values.
	 */
	private int panelWidth = 1200;
	private int panelHeight = 600;

	/**
	 * The guild number is accepted but not passed on; setup is the same as the single-argument
	 * constructor.
	 */
	public GuildInfoWindow(int mode, long guildSN) {
		this(mode);
	}

	public GuildInfoWindow(int mode) {

		// Registered before the stage exists; close passes null to setView to clear this
		// registration.
		GuildManager.getInstance().setView(this);
		this.mode = mode;

		createStage();

		createLayout();

		// Only the manage mode fills the header right away from GuildManager; other modes wait for
		// setGuildInfo.
		if (this.mode == MODE_MANAGE) {
			refreshGuildInfo();
		}
	}

	public void createStage() {
		stage = new Stage(MainGame.getInstance().createViewport());
		// The name given here is the one close passes to destroyStageNamed, so the two strings
		// must match.
		StageManager.pushStage(stage, "MGuildInfoWindow");
		StageManager.addBackKeyListener(stage, new NamedAction() {
			@Override
			public void execute() {
				close();
			}
		});

		mainContainer = new UiContainer(stage, "mainContainer");
		// Covers the whole 1280x730 viewport, and the frame is centred on its midpoint (640, 365)
		// in createLayout.
		mainContainer.setBounds(0, 0, 1280, 730);

		SkinImage background = new SkinImage("background", mainContainer, "Atlas_Common", "background_Blur",
				0, 0, 1280, 730);

		mainContainer.addActor(background);
	}

	public void createLayout() {
		infoContainer = new FrameContainer(mainContainer, "infoContainer");
		infoContainer.buildPanel(panelWidth, panelHeight);
		infoContainer.setPosition(640, 365, Align.center);
		mainContainer.addActor(infoContainer);

		// Notice must come after member because createNoticeSection positions itself from
		// uiMemberContainer's width.
		createInfoSection();
		createMemberSection();
		createNoticeSection();
	}

	public void createInfoSection() {
		uiInfoContainer = new UiContainer(infoContainer, "uiInfoContainer");
		// Integer division first: 600 / 5 = 120, so this strip starts at y = 468 with height 132
		// and reaches the frame top at 600.
		uiInfoContainer.setBounds(0, panelHeight / 5 * 3.9f, panelWidth, panelHeight / 5 * 1.1f);
		infoContainer.addActor(uiInfoContainer);

		SkinImage styleBackground = new SkinImage("style1_bg2_a80", uiInfoContainer, "Atlas_Common",
				"style1_bg2_a80",
				15 * 1.5f, 15, uiInfoContainer.getWidth() - 45,
				uiInfoContainer.getHeight() - 30 - 7);
		uiInfoContainer.addActor(styleBackground);

		infoContainer.addCloseButton(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				close();
			}
		});

		// Created with no atlas; the emblem drawable is assigned later as "emblem" plus the mark
		// code, and scale 0.45 draws the 152x164 image at about 68x74.
		SkinImage guildMark = new SkinImage("guildMark", uiInfoContainer, "", "", 35, 20, 152,
				164);
		guildMark.setScale(0.45f);
		uiInfoContainer.addActor(guildMark);

		SkinImage guildGrade = new SkinImage("guildGrade", uiInfoContainer, "", "", 44, 78, 49,
				28);
		uiInfoContainer.addActor(guildGrade);

		// Base point for the header; every header label and image below is placed by offsets from
		// x and y.
		float y = 100;
		float x = 120;
		LabelActor lblGuildLevel = new LabelActor("lblGuildLevel", uiInfoContainer, "", "skinFont",
				"font_22",
				Color.GOLD, x, y - 20, Align.left);
		uiInfoContainer.addActor(lblGuildLevel);

		SkinImage guildNameBox = new SkinImage("lblGuildName", uiInfoContainer, "Atlas_GuildUI",
				"nameBox", x - 10, y - 67, 300, 32);
		uiInfoContainer.addActor(guildNameBox);

		// Label names like this one are the keys refreshGuildInfo and setGuildInfo pass to
		// getMEntity, so renaming one breaks that lookup.
		LabelActor lblGuildName = new LabelActor("lblGuildName", uiInfoContainer, "", "skinFont",
				"font_24", Color.WHITE,
				x, y - 51, Align.left);
		uiInfoContainer.addActor(lblGuildName);

		SkinImage masterNameBox = new SkinImage("lblGuildMaster", uiInfoContainer, "Atlas_GuildUI",
				"nameBox", x + 300, y - 67, 300, 32);
		uiInfoContainer.addActor(masterNameBox);

		SkinImage masterMarkImage = new SkinImage("imageMasterMark", uiInfoContainer, "Atlas_GuildUI",
				"guild_master", x + 305, y - 63, 26, 25);
		uiInfoContainer.addActor(masterMarkImage);

		LabelActor lblGuildMaster = new LabelActor("lblGuildMaster", uiInfoContainer, "", "skinFont",
				"font_24",
				ColorUtil.rgb(231, 206, 145), x + 335, y - 51, Align.left);
		uiInfoContainer.addActor(lblGuildMaster);

		SkinImage memberIcon = new SkinImage("memberCnt", uiInfoContainer, "Atlas_GuildUI", "icon_member",
				x + 190, y - 20 - 10, 16, 24);
		uiInfoContainer.addActor(memberIcon);

		LabelActor lblGuildMemberCnt = new LabelActor("lblGuildMemberCnt", uiInfoContainer, "", "skinFont",
				"font_18_border",
				Color.WHITE, x + 280, y - 20, Align.right);
		uiInfoContainer.addActor(lblGuildMemberCnt);

		SkinImage attendanceIcon = new SkinImage("imageAttendance", uiInfoContainer, "Atlas_GuildUI",
				"mark_attendance", x + 625, y - 35, 37, 27);
		uiInfoContainer.addActor(attendanceIcon);

		LabelActor lblGuildCheckCnt = new LabelActor("lblGuildCheckCnt", uiInfoContainer, "", "skinFont",
				"font_18",
				Color.WHITE, x + 645, y - 50, Align.center);
		uiInfoContainer.addActor(lblGuildCheckCnt);

		SkinImage rankingBack = new SkinImage("imageRankingBack", uiInfoContainer, "Atlas_GuildUI",
				"rank_back", x + 700, y - 72, 80, 70);
		uiInfoContainer.addActor(rankingBack);

		SkinImage rankIcon = new SkinImage("imageRank", uiInfoContainer, "Atlas_GuildUI", "rank_text",
				x + 718, y - 25, 48, 18);
		uiInfoContainer.addActor(rankIcon);

		// The rank digits start centred here; refreshGuildInfo may rescale and move this view for
		// longer numbers.
		NumberView numRanking = new NumberView("imgNumRanking", uiInfoContainer, "Atlas_GuildUI"
				, 0, 0, x + 738, y - 45, -10, Align.center);
		uiInfoContainer.addActor(numRanking);

		LabelActor lblGuildWar = new LabelActor("lblGuildWar", uiInfoContainer, "", "skinFont",
				"font_20", Color.WHITE,
				x + 580, y - 20, Align.right);
		uiInfoContainer.addActor(lblGuildWar);

		int buttonWidth = 202;
		int buttonHeight = 86;
		// Join and leave buttons share one spot: x = 1200 - 202 - 50 - 18 = 930, y = 22.5, and the
		// mode check below shows at most one of them.
		TextButtonWidget requestJoinButton = new TextButtonWidget(TextStore.getWord(5432), "btnJoinReq",
				uiInfoContainer, "Atlas_GuildUI", "skinFont", "btn_red", "btn_red_click",
				"btn_red", "font_18_border", ColorUtil.rgb(241, 236, 232),
				ColorUtil.rgb(241, 236, 232), (int) uiInfoContainer.getWidth() - buttonWidth - 50 - 18,
				15 * 1.5f, buttonWidth, buttonHeight, 0, -4, false, new ClickListener() {
					@Override
					public void clicked(InputEvent event, float x, float y) {
						ActionCallback callback = new ActionCallback() {
							@Override
							public void run() {
								// guildInfo is assigned only in setGuildInfo, so that must run
								// before the player confirms the join dialog.
								GuildManager.getInstance().requestJoin(guildInfo.GuildSN);
							}
						};
						new MessageDialog3().show(TextStore.getMessageInfo(56047), true, callback);
					}
				});
		uiInfoContainer.addActor(requestJoinButton);

		TextButtonWidget leaveGuildButton = new TextButtonWidget(TextStore.getWord(5433), "btnJoinReq",
				uiInfoContainer, "Atlas_GuildUI", "skinFont", "btn_red", "btn_red_click",
				"btn_red", "font_18_border", ColorUtil.rgb(241, 236, 232),
				ColorUtil.rgb(241, 236, 232), (int) uiInfoContainer.getWidth() - buttonWidth - 50 - 18,
				15 * 1.5f, buttonWidth, buttonHeight, 0, -4, false, new ClickListener() {

					@Override
					public void clicked(InputEvent event, float x, float y) {
						ActionCallback callback = new ActionCallback() {
							@Override
							public void run() {
								// After the player confirms, the leave request is sent and the
								// window closes at once.
								GuildManager.getInstance().leaveGuild();

								close();
							}
						};

						new MessageDialog3().show(TextStore.getMessageInfo(56036), true, callback);

					}

				});
		uiInfoContainer.addActor(leaveGuildButton);

		// A mode other than the three constants changes neither button's visibility.
		if (mode == MODE_JOIN) {
			leaveGuildButton.setVisible(false);
			requestJoinButton.setVisible(true);
		} else if (mode == MODE_MANAGE) {
			leaveGuildButton.setVisible(true);
			requestJoinButton.setVisible(false);
		} else if (mode == MODE_HIDDEN) {
			requestJoinButton.setVisible(false);
			leaveGuildButton.setVisible(false);
		}
	}

	public void createMemberSection() {
		uiMemberContainer = new UiContainer(infoContainer, "uiMemberContainer");
		// Left part of the frame below the header: 750 wide and 120 * 3.9 = 468 high.
		uiMemberContainer.setBounds(0, 0, panelWidth - 450, panelHeight / 5 * 3.9f);
		infoContainer.addActor(uiMemberContainer);

		SkinImage styleBackground = new SkinImage("style1_bg2_a80", uiMemberContainer, "Atlas_Common",
				"style1_bg2_a80", 15 * 1.5f, 15 * 1.5f,
				uiMemberContainer.getWidth() - 15 * 1.5f - 15 * 0.5f,
				uiMemberContainer.getHeight() - 15 * 1.5f);
		uiMemberContainer.addActor(styleBackground);

		// Placed at x = 37, y = 468 / 2 - 185 + 15 = 64, 690 wide and 360 high; setMemberList
		// builds each panel 690 wide and 90 high to match.
		memberList = new ScrollGrid("list", uiMemberContainer,
				37, (int) uiMemberContainer.getHeight() / 2 - 185 + 15, (int) uiMemberContainer.getWidth() - 60, 360, 90);
		uiMemberContainer.addActor(memberList);
		memberList.setCellCount(4);

		SkinImage previousBack = new SkinImage("btnPreviousBack", uiMemberContainer, "Atlas_GuildUI",
				"guild_up_back", (int) uiMemberContainer.getWidth() / 2 - 280, (int) uiMemberContainer.getHeight() - 15 * 2.5f, 553, 30);
		uiMemberContainer.addActor(previousBack);
		// The up arrow starts hidden because the list starts at the top; the per-frame action
		// below takes over visibility afterwards.
		previousBack.setVisible(false);

		TextButtonWidget previousButton = new TextButtonWidget("", "btnPrevious", uiMemberContainer,
				"Atlas_GuildUI", "skinFont", "btn_guild_up", "btn_guild_up_click",
				"btn_guild_up", "font_16", ColorUtil.rgb(241, 236, 232), ColorUtil.rgb(241, 236, 232),
				(int) uiMemberContainer.getWidth() / 2 - 40, (int) uiMemberContainer.getHeight() - 15 * 2.5f, 70,
				26, 0, -4, true, null);
		uiMemberContainer.addActor(previousButton);
		previousButton.setVisible(false);

		SkinImage nextBack = new SkinImage("btnNextBack", uiMemberContainer, "Atlas_GuildUI",
				"guild_down_back", (int) uiMemberContainer.getWidth() / 2 - 280, 15 * 2.0f, 553, 30);
		uiMemberContainer.addActor(nextBack);

		TextButtonWidget nextButton = new TextButtonWidget("", "btnNext", uiMemberContainer, "Atlas_GuildUI",
				"skinFont", "btn_guild_down", "btn_guild_down_click", "btn_guild_down",
				"font_16", ColorUtil.rgb(241, 236, 232), ColorUtil.rgb(241, 236, 232),
				(int) uiMemberContainer.getWidth() / 2 - 40, 15 * 2.0f, 70, 26, 0, -4, true, null);
		uiMemberContainer.addActor(nextButton);

		// Shows only the scroll arrows that apply to the list's current scroll position.
		uiMemberContainer.getActor().addAction(new Action() {

			@Override
			public boolean act(float delta) {
				// At the top, or when the list cannot scroll at all, only the down arrow is shown.
				if (memberList.getScrollY() <= 0 || memberList.getMaxScrollY() == 0) {
					previousButton.setVisible(false);
					previousBack.setVisible(false);
					nextButton.setVisible(true);
					nextBack.setVisible(true);
				} else if ((memberList.getScrollY() > 0
						&& memberList.getScrollY() < memberList.getMaxScrollY())) {
					previousButton.setVisible(true);
					previousBack.setVisible(true);
					nextButton.setVisible(true);
					nextBack.setVisible(true);
				} else if (memberList.getScrollY() >= memberList.getMaxScrollY()) {
					previousButton.setVisible(true);
					previousBack.setVisible(true);
					nextButton.setVisible(false);
					nextBack.setVisible(false);
				}
				return false;
			}
		});

	}

	public void createNoticeSection() {
		uiNoticeContainer = new UiContainer(infoContainer, "uiNoticeContainer");
		// Fills the rest of the frame to the right of the member section: x = 750, width 1200 -
		// 750 = 450, height 468.
		uiNoticeContainer.setBounds(uiMemberContainer.getWidth(), 0, panelWidth - uiMemberContainer.getWidth(),
				panelHeight / 5 * 3.9f);
		infoContainer.addActor(uiNoticeContainer);

		SkinImage styleBackground = new SkinImage("style1_bg2_a80", uiNoticeContainer, "Atlas_Common",
				"style1_bg2_a80", 15 * 0.5f, 15 * 1.5f,
				uiNoticeContainer.getWidth() - 15 * 0.5f - 15 * 1.5f,
				(int) uiNoticeContainer.getHeight() - 15 * 1.5f);
		uiNoticeContainer.addActor(styleBackground);

		LabelActor introHelpLabel = new LabelActor("lblIntroHelp", uiNoticeContainer, TextStore.getWord(5431),
				"skinFont", "font_18", ColorUtil.rgb(181, 168, 148), 215,
				panelHeight / 5 * 3 + 70, Align.center);
		uiNoticeContainer.addActor(introHelpLabel);

		SkinImage introTop = new SkinImage("introTop", uiMemberContainer, "Atlas_GuildUI",
				"guildInfo_introduction_back_top", 5, panelHeight / 5 * 3 + 40, 425, 36);
		uiNoticeContainer.addActor(introTop);

		LabelActor introductionLabel = new LabelActor("lblIntroduction", uiNoticeContainer, "",
				"skinFont", "font_18",
				ColorUtil.rgb(240, 224, 192), 25, panelHeight / 5 * 3, Align.topLeft, true);
		uiNoticeContainer.addActor(introductionLabel);
		// The bounds replace the constructor's position: x = 7.5 + 20 = 27.5, y = 360 - 290 = 70,
		// width 420 - 40 = 380, height 320.
		introductionLabel.setBounds(styleBackground.getX() + 20, panelHeight / 5 * 3 - 290,
				styleBackground.getWidth() - 40, 320);
		// A tap asks GuildManager to open its text input in description mode.
		introductionLabel.addEventListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				GuildManager.getInstance().openInput(GuildManager.MODE_DESCRIPTION);
			}

		});

		// The introduction is editable only when the current user is the master according to
		// GuildManager and the window is in manage mode; in every other case taps are disabled.
		if (GuildManager.getInstance().getMasterSN() != UserData.getUserSN() || mode != GuildInfoWindow.MODE_MANAGE) {
			introductionLabel.setTouchable(Touchable.disabled);
		}

		SkinImage introBottom = new SkinImage("introBottom", uiMemberContainer, "Atlas_GuildUI",
				"guildInfo_introduction_back_bottom", 5, 30, 425, 36);
		uiNoticeContainer.addActor(introBottom);
	}

	public void refreshGuildInfo() {
		// Passes -1 instead of a guild number, whereas setGuildInfo passes the shown guild's
		// number.
		GuildManager.getInstance().loadMemberList(-1L);

		((SkinImage) uiInfoContainer.getMEntity("guildMark"))
				.setSkinDrawable("Atlas_GuildUI", "emblem" + GuildManager.getInstance().getMarkCode());
		((SkinImage) uiInfoContainer.getMEntity("guildGrade")).setSkinDrawable("Atlas_GuildUI",
				"grade" + GuildManager.getInstance().getGradeLevel());
		((LabelActor) uiInfoContainer.getMEntity("lblGuildLevel")).setText("Lv. " + GuildManager.getInstance().getLevel());
		((LabelActor) uiInfoContainer.getMEntity("lblGuildName")).setText(GuildManager.getInstance().getGuildName());
		((LabelActor) uiInfoContainer.getMEntity("lblGuildMaster"))
				.setText(GuildManager.getInstance().getMasterNickName());
		((LabelActor) uiInfoContainer.getMEntity("lblGuildMemberCnt")).setText(
				GuildManager.getInstance().getMemberCount() + " / " + GuildManager.getInstance().getMaxTextLength());
		((LabelActor) uiInfoContainer.getMEntity("lblGuildCheckCnt"))
				.setText(String.valueOf(GuildManager.getInstance().getAttendanceCount()));
		((LabelActor) uiInfoContainer.getMEntity("lblGuildWar")).setText("[#00ffb4]"
				+ GuildManager.getInstance().getVictoryCount() + " " + TextStore.getWord(5804) + "   [#d58888]"
				+ GuildManager.getInstance().getDefeatCount() + " " + TextStore.getWord(5805));
		((LabelActor) uiNoticeContainer.getMEntity("lblIntroduction"))
				.setText(GuildManager.getInstance().getIntroduction());

		// Only the rank goes through extra sizing logic; setGuildInfo just sets the number.
		int rankNo = GuildManager.getInstance().getRankNo();
		NumberView rankNumber = (NumberView) uiInfoContainer.getMEntity("imgNumRanking");
		rankNumber.setNumber(rankNo);
		// Longer rank numbers are drawn smaller and shifted to stay inside the rank badge.
		if (rankNo >= 100 && rankNo < 1000) {
			rankNumber.setScale(0.9f);
			rankNumber.setPosition(rankNumber.getX() + 88, rankNumber.getY() + 5);
		} else if (rankNo >= 1000 && rankNo < 10000) {
			rankNumber.setScale(0.8f);
			rankNumber.setPosition(rankNumber.getX() + 173, rankNumber.getY() + 8);
		} else if (rankNo >= 10000 && rankNo < 100000) {
			rankNumber.setScale(0.7f);
			rankNumber.setPosition(rankNumber.getX() + 260, rankNumber.getY() + 13);
		}

	}

	public void setGuildInfo(GuildInfoDto info) {
		// Stored so the join button can read GuildSN when the player confirms.
		this.guildInfo = info;
		// Requests this guild's members; setMemberList then shows the result.
		GuildManager.getInstance().loadMemberList(info.GuildSN);

		((SkinImage) uiInfoContainer.getMEntity("guildMark"))
				.setSkinDrawable("Atlas_GuildUI", "emblem" + info.GuildMarkCode);
		((SkinImage) uiInfoContainer.getMEntity("guildGrade")).setSkinDrawable("Atlas_GuildUI",
				"grade" + info.GuildGradeLevel);
		((LabelActor) uiInfoContainer.getMEntity("lblGuildLevel")).setText("Lv. " + info.GuildLevel);
		((LabelActor) uiInfoContainer.getMEntity("lblGuildName")).setText(info.GuildName);
		((LabelActor) uiInfoContainer.getMEntity("lblGuildMaster")).setText(info.GuildMasterNickName);
		((LabelActor) uiInfoContainer.getMEntity("lblGuildMemberCnt")).setText(
				info.GuildMemberCount + " / " + GuildManager.getInstance().getMaxTextLength());
		((LabelActor) uiInfoContainer.getMEntity("lblGuildCheckCnt"))
				.setText(String.valueOf(info.GuildAttendanceCount));
		((LabelActor) uiInfoContainer.getMEntity("lblGuildWar")).setText(
				"[#00ffb4]" + info.GuildVictoryCount + " " + TextStore.getWord(5804) + "   [#d58888]"
						+ info.GuildDefeatCount + " "
						+ TextStore.getWord(5805));
		((LabelActor) uiNoticeContainer.getMEntity("lblIntroduction")).setText(info.GuildIntroduction);
		((NumberView) uiInfoContainer.getMEntity("imgNumRanking")).setNumber(info.RankNo);
	}

	public void setMemberList(ArrayList<GuildMemberDataDto> memberList) {
		// Sorts the caller's list in place, so the order numbers below follow the comparator's
		// order.
		Collections.sort(memberList, new GuildMemberComparator());

		GuildMemberPanel panel;
		int order = 1;
		ArrayList<Group> cells = new ArrayList<Group>();
		cells.clear();
		// Clearing first means each call replaces the shown members rather than appending to them.
		this.memberList.clearCells();
		for (GuildMemberDataDto member : memberList) {
			// Manage mode builds panels with the other-member context; every other mode uses the
			// member context.
			if (mode == GuildInfoWindow.MODE_MANAGE)
				panel = new GuildMemberPanel(this.memberList, "member", (int) uiMemberContainer.getWidth() - 60, 90,
						GuildMemberPanel.contextOther);
			else {
				panel = new GuildMemberPanel(this.memberList, "member", (int) uiMemberContainer.getWidth() - 60, 90,
						GuildMemberPanel.contextMember);
			}
			// Members with authority 1, 2 or 3 get no list number.
			if (member.GuildAuth == 1 || member.GuildAuth == 2
					|| member.GuildAuth == 3) {
				// Example: if the sorted authorities are 1, 3, 0, 0, the indices become -1, -1, 1,
				// 2, because numbering skips these ranks and counts up only for the rest.
				panel.setListIndex(-1);
			} else {
				panel.setListIndex(order++);
			}

			// Both calls receive the scroll list or the member row, so the panel can attach its
			// info button and show that member's data.
			panel.addInfoButton(this.memberList);
			panel.setMember(member);

			cells.add(panel);
		}

		// The cells are laid out first so validateScroll can compute the scroll range from them;
		// resetting to 0 then puts the list at the top, where the arrow action hides the up arrow.
		this.memberList.layoutCells(cells);
		this.memberList.validateScroll();
		this.memberList.setScrollY(0);
	}

	public void close() {
		// The null check makes a repeated close skip disposal, but the stage removal and view
		// unregistering below still run each time.
		if (mainContainer != null) {
			mainContainer.dispose();
			mainContainer.removeAll();
			mainContainer = null;
		}
		// Uses the same name the stage was pushed under in createStage.
		StageManager.destroyStageNamed("MGuildInfoWindow");
		GuildManager.getInstance().setView((GuildInfoWindow) null);
	}
}
