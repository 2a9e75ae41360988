package com.lorvitec.games.marblemania.core;

import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.ContactListener;
import com.badlogic.gdx.physics.box2d.World;
import com.lorvitec.games.marblemania.core.levelobjects.Hole;
import com.lorvitec.games.marblemania.core.levelobjects.Marble;
import com.lorvitec.games.marblemania.core.levelobjects.MoveableObject;
import com.lorvitec.games.marblemania.core.levelobjects.Speeder;
import com.lorvitec.games.marblemania.core.levelobjects.Speeder_M;
import com.lorvitec.games.marblemania.core.levelobjects.StaticObject;
import com.lorvitec.games.marblemania.core.levelobjects.Switch;
import com.lorvitec.games.marblemania.core.levelobjects.Target;

import java.util.ArrayList;

/**
 * Holds one level's world, marble, objects and border. setMarble, setGameStatus, setWorld and
 * setTileMap must be called before update, initRand or the drag methods, which read those fields
 * without null checks.
 */
public class Level {

    /**
     * TileMap, enthält alle Informationen über den Leveleditor-LevelAufbau
     */
    public TileMap tileMap;

    /**
     * Die Murmel
     */
    public Marble marble;

    /**
     * WELT DES LEVELS
     */
    public World world;

    /**
     * Bodys der statischen Welt
     */
    public ArrayList<Body> staticBoxs;

    /**
     * All around game rectangles
     */
    public ArrayList<Rectangle> bodyRects;

    /**
     * Pfeil zum Anstossen der Murmel
     */
    public Arrow arrow;

    /**
     * Flag um herauszufinden ob jemand ein Level erstellt hat, bei dem kein
     * Objekt bewegt werden muss
     */
    public boolean hasMoveableObjects = false;

    /**
     * Jedes Liste beinhaltet alle Objekte eines bestimmten Typs
     */
    public ArrayList<StaticObject> staticObjs;
    public ArrayList<MoveableObject> moveableObjs;

    // Kollisionsobjekte
    public Target target;

    // Rand-Rechtecke
    public Rectangle rand_ld, rand_lu, rand_rd, rand_ru;
    public ArrayList<Rectangle> randdown, randup, randleft, randright;

    /**
     * Anzahl der Versuche um das Level zu absolvieren
     */
    public int versuche, versucheTotal;

    /**
     * Anzahl der Bandentreffer
     */
    public int bandenHits = 0;

    // Art des GameStatus' der diesen Level verwaltet
    public IGameStatus gameStatus;

    // Nummer des Levels Nr. trägt (z.B. Stage 1, Level x)
    public int stageNr, levelNr;

    /**
     * Erzeug eine Instanz
     */
    public Level(int stageNr, int levelNr) {
        this.stageNr = stageNr;
        this.levelNr = levelNr;

        staticObjs = new ArrayList<StaticObject>();
        moveableObjs = new ArrayList<MoveableObject>();
        bodyRects = new ArrayList<Rectangle>();
        staticBoxs = new ArrayList<Body>();
        // Created here, but registered with Box2D only in setWorld.
        marbleContactListener = new MarbleContactListener(this);

        // Arrow.update reads marble.center through this reference, so the arrow may be updated
        // only after setMarble.
        this.arrow = new Arrow(this);
    }

    /**
     * Setzt den GameStatus fuer dieses Level
     *
     * @param gameStatus Passendes Spiel GameStatus Objekt
     */
    public void setGameStatus(IGameStatus gameStatus) {
        this.gameStatus = gameStatus;
    }

    public void update(float delta) {
        // Order per frame: every static object acts on the marble first, then the marble moves,
        // then the status sees the moved marble. size() is read on each pass.
        for (int i = 0; i < staticObjs.size(); i++) {
            staticObjs.get(i).handleMarble(delta, marble);
        }

        // Bewege die Murmel weiter
        marble.update(delta);
        // GameStatus aktualisieren
        gameStatus.update();
    }

    /**
     * Speichert die TileMap im Level
     *
     * @param tm TileMap des Levels
     */
    public void setTileMap(TileMap tm) {
        tileMap = tm;
    }

    /**
     * Speichert die Referenz der Marble im aktuellen Level ab
     *
     * @param marble Murmel Referenz
     */
    public void setMarble(Marble marble) {
        this.marble = marble;
    }

    /**
     * Speichert das Ziel
     *
     * @param target Target Referenz
     */
    public void setTarget(Target target) {
        this.target = target;
    }

    /**
     * Fuegt dem Level ein statisches Objekt hinzu
     *
     * @param obj Neues Objekt
     */
    public void addStaticObject(StaticObject obj) {
        staticObjs.add(obj);
    }

    /**
     * Fuege ein bewegliches Objekt dieses Levels hinzu
     *
     * @param obj Neues Objekt
     */
    public void addMoveableObject(MoveableObject obj) {
        moveableObjs.add(obj);
        // Never reset to false. setInitialStatus reads it, so all moveable objects must be added
        // before that call.
        hasMoveableObjects = true;
    }

    // ===============================================================
    // Box2D Logik

    /**
     * Setzt die Box2D-Welt und registriert den ContactListener
     *
     * @param world Box2D-Welt
     */
    public void setWorld(World world) {
        this.world = world;
        this.world.setContactListener(marbleContactListener);
    }

    /**
     * Setze die Anzahl Versuche um das Level zu absolvieren
     *
     * @param versuche Anzahl der Versuche
     */
    public void setVersuche(int versuche) {
        // versucheTotal keeps the starting count; only versuche changes afterwards.
        this.versucheTotal = versuche;
        this.versuche = versuche;
    }

    /**
     * Inkrementiert die Versuche um eines
     */
    public void addVersuch() {
        versuche++;
    }

    /**
     * Veringert die Versuche um 1
     */
    public void subVersuch() {
        // Floors at 0, while addVersuch has no upper bound.
        if (versuche > 0)
            versuche--;
    }

    /**
     * Removes an static Object (Marble Collision)
     *
     * @param remove Zu entfernendes Objekt
     */
    public void removeStaticObj(StaticObject remove) {
        // Matches by tile position, not by reference. Whichever object is first at remove's row
        // and column is removed, and nothing happens if none matches.
        for (int i = 0; i < staticObjs.size(); i++) {
            // Das zu löschende Objekt gefunden/entfernen
            if (staticObjs.get(i).isAtTile(remove.row, remove.column)) {
                staticObjs.remove(i);
                break;
            }
        }
    }

    /**
     * Initialisiere die umrandenden Rechtecke Außenseite der Level
     */
    public void initRand() {
        // Corner squares, 2 tiles wide, placed just outside the map. With 10 columns, 8 rows and
        // tileSize 3.2: ld (-6.4,-6.4), lu (-6.4,25.6), rd (32,-6.4), ru (32,25.6).
        rand_ld = new Rectangle(-1 * Config.tileSize * 2, -1 * Config.tileSize * 2, Config.tileSize * 2, Config.tileSize * 2);
        rand_lu = new Rectangle(-1 * Config.tileSize * 2, (tileMap.rows) * Config.tileSize, Config.tileSize * 2, Config.tileSize * 2);
        rand_rd = new Rectangle((tileMap.columns) * Config.tileSize, -1 * Config.tileSize * 2, Config.tileSize * 2, Config.tileSize * 2);
        rand_ru = new Rectangle((tileMap.columns) * Config.tileSize, (tileMap.rows) * Config.tileSize, Config.tileSize * 2, Config.tileSize * 2);

        // Berechnung der Rechteckpositionen
        randdown = new ArrayList<Rectangle>();
        randup = new ArrayList<Rectangle>();

        // Adds columns/2 + 1 pieces, starting one piece right of the corner. With 10 columns: 6
        // pieces at x = 0 to 32 in steps of 6.4, the last at the same x as rand_rd.
        for (int i = 0; i < tileMap.columns / 2 + 1; i++) {
            randdown.add(new Rectangle(rand_ld.x + (i + 1) * Config.tileSize * 2, rand_ld.y, Config.tileSize * 2, Config.tileSize * 2));
            randup.add(new Rectangle(rand_lu.x + (i + 1) * Config.tileSize * 2, rand_lu.y, Config.tileSize * 2, Config.tileSize * 2));
        }

        randleft = new ArrayList<Rectangle>();
        randright = new ArrayList<Rectangle>();

        // With 8 rows: 5 pieces at y = 0 to 25.6 in steps of 6.4, the last at the same y as
        // rand_lu.
        for (int i = 0; i < tileMap.rows / 2 + 1; i++) {
            randleft.add(new Rectangle(rand_ld.x, rand_ld.y + (i + 1) * Config.tileSize * 2, Config.tileSize * 2, Config.tileSize * 2));
            randright.add(new Rectangle(rand_rd.x, rand_rd.y + (i + 1) * Config.tileSize * 2, Config.tileSize * 2, Config.tileSize * 2));
        }

        // ==============================================================
        // Anlegen der Box2d objekte
        // x y width height

        // Anlegen der unteren und oberen Rand-Berührpunkte
        Box2DHelper.createStaticBox(world, rand_ld.x, rand_ld.y, tileMap.columns * Config.tileSize + Config.tileSize * 4, Config.tileSize * 2, Config.ID_RAND);
        // Like the bottom box, this is columns*tileSize + 4 tiles wide, covering the map plus both
        // corners. With 10 columns it is 44.8 wide from x = -6.4. world must be set first.
        Box2DHelper.createStaticBox(world, rand_lu.x, rand_lu.y, tileMap.columns * Config.tileSize + Config.tileSize * 4, Config.tileSize * 2, Config.ID_RAND);

        // Anlegen der seitlichen Berührpunkte
        Box2DHelper.createStaticBox(world, rand_ld.x, rand_ld.y + Config.tileSize * 2, Config.tileSize * 2, (tileMap.rows) * Config.tileSize, Config.ID_RAND);
        // Side boxes start 2 tiles above the lower corner, at y = 0, and are rows*tileSize high,
        // so they fill exactly the gap between the bottom and top boxes. With 8 rows they span y =
        // 0 to 25.6.
        Box2DHelper.createStaticBox(world, rand_rd.x, rand_rd.y + Config.tileSize * 2, Config.tileSize * 2, (tileMap.rows) * Config.tileSize, Config.ID_RAND);
    }

    // ========================================
    // FREE LEVEL MANIPULATORS
    // ======================================

    // ---------------------------------------
	/* MOVEABLE OBJECTES  TOUCH ACTIONS  */
    // -------------------------------------
    public MoveableObject getMoveableObjTouched(float x, float y) {
        // Returns the first object in list order that contains (x, y), or null if none does.
        MoveableObject mObj = null;

        for (MoveableObject temp : moveableObjs) {
            if (temp.contains(x, y)) {
                mObj = temp;
                break;
            }
        }

        return mObj;
    }

    /**
     * Freezes the marble during a drag. It also gives static bodies to the target, switches,
     * speeders, holes and every Speeder_M except the one with the given id. endDragMoveableObj
     * undoes each step, so both methods must cover the same types and the same id.
     */
    public void startDragMoveableObj(int id) {

        // Marble static switchen
        marble.makeStatic();
        // Ziel und weitere bekannte GameObjekte auf static Objkete
        target.addStaticBody();

        for (StaticObject sObj : staticObjs) {
            if (sObj instanceof Switch) {
                ((Switch) sObj).addStaticBody();
            } else if (sObj instanceof Speeder) {
                ((Speeder) sObj).addStaticBody();
            } else if (sObj instanceof Hole) {
                ((Hole) sObj).addStaticBody();
            }
        }

        for (MoveableObject mObj : moveableObjs) {
            if ((mObj instanceof Speeder_M) && mObj.id != id) {
                ((Speeder_M) mObj).addStaticBody();
            }
        }
    }

    /**
     * Reverses startDragMoveableObj. Pass the same id, since a different one would remove the body
     * of the wrong Speeder_M.
     */
    public void endDragMoveableObj(int id) {
        marble.makeDynamic();
        target.removeBody();

        // Statische Bodies der GameObjekte wieder entfernen
        for (StaticObject sObj : staticObjs) {
            if (sObj instanceof Switch) {
                ((Switch) sObj).removeBody();
            } else if (sObj instanceof Speeder) {
                ((Speeder) sObj).removeBody();
            } else if (sObj instanceof Hole) {
                ((Hole) sObj).removeBody();
            }
        }

        for (MoveableObject mObj : moveableObjs) {
            if ((mObj instanceof Speeder_M) && mObj.id != id) {
                ((Speeder_M) mObj).removeBody();
            }
        }
    }

    // ================================================================
    /* GET SET */
    // ================================================================
    public int getGameStatus() {
        return gameStatus.getCurrentStatus();
    }

    // =======================================================
    /* HELPER  */
    // =======================================================
    /**
     * Setzt den Gamestatus im Initialisations Prozess
     */
    public void setInitialStatus() {
        // Hat das Level verschiebbare Objekte?
        if (hasMoveableObjects) {
            // Call after all addMoveableObject calls, because hasMoveableObjects is set only
            // there.
            gameStatus.setCurrentStatus(IGameStatus.STATE_READY_OR_MOVE);
        } else {
            gameStatus.setCurrentStatus(IGameStatus.STATE_READY);
        }
    }


    // =======================================================
    /* COLLISION */
    // =======================================================
    private ContactListener marbleContactListener;
}
