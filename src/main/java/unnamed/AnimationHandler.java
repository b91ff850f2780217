/*
 * Runs animation frame callbacks on the Android Choreographer. Listeners sit in callbacks. On each
 * frame the scheduler's frame callback walks that list and calls each live listener with the
 * current uptime, but holds back a listener whose entry in startTimes is not yet due. It then
 * compacts null slots if needsCleanup is set, and posts itself again while any entry remains. Host
 * lets a scheduler reach the handler that owns it, and the handler creates its scheduler lazily
 * from that host.
 */
package unnamed;

import android.os.SystemClock;
import android.view.Choreographer;

import java.util.ArrayList;

public final class AnimationHandler {
    public static final ThreadLocal<AnimationHandler> threadInstance = new ThreadLocal<>();
    public ChoreographerScheduler scheduler;
    /**
     * Start time in uptime milliseconds for a listener whose first frame is delayed. The entry is
     * removed the first time the listener runs.
     */
    public final IndexedMap<FrameListener, Long> startTimes = new IndexedMap<>();
    /**
     * Null slots stand for removed listeners and are skipped during dispatch. They are dropped
     * after a frame only when needsCleanup is true.
     */
    public final ArrayList<FrameListener> callbacks = new ArrayList<>();
    public final Host callbackHost = new Host();
    public boolean needsCleanup = false;

    public interface FrameListener {
        boolean doAnimationFrame(long frameTime);
    }

    public final class Host {
        public Host() {
        }

        // The handler that owns this host.
        AnimationHandler self() {
            return AnimationHandler.this;
        }
    }

    public static final class ChoreographerScheduler extends FrameScheduler {
        public final Choreographer choreographer;
        public final Choreographer.FrameCallback frameCallback;

        public ChoreographerScheduler(Host host) {
            super(host);
            this.choreographer = Choreographer.getInstance();
            this.frameCallback = new Choreographer.FrameCallback() {
                @Override // android.view.Choreographer.FrameCallback
                public final void doFrame(long j) {
                    // Listeners get SystemClock.uptimeMillis(), not the Choreographer's nanosecond
                    // frame time j.
                    long frameTime = SystemClock.uptimeMillis();
                    AnimationHandler self = ChoreographerScheduler.this.host.self();
                    self.getClass();
                    long currentTime = SystemClock.uptimeMillis();
                    int i = 0;
                    ArrayList<FrameListener> arrayList;
                    // The size is read again on each pass, so a listener appended during this loop
                    // is called in the same frame.
                    while (true) {
                        arrayList = self.callbacks;
                        if (i >= arrayList.size()) {
                            break;
                        }
                        FrameListener frameListener = arrayList.get(i);
                        if (frameListener != null) {
                            IndexedMap<FrameListener, Long> delayedStarts = self.startTimes;
                            Long l = delayedStarts.get(frameListener);
                            if (l != null) {
                                // A delayed listener runs only once its start time has passed.
                                if (l.longValue() < currentTime) {
                                    // With a start time of 1000, a frame at currentTime 1000 skips
                                    // the listener. A frame at 1001 runs it and clears its entry,
                                    // so later frames treat it as undelayed.
                                    delayedStarts.remove(frameListener);
                                    frameListener.doAnimationFrame(frameTime);
                                }
                            } else {
                                frameListener.doAnimationFrame(frameTime);
                            }
                        }
                        i++;
                    }
                    if (self.needsCleanup) {
                        // Walks from the end so that removing a slot does not shift the indices
                        // still to be checked.
                        for (int size = arrayList.size() - 1; -1 < size; size--) {
                            if (arrayList.get(size) == null) {
                                arrayList.remove(size);
                            }
                        }
                        self.needsCleanup = false;
                    }
                    // Null slots left when cleanup was not requested also count here. Once the
                    // list is empty, no further frame is posted.
                    if (arrayList.size() > 0) {
                        if (self.scheduler == null) {
                            self.scheduler = new ChoreographerScheduler(self.callbackHost);
                        }
                        ChoreographerScheduler choreographerScheduler = self.scheduler;
                        choreographerScheduler.choreographer.postFrameCallback(choreographerScheduler.frameCallback);
                    }
                }
            };
        }
    }

    public abstract static class FrameScheduler {
        public final Host host;

        public FrameScheduler(Host host) {
            this.host = host;
        }
    }
}
