/*
 * Box2D contact listener for one level. When a contact starts, it reacts to marble–speeder touches
 * and counts barrier-type hits in level.bandenHits. After each solved contact, it asks the marble
 * to update its direction.
 */
package com.lorvitec.games.marblemania.core;

import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.ContactImpulse;
import com.badlogic.gdx.physics.box2d.ContactListener;
import com.badlogic.gdx.physics.box2d.Manifold;
import com.lorvitec.games.marblemania.core.helper.MLogger;
import com.lorvitec.games.marblemania.core.helper.MarbleUtils;

public class MarbleContactListener implements ContactListener
	{
	String strA;
	String strB;
	MLogger log = new MLogger(MarbleContactListener.class);
	Level level;

	public MarbleContactListener( Level level)
		{
		this.level = level;
		}

	@Override
	public void beginContact(Contact contact)
		{
		// Every body in the world must carry non-null user data, since both values are turned into
		// strings here.
		String dataA = contact.getFixtureA().getBody().getUserData().toString();
		String dataB = contact.getFixtureB().getBody().getUserData().toString();

		// Matches the speeder–marble pair in either fixture order.
		if ((dataA.equals(Config.ID_SPEEDER) && dataB.equals(Config.ID_MARBLE)) || (dataA.equals(Config.ID_MARBLE) && dataB.equals(Config.ID_SPEEDER)))
			{
			level.marble.collisionSpeeder();
			if (Config.soundenabled)
				Assets.speed.play();
			}
		// Counts a hit from fixture A's data: numbered bodies whose data starts with a digit,
		// LevelIO barrier rectangles, and bodies tagged ID_RAND, ID_TRI or ID_TRIM. A gate counts
		// only when fixture B is the marble.
		if (MarbleUtils.isDigit(dataA.charAt(0)) || contact.getFixtureA().getBody().getUserData() instanceof Rectangle || dataA.equals(Config.ID_RAND) || dataA.equals(Config.ID_TRI) || dataA.equals(Config.ID_TRIM)
				|| (dataA.equals(Config.ID_GATE) && dataB.equals(Config.ID_MARBLE)))
			{
			level.bandenHits++;
			}

		}

	@Override
	public void endContact(Contact contact)
		{
		}

	@Override
	public void preSolve(Contact contact, Manifold oldManifold)
		{
		}

	@Override
	public void postSolve(Contact contact, ContactImpulse impulse)
		{
		// Runs for every solved contact, not only for contacts that involve the marble.
		level.marble.updateDirection();
		}

	}
