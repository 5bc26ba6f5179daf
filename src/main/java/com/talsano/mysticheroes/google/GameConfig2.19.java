package com.talsano.mysticheroes.google;

import com.aw.battle.Arrow;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.talsano.mysticheroes.google.data.ArrowData;
import com.talsano.mysticheroes.google.data.ChtDataManager;
import com.talsano.mysticheroes.google.data.ChtPosition;
import com.talsano.mysticheroes.google.data.GameChtText;
import com.talsano.mysticheroes.google.data.StaticData;
import com.talsano.mysticheroes.google.data.UserData;
import com.talsano.mysticheroes.google.effect2.AtlasRegions;
import com.talsano.mysticheroes.google.effect2.EntityList;
import com.talsano.mysticheroes.google.effect2.ParticleEffect2;
import com.talsano.mysticheroes.google.effect2.ParticleLibrary;
import com.talsano.mysticheroes.google.effects.AttackInfo;
import com.talsano.mysticheroes.google.effects.BattleUnit;
import com.talsano.mysticheroes.google.effects.HitEffectActor;
import com.talsano.mysticheroes.google.hud.BattleHud;
import com.talsano.mysticheroes.google.map.MapScroller;
import com.talsano.mysticheroes.google.arena.EndlessTowerScreen;
import com.talsano.mysticheroes.google.stage.BattleStageManager;
import com.talsano.mysticheroes.google.util.MathUtil;

public class GameConfig2 
{
	// 変数（モード関連）
	public static int BAR_STEP = 5;
	public static boolean isAuto = false;
	public static int camMode = 0;
	public static float attackRatio = 1.20f;
	public static float speedScaleA = 1.25f;
	public static float SCALE_FACTOR = 1.25f;
	public static int SIDE_ENEMY2 = 1;
	public static boolean pushAttackOn;
	
	// 変数（その他）
	private int lastCommandId2;
	public static int[] unitCounts2;
	public static int battleMode2;
	public static int battleMode = 0;
	public static boolean autoPlayPending;	
	
	public static int MODE_NORMAL = 0;
	public static int towerMode;
	public static int towerFlag;

	public static boolean allowRetreat;
	public static boolean autoRetreatOn;
	
	// 変数（その他）
	public AtlasRegions battleEffects;
    public AtlasRegions arrowSkins;
    public ParticleLibrary overlay;
    public BattleHud autoController;
    
	public boolean isBossPhase;
	
	public static int[] frontlineX;
	public static int baseLine;
	
	public static BattleUnit[] heroes;
	public static int battlePhase2;
	public static int pendingAction;
	public static int pendingCallFlag;
	
	public int autoSpawnMode;
	public int delayTicks;
	private boolean isCameraLocked;
	
	private HitEffectActor[] arrowSlots;
	

	/**
	 * Finds an arrow slot. A slot with state -10 below arrowCount is reused first, otherwise the
	 * list grows to at most 60 slots. When all 60 are busy the shot is dropped silently.
	 */
	public void launchArrow(int _arrType, int _arrDmg, BattleUnit _attacker, BattleUnit _target, 
			int _px, int _py, int _pz, int _lp, int _kd, int _num, int _widthVal, int _crh, int _crv, AttackInfo _nA) 
	{
		int arrIdx=-1;
		for(int i=0; i<arrowCount; i++) 
		{
			if(arrows[i].state==-10) 
			{
				arrIdx=i;
				break;
			}
		}
		if(arrIdx==-1) 
		{
			if(arrowCount>=60) return;
			arrIdx=arrowCount;
			arrowCount++;
		}
		if(_attacker!=null) 
		{
			initArrow(arrIdx, _arrType, _arrDmg, _attacker.team, _kd, _attacker.attackEffect, _attacker.criticalRatio);
		}
		arrows[arrIdx].target=_target;
		arrows[arrIdx].attacker=_attacker;
		arrows[arrIdx].nAttack=_nA;
		if(_attacker!=null) 
		{
			if(_attacker.facing == 3) _px = _attacker.x - _attacker.muzzleOffsetX - _crh;
			else _px = _attacker.x + _attacker.muzzleOffsetX + _crh;
			
			_py = _attacker.y - _attacker.bodyHeight - _attacker.muzzleOffsetY - _crv;
			// A _crv above 90000 gives an absolute launch height instead of an offset. For
			// example, 90150 sets _py to -150.
			if(_crv>90000) _py = -(_crv - 90000);
		}
		
		// 攻撃座標
		int tx, ty;
		if(_target!=null) 
		{
			tx=_target.x;
			// The aim point is 1.5 body heights above the target's feet. With y 400 and bodyHeight
			// 40 it is 340.
			ty=_target.y-_target.bodyHeight-_target.bodyHeight/2;
		}
		else if(_lp == 999 || _lp == 997) 
		{
			// Untargeted 999/997 shots fly level at launch height toward the far side: x 100000
			// for team 0 and -100 for team 1.
			ty = _py;
			if(_attacker.team == 0) tx = 100000;
			else if(_attacker.team == 1) tx = -100;
			else tx = 0;
		}
		else if(_lp == 998) 
		{	
			// マジックワード効果（破裂）
			int[] ty_value = {2, 0, 1};
			int[] tx_value = {1, 2, 0};
			// This branch needs _pz between 300 and 302, or the tables are indexed out of range.
			// For example, 300 gives cnt 2 and xcnt 1, so _py is -5, ty is 530, _px is cameraX+690
			// and tx is cameraX-590.
			int cnt = ty_value[_pz-300];
			int xcnt = tx_value[_pz - 300];
			_py = cnt*50-105;
			ty = 200+100+cnt*115; 
			_px = MapScroller.cameraX + 600 + xcnt * 90;
			tx = MapScroller.cameraX -500 -xcnt * 90;
		}
		else 
		{
			ty = MathUtil.nextSeededIntAlt(5)*10 + _py;
			if(_attacker.team == 0) tx=100000;
			else if(_attacker.team == 1) tx=-100;
			else tx=0;
		}
		
		//　オフセット
		if(_kd != -1)
		{
			if(_kd == 0)
			{
				// Kind 0 flies level at the default character height and starts 100 ahead. It aims
				// 1400 past that start, on the side given by heroes[0].facing rather than by the
				// attacker.
				_py = _py = ChtPosition.DEFAULT_CHT_POSITION_Y;
				ty = _py = ChtPosition.DEFAULT_CHT_POSITION_Y;
				
				if(heroes[0].facing == 4) 
				{
					_px = _px + 100;
					tx = _px + 1400;
				}
				else 
				{
					_px = _px - 100;
					tx = _px - 1400;
				}
			}
		}
		arrows[arrIdx].x = _px;
		arrows[arrIdx].y = _py;
		
		double radMoveDx=(double)(ty-_py);
		final int moveDx, moveDy;

		double radTx = Math.atan2(radMoveDx, tx-_px);
		
		// 種類ごとの角度・高さ補正
		if(_pz <= 299) 
		{
			if(_pz > 199) 
			{
				if(_pz == 200) arrows[arrIdx].y += 2;
				else arrows[arrIdx].y += 11;
			}
			else if(_pz > 99) 
			{
				radTx += (float)(_pz - 101) * 0.157;
			}
			else if(_pz > 49) 
			{
				radTx += arrowAngleOffsets[_num][_widthVal] / 100.0f + (float)(_pz - 51) * 0.137;
			}
		}
	
		double arrowAngle = (180 * radTx / Math.PI);
		arrows[arrIdx].degree = (float)arrowAngle;
		// Per-tick step, truncated to int. Speed 20 at 45 degrees gives 14 and 14.
		moveDx=(int)(arrows[arrIdx].arrSpeed*Math.cos(radTx));
		moveDy=(int)(arrows[arrIdx].arrSpeed*Math.sin(radTx));
		arrows[arrIdx].dx=moveDx;
		arrows[arrIdx].dy=moveDy;
		// The first step is applied at launch, so the arrow appears one step past the muzzle.
		arrows[arrIdx].x+=arrows[arrIdx].dx;
		arrows[arrIdx].y+=arrows[arrIdx].dy;
		arrows[arrIdx].s=0;
		if(_target!=null) 
		{
			if(arrows[arrIdx].targetType==1) 
			{
				arrows[arrIdx].targetX=_target.x;
				arrows[arrIdx].targetY=_target.y;
				int aXtoX=Math.abs(arrows[arrIdx].targetX-arrows[arrIdx].x);
				if(arrows[arrIdx].dx!=0) 
				{
					// For targetType 1, t counts ticks to cover the horizontal gap and tD2 is its
					// half. A gap of 300 at dx 20 gives t 15 and tD2 7. If dx and dy are both 0, t
					// keeps its old value.
					arrows[arrIdx].t=Math.abs(aXtoX/arrows[arrIdx].dx);
					arrows[arrIdx].tD2=arrows[arrIdx].t/2;
				} 
				else if (arrows[arrIdx].dy !=0) 
				{
					int aYtoY=Math.abs(arrows[arrIdx].targetY-arrows[arrIdx].y);
					arrows[arrIdx].t=Math.abs(aYtoY/arrows[arrIdx].dy);
					arrows[arrIdx].tD2=arrows[arrIdx].t/2;
				}
				arrows[arrIdx].nT=0;
				arrows[arrIdx].height=0;
			}
		} 
		else 
		{
			// Homing arrows with no target turn into straight shots when the attacker asks for it.
			if(_attacker.straightWhenUntargeted && arrows[arrIdx].targetType==1) 
			{
				arrows[arrIdx].movingType=0;
				arrows[arrIdx].targetType=0;
			}
		}
	}
	

	public void deactivateArrow(int _idx) 
	{
		// Marks the arrow for release. updateProjectiles frees it (state -10) on its next pass.
		arrows[_idx].state=-1;
	}
	
	private String battleModeTag;
	
	
	void initArrow(int _aIdx, int _type, int _pDmg, int _team, int _eft, int _atkEft, int _cr) 
	{
		int arrType = _type;
		// Types below -90000 use data row 58, but the skin choice below still reads the raw _type.
		if(_type<-90000) arrType = 58;
		arrows[_aIdx].pathType = ArrowData.ARR_DATA_ALL[arrType][9]; //pathType
		arrows[_aIdx].aniCounter=0;

		arrows[_aIdx].gIdx=_aIdx;
		arrows[_aIdx].aIndex=_aIdx;
		arrows[_aIdx].state=10;
		
		arrows[_aIdx].dmgSound = ArrowData.ARR_DATA_ALL[arrType][7];
		playEffect(ArrowData.ARR_DATA_ALL[arrType][6],1f);
	
		arrows[_aIdx].arrID=arrType;
		arrows[_aIdx].arrDmg=_pDmg;
		arrows[_aIdx].team=_team;
		arrows[_aIdx].arrClassA = ArrowData.ARR_DATA_ALL[arrType][0];
		// Column 1 packs skin type in the thousands. For example, 2013 gives skin type 2 and skin
		// 13.
		arrows[_aIdx].arrSkinType = ArrowData.ARR_DATA_ALL[arrType][1]/1000;
		arrows[_aIdx].arrSkin = ArrowData.ARR_DATA_ALL[arrType][1]%1000;
		// Column 2 packs speed, moving type and target type. For example, 11025 gives speed 25,
		// movingType 1 and targetType 1.
		arrows[_aIdx].arrSpeed=ArrowData.ARR_DATA_ALL[arrType][2]%1000;
		arrows[_aIdx].movingType=ArrowData.ARR_DATA_ALL[arrType][2]%10000/1000;
		arrows[_aIdx].targetType=ArrowData.ARR_DATA_ALL[arrType][2]/10000;
		arrows[_aIdx].arrRtType = ArrowData.ARR_DATA_ALL[arrType][3];
		arrows[_aIdx].arrSize = ArrowData.ARR_DATA_ALL[arrType][4];
		arrows[_aIdx].arrDmgEffect = ArrowData.ARR_DATA_ALL[arrType][5];
		arrows[_aIdx].attackEffect=_atkEft;
		arrows[_aIdx].criticalRatio=_cr;//撃ち出すスキルのクリティカル値を代入
		arrows[_aIdx].arrAtkType = ArrowData.ARR_DATA_ALL[arrType][10];
		// _eft comes from launchArrow's _kd. -1 uses the table skin, 0 and 1 use special actions,
		// and any other value sets no skin.
		if(_eft == -1)
		{
			if(arrows[_aIdx].arrSkinType == 0){
				if(_type>-1000) arrows[_aIdx].setSkin(arrowSkins, ArrowData.ARR_ACTION_ALL[ ArrowData.ARR_DATA_ALL[arrType][1] ], 0);
				else {
					int [][]h={ {0,-1}, {0,-44} };
					// Custom one-frame action built from the type's low digits. -90005 gives frame
					// 5.
					h[0][0]=-_type%1000;
					arrows[_aIdx].setSkin(arrowSkins, h, 0);
				}
			}
			else
			{
				// Particle skins are looked up by "m" plus the skin number, for example "m13".
				ParticleEffect2 p=overlay.get("m"+arrows[_aIdx].arrSkin);
				arrows[_aIdx].setParticle(p.obtain());
			}
		}
		else if(_eft == 0) arrows[_aIdx].setSkin(arrowSkins, ArrowData.SPECIAL_ACTION_ALL[_eft], 0);
		else if(_eft == 1)arrows[_aIdx].setSkin(arrowSkins, ArrowData.SPECIAL_ACTION_ALL[_eft], 0);
	}
	

	
	/**
	 * Arrow states: 10 flies and is drawn, 15 counts dieAwayCounter down and is drawn, -1 is
	 * released on the next pass, -10 is free.
	 */
	void updateProjectiles() 
	{
		for(int i=0; i<arrowCount; i++) 
		{
			if (arrows[i].state== -10)continue;
			if(arrows[i].arrSkinType == 0) arrows[i].runAction(true);
			
			if(arrows[i].state==-1) 
			{
				arrows[i].state=-10;
				// The count only shrinks when the last slot frees. Holes inside the range stay and
				// are reused by launchArrow's scan.
				if(i==arrowCount-1)arrowCount--;
				
			}
			else {
				if(arrows[i].state == 15){ 
					if(--arrows[i].dieAwayCounter == 0) 
					{
						arrows[i].state=-1;
					}
				} 
				if(arrows[i].state == 10) 
				{
					arrows[i].move();
				}
			}
		}	
		
		//HitEffect=====================================================
		for(int i=0; i<spawnCounter2; i++) 
		{
			// Hit effects release when runAction returns -44 or when their mode becomes -20.
			if (arrowSlots[i].mode== -10)continue;
			int res = arrowSlots[i].runAction(true);
			if(res==-44) 
			{
				releaseSlot(i);
			} 
			else if (arrowSlots[i].mode == -20) 
			{
				releaseSlot(i);
			}
		}
	}
	
	void releaseSlot(int _mI) 
	{
		arrowSlots[_mI].mode=-10;
		// Every slot added to effectPool[2] by the spawn methods must be removed here when freed.
		effectPool[2].remove(arrowSlots[_mI]);
		if(_mI==spawnCounter2-1) spawnCounter2--;
	}
	
	public static int arrowCount;

	
	/** プロジェクタイル(矢アクター)の配列 **/
	protected Arrow[] arrows;

	public static EntityList[] effectPool;
	public static int bossId;
	static int spawnCounter2;
	
	// 空きスロットを探す（0番は使わない）。満杯なら-1
	private int findFreeUnitSlot() 
	{
		int idx=-1;
		// The scan starts at 1, so slot 0 is handed out only by the append path while the counter
		// is 0. Capacity is 40 slots.
		for(int i=1;i<spawnCounter2;i++) 
		{
			if(arrowSlots[i].mode==-10) 
			{
				idx=i;
				break;
			}
		}
		if(idx==-1) 
		{
			if(spawnCounter2<40) 
			{
				idx=spawnCounter2;
				spawnCounter2++;
			} 
			else 
			{
				idx=-1;
			}
		}
		return idx;
	}
	
	// キャラごと召喚エフェクト
	public void spawnUnits(int x, int t, int px, int py, int side)
	{
		// Nothing spawns within viewWidth+120 of the right world edge.
		if(px > MapScroller.worldWidth - MapScroller.viewWidth - 120) 
		{
			return;
		}
		
		// Base amount is grade*20 + roll*10 + 20, with a 30% chance to show. Grade 3 and roll 1
		// give 90. Type 114 always shows, and side 1 or 2 overrides both amount and chance.
		int show=ChtDataManager.getCharacterGrade(t)*20+MathUtil.nextSeededNonNegative(3)*10+20;
		int showChance = 30;
		
		if(t == 114) 
		{
			show=MathUtil.nextSeededNonNegative(3)*10+100+20;
			showChance = 100;
		}
		
		if(side == 1) {
			showChance = 75;
			show = MathUtil.nextSeededNonNegative(6)*10 + 100;
		}
		else if(side == 2) {
			showChance = 100;
			show = MathUtil.nextSeededNonNegative(6)*10 + 100;
		}
		if(MathUtil.rollPercentAlt(showChance)) 
		{
			// The amount splits into pieces of 10. Above 6 pieces it switches to 50s plus 10s. For
			// example, 90 becomes 1 big and 4 mid, 5 in total, while 60 stays 6 mid.
			int midCount=show/10;
			int bigCount=0;
			if(midCount>6) 
			{
				bigCount=show/50;
				midCount=(show%50)/10;
			}
			int total=midCount+bigCount;
			int bigCur=bigCount;
			int haebangCharacter = 0;
			for(int i=0; i<total; i++) 
			{
				int idx=findFreeUnitSlot();
				if(idx==-1)break;

				arrowSlots[idx].kind = 0;
				
				if(bigCur>0) 
				{
					bigCur--;
					if(haebangCharacter == 1 && i == 0)
					{
						haebangCharacter = 10;
						arrowSlots[idx].kind = 2;
						arrowSlots[idx].init(battleEffects, HitEffectActor.FRAME_TABLE, 7);
						arrowSlots[idx].power = 12;
					}
					else
					{
						arrowSlots[idx].init(battleEffects, HitEffectActor.FRAME_TABLE, 6);
						arrowSlots[idx].power = 50;
						if(side == 0) arrowSlots[idx].power = 50;
					}
				} 
				else 
				{
					arrowSlots[idx].init(battleEffects, HitEffectActor.FRAME_TABLE, 5);
					arrowSlots[idx].power = 10;
					if(side == 0) arrowSlots[idx].power = 10;
				}
				arrowSlots[idx].x=px;
				arrowSlots[idx].y=py;

				// The spread row is chosen by the planned total, so that total must be at least 1
				// and within the spreadOffsets rows.
				arrowSlots[idx].y = arrowSlots[idx].start(spreadOffsets[total-1][i], 
						230, true, 10);
				
				effectPool[2].add(arrowSlots[idx]);
			}
		}
	}
	

	public void spawnUnitRow(int aID, int px, int py, int showCount)
	{
		for(int i=0; i<showCount; i++) 
		{
			int idx=findFreeUnitSlot();
			if(idx==-1)break;
			
			arrowSlots[idx].kind = aID;
			arrowSlots[idx].power = 1;
			arrowSlots[idx].x=px;
			arrowSlots[idx].y=py;
			arrowSlots[idx].init(battleEffects, HitEffectActor.FRAME_TABLE, 7);

			// The row is chosen by showCount even when the pool fills early.
			arrowSlots[idx].y = arrowSlots[idx].start(spreadOffsets[showCount-1][i], 
					230, true, 10);
			effectPool[2].add(arrowSlots[idx]);
		}
	}
	public int[][] arrowAngleOffsets;
	
	void drawArrows(SpriteBatch _batch, int _ox, int _oy) 
	{
		for(int i=0; i<arrowCount; i++) 
		{
			if(arrows[i].state<10) continue;
			arrows[i].draw(_batch, arrows[i].x,arrows[i].y);
		}
	}
	// キャラごと召喚エフェクト（召喚する）
	public void summonUnit(int charID, int x, int ChtHp, int ChtDMG, int summonType)
	{
		if(charID != -1)
		{
			int skinFaction = 0;
			if(summonType == 10) 
			{
				skinFaction = 10;
			}
			BattleUnit soldier = spawnCharacter(charID, x+battleOffsetX, 1, -999, -999, ChtHp, ChtDMG, skinFaction, 0);
			applyBattleStatsForLevel(soldier, x+battleOffsetX); 
			
			initUnitState(soldier, 2, soldier.spawnState, summonType, 1);
		}
	}
	// キャラごと召喚エフェクト（召喚する）
	public void summonUnitBoosted(int charID, int x, int ChtHp, int ChtDMG, int summonType, final int hpPercent, final int atkPercent)
	{
		if(charID != -1)
		{
			int skinFaction = 0;
			if(summonType == 10) 
			{
				skinFaction = 10;
			}
			BattleUnit soldier = spawnCharacter(charID, x+battleOffsetX, 1, -999, -999, ChtHp, ChtDMG, skinFaction, 0);
			applyBattleStatsForLevel(soldier, x+battleOffsetX);
			initUnitState(soldier, 2, soldier.spawnState, summonType, 1);
			
			if(hpPercent > 0)
				applyHpPercent(soldier, hpPercent);
			if(atkPercent > 0)
			{
				// Integer percent boost, for example 200 at 25% gives 250. Attack is then refilled
				// to the new maximum.
				soldier.maxAttack += (soldier.maxAttack * atkPercent / 100);
				soldier.attack = soldier.maxAttack;
			}
		}
	}
	
	public static int activeTickCount;
	
	public static int ATTACK_CHANCE = 50;

	public static int autoCallFlag;

	private static GameConfig2 instance;
	public static int allyKillTotal;
	
	public void initBattle2()
	{
		autoMode = 0;
	
		lastCommandId2 = 0;
		autoSpawnMode = 1;
		
		autoMode3 = BattleStageManager.resultStage.stageInfo[5];
		SIDE_ENEMY2 = 0;
		
		bossFlag = 0;
		getFont(GameChtText.getMissionText(BattleStageManager.resultStage.missionInfo));
		removeFont("");
		activeTickCount = 0;
		allyKillTotal = BattleStageManager.resultStage.totalWave;
		
		// Stage info 4 turns off auto spawning and sets the boss flag.
		if( autoMode3 == 4 ) 
		{
			autoMode3 = 0;
			autoSpawnMode = 0;
			autoMode2 = 1;
			bossFlag = 1;
		}
		
		if(battleMode == 1)
		{
			if( allowRetreat == true)
			{
				SIDE_ENEMY2 = 1;
				autoMode = 1;
			}
			lastCommandId2 = -1;
		}
		
		autoCallFlag = 1; 
		if(BattleStageManager.battleType == 12)
		{
			SIDE_ENEMY2 = 1;
			autoMode = 1;
			// Wave counter text, for example " 1/5".
			removeFont(" "+(activeTickCount+1)+"/"+allyKillTotal);
		}
		else if(BattleStageManager.battleType == 10) 
		{
			removeFont(" "+(activeTickCount+1)+"/"+allyKillTotal);
		}
		else if(BattleStageManager.battleType == 13) // 無限タワー
		{
			//ここで無限タワーの情報を設定
			removeFont(" "+(EndlessTowerScreen.clearedFloor + 1)+"/"+EndlessTowerScreen.totalFloors);
			battleMode2 = 3;
			towerMode = MODE_NORMAL;
			towerFlag = 1;
			battleMode = 1;
			
			if(towerMode == MODE_NORMAL) 
			{
				arenaFlag = 1;
				autoMode2 = 0;
				// Endless tower fixes nSeed at 1000. Only the replay path also passes it to
				// MathUtil.setSeed.
				if(StaticData.isReplay) {
					StaticData.nSeed = 1000;
					MathUtil.setSeed(StaticData.nSeed);
				} else {
					StaticData.initNSeed();
					StaticData.nSeed = 1000; //시드값 고정
				}
			}
			if( allowRetreat == true)
			{
				SIDE_ENEMY2 = 1;
				autoMode = 1;
			}
			lastCommandId2 = -1;
			battleModeTag = "endlessTower";
		}
	}
	
	
	
	public void startWave()
	{
		battlePhase2 = 32;

		onCommandIssued(-1, 10, 0, 10, 0);
	}
	
	
	public void setAutoPlay(boolean enable, int pattern)
	{
		if(enable == true)
		{
			isTutorial = true;
			if(pattern == 100)
				BattleStageManager.autoPlay = isTutorial;
			SIDE_ENEMY2 = 1;
			
			// handleDrag acts only while SIDE_ENEMY2 is 1, so it must be called after that is set.
			handleDrag(0, 0);
			autoMode2 = 0;
		}
		else
		{
			setRangeLimit(-999999);
			isCameraLocked = false;
			isTutorial = false;
			if(pattern == 100)
				BattleStageManager.autoPlay = isTutorial;
			
			delayTicks = 0;
			SIDE_ENEMY2 = 0;
			resetSlots();
			startPhase(0, 10);
			
			resetDrag();
			pushAttackOn = false;

			autoMode2 = 1;
		}
		
	}
	
	public void setAutoSpell(boolean enable)
	{
		if(enable == true)
		{
			// autoMode2 is inverted: 0 means auto spell is on.
			autoMode2 = 0;
		}
		else
		{
			autoMode2 = 1;
		}
		BattleStageManager.autoSpell = enable;
	}
	
	public void setAutoCallVehicle(boolean enable)
	{
		if(enable == true)
		{
			// autoCallFlag is inverted: 0 lets updateDragState call the vehicle in battle type 12.
			autoCallFlag = 0;
		}
		else
		{
			autoCallFlag = 1;
		}
		BattleStageManager.autoCallVehicle = enable;
	}

	
	public void toggleAutoPlay(boolean enable)
	{
		setAutoPlay(enable, 99);
		
		// Locks the camera after setAutoPlay(false), which had just unlocked it.
		if(enable == false)
			isCameraLocked = true;
	}
	
	public void checkAutoPlayTrigger(int state)
	{
		if(autoController.getAutoButtonState() == 141)
		{
			setAutoPlay(true, 100);
		}
	}
	

	public void resumeAutoPlay()
	{
		if(isTutorial == true)
		{
			setAutoPlay(true, 99);
		}
		if(autoPlayPending == true)
		{
			autoPlayPending = false;
			setAutoPlay(true, 99);
		}
		if(pendingAction != -1)
		{
			pendingAction = UserData.mTroopDataList_.get(battleSeed).iID_;
			BattleUnit battleTrooper = findUnitById(0, pendingAction);
			if( battleTrooper != null)
			{
				battleTrooper.active = true;
			}
		}
	}
	
	public void pauseAutoPlay()
	{
		if(isTutorial == true)
		{
			// setAutoPlay(false) clears isTutorial, so this flag is what lets resumeAutoPlay turn
			// auto play back on.
			autoPlayPending = true;
			setAutoPlay(false, 99);
		}
		if(pendingAction != -1)
		{
			pendingAction = UserData.mTroopDataList_.get(battleSeed).iID_;
			BattleUnit battleTrooper = findUnitById(0, pendingAction);
			if( battleTrooper != null)
			{
				battleTrooper.active = false;
			}
		}
	}
	
	public static long battleSeed;
	
	private int dragState;
	private int dragTargetX;
	public static final float BATTLE_ZOOM = 1.33f;
	public static final float SCALE_STEP = 0.15f;
	public static final int SCREEN_WIDTH = 960;
	public static final int SCREEN_LIMIT_X = 950;
	public static final int FLAG_ENABLED = 1;
	public static final int DEFAULT_MARGIN = 50;

	// state 0: 前進 / 1: targetXへ移動
	public void handleDrag(int state, int targetX)
	{
		if(SIDE_ENEMY2 == 1)
		{
			dragState = state;
			dragTargetX = targetX;
			if(dragState == 0)
			{
				moveHero(1, 2);
			}
			else if(dragState == 1)
			{
				int hero1X = heroes[0].x;
				int hero1targetMin = Math.abs(dragTargetX - hero1X);
				// Within 100 units the hero counts as already at the target.
				if(hero1targetMin < 100)
				{
					dragState = -1;
				}
				else
				{
					if(hero1X < dragTargetX)
					{
						dragDirection = 2;
						moveHero(1, 2);
					}
					if(hero1X > dragTargetX)
					{
						dragDirection = 1;
						moveHero(1, 1);
					}
				}
			}
		}
	}
	
	public void updateDragState()
	{
		if(SIDE_ENEMY2 == 1)
		{
			if(isAuto == false && autoMode2 == 0)
			{
				updateLaneUnits(0);
			}
			if(BattleStageManager.battleType == 12)
			{
				if(autoCallFlag == 0 && pendingCallFlag == 1)
				{
					instance.spawnTroopUnit(0, battleSeed, -1, 10);
					autoController.onVehicleCalled(0);
				}
			}
			else if(battleMode != 1)
			{
			}
			// Stops the move once the hero has passed the target in its travel direction.
			if(dragState != -1 && dragState == 1)
			{
				int hero1X = heroes[0].x;
				if(dragDirection == 1)
				{
					if(hero1X < dragTargetX)
					{
						dragState = -1;
						moveHero(2, 0);
					}
				}
				else if(dragDirection == 2)
				{
					if(hero1X > dragTargetX)
					{
						dragState = -1;
						moveHero(2, 0);
					}
				}
			}
		}
	}

	public void resetDrag()
	{
		dragState = -1;
	}

	private int dragDirection;
	public void moveHero(int command, int id)
	{
		// キャラ移動
		if(command == 1)
		{
			if(id == 1)  {
				// Command 12 is issued only when the hero is past x 350.
				if(heroes[0].x > 350) {
					onCommandIssued(-1, 12, 0, bossId, 1);
					attackState = 1;
				}
			}
			else if(id == 2) {
				// Advancing needs a gap to the front line larger than baseLine. It then limits
				// range to 460.
				if(frontlineX[1] - heroes[0].x > baseLine) {
					setRangeLimit(460);
					onCommandIssued(-1, 10, 0, bossId, 1);
					attackState = 2;
					isBossPhase = true;
				}
			}
		}
		else if(command == 2)
		{
			setRangeLimit(-999999);
			isBossPhase = false;
			attackState = 0;
			attackSubState = 0;
			// Phase 33 falls back to 31 and clears auto retreat. Phase 31 also scrolls home when
			// off it.
			if(battlePhase2 == 33)
			{
				battlePhase2 = 31;
				autoRetreatOn = false;
			}
			onCommandIssued(-1, 15, 0, bossId, 2);
			if(battlePhase2 == 31 && MapScroller.currentScroll != MapScroller.homeScroll)
			{
				MapScroller.scrollTo(10, 10);
			}
		}
	}
	
	
	public static final int STATE_IDLE3 = 0;
	
	private int attackState;
	
	public static int autoMode2;
	public static int autoMode3;
	public static int autoMode;
	public static int bossFlag;
	
	public static boolean isTutorial;
	public static int arenaFlag;
	
	private int attackSubState;

	public static final int AIM_OFFSET_Y = 275;
	public static final int GROUND_Y = 439;
	public static int battleOffsetX;
	public static final int ENEMY_SPAWN_OFFSET = 600;
	public static final int NO_OFFSET = 0;
	
	public static final int MAX_LINES = 6;
	private static final int[][] spreadOffsets;
	
}
