/*
 * Gathers many unrelated single-method callbacks into one class. The constructor fixes an int tag
 * and two payload objects, and each interface method casts first and second to the types its case
 * expects before passing them on. Methods that serve several callers switch on tag, while the rest
 * ignore it and rely on the caller having built the instance with matching payloads. Consent
 * handling, component factories, event-store cleanup, task success handlers and remote-config
 * fetch continuations all route through here. Nothing changes after construction, so every call
 * reads only the three final fields and its own arguments.
 */
package androidx.privacysandbox.ads.adservices.java.internal;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.os.Trace;
import android.util.Log;

import androidx.concurrent.futures.CallbackToFutureAdapter;

import async.AsyncResult;

import com.anhlt.thentranslator.activity.FastTransActivity;
import com.anhlt.thentranslator.activity.SplashActivity;
import com.anhlt.thentranslator.fragment.MainFragment;
import com.applovin.exoplayer2.ac;
import com.applovin.exoplayer2.ak;
import com.applovin.exoplayer2.am;
import com.applovin.exoplayer2.an;
import com.applovin.exoplayer2.h.m_2;
import com.applovin.exoplayer2.i.n_2;
import com.applovin.exoplayer2.l.p_2;
import com.applovin.exoplayer2.m.o_2;
import com.applovin.impl.mediation.debugger.ui.d.d_2;
import com.applovin.impl.privacy.a.c_2;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.FormError;
import com.google.android.ump.UserMessagingPlatform;
import com.google.firebase.FirebaseCommonRegistrar;
import com.google.firebase.functions.FunctionsRegistrar;

import components.ComponentDefinition;
import components.InstanceFactory;
import components.QualifiedType;

import configerrors.ServerException;
import configerrors.ThrottledException;

import consent.ConsentHelper;

import di.ComponentLookup;

import events.Event;
import events.EventHandler;

import guard.GuardedAction;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.util.Date;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import listeners.ConsentFormListener;

import metrics.DropReason;

import persistence.SqliteEventStore;

import platforminfo.LibraryVersion;
import platforminfo.VersionExtractor;

import remoteconfig.FetchHandler;
import remoteconfig.FetchMetadata;
import remoteconfig.RealtimeHandler;

import startup.StartupConfig;

import translation.TranslationModel;

import upload.Uploader;

/**
 * Shared callback implementation: {@code tag} selects the behaviour, and {@code first} and {@code second} hold the
 * values captured for that case.
 */
public final class TaggedCallback implements CallbackToFutureAdapter.Resolver, OnSuccessListener,
        ConsentInformation.OnConsentInfoUpdateSuccessListener, p_2.a_2, p_2.b_2, d_2.a_2, c_2.b_2,
        GuardedAction, EventHandler, Continuation, InstanceFactory {
    /**
     * First payload. Its type depends on which method runs and, in methods that switch, on tag.
     */
    public final Object first;
    /**
     * A tag only has meaning within one method: 1 builds a LibraryVersion in computeValue but runs
     * the FastTransActivity handler in onSuccess.
     */
    public final int tag;
    /**
     * Second payload, always read together with first by the same method.
     */
    public final Object second;

    /**
     * The tag is fixed at construction, and each callback method reads first and second by that
     * tag. A mismatched pair fails with ClassCastException when the callback runs.
     */
    public TaggedCallback(int tag, Object first, Object second) {
        this.tag = tag;
        this.first = first;
        this.second = second;
    }

    /**
     * Called by ConsentFormListener both when the form is dismissed and when the consent-info
     * update fails. ConsentHelper.gatherConsent builds this instance with tag 3, with first as the
     * SplashActivity and second as its ConsentHelper.
     */
    public final void onConsentFormResult(FormError formError) {
        SplashActivity splashActivity = (SplashActivity) this.first;
        ConsentHelper consentHelper = (ConsentHelper) this.second;
        // A form error is logged only. The flow continues and decides from the current consent
        // state.
        if (formError != null) {
            Log.e("sssss", String.format("%s: %s", formError.getErrorCode(), formError.getMessage()));
        }
        // When ads may be requested, loading takes over. Otherwise the next screen opens, guarded
        // by navigated so it opens at most once.
        if (consentHelper.consentInformation.canRequestAds()) {
            // loadAds also opens the next screen when navigated is still false, so either branch
            // leads to at most one openNextScreen call.
            splashActivity.loadAds();
        } else if (!splashActivity.navigated) {
            splashActivity.navigated = true;
            splashActivity.openNextScreen();
        }
    }

    /**
     * Resolver for the tag-0 instance from asListenableFuture. first is the AsyncResult, and
     * second is the tag that becomes the future's label.
     */
    @Override // androidx.concurrent.futures.CallbackToFutureAdapter.Resolver
    public final Object attachCompleter(CallbackToFutureAdapter.Completer completer) {
        return CoroutineAdapterKt.attachCompleter((AsyncResult) this.first, this.second, completer);
    }

    /**
     * Component factory, which takes its dependencies from lookup; case 1, for example, gets its
     * Context there.
     */
    @Override // components.InstanceFactory
    public final Object computeValue(ComponentLookup lookup) {
        // Tag 0 delegates to FunctionsRegistrar, tag 1 builds a LibraryVersion, and any other tag
        // runs the definition's factory inside a trace section.
        switch (this.tag) {
            case 0:
                return FunctionsRegistrar.a((QualifiedType) this.first, (QualifiedType) this.second, lookup);
            case 1:
                String libraryName = (String) this.first;
                VersionExtractor extractor = (VersionExtractor) this.second;
                Context context = (Context) lookup.get(Context.class);
                // The extractor's kind is read from the a field after a cast to n_2, so an
                // extractor of any other class fails here with ClassCastException.
                int extractorKind = ((n_2) extractor).a;
                // Every branch starts from the empty string, so any unmet condition yields a
                // LibraryVersion with an empty version and never null.
                String version = "";
                switch (extractorKind) {
                    case 19: {
                        // Kind 19 records targetSdkVersion as text; for example, 34 becomes "34".
                        ApplicationInfo applicationInfo = context.getApplicationInfo();
                        if (applicationInfo != null) {
                            version = String.valueOf(applicationInfo.targetSdkVersion);
                        }
                        break;
                    }
                    case 20: {
                        ApplicationInfo applicationInfo = context.getApplicationInfo();
                        // minSdkVersion exists on ApplicationInfo only from API 24. Below that the
                        // version stays empty.
                        if (applicationInfo != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            version = String.valueOf(applicationInfo.minSdkVersion);
                        }
                        break;
                    }
                    // Form-factor checks run in order, and the first match wins: tv, watch, auto
                    // (API 23+), embedded (API 26+). With no match the value is the empty string.
                    case 21: {
                        int sdkInt = Build.VERSION.SDK_INT;
                        if (context.getPackageManager().hasSystemFeature("android.hardware.type.television")) {
                            version = "tv";
                            break;
                        }
                        if (context.getPackageManager().hasSystemFeature("android.hardware.type.watch")) {
                            version = "watch";
                            break;
                        }
                        if (sdkInt >= Build.VERSION_CODES.M && context.getPackageManager().hasSystemFeature("android.hardware.type.automotive")) {
                            version = "auto";
                            break;
                        }
                        if (sdkInt >= Build.VERSION_CODES.O && context.getPackageManager().hasSystemFeature("android.hardware.type.embedded")) {
                            version = "embedded";
                        }
                        break;
                    }
                    default: {
                        // Any kind other than 19, 20 or 21 looks up the package that installed
                        // this app and passes that name through FirebaseCommonRegistrar.a.
                        String installerPackageName = context.getPackageManager().getInstallerPackageName(context.getPackageName());
                        // With no recorded installer the version stays the empty string.
                        if (installerPackageName != null) {
                            version = FirebaseCommonRegistrar.a(installerPackageName);
                        }
                        break;
                    }
                }
                return new LibraryVersion(libraryName, version);
            default:
                // For tags other than 0 and 1, second holds the definition whose own factory
                // builds the value, and this instance only wraps that call in tracing.
                ComponentDefinition definition = (ComponentDefinition) this.second;
                try {
                    // The section is named by first and closed in finally, so a throwing factory
                    // still ends the trace.
                    Trace.beginSection((String) this.first);
                    return definition.factory.computeValue(lookup);
                } finally {
                    Trace.endSection();
                }
        }
    }

    /**
     * Combines two handlers into one, and nesting instances chains more than two in the same fixed
     * order.
     */
    @Override // events.EventHandler
    public final void dispatchEvent(Event event) {
        EventHandler firstHandler = (EventHandler) this.first;
        EventHandler secondHandler = (EventHandler) this.second;
        // The first handler runs before the second. If it throws, the second never sees the event.
        firstHandler.dispatchEvent(event);
        secondHandler.dispatchEvent(event);
    }

    /**
     * Tag 16 deletes the given event ids from the uploader's event store, and every other tag
     * records drop counts. Both return null.
     */
    @Override // guard.GuardedAction
    public final Object execute() {
        switch (this.tag) {
            case 16:
                Uploader uploader = (Uploader) this.first;
                Iterable iterable = (Iterable) this.second;
                // The store is read and checked before the emptiness test, so a null store fails
                // even when the id list is empty.
                SqliteEventStore store = uploader.eventStore;
                Objects.requireNonNull(store);
                // An empty id list skips the DELETE entirely.
                if (iterable.iterator().hasNext()) {
                    String idList = SqliteEventStore.toInClause(iterable);
                    StringBuilder sql = new StringBuilder();
                    sql.append("DELETE FROM events WHERE _id in ");
                    sql.append(idList);
                    store.getDb().compileStatement(sql.toString()).execute();
                }
                return null;
            default:
                Uploader countingUploader = (Uploader) this.first;
                Map map = (Map) this.second;
                Objects.requireNonNull(countingUploader);
                // Each entry's Integer count is widened to long and recorded in its own
                // transaction under DropReason.INVALID_PAYLOD.
                for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
                    // A null count fails to unbox and ends the loop. Entries already recorded stay
                    // recorded, because each one used its own transaction.
                    long count = (Integer) entry.getValue();
                    DropReason reason = DropReason.INVALID_PAYLOD;
                    String name = (String) entry.getKey();
                    SqliteEventStore metricsStore = countingUploader.metricsStore;
                    metricsStore.inTransaction(new com.applovin.exoplayer2.a.d_2(count, name, reason));
                }
                return null;
        }
    }

    /**
     * first is the source and second the value. tag chooses which static method of a_2 receives
     * them, together with the listener cast to b_2.
     */
    @Override // com.applovin.exoplayer2.l.p_2.a_2
    public final void invoke(Object listener) {
        int tag = this.tag;
        Object value = this.second;
        com.applovin.exoplayer2.a.b_2.a_2 source = (com.applovin.exoplayer2.a.b_2.a_2) this.first;
        // Every tag not listed, not just 13, falls to the default branch.
        switch (tag) {
            case 6:
                com.applovin.exoplayer2.a.a_2.v(source, (an.a_2) value, (com.applovin.exoplayer2.a.b_2) listener);
                return;
            case 7:
                com.applovin.exoplayer2.a.a_2.g0(source, (ak) value, (com.applovin.exoplayer2.a.b_2) listener);
                return;
            case 9:
                com.applovin.exoplayer2.a.a_2.W(source, (ac) value, (com.applovin.exoplayer2.a.b_2) listener);
                return;
            case 10:
                com.applovin.exoplayer2.a.a_2.d0(source, (com.applovin.exoplayer2.g.a_2) value, (com.applovin.exoplayer2.a.b_2) listener);
                return;
            case 11:
                com.applovin.exoplayer2.a.a_2.k(source, (am) value, (com.applovin.exoplayer2.a.b_2) listener);
                return;
            case 12:
                com.applovin.exoplayer2.a.a_2.w(source, (o_2) value, (com.applovin.exoplayer2.a.b_2) listener);
                return;
            default:
                com.applovin.exoplayer2.a.a_2.h0(source, (m_2) value, (com.applovin.exoplayer2.a.b_2) listener);
                return;
        }
    }

    /**
     * Forwards both payloads with the clicked item and cell to a_2.a. tag is ignored.
     */
    @Override // com.applovin.impl.mediation.debugger.ui.d.d_2.a_2
    public final void onClick(com.applovin.impl.mediation.debugger.ui.d.a_2 item, com.applovin.impl.mediation.debugger.ui.d.c_2 cell) {
        com.applovin.impl.mediation.debugger.ui.f.a_2.a((com.applovin.impl.mediation.debugger.ui.f.a_2) this.first, (com.applovin.impl.sdk.n_2) this.second, item, cell);
    }

    /**
     * Second step of the consent flow. first is the ConsentHelper and second the tag-3 form
     * callback from gatherConsent, wrapped in a tag-1 ConsentFormListener so that dismissal
     * reaches onConsentFormResult.
     */
    @Override // com.google.android.ump.ConsentInformation.OnConsentInfoUpdateSuccessListener
    public final void onConsentInfoUpdateSuccess() {
        ConsentHelper consentHelper = (ConsentHelper) this.first;
        TaggedCallback formCallback = (TaggedCallback) this.second;
        // Fails fast if formCallback is null, before it is wrapped in the listener.
        Objects.requireNonNull(formCallback);
        ConsentFormListener formListener = new ConsentFormListener(formCallback, 1);
        // When no form is required, the library still calls the dismissed listener, so
        // onConsentFormResult runs either way.
        UserMessagingPlatform.loadAndShowConsentFormIfRequired(consentHelper.activity, formListener);
    }

    /**
     * Passes both payloads and the flow result to c_2.e. tag is ignored.
     */
    @Override // com.applovin.impl.privacy.a.c_2.b_2
    public final void onFlowCompleted(c_2.a_2 result) {
        c_2.e((c_2) this.first, (c_2.b_2) this.second, result);
    }

    /**
     * Task success handler. FastTransActivity uses tag 1 and SplashActivity tag 2, while
     * MainFragment builds tag 0, which lands in default.
     */
    @Override // com.google.android.gms.tasks.OnSuccessListener
    public final void onSuccess(Object result) {
        switch (this.tag) {
            case 1:
                FastTransActivity.onTaskSucceeded((FastTransActivity) this.first, (TranslationModel) this.second);
                break;
            case 2:
                // Only tag 2 uses the success result, which it passes on as a Set.
                SplashActivity.onStartupResult((SplashActivity) this.first, (StartupConfig) this.second, (Set) result);
                break;
            default:
                MainFragment.onTaskSucceeded((MainFragment) this.first, (TranslationModel) this.second);
                break;
        }
    }

    /**
     * StartupConfig chains tag 19 and then tag 20 as continuation stages; any other tag handles a
     * realtime connection task.
     */
    @Override // com.google.android.gms.tasks.Continuation
    public final Object then(Task task) {
        switch (this.tag) {
            case 19:
                FetchHandler fetchHandler = (FetchHandler) this.first;
                // Passes 0L, the incoming task and the map from second to fetch. The task that
                // fetch returns is what the tag-20 stage receives next.
                return fetchHandler.fetch(0L, task, (Map) this.second);
            case 20:
                FetchHandler resultHandler = (FetchHandler) this.first;
                // fetchTime is the Date captured when StartupConfig.fetch built the chain, not the
                // moment the fetch finished.
                Date fetchTime = (Date) this.second;
                Objects.requireNonNull(resultHandler);
                if (task.isSuccessful()) {
                    FetchMetadata metadata = resultHandler.metadata;
                    synchronized (metadata.lock) {
                        // Writes happen under the metadata lock so the status and time are stored
                        // together. -1 is the status recorded for a successful fetch.
                        metadata.preferences.edit().putInt("last_fetch_status", -1).putLong("last_fetch_time_in_millis", fetchTime.getTime()).apply();
                    }
                } else {
                    Exception exception = task.getException();
                    // A failed task with no exception leaves the metadata unchanged.
                    if (exception != null) {
                        if (exception instanceof ThrottledException) {
                            // Throttling is recorded apart from other failures, so the metadata
                            // can tell the two cases apart.
                            resultHandler.metadata.recordThrottled();
                        } else {
                            resultHandler.metadata.recordFailure();
                        }
                    }
                }
                // The same task is returned so the next stage sees the fetch result itself.
                return task;
            default:
                // first is the realtime handler and second the task that yields its HTTP
                // connection.
                RealtimeHandler realtimeHandler = (RealtimeHandler) this.first;
                Task connectionTask = (Task) this.second;
                // Cleared first, so a task that fails before a connection is obtained leaves no
                // stale connection behind.
                realtimeHandler.connection = null;
                Integer responseCode = null;
                try {
                    try {
                        if (!connectionTask.isSuccessful()) {
                            Exception taskException = connectionTask.getException();
                            // Wrapping the task failure in IOException sends it through the same
                            // handling as a failed connect.
                            throw new IOException(taskException);
                        }
                        realtimeHandler.setConnecting(true);
                        // The connection is stored on the handler before getResponseCode runs, so
                        // finally can still close it if reading the status throws.
                        responseCode = (realtimeHandler.connection = (HttpURLConnection) connectionTask.getResult()).getResponseCode();
                        // A 200 clears the retry count and backoff before the listener starts, so
                        // later failures back off from zero.
                        if (responseCode == HttpURLConnection.HTTP_OK) {
                            realtimeHandler.resetRetryCount();
                            realtimeHandler.metadata.setRealtimeBackoff(0, FetchMetadata.NO_BACKOFF_TIME);
                            (realtimeHandler.listener = realtimeHandler.createListener(realtimeHandler.connection)).listen();
                        }
                    } catch (IOException connectionError) {
                        // After close, the failure is expected, so the retry count is reset rather
                        // than logged as a retry.
                        if (realtimeHandler.closed) {
                            realtimeHandler.resetRetryCount();
                        } else {
                            Log.d("FirebaseRemoteConfig", "Exception connecting to real-time RC backend. Retrying the connection...", connectionError);
                        }
                    }
                } finally {
                    // A closed handler has already released its connection, so only an open one is
                    // closed here.
                    if (!realtimeHandler.closed) {
                        realtimeHandler.closeConnection();
                    }
                    realtimeHandler.setConnecting(false);
                    // Retry unless the handler was closed. A null response code means the
                    // connection never produced a status, so it counts as retryable, as do codes
                    // that isRetryable accepts.
                    boolean shouldRetry = !realtimeHandler.closed && (responseCode == null || RealtimeHandler.isRetryable(responseCode));
                    if (shouldRetry) {
                        // Backoff is measured from the current wall-clock time.
                        realtimeHandler.updateBackoff(new Date(System.currentTimeMillis()));
                    }
                    // Only a non-retryable status other than 200 ends in onConnectionError. Every
                    // other outcome, including a 200 stream that has stopped listening, goes to
                    // retry().
                    if (!shouldRetry && responseCode != null && responseCode != HttpURLConnection.HTTP_OK) {
                        String defaultMessage = String.format("Unable to connect to the server. Try again in a few minutes. HTTP status code: %d", responseCode);
                        // On 403 the message comes from the error stream. Any other status uses
                        // the generic text with the code, for example "HTTP status code: 500".
                        String message = responseCode == HttpURLConnection.HTTP_FORBIDDEN ? RealtimeHandler.readErrorMessage(realtimeHandler.connection.getErrorStream()) : defaultMessage;
                        realtimeHandler.onConnectionError(new ServerException(responseCode, message, 0));
                    } else {
                        realtimeHandler.retry();
                    }
                }
                // This stage always succeeds with null, and connection outcomes reach callers only
                // through the handler's error and retry paths.
                return Tasks.forResult(null);
        }
    }

    /**
     * Variant that also receives flags. tag is ignored, and the call goes to a_2.N with both
     * payloads.
     */
    @Override // com.applovin.exoplayer2.l.p_2.b_2
    public final void invoke(Object listener, com.applovin.exoplayer2.l.m_2 flags) {
        com.applovin.exoplayer2.a.a_2.N((com.applovin.exoplayer2.a.a_2) this.first, (an) this.second, (com.applovin.exoplayer2.a.b_2) listener, flags);
    }
}
