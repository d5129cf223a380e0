package com.applovin.exoplayer2.l;

import java.util.ArrayList;
import java.util.List;

// Stand-in: player listener set; each event, then the iteration end.
public final class p_2 {
	public interface a_2 {
		void invoke(Object listener);
	}

	public interface b_2 {
		void invoke(Object listener, m_2 flags);
	}

	public final List<Object> listeners = new ArrayList<>();
	private final b_2 iterationFinished;

	public p_2(b_2 iterationFinished) {
		this.iterationFinished = iterationFinished;
	}

	public void a(a_2 event) {
		m_2 flags = new m_2();
		for (Object listener : listeners) {
			event.invoke(listener);
			iterationFinished.invoke(listener, flags);
		}
	}
}
