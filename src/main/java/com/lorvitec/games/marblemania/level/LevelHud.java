/*
 * Draws the in-level overlay with its own camera: remaining attempts as marble icons along the
 * top, quit and replay buttons while playing, a power bar while charging a shot, a move icon while
 * objects may be dragged, and the game-over or win dialog with its score digits once the status
 * stops waiting. handleInput hit-tests taps, given in this camera's coordinates, against the same
 * button rectangles. All game state is read from the static LevelScreen.level.
 */
package com.lorvitec.games.marblemania.level;

import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Rectangle;
import com.lorvitec.games.marblemania.core.Assets;
import com.lorvitec.games.marblemania.core.IGameStatus;
import com.lorvitec.games.marblemania.core.levelobjects.Gate;
import com.lorvitec.games.marblemania.core.levelobjects.StaticObject;

public class LevelHud 
{
	
	OrthographicCamera 	cam;
	
	float 		versucheHeight;
	Rectangle 	quit, replay;
	Rectangle 	powerBgRect;
	Rectangle 	moveObjsRect;
	
	LevelScreen ls;
	
	float		dialog_x;
	private static final float X_RIGHT_ZAHL = 350;
	private static final float ZAHLEN_SIZE = 28;
	private static final float Y_SHOTS = 193;
	private static final float Y_PRECISION = 163;
	private static final float Y_BONUS = 133;
	private static final float Y_TOTAL = 94;
	
	static final float DIALOG_HEIGHT = 280;
	static final float DIALOG_WIDTH = 400;
	
	
	public LevelHud(LevelScreen ls, OrthographicCamera cam)
	{
		this.ls = ls;
		this.cam = cam;
		versucheHeight = cam.viewportHeight - 20;
		// Buttons sit 5 units in from the right edge, with replay stacked 45 units above quit.
		quit 		= new Rectangle(cam.viewportWidth - 45, 15 ,40 ,40);
		replay 		= new Rectangle(cam.viewportWidth - 45, 60 ,40 ,40);
		powerBgRect = new Rectangle(10,cam.viewportHeight / 2 - 50, 20, 100);
		moveObjsRect = new Rectangle(cam.viewportWidth / 2 - 25,cam.viewportHeight - 50 - 5, 50, 50);
		// Centres the 400-wide dialog; an 800-wide viewport gives 200.
		dialog_x = cam.viewportWidth / 2 - DIALOG_WIDTH / 2;
	}
	
	public void render(SpriteBatch batch)
	{
		cam.update();
		batch.setProjectionMatrix(cam.combined);
		batch.begin();
		for(int i = 0; i < LevelScreen.level.versuche; i++)
		{ 
			// One 15-unit marble per attempt left, spaced 20 units apart starting at x = 5.
			batch.draw(Assets.marble, 5 + i * 20, versucheHeight, 15, 15);
		}
				
		if(LevelScreen.level.getGameStatus() == IGameStatus.STATE_READY_OR_MOVE || LevelScreen.level.getGameStatus() == IGameStatus.STATE_READY
				|| LevelScreen.level.getGameStatus() == IGameStatus.STATE_CHARGING || LevelScreen.level.getGameStatus() == IGameStatus.STATE_ROLLING
				|| LevelScreen.level.getGameStatus() == IGameStatus.STATE_MOVING)
		{		
			batch.draw(Assets.quitbutton, quit.x, quit.y, quit.width, quit.height);
			batch.draw(Assets.replaybutton, replay.x, replay.y, replay.width, replay.height);
		}
		
		if(LevelScreen.level.getGameStatus() == IGameStatus.STATE_CHARGING)
		{
			batch.draw(Assets.powerblack, powerBgRect.x, powerBgRect.y, powerBgRect.width, powerBgRect.height);
			// Arrow width 2 maps to an empty bar and each further unit adds 20, so width 4 fills
			// 40 of the 100-unit bar; below 2 the value is negative and nothing green is drawn.
			float power = (LevelScreen.level.arrow.arrowRect.width - 2) * 20;
			if(power >= 0)
				batch.draw(Assets.powergreen, powerBgRect.x, powerBgRect.y, powerBgRect.width, power);
		}
		
		if(LevelScreen.level.getGameStatus() == IGameStatus.STATE_READY_OR_MOVE || LevelScreen.level.getGameStatus() == IGameStatus.STATE_MOVING)
		{
			batch.draw(Assets.moveobjs, moveObjsRect.x, moveObjsRect.y, moveObjsRect.width, moveObjsRect.height);
		}
		
		if(LevelScreen.level.getGameStatus() == IGameStatus.STATE_GAMEOVER || LevelScreen.level.getGameStatus() == IGameStatus.STATE_GAMEWIN)
		{
			if(LevelScreen.level.getGameStatus() == IGameStatus.STATE_GAMEOVER && !LevelScreen.level.gameStatus.isWaiting())
				batch.draw(Assets.gameover, dialog_x, 20, DIALOG_WIDTH, DIALOG_HEIGHT);
			if(LevelScreen.level.getGameStatus() == IGameStatus.STATE_GAMEWIN && !LevelScreen.level.gameStatus.isWaiting())
			{
				batch.draw(Assets.gamewin, dialog_x, 20, DIALOG_WIDTH, DIALOG_HEIGHT);
				drawZahl(LevelScreen.level.gameStatus.getShots(), Y_SHOTS, batch);
				drawZahl(LevelScreen.level.gameStatus.getPrecision(), Y_PRECISION, batch);
				drawZahl(LevelScreen.level.gameStatus.getBonus(), Y_BONUS, batch);
				drawZahl(LevelScreen.level.gameStatus.getTotal(), Y_TOTAL, batch);
			}
			// In both end states the quit rectangle shows the next button, so a tap there reaches
			// the quit branch of handleInput and sets the exit status.
			batch.draw(Assets.nextbutton, quit.x, quit.y, quit.width, quit.height);
			batch.draw(Assets.replaybutton, replay.x, replay.y, replay.width, replay.height);
		}
		
		batch.end();
	}

	private void drawZahl(int zahl, float y, SpriteBatch batch)
	{
		str = Integer.toString(zahl);
		// Digits are laid right-aligned, ending 350 units into the dialog and 28 wide each; 305
		// puts 5 at dialog_x + 322, 0 at + 294 and 3 at + 266. Each character indexes
		// Assets.zahlen by its digit value, so only non-negative numbers are expected.
		for(int i = str.length() - 1; i >= 0; i--)
		{
			batch.draw( Assets.zahlen.get(str.charAt(i) - '0'), 
						dialog_x + X_RIGHT_ZAHL - (str.length() - i) * ZAHLEN_SIZE, 
						y, 
						ZAHLEN_SIZE, ZAHLEN_SIZE);
		}
	}
	
	/**
	 * Scratch string reused by drawZahl.
	 */
	private String str;
	
	public boolean handleInput(float x, float y)
	{
		boolean handled = false;
		// Buttons are ignored while a shot is charging; a true result tells LevelInput to skip its
		// own status handlers.
		if(LevelScreen.level.getGameStatus() != IGameStatus.STATE_CHARGING)
		{
			if(replay.contains(x, y))
			{
				// Replay restores every gate, puts the marble back at rest with its position and
				// centre re-read from the body, recentres the camera, refills the attempts and
				// resets the level status.
				for(StaticObject obj: LevelScreen.level.staticObjs)
					if(obj instanceof Gate)
						((Gate) obj).reset();
				
				LevelScreen.level.marble.resetPosition();
				LevelScreen.level.marble.speed = 0;
				LevelScreen.level.marble.falling = false;
				LevelScreen.level.marble.alignPosToBody();
				LevelScreen.level.marble.updateCenter();
				ls.setCamOnMarble(); 
				LevelScreen.level.versuche = LevelScreen.level.versucheTotal;
				LevelScreen.level.setInitialStatus();
				handled = true;
			} 
			else if(quit.contains(x, y))
			{
				LevelScreen.level.gameStatus.setCurrentStatus(IGameStatus.STATE_EXIT);
				handled = true;
			}
		}
		return handled;
	}

}
