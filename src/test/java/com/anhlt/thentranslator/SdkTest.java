/*
 * Robolectric tests of the libraries bundled with the app: future adapters, the component runtime
 * and its library-version entries, event fan-out, the SQLite event store, the realtime config
 * connection, player and debugger callbacks, the ad-view tree walk, ad overlays, the app-set ID
 * binder round trip, analytics logging and app-bar insets. Most tests build a class directly, push
 * one input through it and check the state it leaves behind. Tests that need asynchronous work
 * drain the main looper through AppTest.idle. The context field is the Robolectric application,
 * and the tests expect its databases and preferences to start empty.
 */
package com.anhlt.thentranslator;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import analytics.AnalyticsConnectorImpl;
import android.app.Activity;
import android.app.UiModeManager;
import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.privacysandbox.ads.adservices.java.internal.CoroutineAdapterKt;
import androidx.privacysandbox.ads.adservices.java.internal.TaggedCallback;
import app.bridge.ServiceBridge;
import appset.AppSetClient;
import async.AsyncResult;
import com.applovin.exoplayer2.*;
import com.applovin.exoplayer2.a.b_2;
import com.applovin.exoplayer2.l.m_2;
import com.applovin.impl.mediation.debugger.ui.d.c_2;
import com.applovin.impl.sdk.n_2;
import com.google.android.gms.internal.ads.px0;
import com.google.android.gms.tasks.*;
import com.google.android.material.appbar.AppBarLayout;
import com.google.firebase.FirebaseCommonRegistrar;
import com.google.firebase.functions.FunctionsRegistrar;
import com.sun.net.httpserver.HttpServer;
import components.ComponentRuntime;
import configerrors.ServerException;
import events.Event;
import java.util.*;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import measurement.MeasurementService;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowTrace;
import overlay.OverlayBridge;
import persistence.SqliteEventStore;
import platforminfo.LibraryVersion;
import remoteconfig.RealtimeHandler;
import server.StandInServer;
import sessions.SessionRegistry;
import tracking.AdSession;
import upload.Uploader;
import walker.ViewTreeWalker;

@RunWith(RobolectricTestRunner.class)
public class SdkTest {
	Context context = RuntimeEnvironment.getApplication();

	@Test
	public void deferredValueErrorAndCancellationReachTheFuture() throws Exception {
		// value is adapted before it completes and the other two after, so both paths are covered:
		// a handler that complete runs later, and a handler that runs at once because the result
		// is already done. An error surfaces as an ExecutionException with that cause, while a
		// CancellationException marks the future cancelled.
		AsyncResult<String> value = new AsyncResult<>(), error = new AsyncResult<>(), cancelled = new AsyncResult<>();
		Future<String> future = CoroutineAdapterKt.asListenableFuture(value, "tag");
		assertFalse(future.isDone());
		value.complete("done", null);
		assertEquals("done", future.get());
		error.complete(null, new IllegalStateException("failed"));
		assertEquals("failed", assertThrows(ExecutionException.class, () -> CoroutineAdapterKt.asListenableFuture(error, 1).get()).getCause().getMessage());
		cancelled.complete(null, new CancellationException());
		assertTrue(CoroutineAdapterKt.asListenableFuture(cancelled, 1).isCancelled());
	}

	@Test
	public void runtimeMakesLibraryVersionsAndTracedComponents() {
		// Setting the television feature is what the android-platform entry must turn into tv.
		shadowOf(context.getPackageManager()).setSystemFeature("android.hardware.type.television", true);
		// The installer name store app/1 must come back as store_app_1, so the space and the slash
		// each become an underscore.
		context.getPackageManager().setInstallerPackageName(context.getPackageName(), "store app/1");
		List<components.ComponentDefinition> all = new ArrayList<>(new FirebaseCommonRegistrar().getComponents());
		all.addAll(new FunctionsRegistrar().getComponents());
		ComponentRuntime runtime = new ComponentRuntime(context, all);
		assertEquals(new LibraryVersion("android-target-sdk", "34"), runtime.get("android-target-sdk"));
		assertEquals("21", ((LibraryVersion) runtime.get("android-min-sdk")).version());
		assertEquals("tv", ((LibraryVersion) runtime.get("android-platform")).version());
		assertEquals("store_app_1", ((LibraryVersion) runtime.get("android-installer")).version());
		assertSame(context, ((FunctionsRegistrar.Functions) runtime.get("functions")).context());
		// ShadowTrace keeps trace sections. functions among the finished ones shows that creating
		// that component was traced, and an empty current list shows that every section begun was
		// also ended.
		assertTrue(ShadowTrace.getPreviousSections().contains("functions"));
		assertTrue(ShadowTrace.getCurrentSections().isEmpty());
	}

	@Test
	public void chainedHandlersSeeEachEventInOrder() {
		ComponentRuntime runtime = new ComponentRuntime(context, List.of());
		List<Object> seen = new ArrayList<>();
		// Each handler records the list size at the moment it runs, so seeing 0, 1 and 2 in that
		// order proves the three handlers each run once, in the order they subscribed.
		for (int i = 0; i < 3; i++) runtime.subscribe(event -> seen.add(seen.size() + " " + event.payload()));
		runtime.publish(new Event("changed"));
		assertEquals(List.of("0 changed", "1 changed", "2 changed"), seen);
	}

	@Test
	public void uploaderDeletesSentEventsAndAddsDroppedCounts() {
		SqliteEventStore store = new SqliteEventStore(context);
		// The test relies on a, b and c getting ids 1, 2 and 3 on the fresh table, so sending 1
		// and 3 must leave only b.
		for (String name : new String[] {"a", "b", "c"}) store.getDb().execSQL("INSERT INTO events (name) VALUES (?)", new Object[] {name});
		Uploader uploader = new Uploader(store);
		uploader.onSent(List.of(1L, 3L));
		// An empty id list must change nothing.
		uploader.onSent(List.of());
		// Dropped counts add up per log source: 2 and then 3 for log gives 5, while other gets a
		// row of its own.
		uploader.onDropped(Map.of("log", 2));
		uploader.onDropped(Map.of("log", 3, "other", 1));
		Cursor events = store.getDb().rawQuery("SELECT group_concat(name) FROM events", null);
		assertTrue(events.moveToFirst());
		assertEquals("b", events.getString(0));
		Cursor dropped = store.getDb().rawQuery("SELECT events_dropped_count FROM log_event_dropped WHERE log_source = ?", new String[] {"log"});
		assertTrue(dropped.moveToFirst());
		assertEquals(5, dropped.getInt(0));
	}

	/**
	 * Points realtime.url at the given address before the handler is built, starts the handler,
	 * and drains the main looper so that the connection outcome is recorded before the caller
	 * checks it.
	 */
	RealtimeHandler connect(String url) {
		System.setProperty("realtime.url", url);
		RealtimeHandler handler = new RealtimeHandler(context);
		handler.start();
		AppTest.idle();
		return handler;
	}

	@Test
	public void realtimeListensOnOkReportsForbiddenAndRetriesWithoutServer() throws Exception {
		HttpServer server = StandInServer.start();
		String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/realtime";
		// With a key, the server streams the template version to the listener, and
		// realtime_backoff_end_time is stored as -1.
		RealtimeHandler listening = connect(url + "?key=k");
		assertEquals("{\"latestTemplateVersionNumber\":1}", listening.listener.update);
		assertEquals(-1, listening.metadata.preferences.getLong("realtime_backoff_end_time", 0));
		// Without the key the server answers 403. The handler keeps that error with its message
		// and counts no retry.
		RealtimeHandler forbidden = connect(url);
		assertEquals(403, ((ServerException) forbidden.error).statusCode);
		assertEquals("API key missing", forbidden.error.getMessage());
		assertEquals(0, forbidden.retries);
		server.stop(0);
		// With the server stopped the connection fails outright. One retry and one failed stream
		// are counted, and no error is kept.
		RealtimeHandler down = connect(url);
		assertEquals(1, down.retries);
		assertEquals(1, down.metadata.preferences.getInt("num_failed_realtime_streams", 0));
		assertNull(down.error);
		// A failed task reaching a handler marked closed, through TaggedCallback with tag 0, must
		// leave error unset.
		RealtimeHandler closed = new RealtimeHandler(context);
		closed.closed = true;
		Task<?> failed = Tasks.forException(new Exception());
		new TaggedCallback(0, closed, failed).then(failed);
		assertNull(closed.error);
	}

	@Test
	public void playerEventReachesListenerThenIterationEnds() {
		// collector.a(7, loading) sends one event. The listener first records the event's value
		// and then, from p_2's iteration-end callback, the player, so seen must be loading
		// followed by player.
		an player = new an();
		com.applovin.exoplayer2.a.a_2 collector = new com.applovin.exoplayer2.a.a_2(player);
		List<Object> seen = new ArrayList<>();
		collector.listeners.listeners.add(new b_2() {
			public void a(b_2.a_2 time, Object value) {
				seen.add(value);
			}

			public void a(an eventPlayer, m_2 flags) {
				seen.add(eventPlayer);
			}
		});
		ak loading = new ak();
		collector.a(7, loading);
		assertEquals(List.of(loading, player), seen);
	}

	@Test
	public void debuggerClickAndPrivacyFlowReachTheirTargets() {
		// A click on the list must reach the screen, which records the item as selected and marks
		// the cell.
		com.applovin.impl.mediation.debugger.ui.f.a_2 screen = new com.applovin.impl.mediation.debugger.ui.f.a_2(new n_2());
		c_2 cell = new c_2();
		screen.list.click(new com.applovin.impl.mediation.debugger.ui.d.a_2("network"), cell);
		assertEquals("network", screen.selected.title());
		assertTrue(cell.selected);
		com.applovin.impl.privacy.a.c_2 flow = new com.applovin.impl.privacy.a.c_2();
		List<Object> results = new ArrayList<>();
		// The privacy flow must finish and call the callback exactly once.
		flow.start(results::add);
		assertTrue(flow.finished);
		assertEquals(1, results.size());
	}

	@Test
	public void viewStateTellsTvAndVisitsShownRootsOnceByElevation() throws Exception {
		// Mode type 4 is UI_MODE_TYPE_TELEVISION, which the walker must report as noOutputDevice.
		// Type 1, UI_MODE_TYPE_NORMAL, later gives false.
		shadowOf(context.getSystemService(UiModeManager.class)).setCurrentModeType(4);
		assertTrue(new ViewTreeWalker(context).walk().getBoolean("noOutputDevice"));
		shadowOf(context.getSystemService(UiModeManager.class)).setCurrentModeType(1);
		// Sessions left in the shared registry by earlier code would add roots to the walk, so the
		// registry is emptied first.
		SessionRegistry.instance.sessions.clear();
		View[] roots = new View[3];
		for (int i = 0; i < 3; i++) {
			Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
			View ad = new View(activity);
			activity.setContentView(ad);
			roots[i] = ad.getRootView();
			// Roots 0, 1 and 2 get Z values 2, 1 and 0. Each ad gets two sessions so that
			// duplicates show up, and the third ad is made transparent.
			roots[i].setZ(2 - i);
			new AdSession(ad);
			new AdSession(ad);
			if (i == 2) ad.setAlpha(0);
		}
		ViewTreeWalker walker = new ViewTreeWalker(context);
		assertFalse(walker.walk().getBoolean("noOutputDevice"));
		// Each shown root is visited once, lowest elevation first. Root 2 is left out because its
		// ad is transparent, and root 1 at Z 1 comes before root 0 at Z 2.
		assertEquals(List.of(roots[1], roots[0]), walker.visited);
	}

	@Test
	public void overlayEventsEmitAndResetTheSession() {
		// The first event sets session s1 and emits opened. The second emits a failure with its
		// code, but its empty id leaves s1 in place. The third event clears the session and
		// deactivates the bridge.
		OverlayBridge bridge = new OverlayBridge();
		bridge.active = true;
		bridge.listener.onOverlayEvent(new px0(8152, "s1"));
		bridge.listener.onOverlayEvent(new px0(8161, ""));
		assertEquals("s1", bridge.sessionId);
		assertEquals(List.of("onLMDOverlayOpened{}", "onLMDOverlayFailedToOpen{error=8161}"), bridge.emitted);
		bridge.listener.onOverlayEvent(new px0(8157, "s2"));
		assertNull(bridge.sessionId);
		assertFalse(bridge.active);
	}

	@Test
	public void appSetIdComesBackThroughTheBinder() {
		AppSetClient client = new AppSetClient();
		// getResult reads the task at once, so the whole binder round trip must finish inside
		// getAppSetIdInfo. The ID is a random UUID, so only its 36-character length is checked.
		// Asking for the service marks the connection connected, and disconnect records suspend
		// cause 1.
		assertEquals(36, client.getAppSetIdInfo().getResult().length());
		assertTrue(client.connection.connected);
		client.disconnect();
		assertEquals(1, client.connection.suspendCause);
	}

	@Test
	public void crashEventAndMeasurementSettingsReachTheirServices() {
		// A crash logged through crashLogger must arrive as one logEvent with origin clx, name _ae
		// and the same Bundle.
		AnalyticsConnectorImpl analytics = new AnalyticsConnectorImpl();
		Bundle params = new Bundle();
		analytics.crashLogger.log(params);
		assertEquals(List.of(List.of("clx", "_ae", params)), analytics.logged);
		// A ServiceBridge built with a context and 11 must hand back the very log object of the
		// MeasurementService instance, and a null context must be refused with
		// NullPointerException.
		assertSame(MeasurementService.getInstance(context, null, null).log, new ServiceBridge(context, 11).getSettings());
		assertThrows(NullPointerException.class, () -> new ServiceBridge(null, 11));
	}

	@Test
	public void appBarKeepsInsetsOnlyWhenFittingSystemWindows() {
		// Insets with a 24-pixel top reach the bar twice. They are ignored while the bar does not
		// fit system windows and kept once it does; after that its top inset reads 24 and it does
		// not draw.
		AppBarLayout bar = new AppBarLayout(context);
		WindowInsetsCompat insets = new WindowInsetsCompat.Builder().setSystemWindowInsets(Insets.of(0, 24, 0, 0)).build();
		ViewCompat.dispatchApplyWindowInsets(bar, insets);
		assertNull(bar.lastInsets);
		bar.setFitsSystemWindows(true);
		ViewCompat.dispatchApplyWindowInsets(bar, insets);
		assertEquals(24, bar.getTopInset());
		assertTrue(bar.willNotDraw());
	}
}
