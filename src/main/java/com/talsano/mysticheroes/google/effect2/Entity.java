/*
 * Base for objects that EntityList keeps sorted by y and draws in that order; node links each
 * entity to its list cell.
 */
package com.talsano.mysticheroes.google.effect2;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;

public abstract class Entity {
    public int x;
    public int y;
    public int width;
    public int height;
    public int gIdx;
    public int entityLayer;
    public ListNode node;

     abstract public void draw(SpriteBatch batch, int off_x, int off_y);
     abstract public int runAction(boolean flag);
     abstract public void dispose();
}
