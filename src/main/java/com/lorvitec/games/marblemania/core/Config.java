package com.lorvitec.games.marblemania.core;

/**
 * Klasse um der Spiellogik allgemeine, unveraenderliche Daten zur Verfuegung zu stellen.
 *
 */
public class Config {		
	//---------------------------------------------
	// ALLGEMEINE KONFIGURATION DES CORE's 
	
	/**
	 * Liefere Status-Informationen ueber aktuellen Spielfortschritt
	 */
	public static final boolean DEBUG = false;
	
	/**
	 * FPS Rate auf Konsole protokollieren
	 */
	public static final boolean LOG_FPS = false; 
	
	
	
	// SPIELELOGIK SETTINGS
	
	/**
	 * Intensitaet der Verlangsamung der Murmel.
	 */
	public static final float SLOWDOWN = 7f;	 
	
	/**
	 * Parameter zur Festlegung der Maximal Geschwindigkeit einer Murmel
	 */
	public static final float SPEED_MAX = 60.0f;
	
	/**
	 * Parameter zur Festlegung der Minimal Geschwindigkeit einer Murmel
	 */
	public static final float SPEED_MIN = 30.0f;
	
	
	/**
	 * Parameter zur Festlegung des Multiplikators fuer die Geschwindigkeit
	 */
	public static final float SPEED_MULTIPLIKATOR = 7.0F;
	
	/**
	 * Setzt die maximale Groesse welche die Spitze des Pfeiles von der Mittelpunkt des Balles aufweisen darf
	 */
	public static final float MAX_ARROW_LENGTH = 7f;
	
	/**
	 * ID-Counter
	 */
	public static int id = 0;
	
	/**
	 * Schaltet das Debug-Rendering ein
	 */
	public static boolean debugRendering = false;
	
	/**
	 * Radius der Murmel
	 */
	public static final float marbleRadius = 1.6f;
	
	/**
	 * Murmel Hitbox-Masse
	 */
	public static final float marbleSize = 3.2f;
	
	
	/**
	 * Size of a tile 
	 * 
	 * @see TileMap
	 */
	public static final float tileSize = 3.2f;
	
	/**
	 * Groesse eines doppelten Tiles
	 */
	public static final float doubletileSize = 6.4f; 
	
	/**
	 * Inkrementiert den ID-Counter und liefert den vorherigen Wert zurueck
	 * 
	 * @return ID-Counter als Int
	 */
	public static int makeID(){
		// Post-increment: with id at 0, the first call returns 0 and leaves 1. The counter is
		// shared by all callers and only resets when id is assigned.
		return id++;
	}
	
	//---------------------------------------------
	// 	 SICHTBARE GAME SIZE
	//
	
	/**
	 * Viewport definiert die sichtbare Spielfeld Groesse
	 * 
	 * Anzahl an Zeilen
	 */
	public static final float VIEWPORT_HEIGHT = 24.0f;
	
	/**
	 * Viewport-Hoehe des Menues
	 */
	public static final float VIEWPORT_HEIGHT_MENUE = 32f;
	
	/**
	 * Heights are in viewport units. The game view of 24 units holds 7.5 tiles of tileSize 3.2,
	 * while the GUI uses 320 units.
	 */
	public static final float VIEWPORT_HEIGHT_GUI = 320f;
	
	/**
	 * Viewport definiert die sichtbare Spielfeld Groesse
	 * 
	 * Anzahl an Spalten
	 */
	public static float VIEWPORT_WIDTH;
	
	/**
	 * These are not final. They and VIEWPORT_WIDTH are assigned at runtime and are 0 until then.
	 */
	public static float viewport_height;
	public static float viewport_width;
	
	
	// ---------------------------------------------
	// GRAFIK
	
	/**
	 * Pfad zur TexturensammelDatei
	 */
	public static final String ATLAS_LEVELGFX_PATH = "gfx/levelpack.atlas";
	
	/**
	 * Pfad zur Atlasdatei fuer Dialoge
	 */
	public static final String ATLAS_DIALOGGFX_PATH = "gfx/dialogpack.atlas";
	
	/**
	 * Pfad zur Atlasdatei des Editors
	 */
	public static final String ATLAS_EDITORGFX_PATH = "gfx/editorpack.atlas";
	
	/**
	 * Ladebildschirmbilder 
	 */
	public static final String ATLAS_SPLASHGFX_PATH = "gfx/splashpack.atlas";
	
	/**
	 * Atlas fuer Benutzerelemente im Hauptmenue, Infoseiten etc.
	 */
	public static final String ATLAS_MENUEGFX_PATH = "gfx/menuepack.atlas";
	
	/**
	 * Intro Grafiken
	 */
	public static final String ATLAS_INTROGFX_PATH = "gfx/intropack.atlas";
	
	/**
	 * Pfad zur Datei des Fonts
	 */
	public static final String FONT_PATH = "font/hsfont.fnt";
	
	/**
	 * Pfad zur GFX Datei des Fonts
	 */
	public static final String FONTGFX_PATH = "font/hsfont.png";
	
	// ---------------------------------------------
	// SOUND UND Preferences 
	
	/**
	 * Key fuer Preferences ueber Sound
	 */
	public static final String SOUND_PREF = "sound";
	
	/**
	 * if the sound is enabled
	 */
	public static boolean soundenabled;
	
	/**
	 * Key fuer Preferences ueber den ersten Start
	 */
	public static final String FIRSTSTART = "firststart";
	
	
	/**
	 * Name des Log TAGs fuer die Konsole 
	 */
	public static final String LOG_TAG = "MM";
	
	/**
	 * Pfad zu einem Test-Level als Txt.
	 */
	public static final String MAP_PATH = "maps/testmap.txt";
	
	
	// IDs der Levelobjekte
	public static final String ID_MARBLE = "marble";
	/**
	 * Box2D user data strings for level objects, such as ID_RAND on the border boxes in
	 * Level.initRand. Each must stay distinct, or two object kinds could not be told apart by
	 * their user data.
	 */
	public static final String ID_GATE = "gate";
	public static final String ID_TARGET = "target";
	public static final String ID_SPEEDER = "speeder";
	public static final String ID_SPEEDERM = "speederm";
	public static final String ID_BARRIER = "barrier";
	public static final String ID_RAND = "rand";
	public static final String ID_TRI = "tri";
	public static final String ID_TRIM = "trim";
	public static final String ID_SWITCH = "switch";

	// Etc
	public static final String ENABLED =  "enabled";
}
