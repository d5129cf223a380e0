package events;

import android.os.Bundle;

// Stand-in: crash analytics logger.
public interface EventLogger {
	void log(Bundle params);
}
