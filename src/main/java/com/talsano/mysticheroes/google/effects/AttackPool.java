/*
 * A single shared libGDX Pool of AttackInfo objects. obtain and free are routed through
 * obtainAttack and releaseAttack, so every object handed out has been reset, even when it comes
 * through the plain Pool API.
 */
package com.talsano.mysticheroes.google.effects;

import com.badlogic.gdx.utils.Pool;

public class AttackPool extends Pool {
    private static AttackPool INSTANCE = new AttackPool();

    private AttackPool() {
        // Starts with room for 55 free objects and keeps at most 500; objects freed beyond that
        // are dropped.
        super(55, 500);
    }

    protected AttackInfo newAttack() {
        return new AttackInfo();
    }

    public AttackInfo obtainAttack() {
        AttackInfo info = (AttackInfo) super.obtain();
        info.reset();
        return info;
    }

    public void releaseAttack(AttackInfo info) {
        super.free(info);
    }

    protected Object newObject() {
        return this.newAttack();
    }

    public void clear() {
        super.clear();
        System.out.println("# AttackManager # clear()");
    }

    public void dispose() {
        super.clear();
        System.out.println("# AttackManager # dispose()");
    }

    public Object obtain() {
        return this.obtainAttack();
    }

    public void free(Object object) {
        this.releaseAttack((AttackInfo) object);
    }

    public static AttackPool getInstance() {
        return INSTANCE;
    }
}
