/*
 * Draws a libGDX NinePatch stretched to width by height, flipping y against a fixed 730 so the
 * patch's top edge sits boundY+offsetY below 730 on libGDX's upward y axis. It mirrors
 * AnimatedSprite3's fields, constructors and setters but keeps the NinePatch in its own patch
 * field. After drawing, render calls drawFront and advances frameCounter with the same wrap at
 * 10000000.
 */
package com.talsano.mysticheroes.google.ui;

import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

public class PatchSprite extends AbstractWidget implements Drawable2 {
    /**
     * Read only by scale and the visible constructor; render ignores it.
     */
    public int spriteId;
    public NinePatch patch;
    /**
     * Gates drawing and touch handling; set through setShown.
     */
    protected boolean shown = true;
    public int frameCounter;
    public int width;
    public int height;
    /**
     * Copies of the constructor position from the setBounds forms; render uses boundX/boundY.
     */
    public int posX;
    public int posY;

    /**
     * Leaves width and height at 0, so render passes a zero size to the patch until setSize is
     * called.
     */
    public PatchSprite(NinePatch atlas, int spriteId, int offsetX, int offsetY, int alignment) {
        this.setPatch(atlas);
        this.setBasePosition(offsetX, offsetY);
        this.setRotation(alignment);
        this.setSpriteId(spriteId);
        this.enabled = false;
        this.enabledDefault = false;
        this.id = -1;
        this.offsetX = 0;
        this.offsetY = 0;
        this.extraOffset = 100;
        this.flagB = false;
        this.frameCounter = 0;
    }

    /**
     * Sizes the patch but leaves boundX/boundY to setBasePosition.
     */
    public PatchSprite(NinePatch atlas, int spriteId, int offsetX, int offsetY, int width, int height, int alignment) {
        this.setPatch(atlas);
        this.setBasePosition(offsetX, offsetY);
        this.width = width;
        this.height = height;
        this.setRotation(alignment);
        this.setSpriteId(spriteId);
        this.enabled = false;
        this.enabledDefault = false;
        this.id = -1;
        this.margin = 0;
        this.offsetX = 0;
        this.offsetY = 0;
        this.extraOffset = 100;
        this.flagB = false;
        this.frameCounter = 0;
    }

    /**
     * setBounds form with matching width/height and posX/posY; starts enabled with the given id.
     */
    public PatchSprite(NinePatch atlas, int spriteId, int offsetX, int offsetY, int sizeX, int sizeY, int alignment, int id) {
        this.setPatch(atlas);
        this.setSpriteId(spriteId);
        this.setBounds(offsetX, offsetY, sizeX, sizeY);
        this.setRotation(alignment);
        this.width = sizeX;
        this.height = sizeY;
        this.posX = offsetX;
        this.posY = offsetY;
        this.id = id;
        this.enabled = true;
        this.enabledDefault = true;
        this.margin = 0;
        this.offsetX = 0;
        this.offsetY = 0;
        this.extraOffset = 100;
        this.flagB = false;
        this.frameCounter = 0;
    }

    /**
     * Unlike AnimatedSprite3's margin form, this one also copies sizeX/sizeY into width/height.
     */
    public PatchSprite(NinePatch atlas, int spriteId, int offsetX, int offsetY, int sizeX, int sizeY, int alignment, int id, int margin) {
        this.setPatch(atlas);
        this.setSpriteId(spriteId);
        this.setBounds(offsetX, offsetY, sizeX, sizeY);
        this.setRotation(alignment);
        this.width = sizeX;
        this.height = sizeY;
        this.posX = offsetX;
        this.posY = offsetY;
        this.id = id;
        this.enabled = true;
        this.enabledDefault = true;
        this.margin = margin;
        this.offsetX = 0;
        this.offsetY = 0;
        this.extraOffset = 100;
        this.flagB = false;
        this.frameCounter = 0;
    }

    public PatchSprite(NinePatch atlas, int spriteId, int offsetX, int offsetY, int sizeX, int sizeY, int alignment, int id, boolean done) {
        this.setPatch(atlas);
        this.setSpriteId(spriteId);
        this.setBounds(offsetX, offsetY, sizeX, sizeY);
        this.setRotation(alignment);
        this.width = sizeX;
        this.height = sizeY;
        this.posX = offsetX;
        this.posY = offsetY;
        this.id = id;
        this.enabled = true;
        this.enabledDefault = true;
        this.margin = 0;
        this.offsetX = 0;
        this.offsetY = 0;
        this.extraOffset = 100;
        this.flagB = false;
        this.frameCounter = 0;
        this.done = done;
    }

    /**
     * Reads its size from the inherited atlas region tables, not from the NinePatch passed in.
     */
    public PatchSprite(NinePatch atlas, int spriteId, int offsetX, int offsetY, int alignment, boolean visible) {
        this.setPatch(atlas);
        this.setSpriteId(spriteId);
        int sizeX = this.atlas.regionWidths[this.spriteId];
        int sizeY = this.atlas.regionHeights[this.spriteId];
        this.setBounds(offsetX, offsetY, sizeX, sizeY);
        this.setRotation(alignment);
        this.width = sizeX;
        this.height = sizeY;
        this.posX = offsetX;
        this.posY = offsetY;
        this.id = -1;
        this.enabled = visible;
        this.enabledDefault = visible;
        this.margin = 0;
        this.offsetX = 0;
        this.offsetY = 0;
        this.extraOffset = 100;
        this.flagB = false;
        this.frameCounter = 0;
    }

    public void initialize() {
    }

    public void update() {
    }

    public void onTouchDown(int screenX, int screenY) {
        if (this.shown) {
        }

    }

    public void onTouchDragged(int screenX, int screenY) {
        if (this.shown) {
        }

    }

    public void onTouchUp(int screenX, int screenY) {
        if (this.shown) {
        }

    }

    /**
     * Draws the patch, then drawFront, then the counter, only while shown is true.
     */
    public void render(SpriteBatch batch) {
        if (this.shown) {
            // Example: boundY 100, offsetY 0 and height 50 give y 580, so the patch spans 580 to
            // 630 and its top sits 100 below 730.
            int y = 730 - (this.boundY + this.offsetY + this.height);
            // Unlike AnimatedSprite3, neither extraOffset nor alignment affects this draw.
            this.patch.draw(batch, (float)(this.boundX + this.offsetX), (float)y, (float)this.width, (float)this.height);
            this.drawFront(batch);
            ++this.frameCounter;
            if (this.frameCounter > 10000000) {
                this.frameCounter = 100;
            }

        }
    }

    /**
     * Stores the NinePatch only; the inherited atlas field is untouched.
     */
    public void setPatch(NinePatch atlas) {
        this.patch = atlas;
    }

    /**
     * Sets shown, which gates both drawing and touch handling.
     */
    public void setShown(boolean shown) {
        this.shown = shown;
    }

    /**
     * Depends on the inherited atlas, not on patch, and is ignored while atlas is null.
     */
    public void setSpriteId(int spriteId) {
        if (this.atlas != null) {
            this.spriteId = spriteId;
        }
    }

    /**
     * Stored only; render here does not read extraOffset.
     */
    public void setAlpha(int extraOffset) {
        this.extraOffset = extraOffset;
    }

    public void setAutoRemove(boolean flagB) {
        this.flagB = flagB;
    }

    public void setSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /**
     * Sizes from the inherited atlas region tables, truncating as AnimatedSprite3.scale does.
     */
    public void scale(float fScale) {
        this.width = (int)(this.atlas.regionWidths[this.spriteId] * fScale);
        this.height = (int)(this.atlas.regionHeights[this.spriteId] * fScale);
    }

    public String getName() {
        return null;
    }

    public void drawFront(SpriteBatch batch) {
    }

    /**
     * Clears the inherited atlas but not patch, so render keeps drawing the patch.
     */
    public void dispose() {
        this.atlas = null;
    }
}
