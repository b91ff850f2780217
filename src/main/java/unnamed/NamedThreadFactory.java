/*
 * Thread factory that wraps each Runnable in a RunnableWrapper, creates the thread with the JDK
 * default factory and names it from the prefix and the counter.
 */
package unnamed;

import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicLong;

public final class NamedThreadFactory implements ThreadFactory {
    public final String namePrefix;
    public final AtomicLong threadCounter;

    public NamedThreadFactory(String prefix, AtomicLong counter) {
        namePrefix = prefix;
        threadCounter = counter;
    }

    @Override
    public final Thread newThread(Runnable r) {
        Thread thread = Executors.defaultThreadFactory().newThread(new RunnableWrapper(r));
        // With prefix "w-" and a counter at 0, threads are named w-0, w-1 and so on.
        thread.setName(namePrefix + threadCounter.getAndIncrement());
        return thread;
    }
}
