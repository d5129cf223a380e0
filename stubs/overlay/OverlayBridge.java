package overlay;

import app.bridge.ServiceBridge;
import com.google.android.gms.internal.ads.a31;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

// Stand-in: ad overlay bridge.
public final class OverlayBridge {
	public String sessionId;
	public Object pending;
	public boolean active;
	public final List<String> emitted = new ArrayList<>();
	public final a31 listener = new ServiceBridge(this);

	public void emit(String event, Map params) {
		emitted.add(event + params);
	}
}
