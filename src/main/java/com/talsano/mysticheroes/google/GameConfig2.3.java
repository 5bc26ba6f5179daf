package com.talsano.mysticheroes.google;
import com.aw.battle.EnemyScheduler;
import com.talsano.mysticheroes.google.camera.CameraManager;
import com.talsano.mysticheroes.google.data.ChtPosition;
import com.talsano.mysticheroes.google.data.DBWarData;
import com.talsano.mysticheroes.google.data.FrdData;
import com.talsano.mysticheroes.google.data.GameChtText;
import com.talsano.mysticheroes.google.data.text.TextStore;
import com.talsano.mysticheroes.google.effect2.AtlasRegions;
import com.talsano.mysticheroes.google.effect2.Entity;
import com.talsano.mysticheroes.google.effect2.EntityList;
import com.talsano.mysticheroes.google.effect2.StatTables;
import com.talsano.mysticheroes.google.effects.BattleEventQueue;
import com.talsano.mysticheroes.google.effects.BattleUnit;
import com.talsano.mysticheroes.google.entity.BattleEffect;
import com.talsano.mysticheroes.google.input.TouchListenerList;
import com.talsano.mysticheroes.google.map.MapScroller;
import com.talsano.mysticheroes.google.arena.EndlessTowerScreen;
import com.talsano.mysticheroes.google.stage.BattleStageManager;
import com.talsano.mysticheroes.google.util.MathUtil;
import com.talsano.mysticheroes.google.util.ObjectList2;
import java.util.HashMap;

public class GameConfig2
{
	private int assistChatCount;
	private int assistChatMode;
	private int assistChatBaseY;
	public static BattleUnit leaderUnit;
	public static final int STATE_IDLE = 0;
	public static final int STATE_MOVE = 1;
	public static boolean isBattleActive;
	public static boolean allowRetreat;
	public static int allyKillTotal;
	public static final boolean DEBUG_ENABLED = true;
	public static int ATTACK_CHANCE = 50;
	public static int spawnInterval = 10;
	public static int BAR_STEP = 5;
	public static boolean isTutorial;
	public static boolean autoBattle = false;
	public static boolean battleFlag = false;
	public static int waveIndex = 0;
	public static int PHASE_FIRST = 1;
	public static int[] frontlineX;
	public static int battlePhase;
	public static final int SIDE_ENEMY2 = 1;
	public static int battleMode = 0;
	public static int ALLY_FRONT_MAX_DIST = 760;
	public static ObjectList2<BattleUnit> allUnits;
	public static EntityList[] effectPool;
	public static int stageTimer;
	public static final int LANE_BOTTOM = 560;
	public static final int SCREEN_LIMIT = 700;
	public static final int BASE_PERCENT = 50;
	public static int battleOffsetX;
	public static final int STATE_ATTACK = 2;
	public static final int STATE_SKILL = 3;
	public static final int SPAWN_RANGE = 600;
	public static final int GROUND_Y = 439;
	public static final int MAX_LAYERS = 6;
	public static int battleMode2;
	public static ObjectList2<BattleEffect> allEffects;
	public static int stageId;
	public static int pendingSummonCount;
	public static boolean isPaused2;
	public static boolean isFirstFrame;
	public static int autoBattleFlag;
	public static BattleUnit[] heroes;
	public static int battlePhase3;
	public static BattleUnit enemyBase;
	public static final int SIDE_PLAYER = 0;
	public static int autoMode3;
	public static int scriptTextMode = 0;
	public int aiTickTime;
	BattleUnit[] commanders;
	public AtlasRegions effectAtlas;
	public int db;
	public BattleEventQueue eventQueue;
	public MapScroller background;
	public HashMap<Integer, ObjectList2<BattleUnit>> unitGroups;
	EnemyScheduler enemyScheduler;
	private TouchListenerList battleStats;
	private int tutorialTicks;
	public int[] teamLevels;
	public int[] aliveCount;
	public int[] laneCount;
	public CameraManager cameraManager;
	public int delayTicks;



	
	/**
	 * Returns the closest unit in the target group that is in state 10 and is not unit type 100,
	 * measured on x only. Units 1280 or more away are never picked, and null comes back when
	 * nothing qualifies. On a tie the earlier list entry wins, because the test is strict. The
	 * group must already exist in unitGroups, or list.size() throws.
	 */
	public BattleUnit findNearestUnit(BattleUnit unit, int targetGroup)
	{
		ObjectList2<BattleUnit> list = unitGroups.get(Integer.valueOf(targetGroup));
		int size = list.size();
		int bestDist = 100000;
		BattleUnit nearest = null;
		
		for (int i = 0; i < size; i++)
		{
			BattleUnit u = list.get(i);
			if (u.state == 10 && u.unitType != 100)
			{
				int dist = Math.abs(unit.x - u.x);
				if (dist < 1280 && dist < bestDist)
				{
					bestDist = dist;
					nearest = u;
				}
			}
		}
		return nearest;
	}
	
	
	/**
	 * Drops the target once it has left state 10, so the unit stops chasing a dead or removed
	 * unit.
	 */
	public void clearTarget(BattleUnit unit, int side)
	{
		if (unit.target != null && unit.target.state != 10)
			unit.target = null;
	}
	
	/**
	 * Removes a unit from the battle and runs the win and loss checks its death triggers.
	 */
	public final void removeUnit2(BattleUnit unit)
	{
		// The state is set first, so units checking target.state see this one as gone during the
		// cascade below.
		unit.state = -10;
		
		if (unit == leaderUnit)
		{
			isPaused2 = false;
			if (unit.unitType == 12 || unit.unitType == 8)
			{
				if (unit.side == 0)
				{
				} else if (unit.side == 1)
				{
					setExState(3);
				}
			} else if (unit.unitType == 7)
			{
				setExState(3);
			}
		}
		
		if (unit.isKeyUnit)
		{
			// Each side counts its key units here. In phase 15 any player key unit loss ends the
			// battle with -10. Otherwise it ends only when the side has none left.
			teamLevels[unit.side]--;
			if (battlePhase == 15) {
				if (unit.side == 0)
				{
					setExState(-10);
				}
			}
			else if (teamLevels[unit.side] < 1)
			{
				if (unit.side == 0)
				{
					setExState(-10);
				}
				if (unit.side == 1 && battlePhase == 14)
				{
					setExState(3);
				}
			}
		}
		
		if (unit.side == 1 && battleMode == 0)
		{
			if (unit.groupId == 110 || unit.groupId > 111)
			{
				if ((battlePhase == 1 || battlePhase == 15) && unit.unitType != 90 && unit.spawnCode != 99999)
				{
					pendingSummonCount--;
					// The count is clamped at 0 so extra removals cannot drive it negative. The
					// end state fires only when aiTickTime is 0.
					if (pendingSummonCount < 1)
					{
						pendingSummonCount = 0;
						if (aiTickTime == 0)
							setExState(3);
					}
				}
				// A laneIndex of -1 means the unit holds no lane slot.
				if (unit.laneIndex > -1)
					laneCount[unit.laneIndex]--;
			} else if (unit.groupId == -1 && (battleMode2 == 0 || battleMode2 == 7) && (unit.unitType == 45 || unit.unitType == 90) && (BattleStageManager.battleType != 1 || BattleStageManager.selectedDailyDungeonMode != 0))
			{
				pendingSummonCount--;
				if (pendingSummonCount < 1)
				{
					pendingSummonCount = 0;
					if (aiTickTime == 0)
						setExState(3);
				}
			}
		}
		
		if (unit == enemyBase)
			setExState(3);
		// The unit is unlinked from its parent before its own linked children are killed, so the
		// parent's link table does not keep a dead entry.
		if (unit.linkParent != null)
			unlinkUnit(unit.linkParent, unit);
		
		if (unit.linkCount > 0)
		{
			for (int i = 0; i < unit.linkedUnits.length; i++)
				if (unit.linkedUnits[i] != null)
					killUnit(unit.linkedUnits[i]);
		}
		
		unit.dispose();
		
		if (unit.entityLayer > -1)
		{
			effectPool[unit.entityLayer].remove(unit);
		}
		
		// The unit returned by removeAt takes over the removed unit's listIndex, so stored indices
		// keep matching list positions.
		BattleUnit other = allUnits.removeAt(unit.listIndex);
		if (other != null)
			other.listIndex = unit.listIndex;
		// update walks allUnits with this field as its index. Stepping it back makes that loop
		// revisit the slot, which now holds a different unit, instead of skipping it.
		chtActiveCount--;
	}
	
	
	public void hideUnit(BattleUnit unit)
	{
		if (unit.groupId != -1)
			unit.group.remove(unit);
		if (unit.side != -1)
			unit.sideGroup.remove(unit);
		if (unit.entityLayer > -1)
		{
			effectPool[unit.entityLayer].remove(unit);
		}
		unit.x = -100000;
		unit.setAnimation("standing", true, 11);
	}
	
	public final void placeUnit(BattleUnit unit, int x, int y, int y1, int y2)
	{
		unit.entryState = 0;
		unit.stepCount = 0;
		
		// y1 picks the placement mode and y2 the facing side. When y1 is -1 the unit is placed but
		// not added to any layer list.
		switch (y1)
		{
			case 0:
			{
				y = ChtPosition.DEFAULT_CHT_CREATE_POSITION_Y;
				if (y2 == 0)
				{
					int startX = 0;
					if (battleMode == 0)
					{
						// Left-side entry spawns behind the lead hero, with random jitter. For
						// example, with hero x 2000 and cameraOffset 0, the result is 500 minus
						// the jitter. When the hero is at x 1300 or less, it is -210 minus the
						// jitter.
						startX = heroes[0].x > 1300 ? heroes[0].x - 1500 - MathUtil.nextSeededNonNegative(110) + cameraOffset * 960 : -210 - MathUtil.nextSeededNonNegative(110) + cameraOffset * 960;
						insertUnit(unit);
					} else
					{
						startX = -200 - MathUtil.nextSeededNonNegative(110);
					}
					x = startX;
				} else if (y2 == 1)
				{
					int spawnX = BattleStageManager.battleType != 12 ? MapScroller.mapEndX + 200 + MathUtil.nextSeededNonNegative(110) - MapScroller.viewWidth * 2 / 3 : heroes[0].x + 1280 + 640 + MathUtil.nextSeededNonNegative(110);
					x = spawnX;
				}
				unit.targetY = -999;
				unit.entryState = -1;
				// Type 45 gets a fixed row. typeCode in the 1000s gets fieldTop+70. Other values
				// get fieldTop+70 plus a random multiple of 20. Every other unit keeps targetY
				// -999 and entryState -1.
				if (unit.unitType == 45)
				{
					if (unit.typeCode / 1000 == 1)
						y = MapScroller.fieldTop + 70;
					 else
						y = MapScroller.fieldTop + 70 + MathUtil.nextSeededNonNegative(10) * 20;
					unit.targetY = y;
				}
				break;
			}
			case 2:
			{
				unit.x = x;
				unit.y = y;
				insertUnit(unit);
				break;
			}
			case 3:
			{
				int dist = MapScroller.mapEndX - MapScroller.viewWidth;
				// Mirrors x from the far end. For example, with mapEndX 3000, viewWidth 1280 and x
				// 200, x becomes 1520.
				x = dist - x;
				break;
			}
		}
		
		if (unit.unitType == 31)
			unit.entityLayer = 3;
		else if (unit.unitType == 19)
			unit.entityLayer = 0;
		else if (unit.unitType == 99)
			unit.entityLayer = 1;
		else if (unit.unitType == 22)
			unit.entityLayer = 3;
		else if (y1 != -1)
			unit.entityLayer = 2;
		else
			unit.entityLayer = -1;
		
		unit.x = x;
		unit.y = y;
		
		if (y2 == 0)
		{
			unit.setDirection(4);
		} else if (y2 == 1)
		{
			unit.setDirection(3);
		}
		
		if (y1 != -1)
		{
			effectPool[unit.entityLayer].add(unit);
		}
		unit.setAnimation("standing", true, 11);
	}
	
	/**
	 * Expects entityLayer to be 0 or more. A -1 layer would index outside effectPool.
	 */
	public static void removeFromLayer(BattleUnit entity)
	{
		effectPool[entity.entityLayer].remove(entity);
	}
	
	
	public static void addToLayer(BattleUnit entity, int layerIndex)
	{
		// The layer is recorded before adding, so removeFromLayer and removeUnit2 can later find
		// the entity.
		entity.entityLayer = layerIndex;
		effectPool[layerIndex].add(entity);
	}
	
	
	public static void addNodeToLayer(Entity node, int layer)
	{
		node.entityLayer = layer;
		effectPool[layer].add(node);
	}
	
	
	public static void moveNodeToLayer(BattleUnit entity, int newLayer)
	{
		effectPool[entity.entityLayer].moveNode(entity.node, newLayer);
	}
	
	
	public final void applyEventParams(int[] params)
	{
		eventQueue.pushAll(params);
	}
	
	public final void applyEvent(int value)
	{
		eventQueue.push(value);
	}
	
	
	private int chtActiveCount;
	private static int layerCount;
	public final void update(float dt)
	{
		// Nothing in a frame runs unless isFirstFrame is set.
		if (isFirstFrame)
		{
			chtActiveCount = 0;
			layerCount = 0;
			// size() is read on every pass, so units added during this frame are also updated.
			// Removals adjust chtActiveCount from removeUnit2.
			while (chtActiveCount < allUnits.size())
			{
				BattleUnit unit = allUnits.get(chtActiveCount);
				unit.update();
				unit.postUpdate();
				chtActiveCount++;
			}
			while (layerCount < allEffects.size())
			{
				allEffects.get(layerCount).update();
				layerCount++;
			}
			followLeadUnitFocus();
			updateStart();
			background.update();
			updateProjectiles();
			
			if (autoBattleFlag == 1 && db == 10)
			{
				updateGauges(0);
				updateGauges(1);
				if (autoMode3 == 0)
					updateTankState();
				if (BattleStageManager.battleType == 13)
					updateSpecialState();
			}
			
			updateSkillEffects();
			updateEffectQueue();
			updateTimer();
			// Phase 5 runs live combat. Phase 1 runs only the scripted scene.
			if (battlePhase3 == 5)
			{
				if (battleMode == 0)
				{
					updateSpawns();
					if (battleMode2 == 4)
						updateLaneUnits(1);
				} else if (battleMode == 1)
				{
					if (allowRetreat)
						updateLaneUnits(0);
					if (BattleStageManager.battleType != 13)
						updateLaneUnits(1);
				}
				updateRearFrontier();
				updateDragState();
				enemyScheduler.scheduler();
				updateBattleEvents();
				updateAssist();

				if (autoBattleFlag == 1)
				{
					updateAiBehavior();
				}
				refreshSlotPanels();
			} else if (battlePhase3 == 1)
			{
				updateSnScript();
			}
				
			cameraManager.update();
			MapScroller.updateScroll();

			if (PHASE_FIRST != 0 && autoBattleFlag == 1)
			{
					if (isTutorial)
					{
						// tutorialTicks only counts once it is above 9. The tap fires seven frames
						// later, when the count passes 15, and the early return skips updateCamera
						// for that frame.
						if (tutorialTicks > 9)
						{
							tutorialTicks++;
							if (tutorialTicks > 15)
							{
								toggleAutoPlay(false);
								onTap(background.tapTarget, 300);
								tutorialTicks = 0;
								return;
							}
						}
						updateCamera();
					}
			} else 
			{
				// This branch counts delayTicks down and turns auto play back on when it reaches
				// 0.
				if (delayTicks > 0)
				{
					delayTicks--;
					if (delayTicks < 1)
					{
						delayTicks = 0;
						toggleAutoPlay(true);
					}
				}
			}
		}
	}
	
	private void updateCamera()
	{
		int x = heroes[0].x - MapScroller.focusOffset;
		battleStats.scrollTo(x);
	}
	
	public void resetBattle()
	{
		EndlessTowerScreen.selectedTrap = -1;
		battleStats.reset();
		showMessage(40);
	}
	
	private void updateLaneUnits(int side)
	{
		if (heroes[side].isAdvancing)
		{
			// Targets are reselected only while the hero advances within ALLY_FRONT_MAX_DIST of
			// the opposing frontline. side must be 0 or 1.
			if (Math.abs(heroes[side].x - frontlineX[1 - side]) < ALLY_FRONT_MAX_DIST)
			{	
				selectTarget(side, 0, -1);
				selectTarget(side, 1, -1);
				selectTarget(side, 2, -1);
			}
		}
	}
	
	
	/**
	 * There are three link slots, so a parent's maxLinks must not exceed 3. Direction 3 mirrors
	 * the x offset.
	 */
	public static int[][] SPAWN_OFFSETS = {{70, 40}, {70, -40}, {150, 0}};
	public void spawnLaneUnits(int type, BattleUnit parent, int side)
	{
		int count = parent.maxLinks;
		BattleUnit child;
		int posX;
		int posY;
		// Type 0 spawns every slot at once without linking. Types 1 and 2 add one linked child,
		// and only when a slot is free.
		if (type == 0)
		{
			for (int i = 0; i < count; i++)
			{
				posX = parent.x + SPAWN_OFFSETS[i][0];
				posY = parent.y + SPAWN_OFFSETS[i][1];
				if (parent.direction == 3)
					posX = parent.x - SPAWN_OFFSETS[i][0];
				if (posY < MapScroller.fieldTop)
					posY = MapScroller.fieldTop;
				if (posY > MapScroller.fieldTop + MapScroller.fieldHeight)
					posY = MapScroller.fieldTop + MapScroller.fieldHeight;
				// A child's level is half the parent's plus one. For example, level 7 gives level
				// 4.
				int level = parent.level / 2 + 1;
				child = spawnCharacter(side, level, 1, posX, posY, parent.side, -1, 0, 2);
				applyBattleStatsForLevel(child, level);
				child.linkMode = type;
			}
		} else if (type == 1)
		{
			if (parent.linkCount < count)
			{
				int pos = findFreeLink(parent);
				posX = parent.x + SPAWN_OFFSETS[pos][0];
				posY = parent.y + SPAWN_OFFSETS[pos][1];
				if (parent.direction == 3)
					posX = parent.x - SPAWN_OFFSETS[pos][0];
				if (posY < MapScroller.fieldTop)
					posY = MapScroller.fieldTop;
				if (posY > MapScroller.fieldTop + MapScroller.fieldHeight)
					posY = MapScroller.fieldTop + MapScroller.fieldHeight;
				int level = parent.level / 2 + 1;
				child = spawnCharacter(side, level, 1, posX, posY, parent.side, -1, 0, 2);
				applyBattleStatsForLevel(child, level);
				child.linkMode = type;
				child.isLinked = true;
				linkUnit(parent, child, pos);
			}
		} else if (type == 2)
		{
			if (parent.linkCount < count)
			{
				int pos = findFreeLink(parent);
				posX = parent.x + SPAWN_OFFSETS[pos][0];
				posY = parent.y + SPAWN_OFFSETS[pos][1];
				if (parent.direction == 3)
					posX = parent.x - SPAWN_OFFSETS[pos][0];
				if (posY < MapScroller.fieldTop)
					posY = MapScroller.fieldTop;
				if (posY > MapScroller.fieldTop + MapScroller.fieldHeight)
					posY = MapScroller.fieldTop + MapScroller.fieldHeight;
				int level = parent.level / 2 + 1;
				child = spawnCharacter(side, level, 1, posX, posY, parent.side, -1, 0, 2);
				applyBattleStatsForLevel(child, 1);
				child.linkMode = type;
				child.isLinked = true;
				linkUnit(parent, child, pos);
			}
		}
	}
	
	
	private int assistTroops;
	private int assistCommand;
	private int assistPosX;
	private int assistCounter;
	private int maxAssistCounter;
	private int assistStep;
	private int maxAssistStep;
	private int assistUnitIndex;
	private int assistNameIndex;
	private int cameraOffset;
	public AtlasRegions backgroundSprite;

	public void updateAssist()
	{
		spawnAssistUnits();
	}
	
	// Counts down and spawns one assist unit each time the counter reaches 86
	public void spawnAssistUnits()
	{
		if (assistCounter > 0)
		{
			if (assistCounter == 101)
				addEffect(101, 10, 75);
			assistCounter--;
			// The reset to 100 makes spawns 14 ticks apart. The reset happens even when the group
			// already holds 26 units, so a full group simply retries later.
			if (assistCounter == 86)
			{
				assistCounter = 100;
				if (unitGroups.get(Integer.valueOf(assistTroops)).size() < 26)
				{
					int level = assistUnitList[assistUnitIndex][0];
					int[] entry = assistUnitList[assistUnitIndex];
					entry[1] += battleOffsetX;
					int i = entry[1];
					assistUnitIndex++;
					if (assistUnitIndex > assistUnitList.length - 1)
						assistUnitIndex = 0;
					BattleUnit unit = spawnCharacter(level, i, 1, 0, -999, 0, assistTroops, 0, 0);
					applyBattleStatsForLevel(unit, i);
					initUnitState(unit, 2, unit.unitId, 0, 1);
					if (assistChatMode > -1)
					{
						// In chat mode, at most three assist units speak. Each bubble sits 150
						// higher than the last: with base -160 that gives -310, -460 and -610.
						if (assistChatCount < 3)
						{
							assistChatCount++;
							unit.chatText = GameChtText.getBattleDefaultText(40);
							unit.chatType = 0;
							unit.chatOffsetY = assistChatBaseY - assistChatCount * 150;
						}
					} else if (MathUtil.rollPercent(33))
					{
						unit.chatText = GameChtText.getBattleDefaultText(41);
						unit.chatType = 0;
						unit.chatOffsetY = -310;
					}
					if (assistNameIndex > -1)
					{
						unit.nameIndex = assistNameIndex;
						FrdData.userID_attacker[unit.nameIndex] = TextStore.getWord(unit.nameIndex + 10105);
					}
					assistStep++;
					// After maxAssistStep+1 spawns the counter is set to maxAssistCounter. A value
					// of 0 or less stops further spawns.
					if (assistStep > maxAssistStep)
					{
						assistStep = 0;
						assistCounter = maxAssistCounter;
					}
				}
			}
		}
	}
	
	
	private int[][] assistUnitList;
	public void setupAssist(int counter, int command, int extra1, int extra2, int posX, int troops)
	{
		assistUnitList = BattleStageManager.resultStage.unitListForScheduler;
		assistUnitIndex = 0;
		this.assistCounter = counter;
		maxAssistStep = assistUnitList.length - 1;
		assistPosX = posX;
		addEffect(101, 10, 75);
		// A value of -1 makes the assist run through the list once and then stop.
		maxAssistCounter = -1;
		assistCommand = command;
		assistTroops = troops;
		if (assistCommand != -1)
		{
			placeUiNode(0, assistTroops, assistCommand, assistPosX, 0);
		}
	}
	
	public void spawnWave(int wave)
	{
		placeUiNode(0, 12, 10, 0, 0);
		// Starting at 87 makes the first spawn happen on the next tick.
		assistCounter = 87;
		maxAssistStep = DBWarData.DB_PR_POS_ATK_ALL[wave].length - 1;
		// Rows are written into assistUnitList in place. That array must already be at least as
		// long as the wave row.
		for (int i = 0; i < DBWarData.DB_PR_POS_ATK_ALL[wave].length; i++)
		{
			assistUnitList[i][0] = DBWarData.DB_PR_POS_ATK_ALL[wave][i][0];
			assistUnitList[i][1] = DBWarData.DB_PR_POS_ATK_ALL[wave][i][1];
		}
		assistNameIndex = 0;
		addEffect(101, 10, 75);
	}
	
	
	private void loadAssistState()
	{
		assistTroops = BattleStageManager.resultStage.assistanceTroops;
		assistCommand = BattleStageManager.resultStage.assistanceTroopsCommand;
		assistPosX = BattleStageManager.resultStage.assistanceTroopsPosX;
		assistCounter = BattleStageManager.resultStage.assistanceCounter;
		maxAssistCounter = BattleStageManager.resultStage.maxAssistanceCounter;
		maxAssistStep = BattleStageManager.resultStage.maxAssistanceStep;
		assistChatCount = 0;
		// A mode of -1 selects the random 33% chat path in spawnAssistUnits.
		assistChatMode = -1;
		if (assistTroops != -1)
		{
			placeUiNode(0, assistTroops, assistCommand, assistPosX, 0);
		}
		assistNameIndex = BattleStageManager.resultStage.assistanceNameIdx;
		assistChatBaseY = -160;
		assistUnitList = BattleStageManager.resultStage.unitList;
	}
	

	public void onPause()
	{
	}
	
	public void onResume()
	{
	}
	
	
	public void healFirstUnit(int side, int latencyDivisor)
	{
		ObjectList2<BattleUnit> list = getUnitList(side);
		if (0 < list.size())
		{
			BattleUnit unit = list.get(0);
			// Heals a percentage of max HP. For example, maxHp 2000 with 25 heals 500. An empty
			// list does nothing.
			int healAmount = unit.maxHp * latencyDivisor / 100;
			healUnit(unit, healAmount);
		}
	}
	
	
	public void setFirstUnitBonus(int side, int bonusPercent)
	{
		ObjectList2<BattleUnit> list = getUnitList(side);
		if (0 < list.size())
		{
			BattleUnit unit = list.get(0);
			// Sets HP outright to a percentage of max HP; it does not add to the current value.
			unit.hp = unit.maxHp * bonusPercent / 100;
		}
	}
	
	
	public int getFirstUnitDefense(int side, int unitIndex)
	{
		ObjectList2<BattleUnit> groupList = getUnitList(side);
		int count = groupList.size();
		for (int i = 0; i < count; i++)
		{
			BattleUnit unit = groupList.get(i);
			if (unit.unitId == unitIndex)
				return unit.hp;
		}
		// 100000 means no unit on that side has this unitId.
		return 100000;
	}
	
	
	public int getFirstUnitMaxDefense(int side, int unitIndex)
	{
		ObjectList2<BattleUnit> groupList = getUnitList(side);
		int count = groupList.size();
		for (int i = 0; i < count; i++)
		{
			BattleUnit unit = groupList.get(i);
			if (unit.unitId == unitIndex)
				return unit.maxHp;
		}
		return 100000;
	}
	
	
	public void showPlayerText(BattleUnit unit, int bubbleOffset, int textId)
	{
		if (unit != null)
		{
			unit.chatOffsetY = textId + 124;
			unit.chatTimer = 0;
			if (scriptTextMode == 0)
			{
				unit.chatText = GameChtText.getSnText(stageId - 1, bubbleOffset);
				unit.chatType = 1;
				// The side's counter grows only for scripted text, not for stage-table text.
				aliveCount[unit.side]++;
			} else
			{
				unit.chatText = BattleStageManager.resultStage.text[bubbleOffset];
			}
			unit.chatDuration = 130 + MathUtil.nextSeededNonNegative(75);
		}
	}
	
	
	public void showStageText(BattleUnit unit, int textId, int yOffset)
	{
		if (unit != null)
		{
			unit.chatOffsetY = yOffset + 124;
			unit.chatTimer = 0;
			unit.chatText = GameChtText.GAME_TEXT_STAGE[textId];
			unit.chatType = 1;
			aliveCount[unit.side]++;
			unit.chatDuration = 130 + MathUtil.nextSeededNonNegative(75);
		}
	}
	
	public void setHealEffect(BattleUnit unit)
	{
		AtlasRegions skin = effectAtlas;
		unit.attachFrontEffect(skin, 53, StatTables.allStatTables[53], 0, -unit.headHeight - 15, -1, BattleUnit.effectScales[unit.sizeClass], 6);
	}
	
	public void playEffect(BattleUnit unit, int effectId)
	{
		drawChtEffect(unit, effectId, 0, 2, 0, 1, -1);
	}
	
	public void playAttackEffect(BattleUnit unit, int effectId)
	{
		AtlasRegions skin = effectAtlas;
		unit.attachEffect(skin, 11, StatTables.allStatTables[11], 0, -unit.centerOffset, -1, 10);
		skin = effectAtlas;
		unit.attachLoopEffect(skin, 11, StatTables.allStatTables[22], 0, 0, -1, BattleUnit.effectScales[unit.sizeClass], 6);
		drawChtEffect(unit, effectId, 0, 2, 0, 1, -1);
	}
	
	
	public void playDefenseEffect(BattleUnit unit, int effectId)
	{
		AtlasRegions skin = effectAtlas;
		unit.attachEffect(skin, 50, StatTables.allStatTables[50], 0, -unit.centerOffset, -1, 10);
		skin = effectAtlas;
		unit.attachLoopEffect(skin, 50, StatTables.allStatTables[51], 0, 0, -1, BattleUnit.effectScales[unit.sizeClass], 6);
		drawChtEffect(unit, effectId, 0, 2, 0, 1, -1);
	}
	
	public void playIceEffect(BattleUnit unit)
	{
		int scale = BattleUnit.iceEffectScales[unit.sizeClass];
		if (backgroundSprite == null)
		{
			backgroundSprite = new AtlasRegions();
			backgroundSprite.loadAtlas("effect/iceEffect");
		}
		AtlasRegions skin = backgroundSprite;
		unit.attachFrontEffect(skin, 48, StatTables.allStatTables[48], 0, -18, -1, scale, 6);
	}
	
	public void playFreezeEffect(BattleUnit unit)
	{
		int scale = BattleUnit.iceEffectScales[unit.sizeClass];
		// Replaces the ice effect (48) with effect 49. This uses backgroundSprite, which only
		// playIceEffect loads, so playIceEffect must run first.
		unit.id.remove(48);
		AtlasRegions skin = backgroundSprite;
		unit.attachFrontEffect(skin, 49, StatTables.allStatTables[49], 0, 0, -1, scale, 6);
	}
	
	
	public BattleUnit getFirstUnit(int side)
	{
		return (BattleUnit)getUnitList(side).get(0);
	}
	
	
	public BattleUnit findUnitByType(int side, int unitIndex)
	{
		ObjectList2<BattleUnit> groupList = getUnitList(side);
		int count = groupList.size();
		for (int i = 0; i < count; i++)
		{
			BattleUnit unit = groupList.get(i);
			if (unit.unitId == unitIndex)
				return unit;
		}
		// Falls back to the side's first unit when no unitId matches.
		return groupList.get(0);
	}
	
	
	public int countUnits3(int unitIndex)
	{
		ObjectList2<BattleUnit> groupList = getUnitList(0);
		int count = groupList.size();
		int matchCount = 0;
		for (int i = 0; i < count; i++)
		{
			BattleUnit unit = groupList.get(i);
			// With -999, units with specialFlag 1 are counted whatever their state. Only side 0 is
			// ever counted.
			if (unitIndex != -999)
			{
				if (unit.unitId == unitIndex && unit.state == 10)
					matchCount++;
			} else if (unit.specialFlag == 1)
			{
				matchCount++;
			}
		}
		return matchCount;
	}
	
	public final void setSlotState(int index, int state)
	{
		commanders[index].skillSlot.slotState = state;
	}
	
}
