/*
 * Tracks the level's game state and scores a finished level. update is polled repeatedly; after a
 * win or loss it stays idle for half a second, and otherwise, while the marble is not rolling and
 * the game has not ended, it checks whether the marble lies within 3.2 units of the target, then
 * declares a loss once no tries remain. A hit sums precision, 300 per remaining try and a
 * cushion-hit bonus, and saves the total as a highscore. setCurrentStatus keeps the previous state
 * so setCurrentStatusToOld can restore it.
 */
package com.lorvitec.games.marblemania;

import com.badlogic.gdx.utils.TimeUtils;
import com.lorvitec.games.marblemania.core.Assets;
import com.lorvitec.games.marblemania.core.Config;
import com.lorvitec.games.marblemania.core.IGameStatus;
import com.lorvitec.games.marblemania.core.Level;
import com.lorvitec.games.marblemania.core.helper.MLogger;

public class GameStatus implements IGameStatus {
	private final static long TIME_WAIT = 500; 
	
	MLogger log = new MLogger(GameStatus.class);
	private int[] bonusTable = { 0, 50, 150, 300, 500, 750, 1000};

	public int precision = 0;
	public int shots = 0;
	public int bonus = 0;


	// Hilfsvariablen fuer Wartezeiten in %update
	public long time;
	public boolean wait = false;

	Level level;
	private int currentStatus;
	private int oldStatus;

	public GameStatus(Level level) {
		this.level = level;
		currentStatus = 0;
	}

	@Override
	public void update() {
		// Wartemodus, bis time-lag um, d.h. nix tun...
		if (wait) {
			// Waiting ends once more than 500 ms have passed since time was set, e.g. time 1000
			// resumes at millis 1501.
			if (TimeUtils.millis() - TIME_WAIT > time)
				wait = false; 
			else
				return;
		}
		if (
			currentStatus != STATE_ROLLING &&
			currentStatus != STATE_GAMEOVER &&
			currentStatus != STATE_GAMEWIN
			) {
				checkMarbleOnTarget();
				// Checked first, then cleared, so the bonus only counts hits before the marble
				// came to rest.
				level.bandenHits = 0;
		}
		if ( (currentStatus == STATE_READY) && (level.versuche == 0) ) {
			// Verloren (Alle Versuche durch)
			setCurrentStatus(STATE_GAMEOVER);
			if (Config.soundenabled)
				Assets.lose.play();
			time = TimeUtils.millis();
			wait = true;
		}
	}

	@Override
	public boolean checkMarbleOnTarget () {
		// Level zählt als geschaft, wenn die Murmel nah genug am Ziel liegt
		if (level.marble.center.dst(level.target.center) < 3.2F 
			&& getCurrentStatus() != STATE_EXIT) {
			// Geschaft, yeah
			setCurrentStatus(STATE_GAMEWIN);
			if (Config.soundenabled)
				Assets.win.play();
			time = TimeUtils.millis();
			wait = true;
			// ab hier, destanz auswerten
			float dist = level.marble.center.dst(level.target.center);
			//Presicion zwischen 20 und 1000 (= 100% genau)
			precision = (int)((3.2F - dist) / 3.2F * 1000.0F);	
			// A distance of 1.6 gives (3.2 - 1.6) / 3.2 * 1000 = 500; distances near 3.2 are
			// lifted to 20.
			if (precision < 20)
				precision = 20;
			if (precision > 1000)
				precision = 1000;
			// jeder verbleibende Versuch bringt 300 punkte
			shots = 300 * level.versuche;
			// bandenhit, maximal bis ein hoher wert...
			if (level.bandenHits >= bonusTable.length)
				level.bandenHits = bonusTable.length - 1;
			// Hits are capped at 6, so three hits give 300 and any count above six gives 1000.
			bonus = bonusTable[level.bandenHits];
			MarbleMania2Game.highscores.setHighscore(level.stageNr, level.levelNr, precision + shots + bonus);
		}
		// Recomputed apart from the status, so it returns true even in STATE_EXIT.
		return level.marble.center.dst(level.target.center) < 3.2F;
	};
	

	@Override
	public int getCurrentStatus() {
		return currentStatus;
	}

	@Override
	public void setCurrentStatus(int newStatus) {
		oldStatus = currentStatus;
		currentStatus = newStatus;
	}

	@Override
	public int getOldStatus() {
		return oldStatus;
	}

	@Override
	public void setCurrentStatusToOld() {
		setCurrentStatus(oldStatus);
	}
	
	@Override
	public int getPrecision() {
		return precision;
	}

	@Override
	public  int getShots() {
		return shots;
	}

	@Override
	public int getBonus() {
		return bonus;
	}
	
	@Override
	public int getTotal() {
		return (precision + shots + bonus);
	}

	@Override
	public boolean isWaiting() {
		return wait;
	}
}
