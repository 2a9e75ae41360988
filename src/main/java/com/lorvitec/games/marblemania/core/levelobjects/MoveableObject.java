/*
 * Base for tiles the player can drag. Subclasses hold a grid cell, a Rectangle pos with the
 * level's start in startPos, an id and an optional body. A drag calls initMovement, then
 * alignPosToBody while the body moves, then endMovement; reset returns the tile to startPos.
 */
package com.lorvitec.games.marblemania.core.levelobjects;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.physics.box2d.Body;

/*
 * A MoveableObject is a tile which can be moved by the user. (Triangle or Speeder)
 */
public abstract class MoveableObject
{
	/**
	 * Codes 2 to 5 are triangles and 1 is the speeder; these values overlap StaticObject's codes.
	 */
	public static final int	TRI_M_LD	= 5;
	public static final int	TRI_M_RD	= 3;
	public static final int	TRI_M_LU	= 4;
	public static final int	TRI_M_RU	= 2;
	public static final int	SPEEDER_M	= 1;
	public int				type;
	public Rectangle		pos;
	public TextureRegion	region;
	public Body				body;
	public int				row;
	public int				column;
	public Rectangle		startPos;			//Startposition from the level
	public int				id;

	public MoveableObject()
	{

	}
	public boolean isAtTile(int row, int col)
	{
		return this.row == row && this.column == col;
	}

	public abstract void handleMarble(float delta, Marble marble);

	public abstract void destroy();

	public abstract void reset(); //Reset position

	public abstract void initMovement();

	public abstract void endMovement();

	public abstract void alignPosToBody();

	/**
	 * Hit test in world coordinates, used to decide whether a point picks this tile.
	 */
	public abstract boolean contains(float x, float y);
}
