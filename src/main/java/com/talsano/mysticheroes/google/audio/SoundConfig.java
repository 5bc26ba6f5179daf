/*
 * Static tables that name every audio file by group, with a parallel flag for each file telling
 * SoundManager to load it as streamed music (1) or as a sound effect (0).
 */
package com.talsano.mysticheroes.google.audio;

public class SoundConfig {

	public static final int TYPE_EFFECT = 0, TYPE_MUSIC = 1;
	public static final int CHANNEL_A = 0, CHANNEL_B = 0, CHANNEL_C = 1, CHANNEL_D = 2;
	
	public static final int SOUND_END_ID = 1000, SOUND_STOP_ID = 1001;

	/**
	 * SoundManager uses this as the row of SOUND_FILES for setGroupVolume, setGroupLooping and
	 * stopGroup, so it must stay a valid group index from 0 to 2.
	 */
	public static int currentType = TYPE_EFFECT;

	// playback rule entries, three values each
	private static int[] RULE_DEFAULT = new int[] { -1, SOUND_STOP_ID, SOUND_END_ID };
	private static int[] RULE_ATTACK = new int[] { 4, 11, SOUND_END_ID };
	private static int[] RULE_FALLBACK = new int[] { -1, SOUND_STOP_ID, SOUND_END_ID };
	private static int[] RULE_SHORT = new int[] { 2, -1, -1 };
	private static int[] RULE_HIT = new int[] { -1, SOUND_STOP_ID, 25 };
	private static int[] RULE_DEATH = new int[] { 3, -1, -1 };
	private static int[] RULE_TAIL = new int[] { -1, -1, 25 };
	private static int[] RULE_SPECIAL = new int[] { -1, SOUND_STOP_ID, 33 };

	/**
	 * A rule is found by its position in this array, so reordering it changes which rule each
	 * index gives.
	 */
	public static int[][] SOUND_RULES = new int[][] { RULE_DEFAULT, RULE_ATTACK, RULE_FALLBACK, RULE_SHORT, RULE_HIT, RULE_DEATH, RULE_TAIL, RULE_SPECIAL };

	public static int[][] SOUND_IDS = new int[][] { { 21, 22, 23, 24, }, { 7, 8, 9, 10}};

	/**
	 * This array has 50 battle entries; attM.mp3 and attG.mp3 each appear twice, and because
	 * SoundManager keys players by file name, both indexes share one player.
	 */
	public static String[] BATTLE_SOUND_FILES = new String[] { "attM.mp3", "attG.mp3", "attDog.mp3", "attSeaChestnut.mp3", "arrS.mp3", "arrM.mp3", "arrG.mp3",
		"dmgS.mp3", "dmgM.mp3", "dmgG.mp3", "dmgGG.mp3", "arrHitN.mp3", "arrHitM.mp3", "attS.mp3", "attM.mp3", "attG.mp3", "attGG.mp3", 
		"magicEB.mp3", "magicPoision.mp3", "magicFireBall.mp3", "magicSummon.mp3", "manDeathS.mp3", "manDeathM.mp3", "manDeathG.mp3", "manDeathSpecial.mp3", "womanDeath.mp3",
		"cmGF.mp3", "cmRally.mp3", "cmRetreat.mp3", "unit.mp3", "summonSeaChestnut.mp3", "start.mp3", "healing.mp3", "monDeath.mp3", "coin.mp3", "nail.mp3", "sensor.mp3",
		"godHand.mp3", "bigMon.mp3","run.mp3","victory.mp3","defeat.mp3", "bgm1.mp3","bgm2.mp3","bgm4.mp3", "arenaBGM.mp3", "lightning.mp3", "explosion.mp3", "opening.mp3", "battleBGM.mp3"};
	/**
	 * Must match BATTLE_SOUND_FILES entry by entry; e.g. index 49 is battleBGM.mp3 with flag 1, so
	 * loadGroup(0) creates a MusicTrack for it.
	 */
	public static int[] BATTLE_SOUND_FLAGS = new int[]{0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
			0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
			0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
			0, 1, 0, 0, 0, 0, 0, 1, 0, 0,
			1, 1, 1, 1, 1, 1, 0, 0, 1, 1 };
	
	public static final String[] UI_SOUND_FILES = new String[]{"ui/button_click.mp3", "ui/egg_open.mp3", "ui/inapp_cash.mp3", "ui/smith.mp3", "ui/draft.mp3", "ui/material_mix.mp3"};
	public static final int[] UI_SOUND_FLAGS = new int[]{0, 0, 0, 0, 0, 0};

	public static final String[] MAP_SOUND_FILES = new String[]{"ui/world_map_bg1.mp3"};
	public static final int[] MAP_SOUND_FLAGS = new int[]{1};

	/**
	 * The row index is the group passed to loadGroup, playGroupItem and disposeGroup (0 battle, 1
	 * UI, 2 map), and the rows of SOUND_FLAGS must line up with these.
	 */
	public static String[][] SOUND_FILES = new String[][] { BATTLE_SOUND_FILES, UI_SOUND_FILES, MAP_SOUND_FILES };
	public static int[][] SOUND_FLAGS = new int[][] {BATTLE_SOUND_FLAGS, UI_SOUND_FLAGS, MAP_SOUND_FLAGS};
}
