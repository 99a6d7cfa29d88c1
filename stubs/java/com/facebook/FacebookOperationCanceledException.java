// Stand-in for Facebook's Android SDK 3.x FacebookOperationCanceledException: reported when the user
// cancels a dialog; not rebuilt.
package com.facebook;

public class FacebookOperationCanceledException extends FacebookException {

	public FacebookOperationCanceledException() {
		super();
	}

	public FacebookOperationCanceledException(String message) {
		super(message);
	}
}
