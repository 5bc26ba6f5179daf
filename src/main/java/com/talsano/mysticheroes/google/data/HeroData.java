package com.talsano.mysticheroes.google.data;

public class HeroData {
	public static final int[][] HERO_DATA = 
		{ //CHT		RIGHT	WRONG	PARTIAL	ZOOM_D	ZOOM_t	ZOOM_DT		PICK_SE	EVOLVE_SE 
			{151,			0,		1,	    2,		60,		61,		62,			49, 	50},
			{153,			3,		4,	    5,		63,		64,		65,			49, 	50},
			{201,			6,		7,	    8,		66,		67,		68,			49, 	50},
			{304,			13,		12,	    14,		57,		56,		58,			49, 	50},
			{305,			10,		9,	    11,		48,		47,		49,			49, 	50},
		};
	public static int heroDataIdx;
	/**
	 * If no row matches, heroDataIdx is left as it was, so heroId 999 keeps the previous index,
	 * which is 0 before any match.
	 */
	public static void setHeroDataIdx(int heroId) {
		for(int i = 0; i < HERO_DATA.length; i++) {
			if(heroId == HERO_DATA[i][0] ) {
				heroDataIdx = i;
				break;
			}
		}
	}
}
