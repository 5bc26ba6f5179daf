/*
 * Holds keyed child widgets, draws them clipped to a GL scissor rectangle, and lets a drag scroll
 * them. render ends the batch, enables scissoring with the box from setClipArea, then draws the
 * optional background region and the children through the superclass. It then flushes and disables
 * scissoring so later draws are unclipped. dragTo turns the movement since the stored touch point
 * into a scaled delta, and scrollBy clamps it and pushes the negated scroll to each child. Hit
 * tests and touch forwarding depend on enabled, and hit also on active.
 */
package com.talsano.mysticheroes.google.ui;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.talsano.mysticheroes.google.effect2.AtlasRegions;

public class ClipScrollPanel extends UiManager implements Widget {
   /**
    * Current scroll, kept in 0..max by scrollBy; render and hit use offsetX/offsetY instead.
    */
   private int scrollX;
   private int scrollY;
   /**
    * Scissor box in window pixels, y from the bottom. It is all zero until setClipArea runs, which
    * clips away everything drawn.
    */
   private int clipX;
   private int clipY;
   private int clipWidth;
   private int clipHeight;
   protected int originX;
   protected int originY;
   protected int width;
   protected int height;
   protected int align;
   protected int maxScrollX;
   protected int maxScrollY;
   /**
    * Set by setPosition; shifts the background image and the hit box, not the scroll.
    */
   public int offsetX;
   public int offsetY;
   protected AtlasRegions imageSet;
   protected int imageIndex;
   public boolean scrollEnabled;
   private float scrollFactor;
   /**
    * enabled gates render, hit and touch forwarding; active gates only hit and is what disable and
    * enable change.
    */
   private boolean enabled = true;
   private boolean active;
   /**
    * Constructor value of active, restored by enable.
    */
   private boolean activeSaved;
   protected int contentWidth;
   protected int contentHeight;
   public boolean done;
   public int extra;
   /**
    * Reference point for the next dragTo delta. It must hold the press point before dragging, or
    * the first delta is measured from a stale value.
    */
   public int touchX;
   public int touchY;
   public int state;
   public int mode;

   public ClipScrollPanel(int x, int y, int w, int h, boolean active, int align) {
      this.setBounds(x, y, w, h);
      this.setRotation(align);
      this.active = active;
      this.activeSaved = active;
      this.computeLimits();
   }

   public ClipScrollPanel(int x, int y, int w, int h, boolean active, int align, int cWidth, int cHeight) {
      this.setBounds(x, y, w, h);
      this.setRotation(align);
      this.active = active;
      this.activeSaved = active;
      this.contentWidth = cWidth;
      this.contentHeight = cHeight;
      this.computeLimits();
   }

   public ClipScrollPanel(int x, int y, int w, int h, boolean active, int align, boolean done) {
      this.setBounds(x, y, w, h);
      this.setRotation(align);
      this.active = active;
      this.activeSaved = active;
      this.done = done;
      this.computeLimits();
   }

   public ClipScrollPanel(AtlasRegions imageSet, int imageIndex, int x, int y, int width, int height, boolean active, int align) {
      this.setImageSet(imageSet);
      this.setImageIndex(imageIndex);
      this.setBounds(x, y, width, height);
      this.setRotation(align);
      this.active = active;
      this.activeSaved = active;
      this.computeLimits();
   }

   public ClipScrollPanel(AtlasRegions imageSet, int imageIndex, int x, int y, int width, int height, boolean active, int align, int extra) {
      this.setImageSet(imageSet);
      this.setImageIndex(imageIndex);
      this.setBounds(x, y, width, height);
      this.setRotation(align);
      this.active = active;
      this.activeSaved = active;
      this.extra = extra;
      this.computeLimits();
   }

   @Override
   public void render(SpriteBatch batch) {
      if (this.enabled) {
         // The batch is ended before scissoring is switched on and again before it is switched
         // off. That way the clipped draws flush inside the box and nothing after them is clipped.
         batch.end();
         // 3089 = GL_SCISSOR_TEST
         Gdx.gl.glEnable(3089);
         Gdx.gl.glScissor(this.clipX, this.clipY, this.clipWidth, this.clipHeight);
         batch.begin();
         if (this.imageSet != null && this.imageIndex > -1) {
            this.imageSet.drawRegionByFlags(batch, this.imageIndex, this.originX + this.offsetX, this.originY + this.offsetY, this.align);
         }

         // The superclass draws the children.
         super.render(batch);
         batch.end();
         Gdx.gl.glDisable(3089);
         batch.begin();
      }

   }

   public int keyCount() {
      return this.keys.size();
   }

   @Override
   public void update() {
      if (!this.enabled) {
         ;
      }

   }

   public void setEnabled(boolean enabled) {
      this.enabled = enabled;
   }

   @Override
   public String getName() {
      return null;
   }

   @Override
   public boolean hit(int x, int y) {
      if (!this.enabled) {
         return false;
      } else if (!this.active) {
         return false;
      } else {
         // The low nibble of align divides the width back from the origin, the next nibble the
         // height. With width 200 and low nibble 2, the box starts 100 left of the origin. The
         // edges count as hits.
         int ox = this.originX + this.offsetX;
         int oy = this.originY + this.offsetY;
         if ((this.align & 15) != 0) {
            ox -= this.width / (this.align & 15);
         }

         if ((this.align >> 4 & 15) != 0) {
            oy -= this.height / (this.align >> 4 & 15);
         }

         return x < ox ? false : (x > ox + this.width ? false : (y < oy ? false : y <= this.height + oy));
      }
   }

   @Override
   public void onTouchDown(int x, int y) {
      if (this.enabled) {
         this.touchDown(x, y);
      }

   }

   @Override
   public void onTouchDragged(int x, int y) {
      if (this.enabled) {
         this.touchDragged(x, y);
      }

   }

   @Override
   public void onTouchUp(int x, int y) {
      if (this.enabled) {
         this.touchUp(x, y);
      }

   }

   @Override
   public void setBounds(int x, int y, int width, int height) {
      this.originX = x;
      this.originY = y;
      this.width = width;
      this.height = height;
   }

   @Override
   public void setRotation(int align) {
      this.align = align;
   }

   @Override
   public void setPosition(int x, int y) {
      this.offsetX = x;
      this.offsetY = y;
      // Every child gets the same x,y, not one relative to its own; a later scrollBy replaces
      // them.
      this.keys.startForward();

      while(this.keys.hasNext()) {
         String key = this.keys.nextValue();
         Widget widget = this.elements.get(key);
         widget.setPosition(x, y);
      }

   }

   /**
    * Gives every child the same x,y like setPosition, but leaves offsetX/offsetY unchanged.
    */
   public void moveChildren(int dx, int dy) {
      String key;
      for(this.keys.startForward(); this.keys.hasNext(); this.elements.get(key).setPosition(dx, dy)) {
         key = this.keys.nextValue();
      }

   }

   @Override
   public void disable() {
      this.active = false;
   }

   @Override
   public void enable() {
      // Restores the constructor's value, so a panel built inactive stays inactive.
      this.active = this.activeSaved;
   }

   public void dragTo(int touchX, int touchY) {
      if (this.scrollEnabled) {
         // Example: stored touchY 400 and new touchY 380 give dy 20, scaled to 30. Scrolling from
         // 0, scrollY becomes 30 and the children go to y -30.
         int dx = this.touchX - touchX;
         int dy = this.touchY - touchY;
         dx = (int)(dx * this.scrollFactor);
         dy = (int)(dy * this.scrollFactor);
         this.scrollBy(dx, dy);
         this.touchY = touchY;
         this.touchX = touchX;
      }

   }

   public void setSize(int width, int height) {
      this.width = width;
      this.height = height;
   }

   /**
    * Clamps each axis to [0, max], then places every child at the negated scroll.
    */
   public final void scrollBy(int dx, int dy) {
      this.scrollX += dx;
      if (this.scrollX < 0) {
         this.scrollX = 0;
      }

      if (this.scrollX > this.maxScrollX) {
         this.scrollX = this.maxScrollX;
      }

      this.scrollY += dy;
      if (this.scrollY < 0) {
         this.scrollY = 0;
      }

      if (this.scrollY > this.maxScrollY) {
         this.scrollY = this.maxScrollY;
      }

      // Children get absolute positions, replacing any earlier setPosition values.
      this.keys.startForward();

      while(this.keys.hasNext()) {
         String key = this.keys.nextValue();
         this.elements.get(key).setPosition(-this.scrollX, -this.scrollY);
      }

   }

   public void setImageIndex(int imageIndex) {
      this.imageIndex = imageIndex;
   }

   public void setImageSet(AtlasRegions imageSet) {
      this.imageSet = imageSet;
   }

   @Override
   public int getX() {
      return this.originX;
   }

   @Override
   public int getY() {
      return this.originY;
   }

   @Override
   public void dispose() {
      // Disposes every child, then empties both collections.
      this.keys.startForward();

      while(this.keys.hasNext()) {
         String key = this.keys.nextValue();
         this.elements.get(key).dispose();
      }

      this.elements.clear();
      this.keys.clear();
   }

   private void computeLimits() {
      // Fixed at construction. An axis whose content is no larger than 1280 (730), as without a
      // content size, gets a limit of 0 and does not scroll.
      this.maxScrollX = Math.max(0, this.contentWidth - 1280);
      this.maxScrollY = Math.max(0, this.contentHeight - 730);
      this.scrollFactor = 1.5F;
   }

   @Override
   public void initialize() {
   }

   @Override
   public boolean isDone() {
      return this.done;
   }

   @Override
   public int getPositionX() {
      return this.offsetX;
   }

   @Override
   public int getPositionY() {
      return this.offsetY;
   }

   @Override
   public void onTap() {
   }

   public void setClipArea(int x, int y, int w, int h) {
      // Maps a 1280x730 layout with y down to window pixels with y up. In a 2560x1460 window the
      // scale is 2, and area (100, 50, 400, 300) becomes x 200, y 1460 - 100 - 600 = 760, size
      // 800x600.
      float xScale = Gdx.graphics.getWidth() / 1280.0F;
      float yScale = Gdx.graphics.getHeight() / 730.0F;
      this.clipX = (int)(x * xScale);
      this.clipY = (int)(Gdx.graphics.getHeight() - y * yScale - h * yScale);
      this.clipWidth = (int)(w * xScale);
      this.clipHeight = (int)(h * yScale);
      System.out.println("setClippingArea xScale : " + xScale + " , yScale : " + yScale);
      System.out.println("clippingX : " + this.clipX + ", clippingY : " + this.clipY + ", clippingWidth : " + this.clipWidth + ", clippingHeight" + this.clipHeight);
   }

   public void setOrigin(int x, int y) {
      this.originX = x;
      this.originY = y;
   }
}
