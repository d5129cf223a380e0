package com.applovin.exoplayer2.l;

// Stand-in: player event flags.
public final class m_2 {}
