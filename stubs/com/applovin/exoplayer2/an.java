package com.applovin.exoplayer2;

// Stand-in: player; a_2 its state.
public final class an {
	public static final class a_2 {}
}
