/*
 * Plays levels through the level screen's own input and offers helpers that the object tests
 * share. start opens a level as the game would; screen converts world points to touch pixels
 * through the level camera; drag and shoot send one press, one drag and one release. The tests
 * cover the shot rules (attempt count, minimum drag, direction, slowing, bouncing), winning and
 * losing with highscores, camera scrolling, the debug outlines and leaving a level.
 */
package com.lorvitec.games.marblemania.level;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.mockito.ArgumentMatchers.anyInt;
import static org.mockito.Mockito.atLeastOnce;
import static org.mockito.Mockito.clearInvocations;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.never;
import static org.mockito.Mockito.verify;

import org.junit.Test;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.math.Vector3;
import com.lorvitec.games.marblemania.GameStatus;
import com.lorvitec.games.marblemania.HeadlessGame;
import com.lorvitec.games.marblemania.MarbleMania2Game;
import com.lorvitec.games.marblemania.core.Config;
import com.lorvitec.games.marblemania.core.IGameStatus;
import com.lorvitec.games.marblemania.core.Level;
import com.lorvitec.games.marblemania.core.LevelIO;
import com.lorvitec.games.marblemania.core.interfaces.AndroidHandler;

public class LevelPlayTest {

	/** Starts a level as the pre-level screen does. */
	static Level start(HeadlessGame g, int stage, int level) {
		g.game.startLevel(stage, level);
		g.game.render();
		return LevelScreen.level;
	}

	/** Window pixels of the HUD's quit (next) and replay buttons: the GUI is 320 units high. */
	static final int BUTTON_X = 762, QUIT_Y = 427, REPLAY_Y = 360;

	/** World point to touch coordinates (y down) through the level's camera. */
	static Vector3 screen(float x, float y) {
		// project gives window pixels with y counted up from the bottom, while touches count y
		// down, so y is flipped over the 480-pixel height: a projected y of 100 becomes 380.
		Vector3 p = MarbleMania2Game.levelScreen.camera.project(new Vector3(x, y, 0));
		p.y = 480 - p.y;
		return p;
	}

	/** Presses at world (x, y), drags by (dx, dy) world units and lets go. */
	static void drag(float x, float y, float dx, float dy) {
		LevelInput input = MarbleMania2Game.levelScreen.input;
		Vector3 from = screen(x, y);
		Vector3 to = screen(x + dx, y + dy);
		// Casting to int truncates, which moves each point by less than one pixel.
		input.touchDown((int) from.x, (int) from.y, 0, 0);
		input.touchDragged((int) to.x, (int) to.y, 0);
		input.touchUp((int) to.x, (int) to.y, 0, 0);
	}

	/** Drags from the marble's centre. */
	static void shoot(Level level, float dx, float dy) {
		drag(level.marble.center.x, level.marble.center.y, dx, dy);
	}

	@Test
	public void straightShotWinsLevelAndStoresHighscore() {
		HeadlessGame g = new HeadlessGame().toMainMenu();
		// Replaced before the level starts, so the mock records the screen name the level reports.
		MarbleMania2Game.handler = mock(AndroidHandler.class);
		Level level = start(g, 1, 1);
		verify(MarbleMania2Game.handler).trackScreen("Level 1-1");
		assertEquals(IGameStatus.STATE_READY, level.getGameStatus());
		// Dragged 3.75 units left, the marble rolls right, and the attempt is used as soon as the
		// shot leaves, going from 3 to 2.
		shoot(level, -3.75f, 0);
		assertEquals(IGameStatus.STATE_ROLLING, level.getGameStatus());
		assertEquals(2, level.versuche);
		g.run(6);
		assertEquals(IGameStatus.STATE_GAMEWIN, level.getGameStatus());
		assertEquals(600, level.gameStatus.getShots());
		assertTrue(level.gameStatus.getPrecision() >= 20);
		// The stored highscore for 1-1 equals the total the level's status computed.
		assertEquals(level.gameStatus.getTotal(), MarbleMania2Game.highscores.getHighscore(1, 1));
	}

	@Test
	public void lastAttemptOffTargetIsGameOver() {
		HeadlessGame g = new HeadlessGame().toMainMenu();
		Level level = start(g, 1, 1);
		for (int shot = 0; shot < 3; shot++) {
			assertEquals(IGameStatus.STATE_READY, level.getGameStatus());
			// Each shot drags up, so the marble rolls down and misses; after the third miss no
			// attempt is left.
			shoot(level, 0, 2.5f);
			g.run(2);
		}
		assertEquals(IGameStatus.STATE_GAMEOVER, level.getGameStatus());
		// A lost level stores no highscore.
		assertFalse(MarbleMania2Game.highscores.hasHighscore(1, 1));
	}

	@Test
	public void everyShippedLevelLoadsWithMarbleAndTarget() {
		new HeadlessGame();
		// Covers all 48 shipped levels, 12 in each of stages 1 to 4. The message names the level
		// that failed to load, and each marble must start more than one tile of 3.2 from its
		// target.
		for (int stage = 1; stage <= 4; stage++)
			for (int nr = 1; nr <= 12; nr++) {
				Level level = LevelIO.loadLevel(stage, nr);
				assertNotNull(stage + "-" + nr, level);
				assertNotNull(level.marble);
				assertNotNull(level.target);
				assertTrue(level.marble.center.dst(level.target.center) > 3.2f);
			}
	}

	@Test
	public void checkMarbleOnTargetTellsWhetherTheMarbleIsThere() {
		HeadlessGame g = new HeadlessGame().toMainMenu();
		Level level = start(g, 1, 1);
		// A GameStatus made here on the running level reads the marble's position when asked, so
		// moving the marble's start onto the target's row and column is enough for it to report
		// true.
		GameStatus status = new GameStatus(level);
		assertFalse(status.checkMarbleOnTarget());
		level.marble.setStartPosition(level.target.row, level.target.column);
		assertTrue(status.checkMarbleOnTarget());
	}

	@Test
	public void keyDTogglesPhysicsOutlines() {
		HeadlessGame g = new HeadlessGame().toMainMenu();
		start(g, 1, 1);
		LevelInput input = MarbleMania2Game.levelScreen.input;
		// The toggle reacts on key release and flips the static Config.debugRendering; the finally
		// block turns it off again so later tests in the same JVM draw no outlines.
		input.keyUp(Input.Keys.D);
		try {
			g.game.render();
			// the sprites go through glDrawElements, the debug renderer's lines through glDrawArrays
			verify(g.gl, atLeastOnce()).glDrawArrays(anyInt(), anyInt(), anyInt());
			input.keyUp(Input.Keys.D);
			// Cleared so the second check sees only the calls from the frame rendered after the
			// outlines were turned off.
			clearInvocations(g.gl);
			g.game.render();
			verify(g.gl, never()).glDrawArrays(anyInt(), anyInt(), anyInt());
		} finally {
			Config.debugRendering = false;
		}
	}

	@Test
	public void shortDragCancelsTheShot() {
		HeadlessGame g = new HeadlessGame().toMainMenu();
		Level level = start(g, 1, 1);
		// A drag of 1 unit is below the shooting threshold, which lies at or under 3.75, the
		// shortest shot used here; no attempt is taken and the marble does not move.
		shoot(level, -1, 0);
		assertEquals(IGameStatus.STATE_READY, level.getGameStatus());
		assertEquals(3, level.versuche);
		assertEquals(0, level.marble.speed, 0);
	}

	@Test
	public void shotRollsAwayFromTheDragSlowsDownAndBounces() {
		HeadlessGame g = new HeadlessGame().toMainMenu();
		Level level = start(g, 1, 1);
		shoot(level, -4.5f, 0);
		float speed = level.marble.speed;
		g.game.render();
		// One frame later the marble moves right, away from the leftward drag, and has already
		// lost speed.
		assertTrue(level.marble.direction.x > 0.99f);
		assertTrue(level.marble.speed < speed);
		// Renders until the horizontal direction turns, for at most 120 frames; the turn must come
		// at the right wall, beyond x 20.
		for (int frame = 0; frame < 120 && level.marble.direction.x > 0; frame++)
			g.game.render();
		// off the right wall
		assertTrue(level.marble.direction.x < -0.99f);
		assertTrue(level.marble.center.x > 20);
	}

	@Test
	public void dragOnTheFloorScrollsWithinBoundsAndTheCameraFollowsTheMarble() {
		HeadlessGame g = new HeadlessGame().toMainMenu();
		Level level = start(g, 1, 1);
		LevelInput input = MarbleMania2Game.levelScreen.input;
		Vector3 camera = MarbleMania2Game.levelScreen.camera.position;
		assertEquals(8, camera.y, 0.001f);
		Vector3 from = screen(12, 4);
		Vector3 to = screen(12, 3);
		// Dragging the floor 1 unit down moves the camera 1 unit up, from 8 to 9, as if the level
		// were pulled along with the finger.
		input.touchDown((int) from.x, (int) from.y, 0, 0);
		input.touchDragged((int) to.x, (int) to.y, 0);
		assertEquals(9, camera.y, 0.01f);
		// Dragging on to window y 470, near the bottom edge, asks for far more than the camera's
		// upper bound allows, so it stops there.
		input.touchDragged((int) to.x, 470, 0);
		input.touchUp((int) to.x, 470, 0, 0);
		// 5 rows of 3.2 and 2 tiles of border: at most 16 - 12 + 6.4
		assertEquals(10.4f, camera.y, 0.001f);

		// Dragging down shoots the marble up, and within 0.1 s the camera's y follows the marble's
		// centre.
		shoot(level, 0, -3);
		g.run(0.1f);
		assertEquals(level.marble.center.y, camera.y, 0.001f);
		assertTrue(camera.y > 8);
	}

	@Test
	public void quitAndBackKeyReturnToTheLevelSelection() {
		HeadlessGame g = new HeadlessGame().toMainMenu();
		start(g, 1, 1);
		// The return to the level selection is checked only after one more frame has been
		// rendered.
		g.tap(MarbleMania2Game.levelScreen.input, BUTTON_X, QUIT_Y);
		g.game.render();
		assertEquals(MarbleMania2Game.levelSelectionScreen, g.game.getScreen());

		start(g, 1, 1);
		// The Android back key has the same effect through keyDown.
		MarbleMania2Game.levelScreen.input.keyDown(Input.Keys.BACK);
		g.game.render();
		assertEquals(MarbleMania2Game.levelSelectionScreen, g.game.getScreen());
	}
}
