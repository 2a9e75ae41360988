/*
 * Stand-in, not the real thing: on the phone, AndroidHandler is the platform's screen tracking
 * (an analytics service), which is not rebuilt here. This one only logs each tracked screen name.
 */
package com.lorvitec.games.marblemania.desktop;

import com.badlogic.gdx.Gdx;
import com.lorvitec.games.marblemania.core.Config;
import com.lorvitec.games.marblemania.core.interfaces.AndroidHandler;

public class LoggingAndroidHandler implements AndroidHandler
{
	@Override
	public void trackScreen(String screenName)
	{
		Gdx.app.log(Config.LOG_TAG, "trackScreen: " + screenName);
	}
}
