package com.google.android.gms.internal.ads;

// Stand-in: overlay listener.
public interface a31 {
	void onOverlayEvent(px0 event);
}
