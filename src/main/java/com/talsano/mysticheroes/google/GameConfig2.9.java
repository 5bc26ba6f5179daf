package com.talsano.mysticheroes.google;

import com.aw.battle.EnemyScheduler;
import com.talsano.mysticheroes.google.battle.BattleStats;
import com.talsano.mysticheroes.google.battle.BulletPool;
import com.talsano.mysticheroes.google.battle.DamageTextPool;
import com.talsano.mysticheroes.google.battle.FieldState;
import com.talsano.mysticheroes.google.battle.Unit;
import com.talsano.mysticheroes.google.camera.BattleCamera;
import com.talsano.mysticheroes.google.data.ChtDataManager;
import com.talsano.mysticheroes.google.data.ChtPosition;
import com.talsano.mysticheroes.google.data.GameChtText;
import com.talsano.mysticheroes.google.data.StaticData;
import com.talsano.mysticheroes.google.data.UserData;
import com.talsano.mysticheroes.google.effect.EffectLayer;
import com.talsano.mysticheroes.google.entity.Entity;
import com.talsano.mysticheroes.google.gauge.SkillGauge;
import com.talsano.mysticheroes.google.input.HitCounter;
import com.talsano.mysticheroes.google.input.InputState;
import com.talsano.mysticheroes.google.log.BattleLog;
import com.talsano.mysticheroes.google.mode.BattleModeController;
import com.talsano.mysticheroes.google.arena.ArenaScreen;
import com.talsano.mysticheroes.google.screen.GuildRaidScreen;
import com.talsano.mysticheroes.google.screen.MineScreen;
import com.talsano.mysticheroes.google.screen.ReplayScreen;
import com.talsano.mysticheroes.google.screen.TutorialScreen;
import com.talsano.mysticheroes.google.audio.SoundManager;
import com.talsano.mysticheroes.google.stage.BattleStageManager;
import com.talsano.mysticheroes.google.util.FileStore;
import com.talsano.mysticheroes.google.util.ObjectList;
import com.talsano.mysticheroes.google.util.RandomUtil;
import com.talsano.mysticheroes.google.util.TimeUtil;

// Battle state: prepares a battle from its stage data, drives the scripted stage sequence,
// and saves or loads normal stage progress.
public class GameConfig2 {
    public static final int MAX_DISTANCE = 1250;
    public static int gameState;
    public static final float SPEED_SCALE = 1.33F;
    public static final int SLOT_LIMIT = 8;
    public static final int GROUND_Y = 955;
    public static final int HERO_OFFSET = 170;
    public static final int UNIT_SPACING = 50;
    public static final int DEFAULT_FRAME_DELAY = 20;
    public static int enemyLevel;
    public static final int MAX_SPEED_LEVEL = 3;
    public static final int FLAG_ON = 1;
    public static int loadCount;
    public static final int MODE_ARENA = 1;
    public static int pauseCount;
    public static int arenaMode;
    public static final int ONE_STEP = 1;
    public static boolean battleEnded;
    public static float gameSpeed;
    public static float unitScale;
    public static final int TEAM_PLAYER = 0;
    public static final int TEAM_ENEMY = 1;
    public static final int DEFAULT_STEP = 1;
    public static int rewardSetId;
    public static int arenaType;
    public static int bossIndex;
    public static int selectedUnit;
    public static int countRewards;
    public static final int SIDE_LEFT = 0;
    public static int lastSkill;
    public static int worldBossFlag;
    public static int battleMode;
    public static ObjectList<Unit> units;
    public static ObjectList<Entity> entities;
    public static int killCount;
    public static int comboCount;
    public static int goldEarned;
    public static int winCondition;
    public static int stageId;
    public static int targetIndex;
    public static int remainingEnemies;
    public static int totalEnemies;
    public static int focusUnit;
    public static boolean bossAppeared;
    public static int damageTotal;
    public static boolean canSummon;
    public static int elapsedFrames;
    public static int lastEvent;
    public static int summonCooldown;
    public static int waveNumber;
    public static Unit[] heroes;
    public static Unit boss;
    public static int battlePhase;
    public static int idleFrames;
    public static int pauseFrames;
    public static float totalMana;
    public static float totalRegen;
    public static float[] slotCooldowns;
    public static float[] enemySlotCooldowns;
    public static Unit selectedHero;
    public static boolean heroSelected;
    public static int skillUseCount;
    public static boolean autoMode;
    public static int tutorialStep;
    public static int tutorialState;
    public static int idleHintState;
    public static int touchX;
    public static int touchY;
    public static boolean bossWarning;
    public static int spawnCount;
    private static float dropRate;
    public static final int MAX_SLOTS = 8;
    public static final float SLOW_RATE = 0.6F;
    /**
     * -1 means no override. Any other value replaces stageId at the start of initBattle.
     */
    public static int forcedStageId = -1;
    public static int defaultLevel = 5;
    public static boolean debugMode = false;
    public static boolean showFps = false;
    public static boolean godMode = false;
    public static boolean freeSummon = false;
    public static boolean fastMode = false;
    public static boolean testEnemy = false;
    public static int frameCounter = 0;
    public static int playerCount = 1;
    public static float speedNormal = 1.0F;
    public static float speedArena = 0.75F;
    public static float speedDefault = 1.0F;
    public static float speedTutorial = 0.71F;
    public static float scaleNormal = 1.0F;
    public static float scaleArena = 1.2F;
    public static float scalePvp = 1.25F;
    public static int selectedTab = 0;
    public static int soundOn = 1;
    public static int musicOn = 1;
    public static int enemyVariant = 49;
    public static int pvpMode = 0;
    public static int arenaTypeNormal = 0;
    public static int arenaTypeSpecial = 2;
    public static boolean surrendered = false;
    public static int[][] slotArrangement;
    /**
     * Highest key saved so far, encoded as difficulty * 10000 + stageId.
     */
    private static int bestStageKey;
    public static int progressLoaded;
    public static boolean skillLocked;
    public int timeLimit;
    public int bonusPoints;
    public int cameraSpeed;
    public int snState;
    public int unitCount;
    public int touchOption;
    public int feverGauge;
    public boolean feverOn;
    public boolean storyPlaying;
    public boolean scriptRunning;
    public int selectedSlot;
    public BattleStats stats;
    public FieldState fieldState;
    public BattleCamera camera;
    public int tutorialCounter;
    public int arenaRound;
    public boolean bossKilled;
    EnemyScheduler enemyScheduler;
    public int reviveCount;
    public boolean firstStart;
    public int specialDungeon;
    private int maxSelect;
    private int rewardState;
    private int lastTouchTime;
    private int spawnLimit;
    private int spawnTimer;
    private int extraEnemies;
    private int pendingSkill;
    private String stageType;
    private int snIndex;
    private int snTimer;
    private int snDelay;
    private int snCommand;
    private int manaLevel;
    private Unit tutorialTarget;
    private boolean arenaStarted;
    private int goldCounter;
    private boolean resultShown;
    private int speedLevel;
    private EffectLayer effectLayer;
    private boolean revived;
    private int reviveTimer;
    private boolean skipIntro = false;
    public int[][] laneMap;
    public boolean[][] laneUsed;
    public int[] damageDealt;
    public int[] skillCounts;
    public int[] killCounts;
    public BattleModeController modeController;
    public SkillGauge skillGauge;

    private void updateTutorial() {
        if (TutorialScreen.step > -1) {
            // The idle hint is shown once. idleHintState leaves -1 and the frame count is held at
            // 300.
            if (idleHintState == -1 && ++idleFrames > 300) {
                idleFrames = 300;
                idleHintState = 1;
                showMessage(39);
            }
            if (tutorialState == 100 && tutorialTarget != null) {
                if (tutorialTarget.state == 10) {
                    // The countdown runs only while the target is in state 10 and pvpMode is 0.
                    if (tutorialCounter > 0 && pvpMode == 0) {
                        // count down once every five frames
                        if (GameMain.frameCount % 5 == 0) {
                            tutorialCounter--;
                        }
                        // This fires only once, because the counter has reached 0 and the
                        // enclosing check needs it above 0.
                        if (tutorialCounter < 1) {
                            tutorialTarget.order = 12;
                            showMessage(21);
                        }
                    }
                } else if (tutorialTarget.hp == 0) {
                    skillGauge.change(-10);
                    tutorialTarget = null;
                }
            }
        }
    }

    /**
     * Resets all per-battle state, maps stageId to the real stage and mode, and builds units,
     * camera and enemy counts. Many steps read what an earlier step set, so the order matters.
     */
    public void initBattle() {
        int enemySlot = 1;
        surrendered = false;
        pauseFrames = 0;
        DamageTextPool.reset();
        GameChtText.setBattleMsg();
        GameChtText.initBattleDefaultText();
        GameChtText.initBattleSnText();
        heroSelected = false;
        selectedHero = null;
        ReplayScreen.visible = false;
        skillLocked = false;
        firstStart = true;
        lastTouchTime = -1000;
        elapsedFrames = 0;
        skillUseCount = 0;
        frameCounter = 0;
        touchX = -1;
        touchY = -1;
        reviveTimer = 0;
        reviveCount = 0;
        revived = false;
        killCount = 0;
        arenaMode = 0;
        waveNumber = 1;
        focusUnit = -1;
        comboCount = 0;
        speedLevel = 1;
        selectedSlot = -1;
        // The slot count has to be known before resetSlots. Arena battles raise it to 7 later,
        // before the cooldown arrays are sized.
        StaticData.TOTAL_SLOT_NUM = 6;
        if (BattleStageManager.stageDeckSlotCount == 7) {
            StaticData.TOTAL_SLOT_NUM = 7;
        }
        resetSlots();
        resetTimers();
        goldCounter = 0;
        bossKilled = false;
        feverOn = false;
        bossWarning = false;
        feverGauge = 0;
        SkillGauge.level = 0;
        goldEarned = 0;
        unitScale = scaleNormal;
        setStageTheme(-1);
        battleMode = 0;
        bonusPoints = 0;
        rewardState = 0;
        resetBattleFlags();
        clearUnits();
        BattleCamera.reset();
        manaLevel = 0;
        summonCooldown = 31;
        stats = BattleStats.getInstance();
        stats.init();
        BulletPool.reset();
        effectLayer = new EffectLayer();
        battleEnded = false;
        damageTotal = 0;
        autoMode = false;
        resultShown = false;
        lastEvent = -1;
        canSummon = true;
        EnemyScheduler.snSpecialCht = null;
        lastSkill = -1;
        bossIndex = -1;
        // Picks a variant from 42 to 44 each battle.
        enemyVariant = RandomUtil.nextInt(3) + 42;
        modeController.reset();
        touchOption = 0;
        pendingSkill = -1;
        skillCounts[0] = skillCounts[1] = skillCounts[2] = 0;
        snState = -1;
        BattleLog.clear();
        bossAppeared = false;
        arenaStarted = false;
        heroes = null;
        boss = null;
        clearEffectQueue();
        stageType = "quest";
        setTouchEnabled(true);
        if (forcedStageId != -1) {
            stageId = forcedStageId;
        }
        countRewards = 1;
        // Stage ids above 1000 encode a mode rather than a stage. 1001 becomes arena stage 1 and
        // 5000+ becomes the world boss stage mWorldBossID + 400.
        if (stageId > 1000) {
            if (stageId == 1001) {
                battleMode = 3;
                arenaType = arenaTypeNormal;
                stageId = 1;
                pvpMode = 1;
                if (arenaType == arenaTypeNormal) {
                    stageType = "arena";
                    arenaMode = 1;
                    countRewards = 0;
                    if (StaticData.isReplay) {
                        // Arena always uses seed 1000. Replays also reseed RandomUtil with it, so
                        // a replay draws the same random sequence as the recorded fight.
                        StaticData.nSeed = 1000;
                        RandomUtil.setSeed((long) StaticData.nSeed);
                    } else {
                        StaticData.initNSeed();
                        StaticData.nSeed = 1000;
                    }
                }
            } else if (stageId > 4999) {
                pvpMode = 0;
                stageId = StaticData.mWorldBossID + 400;
                battleMode = 2;
                worldBossFlag = 1;
                stageType = "worldboss";
                countRewards = 1;
                StaticData.initNSeed();
            }
        } else if (stageId == 700) {
            // Mine battles map side 0 to stage 2 and side 1 to stage 1. Any other side keeps 700.
            if (MineScreen.side == 0) {
                stageId = 2;
            } else if (MineScreen.side == 1) {
                stageId = 1;
            }
            pvpMode = 0;
            stageType = "mineBattle";
            countRewards = 1;
            StaticData.initNSeed();
        } else if (stageId > 599) {
            pvpMode = 0;
            battleMode = 7;
            stageType = "daily";
            countRewards = 1;
            StaticData.initNSeed();
        } else if (stageId > 499) {
            pvpMode = 0;
            battleMode = 1;
            stageType = "daily";
            countRewards = 1;
            StaticData.initNSeed();
            // Daily stages 500 to 505 use theme 0 and 506 to 511 use theme 3. Other ids keep the
            // -1 theme set above.
            if (stageId > 499 && stageId < 506) {
                setStageTheme(0);
            } else if (stageId > 505 && stageId < 512) {
                setStageTheme(3);
            }
        } else {
            StaticData.initNSeed();
            pvpMode = 0;
        }
        // battleType overrides the stage type after the id mapping. A guild raid also replaces
        // stageId with the raid's own stage.
        if (BattleStageManager.battleType == 13) {
            stageType = "endlessTower";
        } else if (BattleStageManager.battleType == 14) {
            stageType = "guildRaid";
            stageId = GuildRaidScreen.stageId;
        }
        // resultStage is only valid after initStage, and everything below reads it.
        BattleStageManager.getInstance().initStage(stageId, stageType);
        loadStageAssets();
        specialDungeon = BattleStageManager.resultStage.specialDungeon;
        if (specialDungeon == 0) {
            dropRate = 0.2F;
        } else {
            dropRate = 0.6F;
        }
        rewardSetId = BattleStageManager.resultStage.rewardSetID;
        // Only battleType 0 picks the enemy level by difficulty. Every other type uses the normal
        // column.
        if (BattleStageManager.battleType == 0) {
            if (BattleStageManager.currentDifficulty == 0) {
                enemyLevel = BattleStageManager.resultStage.enemyLevelNormal;
            } else if (BattleStageManager.currentDifficulty == 1) {
                enemyLevel = BattleStageManager.resultStage.enemyLevelHard;
            } else if (BattleStageManager.currentDifficulty == 2) {
                enemyLevel = BattleStageManager.resultStage.enemyLevelHell;
            } else if (BattleStageManager.currentDifficulty == 3) {
                enemyLevel = BattleStageManager.resultStage.enemyLevelNightmare;
            }
        } else {
            enemyLevel = BattleStageManager.resultStage.enemyLevelNormal;
        }
        if (SpecialMission.active) {
            // Adds a special mission offset taken from difficulty, the 1-based chapter and stageId
            // / 20. For example, stage 45 reads column 2.
            enemyLevel = BattleStageManager.SP_MISSION_LV_2[BattleStageManager.currentDifficulty][SpecialMission.chapter - 1][stageId / 20] + enemyLevel;
        }
        timeLimit = BattleStageManager.resultStage.stageInfo[9];
        BattleLog.startTime = TimeUtil.format(TimeUtil.now());
        BattleLog.stageId = Integer.toString(stageId);
        // In mode 0 the first script step runs before prepareStageUnits. In mode 2 the units are
        // prepared first.
        if (battleMode == 0) {
            skipIntro = false;
            storyPlaying = true;
            startScript(true, 23);
            prepareStageUnits();
        } else if (battleMode == 2) {
            prepareStageUnits();
            skipIntro = false;
            startScript(true, 23);
        } else {
            if (pvpMode == 1) {
                prepareStageUnits();
            } else if (battleMode != 1 && battleMode != 7) {
                tutorialStep = -1;
            } else {
                prepareStageUnits();
            }
            skipIntro = false;
            startScript(true, 23);
        }
        BattleCamera.setMode(pvpMode);
        spawnCount = 0;
        battlePhase = 0;
        InputState.enabled = true;
        fieldState.reset();
        initUi();
        spawnTimer = 0;
        spawnLimit = 100;
        units = new ObjectList<>(100);
        entities = new ObjectList<>(30);
        unitCount = 0;
        initSpawner();
        initBuffs();
        killCounts[0] = 0;
        killCounts[1] = 0;
        damageDealt[0] = 0;
        damageDealt[1] = 0;
        resetCounters();
        HitCounter.count = 0;
        HitCounter.best = 0;
        initSpawnQueue();
        initMap();
        initEffects();
        gameSpeed = speedNormal;
        if (pvpMode == 1) {
            StaticData.TOTAL_SLOT_NUM = 7;
        }
        camera.init(40, 40, 0);
        initTeamGauge(0);
        initTeamGauge(1);
        selectedUnit = -1;
        maxSelect = 4;
        targetIndex = -1;
        int heroPosition = BattleStageManager.resultStage.heroPosition;
        // The hero start is at least 480, and 1350 on grandFather stages. For example, position
        // 300 with margin 100 gives startX 580 and scrollX 130.
        if (heroPosition < 480) {
            heroPosition = 480;
        }
        int startX = (BattleStageManager.resultStage.grandFather == 1 && heroPosition < 1350 ? 1350 : heroPosition)
                + BattleCamera.margin;
        BattleCamera.scrollX = startX - 550 + BattleCamera.margin;
        // Scroll is capped so the view does not pass the right edge of the map.
        if (BattleCamera.scrollX > BattleCamera.mapWidth - GameMain.screenWidth) {
            BattleCamera.scrollX = BattleCamera.mapWidth - GameMain.screenWidth;
        }
        // heroes was set to null above, so one of the setup calls since then must have filled it,
        // or this line throws.
        if (heroes[0] != null) {
            heroes[0].state = -10;
        }
        initHeroState();
        extraEnemies = 0;
        resetDistance();
        ChtPosition.setDist(0);
        initBackground();
        initRewards();
        cameraSpeed = 10;
        setCameraTarget(-999999);
        // Stage 439 has its own music, camera speed, target and tutorial game speed.
        if (stageId == 439) {
            SoundManager.getInstance().playSpecialBgm();
        } else {
            SoundManager.getInstance().playDefaultBgm();
        }
        slotCooldowns = null;
        // Both cooldown arrays are sized after the pvp slot count is final, and the slot loops
        // below rely on that length.
        slotCooldowns = new float[StaticData.TOTAL_SLOT_NUM];
        enemySlotCooldowns = null;
        enemySlotCooldowns = new float[StaticData.TOTAL_SLOT_NUM];
        if (pvpMode == 0) {
            spawnQuestEnemies();
            if (battleMode == 0) {
                if (stageId == 439) {
                    cameraSpeed = 1;
                    setCameraTarget(460);
                    gameSpeed = speedTutorial;
                }
            } else if (battleMode == 4) {
                gameSpeed = speedDefault;
            }
            placeHeroes();
            setHeroPosition(startX);
            modeController.start();
            // Mode 4 spawns no initial enemies, and its enemy count comes from
            // minionArrangement_en instead of the schedule.
            if (battleMode != 4) {
                spawnInitialEnemies();
            }
            addEvent(-1, 15, 0, 10, 0);
        } else if (pvpMode == 1) {
            if (arenaType == arenaTypeNormal) {
                unitScale = scaleArena;
                gameSpeed = speedArena;
                placeHeroes();
                placeArenaTeams();
                spawnInitialEnemies();
                arenaRound = 0;
                setupArenaTeam(0);
                setupArenaTeam(1);
            } else if (arenaType == arenaTypeSpecial) {
                unitScale = scalePvp;
                placeArenaTeams();
                arenaRound = 0;
                gameSpeed = speedDefault;
                setupArenaTeam(0);
                setupArenaTeam(1);
                setCameraTarget();
            }
        }
        initTeam(0);
        if (pvpMode == 1) {
            initTeam(1);
        }
        for (int slot = 0; slot < StaticData.TOTAL_SLOT_NUM; slot++) {
            slotArrangement[0][slot] = (int) StaticData.chtArrangement[slot][0];
        }
        touchOption = BattleStageManager.resultStage.touchOption;
        initTouch();
        battlePhase = 1;
        changeSpeed(1, -1);
        enemyScheduler.startScheduler(110);
        if (winCondition == 1) {
            int enemyCount;
            if (battleMode != 4) {
                enemyCount = 0;
                for (int index = 0; index < EnemyScheduler.scheduleData.length; index++) {
                    // Only these schedule types are counted and preloaded. Types 12, 13, 6 and 7
                    // count only when column 5 is above 99, and an entry counts only when column 4
                    // is 1.
                    if (EnemyScheduler.scheduleData[index][1] == 12 || EnemyScheduler.scheduleData[index][1] == 13
                            || EnemyScheduler.scheduleData[index][1] == 2 || EnemyScheduler.scheduleData[index][1] == 5
                            || EnemyScheduler.scheduleData[index][1] == 3 || EnemyScheduler.scheduleData[index][1] == 6
                            || EnemyScheduler.scheduleData[index][1] == 7 || EnemyScheduler.scheduleData[index][1] == 8
                            || EnemyScheduler.scheduleData[index][1] == 11 || EnemyScheduler.scheduleData[index][1] == 9) {
                        if (EnemyScheduler.scheduleData[index][4] == 1) {
                            if (EnemyScheduler.scheduleData[index][1] != 12 && EnemyScheduler.scheduleData[index][1] != 13) {
                                if (EnemyScheduler.scheduleData[index][1] != 6 && EnemyScheduler.scheduleData[index][1] != 7) {
                                    enemyCount += EnemyScheduler.scheduleData[index][2];
                                } else if (EnemyScheduler.scheduleData[index][5] > 99) {
                                    enemyCount += EnemyScheduler.scheduleData[index][2];
                                }
                            } else if (EnemyScheduler.scheduleData[index][5] > 99) {
                                enemyCount += EnemyScheduler.scheduleData[index][2];
                            }
                        }
                        // Preloading covers every listed entry, counted or not. The unit id is
                        // taken from the thousands digits, so 12345678 gives 345.
                        preloadUnit(EnemyScheduler.scheduleData[index][6] % 1000000 / 1000);
                    }
                }
            } else {
                int[][] minionArrangement_en = StaticData.minionArrangement_en;
                enemyCount = 0;
                for (int index = 0; index < minionArrangement_en.length; index++) {
                    int minionId = minionArrangement_en[index][0];
                    if (minionId > -1) {
                        enemyCount += ChtDataManager.getEntryCount(minionId);
                    }
                }
            }
            // With winCondition 1 the remaining count starts equal to the total. With 13 the total
            // is fixed at 20 and the remaining count starts from 0.
            remainingEnemies = totalEnemies = extraEnemies + enemyCount;
        } else if (winCondition == 13) {
            remainingEnemies = 0;
            totalEnemies = 20;
        }
        if (skipIntro) {
            battlePhase = 20;
        }
        if (pvpMode == 0) {
            startIntro();
        }
        totalRegen = 0.0F;
        totalMana = 0.0F;
        // sum up the team's battle stats and remember each slot's cooldown stat
        for (int slot = 0; slot < StaticData.TOTAL_SLOT_NUM; slot++) {
            int chtId = (int) StaticData.chtArrangement[slot][0];
            long chtKey = StaticData.chtArrangement[slot][2];
            // Slots without a character id or key add nothing to the totals.
            if (chtId > -1 && chtKey > -1L) {
                float[] totalStatusForBattle = ChtDataManager.getTotalStatusForBattle(chtId, 1, 0, chtKey, -1);
                float regen = totalStatusForBattle[26];
                float mana = totalStatusForBattle[25];
                float cooldown = totalStatusForBattle[18];
                totalRegen = regen + totalRegen;
                totalMana += mana;
                // Slot 0's cooldown is never stored, so it stays 0.
                if (slot > 0) {
                    slotCooldowns[slot] = cooldown;
                }
            }
        }
        if (BattleStageManager.battleType == 3) {
            // Enemy cooldowns also start at slot 1, since enemySlot begins at 1.
            // ArenaScreen.enemyUnits is looked up by character id.
            for (; enemySlot < StaticData.TOTAL_SLOT_NUM; enemySlot++) {
                int chtId = (int) StaticData.chtArrangement_en[enemySlot][0];
                if (chtId > -1) {
                    float[] enemyStats = ArenaScreen.enemyUnits.get(chtId).stats;
                    if (enemyStats != null) {
                        float cooldown = enemyStats[18];
                        enemySlotCooldowns[enemySlot] = cooldown;
                    }
                }
            }
        }
        if (BattleStageManager.battleType == 13) {
            modeController.prepare();
            startTowerWave();
        }
        System.gc();
    }

    public void loadTestArrangement() {
        // Copies 7 slots of 5 columns, so both arrangement tables need at least that size.
        for (int slot = 0; slot < 7; slot++) {
            for (int column = 0; column < 5; column++) {
                StaticData.chtArrangement_en[slot][column] = StaticData.chtArrangement_test[slot][column];
            }
        }
    }

    public void setBattlePhase(int phase) {
        GameConfig2.battlePhase = phase;
    }

    public void applyAreaEffect(int amount) {
        // Acts only while the lead hero is in state 10, and the hero is always affected. heroes[0]
        // must not be null.
        if (heroes[0].state == 10) {
            applyEffect(heroes[0], amount, 10);
            ObjectList<Unit> list = getUnitList(10);
            for (int index = 0; index < list.size; index++) {
                Unit target = list.get(index);
                // 70% chance for each unit within 800 of the hero
                if (target.state == 10 && RandomUtil.chance(70) && Math.abs(heroes[0].x - target.x) < 800) {
                    applyEffect(target, amount, 10);
                }
            }
        }
    }

    public void startScript(boolean start, int delay) {
        if (start) {
            snIndex = 0;
            // scriptRunning is set before step 0 runs, so a sequence that starts with 99 is
            // switched off at once. snState becomes 0 only after that first step.
            this.scriptRunning = start;
            runScriptStep(0);
            snState = 0;
        }
    }

    // runs one command of the stage's scripted sequence
    public void runScriptStep(int step) {
        // Each sn row is laid out as command, delay, then arguments. The sequence must contain a
        // 99 row, because updateScript reads sn[snIndex] until it meets one.
        snCommand = BattleStageManager.resultStage.sn[step][0];
        snDelay = BattleStageManager.resultStage.sn[step][1];
        snTimer = 0;
        if (snCommand == 1) {
            spawnScriptUnit(BattleStageManager.resultStage.sn[step][2], BattleStageManager.resultStage.sn[step][3]);
        } else if (snCommand == 2) {
            // Talk lines take four arguments, the other commands take two.
            showScriptTalk(BattleStageManager.resultStage.sn[step][2], BattleStageManager.resultStage.sn[step][3],
                    BattleStageManager.resultStage.sn[step][4], BattleStageManager.resultStage.sn[step][5]);
        } else if (snCommand == 3) {
            moveScriptCamera(BattleStageManager.resultStage.sn[step][2], BattleStageManager.resultStage.sn[step][3]);
        } else if (snCommand == 6) {
            // The 99999 damage to the lead hero is applied through applyDamage rather than by
            // setting hp directly.
            applyDamage(99999, heroes[0], false);
        } else if (snCommand == 5) {
            playScriptAction(BattleStageManager.resultStage.sn[step][2], BattleStageManager.resultStage.sn[step][3]);
        } else if (snCommand == 8) {
            // Message ids from the script are offset by 21.
            showMessage(BattleStageManager.resultStage.sn[step][2] + 21);
        }
        // 99 ends the sequence
        if (snCommand == 99) {
            storyPlaying = false;
            scriptRunning = false;
            if (touchOption == 0) {
                battlePhase = 20;
            } else {
                battlePhase = 5;
            }
        }
        // This advances even after the 99 command, but scriptRunning is already false by then, so
        // no further row is read.
        snIndex++;
    }

    public void updateScript() {
        if (scriptRunning) {
            if (snIndex == 0) {}
            // A step fires when snTimer passes snDelay + 18, so the next command runs snDelay + 19
            // calls after the previous one. A delay of 23 waits 42 calls, and a delay of 0 still
            // waits 19.
            if (++snTimer > snDelay + 18) {
                snTimer = 0;
                if (BattleStageManager.resultStage.sn[snIndex][0] == 99) {
                    // The end command waits for the camera to finish scrolling. Setting the timer
                    // to snDelay + 16 means the check repeats every three calls instead of waiting
                    // the full delay again.
                    snTimer = snDelay + 16;
                    if (BattleCamera.scrollState != 1) {
                        runScriptStep(snIndex);
                    }
                } else {
                    runScriptStep(snIndex);
                }
            }
        }
    }

    public static void saveStageProgress() {
        if (ReplayScreen.mode != 1) {
            // Key is difficulty * 10000 + stageId, so difficulty 2 stage 37 gives 20037. This
            // assumes stage ids below 10000, so any stage on a higher difficulty ranks above every
            // stage on a lower one.
            int stageKey = BattleStageManager.selectedDifficulty * 10000 + stageId;
            // The file is only rewritten when the key rises. Stage 250 and runs with
            // ReplayScreen.mode 1 never change it.
            if (stageKey > bestStageKey && stageId != 250) {
                bestStageKey = stageKey;
                FileStore.writeInt("userData/normalStageInfo" + UserData.UIndex + "_" + UserData.selectedWorldIndex + ".txt", bestStageKey);
            }
        }
    }

    public static void loadStageProgress() {
        // Reads the file only once per run. progressLoaded must be set back to 0 before a changed
        // user or world index is read again.
        if (progressLoaded == 0) {
            progressLoaded = 1;
            bestStageKey = FileStore.readInt("userData/normalStageInfo" + UserData.UIndex + "_" + UserData.selectedWorldIndex + ".txt");
            UserData.initLastBattleInfoFile();
        }
    }

    public static boolean isStageCleared() {
        // Uses the same key encoding as saveStageProgress, so the two must change together.
        int stageKey = BattleStageManager.selectedDifficulty * 10000 + stageId;
        // Every stage whose key does not exceed the best saved key counts as cleared. Stages 250,
        // 26 and 439 never do. Until loadStageProgress has run, bestStageKey is still its default
        // of 0.
        return stageId != 250 && stageId != 26 && stageId != 439 && stageKey <= bestStageKey;
    }
}
