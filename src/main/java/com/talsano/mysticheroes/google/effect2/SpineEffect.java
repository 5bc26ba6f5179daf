/*
 * Plays one Spine skeleton as a game entity. runAction advances its AnimationState by a fixed step
 * and poses the skeleton, and the draw methods place it with y mirrored as 730 minus y and render
 * it through the game's SkeletonRenderer. Animations run on track 0 only, and currentAnimId lets
 * callers request the same animation every frame without restarting it. No constructor here
 * assigns skeleton or animState, so both must be set before drawing or running.
 */
package com.talsano.mysticheroes.google.effect2;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.esotericsoftware.spine.Animation;
import com.esotericsoftware.spine.AnimationState;
import com.esotericsoftware.spine.Bone;
import com.esotericsoftware.spine.Skeleton;
import com.esotericsoftware.spine.SkeletonRenderer;
import com.talsano.mysticheroes.google.MainGame;

public class SpineEffect extends Entity {

	public static final int MODE_4 = 4;
	public static final int MODE_5 = 5;
	public static final int MODE_6 = 6;
	public static final int MODE_7 = 7;
	public static final int MODE_8 = 8;
	public static final int MODE_9 = 9;
	public static final int MODE_PAUSED = 10;
	public static final int MODE_11 = 11;
	public static final int MODE_12 = 12;
	public static final int MODE_13 = 13;
	public static final int MODE_14 = 14;
	public static final int MODE_15 = 15;
	public static final int MODE_26 = 26;
	public static final int MODE_18 = 18;
	public static final int MODE_19 = 19;
	public static final int MODE_20 = 20;
	public static final int MODE_21 = 21;
	public static final int ANIM_20 = 20;
	public static final int ANIM_NONE = -1;
	public static final int ANIM_UNSET = -1;

	public static final int MODE_0 = 0;

	public static final int MODE_1 = 1;

	public static final int MODE_2 = 2;

	public static final int MODE_3 = 3;

	/**
	 * Static, so changing it changes the step of every instance; runAction multiplies it by
	 * timeScale.
	 */
	public static float DELTA_STEP = 0.039f;

	public AnimationState animState;
	public SpineAsset asset;
	public int currentAnimId = ANIM_UNSET;
	public boolean flipped;
	MainGame game;
	public int mode;
	protected String name;
	SkeletonRenderer renderer;
 
	public Skeleton skeleton;
	public float timeScale;
	boolean enabled;

	/**
	 * Restarts track 0 only when animId differs from the last id set. Example: calling with id 3
	 * every frame starts it once. After playAnimationNoId the id is -1, so any other id starts
	 * again, while an animId of -1 is ignored as long as currentAnimId is still -1.
	 */
	public final void setAnimation(String key, boolean loop, int animId) {
		if (currentAnimId != animId) {
			animState.setAnimation(0, key, loop);
			currentAnimId = animId;
		}
	}

	public final void playAnimation(String animKey, boolean loop) {
		// Clears track 0 first, so the new animation starts without the previous entry on the
		// track.
		animState.clearTrack(0);
		playAnimationNoId(animKey, loop);
	}

	public final Animation findAnimation(String animKey) {
		return animState.getData().getSkeletonData().findAnimation(animKey);
	}

	public final void playAnimationNoId(String animKey, boolean loop) {
		animState.setAnimation(0, animKey, loop);
		currentAnimId = ANIM_NONE;
	}

	public final int getCurrentAnimId() {
		return currentAnimId;
	}

	public final void forceAnimation(String animKey, boolean loop, int animId) {
		animState.setAnimation(0, animKey, loop);
		currentAnimId = animId;
	}

	@Override
	public void draw(SpriteBatch batch, int x, int y) {
		skeleton.setX(x);
		skeleton.setY(730 - y);
		if (flipped)
			skeleton.setFlipX(true);
		else
			skeleton.setFlipX(false);

		// Fetches the renderer from MainGame when the field is null, for example after dispose.
		if (renderer != null) {
			renderer.draw(batch, skeleton);
		} else {
			renderer = MainGame.getInstance().getSkeletonRenderer();
			renderer.draw(batch, skeleton);
		}
	}

	public void drawAlpha(SpriteBatch batch, int x, int y, float alpha) {
		skeleton.setX(x);
		skeleton.setY(730 - y);
		if (flipped)
			skeleton.setFlipX(true);
		else
			skeleton.setFlipX(false);
		drawWithAlpha(batch, alpha);
	}

	public void drawScaled(SpriteBatch batch, int x, int y, float scale) {
		skeleton.setX(x);
		skeleton.setY(730 - y);
		if (flipped)
			skeleton.setFlipX(true);
		else
			skeleton.setFlipX(false);

		drawWithScale(batch, scale);
	}

	/**
	 * Draws the skeleton with its color alpha set to alpha for this one draw.
	 */
	private void drawWithAlpha(SpriteBatch batch, float alpha) {
		float oldAlpha = skeleton.getColor().a;
		skeleton.getColor().a = alpha;
		renderer.draw(batch, skeleton);
		skeleton.getColor().a = oldAlpha;
	}

	/**
	 * Draws the skeleton with its root bone scaled by scale for this one draw.
	 */
	private void drawWithScale(SpriteBatch batch, float scale) {
		Bone root = skeleton.getRootBone();
		float scaleX = root.getScaleX(), scaleY = root.getScaleY();
		root.setScale(scaleX * scale, scaleY * scale);
		// The world transform is recomputed so the renderer sees the new root scale. It is
		// recomputed again after restoring, so later draws and updates start from the unscaled
		// pose.
		skeleton.updateWorldTransform();
		renderer.draw(batch, skeleton);
		root.setScale(scaleX, scaleY);
		skeleton.updateWorldTransform();
	}

	public void applyPose() {
		skeleton.setToSetupPose();
	}

	@Override
	public int runAction(boolean draw) {
		// In MODE_PAUSED time stands still. Otherwise the state advances even when draw is false,
		// but the skeleton is posed only when draw is true. The method always returns 1.
		if (mode != MODE_PAUSED) {
			animState.update(DELTA_STEP * timeScale);
			if (draw) {
				animState.apply(skeleton);
				skeleton.updateWorldTransform();
			}
		}
		return 1;
	}

	@Override
	public void dispose() {
		if (animState != null) {
			// Only track 0 is cleared, as it is the only track this class uses; the asset
			// reference is dropped without disposing it.
			animState.clearTrack(0);
			animState = null;
		}
		this.asset = null;
		this.game = null;
		this.renderer = null;
	}

	public void setScale(float scale) {
		// Sets an absolute root scale, unlike drawScaled, which multiplies the current scale for a
		// single draw.
		skeleton.getRootBone().setScaleX(scale);
		skeleton.getRootBone().setScaleY(scale);
	}

	public String getName() {
		return this.name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void init() {
		game = MainGame.getInstance();
		renderer = game.getSkeletonRenderer();
		timeScale = 1f;
	}

	public SpineEffect(String name) {
		setName(name);
		init();
	}

	public SpineEffect() {
		setName("spineEffect");
		init();
	}

}
