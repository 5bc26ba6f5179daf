/*
 * Plays one Spine skeleton as an on-screen actor. Each constructor with a data id acquires that
 * id's asset from AtlasCache, builds an animation state that starts "standing" with slot id 11,
 * creates the skeleton, optionally applies a skin, and then scales the root bone. Each frame the
 * caller runs updateAnim, which applies the flip, calls the inherited runAction, steps the
 * optional scale pulse and reports finished attacks or a finished death through its return value.
 * render then draws at the map-scrolled position. dispose hands the asset back to AtlasCache under
 * the same data id.
 */
package com.talsano.mysticheroes.google.effects;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.talsano.mysticheroes.google.data.ChtData;
import com.talsano.mysticheroes.google.data.ChtDataManager;
import com.talsano.mysticheroes.google.effect2.SpineEffect;
import com.talsano.mysticheroes.google.map.MapScroller;
import com.esotericsoftware.spine.AnimationState;
import com.esotericsoftware.spine.AnimationStateData;
import com.esotericsoftware.spine.Skeleton;
import com.esotericsoftware.spine.SkeletonData;

public class EffectActor extends SpineEffect
{
	  public static final int MAX_COUNT = 100;
	  public static final int STATE_STAND = 0;
	  public static final int STATE_ATTACK = 1;
	  public static final int STATE_WALK = 2;
	  public static final int ANIM_INDEX_0 = 0;
	  public static final int ANIM_INDEX_1 = 1;
	  public static final int ANIM_INDEX_2 = 2;
	  public static final int ANIM_INDEX_3 = 3;
	  public static final int ANIM_INDEX_4 = 4;
	  public static final int ANIM_INDEX_5 = 5;
	  public static final int ANIM_INDEX_6 = 6;
	  public static final int ANIM_INDEX_7 = 7;
	  public static final int ANIM_INDEX_8 = 8;
	  public static final int ANIM_INDEX_9 = 9;
	  public static final int ANIM_INDEX_10 = 10;
	  public static final int ANIM_INDEX_11 = 11;
	  public static final int ANIM_INDEX_12 = 12;
	  public static final int ANIM_INDEX_13 = 13;
	  public static final int ANIM_INDEX_14 = 14;
	  public static final int ANIM_INDEX_15 = 15;
	  public static final int ANIM_INDEX_16 = 16;
	  public static final int ANIM_INDEX_17 = 17;
	  public static final int ANIM_INDEX_18 = 18;
	  /**
	   * Each name lines up by index with the matching slots array, e.g. "attack2" at index 2 pairs
	   * with slot 1; updateAnim reacts to slot ids 0, 1, 2, 3, 12 and 10.
	   */
	  static public final String[] ATTACK_ANIMS = { "standing", "attack", "attack2", "attack4", "standing1", "attack5" };
	  static public final int[] ATTACK_SLOTS = { 11, 0, 1, 2, 12, 3 };
	  static public final String[] WALK_ANIMS = { "standing", "attack", "walk", "standing1", "attack2", "walk", "attack4", "walk" };
	  static public final String[] DIE_ANIMS = { "die" };
	  static public final int[] DIE_SLOTS = { 10 };
	  static public final int[] WALK_SLOTS = { 11, 0, 13, 12, 1, 13, 2, 13 };
	  static public final String[] STAND_ANIMS = { "standing", "standing1", "standing", "standing2" };
	  static public final int[] STAND_SLOTS = { 11, 12, 11, 12 };
	  static public final int[] IDLE_SLOTS = { 11 };
	  static public final String[] STAND_ATTACK_ANIMS = { "standing", "attack" };
	  static public final int[] STAND_ATTACK_SLOTS = { 11, 0 };
	  static public final String[] STATE_ANIMS = { "standing", "die", "walk" };
	  static public final String[] STAND_ONLY_ANIMS = { "standing" };
	  static public final int[] EXTRA_SLOTS = { 11, 10, 13 };
	  /**
	   * Pushed to the skeleton with setFlipX in both updateAnim and render.
	   */
	  private boolean flipped;
	  /**
	   * Zero means no pulse: render uses the plain draw and updateShake returns at once.
	   */
	  private int shakeMode;
	  /**
	   * Frames left in the pulse; startShake sets 50 and updateShake subtracts one per call.
	   */
	  private int shakeTimer;
	  /**
	   * 0 shrinks shakeScale, 1 grows it; the value flips at each bound.
	   */
	  private int shakeDirection;
	  private float shakeScale;
	  /**
	   * updateAnim only writes 0 here, when a non-looping actor's attack ends.
	   */
	  public int state;
	  public int frame;
	  /**
	   * Last name given to switchAnimation, so repeating the same name does not restart the track;
	   * updateAnim also sets it to "standing".
	   */
	  String animName = "";
	  public int dataId;
	  public boolean visible;
	  /**
	   * When false, the end of an attack also drops state to 0.
	   */
	  public boolean loop;

	  /**
	   * skinIndex must be a valid index into the skeleton data's skin list; the flip follows
	   * isPlayer.
	   */
	  public EffectActor(int dataId, int x, int y, float scale, boolean loop, int skinIndex, boolean isPlayer)
	  {
	    super("ui");
	    this.dataId = dataId;
	    this.x = x;
	    this.y = y;
	    // Must run before setScale, which reads the skeleton that the init creates.
	    this.initFromDataAt(dataId, skinIndex, isPlayer);
	    this.setScale(scale);
	    this.visible = true;
	    this.loop = loop;
	  }

	  /**
	   * Keeps the default skin, takes the flip from isPlayer and skips the setup-pose reset.
	   */
	  public EffectActor(int dataId, int x, int y, float scale, boolean loop, boolean isPlayer)
	  {
	    super("ui");
	    this.dataId = dataId;
	    this.x = x;
	    this.y = y;
	    this.initFromData(dataId, isPlayer);
	    this.setScale(scale);
	    this.visible = true;
	    this.loop = loop;
	  }

	  /**
	   * Applies the chosen skin, always starts flipped and resets to the setup pose.
	   */
	  public EffectActor(int dataId, int x, int y, float scale, boolean loop, int skinIndex)
	  {
	    super("ui");
	    this.dataId = dataId;
	    this.x = x;
	    this.y = y;
	    this.initWithIndex(dataId, skinIndex);
	    this.setScale(scale);
	    this.visible = true;
	    this.loop = loop;
	  }

	  /**
	   * Creates no skeleton or animation state, so setScale, render and updateAnim need one
	   * assigned first.
	   */
	  public EffectActor() {
	    super("effect");
	    this.animName = "";
	  }

	  /**
	   * Keeps the default skin and always starts flipped.
	   */
	  public EffectActor(int dataId, int x, int y, float scale, boolean loop)
	  {
	    super("ui");

	    this.animName = "";

	    this.dataId = dataId;
	    this.x = x;
	    this.y = y;

	    this.initFromId(dataId);
	    this.setScale(scale);
	    this.visible = true;
	    this.loop = loop;
	  }

	  public void setFlipped(boolean flip) {
	    this.flipped = flip;
	  }

	  /**
	   * The animation state is built and told to play "standing" before the skeleton exists; both
	   * come from the same SkeletonData.
	   */
	  private void initFromId(int dataId) {
	    int skinIndex = ChtData.CHT_DATA_ALL[dataId][2];
	    this.asset = AtlasCache.getInstance().acquire(dataId);
	    SkeletonData skeletonData = this.asset.getSkeleton();
	    AnimationStateData attachmentLoader = new AnimationStateData(skeletonData);
	    this.animState = new AnimationState(attachmentLoader);

	    setAnimation("standing", true, 11);
	    this.skeleton = new Skeleton(skeletonData);

	    this.flipped = true;
	    this.skeleton.setToSetupPose();
	  }

	  private void initWithIndex(int dataId, int skinIndex) {
	    int dataSkinIndex = ChtData.CHT_DATA_ALL[dataId][2];
	    this.asset = AtlasCache.getInstance().acquire(dataId);
	    SkeletonData skeletonData = this.asset.getSkeleton();
	    AnimationStateData attachmentLoader = new AnimationStateData(skeletonData);
	    this.animState = new AnimationState(attachmentLoader);

	    setAnimation("standing", true, 11);
	    this.skeleton = new Skeleton(skeletonData);
	    // The skin is set before the setup-pose reset below.
	    this.skeleton.setSkin(skeletonData.getSkins().get(skinIndex));

	    this.flipped = true;
	    this.skeleton.setToSetupPose();
	  }

	  private void initFromData(int dataId, boolean isPlayer) {
	    ChtDataManager.getChtData(dataId, 2);
	    this.asset = AtlasCache.getInstance().acquire(dataId);
	    SkeletonData skeletonData = this.asset.getSkeleton();
	    AnimationStateData attachmentLoader = new AnimationStateData(skeletonData);
	    this.animState = new AnimationState(attachmentLoader);

	    setAnimation("standing", true, 11);
	    this.skeleton = new Skeleton(skeletonData);
	    this.flipped = isPlayer;
	  }

	  /**
	   * Same as initWithIndex, except that the flip comes from isPlayer and there is no
	   * setToSetupPose call.
	   */
	  private void initFromDataAt(int dataId, int skinIndex, boolean isPlayer) {
	    ChtDataManager.getChtData(dataId, 2);

	    this.asset = AtlasCache.getInstance().acquire(dataId);
	    SkeletonData skeletonData = this.asset.getSkeleton();
	    AnimationStateData attachmentLoader = new AnimationStateData(skeletonData);
	    this.animState = new AnimationState(attachmentLoader);

	    setAnimation("standing", true, 11);
	    this.skeleton = new Skeleton(skeletonData);
	    this.skeleton.setSkin(skeletonData.getSkins().get(skinIndex));
	    this.flipped = isPlayer;
	  }

	  public void render(SpriteBatch batch) {
	    if (!this.visible) {
	      return;
	    }

	    // World x becomes screen x: with x 500 and scrollX 120, the actor is drawn at 380.
	    int drawX = this.x - MapScroller.scrollX;
	    // While a pulse runs, the pulse's current scale replaces the plain draw.
	    if (this.shakeMode == 0)
	      super.draw(batch, drawX, this.y);
	    else {
	      super.drawScaled(batch, drawX, this.y, this.shakeScale);
	    }

	    batch.setBlendFunction(770, 771);
	    this.skeleton.setFlipX(this.flipped);
	  }

	  // Pulses the draw scale between 0.32 and 0.71 until the timer runs out.
	  private void updateShake() {
	    // The early return also freezes the timer, so it counts down only while a pulse runs.
	    if (this.shakeMode == 0) return;

	    if (this.shakeDirection == 0) {
	      // From 0.68, nine steps give 0.347 and the tenth, 0.31, is clamped to 0.32 and reverses;
	      // growing then takes eleven steps to pass 0.71.
	      this.shakeScale -= 0.037F;
	      if (this.shakeScale < 0.32F) {
	        this.shakeScale = 0.32F;
	        this.shakeDirection = 1;
	      }
	    }
	    else {
	      this.shakeScale += 0.037F;
	      if (this.shakeScale > 0.71F) {
	        this.shakeScale = 0.71F;
	        this.shakeDirection = 0;
	      }
	    }

	    this.shakeTimer -= 1;
	    // The timer ends on exactly zero, which startShake's 50 reaches after 50 calls.
	    if (this.shakeTimer == 0) {
	      this.shakeMode = 0;
	      onFinished();
	    }
	  }

	  /**
	   * Runs once when the pulse ends and applies the pose through the inherited applyPose.
	   */
	  public void onFinished() {
	    applyPose();
	  }

	  /**
	   * Calling this mid-pulse restarts it from scale 0.68 with a full 50-frame timer.
	   */
	  public void startShake() {
	    this.shakeMode = 1;
	    this.shakeScale = 0.68F;
	    this.shakeTimer = 50;
	    this.shakeDirection = 0;
	  }

	  /**
	   * Returns -20 when slot 0 finishes, -10 when slot 10 finishes, and 1 otherwise, including
	   * the frame on which slots 1, 2, 3 or 12 finish and fall back to looping "standing".
	   */
	  public final int updateAnim() {
	    // The flip takes effect when the pose is computed, so it is set before that.
	    this.skeleton.setFlipX(this.flipped);
	    super.runAction(true);

	    updateShake();
	    if ((this.currentAnimId == 0) || (this.currentAnimId == 1) || (this.currentAnimId == 2) || (this.currentAnimId == 3) || (this.currentAnimId == 12))
	    {
	      // Track 0 can be empty, so it is checked for null before completion.
	      if ((this.animState.getCurrent(0) != null) && (this.animState.getCurrent(0).isComplete())) {
	        if (this.currentAnimId == 0) {
	          // This path changes no animation, so the caller must act on -20 itself.
	          return -20;
	        }

	        setAnimation("standing", true, 11);
	        this.animName = "standing";
	        
	        if (!this.loop) {
	          this.state = 0;
	        }
	      }
	    }
	    else if ((this.currentAnimId == 10) && 
	      (this.animState.getCurrent(0).isComplete())) {
	      // Unlike the attack branch, this reads track 0 without a null check, so slot 10 assumes
	      // a track is set.
	      return -10;
	    }

	    return 1;
	  }

	  /**
	   * Sets track 0 directly and leaves currentAnimId as it was, so updateAnim's checks still
	   * follow the last slot passed to setAnimation.
	   */
	  public final void switchAnimation(String animName, boolean loop)
	  {
	    if (!this.animName.equals(animName)) {
	      this.animName = animName;
	      this.animState.setAnimation(0, animName, loop);
	    }
	  }

	  /**
	   * Scaling the root bone uniformly scales the whole skeleton; the skeleton must already
	   * exist.
	   */
	  public void setScale(float scale)
	  {
	    this.skeleton.getRootBone().setScaleX(scale);
	    this.skeleton.getRootBone().setScaleY(scale);
	  }

	  public void setPosition(int x, int y) {
	    this.x = x;
	    this.y = y;
	  }

	  @Override
	  public final void dispose()
	  {
	    // Nulling asset afterwards means a second dispose call releases nothing more.
	    if (this.asset != null) {
	      AtlasCache.getInstance().release(this.dataId);
	    }
	    super.dispose();
	    this.asset = null;
	  }
}
