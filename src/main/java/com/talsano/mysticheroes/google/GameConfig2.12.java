package com.talsano.mysticheroes.google;

import com.aw.battle.EnemyScheduler;
import com.talsano.mysticheroes.google.util.FontRenderer;
import com.talsano.mysticheroes.google.util.ObjectList2;
import com.talsano.mysticheroes.google.util.Logger;
import com.talsano.mysticheroes.google.ai.AIManager;
import com.talsano.mysticheroes.google.ai.PatrolBehavior;
import com.talsano.mysticheroes.google.data.ChtData;
import com.talsano.mysticheroes.google.data.ChtDataManager;
import com.talsano.mysticheroes.google.data.DBWarData;
import com.talsano.mysticheroes.google.data.StaticData;
import com.talsano.mysticheroes.google.effects.AttackInfo;
import com.talsano.mysticheroes.google.effects.AttackPool;
import com.talsano.mysticheroes.google.effects.LaneState;
import com.talsano.mysticheroes.google.effects.HitEffectActor;
import com.talsano.mysticheroes.google.effects.BattleUnit;
import com.talsano.mysticheroes.google.effects.AtlasCache;
import com.talsano.mysticheroes.google.effect.PooledEffectPool;
import com.talsano.mysticheroes.google.effect2.EntityList;
import com.talsano.mysticheroes.google.effect2.EffectManager;
import com.talsano.mysticheroes.google.effect2.AtlasRegions;
import com.talsano.mysticheroes.google.arena.ArenaScreen;
import com.talsano.mysticheroes.google.map.MapScroller;
import com.talsano.mysticheroes.google.itemui.CharacterData;
import com.talsano.mysticheroes.google.stage.BattleStageManager;
import com.talsano.mysticheroes.google.audio.SoundManager;
import java.util.HashMap;

public class GameConfig2
{
  public static final int FIELD_WIDTH = 1250;
  public static final int FIELD_HEIGHT2 = 955;
  public static final int MODE_NONE = 0;
  public static final int MODE_SURVIVAL = 1;
  public static final int MODE_BOSS = 2;
  public static final int MAX_PARTY_SIZE = 8;
  public static final int MAX_SLOTS = 4;
  public static final int LANE_COUNT = 6;
  public static final int ENTITY_LAYER_COUNT = 6;
  public static final int LAYER_BACK = 0;
  public static final int LAYER_FRONT = 1;
  public static final int DEFAULT_ACTION_DELAY = 30;
  public static final int DEFAULT_MOVE_SPEED = 50;
  public static final int HUD_BOTTOM_Y2 = 700;
  public static final int ARENA_HEIGHT = 50;
  public static int ARENA_MID_Y = 49;
  public static final int MAX_SKILL_VALUE = 170;
  public static final boolean DEBUG_ENABLED = true;
  public static final float HALF_RATIO = 0.5f;
  public static final int GROUND_Y = 439;
  public static final int SPECIAL_TYPE_COUNT = 2;
  public static final int STATE_IDLE = 0;
  public static int PHASE_RESULT = 1;
  public static int hasPendingSpawn = 0;
  public static boolean flagF = false;
  public static int widthOffset;
  public static int bossBarIndex;
  public static boolean autoBattle = false;
  public static int spawnCounter;
  public static int spawnInterval = 10;
  public static int bossId;
  public static float cameraScale;
  private static GameConfig2 instance;
  public static int ATTACK_CHANCE = 50;
  public static boolean disabled;
  public static int defaultCharacterId;
  public static boolean isBattleActive = false;
  public static int camMode = 0;
  public static int battleOffsetX;
  public static EntityList[] effectPool;
  public static BattleUnit leaderUnit;
  public static BattleUnit[] heroes;
  public static int battleMode = 0;
  public static SoundManager soundManager;
  public static int[] unitCounts2;
  public static int[][] slotCharIndex;
  public int aiTickTime;
  public int isSpecialMode;
  private int bonusSlotIndex;
  public int[] teamLevels;
  public int[] laneCount;
  public int[][] gaugeCurrent;
  public AIManager unitAnimator;
  EnemyScheduler enemyScheduler;
  public EffectManager overlay;
  FontRenderer textRenderer;
  public com.talsano.mysticheroes.google.effect2.DrawQueue dialogSprite;
  public com.talsano.mysticheroes.google.effect2.DrawQueue rearSprite;
  public AtlasRegions backgroundSprite;
  public AtlasRegions battleEffects;
  public AtlasRegions arrowSkins;
  public AtlasRegions attackEffectSprite;
  public AtlasRegions cameraRight;
  public MapScroller background;
  public AtlasCache actionScheduler;
  PooledEffectPool battleManager;
  public AttackPool attackResolver;
  BattleUnit[] chtArray;
  public HashMap<Integer, ObjectList2<BattleUnit>> unitGroups;
  private HashMap<Integer, LaneState> lanes;
  protected MainGame battleInfo;
  private HitEffectActor[] arrowSlots;

  /**
   * Overwrites every combat stat of the unit from a flat stat row, so any earlier buffs are lost.
   * hp comes from column 4 scaled by cameraScale, while maxHp comes from column 0.
   */
  public void applyCombatStats(final BattleUnit nCht, final int level, final float[] array) {
    nCht.level = level;
    nCht.state = 0;
    nCht.maxHp = (nCht.maxHpBase = (int)array[0]);
    nCht.defenseBase = (nCht.defense = (int)array[2]);
    nCht.magicBase = (nCht.magic = (int)array[3]);
    nCht.hp = (nCht.hpBase = (int)(array[4] * GameConfig2.cameraScale));
    nCht.bonusPct = array[27];
    nCht.reducePct = array[28];
    nCht.energyBonusPct = array[29];
    nCht.resistPct = array[30];
    nCht.moveSpeed = (int)array[5];
    nCht.attackSpeed = (int)array[6];
    nCht.actionRate = 0;
    nCht.actionRateBase = 0;
    nCht.cooldown = (nCht.cooldownBase = (int)array[7]);
    nCht.aiMode = (int)array[8];
    // Runs after cooldown and aiMode are set, so the clamp sees the values from this row.
    clampUnitCooldown(nCht);
    nCht.attackPower = (int)array[9];
    // Only the last two digits of column 1 choose the bonus. Type 2 raises attack and magic power
    // by 13%, and type 1 raises only magic. With integer division, 200 attack becomes 226, but
    // anything below 8 gains nothing.
    final int n = ChtDataManager.getChtData(nCht.charId, 1) % 100;
    if (n == 2) {
      // the first two heroes do not get the attack bonus
      if (nCht != GameConfig2.heroes[0] && nCht != GameConfig2.heroes[1]) {
        nCht.attackPower += nCht.attackPower * 13 / 100;
        nCht.magicPower += nCht.magicPower * 13 / 100;
      }
    }
    else if (n == 1) {
      nCht.magicPower += nCht.magicPower * 13 / 100;
    }
    // The random bonus is added after the 13% bonus, so it is never scaled by it.
    nCht.attackPower += com.talsano.mysticheroes.google.util.MathUtil.nextSeededIntAlt(5);
    nCht.evadeRate = (int)array[10];
    nCht.critRate = (int)array[11];
    nCht.critDamage = (int)array[12];
    nCht.blockRate = (int)array[13];
    nCht.skillCost = (int)array[14];
    nCht.hpRegen = (int)array[17];
    nCht.mpRegen = (int)array[18];
    nCht.rank = (int)array[19];
    nCht.resistCriticalDamage = array[20];
    Logger.log(nCht.charId, 305, ">>>>>>> nCht.resistCryticalDmg=" + nCht.resistCriticalDamage);
    nCht.classType = ChtDataManager.getChtData(nCht.charId, 46);
    // This applies only to side-0 units in group 10 or the boss group during battle type 4.
    // energyBonusPct and bonusPct are used here as fractions: hpBase 1000 with 0.2 becomes 1200.
    if (BattleStageManager.battleType == 4 && nCht.side == 0 && (nCht.group == 10 || nCht.group == bossId)) {
      nCht.hp = (nCht.hpBase += (int)(nCht.hpBase * nCht.energyBonusPct));
      nCht.maxHp = (nCht.maxHpBase += (int)(nCht.maxHpBase * nCht.bonusPct));
    }
    nCht.defenseLevel = (int)array[23];
    nCht.critLevel = (int)array[24];
    nCht.shieldHp = 0;
    nCht.shieldMax = 0;
    // This is computed after every attack power change above, so the range follows the final
    // value.
    nCht.range = nCht.attackPower + 87;
    updateMaxGauge(nCht);
    // This comes after updateMaxGauge, so unit type 2 always ends with a charge maximum of 500.
    if (nCht.unitType == 2) {
      nCht.chargeMax = 500;
    }
    nCht.property = ChtDataManager.getCharacterProperty(nCht.charId);
    // In special mode every side-1 unit takes the default character's property instead of its own.
    if (this.isSpecialMode != 0 && nCht.side == 1) {
      nCht.property = GameConfig2.defaultCharacterId;
    }
  }

  /**
   * Rank is capped at 50 before it is used as the chance, so rank 80 rolls against 50. Any
   * non-zero classType replaces it entirely.
   */
  public boolean hasSkill(final BattleUnit nCht) {
    int rank = nCht.rank;
    int chance = rank <= 50 ? rank : 50;
    // a class-specific chance replaces the capped rank
    return com.talsano.mysticheroes.google.util.MathUtil.rollChance(nCht.classType != 0 ? nCht.classType : chance);
  }

  public void updateMaxGauge(final BattleUnit nCht) {
    // Integer math: 800 energy gives 500, and 7 gives 4.
    nCht.chargeMax = nCht.maxEnergy * 5 / 8;
  }

  /**
   * Arguments are attacker (may be null), defender, base damage, unused, attacker property and
   * defense-pierce percent. Returns damage, bonus damage and a property index.
   */
  public int[] calcDamage(final BattleUnit nCht, final BattleUnit nCht2, final int n, final int n2, final int n3, final int n4) {
    float n5 = n;
    int n6 = 0;
    if (nCht != null) {
      n6 = nCht.defenseLevel;
    }
    float n7 = (float)nCht2.defense;
    // The attacker's defense level is capped at 700, and a null attacker counts as 0.
    if (n6 > 700) {
      n6 = 700;
    }
    if (n7 < 0.0f) {
      n7 = 0.0f;
    }
    // Pierce is capped at 70%, so at least 30% of the defense always remains.
    if (n4 > 0) {
      n7 = n7 * (100 - ((n4 > 70) ? 70 : n4)) / 100.0f;
    }
    // Damage is base minus def²/(level·50 + def + 100). Base 500, defense 200, level 2 gives 500 −
    // 40000/400 = 400. With 50% pierce the defense becomes 100, so 500 − 33 = 467.
    int n8 = (int)(n5 - n7 * (n7 / (n6 * 50 + n7 + 100.0f)));
    if (nCht != null) {
      // resistPct acts as a percentage increase here, not a reduction.
      n8 += (int)(n8 * nCht.resistPct / 100.0f);
    }
    if (BattleStageManager.battleType == 4) {
      if (nCht != null) {
        // Here bonusPct is a percentage, while the defender's reducePct is subtracted as a
        // fraction.
        n8 += (int)(n8 * nCht.bonusPct / 100.0f);
      }
      n8 -= (int)(n8 * nCht2.reducePct);
    }
    // Every hit does at least 1 damage.
    if (n8 < 1) {
      n8 = 1;
    }
    final int[] ret = new int[3];
    ret[0] = n8;
    // Outside battle type 4, ret[1] and ret[2] stay 0.
    if (BattleStageManager.battleType == 4) {
      // property advantage adds bonus damage, disadvantage cuts the damage
      if ((n3 == 1 && nCht2.property == 3) || (n3 == 2 && nCht2.property == 1) || (n3 == 3 && nCht2.property == 2)) {
        ret[1] = (int)(n8 * 0.3f);
        ret[2] = n3 - 1;
      }
      else if ((nCht2.property == 1 && n3 == 3) || (nCht2.property == 2 && n3 == 1) || (nCht2.property == 3 && n3 == 2)) {
        // A disadvantaged hit keeps 70% of the damage and still deals at least 1.
        ret[0] = (int)(n8 * 0.7f);
        if (ret[0] < 1) {
          ret[0] = 1;
        }
      }
    }
    return ret;
  }

  public static void setDefaultCharacter(int charId)
  {
    defaultCharacterId = charId;
  }

  public void applyCharacterStats(BattleUnit unit, int level)
  {
    // charCombatMap must hold an entry for this charId.
    float[] t = ArenaScreen.charCombatMap.get(unit.charId).statRates;
    applyCombatStats(unit, level, t);
    applyArrangementBonus(unit, unit.side);
  }

  public void applyBattleStats(BattleUnit unit) {
    int arrSlot = unit.arrangementSlot;
    // arrangementSlot indexes the table directly, so this only suits units spawned through
    // spawnCharacterWithId. spawnCharacter sets the slot to -1.
    long slotValue = StaticData.chtArrangement[arrSlot][2];
    float[] totalStatusForBattle = ChtDataManager.getTotalStatusForBattle(unit.charId, unit.level, 0, slotValue, -1);
    applyCombatStats(unit, unit.level, totalStatusForBattle);
  }

  public void applyBattleStatsForLevel(BattleUnit unit, int level)
  {
    long slotValue = -1L;
    float[] totalStatusForBattle = ChtDataManager.getTotalStatusForBattle(unit.charId, level, 2, slotValue, -1);
    applyCombatStats(unit, level, totalStatusForBattle);
    applyArrangementBonus(unit, unit.side);
  }

  public void applyArenaNpcStats(BattleUnit unit) {
    CharacterData charVo = ArenaScreen.charCombatMap.get(unit.charId);
    float[] rates = ChtDataManager.getTotalStatusForBattleNewArenaNPC(unit.charId, charVo.starCount, charVo.grade, charVo.level);
    applyCombatStats(unit, charVo.starCount, rates);
    applyArrangementBonus(unit, unit.side);
  }

  public void applyBattleStatsWithId(BattleUnit unit, int level, int slotValue)
  {
    float[] totalStatusForBattle = ChtDataManager.getTotalStatusForBattle(unit.charId, level, 2, -1L, slotValue);
    applyCombatStats(unit, level, totalStatusForBattle);
    applyArrangementBonus(unit, unit.side);
  }

  /**
   * Each formation row holds charId, level, offsetX, offsetY, unitType and rowIndex. Formation -1
   * spawns nothing and returns 0.
   */
  public int spawnFormation(int side, int group, int formationId)
  {
    int spawnCount = 0;
    if (formationId != -1) {
      int positionCount = DBWarData.DB_PR_POS_ALL[formationId].length;
      for (int i = 0; i < positionCount; ++i) {
        int charId = DBWarData.DB_PR_POS_ALL[formationId][i][0];
        int level = DBWarData.DB_PR_POS_ALL[formationId][i][1];
        int rowIndex = -1;
        int offsetX = DBWarData.DB_PR_POS_ALL[formationId][i][2];
        int offsetY = DBWarData.DB_PR_POS_ALL[formationId][i][3];
        // offsetX is measured leftwards from the right edge of the view.
        int spawnX = MapScroller.viewWidth - MapScroller.rightMargin - offsetX;
        BattleUnit unit = null;
        // The row index is read only while bonusSlotIndex is set, and each use bumps that row's
        // lane count.
        if (bonusSlotIndex > -1) {
          rowIndex = DBWarData.DB_PR_POS_ALL[formationId][i][5];
          if (rowIndex > -1) {
            laneCount[rowIndex]++;
          }
        }
        int unitType = DBWarData.DB_PR_POS_ALL[formationId][i][4];
        // The level travels in the spawnY parameter, as in spawnSlotUnits.
        unit = spawnCharacter(charId, level, 1, spawnX, offsetY + MapScroller.baseY, side, group, unitType, 1);
        unit.rowIndex = rowIndex;
        spawnCount++;
      }
    }
    return spawnCount;
  }

  public void removeDeadUnits(int group)
  {
    ObjectList2<BattleUnit> list = unitGroups.get(group);
    list.resetCursor();
    while (list.advance()) {
      BattleUnit node = list.current();
      // Kind 98 units are removed once pendingFlag is 0.
      if ((node.kind == 98) && (node.pendingFlag == 0)) {
        killUnit(node);
        // Stepping the cursor back after a kill keeps the walk aligned when killUnit changes this
        // list.
        list.moveBack();
      }
    }
  }

  public void initBattleLayout()
  {
    startPhaseTwo(0, bossId);
    resetLane(1, 110, 10, -100, -100);
  }

  public BattleUnit spawnCharacter(int charId, int spawnY, int laneIndex, int posX, int posY, int side, int group, int unitType, int spawnMode)
  {
    int slotIndex = allocChtSlot();
    BattleUnit unit = chtArray[slotIndex];
    unit.arrangementSlot = -1;
    return initCharacter(charId, unit, spawnY, laneIndex, posX, posY, side, group, unitType, spawnMode);
  }

  public BattleUnit spawnCharacterWithId(int charId, int spawnY, int laneIndex, int posX, int posY, int side, int group, int unitType, int spawnMode, int slotId)
  {
    int slotIndex = allocChtSlot();
    BattleUnit unit = chtArray[slotIndex];
    unit.arrangementSlot = slotId;
    return initCharacter(charId, unit, spawnY, laneIndex, posX, posY, side, group, unitType, spawnMode);
  }

  public BattleUnit initCharacter(int charId, BattleUnit unit, int spawnY, int laneIndex, int posX, int posY, int side, int group, int unitType, int spawnMode)
  {
    unit.side = side;
    unit.setPosition(charId, spawnY, side);
    unit.homeX = posX;
    unit.homeY = posY;
    unit.lastY = posY;
    actionScheduler.attachTexture(unit, charId, laneIndex);
    unit.isSpawner = false;
    unit.linkId = -1;
    // Spawner types are counted in teamLevels under the requested side, before the kind-100
    // override below.
    if (unitType == 10 || unitType == 11) {
      if (unitType == 11) {
        leaderUnit = unit;
      }
      teamLevels[side]++;
      unit.isSpawner = true;
    }
    // Kind 100 always joins side 1 with no group, whatever the caller asked for.
    if (unit.kind == 100) {
      side = 1;
      group = -1;
    }
    // Integer division keeps only the thousands digit or above, so 3042 gives tier 3.
    unit.tier = (ChtData.CHT_DATA_ALL[charId][0] / 1000);
    unit.group = group;
    // Registration must come before placement and setup, which rely on the lists and lane state it
    // assigns.
    registerUnit(unit, side, group);
    placeUnit(unit, posX, posY, spawnMode, side);
    setupUnit(unit, group);
    setTargetGroup(unit);
    if (ChtData.CHT_DATA_ALL[charId][1] == 4) {
      unitAnimator.setMainAI(unit, 20);
      unit.renderMode = 0;
    } else if (ChtData.CHT_DATA_ALL[charId][1] == 5) {
      unitAnimator.setMainAI(unit, 5);
      unit.renderMode = 0;
      // A kind-5 unit resets the shared patrol gate and timer for every patrol AI.
      PatrolBehavior.spawnGate = 1;
      PatrolBehavior.waitTimer = 10;
      unit.aiMode = 1;
      Logger.log("AICart.cartAI=" + PatrolBehavior.spawnGate);
    }
    // Kind checks run after the type checks above, so a kind-specific AI replaces the one set
    // there.
    if (unit.kind == 70) {
      unit.entityLayer = 2;
      unitAnimator.setMainAI(unit, 70);
      unit.setAction("standing", true, 11);
    }
    else if (unit.kind == 100)
    {
      unit.entityLayer = 2;
      unitAnimator.setMainAI(unit, 100);
      unit.renderMode = 0;
      unit.renderSub = 0;
      unit.setAction("standing", true, 11);
    } else if (unit.kind == 999) {
      unitAnimator.setMainAI(unit, 999);
      unit.renderMode = 0;
      unit.entityLayer = 2;
      unit.setAction("standing", true, 11);
      unit.spawnMode = 3;
    }
    else if (unit.kind == 90)
    {
      unitAnimator.setMainAI(unit, 90);
      unit.renderMode = 0;
      unit.entityLayer = 2;
      unit.setAction("standing", true, 11);

      unit.collidable = false;
    }
    else if (unit.kind == 30) {
      unitAnimator.setMainAI(unit, 24);
      unit.renderMode = 0;
      unit.collidable = false;
      unit.targetIndex = -1;
    } else if (unit.kind == 31) {
      unitAnimator.setMainAI(unit, 26);
      unit.renderMode = 0;
      unit.collidable = false;
      unit.targetIndex = -1;
    }
    else if (unit.kind == 45)
    {
      unit.entityLayer = 2;
      // The unit stays hidden unless its type is 4.
      unit.renderMode = -1;
      unit.setAction("standing", true, 11);
      unit.targetIndex = 0;
      unit.spawnMode = 3;
      unit.collidable = false;

      if (unit.unitType == 4)
      {
        unitAnimator.setMainAI(unit, 45);
        unit.renderMode = 0;
      }

      // Runs after placement, because children are placed relative to this unit's x and y.
      spawnSlotUnits(unit);
    } else if (unit.kind == 46) {
      unit.entityLayer = 2;
      unit.renderMode = -1;
      unit.setAction("standing", true, 11);
      unit.targetIndex = 0;
      unit.spawnMode = 3;
      unit.collidable = false;
      unitAnimator.setMainAI(unit, 7);
      unit.renderMode = 0;
    }
    return unit;
  }

  private void spawnSlotUnits(BattleUnit unit)
  {
    // These character ids never get child units.
    if ((unit.charId == 232) || (unit.charId == 293) || (unit.charId == 294) || (unit.charId == 167) || (unit.charId == 168) || (unit.charId == 169)) {
      return;
    }
    // Only the last three digits select the slot table, so 12045 uses table 45.
    int slotCht1 = unit.chtCode % 1000;
    unit.collidable = false;

    // 999 means no slot table of its own
    if (slotCht1 != 999)
    {
      for (int i = 0; i < ChtData.slotCht[slotCht1].length; ++i) {
        int slotCht = ChtData.slotCht[slotCht1][i][0];
        int slotIcon = ChtData.slotCht[slotCht1][i][1];
        int slotChtOffsetX = ChtData.slotCht[slotCht1][i][2];
        int slotChtOffsetY = ChtData.slotCht[slotCht1][i][3];
        int slotChtOffsetZ = ChtData.slotCht[slotCht1][i][4];

        // Child level is the parent level plus the row's offset.
        int targetLayer = unit.level + slotIcon;
        int targetX = unit.x + slotChtOffsetX;

        // Side-1 units face left, so the x offset is mirrored.
        if (unit.side == 1) {
          targetX = unit.x - slotChtOffsetX;
        }

        BattleUnit targetUnit = spawnCharacter(slotCht, targetLayer, 1, targetX, slotChtOffsetY + unit.y, unit.side, -1, 0, -1);
        targetUnit.owner = unit;
        targetUnit.spawnMode = 3;
        // Stats are applied before the attack bonus, because this call rewrites attackPower.
        applyBattleStatsForLevel(targetUnit, targetLayer);
        targetUnit.attackPower += slotChtOffsetZ;
        // Children are stored by table row, so the parent's children array must be at least as
        // long as the table.
        unit.children[i] = targetUnit;
        unit.childCount += 1;
      }
    } else {
      int groupIndex = ChtData.CHT_DATA_ALL[unit.charId][3];
      // The column-3 value is discarded, so table 0 is used for every unit except 219 and 220. The
      // other ids listed are already returned above.
      groupIndex = 0;
      if ((unit.charId == 167) || (unit.charId == 168) || (unit.charId == 219) || (unit.charId == 220) || (unit.charId == 169)) {
        groupIndex = -1;
      }

      if (groupIndex != -1) {
        for (int i = 0; i < ChtData.slotCht[groupIndex].length; ++i) {
          int slotCht = ChtData.slotCht[groupIndex][i][0];
          int slotLevel = ChtData.slotCht[groupIndex][i][1];
          int slotPosX = ChtData.slotCht[groupIndex][i][2];
          int slotPosY = ChtData.slotCht[groupIndex][i][3];
          int spawnLevel = unit.level + slotLevel;
          int spawnPosX = unit.x + slotPosX;
          if (unit.side == 1) {
            spawnPosX = unit.x - slotPosX;
          }

          // These children are not recorded in the parent's children array or given an owner.
          BattleUnit childUnit = spawnCharacter(slotCht, spawnLevel, 1, spawnPosX, slotPosY + unit.y, unit.side, -1, 0, 1);
          unitAnimator.setMainAI(childUnit, 11);
          applyBattleStatsForLevel(childUnit, spawnLevel);
        }
      }
    }
  }

  public void onUnitDeploy(BattleUnit unit, int laneIndex)
  {
  }

  public void addBattleEffect(com.talsano.mysticheroes.google.ai.Updatable obj)
  {
    unitAnimator.runEvent(obj);
  }

  public void initDrawQueues()
  {
    dialogSprite = new com.talsano.mysticheroes.google.effect2.DrawQueue(3);
    rearSprite = new com.talsano.mysticheroes.google.effect2.DrawQueue(3);
  }

  public void clearDrawQueues()
  {
    dialogSprite.clear();
    rearSprite.clear();
  }

  public void drawSprite(com.talsano.mysticheroes.google.effect2.DrawQueue queue, AtlasRegions atlas, int offsetY, int x, int y)
  {
    queue.add(atlas, -1, com.talsano.mysticheroes.google.effect2.StatTables.firstGroupTables[offsetY], x, y, -1);
  }

  public void loadImages()
  {
    battleEffects = com.talsano.mysticheroes.google.AssetLoadManager.getAtlasWrapper("extraImg/battleObj");
    arrowSkins = com.talsano.mysticheroes.google.AssetLoadManager.getAtlasWrapper("battleEffect/battleEffect");
    attackEffectSprite = com.talsano.mysticheroes.google.AssetLoadManager.getAtlasWrapper("effect/attackEffectL");
    cameraRight = com.talsano.mysticheroes.google.AssetLoadManager.getAtlasWrapper("uiImgIcon/skillFace");
    loadParticleEffects();
    initDrawQueues();
  }

  public void releaseResources()
  {
    releaseQueues();
    if (backgroundSprite != null) {
      backgroundSprite.dispose();
      backgroundSprite = null;
    }
    attackEffectSprite = null;

    releaseAtlas();
    releaseEntities();
    clearDrawQueues();
    disposeEffectPool();
    releaseTutorialUi();
  }

  private void initEffectPool()
  {
    if (effectPool == null) {
      // The pool is static and built only once, and later calls keep the existing lists.
      effectPool = new EntityList[5];
      for (int i = 0; i < 5; ++i) {
        effectPool[i] = new EntityList();
      }
      effectPool[0].init(2);
      effectPool[1].init(4);
      effectPool[2].init(30);
      effectPool[3].init(20);
      effectPool[4].init(4);
    }
  }

  public AttackInfo obtainAttackInfo() {
    return attackResolver.obtain();
  }

  private void initManagers()
  {
    com.talsano.mysticheroes.google.achievement2.IndicatorManager2.instance.reset();
    battleInfo = MainGame.getInstance();
    textRenderer = FontRenderer.getInstance();
    overlay = EffectManager.getInstance();
    attackResolver = AttackPool.getInstance();
    soundManager = SoundManager.getInstance();
    initEffectPool();
    battleManager = PooledEffectPool.getInstance();

    // arrowSlots must already hold at least 40 elements.
    for (int i = 0; i < 40; ++i) {
      arrowSlots[i] = new HitEffectActor(this);
    }

    actionScheduler = AtlasCache.getInstance();
    unitAnimator = new AIManager(this);
    background = MapScroller.create();
    unitGroups = new HashMap<>();
    lanes = new HashMap<>();
    enemyScheduler = new EnemyScheduler(this);
    // The unit maps, lanes and enemy scheduler are created before battle setup uses them.
    setUpBattle();
    createArrows();

    MainGame.applyFrameRateMode(38);
  }

  public static EntityList[] getEffectPool()
  {
    return effectPool;
  }

  public static GameConfig2 getInstance()
  {
    return instance;
  }

  public void initUnitLists() {
    int i = 0;
    // Keys 0 and 1 hold each side's units. Keys 10 to 16 and 110 to 116 hold the groups.
    createUnitList(0);
    createUnitList(1);
    for (int j = 0; j < 7; ++j) {
      createUnitList(j + 10);
    }
    for (; i < 7; ++i)
      createUnitList(i + 110);
  }

  public ObjectList2<BattleUnit> getUnitList(int key)
  {
    return unitGroups.get(key);
  }

  public LaneState getUnitLayer(int key) {
    return lanes.get(key);
  }

  public void createUnitList(int key) {
    ObjectList2<BattleUnit> ul = new ObjectList2<>(40);
    unitGroups.put(key, ul);

    LaneState ce = new LaneState();
    // The first group of each side and the boss group get a limit of 0, unless battle mode 1
    // forces 9 for all.
    if ((key != 10) && (key != 110) && (key != bossId))
      ce.maxCount = 9;
    else ce.maxCount = 0;

    if (battleMode == 1) {
      ce.maxCount = 9;
    }
    ce.active = false;
    ce.laneId = key;

    lanes.put(key, ce);
  }

  public void registerUnit(BattleUnit nCht, int team, int key) {
    nCht.side = team;
    // A unit with side -1 joins no list, but setupUnit still configures it.
    if (team == -1) {
      return;
    }

    ObjectList2<BattleUnit> ctrUl = unitGroups.get(team);
    ctrUl.add(nCht);
    nCht.laneList = ctrUl;

    LaneState ce = lanes.get(team);
    nCht.laneState = ce;
    nCht.group = key;
    // Keys -1, 11 and 111 get no group list here.
    if ((key != -1) && (key != 11) && (key != 111)) {
      ObjectList2<BattleUnit> ctrCtr = unitGroups.get(key);
      ctrCtr.add(nCht);
      nCht.groupList = ctrCtr;

      LaneState ceCt = lanes.get(key);
      nCht.groupState = ceCt;
    }
  }

  public void setupUnit(BattleUnit nCht, int key)
  {
    nCht.spawnTimer = com.talsano.mysticheroes.google.util.MathUtil.nextSeededNonNegative(22);
    nCht.group = key;
    if ((key == -1) || (key == 11) || (key == 111)) {
      if (nCht.kind == 99) {
        nCht.entityLayer = 1;
        unitAnimator.setMainAI(nCht, 22);
        nCht.gridSlot = -1;
        // Kind 99 units always get level-1 stats.
        applyBattleStatsForLevel(nCht, 1);
      } else if (nCht.kind == 31) {
        // Kind 31 joins its group list here because registerUnit skips these keys.
        ObjectList2<BattleUnit> ctrCtr = unitGroups.get(key);
        ctrCtr.add(nCht);
        nCht.groupList = ctrCtr;

        LaneState ceCt = lanes.get(key);
        nCht.groupState = ceCt;
      }
      else if (nCht.kind == 98) {
        nCht.entityLayer = 2;
        unitAnimator.setMainAI(nCht, 25);
        nCht.gridSlot = -1;
        nCht.setAction("standing", true, 11);
        nCht.attachSprite(instance.arrowSkins, 99999, com.talsano.mysticheroes.google.effect2.StatTables.allStatTables[15], 0, 0, -1, 60, -101);
      }
    } else {
      updateUnitState(nCht, false);
    }
  }
}
