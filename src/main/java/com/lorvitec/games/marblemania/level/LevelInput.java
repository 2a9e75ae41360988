/*
 * Routes touch and key events in a level to handlers chosen by the current game status, acting
 * only on the first pointer. Each touch event first unprojects the screen point through the level
 * camera into touchCam, which every handler reads. Touching the marble when ready starts charging,
 * dragging aims the arrow and release fires or cancels; touching a movable object switches to
 * moving, drags it and releases it; touching elsewhere scrolls the camera.
 */
package com.lorvitec.games.marblemania.level;

import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;
import com.lorvitec.games.marblemania.MarbleMania2Game;
import com.lorvitec.games.marblemania.core.Config;
import com.lorvitec.games.marblemania.core.IGameStatus;
import com.lorvitec.games.marblemania.core.helper.MLogger;
import com.lorvitec.games.marblemania.core.levelobjects.MoveableObject;
import com.lorvitec.games.marblemania.core.levelobjects.Tri_M;

public class LevelInput implements InputProcessor 
{

	MLogger 		log = new MLogger(LevelInput.class);

	/**
	 * True once a touch down on empty space begins a drag-to-scroll.
	 */
	private boolean scrolling; 
	/**
	 * Object grabbed in the moving status; set by isMoveableObjectTouched and cleared on release.
	 */
	private MoveableObject touchedMoveObj;
	
	private Vector3 touchCam;
	private Vector3 touchGui;
	
	private Vector2 scrollVec;
	/**
	 * Body position minus touch point at grab time, so the object keeps its offset from the finger
	 * instead of jumping to it.
	 */
	private Vector2 offsetMoving;
	private Vector2 originalPos;

	/**
	 * oldX and oldY hold the world point where scrolling began.
	 */
	float 	oldX, oldY, newX, newY;
	boolean charge;
	
	public LevelInput(LevelScreen ls)
	{
		scrolling = false;
		touchCam = new Vector3();
		touchGui = new Vector3();
		scrollVec = new Vector2();
		offsetMoving = new Vector2();
		charge = false;
	}

	@Override
	public boolean touchDown(int screenX, int screenY, int pointer, int button) 
	{
		boolean handled = false;
		translatePosition(screenX, screenY);
		// Further fingers are swallowed: reported handled but otherwise ignored.
		if (pointer > 0)
		{
			handled = true;
		} 
		else 
		{
			switch (LevelScreen.level.getGameStatus()) 
			{
				case IGameStatus.STATE_READY_OR_MOVE:
					handleTouchDownReadyOrMove();
					break;
				case IGameStatus.STATE_READY:
					handleTouchDownReady();
					break;
				case IGameStatus.STATE_CHARGING:
					handleTouchDownCharging();
					break;
				case IGameStatus.STATE_ROLLING:
					handleTouchDownRolling();
					break;
				case IGameStatus.STATE_GAMEOVER:
					handleTouchDownGameOver();
					break;
				case IGameStatus.STATE_GAMEWIN:
					handleTouchDownGameWin();
					break;
				case IGameStatus.STATE_MOVING:
					handleTouchDownMoving();
					break;
			}
		}
		return handled;
	}

	private void handleTouchDownMoving()
	{
		//nothing to do here	
	}

	private void handleTouchDownGameOver()
	{
		//nothing to do here
	}
		
	private void handleTouchDownGameWin()
	{
		//nothing to do here
	}
		
	private void handleTouchDownRolling()
	{
		//nothing to do here
	}

	private void handleTouchDownCharging()
	{
		//nothing to do here
	}

	private void handleTouchDownReady()
	{
		if(isMarbleTouched())
		{
			LevelScreen.level.gameStatus.setCurrentStatus(IGameStatus.STATE_CHARGING);
			updateChargingArrow();
		} 
		else 
		{
			prepareScrolling();
		}
	}

	private void handleTouchDownReadyOrMove()
	{
		// The marble takes priority over a movable object lying under the same point.
		if(isMarbleTouched())
		{
			LevelScreen.level.gameStatus.setCurrentStatus(IGameStatus.STATE_CHARGING);
			updateChargingArrow();
		}
		else if(isMoveableObjectTouched())
		{
			// initMovement runs first because it may replace the body, and the positions read
			// below must come from the new one.
			touchedMoveObj.initMovement();
			// Copied, as Body.getPosition returns the same Vector2 instance on every call.
			originalPos = new Vector2(touchedMoveObj.body.getPosition());
			offsetMoving.set(touchedMoveObj.body.getPosition().sub(touchCam.x, touchCam.y));
			LevelScreen.level.gameStatus.setCurrentStatus(IGameStatus.STATE_MOVING);
		}
		else
			prepareScrolling();
	}

	@Override
	public boolean touchUp(int screenX, int screenY, int pointer, int button)
	{
		// HUD buttons are checked first, except at the end of a move; a touch they handle never
		// reaches the status handlers.
		boolean handled = true;
		translatePosition(screenX, screenY);
		if (pointer > 0)
		{
			handled = true;
		}
		else if(LevelScreen.level.getGameStatus() != IGameStatus.STATE_MOVING && handleHudInput(screenX,screenY)) 
		{
			handled = true;
		} 
		else
		{
			switch (LevelScreen.level.getGameStatus()) 
			{
				case IGameStatus.STATE_READY_OR_MOVE:
					handleTouchUpReadyOrMove();
					break;
				case IGameStatus.STATE_READY:
					handleTouchUpReady();
					break;
				case IGameStatus.STATE_CHARGING:
					handleTouchUpCharging();
					break;
				case IGameStatus.STATE_ROLLING:
					handleTouchUpRolling();
					break;
				case IGameStatus.STATE_GAMEOVER:
					handleTouchUpGameOver();
					break;
				case IGameStatus.STATE_GAMEWIN:
					handleTouchUpGameWin();
					break;
				case IGameStatus.STATE_MOVING:
					handleTouchUpMoving();
					break;
			}
			// After a status handler runs, the event is reported unhandled.
			handled = false;
		}
		return handled;
	}
	
	private boolean handleHudInput(int x, int y)
	{
		touchGui.set(x,y,0);
		// Uses the raw screen coordinates and the HUD camera, since the button rectangles are in
		// HUD units, not world units.
		MarbleMania2Game.levelScreen.guiCam.unproject(touchGui);
		return MarbleMania2Game.levelScreen.hud.handleInput(touchGui.x, touchGui.y);	
	}
	
	private void handleTouchUpMoving()
	{
		LevelScreen.level.gameStatus.setCurrentStatus(IGameStatus.STATE_READY_OR_MOVE);
		// The tap check below runs after endMovement, so it compares the touch-down position with
		// the body endMovement leaves in place.
		touchedMoveObj.endMovement();
		// a tap without moving rotates a triangle
		if(touchedMoveObj.body != null && originalPos.dst(touchedMoveObj.body.getPosition()) < 0.1f
		&& touchedMoveObj instanceof Tri_M)
		{
			((Tri_M)touchedMoveObj).rotate90();
		}
		touchedMoveObj = null;
		originalPos = null;
	}
	
	private void handleTouchUpGameOver()
	{
		
	}
		
	private void handleTouchUpGameWin()
	{
	
	}
		
	private void handleTouchUpRolling()
	{
		
	}
	
	private void handleTouchUpCharging()
	{
		float speed = LevelScreen.level.arrow.arrowRect.width;
		// Arrow widths up to 1.6 cancel the shot and restore the previous status; otherwise the
		// excess becomes the speed, e.g. width 3 launches at 1.4 along the arrow direction, and
		// one attempt is spent.
		if(speed <= 1.6f)
		{
			LevelScreen.level.gameStatus.setCurrentStatusToOld();
		} 
		else
		{
			// nor() normalises vec1 in place.
			LevelScreen.level.marble.setSpeed(LevelScreen.level.arrow.vec1.nor(), speed - 1.6f);
			LevelScreen.level.gameStatus.setCurrentStatus(IGameStatus.STATE_ROLLING);
			oneVersuchUsed();
		}
	}

	private void handleTouchUpReady()
	{
		
	}

	private void handleTouchUpReadyOrMove()
	{
		scrolling = false;
	}

	@Override
	public boolean touchDragged(int screenX, int screenY, int pointer) 
	{
		boolean handled = false;
		translatePosition(screenX, screenY);
		if (pointer > 0)
		{
			handled = true;
		} 
		else 
		{
			switch (LevelScreen.level.getGameStatus())
			{
				case IGameStatus.STATE_READY_OR_MOVE:
					handleTouchDraggedReadyOrMove();
				break;
				case IGameStatus.STATE_READY:
					handleTouchDraggedReady();
				break;
				case IGameStatus.STATE_CHARGING:
					handleTouchDraggedCharging();
				break;
				case IGameStatus.STATE_ROLLING:
					handleTouchDraggedRolling();
				break;
				case IGameStatus.STATE_GAMEOVER:
					handleTouchDraggedGameOver();
				break;
				case IGameStatus.STATE_GAMEWIN:
				    handleTouchDraggedGameWin();
				break;
				case IGameStatus.STATE_MOVING:
					handleTouchDraggedMoving();
				break;
			}
		}
		return handled;
	}
	
	private void handleTouchDraggedMoving()
	{
		touchedMoveObj.alignPosToBody();
	    touchedMoveObj.body.setLinearVelocity(0.0001f, 0);
	    // Teleports the body so the grabbed point stays under the finger, using the offset taken
	    // at touch down.
	    touchedMoveObj.body.setTransform(touchCam.x + offsetMoving.x, touchCam.y + offsetMoving.y, 0);
		
	}

	private void handleTouchDraggedGameOver()
	{
		
	}
		
	private void handleTouchDraggedGameWin()
	{
		
	}
		
	private void handleTouchDraggedRolling()
	{
		
	}

	private void handleTouchDraggedCharging()
	{
		updateChargingArrow();
	}

	private void handleTouchDraggedReady()
	{
		if (scrolling)
			scroll();
	}

	private void handleTouchDraggedReadyOrMove()
	{
		if(scrolling)
		{
			scroll();
		}
	}

	@Override
	public boolean mouseMoved(int screenX, int screenY)
	{
		translatePosition(screenX, screenY);
		return false;
	}

	@Override
	public boolean scrolled(float amountX, float amountY)
	{
		return false;
	}

	@Override
	public boolean keyDown(int keycode)
	{
		// back key quits the level
		if (keycode == Keys.BACK)
		{
			// Exit is requested while the key is still reported unhandled.
			LevelScreen.level.gameStatus.setCurrentStatus(IGameStatus.STATE_EXIT);
			return false;
		}
		
		
		return false;
	}

	@Override
	public boolean keyUp(int keycode)
	{
		// D key toggles debug rendering
		if(keycode == Keys.D)
		{
			Config.debugRendering = !Config.debugRendering;
		}
		return false;
	}

	@Override
	public boolean keyTyped(char character)
	{
		return false;
	}
	
	/**
	 * Translates pixel position to camera position. Important for scaling the camera!
	 * 
	 * @param x The x pixel position.
	 * @param y The y pixel position.
	 */
	private void translatePosition(int x, int y)
	{
		// Overwrites the shared touchCam, so every handler sees only the latest event's world
		// point.
		touchCam.set(x, y, 0);
		MarbleMania2Game.levelScreen.camera.unproject(touchCam);	
	}
	
	private boolean isMarbleTouched()
	{
		return LevelScreen.level.marble.rectPos.contains(touchCam.x,touchCam.y);
	}
	
	private void updateChargingArrow()
	{
		LevelScreen.level.arrow.update(touchCam.x, touchCam.y);
	}
	
	private void scroll()
	{
	    newX = touchCam.x;
	    newY = touchCam.y;
	
	    // oldX and oldY stay fixed during the drag: scrollVec is how far the world point grabbed
	    // at touch down now lies from the finger, e.g. grabbed at (5,5) with the finger now at
	    // (4,5) gives (1,0). Moves under 0.1 units are ignored.
	    scrollVec.set(oldX - newX, oldY - newY);
	    
	    if(scrollVec.len() < 0.1f)
	    	return;
	    
	    MarbleMania2Game.levelScreen.moveCam(scrollVec.x,scrollVec.y);
	}
	
	private void prepareScrolling()
	{
		scrolling = true;
		oldX = touchCam.x;
		oldY = touchCam.y;
	}
	
	private boolean isMoveableObjectTouched()
	{
		// Also stores the hit object, or null, in touchedMoveObj for the moving handlers.
		touchedMoveObj = LevelScreen.level.getMoveableObjTouched(touchCam.x, touchCam.y);
		return touchedMoveObj != null;
	}
	
	private void oneVersuchUsed()
	{
		// Called once per fired shot from handleTouchUpCharging.
		LevelScreen.level.versuche--;
	}
}
