/*
 * Drives SelectTutorialManager against the shipped data/selectTutorial files and a server status
 * list built from TutorialDataDto rows. Before each test, Gdx.files is swapped for a Files whose
 * internal handles resolve under assets/Resource, and the static tutorialList is emptied. After
 * each test the original Files is put back and the list is cleared again, so no test sees
 * another's tutorials. setTutorialList runs before getTutorialList, which returns the tutorial for
 * a main number with its state taken from the server rows.
 */
package com.aw.mTutorial;

import static org.junit.Assert.assertEquals;

import com.aw.event.GameEvent;
import com.badlogic.gdx.Files;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.talsano.mysticheroes.google.network.dto.tutorial.TutorialDataDto;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** SelectTutorialManager reads data/selectTutorial and takes each tutorial's state from the server's list. */
public class SelectTutorialFileTest {

	/**
	 * Holds the Files in place before the test; restore puts it back so later tests use the
	 * original backend.
	 */
	private Files savedFiles;

	@Before
	public void readTheShippedAssets() {
		savedFiles = Gdx.files;
		Gdx.files = new Files() {
			// Only internal, getFileHandle (which delegates to internal) and absolute lookups
			// work. Classpath, local and external lookups throw, so a manager reading those
			// locations fails the test.
			public FileHandle internal(String path) { return new FileHandle(new File("assets/Resource", path)); }
			public FileHandle getFileHandle(String path, FileType type) { return internal(path); }
			public FileHandle classpath(String path) { throw new UnsupportedOperationException(); }
			public FileHandle local(String path) { throw new UnsupportedOperationException(); }
			public FileHandle external(String path) { throw new UnsupportedOperationException(); }
			public FileHandle absolute(String path) { return new FileHandle(path); }
			public String getExternalStoragePath() { return null; }
			public boolean isExternalStorageAvailable() { return false; }
			public String getLocalStoragePath() { return null; }
			public boolean isLocalStorageAvailable() { return false; }
		};
		// tutorialList is static and outlives any manager instance, so it is emptied here as well
		// as in restore.
		SelectTutorialManager.tutorialList.clear();
	}

	@After
	public void restore() {
		Gdx.files = savedFiles;
		SelectTutorialManager.tutorialList.clear();
	}

	/**
	 * Builds one server row from the tutorial's main number and its status.
	 */
	private static TutorialDataDto dto(int main, int status) {
		TutorialDataDto d = new TutorialDataDto();
		d.TutorialMainNo = main;
		d.TutorialStatus = status;
		return d;
	}

	@Test
	public void theStageOneTutorialAsksThenPressesTheResultAndPointsToTheInventory() {
		SelectTutorialManager manager = new SelectTutorialManager();
		// Tutorial 1 is listed with status 2 and tutorial 4 with status 0. getTutorialList(4) then
		// takes state 0 from the second row.
		manager.setTutorialList(Arrays.asList(dto(1, 2), dto(4, 0)));
		MTutorial t = manager.getTutorialList(4);
		assertEquals(0, t.state); // listed as not started: start(1) may begin it
		assertEquals(1, t.stage);
		assertEquals(GameEvent.enter_inventory, t.startEvent);
		assertEquals(MTutorialData.TUTORIAL_TYPE_SELECT, t.startTutorials.get(0).type);
		assertEquals(100, t.startTutorials.get(0).msgIndex);
		assertEquals(MTutorialData.TUTORIAL_TYPE_CIRCLE, t.readyTutorials.get(0).type);
		assertEquals(true, t.readyTutorials.get(0).generateTouchEvent);
		assertEquals(MTutorialData.TUTORIAL_TYPE_MESSAGE, t.subTutorials.get(0).type);
		assertEquals(101, t.subTutorials.get(0).msgIndex);
	}

	@Test
	public void aTutorialTheServerDoesNotListCountsAsCleared() {
		SelectTutorialManager manager = new SelectTutorialManager();
		manager.setTutorialList(new ArrayList<TutorialDataDto>());
		// With an empty server list, tutorial 4 still loads from its file. Its state is 2, the
		// same value a status 2 row would give.
		assertEquals(2, manager.getTutorialList(4).state);
	}
}
