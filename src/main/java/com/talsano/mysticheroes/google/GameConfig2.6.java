package com.talsano.mysticheroes.google;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.talsano.mysticheroes.google.util.ObjectList2;
import com.talsano.mysticheroes.google.ai.AIManager;
import com.talsano.mysticheroes.google.ai.PopupEffectAI;
import com.talsano.mysticheroes.google.ai.WalkAttackAI;
import com.talsano.mysticheroes.google.data.ChtData;
import com.talsano.mysticheroes.google.data.ChtDataManager;
import com.talsano.mysticheroes.google.data.StaticData;
import com.talsano.mysticheroes.google.data.UserData;
import com.talsano.mysticheroes.google.effects.AttackSlot;
import com.talsano.mysticheroes.google.effects.SkillManager;
import com.talsano.mysticheroes.google.effects.BattleUnit;
import com.talsano.mysticheroes.google.effect2.AtlasRegions;
import com.talsano.mysticheroes.google.ui3.CompletionListener;
import com.talsano.mysticheroes.google.stage.BattleStageManager;
import com.talsano.mysticheroes.google.map.MapScroller;
import com.talsano.mysticheroes.google.arena.ArenaScreen;
import com.talsano.mysticheroes.google.effect.PooledEffect;
import com.talsano.mysticheroes.google.effect.PooledEffectPool;

public class GameConfig2 {

    public static final int ARENA_WIDTH = 560;
    public static final int FIELD_HEIGHT = 80;
    public static final int BATTLE_MARGIN = 20;
    public static final float CRIT_RATE_BONUS = 15.0f / 100.0f;
    public static final int SIDE_PLAYER = 1;
    public static final int ARENA_HEIGHT = 50;
    public static int battleOffsetX;
    public static final int MODE_FRONT = 1;
    public static final int MODE_MIDDLE = 2;
    public static final int MODE_BACK = 3;
    public static final int STATE_RUNNING = 1;
    public static final int GROUND_Y = 575 - 136;
    public static int currentPhase;
    public static int battleMode2;
    public static int stageId;
    public static int comboCounter;
    public static int remainingTimeMs;
    public static int totalTimeMs;
    public static int bonusTimeMs;
    public static int elapsedTimeMs;
    public static int autoBattleFlag;
    public static boolean hasTimeLimit;
    public static int retreatFlag;
    public static boolean pendingAlert;
    public static int alertTimer;
    public static int alertDelay;
    public static float alertScale;
    public static final int MAX_SLOTS = 4;
    public static int bossBarIndex;
    public static BattleUnit bossUnit;
    public static int battleState;
    public static BattleUnit[] heroes;
    public static int battlePhase3;
    public static final int STATE_IDLE3 = 0;
    private static GameConfig2 instance;
    public static int[] comboHitCount;
    public static final int LANE_COUNT = 6;
    public static final boolean DEBUG_ENABLED = true;
    public static final int MAX_SKILL_SLOTS = 8;

    public static int bonusPercentA = 20;
    public static int bonusValueA = 25;
    public static int ATTACK_CHANCE = 50;
    public static int bonusPercentB = 40;
    public static int bonusValueC = 20;
    public static int spawnInterval = 10;
    public static int BAR_STEP = 5;
    public static int bonusPercentC = 25;
    public static int bonusPercentD = 12;

    public static boolean isTestMode = false;
    public static boolean flagF = false;
    public static int PHASE_RESULT = 1;
    /**
     * This is the fraction of the maximum cooldown a slot starts with in auto mode.
     */
    private static float COOLDOWN_FACTOR = 0.64f;

    public static float SPEED_FACTOR_A = 0.75f;
    public static float SPEED_FACTOR_B = 0.75f;
    public static float SCALE_FACTOR = 1.25f;
    public static int SIDE_ENEMY2 = 1;

    public static int battleMode = 0;
    public static int MODE_NORMAL = 0;
    public static int MODE_SPECIAL_A = 1;
    public static int MODE_SPECIAL_B = 2;

    /**
     * Offsets are added to the base depth in spawnEnemyPortraits. The first MAX_SLOTS rows are for
     * the standing units and the next row is for the leader.
     */
    public static int[][] enemySpawnPositions = { {-400, 267}, {-10, 247},{-480, 640}, {30, 620}, {-220, 370} };

    /**
     * Index 0 holds minutes and index 1 holds seconds, written by setRemainingTime.
     */
    public static int[] minSecTimer = new int[2];
    public static int[] bonusMinSecTimer = new int[2];

    /**
     * The index is the filled-slot count minus 1, so the count must be 1 to 9. The factor rises by
     * 0.65 per slot up to 7 slots and stays flat after that.
     */
    private static final float[] LEVEL_COOLDOWNS = new float[] {
        3.0F, 3.65F, 4.3F, 4.95F, 5.6F, 6.25F, 6.9F, 6.9F, 6.9F
    };

    public static int bossId;
    public static boolean isTutorial;

    public AtlasRegions battleEffects;
    public int abilityLockState;
    public int tickCounter;
    public int battleProgress;
    public int specialTargetIndex;
    public int specialTargetState;
    public int specialTargetFlag;
    public boolean hasBonusTime;
    public int rewardA;
    public int rewardB;
    boolean timeWarning;
    public int autoSpawnMode;
    public int[][] cooldownTimers;
    public int[][] maxCooldowns;
    public AIManager unitAnimator;
    PooledEffectPool battleManager;
    public boolean isBossPhase;
    public int[][] slotCooldown;
    public int[][] remainingSpawns;
    private int autoSpawnTimer;
    private int[] initialSpawnDone;
    private int lastRankState;
    private int rankState;
    private int leaderBaseHp;
    private int lanePatternIndex;
    private int[][] laneRanges;
    private int spawnCursor;
    public int[] arrowCountB;

    public void handleCommand(int command) {
        // Commands 12 and 13 are ignored. Other unlisted commands also do nothing.
        if(command==7)
            printChtDebugInfo(0);
        else if(command != 12 && command != 13)
        {
	        if(command==14)
	            applyStatusChange(heroes[0], 9, 3, -1, -1);
	        else if(command==15)
	            applyStatusChange(heroes[0], 1, 1, -1, -1);
        }
    }
    public void resetSlots()
    {
        startPhase(0, bossId);
    }
    public void showMessage(String customText, boolean afterDelay, int delay)
    {
        // Messages are dropped in states 5, 6 and 7. Otherwise the boss phase resets first.
        if(battleState != 5 && battleState != 7 && battleState != 6)
        {
            resetSlots();
            heroes[0].setAnimation(customText, afterDelay, delay);
        }
    }
    public void showMessageWithEffect(String customText, boolean afterDelay, int delay)
    {
        if(battleState != 5 && battleState != 7 && battleState != 6)
        {
            onCommandIssued(-1, 15, 0, bossId, 2);
            heroes[0].setAnimation(customText, afterDelay, delay);
        }
    }

    public final boolean damageTargetsInRange(BattleUnit attacker, int maxTargets, int range, AtlasRegions particleEffect, int soundId, int effectId, int damageBonus) {
        // Integer percent bonus on the attacker's value. For example 200 with bonus 50 gives 200 +
        // 100 = 300.
        int baseDamage = getUnitId(attacker) + getUnitId(attacker) * damageBonus / 100;
        boolean decremented = false;
        int hitCount = 0;
        ObjectList2<BattleUnit> attackerUnits = attacker.targetUnits;
        int size = attackerUnits.length();

        for(int i = 0; i < size; i++) {
            BattleUnit u = attackerUnits.get(i);
            int unitSide = u.x;
            // The window is open on both ends: a unit exactly range away is not hit. Units in
            // state 19, or in state 99 with subState 22, are never hit.
            if(attacker.x + range > unitSide && attacker.x - range < unitSide && u.state != 19 && (u.state != 99 || u.subState != 22)) {
                decremented = true;
                int result = attackTarget(attacker, u, baseDamage, 100, 999, effectId, 10100, 0, 0, 1);
                // A -10 result means the target left this list. Stepping i and size back re-reads
                // the same index, so the unit that moved into that slot is not skipped.
                if(result == -10) {
                    --size;
                    --i;
                }

                ++hitCount;
                // This stops once maxTargets hits are made. A dead target still counts as a hit.
                // With maxTargets 0 or below, one target is still hit before the loop stops.
                if(hitCount > maxTargets - 1) {
                    break;
                }

                decremented = true;
            }
        }

        if(hitCount > 0) {
            playEffect(47, 1.0f);
        }

        return decremented;
    }
    
    
    public void drawTimerFrame(SpriteBatch batch2)
    {
        // -1 means no frame. It is set in spawnEnemyPortraits.
        if (bossBarIndex > -1)
        {
            int y = MapScroller.screenDepth - 49 - bossBarIndex - MapScroller.scrollOffset - 120;
            battleEffects.drawRegion(batch2, 179, y-244, 510);
        }
    }
	private void spawnEnemyPortraits()
    {
        // Reset first so drawTimerFrame draws nothing unless a depth is set below.
        bossBarIndex = -1;
        if(MapScroller.scrollMode == 0 && stageId!=1)
        {
            int distDepth = BattleStageManager.resultStage.stageInfo[8];
            if(distDepth != -1)
            {
                bossBarIndex = distDepth;
                BattleUnit u;
                int map_dep = MapScroller.screenDepth - 49;
                // The frame draw uses the same base, minus the scroll offset. For example screen
                // depth 1000 and depth 100 give 731, so the first unit sits at x 331, y 267.
                int baseDepth = map_dep - distDepth - 120;
                // Rows 0 to 3 of enemySpawnPositions place these units and row 4 places the
                // leader, so the table needs at least MAX_SLOTS + 1 rows.
                for(int i = 0, ii = MAX_SLOTS; i<ii; i++)
                {
                    u = spawnCharacter(155+i, 1, 1, baseDepth + enemySpawnPositions[i][0], 0 + enemySpawnPositions[i][1] , 1, -1,0,1);
                    u.teamId = -1;
                    u.setAnimation("standing", true, 11);
                }
                u = spawnCharacter(160, battleOffsetX, 1, enemySpawnPositions[4][0]+baseDepth+73, 0 + enemySpawnPositions[4][1] , -1, -1,0,1);
                applyBattleStatsForLevel(u, battleOffsetX);

                u.setAnimation("standing", true, 11);

                u.teamId = 0;
                u.layer = 1;
                registerUnit(u, u.layer, -1);
                u.renderMode = 3;
            }

        }
    }
    public void spawnPlayerUnit(int chtIndex, int depth, int height, AttackSlot aoe)
    {
        BattleUnit u = spawnCharacter(chtIndex, 1, 1, depth, height, -1, -1,0,1);
        u.teamId = -1;
        if(aoe.side == 1) u.setFacing(3);
        else u.setFacing(4);
        killUnit(u);
    }
    public void spawnEnemyUnit(int chtIndex, int depth, int height, AttackSlot aoe)
    {
        BattleUnit u = spawnCharacter(chtIndex, 1, 1, depth, height, -1, -1,0,1);
        u.teamId = -1;
        // The facing rule is the reverse of spawnPlayerUnit's: side 0 faces 3 here.
        if(aoe.side == 0) u.setFacing(3);
        else u.setFacing(4);
        killUnit(u);
    }
    private void onUnitRemoved(BattleUnit u)
    {
    }

    public void addUnitWithName(int duration, String particleName, boolean loop, int x, int y, int zIndex, int anchorX, int anchorY)
    {
        battleManager.obtainEffect(duration, particleName, loop, x, y, zIndex, anchorX, anchorY);
    }
    public void addUnitWithCallback(int duration, String particleName, boolean loop, int x, int y, int zIndex, int anchorX, int anchorY, boolean paused, CompletionListener listener)
    {
        PooledEffect peff = battleManager.obtainEffect(duration, particleName, loop, x, y, zIndex, anchorX, anchorY, 0);
        peff.setPaused(paused);
        if(listener!=null)
        {
            // Only a caller that passes a listener turns waitForFinish off.
            peff.waitForFinish = false;
            peff.setCompletionListener(listener);
        }
    }
    public void addUnitWithFlag(int duration, String particleName, boolean loop, int x, int y, int zIndex, int anchorX, int anchorY, int pausedInt)
    {
        // The sense is inverted: 0 pauses the effect and any other value runs it.
        boolean paused = (pausedInt == 0);
        battleManager.obtainEffect(duration, particleName, loop, x, y, zIndex, anchorX, anchorY, 0).setPaused(paused);
    }
    public void spawnUnitWithSide(int chtIndex, int depth, int height, int sideId)
    {
        BattleUnit u = spawnCharacter(chtIndex, 1, 1, depth, height, -1, -1,0,1);
        u.teamId = -1;

        if(sideId == 1) u.setFacing(3);
        else u.setFacing(4);
        killUnit(u);
    }
    public void spawnUnitWithState(int chtIndex, int depth, int height, int state)
    {
        BattleUnit u = spawnCharacter(chtIndex, 1, 1, depth, height, -1, -1,0,1);
        u.teamId = -1;
        u.setMotion(state);
        killUnit(u);
    }
    public void spawnUnitsAtPoints(int chtIndex, int[][] positions, AttackSlot aoe)
    {
        for(int i = 0, ii = positions.length; i<ii; i++)
        {
            BattleUnit u1 = spawnCharacter(chtIndex, 1, 1, positions[i][0], positions[i][1], -1, -1,0,1);
            u1.teamId = -1;
            u1.setAnimation("standing", true, 11);
            if(aoe.side == 1) u1.setFacing(3);
            else u1.setFacing(4);
            killUnit(u1);
        }
    }
    
    public void spawnGiantUnit(int health, int chtId, int deaPos, int volume)
    {
        applyEventParams(new int[]{chtId});
        // ARENA_HEIGHT + 850 places the unit at 900.
        BattleUnit u = spawnCharacter(chtId, volume, 1, deaPos,ARENA_HEIGHT + 850, 0, -1, 0,1);
        u.teamId = -1;
        u.setAnimation("standing", true, 11);
        u.setBodyType("giant");
        u.bossFlag = true;
        u.renderMode = 3;
        applyBattleStatsForLevel(u, volume);
        // The health argument is stored in a static on WalkAttackAI, not on the unit.
        WalkAttackAI.attackCount = health;
        bossUnit = u;
    }
    /**
     * bossUnit must already be set by spawnGiantUnit.
     */
    public static void resetBossUnit()
    {
        PopupEffectAI.slotIndex = 0;
        bossUnit.actionTimer = 0;
        bossUnit.skillTimer = 0;
        playEffect(30, 1.0f);

    }
    /**
     * This needs instance to be set. Events other than 0 and 10 do nothing.
     */
    public static void triggerUnitEvent(BattleUnit u, int a1, int a2)
    {
        if(a1 == 0)
        {
            instance.damageTargetsInRange(u, 3, 700, null, 0,102,0);
        }
        else if(a1 == 10)
        {
            instance.healLowestAlly(0, a2, 480, 33);
        }

    }

    private void initTimer()
    {
        timeWarning = false;
        int timeInt =  BattleStageManager.resultStage.battleTime;
        if(timeInt==-99)
        {
            hasTimeLimit = false;
        }
        else
        {
            if(timeInt<1)
                timeInt = 300;
            hasTimeLimit = true;
        }
        // battleTime is in seconds. -99 turns the limit off, and any other value below 1 becomes
        // 300 seconds, which is 300000 ms.
        totalTimeMs = remainingTimeMs = timeInt * 1000;
        StageMissionManager timeInfo = StageMissionManager.getInstance();
        setRemainingTime(remainingTimeMs);
        hasBonusTime = timeInfo.hasTimeLimit();
        if(hasBonusTime)
        {
            bonusTimeMs = timeInfo.getTimeLimit();
            bonusTimeMs *= 1000;
            setBonusTime(bonusTimeMs);
        }
        rewardA = timeInfo.getRequiredLevel();
        rewardB = timeInfo.getKillLimit();
        // The clock stays stopped until autoBattleFlag is set to 1.
        autoBattleFlag = 0;
    }
    private void updateTimer()
    {
            //update timer as battle progresses
             if(autoBattleFlag == 1)
             {
                
                    // Each tick takes 26 ms, so 250 ticks are 6500 ms.
                    remainingTimeMs -= 26;
                    elapsedTimeMs += 26;
                     setRemainingTime(remainingTimeMs);
                     // Time running out stops further ticks. A retreat is forced only when a limit
                     // is set. The rest of this tick still runs.
                     if(remainingTimeMs < 0)
                     {
                             autoBattleFlag = 0;
                             if(hasTimeLimit)
                             {
                                 retreatFlag = 1;
                                     setExState(-10);
                             }
                     }
                      // Once set, the warning stays on until initTimer runs again.
                      if(remainingTimeMs < 20000)
                         timeWarning = true; 
                      
                     tickCounter++;
                     if(tickCounter == 250 && specialTargetFlag == 0) // 6.5 seconds
                     {
                             specialTargetIndex = -1;
                             specialTargetState = 0;
                     }

                     if(hasBonusTime)
                     {
                         bonusTimeMs -= 26;
                         // Bonus time is clamped at 0, but remaining time is not, so it can go
                         // negative.
                         if(bonusTimeMs < 0)
                             bonusTimeMs = 0;
                         setBonusTime(bonusTimeMs);
                     } 
                    if(BattleStageManager.battleType == 4)
    		        {
    		            updateTimers();
    		        }
            }
    }
    
    public void drawBossWarning(SpriteBatch batch2)
    {
        if(timeWarning) //lower than 20 seconds draw bossWarning
        {
             int showWarning = battlePhase3;
             // The warning blinks: it is drawn for 8 frames of every 14.
             if(showWarning == 5 && MainGame.frameCount % 14 < 8)
                 battleEffects.drawRegion(batch2, 184, 162, 75);
        }
    }

    public static void setRemainingTime(int time)  //  in milliseconds  e.g 180000 = 180seconds
    {
        // Division truncates toward zero. -1500 ms shows as 0 minutes and -1 seconds, while 125400
        // ms shows as 2 minutes and 5 seconds.
        int timeSec = time/1000;
        minSecTimer[0] = timeSec/60; //minutes
        int secondsRemaining = timeSec - minSecTimer[0]*60;
        minSecTimer[1] = secondsRemaining;
    }

    public static void setBonusTime(int time)  //  in milliseconds  e.g 180000 = 180seconds
    {
        int timeSec = time/1000;
        bonusMinSecTimer[0] = timeSec/60; //minutes
        int secondsRemaining = timeSec - bonusMinSecTimer[0]*60;
        bonusMinSecTimer[1] = secondsRemaining;
    }
    private void setCooldownValue(int side, int chtIndex, int index, int charCount) {
        float multiplier = 0.5f;
        // In battleMode 1 the phase picks the multiplier. Phase 0 and phase 2 keep 0.5, phase 1
        // uses 0.33, and any other phase uses 1.0. The MODE_* fields are not final, so these
        // checks follow their current values.
        if(battleMode == 1)
        {
            if(currentPhase != MODE_NORMAL)
            {
                if(currentPhase == MODE_SPECIAL_A)
                    multiplier = 0.33f;
                else if(currentPhase != MODE_SPECIAL_B)
                    multiplier = 1.0f;
            }
        }
        else if(battleMode == 0 && stageId == 439 && battleMode2 == 0)
        {
            comboCounter = 0;
            multiplier = 0.44f;
        }
        else multiplier = 1.0f;
        maxCooldowns[side][index] = ChtData.CHT_DATA_ALL[chtIndex][21];
        // Cooldown is the base value times the factor for the number of filled slots, then times
        // the mode multiplier, with each step truncated. For example 100 with 3 slots gives 430,
        // and at 0.5 gives 215.
        maxCooldowns[side][index] = (int) ((float)maxCooldowns[side][index]*LEVEL_COOLDOWNS[charCount-1]);
        maxCooldowns[side][index] = (int) (multiplier * maxCooldowns[side][index]);
        maxCooldowns[side][index] = applyDiscount(side,maxCooldowns[side][index]);
    }

    private void initCooldowns(int side) {

        int charCount = 0;
        // Slot 0 is never counted. The count feeds the LEVEL_COOLDOWNS index in setCooldownValue.
        for(int i = 1; i < StaticData.TOTAL_SLOT_NUM; i++) {
            if((int)StaticData.chtArrangementAll[side][i][0] > -1) {
                cooldownTimers[side][i] = 1;
                charCount++;
            }
        }

        if(charCount > 0) {
            for(int i = 1; i < StaticData.TOTAL_SLOT_NUM; i++) {
                int chtIndex = (int)StaticData.chtArrangement[i][0];
                if(chtIndex > -1) {
                    setCooldownValue(side,chtIndex,i,charCount);

                    // The compound assignment truncates to int. For example 215 gives 161, and the
                    // starting charge is then 161 * 0.64, which is 103.
                    maxCooldowns[side][i] *= SPEED_FACTOR_A;
                        
                    cooldownTimers[side][i] = (int) (maxCooldowns[side][i] * COOLDOWN_FACTOR);

                    // Manual mode overrides the computed values. The timer starts at 0 and the
                    // maximum is fixed at 68.
                    if (autoSpawnMode == 0) { // manual mode
                        cooldownTimers[side][i] = 0;
                        maxCooldowns[side][i] = 68;
                        System.out.println(">> maxCoolTime=" + maxCooldowns[side][i]);
                    }
                }
            }

        }
    }

    private int calcCooldownSingle(int chtId, int slotIndex) {
        int defaultGrade = ChtDataManager.getCharacterGrade(chtId);
        long unitId = StaticData.chtArrangement[slotIndex][2];
        // The lookup must find an entry for the slot's unit id before the field is read.
        int unitGrade = UserData.mTroopDataList_.get(Long.valueOf(unitId)).iEvolution_;
        int d = Math.abs(defaultGrade - unitGrade);
        // For example grade 2 against evolution 3 gives 150 - 35 + 30 = 145. Grade 1 with no gap
        // gives 40, which the floor raises to 60.
        int cool = defaultGrade*75-35+d*30;

        System.out.println("id="+chtId+"  defaultGrade="+defaultGrade+" d="+d+" cool="+cool);
        if(cool<60)
            cool = 60;
        return cool;
    }

    private int calcCooldownMulti(int chtId, int slotIndex) {
        int defaultGrade = ChtDataManager.getCharacterGrade(chtId);
        long unitId = StaticData.chtArrangement[slotIndex][2];

        int scout =  ChtDataManager.getChtData(chtId, 35);
        // Only the last digit is used. Values below 1, including negatives, become 1, so the
        // division never divides by zero.
        scout = scout % 10;

        int unitGrade = UserData.mTroopDataList_.get(Long.valueOf(unitId)).iEvolution_;
        int d = Math.abs(defaultGrade - unitGrade);
        if(scout<1)
            scout = 1;


        int jobBonus = 0;
        int jobID = ChtDataManager.getCharacterJobID(chtId);
        if(jobID == 32){
            jobBonus = 200;
        }
        else if(jobID == 16 || jobID == 8)
            jobBonus = 100;

        // The job bonus is added after the division by scout. For example grade 2, d 1, scout 2,
        // job 16 gives (360 - 130 + 110) / 2 + 100 = 270.
        int cool = (defaultGrade*180-130+d*110)/scout + jobBonus;
        System.out.println("id="+chtId+"  defaultGrade="+defaultGrade+" d="+d+" cool="+cool);
        if(cool<80)
            cool = 80;
        return cool;
    }
   
    private void updateSpawns(){
        if(autoBattleFlag == 1)
        {
            if (autoSpawnMode == 1) { //Auto mode
                for (int side = 0; side < StaticData.TOTAL_SLOT_NUM; side++) {
                    // The loop index here is a slot, not a side. Only row 0 is read. A slot whose
                    // timer is 0 never charges in this loop.
                    if (cooldownTimers[0][side] > 0) {

                        int chtIndex = (int) StaticData.chtArrangement[side][0];
                        if (chtIndex > -1) {

                            int entryCount = ChtDataManager.getEntryCount(chtIndex);

                            int unitCountA = slotCooldown[0][side];

                            // Charging pauses while the slot already has its entry count of units.
                            // When the timer passes the maximum, one unit spawns and the timer
                            // restarts at 1.
                            if(unitCountA < entryCount)
                                cooldownTimers[0][side]++;
                            if(unitCountA < entryCount && cooldownTimers[0][side] > maxCooldowns[0][side] && chtIndex > -1)
                            {
                                spawnSlotUnits(chtIndex, 0, 10, side, 1, 0);
                                cooldownTimers[0][side] = 1;
                                arrowCountB[0]++;
                            }
                        }
                    }
                }

                // This initial wave runs once per battle, the first time battleProgress exceeds 1.
                if(initialSpawnDone[0]==0 && battleProgress>1)
                {
                    initialSpawnDone[0] = 1;
                    arrowCountB[0]++;
                    for (int i = 1; i < StaticData.TOTAL_SLOT_NUM; i++) {
                        int chtIndex = (int)(StaticData.chtArrangement[i][0]);

                        if (chtIndex != -1) {
                            int numArrows = 0;
                            // The PHASE_RESULT value picks the wave size from the default entry
                            // count: half rounded down, half rounded up, or the full count. For 5
                            // that gives 2, 3 or 5. Any other value falls back to 1 through the
                            // floor below.
                            if (PHASE_RESULT == 0)
                                numArrows = (ChtDataManager.getDefaultEntryCount(chtIndex) / 2);
                            else if (PHASE_RESULT == 1) {
                                numArrows = (ChtDataManager.getDefaultEntryCount(chtIndex) / 2);
                                if (ChtDataManager.getDefaultEntryCount(chtIndex) % 2 == 1)
                                    numArrows++;
                            } else if (PHASE_RESULT == 2)
                                numArrows = ChtDataManager.getDefaultEntryCount(chtIndex);

                            if(numArrows==0)
                                numArrows = 1;
                            spawnSlotUnits(chtIndex, 0, 10, i, numArrows, 0);
                            arrowCountB[0] += numArrows;
                        }
                    }
                    autoSpawnTimer = 0;
                }
            }
        }
    }

    private void spawnLaneUnits(int isForHero, int lane) {
        long[][] chtArray = StaticData.chtArrangementAll[isForHero];
        // Lane 0 adds one extra count on top of the per-unit counts added below.
        if(lane == 0)
            arrowCountB[isForHero]++;

        // Both range ends are inclusive slot indices.
        int startSlot = laneRanges[lane][0];
        int endSlot = laneRanges[lane][1];

        for(int i = startSlot; i <= endSlot; i++) {
            int chtIndex = (int)(chtArray[i][0]);

            if(chtIndex != -1) {

                int entryCount = ChtDataManager.getEntryCount(chtIndex);
                // A slot whose entry count is 0 still spawns one unit.
                if(entryCount==0)
                    entryCount = 1;

                remainingSpawns[isForHero][i] -= entryCount;

                if(isForHero == 0) {
                    spawnSlotUnits(chtIndex, 0, 10, i, entryCount, lane + 100);
                } else {
                    spawnEnemySlotUnits(chtIndex, 1, 110, i, entryCount, lane + 100);
                }

                arrowCountB[isForHero]+=entryCount;
            }
        }
    }
    public void spawnSlotUnits(int type, int sideID, int u1, int formation, int height, int slotNumber)
    {
        for(int i = 0; i < height; i++)
        {
            BattleUnit u = spawnCharacterWithId(type,(int)StaticData.chtArrangement[formation][1], 1, 0, -999, sideID, u1,0,0 ,formation);
            slotCooldown[sideID][formation]++;
            if(StaticData.isReplay == false)
            {
                applyBattleStats(u);
                initUnitState(u, 2, u.level, 0, 0);
            }
            // Slot numbers above 99 come from lane spawns (lane + 100). Lanes 0 to 2 (100 to 102)
            // take the first branch below, and higher lanes take the ATTACK_CHANCE branch.
            if(slotNumber > 99) {
                // The HP bonuses compound, and each one is truncated. For example 1000 max HP in
                // lane 0 spawned singly gives 1200, then 1680, then 2100. hp is reset to maxHp
                // after each step so the unit spawns full.
                u.maxHp += (u.maxHp * bonusPercentA ) / 100;
                u.hp = u.maxHp;

                if(slotNumber < 99+MAX_SLOTS) {
                    // The bonus is split across the units spawned together, with integer division.
                    // 25 / 2 gives 12.
                    SkillManager.grantPercentBonus(u, 0, bonusValueA / height);
                    u.maxHp += (u.maxHp * bonusPercentB ) / 100;
                    u.hp = u.maxHp;
                }
                else {
                    SkillManager.grantPercentBonus(u, 0, ATTACK_CHANCE/height);
                }
                if(height == 2) {
                    SkillManager.grantPercentBonus(u, 0, spawnInterval/height);
                    u.maxHp += (u.maxHp * bonusPercentD ) / 100;
                    u.hp = u.maxHp;

                }
                else if(height == 1) {
                    SkillManager.grantPercentBonus(u, 0, bonusValueC);
                    u.maxHp += (u.maxHp * bonusPercentC ) / 100;
                    u.hp = u.maxHp;

                }
                else
                    SkillManager.grantPercentBonus(u, 0, BAR_STEP);
            }
        }
    }
    public void spawnEnemySlotUnits(int type, int sideID, int u1, int formation, int height, int slotNumber)
    {
        for(int i = 0; i < height; i++)
        {
            int chtIndex = (int)StaticData.chtArrangement_en[formation][1];
            BattleUnit u = spawnCharacterWithId(type,chtIndex, 1, 0, -999, sideID, u1,0,0 ,formation);
            slotCooldown[sideID][formation]++;
            if(StaticData.isReplay == false)
            {
	            // Only values 0 and 1 apply stats. Any other value leaves the unit with the stats
	            // it had when spawned.
	            if(ArenaScreen.useShortDeck == 0)
	            {
	                applyCharacterStats(u, chtIndex);
	                initUnitState(u, 2, u.level, 0, 10);
	            }
	            else if(ArenaScreen.useShortDeck == 1)
	            {
	                applyArenaNpcStats(u);
	                initUnitState(u, 2, u.level, 0, 3);
	            }
            }

            // This uses the same bonus schedule as spawnSlotUnits, so both sides get equal lane
            // bonuses.
            if(slotNumber > 99) {
                u.maxHp += (u.maxHp * bonusPercentA ) / 100;
                u.hp = u.maxHp;

                if(slotNumber < 99+MAX_SLOTS) {
                    SkillManager.grantPercentBonus(u, 0, bonusValueA / height);
                    u.maxHp += (u.maxHp * bonusPercentB ) / 100;
                    u.hp = u.maxHp;
                }
                else {
                    SkillManager.grantPercentBonus(u, 0, ATTACK_CHANCE/height);
                }
                if(height == 2) {
                    SkillManager.grantPercentBonus(u, 0, spawnInterval/height);
                    u.maxHp += (u.maxHp * bonusPercentD ) / 100;
                    u.hp = u.maxHp;

                }
                else if(height == 1) {
                    SkillManager.grantPercentBonus(u, 0, bonusValueC);
                    u.maxHp += (u.maxHp * bonusPercentC ) / 100;
                    u.hp = u.maxHp;

                }
                else
                    SkillManager.grantPercentBonus(u, 0, BAR_STEP);
            }
        }
    }
    public void updateRank(int hp)
    {
            // The leader's HP is added to the given value. With base 500, totals of 400, 700 and
            // 1000 give ranks 0, 1 and 2.
            hp += heroes[0].hp;
            if(hp < leaderBaseHp)
                    rankState = 0;
            else if(hp < leaderBaseHp * 2)
                    rankState = 1;
            else
                    rankState = 2;
            if(rankState != lastRankState)
            {
                    rankState = lastRankState;
                    if(hp < leaderBaseHp)
			rankState = 0;
                    else if(hp < leaderBaseHp * 2)
                            rankState = 1;
                    else
                            rankState = 2;
                    lastRankState = rankState;
            }
    }
    public static void setAlert(boolean isWarning)
    {
        // The delay, the scale and the warning flag change only while alertDelay is 0. The timer
        // and the pending flag are set on every call.
        if(alertDelay == 0)
        {
            alertDelay = 320;
            heroes[0].showWarning = isWarning;
            alertScale = 0.68f;
        }
        alertTimer = 50;
        pendingAlert = true;
    }
    
    public void startPhase(int level, int enemyIndex){        
        // Level 0 sends every unit in the list into retreat under AI 11 with no target. resetLane
        // runs for every level.
        if(level == 0) {
            isBossPhase = false;
	        if(isTutorial)
	            setAutoPlay(false, 99);
            ObjectList2<BattleUnit> list1 = getUnitList(enemyIndex);
            int listSize = list1.length();
            for(int i = 0; i < listSize; i++) {
                BattleUnit u = list1.get(i);
                unitAnimator.setMainAI(u, 11);
                u.targetIndex = -1;
                u.isRetreating = true;
            }
        }
        resetLane(level, enemyIndex, 11, 0, 0);
    }

    public void startPhaseTwo(int level, int enemyIndex) {
        // Nothing happens while abilities are locked, not even the sound.
        if(abilityLockState == 0) {
        	playEffect(26, 1.0f);
            resetLane(level, enemyIndex, 10, 0, 0);

        }
    }

    public void startPhaseThree(int level, int enemyIndex) {
        if(abilityLockState == 0) {
        	playEffect(27, 1.0f);
            resetLane(level, enemyIndex, 12, 0, 0);

        }
    }
    public void resetBattle(int enemyIndex) {
        // The pattern index is cleared before the lane is reset, so resetLane reads 0.
        this.lanePatternIndex = 0;
        this.resetLane(0, enemyIndex, 12, 0, 0);
    }
}
