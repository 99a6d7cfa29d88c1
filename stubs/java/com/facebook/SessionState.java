// Stand-in for Facebook's Android SDK 3.x SessionState: the states a sign-in session goes through; not rebuilt.
package com.facebook;

public enum SessionState {
	CREATED,
	OPENING,
	OPENED,
	CLOSED
}
