package com.talsano.mysticheroes.google.gauge;

/**
 * The battle's skill gauge. GameConfig2.initBattle empties it (level 0) and a tutorial step
 * takes 10 from it; the level never drops below 0.
 */
public class SkillGauge {
	public static int level;

	public void change(int amount) {
		level += amount;
		if (level < 0) {
			level = 0;
		}
	}
}
