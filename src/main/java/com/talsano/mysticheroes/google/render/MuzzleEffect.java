package com.talsano.mysticheroes.google.render;

/**
 * The muzzle flash drawn at a ranged unit's shot origin: frame rows of region, x and y offset,
 * width and height percent and opacity percent, ended by -99.
 */
public class MuzzleEffect {
	public static final int[][] FRAMES = {
		{ 2, 0, 0, 60, 60, 100 },
		{ 2, 0, 0, 90, 90, 100 },
		{ 2, 0, 0, 110, 110, 80 },
		{ 2, 0, 0, 120, 120, 50 },
		{ -99, 0, 0, 100, 100, 100 }
	};
}
