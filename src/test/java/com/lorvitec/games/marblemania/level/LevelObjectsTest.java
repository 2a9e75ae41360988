/*
 * Plays shipped levels 2 to 8 of stage 1 to check what each level object does to the marble, using
 * LevelPlayTest's helpers to start a level and to shoot or drag in world units. A shot is a drag
 * from the marble's centre, and the marble rolls away from the drag, so each offset points
 * opposite to where the marble should go. Every test starts a new HeadlessGame and goes through
 * the main menu, because the level screen and its level are static and would otherwise carry over.
 */
package com.lorvitec.games.marblemania.level;

import static com.lorvitec.games.marblemania.level.LevelPlayTest.shoot;
import static com.lorvitec.games.marblemania.level.LevelPlayTest.start;
import static com.lorvitec.games.marblemania.level.LevelPlayTest.BUTTON_X;
import static com.lorvitec.games.marblemania.level.LevelPlayTest.REPLAY_Y;
import static com.lorvitec.games.marblemania.level.LevelPlayTest.drag;
import static com.lorvitec.games.marblemania.level.LevelPlayTest.screen;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.physics.box2d.BodyDef.BodyType;
import com.lorvitec.games.marblemania.HeadlessGame;
import com.lorvitec.games.marblemania.MarbleMania2Game;
import com.lorvitec.games.marblemania.core.IGameStatus;
import com.lorvitec.games.marblemania.core.Level;
import com.lorvitec.games.marblemania.core.levelobjects.Gate;
import com.lorvitec.games.marblemania.core.levelobjects.MoveableObject;
import com.lorvitec.games.marblemania.core.levelobjects.Speeder_M;

public class LevelObjectsTest {

	/** Renders until the marble gets faster; returns its speed in the frame before. */
	static float rollToSpeeder(HeadlessGame g, Level level) {
		// Keeps the speed from before each render. When the loop stops because the speed rose, the
		// returned value is the last speed before the jump. After 120 frames (2 s) with no rise,
		// it returns the last speed reached.
		float before = level.marble.speed;
		for (int frame = 0; frame < 120 && level.marble.speed <= before; frame++) {
			before = level.marble.speed;
			g.game.render();
		}
		return before;
	}

	@Test
	public void speederDoublesTheSpeed() {
		HeadlessGame g = new HeadlessGame().toMainMenu();
		Level level = start(g, 1, 4);
		// towards the speeder's centre (14.4, 4.8), so that it is reached at about speed 20
		shoot(level, -3.6f, 2.4f);
		float before = rollToSpeeder(g, level);
		// The expected value allows for one frame's slow-down of 7 units per second after the
		// doubling: a marble reaching the speeder at 20 ends that frame at 40 - 7 / 60 = 39.88.
		assertEquals(2 * before - 7 * HeadlessGame.FRAME, level.marble.speed, 0.01f);
	}

	@Test
	public void barrierHitCountsForTheBonus() {
		HeadlessGame g = new HeadlessGame().toMainMenu();
		Level level = start(g, 1, 2);
		// against the barrier's left face at x 12.8, below y 6.4
		shoot(level, -3.43f, 2.86f);
		g.run(0.6f);
		// Exactly one barrier contact within 0.6 s; a second bounce in that time would fail the
		// count.
		assertEquals(1, level.bandenHits);
	}

	@Test
	public void holeSwallowsTheMarbleAndPutsItBackAtItsStart() {
		HeadlessGame g = new HeadlessGame().toMainMenu();
		Level level = start(g, 1, 3);
		// towards the hole's centre (12.8, 3.2)
		shoot(level, -2.4f, 2.4f);
		g.run(0.8f);
		// The fall shows within 0.8 s. 1.5 s later the marble is back at its start at full scale
		// and ready, with one of the three attempts used.
		assertTrue(level.marble.falling);
		g.run(1.5f);
		assertFalse(level.marble.falling);
		assertEquals(level.marble.startPos.x, level.marble.center.x, 0.01f);
		assertEquals(level.marble.startPos.y, level.marble.center.y, 0.01f);
		assertEquals(1, level.marble.scale, 0);
		assertEquals(IGameStatus.STATE_READY, level.getGameStatus());
		assertEquals(2, level.versuche);
	}

	@Test
	public void switchOpensItsGateAndReplayClosesIt() {
		HeadlessGame g = new HeadlessGame().toMainMenu();
		Level level = start(g, 1, 5);
		Gate gate = (Gate) level.staticObjs.get(1);
		// A closed gate is 6.4 high, two tiles of 3.2; once the switch opens it, its height is 0.
		assertEquals(6.4f, gate.pos.height, 0);
		// straight down over the switch at (4.8, 4.8)
		shoot(level, 0, 3);
		g.run(2);
		assertEquals(0, gate.pos.height, 0);

		// Replay restores the gate and the attempt and puts the marble back at its start.
		g.tap(MarbleMania2Game.levelScreen.input, BUTTON_X, REPLAY_Y);
		assertEquals(6.4f, gate.pos.height, 0);
		assertEquals(3, level.versuche);
		assertEquals(IGameStatus.STATE_READY, level.getGameStatus());
		assertEquals(level.marble.startPos.y, level.marble.center.y, 0.01f);
	}

	@Test
	public void destroyRemovesTheBodiesOfAnOpenedGateAndOfAMoveableSpeederOnce() {
		HeadlessGame g = new HeadlessGame().toMainMenu();
		Level level = start(g, 1, 5);
		Gate gate = (Gate) level.staticObjs.get(1);
		int bodies = level.world.getBodyCount();
		// The gate is opened before destroy, and exactly one body must still leave the world.
		gate.open();
		gate.destroy();
		assertEquals(bodies - 1, level.world.getBodyCount());

		// A new level on the same game, so the body count is taken again.
		level = start(g, 1, 8);
		bodies = level.world.getBodyCount();
		level.moveableObjs.get(0).destroy();
		assertEquals(bodies - 1, level.world.getBodyCount());
	}

	@Test
	public void triangleDeflectsTheMarble() {
		HeadlessGame g = new HeadlessGame().toMainMenu();
		Level level = start(g, 1, 6);
		// straight down onto the triangle's diagonal, which faces up and left
		shoot(level, 0, 4);
		// Renders while the marble still moves mostly downward (direction y below -0.9), for at
		// most 120 frames; the deflected marble must then move mostly left.
		for (int frame = 0; frame < 120 && level.marble.direction.y < -0.9f; frame++)
			g.game.render();
		assertTrue(level.marble.direction.x < -0.9f);
	}

	@Test
	public void beforeTheFirstShotATapTurnsATriangleAndADragMovesIt() {
		HeadlessGame g = new HeadlessGame().toMainMenu();
		Level level = start(g, 1, 7);
		MoveableObject tri = level.moveableObjs.get(0);
		assertEquals(IGameStatus.STATE_READY_OR_MOVE, level.getGameStatus());
		assertEquals(MoveableObject.TRI_M_RU, tri.type);
		// a drag of nothing is a tap
		drag(15, 3.2f, 0, 0);
		// The tap turns the triangle from RU to RD, and the level stays ready to move or shoot, so
		// more taps and drags are possible.
		assertEquals(MoveableObject.TRI_M_RD, tri.type);
		assertEquals(IGameStatus.STATE_READY_OR_MOVE, level.getGameStatus());

		// A real drag moves the triangle one tile left and one up without turning it, and it ends
		// on the tile grid at (6.4, 3.2).
		drag(15, 3.2f, -3.2f, 3.2f);
		assertEquals(MoveableObject.TRI_M_RD, tri.type);
		assertEquals(6.4f, tri.pos.x, 0.01f);
		assertEquals(3.2f, tri.pos.y, 0.01f);
	}

	@Test
	public void aMoveLetGoOverTheReplayButtonEndsAsADrop() {
		HeadlessGame g = new HeadlessGame().toMainMenu();
		Level level = start(g, 1, 7);
		MoveableObject tri = level.moveableObjs.get(0);
		LevelInput input = MarbleMania2Game.levelScreen.input;
		Vector3 from = screen(15, 3.2f);
		// Letting go over the replay button ends the move as an ordinary drop: the triangle's body
		// is static again, the marble's is dynamic, and the level stays ready to move or shoot.
		input.touchDown((int) from.x, (int) from.y, 0, 0);
		input.touchDragged(BUTTON_X, REPLAY_Y, 0);
		input.touchUp(BUTTON_X, REPLAY_Y, 0, 0);
		assertEquals(IGameStatus.STATE_READY_OR_MOVE, level.getGameStatus());
		assertEquals(BodyType.StaticBody, tri.body.getType());
		assertEquals(BodyType.DynamicBody, level.marble.marbleBody.getType());
	}

	@Test
	public void moveableSpeederIsDraggedAndSpeedsUpWhereItWasDropped() {
		HeadlessGame g = new HeadlessGame().toMainMenu();
		Level level = start(g, 1, 8);
		Speeder_M speeder = (Speeder_M) level.moveableObjs.get(0);
		drag(14.4f, 4.8f, -6.4f, 0);
		// After the drag, the speeder's area covers (8, 4.8) and no longer its old centre.
		assertTrue(speeder.contains(8, 4.8f));
		assertFalse(speeder.contains(14.4f, 4.8f));
		// straight down onto the speeder, now at (8, 4.8)
		level.marble.setStartPosition(3, 2);
		shoot(level, 0, 3);
		rollToSpeeder(g, level);
		// The same 30 - 7 * FRAME as in the reset test below, so the speeder works the same
		// wherever it was dropped.
		assertEquals(30 - 7 * HeadlessGame.FRAME, level.marble.speed, 0.01f);
	}

	@Test
	public void resetPutsTheMoveableSpeederBackToWhereItSpeedsUp() {
		HeadlessGame g = new HeadlessGame().toMainMenu();
		Level level = start(g, 1, 8);
		Speeder_M speeder = (Speeder_M) level.moveableObjs.get(0);
		drag(14.4f, 4.8f, -6.4f, 0);
		// reset returns the speeder to the place the level started it in, where it speeds the
		// marble up again.
		speeder.reset();
		assertTrue(speeder.contains(14.4f, 4.8f));
		assertFalse(speeder.contains(8, 4.8f));
		// straight down onto the speeder's start (14.4, 4.8)
		level.marble.setStartPosition(3, 4);
		shoot(level, 0, 3);
		rollToSpeeder(g, level);
		assertEquals(30 - 7 * HeadlessGame.FRAME, level.marble.speed, 0.01f);
	}
}
