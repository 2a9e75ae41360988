/*
 * Draggable speeder. At rest it has only a static sensor circle tagged ID_SPEEDER, the same tag as
 * the fixed Speeder. initMovement reports the drag to the level and swaps the sensor for a dynamic
 * solid circle, and handleMarble then copies that body's position into pos. endMovement settles
 * pos from the body, destroys the body, recenters, recreates the sensor and reports the end of the
 * drag.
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
 * A movable Speeder. 
 */
public class Speeder_M extends MoveableObject
{

	float radius;
	Level level;
	Body sensor;
	Vector2 center;

	public Speeder_M(Level level, int row, int col)
	{
		this.region = Assets.speeder_m;
		this.row = row;
		this.column = col;
		this.level = level;
		this.type = SPEEDER_M;
		// radius equals one tile, so pos.x + radius is the same center x that the other offsets
		// use.
		this.radius = Config.tileSize;
		// Id passed to Level when a drag starts and ends.
		id = Config.makeID();
		pos = new Rectangle((col * Config.tileSize) - 1.6f, (row * Config.tileSize) - 1.6f, Config.doubletileSize, Config.doubletileSize);
		// A copy, so moving pos leaves the level start unchanged.
		startPos = new Rectangle(pos);
		center = new Vector2(pos.x + Config.tileSize, pos.y + Config.tileSize);
		createSensor();
	}

	@Override
	public void handleMarble(float delta, Marble marble)
	{
		this.alignPosToBody();
	}

	@Override
	public void destroy()
	{
		level.world.destroyBody(sensor);
	}
	public void addStaticBody()
	{
		body = Box2DHelper.createCircle(level.world, pos.x + radius, pos.y + radius, pos.height / 2f, BodyDef.BodyType.StaticBody, false,
				Config.ID_SPEEDERM);
	}
	public void removeBody()
	{
		level.world.destroyBody(body);
	}

	/**
	 * Restores pos, and moves center and the sensor back with it.
	 */
	public void reset()
	{
		this.pos.set(startPos);
		center.set(pos.x + Config.tileSize, pos.y + Config.tileSize);
		// The sensor was built at the old center, so it is destroyed and rebuilt at the restored
		// one.
		level.world.destroyBody(sensor);
		createSensor();
	}

	public void initMovement()
	{
		level.startDragMoveableObj(id);
		level.world.destroyBody(sensor);
		// The dynamic body moved by the drag is centered one tile in from pos.
		body = Box2DHelper.createCircle(level.world, pos.x + Config.tileSize, pos.y + Config.tileSize, pos.height / 2f, BodyDef.BodyType.DynamicBody, false,
				Config.ID_SPEEDERM);
	}

	public void endMovement()
	{
		// A null body means no drag body exists, so pos is kept as it is.
		if(body != null)
		{
			body.setLinearVelocity(0.0001f, 0f);
			alignPosToBody();

			level.world.destroyBody(body);
			// Cleared so that a later alignPosToBody or endMovement skips the destroyed body.
			body = null;
		}

		center = new Vector2(pos.x + Config.tileSize, pos.y + Config.tileSize);

		createSensor();
		level.endDragMoveableObj(id);
	}
	public void alignPosToBody()
	{
		if(body != null)
		{
			this.pos.setX(body.getPosition().x - Config.tileSize);
			this.pos.setY(body.getPosition().y - Config.tileSize);
		}
	}
	public void createSensor()
	{
		sensor = Box2DHelper.createCircle(level.world, pos.x + Config.tileSize, pos.y + Config.tileSize, pos.height / 3f, BodyDef.BodyType.StaticBody, true,
				Config.ID_SPEEDER);
	}
	/**
	 * A hit lies within one tile of center; center is updated only by endMovement and reset, not
	 * during a drag.
	 */
	public boolean contains(float x, float y)
	{
		return center.dst(x, y) < Config.tileSize;
	}
}
