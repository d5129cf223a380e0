package enums;

// Stand-in: device type ordinals.
public final class EnumOrdinals {
	public static int ordinal(int deviceType) {
		return deviceType - 1;
	}
}
