/*
 * Fixed triangular wall. The constructor maps a TileMap triangle code to its texture and
 * StaticObject type, then builds a static triangle body at the corner of pos from that same
 * TileMap code. The body lasts until destroy.
 */
package com.lorvitec.games.marblemania.core.levelobjects;

import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.physics.box2d.Body;
import com.lorvitec.games.marblemania.core.Assets;
import com.lorvitec.games.marblemania.core.Box2DHelper;
import com.lorvitec.games.marblemania.core.Config;
import com.lorvitec.games.marblemania.core.Level;
import com.lorvitec.games.marblemania.core.TileMap;

/*
 * A Tri is a Triangle shaped wall to force the Marble to change its direction.
 */
public class Tri extends StaticObject
{
	Body body;
	int tileType;
	Level level;

	public Tri(Level level, int row, int collumn, int type)
	{
		this.row = row;
		this.column = collumn;
		this.tileType = type;
		this.level = level;
		pos = new Rectangle(collumn * Config.tileSize, row * Config.tileSize, Config.doubletileSize, Config.doubletileSize);
		makeTri();
	}

	private void makeTri()
	{
		// Maps TileMap codes to StaticObject codes; an unknown code leaves region null and type 0
		// but still builds a body.
		switch(tileType)
		{
			case TileMap.TRI_RU:
				region = Assets.tri_ru;
				this.type = TRI_RU;
				break;
			case TileMap.TRI_RD:
				region = Assets.tri_rd;
				this.type = TRI_RD;
				break;
			case TileMap.TRI_LU:
				region = Assets.tri_lu;
				this.type = TRI_LU;
				break;
			case TileMap.TRI_LD:
				region = Assets.tri_ld;
				this.type = TRI_LD;
				break;
		}
		// Passes the TileMap code, not the StaticObject type, so the helper receives the same
		// value the switch above matched on.
		body = Box2DHelper.createStaticTriangle(level.world, pos.x, pos.y, tileType, Config.ID_TRI);
	}

	@Override
	public void handleMarble(float delta, Marble marble)
	{
		// nothing to be here
	}

	@Override
	public void destroy()
	{
		level.world.destroyBody(body);
	}
}
