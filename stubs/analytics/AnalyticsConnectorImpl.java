package analytics;

import android.os.Bundle;
import app.bridge.ServiceBridge;
import events.EventLogger;
import java.util.ArrayList;
import java.util.List;

// Stand-in: analytics connector keeping what is logged.
public final class AnalyticsConnectorImpl {
	public final List<List<Object>> logged = new ArrayList<>();
	public final EventLogger crashLogger = new ServiceBridge(this);

	public void logEvent(String origin, String name, Bundle params) {
		logged.add(List.of(origin, name, params));
	}
}
