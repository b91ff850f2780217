/*
 * Sends items to many subscribers while keeping the latest notification, so a new subscriber first
 * gets the current item, completion or error, then later items. Producers store value and bump
 * version under writeLock, and subscribers read both under readLock. The subscriber list is an
 * immutable array swapped by compareAndSet. Items that arrive while a subscriber's initial value
 * is still being delivered wait in its queue and are drained afterwards.
 */
package unnamed;

import io.reactivex.internal.util.ExceptionHelper;
import io.reactivex.internal.util.NotificationLite;

import java.util.concurrent.atomic.AtomicReference;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public final class PublishSubject2<T> extends BaseSequence<T> {
    public static final Object[] EMPTY_ARRAY = new Object[0];
    public static final PublishSubscription[] EMPTY_SUBSCRIBERS = new PublishSubscription[0];
    /**
     * Both arrays are empty and are told apart only by identity: EMPTY_SUBSCRIBERS means no
     * subscribers, TERMINATED_SUBSCRIBERS means a terminal signal was sent. remove stops at length
     * 0, so it never replaces the terminated array.
     */
    public static final PublishSubscription[] TERMINATED_SUBSCRIBERS = new PublishSubscription[0];
    /**
     * Null until termination. It then holds the ExceptionHelper.a marker after onComplete or the
     * throwable after onError, and only the first terminal call sets it.
     */
    public final AtomicReference<Throwable> error;
    public final Lock readLock;
    public final AtomicReference<Object> value;
    /**
     * Incremented under writeLock on every stored item or terminal notification, so each stored
     * write can be matched by its number.
     */
    public long version;
    public final AtomicReference<PublishSubscription<T>[]> subscribers = new AtomicReference<>(EMPTY_SUBSCRIBERS);
    public final Lock writeLock;

    public static final class PublishSubscription<T> implements Disposable2, AppendOnlyQueue.Predicate<Object> {
        /**
         * True once the initial value has been read, or once a live item got here first; in the
         * second case the subscribe path skips its replay.
         */
        public boolean next;
        public volatile boolean cancelled;
        /**
         * Set only when the initial read found a value; cleared by the drain loop once the queue
         * is empty.
         */
        public boolean emitting;
        public boolean fastPath;
        /**
         * Holds the version seen by the initial read. For example, if onNext had already stored
         * item 6, index is 6, so the live emitNext(6, …) for that same item is dropped instead of
         * sent twice.
         */
        public long index;
        public final PublishSubject2<T> parent;
        public AppendOnlyQueue<Object> queue;
        public final FlowSource<? super T> subscriber;

        public PublishSubscription(FlowSource<? super T> actual, PublishSubject2<T> parent) {
            this.subscriber = actual;
            this.parent = parent;
        }

        public final void emitNext(long stateVersion, Object obj) {
            if (this.cancelled) {
                return;
            }
            if (!this.fastPath) {
                synchronized (this) {
                    if (this.cancelled) {
                        return;
                    }
                    if (this.index == stateVersion) {
                        return;
                    }
                    // While the initial value is still being delivered, later values are queued.
                    if (this.emitting) {
                        AppendOnlyQueue<Object> pending = this.queue;
                        if (pending == null) {
                            pending = new AppendOnlyQueue<>();
                            this.queue = pending;
                        }
                        pending.add(obj);
                        return;
                    }
                    // No initial value is in flight, so this live item marks next, and later items
                    // skip the lock through fastPath.
                    this.next = true;
                }
                this.fastPath = true;
            }
            test(obj);
        }

        @Override
        public final void dispose() {
            if (this.cancelled) {
                return;
            }
            this.cancelled = true;
            this.parent.remove(this);
        }

        @Override
        public final boolean test(Object obj) {
            // Delivers obj to the subscriber unless cancelled. Returns true on cancellation or
            // when obj is a completion or error notification.
            return this.cancelled || NotificationLite.accept(obj, this.subscriber);
        }

        @Override
        public final boolean isDisposed() {
            return this.cancelled;
        }
    }

    public PublishSubject2() {
        ReentrantReadWriteLock reentrantReadWriteLock = new ReentrantReadWriteLock();
        this.readLock = reentrantReadWriteLock.readLock();
        this.writeLock = reentrantReadWriteLock.writeLock();
        this.value = new AtomicReference<>();
        this.error = new AtomicReference<>();
    }

    @Override
    public final void onComplete() {
        AtomicReference<Throwable> atomicReference = this.error;
        Throwable th = ExceptionHelper.a;
        // Claims termination by storing the completion marker. If an earlier terminal call already
        // set error, this returns without signalling anyone.
        while (!atomicReference.compareAndSet(null, th)) {
            if (atomicReference.get() != null) {
                return;
            }
        }
        Object complete = NotificationLite.complete();
        // Swapping in the terminated array both blocks new additions and returns the subscribers
        // to notify. The stored value is rewritten only if this call did the swap.
        PublishSubscription<T>[] andSet = this.subscribers.getAndSet(TERMINATED_SUBSCRIBERS);
        if (andSet != TERMINATED_SUBSCRIBERS) {
            Lock lock = this.writeLock;
            lock.lock();
            this.version++;
            this.value.lazySet(complete);
            lock.unlock();
        }
        for (PublishSubscription<T> publishSubscription : andSet) {
            publishSubscription.emitNext(this.version, complete);
        }
    }

    @Override
    public final void onError(Throwable th) {
        Preconditions3.requireNonNull("onError called with null. Null values are generally not allowed in 2.x operators and sources.", th);
        AtomicReference<Throwable> atomicReference = this.error;
        while (!atomicReference.compareAndSet(null, th)) {
            if (atomicReference.get() != null) {
                // A second error cannot reach subscribers, so it goes to
                // UndeliverableErrors.report instead of being lost.
                UndeliverableErrors.report(th);
                return;
            }
        }
        Object error = NotificationLite.error(th);
        PublishSubscription<T>[] andSet = this.subscribers.getAndSet(TERMINATED_SUBSCRIBERS);
        if (andSet != TERMINATED_SUBSCRIBERS) {
            Lock lock = this.writeLock;
            lock.lock();
            this.version++;
            this.value.lazySet(error);
            lock.unlock();
        }
        for (PublishSubscription<T> publishSubscription : andSet) {
            publishSubscription.emitNext(this.version, error);
        }
    }

    @Override
    public final void onSubscribe(Disposable2 disposable) {
        if (this.error.get() != null) {
            disposable.dispose();
        }
    }

    @Override
    public final void onNext(T t) {
        Preconditions3.requireNonNull("onNext called with null. Null values are generally not allowed in 2.x operators and sources.", t);
        if (this.error.get() != null) {
            return;
        }
        // The value and its version are written together under the lock, so a subscriber's initial
        // read never sees one without the other. Delivery then goes to the array as it stands now.
        Object next = NotificationLite.next(t);
        Lock lock = this.writeLock;
        lock.lock();
        this.version++;
        this.value.lazySet(next);
        lock.unlock();
        for (PublishSubscription<T> publishSubscription : this.subscribers.get()) {
            publishSubscription.emitNext(this.version, next);
        }
    }

    @Override
    public final void subscribeActual(FlowSource<? super T> actual) {
        PublishSubscription<T> publishSubscription = new PublishSubscription<>(actual, this);
        // onSubscribe runs before the subscriber is added, so it may cancel first. A cancellation
        // found after the add is undone by remove.
        actual.onSubscribe(publishSubscription);
        while (true) {
            AtomicReference<PublishSubscription<T>[]> subscribers = this.subscribers;
            PublishSubscription<T>[] publishSubscriptionArr = subscribers.get();
            if (publishSubscriptionArr == TERMINATED_SUBSCRIBERS) {
                break;
            }
            int length = publishSubscriptionArr.length;
            // Adds by copy: for example, two subscribers become a new array of three with this one
            // last. It is installed only if the array is unchanged; otherwise the outer loop
            // rebuilds from the current array.
            PublishSubscription<T>[] publishSubscriptionArr2 = new PublishSubscription[length + 1];
            System.arraycopy(publishSubscriptionArr, 0, publishSubscriptionArr2, 0, length);
            publishSubscriptionArr2[length] = publishSubscription;
            do {
                if (subscribers.compareAndSet(publishSubscriptionArr, publishSubscriptionArr2)) {
                    if (publishSubscription.cancelled) {
                        remove(publishSubscription);
                        return;
                    }
                    if (publishSubscription.cancelled) {
                        return;
                    }
                    Object obj;
                    // Deliver the current value first, then drain whatever was queued meanwhile.
                    synchronized (publishSubscription) {
                        if (publishSubscription.cancelled) {
                            return;
                        }
                        // A live item already reached this subscriber, so the older stored value
                        // must not be replayed.
                        if (publishSubscription.next) {
                            return;
                        }
                        PublishSubject2<T> publishSubject2 = publishSubscription.parent;
                        Lock lock = publishSubject2.readLock;
                        lock.lock();
                        publishSubscription.index = publishSubject2.version;
                        obj = publishSubject2.value.get();
                        lock.unlock();
                        publishSubscription.emitting = obj != null;
                        publishSubscription.next = true;
                    }
                    // An ordinary initial item makes test return false, so queued items are
                    // drained next. A terminal initial value returns here with nothing to drain.
                    if (obj != null && !publishSubscription.test(obj)) {
                        while (!publishSubscription.cancelled) {
                            AppendOnlyQueue<Object> pending;
                            synchronized (publishSubscription) {
                                pending = publishSubscription.queue;
                                if (pending == null) {
                                    publishSubscription.emitting = false;
                                    return;
                                }
                                publishSubscription.queue = null;
                            }
                            pending.forEachWhile(publishSubscription);
                        }
                        return;
                    }
                    return;
                }
            } while (subscribers.get() == publishSubscriptionArr);
        }
        // Reached only when the array was already terminated: the marker means completion, and any
        // other value is the stored error.
        Throwable th = this.error.get();
        if (th == ExceptionHelper.a) {
            actual.onComplete();
        } else {
            actual.onError(th);
        }
    }

    public final T getValue() {
        Object obj = this.value.get();
        if (NotificationLite.isComplete(obj) || NotificationLite.isError(obj)) {
            return null;
        }
        return NotificationLite.getValue(obj);
    }

    public final void remove(PublishSubscription<T> publishSubscription) {
        PublishSubscription<T>[] publishSubscriptionArr;
        PublishSubscription<T>[] publishSubscriptionArr2;
        // Retries until the smaller array is installed by compareAndSet. An empty array, or a
        // subscription that is not present, leaves the list unchanged.
        do {
            publishSubscriptionArr = this.subscribers.get();
            int length = publishSubscriptionArr.length;
            if (length == 0) {
                return;
            }
            int i = -1;
            int i2 = 0;
            while (true) {
                if (i2 >= length) {
                    break;
                }
                if (publishSubscriptionArr[i2] == publishSubscription) {
                    i = i2;
                    break;
                }
                i2++;
            }
            if (i < 0) {
                return;
            }
            if (length == 1) {
                publishSubscriptionArr2 = EMPTY_SUBSCRIBERS;
            } else {
                // Copies around index i; for example, length 4 and i 1 keep slots 0, 2 and 3 in a
                // new array of 3.
                PublishSubscription[] publishSubscriptionArr3 = new PublishSubscription[length - 1];
                System.arraycopy(publishSubscriptionArr, 0, publishSubscriptionArr3, 0, i);
                System.arraycopy(publishSubscriptionArr, i + 1, publishSubscriptionArr3, i, (length - i) - 1);
                publishSubscriptionArr2 = publishSubscriptionArr3;
            }
        } while (!this.subscribers.compareAndSet(publishSubscriptionArr, publishSubscriptionArr2));
    }
}
