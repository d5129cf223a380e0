package device;

// Stand-in: device types, 1 a TV.
public final class DeviceTypes {
	public static final int tvType = 1;
}
