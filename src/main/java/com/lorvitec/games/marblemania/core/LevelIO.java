/*
 * Builds, saves and loads marble levels as JSON, and parses the stage list XML. initNewLevel makes
 * a blank level in memory. saveLevel writes a level's grid size, marble and target cells,
 * versuche, tile codes, static and moveable objects and barrier rectangles to a timestamped file
 * under the local levels folder. loadLevel reads the same keys back, creating a zero-gravity Box2D
 * world, a static body per rectangle and each object through addStaticObj or addMoveableObj. Both
 * directions share the key constants below, so renaming one changes the file format for saving and
 * loading alike.
 */
package com.lorvitec.games.marblemania.core;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.XmlReader;
import com.badlogic.gdx.utils.XmlReader.Element;
import com.lorvitec.games.marblemania.core.helper.MLogger;
import com.lorvitec.games.marblemania.core.helper.MarbleUtils;
import com.lorvitec.games.marblemania.core.levelobjects.Gate;
import com.lorvitec.games.marblemania.core.levelobjects.Hole;
import com.lorvitec.games.marblemania.core.levelobjects.Marble;
import com.lorvitec.games.marblemania.core.levelobjects.MoveableObject;
import com.lorvitec.games.marblemania.core.levelobjects.Speeder;
import com.lorvitec.games.marblemania.core.levelobjects.Speeder_M;
import com.lorvitec.games.marblemania.core.levelobjects.StaticObject;
import com.lorvitec.games.marblemania.core.levelobjects.Switch;
import com.lorvitec.games.marblemania.core.levelobjects.Target;
import com.lorvitec.games.marblemania.core.levelobjects.Tri;
import com.lorvitec.games.marblemania.core.levelobjects.Tri_M;

import com.badlogic.gdx.utils.SerializationException;
import java.util.Calendar;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LevelIO
	{
	public final static String MAP = "map";
	public final static String ROWS = "rows";
	public final static String COLUMNS = "columns";
	public final static String TILE_ROW = "row";
	public final static String TILE_COLUMN = "column";
	public final static String TILE_FLOOR = "floor";
	public final static String TILE_OBJECT = "object";
	public static final String BODY_RECTS = "bodyRects";
	public static final String BODY_X = "x";
	public static final String BODY_Y = "y";
	public static final String BODY_WIDTH = "width";
	public static final String BODY_HEIGHT = "height";

	public final static String MARBLE_ROW = "marbleRow";
	public final static String MARBLE_COLUMN = "marbleColumn";
	public final static String VERSUCHE = "versuche";
	public final static String TARGET_ROW = "targetRow";
	public final static String TARGET_COLUMN = "targetColumn";

	public final static String STATIC_OBJECTS = "staticObjs";
	public final static String MOVEABLE_OBJECTS = "moveableObjs";
	/**
	 * OBJ_ROW and OBJ_COLUMN reuse the same strings as TILE_ROW and TILE_COLUMN; they never clash
	 * because they sit in different JSON objects.
	 */
	public final static String OBJ_ROW = "row";
	public final static String OBJ_COLUMN = "column";
	public final static String OBJ_TYPE = "type";
	public final static String GATE = "gate";

	/**
	 * Used by addStaticObj and addMoveableObj to report type codes they cannot map.
	 */
	static MLogger log = new MLogger(LevelIO.class);

	/**
	 * Creates a blank level in memory: stage and level number 0, a zero-gravity world, versuche 5,
	 * every tile FLOOR_X with no object, the marble at row 3 column 3 and the target at row 5
	 * column 5. No barrier rectangles or objects are added here.
	 */
	public static Level initNewLevel(int rows, int columns)
		{
		Level level = new Level(0, 0);
		// The second World argument is libGDX's doSleep flag, so bodies here never go to sleep.
		World world = new World(new Vector2(0, 0), false);
		level.setWorld(world);
		int versuche = 5;
		level.setVersuche(versuche);

		Tile[][] tileMap = initMap(rows, columns);

		TileMap map = new TileMap(tileMap, rows, columns);
		level.setTileMap(map);

		Marble marble = new Marble(3, 3, level);
		level.setMarble(marble);
		Target target = new Target(5, 5, level);
		level.setTarget(target);

		return level;
		}

	/**
	 * Fills every cell with a new Tile, so no cell is null; each tile's own row and column match
	 * its array index.
	 */
	private static Tile[][] initMap(int rows, int collums)
		{
		Tile[][] map = new Tile[rows][collums];

		for (int row = 0; row < rows; row++)
			{
			for (int column = 0; column < collums; column++)
				{
				map[row][column] = new Tile(row, column, TileMap.FLOOR_X, TileMap.NONE);
				}
			}

		return map;
		}

	/**
	 * Serializes the level in the layout that loadLevel(FileHandle, ...) reads. The file goes to
	 * local storage, whereas loadLevel(stageNr, level) reads internal assets, so a saved file is
	 * only reachable there through the FileHandle overload. writeString is the last step in the
	 * try block, so a JSONException is printed and nothing is written.
	 */
	public static void saveLevel(Level level)
		{
		try
			{
			// Map root
			JSONObject root = new JSONObject();
			root.put(ROWS, level.tileMap.rows);
			root.put(COLUMNS, level.tileMap.columns);
			root.put(MARBLE_ROW, level.marble.row);
			root.put(MARBLE_COLUMN, level.marble.column);
			root.put(VERSUCHE, level.versuche);
			root.put(TARGET_ROW, level.target.row);
			root.put(TARGET_COLUMN, level.target.column);
			// Map with Tiles
			JSONArray jsonMap = new JSONArray();
			// The map is an array of row arrays, and each tile stores its own row and column as
			// well; loadLevel gives these stored values to the Tile rather than the array
			// position.
			for (int row = 0; row < level.tileMap.rows; row++)
				{
				JSONArray jsonRowArr = new JSONArray();
				for (int column = 0; column < level.tileMap.columns; column++)
					{
					Tile tile = level.tileMap.map[row][column];
					JSONObject jsonTile = new JSONObject();
					jsonTile.put(TILE_ROW, tile.row);
					jsonTile.put(TILE_COLUMN, tile.column);
					jsonTile.put(TILE_FLOOR, tile.floor);
					jsonTile.put(TILE_OBJECT, tile.object);
					jsonRowArr.put(jsonTile);
					}
				jsonMap.put(jsonRowArr);
				}
			root.put(MAP, jsonMap);
			// static Level Objects
			JSONArray jsonStaticObjsArr = new JSONArray();
			for (int i = 0; i < level.staticObjs.size(); i++)
				{
				JSONObject jsonStaticObj = new JSONObject();
				// A switch is written with its gate nested under GATE. loadLevel treats an entry
				// whose type equals StaticObject.BUTTON this way and recreates the gate from the
				// nested object. A switch whose gate is null is left out entirely.
				if (level.staticObjs.get(i) instanceof Switch)
					{
					jsonStaticObj.put(OBJ_ROW, level.staticObjs.get(i).row);
					jsonStaticObj.put(OBJ_COLUMN, level.staticObjs.get(i).column);
					jsonStaticObj.put(OBJ_TYPE, level.staticObjs.get(i).type);

					Gate gate = ((Switch) level.staticObjs.get(i)).getGate();

					JSONObject jsonGate = new JSONObject();
					if (gate != null)
						{
						jsonGate.put(OBJ_ROW, gate.row);
						jsonGate.put(OBJ_COLUMN, gate.column);
						jsonGate.put(OBJ_TYPE, gate.type);
						jsonStaticObj.put(GATE, jsonGate);
						}
					else
						{
						continue;
						}
					}
				else if (level.staticObjs.get(i) instanceof Gate)
					{
					// Gates are only stored inside their switch; loadLevel adds each one back
					// right after its switch.
					continue;
					}
				else
					{
					jsonStaticObj.put(OBJ_ROW, level.staticObjs.get(i).row);
					jsonStaticObj.put(OBJ_COLUMN, level.staticObjs.get(i).column);
					jsonStaticObj.put(OBJ_TYPE, level.staticObjs.get(i).type);
					}
				jsonStaticObjsArr.put(jsonStaticObj);
				}
			root.put(STATIC_OBJECTS, jsonStaticObjsArr);

			// moveable Objects
			JSONArray jsonMoveableObjsArr = new JSONArray();
			for (int i = 0; i < level.moveableObjs.size(); i++)
				{
				JSONObject jsonMoveableObj = new JSONObject();
				jsonMoveableObj.put(OBJ_ROW, level.moveableObjs.get(i).row);
				jsonMoveableObj.put(OBJ_COLUMN, level.moveableObjs.get(i).column);
				jsonMoveableObj.put(OBJ_TYPE, level.moveableObjs.get(i).type);

				jsonMoveableObjsArr.put(jsonMoveableObj);
				}
			root.put(MOVEABLE_OBJECTS, jsonMoveableObjsArr);

			// bodyRects
			JSONArray jsonBodyRectsArr = new JSONArray();
			for (int i = 0; i < level.bodyRects.size(); i++)
				{
				JSONObject jsonBodyRect = new JSONObject();
				jsonBodyRect.put(BODY_X, level.bodyRects.get(i).x);
				jsonBodyRect.put(BODY_Y, level.bodyRects.get(i).y);
				jsonBodyRect.put(BODY_WIDTH, level.bodyRects.get(i).width);
				jsonBodyRect.put(BODY_HEIGHT, level.bodyRects.get(i).height);

				jsonBodyRectsArr.put(jsonBodyRect);
				}
			root.put(BODY_RECTS, jsonBodyRectsArr);

			// The name is the current local time as day.month.year__HHhMMmSSs. Day and month are
			// not zero-padded, while hour, minute and second are: hour 9, minute 5, second 30
			// gives 09h05m30s.
			Calendar cal = Calendar.getInstance();
			String filename = "";
			filename += cal.get(Calendar.DAY_OF_MONTH) + ".";
			filename += (cal.get(Calendar.MONTH) + 1) + ".";
			filename += cal.get(Calendar.YEAR) + "__";

			int h = cal.get(Calendar.HOUR_OF_DAY);
			filename += (h < 10 ? "0" + h : h) + "h";

			int min = cal.get(Calendar.MINUTE);
			filename += (min < 10 ? "0" + min : min) + "m";

			int sek = cal.get(Calendar.SECOND);
			filename += (sek < 10 ? "0" + sek : sek) + "s";

			FileHandle file = Gdx.files.local("levels/" + filename + ".lvl");
			// false replaces any existing file instead of appending, so two saves within the same
			// second leave only the later one.
			file.writeString(root.toString(), false);

			}
		catch (JSONException e)
			{
			e.printStackTrace();
			}
		}

	/**
	 * Builds the asset name through MarbleUtils.buildLevelName under the internal levels folder
	 * and delegates to the FileHandle overload, so it also returns null when the JSON is
	 * malformed.
	 */
	public static Level loadLevel(int stageNr, int level)
		{
		FileHandle file = Gdx.files.internal("levels/" + MarbleUtils.buildLevelName(stageNr, level));

		return loadLevel(file, stageNr, level);
		}

	/**
	 * Reads only the versuche value, without building a world or objects. It returns 0 when the
	 * JSON cannot be parsed or lacks the key, and a caller cannot tell that from a stored 0.
	 */
	public static int loadVersuche(int stageNr, int level)
		{
		FileHandle file = Gdx.files.internal("levels/" + MarbleUtils.buildLevelName(stageNr, level));

		int i = 0;
		try
			{
			JSONObject root = new JSONObject(file.readString());
			i = root.getInt(VERSUCHE);
			}
		catch (JSONException e)
			{
			e.printStackTrace();
			}
		return i;
		}

	/**
	 * The world is created and set before anything else because each barrier rectangle below
	 * creates a body in it. Any JSONException, such as a missing key, makes the whole result null
	 * rather than a partly built level.
	 */
	public static Level loadLevel(FileHandle file, int stageNr, int levelNr)
		{
		Level level = null;
		try
			{
			level = new Level(stageNr, levelNr);
			JSONObject root = new JSONObject(file.readString());
			World world = new World(new Vector2(0, 0), false);
			level.setWorld(world);

			int versuche = root.getInt(VERSUCHE);
			level.setVersuche(versuche);

			// Map
			int rows = root.getInt(ROWS);
			int columns = root.getInt(COLUMNS);
			// The array is sized from rows and columns, while the loops below follow the lengths
			// of the stored arrays, so the two are expected to agree.
			Tile[][] map = new Tile[rows][columns];

			// Tiles
			JSONArray jsonMap = root.getJSONArray(MAP);
			for (int row = 0; row < jsonMap.length(); row++)
				{
				JSONArray jsonRow = jsonMap.getJSONArray(row);
				for (int column = 0; column < jsonRow.length(); column++)
					{
					JSONObject jsonTile = jsonRow.getJSONObject(column);

					int trow = jsonTile.getInt(TILE_ROW);
					int tcolumn = jsonTile.getInt(TILE_COLUMN);
					int tfloor = jsonTile.getInt(TILE_FLOOR);
					int tobject = jsonTile.getInt(TILE_OBJECT);
					// The array slot comes from the loop position, while the tile itself gets the
					// row and column stored in the JSON.
					map[row][column] = new Tile(trow, tcolumn, tfloor, tobject);
					}
				}
			TileMap tileMap = new TileMap(map, rows, columns);
			level.setTileMap(tileMap);

			// bodyRects
			JSONArray bodyRects = root.getJSONArray(BODY_RECTS);
			for (int i = 0; i < bodyRects.length(); i++)
				{
				JSONObject rect = bodyRects.getJSONObject(i);
				float x = (float) rect.getDouble(BODY_X);
				float y = (float) rect.getDouble(BODY_Y);
				float width = (float) rect.getDouble(BODY_WIDTH);
				float height = (float) rect.getDouble(BODY_HEIGHT);

				Rectangle r = new Rectangle(x, y, width, height);
				level.bodyRects.add(r);
				// Each rectangle becomes a static barrier body whose user data is the Rectangle
				// itself, and level.staticBoxs keeps the body. MarbleContactListener counts a hit
				// when a contact's first body carries such a Rectangle.
				Body body = Box2DHelper.createStaticBox(level.world, r.x, r.y, r.width, r.height, Config.ID_BARRIER);
				body.setUserData(r);
				level.staticBoxs.add(body);
				}

			// Marble
			Marble marble = new Marble(root.getInt(MARBLE_ROW), root.getInt(MARBLE_COLUMN), level);
			level.setMarble(marble);

			// Target
			Target target = new Target(root.getInt(TARGET_ROW), root.getInt(TARGET_COLUMN), level);
			level.setTarget(target);

			// static objects
			JSONArray jsonStaticObjs = root.getJSONArray(STATIC_OBJECTS);
			for (int i = 0; i < jsonStaticObjs.length(); i++)
				{
				JSONObject staticObj = jsonStaticObjs.getJSONObject(i);
				// Only BUTTON entries carry a nested GATE object; getJSONObject throws if it is
				// missing, and that aborts the whole load.
				if (staticObj.getInt(OBJ_TYPE) == StaticObject.BUTTON)
					{
					int row = staticObj.getInt(OBJ_ROW);
					int column = staticObj.getInt(OBJ_COLUMN);
					Switch button = new Switch(row, column, level);

					JSONObject jsongate = staticObj.getJSONObject(GATE);

					int grow = jsongate.getInt(OBJ_ROW);
					int gcolumn = jsongate.getInt(OBJ_COLUMN);
					int gtype = jsongate.getInt(OBJ_TYPE);
					Gate gate;
					// the stored GATE_* type gives the constructor its own code
					if (gtype == StaticObject.GATE_HORIZONTAL)
						{
						gate = new Gate(level, grow, gcolumn, Gate.HORIZONTAL);
						}
					else
						{
						gate = new Gate(level, grow, gcolumn, Gate.VERTICAL);
						}
					button.setGate(gate);
					// The switch is added before its gate, matching the pairing that saveLevel
					// relies on when it skips standalone gates.
					level.addStaticObject(button);
					level.addStaticObject(gate);

					}
				else
					{
					int row = staticObj.getInt(OBJ_ROW);
					int column = staticObj.getInt(OBJ_COLUMN);
					int type = staticObj.getInt(OBJ_TYPE);

					addStaticObj(level, row, column, type);
					}
				}
			// moveable Objects
			JSONArray jsonMoveableObjs = root.getJSONArray(MOVEABLE_OBJECTS);
			for (int i = 0; i < jsonMoveableObjs.length(); i++)
				{
				JSONObject moveableObj = jsonMoveableObjs.getJSONObject(i);

				int row = moveableObj.getInt(OBJ_ROW);
				int column = moveableObj.getInt(OBJ_COLUMN);
				int type = moveableObj.getInt(OBJ_TYPE);

				addMoveableObj(level, row, column, type);
				}
			}
		catch (JSONException e)
			{
			e.printStackTrace();
			level = null;
			}
		return level;
		}

	/**
	 * Maps a saved StaticObject type code to its constructor and that class's own subtype
	 * constant; for example, StaticObject.TRI_LU becomes a Tri with TileMap.TRI_LU. An unknown
	 * code is logged and that object is skipped, while loading continues.
	 */
	private static void addStaticObj(Level level, int row, int column, int type)
		{
		switch (type)
			{
			case StaticObject.HOLE_SMALL:
				level.addStaticObject(new Hole(level, row, column, Hole.TYPE_SMALL));
				break;
			case StaticObject.HOLE_HORIZONTAL:
				level.addStaticObject(new Hole(level, row, column, Hole.TYPE_HORIZONTAL));
				break;
			case StaticObject.HOLE_VERTICAL:
				level.addStaticObject(new Hole(level, row, column, Hole.TYPE_VERTICAL));
				break;
			case StaticObject.SPEEDER:
				// Speeder takes the level as its last argument, unlike the other constructors
				// here.
				level.addStaticObject(new Speeder( row, column, level));
				break;
			case StaticObject.TRI_LU:
				level.addStaticObject(new Tri(level, row, column, TileMap.TRI_LU));
				break;
			case StaticObject.TRI_RU:
				level.addStaticObject(new Tri(level, row, column, TileMap.TRI_RU));
				break;
			case StaticObject.TRI_LD:
				level.addStaticObject(new Tri(level, row, column, TileMap.TRI_LD));
				break;
			case StaticObject.TRI_RD:
				level.addStaticObject(new Tri(level, row, column, TileMap.TRI_RD));
				break;
			default:
				log.info("ERROR: Unknown type: " + type);
			}
		}

	/**
	 * Does the same mapping for moveable objects, creating a Speeder_M or a Tri_M with the
	 * matching TileMap triangle code; unknown codes are logged and skipped.
	 */
	private static void addMoveableObj(Level level, int row, int column, int type)
		{
		switch (type)
			{
			case MoveableObject.SPEEDER_M:
				level.addMoveableObject(new Speeder_M(level, row, column));
				break;
			case MoveableObject.TRI_M_RU:
				level.addMoveableObject(new Tri_M(level, row, column, TileMap.TRI_RU));
				break;
			case MoveableObject.TRI_M_RD:
				level.addMoveableObject(new Tri_M(level, row, column, TileMap.TRI_RD));
				break;
			case MoveableObject.TRI_M_LU:
				level.addMoveableObject(new Tri_M(level, row, column, TileMap.TRI_LU));
				break;
			case MoveableObject.TRI_M_LD:
				level.addMoveableObject(new Tri_M(level, row, column, TileMap.TRI_LD));
				break;
			default:
				log.info("ERROR: Unknown type: " + type);
			}
		}
	
	/**
	 * Parses levels/stages.xml and gathers its stage elements; a SerializationException from
	 * parsing is printed, not rethrown.
	 */
	public static void loadStages() {
		FileHandle handle = Gdx.files.internal("levels/stages.xml");
		try {
			XmlReader reader = new XmlReader();
			Element root = reader.parse(handle);
			Array<Element> stages = root.getChildrenByName("stage");
			
		} catch (SerializationException e) {
			e.printStackTrace();
		}
	}
	}
