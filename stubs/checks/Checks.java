package checks;

import java.util.Objects;

// Stand-in: preconditions.
public final class Checks {
	public static <T> T notNull(T value) {
		return Objects.requireNonNull(value);
	}
}
