package com.applovin.exoplayer2;

// Stand-in: player event value.
public final class ac {}
