/*
 * Goal tile two tiles square, shifted 1.6 back from its cell, with center one tile in from pos.
 * handleMarble and destroy do nothing, and a static circle body exists only between addStaticBody
 * and removeBody.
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
 * The Target is the goal of each level. (Target = Ziel in German)
 */
public class Target extends StaticObject
{

	private Body body;
	private Level level;
	public Vector2 center;
	private float radius;

	public Target(int row, int col, Level level)
	{
		this.row = row;
		this.column = col;
		this.type = TARGET;
		this.level = level;
		// One tile, so pos plus radius is the same point as center.
		radius = Config.tileSize;
		pos = new Rectangle((col * Config.tileSize) - 1.6f, (row * Config.tileSize) - 1.6f, Config.doubletileSize, Config.doubletileSize);
		center = new Vector2();
		center.x = pos.x + Config.tileSize;
		center.y = pos.y + Config.tileSize;
		region = Assets.ziel;
	}

	@Override
	public void handleMarble(float delta, Marble marble)
	{
		// no reaction to the marble
	}

	@Override
	public void destroy()
	{
	}

	public void addStaticBody()
	{
		body = Box2DHelper.createCircle(level.world, pos.x + radius, pos.y + radius, pos.height / 2f, BodyDef.BodyType.StaticBody, false,
				Config.ID_TARGET);
	}
	public void removeBody()
	{
		// Must follow addStaticBody; the body field is not cleared here.
		level.world.destroyBody(body);
	}

}
