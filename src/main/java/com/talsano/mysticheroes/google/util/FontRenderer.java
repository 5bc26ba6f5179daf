/*
 * Draws text, boxed captions and sprite-digit numbers into a SpriteBatch through one eagerly
 * created shared instance. Fonts are registered by name in the fonts map and looked up on every
 * draw; text width and height come from a single reused GlyphLayout, and box and digit sprites
 * come from AtlasRegions by region index. Most methods turn a packed align flag into pixel
 * offsets, then draw at 730 minus y, so callers pass y growing downward. Font colour is state on
 * the shared BitmapFont, so a colour set by one call stays for later calls that set none.
 */
package com.talsano.mysticheroes.google.util;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.BitmapFontCache;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.talsano.mysticheroes.google.effect2.AtlasRegions;
import com.talsano.mysticheroes.google.effects.BattleUnit;

import java.util.HashMap;

public class FontRenderer {

	/**
	 * Created when the class loads; the private constructor keeps this the only instance, reached
	 * through getInstance.
	 */
	private static FontRenderer INSTANCE = new FontRenderer();

	/**
	 * Keyed by font name; every text method looks its font up here, and a name with no entry
	 * yields a null font.
	 */
	public HashMap<String, BitmapFont> fonts;
	
	/**
	 * One layout reused by every text method; each call overwrites its width and height, so it
	 * must not be shared across threads or read after another draw.
	 */
	public GlyphLayout layout;
	
	/**
	 * Zero in a nibble of an align flag means no shift on that axis.
	 */
	public static final int ALIGN_NONE = 0;
	public static final int OFFSET_16 = 16;
	public static final int OFFSET_32 = 32;

	/**
	 * A nibble value n shifts the position back by the size divided by n, so 1 shifts by the whole
	 * size and 2 by half.
	 */
	public static final int ALIGN_LEFT = 0;
	public static final int ALIGN_CENTER = 1; 
	public static final int ALIGN_RIGHT = 2;
	
	private FontRenderer() {
		fonts = new HashMap<String, BitmapFont>();

		initLayout();
	}
	
	/**
	 * Keeps the first font stored under a name; a later font with the same name is ignored and not
	 * disposed, so the caller still owns it.
	 */
	public void putFont(BitmapFont font, String fontName) {
		if (!fonts.containsKey(fontName)) {
			fonts.put(fontName, font);
		}
	}
	
	public BitmapFont getFont(String fontName) {
		return fonts.get(fontName);
	}

	/**
	 * Example: with alignFlag 0x21 and a 100 by 20 layout, x drops by 100 / 1 = 100 and y by 20 /
	 * 2 = 10, so x marks the right edge and y the vertical middle. Draws in whatever colour the
	 * font last had.
	 */
	public void drawString(SpriteBatch batch, String fKey, String text, int x, int y, int alignFlag) {
		int alignX = 0;
		int alignY = 0;
		BitmapFont font = fonts.get(fKey);
		layout.setText(font, text);
		int fontW = (int)layout.width;
		int fontH = (int)layout.height;

		// low nibble: horizontal divisor, next nibble: vertical divisor
		if ((alignFlag & 0xf) != ALIGN_NONE) {
			alignX = (alignFlag & 0xf);
			x -= (fontW / alignX);
		} 
		if (((alignFlag >> 4) & 0xf) != ALIGN_NONE) {
		 alignY = ((alignFlag >> 4) & 0xf);
		y -= (fontH / alignY);
		}
		
		// Flips y: callers measure downward from 730, while BitmapFont draws with y growing
		// upward.
		font.draw(batch, text, x, 730 - y );
	}
	
	/**
	 * The colour is set before delegating and stays on the font afterwards.
	 */
	public void drawStringColored(SpriteBatch batch, String fKey, String text, int x, int y, int alignFlag, Color color) {
		BitmapFont font = fonts.get(fKey);
		font.setColor(color);
		drawString(batch, fKey, text, x, y, alignFlag);
	}
	
	/**
	 * Places text exactly as drawString does, in the font's current colour.
	 */
	public void drawStringAligned(SpriteBatch batch, String fKey, String text, int x, int y, int alignFlag) {
		int alignX = 0;
		int alignY = 0;
		BitmapFont font = fonts.get(fKey);
		layout.setText(font, text);
		int fontW = (int)layout.width;
		int fontH = (int)layout.height;

		// low nibble: horizontal divisor, next nibble: vertical divisor
		if ((alignFlag & 0xf) != ALIGN_NONE) {
			alignX = (alignFlag & 0xf);
			x -= (fontW / alignX);
		} 
		if (((alignFlag >> 4) & 0xf) != ALIGN_NONE) {
		 alignY = ((alignFlag >> 4) & 0xf);
		y -= (fontH / alignY);
		}
		
		font.draw(batch, text, x, 730 - y );
	}
	
	/**
	 * Same placement as drawString; the font keeps its current colour.
	 */
	public void drawStringFloat(SpriteBatch batch, String fKey, String text, float f, int x, int y, int alignFlag) {
		int alignX = 0;
		int alignY = 0;
		BitmapFont font = fonts.get(fKey);
		layout.setText(font, text);
		int fontW = (int)layout.width;
		int fontH = (int)layout.height;

		// low nibble: horizontal divisor, next nibble: vertical divisor
		if ((alignFlag & 0xf) != ALIGN_NONE) {
			alignX = (alignFlag & 0xf);
			x -= (fontW / alignX);
		} 
		if (((alignFlag >> 4) & 0xf) != ALIGN_NONE) {
		 alignY = ((alignFlag >> 4) & 0xf);
		y -= (fontH / alignY);
		}

		font.draw(batch, text, x, 730 - y );
	}
	
	/**
	 * Sets colour c, then aligns and draws as drawString does.
	 */
	public void drawStringWithColor(SpriteBatch batch, String fKey, String text, Color c, int x, int y, int alignFlag) {
		int alignX = 0;
		int alignY = 0;
		BitmapFont font = fonts.get(fKey);
		font.setColor(c);
		layout.setText(font, text);
		int fontW = (int)layout.width;
		int fontH = (int)layout.height;

		// low nibble: horizontal divisor, next nibble: vertical divisor
		if ((alignFlag & 0xf) != ALIGN_NONE) {
			alignX = (alignFlag & 0xf);
			x -= (fontW / alignX);
		} 
		if (((alignFlag >> 4) & 0xf) != ALIGN_NONE) {
		 alignY = ((alignFlag >> 4) & 0xf);
		y -= (fontH / alignY);
		}
		
		font.draw(batch, text, x, 730 - y );
	}

	
	/**
	 * Sets the colour, then aligns and draws as drawString does.
	 */
	public void drawStringAlignedColored(SpriteBatch batch, String fKey, String text, int x, int y, int alignFlag, Color color) {
		int alignX = 0;
		int alignY = 0;
		BitmapFont font = fonts.get(fKey);
		font.setColor(color);
		layout.setText(font, text);
		int fontW = (int)layout.width;
		int fontH = (int)layout.height;

		// low nibble: horizontal divisor, next nibble: vertical divisor
		if ((alignFlag & 0xf) != ALIGN_NONE) {
			alignX = (alignFlag & 0xf);
			x -= (fontW / alignX);
		} 
		if (((alignFlag >> 4) & 0xf) != ALIGN_NONE) {
		 alignY = ((alignFlag >> 4) & 0xf);
		y -= (fontH / alignY);
		}
		
		font.draw(batch, text, x, 730 - y );
	}
	
	/**
	 * Uses the caller-given fontW and fontH instead of measuring, so they must match the cache's
	 * text for the alignment to come out right; the cache is moved to the aligned spot and drawn.
	 */
	public void drawCache(SpriteBatch batch, BitmapFontCache bfc, int fontW, int fontH, int x, int y, int alignFlag) {
		int alignX = 0;
		int alignY = 0;
		
		// low nibble: horizontal divisor, next nibble: vertical divisor
		if ((alignFlag & 0xf) != ALIGN_NONE) {
			alignX = (alignFlag & 0xf);
			x -= (fontW / alignX);
		} 
		if (((alignFlag >> 4) & 0xf) != ALIGN_NONE) {
		 alignY = ((alignFlag >> 4) & 0xf);
		 y -= (fontH / alignY);
		}

		bfc.setPosition(x, 730 - y );
		bfc.draw(batch);
	}
	
	
	/**
	 * Sets the colour, then aligns and draws as drawString does.
	 */
	public void drawStringAlignedTinted(SpriteBatch batch, String fKey, String text, int x, int y, int alignFlag, Color color) {
		int alignX = 0;
		int alignY = 0;
		BitmapFont font = fonts.get(fKey);
		font.setColor(color);
		layout.setText(font, text);
		int fontW = (int)layout.width;
		int fontH = (int)layout.height;

		// low nibble: horizontal divisor, next nibble: vertical divisor
		if ((alignFlag & 0xf) != ALIGN_NONE) {
			alignX = (alignFlag & 0xf);
			x -= (fontW / alignX);
		} 
		if (((alignFlag >> 4) & 0xf) != ALIGN_NONE) {
		 alignY = ((alignFlag >> 4) & 0xf);
		y -= (fontH / alignY);
		}
		font.draw(batch, text, x, 730 - y );
	}
	
	/**
	 * Draws the text unaligned at x and 730 - y in the font's current colour.
	 */
	public void drawSpriteText(SpriteBatch batch, AtlasRegions atlas, int spriteName, int colSort, int offsetX, int offsetY, int animType, 
			                   String fKey, String text, int x, int y) {
		
		BitmapFont font = fonts.get(fKey);

		layout.setText(font, text);
		int fontW = (int)layout.width;
		int fontH = (int)layout.height;

		font.draw(batch, text, x, 730 - y );
	}
	
	/**
	 * Sets the colour, then draws through drawSpriteText.
	 */
	public void drawSpriteTextColored(SpriteBatch batch, AtlasRegions atlas, int spriteName, int colSort, int offsetX, int offsetY, int animType, 
            String fKey, String text, int x, int y, Color color) {

		BitmapFont font = fonts.get(fKey);
		font.setColor(color);

		drawSpriteText(batch, atlas, spriteName, colSort, offsetX, offsetY, animType, fKey, text, x, y);

	}
	
	/**
	 * Centres horizontally only: x moves back by half the text width, y is not adjusted, and the
	 * font is left white.
	 */
	public void drawCenteredWhite(SpriteBatch batch, AtlasRegions atlas, String fKey, String text, int x, int y) {
		BitmapFont font = fonts.get(fKey);
		font.setColor(Color.WHITE);
		layout.setText(font, text);
		int fontW = (int)layout.width;
		int fontH = (int)layout.height;

		x -= fontW / 2;

		font.draw(batch, text, x, 730 - y );
	}

	/**
	 * Sets white, then applies the same nibble alignment as drawString.
	 */
	public void drawWhiteText(SpriteBatch batch, AtlasRegions atlas, String fKey, String text, int x, int y, int alignFlag) {
		int alignX = 0;
		int alignY = 0;
		BitmapFont font = fonts.get(fKey);
		font.setColor(Color.WHITE);
		layout.setText(font, text);
		int fontW = (int)layout.width;
		int fontH = (int)layout.height;

		// low nibble: horizontal divisor, next nibble: vertical divisor
		if ((alignFlag & 0xf) != ALIGN_NONE) {
			alignX = (alignFlag & 0xf);
			x -= (fontW / alignX);
		} 
		if (((alignFlag >> 4) & 0xf) != ALIGN_NONE) {
		 alignY = ((alignFlag >> 4) & 0xf);
		y -= (fontH / alignY);
		}
		font.draw(batch, text, x, 730 - y );
	}

	/**
	 * Same steps as drawWhiteText.
	 */
	public void drawWhiteTextAligned(SpriteBatch batch, AtlasRegions atlas, String fKey, String text, int x, int y, int alignFlag) {
		
		int alignX = 0;
		int alignY = 0;
		BitmapFont font = fonts.get(fKey);
		font.setColor(Color.WHITE);

		layout.setText(font, text);
		int fontW = (int)layout.width;
		int fontH = (int)layout.height;
		
		// low nibble: horizontal divisor, next nibble: vertical divisor
		if ((alignFlag & 0xf) != ALIGN_NONE) {
			alignX = (alignFlag & 0xf);
			x -= (fontW / alignX);
		} 
		if (((alignFlag >> 4) & 0xf) != ALIGN_NONE) {
		 alignY = ((alignFlag >> 4) & 0xf);
		y -= (fontH / alignY);
		}

		font.draw(batch, text, x, 730 - y );
	}
	
	/**
	 * Draws a box from atlas regions sized to the text, with the text in black on top. cost must
	 * be a valid index into BattleUnit.SPEECH_BOUNCE.
	 */
	public void drawBlackBox(SpriteBatch batch, AtlasRegions atlas, String fKey, String text, int x, int y, int cost) {
		BitmapFont font = fonts.get(fKey);
		font.setColor(Color.BLACK);

		layout.setText(font, text);
		int fontW = (int)layout.width;
		int fontH = (int)layout.height;
		
		int boxW = 0;
		int boxH = 0;
		int boxesX = 0;
		
		// number of 18px middle segments needed to cover the text plus padding
		boxW = (fontW + 20)/18;
		// Rounds up: fontW 70 gives 90 / 18 = 5 with no remainder, so 5 segments; fontW 71 leaves
		// remainder 1, so 6.
		if ((fontW + 20) % 18 > 0) {
			boxW = boxW + 1;
		}

		boxH = BattleUnit.SPEECH_BOUNCE[cost];
		// Half the width of the middle strip, used to centre the strip on x; with 6 segments it is
		// 54.
		boxesX = boxW * 18 / 2;
		// Box reference in drawing coordinates: y is moved by the heights of regions 14 and 13 and
		// by the text height plus half the bounce value, then flipped against 730.
		int newY = 730 - (y - ( atlas.regionHeights[14] + (atlas.regionHeights[13]- fontH)/2) 
                - (fontH/1 + BattleUnit.SPEECH_BOUNCE[cost]/2)   );
		// Region 11 is drawn at the left end of the strip, region 13 once per segment, and region
		// 12 at the right end, all boxH + 59 tall and placed 41 below newY.
		atlas.drawRegionSized(batch, 11, x - boxesX - (atlas.regionWidths[11] / 2), newY -(17+24), atlas.regionWidths[11], boxH + 59 );
		for (int i = 0; i < boxW; i++) {
			atlas.drawRegionSized(batch, 13, (x - boxesX) + 9 + (i * 18), newY-(17+24), atlas.regionWidths[13], boxH + 59 );
		}
		atlas.drawRegionSized(batch, 12, (x + boxesX) + (atlas.regionWidths[12] / 2), newY-(17+24), atlas.regionWidths[12], boxH + 59 );
		// Region 14 is drawn 18 by 18 at x, 16 below the strip.
		atlas.drawRegionSized(batch, 14, x, newY-(17+24) -16, 18, 18 );
		// Reuses boxesX as the text's left edge so the text centres on x.
		boxesX = x - (fontW/2);
		// Text is drawn only when cost is above 4; lower values draw the box alone.
		if(cost > 4){
			font.draw(batch, text, boxesX, newY - 2 );
		}
	}
	
	/**
	 * Same layout as drawBlackBox with regions 140, 142, 141 and 143 in place of 11, 13, 12 and 14
	 * and white text; cost indexes BattleUnit.SPEECH_BOUNCE, so it must be in range.
	 */
	public void drawWhiteBox(SpriteBatch batch, AtlasRegions atlas, String fKey, String text, int x, int y, int cost) {
		BitmapFont font = fonts.get(fKey);
		font.setColor(Color.WHITE);

		layout.setText(font, text);
		int fontW = (int)layout.width;
		int fontH = (int)layout.height;
		
		int boxW = 0;
		int boxH = 0;
		int boxesX = 0;
		
		// number of 18px middle segments needed to cover the text plus padding
		boxW = (fontW + 20)/18;
		if ((fontW + 20) % 18 > 0) {
			boxW = boxW + 1;
		}
		boxH = BattleUnit.SPEECH_BOUNCE[cost];
		boxesX = boxW * 18 / 2;
		int newY = 730 - (y - ( atlas.regionHeights[143] + (atlas.regionHeights[142]- fontH)/2) 
                                                                  - (fontH/1 + BattleUnit.SPEECH_BOUNCE[cost]/2)   );
		atlas.drawRegionSized(batch, 140, x - boxesX - (atlas.regionWidths[140] / 2), newY -(17+24), atlas.regionWidths[140], boxH + 59 );
		for (int i = 0; i < boxW; i++) {
			atlas.drawRegionSized(batch, 142, (x - boxesX) + 9 + (i * 18), newY-(17+24), atlas.regionWidths[142], boxH + 59 );
		}
		atlas.drawRegionSized(batch, 141, (x + boxesX) + (atlas.regionWidths[141] / 2), newY-(17+24), atlas.regionWidths[141], boxH + 59 );
		atlas.drawRegionSized(batch, 143, x, newY-(17+24) -16, 18, 18 );
		boxesX = x - (fontW/2);
		if(cost > 4){
			font.draw(batch, text, boxesX, newY - 2 );
		}
	}

	/**
	 * Disposes the font before removing it, so a font passed to putFont is released here and must
	 * not be drawn with afterwards.
	 */
	public void removeFont(String fontName) {
		if (fonts.containsKey(fontName)) {
			fonts.get(fontName).dispose();
			fonts.remove(fontName);
		}
	}
	
	/**
	 * Fonts are not disposed here, and the map becomes null, so this must be the last call on the
	 * instance.
	 */
	public void dispose() {
		fonts.clear();
		fonts = null;
	}

	
	/**
	 * Draws colSort as two digit sprites, tens and units, from a run of ten regions starting at
	 * spriteName; values 0 to 9 get a leading 0 sprite. Example: 47 gives tens 4 and units 7,
	 * drawn as regions spriteName + 4 and spriteName + 7.
	 */
	public void drawNumber(SpriteBatch batch, AtlasRegions atlas, int spriteName, int colSort, int gap, int offsetX, int offsetY, int animType, int alpha) {

		int spriteDigit0 = 0;
		int spriteH      = atlas.regionHeights[spriteName];
		int spriteW      = atlas.regionWidths[spriteName];

		if(colSort <= 9){
			spriteDigit0 = 0;
		}else{
			if(colSort > 0){
				spriteDigit0 = colSort / 10;
				colSort %= 10;
			}else{
				spriteDigit0 = 0;
				colSort = 0;
			}
		}
		// animType packs alignment the same way as the text align flags and is also passed on to
		// drawRegionAligned.
		int alignX = (animType & 0xf);
		int alignY = ((animType >> 4) & 0xf);

		if (alignY != ALIGN_NONE) {
			offsetY -= spriteH / alignY;
		}
		// With a horizontal divisor the units digit is anchored near offsetX and the tens digit
		// sits one width plus gap to its left; without one, the tens digit starts at offsetX and
		// the units follow to the right.
		if( alignX != 0 ){
			atlas.drawRegionAligned(batch, spriteName+colSort, (offsetX)-(spriteW/alignX), offsetY, animType, alpha);
			atlas.drawRegionAligned(batch, spriteName+spriteDigit0, offsetX-spriteW-(spriteW/alignX)-gap, offsetY, animType, alpha);
		}else{
			atlas.drawRegionAligned(batch, spriteName+spriteDigit0, offsetX, offsetY, animType, alpha);
			atlas.drawRegionAligned(batch, spriteName+colSort, offsetX + spriteW + gap, offsetY, animType, alpha);
		}
	}
	
	public void drawDigits(SpriteBatch batch, AtlasRegions atlas, int spriteName, int digits, int gap, int offsetX, int offsetY, int animType) {
		int spriteIndex = 0;
		int animValue   = 1;
		int nDigit = 1;
		int sumD   = 0;
		int spriteW = atlas.regionWidths[spriteName];
		int spriteH = atlas.regionHeights[spriteName];
		int absD = digits;
		
		// Counts decimal digits; 0 through 9 give one digit, 305 gives three.
		while (absD > 9) {
			absD = absD / 10;
			nDigit++;
		}
		// Total width is every sprite plus the gaps between them: 305 with width 10 and gap 2
		// gives 3 * 10 + 2 * 2 = 34, and a divisor of 2 then moves offsetX back by 17.
		sumD = spriteW * nDigit + (gap * (nDigit-1));
		
		int alignX = (animType & 0xf);
		int alignY = ((animType >> 4) & 0xf);
		
		if( alignX != ALIGN_NONE )
			offsetX -= sumD / alignX;
		if( alignY != ALIGN_NONE )
			offsetY -= spriteH / alignY;
		
		int dValue = 0;
		
		// Takes digits from the least significant up and places digit ji in slot nDigit - ji - 1,
		// so the most significant digit ends at the left.
		for (int ji = 0; ji < nDigit; ji++) {
			dValue = ((digits % (animValue * 10)) / animValue);
			spriteIndex = dValue + spriteName;
			atlas.drawRegion(batch, spriteIndex, offsetX + (nDigit - ji - 1) * (spriteW + gap), offsetY);
			animValue *= 10;
		}
	}

	/**
	 * Draws pointR as digit sprites scaled by scaleP percent, optionally led by the prefix region;
	 * -1 for prefixSpriteName means no prefix.
	 */
	public void drawNumberWithPrefix(SpriteBatch batch, AtlasRegions atlas, int digitSpriteName, int pointR, int pointG,  int posX, int posY, int scaleP, int animType,  int prefixSpriteName) {

		int spriteIndex = 0;
		int animValue   = 1;
		int nDigit = 1;
		int sumD   = 0;
		int absD = pointR;
		int sPosX = 0;
		int spriteW ;
		int spriteH ;

		while (absD > 9) {
			absD = absD / 10;
			nDigit++;
		}

		// Integer percent scaling: width 20 at scaleP 150 gives 30, and pointG scales the same way
		// into gapF.
		spriteW = atlas.regionWidths[digitSpriteName] * scaleP / 100;
		spriteH = atlas.regionHeights[digitSpriteName] * scaleP / 100;
		int gapF = pointG * scaleP / 100;

		// the prefix sprite takes one extra digit slot
		if( prefixSpriteName != -1 ){
			// The prefix counts as one more slot with its gap, so two digits with a prefix take 3
			// widths and 2 gaps.
			sumD = spriteW * (nDigit+1) + (gapF * (nDigit));
		}else{
			sumD = spriteW * nDigit + (gapF * (nDigit-1));
		}

		// set align
		int alignX = (animType & 0xf);
		int alignY = ((animType >> 4) & 0xf);

		sPosX = 0;
		if( alignX != ALIGN_NONE ){
			// sPosX is a shift, not a position; it is added to posX for both prefix and digits.
			sPosX = -sumD / alignX;
		}else{
			sPosX = 0;
		}
		if( alignY != ALIGN_NONE )
			posY -= spriteH / alignY;

		int dValue = 0;

		if( prefixSpriteName != -1){
			// The prefix is drawn 2 pixels left of the start at scaleP - 10, and each digit is
			// then pushed right by one slot to leave room for it.
			atlas.drawRegionScaledByHeight(batch, prefixSpriteName, posX+sPosX - 2, posY, scaleP - 10 );
		}

		for (int ji = 0; ji < nDigit; ji++) {
			dValue = ((pointR % (animValue * 10 )) / animValue);
			spriteIndex = dValue + digitSpriteName;
			final int destX = (posX+sPosX) + (nDigit - ji - 1) * (spriteW + gapF);
			if( prefixSpriteName == -1){
				atlas.drawRegionScaledByHeight(batch, spriteIndex, destX, posY, scaleP);
			}else{
				atlas.drawRegionScaledByHeight(batch, spriteIndex, destX + spriteW + gapF, posY, scaleP);
			}

			animValue *= 10;
		}
	}

	/**
	 * Draws pointR and then pointB side by side as one aligned group; the first uses
	 * digitSpriteName1 at scaleP, the second digitSpriteName2 at scaleP2 with gap pointGp, and
	 * vertical alignment uses the first number's sprite height.
	 */
	public void drawTwoNumbers(SpriteBatch batch, AtlasRegions atlas, int digitSpriteName1, int pointR, int pointG,  int posX, int posY, int scaleP, int animType,  int prefixSpriteName, int digitSpriteName2, int pointB, int pointGp, int scaleP2, int gapY) {

		int spriteIndex = 0;
		int animValue   = 1;
		int nDigit = 1;
		int sumD   = 0;
		int absD = pointR;
		int sPosX = 0;
		int spriteW ; 
		int spriteH ;

		while (absD > 9) {
			absD = absD / 10;
			nDigit++;
		}

		spriteW = atlas.regionWidths[digitSpriteName1] * scaleP / 100;
		spriteH = atlas.regionHeights[digitSpriteName1] * scaleP / 100;
		int gapF = pointG * scaleP / 100;

		if( prefixSpriteName != -1 ){
			sumD = spriteW * (nDigit+1) + (gapF * (nDigit));
		}else{
			sumD = spriteW * nDigit + (gapF * (nDigit-1));
		}

		System.out.println("sPosX=0, gapF=" + (spriteW + gapF) + " totalW=" + sumD);

		int nDigit2 = 1;
		int absD2 = pointB;
		while (absD2 > 9) {
			absD2 = absD2 / 10;
			nDigit2++;
		}
		int spriteW2 = atlas.regionWidths[digitSpriteName2] * scaleP2 / 100;
		int gapF2 = pointGp * scaleP2 / 100;
		// sumD1 keeps the first number's width, where the second number starts; sumD then grows to
		// the combined width used for horizontal alignment.
		int sumD1 = sumD;

		if (prefixSpriteName != -1) {
			// When a prefix is given the second number is also sized and shifted by one extra slot
			// of its own width and gap.
			sumD += spriteW2 * (nDigit2 + 1) + (gapF2 * (nDigit2));
		} else {
			sumD += spriteW2 * nDigit2 + (gapF2 * (nDigit2 - 1));
		}

		// set align
		int alignX = (animType & 0xf);
		int alignY = ((animType >> 4) & 0xf);

		sPosX = 0;
		if( alignX != ALIGN_NONE ){
			sPosX = -sumD / alignX;
		}else{
			sPosX = 0;
		}
		if( alignY != ALIGN_NONE )
			posY -= spriteH / alignY;

		int dValue = 0;

		if( prefixSpriteName != -1){
			// Unlike drawNumberWithPrefix, the prefix here is drawn at full scaleP.
			atlas.drawRegionScaledByHeight(batch, prefixSpriteName, posX+sPosX - 2, posY, scaleP );
		}

		for (int ji = 0; ji < nDigit; ji++) {
			dValue = ((pointR % (animValue * 10 )) / animValue);
			spriteIndex = dValue + digitSpriteName1;
			final int destX = (posX+sPosX) + (nDigit - ji - 1) * (spriteW + gapF);
			if( prefixSpriteName == -1){
				atlas.drawRegionScaledByHeight(batch, spriteIndex, destX, posY, scaleP);
			}else{
				atlas.drawRegionScaledByHeight(batch, spriteIndex, destX + spriteW + gapF, posY, scaleP);
			}

			animValue *= 10;
		}

		animValue = 1; // reset animValue for the 2nd digit number. 
		for (int ji = 0; ji < nDigit2; ji++) {
			dValue = ((pointB % (animValue * 10 )) / animValue);
			spriteIndex = dValue + digitSpriteName2;
			// Slots of the second number count from posX + sPosX + sumD1, placed right to left
			// from its last digit.
			final int destX = (posX+sPosX) + sumD1 + (nDigit2 - ji - 1) * (spriteW2 + gapF2);

			if(prefixSpriteName == -1)
				atlas.drawRegionScaledByHeight(batch, spriteIndex, destX , posY, scaleP2);
			else
				atlas.drawRegionScaledByHeight(batch, spriteIndex, destX + spriteW2 + gapF2, posY, scaleP2 );

			animValue *= 10;
		}

	}

	/**
	 * Draws pointR unscaled with gap pointG between digits and no prefix.
	 */
	public void drawNumberSpaced(SpriteBatch batch, AtlasRegions atlas, int digitSpriteName, int pointR, int pointG,  int posX, int posY, int animType, int alpha) {

		int animValue   = 1;
		int nDigit = 1;

		int absD = pointR;

		while (absD > 9) {
			absD = absD / 10;
			nDigit++;
		}
		int sumD = 0;
		
		int spriteH = atlas.regionHeights[digitSpriteName];
		
		// Adds one sprite width plus gap per digit; subtracting one gap below leaves the width
		// between the outer edges, e.g. three digits of width 10 with gap 2 give 36 - 2 = 34.
		for (int ji = 0; ji < nDigit; ji++) {
			int dValue = pointR % 10 / 1;
			sumD += atlas.regionWidths[digitSpriteName] + pointG;
		}
		// total width without the trailing gap
		int totalW = sumD - pointG;

		// set align
		int alignX = (animType & 0xf);
		int alignY = ((animType >> 4) & 0xf);

		if (alignX != ALIGN_NONE) {
			posX -= totalW / alignX;
		}
		int drawY = alignY != ALIGN_NONE ? posY - spriteH / alignY : posY;

		int drawnW = 0;
		// Draws from the units digit at posX + totalW leftward, one width plus gap per step,
		// passing ALIGN_RIGHT as the alignment of each sprite.
		for (int ji = 0; ji < nDigit; ji++) {
			int dValue = ((pointR % (animValue * 10 )) / animValue);
			atlas.drawRegionAligned(batch, digitSpriteName + dValue, posX - drawnW + totalW, drawY, ALIGN_RIGHT, alpha);
			drawnW += atlas.regionWidths[digitSpriteName] + pointG;
			animValue *= 10;
		}
	}

	private void initLayout() {
		layout = new GlyphLayout();
	}

	/**
	 * Returns the eagerly created instance.
	 */
	public static FontRenderer getInstance() {
		return INSTANCE;
	}

}
