package com.applovin.impl.mediation.debugger.ui.f;

import androidx.privacysandbox.ads.adservices.java.internal.TaggedCallback;
import com.applovin.impl.mediation.debugger.ui.d.c_2;
import com.applovin.impl.mediation.debugger.ui.d.d_2;
import com.applovin.impl.sdk.n_2;

// Stand-in: debugger screen.
public final class a_2 {
	public final d_2 list = new d_2();
	public com.applovin.impl.mediation.debugger.ui.d.a_2 selected;

	public a_2(n_2 sdk) {
		list.listener = new TaggedCallback(0, this, sdk);
	}

	public static void a(a_2 screen, n_2 sdk, com.applovin.impl.mediation.debugger.ui.d.a_2 item, c_2 cell) {
		screen.selected = item;
		cell.selected = true;
	}
}
