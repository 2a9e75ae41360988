package com.lorvitec.games.marblemania.level;

import static com.lorvitec.games.marblemania.level.LevelPlayTest.shoot;
import static com.lorvitec.games.marblemania.level.LevelPlayTest.start;
import static org.junit.Assert.assertEquals;

import org.junit.Test;

import com.lorvitec.games.marblemania.HeadlessGame;
import com.lorvitec.games.marblemania.core.Level;

public class LevelObjectsTest {

	@Test
	public void speederDoublesTheSpeed() {
		HeadlessGame g = new HeadlessGame().toMainMenu();
		Level level = start(g, 1, 4);
		// towards the speeder's centre (14.4, 4.8), so that it is reached at about speed 20
		shoot(level, -3.6f, 2.4f);
		float before = level.marble.speed;
		for (int frame = 0; frame < 120 && level.marble.speed <= before; frame++) {
			before = level.marble.speed;
			g.game.render();
		}
		assertEquals(2 * before - 7 * HeadlessGame.FRAME, level.marble.speed, 0.01f);
	}

	@Test
	public void barrierHitCountsForTheBonus() {
		HeadlessGame g = new HeadlessGame().toMainMenu();
		Level level = start(g, 1, 2);
		// against the barrier's left face at x 12.8, below y 6.4
		shoot(level, -3.43f, 2.86f);
		g.run(0.6f);
		assertEquals(1, level.bandenHits);
	}
}
