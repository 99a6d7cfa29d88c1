package com.torletor.leaderboard2.core;

public class MoiMemCache {
}
