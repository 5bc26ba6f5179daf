/*
 * Checks the world boss entrance text from TimeUtils2.describeEntranceSchedule against
 * CR_WorldBoss_Entrance_Info.json. Gdx.files becomes a proxy that serves each call from
 * assets/Resource, Gson parses the table into StaticTables.worldBossTimeInfo, and the default time
 * zone is set to UTC before the call. Both Gdx.files and the time zone are restored in finally,
 * even when the assertion fails.
 */
package com.talsano.mysticheroes.google.util;

import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Files;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.garroria.mysticheroes.desktop.DesktopPlatform;
import com.google.gson.Gson;
import com.talsano.mysticheroes.google.MainGame;
import com.talsano.mysticheroes.google.data.battleData.WorldBossCalculateInfo;
import com.talsano.mysticheroes.google.data.staticTable.StaticTables;

import java.io.File;
import java.lang.reflect.Proxy;
import java.util.TimeZone;

import org.junit.Test;

public class TimeUtils2Test {

	@Test
	public void theWorldBossEntryClosesAtMidnightServerTimeNotBeforeItOpens() {
		// Creates a MainGame with a DesktopPlatform only when getInstance() gives null, so an
		// instance left by an earlier test is reused.
		if (MainGame.getInstance() == null) {
			new MainGame(new DesktopPlatform());
		}
		Files files = Gdx.files;
		TimeZone zone = TimeZone.getDefault();
		// The proxy ignores which Files method was called and treats the first argument as a path
		// under assets/Resource, resolved against the working directory.
		Gdx.files = (Files) Proxy.newProxyInstance(Files.class.getClassLoader(), new Class<?>[] { Files.class },
				(proxy, method, args) -> new FileHandle(new File("assets/Resource", (String) args[0]))); // the shipped tables
		try {
			StaticTables.worldBossTimeInfo = new Gson().fromJson(Gdx.files.internal("data/CR_WorldBoss_Entrance_Info.json").readString(),
					WorldBossCalculateInfo.class);
			TimeZone.setDefault(TimeZone.getTimeZone("UTC")); // versionCode -540: the table's hours are UTC+9
			String schedule = TimeUtils2.describeEntranceSchedule(2, 0); // WorldBossCanvas's entry hours
			// The schedule text is also the failure message, so a wrong ending is reported exactly
			// as it was produced.
			assertTrue(schedule, schedule.endsWith(" 03:00")); // 21:00 ~ 24:00 at UTC+9; end hour 0 gave '-9:00'
		} finally {
			Gdx.files = files;
			TimeZone.setDefault(zone);
		}
	}
}
