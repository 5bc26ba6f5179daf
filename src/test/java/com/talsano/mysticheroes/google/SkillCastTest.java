package com.talsano.mysticheroes.google;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Method;
import java.util.HashMap;

import org.junit.Test;

import com.badlogic.gdx.utils.Array;
import com.esotericsoftware.spine.Animation;
import com.esotericsoftware.spine.AnimationState;
import com.esotericsoftware.spine.AnimationStateData;
import com.esotericsoftware.spine.SkeletonData;
import com.talsano.mysticheroes.google.data.ChtData;
import com.talsano.mysticheroes.google.effect.EffectLayer;
import com.talsano.mysticheroes.google.effects.AttackSlot;
import com.talsano.mysticheroes.google.effects.BattleUnit;
import com.talsano.mysticheroes.google.effects.SkillManager;
import com.talsano.mysticheroes.google.effects.StageTable;
import com.talsano.mysticheroes.google.util.ObjectList2;

public class SkillCastTest {

	/** An enemy 28 (skill table 5: row 1 is a kind-7 gauge skill) with its team slot from createSkillState. */
	static AttackSlot slotOf(BattleUnit unit) throws Exception {
		SkillManager.skillDataTable = StageTable.allStageTables;
		SkillManager.initSkills();
		Method m = SkillManager.class.getDeclaredMethod("createSkillState", int.class, BattleUnit.class, int.class, int.class, int.class, int.class);
		m.setAccessible(true);
		return (AttackSlot) m.invoke(null, 1, unit, -1, 500, 5, 7);
	}

	@Test
	public void aReadyEnemySlotCastsItsSkillOnTheCaster() throws Exception {
		GameConfig2 battle = GaugeLimitsTest.battle();
		BattleUnit enemy = (BattleUnit) GaugeLimitsTest.bare(BattleUnit.class);
		enemy.unitId = enemy.charId = 28;
		enemy.team = 1;
		enemy.hasSkillSlot = true;
		enemy.skillPower = new int[4];
		enemy.baseSkillPower = new int[4];
		enemy.skillTypes = new int[4];
		enemy.auraEffects = new EffectLayer(2);
		AttackSlot slot = slotOf(enemy);
		battle.unitGroups = new HashMap<>();
		battle.unitGroups.put(1, new ObjectList2<BattleUnit>(2));
		battle.unitGroups.get(1).add(enemy);
		slot.gauge = slot.maxGauge;
		slot.ready = slot.charged = true;
		// castType 10 (the table header) picks the team cast; charId finds the caster, who shows the full cast bar
		assertTrue(battle.performSkill(enemy, true, false, -1, 0));
		assertEquals(167, enemy.castTimer);
		assertFalse(slot.ready);
		assertEquals(0, slot.gauge);
	}

	/** Leader 28's skill 1 (key 8: handleCommand 15) starts the pattern of its skill row (column 3, as setupSkills reads it): 326, a row of rComboData1 as ChtDataManager loads the shipped file. */
	@Test
	public void aLeadersPatternOf200AndUpStarts() throws Exception {
		GaugeLimitsTest.loadChtData();
		GameConfig2 battle = GaugeLimitsTest.battle();
		BattleUnit leader = (BattleUnit) GaugeLimitsTest.bare(BattleUnit.class);
		leader.skillIds = new int[] {0, StageTable.allStageTables[ChtData.CHT_DATA_ALL[28][9]][2][3], 0, 0};
		leader.rankA = leader.rankB = leader.attackBonus = new int[5];
		SkeletonData skeleton = new SkeletonData();
		skeleton.getAnimations().add(new Animation("attack4", new Array<Animation.Timeline>(), 1));
		leader.animState = new AnimationState(new AnimationStateData(skeleton));
		GameConfig2.heroes = new BattleUnit[] {leader, null};
		battle.applyNextStage(leader, 1, 1);
		assertEquals(326, leader.patternId);
	}

	/** A skill that selectTarget reserved while the leader could not act starts when its attack ends, and its reserve mark clears. */
	@Test
	public void aReservedSkillStartsWhenTheLeaderCanActAgain() throws Exception {
		GameConfig2 battle = GaugeLimitsTest.battle();
		battle.autoController = (com.talsano.mysticheroes.google.scene.BattleScreen) GaugeLimitsTest.bare(com.talsano.mysticheroes.google.scene.BattleScreen.class);
		java.lang.reflect.Field marks = battle.autoController.getClass().getField("heroReserveEffect");
		marks.setAccessible(true);
		marks.set(battle.autoController, new boolean[] {false, true, false});
		BattleUnit leader = (BattleUnit) GaugeLimitsTest.bare(BattleUnit.class);
		java.lang.reflect.Field stage = BattleUnit.class.getDeclaredField("stage");
		stage.setAccessible(true);
		stage.set(leader, battle);
		leader.skillIds = new int[] {0, StageTable.allStageTables[4][2][3], 0, 0};
		leader.lifeState = 10;
		leader.x = -10000;
		leader.target = (BattleUnit) GaugeLimitsTest.bare(BattleUnit.class);
		leader.target.x = 100000;
		leader.facing = 4;
		SkeletonData skeleton = new SkeletonData();
		skeleton.getAnimations().add(new Animation("attack", new Array<Animation.Timeline>(), 0));
		skeleton.getAnimations().add(new Animation("standing", new Array<Animation.Timeline>(), 1));
		skeleton.getAnimations().add(new Animation("attack4", new Array<Animation.Timeline>(), 1));
		leader.animState = new AnimationState(new AnimationStateData(skeleton));
		leader.forceAnimation("attack", false, 0);
		leader.animState.update(1);
		GameConfig2.heroes = new BattleUnit[] {leader, null};
		GameConfig2.lastSelectedSlot = 1;
		leader.updateAnimation();
		assertEquals(154, leader.patternId);
		assertEquals(-1, GameConfig2.lastSelectedSlot);
		assertFalse(battle.autoController.heroReserveEffect[1]);
	}

	/** Kind 8 of skill table 7 (combo 112) puts buff 2 on the allies: every buff's effect must have frames to draw. */
	@Test
	public void everyBuffEffectHasFrames() {
		for (int[] row : com.talsano.mysticheroes.google.effects.SkillBuffTable.DATA) {
			assertTrue(row[8] == -1 || com.talsano.mysticheroes.google.effect2.StatTables.allStatTables[row[8] % 1000].length > 0);
		}
	}
}
