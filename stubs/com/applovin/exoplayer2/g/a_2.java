package com.applovin.exoplayer2.g;

// Stand-in: player event value.
public final class a_2 {}
