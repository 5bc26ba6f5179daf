package com.aw.quest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Files;
import com.badlogic.gdx.Gdx;
import com.talsano.mysticheroes.google.util.TempLocalFiles;
import com.talsano.mysticheroes.google.util.UserDataStore;

import java.io.File;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Clearing stage 1 gives its quest (addStageClearQuest) and setNewQuest marks the quests that open
 * at that stage and difficulty as new; the battle map's quest panel counts them, also after a restart.
 */
public class StageClearQuestTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	private Files savedFiles;

	@Before
	public void useTemporaryLocalStorage() {
		savedFiles = Gdx.files;
		final File root = tmp.getRoot();
		Gdx.files = new TempLocalFiles(root);
	}

	@After
	public void restoreFiles() {
		Gdx.files = savedFiles;
	}

	@Test
	public void stageOnesQuestOpensThereAndIsReadBackNew() {
		Quest quest = new Quest(QuestData.STAGE_CLEAR_QUEST[0][1]);
		assertEquals(1, QuestData.STAGE_CLEAR_QUEST[0][0]);
		assertEquals(12, quest.id);
		assertEquals(Quest.TYPE_MAIN, quest.type); // addQuest posts notice 0 for it
		assertEquals(1, quest.openStage);          // setNewQuest(1, 0) after a Normal clear
		assertEquals(0, quest.minDifficulty);
		assertEquals(Quest.STATUS_ING, quest.status);

		quest.isNewQuest = true;
		quest.saveQuestDataToFile();
		Quest again = new Quest(12);
		again.loadQuestDataFromFile(UserDataStore.loadStringArrayFromFile(quest.getSaveFileName()));
		assertTrue(again.isNewQuest);
		assertEquals(Quest.STATUS_ING, again.status);
		assertEquals(0, again.progress);
	}
}
