/*
 * Slides an atlas sprite vertically by 250 layout units, 20 per render. showSlide and hideSlide
 * move offsetY between -250 and 0, while openSlide and closeSlide move it between 250 and 0. Each
 * start call jumps offsetY to the start of its slide. render steps every active slide and then
 * draws the sprite sized to width and height at the bound position plus the offsets.
 */
package com.talsano.mysticheroes.google.ui;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.talsano.mysticheroes.google.effect2.AtlasRegions;

public class SlidePanel extends AnimatedSprite3 {
   private static final int SLIDE_DISTANCE = 250;
   private boolean showing = false;
   private boolean opening = false;
   private boolean hiding = false;
   private boolean closing = false;

   public SlidePanel(AtlasRegions atlas, int spriteId, int boundX, int boundY, int boundWidth, int boundHeight, int alignment) {
      super(atlas, spriteId, boundX, boundY, boundWidth, boundHeight, alignment);
   }

   public void showSlide() {
      this.showing = true;
      this.offsetY = -250;
   }

   private void stepShowing() {
      if (this.showing) {
         // 250 is not a multiple of 20, so the 13th step reaches 10 and is clamped to 0.
         this.offsetY += 20;
         if (this.offsetY >= 0) {
            this.offsetY = 0;
            this.showing = false;
         }

         this.setPosition(this.offsetX, this.offsetY);
      }

   }

   public void hideSlide() {
      this.hiding = true;
      this.offsetY = 0;
   }

   private void stepHiding() {
      if (this.hiding) {
         this.offsetY -= 20;
         if (this.offsetY <= -250) {
            this.offsetY = -250;
            this.hiding = false;
         }

         this.setPosition(this.offsetX, this.offsetY);
      }

   }

   public void openSlide() {
      this.opening = true;
      this.offsetY = 250;
   }

   private void stepOpening() {
      if (this.opening) {
         this.offsetY -= 20;
         if (this.offsetY <= 0) {
            this.offsetY = 0;
            this.opening = false;
         }

         this.setPosition(this.offsetX, this.offsetY);
      }

   }

   public void closeSlide() {
      this.closing = true;
      this.offsetY = 0;
   }

   private void stepClosing() {
      if (this.closing) {
         this.offsetY += 20;
         if (this.offsetY >= 250) {
            this.offsetY = 250;
            this.closing = false;
         }

         this.setPosition(this.offsetX, this.offsetY);
      }

   }

   @Override
   public void render(SpriteBatch batch) {
      if (this.shown) {
         // The steppers run only while shown, so a hidden panel's slide pauses where it is. All
         // four change offsetY, so two slides started together both move it in one render.
         this.stepShowing();
         this.stepOpening();
         this.stepHiding();
         this.stepClosing();
         this.atlas.drawRegionAlignedSized(batch, this.spriteId, this.boundX + this.offsetX, this.boundY + this.offsetY, this.width, this.height, this.alignment);
      }

   }
}
