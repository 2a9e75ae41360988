/*
 * Fixed speeder tile. A static sensor circle, whose radius is a third of the pos height, carries
 * Config.ID_SPEEDER, and handleMarble does nothing. A solid circle with a radius of half the
 * height exists only between addStaticBody and removeBody.
 */
package com.lorvitec.games.marblemania.core.levelobjects;

import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.lorvitec.games.marblemania.core.Assets;
import com.lorvitec.games.marblemania.core.Box2DHelper;
import com.lorvitec.games.marblemania.core.Config;
import com.lorvitec.games.marblemania.core.Level;

/*
 * A Speeder is a special tile that changes the Marbles velocity on collisions.
 */
public class Speeder extends StaticObject
{
	Level level;
	Body body;
	Body sensor;
	Vector2 center;

	public Speeder(int row, int col, Level level)
	{
		this.region = Assets.speeder;
		this.row = row;
		this.column = col;
		this.level = level;
		this.type = SPEEDER;
		// pos starts 1.6 back from the cell corner on each axis, and the circles are centered one
		// tile in from pos.
		pos = new Rectangle((col * Config.tileSize) - 1.6f, (row * Config.tileSize) - 1.6f, Config.doubletileSize, Config.doubletileSize);
		sensor = Box2DHelper.createCircle(level.world, pos.x + Config.tileSize, pos.y + Config.tileSize, pos.height / 3f, BodyDef.BodyType.StaticBody, true,
				Config.ID_SPEEDER);
		center = new Vector2(pos.x + Config.tileSize, pos.y + Config.tileSize);
	}
	@Override
	public void handleMarble(float delta, Marble marble)
	{
		// nothing to be here
	}

	@Override
	public void destroy()
	{
		// Only the sensor is destroyed; a body made by addStaticBody needs removeBody.
		level.world.destroyBody(sensor);
	}
	public void addStaticBody()
	{
		body = Box2DHelper.createCircle(level.world, pos.x + Config.tileSize, pos.y + Config.tileSize, pos.height / 2f, BodyDef.BodyType.StaticBody, false, Config.ID_SPEEDER);
	}
	public void removeBody()
	{
		level.world.destroyBody(body);
	}
}
