/*
 * Draws one frame of the current level into the given SpriteBatch through the level camera. All
 * level state comes from the static LevelScreen.level, and the border comes from
 * MarbleMania2Game.levelScreen.rand. Layers go back to front inside one begin/end pair: floor,
 * background strips, border, tiles, target, static and moveable objects, marble, then the charging
 * arrow. The only state kept here is stateTime, the marble animation clock.
 */
package com.lorvitec.games.marblemania.level;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.lorvitec.games.marblemania.MarbleMania2Game;
import com.lorvitec.games.marblemania.core.Assets;
import com.lorvitec.games.marblemania.core.Config;
import com.lorvitec.games.marblemania.core.IGameStatus;
import com.lorvitec.games.marblemania.core.levelobjects.MoveableObject;
import com.lorvitec.games.marblemania.core.levelobjects.StaticObject;

public class LevelRenderer {

	OrthographicCamera cam;
	/**
	 * Animation clock passed to getKeyFrame; it is never reset, and it advances only while the
	 * marble is drawn as moving.
	 */
	float stateTime;

	/**
	 * The LevelScreen argument is not stored; the camera is shared with LevelScreen, which moves
	 * it.
	 */
	LevelRenderer(LevelScreen ls, OrthographicCamera cam) {
		this.cam = cam;
		stateTime = 0f;
	}

	public void render(SpriteBatch batch) {

		// clear screen
		Gdx.gl.glClearColor(0.39f, 0.3f, 0.2f, 1f);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

		// begin a GL and SpriteBatch
		cam.update();

		// cam.update must run first so the projection includes camera moves made earlier in the
		// frame.
		batch.setProjectionMatrix(cam.combined);
		batch.begin();

		// draw holzboden
		batch.draw(Assets.holzboden, 0, 0, 60, 60);

		// draw props levelbg
		batch.draw(Assets.background, 0, Config.tileSize * LevelScreen.level.tileMap.rows, 65, 8);
		// These strips sit just past the top row and just past the last column, at tile counts
		// multiplied by Config.tileSize.
		batch.draw(Assets.background, Config.tileSize * LevelScreen.level.tileMap.columns, 0, 8, 65);

		// draw rand3D
		MarbleMania2Game.levelScreen.rand.render(batch);

		// draw map with tiles
		for (int row = 0; row < LevelScreen.level.tileMap.rows; row++) {
			for (int collum = 0; collum < LevelScreen.level.tileMap.columns; collum++) {
				// Cells with a null region are skipped, so the floor shows through.
				if (LevelScreen.level.tileMap.map[row][collum].objRegion != null) {
					batch.draw(LevelScreen.level.tileMap.map[row][collum].objRegion, LevelScreen.level.tileMap.map[row][collum].tileRect.x,
							LevelScreen.level.tileMap.map[row][collum].tileRect.y, Config.tileSize, Config.tileSize);
				}

			}
		}

		// draw all entities + target + arrow
		if (LevelScreen.level.target != null) {
			batch.draw(LevelScreen.level.target.region, LevelScreen.level.target.pos.x, LevelScreen.level.target.pos.y, LevelScreen.level.target.pos.width,
					LevelScreen.level.target.pos.height);
		}

		for (StaticObject obj : LevelScreen.level.staticObjs) {
			batch.draw(obj.region, obj.pos.x, obj.pos.y, obj.pos.width, obj.pos.height);
		}

		for (MoveableObject obj : LevelScreen.level.moveableObjs) {
			batch.draw(obj.region, obj.pos.x, obj.pos.y, obj.pos.width, obj.pos.height);
		}

		// draw marble
		if (!LevelScreen.level.marble.falling) {
			// A resting marble shows the slow animation frozen at the current stateTime and sized
			// by its own rectangle.
			if (LevelScreen.level.marble.speed == 0f) {
				batch.draw(LevelScreen.level.marble.animationSlow.getKeyFrame(stateTime, true), LevelScreen.level.marble.rectPos.x, LevelScreen.level.marble.rectPos.y,
						Config.marbleRadius, Config.marbleRadius, LevelScreen.level.marble.rectPos.width, LevelScreen.level.marble.rectPos.height, 1, 1,
						LevelScreen.level.marble.angle);
			} else if (LevelScreen.level.marble.speed < 5f && LevelScreen.level.marble.animation.isAnimationFinished(stateTime)) {
				// Below speed 5, once the fast animation has finished at this stateTime, the clock
				// advances by frame delta plus speed/1500. For example, speed 3 with delta 0.016
				// adds 0.018.
				stateTime += Gdx.graphics.getDeltaTime() + (LevelScreen.level.marble.speed / 1500);
				batch.draw(LevelScreen.level.marble.animationSlow.getKeyFrame(stateTime, true), LevelScreen.level.marble.rectPos.x, LevelScreen.level.marble.rectPos.y,
						Config.marbleRadius, Config.marbleRadius, Config.marbleSize, Config.marbleSize, 1, 1,
						LevelScreen.level.marble.angle);
			} else {
				// Every other moving case plays the fast animation and advances the clock the same
				// way.
				stateTime += Gdx.graphics.getDeltaTime() + (LevelScreen.level.marble.speed / 1500);
				batch.draw(LevelScreen.level.marble.animation.getKeyFrame(stateTime, true), LevelScreen.level.marble.rectPos.x, LevelScreen.level.marble.rectPos.y,
						Config.marbleRadius, Config.marbleRadius, Config.marbleSize, Config.marbleSize, 1, 1,
						LevelScreen.level.marble.angle);
			}

		} else {
			// While falling, the slow animation is scaled by marble.scale around the marbleRadius
			// origin, and the clock stays put.
			batch.draw(LevelScreen.level.marble.animationSlow.getKeyFrame(stateTime, true), LevelScreen.level.marble.rectPos.x, LevelScreen.level.marble.rectPos.y,
					Config.marbleRadius, Config.marbleRadius, LevelScreen.level.marble.rectPos.width, LevelScreen.level.marble.rectPos.height, LevelScreen.level.marble.scale,
					LevelScreen.level.marble.scale, LevelScreen.level.marble.angle);
		}

		if (LevelScreen.level.getGameStatus() == IGameStatus.STATE_CHARGING) {
			// The arrow is hidden while its width is 1.6 or less; its 0,0 origin makes it rotate
			// about its bottom-left corner.
			if (LevelScreen.level.arrow.arrowRect.width > 1.6f) {
				// draw arrow
				batch.draw(Assets.arrow, LevelScreen.level.arrow.arrowRect.x, LevelScreen.level.arrow.arrowRect.y, 0f, 0f, LevelScreen.level.arrow.arrowRect.width,
						LevelScreen.level.arrow.arrowRect.height, 1, 1, LevelScreen.level.arrow.arrowAngle);
			}
		}
		batch.end();

	}

}
