package json;

// Stand-in: JSON type error.
public final class JsonTypeException extends RuntimeException {
	public JsonTypeException(String message) {
		super(message);
	}
}
