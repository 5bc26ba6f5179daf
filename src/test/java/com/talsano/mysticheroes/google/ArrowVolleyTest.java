package com.talsano.mysticheroes.google;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import java.lang.reflect.Field;
import java.util.HashMap;

import org.junit.Test;

import com.talsano.mysticheroes.google.achievement2.IndicatorManager2;
import com.talsano.mysticheroes.google.audio.SoundManager;
import com.talsano.mysticheroes.google.effects.AttackPool;
import com.talsano.mysticheroes.google.effects.BattleUnit;
import com.talsano.mysticheroes.google.effects.StageTable;
import com.talsano.mysticheroes.google.util.ObjectList2;

public class ArrowVolleyTest {

	/** The battle through its constructor, which builds the battle's tables. */
	static GameConfig2 constructedBattle() {
		IndicatorManager2.instance = null;
		try {
			return new GameConfig2(null);
		} catch (NullPointerException e) {
			// the constructor builds the battle's tables, then initManagers stops at its first line (no game running)
			return GameConfig2.getInstance();
		}
	}

	/** The Guardian's skill 1 (skill table 4, row 1: pattern 6) fires five type-42 shots a step, angled by the battle's table. */
	@Test
	public void theGuardiansSkill1VolleyLaunches() throws Exception {
		GameConfig2 battle = constructedBattle();
		battle.createArrows();
		battle.attackResolver = AttackPool.getInstance();
		GameConfig2.soundManager = SoundManager.getInstance();
		battle.unitGroups = new HashMap<>();
		battle.unitGroups.put(1, new ObjectList2<BattleUnit>(1));
		BattleUnit leader = (BattleUnit) GaugeLimitsTest.bare(BattleUnit.class);
		Field stage = BattleUnit.class.getDeclaredField("stage");
		stage.setAccessible(true);
		stage.set(leader, battle);
		leader.currentSkillIndex = -1;
		leader.facing = 4;
		leader.patternId = StageTable.allStageTables[4][1][3];
		leader.patternStep = 1;
		leader.stepPattern();
		assertEquals(5, battle.arrowCount);
		assertNotEquals(battle.arrows[0].dy, battle.arrows[4].dy);
	}
}
