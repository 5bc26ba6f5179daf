package com.talsano.mysticheroes.google.effects;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.badlogic.gdx.Files;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.garroria.mysticheroes.desktop.DesktopPlatform;
import com.talsano.mysticheroes.google.GameConfig2;
import com.talsano.mysticheroes.google.MainGame;
import com.talsano.mysticheroes.google.arena.GuildRaidStage;
import com.talsano.mysticheroes.google.stage.BattleStageManager;
import com.talsano.mysticheroes.google.util.ObjectList2;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.HashMap;

import org.junit.Test;

import sun.misc.Unsafe;

/** The guild raid's StageData: what a battle leaves of the raid's enemies, as the next raid battle reads it back. */
public class RaidProgressTest {

	@Test
	public void aRaidBattleSavesEachEnemysHpByItsGroupAndSlot() throws Exception {
		if (MainGame.getInstance() == null) {
			new MainGame(new DesktopPlatform()); // a unit reads the game's renderer when made
		}
		Field theUnsafe = Unsafe.class.getDeclaredField("theUnsafe"); // a battle's unit lists without loading a battle
		theUnsafe.setAccessible(true);
		GameConfig2 game = (GameConfig2) ((Unsafe) theUnsafe.get(null)).allocateInstance(GameConfig2.class);
		game.unitGroups = new HashMap<Integer, ObjectList2<BattleUnit>>();
		game.unitGroups.put(1, new ObjectList2<BattleUnit>(4));
		Field instance = GameConfig2.class.getDeclaredField("instance");
		instance.setAccessible(true);
		instance.set(null, game);

		BattleUnit boss = new BattleUnit("boss", null); // as spawnPrePositionUnits/trackUnitWave leave it: group 113, slot 0
		boss.unitGroup = 113;
		boss.waveKey = 113 * 1000;
		boss.unitId = 176;
		boss.maxHp = 200;
		boss.hp = 80;
		game.unitGroups.get(1).add(boss);

		RaidProgress progress = RaidProgress.getInstance();
		assertFalse(progress.parse("113#0,176,100$1,28,100")); // the stage's two enemies, both whole
		assertEquals("113#0,176,40$1,28,0", progress.serialize()); // slot 1 died (left its side's list)
		assertFalse(progress.completed);
		assertFalse(progress.parse(progress.serialize()));
		assertEquals(40, progress.entriesByKey.get(113).get(0).hpPercent);
	}

	/** The raid's stage list (GuildRaidStage.addStageCells) builds each stage's enemies: a stage other than the raid in progress lists its own, whole. */
	@Test
	public void aStageOtherThanTheRaidInProgressListsOnlyItsOwnEnemies() throws Exception {
		if (MainGame.getInstance() == null) {
			new MainGame(new DesktopPlatform()); // MCrypto decodes the stage file through the platform's Base64
		}
		Files files = Gdx.files;
		int battleType = BattleStageManager.battleType;
		Gdx.files = (Files) Proxy.newProxyInstance(RaidProgressTest.class.getClassLoader(), new Class<?>[] {Files.class},
				(proxy, method, args) -> new FileHandle(new File("assets/Resource", (String) args[0])));
		try {
			GuildRaidStage.currentRaidId = 2;
			GuildRaidStage.lastRaidLabel = "113#0,176,40$1,28,0"; // what raid 2's battles left
			RaidProgress progress = RaidProgress.getInstance();
			progress.initRaid(1);
			assertEquals(BattleStageManager.resultStage.prePosition[0].length - 1, progress.entriesByKey.get(113).size());
			for (UnitData unit : progress.entriesByKey.get(113))
				assertEquals(100, unit.hpPercent);
		} finally {
			Gdx.files = files;
			BattleStageManager.battleType = battleType;
		}
	}
}
