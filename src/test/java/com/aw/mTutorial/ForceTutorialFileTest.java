/*
 * Reads the shipped forced tutorial JSON files with libGDX's Json into MTutorial objects. It then
 * checks each tutorial's index, title, start type and ordered step types against the MTutorialData
 * constants. load builds every tutorial from a numbered file path relative to the working
 * directory, so the tests only pass when run from the directory that holds assets/Resource.
 */
package com.aw.mTutorial;

import static org.junit.Assert.assertEquals;

import com.badlogic.gdx.utils.Json;

import org.junit.Test;

import java.nio.file.Files;
import java.nio.file.Paths;

/** The forced tutorial's shipped files read into the steps that ForceTutorialManager runs. */
public class ForceTutorialFileTest {

	private static MTutorial load(int index) throws Exception {
		// The path is relative, and index 1 reads tutorial1.json. The file's bytes are decoded as
		// UTF-8 before parsing.
		String text = new String(Files.readAllBytes(Paths.get("assets/Resource/data/tutorial/tutorial" + index + ".json")), "UTF-8");
		MTutorial tutorial = new MTutorial();
		// The parsed TutorialFileData goes to setData. The getters and subTutorials checked below
		// are only filled after this call.
		tutorial.setData(new Json().fromJson(TutorialFileData.class, text));
		return tutorial;
	}

	@Test
	public void theFirstTutorialSpeaksOpensTheHeroChoiceWaitsForItAsksTheNameAndClosesIt() throws Exception {
		MTutorial first = load(1);
		assertEquals(1, first.getIndex());
		assertEquals(MTutorialData.TUTORIAL_QUEST_INDEX_CHARACTER_SELECT, first.getTitleIndex());
		// The file must hold exactly five steps. The checks below read them by position, so a step
		// added or removed in the file shifts every later index.
		assertEquals(5, first.subTutorials.size());
		assertEquals(MTutorialData.TUTORIAL_TYPE_MESSAGE, first.subTutorials.get(0).type);
		assertEquals(100, first.subTutorials.get(0).msgIndex);
		assertEquals(MTutorialData.TUTORIAL_TYPE_EXCEPTION0, first.subTutorials.get(1).type);
		assertEquals(MTutorialData.TUTORIAL_TYPE_WAIT, first.subTutorials.get(2).type);
		assertEquals("select_character", first.subTutorials.get(2).waitEvent);
		assertEquals(MTutorialData.TUTORIAL_TYPE_EXCEPTION1, first.subTutorials.get(3).type); // the nickname popup
		assertEquals(MTutorialData.TUTORIAL_TYPE_EXCEPTION2, first.subTutorials.get(4).type); // then the battle
	}

	@Test
	public void theOtherTwoShowTheCartoonAndTheFirstBattleHint() throws Exception {
		// Only step 1 of the second file is checked by type. The third file is checked for its
		// title and start type alone.
		MTutorial second = load(2), third = load(3);
		assertEquals(MTutorialData.TUTORIAL_QUEST_INDEX_SOULSTONE_OPEN, second.getTitleIndex());
		assertEquals(MTutorialData.TUTORIAL_TYPE_EXCEPTION1, second.subTutorials.get(1).type);
		assertEquals(MTutorialData.TUTORIAL_QUEST_INDEX_INIT_BATTLE, third.getTitleIndex());
		assertEquals(MTutorialData.TUTORIAL_START_TYPE_WORLD_OPEN, second.startType); // both wait for the world map to open
		assertEquals(MTutorialData.TUTORIAL_START_TYPE_WORLD_OPEN, third.startType);
	}
}
