// Stand-in for Facebook's Android SDK 3.x GraphUser: the signed-in user as the Graph API describes
// it; not rebuilt. Only the getters the game's code calls.
package com.facebook.model;

public interface GraphUser {

	String getId();

	String getName();
}
