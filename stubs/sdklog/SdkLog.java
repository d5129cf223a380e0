package sdklog;

import android.util.Log;

// Stand-in: SDK logger.
public final class SdkLog {
	public static void error(String message, Exception error) {
		Log.e("OMSDK", message, error);
	}

	public void debug(String tag, String message) {
		Log.d(tag, message);
	}
}
