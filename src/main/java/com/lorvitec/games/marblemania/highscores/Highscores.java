/*
 * Keeps one integer score per stage and level in the libGDX preferences store "highscores", under
 * keys such as "S2L5" for stage 2, level 5, flushing after each write so it persists. A stored 0
 * cannot be told from no entry, so hasHighscore reports false for it.
 */
package com.lorvitec.games.marblemania.highscores;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.lorvitec.games.marblemania.core.helper.MLogger;

public class Highscores 
{
	MLogger log = new MLogger(Highscores.class);
	
	private Preferences prefs;
	
	public Highscores()
	{
		prefs = Gdx.app.getPreferences("highscores");
	}
	
	public int getHighscore(int stage, int level)
	{
		return prefs.getInteger(makeKey(stage, level));
	}
	
	public void setHighscore(int stage, int level, int value)
	{
		prefs.putInteger(makeKey(stage, level), value);
		prefs.flush();
	}
	
	public boolean hasHighscore(int stage, int level)
	{
		return prefs.getInteger(makeKey(stage, level)) != 0;	
	}
	
	private String makeKey(int stage, int level)
	{
		return "S" + stage + "L" + level;
	}
}
