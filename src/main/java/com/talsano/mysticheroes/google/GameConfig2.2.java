package com.talsano.mysticheroes.google;

import com.aw.battle.Arrow;
import com.talsano.mysticheroes.google.ai.AIManager;
import com.talsano.mysticheroes.google.arena.TempleMineFarmScreen;
import com.talsano.mysticheroes.google.battle.effect.MapEffectManager;
import com.talsano.mysticheroes.google.data.ChtData;
import com.talsano.mysticheroes.google.data.ChtDataManager;
import com.talsano.mysticheroes.google.data.ChtPosition;
import com.talsano.mysticheroes.google.data.StaticData;
import com.talsano.mysticheroes.google.effect.PooledEffect;
import com.talsano.mysticheroes.google.effect2.AtlasRegions;
import com.talsano.mysticheroes.google.effect2.EntityList;
import com.talsano.mysticheroes.google.effect2.StatTables;
import com.talsano.mysticheroes.google.effects.AttackSlot;
import com.talsano.mysticheroes.google.effects.BattleUnit;
import com.talsano.mysticheroes.google.effects.SkillManager;
import com.talsano.mysticheroes.google.effects.UnitEffect;
import com.talsano.mysticheroes.google.map.MapScroller;
import com.talsano.mysticheroes.google.scene.BattleScreen;
import com.talsano.mysticheroes.google.stage.BattleStageManager;
import com.talsano.mysticheroes.google.ui3.CompletionListener;
import com.talsano.mysticheroes.google.util.ObjectList2;
import com.talsano.mysticheroes.google.worldmap.BattleState;

import java.util.HashMap;

public class GameConfig2 {

   /**
    * The constants below are final, so only these are compile-time constants; the upper-case ints
    * further down are plain statics and can be reassigned.
    */
   public static final int ARENA_WIDTH = 560;
   public static final int ARENA_HEIGHT = 50;
   public static final int STATE_ACTIVE = 1;
   public static final int GROUND_Y = 439;
   
   public static int currentPhase;
   public static int battleMode2;
   public static ObjectList2<BattleUnit> allUnits;
   public static ObjectList2<PooledEffect> allEffects;
   public static int[][][] tileLayers;
   public static int stageDeathCount;
   public static int killCount;
   public static int killTotal;
   public static int disappearCount;
   public static int battlePhase;
   public static int stageId;
   public static int lastDieCode;
   public static int autoBattleFlag;
   
   public static BattleUnit[] heroes;   
   public static int battlePhase3;
   public static boolean isAutoBattle;
   
   public static EntityList[] effectPool;    
   
   public static int selectedLevel;
   public static boolean exChanged;
   
   public static final int STATE_IDLE3 = 0;
   
   private static int layerCount;
   private static GameConfig2 instance;
   
   public static int bonusValueA = 25;

   public static int ATTACK_CHANCE = 50;
   public static int BAR_STEP = 5;
   public static boolean flagF = false;

   public static float SCALE_FACTOR = 1.25f;

   public static int battleMode = 0;
   public static int MODE_SPECIAL_A = 1;
   
   public static int chtDataCount = 0;

   public static int[][] slotCharIndex = new int[2][60];
   public static int[][] arrangedIds = new int[2][7];

   public static int[][] spawnTable = {
      { 0, 100, 0, 100 }, { 0, 100, 0, 100 }, { 1, 100, 0, 100 },
      { 1, 100, 0, 100 }, { 2, 100, 0, 100 }, { 2, 100, 0, 100 },
      { 2, 100, 0, 100 }, { 3, 100, 0, 100 }, { 3, 100, 0, 100 },
      { 3, 92, 0, 100 }, { 4, 100, 0, 100 }, { 4, 100, 0, 100 },
      { 4, 100, 0, 100 }, { 4, 90, 0, 100 }, { 4, 75, 0, 100 },
      { 5, 100, 0, 100 }, { 5, 90, 0, 100 }, { 5, 80, 0, 100 },
      { 6, 100, 0, 100 }, { 6, 100, 0, 100 }, { 6, 80, 0, 100 },
      { 7, 90, 0, 100 }, { 7, 80, 0, 100 }, { 7, 70, 0, 100 },
      { 7, 60, 0, 100 }, { 8, 100, 0, 100 }, { 8, 90, 0, 100 },
      { 8, 60, 0, 100 }, { -99, 100, 0, 100 } };
   
   private static int initCounter = 0;
   public static int progressLoaded = 0;

   /**
    * Rows list left-side placements; the row whose first value is -1 ends the right-hand table.
    */
   public static int[][] placementLeft = { { 151, 19, 1, 1, 0 },
         { 29, 19, 1, 1, 0 }, { 8, 19, 1, 1, 0 }, { 6, 19, 1, 3, 0 },
         { 4, 19, 1, 2, 0 }, { 10, 19, 1, 1, 0 }, { 32, 19, 1, -1, 0 } };
   public static int[][] placementRight = { { 143, 19, 1, 1, 0 },
         { 140, 19, 1, 1, 0 }, { -1, 19, 1, 1, 0 } };
   
   /**
    * Evaluates to 3000, 4300 and 5600, each 1300 apart.
    */
   private static final int[] rowX = { 3000, 3000 + 1300, 3000 + 2600 };
   
   public static int columnWidth = 152;
   public static int rowHeight = 50;
   
   /**
    * Static initialisers run in textual order, so columnWidth and rowHeight must stay declared
    * above this table. The first row works out to { 152*3-42, -50 } = { 414, -50 }.
    */
   private static final int rowOffsets[][] = {
      { columnWidth*3-42, rowHeight*-1 }, { columnWidth*3-2, rowHeight*1 }, 
      { columnWidth*2-22, rowHeight*0 }, { columnWidth*2-2, rowHeight*-2 + 4 },
      { columnWidth*2+18, rowHeight*2 },
      { columnWidth*1-7, rowHeight*-1 }, { columnWidth*1+3, rowHeight*1 },
      { columnWidth*0+24, rowHeight*1+30+18 },
      { columnWidth*0-22, rowHeight*0 }, { columnWidth*0+11, rowHeight*-2 + 4 },
      { columnWidth*-1-22, rowHeight*0-20 }
   };

   public static int[][] bonusPositions = { { 13, 150, 100 }, { 13, 150, 210 }, { 56, 0, 60 },
         { 56, 0, 250 } };
   
   public static int[][] anchorOffsets = {
         { 0, -40 }, 
         { -140, 100 }, 
         { 0, 0 }, 
         { 0, -40 }, 
         { -140, 100 }
   };
   
   public static boolean allowRetreat = true;
   
   BattleUnit[] chtArray;

   public int enemyCount;
   
   private static int[] lanePatternY = { 2, 1, 4, 3, 0 };
   
   public AtlasRegions atlas;
   
   public static int bossId = 16;
   public static int leftSpawnY = 116;
   public static int defeatCommandId = 16;
   public static int rightSpawnY = 116;
   public static int[] frontlineX = new int[2];
   public static int baseLine = 460;
   public AIManager unitAnimator;

   public HashMap<Integer, ObjectList2<BattleUnit>> unitGroups;
   
   /**
    * Row k holds k+1 offsets, so a group of n units reads row n-1.
    */
   private static final int[][] spreadOffsets = { { -100 }, { -2, 2 },
         { -2, 0, 2 }, { -3, -1, 1, 3 }, { -4, -2, 0, 2, 4 },
         { -4, -2, -1, 1, 2, 3 }, { -5, -3, -2, 0, 2, 4, 5 },
         { -5, -3, -2, 0, 2, 3, 4, 5 } };
   
   public static boolean isTutorial = false;
   public static boolean autoPlayPending = false;
   
   private static int lastSlot = -1;
   
   public int[][] slotCooldown;
   public static int[] bonusCounts = new int[2];

   private int chtCapacityCount, chtArrIdx, ladderChoice;
   private int chtActiveCount;
   private int giantCount;   
   public int[][] gaugeCurrent;
   public int[][] gaugeMax;
   public boolean[][] gaugeFull;

   public int[] teamLevels;

   private int[][] pendingUnits;
   public int[] aliveCount;

   private int[][][] shakeOffsets;
   private int shakeIndex;
   private int shakeLevel;
   private int shakeTick;
   int stepIndex;
   int stepSize;
   private int[][] levelPairs;
   public int[][] arrangedLevels;
   public int[] slotTotals;
   int[][] spawnTableEasy;
   private int spawnIndex;
   private int[][] markerPositions;
   public int[] skillCounts;
   private UnitEffect[] unitEffects;
   public int[] teamScores;
   private int[] laneCounts;
   private int laneSpacingX;
   private int laneSpacingY;
   protected Arrow[] arrows;
   int arrowOffset;
   public int[][] arrowPattern;
   public int[] arrowTeamA;
   public int[] arrowTeamB;
   public int[] arrowCountA;
   public int[] arrowCountB;
   public int[] arrowLimits;
   public int[][] buffRates;
   public MapEffectManager cameraManager;
   public BattleScreen autoController;

   public GameConfig2(BattleScreen screen) {
      
      gaugeCurrent = new int[2][3];
      gaugeMax = new int[2][3];
      gaugeFull = new boolean[2][3];
      teamLevels = new int[2];
      pendingUnits = new int[0][];
      aliveCount = new int[2];
      // Three shake levels of 12, 22 and 27 frames. Each level's last frame is { 0, 0 }, so a
      // shake that runs to the end leaves no offset behind.
      shakeOffsets = new int[][][] {
            { { -15, -38 }, { -3, -9 }, { 2, 7 }, { 11, 32 }, { 2, 7 }, { -3, -5 }, { -11, -24 }, { -3, -5 }, { 4, 8 },
            { -3, -15 }, { 1, 6 }, { 0, 0 } },
            { { -16, -44 }, { -4, -10 }, { 3, 8 }, { 12, 39 }, { 3, 8 }, { -4, -10 }, { -16, -42 }, { -4, -10 }, { 3, 8 }, { 12, 37 },
            { 3, 8 }, { -3, -8 }, { -15, -35 }, { -3, -8 }, { 2, 7 }, { 11, 29 }, { 2, 7 }, { -2, -5 }, { -11, -20 }, { 8, 15 },
            { -3, -2 }, { 0, 0 } },
            { { -17, -49 }, { -4, -12 }, { 3, 10 }, { 13, 47 }, { 3, 10 }, { -4, -12 }, { -17, -46 }, { -4, -12 }, { 3, 10 }, { 13, 42 },
            { 3, 10 }, { -4, -10 }, { -16, -41 }, { -4, -10 }, { 3, 8 }, { 12, 37 }, { 3, 8 }, { -3, -8 }, { -15, -34 }, { -3, -8 },
            { 2, 7 }, { 11, 28 }, { 0, 0 }, { -11, -20 }, { 8, 15 }, { -3, -2 }, { 0, 0 } } };
      shakeIndex = 0;
      shakeLevel = 0;
      shakeTick = 0;
      stepIndex = 0;
      stepSize = 1;
      levelPairs = new int[][] { { 1, 1 }, { 2, 2 }, { 3, 3 }, { 4, 4 }, { 5, 5 }, { 6, 6 } };
      arrangedLevels = new int[][] { { 0, 0, 0, 0, 0, 0, 0 }, { 0, 0, 0, 0, 0, 0, 0 } };
      slotTotals = new int[2];
      spawnTableEasy = new int[][] { { 0, 100, 0, 100 }, { 0, 100, 0, 100 }, { 0, 100, 0, 100 }, { 0, 100, 0, 100 }, { 0, 100, 0, 100 },
            { 0, 100, 0, 100 }, { 0, 100, 0, 100 }, { 1, 100, 0, 100 }, { 1, 100, 0, 100 }, { 1, 100, 0, 100 },
            { 1, 100, 0, 100 }, { 1, 100, 0, 100 }, { 1, 100, 0, 100 }, { 1, 100, 0, 100 }, { 2, 100, 0, 100 },
            { 2, 100, 0, 100 }, { 2, 100, 0, 100 }, { 2, 100, 0, 100 }, { 2, 100, 0, 100 }, { 2, 100, 0, 100 },
            { 2, 100, 0, 100 }, { 3, 100, 0, 100 }, { -3, 8, 0, 100 } };
      spawnIndex = 0;
      markerPositions = new int[][] { { 95, 60 }, { 305, 110 }, { 215, 220 }, { 255, 90 } };
      skillCounts = new int[3];
      unitEffects = new UnitEffect[40];
      teamScores = new int[2];
      laneCounts = new int[5];
      laneSpacingX = 30;
      laneSpacingY = 30;
      arrows = new Arrow[60];
      // Must be set before arrowPattern is built, because row 1 is computed from it. With 17, the
      // entries come to 2547, 17 and -2513.
      arrowOffset = 17;
      arrowPattern = new int[][] { { 2500, 0, 2500, 0, 2500, 0, 2500, 0, 2500, 0, 2500, 0, 2500, 0, 2500, 0, 2500, 0, 2500, 0,
            2500, 0, 2500, 0, 2500 },
            { arrowOffset + 2530, arrowOffset + 0, arrowOffset - 2530, arrowOffset + 0, arrowOffset + 2530, arrowOffset - 2530,
            arrowOffset + 2530, arrowOffset + 0, arrowOffset - 2530, arrowOffset + 2530, arrowOffset + 0, arrowOffset + 2530,
            arrowOffset - 2530, arrowOffset + 2530, arrowOffset + 0, arrowOffset - 2530, arrowOffset + 2530, arrowOffset + 0 } };
      arrowTeamA = new int[2];
      arrowTeamB = new int[2];
      arrowCountA = new int[2];
      arrowCountB = new int[2];
      arrowLimits = new int[2];
      buffRates = new int[][] { { 1, 100, 0, 0, 0, 0, 0 }, { 1, 0, 100, 0, 0, 0, 0 }, { 1, 0, 0, 100, 0, 0, 0 },
            { 1, 0, 100, 100, 0, 0, 0 } };
      cameraManager = MapEffectManager.getInstance();
      
      // The static instance points at the newest GameConfig2, and is set before initManagers runs.
      instance = this;
      autoController = screen;
      initManagers();
   }
   
   public void removeUnit(int unitIndex)
   {
      // Reset before the die animation is queued, so a code left over from an earlier death is not
      // reused.
      lastDieCode = -1;
      addUnitWithCallback(unitIndex, "die", false, 10, 640, 710, 3, 1, false, null);
   }
      
   public void removeUnitWithEvent(int unitIndex, CompletionListener listener)
   {
      lastDieCode = -1;
      addUnitWithCallback(unitIndex, "die", false, 10, 640, 710, 3, 1, false, listener);
   }

   public void dispose4() {
   }
   
   /**
    * Builds the fixed pool of 100 units that allocChtSlot hands out and removeCht returns.
    */
   public final void getInstance() {
      chtArray = new BattleUnit[100];

      for (int i = 0; i < 100; i++) {
         chtArray[i] = new BattleUnit(i + "", this);
         // -10 marks a free slot
         chtArray[i].state = -10;
      }
   }

   public final void initLayout() {
      for (int i = 0; i < 100; i++) {
         chtArray[i].dispose();
         chtArray[i] = null;
      }
      chtArray = null;
   }

   /**
    * Reuses the lowest freed slot below the high-water mark chtArrIdx before growing it. Both hero
    * units are skipped even when marked free, so they are never handed out again. The list
    * position is stored in listIndex so removeCht can remove the unit without a search.
    */
   public final int allocChtSlot() {
      int slot = -1;

      for (int i = 0; i < chtArrIdx; i++) {
         if (chtArray[i].state == -10 && chtArray[i] != heroes[0] && chtArray[i] != heroes[1]) {
            slot = i;
            break;
         }
      }

      if (slot == -1) {
         if (chtArrIdx < 100) {            
            slot = chtArrIdx++;
         }
         else {
            System.out.println("################################");
            System.out.println("(X)\tCan't add cht!!  chtArrIdx=" + chtArrIdx + "  chtCapacity=" + chtCapacityCount);
            System.out.println("################################");
         }
      }

      int position = allUnits.add(chtArray[slot]);
      chtArray[slot].listIndex = position;
      return slot;
   }
   
   /**
    * The unit's index in allEffects is kept in variant and its layer in entityLayer;
    * removeFromLayer needs both.
    */
   public static void addToLayer(PooledEffect character, int layer) {
      int position = allEffects.add(character);
      character.activate();
      character.variant = position;
      character.entityLayer = layer;
      effectPool[layer].add(character);
   }
   
   public static void removeFromLayer(PooledEffect character) {
      effectPool[character.entityLayer].remove(character);
      // removeFastReturn moves another element into the freed index and returns it. That element
      // must take over the index, or a later removal would remove the wrong entry.
      PooledEffect swapped = allEffects.removeFastReturn(character.variant);
      if (swapped != null) {
         swapped.variant = character.variant;
      }
      layerCount--;
   }
   
   public static void initChtStats() {
      chtDataCount = ChtData.CHT_DATA_ALL.length;
      tileLayers = null;
      // One row per ChtData entry and two columns per team, so codes passed to recordChtKill must
      // be below CHT_DATA_ALL.length.
      tileLayers = new int[2][chtDataCount][2];
      for (int team = 0; team < 2; team++) {
         for (int k = 0; k < chtDataCount; k++) {
            tileLayers[team][k][0] = 0;
         }
      }
      killCount = 0;
      killTotal = 0;
   }
   
   /**
    * Team-0 deaths with code 10 or bossId go to column 0 and add attribute 1 of the unit's data to
    * stageDeathCount. Other team-0 deaths go to column 1, and team-1 deaths always go to column 0.
    * killCount counts team-0 units with bossFlag 1 whatever the death code.
    */
   public static void recordChtKill(int code, int team, int deathCode, BattleUnit unit) {
      int col = 0;
      if (team == 0) {
         if (deathCode == 10 || deathCode == bossId) {
            killTotal++;
            stageDeathCount = ChtDataManager.getChtAtb(code, 1) + stageDeathCount;
         }
         else {
            col = 1;
         }
      }
      if((team == 0) && (unit.bossFlag == 1)) {
         killCount ++;
      }
      tileLayers[team][code][col]++;
   }
   
   public int countUnits2(int team) {
      return getUnitList(team).length();
   }
   
   public static int getChtStat(int type, int team, int slot)
   {
      return tileLayers[team][type][slot];
   }

   public static void prepare() {
   }
   
   /**
    * The state check at the top makes a second call for the same unit a no-op. The state is set to
    * -1 before anything else, so the recursive kills of child units below cannot re-enter for this
    * unit.
    */
   public final void killUnit(BattleUnit unit) {
      BattleUnit su;
      BattleUnit target;
      int decoUnitId;

      if (unit.state == -1)
         return;

      unit.actionTimer = 0;
      unit.state = -1;
      unit.setAnimation("die", false, 10);
      unit.targetable = false;

      SkillManager.releaseSkillOfUnit(unit);
      unit.clearCharges();
      unit.clearEffectLists();
      
      playUnitSound(2, unit.soundId, unit.x);
      
      // In this mode arrowTeamB holds each team's count of living units. Types 98 and 30 on team
      // 0, and 98, 99, 30 and 100 on team 1, are left out of the count.
      if (battleMode == 1) {
         if (unit.team == 0) {
            if (unit.unitType != 98 && unit.unitType != 30) {
               arrowTeamB[0]--;
               // The count is clamped at 0, so extra deaths after the end cannot drive it
               // negative.
               if(arrowTeamB[0] <= 0) {
                  autoBattleFlag = 0;
                  arrowTeamB[0] = 0;
                  arrowCountB[0] = 0;
                  decoUnitId = MapScroller.mapWidth - 425;
                  summonUnitQuiet(1, rightSpawnY, decoUnitId);
                  summonUnitQuiet(1, 110, decoUnitId);
                  if(StaticData.isReplay) {
                     if(StaticData.isReplayWin) {
                        setExState(3);
                     }
                     else {
                        setExState(-10);
                     }
                  }
                  else {
                     setExState(-10);
                  }
               }
               if(unit == heroes[0]) {
                  autoController.playHeroSkillEffect(0);
                  autoController.playHeroSkillEffect(1);
                  autoController.playHeroSkillEffect(2);
               }
            }
         }
         else if(unit.team == 1 && unit.unitType != 98 && unit.unitType != 99 && unit.unitType != 30 && unit.unitType != 100) {
            arrowTeamB[1]--;
            if(arrowTeamB[1] <= 0) {
               arrowTeamB[1] = 0;
               arrowCountB[1] = 0;
               boolean defeated = true;
               // In the MODE_SPECIAL_A phase an empty enemy side only ends the battle once
               // enemyCount is at least 2.
               if(currentPhase == MODE_SPECIAL_A) {
                  if(enemyCount < 2) {
                     defeated = false;
                  }
                  else {
                     defeated = true;
                  }
               }
               if(defeated) {
                  autoBattleFlag = 0;
                  summonUnitQuiet(0, defeatCommandId, 425);
                  summonUnitQuiet(0, 10, 425);
                  if(StaticData.isReplay) {
                     if(StaticData.isReplayWin) {
                        setExState(3);
                     }
                     else {
                        setExState(-10);
                     }
                  }
                  else {
                     setExState(3);
                  }
                  // This return skips list removal, group removal and kill recording for the last
                  // enemy.
                  return;
               }
            }
         }
      }
      else {
         if(unit.team == 0) {
            if(unit.code == 192) {
               giantCount--;
               if(giantCount < 1) {
                  giantCount = 0;
                  setExState(3);
               }
            }
         }   
      }
      
      if (battleMode == 0) {
         removeUnit(unit);
         if (unit.team == 1 && BattleStageManager.battleType != 4 && unit.dropId != 99999) {
            spawnDrop(0, unit.code, unit.x, unit.y, 0);
         }
      }

      if (unit.spawnType != -1)
         unit.spawnGroup.remove(unit);

      if (unit.team != -1)
         unit.teamGroup.remove(unit);

      // The guard keeps summonCount from going below zero.
      if (unit.summoner != null && unit.summoner.summonCount > 0)
         unit.summoner.summonCount = unit.summoner.summonCount - 1;

      if (unit.unitType == 100) {       
         if (unit.subType == 12) {
            int diff = 0;
            
            if(unit.code < 179) {
               su = spawnCharacter(unit.spawnCode, unit.level, 1, unit.x, unit.y, 0, 10, 0, 2);
            }
            else {
               su = spawnCharacter(unit.spawnCode, unit.level, 1, unit.x, unit.y, 0, -1, 0, 2);
            }

            applyBattleStatsForLevel(su, su.level);
            initUnitState(su, 2, su.code, 0, 1);
            su.attachEffect(atlas, -1000, StatTables.BASE_EFFECT_ID, 0, -su.bodyHeight, -1);
            su.applyBuff(1, 50, true);

            tryAdvance(70, su, 27);
            // Sets the stance to 7 minus the hero's stance, so a hero stance of 4 gives 3 and 3
            // gives 4. Codes above 178 are then forced to 3.
            diff = 1-(heroes[0].stance-3);
            su.setStance(diff+3);
            
            if(su.code > 178) {
               su.setStance(3);
               su.targetX = unit.x-1380;
               if(ladderChoice == 4) {
                  su.targetX = unit.x-1380;
               }
               else {
                  showMessage(25);
               }
               su.targetY = ChtPosition.DEFAULT_CHT_CREATE_POSITION_Y;
               unitAnimator.setMainAI(su, 13);
               su.pathIndex = ladderChoice;
               su.pathDelay = 700;
               showText(su, 0, ladderChoice + 43);
            }
         }
         else if (unit.subType == 13) {
            cameraManager.triggerEffectType5(unit.x);
         }
         else if (unit.subType == 14) {
            cameraManager.triggerEffectType9And15(unit.x);
         }
         else if (unit.subType == 15) {
            cameraManager.triggerEffectType12(unit.x);
         }
      }

      // When the slot's remaining count reaches exactly 0, the cooldown of the skill mapped to
      // that slot is cleared.
      if ((unit.spawnType == 10) && (unit.slotIndex != -1) && !isAutoBattle) {
         BattleState.slotCounts[unit.slotIndex]++;
         slotCooldown[0][unit.slotIndex]--;
         if (slotCooldown[0][unit.slotIndex] == 0) {
            int idx = slotCharIndex[unit.team][unit.slotIndex];
            if (idx > -1) {
               AttackSlot sk = SkillManager.getSkillStateAt(0, idx);
               if (sk != null)
                  sk.cooldown = 0;
            }
         }
      }

      if (unit.unitType == 45) {
         ObjectList2<BattleUnit> units = unitGroups.get(unit.team);
         units.resetCursor();
         // Children are the units whose parent is this unit. Each one is moved 30 left and killed.
         // The cursor steps back after each kill because killUnit can remove the child from this
         // list.
         for (; units.advance();) {
            target = units.current();
            if (target.parent == unit) {
               target.x -= 30;
               killUnit(target);
               units.moveBack();
            }
         }
      }
      
      if (unit.isKeyUnit) {
         if ((teamLevels[unit.team] == 1) && (unit.team == 1) && (battlePhase == 14)) {
            MainGame.inputEnabled = false;
            focusOnTarget(99999, unit, false);
         }
         if ((battlePhase == 15) && (unit.team == 0)) {
            MainGame.inputEnabled = false;
            focusOnTarget(99999, unit, false);
         }
      }
      
      // tileLayers is indexed by team, so units with team -1 are never recorded.
      if (unit.team > -1)
      {
         recordChtKill(unit.code, unit.team, unit.spawnType, unit);
      }
      // Killing code 160 ends the stage and plays the die animation on every team-1 unit with
      // codes 155 to 158. decoUnitId is reused here as the list length.
      if ((unit.team == 1) && (unit.code == 160)) {
         setExState(3);
         ObjectList2<BattleUnit> units = getUnitList(1);
         decoUnitId = units.length();
         for (int i = 0; i < decoUnitId; i++) {
            target = units.get(i);
            if ((target.code > 154) && (target.code < 159)) {
               target.setAnimation("die", false, 10);
            }
         }
      }
   }
   
   /**
    * Later checks override earlier ones: battleMode2 7 wins over stage 250, which wins over
    * selectedLevel. selectedLevel 0 maps to 0, 1 maps to 3, and anything else leaves -1.
    */
   private void updateLevelType() {
      TempleMineFarmScreen.clearSlotState();      
      
      ladderChoice = -1;
      if (selectedLevel > -1) {
         if (selectedLevel == 0)
            ladderChoice = 0;
         else if (selectedLevel == 1)
            ladderChoice = 3;
      }
      
      if(stageId == 250) {
         ladderChoice = 3;
      }
      
      if(battleMode2 == 7) {
         ladderChoice = 4;
      }
   }
   
   public void onUnitDisappear(BattleUnit unit, int reason)
   {
      // Reasons below 4 are recorded and shown as message reason+26 (reason 2 shows message 28).
      // Reason 4 counts down giantCount. Larger reasons only play the animation.
      if (reason < 4) {
         TempleMineFarmScreen.slotState[0][0] = reason;
         TempleMineFarmScreen.slotState[0][1] = 1;
         showMessage(reason + 5 + 21);
      }
      else if(reason == 4) {
         giantCount--;
         if(giantCount < 1) {
            setExState(3);
         }
      }
      unit.targetable = false;
      unit.setAnimation("disapear", false, 15);
      if(stageId == 250) {
         BattleState.selectedIndex = 100;
      }
      disappearCount++;
   }
   
   public void clearLinks(BattleUnit unit) {
      unit.linkCount = 0;
      unit.linkHost = null;
      for (int i = 0; i < unit.links.length; i++) {
         unit.links[i] = null;
      }
   }
   
   public static boolean hasFreeLink(BattleUnit unit) {
      return unit.linkCount < unit.maxLinks;
   }
   
   /**
    * slave is the host. links[index] points at unit, and unit.linkIndex points back, so unlinkUnit
    * frees the slot without searching. index must be a free slot from findFreeLink, not -1.
    */
   public void linkUnit(BattleUnit slave, BattleUnit unit, int index) {
      slave.linkCount++;
      slave.links[index] = unit;
      unit.linkIndex = index;
      unit.linkHost = slave;
   }
   
   /**
    * Returns -1 when every entry of links is taken. hasFreeLink compares against maxLinks instead
    * of the array length.
    */
   public int findFreeLink(BattleUnit unit) {
      int index = -1;
      for (int i = 0; i < unit.links.length; i++) {
         if (unit.links[i] == null) {
            index = i;
            break;
         }
      }
      return index;
   }
   
   public void unlinkUnit(BattleUnit slave, BattleUnit unit) {
      int index = unit.linkIndex;
      slave.links[index] = null;
      slave.linkCount--;
   }
   
   /**
    * Only the first result after state 5 sticks. Later calls are ignored, so within killUnit
    * whichever setExState runs first decides the outcome.
    */
   public static void setExState(int state) {
      // the state only changes while it is still 5
      if ((battlePhase3 != state) && (battlePhase3 == 5)) {
         MainGame.inputEnabled = false;
         exChanged = true;
         battlePhase3 = state;
      }
   }
   
   /**
    * Marks the slot free for allocChtSlot and drops the unit from its spawn group, its layer list
    * and allUnits.
    */
   public final void removeCht(int slot)
   {
      chtArray[slot].state = -10;

      if (chtArray[slot].spawnType != -1) {
         chtArray[slot].spawnGroup.remove(chtArray[slot]);
      }
      effectPool[chtArray[slot].entityLayer].remove(chtArray[slot]);
      int position = chtArray[slot].listIndex;
      // Same swap-remove fix-up as removeFromLayer: the unit moved into the freed position takes
      // over listIndex.
      BattleUnit swappedCht = allUnits.removeFastReturn(position);
      if (swappedCht != null) {
         swappedCht.listIndex = position;
      }
      chtActiveCount--;
   }

   /**
    * Only the first unit with this code on the team is hit; further matches are left alone.
    */
   public void killByCode(int code, int team) {
      ObjectList2<BattleUnit> units = unitGroups.get(team);
      int count = units.length();
      
      for (int i = 0; i < count; i++) {
         BattleUnit unit = units.get(i);
         
         if (unit.code == code) {
            attackTarget(heroes[0], unit, 10000, 0, 0, -1, -1, -1, 0, 0);
            break;
         }
      }
   }

}
