package com.applovin.impl.mediation.debugger.ui.d;

// Stand-in: debugger list.
public final class d_2 {
	public interface a_2 {
		void onClick(com.applovin.impl.mediation.debugger.ui.d.a_2 item, c_2 cell);
	}

	public a_2 listener;

	public void click(com.applovin.impl.mediation.debugger.ui.d.a_2 item, c_2 cell) {
		listener.onClick(item, cell);
	}
}
