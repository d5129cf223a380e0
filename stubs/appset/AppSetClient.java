package appset;

import app.bridge.ServiceBridge;
import com.google.android.gms.common.api.internal.d_2;
import com.google.android.gms.common.api.internal.k;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import remote.ApiClient;
import remote.RemoteCall;
import remote.RemoteClient;

// Stand-in: app set ID client.
public final class AppSetClient implements ApiClient, RemoteClient {
	public final d_2 connection = new d_2();
	private final k callbacks = new ServiceBridge(connection);
	private final AppSetServiceProxy service = new AppSetServiceProxy(new AppSetService());

	@Override
	public Object getService() {
		callbacks.f0();
		return service;
	}

	/**
	 * Yields just an ID string, unlike Play services, whose task holds AppSetIdInfo with scope.
	 */
	public Task<String> getAppSetIdInfo() {
		TaskCompletionSource<String> source = new TaskCompletionSource<>();
		RemoteCall call = new ServiceBridge();
		call.execute(this, source);
		return source.getTask();
	}

	public void disconnect() {
		callbacks.e0(1);
	}
}
