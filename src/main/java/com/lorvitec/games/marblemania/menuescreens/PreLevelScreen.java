/*
 * Shows the screen before a level starts. It draws the stage icon, the level number, the stored
 * highscore and one marble per entry of LevelIO.loadVersuche for the chosen stage and level, then
 * waits for input. Callers must set the public stage and level before resize runs, because resize
 * reads them to load versuche and highscore. resize must also run before render, since it creates
 * the camera and every atlas region that render draws. A touch in the top band or the BACK key
 * returns to level selection, and any other first-finger touch calls game.startLevel.
 */
package com.lorvitec.games.marblemania.menuescreens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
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
import com.lorvitec.games.marblemania.core.LevelIO;
import com.lorvitec.games.marblemania.core.helper.MLogger;
import com.lorvitec.games.marblemania.highscores.Highscores;

/**
 * Implements both Screen and InputProcessor so that resize can register the screen itself as the
 * input processor.
 */
public class PreLevelScreen implements Screen, InputProcessor {

    /**
     * Offset in world units from the camera center to the right edge of the highscore digits drawn
     * by drawZahl.
     */
    private static final float X_RIGHT_ZAHL = 14f;

    /**
     * Picks which of the four stage icons render draws; values outside 1 to 4 draw no icon. It is
     * also passed to loadVersuche, getHighscore and startLevel.
     */
    public int stage;

    /**
     * render draws levels 1 to 12 from digit regions, and any other value draws no number.
     */
    public int level;

    /**
     * Overwritten in resize from Highscores and drawn right-aligned at y 7.85.
     */
    public int highscore;

    private float viewportWidth;

    private float viewportHeight;

    private float scroll;

    MLogger log = new MLogger(PreLevelScreen.class);

    TextureRegion back;

    TextureRegion locked;

    TextureRegion pfeil;

    private TextureRegion stage1;

    private TextureRegion stage2;

    private TextureRegion stage3;

    private TextureRegion stage4;

    MarbleMania2Game game;

    private TextureRegion background;

    private OrthographicCamera cam;

    private TextureRegion logo;

    private Vector3 touchCam;

    private float posXlogo;

    /**
     * Never changed in this class, so the camera offset in resize only centers the first screen
     * width.
     */
    private int currentStage = 0;

    private TextureAtlas atlas;

    private TextureRegion textbg;

    public PreLevelScreen(MarbleMania2Game game) {
        this.game = game;
        batch = new SpriteBatch();
        touchCam = new Vector3();
    }

    @Override
    public void show() {
    }

    @Override
    public void render(float delta) {
        Gdx.gl.glClearColor(1.0f, 1.0f, 1.0f, 1.0f);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        cam.update();
        batch.setProjectionMatrix(cam.combined);
        batch.begin();
        // Left edge of the visible area. Background, logo and back button are placed from it,
        // while the text box, stage icon and numbers are placed from the camera center.
        float camPosX = cam.position.x - cam.viewportWidth / 2;
        batch.draw(background, camPosX, 0, viewportWidth, viewportHeight);
        // posXlogo is half the viewport minus 16, so the 32-wide logo is centered horizontally.
        batch.draw(logo, camPosX + posXlogo, 23, 32, 8);
        batch.draw(back, camPosX + 2, 24.5f, 6, 6);
        // The text box is 29.2 wide and starts 14.6 left of center, so it is centered.
        batch.draw(textbg, cam.position.x -14.6f, 7, 29.2f, 10.4f);

        switch (stage) {
        case 1:
            // Icons are 5 wide and start 2.5 left of center, so each stage icon sits centered
            // above the text box.
            batch.draw(stage1, cam.position.x - 2.5f, 17, 5, 5);
            break;
        case 2:
            batch.draw(stage2, cam.position.x - 2.5f, 17, 5, 5);
            break;
        case 3:
            batch.draw(stage3, cam.position.x - 2.5f, 17, 5, 5);
            break;
        case 4:
            batch.draw(stage4, cam.position.x - 2.5f, 17, 5, 5);
            break;
        default:
            break;
        }

        switch (level) {
        case 1:
            batch.draw(zahl1, cam.position.x + 1.30f, 14.6f, 2.8f, 2.8f);
            break;
        case 2:
            batch.draw(zahl2, cam.position.x + 1.30f, 14.6f, 2.8f, 2.8f);
            break;
        case 3:
            batch.draw(zahl3, cam.position.x + 1.30f, 14.6f, 2.8f, 2.8f);
            break;
        case 4:
            batch.draw(zahl4, cam.position.x + 1.30f, 14.6f, 2.8f, 2.8f);
            break;
        case 5:
            batch.draw(zahl5, cam.position.x + 1.30f, 14.6f, 2.8f, 2.8f);
            break;
        case 6:
            batch.draw(zahl6, cam.position.x + 1.30f, 14.6f, 2.8f, 2.8f);
            break;
        case 7:
            batch.draw(zahl7, cam.position.x + 1.30f, 14.6f, 2.8f, 2.8f);
            break;
        case 8:
            batch.draw(zahl8, cam.position.x + 1.30f, 14.6f, 2.8f, 2.8f);
            break;
        case 9:
            batch.draw(zahl9, cam.position.x + 1.30f, 14.6f, 2.8f, 2.8f);
            break;
        // Two-digit levels put the second digit 1.5 units right of the first; since digits are 2.8
        // wide, the two overlap.
        case 10:
            batch.draw(zahl1, cam.position.x + 1.30f, 14.6f, 2.8f, 2.8f);
            batch.draw(zahl0, cam.position.x + 2.8f, 14.6f, 2.8f, 2.8f);
            break;
        case 11:
            batch.draw(zahl1, cam.position.x + 1.30f, 14.6f, 2.8f, 2.8f);
            batch.draw(zahl1, cam.position.x + 2.8f, 14.6f, 2.8f, 2.8f);
            break;
        case 12:
            batch.draw(zahl1, cam.position.x + 1.30f, 14.6f, 2.8f, 2.8f);
            batch.draw(zahl2, cam.position.x + 2.8f, 14.6f, 2.8f, 2.8f);
            break;
        }
         drawZahl(highscore,7.85f,batch);
        // Marbles start at the left edge of the text box and step 3.2 apart, each 2.8 wide. For
        // example, 3 versuche are drawn at center -14.6, -11.4 and -8.2.
        for(int i  = 0; i<versuche; i++){
        	batch.draw(marble, cam.position.x - 14.6f + i * 3.2f, 11.1f, 2.8f, 2.8f);
        }
        batch.end();
    }

    @Override
    public void resize(int width, int height) {
        viewportHeight = Config.VIEWPORT_HEIGHT_MENUE;
        // Height stays fixed and width follows the window aspect. A 1920 by 1080 window gives a
        // width 1.78 times the height.
        viewportWidth = ((float) width) / height * viewportHeight;
        // Publishes the computed width through the shared Config field.
        Config.VIEWPORT_WIDTH = viewportWidth;
        cam = new OrthographicCamera(viewportWidth, viewportHeight);
        // Moves the camera so world x runs from 0 to the viewport width and y from 0 up to the
        // viewport height. The y values in render count up from the bottom edge.
        cam.translate(viewportWidth / 2 + viewportWidth * currentStage, viewportHeight / 2);
        // Loaded here rather than in show, so both values are read again on every resize with the
        // stage and level set at that moment.
        versuche = LevelIO.loadVersuche(stage,level);
        highscore = new Highscores().getHighscore(stage, level);
        posXlogo = viewportWidth / 2 - 16;
        // Frees the textures of the previous atlas before loading a new one; on the first resize
        // atlas is still null.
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

         zahl0 = atlas.findRegion("zahl0");
         zahl1 = atlas.findRegion("zahl1");
         zahl2 = atlas.findRegion("zahl2");
         zahl3 = atlas.findRegion("zahl3");
         zahl4 = atlas.findRegion("zahl4");
         zahl5 = atlas.findRegion("zahl5");
         zahl6 = atlas.findRegion("zahl6");
         zahl7 = atlas.findRegion("zahl7");
         zahl8 = atlas.findRegion("zahl8");
         zahl9 = atlas.findRegion("zahl9");
         textbg = atlas.findRegion("prelvltextbild");
        marble = atlas.findRegion("marble");
        // Registers this screen for input on every resize.
        Gdx.input.setInputProcessor(this);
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
        // The atlas and batch are created by this screen and released here.
        atlas.dispose();
        batch.dispose();
    }

    @Override
    public boolean touchUp(int screenX, int screenY, int pointer, int button) {
        touchCam.set(screenX, screenY, 0);
        // Converts pixel coordinates, whose y grows downward, into world units with y growing
        // upward. Above 23 is the band holding the logo and back button.
        cam.unproject(touchCam);
        // Only the first pointer acts. Other pointers return true without acting, and starting the
        // level returns false.
        if (pointer <= 0) {
            // a touch in the header area goes back, anywhere else starts the level
            if (touchCam.y > 23) {
                game.setScreen(MarbleMania2Game.levelSelectionScreen);
            } else {
                game.startLevel(stage, level);
                return false;
            }
        }
        return true;
    }

    @Override
    public boolean touchDown(int screenX, int screenY, int pointer, int button) {
        touchCam.set(screenX, screenY, 0);
        cam.unproject(touchCam);
        // Returns false for the first pointer, so only extra fingers are reported as handled.
        return pointer > 0;
    }

    @Override
    public boolean touchDragged(int screenX, int screenY, int pointer) {
        touchCam.set(screenX, screenY, 0);
        cam.unproject(touchCam);
        return pointer > 0;
    }

    @Override
    public boolean keyDown(int keycode) {
        // The BACK key returns to level selection like a header touch, and this method returns
        // false in every case.
        if (keycode == Input.Keys.BACK) {
            game.setScreen(MarbleMania2Game.levelSelectionScreen);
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
    public boolean mouseMoved(int screenX, int screenY) {
        return false;
    }

    @Override
    public boolean scrolled(float amountX, float amountY) {
        return false;
    }
    
    private String str;
    private int versuche;
	private SpriteBatch batch;
	private TextureAtlas.AtlasRegion zahl1, zahl2, zahl3, zahl4, zahl5, zahl6, zahl7, zahl8, zahl9, zahl0;
	private TextureRegion marble;
    private static final float ZAHLEN_SIZE = 2.8f;
    // draws the number right-aligned, ending at X_RIGHT_ZAHL from the camera center
    private void drawZahl(int zahl, float y, SpriteBatch batch) {
        str = Integer.toString(zahl);
        // Walks from the last digit to the first, so (str.length() - i) is 1 for the rightmost
        // digit and grows to the left.
        for (int i = str.length() - 1; i >= 0; i--) {
            // Subtracting '0' turns each character into its digit 0..9. Digits
            // step 1.6 units apart but are 2.8 wide, so they overlap. For example, 250 puts '0' at
            // center+12.4, '5' at +10.8 and '2' at +9.2.
            batch.draw(getZahlRegion(str.charAt(i) - '0'), cam.position.x +X_RIGHT_ZAHL - (str.length() - i ) * 1.6f, y, ZAHLEN_SIZE,ZAHLEN_SIZE);
        }

    }
    /**
     * Maps 0 to 9 to its digit region and returns null for any other value.
     */
    private TextureRegion getZahlRegion(int i) {
            switch (i) {
            case 0:
                return zahl0;
            case 1:
                return zahl1;
            case 2:
                return zahl2;
            case 3:
                return zahl3;
            case 4:
                return zahl4;
            case 5:
                return zahl5;
            case 6:
                return zahl6;
            case 7:
                return zahl7;
            case 8:
                return zahl8;
            case 9:
                return zahl9;
            }
        return null;
    }
    
    
}
