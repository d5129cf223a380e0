/*
 * Adapts an AsyncResult to a ListenableFuture. asListenableFuture hands a tag-0 TaggedCallback to
 * CallbackToFutureAdapter, which calls back into attachCompleter. attachCompleter then copies the
 * result's outcome into the future once the result completes.
 */
package androidx.privacysandbox.ads.adservices.java.internal;

import androidx.concurrent.futures.CallbackToFutureAdapter;

import async.AsyncResult;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.concurrent.CancellationException;

public final class CoroutineAdapterKt {
	public static <T> ListenableFuture<T> asListenableFuture(AsyncResult<T> deferred, Object tag) {
		return CallbackToFutureAdapter.getFuture(new TaggedCallback(0, deferred, tag));
	}

	public static Object attachCompleter(AsyncResult deferred, Object tag, CallbackToFutureAdapter.Completer completer) {
		deferred.invokeOnCompletion(() -> {
			Throwable error = deferred.error;
			// A CancellationException cancels the future rather than failing it. Any other error
			// fails it, and no error completes it with the value.
			if (error instanceof CancellationException) {
				completer.setCancelled();
			} else if (error != null) {
				completer.setException(error);
			} else {
				completer.set(deferred.value);
			}
		});
		return tag;
	}
}
