/*
 * Runs a remote-config fetch as a two-stage task chain on the handler. The tag-19 stage starts the
 * fetch, and the tag-20 stage records the outcome in the fetch metadata. keys is filled in later
 * by SplashActivity.onStartupResult.
 */
package startup;

import android.content.Context;

import androidx.privacysandbox.ads.adservices.java.internal.TaggedCallback;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.Date;
import java.util.HashMap;
import java.util.Set;

import remoteconfig.FetchHandler;

public final class StartupConfig {
	public final FetchHandler handler;
	public Set<String> keys;

	public StartupConfig(Context context) {
		handler = new FetchHandler(context);
	}

	public Task fetch() {
		// Tasks.forResult(null) gives an already completed starting task, so the fetch stage runs
		// at once.
		return Tasks.forResult(null).continueWithTask(new TaggedCallback(19, handler, new HashMap<String, String>()))
				.continueWithTask(new TaggedCallback(20, handler, new Date()));
	}
}
