package measurement;

import android.content.Context;

// Stand-in: measurement service.
public final class MeasurementService {
	private static MeasurementService instance;
	public final MeasurementLog log = new MeasurementLog();

	public static synchronized MeasurementService getInstance(Context context, Object parameters, Long initTime) {
		if (instance == null) instance = new MeasurementService();
		return instance;
	}

	public static void checkInitialized(Object component) {
		if (component == null) throw new IllegalStateException("Component not created");
	}
}
