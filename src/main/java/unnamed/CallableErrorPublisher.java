/*
 * A Flowable that emits no items and signals an error to each subscriber, taking the Throwable
 * from the stored ConstantCallable's value.
 */
package unnamed;

import io.reactivex.Flowable;

import io.reactivex.internal.subscriptions.EmptySubscription;

public final class CallableErrorPublisher<T> extends Flowable<T> {
    public final Callables.ConstantCallable callable;

    public CallableErrorPublisher(Callables.ConstantCallable errorCallable) {
        this.callable = errorCallable;
    }

    @Override
    public final void subscribeActual(TypedSource subscriber) {
        Throwable error;
        try {
            Object value = this.callable.value;
            // A null value fails this check, and the exception it throws, like any other thrown
            // here, becomes the error that is delivered.
            ObjectUtils.requireNonNull(
                    "Callable returned null throwable. Null values are generally not allowed in 2.x operators and sources.",
                    value);
            error = (Throwable) value;
        } catch (Throwable t) {
            error = t;
            // If throwIfFatal rethrows t, the error below is never delivered.
            ListFactory.throwIfFatal(t);
        }
        // Sends an empty subscription and then onError, so the subscriber never receives onNext.
        EmptySubscription.error(error, subscriber);
    }
}
