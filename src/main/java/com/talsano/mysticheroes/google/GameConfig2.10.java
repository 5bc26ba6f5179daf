package com.talsano.mysticheroes.google;
import com.aw.battle.EnemyScheduler;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.talsano.mysticheroes.google.ai.UnitMovement;
import com.talsano.mysticheroes.google.ai.WalkAttackAI;
import com.talsano.mysticheroes.google.auto.AutoController;
import com.talsano.mysticheroes.google.battle.effect.MapEffectManager;
import com.talsano.mysticheroes.google.data.ChtData;
import com.talsano.mysticheroes.google.data.ChtDataManager;
import com.talsano.mysticheroes.google.data.ChtPosition;
import com.talsano.mysticheroes.google.data.GameChtText;
import com.talsano.mysticheroes.google.data.StaticData;
import com.talsano.mysticheroes.google.data.UserData;
import com.talsano.mysticheroes.google.effect2.AtlasRegions;
import com.talsano.mysticheroes.google.effect2.EntityList;
import com.talsano.mysticheroes.google.effects.BattleUnit;
import com.talsano.mysticheroes.google.effects.RaidProgress;
import com.talsano.mysticheroes.google.effects.UnitData;
import com.talsano.mysticheroes.google.arena.GuildRaidStage;
import com.talsano.mysticheroes.google.map.MapScroller;
import com.talsano.mysticheroes.google.stage.BattleStageManager;
import com.talsano.mysticheroes.google.resource.UserResources;
import com.talsano.mysticheroes.google.util.MathUtil;
import com.talsano.mysticheroes.google.util.ObjectList2;
import com.talsano.mysticheroes.google.util.SlideInPanel;
import java.util.ArrayList;

public class GameConfig2 {

    private static GameConfig2 instance;

    public static int allyKillTotal, comboCount;

    public static final int ARENA_WIDTH = 560;
    public static final int FIELD_HEIGHT = 80;
    public static final int BATTLE_MARGIN = 20;
    public static final int ARENA_HEIGHT = 50;
    // added to the stage level of pre-positioned units
    public static int BATTLE_OFFSET_X;
    public static int autoBattleFlag, bossFlag;

    public static final int PHASE_NONE = 0;
    public static final int STATE_RUNNING = 1;
    public static final int GROUND_Y = 439;
    public static final int MAX_SKILL_SLOTS = 8;
    public static int[] unitCounts2;

    public static final float BATTLE_ZOOM = 1.33f;
    public static final int GRID_SIZE = 8;


    public static int BAR_STEP = 5;
    public static int ATTACK_CHANCE = 50;
    public static int focusOffset;
    public static boolean isPaused = false;
    public static boolean isAuto = false;
    public static int PHASE_FIRST = 0;
    public static int stageId;
    public static int skipState;
    public static int endDelay;
    public static BattleUnit bossUnit;
    public static BattleUnit enemyBase;

    public static BattleUnit[] heroes;
    public static float totalAttack;
    public static int goldWagonRatio;
    public static int pendingCallFlag;
    public static int activeTickCount;
    public static int pendingPhase;

    public static float SPEED_FACTOR_A = 0.75f;
    public static float SPEED_FACTOR_B = 0.75f;

    public static int boostCount = 0;
    private static int battleStarted;

    private static final int[] rowX;

    private static final int[][] rowOffsets;

    public static EntityList[] effectPool;

    public final void onEmptyHook(int first, int second, int third) {
    }

    BattleUnit[] chtArray;

    public boolean isFinished, isSnRunning;

    public int phase, ammoCount;

    public AtlasRegions battleEffects, cameraRight;

    EnemyScheduler enemyScheduler;

    public int[] aliveCount;

    public void skipScenario() {
        if (isSnRunning) {
            if (phase != 10) {
                isSnRunning = false;
                if (heroes[0] != null) {
                    focusOnTarget(99999, heroes[0], false);
                }
                endDelay = 20;
            } else {
                skipState = 1;
                playSnEvent(BattleStageManager.resultStage.sn.length - 1);
                focusOnTarget(99999, heroes[0], false);
                enemyScheduler.skipScheduler();
            }
            flashPhase = 0;
            flashActive = true;
            flashTick = 0;
            isFinished = false;
            resetAllAttackCounts();
            if (pendingPhase == 1) {
                onPhase(pendingPhase);
            }
        }
    }

    public void playUnitAnimationByIndex(int index, int animType) {
        if (animType == 0) {
            chtArray[index].playAnimation("standing1", false, 12);
        } else if (animType == 1) {
            chtArray[index].playAnimation("attack2", false, 1);
        }
    }


    public void playUnitAnimations(int startIndex, int animType, int count) {
        for (int i = 0; i < count; ++i) {
            if (animType == 0) {
                chtArray[startIndex + i].playAnimation("standing1", false, 12);
            } else if (animType == 1) {
                chtArray[startIndex + i].playAnimation("attack2", false, 1);
            }
        }
    }


    public void playUnitAnimation(BattleUnit unit, int animType) {
        if (animType == 0) {
            unit.playAnimation("standing1", false, 12);
        } else if (animType == 1) {
            unit.playAnimation("attack2", false, 1);
        }
    }


    public void showFloatingText(int unitType, int level, int textIndex, int delay) {
        BattleUnit target = findUnitByType(unitType, level);
        if (target != null) {
            if (PHASE_FIRST == 0) {
                target.bubbleText = GameChtText.getSnText(stageId - 1, textIndex);
                target.bubbleType = 1;
            } else {
                target.bubbleText = BattleStageManager.resultStage.text[textIndex];
            }
            target.hitTextDelay = delay + 42;
            target.hitTextTimer = 0;
            aliveCount[target.side]++;
        }
    }

    public void focusOnLeadUnit() {
        focusOffset = 90;
        MapScroller.scrollTo(heroes[0], true, false);
        MapScroller.scrollX = heroes[0].x + focusOffset;
    }

    public void followLeadUnitFocus() {
        if (dropCount == 0 && MapScroller.focusUnit != null) {
            MapScroller.scrollX = MapScroller.focusUnit.x + focusOffset;
        }
    }

    public final boolean canLeadUnitAct() {
        if (heroes[0].actionState == 10 && UnitMovement.getInstance().moveToPosition(heroes[0])) {
            return true;
        } else {
            return false;
        }
    }

    public void focusOnUnit(int focusId, int unitIndex) {
        if (focusId != 99999) {
            MapScroller.focusId = focusId;
        }
        MapScroller.scrollX = chtArray[unitIndex].x;
        MapScroller.scrollTo(chtArray[unitIndex], false, false);
    }

    public void focusOnPosition(int focusId, int position) {
        if (focusId != 99999) {
            MapScroller.focusId = focusId;
        }
        MapScroller.focusUnit = null;
        MapScroller.scrollX = position;
        MapScroller.focusMode = 1;
        MapScroller.focusEnd = MapScroller.focusId + MapScroller.focusPadding;
    }

    public void focusOnTarget(int focusId, BattleUnit target, boolean instant) {
        if (focusId != 99999) {
            MapScroller.focusId = focusId;
        }
        MapScroller.scrollX = target.x;
        MapScroller.scrollTo(target, false, instant);
    }

    public void resetCameraState() {
        MapScroller.scrollCounter = 0;
    }

    private void renderFieldLayer(SpriteBatch batch) {
    }


    private int ladderChoice, baseUnitCount, dropCount;

    private ObjectList2<SlideInPanel> eventQueue;

    private void initEventQueue() {
        eventQueue = new ObjectList2<SlideInPanel>(10);
    }

    private void releaseEventQueue() {
        if (eventQueue != null) {
            eventQueue.dispose3();
            eventQueue = null;
        }
    }

    // dismisses the panels already shown before queueing the new one
    private void queueEvent(int iconIndex, String title, String subtitle, int type) {
        if (eventQueue.size() > 0) {
            eventQueue.resetCursor();
            while (eventQueue.hasNext()) {
                SlideInPanel item = eventQueue.next();
                item.dismiss();
            }
        }
        eventQueue.addLast(new SlideInPanel(iconIndex, title, subtitle, type));
    }

    private void pushEvent(SlideInPanel event) {
        eventQueue.remove(event);
    }

    private void processEventQueue(SpriteBatch batch) {
        eventQueue.resetCursor();
        while (eventQueue.hasNext()) {
            SlideInPanel item = eventQueue.next();
            int result = item.render(batch, battleEffects, cameraRight);
            if (result == 0) {
                pushEvent(item);
            }
        }
    }

    private int giantCount;
    private BattleUnit bossUnit2;

    private BattleUnit[][] formationGrid;

    public MapEffectManager cameraManager;
    public AutoController autoController;

    private boolean flashActive;
    private int flashTick, flashPhase;

    public void spawnChtArrangementUnits() {
        for (int i = 0; i < 3; ++i) {
            int unitId = (int) StaticData.chtArrangement_en[7 + i][0];
            if (unitId != -1) {
                int level = (int) StaticData.chtArrangement_en[7 + i][1];
                int posIndex = (int) StaticData.chtArrangement_en[7 + i][2];
                int x = StaticData.DB_WAR_TOWER_POSITION[posIndex][0];
                int y = StaticData.DB_WAR_TOWER_POSITION[posIndex][1];

                if ((ChtData.CHT_DATA_ALL[unitId][0] % 1000) != 19) {
                    spawnCharacter(unitId, level, 1, x, y, 1, -1, 0, 3);
                } else {
                    BattleUnit giant = spawnCharacter(unitId, level, 1, MapScroller.fieldWidth - 1000, ChtPosition.DEFAULT_GIANT_POSITION_Y + 10, 1, -1, 0, 1);
                    giant.aiState = -1;
                    giant.playAnimation("standing", true, 11);
                    giant.setTag("giant");
                    giant.isGiant = true;
                    bossUnit = giant;
                    WalkAttackAI.attackCount = 1;
                    bossUnit.moveState = 3;
                }

            }
        }
    }

    public void spawnPrePositionUnits() {
        if ((BattleStageManager.resultStage.prePosition == null)) {
            return;
        }

        boolean bool = false;

        if (BattleStageManager.battleType == 14) {
            bool = RaidProgress.getInstance().parse(GuildRaidStage.lastRaidLabel);
        } else{
            bool = true;
        }

        giantCount = 0;

        for (int i = 0; i < BattleStageManager.resultStage.prePosition.length; ++i) {
            int teamId = BattleStageManager.resultStage.prePosition[i][0][1];
            int isTeamTwo = BattleStageManager.resultStage.prePosition[i][0][2];
            int teamField = BattleStageManager.resultStage.prePosition[i][0][3];

            int curLength = BattleStageManager.resultStage.prePosition[i].length;

            for (int j = 1; j < curLength; ++j) {

                int initGi = -1;
                int unitId = BattleStageManager.resultStage.prePosition[i][j][0];
                int level = BattleStageManager.resultStage.prePosition[i][j][1];
                if (level > 999) {
                    initGi = level / 1000;
                    level = level % 1000;
                }

                int gi = 1;

                int initialPosX = BattleStageManager.resultStage.prePosition[i][j][2];
                int initialPosY = BattleStageManager.resultStage.prePosition[i][j][3];

                int unitId0 = ChtData.CHT_DATA_ALL[unitId][0] % 1000;

                if (unitId0 != 45) {
                    if (teamId == 1) {
                        if (unitId != 56 && unitId != 13){
                            ++baseUnitCount;
                        }

                        initialPosX = (MapScroller.fieldWidth - MapScroller.edgeMargin - initialPosX) - 0;
                    } else if (teamId == 0) {
                        initialPosX += MapScroller.sideOffset + 0;
                    }

                    int initialY = MapScroller.groundY + initialPosY;
                    int type = BattleStageManager.resultStage.prePosition[i][j][4];

                    int realLevel = level + BATTLE_OFFSET_X;

                    if (unitId == 191) {
                        ++giantCount;
                    }

                    int gi2 = BattleStageManager.resultStage.prePosition[i][j][5];
                    if (gi2 == 44) {
                        if (ladderChoice > -1) {
                            type = 44;
                            if (ladderChoice == 2) unitId = 186;
                            else if (ladderChoice == 3) unitId = 187;
                            else if (ladderChoice == 0) unitId = 189;
                            else if (ladderChoice == 1) unitId = 191;
                        } else {
                            continue;
                        }
                    } else if (gi2 == 45) {
                        gi = 1000000 + BattleStageManager.resultStage.prePosition[i][j][6];
                    }

                    BattleUnit spawned = spawnCharacter(unitId, realLevel, gi, initialPosX, initialY, teamId, isTeamTwo, type, 1);
                    if (teamField == 10) spawned.spawnFlag = 1;

                    if (spawned.unitKind == 4) {
                        WalkAttackAI.attackCount = BattleStageManager.resultStage.prePosition[i][j][7];
                        bossUnit = spawned;
                        bossUnit.moveState = 3;
                        bossUnit.aiState = -1;
                    }

                    applyBattleStatsWithId(spawned, realLevel, initGi);

                    if (type == 4444){
                        spawned.skillCooldown = 0;
                        spawned.attackCooldown = 0;
                        spawned.moveCooldown = 0;
                        spawned.towerHp = 0;
                        spawned.knockbackDistance = 0.0F;
                        spawned.maxHp = 1000000000;
                        spawned.hp = 1000000000;
                        spawned.retreatState = 0;
                        spawned.retreatCount = 0;
                    }

                    if (spawned.unitType == 100) {
                        if (gi2 == 45){
                            spawned.levelOverride = gi % 1000;
                        }
                        setupUnit2(spawned, 0);
                        spawned.moveState = 3;
                    } else if (spawned.unitType == 70) {
                        cameraManager.findNearestTarget(spawned);
                    }
                    initUnitState(spawned, 2, spawned.unitId, 0, 1);
                    if (spawned.unitId == 107 && BattleStageManager.battleType == 1) {
                        float wagonStatus = 0;
                        goldWagonRatio = BattleStageManager.goldWagonDropGoldRatio[BattleStageManager.selectedDailyDungeonDifficulty - 1];
                        for (int h = 0; h < StaticData.TOTAL_SLOT_NUM; ++h) {
                            int recentId = (int) StaticData.chtArrangement[h][0];
                            long recentIdL = StaticData.chtArrangement[h][2];
                            if (recentId > -1 && recentIdL > -1L) {
                                float[] totalStatus = ChtDataManager.getTotalStatusForBattle(recentId, 1, 0, recentIdL, -1);
                                wagonStatus += totalStatus[25];
                            }
                        }
                        if (wagonStatus > 0.0F) {
                            spawned.hp = spawned.maxHp = (int) (BattleStageManager.resultStage.prePosition[i][j][6] * wagonStatus);
                        } else {
                            spawned.hp = spawned.maxHp = BattleStageManager.resultStage.prePosition[i][j][6] * 1;
                        }
                    } else {
                        int bonusType = BattleStageManager.resultStage.prePosition[i][j][6];
                        if ((gi < 1000000) && (bonusType > -1)) {
                            int act = bonusType % 1000;
                            int xy = bonusType / 1000;
                            if (act != 100) {
                                spawned.applyScale(act);
                            }
                            if (xy == 1) {
                                spawned.bonusFlag = 1;
                            }
                            int curLev = BattleStageManager.resultStage.prePosition[i][j][7];
                            int curLevel = BattleStageManager.resultStage.prePosition[i][j][8];
                            int nextLevel = realLevel + curLev;
                            if (nextLevel < 1) {
                                nextLevel = 1;
                            }
                            float[] statData = ChtDataManager.getTotalStatusForBattle(spawned.unitId, nextLevel, 2, -1L, initGi);

                            instance.applyCombatStats(spawned, curLev, statData);

                            if (curLevel > -1) {
                                spawned.maxHp += curLevel;
                                spawned.hp = spawned.maxHp;
                            }


                            if (spawned.unitId == 268 || spawned.unitId == 176 || spawned.unitId == 261) {
                                enemyBase = spawned;
                                spawned.invincibleTimer = 30000;
                            }
                        }
                        trackUnitWave(spawned, isTeamTwo, j, bool);
                    }
                } else if (unitId0 == 45) {
                    int act = ChtData.CHT_DATA_ALL[unitId][1] % 1000;

                    if (act == 2 || act == 4) {
                        int x, y, realLevel;
                        if (teamId == 1) {
                            x = MapScroller.fieldWidth - MapScroller.edgeMargin - initialPosX;
                            y = MapScroller.groundY + initialPosY;
                            realLevel = level + BATTLE_OFFSET_X;
                        } else if (teamId == 0) {
                            x = MapScroller.sideOffset + initialPosX;
                            y = MapScroller.groundY + initialPosY;
                            realLevel = level;
                        } else {
                            x = initialPosX;
                            y = MapScroller.groundY + initialPosY;
                            realLevel = level;
                        }

                        BattleUnit spawned = spawnCharacter(unitId, realLevel, 1, x, y, teamId, -1, 0, 1);
                        applyBattleStatsForLevel(spawned, realLevel);

                        if (act == 4) {
                            spawned.moveState = 3;
                            initUnitState(spawned, 2, spawned.unitId, 0, 1);
                        }

                        if (spawned.side == 1) {
                            ++baseUnitCount;
                        }
                        trackUnitWave(spawned, isTeamTwo, j, bool);
                    }
                }
            }
        }
    }

    // in guild raids, records each wave unit or restores its remaining hp
    private void trackUnitWave(BattleUnit spawned, int isTeamTwo, int j, boolean bool) {
        spawned.waveKey = -1;
        int dataIndex = j - 1;
        if(BattleStageManager.battleType == 14){
            spawned.waveKey = isTeamTwo*1000 + dataIndex;
            RaidProgress raidProgress = RaidProgress.getInstance();
            if (bool) {
                ArrayList<UnitData> wavesOfCurrentTurn = raidProgress.entriesByKey.get(isTeamTwo);
                if (wavesOfCurrentTurn == null) {
                    wavesOfCurrentTurn = new ArrayList<UnitData>();
                }
                wavesOfCurrentTurn.add(new UnitData(isTeamTwo, dataIndex, spawned.unitId, 100));
                raidProgress.entriesByKey.put(isTeamTwo, wavesOfCurrentTurn);
            } else {
                if (spawned.side == 1) {
                    ArrayList<UnitData> updateList = raidProgress.entriesByKey.get(isTeamTwo);
                    UnitData dataFrom = updateList.get(dataIndex);
                    int waveGroup2 = dataFrom.group;
                    int unitId2 = dataFrom.unitId;
                    int waveIndex2 = dataFrom.index;
                    int percentage = dataFrom.percentage;

                    if ((spawned.unitId == unitId2 && spawned.waveGroup == waveGroup2) && (spawned.waveKey % 1000 == dataIndex)) {
                        spawned.hp = percentage * spawned.maxHp / 100;
                        if (spawned.hp < 1) {
                            if (spawned.side == 0) {
                                spawned.x = -150000000;
                            } else {
                                spawned.x = 150000000;
                                baseUnitCount -= 1;
                            }
                            spawned.aiState = -1;
                            spawned.attackCooldown = 0;
                            spawned.moveCooldown = 0;
                        }
                    }
                }
            }
        }
    }

    private void tickEnemyBaseBoost() {
        if (++activeTickCount > 1000000000) {
            boostCount = 0;
        }
        if (activeTickCount % 1250 == 0) {
            boostCount++;
            boostTowerHp(50);
            showFormattedMessage(42, 50);
        }
    }

    public void boostTowerHp(int percent) {
        int curTowerHp = enemyBase.towerHp;
        int newTowerHp = curTowerHp + (curTowerHp * percent / 100);
        enemyBase.towerHp = newTowerHp;
    }


    public boolean spawnTroopUnit(int side, long id, int unitId, int level) {
        int i = MapScroller.groundY;
        int j = i + 70;
        int k = heroes[0].x - 850;
        int i2 = 0;
        if (side == 1) {
            k = heroes[1].x + 850;
            i2 = 10;
        } else {
            pendingCallFlag = 100;
            this.ammoCount = (int) (6.0F * totalAttack) + 300;
            i2 = 0;
        }
        if (side == 0) {
            if (id < 0) {
                return false;
            }
            unitId = UserData.mTroopDataList_.get(id).iID_;
            level = UserData.mTroopDataList_.get(id).iLevel_;
            autoController.setAutoCallVehicleEnabled(false);
        }
        BattleUnit spawned = spawnCharacter(unitId, level, 1, k, j, side, -1, 0, 1);
        applyBattleStatsForLevel(spawned, level);
        spawned.moveState = 3;
        initUnitState(spawned, 2, spawned.unitId, 0, i2);
        bossUnit2 = spawned;
        return true;
    }

    private void spawnFormationRow(int row) {
        battleStarted = 1;
        long[][] formationData = StaticData.chtArrangement_en;
        if (row != 0) {
            int rowIndex = row - 1;
            int start = 1 + rowIndex * 3;
            for (int i = start; i < start + 3; i++) {
                int unitId = (int) formationData[i][0];
                if (unitId > -1) {
                    int level = (int) formationData[i][1];
                    int count = ChtDataManager.getEntryCount(unitId);
                    for (int j = 0; j < count; j++) {
                        BattleUnit unit = spawnCharacter(unitId, level, 1, 0, 0, 1, 110 + row + 1, 0, -1);
                        insertSortedUnit(unit, rowIndex);
                        if (unitId != 56 && unitId != 13) {
                            this.baseUnitCount++;
                        }
                    }
                }
            }
            for (int i = 0; i < this.formationGrid[rowIndex].length; i++) {
                BattleUnit unit = this.formationGrid[rowIndex][i];
                if (unit != null) {
                    unit.x = rowX[rowIndex] - rowOffsets[i][0];
                    unit.y = rowOffsets[i][1] + ChtPosition.DEFAULT_CHT_POSITION_Y + 12;
                    unit.homeX = unit.x;
                    unit.homeY = unit.y;
                    unit.aiState = 0;
                    unit.entityLayer = 2;
                    effectPool[unit.entityLayer].add(unit);
                    applyBattleStatsForLevel(unit, unit.spawnSlot);
                    initUnitState(unit, 2, unit.unitId, 0, 1);
                } else {
                    return;
                }
            }
            return;
        }
        this.baseUnitCount++;
    }

    private int getMaxUnitCount() {
        int cash = (UserResources.getCash() + MathUtil.nextSeededIntAlt(2)) - 4;
        return cash < 1 ? 1 : cash;
    }


}
