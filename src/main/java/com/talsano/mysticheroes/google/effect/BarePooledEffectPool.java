/*
 * Singleton libGDX Pool of PooledEffect objects, created in a static initializer with initial
 * capacity 50 and at most 120 free objects kept. The untyped obtain and free are routed to
 * obtainEffect and release, so both call styles share one path.
 */
package com.talsano.mysticheroes.google.effect;

import com.badlogic.gdx.utils.Pool;

public class BarePooledEffectPool extends Pool {
    private static BarePooledEffectPool instance;

    @Override
    public void free(Object object) {
        PooledEffect effect = (PooledEffect)object;
        this.release(effect);
    }

    @Override
    protected Object newObject() {
        return createEffect();
    }

    @Override
    public Object obtain() {
        return obtainEffect();
    }

    static {
        instance = new BarePooledEffectPool();
    }

    protected PooledEffect createEffect () {
        return null;
    }

    /**
     * super.obtain either reuses a freed object or calls newObject; init() runs in both cases.
     */
    public PooledEffect obtainEffect () {
        PooledEffect effect = (PooledEffect) super.obtain();
        effect.init();
        return effect;
    }

    public void release(PooledEffect effect) {
        super.free(effect);
    }

    @Override
    public void clear() {
        super.clear();
    }

    public static BarePooledEffectPool getInstance() {
        return instance;
    }

    private BarePooledEffectPool() {
        super(50, 120);
    }
}
