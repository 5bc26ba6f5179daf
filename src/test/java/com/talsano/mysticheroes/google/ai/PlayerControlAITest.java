package com.talsano.mysticheroes.google.ai;

import static org.junit.Assert.assertEquals;

import com.badlogic.gdx.utils.Array;
import com.esotericsoftware.spine.Animation;
import com.esotericsoftware.spine.AnimationState;
import com.esotericsoftware.spine.AnimationStateData;
import com.esotericsoftware.spine.Skeleton;
import com.esotericsoftware.spine.SkeletonData;
import com.garroria.mysticheroes.desktop.DesktopPlatform;
import com.talsano.mysticheroes.google.GameConfig2;
import com.talsano.mysticheroes.google.MainGame;
import com.talsano.mysticheroes.google.effect2.EntityList;
import com.talsano.mysticheroes.google.effects.BattleUnit;
import com.talsano.mysticheroes.google.map.MapScroller;
import com.talsano.mysticheroes.google.util.ObjectList2;

import org.junit.Test;

public class PlayerControlAITest {

	@Test
	public void aGoForwardTroopWithNoEnemyInSightWalksOnInItsRow() {
		if (MainGame.getInstance() == null) {
			new MainGame(new DesktopPlatform()); // a unit reads the game's renderer when made
		}
		new AIManager(null); // the behaviours' state machine and its UnitMovement
		EntityList layer = new EntityList();
		layer.init(4);
		UnitMovement.getInstance().layers = new EntityList[] { layer };
		GameConfig2.heroes = new BattleUnit[2]; // the troop is not the leader
		MapScroller.mapWidth = 5000; // no wall at either edge (edgeWidths 0)
		BattleUnit troop = new BattleUnit("troop", null);
		SkeletonData data = new SkeletonData(); // the two motions a step plays
		data.getAnimations().add(new Animation("walk", new Array<>(), 1f));
		data.getAnimations().add(new Animation("standing", new Array<>(), 1f));
		troop.skeleton = new Skeleton(data);
		troop.animState = new AnimationState(new AnimationStateData(data));
		layer.add(troop);
		troop.lifeState = 10;
		troop.team = 0;
		troop.x = 2000; // off the camera and over 1280 from the enemy's front line (0): nobody in sight
		troop.y = 490;
		troop.targetY = 540; // the row assignRandomPositionY gave it
		troop.speedX = 40; // 4 px a tick
		troop.speedY = 20; // 2 px a tick
		PlayerControlAI goForward = new PlayerControlAI();
		for (int tick = 0; tick < 5; tick++) {
			goForward.updateUnit(troop);
		}
		assertEquals(2020, troop.x); // before: it stood and swung at the air every tick
		assertEquals(500, troop.y);
		assertEquals(4, troop.facing);
		assertEquals(0, troop.attackPhase);
	}

	@Test
	public void anAutoBattlesLeaderEngagesTheEnemyInSight() {
		if (MainGame.getInstance() == null) {
			new MainGame(new DesktopPlatform());
		}
		new AIManager(null);
		BattleUnit hero = new BattleUnit("hero", null);
		BattleUnit rival = new BattleUnit("rival", null);
		GameConfig2.heroes = new BattleUnit[] { hero, null };
		GameConfig2.autoMode = 1; // the arena: allowRetreat turns auto on
		GameConfig2.isTutorial = false;
		GameConfig2.frontlineX = new int[] { 0, 1200 };
		hero.lifeState = 10;
		hero.x = 1000;
		hero.y = 500;
		rival.lifeState = 10;
		rival.team = 1;
		rival.x = 1200; // 200 ahead: within the hero's sight (270)
		rival.y = 500;
		hero.enemies = new ObjectList2<>(1);
		hero.enemies.add(rival);
		try {
			new PlayerControlAI().updateUnit(hero);
		} finally {
			GameConfig2.autoMode = 0; // the statics back as the other test finds them
			GameConfig2.frontlineX = new int[2];
		}
		assertEquals(15, hero.mainAI); // before: the leader only walked (controlMode/reserved had no writer)
		assertEquals(rival, hero.target);
	}
}
