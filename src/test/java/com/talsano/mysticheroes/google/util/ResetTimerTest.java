/*
 * Tests ResetTimer with Gdx.files swapped for TempLocalFiles over a fresh temporary folder, so
 * stored slots land there, and the original Files is put back after each test. One test checks
 * that lastResetTime falls on hour RESET_HOUR, minute 0, within the 24 hours up to now. The other
 * checks how stamped slots compare with that time and that their values persist through reload.
 */
package com.talsano.mysticheroes.google.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Files;
import com.badlogic.gdx.Gdx;

import java.util.Calendar;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ResetTimerTest {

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
	public void latestResetIsTheLastSixOClockBeforeNow() {
		long now = System.currentTimeMillis();
		long reset = ResetTimer.lastResetTime();
		Calendar c = Calendar.getInstance();
		c.setTimeInMillis(reset);

		assertEquals(ResetTimer.RESET_HOUR, c.get(Calendar.HOUR_OF_DAY));
		assertEquals(0, c.get(Calendar.MINUTE));
		assertTrue(reset <= now);
		// The gap must be less than a full day, so the previous day's reset counts only while
		// today's reset hour has not yet come.
		assertTrue(now - reset < 24L * 60 * 60 * 1000);
	}

	@Test
	public void slotStampedSinceTheLastResetIsAfterItAndSurvivesAReload() {
		// A freshly created store starts slot 0 at 0 and slot 5 at a positive value.
		ResetTimer.loadOrCreate();
		assertEquals(0L, ResetTimer.getSlot0());
		assertTrue(ResetTimer.getSlot5() > 0);

		long reset = ResetTimer.lastResetTime();
		// The two stamps are one second either side of the reset: 1000 ms after counts as after
		// it, and 1000 ms before does not.
		ResetTimer.setSlot0(reset + 1000);
		ResetTimer.setSlot1(reset - 1000);
		assertTrue(ResetTimer.isSlot0AfterLastReset());
		assertFalse(ResetTimer.isSlot1AfterLastReset());

		// Reads the slots back from the temporary folder, so this passes only if the setters wrote
		// them to the file.
		ResetTimer.reload();
		assertEquals(reset + 1000, ResetTimer.getSlot0());
		assertFalse(ResetTimer.isSlot1AfterLastReset());
	}
}
