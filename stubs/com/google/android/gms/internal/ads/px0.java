package com.google.android.gms.internal.ads;

// Stand-in: overlay event, a code, b id.
public final class px0 {
	public final int a;
	public final String b;

	public px0(int a, String b) {
		this.a = a;
		this.b = b;
	}
}
