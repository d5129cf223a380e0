package net;

import java.io.File;
import okhttp3.Cache;

// Stand-in: OkHttp disk cache.
public final class HttpCache {
	public final Cache cache;

	public HttpCache(File directory, long maxSize) {
		cache = new Cache(directory, maxSize);
	}
}
