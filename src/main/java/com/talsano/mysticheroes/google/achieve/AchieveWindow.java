/*
 * A full-screen achievement window on its own stage, with four overlapping tab views (daily,
 * weekly, achievement, event), each holding a scroll grid of AchieveRow widgets. The constructor
 * loads skins and fonts, builds the UI, then registers itself with the AchieveManager as its view
 * and asks it to request achievements. The set...Rows methods turn a list of AchieveData into
 * bound rows for one grid, and showNewBadge puts a pulsing badge over one of the first three tabs.
 * The close button and the back key both call close, which disposes the container, unregisters the
 * view and destroys the named stage.
 */
package com.talsano.mysticheroes.google.achieve;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.talsano.mysticheroes.google.MainGame;
import com.talsano.mysticheroes.google.achievement2.AchieveManager;
import com.talsano.mysticheroes.google.achievement2.StageManager;
import com.talsano.mysticheroes.google.assets.AssetLoadManager;
import com.talsano.mysticheroes.google.data.AchieveData;
import com.talsano.mysticheroes.google.data.text.TextStore;
import com.talsano.mysticheroes.google.input.NamedAction;
import com.talsano.mysticheroes.google.ui3.LabelActor;
import com.talsano.mysticheroes.google.ui3.MenuButtonBuilder;
import com.talsano.mysticheroes.google.ui3.ScrollGrid;
import com.talsano.mysticheroes.google.ui3.SkinImage;
import com.talsano.mysticheroes.google.ui3.SkinManager;
import com.talsano.mysticheroes.google.ui3.SoundButton;
import com.talsano.mysticheroes.google.ui3.UiContainer;

import java.util.ArrayList;
import java.util.List;

public class AchieveWindow {
	private AchieveManager actions;
	private Stage stage;
	private UiContainer mainContainer;
	private UiContainer dailyView;
	private UiContainer weeklyView;
	private UiContainer achievementView;
	private UiContainer eventView;
	private ScrollGrid dailyGrid;
	private ScrollGrid weeklyGrid;
	private ScrollGrid achievementGrid;
	private ScrollGrid eventGrid;

	/**
	 * Each list holds the rows last handed to its grid's layoutCells; it is cleared and refilled
	 * on every set...Rows call.
	 */
	private ArrayList<Group> dailyRows = new ArrayList<Group>();
	private ArrayList<Group> weeklyRows = new ArrayList<Group>();
	private ArrayList<Group> achievementRows = new ArrayList<Group>();
	private ArrayList<Group> eventRows = new ArrayList<Group>();

	MenuButtonBuilder tabBar;
	SkinImage newBadge0;
	SkinImage newBadge1;
	SkinImage newBadge2;
	/**
	 * Shared by every grid and every row, so a row's size always matches its grid cell: 1158 wide
	 * by 108 high.
	 */
	int listWidth = 1158;
	int rowHeight = 108;
	/**
	 * Null until buildUi runs; it is the parent of the tab bar, all four views and the new badges.
	 */
	UiContainer panel = null;

	/**
	 * setView and requestAchievements run last, so any call back into set...Rows or showNewBadge
	 * finds the grids and badges already built.
	 */
	public AchieveWindow(AchieveManager actions) {
		this.actions = actions;
		loadTextures();
		buildUi();
		actions.setView(this);
		actions.requestAchievements();
	}

	private void loadTextures() {
		SkinManager sm = SkinManager.getInstance();
		sm.addSkinWithAtlas("Atlas_Common", AssetLoadManager.getTextureAtlas("uiImgCommon/Atlas_Common.atlas"));

		BitmapFont font = AssetLoadManager.getSizedShadowFont(22, "GodoB", 1, 1, Color.BLACK);
		// Adds the shadow font only when it loaded and no font_22_border entry exists yet, so an
		// existing entry is kept. font_22 and font_20 below are registered unconditionally.
		if (font != null && sm.getSkin("font_22_border") == null) {
			sm.addResource("skinFont", "font_22_border", font);
		}
		sm.addResource("skinFont", "font_22", AssetLoadManager.getSizedFont(22, "GodoB"));
		sm.addResource("skinFont", "font_20", AssetLoadManager.getSizedFont(19, "GodoB"));
	}

	private void buildUi() {
		// The stage is pushed under the name "AchieveWindow", the same name close passes to
		// destroyStageNamed.
		this.stage = new Stage(MainGame.getInstance().createViewport());
		StageManager.pushStage(stage, "AchieveWindow");
		mainContainer = new UiContainer(stage, "mainContainer");
		// 1280 by 730 covers the whole viewport; the blackBG image at the same bounds dims
		// everything behind the panel.
		mainContainer.setBounds(0, 0, 1280, 730);

		// 배경 블러
		SkinImage backgroundBlur = new SkinImage("backgroundBlur", mainContainer, "Atlas_Common", "blackBG", 0, 0, 1280, 730);
		mainContainer.addActor(backgroundBlur);

		panel = new UiContainer(mainContainer, "friendContainer");
		panel.setBounds(16, 21, 1238, 645);
		mainContainer.addActor(panel);

		// 메인 배경
		SkinImage backgroundImg = new SkinImage("backgroundBlur", panel, "Atlas_Common", "style1_bg1_a0", 0, 0,
				1241, 616);
		panel.addActor(backgroundImg);
		SkinImage borderImg = new SkinImage("backgroundBlur", panel, "Atlas_Common", "style1_border", 0, 0,
				1241, 616);
		panel.addActor(borderImg);
		SkinImage innerBgImg = new SkinImage("backgroundBlur", panel, "Atlas_Common", "style1_bg2_a80", 27, 27,
				1180, 506);
		panel.addActor(innerBgImg);

		// 타이틀
		SkinImage titleImg = new SkinImage("backgroundBlur", mainContainer, "Atlas_Common", "style1_title1", 15, 590);
		panel.addActor(titleImg);
		SkinImage decoImg = new SkinImage("backgroundBlur", mainContainer, "Atlas_Common", "style1_deco1_w115", 1133, 517);
		panel.addActor(decoImg);

		LabelActor title = new LabelActor(mainContainer, "font_22", Color.WHITE, 235, 600,
				Align.center);
		title.setPosition(260, 616, Align.center);
		title.setText(TextStore.getWord(300));
		panel.addActor(title);

		// 닫기 버튼
		SoundButton closeButton = new SoundButton("btnBack", mainContainer, "Atlas_Common", "style1_button_close", "style1_button_close_click", "style1_button_close", 1193, 572, false,
				new ClickListener() {
					@Override
					public void clicked(InputEvent event, float x, float y) {
						close();
					}
				});
		panel.addActor(closeButton);

		tabBar = new MenuButtonBuilder();
		tabBar.init(panel, "Atlas_Common", "Achieve_Tap_Click", "Achieve_Tap", 180, 45, 9);
		tabBar.setPosition(42, 539);
		tabBar.setLabelPosition(0, 1);
		// Tabs are added in order 0 to 3. The index each show...Tab method passes to tabBar.select must
		// match this order.
		tabBar.addButton(TextStore.getWord(301), "font_20", true, new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				showDailyTab();
			}
		});

		tabBar.addButton(TextStore.getWord(302), "font_20", true, new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				showWeeklyTab();
			}
		});

		tabBar.addButton(TextStore.getWord(303), "font_20", true, new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				showAchievementTab();
			}
		});

		tabBar.addButton(TextStore.getWord(304), "font_20", true, new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				showEventTab();
			}
		});

		// All four views share the same bounds and overlap. Only visibility, set by the show...Tab methods,
		// decides which one the user sees.
		dailyView = new UiContainer(panel, "dayMissionView");
		dailyView.setBounds(0, 0, 1238, 539);
		panel.addActor(dailyView);
		// Each grid sits at (39, 37) and is 489 high with 108-high rows, so about four and a half
		// rows are visible before scrolling.
		dailyGrid = new ScrollGrid("list", dailyView, 39, 37, listWidth, 489, rowHeight);
		dailyView.addActor(dailyGrid);

		weeklyView = new UiContainer(panel, "dayMissionView");
		weeklyView.setBounds(0, 0, 1238, 539);
		panel.addActor(weeklyView);
		weeklyGrid = new ScrollGrid("list", weeklyView, 39, 37, listWidth, 489, rowHeight);
		weeklyView.addActor(weeklyGrid);

		achievementView = new UiContainer(panel, "dayMissionView");
		achievementView.setBounds(0, 0, 1238, 539);
		panel.addActor(achievementView);
		achievementGrid = new ScrollGrid("list", achievementView, 39, 37, listWidth, 489, rowHeight);
		achievementView.addActor(achievementGrid);

		eventView = new UiContainer(panel, "dayMissionView");
		eventView.setBounds(0, 0, 1238, 539);
		panel.addActor(eventView);
		eventGrid = new ScrollGrid("list", eventView, 39, 37, listWidth, 489, rowHeight);
		eventView.addActor(eventGrid);

		MainGame.getInstance().setUserDataFlags(true, false, false, false);
		MainGame.getInstance().showUserDataBar(mainContainer);

		// This runs before the badges exist. That works only because showDailyTab never touches a
		// badge, whereas showWeeklyTab and showAchievementTab call remove on theirs.
		showDailyTab();

		// The badges are built and animated here but not added to panel. They appear only once
		// showNewBadge adds them.
		newBadge0 = new SkinImage("pnlNewAchievement0", panel, "Atlas_Common", "lblNew", 80, 583, Align.center);
		newBadge0.pulseSize(60, 31, 54, 28, 0.6f);
		// With touch disabled, taps on a badge fall through to the tab button beneath it.
		newBadge0.setTouchable(Touchable.disabled);
		newBadge1 = new SkinImage("pnlNewAchievement1", panel, "Atlas_Common", "lblNew", 268, 583, Align.center);
		newBadge1.pulseSize(60, 31, 54, 28, 0.6f);
		newBadge1.setTouchable(Touchable.disabled);
		newBadge2 = new SkinImage("pnlNewAchievement2", panel, "Atlas_Common", "lblNew", 455, 583, Align.center);
		newBadge2.pulseSize(60, 31, 54, 28, 0.6f);
		newBadge2.setTouchable(Touchable.disabled);

		// 뒤로 가기 키로 창 닫기
		StageManager.addBackKeyListener(stage, new NamedAction() {
			@Override
			public void execute() {
				close();
			}
		});
	}

	/**
	 * Hides all four views and then shows one. Daily never removes newBadge0, so once shown that
	 * badge stays after the tab is opened.
	 */
	protected void showDailyTab() {
		tabBar.select(0);
		dailyView.setVisible(false);
		weeklyView.setVisible(false);
		achievementView.setVisible(false);
		eventView.setVisible(false);
		dailyView.setVisible(true);
	}

	protected void showWeeklyTab() {
		// Removing detaches the badge, and showNewBadge must add it again for it to reappear. Per
		// scene2d, remove on a badge that has no parent does nothing.
		newBadge1.remove();
		tabBar.select(1);
		dailyView.setVisible(false);
		weeklyView.setVisible(false);
		achievementView.setVisible(false);
		eventView.setVisible(false);
		weeklyView.setVisible(true);
	}

	protected void showAchievementTab() {
		newBadge2.remove();
		tabBar.select(2);
		dailyView.setVisible(false);
		weeklyView.setVisible(false);
		achievementView.setVisible(false);
		eventView.setVisible(false);
		achievementView.setVisible(true);
	}

	/**
	 * The event tab has no badge to clear.
	 */
	protected void showEventTab() {
		tabBar.select(3);
		dailyView.setVisible(false);
		weeklyView.setVisible(false);
		achievementView.setVisible(false);
		eventView.setVisible(false);
		eventView.setVisible(true);
	}

	/**
	 * Builds a fresh AchieveRow for each entry and binds it, then lays the rows out and resets the
	 * scroll to the top. An empty list leaves the list with no rows.
	 */
	public void setDailyRows(List<AchieveData> list) {
		dailyRows.clear();
		for (AchieveData data : list) {
			AchieveRow row = new AchieveRow(actions, dailyGrid, "id", listWidth, rowHeight);
			row.bind(data);
			dailyRows.add(row);
		}
		dailyGrid.layoutCells(dailyRows);
		dailyGrid.validateScroll();
		dailyGrid.setScrollY(0);
	}

	/**
	 * Same build, layout and scroll-reset sequence as setDailyRows, for the weekly grid.
	 */
	public void setWeeklyRows(List<AchieveData> list) {
		weeklyRows.clear();
		for (AchieveData data : list) {
			AchieveRow row = new AchieveRow(actions, weeklyGrid, "id", listWidth, rowHeight);
			row.bind(data);
			weeklyRows.add(row);
		}
		weeklyGrid.layoutCells(weeklyRows);
		weeklyGrid.validateScroll();
		weeklyGrid.setScrollY(0);
	}

	/**
	 * Tabs 0 to 2 map to the three badges; any other value is ignored.
	 */
	public void showNewBadge(int tab) {
		// addActor puts the badge among panel's children again after showWeeklyTab or
		// showAchievementTab removed it.
		if (tab == 0) {
			panel.addActor(newBadge0);
		} else if (tab == 1) {
			panel.addActor(newBadge1);
		} else if (tab == 2) {
			panel.addActor(newBadge2);
		}
	}

	/**
	 * Same sequence as setDailyRows, for the achievement grid.
	 */
	public void setAchievementRows(List<AchieveData> list) {
		achievementRows.clear();
		for (AchieveData data : list) {
			AchieveRow row = new AchieveRow(actions, achievementGrid, "id", listWidth, rowHeight);
			row.bind(data);
			achievementRows.add(row);
		}
		achievementGrid.layoutCells(achievementRows);
		achievementGrid.validateScroll();
		achievementGrid.setScrollY(0);
	}

	/**
	 * Same sequence as setDailyRows, for the event grid.
	 */
	public void setEventRows(List<AchieveData> list) {
		eventRows.clear();
		for (AchieveData data : list) {
			AchieveRow row = new AchieveRow(actions, eventGrid, "id", listWidth, rowHeight);
			row.bind(data);
			eventRows.add(row);
		}
		eventGrid.layoutCells(eventRows);
		eventGrid.validateScroll();
		eventGrid.setScrollY(0);
	}

	public void close() {
		// After disposal the container reference is nulled. setView(null) then stops the manager
		// from addressing this window, and the stage pushed in buildUi is destroyed by its name.
		mainContainer.dispose();
		mainContainer = null;
		actions.setView(null);
		StageManager.destroyStageNamed("AchieveWindow");
	}
}
