/*
 * Models a pit tile. While the marble's center lies inside pos, handleMarble pulls the marble
 * inward, shrinks it, and after more than one second in total puts it back at its start and sets
 * the game to STATE_READY. Small pits pull toward their center. Long pits pull toward a line
 * through their middle whose ends are clamped SIDE_WIDTH in from each end of the pit. The physics
 * body is optional and exists only between addStaticBody and removeBody.
 */
package com.lorvitec.games.marblemania.core.levelobjects;

import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.lorvitec.games.marblemania.core.Assets;
import com.lorvitec.games.marblemania.core.Box2DHelper;
import com.lorvitec.games.marblemania.core.Config;
import com.lorvitec.games.marblemania.core.IGameStatus;
import com.lorvitec.games.marblemania.core.Level;

/*
 * A Hole (sometimes also called Pit) is a tile a Marble falls into; the Marble is then put back to its start position.
 */
public class Hole extends StaticObject
{
	public static final int TYPE_SMALL = 0;
	public static final int TYPE_HORIZONTAL = 1;
	public static final int TYPE_VERTICAL = 2;
	/**
	 * Distance from each end of a long pit to the farthest point the pull line reaches.
	 */
	public static final float SIDE_WIDTH = 2.5f;
	private Body body;
	private float scale;
	/**
	 * Seconds the marble has spent inside this hole. It is reset only when a fall completes, so
	 * partial progress stays if the marble leaves early.
	 */
	float time = 0;
	private Level level;
	int holeType;
	Vector2 center;
	/**
	 * Clamp bounds along the long axis of the pit; they stay 0 for small holes.
	 */
	private float side1;
	private float side2;

	public Hole(Level level, int row, int collumn, int type)
	{
		this.level = level;
		this.holeType = type;
		this.row = row;
		this.column = collumn;
		switch(type)
		{
			case TYPE_SMALL:
				this.region = Assets.hole_small;
				pos = new Rectangle(collumn * Config.tileSize, row * Config.tileSize, Config.doubletileSize, Config.doubletileSize);
				this.type = HOLE_SMALL;
				break;
			case TYPE_HORIZONTAL:
				this.region = Assets.hole_horizontal;
				// The pit is 12.8 wide, so with pos.x = 0 the bounds are side1 = 2.5 and side2 =
				// 10.3.
				pos = new Rectangle(collumn * Config.tileSize, row * Config.tileSize, 12.8f, Config.doubletileSize);
				this.type = HOLE_HORIZONTAL;
				side1 = (pos.x + SIDE_WIDTH);
				side2 = (pos.x + pos.width - SIDE_WIDTH);
				break;
			case TYPE_VERTICAL:
				this.region = Assets.hole_vertical;
				pos = new Rectangle(collumn * Config.tileSize, row * Config.tileSize, Config.doubletileSize, 12.8f);
				this.type = HOLE_VERTICAL;
				side1 = (pos.y + SIDE_WIDTH);
				side2 = (pos.y + pos.height - SIDE_WIDTH);
				break;
		}
		this.center = new Vector2(pos.x + pos.width / 2, pos.y + pos.height / 2);
	}

	@Override
	public void handleMarble(float delta, Marble marble)
	{
		// The test uses the marble's center, so the fall starts only once its midpoint crosses the
		// pit edge.
		if(this.pos.contains(marble.center))
		{
			time += delta;
			// The sound plays only on the first frame of a fall, because falling is set right
			// after.
			if(!marble.falling && Config.soundenabled)
			{
				Assets.hole.play();
			}
			marble.falling = true;
			if(holeType == TYPE_SMALL)
			{
				// Direction is not normalized here, so Marble.update pulls harder the farther the
				// marble is from its target point.
				marble.direction.set(center).sub(marble.center); // direction is to center of hole
			}
			if(holeType == TYPE_HORIZONTAL)
			{
				// Example: with pos.x = 0 and the body at x = 1, which is left of side1 = 2.5, the
				// target becomes (2.5, center.y).
				if(marble.marbleBody.getPosition().x < side1)
				{
					marble.direction.set(side1, center.y).sub(marble.center);
				}
				else if(marble.marbleBody.getPosition().x > side2)
				{
					marble.direction.set(side2, center.y).sub(marble.center);
				}
				else
				{
					marble.direction.set(marble.marbleBody.getPosition().x, center.y).sub(marble.center);
				}
			}
			if(holeType == TYPE_VERTICAL)
			{
				if(marble.marbleBody.getPosition().y < side1)
				{
					marble.direction.set(center.x, side1).sub(marble.center);
				}
				else if(marble.marbleBody.getPosition().y > side2)
				{
					marble.direction.set(center.x, side2).sub(marble.center);
				}
				else
				{
					marble.direction.set(center.x, marble.marbleBody.getPosition().y).sub(marble.center);
				}
			}
			marble.speed = 3f * Config.SPEED_MULTIPLIKATOR;
			// When the fall finishes, the marble returns to its start, stops, regains full size,
			// and camOnMarble is raised.
			if(time > 1f)
			{
				marble.resetPosition();
				marble.marbleBody.setLinearVelocity(0, 0);
				marble.speed = 0;
				marble.level.gameStatus.setCurrentStatus(IGameStatus.STATE_READY);
				camOnMarble = true;
				marble.falling = false;
				marble.scale = 1;
				time = 0;
				scale = 0;
			}
			else
			{
				// scale grows by 2 per second, so the marble shrinks to nearly nothing within 0.5
				// s and stays that way until the one-second mark.
				scale += 2 * delta;
				if(scale < 1)
				{
					marble.scale = 1 - scale;
				}
			}
		}
	}

	@Override
	public void destroy()
	{
	}
	/**
	 * Tags the body with the string "hole" instead of a Config id.
	 */
	public void addStaticBody() 
	{
		body = Box2DHelper.createStaticBox(level.world, pos.x, pos.y, pos.width, pos.height, "hole");
	}
	public void removeBody()
	{
		// Must follow addStaticBody; the body field is not cleared here.
		level.world.destroyBody(body);
	}
}
