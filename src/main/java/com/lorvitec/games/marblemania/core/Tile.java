/*
 * Represents one grid cell. It stores the floor and object codes from TileMap, the cell's
 * rectangle in world coordinates and the texture regions drawn for those codes, plus an optional
 * Box2D body. Each setter reruns setRegions, so the regions keep following the codes.
 */
package com.lorvitec.games.marblemania.core;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.physics.box2d.Body;

public class Tile
	{
	public int row;
	public int column;
	public int floor;
	public int object;
	
	public Rectangle tileRect;
	
	public TextureRegion objRegion;
	public TextureRegion floorRegion = Assets.floor_x;

	

	public Tile( int row, int collumn, int floor, int object)
		{
		this.row = row;
		this.column = collumn;
		// x comes from the column and y from the row: with a tileSize of 32, row 2 column 3 gives
		// a 32 by 32 rectangle at (96, 64). It is not recomputed if the public row or column
		// fields change later.
		this.tileRect = new Rectangle(collumn * Config.tileSize, row * Config.tileSize, Config.tileSize, Config.tileSize);
		this.floor = floor;
		this.object = object;
		// Must come after floor and object are assigned, because the regions are chosen from them.
		setRegions();
		}
	
	/**
	 * An unknown floor code keeps the previous floorRegion, which starts as floor_x. An object
	 * code without a texture, such as WALL_X, sets objRegion to null.
	 */
	private void setRegions(){
		switch (floor)
			{
			case TileMap.FLOOR_X:
				floorRegion = Assets.floor_x;
				break;
			default:
				break;
			}
		switch (object)
		{
		case TileMap.NONE:
			objRegion = null;
			break;
		case TileMap.TRI_RU:
			objRegion = Assets.tri_ru;
			break;
		case TileMap.TRI_RD:
			objRegion = Assets.tri_rd;
			break;
		case TileMap.TRI_LU:
			objRegion = Assets.tri_lu;
			break;
		case TileMap.TRI_LD:
			objRegion = Assets.tri_ld;
			break;
		case TileMap.BARRIER_HORIZONTAL:
			objRegion = Assets.barrier_horizontal;
			break;
		case TileMap.BARRIER_VERTICAL:
			objRegion = Assets.barrier_vertical;
			break;
		case TileMap.BARRIER_ENDLEFT:
			objRegion = Assets.barrier_endleft;
			break;
		case TileMap.BARRIER_ENDRIGHT:
			objRegion = Assets.barrier_endright;
			break;
		case TileMap.BARRIER_ENDUP:
			objRegion = Assets.barrier_endup;
			break;
		case TileMap.BARRIER_ENDDOWN:
			objRegion = Assets.barrier_enddown;
			break;
		case TileMap.BARRIER_CORNERRU:
			objRegion = Assets.barrier_cornerru;
			break;
		case TileMap.BARRIER_CORNERRD:
			objRegion = Assets.barrier_cornerrd;
			break;
		case TileMap.BARRIER_CORNERLD:
			objRegion = Assets.barrier_cornerld;
			break;
		case TileMap.BARRIER_CORNERLU:
			objRegion = Assets.barrier_cornerlu;
			break;
		case TileMap.BARRIER_TLEFT:
			objRegion = Assets.barrier_tleft;
			break;
		case TileMap.BARRIER_TRIGHT:
			objRegion = Assets.barrier_tright;
			break;
		case TileMap.BARRIER_TUP:
			objRegion = Assets.barrier_tup;
			break;
		case TileMap.BARRIER_TDOWN:
			objRegion = Assets.barrier_tdown;
			break;
		case TileMap.BARRIER_CROSS:
			objRegion = Assets.barrier_cross;
			break;
		default:
			objRegion = null;
			break;
		}
		
	}

	public void setFloor(int floor){
		this.floor = floor;
		setRegions();
	}
	public void setObject(int obj)
		{
		this.object = obj;
		setRegions();
		}
	public void setTypes(int floor, int object){
		this.floor = floor;
		this.object = object;
		setRegions();
	}
	public Body getBody()
		{
		return body;
		}

	public void setBody(Body body)
		{
		this.body = body;
		}

	/**
	 * The Box2D body bound to this tile, if any; it stays null until setBody is called.
	 */
	Body body;

	}
