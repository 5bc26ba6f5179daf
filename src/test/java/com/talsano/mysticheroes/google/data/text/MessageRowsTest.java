package com.talsano.mysticheroes.google.data.text;

import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Files;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.talsano.mysticheroes.google.data.GameChtText;
import com.talsano.mysticheroes.google.stage.BattleStageData;
import com.talsano.mysticheroes.google.stage.BattleStageManager;

import java.io.File;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * Message rows as their callers fill and join them, in every language the options offer: the
 * 5-star merge's confirm (SummonCharacterPopup), the shop's footer (PropertyShop), the story map's
 * 8th city and the locked difficulty tab's message (BattleMapScreen), the battle's title and the
 * tower's enemy-base message (GameConfig2).
 */
public class MessageRowsTest {

	private Files savedFiles;
	private String savedLanguage;

	@Before
	public void readTheShippedTexts() {
		savedFiles = Gdx.files;
		savedLanguage = TextStore.languageCode;
		final File root = new File("assets/Resource");
		Gdx.files = new Files() {
			public FileHandle local(String path) { return new FileHandle(new File(root, path)); }
			public FileHandle getFileHandle(String path, FileType type) { return local(path); }
			public FileHandle classpath(String path) { throw new UnsupportedOperationException(); }
			public FileHandle internal(String path) { return local(path); }
			public FileHandle external(String path) { return local(path); }
			public FileHandle absolute(String path) { return new FileHandle(path); }
			public String getExternalStoragePath() { return root.getPath(); }
			public boolean isExternalStorageAvailable() { return true; }
			public String getLocalStoragePath() { return root.getPath(); }
			public boolean isLocalStorageAvailable() { return true; }
		};
	}

	@After
	public void restore() {
		Gdx.files = savedFiles;
		TextStore.languageCode = savedLanguage;
		TextStore.MESSAGE_INFO = null;
		TextStore.WOAD_INFO = null;
		GameChtText.battleText = null;
	}

	@Test
	public void everyLanguageFillsTheMergePriceAndKeepsTheFooterMessagesApart() {
		for (String language : new String[] {"ko", "en", "in", "zh-ch", "zh-tw", "ja"}) {
			TextStore.languageCode = language;
			TextStore.MESSAGE_INFO = null;
			// the essence count, then the gold
			String merge = String.format(TextStore.getMessageInfo(44009), 7, 3500);
			assertTrue(language + ": " + merge, merge.contains("7") && merge.contains("3500") && !merge.startsWith("message"));
			// PropertyShop puts 42001 right after 42000
			String footer = TextStore.getMessageInfo(42000);
			assertTrue(language + ": " + footer, footer.endsWith(" ") || footer.endsWith("。"));
		}
	}

	@Test
	public void everyLanguageNamesTheEighthCityAndTheDifficultyToClearFirst() {
		BattleStageManager.selectedDifficulty = 0;
		for (String language : new String[] {"ko", "en", "in", "zh-ch", "zh-tw", "ja"}) {
			TextStore.languageCode = language;
			TextStore.MESSAGE_INFO = null;
			TextStore.WOAD_INFO = null;
			// index 7 and up read word 715 (CITY_COUNT 7)
			String city = BattleStageData.getCityName(7);
			assertTrue(language + ": " + city, !city.startsWith("word") && !city.equals(BattleStageData.getCityName(6)));
			String locked = String.format(TextStore.getMessageInfo(43018), "Hard");
			assertTrue(language + ": " + locked, locked.contains("Hard") && !locked.startsWith("Hell"));
		}
	}

	@Test
	public void everyLanguageTitlesTheBattleAndFormatsTheTowersEnemyBaseMessage() {
		for (String language : new String[] {"ko", "en", "in", "zh-ch", "zh-tw", "ja"}) {
			TextStore.languageCode = language;
			GameChtText.battleText = null;
			GameChtText.setBattleMsg();
			// initBattle2 titles every battle with its stage's missionInfo (0 in every stage file)
			String title = GameChtText.getMissionText(0);
			assertTrue(language + ": " + title, !title.startsWith("Battle text"));
			// tickEnemyBaseBoost: showFormattedMessage(42, 50)
			String boost = String.format(GameChtText.getMissionText(42), 50);
			assertTrue(language + ": " + boost, boost.contains("50%"));
		}
	}
}
