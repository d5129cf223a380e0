package com.applovin.exoplayer2.a;

import android.os.SystemClock;
import androidx.privacysandbox.ads.adservices.java.internal.TaggedCallback;
import com.applovin.exoplayer2.ac;
import com.applovin.exoplayer2.ak;
import com.applovin.exoplayer2.am;
import com.applovin.exoplayer2.an;
import com.applovin.exoplayer2.h.m_2;
import com.applovin.exoplayer2.l.p_2;
import com.applovin.exoplayer2.m.o_2;

// Stand-in: player analytics collector.
public final class a_2 {
	public final p_2 listeners;

	public a_2(an player) {
		listeners = new p_2(new TaggedCallback(0, this, player));
	}

	public void a(int tag, Object value) {
		b_2.a_2 time = new b_2.a_2(SystemClock.elapsedRealtime());
		listeners.a(new TaggedCallback(tag, time, value));
	}

	public static void v(b_2.a_2 time, an.a_2 value, b_2 listener) {
		listener.a(time, value);
	}

	public static void g0(b_2.a_2 time, ak value, b_2 listener) {
		listener.a(time, value);
	}

	public static void W(b_2.a_2 time, ac value, b_2 listener) {
		listener.a(time, value);
	}

	public static void d0(b_2.a_2 time, com.applovin.exoplayer2.g.a_2 value, b_2 listener) {
		listener.a(time, value);
	}

	public static void k(b_2.a_2 time, am value, b_2 listener) {
		listener.a(time, value);
	}

	public static void w(b_2.a_2 time, o_2 value, b_2 listener) {
		listener.a(time, value);
	}

	public static void h0(b_2.a_2 time, m_2 value, b_2 listener) {
		listener.a(time, value);
	}

	public static void N(a_2 collector, an player, b_2 listener, com.applovin.exoplayer2.l.m_2 flags) {
		listener.a(player, flags);
	}
}
