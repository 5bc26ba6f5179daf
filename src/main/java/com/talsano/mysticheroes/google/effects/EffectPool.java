/*
 * A single shared libGDX Pool of SkillEffect objects. Unlike AttackPool it does not reset objects
 * on obtain, so EffectManager.createEffect calls reset itself.
 */
package com.talsano.mysticheroes.google.effects;

import com.badlogic.gdx.utils.Pool;

public class EffectPool extends Pool {
    private static EffectPool INSTANCE = new EffectPool();

    private EffectPool() {
        // Starts with room for 50 free effects and keeps at most 120.
        super(50, 120);
    }

    protected SkillEffect newEffect() {
        return new SkillEffect();
    }

    public SkillEffect obtainEffect() {
        return (SkillEffect) super.obtain();
    }

    public void releaseEffect(SkillEffect effect) {
        super.free(effect);
    }

    protected Object newObject() {
        return this.newEffect();
    }

    public void clear() {
        super.clear();
    }

    public Object obtain() {
        return this.obtainEffect();
    }

    public void free(Object object) {
        this.releaseEffect((SkillEffect) object);
    }

    public static EffectPool getInstance() {
        return INSTANCE;
    }
}
