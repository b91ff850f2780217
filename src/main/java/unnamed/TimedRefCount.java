/*
 * Holds one reference-counted entry, with a size limit copied from its setup and its creation time
 * in wall-clock milliseconds.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicInteger;

public final class TimedRefCount {

  public final int sizeLimit;
  public final long createdTime;

  public long lastAccessTime;

  public long lastUsedTime;

  public final AtomicInteger refCount;

  public TimedRefCount(RefCountSetup setup) {
    this.sizeLimit = setup.sizeLimit;
    this.createdTime = System.currentTimeMillis();

    this.lastAccessTime = this.createdTime;

    // Starts at 1 rather than 0; lastUsedTime is left at its default of 0.
    this.refCount = new AtomicInteger(1);
  }
}
