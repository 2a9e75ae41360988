package com.lorvitec.games.marblemania.core;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.CircleShape;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.physics.box2d.World;

/**
 * Hilfsklasse zur vereinfachten Erstellung von Box2D World Objekten.
 *
 */
public class Box2DHelper {

	/**
	 * x and y give the lower-left corner. Box2D positions a body at its center, and setAsBox takes
	 * half extents. Example: x=0, y=0, width=6.4, height=3.2 gives center (3.2, 1.6) and half
	 * extents 3.2 and 1.6.
	 */
	public static Body createStaticBox(World world, float x, float y, float width, float height, String id) {
		// Creating a body 
		BodyDef groundBodyDef = new BodyDef(); 
		
		// define position body
		groundBodyDef.position.set(width/2 + x, height/2 + y);
		Body groundBody = world.createBody(groundBodyDef);
		
		// definiere Shape
		PolygonShape groundBox = new PolygonShape();
		groundBox.setAsBox(width/2, height/2);
		// Erstelle Body; 0 = Masse
		groundBody.createFixture(groundBox, 0.0f);
		groundBox.dispose();
		groundBody.setUserData(id);
    
		return groundBody;
	}

	
	/**
	 * Erstellt ein valides Dreieck fuer Dreieckschalter etc.
	 * 
	 * @param world	Box2D-World referenz
	 * @param x		Position x
	 * @param y		Position y
	 * @param type	Art des Dreiecks (502 - 505)
	 * @param id	UserData des Bodys
	 * @return		Das erstelle Dreieck
	 */
	public static Body createStaticTriangle(World world, float x, float y, int type, String id) {
		// Unlike createStaticBox, x and y are the body origin and the vertices are local. The
		// triangle therefore fills the doubletileSize square whose lower-left corner is (x, y).
		BodyDef groundBodyDef = new BodyDef(); 
		groundBodyDef.position.set(x, y);

		Body groundBody = world.createBody(groundBodyDef);
		PolygonShape groundBox = new PolygonShape();
		float[] vertices = null;
		// Each type leaves out one corner of the 6.4 square: 502 the lower left, 503 the upper
		// left, 504 the lower right, 505 the upper right. Only 502 to 505 fill vertices.
		switch(type){
		case TileMap.TRI_RU:
			vertices = new float[6];
			vertices[0] = Config.doubletileSize; //x1
			vertices[1] = 0; //y1
			vertices[2] = Config.doubletileSize; //x2
			vertices[3] = Config.doubletileSize; //y2
			vertices[4] = 0; //x3
			vertices[5] = Config.doubletileSize; //y3
			break;
			
		case TileMap.TRI_RD:
			vertices = new float[6];
			vertices[0] = 0; //x1
			vertices[1] = 0; //y1
			vertices[2] = Config.doubletileSize; //x2
			vertices[3] = 0; //y2
			vertices[4] = Config.doubletileSize; //x3
			vertices[5] = Config.doubletileSize; //y3
			break;
			
		case TileMap.TRI_LU:
			vertices = new float[6];
			vertices[0] = 0; //x1
			vertices[1] = 0; //y1
			vertices[2] = Config.doubletileSize; //x2
			vertices[3] = Config.doubletileSize; //y2
			vertices[4] = 0; //x3
			vertices[5] = Config.doubletileSize; //y3
			break;
			
		case TileMap.TRI_LD:
			vertices = new float[6];
			vertices[0] = 0; //x1
			vertices[1] = 0; //y1
			vertices[2] = Config.doubletileSize; //x2
			vertices[3] = 0; //y2
			vertices[4] = 0; //x3
			vertices[5] = Config.doubletileSize; //y3
			break;
		}
		groundBox.set(vertices);
		// Erstelle Body; 0 = Masse
		groundBody.createFixture(groundBox, 0.0f);
		groundBox.dispose();
		groundBody.setUserData(id);
		return groundBody;
	}
	
	/**
	 * Erstellt ein dynamisches Dreieck.
	 * ACHTUNG! Alle Parameter geben die Linke Untere Ecke an!
	 * 
	 * @param world	Box2D-World referenz
	 * @param x		Position x
	 * @param y		Position y
	 * @param type	Art des Dreiecks (502 - 505)
	 * @param id	UserData des Bodys
	 * @return		Das erstelle Dreieck
	 */
	public static Body createDynamicTriangle(World world, float x, float y, int type, String id) {
		BodyDef groundBodyDef = new BodyDef(); 
		groundBodyDef.position.set(x, y);
		groundBodyDef.type = BodyDef.BodyType.DynamicBody; // Bewegliches Objekt

		Body groundBody = world.createBody(groundBodyDef);
		PolygonShape groundBox = new PolygonShape();

		float[] vertices = null;
		// These are the same vertex tables as in createStaticTriangle, so a change to one shape
		// must be made in both.
		switch(type){
		case TileMap.TRI_RU:
			vertices = new float[6];
			vertices[0] = Config.doubletileSize; //x1
			vertices[1] = 0; //y1
			vertices[2] = Config.doubletileSize; //x2
			vertices[3] = Config.doubletileSize; //y2
			vertices[4] = 0; //x3
			vertices[5] = Config.doubletileSize; //y3
			break;

		case TileMap.TRI_RD:
			vertices = new float[6];
			vertices[0] = 0; //x1
			vertices[1] = 0; //y1
			vertices[2] = Config.doubletileSize; //x2
			vertices[3] = 0; //y2
			vertices[4] = Config.doubletileSize; //x3
			vertices[5] = Config.doubletileSize; //y3
			break;

		case TileMap.TRI_LU:
			vertices = new float[6];
			vertices[0] = 0; //x1
			vertices[1] = 0; //y1
			vertices[2] = Config.doubletileSize; //x2
			vertices[3] = Config.doubletileSize; //y2
			vertices[4] = 0; //x3
			vertices[5] = Config.doubletileSize; //y3
			break;

		case TileMap.TRI_LD:
			vertices = new float[6];
			vertices[0] = 0; //x1
			vertices[1] = 0; //y1
			vertices[2] = Config.doubletileSize; //x2
			vertices[3] = 0; //y2
			vertices[4] = 0; //x3
			vertices[5] = Config.doubletileSize; //y3
			break;
		}
		groundBox.set(vertices);
		// Erstelle Body; 0 = Masse
		groundBody.createFixture(groundBox, 0.0f);
		groundBox.dispose();
		groundBody.setUserData(id);

		return groundBody;
	}
	
	/**
	 * Erstellt einen normalen kreis.
	 * 
	 * @param world Box2D-World referenz
	 * @param x Position x
	 * @param y Position y
	 * @param radius Radius des Kreises
	 * @param bodyType BodyType.DynamicBody oder BodyType.StaticBody
	 * @param sensor Ob die Fixture ein Sensor ist
	 * @param id UserData des Bodys
	 * @return Der erstellte Kreis
	 */
	public static Body createCircle(World world, float x,  float y, float radius, BodyDef.BodyType bodyType, boolean sensor, String id){
		// Here x and y are the circle center, not a corner.
		BodyDef groundBodyDef = new BodyDef(); 
		groundBodyDef.type = bodyType;
		groundBodyDef.position.set(x, y);

		Body body = world.createBody(groundBodyDef);
		CircleShape circle = new CircleShape();
		circle.setRadius(radius);

		FixtureDef fixtureDef = new FixtureDef();
		fixtureDef.shape = circle;
		fixtureDef.density = 0.4f;
		fixtureDef.friction = 0.0f;
		// With friction 0, a bounce keeps 90 percent of the speed along the contact normal.
		fixtureDef.restitution = .9f;
		// A sensor fixture reports contacts to the ContactListener but does not push other bodies.
		fixtureDef.isSensor = sensor;

		body.createFixture(fixtureDef);
		circle.dispose();
		
		//  Anti Rotation Fix
		body.setFixedRotation(true);
		
		body.setUserData(id);
		return body;
	}
}
