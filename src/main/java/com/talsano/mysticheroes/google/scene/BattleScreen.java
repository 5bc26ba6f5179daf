package com.talsano.mysticheroes.google.scene;

import com.aw.event.GameEvent;
import com.aw.reward.MBattleReward;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.talsano.mysticheroes.google.EventManager;
import com.talsano.mysticheroes.google.GameConfig2;
import com.talsano.mysticheroes.google.MainGame;
import com.talsano.mysticheroes.google.MineBattleData;
import com.talsano.mysticheroes.google.achievement2.PopupManager;
import com.talsano.mysticheroes.google.arena.ArenaScreen;
import com.talsano.mysticheroes.google.arena.BattleMapScreen;
import com.talsano.mysticheroes.google.arena.BattleResultScreen;
import com.talsano.mysticheroes.google.arena.EndlessTowerScreen;
import com.talsano.mysticheroes.google.arena.GuildRaidStage;
import com.talsano.mysticheroes.google.arena.TempleMineFarmScreen;
import com.talsano.mysticheroes.google.arena.WorldBossCanvas;
import com.talsano.mysticheroes.google.arena.WorldMapCanvas;
import com.talsano.mysticheroes.google.assets.AssetLoadManager;
import com.talsano.mysticheroes.google.data.GameChtText;
import com.talsano.mysticheroes.google.data.StaticData;
import com.talsano.mysticheroes.google.effect2.AtlasRegions;
import com.talsano.mysticheroes.google.effects.RaidProgress;
import com.talsano.mysticheroes.google.guild.GuildWindow;
import com.talsano.mysticheroes.google.network.NetworkQueue;
import com.talsano.mysticheroes.google.network.ResponseCallback;
import com.talsano.mysticheroes.google.network.request.MineHistoryRequest;
import com.talsano.mysticheroes.google.network.response.DtoResponse;
import com.talsano.mysticheroes.google.network.response.stage.ResSavedPeopleEndCombatAndReward;
import com.talsano.mysticheroes.google.network.response.stage.ResStageList;
import com.talsano.mysticheroes.google.resource.UserResources;
import com.talsano.mysticheroes.google.stage.BattleStageManager;
import com.talsano.mysticheroes.google.ui3.ActionCallback;
import com.talsano.mysticheroes.google.ui3.BattleArrangement;
import com.talsano.mysticheroes.google.ui3.CompletionListener;
import com.talsano.mysticheroes.google.ui3.SkinManager;
import com.talsano.mysticheroes.google.util.FontRenderer;
import com.talsano.mysticheroes.google.worldmap.BattleState;

/**
 * The battle scene. It builds the battle (GameConfig2, which sets itself up) on itself, hands it
 * the frame updates, drawing, touches and keys, and keeps the state of the battle controls that
 * the battle reports back: hero skill slots, gauges, the tank button and the auto toggles.
 */
public class BattleScreen extends BaseScene
{
  /** Auto button region shown while auto play is on; GameConfig2 compares against it. */
  public static final int AUTO_BUTTON_ON = 141;
  public static final int AUTO_BUTTON_OFF = 140;
  public static final int HERO_SLOTS = 7;

  public AtlasRegions battleUiAtlas;
  public GameConfig2 battle;

  public boolean isInputBlocked = false;
  public boolean isExiting = false;

  /** Per hero slot: 1 while the slot's skill is locked. */
  public final int[] skillLocked = new int[HERO_SLOTS];
  public final boolean[] gaugeFull = new boolean[HERO_SLOTS];
  public final boolean[] heroSkillEffect = new boolean[HERO_SLOTS];
  public final boolean[] heroReserveEffect = new boolean[HERO_SLOTS];
  public final int[] heroMp = new int[HERO_SLOTS];
  public final int[] heroMaxMp = new int[HERO_SLOTS];

  public int tankButtonState = 0;
  public int stageTip = -1;
  /** 10 while a stage tip box is shown; the enemy scheduler waits on it. A touch closes it. */
  public static int tipBoxState = 0;
  /** Debug switch of the server config that lets a battle be resolved at once; off in live builds. */
  public static boolean canResolveBattle = false;
  public int vehicleCalls = 0;
  public boolean controlsEnabled = false;
  public boolean specialEnabled = false;
  public boolean autoPlayOn = false;
  public boolean autoSpellOn = false;
  public boolean autoVehicleOn = false;
  public boolean autoCallVehicleEnabled = true;
  public boolean battleEnded = false;

  public BattleScreen(MainGame game)
  {
    this.game = game;
    tipBoxState = 0;
    // Loaded once at login (LoginScene.loadExtraImages) and kept by the asset manager.
    this.battleUiAtlas = AssetLoadManager.getAtlasWrapper("extraImg/battleUI");
    this.battle = new GameConfig2(this);
  }

  public void setSkillLocked(int slot, int locked)
  {
    this.skillLocked[slot] = locked;
  }

  public void onGaugeFull(int slot)
  {
    this.gaugeFull[slot] = true;
  }

  public void playHeroSkillEffect(int slot)
  {
    this.heroSkillEffect[slot] = true;
    this.gaugeFull[slot] = false;
  }

  public void startHeroSkillEffect(int slot)
  {
    this.heroSkillEffect[slot] = true;
  }

  public void stopHeroSkillEffect(int slot)
  {
    this.heroSkillEffect[slot] = false;
  }

  public void playHeroReserveEffect(int slot)
  {
    this.heroReserveEffect[slot] = true;
  }

  public void stopHeroReserveEffect(int slot)
  {
    this.heroReserveEffect[slot] = false;
  }

  public void setHeroMpGauge(int slot, int mp, int maxMp)
  {
    this.heroMp[slot] = mp;
    this.heroMaxMp[slot] = maxMp;
  }

  public void setTankButtonState(int state)
  {
    this.tankButtonState = state;
  }

  public void showStageTip(int kind)
  {
    this.stageTip = kind;
    tipBoxState = 10;
  }

  public void setControlsEnabled(boolean enabled)
  {
    this.controlsEnabled = enabled;
  }

  public void setSpecialEnabled(boolean enabled)
  {
    this.specialEnabled = enabled;
  }

  public void setAutoPlayOn(boolean on)
  {
    this.autoPlayOn = on;
  }

  public void setAutoSpellOn(boolean on)
  {
    this.autoSpellOn = on;
  }

  public void setAutoVehicleOn(boolean on)
  {
    this.autoVehicleOn = on;
  }

  public void setAutoCallVehicleEnabled(boolean enabled)
  {
    this.autoCallVehicleEnabled = enabled;
  }

  public void onVehicleCalled(int slot)
  {
    this.vehicleCalls++;
  }

  public int getAutoButtonState()
  {
    return this.autoPlayOn ? AUTO_BUTTON_ON : AUTO_BUTTON_OFF;
  }

  /**
   * GameConfig2.endBattle calls this once the win or defeat banner has played. A story stage sends
   * its end-combat request here (the tutorial's stage 439 goes back to the lobby); each mode sends
   * its own end request with endCombatCallback and the screen it goes back to. An auto restart series
   * (story stages, daily and special dungeons) starts its next run from there.
   */
  public void onBattleEnd()
  {
    this.battleEnded = true;
    this.controlsEnabled = false;
    final int win = MBattleReward.battleResultWin ? 1 : 0;
    int type = BattleStageManager.battleType;
    if (type == BattleStageManager.BATTLE_TYPE_STAGE && GameConfig2.stageId != GameConfig2.TUTORIAL_STAGE_ID)
    {
      BattleStageManager.requestStageEndCombat(BattleStageManager.selectedDifficulty, BattleStageManager.selectedStageNo, endCombatCallback(new CompletionListener()
      {
        public void onComplete()
        {
          new BattleMapScreen().handleMenuAction(1);
          BattleResultScreen.startNextRun();
        }
      }));
      // the city's stage list again (queued after the end), so the list the result screen goes back to shows this result
      BattleStageManager.requestStageList(BattleStageManager.selectedDifficulty, BattleStageManager.selectedStageNo, new ResponseCallback()
      {
        public void onComplete(DtoResponse response)
        {
          if (!NetworkQueue.isFailed(response))
            ((ResStageList)response).setData();
        }
      });
    }
    else if (type == BattleStageManager.BATTLE_TYPE_STAGE)
      // the tutorial's stage 439 has no end request: after this frame, the lobby, where the forced tutorial goes on
      Gdx.app.postRunnable(new Runnable()
      {
        public void run()
        {
          game.clearCanvas();
          new WorldMapCanvas();
        }
      });
    else if (type == BattleStageManager.BATTLE_TYPE_DAILY || type == BattleStageManager.BATTLE_TYPE_SPECIAL)
      BattleStageManager.requestDailyDungeonEndCombat(BattleStageManager.selectedDailyDungeonMode, BattleStageManager.selectedDailyDungeonType,
          BattleStageManager.selectedDailyDungeonDifficulty, win, GameConfig2.savedPeopleCount, endCombatCallback(new CompletionListener()
      {
        public void onComplete()
        {
          WorldMapCanvas.enterDailyDungeon(BattleStageManager.selectedDailyDungeonMode, true);
          BattleResultScreen.startNextRun();
        }
      }));
    else if (type == BattleStageManager.BATTLE_TYPE_ARENA && BattleStageManager.arenaBattleType == BattleStageManager.ARENA_BATTLE_TYPE_FRIENDLY)
    {
      // a friendly battle (FriendDetailScreen) has no end request (whose reply would init the reward): its result, then the lobby
      MBattleReward.init();
      new BattleResultScreen(leaveTo(new CompletionListener()
      {
        public void onComplete()
        {
          new WorldMapCanvas(0);
        }
      }));
    }
    else if (type == BattleStageManager.BATTLE_TYPE_ARENA)
      // ArenaEndCombatRequest: ArenaMode, TargetUserSN, TargetOrderNo, IsVictory, ReplaySeedValue, AttackReplayData, DefenseReplayData
      BattleStageManager.requestArenaEndCombat(ArenaScreen.arenaMode, ArenaScreen.targetUserSN, ArenaScreen.selectedTargetNo, win, 0,
          BattleArrangement.getInstance().serialize(), "", endCombatCallback(new CompletionListener()
      {
        public void onComplete()
        {
          WorldMapCanvas.enterArena();
        }
      }));
    else if (type == BattleStageManager.BATTLE_TYPE_WORLDBOSS)
      BattleStageManager.requestWorldBossEndCombat(WorldBossCanvas.dungeonOpenType, GameConfig2.tryGetEnergy(), endCombatCallback(new CompletionListener()
      {
        public void onComplete()
        {
          WorldMapCanvas.enterWorldBoss();
        }
      }));
    else if (type == BattleStageManager.BATTLE_TYPE_ENDLESSTRIP)
      BattleStageManager.requestEndlessTripEndCombat(battle.progressCounter, BattleState.counter, GameConfig2.tryGetEnergy(), endCombatCallback(new CompletionListener()
      {
        public void onComplete()
        {
          WorldMapCanvas.enterEndlessTrip();
        }
      }));
    else if (type == BattleStageManager.BATTLE_TYPE_INFINITETOWER)
      // InfiniteTowerEndCombatRequest: TowerType, FloorNo, IsCleared
      BattleStageManager.requestInfiniteTowerEndCombat(0, EndlessTowerScreen.nextFloor(), win, endCombatCallback(new CompletionListener()
      {
        public void onComplete()
        {
          WorldMapCanvas.enterInfiniteTower();
        }
      }));
    else if (type == BattleStageManager.BATTLE_TYPE_GUILD_RAID)
      // GuildRaidEndCombatRequest: StageNo, StageData, DamageValue, IsCleared
      BattleStageManager.requestGuildRaidEndCombat(endCombatCallback(new CompletionListener()
      {
        public void onComplete()
        {
          new WorldMapCanvas(0);
          new GuildWindow();
          WorldMapCanvas.enterGuildRaid();
        }
      }), GuildRaidStage.currentRaidId, RaidProgress.getInstance().serialize(), GameConfig2.tryGetEnergy(), win);
    else if (type == BattleStageManager.BATTLE_TYPE_MINE_BATTLE && MineBattleData.mineData != null)
    {
      // the stronghold's raid on a rival (MineCanvas; the rescue's stage type): its history entry, then the stronghold
      MineHistoryRequest history = new MineHistoryRequest();
      history.setBattleInfo(win, UserResources.getUid(), MineBattleData.mineData.userID, StaticData.nSeed, win * MineBattleData.mineData.accumulateMining);
      history.setDefenseData(MineBattleData.mineData.mineTroopDetailDataList, MineBattleData.mineData.mineMinionDetailDataList, MineBattleData.mineData.mineTowerDetailDataList);
      UserResources.addUserData(1, win * MineBattleData.mineData.accumulateMining); // the plunder it records is the raider's gold (its reply carries only executeResult)
      MineBattleData.mineData = null;
      history.setOnNetworkResultListener(endCombatCallback(new CompletionListener()
      {
        public void onComplete()
        {
          new WorldMapCanvas(0);
          WorldMapCanvas.enterStronghold();
        }
      }));
      NetworkQueue.enqueue(history);
    }
    else if (type == BattleStageManager.BATTLE_TYPE_MINE_BATTLE)
      BattleStageManager.requestSavedPeopleEndCombatAndReward(TempleMineFarmScreen.selectedTab, battle.progressCounter, endCombatCallback(new CompletionListener()
      {
        public void onComplete()
        {
          new WorldMapCanvas(0);
          new TempleMineFarmScreen(TempleMineFarmScreen.selectedTab);
        }
      }));
  }

  /**
   * The end-combat response fills the rewards, the result screen shows them, and closing it (or
   * the failure message) leaves the battle; then back runs.
   */
  public ResponseCallback endCombatCallback(final CompletionListener back)
  {
    final CompletionListener leave = leaveTo(back);
    return new ResponseCallback()
    {
      public void onComplete(DtoResponse response)
      {
        if (NetworkQueue.isFailed(response))
        {
          PopupManager.instance.showResponseDialog(response, new ActionCallback()
          {
            public void run()
            {
              leave.onComplete();
            }
          }, 0, 0);
          return;
        }
        response.setData();
        if (BattleResultScreen.pendingFlag)
          EventManager.getInstance().queueEvent(GameEvent.level_up_player, Integer.valueOf((int)UserResources.getUserData(0)));
        if (BattleStageManager.battleType == BattleStageManager.BATTLE_TYPE_STAGE && MBattleReward.battleResultWin)
          EventManager.getInstance().queueEvent(GameEvent.clear_stage, Integer.valueOf(BattleStageManager.selectedStageNo));
        if (response instanceof ResSavedPeopleEndCombatAndReward && TempleMineFarmScreen.selectedTab == TempleMineFarmScreen.FIRST_INDEX)
          EventManager.getInstance().queueEvent(GameEvent.acquire_priest_rescue_reward);
        EventManager.getInstance().dispatchEvents();
        new BattleResultScreen(leave);
      }
    };
  }

  /** Leaves the battle, then back runs. */
  CompletionListener leaveTo(final CompletionListener back)
  {
    return new CompletionListener()
    {
      public void onComplete()
      {
        game.clearCanvas();
        MainGame.inputEnabled = false;
        back.onComplete();
      }
    };
  }

  public void resumeScreen()
  {
    this.battle.onResume();
  }

  public void update(float delta)
  {
    this.battle.update(delta);
  }

  public void render(SpriteBatch batch)
  {
    this.battle.render(batch);
    drawControls(batch);
    drawStageTip(batch);
  }

  /**
   * The stage tip that a schedule's tip row shows (showStageTip: the row's number, negated): a box with the
   * tip mark and the battle text row of that number. A touch closes it.
   */
  void drawStageTip(SpriteBatch batch)
  {
    if (tipBoxState != 10)
      return;
    Skin skin = SkinManager.getInstance().getSkin("Atlas_Common");
    skin.getDrawable("bg_Base_Popup02").draw(batch, 290, 300, 700, 130);
    batch.draw(skin.getRegion("battleTip"), 310, 385);
    FontRenderer.getInstance().drawWhiteText(batch, null, "font_20", GameChtText.getMissionText(Math.abs(this.stageTip)), 660, 365, 34);
  }

  /** The control panel's boxes along the bottom edge, under the field: y 640 to 724, 84 wide. */
  static final int PANEL_Y = 640;
  static final int BOX = 84;
  /** Left edges: troop slot s (from 1) at 10 + (s - 1) * 90; then auto play, auto spell, auto vehicle, the vehicle; the leader's skills 0 to 2. */
  static final int[] TOGGLE_X = { 570, 660, 750, 840 };
  static final int[] LEADER_SKILL_X = { 1006, 1096, 1186 };
  private Texture white;

  static int troopSlotX(int slot)
  {
    return 10 + (slot - 1) * 90;
  }

  /** The index of the box of xs under x, y; -1 none. */
  static int boxAt(int[] xs, int x, int y)
  {
    if (y < PANEL_Y || y >= PANEL_Y + BOX)
      return -1;
    for (int i = 0; i < xs.length; i++)
      if (x >= xs[i] && x < xs[i] + BOX)
        return i;
    return -1;
  }

  private void fill(SpriteBatch batch, int x, int y, int w, int h, float r, float g, float b, float a)
  {
    if (this.white == null)
    {
      Pixmap pixmap = new Pixmap(1, 1, Pixmap.Format.RGBA8888);
      pixmap.setColor(1, 1, 1, 1);
      pixmap.fill();
      this.white = new Texture(pixmap);
      pixmap.dispose();
    }
    batch.setColor(r, g, b, a);
    batch.draw(this.white, x, 730 - y - h, w, h);
    batch.setColor(1, 1, 1, 1);
  }

  private void label(SpriteBatch batch, String text, int x, int y)
  {
    FontRenderer.getInstance().drawWhiteText(batch, null, "font_17", text, x + BOX / 2, y, 2);
  }

  /**
   * The controls whose state the battle reports, as plain boxes with a word or number: the troop
   * slots (skill icon, level and grade, MP gauge, ready), auto play / auto spell / auto vehicle,
   * the vehicle, and the leader's three skills (gauge, full, reserve, locked). Dimmed while the
   * battle keeps the controls off (the arena, the intro); gone once the battle ended.
   */
  void drawControls(SpriteBatch batch)
  {
    if (this.battleEnded)
      return;
    float a = this.controlsEnabled ? 0.85F : 0.4F;
    for (int slot = 1; slot < StaticData.TOTAL_SLOT_NUM && slot < HERO_SLOTS; slot++)
    {
      if (GameConfig2.arrangedIds[0][slot] < 0)
        continue;
      int x = troopSlotX(slot);
      boolean ready = this.battle.isSlotReady(0, slot);
      fill(batch, x, PANEL_Y, BOX, BOX, 0.15F, 0.2F, 0.35F, a);
      if (this.heroMaxMp[slot] > 0)
        fill(batch, x + 4, PANEL_Y + 4, (BOX - 8) * Math.min(this.heroMp[slot], this.heroMaxMp[slot]) / this.heroMaxMp[slot], 8, 0.3F, 0.6F, 1, a);
      label(batch, "#" + this.battle.getSlotIconIndex(slot), x, PANEL_Y + 16);
      label(batch, "Lv" + this.battle.getSlotUnitLevel(0, slot) + " G" + this.battle.getSlotUnitValue(0, slot), x, PANEL_Y + 38);
      if (ready)
        label(batch, "READY", x, PANEL_Y + 60);
    }
    String[] names = { "Auto", "Spell", "Tank" };
    boolean[] on = { getAutoButtonState() == AUTO_BUTTON_ON, this.autoSpellOn, this.autoVehicleOn };
    // the auto vehicle toggle and the vehicle only with a vehicle in use (GameConfig2.loadTankState)
    for (int i = 0; i < (GameConfig2.tankId > -1 ? 3 : 2); i++)
    {
      float ta = (i == 2 && !this.autoCallVehicleEnabled) ? 0.4F : a;
      this.battleUiAtlas.drawRegionAlignedSizedAlpha(batch, on[i] ? AUTO_BUTTON_ON : AUTO_BUTTON_OFF, TOGGLE_X[i], PANEL_Y, BOX, BOX, 0, (int) (ta * (on[i] ? 100 : 50)));
      label(batch, names[i], TOGGLE_X[i], PANEL_Y + 30);
      label(batch, on[i] ? "ON" : "OFF", TOGGLE_X[i], PANEL_Y + 56);
    }
    if (GameConfig2.tankId > -1)
    {
      boolean ready = GameConfig2.pendingCallFlag == 1;
      fill(batch, TOGGLE_X[3], PANEL_Y, BOX, BOX, ready ? 0.2F : 0.3F, ready ? 0.5F : 0.3F, 0.2F, a);
      label(batch, "Call", TOGGLE_X[3], PANEL_Y + 30);
      // updateTankState: the wait counts to 350 ticks, then the call is ready (1); 100 once called
      label(batch, this.tankButtonState == -10 ? "LOST" : GameConfig2.pendingCallFlag == 100 ? "OUT" : ready ? "READY" : GameConfig2.tankWaitTicks * 100 / 350 + "%", TOGGLE_X[3], PANEL_Y + 56);
    }
    for (int i = 0; i < 3; i++)
    {
      int x = LEADER_SKILL_X[i];
      int max = this.battle.gaugeMax[0][i];
      fill(batch, x, PANEL_Y, BOX, BOX, 0.35F, 0.15F, 0.15F, a);
      if (max > 0)
        fill(batch, x, PANEL_Y + BOX * (max - Math.min(this.battle.gaugeCurrent[0][i], max)) / max, BOX, BOX * Math.min(this.battle.gaugeCurrent[0][i], max) / max, 0.8F, 0.4F, 0.1F, a);
      label(batch, "Skill " + (i + 1), x, PANEL_Y + 20);
      label(batch, this.skillLocked[i] == 1 ? "LOCK" : this.gaugeFull[i] ? "FULL" : "", x, PANEL_Y + 44);
      if (this.heroReserveEffect[i])
        label(batch, "RSV", x, PANEL_Y + 66);
    }
  }

  /** A touch on a control calls the battle's own method for it; true when the panel took it. */
  boolean touchControls(int x, int y)
  {
    if (y < PANEL_Y || y >= PANEL_Y + BOX || this.battleEnded || !this.controlsEnabled)
      return false;
    int i = boxAt(LEADER_SKILL_X, x, y);
    if (i > -1)
    {
      if (this.skillLocked[i] != 1)
        this.battle.selectTarget(0, i, -1);
      return true;
    }
    i = boxAt(TOGGLE_X, x, y);
    if (i == 0)
    {
      boolean on = getAutoButtonState() != AUTO_BUTTON_ON;
      this.battle.setAutoPlay(on, 100);
      setAutoPlayOn(on);
    }
    else if (i == 1)
    {
      this.battle.setAutoSpell(!this.autoSpellOn);
      setAutoSpellOn(!this.autoSpellOn);
    }
    else if (i == 2 && this.autoCallVehicleEnabled && GameConfig2.tankId > -1)
    {
      this.battle.setAutoCallVehicle(!this.autoVehicleOn);
      setAutoVehicleOn(!this.autoVehicleOn);
    }
    else if (i == 3 && GameConfig2.tankId > -1 && GameConfig2.pendingCallFlag == 1)
    {
      // as updateTankState calls it: the vehicle comes on, and the auto call is off (spawnTroopUnit)
      if (this.battle.spawnTroopUnit(0, GameConfig2.battleSeed, -1, 10))
        setTankButtonState(0);
    }
    if (i > -1)
      return true;
    for (int slot = 1; slot < StaticData.TOTAL_SLOT_NUM && slot < HERO_SLOTS; slot++)
      if (GameConfig2.arrangedIds[0][slot] > -1 && x >= troopSlotX(slot) && x < troopSlotX(slot) + BOX)
      {
        if (this.specialEnabled)
          this.battle.tryAutoCast(slot, 0, 0, 0);
        return true;
      }
    return false;
  }

  public void onTouchDown(int x, int y)
  {
    if (tipBoxState == 10)
    {
      tipBoxState = 0;
      this.stageTip = -1;
      return;
    }
    if (!this.isInputBlocked && !touchControls(x, y))
      this.battle.onTap(x, y);
  }

  public void onTouchUp(int x, int y)
  {
    if (!this.isInputBlocked)
      this.battle.onTouchReleased(x, y);
  }

  public void onTouchDrag(int x, int y)
  {
    if (!this.isInputBlocked)
      this.battle.onDragRelease(x, y);
  }

  public void onKeyDown(int key)
  {
    if (!this.isInputBlocked)
      this.battle.onKeyDown(key);
  }

  public void onKeyUp(int key)
  {
    if (!this.isInputBlocked)
      this.battle.onKeyUp(key);
  }

  public void onShow()
  {
    this.battle.onResume();
  }

  /**
   * Leaving the scene releases the battle; the control atlas stays with the asset manager.
   */
  public void onHide()
  {
    this.isExiting = true;
    this.battle.onPause();
    this.battle.releaseResources();
    if (this.white != null)
      this.white.dispose();
  }

  /** The boss hp bar over the boss unit: region 0 the frame, region 1 the fill, from the battle UI atlas. */
  public final BossHpBar bossHpBar = new BossHpBar();

  public class BossHpBar
  {
    public void draw(SpriteBatch batch, int region, int x, int y)
    {
      battleUiAtlas.drawRegion(batch, region, x, y);
    }

    /** Draws the left width x height part of the region (the fill shrinks with the boss's hp). */
    public void drawPart(SpriteBatch batch, int region, int x, int y, int width, int height)
    {
      battleUiAtlas.drawRegionSub(batch, region, x, y, 0, 0, width, height, 0);
    }
  }
}
