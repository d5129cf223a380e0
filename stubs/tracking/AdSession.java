package tracking;

import android.view.View;
import java.lang.ref.WeakReference;
import sessions.SessionRegistry;

// Stand-in: OM ad session.
public final class AdSession {
	public final WeakReference<View> viewRef;

	public AdSession(View adView) {
		viewRef = new WeakReference<>(adView);
		SessionRegistry.instance.sessions.add(this);
	}
}
