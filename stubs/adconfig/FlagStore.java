package adconfig;

import com.google.android.gms.internal.ads.if_;
import java.util.HashMap;
import java.util.Map;

// Stand-in: ad flags.
public final class FlagStore {
	public static FlagStore current = new FlagStore();
	public final Map<Object, Object> flags = new HashMap<>(Map.of(if_.J9, false));
}
