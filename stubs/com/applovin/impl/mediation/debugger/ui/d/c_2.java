package com.applovin.impl.mediation.debugger.ui.d;

// Stand-in: debugger cell.
public final class c_2 {
	public boolean selected;
}
