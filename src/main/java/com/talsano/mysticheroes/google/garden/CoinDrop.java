/*
 * A pooled coin that sits near a garden pot, plays a one-shot animation, then walks until it is
 * collected. Call place() first to pick its position and animation, then playAttack(). The
 * listener handed to spine.setPalette calls walk(), which turns on the per-frame walkAction. That
 * action collects the coin when a touch lands near it, and with the second constructor also when a
 * pet that is not full passes over it. Collecting calls die(), then the matching callback. The
 * flag active stays true until the die animation's listener clears it or reset() is called.
 */
package com.talsano.mysticheroes.google.garden;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Pool;
import com.talsano.mysticheroes.google.achievement2.StageManager;
import com.talsano.mysticheroes.google.arena.ItemUiFactory;
import com.talsano.mysticheroes.google.input.TouchInput;
import com.talsano.mysticheroes.google.ui3.CompletionListener;
import com.talsano.mysticheroes.google.ui3.UiContainer;
import com.talsano.mysticheroes.google.ui3.UnitWidget;
import com.talsano.mysticheroes.google.util.TimeUtils2;

import java.util.Random;

// 코인 몬스터들 표현
public class CoinDrop implements Pool.Poolable {
	String animation;
	final CompletionListener callback;
	Action walkAction;
	Stage stage = StageManager.findStageByName("MFlowerGarden");
	int targetX;
	int targetY;
	UiContainer container;
	UnitWidget spine;
	/**
	 * Set true by playAttack and back to false by reset() or by the listener registered in die().
	 */
	public boolean active = false;
	/**
	 * Gates every check in walkAction, so the action does nothing until walk() sets this.
	 */
	boolean walking = false;
	int variant = 0;
	float elapsed;
	/**
	 * Radius for the touch test: a 50-wide container gives 25.
	 */
	int halfWidth;

	public CoinDrop(final UiContainer garden, final CompletionListener callback) {
		this.callback = callback;
		this.targetX = 0;
		this.targetY = 170;
		walkAction = new Action() {
			public boolean act(float delta) {
				// Only reacts while the garden stage is on top, so touches meant for an overlaid
				// stage do not collect coins.
				if (walking && StageManager.isTopStage("MFlowerGarden")) {
					if (TouchInput.isTouchingNear(new Vector2(container.getX(), container.getY()), halfWidth)) {
						// Input is shut off before die(), which also removes this action, so one
						// walk collects the coin at most once.
						container.setTouchable(Touchable.disabled);
						die();
						callback.onComplete();
					}
				}
				// Returning false keeps the action attached; it runs every frame until removed.
				return false;
			}
		};
		container = new UiContainer(garden, "MFDCoinContainer");
		container.getActor().addAction(walkAction);
		container.setBounds(0, -2, 50, 50);
		container.debug();
		garden.addActor(container);
		// Computed after setBounds, so it reflects the 50-wide bounds.
		this.halfWidth = (int)(container.getWidth() / 2);
		spine = new UnitWidget("coinSpine", garden, 571, 0, 0);
		garden.addActor(spine);
	}
	/**
	 * Same as the first constructor, plus pet pickup: callback2 reports a pickup by the pet and
	 * callback reports a pickup by touch.
	 */
	public CoinDrop(final UiContainer parent, final CompletionListener callback, final PetWidget widget, final CompletionListener callback2) {
		this.callback = callback;
		this.targetX = 0;
		this.targetY = 170;
		walkAction = new Action() {
			public boolean act(float delta) {
				if (walking) {
					// the pet picks the coin up when it walks over it
					if (widget.petData != null) {
						float petHalfWidth = widget.getContainer().getActor().getWidth() / 2.0F;
						// The pet counts as over the coin when its x is within half the pet
						// container's width of the coin. With a 90-wide pet and a coin at 400,
						// that means x from 355 to 445.
						if (widget.getX() >= container.getX() - petHalfWidth && widget.getX() <= petHalfWidth + container.getX()) {
							if(!widget.isFull()) {
								container.setTouchable(Touchable.disabled);
								die();
								callback2.onComplete();
							}
						}
					}
					// walking is checked again because the pet branch above may already have
					// called die() in this frame.
					if (walking && StageManager.isTopStage("MFlowerGarden")) {
						if (TouchInput.isTouchingNear(new Vector2(container.getX(), container.getY()), halfWidth)) {
							container.setTouchable(Touchable.disabled);
							die();
							callback.onComplete();
						}
					}
				}
				return false;
			}
		};
		// No listener is attached; touches are detected by polling in walkAction.
		container = ItemUiFactory.createClickAreaAt(parent, (EventListener) null, 0, -2, 50, 50);
		parent.addActor(container);
		container.getActor().addAction(walkAction);
		this.halfWidth = (int)(container.getWidth() / 2);
		spine = new UnitWidget("coinSpine", parent, 571, 0, 0);
		parent.addActor(spine);
	}
	
	@Override
	public void reset() {
		elapsed = 0.0f;
		active = false;
		walking = false;	
		container.getActor().removeAction(walkAction);
	}
	
	public void place() {
		// Indexes 0 to 5 use "attack2" and indexes 6 to 11 use "attack1". Any other index leaves
		// targetX and animation unchanged.
		variant = GardenManager.pickReadyPotIndex();
		switch(variant) {
		case 0:
			targetX = 230;
			animation = "attack2";
		break;
		case 1:
			targetX = 400;
			animation = "attack2";
		break;
		case 2:
			targetX = 560;
			animation = "attack2";
		break;
		case 3:
			targetX = 730;
			animation = "attack2";
		break;
		case 4:
			targetX = 890;
			animation = "attack2";
		break;
		case 5:
			targetX = 1060;
			animation = "attack2";
		break;
		case 6:
			targetX = 225;
			animation = "attack1";
		break;
		case 7:
			targetX = 405;
			animation = "attack1";
		break;
		case 8:
			targetX = 560;
			animation = "attack1";
		break;
		case 9:
			targetX = 730;
			animation = "attack1";
		break;
		case 10:
			targetX = 885;
			animation = "attack1";
		break;
		case 11:
			targetX = 1055;
			animation = "attack1";
		break;
		}
		Random random = new Random();
		// Seeded from server time, so calls within the same millisecond get the same offset. The
		// offset is 10 to 49 either way: index 1 with side 0 and nextInt(40)=5 gives 400+15=415.
		random.setSeed(TimeUtils2.getServerTimeMillis());
		int randomSide = random.nextInt(2) == 0? 0: 1;
		if(randomSide == 0) 
			targetX += random.nextInt(40) + 10;
		else
			targetX -= random.nextInt(40) + 10;
		// The container and the spine are both centred on the same point, which keeps the touch
		// area on the coin.
		container.setPosition(targetX, targetY, Align.center);
		spine.placeAt(targetX, targetY);
	}
	
	public void playAttack() {
		elapsed = 0;
		active = true;
		spine.showAnimation(animation, false);
		spine.setPalette(new CompletionListener() {
			@Override
			public void onComplete() {
				walk();
			}
		});
	}
	
	void walk() {
		spine.showAnimation("walk", true);
		walking = true;
		container.getActor().addAction(walkAction);
		// Touch is re-enabled here because die() left it disabled on the previous pickup.
		container.setTouchable(Touchable.enabled);
	}
	
	void die() {
		walking = false;
		container.getActor().removeAction(walkAction);
		spine.showAnimation("die", false);
		spine.setPalette(new CompletionListener() {
			@Override
			public void onComplete() {
				active = false;
			}
		});
	}

}
