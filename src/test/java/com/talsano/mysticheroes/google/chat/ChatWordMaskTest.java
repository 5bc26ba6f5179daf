/*
 * Checks TextUtil.maskWords: each listed word found in the text, even a single separator or one
 * attached to a word, becomes exactly one star.
 */
package com.talsano.mysticheroes.google.chat;

import static org.junit.Assert.assertEquals;

import com.talsano.mysticheroes.google.util.TextUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class ChatWordMaskTest {

	@Test
	public void badWordsAndTheAddedSeparatorsBecomeOneStarEach() {
		// the table's words, then ':' and ',' as StaticTables.loadBadChattingWordList appends them
		List<String> words = new ArrayList<String>(Arrays.asList("badword", "idiot", "stupid", ":", ","));
		// The comma after channel and the five letters of idiot each collapse to one '*'.
		assertEquals("hello channel* you *", TextUtil.maskWords("hello channel, you idiot", words));
		// The colon alone is masked, leaving time* 8.
		assertEquals("time* 8", TextUtil.maskWords("time: 8", words));
		assertEquals("fine words", TextUtil.maskWords("fine words", words));
	}
}
