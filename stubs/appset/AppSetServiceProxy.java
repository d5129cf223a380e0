package appset;

import android.os.IBinder;

// Stand-in: app set service proxy.
public final class AppSetServiceProxy {
	public final IBinder remote;

	public AppSetServiceProxy(IBinder remote) {
		this.remote = remote;
	}
}
