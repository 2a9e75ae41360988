/*
 * Declares one callback, which receives a screen name as a string.
 */
package com.lorvitec.games.marblemania.core.interfaces;

public interface AndroidHandler
{
	void trackScreen(String screenName);
}
