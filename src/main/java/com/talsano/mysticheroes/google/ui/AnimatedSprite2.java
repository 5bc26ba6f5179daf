/*
 * Plays a range of atlas frames as a widget animation, stepping the frame from render rather than
 * from update. start() puts the frame at startFrame, and every later render while started calls
 * advanceFrame. That call moves one frame each frameDelay ticks and, past endFrame, either wraps
 * to startFrame or notifies the FrameListener, marks the run finished and leaves the frame at -99.
 * The tick after that calls reset, which clears started, parks the frame at -1 or endFrame and can
 * reinitialize the completion widget.
 */
package com.talsano.mysticheroes.google.ui;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.talsano.mysticheroes.google.effect2.AtlasRegions;

/**
 * Frame-range animation over an atlas. It advances one tick per render after start() and draws
 * only while shown is set.
 */
public class AnimatedSprite2 extends AbstractWidget implements Drawable2 {
   /**
    * Notified when a run ends without wrapping; while null, the end passes silently.
    */
   private AnimatedSprite2.FrameListener parent;
   public boolean started;
   public int totalTicks;
   private int frameTicks;
   /**
    * Current atlas region index: -1 before start or after reset, -99 for the tick after a run
    * finishes. Nothing is drawn while it is below zero.
    */
   private int frame;
   /**
    * Passes completed in the current run, compared with loopLimit when loop is false.
    */
   private int loops = 0;
   /**
    * Number of passes a non-looping run plays. 0 and 1 both give a single pass, since loops is
    * already 1 when first compared.
    */
   private int loopLimit = 0;
   private boolean shown = true;
   public boolean finished = false;
   /**
    * 1 draws the region at its own size; any other value scales it to the bounds when both bound
    * sizes are positive.
    */
   private int drawMode = 0;
   private int startFrame;
   private int endFrame;
   private int frameDelay;
   private boolean loop;
   /**
    * When true, reset calls initialize on completionWidget.
    */
   private boolean callCompletion;
   private Widget completionWidget;
   /**
    * Makes reset park the frame on endFrame instead of -1, so the last image stays drawn after the
    * run ends.
    */
   private boolean keepLastFrame;

   /**
    * Placed by base point only, left disabled, with no completion widget.
    */
   public AnimatedSprite2(AtlasRegions image, int startFrame, int endFrame, int frameDelay, boolean loop, int px, int py) {
      this.setAtlas(image);
      this.setBasePosition(px, py);
      this.startFrame = startFrame;
      this.endFrame = endFrame;
      this.frameDelay = frameDelay;
      this.loop = loop;
      this.callCompletion = false;
      this.completionWidget = null;
      this.enabled = false;
      this.enabledDefault = false;
      this.keepLastFrame = false;
      this.id = -1;
      this.initState();
   }

   /**
    * Sized to a bound box and enabled, with the given id.
    */
   public AnimatedSprite2(AtlasRegions image, int startFrame, int endFrame, int frameDelay, boolean loop, int px, int py, int width, int height, int id) {
      this.setAtlas(image);
      this.setBounds(px, py, width, height);
      this.setRotation(34);
      this.startFrame = startFrame;
      this.endFrame = endFrame;
      this.frameDelay = frameDelay;
      this.loop = loop;
      this.callCompletion = false;
      this.completionWidget = null;
      this.id = id;
      this.enabled = true;
      this.enabledDefault = true;
      this.keepLastFrame = false;
      this.initState();
   }

   public AnimatedSprite2(AtlasRegions image, int startFrame, int endFrame, int frameDelay, boolean loop, int px, int py, boolean enabled) {
      this.setAtlas(image);
      this.setBasePosition(px, py);
      this.setRotation(34);
      this.startFrame = startFrame;
      this.endFrame = endFrame;
      this.frameDelay = frameDelay;
      this.loop = loop;
      this.callCompletion = false;
      this.completionWidget = null;
      this.enabled = enabled;
      this.enabledDefault = enabled;
      this.keepLastFrame = false;
      this.id = -1;
      this.initState();
   }

   /**
    * done switches on the reset-time initialize call on widget.
    */
   public AnimatedSprite2(AtlasRegions image, int startFrame, int endFrame, int frameDelay, boolean loop, Widget widget, boolean done, int px, int py) {
      this.setAtlas(image);
      this.setBasePosition(px, py);
      this.startFrame = startFrame;
      this.endFrame = endFrame;
      this.frameDelay = frameDelay;
      this.loop = loop;
      this.callCompletion = done;
      this.completionWidget = widget;
      this.enabled = false;
      this.enabledDefault = false;
      this.keepLastFrame = false;
      this.id = -1;
      this.initState();
   }

   public AnimatedSprite2(AtlasRegions image, int startFrame, int endFrame, int frameDelay, boolean loop, Widget widget, boolean done, int px, int py, int width, int height, int id) {
      this.setAtlas(image);
      this.setBounds(px, py, width, height);
      this.setRotation(34);
      this.startFrame = startFrame;
      this.endFrame = endFrame;
      this.frameDelay = frameDelay;
      this.loop = loop;
      this.callCompletion = done;
      this.completionWidget = widget;
      this.id = id;
      this.enabled = true;
      this.enabledDefault = true;
      this.keepLastFrame = false;
      this.initState();
   }

   /**
    * keepLast sets keepLastFrame; otherwise the same as the previous constructor.
    */
   public AnimatedSprite2(AtlasRegions image, int startFrame, int endFrame, int frameDelay, boolean loop, Widget widget, boolean done, boolean keepLast, int px, int py, int width, int height, int id) {
      this.setAtlas(image);
      this.setBounds(px, py, width, height);
      this.setRotation(34);
      this.startFrame = startFrame;
      this.endFrame = endFrame;
      this.frameDelay = frameDelay;
      this.loop = loop;
      this.callCompletion = done;
      this.completionWidget = widget;
      this.id = id;
      this.enabled = true;
      this.enabledDefault = true;
      this.keepLastFrame = keepLast;
      this.initState();
   }

   public void setFrameListener(AnimatedSprite2.FrameListener listener) {
      this.parent = listener;
   }

   @Override
   public void onTouchDown(int xDown, int yDown) {
      if (!this.shown) {
         ;
      }

   }

   @Override
   public void onTouchDragged(int xDragged, int yDragged) {
      if (!this.shown) {
         ;
      }

   }

   @Override
   public void onTouchUp(int xReleased, int yReleased) {
      if (!this.shown) {
         ;
      }

   }

   /**
    * The frame is advanced before drawing, so each tick shows the frame after that tick's step. On
    * the finishing tick the frame is -99 and nothing is drawn.
    */
   @Override
   public void render(SpriteBatch batch) {
      if (this.shown) {
         if (this.started) {
            this.advanceFrame();
         }

         if (this.drawMode == 1 && this.frame > -1) {
            this.atlas.drawRegion(batch, this.frame, this.boundX + this.offsetX, this.boundY + this.offsetY);
         } else if (this.frame > -1) {
            if (this.boundWidth > 0 && this.boundHeight > 0) {
               this.atlas.drawRegionAlignedSized(batch, this.frame, this.boundX + this.offsetX, this.boundY + this.offsetY, this.boundWidth, this.boundHeight, this.alignment);
            } else {
               this.atlas.drawRegion(batch, this.frame, this.boundX + this.offsetX, this.boundY + this.offsetY);
            }
         }

         this.drawFront(batch);
      }
   }

   @Override
   public void initialize() {
   }

   // A frame of -99 marks a finished run; the next tick resets the animation.
   private void advanceFrame() {
      ++this.frameTicks;
      ++this.totalTicks;
      // -99 is left by the finishing tick and draws nothing. The following tick
      // resets the animation.
      if (this.frame == -99) {
         this.reset();
      } else {
         // frameDelay must be non-zero or the modulo throws. Example with range 0..2, delay 2 and
         // no loop: after start, ticks 1 to 5 draw frames 0, 1, 1, 2, 2. Tick 6 pushes the frame
         // to 3, ends the run and draws nothing, and tick 7 resets.
         if (this.frameTicks % this.frameDelay == 0) {
            ++this.frame;
         }

         if (this.frame > this.endFrame) {
            ++this.loops;
            // A looping run never finishes; loops just keeps counting.
            if (this.loop) {
               this.frame = this.startFrame;
            } else if (this.loops < this.loopLimit) {
               this.frame = this.startFrame;
            } else {
               // The listener runs before frame and finished are updated.
               if (this.parent != null) {
                  this.parent.onFinished();
               }

               this.loops = 0;
               this.frame = -99;
               this.finished = true;
            }
         }

         // Sends both counters back to 100 long before int overflow; this can shift the frameDelay
         // phase of frameTicks.
         if (this.frameTicks > 1000000000) {
            this.frameTicks = 100;
         }

         if (this.totalTicks > 1000000000) {
            this.totalTicks = 100;
         }
      }

   }

   public void setFinished(boolean finished) {
      this.finished = finished;
   }

   public void setShown(boolean shown) {
      this.shown = shown;
   }

   public void setLoopLimit(int loops) {
      this.loopLimit = loops;
   }

   @Override
   public void drawFront(SpriteBatch batch) {
   }

   @Override
   public void update() {
   }

   public int getFrame() {
      return this.frame;
   }

   public int getLastFrame() {
      return this.endFrame;
   }

   public void setFrame(int frame) {
      // Ignored once dispose has cleared the atlas.
      if (this.atlas != null) {
         this.frame = frame;
      }
   }

   public void setFrameRange(int startFrame, int endFrame) {
      this.startFrame = startFrame;
      this.endFrame = endFrame;
   }

   /**
    * Also jumps to the new start, unlike setFrameRange, which keeps the current frame and only
    * changes the next wrap or end check.
    */
   public void setRangeAndFrame(int startFrame, int endFrame) {
      this.startFrame = startFrame;
      this.endFrame = endFrame;
      this.frame = this.startFrame;
   }

   public void setDrawMode(int mode) {
      this.drawMode = mode;
   }

   public void setMargin(int margin) {
      this.margin = margin;
   }

   public void setCompletionWidget(Widget widget) {
      this.completionWidget = widget;
   }

   /**
    * Stops the animation; another start() is needed to run again.
    */
   public void reset() {
      this.frameTicks = -1;
      if (this.keepLastFrame) {
         this.frame = this.endFrame;
      } else {
         this.frame = -1;
      }

      this.loops = 0;
      this.started = false;
      this.totalTicks = 0;
      if (this.callCompletion) {
         this.completionWidget.initialize();
      }

   }

   /**
    * Does nothing while already started, so calling it every frame does not restart a run. It
    * leaves finished alone, so a value set by an earlier run stays until setFinished or initState.
    */
   public void start() {
      if (!this.started) {
         this.frame = this.startFrame;
         this.started = true;
         this.frameTicks = 0;
      }

   }

   public void setKeepLastFrame(boolean keepLastFrame) {
      this.keepLastFrame = keepLastFrame;
   }

   @Override
   public void setDone(boolean done) {
      this.done = done;
   }

   public void setBoundSize(int w, int h) {
      this.boundWidth = w;
      this.boundHeight = h;
   }

   @Override
   public String getName() {
      return null;
   }

   @Override
   public void dispose() {
      this.atlas = null;
      this.completionWidget = null;
   }

   /**
    * Called by every constructor. Unlike reset, it clears finished and the offsets and never
    * touches the completion widget.
    */
   public void initState() {
      this.offsetX = 0;
      this.offsetY = 0;
      this.frameTicks = -1;
      this.frame = -1;
      this.started = false;
      this.totalTicks = 0;
      this.finished = false;
   }

   /**
    * Single callback for the end of a non-wrapping run.
    */
   public interface FrameListener {
      void onFinished();
   }
}
