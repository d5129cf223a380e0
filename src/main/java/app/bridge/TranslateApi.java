/*
 * Declares a translation call that is built first and submitted later with a callback.
 */
package app.bridge;

import rest.ResponseCallback;

public interface TranslateApi {
	Call translate(String text, String langpair);

	interface Call {
		// The callback runs on the main thread.
		void submit(ResponseCallback callback);
	}
}
