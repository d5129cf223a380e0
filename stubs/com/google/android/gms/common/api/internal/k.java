package com.google.android.gms.common.api.internal;

// Stand-in: connection callbacks.
public interface k {
	void e0(int cause);

	void f0();
}
