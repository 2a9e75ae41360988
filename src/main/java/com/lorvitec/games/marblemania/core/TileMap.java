/*
 * Holds the level grid as a row-major Tile array with its size, along with the int codes that
 * tiles use: FLOOR_X for the floor and 500 to 520 for objects. getTile checks bounds, and the two
 * converters turn world coordinates into cell indices using Config.tileSize.
 */
package com.lorvitec.games.marblemania.core;

public class TileMap
	{
	public Tile[][] map;
	public int rows;
	public int columns;

	public static final int NONE = 500;
	public static final int WALL_X = 501;
	public static final int TRI_RU = 502;
	public static final int TRI_RD = 503;
	public static final int TRI_LU = 504;
	public static final int TRI_LD = 505;
	public static final int FLOOR_X = 0;
	public static final int BARRIER_HORIZONTAL = 506;
	public static final int BARRIER_VERTICAL = 507;
	public static final int BARRIER_ENDLEFT  = 508;
	public static final int BARRIER_ENDRIGHT = 509;
	public static final int BARRIER_ENDUP = 510;
	public static final int BARRIER_ENDDOWN = 511;
	public static final int BARRIER_CORNERRU = 512;
	public static final int BARRIER_CORNERRD = 513;
	public static final int BARRIER_CORNERLD = 514;
	public static final int BARRIER_CORNERLU = 515;
	
	public static final int BARRIER_TLEFT =  516;
	public static final int BARRIER_TRIGHT = 517;
	public static final int BARRIER_TUP = 518;
	public static final int BARRIER_TDOWN = 519;
	public static final int BARRIER_CROSS = 520;
	
		
	/**
	 * rows and columns must match the array's size, because getTile checks against them rather
	 * than against the array.
	 */
	public TileMap( Tile[][] map, int rows, int collums)
		{
		this.map = map;
		this.rows = rows;
		this.columns = collums;
		}

	/**
	 * Replaces only the array; rows and columns keep their old values.
	 */
	public void setMap(Tile[][] map)
		{
		this.map = map;
		}

	public Tile getTile(int row, int collumn)
		{
		// Out-of-range indices return null instead of throwing.
		if (row >= 0 && row < rows && collumn >= 0 && collumn < columns)
			{
			return this.map[row][collumn];
			}
		else
			return null;
		}

	/**
	 * The cast truncates toward zero, so any y between -tileSize and 0 still gives row 0.
	 */
	public int getRowAt(float y) {
		return (int) (y / Config.tileSize);
	}
	public int getColumnAt(float x) {
		return (int) (x / Config.tileSize);
	}
	}
