package com.talsano.mysticheroes.google.itemui;

import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.TextureAtlasData;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.TextureAtlasData.Region;

import java.io.File;

import org.junit.Test;

/**
 * A hero card of the deck's list is tapped only through its base frame (CharacterCard's background1: region slotBG,
 * or slotBG-gold, of uiImgCommon/Atlas_Common at its own size, bottom-centred at x 77): the frame covers the type icon
 * (x 13), the element backing and the portrait frame (x 14..143, up to y 167) and the class stars (40 high at y 158).
 */
public class CharacterCardFrameTest {

	@Test
	public void theFrameCoversThePortraitAndTheStars() {
		File dir = new File("assets/Resource/uiImgCommon");
		int frames = 0;
		for (Region frame : new TextureAtlasData(new FileHandle(new File(dir, "Atlas_Common")), new FileHandle(dir), false).getRegions()) {
			if (frame.name.equals("slotBG") || frame.name.equals("slotBG-gold")) {
				frames++;
				assertTrue(frame.name, 77 - frame.width / 2 <= 13 && 77 + frame.width / 2 >= 143);
				assertTrue(frame.name, frame.height >= 158 + 40);
			}
		}
		assertTrue(frames == 2);
	}
}
