package com.talsano.mysticheroes.google.scene;

import com.aw.event.GameEvent;
import com.aw.reward.MBattleReward;
import com.badlogic.gdx.Gdx;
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

  public BattleScreen(MainGame paramGame)
  {
    this.game = paramGame;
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
   * its own end request with endCombatCallback and the screen it goes back to.
   */
  public void onBattleEnd()
  {
    this.battleEnded = true;
    this.controlsEnabled = false;
    final int win = MBattleReward.battleResultWin ? 1 : 0;
    int type = BattleStageManager.battleType;
    if (type == BattleStageManager.BATTLE_TYPE_STAGE && GameConfig2.stageId != 439)
    {
      BattleStageManager.requestStageEndCombat(BattleStageManager.selectedDifficulty, BattleStageManager.selectedStageNo, endCombatCallback(new CompletionListener()
      {
        public void onComplete()
        {
          new BattleMapScreen().handleMenuAction(1);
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

  public void update(float paramFloat)
  {
    this.battle.update(paramFloat);
  }

  public void render(SpriteBatch paramSpriteBatch)
  {
    this.battle.render(paramSpriteBatch);
    drawStageTip(paramSpriteBatch);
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

  public void onTouchDown(int paramInt1, int paramInt2)
  {
    if (tipBoxState == 10)
    {
      tipBoxState = 0;
      this.stageTip = -1;
      return;
    }
    if (!this.isInputBlocked)
      this.battle.onTap(paramInt1, paramInt2);
  }

  public void onTouchUp(int paramInt1, int paramInt2)
  {
    if (!this.isInputBlocked)
      this.battle.onTouchReleased(paramInt1, paramInt2);
  }

  public void onTouchDrag(int paramInt1, int paramInt2)
  {
    if (!this.isInputBlocked)
      this.battle.onDragRelease(paramInt1, paramInt2);
  }

  public void onKeyDown(int paramInt)
  {
    if (!this.isInputBlocked)
      this.battle.onKeyDown(paramInt);
  }

  public void onKeyUp(int paramInt)
  {
    if (!this.isInputBlocked)
      this.battle.onKeyUp(paramInt);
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
