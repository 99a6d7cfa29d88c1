/*
 * Holds the app's C2D_MESSAGE permission name as a constant string.
 */
package com.nordedex.game.cbntob;

public final class Manifest {
    public static final class permission {
        public static final java.lang.String C2D_MESSAGE = "com.nordedex.game.cbntob.permission.C2D_MESSAGE";
    }
}
