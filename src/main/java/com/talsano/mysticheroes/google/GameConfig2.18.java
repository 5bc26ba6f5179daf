package com.talsano.mysticheroes.google;

import com.aw.battle.Arrow;
import com.talsano.mysticheroes.google.battle.UnitStateMachine;
import com.talsano.mysticheroes.google.data.ChtPosition;
import com.talsano.mysticheroes.google.effects.BattleUnit;
import com.talsano.mysticheroes.google.effects.HitEffectActor;
import com.talsano.mysticheroes.google.effects.LaneState;
import com.talsano.mysticheroes.google.input.TouchListenerList;
import com.talsano.mysticheroes.google.map.MapScroller;
import com.talsano.mysticheroes.google.stage.BattleStageManager;
import com.talsano.mysticheroes.google.util.MathUtil;
import com.talsano.mysticheroes.google.util.ObjectList2;
import java.util.HashMap;

public class GameConfig2 {

	/** 배틀 센터 길이 */
	public static final int BATTLE_CENTER_LENGTH = 1250;

	public static final int CELL_WIDTH = 80;

	public static final int LANE_MARGIN = 20;

	public static final float BATTLE_ZOOM = 1.33F;

	public static final int GRID_SIZE = 8;

	public static final int MODE_SINGLE = 1;

	public static final int ARENA_HEIGHT = 50;

	public static final int DEFAULT_MODE_FLAG = 1;

	public static int autoMode;

	public static boolean isBattleActive;

	public static final float HALF_RATIO = 0.5F;

	public static final float HALF_SCALE = 0.5F;

	public static final int EXCLUDED_STAGE_ID = 439;

	public static int autoMode2;

	public static final int ENTITY_LAYER_COUNT = 6;

	public static int stageId;

	public static int autoRetreatFlag;

	public static int battlePhase2;

	public static BattleUnit[] heroes;

	public static int battlePhase3;

	static int spawnCounter2;

	public static boolean exChanged;

	public static boolean autoRetreatOn;

	public static int arrowCount;

	public static final int DAY_MODE = 6;

	public static final boolean DEBUG_ENABLED = true;

	public static final float DAMAGE_RATIO = 0.6F;

	public static boolean isAuto = false;

	public static boolean isTutorial = false;

	public static boolean disabled = false;

	public static boolean autoBattle = false;

	public static boolean isLocked = false;

	public static float speedBase = 1.0F;

	public static float backLineRatio = 0.71F;

	public static int inputMode = 1;

	public static int battleMode = 0;

	public static int bossId;

	public static int[] frontlineX;

	public static int baseLine;

	public static boolean isStageMode;

	public int aiTickTime;

	public int bossLane;

	public boolean isAttackMode;

	/** 횡스크롤 */
	public MapScroller background;

	public UnitStateMachine stateMachine;

	public HashMap<Integer, ObjectList2<BattleUnit>> unitGroups;

	public boolean isBossPhase;

	public int delayTicks;

	public boolean isAutoCommand;

	/** 배경맵 터치 타입 */
	private int attackState;

	private int attackSubState;

	private TouchListenerList battleStats;

	private HashMap<Integer, LaneState> lanes;

	private boolean skipRelease;

	private boolean isCameraLocked;

	private int cameraOffset;

	private HitEffectActor[] hitEffects;

	protected Arrow[] arrows;

	public int[][] arrowAngleOffsets;

	public void setLaneState(int laneId, int groupId, int mode) {
		LaneState info = lanes.get(groupId);
		if (mode == 2) {
			if (info.state != 2 && laneId == 0) {
				ObjectList2<BattleUnit> list = unitGroups.get(groupId);
				for (int i = 0; i < list.size; i++) {
					BattleUnit u = list.get(i);
					if (u.kindFlag == 1) {
					}
				}
			}
		} else if (laneId == 0 && info.state == 2) {
			ObjectList2<BattleUnit> list = unitGroups.get(groupId);
			for (int i = 0; i < list.size; i++) {
				BattleUnit u = list.get(i);
				if (u.kindFlag == 1) {
				}
			}
		}
		info.state = mode;

	}

	public void arrangeGroupPositions(ObjectList2<BattleUnit> units) {
		int defenses = 0;
		int attacks = 0;

		for (int idx = 0; idx < units.size; ++idx) {
			BattleUnit unit = units.get(idx);

			// Heroes never count. Role 1 counts as attack in lane states 0 and 2 and as defense in
			// state 1; role 2 is the reverse. Other states count for neither.
			if (unit != heroes[unit.side]) {
				if (unit.role == 1) {
					if (unit.laneState.state != 0 && unit.laneState.state != 2) {
						if (unit.laneState.state == 1) {
							++defenses;
						}
					}
					else {
						++attacks;
					}
				}
				else if (unit.role == 2) {
					if (unit.laneState.state != 0 && unit.laneState.state != 2) {
						if (unit.laneState.state == 1) {
							++attacks;
						}
					}
					else {
						++defenses;
					}
				}
			}

			// the last unit of the group stores the formation layout in its lane state
			if (idx == units.size - 1) {
				// Rounds up to columns of five. For example, 7 attackers need (6)/5+1 = 2 columns.
				// Zero attackers also yields 1 here, because -1/5 truncates to 0, so the check
				// below forces it to 0.
				int iCol = (attacks - 1) / 5 + 1;
				int val1 = (defenses - 1) / 5 + 1;

				if (attacks == 0) {
					iCol = 0;
				}

				if (defenses == 0) {
					val1 = 0;
				}

				// In state 1 an exact multiple of five gets an extra column, so 5 attackers need 2
				// columns and 10 need 3.
				if (unit.laneState.state == 1 && attacks > 4) {
					iCol = (attacks + 0) / 5 + 1;
				}

				int val0 = iCol + val1;
				unit.laneState.iCol = iCol;
				unit.laneState.val1 = val1;
				// Fewer than five columns in total use wider 90-pixel cells; five or more pack
				// into 80.
				if (val0 < 5) {
					unit.laneState.iCellX = 90;
					unit.laneState.iCellY = 13;
				}
				else {
					unit.laneState.iCellX = 80;
					unit.laneState.iCellY = 8;
				}

				if (unit.laneState.state == 0) {
					if (unit.side == 0) {
						// For example, side 0 in state 0 with iCol 2 and 90-pixel cells starts at
						// -90 * 13 = -1170.
						unit.laneState.startX = -unit.laneState.iCellX * (iCol + 11);
					}
					else {
						unit.laneState.startX = -unit.laneState.iCellX * (8 - iCol);
					}
				}
				else if (unit.laneState.state == 1) {
					if (unit.side == 0) {
						unit.laneState.startX = -unit.laneState.iCellX * 10;
					}
					else {
						unit.laneState.startX = -unit.laneState.iCellX * (11 - iCol);
					}
				}
				else if (unit.laneState.state == 2) {
					if (unit.side == 0) {
						unit.laneState.startX = -unit.laneState.iCellX * (iCol + 9);
					}
					else {
						unit.laneState.startX = -unit.laneState.iCellX * (10 - iCol);
					}
				}
			}
		}
	}

	public void handleInput(int x, int y, int touchType) {
	}

	public void resetLane(int laneNumber, int groupId, int bossMode, int laneMode, int persist) {
		ObjectList2<BattleUnit> list = this.getUnitList(groupId);
		LaneState laneState = this.placeUiNode(laneNumber, groupId, bossMode, laneMode, persist);
		// Counters are cleared before the loop so they are rebuilt from the current units.
		laneState.countG = 0;
		laneState.countF = 0;
		laneState.countH = 0;
		laneState.countC = 0;
		for (int i = 0; i < list.size; i++) {
			BattleUnit battleUnit = list.get(i);
			// In phase 31 these units skip both the removal update and the boss-mode home
			// position.
			if (battleUnit.code == 10 && battlePhase2 == 31
					&& (battleUnit.subType == 15 || isAttackMode && battleUnit.subType == 10)) {
				continue;
			}
			if (battleUnit.pendingRemoval) {
				updateUnitState(battleUnit, true);
			}
			if (bossMode == 12 && battleUnit.groupId == 12) {
				battleUnit.homeX = MapScroller.centerX - 180;
			}
		}
	}

	public void setUnitDestination(BattleUnit unit, int homeX, int mode) {
		unit.homeX = homeX;
		// Mode 9999 keeps the unit's current height; any other mode resets it to the creation
		// height.
		if (mode != 9999) {
			unit.homeY = ChtPosition.DEFAULT_CHT_CREATE_POSITION_Y;
		}
		else {
			unit.homeY = unit.y;
		}
		this.stateMachine.setState(unit, 13);
	}

	/** 해당 유닛을 지정한 그룹에서 삭제 */
	public final void removeFromGroup(BattleUnit unit, ObjectList2<BattleUnit> group) {
		group.remove(unit);
	}

	public void addToGroup(BattleUnit unit, int toGroup) {
		ObjectList2<BattleUnit> group = this.unitGroups.get(toGroup);
		this.removeFromGroup(unit, group);
	}

	public void assignToGroup(int index, int groupId) {
		ObjectList2<BattleUnit> group = this.unitGroups.get(groupId);
		group.removeFastAt(index);
	}

	public void clearGroup(int groupId) {
		if (this.unitGroups.containsKey(groupId)) {
			ObjectList2<BattleUnit> group = this.unitGroups.get(groupId);
			group.printUnits();
		}
	}

	public void removeGroup(int groupId) {
		if (this.unitGroups.containsKey(groupId)) {
			ObjectList2<BattleUnit> group = this.unitGroups.get(groupId);
			// The list is disposed before its key is removed, so nothing stays mapped to a
			// disposed list.
			group.dispose();
			this.unitGroups.remove(Integer.valueOf(groupId));
		}
	}

	public void clearAllGroups() {

		for (ObjectList2<BattleUnit> group : unitGroups.values()) {
			group.dispose();
		}
		unitGroups.clear();
		// Lane states are dropped with the groups; setLaneState needs an entry per group
		// afterwards.
		lanes.clear();

	}

	public void assignEnemyList(BattleUnit unit) {
		// Side 0 fights list 1; every other side fights list 0.
		if (unit.side == 0) {
			unit.enemies = this.getUnitList(1);
		}
		else {
			unit.enemies = this.getUnitList(0);
		}
	}

	private BattleUnit findFrontUnit() {
		ObjectList2<BattleUnit> obj2 = this.getUnitList(10);
		int maxX = -100000;
		BattleUnit leading = null;
		for (int i = 0; i < obj2.size; i++) {
			BattleUnit u = obj2.get(i);
			if (u.x > maxX) {
				maxX = u.x;
				leading = u;
			}
		}
		// The hero wins only in battle mode 0 and only when strictly ahead of every unit in group
		// 10.
		if (battleMode == 0 && heroes[0] != null && heroes[0].x > maxX) {
			leading = heroes[0];
			int heroX = heroes[0].x;
		}
		return leading;
	}

	public void refresh() {
	}

	private BattleUnit findLeadingUnit() {
		ObjectList2<BattleUnit> obj2 = this.getUnitList(0);
		int maxX = -100000;
		BattleUnit leading = null;
		for (int i = 0; i < obj2.size; i++) {
			BattleUnit u = obj2.get(i);
			// Group 100 never sets the frontline. With no other units, frontlineX[0] keeps its old
			// value and null is returned.
			if (u.x > maxX && u.groupId != 100) {
				maxX = u.x;
				frontlineX[0] = maxX;
				leading = u;
			}
		}
		return leading;
	}

	private void updateRearFrontier() {
		ObjectList2<BattleUnit> obj2 = this.getUnitList(1);
		int minX = 100000;
		for (int i = 0; i < obj2.size; i++) {
			BattleUnit u = obj2.get(i);
			// Mirror of findLeadingUnit for side 1: the smallest x is the frontline.
			if (u.x < minX && u.groupId != 100) {
				minX = u.x;
				frontlineX[1] = minX;
			}
		}
	}

	public static boolean isNearFrontline(BattleUnit battleUnit) {
		int enemySide = 1 - battleUnit.side;
		// frontlineX needs entries for both sides. A unit is near when within 1280 pixels of the
		// enemy's frontline.
		return Math.abs(battleUnit.x - frontlineX[enemySide]) <= 1280;
	}

	public static boolean isWithinRange(int targetX, int group, int distance) {
		return Math.abs(targetX - frontlineX[1 - group]) <= distance;
	}

	public static int clampXPosition(int x, int lane) {
		// Below 700 only the lower bound applies; from 700 up only the upper bound.
		if (x < 700) {
			int laneMinX = MapScroller.getBound(3, lane);
			if (x < laneMinX) {
				return laneMinX;
			}
		}
		else {
			int laneMaxX = MapScroller.getBound(4, lane);
			if (x > laneMaxX) {
				return laneMaxX;
			}
		}
		return x;
	}

	public void setBaseLine(int baseLine) {
		GameConfig2.baseLine = baseLine;
	}

	public void onTap(int x, int y) {
		this.background.onTouchDown(x, y);
		if (inputMode != 0 && autoRetreatFlag == 1) {
			if (isStageMode && BattleStageManager.battleType != 12) {
				this.cameraOffset = 10;
			}
		}
		else if (!exChanged && (autoRetreatFlag == 1 || this.bossLane == 1)) {
			if (autoMode == 0) {
				if (battlePhase3 == 5) {
					// A touch on a stats entry starts no command and sets skipRelease, so the next
					// release does not cancel an attack.
					if (this.battleStats.indexOfHit(x, y) == -1) {
						// The screen splits at x = 640: the left half issues command 12, the right
						// half command 10.
						if (x < 640) {
							if (heroes[0].x > 350) {
								this.onCommandIssued(-1, 12, 0, bossId, 1);
								this.attackState = 1;
							}
						}
						else if (!this.isEnemyNearBase() && frontlineX[1] - heroes[0].x > baseLine) {
							this.onCommandIssued(-1, 10, 0, bossId, 1);
							this.attackState = 2;
							this.isBossPhase = true;
						}
						if (battlePhase2 == 31) {
							if (!this.isAttackMode) {
								if (x < 640) {
									if (MapScroller.scrollState == MapScroller.maxScrollState) {
										MapScroller.startScroll(10, 13);
									}
								}
								else if (MapScroller.scrollState == 0) {
									MapScroller.startScroll(10, 10);
								}
							}
							else if (MapScroller.scrollState == 0) {
								MapScroller.startScroll(10, 10);
							}
						}
						else if (battlePhase2 == 33) {
							if (x < 640 && MapScroller.scrollState == MapScroller.maxScrollState) {
								MapScroller.startScroll(10, 13);
							}
						}
						else if (battlePhase2 == 32) {
							if (MapScroller.scrollState == 0) {
								MapScroller.startScroll(10, 10);
							}
						}
					}
					else {
						this.skipRelease = true;
					}
				}
			}
			else {
				this.background.onTouchDown(x, y);
			}
		}
		else if (stageId != 439 && this.battleStats.indexOfHit(x, y) == -1 && x >= 640
				&& !this.isEnemyNearBase()) {
			this.attackState = 2;
			this.isBossPhase = true;
		}
	}

	public void onTouchReleased(int x, int y) {
		MapScroller.isDragging = false;
		MapScroller.touchPhase = 1;
		if (this.isCameraLocked) {
			this.isCameraLocked = false;
			// Releasing a locked camera holds it for 45 ticks before it follows again.
			this.delayTicks = 45;
		}
		else {
			this.cameraOffset = 0;
		}
		if (inputMode == 0) {
			if (!exChanged && (autoRetreatFlag == 1 || this.bossLane == 1)) {
				if (autoMode == 0 && battlePhase3 == 5) {
					if (this.skipRelease) {
						this.skipRelease = false;
					}
					else {
						this.isBossPhase = false;
						this.attackState = 0;
						this.attackSubState = 0;
						// Phase 33 falls back to 31 and clears auto retreat. resetAttack repeats
						// this same sequence.
						if (battlePhase2 == 33) {
							battlePhase2 = 31;
							autoRetreatOn = false;
						}
						this.onCommandIssued(-1, 15, 0, bossId, 2);
						if (battlePhase2 == 31 && MapScroller.scrollState != MapScroller.maxScrollState) {
							MapScroller.startScroll(10, 10);
						}
					}
				}
			}
			else {
				this.attackState = 0;
				this.isBossPhase = false;
			}
		}
	}

	public void resetAttack() {
		this.isBossPhase = false;
		this.attackState = 0;
		this.attackSubState = 0;
		if (battlePhase2 == 33) {
			battlePhase2 = 31;
			autoRetreatOn = false;
		}
		this.onCommandIssued(-1, 15, 0, bossId, 2);
		if (battlePhase2 == 31 && MapScroller.scrollState != MapScroller.maxScrollState) {
			MapScroller.startScroll(10, 10);
		}
	}

	public void onKeyDown(int key) {
		if (!exChanged && autoMode2 == 1 && battlePhase3 == 5) {
			if (key == 21) {
				this.onCommandIssued(-1, 12, 0, bossId, 1);
			}
			else if (key == 22) {
				this.onCommandIssued(-1, 10, 0, bossId, 1);
			}
		}

		// handleCommand runs for every key, even when the battle conditions above fail.
		this.handleCommand(key);
	}

	public void onKeyUp(int key) {
		if (!exChanged && autoMode2 == 1 && battlePhase3 == 5) {
			if (key == 21) {
				// Releasing either direction key issues the same command 15.
				this.onCommandIssued(-1, 15, 0, bossId, 2);
			}
			else if (key == 22) {
				this.onCommandIssued(-1, 15, 0, bossId, 2);
			}
		}

	}

	public void onDragRelease(int x, int y) {
		if (!this.isAutoCommand && !exChanged && autoMode == 1 && battlePhase3 == 5
				&& MapScroller.isDragging) {
			MapScroller.cancelScroll();
			MapScroller.updatePosition();
			this.background.onDrag(x, y);
		}

	}

	public void createArrows() {
		for (int i = 0; i < 60; ++i) {
			this.arrows[i] = new Arrow("arrow" + i, this);
		}
	}

	/**
	 * arrows and hitEffects must already hold 60 and 40 objects, so createArrows must run first.
	 */
	public void resetArrows() {
		arrowCount = 0;

		for (int i = 0; i < 60; ++i) {
			this.arrows[i].state = -10;
		}

		spawnCounter2 = 0;

		for (int i = 0; i < 40; ++i) {
			this.hitEffects[i].slotState = -10;
		}

	}

	public void fireArrow(
		int arrowType,
		int arrowId,
		BattleUnit attacker,
		BattleUnit target,
		int x1,
		int y1,
		int angleType,
		int arrowTargetType,
		int laneRef,
		int angleRow,
		int angleCol,
		int offsetX,
		int offsetY) {
		// reuse a free arrow slot, or take a new one while fewer than 60 are in use
		int slot = -1;
		// Only slots below arrowCount are scanned; resetArrows marks them all free with -10.
		for (int i = 0; i < arrowCount; ++i) {
			if (this.arrows[i].state == -10) {
				slot = i;
				break;
			}
		}

		if (slot == -1) {
			if (arrowCount >= 60) {
				// When all 60 slots are busy the shot is dropped with no error.
				return;
			}

			slot = arrowCount++;
		}

		if (attacker != null) {
			this.initArrow(slot, arrowType, arrowId, attacker.side, laneRef, attacker.bodyId,
					attacker.bodyRef);
		}

		this.arrows[slot].target = target;
		this.arrows[slot].attacker = attacker;
		if (attacker != null) {
			if (attacker.facing == 3) {
				x1 = attacker.x - attacker.halfWidth - offsetX;
			}
			else {
				x1 = attacker.x + attacker.halfWidth + offsetX;
			}

			y1 = attacker.y - attacker.bodyHeight - attacker.heightOffset
					- offsetY;
			// Values above 90000 give an absolute height: 90120 yields y1 = -120.
			if (offsetY > 90000) {
				y1 = -(offsetY - 90000);
			}
		}

		int endY;
		int endX;
		if (target != null) {
			endX = target.x;
			endY = target.y - target.bodyHeight - target.bodyHeight / 2;
		}
		else if (arrowTargetType == 999 || arrowTargetType == 997) {
			endY = y1;
			if (attacker.side == 0) {
				endX = 100000;
			}
			else if (attacker.side == 1) {
				endX = -100;
			}
			else {
				endX = 0;
			}
		}
		else if (arrowTargetType == 998) {
			// For target type 998, angleType must be 300, 301 or 302, or the index is out of
			// range. For example, 300 gives row 2 and col 1, so y1 = -5, endY = 530, x1 = centerX
			// + 690 and endX = centerX - 590.
			int row = new int[]{2, 0, 1}[angleType - 300];
			int col = new int[]{1, 2, 0}[angleType - 300];
			y1 = row * 50 - 105;
			endY = row * 115 + 300;
			x1 = MapScroller.centerX + 600 + col * 90;
			endX = MapScroller.centerX - 500 - col * 90;
		}
		else {
			// Vertical spread is a multiple of 10 taken from the seeded random, added to the start
			// height.
			endY = MathUtil.nextSeededIntAlt(5) * 10 + y1;
			if (attacker.side == 0) {
				endX = 100000;
			}
			else if (attacker.side == 1) {
				endX = -100;
			}
			else {
				endX = 0;
			}
		}

		// Lane 0 overrides every earlier position: a flat 1400-pixel line along heroes[0].facing,
		// which must not be null.
		if (laneRef != -1 && laneRef == 0) {
			y1 = ChtPosition.DEFAULT_CHT_POSITION_Y;
			endY = ChtPosition.DEFAULT_CHT_POSITION_Y;
			if (heroes[0].facing == 4) {
				x1 += 100;
				endX = x1 + 1400;
			}
			else {
				x1 -= 100;
				endX = x1 - 1400;
			}
		}

		this.arrows[slot].x = x1;
		this.arrows[slot].y = y1;
		double angle = Math.atan2(endY - y1, endX - x1);
		// Angles are in radians. 200 to 299 keep the angle and only lower the start by 2 or 11.
		// 100 to 199 rotate by (angleType - 101) * 0.157, so 101 is unrotated and 103 adds 0.314.
		// 50 to 99 add the table entry / 100 plus (angleType - 51) * 0.137. Any other value leaves
		// the angle as is.
		if (angleType <= 299) {
			if (angleType > 199) {
				if (angleType == 200) {
					this.arrows[slot].y += 2;
				}
				else {
					this.arrows[slot].y += 11;
				}
			}
			else if (angleType > 99) {
				angle += (float) (angleType - 101) * 0.157;
			}
			else if (angleType > 49) {
				angle += this.arrowAngleOffsets[angleRow][angleCol] / 100.0F
						+ (float) (angleType - 51) * 0.137;
			}
		}

		double degrees = 180.0 * angle / 3.141592653589793;
		this.arrows[slot].degree = (float) degrees;
		this.arrows[slot].dx = (int) (this.arrows[slot].arrSpeed * Math.cos(angle));
		Arrow arrow = this.arrows[slot];
		double speed = this.arrows[slot].arrSpeed;
		arrow.dy = (int) (Math.sin(angle) * speed);
		// The arrow moves one step at launch, so distances below are measured from that point.
		this.arrows[slot].x += this.arrows[slot].dx;
		this.arrows[slot].y += this.arrows[slot].dy;
		this.arrows[slot].s = 0;
		if (target != null) {
			if (!attacker.noAim && this.arrows[slot].targetType == 1) {
				this.arrows[slot].targetX = target.x;
				this.arrows[slot].targetY = target.y;
				int distX = Math.abs(this.arrows[slot].targetX - this.arrows[slot].x);
				if (this.arrows[slot].dx != 0) {
					// Flight time in frames, using integer division. For example, 300 pixels at dx
					// 12 gives t = 25 and tD2 = 12. If dx was truncated to 0, dy is used; if both
					// are 0, t keeps its old value.
					this.arrows[slot].t = Math.abs(distX / this.arrows[slot].dx);
					this.arrows[slot].tD2 = this.arrows[slot].t / 2;
				}
				else if (this.arrows[slot].dy != 0) {
					int distY = Math.abs(this.arrows[slot].targetY - this.arrows[slot].y);
					this.arrows[slot].t = Math.abs(distY / this.arrows[slot].dy);
					this.arrows[slot].tD2 = this.arrows[slot].t / 2;
				}

				this.arrows[slot].nT = 0;
				this.arrows[slot].height = 0;
			}
		}
		else if (attacker.noAim && this.arrows[slot].targetType == 1) {
			this.arrows[slot].movingType = 0;
			this.arrows[slot].targetType = 0;
		}

	}
}
