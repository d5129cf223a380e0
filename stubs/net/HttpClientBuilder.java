package net;

import java.util.ArrayList;
import java.util.List;
import okhttp3.Interceptor;

// Stand-in: HTTP client settings.
public final class HttpClientBuilder {
	public long callTimeout;
	public final List<Interceptor> interceptors = new ArrayList<>();
	public HttpCache cache;
	public Object internalCache;
}
