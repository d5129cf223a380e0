package net;

import java.util.concurrent.TimeUnit;
import okhttp3.OkHttpClient;

// Stand-in: HTTP client over OkHttp.
public final class HttpClient {
	public final OkHttpClient client;

	public HttpClient(HttpClientBuilder builder) {
		OkHttpClient.Builder ok = new OkHttpClient.Builder().callTimeout(builder.callTimeout, TimeUnit.MILLISECONDS);
		if (builder.cache != null) ok.cache(builder.cache.cache);
		ok.interceptors().addAll(builder.interceptors);
		client = ok.build();
	}
}
