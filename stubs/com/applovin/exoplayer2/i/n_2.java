package com.applovin.exoplayer2.i;

import platforminfo.VersionExtractor;

// Stand-in: version extractor of kind a.
public final class n_2 implements VersionExtractor {
	public final int a;

	public n_2(int a) {
		this.a = a;
	}
}
