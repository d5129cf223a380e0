/*
 * Bundles many unrelated callback and service roles behind one untyped delegate field: each
 * interface method casts that delegate to the one type it needs and forwards to it or updates it.
 * Which methods an instance can serve therefore depends entirely on what it was built with, and a
 * mismatched call fails with ClassCastException. The static instance created by getInstance uses
 * mode 0, so its delegate becomes the lazily built translation client that translate reuses
 * through getClient. Other roles cover consent, overlay events, banner loading, window insets,
 * view-state collection for ad sessions, enum-set creation and model download retry timing.
 */
package app.bridge;

import adconfig.FlagStore;

import adtypes.BannerAd;

import analytics.AnalyticsConnectorImpl;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewParent;

import androidx.core.util.ObjectsCompat;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import app.retrofit.ResponseConverterFactory;

import app.telemetry.schema.AttributeProvider;
import app.telemetry.schema.DownloadResult;
import app.telemetry.schema.Prefs;

import appset.AppSetCallback;
import appset.AppSetClient;
import appset.AppSetServiceProxy;

import bannerads.BannerLoader;

import checks.Checks;

import com.google.android.gms.appset.zza;
import com.google.android.gms.common.api.internal.d_2;
import com.google.android.gms.common.api.internal.k;
import com.google.android.gms.internal.ads.a31;
import com.google.android.gms.internal.ads.if_;
import com.google.android.gms.internal.ads.px0;
import com.google.android.gms.internal.ads.xs1;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.ump.ConsentForm;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.UserMessagingPlatform;

import consent.ConsentState;

import device.DeviceInfo;
import device.DeviceTypes;

import enums.EnumOrdinals;

import errors.ModelException;

import events.EventLogger;

import java.io.File;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.nio.file.attribute.FileAttribute;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.Optional;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import json.JsonMapper;
import json.JsonTypeException;

import jsonsupport.InstanceFactory;

import measurement.MeasurementLog;
import measurement.MeasurementService;

import net.HttpCache;
import net.HttpClient;
import net.HttpClientBuilder;
import net.ResponsePayload;

import netutil.Durations;

import org.json.JSONException;
import org.json.JSONObject;

import overlay.OverlayBridge;

import providers.BannerProvider;

import remote.ApiClient;
import remote.RemoteCall;
import remote.RemoteClient;

import rest.BodyConverter;
import rest.ResponseCallback;

import sdklog.SdkLog;

import sessions.SessionRegistry;

import tracking.AdSession;

import translate.Backoff;
import translate.ModelLoader;

import viewjson.DeviceSwitch;
import viewjson.StateJson;

import viewstate.ViewStateProcessor;
import viewstate.ViewVisitor;

import walker.ViewTreeWalker;

public final class ServiceBridge
		implements a31, RemoteCall, k, UserMessagingPlatform.OnConsentFormLoadSuccessListener,
        ConsentInformation.OnConsentInfoUpdateSuccessListener, AttributeProvider, OnApplyWindowInsetsListener, BannerProvider, EventLogger, InstanceFactory,
        Continuation, ViewStateProcessor, BodyConverter {
	/**
	 * Process-wide singleton; getInstance builds it with mode 0, so its delegate is the
	 * translation client.
	 */
	public static ServiceBridge instance;
	/**
	 * Shared by every method below; getClient also treats it as a cache, building the client only
	 * while it is still null.
	 */
	public Object delegate;

	public ServiceBridge() {}

	public ServiceBridge(Object delegate) {
		this.delegate = delegate;
	}

	/**
	 * Synchronized so concurrent first calls cannot build two instances, and with them two HTTP
	 * clients.
	 */
	public static synchronized ServiceBridge getInstance(Context context) {
		if (instance == null) { instance = new ServiceBridge(context, 0); }
		return instance;
	}

	@Override
	public final JSONObject getState(View view) {
		boolean noOutputDevice = false;
		// Starts from zero bounds; only the output-device flag is added here.
		JSONObject state = StateJson.forBounds(0, 0, 0, 0);
		int currentModeType = DeviceInfo.uiModeManager.getCurrentModeType();
		// Everything but a television counts as device type 2
		int deviceType = currentModeType == Configuration.UI_MODE_TYPE_TELEVISION ? DeviceTypes.tvType : 2;
		// The device type goes through an ordinal lookup table, and only the entry that maps to 1
		// marks the view as having no output device.
		switch (DeviceSwitch.ordinalMap[EnumOrdinals.ordinal(deviceType)]) {
			case 1:
				noOutputDevice = true;
				break;
			default:
				break;
		}
		try {
			// A JSONException is only logged, and the state is then returned without the flag.
			state.put("noOutputDevice", noOutputDevice);
		} catch (JSONException e) {
			SdkLog.error("Error with setting output device status", e);
		}
		return state;
	}

	@Override
	public final FileAttribute attribute() {
		return (FileAttribute) delegate;
	}

	public ServiceBridge(Context context, int mode) {
		// Mode 11 keeps the context itself, which getSettings needs; any other mode builds the
		// HTTP client at once.
		if (mode != 11) {
			this.delegate = getClient(context);
			return;
		}
		Checks.notNull(context);
		this.delegate = context;
	}

	public final TranslateApi getClient(Context context) {
		// The client is built once; later calls return the cached delegate and ignore their
		// context argument.
		if (this.delegate == null) {
			if (context != null) {
				// 10 × 1024 × 1024 = 10,485,760 bytes of disk cache in a "responses" folder under
				// the app cache directory.
				int cacheSize = 10 * 1024 * 1024; // 10 MiB
				File httpCacheDir = new File(context.getCacheDir(), "responses");
				final var httpClientBuilder = new HttpClientBuilder();
				// Whole calls time out after 5 seconds.
				httpClientBuilder.callTimeout = Durations.toMillis(5, TimeUnit.SECONDS);
				httpClientBuilder.interceptors.add(new ContextInterceptor(context));
				httpClientBuilder.cache = new HttpCache(httpCacheDir, cacheSize);
				httpClientBuilder.internalCache = null;
				final var httpClient = new HttpClient(httpClientBuilder);
				final var retrofitBuilder = new xs1();
				retrofitBuilder.a();
				retrofitBuilder.d = httpClient;
				// Bodies are read and written through ResponseConverterFactory with a fresh
				// JsonMapper.
				retrofitBuilder.a.add(new ResponseConverterFactory(new JsonMapper()));
				this.delegate = retrofitBuilder.b().d();
			} else {
				// Without a context there is no cache directory or interceptor, so this client
				// only gets the timeout.
				final var httpClientBuilder = new HttpClientBuilder();
				httpClientBuilder.callTimeout = Durations.toMillis(5, TimeUnit.SECONDS);
				final var httpClient = new HttpClient(httpClientBuilder);
				final var retrofitBuilder = new xs1();
				retrofitBuilder.a();
				retrofitBuilder.d = httpClient;
				retrofitBuilder.a.add(new ResponseConverterFactory(new JsonMapper()));
				this.delegate = retrofitBuilder.b().d();
			}
		}
		// Throws ClassCastException if the delegate was set to something else, such as the context
		// kept by mode 11.
		return (TranslateApi) this.delegate;
	}

	public final void translate(Context context, ResponseCallback callback, String text) {
		final var client = getClient(context);
		// The "TypeTranslate" preference picks the language pair and defaults to true, giving
		// "en|th"; false gives "th|en".
		final var typeRequest = Prefs.getBoolean(context, "TypeTranslate", true)
				? "en|th"
				: "th|en";
		final var call = client.translate(text, typeRequest);
		// Asynchronous: the result or failure reaches the caller only through the callback.
		call.submit(callback);
	}

	public final void onOverlayEvent(px0 event) {
		OverlayBridge bridgeListener = (OverlayBridge) delegate;
		int eventType = event.a;
		String tid = event.b;
		// A non-empty id replaces the session id unless the flag stored under if_.J9 is true. This
		// runs before the switch, so an 8157 event still ends with a null id.
		if (!TextUtils.isEmpty(tid) && !((Boolean) FlagStore.current.flags.get(if_.J9)).booleanValue()) {
			bridgeListener.sessionId = tid;
		}
		// 8157 resets the listener. 8152, 8153 and 8155 emit the opened, clicked and close events.
		// 8160 to 8162 report a failure with the code as text, so 8161 sends {"error": "8161"}.
		// Other codes only affect the session id.
		switch (eventType) {
			case 8157:
				bridgeListener.sessionId = null;
				bridgeListener.pending = null;
				bridgeListener.active = false;
				break;
			case 8152:
				bridgeListener.emit("onLMDOverlayOpened", new HashMap());
				break;
			case 8153:
				bridgeListener.emit("onLMDOverlayClicked", new HashMap());
				break;
			case 8155:
				bridgeListener.emit("onLMDOverlayClose", new HashMap());
				break;
			case 8160:
			case 8161:
			case 8162:
				HashMap params = new HashMap();
				params.put("error", String.valueOf(eventType));
				bridgeListener.emit("onLMDOverlayFailedToOpen", params);
				break;
		}
	}

	@Override
	public final BannerAd provideBanner() {
		BannerLoader loader = (BannerLoader) delegate;
		// Loads a "BANNER" ad with the loader's own config and blocks on get() until the response
		// is ready.
		return (BannerAd) loader.load(loader.config, null, "BANNER", null, null).response.get();
	}

	@Override
	public final void visitChildren(View view, JSONObject state, ViewVisitor visitor, boolean mainFrame, boolean obstruction) {
		// Root views to visit, kept sorted by ascending Z.
		ArrayList<View> rootViews = new ArrayList<>();
		SessionRegistry registry = SessionRegistry.instance;
		if (registry != null) {
			Collection<AdSession> activeSessions = Collections.unmodifiableCollection(registry.sessions);
			// Identity-based, so a root is skipped only when the very same object was already
			// added; sized at twice the session count plus 3.
			IdentityHashMap seenRoots = new IdentityHashMap((activeSessions.size() * 2) + 3);
			sessions:
			for (AdSession session : activeSessions) {
				View adView = session.viewRef.get();
				if (adView != null && adView.isAttachedToWindow() && adView.isShown()) {
					// Skip views hidden by a fully transparent ancestor
					View current = adView;
					// The walk ends at the first parent that is not a View, the top of the
					// hierarchy.
					while (current != null) {
						if (current.getAlpha() == 0.0f) {
							continue sessions;
						}
						ViewParent parent = current.getParent();
						if (parent instanceof View) {
							current = (View) parent;
							continue;
						}
						current = null;
					}
					View rootView = adView.getRootView();
					// Several sessions in the same window share one root, which is added only
					// once.
					if (rootView != null && !seenRoots.containsKey(rootView)) {
						seenRoots.put(rootView, rootView);
						float rootZ = rootView.getZ();
						// Keep the root views ordered by elevation
						int size;
						// Scans back past roots with greater Z and inserts after equal ones. With
						// Z values [0, 4], a new root at 2 lands at index 1, giving [0, 2, 4];
						// ties keep session order.
						for (size = rootViews.size(); size > 0 && rootViews.get(size - 1).getZ() > rootZ; size--) {}
						rootViews.add(size, rootView);
					}
				}
			}
		}
		// Roots are walked from lowest Z upward, each with the delegate as processor.
		for (View child : rootViews) {
			ViewStateProcessor processor = (ViewStateProcessor) this.delegate;
			((ViewTreeWalker) visitor).visitView(child, processor, state, obstruction);
		}
	}

	@Override
	public final Object convert(Object obj) {
		ResponsePayload responseBody = (ResponsePayload) obj;
		BodyConverter converter = (BodyConverter) delegate;
		// A null conversion result becomes Optional.empty() instead of null.
		return Optional.ofNullable(converter.convert(responseBody));
	}

	public final MeasurementLog getSettings() {
		// Requires the delegate to be a Context, as set by the mode 11 constructor; the log is
		// checked before it is returned.
		MeasurementLog log = MeasurementService.getInstance((Context) this.delegate, null, null).log;
		MeasurementService.checkInitialized(log);
		return log;
	}

	@Override
	public final void log(Bundle bundle) {
		((AnalyticsConnectorImpl) delegate).logEvent("clx", "_ae", bundle);
	}

	@Override
	public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsetsCompat) {
		AppBarLayout appBarLayout = (AppBarLayout) this.delegate;
		WindowInsetsCompat newInsets;
		// Insets are kept only when the app bar fits system windows; otherwise null is stored.
		if (ViewCompat.getFitsSystemWindows(appBarLayout)) {
			newInsets = windowInsetsCompat;
		} else {
			newInsets = null;
		}
		// Work happens only on a change: the app bar draws only when u is set and the top inset is
		// positive, and it then lays out again.
		if (!ObjectsCompat.equals(appBarLayout.lastInsets, newInsets)) {
			appBarLayout.lastInsets = newInsets;
			appBarLayout.setWillNotDraw(!(appBarLayout.u != null && appBarLayout.getTopInset() > 0));
			appBarLayout.requestLayout();
		}
		// The incoming insets are returned unconsumed, whatever was stored.
		return windowInsetsCompat;
	}

	@Override
	public final void onConsentFormLoadSuccess(ConsentForm form) {
		((AtomicReference) this.delegate).set(form);
	}

	@Override
	public final void e0(int i) {
		((d_2) delegate).e0(i);
	}

	@Override
	public final void execute(ApiClient client, Object obj) {
		try {
			// The client must be an AppSetClient and obj the TaskCompletionSource that the
			// callback completes later.
			RemoteClient remoteClient = (AppSetClient) client;
			final TaskCompletionSource source = (TaskCompletionSource) obj;
			AppSetServiceProxy service = (AppSetServiceProxy) remoteClient.getService();
			Parcelable request = new zza(null, null);
			AppSetCallback callback = new AppSetCallback(source);
			// Parcel order: interface token, then 1 before the request (the AIDL marker for a
			// non-null Parcelable), then the request, then the callback binder.
			Parcel data = Parcel.obtain();
			data.writeInterfaceToken("com.google.android.gms.appset.internal.IAppSetService");
			data.writeInt(1);
			request.writeToParcel(data, 0);
			data.writeStrongBinder(callback);
			Parcel reply = Parcel.obtain();
			try {
				// Transaction 1 with flags 0 is a blocking call; readException rethrows any
				// exception the remote side reported.
				service.remote.transact(1, data, reply, 0);
				reply.readException();
			} finally {
				// Both parcels are recycled even when the transaction throws.
				data.recycle();
				reply.recycle();
			}
		} catch (Throwable thrown) {
			// Any Throwable, checked ones included, is rethrown unchanged rather than wrapped.
			throw sneakyThrow(thrown);
		}
	}

	@Override
	public final void onConsentInfoUpdateSuccess() {
		ConsentState state = (ConsentState) this.delegate;
		// Clears the updating flag under the state's own lock, so threads using that lock see a
		// consistent value.
		synchronized (state.lock) {
			state.updating = false;
		}
	}

	@Override
	public final void f0() {
		((d_2) this.delegate).f0();
	}

	@Override
	public final Object create() {
		// The delegate is the declared Type of the target. EnumSet<Color> yields an empty EnumSet
		// of Color, while a raw type or a non-class argument such as a wildcard throws
		// JsonTypeException.
		Type type = (Type)delegate;
		if (!(type instanceof ParameterizedType)) {
			throw new JsonTypeException("Invalid EnumSet type: " + type.toString());
		}
		Type type2 = ((ParameterizedType)type).getActualTypeArguments()[0];
		if (!(type2 instanceof Class)) {
			throw new JsonTypeException("Invalid EnumSet type: " + type.toString());
		}
		Class enumClass = (Class) type2;
		return EnumSet.noneOf(enumClass);
	}

	@Override
	public final Object then(final Task task) throws ModelException {
		ModelLoader loader = (ModelLoader) this.delegate;
		// The pending task is cleared first, on success and failure alike.
		loader.pendingTask = null;
		final Exception exception = task.getException();
		final Backoff backoff = loader.backoff;
		if (exception != null) {
			// On failure the delay becomes d = min(2 × max(seconds, 0.5), 60) plus random jitter
			// in [0, d). From 0 this gives 1 to 2 seconds, and from 40 it gives 60 to 120.
			double current = backoff.seconds;
			double max = Math.max(current, 0.5d);
			double doubled = max + max;
			backoff.seconds = doubled;
			if (doubled > 60.0d) { backoff.seconds = 60.0d; doubled = 60.0d; }
			backoff.seconds = (Math.random() * backoff.seconds) + doubled;
		}
		// Success resets the backoff but still requires a stored model, otherwise error 13 is
		// raised.
		if (exception == null && ((DownloadResult) task.getResult()).isSuccess()) {
			backoff.seconds = 0.0d;
			if (!loader.modelStore.hasModel()) {
				ModelLoader.logger.debug("TranslateModelLoader", "No existing model file");
				throw new ModelException("No existing model file", 13);
			}
			return null;
		}
		// Reached on task failure or an unsuccessful result; in the latter case the cause is null.
		throw new ModelException(13, "Model not downloaded.", exception);
	}

	/**
	 * The cast to T is erased, so any throwable escapes without being declared; the method never
	 * returns, and the return type only lets callers write throw.
	 */
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable th) throws T {
		throw (T) th;
	}
}
