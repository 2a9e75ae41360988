/*
 * Loads every texture region and sound the game draws or plays from two libGDX texture atlases and
 * the internal sound folder, and publishes them through static fields that the rest of the code
 * reads directly. The work is done by constructing an instance, which must happen after libGDX has
 * set up Gdx.files and Gdx.audio. Dialog graphics and sounds are loaded together inside one
 * guarded block, so an environment without the dialog atlas still gets all the level graphics. The
 * level atlas is loaded afterwards with no guard, so a failure there propagates to the caller.
 */
package com.lorvitec.games.marblemania.core;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.Array;
import com.lorvitec.games.marblemania.core.helper.MLogger;

/**
 * Each new instance reassigns every static field it reaches, so the values from the most recent
 * construction win.
 */
public class Assets {

	//--------------------------------
	// Alle Texturen der Hintergruende
	//--------------------------------
	protected TextureAtlas dialoggfx, levelgfx;// Atlanten fuer Levelobjekte
	/**
	 * Floor and background regions come from the level atlas, not from a separate background
	 * atlas.
	 */
	public static TextureRegion holzboden;
	public static TextureRegion background;
	
	//--------------------------------
	// Alle Texturen des LevelPacks
	//--------------------------------
	public static TextureRegion marble;
	public static TextureRegion arrow;
	public static TextureRegion floor_x;
	public static TextureRegion tri_ru, tri_rd, tri_lu,tri_ld, 
	tri_m_ru, tri_m_rd, tri_m_lu, tri_m_ld,
	speeder, speeder_m, ziel;
	// Animationen
	public static Array<TextureAtlas.AtlasRegion> marbleAnim;
	// Barrieren
	public static TextureRegion barrier_horizontal, barrier_vertical, barrier_endleft, barrier_endright, barrier_endup, barrier_enddown,
	barrier_cornerld, barrier_cornerlu, barrier_cornerrd, barrier_cornerru, barrier_cross, barrier_tleft, barrier_tright, barrier_tup, barrier_tdown;
	// Loecher
	public static TextureRegion hole_small, hole_horizontal, hole_vertical;
	// Schalter und Tore
	public static TextureRegion button,gate_horizontal, gate_vertical;
	// Raender
	public static TextureRegion rand_down, rand_up, rand_left, rand_right,
	rand_ru, rand_rd, rand_lu, rand_ld, rand_left_oben,
	rand_right_oben, rand_up_oben, rand_down_oben, rand_left_seite;
	
	//--------------------------------
	// Dialog Texturen
	//---------------------------------
	public static TextureRegion gameover;
	public static TextureRegion gamewin;
	public static TextureRegion powerblack;
	public static TextureRegion powergreen;
	public static TextureRegion moveobjs;
	public static TextureRegion replaybutton;
	public static TextureRegion fbbutton;
	public static TextureRegion quitbutton;
	public static TextureRegion nextbutton;
	/**
	 * Filled by findRegions, so it holds every dialog atlas region named "zahl", ordered by their
	 * atlas index.
	 */
	public static Array<TextureAtlas.AtlasRegion> zahlen;
	
	
	//--------------------------------
	// SOUNDS
	//--------------------------------
	public static Sound click;
	/**
	 * Assigned only inside the guarded block after the dialog atlas loads, so they keep their
	 * earlier values, null on a first run, when that block fails.
	 */
	public static Sound collision;
	public static Sound hole;
	public static Sound lose;
	public static Sound opengate;
	public static Sound speed;
	public static Sound win;
	
	
	
	/**
	 * Instance field, initialized before the constructor body, so it is ready when the catch block
	 * logs.
	 */
	MLogger log = new MLogger(Assets.class);
	
	
	/**
	 * Assets Konstruktor. Laedt alle Grafiken und Sounds.
	 */
	public Assets(){
		   // The atlas load and the sound loads share one try, so an exception at any step skips
		   // every assignment after it inside the block.
		   try {
			dialoggfx = new TextureAtlas(Gdx.files.internal(Config.ATLAS_DIALOGGFX_PATH));
			
			// Texturen
			gameover = dialoggfx.findRegion("gameover");
			gamewin = dialoggfx.findRegion("gamewin");
			powerblack = dialoggfx.findRegion("powerblack");
			powergreen = dialoggfx.findRegion("powergreen");
			moveobjs = dialoggfx.findRegion("moveobjects");
			replaybutton = dialoggfx.findRegion("replaybutton");
			quitbutton = dialoggfx.findRegion("quitbutton");
			nextbutton = dialoggfx.findRegion("nextbutton");
			// Uses the region name "zahl" for all entries; individual frames are told apart by
			// index rather than by name.
			zahlen = dialoggfx.findRegions("zahl");
			
			// Sounds
			click = Gdx.audio.newSound(Gdx.files.internal("sound/click.wav"));
			collision = Gdx.audio.newSound(Gdx.files.internal("sound/collision.wav"));
			hole = Gdx.audio.newSound(Gdx.files.internal("sound/hole.wav"));
			lose = Gdx.audio.newSound(Gdx.files.internal("sound/lose.mp3"));
			opengate = Gdx.audio.newSound(Gdx.files.internal("sound/opengate.wav"));
			speed = Gdx.audio.newSound(Gdx.files.internal("sound/speeder.wav"));
			win = Gdx.audio.newSound(Gdx.files.internal("sound/win.mp3"));
			
		   } catch (Exception e){
			   // Any exception is logged and swallowed so construction goes on to the level atlas;
			   // the message notes that the editor runs without the dialog atlas.
			   log.info("ERROR: DIALOGGFX NOT FOUND! (OK FOR EDITOR)");
		   }
		   
		   // Outside the try, so a missing or unreadable level atlas aborts the constructor.
		   levelgfx = new TextureAtlas(Gdx.files.internal(Config.ATLAS_LEVELGFX_PATH));
		   
		   marble = levelgfx.findRegion("marble");
		   // The arrow texture is stored under the atlas name "pushpfeil", which differs from the
		   // field name.
		   arrow = levelgfx.findRegion("pushpfeil");
		   // Several fields map to atlas names with an "_a" suffix; findRegion returns null for a
		   // name absent from the atlas, so a renamed region shows up only when drawn.
		   floor_x = levelgfx.findRegion("floor_a");
		   holzboden = levelgfx.findRegion("holzboden");
		   background = levelgfx.findRegion("background");
		   
		   // Dreiecke
		   tri_ru = levelgfx.findRegion("tri_ru_a");
		   tri_rd = levelgfx.findRegion("tri_rd_a");
		   tri_lu = levelgfx.findRegion("tri_lu_a");
		   tri_ld = levelgfx.findRegion("tri_ld_a");
		   tri_m_ru = levelgfx.findRegion("tri_m_ru_a");
		   tri_m_rd = levelgfx.findRegion("tri_m_rd_a");
		   tri_m_lu = levelgfx.findRegion("tri_m_lu_a");
		   tri_m_ld = levelgfx.findRegion("tri_m_ld_a");
		   
		   // The target region is looked up under the name "ziel".
		   ziel = levelgfx.findRegion("ziel");
		   
		   // Fixed and movable speeder variants use separate regions, "speeder" and "speeder_m".
		   speeder = levelgfx.findRegion("speeder");
		   speeder_m = levelgfx.findRegion("speeder_m");
		   
		   // MarbleAnimation einfuegen
		   marbleAnim = levelgfx.findRegions("marbleAnim");
		   
		   // Barrieren einfuegen
		   barrier_vertical = levelgfx.findRegion("barriere_vertical_a");
		   // Barrier fields drop the atlas prefix "barriere_" and the "_a" suffix, and the lookups
		   // are listed with vertical before horizontal.
		   barrier_horizontal = levelgfx.findRegion("barriere_horizontal_a");
		   barrier_endleft = levelgfx.findRegion("barriere_endleft_a");
		   barrier_endright = levelgfx.findRegion("barriere_endright_a");
		   barrier_endup = levelgfx.findRegion("barriere_endup_a");
		   barrier_enddown = levelgfx.findRegion("barriere_enddown_a");
		   barrier_cornerld = levelgfx.findRegion("barriere_cornerld_a");
		   barrier_cornerlu = levelgfx.findRegion("barriere_cornerlu_a");
		   barrier_cornerrd = levelgfx.findRegion("barriere_cornerrd_a");
		   barrier_cornerru = levelgfx.findRegion("barriere_cornerru_a");
		   barrier_cross = levelgfx.findRegion("barriere_cross_a");
		   barrier_tleft = levelgfx.findRegion("barriere_tleft_a");
		   barrier_tright = levelgfx.findRegion("barriere_tright_a");
		   barrier_tup = levelgfx.findRegion("barriere_tup_a");
		   barrier_tdown = levelgfx.findRegion("barriere_tdown_a");
		   
		   // Loecher
		   hole_small = levelgfx.findRegion("hole_small_a");
		   hole_horizontal = levelgfx.findRegion("hole_horizontal_a");
		   hole_vertical = levelgfx.findRegion("hole_vertical_a");
		   
		   // Switch und Gate
		   button = levelgfx.findRegion("button_a");
		   // The button region and both gate orientations come from the level atlas under the "_a"
		   // names.
		   gate_horizontal = levelgfx.findRegion("gate_horizontal_a");
		   gate_vertical = levelgfx.findRegion("gate_vertical_a");
		   
		   // Raender
		   rand_down = levelgfx.findRegion("rand_down_a");
		   // Border pieces for straight edges and corners; the corner fields combine left/right
		   // with up/down.
		   rand_up = levelgfx.findRegion("rand_up_a");
		   rand_left = levelgfx.findRegion("rand_left_a");
		   rand_right = levelgfx.findRegion("rand_right_a");
		   rand_ru = levelgfx.findRegion("rand_ru_a");
		   rand_rd = levelgfx.findRegion("rand_rd_a");
		   rand_lu = levelgfx.findRegion("rand_lu_a");
		   rand_ld = levelgfx.findRegion("rand_ld_a");
		   
		   // Schlagschatten
		   rand_left_oben = levelgfx.findRegion("rand_left_oben");
		   // The "_oben" regions are looked up by their bare names, with no "_a" suffix.
		   rand_right_oben = levelgfx.findRegion("rand_right_oben");
		   rand_up_oben = levelgfx.findRegion("rand_up_oben");
		   rand_down_oben = levelgfx.findRegion("rand_down_oben");
		   // Schlagschatten Seiten
		   rand_left_seite = levelgfx.findRegion("rand_left_seite");
		   
		   
	}
}
