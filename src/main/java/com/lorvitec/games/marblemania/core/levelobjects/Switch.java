/*
 * Button tile without a body by default. handleMarble opens the linked gate once the distance
 * between the switch center and the marble center is below the marble's radius. A sound plays only
 * while the gate is still closed. Without a gate from setGate nothing happens, and repeated
 * opening has no further effect because Gate.open checks its flag.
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
 * A Switch is a Button tile. It opens its linked Gate when the Marble reaches it.
 */
public class Switch extends StaticObject
{
	Level level;
	float radius;
	Gate gate;
	Body body;
	Vector2 center;

	public Switch(int row, int col, Level level)
	{
		this.row = row;
		this.column = col;
		this.type = BUTTON;
		this.level = level;
		// This radius only places the optional body; pos is one tile square.
		radius = 1.6f;
		pos = new Rectangle(col * Config.tileSize, row * Config.tileSize, Config.tileSize, Config.tileSize);
		center = new Vector2(pos.x + pos.width / 2, pos.y + pos.height / 2);
		region = Assets.button;
	}

	@Override
	public void handleMarble(float delta, Marble marble)
	{
		// The marble's center must come within one marble radius of the button's center.
		if(center.dst(marble.center) < marble.radius && gate != null)
		{
			if(Config.soundenabled && !gate.open)
			{
				Assets.opengate.play();
			}
			gate.open();
		}

	}

	@Override
	public void destroy()
	{
	}
	public void setGate(Gate gate)
	{
		this.gate = gate;
	}
	public Gate getGate()
	{
		return gate;
	}
	public void addStaticBody()
	{
		// The body is centered at pos plus 1.6, with a radius of half a tile.
		body = Box2DHelper.createCircle(level.world, pos.x + radius, pos.y + radius, pos.height / 2f, BodyDef.BodyType.StaticBody, false,
				Config.ID_SWITCH);
	}
	public void removeBody()
	{
		level.world.destroyBody(body);
	}
}
