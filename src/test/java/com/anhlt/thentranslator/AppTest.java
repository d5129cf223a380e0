/*
 * Robolectric tests of the app's own screens: the splash flow under different consent settings,
 * translation through a local HTTP server or through the on-device model when that server is down,
 * the selected-text shortcut, model download failure, and JSON body conversion. Work posted to the
 * main looper only runs when idle() drains it, so every helper that waits for a result calls it.
 * AppStart and SdkTest reuse the static helpers idle, translate and awaitText.
 */
package com.anhlt.thentranslator;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;
import app.bridge.ServiceBridge;
import app.retrofit.ResponseConverterFactory;
import com.anhlt.thentranslator.activity.*;
import com.anhlt.thentranslator.fragment.MainFragment;
import com.google.android.gms.internal.ads.xs1;
import com.google.android.gms.tasks.Task;
import com.google.android.ump.FormError;
import com.google.android.ump.UserMessagingPlatform;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpServer;
import consent.ConsentState;
import errors.ModelException;
import java.io.File;
import java.lang.annotation.RetentionPolicy;
import java.lang.reflect.Type;
import java.util.*;
import json.JsonMapper;
import json.JsonTypeException;
import net.ResponsePayload;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import server.StandInServer;
import translate.ModelLoader;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
	/**
	 * JUnit makes a new instance for each test, so each test installs a fresh ConsentState as the
	 * static one that UserMessagingPlatform hands out, and flags set in one test never reach the
	 * next.
	 */
	ConsentState consent = UserMessagingPlatform.state = new ConsentState();

	/**
	 * Tasks posted to the main looper wait until this is called, so callers idle after any step
	 * that posts work or waits on a network reply.
	 */
	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Opens the splash screen and checks its single outcome. getNextStartedActivity takes intents
	 * off a queue, so a null from the second call proves exactly one start, and that start must be
	 * MainActivity.
	 */
	SplashActivity launch() {
		SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		idle();
		Intent next = shadowOf(splash).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
		assertNull(shadowOf(splash).getNextStartedActivity());
		assertTrue(splash.isFinishing());
		return splash;
	}

	@Test
	public void withoutConsentForAdsOpensMainScreenOnceAndStoresConfig() {
		SplashActivity splash = launch();
		assertNull(splash.banner);
		assertFalse(consent.updating);
		// Set equality checks the exact keys, so any extra config key that is stored fails the
		// test.
		assertEquals(Set.of("ads_enabled", "translate_provider"), splash.config.keys);
		assertEquals(-1, splash.config.handler.metadata.preferences.getInt("last_fetch_status", 0));
		assertTrue(splash.config.handler.metadata.preferences.getLong("last_fetch_time_in_millis", 0) > 0);
	}

	@Test
	public void allowedAdsLoadBannerThenMainScreen() {
		// Once ads are allowed, the splash screen must load a banner, in the BANNER format, before
		// it moves on.
		consent.adsAllowed = true;
		assertEquals("BANNER", launch().banner.format());
	}

	@Test
	public void updateFailureIsLoggedAndFlowGoesOn() {
		consent.updateError = new FormError(2, "no network");
		launch();
		// The failure is logged under the tag sssss as code, colon, message: 2 with no network
		// gives 2: no network. Because launch() still passes, the flow has gone on.
		assertEquals("2: no network", ShadowLog.getLogsForTag("sssss").get(0).msg);
	}

	@Test
	public void throttledFetchIsRecordedAsThrottled() {
		// Built without setup only to get a Context. Preferences looked up by name are shared
		// across the app, so the value written here is seen by the splash screen that launch()
		// builds.
		SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).get();
		// A backoff that ends at Long.MAX_VALUE puts any fetch inside it. commit writes
		// synchronously, so the value is stored before launch runs.
		splash.getSharedPreferences("frc_metadata", 0).edit().putLong("backoff_end_time_in_millis", Long.MAX_VALUE).commit();
		launch();
		assertEquals(2, splash.getSharedPreferences("frc_metadata", 0).getInt("last_fetch_status", 0));
	}

	static String translate(MainFragment screen, String text) throws Exception {
		screen.input.setText(text);
		screen.translate.performClick();
		return awaitText(screen.output);
	}

	/**
	 * Polls up to 200 times with 10 ms sleeps, about two seconds in all, and idles the main looper
	 * each round so that replies posted there reach the view. It returns as soon as the view has
	 * text, and returns an empty string on timeout.
	 */
	static String awaitText(TextView view) throws Exception {
		for (int i = 0; i < 200 && view.getText().length() == 0; i++) {
			Thread.sleep(10);
			idle();
		}
		return view.getText().toString();
	}

	/**
	 * Points translate.url at a fresh local server. When serverUp is false the server is stopped
	 * at once, which leaves a port that refuses connections, so requests fail.
	 * ServiceBridge.instance is cleared so nothing an earlier test left behind is reused. The cast
	 * expects MainActivity to put a MainFragment at android.R.id.content.
	 */
	MainFragment mainScreen(boolean serverUp) throws Exception {
		HttpServer server = StandInServer.start();
		System.setProperty("translate.url", "http://127.0.0.1:" + server.getAddress().getPort() + "/");
		if (!serverUp) server.stop(0);
		ServiceBridge.instance = null;
		return (MainFragment) Robolectric.buildActivity(MainActivity.class).setup().get().getFragmentManager().findFragmentById(android.R.id.content);
	}

	@Test
	public void translatesEnglishThenAfterSwapThaiThroughService() throws Exception {
		MainFragment screen = mainScreen(true);
		assertEquals("สวัสดี โลก", translate(screen, "hello world"));
		screen.swap.performClick();
		// awaitText returns as soon as the view holds any text, so the old translation must be
		// cleared first.
		screen.output.setText("");
		assertEquals("good friend", translate(screen, "ดี เพื่อน"));
	}

	@Test
	public void serverDownFallsBackToDeviceModel() throws Exception {
		assertEquals("ขอบคุณ คุณ", translate(mainScreen(false), "thank you"));
	}

	@Test
	public void fastTranslatesSelectedText() throws Exception {
		Intent intent = new Intent(Intent.ACTION_PROCESS_TEXT).putExtra(Intent.EXTRA_PROCESS_TEXT, "I love cat");
		// ACTION_PROCESS_TEXT with EXTRA_PROCESS_TEXT is how Android passes selected text;
		// FastTransActivity shows the translation in result.
		assertEquals("ฉัน รัก แมว", awaitText(Robolectric.buildActivity(FastTransActivity.class, intent).setup().get().result));
	}

	@Test
	public void failedDownloadGivesModelExceptionAndGrowsBackoff() {
		// A folder that does not exist makes the download fail. After idle the task must hold a
		// ModelException with code 13, pendingTask must be cleared, and the backoff must have
		// grown to between 1 and 2 seconds.
		ModelLoader loader = new ModelLoader(new File("no such folder"));
		Task task = loader.load();
		idle();
		assertEquals(13, ((ModelException) task.getException()).code);
		assertNull(loader.pendingTask);
		assertTrue(loader.backoff.seconds >= 1 && loader.backoff.seconds < 2);
	}

	static class Policies {
		EnumSet<RetentionPolicy> policies;
	}

	/**
	 * A raw EnumSet field carries no element type, so the converter cannot tell which enum to
	 * build and has to throw JsonTypeException.
	 */
	static class RawSet {
		EnumSet policies;
	}

	@Test
	public void convertsOptionalBodiesEnumSetsAndRequests() {
		xs1 rest = new xs1();
		ResponseConverterFactory factory = new ResponseConverterFactory(new JsonMapper());
		rest.a.add(factory);
		// The anonymous TypeToken subclass keeps Optional<Policies> as a type at run time.
		// converter() unwraps the Optional and wraps the converter for Policies. JSON null gives
		// Optional.empty, and the request converter writes the same JSON back.
		Type optional = new TypeToken<Optional<Policies>>() {}.getType();
		Optional<Policies> body = (Optional<Policies>) rest.converter(optional).convert(new ResponsePayload("{\"policies\":[\"RUNTIME\"]}"));
		assertEquals(EnumSet.of(RetentionPolicy.RUNTIME), body.get().policies);
		assertEquals(Optional.empty(), rest.converter(optional).convert(new ResponsePayload("null")));
		assertThrows(JsonTypeException.class, () -> rest.converter(RawSet.class).convert(new ResponsePayload("{\"policies\":[]}")));
		assertEquals("{\"policies\":[\"RUNTIME\"]}", factory.requestConverter(Policies.class).convert(body.get()));
	}
}
