/*
 * Points Gdx.files at a per-test temporary folder, so the starting-hero choice WorldMapCanvas
 * saves goes there, then checks how resolveCharacterId maps the placeholder id -1.
 */
package com.talsano.mysticheroes.google.arena;

import static org.junit.Assert.assertEquals;

import com.badlogic.gdx.Files;
import com.badlogic.gdx.Gdx;
import com.talsano.mysticheroes.google.util.TempLocalFiles;

import java.io.File;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The first character chosen in FirstCharacterCanvas is saved by the world map; quest rewards of
 * character -1 then give that starting hero.
 */
public class WorldMapCanvasTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	private Files savedFiles;

	@Before
	public void useTemporaryLocalStorage() {
		savedFiles = Gdx.files;
		final File root = tmp.getRoot();
		// A fresh folder for each test means the no-choice test never sees an earlier selection.
		Gdx.files = new TempLocalFiles(root);
	}

	@After
	public void restoreFiles() {
		// Restoring keeps the temporary storage out of later tests.
		Gdx.files = savedFiles;
	}

	@Test
	public void theChosenStartingHeroIsGivenForAPlaceholderReward() {
		WorldMapCanvas.onFirstCharacterSelected(2);
		// After choice 2, -1 resolves to 201; any other id, such as 97, comes back unchanged.
		assertEquals(201, WorldMapCanvas.resolveCharacterId(-1));
		assertEquals(97, WorldMapCanvas.resolveCharacterId(97));
	}

	@Test
	public void withoutAChoiceTheFirstSetIsUsed() {
		// With nothing saved, -1 falls back to 151.
		assertEquals(151, WorldMapCanvas.resolveCharacterId(-1));
	}
}
