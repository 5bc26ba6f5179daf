package com.talsano.mysticheroes.google;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

import org.junit.Test;

import com.badlogic.gdx.Files;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.garroria.mysticheroes.desktop.DesktopPlatform;
import com.talsano.mysticheroes.google.data.ChtData;
import com.talsano.mysticheroes.google.data.ChtDataManager;
import com.talsano.mysticheroes.google.effects.BattleUnit;
import com.talsano.mysticheroes.google.effects.SkillManager;
import com.talsano.mysticheroes.google.effects.StageTable;

public class GaugeLimitsTest {

	/** A battle, unit or screen without its constructor (those load the whole battle). */
	public static Object bare(Class<?> c) throws Exception {
		Field f = Class.forName("sun.misc.Unsafe").getDeclaredField("theUnsafe");
		f.setAccessible(true);
		return ((sun.misc.Unsafe) f.get(null)).allocateInstance(c);
	}

	static GameConfig2 battle() throws Exception {
		GameConfig2 battle = (GameConfig2) bare(GameConfig2.class);
		battle.gaugeMax = new int[2][3];
		battle.gaugeCurrent = new int[2][3];
		battle.gaugeFull = new boolean[2][3];
		return battle;
	}

	@Test
	public void leaderGaugeCapsComeFromTheSkillTableAtGaugeScale() throws Exception {
		GameConfig2 battle = battle();
		BattleUnit leader = (BattleUnit) bare(BattleUnit.class);
		SkillManager.skillDataTable = StageTable.allStageTables;
		leader.skillDataIndex = 4;
		Method m = GameConfig2.class.getDeclaredMethod("setGaugeLimits", int.class, BattleUnit.class, float.class);
		m.setAccessible(true);
		m.invoke(battle, 0, leader, 0.0F);
		// the caps are 0 (every gauge full at once) unless scaled by gaugeScale, as SkillManager's slots are
		assertEquals((int) (StageTable.allStageTables[4][1][4] * 0.85F * GameConfig2.gaugeScale), battle.gaugeMax[0][0]);
		assertEquals((int) (StageTable.allStageTables[4][3][4] * 0.85F * GameConfig2.gaugeScale), battle.gaugeMax[0][2]);
	}

	/** Every leader of the shipped character table (class 10) gets three gauges that take many ticks of 110 to fill, as flagA's 24000 does. */
	@Test
	public void everyLeadersGaugesTakeManyTicksToFill() throws Exception {
		loadChtData();
		SkillManager.skillDataTable = StageTable.allStageTables;
		Method m = GameConfig2.class.getDeclaredMethod("setGaugeLimits", int.class, BattleUnit.class, float.class);
		m.setAccessible(true);
		for (int id = 0; id < ChtData.CHT_DATA_ALL.length; id++) {
			if (ChtData.CHT_DATA_ALL[id][0] != 10) continue;
			GameConfig2 battle = battle();
			BattleUnit leader = (BattleUnit) bare(BattleUnit.class);
			leader.skillDataIndex = ChtData.CHT_DATA_ALL[id][9];
			m.invoke(battle, 0, leader, 0.0F);
			for (int gauge = 0; gauge < 3; gauge++)
				assertTrue(id + " gauge " + gauge + ": " + battle.gaugeMax[0][gauge], battle.gaugeMax[0][gauge] >= 24000);
		}
	}

	/** The shipped character, skill and combo tables, as the login loads them (ChtDataManager.initChtData). */
	static void loadChtData() throws Exception {
		new MainGame(new DesktopPlatform()); // MCrypto decodes through the platform's Base64
		Files files = Gdx.files;
		Gdx.files = (Files) Proxy.newProxyInstance(GaugeLimitsTest.class.getClassLoader(), new Class<?>[] {Files.class},
				(proxy, method, args) -> new FileHandle(new File("assets/Resource", (String) args[0])));
		try {
			ChtDataManager.comboDataDto = null;
			ChtDataManager.initChtData();
		} finally {
			Gdx.files = files;
		}
	}
}
