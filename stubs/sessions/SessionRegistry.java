package sessions;

import java.util.ArrayList;
import java.util.List;
import tracking.AdSession;

// Stand-in: OM sessions.
public final class SessionRegistry {
	public static final SessionRegistry instance = new SessionRegistry();
	public final List<AdSession> sessions = new ArrayList<>();
}
