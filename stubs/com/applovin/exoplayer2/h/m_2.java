package com.applovin.exoplayer2.h;

// Stand-in: player event value.
public final class m_2 {}
