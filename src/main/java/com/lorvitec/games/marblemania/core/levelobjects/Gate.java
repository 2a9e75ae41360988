/*
 * Builds a thin static Box2D wall, two tiles long and either horizontal or vertical, in the level
 * world. open() destroys the body and sets the height of pos to zero, and reset() restores that
 * height and builds a new body. The open flag keeps open, reset and destroy from destroying or
 * creating a body twice.
 */
package com.lorvitec.games.marblemania.core.levelobjects;

import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.physics.box2d.Body;
import com.lorvitec.games.marblemania.core.Assets;
import com.lorvitec.games.marblemania.core.Box2DHelper;
import com.lorvitec.games.marblemania.core.Config;
import com.lorvitec.games.marblemania.core.Level;

/*
 * A Gate is a wall tile where a Marble can't pass through. It can be opened by a Switch and is closed again by reset().
 */
public class Gate extends StaticObject
{
	public static final int	HORIZONTAL	= 1;
	public static final int	VERTICAL	= 2;
	Rectangle posRemove;
	int gateType;
	Level level;
	boolean open;

	Body body;

	public Gate(Level level, int row, int collumn, int type)
	{
		this.row = row;
		this.column = collumn;
		this.gateType = type;
		this.level = level;
		this.open = false;
		switch(type)
		{
			case HORIZONTAL:
				// The horizontal bar is 1.6 high and sits 0.8 above the row edge; the vertical bar
				// mirrors this along x.
				pos = new Rectangle(collumn * Config.tileSize, row * Config.tileSize + .8f, Config.doubletileSize, 1.6f);
				region = Assets.gate_horizontal;
				this.type = GATE_HORIZONTAL;
				break;
			case VERTICAL:
				pos = new Rectangle(collumn * Config.tileSize + .8f, row * Config.tileSize, 1.6f, Config.doubletileSize);
				region = Assets.gate_vertical;
				this.type = GATE_VERTICAL;
				break;
		}
		body = Box2DHelper.createStaticBox(level.world, pos.x, pos.y, pos.width, pos.height, Config.ID_GATE);
	}
	public void open()
	{
		if(!open)
		{
			open = true;
			level.world.destroyBody(body);
			// Only the height is cleared, so x, y and width remain for reset() to rebuild the same
			// box.
			pos.setHeight(0);
		}
	}
	public void reset()
	{
		if(open)
		{
			// Restores the height the constructor used for this orientation, then rebuilds the
			// body from pos.
			switch(gateType)
			{
				case HORIZONTAL:
					pos.setHeight(1.6f);
					break;

				case VERTICAL:
					pos.setHeight(Config.doubletileSize);
					break;
			}
			body = Box2DHelper.createStaticBox(level.world, pos.x, pos.y, pos.width, pos.height, Config.ID_GATE);
			open = false;
		}
	}
	/**
	 * Empty, because the gate acts on the marble only through its physics body.
	 */
	@Override
	public void handleMarble(float delta, Marble marble)
	{

	}

	@Override
	public void destroy()
	{
		// An open gate's body was already destroyed by open().
		if(!open)
			level.world.destroyBody(body);
	}

}
