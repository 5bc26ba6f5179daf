/*
 * Base for effects that hold an optional atlas and an owning WidgetManager; subclasses implement
 * play, and the no-argument constructor leaves owner null.
 */
package com.talsano.mysticheroes.google.ui;

import com.talsano.mysticheroes.google.effect2.AtlasRegions;

public abstract class Effect {
   protected AtlasRegions sprite;
   protected WidgetManager owner;

   public void setSprite(AtlasRegions sprite) {
      this.sprite = sprite;
   }

   public void clearSprite() {
      this.sprite = null;
   }

   public Effect(WidgetManager owner) {
      this.owner = owner;
   }

   public Effect() {
   }

   public abstract void play();
}
