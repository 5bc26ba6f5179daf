/*
 * Runs StageManager against stage files written into a JUnit temporary folder. The setup swaps
 * Gdx.files for a Files that resolves relative paths under that folder and turns on
 * AssetLoadManager.useInternalResolver. Teardown restores both, since they are static and shared
 * with other tests. writeStage lays files out as stage/type/stageN.json, the path the loads below
 * read from.
 */
package com.talsano.mysticheroes.google.stage;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.util.ArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.badlogic.gdx.Files;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.talsano.mysticheroes.google.assets.AssetLoadManager;
import com.talsano.mysticheroes.google.dialog.Rect;

public class StageManagerTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private Files savedFiles;
	private boolean savedResolver;

	@Before
	public void pointInternalFilesAtTheFolder() {
		savedFiles = Gdx.files;
		savedResolver = AssetLoadManager.useInternalResolver;
		AssetLoadManager.useInternalResolver = true;
		final File root = folder.getRoot();
		// Classpath, internal, external and local paths all map into the same folder, so
		// StageManager finds the written file whichever type it asks for. Absolute paths are used
		// as given.
		Gdx.files = new Files() {
			public FileHandle getFileHandle(String path, FileType type) { return new FileHandle(new File(root, path)); }
			public FileHandle classpath(String path) { return getFileHandle(path, FileType.Classpath); }
			public FileHandle internal(String path) { return getFileHandle(path, FileType.Internal); }
			public FileHandle external(String path) { return getFileHandle(path, FileType.External); }
			public FileHandle absolute(String path) { return new FileHandle(new File(path)); }
			public FileHandle local(String path) { return getFileHandle(path, FileType.Local); }
			public String getExternalStoragePath() { return root.getPath(); }
			public boolean isExternalStorageAvailable() { return true; }
			public String getLocalStoragePath() { return root.getPath(); }
			public boolean isLocalStorageAvailable() { return true; }
		};
	}

	@After
	public void restore() {
		Gdx.files = savedFiles;
		AssetLoadManager.useInternalResolver = savedResolver;
	}

	private void writeStage(String type, int id, String json) {
		new FileHandle(new File(folder.getRoot(), "stage/" + type + "/stage" + id + ".json")).writeString(json, false);
	}

	@Test
	public void aStageLoadsFromItsTypeFolderAndItsMobRowsBecomeRects() {
		// The stage text uses unquoted keys, so the stage reader has to accept that relaxed JSON
		// form for this test to pass.
		writeStage("normal", 12, "{id:12,name:\"Forest\",battleTime:90,mobInfo:[[10,20,30,40],[5,6,7,8]],stageInfo:[1,2,3]}");

		ArrayList<Rect> mobs = StageManager.getStageMobList(12, "normal");

		assertEquals(12, StageManager.resultStage.id);
		assertEquals("Forest", StageManager.resultStage.name);
		assertEquals(90, StageManager.resultStage.battleTime);
		// Each mobInfo row becomes one Rect, read as left, top, right, bottom and kept in row
		// order, so the second row's last value, 8, is its bottom.
		assertEquals(2, mobs.size());
		Rect first = mobs.get(0);
		assertEquals(10, first.left);
		assertEquals(20, first.top);
		assertEquals(30, first.right);
		assertEquals(40, first.bottom);
		assertEquals(8, mobs.get(1).bottom);
	}

	@Test
	public void everyCallReadsTheFileAgainSoAChangedStageIsSeen() {
		writeStage("hard", 3, "{id:3,mobInfo:[[1,1,1,1]]}");
		assertEquals(1, StageManager.getInstance().getEnemyInfo(3, "hard").length);

		// The same file is rewritten with three rows between the two loads. Seeing three rows
		// shows that neither getEnemyInfo nor getStageMobListArray returned a copy kept from the
		// first load.
		writeStage("hard", 3, "{id:3,mobInfo:[[1,1,1,1],[2,2,2,2],[3,3,3,3]]}");
		int[][] mobs = StageManager.getStageMobListArray(3, "hard");

		assertEquals(3, mobs.length);
		assertEquals(3, mobs[2][0]);
	}
}
