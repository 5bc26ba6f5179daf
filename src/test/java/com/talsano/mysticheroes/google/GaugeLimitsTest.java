package com.talsano.mysticheroes.google;

import static org.junit.Assert.assertEquals;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import org.junit.Test;

import com.talsano.mysticheroes.google.effects.BattleUnit;
import com.talsano.mysticheroes.google.effects.SkillManager;
import com.talsano.mysticheroes.google.effects.StageTable;

public class GaugeLimitsTest {

	/** A battle, unit or screen without its constructor (those load the whole battle). */
	static Object bare(Class<?> c) throws Exception {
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
}
