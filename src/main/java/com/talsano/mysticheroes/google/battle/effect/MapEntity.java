/*
 * A drawable map object built on ActionEntity that keeps its size, a separate hit box, an optional
 * BattleUnit sprite and frame, tick and state counters. Drawing shifts it by the map's horizontal
 * scroll, setAction hands off to changeAction, and dispose releases the inherited resources before
 * dropping the sprite reference.
 */
package com.talsano.mysticheroes.google.battle.effect;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.talsano.mysticheroes.google.effect2.ActionEntity;
import com.talsano.mysticheroes.google.effects.BattleUnit;
import com.talsano.mysticheroes.google.map.MapScroller;

public class MapEntity extends ActionEntity {

    public static final int OFFSET_NONE = 0;
    public static final int OFFSET_RIGHT = 10;
    public static final int OFFSET_FAR = 20;
    public static final int OFFSET_LEFT = -10;

    public BattleUnit sprite;
    public int spriteId;
    public int frame;
    public int tick;
    public int state;
    public int width;
    public int height;
    public int hitWidth;
    public int hitHeight;
    public boolean visible;
    /**
     * The entity's position in the manager's list, and how many units have taken it as their
     * map target.
     */
    public int index;
    public int useCount;

    // 맵 스크롤 위치만큼 x를 보정해서 그림
    @Override
    public void draw(SpriteBatch spriteBatch, int x, int y) {
        // When hidden, super.draw is skipped entirely. Otherwise x=500 with scrollX=120 draws at
        // 380, and y is passed through unchanged.
        if (visible)
            super.draw(spriteBatch, x - MapScroller.scrollX, y);
    }

    public void update() {

    }

    public void setAction(int actionID) {
        changeAction(actionID);
    }

    /**
     * Only size, position, hit box, visibility and frame are set here. sprite stays null, and
     * spriteId, tick, state, index and useCount start at zero until a caller assigns them.
     */
    public MapEntity(String name, int width, int height, int x, int y, int hitWidth, int hitHeight) {
        super(name);

        this.width = width;
        this.height = height;

        this.x = x;
        this.y = y;

        this.hitWidth = hitWidth;
        this.hitHeight = hitHeight;

        this.visible = true;

        this.frame = 0;
    }

    @Override
    public void dispose() {
        System.out.println("[MapEntity] @ dispose");
        super.dispose();

        // Cleared after super.dispose, so the unit is no longer reachable through this entity.
        sprite = null;
    }
}
