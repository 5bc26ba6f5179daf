package com.talsano.mysticheroes.google;

import com.aw.reward.MBattleReward;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.talsano.mysticheroes.google.ai.AIManager;
import com.talsano.mysticheroes.google.map.MapScroller;
import com.talsano.mysticheroes.google.data.ChtData;
import com.talsano.mysticheroes.google.data.GameChtText;
import com.talsano.mysticheroes.google.data.StaticData;
import com.talsano.mysticheroes.google.battle.effect.MapEffectManager;
import com.talsano.mysticheroes.google.entity.BattleEntity;
import com.talsano.mysticheroes.google.ui3.CompletionListener;
import com.talsano.mysticheroes.google.input.TouchListenerList;
import com.talsano.mysticheroes.google.effect2.AtlasRegions;
import com.talsano.mysticheroes.google.render.EffectManager;
import com.talsano.mysticheroes.google.effect2.EntityList;
import com.talsano.mysticheroes.google.render.SpriteLayer;
import com.talsano.mysticheroes.google.effect2.StatTables;
import com.talsano.mysticheroes.google.scene.AutoPlayControl;
import com.talsano.mysticheroes.google.scene.BaseScene;
import com.talsano.mysticheroes.google.audio.SoundManager;
import com.talsano.mysticheroes.google.stage.BattleStageManager;
import com.talsano.mysticheroes.google.worldmap.BattleState;
import com.talsano.mysticheroes.google.unit.ActionQueue;
import com.talsano.mysticheroes.google.effects.AttackPool;
import com.talsano.mysticheroes.google.unit.BattleUnit;
import com.talsano.mysticheroes.google.effects.PoolManager;
import com.talsano.mysticheroes.google.effects.SkillManager;
import com.talsano.mysticheroes.google.util.FontRenderer;
import com.talsano.mysticheroes.google.util.ObjectList2;
import com.talsano.mysticheroes.google.util.RandomUtil;
import com.talsano.mysticheroes.google.util.TimeUtils2;
import com.talsano.mysticheroes.google.arena.WorldMapCanvas;
import java.util.HashMap;

public class GameConfig2 {
	public static final int BATTLE_MARGIN = 20;
	public static final int SIDE_ENEMY = 2;
	public static final int ARENA_HEIGHT = 50;
	public static final int EFFECT_POOL_SIZE = 20;
	public static int battleOffsetX;
	public static final int MODE_BACK = 3;
	public static final int PHASE_NONE = 0;
	public static float damageScale;
	public static final int GROUND_Y = 439;
	public static int currentPhase;
	public static final int KIND_ONE = 1;
	public static ObjectList2<BattleUnit> allUnits;
	public static ObjectList2<BattleEntity> allEffects;
	public static int resultUnitCount;
	public static int lastDieCode;
	public static int dialogTextIndex;
	public static int autoBattleFlag;
	public static int retreatFlag;
	public static int bossBarIndex;
	public static BattleUnit[] heroes;
	public static BattleUnit leaderUnit;
	public static int resultCode;
	public static SoundManager soundManager;
	public static int specialSlot;
	public static EntityList[] effectPool;
	private static ObjectList2<IntQuad> effectList;
	private static IntQuad[] effectPool2;
	private static int effectIndex;
	private static GameConfig2 instance;
	public static int[] unitCounts2;
	public static final int LANE_COUNT = 6;
	public static int bonusValueA = 25;
	public static int spawnInterval = 10;
	public static int BAR_STEP = 5;
	public static boolean flagF = false;
	public static int camMode = 0;
	public static int PHASE_RESULT = 1;
	public static float speedScaleA = 1.25F;
	public static float SCALE_FACTOR = 1.25F;
	public static int PHASE_FIRST = 0;
	public static int SIDE_ENEMY2 = 1;
	public static int ARENA_MID_Y = 49;
	public static int battleMode = 0;
	public static int MODE_NORMAL = 0;
	public static int MODE_SPECIAL_A = 1;
	public static int MODE_SPECIAL_B = 2;
	public static boolean battleEnded = false;
	public static boolean isTutorial;

	BattleUnit[] chtArray;
	public String titleText;
	public String subtitleText;
	public AtlasRegions BATTLE_EFFECTS;
	public AtlasRegions effectAtlas;
	public int titleFrame;
	public int bannerState;
	public int titleX;
	public int titleState;
	public int titleSpeed;
	public int titleMode;
	public boolean bgmStarted;
	public int bannerOffset;
	public boolean isFinished;
	public PoolManager effectPanel;
	public ActionQueue actionScheduler;
	public MapScroller background;
	public AIManager unitAnimator;
	public EffectManager overlay;
	public AttackPool attackResolver;
	FontRenderer textRenderer;
	public HashMap<Integer, ObjectList2<BattleUnit>> unitGroups;
	public SpriteLayer dialogSprite;
	public SpriteLayer rearSprite;
	private int minimapY;
	private int animIndex;
	private int animState;
	private int animFrame;
	private int messageTimer;
	private String messageText;
	private int endTimer;
	private boolean battleOver;
	private boolean flashActive;
	private int flashTick;
	private int flashPhase;
	private TouchListenerList battleStats;
	public int[] aliveCount;
	private int[][][] animTable;
	private int cameraX;
	private int cameraY;
	public MapEffectManager cameraManager;
	public AutoPlayControl autoController;

	public final void moveUnit(int slot, int targetX, int targetY) {
		this.chtArray[slot].targetX = targetX;
		this.chtArray[slot].targetY = targetY;
		// State 13 is the state given together with a new target. Setting the target alone does
		// not move the unit.
		this.chtArray[slot].behavior.state = 13;
	}
	public final void setUnitState(BattleUnit eCht, int newState) {
		eCht.behavior.state = newState;
	}
	public final void moveUnitTo(BattleUnit eCht, int targetX, int targetY) {
		eCht.targetX = targetX;
		eCht.targetY = targetY;
		eCht.behavior.state = 13;
	}
	public final void moveGroup(int groupId, int targetX, int targetY) {
		ObjectList2<BattleUnit> eChtList = getUnitList(groupId);
		for (int i = 0; i < eChtList.count; ++i)
			moveUnitTo(eChtList.get(i), targetX, targetY);
	}
	public void applyAutoGuard(BattleUnit eCht, int unitType) {
		if (eCht != null && eCht.lifeState == 1) {
			if (eCht.actionState == 0) {
				// aliveCount counts open speech bubbles per team. It goes up when a bubble is
				// shown and down in clearBubble, so this allows at most 3 at once per team.
				if (aliveCount[eCht.team] < 3) {
					if (eCht.chatCooldown == 0 && RandomUtil.chance(21)) {
						// Only units more than 100 px inside the left bound and the right scroll
						// limit may speak.
						if (eCht.x > MapScroller.leftBound + 100 &&
							eCht.x < MapScroller.mapWidth - MapScroller.viewWidth - 100) {
							showBubble(eCht, unitType);
							eCht.chatCooldown = RandomUtil.nextInt(75) + 130;
						}
					}
				}
			}
		}
	}
	public void tryRetreat(int retreatRate, BattleUnit eCht, int unitType) {
		if (eCht != null && eCht.lifeState == 1 && eCht.actionState == 0) {
			if (aliveCount[eCht.team] < 3 && ! eCht.isSpecial && eCht.chatCooldown == 0 && RandomUtil.roll(retreatRate)) {
				if (eCht.x > MapScroller.leftBound + 80 && eCht.x < MapScroller.mapWidth - MapScroller.viewWidth - 80) {
					showBubble(eCht, unitType);
					eCht.chatCooldown = RandomUtil.nextInt(75) + 130;
				}
			}
		}
	}
	/**
	 * Unlike the other bubble triggers, this checks neither life state, action state nor the
	 * per-team bubble cap.
	 */
	public void tryAdvance(int chance, BattleUnit eCht, int unitType) {
		if (eCht != null) {
			if (eCht.x > MapScroller.leftBound + 80 && eCht.x < MapScroller.mapWidth - MapScroller.viewWidth - 80) {
				if (RandomUtil.chance(chance)) {
					showBubble(eCht, unitType);
					eCht.bubbleTimer = 205;
					eCht.chatCooldown = 130;
				}
			}
		}
	}
	public void showText(BattleUnit eCht, int chat, int unitType) {
		if (eCht == null) {
			return;
		} else {
			eCht.bubbleTimer = 97;
			eCht.bubbleFrame = 0;
			eCht.bubbleText = GameChtText.getBattleDefaultText(unitType);
			eCht.bubbleTextOffset = 0;
			aliveCount[eCht.team]++;
		}
	}
	public final void showBubble(BattleUnit eCht, int unitType) {
		if (eCht == null) {
			return;
		} else {
			// The 40% effect branch for type 13 sets no bubble timer and leaves aliveCount alone.
			if (unitType == 13 && RandomUtil.chance(40))
				eCht.attachEffect(effectAtlas, 99999,
					StatTables.effectIds[41], 0, -eCht.height + 20, -1, 10);
			else {
				int unitKind = eCht.team;
				eCht.bubbleTimer = 97;
				eCht.bubbleFrame = 0;
				// the last digit of the voice type picks the text set; 1 means the unit stays silent
				int type = eCht.voiceType % 10;
				if (type != 0)
					if (type > 1)
						unitType = type + 2;
					else if (type == 1) {
						eCht.bubbleTimer = 0;
						return;
					}
				eCht.bubbleText = GameChtText.getBattleDefaultText(unitType);
				eCht.bubbleTextOffset = 0;
				aliveCount[eCht.team]++;
			}
		}
	}
	public final void setBubbleText(BattleUnit eCht, String text, int bubbleType) {
		eCht.bubbleTimer = bubbleType;
		eCht.bubbleFrame = 0;
		eCht.bubbleText = text;
		eCht.bubbleTextOffset = 0;
		aliveCount[eCht.team]++;
	}
	public final void clearBubble(BattleUnit eCht) {
		// Bubbles with 77 or more frames left are kept. The count is clamped at 0 so an unmatched
		// clear cannot make it negative.
		if (eCht.bubbleTimer < 77) {
			eCht.bubbleTimer = 0;
			if (--aliveCount[eCht.team] < 0)
				aliveCount[eCht.team] = 0;
		}
	}
	/**
	 * Nulls the static unit and effect lists and the effect pools. Any later battle must create
	 * them again before render or moveGroup.
	 */
	public void dispose9() {
		MainGame.getInstance().getSceneManager().clear();
		dialogTextIndex = 0;
		clearBattleData();
		releaseEventQueue();
		attackResolver.clear();
		attackResolver = null;
		battleStats.release();
		battleStats = null;
		for (int i = 0; i < 5; ++i) {
			effectPool[i].dispose();
			effectPool[i] = null;
		}
		this.effectPool = null;
		soundManager.dispose();
		cameraManager.dispose8();
		unitAnimator.clear();
		actionScheduler.clear();
		background.dispose();
		initCooldowns();
		initLayout();
		SkillManager.destroySkills();
		leaderUnit = null;
		allUnits.dispose();
		allUnits = null;
		allEffects.dispose();
		allEffects = null;
		effectPanel.releasePools();
		MainGame.applyFrameRateMode(50);
		MapScroller.scrollState = 0;
		WorldMapCanvas.isLoading = true;
	}
	/**
	 * Only drops references; nothing here is disposed.
	 */
	public void releaseLayers2() {
		for (int i = 0; i < 5; ++i)
			effectPool[i] = null;
		effectPool = null;
		actionScheduler = null;
		background = null;
		unitAnimator = null;
	}

	private void drawMinimap(SpriteBatch batch, int minimapYParam) {
		if (BattleStageManager.battleType == 12)
			return;
		int minimapY = this.minimapY;

		BATTLE_EFFECTS.drawAnchored(batch, 39, 817, 4, 0);
		// Map-to-minimap ratio for a 307 by 43 minimap drawn from x = 839 (817 + 22). Icons are
		// shown only when their screen x lies strictly between 836 and 1163.
		float scaleX = MapScroller.mapWidth / 307;
		float scaleY = MapScroller.mapHeight / 43;
		ObjectList2<BattleUnit> eChtList = unitGroups.get(0);
		for (int i = 0, j = eChtList.size(); i < j; ++i) {
			BattleUnit eCht = eChtList.get(i);
			// The hero and the leader are skipped here and drawn last, so their icons sit on top.
			if (eCht.mode != 10 || eCht == heroes[0] || eCht == leaderUnit)
				continue;
			int drawX = (int)(eCht.x / scaleX);
			int drawY = (int)(eCht.y / scaleY);
			if (817 + drawX + 22 > 836 &&
				817 + drawX + 22 < 1163 &&
				eCht.minimapFlag != -1)
				if (eCht.entityLayer == 2) {
					if (eCht.unitClass == 10)
						BATTLE_EFFECTS.draw(batch, 40,
							drawX + 817 + 22,
							drawY + minimapY - 32);
					else if (! eCht.isSpecial)
						BATTLE_EFFECTS.draw(batch, 44,
							drawX + 817 + 22,
							drawY + minimapY - 32);
					else
						BATTLE_EFFECTS.draw(batch, 43,
							drawX + 817 + 22,
							drawY + minimapY - 32);
				} else if (eCht.entityLayer == 3 &&
					eCht.y < MapScroller.mapHeight + MapScroller.originY - 142)
					BATTLE_EFFECTS.draw(batch, 30,
						drawX + 817 + 22, drawY + minimapY + 4);
		}
		eChtList = unitGroups.get(1);
		for (int i = 0, j = eChtList.size(); i < j; i++) {
			BattleUnit eCht = eChtList.get(i);
			if (eCht.mode != 10)
				continue;
			int drawX = (int)(eCht.x / scaleX);
			int drawY = (int)(eCht.y / scaleY);
			if (817 + drawX + 22 > 836 &&
				817 + drawX + 22 < 1163)
				if (eCht.minimapFlag != -1 && eCht.lifeState != 100) {
					if (! eCht.isSpecial) {
						if (eCht.entityLayer == 2) {
							// A minimapIcon of 0 uses the default icon 41, a positive value is
							// used as the region id, and a negative value draws nothing.
							if (eCht.minimapIcon == 0)
								BATTLE_EFFECTS.draw(batch, 41,
									drawX + 817 + 22,
									drawY + minimapY - 32);
							else if (eCht.minimapIcon > 0)
								BATTLE_EFFECTS.draw(batch, eCht.minimapIcon,
									drawX + 817 + 22,
									drawY + minimapY - 32);
						} else if (eCht.entityLayer == 3 &&
							eCht.y < MapScroller.mapHeight + MapScroller.originY - 142)
							BATTLE_EFFECTS.draw(batch, 31,
								drawX + 817 + 22,
								drawY + minimapY + 4);
					} else
						BATTLE_EFFECTS.draw(batch, 46,
							drawX + 817 + 22, drawY + minimapY - 32);
				} else if (eCht.subState == 12)
					BATTLE_EFFECTS.draw(batch, 92,
						drawX + 817 + 22, drawY + minimapY - 32);
		}
		// The leader gets a marker only when it is not on team 0.
		if (leaderUnit != null &&
			(int)(leaderUnit.x / scaleX) + 817 + 22 > 836 &&
			(int)(leaderUnit.x / scaleX) + 817 + 22 < 1163 &&
			leaderUnit.team != 0)
			BATTLE_EFFECTS.draw(batch, 46,
				(int)(leaderUnit.x / scaleX) + 817 + 22,
				(int)(leaderUnit.y / scaleY) + minimapY - 32);
		if (heroes != null)
			BATTLE_EFFECTS.draw(batch, 42,
				(int)(heroes[0].x / scaleX) + 817 + 22,
				(int)(heroes[0].y / scaleY) + minimapY - 32);
	}
	private void createEffectPool() {
		effectList = new ObjectList2<IntQuad>(4);
		effectPool2 = new IntQuad[4];
		for (int i = 0; i < 4; ++i)
			this.effectPool2[i] = new IntQuad();
		effectIndex = 0;
	}
	private void disposeEffectPool() {
		effectList.dispose();
		effectList = null;
		for (int i = 0; i < 4; ++i)
			effectPool2[i] = null;
		effectPool2 = null;
	}
	/**
	 * Four reusable slots are handed out in turn (0, 1, 2, 3, then 0 again). A fifth call while
	 * four are still showing rewrites the oldest slot's position and id in place.
	 */
	public static void addEffect(int effectId, int x, int y) {  ////////// 이펙트 호출/드로잉 관련 주요 부분
		effectPool2[effectIndex].first = x;
		effectPool2[effectIndex].second = y;
		effectPool2[effectIndex].third = effectId;
		effectPool2[effectIndex].fourth = 0;
		effectList.add(effectPool2[effectIndex]);
		if (++effectIndex > 3)
			effectIndex = 0;
	}
	/**
	 * fourth is each effect's age in frames, and the effect rises one pixel per frame. From age 31
	 * it fades at 8% per frame: age 31 gives alpha 0.92, age 40 gives 0.20. After age 40 it is
	 * dropped.
	 */
	public void drawEffects(SpriteBatch batch) {
		for (int i = 0; i < effectList.size(); ++i) {
			IntQuad effect = effectList.get(i);
			if (effect.fourth > 30) {
				Color originalColor = batch.getColor();
				batch.setColor(1.0f, 1.0f, 1.0f, (100 - (effect.fourth - 30) * 8) / 100.0f);
				BATTLE_EFFECTS.draw(batch, effect.third, effect.first,
					effect.second - effect.fourth);
				// Restore the batch colour so the fade does not tint everything drawn after it.
				batch.setColor(originalColor);
			} else
				BATTLE_EFFECTS.draw(batch, effect.third,
					effect.first, effect.second - effect.fourth);
			if (++effect.fourth > 40) {
				effectList.removeFastAt(i);
				// Step back so index i is checked again, since another entry now occupies it.
				i--;
			}
		}
	}

	public void render(SpriteBatch batch) {
		updateAnim();
		if (battleMode == 0) {
			// Layers are drawn back to front. Moving a call changes what covers what.
			this.background.drawBackground(batch, this.cameraX, this.cameraY);//1
			this.effectPool[0].draw(batch, this.cameraX, this.cameraY);//2
			this.effectPool[1].draw(batch, this.cameraX, this.cameraY);//3
			this.background.drawForeground(batch, this.cameraX, this.cameraY);//4
			if (bossBarIndex > -1)
				drawTimerFrame(batch);//5
			dialogSprite.draw(batch, this.cameraX, this.cameraY);//6
			this.effectPool[2].draw(batch, this.cameraX, this.cameraY);//7
			renderFieldLayer(batch);//8
			drawUnitLayer(batch, this.cameraX, this.cameraY);
			rearSprite.draw(batch, this.cameraX, this.cameraY);//9
			this.effectPool[3].draw(batch, this.cameraX, this.cameraY);//10
			drawMinimap(batch, 0);
			drawEffects(batch);
			drawHud(batch);
			this.overlay.draw(batch);
			drawTitle(batch);
			drawMessage(batch);
		} else if (battleMode == 1) {
			// currentPhase is matched against the MODE_ values here. The special phases skip the
			// HUD, title and message.
			if (currentPhase == MODE_NORMAL) {
				this.background.drawBackground(batch, this.cameraX, this.cameraY);
				this.effectPool[1].draw(batch, this.cameraX, this.cameraY);
				this.background.drawForeground(batch, this.cameraX, this.cameraY);
				dialogSprite.draw(batch, this.cameraX, this.cameraY);
				this.effectPool[2].draw(batch, this.cameraX, this.cameraY);
				renderFieldLayer(batch);
				drawUnitLayer(batch, this.cameraX, this.cameraY);
				rearSprite.draw(batch, this.cameraX, this.cameraY);
				this.effectPool[3].draw(batch, this.cameraX, this.cameraY);
				drawMinimap(batch, 0);
				drawEffects(batch);
				drawHud(batch);
				this.overlay.draw(batch);
				drawTitle(batch);
				drawMessage(batch);
			} else if (currentPhase == MODE_SPECIAL_A) {
				this.background.drawBackground(batch, this.cameraX, this.cameraY);
				this.effectPool[0].draw(batch, this.cameraX, this.cameraY);
				this.effectPool[1].draw(batch, this.cameraX, this.cameraY);
				this.background.drawForeground(batch, this.cameraX, this.cameraY);
				dialogSprite.draw(batch, this.cameraX, this.cameraY);
				this.effectPool[2].draw(batch, this.cameraX, this.cameraY);
				renderFieldLayer(batch);
				drawUnitLayer(batch, this.cameraX, this.cameraY);
				rearSprite.draw(batch, this.cameraX, this.cameraY);
				this.effectPool[3].draw(batch, this.cameraX, this.cameraY);
				drawMinimap(batch, 0);
				drawEffects(batch);
				this.overlay.draw(batch);
			} else if (currentPhase == MODE_SPECIAL_B) {
				this.background.drawAltBackground(batch, this.cameraX, this.cameraY);
				this.effectPool[0].draw(batch, this.cameraX, this.cameraY);
				this.effectPool[1].draw(batch, this.cameraX, this.cameraY);
				this.background.drawForeground(batch, this.cameraX, this.cameraY);
				dialogSprite.draw(batch, this.cameraX, this.cameraY);
				this.effectPool[2].draw(batch, this.cameraX, this.cameraY);
				renderFieldLayer(batch);
				drawUnitLayer(batch, this.cameraX, this.cameraY);
				rearSprite.draw(batch, this.cameraX, this.cameraY);
				this.effectPool[3].draw(batch, this.cameraX, this.cameraY);
				drawMinimap(batch, 0);
				drawEffects(batch);
				this.overlay.draw(batch);
			}
		}
		drawLowHealthHint(batch, this.cameraX, this.cameraY);
		// Each result code is moved on at once (20 to 21, -10 to -11, 3 to 4) so its exit removal
		// starts only one time. The second step waits until lastDieCode reads 10000.
		if (resultCode != 5 && !battleOver) {
			if (resultCode == 20) {
				bannerOffset = -1;
				resultCode = 21;
				removeUnitWithEvent(90000, new CompletionListener(){
					@Override
					public void onComplete() {
						// Only arm the 28-frame countdown in updateStart when endTimer holds the
						// -1000 marker, so a countdown already running is not restarted.
						if (endTimer == -1000)
							endTimer = 28;
					}
				});
				autoBattleFlag = 1;
				if (battleMode == 0)
					updateSpawns();
				playEffect(31, 1.0f);
				soundManager.setGroupVolume(ARENA_MID_Y, 1.0f);
			}
			if (resultCode == -10) {
				resultCode = -11;
				if (battleMode == 0) {
					if (retreatFlag != 1)
						removeUnit(90002);
					else
						removeUnit(90005);
				} else
					removeUnit(90004);
			}
			if (resultCode == 3) {
				resultCode = 4;
				if (battleMode == 0) {
					removeUnit(90001);
					playHeroAnimation("standing", true, 11);
				} else
					removeUnit(90003);
			}
			if (lastDieCode == 10000) {
				// Consume the signal so the branch below runs once per removal.
				lastDieCode = -1;
				if (resultCode == 21) {
					resultCode = 5;
					TimeUtils2.markStart();
				} else if (resultCode == -11) {
					// The win flag must be set before endBattle, which ends with the auto
					// controller's end-of-battle hook.
					MBattleReward.battleResultWin = false;
					endBattle(-10);
					BaseScene.loadingStage = -1;
				} else if (resultCode == 4) {
					MBattleReward.battleResultWin = true;
					endBattle(3);
				}
			}
		}
		// Phase 0 climbs 5.5 per frame and clamps at 80 on the frame it passes 80 (tick 15 gives
		// 82.5). Phase 1 starts from 100 and falls 5.5 per frame, reaching below 0 at tick 19.
		if (this.flashActive) {
			// fade a full-screen flash in to 80% and back out
			float alpha = 0;
			if (this.flashPhase == 0) {
				alpha = this.flashTick * 5.5f;
				if (alpha > 80) {
					alpha = 80;
					this.flashPhase = 1;
					this.flashTick = 0;
				}
			} else if (this.flashPhase == 1) {
				alpha = 100 - this.flashTick * 5.5f;
				if (alpha < 0) {
					alpha = 0;
					this.flashPhase = 2;
				}
			}
			Color originalColor = batch.getColor();
			batch.setColor(1.0f, 1.0f, 1.0f, alpha / 100);
			// 13 by 8 tiles of 100 px cover 1300 by 800.
			for (int l = 0; l < 13; ++l)
				for (int i = 0; i < 8; i++)
					BATTLE_EFFECTS.drawTile(batch, 28, l * 100, i * 100);
			batch.setColor(originalColor);
			if (this.flashPhase == 2)
				this.flashActive = false;
			flashTick++;
		}
		// BGM starts on the first rendered frame, not at load.
		if (!bgmStarted) {
			bgmStarted = true;
			playBattleBgm();
		}
		drawScreenEffects(batch);
	}
	private void updateStart() {  ///// 전투 시작 후 자동전투 관련한 부분
		// endTimer counts down once per call. Reaching 0 sets it to -1, so the enabling below
		// happens exactly once. Starting from 28, it runs on the 28th call.
		if (endTimer > -1) {
			if (--endTimer > 0)
				return;
			endTimer = -1;
			if (battleMode == 0 || battleMode == 2) {
				autoController.setControlsEnabled(true);
				if (specialSlot > -1)
					autoController.setSpecialEnabled(true);
				if (BattleStageManager.battleType != 12) {
					if (BattleStageManager.autoPlay) {
						setAutoPlay(true, 99);
						autoController.setAutoPlayOn(true);
						MapScroller.startScroll(10, 10);
					}
				} else {
					instance.setAutoSpell(BattleStageManager.autoSpell);
					isTutorial = true;
					BattleStageManager.autoPlay = isTutorial;
					SIDE_ENEMY2 = 1;
					handleDrag(0,0);
					if (BattleStageManager.autoSpell) {
						autoController.setAutoSpellOn(true);
						setAutoSpell(true);
					}
					MapScroller.startScroll(10, 10);
				}
				if (BattleStageManager.autoCallVehicle) {
					setAutoCallVehicle(true);
					autoController.setAutoVehicleOn(true);
				}
			}
		}
		return;
	}

	public void playBattleBgm() {  ///////////// 전투 시작시 BGM 재생 
		soundManager.load("battleBGM.mp3", 1);
		soundManager.setLooping("battleBGM.mp3", true);
		soundManager.play("battleBGM.mp3");
	}
	public void stopBattleBgm() {
		soundManager.stop("battleBGM.mp3");
		soundManager.unload("battleBGM.mp3");
	}

	public int getChtValue(int slot) {
		// Returns -1 for a slot with no character assigned. Otherwise it returns column 21 of that
		// character's data row.
		if (StaticData.chtArrangement[slot][0] > -1)
			return ChtData.CHT_DATA_ALL[(int)StaticData.chtArrangement[slot][0]][21];
		else
			return -1;
	}
	public void onPhase(int phase) {
		if (phase == 2)
			startWave();

		return;
	}
	public void drawBanner(SpriteBatch batch) {  /////////////// 전투중 천변 관련 전경&배경 이미지
		if (bannerState > -1) {
			for (int i = 0; i < 18; i++) {
				// bannerOffset moves once per strip, not once per call, so it advances 18 steps
				// per frame. Each strip is drawn one step further along. A positive value slides
				// the banner in and stops at 182. A negative value slides it out.
				if (this.bannerOffset > 0) {
					this.bannerOffset++;
					int offset = this.bannerOffset;
					if (this.bannerOffset > 182) {
						this.bannerOffset = 0;
						offset = 182;
					}
					BATTLE_EFFECTS.drawAnchored(batch, 47, i * 73, 0 + offset - 182, 0);
					BATTLE_EFFECTS.drawAnchored(batch, 48, i * 73, 730 - offset + 182, 16);
				} else if (this.bannerOffset < 0) {
					this.bannerOffset--;
					int offset = this.bannerOffset;
					BATTLE_EFFECTS.drawAnchored(batch, 47, i * 73, 0 + offset, 0);
					BATTLE_EFFECTS.drawAnchored(batch, 48, i * 73, 730 - offset, 16);
					// Past -182 the banner is hidden and the remaining strips are skipped for this
					// frame.
					if (this.bannerOffset < -182) {
						bannerState = -1;
						this.bannerOffset = 0;
						return;
					}
				} else {
					BATTLE_EFFECTS.drawAnchored(batch, 47, i * 73, 0, 0);
					BATTLE_EFFECTS.drawAnchored(batch, 48, i * 73, 730, 16);
				}
			}
		}
	}
	/*
	 * 전투 종료시 처리 부분
	 */
	private void endBattle(int exitCode) {
		// battleOver stops the result handling in render from running again. Exit code 3 keeps
		// BattleState data (skipReset) and plays effect 40; any other code plays 41.
		battleEnded = true;
		isFinished = false;
		stopBattleBgm();
		battleOver = true;
		resultCode = exitCode;
		MainGame.inputEnabled = true;
		ActionCallback.activeId = -1;
		resultUnitCount = countUnits2(12);
		if (exitCode == 3) {
			BattleState.skipReset = true;
			playEffect(40, 1.0f);
		} else {
			BattleState.skipReset = false;
			playEffect(41, 1.0f);
		}
		autoController.onBattleEnd();
		StaticData.isReplay = false;
		return;
	}
	public void resetAnim() {  //// 각 Terrain 별 전투신 카메라 워킹 관련
		this.cameraX = 0;
		this.cameraY = 0;
		this.animState = 0;
	}

	/*
	 * 카메라 시작 부분
	 */
	public void startAnim(int animType) { ///////// 각 Terrain 별 전투신 카메라 워킹 관련
		if (this.animState == 0) {
			// animType is 1-based. A start request is ignored while a camera run is still playing.
			this.animIndex = animType - 1;
			this.animFrame = 0;
			this.animState = 10;
		}
		return;
	}
	public void updateAnim() {  //// 각 Terrain 별 전투신 카메라 워킹 관련
		if (this.animState == 10) {
			// One keyframe per call. The camera stays on the last pair once the run ends.
			this.cameraX = this.animTable[this.animIndex][this.animFrame][0];
			this.cameraY = this.animTable[this.animIndex][this.animFrame][1];
			if (++this.animFrame > this.animTable[this.animIndex].length - 1) {
				this.animState = 0;
				return;
			}
		}
		return;
	}

	/*
	 * 전투 타이틀 출력부분
	 */
	private void drawTitle(SpriteBatch batch) { ////////////// 전투시 나타나는 스테이지 타이틀 출력 부분
		// The title is hidden once titleX drops to -800. With titleState -1 it slides left,
		// speeding up by 3 px every frame.
		if (titleX > -800) {
			String stageTitle = titleText + subtitleText;
			BATTLE_EFFECTS.draw(batch, 177, titleX, 166);
			textRenderer.drawAligned(batch, null, stageTitle, "font_17", titleX - 150, 159, 0);
			if (titleState == -1) {
				titleX -= titleSpeed;
				titleSpeed += 3;
			}
			// Frames 100 to 120 show regions 203 to 213.
			if (titleFrame > 99 && titleFrame < 121)
				BATTLE_EFFECTS.draw(batch, (titleFrame / 2) + 153, titleX, 181);
		}
	}
	public void getFont(String title) {//// 전투시 나타나는 스테이지 타이틀 출력 부분
		titleText = title;
		titleX = 219;
		titleState = 0;
		titleFrame = 0;
		titleMode = 0;
		// Battle types 12 and 10 use title mode 10.
		if (BattleStageManager.battleType == 12 ||
			BattleStageManager.battleType == 10)
			titleMode = 10;
	}
	public void removeFont(String text) {
		subtitleText = text;
		titleX = 219;
		titleState = 0;
		titleFrame = 0;
		return;
	}

	/*
	 * 메시지 출력부분
	 */
	public void showMessage(int messageId) {//// 메시지 출력부분
		messageText = GameChtText.battleText.Language_pack_game_text[messageId][0];
		// The message stays for 175 drawn frames.
		messageTimer = 175;
		return;
	}
	public void showFormattedMessage(int messageId, int number) {//// 메시지 출력부분
		messageText = String.format(
			GameChtText.battleText.Language_pack_game_text[messageId][0],
			number);
		messageTimer = 175;
	}
	private void drawMessage(SpriteBatch batch) {//// 메시지 출력부분
		if (messageTimer > 0) {
			messageTimer--;
			BATTLE_EFFECTS.draw(batch, 185, 592, 564);
			textRenderer.drawCentered(batch, null, messageText, "font_20", 592, 556);
		}
		return;
	}
}
