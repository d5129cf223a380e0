package com.google.firebase;

import androidx.privacysandbox.ads.adservices.java.internal.TaggedCallback;
import com.applovin.exoplayer2.i.n_2;
import components.ComponentDefinition;
import java.util.List;

// Stand-in: library version registrar.
public final class FirebaseCommonRegistrar {
	public List<ComponentDefinition> getComponents() {
		// Returns only four version entries, while Firebase's registrar also adds user-agent,
		// heartbeat and device components.
		return List.of(version("android-target-sdk", 19), version("android-min-sdk", 20),
				version("android-platform", 21), version("android-installer", 22));
	}

	private static ComponentDefinition version(String name, int kind) {
		return new ComponentDefinition(name, new TaggedCallback(1, name, new n_2(kind)));
	}

	public static String a(String value) {
		return value.replace(' ', '_').replace('/', '_');
	}
}
