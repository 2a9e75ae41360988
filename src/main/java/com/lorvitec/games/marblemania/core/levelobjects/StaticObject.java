/*
 * Base for fixed tiles. Each holds a type code, a grid row and column, a Rectangle pos and a
 * texture region; it reacts to the marble through handleMarble(delta, marble), and destroy
 * releases its physics body, if it has one.
 */
package com.lorvitec.games.marblemania.core.levelobjects;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;

/*
 * A StaticObject is a tile which is not movable by the user.
 */
public abstract class StaticObject
{
	/**
	 * Codes 1 to 12, one per tile kind; each subclass sets type from these.
	 */
	public static final int TRI_RU = 9;
	public static final int TRI_LD = 10;
	public static final int TRI_RD = 11;
	public static final int TRI_LU = 8;
	public static final int TARGET = 12;
	public static final int SPEEDER = 7;
	public static final int HOLE_VERTICAL = 6;
	public static final int HOLE_HORIZONTAL = 5;
	public static final int HOLE_SMALL = 4;
	public static final int GATE_VERTICAL = 3;
	public static final int GATE_HORIZONTAL = 2;
	public static final int BUTTON = 1;
	public int type;
	public Rectangle pos;
	public TextureRegion region;
	public int row;
	public int column;
	/**
	 * Set true by Hole when a fall completes; nothing here clears it.
	 */
	public boolean camOnMarble = false;

	public StaticObject()
	{

	}
	public boolean isAtTile(int row, int col)
	{
		return this.row == row && this.column == col;
	}

	public abstract void handleMarble(float delta, Marble marble);

	public abstract void destroy();
}
