/*
 * Singleton libGDX Pool of PooledEffect objects, created in a static initializer with initial
 * capacity 35 and up to 120 free objects kept for reuse. Each obtainEffect overload takes an
 * effect from the pool, has AtlasCache load its Spine data and sets currentAnimId to -10. The
 * overloads differ in whether they set position and animation, record effectId, call init() or
 * register the effect in GameConfig2's layer. Effects come back through release or free;
 * PooledEffect.update calls release itself once animation 10 completes.
 */
package com.talsano.mysticheroes.google.effect;

import com.badlogic.gdx.utils.Pool;
import com.talsano.mysticheroes.google.GameConfig2;
import com.talsano.mysticheroes.google.effect2.SpineAsset;
import com.talsano.mysticheroes.google.effects.AtlasCache;

public class PooledEffectPool extends Pool {
    private static PooledEffectPool instance;
    /**
     * The AtlasCache singleton, captured once at construction, loads texture or region data into
     * each effect handed out.
     */
    AtlasCache effectInitializer;

    @Override
    public void free(Object object) {
        PooledEffect effect = (PooledEffect)object;
        this.release(effect);
    }

    @Override
    protected Object newObject() {
        return createEffect();
    }

    private PooledEffectPool() {
        super(35, 120);
        effectInitializer = AtlasCache.getInstance();
    }

    static {
        instance = new PooledEffectPool();
    }

    /**
     * Called through newObject whenever the pool has no free effect.
     */
    protected PooledEffect createEffect () {
        return new PooledEffect();
    }

    /**
     * effectType goes to AtlasCache and drawMode to the layer. Unlike the shorter overloads, this
     * one does not write effectId.
     */
    public PooledEffect obtainEffect (int effectId, String animationName, boolean loop, int track, int x, int y, int drawMode, int effectType) {
        PooledEffect effect = (PooledEffect) super.obtain();
        effectInitializer.drawTexture(effect, effectId, effectType);
        effect.currentAnimId = -10;
        effect.setAnimation(animationName, loop, track);
        effect.x = x;
        effect.y = y;
        // Only the two longest overloads register the effect with GameConfig2. The shorter ones do
        // not call addToLayer.
        GameConfig2.addToLayer(effect, drawMode);
        return effect;
    }

    /**
     * Performs the same steps as the eight-argument overload.
     */
    public PooledEffect obtainEffect (int effectId, String animationName, boolean loop, int track, int x, int y, int drawMode, int effectType, int variant) {
        PooledEffect effect = (PooledEffect) super.obtain();
        effectInitializer.drawTexture(effect, effectId, effectType);
        effect.currentAnimId = -10;
        effect.setAnimation(animationName, loop, track);
        effect.x = x;
        effect.y = y;
        GameConfig2.addToLayer(effect, drawMode);
        return effect;
    }

    /**
     * This and the shorter overloads record effectId where given, pass MODE_PULSE as the type to
     * AtlasCache, and do not register the effect in the layer.
     */
    public PooledEffect obtainEffect (int effectId, String animationName, boolean loop, int track, int x, int y) {
        PooledEffect effect = (PooledEffect) super.obtain();
        effect.effectId = effectId;
        effectInitializer.drawTexture(effect, effectId, PooledEffect.MODE_PULSE);
        effect.currentAnimId = -10;
        effect.setAnimation(animationName, loop, track);
        effect.x = x;
        effect.y = y;
        return effect;
    }

    public PooledEffect obtainEffect (int effectId, String animationName, boolean loop, int x, int y) {
        PooledEffect effect = (PooledEffect) super.obtain();
        effect.effectId = effectId;
        effectInitializer.drawTexture(effect, effectId, PooledEffect.MODE_PULSE);
        effect.currentAnimId = -10;
        // Uses forceAnimation with track -1 instead of setAnimation on a chosen track.
        effect.forceAnimation(animationName, loop, -1);
        effect.x = x;
        effect.y = y;
        return effect;
    }

    /**
     * init() runs before the data is loaded, and no animation is set.
     */
    public PooledEffect obtainEffect (int effectId, int x, int y) {
        PooledEffect effect = (PooledEffect) super.obtain();
        effect.effectId = effectId;
        effect.init();
        effectInitializer.drawTexture(effect, effectId, PooledEffect.MODE_PULSE);
        effect.currentAnimId = -10;
        effect.x = x;
        effect.y = y;
        return effect;
    }

    /**
     * Loads from a Spine asset given directly through drawRegion, and leaves effectId untouched.
     */
    public PooledEffect obtainEffect (SpineAsset spineAsset, int x, int y) {
        PooledEffect effect = (PooledEffect) super.obtain();
        effect.init();
        effectInitializer.drawRegion(effect, spineAsset, PooledEffect.MODE_PULSE);
        effect.currentAnimId = -10;
        effect.x = x;
        effect.y = y;
        return effect;
    }

    /**
     * Only records the id and loads data; position and animation keep whatever values the effect
     * already had.
     */
    public PooledEffect obtainEffect (int effectId) {
        PooledEffect effect = (PooledEffect) super.obtain();
        effect.effectId = effectId;
        effectInitializer.drawTexture(effect, effectId, PooledEffect.MODE_PULSE);
        effect.currentAnimId = -10;
        return effect;
    }

    /**
     * super.free keeps the effect for reuse while fewer than 120 are free.
     */
    public void release(PooledEffect effect) {
        super.free(effect);
    }

    @Override
    public void clear() {
        super.clear();
    }

    /**
     * Both reset() and clear() empty only the free list; effects already handed out are
     * unaffected.
     */
    public void reset() {
        super.clear();
    }

    /**
     * Disposes the effect without returning it to the pool.
     */
    public void disposeEffect(PooledEffect effect) {
        effect.dispose();
    }

    public static PooledEffectPool getInstance() {
        return instance;
    }
}
