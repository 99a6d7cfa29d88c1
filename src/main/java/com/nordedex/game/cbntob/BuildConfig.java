package com.nordedex.game.cbntob;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
