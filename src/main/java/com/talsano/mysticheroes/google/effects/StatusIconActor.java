/*
 * Draws one status icon frame at its map position, scrolled with the map, only while state is 10;
 * runAction does nothing and returns 0.
 */
package com.talsano.mysticheroes.google.effects;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.talsano.mysticheroes.google.effect2.AtlasRegions;
import com.talsano.mysticheroes.google.effect2.Entity;
import com.talsano.mysticheroes.google.map.MapScroller;

public class StatusIconActor extends Entity {
    public AtlasRegions renderer;
    public int offsetX;
    public int[] frameIndices;
    /**
     * Rows of {region index, alpha percent, y offset}, selected by frame.
     */
    public int[][] frameData;
    public int frame;
    public int state;
    public boolean visible;
    public int slot;
    public int row;
    public int column;

    @Override
	public void draw(SpriteBatch batch, int tickCounter, int timeUp) {
        if (this.state == 10) {
            int frameIdx = this.frameData[this.frame][0];
            // A negative region index hides the icon for this frame.
            if (frameIdx < 0) {
                return;
            }
            float alpha = (float) this.frameData[this.frame][1] / 100.0f;
            // The tint is copied and restored so this alpha does not carry into later draws.
            Color previousColor = batch.getColor().cpy();
            batch.setColor(1.0f, 1.0f, 1.0f, alpha);
            int screenX = this.x - MapScroller.scrollX;
            int screenY = this.y + this.frameData[this.frame][2];
            this.renderer.drawRegion(batch, frameIdx, screenX, screenY);
            batch.setColor(previousColor);
        }
    }

    @Override
	public void dispose() {
    }

    @Override
	public int runAction(boolean mode) {
        return 0;
    }
}
