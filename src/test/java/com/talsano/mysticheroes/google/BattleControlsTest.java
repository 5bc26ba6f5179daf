/*
 * Checks that a tap on a troop slot's box in the battle screen casts that slot's hero skill. The
 * battle, screen and hero are made without their constructors. The hero's skill slot comes from
 * the private static createSkillState through reflection, and its gauge is filled. The global
 * flags the tap reads are set, then put back in a finally block. The test then checks that the
 * slot was spent and the cast timer started.
 */
package com.talsano.mysticheroes.google;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.lang.reflect.Method;
import java.util.HashMap;

import org.junit.Test;

import com.talsano.mysticheroes.google.effect.EffectLayer;
import com.talsano.mysticheroes.google.effects.AttackSlot;
import com.talsano.mysticheroes.google.effects.BattleUnit;
import com.talsano.mysticheroes.google.effects.SkillManager;
import com.talsano.mysticheroes.google.effects.StageTable;
import com.talsano.mysticheroes.google.scene.BattleScreen;
import com.talsano.mysticheroes.google.util.ObjectList2;

public class BattleControlsTest {

	/** A tap on troop slot 2's box (x 100 to 184, y 640 to 724) casts that slot's hero skill through tryAutoCast: its gauge empties. */
	@Test
	public void aTapOnAReadyTroopSlotCastsItsHeroSkill() throws Exception {
		GameConfig2 battle = GaugeLimitsTest.battle();
		BattleScreen screen = (BattleScreen) GaugeLimitsTest.bare(BattleScreen.class);
		screen.battle = battle;
		// The chained assignment turns on both the normal controls and the special control.
		screen.controlsEnabled = screen.specialEnabled = true;
		BattleUnit hero = (BattleUnit) GaugeLimitsTest.bare(BattleUnit.class);
		hero.unitId = hero.charId = 28;
		hero.hasSkillSlot = true;
		hero.skillPower = new int[4];
		hero.baseSkillPower = new int[4];
		hero.skillTypes = new int[4];
		hero.auraEffects = new EffectLayer(2);
		SkillManager.skillDataTable = StageTable.allStageTables;
		SkillManager.initSkills();
		// deck slot 2's skill state (skill table 5: a kind-7 gauge skill), as spawnSlotUnits records it
		Method m = SkillManager.class.getDeclaredMethod("createSkillState", int.class, BattleUnit.class, int.class, int.class, int.class, int.class);
		m.setAccessible(true);
		// The null receiver works because createSkillState is static. The arguments are side 0,
		// the hero, slot 2, 500, skill table 5 and kind 7.
		AttackSlot slot = (AttackSlot) m.invoke(null, 0, hero, 2, 500, 5, 7);
		// Points side 0's slot 2 at the hero's skill slot so that a tap on slot 2 reaches this
		// hero.
		GameConfig2.slotCharIndex[0][2] = hero.skillSlot;
		battle.unitGroups = new HashMap<>();
		battle.unitGroups.put(0, new ObjectList2<BattleUnit>(2));
		battle.unitGroups.get(0).add(hero);
		// A full gauge plus the ready and charged flags make the slot castable.
		slot.gauge = slot.maxGauge;
		slot.ready = slot.charged = true;
		// The statics outlive this test in the same JVM, so their old values are kept for the
		// finally block.
		int autoMode2 = GameConfig2.autoMode2, autoBattleFlag = GameConfig2.autoBattleFlag;
		GameConfig2.arrangedIds[0][2] = 28;
		GameConfig2.autoMode2 = GameConfig2.autoBattleFlag = 1; // auto spell off, the battle running
		try {
			// The point (142, 682) is the centre of slot 2's box: (100 + 184) / 2 = 142 and (640 +
			// 724) / 2 = 682.
			screen.onTouchDown(142, 682);
		} finally {
			GameConfig2.arrangedIds[0][2] = 0;
			GameConfig2.autoMode2 = autoMode2;
			GameConfig2.autoBattleFlag = autoBattleFlag;
		}
		assertFalse(slot.ready);
		assertEquals(0, slot.gauge);
		assertEquals(167, hero.castTimer);
	}
}
