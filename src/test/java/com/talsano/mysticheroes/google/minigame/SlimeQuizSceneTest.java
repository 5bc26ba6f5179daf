package com.talsano.mysticheroes.google.minigame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.talsano.mysticheroes.google.ui3.CompletionListener;
import com.talsano.mysticheroes.google.ui3.UiContainer;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import org.junit.Test;

/** The slime quiz (run game): a wrong answer after a won level ends the game as a loss. */
public class SlimeQuizSceneTest {

	/** The quiz without its stage and art; the result animation only records what it was given. */
	static class Quiz extends SlimeQuizScene {
		boolean won;
		int kind;

		Quiz() {
			super(0);
		}

		@Override
		protected void loadAssets() {
		}

		@Override
		protected void disposeAssets() {
		}

		@Override
		protected void setup() {
		}

		@Override
		protected void playResultAnimation(UiContainer layer, int kind, boolean won, CompletionListener callback) {
			this.kind = kind;
			this.won = won;
		}
	}

	@Test
	public void aWrongAnswerAfterAWonLevelIsALoss() throws Exception {
		Quiz quiz = new Quiz();
		Field roundWon = SlimeQuizScene.class.getDeclaredField("roundWon");
		roundWon.setAccessible(true);
		roundWon.set(quiz, true); // level 1 answered right (the answer button)
		quiz.phase = 4;
		quiz.isFinished();
		assertTrue(quiz.won);

		Method advanceStage = SlimeQuizScene.class.getDeclaredMethod("advanceStage"); // the won result's animation ends
		advanceStage.setAccessible(true);
		advanceStage.invoke(quiz);
		assertEquals(1, quiz.gameMode);

		quiz.phase = 4; // level 2 answered wrong
		quiz.isFinished();
		assertFalse(quiz.won);
		assertEquals(0, quiz.kind); // the reward request's grade: the level below
	}

	@Test
	public void aLevelStartedAgainAfterAWonOneIsScoredByItsOwnAnswer() throws Exception {
		Quiz quiz = new Quiz();
		Field roundWon = SlimeQuizScene.class.getDeclaredField("roundWon");
		roundWon.setAccessible(true);
		roundWon.set(quiz, true); // level 1 answered right
		Method startStage = SlimeQuizScene.class.getDeclaredMethod("startStage", int.class); // the 8 key: level 2 from its start
		startStage.setAccessible(true);
		startStage.invoke(quiz, 1);

		quiz.phase = 4; // level 2's time runs out unanswered
		quiz.isFinished();
		assertFalse(quiz.won);
	}
}
