package viewjson;

import org.json.JSONException;
import org.json.JSONObject;

// Stand-in: view state JSON.
public final class StateJson {
	public static JSONObject forBounds(int x, int y, int width, int height) {
		try {
			return new JSONObject().put("x", x).put("y", y).put("width", width).put("height", height);
		} catch (JSONException e) {
			throw new IllegalStateException(e);
		}
	}
}
