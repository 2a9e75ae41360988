/*
 * Checks the start sequence's timing. The splash lasts more than 1.4 s but no more than 1.6 s, and
 * the intro then hands over to the main menu within 1.6 s more.
 */
package com.lorvitec.games.marblemania;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import com.lorvitec.games.marblemania.introscreens.IntroScreen;
import com.lorvitec.games.marblemania.introscreens.SplashScreen;

public class StartTest {

	@Test
	public void splashThenIntroThenMainMenu() {
		HeadlessGame g = new HeadlessGame();
		assertTrue(g.game.getScreen() instanceof SplashScreen);
		g.run(1.4f);
		assertTrue(g.game.getScreen() instanceof SplashScreen);
		g.run(0.2f);
		assertTrue(g.game.getScreen() instanceof IntroScreen);
		g.run(1.6f);
		assertSame(MarbleMania2Game.mainMenueScreen, g.game.getScreen());
	}
}
