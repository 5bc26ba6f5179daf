/*
 * Draws one world boss ranking row for a WorldBossUserDataDto: a portrait, level digits, localized
 * rank text, the nickname, the raw score, a medal chosen by RewardTierTable, and a detail button.
 * Pressing the button shows a loading indicator and asks BattleStageManager for that user's combat
 * data. The callback shows the failure response, opens a UserDeckInfoScreen from the parsed
 * arrangement, or shows a message dialog when no data came back. Each actor name ends with the
 * rank.
 */
package com.talsano.mysticheroes.google.itemui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.utils.Align;
import com.talsano.mysticheroes.google.data.text.TextStore;
import com.talsano.mysticheroes.google.network.NetworkQueue;
import com.talsano.mysticheroes.google.network.ResponseCallback;
import com.talsano.mysticheroes.google.network.dto.stage.WorldBossUserDataDto;
import com.talsano.mysticheroes.google.network.response.DtoResponse;
import com.talsano.mysticheroes.google.network.response.stage.ResGetWorldBossCombatData;
import com.talsano.mysticheroes.google.arena.RewardTierTable;
import com.talsano.mysticheroes.google.dialog.MessageDialog3;
import com.talsano.mysticheroes.google.dialog.UserDeckInfoScreen;
import com.talsano.mysticheroes.google.achievement2.IndicatorManager2;
import com.talsano.mysticheroes.google.achievement2.PopupManager;
import com.talsano.mysticheroes.google.stage.BattleStageManager;
import com.talsano.mysticheroes.google.ui3.BattleArrangement;
import com.talsano.mysticheroes.google.ui3.ColorUtil;
import com.talsano.mysticheroes.google.ui3.ItemOptionGroup;
import com.talsano.mysticheroes.google.ui3.LabelActor;
import com.talsano.mysticheroes.google.ui3.NumberView;
import com.talsano.mysticheroes.google.ui3.SkinImage;
import com.talsano.mysticheroes.google.ui3.SkinManager;
import com.talsano.mysticheroes.google.ui3.TextButtonWidget;
import com.talsano.mysticheroes.google.ui3.UiEntity;

import java.util.ArrayList;

public class WorldBossRankCell extends ItemOptionGroup {

	public SkinManager styleManager = SkinManager.getInstance();

	public WorldBossRankCell(UiEntity parent, String optionKey, float width, float height) { super(parent, optionKey, width, height); }
	public WorldBossRankCell(UiEntity parent, String optionKey, float width, float height, EventListener listener) { super(parent, optionKey, width, height, listener); }
	/**
	 * Full constructor: the only one that builds row content, passing the rank and user data to
	 * buildRow.
	 */
	public WorldBossRankCell(UiEntity parent, String optionKey, int rank, float width, float height, final WorldBossUserDataDto worldBossUserData, final EventListener listener) {
		super(parent, optionKey, width, height, listener, false, 0);
		buildRow(rank, width, height, worldBossUserData, listener);
	}

	/**
	 * Empty overrides, so these hooks add nothing to the row.
	 */
	@Override protected void setupWithListener(float width, float height, EventListener listener) {}
	@Override protected void setupWithListeners(float width, float height, EventListener listener, EventListener listener2) {}
	@Override protected void onPositioned(float x, float y) {}

	private void buildRow(int rank, float width, float height, WorldBossUserDataDto worldBossUserData, EventListener eListener) {

		int level = worldBossUserData.Level;
		String userName = worldBossUserData.NickName;
		int score = worldBossUserData.WorldBossPoint;
		int thumbnailCode = worldBossUserData.CharCode;
		// fall back to a default portrait when no character is set
		if(thumbnailCode == -1) { thumbnailCode = 151; }

		float bgWidth = width;
		float bgHeight = height;

		// Two background layers: the full-size list cell, then a decorative band offset by 10 and
		// 20 pixels shorter.
		addActor(new SkinImage("background1", owner, "Atlas_Common", "listCell", 0f, 0f, bgWidth, bgHeight).getActor());
		addActor(new SkinImage("background2", owner, "Atlas_Common", "style1_deco_row", 10f, 10f, bgWidth, bgHeight-20).getActor());

		// Consumes touch down and ignores touch up; it is handed to the portrait slot, which is
		// also created with Touchable.disabled.
		InputListener dummyListener = new InputListener() {
			@Override public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) { return true; }
			@Override public void touchUp(InputEvent event, float x, float y, int pointer, int button) {}
		};

		// Passed to CharacterIconSlot as given.
		int[] modes = {1, 0, 1};
		// The 122x112 portrait box, scaled by 0.8, ends up about 97.6x89.6 at (66,7).
		CharacterIconSlot charProfImage = new CharacterIconSlot(stage, ""+thumbnailCode, 122f, 112f, dummyListener, modes, Touchable.disabled, 999);
		charProfImage.setPosition(66f, 7f);
		charProfImage.setScale(0.8f, 0.8f);

		addActor(charProfImage.getGroup());
		// Level badge at x 183, with the level digits to its right from x 224 on the same line.
		addActor(new SkinImage("pnlLv"+rank,            owner, "Atlas_Common",     21,                                           183f, 68f, Align.left).getActor());
		addActor(new NumberView("imgNumLevel"+rank,     owner, "Atlas_Common",     11,    level,                                 224f, 68f, -2f, Align.left).getActor());

		// The rank text is word 10054 formatted with the rank.
		String rankingString = String.format(TextStore.getWord(10054), rank);

		addActor(new LabelActor("mMatchingRating"+rank, owner, rankingString,      "skinFont", "font_18",   Color.BROWN,         510f, 64f, Align.right).getActor());

		addActor(new SkinImage ("userNameBG"+rank,      owner, "Atlas_Common",     "listDecoBackBG",                             180f, 34f, 362f, 35f, Align.left).getActor());
		addActor(new LabelActor("mMatchingUserName"+rank, owner, userName,         "skinFont", "font_22",   Color.WHITE,         188f, 34f, Align.left).getActor());
		String pointString = String.format(TextStore.getWord(10091), score);
		// The score is shown as the raw integer, right-aligned at x 510.
		addActor(new LabelActor("mUserScore"+rank,      owner, ""+score,           "skinFont", "font_22",   Color.WHITE,         510f, 34f, Align.right).getActor());

		// The medal sprite name is "r-" followed by the tier that RewardTierTable returns for this
		// rank and 10f.
		String profilePath = "r-" + RewardTierTable.tierForRatio(rank, 10f);
		addActor(new SkinImage("medal"+rank,            owner, "rankingIcon", profilePath,    40, 102, 0.48f, Align.top, false).getActor());

		Color selectButtonColor = ColorUtil.rgb(241f, 236f, 232f);
		Color selectButtonPressedColor = ColorUtil.rgb(241f, 236f, 232f);

		// Detail button at (553,14), 142x70; its listener fetches the shown user's combat data by
		// UserSN.
		addActor(new TextButtonWidget(
						TextStore.getWord(10030),
						"btnDetail",                owner,
						"Atlas_Common",             "skinFont",
						"style1_button2",
						"style1_button2_click",
						"style1_button2",
						"font_22_border",
						selectButtonColor,
						selectButtonPressedColor,
						553f, 14f, 142f, 70f, 0f, -2f, false,
						(new InputListener() {
							// Returning true from touchDown makes scene2d deliver the matching
							// touchUp to this listener.
							@Override public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {	return true;	}
							@Override public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
								// A cancelled touch (the list scrolls) or a release outside the button lands outside its bounds.
								if (event.getListenerActor().hit(x, y, false) == null)
									return;

								// The indicator is shown before the request, and each branch of
								// the callback dismisses it.
								IndicatorManager2.instance.show();

								ResponseCallback resModeDataCallback = new ResponseCallback() {
									@Override public void onComplete(DtoResponse response) {
										// A failed response dismisses the indicator before showing
										// the response popup.
										if (NetworkQueue.isFailed(response)) {
											IndicatorManager2.instance.dismiss();
											PopupManager.instance.showResponse(response);
										} else {
											ResGetWorldBossCombatData res = (ResGetWorldBossCombatData)response;
											// Null or empty CombatData skips parsing and goes to
											// the message dialog.
											if (res.CombatData != null && !res.CombatData.equals("")) {
												// The arrangement string is parsed into
												// CharacterData entries, which are passed with the
												// nickname and 4 to UserDeckInfoScreen.
												ArrayList<CharacterData> characterDataList = BattleArrangement.getInstance().parseArrangement(res.CombatData);
												UserDeckInfoScreen userDeckInfoScreen = new UserDeckInfoScreen(worldBossUserData.NickName, characterDataList, 4);
											} else {
												MessageDialog3 md = new MessageDialog3();
												md.show("\uc120\ud0dd\ud55c \uc720\uc800\uc758 \uc0c1\uc138\uc815\ubcf4\uac00 \uc874\uc7ac\ud558\uc9c0 \uc54a\uc2b5\ub2c8\ub2e4.");
											}

											// On success the indicator is dismissed after the
											// screen or dialog has been created.
											IndicatorManager2.instance.dismiss();
										}
									}
								};

								// The result comes back through resModeDataCallback.
								BattleStageManager.requestGetWorldBossCombatData(worldBossUserData.UserSN, resModeDataCallback);
							}
						})
		).getActor());
	}

}
