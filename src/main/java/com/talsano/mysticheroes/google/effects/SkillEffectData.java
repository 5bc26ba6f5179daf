package com.talsano.mysticheroes.google.effects;

/**
 * Cast skill effects by id. Columns: 0 category, 1 subtype, 2 type, 3 target, 4 range,
 * 5 duration, 6 effect, 7 option, 8 amount.
 */
public class SkillEffectData
{
	public static int[][] effects = {
		{ 0, 0, 0, 0, 0, 0, -1, 0, 0 },
		{ 0, 0, 2, 1, 300, 200, 2, 1, 10 },
		{ 1, 0, 1, 0, 400, 0, 3, 0, 0 },
		{ 0, 1, 2, 2, 300, 300, 4, 2, 20 },
	};
}
