// Stand-in for Facebook's Android SDK 3.x Response: the answer to a Graph request; not rebuilt. The
// callers read nothing from it, so it carries nothing.
package com.facebook;

public class Response {

	Response() {
	}
}
