/*
 * Runs the gameplay screen: each frame steps the Box2D world, updates the level, keeps the camera
 * on the marble, then draws the level, an optional physics debug view and the HUD. The loaded
 * Level sits in a static field that LevelRenderer and Rand3D read directly. So loadLevel must run
 * before render, and resize must already have created the camera because loadLevel positions it.
 * Every resize rebuilds the cameras, renderer, HUD, debug renderer and input processor.
 */
package com.lorvitec.games.marblemania.level;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.physics.box2d.Box2DDebugRenderer;
import com.lorvitec.games.marblemania.GameStatus;
import com.lorvitec.games.marblemania.MarbleMania2Game;
import com.lorvitec.games.marblemania.core.Config;
import com.lorvitec.games.marblemania.core.IGameStatus;
import com.lorvitec.games.marblemania.core.Level;
import com.lorvitec.games.marblemania.core.LevelIO;

public class LevelScreen implements Screen {

	SpriteBatch batch;
	/**
	 * Shared with the renderer and border through static access; null until loadLevel runs.
	 */
	static Level level;
	OrthographicCamera camera;
	LevelHud hud;
	LevelRenderer renderer;
	LevelInput input;

	OrthographicCamera guiCam;

	private Box2DDebugRenderer debugRenderer;

	private float viewportHeight;
	private float viewportWidth;
	float levelwidth;
	float levelheight;

	Rand3D rand;

	public LevelScreen() {
		super();
		batch = new SpriteBatch();
	}

	@Override
	public void render(float delta) {

		// Box2D step with six velocity and two position iterations, done before level.update so
		// the update sees the new body positions.
		level.world.step(delta, 6, 2);

		// Kamera auf Marble setzen, wenn ein Objekt es verlangt
		for (int i = 0; i < level.staticObjs.size(); i++) {
			// Any static object can ask for a one-off recentre; clearing its flag keeps it from
			// repeating next frame.
			if (level.staticObjs.get(i).camOnMarble) {
				setCamOnMarble();
				level.staticObjs.get(i).camOnMarble = false;
			}
		}

		level.update(delta);

		// While rolling, the camera follows the marble every frame, overriding manual moves.
		if (level.getGameStatus() == IGameStatus.STATE_ROLLING) {
			setCamOnMarble();
		}

		// Level und GUI rendern
		renderer.render(batch);
		if (Config.debugRendering)
			debugRenderer.render(level.world, camera.combined);
		hud.render(batch);
	}

	@Override
	public void resize(int width, int height) {

		// Initiales Camera Zoom setzen
		viewportHeight = Config.VIEWPORT_HEIGHT;
		// Width follows the window aspect ratio; for example, 800x480 with a viewport height of 12
		// gives 20. It is stored in Config because Rand3D.update reads it.
		viewportWidth = ((float) width) / height * viewportHeight;
		Config.VIEWPORT_WIDTH = viewportWidth;

		camera = new OrthographicCamera(viewportWidth, viewportHeight);
		camera.translate(viewportWidth / 2, viewportHeight / 2);

		// Zoom fuers gui
		viewportHeight = Config.VIEWPORT_HEIGHT_GUI;
		viewportWidth = ((float) width) / height * viewportHeight;
		guiCam = new OrthographicCamera(viewportWidth, viewportHeight);
		guiCam.translate(guiCam.viewportWidth / 2, guiCam.viewportHeight / 2);

		// Kamera auf Marble setzen
		setCamOnMarble();

		renderer = new LevelRenderer(this, camera);
		hud = new LevelHud(this, guiCam);

		// Disposes the previous debug renderer before replacing it on repeated resizes.
		if (debugRenderer != null)
			debugRenderer.dispose();
		debugRenderer = new Box2DDebugRenderer();

		input = new LevelInput(this);
		Gdx.input.setInputProcessor(input);
	}

	@Override
	public void show() {

	}

	@Override
	public void hide() {

	}

	@Override
	public void pause() {

	}

	@Override
	public void resume() {

	}

	@Override
	public void dispose() {
		batch.dispose();
	}

	public void moveCam(float x, float y) {
		camera.translate(x, y);

		// rand is used without a null check, so moveCam works only after loadLevel.
		checkCamBounds();

		rand.update(camera.position.x, camera.position.y);
	}

	public void setCamOnMarble() {
		if (level != null) {
			camera.position.x = level.marble.center.x;
			camera.position.y = level.marble.center.y;

			checkCamBounds();

			if (rand != null) {
				rand.update(camera.position.x, camera.position.y);
			}
		}
	}

	/**
	 * Clamps the camera centre so the view shows at most doubletileSize beyond each level edge.
	 * For example, viewport width 20 with doubletileSize 2 keeps x between 8 and levelwidth minus
	 * 8. If the level is too narrow, the upper check runs second and wins.
	 */
	private void checkCamBounds() {
		// X:
		// untere
		if (camera.position.x < camera.viewportWidth / 2 - Config.doubletileSize) {
			camera.position.x = camera.viewportWidth / 2 - Config.doubletileSize;
		}
		// obere
		if (camera.position.x > levelwidth - camera.viewportWidth / 2 + Config.doubletileSize) {
			camera.position.x = levelwidth - camera.viewportWidth / 2 + Config.doubletileSize;
		}
		// Y:
		// untere
		if (camera.position.y < camera.viewportHeight / 2 - Config.doubletileSize) {
			camera.position.y = camera.viewportHeight / 2 - Config.doubletileSize;
		}
		// obere
		if (camera.position.y > levelheight - camera.viewportHeight / 2 + Config.doubletileSize) {
			camera.position.y = levelheight - camera.viewportHeight / 2 + Config.doubletileSize;
		}
	}

	public void loadLevel(int stageNr, int levelNr) {
		MarbleMania2Game.trackScreen("Level " + stageNr + "-" + levelNr);
		level = LevelIO.loadLevel(stageNr, levelNr);
		level.setGameStatus(new GameStatus(level));
		level.setInitialStatus();

		levelwidth = level.tileMap.columns * Config.tileSize;
		levelheight = level.tileMap.rows * Config.tileSize;

		// Rand3D's constructor adds walls to LevelScreen.level.world, so level must be assigned
		// before this line.
		rand = new Rand3D(this, level.tileMap.columns, level.tileMap.rows);
		setCamOnMarble();

	}

	public int getGameStatus() {
		// Returns -1 when no level is loaded.
		return (level != null) ? level.getGameStatus() : -1;
	}

	public void setGameStatus(int status) {
		if (level != null)
			level.gameStatus.setCurrentStatus(status);
	}
}
