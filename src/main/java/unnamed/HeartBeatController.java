/*
 * Records and reports heartbeats on a background executor. sendHeartBeat queues a
 * StoreHeartBeatTask and getHeartBeatInfoTask queues a HeartBeatHeaderTask, both on the shared
 * executor, so they run one at a time in submission order. Both methods skip the task and use an
 * immediate result while the device user is locked, and sending is also skipped when the listener
 * set is empty.
 */
package unnamed;

import android.content.Context;

import java.util.Set;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class HeartBeatController implements HeartBeatProducer, HeartBeatConsumer {
  /**
   * The factory is static, so every controller's executor creates its threads the same way.
   */
  public static final ThreadFactory2 threadFactory = new ThreadFactory2();
  public final ThreadPoolExecutor executor;
  public final ValueProvider2<UserAgentSource> dependencyProvider;
  public final Context context;
  public final HeartBeatStorage store;
  public final Set<HeartBeatListener> providers;

  public HeartBeatController(Context context, String str, Set<HeartBeatListener> set, ValueProvider2<UserAgentSource> valueProvider) {
    HeartBeatStorage storage = new HeartBeatStorage(context, str);
    // With a core size of 0, a maximum of 1 and an unbounded queue, there is at most one worker
    // thread; it ends after 30 idle seconds and restarts when the next task is queued.
    ThreadPoolExecutor threadPoolExecutor = new ThreadPoolExecutor(0, 1, 30, TimeUnit.SECONDS, new LinkedBlockingQueue(), threadFactory);
    this.store = storage;
    this.providers = set;
    this.executor = threadPoolExecutor;
    this.dependencyProvider = valueProvider;
    this.context = context;
  }

  public final void sendHeartBeat() {
    // size() cannot be negative, so this branch means the listener set is empty.
    if (this.providers.size() <= 0) {
      TaskUtils.forResult(null);
    } else if (!UserUnlockState.isUnlocked(this.context)) {
      TaskUtils.forResult(null);
    } else {
      // The task is given this controller so that, on the executor thread, it can reach store,
      // providers and context.
      StoreHeartBeatTask storeTask = new StoreHeartBeatTask(this);
      TaskUtils.call(this.executor, storeTask);
    }
  }

  @Override
  public final ResultTask getHeartBeatInfoTask() {
    if (!UserUnlockState.isUnlocked(this.context)) {
      // While the user is locked, callers get a task already completed with an empty string
      // instead of one that waits on the executor.
      return TaskUtils.forResult("");
    }
    HeartBeatHeaderTask headerTask = new HeartBeatHeaderTask(0, this);
    return TaskUtils.call(this.executor, headerTask);
  }

  public HeartBeatController() {
    throw null;
  }
}
