/*
 * Builds a two-part character info display on a scene2d Stage from the data looked up for one
 * troop id. show creates a root container with an upper panel (background, a scaled spine figure,
 * job icon and optional element icon) and a lower panel (name, sex icon with a word, height, age,
 * decoration line), and keeps the root and main spine in fields. isShowing reports whether that
 * spine field is set, and release disposes what show kept, so show must run before release.
 */
package com.talsano.mysticheroes.google.q.characterinfo;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.Align;
import com.talsano.mysticheroes.google.arena.ItemUiFactory;
import com.talsano.mysticheroes.google.data.ChtDataManager;
import com.talsano.mysticheroes.google.data.text.TextStore;
import com.talsano.mysticheroes.google.ui3.LabelActor;
import com.talsano.mysticheroes.google.ui3.SkinImage;
import com.talsano.mysticheroes.google.ui3.UiContainer;
import com.talsano.mysticheroes.google.ui3.UnitWidget;

public class CharacterInfoPanel {
	UiContainer rootContainer = null;
	UnitWidget troopSpine = null;
	UnitWidget secondTroopSpine = null;
	/**
	 * When true, show adds a second figure with the same spine id 70 px to the right inside the
	 * same scaled box, and release then disposes only the main spine and leaves both fields set.
	 */
	boolean showSecondTroop = false;

	public void show(Stage stage, int troopId) {

		rootContainer = new UiContainer(stage, "mainContainer");

		// 전체 luaContainer 생성
		UiContainer luaContainer = new UiContainer(rootContainer, "characterInfoContainer");
		luaContainer.setPosition(605, 440);
		rootContainer.addActor(luaContainer);

		// 전체 frame 배경
		luaContainer.addActor(new SkinImage("backgroundBlur", luaContainer, "Atlas_ComposeSoulStone",
				"bg_character_info", 0, 0));

		// 캐릭터 표시용 container 준비 (키에 맞춰 축소)
		float cHeight = ChtDataManager.getChtData(troopId, 12) % 1000;
		UiContainer tempContainer = new UiContainer(luaContainer, "tempInfoContainer");
		tempContainer.setBounds(75, 60, 120, 120);
		int spineId = ChtDataManager.getChtData(troopId, 2);
		troopSpine = new UnitWidget("spineTroop", luaContainer, spineId, 0, 0);
		tempContainer.addActor(troopSpine);
		// The box shrinks only once cHeight, the data value cut to its last three digits by %
		// 1000, reaches 112: for 140 the scale is 112/140 = 0.8, for 100 it stays 1.
		float curScaleX = cHeight < 112 ? 1 : 112f / cHeight;
		tempContainer.setScale(curScaleX);
		luaContainer.addActor(tempContainer);
		// The looping standing animation starts before the optional second figure exists, so only
		// the main spine is told to play it here.
		troopSpine.showAnimation("standing", true);
		if (showSecondTroop) {
			secondTroopSpine = new UnitWidget("spineTroop", luaContainer, spineId, 70, 0);
			tempContainer.addActor(secondTroopSpine);
		}

		String classStr = ChtDataManager.getCharacterJobIcon(troopId);
		luaContainer.addActor(new SkinImage("attackTypeIcon", stage, "Atlas_Common", classStr + "_small", 9, 9));

		// 속성
		String propertyName = ItemUiFactory.getCharacterElementIcon(troopId);
		// The element icon is skipped when the factory returns an empty name; its origin is
		// centred before scaling so the 0.75 shrink keeps it centred on (121, 28).
		if (propertyName.length() > 0) {
			SkinImage propertyImage = new SkinImage("elementIcon111", luaContainer, "Atlas_Common", propertyName, 121,
					28, Align.center);
			propertyImage.setOrigin(Align.center);
			propertyImage.setScale(0.75f);
			luaContainer.addActor(propertyImage);
		}
		// 하단 plain data를 위한 선언
		UiContainer plainContainer = new UiContainer(rootContainer, "characterInfoBottomContainer");
		plainContainer.setBounds(605, 290, 200, 200);
		rootContainer.addActor(plainContainer);
		// 캐릭터명
		plainContainer.addActor(
				new SkinImage("icon_char_height", plainContainer, "Atlas_ComposeSoulStone", "bg_label_character_name",
						72, 125, Align.center));
		String cName = ChtDataManager.getCharacterName(troopId);
		plainContainer.addActor(new LabelActor("labelSoulStone", plainContainer, cName, "skinFont", "font_22_border",
				Color.WHITE, 72, 125, Align.center));

		String cInfo = null;
		String sexIcon = null;
		// A sex value of 0 picks the female icon and word, and every other value falls to the male
		// branch.
		if (ChtDataManager.getCharacterSex(troopId) == 0) {
			// 여자
			sexIcon = "sexF";
			cInfo = TextStore.getWord(10004);
		} else {
			// 남자
			sexIcon = "sexM";
			cInfo = TextStore.getWord(10003);
		}
		plainContainer
				.addActor(new SkinImage("icon_char_height", plainContainer, "Atlas_Common", sexIcon, 33, 87, Align.left));
		plainContainer.addActor(new LabelActor("labelTroopJob", plainContainer, cInfo, "skinFont", "font_18_shadow",
				Color.WHITE, 65, 87, Align.left));
		// 캐릭터 신장
		plainContainer.addActor(new SkinImage("icon_char_height", plainContainer, "Atlas_Common", "icon_char_height", 33,
				57, Align.left));
		cInfo = ChtDataManager.getCharacterHeight(troopId) + "cm";
		plainContainer.addActor(new LabelActor("labelTroopJob", plainContainer, cInfo, "skinFont", "font_18_shadow",
				Color.WHITE, 61, 57, Align.left));
		// 캐릭터 나이
		int age = ChtDataManager.getCharacterAge(troopId);
		plainContainer.addActor(new LabelActor("labelTroopJob", plainContainer, TextStore.getWord(10005) + ":" + age,
				"skinFont", "font_18_shadow", Color.WHITE, 38, 27, Align.left));
		// 하단 장식 라인
		plainContainer.addActor(new SkinImage("icon_char_height", plainContainer, "Atlas_ComposeSoulStone",
				"deco_line_bottom", 0, 10, Align.left));
	}

	/**
	 * True from show until a release with showSecondTroop false clears the field.
	 */
	public boolean isShowing() {
		return (troopSpine != null);
	}

	/**
	 * Requires an earlier show, since troopSpine is dereferenced without a null check; clearing
	 * both fields in the else branch is what makes isShowing return false afterwards.
	 */
	public void release() {
		if (showSecondTroop) {
			troopSpine.dispose();
		} else {
			troopSpine.dispose();
			troopSpine = null;
			rootContainer.dispose();
			rootContainer = null;
		}
	}

}
