/*
 * Runs the app once, end to end, under Robolectric against a local HTTP server, and prints what it
 * sees instead of asserting. It opens the launch activity, follows the one screen that activity
 * starts, and does one translation on that screen's fragment.
 */
package com.anhlt.thentranslator;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import com.anhlt.thentranslator.fragment.MainFragment;
import com.sun.net.httpserver.HttpServer;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import server.StandInServer;

/** The README's start, not a test. */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
	/**
	 * Runs the full setup lifecycle on the activity class that the intent's component names, and
	 * hands that intent to it.
	 */
	static Activity open(Intent intent) throws Exception {
		return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
	}

	@Test
	public void start() throws Exception {
		HttpServer server = StandInServer.start();
		System.setProperty("translate.url", "http://127.0.0.1:" + server.getAddress().getPort() + "/");
		Context context = RuntimeEnvironment.getApplication();
		Activity splash = open(context.getPackageManager().getLaunchIntentForPackage(context.getPackageName()));
		AppTest.idle();
		Intent next = shadowOf(splash).getNextStartedActivity();
		System.out.println("Splash screen: finished " + splash.isFinishing() + ", opened " + next.getComponent().getShortClassName());
		MainFragment screen = (MainFragment) open(next).getFragmentManager().findFragmentById(android.R.id.content);
		// The text comes from the text system property and defaults to hello world. If no output
		// appears within about two seconds, an empty translation is printed.
		String translation = AppTest.translate(screen, System.getProperty("text", "hello world"));
		System.out.println("Main screen: [" + screen.swap.getText() + "] " + screen.input.getText() + " -> " + translation);
		server.stop(0);
	}
}
