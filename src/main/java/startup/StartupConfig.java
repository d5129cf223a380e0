package startup;

import android.content.Context;

import androidx.privacysandbox.ads.adservices.java.internal.a_2;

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
		return Tasks.forResult(null).continueWithTask(new a_2(19, handler, new HashMap<String, String>()))
				.continueWithTask(new a_2(20, handler, new Date()));
	}
}
