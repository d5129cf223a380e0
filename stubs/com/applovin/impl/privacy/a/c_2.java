package com.applovin.impl.privacy.a;

import androidx.privacysandbox.ads.adservices.java.internal.TaggedCallback;

// Stand-in: privacy flow.
public final class c_2 {
	public static final class a_2 {}

	public interface b_2 {
		void onFlowCompleted(a_2 result);
	}

	public boolean finished;

	public void start(b_2 callback) {
		new TaggedCallback(0, this, callback).onFlowCompleted(new a_2());
	}

	public static void e(c_2 flow, b_2 callback, a_2 result) {
		flow.finished = true;
		callback.onFlowCompleted(result);
	}
}
