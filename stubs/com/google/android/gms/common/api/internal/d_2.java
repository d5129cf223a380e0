package com.google.android.gms.common.api.internal;

// Stand-in: Play services connection state.
public final class d_2 {
	public boolean connected;
	public int suspendCause;

	public void e0(int cause) {
		connected = false;
		suspendCause = cause;
	}

	public void f0() {
		connected = true;
	}
}
