/*
 * Holds one string constant naming a C2D_MESSAGE permission, nested under a permission class.
 */
package com.welritro.Moitribe;

public final class Manifest {

    public static final class permission {
        public static final String C2D_MESSAGE = 
            "com.torletor.leaderboard2.permission.C2D_MESSAGE";
    }
}
