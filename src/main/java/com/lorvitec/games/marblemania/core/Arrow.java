package com.lorvitec.games.marblemania.core;

import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;

/**
 * Push arrow drawn from the marble toward a touch point. arrowRect holds its origin, length and
 * thickness in world units.
 */
public class Arrow {

    public Rectangle arrowRect;
    /**
     * Verbindungsvektor zwischen Marble.center und der uebergebenen Position
     */
    public Vector2 vec1 = new Vector2();
    /**
     * Senkrechte zu Arrow.vec1, auf die Hoehe des Pfeils skaliert
     */
    private Vector2 vec2 = new Vector2();
    /**
     * Winkel zwischen Arrow.vec1 und einem Horizontalen Vektor
     */
    public float arrowAngle;
    /**
     * Level-Referenz
     */
    private Level level;

    /**
     * Konstruktor
     *
     * @param level Level Referenz
     */
    public Arrow(Level level){
        this.level = level;
        this.arrowRect = new Rectangle(1,1,1,3);
        this.arrowAngle = 0;
    }

    /**
     * Modifiziert den Pfeil an eine neue Position
     * @param x x Position
     * @param y y Position
     */
    public void update(float x, float y){
        vec1.set( x-level.marble.center.x, y-level.marble.center.y);
        // 7 ist die Maximale Laenge des Pfeils
        arrowRect.width = vec1.len();
        // Only the drawn length is capped at 7. vec1 and arrowAngle still follow the full,
        // uncapped vector.
        if(arrowRect.width>Config.MAX_ARROW_LENGTH)
            arrowRect.width = Config.MAX_ARROW_LENGTH;
        // Winkel aktualisieren
        arrowAngle = vec1.angle();
        // Nullpunkt festlegen
        vec2.set(vec1).rotate(270).nor().scl(arrowRect.height);
        // Example: for vec1 = (4,0), vec2 = (0,-3), so the origin sits 1.5 below the center and
        // the 3-high arrow is centered on the aiming line.
        arrowRect.x = level.marble.center.x + vec2.x/2;
        arrowRect.y = level.marble.center.y + vec2.y/2;
    }
}
