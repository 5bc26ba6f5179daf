/*
 * Moves and draws one projectile per battle tick. move shifts it by dx and dy. A line arrow then
 * tests the unit list picked by its team and hands nAttack to gameManager.performAttack on the
 * first overlap. A curved ground arrow instead bends its height and lands on targetX, targetY.
 * Leaving the bounds or running past 90 moves releases nAttack and removes the arrow. draw shows
 * either a sprite with a trail or the effect given by setParticle, which particle arrows need
 * before draw or removeArrow run.
 */
package com.aw.battle;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.talsano.mysticheroes.google.util.ObjectList2;
import com.talsano.mysticheroes.google.map.MapScroller;
import com.talsano.mysticheroes.google.data.ArrowData;
import com.talsano.mysticheroes.google.effects.AttackInfo;
import com.talsano.mysticheroes.google.effects.BattleUnit;
import com.talsano.mysticheroes.google.GameConfig2;
import com.talsano.mysticheroes.google.effect2.ActionEntity;
import com.talsano.mysticheroes.google.effect2.ParticleActorPool;

public class Arrow extends ActionEntity {

	public static final int MOVING_TYPE_LINE = 0;
	public static final int MOVING_TYPE_CURVE = 1;

	public static final int SKIN_TYPE_SPRITE = 0;
	public static final int SKIN_TYPE_PARTICLE = 1;

	public static final int TARGET_TYPE_CHT = 0;
	public static final int TARGET_TYPE_GROUND = 1;

	static final int MY_TEAM = 1;
	static final int ENEMY_TEAM = 2;

	public int arrID;
	public int arrSpeed;
	public int arrDmg;
	public int arrDmgEffect;
	public int arrSize;
	public int arrClassA;
	public int arrSkinType;
	public int pathType;
	public int movingType; // curve,line
	public int flightTick;
	public int halfFlightTicks;
	public int flightTicks;
	public int arrRtType;
	public int arrAtkType;
	public int team;
	public int arrSkin;
	public int attackEffect;
	public BattleUnit target;
	public BattleUnit attacker;
	public int dmgSound;
	public float degree;
	public int dx;
	public int dy;
	public int aniCounter;
	public int criticalRatio;
	/**
	 * Vertical draw offset: draw adds it only for curve arrows, and move steps it by 7 for ground
	 * targets.
	 */
	public int height;
	public AttackInfo nAttack = null;
	ParticleActorPool.ActorEffect pooledEffect;
	public int aIndex, state = 0;
	/**
	 * s counts move calls, so the 91st call removes the arrow even inside the bounds.
	 */
	public int dieAwayCounter, s;
	public int targetX, targetY, targetType;
	GameConfig2 gameManager;

	public void setParticle(
			ParticleActorPool.ActorEffect particleItemEffect) {
		pooledEffect = particleItemEffect;
	}

	@Override
	public final void draw(SpriteBatch sb,int bc_x,int bc_y) {
		int h=0;
		if(movingType==MOVING_TYPE_CURVE){
			h=height;
		}
		if(this.arrSkinType==SKIN_TYPE_SPRITE){
			// Sprites subtract MapScroller.scrollX from x; the particle branch below does not.
			bc_x=bc_x-MapScroller.scrollX;
			if(curAction>-1){
				if (arrRtType == 1) {
					if (pathType > -1) {
						// trail frame changes as the arrow ages
						int k = 161;
						if (aniCounter > 4)
							k = 160;
						if (aniCounter > 8)
							k = 159;
						// aniCounter 0 draws no trail, 1–4 draw region 161, 5–8 draw 160 and 9 on
						// draw 159; the counter grows only here and in the matching branch, once
						// per draw.
						if (aniCounter > 0)
							gameManager.arrowSkins.drawRegionRotated(sb, k, bc_x, bc_y+h,
									(360 - degree));
						aniCounter++;
						
					}
					imgSkin.drawRegionRotated(sb, curAction, bc_x, bc_y+h, (360 - degree));
				} else {
					if (pathType > -1) {
						int k = 161;
						if (aniCounter > 4)
							k = 160;
						if (aniCounter > 8)
							k = 159;
						if (aniCounter > 0)
							gameManager.arrowSkins.drawRegion(sb, k, bc_x, bc_y+h);
						aniCounter++;
						
					}
					imgSkin.drawRegion(sb, curAction, bc_x, bc_y+h);
				}
			}
			

		}else{

			// The particle's y is flipped as 730 - bc_y, so bc_y 100 places it at 630.
			pooledEffect.setPosition(bc_x,730-bc_y);
			pooledEffect.draw(sb,pooledEffect.delta);
		}

	}


	public void move() {
		x += dx;
		y += dy;
		s++;
		if (movingType == MOVING_TYPE_LINE) {
			// Team 0 scans unit list 1; any other team value scans list 0.
			ObjectList2<BattleUnit> monsters = gameManager.getUnitList(team == 0 ? 1 : 0);
			int size = monsters.length();
			for (int i = 0; i < size; i++) {
				BattleUnit u = monsters.get(i);
				// Units in state 100 are skipped. The arrow box is half arrSize wide and arrSize
				// tall, so arrSize 40 tests x±10 and y±20 against the unit's hit box, which is
				// bodyHeight + 50 tall (the height setupUnit2 gives) and holds launchArrow's aim point.
				if (u.unitType != 100)
					if (x - arrSize / 4 < u.x + u.halfWidth
							&& x + arrSize / 4 > u.x - u.halfWidth
							&& y - arrSize / 2 < u.y - u.bodyHeight * 3 / 8
							&& y + arrSize / 2 > u.y - (u.bodyHeight + 50) - u.bodyHeight
									* 3 / 8) {
						GameConfig2.playEffect(dmgSound, 1.0f);
						// The arrow's damage effect is written into nAttack before it is passed to
						// performAttack.
						nAttack.state = arrDmgEffect;
						gameManager.performAttack(u, nAttack, x, -1);
						removeArrow(aIndex);
						break;
					}
			}
		} else {
			if (targetType == TARGET_TYPE_GROUND) {
				// Height falls by 7 for the first halfFlightTicks ticks and then rises by 7. With
				// halfFlightTicks 10, it dips 70 before climbing back.
				flightTick++;
				if (flightTick <= halfFlightTicks)
					height -= 7;
				else
					height += 7;

				// 9999 marks the end of the flight; the next tick lands the arrow
				if (flightTick == flightTicks) {
					flightTick = 9999;
					
				} else if (flightTick == 10000) {
					// Snapping to targetX, targetY lands the arrow exactly on the target even if
					// the dx, dy steps did not reach it.
					x = targetX;
					y = targetY;
					removeArrow(aIndex);

				
					switch (arrID) {
					case 20:
						break;
					
					}

				}
				

			}

		}

		// Limits are x from 0 to mapWidth + 100 and y from -490 to 800.
		if (x < 0 || y < -490 || x > MapScroller.mapWidth + 100
				|| y > 800 || s > 90) {
			state = -10;
			// Only this exit calls releaseAttack; the hit and landing paths do not.
			gameManager.attackResolver.releaseAttack(nAttack);
			removeArrow(aIndex);
		}

	}

	/**
	 * Particle arrows stay alive to fade out: state becomes 15, the effect gets a duration of 180,
	 * and dieAwayCounter comes from column 8 of row arrID in ArrowData.ARR_DATA_ALL. Sprite arrows
	 * are deactivated at once, and arrIdx is used only for them.
	 */
	public void removeArrow(int arrIdx) {
		if (arrSkinType == SKIN_TYPE_PARTICLE) {
			pooledEffect.setDuration(180);
			state = 15;
			dieAwayCounter = ArrowData.ARR_DATA_ALL[arrID][8];

		} else {
			gameManager.deactivateArrow(arrIdx);
		}
	}

	public Arrow(String name,GameConfig2 _gameManager) {
		super(name);
		this.gameManager=_gameManager;
	}

}
