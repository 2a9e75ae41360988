/*
 * Drives the menus with touches in window pixels: the main menu's play, sound and quit entries,
 * the level selection's stage pages, arrows and locked levels, and the screen shown before a
 * level. Each menu screen takes touches itself and is passed to tap as the input processor. Its
 * choices end up in MarbleMania2Game's static screens and highscores and in Config.soundenabled,
 * which the assertions read. Highscores are set directly to unlock levels and stages without
 * playing them.
 */
package com.lorvitec.games.marblemania.menuescreens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.mockito.Mockito.spy;
import static org.mockito.Mockito.times;
import static org.mockito.Mockito.verify;
import static org.mockito.Mockito.when;

import org.junit.Test;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.backends.headless.HeadlessPreferences;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.math.Vector3;
import com.lorvitec.games.marblemania.HeadlessGame;
import com.lorvitec.games.marblemania.MarbleMania2Game;
import com.lorvitec.games.marblemania.core.Config;

/**
 * Touches in window pixels of the 800 x 480 window (y down): the menus are 32 units high, 15 pixels
 * a unit.
 */
public class MenuTest {
	static final int MENU_X = 300, PLAY_Y = 180, SOUND_Y = 270, QUIT_Y = 360;
	/**
	 * ROW_UP_Y 202 lies 32 - 202 / 15 = 18.53 units above the bottom, the height
	 * stageOpensWithLevel12OfTheStageBefore touches directly as 18.5.
	 */
	static final int HEADER_Y = 60, ROW_UP_Y = 202, ARROW_Y = 255;

	/** Window x of the level symbol in column 1 to 6 of a stage page. */
	static int levelX(int column) {
		// Steps 8 units per column from a fixed start, adds 2.5 and scales by 15 pixels a unit:
		// column 1 gives (4.1667 + 2.5) * 15 = 100, and column 2 gives 220.
		return (int) ((4.1667f + 8 * (column - 1) + 2.5f) * 15);
	}

	static HeadlessGame inLevelSelection() {
		HeadlessGame g = new HeadlessGame().toMainMenu();
		// The main menu is passed as the input processor, because it handles its own touches.
		g.tap(MarbleMania2Game.mainMenueScreen, MENU_X, PLAY_Y);
		return g;
	}

	@Test
	public void playOpensTheLevelSelection() {
		HeadlessGame g = inLevelSelection();
		assertSame(MarbleMania2Game.levelSelectionScreen, g.game.getScreen());
	}

	@Test
	public void soundIsOnAtFirstStartAndKeepsTheStoredChoiceLater() {
		HeadlessGame g = new HeadlessGame().toMainMenu();
		// On first start sound is on, and the sound preferences store firststart as true.
		assertTrue(Config.soundenabled);
		assertTrue(new HeadlessPreferences("sound", g.prefsDir).getBoolean("firststart"));
		// A game on the same preferences folder acts as a later start of the app. At each start
		// the choice stored last applies: off after the first tap, on again after the next.
		g = new HeadlessGame(g.prefsDir).toMainMenu();
		assertTrue(Config.soundenabled);
		g.tap(MarbleMania2Game.mainMenueScreen, MENU_X, SOUND_Y);
		assertFalse(Config.soundenabled);

		g = new HeadlessGame(g.prefsDir).toMainMenu();
		assertFalse(Config.soundenabled);
		g.tap(MarbleMania2Game.mainMenueScreen, MENU_X, SOUND_Y);
		assertTrue(Config.soundenabled);
		// The stored setting is read by the game's create alone, without reaching the menu.
		new HeadlessGame(g.prefsDir);
		assertTrue(Config.soundenabled);
	}

	@Test
	public void enteringAMenuAgainKeepsTheNumberOfLoadedTextures() {
		HeadlessGame g = new HeadlessGame().toMainMenu();
		// a texture with GL handle 0 would not leave the count on dispose
		when(g.gl.glGenTexture()).thenReturn(1);
		// A stage and level are set so that the pre-level screen has a level to show.
		MarbleMania2Game.preLevelScreen.stage = 1;
		MarbleMania2Game.preLevelScreen.level = 1;
		for (Screen menu : new Screen[] { MarbleMania2Game.mainMenueScreen, MarbleMania2Game.levelSelectionScreen,
				MarbleMania2Game.preLevelScreen }) {
			// Setting the same screen again makes Game hide it and show it once more; an unchanged
			// count means the second show released what the first had loaded.
			g.game.setScreen(menu);
			int textures = Texture.getNumManagedTextures();
			g.game.setScreen(menu);
			assertEquals(textures, Texture.getNumManagedTextures());
		}
	}

	@Test
	public void quitAndBackKeyEndTheGame() {
		HeadlessGame g = new HeadlessGame().toMainMenu();
		// A spy on the headless application, so exit can be verified; it still runs the real exit.
		Gdx.app = spy(Gdx.app);
		g.tap(MarbleMania2Game.mainMenueScreen, MENU_X, QUIT_Y);
		verify(Gdx.app).exit();
		MarbleMania2Game.mainMenueScreen.keyDown(Input.Keys.BACK);
		verify(Gdx.app, times(2)).exit();
	}

	@Test
	public void arrowsSlideBetweenStagePagesAndHeaderOrBackReturns() {
		HeadlessGame g = inLevelSelection();
		// A highscore for level 12 of stage 1 opens stage 2.
		MarbleMania2Game.highscores.setHighscore(1, 12, 100);
		LevelSelectionScreen lss = MarbleMania2Game.levelSelectionScreen;
		g.game.setScreen(lss);
		// The arrow at the right edge slides to stage 2, and one second lets the slide finish
		// before the level symbol is touched.
		g.tap(lss, 770, ARROW_Y);
		g.run(1);
		g.tap(lss, levelX(1), ROW_UP_Y);
		assertSame(MarbleMania2Game.preLevelScreen, g.game.getScreen());
		assertEquals(2, MarbleMania2Game.preLevelScreen.stage);

		g.game.setScreen(lss);
		// The arrow at the left edge slides back to stage 1.
		g.tap(lss, 30, ARROW_Y);
		g.run(1);
		g.tap(lss, levelX(1), ROW_UP_Y);
		assertEquals(1, MarbleMania2Game.preLevelScreen.stage);

		g.game.setScreen(lss);
		// A touch on the header returns to the main menu, as the back key does below.
		g.tap(lss, 400, HEADER_Y);
		assertSame(MarbleMania2Game.mainMenueScreen, g.game.getScreen());
		g.game.setScreen(lss);
		lss.keyDown(Input.Keys.BACK);
		assertSame(MarbleMania2Game.mainMenueScreen, g.game.getScreen());
	}

	@Test
	public void levelOpensOnceTheOneBeforeHasAHighscore() {
		HeadlessGame g = inLevelSelection();
		LevelSelectionScreen lss = MarbleMania2Game.levelSelectionScreen;
		// Level 2 stays locked while level 1 has no highscore, so the touch leaves the screen
		// unchanged; level 1 opens without one.
		g.tap(lss, levelX(2), ROW_UP_Y);
		assertSame(lss, g.game.getScreen());
		g.tap(lss, levelX(1), ROW_UP_Y);
		assertSame(MarbleMania2Game.preLevelScreen, g.game.getScreen());

		MarbleMania2Game.highscores.setHighscore(1, 1, 100);
		g.game.setScreen(lss);
		g.tap(lss, levelX(2), ROW_UP_Y);
		assertSame(MarbleMania2Game.preLevelScreen, g.game.getScreen());
		assertEquals(2, MarbleMania2Game.preLevelScreen.level);
	}

	@Test
	public void stageOpensWithLevel12OfTheStageBefore() {
		inLevelSelection();
		// A stage page built directly at x 800 / 15 = 53.33 units, one window width to the right,
		// with null for its other arguments, since only its locking and input handling are used.
		LevelStage stage2 = new LevelStage(2, 800 / 15f, null, null, null, MarbleMania2Game.levelSelectionScreen);
		// Stage 0 marks that no level has been chosen yet.
		MarbleMania2Game.preLevelScreen.stage = 0;
		// Level 1's symbol on this page: the page's x plus the same offsets levelX uses, at 18.5
		// units up.
		Vector3 level1 = new Vector3(800 / 15f + 4.1667f + 2.5f, 18.5f, 0);
		// A highscore on level 11 of stage 1 is not enough; stage 2 opens only once level 12 has
		// one.
		MarbleMania2Game.highscores.setHighscore(1, 11, 100);
		stage2.updateLockedLevels();
		stage2.handleInput(level1);
		assertEquals(0, MarbleMania2Game.preLevelScreen.stage);

		MarbleMania2Game.highscores.setHighscore(1, 12, 100);
		stage2.updateLockedLevels();
		stage2.handleInput(level1);
		assertEquals(2, MarbleMania2Game.preLevelScreen.stage);
		assertEquals(1, MarbleMania2Game.preLevelScreen.level);
	}

	@Test
	public void preLevelShowsTheHighscoreAndStartsTheLevelOrReturns() {
		HeadlessGame g = inLevelSelection();
		MarbleMania2Game.highscores.setHighscore(1, 1, 1234);
		PreLevelScreen pre = MarbleMania2Game.preLevelScreen;
		g.tap(MarbleMania2Game.levelSelectionScreen, levelX(1), ROW_UP_Y);
		// Choosing a level passes its highscore to the pre-level screen at once.
		assertEquals(1234, pre.highscore);
		g.game.render();

		g.tap(pre, 400, HEADER_Y);
		assertSame(MarbleMania2Game.levelSelectionScreen, g.game.getScreen());
		g.game.setScreen(pre);
		pre.keyDown(Input.Keys.BACK);
		assertSame(MarbleMania2Game.levelSelectionScreen, g.game.getScreen());

		g.game.setScreen(pre);
		g.tap(pre, 400, 300);
		assertSame(MarbleMania2Game.levelScreen, g.game.getScreen());
		assertEquals(1, MarbleMania2Game.levelScreen.getGameStatus());
	}
}
