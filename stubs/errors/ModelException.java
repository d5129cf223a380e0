package errors;

// Stand-in: model error.
public final class ModelException extends Exception {
	public final int code;

	public ModelException(String message, int code) {
		this(code, message, null);
	}

	public ModelException(int code, String message, Throwable cause) {
		super(message, cause);
		this.code = code;
	}
}
