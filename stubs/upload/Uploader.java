package upload;

import androidx.privacysandbox.ads.adservices.java.internal.TaggedCallback;
import java.util.Map;
import persistence.SqliteEventStore;

// Stand-in: transport uploader.
public final class Uploader {
	public final SqliteEventStore eventStore;
	public final SqliteEventStore metricsStore;

	public Uploader(SqliteEventStore store) {
		eventStore = store;
		metricsStore = store;
	}

	public void onSent(Iterable<Long> ids) {
		eventStore.runCriticalSection(new TaggedCallback(16, this, ids));
	}

	public void onDropped(Map<String, Integer> counts) {
		metricsStore.runCriticalSection(new TaggedCallback(17, this, counts));
	}
}
