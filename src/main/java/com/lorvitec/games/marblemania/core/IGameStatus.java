package com.lorvitec.games.marblemania.core;

/**
 * Schnittstelle fuer verschiedene Spielmodi
 *
 */

public interface IGameStatus {
    // Konstanten fuer Statuswerte
    public static final int STATE_READY_OR_MOVE = 0;
    /**
     * States are plain ints compared by value. Level.setInitialStatus starts with
     * STATE_READY_OR_MOVE (0) when the level has moveable objects and STATE_READY (1) otherwise.
     * Renumbering changes what every comparison matches.
     */
    public static final int STATE_READY = 1;
    public static final int STATE_CHARGING = 2;
    public static final int STATE_ROLLING = 3;
    public static final int STATE_GAMEOVER = 4;
    public static final int STATE_GAMEWIN = 5;
    public static final int STATE_MOVING = 6;
    public static final int STATE_EXIT = 7;

    /**
     * Gibt die in diesem Spiel-Versuch erreichten Punkte zurueck.
     *
     * @return Erreichte Punkte als int.
     */
    public abstract int getTotal();

    public abstract int getPrecision();

    /**
     * Gibt den Bonus aus dieser Runde zurueck
     *
     * @return Bonus als int
     */
    public abstract int getBonus();

    /**
     * Aktualisiert den Spielstatus
     */
    public abstract void update();

    public abstract boolean checkMarbleOnTarget();

    public abstract int getShots();

    /**
     * Setzt den aktuellen Status
     */
    public abstract void setCurrentStatus(int state);

    /**
     * Holen des momentanen Status
     */
    public abstract int getCurrentStatus();

    /**
     * Setzt den aktuellen Status auf den alten Status zurueck
     */
    public abstract void setCurrentStatusToOld();

    /**
     * Rueckgabe des OldStates
     */
    public abstract int getOldStatus();

    public abstract boolean isWaiting();


}
