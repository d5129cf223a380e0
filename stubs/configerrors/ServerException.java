package configerrors;

// Stand-in: config server error.
public final class ServerException extends Exception {
	public final int statusCode;

	public ServerException(int statusCode, String message, int code) {
		super(message);
		this.statusCode = statusCode;
	}
}
