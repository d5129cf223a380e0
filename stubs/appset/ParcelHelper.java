package appset;

// Stand-in: safe-parcel helper.
public final class ParcelHelper {
	public static final int marker = 1;
}
