package async;

import java.util.ArrayList;
import java.util.List;

// Stand-in: coroutine Deferred.
public final class AsyncResult<T> {
	public T value;
	public Throwable error;
	private boolean done;
	private final List<Runnable> handlers = new ArrayList<>();

	public synchronized void complete(T value, Throwable error) {
		if (done) return;
		this.value = value;
		this.error = error;
		done = true;
		handlers.forEach(Runnable::run);
	}

	public synchronized void invokeOnCompletion(Runnable handler) {
		if (done) handler.run();
		else handlers.add(handler);
	}
}
