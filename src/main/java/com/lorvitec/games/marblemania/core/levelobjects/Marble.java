/*
 * Tracks the player's marble as a dynamic Box2D circle, together with a square rectPos and a
 * center that are copied from the body on each update. A shot sets speed and direction. update
 * then drives the body at direction times speed and lowers speed by Config.SLOWDOWN per second
 * until it reaches zero, which sets STATE_READY. Other tiles read center and radius and write
 * direction, speed, falling and scale. makeStatic and makeDynamic replace the body, so any held
 * reference to the old body goes stale.
 */
package com.lorvitec.games.marblemania.core.levelobjects;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.lorvitec.games.marblemania.core.Assets;
import com.lorvitec.games.marblemania.core.Box2DHelper;
import com.lorvitec.games.marblemania.core.Config;
import com.lorvitec.games.marblemania.core.IGameStatus;
import com.lorvitec.games.marblemania.core.Level;
import com.lorvitec.games.marblemania.core.helper.MLogger;

/*
 * A Marble is the playable character of the game.
 */
public class Marble
{
	public float speed;
	public Level level;
	public Rectangle rectPos;
	/**
	 * Only x and y are set: the body center to return to after a fall.
	 */
	public Rectangle startPos;
	public Rectangle fallingPos;
	public float angle;
	public Vector2 direction;
	public TextureRegion region;
	public Animation<TextureRegion> animation;
	public Animation<TextureRegion> animationSlow;
	/**
	 * Size factor that Hole lowers toward 0 during a fall and sets back to 1 afterwards.
	 */
	public float scale = 1f;
	public Body marbleBody;
	public float radius;
	public Vector2 center;

	public boolean falling = false;
	MLogger log = new MLogger(Marble.class);
	public int row;
	public int column;
	public Marble(int row, int col, Level level)
	{
		this.level = level;
		rectPos = new Rectangle(0, 0, Config.marbleSize, Config.marbleSize);

		startPos = new Rectangle();
		fallingPos = new Rectangle();
		direction = new Vector2();
		radius = rectPos.width / 2;
		// The body starts at tile (3,3) and is moved to the real start by setStartPosition below.
		marbleBody = Box2DHelper.createCircle(level.world, 3 * Config.tileSize + Config.marbleRadius, 3 * Config.tileSize + Config.marbleRadius, radius, BodyDef.BodyType.DynamicBody, false, Config.ID_MARBLE);
		center = new Vector2(rectPos.x + rectPos.width / 2, rectPos.y + rectPos.width / 2);
		setStartPosition(row, col);
		region = Assets.marble;
		animation = new Animation<>(0.025f, Assets.marbleAnim);
		animationSlow = new Animation<>(0.05f, Assets.marbleAnim);
		speed = 0;
	}

	public void update(float delta)
	{
		alignPosToBody();
		updateCenter();
		// Velocity is overwritten every frame from direction and speed, so a bounce lasts only if
		// updateDirection copies it into direction.
		if(speed > 0)
		{
			marbleBody.setLinearVelocity(direction.x * speed, direction.y * speed);
			speed -= Config.SLOWDOWN * delta;
			// Once a step takes speed below zero, speed is clamped to 0, the body is stopped and
			// the game returns to STATE_READY.
			if(speed < 0)
			{
				speed = 0;
				marbleBody.setLinearVelocity(0, 0);
				level.gameStatus.setCurrentStatus(IGameStatus.STATE_READY);
			}

		}
	}
	public void alignPosToBody()
	{
		// The body position is the circle center, so the rectangle corner is one radius down and
		// to the left.
		rectPos.setX(marbleBody.getPosition().x - Config.marbleRadius);
		rectPos.setY(marbleBody.getPosition().y - Config.marbleRadius);
	}
	public void updateCenter()
	{
		center.set(rectPos.x + rectPos.width / 2, rectPos.y + rectPos.width / 2);
	}
	public void setStartPosition(int row, int col)
	{
		// The body center sits marbleRadius in from the corner of the start cell.
		this.marbleBody.setTransform(col * Config.tileSize + Config.marbleRadius, row * Config.tileSize + Config.marbleRadius, 0f);
		this.row = row;
		this.column = col;
		alignPosToBody();
		updateCenter();
		// rectPos corner plus radius gives back the body center, which reset uses later.
		this.startPos.setX(rectPos.x + Config.marbleRadius);
		this.startPos.setY(rectPos.y + Config.marbleRadius);
	}
	public void resetPosition()
	{
		this.marbleBody.setTransform(startPos.x, startPos.y, 0f);
		this.marbleBody.setLinearVelocity(0, 0);
	}
	public void makeStatic()
	{
		level.world.destroyBody(marbleBody);
		// The new body is placed at rectPos, so alignPosToBody must have run for the position to
		// be current.
		marbleBody = Box2DHelper.createCircle(level.world, rectPos.x + radius, rectPos.y + radius, radius, BodyDef.BodyType.StaticBody, false, Config.ID_MARBLE);
	}
	public void makeDynamic()
	{
		level.world.destroyBody(marbleBody);
		marbleBody = Box2DHelper.createCircle(level.world, rectPos.x + radius, rectPos.y + radius, radius, BodyDef.BodyType.DynamicBody, false, Config.ID_MARBLE);
		// Sets the user data again after creation; makeStatic does not do this.
		marbleBody.setUserData(Config.ID_MARBLE);
	}
	public void setSpeed(Vector2 direction, float arrowSpeed)
	{
		speed = Config.SPEED_MULTIPLIKATOR * arrowSpeed;
		// scl flips the caller's vector in place and keeps it, so a drag of (3,4) becomes a
		// direction of (-3,-4), shared with the caller and not normalized.
		this.direction = direction.scl(-1, -1);
		angle = direction.angle();
	}
	public void updateDirection()
	{
		Vector2 v = marbleBody.getLinearVelocity();
		// When the body is stopped, the old direction and angle are kept.
		if(v.x != 0 || v.y != 0)
		{
			direction.set(v.nor());
			angle = direction.angle();
			if(Config.soundenabled)
				Assets.collision.play(0.5f);
		}
	}
	public void collisionSpeeder()
	{
		// Doubles the speed within 30 to 60: 10 gives 30, 20 gives 40, 45 gives 60.
		float newSpeed = speed * 2f;
		if(newSpeed > Config.SPEED_MAX)
		{
			speed = Config.SPEED_MAX;
		}
		else if(newSpeed < Config.SPEED_MIN)
		{
			speed = Config.SPEED_MIN;
		}
		else
		{
			speed = newSpeed;
		}
	}
}
