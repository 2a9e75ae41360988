/*
 * Builds and draws the raised frame around the level: four corner sprites, a top and a bottom
 * piece per column, and a left and a right piece per row. It also adds four static Box2D boxes
 * that act as walls. When the camera nears an edge, update shifts every sprite by a small offset
 * for a depth effect, while the physics boxes stay where init placed them. The constructor runs
 * init at once, which needs LevelScreen.level already loaded.
 */
package com.lorvitec.games.marblemania.level;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.lorvitec.games.marblemania.core.Assets;
import com.lorvitec.games.marblemania.core.Box2DHelper;
import com.lorvitec.games.marblemania.core.Config;
import com.lorvitec.games.marblemania.core.helper.MLogger;

import java.util.ArrayList;

public class Rand3D {
	
	MLogger log = new MLogger(Rand3D.class);
	
	private static final float DURCHMESSER_SEITE = 0.72f;
	private static final float DURCHMESSER_OBEN = 5.68f;
	
	//Rand Y
	private float upRandY;
	private float upCornerY;
	private float downRandY;
	private float leftRightRandY;
	
	//Rand X
	private float leftRandX;
	private float downUpRandX;
	private float rightCornerX;
	private float rightRandX;
	
	//dyn. Größe
	private float levelSizeX;
	private float levelSizeY;
	
	//Ecken
	private Sprite rand_lu;
	private Sprite rand_ld;
	private Sprite rand_ru;
	private Sprite rand_rd;
	
	
	//Randstücke
	private ArrayList<Sprite> randup;
	private ArrayList<Sprite> randdown;
	private ArrayList<Sprite> randleftoben;
	private ArrayList<Sprite> randright;
	
	private Sprite sprite;
	private int columns;
	private int rows;
	
	public Rand3D(LevelScreen ls, int columns, int rows) {
		this.columns = columns;
		this.rows = rows;
		init();		
	}
	
	/**
	 * Each offset is a tenth of how deep the camera is inside a margin: 12 units vertically, or
	 * half of Config.VIEWPORT_WIDTH horizontally. For example, camY 7 gives diffY (12-7)/10 = 0.5;
	 * with levelSizeY 40 and camY 35, diffY = -(35+12-40)/10 = -0.7.
	 */
	public void update(float camX, float camY){
		float diffX = 0;
		float diffY = 0;
		//Kamera am unteren Rand
		if (camY < 12f){
			diffY = (12f - camY)/10;
		}else
		//Kamera am oberen Rand
		if (camY > levelSizeY - 12f){
			diffY = -(camY + 12f - levelSizeY)/10;
		}
		//Kamera am linken Rand
		if(camX < Config.VIEWPORT_WIDTH/2){
			diffX = (Config.VIEWPORT_WIDTH/2 - camX)/10;
		}else
		//Kamera am rechten Rand
		if(camX> levelSizeX - Config.VIEWPORT_WIDTH/2){
			diffX = -(Config.VIEWPORT_WIDTH/2 + camX - levelSizeX)/10;
		}
		
		// Positions are set when some offset is nonzero, or to put a shifted border back.
		if(diffY != 0 || diffX != 0 || rand_ld.getX() != leftRandX || rand_ld.getY() != downRandY){
			rand_ld.setY(downRandY + diffY);
			rand_ld.setX(leftRandX + diffX);
			
			rand_rd.setY(downRandY + diffY);
			rand_rd.setX(rightCornerX + diffX);
			
			rand_lu.setY(upCornerY + diffY);
			rand_lu.setX(leftRandX + diffX);
			
			rand_ru.setY(upCornerY + diffY);
			rand_ru.setX(rightCornerX + diffX);
			
			
			
			
			
			// randleftoben and randright are indexed together, as are randdown and randup, so each
			// pair must have equal length; init builds them from rows and columns.
			for (int i = 0; i < randleftoben.size(); i++) {
				randleftoben.get(i).setY(leftRightRandY + i * Config.tileSize + diffY);
				randleftoben.get(i).setX(leftRandX + diffX);
				
				randright.get(i).setY(leftRightRandY + i * Config.tileSize + diffY);
				randright.get(i).setX(rightRandX + diffX);
			}
			for (int i = 0; i < randdown.size(); i++) {
				randdown.get(i).setY(downRandY + diffY);
				randdown.get(i).setX(downUpRandX + i * Config.tileSize + diffX);
				
				randup.get(i).setY(upRandY  + diffY);
				randup.get(i).setX(downUpRandX + i * Config.tileSize + diffX);
			}
		}
	}
	
	/**
	 * Strips are drawn before the corners, so the corners overlap the strip ends.
	 */
	public void render(SpriteBatch batch){
		for (int i = 0; i < randdown.size(); i++) {
			randdown.get(i).draw(batch);
			randup.get(i).draw(batch);
		}
		for (int i = 0; i < randleftoben.size(); i++) {
			randleftoben.get(i).draw(batch);
			randright.get(i).draw(batch);
		}
		rand_ld.draw(batch);
		rand_lu.draw(batch);
		rand_rd.draw(batch);
		rand_ru.draw(batch);
	}
	
	private void init(){
		levelSizeY = rows * Config.tileSize;
		levelSizeX = columns * Config.tileSize;
		
		// Base layout: left and bottom pieces start doubletileSize outside the level, the right
		// and top corners sit exactly at the far edges, and the right and top strips start
		// DURCHMESSER_SEITE beyond those.
		leftRandX = -Config.doubletileSize;
		downUpRandX = 0f;
		rightCornerX = columns * Config.tileSize;
		rightRandX = rightCornerX + DURCHMESSER_SEITE;
		
		downRandY = -Config.doubletileSize;
		leftRightRandY = 0f;
		upCornerY = rows * Config.tileSize;
		upRandY = upCornerY + DURCHMESSER_SEITE;
		
		//3D Ränder
		
		rand_ld = new Sprite(Assets.rand_ld);
		rand_ld.setBounds(leftRandX, downRandY, Config.doubletileSize, Config.doubletileSize);
		
		rand_lu = new Sprite(Assets.rand_lu);
		rand_lu.setBounds(leftRandX, upCornerY, Config.doubletileSize, Config.doubletileSize);
		
		rand_rd = new Sprite(Assets.rand_rd);
		rand_rd.setBounds(rightCornerX, downRandY, Config.doubletileSize, Config.doubletileSize);
		
		rand_ru = new Sprite(Assets.rand_ru);
		rand_ru.setBounds(rightCornerX, upCornerY, Config.doubletileSize, Config.doubletileSize);
		
		randdown = new ArrayList<Sprite>();
		randup = new ArrayList<Sprite>();
		
		for (int i = 0; i < columns; i++) {
			sprite = new Sprite(Assets.rand_down_oben);
			sprite.setBounds(downUpRandX + i * Config.tileSize, downRandY, Config.doubletileSize, DURCHMESSER_OBEN);
			randdown.add(sprite);
			
			sprite = new Sprite(Assets.rand_up_oben);
			sprite.setBounds(downUpRandX + i * Config.tileSize, upRandY, Config.doubletileSize, DURCHMESSER_OBEN);
			randup.add(sprite);
			
		}
		
		randleftoben = new ArrayList<Sprite>();
		randright = new ArrayList<Sprite>();
		
		for (int i = 0; i < rows; i++) {
			sprite = new Sprite(Assets.rand_left_oben);
			sprite.setBounds(leftRandX, leftRightRandY + i * Config.tileSize, DURCHMESSER_OBEN, Config.tileSize);
			randleftoben.add(sprite);
			
			
			sprite = new Sprite(Assets.rand_right_oben);
			sprite.setBounds(rightRandX, leftRightRandY + i * Config.tileSize, DURCHMESSER_OBEN, Config.doubletileSize);
			randright.add(sprite);
		}
		
		// Bottom wall starts at the lower-left corner and spans the level width plus 12.8; the
		// next line builds the top wall the same way from the upper-left corner.
		Box2DHelper.createStaticBox(LevelScreen.level.world, rand_ld.getX(), rand_ld.getY(), columns * Config.tileSize + 12.8f, Config.doubletileSize, Config.ID_RAND);
		
		Box2DHelper.createStaticBox(LevelScreen.level.world, rand_lu.getX(), rand_lu.getY(), columns * Config.tileSize + 12.8f, Config.doubletileSize, Config.ID_RAND);
		
		// Side walls start doubletileSize above the bottom corner, which is y = 0, and cover the
		// full height of the rows.
		Box2DHelper.createStaticBox(LevelScreen.level.world, rand_ld.getX(), rand_ld.getY() + Config.doubletileSize, Config.doubletileSize, rows * Config.tileSize, Config.ID_RAND);
		
		
		Box2DHelper.createStaticBox(LevelScreen.level.world, rand_rd.getX(), rand_rd.getY() + Config.doubletileSize, Config.doubletileSize, rows * Config.tileSize, Config.ID_RAND);
		
		
	}

}
