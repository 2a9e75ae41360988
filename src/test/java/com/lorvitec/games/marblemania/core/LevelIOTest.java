/*
 * Sends a level through LevelIO's save and load and back, and checks how loading treats broken
 * files and the shipped ones. Each test builds a HeadlessGame only so that Gdx.files and the rest
 * of Gdx are set up; the game itself is not used. Saved and written files stay under levels/ in
 * the working directory after the tests.
 */
package com.lorvitec.games.marblemania.core;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.math.Rectangle;
import com.lorvitec.games.marblemania.HeadlessGame;
import com.lorvitec.games.marblemania.core.levelobjects.Gate;
import com.lorvitec.games.marblemania.core.levelobjects.Hole;
import com.lorvitec.games.marblemania.core.levelobjects.Speeder;
import com.lorvitec.games.marblemania.core.levelobjects.Speeder_M;
import com.lorvitec.games.marblemania.core.levelobjects.Switch;
import com.lorvitec.games.marblemania.core.levelobjects.Tri;
import com.lorvitec.games.marblemania.core.levelobjects.Tri_M;

/** The level editor's calls; files are written to the tests' working directory. */
public class LevelIOTest {

	@Test
	public void savedLevelLoadsWithEveryObjectKind() {
		new HeadlessGame();
		// Adds one object of every static and moveable kind, plus a collision rectangle and a
		// barrier tile, so each of them must reach the file and come back.
		Level level = LevelIO.initNewLevel(5, 8);
		level.addStaticObject(new Hole(level, 0, 0, Hole.TYPE_SMALL));
		level.addStaticObject(new Hole(level, 2, 0, Hole.TYPE_HORIZONTAL));
		level.addStaticObject(new Hole(level, 0, 6, Hole.TYPE_VERTICAL));
		level.addStaticObject(new Speeder(1, 4, level));
		Switch button = new Switch(1, 1, level);
		Gate gate = new Gate(level, 0, 4, Gate.VERTICAL);
		button.setGate(gate);
		level.addStaticObject(button);
		level.addStaticObject(gate);
		level.addStaticObject(new Tri(level, 3, 3, TileMap.TRI_LU));
		level.addMoveableObject(new Tri_M(level, 0, 3, TileMap.TRI_RD));
		level.addMoveableObject(new Speeder_M(level, 3, 6));
		level.bodyRects.add(new Rectangle(12.8f, 0, 3.2f, 6.4f));
		level.tileMap.map[0][4].setObject(TileMap.BARRIER_VERTICAL);

		FileHandle dir = Gdx.files.local("levels/");
		// saveLevel picks its own file name, so the saved file is found as the one the listing did
		// not contain before.
		List<FileHandle> before = Arrays.asList(dir.list());
		LevelIO.saveLevel(level);
		FileHandle saved = null;
		for (FileHandle file : dir.list())
			if (!before.contains(file))
				saved = file;
		Level loaded = LevelIO.loadLevel(saved, 1, 2);

		// The values initNewLevel set for attempts, marble, target and column count survive the
		// round trip.
		assertEquals(5, loaded.versuche);
		assertEquals(3, loaded.marble.column);
		assertEquals(5, loaded.target.row);
		assertEquals(8, loaded.tileMap.columns);
		assertEquals(TileMap.BARRIER_VERTICAL, loaded.tileMap.getTile(0, 4).object);
		assertEquals(new Rectangle(12.8f, 0, 3.2f, 6.4f), loaded.bodyRects.get(0));
		int[] staticTypes = new int[loaded.staticObjs.size()];
		for (int i = 0; i < staticTypes.length; i++)
			staticTypes[i] = loaded.staticObjs.get(i).type;
		// the gate is rebuilt behind its switch
		assertArrayEquals(new int[] { 4, 5, 6, 7, 1, 3, 8 }, staticTypes);
		assertSame(loaded.staticObjs.get(5), ((Switch) loaded.staticObjs.get(4)).getGate());
		assertEquals(4, loaded.staticObjs.get(5).column);
		// Moveable objects keep their order too: the triangle first, then the speeder.
		assertEquals(3, loaded.moveableObjs.get(0).type);
		assertEquals(1, loaded.moveableObjs.get(1).type);
	}

	@Test
	public void malformedFilesGiveNoLevelAndNoAttempts() {
		new HeadlessGame();
		// a local file stands before the class path's
		Gdx.files.local("levels/level_9_01.lvl").writeString("{\"versuche\":", false);
		// A truncated JSON file gives no level and 0 attempts, with no exception reaching the
		// test.
		assertNull(LevelIO.loadLevel(9, 1));
		assertEquals(0, LevelIO.loadVersuche(9, 1));
		FileHandle noMap = Gdx.files.local("levels/level_9_02.lvl");
		noMap.writeString("{\"versuche\":3}", false);
		// A file with attempts but no map still gives no level, while loadVersuche reads its 3.
		assertNull(LevelIO.loadLevel(noMap, 9, 2));
		assertEquals(3, LevelIO.loadVersuche(9, 2));
	}

	@Test
	public void shippedFilesGiveAttemptsAndStages() {
		new HeadlessGame();
		assertEquals(3, LevelIO.loadVersuche(1, 1));
		// Passes as long as loading the stages throws nothing.
		LevelIO.loadStages();
	}
}
