package netutil;

import java.util.concurrent.TimeUnit;

// Stand-in: duration helper.
public final class Durations {
	public static long toMillis(long duration, TimeUnit unit) {
		return unit.toMillis(duration);
	}
}
