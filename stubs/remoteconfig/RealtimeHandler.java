package remoteconfig;

import android.content.Context;
import androidx.privacysandbox.ads.adservices.java.internal.TaggedCallback;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Date;
import java.util.Scanner;

// Stand-in: realtime config stream from the realtime.url setting; counts retries.
public final class RealtimeHandler {
	public final FetchMetadata metadata;
	public HttpURLConnection connection;
	public Listener listener;
	public boolean closed;
	public boolean connecting;
	public int retries;
	public Exception error;

	public RealtimeHandler(Context context) {
		metadata = new FetchMetadata(context);
	}

	public void start() {
		// The endpoint comes from a system property, defaulting to a loopback port, while Firebase
		// builds the realtime endpoint from the app's project settings.
		String url = System.getProperty("realtime.url", "http://127.0.0.1:8089/realtime");
		Task<HttpURLConnection> connectionTask = Tasks.call(Runnable::run, () -> (HttpURLConnection) new URL(url).openConnection());
		connectionTask.continueWithTask(new TaggedCallback(0, this, connectionTask));
	}

	public void setConnecting(boolean connecting) {
		this.connecting = connecting;
	}

	public void resetRetryCount() {
		retries = 0;
	}

	public Listener createListener(HttpURLConnection connection) {
		return new Listener(connection);
	}

	// A refused connection keeps its error to read.
	public void closeConnection() {
		if (listener != null) connection.disconnect();
	}

	public static boolean isRetryable(int code) {
		return code == 408 || code == 429 || code >= 502 && code <= 504;
	}

	public void updateBackoff(Date now) {
		int failures = metadata.preferences.getInt("num_failed_realtime_streams", 0) + 1;
		metadata.setRealtimeBackoff(failures, new Date(now.getTime() + (60_000L << Math.min(failures - 1, 8))));
	}

	public static String readErrorMessage(InputStream stream) {
		try (Scanner scanner = new Scanner(stream).useDelimiter("\\A")) {
			return scanner.hasNext() ? scanner.next() : "";
		}
	}

	public void onConnectionError(Exception error) {
		this.error = error;
	}

	public void retry() {
		retries++;
	}

	public static final class Listener {
		private final HttpURLConnection connection;
		public String update;

		Listener(HttpURLConnection connection) {
			this.connection = connection;
		}

		public void listen() throws IOException {
			update = readErrorMessage(connection.getInputStream());
		}
	}
}
