/*
 * Holds the name of the cloud-to-device message permission as a constant.
 */
package com.lorvitec.games.marblemania;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "com.lorvitec.games.marblemania.permission.C2D_MESSAGE";
    }
}
