package com.talsano.mysticheroes.google;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.talsano.mysticheroes.google.ai.AIManager;
import com.talsano.mysticheroes.google.arena.ArenaScreen;
import com.talsano.mysticheroes.google.data.ChtData;
import com.talsano.mysticheroes.google.data.ChtDataManager;
import com.talsano.mysticheroes.google.data.ChtPosition;
import com.talsano.mysticheroes.google.data.HeroData;
import com.talsano.mysticheroes.google.data.StaticData;
import com.talsano.mysticheroes.google.data.UserData;
import com.talsano.mysticheroes.google.effect2.AtlasRegions;
import com.talsano.mysticheroes.google.effect2.Entity;
import com.talsano.mysticheroes.google.effect2.EntityList;
import com.talsano.mysticheroes.google.effects.AttackInfo;
import com.talsano.mysticheroes.google.effects.BattleUnit;
import com.talsano.mysticheroes.google.effects.SkillManager;
import com.talsano.mysticheroes.google.effects.StatusIconActor;
import com.talsano.mysticheroes.google.map.MapScroller;
import com.talsano.mysticheroes.google.resource.TroopManager;
import com.talsano.mysticheroes.google.scene.BattleScreen;
import com.talsano.mysticheroes.google.stage.BattleStageManager;

public class GameConfig2
{
	private static GameConfig2 instance;
	public static int[] unitCounts2;
	public static EntityList[] effectPool;
	public static BattleUnit[] heroes;
	public AIManager unitAnimator;
	public static final int GROUND_Y = 439;

	public static int currentPhase;
	public static int pendingAction;
	public static final int FIELD_WIDTH = 700;

	public static float damageScale;
	public static boolean pendingAlert;
	public static int alertTimer;
	public static int alertDelay;

	public static int defeatCommandId;
	public static int soloCommandId;
	public static int rightSpawnY;
	public int[][] activeSlots;
	public int[] fixedBonus;
	public static int arrangeSide;
	public int tankTimeLeft;
	public int[][] slotCooldown;
	public static int allyKillTotal = 0;
	public static int autoCallFlag;
	public static int idleTimer;
	public static int tankWaitTicks;
	public static int bossWaitFlag;
	public static int pendingCallFlag;
	public static int tankUsedTicks;
	public static int tankId;
	public static int exState;

	public static int spawnCounter;
	public boolean[][] gaugeFull;
	public int[][] gaugeMax;
	public int[][] gaugeCurrent;
	public static int tankSlotIdx;
	public static long battleSeed;
	public static final int STATE_IDLE = 0;
	public static final int MODE_DEFAULT = 0;
	public static final int MAX_SKILL_VALUE = 170;


	public static final float DAMAGE_RATIO = 0.6F;

	public static int BAR_STEP = 5;
	public static final int LANE_COUNT = 6;
	public static final int ARENA_HEIGHT = 50;

	public static int battleMode = 0;

	public static boolean flagA = false;
	public static boolean isAuto = false;
	public BattleScreen autoController;
	public static boolean isPaused = false;
	public static int initialLane = 1;
	public static int ALLY_FRONT_MAX_DIST = 760;

	private StatusIconActor[] skillEffects;
	private int skillEffectIdx;
	private int[] gaugeStates;
	private StatusIconActor[] queuedEffects;
	private int effectIdx;
	private BattleUnit bossUnit2;
	private int attackSubState;
	private int lastRankState;
	private int rankState;
	private int ammoCount;
	private boolean effectFlag;
	private int stageCounter;

	public static int[][] arrangedIds;
	public static int ATTACK_CHANCE = 50;

	private void initArrangedHeroes()
	{
		int _offsetX;
		// The side spacing is 840 when grandFather is 1, otherwise 320.
		if (BattleStageManager.resultStage.grandFather == 1) {
			_offsetX = 840;
		}
		else {
			_offsetX = 320;
		}
		for (int i = 0; i < 2; i++) {
			long[][] _state = StaticData.chtArrangementAll[i];
			int _id = (int)_state[0][0];
			int _code = (int)_state[0][1];
			if (i == 0) HeroData.setHeroDataIdx(_id);
			if (_id != -1) {
				applyEventParams(new int[]{_id});
				int _slot = 0;
				int _x;
				if (i == 0) {
					// Rally rows are indexed as i * 3 + slot, so side 0 reads row 0 and side 1
					// reads row 3.
					_x = _offsetX + ChtPosition.RALLY_POSITION_UNIQUE_ALL[i*3+_slot][0][0];
				}
				else {
					// Side 1 is mirrored from the right edge, minus a further 80. With mapWidth
					// 2000, offset 320 and rally x 100 it lands at 1500. When arrangeSide differs
					// from allyKillTotal it is placed at 0.
					_x = (arrangeSide == allyKillTotal)
						? MapScroller.mapWidth - _offsetX - ChtPosition.RALLY_POSITION_UNIQUE_ALL[i*3+_slot][0][0] - 80
						: 0;
					placeUiNode(1, 110, 11, 0, 0);
				}
				int _base = ChtPosition.DEFAULT_CHT_CREATE_POSITION_Y;
				int _y = ChtPosition.DEFAULT_CHT_CREATE_POSITION_Y + ChtPosition.RALLY_POSITION_UNIQUE_ALL[i*3+_slot][0][1];
				// Spawn y is 120 above the default create position plus the rally y.
				_y -= 120;
				BattleUnit _fr;
				if (i == 0) {
					_fr = spawnCharacter(_id,
						TroopManager.getTroopInfoInt((long)_id, 0),
						0, _x, _y, i, defeatCommandId, 0, 1);
					_fr.drawOrder = 521;
				} else {
					_fr = spawnCharacter(_id, _code, 0, _x, _y, i, rightSpawnY, 0, 1);
				}
				heroes[i] = _fr;
				int _lv = 0;
				float _ex = 0.0f;
				if (i == 0) {
					int _ldrId = (int)StaticData.chtArrangement[0][0];
					long _ldrSn = StaticData.chtArrangement[0][2];
					if ((_ldrId > -1) && (_ldrSn > -1L)) {
						float[] _aura = ChtDataManager.getTotalStatusForBattle(
							_ldrId, 1, 0, _ldrSn, -1);
						_ex = _aura[18];
					}
					// Replays skip stat application, and the unit keeps whatever spawnCharacter
					// gave it.
					if (!StaticData.isReplay) {
						_fr.moveState = 0;
						applyHeroStats(_fr);
					}
				}
				else if (i == 1) {
					if (!StaticData.isReplay) {
						int _enCode = (int)_state[0][1];
						int _enId = (int)StaticData.chtArrangement_en[0][0];
						if (_enId > -1) {
							float[] _rivalStats = ArenaScreen.charCombatMap.get(_enId).stats;
							if (_rivalStats != null) {
								_ex = _rivalStats[18];
							}
						}
						// Mode 1 applies level-based stats. Modes 0 and 2 apply character stats.
						// Any other mode applies none.
						int _mode = ArenaScreen.useShortDeck;
						if (_mode == 1) {
							applyBattleStatsForLevel(_fr, _enCode);
						} else if ((_mode == 0) || (_mode == 2)) {
							applyCharacterStats(_fr, _enCode);
						}
					}
					// Side 1 starts at level 10, or 3 in mode 1. Side 0 stays at 0.
					_lv = 10;
					if (ArenaScreen.useShortDeck == 1) {
						_lv = 3;
					}
				}
				_fr.setAnimation("standing", true, 11);
				_fr.setRole("hero");
				_fr.moveState = 0;
				_fr.heroFlag = 1;
				initUnitState(_fr, 1, _id, 0, _lv);
				setGaugeLimits(i, _fr, _ex);
				if (i == 0) {
					arrangedIds[i][0] = _id;
				}
				// Only the unit stored in heroes[0] gets controlType 8.
				if (heroes[0] == _fr) {
					_fr.controlType = 8;
				}
				_fr.targetIndex = 0;
			}
		}
		ALLY_FRONT_MAX_DIST = 760;
	}

	/**
	 * Sets the three skill gauge caps for one lane from the unit's skill set, and resets that
	 * lane's charge.
	 */
	private void setGaugeLimits(int lane, BattleUnit u, float ex)
	{
		int _bd = u.skillSetIndex;
		// Each gauge cap is the skill table value scaled by 0.85 and damageScale, then cut by the
		// fraction ex. For example 10000 * 0.85 * 1.0 = 8500, and ex 0.2 removes 1700, leaving
		// 6800.
		this.gaugeMax[lane][0] = (int)(SkillManager.skillDataTable[_bd][1][4] * 0.85F * damageScale);
		this.gaugeMax[lane][0] -= (int)(this.gaugeMax[lane][0] * ex);
		this.gaugeMax[lane][1] = (int)(SkillManager.skillDataTable[_bd][2][4] * 0.85F * damageScale);
		this.gaugeMax[lane][1] -= (int)(this.gaugeMax[lane][1] * ex);
		this.gaugeMax[lane][2] = (int)(SkillManager.skillDataTable[_bd][3][4] * 0.85F * damageScale);
		this.gaugeMax[lane][2] -= (int)(this.gaugeMax[lane][2] * ex);
		// flagA overrides all three caps with 24000 and ignores ex.
		if (flagA)
		{
			this.gaugeMax[lane][0] = 24000;
			this.gaugeMax[lane][1] = 24000;
			this.gaugeMax[lane][2] = 24000;
		}
		// Gauges always restart empty and not full, so calling this again for a lane restarts its
		// charge.
		this.gaugeCurrent[lane][0] = 0;
		this.gaugeCurrent[lane][1] = 0;
		this.gaugeCurrent[lane][2] = 0;
		this.gaugeFull[lane][0] = false;
		this.gaugeFull[lane][1] = false;
		this.gaugeFull[lane][2] = false;
	}

	/**
	 * Advances all three skill gauges of one lane by one tick. Only lane 0 in battleMode 0 or 1
	 * reports to autoController.
	 */
	private void updateGauges(int lane)
	{
		// The chargeTeamSkills call runs on every tick, even once all three gauges are full.
		SkillManager.chargeTeamSkills(lane, 1.0F, this.fixedBonus[lane]);
		if (!this.gaugeFull[lane][0])
		{
			// Each call adds 110. With a cap of 6800 the gauge fills on the 62nd call, because 61
			// * 110 = 6710.
			this.gaugeCurrent[lane][0] += 110;
			if (this.gaugeCurrent[lane][0] >= this.gaugeMax[lane][0])
			{
				// Clamping keeps gaugeCurrent from going past gaugeMax. The controller is notified
				// only on the tick the gauge becomes full.
				this.gaugeCurrent[lane][0] = this.gaugeMax[lane][0];
				this.gaugeFull[lane][0] = true;
				if ((lane == 0) && ((battleMode == 0) || (battleMode == 1)))
				{
					this.autoController.onGaugeFull(0);
				}
			}
		}
		else if ((lane == 0) && ((battleMode == 0) || (battleMode == 1))) {
			if (heroes[0].skillBlock != 0) {
				// gaugeStates works as an edge latch: 0 means unlocked and -1 means locked.
				// setSkillLocked fires only when skillBlock changes, not on every tick.
				if (this.gaugeStates[0] == 0) {
					this.gaugeStates[0] = -1;
					this.autoController.setSkillLocked(0, 1);
				}

			}
			else if (this.gaugeStates[0] == -1) {
				this.gaugeStates[0] = 0;
				this.autoController.setSkillLocked(0, 0);
			}

		}

		if (!this.gaugeFull[lane][1])
		{
			this.gaugeCurrent[lane][1] += 110;
			if (this.gaugeCurrent[lane][1] >= this.gaugeMax[lane][1])
			{
				this.gaugeCurrent[lane][1] = this.gaugeMax[lane][1];
				this.gaugeFull[lane][1] = true;
				if ((lane == 0) && ((battleMode == 0) || (battleMode == 1)))
				{
					this.autoController.onGaugeFull(1);
				}
			}
		}
		else if ((lane == 0) && ((battleMode == 0) || (battleMode == 1))) {
			if (heroes[0].skillBlock != 0) {
				if (this.gaugeStates[1] == 0) {
					this.gaugeStates[1] = -1;
					this.autoController.setSkillLocked(1, 1);
				}

			}
			else if (this.gaugeStates[1] == -1) {
				this.gaugeStates[1] = 0;
				this.autoController.setSkillLocked(1, 0);
			}

		}

		if (!this.gaugeFull[lane][2])
		{
			this.gaugeCurrent[lane][2] += 110;
			if (this.gaugeCurrent[lane][2] >= this.gaugeMax[lane][2])
			{
				this.gaugeCurrent[lane][2] = this.gaugeMax[lane][2];
				this.gaugeFull[lane][2] = true;
				if ((lane == 0) && ((battleMode == 0) || (battleMode == 1)))
				{
					this.autoController.onGaugeFull(2);
				}
			}
		}
		else if ((lane == 0) && ((battleMode == 0) || (battleMode == 1))) {
			if (heroes[0].skillBlock != 0) {
				if (this.gaugeStates[2] == 0) {
					this.gaugeStates[2] = -1;
					this.autoController.setSkillLocked(2, 1);
				}
			}
			else if (this.gaugeStates[2] == -1) {
				this.gaugeStates[2] = 0;
				this.autoController.setSkillLocked(2, 0);
			}
		}
	}

	private void spawnLeaderHero(int spawnXOffset)
	{
		int _id = (int)StaticData.chtArrangement[0][0];
		HeroData.setHeroDataIdx(_id);
		if ((_id != -1) &&
				(ChtData.CHT_DATA_ALL[_id][1] % 10000 / 100 > 0)) {
			applyEventParams(new int[]{_id});

			int _y = ChtPosition.trMatrix[1][0][0][1];
			BattleUnit _fr = spawnCharacter(_id,
					TroopManager.getTroopInfoInt((long)_id, 0),
					0, spawnXOffset, _y, 0, soloCommandId, 0, 1);
			heroes[0] = _fr;
			insertUnit(_fr);
			_fr.spawnX = spawnXOffset;
			_fr.x = spawnXOffset;
			// keep the hero's y inside the playing field
			int _nx = _fr.spawnInfo.offsetY + _fr.heightOffset;
			// Y is clamped into fieldTop to fieldTop + fieldHeight, and spawnY, baseY and y all
			// get the clamped value.
			if (_nx < MapScroller.fieldTop) _nx = MapScroller.fieldTop;
			if (_nx > MapScroller.fieldTop + MapScroller.fieldHeight) _nx = MapScroller.fieldTop
							+ MapScroller.fieldHeight;
			_fr.spawnY = _nx;
			_fr.baseY = _nx;
			_fr.y = _nx;
			_fr.moveState = 0;
			applyHeroStats(_fr);
			_fr.setAnimation("standing", true, 11);
			_fr.setRole("hero");
			_fr.moveState = 0;
			initUnitState(_fr, 1, _id, 0, 0);
			arrangedIds[0][0] = _id;
			if (heroes[0] == _fr) {
				_fr.controlType = 8;
			}
			int _ldrId = (int)StaticData.chtArrangement[0][0];
			long _ldrSn = StaticData.chtArrangement[0][2];
			float _ex = 0.0F;
			if ((_ldrId > -1) && (_ldrSn > -1L)) {
				float[] _aura = ChtDataManager.getTotalStatusForBattle(
					_ldrId, 1, 0, _ldrSn, -1);
				_ex = _aura[18];
			}
			setGaugeLimits(0, _fr, _ex);

			this.slotCooldown[0][0] = 1;
			this.attackSubState = 0;

			_fr.targetIndex = 0;
			_fr.heroFlag = 1;

			setAlert(false);
			// Integer division applies: maxHp 1000 gives 333.
			this.ammoCount = (heroes[0].maxHp / 3);
			this.rankState = 2;
			this.lastRankState = this.rankState;
			alertTimer = 0;
			alertDelay = 0;
			pendingAlert = false;
			if (isAuto) {
				_fr.frontLimit = 0;
			}
			// The default is set before the battle-type branches, so types 4 and 14 override it.
			// Their frontLimit also replaces the auto-mode 0 set above.
			ALLY_FRONT_MAX_DIST = 760;
			if (BattleStageManager.battleType == 4) {
				_fr.frontLimit = 620;
				_fr.frontLimitBase = 620;
				ALLY_FRONT_MAX_DIST = 810;
			} else if (BattleStageManager.battleType == 14) {
				_fr.frontLimit = 600;
				_fr.frontLimitBase = 600;
				ALLY_FRONT_MAX_DIST = 790;
			}
		}
	}

	public void showChtInfo(int infoType, BattleUnit u)
	{
		BattleUnit _we = heroes[0];
		AttackInfo _tip = instance.getStageInfo();
		_tip.attachTo(_we, 10);
		_tip.setLabel("chtID : " + _we.chtId, new int[]{-1, -1, -1, -1, 0, -1});
		int _dmgType = 0;
		int _seq = 0;
		int _tier = 0;
		if (infoType >= 0) {
			// infoType packs three fields into decimal digits. For example 1234567 gives dmgType
			// 12, seq 345 and tier 67.
			_dmgType = infoType / 100000;
			_seq = infoType % 100000 / 100;
			_tier = infoType % 100;

		} else {
			// A negative infoType yields dmgType -1, seq 0 and tier 0.
			_dmgType = -1;
			_seq = 0;
		}
		_tip.setDelay(_dmgType, _seq, _tier);
		instance.showTooltip(u, _tip, _we.x, 1);
	}

	public void applyArrangementBonus(BattleUnit u, int code)
	{
		// Code -1 means no slot, and the unit is left unchanged.
		if (code != -1) {
			int _xType = this.activeSlots[code][0];
			if (_xType == 1) {
				u.critRate += this.activeSlots[code][1];
				u.evadeRate += this.activeSlots[code][2];
				u.hitRate += this.activeSlots[code][3];
				// Type 1 slots add flat percentages, and each rate is capped at 100.
				if (u.critRate > 100) u.critRate = 100;
				if (u.evadeRate > 100) u.evadeRate = 100;
				if (u.hitRate > 100) u.hitRate = 100;
			} else if (_xType == 2) {
				// For type 2, a positive column 1 decides the case, so column 2 is consulted only
				// when column 1 is not positive. The percentage uses integer math: 250 attack at
				// 10 gives +25.
				if (this.activeSlots[code][1] > 0) {
					if (u.attackType == 1)
						u.attackPower += u.attackPower * this.activeSlots[code][1] / 100;
				} else if ((this.activeSlots[code][2] > 0) &&
						(u.attackType == 2)) {
					u.attackPower += u.attackPower * this.activeSlots[code][2] / 100;
				}
			}

		}
	}

	public int applyDiscount(int code, int cost)
	{
		if (this.activeSlots[code][0] == 0) {
			// Multiplying before dividing keeps whole-number precision. Cost 250 at 30 gives 250 -
			// 75 = 175. Only type 0 slots give a discount.
			cost -= this.activeSlots[code][1] * cost / 100;
		}
		return cost;
	}

	public void resetFixedBonus()
	{
		// Both lanes are cleared first, so a lane whose slot is no longer type 3 loses its old
		// bonus.
		for (int i = 0; i < 2; i++) {
			this.fixedBonus[i] = 0;
		}
		for (int i = 0; i < 2; i++) {
			if (this.activeSlots[i][0] == 3) {
				int _freeze = this.activeSlots[i][1];
				this.fixedBonus[i] = _freeze;
			}
		}
	}

	protected void initQueues()
	{
		// There are 12 skill effect slots and 15 queued effect slots. The sizes used in the loops
		// below and in the wrap limits must match these.
		this.skillEffects = new StatusIconActor[12];
		for (int i = 0; i < 12; i++) {
			this.skillEffects[i] = new StatusIconActor();
		}

		this.queuedEffects = new StatusIconActor[15];
		for (int i = 0; i < 15; i++) {
			this.queuedEffects[i] = new StatusIconActor();
		}

		this.skillEffectIdx = 0;
		for (int i = 0; i < 12; i++) {
			this.skillEffects[i].state = 0;
		}

		this.effectIdx = 0;
		for (int i = 0; i < 15; i++) {
			this.queuedEffects[i].state = 0;
		}
	}

	public void releaseQueues()
	{
		for (int i = 0; i < 12; i++) {
			this.skillEffects[i].state = 0;
			this.skillEffects[i].renderer = null;
		}
		// After this the arrays are null, and the add, update and draw methods throw until
		// initQueues runs again.
		this.skillEffects = null;

		for (int i = 0; i < 15; i++) {
			this.queuedEffects[i].state = 0;
			this.queuedEffects[i].renderer = null;
		}
		this.queuedEffects = null;
	}

	/**
	 * The queue is a ring of 15 slots. The next slot is overwritten even if its effect is still
	 * playing.
	 */
	public void addEffect(AtlasRegions fr, int[][] fd, int x, int y, int stopHit)
	{
		int i = this.effectIdx;
		this.queuedEffects[i].renderer = fr;
		this.queuedEffects[i].x = x;
		this.queuedEffects[i].y = y;
		this.queuedEffects[i].slot = stopHit;
		this.queuedEffects[i].frame = 0;
		this.queuedEffects[i].state = 10;
		this.queuedEffects[i].frameData = fd;

		addToLayer(this.queuedEffects[i], 2);
		this.effectIdx += 1;
		if (this.effectIdx > 14) this.effectIdx = 0;
	}

	public void updateEffectQueue()
	{
		// frame code -1 ends, -2 loops, -99 ends and takes the effect off its layer
		for (int i = 0; i < 15; i++)
			if (this.queuedEffects[i].state == 10) {
				int _c = this.queuedEffects[i].frameData[this.queuedEffects[i].frame][0];
				if (_c == -1) {
					this.queuedEffects[i].state = 0;
					this.queuedEffects[i].frame = 0;
				} else if (_c == -2) {
					this.queuedEffects[i].frame = 0;
				} else if (_c == -99) {
					this.queuedEffects[i].state = 0;
					this.queuedEffects[i].frame = 0;
					removeFromLayer(this.queuedEffects[i]);
				}
				// The frame advances after the reset, so a -2 loop resumes at frame 1. Frame 0 is
				// shown only on the first pass.
				this.queuedEffects[i].frame += 1;
			}
	}

	public void spawnUnits(int[][] spawnInfo)
	{
		// Row layout: [0] id, [1] x, [2] y, [3] code (also the level for stats), [4] and [5]
		// passed to spawnCharacter, [6] spawn group.
		for (int i = 0; i < spawnInfo.length; i++) {
			BattleUnit _m = spawnCharacter(spawnInfo[i][0],
                    spawnInfo[i][3], 1,
                    spawnInfo[i][1], spawnInfo[i][2],
                    spawnInfo[i][4], spawnInfo[i][5], 0, 1);
			applyBattleStatsForLevel(_m, spawnInfo[i][3]);

			initUnitState(_m, 2, _m.chtId, 0, 1);
			this.unitAnimator.addUnit(_m, 25);
			_m.targetId = -1;
			_m.setAnimation("standing", true, 11);
			_m.spawnGroup = spawnInfo[i][6];
			_m.isSummoned = true;
		}
	}

	public static void pushOverlay(Entity node) {
		effectPool[2].remove(node);
	}

	public void addSkillEffect(AtlasRegions fr, int[][] fd, int x, int y, int stopHit, int priority)
	{
		// Round-robin placement uses only slots 2 to 11. Slots 0 and 1 are reached only through an
		// explicit priority.
		int i = this.skillEffectIdx + 2;
		if (priority != -1) i = priority;
		this.skillEffects[i].renderer = fr;
		this.skillEffects[i].x = x;
		this.skillEffects[i].y = y;
		this.skillEffects[i].slot = stopHit;
		this.skillEffects[i].frame = 0;
		this.skillEffects[i].state = 10;
		this.skillEffects[i].frameData = fd;
		// The rotation counter advances even when priority chose the slot.
		this.skillEffectIdx += 1;

		if (this.skillEffectIdx > 9) this.skillEffectIdx = 0;
	}


	public void drawSkillEffects(SpriteBatch sb, int sx, int sy)
	{
		// slot 999 is drawn without subtracting the map scroll
		for (int i = 0; i < 12; i++)
			if (this.skillEffects[i].state == 10) {
				// Frame row columns: [0] atlas frame or control code, [1] alpha in percent, [2] y
				// offset, [3] scale for both axes.
				int _c = this.skillEffects[i].frameData[this.skillEffects[i].frame][0];
				float _t = this.skillEffects[i].frameData[this.skillEffects[i].frame][1] / 100.0F;
				if (_c > -1) {
					// The batch colour is saved and restored, so the alpha change affects only
					// this draw.
					Color _cc = sb.getColor();
					sb.setColor(1.0F, 1.0F, 1.0F, _t);
					if (this.skillEffects[i].slot != 999) {
						this.skillEffects[i].renderer.drawScaled(sb, _c,
								this.skillEffects[i].x + sx - MapScroller.scrollX,
								this.skillEffects[i].y + sy + this.skillEffects[i].frameData[this.skillEffects[i].frame][2],
								this.skillEffects[i].frameData[this.skillEffects[i].frame][3],
								this.skillEffects[i].frameData[this.skillEffects[i].frame][3]);
					} else {
						this.skillEffects[i].renderer.drawScaled(sb, _c,
								this.skillEffects[i].x + sx,
								this.skillEffects[i].y + sy + this.skillEffects[i].frameData[this.skillEffects[i].frame][2],
								this.skillEffects[i].frameData[this.skillEffects[i].frame][3],
								this.skillEffects[i].frameData[this.skillEffects[i].frame][3]);
					}
					sb.setColor(_cc);
				} else if (_c == -3) {
					if (this.skillEffects[i].slot != 999) {
						this.skillEffects[i].renderer.draw(sb, 3,
								this.skillEffects[i].x + sx - MapScroller.scrollX,
								this.skillEffects[i].y + sy + this.skillEffects[i].frameData[this.skillEffects[i].frame][2]);
					} else {
						this.skillEffects[i].renderer.draw(sb, 3, this.skillEffects[i].x + sx, this.skillEffects[i].y + sy + this.skillEffects[i].frameData[this.skillEffects[i].frame][2]);
					}
				} else if (_c == -2) {
					// Code -2 redraws the frame stored in row 0.
					int _frame = this.skillEffects[i].frameData[0][0];
					if (this.skillEffects[i].slot != 999) {
						this.skillEffects[i].renderer.draw(sb, _frame,
								this.skillEffects[i].x + sx - MapScroller.scrollX,
								this.skillEffects[i].y + sy + this.skillEffects[i].frameData[this.skillEffects[i].frame][2]);
					} else {
						this.skillEffects[i].renderer.draw(sb, _frame,
								this.skillEffects[i].x + sx,
								this.skillEffects[i].y + sy + this.skillEffects[i].frameData[this.skillEffects[i].frame][2]);
					}
				}
			}
	}


	public void updateSkillEffects()
	{
		for (int i = 0; i < 12; i++)
			if (this.skillEffects[i].state == 10) {
				int _c = this.skillEffects[i].frameData[this.skillEffects[i].frame][0];
				if (_c == -1) {
					this.skillEffects[i].state = 0;
					this.skillEffects[i].frame = 0;
				} else if (_c == -2) {
					this.skillEffects[i].frame = 0;
				} else if (_c == -99) {
					this.skillEffects[i].state = 0;
					this.skillEffects[i].frame = 0;
				} else if (_c == -3) {
					// Code -3 jumps to length - 3 and the increment below lands on length - 2. A
					// 10-row effect continues at row 8.
					int _last = this.skillEffects[i].frameData.length;
					this.skillEffects[i].frame = (_last - 3);
					// The -3 marker also advances exState from 100: to 3 when effectFlag is set,
					// otherwise to -10.
					if (exState == 100) {
						if (this.effectFlag) {
							setExState(3);
						}
						else {
							setExState(-10);
						}
					}
				}
				this.skillEffects[i].frame += 1;
			}
	}

	public void stopSkillEffects()
	{
		for (int i = 0; i < 12; i++)
			if (this.skillEffects[i].state == 10) {
				this.skillEffects[i].state = 0;
				this.skillEffects[i].frame = 0;
			}
	}

	public void spawnAllyAt(BattleUnit u)
	{
		int _tx = u.x + 193;
		// The ally spawns 193 ahead of the unit, or 193 to the left when facing is 3.
		if (u.facing == 3) _tx = u.x - 193;
		spawnAllyUnit(_tx, 0, u, getUnitId(u), 500, 800, 1, -1);
	}

	private void queueDefaultEffects(int state)
	{
		// Ids are state * 100 plus 10 and 12 to 16, skipping 11. State 2 gives 210 and 212 to 216.
		placeUiNode(state, state * 100 + 10, 11, 0, 0);
		placeUiNode(state, state * 100 + 12, 11, 0, 0);
		placeUiNode(state, state * 100 + 13, 11, 0, 0);
		placeUiNode(state, state * 100 + 14, 11, 0, 0);
		placeUiNode(state, state * 100 + 15, 11, 0, 0);
		placeUiNode(state, state * 100 + 16, 11, 0, 0);
	}

	private void handleSpecialSkill(int id)
	{
		if (id > -1) {
			// Only ids 78 and 59 trigger an event, and every other id is ignored.
			if (id == 78) {
				applyEvent(id);
			} else if (id == 59) {
				applyEvent(id);
			}
		}
	}

	private void loadTankState()
	{
		tankId = -1;
		pendingCallFlag = -1;
		tankWaitTicks = 0;
		tankSlotIdx = -1;
		spawnCounter = 0;
		tankUsedTicks = 0;
		int _code = UserData.usedTankData.CharCode;
		long _sn = UserData.usedTankData.getTankSN();
		// tankId is resolved only in battleMode 0 and 1. In any other mode it stays -1 and
		// updateTankState does nothing.
		if (battleMode == 0) {
			battleSeed = _sn;
			if (battleSeed > -1L) {
				tankId = UserData.mTroopDataList_.get(battleSeed).iID_;
			} else
				tankId = -1;
		}
		if (battleMode == 1) {
			battleSeed = _sn;
			if (battleSeed > -1L) {
				tankId = UserData.mTroopDataList_.get(battleSeed).iID_;
			} else
				tankId = -1;
		}
	}

	private void updateTankState()
	{
		if (tankId > -1) {
			int _cap = 350;
			if (pendingCallFlag == -1) {
				tankWaitTicks += 1;
				// The wait counter saturates at 350 ticks, then marks the call as pending.
				if (tankWaitTicks > _cap) {
					tankWaitTicks = _cap;
					pendingCallFlag = 1;
				}
			}
			if ((autoCallFlag == 0) && (pendingCallFlag == 1)) {
                instance.spawnTroopUnit(0, battleSeed, -1, 10);
				autoController.setTankButtonState(0);
			}

			if ((pendingCallFlag == 100) && (bossUnit2 != null)) {
				if (bossUnit2.actionState == 10) {
					if ((this.tankTimeLeft > 0) && (battleMode == 0)) {
						// One unit is removed every 5 frames, so tankTimeLeft 30 lasts about 150
						// frames. This happens only in battleMode 0.
						if (MainGame.frameCount % 5 == 0) {
							this.tankTimeLeft -= 1;
						}
						// Once tankTimeLeft reaches 0, the > 0 guard stops it, so the command and
						// message fire once.
						if (this.tankTimeLeft < 1) {
							bossUnit2.nextCommand = 12;
							showMessage(21);
						}
					}
				} else if (bossUnit2.lifeState == 0) {
					autoController.setTankButtonState(-10);
					bossUnit2 = null;
				}
			}
		}
	}

	public void resetTankCounters() {
		bossWaitFlag = -1;
		idleTimer = 0;
	}
}
