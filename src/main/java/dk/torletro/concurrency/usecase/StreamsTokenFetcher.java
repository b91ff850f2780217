/*
 * Function0 that returns the concurrency session used to start a stream, and builds a new one
 * whenever the access token changes. It reads and replaces shared state on the factory
 * (methodFilter as the session, lastToken and eventSubject) while holding the factory's monitor,
 * so the session and its token change together. Every call logs the START action with the token in
 * use and returns the factory's session.
 */
package dk.torletro.concurrency.usecase;

import kotlin.jvm.internal.Intrinsics;
import android.net.Uri;

import io.reactivex.subjects.PublishSubject;

import kotlin.Result;
import kotlin.ResultKt;

import kotlin.jvm.functions.Function0;
import unnamed.ConcurrencyStreamService;
import timber.log.Timber;

public final class StreamsTokenFetcher implements Function0 {
    public final ConcurrentStreamsFactory factory;

    public StreamsTokenFetcher(ConcurrentStreamsFactory concurrentStreamsFactory) {
        this.factory = concurrentStreamsFactory;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        Object tokenResult;
        ConcurrentStreamsFactory concurrentStreamsFactory = this.factory;
        // The factory instance is the lock, so any other code synchronizing on it is excluded from
        // this whole read-compare-replace sequence.
        synchronized (concurrentStreamsFactory) {
            Throwable failure = null;
            try {
                // The token is URL-encoded before it is compared and stored, so lastToken holds
                // the encoded form.
                tokenResult = Uri.encode(concurrentStreamsFactory.sessionIdentity.getAccessToken(false));
            } catch (Throwable throwable) {
                // Any throwable is caught here, errors included, and the failure path below keeps
                // the empty token.
                tokenResult = failure = throwable;
            }
            String token = "";
            // On failure the token stays empty. Unless lastToken is also empty, the comparison
            // below then discards the current session.
            if (failure != null) {
                Timber.Forest logger = Timber.Forest;
                String message = "Failed to get access token: " + failure;
                logger.e(new Exception(message, failure));
            } else {
                token = (String) tokenResult;
            }
            // Reuse the current session only while the token is unchanged
            ConcurrencyStreamService session = concurrentStreamsFactory.methodFilter;
            // Example: lastToken "abc" and a fetched "abc" keep the existing session. A fetched
            // "xyz" discards it, and a new one is built below.
            if (!(Intrinsics.areEqual(concurrentStreamsFactory.lastToken, token))) {
                session = null;
            }
            if (session == null) {
                // A new subject is created before the service, so the new session gets its own
                // subject rather than the replaced session's.
                concurrentStreamsFactory.eventSubject = PublishSubject.create();
                // Throws NullPointerException if the token is null.
                Intrinsics.checkNotNull(token);
                concurrentStreamsFactory.methodFilter = new ConcurrencyStreamService(concurrentStreamsFactory.createService(), concurrentStreamsFactory.eventSubject, concurrentStreamsFactory.logger);
                concurrentStreamsFactory.lastToken = token;
            }
            // Logged on every call, whether the session was reused or newly built.
            concurrentStreamsFactory.logTokenState(concurrentStreamsFactory.lastToken, ConcurrentStreamsFactory.ConcurrencyAction.START);
            return concurrentStreamsFactory.methodFilter;
        }
    }
}
