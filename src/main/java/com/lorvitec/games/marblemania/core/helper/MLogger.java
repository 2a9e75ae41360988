/*
 * Sends messages to the libGDX debug log under Config.LOG_TAG, each prefixed with the canonical
 * name of the given class.
 */
package com.lorvitec.games.marblemania.core.helper;

import com.badlogic.gdx.Gdx;
import com.lorvitec.games.marblemania.core.Config;

public class MLogger
{
	Class<?> _class;
	public MLogger(Class<?> _class)
	{
		this._class = _class;
	}
	public void info(String log)
	{
		Gdx.app.debug(Config.LOG_TAG, _class.getCanonicalName() + ": " + log);
	}
}
