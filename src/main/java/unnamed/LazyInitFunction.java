/*
 * Zero-argument provider whose kind picks one of two actions on its target. Kind 0 marks a
 * cast-state tracker as playback-started, then schedules a TaskCallable to run after a two-second
 * delay and passes its result to a tracker callback. The subscription is added to the tracker's
 * disposables. Any other kind builds a memory cache for the application, setting field b_3 to 0.25
 * before building.
 */
package unnamed;

import coil.memory.MemoryCache;

import dk.torletro.tvuniverse.TVUniverseApplication;

import io.reactivex.internal.observers.ConsumerSingleObserver;
import io.reactivex.internal.operators.observable.ObservableTimer;
import io.reactivex.internal.operators.single.SingleDelayWithObservable;
import io.reactivex.internal.operators.single.SingleSubscribeOn;

import java.util.concurrent.TimeUnit;
import kotlin.Unit;

public final class LazyInitFunction implements LazyProvider {
    public final int kind;
    public final Object target;

    public LazyInitFunction(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final Object invoke() {
        TVUniverseApplication application;
        CastStateTracker tracker;
        switch (this.kind) {
            case 0:
                tracker = (CastStateTracker) this.target;
                ParamChecks.checkNotNull("this$0", tracker);
                tracker.isPlaybackStarted = true;
                // The same SchedulerProvider scheduler is used for both subscribeOn and observeOn,
                // so the callable runs, and its result is delivered, there.
                SingleSubscribeOn source = new CallableSingle<>(new TaskCallable(1, tracker)).observeOn(SchedulerProvider.get()).subscribeOn(SchedulerProvider.get());
                TimeUnit unit = TimeUnit.SECONDS;
                TaskScheduler scheduler = SchedulerHolders.computationSupplier;
                ObjectHelpers.requireNonNull("unit is null", unit);
                ObjectHelpers.requireNonNull("scheduler is null", scheduler);
                // The source is not subscribed until the timer fires after max(2, 0) = 2 seconds
                // on the computation scheduler, so the callable starts about two seconds after
                // invoke returns.
                SingleBase delayed = new SingleDelayWithObservable<>(source, new ObservableTimer(Math.max(2L, 0L), unit, scheduler));
                final TrackerCallback callback = new TrackerCallback(0, tracker);
                ConsumerAdapter onSuccess = new ConsumerAdapter(1, callback);
                final LoggingAction onErrorStub = new LoggingAction(1);
                // Success goes through a ConsumerAdapter to the TrackerCallback; errors go through
                // an ErrorConsumerAdapter to a LoggingAction of kind 1.
                ConsumerSingleObserver consumerSingleObserver = new ConsumerSingleObserver<>(onSuccess, new ErrorConsumerAdapter(1, onErrorStub));
                delayed.subscribe(consumerSingleObserver);
                // Keeping the observer in the tracker's disposables lets the tracker cancel the
                // pending delay and task when it disposes them.
                tracker.disposables.add(consumerSingleObserver);
                return Unit.INSTANCE;
            default:
                TVUniverseApplication current = TVUniverseApplication.instance;
                application = (TVUniverseApplication) this.target;
                ParamChecks.checkNotNull("this$0", application);
                MemoryCache.a builder = new MemoryCache.a(application);
                builder.b_3 = 0.25d;
                return builder.a();
        }
    }
}
