package com.applovin.impl.sdk;

// Stand-in: ad SDK.
public final class n_2 {}
