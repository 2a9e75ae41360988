/*
 * Opens the game in an 800 x 480 window titled MarbleMania, with a handler that only logs tracked
 * screen names; the Lwjgl3Application constructor then runs the game loop until the window closes.
 */
package com.lorvitec.games.marblemania.desktop;

import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;
import com.lorvitec.games.marblemania.MarbleMania2Game;

/**
 * Startet das Spiel auf dem Desktop in einem Fenster.
 */
public class DesktopLauncher
{
	public static void main(String[] args)
	{
		Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
		config.setTitle("MarbleMania");
		config.setWindowedMode(800, 480);
		new Lwjgl3Application(new MarbleMania2Game(new LoggingAndroidHandler()), config);
	}
}
