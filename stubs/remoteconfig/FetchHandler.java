package remoteconfig;

import android.content.Context;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import configerrors.ThrottledException;
import java.util.HashSet;
import java.util.Map;

// Stand-in: config fetcher and backend; throttled while the stored backoff lasts.
public final class FetchHandler {
	public final FetchMetadata metadata;
	public final Map<String, String> backend = Map.of("ads_enabled", "true", "translate_provider", "remote");

	public FetchHandler(Context context) {
		metadata = new FetchMetadata(context);
	}

	public Task fetch(long minimumInterval, Task previous, Map<String, String> headers) {
		// Ignores minimumInterval, previous and headers and skips the network, unlike Firebase's
		// fetch handler.
		if (metadata.preferences.getLong("backoff_end_time_in_millis", 0) > System.currentTimeMillis()) {
			return Tasks.forException(new ThrottledException());
		}
		return Tasks.forResult(new HashSet<>(backend.keySet()));
	}
}
