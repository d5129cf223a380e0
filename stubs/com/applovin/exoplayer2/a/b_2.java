package com.applovin.exoplayer2.a;

import com.applovin.exoplayer2.an;
import com.applovin.exoplayer2.l.m_2;

// Stand-in: player analytics listener; a_2 an event time.
public interface b_2 {
	final class a_2 {
		public final long realtimeMs;

		public a_2(long realtimeMs) {
			this.realtimeMs = realtimeMs;
		}
	}

	void a(a_2 eventTime, Object value);

	void a(an player, m_2 flags);
}
