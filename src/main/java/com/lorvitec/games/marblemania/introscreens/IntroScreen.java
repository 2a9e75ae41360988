/*
 * Shows one intro picture, stretched over the whole view on a white background, for about one and
 * a half seconds, then switches the game to the main menu screen. The camera, view size and atlas
 * are all built in resize, which libGDX's Game.setScreen calls right after show, so render depends
 * on resize having run first. resize also stores the view width in the shared
 * Config.VIEWPORT_WIDTH.
 */
package com.lorvitec.games.marblemania.introscreens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.lorvitec.games.marblemania.MarbleMania2Game;
import com.lorvitec.games.marblemania.core.Config;
import com.lorvitec.games.marblemania.core.helper.MLogger;

/**
 * Intro shown after the splash; hands over to the main menu.
 */
public class IntroScreen implements Screen 
{
	MLogger 			log = new MLogger(IntroScreen.class);
	private MarbleMania2Game game;
	private OrthographicCamera 	cam;

	private SpriteBatch 		batch;

	private TextureAtlas 		atlas;
	private TextureRegion 		intro;
	
	private float				time;
	
	private float 				viewportWidth, viewportHeight;

	public IntroScreen(MarbleMania2Game game)
	{
		this.game = game;
		batch = new SpriteBatch();
	}

	@Override
	public void render(float delta) 
	{
	    Gdx.gl.glClearColor(1, 1, 1, 1);
	    Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
	    
        cam.update();
        batch.setProjectionMatrix(cam.combined);
        batch.begin();
        batch.draw(intro, 0, 0, viewportWidth, viewportHeight);
        batch.end();
        
        // The time only grows and is never reset here, so the switch happens on the first frame
        // past 1.5 s of rendering.
        time += delta;
        // Nach 1,5 Sekunden ins Hauptmenue
        if(time > 1.5f)
        	game.setScreen(MarbleMania2Game.mainMenueScreen);
	}

	@Override
	public void resize(int width, int height) 
	{
	    // The view is always 32 units high and as wide as the window's aspect needs: an 800 x 480
	    // window gives 800 / 480 * 32 = 53.33 units.
	    viewportHeight = 32f;
	    viewportWidth = (float)width / height * viewportHeight;
	    Config.VIEWPORT_WIDTH = viewportWidth;

	    cam = new OrthographicCamera(viewportWidth, viewportHeight);
	    // Moves the camera's centre to half the view, so world (0, 0) is the bottom-left corner,
	    // where the picture is drawn.
	    cam.translate(viewportWidth / 2,viewportHeight / 2);
	    
		//Graphics
		if (atlas != null)
			atlas.dispose();
		// A new atlas is loaded on every resize, and the old one is disposed first so its textures
		// do not stay loaded.
		atlas 	= new TextureAtlas(Gdx.files.internal(Config.ATLAS_INTROGFX_PATH));
		intro 	= atlas.findRegion("intro");
	}

	@Override
	public void show() 
	{
		
	}

	@Override
	public void hide() 
	{
		
	}


	@Override
	public void pause() 
	{
		
	}

	@Override
	public void resume() 
	{
		
	}

	@Override
	public void dispose() 
	{
		atlas.dispose();
		batch.dispose();
	}
}
