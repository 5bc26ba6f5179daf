/*
 * Tests UserDataStore's file round trips with Gdx.files pointed at TempLocalFiles over a fresh
 * temporary folder, restored after each test. It covers string arrays stored under a path, int
 * matrices and long arrays stored by number or by path, and deleting a file. It also covers what
 * loading gives when nothing was saved: null for path-based arrays, -100 for an int, and a row of
 * -100 values for a matrix.
 */
package com.talsano.mysticheroes.google.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Files;
import com.badlogic.gdx.Gdx;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class UserDataStoreTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	private Files savedFiles;

	@Before
	public void useTemporaryLocalStorage() {
		savedFiles = Gdx.files;
		Gdx.files = new TempLocalFiles(tmp.getRoot());
	}

	@After
	public void restoreFiles() {
		Gdx.files = savedFiles;
	}

	@Test
	public void savedItemRecordLoadsBackFieldByField() {
		String path = "userData/gem/gem_12";
		// The four fields are kept as strings, so a value past int range such as 1700000000000
		// must come back unchanged as text.
		UserDataStore.saveStringArrayToFile(path, new String[] { "gem_12", "7", "1700000000000", "3" });

		assertArrayEquals(new String[] { "gem_12", "7", "1700000000000", "3" }, UserDataStore.loadStringArrayFromFile(path));
		assertTrue(UserDataStore.fileExists(path));
		assertTrue(UserDataStore.deleteFile(path));
		// After deleteFile returned true, loading the same path gives null, not an empty array.
		assertNull(UserDataStore.loadStringArrayFromFile(path));
	}

	@Test
	public void numberTablesRoundTripAndMissingFilesGiveTheirMarkers() {
		// The two rows have different lengths, two and one, and each must keep its own length when
		// reloaded.
		UserDataStore.saveIntMatrix(3, new int[][] { { 1, 2 }, { 3 } });
		int[][] m = UserDataStore.loadIntMatrix(3);
		assertEquals(2, m.length);
		assertArrayEquals(new int[] { 1, 2 }, m[0]);
		assertArrayEquals(new int[] { 3 }, m[1]);

		// The long array is checked both by path and by number, each time with a value above int
		// range.
		UserDataStore.saveLongArrayToFile("userData/reset_info.txt", new long[] { 0L, 1700000000000L });
		assertArrayEquals(new long[] { 0L, 1700000000000L }, UserDataStore.loadLongArrayFromFile("userData/reset_info.txt"));
		UserDataStore.saveLongArray(50, new long[] { 1, 1700000000000L });
		assertArrayEquals(new long[] { 1, 1700000000000L }, UserDataStore.loadLongArray(50));

		// Number 99 is never written in this test, so these results are the markers for a missing
		// file. The matrix marker's first row is two -100 values.
		assertEquals(-100, UserDataStore.loadInt(99));
		assertArrayEquals(new int[] { -100, -100 }, UserDataStore.loadIntMatrix(99)[0]);
		assertNull(UserDataStore.loadLongArrayFromFile("userData/none.txt"));
		assertFalse(UserDataStore.fileExists("userData/none.txt"));
	}
}
