/*
 * Abstract base for screens shown by MainGame. It holds the owning game and an integer state per
 * instance, and declares the input, lifecycle, update and render hooks each scene must supply.
 * Static members cover the mode and loading progress shared by all scenes, plus a loading screen
 * drawn from one atlas that is loaded lazily. onEnter clears the game canvas and installs the
 * scene that createScene builds for currentMode. changeScene installs another scene and then hides
 * this one.
 */
package com.talsano.mysticheroes.google.scene;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.talsano.mysticheroes.google.MainGame;
import com.talsano.mysticheroes.google.audio.SoundManager;
import com.talsano.mysticheroes.google.data.LoadingTip;
import com.talsano.mysticheroes.google.effect2.AtlasRegions;

public abstract class BaseScene
{
  public static final int ID_100 = 100;
  public static final int ID_10 = 10;
  public static final int ID_18 = 18;
  public static final int ID_19 = 19;
  public static final int ID_20 = 20;
  public static final int ID_21 = 21;
  public static final int ID_22 = 22;
  public static final int ID_23 = 23;
  public static final int ID_24 = 24;
  public static final int ID_25 = 25;
  public static final int ID_26 = 26;
  public static final int ID_50 = 50;
  public static final int ID_51 = 51;
  public static final int ID_NEG100 = -100;
  public static final int ID_NEG101 = -101;
  public static final int ID_NEG102 = -102;
  public static final int ID_NEG99 = -99;
  public static final int ID_0 = 0;
  public static final int ID_1 = 1;
  public static final int ID_2 = 2;
  public static final int ID_3 = 3;
  public static final int ID_4 = 4;
  public static final int ID_5 = 5;
  public static final int ID_6 = 6;
  public static final int ID_7 = 7;
  public static final int ID_8 = 8;
  public static final int ID_9 = 9;
  public static final int ID_12 = 12;
  public static final int ID_13 = 13;
  public static final int ID_14 = 14;
  public static final int ID_15 = 15;
  public static final int ID_16 = 16;
  public static final int ID_17 = 17;
  /**
   * Shared by every scene; onEnter passes it to createScene to choose what to build.
   */
  public static int currentMode = 0;
  public static int loginMode = 0;
  public static int subStep = 0;
  private static String loadingTipText;
  private static final int[] loadingTipTable;
  /**
   * drawLoading reads this to pick the centre image. It resets it to 0 at the end of each call, so
   * a value of -1 lasts for exactly one drawn frame.
   */
  public static int loadingStage = 0;
  public static boolean skipLoading = false;
  public MainGame game = null;
  /**
   * Shared atlas for the loading screen. It is null until ensureLoadingImage runs and again after
   * releaseLoadingImage.
   */
  public static AtlasRegions loadingImage = null;
  private int state;

  /**
   * Fetched from MainGame when each scene instance is constructed, not when a sound is played.
   */
  protected SoundManager soundManager = com.talsano.mysticheroes.google.MainGame.getSoundManager();

  public void setState(int state) {
    this.state = state;
  }

  public int getState() {
    return this.state;
  }

  /**
   * Stores the mode, restarts subStep at 0 and fetches a tip with both arguments 0 into
   * loadingTipText.
   */
  public static void initLoading(int mode) {
    loginMode = mode;
    subStep = 0;
    loadingTipText = LoadingTip.getLoadingTip(0, 0);
  }

  public void draw(SpriteBatch batch)
  {
  }

  public void drawOverlay(SpriteBatch batch)
  {
  }

  /**
   * Only id 0 builds a scene. Every other id returns null, and that null reaches setCanvas from
   * onEnter.
   */
  public BaseScene createScene(int mode)
  {
    BaseScene scene = null;
    switch (mode)
    {
      default:
        break;
      case 0:
        scene = new BattleScreen(this.game);
        break;
    }
    return scene;
  }

  public void onEnter() {
    // The canvas is cleared before the new scene is set, and the game is unpaused only after that.
    this.game.clearCanvas();
    this.game.setCanvas(createScene(currentMode));
    this.game.setPaused(false);
  }

  public void changeScene(BaseScene scene) {
    // The new scene goes on the canvas first, so onHide runs on this scene after it has already
    // been replaced.
    this.game.setCanvas(scene);
    onHide();
  }

  public static void drawLoading(SpriteBatch batch) {
    // Loads the atlas on the first call. Region 0 is drawn at x 320 and mirrored at x 960, which
    // gives a symmetric pair around the centre slot at x 640.
    ensureLoadingImage();
    loadingImage.drawRegionScaled(batch, 0, 320, 365, 100, 100);
    loadingImage.drawRegionFlipped(batch, 0, 960, 365, 100, 100);
    if (loadingStage != -1) {
      LoadingTip.getLoadingTip(0, 0);
      loadingImage.drawRegionScaled(batch, 2, 640, 365, 100, 100);
    }
    else {
      // The second argument is 1 when rollPercentUnseeded(37) returns true and 0 otherwise. Tip
      // images start at region 3, so loadingTipImgIdx2 = 0 draws region 3 and 2 draws region 5.
      LoadingTip.getLoadingTip(-1, com.talsano.mysticheroes.google.util.MathUtil.rollPercentUnseeded(37) ? 1 : 0);
      loadingImage.drawRegionScaled(batch, LoadingTip.loadingTipImgIdx2 + 3, 640, 365, 100, 100);
    }

    loadingImage.drawRegionScaled(batch, 1, 262, 425, 100, 100);
    loadingStage = 0;
  }

  public static void ensureLoadingImage() {
    // Repeated calls are no-ops while the atlas is loaded.
    if (loadingImage == null) {
      loadingImage = new AtlasRegions();
      loadingImage.loadAtlas("uiImg/normalLoadingUI");
    }
  }

  public static void releaseLoadingImage() {
    if (loadingImage != null) {
      // The reference is nulled after dispose so the next ensureLoadingImage reloads the atlas
      // instead of reusing a disposed one.
      loadingImage.dispose();
      loadingImage = null;
    }
  }

  public abstract void update(float delta);

  public abstract void onTouchDown(int x, int y);

  public abstract void onHide();

  public abstract void onTouchUp(int x, int y);

  public abstract void onShow();

  public abstract void onKeyDown(int keyCode);

  public abstract void onTouchDrag(int x, int y);

  public abstract void render(SpriteBatch batch);

  public abstract void onKeyUp(int keyCode);

  static
  {
    loadingTipTable = new int[] { 0, 1, 2, 0, 1, 2, 3, 0, 1, 2, 3, 4, 5, 6, 7, 8 };
  }
}
