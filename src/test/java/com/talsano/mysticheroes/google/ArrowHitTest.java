package com.talsano.mysticheroes.google;

import static org.junit.Assert.assertEquals;

import java.lang.reflect.Field;
import java.util.HashMap;

import org.junit.Test;

import com.aw.battle.Arrow;
import com.talsano.mysticheroes.google.audio.SoundManager;
import com.talsano.mysticheroes.google.effects.AttackInfo;
import com.talsano.mysticheroes.google.effects.BattleUnit;
import com.talsano.mysticheroes.google.map.MapScroller;
import com.talsano.mysticheroes.google.util.ObjectList2;

import sun.misc.Unsafe;

public class ArrowHitTest {

	@Test
	public void aLineArrowAtLaunchArrowsAimPointHitsTheEnemy() throws Exception {
		// The battle and the unit without their constructors (those load the game's screens and art).
		Field f = Unsafe.class.getDeclaredField("theUnsafe");
		f.setAccessible(true);
		Unsafe unsafe = (Unsafe) f.get(null);
		GameConfig2 gm = (GameConfig2) unsafe.allocateInstance(GameConfig2.class);
		GameConfig2.soundManager = SoundManager.getInstance();
		gm.unitGroups = new HashMap<>();
		gm.unitGroups.put(1, new ObjectList2<BattleUnit>(1));
		gm.arrows = new Arrow[1];
		MapScroller.mapWidth = 3000;
		BattleUnit mob = (BattleUnit) unsafe.allocateInstance(BattleUnit.class);
		mob.x = 1000;
		mob.y = 480;
		mob.bodyHeight = 100;
		mob.halfWidth = 30;
		mob.unitKind = 100; // performAttack returns at once; only the arrow is looked at
		gm.getUnitList(1).add(mob);

		Arrow arrow = new Arrow("0", gm);
		gm.arrows[0] = arrow;
		arrow.team = 0;
		arrow.arrSize = 25;
		arrow.nAttack = new AttackInfo();
		arrow.state = 10;
		// one step short of the mob's edge, at the height launchArrow aims at (y - 1.5 bodyHeight)
		arrow.x = 955;
		arrow.y = 480 - 150;
		arrow.dx = 10;
		arrow.move();
		assertEquals(-1, arrow.state);
	}
}
