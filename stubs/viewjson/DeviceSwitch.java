package viewjson;

// Stand-in: device type switch; case 1 a TV.
public final class DeviceSwitch {
	public static final int[] ordinalMap = {1, 0};
}
