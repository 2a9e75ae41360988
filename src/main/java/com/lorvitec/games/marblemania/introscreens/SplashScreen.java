/*
 * Shows a logo centred on a white screen for 1.5 seconds of accumulated frame time, then hands the
 * game over to IntroScreen. resize must run before render, since it builds the camera and loads
 * the atlas and logo region that render uses.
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

public class SplashScreen implements Screen 
{
	MLogger 			log = new MLogger(SplashScreen.class);
	private MarbleMania2Game game;
	private OrthographicCamera 	cam;

	private SpriteBatch 		batch;

	private TextureAtlas 		atlas;
	private TextureRegion 		logo;
	
	private float				time;
	private float 				posX;
	
	private float 				viewportWidth, viewportHeight;

	public SplashScreen(MarbleMania2Game game)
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
        batch.draw(logo, posX, 0, 48f, 32f);
        batch.end();
        
        
        time += delta;
        if(time > 1.5f)
        	game.setScreen(new IntroScreen(game));
	}

	@Override
	public void resize(int width, int height) 
	{
	    viewportHeight = 32f;
	    // The view is always 32 units high and as wide as the aspect ratio allows; at 1920x1080
	    // the width is about 56.9, so the 48-wide logo starts at about 4.4.
	    viewportWidth = (float)width / height * viewportHeight;
	    Config.VIEWPORT_WIDTH = viewportWidth;

	    cam = new OrthographicCamera(viewportWidth, viewportHeight);
	    // Moves the camera centre so world (0,0) is the bottom-left corner of the screen.
	    cam.translate(viewportWidth / 2,viewportHeight / 2);
	    
	    posX = viewportWidth / 2 - 24f;
	    
		//Graphics
		if (atlas != null)
			atlas.dispose();
		// Each resize reloads the atlas, disposing the previous one first so only one is held.
		atlas 	= new TextureAtlas(Gdx.files.internal(Config.ATLAS_SPLASHGFX_PATH));
		logo 	= atlas.findRegion("kmlogo");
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
