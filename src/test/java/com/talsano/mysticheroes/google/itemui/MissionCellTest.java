package com.talsano.mysticheroes.google.itemui;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.TextureAtlasData;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.TextureAtlasData.Region;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.talsano.mysticheroes.google.ui3.AnimatedSprite;
import com.talsano.mysticheroes.google.ui3.ItemOptionGroup;
import com.talsano.mysticheroes.google.ui3.SkinManager;

import java.io.File;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import org.junit.Test;

/**
 * The stage info screen's mission rows (MissionCell) and its title and reward bars ask the skin "worldMapPopUpUI"
 * (uiImgBattleContents/worldMapPopUpUI, or its _nightmare twin) for these regions by name. A Skin registers a region
 * that has an index as name_index, so each must have none (index -1), else the row draws the '?' stand-in.
 */
public class MissionCellTest {

	@Test
	public void theRowAndBarRegionsAreFoundByName() {
		File dir = new File("assets/Resource/uiImgBattleContents");
		for (String atlas : new String[] {"worldMapPopUpUI", "worldMapPopUpUI_nightmare"}) {
			Set<String> found = new HashSet<String>();
			for (Region region : new TextureAtlasData(new FileHandle(new File(dir, atlas)), new FileHandle(dir), false).getRegions()) {
				if (region.index == -1) {
					found.add(region.name);
				}
			}
			assertTrue(atlas, found.containsAll(Arrays.asList("missionCell", "missionRewardBG", "missionIcon", "missionLv")));
		}
	}

	@Test
	public void aTappedRowPutsItsHighlightJustAboveItsBackground() {
		SkinManager.getInstance().addSkin("missionRowTest");
		SkinManager.getInstance().addResource("missionRowTest", "missionCellSelected", new TextureRegion());
		ItemOptionGroup row = new ItemOptionGroup((Stage) null, "m1");
		row.addActor(new Actor());
		row.addActor(new Actor());
		row.setSelectedItemOptionRect(1, "missionRowTest", "missionCellSelected", -3, -1, 536, 66);

		// StageInfoScreen's tap: toggleCell(key, 1), so the highlight goes over the background, under the name
		row.toggleSelected(1);
		assertSame(row.getSelectedOption().getActor(), row.getChildren().get(1));
	}

	@Test
	public void anAnimatedHighlightAlsoGoesToTheIndexAsked() {
		SkinManager.getInstance().addSkinWithAtlas("animatedRowTest", new TextureAtlas());
		ItemOptionGroup row = new ItemOptionGroup((Stage) null, "m2");
		row.addActor(new Actor());
		row.addActor(new Actor());
		row.setSelectedItemOptionAnimated(1, "animatedRowTest", "glow", 0, 0, 1f);

		row.toggleAnimated(1);
		assertTrue(row.getChildren().get(1) instanceof AnimatedSprite.FrameActor);
	}
}
