package com.talsano.mysticheroes.google;

import com.aw.battle.EnemyScheduler;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.talsano.mysticheroes.google.data.ChtData;
import com.talsano.mysticheroes.google.data.ChtPosition;
import com.talsano.mysticheroes.google.data.StaticData;
import com.talsano.mysticheroes.google.effects.BattleUnit;
import com.talsano.mysticheroes.google.effect2.EffectManager;
import com.talsano.mysticheroes.google.input.TouchListener;
import com.talsano.mysticheroes.google.stage.BattleStageManager;

public class GameConfig2
{
	
	public static final int MODE_NONE = 0;
	public static final int MODE_SINGLE = 1;	
	
	public static final int MODE_ALT = 1;	
	public static boolean isPaused = false;
	public static boolean isAuto = false;

	public final static int STATE_IDLE3 = 0;

	public static boolean disabled = false;
	
	public static final int NO_FLAG = 0x0000;
	public static final int KIND_NONE = 0;
	public static final int KIND_ONE = 1;
	private static int lastSlot;
	
	public static float backLineRatio = 0.71f;
	
	public static int battlePhase;
	public static int lastEventTick;
	public static int stageDifficulty;

	public static int baseOffsetX = 0;
	public static int allyKillTotal;
	
	public static final int ARENA_WIDTH = 560;	
	public static final int ARENA_HEIGHT = 50;
	/**
	 * Derived from the arena height: 50 - 1 = 49.
	 */
	public static int ARENA_MID_Y = ARENA_HEIGHT-1;
	public static final int FIELD_HEIGHT2 = 960-5;
	private com.talsano.mysticheroes.google.input.TouchListenerList battleStats;
	public static int selectedGroup;
	public TextureAtlas particleAtlas;
	public EffectManager overlay;
	public static int bossId;

	public static int battleMode = MODE_NONE;
	
	public int arrowTeamA[];
	public int arrowTeamB[];
	public int arrowCountB[];
    public int arrowRules[][];
	
	public int rotationIndex;
	EnemyScheduler enemyScheduler;
	private int[] initialSpawnDone;
	void resetBattleState()
	{
		if (battleMode == MODE_NONE)
		{
		} else
		{
		}

		enemyScheduler.nRotationNum = 0;

		// arrowTeamB and arrowCountB need at least two entries.
		arrowTeamB[0] = 0;
		arrowTeamB[1] = 0;
		arrowCountB[0] = 0;
		arrowCountB[1] = 0;
		arrowTeamA[0] = StaticData.userData[9];
		// Takes the tens digit: 1234 % 100 = 34, and 34 / 10 = 3.
		stageDifficulty = BattleStageManager.resultStage.stageInfo[3] % 100 / 10;
		if (stageDifficulty != 0)
		{
			lastEventTick = 0;
		}
		// Keeps the last two digits: 1205 gives 5.
		battlePhase = BattleStageManager.resultStage.stageInfo[1] % 100;

		rotationIndex = 0;
		enemyScheduler.maxRotationNum = 3;
		
		
	}
	
	// Per slot: layer in the ten-thousands digit, ordering priority in the rest.
	public int[][] slotPriority;


	
	
	public int[][] slotCooldown;
	private int [] gaugeStates;
	private int [] slotStates;
	public int[][] remainingSpawns;
	public int[][] cooldownTimers;
	public int[][] maxCooldowns;

	public int[][] activeSlots;
	private BattleUnit [][][] slotUnits;
	
	private int [][] layerCounts;	
	private int [][] layerLevels;	
	public void initSlotArrays()
	{
		initialSpawnDone = new int[2];
		{
			
			slotCooldown = new int[2][StaticData.TOTAL_SLOT_NUM];
			gaugeStates = new int[3];
			for (int i = 0; i < gaugeStates.length; i++)
			{
				gaugeStates[i] = 0;
			}
			
			slotStates = new int[StaticData.TOTAL_SLOT_NUM];
			for (int i = 0; i < slotStates.length; i++)
			{
				slotStates[i] = 0;
			}
			
			remainingSpawns = new int[2][StaticData.TOTAL_SLOT_NUM];			
			cooldownTimers = new int[2][StaticData.TOTAL_SLOT_NUM];
			maxCooldowns = new int[2][StaticData.TOTAL_SLOT_NUM];
			int chtRow;
			for (int i = 0; i < StaticData.TOTAL_SLOT_NUM; i++)
			{
				cooldownTimers[0][i] = 0;
				chtRow = (int)StaticData.chtArrangement[i][0];
				// A negative id in column 0 marks an empty slot. Empty slots keep zero cooldowns
				// and their column 4 is left unchanged.
				if (chtRow > -1) 
				{
					maxCooldowns[0][i] = ChtData.CHT_DATA_ALL[chtRow][20];
					
					// Writes back into the shared arrangement table, marking the slot as set up
					// for this battle.
					StaticData.chtArrangement[i][4] = 1;
					
					slotCooldown[0][i] = 0;
				}
			}
			
			switch (battleMode)
			{
			// MODE_ALT has the same value as MODE_SINGLE, so this case covers both. Only these
			// modes set up the enemy side's cooldowns.
			case MODE_SINGLE:
				for (int i = 0; i < StaticData.TOTAL_SLOT_NUM; i++)
				{
					cooldownTimers[1][i] = 0;
					chtRow = (int)StaticData.chtArrangement_en[i][0];
					if (chtRow > -1)
					{
						slotCooldown[1][i] = 0; 
						maxCooldowns[1][i] = ChtData.CHT_DATA_ALL[chtRow][20];
						StaticData.chtArrangement_en[i][4] = 1;
					}
				}
				break;
			}
		}
	}


	
	private void loadParticleEffects()
	{
		// Loads only while lastSlot is -1. Setting it to 1 makes later calls return early. The
		// field is static, so the guard is shared by all instances.
		if (lastSlot != -1)
		{
			return;
		}
		particleAtlas = com.talsano.mysticheroes.google.AssetLoadManager.getTextureAtlas("particleEffect/particle/particleEffect");
		lastSlot = 1;
		// The divisions are integer divisions: 60/2 = 30, 30/3 = 10, and 300/15 = 20.
		overlay.preload("m0", particleAtlas, 1, 60/2, 0.012f);
		overlay.preload("m1", particleAtlas, 1, 60/2, 0.0150f);
		overlay.preload("m2", particleAtlas, 3, 30/3, 0.017f);
		overlay.preload("m4", particleAtlas, 3, 90/3, 0.022f);
		overlay.preload("m5", particleAtlas, 3, 30/3, 0.012f);
		overlay.preload("m6", particleAtlas, 3, 30/3, 0.019f);
		overlay.preload("m7", particleAtlas, 3, 30/3, 0.027f);
		overlay.preload("m8", particleAtlas, 3, 30/3, 0.012f);
		overlay.preload("m9", particleAtlas, 3, 30/3, 0.012f);
		overlay.preload("m10", particleAtlas, 3, 30/3, 0.027f);
		overlay.preload("m11", particleAtlas, 3, 30/3, 0.027f);
		overlay.preload("m12", particleAtlas, 3, 30/3, 0.027f);
		overlay.preload("m13", particleAtlas, 3, 30/3, 0.028f);
		overlay.preload("m15", particleAtlas, 3, 30/3, 0.03f);
		overlay.preload("m17", particleAtlas, 3, 30/3, 0.03f);
		overlay.preload("m18", particleAtlas, 15, 300/15, 0.09f);
		overlay.preload("m19", particleAtlas, 3, 18/3, 0.09f);
		overlay.preload("m20", particleAtlas, 3, 30/3, 0.027f);
		overlay.preload("m21", particleAtlas, 3, 30/3, 0.027f);
		overlay.preload("m22", particleAtlas, 3, 30/3, 0.027f);
		overlay.preload("m23", particleAtlas, 3, 30/3, 0.027f);
		overlay.preload("m25", particleAtlas, 3, 30/3, 0.012f);
		overlay.preload("m26", particleAtlas, 3, 30/3, 0.03f);
		overlay.preload("m27", particleAtlas, 3, 30/3, 0.03f);
		overlay.preload("m28", particleAtlas, 3, 30/3, 0.027f);
		overlay.preload("m29", particleAtlas, 3, 30/3, 0.027f);
		overlay.preload("m30", particleAtlas, 3, 30/3, 0.027f);
		overlay.preload("m31", particleAtlas, 3, 30/3, 0.027f);
		overlay.preload("m32", particleAtlas, 3, 30/3, 0.027f);
		overlay.preload("m34", particleAtlas, 3, 30/3, 0.027f);
		overlay.preload("m35", particleAtlas, 3, 30/3, 0.027f);
		overlay.preload("m36", particleAtlas, 3, 30/3, 0.027f);
		overlay.preload("m37", particleAtlas, 3, 30/3, 0.027f);

		overlay.preload("m40", particleAtlas, 3, 30/3, 0.027f);
		overlay.preload("m41", particleAtlas, 3, 30/3, 0.027f);
		overlay.preload("m42", particleAtlas, 3, 30/3, 0.027f);
		overlay.preload("m43", particleAtlas, 3, 30/3, 0.027f);

		overlay.preload("m51", particleAtlas, 3, 30/3, 0.027f);
		overlay.preload("m52", particleAtlas, 3, 30/3, 0.027f);
		overlay.preload("m53", particleAtlas, 3, 30/3, 0.027f);
		overlay.preload("m55", particleAtlas, 3, 30/3, 0.027f);
		
		overlay.preload("m65", particleAtlas, 3, 30/3, 0.027f);
		overlay.preload("m83", particleAtlas, 3, 30/3, 0.027f);
		overlay.preload("m61", particleAtlas, 3, 30/3, 0.027f);
		overlay.preload("m85", particleAtlas, 3, 30/3, 0.027f);
		overlay.preload("m63", particleAtlas, 3, 30/3, 0.027f);
		overlay.preload("m47", particleAtlas, 3, 30/3, 0.027f);
		overlay.preload("m8", particleAtlas, 3, 30/3, 0.027f);
		overlay.preload("m67", particleAtlas, 3, 30/3, 0.027f);
		overlay.preload("m79", particleAtlas, 3, 30/3, 0.027f);
		overlay.preload("m76", particleAtlas, 3, 30/3, 0.027f);
		overlay.preload("m88", particleAtlas, 3, 30/3, 0.027f);
		overlay.preload("m94", particleAtlas, 3, 30/3, 0.027f);
		overlay.preload("m97", particleAtlas, 3, 30/3, 0.027f);
		overlay.preload("m101", particleAtlas, 3, 30/3, 0.027f);
		
		overlay.preload("m200", particleAtlas, 3, 30/3, 0.027f);
		overlay.preload("m201", particleAtlas, 3, 30/3, 0.027f);
		overlay.preload("m202", particleAtlas, 3, 30/3, 0.027f);
		
		overlay.preload("d61", particleAtlas, 3, 30/3, 0.027f);
		overlay.preload("d77", particleAtlas, 3, 30/3, 0.027f);
		overlay.preload("d57", particleAtlas, 3, 30/3, 0.027f);
		overlay.preload("d79", particleAtlas, 3, 30/3, 0.027f);
		overlay.preload("d59", particleAtlas, 3, 30/3, 0.027f);
		overlay.preload("d19", particleAtlas, 3, 30/3, 0.027f);
		overlay.preload("d8", particleAtlas, 3, 30/3, 0.027f);
		
		overlay.preload("d63", particleAtlas, 3, 30/3, 0.027f);
		overlay.preload("d73", particleAtlas, 3, 30/3, 0.027f);
		overlay.preload("d92", particleAtlas, 3, 30/3, 0.027f);
		overlay.preload("d82", particleAtlas, 3, 30/3, 0.027f);
		
		overlay.preload("d85", particleAtlas, 3, 30/3, 0.027f);
		overlay.preload("d90", particleAtlas, 3, 30/3, 0.027f);
		overlay.preload("d95", particleAtlas, 3, 30/3, 0.027f);
		overlay.preload("d0", particleAtlas, 1, 60/2, 0.026f);
		overlay.preload("d1", particleAtlas, 1, 60/2, 0.0300f);
		overlay.preload("d2", particleAtlas, 3, 30/3, 0.027f);
		overlay.preload("d3", particleAtlas, 3, 30/3, 0.0200f);
		overlay.preload("d4", particleAtlas, 3, 30/3, 0.0200f);
		overlay.preload("d5", particleAtlas, 3, 30/3, 0.035f);

		overlay.preload("d7", particleAtlas, 3, 30/3, 0.027f);
		overlay.preload("d8", particleAtlas, 3, 30/3, 0.02f);
		overlay.preload("d9", particleAtlas, 3, 30/3, 0.02f);
		overlay.preload("d10", particleAtlas, 3, 30/3, 0.02f);
		
		overlay.preload("d11", particleAtlas, 3, 30/3, 0.018f);
		overlay.preload("d12", particleAtlas, 3, 30/3, 0.03f);
		overlay.preload("d13", particleAtlas, 2, 20/2, 0.025f);
		overlay.preload("d17", particleAtlas, 2, 20/2, 0.045f);
		overlay.preload("d18", particleAtlas, 2, 20/2, 0.045f);
		overlay.preload("d19", particleAtlas, 2, 20/2, 0.045f);
		overlay.preload("d20", particleAtlas, 2, 20/2, 0.045f);

		overlay.preload("d101", particleAtlas, 3, 30/3, 0.015f);
		overlay.preload("d102", particleAtlas, 3, 30/3, 0.015f);
		
		overlay.preload("d21", particleAtlas, 3, 30/3, 0.027f);
		overlay.preload("d22", particleAtlas, 3, 30/3, 0.017f);
		overlay.preload("d24", particleAtlas, 2, 20/2, 0.045f);
		overlay.preload("d25", particleAtlas, 2, 20/2, 0.045f);
		overlay.preload("d26", particleAtlas, 3, 30/3, 0.027f);
		overlay.preload("d27", particleAtlas, 3, 30/3, 0.027f);
		overlay.preload("d28", particleAtlas, 3, 30/3, 0.027f);
		overlay.preload("d29", particleAtlas, 3, 30/3, 0.027f);
		overlay.preload("d30", particleAtlas, 3, 30/3, 0.027f);
		overlay.preload("d31", particleAtlas, 3, 30/3, 0.027f);
		overlay.preload("d33", particleAtlas, 3, 30/3, 0.027f);
		overlay.preload("d34", particleAtlas, 3, 30/3, 0.027f);
		
		overlay.preload("d38", particleAtlas, 3, 30/3, 0.027f);
		
		overlay.preload("d40", particleAtlas, 3, 30/3, 0.027f);
		overlay.preload("d41", particleAtlas, 3, 30/3, 0.027f);
		overlay.preload("d42", particleAtlas, 3, 30/3, 0.027f);
		overlay.preload("d43", particleAtlas, 3, 30/3, 0.027f);

		overlay.preload("d51", particleAtlas, 3, 30/3, 0.027f);
		overlay.preload("d52", particleAtlas, 3, 30/3, 0.027f);
		overlay.preload("d53", particleAtlas, 3, 30/3, 0.027f);
		overlay.preload("d97", particleAtlas, 3, 30/3, 0.027f);
		overlay.preload("d98", particleAtlas, 3, 30/3, 0.027f);
		overlay.preload("d99", particleAtlas, 3, 30/3, 0.027f);
	}
	
	private void releaseAtlas()
	{
		particleAtlas = null;
	}

	public void printUnitInfo(BattleUnit unit)
	{
		System.out.println("1@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@"); 
		System.out.println("1@@@@@@@@         displayCht         @@@@@@@@@@@");
		System.out.println("1@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@"); 
		System.out.println("chtID="+unit.chtId+"  chtClass="+unit.chtClass+"  chtKind="+unit.chtKind+"  name="+unit.getName()+"  teamID="+unit.teamId);
		System.out.println("mainAI="+unit.mainAi+"  dPositionY="+unit.dPositionY+" x="+unit.x+" y="+unit.y);
		if (unit.target != null)
		{
			BattleUnit target = unit.target;
			System.out.println("~~~ targetCht="+unit.target);
			System.out.println("[ target ]  name="+target.getName()+" chtID="+target.chtId+" chtClass="+target.chtClass+"  chtKind="+target.chtKind+"  teamID="+target.teamId);
			System.out.println("[ target ]  mainAI="+target.mainAi+"  dPositionY="+target.dPositionY+" x="+target.x+" y="+target.y);
		}
		System.out.println("1@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@"); 
		System.out.println("1@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@"); 
		System.out.println("1@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@"); 
		System.out.println("1@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@"); 
	}

	public void onSlotEvent(int index, int prev) {
	}

	
	public void addListener(TouchListener listener)
	{
		this.battleStats.addListener(listener);
	}
	
	
	
	public void selectGroup(int group)
	{
		// -1 clears both teams' active slots. Any other group only fills team 1's row, which needs
		// arrowRules[group] to be at least that long.
		if (group == -1)
		{
			selectedGroup = -1;
			for (int i = 0; i < 2; i++)
			{
				for (int j = 0; j < activeSlots[i].length; j++)
				{
					activeSlots[i][j] = 0;
				}
			}
		} else
		{
			selectedGroup = group;
			// Group 3 is stored as 1, but arrowRules is still indexed by the original group.
			if (selectedGroup == 3)
			{
				selectedGroup = 1;
			}
			for (int j = 0; j < activeSlots[1].length; j++)
			{
				activeSlots[1][j] = arrowRules[group][j];
			}
		}
	}
	
	private void updateLayerLevel(int team, int layer)
	{
		// Maps the layer-0 count to a level: 0 gives 0, 1-2 give 1, 3-5 give 2, 6-7 give 3, 8-10
		// give 4, and 11-12 give 5. At 13 or more the level keeps its previous value.
		if (layerCounts[team][0] == 0)
		{
			layerLevels[team][layer] = 0;
		} else if (layerCounts[team][0] < 3)
		{
			layerLevels[team][layer] = 1;
		} else if (layerCounts[team][0] < 6)
		{
			layerLevels[team][layer] = 2;
		} else if (layerCounts[team][0] < 8)
		{
			layerLevels[team][layer] = 3;
		} else if (layerCounts[team][0] < 11)
		{
			layerLevels[team][layer] = 4;
		} else if (layerCounts[team][0] < 13)
		{
			layerLevels[team][layer] = 5;
		}
	}

	private void layoutUnit(BattleUnit cht, int layer)
	{
		// npos is the current layer size minus one, so the formation chosen depends on how many
		// units share the layer.
		int npos = layerCounts[cht.teamId][layer]-1;
		if (layer == 0)
		{
			// Layer 0 is pushed right by its level: level 2 adds 2 * 72 + 50 = 194. Layer 1 is
			// always shifted 55 left.
			cht.offsetX = ChtPosition.trMatrix[layer][npos][cht.position][0] + (layerLevels[cht.teamId][layer] * 72 + 50);
		} 
		else
		{
			cht.offsetX = ChtPosition.trMatrix[layer][npos][cht.position][0] - 55;
		} 
		cht.offsetY = ChtPosition.trMatrix[layer][npos][cht.position][1];
	}

	private void insertUnit(BattleUnit cht)
	{
		// Only unitType 10 and the boss type take part in layer layout. Others are ignored here
		// and in removeUnit.
		if (cht.unitType != 10 && cht.unitType != bossId)
		{
			return;
		}
		
		int layer = getUnitLayer(cht);
				
		// The count must rise before setUnitSlot, because layoutUnit indexes trMatrix with count -
		// 1.
		layerCounts[cht.teamId][layer]++;
		if (layer == 0)
		{
			updateLayerLevel(0, layer);
		}
		
		// Keep the layer sorted by descending priority.
		int priority = getUnitPriority(cht);
		for (int i = 0; ; i++)
		{
			BattleUnit prev = slotUnits[cht.teamId][layer][i];
			if (prev == null)
			{
				setUnitSlot(cht, cht.teamId, layer, i);
				break;
			}
			
			// Equal priority does not displace, so units with the same priority keep their arrival
			// order.
			if (priority <= getUnitPriority(prev))
			{
				continue;
			}
			
			// The shift must happen before setUnitSlot writes slot i. The last array entry is
			// dropped by the copy, and every shifted unit's position is bumped to match its new
			// index.
			int remain = slotUnits[cht.teamId][layer].length - 1 - i;
			System.arraycopy(slotUnits[cht.teamId][layer], i, slotUnits[cht.teamId][layer], i + 1, remain);
			for (int j = i + 1; (j < slotUnits[cht.teamId][layer].length) && (slotUnits[cht.teamId][layer][j] != null); j++)
			{
				slotUnits[cht.teamId][layer][j].position++;
			}
			setUnitSlot(cht, cht.teamId, layer, i);
			break;
		}

		switch (layer)
		{
		case 0:
			for (int i = 0; i < slotUnits[cht.teamId][layer].length; i++)
			{
				if (slotUnits[cht.teamId][layer][i] == null)
				{
					break;
				}
				placeUnit(slotUnits[cht.teamId][layer][i], layer, true);
			}
			break;
		case 1:
			// Index 0 of layer 1 is not re-placed here, unlike layer 0, which re-places from index
			// 0.
			for (int i = 1; (i < slotUnits[cht.teamId][layer].length)&&(slotUnits[cht.teamId][layer][i] != null); i++)
			{
				placeUnit(slotUnits[cht.teamId][layer][i], layer, true);
			}
			break;
		}
	}

	private void setUnitSlot(BattleUnit cht, int team, int layer, int slot)
	{
		cht.layer = layer;
		cht.position = slot;
		layoutUnit(cht, cht.layer);
		slotUnits[team][layer][slot] = cht;
	}

	public int getUnitLayer(BattleUnit cht)
	{
		int layer = 0;
		if (cht.slotIndex > -1)
		{
			// Any layer digit of 1 or more is treated as layer 1 below, so 10093 gives layer 1 and
			// priority 93.
			layer = this.slotPriority[cht.teamId][cht.slotIndex] / 10000;
		} else
		{
			if (ChtData.CHT_DATA_ALL[cht.chtId][1] % 10 == 2)
			{
				layer = 1;
			}
		}
		if (layer == 0)
		{
			// Side effect: a layer-0 unit whose chtClass is not 1 gets layerOverride set, even
			// when this is only called to look up the layer.
			if (cht.chtClass != 1)
			{
				cht.layerOverride = 1;
			}
		} else
		{
			layer = 1;
		}
		return layer;
	}
	
	public int getUnitPriority(BattleUnit cht)
	{
		int priority = 0;
		if (cht.slotIndex > -1)
		{
			priority = this.slotPriority[cht.teamId][cht.slotIndex] % 10000;
		} else 
		{
			// A lower column-23 value gives a higher priority: 150 gives 8850.
			priority = 9000 - ChtData.CHT_DATA_ALL[cht.chtId][23];
		}
		return priority;
	}
	
	private void removeUnit(BattleUnit cht)
	{
		if (cht.unitType != 10 && cht.unitType != bossId)
		{
			return;
		}
		
		// The layer is recomputed rather than stored, so slotIndex and slotPriority must not
		// change between insertUnit and removeUnit, or the wrong layer's count and array are
		// edited.
		int layer = getUnitLayer(cht);
		layerCounts[cht.teamId][layer]--;
		if (layer == 0)
		{
			updateLayerLevel(0, layer);
		}
		int remain = slotUnits[cht.teamId][layer].length - 1 - cht.position;
		
		switch (layer)
		{
		case 0:
			// The left shift leaves the last array entry unchanged. The loop below stops at the
			// first empty slot and lowers each moved unit's position by one.
			System.arraycopy(slotUnits[cht.teamId][layer], cht.position + 1, slotUnits[cht.teamId][layer], cht.position, remain);
			
			for (int i = cht.position; i < slotUnits[cht.teamId][layer].length; i++)
			{
				if (slotUnits[cht.teamId][layer][i] == null)
				{
					if (i < slotUnits[cht.teamId][layer].length - 1)
					{
						slotUnits[cht.teamId][layer][i + 1] = null;
					}
					break;
				}
				slotUnits[cht.teamId][layer][i].position--;
				placeUnit(slotUnits[cht.teamId][layer][i], layer, true);
			}
			break;
		case 1:
			System.arraycopy(slotUnits[cht.teamId][layer], cht.position + 1, slotUnits[cht.teamId][layer], cht.position, remain);

			for (int i = cht.position; i < slotUnits[cht.teamId][layer].length; i++)
			{
				if (slotUnits[cht.teamId][layer][i] == null)
				{
					if (i < slotUnits[cht.teamId][layer].length - 1)
					{
						slotUnits[cht.teamId][layer][i + 1] = null;
					}
					break;
				}
				slotUnits[cht.teamId][layer][i].position--;
				placeUnit(slotUnits[cht.teamId][layer][i], layer, true);
			}
			break;
		}
		
		
		// When layer 0 shrinks, every layer-1 unit is placed again.
		if (layer == 0)
		{
			for (int i = 0; i < slotUnits[cht.teamId][1].length; i++)
			{
				if (slotUnits[cht.teamId][1][i] != null)
				{
					placeUnit(slotUnits[cht.teamId][1][i], 1, true);
				}
				else
				{
					break;
				}
			}
		}
	}

	public static int[] layoutMode;

	public static void setLayoutMode(int mode)
	{
		layoutMode[0] = mode;
	}

	public static int getLayoutMode()
	{
		return layoutMode[0];
	}

	private void releaseLayers()
	{
		// After this, insertUnit, removeUnit and layoutUnit throw NullPointerException until
		// initLayout2 runs again.
		layerCounts = null;
		layerLevels = null;
		slotUnits = null;
	}
	private void initLayout2()
	{
		int count = 0;
		layerCounts = new int[2][2];
		layerLevels = new int[2][2];
		// Each team and layer holds at most 25 units, packed from index 0 with no gaps. The first
		// null ends the list.
		slotUnits = new BattleUnit[2][2][25];
		this.slotPriority = new int[2][StaticData.TOTAL_SLOT_NUM];
		
		// Counting starts at slot 1, so slot 0 never counts toward the split below.
		for (int i = 1; i < StaticData.TOTAL_SLOT_NUM; i++)
		{
			if ((int)StaticData.chtArrangement[i][0] > -1)
			{
				count++;
			}
		}
		
		int chtID;
		// layoutMode must be allocated before this runs. Only element 0 is used.
		if (layoutMode[0] == 1)
		{
			int chtCount = 0;
			for (int i = 1; i < StaticData.TOTAL_SLOT_NUM; i++)
			{
				// Writes cooldownTimers, so initSlotArrays must have run first.
				cooldownTimers[0][i] = 0;
				chtID = (int)StaticData.chtArrangement[i][0];
				if (chtID > -1)
				{
					// Earlier slots get higher priority: slot 1 gets 99 and slot 5 gets 95.
					this.slotPriority[0][i] = 100-i;
					
						// The later half of the arranged units goes to layer 1.
						if (count % 2 == 0)
						{
							// With 4 units, arrival counts 0-1 stay in layer 0 and counts 2-3 go
							// to layer 1.
							if (chtCount > count/2 - 1)
							{
								this.slotPriority[0][i] += 10000;
							}
						} else 
						{
							// With an odd count the middle unit stays in layer 0, except when
							// count is 5. Then the middle unit (count 2) moves to layer 1 unless
							// column 1 % 1000 is 1.
							if (chtCount > count/2)
							{
								this.slotPriority[0][i] += 10000;
							} else if (chtCount == count/2)
							{
								if (count != 3)
								{
									if (count == 5)
									{
										if ((ChtData.CHT_DATA_ALL[chtID][1] % 1000) != 1)
										{
											this.slotPriority[0][i] += 10000;
										}
									}
								}
							}
						}
					chtCount++;
				}
			}
		} else 
		{
			for (int i = 1; i < StaticData.TOTAL_SLOT_NUM; i++)
			{
				cooldownTimers[0][i] = 0;
				chtID = (int)StaticData.chtArrangement[i][0];
				if (chtID > -1)
				{
					// Same rule as the fallback in getUnitLayer and getUnitPriority for units with
					// no slot: 9000 minus column 23, plus 10000 for the layer when column 1 ends
					// in 2.
					this.slotPriority[0][i] = 9000 - ChtData.CHT_DATA_ALL[chtID][23];
					if (ChtData.CHT_DATA_ALL[chtID][1] % 10 == 2)
					{
						this.slotPriority[0][i] += 10000;
					}
				}
			}
		}
		// Slot 0 is pinned to layer 1 with the top priority: 19999 / 10000 = 1 and 19999 % 10000 =
		// 9999, so it sorts ahead of every other layer-1 unit.
		this.slotPriority[0][0] = 19999;
	}

}
