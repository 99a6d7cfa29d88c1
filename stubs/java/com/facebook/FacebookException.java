// Stand-in for Facebook's Android SDK 3.x FacebookException: the error type its calls report; not rebuilt.
package com.facebook;

public class FacebookException extends RuntimeException {

	public FacebookException() {
		super();
	}

	public FacebookException(String message) {
		super(message);
	}
}
