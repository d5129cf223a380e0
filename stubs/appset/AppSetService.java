package appset;

import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;
import com.google.android.gms.appset.zza;
import java.util.UUID;

// Stand-in: app set service; call 1 answers the ID.
final class AppSetService extends Binder {
	private final String id = UUID.randomUUID().toString();

	@Override
	protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
		data.enforceInterface("com.google.android.gms.appset.internal.IAppSetService");
		if (data.readInt() != 0) zza.CREATOR.createFromParcel(data);
		IBinder callback = data.readStrongBinder();
		Parcel result = Parcel.obtain();
		result.writeString(id);
		callback.transact(1, result, null, FLAG_ONEWAY);
		result.recycle();
		reply.writeNoException();
		return true;
	}
}
