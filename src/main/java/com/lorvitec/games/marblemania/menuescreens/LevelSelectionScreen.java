/*
 * Shows the level picker as four pages laid side by side in world space, one LevelStage per page
 * and each one viewport wide, and moves an orthographic camera between them. resize must run
 * before render or any touch, because it builds the camera, loads the menu atlas, creates the four
 * stages and installs this object as the input processor. A tap on a page's arrow makes LevelStage
 * call transferRight or transferLeft, which switch to scrolling mode. render then slides the
 * camera every frame until it reaches the neighbouring page, and then switches back to ready mode.
 * Taps are ignored while scrolling.
 */
package com.lorvitec.games.marblemania.menuescreens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector3;
import com.lorvitec.games.marblemania.MarbleMania2Game;
import com.lorvitec.games.marblemania.core.Config;
import com.lorvitec.games.marblemania.core.helper.MLogger;

import java.util.ArrayList;

public class LevelSelectionScreen implements Screen, InputProcessor {

	MLogger log = new MLogger(LevelSelectionScreen.class);

	private OrthographicCamera cam;
	MarbleMania2Game game;
	private SpriteBatch batch;
	private TextureAtlas atlas;
	private TextureRegion logo;
	private float viewportWidth;
	private float viewportHeight;
	private TextureRegion background;
	TextureRegion pfeil;
	private Vector3 touchCam;

	private TextureRegion stage1;
	private TextureRegion stage2;
	private TextureRegion stage3;
	private TextureRegion stage4;
	TextureRegion locked;
	TextureRegion back;
	private float posXlogo;
	/**
	 * Index into stages of the page the camera rests on, 0 to 3. resize uses it to keep the camera
	 * on the same page when the viewport changes, and render uses it to find the neighbour to stop
	 * at.
	 */
	private int currentStage = 0;
	/**
	 * Package-visible so LevelStage can compare currentMode with it and draw its arrows only while
	 * the camera rests.
	 */
	static final int MODE_READY = 0;
	int currentMode = MODE_READY;
	private static final int MODE_SCROLLING = 1;
	private ArrayList<LevelStage> stages;
	private TextureAtlas.AtlasRegion zahl1;
	private TextureAtlas.AtlasRegion zahl2;
	private TextureAtlas.AtlasRegion zahl3;
	private TextureAtlas.AtlasRegion zahl4;
	/**
	 * World units the camera moves per rendered frame, set to 2 or -2 by the transfer methods;
	 * render does not scale it by delta.
	 */
	private float scroll; // positiv -> scroll nach rechts, negativ -> scroll nach links
	/**
	 * Twelve regions: index 0 for level 1 through index 11 for level 12. The same array instance
	 * is handed to all four stages.
	 */
	TextureRegion[] strichZahlen;

	public LevelSelectionScreen(MarbleMania2Game game) {

		this.game = game;
		batch = new SpriteBatch();
		strichZahlen = new TextureRegion[12];
		touchCam = new Vector3();

	}

	@Override
	public void render(float delta) {

		Gdx.gl.glClearColor(1, 1, 1, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		cam.update();
		batch.setProjectionMatrix(cam.combined);

		batch.begin();

		// Left edge of the visible area in world coordinates. Background, logo and back icon are
		// drawn relative to it, so they stay fixed on screen while the pages move underneath.
		float camPosX = cam.position.x - cam.viewportWidth / 2;

		batch.draw(background, camPosX, 0, viewportWidth, viewportHeight);
		batch.draw(logo, camPosX + posXlogo, 23, 32f, 8f);
		batch.draw(back, camPosX + 2, 24.5f, 6f, 6f);

		for (LevelStage l : stages)
			l.drawStage(batch);

		// wenn gescrollt wird
		if (currentMode == MODE_SCROLLING) {

			// The translation comes after this frame's drawing, so it shows from the next
			// cam.update on. Only neighbouring pages are reachable, and LevelStage offers no left
			// arrow on page 1 and no right arrow on page 4, so currentStage + 1 and currentStage -
			// 1 stay inside the list.
			cam.translate(scroll, 0f);

			if (scroll > 0) {

				// zu weit gelaufen?
				if (cam.position.x - viewportWidth / 2 > stages.get(currentStage + 1).offsetX) {
					// Once the left edge passes the next page's offset, the camera is snapped back
					// onto it before the next cam.update, so the overshoot is never drawn. For
					// example, with a viewport 50 wide, moving from page 0 the edge goes 0, 2, ...
					// 50, 52; it is then reset to 50 and currentStage becomes 1.
					cam.position.x = stages.get(currentStage + 1).offsetX + viewportWidth / 2;
					currentStage++;
					currentMode = MODE_READY;
				}

			} else {

				// zu weit gelaufen?
				if (cam.position.x - viewportWidth / 2 < stages.get(currentStage - 1).offsetX) {
					cam.position.x = stages.get(currentStage - 1).offsetX + viewportWidth / 2;
					currentStage--;
					currentMode = MODE_READY;
				}

			}

		}

		batch.end();
	}

	@Override
	public void resize(int width, int height) {

		viewportHeight = Config.VIEWPORT_HEIGHT_MENUE;
		// Width follows the window's aspect ratio at a fixed height. A float times an int keeps
		// this in floating point: a height of 32 in a 1920x1080 window gives about 56.9.
		viewportWidth = viewportHeight * width / height;

		Config.VIEWPORT_WIDTH = viewportWidth; // viewwidth to config
		cam = new OrthographicCamera(viewportWidth, viewportHeight);
		// Centers the new camera on the current page. For example, index 1 at width 50 puts the
		// center at x 25 + 50 = 75.
		cam.translate(viewportWidth / 2 + viewportWidth * currentStage, viewportHeight / 2);

		// 32 / 2 is the integer 16, half of the 32-unit logo width used in render, so the logo is
		// centered horizontally.
		posXlogo = viewportWidth / 2 - 32 / 2;

		// Each resize loads the atlas again, so the previous one is released first to free its
		// textures.
		if (atlas != null)
			atlas.dispose();
		atlas = new TextureAtlas(Gdx.files.internal(Config.ATLAS_MENUEGFX_PATH));
		background = atlas.findRegion("background2");
		logo = atlas.findRegion("logo");

		pfeil = atlas.findRegion("pfeil");

		stage1 = atlas.findRegion("stage1");
		stage2 = atlas.findRegion("stage2");
		stage3 = atlas.findRegion("stage3");
		stage4 = atlas.findRegion("stage4");

		locked = atlas.findRegion("locked");
		back = atlas.findRegion("back");

		zahl1 = atlas.findRegion("zahl1");
		zahl2 = atlas.findRegion("zahl2");
		zahl3 = atlas.findRegion("zahl3");
		zahl4 = atlas.findRegion("zahl4");

		strichZahlen[0] = atlas.findRegion("strich1");
		strichZahlen[1] = atlas.findRegion("strich2");
		strichZahlen[2] = atlas.findRegion("strich3");
		strichZahlen[3] = atlas.findRegion("strich4");
		strichZahlen[4] = atlas.findRegion("strich5");
		strichZahlen[5] = atlas.findRegion("strich6");
		strichZahlen[6] = atlas.findRegion("strich7");
		strichZahlen[7] = atlas.findRegion("strich8");
		strichZahlen[8] = atlas.findRegion("strich9");
		strichZahlen[9] = atlas.findRegion("strich10");
		strichZahlen[10] = atlas.findRegion("strich11");
		strichZahlen[11] = atlas.findRegion("strich12");

		// The stage list is rebuilt on every resize so page offsets and hit rectangles match the
		// new width. LevelStage reads pfeil and locked from this screen in its constructor, so
		// those regions must be loaded before this point.
		stages = new ArrayList<LevelStage>();
		stages.add(new LevelStage(1, viewportWidth, stage1, zahl1, strichZahlen, this));
		stages.add(new LevelStage(2, viewportWidth, stage2, zahl2, strichZahlen, this));
		stages.add(new LevelStage(3, viewportWidth, stage3, zahl3, strichZahlen, this));
		stages.add(new LevelStage(4, viewportWidth, stage4, zahl4, strichZahlen, this));

		Gdx.input.setInputProcessor(this);
		
		for(LevelStage s : stages)
			s.updateLockedLevels();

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
		atlas.dispose();
		batch.dispose();

	}

	// #######################
	// ### Input processor ###
	// #######################

	@Override
	public boolean touchUp(int screenX, int screenY, int pointer, int button) {

		touchCam.set(screenX, screenY, 0);
		cam.unproject(touchCam);

		// Pointers above 0 are extra fingers; they are reported as handled and otherwise ignored.
		if (pointer > 0)
			return true;

		// Muss erst gescrollt werden?
		if (currentMode != MODE_SCROLLING) {

			// Mainmenue button
			if (touchCam.y > 23) {
				// Any tap above y 23 returns to the main menu, and that band holds both the logo
				// and the back icon. Everything lower goes to the visible page.
				game.setScreen(MarbleMania2Game.mainMenueScreen);
				return true;
			}

			// Only the page the camera rests on gets the tap, since while not scrolling no other
			// page is on screen.
			stages.get(currentStage).handleInput(touchCam);
		}

		return false;
	}

	@Override
	public boolean keyDown(int keycode) {

		// Zurück-Button
		if (keycode == Keys.BACK)
			game.setScreen(MarbleMania2Game.mainMenueScreen);
		// The back key works even while scrolling, because it is not gated on currentMode.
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

		touchCam.set(screenX, screenY, 0);
		cam.unproject(touchCam);

		if (pointer > 0)
			return true;

		return false;
	}

	@Override
	public boolean touchDragged(int screenX, int screenY, int pointer) {

		touchCam.set(screenX, screenY, 0);
		cam.unproject(touchCam);

		if (pointer > 0)
			return true;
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

	public void transferRight() {

		currentMode = MODE_SCROLLING;
		// Two world units per frame; render keeps moving until the next page's offset is passed.
		scroll = 2f; // Scrollspeed
	}

	public void transferLeft() {

		currentMode = MODE_SCROLLING;
		scroll = -2f;

	}

}
