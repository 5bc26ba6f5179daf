/*
 * Models one fighter from table row to screen. reset() clears the per-life state and calls
 * initStats(), which splits packed ChtData columns into stats. After that the stage calls update()
 * each tick for timers, stun, the AI behavior, combo steps and the delayed hit of an attack, and
 * calls updateAnimation() to react when a Spine animation finishes. An attack runs in two stages:
 * beginAttack() or startAttack() arm attackPhase and attackFrame, and update() counts the frame
 * down and calls performAttack(), which melees, fires projectiles or starts a ComboData pattern
 * that updatePattern() and stepPattern() play row by row. Buffs and debuffs change stats when they
 * arrive and attach visuals keyed buffId + 1000 or buffId + 5000, the keys that removeBuff() and
 * removeDebuff() strip again.
 */
package com.talsano.mysticheroes.google.effects;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.utils.Array;
import com.talsano.mysticheroes.google.data.ChtData;
import com.talsano.mysticheroes.google.data.ChtDataManager;
import com.talsano.mysticheroes.google.data.ComboData;
import com.talsano.mysticheroes.google.data.FrdData;
import com.talsano.mysticheroes.google.data.GameChtText;
import com.talsano.mysticheroes.google.data.SpecialAttackData;
import com.talsano.mysticheroes.google.MainGame;
import com.talsano.mysticheroes.google.GameConfig;
import com.talsano.mysticheroes.google.GameConfig2;
import com.talsano.mysticheroes.google.behavior.RaidInfo;
import com.talsano.mysticheroes.google.ai.UnitBehavior;
import com.talsano.mysticheroes.google.ai.Updatable;
import com.talsano.mysticheroes.google.input.TouchListener;
import com.talsano.mysticheroes.google.effect.EffectLayer;
import com.talsano.mysticheroes.google.effect2.StatTables;
import com.talsano.mysticheroes.google.render.MuzzleEffect;
import com.talsano.mysticheroes.google.effect2.Entity;
import com.talsano.mysticheroes.google.effect2.SpineAsset;
import com.talsano.mysticheroes.google.effect2.SpineEffect;
import com.talsano.mysticheroes.google.effect2.AtlasRegions;
import com.talsano.mysticheroes.google.effect2.ParticleActorPool.ActorEffect;
import com.talsano.mysticheroes.google.map.MapScroller;
import com.talsano.mysticheroes.google.battle.effect.MapEntity;
import com.talsano.mysticheroes.google.stage.BattleStageManager;
import com.talsano.mysticheroes.google.unit.UnitInfo;
import com.talsano.mysticheroes.google.util.FontRenderer;
import com.talsano.mysticheroes.google.util.Logger;
import com.talsano.mysticheroes.google.util.MathUtil;
import com.talsano.mysticheroes.google.util.ObjectList2;
import com.talsano.mysticheroes.google.util.SortedList;

/**
 * A battlefield unit on a Spine skeleton. It loads packed ChtData stats, runs status, attack and
 * pattern timers in update(), and advances animation-driven transitions in updateAnimation(). It owns
 * buff lists and effect layers that dispose() releases.
 */
public class BattleUnit extends SpineEffect implements
		Updatable, TouchListener
{
	/**
	 * Equals the 500 that startAttack, beginAttack and the skill methods write into attackTimer as
	 * literals; beginAttack starts at attackDelay + 2 instead when attackDelay is above 500.
	 */
	public static final int	MAX_ATTACK_TIMER	= 500;
	public static final int	FIELD_HEIGHT		= 410;
	public static final int	BASE_RANGE			= 60;
	public static final int	TEAM_ALLY			= 0;
	public static final int	TEAM_ENEMY			= 1;
	public static final int	TEAM_NEUTRAL		= 2;
	/**
	 * Same value as the lifeState that update(), updatePattern and the finish branches of
	 * updateAnimation require; reset sets it.
	 */
	public static final int	STATE_ALIVE			= 10;
	/**
	 * Facing 3 draws the skeleton unflipped; see DIRECTION_LEFT and DIRECTION_RIGHT.
	 */
	public static final int	FACING_LEFT			= 3;
	public static final int	UNIT_NORMAL			= 0;
	public static final int	TARGET_NONE			= 0;
	public static final int	TARGET_SINGLE		= 1;
	public static final int	TARGET_ALL			= 2;
	public static final int	ATTACK_MELEE		= 0;
	public static final int	ATTACK_RANGED		= 1;
	public static final int	ATTACK_MAGIC		= 2;
	public static final int	SKILL_ACTIVE		= 1;
	public static final int	SKILL_SLOT_COUNT	= 3;
	public static final int	GRADE_NORMAL		= 0;
	public static final int	GRADE_BOSS			= 1;
	public static final int	UNIT_ELITE			= 1;
	public static final int	MOVE_WALK			= 0;
	public static final int	MOVE_FLY			= 1;
	public static final int	ROLE_TANK			= 1;
	public static final int	ROLE_DEALER			= 2;
	public static final int	ROLE_SUPPORT		= 3;
	public static final int	BUFF_ATTACK			= 0;
	public static final int	BUFF_DEFENSE		= 1;
	public static final int	BUFF_MAGIC_DEFENSE	= 2;
	public static final int	BUFF_SPEED			= 3;
	public static final int	BUFF_DELAY			= 4;
	public static final int	BUFF_HEAL			= 5;
	public static final int	BUFF_SHIELD			= 6;
	public static final int	DEBUFF_ATTACK		= 0;
	public static final int	DEBUFF_DEFENSE		= 1;
	public static final int	DEBUFF_MAGIC_DEFENSE	= 2;
	public static final int	DEBUFF_SPEED		= 3;
	public static final int	DEBUFF_DELAY		= 4;
	public static final int	DEBUFF_STUN			= 7;
	public static final int	DEBUFF_FREEZE		= 8;
	public static final int	DEBUFF_SILENCE		= 9;
	public static final int	ELEMENT_NONE		= 0;
	public static final int	UNIT_HERO			= 2;
	public static final int	ELEMENT_FIRE		= 1;
	public static final int	ELEMENT_WATER		= 2;
	public static final int	ELEMENT_EARTH		= 3;
	/**
	 * Size of statValues, statBonuses, statRates and the other five-slot arrays; reset and
	 * resetBuffStats loop over exactly five.
	 */
	public static final int	STAT_SLOT_COUNT		= 5;
	public static final int	HIT_NORMAL			= 1;
	public static final int	HIT_CRITICAL		= 2;
	public static final int	HIT_MISS			= 3;
	public static final int	LABEL_OFFSET_Y		= 34;
	public static final int	LABEL_HEIGHT		= 19;
	public static final int	LABEL_MARGIN		= 2;
	public static final int	LABEL_PADDING		= 4;
	public static final int	ICON_SIZE			= 30;
	public static final int	ICON_OFFSET			= 23;
	public static final int	SPEECH_NORMAL		= 0;
	public static final int	SPEECH_SHOUT		= 1;
	public static final int	MARKER_NONE			= -1;
	public static final int	MARKER_HIDDEN		= 0;
	public static final int	MARKER_SHOWN		= 1;
	public static final int	MARKER_RANGE		= 120;
	public static final int	PUSH_NONE			= 0;
	public static final int	PUSH_ACTIVE			= 1;
	public static final int	HP_BAR_WIDTH		= 20;
	public static final int	HP_BAR_HEIGHT		= 20;
	public static final int	HP_BAR_OFFSET		= 13;
	public static final int	HP_BAR_SPACING		= 39;
	public static final int	UNIT_MERCENARY		= 1;
	public static final int	FX_NONE				= 0;
	public static final int	FX_CHARGE			= 40;
	public static final int	FX_CHARGE_MID		= 41;
	public static final int	FX_CHARGE_END		= 42;
	public static final int	FX_HIT				= 9;
	public static final int	FX_HIT_STRONG		= 10;
	public static final int	FX_SLASH			= 11;
	public static final int	FX_SLASH_STRONG		= 12;
	public static final int	FX_BURN				= 13;
	public static final int	FX_FREEZE			= 14;
	public static final int	FX_HEAL				= 31;
	public static final int	FX_HEAL_MID			= 32;
	public static final int	FX_HEAL_END			= 33;
	public static final int	FX_BUFF				= 22;
	public static final int	FX_BUFF_MID			= 23;
	public static final int	FX_BUFF_END			= 24;
	public static final int	FX_DEBUFF			= 25;
	/**
	 * Durations in ChtData and SpecialAttackData are given per 130 units, and initStats converts
	 * them as value / 130 * 100, so 260 becomes 200 update ticks.
	 */
	static final int		FRAME_BASE			= 130;
	static final float		SHAKE_SCALE			= 1.0f;
	public static int		unitCounter;
	public static final int	UNIT_CASTLE			= 10;
	public static final int	ACTION_JUMP			= 50;
	public static final int	ACTION_JUMP_END		= 51;
	public static final int	ACTION_DASH			= 70;
	public static final int	ACTION_WARP			= 80;
	public static final int	ACTION_WARP_END		= 81;
	public static final int	ACTION_SUMMON		= 90;
	public static final int	ACTION_SPECIAL		= 100;
	public static final int	ACTION_NONE			= 999;
	/**
	 * Ids passed as the third argument of setAnimation for attack, attack2, attack4, attack5,
	 * counter, skill and spell; updateAnimation treats ids 0 to 6 as one family that returns to
	 * standing when complete.
	 */
	public static final int	ANIM_ATTACK			= 0;
	public static final int	ANIM_ATTACK2		= 1;
	public static final int	ANIM_ATTACK4		= 2;
	public static final int	ANIM_ATTACK5		= 3;
	public static final int	ANIM_COUNTER		= 4;
	public static final int	ANIM_SKILL			= 5;
	public static final int	ANIM_SPELL			= 6;
	public static final int	ANIM_PUSH			= 7;
	/**
	 * updateAnimation reports DEAD_RESULT once the id-10 animation completes. Standing uses id 11
	 * and the idle motion id 12, neither of which has a constant here.
	 */
	public static final int	ANIM_DIE			= 10;
	public static final int	ANIM_EXTRA			= 50;
	public static final int	ANIM_LOOP			= 1;
	public static final int	AI_IDLE				= 0;
	public static final int	AI_ACTIVE			= 1;
	public static final int	MOVE_NONE			= -1;
	public static final int	MOVE_STOP			= 0;
	public static final int	MOVE_KNOCKBACK		= 5;
	public static final int	MOVE_STEP			= 7;
	public static final int	MOVE_SPEED_MIN		= 20;
	public static final int	MOVE_SPEED_MID		= 22;
	public static final int	MOVE_SPEED_FAST		= 24;
	public static final int	MOVE_SPEED_MAX		= 26;
	public static final int	MOVE_SPEED_DEFAULT	= 25;
	public static final int	MOVE_RANGE			= 45;
	public static final int	SKILL_FIRE			= 10;
	public static final int	SKILL_ICE			= 11;
	public static final int	SKILL_THUNDER		= 12;
	public static final int	SKILL_WIND			= 13;
	public static final int	SKILL_EARTH			= 14;
	public static final int	SKILL_DARK			= 15;
	public static final int	SKILL_HEAL			= 30;
	public static final int	SKILL_CHARGE		= 40;
	public static final int	SKILL_CHARGE_MID	= 41;
	public static final int	SKILL_CHARGE_END	= 42;
	public static final int	UNIT_GATE			= 12;
	public static final int	TOUCH_NONE			= 0;
	public static final int	TOUCH_SELECTED		= 1;
	/**
	 * Matches maxSummonCount and the length of children.
	 */
	public static final int	MAX_SUMMONS			= 6;
	public static final int	PHASE_READY			= 0;
	public static final int	PHASE_CAST			= 1;
	public static final int	PHASE_HOLD			= 2;
	public static final int	PHASE_END			= 3;
	public static final int	EVENT_HIT			= 2;
	public static final int	EVENT_CRITICAL		= 4;
	public static final int	EVENT_MISS			= 5;
	public static final int	EVENT_FIRE			= 10;
	public static final int	EVENT_ICE			= 11;
	public static final int	EVENT_THUNDER		= 12;
	public static final int	EVENT_WIND			= 13;
	public static final int	EVENT_EARTH			= 14;
	public static final int	EVENT_DARK			= 15;
	public static final int	EVENT_LIGHT			= 16;
	/**
	 * Facing values: setFacing flips the skeleton only for 4, and faceForward gives team 0 facing
	 * 4 and every other team facing 3.
	 */
	public static final int	DIRECTION_LEFT		= 3;
	public static final int	DIRECTION_RIGHT		= 4;
	public static final int	MOTION_IDLE			= 0;
	public static final int	MOTION_WALK			= 1;
	public static final int	MOTION_ATTACK		= 2;
	public static final int	MOTION_SKILL		= 3;
	public static final int	MOTION_SPELL		= 4;
	public static final int	MOTION_HIT			= 5;
	public static final int	MOTION_PUSH			= 6;
	public static final int	MOTION_DIE			= 7;
	public static final int	MOTION_VICTORY		= 8;
	public static final int	MOTION_APPEAR		= 9;
	public static final int	UNIT_TOWER			= 20;
	public static final int	SUMMON_NONE			= 0;
	public static final int	SUMMON_ACTIVE		= 1;
	public static final int	PATTERN_NONE		= 0;
	public static final int	PATTERN_PROJECTILE	= 3;
	public static final int	PATTERN_AREA		= 6;
	public static final int	PATTERN_LINE		= 4;
	public static final int	PATTERN_CIRCLE		= 5;
	public static final int	PATTERN_MELEE		= 1;
	public static final int	PATTERN_RANGED		= 2;
	public static final int	PATTERN_SPELL		= 6;
	public static final int	PATTERN_EFFECT		= 10;
	public static final int	PATTERN_SUMMON		= 11;
	/**
	 * tryEvade uses this distance as a literal: a projectile unit never dodges an attacker 233 or
	 * more pixels away.
	 */
	public static final int	EVADE_RANGE			= 233;
	public static final int	EVADE_SPEED			= 12;
	/**
	 * Length of the per-slot skill arrays such as skillIds, skillGauge and skillPatterns.
	 */
	public static final int	SKILL_COUNT			= 4;
	public static final int	UNIT_GUARD			= 22;
	private static final int	SPEECH_ICON_SIZE	= 18;
	private static final int	SPEECH_PADDING		= 3;
	/**
	 * checkInBounds and checkOutOfBounds use 65 as a literal margin beyond the map edges.
	 */
	private static final int	BORDER_MARGIN		= 65;
	public static final int	RAID_UNIT_TYPE		= 19;
	/**
	 * The value updateAnimation returns after the death animation ends; every other tick returns
	 * 1.
	 */
	static final int		DEAD_RESULT			= -10;
	public static final int	UNIT_CANNON			= 30;
	private static final int	NAME_OFFSET_X		= -27;
	private static final int	NAME_OFFSET_Y		= -24;
	public static final int	UNIT_CANNON_LARGE	= 31;
	public static final int	UNIT_ARCHER			= 7;
	public static final int	UNIT_MAGE			= 8;
	/**
	 * unitType 19 also drives the raid progress bar in draw and the child summons in
	 * updateAnimation.
	 */
	public static final int	UNIT_SPAWNER		= 19;
	/**
	 * draw renders the children of a type-45 unit before its own skeleton, and beginAttack leaves
	 * its facing alone.
	 */
	public static final int	UNIT_NEST			= 45;
	public static final int	UNIT_NEST_CHILD		= 46;
	public static final int	UNIT_DRAGON			= 70;
	public static final int	UNIT_DEMON			= 90;
	/**
	 * Chest units draw a bobbing marker and react to touches through markerState and isHit.
	 */
	public static final int	UNIT_CHEST			= 100;
	public static final int	UNIT_DUMMY			= 999;
	public static final int	UNIT_BOSS			= 10;
	public static final int	UNIT_RAID_BOSS		= 11;
	public static final int	UNIT_PET			= 98;
	/**
	 * reset lets type-99 units stand beyond the map borders and starts them with boundState -1.
	 */
	public static final int	UNIT_OBJECT			= 99;
	
	/**
	 * Indexed by auraSize, the thousands digit of ChtData column 12: auraSize 2 gives size 105 for
	 * the delayed aura loops the buff methods add. Valid indexes run from 0 to 5.
	 */
	public static final int[] AURA_SIZES = { 70, 90, 105, 115, 123, 175 };
	public static final int[] AURA_SIZES_MEDIUM = { 60, 80, 100, 115, 123, 175 };
	public static final int[] AURA_SIZES_LARGE = { 60, 80, 100, 133, 152, 175 };
	/**
	 * draw picks an entry with MainGame.frameCount % 42 / 7, which steps through indexes 0 to 5,
	 * each held for seven frames.
	 */
	private static final int[] CHEST_SPARKLE_FRAMES = { 219, 220, 221, 222, 223, 221, 220, 219 };
	/**
	 * drawSpeech advances speechFrame through these 13 entries and stops on the last one.
	 */
	public static int[] SPEECH_BOUNCE = { -54, -33, -17, -8, 0, -5, -9, -11, -9, -5, 0, -2, 0 };
	/**
	 * Each row is one frame; the table ends with a row whose first value is -99, as every sequence
	 * in the two tables below does.
	 */
	public static final int[][] LEVEL_UP_FRAMES = { { 131, 0, 0, 4, 2, 45 }, { 131, 0, 0, 8, 4, 45 }, { 131, 0, 0, 10, 5, 45 },
			{ 131, 0, 0, 23, 7, 45 }, { 131, 0, 0, 36, 16, 45 }, { 131, 0, 0, 49, 29, 45 }, { 131, 0, 0, 62, 42, 45 },
			{ 131, 0, 0, 75, 55, 45 }, { 131, 0, 0, 88, 68, 45 }, { 131, 0, 0, 100, 80, 45 }, { 131, 0, 0, 103, 80, 45 },
			{ 131, 0, 0, 100, 80, 45 }, { 131, 0, 0, 98, 78, 45 }, { 131, 0, 0, 93, 73, 45 }, { 131, 0, 0, 88, 68, 45 },
			{ 131, 0, 0, 83, 63, 45 }, { 131, 0, 0, 78, 58, 45 }, { 131, 0, 0, 73, 53, 45 }, { 131, 0, 0, 68, 48, 45 },
			{ 131, 0, 0, 63, 43, 45 }, { 131, 0, 0, 57, 37, 45 }, { 131, 0, 0, 51, 31, 45 }, { -99, 0, 0, 100, 100, 100 } };
	/**
	 * Two sequences chosen by the first index; each row has seven values and each sequence ends
	 * with a -99 row.
	 */
	public static final int[][][] BUFF_TEXT_FRAMES = { { { 54, 0, 0, 80, 100, 60, 131 }, { 54, 0, 0, 95, 100, 70, 131 },
			{ 54, 0, 0, 110, 100, 80, 131 }, { 54, 0, 0, 120, 100, 90, 131 }, { 54, 0, 0, 130, 100, 100, 131 },
			{ 54, 0, 0, 130, 100, 100, 131 }, { 54, 0, 0, 130, 100, 100, 131 }, { 54, 0, 0, 120, 100, 100, 131 },
			{ 54, 0, 0, 115, 100, 100, 131 }, { 54, 0, 0, 110, 100, 100, 131 }, { 54, 0, 0, 90, 100, 100, 131 },
			{ 54, 0, 0, 80, 100, 100, 131 }, { 54, 0, -10, 80, 100, 100, 131 }, { 54, 0, -20, 80, 100, 100, 131 },
			{ 54, 0, -30, 80, 100, 100, 131 }, { 54, 0, -40, 80, 100, 100, 131 }, { 54, 0, -50, 80, 100, 100, 131 },
			{ 54, 0, -60, 80, 100, 100, 131 }, { 54, 0, -70, 80, 100, 100, 131 }, { 54, 0, -80, 80, 100, 90, 131 },
			{ 54, 0, -90, 80, 100, 80, 131 }, { 54, 0, -100, 80, 100, 80, 131 }, { 54, 0, -110, 80, 100, 60, 131 },
			{ 54, 0, -120, 80, 100, 50, 131 }, { 54, 0, -126, 80, 100, 40, 131 }, { 54, 0, -132, 80, 100, 30, 131 },
			{ 54, 0, -138, 80, 100, 20, 131 }, { 54, 0, -144, 80, 100, 10, 131 }, { -99, 0, 0, 100, 100, 100, 131 } },
			{ { 120, 0, -5, 80, 80, 40, 131 }, { 120, 0, -10, 80, 80, 50, 131 }, { 120, 0, -15, 80, 80, 60, 131 },
			{ 120, 0, -20, 80, 80, 70, 131 }, { 120, 0, -25, 80, 80, 80, 131 }, { 120, 0, -30, 80, 80, 90, 131 },
			{ 120, 0, -35, 80, 80, 100, 131 }, { 120, 0, -40, 80, 80, 100, 131 }, { 120, 0, -45, 80, 80, 100, 131 },
			{ 120, 0, -50, 80, 80, 100, 131 }, { 120, 0, -55, 80, 80, 100, 131 }, { 120, 0, -60, 80, 80, 100, 131 },
			{ 120, 0, -65, 80, 80, 100, 131 }, { 120, 0, -70, 80, 80, 100, 131 }, { 120, 0, -75, 80, 80, 100, 131 },
			{ 120, 0, -80, 80, 80, 100, 131 }, { 120, 0, -85, 80, 80, 100, 131 }, { 120, 0, -90, 80, 80, 100, 131 },
			{ 120, 0, -95, 80, 80, 100, 131 }, { 120, 0, -100, 80, 80, 90, 131 }, { 120, 0, -105, 80, 80, 80, 131 },
			{ 120, 0, -110, 80, 80, 80, 131 }, { 120, 0, -115, 80, 80, 60, 131 }, { 120, 0, -120, 80, 80, 50, 131 },
			{ 120, 0, -125, 80, 80, 40, 131 }, { 120, 0, -130, 80, 80, 30, 131 }, { 120, 0, -135, 80, 80, 20, 131 },
			{ 120, 0, -140, 80, 80, 10, 131 }, { -99, 0, 0, 100, 100, 100, 131 } } };
	/**
	 * Three sequences laid out like BUFF_TEXT_FRAMES.
	 */
	public static final int[][][] BUFF_ICON_FRAMES = { { { 178, 0, 0, 70, 70, 60, 131 }, { 178, 0, 0, 85, 85, 70, 131 },
			{ 178, 0, 0, 100, 100, 80, 131 }, { 178, 0, 0, 118, 118, 90, 131 }, { 178, 0, 0, 136, 136, 100, 131 },
			{ 178, 0, 0, 136, 136, 100, 131 }, { 178, 0, 0, 136, 136, 100, 131 }, { 178, 0, 0, 118, 118, 100, 131 },
			{ 178, 0, 0, 105, 105, 100, 131 }, { 178, 0, 0, 100, 100, 100, 131 }, { 178, 0, 0, 80, 80, 100, 131 },
			{ 178, 0, 0, 70, 70, 100, 131 }, { 178, 0, -10, 70, 70, 100, 131 }, { 178, 0, -20, 70, 70, 100, 131 },
			{ 178, 0, -30, 70, 70, 100, 131 }, { 178, 0, -40, 70, 70, 100, 131 }, { 178, 0, -50, 70, 70, 100, 131 },
			{ 178, 0, -60, 70, 70, 100, 131 }, { 178, 0, -70, 70, 70, 100, 131 }, { 178, 0, -80, 70, 70, 90, 131 },
			{ 178, 0, -90, 70, 70, 80, 131 }, { 178, 0, -100, 70, 70, 80, 131 }, { 178, 0, -110, 70, 70, 60, 131 },
			{ 178, 0, -120, 70, 70, 50, 131 }, { 178, 0, -126, 70, 70, 40, 131 }, { 178, 0, -132, 70, 70, 30, 131 },
			{ 178, 0, -138, 70, 70, 20, 131 }, { 178, 0, -144, 70, 70, 10, 131 }, { -99, 0, 0, 100, 100, 100, 131 } },
			{ { 119, 0, -5, 53, 53, 40, 131 }, { 119, 0, -10, 53, 53, 50, 131 }, { 119, 0, -15, 53, 53, 60, 131 },
			{ 119, 0, -20, 53, 53, 70, 131 }, { 119, 0, -25, 53, 53, 80, 131 }, { 119, 0, -30, 53, 53, 90, 131 },
			{ 119, 0, -35, 53, 53, 100, 131 }, { 119, 0, -40, 53, 53, 100, 131 }, { 119, 0, -45, 53, 53, 100, 131 },
			{ 119, 0, -50, 53, 53, 100, 131 }, { 119, 0, -55, 53, 53, 100, 131 }, { 119, 0, -60, 53, 53, 100, 131 },
			{ 119, 0, -65, 53, 53, 100, 131 }, { 119, 0, -70, 53, 53, 100, 131 }, { 119, 0, -75, 53, 53, 100, 131 },
			{ 119, 0, -80, 53, 53, 100, 131 }, { 119, 0, -85, 53, 53, 100, 131 }, { 119, 0, -90, 53, 53, 100, 131 },
			{ 119, 0, -95, 53, 53, 100, 131 }, { 119, 0, -100, 53, 53, 90, 131 }, { 119, 0, -105, 53, 53, 80, 131 },
			{ 119, 0, -110, 53, 53, 80, 131 }, { 119, 0, -115, 53, 53, 60, 131 }, { 119, 0, -120, 53, 53, 50, 131 },
			{ 119, 0, -125, 53, 53, 40, 131 }, { 119, 0, -130, 53, 53, 30, 131 }, { 119, 0, -135, 53, 53, 20, 131 },
			{ 119, 0, -140, 53, 53, 10, 131 }, { -99, 0, 0, 100, 100, 100, 131 } },
			{ { 177, 0, 0, 56, 56, 60, 131 }, { 177, 0, 0, 71, 71, 70, 131 }, { 177, 0, 0, 86, 86, 80, 131 },
			{ 177, 0, 0, 96, 96, 90, 131 }, { 177, 0, 0, 106, 106, 100, 131 }, { 177, 0, 0, 106, 106, 100, 131 },
			{ 177, 0, 0, 106, 106, 100, 131 }, { 177, 0, 0, 96, 96, 100, 131 }, { 177, 0, 0, 91, 91, 100, 131 },
			{ 177, 0, 0, 86, 86, 100, 131 }, { 177, 0, 0, 66, 66, 100, 131 }, { 177, 0, 0, 56, 56, 100, 131 },
			{ 177, 0, -10, 56, 56, 100, 131 }, { 177, 0, -20, 56, 56, 100, 131 }, { 177, 0, -30, 56, 56, 100, 131 },
			{ 177, 0, -40, 56, 56, 100, 131 }, { 177, 0, -50, 56, 56, 100, 131 }, { 177, 0, -60, 56, 56, 100, 131 },
			{ 177, 0, -70, 56, 56, 100, 131 }, { 177, 0, -80, 56, 56, 90, 131 }, { 177, 0, -90, 56, 56, 80, 131 },
			{ 177, 0, -100, 56, 56, 80, 131 }, { 177, 0, -110, 56, 56, 60, 131 }, { 177, 0, -120, 56, 56, 50, 131 },
			{ 177, 0, -126, 56, 56, 40, 131 }, { 177, 0, -132, 56, 56, 30, 131 }, { 177, 0, -138, 56, 56, 20, 131 },
			{ 177, 0, -144, 56, 56, 10, 131 }, { -99, 0, 0, 100, 100, 100, 131 } } };
	
	/**
	 * drawHpBar fills an ally bar with sprite hpBarSize + 49 when this is 1 instead of hpBarSize +
	 * 7; stepPattern passes it to SkillLevel.get.
	 */
	public int						ownerType;
	public int						extraState;
	/**
	 * reset clears the flag and sets specialDebuffId to -1; removeDebuff clears the flag whenever
	 * specialDebuffId is 32, whichever debuff is being removed.
	 */
	public boolean					hasSpecialDebuff;
	public int						specialDebuffId;
	public int						comboCount;
	public int						killCount;
	public BattleUnit				lastAttacker;
	public int						unitClass;
	public int						rank;
	UnitBehavior					behavior;
	public int						targetX;
	/**
	 * 10 means alive: update() does nothing at any other value, updatePattern cancels a running
	 * combo, and the plain hp bar branch of draw skips -1.
	 */
	public int						lifeState;
	public int						team;
	public int						lane;
	public int						evadeType;
	/**
	 * 1 while an attack windup counts down in update(); set back to 0 on the tick the hit lands.
	 */
	public int						attackPhase;
	/**
	 * Counts down from attackDuration during a windup, and soundFrame is compared with it before
	 * each decrement. Spawner units (type 19) count it upward in updateAnimation as their summon
	 * timer.
	 */
	public int						attackFrame;
	public int						attackReach;
	public int						hitCount;
	/**
	 * update() lowers it by one each tick and snaps it to 0 once it drops below attackDelay; the
	 * attack and skill methods set it to 500.
	 */
	public int						attackTimer;
	public int						specialAttackIndex;
	public int						attackMotion;
	public int						skillTimer;
	public int						skillIndex;
	/**
	 * Set false by initSkeleton and transform. beginAttack only scans the skill gauges for a combo
	 * while it is true and attackFlag is 1.
	 */
	public boolean					hasPattern;
	/**
	 * True when bit 4 of ChtData column 7 is set; update() may then play standing1 while the unit
	 * idles.
	 */
	public boolean					hasIdleMotion;
	public boolean					hasAltMotion;
	public int						defaultPattern;
	public int						hitEffect;
	public int						grade;
	public int						speedBonus;
	public int						guardValue;
	public int						starGrade;
	public int						unitGroup;
	public int						unitType;
	public int						attackMode;
	public ObjectList2<BattleUnit>	allies;
	public ObjectList2<BattleUnit>	enemies;
	public ObjectList2<BattleUnit>	targets;
	public UnitSlot					frontSlot;
	public UnitSlot					backSlot;
	public BattleUnit				target;
	public int						targetIndex;
	public int						targetDistance;
	public int						laneIndex;
	public int						spawnX;
	public int						spawnY;
	public int						unitId;
	public int						pendingAction;
	public int						stunTimer;
	public int						freezeTimer;
	public int						slowTimer;
	public int						silenceTimer;
	public int						poisonTimer;
	public int						burnTimer;
	public int						raidProgress;
	public int						raidRank;
	public int						skillId;
	public int						skillEffectId;
	public int						skillEffectId2;
	public int						attackType;
	public int						attackSubType;
	public boolean					invincible;
	public int						shieldValue;
	public int						damageTaken;
	public int						comboTimer;
	public int						hitStun;
	public int						lastHitType;
	/**
	 * Besides hit points, -4444 marks a unit that beginAttack turns into an explosion instead of
	 * an attack.
	 */
	public int						hp;
	public int						maxHp;
	public int						expReward;
	public int						goldReward;
	public int						dropItem;
	public int						dropRate;
	public int						attackerId;
	public int						critRate;
	public int						critDamage;
	public int						accuracy;
	public int						evasion;
	/**
	 * From ChtData column 10. With a value above -1, tryEvade also needs a roll of 100 -
	 * evadeChance; at -1 it uses a 70 roll in place of both the 80 roll and that third roll.
	 */
	public int						evadeChance;
	public int						bodyWidth;
	public int						bodyHeight;
	public int						hitSoundType;
	public int						deathEffect;
	public int						attackPower;
	public int						magicPower;
	public float					renderScaleX;
	public float					renderScaleY;
	public float					renderOffsetX;
	public float					renderOffsetY;
	public int						specialType;
	public int						projectileSpeed;
	public int						attackRange;
	/**
	 * Set to 500 for attackType 2 by initStats.
	 */
	public int						rangedDelay;
	/**
	 * Windup length in ticks: ChtData column 25 converted by / 130 * 100. The boss spell branch of
	 * updateAnimation also spends it as a countdown.
	 */
	public int						attackDuration;
	public int						projectileId;
	public int						summonId;
	public int						hitEffectId;
	/**
	 * Set to 1 by an item buff with a positive delay bonus on an attackType 2 unit; performAttack
	 * then adds a muzzle flash and fires projectile 1 for plain shots.
	 */
	public int						chargeShot;
	public int						attackAttribute;
	public int						physicalDefense;
	public int						magicResist;
	public int						magicDefense;
	public int						statusResist;
	public int						criticalDefense;
	public int						dodgeRate;
	public int						blockRate;
	public int						resistChance;
	public float					moveRate;
	public int						bonusHp;
	public int						bonusAttack;
	public int						bonusDefense;
	public int						bonusSpeed;
	public int						bonusCritical;
	public int						targetMode;
	/**
	 * Thousands digit of ChtData column 12; index into AURA_SIZES.
	 */
	public int						auraSize;
	public int						killReward;
	public int						expValue;
	/**
	 * Counted down in update() while the unit can act; drawHpBar shows a cast bar while it is
	 * positive.
	 */
	public int						castTimer;
	public boolean					markerVisible;
	/**
	 * 1 shows a chest's marker; isHit and reset set -1.
	 */
	public int						markerState;
	/**
	 * Counts up while the unit can act in game state 5; past 180 it restarts at a random negative
	 * value.
	 */
	public int						idleTimer;
	public int						hitEffectLayer;
	public int						shadowSize;
	public int						deathSound;
	public int						attackSoundType;
	public int						hitSoundVariant;
	public int						voiceId;
	public int						soundFrame;
	/**
	 * updatePush moves the unit while this is 0 or more and switches moveState to 2 once it falls
	 * below -7.
	 */
	public int						pushTimer;
	public int						pushDirection;
	/**
	 * Set by the skill casts; cleared by applyStatus and when an attack-family or id-26 animation
	 * completes. beginAttack sets it when superArmor is 10.
	 */
	public boolean					isCasting;
	public int						comboIndex;
	public int						comboMax;
	public int						comboDelay;
	public int						deathTimer;
	public UnitInfo					unitInfo;
	public int						rewardIndex;
	/**
	 * True for unitType 99 and unitId 118 after reset.
	 */
	public boolean					ignoreBounds;
	/**
	 * -1 for none; otherwise an index into FrdData.userID_attacker, whose name draw prints above
	 * the hp bar next to region 38.
	 */
	public int						friendIndex;
	public boolean					showArrow;
	public boolean					hidden;
	/**
	 * Pixels per tick of a push; updatePush lowers it by 3, or by 4 when pushMode is not 0, down
	 * to a floor of 7.
	 */
	public int						pushSpeed;
	public int						pushMode;
	public float					velocityX;
	public float					velocityY;
	public float					speedFraction;
	public float					speedJitter;
	public int						pushLimit;
	/**
	 * 3 or 4, where 4 flips the skeleton. Effects offset by bodyWidth * 3 / 10 go to the side the
	 * unit faces.
	 */
	public int						facing;
	/**
	 * False while an action or animation runs. While it is false update() skips the AI, stun and
	 * cooldown timers, and gives it back after 25 standing ticks with no status.
	 */
	public boolean					canAct;
	/**
	 * Counts down while a behavior runs and removes the unit when it drops below 0; -1 never
	 * expires. drawHpBar shows it against lifeDuration.
	 */
	public int						lifeTimer;
	/**
	 * Height above y where the hp bar, names and speech are drawn; the remainder of ChtData column
	 * 14 divided by 1000.
	 */
	public int						bodyTop;
	/**
	 * Thousands digit of ChtData column 14: index into hpBarWidths and hpBarSprites and the base
	 * of the bar sprite ids. 9 hides the bar in the plain draw branch.
	 */
	int								hpBarSize;
	public int						unitLevel;
	/**
	 * Positive: a speech bubble shows and counts down. Negative: the hp bar shows and it counts up
	 * to 0, which starts a 145-tick bubble. Zero: hp bar only.
	 */
	public int						speechTimer;
	public int						speechFrame;
	/**
	 * -1 while the first hero stands beyond the left border, and for type-99 units; draw hides the
	 * overlays at -1 unless attackType is 12.
	 */
	public int						boundState;
	public boolean					spawned;
	/**
	 * Ticks until trySpeak may show a line again; update() counts it down.
	 */
	public int						speechCooldown;
	/**
	 * Ticks left on the current status; applyStatus overwrites it, and clearStatus zeroes it when
	 * the last flag goes.
	 */
	public int						stunTime;
	/**
	 * -1 turns regeneration off; otherwise update() adds 2 hp every regenInterval ticks.
	 */
	public int						regenInterval;
	public int						regenTimer;
	public int						regenAmount;
	public int						attackSoundId;
	public int						killStreak;
	public int						spawnIndex;
	public int						spawnLane;
	public int						spawnDelay;
	/**
	 * Taken from the static unitCounter, which every initStats call raises by one.
	 */
	public int						serialNumber;
	/**
	 * Percent added to the attack stat for special and volley attacks: 50 turns 200 into 300.
	 */
	public int						damageBonus;
	public double					moveX;
	public double					moveY;
	public double					destX;
	public double					destY;
	public int						moveCount;
	/**
	 * Full length of lifeTimer; drawHpBar divides by it for the life bar.
	 */
	public int						lifeDuration;
	public int						reviveCount;
	public int						reviveTimer;
	public int						muzzleOffsetX;
	public int						muzzleOffsetY;
	/**
	 * 3 while dodging (set by startEvade), 5 while pushed (update() then calls updatePush), 2
	 * after a push ends.
	 */
	public int						moveState;
	public String					speechText;
	public int						speechStyle;
	public int						pushDamage;
	public int						pushVelocity;
	/**
	 * Counts a spawner's children; updateAnimation stops summoning when the pre-increment reaches
	 * maxSummonCount.
	 */
	public int						summonCount;
	public int						hitCooldown;
	public int						idleVariant;
	public int						childIndex;
	public int						parentIndex;
	public int						delayedSkillValue;
	/**
	 * Number of entries of children that draw renders for a type-45 unit.
	 */
	public int						childCount;
	/**
	 * Ticks before updateAnimation casts delayedSkillId; it only counts on ticks where an
	 * attack-family animation is still playing.
	 */
	public int						delayedSkillTimer;
	public int						delayedSkillId;
	/**
	 * 0 casts through castDelayedSkill with delayedSkillValue; 100 runs a fixed area hit and two
	 * spawns.
	 */
	public int						delayedSkillType;
	public boolean					isLeader;
	/**
	 * Standing ticks counted before canAct comes back; see update().
	 */
	int								recoverTimer;
	/**
	 * Bit status - 1 is set while status is active, so status 5 sets bit value 16. update()
	 * handles a value of exactly 1, other values below 4, and higher values differently.
	 */
	public int						statusFlags;
	public boolean					isSummoned;
	public int						specialBonus;
	public int						specialCount;
	/**
	 * Attack kind performAttack follows: 1 melee, 2 projectile. beginAttack copies attackType into
	 * it, and transform sets 1.
	 */
	public int						attackStyle;
	public int						patternId;
	/**
	 * -1 while no combo runs; otherwise the row stepPattern plays next. startPattern handles row 0
	 * itself and leaves this at 1.
	 */
	public int						patternStep;
	public int						patternLoop;
	/**
	 * Ticks until the next combo row; updatePattern only counts values above 0.
	 */
	public int						patternDelay;
	public int						patternSpeed;
	/**
	 * Position when the combo started; area rows are offset from it, not from where the unit
	 * stands now.
	 */
	int								patternOriginX;
	int								patternOriginY;
	public int						guardTimer;
	public BattleUnit				guardTarget;
	/**
	 * Set when applyStatus lands a status; while true the windup in update() ends without calling
	 * performAttack. Cleared when a new attack starts or an animation 7, 8 or 9 completes.
	 */
	public boolean					interrupted;
	/**
	 * 100 makes applyStatus refuse every status, and startPattern sets it for skill slots 0 and 2.
	 * 10 makes beginAttack mark the unit as casting. -1 is the normal value.
	 */
	public int						superArmor;
	/**
	 * Effect code of the current attack. Values of 100000 and up make fireSpecialAttack hit an
	 * area; 40100, 41100 and 42100 pick projectile volleys in performAttack.
	 */
	public int						attackEffect;
	public int						attackEffectLayer;
	public int						attackEffectType;
	/**
	 * tryEvade only tries while this is 0; a try that does not dodge sets 70 and a dodge sets 100.
	 */
	public int						evadeCooldown;
	/**
	 * While true performAttack deals no melee hit and fires projectiles with no target;
	 * startAttack sets it and beginAttack clears it.
	 */
	public boolean					attackCanceled;
	public int						skillSlot;
	public int						queuedPattern;
	public int						patternRepeat;
	/**
	 * The unit removes itself when its attack animation completes or its combo ends.
	 */
	public boolean					removeAfterAttack;
	/**
	 * Pooled particle effects that drawEffects draws and returns to their pool when complete.
	 */
	private Array<ActorEffect>		effects;
	public int						effectCount;
	/**
	 * Defaults that initStats replaces from ChtData.
	 */
	public int						attackWidth		= 60;
	public int						halfWidth		= 15;
	public int						halfHeight		= 30;
	public int						attackDelay		= 185;
	/**
	 * Five stat slots; reset and resetBuffStats zero all three arrays.
	 */
	public int[]					statValues		= new int[5];
	public int[]					statBonuses		= new int[5];
	public float[]					statRates		= new float[5];
	/**
	 * initStats replaces these from ChtData columns 6 and 8, with moveStep = moveSpeed / 1.72.
	 */
	public int						moveSpeed		= 40;
	public int						moveStep		= 4;
	public int						sightRange		= 270;
	public int						specialAttackCount	= 0;
	/**
	 * Filled by initStats from SpecialAttackData rows 1 to specialAttackCount; five entries each.
	 */
	public int[]					specialAttackIds	= { 0, 0, 0, 0, 0 };
	public int[]					specialAttackFrames	= { 0, 0, 0, 0, 0 };
	public int[]					specialAttackRanges	= { 0, 0, 0, 0, 0 };
	public int[]					specialAttackTypes	= { 0, 0, 0, 0, 0 };
	/**
	 * Bar widths per hpBarSize. The fill sprite of a cast or life bar is the frame sprite minus 1,
	 * as 173 for 174.
	 */
	int[]							hpBarWidths		= { 41, 55, 70 };
	int[]							hpBarSprites	= { 174, 106, 176 };
	public int						maxSummonCount	= 6;
	/**
	 * Children of a type-45 unit; draw renders the first childCount.
	 */
	public BattleUnit[]				children		= new BattleUnit[6];
	/**
	 * Four entries each, one per skill slot; releaseSkillArrays sets most of them to null during
	 * dispose().
	 */
	public int[]					skillIds		= new int[4];
	public int[]					skillGauge		= new int[4];
	public int[]					skillGaugeMax	= new int[4];
	public int[]					skillGaugeRate	= new int[4];
	public int[]					skillLevels		= new int[4];
	public int[]					skillTypes		= new int[4];
	public int[]					skillPower		= new int[4];
	public int[]					skillCosts		= new int[4];
	public int[]					skillTargets	= new int[4];
	public int[]					skillRanges		= new int[4];
	public int[]					skillPatterns	= new int[4];
	public int[]					skillCooldown	= new int[4];
	public int[]					skillCooldownMax	= new int[4];
	/**
	 * Stage the unit belongs to; every spawn, damage, sound and effect call goes through it.
	 */
	private GameConfig2				stage;
	MainGame						game;
	private FontRenderer			fontRenderer;
	/**
	 * Buff and debuff lists; dispose() disposes and nulls them, so update() and draw() cannot run
	 * afterwards.
	 */
	public BuffList					buffs;
	public BuffList					debuffs;
	/**
	 * Effect layers in draw order: background and body before the skeleton, then front, aura and
	 * foreground after it.
	 */
	public EffectLayer				backgroundEffects;
	public EffectLayer				bodyEffects;
	public EffectLayer				foregroundEffects;
	public EffectLayer				frontEffects;
	public EffectLayer				auraEffects;
	/**
	 * State read by the skill, effect and stage code. nextState 1 turns into 10 when the unit
	 * returns to standing.
	 */
	public int						nextState;
	/**
	 * Below -1 it names the spine the unit is drawn with: -426 draws spine 426.
	 */
	public int						spineOverride;
	public boolean					stopped;
	public int						targetY;
	public int						startTimer;
	public int						classId;
	public int						power;
	public int						rangeA;
	public int						rangeB;
	public int						buffCount;
	public int						maxBuffCount;
	public int						debuffCount;
	public int						hitHeight;
	public MapEntity				mapTarget;
	public int						mapTargetSlot;
	public int						spawnId;
	public int						groupKey;
	/**
	 * The deck column the unit was arranged from, -1 for units from no deck.
	 */
	public int						arrangementIndex	= -1;
	public int						npcLevel;
	public int						skillBonus;
	public int						currentSkillIndex;
	public int						skillDataIndex;
	public int						skillStateCount;
	public boolean					hasSkillSlot;
	public boolean					hasActiveSkill;
	public int						linkMode;
	public int						castSkillId;
	public int						castSkillCategory;
	public int						castSkillSubType;
	public int						effectOption;
	public int						effectAmount;
	/**
	 * Per skill state, filled by SkillManager from skillDataTable rows 1 to skillStateCount.
	 */
	public int[]					skillValues			= new int[4];
	public int[]					initialSkillValues	= new int[4];
	public int[]					skillCharges		= new int[4];
	public int[]					skillLimits			= new int[4];
	public int[]					skillActions		= new int[4];
	public int[]					skillCoolTimes		= new int[4];
	public int[]					skillPatternCodes	= new int[4];
	public int[]					skillPatternArgs	= new int[4];
	public int[]					skillEffectIds		= new int[4];
	public int[]					skillDebuffOffsets	= new int[4];
	public int						mp;
	public int						maxMp;
	public int						gauge;
	public int						maxGauge;
	public int						maxShield;
	public int						barrier;
	public int						moveDirection;
	/**
	 * Charges of the five charge slots, their caps and the last amount added.
	 */
	public int[]					charge				= new int[5];
	public int[]					chargeMax			= new int[5];
	public int[]					chargeLast			= new int[5];
	/**
	 * Bit n is set while a skill effect holds slot n.
	 */
	public int						activeSlots;
	/**
	 * State the unit AI (ai/) keeps on the unit: modes, timers, movement fractions and targets.
	 */
	public int						mainAI;
	public int						prevMainAI;
	public int						pauseMode;
	public int						pauseTimer;
	public int						speedX;
	public int						speedY;
	public int						unitKind;
	public int						aiState;
	public int						combatPhase;
	public int						attackerCount;
	public int						retargetTimer;
	public int						category;
	public int						attackDepth;
	public int						skillMode;
	public int						attackFlag;
	public int						alignRange;
	public int						lastX;
	public int						lastY;
	public int						stepCounter;
	public int						radius;
	public int						alertMode;
	public int						alertRangeMode;
	public int						subState;
	public int						actionDelay;
	public int						attackKind;
	public int						actionFlag;
	public int						facingMode;
	public int						searchCooldown;
	public int						skillPhase;
	public int						effectId;
	public int						aiMode;
	public int						approachFlag;
	public int						queuedSkill;
	public int						attackCooldown;
	public int						attackVariant;
	public int						attackState;
	public int						startY;
	public int						targetState;
	public int						attackRangeY;
	public int						waitState;
	public int						skillCounter;
	public int						action;
	public int						blocked;
	public int						hpBase;
	public int						attackParam;
	public int						attackCode;
	public int						summonState;
	public int						summonProgress;
	public int						pathIndex;
	public int						summonTimer;
	public int						dashState;
	public int						dashCooldown;
	public int						dashTimer;
	public int						actionInterval;
	public int						tickCount;
	public int						skillLock;
	public int						autoFlags;
	public int						controlType;
	public int						castCount;
	public int						rallyTimer;
	public int						rallySlot;
	public int						moveType;
	public int						patternCode;
	public int						moveDir;
	public int						defaultAI;
	public int						popupState;
	public int						baseY;
	public int						runSpeed;
	public int						summonType;
	public int						dieTimer;
	public int						rewardValue;
	public int						walkTimer;
	public int						animTick;
	public int						decisionTimer;
	public int						stanceTimer;
	public int						stance;
	public int						overlayCount;
	public float					moveFractionX;
	public float					speedFractionX;
	public float					moveFractionY;
	public float					speedFractionY;
	public float					moveRemainder;
	public float					moveFraction;
	public boolean					laneLocked;
	public boolean					canAssist;
	public boolean					casting;
	public boolean					isReady;
	public boolean					manualControl;
	public boolean					arrived;
	/**
	 * The frames of the dust a walking unit leaves.
	 */
	public static int[][]			walkEffectId		= StatTables.allStatTables[12];
	public Waypoint					waypoint			= new Waypoint();
	public RallyPoint				rallyPoint			= new RallyPoint();
	public SpawnPoint				spawnPoint			= new SpawnPoint();
	public ObjectList2<BattleUnit>	nearbyUnits;
	/**
	 * Entities that move along with the unit; the first overlayCount are in use.
	 */
	public Entity[]					overlays			= new Entity[4];
	/**
	 * Tables the stage reads by a unit's sizeClass, effectLayer and colorIndex: effect scales in
	 * percent, the y offset of each effect layer, tint colors, and the frames of damage numbers.
	 */
	public static int[]				effectScales		= { 100, 120, 150 };
	public static int[]				iceEffectScales		= { 100, 120, 150 };
	public static int[]				layerOffsets		= { 0, -30, -60 };
	public static int[]				colorTable			= { 0xFFFFFFFF, 0xFF8080FF, 0x8080FFFF };
	public static int[][][]			damageLabelEffects	= { StatTables.allStatTables[37] };
	public static int[][][]			damageTextEffects	= { StatTables.allStatTables[38] };
	/**
	 * State the stage (GameConfig2) keeps on the unit.
	 */
	public int						frame;
	public int						layer;
	public int						offsetX;
	public int						offsetY;
	public BattleUnit				lastTarget;
	public int						accuracyStat;
	public int						actionPriority;
	public int						actionRate;
	public int						actionRateBase;
	public int						actionState;
	public int						actionTimer;
	public int						actionType;
	public boolean			active;
	public int						activeFlag;
	public int						aiOn;
	public boolean			airborne;
	public int						altitude;
	public int						anchorIndex;
	public int						animBase;
	public int						animStart;
	public int						armor;
	public int						armorType;
	public int						arrangementSlot;
	public int						attackAnim;
	public int[]			attackBonus = new int[5];
	public int						attackCharge;
	public int						attackCount;
	public int						attackFrames;
	public int						attackSpeed;
	public int						attackStat;
	public int						baseAttack;
	public int						baseHp;
	public int						baseRage;
	public int						baseRange;
	public int[]			baseSkillPower = new int[5];
	public int[]			baseValues = new int[5];
	public int						baseX;
	public int						bodyDepth;
	public int						bodyId;
	public int						bodyRef;
	public int						bonusFlag;
	public float			bonusPct;
	public int						bonusPushRate;
	public boolean			bossFlag;
	public int						bubbleFrame;
	public String			bubbleText;
	public int						bubbleTextOffset;
	public int						bubbleTimer;
	public int						bubbleType;
	public int						buffPercent;
	public int						buffTier;
	public int						buffTimer;
	public boolean			canMove;
	public boolean			canRetreat;
	public boolean			canScale;
	public int						castFrames;
	public int						ccState;
	public int						cellCol;
	public int						cellRow;
	public int						centerOffset;
	public int						characterId;
	public int						chargeTime;
	public int						charId;
	public int						chatCooldown;
	public int						chatDuration;
	public int						chatOffsetY;
	public String			chatText;
	public int						chatTimer;
	public int						chatType;
	public ObjectList2<BattleUnit>	childUnits;
	public int						chtClass;
	public int						chtClassA;
	public int						chtClassB;
	public int						chtCode;
	public int						chtKind;
	public int						classType;
	public boolean			collidable;
	public int						colorIndex;
	public int						comboHits;
	public int						controlMode;
	public int						cooldown;
	public int						cooldownBase;
	public int						count;
	public int						countedAlive;
	public int						counter;
	public int						criticalRatio;
	public int						critLevel;
	public int						currentSkillId;
	public int						damageMod;
	public boolean			dead;
	public int						deathMode;
	public int						deathState;
	public int						defenseBase;
	public int						defenseLevel;
	public int						defenseStat;
	public int						desiredY;
	public int						dodgeChance;
	public int						dPositionY;
	public int						drawOrder;
	public int						dropId;
	public boolean			effectFlag;
	public int						effectLayer;
	public EffectManager	effectList;
	public int						effectOffsetX;
	public int						effectOffsetY;
	public float			energyBonusPct;
	public boolean			enraged;
	public int						entryFlag;
	public int						entryState;
	public int						evadeRate;
	public int						evasionStat;
	public int						faction;
	public int						formation;
	public int						frameCount;
	public int						frontLimit;
	public int						frontLimitBase;
	public int						gridCol;
	public int						gridRow;
	public int						gridSlot;
	public int						gridX;
	public int						gridY;
	public ObjectList2<BattleUnit>	groupList;
	public LaneState		groupState;
	public int						guardState;
	public boolean			hasAltAnim;
	public boolean			hasShadow;
	public int						headHeight;
	public int						heightOffset;
	public int						heroFlag;
	public int						hitboxBottom;
	public int						hitboxTop;
	public int						hitboxWidth;
	public int						hitRate;
	public boolean			hitReact;
	public int						hitsLeft;
	public int						hitSound;
	public int						hitState;
	public int						hitTextDelay;
	public int						hitTextTimer;
	public int						homeX;
	public int						homeY;
	public int						hpCap;
	public int						hpFloor;
	public int						hpRegen;
	public int						id;
	public int						immortal;
	public int						intAction;
	public int						invincibleTimer;
	public boolean			isAdvancing;
	public boolean			isAttacking;
	public boolean			isBlocked;
	public boolean			isCharged;
	public boolean			isDefending;
	public boolean			isGiant;
	public boolean			isKeyUnit;
	public boolean			isLinked;
	public boolean			isRetreating;
	public boolean			isSpawner;
	public boolean			isSpecial;
	public boolean			isVisible;
	public int						jumpDistance;
	public int						jumpHeight;
	public boolean			killPending;
	public int						kindFlag;
	public int						knockbackBase;
	public float			knockbackDistance;
	public int						knockbackGauge;
	public int						knockbackRange;
	public ObjectList2<BattleUnit>	laneList;
	public int						laneOffset;
	public LaneState		laneState;
	public int						layerOverride;
	public int						levelOverride;
	public int						lifeTime;
	public int						linkCount;
	public BattleUnit		linkedUnit;
	public BattleUnit[]		linkedUnits = new BattleUnit[4];
	public BattleUnit		linkHost;
	public int						linkId;
	public int						linkIndex;
	public BattleUnit		linkParent;
	public BattleUnit[]		links = new BattleUnit[4];
	public int						listIndex;
	public int						magicBase;
	public int						maxAttack;
	public int						maxHpBase;
	public int						maxLifeTime;
	public int						maxLinks;
	public ObjectList2<BattleUnit>	members;
	public int						minHp;
	public int						minimapFlag;
	public int						minimapIcon;
	public int						moveCooldown;
	public int						mpRegen;
	public int						nameIndex;
	public ObjectList2<BattleUnit>	neighbors;
	public int						nextCommand;
	public boolean			noAim;
	public boolean			onGround;
	public int						order;
	public BattleUnit		owner;
	public int						ownerId;
	public BattleUnit		parent;
	public int						pathDelay;
	public boolean			pendingDeath;
	public int						pendingFlag;
	public boolean			pendingRemoval;
	public int						phase;
	public int						position;
	public int						powerMode;
	public int						prevActionType;
	public int						prevState;
	public int						property;
	public int						pushable;
	public int						pushAnimId;
	public int						pushDir;
	public int						pushDuration;
	public boolean			pushFlag;
	public int						pushFrames;
	public boolean			pushing;
	public int						pushPower;
	public int						pushRate;
	public int						pushResist;
	public BattleUnit		pushSource;
	public int						pushStage;
	public int						pushVariant;
	public BattleUnit		queuedAction;
	public int						rage;
	public int						rangeGridX;
	public int						rangeGridY;
	public int						rangeX;
	public int						rangeY;
	public int[]			rankA = new int[5];
	public int[]			rankB = new int[5];
	public int						rawDamage;
	public int						rawDefense;
	public float			reducePct;
	public int						registerSlot;
	public int						renderMode;
	public int						renderSub;
	public int						resist;
	public float			resistCriticalDamage;
	public float			resistPct;
	public int						retreatCount;
	public int						retreatState;
	public int						role;
	public int						rowIndex;
	public int						rowState;
	public int[]			scaledValues = new int[5];
	public int[]			shieldAmounts = new int[5];
	public int						shieldHp;
	public int						shieldMax;
	public float[]			shieldRates = new float[5];
	public int[]			shieldStates = new int[5];
	public boolean			shouldRemove;
	public boolean			showWarning;
	public ObjectList2<BattleUnit>	sideGroup;
	public int						sizeClass;
	public boolean			skillActive;
	public int[]			skillArgs = new int[5];
	public int						skillBlock;
	public int						skillCharge;
	public int						skillCost;
	public int						skillDuration;
	public int						skillRow;
	public int						skillValue;
	public int						slotId;
	public int						slotIndex;
	public int						slotState;
	public boolean			slowed;
	public int						soundId;
	public int						spawnCode;
	public int						spawnFlag;
	public int						spawnGroup;
	public int						spawnInfo;
	public int						spawnMode;
	public int						spawnSlot;
	public int						spawnState;
	public int						spawnTimer;
	public int						spawnType;
	public int						specialFlag;
	public int						specialId;
	public int						speedLimit;
	public int						spellDuration;
	public int						spriteOffset;
	public int						spriteVariant;
	public int						statAtk;
	public int						statCrit;
	public int						statDef;
	public int						stateId;
	public int						stayCounter;
	public int						stDef;
	public int						stepCount;
	public boolean			straightWhenUntargeted;
	public int						stunCounter;
	public boolean			stunned;
	public int						stunType;
	public int						subType;
	public BattleUnit		summoner;
	public int						tag;
	public boolean			targetable;
	public BattleUnit		targetCht;
	public int						targetGridX;
	public int						targetGridY;
	public int						targetId;
	public int						targetPos;
	public ObjectList2<BattleUnit>	targetUnits;
	public int						tauntTimer;
	public ObjectList2<BattleUnit>	teamGroup;
	public int						teamType;
	public int						tier;
	public int						towerHp;
	public int						troopsID;
	public int						type;
	public int						typeCode;
	public int						unitCode;
	public int						visibleFlag;
	public int						voiceType;
	public int						waveGroup;
	public int						waveKey;
	public int						weaponSlot;
	public int[]			weaponTypes = new int[5];
	public int						zLayer;
	
	/**
	 * lifeState stays 0 after construction, so update() does nothing until reset() sets it to 10.
	 */
	public BattleUnit(String name, GameConfig2 stage)
	{
		super(name);
		this.stage = stage;
		game = MainGame.getInstance();
		fontRenderer = FontRenderer.getInstance();
		// Must run first: addNamedEffect and drawEffects use the array it creates.
		createEffects();
		buffs = new BuffList(3);
		debuffs = new BuffList(3);
		backgroundEffects = new EffectLayer(3);
		bodyEffects = new EffectLayer(3);
		foregroundEffects = new EffectLayer(3);
		frontEffects = new EffectLayer(5);
		auraEffects = new EffectLayer(2);
	}
	
	/**
	 * Asks the stage whether unit is a valid target, passing -1 for the two remaining arguments.
	 */
	public boolean canTarget(BattleUnit unit, boolean first, boolean second)
	{
		return stage.checkTarget(unit, first, second, -1, -1);
	}
	
	/**
	 * Takes a pooled particle effect named name from stage.overlay and pins it to the current x;
	 * drawEffects reads anchor to place it.
	 */
	public void addNamedEffect(String name, int anchor, int unused)
	{
		ActorEffect effect = stage.overlay.get(name).obtain();
		effect.anchor = anchor;
		effect.baseX = x;
		addEffect(effect);
	}
	
	/**
	 * Tries status 5 for 40 ticks on unit and, if it lands, adds item debuff skill for the
	 * duration in its column 5. The knockback only starts when this unit had no status 5 before
	 * the call; unit gets nextState 10 when this unit's current animation is 11 or 13, and 1
	 * otherwise.
	 */
	public void applyKnockback(BattleUnit unit, int skill)
	{
		// Read on this unit, not on unit, and before applyStatus changes any flags; status 5 is
		// bit value 16.
		boolean wasFree = !hasStatus(5);
		if (unit.applyStatus(5, 40, false))
		{
			unit.addItemDebuff(skill, ItemSkillTable.DATA[skill][5], -1);
			if (wasFree)
			{
				if (currentAnimId != 11 && currentAnimId != 13)
				{
					unit.nextState = 1;
				}
				else
				{
					unit.nextState = 10;
				}
				stage.startKnockback(this, unit);
			}
		}
	}
	
	/**
	 * A repeat of the same buffId only refreshes the duration, so the cuts below are taken once
	 * per debuff. Columns 6 to 10 lower attack, magic defense, physical defense, move speed and
	 * attack delay.
	 */
	public void addItemDebuff(int buffId, int duration, int unused)
	{
		Buff existing = debuffs.find(buffId);
		if (existing != null)
		{
			existing.duration = duration;
		}
		else
		{
			int icon = ItemSkillTable.get(buffId, 20);
			debuffs.add(buffId, duration, icon);
			attackPower -= ItemSkillTable.get(buffId, 6);
			magicDefense -= ItemSkillTable.get(buffId, 7);
			physicalDefense -= ItemSkillTable.get(buffId, 8);
			moveSpeed -= ItemSkillTable.get(buffId, 9);
			// moveStep follows moveSpeed only while speed stays positive: 50 gives 50 / 1.72, cut
			// to 29.
			if (moveSpeed > 0)
			{
				moveStep = (int) (moveSpeed / 1.72F);
			}
			attackDelay -= ItemSkillTable.get(buffId, 10);
			// Column 12 packs group * 1000 + index; only group 0 attaches a visual, keyed buffId +
			// 5000. 2015 is group 2 and adds nothing.
			int effectIndex = ItemSkillTable.get(buffId, 12) % 1000;
			int effectGroup = ItemSkillTable.get(buffId, 12) / 1000;
			if (effectIndex != -1 && effectGroup == 0)
			{
				int layer = ItemSkillTable.get(buffId, 13);
				// Column 13 picks the layer: 0 body, 1 front at half height, 2 aura at half height
				// or, when column 16 is 1, just under bodyTop.
				if (layer == 0)
				{
					addBodyEffect(stage.arrowSkins, buffId + 5000, StatTables.allStatTables[effectIndex], 0, 0, -1);
				}
				else if (layer == 1)
				{
					addFrontEffect(stage.arrowSkins, buffId + 5000, StatTables.allStatTables[effectIndex], 0, -halfHeight + 15, -1);
				}
				else if (layer == 2)
				{
					int heightType = ItemSkillTable.get(buffId, 16);
					// With halfHeight 30 this is -15; with column 16 at 1 and bodyTop 90 the
					// offset becomes -87.
					int defaultY = -halfHeight + 15;
					int offsetY = heightType == 1 ? -bodyTop + 3 : defaultY;
					int option = ItemSkillTable.get(buffId, 14);
					addAuraLoop(stage.arrowSkins, buffId + 5000, StatTables.allStatTables[effectIndex], 0, offsetY, -1, option);
				}
			}
		}
	}
	
	/**
	 * Draws buff icons, then debuff icons, each row centred on posX with 18 pixels between icons.
	 */
	public void drawBuffIcons(SpriteBatch batch, int posX, int posY)
	{
		int debuffIndex = 0;
		SortedList<Buff> buffList = buffs.list;
		int buffCount = buffList.size();
		if (buffCount > 0)
		{
			buffCount--;
			// half comes from the whole list, including entries without an icon: three buffs give
			// half = 18 and icons at posX - 18, posX and posX + 18.
			int half = buffCount * 18 / 2;
			buffList.resetCursor();
			int buffIndex = 0;
			while (buffList.hasNext())
			{
				Buff buff = buffList.next();
				if (buff.iconIndex > -1)
				{
					stage.battleEffects.drawRegion(batch, buff.iconIndex, buffIndex * 18 + posX - half, posY);
					buffIndex++;
				}
			}
		}
		SortedList<Buff> debuffList = debuffs.list;
		int debuffCount = debuffList.size();
		if (debuffCount > 0)
		{
			debuffCount--;
			// Same centring for the debuffs, drawn on the same posY.
			int half = debuffCount * 18 / 2;
			debuffList.resetCursor();
			while (debuffList.hasNext())
			{
				Buff debuff = debuffList.next();
				if (debuff.iconIndex > -1)
				{
					stage.battleEffects.drawRegion(batch, debuff.iconIndex, debuffIndex * 18 + posX - half, posY + 0);
					debuffIndex++;
				}
			}
		}
	}
	
	/**
	 * The five stat slots are zeroed before buffs.resetStats runs on this unit.
	 */
	public void resetBuffStats()
	{
		for (int i = 0; i < 5; i++)
		{
			statBonuses[i] = 0;
			statValues[i] = 0;
			statRates[i] = 0;
		}
		buffs.resetStats(this);
	}
	
	public void applyBuffStats()
	{
		buffs.applyStats(this);
	}
	
	public void applyDebuffStats()
	{
		debuffs.applyDebuffStats(this);
	}
	
	public void removeDebuffStats()
	{
		debuffs.removeDebuffStats(this);
	}
	
	public int getBuffValue()
	{
		return buffs.getTotalValue();
	}
	
	public float getBuffRate()
	{
		return buffs.getTotalRate();
	}
	
	/**
	 * A buff already present only gets its duration refreshed; stats and visuals are not applied a
	 * second time. A new buff takes category, kind, amount, rate at rateLevel and stackValue from
	 * SkillBuffTable, is applied with mode 0, and gets visuals keyed buffId + 1000 that removeBuff
	 * takes off again.
	 */
	public void addSkillBuff(int level, int buffId, int duration, int unused, boolean allowSpecial, int customEffect, int rateLevel)
	{
		Buff existing = buffs.find(buffId);
		if (existing != null)
		{
			existing.duration = duration;
			if (existing.category == 1 && existing.kind != 3)
			{
			}
		}
		else
		{
			int icon = SkillBuffTable.getIcon(buffId);
			Buff buff = buffs.add(buffId, duration, icon);
			int category = SkillBuffTable.getCategory(buffId);
			int kind = SkillBuffTable.getKind(buffId);
			int amount = SkillBuffTable.getAmount(buffId);
			float rate = SkillBuffTable.getRate(buffId, rateLevel);
			SkillBuffTable.getFlag(buffId);
			int stackValue = SkillBuffTable.getStackValue(buffId);
			buff.category = category;
			buff.kind = kind;
			buff.rate = rate;
			buff.amount = amount;
			buff.level = level;
			buff.stackValue = stackValue;
			buffs.applyBuff(buff, this, 0);
			// customEffect -1 uses the table's visuals; any other value is read as group * 1000 +
			// index, and only group 99 adds an aura: 99081 gives index 81.
			if (customEffect == -1)
			{
				int effectIndex = SkillBuffTable.getEffectId(buffId) % 1000;
				int effectGroup = SkillBuffTable.getEffectId(buffId) / 1000;
				int layer = SkillBuffTable.getEffectLayer(buffId);
				if (effectIndex != -1)
				{
					// Categories 0, 100 and 1 add an extra delayed aura under the fixed id 99999,
					// sized by AURA_SIZES[auraSize] with delay 5.
					if (category == 0 || category == 100 || category == 1)
					{
						int auraEffect = SkillBuffTable.getAuraEffect(buffId);
						if (auraEffect != -1)
						{
							addDelayedAuraLoop(stage.arrowSkins, 99999, StatTables.allStatTables[auraEffect], 0, 0, -1, AURA_SIZES[auraSize], 5);
						}
					}
					if (layer == 0)
					{
						addBodyEffect(stage.arrowSkins, buffId + 1000, StatTables.allStatTables[effectIndex], 0, 0, -1);
					}
					else if (layer == 1)
					{
						addFrontEffect(stage.arrowSkins, buffId + 1000, StatTables.allStatTables[effectIndex], 0, -halfHeight + 15, -1);
					}
					else if (layer == 2)
					{
						int heightType = SkillBuffTable.getEffectHeightType(buffId);
						int defaultY = -halfHeight + 15;
						int offsetY = heightType == 1 ? -bodyTop + 3 : defaultY;
						int option = SkillBuffTable.getEffectOption(buffId);
						addAuraLoop(stage.arrowSkins, buffId + 1000, StatTables.allStatTables[effectIndex], 0, offsetY, -1, option);
					}
					// An extra effect below 1000 adds a second body effect under the same key, at
					// -halfHeight + 8 instead of + 15; 1000 and up names an attachment set for
					// swapAttachments.
					int extraEffect = SkillBuffTable.getExtraEffect(buffId);
					if (extraEffect > -1)
					{
						if (extraEffect < 1000)
						{
							int heightType = SkillBuffTable.getEffectHeightType(buffId);
							int defaultY = -halfHeight + 8;
							int offsetY = heightType == 1 ? -bodyTop + 3 : defaultY;
							addBodyEffect(stage.arrowSkins, buffId + 1000, StatTables.allStatTables[extraEffect], 0, offsetY, -1);
						}
						else
						{
							swapAttachments(extraEffect);
						}
					}
				}
				else if (layer == 3 && allowSpecial)
				{
					// Reached only when the table's effect id gives index -1: layer 3 with
					// allowSpecial spawns an ally at this unit instead of drawing anything.
					stage.spawnAllyAt(this);
				}
			}
			else
			{
				int group = customEffect / 1000;
				if (group == 99)
				{
					int effectIndex = customEffect % 1000;
					int offsetY = -bodyTop + 3;
					addAuraById(stage.arrowSkins, buffId + 1000, effectIndex, group, 0, offsetY, -1, 0);
				}
			}
		}
	}
	
	/**
	 * Debuff 43 at level 100 for 3000 ticks with custom aura 99081, which addSkillDebuff draws as
	 * aura index 81 of group 99 just under bodyTop.
	 */
	public void applyDefaultDebuff()
	{
		addSkillDebuff(100, 43, 3000, -1, 99081);
	}
	
	public void refreshStatus()
	{
	}
	
	/**
	 * Follows addSkillBuff for debuffs: a repeat only refreshes the duration; a new one also
	 * stores extraValue, is applied with mode 0, and gets visuals keyed buffId + 5000 when its
	 * effect group is 0.
	 */
	public void addSkillDebuff(int level, int buffId, int duration, int unused, int customEffect)
	{
		Buff existing = debuffs.find(buffId);
		if (existing != null)
		{
			existing.duration = duration;
		}
		else
		{
			int icon = SkillBuffTable.getIcon(buffId);
			Buff debuff = debuffs.add(buffId, duration, icon);
			int category = SkillBuffTable.getCategory(buffId);
			int kind = SkillBuffTable.getKind(buffId);
			int amount = SkillBuffTable.getAmount(buffId);
			float rate = SkillBuffTable.getRate(buffId, 0);
			int extraValue = SkillBuffTable.getExtraValue(buffId);
			SkillBuffTable.getFlag(buffId);
			int stackValue = SkillBuffTable.getStackValue(buffId);
			debuff.category = category;
			debuff.kind = kind;
			debuff.rate = rate;
			debuff.amount = amount;
			debuff.level = level;
			debuff.extraValue = extraValue;
			debuff.stackValue = stackValue;
			// Mode 0 applies the debuff; removeDebuff passes mode 1 to take it back.
			buffs.applyDebuff(debuff, this, 0);
			int effectIndex = SkillBuffTable.getEffectId(buffId) % 1000;
			int effectGroup = SkillBuffTable.getEffectId(buffId) / 1000;
			int layer = SkillBuffTable.getEffectLayer(buffId);
			if (customEffect == -1)
			{
				if (effectIndex != -1 && effectGroup == 0)
				{
					if (layer == 0)
					{
						addBodyEffect(stage.arrowSkins, buffId + 5000, StatTables.allStatTables[effectIndex], 0, 0, -1);
					}
					else if (layer == 1)
					{
						addFrontEffect(stage.arrowSkins, buffId + 5000, StatTables.allStatTables[effectIndex], 0, -halfHeight + 15, -1);
					}
					else if (layer == 2)
					{
						int heightType = SkillBuffTable.getEffectHeightType(buffId);
						int defaultY = -halfHeight + 15;
						int offsetY = heightType == 1 ? -bodyTop + 3 : defaultY;
						int option = SkillBuffTable.getEffectOption(buffId);
						addAuraLoop(stage.arrowSkins, buffId + 5000, StatTables.allStatTables[effectIndex], 0, offsetY, -1, option);
					}
				}
			}
			else
			{
				int group = customEffect / 1000;
				if (group == 99)
				{
					int customIndex = customEffect % 1000;
					int offsetY = -bodyTop + 3;
					addAuraById(stage.arrowSkins, buffId + 5000, customIndex, group, 0, offsetY, -1, 0);
				}
			}
		}
	}
	
	/**
	 * Reverses addSkillBuff: applyBuff with mode 1 undoes the stats, then the visual keyed buffId
	 * + 1000 is removed from the layer SkillBuffTable names.
	 */
	public void removeBuff(Buff buff)
	{
		int buffId = buff.id;
		buffs.applyBuff(buff, this, 1);
		if (SkillBuffTable.getEffectId(buffId) != -1)
		{
			int layer = SkillBuffTable.getEffectLayer(buffId);
			if (layer == 0)
			{
				bodyEffects.remove(buffId + 1000);
			}
			else if (layer == 1)
			{
				frontEffects.remove(buffId + 1000);
			}
			else if (layer == 2)
			{
				auraEffects.remove(buffId + 1000);
			}
			// The extra body effect shares the key, so a remove on bodyEffects clears it as well.
			if (SkillBuffTable.getExtraEffect(buffId) > -1)
			{
				bodyEffects.remove(buffId + 1000);
			}
		}
		// An attachment set of 1000 or more is reset through restoreAttachments.
		int extraEffect = SkillBuffTable.getExtraEffect(buffId);
		if (extraEffect > -1)
		{
			if (extraEffect < 1000)
			{
				if (SkillBuffTable.getExtraEffectLayer(buffId) == 2)
				{
					auraEffects.remove(buffId + 1000);
				}
			}
			else
			{
				restoreAttachments(extraEffect);
			}
		}
	}
	
	/**
	 * Mode 1 undoes the debuff's stats; the visuals keyed buffId + 5000 are removed from the layer
	 * SkillBuffTable names.
	 */
	public void removeDebuff(Buff debuff)
	{
		int buffId = debuff.id;
		debuffs.applyDebuff(debuff, this, 1);
		if (SkillBuffTable.getEffectId(buffId) != -1)
		{
			int layer = SkillBuffTable.getEffectLayer(buffId);
			if (layer == 0)
			{
				bodyEffects.remove(buffId + 5000);
			}
			else if (layer == 1)
			{
				frontEffects.remove(buffId + 5000);
			}
			else if (layer == 2)
			{
				auraEffects.remove(buffId + 5000);
			}
		}
		if (specialDebuffId == 32)
		{
			hasSpecialDebuff = false;
		}
	}
	
	/**
	 * Item buffs scale table columns 6 to 10 by multiplier and add them to the stats at once. A
	 * repeat of buffId only refreshes the duration, so a bonus is never added twice. Column 11 is
	 * a heal, where 7777 stands for none.
	 */
	public void addItemBuff(int buffId, int duration, int multiplier, boolean allowSpecial)
	{
		Buff existing = buffs.find(buffId);
		if (existing != null)
		{
			existing.duration = duration;
		}
		else
		{
			int icon = ItemSkillTable.get(buffId, 20);
			Buff buff = buffs.add(buffId, duration, icon);
			buff.attackBonus = ItemSkillTable.get(buffId, 6) * multiplier;
			buff.magicDefenseBonus = ItemSkillTable.get(buffId, 7) * multiplier;
			buff.defenseBonus = ItemSkillTable.get(buffId, 8) * multiplier;
			buff.speedBonus = ItemSkillTable.get(buffId, 9) * multiplier;
			buff.delayBonus = ItemSkillTable.get(buffId, 10) * multiplier;
			// Only projectile units (attackType 2) gain chargeShot from a positive attack delay
			// bonus.
			if (buff.delayBonus > 0 && attackType == 2)
			{
				chargeShot = 1;
			}
			if (ItemSkillTable.get(buffId, 11) != 7777)
			{
				buff.healAmount = ItemSkillTable.get(buffId, 11);
			}
			else
			{
				buff.healAmount = 7777;
			}
			attackPower += buff.attackBonus;
			magicDefense += buff.magicDefenseBonus;
			physicalDefense += buff.defenseBonus;
			speedBonus += buff.speedBonus;
			attackDelay += buff.delayBonus;
			int heal = buff.healAmount;
			if (heal > 0 && heal != 7777)
			{
				// Example: 15000 with maxHp 2000 gives 15000 * 2000 / 10000 / 100 = 30 hp.
				if (heal > 10000)
				{
					// values above 10000 heal a share of the maximum hp
					int amount = heal * maxHp / 10000 / 100;
					hp += amount;
					stage.drawChtEffect(this, amount, 0, 2, 0, 1, -1);
				}
				else
				{
					// Smaller values scale the current slot's skillPower, slot 0 after a plain
					// attack: 3 with power 40 heals 120.
					int amount = skillPower[Math.max(currentSkillIndex, 0)] * heal;
					hp += amount;
					stage.drawChtEffect(this, amount, 0, 2, 0, 1, -1);
				}
				// Both heal branches clamp to maxHp after the number is shown, so the shown amount
				// can be larger than the hp actually gained.
				if (hp > maxHp)
				{
					hp = maxHp;
				}
			}
			// Column 2 is the skill kind, 12 the effect and 13 its layer; kind 0 with a non-zero
			// column 3 also adds the delayed aura from column 19.
			int skillKind = ItemSkillTable.get(buffId, 2);
			int effectIndex = ItemSkillTable.get(buffId, 12);
			int layer = ItemSkillTable.get(buffId, 13);
			if (effectIndex != -1)
			{
				if (skillKind == 0)
				{
					int damageType = ItemSkillTable.get(buffId, 3);
					if (damageType != 0)
					{
						int auraEffect = ItemSkillTable.get(buffId, 19);
						if (auraEffect != -1)
						{
							addDelayedAuraLoop(stage.arrowSkins, 99999, StatTables.allStatTables[auraEffect], 0, 0, -1, AURA_SIZES[auraSize], 5);
						}
					}
					else if (damageType == 9)
					{
						int auraEffect = ItemSkillTable.get(buffId, 19);
						if (auraEffect != -1)
						{
							addDelayedAuraLoop(stage.arrowSkins, 99999, StatTables.allStatTables[auraEffect], 0, 0, -1, AURA_SIZES[auraSize], 5);
						}
					}
				}
				if (layer == 0)
				{
					addBodyEffect(stage.arrowSkins, buffId + 1000, StatTables.allStatTables[effectIndex], 0, 0, -1);
				}
				else if (layer == 1)
				{
					addFrontEffect(stage.arrowSkins, buffId + 1000, StatTables.allStatTables[effectIndex], 0, -halfHeight + 15, -1);
				}
				else if (layer == 2)
				{
					int heightType = ItemSkillTable.get(buffId, 16);
					int defaultY = -halfHeight + 15;
					int offsetY = heightType == 1 ? -bodyTop + 3 : defaultY;
					int option = ItemSkillTable.get(buffId, 14);
					addAuraLoop(stage.arrowSkins, buffId + 1000, StatTables.allStatTables[effectIndex], 0, offsetY, -1, option);
				}
				int extraEffect = ItemSkillTable.get(buffId, 17);
				if (extraEffect > -1)
				{
					if (extraEffect < 1000)
					{
						int heightType = ItemSkillTable.get(buffId, 16);
						int defaultY = -halfHeight + 8;
						int offsetY = heightType == 1 ? -bodyTop + 3 : defaultY;
						addBodyEffect(stage.arrowSkins, buffId + 1000, StatTables.allStatTables[extraEffect], 0, offsetY, -1);
					}
					else
					{
						swapAttachments(extraEffect);
					}
				}
			}
			else if (layer == 3 && allowSpecial)
			{
				stage.spawnAllyAt(this);
			}
		}
	}
	
	/**
	 * Swaps Spine slot attachments for sets 1000 to 1003; any other value changes nothing.
	 */
	public void swapAttachments(int attachmentSet)
	{
		if (attachmentSet == 1000)
		{
			skeleton.setAttachment("weapon", "weapon2");
			skeleton.setAttachment("haed", "haed2");
		}
		else if (attachmentSet == 1001)
		{
			skeleton.setAttachment("Weapon", "Weapon2");
		}
		else if (attachmentSet == 1002)
		{
			skeleton.setAttachment("Face", "Face-11");
			skeleton.setAttachment("L-hair", "L-hair-1");
			skeleton.setAttachment("L-hair1", "L-hair1-1");
			skeleton.setAttachment("L-hair2", "L-hair2-2");
			skeleton.setAttachment("R-hair", "R-hair-1");
			skeleton.setAttachment("R-hair1", "R-hair1-1");
			skeleton.setAttachment("R-hair2", "R-hair2-2");
			skeleton.setAttachment("R-hair3", "R-hair3-3");
		}
		else if (attachmentSet == 1003)
		{
			skeleton.setAttachment("Head", "Head2");
			skeleton.setAttachment("Weapon-1", "Weapon-2");
		}
	}
	
	/**
	 * Sets each slot back to its own attachment name for sets 1000, 1001 and 1003.
	 */
	public void restoreAttachments(int attachmentSet)
	{
		if (attachmentSet == 1000)
		{
			skeleton.setAttachment("weapon", "weapon");
			skeleton.setAttachment("haed", "haed");
		}
		else if (attachmentSet == 1001)
		{
			skeleton.setAttachment("Weapon", "Weapon");
		}
		else if (attachmentSet == 1003)
		{
			skeleton.setAttachment("Head", "Head");
			skeleton.setAttachment("Weapon-1", "Weapon-1");
		}
	}
	
	/**
	 * Walks each list with its own cursor and calls expire on every entry.
	 */
	public void expireAll()
	{
		if (buffs.list.size() > 0)
		{
			buffs.list.resetCursor();
			while (buffs.list.hasNext())
			{
				Buff buff = buffs.list.next();
				buffs.expire(buff);
			}
		}
		if (debuffs.list.size() > 0)
		{
			debuffs.list.resetCursor();
			while (debuffs.list.hasNext())
			{
				Buff debuff = debuffs.list.next();
				debuffs.expire(debuff);
			}
		}
	}
	
	/**
	 * Clears three of the five layers; clearFrontEffects clears the other two.
	 */
	public void clearBackEffects()
	{
		backgroundEffects.clear();
		bodyEffects.clear();
		auraEffects.clear();
	}
	
	public void clearFrontEffects()
	{
		foregroundEffects.clear();
		frontEffects.clear();
	}
	
	public void refreshEffects()
	{
	}
	
	/**
	 * Uses the item skill in skillId by its kind in column 2: 0 casts at once, 2 arms a delayed
	 * cast 25 ticks later, 4 casts only when the stage finds targets within 700. Every path that
	 * casts blocks new actions with canAct false and a full windup.
	 */
	public void useItemSkill(int unused)
	{
		int skillKind = ItemSkillTable.get(skillId, 2);
		if (skillKind == 0)
		{
			if (unitId == 200)
			{
				setAnimation("skill", true, 5);
			}
			else
			{
				setAnimation("spell", true, 6);
			}
			// attackTimer 500 with attackDelay 185 drops below 185 after 316 ticks and snaps to 0
			// in update().
			attackTimer = 500;
			attackFrame = attackDuration;
			canAct = false;
			isCasting = true;
			// Column 3: 0 swaps the weapon attachments when column 17 is 1000, 1 and 2 damage a
			// group with effects 6 and 906, and 7 buffs group targets with column 15.
			int damageType = ItemSkillTable.get(skillId, 3);
			if (damageType == 0)
			{
				int weaponNum = ItemSkillTable.get(skillId, 17);
				if (weaponNum > 999 && weaponNum == 1000)
				{
					skeleton.setAttachment("weapon", "weapon2");
					skeleton.setAttachment("haed", "haed2");
				}
			}
			else if (damageType != 7)
			{
				int power = skillPower[0];
				if (damageType == 1)
				{
					Logger.log("당나구 할아버지 마법쓴다네!!!!");
					stage.applyGroupDamage(this, x, y, skillId, 500, team, 6, -1, power);
				}
				else if (damageType == 2)
				{
					stage.applyGroupDamage(this, x, y, skillId, 500, team, 906, -1, power);
				}
			}
			else
			{
				int summonUnit = ItemSkillTable.get(skillId, 15);
				stage.buffGroupTargets(x, y, skillId, 500, team, 60, summonUnit, -1);
			}
		}
		else if (skillKind == 2)
		{
			// The cast lands in updateAnimation when delayedSkillTimer, set to 25 below, runs out.
			setAnimation("spell", true, 6);
			setDelayedSkillValue(skillId);
			attackTimer = 500;
			attackFrame = attackDuration;
			canAct = false;
			delayedSkillTimer = 25;
			delayedSkillType = 0;
			isCasting = true;
			GameConfig2.shakeCamera(20, 1.0F);
		}
		else if (skillKind == 4)
		{
			// Kind 4 plays the spell only when damageTargetsInRange reports a hit.
			int power = skillPower[0];
			if (stage.damageTargetsInRange(this, 3, 700, null, 0, 101, power))
			{
				setAnimation("spell", true, 6);
				attackTimer = 500;
				attackFrame = attackDuration;
				canAct = false;
				isCasting = true;
				GameConfig2.shakeCamera(20, 1.0F);
			}
		}
	}
	
	/**
	 * Runs ItemSkillTable skill skill with the power of slot. Kind 2 delays the cast by 25 ticks,
	 * kind 0 casts by column 3, 6 heals, 1 heals nearby allies, and 5 does anything only for
	 * unitId 42.
	 */
	public void useSkill(int skill, int slot)
	{
		int skillKind = ItemSkillTable.DATA[skill][2];
		int power = skillPower[slot];
		if (skillKind == 2)
		{
			setAnimation("spell", true, 6);
			setDelayedSkillValue(skill);
			attackTimer = 500;
			attackFrame = attackDuration;
			canAct = false;
			delayedSkillTimer = 25;
			delayedSkillType = 0;
			isCasting = true;
			GameConfig2.shakeCamera(20, 1.0F);
		}
		else if (skillKind == 0)
		{
			int damageType = ItemSkillTable.DATA[skill][3];
			if (damageType == 1)
			{
				setAnimation("attack2", true, 6);
				stage.attackNearestInRange(x, y, skill, 500, team, 5, -1, 25);
				attackTimer = 500;
				attackFrame = attackDuration;
				canAct = false;
				GameConfig2.shakeCamera(20, 1.0F);
			}
			else if (damageType == 2)
			{
				if (unitId != 201)
				{
					setAnimation("spell", true, 6);
				}
				else
				{
					setAnimation("attack2", true, 1);
				}
				stage.applyGroupDamage(this, x, y, skill, 500, team, 6, -1, power);
				attackTimer = 500;
				attackFrame = attackDuration;
				canAct = false;
				GameConfig2.shakeCamera(20, 1.0F);
			}
			else if (damageType == 0)
			{
				setAnimation("spell", true, 6);
				stage.castSelfSkill(this, skill, -1, power);
				attackTimer = 500;
				attackFrame = attackDuration;
				canAct = false;
				GameConfig2.shakeCamera(20, 1.0F);
			}
		}
		else if (skillKind == 6)
		{
			stage.castHeal(this, power, false);
			setAnimation("spell", false, 6);
		}
		else if (skillKind == 1)
		{
			// unitIds 135 and 250 call healNearbyAllies with false and use their own animation;
			// every other unit passes true.
			if (unitId != 135 && unitId != 250)
			{
				if (stage.healNearbyAllies(this, power, true))
				{
					canAct = false;
					setAnimation("spell", false, 6);
				}
			}
			else if (stage.healNearbyAllies(this, power, false))
			{
				canAct = false;
				if (unitId == 135)
				{
					setAnimation("skill", false, 5);
				}
				else
				{
					setAnimation("spell", false, 6);
				}
			}
		}
		else if (skillKind == 5 && unitId == 42)
		{
			setAnimation("attack4", false, 1);
			// The strike lands 500 pixels away: toward the target when there is one, else left for
			// team 1 and right for the others.
			int strikeX = x + 500;
			if (target != null)
			{
				if (x > target.x)
				{
					strikeX = x - 500;
				}
			}
			else if (team == 1)
			{
				strikeX = x - 500;
			}
			stage.spawnEffect(195, strikeX, MapScroller.groundY + 145 + 1155, team);
			// Hits the other team in a 325 by 2000 area at strikeX with the stage's hit, critical
			// and penetration values.
			stage.hitUnitsInRange(1 - team, strikeX, 0, 325, 2000, power, 12, 1, attackAttribute, 0, stage.getHitRate(this),
					stage.getCriticalRate(this), stage.getCriticalDamage(this), stage.getPenetration(this));
		}
	}
	
	/**
	 * Stores the skill and its column 6 value for castDelayedSkill, which updateAnimation calls
	 * when delayedSkillTimer runs out.
	 */
	private void setDelayedSkillValue(int skill)
	{
		delayedSkillId = skill;
		delayedSkillValue = ItemSkillTable.DATA[skill][6];
		// values above 99000 carry a small random bonus
		if (delayedSkillValue > 99000)
		{
			// For example, 99003 becomes 3 plus MathUtil.randomUpTo(2).
			delayedSkillValue = delayedSkillValue - 99000 + MathUtil.randomUpTo(2);
		}
	}
	
	/**
	 * Returns true only when something was used: kind 1 when castHeal heals, kind 3 when hp is
	 * below maxHp, kind 2 when the ultimate is ready. Other kinds return false.
	 */
	public boolean useSupportSkill(boolean force, int unused)
	{
		boolean used = false;
		int skillKind = ItemSkillTable.get(skillId, 2);
		if (skillKind == 1)
		{
			int power = skillPower[Math.max(currentSkillIndex, 0)];
			// The ids are packed as upper * 10000 + lower: 1230045 gives upper 123 and lower 45. A
			// value of -1 gives lower -1 and upper 0, and then nothing spawns.
			int upperEffect = ItemSkillTable.getSummonIds(skillId) / 10000;
			int lowerEffect = ItemSkillTable.getSummonIds(skillId) % 10000;
			if (lowerEffect != -1)
			{
				// The lower id spawns at groundY + 145 - 300 and the upper at groundY + 145 + 300;
				// the upper only spawns together with a lower one.
				stage.addUnitWithName(lowerEffect, "die", false, 10, x, MapScroller.groundY + 145 - 300, 2, 0);
				if (upperEffect != -1)
				{
					stage.addUnitWithName(upperEffect, "die", false, 10, x, MapScroller.groundY + 145 + 300, 2, 0);
				}
			}
			boolean healed = stage.castHeal(this, power, force);
			if (healed)
			{
				canAct = false;
				if (unitId != 241 && unitId != 162)
				{
					setAnimation("spell", false, 6);
				}
				else
				{
					setAnimation("skill", false, 5);
				}
				used = healed;
			}
		}
		else if (skillKind == 3)
		{
			int amount = ItemSkillTable.get(skillId, 6);
			if (hp < maxHp)
			{
				stage.healUnit(this, amount);
				setAnimation("spell", false, 6);
				used = true;
			}
		}
		else if (skillKind != 0 && skillKind == 2)
		{
			boolean ready = GameConfig2.canUseUltimate(this);
			if (ready)
			{
				setAnimation("skill", true, 6);
				attackTimer = 500;
				attackFrame = attackDuration;
				canAct = false;
				setDelayedSkillValue(skillId);
				delayedSkillTimer = 25;
				delayedSkillType = 0;
				isCasting = true;
				GameConfig2.shakeCamera(20, 1.0F);
				used = ready;
			}
		}
		return used;
	}
	
	/**
	 * Prepares a unit for a new life: clears combat, status and timers, then loads the table stats
	 * through initStats. The border flags are set after initStats because they read the unitType
	 * it sets.
	 */
	public void reset(int unitId, int level, int team)
	{
		lifeDuration = -1;
		lifeTimer = -1;
		recoverTimer = 0;
		removeAfterAttack = false;
		hitStun = 0;
		pendingAction = -1;
		lastAttacker = null;
		damageTaken = 0;
		statusFlags = 0;
		attackerId = -1;
		raidProgress = -1;
		lastHitType = -1;
		for (int i = 0; i < 5; i++)
		{
			statValues[i] = 0;
			statBonuses[i] = 0;
			statRates[i] = 0;
		}
		specialAttackIndex = -1;
		killStreak = 0;
		specialDebuffId = -1;
		hasSpecialDebuff = false;
		nextState = 0;
		resetPattern();
		castTimer = 0;
		comboTimer = 0;
		invincible = false;
		isCasting = false;
		isSummoned = false;
		hitCooldown = 0;
		friendIndex = -1;
		reviveCount = 0;
		// A negative start delays the first idle-motion check in update() past 180 ticks by a
		// random amount.
		idleTimer = -MathUtil.nextSeededNonNegative(200);
		interrupted = false;
		superArmor = -1;
		target = null;
		speechTimer = 0;
		spawned = true;
		attackTimer = 0;
		skillTimer = 0;
		delayedSkillTimer = 0;
		attackPhase = 0;
		facing = 3;
		canAct = true;
		// lifeState 10 is the alive state that update() and updatePattern require.
		lifeState = 10;
		regenInterval = -1;
		initStats(0, unitId, level, 1, team, true);
		ignoreBounds = false;
		boundState = 0;
		// Type-99 units and unitId 118 may stand beyond the map borders; boundState -1 also hides
		// their overlays in draw.
		if (unitType == 99)
		{
			ignoreBounds = true;
			boundState = -1;
		}
		if (this.unitId == 118)
		{
			ignoreBounds = true;
		}
		deathTimer = 0;
		markerVisible = false;
		markerState = -1;
		randomizeIdle();
	}
	
	/**
	 * Scales the skeleton root and the reach numbers: 150 turns attackRange 100 into 150,
	 * attackReach into 237 and bodyTop 80 into 120. The skeleton scale is absolute, but
	 * attackRange and bodyTop scale again on each call, so two calls at 150 give 225 percent.
	 */
	public void setScale(int percent)
	{
		float scale = percent / 100.0F;
		skeleton.getRootBone().setScaleX(scale);
		skeleton.getRootBone().setScaleY(scale);
		attackRange = attackRange * percent / 100;
		attackReach = attackRange + 87;
		bodyTop = bodyTop * percent / 100;
	}
	
	/**
	 * Builds a new Spine AnimationState and Skeleton from source and starts the looping standing
	 * animation. Bits 4 and 12 of ChtData column 7 of dataIndex enable the idle and alternate
	 * motions: flags 4112 set both.
	 */
	public final void initSkeleton(SpineAsset source, int[][] frames, int unused, int dataIndex)
	{
		this.asset = source;
		com.esotericsoftware.spine.SkeletonData skeletonData = this.asset.getSkeleton();
		com.esotericsoftware.spine.AnimationStateData stateData = new com.esotericsoftware.spine.AnimationStateData(skeletonData);
		hasPattern = false;
		int flags = ChtData.CHT_DATA_ALL[dataIndex][7];
		hasIdleMotion = false;
		if ((flags >> 4 & 1) == 1)
		{
			hasIdleMotion = true;
		}
		hasAltMotion = false;
		if ((flags >> 12 & 1) == 1)
		{
			hasAltMotion = true;
		}
		animState = new com.esotericsoftware.spine.AnimationState(stateData);
		skeleton = new com.esotericsoftware.spine.Skeleton(skeletonData);
		setAnimation("standing", true, 11);
	}
	
	/**
	 * Unpacks ChtData row unitId. Several columns pack more than one value as decimal digit groups
	 * split with % and /. attackReach is set before applyUnitBonus runs and set again at the end
	 * as attackRange + 58.
	 */
	void initStats(int gIdx, int unitId, int unitLevel, int option, int team, boolean initial)
	{
		serialNumber = unitCounter++;
		this.gIdx = gIdx;
		this.unitId = unitId;
		charId = unitId;
		speechCooldown = MathUtil.nextSeededNonNegative(30);
		statusFlags = 0;
		stunTime = 0;
		velocityX = 0.0F;
		velocityY = 0.0F;
		moveState = 0;
		this.team = team;
		// Column 0 is group * 1000 + type: 2019 gives unitGroup 2 and unitType 19.
		unitType = ChtData.CHT_DATA_ALL[unitId][0] % 1000;
		unitGroup = ChtData.CHT_DATA_ALL[this.unitId][0] / 1000;
		// Column 1: the last two digits give attackType, the next two attackSubType, so 1201 gives
		// 1 and 12.
		attackType = ChtData.CHT_DATA_ALL[unitId][1] % 100;
		attackSubType = ChtData.CHT_DATA_ALL[unitId][1] % 10000 / 100;
		attackStyle = attackType;
		skillEffectId = -1;
		skillEffectId2 = -1;
		maxHp = ChtData.CHT_DATA_ALL[unitId][4];
		hp = maxHp;
		// Column 5 packs critical, magic and physical defense: 51230 gives physical 30, magic 12
		// and critical 5.
		physicalDefense = ChtData.CHT_DATA_ALL[unitId][5] % 100;
		magicDefense = ChtData.CHT_DATA_ALL[unitId][5] % 10000 / 100;
		criticalDefense = ChtData.CHT_DATA_ALL[unitId][5] / 10000;
		// Speed 45 gives moveStep 45 / 1.72, cut to 26, and speedFraction 4.5 - 4 = 0.5, the
		// tenths the integer division drops.
		speedX = moveSpeed = ChtData.CHT_DATA_ALL[unitId][6];
		unitClass = ChtData.CHT_DATA_ALL[unitId][40];
		speedY = moveStep = (int) (moveSpeed / 1.72F);
		speedFractionX = speedFraction = moveSpeed / 10.0F - moveSpeed / 10;
		speedFractionY = speedJitter = 0.4F;
		// With moveStep 0 both 0.4 fractions are set to 0.
		if (moveStep == 0)
		{
			speedFractionY = speedJitter = 0.0F;
		}
		sightRange = ChtData.CHT_DATA_ALL[unitId][8];
		// Ranged allies see two thirds as far: 300 becomes 200.
		if (attackType == 1 && team == 0)
		{
			sightRange = sightRange * 2 / 3;
		}
		evadeChance = ChtData.CHT_DATA_ALL[unitId][10];
		bodyWidth = ChtData.CHT_DATA_ALL[unitId][11];
		// Column 12: 2080 gives bodyHeight 80 and auraSize 2.
		bodyHeight = ChtData.CHT_DATA_ALL[unitId][12] % 1000;
		auraSize = ChtData.CHT_DATA_ALL[unitId][12] / 1000;
		halfWidth = bodyWidth / 2;
		halfHeight = bodyHeight / 2;
		hitSoundType = ChtData.CHT_DATA_ALL[unitId][13] % 10;
		// Column 15 packs the muzzle offset as x * 1000 + y: 12045 gives x 12 and y 45.
		muzzleOffsetY = ChtData.CHT_DATA_ALL[unitId][15] % 1000;
		muzzleOffsetX = ChtData.CHT_DATA_ALL[unitId][15] / 1000;
		deathEffect = ChtData.CHT_DATA_ALL[unitId][16];
		// Column 14: 1085 gives bodyTop 85 and hpBarSize 1.
		bodyTop = ChtData.CHT_DATA_ALL[unitId][14] % 1000;
		hpBarSize = ChtData.CHT_DATA_ALL[unitId][14] / 1000;
		attackPower = ChtData.CHT_DATA_ALL[unitId][19];
		specialType = ChtData.CHT_DATA_ALL[unitId][20];
		projectileSpeed = (int) (ChtData.CHT_DATA_ALL[unitId][21] * 1.0F);
		attackDelay = ChtData.CHT_DATA_ALL[unitId][22];
		attackRange = ChtData.CHT_DATA_ALL[unitId][23];
		// Types 10 and 30 keep the exact table range; every other type gets a random extra from
		// nextSeededNonNegative(12).
		if (unitType != 10 && unitType != 30)
		{
			attackRange += MathUtil.nextSeededNonNegative(12);
		}
		attackReach = attackRange + 87;
		stage.applyUnitBonus(this);
		if (attackType == 2)
		{
			rangedDelay = 500;
		}
		int specialIndex = ChtData.CHT_DATA_ALL[unitId][24] % 1000;
		specialAttackCount = 0;
		// Rows 1 to count hold the frame in column 1, converted per 130 like attackDuration, the
		// range in column 3 and the type in the ones digit of column 4. The arrays have five
		// entries.
		if (specialIndex > -1)
		{
			specialAttackCount = SpecialAttackData.attackAll[specialIndex][0][0];
			for (int i = 1; i < specialAttackCount + 1; i++)
			{
				specialAttackFrames[i - 1] = (int) (SpecialAttackData.attackAll[specialIndex][i][1] / 130.0F * 100.0F);
				specialAttackRanges[i - 1] = SpecialAttackData.attackAll[specialIndex][i][3];
				specialAttackTypes[i - 1] = SpecialAttackData.attackAll[specialIndex][i][4] % 10;
			}
		}
		attackDuration = ChtData.CHT_DATA_ALL[unitId][25];
		// 130 becomes 100; the integer cast drops any fraction.
		attackDuration = (int) (attackDuration / 130.0F * 100.0F);
		attackSoundId = ChtData.CHT_DATA_ALL[unitId][26];
		// Values above 5 become 0. The ten-thousands part is read separately as soundFrame: 260000
		// gives 26 / 130 * 100 = 20.
		if (attackSoundId > 5)
		{
			attackSoundId = 0;
		}
		soundFrame = (int) (ChtData.CHT_DATA_ALL[unitId][26] / 10000 / 130.0F * 100.0F);
		projectileId = ChtData.CHT_DATA_ALL[unitId][27];
		summonId = ChtData.CHT_DATA_ALL[unitId][28];
		// Column 29: 3012 gives hitEffectId 12 on layer 3.
		hitEffectId = ChtData.CHT_DATA_ALL[unitId][29] % 1000;
		hitEffectLayer = ChtData.CHT_DATA_ALL[unitId][29] / 1000;
		deathSound = ChtData.CHT_DATA_ALL[unitId][30];
		// Column 31: the tens digit is attackSoundType, the ones digit hitSoundVariant, and the
		// part from ten thousands up voiceId.
		attackSoundType = ChtData.CHT_DATA_ALL[unitId][31] % 100 / 10;
		hitSoundVariant = ChtData.CHT_DATA_ALL[unitId][31] % 10;
		targetMode = ChtData.CHT_DATA_ALL[unitId][32];
		voiceId = ChtData.CHT_DATA_ALL[unitId][31] / 10000;
		attackWidth = ChtData.CHT_DATA_ALL[unitId][34];
		shadowSize = ChtData.CHT_DATA_ALL[unitId][18];
		attackReach = attackRange + 58;
		this.unitLevel = unitLevel;
	}
	
	/**
	 * Loads the table stats of unitId onto unit, not this, and swaps its texture, so the unit
	 * changes form in place. hp and team keep their values, special attacks are cleared, skill ids
	 * reset to -1, and attackStyle is set to 1.
	 */
	public void transform(BattleUnit unit, int unitId)
	{
		stage.actionScheduler.attachTexture(unit, unitId, 0);
		unit.maxHp = ChtDataManager.getChtData(unitId, 4);
		unit.unitId = unitId;
		unit.charId = unitId;
		unit.attackStyle = 1;
		unit.patternStep = -1;
		unit.queuedPattern = -1;
		unit.castTimer = 0;
		unit.invincible = false;
		unit.hasPattern = false;
		unit.hasIdleMotion = false;
		unit.hasAltMotion = false;
		unit.speedX = unit.moveSpeed = ChtDataManager.getChtData(unitId, 6);
		unit.speedY = unit.moveStep = (int) (unit.moveSpeed / 1.72F);
		unit.speedFractionX = unit.speedFraction = unit.moveSpeed / 10.0F - unit.moveSpeed / 10;
		unit.speedFractionY = unit.speedJitter = 0.4F;
		unit.attackDelay = ChtDataManager.getChtData(unitId, 22);
		unit.specialAttackCount = 0;
		unit.attackDuration = ChtDataManager.getChtData(unitId, 25);
		unit.attackDuration = (int) (unit.attackDuration / 130.0F * 100.0F);
		unit.attackSoundId = ChtData.CHT_DATA_ALL[unitId][26];
		if (unit.attackSoundId > 5)
		{
			unit.attackSoundId = 0;
		}
		unit.projectileId = ChtData.CHT_DATA_ALL[unitId][27];
		unit.summonId = ChtData.CHT_DATA_ALL[unitId][28];
		unit.hitEffectId = ChtData.CHT_DATA_ALL[unitId][29] % 1000;
		unit.hitEffectLayer = ChtData.CHT_DATA_ALL[unitId][29] / 1000;
		unit.deathSound = ChtData.CHT_DATA_ALL[unitId][30];
		unit.attackSoundType = ChtData.CHT_DATA_ALL[unitId][31] % 100 / 10;
		unit.hitSoundVariant = ChtData.CHT_DATA_ALL[unitId][31] % 10;
		unit.targetMode = ChtData.CHT_DATA_ALL[unitId][32];
		unit.voiceId = ChtData.CHT_DATA_ALL[unitId][31] / 10000;
		unit.attackWidth = ChtData.CHT_DATA_ALL[unitId][34];
		unit.shadowSize = ChtData.CHT_DATA_ALL[unitId][18];
		// Unlike initStats, every unit type gets the random range extra, and ranged allies keep
		// their full sightRange.
		unit.attackRange = ChtData.CHT_DATA_ALL[unitId][23];
		unit.attackRange += MathUtil.nextSeededNonNegative(12);
		unit.attackReach = unit.attackRange + 87;
		unit.spawned = true;
		unit.sightRange = ChtData.CHT_DATA_ALL[unitId][8];
		unit.evadeChance = ChtData.CHT_DATA_ALL[unitId][10];
		unit.bodyWidth = ChtData.CHT_DATA_ALL[unitId][11];
		unit.bodyHeight = ChtData.CHT_DATA_ALL[unitId][12] % 1000;
		unit.auraSize = ChtData.CHT_DATA_ALL[unitId][12] / 1000;
		unit.halfWidth = unit.bodyWidth / 2;
		unit.halfHeight = unit.bodyHeight / 2;
		unit.hitSoundType = ChtData.CHT_DATA_ALL[unitId][13] % 10;
		unit.muzzleOffsetY = ChtData.CHT_DATA_ALL[unitId][15] % 1000;
		unit.muzzleOffsetX = ChtData.CHT_DATA_ALL[unitId][15] / 1000;
		unit.deathEffect = ChtData.CHT_DATA_ALL[unitId][16];
		unit.bodyTop = ChtData.CHT_DATA_ALL[unitId][14] % 1000;
		unit.hpBarSize = ChtData.CHT_DATA_ALL[unitId][14] / 1000;
		unit.attackPower = ChtData.CHT_DATA_ALL[unitId][19];
		unit.physicalDefense = ChtData.CHT_DATA_ALL[unitId][5] % 100;
		unit.magicDefense = ChtData.CHT_DATA_ALL[unitId][5] % 10000 / 100;
		unit.criticalDefense = ChtData.CHT_DATA_ALL[unitId][5] / 10000;
		unit.skillEffectId = -1;
		unit.skillId = -1;
		unit.spawnIndex = -1;
		unit.unitType = ChtData.CHT_DATA_ALL[unitId][0] % 1000;
		unit.unitGroup = ChtData.CHT_DATA_ALL[unitId][0] / 1000;
		unit.attackType = ChtData.CHT_DATA_ALL[unitId][1] % 100;
		unit.skillEffectId2 = -1;
		unit.canAct = true;
	}
	
	/**
	 * chance goes to rollPermilleSeeded; updateAnimation passes 330. A shown line lasts 97 ticks
	 * and blocks new lines for 130 ticks plus nextSeededNonNegative(75).
	 */
	public void trySpeak(int chance, BattleUnit unit, int textId)
	{
		if (unit.speechCooldown == 0 && MathUtil.rollPermilleSeeded(chance))
		{
			if (unit.team == -1)
			{
			}
			unit.speechTimer = 97;
			unit.speechFrame = 0;
			unit.speechText = GameChtText.getBattleDefaultText(textId);
			unit.speechStyle = 0;
			unit.speechCooldown = MathUtil.nextSeededNonNegative(75) + 130;
		}
	}
	
	/**
	 * Plays the hit sprite bodyWidth * 3 / 10 to the facing side: bodyWidth 60 puts it 18 pixels
	 * out, mirrored for facing 4.
	 */
	public void showHitEffect()
	{
		if (facing == 3)
		{
			addFrontEffect(stage.attackEffectSprite, 7, StatTables.allStatTables[1], -bodyWidth * 3 / 10, -halfHeight + 5, -1);
		}
		else
		{
			addFrontEffectMirrored(stage.attackEffectSprite, 7, StatTables.allStatTables[1], bodyWidth * 3 / 10, -halfHeight + 5, -1);
		}
	}
	
	public void setBehavior(UnitBehavior behavior)
	{
		this.behavior = behavior;
	}
	
	/**
	 * Runs once per tick for an alive unit: buff timers, then either the acting branch (stun,
	 * cooldowns, AI) or the recovery branch, then the combo step, attack windup, push movement,
	 * regeneration and border check. A stun returns early, so those later steps wait while it
	 * lasts.
	 */
	@Override
	public void update()
	{
		if (lifeState == 10)
		{
			buffs.update(this);
			debuffs.update(this);
			if (canAct)
			{
				if (stunTime > 0)
				{
					// Status 1 alone always counts down. Other values below 4 count down only
					// while no debuff blocks recovery, then clear statuses 1 and 2. Higher values
					// are not counted here and stay until clearStatus removes them.
					if (statusFlags == 1)
					{
						if (--stunTime < 1)
						{
							clearStatus(statusFlags);
						}
					}
					else if (statusFlags < 4 && !debuffs.isBlockingRecovery(this) && --stunTime < 1)
					{
						if (hasStatus(1))
						{
							clearStatus(1);
						}
						if (hasStatus(2))
						{
							clearStatus(2);
						}
					}
					// The attack timer keeps running during a stun.
					if (--attackTimer < attackDelay)
					{
						attackTimer = 0;
					}
					return;
				}
				if (hitCooldown > 0)
				{
					hitCooldown--;
				}
				// In game state 5, after more than 180 ticks, a standing unit with an idle motion
				// may play standing1 on a 45 roll; updateAnimation then returns it to standing.
				if (GameConfig2.gameState == 5 && ++idleTimer > 180)
				{
					idleTimer = -MathUtil.nextSeededNonNegative(200);
					if (hasIdleMotion && MathUtil.rollPercentAlt(45) && currentAnimId == 11)
					{
						setAnimation("standing1", false, 12);
					}
				}
				if (behavior != null)
				{
					// lifeTimer 300 removes the unit on the 301st tick; the return skips the rest
					// of the tick.
					if (lifeTimer > -1 && --lifeTimer < 0)
					{
						stage.removeUnit(this);
						return;
					}
					behavior.updateUnit(this);
				}
				// With attackDelay 185, 500 drops below 185 after 316 ticks and snaps to 0. When
				// attackDelay is above 500, beginAttack starts at attackDelay + 2 so the timer
				// does not snap on the first tick.
				if (--attackTimer < attackDelay)
				{
					attackTimer = 0;
				}
				if (evadeCooldown > 0)
				{
					evadeCooldown--;
				}
				if (speechCooldown > 0)
				{
					speechCooldown--;
				}
				if (castTimer > 0)
				{
					castTimer--;
				}
			}
			else
			{
				// While busy, canAct comes back after 25 ticks of standing with no stun and no
				// status flags.
				if (getCurrentAnimId() == 11 && stunTime < 1 && statusFlags == 0)
				{
					if (recoverTimer < 1)
					{
						recoverTimer = 1;
					}
					// recoverTimer passes 25 on the 25th standing tick, when canAct returns.
					if (recoverTimer > 0 && ++recoverTimer > 25)
					{
						recoverTimer = 0;
						canAct = true;
					}
				}
				// While busy the lifetime only counts down above 10, so it cannot run out until
				// the unit acts again.
				if (lifeTimer > 10)
				{
					lifeTimer--;
				}
			}
			updatePattern();
			// With attackDuration 100 and soundFrame 20 the sound plays on the 81st tick of the
			// windup and the hit comes on the 100th.
			if (attackPhase == 1)
			{
				if (attackFrame == soundFrame)
				{
					stage.playUnitSound(0, attackSoundId, x);
				}
				if (--attackFrame == 0)
				{
					attackPhase = 0;
					// A status landed during the windup set interrupted, so the attack ends
					// without a hit.
					if (!interrupted)
					{
						performAttack();
					}
				}
			}
			if (moveState == 5)
			{
				updatePush(pushDirection);
			}
			// regenInterval 30 adds 2 hp every 30 ticks, capped at maxHp.
			if (regenInterval > -1 && --regenTimer < 1)
			{
				regenTimer = regenInterval;
				hp += 2;
				if (hp > maxHp)
				{
					hp = maxHp;
				}
			}
			checkOutOfBounds();
		}
	}
	
	/**
	 * Slides the unit right for 4 or left for 2 while pushTimer is 0 or more, slowing each tick to
	 * a floor of 7. Example: pushTimer 10 moves on 11 calls, then holds still for the calls at -1
	 * to -7, the last of which sets moveState 2; pushSpeed 25 in mode 0 moves 25, 22, 19, 16, 13,
	 * 10, 7, 7.
	 */
	protected final void updatePush(int direction)
	{
		if (pushTimer > -1)
		{
			if (direction == 4)
			{
				if (pushMode != 0)
				{
					x += pushSpeed;
					pushSpeed -= 4;
					if (pushSpeed < 7)
					{
						pushSpeed = 7;
					}
				}
				else
				{
					x += pushSpeed;
					pushSpeed -= 3;
					if (pushSpeed < 7)
					{
						pushSpeed = 7;
					}
				}
				x = clampX(x, y);
				// The camera target follows the unit when it is the scroll focus.
				if (this == MapScroller.focusUnit)
				{
					MapScroller.targetX = x;
				}
			}
			else if (direction == 2)
			{
				if (pushMode != 0)
				{
					x -= pushSpeed;
					pushSpeed -= 4;
					if (pushSpeed < 7)
					{
						pushSpeed = 7;
					}
				}
				else
				{
					x -= pushSpeed;
					pushSpeed -= 3;
					if (pushSpeed < 7)
					{
						pushSpeed = 7;
					}
				}
				x = clampX(x, y);
				if (this == MapScroller.focusUnit)
				{
					MapScroller.targetX = x;
				}
			}
		}
		if (--pushTimer < -7)
		{
			moveState = 2;
		}
	}
	
	/**
	 * Clamps to the left edge when posX is below 700 and to the right edge otherwise; both edges
	 * depend on posY.
	 */
	public int clampX(int posX, int posY)
	{
		if (posX < 700)
		{
			int leftBorder = MapScroller.edgeOffset(3, posY);
			if (posX < leftBorder)
			{
				posX = leftBorder;
			}
		}
		else
		{
			int rightBorder = MapScroller.edgeOffset(4, posY);
			if (posX > rightBorder)
			{
				posX = rightBorder;
			}
		}
		return posX;
	}
	
	/**
	 * boundState returns to 0 once x lies between the left edge - 65 and the right edge + 65.
	 */
	public void checkInBounds()
	{
		if (x < MapScroller.edgeOffset(4, y) + 65
				&& x > MapScroller.edgeOffset(3, y) - 65)
		{
			boundState = 0;
		}
	}
	
	/**
	 * Only for the first hero outside stage type 0: passing 65 pixels beyond the left edge fires
	 * guide event 42 and tutorialState 5 once, and boundState -1 blocks repeats until the hero
	 * comes back.
	 */
	public void checkOutOfBounds()
	{
		if (GameConfig.stageType != 0 && this == GameConfig2.heroes[0])
		{
			if (x < MapScroller.edgeOffset(3, y) - 65)
			{
				if (boundState == 0)
				{
					boundState = -1;
					stage.guide.trigger(this, 42);
					GameConfig2.tutorialState = 5;
				}
			}
			else
			{
				boundState = 0;
			}
		}
	}
	
	/**
	 * Returns whether status landed. superArmor 100 blocks all. With resistChance above 0 the
	 * status lands when that roll fails, without the immunity check or force. Otherwise statuses 1
	 * and 2 land when forced or not immune, higher ones when not immune, and 0 or below never.
	 */
	public boolean applyStatus(int status, int duration, boolean force)
	{
		boolean applied = false;
		if (superArmor != 100)
		{
			if (resistChance > 0)
			{
				if (!MathUtil.rollPercentAlt(resistChance))
				{
					// Landing overwrites stunTime rather than extending it, and interrupted
					// cancels the pending hit in update().
					statusFlags |= 1 << (status - 1);
					this.stunTime = duration;
					isCasting = false;
					interrupted = true;
					applied = true;
				}
			}
			else
			{
				if (status != 1 && status != 2)
				{
					if (status > 2 && !stage.isImmune(this))
					{
						applied = true;
					}
					else
					{
						applied = false;
					}
				}
				else if (force)
				{
					applied = true;
				}
				else if (!stage.isImmune(this))
				{
					applied = true;
				}
				else
				{
					applied = false;
				}
				if (applied)
				{
					statusFlags |= 1 << (status - 1);
					this.stunTime = duration;
					isCasting = false;
					interrupted = true;
				}
			}
		}
		return applied;
	}
	
	/**
	 * Status n is bit n - 1: hasStatus(5) tests bit value 16.
	 */
	public boolean hasStatus(int status)
	{
		return (statusFlags >> (status - 1) & 1) == 1;
	}
	
	/**
	 * Clearing the last flag zeroes stunTime; canAct only comes back here when entityLayer is 2,
	 * otherwise the recovery branch of update() gives it back.
	 */
	public void clearStatus(int status)
	{
		statusFlags &= ~(1 << (status - 1));
		if (statusFlags == 0)
		{
			stunTime = 0;
			if (entityLayer == 2)
			{
				canAct = true;
			}
		}
	}
	
	/**
	 * Draws the layers, the skeleton and the overlays. The background and body layers draw even
	 * for units far from the view; everything else only within 500 pixels of it. Background and
	 * foreground get (0, 0), body, front and aura the unit position.
	 */
	@Override
	public void draw(SpriteBatch batch, int posX, int posY)
	{
		backgroundEffects.draw(batch, 0, 0);
		bodyEffects.draw(batch, x, y);
		if (posX < MapScroller.scrollX + MainGame.viewWidth + 500
				&& posX > MapScroller.scrollX - 500)
		{
			int screenX = posX - MapScroller.scrollX;
			// A nest draws its children first, so they sit behind it.
			if (unitType == 45)
			{
				for (int i = 0; i < childCount; i++)
				{
					BattleUnit child = children[i];
					child.draw(batch, child.x, child.y);
				}
			}
			super.draw(batch, screenX, posY);
			// 770 and 771 are the OpenGL constants GL_SRC_ALPHA and GL_ONE_MINUS_SRC_ALPHA, plain
			// alpha blending, set again after the skeleton draw.
			batch.setBlendFunction(770, 771);
			// Overlays are hidden during animations 14 and 3, and at boundState -1 unless
			// attackType is 12.
			if (currentAnimId != 14 && currentAnimId != 3 && (boundState != -1 || attackType == 12))
			{
				if (speechTimer == 0)
				{
					if (lifeState != -1 && hpBarSize != 9 && currentAnimId != 5)
					{
						drawHpBar(batch, screenX, posY);
						if (friendIndex != -1)
						{
							fontRenderer.drawCenteredWhite(batch, stage.battleEffects, "font_20", FrdData.userID_attacker[friendIndex], screenX, y - bodyTop - 38);
							stage.battleEffects.drawRegion(batch, 38, screenX, y - bodyTop - 30);
						}
					}
				}
				else if (speechTimer > 0)
				{
					if (speechText != null)
					{
						drawSpeech(batch, screenX);
					}
					// When a bubble ends, the stage's aliveCount of the unit's team drops by one,
					// not below 0; team -1 is skipped.
					if (--speechTimer == 0 && team != -1 && --stage.aliveCount[team] < 0)
					{
						stage.aliveCount[team] = 0;
					}
				}
				else
				{
					drawHpBar(batch, screenX, posY);
					if (friendIndex != -1)
					{
						fontRenderer.drawCenteredWhite(batch, stage.battleEffects, "font_20", FrdData.userID_attacker[friendIndex], screenX, y - bodyTop - 38);
						stage.battleEffects.drawRegion(batch, 38, screenX, y - bodyTop - 30);
					}
					// A negative speechTimer counts up with the hp bar shown; at 0 it starts a
					// 145-tick bubble and a new cooldown.
					if (++speechTimer == 0)
					{
						speechTimer = 145;
						speechCooldown = MathUtil.nextSeededNonNegative(75) + 130;
					}
				}
				drawEffects(batch, screenX);
			}
			if (unitType == 19 && RaidInfo.mode == 4)
			{
				// Fill of the 124-pixel raid bar: raidProgress 0 with maxCount 100 gives 124 * 100
				// / 200 = 62.
				int fill = 124 * (raidProgress + 100) / (RaidInfo.maxCount + 100);
				int barY = y - bodyTop + 225;
				stage.battleEffects.drawRegion(batch, 83, screenX, barY);
				stage.battleEffects.drawRegionSub(batch, 84, screenX + 11, barY, 0, 0, fill, 14, 0);
			}
			if (unitType == 100)
			{
				markerVisible = false;
				// markerVisible is reset each draw and set only while the marker is drawn, which
				// isHit requires. The first hero must be within 800 pixels unless the stage shows
				// all markers.
				if (markerState == 1 && (Math.abs(GameConfig2.heroes[0].x - x) < 800 || stage.showAllMarkers))
				{
					markerVisible = true;
					if (specialType != 15 && specialType != 16)
					{
						// The marker bobs by frameCount % 35 * 3 / 2, from 0 to 51 pixels.
						stage.battleEffects.drawRegion(batch, 27, x - MapScroller.scrollX, y - 110 - MainGame.frameCount % 35 * 3 / 2);
						if (attackType > 12)
						{
							int frame = CHEST_SPARKLE_FRAMES[MainGame.frameCount % 42 / 7];
							stage.arrowSkins.drawRegion(batch, frame, x - MapScroller.scrollX, y - 226);
						}
					}
				}
			}
			if (currentAnimId != 14)
			{
				frontEffects.draw(batch, x, y);
				auraEffects.draw(batch, x, y);
				foregroundEffects.draw(batch, 0, 0);
			}
		}
	}
	
	private void drawSpeech(SpriteBatch batch, int screenX)
	{
		if (speechStyle == 0)
		{
			fontRenderer.drawBlackBox(batch, stage.battleEffects, "font_20", speechText, screenX, y - bodyTop - 6, speechFrame);
		}
		else
		{
			fontRenderer.drawWhiteBox(batch, stage.battleEffects, "font_20", speechText, screenX, y - bodyTop - 6, speechFrame);
		}
		if (speechFrame < SPEECH_BOUNCE.length - 1)
		{
			speechFrame++;
		}
	}
	
	/**
	 * Draws the buff icon row, the hp bar and the cast, life and boss markers. The fill scales
	 * with hp: hpBarSize 1 is 55 wide, so hp 300 of 600 fills 27.
	 */
	private void drawHpBar(SpriteBatch batch, int screenX, int screenY)
	{
		int barWidth = hpBarWidths[hpBarSize] * hp / maxHp;
		int barY = screenY - bodyTop - 5;
		drawBuffIcons(batch, screenX, barY - 15);
		// Allies use sprites 103 and 104 when attackSubType is set, else frame hpBarSize with fill
		// hpBarSize + 7, or + 49 for ownerType 1; enemies fill with hpBarSize + 3.
		if (team == 0)
		{
			if (attackSubType != 0)
			{
				stage.battleEffects.drawRegion(batch, 103, screenX, barY);
				stage.battleEffects.drawRegionSub(batch, 104, screenX, barY, 0, 0, barWidth, 5, 0);
			}
			else
			{
				stage.battleEffects.drawRegion(batch, hpBarSize + 0, screenX, barY);
				if (ownerType == 1)
				{
					stage.battleEffects.drawRegionSub(batch, hpBarSize + 49, screenX, barY, 0, 0, barWidth, 5, 0);
				}
				else
				{
					stage.battleEffects.drawRegionSub(batch, hpBarSize + 7, screenX, barY, 0, 0, barWidth, 5, 0);
				}
			}
		}
		else
		{
			stage.battleEffects.drawRegion(batch, hpBarSize + 0, screenX, barY);
			stage.battleEffects.drawRegionSub(batch, hpBarSize + 3, screenX, barY, 0, 0, barWidth, 5, 0);
			if (showArrow)
			{
				// The arrow bobs up by frameCount % 17.
				stage.battleEffects.drawRegion(batch, 198, screenX, barY - 21 - MainGame.frameCount % 17);
			}
			// The boss also gets a 121-pixel bar 375 above, except in world boss battles.
			if (this == GameConfig2.bossUnit && BattleStageManager.battleType != BattleStageManager.BATTLE_TYPE_WORLDBOSS)
			{
				stage.autoController.bossHpBar.draw(batch, 0, screenX, screenY - 375);
				int bossWidth = hp * 121 / maxHp;
				stage.autoController.bossHpBar.drawPart(batch, 1, screenX, screenY - 375, bossWidth, 10);
			}
		}
		// A castTimer of 167 fills the cast bar completely. update() counts it down by one per tick.
		if (castTimer > 0)
		{
			stage.battleEffects.drawRegion(batch, hpBarSprites[hpBarSize], screenX, barY - 7);
			stage.battleEffects.drawRegionSub(batch, hpBarSprites[hpBarSize] - 1, screenX, barY - 7, 0, 0, hpBarWidths[hpBarSize] * castTimer / 167, 5, 0);
		}
		// Life bar fill is (width - 2) * lifeTimer / lifeDuration: width 55, lifeTimer 150 and
		// lifeDuration 300 give 26.
		if (lifeTimer > 0)
		{
			stage.battleEffects.drawRegionSub(batch, hpBarSprites[hpBarSize], screenX, barY + 7, 0, 0, hpBarWidths[hpBarSize], 5, 0);
			stage.battleEffects.drawRegionSub(batch, hpBarSprites[hpBarSize] - 1, screenX + 1, barY + 6, 0, 0, (hpBarWidths[hpBarSize] - 2) * lifeTimer / lifeDuration, 3, 0);
		}
		if (GameConfig2.bossMarker > -1 && team == 1)
		{
			// Cycles four marker frames per bossMarker value, six ticks each.
			stage.battleEffects.drawRegion(batch, GameConfig2.bossMarker * 4 + 186 + MainGame.frameCount % 24 / 6, screenX, barY - 46);
		}
	}
	
	/**
	 * idleVariant is 3 plus randomUpTo(3).
	 */
	public void randomizeIdle()
	{
		idleVariant = MathUtil.randomUpTo(3) + 3;
	}
	
	/**
	 * Advances the Spine state, only near the view, and reacts to the current animation id.
	 * Attack-family ids 0 to 6 return to standing when complete and otherwise run the boss, summon
	 * and delayed skill timers; other ids handle the death, idle, push and vanish ends. Returns
	 * DEAD_RESULT after the death animation and 1 otherwise.
	 */
	public final int updateAnimation()
	{
		super.runAction(x < MapScroller.scrollX + MainGame.viewWidth + 500
				&& x > MapScroller.scrollX - 500);
		if (currentAnimId != 0 && currentAnimId != 1 && currentAnimId != 2 && currentAnimId != 3 && currentAnimId != 6 && currentAnimId != 5 && currentAnimId != 4)
		{
			if (currentAnimId == 10)
			{
				// The stage finishes the death; the caller sees -10.
				if (animState != null && animState.getCurrent(0).isComplete())
				{
					stage.onDeathAnimEnd(this);
					return -10;
				}
			}
			else if (currentAnimId != 7 && currentAnimId != 8 && currentAnimId != 9)
			{
				// End of the idle motion: back to standing, turning a pending nextState 1 into 10.
				if (currentAnimId == 12)
				{
					if (animState != null && animState.getCurrent(0).isComplete())
					{
						if (nextState == 1)
						{
							nextState = 10;
						}
						setAnimation("standing", true, 11);
					}
				}
				else if (currentAnimId == 14)
				{
					// Animation 14 slides the unit by pushVelocity, bounded through pushLimit,
					// while it plays. When it ends the unit is forced into status 1 for 30 ticks,
					// plays push, and takes pushDamage from the first hero in one attackTarget
					// call; pushDamage then resets to 0.
					if (animState != null && animState.getCurrent(0).isComplete())
					{
						GameConfig2.onPushEnd(this);
						GameConfig2.setPushState(this, 2);
						boundState = 0;
						applyStatus(1, 30, true);
						setAnimation("push", false, 7);
						stage.attackTarget(GameConfig2.heroes[0], this, pushDamage, -9999, 0, -1, -1, 0, 0, 0);
						pushDamage = 0;
					}
					else
					{
						x += pushVelocity;
						x = GameConfig2.limitX(x, pushLimit);
					}
				}
				else if (currentAnimId == 15)
				{
					if (animState != null && animState.getCurrent(0).isComplete())
					{
						stage.onVanishEnd(this);
					}
				}
				else if (currentAnimId == 26 && animState != null && animState.getCurrent(0).isComplete())
				{
					// Animation 26 ends like an attack but without the leader skill step.
					setAnimation("standing", true, 11);
					canAct = true;
					superArmor = -1;
					isCasting = false;
				}
			}
			else if (animState != null && animState.getCurrent(0) != null)
			{
				// Ids 7, 8 and 9 return to standing only while alive; interrupted is cleared so
				// the next windup can hit.
				if (lifeState == 10 && animState.getCurrent(0).isComplete())
				{
					interrupted = false;
					if (nextState == 1)
					{
						nextState = 10;
					}
					setAnimation("standing", true, 11);
					canAct = true;
				}
			}
			else
			{
				// Without an animation state the unit is released at once.
				interrupted = false;
				if (nextState == 1)
				{
					nextState = 10;
				}
				canAct = true;
			}
		}
		else if (animState != null && animState.getCurrent(0).isComplete())
		{
			if (nextState == 1)
			{
				nextState = 10;
			}
			// A finished attack returns control; removeAfterAttack units leave the stage here.
			setAnimation("standing", true, 11);
			canAct = true;
			superArmor = -1;
			isCasting = false;
			if (removeAfterAttack)
			{
				stage.removeUnit(this);
			}
			// After a finished attack the first leader runs at most one skill that selectTarget
			// reserved, lastSelectedSlot before lastTargetSlot. Without a target the skill does not
			// run, and its gauge is set to the full value.
			if (this == GameConfig2.heroes[0] && lifeState == 10)
			{
				if (GameConfig2.lastSelectedSlot != -1)
				{
					int slot = GameConfig2.lastSelectedSlot;
					if (target != null)
					{
						canAct = false;
						startPattern(skillIds[slot]);
					}
					else
					{
						stage.gaugeCurrent[0][slot] = stage.gaugeMax[0][slot];
					}
					GameConfig2.lastSelectedSlot = -1;
					if (team == 0)
					{
						stage.autoController.stopHeroReserveEffect(slot);
					}
				}
				else if (GameConfig2.lastTargetSlot != -1)
				{
					int slot = GameConfig2.lastTargetSlot;
					if (target != null)
					{
						canAct = false;
						startPattern(skillIds[slot]);
					}
					else
					{
						stage.gaugeCurrent[0][slot] = stage.gaugeMax[0][slot];
					}
					GameConfig2.lastTargetSlot = -1;
					if (team == 0)
					{
						stage.autoController.stopHeroReserveEffect(slot);
					}
				}
			}
		}
		else
		{
			// A type-10 boss casting with bossState 100 spends attackDuration as a countdown and
			// sets bossState -1 when it reaches 0.
			if (currentAnimId == 6 && unitType == 10 && GameConfig2.bossState == 100 && --attackDuration == 0)
			{
				GameConfig2.bossState = -1;
			}
			// A spawner counts attackFrame up while its animation plays; once past attackDuration
			// each tick summons one child. The pre-increment lets summonCount reach maxSummonCount
			// on the sixth try, so at most five children come while it starts at 0. Each child has
			// 10 hp.
			if (unitType == 19 && ++attackFrame > attackDuration && ++summonCount < maxSummonCount)
			{
				int summonUnitId = ChtData.CHT_DATA_ALL[unitId][28];
				int level = this.unitLevel;
				// RaidInfo.mode 1 passes 1 instead of 0 as the sixth spawn argument.
				if (RaidInfo.mode != 1)
				{
					BattleUnit child = stage.spawnCharacter(summonUnitId, level, 1, 0, -999, 0, -1, 0, 0);
					stage.applyBattleStatsForLevel(child, level);
					child.maxHp = 10;
					child.hp = 10;
				}
				else
				{
					BattleUnit child = stage.spawnCharacter(summonUnitId, level, 1, 0, -999, 1, -1, 0, 0);
					stage.applyBattleStatsForLevel(child, level);
					child.maxHp = 10;
					child.hp = 10;
				}
				trySpeak(330, this, 32);
			}
			// Type 100 hits team 0 in a 900 by 1500 area for 50 and spawns units 78 and 59 at
			// unitLevel / 2 + 1, so level 10 gives 6.
			if (delayedSkillTimer > 0 && --delayedSkillTimer == 0)
			{
				if (delayedSkillType == 0)
				{
					stage.castDelayedSkill(delayedSkillId, this, delayedSkillValue);
				}
				else if (delayedSkillType == 100)
				{
					stage.hitUnitsInRange(0, x, y, 900, 1500, 50, 9, 0, attackAttribute, 0, stage.getHitRate(this),
							stage.getCriticalRate(this), stage.getCriticalDamage(this), stage.getPenetration(this));
					stage.spawnUnit(x - 570, MapScroller.groundY + 90, 78, this.unitLevel / 2 + 1, team);
					stage.spawnUnit(x - 610, MapScroller.groundY + 220, 59, this.unitLevel / 2 + 1, team);
				}
			}
		}
		return 1;
	}
	
	/**
	 * Always writes facing and the flip; changeFacing skips the work when nothing changes, and
	 * applyFacing does the same as this method.
	 */
	public final void setFacing(int facing)
	{
		if (facing == 4)
		{
			flipped = true;
		}
		else
		{
			flipped = false;
		}
		skeleton.setFlipX(flipped);
		this.facing = facing;
	}
	
	public final void changeFacing(int facing)
	{
		if (facing != this.facing)
		{
			if (facing == 4)
			{
				flipped = true;
			}
			else
			{
				flipped = false;
			}
			skeleton.setFlipX(flipped);
			this.facing = facing;
		}
	}
	
	public final void applyFacing(int facing)
	{
		if (facing == 4)
		{
			flipped = true;
		}
		else
		{
			flipped = false;
		}
		skeleton.setFlipX(flipped);
		this.facing = facing;
	}
	
	/**
	 * Team 0 faces 4 and every other team 3.
	 */
	public final void faceForward()
	{
		if (team == 0)
		{
			changeFacing(4);
		}
		else
		{
			changeFacing(3);
		}
	}
	
	/**
	 * Decides whether this unit dodges attacker and starts the dodge. The first hero outside
	 * gameMode 1 never dodges unless autoPlay is on. Only melee units with attackSubType 0 and
	 * projectile units roll, and any try that does not dodge sets a 70-tick cooldown.
	 */
	public boolean tryEvade(BattleUnit attacker)
	{
		int evasionPros = 100;
		boolean evasion = false;
		if (this == GameConfig2.heroes[0] && GameConfig2.gameMode != 1)
		{
			if (!GameConfig2.autoPlay)
			{
				return evasion;
			}
		}
		if (evadeCooldown == 0 && moveState != 3)
		{
			if (attackType == 1 && attackSubType == 0)
			{
				if (attacker.attackType == 1)
				{
					if (team == 0)
					{
						if (x < attacker.x)
						{
							// Gap between this unit's reach (x + attackRange) and attacker's near
							// side: x 100, range 50 and an attacker at 200 with halfWidth 20 give
							// 30, above 25, so evasionPros stays 100; 20 gives 67, 10 gives 25, 5
							// or less 0.
							int diff = Math.abs(x + attackRange - (attacker.x - attacker.halfWidth));
							if (diff <= 25)
							{
								if (diff > 18)
								{
									evasionPros = 67;
								}
								else if (diff > 5)
								{
									evasionPros = 25;
								}
								else
								{
									evasionPros = 0;
								}
							}
						}
						else
						{
							evasionPros = 0;
						}
					}
					else if (x > attacker.x)
					{
						int diff = Math.abs(x - attackRange - (attacker.x + attacker.halfWidth));
						if (diff <= 25)
						{
							if (diff > 18)
							{
								evasionPros = 67;
							}
							else if (diff > 5)
							{
								evasionPros = 25;
							}
							else
							{
								evasionPros = 0;
							}
						}
					}
					else
					{
						evasionPros = 0;
					}
				}
				else
				{
					evasionPros = 0;
				}
				// All rolls must pass: evasionPros, 80 and 100 - evadeChance; evadeChance -1 uses
				// evasionPros and 70 instead.
				if (evadeChance > -1)
				{
					if (MathUtil.rollPercentAlt(evasionPros) && MathUtil.rollPercentAlt(80)
							&& MathUtil.rollPercentAlt(100 - evadeChance))
					{
						startEvade(38);
						return true;
					}
				}
				else if (MathUtil.rollPercentAlt(evasionPros) && MathUtil.rollPercentAlt(70))
				{
					startEvade(38);
					return true;
				}
			}
			else if (attackType == 2)
			{
				// From 213 pixels on the first roll is 77; closer attackers use evasionPros, which
				// is still 100 on this path.
				int dif = Math.abs(attacker.x - x);
				if (dif < 233 && MathUtil.rollPercentAlt(dif >= 213 ? 77 : evasionPros)
						&& MathUtil.rollPercentAlt(87))
				{
					startEvade(38);
					return true;
				}
			}
			evadeCooldown = 70;
		}
		return evasion;
	}
	
	/**
	 * Starts a dodge of the given type unless the unit has under 100 pixels of room: team 0 toward
	 * the left edge, team 1 toward the right. Other teams always dodge. Sets a 100-tick cooldown
	 * and moveState 3.
	 */
	public void startEvade(int type)
	{
		if (team == 0 ? x >= MapScroller.edgeOffset(3, y) + 100
				: team != 1 || x <= MapScroller.edgeOffset(4, y) - 100)
		{
			evadeCooldown = 100;
			moveState = 3;
			evadeType = type;
		}
	}
	
	/**
	 * Hit chance from the horizontal gap when attacker stands on the expected side: team 0 to the
	 * left, others to the right. Gaps below 60 give 85, below 80 give 50, below 100 give 15,
	 * anything else 0; a gap of 70 gives 50.
	 */
	public int getHitChance(BattleUnit attacker, BattleUnit defender)
	{
		int hit = 85;
		int xGap = Math.abs(defender.x - attacker.x);
		if (xGap < 100)
		{
			if (attacker.team == 0)
			{
				if (attacker.x < defender.x)
				{
					if (xGap < 60)
					{
						return hit;
					}
					return xGap < 80 ? 50 : 15;
				}
			}
			else if (attacker.x > defender.x)
			{
				if (xGap >= 60)
				{
					hit = xGap < 80 ? 50 : 15;
				}
				return hit;
			}
		}
		return 0;
	}
	
	@Override
	public void onTouchDown(int touchX, int touchY)
	{
	}
	
	@Override
	public void onTouchUp(int touchX, int touchY)
	{
	}
	
	/**
	 * Touches only count on a shown chest marker while touch is enabled; a hit removes the unit
	 * and returns true. touchY -999 checks x only, and touchX -99999 with touchY -999 always hits.
	 */
	@Override
	public boolean isHit(int touchX, int touchY)
	{
		boolean handled = false;
		int screenX = x - MapScroller.scrollX;
		if (GameConfig2.touchEnabled && markerState == 1 && markerVisible)
		{
			if (touchY != -999)
			{
				// x is tested in screen space and y against the world y: from 1.5 heights above y
				// to 10 below.
				if (touchX > screenX - width / 2 && touchX < screenX + width / 2 && touchY < y + 10 && touchY > y - height * 3 / 2)
				{
					markerVisible = false;
					markerState = -1;
					stage.removeUnit(this);
					handled = true;
				}
			}
			else if (touchX > screenX - width / 2 && touchX < screenX + width / 2)
			{
				markerVisible = false;
				markerState = -1;
				stage.removeUnit(this);
				handled = true;
			}
			else if (touchX == -99999)
			{
				markerVisible = false;
				markerState = -1;
				stage.removeUnit(this);
				handled = true;
			}
		}
		return handled;
	}
	
	/**
	 * Starts a plain attack animation facing the team's forward side. attackCanceled makes the
	 * windup end without a melee hit, or with a shot that has no target for projectile units.
	 */
	public final void startAttack()
	{
		attackCanceled = true;
		interrupted = false;
		attackTimer = 500;
		canAct = false;
		if (team == 0)
		{
			changeFacing(4);
		}
		else if (team == 1)
		{
			changeFacing(3);
		}
		attackMotion = 0;
		setAnimation("attack", false, 0);
		attackPhase = 1;
		attackFrame = attackDuration;
	}
	
	/**
	 * Starts an attack on target unless the stage runs a special attack. With patterns it picks a
	 * ready skill combo, then arms the windup that update() counts down; performAttack starts the
	 * chosen pattern when it ends. target must be set unless targetMode is 3 or unitType is 45.
	 */
	public final void beginAttack()
	{
		comboTimer = 0;
		if (!stage.checkSpecialAttack(this, false))
		{
			// hp -4444 marks a unit that explodes: it is removed, plays effect 1052 and deals
			// attackPower within 150 pixels to the other team.
			if (hp == -4444)
			{
				stage.removeUnit(this);
				stage.addUnitWithFlag(1052, "die", false, 10, x, y, 2, 0, 0);
				stage.explode(this, x, y, attackPower, 150, 1 - team);
			}
			else if (patternStep > -1)
			{
				// A combo is still running, so no new attack starts; attackTimer is set to 10.
				attackTimer = 10;
			}
			else
			{
				attackStyle = attackType;
				damageBonus = 0;
				patternRepeat = 0;
				specialAttackIndex = -1;
				attackCanceled = false;
				interrupted = false;
				attackTimer = 500;
				// Starting above attackDelay keeps update() from snapping the timer on the first
				// tick: attackDelay 600 gives 602, which reaches 0 on the third tick.
				if (attackDelay > 500)
				{
					attackTimer = attackDelay + 2;
				}
				if (unitType != 45)
				{
					if (targetMode != 3)
					{
						if (x < target.x)
						{
							changeFacing(4);
						}
						else
						{
							changeFacing(3);
						}
					}
					else if (team == 0)
					{
						changeFacing(4);
					}
					else if (team == 1)
					{
						changeFacing(3);
					}
				}
				canAct = false;
				// When attackFlag is not 1 no animation is set here; the windup still starts.
				if (attackFlag == 1)
				{
					if (hasPattern)
					{
						queuedPattern = -1;
						patternId = -1;
						int targetType = -1;
						// Slots 1 to specialAttackCount - 1 are scanned and slot 0 never. The
						// first full gauge wins and resets to 0; every other slot gains its rate.
						// With rate 20, gauges 100/100 and 40/100 end as 0 and 60.
						for (int slot = 1; slot < specialAttackCount; slot++)
						{
							if (targetType == -1 && skillGauge[slot] >= skillGaugeMax[slot])
							{
								skillGauge[slot] = 0;
								patternId = skillPatterns[slot];
								targetType = skillTargets[slot];
								int range = skillRanges[slot];
								int power = skillPower[slot];
								currentSkillIndex = slot;
							}
							else
							{
								skillGauge[slot] += skillGaugeRate[slot];
							}
						}
						if (patternId <= -1)
						{
							patternId = defaultPattern;
							currentSkillIndex = -1;
						}
						if (superArmor == 10)
						{
							isCasting = true;
						}
						// Only the effect of row 0 plays now; the pattern itself starts from
						// performAttack when the windup ends.
						if (patternId > -1)
						{
							int[] pattern = ComboData.getComboAttackData(patternId)[0];
							playPatternEffect(new int[] { pattern[5], pattern[6], pattern[7], pattern[8], pattern[9], pattern[10], pattern[11], pattern[12], pattern[13] });
						}
						else
						{
							attackMotion = 0;
							setAnimation("attack", false, 0);
							attackEffect = -1;
							attackEffectType = -1;
							damageBonus = 0;
							currentSkillIndex = -1;
						}
					}
					else
					{
						attackMotion = 0;
						setAnimation("attack", false, 0);
						attackEffect = -1;
						attackEffectType = -1;
						damageBonus = 0;
						currentSkillIndex = -1;
					}
				}
				// The hit itself lands in update() when attackFrame counts down to 0.
				attackPhase = 1;
				attackFrame = attackDuration;
			}
		}
	}
	
	/**
	 * dispose() calls this last; beginAttack and trySkill read the arrays it nulls and cannot run
	 * afterwards. skillIds, skillPower and skillTypes remain.
	 */
	public void releaseSkillArrays()
	{
		skillGauge = null;
		skillGaugeMax = null;
		skillGaugeRate = null;
		skillGaugeRate = null;
		skillLevels = null;
		skillCosts = null;
		skillTargets = null;
		skillRanges = null;
		skillPatterns = null;
		skillCooldown = null;
		skillCooldownMax = null;
	}
	
	/**
	 * Plays the visual of a combo row for units with special attack data. params[0] is kind * 1000
	 * + index: kind 0 draws a layer-2 aura, 1 the pooled particle "m" plus index, 2 summons unit
	 * index. params[5] % 100 chooses mirroring, and a positive params[6] / 100 scale enables
	 * params[7] and params[8].
	 */
	public void playPatternEffect(int[] params)
	{
		int kind = 0;
		if (ChtData.CHT_DATA_ALL[unitId][24] % 1000 > -1)
		{
			int code = params[0];
			if (code / 1000 == 1)
			{
				kind = 1;
			}
			else if (code / 1000 == 2)
			{
				kind = 2;
			}
			if (code > -1)
			{
				int effectIndex = code % 1000;
				int frameDelay = params[1];
				int layer = params[2];
				int offsetX = params[3];
				int offsetY = params[4];
				int align = params[5] % 100;
				int scale = params[6] / 100;
				int scaleX = 0;
				int scaleY = 0;
				if (scale > 0)
				{
					scaleX = params[7];
					scaleY = params[8];
				}
				if (kind == 0)
				{
					if (layer == 2)
					{
						// Align 0 mirrors the sprite and negates offsetX when facing 4; align 2
						// keeps offsetX for facing 4 and negates it for facing 3; other values
						// never mirror. offsetY is always negated.
						if (align == 0)
						{
							if (facing == 4)
							{
								addMirroredScaledAura(stage.arrowSkins, 99999, StatTables.allStatTables[effectIndex], -offsetX, -offsetY, -1, frameDelay, -100, scale,
										scaleX, scaleY);
							}
							else
							{
								addScaledAuraBehind(stage.arrowSkins, 99999, StatTables.allStatTables[effectIndex], offsetX, -offsetY, -1, frameDelay, -100, scale,
										scaleX, scaleY);
							}
						}
						else if (align == 2)
						{
							if (facing == 4)
							{
								addMirroredScaledAura(stage.arrowSkins, 99999, StatTables.allStatTables[effectIndex], offsetX, -offsetY, -1, frameDelay, -100, scale,
										scaleX, scaleY);
							}
							else
							{
								addScaledAuraBehind(stage.arrowSkins, 99999, StatTables.allStatTables[effectIndex], -offsetX, -offsetY, -1, frameDelay, -100, scale,
										scaleX, scaleY);
							}
						}
						else
						{
							addScaledAuraBehind(stage.arrowSkins, 99999, StatTables.allStatTables[effectIndex], offsetX, -offsetY, -1, frameDelay, -100, scale, scaleX,
									scaleY);
						}
					}
				}
				else if (kind == 1)
				{
					addNamedEffect("m" + effectIndex, 0, offsetX);
				}
				else if (kind == 2)
				{
					// Team 1 places the summon offsetX to the left with side 4, others to the
					// right with side 3, always at y 1600.
					int summonX = x + offsetX;
					int side = 3;
					if (team == 1)
					{
						summonX = x - offsetX;
						side = 4;
					}
					stage.summonAt(effectIndex % 1000, summonX, 1600, side);
				}
			}
		}
	}
	
	/**
	 * Codes of 100000 and up hit an area ahead, sized by row attackMotion + 1 of the unit's
	 * special attack data; lower codes damage only target with attackEffectType.
	 */
	private void fireSpecialAttack()
	{
		int code = attackEffect / 1000;
		// 112345 gives code 112 and effect type 12. The area starts data[13] pixels to the facing
		// side.
		if (code > 99)
		{
			int effectType = code % 100;
			int[] data = SpecialAttackData.attackAll[ChtData.CHT_DATA_ALL[unitId][24] % 1000][attackMotion + 1];
			int posX = this.x;
			int rightX = data[13] + posX;
			int posY = this.y;
			int areaWidth = data[15];
			int areaHeight = data[16];
			int option = data[17];
			int areaX = facing == 3 ? this.x - data[13] : rightX;
			// An attack stat of 200 with damageBonus 50 gives 300.
			int power = GameConfig2.getAttackStat(this) + GameConfig2.getAttackStat(this) * damageBonus / 100;
			stage.hitUnitsInRange(1 - team, areaX, posY, areaWidth, areaHeight, power, effectType, 0, attackAttribute, option, stage.getHitRate(this),
					stage.getCriticalRate(this), stage.getCriticalDamage(this), stage.getPenetration(this));
		}
		else
		{
			stage.dealSkillDamage(this, target, GameConfig2.getAttackStat(this), attackEffectType, 0);
		}
	}
	
	/**
	 * Called by update() when the windup ends. A combo pattern comes first; otherwise melee
	 * (attackStyle 1) or projectile (2) attacks are dealt, and other styles do nothing.
	 */
	protected final void performAttack()
	{
		if (patternId > -1)
		{
			startPattern(patternId);
		}
		else
		{
			hitCooldown = 0;
			if (attackStyle == 1)
			{
				// Melee needs an attack that was not canceled and a targetMode below 4.
				if (!attackCanceled && targetMode < 4)
				{
					if (specialAttackIndex == -1)
					{
						if (attackEffectType > 1)
						{
							fireSpecialAttack();
						}
						else if (target != null)
						{
							AttackInfo attackInfo = stage.obtainAttackInfo();
							attackInfo.attachToUnit(this, GameConfig2.getAttackStat(this));
							ObjectList2<BattleUnit> opponents = stage.unitGroups.get(1 - team);
							boolean hitOthers = false;
							// Every other enemy in melee range is hit. When any was, the main
							// target must be in range too; when none was, it is hit wherever it
							// stands.
							for (int index = 0; index < opponents.size; index++)
							{
								BattleUnit opponent = opponents.get(index);
								if (opponent != target && stage.isInMeleeRange(this, opponent))
								{
									stage.attackTarget(this, opponent, attackInfo.timer, 0, 0, -1, attackEffect, hitEffect, 0, 0);
									hitOthers = true;
								}
							}
							if (hitOthers)
							{
								if (stage.isInMeleeRange(this, target))
								{
									stage.attackTarget(this, target, attackInfo.timer, 0, 0, -1, attackEffect, hitEffect, 0, 0);
								}
							}
							else
							{
								stage.attackTarget(this, target, attackInfo.timer, 0, 0, -1, attackEffect, hitEffect, 0, 0);
							}
						}
						// Both sound channels play, even when target was null.
						stage.playUnitSound(0, attackSoundId, x);
						stage.playUnitSound(1, attackSoundId, x);
					}
					else
					{
						int power = GameConfig2.getAttackStat(this) + GameConfig2.getAttackStat(this) * specialBonus / 100;
						stage.fireArrow(this.projectileId, power, this, target, 0, 0, 0, 0, -1, -1, -1, 0, 0);
					}
				}
			}
			else if (attackStyle == 2)
			{
				if (!attackCanceled)
				{
					if (attackMotion == 0)
					{
						int shotId = this.projectileId;
						// A charge shot adds a muzzle flash at the muzzle offset, mirrored by
						// facing, and fires projectile 1 instead.
						if (chargeShot > 0)
						{
							int offsetY = -halfHeight - muzzleOffsetY;
							int offsetX = facing == 3 ? -this.muzzleOffsetX : muzzleOffsetX;
							addAuraEffect(stage.arrowSkins, -1000, MuzzleEffect.FRAMES, offsetX, offsetY, -1);
							shotId = 1;
						}
						AttackInfo attackInfo = stage.obtainAttackInfo();
						attackInfo.attachToUnit(this, attackPower);
						stage.launchArrow(shotId, GameConfig2.getAttackStat(this), this, target, 0, 0, 0, 0, -1, -1, -1, 0, 0, attackInfo);
					}
					else if (attackEffect == 40100)
					{
						// Volley codes: 40100 fires 3 shots with variants 100 to 102, 42100 fires
						// 5 with variants 50 to 54, and 41100 fires 2 of the unit's own projectile
						// with 200 and 201. Column 5 of row 0 gives the shot, -1 meaning the
						// unit's own.
						int shotId = SpecialAttackData.attackAll[ChtData.CHT_DATA_ALL[unitId][24] % 1000][0][5];
						if (shotId == -1)
						{
							shotId = this.projectileId;
						}
						for (int shot = 0; shot < 3; shot++)
						{
							int base = GameConfig2.getAttackStat(this);
							int power = GameConfig2.getAttackStat(this) * damageBonus / 100 + base;
							stage.fireArrow(shotId, power, this, target, 0, 0, shot + 100, 0, -1, -1, -1, 0, 0);
						}
					}
					else if (attackEffect == 42100)
					{
						int shotId = SpecialAttackData.attackAll[ChtData.CHT_DATA_ALL[unitId][24] % 1000][0][5];
						if (shotId == -1)
						{
							shotId = this.projectileId;
						}
						for (int shot = 0; shot < 5; shot++)
						{
							int base = GameConfig2.getAttackStat(this);
							int power = GameConfig2.getAttackStat(this) * damageBonus / 100 + base;
							stage.fireArrow(shotId, power, this, target, 0, 0, shot + 50, 0, -1, -1, -1, 0, 0);
						}
					}
					else if (attackEffect == 41100)
					{
						for (int shot = 0; shot < 2; shot++)
						{
							int power = GameConfig2.getAttackStat(this) + GameConfig2.getAttackStat(this) * damageBonus / 100;
							stage.fireArrow(this.projectileId, power, this, target, 0, 0, shot + 200, 0, -1, -1, -1, 0, 0);
						}
					}
					else
					{
						// Other codes fire once from the start offset in column 6 of row 0, packed
						// as x * 1000 + y: 45120 gives 45 and 120.
						int shotId = SpecialAttackData.attackAll[ChtData.CHT_DATA_ALL[unitId][24] % 1000][0][5];
						int startX = SpecialAttackData.attackAll[ChtData.CHT_DATA_ALL[unitId][24] % 1000][0][6] / 1000;
						int startY = SpecialAttackData.attackAll[ChtData.CHT_DATA_ALL[unitId][24] % 1000][0][6] % 1000;
						int base = GameConfig2.getAttackStat(this);
						int power = GameConfig2.getAttackStat(this) * damageBonus / 100 + base;
						stage.fireArrow(shotId, power, this, target, 0, 0, 0, 0, -1, -1, -1, startX, startY);
					}
				}
				else
				{
					// A canceled projectile attack still fires one shot with no target and flag
					// 999.
					stage.fireArrow(this.projectileId, GameConfig2.getAttackStat(this), this, null, 0, 0, 0, 999, -1, 0, -1, 0, 0);
				}
			}
		}
	}
	
	/**
	 * Starts the pooled effect before it joins the list drawEffects walks.
	 */
	public void addEffect(ActorEffect effect)
	{
		effect.start();
		effects.add(effect);
	}
	
	/**
	 * Positions and draws each pooled effect, then frees finished ones; heights are converted as
	 * 730 - y. Anchor 0 sits near mid-body, 30 percent of bodyWidth to the facing side, anchor 2
	 * at the feet, and other anchors at the stored baseX with y - 275.
	 */
	private void drawEffects(SpriteBatch batch, int screenX)
	{
		for (int index = 0; index < effects.size; index++)
		{
			int offset = bodyWidth * 3 / 10;
			int offsetX;
			if (facing == 3)
			{
				offsetX = -offset;
			}
			else
			{
				offsetX = offset;
			}
			ActorEffect effect = effects.get(index);
			if (effect.anchor == 0)
			{
				effect.setPosition(offsetX + screenX + MapScroller.scrollX, 730 - (y - bodyHeight / 2 + 5));
			}
			else if (effect.anchor == 2)
			{
				effect.setPosition(offsetX + screenX + MapScroller.scrollX, 730 - y);
			}
			else
			{
				effect.setPosition(effect.baseX, 730 - (y - 275));
			}
			effect.draw(batch, effect.delta);
			if (effect.isComplete())
			{
				effect.free();
				effects.removeIndex(index);
				// Stepping back after removeIndex keeps the following effect from being skipped.
				index--;
			}
		}
	}
	
	private void createEffects()
	{
		effects = new Array<>(3);
	}
	
	private void clearEffects()
	{
		effects.clear();
	}
	
	/**
	 * Releases the unit's own resources; update(), draw() and the buff methods use the lists it
	 * nulls, so none of them can run after it.
	 */
	@Override
	public final void dispose()
	{
		super.dispose();
		if (buffs != null)
		{
			buffs.dispose();
			buffs = null;
		}
		if (debuffs != null)
		{
			debuffs.dispose();
			debuffs = null;
		}
		clearEffects();
		unitInfo = null;
		fontRenderer = null;
		game = null;
		allies = null;
		enemies = null;
		targets = null;
		frontSlot = null;
		backSlot = null;
		backgroundEffects.dispose();
		bodyEffects.dispose();
		foregroundEffects.dispose();
		frontEffects.dispose();
		auraEffects.dispose();
		releaseSkillArrays();
	}
	
	/**
	 * -1 in all three means no combo, and updatePattern then does nothing.
	 */
	public void resetPattern()
	{
		patternId = -1;
		patternStep = -1;
		queuedPattern = -1;
	}
	
	/**
	 * Starts combo patternId: row 0 gives target type, delay and motion, its animation plays now,
	 * and stepPattern plays rows 1 onward as each delay runs out. Skill slots 0 and 2 hold
	 * superArmor 100 for the whole combo. Target types 1 and 2 retarget the nearest enemy, and the
	 * unit turns toward its target.
	 */
	public void startPattern(int patternId)
	{
		this.patternId = patternId;
		patternStep = 0;
		patternOriginX = x;
		patternOriginY = y;
		int[] step = ComboData.getComboAttackData(this.patternId)[patternStep];
		int targetType = step[0];
		patternDelay = step[1];
		int motion = step[2];
		superArmor = -1;
		if (currentSkillIndex == 0 || currentSkillIndex == 2)
		{
			superArmor = 100;
		}
		// Tells the tutorial guide when the first hero starts a combo within attackRange + 80 of
		// its target.
		if (this == GameConfig2.heroes[0] && target != null && Math.abs(x - target.x) < attackRange + 80)
		{
			stage.guide.getController().onApproach(this, target);
		}
		if (motion == 0)
		{
			forceAnimation("attack", false, 0);
		}
		else if (motion == 1)
		{
			forceAnimation("attack2", false, 1);
		}
		else if (motion == 2)
		{
			forceAnimation("attack4", false, 2);
		}
		else if (motion == 3)
		{
			forceAnimation("skill", false, 5);
		}
		else if (motion == 4)
		{
			forceAnimation("spell", false, 6);
		}
		else if (motion == 5)
		{
			forceAnimation("counter", false, 4);
		}
		else if (motion == 6)
		{
			forceAnimation("attack5", false, 3);
		}
		else
		{
			canAct = true;
		}
		canAct = false;
		// Row 0 is done, so the first step of updatePattern plays row 1.
		patternStep++;
		if (targetType == 1 || targetType == 2)
		{
			target = null;
			target = stage.findNearestUnit(this, 1 - team);
		}
		// Equal x keeps the old facing.
		if (target != null)
		{
			if (x < target.x)
			{
				changeFacing(4);
			}
			if (x > target.x)
			{
				changeFacing(3);
			}
		}
	}
	
	/**
	 * Plays the current combo row: type 10 hits an area, 11 applies group effects and may then hit
	 * an area, 1 and 2 fire projectiles. Damage comes from ComboData by attackPower, pattern and
	 * skill level. Afterwards the next row's delay is loaded, or the combo ends and superArmor
	 * resets.
	 */
	public void stepPattern()
	{
		int[][] pattern = ComboData.getComboAttackData(patternId);
		if (patternStep < pattern.length)
		{
			int[] step = pattern[patternStep];
			if (patternStep != 0)
			{
				// Skill level is 1 for the plain attack (currentSkillIndex -1) and never below 0.
				int skillLevel = 1;
				// A real skill slot asks SkillLevel; the plain attack keeps 1.
				if (currentSkillIndex > -1)
				{
					skillLevel = SkillLevel.get(this, currentSkillIndex, team, ownerType);
				}
				if (skillLevel < 0)
				{
					skillLevel = 0;
				}
				int damage = ComboData.getComboAttackDmg(attackPower, patternId, skillLevel);
				if (step[0] == 10)
				{
					int areaType = step[2];
					int mode = step[3];
					int status = step[5];
					int offsetX = step[6];
					// Area rows are offset from where the combo started; team 1 mirrors the x
					// offset.
					int posX = patternOriginX + offsetX;
					int posY = step[7] + patternOriginY;
					// Mode 99999 or area type 900 takes column 7 as an absolute y.
					if (mode == 99999 || areaType == 900)
					{
						posY = step[7];
					}
					if (team == 1)
					{
						posX = patternOriginX - step[6];
					}
					int areaWidth = step[8];
					int areaHeight = step[9];
					int[] extraEffects = { step[10], step[11], step[12], -1, step[14], step[15] };
					int effectParam = step[14];
					int hits = step[4];
					int sound = step[13];
					if (sound > -1)
					{
						stage.playSoundEffect(sound);
					}
					attackEffect = status;
					if (attackEffect < 0)
					{
						attackEffect = -1;
					}
					// Column 7 of -4444 or -4445 centres the area on the target, at its y + 10 or
					// y - 50.
					if (step[7] == -4444 && target != null)
					{
						posX = target.x;
						posY = target.y + 10;
						areaWidth = step[8];
					}
					if (step[7] == -4445 && target != null)
					{
						posX = target.x;
						posY = target.y - 50;
						areaWidth = step[8];
					}
					int firstAnim = step[10];
					int firstDir = step[11];
					int secondAnim = step[12];
					int secondDir = step[13];
					// Modes 9999 and 99999 spawn columns 10 and 12 as animations at the area, with
					// directions from columns 11 and 13.
					if (mode == 9999 || mode == 99999)
					{
						if (firstAnim != -1)
						{
							stage.addUnitWithFlag(firstAnim, "die", false, 10, posX, posY, firstDir, 0, team);
						}
						if (secondAnim != -1)
						{
							stage.addUnitWithFlag(secondAnim, "die", false, 10, posX, posY, secondDir, 0, team);
						}
					}
					if (mode == 8888 && firstAnim != -1 && target != null)
					{
						stage.showUnitText(target, "d" + firstAnim, firstDir, 0);
					}
					if (areaType > -1)
					{
						AttackInfo attackInfo = stage.obtainAttackInfo();
						attackInfo.attachToUnit(this, damage);
						attackInfo.loadFromArray(null, extraEffects);
						// The status code packs type * 100000 + value * 100 + time: 312050 gives
						// type 3, value 120, time 50. Negative codes mean no status.
						int statusType = status / 100000;
						int statusValue = status % 100000 / 100;
						int statusTime = status % 100;
						if (status < 0)
						{
							statusType = -1;
							statusValue = 0;
							statusTime = 0;
						}
						attackInfo.setDelay(statusType, statusValue, statusTime);
						// Column 8 of -4444 or -4445 hits only the target through performAttack
						// instead of the area.
						if (step[8] != -4444 && step[8] != -4445)
						{
							stage.attackTargets(1 - team, posX, posY, areaWidth, areaHeight, hits, targetMode, attackInfo);
						}
						else if (target != null)
						{
							stage.performAttack(target, attackInfo, x, targetMode);
						}
					}
				}
				else if (step[0] == 11)
				{
					int areaType = step[2];
					int mode = step[3];
					int hits = step[4];
					int status = step[5];
					int posX = step[6] + patternOriginX;
					int posY = step[7] + patternOriginY;
					int areaWidth = step[8];
					int areaHeight = step[9];
					int[] extraEffects = { step[10], step[11], step[12], -1, step[14], step[15] };
					int sound = step[13];
					if (sound > -1)
					{
						stage.playSoundEffect(sound);
					}
					if (team == 1)
					{
						posX = patternOriginX - step[6];
					}
					int effectParam = step[14];
					// Group effects apply before the optional area hit, with the same damage and
					// skill level.
					stage.applyGroupEffects(this, posX, posY, extraEffects, areaWidth, team, hits, -1, damage, skillLevel);
					if (areaType > -1)
					{
						AttackInfo attackInfo = stage.obtainAttackInfo();
						attackInfo.attachToUnit(this, damage);
						int statusType = status / 100000;
						int statusValue = status % 100000 / 100;
						int statusTime = status % 100;
						if (status < 0)
						{
							statusType = -1;
							statusValue = 0;
							statusTime = 0;
						}
						attackInfo.setDelay(statusType, statusValue, statusTime);
						stage.attackTargets(1 - team, posX, posY, areaWidth, areaHeight, hits, targetMode, attackInfo);
					}
				}
				else if (step[0] == 1 || step[0] == 2)
				{
					int shotId = pattern[patternStep][3];
					int areaType = pattern[patternStep][2];
					int shotType = pattern[patternStep][4];
					int status = pattern[patternStep][5];
					int startX = pattern[patternStep][6];
					int startY = pattern[patternStep][7];
					// Projectile rows: column 3 is the shot id, 4 the shot type, 6 and 7 the start
					// offset, 9 the count. Types 42 and 52 fire count shots with variants from 50;
					// others fire one shot tagged with the row.
					int shotCount = pattern[patternStep][9];
					int[] extraEffects = { step[10], step[11], step[12], step[13], step[14], step[15] };
					AttackInfo attackInfo = stage.obtainAttackInfo();
					attackInfo.attachToUnit(this, damage);
					attackInfo.loadFromArray(null, extraEffects);
					int statusType = status / 100000;
					int statusValue = status % 100000 / 100;
					int statusTime = status % 100;
					if (status < 0)
					{
						statusType = -1;
						statusValue = 0;
						statusTime = 0;
					}
					attackInfo.setDelay(statusType, statusValue, statusTime);
					// The target is refreshed first, falling back to the nearest enemy.
					stage.updateTarget(this, 1 - team);
					if (target == null)
					{
						target = stage.findNearestUnit(this, 1 - team);
					}
					if (shotType == 42)
					{
						for (int shot = 0; shot < shotCount; shot++)
						{
							stage.launchArrow(shotId, damage, this, target, 0, 0, shot + 50, 999, -1, 0, patternStep, startX, startY, attackInfo);
						}
					}
					else if (shotType == 52)
					{
						for (int shot = 0; shot < shotCount; shot++)
						{
							stage.launchArrow(shotId, damage, this, target, 0, 0, shot + 50, 999, -1, 1, patternStep, startX, startY, attackInfo);
						}
					}
					else
					{
						stage.launchArrow(shotId, damage, this, target, 0, 0, 0, 0, -1, -1, patternStep, startX, startY, attackInfo);
					}
				}
				// Example with three rows: startPattern plays row 0 and waits its delay, this call
				// plays row 1 and loads row 2's delay, and the next plays row 2 and ends the
				// combo.
				if (++patternStep > pattern.length - 1)
				{
					patternStep = -1;
					patternId = -1;
					superArmor = -1;
					if (removeAfterAttack)
					{
						stage.removeUnit(this);
					}
				}
				else
				{
					patternDelay = pattern[patternStep][1];
				}
			}
		}
	}
	
	/**
	 * Counts the row delay each tick and plays the row when it reaches 0; a delay of 0 or less
	 * never counts. A unit that is no longer alive drops its combo and may act again.
	 */
	public void updatePattern()
	{
		if (patternStep > -1)
		{
			if (lifeState == 10)
			{
				if (patternDelay > 0 && --patternDelay == 0)
				{
					stepPattern();
				}
			}
			else
			{
				patternStep = -1;
				canAct = true;
			}
		}
	}
	
	/**
	 * Each add method forwards to one EffectLayer. id is the key that remove() matches later:
	 * buffs use buffId + 1000, debuffs buffId + 5000, and the attack and aura code also uses
	 * 99999.
	 */
	public void addBackgroundEffect(AtlasRegions sheet, int id, int[][] frames, int offsetX, int offsetY, int loop)
	{
		backgroundEffects.add(sheet, id, frames, offsetX, offsetY, loop);
	}
	
	/**
	 * flipped is passed through; the Mirrored methods below pass true.
	 */
	public void addBackgroundEffectMirrored(AtlasRegions sheet, int id, int[][] frames, int offsetX, int offsetY, int loop, boolean flipped)
	{
		backgroundEffects.addFlipped(sheet, id, frames, offsetX, offsetY, loop, flipped);
	}
	
	public void addBodyEffect(AtlasRegions sheet, int id, int[][] frames, int offsetX, int offsetY, int loop)
	{
		bodyEffects.add(sheet, id, frames, offsetX, offsetY, loop);
	}
	
	public void addForegroundEffect(AtlasRegions sheet, int id, int[][] frames, int offsetX, int offsetY, int loop, int delay, int depth,
			int scale, int scaleX, int scaleY)
	{
		foregroundEffects.addScaled(sheet, id, frames, offsetX, offsetY, loop, delay, depth, scale, scaleX, scaleY);
	}
	
	public void addFrontEffect(AtlasRegions sheet, int id, int[][] frames, int offsetX, int offsetY, int loop)
	{
		frontEffects.add(sheet, id, frames, offsetX, offsetY, loop);
	}
	
	public void addFrontEffectMirrored(AtlasRegions sheet, int id, int[][] frames, int offsetX, int offsetY, int loop)
	{
		frontEffects.addFlipped(sheet, id, frames, offsetX, offsetY, loop, true);
	}
	
	public void addAuraEffect(AtlasRegions sheet, int id, int[][] frames, int offsetX, int offsetY, int loop)
	{
		auraEffects.add(sheet, id, frames, offsetX, offsetY, loop);
	}
	
	public void addAuraLoop(AtlasRegions sheet, int id, int[][] frames, int offsetX, int offsetY, int loop, int option)
	{
		auraEffects.addLoop(sheet, id, frames, offsetX, offsetY, loop, option);
	}
	
	public void addAuraById(AtlasRegions sheet, int id, int effectIndex, int group, int offsetX, int offsetY, int loop, int option)
	{
		auraEffects.addById(sheet, id, effectIndex, group, offsetX, offsetY, loop, option);
	}
	
	public void addAuraLoopWithFlag(AtlasRegions sheet, int id, int[][] frames, int offsetX, int offsetY, int loop, int option,
			boolean flag)
	{
		auraEffects.addLoop(sheet, id, frames, offsetX, offsetY, loop, option);
	}
	
	public void addMirroredAuraLoop(AtlasRegions sheet, int id, int[][] frames, int offsetX, int offsetY, int loop, int option)
	{
		auraEffects.addFlippedLoop(sheet, id, frames, offsetX, offsetY, loop, true, option);
	}
	
	public void addMirroredAuraLoopWithFlag(AtlasRegions sheet, int id, int[][] frames, int offsetX, int offsetY, int loop, int option,
			boolean flag)
	{
		auraEffects.addFlippedLoop(sheet, id, frames, offsetX, offsetY, loop, true, option);
	}
	
	public void addScaledAuraBehind(AtlasRegions sheet, int id, int[][] frames, int offsetX, int offsetY, int loop, int delay, int depth,
			int scale, int scaleX, int scaleY)
	{
		auraEffects.addScaledBehind(sheet, id, frames, offsetX, offsetY, loop, delay, depth, scale, scaleX, scaleY);
	}
	
	public void addMirroredScaledAura(AtlasRegions sheet, int id, int[][] frames, int offsetX, int offsetY, int loop, int delay, int depth,
			int scale, int scaleX, int scaleY)
	{
		auraEffects.addFlippedScaled(sheet, id, frames, offsetX, offsetY, loop, true, delay, depth, scale, scaleX, scaleY);
	}
	
	public void addAuraLoopBehind(AtlasRegions sheet, int id, int[][] frames, int offsetX, int offsetY, int loop, int option)
	{
		auraEffects.addLoopBehind(sheet, id, frames, offsetX, offsetY, loop, option);
	}
	
	public void addDelayedAuraLoop(AtlasRegions sheet, int id, int[][] frames, int offsetX, int offsetY, int loop, int size, int delay)
	{
		auraEffects.addDelayedLoop(sheet, id, frames, offsetX, offsetY, loop, size, delay);
	}
	
	public void addDelayedAuraLoopBehind(AtlasRegions sheet, int id, int[][] frames, int offsetX, int offsetY, int loop, int size, int delay)
	{
		auraEffects.addDelayedLoopBehind(sheet, id, frames, offsetX, offsetY, loop, size, delay);
	}
	
	public void clearBodyEffects()
	{
		bodyEffects.clear();
	}
	
	public int getStartTimer()
	{
		return startTimer;
	}
	
	/**
	 * state is a facing value, 3 or 4.
	 */
	public void setState(int state)
	{
		setFacing(state);
	}
	
	/**
	 * Slot 2 is bit value 4.
	 */
	public boolean isSlotActive(int slot)
	{
		return (activeSlots >> slot & 1) == 1;
	}
	
	public void clearSlot(int slot)
	{
		activeSlots &= ~(1 << slot);
	}
	
	/**
	 * A skill effect starts: it holds its slot until onEffectEnd or clearSlot.
	 */
	public void onEffectStart(SkillEffect effect)
	{
		activeSlots |= 1 << effect.slot;
	}
	
	/**
	 * Frees the slot the effect took in onEffectStart.
	 */
	public void onEffectEnd(SkillEffect effect)
	{
		clearSlot(effect.slot);
	}
	
	/**
	 * Statuses 1 and 2 switched on and off by skill effects, without a duration.
	 */
	public void enableFirstStatus()
	{
		// Bit value 1 is status 1. stunTime stays untouched, so update() does not count it down;
		// while it is set, the recovery branch of update() does not give canAct back.
		statusFlags |= 1;
	}
	
	public void enableSecondStatus()
	{
		// Bit value 2 is status 2.
		statusFlags |= 2;
	}
	
	public void disableFirstStatus()
	{
		// Goes through clearStatus, so removing the last flag also zeroes stunTime.
		clearStatus(1);
	}
	
	public void disableSecondStatus()
	{
		clearStatus(2);
	}
	
	/**
	 * Runs after the AI has moved the unit: the border checks of update() apply to the new position.
	 */
	public void onMoved()
	{
		// checkInBounds may reset boundState before checkOutOfBounds decides again for the first
		// hero.
		checkInBounds();
		checkOutOfBounds();
	}
	
	/**
	 * The AI's action is over: the unit may act again.
	 */
	public void finishAction()
	{
		canAct = true;
	}
	
	/**
	 * A flagged action has found its ally target: the unit starts its attack on it.
	 */
	public void onActionReady()
	{
		beginAttack();
	}
	
	/**
	 * Attacks target when it is within attack range; returns false when the unit must move
	 * closer first.
	 */
	public boolean tryAttack(BattleUnit target)
	{
		// Only the horizontal gap counts; y is not compared.
		if (target == null || Math.abs(x - target.x) > attackRange)
		{
			return false;
		}
		this.target = target;
		beginAttack();
		return true;
	}
	
	/**
	 * Casts the skill of the current slot on target when its pattern is set and target is in
	 * sight; returns true when the cast started.
	 */
	public boolean trySkill(BattleUnit target)
	{
		// The pattern id must be positive, and the reach test uses sightRange, not attackRange;
		// currentSkillIndex keeps its value.
		if (target == null || currentSkillIndex < 0 || currentSkillIndex >= skillPatterns.length || skillPatterns[currentSkillIndex] <= 0
				|| Math.abs(x - target.x) > sightRange)
		{
			return false;
		}
		this.target = target;
		startPattern(skillPatterns[currentSkillIndex]);
		return true;
	}
	
	/**
	 * Plays the named particle effect of code on owner, as playPatternEffect does for kind 1: code
	 * 1000 plays "m0". anchor places it as in addNamedEffect.
	 */
	public void spawnEffect(int code, BattleUnit owner, int anchor)
	{
		owner.addNamedEffect("m" + code % 1000, anchor, 0);
	}
	
	/**
	 * Switching stance restarts its timer.
	 */
	public void setStance(int stance)
	{
		this.stance = stance;
		stanceTimer = 0;
	}
	
	/**
	 * The share of damage taken that a category-10 source regains as hp, and the share of dealt
	 * damage the unit heals; both in percent and 0 unless a stat sets them.
	 */
	public float					reflectRatio;
	public float					lifeSteal;
	
	public float getReflectRatio()
	{
		return reflectRatio;
	}
	
	public float lifeStealRate()
	{
		return lifeSteal;
	}
	
	/**
	 * The hit counter has run out: the combo count restarts and no push is pending.
	 */
	public void resetCounter()
	{
		comboCount = 0;
		pushMode = 0;
	}
}
