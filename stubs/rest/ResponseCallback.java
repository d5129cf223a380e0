package rest;

// Stand-in: REST callback.
public interface ResponseCallback {
	void onResponse(Object body);

	void onFailure(Throwable error);
}
