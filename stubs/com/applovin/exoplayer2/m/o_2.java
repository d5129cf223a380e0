package com.applovin.exoplayer2.m;

// Stand-in: player event value.
public final class o_2 {}
