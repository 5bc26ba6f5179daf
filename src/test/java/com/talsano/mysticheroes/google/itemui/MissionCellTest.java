package com.talsano.mysticheroes.google.itemui;

import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.TextureAtlasData;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.TextureAtlasData.Region;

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
}
