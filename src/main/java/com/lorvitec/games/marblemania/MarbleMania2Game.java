package com.lorvitec.games.marblemania;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.FPSLogger;
import com.lorvitec.games.marblemania.core.Assets;
import com.lorvitec.games.marblemania.core.Config;
import com.lorvitec.games.marblemania.core.IGameStatus;
import com.lorvitec.games.marblemania.core.interfaces.AndroidHandler;
import com.lorvitec.games.marblemania.highscores.Highscores;
import com.lorvitec.games.marblemania.introscreens.SplashScreen;
import com.lorvitec.games.marblemania.level.LevelScreen;
import com.lorvitec.games.marblemania.menuescreens.LevelSelectionScreen;
import com.lorvitec.games.marblemania.menuescreens.MainMenueScreen;
import com.lorvitec.games.marblemania.menuescreens.PreLevelScreen;

public class MarbleMania2Game extends Game {
	
	/**
	 * These statics stay null until the constructor and create have run.
	 */
	public static Highscores highscores; // statisches Objekt, damit es einfach von überall gefunden wird
	
	public static MainMenueScreen mainMenueScreen;
	public static LevelScreen levelScreen;
	public static LevelSelectionScreen levelSelectionScreen;
	public static PreLevelScreen preLevelScreen;
	
	public static AndroidHandler handler;
	
	FPSLogger fpsLogger;
	
	public MarbleMania2Game(AndroidHandler androidHandler) {
		super();
		handler = androidHandler;
	}
	
	@Override
	public void create() {
		Gdx.app.setLogLevel(Application.LOG_DEBUG);
		Gdx.input.setCatchBackKey(true);

		// Assets laden
		new Assets();
		
		// Highscore Objekt laden
		highscores = new Highscores();
		
		// screen-objekte instanzieren...
		levelScreen = new LevelScreen();
		mainMenueScreen = new MainMenueScreen(this);
		levelSelectionScreen = new LevelSelectionScreen(this);
		preLevelScreen = new PreLevelScreen(this);
		
		// Nun einen SplashScreen starten
		setScreen(new SplashScreen(this));
		
		// merken, ob user sound an- oder ausschalten möchte
		boolean firststart = false;
		// A missing "firststart" key reads as false, so the first launch turns sound on; later
		// launches use the stored "enabled" value, which stays on until the player turns it off.
		if (!Gdx.app.getPreferences(Config.SOUND_PREF).getBoolean(Config.FIRSTSTART)) {
			firststart = true;
		}

		Gdx.app.getPreferences(Config.SOUND_PREF).putBoolean(Config.FIRSTSTART, true).flush();

		if (firststart) {
			Config.soundenabled = true;
		} else {
			Config.soundenabled = Gdx.app.getPreferences(Config.SOUND_PREF).getBoolean(Config.ENABLED, true);
		}

 		// für Debug Zwecke, damit man sieht, ob Spiel konstant läuft...
		fpsLogger = new FPSLogger();
	}

	@Override
	public void render() {
		super.render();
		// Bei Status 7 im Level-Screen direkt in die Levelauswahl
		if (levelScreen.getGameStatus() == IGameStatus.STATE_EXIT) {
			// Status is reset before switching, so the jump to level selection fires only once.
			levelScreen.setGameStatus(IGameStatus.STATE_READY);
			setScreen(levelSelectionScreen);
		}
	}

	public void startLevel(int chapterNr, int levelNr) {
		// setScreen runs the screen's show before loadLevel fills in the level.
		setScreen(levelScreen);
		levelScreen.loadLevel(chapterNr, levelNr);
	}
	
	public static void trackScreen(String screenName) {
		// With no handler, tracking is skipped silently.
		if (MarbleMania2Game.handler != null)  {
			MarbleMania2Game.handler.trackScreen(screenName);
		}
	}

}
