/*
 * Draws the main menu with play, sound and quit buttons stacked over a background, and handles
 * taps on them. resize must run before render or touchUp, because it builds the camera and button
 * rectangles from the window's aspect ratio, loads the menu atlas and sound preferences, and
 * installs this object as the input processor. Play switches to the level selection screen, and
 * sound flips the global sound flag and saves it. Quit and the back key exit the application.
 */
package com.lorvitec.games.marblemania.menuescreens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector3;
import com.lorvitec.games.marblemania.MarbleMania2Game;
import com.lorvitec.games.marblemania.core.Config;

public class MainMenueScreen implements Screen, InputProcessor {

	private MarbleMania2Game game;

	private OrthographicCamera cam;
	private SpriteBatch batch;
	private TextureAtlas atlas;
	private TextureRegion background;
	private TextureRegion logo;
	private TextureRegion play;
	private Rectangle playRect;
	private Rectangle soundRect;
	private Rectangle quitRect;
	private Rectangle fbRect;
	private TextureRegion soundon;
	private TextureRegion soundoff;
	private TextureRegion quit;
	private float posXlogo;
	private float posXmenueitems;
	private float viewportWidth;
	private float viewportHeight;
	private Vector3 touchCam;
	private Preferences prefs;

	public MainMenueScreen(MarbleMania2Game game) {

		this.game = game;
		batch = new SpriteBatch();
		touchCam = new Vector3();
	}

	@Override
	public void render(float delta) {

		Gdx.gl.glClearColor(1, 1, 1, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		cam.update();
		batch.setProjectionMatrix(cam.combined);

		batch.begin();

		batch.draw(background, 0, 0, viewportWidth, viewportHeight);
		batch.draw(logo, posXlogo, 23, 32f, 8f);

		batch.draw(play, playRect.x, playRect.y, playRect.width, playRect.height);

		// The icon is chosen each frame from the global flag, so a toggle in touchUp shows on the
		// next frame.
		if (Config.soundenabled)
			batch.draw(soundon, soundRect.x, soundRect.y, soundRect.width, soundRect.height);
		else
			batch.draw(soundoff, soundRect.x, soundRect.y, soundRect.width, soundRect.height);

		batch.draw(quit, quitRect.x, quitRect.y, quitRect.width, quitRect.height);

		batch.end();
	}

	@Override
	public void resize(int width, int height) {

		viewportHeight = Config.VIEWPORT_HEIGHT_MENUE;
		// Same rule as the level screen: fixed height, with the width scaled by width / height and
		// stored in the shared Config field.
		viewportWidth = viewportHeight * width / height;

		Config.VIEWPORT_WIDTH = viewportWidth; // viewwidth to config
		cam = new OrthographicCamera(viewportWidth, viewportHeight);
		// Moves the camera so world x runs from 0 at the left edge to viewportWidth at the right,
		// which lets render draw the background at 0, 0.
		cam.translate(viewportWidth / 2, viewportHeight / 2);

		posXlogo = viewportWidth / 2 - 32 / 2;
		// Buttons are 25 wide and start 10 left of the center, so they span from center - 10 to
		// center + 15.
		posXmenueitems = viewportWidth / 2 - 10;

		// Rows sit 6.1 units apart, leaving a 1.1 gap between the 5-high rectangles. render and
		// touchUp both use these rectangles, so each one is both the drawn area and the hit area
		// of its button.
		playRect = new Rectangle(posXmenueitems, 17.6f, 25, 5);
		soundRect = new Rectangle(posXmenueitems, 11.5f, 25, 5);
		quitRect = new Rectangle(posXmenueitems, 5.4f, 25, 5);
		fbRect = new Rectangle(1, 6.2f, 4, 4);

		if (atlas != null)
			atlas.dispose();
		atlas = new TextureAtlas(Gdx.files.internal(Config.ATLAS_MENUEGFX_PATH));
		background = atlas.findRegion("background");
		logo = atlas.findRegion("logo");

		play = atlas.findRegion("play");
		soundon = atlas.findRegion("soundon");
		soundoff = atlas.findRegion("soundoff");
		quit = atlas.findRegion("quit");

		// The sound toggle in touchUp writes into this store.
		prefs = Gdx.app.getPreferences(Config.SOUND_PREF);

		Gdx.input.setInputProcessor(this);
	}

	// #######################
	// ### Overridden General
	// ###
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
		atlas.dispose();
		batch.dispose();

	}

	// #######################
	// ### Input processor
	// ###
	@Override
	public boolean touchUp(int x, int y, int pointer, int button) {

		touchCam.set(x, y, 0);
		cam.unproject(touchCam);

		// Extra fingers are reported as handled and otherwise ignored.
		if (pointer > 0)
			return true;

		if (playRect.contains(touchCam.x, touchCam.y)) {
			game.setScreen(MarbleMania2Game.levelSelectionScreen);

		} else if (soundRect.contains(touchCam.x, touchCam.y)) {
			// The new value is written under Config.ENABLED, and flush persists it so the setting
			// survives a restart.
			if (Config.soundenabled) {
				Config.soundenabled = false;
				prefs.putBoolean(Config.ENABLED, false);
			} else {
				Config.soundenabled = true;
				prefs.putBoolean(Config.ENABLED, true);
			}
			prefs.flush();

		} else if (quitRect.contains(touchCam.x, touchCam.y))
			Gdx.app.exit();

		else if (fbRect.contains(touchCam.x, touchCam.y) && MarbleMania2Game.handler != null) {
			// Facebook-Bereich ohne Aktion
		}

		return false;
	}

	@Override
	public boolean keyDown(int keycode) {

		// Zurück-Button
		if (keycode == Keys.BACK){
			
			// On the main menu the back key leaves the application instead of returning to another
			// screen.
			Gdx.app.exit();
		}
			
		return false;
	}

	@Override
	public boolean keyUp(int keycode) {

		return false;
	}

	@Override
	public boolean keyTyped(char character) {

		return false;
	}

	@Override
	public boolean touchDown(int screenX, int screenY, int pointer, int button) {

		return false;
	}

	@Override
	public boolean touchDragged(int screenX, int screenY, int pointer) {

		return false;
	}

	@Override
	public boolean mouseMoved(int screenX, int screenY) {

		return false;
	}

	@Override
	public boolean scrolled(float amountX, float amountY) {

		return false;
	}
}
