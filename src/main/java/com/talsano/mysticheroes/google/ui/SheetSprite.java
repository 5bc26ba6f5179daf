/*
 * Draws an atlas region, optionally over a separately placed shadow region, and can clip the
 * region to clipValue/clipMax of its width or of its height. The shadow is drawn whole at the
 * bound position plus offset, the sprite at offsetX2/offsetY2 plus offset, so the two can be moved
 * apart with setOffset. After drawing, render calls drawFront and advances frameCounter with a
 * wrap at 10000000. Unlike the other sprites, render has no shown check.
 */
package com.talsano.mysticheroes.google.ui;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.talsano.mysticheroes.google.effect2.AtlasRegions;
import com.talsano.mysticheroes.google.util.FontRenderer;

/**
 * <p>
 * This is a basic sprite class.
 * </p>
 * <p>
 * It define base features of sprite, that is render,touchDown,touchUp... several Constructors for each usage.
 * </p>
 */
public class SheetSprite extends AbstractWidget implements Drawable2 {

	int spriteId; //atlas region index
	int shadowId; //atlas region index of the shadow, -1 for none
	int offsetX2; //x offset for itself
	int offsetY2; //y offset for itself
	int clipMode; //0 clips horizontally, otherwise vertically
	/**
	 * Numerator of the clip fraction; clipping applies only when clipMax is nonzero.
	 */
	int clipValue;
	/**
	 * Denominator of the clip fraction; 0 turns clipping off in both modes.
	 */
	int clipMax;
	/**
	 * Shared FontRenderer instance fetched by every constructor through initAssets.
	 */
	FontRenderer assets;

    public int frameCounter;
	
	
	//constructors
	public SheetSprite(AtlasRegions atlas, int spriteId, int offsetX, int offsetY, int alignment) {
		setAtlas(atlas);
		setBounds(offsetX, offsetY, atlas.regionWidths[spriteId], atlas.regionHeights[spriteId]);
		setRotation(alignment);
		this.shadowId = -1;
		this.spriteId = spriteId;
		this.offsetX2 = offsetX;
		this.offsetY2 = offsetY;
		this.clipMode = 0;
		this.enabled = false;
		this.enabledDefault = false;
		this.id = -1;
		initAssets();
	
	}
	
	/**
	 * Shadow variant of the form above; offsetX2/offsetY2 copy the bound position, so shadow and
	 * sprite start at the same point.
	 */
	public SheetSprite(AtlasRegions atlas, int shadowId, int spriteId, int offsetX, int offsetY, int alignment) {
		setAtlas(atlas);
		setBounds(offsetX, offsetY, atlas.regionWidths[spriteId], atlas.regionHeights[spriteId]);
		setRotation(alignment);
		this.shadowId = shadowId;
		this.spriteId = spriteId;
		this.offsetX2 = offsetX;
		this.offsetY2 = offsetY;
		this.clipMode = 0;
		this.enabled = false;
		this.enabledDefault = false;
		this.id = -1;
		initAssets();
	}
	
	/**
	 * Bounds use the given width/height rather than the region size; offsetX2/offsetY2 again
	 * repeat the bound position.
	 */
	public SheetSprite(AtlasRegions atlas, int spriteId, int offsetX, int offsetY, int width, int height, int clipValue, int clipMax, int clipMode, int alignment,  boolean visible, int id  ) {
		setAtlas(atlas);
		setBounds(offsetX, offsetY, width, height);
		setRotation(alignment);
		this.shadowId = -1;
		this.spriteId = spriteId;
		this.offsetX2 = offsetX;
		this.offsetY2 = offsetY;
		this.clipValue = clipValue;
		this.clipMax = clipMax;
		this.clipMode = clipMode;
		this.enabled = visible;
		this.enabledDefault = visible;
		this.id = id;
		initAssets();
	}
	
	/**
	 * Separates the logical bounds, where the shadow draws, from offsetX/offsetY, where the sprite
	 * itself draws.
	 */
	public SheetSprite(AtlasRegions atlas, int shadowId, int spriteId, int logicalX, int logicalY, int offsetX, int offsetY, int width, int height, int clipValue, int clipMax, int clipMode, int alignment, boolean visible, int id  ) {
		setAtlas(atlas);
		setBounds(logicalX, logicalY, width, height);
		setRotation(alignment);
		this.shadowId = shadowId;
		this.spriteId = spriteId;
		this.offsetX2 = offsetX;
		this.offsetY2 = offsetY;
		this.clipValue = clipValue;
		this.clipMax = clipMax;
		this.clipMode = clipMode;
		this.enabled = visible;
		this.enabledDefault = visible;
		this.id = id;
		initAssets();
	}	
	
	public SheetSprite(AtlasRegions atlas, int shadowId, int spriteId, int logicalX, int logicalY, int offsetX, int offsetY, int width, int height, int clipValue, int clipMax, int clipMode, int alignment, boolean visible, int id, boolean done  ) {
		setAtlas(atlas);
		setBounds(logicalX, logicalY, width, height);
		setRotation(alignment);
		this.shadowId = shadowId;
		this.spriteId = spriteId;
		this.offsetX2 = offsetX;
		this.offsetY2 = offsetY;
		this.clipValue = clipValue;
		this.clipMax = clipMax;
		this.clipMode = clipMode;
		this.enabled = visible;
		this.enabledDefault = visible;
		this.id = id;
		this.done = done;
		initAssets();
	}

	private void initAssets() {
		this.assets = FontRenderer.getInstance();
		
	}

	
	//methods
	@Override public void initialize() {		
	}

	@Override
	public void update() {
	}
 
	@Override	
	public void onTouchDown(int x, int y) {
	}

	@Override
	public void onTouchDragged(int x, int y) {
	}

	@Override
	public void onTouchUp(int x, int y) {
	}

	@Override
	public void render(SpriteBatch batch) {
		int srcWidth=0;
		int srcHeight=0;
		int srcOffsetY=0;
		if (this.spriteId>-1) {
			if (this.clipMode == 0 ) {
			    // Example: a region 200 wide with clipValue 3 and clipMax 4 gives 200*3/4 = 150
			    // columns; multiplying first keeps integer division from rounding the fraction to
			    // 0.
			    srcWidth = (this.clipMax==0)? atlas.regionWidths[this.spriteId]:atlas.regionWidths[this.spriteId]*this.clipValue/this.clipMax;     
			    srcHeight = atlas.regionHeights[this.spriteId];
			    srcOffsetY = 0;
			} else {
				srcWidth =atlas.regionWidths[this.spriteId];
				if (this.clipMax==0) {
				    // Evaluates to 0, so the full height is drawn from the first row.
				    srcOffsetY = atlas.regionHeights[this.spriteId]-atlas.regionHeights[this.spriteId];
				    srcHeight = atlas.regionHeights[this.spriteId];
				} else {
				    // A region 80 high with clipValue 1 and clipMax 4 gives height 20 starting at
				    // row 60, the last quarter of the rows.
				    srcOffsetY = atlas.regionHeights[this.spriteId]-atlas.regionHeights[this.spriteId]*clipValue/clipMax;
				    srcHeight = atlas.regionHeights[this.spriteId]*this.clipValue/this.clipMax;
				}
			}

			// The shadow is never clipped and is drawn before the sprite, so the sprite lands over
			// it.
			if (this.shadowId>-1) {
			    atlas.drawRegionByFlags(batch, this.shadowId, this.boundX+this.offsetX, this.boundY+this.offsetY, this.alignment);							
			}

			        // Positioned from offsetX2/offsetY2, not boundX/boundY, so setOffset moves the
			        // sprite while the shadow stays.
			        atlas.drawRegionSub(batch, this.spriteId, this.offsetX2+this.offsetX, this.offsetY2+this.offsetY, 0, srcOffsetY, srcWidth, srcHeight, this.alignment);
			   
		}
		
		//call drawFront() for additional drawing.
		drawFront(batch);
		// Runs even when spriteId is negative and nothing was drawn.
		this.frameCounter++;
	     if (this.frameCounter > 10000000)
	     {
	         this.frameCounter = 100;

	     }
	     
	}
	
	/**
	 * Takes effect on the next render; clipping needs clipMax set as well.
	 */
	public void setClipValue(int clipValue) {
		this.clipValue=clipValue;
	}
	
	public void setClipMax(int clipMax) {
		this.clipMax=clipMax;
	}
	
	public int getClipValue() {
		return this.clipValue;
	}

	public int getClipMax() {
		return this.clipMax;
	}
	
	
	/**
	 * A shadowId of -1 turns the shadow off; a negative spriteId skips both shadow and sprite.
	 */
	public void setSpriteIds(int shadowId, int spriteId) {
		this.shadowId = shadowId;
		this.spriteId=spriteId;
	}
	
	
	/**
	 * Moves only the sprite; the shadow keeps following boundX/boundY.
	 */
	public void setOffset(int offsetX, int offsetY) {
		this.offsetX2 = offsetX;
		this.offsetY2 = offsetY;
	}
	
	@Override
	public String getName() {
		return null;
	}

	@Override
	public void drawFront(SpriteBatch batch) {
		
	}



	/**
	 * Dispose contents in Widget.
	 */
	@Override
	public void dispose() {
		atlas = null;
	}
	
}
