package com.google.android.gms.internal.ads;

import android.os.Handler;
import android.os.Looper;
import app.bridge.ServiceBridge;
import app.bridge.TranslateApi;
import app.bridge.TranslateResponse;
import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import net.HttpClient;
import net.ResponsePayload;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.Response;
import rest.BodyConverter;
import rest.BodyConverterFactory;

// Stand-in: REST builder; the TranslateApi over OkHttp at the translate.url setting.
public final class xs1 {
	public final List<BodyConverterFactory> a = new ArrayList<>();
	public HttpClient d;
	private HttpUrl baseUrl;

	public void a() {
		baseUrl = HttpUrl.get(System.getProperty("translate.url", "http://127.0.0.1:8089/"));
	}

	public xs1 b() {
		return this;
	}

	public TranslateApi d() {
		BodyConverter converter = converter(TranslateResponse.class);
		Handler main = new Handler(Looper.getMainLooper());
		return (text, langpair) -> callback -> d.client.newCall(new Request.Builder().url(baseUrl.newBuilder("get")
				.addQueryParameter("q", text).addQueryParameter("langpair", langpair).build()).build()).enqueue(new Callback() {
			@Override
			public void onFailure(Call call, IOException e) {
				main.post(() -> callback.onFailure(e));
			}

			@Override
			public void onResponse(Call call, Response response) throws IOException {
				if (!response.isSuccessful()) {
					onFailure(call, new IOException("HTTP " + response.code()));
					return;
				}
				Object body = converter.convert(new ResponsePayload(response.body().string()));
				main.post(() -> callback.onResponse(body));
			}
		});
	}

	/** An Optional type gets its content's converter, wrapped. */
	public BodyConverter converter(Type type) {
		if (type instanceof ParameterizedType p && p.getRawType() == Optional.class) {
			return new ServiceBridge(converter(p.getActualTypeArguments()[0]));
		}
		return a.get(0).responseConverter(type, new Annotation[0], this);
	}
}
