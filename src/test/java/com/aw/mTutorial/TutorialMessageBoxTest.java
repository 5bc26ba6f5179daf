package com.aw.mTutorial;

import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.TextureAtlasData;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.TextureAtlasData.Region;

import java.io.File;

import org.junit.Test;

/**
 * A tutorial message goes on only on a tap inside its box (MTutorialMessage's messageBG, region 21 of uiImg/msgBox at x 280):
 * the box covers the text (x 460, 664 x 160 from y 50) and the Skip sign (80 x 40 at x 1147), at the bottom (y 20) and in battle (y 10).
 */
public class TutorialMessageBoxTest {

	@Test
	public void theBoxCoversTheTextAndTheSkipSign() {
		File dir = new File("assets/Resource/uiImg");
		Region box = new TextureAtlasData(new FileHandle(new File(dir, "msgBox")), new FileHandle(dir), false).getRegions().get(21);
		assertTrue(box.name, 280 + box.width >= 1147 + 80);
		assertTrue(box.name, 10 + box.height >= 50 + 160);
		assertTrue(box.name, 10 + box.height >= 145 + 40);
	}
}
