/*
 * A scroll-grid row that shows one achievement: icon, title, description, reward, progress gauge
 * and an action button. The constructor builds every child widget once inside a single container,
 * and bind fills them from an AchieveData and picks the button's style, text and touchability from
 * its state. The button's click handler reads the data stored by bind and forwards it to the
 * AchieveManager given to the constructor. The disable overlay and completion badge are created
 * hidden-capable and are shown only for finished entries.
 */
package com.talsano.mysticheroes.google.achieve;

import com.aw.event.GameEvent;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.talsano.mysticheroes.google.achievement2.AchieveManager;
import com.talsano.mysticheroes.google.assets.AssetLoadManager;
import com.talsano.mysticheroes.google.data.AchieveData;
import com.talsano.mysticheroes.google.data.text.TextStore;
import com.talsano.mysticheroes.google.itemui.RewardPanel2;
import com.talsano.mysticheroes.google.ui3.ColorUtil;
import com.talsano.mysticheroes.google.ui3.ItemOptionGroup;
import com.talsano.mysticheroes.google.ui3.LabelActor;
import com.talsano.mysticheroes.google.ui3.ProgressBar;
import com.talsano.mysticheroes.google.ui3.ScrollGrid;
import com.talsano.mysticheroes.google.ui3.SkinImage;
import com.talsano.mysticheroes.google.ui3.SkinManager;
import com.talsano.mysticheroes.google.ui3.TextButtonWidget;
import com.talsano.mysticheroes.google.ui3.UiContainer;

public class AchieveRow extends ItemOptionGroup {

	SkinImage iconImage;
	RewardPanel2 rewardIcon;
	private LabelActor titleLabel;
	private LabelActor contentLabel;
	TextButtonWidget claimButton;
	private ProgressBar gauge;
	private UiContainer container;
	private LabelActor progressLabel;
	private LabelActor subLabel;
	/**
	 * Null until bind runs; the click listener reads this reference, so it always acts on the most
	 * recently bound entry.
	 */
	AchieveData data;
	private AchieveManager actions;
	SkinImage disabledOverlay; // 비활성 오버레이 (완료 시)
	SkinImage completeBadge;   // 완료 뱃지

	/**
	 * The width and height size the row container, the background and the disable overlay alike,
	 * so the overlay covers the whole row.
	 */
	public AchieveRow(AchieveManager actions, ScrollGrid grid, String name, int width, int height) {
		super(grid, "AchieveRow", width, height);
		this.actions = actions;
		container = new UiContainer(stage, "mainContainer");
		container.setBounds(0, 0, width, height);
		addActor(container.getActor());

		SkinManager sm = SkinManager.getInstance();
		// These three GodoB sizes are registered under skinFont each time a row is built, before
		// any label that names them is created.
		sm.addResource("skinFont", "font_22", AssetLoadManager.getSizedFont(22, "GodoB"));
		sm.addResource("skinFont", "font_20", AssetLoadManager.getSizedFont(20, "GodoB"));
		sm.addResource("skinFont", "font_18", AssetLoadManager.getSizedFont(18, "GodoB"));

		// 배경
		container.addActor(new SkinImage("background", container, "Atlas_Common", "style1_row2", 0, 0, width, height));

		// 장식
		container.addActor(new SkinImage("background", container, "Atlas_Common", "style1_deco_row", 100, 17));

		iconImage = new SkinImage("background", container, "Atlas_Common", "icon_item", 62, 55, Align.center);
		container.addActor(iconImage);

		rewardIcon = new RewardPanel2(container, "rewardIcon");
		rewardIcon.setLayoutMode(2);
		container.addActor(rewardIcon);

		titleLabel = new LabelActor(container, "font_22", Color.BROWN, 138, 59);
		container.addActor(titleLabel);
		contentLabel = new LabelActor(container, "font_20", ColorUtil.rgb(56, 43, 37), 138, 29);
		container.addActor(contentLabel);

		// 진행률 바
		gauge = new ProgressBar("achieveCount", container, "Atlas_Common", "Achieve_Gauge_BG",
				138, 21, 160, 28, "Achieve_GaugeBar", 141, 24, 154, 22,
				0, 0, true);
		// Centres the gauge at (1064, 85), the same point the progress label below is centred on,
		// so the count text sits over the bar.
		gauge.setPosition(1064, 85, Align.center);
		container.addActor(gauge);
		progressLabel = new LabelActor(container, "font_18_border", ColorUtil.rgb(241, 236, 232), 1064, 85, Align.center);
		container.addActor(progressLabel);

		claimButton = new TextButtonWidget("", "reqFriend", container, "Atlas_Common", "skinFont", "style1_button5", "style1_button5_click", "font_20_border", ColorUtil.rgb(241, 236, 232), 983, 14, new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				// Dispatches on the state of the data last passed to bind, so bind must run before
				// the row can be clicked. State 0 calls openMissionScreen and state 1 calls
				// rewardAchieve. Any other state, including 2, does nothing even though the button
				// stays touchable.
				if (data.state == 0) {
					actions.openMissionScreen(data);
				} else if (data.state == 1) {
					actions.rewardAchieve(data);
				}
			}
		});
		container.addActor(claimButton);

		subLabel = new LabelActor(container, "font_18_border", Color.WHITE, 138, 21);
		container.addActor(subLabel);

		// 비활성 오버레이 (완료 시), 전체 행에 적용
		disabledOverlay = new SkinImage("background", container, "Atlas_Common", "style1_row_disable", 0, 0, width, height);
		// Added after the other widgets, so in scene2d's draw order it covers them when made
		// visible for a completed entry.
		container.addActor(disabledOverlay);

		// 완료 뱃지
		completeBadge = new SkinImage("background", container, "Atlas_Common", "row_mission_complete", 158, 12);
		container.addActor(completeBadge);
	}

	/**
	 * Hides the overlay and badge first and shows them again only for state 2, so binding new data
	 * leaves no completion marks from an earlier entry.
	 */
	public void bind(AchieveData data) {
		this.data = data;

		disabledOverlay.setVisible(false);
		completeBadge.setVisible(false);

		titleLabel.setText("[ " + data.AchievementName + " ]");
		contentLabel.setText(data.AchievementContent);

		// 아이콘: achieveContentsType에 따라 결정
		iconImage.setSkinDrawable("Atlas_Common", actions.getIconName(data.achieveContentsType));

		// rewardMode is simply RewardType, so the same value is passed to addGoods twice.
		int rewardMode = data.RewardType;
		rewardIcon.addGoods(75, 75, data.RewardType, rewardMode, data.RewardMoney, data.RewardItemType, data.RewardItemCode, data.RewardItemCount, true);
		rewardIcon.setPosition(922, 65);

		// 버튼 상태 설정
		claimButton.setTouchable(Touchable.enabled);
		claimButton.setDisabled(false);
		// In state 2 the button stays enabled and touchable, but the click handler has no case for
		// 2, so a tap does nothing.
		if (data.state == 2) {
			claimButton.setText(TextStore.getWord(10020));
			disabledOverlay.setVisible(true);
			completeBadge.setVisible(true);
		} else if (data.state == 0) {
			// State 0 splits by content type. The daily-all, weekly-all and empty types get word
			// 10020 and a disabled, untouchable button. Every other type gets word 10019 and stays
			// clickable, which opens the mission screen.
			if (data.achieveContentsType == GameEvent.clear_day_mission_all) {
				// 일일 전체 완료: 비활성화
				claimButton.applyStyle("style1_button7", "style1_button7_click", "style1_button7_disable", "font_20");
				claimButton.setText(TextStore.getWord(10020));
				claimButton.setTouchable(Touchable.disabled);
				claimButton.setDisabled(true);
			} else if (data.achieveContentsType == GameEvent.clear_week_mission_all) {
				// 주간 전체 완료: 비활성화
				claimButton.applyStyle("style1_button7", "style1_button7_click", "style1_button7_disable", "font_20");
				claimButton.setText(TextStore.getWord(10020));
				claimButton.setTouchable(Touchable.disabled);
				claimButton.setDisabled(true);
			} else if (data.achieveContentsType == GameEvent.empty) {
				// 빈 항목: 비활성화
				claimButton.applyStyle("style1_button7", "style1_button7_click", "style1_button7_disable", "font_20");
				claimButton.setText(TextStore.getWord(10020));
				claimButton.setTouchable(Touchable.disabled);
				claimButton.setDisabled(true);
			} else {
				claimButton.applyStyle("style1_button7", "style1_button7_click", "style1_button7_disable", "font_20");
				claimButton.setText(TextStore.getWord(10019));
			}
		} else if (data.state == 1) {
			// State 1 uses the button5 skins, and a click on this state calls rewardAchieve.
			claimButton.applyStyle("style1_button5", "style1_button5_click", "style1_button7_disable", "font_20");
			claimButton.setText(TextStore.getWord(10020));
		}

		// 진행률 바
		gauge.setMax(data.AchievementMaxValue);
		// Clamps the bar to its maximum, for example value 12 with max 10 sets the gauge to 10.
		if (data.AchievementMaxValue <= data.AchievementValue) {
			gauge.setValue(data.AchievementMaxValue);
		} else {
			gauge.setValue(data.AchievementValue);
		}

		// The label uses the raw value, so the same example reads "12/10" while the bar shows
		// full.
		progressLabel.setText(data.AchievementValue + "/" + data.AchievementMaxValue);
	}
}
