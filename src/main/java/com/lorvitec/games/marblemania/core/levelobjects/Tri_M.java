/*
 * A movable two-tile right triangle in one of four orientations, backed by a Box2D body that is
 * static during play and swapped for a dynamic one while the player drags it. makeTri picks the
 * texture region and object type for the orientation and builds the body, and pos follows the body
 * through alignPosToBody. contains hit-tests touches against the triangle's half of the square,
 * and rotate90 steps the orientation and rebuilds the body.
 */
package com.lorvitec.games.marblemania.core.levelobjects;

import com.badlogic.gdx.math.Rectangle;
import com.lorvitec.games.marblemania.core.Assets;
import com.lorvitec.games.marblemania.core.Box2DHelper;
import com.lorvitec.games.marblemania.core.Config;
import com.lorvitec.games.marblemania.core.Level;
import com.lorvitec.games.marblemania.core.TileMap;

public class Tri_M extends MoveableObject
{
	/**
	 * One of the four TileMap triangle constants; it picks the texture and is also passed to
	 * Box2DHelper to shape the body.
	 */
	int			tileType; // the type of block
	Level		level;

	/**
	 * Create a moveable triangle with a specific type.
	 * 
	 * @param	level: The game level this object is placed in.
	 * @param	row: The row in the level grid this object is placed.
	 * @param	collumn: The collumn in the level grid this object is placed.
	 * @param	type: The tile type of the triangle.
	 */
	public Tri_M(Level level, int row, int collumn, int type)
	{
		this.row 	= row;
		this.column = collumn;		
		this.tileType = type;		
		this.level 	= level;
		id			= Config.makeID();
		
		// Spans two tiles each way from the grid cell's corner; e.g. column 3, row 1 gives x = 3 *
		// tileSize, y = tileSize.
		pos         = new Rectangle(collumn * Config.tileSize, row * Config.tileSize, Config.doubletileSize, Config.doubletileSize);
		startPos    = new Rectangle(pos);
		
		makeTri();
	}
	
	private void makeTri()
	{
		// A tileType outside the four triangle constants leaves region and type unchanged, yet a
		// static body is still created below.
		switch (tileType) 
		{
			case TileMap.TRI_RU:
				region 	= Assets.tri_m_ru;
				type   	= TRI_M_RU;
				break;
			case TileMap.TRI_RD:
				region 	= Assets.tri_m_rd;
				type   	= TRI_M_RD;
				break;
			case TileMap.TRI_LU:
				region 	= Assets.tri_m_lu;
				type   	= TRI_M_LU;
				break;
			case TileMap.TRI_LD:
				region 	= Assets.tri_m_ld;
				type   	= TRI_M_LD;
				break;
		}
		
		body = Box2DHelper.createStaticTriangle(level.world, pos.x, pos.y, tileType, Config.ID_TRIM);
	}
	
	@Override
	public void reset()
	{
		// Angle 0 is forced, then pos is re-read so drawing matches the moved body.
		body.setTransform(startPos.x, startPos.y, 0.0f);
		alignPosToBody();
	}

	@Override
	public void handleMarble(float delta, Marble marble)
	{		
	    alignPosToBody();
	}

	@Override
	public void initMovement()
	{
		level.startDragMoveableObj(id);
		
		// Recreate body as dynamic
		if(body != null)
		{
			level.world.destroyBody(body);			
			body = Box2DHelper.createDynamicTriangle(level.world, pos.x, pos.y, tileType, Config.ID_TRIM);
			
		}
	}
	
	@Override
	public void endMovement()
	{
		// Aligning first makes the new static body appear where the drag left the dynamic one.
		alignPosToBody();
		
		// Recreate body as static
		if(body != null)
		{
			level.world.destroyBody(body);	
			body = Box2DHelper.createStaticTriangle(level.world, pos.x, pos.y, tileType, Config.ID_TRIM);
			
		}
		
		level.endDragMoveableObj(id);
	}
	
	@Override
	public void alignPosToBody()
	{
		if(body != null)
		{
			pos.setX(body.getPosition().x);
			pos.setY(body.getPosition().y);
		}
	}

	@Override
	public void destroy()
	{
		level.world.destroyBody(body);		
	}

	@Override
	public boolean contains(float x, float y)
	{
		// The diagonal tests assume a square with slope 1; with pos at (0,0) and side 2, TRI_RU
		// holds when x + y > 2, TRI_RD when x > y, TRI_LU when x < y and TRI_LD when x + y < 2, so
		// (1.5, 1.5) hits TRI_RU only. Points on the diagonal count as outside.
		switch (tileType) 
		{
        case TileMap.TRI_RU:
                if(x <= pos.x + pos.width 
                && y <= pos.y + pos.height
                && x - pos.x > (y -(pos.y + pos.height)) * -1)
                        return true;
                else
                        return false;
        case TileMap.TRI_RD:
                if(x <= pos.x + pos.width 
                && y >= pos.y
                && x - pos.x > (y - pos.y))
                        return true;
                else
                        return false;
        case TileMap.TRI_LU:
                if(x >= pos.x 
                && y <= pos.y + pos.height
                && x - pos.x < (y - pos.y)
                )
                        return true;
                else
                        return false;
        case TileMap.TRI_LD:
                if(x >= pos.x 
                && y >= pos.y
                && x - pos.x < (y -(pos.y + pos.height)) * -1)
                        return true;
                else
                        return false;
		}
		return false;
	}
	
	public void rotate90()
	{
		tileType = getTypeForRotate90();
		if(body != null)
		{
			// The old body is destroyed before makeTri builds a fresh static one for the new
			// orientation at pos.
			level.world.destroyBody(body);		
			makeTri();
		}
	}

	private int getTypeForRotate90()
	{
		// Orientations cycle RU to RD to LD to LU and back to RU, so four calls restore the start;
		// any other tileType yields 0.
		int newType = TileMap.TRI_RD;
		
		if(tileType == TileMap.TRI_RU) 
		{
			type = TileMap.TRI_RD;
			newType = TileMap.TRI_RD;
		} 
		else if (tileType == TileMap.TRI_RD) 
		{
			type = TileMap.TRI_LD;
			newType = TileMap.TRI_LD;
		} 
		else if (tileType == TileMap.TRI_LU)
		{
			type = TileMap.TRI_RU;
			newType = TileMap.TRI_RU;
		} 
		else if (tileType == TileMap.TRI_LD) 
		{
			type = TileMap.TRI_LU;
			newType = TileMap.TRI_LU;
		}
		else
		{
			newType = 0;
		}
		return newType;
	}
}
