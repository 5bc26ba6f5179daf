/*
 * Draws one region of an AtlasRegions atlas at the widget's bound position plus offsetX/offsetY,
 * choosing one of three atlas draw calls by whether width and height are set and whether
 * extraOffset is below 100. The constructors differ in how they seed bounds, size, id and enabled,
 * and each calls setAtlas before setSpriteId because setSpriteId ignores the id while atlas is
 * null. Each render call draws the image, then calls the drawFront hook, then advances
 * frameCounter. BlinkSprite, FadeSprite, PopSprite, ShiftSprite and TweenSprite extend it and
 * replace render with their own stepping and drawing.
 */
package com.talsano.mysticheroes.google.ui;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.talsano.mysticheroes.google.effect2.AtlasRegions;

/**
 * Atlas region sprite that can be resized and alpha-blended. shown gates drawing and touch
 * handling and starts true, independently of enabled.
 */
public class AnimatedSprite3 extends AbstractWidget implements Drawable2 {
    /**
     * Atlas region index; a negative value suppresses the image in render but not drawFront.
     */
    public int spriteId;
    protected boolean shown = true;
    public int frameCounter;
    public int width;
    /**
     * Copies of the constructor position, filled only by the constructors that call setBounds;
     * render positions from boundX/boundY instead.
     */
    public int height;
    public int posX;
    public int posY;

    /**
     * Leaves width and height at 0 and only sets the base position, so render uses the unsized
     * aligned draw until setSize or scale is called.
     */
    public AnimatedSprite3(AtlasRegions atlas, int spriteId, int offsetX, int offsetY, int alignment) {
        this.setAtlas(atlas);
        this.setBasePosition(offsetX, offsetY);
        this.setRotation(alignment);
        this.setSpriteId(spriteId);
        this.enabled = false;
        this.enabledDefault = false;
        this.id = -1;
        this.extraOffset = 100;
        this.flagB = false;
        this.frameCounter = 0;
        this.offsetX = 0;
        this.offsetY = 0;
    }

    /**
     * Stores the given size but positions through setBasePosition rather than setBounds, so
     * posX/posY stay 0.
     */
    public AnimatedSprite3(AtlasRegions atlas, int spriteId, int offsetX, int offsetY, int width, int height, int alignment) {
        this.setAtlas(atlas);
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
     * Positions and sizes through setBounds and mirrors the same values in width/height and
     * posX/posY; unlike the forms above it starts enabled with a caller-supplied id.
     */
    public AnimatedSprite3(AtlasRegions atlas, int spriteId, int offsetX, int offsetY, int sizeX, int sizeY, int alignment, int id) {
        this.setAtlas(atlas);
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
     * Unlike the id form, width and height stay 0 here, so render takes the unsized aligned draw
     * even though setBounds received sizeX and sizeY.
     */
    public AnimatedSprite3(AtlasRegions atlas, int spriteId, int offsetX, int offsetY, int sizeX, int sizeY, int alignment, int id, int margin) {
        this.setAtlas(atlas);
        this.setSpriteId(spriteId);
        this.setBounds(offsetX, offsetY, sizeX, sizeY);
        this.setRotation(alignment);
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

    public AnimatedSprite3(AtlasRegions atlas, int spriteId, int offsetX, int offsetY, int sizeX, int sizeY, int alignment, int id, boolean done) {
        this.setAtlas(atlas);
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
     * Takes its size from the atlas region, so spriteId must be a valid index into regionWidths
     * and regionHeights; visible seeds enabled and enabledDefault, not shown.
     */
    public AnimatedSprite3(AtlasRegions atlas, int spriteId, int offsetX, int offsetY, int alignment, boolean visible) {
        this.setAtlas(atlas);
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
     * Order per frame: image, then drawFront, then the counter. Nothing runs while shown is
     * false.
     */
    public void render(SpriteBatch batch) {
        if (this.shown) {
            // A null atlas, as after dispose, or a negative id skips only the image; drawFront and
            // the counter below still run.
            if (this.atlas != null && this.spriteId > -1) {
                // A zero width or height selects the unsized draw, which still receives
                // extraOffset.
                if (this.width != 0 && this.height != 0) {
                    // Below 100 takes the alpha variant; 100 or more, the constructor default,
                    // takes the plain sized draw, which gets no extraOffset, so every value from
                    // 100 up draws the same.
                    if (this.extraOffset < 100) {
                        this.atlas.drawRegionAlignedSizedAlpha(batch, this.spriteId, this.boundX + this.offsetX, this.boundY + this.offsetY, this.width, this.height, this.alignment, this.extraOffset);
                    } else {
                        this.atlas.drawRegionAlignedSized(batch, this.spriteId, this.boundX + this.offsetX, this.boundY + this.offsetY, this.width, this.height, this.alignment);
                    }
                } else {
                    this.atlas.drawRegionAligned(batch, this.spriteId, this.boundX + this.offsetX, this.boundY + this.offsetY, this.alignment, this.extraOffset);
                }
            }

            this.drawFront(batch);
            ++this.frameCounter;
            // Wraps to 100 instead of 0, long before int overflow: the call that makes it 10000001
            // leaves it at 100.
            if (this.frameCounter > 10000000) {
                this.frameCounter = 100;
            }

        }
    }

    public void setShown(boolean shown) {
        this.shown = shown;
    }

    /**
     * Ignored while atlas is null, so after dispose the id can no longer change.
     */
    public void setSpriteId(int spriteId) {
        if (this.atlas != null) {
            this.spriteId = spriteId;
        }
    }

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

    public void scale(float fScale) {
        // Scales the region's own size, not the current width/height, and truncates, so repeated
        // calls do not compound: a 64-wide region gives 96 at 1.5 and 19 at 0.3.
        this.width = (int)(this.atlas.regionWidths[this.spriteId] * fScale);
        this.height = (int)(this.atlas.regionHeights[this.spriteId] * fScale);
    }

    public String getName() {
        return null;
    }

    public void drawFront(SpriteBatch batch) {
    }

    public void dispose() {
        // Later render calls skip the image but still call drawFront and count frames.
        this.atlas = null;
    }
}
