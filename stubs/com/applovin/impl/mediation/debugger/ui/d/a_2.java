package com.applovin.impl.mediation.debugger.ui.d;

// Stand-in: debugger item.
public record a_2(String title) {}
