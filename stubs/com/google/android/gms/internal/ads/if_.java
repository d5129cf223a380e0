package com.google.android.gms.internal.ads;

// Stand-in: ad flag names.
public final class if_ {
	public static final String J9 = "overlay_keep_session_id";
}
