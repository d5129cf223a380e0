/*
 * OkHttp interceptor that checks connectivity on every request. When there is no active network,
 * or the active one is not connected, it rewrites the request with FORCE_CACHE so the response
 * comes only from the cache.
 */
package app.bridge;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.io.IOException;

import okhttp3.CacheControl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/** Offline, a request is answered from the response cache. */
public final class ContextInterceptor implements Interceptor {
	private final Context context;

	public ContextInterceptor(Context context) {
		this.context = context;
	}

	@Override
	public Response intercept(Chain chain) throws IOException {
		NetworkInfo network = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
		Request request = chain.request();
		// Under FORCE_CACHE with no cached entry, OkHttp answers 504 instead of using the network.
		if (network == null || !network.isConnected()) {
			request = request.newBuilder().cacheControl(CacheControl.FORCE_CACHE).build();
		}
		return chain.proceed(request);
	}
}
