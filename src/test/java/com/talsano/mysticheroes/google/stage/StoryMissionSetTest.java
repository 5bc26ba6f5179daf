package com.talsano.mysticheroes.google.stage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.garroria.mysticheroes.desktop.DesktopPlatform;
import com.talsano.mysticheroes.google.MainGame;
import com.talsano.mysticheroes.google.StageTable;

import java.io.File;
import java.lang.reflect.Proxy;
import java.util.HashSet;
import java.util.Set;

import org.junit.Test;

/** A story stage lists its own missions (StageTable.stageStates, which StageMissionManager.loadStages reads): 1-1's can be met by a new troop, a harder stage lists others. */
public class StoryMissionSetTest {

	private int[] missions(int difficulty, int stageNo) {
		BattleStageManager.selectedDifficulty = difficulty;
		BattleStageManager.getInstance().initStage(stageNo, "quest");
		return StageTable.stageStates;
	}

	@Test
	public void storyStagesListDistinctRowsOfTheirOwnTextAndHarderStagesOthers() throws Exception {
		new MainGame(new DesktopPlatform());
		com.badlogic.gdx.Files saved = Gdx.files;
		Gdx.files = (com.badlogic.gdx.Files) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] { com.badlogic.gdx.Files.class },
				(proxy, method, args) -> new FileHandle(new File("assets/Resource", (String) args[0])));
		try {
			BattleStageManager.battleType = BattleStageManager.BATTLE_TYPE_STAGE;
			int[] first = missions(0, 1);
			Set<Integer> rows = new HashSet<Integer>();
			boolean meetable = false;
			for (int id : first) {
				rows.add(id);
				assertEquals(id, StageTable.stageTable[id][11] / 1000); // its title and detail are its own
				meetable |= (StageTable.stageTable[id][1] & (1 | 2 | 4 | 16)) == 0; // no troop restriction
			}
			assertEquals(10, rows.size());
			assertTrue(meetable);
			for (int id : missions(1, 1)) // Hard 1-1: other rows, none below 1-1's levels
				assertTrue(id + "", !rows.contains(id) && StageTable.stageTable[id][2] >= StageTable.stageTable[first[9]][2]);
		} finally {
			Gdx.files = saved;
			BattleStageManager.selectedDifficulty = 0;
		}
	}
}
