/*
 * Animates the width of an atlas-region image from zero up to its recorded origin width (grow) or
 * from that width down to zero (shrink), keeping the height at the origin height. Each constructor
 * attaches an UpdateAction to the parent's actor. That action calls both update methods on every
 * act pass, and each method steps the shared progress counter by a fixed amount per call and
 * resizes the image. startGrow and startShrink flip the two flags, reset progress and notify the
 * optional listener, which also hears when a run reaches its bound.
 */
package com.talsano.mysticheroes.google.ui3;

import com.badlogic.gdx.scenes.scene2d.Action;

public class GrowShrinkImage extends SkinImage {
    public static final int MODE_GROW = 1;
    public static final int MODE_SHRINK = 2;

    /**
     * Optional; all four callback sites check for null, so leaving it unset only silences
     * notifications.
     */
    private AnimationListener listener;
    /**
     * Current width in pixels, shared by both animations; each act call moves it by one fixed
     * step, not scaled by frame time.
     */
    private int progress = 0;
    private int growAmount = 0;
    private int shrinkAmount = 0;
    private boolean growing = false;
    private boolean shrinking = false;

    public interface AnimationListener {
        void onAnimationStart(int mode);
        void onAnimationEnd(int mode);
    }

    /**
     * Goes to the SkinImage constructor that builds from a region index; for an index inside the
     * atlas, that constructor records the region's size as the origin width and height.
     */
    public GrowShrinkImage(String name,
                           UiEntity parent,
                           String atlasKey,
                           int regionIndex,
                           int x,
                           int y,
                           int align) {
        // SkinImage(String uiName, UiEntity parent, String skinKey, int regionIndex, float x, float y, int align)
        super(name, parent, atlasKey, regionIndex, x, y, align);
        // 매 프레임 갱신용 액션을 부모 액터에 추가
        parent.getActor().addAction(new UpdateAction());
    }

    public GrowShrinkImage(String name,
                           UiEntity parent,
                           String atlasKey,
                           int regionIndex,
                           int x,
                           int y,
                           int width,
                           int height,
                           int align,
                           int unused) {
        // SkinImage(String uiName, UiEntity parent, String skinKey, int regionIndex, float x, float y, float width, float height, int align)
        super(name, parent, atlasKey, regionIndex, x, y, width, height, align);
        // The action is added to the parent's actor, so it ticks only while that actor is being
        // acted on.
        parent.getActor().addAction(new UpdateAction());
    }

    // 리스너 설정
    public void setAnimationListener(AnimationListener listener) {
        this.listener = listener;
    }

    // 부드러운 성장
    public void startGrow(int amount) {
        // Calling this mid-shrink cancels the shrink without firing an end callback for it.
        this.shrinking = false;
        this.growing = true;
        this.growAmount = amount;
        if (listener != null) {
            listener.onAnimationStart(MODE_GROW);
        }
        this.progress = 0;
    }

    private void updateGrow() {
        if (growing) {
            progress += growAmount;
            // The check uses >, so with origin width 100 and amount 50 progress goes 50, 100, then
            // 150, clamped to 100, ending on the third call; amount 30 ends on the fourth (30, 60,
            // 90, 120 to 100). An amount of zero or less never ends the run, and the float origin
            // width is truncated to int below.
            if (progress > getOriginWidth()) {
                progress = (int)getOriginWidth();
                growing = false;
                if (listener != null) {
                    listener.onAnimationEnd(MODE_GROW);
                }
            }
            // Also runs on the ending call, so the final size lands exactly on the origin width.
            setSafeSize(progress, getOriginHeight());
        }
    }

    // 부드러운 축소
    public void startShrink(int amount) {
        // Mirrors startGrow: a running grow is cancelled without its end callback.
        this.growing = false;
        this.shrinking = true;
        this.shrinkAmount = amount;
        if (listener != null) {
            listener.onAnimationStart(MODE_SHRINK);
        }
        // 시작은 원본 크기에서
        this.progress = (int)getOriginWidth();
    }

    private void updateShrink() {
        if (shrinking) {
            progress -= shrinkAmount;
            // The check uses <, so width 100 with amount 50 gives 50, 0, then -50 clamped to 0,
            // ending on the third call.
            if (progress < 0) {
                progress = 0;
                shrinking = false;
                if (listener != null) {
                    listener.onAnimationEnd(MODE_SHRINK);
                }
            }
            setSafeSize(progress, getOriginHeight());
        }
    }

    public boolean isAnimating() {
        return growing || shrinking;
    }

    /**
     * act returns false, so scene2d keeps the action on the parent actor for good; it does nothing
     * while neither flag is set.
     */
    private class UpdateAction extends Action {
        @Override
        public boolean act(float delta) {
            // Both updates share progress; starting one animation stops the other, so only one
            // runs at a time.
            updateGrow();
            updateShrink();
            return false; // 계속 실행
        }
    }
}
