package appset;

import android.os.Binder;
import android.os.Parcel;
import com.google.android.gms.tasks.TaskCompletionSource;

// Stand-in: app set callback binder.
public final class AppSetCallback extends Binder {
	private final TaskCompletionSource<String> source;

	public AppSetCallback(TaskCompletionSource<String> source) {
		this.source = source;
	}

	@Override
	protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
		source.setResult(data.readString());
		return true;
	}
}
