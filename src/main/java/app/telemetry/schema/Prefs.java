/*
 * Reads and writes booleans in the private "prefs" SharedPreferences file. Writes use apply, so
 * they are saved asynchronously while later reads see them at once.
 */
package app.telemetry.schema;

import android.content.Context;
import android.content.SharedPreferences;

public final class Prefs {
	public static boolean getBoolean(Context context, String key, boolean defaultValue) {
		return preferences(context).getBoolean(key, defaultValue);
	}

	public static void putBoolean(Context context, String key, boolean value) {
		preferences(context).edit().putBoolean(key, value).apply();
	}

	private static SharedPreferences preferences(Context context) {
		return context.getSharedPreferences("prefs", Context.MODE_PRIVATE);
	}
}
