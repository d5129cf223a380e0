package remoteconfig;

import android.content.Context;
import android.content.SharedPreferences;
import java.util.Date;

// Stand-in: config metadata.
public final class FetchMetadata {
	public static final Date NO_BACKOFF_TIME = new Date(-1);
	public final Object lock = new Object();
	public final SharedPreferences preferences;

	public FetchMetadata(Context context) {
		preferences = context.getSharedPreferences("frc_metadata", Context.MODE_PRIVATE);
	}

	public void recordThrottled() {
		synchronized (lock) {
			preferences.edit().putInt("last_fetch_status", 2).apply();
		}
	}

	public void recordFailure() {
		synchronized (lock) {
			preferences.edit().putInt("last_fetch_status", 1).apply();
		}
	}

	public void setRealtimeBackoff(int failures, Date end) {
		synchronized (lock) {
			preferences.edit().putInt("num_failed_realtime_streams", failures).putLong("realtime_backoff_end_time", end.getTime()).apply();
		}
	}
}
