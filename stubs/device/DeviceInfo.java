package device;

import android.app.UiModeManager;

// Stand-in: OM device info.
public final class DeviceInfo {
	public static UiModeManager uiModeManager;
}
