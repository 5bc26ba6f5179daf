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

/**
 * Full-screen window with four tabs, each a view holding its own scroll list. It owns a Stage
 * registered under "AchieveWindow", and close destroys that stage.
 */
public class AchieveWindow {
	private AchieveManager actions;
	private Stage stage;
	private UiContainer mainContainer;
	private UiContainer dayView0;
	private UiContainer dayView1;
	private UiContainer dayView2;
	private UiContainer dayView3;
	private ScrollGrid dayList0;
	private ScrollGrid dayList1;
	private ScrollGrid dayList2;
	private ScrollGrid dayList3;

	private ArrayList<Group> rows0 = new ArrayList<Group>();
	private ArrayList<Group> rows1 = new ArrayList<Group>();
	private ArrayList<Group> rows2 = new ArrayList<Group>();
	private ArrayList<Group> rows3 = new ArrayList<Group>();

	MenuButtonBuilder tabBar;
	SkinImage newBadge0;
	SkinImage newBadge1;
	SkinImage newBadge2;
	int listWidth = 1158;
	int rowHeight = 108;
	UiContainer private_contanier = null;

	public AchieveWindow(AchieveManager actions) {
		this.actions = actions;
		loadTextures();
		buildUi();
		actions.setView(this);
		actions.requestAchievements();
	}

	/**
	 * font_22_border is registered only when the font loaded and the key is still free. font_22
	 * and font_20 are registered on every call. Here the font_20 key is backed by a size 19 font,
	 * while AchieveRow registers the same key at size 20.
	 */
	private void loadTextures() {
		SkinManager sm = SkinManager.getInstance();
		sm.addSkinWithAtlas("Atlas_Common", AssetLoadManager.getTextureAtlas("uiImgCommon/Atlas_Common.atlas"));

		BitmapFont font = AssetLoadManager.getSizedShadowFont(22, "GodoB", 1, 1, Color.BLACK);
		if (font != null && sm.getSkin("font_22_border") == null) {
			sm.addResource("skinFont", "font_22_border", font);
		}
		sm.addResource("skinFont", "font_22", AssetLoadManager.getSizedFont(22, "GodoB"));
		sm.addResource("skinFont", "font_20", AssetLoadManager.getSizedFont(19, "GodoB"));
	}

	private void buildUi() {
		// The stage must exist before any container, since the root UiContainer is built on it.
		this.stage = new Stage(MainGame.getInstance().createViewport());
		StageManager.pushStage(stage, "AchieveWindow");
		mainContainer = new UiContainer(stage, "mainContainer");
		mainContainer.setBounds(0, 0, 1280, 730);

		// 배경 블러
		SkinImage backgroundBlur = new SkinImage("backgroundBlur", mainContainer, "Atlas_Common", "blackBG", 0, 0, 1280, 730);
		mainContainer.addActor(backgroundBlur);

		private_contanier = new UiContainer(mainContainer, "friendContainer");
		private_contanier.setBounds(16, 21, 1238, 645);
		mainContainer.addActor(private_contanier);

		// 메인 배경
		SkinImage backgroundImg = new SkinImage("backgroundBlur", private_contanier, "Atlas_Common", "style1_bg1_a0", 0, 0,
				1241, 616);
		private_contanier.addActor(backgroundImg);
		SkinImage borderImg = new SkinImage("backgroundBlur", private_contanier, "Atlas_Common", "style1_border", 0, 0,
				1241, 616);
		private_contanier.addActor(borderImg);
		SkinImage innerBgImg = new SkinImage("backgroundBlur", private_contanier, "Atlas_Common", "style1_bg2_a80", 27, 27,
				1180, 506);
		private_contanier.addActor(innerBgImg);

		// 타이틀
		SkinImage titleImg = new SkinImage("backgroundBlur", mainContainer, "Atlas_Common", "style1_title1", 15, 590);
		private_contanier.addActor(titleImg);
		SkinImage decoImg = new SkinImage("backgroundBlur", mainContainer, "Atlas_Common", "style1_deco1_w115", 1133, 517);
		private_contanier.addActor(decoImg);

		LabelActor title = new LabelActor(mainContainer, "font_22", Color.WHITE, 235, 600,
				Align.center);
		title.setPosition(260, 616, Align.center);
		title.setText(TextStore.getWord(300));
		private_contanier.addActor(title);

		// 닫기 버튼
		SoundButton closeButton = new SoundButton("btnBack", mainContainer, "Atlas_Common", "style1_button_close", "style1_button_close_click", "style1_button_close", 1193, 572, false,
				new ClickListener() {
					@Override
					public void clicked(InputEvent event, float x, float y) {
						close();
					}
				});
		private_contanier.addActor(closeButton);

		tabBar = new MenuButtonBuilder();
		tabBar.init(private_contanier, "Atlas_Common", "Achieve_Tap_Click", "Achieve_Tap", 180, 45, 9);
		tabBar.setPosition(42, 539);
		tabBar.setLabelPosition(0, 1);
		// Tabs are added in order 0 to 3. The index each showDayN passes to tabBar.select must
		// match this order.
		tabBar.addButton(TextStore.getWord(301), "font_20", true, new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				showDay0();
			}
		});

		tabBar.addButton(TextStore.getWord(302), "font_20", true, new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				showDay1();
			}
		});

		tabBar.addButton(TextStore.getWord(303), "font_20", true, new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				showDay2();
			}
		});

		tabBar.addButton(TextStore.getWord(304), "font_20", true, new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				showDay3();
			}
		});

		// All four views share the same bounds and overlap. Only visibility, set by showDayN,
		// decides which one the user sees.
		dayView0 = new UiContainer(private_contanier, "dayMissionView");
		dayView0.setBounds(0, 0, 1238, 539);
		private_contanier.addActor(dayView0);
		dayList0 = new ScrollGrid("list", dayView0, 39, 37, listWidth, 489, rowHeight);
		dayView0.addActor(dayList0);

		dayView1 = new UiContainer(private_contanier, "dayMissionView");
		dayView1.setBounds(0, 0, 1238, 539);
		private_contanier.addActor(dayView1);
		dayList1 = new ScrollGrid("list", dayView1, 39, 37, listWidth, 489, rowHeight);
		dayView1.addActor(dayList1);

		dayView2 = new UiContainer(private_contanier, "dayMissionView");
		dayView2.setBounds(0, 0, 1238, 539);
		private_contanier.addActor(dayView2);
		dayList2 = new ScrollGrid("list", dayView2, 39, 37, listWidth, 489, rowHeight);
		dayView2.addActor(dayList2);

		dayView3 = new UiContainer(private_contanier, "dayMissionView");
		dayView3.setBounds(0, 0, 1238, 539);
		private_contanier.addActor(dayView3);
		dayList3 = new ScrollGrid("list", dayView3, 39, 37, listWidth, 489, rowHeight);
		dayView3.addActor(dayList3);

		MainGame.getInstance().setUserDataFlags(true, false, false, false);
		MainGame.getInstance().showUserDataBar(mainContainer);

		// This runs before the badges exist. That works only because showDay0 never touches a
		// badge, whereas showDay1 and showDay2 call remove on theirs.
		showDay0();

		// The badges are created but not attached here; showNewBadge attaches them. Opening tab 1
		// or 2 removes its badge, while badge 0 is never removed by its tab and tab 3 has no
		// badge.
		newBadge0 = new SkinImage("pnlNewAchievement0", private_contanier, "Atlas_Common", "lblNew", 80, 583, Align.center);
		newBadge0.pulseSize(60, 31, 54, 28, 0.6f);
		newBadge0.setTouchable(Touchable.disabled);
		newBadge1 = new SkinImage("pnlNewAchievement1", private_contanier, "Atlas_Common", "lblNew", 268, 583, Align.center);
		newBadge1.pulseSize(60, 31, 54, 28, 0.6f);
		newBadge1.setTouchable(Touchable.disabled);
		newBadge2 = new SkinImage("pnlNewAchievement2", private_contanier, "Atlas_Common", "lblNew", 455, 583, Align.center);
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

	protected void showDay0() {
		tabBar.select(0);
		// Hiding all four and then showing one keeps the result independent of which view was
		// visible before.
		dayView0.setVisible(false);
		dayView1.setVisible(false);
		dayView2.setVisible(false);
		dayView3.setVisible(false);
		dayView0.setVisible(true);
	}

	protected void showDay1() {
		newBadge1.remove();
		tabBar.select(1);
		dayView0.setVisible(false);
		dayView1.setVisible(false);
		dayView2.setVisible(false);
		dayView3.setVisible(false);
		dayView1.setVisible(true);
	}

	protected void showDay2() {
		newBadge2.remove();
		tabBar.select(2);
		dayView0.setVisible(false);
		dayView1.setVisible(false);
		dayView2.setVisible(false);
		dayView3.setVisible(false);
		dayView2.setVisible(true);
	}

	protected void showDay3() {
		tabBar.select(3);
		dayView0.setVisible(false);
		dayView1.setVisible(false);
		dayView2.setVisible(false);
		dayView3.setVisible(false);
		dayView3.setVisible(true);
	}

	/**
	 * Each call rebuilds the tab from the given list, one new row per entry. An empty list leaves
	 * the tab with no rows, and the scroll position is reset to the top.
	 */
	public void setRowsDay0(List<AchieveData> list) {
		rows0.clear();
		for (AchieveData data : list) {
			AchieveRow row = new AchieveRow(actions, dayList0, "id", listWidth, rowHeight);
			row.bind(data);
			rows0.add(row);
		}
		dayList0.layoutCells(rows0);
		dayList0.validateScroll();
		dayList0.setScrollY(0);
	}

	public void setRowsDay1(List<AchieveData> list) {
		rows1.clear();
		for (AchieveData data : list) {
			AchieveRow row = new AchieveRow(actions, dayList1, "id", listWidth, rowHeight);
			row.bind(data);
			rows1.add(row);
		}
		dayList1.layoutCells(rows1);
		dayList1.validateScroll();
		dayList1.setScrollY(0);
	}

	/**
	 * Phases 0 to 2 map to the three badges; any other value is ignored.
	 */
	public void showNewBadge(int phase) {
		if (phase == 0) {
			private_contanier.addActor(newBadge0);
		} else if (phase == 1) {
			private_contanier.addActor(newBadge1);
		} else if (phase == 2) {
			private_contanier.addActor(newBadge2);
		}
	}

	public void setRowsDay2(List<AchieveData> list) {
		rows2.clear();
		for (AchieveData data : list) {
			AchieveRow row = new AchieveRow(actions, dayList2, "id", listWidth, rowHeight);
			row.bind(data);
			rows2.add(row);
		}
		dayList2.layoutCells(rows2);
		dayList2.validateScroll();
		dayList2.setScrollY(0);
	}

	public void setRowsDay3(List<AchieveData> list) {
		rows3.clear();
		for (AchieveData data : list) {
			AchieveRow row = new AchieveRow(actions, dayList3, "id", listWidth, rowHeight);
			row.bind(data);
			rows3.add(row);
		}
		dayList3.layoutCells(rows3);
		dayList3.validateScroll();
		dayList3.setScrollY(0);
	}

	/**
	 * Both the close button and the back key call this. It must run once per window, because
	 * mainContainer is null afterwards and a second call would throw.
	 */
	public void close() {
		mainContainer.dispose();
		mainContainer = null;
		actions.setView(null);
		StageManager.destroyStageNamed("AchieveWindow");
	}
}
