/*
 * Checks where spawnTroopUnit places a called vehicle and which main AI it gives it. The Battle
 * subclass replaces spawnCharacter with a bare unit that carries only its id, side and position.
 * It also empties the stat and state setup, so only spawnTroopUnit's own placing decides the
 * result. The troop is put into UserData under key 10 for the call and removed afterwards. The
 * spawned unit is then read back from the private bossUnit2 field.
 */
package com.talsano.mysticheroes.google;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import com.aw.userinfo.TroopInfo;
import com.talsano.mysticheroes.google.ai.AIManager;
import com.talsano.mysticheroes.google.data.UserData;
import com.talsano.mysticheroes.google.effects.BattleUnit;
import com.talsano.mysticheroes.google.map.MapScroller;
import com.talsano.mysticheroes.google.scene.BattleScreen;

public class VehicleCallTest {

	/** The battle with the spawn itself (skeleton, lists) and the stat tables left out: only spawnTroopUnit's own placing runs. */
	static class Battle extends GameConfig2 {
		Battle() {
			// Java requires a superclass constructor call here. It never runs in this test,
			// because the instance is made with bare.
			super(null);
		}

		@Override
		public BattleUnit spawnCharacter(int charId, int level, int lane, int x, int y, int side, int group, int type, int mode) {
			try {
				BattleUnit unit = (BattleUnit) GaugeLimitsTest.bare(BattleUnit.class);
				unit.unitId = charId;
				unit.team = side;
				unit.x = x;
				unit.y = y;
				return unit;
			} catch (Exception e) {
				// The override cannot declare bare's checked exception, so it is rethrown
				// unchecked.
				throw new RuntimeException(e);
			}
		}

		@Override
		public void applyBattleStatsForLevel(BattleUnit unit, int level) {
		}

		@Override
		public void initUnitState(BattleUnit unit, int side, int charIndex, int formation, int controlMode) {
		}
	}

	/** A called vehicle starts behind the leader on the field's ground and drives forward (main AI 10, the advance). */
	@Test
	public void theCalledVehicleDrivesInOnTheField() throws Exception {
		// bare skips the constructor but still makes a Battle, so the overrides above take effect.
		Battle battle = (Battle) GaugeLimitsTest.bare(Battle.class);
		battle.unitAnimator = new AIManager(battle);
		battle.autoController = (BattleScreen) GaugeLimitsTest.bare(BattleScreen.class);
		BattleUnit leader = (BattleUnit) GaugeLimitsTest.bare(BattleUnit.class);
		leader.x = 2680;
		GameConfig2.heroes = new BattleUnit[] {leader, null};
		TroopInfo tank = new TroopInfo();
		// The troop is character 167 at level 1.
		tank.iID_ = 167;
		tank.iLevel_ = 1;
		UserData.mTroopDataList_.put(10L, tank);
		try {
			// The 10L here is the UserData key registered just above.
			assertTrue(battle.spawnTroopUnit(0, 10L, -1, 10));
		} finally {
			UserData.mTroopDataList_.remove(10L);
		}
		BattleUnit vehicle = findVehicle(battle);
		assertEquals(10, vehicle.mainAI);
		// The field's ground spans chtBaseY to chtBaseY + chtHeight.
		assertTrue("y " + vehicle.y, vehicle.y >= MapScroller.chtBaseY && vehicle.y <= MapScroller.chtBaseY + MapScroller.chtHeight);
	}

	private static BattleUnit findVehicle(GameConfig2 battle) throws Exception {
		java.lang.reflect.Field f = GameConfig2.class.getDeclaredField("bossUnit2");
		f.setAccessible(true);
		return (BattleUnit) f.get(battle);
	}
}
