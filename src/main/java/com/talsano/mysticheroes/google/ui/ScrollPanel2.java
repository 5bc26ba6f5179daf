/*
 * Holds keyed child widgets that it can clip to a scissor box, scroll by drag, and drop in with a
 * vertical bounce. Each render first steps updateBounce, then draws the optional background region
 * and the children, inside GL scissoring once setClipArea has turned clipping on. While bouncing,
 * updateBounce pushes the panel position to every child and moves positionY toward a shrinking
 * target. Only the content-size constructor makes the panel scrollable, and scrollBy also writes
 * child positions, so scrolling and bouncing both move the children. The AnimationListener gets
 * onStart from startBounce and onEnd when the bounce settles.
 */
package com.talsano.mysticheroes.google.ui;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.talsano.mysticheroes.google.effect2.AtlasRegions;

public class ScrollPanel2 extends UiManager implements Widget {
   private float scrollFactor;
   private boolean enabled = true;
   /**
    * Off until setClipArea is called.
    */
   private boolean clipping = false;
   private int clipX;
   private int clipY;
   private int clipWidth;
   private int clipHeight;
   private AnimationListener listener;
   /**
    * Bounce state: velocity is the per-tick step, count the number of falling ticks, and target
    * the current turning point. bounceUp marks the switch from falling to oscillating.
    */
   private int bounceVelocity = 0;
   private int bounceCount = 0;
   private boolean bouncing = false;
   private boolean bounceUp = false;
   private boolean bounceDown = false;
   /**
    * Remember which reversal last set the target, so each turn changes it once.
    */
   private boolean lastBounceUp = false;
   private int bounceTarget = 0;
   /**
    * Gates only hit; disable clears it and enable restores the constructor value kept in
    * enabledDefault.
    */
   private boolean hitEnabled;
   private boolean enabledDefault;
   /**
    * True only for the content-size constructor; dragTo needs it as well as scrollEnabled.
    */
   private boolean scrollable;
   protected int originX;
   protected int originY;
   protected int width;
   protected int height;
   protected int align;
   protected int maxScrollX;
   protected int maxScrollY;
   /**
    * Scroll offset, clamped by scrollBy; the children sit at its negation.
    */
   public int offsetX;
   public int offsetY;
   /**
    * Panel position used by render, hit and the bounce. startBounce moves positionY back by 730,
    * and the bounce brings it to 0.
    */
   public int positionX;
   public int positionY;
   protected AtlasRegions imageSet;
   protected int imageIndex;
   public boolean scrollEnabled;
   public int extra;
   public boolean done;
   public int touchX;
   public int touchY;
   public int spareX;
   public int spareY;
   protected int contentWidth;
   protected int contentHeight;

   public ScrollPanel2(int x, int y, int w, int h, boolean hitEnabled, int align) {
      this.setBounds(x, y, w, h);
      this.setRotation(align);
      this.hitEnabled = hitEnabled;
      this.enabledDefault = hitEnabled;
      this.scrollable = false;
      this.computeLimits();
   }

   public ScrollPanel2(int x, int y, int w, int h, boolean hitEnabled, int align, int cWidth, int cHeight) {
      this.setBounds(x, y, w, h);
      this.setRotation(align);
      this.hitEnabled = hitEnabled;
      this.enabledDefault = hitEnabled;
      this.contentWidth = cWidth;
      this.contentHeight = cHeight;
      this.scrollable = true;
      this.computeLimits();
   }

   public ScrollPanel2(int x, int y, int w, int h, boolean hitEnabled, int align, boolean done) {
      this.setBounds(x, y, w, h);
      this.setRotation(align);
      this.hitEnabled = hitEnabled;
      this.enabledDefault = hitEnabled;
      this.scrollable = false;
      this.done = done;
      this.computeLimits();
   }

   public ScrollPanel2(AtlasRegions imageSet, int imageIndex, int x, int y, int width, int height, boolean hitEnabled, int align) {
      this.setImageSet(imageSet);
      this.setImageIndex(imageIndex);
      this.setBounds(x, y, width, height);
      this.setRotation(align);
      this.hitEnabled = hitEnabled;
      this.enabledDefault = hitEnabled;
      this.scrollable = false;
      this.computeLimits();
   }

   public ScrollPanel2(AtlasRegions imageSet, int imageIndex, int x, int y, int width, int height, boolean hitEnabled, int align, int extra) {
      this.setImageSet(imageSet);
      this.setImageIndex(imageIndex);
      this.setBounds(x, y, width, height);
      this.setRotation(align);
      this.hitEnabled = hitEnabled;
      this.enabledDefault = hitEnabled;
      this.scrollable = false;
      this.extra = extra;
      this.computeLimits();
   }

   public void setListener(AnimationListener listener) {
      this.listener = listener;
   }

   @Override
   public void render(SpriteBatch batch) {
      if (this.enabled) {
         // The bounce advances only while the panel is enabled and being rendered.
         this.updateBounce();
         if (this.clipping) {
            // The batch is ended around each scissor switch, so clipped draws flush inside the box
            // and later draws are unclipped.
            batch.end();
            // 3089 = GL_SCISSOR_TEST
            Gdx.gl.glEnable(3089);
            Gdx.gl.glScissor(this.clipX, this.clipY, this.clipWidth, this.clipHeight);
            batch.begin();
            if (this.imageSet != null && this.imageIndex > -1) {
               this.imageSet.drawRegionByFlags(batch, this.imageIndex, this.originX + this.positionX, this.originY + this.positionY, this.align);
            }

            this.keys.startForward();

            while(this.keys.hasNext()) {
               String key = this.keys.nextValue();
               Widget widget = this.elements.get(key);
               if (this.elements.containsKey(key)) {
                  widget.render(batch);
               }
            }

            batch.end();
            Gdx.gl.glDisable(3089);
            batch.begin();
         } else {
            if (this.imageSet != null && this.imageIndex > -1) {
               this.imageSet.drawRegionByFlags(batch, this.imageIndex, this.originX + this.positionX, this.originY + this.positionY, this.align);
            }

            this.keys.startForward();

            while(this.keys.hasNext()) {
               String key = this.keys.nextValue();
               Widget widget = this.elements.get(key);
               if (this.elements.containsKey(key)) {
                  widget.render(batch);
               }
            }
         }
      }

   }

   public int keyCount() {
      return this.keys.size();
   }

   @Override
   public void update() {
      // Children update only while enabled.
      if (this.enabled) {
         super.update();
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
      } else if (!this.hitEnabled) {
         return false;
      } else {
         // Uses positionX/positionY, not the scroll offset. The align nibbles divide width and
         // height back from the origin, and the edges count as hits.
         int ox = this.originX + this.positionX;
         int oy = this.originY + this.positionY;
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
      // Stores the panel position and gives every child the same x,y; updateBounce does the same
      // each tick while bouncing.
      this.positionX = x;
      this.positionY = y;
      this.keys.startForward();

      while(this.keys.hasNext()) {
         String key = this.keys.nextValue();
         Widget widget = this.elements.get(key);
         widget.setPosition(x, y);
      }

   }

   public void moveChildren(int dx, int dy) {
      String key;
      for(this.keys.startForward(); this.keys.hasNext(); this.elements.get(key).setPosition(dx, dy)) {
         key = this.keys.nextValue();
      }

   }

   public void startBounce(int bounceVelocity) {
      // From positionY 0 the panel starts at -730; onStart fires at once.
      this.bounceVelocity = bounceVelocity;
      this.bouncing = true;
      this.positionY = (int)(this.positionY - 730.0F);
      if (this.listener != null) {
         this.listener.onStart();
      }

   }

   public void startBounceAt(int bounceVelocity, int bounceTarget) {
      // Unlike startBounce, this neither shifts positionY nor calls onStart, and the target is set
      // to 0.
      this.bounceVelocity = bounceVelocity;
      this.bouncing = true;
      this.bounceTarget = 0;
   }

   // Drops the panel in, then oscillates around zero with a shrinking amplitude until it settles.
   protected void updateBounce() {
      if (this.bouncing) {
         // Children get the position from before this tick's step, so they trail positionY by one
         // render.
         this.keys.startForward();

         while(this.keys.hasNext()) {
            String key = this.keys.nextValue();
            Widget widget = this.elements.get(key);
            widget.setPosition(this.positionX, this.positionY);
         }

         if (!this.bounceUp) {
            // Falling phase: velocity grows by twice bounceCount each tick, and the target rises
            // by 2.2 per tick. With start velocity 20 from -730, the positions go -710, -688, -662
            // and the targets 2, 4, 6.
            if (this.positionY < this.bounceTarget + 0) {
               this.bounceVelocity += this.bounceCount * 2;
               this.positionY += this.bounceVelocity;
               ++this.bounceCount;
               this.bounceTarget = (int)(this.bounceCount * 2.2F);
               // Clamped so the landing never overshoots; the next tick finds positionY at the
               // target and switches to oscillating.
               if (this.positionY > this.bounceTarget) {
                  this.positionY = this.bounceTarget;
               }
            } else {
               this.bounceUp = true;
            }
         } else {
            // Each reversal halves the target toward zero. It also resets velocity to at most
            // |target| and at least bounceCount, and that floor is applied last, so it wins. After
            // landing on target 22 with bounceCount 10, velocity is 10 or 11 and the targets run
            // 22, -11, -5, 2, 1.
            if (this.positionY >= this.bounceTarget) {
               if (!this.lastBounceUp) {
                  this.bounceTarget = 0 - (int)(this.bounceTarget / 2.0F);
                  this.bounceVelocity -= this.bounceCount * (this.bounceCount / 2);
                  if (this.bounceVelocity > Math.abs(this.bounceTarget)) {
                     this.bounceVelocity = Math.abs(this.bounceTarget);
                  }

                  if (this.bounceVelocity < Math.abs(this.bounceCount)) {
                     this.bounceVelocity = this.bounceCount;
                  }

                  this.lastBounceUp = true;
                  this.bounceDown = false;
               }
            } else if (!this.bounceDown) {
               this.bounceTarget = (int)(this.bounceTarget / 2.0F) + 0;
               this.bounceVelocity -= this.bounceCount * (this.bounceCount / 2);
               if (this.bounceVelocity > Math.abs(this.bounceTarget)) {
                  this.bounceVelocity = Math.abs(this.bounceTarget);
               }

               if (this.bounceVelocity < Math.abs(this.bounceCount)) {
                  this.bounceVelocity = this.bounceCount;
               }

               this.lastBounceUp = false;
               this.bounceDown = true;
            }

            if (this.positionY < this.bounceTarget) {
               this.positionY += this.bounceVelocity;
            } else {
               this.positionY -= this.bounceVelocity;
            }

            // Once the target is within 1 of zero, the panel snaps to 0, bouncing stops and onEnd
            // fires.
            if (Math.abs(this.bounceTarget) < 2) {
               this.bounceVelocity = 0;
               this.bounceCount = 0;
               this.bounceTarget = 0;
               this.positionY = 0;
               this.bouncing = false;
               this.bounceUp = false;
               if (this.listener != null) {
                  this.listener.onEnd();
               }
            }
         }
      }

   }

   @Override
   public void disable() {
      this.hitEnabled = false;
   }

   @Override
   public void enable() {
      // Restores the constructor's value, so a panel built without hits stays without them.
      this.hitEnabled = this.enabledDefault;
   }

   public void dragTo(int touchX, int touchY) {
      if (this.scrollEnabled && this.scrollable) {
         // The delta is the move since the stored touch point, times 1.5. touchX/touchY must hold
         // the press point before the first drag.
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

   public final void scrollBy(int dx, int dy) {
      this.offsetX += dx;
      if (this.offsetX < 0) {
         this.offsetX = 0;
      }

      if (this.offsetX > this.maxScrollX) {
         this.offsetX = this.maxScrollX;
      }

      this.offsetY += dy;
      if (this.offsetY < 0) {
         this.offsetY = 0;
      }

      if (this.offsetY > this.maxScrollY) {
         this.offsetY = this.maxScrollY;
      }

      // Absolute positions replace any set by setPosition or the bounce.
      this.keys.startForward();

      while(this.keys.hasNext()) {
         String key = this.keys.nextValue();
         this.elements.get(key).setPosition(-this.offsetX, -this.offsetY);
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

   public int getWidth() {
      return this.width;
   }

   public int getHeight() {
      return this.height;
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
      // Content 2000 tall in a 730-tall panel gives maxScrollY 1270. Constructors without a
      // content size leave content at 0, and dragTo stays off for them because scrollable is
      // false.
      this.maxScrollX = this.contentWidth - this.width;
      this.maxScrollY = this.contentHeight - this.height;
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
      return this.positionX;
   }

   @Override
   public int getPositionY() {
      return this.positionY;
   }

   @Override
   public void onTap() {
   }

   public void setClipArea(int x, int y, int w, int h) {
      this.clipping = true;
      float xScale = Gdx.graphics.getWidth() / 1280.0F;
      float yScale = Gdx.graphics.getHeight() / 730.0F;
      // Maps the 1280x730 y-down layout to window pixels with y up. In a 2560x1460 window, (0, 0,
      // 1280, 365) becomes (0, 730, 2560, 730).
      this.clipX = (int)(x * xScale);
      this.clipY = (int)(Gdx.graphics.getHeight() - y * yScale - h * yScale);
      this.clipWidth = (int)(xScale * w);
      this.clipHeight = (int)(h * yScale);
   }

   public void setOrigin(int x, int y) {
      this.originX = x;
      this.originY = y;
   }
}
