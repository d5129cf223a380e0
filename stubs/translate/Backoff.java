package translate;

// Stand-in: download backoff.
public final class Backoff {
	public double seconds;
}
