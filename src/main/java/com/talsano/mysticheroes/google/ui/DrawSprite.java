/*
 * Draws a number from an atlas through the shared FontRenderer on each render, in one of three
 * layouts chosen by mode, and counts rendered frames. Each constructor stores the atlas, position
 * and digit cells, then calls init to fetch the renderer and set defaults. render picks the layout
 * and draws only while visible.
 */
package com.talsano.mysticheroes.google.ui;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.talsano.mysticheroes.google.effect2.AtlasRegions;
import com.talsano.mysticheroes.google.util.FontRenderer;

public class DrawSprite extends AbstractWidget implements Drawable2 {
  public int frame;
  public int tick;
  FontRenderer painter;
  protected boolean visible = true;
  int index;
  int cellX;
  int cellY;
  int altIndex;
  int altFrame;
  int offsetStep;
  /**
   * 0 draws spaced and 2 draws plain; any other value, including the 1 set by the ten-argument
   * constructor, draws the two-group layout.
   */
  int mode;

  /**
   * Argument roles follow the assignments: x is the drawn value, y goes to cellY, cell to cellX, i
   * and col to the base position, align to the rotation; id stays -1.
   */
  public DrawSprite(AtlasRegions atlas, int x, int y, int i, int col, int cell, int align) {
    this.setAtlas(atlas);
    this.setBasePosition(i, col);
    this.setRotation(align);
    this.setIndex(x);
    this.cellX = cell;
    this.cellY = y;
    this.enabled = false;
    this.enabledDefault = false;
    this.id = -1;
    this.mode = 0;
    this.init();
  }

  public DrawSprite(AtlasRegions atlas, int x, int y, int i, int col, int cell, int align, int id) {
    this.setAtlas(atlas);
    this.setBasePosition(i, col);
    this.setRotation(align);
    this.setIndex(x);
    this.cellX = cell;
    this.cellY = y;
    this.enabled = false;
    this.enabledDefault = false;
    this.id = id;
    this.mode = 0;
    this.init();
  }

  public DrawSprite(AtlasRegions atlas, int x, int y, int i, int col, int cell, int align, int id, int mode) {
    this.setAtlas(atlas);
    this.setBasePosition(i, col);
    this.setRotation(align);
    this.setIndex(x);
    this.cellX = cell;
    this.cellY = y;
    this.enabled = false;
    this.enabledDefault = false;
    this.id = id;
    this.mode = mode;
    this.init();
  }

  /**
   * Sets mode 1 and remaps arguments: col and cell form the base position, i is the second group's
   * altIndex, align is cellX, id is the joining region altFrame, mode is the offsetStep gap and
   * extra is the id.
   */
  public DrawSprite(AtlasRegions atlas, int x, int y, int i, int col, int cell, int align, int id, int mode, int extra) {
    this.setAtlas(atlas);
    this.setBasePosition(col, cell);
    this.setIndex(x);
    this.cellY = y;
    this.altIndex = i;
    this.cellX = align;
    this.altFrame = id;
    this.offsetStep = mode;
    this.enabled = false;
    this.enabledDefault = false;
    this.id = extra;
    this.mode = 1;
    this.offsetX = 0;
    this.offsetY = 0;
    this.init();
  }

  @Override
  public void onTouchDown(int x, int y) {
    if (!visible) {
    }
  }
  @Override
  public void drawFront(SpriteBatch spritebatch) {  }
  @Override
  public void onTouchDragged(int x, int y) {
    if (!visible) {
    }
  }
  @Override
  public void onTouchUp(int x, int y) {
    if (!visible) {
    }
  }
  @Override
  public void render(SpriteBatch batch) {
    if (visible) {
      // A negative index skips only the number; drawFront and the frame count still run.
      if (this.index > -1) {
        if (mode == 0) {
          painter.drawNumberSpaced(batch, atlas, index, cellY, cellX, boundX + offsetX,
                  boundY + offsetY, alignment, extraOffset);
        } else {
          if (mode == 2) {
            painter.drawNumber(batch, atlas, index, cellY, cellX, boundX + offsetX, 
                    boundY + offsetY, alignment, extraOffset);
          } else {
            // With boundX 100, offsetX 0, offsetStep 4 and region width 20: first digits at 100,
            // region at 104, second digits at 100 + 8 + 20 = 128.
            painter.drawDigits(batch, atlas, index, cellY, cellX, boundX + offsetX, 
                    boundY + offsetY, 17);
            atlas.drawRegionByFlags(batch, altFrame, boundX + offsetStep + offsetX, 
                    boundY + offsetY, 16);
            painter.drawDigits(batch, atlas, index, altIndex, cellX,
                    boundX + offsetStep * 2 + atlas.regionWidths[altFrame] + offsetX, 
                    boundY + offsetY, 16);
          }
        }
      }
      drawFront ( batch );
      this.frame++;
      // Wrapping to 100 keeps frame positive and away from the low values seen at startup.
      if (this.frame > 10000000) {
        this.frame = 100;
      }
    }
  }
  public void setIndex(int index) {
    this.index = index;
  }
  public void setVisible(boolean visible) {
    this.visible = visible;
  }
  public void setCellY(int y) {
    this.cellY = y;
  }
  /**
   * extraOffset is the last argument of the spaced and plain draws; init sets it to 100.
   */
  public void setLimit(int limit) {
    this.extraOffset = limit;
  }
  public void setCellX(int x) {
    this.cellX = x;
  }
  public void setPaused(boolean paused) {
    this.flagB = paused;
  }
  @Override
  public void initialize() {  }
  @Override
  public void update() {  }
  @Override
  public String getName() {
      return null;
  }

  @Override
  public void dispose() {
    // After this, drawing a number throws NullPointerException, since render uses painter
    // directly.
    this.atlas = null;
    this.painter = null;
  }

  private void init() {
    this.painter = FontRenderer.getInstance();
    this.extraOffset = 100;
    this.flagB = false;
    this.frame = 0;
    this.tick = 0;
  }
}
