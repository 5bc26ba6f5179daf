package com.aw.mTutorial;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.aw.battle.EnemyScheduler;
import com.badlogic.gdx.Files;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.garroria.mysticheroes.desktop.DesktopPlatform;
import com.talsano.mysticheroes.google.MainGame;
import com.talsano.mysticheroes.google.data.GameChtText;
import com.talsano.mysticheroes.google.data.text.TextStore;
import com.talsano.mysticheroes.google.stage.BattleStageManager;

import java.io.File;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * The forced tutorial's battle (MainGame.enterBattle: stage 439, battle type 0) as the battle reads
 * its shipped files: the script ends and goes live, the schedule opens with the tutorial's NPC
 * message, and the time limit ends the battle, after which the tutorial goes on at the lobby.
 */
public class TutorialBattleTest {

	private Files savedFiles;
	private String savedLanguage;

	@Before
	public void readTheShippedAssets() {
		savedFiles = Gdx.files;
		savedLanguage = TextStore.languageCode;
		final File root = new File("assets/Resource");
		Gdx.files = new Files() {
			public FileHandle local(String path) { return new FileHandle(new File(root, path)); }
			public FileHandle getFileHandle(String path, FileType type) { return local(path); }
			public FileHandle classpath(String path) { throw new UnsupportedOperationException(); }
			public FileHandle internal(String path) { return local(path); }
			public FileHandle external(String path) { return local(path); }
			public FileHandle absolute(String path) { return new FileHandle(path); }
			public String getExternalStoragePath() { return root.getPath(); }
			public boolean isExternalStorageAvailable() { return true; }
			public String getLocalStoragePath() { return root.getPath(); }
			public boolean isLocalStorageAvailable() { return true; }
		};
		new MainGame(new DesktopPlatform());
		TextStore.languageCode = "en";
		BattleStageManager.battleType = BattleStageManager.BATTLE_TYPE_STAGE;
		BattleStageManager.selectedDifficulty = 0;
	}

	@After
	public void restore() {
		Gdx.files = savedFiles;
		TextStore.languageCode = savedLanguage;
		GameChtText.mapBattleSn = null;
	}

	@Test
	public void theTutorialBattleTalksThenRunsToItsTimeLimit() {
		BattleStageManager.getInstance().initStage(439, "quest");
		int[][] sn = BattleStageManager.resultStage.sn;
		assertNotEquals(99, sn[0][0]); // row 0 runs at once in initBattle; a 99 there skips the start banner
		assertEquals(99, sn[sn.length - 1][0]); // updateScript reads rows until the end command
		assertTrue(BattleStageManager.resultStage.battleTime > 0); // -99 would leave the battle without an end

		EnemyScheduler scheduler = new EnemyScheduler(null);
		scheduler.setScheduleData();
		int[] first = EnemyScheduler.scheduleData[0];
		assertEquals(EnemyScheduler.TUTORIAL_MSG, first[1]);
		assertTrue(first[4] < 100); // a character dialog (showChtDialog), its text from the stage's sn texts
		GameChtText.initBattleSnText();
		assertTrue(GameChtText.getSnText(439 - 1, first[4]).length() > 0);
		assertTrue(EnemyScheduler.scheduleData.length > 1); // the row after a finished one gives the next delay
	}
}
